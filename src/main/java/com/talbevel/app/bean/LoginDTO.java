package com.talbevel.app.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class LoginDTO implements Serializable {
    @SerializedName("deviceid")
    private String deviceId;
    @SerializedName("status")
    private String status;
    @SerializedName("password")
    private String password;
    @SerializedName("uname")
    private String uname;
    @SerializedName("token")
    private String token;
    @SerializedName("userid")
    private String userid;
    @SerializedName("fname")
    private String fname;
    @SerializedName("lname")
    private String lname;
    @SerializedName("agree")
    private int agree;
    @SerializedName("email")
    private String email;
    @SerializedName("phone1")
    private String phone1;
    @SerializedName("phone2")
    private String phone2;
    @SerializedName("city")
    private String city;
    @SerializedName("country")
    private String country;
    @SerializedName("imageurl")
    private String imageURL;
    @SerializedName("analytic")
    private String analytic;
    @SerializedName("gcmtoken")
    private String gcmToken;
    @SerializedName("currency")
    private String currency;
    @SerializedName("forcepassword")
    private String forcePassword;
    @SerializedName("role")
    private String role;
    @SerializedName("devicesafeflag")
    private String deviceSafeFlag;
    @SerializedName("securitymobileno")
    private String securityMobileNo;
    @SerializedName("securitypasswd")
    private String securityPasswd;
    @SerializedName("deviceid2")
    private String deviceid2;
    @SerializedName("apkavailableversion")
    private String apkAvailableVersion;
    @SerializedName("enrolledcourses")
    private String enrolledCourses;
    @SerializedName("companydetails")
    private String companyDetails;
    @SerializedName("activeplugins")
    private String activePlugins;
    @SerializedName("organizationrole")
    private String organizationRole;
    @SerializedName("organizationid")
    private String organizationId;
    @SerializedName("serviceresponsemsg")
    private String serviceResponseMsg;
    @SerializedName("message")
    private String message;
    @SerializedName("kidcode")
    private String kidcode;
    @SerializedName("devicepreaparedstatus")
    private String devicePreaparedStatus;
    @SerializedName("localdevicetoken")
    private String localDeviceToken;
    @SerializedName("timeStamp")
    private long timeStamp;
    @SerializedName("userupdated")
    private boolean userUpdated;
    @SerializedName("apkurl")
    private String apkURL;
    @SerializedName("universityname")
    private String universityName;
    @SerializedName("usercentralservermatch")
    private String userCentralServerMatch;
    @SerializedName("packagefilter")
    private String packageFilter;
    @SerializedName("otpenable")
    private int otpEnable;
    @SerializedName("usersubsciptionenddate")
    private String userSubsciptionEndDate;
    @SerializedName("membertokens")
    private java.util.ArrayList<String> memberTokens;
    @SerializedName("licensestatus")
    private String licenseStatus;
    @SerializedName("id")
    private String id;
    @SerializedName("profileupdateapproval")
    private int profileupdateapproval;
    @SerializedName("pagenoblock")
    private String pageNoBlock;
    @SerializedName("checksumdetails")
    private String checksumDetails;
    @SerializedName("localDevicetoken")
    private String localDevicetoken;
    @SerializedName("memberlist")
    private java.util.ArrayList<com.talbevel.app.bean.MemberAssociatedDTO> memberList;
    @SerializedName("enrollmentnumber")
    private String enrollmentNumber;
    @SerializedName("available_build_name")
    private String available_build_name;
    @SerializedName("liveclassconfig")
    private String liveClassConfig;
    @SerializedName("studentattendancetime")
    private String studentAttendanceTime;
    @SerializedName("organizationurl")
    private String organizationUrl;
    @SerializedName("currentbalance")
    private String currentBalance;
    @SerializedName("groups")
    private String groups;
    @SerializedName("timezone")
    private String timeZone;
    @SerializedName("centralserverlogintype")
    private String centralServerLoginType;

    public String getDeviceId() {
        return deviceId;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public String getUname() {
        return uname;
    }

    public void setUname(String uname) {
        this.uname = uname;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getUserid() {
        return userid;
    }

    public void setUserid(String userid) {
        this.userid = userid;
    }

    public String getFname() {
        return fname;
    }

    public void setFname(String fname) {
        this.fname = fname;
    }

    public String getLname() {
        return lname;
    }

    public void setLname(String lname) {
        this.lname = lname;
    }

    public int getAgree() {
        return agree;
    }

    public void setAgree(int agree) {
        this.agree = agree;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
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

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getCountry() {
        return country;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    public String getImageURL() {
        return imageURL;
    }

    public void setImageURL(String imageURL) {
        this.imageURL = imageURL;
    }

    public String getAnalytic() {
        return analytic;
    }

    public void setAnalytic(String analytic) {
        this.analytic = analytic;
    }

    public String getGcmToken() {
        return gcmToken;
    }

    public void setGcmToken(String gcmToken) {
        this.gcmToken = gcmToken;
    }

    public String getCurrency() {
        return currency;
    }

    public void setCurrency(String currency) {
        this.currency = currency;
    }

    public String getForcePassword() {
        return forcePassword;
    }

    public void setForcePassword(String forcePassword) {
        this.forcePassword = forcePassword;
    }

    public String getRole() {
        return role;
    }

    public void setRole(String role) {
        this.role = role;
    }

    public String getDeviceSafeFlag() {
        return deviceSafeFlag;
    }

    public void setDeviceSafeFlag(String deviceSafeFlag) {
        this.deviceSafeFlag = deviceSafeFlag;
    }

    public String getSecurityMobileNo() {
        return securityMobileNo;
    }

    public void setSecurityMobileNo(String securityMobileNo) {
        this.securityMobileNo = securityMobileNo;
    }

    public String getSecurityPasswd() {
        return securityPasswd;
    }

    public void setSecurityPasswd(String securityPasswd) {
        this.securityPasswd = securityPasswd;
    }

    public String getDeviceid2() {
        return deviceid2;
    }

    public void setDeviceid2(String deviceid2) {
        this.deviceid2 = deviceid2;
    }

    public String getApkAvailableVersion() {
        return apkAvailableVersion;
    }

    public void setApkAvailableVersion(String apkAvailableVersion) {
        this.apkAvailableVersion = apkAvailableVersion;
    }

    public String getEnrolledCourses() {
        return enrolledCourses;
    }

    public void setEnrolledCourses(String enrolledCourses) {
        this.enrolledCourses = enrolledCourses;
    }

    public String getCompanyDetails() {
        return companyDetails;
    }

    public void setCompanyDetails(String companyDetails) {
        this.companyDetails = companyDetails;
    }

    public String getActivePlugins() {
        return activePlugins;
    }

    public void setActivePlugins(String activePlugins) {
        this.activePlugins = activePlugins;
    }

    public String getOrganizationRole() {
        return organizationRole;
    }

    public void setOrganizationRole(String organizationRole) {
        this.organizationRole = organizationRole;
    }

    public String getOrganizationId() {
        return organizationId;
    }

    public String getServiceResponseMsg() {
        return serviceResponseMsg;
    }

    public void setServiceResponseMsg(String serviceResponseMsg) {
        this.serviceResponseMsg = serviceResponseMsg;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getKidcode() {
        return kidcode;
    }

    public void setKidcode(String kidcode) {
        this.kidcode = kidcode;
    }

    public String getDevicePreaparedStatus() {
        return devicePreaparedStatus;
    }

    public void setDevicePreaparedStatus(String devicePreaparedStatus) {
        this.devicePreaparedStatus = devicePreaparedStatus;
    }

    public String getLocalDeviceToken() {
        return localDeviceToken;
    }

    public void setLocalDeviceToken(String localDeviceToken) {
        this.localDeviceToken = localDeviceToken;
    }

    public long getTimeStamp() {
        return timeStamp;
    }

    public void setTimeStamp(long timeStamp) {
        this.timeStamp = timeStamp;
    }

    public boolean isUserUpdated() {
        return userUpdated;
    }

    public void setUserUpdated(boolean userUpdated) {
        this.userUpdated = userUpdated;
    }

    public String getApkURL() {
        return apkURL;
    }

    public void setApkURL(String apkURL) {
        this.apkURL = apkURL;
    }

    public String getUniversityName() {
        return universityName;
    }

    public void setUniversityName(String universityName) {
        this.universityName = universityName;
    }

    public String getUserCentralServerMatch() {
        return userCentralServerMatch;
    }

    public void setUserCentralServerMatch(String userCentralServerMatch) {
        this.userCentralServerMatch = userCentralServerMatch;
    }

    public String getPackageFilter() {
        return packageFilter;
    }

    public void setPackageFilter(String packageFilter) {
        this.packageFilter = packageFilter;
    }

    public int getOtpEnable() {
        return otpEnable;
    }

    public void setOtpEnable(int otpEnable) {
        this.otpEnable = otpEnable;
    }

    public String getUserSubsciptionEndDate() {
        return userSubsciptionEndDate;
    }

    public void setUserSubsciptionEndDate(String userSubsciptionEndDate) {
        this.userSubsciptionEndDate = userSubsciptionEndDate;
    }

    public java.util.ArrayList<String> getMemberTokens() {
        return memberTokens;
    }

    public void setMemberTokens(java.util.ArrayList<String> memberTokens) {
        this.memberTokens = memberTokens;
    }

    public String getLicenseStatus() {
        return licenseStatus;
    }

    public void setLicenseStatus(String licenseStatus) {
        this.licenseStatus = licenseStatus;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public int getProfileupdateapproval() {
        return profileupdateapproval;
    }

    public void setProfileupdateapproval(int profileupdateapproval) {
        this.profileupdateapproval = profileupdateapproval;
    }

    public String getPageNoBlock() {
        return pageNoBlock;
    }

    public String getChecksumDetails() {
        return checksumDetails;
    }

    public String getLocalDevicetoken() {
        return localDevicetoken;
    }

    public java.util.ArrayList<com.talbevel.app.bean.MemberAssociatedDTO> getMemberList() {
        return memberList;
    }

    public void setMemberList(java.util.ArrayList<com.talbevel.app.bean.MemberAssociatedDTO> memberList) {
        this.memberList = memberList;
    }

    public String getEnrollmentNumber() {
        return enrollmentNumber;
    }

    public String getAvailable_build_name() {
        return available_build_name;
    }

    public String getLiveClassConfig() {
        return liveClassConfig;
    }

    public String getStudentAttendanceTime() {
        return studentAttendanceTime;
    }

    public void setStudentAttendanceTime(String studentAttendanceTime) {
        this.studentAttendanceTime = studentAttendanceTime;
    }

    public String getOrganizationUrl() {
        return organizationUrl;
    }

    public String getCurrentBalance() {
        return currentBalance;
    }

    public String getGroups() {
        return groups;
    }

    public void setGroups(String groups) {
        this.groups = groups;
    }

    public String getTimeZone() {
        return timeZone;
    }

    /** The device token under the name the survey list sends it by: the one value that login sets. */
    public String getLocaldevicetoken() {
        return localDeviceToken;
    }

    public String getCentralServerLoginType() {
        return centralServerLoginType;
    }

    public void setCentralServerLoginType(String centralServerLoginType) {
        this.centralServerLoginType = centralServerLoginType;
    }
}
