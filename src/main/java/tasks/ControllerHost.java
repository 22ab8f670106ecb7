package tasks;

/** Holds the player controller. */
public class ControllerHost {
    public Object controller;
}
