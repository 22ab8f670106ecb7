/*
 * Uploads a sync log file as a multipart form and deletes it once the server confirms receipt.
 * createRequestParams puts the file and the user id from the database into a multipart entity and
 * sets the upload URL. run first uploads and stores the raw reply in uploadResponse, firing a
 * network event. The next call sees that reply, and handleLogUploadResult parses its JSON status.
 * On "1" it deletes the local file and fires worker success.
 */
package com.talbevel.app.sync.sendingservices;

import com.talbevel.app.bean.EntityIdArrDTO;
import com.talbevel.app.entities.UserEntity;
import com.talbevel.app.sync.syncmanager.SyncBaseActivity;
import com.talbevel.app.sync.syncmanager.SyncEventManager;
import com.talbevel.app.util.ApplicationConstantBase;
import com.talbevel.app.util.ApplicationUtil;

import java.io.File;
import java.nio.charset.Charset;

import org.apache.http.entity.mime.HttpMultipartMode;
import org.apache.http.entity.mime.MultipartEntity;
import org.apache.http.entity.mime.content.FileBody;
import org.apache.http.entity.mime.content.StringBody;
import org.json.JSONObject;

public class UploadSyncLogFileService extends SyncBaseActivity implements Runnable {

    /**
     * Set from the entity DTO in createRequestParams. Its file path is reused to delete the file
     * after a successful upload.
     */
    public EntityIdArrDTO  syncLogDTO= null;

    /**
     * Raw server reply. null selects the upload stage, and any other value selects parsing.
     */
    public String uploadResponse=null;

    public UploadSyncLogFileService() {
        entityClassName="UploadSyncLogFileService";
        serviceName=ApplicationConstantBase.UPLOAD_USER_SYNC_LOG_FILE;
        initializeLogger();

        setIsPrior(true);
    }

    @Override
    public final void createRequestParams() {
        try{
            syncLogDTO=(EntityIdArrDTO)getEntityDTO();

            /** create multi part entity start**/
            MultipartEntity entity = new MultipartEntity(HttpMultipartMode.BROWSER_COMPATIBLE);
            UserEntity userEntity = new UserEntity();
            // The user id comes from the database, not from ApplicationUtil.userId.
            String userID=userEntity.getUserIdFromDB();

            StringBody userBody= new StringBody(userID, Charset.forName("UTF-8"));
            StringBody token = new StringBody(ApplicationUtil.accessToken, Charset.forName("UTF-8"));

            FileBody fileBody=new FileBody(syncLogDTO.getFilePath());
            entity.addPart("filename",fileBody);
            entity.addPart("userid", userBody);
            setMultipartRequestParameter(entity);
            serviceURL=ApplicationConstantBase.SERVICE_URL+ "/device_sync_error_logs.php";
        }
        catch (Exception e) {
            // Failures here are only logged, and no sync event is fired.
            ApplicationUtil.loggerInfo(e);
        }
    }

    public final void handleLogUploadResult(){

        try {
            // The reply must be a JSON object with a "status" key. Otherwise getString throws and
            // the catch reports worker failure.
            JSONObject jobjResponse =new JSONObject(uploadResponse.toString());
            String status=jobjResponse.getString("status");
            if(status!=null &&status.equals("1")){
                File file=syncLogDTO.getFilePath();
                // The file is deleted only if it still exists, and the result of delete is not
                // checked.
                if(file.exists()){
                    file.delete();
                }
                MLog.warn("sync log file is send to server successfully");
                SyncEventManager.getInstance().fireEventWorkerSucceed(this);
            }else{
                SyncEventManager.getInstance().fireEventWorkerFailed(this);
            }
        }catch (Exception e) {
            exceptionMessage=e;
            networkFailedMessage=serviceName+serviceURL;
            SyncEventManager.getInstance().fireEventWorkerFailed(this);
        }

    }

    @Override
    public final Object getServiceResponse() {
        // No parsed response is exposed.
        return null;
    }

    @Override
    public final void setEntityID(String entityID) {

    }

    @Override
    public final void setEntityTime(String entityTime) {

    }


    @Override
    public final void run() {
        try{
            if(uploadResponse!=null){
                handleLogUploadResult();
            }else{
                uploadResponse=getUploadONServer();
                // The reply stays stored, so the next run parses it.
                if(uploadResponse==null)
                    SyncEventManager.getInstance().fireEventNetworkFailed(this);
                else
                    SyncEventManager.getInstance().fireEventNetworkSucceed(this);
            }
        }
        catch (Exception e){
            exceptionMessage=e;
            networkFailedMessage=serviceName+serviceURL;
            SyncEventManager.getInstance().fireEventNetworkFailed(this);
        }
    }

}
