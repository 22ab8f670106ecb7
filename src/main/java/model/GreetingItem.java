package model;

/**
 * A greeting to show once: an enrolment, a completed module or a new badge, as stored in the
 * greeting table.
 */
public class GreetingItem {

    private final String cmid;
    private final String name;
    private final String courseId;
    private final String courseName;
    private final String greetingType;
    private final String visibleStatus;
    private final Long greetingTime;
    private final String userName;

    public GreetingItem(String cmid, String name, String courseId, String courseName,
            String greetingType, String visibleStatus, Long greetingTime, String userName) {
        this.cmid = cmid;
        this.name = name;
        this.courseId = courseId;
        this.courseName = courseName;
        this.greetingType = greetingType;
        this.visibleStatus = visibleStatus;
        this.greetingTime = greetingTime;
        this.userName = userName;
    }

    public String getCmid() {
        return cmid;
    }

    public String getName() {
        return name;
    }

    public String getCourseId() {
        return courseId;
    }

    public String getCourseName() {
        return courseName;
    }

    public String getGreetingType() {
        return greetingType;
    }

    public String getVisibleStatus() {
        return visibleStatus;
    }

    public Long getGreetingTime() {
        return greetingTime;
    }

    public String getUserName() {
        return userName;
    }
}
