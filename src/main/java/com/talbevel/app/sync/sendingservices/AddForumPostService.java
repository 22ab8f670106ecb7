/*
 * Sends one pending forum post to the forum upload endpoint as a multipart form. On a successful
 * reply it stores the returned server post id in both forum_post and forum_post_Virtual.
 * createRequestParams builds the form from the DiscussionListDTO held by the base class, and run
 * uploads it and keeps the reply in uploadResponse. A later run on the same instance parses that
 * stored reply through handleUploadResponse. Results reach the sync framework only through
 * SyncEventManager events.
 */
package com.talbevel.app.sync.sendingservices;

import android.content.ContentValues;

import com.talbevel.app.bean.AddContentUploadDTO;
import com.talbevel.app.bean.DiscussionListDTO;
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

public class AddForumPostService extends SyncBaseActivity implements Runnable {

    /**
     * Doubles as the phase flag for run: null means the upload is still to do, and a stored reply
     * means the next run parses it instead.
     */
    public String uploadResponse=null;

    /**
     * Set only for whiteboard posts, from the shared upload DTO. When present, its resolution
     * overrides the post's stored whiteboard params.
     */
    public AddContentUploadDTO contentUploadDto;
    /**
     * serviceName and serviceURL are both the forum upload endpoint. Failure paths concatenate
     * them into networkFailedMessage.
     */
    public AddForumPostService()
    {
        entityClassName="AddForumPostService";
        serviceName = ApplicationConstantBase.SERVICE_URL+"/forumFile.php";
        setIsPrior(true);
        initializeLogger();
    }
    @Override
    public final void createRequestParams() {
        // A post already listed under addpost in the shared sending-status list is not rebuilt,
        // and this call then sets no multipart parameter. A null list counts as not listed.
        SendingSyncStatusListDto sendingSyncStatusListDto=SendingSyncStatusListDto.getSendingSyncListStatusDtoInstance();
        Boolean isNotContains=true;
        if(sendingSyncStatusListDto.getSendingSyncStatusList()!=null)
        {
            isNotContains=!sendingSyncStatusListDto.getSendingElementInList("addpost",getEntityId());
        }
            if(isNotContains) {
                try {
                    DiscussionListDTO discussionListDTO = (DiscussionListDTO) getEntityDTO();
                    MultipartEntity reqEntity = new MultipartEntity(HttpMultipartMode.BROWSER_COMPATIBLE);
                    if (discussionListDTO.getMessageType() >= 1) {  // that means some files are there so now add photo,audio ,vedio fle
                        // The file is looked up in the sent media folder under the uploaded name,
                        // for example storagePath/FOLDER_NAME/media/sent/b.mp3. If it is absent,
                        // the post goes out with its text fields only.
                        String filepath = DBAdapter.storagePath + File.separator + ApplicationConstant.FOLDER_NAME + File.separator + "media" + File.separator + "sent" + File.separator + discussionListDTO.getUploadedFileName();
                        File file = new File(filepath);
                        if (file.exists()) {
                            // Type 4 is sent as a whiteboard part and sets the module type to
                            // whiteboard. Any other type of 1 or more uses the filename part.
                            if (discussionListDTO.getMessageType() == 4)
                            {
                                reqEntity.addPart("whiteboard", new FileBody(file));
                                setModuleType("whiteboard");
                            } else {
                                reqEntity.addPart("filename", new FileBody(file));
                            }
                        }
                    }
                    // Types 1 to 4 map to image, audio, video and pcm. Zero and any other value
                    // send text, even when a file was attached above.
                    String typeOfContent = "text";
                    if (discussionListDTO.getMessageType() == 1)  // 1 means type of content is image
                        typeOfContent = "image";
                    else if (discussionListDTO.getMessageType() == 2)
                        typeOfContent = "audio";
                    else if (discussionListDTO.getMessageType() == 3) {
                        typeOfContent = "video";
                    } else if (discussionListDTO.getMessageType() == 4)  // 4 means type of content is pcm i.e whiteboard
                    {
                        StringBody main_video_width = null, main_video_height = null;
                        typeOfContent = "pcm";
                        // The shared upload DTO wins when it exists. Otherwise the post's own
                        // params are used, and if both are missing no dimensions are sent.
                        contentUploadDto = AddContentUploadDTO.getAddContentUploadDTOInstance();
                        if (contentUploadDto != null) {
                            MLog.warn("whiteborad params in forum post is not null adUploadDto");
                            main_video_width = new StringBody("" + contentUploadDto.getVideo_width_resol(), Charset.forName("UTF-8"));
                            main_video_height = new StringBody("" + contentUploadDto.getVideo_height_resol(), Charset.forName("UTF-8"));
                        } else if (discussionListDTO.getWhiteboardParams() != null && discussionListDTO.getWhiteboardParams().contains("-")) {
                            // For example, params 640-480 give width 640 and height 480. Anything
                            // after a second hyphen is ignored.
                            String[] resolution = discussionListDTO.getWhiteboardParams().split("-");
                            main_video_width = new StringBody(resolution[0], Charset.forName("UTF-8"));
                            main_video_height = new StringBody(resolution[1], Charset.forName("UTF-8"));
                        } else {
                            MLog.warn("whiteboard params in forum post is null ");
                        }
                        // Width and height are added only as a pair.
                        if (main_video_width != null && main_video_height != null) {
                            reqEntity.addPart("main_video_width", main_video_width);
                            reqEntity.addPart("main_video_height", main_video_height);
                        }
                    }

                    StringBody user_id = new StringBody(ApplicationUtil.userId, Charset.forName("UTF-8"));
                    StringBody courseId = new StringBody(discussionListDTO.getCourseId(), Charset.forName("UTF-8"));
                    StringBody forumServerId = new StringBody("" + discussionListDTO.getDiscusstionId(), Charset.forName("UTF-8"));
                    // A post that is not a reply has no parent id, so 0 is sent.
                    String parentId = "0";
                    if (discussionListDTO.getParentId() != null)
                        parentId = discussionListDTO.getParentId();
                    StringBody parent = new StringBody("" + parentId, Charset.forName("UTF-8"));
                    StringBody subject = new StringBody(discussionListDTO.getSubject(), Charset.forName("UTF-8"));
                    StringBody message = new StringBody(discussionListDTO.getMessage(), Charset.forName("UTF-8"));
                    StringBody access_token = new StringBody(ApplicationUtil.accessToken, Charset.forName("UTF-8"));
                    StringBody talbevelService = new StringBody("v2", Charset.forName("UTF-8"));
                    StringBody content_type = new StringBody(typeOfContent, Charset.forName("UTF-8"));
                    // Unlike the chat request, no timestamp or local post id is added here.
                    reqEntity.addPart("wstoken", access_token);
                    reqEntity.addPart("userid", user_id);
                    reqEntity.addPart("courseid", courseId);
                    reqEntity.addPart("discussionid", forumServerId);
                    reqEntity.addPart("parent", parent);
                    reqEntity.addPart("subject", subject);
                    reqEntity.addPart("message", message);
                    reqEntity.addPart("wsmelimuserviceversion", talbevelService);
                    reqEntity.addPart("content_type", content_type);  // text,image,audio,video,pcm
                    // serviceURL is assigned only after the form has been stored, so an exception
                    // above leaves both unchanged.
                    setMultipartRequestParameter(reqEntity);
                    serviceURL = ApplicationConstantBase.SERVICE_URL + "/forumFile.php";
                } catch (Exception e) {
                    exceptionMessage = e;
                    networkFailedMessage = serviceName + serviceURL;
                    SyncEventManager.getInstance().fireEventNetworkFailed(this);
                }
            }
    }
    /**
     * Success requires parsed status 1. It then writes server_post_id and sent_status 1 to the row
     * with this local id in both post tables. Every other outcome fires worker failed.
     */
    public final void handleUploadResponse() {
        try {
            if (uploadResponse != null) {
                ResponseParser parser = ResponseParser.getInstance();
                PendingForumPostListDTO pendingForumPostListDTO=parser.parseForumPostText(uploadResponse.toString());
                // A null parse result or null status throws here and is handled by the catch as a
                // worker failure.
                if(pendingForumPostListDTO.getStatus().equals("1")) {
                    printLog.log("course finder high ", "return fourmPostServerId is---------> " + pendingForumPostListDTO.getReturnForumServerId() + "and paremnt local Id----> " + getEntityId());
                    ContentValues contentValues = new ContentValues();
                    contentValues.put("server_post_id", pendingForumPostListDTO.getReturnForumServerId());  // because fourmPostServerId we get is now serverId of entity
                    contentValues.put("sent_status", "1");
                    printLog.log("course finder high ", "post send successfully now update serverid and status local database");
                    // Both updates match only rows still at sent_status=0, so a post already
                    // marked sent is left as it is in each table.
                    ApplicationUtil.getInstance().updateDataInDB("forum_post", contentValues, context, "id='" + getEntityId() + "' and sent_status=0", null);
                    ApplicationUtil.getInstance().updateDataInDB("forum_post_Virtual", contentValues, context, "id='" + getEntityId() + "' and sent_status=0", null);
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
                // With no usable multipart parameter, only network failed fires, and the
                // serviceName==serviceURL pair is recorded.
                if (getMultipartRequestParameter() != null && !getMultipartRequestParameter().equals("")) {
                    if (uploadResponse == null) {
                        uploadResponse = getUploadONServer();
                    }
                    // A null reply reports both network and worker failure. A non-null reply
                    // reports network success and waits in uploadResponse for the next run.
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
