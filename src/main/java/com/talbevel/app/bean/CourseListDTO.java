package com.talbevel.app.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

public class CourseListDTO implements Serializable {
    @SerializedName(value = "courseId", alternate = {"id"})
    private String courseId;
    @SerializedName("userid")
    private String userid;
    @SerializedName("completion")
    private String completion;
    @SerializedName("usercourseenrolstartdate")
    private String userCourseEnrolStartDate;
    @SerializedName("usercourseenrolenddate")
    private String userCourseEnrolEndDate;
    @SerializedName("courseteacherid")
    private String courseTeacherId;
    @SerializedName("teacher")
    private String teacher;
    @SerializedName("coursecategoryid")
    private int courseCategoryId;
    @SerializedName("maincoursetypecategoryid")
    private String mainCourseTypeCategoryId;
    @SerializedName("coursetype")
    private String courseType;
    /** Header text of a "Label" row in the course grid. */
    private String courseTypeName;
    @SerializedName("coursemaintype")
    private String courseMainType;
    @SerializedName("feetype")
    private String feetype;
    @SerializedName("is_enrolled")
    private String is_enrolled;
    @SerializedName("organization_id")
    private int organization_id;
    @SerializedName("organization_name")
    private String organization_name;
    @SerializedName("category_name")
    private String category_name;
    @SerializedName("ispaid")
    private String isPaid;
    @SerializedName("organization_logo_url")
    private String organization_logo_url;
    @SerializedName("representativestatus")
    private int representativeStatus;
    @SerializedName("enrollmenttype")
    private String enrollmentType;
    @SerializedName("webaccess")
    private String webAccess;
    @SerializedName("coursestartdate")
    private String courseStartDate;
    @SerializedName("enddate")
    private String enddate;
    @SerializedName("eventcategory")
    private String eventcategory;
    @SerializedName("eventcategoryname")
    private String eventcategoryname;
    @SerializedName("freecoursecount")
    private int freeCourseCount;
    @SerializedName("paidcoursecount")
    private int paidCourseCount;
    @SerializedName("issubscribed")
    private String isSubscribed;
    @SerializedName("coursefullname")
    private String courseFullName;
    /** The course's format ("topics", "package", "singleactivity"); courseFormat is the same value. */
    @SerializedName(value = "courseformattype", alternate = {"course_format"})
    private String courseFormatType;
    @SerializedName("hallname")
    private String hallName;
    @SerializedName("conferencename")
    private String conferenceName;
    @SerializedName("active")
    private boolean active;
    @SerializedName("courseshortname")
    private String courseShortName;
    @SerializedName("coursedata")
    private String[] courseData;
    @SerializedName("coursecurrency")
    private String courseCurrency;
    @SerializedName("coursefee")
    private String courseFee;
    @SerializedName("certificate_provided")
    private int certificate_provided;
    @SerializedName("coursecategoryname")
    private String courseCategoryName;
    @SerializedName("courseduration")
    private long courseDuration;
    @SerializedName("coursedurationtype")
    private String courseDurationType;
    @SerializedName("closestbean")
    private com.talbevel.app.bean.LiveClassesBean closestBean;
    @SerializedName("eventlist")
    private ArrayList<ArrayList<String>> eventList;
    @SerializedName("coursesummary")
    private String courseSummary;
    @SerializedName("program_name")
    private String program_name;
    @SerializedName("course_institution")
    private String course_institution;
    @SerializedName("liveclassesdata")
    private ArrayList<LiveClassesBean> liveClassesData;
    @SerializedName("closesttime")
    private Long closestTime;
    @SerializedName("courseprogress")
    private String courseProgress;
    @SerializedName("image_url")
    private String image_url;
    @SerializedName("userRole")
    private String userRole;
    @SerializedName("moderatorname")
    private String moderatorName;
    @SerializedName("moderatorid")
    private String moderatorId;
    @SerializedName("nooftopic")
    private String noOfTopic;
    @SerializedName("courseformatmetadata")
    private String courseFormatMetaData;
    @SerializedName("courseactivitytype")
    private String courseActivityType;
    @SerializedName("displaysection")
    private String displaySection;
    @SerializedName("course_label")
    private String courseLabel;
    @SerializedName("topicContentCount")
    private String topicContentCount;
    @SerializedName("completioncriteriarequirement")
    private String completionCriteriaRequirement;
    @SerializedName("courseofflineavailable")
    private int courseOfflineAvailable;
    @SerializedName("eventcourselistbeanarraylist")
    private ArrayList<com.talbevel.app.bean.EventCourseListBean> eventCourseListBeanArrayList;
    @SerializedName("coursevisible")
    private String coursevisible;
    @SerializedName("coursecommission")
    private String courseCommission;
    @SerializedName("sponsers")
    private String sponsers;

    public String getCourseId() {
        return courseId;
    }

    public void setCourseId(String courseId) {
        this.courseId = courseId;
    }

    public String getUserid() {
        return userid;
    }

    public void setUserid(String userid) {
        this.userid = userid;
    }

    public String getCompletion() {
        return completion;
    }

    public void setCompletion(String completion) {
        this.completion = completion;
    }

    public String getUserCourseEnrolStartDate() {
        return userCourseEnrolStartDate;
    }

    public void setUserCourseEnrolStartDate(String userCourseEnrolStartDate) {
        this.userCourseEnrolStartDate = userCourseEnrolStartDate;
    }

    public String getUserCourseEnrolEndDate() {
        return userCourseEnrolEndDate;
    }

    public void setUserCourseEnrolEndDate(String userCourseEnrolEndDate) {
        this.userCourseEnrolEndDate = userCourseEnrolEndDate;
    }

    public String getCourseTeacherId() {
        return courseTeacherId;
    }

    public void setCourseTeacherId(String courseTeacherId) {
        this.courseTeacherId = courseTeacherId;
    }

    public String getTeacher() {
        return teacher;
    }

    public void setTeacher(String teacher) {
        this.teacher = teacher;
    }

    public int getCourseCategoryId() {
        return courseCategoryId;
    }

    public void setCourseCategoryId(int courseCategoryId) {
        this.courseCategoryId = courseCategoryId;
    }

    public String getMainCourseTypeCategoryId() {
        return mainCourseTypeCategoryId;
    }

    public void setMainCourseTypeCategoryId(String mainCourseTypeCategoryId) {
        this.mainCourseTypeCategoryId = mainCourseTypeCategoryId;
    }

    public String getCourseType() {
        return courseType;
    }

    public void setCourseType(String courseType) {
        this.courseType = courseType;
    }

    public String getCourseTypeName() {
        return courseTypeName;
    }

    public void setCourseTypeName(String courseTypeName) {
        this.courseTypeName = courseTypeName;
    }

    public String getCourseMainType() {
        return courseMainType;
    }

    public void setCourseMainType(String courseMainType) {
        this.courseMainType = courseMainType;
    }

    public String getFeetype() {
        return feetype;
    }

    public void setFeetype(String feetype) {
        this.feetype = feetype;
    }

    public String getIs_enrolled() {
        return is_enrolled;
    }

    public void setIs_enrolled(String is_enrolled) {
        this.is_enrolled = is_enrolled;
    }

    public int getOrganization_id() {
        return organization_id;
    }

    public void setOrganization_id(int organization_id) {
        this.organization_id = organization_id;
    }

    public String getOrganization_name() {
        return organization_name;
    }

    public void setOrganization_name(String organization_name) {
        this.organization_name = organization_name;
    }

    public String getCategory_name() {
        return category_name;
    }

    public void setCategory_name(String category_name) {
        this.category_name = category_name;
    }

    public String getIsPaid() {
        return isPaid;
    }

    public void setIsPaid(String isPaid) {
        this.isPaid = isPaid;
    }

    public String getOrganization_logo_url() {
        return organization_logo_url;
    }

    public void setOrganization_logo_url(String organization_logo_url) {
        this.organization_logo_url = organization_logo_url;
    }

    public int getRepresentativeStatus() {
        return representativeStatus;
    }

    public void setRepresentativeStatus(int representativeStatus) {
        this.representativeStatus = representativeStatus;
    }

    public String getEnrollmentType() {
        return enrollmentType;
    }

    public void setEnrollmentType(String enrollmentType) {
        this.enrollmentType = enrollmentType;
    }

    public String getWebAccess() {
        return webAccess;
    }

    public void setWebAccess(String webAccess) {
        this.webAccess = webAccess;
    }

    public String getCourseStartDate() {
        return courseStartDate;
    }

    public void setCourseStartDate(String courseStartDate) {
        this.courseStartDate = courseStartDate;
    }

    public String getEnddate() {
        return enddate;
    }

    public String getEventcategory() {
        return eventcategory;
    }

    public String getEventcategoryname() {
        return eventcategoryname;
    }

    public void setEventcategoryname(String eventcategoryname) {
        this.eventcategoryname = eventcategoryname;
    }

    public int getFreeCourseCount() {
        return freeCourseCount;
    }

    public void setFreeCourseCount(int freeCourseCount) {
        this.freeCourseCount = freeCourseCount;
    }

    public int getPaidCourseCount() {
        return paidCourseCount;
    }

    public void setPaidCourseCount(int paidCourseCount) {
        this.paidCourseCount = paidCourseCount;
    }

    public String getIsSubscribed() {
        return isSubscribed;
    }

    public void setIsSubscribed(String isSubscribed) {
        this.isSubscribed = isSubscribed;
    }

    public String getCourseFullName() {
        return courseFullName;
    }

    public void setCourseFullName(String courseFullName) {
        this.courseFullName = courseFullName;
    }

    public String getCourseFormatType() {
        return courseFormatType;
    }

    public void setCourseFormatType(String courseFormatType) {
        this.courseFormatType = courseFormatType;
    }

    public String getHallName() {
        return hallName;
    }

    public void setHallName(String hallName) {
        this.hallName = hallName;
    }

    public String getConferenceName() {
        return conferenceName;
    }

    public void setConferenceName(String conferenceName) {
        this.conferenceName = conferenceName;
    }

    public boolean getActive() {
        return active;
    }

    public void setActive(boolean active) {
        this.active = active;
    }

    public String getCourseShortName() {
        return courseShortName;
    }

    public void setCourseShortName(String courseShortName) {
        this.courseShortName = courseShortName;
    }

    public String[] getCourseData() {
        return courseData;
    }

    public void setCourseData(String[] courseData) {
        this.courseData = courseData;
    }

    public String getCourseCurrency() {
        return courseCurrency;
    }

    public void setCourseCurrency(String courseCurrency) {
        this.courseCurrency = courseCurrency;
    }

    public String getCourseFee() {
        return courseFee;
    }

    public void setCourseFee(String courseFee) {
        this.courseFee = courseFee;
    }

    public int getCertificate_provided() {
        return certificate_provided;
    }

    public void setCertificate_provided(int certificate_provided) {
        this.certificate_provided = certificate_provided;
    }

    public String getCourseCategoryName() {
        return courseCategoryName;
    }

    public void setCourseCategoryName(String courseCategoryName) {
        this.courseCategoryName = courseCategoryName;
    }

    public long getCourseDuration() {
        return courseDuration;
    }

    public void setCourseDuration(long courseDuration) {
        this.courseDuration = courseDuration;
    }

    public String getCourseDurationType() {
        return courseDurationType;
    }

    public void setCourseDurationType(String courseDurationType) {
        this.courseDurationType = courseDurationType;
    }

    public com.talbevel.app.bean.LiveClassesBean getClosestBean() {
        return closestBean;
    }

    public void setClosestBean(com.talbevel.app.bean.LiveClassesBean closestBean) {
        this.closestBean = closestBean;
    }

    public ArrayList<ArrayList<String>> getEventList() {
        return eventList;
    }

    public void setEventList(ArrayList<ArrayList<String>> eventList) {
        this.eventList = eventList;
    }

    public String getCourseSummary() {
        return courseSummary;
    }

    public void setCourseSummary(String courseSummary) {
        this.courseSummary = courseSummary;
    }

    public String getProgram_name() {
        return program_name;
    }

    public void setProgram_name(String program_name) {
        this.program_name = program_name;
    }

    public String getCourse_institution() {
        return course_institution;
    }

    public void setCourse_institution(String course_institution) {
        this.course_institution = course_institution;
    }

    public ArrayList<LiveClassesBean> getLiveClassesData() {
        return liveClassesData;
    }

    public void setLiveClassesData(ArrayList<LiveClassesBean> liveClassesData) {
        this.liveClassesData = liveClassesData;
    }

    public Long getClosestTime() {
        return closestTime;
    }

    public void setClosestTime(Long closestTime) {
        this.closestTime = closestTime;
    }

    public String getCourseProgress() {
        return courseProgress;
    }

    public void setCourseProgress(String courseProgress) {
        this.courseProgress = courseProgress;
    }

    public String getImage_url() {
        return image_url;
    }

    public void setImage_url(String image_url) {
        this.image_url = image_url;
    }

    public String getUserRole() {
        return userRole;
    }

    public void setUserRole(String userRole) {
        this.userRole = userRole;
    }

    public String getModeratorName() {
        return moderatorName;
    }

    public void setModeratorName(String moderatorName) {
        this.moderatorName = moderatorName;
    }

    public String getModeratorId() {
        return moderatorId;
    }

    public void setModeratorId(String moderatorId) {
        this.moderatorId = moderatorId;
    }

    public String getNoOfTopic() {
        return noOfTopic;
    }

    public void setNoOfTopic(String noOfTopic) {
        this.noOfTopic = noOfTopic;
    }

    public String getCourseFormat() {
        return courseFormatType;
    }

    public void setCourseFormat(String courseFormat) {
        this.courseFormatType = courseFormat;
    }

    public String getCourseFormatMetaData() {
        return courseFormatMetaData;
    }

    public void setCourseFormatMetaData(String courseFormatMetaData) {
        this.courseFormatMetaData = courseFormatMetaData;
    }

    public String getCourseActivityType() {
        return courseActivityType;
    }

    public void setCourseActivityType(String courseActivityType) {
        this.courseActivityType = courseActivityType;
    }

    public String getDisplaySection() {
        return displaySection;
    }

    public void setDisplaySection(String displaySection) {
        this.displaySection = displaySection;
    }

    public String getCourseLabel() {
        return courseLabel;
    }

    public void setCourseLabel(String courseLabel) {
        this.courseLabel = courseLabel;
    }

    public String getTopicContentCount() {
        return topicContentCount;
    }

    public void setTopicContentCount(String topicContentCount) {
        this.topicContentCount = topicContentCount;
    }

    public String getCompletionCriteriaRequirement() {
        return completionCriteriaRequirement;
    }

    public void setCompletionCriteriaRequirement(String completionCriteriaRequirement) {
        this.completionCriteriaRequirement = completionCriteriaRequirement;
    }

    public int getCourseOfflineAvailable() {
        return courseOfflineAvailable;
    }

    public void setCourseOfflineAvailable(int courseOfflineAvailable) {
        this.courseOfflineAvailable = courseOfflineAvailable;
    }

    public ArrayList<com.talbevel.app.bean.EventCourseListBean> getEventCourseListBeanArrayList() {
        return eventCourseListBeanArrayList;
    }

    public void setEventCourseListBeanArrayList(ArrayList<com.talbevel.app.bean.EventCourseListBean> eventCourseListBeanArrayList) {
        this.eventCourseListBeanArrayList = eventCourseListBeanArrayList;
    }

    public String getCoursevisible() {
        return coursevisible;
    }

    public void setCoursevisible(String coursevisible) {
        this.coursevisible = coursevisible;
    }

    public String getCourseCommission() {
        return courseCommission;
    }

    public void setCourseCommission(String courseCommission) {
        this.courseCommission = courseCommission;
    }

    public String getSponsers() {
        return sponsers;
    }

    public void setSponsers(String sponsers) {
        this.sponsers = sponsers;
    }
}
