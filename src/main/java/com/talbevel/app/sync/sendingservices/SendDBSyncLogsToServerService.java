/*
 * Uploads the local database file, together with the login token, as a multipart request and then
 * checks the server's JSON reply. createRequestParams must run first, since it builds the
 * multipart entity and sets serviceURL. run works in two phases keyed on responseBody: while it is
 * null, run uploads and reports a network event, and once it holds a reply, a later run call hands
 * it to handleUploadResponse, which reports a worker event.
 */
package com.talbevel.app.sync.sendingservices;

import com.google.gson.Gson;
import com.talbevel.app.bean.BaseResponse;
import com.talbevel.app.sync.syncmanager.SyncBaseActivity;
import com.talbevel.app.sync.syncmanager.SyncEventManager;
import com.talbevel.app.util.ApplicationConstant;
import com.talbevel.app.util.ApplicationConstantBase;
import com.talbevel.app.util.ApplicationUtil;

import java.io.File;
import java.lang.reflect.Type;
import java.nio.charset.Charset;

import org.apache.http.entity.mime.HttpMultipartMode;
import org.apache.http.entity.mime.MultipartEntity;
import org.apache.http.entity.mime.content.FileBody;
import org.apache.http.entity.mime.content.StringBody;

public class SendDBSyncLogsToServerService extends SyncBaseActivity implements Runnable {
    
    public String responseBody = null;
    
    public SendDBSyncLogsToServerService() {
        entityClassName = "SendDBSyncLogsToServerService";
        serviceName = ApplicationConstantBase.SEND_SYNC_LOG;
        initializeLogger();
        setIsPrior(true);
    }
    
    @Override
    public final void createRequestParams() {
        
        try {
            MultipartEntity entity = new MultipartEntity(HttpMultipartMode.BROWSER_COMPATIBLE);
            StringBody tokenBody = new StringBody(lgnDTO.getToken(), Charset.forName("UTF-8"));
            // The upload body is the whole database file named by ApplicationConstant.DB_NAME in
            // the app folder, sent under the part name dbfile.
            File fileUpload = new File(ApplicationUtil.getTalbevelFolderPath(), ApplicationConstant.DB_NAME);
            FileBody bina = new FileBody(fileUpload);
            entity.addPart("dbfile", bina);
            entity.addPart("token", tokenBody);
            setMultipartRequestParameter(entity);
            serviceURL = ApplicationConstantBase.SERVICE_URL + "/local/talbevel_app/upload_exception.php";
        } catch (Exception e) {
            ApplicationUtil.loggerInfo(e);
        }
        
    }
    
    @Override
    public final Object getServiceResponse() {
        return null;
    }
    
    @Override
    public final void run() {
        
        try {
            // A stored reply means the upload already happened, so this call only interprets it
            // instead of uploading again.
            if (responseBody != null) {
                handleUploadResponse();
            } else {
                responseBody = getUploadONServer();
                
                // A null reply from getUploadONServer is the network-failure signal; responseBody
                // stays null, so a further run would upload again.
                if (responseBody == null) {
                    SyncEventManager.getInstance().fireEventNetworkFailed(this);
                } else {
                    networkSuccessMessage = serviceName + "==" + serviceURL;
                    SyncEventManager.getInstance().fireEventNetworkSucceed(this);
                }
            }
        } catch (Exception e) {            
            exceptionMessage = e;
            networkFailedMessage = serviceName + serviceURL;
            SyncEventManager.getInstance().fireEventNetworkFailed(this);
        }
        
    }
    
    public final void handleUploadResponse() {
        try {
            if (responseBody != null) {
                BaseResponse baseresponse = new Gson().fromJson(responseBody, (Type) BaseResponse.class);
                SyncEventManager instance = SyncEventManager.getInstance();
                // Only a status of exactly 1 counts as success; a reply that Gson parses to null
                // makes getStatus throw, which the catch below turns into a worker failure.
                if (baseresponse.getStatus() == 1)
                { instance.fireEventWorkerSucceed(this); }
                else
                { instance.fireEventWorkerFailed(this); }
                
            } else {
                SyncEventManager.getInstance().fireEventWorkerFailed(this);
            }
        } catch (Exception e) {            
            exceptionMessage = e;
            networkFailedMessage = serviceName + serviceURL;
            SyncEventManager.getInstance().fireEventWorkerFailed(this);
        }
        
    }
    
}
