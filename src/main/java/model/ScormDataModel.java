package model;

/**
 * One save of a SCORM package's runtime data, stored in scorm_submission until it is sent.
 * attemptFlag is 0 for a new attempt and 1 for data of an attempt already begun.
 */
public class ScormDataModel {

    public String userId;
    public String scormId;
    public String scormCmId;
    public int attemptFlag;
    public String scormDataString;
    public String timestamp;
    public String status;
}
