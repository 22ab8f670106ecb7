package com.talbevel.app.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class ActivityModuleDTO implements Serializable, Comparable<ActivityModuleDTO>, Cloneable {
    @SerializedName("positionorder")
    private int positionOrder;
    /** "completionstatus" in the server's reply, "completion_status" in an activities_module row (TopicEntity). */
    @SerializedName(value = "completionstatus", alternate = {"completion_status"})
    private Integer completionStatus;
    @SerializedName("cmid")
    private Integer cmid;
    @SerializedName("type")
    private String type;
    @SerializedName("fileName")
    private String fileName;
    @SerializedName("subtitlelist")
    private java.util.ArrayList<String> subtitleList;
    @SerializedName("subtitleFileType")
    private java.util.ArrayList<String> subtitleFileType;
    @SerializedName("fileurl")
    private String fileUrl;
    @SerializedName("filesize")
    private int filesize;
    @SerializedName("activityid")
    private Integer activityid;
    @SerializedName("name")
    private String name;
    @SerializedName("typelabel")
    private String typeLabel;
    @SerializedName("score")
    private String score;
    @SerializedName("userRole")
    private String userRole;
    @SerializedName("completion")
    private int completion;
    @SerializedName("courseid")
    private Integer courseid;
    @SerializedName("idnumber")
    private String idnumber;
    @SerializedName("webviewurl")
    private String webViewUrl;
    @SerializedName("isrecurringmeeting")
    private String isRecurringMeeting;
    @SerializedName("recurringtype")
    private String recurringType;
    @SerializedName("monthlyday")
    private String monthlyDay;
    @SerializedName("availableweekdays")
    private String availableWeekdays;
    @SerializedName("monthlyweekday")
    private String monthlyWeekday;
    @SerializedName("montlyrepeatoptions")
    private String montlyRepeatOptions;
    @SerializedName("monthlyweek")
    private String monthlyWeek;
    @SerializedName("section")
    private Integer section;
    @SerializedName("assignmenttype")
    private String assignmentType;
    @SerializedName("gradescale")
    private String gradeScale;
    @SerializedName("cmavailmessage")
    private String cmavailmessage;
    @SerializedName("cmavail")
    private boolean cmavail;
    @SerializedName("seenactivity")
    private String seenActivity;
    @SerializedName("startdate")
    private String startDate;
    @SerializedName("enddate")
    private String endDate;
    @SerializedName("filelocalpath")
    private String fileLocalPath;
    @SerializedName("filedownloadedsize")
    private int fileDownloadedSize;
    @SerializedName("filestatus")
    private String fileStatus;
    @SerializedName("completionmsg")
    private String completionMsg;
    @SerializedName("isbookmarked")
    private String isBookMarked;
    @SerializedName("totalduration")
    private double totalDuration;
    @SerializedName("repeatinterval")
    private String repeatInterval;
    @SerializedName("sequence")
    private String sequence;
    @SerializedName("typeicon")
    private String typeIcon;
    @SerializedName("cmcourse_avail")
    private boolean cmcourse_avail;
    @SerializedName("videoid")
    private String videoId;
    @SerializedName("completionprogress")
    private double completionProgress;
    @SerializedName("currentplayedtime")
    private double currentPlayedTime;
    @SerializedName("videoremainingtime")
    private double videoRemainingTime;
    @SerializedName("issubmitted")
    private int isSubmitted;
    @SerializedName("isgraded")
    private int isGraded;
    @SerializedName("submitteddate")
    private String submittedDate;
    @SerializedName("action")
    private String action;
    @SerializedName("visible")
    private String visible;
    @SerializedName("completionview")
    private String completionView;
    @SerializedName("availability")
    private String availability;
    @SerializedName("timemodified")
    private String timemodified;
    @SerializedName("completionpercentage")
    private String completionPercentage;
    @SerializedName("iscompletionpercentage")
    private String isCompletionPercentage;
    @SerializedName("override")
    private String override;
    @SerializedName("overridedby")
    private String overridedby;
    @SerializedName("seekdisable")
    private String seekDisable;
    @SerializedName("total_new_activity")
    private String totalNewActivity;
    /** Number of activities of this type (TopicEntity.getActivityType). */
    @SerializedName("activitycount")
    private String activityCount;

    public int getPositionOrder() {
        return positionOrder;
    }

    public void setPositionOrder(int positionOrder) {
        this.positionOrder = positionOrder;
    }

    public Integer getCompletionStatus() {
        return completionStatus;
    }

    public void setCompletionStatus(Integer completionStatus) {
        this.completionStatus = completionStatus;
    }

    public Integer getCmid() {
        return cmid;
    }

    public void setCmid(Integer cmid) {
        this.cmid = cmid;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getFileName() {
        return fileName;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public java.util.ArrayList<String> getSubtitleList() {
        return subtitleList;
    }

    public void setSubtitleList(java.util.ArrayList<String> subtitleList) {
        this.subtitleList = subtitleList;
    }

    public java.util.ArrayList<String> getSubtitleFileType() {
        return subtitleFileType;
    }

    public void setSubtitleFileType(java.util.ArrayList<String> subtitleFileType) {
        this.subtitleFileType = subtitleFileType;
    }

    public String getFileUrl() {
        return fileUrl;
    }

    public void setFileUrl(String fileUrl) {
        this.fileUrl = fileUrl;
    }

    public int getFilesize() {
        return filesize;
    }

    public void setFilesize(int filesize) {
        this.filesize = filesize;
    }

    public Integer getActivityid() {
        return activityid;
    }

    public void setActivityid(Integer activityid) {
        this.activityid = activityid;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getTypeLabel() {
        return typeLabel;
    }

    public void setTypeLabel(String typeLabel) {
        this.typeLabel = typeLabel;
    }

    public String getScore() {
        return score;
    }

    public void setScore(String score) {
        this.score = score;
    }

    public String getUserRole() {
        return userRole;
    }

    public void setUserRole(String userRole) {
        this.userRole = userRole;
    }

    public int getCompletion() {
        return completion;
    }

    public void setCompletion(int completion) {
        this.completion = completion;
    }

    public Integer getCourseid() {
        return courseid;
    }

    public void setCourseid(Integer courseid) {
        this.courseid = courseid;
    }

    public String getIdnumber() {
        return idnumber;
    }

    public void setIdnumber(String idnumber) {
        this.idnumber = idnumber;
    }

    public String getWebViewUrl() {
        return webViewUrl;
    }

    public void setWebViewUrl(String webViewUrl) {
        this.webViewUrl = webViewUrl;
    }

    public String getIsRecurringMeeting() {
        return isRecurringMeeting;
    }

    public void setIsRecurringMeeting(String isRecurringMeeting) {
        this.isRecurringMeeting = isRecurringMeeting;
    }

    public String getRecurringType() {
        return recurringType;
    }

    public void setRecurringType(String recurringType) {
        this.recurringType = recurringType;
    }

    public String getMonthlyDay() {
        return monthlyDay;
    }

    public void setMonthlyDay(String monthlyDay) {
        this.monthlyDay = monthlyDay;
    }

    public String getAvailableWeekdays() {
        return availableWeekdays;
    }

    public void setAvailableWeekdays(String availableWeekdays) {
        this.availableWeekdays = availableWeekdays;
    }

    public String getMonthlyWeekday() {
        return monthlyWeekday;
    }

    public void setMonthlyWeekday(String monthlyWeekday) {
        this.monthlyWeekday = monthlyWeekday;
    }

    public String getMontlyRepeatOptions() {
        return montlyRepeatOptions;
    }

    public void setMontlyRepeatOptions(String montlyRepeatOptions) {
        this.montlyRepeatOptions = montlyRepeatOptions;
    }

    public String getMonthlyWeek() {
        return monthlyWeek;
    }

    public void setMonthlyWeek(String monthlyWeek) {
        this.monthlyWeek = monthlyWeek;
    }

    public Integer getSection() {
        return section;
    }

    public void setSection(Integer section) {
        this.section = section;
    }

    public String getAssignmentType() {
        return assignmentType;
    }

    public void setAssignmentType(String assignmentType) {
        this.assignmentType = assignmentType;
    }

    public String getGradeScale() {
        return gradeScale;
    }

    public void setGradeScale(String gradeScale) {
        this.gradeScale = gradeScale;
    }

    public String getCmavailmessage() {
        return cmavailmessage;
    }

    public void setCmavailmessage(String cmavailmessage) {
        this.cmavailmessage = cmavailmessage;
    }

    public boolean isCmavail() {
        return cmavail;
    }

    public void setCmavail(boolean cmavail) {
        this.cmavail = cmavail;
    }

    public String getSeenActivity() {
        return seenActivity;
    }

    public void setSeenActivity(String seenActivity) {
        this.seenActivity = seenActivity;
    }

    public String getStartDate() {
        return startDate;
    }

    public void setStartDate(String startDate) {
        this.startDate = startDate;
    }

    public String getEndDate() {
        return endDate;
    }

    public void setEndDate(String endDate) {
        this.endDate = endDate;
    }

    public String getFileLocalPath() {
        return fileLocalPath;
    }

    public void setFileLocalPath(String fileLocalPath) {
        this.fileLocalPath = fileLocalPath;
    }

    public int getFileDownloadedSize() {
        return fileDownloadedSize;
    }

    public void setFileDownloadedSize(int fileDownloadedSize) {
        this.fileDownloadedSize = fileDownloadedSize;
    }

    public String getFileStatus() {
        return fileStatus;
    }

    public void setFileStatus(String fileStatus) {
        this.fileStatus = fileStatus;
    }

    public String getCompletionMsg() {
        return completionMsg;
    }

    public void setCompletionMsg(String completionMsg) {
        this.completionMsg = completionMsg;
    }

    public String getIsBookMarked() {
        return isBookMarked;
    }

    public void setIsBookMarked(String isBookMarked) {
        this.isBookMarked = isBookMarked;
    }

    public double getTotalDuration() {
        return totalDuration;
    }

    public void setTotalDuration(double totalDuration) {
        this.totalDuration = totalDuration;
    }

    public String getRepeatInterval() {
        return repeatInterval;
    }

    public void setRepeatInterval(String repeatInterval) {
        this.repeatInterval = repeatInterval;
    }

    public String getSequence() {
        return sequence;
    }

    public void setSequence(String sequence) {
        this.sequence = sequence;
    }

    public String getTypeIcon() {
        return typeIcon;
    }

    public void setTypeIcon(String typeIcon) {
        this.typeIcon = typeIcon;
    }

    public boolean isCmcourse_avail() {
        return cmcourse_avail;
    }

    public void setCmcourse_avail(boolean cmcourse_avail) {
        this.cmcourse_avail = cmcourse_avail;
    }

    public String getVideoId() {
        return videoId;
    }

    public void setVideoId(String videoId) {
        this.videoId = videoId;
    }

    public double getCompletionProgress() {
        return completionProgress;
    }

    public void setCompletionProgress(double completionProgress) {
        this.completionProgress = completionProgress;
    }

    public double getCurrentPlayedTime() {
        return currentPlayedTime;
    }

    public void setCurrentPlayedTime(double currentPlayedTime) {
        this.currentPlayedTime = currentPlayedTime;
    }

    public double getVideoRemainingTime() {
        return videoRemainingTime;
    }

    public void setVideoRemainingTime(double videoRemainingTime) {
        this.videoRemainingTime = videoRemainingTime;
    }

    public int isSubmitted() {
        return isSubmitted;
    }

    public void setIsSubmitted(int isSubmitted) {
        this.isSubmitted = isSubmitted;
    }

    public int isGraded() {
        return isGraded;
    }

    public void setIsGraded(int isGraded) {
        this.isGraded = isGraded;
    }

    public String getSubmittedDate() {
        return submittedDate;
    }

    public void setSubmittedDate(String submittedDate) {
        this.submittedDate = submittedDate;
    }

    public String getAction() {
        return action;
    }

    public String getVisible() {
        return visible;
    }

    public String getCompletionView() {
        return completionView;
    }

    public String getAvailability() {
        return availability;
    }

    public String getTimemodified() {
        return timemodified;
    }

    public String getCompletionPercentage() {
        return completionPercentage;
    }

    public String getIsCompletionPercentage() {
        return isCompletionPercentage;
    }

    public String getOverride() {
        return override;
    }

    public String getOverridedby() {
        return overridedby;
    }

    public String getSeekDisable() {
        return seekDisable;
    }

    public String getTotalNewActivity() {
        return totalNewActivity;
    }

    /**
     * Activities sort by their position in the topic.
     */
    @Override
    public int compareTo(ActivityModuleDTO other) {
        return Integer.compare(positionOrder, other.positionOrder);
    }

    /**
     * A field-by-field copy; the dashboard repeats a weekly event with it.
     */
    @Override
    public ActivityModuleDTO clone() {
        try {
            return (ActivityModuleDTO) super.clone();
        } catch (CloneNotSupportedException e) {
            throw new AssertionError(e);
        }
    }

    public String getActivityCount() {
        return activityCount;
    }
}
