package app.session;

/** A conference of the conference list; duration is the start and end text the row shows. */
public class Conference {
    public String name;
    public String description;
    public String startTime;
    public String endTime;
    public String location;
    public String duration;
    public boolean subscribe;
    /** Whether the conference is running now; its session list opens with it (ListItemActionListener). */
    public boolean live;

    public Conference(String name, String description, String startTime, boolean subscribe, String endTime, String location) {
        this.name = name;
        this.description = description;
        this.startTime = startTime;
        this.subscribe = subscribe;
        this.endTime = endTime;
        this.location = location;
    }
}
