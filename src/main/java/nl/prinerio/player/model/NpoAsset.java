/*
 * Defines the Parcelable contract for a playable item: read access to its metadata, images,
 * quality options, subtitles and next asset, plus setters for duration, net, start time and type.
 */
package nl.prinerio.player.model;

import android.os.Parcelable;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.List;

public interface NpoAsset extends Parcelable {

  /**
   * String constants for the asset type values; with SOURCE retention the annotation is gone at
   * runtime.
   */
  @Retention(RetentionPolicy.SOURCE)
  @interface AssetType {

    String FRAGMENT   = "fragment";
    String BROADCAST  = "broadcast";
    String LIVE_TV    = "livetv";
    String LIVE_RADIO = "liveradio";
  }

  String getAdvertisingTitle();
  String getAgeRating();
  String getAssetIdentifier();
  String getBroadcastDate();
  List<String> getBroadcasters();
  String getChannel();
  long getCreditsMarker();
  String getDescription();
  long getDuration();
  String getGenresJoined();
  String getImageUrl(String key);
  String getNet();
  NpoAsset getNextAsset();
  List<NpoQualityOption> getQualityOptions();
  String getShareText();
  String getShareUrl();
  long getStartAt();
  String getSubTitle();
  List<NpoSubtitle> getSubtitles();
  String getTitle();
  void setDuration(long duration);
  String getType();
  String getVisualRadioAssetIdentifier();
  boolean isPremiumOnly();

  void setNet(String net);
  void setStartAt(long startAt);
  void setType(String type);
}
