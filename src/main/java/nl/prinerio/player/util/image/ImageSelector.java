/*
 * Picks an image URL for the current device class from a map of images keyed by type.
 * initDeviceType must run first: it reads the tablet and TV boolean resources and stores "tv",
 * "tablet" or "phone" in static state, with TV taking precedence over tablet. resolveImageUrl then
 * prefers the format for that device and falls back to the "original" format.
 */
package nl.prinerio.player.util.image;

import android.content.Context;

import java.util.Map;

import nl.prinerio.player.PlayerBoolResourceIds;
import nl.prinerio.player.model.nedforce.NpoNedForceImage;
import nl.prinerio.player.model.nedforce.NpoNedforceImageFormat;

public class ImageSelector {
  private static boolean isTablet;
  private static boolean isTv;
  private static String  deviceType;

  private static String deviceType() {
    if (isTv) {
      return "tv";
    }
    if (isTablet) {
      return "tablet";
    }

    return "phone";

  }

  /**
   * Returns null when the map, the image or its formats are missing, or when neither format has a
   * source URL.
   */
  public static String resolveImageUrl(Map<String, NpoNedForceImage> imageMap, String imageType) {
    if (imageMap == null) {
      return null;
    }

    if (imageMap.containsKey(imageType)) {
      NpoNedForceImage image = imageMap.get(imageType);
      if (image != null && image.getFormats() != null) {

        // deviceType stays null until initDeviceType has run.
        if (image.getFormats().containsKey(deviceType) && ((NpoNedforceImageFormat) image.getFormats().get(deviceType)).getSourceUrl() != null) {
          return ((NpoNedforceImageFormat) image.getFormats().get(deviceType)).getSourceUrl();
        }
        if (image.getFormats().containsKey("original") && ((NpoNedforceImageFormat) image.getFormats().get("original")).getSourceUrl() != null) {
          return ((NpoNedforceImageFormat) image.getFormats().get("original")).getSourceUrl();
        }
      }
    }
    return null;
  }

  public static void initDeviceType(Context context) {
    isTablet = context.getResources().getBoolean(PlayerBoolResourceIds.TABLET);
    isTv = context.getResources().getBoolean(PlayerBoolResourceIds.TV);
    deviceType = deviceType();
  }
}
