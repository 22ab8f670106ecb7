package model;

import com.google.gson.annotations.SerializedName;

/**
 * One row of the credit or grade list of a course, read from the database rows by their column
 * names; a header row has the course type "Label" and its title as the type name.
 */
public class CourseCreditItem {

    private static final String HEADER_TYPE = "Label";

    @SerializedName("course_name")
    private String courseName;
    @SerializedName("course_id")
    private String courseId;
    @SerializedName("activity_id")
    private String activityId;
    @SerializedName("point")
    private double creditPoints;
    @SerializedName("range")
    private String range;
    @SerializedName("percentage")
    private String percentage;
    @SerializedName("cm_availablity")
    private String cmAvailablity;
    @SerializedName("role")
    private String role;
    private String courseType;
    private String courseTypeName;

    public String getCourseName() {
        return courseName;
    }

    public String getCourseId() {
        return courseId;
    }

    public String getActivityId() {
        return activityId;
    }

    public double getCreditPoints() {
        return creditPoints;
    }

    public String getRange() {
        return range;
    }

    public String getPercentage() {
        return percentage;
    }

    public String getCmAvailablity() {
        return cmAvailablity;
    }

    public String getRole() {
        return role;
    }

    public String getCourseType() {
        return courseType;
    }

    public String getCourseTypeName() {
        return courseTypeName;
    }

    public void markAsHeader() {
        courseType = HEADER_TYPE;
    }

    public void setHeaderTitle(String title) {
        courseTypeName = title;
    }
}
