package settings;

/**
 * State of the playback speed menu: the registered listener and the list of speeds that the menu
 * items index.
 */
public class SettingsHolder {
    public Object listener;
    public Object speeds;
}
