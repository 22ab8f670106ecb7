package com.talbevel.app.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class ParticipantListDTO implements Serializable {
    @SerializedName(value = "participantid", alternate = {"id"})
    private String participantId;
    @SerializedName(value = "courseId", alternate = {"courseid"})
    private String courseId;
    @SerializedName("firstname")
    private String firstName;
    @SerializedName("lastname")
    private String lastName;
    @SerializedName("usertype")
    private String userType;
    @SerializedName("email")
    private String email;
    @SerializedName("role")
    private String role;
    @SerializedName("fullmessage")
    private android.text.SpannableStringBuilder fullmessage;
    @SerializedName("msgtype")
    private String msgtype;
    @SerializedName("msgtimecreated")
    private String msgtimecreated;
    /** The last message exchanged with this participant (the list query's last_message). */
    @SerializedName("last_message")
    private String lastmessageping;
    @SerializedName("msgis_sync")
    private String msgis_sync;
    @SerializedName("msguseridfrom")
    private String msguseridfrom;
    @SerializedName("msgcount")
    private String msgCount;
    @SerializedName("isadminflag")
    private boolean isAdminFlag;
    @SerializedName(value = "photourl", alternate = {"photo_url"})
    private String photoURL;
    @SerializedName("organisation")
    private String organisation;
    @SerializedName("designation")
    private String designation;
    @SerializedName("enrollmentstatus")
    private String enrollmentStatus;
    @SerializedName("imagearr")
    private String imageArr;
    @SerializedName("phone1")
    private String phone1;
    @SerializedName("phone2")
    private String phone2;
    @SerializedName("facebookurl")
    private String facebookUrl;
    @SerializedName("twitterurl")
    private String twitterUrl;
    @SerializedName("linkedinurl")
    private String linkedinUrl;
    @SerializedName("userdetail")
    private String userDetail;
    @SerializedName("country")
    private String country;
    @SerializedName("address")
    private String address;
    @SerializedName("city")
    private String city;
    @SerializedName("homelattitude")
    private String homeLattitude;
    @SerializedName("homelongitude")
    private String homeLongitude;
    @SerializedName("kidsdetailstring")
    private String kidsDetailString;
    @SerializedName("interest")
    private String interest;
    @SerializedName("modname")
    private String modName;
    @SerializedName("unread_count")
    private String unreadCount;

    public String getParticipantId() {
        return participantId;
    }

    public void setParticipantId(String participantId) {
        this.participantId = participantId;
    }

    public String getCourseId() {
        return courseId;
    }

    public void setCourseId(String courseId) {
        this.courseId = courseId;
    }

    public String getFirstName() {
        return firstName;
    }

    public void setFirstName(String firstName) {
        this.firstName = firstName;
    }

    public String getLastName() {
        return lastName;
    }

    public void setLastName(String lastName) {
        this.lastName = lastName;
    }

    public String getUserType() {
        return userType;
    }

    public void setUserType(String userType) {
        this.userType = userType;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getRole() {
        return role;
    }

    public void setRole(String role) {
        this.role = role;
    }

    public android.text.SpannableStringBuilder getFullmessage() {
        return fullmessage;
    }

    public void setFullmessage(android.text.SpannableStringBuilder fullmessage) {
        this.fullmessage = fullmessage;
    }

    public String getMsgtype() {
        return msgtype;
    }

    public void setMsgtype(String msgtype) {
        this.msgtype = msgtype;
    }

    public String getMsgtimecreated() {
        return msgtimecreated;
    }

    public void setMsgtimecreated(String msgtimecreated) {
        this.msgtimecreated = msgtimecreated;
    }

    public String getMsgis_sync() {
        return msgis_sync;
    }

    public void setMsgis_sync(String msgis_sync) {
        this.msgis_sync = msgis_sync;
    }

    public String getMsguseridfrom() {
        return msguseridfrom;
    }

    public void setMsguseridfrom(String msguseridfrom) {
        this.msguseridfrom = msguseridfrom;
    }

    public String getMsgCount() {
        return msgCount;
    }

    public void setMsgCount(String msgCount) {
        this.msgCount = msgCount;
    }

    public boolean getIsAdminFlag() {
        return isAdminFlag;
    }

    public void setIsAdminFlag(boolean isAdminFlag) {
        this.isAdminFlag = isAdminFlag;
    }

    public String getPhotoURL() {
        return photoURL;
    }

    public void setPhotoURL(String photoURL) {
        this.photoURL = photoURL;
    }

    public String getOrganisation() {
        return organisation;
    }

    public void setOrganisation(String organisation) {
        this.organisation = organisation;
    }

    public String getDesignation() {
        return designation;
    }

    public void setDesignation(String designation) {
        this.designation = designation;
    }

    public String getEnrollmentStatus() {
        return enrollmentStatus;
    }

    public void setEnrollmentStatus(String enrollmentStatus) {
        this.enrollmentStatus = enrollmentStatus;
    }

    public String getImageArr() {
        return imageArr;
    }

    public void setImageArr(String imageArr) {
        this.imageArr = imageArr;
    }

    public String getPhone1() {
        return phone1;
    }

    public void setPhone1(String phone1) {
        this.phone1 = phone1;
    }

    public String getPhone2() {
        return phone2;
    }

    public void setPhone2(String phone2) {
        this.phone2 = phone2;
    }

    public String getFacebookUrl() {
        return facebookUrl;
    }

    public void setFacebookUrl(String facebookUrl) {
        this.facebookUrl = facebookUrl;
    }

    public String getTwitterUrl() {
        return twitterUrl;
    }

    public void setTwitterUrl(String twitterUrl) {
        this.twitterUrl = twitterUrl;
    }

    public String getLinkedinUrl() {
        return linkedinUrl;
    }

    public void setLinkedinUrl(String linkedinUrl) {
        this.linkedinUrl = linkedinUrl;
    }

    public String getUserDetail() {
        return userDetail;
    }

    public void setUserDetail(String userDetail) {
        this.userDetail = userDetail;
    }

    public String getCountry() {
        return country;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getHomeLattitude() {
        return homeLattitude;
    }

    public void setHomeLattitude(String homeLattitude) {
        this.homeLattitude = homeLattitude;
    }

    public String getHomeLongitude() {
        return homeLongitude;
    }

    public void setHomeLongitude(String homeLongitude) {
        this.homeLongitude = homeLongitude;
    }

    public String getKidsDetailString() {
        return kidsDetailString;
    }

    public void setKidsDetailString(String kidsDetailString) {
        this.kidsDetailString = kidsDetailString;
    }

    public String getInterest() {
        return interest;
    }

    public String getModName() {
        return modName;
    }

    public String getUnreadCount() {
        return unreadCount;
    }

    public String getLastmessageping() {
        return lastmessageping;
    }
}
