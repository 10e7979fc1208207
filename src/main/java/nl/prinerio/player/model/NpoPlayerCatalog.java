/*
 * Declares an asynchronous catalogue API for fetching assets, playlists, recommendations, streams
 * and a subtoken, each reporting its result through a CatalogCallback.
 */
package nl.prinerio.player.model;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.List;

import okhttp3.MediaType;

public interface NpoPlayerCatalog {

  /**
   * Overrides the main-thread hooks of RunOnMainThreadCallback and posts again with runOnUiThread
   * before calling onSuccess or onError, so subclasses implement only those two methods.
   */
  abstract class CatalogCallback<T> extends RunOnMainThreadCallback {
    @Override
    public void onSuccessMainThread(T response) {
      runOnUiThread(() -> onSuccess(response));
    }

    public abstract void onSuccess(T response);

    @Override
    public void onErrorMainThread(Object error) {
      runOnUiThread(() -> onError(error));
    }

    public abstract void onError(Object error);
  }

  MediaType MEDIA_TYPE_JSON = MediaType.parse("application/json; charset=utf-8");

  @Retention(RetentionPolicy.SOURCE)
  @interface Profile {
    String DASH = "dash";
    String SMOOTH = "smooth";
  }

  void getAssetWithIdentifier(String assetId, CatalogCallback<NpoAsset> callback);

  void getPlaylistWithIdentifier(String playlistId, CatalogCallback<NpoPlaylist> callback);

  void getRecommendationsForAsset(NpoAsset asset, CatalogCallback<List<NpoRecommendation>> callback);

  /**
   * This overload carries the DASH or SMOOTH profile, the AC-3 flags and the environment; the
   * shorter overload takes only the identifier and the profile id.
   */
  void getStreamForAsset(String assetIdentifier, String profileId, @Profile String profile, boolean drmSupportsAc3, boolean hlsSupportsAc3, @NpoEnvironment int environment, CatalogCallback<NpoStream> callback);

  void getStreamForAsset(String assetIdentifier, String profileId, CatalogCallback<NpoStream> callback);

  void getSubtoken(CatalogCallback<NpoSubtoken> callback);

}
