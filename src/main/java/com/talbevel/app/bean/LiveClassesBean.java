package com.talbevel.app.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class LiveClassesBean implements Serializable {
    @SerializedName("date_in_timestamp")
    private String date_in_timestamp;
    @SerializedName("liveclassduration")
    private String liveClassDuration;
    @SerializedName("liveclasscourseid")
    private String liveClassCourseId;
    @SerializedName("liveclassserverid")
    private String liveClassServerId;
    @SerializedName("liveclassname")
    private String liveClassName;
    @SerializedName("liveclassblockid")
    private String liveClassBlockId;
    @SerializedName("liveclasstopicid")
    private String liveClassTopicId;
    @SerializedName("liveclassjoinurl")
    private String liveClassJoinUrl;
    @SerializedName("liveclasscoursename")
    private String liveClassCourseName;
    @SerializedName("attendee")
    private int attendee;
    @SerializedName("liveclassteacher")
    private String liveClassTeacher;
    @SerializedName("liveclasstimeout")
    private long liveClassTimeout;
    @SerializedName("liveclassdescription")
    private String liveClassDescription;
    @SerializedName("starttimetimestamp")
    private String startTimetimeStamp;
    @SerializedName("liveclassmeetingid")
    private String liveClassMeetingId;
    @SerializedName("cmid")
    private String cmid;
    @SerializedName("isrecurringmeeting")
    private String isRecurringMeeting;
    @SerializedName("recurringtype")
    private String recurringType;
    @SerializedName("availablemonthdays")
    private String availableMonthDays;
    @SerializedName("availableweekdays")
    private String availableWeekDays;
    @SerializedName("montlyrepeatoption")
    private int montlyRepeatOption;
    @SerializedName("montlyrepeatday")
    private int montlyRepeatDay;
    @SerializedName("montlyweek")
    private int montlyWeek;
    @SerializedName("cmtype")
    private String cmType;
    @SerializedName("usercourserole")
    private String userCourseRole;
    @SerializedName("joinbeforetime")
    private int joinBeforeTime;
    @SerializedName("cmavail")
    private boolean cmAvail;
    @SerializedName("cmavailmessage")
    private String cmAvailMessage;
    @SerializedName("completionmsg")
    private String completionMsg;
    @SerializedName("isbookmarked")
    private String isBookMarked;
    @SerializedName("liveclassblockname")
    private String liveClassBlockName;
    @SerializedName("liveclassorganizername")
    private String liveClassOrganizerName;
    @SerializedName("liveclassblockuniqueid")
    private String liveClassBlockUniqueId;
    @SerializedName("liveclasstopicname")
    private String liveClassTopicName;
    @SerializedName("liveclassstartdatetime")
    private String liveClassStartDateTime;
    @SerializedName("liveclassheaderdate")
    private String liveClassHeaderDate;

    public String getDate_in_timestamp() {
        return date_in_timestamp;
    }

    public void setDate_in_timestamp(String date_in_timestamp) {
        this.date_in_timestamp = date_in_timestamp;
    }

    public String getLiveClassDuration() {
        return liveClassDuration;
    }

    public void setLiveClassDuration(String liveClassDuration) {
        this.liveClassDuration = liveClassDuration;
    }

    public String getLiveClassCourseId() {
        return liveClassCourseId;
    }

    public void setLiveClassCourseId(String liveClassCourseId) {
        this.liveClassCourseId = liveClassCourseId;
    }

    public String getLiveClassServerId() {
        return liveClassServerId;
    }

    public void setLiveClassServerId(String liveClassServerId) {
        this.liveClassServerId = liveClassServerId;
    }

    public String getLiveClassName() {
        return liveClassName;
    }

    public void setLiveClassName(String liveClassName) {
        this.liveClassName = liveClassName;
    }

    public String getLiveClassBlockId() {
        return liveClassBlockId;
    }

    public void setLiveClassBlockId(String liveClassBlockId) {
        this.liveClassBlockId = liveClassBlockId;
    }

    public String getLiveClassTopicId() {
        return liveClassTopicId;
    }

    public void setLiveClassTopicId(String liveClassTopicId) {
        this.liveClassTopicId = liveClassTopicId;
    }

    public String getLiveClassJoinUrl() {
        return liveClassJoinUrl;
    }

    public void setLiveClassJoinUrl(String liveClassJoinUrl) {
        this.liveClassJoinUrl = liveClassJoinUrl;
    }

    public String getLiveClassCourseName() {
        return liveClassCourseName;
    }

    public void setLiveClassCourseName(String liveClassCourseName) {
        this.liveClassCourseName = liveClassCourseName;
    }

    public int getAttendee() {
        return attendee;
    }

    public void setAttendee(int attendee) {
        this.attendee = attendee;
    }

    public String getLiveClassTeacher() {
        return liveClassTeacher;
    }

    public void setLiveClassTeacher(String liveClassTeacher) {
        this.liveClassTeacher = liveClassTeacher;
    }

    public long getLiveClassTimeout() {
        return liveClassTimeout;
    }

    public void setLiveClassTimeout(long liveClassTimeout) {
        this.liveClassTimeout = liveClassTimeout;
    }

    public String getLiveClassDescription() {
        return liveClassDescription;
    }

    public void setLiveClassDescription(String liveClassDescription) {
        this.liveClassDescription = liveClassDescription;
    }

    public String getStartTimetimeStamp() {
        return startTimetimeStamp;
    }

    public void setStartTimetimeStamp(String startTimetimeStamp) {
        this.startTimetimeStamp = startTimetimeStamp;
    }

    public String getLiveClassMeetingId() {
        return liveClassMeetingId;
    }

    public void setLiveClassMeetingId(String liveClassMeetingId) {
        this.liveClassMeetingId = liveClassMeetingId;
    }

    public String getCmid() {
        return cmid;
    }

    public void setCmid(String cmid) {
        this.cmid = cmid;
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

    public String getAvailableMonthDays() {
        return availableMonthDays;
    }

    public void setAvailableMonthDays(String availableMonthDays) {
        this.availableMonthDays = availableMonthDays;
    }

    public String getAvailableWeekDays() {
        return availableWeekDays;
    }

    public void setAvailableWeekDays(String availableWeekDays) {
        this.availableWeekDays = availableWeekDays;
    }

    public int getMontlyRepeatOption() {
        return montlyRepeatOption;
    }

    public void setMontlyRepeatOption(int montlyRepeatOption) {
        this.montlyRepeatOption = montlyRepeatOption;
    }

    public int getMontlyRepeatDay() {
        return montlyRepeatDay;
    }

    public void setMontlyRepeatDay(int montlyRepeatDay) {
        this.montlyRepeatDay = montlyRepeatDay;
    }

    public int getMontlyWeek() {
        return montlyWeek;
    }

    public void setMontlyWeek(int montlyWeek) {
        this.montlyWeek = montlyWeek;
    }

    public String getCmType() {
        return cmType;
    }

    public void setCmType(String cmType) {
        this.cmType = cmType;
    }

    public String getUserCourseRole() {
        return userCourseRole;
    }

    public void setUserCourseRole(String userCourseRole) {
        this.userCourseRole = userCourseRole;
    }

    public int getJoinBeforeTime() {
        return joinBeforeTime;
    }

    public void setJoinBeforeTime(int joinBeforeTime) {
        this.joinBeforeTime = joinBeforeTime;
    }

    public boolean getCmAvail() {
        return cmAvail;
    }

    public void setCmAvail(boolean cmAvail) {
        this.cmAvail = cmAvail;
    }

    public String getCmAvailMessage() {
        return cmAvailMessage;
    }

    public void setCmAvailMessage(String cmAvailMessage) {
        this.cmAvailMessage = cmAvailMessage;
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

    public String getLiveClassBlockName() {
        return liveClassBlockName;
    }

    public void setLiveClassBlockName(String liveClassBlockName) {
        this.liveClassBlockName = liveClassBlockName;
    }

    public String getLiveClassOrganizerName() {
        return liveClassOrganizerName;
    }

    public void setLiveClassOrganizerName(String liveClassOrganizerName) {
        this.liveClassOrganizerName = liveClassOrganizerName;
    }

    public String getLiveClassBlockUniqueId() {
        return liveClassBlockUniqueId;
    }

    public void setLiveClassBlockUniqueId(String liveClassBlockUniqueId) {
        this.liveClassBlockUniqueId = liveClassBlockUniqueId;
    }

    public String getLiveClassTopicName() {
        return liveClassTopicName;
    }

    public void setLiveClassTopicName(String liveClassTopicName) {
        this.liveClassTopicName = liveClassTopicName;
    }

    public String getLiveClassStartDateTime() {
        return liveClassStartDateTime;
    }

    public void setLiveClassStartDateTime(String liveClassStartDateTime) {
        this.liveClassStartDateTime = liveClassStartDateTime;
    }

    public String getLiveClassHeaderDate() {
        return liveClassHeaderDate;
    }

    public void setLiveClassHeaderDate(String liveClassHeaderDate) {
        this.liveClassHeaderDate = liveClassHeaderDate;
    }

    /**
     * 0 until the join window (joinBeforeTime seconds, else 15 minutes) opens before the class's
     * start time on the listed day (date_in_timestamp), 1 from then until its duration (seconds) ends.
     */
    public int getMeetingProgress() {
        java.util.Calendar day = java.util.Calendar.getInstance();
        day.setTimeInMillis(Long.parseLong(date_in_timestamp) * 1000);
        java.util.Calendar start = java.util.Calendar.getInstance();
        start.setTimeInMillis(Long.parseLong(startTimetimeStamp) * 1000);
        start.set(day.get(java.util.Calendar.YEAR), day.get(java.util.Calendar.MONTH), day.get(java.util.Calendar.DATE));
        long now = com.talbevel.app.util.ApplicationUtil.getCurrentUnixTime();
        long from = start.getTimeInMillis() / 1000 - (joinBeforeTime != 0 ? joinBeforeTime : 15 * 60);
        return now >= from && now < start.getTimeInMillis() / 1000 + Long.parseLong(liveClassDuration) ? 1 : 0;
    }
}
