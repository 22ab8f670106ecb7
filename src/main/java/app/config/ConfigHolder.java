/*
 * Holds one shared ConfigStore instance, created when this class loads.
 */
package app.config;

import store.ConfigStore;

public abstract class ConfigHolder {

    public static final ConfigStore configInstance = new ConfigStore();
}
