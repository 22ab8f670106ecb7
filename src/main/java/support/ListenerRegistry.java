package support;

/**
 * Listener of the speed menu: the settings that hold the speeds and the host of the controller that
 * shows the chosen one.
 */
public class ListenerRegistry {
    public Object settings;
    public Object host;
}
