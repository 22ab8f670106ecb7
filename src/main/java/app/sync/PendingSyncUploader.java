/*
 * Runs a full offline-to-server upload pass when constructed with an active internet connection.
 * It first starts a login token sync, then, unless the package check says otherwise, queues
 * uploads for every kind of locally pending data. Most upload methods share one pattern: read
 * pending rows from the local database, map each row into a DTO, map or Bundle, create a network
 * service, set its entity id, payload and context, call setInput, then fire its start event
 * through SyncEventManager. The upload methods are static and take a context, so each can be
 * called on its own; uploadPendingMessages fixes the order of a full pass and ends with SCORM
 * submissions. The constructor also sets the global high-sync flag on every construction.
 */
package app.sync;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;

import bg.devlabs.fullscreenvideoview.AppHelpers;

import com.talbevel.app.bean.ActivityCompletionDTO;
import com.talbevel.app.bean.DeviceTimeLogsDTO;
import com.talbevel.app.bean.DiscussionListDTOSerialized;
import com.talbevel.app.bean.DiscussionPostListDTOSerialized;
import com.talbevel.app.bean.MessageListDTO;
import com.talbevel.app.bean.PendingAssignmentDTO;
import com.talbevel.app.bean.SendingSyncStatusListDto;
import com.talbevel.app.bean.UserComplainListDTO;
import com.talbevel.app.entities.ForumEntity;
import com.talbevel.app.entities.MessageEntity;
import com.talbevel.app.entities.UserEntity;
import com.talbevel.app.interfaces.IUIInterface;
import com.talbevel.app.sync.interfaces.INetworkService;
import com.talbevel.app.sync.interfaces.ISyncWorkerService;
import com.talbevel.app.sync.sendingservices.ActivityCompletionService;
import com.talbevel.app.sync.sendingservices.AddMessagePostService;
import com.talbevel.app.sync.sendingservices.AddUserComplainService;
import com.talbevel.app.sync.sendingservices.AddUserSupportReplyService;
import com.talbevel.app.sync.sendingservices.TalbevelAddForumDiscussionService;
import com.talbevel.app.sync.sendingservices.TalbevelAddForumPostService;
import com.talbevel.app.sync.sendingservices.TalbevelDeleteForumPostService;
import com.talbevel.app.sync.sendingservices.TalbevelDeviceTimeLogsService;
import com.talbevel.app.sync.sendingservices.TalbevelEditForumPostService;
import com.talbevel.app.sync.sendingservices.TalbevelMessageDeleteService;
import com.talbevel.app.sync.sendingservices.TalbevelSubmitScormService;
import com.talbevel.app.sync.sendingservices.SendDBSyncLogsToServerService;
import com.talbevel.app.sync.sendingservices.UploadUserAssignmentService;
import com.talbevel.app.sync.syncmanager.LoginTokenSyncService;
import com.talbevel.app.sync.syncmanager.SyncEventManager;
import com.talbevel.app.sync.syncmanager.SyncManager;
import com.talbevel.app.sync.syncmanager.UpdatePreferencesDataService;
import com.talbevel.app.uilib.TalbevelStudentApplication;
import com.talbevel.app.util.ApplicationConstant;
import com.talbevel.app.util.ApplicationConstantBase;
import com.talbevel.app.util.ApplicationUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import logging.ErrorLogger;
import logging.LogFileConfig;

import lombok.SneakyThrows;

import org.apache.log4j.Logger;

/**
 * Class is responsible to upload pending message to server
 */
public final class PendingSyncUploader {

    /**
     * Used only by startLoginSync to record that the login sync event is being fired.
     */
    public final ErrorLogger syncLog;
    public final Context context;
    /**
     * The constructor always assigns this, because it is still null when the check runs on a new
     * instance.
     */
    public Logger logger = null;

    public PendingSyncUploader(final Context context) {
        this.context = context;
        syncLog = new ErrorLogger();
        Logger.getLogger(TalbevelStudentApplication.class);
        ApplicationConstantBase.HIGH_SYNC_FLAG = true;

        if (logger == null) {
            final LogFileConfig logFileConfig = new LogFileConfig();
            // This log file sits directly in the app folder path, unlike the internal-storage path
            // that the online users task uses.
            logFileConfig.setLogFile(context, ApplicationUtil.getTalbevelFolderPath() + File.separator + ApplicationConstant.LOG_FILE_NAME);
            logFileConfig.configure();
            logger = Logger.getLogger(PendingSyncUploader.class);
        }

        // upload pending messages
        if (ApplicationUtil.checkInternetConn(context)) {
            // REMOVE ALL THE SYNC LIST OBJECT FROM UPLOADING
            final SendingSyncStatusListDto instance = SendingSyncStatusListDto.getSendingSyncListStatusDtoInstance();
            // When the shared sending status list is empty, the instance is reset; otherwise its
            // contents are logged and left as they are.
            if (instance == null || instance.getSendingSyncStatusList().isEmpty()) {
                logger.warn("sending list is either null or empty so reset list");
                instance.resetSendingSyncListDTOInstance();
            } else {
                logger.warn("sending status list is not empty " + instance.getSendingSyncStatusList());
            }

            logger.warn("survey submit course survey Morgan");

            // With a difference key of 3, the login sync starts only while SYNC_FLAG is false; any
            // other key always starts it.
            final int value = ApplicationUtil.checkApplicationDifferenceKey(context);
            if (value == 3) {
                if (!ApplicationConstantBase.SYNC_FLAG) {
                    startLoginSync(context);
                }
            } else {
                startLoginSync(context);
            }

            try {
                // Pending uploads run only when the package check returns false. An exception from
                // any step, including a bad message type, is logged, the rest of the pass is
                // skipped, and construction still completes.
                if (!ApplicationUtil.checkApplicationPackage(context)) {
                    uploadPendingMessages();
                }
            } catch (Exception e) {
                ApplicationUtil.loggerInfo(e);
            }
        }
    }

    /**
     * upload all pending assignments to server
     */
    public static void uploadPendingAssignments(final Context context) {
        // Selects every column (a null field list) of assignment_submit rows with status '0' for
        // the current user. The code reads positions 0–6, 10 and 11, so each row must have at
        // least 12 columns; positions 7–9 are not used.
        final ArrayList<ArrayList<String>> pendingMessageList = ApplicationUtil.getInstance().uploadListFromDB("assignment_submit",
                null, "status='0' AND user_id='"+ApplicationUtil.userId +"'", context);
        if (pendingMessageList != null && pendingMessageList.size() > 0) {
            for (int i = 0; i < pendingMessageList.size(); i++) {
				final ArrayList<String> pendingList = pendingMessageList.get(i);
                final String id = pendingList.get(0);
                final PendingAssignmentDTO pendingDTO = new PendingAssignmentDTO();
                pendingDTO.setTopicId(pendingList.get(1));
                pendingDTO.setServerId(pendingList.get(2));
                pendingDTO.setModName(pendingList.get(3));
                pendingDTO.setType(pendingList.get(4));
                pendingDTO.setAvialableTime(pendingList.get(5));
                pendingDTO.setText(pendingList.get(6));
                pendingDTO.setAssignmentSubmitId(pendingList.get(10));
                pendingDTO.setFiles(pendingList.get(11));

                INetworkService currentService = SyncManager.getInstance().createService(UploadUserAssignmentService.class);
                if(currentService != null) {
                    currentService.setEntityID(id);
                    currentService.setEntityDTO(pendingDTO);
                    // The topic id at position 1 is sent twice: once in the DTO and once as the
                    // service's data string.
                    currentService.setDataString(pendingList.get(1));
                    currentService.setContext(context);
                    currentService.setInput();
                }
                SyncEventManager.getInstance().fireEventStartNetworkService(currentService);
            }
        }
    }

    /**
     * upload the activity completions to server
     */
    public static void uploadActivityCompletions(final Context context) {
        // The field order fixes the row positions: 0 cmId, 1 status, 2 played time, 3 duration, 4
        // remaining time. The setters below are not in that order, so for example the duration is
        // taken from index 3.
        final String[] fields = {"cmId", "completion_status", "video_played_time", "video_duration", "video_remaining"};
        // Only completion rows with status '1' are sent.
        final ArrayList<ArrayList<String>> pendingMessageList = ApplicationUtil.getInstance().uploadListFromDB("activities_completion_status",
                fields, "completion_status='1'", context);
        if (pendingMessageList == null || pendingMessageList.isEmpty()) {
            return;
        }
        for (ArrayList<String> pendingList : pendingMessageList) {
            final ActivityCompletionDTO dto = new ActivityCompletionDTO();
            dto.setCmId(pendingList.get(0));
            dto.setCompletionStatus(pendingList.get(1));
            dto.setVideoDuration(pendingList.get(3));
            dto.setVideoPlayedTime(pendingList.get(2));
            dto.setVideoRemainingTime(pendingList.get(4));

            // The course is looked up again for each row by cmid, with the value left unquoted in
            // the where clause, and is passed to the service as its course id.
            String courseId = ApplicationUtil.getInstance().getColumnValueFromDbTable("activities_module", "course_id",
                    "cmid=" + dto.getCmId(), context);
            INetworkService activityCompletionService = AppHelpers.createService(ActivityCompletionService.class);
            if (activityCompletionService != null) {
                activityCompletionService.setEntityID(dto.getCmId());
                activityCompletionService.setCourseID(courseId);
                activityCompletionService.setEntityDTO(dto);
                activityCompletionService.setContext(context);
                activityCompletionService.setInput();
            }
            SyncEventManager.getInstance().fireEventStartNetworkService(activityCompletionService);
        }
    }

    /**
     * upload the forum data to server
     */
    public static void uploadForumData(final Context context) {
        try {
            // Discussions, edited or new replies, and deleted replies each have their own try
            // block, so an exception in one stage is logged and the next stage still runs.
            final ForumEntity forumEntity = new ForumEntity(context);

            // Upload new offline discussions
            final List<DiscussionListDTOSerialized> discussionListDTOSerializeds = forumEntity.getOfflineDiscussionData();
            if (discussionListDTOSerializeds != null && !discussionListDTOSerializeds.isEmpty()) {
                for (int i = 0; i < discussionListDTOSerializeds.size(); i++) {
                    DiscussionListDTOSerialized discussionListDTOSerialized = discussionListDTOSerializeds.get(i);
                    INetworkService currentSyncService = SyncManager.getInstance().createService(TalbevelAddForumDiscussionService.class);
                    if (currentSyncService != null) {
                        CopyOnWriteArrayList listParam = currentSyncService.getTotalServiceNameList();
                        // Each service gets its own name appended to its total service name list
                        // before it is configured, as in every forum and complaint upload.
                        listParam.add(currentSyncService.getServiceName());
                        currentSyncService.setTotalServiceNameList(listParam);
                        // A new discussion is keyed by its forum id; replies below are keyed by
                        // their discussion id.
                        currentSyncService.setEntityID(discussionListDTOSerialized.getForumid());
                        currentSyncService.setEntityDTO(discussionListDTOSerialized);
                        currentSyncService.setContext(context);
                        currentSyncService.setInput();
                    }
                    SyncEventManager.getInstance().fireEventStartNetworkService(currentSyncService);
                }
            }
        } catch (Exception e) {
            ApplicationUtil.loggerInfo(e);
        }

        try {
            // Update pending reply online
            final List<DiscussionPostListDTOSerialized> listDTOSerialized = new ForumEntity(context).getPendingForumPostData();
            if (listDTOSerialized != null && !listDTOSerialized.isEmpty()) {
                for (int i = 0; i < listDTOSerialized.size(); i++) {
                    DiscussionPostListDTOSerialized listDTOSerializeds = listDTOSerialized.get(i);
                    INetworkService currentSyncService;
                    // A reply that already has a post id is sent as an edit; one without a post id
                    // is sent as a new reply.
                    if (listDTOSerializeds.getPostid() != null && !listDTOSerializeds.getPostid().isEmpty()) {
                        currentSyncService = SyncManager.getInstance().createService(TalbevelEditForumPostService.class);
                        if (currentSyncService != null) {
                            CopyOnWriteArrayList listParam = currentSyncService.getTotalServiceNameList();
                            listParam.add(currentSyncService.getServiceName());
                            currentSyncService.setTotalServiceNameList(listParam);
                            currentSyncService.setEntityID(listDTOSerializeds.getDiscussionid());
                            currentSyncService.setEntityDTO(listDTOSerializeds);
                            currentSyncService.setContext(context);
                            currentSyncService.setInput();
                        }
                        SyncEventManager.getInstance().fireEventStartNetworkService(currentSyncService);
                    } else {
                        // Upload new offline reply
                        currentSyncService = SyncManager.getInstance().createService(TalbevelAddForumPostService.class);
                        if (currentSyncService != null) {
                            CopyOnWriteArrayList listParam = currentSyncService.getTotalServiceNameList();
                            listParam.add(currentSyncService.getServiceName());
                            currentSyncService.setTotalServiceNameList(listParam);
                            currentSyncService.setEntityID(listDTOSerializeds.getDiscussionid());
                            currentSyncService.setEntityDTO(listDTOSerializeds);
                            currentSyncService.setContext(context);
                            currentSyncService.setInput();
                            // In the new-reply path, the event is fired only when the service was
                            // created.
                            SyncEventManager.getInstance().fireEventStartNetworkService(currentSyncService);
                        }
                    }
                }
            }
        } catch (Exception e) {
            ApplicationUtil.loggerInfo(e);
        }

        try {
            // Delete offline reply
            final List<DiscussionPostListDTOSerialized> usercommentids = new ForumEntity(context).getDeletedData();
            if (usercommentids != null && !usercommentids.isEmpty()) {
                for (int i = 0; i < usercommentids.size(); i++) {
                    DiscussionPostListDTOSerialized listDTOSerialized = usercommentids.get(i);
                    String usercommentid = listDTOSerialized.getPostid();
                    // A deleted entry without a post id is skipped; for the others, the post id is
                    // the entity id and no DTO is attached.
                    if (usercommentid != null && !usercommentid.isEmpty()) {
                        INetworkService currentSyncService = SyncManager.getInstance().createService(TalbevelDeleteForumPostService.class);
                        if (currentSyncService != null) {
                            CopyOnWriteArrayList listParam = currentSyncService.getTotalServiceNameList();
                            listParam.add(currentSyncService.getServiceName());
                            currentSyncService.setTotalServiceNameList(listParam);
                            currentSyncService.setEntityID(usercommentid);
                            currentSyncService.setContext(context);
                            currentSyncService.setInput();
                        }
                        SyncEventManager.getInstance().fireEventStartNetworkService(currentSyncService);
                    }
                }
            }
        } catch (Exception e) {
            ApplicationUtil.loggerInfo(e);
        }
    }

    /**
     * upload the scorm submissions to server
     */
    public static void uploadScormSubmissions(Context context) {
        // Groups pending rows (status '0') by scorm_id and cmid and joins their store_data with
        // single spaces, so one service is started per group. For example, two rows for scorm 5
        // and cmid 9 holding "a" and "b" become one map whose concatenated_store_data is "a b" or
        // "b a", since SQLite does not guarantee the GROUP_CONCAT order. is_new_attempt is not
        // aggregated, so it comes from one row of the group.
        final String scromSubmitQuery = "SELECT scorm_id,cmid,is_new_attempt," +
                "GROUP_CONCAT(store_data, ' ') AS concatenated_store_data " +
                "FROM scorm_submission " +
                "WHERE status = '0' " +
                "GROUP BY scorm_id, cmid";
        final List<HashMap<String, String>> submitDataList = ApplicationUtil.getInstance()
                .fetchListFromQuery(scromSubmitQuery, context);
        if (submitDataList == null || submitDataList.isEmpty()) {
            return;
        }
        for (int i = 0; i < submitDataList.size(); i++) {
            HashMap<String, String> submitMap = submitDataList.get(i);
            INetworkService talbevelSubmitScormService = AppHelpers.createService(TalbevelSubmitScormService.class);
            if (talbevelSubmitScormService != null) {
                // The whole row map, keyed by the selected column names and the
                // concatenated_store_data alias, is the service payload.
                talbevelSubmitScormService.setEntityDTO(submitMap);
                talbevelSubmitScormService.setContext(context);
                talbevelSubmitScormService.setInput();
            }
            SyncEventManager.getInstance().fireEventStartNetworkService(talbevelSubmitScormService);
        }
    }

    /**
     * resend un-uploaded user support replies
     */
    public static void uploadSupportReplies(final Context context) throws Exception {
        // Get saved user reply from db
        final UserEntity userEntity = new UserEntity(context);
        // Each saved reply row is copied into a Bundle under support_ keys, and the row's "id"
        // becomes the entity id; a missing key is stored as null.
        final List<HashMap<String, String>> savedUserSupportReplyFromDb = userEntity.getSavedUserSupportReplyFromDb();
        if (savedUserSupportReplyFromDb == null || savedUserSupportReplyFromDb.isEmpty()) {
            return;
        }
        Bundle bundle;
        for (HashMap<String, String> singleItem : savedUserSupportReplyFromDb) {
            bundle = new Bundle();
            bundle.putString("support_course_id", singleItem.get("course_id"));
            bundle.putString("support_complain_id", singleItem.get("complain_id"));
            bundle.putString("support_user_comment", singleItem.get("comment"));
            bundle.putString("support_complain_status", singleItem.get("status"));
            final INetworkService networkService = SyncManager.getInstance().createService(AddUserSupportReplyService.class);
            if (networkService != null) {
                networkService.setEntityID(singleItem.get("id"));
                networkService.setEntityDTO(bundle);
                networkService.setContext(context);
                networkService.setInput();
            }
            SyncEventManager.getInstance().fireEventStartNetworkService(networkService);
        }
    }

    /**
     * upload the user complaints to server
     */
    @SneakyThrows
    public static void uploadUserComplaints(Context context, boolean flag) {
        // When flag is true, the database sync log upload is queued before any complaints; the
        // full pass calls this with false.
        if (flag) {
            INetworkService service = AppHelpers.createService(SendDBSyncLogsToServerService.class);
            if (service != null) {
                service.setContext(context);
                service.setInput();
            }
            SyncEventManager.getInstance().fireEventStartNetworkService(service);
        }
        final UserEntity userEntity = new UserEntity(context);
        final List<UserComplainListDTO.UserComplainDTO> userComplainDTOList = userEntity.getOfflineUserComplainListFromDb();
        if (userComplainDTOList == null || userComplainDTOList.isEmpty()) {
            return;
        }
        for (final UserComplainListDTO.UserComplainDTO complainDTO : userComplainDTOList) {
            // Creating and firing each complaint service happens under the class lock, so two
            // threads in this method never interleave those steps.
            synchronized (PendingSyncUploader.class) {
                INetworkService currentSyncService;
                currentSyncService = SyncManager.getInstance().createService(AddUserComplainService.class);
                if (currentSyncService != null) {
                    CopyOnWriteArrayList listParam = currentSyncService.getTotalServiceNameList();
                    listParam.add(currentSyncService.getServiceName());
                    currentSyncService.setTotalServiceNameList(listParam);
                    currentSyncService.setEntityDTO(complainDTO);
                    currentSyncService.setContext(context);
                    currentSyncService.setInput();
                }
                SyncEventManager.getInstance().fireEventStartNetworkService(currentSyncService);
            }
        }
    }

    /**
     * Resets the SyncManager singleton before creating the login token service. The Bundle uses
     * the saved user name, password and user id from private login preferences, with "" when any
     * of them is missing. The service gets a fresh name list holding only its own name, and its
     * module type is "user_token".
     */
    public final void startLoginSync(Context context) {
        syncLog.log("start sync login ", "sync event for high frequency is going to be fired");
        SyncManager.resetInstance();
        INetworkService currentSyncService = SyncManager.getInstance().createService(LoginTokenSyncService.class);
        final SharedPreferences sharedPreferences = context.getSharedPreferences(ApplicationConstantBase.LOGIN_SHARED_PREF, Context.MODE_PRIVATE);
        Bundle bundle = new Bundle();
        bundle.putString("user_name", sharedPreferences.getString(ApplicationConstantBase.LOGIN_USERNAME, ""));
        bundle.putString("user_pass", sharedPreferences.getString(ApplicationConstantBase.LOGIN_PASSWORD, ""));
        bundle.putString("user_id", sharedPreferences.getString(ApplicationConstantBase.LOGIN_USERID, ""));
        if (currentSyncService != null) {
            CopyOnWriteArrayList listParam = new CopyOnWriteArrayList();
            listParam.add(currentSyncService.getServiceName());
            currentSyncService.setTotalServiceNameList(listParam);
            currentSyncService.setEntityDTO(bundle);
            currentSyncService.setModuleType("user_token");
            currentSyncService.setContext(context);
            currentSyncService.setInput();
        }
        SyncEventManager.getInstance().fireEventStartNetworkService(currentSyncService);
    }

    /**
     * Upload order: assignments, activity completions, user messages, admin messages, complaints,
     * the preferences worker, support replies, forum data, device time logs, message deletes, then
     * SCORM submissions. Exceptions not caught inside a step propagate to the constructor and stop
     * the later steps.
     */
    public final void uploadPendingMessages() throws Exception {
        uploadPendingAssignments(context);
        uploadActivityCompletions(context);
        final int key = ApplicationUtil.checkApplicationDifferenceKey(context);
        // Under difference key 3, messages are looked up by the parent user id; otherwise by the
        // current user id.
        final String loginUserId = key == 3 ? ApplicationUtil.userIdParent : ApplicationUtil.userId;
        // Uploading user messages
        final ArrayList<ArrayList<String>> pendingMessageArray = ApplicationUtil.getInstance().uploadListFromDB("message_inbox", new String[]{
                        "id",
                        "sendername",
                        "fullmessage",
                        "useridto",
                        "useridfrom",
                        "ask_teacher",
                        "message_type",
                },
                "  useridfrom='" + loginUserId + "' and is_sync='N' and mod_name='message'", context);
        // Column positions follow the field array: 0 id, 1 sender, 2 message, 3 to, 4 from, 5
        // ask_teacher, 6 message_type. Integer.parseInt throws on a non-numeric type, which ends
        // the pass.
        if (pendingMessageArray != null && !pendingMessageArray.isEmpty()) {
            // The global pending count is set only when user messages exist; admin messages are
            // not counted.
            ApplicationConstantBase.msgPendingCount = pendingMessageArray.size();
            logger.warn("When msg is getting" + pendingMessageArray.size());
            for (int i = 0; i < pendingMessageArray.size(); i++) {
                final List<String> item = pendingMessageArray.get(i);
                final String id = item.get(0);
                final MessageListDTO dto = new MessageListDTO();
                dto.setSendername(item.get(1));
                dto.setFullmessage(item.get(2));
                dto.setSubject("");
                dto.setUseridto(item.get(3));
                dto.setUseridfrom(item.get(4));
                dto.setAskTeacher(item.get(5));
                dto.setAdminMessage(false);
                dto.setMessageType(Integer.parseInt(item.get(6)));
                INetworkService service = SyncManager.getInstance().createService(AddMessagePostService.class);
                if (service != null) {
                    // Only user messages set the "addmessages" module type; admin messages leave
                    // it unset.
                    service.setModuleType("addmessages");
                    service.setEntityID(id);
                    service.setEntityDTO(dto);
                    service.setContext(context);
                    service.setInput();
                }
                SyncEventManager.getInstance().fireEventStartNetworkService(service);
            }
        }

        // Uploading admin messages
        ArrayList<ArrayList<String>> pendingMessageList = ApplicationUtil.getInstance().uploadListFromDB("admin_message_inbox",
                new String[]{
                        "id",
                        "sendername",
                        "fullmessage",
                        "useridto",
                        "useridfrom",
                        "ask_teacher",
                        "message_type"
                },
                "  useridfrom='" + loginUserId + "' and is_sync='N'", context);
        // The admin inbox query has no mod_name filter, and these DTOs are marked as admin
        // messages.
        if (pendingMessageList != null && !pendingMessageList.isEmpty()) {
            for (int i = 0; i < pendingMessageList.size(); i++) {
                ArrayList<String> pendingList = pendingMessageList.get(i);
                String id = pendingList.get(0);

                MessageListDTO dto = new MessageListDTO();
                dto.setSendername(pendingList.get(1));
                dto.setFullmessage(pendingList.get(2));
                dto.setSubject("");
                dto.setUseridto(pendingList.get(3));
                dto.setUseridfrom(pendingList.get(4));
                dto.setAskTeacher(pendingList.get(5));
                dto.setAdminMessage(true);
                dto.setMessageType(Integer.parseInt(pendingList.get(6)));
                INetworkService service = SyncManager.getInstance().createService(AddMessagePostService.class);
                if (service != null) {
                    service.setEntityID(id);
                    service.setEntityDTO(dto);
                    service.setContext(context);
                    service.setInput();
                }
                SyncEventManager.getInstance().fireEventStartNetworkService(service);
            }
        }
        uploadUserComplaints(context, false);

        ///***** UPDATE PREFERENCES ON SYNC ---START
        IUIInterface dataService = (IUIInterface) SyncManager.getInstance().createService(UpdatePreferencesDataService.class);
        if (dataService != null) {
            dataService.setContext(context);
        }
        SyncEventManager.getInstance().fireEventStartWorker((ISyncWorkerService) dataService);
        ///***** UPDATE PREFERENCES ON SYNC ---END

        // upload student support replies to server
        uploadSupportReplies(context);

        uploadForumData(context);

        // Uploading pending Device logs

        final UserEntity userEntity = new UserEntity(context);
        // All device time logs are sent in one service as a list, and only if more than 3600
        // seconds have passed since the last tracked time.
        final List<DeviceTimeLogsDTO> deviceTimeLogsDTOS = userEntity.fetchDeviceTimeLogsFromDB();

        if (!deviceTimeLogsDTOS.isEmpty()) {
            final long currentTime = ApplicationUtil.getCurrentUnixTime();
            String previousTime = userEntity.getLastTrackedTime();
            // An empty or null last time counts as 0, so the difference equals the current time
            // and the upload goes ahead. For example, now 1,000,000 and last 998,000 give 2,000,
            // which is skipped; a last time of 996,000 gives 4,000, which uploads.
            long prevtime = (previousTime == null) || previousTime.isEmpty() ? 0 : Long.parseLong(previousTime);
            long diff = currentTime - prevtime;
            if (diff > 3600) {// If time is greater than 1 hour, then check
                INetworkService service = AppHelpers.createService(TalbevelDeviceTimeLogsService.class);
                if (service != null) {
                    service.setEntityDTO(deviceTimeLogsDTOS);
                    service.setContext(context);
                    service.setInput();
                    SyncEventManager.getInstance().fireEventStartNetworkService(service);
                }
            }
        }

        // Delete offline message
        final MessageEntity mMessageEntity = new MessageEntity(context);
        // Each deleted message id becomes its own delete service keyed by that id, with no DTO.
        final List<String> messageIdList = mMessageEntity.getDeletedMessageList();
        if (messageIdList != null && !messageIdList.isEmpty()) {
            for (int i = 0; i < messageIdList.size(); i++) {
                String messageId = messageIdList.get(i);

                INetworkService messageDeleteService = AppHelpers.createService(TalbevelMessageDeleteService.class);
                if (messageDeleteService != null) {
                    messageDeleteService.setEntityID(messageId);
                    messageDeleteService.setContext(context);
                    messageDeleteService.setInput();
                }
                SyncEventManager.getInstance().fireEventStartNetworkService(messageDeleteService);
            }
        }
        uploadScormSubmissions(context);
    }
}
