package com.talbevel.app.sync.sendingservices;

import android.content.ContentValues;

import com.talbevel.app.database.DBAdapter;
import com.talbevel.app.entities.UserEntity;
import com.talbevel.app.sync.syncmanager.SyncBaseActivity;
import com.talbevel.app.sync.syncmanager.SyncEventManager;
import com.talbevel.app.util.ApplicationConstant;
import com.talbevel.app.util.ApplicationConstantBase;
import com.talbevel.app.util.ApplicationUtil;

import java.io.File;
import java.nio.charset.Charset;

import org.apache.http.entity.mime.HttpMultipartMode;
import org.apache.http.entity.mime.MultipartEntity;
import org.apache.http.entity.mime.content.FileBody;
import org.apache.http.entity.mime.content.StringBody;
import org.json.JSONArray;

/**
 * Uploads the profile picture that the profile screens save as <baseFolderPath>/<FOLDER_NAME>/
 * <userId>/user.PNG. The reply is a JSON array whose first element holds "userpictureurl"; on
 * success the picture URL is stored and image_updated_flag is cleared.
 */
public class UploadUserProfilePictureService extends SyncBaseActivity implements Runnable {

    public String response = null;

    public UploadUserProfilePictureService() {
        entityClassName = "UploadUserProfilePictureService";
        serviceName = ApplicationConstantBase.UPLOAD_USER_PROFILE_PICTURE;
        initializeLogger();
        setIsPrior(true);
    }

    @Override
    public final void createRequestParams() {
        try {
            MultipartEntity entity = new MultipartEntity(HttpMultipartMode.BROWSER_COMPATIBLE);
            File picture = new File(DBAdapter.baseFolderPath + File.separator + ApplicationConstant.FOLDER_NAME
                    + File.separator + ApplicationUtil.userId, "user.PNG");
            entity.addPart("userid", new StringBody(lgnDTO.getUserid(), Charset.forName("UTF-8")));
            entity.addPart("token", new StringBody(lgnDTO.getToken(), Charset.forName("UTF-8")));
            entity.addPart("timestamp", new StringBody(lgnDTO.getTimeStamp() + "", Charset.forName("UTF-8")));
            entity.addPart("localdevicetoken", new StringBody(lgnDTO.getLocalDeviceToken(), Charset.forName("UTF-8")));
            entity.addPart("filename", new FileBody(picture));
            setMultipartRequestParameter(entity);
            serviceURL = ApplicationConstantBase.SERVICE_URL + ApplicationConstantBase.serverPicUploadURL;
        } catch (Exception e) {
            ApplicationUtil.loggerInfo(e);
        }
    }

    public final void handleUploadResult() {
        try {
            String pictureUrl = new JSONArray(response).getJSONObject(0).getString("userpictureurl");
            ContentValues values = new ContentValues();
            values.put("image_updated_flag", "0");
            values.put("photo_url", pictureUrl);
            new UserEntity().updateUserDataInDB(values);
            SyncEventManager.getInstance().fireEventWorkerSucceed(this);
        } catch (Exception e) {
            exceptionMessage = e;
            networkFailedMessage = serviceName + serviceURL;
            SyncEventManager.getInstance().fireEventWorkerFailed(this);
        }
    }

    @Override
    public final Object getServiceResponse() {
        return response;
    }

    @Override
    public final void run() {
        try {
            if (response != null) {
                handleUploadResult();
            } else {
                response = getUploadONServer();
                if (response == null) {
                    SyncEventManager.getInstance().fireEventNetworkFailed(this);
                } else {
                    SyncEventManager.getInstance().fireEventNetworkSucceed(this);
                }
            }
        } catch (Exception e) {
            exceptionMessage = e;
            networkFailedMessage = serviceName + serviceURL;
            SyncEventManager.getInstance().fireEventNetworkFailed(this);
        }
    }
}
