package com.talbevel.app.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * The enrolled users of a course (local_talbevel_app_get_course_users): the reply's "data" rows,
 * read under the server's names and kept under the participant table's columns, which
 * DBAdapter.saveCourseParticipants stores them by.
 */
public class CourseParticipantDTO implements Serializable {
    @SerializedName("data")
    private java.util.ArrayList<Participant> data;

    public java.util.ArrayList<Participant> getData() {
        return data;
    }

    public static class Participant implements Serializable {
        @SerializedName(value = "participant_server_id", alternate = {"participantid", "id"})
        private String participantServerId;
        @SerializedName(value = "course_server_id", alternate = {"courseid", "courseId"})
        private String courseServerId;
        @SerializedName(value = "first_name", alternate = {"firstname"})
        private String firstName;
        @SerializedName(value = "last_name", alternate = {"lastname"})
        private String lastName;
        @SerializedName(value = "photo_url", alternate = {"photourl"})
        private String photoUrl;
        @SerializedName("email")
        private String email;
        @SerializedName("phone1")
        private String phone1;
        @SerializedName("phone2")
        private String phone2;
        @SerializedName("city")
        private String city;
        @SerializedName("country")
        private String country;
        @SerializedName("role")
        private String role;
    }
}
