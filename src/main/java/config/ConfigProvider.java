/*
 * Holds a singleton whose static getConfig returns Config.Companion.getDefault() on each call.
 */
package config;

public final class ConfigProvider {
    public static final ConfigProvider INSTANCE = new ConfigProvider();

    private ConfigProvider() {
    }

    public static Config getConfig() {
        return Config.Companion.getDefault();
    }
}
