/*
 * Uploads a teacher's shared file as a multipart form and, when the server accepts it, stores the
 * new server id locally. createRequestParams adds the file, user, topic, name and optional block
 * id to the entity, but only if the file exists on disk. run first uploads and stores the raw
 * reply, firing a network event. The next call passes it to handleFileUploadResult, which parses
 * it and on status "1" updates the file_share row. updateServerIds then replaces the old server id
 * with the new one in the content, content_user and block_module tables.
 */
package com.talbevel.app.sync.sendingservices;

import android.content.ContentValues;

import com.talbevel.app.bean.LoginDTO;
import com.talbevel.app.bean.UploadTeacherFileDto;
import com.talbevel.app.sync.syncmanager.SyncBaseActivity;
import com.talbevel.app.sync.syncmanager.SyncEventManager;
import com.talbevel.app.util.ApplicationConstantBase;
import com.talbevel.app.util.ApplicationConstantTeacher;
import com.talbevel.app.util.ApplicationUtil;

import java.io.File;
import java.nio.charset.Charset;

import org.apache.http.entity.mime.HttpMultipartMode;
import org.apache.http.entity.mime.MultipartEntity;
import org.apache.http.entity.mime.content.FileBody;
import org.apache.http.entity.mime.content.StringBody;

import util.HashUtil;

import app.parser.ResponseParser;

/**
 * Uploads a teacher's shared file to the webserver and
 * stores the returned server id locally
 *
 */
public class UploadTeacherFileAttachmentService extends SyncBaseActivity implements Runnable {

    /**
     * Raw upload reply. null makes run upload, and any other value makes run parse it.
     */
    public String uploadResponse = null;
    /**
     * Set by createRequestParams. handleFileUploadResult and updateServerIds read its ids, so it
     * must be set before they run.
     */
    public UploadTeacherFileDto teacherFileDto = null;

    public UploadTeacherFileAttachmentService() {
        entityClassName = "UploadTeacherFileAttachmentService";
        // serviceName holds the full share URL, so failure messages built as serviceName plus
        // serviceURL contain it twice.
        serviceName = ApplicationConstantBase.SERVICE_URL + ApplicationConstantTeacher.serverShareFileURL;

        initializeLogger();
    }
    /**
     * creating multipart entity to send it to webserver via http connection
     *
     */
    @Override
    public final void createRequestParams() {
        try {

            MultipartEntity entity = new MultipartEntity(HttpMultipartMode.BROWSER_COMPATIBLE);

            this.teacherFileDto = (UploadTeacherFileDto) getEntityDTO();
            File sqlFile = new File(teacherFileDto.getFilePath());
            // If the file is missing, no entity or URL is set and only a trace is logged.
            if (sqlFile.exists()) {
                FileBody fileBody = new FileBody(new File(teacherFileDto.getFilePath()));
                printLog.trace("course finder high ", "upload assignment assignment file body to upload----------> " + fileBody);
                StringBody userBody = new StringBody(ApplicationUtil.userId, Charset.forName("UTF-8"));
                StringBody topicBody = new StringBody(teacherFileDto.getTopicId(), Charset.forName("UTF-8"));
                StringBody nameBody = new StringBody(teacherFileDto.getFileName(), Charset.forName("UTF-8"));
                entity.addPart("filename", fileBody);
                entity.addPart("userid", userBody);
                entity.addPart("topicID", topicBody);
                entity.addPart("resourceName", nameBody);
                // The blockid part is sent only when the DTO has a block id.
                if (teacherFileDto.getBlockId() != null) {
                    StringBody blockBody = new StringBody(teacherFileDto.getBlockId(), Charset.forName("UTF-8"));
                    entity.addPart("blockid", blockBody);
                }
                setMultipartRequestParameter(entity);
                serviceURL = ApplicationConstantBase.SERVICE_URL + ApplicationConstantTeacher.serverShareFileURL;
            } else {
                printLog.trace("" + entityClassName, "share file doesnt exist in dir");
            }
        } catch (Exception e) {
            ApplicationUtil.loggerInfo(e);
            // Unlike a missing file, an exception here also fires a network failure.
            SyncEventManager.getInstance().fireEventNetworkFailed(this);
        }
    }
    /**
     * handle shared file upload result, parse it
     * and store the returned ids in db according to response
     *
     */
    public final void handleFileUploadResult() {

        try {
            if (uploadResponse.toString() != null) {
                // The reply is parsed with the assignment-upload parser into a status and the new
                // id.
                LoginDTO fileUploadDTO = ResponseParser.getInstance().parseAssignmentUpload(uploadResponse.toString());
                if (fileUploadDTO.getStatus().equals("1")) {
                    ContentValues assignmentValues = new ContentValues();
                    assignmentValues.put("status", fileUploadDTO.getStatus());
                    assignmentValues.put("submit_id", fileUploadDTO.getId());

                    // The local share row is matched by its local id and the current user.
                    ApplicationUtil.getInstance().updateDataInDB("file_share", assignmentValues,
                            context, "id='" + teacherFileDto.getFileSubmitId() + "' and user_id ='" + ApplicationUtil.userId + "'", null);

                    // The old id comes from the DTO. It must be read before any table is rewritten
                    // to the new id.
                    updateServerIds(teacherFileDto.getSubmitServerId(), fileUploadDTO);

                    SyncEventManager.getInstance().fireEventWorkerSucceed(this);
                } else {
                    // Any status other than "1" leaves local data unchanged and fails the worker.
                    SyncEventManager.getInstance().fireEventWorkerFailed(this);
                }
            }
        } catch (Exception e) {
            exceptionMessage = e;
            networkFailedMessage = serviceName + serviceURL;
            SyncEventManager.getInstance().fireEventWorkerFailed(this);
        }
    }
    /**
     * replacing the old server id of the shared file with the new id
     * generated in server
     *
     * @param submitServerId old server id of the shared file
     * @param fileUploadDTO parsed upload response holding the new id
     */
    public final void updateServerIds(String submitServerId, LoginDTO fileUploadDTO) {
        ContentValues assignmentContainer = new ContentValues();
        String queryString = "id='" + teacherFileDto.getFileSubmitId() + "' and user_id ='" + ApplicationUtil.userId + "'";
        ApplicationUtil.getInstance().updateDataInDB("file_share",
                assignmentContainer, context, queryString, null);

        ContentValues contentContainer = new ContentValues();
        // content rows whose server_id equals the old id get the new id.
        contentContainer.put("server_id", fileUploadDTO.getId());
        String queryConUp = HashUtil.concatCondition("server_id=", submitServerId);
        ApplicationUtil.getInstance().updateDataInDB("content", contentContainer,
                context, queryConUp, null);

        new ContentValues();
        ContentValues contentUContainer = new ContentValues();
        // content_user rows get the same old-to-new server_id change.
        contentUContainer.put("server_id", fileUploadDTO.getId());
        String queryConUs = HashUtil.concatCondition("server_id=", submitServerId);
        ApplicationUtil.getInstance().updateDataInDB("content_user", contentUContainer,
                context, queryConUs, null);

        ContentValues blockContainer = new ContentValues();
        // block_module links modules by activity_id, so that column is changed from the old id to
        // the new id.
        blockContainer.put("activity_id", fileUploadDTO.getId());
        String queryBlockUp = HashUtil.concatCondition("activity_id=", submitServerId);
        ApplicationUtil.getInstance().updateDataInDB("block_module", blockContainer,
                context, queryBlockUp, null);

    }

    @Override
    public final void setEntityID(String entityID) {
    }

    @Override
    public final Object getServiceResponse() {
        // No parsed response is exposed.
        return null;
    }

    @Override
    public final void setEntityTime(String entityTime) {

    }

    @Override
    public final void run() {
        try {
            if (uploadResponse != null) {
                handleFileUploadResult();
            } else {
                uploadResponse = getUploadONServer();
                // The reply stays stored, so the next run handles the result.
                if (uploadResponse == null)
                    SyncEventManager.getInstance().fireEventNetworkFailed(this);
                else
                    SyncEventManager.getInstance().fireEventNetworkSucceed(this);
            }
        } catch (Exception e) {
            exceptionMessage = e;
            networkFailedMessage = serviceName + serviceURL;
            SyncEventManager.getInstance().fireEventNetworkFailed(this);
        }

    }
}
