/*
 * Downloads the user's certificate list in a single request and upserts each certificate into the
 * user_certificate table inside one database transaction. createRequestParams signs the request
 * with a token derived from the current Unix time and the login token, and builds both the
 * parameter map and the service URL. run fetches the response, passes it to saveCertificates, and
 * then fires either a worker-succeeded or a network-failed event.
 */
package com.talbevel.app.sync.syncmanager;

import app.ui.list.StringHelper;

import android.content.Context;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteStatement;

import bg.devlabs.fullscreenvideoview.AppHelpers;

import com.talbevel.app.bean.CertificateListArrayDTOSerialized;
import com.talbevel.app.bean.CertificateListDTOSeriliazed;
import com.talbevel.app.bean.HTTPResponseDTO;
import com.talbevel.app.bean.LoginDTO;
import com.talbevel.app.database.DBAdapter;
import com.talbevel.app.error.TalbevelAppException;
import com.talbevel.app.util.ApplicationConstantBase;
import com.talbevel.app.util.ApplicationUtil;

import java.util.ArrayList;
import java.util.HashMap;

import org.apache.log4j.Logger;

import util.HashUtil;

import app.parser.ResponseParser;

public class CertificateListDetailService extends PageModuleBaseActivity implements Runnable {

    public HTTPResponseDTO response = null;
    /**
     * Reset to "0" whenever createRequestParams finds it null.
     */
    public String lastTimestamp="0";

    public CertificateListDetailService() {
        entityClassName = "CertificateListDetailService";
        this.serviceName = ApplicationConstantBase.MAPLE_CERTIFICATE_LIST_DETAIL;
        initializeLogger();
        isUIThread = true;
    }


    @Override
    public void createRequestParams() {

        if(lastTimestamp==null){
            lastTimestamp = "0";
        }

        // The same timestamp feeds both the device-token hash and the ws_device_timestamp
        // parameter, so the two values stay consistent within one request.
        String timestamp=String.valueOf(ApplicationUtil.getCurrentUnixTime());
        StringBuilder tokenPre = HashUtil.newBuilder(timestamp);
        // The string to hash is the timestamp, then the login token, then a fixed literal.
        // ApplicationUtil.convertPassMd5 hashes it before it is sent.
        String wsDeviceToken = tokenPre.append(lgnDTO.getToken()).append("DEVICE_TOKEN_SALT").toString();
        String encoded_wsDeviceToken=ApplicationUtil.convertPassMd5(wsDeviceToken);

        HashMap<String, String> inputParameters = new HashMap<>();

        inputParameters.put("wstoken",lgnDTO.getToken());
        inputParameters.put("wsfunction", ApplicationConstantBase.MAPLE_CERTIFICATE_LIST_DETAIL);
        inputParameters.put("userid", lgnDTO.getUserid());
        inputParameters.put("ws_device_token", encoded_wsDeviceToken);


        // The map and the builder receive ws_device_timestamp along with a timestamp of "0". The
        // builder then starts with the service URL base.
        StringBuilder urlBuilder = AppHelpers.putTwoAndNewBuilder("ws_device_timestamp", timestamp, "timestamp", "0", inputParameters).append(ApplicationConstantBase.SERVICE_URL);
        StringBuilder longStringWithBlankSpaces = urlBuilder.append("/local/talbevel_app/service.php?wsfunction=").append(ApplicationConstantBase.MAPLE_CERTIFICATE_LIST_DETAIL).append("&wstoken=")
                .append(lgnDTO.getToken())
                .append("&userid=")
                .append(lgnDTO.getUserid())
                .append("&ws_device_token=")
                .append(encoded_wsDeviceToken)
                .append("&ws_device_timestamp=");

        // The current timestamp is appended after ws_device_timestamp=, followed by a fixed
        // timestamp=0 parameter.
        String longString= StringHelper.appendStrings(longStringWithBlankSpaces,timestamp,"&timestamp=0");

        serviceURL =HashUtil.concat(" ", longString);
        // run only sends a request when these input parameters are non-null and not equal to the
        // empty string.
        setInputParameters(inputParameters);
    }



    /**
     * Precondition: response is non-null; run calls this only after checking. A status of 0 throws
     * TalbevelAppException carrying the server's error text before anything is written.
     */
    public void saveCertificates() throws TalbevelAppException {

        ResponseParser responseParser = ResponseParser.getInstance();
        // Reads response.getServiceResponse() directly, so a null response throws a
        // NullPointerException at this point.
        responseParser.logger.info(HashUtil.concat("parse certificate service response -->. ", response.getServiceResponse()));
        CertificateListArrayDTOSerialized certificateListArrayDTOSerialized =
                (CertificateListArrayDTOSerialized) ResponseParser.parseResponse
                        (response, CertificateListArrayDTOSerialized.class);
        // A status of 0 stops the method before the transaction begins, so no rows are written.
        if (certificateListArrayDTOSerialized
                .getStatus() == 0) {
            throw new TalbevelAppException(certificateListArrayDTOSerialized
                    .getError().toString());
        }
        if(certificateListArrayDTOSerialized.getData().isEmpty()) {
            CertificateListArrayDTOSerialized emptyCertificateList = new CertificateListArrayDTOSerialized();
            emptyCertificateList.setTotalrecord(0);
            emptyCertificateList.setStatus(0);
        }

        DBAdapter dbAdapter = DBAdapter.getInstance(this.context);
        Context context = this.context;
        SQLiteStatement insertStatement = null;
        SQLiteStatement updateStatement = null;
        try {
            if (dbAdapter.logger == null) {
                dbAdapter.logger = Logger.getLogger(ApplicationUtil.class);
            }
            // The list is raw, and each element is cast to CertificateListDTOSeriliazed inside the
            // loop. An element of another type throws and rolls back every row in the batch.
            ArrayList certificates = certificateListArrayDTOSerialized.getData();
            // Both statements are compiled once and reused for each certificate. clearBindings
            // after every execute keeps one row's values from carrying over to the next.
            DBAdapter.database.beginTransactionNonExclusive();
            insertStatement = DBAdapter.database.compileStatement("INSERT INTO user_certificate ( certificate_id, course_id, cmid, course_full_name, course_short_name, activity_name, activity_type, certificate_code, certificate_issued_date, score,certificate_url,user_id) VALUES ( ?, ?, ?, ?, ?, ?, ?, ?, ?, ?,?,?)");
            updateStatement = DBAdapter.database.compileStatement("UPDATE user_certificate SET course_id=?, course_full_name=?, course_short_name=?, activity_name=?, activity_type=?, certificate_code=?, certificate_issued_date=?, score=?, certificate_url=?,user_id=? where certificate_id=? ");
            for (int i = 0; i < certificates.size(); i++) {
                CertificateListDTOSeriliazed certificate = (CertificateListDTOSeriliazed) certificates.get(i);
                // update the certificate when it is already stored, insert it otherwise
                ArrayList<ArrayList<String>> storedCertificate = ApplicationUtil.getInstance()
                        .uploadListFromDB("user_certificate", new String[]{"certificate_id"},
                                "certificate_id=" + DatabaseUtils.sqlEscapeString("" + certificate.getId()), context);
                if (storedCertificate != null && !storedCertificate.isEmpty()) {
                    // Values are bound as strings through "" + value, so a null getter result is
                    // stored as the text "null" and numbers are stored as their decimal text.
                    updateStatement.bindString(1, "" + certificate.getCourseId());
                    updateStatement.bindString(2, "" + certificate.getCourseFullName());
                    updateStatement.bindString(3, "" + certificate.getCourseShortName());
                    updateStatement.bindString(4, "" + certificate.getActivityName());
                    updateStatement.bindString(5, "" + certificate.getActivityType());
                    updateStatement.bindString(6, "" + certificate.getCertificateCode());
                    updateStatement.bindString(7, "" + certificate.getCertificateIssuedDate());
                    updateStatement.bindString(8, "" + certificate.getScore());
                    updateStatement.bindString(9, "" + certificate.getCertificateUrl());
                    // The owner is taken from ApplicationUtil.userId, not from lgnDTO, which is
                    // the source used for the request's userid parameter.
                    updateStatement.bindString(10, "" + ApplicationUtil.userId);
                    updateStatement.bindString(11, "" + certificate.getId());
                    updateStatement.execute();
                    updateStatement.clearBindings();
                } else {
                    insertStatement.bindString(1, "" + certificate.getId());
                    insertStatement.bindString(1, "" + certificate.getId());
                    insertStatement.bindString(2, "" + certificate.getCourseId());
                    insertStatement.bindString(3, "" + certificate.getCmid());
                    insertStatement.bindString(4, "" + certificate.getCourseFullName());
                    insertStatement.bindString(5, "" + certificate.getCourseShortName());
                    insertStatement.bindString(6, "" + certificate.getActivityName());
                    insertStatement.bindString(7, "" + certificate.getActivityType());
                    insertStatement.bindString(8, "" + certificate.getCertificateCode());
                    insertStatement.bindString(9, "" + certificate.getCertificateIssuedDate());
                    insertStatement.bindString(10, "" + certificate.getScore());
                    insertStatement.bindString(11, "" + certificate.getCertificateUrl());
                    insertStatement.bindString(12, "" + ApplicationUtil.userId);
                    insertStatement.execute();
                    insertStatement.clearBindings();
                }
            }
            // This point is reached only after every certificate has been written. Any exception
            // skips it, and endTransaction in the finally block then rolls back the whole batch.
            DBAdapter.database.setTransactionSuccessful();
        } finally {
            if (insertStatement != null) {
                insertStatement.close();
            }
            if (updateStatement != null) {
                updateStatement.close();
            }
            // Statements are closed before endTransaction runs, and endTransaction runs even when
            // statement compilation fails.
            DBAdapter.database.endTransaction();
        }
    }


    @Override
    public LoginDTO getServiceAuthParams() {
        return lgnDTO;
    }


    @Override
    public String getServiceName() {
        return serviceName;
    }

    @Override
    public void run() {
        // success starts as true, so when there are no input parameters, no request is made and
        // worker succeeded still fires.
        boolean success = true;
        if (this.getInputParameters() != null
                &&
                !this.getInputParameters().equals("")) {
            try {
                response = getResponseFromServer();
                if (response != null) {
                    // Any exception from saveCertificates, including the TalbevelAppException
                    // raised for status 0, lands in the catch block and fires network failed.
                    saveCertificates();
                    networkSuccessMessage = ApplicationConstantBase.MAPLE_CERTIFICATE_LIST_DETAIL + serviceURL;
                } else {
                    success = false;
                    networkFailedMessage = ApplicationConstantBase.MAPLE_CERTIFICATE_LIST_DETAIL + serviceURL;
                }
            } catch (Exception e) {
                this.exceptionMessage = e;
                success = false;
                networkFailedMessage = ApplicationConstantBase.MAPLE_CERTIFICATE_LIST_DETAIL + serviceURL;
            }
        }

        SyncEventManager eventManager = SyncEventManager.getInstance();
        if (success) {
            logger.info("certificate service starts process command called");
            eventManager.fireEventWorkerSucceed(this);
        } else {
            logger.info("certificate service process command failed called");
            // A null response and an exception both end here, and each has already set the failure
            // message containing the service URL.
            eventManager.fireEventNetworkFailed(this);
        }
    }



    @Override
    public void setEntityID(String entityId) {
        this.entityId = entityId;
    }



}
