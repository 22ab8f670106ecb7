package com.talbevel.app.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

public class ProCourseDetailDTO implements Serializable {
    @SerializedName("data")
    private java.util.ArrayList<ProCourseDetailDTO.ProCourseDetail> data;
    @SerializedName("activities")
    private java.util.ArrayList<ProCourseDetailDTO.ProCourseActivities> activities;
    @SerializedName("concept_and_activities")
    private ArrayList<ProCourseDetailDTO.ProCourseTopicActivites> concept_and_activities;
    @SerializedName("topic")
    private ArrayList<ProCourseDetailDTO.ProCourseTopic> topic;
    @SerializedName("session")
    private ArrayList<ProCourseDetailDTO.ProCourseSession> session;

    public java.util.ArrayList<ProCourseDetailDTO.ProCourseDetail> getData() {
        return data;
    }

    public java.util.ArrayList<ProCourseDetailDTO.ProCourseActivities> getActivities() {
        return activities;
    }

    public ArrayList<ProCourseDetailDTO.ProCourseTopicActivites> getConcept_and_activities() {
        return concept_and_activities;
    }

    public ArrayList<ProCourseDetailDTO.ProCourseTopic> getTopic() {
        return topic;
    }

    public ArrayList<ProCourseDetailDTO.ProCourseSession> getSession() {
        return session;
    }

    public static class ProCourseSession implements Serializable {
        @SerializedName("fullname")
        private String fullname;
        @SerializedName("startdate")
        private String startdate;
        @SerializedName("enddate")
        private String enddate;
        @SerializedName("available_during")
        private String available_during;
        @SerializedName("session_id")
        private String session_id;

        public String getFullname() {
            return fullname;
        }

        public String getStartdate() {
            return startdate;
        }

        public String getEnddate() {
            return enddate;
        }

        public String getAvailable_during() {
            return available_during;
        }

        public String getSession_id() {
            return session_id;
        }
    }
    public static class ProCourseTopic implements Serializable {
        @SerializedName("topicid")
        private String topicid;
        @SerializedName("topicname")
        private String topicname;

        public String getTopicid() {
            return topicid;
        }

        public String getTopicname() {
            return topicname;
        }
    }
    public static class ProCourseTopicActivites implements Serializable {
        @SerializedName("conceptname")
        private String conceptname;
        @SerializedName("assignment")
        private int assignment;
        @SerializedName("forum")
        private int forum;
        @SerializedName("chat")
        private int chat;
        @SerializedName("quiz")
        private int quiz;
        @SerializedName("topicid")
        private String topicid;

        public String getConceptname() {
            return conceptname;
        }

        public int getAssignment() {
            return assignment;
        }

        public int getForum() {
            return forum;
        }

        public int getChat() {
            return chat;
        }

        public int getQuiz() {
            return quiz;
        }

        public String getTopicid() {
            return topicid;
        }
    }
    public static class ProCourseDetail implements Serializable {
        @SerializedName("coursetype")
        private String coursetype;
        @SerializedName("coursename")
        private String coursename;
        @SerializedName("coursedescription")
        private String coursedescription;
        @SerializedName("amount")
        private String amount;
        @SerializedName("categoryname")
        private String categoryname;
        @SerializedName("recommended_duration")
        private String recommended_duration;
        @SerializedName("recommended_duration_type")
        private String recommended_duration_type;
        @SerializedName("certificate")
        private int certificate;
        @SerializedName("who_should_go_for_course")
        private String who_should_go_for_course;

        public String getCoursetype() {
            return coursetype;
        }

        public String getCoursename() {
            return coursename;
        }

        public String getCoursedescription() {
            return coursedescription;
        }

        public String getAmount() {
            return amount;
        }

        public String getCategoryname() {
            return categoryname;
        }

        public String getRecommended_duration() {
            return recommended_duration;
        }

        public String getRecommended_duration_type() {
            return recommended_duration_type;
        }

        public int getCertificate() {
            return certificate;
        }

        public String getWho_should_go_for_course() {
            return who_should_go_for_course;
        }
    }
    public static class ProCourseActivities implements Serializable {
        @SerializedName("assignment")
        private int assignment;
        @SerializedName("forum")
        private int forum;
        @SerializedName("chat")
        private int chat;
        @SerializedName("quiz")
        private int quiz;

        public int getAssignment() {
            return assignment;
        }

        public int getForum() {
            return forum;
        }

        public int getChat() {
            return chat;
        }

        public int getQuiz() {
            return quiz;
        }
    }
}
