package app.settings;

import nl.obleria.npo.luister.settings.SettingsFragment;

/**
 * Injection entry point for the settings screen. The fragment component implements it.
 */
public interface SettingsFragmentInjector {
    void injectSettingsFragment(SettingsFragment instance);
}
