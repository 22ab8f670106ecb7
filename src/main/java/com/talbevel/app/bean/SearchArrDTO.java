package com.talbevel.app.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class SearchArrDTO implements Serializable {
    @SerializedName("topicid")
    private String topicId;
    @SerializedName("topiccourseid")
    private String topicCourseId;
    @SerializedName("topic_name")
    private String topicName;
    @SerializedName("fullmessage")
    private transient android.text.SpannableStringBuilder fullmessage;
    @SerializedName("searchvalue")
    private String searchValue;
    @SerializedName("course_name")
    private String courseName;
    @SerializedName("topicstartdate")
    private String topicStartDate;
    @SerializedName("topicenddate")
    private String topicEndDate;
    @SerializedName("courseenrolledstartdate")
    private String courseEnrolledStartDate;
    @SerializedName("courseenrolledenddate")
    private String courseEnrolledEndDate;
    @SerializedName("block_id")
    private String block_id;
    @SerializedName("block_summery")
    private String block_summery;
    @SerializedName("lockmodulename")
    private String lockModuleName;
    @SerializedName("lockstatus")
    private String lockStatus;
    @SerializedName("lockmessage")
    private String lockMessage;
    @SerializedName("fromdata")
    private String fromData;
    @SerializedName("modulename")
    private String moduleName;
    @SerializedName("assigndescription")
    private String assignDescription;
    @SerializedName("assignserverid")
    private String assignServerId;
    @SerializedName("assigntopicid")
    private String assignTopicId;
    @SerializedName("assignmodename")
    private String assignModeName;
    @SerializedName("assigntype")
    private String assignType;
    @SerializedName("assignstartdate")
    private String assignStartDate;
    @SerializedName("assignenddate")
    private String assignEndDate;
    @SerializedName("assignresubmitflag")
    private String assignResubmitFlag;
    @SerializedName("assignsubmitstatus")
    private String assignSubmitStatus;
    @SerializedName("courseId")
    private String courseId;
    @SerializedName("onlinestatus")
    private String onlineStatus;
    @SerializedName("filetypestatus")
    private String fileTypeStatus;
    @SerializedName("quizstarttime")
    private String quizStartTime;
    @SerializedName("quizendtime")
    private String quizEndTime;
    @SerializedName("quizcourseid")
    private String quizCourseId;
    @SerializedName("quizpracticetype")
    private String quizPracticeType;
    @SerializedName("quizurl")
    private String quizUrl;
    @SerializedName("quizdescription")
    private String quizDescription;
    @SerializedName("quizattemptedallowed")
    private String quizAttemptedAllowed;
    @SerializedName("quizmyattempt")
    private String quizMyAttempt;
    @SerializedName("quizduration")
    private String quizDuration;
    @SerializedName("quizid")
    private String quizId;
    @SerializedName("quizfeedback")
    private String quizFeedback;
    @SerializedName("quizcmid")
    private String quizCmId;
    @SerializedName("surveyid")
    private String surveyId;
    @SerializedName("surveystartdate")
    private String surveyStartDate;
    @SerializedName("surveyenddate")
    private String surveyEndDate;
    @SerializedName("surveyattempt")
    private String surveyAttempt;
    @SerializedName("surveyresponsetype")
    private String surveyResponseType;
    @SerializedName("surveycmid")
    private String surveyCmid;
    @SerializedName("coursedata")
    private String[] courseData;
    @SerializedName("enrolledstartdate")
    private String enrolledStartDate;
    @SerializedName("enrolledenddate")
    private String enrolledEndDate;
    @SerializedName("forumid")
    private String forumId;
    @SerializedName("forumcourseid")
    private String forumCourseId;
    @SerializedName("forumname")
    private String forumName;
    @SerializedName("forumtype")
    private String forumType;
    @SerializedName("forumtimemodify")
    private String forumTimemodify;
    @SerializedName("forumcoursename")
    private String forumCourseName;
    @SerializedName("forumdiscussionid")
    private String forumDiscussionId;
    @SerializedName("forumdiscussionname")
    private String forumDiscussionName;
    @SerializedName("forumusername")
    private String forumUserName;
    @SerializedName("forummessage")
    private String forumMessage;
    @SerializedName("forumdiscussioncoursename")
    private String forumDiscussionCourseName;
    @SerializedName("forumserverpostid")
    private String forumServerPostId;
    @SerializedName("forumparentid")
    private String forumParentId;
    @SerializedName("forumsubject")
    private String forumSubject;
    @SerializedName("forumpostcoursename")
    private String forumPostCourseName;
    @SerializedName("messageuseridfrom")
    private String messageUserIdFrom;
    @SerializedName("messageuseridto")
    private String messageUserIdTo;
    @SerializedName("sendername")
    private String senderName;
    @SerializedName("sendernamefiltered")
    private String senderNameFiltered;
    @SerializedName("participantid")
    private String participantId;
    @SerializedName("participantfname")
    private String participantFname;
    @SerializedName("participantlname")
    private String participantLname;
    @SerializedName("participantrole")
    private String participantRole;
    @SerializedName("cmid")
    private String cmid;
    @SerializedName("label")
    private String label;
    @SerializedName("cmcourseavail")
    private Boolean cmCourseAvail;
    @SerializedName("cmavail")
    private Boolean cmavail;
    @SerializedName("fileName")
    private String fileName;
    @SerializedName("courseformatmetadata")
    private String courseFormatMetaData;
    @SerializedName("restrictedmsg")
    private String restrictedMsg;
    @SerializedName("topicsummary")
    private String topicSummary;
    @SerializedName("activitycount")
    private String activityCount;
    @SerializedName("searchtypename")
    private String searchTypeName;
    @SerializedName("searchtype")
    private String searchType;

    public String getTopicId() {
        return topicId;
    }

    public void setTopicId(String topicId) {
        this.topicId = topicId;
    }

    public String getTopicCourseId() {
        return topicCourseId;
    }

    public void setTopicCourseId(String topicCourseId) {
        this.topicCourseId = topicCourseId;
    }

    public String getTopicName() {
        return topicName;
    }

    public void setTopicName(String topicName) {
        this.topicName = topicName;
    }

    public android.text.SpannableStringBuilder getFullmessage() {
        return fullmessage;
    }

    public void setFullmessage(android.text.SpannableStringBuilder fullmessage) {
        this.fullmessage = fullmessage;
    }

    public String getSearchValue() {
        return searchValue;
    }

    public void setSearchValue(String searchValue) {
        this.searchValue = searchValue;
    }

    public String getCourseName() {
        return courseName;
    }

    public void setCourseName(String courseName) {
        this.courseName = courseName;
    }

    public String getTopicStartDate() {
        return topicStartDate;
    }

    public void setTopicStartDate(String topicStartDate) {
        this.topicStartDate = topicStartDate;
    }

    public String getTopicEndDate() {
        return topicEndDate;
    }

    public void setTopicEndDate(String topicEndDate) {
        this.topicEndDate = topicEndDate;
    }

    public String getCourseEnrolledStartDate() {
        return courseEnrolledStartDate;
    }

    public void setCourseEnrolledStartDate(String courseEnrolledStartDate) {
        this.courseEnrolledStartDate = courseEnrolledStartDate;
    }

    public String getCourseEnrolledEndDate() {
        return courseEnrolledEndDate;
    }

    public void setCourseEnrolledEndDate(String courseEnrolledEndDate) {
        this.courseEnrolledEndDate = courseEnrolledEndDate;
    }

    public String getBlock_id() {
        return block_id;
    }

    public void setBlock_id(String block_id) {
        this.block_id = block_id;
    }

    public String getBlock_summery() {
        return block_summery;
    }

    public void setBlock_summery(String block_summery) {
        this.block_summery = block_summery;
    }

    public String getLockModuleName() {
        return lockModuleName;
    }

    public void setLockModuleName(String lockModuleName) {
        this.lockModuleName = lockModuleName;
    }

    public String getLockStatus() {
        return lockStatus;
    }

    public void setLockStatus(String lockStatus) {
        this.lockStatus = lockStatus;
    }

    public String getLockMessage() {
        return lockMessage;
    }

    public void setLockMessage(String lockMessage) {
        this.lockMessage = lockMessage;
    }

    public String getFromData() {
        return fromData;
    }

    public void setFromData(String fromData) {
        this.fromData = fromData;
    }

    public String getModuleName() {
        return moduleName;
    }

    public void setModuleName(String moduleName) {
        this.moduleName = moduleName;
    }

    public String getAssignDescription() {
        return assignDescription;
    }

    public void setAssignDescription(String assignDescription) {
        this.assignDescription = assignDescription;
    }

    public String getAssignServerId() {
        return assignServerId;
    }

    public void setAssignServerId(String assignServerId) {
        this.assignServerId = assignServerId;
    }

    public String getAssignTopicId() {
        return assignTopicId;
    }

    public void setAssignTopicId(String assignTopicId) {
        this.assignTopicId = assignTopicId;
    }

    public String getAssignModeName() {
        return assignModeName;
    }

    public void setAssignModeName(String assignModeName) {
        this.assignModeName = assignModeName;
    }

    public String getAssignType() {
        return assignType;
    }

    public void setAssignType(String assignType) {
        this.assignType = assignType;
    }

    public String getAssignStartDate() {
        return assignStartDate;
    }

    public void setAssignStartDate(String assignStartDate) {
        this.assignStartDate = assignStartDate;
    }

    public String getAssignEndDate() {
        return assignEndDate;
    }

    public void setAssignEndDate(String assignEndDate) {
        this.assignEndDate = assignEndDate;
    }

    public String getAssignResubmitFlag() {
        return assignResubmitFlag;
    }

    public void setAssignResubmitFlag(String assignResubmitFlag) {
        this.assignResubmitFlag = assignResubmitFlag;
    }

    public String getAssignSubmitStatus() {
        return assignSubmitStatus;
    }

    public void setAssignSubmitStatus(String assignSubmitStatus) {
        this.assignSubmitStatus = assignSubmitStatus;
    }

    public String getCourseId() {
        return courseId;
    }

    public void setCourseId(String courseId) {
        this.courseId = courseId;
    }

    public String getOnlineStatus() {
        return onlineStatus;
    }

    public void setOnlineStatus(String onlineStatus) {
        this.onlineStatus = onlineStatus;
    }

    public String getFileTypeStatus() {
        return fileTypeStatus;
    }

    public void setFileTypeStatus(String fileTypeStatus) {
        this.fileTypeStatus = fileTypeStatus;
    }

    public String getQuizStartTime() {
        return quizStartTime;
    }

    public void setQuizStartTime(String quizStartTime) {
        this.quizStartTime = quizStartTime;
    }

    public String getQuizEndTime() {
        return quizEndTime;
    }

    public void setQuizEndTime(String quizEndTime) {
        this.quizEndTime = quizEndTime;
    }

    public String getQuizCourseId() {
        return quizCourseId;
    }

    public void setQuizCourseId(String quizCourseId) {
        this.quizCourseId = quizCourseId;
    }

    public String getQuizPracticeType() {
        return quizPracticeType;
    }

    public void setQuizPracticeType(String quizPracticeType) {
        this.quizPracticeType = quizPracticeType;
    }

    public String getQuizUrl() {
        return quizUrl;
    }

    public void setQuizUrl(String quizUrl) {
        this.quizUrl = quizUrl;
    }

    public String getQuizDescription() {
        return quizDescription;
    }

    public void setQuizDescription(String quizDescription) {
        this.quizDescription = quizDescription;
    }

    public String getQuizAttemptedAllowed() {
        return quizAttemptedAllowed;
    }

    public void setQuizAttemptedAllowed(String quizAttemptedAllowed) {
        this.quizAttemptedAllowed = quizAttemptedAllowed;
    }

    public String getQuizMyAttempt() {
        return quizMyAttempt;
    }

    public void setQuizMyAttempt(String quizMyAttempt) {
        this.quizMyAttempt = quizMyAttempt;
    }

    public String getQuizDuration() {
        return quizDuration;
    }

    public void setQuizDuration(String quizDuration) {
        this.quizDuration = quizDuration;
    }

    public String getQuizId() {
        return quizId;
    }

    public void setQuizId(String quizId) {
        this.quizId = quizId;
    }

    public String getQuizFeedback() {
        return quizFeedback;
    }

    public void setQuizFeedback(String quizFeedback) {
        this.quizFeedback = quizFeedback;
    }

    public String getQuizCmId() {
        return quizCmId;
    }

    public void setQuizCmId(String quizCmId) {
        this.quizCmId = quizCmId;
    }

    public String getSurveyId() {
        return surveyId;
    }

    public void setSurveyId(String surveyId) {
        this.surveyId = surveyId;
    }

    public String getSurveyStartDate() {
        return surveyStartDate;
    }

    public void setSurveyStartDate(String surveyStartDate) {
        this.surveyStartDate = surveyStartDate;
    }

    public String getSurveyEndDate() {
        return surveyEndDate;
    }

    public void setSurveyEndDate(String surveyEndDate) {
        this.surveyEndDate = surveyEndDate;
    }

    public String getSurveyAttempt() {
        return surveyAttempt;
    }

    public void setSurveyAttempt(String surveyAttempt) {
        this.surveyAttempt = surveyAttempt;
    }

    public String getSurveyResponseType() {
        return surveyResponseType;
    }

    public void setSurveyResponseType(String surveyResponseType) {
        this.surveyResponseType = surveyResponseType;
    }

    public String getSurveyCmid() {
        return surveyCmid;
    }

    public void setSurveyCmid(String surveyCmid) {
        this.surveyCmid = surveyCmid;
    }

    public String[] getCourseData() {
        return courseData;
    }

    public void setCourseData(String[] courseData) {
        this.courseData = courseData;
    }

    public String getEnrolledStartDate() {
        return enrolledStartDate;
    }

    public void setEnrolledStartDate(String enrolledStartDate) {
        this.enrolledStartDate = enrolledStartDate;
    }

    public String getEnrolledEndDate() {
        return enrolledEndDate;
    }

    public void setEnrolledEndDate(String enrolledEndDate) {
        this.enrolledEndDate = enrolledEndDate;
    }

    public String getForumId() {
        return forumId;
    }

    public void setForumId(String forumId) {
        this.forumId = forumId;
    }

    public String getForumCourseId() {
        return forumCourseId;
    }

    public void setForumCourseId(String forumCourseId) {
        this.forumCourseId = forumCourseId;
    }

    public String getForumName() {
        return forumName;
    }

    public void setForumName(String forumName) {
        this.forumName = forumName;
    }

    public String getForumType() {
        return forumType;
    }

    public void setForumType(String forumType) {
        this.forumType = forumType;
    }

    public String getForumTimemodify() {
        return forumTimemodify;
    }

    public void setForumTimemodify(String forumTimemodify) {
        this.forumTimemodify = forumTimemodify;
    }

    public String getForumCourseName() {
        return forumCourseName;
    }

    public void setForumCourseName(String forumCourseName) {
        this.forumCourseName = forumCourseName;
    }

    public String getForumDiscussionId() {
        return forumDiscussionId;
    }

    public void setForumDiscussionId(String forumDiscussionId) {
        this.forumDiscussionId = forumDiscussionId;
    }

    public String getForumDiscussionName() {
        return forumDiscussionName;
    }

    public void setForumDiscussionName(String forumDiscussionName) {
        this.forumDiscussionName = forumDiscussionName;
    }

    public String getForumUserName() {
        return forumUserName;
    }

    public void setForumUserName(String forumUserName) {
        this.forumUserName = forumUserName;
    }

    public String getForumMessage() {
        return forumMessage;
    }

    public void setForumMessage(String forumMessage) {
        this.forumMessage = forumMessage;
    }

    public String getForumDiscussionCourseName() {
        return forumDiscussionCourseName;
    }

    public void setForumDiscussionCourseName(String forumDiscussionCourseName) {
        this.forumDiscussionCourseName = forumDiscussionCourseName;
    }

    public String getForumServerPostId() {
        return forumServerPostId;
    }

    public void setForumServerPostId(String forumServerPostId) {
        this.forumServerPostId = forumServerPostId;
    }

    public String getForumParentId() {
        return forumParentId;
    }

    public void setForumParentId(String forumParentId) {
        this.forumParentId = forumParentId;
    }

    public String getForumSubject() {
        return forumSubject;
    }

    public void setForumSubject(String forumSubject) {
        this.forumSubject = forumSubject;
    }

    public String getForumPostCourseName() {
        return forumPostCourseName;
    }

    public void setForumPostCourseName(String forumPostCourseName) {
        this.forumPostCourseName = forumPostCourseName;
    }

    public String getMessageUserIdFrom() {
        return messageUserIdFrom;
    }

    public void setMessageUserIdFrom(String messageUserIdFrom) {
        this.messageUserIdFrom = messageUserIdFrom;
    }

    public String getMessageUserIdTo() {
        return messageUserIdTo;
    }

    public void setMessageUserIdTo(String messageUserIdTo) {
        this.messageUserIdTo = messageUserIdTo;
    }

    public String getSenderName() {
        return senderName;
    }

    public void setSenderName(String senderName) {
        this.senderName = senderName;
    }

    public String getSenderNameFiltered() {
        return senderNameFiltered;
    }

    public void setSenderNameFiltered(String senderNameFiltered) {
        this.senderNameFiltered = senderNameFiltered;
    }

    public String getParticipantId() {
        return participantId;
    }

    public void setParticipantId(String participantId) {
        this.participantId = participantId;
    }

    public String getParticipantFname() {
        return participantFname;
    }

    public void setParticipantFname(String participantFname) {
        this.participantFname = participantFname;
    }

    public String getParticipantLname() {
        return participantLname;
    }

    public void setParticipantLname(String participantLname) {
        this.participantLname = participantLname;
    }

    public String getParticipantRole() {
        return participantRole;
    }

    public void setParticipantRole(String participantRole) {
        this.participantRole = participantRole;
    }

    public String getCmid() {
        return cmid;
    }

    public void setCmid(String cmid) {
        this.cmid = cmid;
    }

    public String getLabel() {
        return label;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public Boolean getCmCourseAvail() {
        return cmCourseAvail;
    }

    public void setCmCourseAvail(Boolean cmCourseAvail) {
        this.cmCourseAvail = cmCourseAvail;
    }

    public Boolean getCmavail() {
        return cmavail;
    }

    public void setCmavail(Boolean cmavail) {
        this.cmavail = cmavail;
    }

    public String getFileName() {
        return fileName;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public String getCourseFormatMetaData() {
        return courseFormatMetaData;
    }

    public void setCourseFormatMetaData(String courseFormatMetaData) {
        this.courseFormatMetaData = courseFormatMetaData;
    }

    public String getRestrictedMsg() {
        return restrictedMsg;
    }

    public void setRestrictedMsg(String restrictedMsg) {
        this.restrictedMsg = restrictedMsg;
    }

    public String getTopicSummary() {
        return topicSummary;
    }

    public void setTopicSummary(String topicSummary) {
        this.topicSummary = topicSummary;
    }

    public String getActivityCount() {
        return activityCount;
    }

    public void setActivityCount(String activityCount) {
        this.activityCount = activityCount;
    }

    public String getSearchTypeName() {
        return searchTypeName;
    }

    public void setSearchTypeName(String searchTypeName) {
        this.searchTypeName = searchTypeName;
    }

    public String getSearchType() {
        return searchType;
    }

    public void setSearchType(String searchType) {
        this.searchType = searchType;
    }
}
