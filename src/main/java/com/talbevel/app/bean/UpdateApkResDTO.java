package com.talbevel.app.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class UpdateApkResDTO implements Serializable {
    @SerializedName("availablestatus")
    private String availableStatus;
    @SerializedName("apkpath")
    private String apkPath;
    @SerializedName("forceinstall")
    private String forceInstall;
    @SerializedName("version")
    private String version;
    @SerializedName("apkcleanedflag")
    private String apkCleanedFlag;
    @SerializedName("apktotalsize")
    private String apkTotalSize;
    @SerializedName("whatsnewfeature")
    private String whatsNewFeature;
    @SerializedName("versionname")
    private String versionName;
    @SerializedName("queryxmlpath")
    private String queryXmlPath;
    @SerializedName("servicestatus")
    private String serviceStatus;

    public String getAvailableStatus() {
        return availableStatus;
    }

    public void setAvailableStatus(String availableStatus) {
        this.availableStatus = availableStatus;
    }

    public String getApkPath() {
        return apkPath;
    }

    public void setApkPath(String apkPath) {
        this.apkPath = apkPath;
    }

    public String getForceInstall() {
        return forceInstall;
    }

    public void setForceInstall(String forceInstall) {
        this.forceInstall = forceInstall;
    }

    public String getVersion() {
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public String getApkCleanedFlag() {
        return apkCleanedFlag;
    }

    public void setApkCleanedFlag(String apkCleanedFlag) {
        this.apkCleanedFlag = apkCleanedFlag;
    }

    public String getApkTotalSize() {
        return apkTotalSize;
    }

    public void setApkTotalSize(String apkTotalSize) {
        this.apkTotalSize = apkTotalSize;
    }

    public String getWhatsNewFeature() {
        return whatsNewFeature;
    }

    public void setWhatsNewFeature(String whatsNewFeature) {
        this.whatsNewFeature = whatsNewFeature;
    }

    public String getVersionName() {
        return versionName;
    }

    public void setVersionName(String versionName) {
        this.versionName = versionName;
    }

    public String getQueryXmlPath() {
        return queryXmlPath;
    }

    public void setQueryXmlPath(String queryXmlPath) {
        this.queryXmlPath = queryXmlPath;
    }

    public String getServiceStatus() {
        return serviceStatus;
    }

    public void setServiceStatus(String serviceStatus) {
        this.serviceStatus = serviceStatus;
    }
}
