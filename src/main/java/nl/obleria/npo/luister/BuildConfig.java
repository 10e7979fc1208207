package nl.obleria.npo.luister;

/**
 * Build constants of the app (the Android build would generate this class).
 */
public final class BuildConfig {
  public static final String APPLICATION_ID = "nl.obleria.npo.luister";
}
