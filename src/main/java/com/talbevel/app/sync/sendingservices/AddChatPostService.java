/*
 * Sends one pending chat message to the chat upload endpoint as a multipart form, then saves the
 * server's reply against the local chatroom_messages row. The entity, its DTO, the login data and
 * the upload call all come from the SyncBaseActivity base. createRequestParams must run first, so
 * that run finds a multipart parameter to send. run works in two passes on the same instance:
 * while uploadResponse is null it uploads and stores the reply, and when it is invoked again with
 * a reply stored it hands that reply to handleUploadResponse. Every outcome is reported only
 * through SyncEventManager network and worker events.
 */
package com.talbevel.app.sync.sendingservices;

import android.content.ContentValues;

import com.talbevel.app.bean.AddContentUploadDTO;
import com.talbevel.app.bean.PendingForumPostListDTO;
import com.talbevel.app.bean.SendingSyncStatusListDto;
import com.talbevel.app.database.DBAdapter;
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

import app.parser.ResponseParser;

public class AddChatPostService extends SyncBaseActivity implements Runnable {

    /**
     * Raw server reply, which also picks the branch in run: null means the upload is still to do
     * and non-null means the reply is parsed. Reusing an instance for another entity would
     * therefore skip that entity's upload.
     */
    public String uploadResponse=null;
    /**
     * Filled only on the whiteboard path, from the shared AddContentUploadDTO instance. When that
     * instance exists, its resolution wins over the message's own whiteboard parameters.
     */
    public AddContentUploadDTO contentUploadDto;
    /**
     * serviceName holds the endpoint. Every failure path joins it with serviceURL into
     * networkFailedMessage, so both appear in failure reports.
     */
    public AddChatPostService()
    {
        entityClassName = "AddForumPostService";
        serviceName =ApplicationConstantBase.SERVICE_URL+"/chatFile.php";
        setIsPrior(true);
        initializeLogger();
    }
    @Override
    public final void createRequestParams() {
        // Building is skipped when this entity id is already listed under addchats in the shared
        // sending-status list. In that case no multipart parameter is set by this call, and run
        // uploads only if one is already present. A null status list counts as not listed, so the
        // build goes ahead.
        SendingSyncStatusListDto sendingSyncStatusListDto=SendingSyncStatusListDto.getSendingSyncListStatusDtoInstance();
        Boolean isNotContains=true;
        if(sendingSyncStatusListDto.getSendingSyncStatusList()!=null)
        {
            isNotContains=!sendingSyncStatusListDto.getSendingElementInList("addchats",getEntityId());
        }
        if(isNotContains) {
            try {
                PendingForumPostListDTO pendingForumPostListDTO = (PendingForumPostListDTO) getEntityDTO();
                MultipartEntity multipartEntity = new MultipartEntity(HttpMultipartMode.BROWSER_COMPATIBLE);
                if (pendingForumPostListDTO.getMessageType() >= 1) {  // that means some files are there so now add photo,audio ,vedio fle
                    // The attachment is read by uploaded file name from the sent media folder, for
                    // example storagePath/FOLDER_NAME/media/sent/a.jpg. A missing file is left out
                    // silently, and the text fields are still sent.
                    String filepath = DBAdapter.storagePath + File.separator + ApplicationConstant.FOLDER_NAME + File.separator + "media" + File.separator + "sent" + File.separator + pendingForumPostListDTO.getUploadedFileName();
                    File file = new File(filepath);
                    if (file.exists()) {
                        // Whiteboard recordings (type 4) go under the whiteboard part and also
                        // switch the module type. Every other attached type uses the filename
                        // part.
                        if(pendingForumPostListDTO.getMessageType() == 4)
                        {
                            multipartEntity.addPart("whiteboard", new FileBody(file));
                            setModuleType("whiteboard");
                        }
                        else {
                            multipartEntity.addPart("filename", new FileBody(file));
                        }
                    }
                }
                // content_type defaults to text. A type above 4 still attaches any existing file
                // under filename, but its content_type stays text.
                String typeOfContent = "text";
                if (pendingForumPostListDTO.getMessageType() == 1)  // 1 means type of content is image
                    typeOfContent = "image";
                else if (pendingForumPostListDTO.getMessageType() == 2)
                    typeOfContent = "audio";
                else if (pendingForumPostListDTO.getMessageType() == 3) {
                    typeOfContent = "video";
                }
                else if (pendingForumPostListDTO.getMessageType() == 4)  // 4 means type of content is pcm i.e whiteboard
                {
                    StringBody main_video_width = null, main_video_height = null;
                    typeOfContent = "pcm";
                    // The shared upload DTO takes priority; the whiteboard params stored on the
                    // message are only a fallback.
                    contentUploadDto = AddContentUploadDTO.getAddContentUploadDTOInstance();
                    if (contentUploadDto != null) {
                        MLog.warn("whiteborad params in forum post is not null adUploadDto");
                        main_video_width = new StringBody(""+contentUploadDto.getVideo_width_resol(), Charset.forName("UTF-8"));
                        main_video_height = new StringBody(""+contentUploadDto.getVideo_height_resol(), Charset.forName("UTF-8"));
                    }
                    else if(pendingForumPostListDTO.getWhiteboardParams()!=null && pendingForumPostListDTO.getWhiteboardParams().contains("-")) {
                        String[] resolution = pendingForumPostListDTO.getWhiteboardParams().split("-");
                        main_video_width = new StringBody(resolution[0], Charset.forName("UTF-8"));
                        main_video_height = new StringBody(resolution[1], Charset.forName("UTF-8"));
                    }
                    else
                    {
                        MLog.warn("whiteboard params in forum post is null ");
                    }
                    // The two dimension parts are added together or not at all, so the server
                    // never receives a width without a height.
                    if (main_video_width != null && main_video_height != null) {
                        multipartEntity.addPart("main_video_width", main_video_width);
                        multipartEntity.addPart("main_video_height", main_video_height);
                    }
                }
                StringBody user_id = new StringBody(ApplicationUtil.userId, Charset.forName("UTF-8"));
                StringBody courseId = new StringBody(pendingForumPostListDTO.getCourseId(), Charset.forName("UTF-8"));
                StringBody forumServerId = new StringBody("" + pendingForumPostListDTO.getDiscussionId(), Charset.forName("UTF-8"));
                // A top-level message has no parent, so 0 is sent in its place.
                String parentId = "0";
                if (pendingForumPostListDTO.getParent() != null)
                    parentId = pendingForumPostListDTO.getParent();
                StringBody parent = new StringBody("" + parentId, Charset.forName("UTF-8"));
                StringBody subject = new StringBody(pendingForumPostListDTO.getSubject(), Charset.forName("UTF-8"));
                StringBody message = new StringBody(pendingForumPostListDTO.getMessage(), Charset.forName("UTF-8"));
                StringBody access_token = new StringBody(ApplicationUtil.accessToken, Charset.forName("UTF-8"));
                StringBody talbevelService = new StringBody("v2", Charset.forName("UTF-8"));
                StringBody content_type = new StringBody(typeOfContent, Charset.forName("UTF-8"));
                // Unlike the forum request, this one also sends the login timestamp and the
                // message's local id.
                StringBody timeStamp = new StringBody(""+lgnDTO.getTimeStamp(),Charset.forName("UTF-8"));
                StringBody localPostId = new StringBody(pendingForumPostListDTO.getLocalID(),Charset.forName("UTF-8"));
                multipartEntity.addPart("wstoken", access_token);
                multipartEntity.addPart("userid", user_id);
                multipartEntity.addPart("courseid", courseId);
                multipartEntity.addPart("discussionid", forumServerId);
                multipartEntity.addPart("parent", parent);
                multipartEntity.addPart("subject", subject);
                multipartEntity.addPart("message", message);
                multipartEntity.addPart("wsmelimuserviceversion", talbevelService);
                multipartEntity.addPart("content_type", content_type);  // text,image,audio,video,pcm
                multipartEntity.addPart("timestamp", timeStamp);
                multipartEntity.addPart("localchatpostid", localPostId);
                // run later checks this stored entity. serviceURL is set only after every part has
                // been built, so a failure above leaves it unchanged.
                setMultipartRequestParameter(multipartEntity);
                serviceURL = ApplicationConstantBase.SERVICE_URL + "/chatFile.php";
            } catch (Exception e) {
                exceptionMessage = e;
                networkFailedMessage = serviceName + serviceURL;
                SyncEventManager.getInstance().fireEventNetworkFailed(this);
            }
        }
    }
    /**
     * Only a parsed status of 1 counts as success; it writes the server chat id and sent_status 1
     * into the local row. Any other status, a null reply or a thrown exception fires worker failed
     * instead.
     */
    public final void handleUploadResponse() {
        try {
            if (uploadResponse != null) {
                ResponseParser parser = ResponseParser.getInstance();   // chat_post response parsing now
                PendingForumPostListDTO pendingForumPostListDTO=parser.parseForumPostText(uploadResponse.toString());
                // A null parse result or a null status throws here, and the catch turns it into a
                // worker failure.
                if(pendingForumPostListDTO.getStatus().equals("1")) {
                    printLog.log("course finder high ", "chat return fourmPostServerId is---------> " + pendingForumPostListDTO.getReturnForumServerId());
                    ContentValues contentValues = new ContentValues();
                    contentValues.put("server_chat_id", pendingForumPostListDTO.getReturnForumServerId());  // because fourmPostServerId we get is now serverId of entity
                    contentValues.put("sent_status", "1");
                    // Because of the sent_status=0 condition, a row already marked sent keeps its
                    // values, so a repeated success does not rewrite it.
                    ApplicationUtil.getInstance().updateDataInDB("chatroom_messages", contentValues, context, "id='" + getEntityId() + "' and sent_status=0", null);
                    printLog.log("course finder high ", "chat send successfully now update serverid and status local database");
                    SyncEventManager.getInstance().fireEventWorkerSucceed(this);
                } else {
                    SyncEventManager.getInstance().fireEventWorkerFailed(this);
                }
            } else {
                SyncEventManager.getInstance().fireEventWorkerFailed(this);
            }
        } catch (Exception e) {
            exceptionMessage = e;
            networkFailedMessage = serviceName + serviceURL;
            SyncEventManager.getInstance().fireEventWorkerFailed(this);
        }
    }
    @Override
    public final Object getServiceResponse() {
        return null;
    }
    @Override
    public final void run() {
        try {
            if (uploadResponse != null) {
                handleUploadResponse();
            }
            else {
                // A missing or empty multipart parameter fires only the network failed event, with
                // no worker failure. This happens, for example, when createRequestParams skipped a
                // listed entity or threw before storing one.
                if (getMultipartRequestParameter() != null && !getMultipartRequestParameter().equals("")) {
                    if (uploadResponse == null) {
                        uploadResponse = getUploadONServer();
                    }
                    // A null upload result fires both network failed and worker failed. A reply
                    // fires network succeed and stays stored for the parsing pass.
                    if (uploadResponse == null) {
                        SyncEventManager.getInstance().fireEventNetworkFailed(this);
                        SyncEventManager.getInstance().fireEventWorkerFailed(this);
                    } else {
                        SyncEventManager.getInstance().fireEventNetworkSucceed(this);
                    }
                } else {
                    networkFailedMessage = serviceName + "==" + serviceURL;
                    SyncEventManager.getInstance().fireEventNetworkFailed(this);
                }
            }
        } catch (Exception e) {
            exceptionMessage = e;
            networkFailedMessage = serviceName + serviceURL;
            SyncEventManager.getInstance().fireEventNetworkFailed(this);
        }
    }
    @Override
    public final void setEntityID(String entityId) {
        this.entityId=entityId;
    }
}
