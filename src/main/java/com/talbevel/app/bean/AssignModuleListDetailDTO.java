package com.talbevel.app.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * An assignment's detail under the names of the columns it is kept in: the activities row (from
 * cmid to maxattempts) and its activities_config row (from is_online_type on).
 */
public class AssignModuleListDetailDTO implements Serializable {
    @SerializedName("id")
    private String id;
    @SerializedName("cmid")
    private String cmid;
    @SerializedName("name")
    private String name;
    @SerializedName("description")
    private String description;
    @SerializedName("mod_name")
    private String modName;
    @SerializedName("type")
    private String type;
    @SerializedName("course")
    private String course;
    @SerializedName("available_from")
    private String availableFrom;
    @SerializedName("available_till")
    private String availableTill;
    @SerializedName("cutoffdate")
    private String cutoffDate;
    @SerializedName("grade")
    private String grade;
    @SerializedName("grade_pass")
    private String gradePass;
    @SerializedName("resubmitflag")
    private String resubmitFlag;
    @SerializedName("display_description")
    private String displayDescription;
    @SerializedName("modified_time")
    private String modifiedTime;
    @SerializedName("maxattempts")
    private String maxAttempts;
    @SerializedName("is_online_type")
    private String isOnlineType;
    @SerializedName("is_file_type")
    private String isFileType;
    @SerializedName("word_limit")
    private String wordLimit;
    @SerializedName("is_word_limit_enabled")
    private String isWordLimitEnabled;
    @SerializedName("max_file_submissions")
    private String maxFileSubmissions;
    @SerializedName("max_submission_size_bytes")
    private String maxSubmissionSizeBytes;
    @SerializedName("filetypes_list")
    private String fileTypesList;

    public String getId() {
        return id;
    }
}
