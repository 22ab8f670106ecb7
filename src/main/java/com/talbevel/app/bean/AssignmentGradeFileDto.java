package com.talbevel.app.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class AssignmentGradeFileDto implements Serializable {
    @SerializedName("file_url")
    private String file_url;
    @SerializedName("file_size")
    private String file_size;
    @SerializedName("file_name")
    private String file_name;
    @SerializedName("file_id")
    private String file_id;
    @SerializedName("localpath")
    private String localPath;
    @SerializedName("status")
    private String status;
    @SerializedName("assignmentserverid")
    private String assignmentServerId;
    @SerializedName("modname")
    private String modName;
    @SerializedName("module_file_type")
    private String module_file_type;

    public String getFile_url() {
        return file_url;
    }

    public void setFile_url(String file_url) {
        this.file_url = file_url;
    }

    public String getFile_size() {
        return file_size;
    }

    public void setFile_size(String file_size) {
        this.file_size = file_size;
    }

    public String getFile_name() {
        return file_name;
    }

    public void setFile_name(String file_name) {
        this.file_name = file_name;
    }

    public String getFile_id() {
        return file_id;
    }

    public void setFile_id(String file_id) {
        this.file_id = file_id;
    }

    public String getLocalPath() {
        return localPath;
    }

    public void setLocalPath(String localPath) {
        this.localPath = localPath;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getAssignmentServerId() {
        return assignmentServerId;
    }

    public void setAssignmentServerId(String assignmentServerId) {
        this.assignmentServerId = assignmentServerId;
    }

    public String getModName() {
        return modName;
    }

    public void setModName(String modName) {
        this.modName = modName;
    }

    public String getModule_file_type() {
        return module_file_type;
    }

    public void setModule_file_type(String module_file_type) {
        this.module_file_type = module_file_type;
    }
}
