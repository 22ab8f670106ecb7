package com.talbevel.app.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class TeacherGradedSubmittedListDto implements Serializable {
    @SerializedName("listgraded")
    private java.util.ArrayList<com.talbevel.app.bean.TeacherSubmittedGradedDto> listGraded;
    @SerializedName("listsubmitted")
    private java.util.ArrayList<com.talbevel.app.bean.TeacherSubmittedGradedDto> listSubmitted;

    public java.util.ArrayList<com.talbevel.app.bean.TeacherSubmittedGradedDto> getListGraded() {
        return listGraded;
    }

    public void setListGraded(java.util.ArrayList<com.talbevel.app.bean.TeacherSubmittedGradedDto> listGraded) {
        this.listGraded = listGraded;
    }

    public java.util.ArrayList<com.talbevel.app.bean.TeacherSubmittedGradedDto> getListSubmitted() {
        return listSubmitted;
    }

    public void setListSubmitted(java.util.ArrayList<com.talbevel.app.bean.TeacherSubmittedGradedDto> listSubmitted) {
        this.listSubmitted = listSubmitted;
    }
}
