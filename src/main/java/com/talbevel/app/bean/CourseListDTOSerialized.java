package com.talbevel.app.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class CourseListDTOSerialized implements Serializable {
    @SerializedName("fullname")
    private String fullname;
    @SerializedName("shortname")
    private String shortname;
    @SerializedName("fileimage")
    private String fileimage;
    @SerializedName("startdate")
    private String startdate;
    @SerializedName("description")
    private String description;
    @SerializedName("completion")
    private Completion completion;
    @SerializedName("enrol")
    private Enrol enrol;
    @SerializedName("completioncriteriarequirement")
    private String completionCriteriaRequirement;
    @SerializedName("completioncriteria")
    private List<CourseCompletionCriteriaDTO> completionCriteria;
    @SerializedName("id")
    private Integer id;
    @SerializedName("course_format")
    private CourseFormatDTO courseFormat;
    @SerializedName("category")
    private java.util.ArrayList category;
    @SerializedName("modifiedtime")
    private long modifiedTime;
    @SerializedName("userroles")
    private List<MapleEnrolledCoursesDTO> userRoles;
    @SerializedName("visible")
    private String visible;
    @SerializedName("lastaccess")
    private String lastAccess;
    @SerializedName("viewonmycourse")
    private String viewOnMyCourse;
    @SerializedName("teacher")
    private String teacher;

    public String getTeacher() {
        return teacher;
    }

    public String getFullname() {
        return fullname;
    }

    public void setFullname(String fullname) {
        this.fullname = fullname;
    }

    public String getShortname() {
        return shortname;
    }

    public String getFileimage() {
        return fileimage;
    }

    public String getStartdate() {
        return startdate;
    }

    public String getDescription() {
        return description;
    }

    public Completion getCompletion() {
        return completion;
    }

    public Enrol getEnrol() {
        return enrol;
    }

    public String getCompletionCriteriaRequirement() {
        return completionCriteriaRequirement;
    }

    public List<CourseCompletionCriteriaDTO> getCompletionCriteria() {
        return completionCriteria;
    }

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public CourseFormatDTO getCourseFormat() {
        return courseFormat;
    }

    public java.util.ArrayList getCategory() {
        return category;
    }

    public long getModifiedTime() {
        return modifiedTime;
    }

    public void setModifiedTime(long modifiedTime) {
        this.modifiedTime = modifiedTime;
    }

    public List<MapleEnrolledCoursesDTO> getUserRoles() {
        return userRoles;
    }

    public String getVisible() {
        return visible;
    }

    public String getLastAccess() {
        return lastAccess;
    }

    public String getViewOnMyCourse() {
        return viewOnMyCourse;
    }

    /**
     * The learner's progress in the course.
     */
    public static class Completion implements Serializable {
        @SerializedName("progress")
        private String progress;

        public String getProgress() {
            return progress;
        }
    }

    /**
     * How, since when and until when the learner is enrolled.
     */
    public static class Enrol implements Serializable {
        @SerializedName("startdate")
        private String startDate;
        @SerializedName("enddate")
        private String endDate;
        @SerializedName("enrolmethod")
        private String enrolMethod;
        @SerializedName("coursesuspended")
        private String courseSuspended;

        public String getStartDate() {
            return startDate;
        }

        public String getEndDate() {
            return endDate;
        }

        public String getEnrolMethod() {
            return enrolMethod;
        }

        public String getCourseSuspended() {
            return courseSuspended;
        }
    }
}
