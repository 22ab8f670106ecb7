package com.talbevel.app.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class TeacherAssignmentGradeDto implements Serializable {
    @SerializedName("topicid")
    private String topicId;
    @SerializedName("modulename")
    private String modulename;
    @SerializedName("assignmentid")
    private String assignmentid;

    public String getTopicId() {
        return topicId;
    }

    public String getModulename() {
        return modulename;
    }

    public String getAssignmentid() {
        return assignmentid;
    }
}
