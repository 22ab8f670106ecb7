package player;

/** A player controller; view is the control view that shows the playback speed. */
public class SpeedControl {
    public Object view;
}
