package app.settings;

import nl.obleria.npo.luister.settings.SettingsOptionsFragment;

/**
 * Injection entry point for the settings options screen. The fragment component implements it.
 */
public interface SettingsOptionsFragmentInjector {
    void injectSettingsOptionsFragment(SettingsOptionsFragment instance);
}
