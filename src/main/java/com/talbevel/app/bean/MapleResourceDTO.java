package com.talbevel.app.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class MapleResourceDTO implements Serializable {
    @SerializedName("cmid")
    private String cmid;
    @SerializedName("name")
    private String name;
    @SerializedName("modname")
    private String modname;
    @SerializedName("url")
    private String url;
    @SerializedName("type")
    private String type;
    @SerializedName("serverid")
    private String serverid;
    @SerializedName("description")
    private String description;
    @SerializedName("filename")
    private String filename;
    @SerializedName("filesize")
    private long filesize;
    @SerializedName("fileurl")
    private String fileurl;
    @SerializedName("timemodified")
    private String timemodified;

    public String getCmid() {
        return cmid;
    }

    public String getName() {
        return name;
    }

    public String getModname() {
        return modname;
    }

    public String getUrl() {
        return url;
    }

    public String getType() {
        return type;
    }

    public String getServerid() {
        return serverid;
    }

    public String getDescription() {
        return description;
    }

    public String getFilename() {
        return filename;
    }

    public long getFilesize() {
        return filesize;
    }

    public String getFileurl() {
        return fileurl;
    }

    public String getTimemodified() {
        return timemodified;
    }
}
