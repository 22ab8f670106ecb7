package app.session;

/** An entry of the activity wall: its id, type and course, message and icon name. */
public class WallItem {
    public String id;
    public String type;
    public String courseId;
    public String msg;
    public String ttIcon;
}
