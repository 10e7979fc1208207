package settings;

/**
 * The key of SettingsViewModel in the ViewModel map: its fully qualified class name.
 */
public abstract class SettingsViewModelKey {
    public static String provide() {
        return "nl.obleria.npo.luister.settings.SettingsViewModel";
    }
}
