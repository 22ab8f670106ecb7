/*
 * Runs the app's data sync as one shared manager that listens to SyncEventManager for sync,
 * network and worker events. A full sync records a syncId, sets the global sync flags and queues
 * the first network services. From then on, workerSucceed reads the name of each finished worker
 * and queues the services that depend on it, so the sync proceeds as a chain of completions.
 * Successes and failures are recorded against the current syncId, failed modules can be retried
 * from the list kept in the database, and the next sync is timed from the last one. Progress
 * reaches the UI through LiveData and local broadcasts. When ApplicationUtil.isParentApp() holds,
 * each member account in pendingMembers is synced in turn, moving on when that member's quiz
 * review finishes.
 */
package com.talbevel.app.sync.syncmanager;

import app.action.ActionSink;
import app.action.ActivityLaunchRequest;
import app.action.ActivityRequest;

import app.ui.snackbar.AccessibleSnackbar;

import app.sync.PendingSyncUploader;

import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.DatabaseUtils;
import android.os.Bundle;
import android.util.Log;

import androidx.lifecycle.MutableLiveData;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;
import com.talbevel.app.background.BGNotificationService;
import com.talbevel.app.bean.ChatRoomListStatusDto;
import com.talbevel.app.bean.EntityIdArrDTO;
import com.talbevel.app.bean.ModuleParameterDTO;
import com.talbevel.app.bean.RegisterEnrollDTO;
import com.talbevel.app.bean.SyncStatusDto;
import com.talbevel.app.bean.SyncStatusListDto;
import com.talbevel.app.entities.CoursesEntity;
import com.talbevel.app.entities.SurveyEntity;
import com.talbevel.app.entities.UserEntity;
import com.talbevel.app.interfaces.IUIInterface;
import com.talbevel.app.sync.interfaces.INetworkService;
import com.talbevel.app.sync.interfaces.IPageNetworkService;
import com.talbevel.app.sync.interfaces.ISyncNetworkSubscriber;
import com.talbevel.app.sync.interfaces.ISyncSubscriber;
import com.talbevel.app.sync.interfaces.ISyncWorkerService;
import com.talbevel.app.sync.interfaces.ISyncWorkerSubscriber;
import com.talbevel.app.sync.sendingservices.TalbevelSendSyncLogs;
import com.talbevel.app.sync.sendingservices.SendCentralServerInfoService;
import com.talbevel.app.ui.UiHelper;
import com.talbevel.app.uilib.Home;
import com.talbevel.app.util.ApplicationConstant;
import com.talbevel.app.util.ApplicationConstantBase;
import com.talbevel.app.util.ApplicationUtil;
import com.talbevel.app.util.SyncManagerUtil;

import java.lang.reflect.Constructor;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Timer;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ThreadPoolExecutor;

import app.sync2.ActionDispatcher;
import app.sync2.SyncNotificationManager;

import org.apache.log4j.Logger;

import app.core.NetworkThreadPool;
import app.core.WorkerThreadPool;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

/**
 * Implements all four listener interfaces so the single instance receives start, network, worker
 * and action callbacks. Most overrides only forward to SyncEventManager or SyncQueueManager;
 * workerSucceed carries the sync's ordering.
 */
public class SyncManager implements ISyncSubscriber, ISyncNetworkSubscriber, ISyncWorkerSubscriber, ActionSink {

    /**
     * Shared instance, created lazily by getInstance and cleared by resetInstance. Code that reads
     * the field directly sees null before the first getInstance call or after a reset.
     */
    public static SyncManager instance;
    /**
     * Unix time as text, taken when startFullSync begins; for the parent app it is taken a second
     * time a moment later. It is stored as the user's sync_id, copied to ActionDispatcher, sent as
     * the start time once the sync succeeds, and passed with every worker status record. Being
     * static, it survives resetInstance.
     */
    public static String syncId;
    public final Logger logger = Logger.getLogger(SyncManager.class);
    /**
     * Read once when the instance is built. Field initializers run before the constructor body, so
     * this is already set when the constructor checks whether it is a Home.
     */
    public final Context appContext = ApplicationUtil.context;
    /**
     * Not final because the constructor swaps in Home's syncProgressLiveData when the app context
     * is a Home, so posts such as com.refresh.syncdone reach that screen's observers.
     */
    public MutableLiveData progressLiveData = new MutableLiveData();
    /**
     * Parent-app signal: startAnnouncementSync posts syncstarted here, and the announcement
     * details worker posts syncdone.
     */
    public final MutableLiveData refreshLiveData = new MutableLiveData();
    /**
     * Carries SyncStatusDto values that name the member whose courses are syncing; posted by
     * startCourseSync and onQuizReviewSynced.
     */
    public final MutableLiveData syncStatusLiveData = new MutableLiveData();
    public static AccessibleSnackbar syncStatusHolder;
    /**
     * Holds the subscriber lists this manager joins in its constructor and leaves in
     * resetInstance; every queueService call goes through it.
     */
    public final SyncEventManager eventManager = SyncEventManager.getInstance();
    public final LocalBroadcastManager localBroadcastManager;
    public final ApplicationUtil appUtil;

    /**
     * Position in pendingMembers of the member now being synced. startFullSync resets it to 0 for
     * the parent app, and onQuizReviewSynced advances it.
     */
    public int syncIndex = 0;
    /**
     * Rows from the member query in startFullSync, each [user_server_id, token, first_name].
     * startCourseSync and syncSucceed read the columns by these positions.
     */
    public ArrayList pendingMembers = new ArrayList<>();

    /**
     * Registers for sync, network and worker events first, so the instance receives callbacks as
     * soon as getInstance returns it. The logging and notification singletons are fetched here,
     * ahead of any sync.
     */
    private SyncManager() {
        addSyncSubscriberEventManager();
        addNetworkSubscriberEventManager();
        addSyncWorkerSubscriberEventManager();
        LogManager.getInstance();
        SyncNotificationManager.getInstance(appContext);
        localBroadcastManager = LocalBroadcastManager.getInstance(appContext);
        appUtil = ApplicationUtil.getInstance();
        // The UI's own LiveData replaces the field's object only when ApplicationUtil.context is
        // itself a Home.
        if (appContext instanceof Home) {
            progressLiveData = ((Home) appContext).syncProgressLiveData;
        }
        logger.warn("sync manager instance created ");
    }

    /**
     * Synchronized so two threads cannot both see null and build two managers, each registering
     * itself as a subscriber.
     */
    public static synchronized SyncManager getInstance() {
        if (instance == null) {
            instance = new SyncManager();
        }
        return instance;
    }

    /**
     * The old manager leaves the subscriber lists, so the next getInstance builds a new manager,
     * which registers itself again and receives the events from then on.
     */
    public static synchronized void resetInstance() {
        // A second call finds instance null and does nothing.
        if (null != instance) {
            instance.eventManager.removeSyncSubscriber(instance);
            // Network subscribers are removed from the list directly, the same way
            // addNetworkSubscriberEventManager adds them.
            instance.eventManager.networkSubscribers.remove(instance);
            instance.eventManager.removeWorkerSubscriber(instance);
            instance = null;
        }
    }

    private void addSyncSubscriberEventManager() {
        eventManager.addSyncSubscriber(this);
    }

    private void addNetworkSubscriberEventManager() {
        ISyncNetworkSubscriber subscriber = this;
        SyncEventManager manager = eventManager;
        // The indexOf check keeps the manager from being listed twice; a second entry would make
        // it receive every network event twice.
        if (manager.indexOfNetworkSubscriber(subscriber) == -1)
            manager.networkSubscribers.add(subscriber);
    }

    private void addSyncWorkerSubscriberEventManager() {
        eventManager.addWorkerSubscriber(this);
    }

    /**
     * Queues a network service on the event manager.
     */
    public final void queueService(INetworkService service) {
        // A null service, which createService returns when building fails, is dropped here, so
        // callers can pass createService's result straight in.
        if (service != null)
            eventManager.fireEventStartNetworkService(service);
    }

    /**
     * Builds a service through its public no-argument constructor by reflection. Any failure, such
     * as a missing constructor or a class that is not an INetworkService, prints the stack trace
     * and returns null.
     */
    public static INetworkService createService(Class serviceClass) {
        try {
            return (INetworkService) serviceClass.newInstance();
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    @Override
    public final void startNetworkHit(INetworkService s) {
        Log.d("PUSH_NOTI", "SyncManager_startNetworkHit");

        // The returned queue manager is not used, because executeService is static.
        SyncQueueManager.getInstance();
        SyncQueueManager.executeService(s);
    }

    @Override
    public final void startWorker(ISyncWorkerService s, boolean lastJob) {
        SyncQueueManager.getInstance().startWorker(s, lastJob);
    }

    @Override
    public final void networkFailed(INetworkService service) {
        // The failed network service is passed on as a worker. Every service that reaches this
        // path must therefore also implement ISyncWorkerService, or the cast throws
        // ClassCastException. workerFailed then receives it through the event manager.
        eventManager.fireEventWorkerFailed((ISyncWorkerService) service);
    }

    @Override
    public final void networkSucceed(ISyncWorkerService service) {
        // A successful network call does not finish the service. It is handed back to the event
        // manager to run its worker step, and only that worker's completion reaches workerSucceed.
        eventManager.fireEventStartWorker(service);
    }

    /**
     * Starts a sync when the user is logged in, online and no sync is already running.
     */
    @Override
    public final void syncStarted(boolean isRegularSync, Context ctx) {
        try {
            String accessToken = ApplicationUtil.accessToken;
            // Needs both a non-empty token and a positive internet check; otherwise only an info
            // line is logged.
            if (accessToken != null && !accessToken.equals("") && ApplicationUtil.checkInternetStatus(ctx, 0)) {
                // A sync already flagged as running blocks a new start, except while IS_FIRST is
                // "yes", when a second start goes through.
                if (ApplicationConstantBase.SYNC_FLAG && !ApplicationUtil.IS_FIRST.equals("yes")) {
                    logger.warn("User tried to sync again while sync is already running");
                    return;
                }

                // The shared status list is emptied before the new sync reports into it.
                SyncStatusListDto.getSyncListStatusDtoInstance().getSyncStatusList().clear();
                logger.warn("sync start inside SYNC Manager syncstarted event inside syncmanager--- " + isRegularSync + "ApplicationConstant.isRegularSyc is === " + ApplicationConstantBase.isRegularSyc + " ApplicationConstantBase.SYNC_FLAG ==== " + ApplicationConstantBase.SYNC_FLAG + " ApplicationUtil.IS_FIRST is ==== " + ApplicationUtil.IS_FIRST);
                // This path runs only the upload step chosen by startHighFrequencySync; it does
                // not call startFullSync.
                startHighFrequencySync(ctx);
            } else {
                logger.info("sync start need to be as user is either offline or not having internet");
            }
        } catch (Exception e) {
            ApplicationUtil.loggerInfo(e);
        }
    }

    @Override
    public final void syncSucceed(boolean isRegularSync, Context ctx, final String message) {
        // The state is set to completed before the branch, for the parent app and for every other
        // app.
        eventManager.syncState = SyncEventManager.SyncState.SYNC_COMPLETED;
        if (ApplicationUtil.isParentApp()) {
            // Parent app: the flags are reset so a new sync can start. When the device is online,
            // the course, file and image flags are also cleared.
            ApplicationConstantBase.START_SYNC_FLAG = true;
            ApplicationConstantBase.SYNC_FLAG = false;
            ApplicationConstantBase.isRegularSyc = true;
            ApplicationConstant.SYNC_TEMP_FLAG = true;
            ApplicationConstantBase.SYNC_FLAG_FILE_DOWNLOAD = true;
            try {
                if (ApplicationUtil.checkInternetConn(ctx)) {
                    ApplicationConstantBase.COURSE_SYNC_FLAG = false;
                    ApplicationConstantBase.FILE_SYNC_FLAG = false;
                    ApplicationConstantBase.IMAGE_SYNC_FLAG = false;
                }
                // Each pending member whose loop pass finds a token and a connection gets its own
                // last_sync_time and sync_pending_status 1, and scheduleSync runs once per such
                // member. Without a token or a connection, updateSYNCStatusInDB("0") runs for that
                // pass instead.
                for (int m = 0; m < pendingMembers.size(); m++) {
                    if (ApplicationUtil.accessToken != null && !ApplicationUtil.accessToken.equals("")) {
                        if (ApplicationUtil.checkInternetConn(ctx)) {
                            // Column 0 of a member row is user_server_id, as selected in
                            // startFullSync.
                            String userId = (String) ((ArrayList) pendingMembers.get(m)).get(0);
                            logger.warn("member whose sync pending corrected--" + userId);
                            logger.warn("course content sync file and image status are true so update time in DB lastSyncTime-- > " + ApplicationUtil.getCurrentUnixTime());
                            ContentValues args = new ContentValues();
                            args.put("last_sync_time", ApplicationUtil.getCurrentUnixTime());
                            args.put("sync_pending_status", "1");
                            // sqlLiteral quotes the id, so for id 17 the condition reads
                            // user_id='17'.
                            appUtil.updateDataInDB("user_setting", args, ctx, "user_id=" + sqlLiteral(userId), null);
                            scheduleSync(ctx);

                        } else {
                            logger.warn("course content sync is fully not done so set pending status 1 in DB token blank");
                            UserEntity entity = new UserEntity();
                            System.out.println("update status parent" + ApplicationUtil.userId);
                            entity.updateSYNCStatusInDB("0");
                        }

                    } else {
                        logger.warn("course content sync is fully not done so set pending status 1 in DB token blank");
                        UserEntity entity = new UserEntity();
                        System.out.println("update status parent1" + ApplicationUtil.userId);
                        entity.updateSYNCStatusInDB("0");
                    }

                }
            } catch (Exception e) {
                ApplicationUtil.loggerInfo(e);
            }

        } else {
            // Other apps: the completion hook runs and the sync flags are cleared before the end
            // time is taken.
            SyncEventManager.onSyncCompleted();
            ApplicationConstantBase.isRegularSyc = false;
            ApplicationConstantBase.COURSE_SYNC_FLAG = false;
            ApplicationConstantBase.COURSE_FINDER_DONE = true;
            ApplicationConstantBase.SYNC_FLAG = false;
            logger.info("Sync finished with successfully: " + message);

            // Start and end are both Unix time as text. A sync whose syncId is 1000 and which ends
            // at 1600 sends sync_start_time 1000 and sync_end_time 1600.
            String toEnterTime = String.valueOf(ApplicationUtil.getCurrentUnixTime());
            // send the sync start and end time to the server
            SyncServiceCaller caller = SyncServiceCaller.getInstance();
            String syncStartTime = SyncManager.syncId;
            HashMap syncTimes = new HashMap<>();
            syncTimes.put("sync_start_time", syncStartTime);
            syncTimes.put("sync_end_time", toEnterTime);
            INetworkService syncLogService = SyncServiceCaller.createService(TalbevelSendSyncLogs.class);
            // The log service is configured only when it could be built.
            if (syncLogService != null) {
                syncLogService.setContext(ctx);
                syncLogService.setEntityDTO(syncTimes);
                syncLogService.setFromPush(false);
                syncLogService.setInput();
            }
            caller.dispatch(syncLogService);
            try {
                if (ApplicationUtil.accessToken != null && !ApplicationUtil.accessToken.equals("")) {
                    if (ApplicationUtil.checkInternetConn(ctx)) {
                        UserEntity entity = new UserEntity();
                        // The course structure status is read before the file and image statuses
                        // are rewritten. Those two are read back afterwards, so the final check
                        // uses the values as stored.
                        boolean isCourseSyncDone = entity.fetchUserSyncStatus("course_structure");
                        boolean isFileDownloadDone = entity.fetchFileStatus();
                        // A true file check stores "0" under file_download and a false one stores
                        // "1"; the image check below does the same under image_download.
                        if (isFileDownloadDone) {
                            entity.updateUserSyncStatus("file_download", "0");
                        } else {
                            entity.updateUserSyncStatus("file_download", "1");
                        }
                        boolean isImageDownloadDone = entity.fetchImageStatus();
                        if (isImageDownloadDone) {
                            entity.updateUserSyncStatus("image_download", "0");
                        } else {
                            entity.updateUserSyncStatus("image_download", "1");
                        }
                        isFileDownloadDone = entity.fetchUserSyncStatus("file_download");
                        isImageDownloadDone = entity.fetchUserSyncStatus("image_download");
                        // The last sync time is recorded and the next sync scheduled only when the
                        // course, file and image parts all report done. Otherwise this path writes
                        // nothing and sets no timer.
                        if (isImageDownloadDone && isFileDownloadDone && isCourseSyncDone) {
                            ApplicationConstantBase.COURSE_SYNC_FLAG = false;
                            ApplicationConstantBase.FILE_SYNC_FLAG = false;
                            ApplicationConstantBase.IMAGE_SYNC_FLAG = false;
                            logger.warn("course content sync file and image status are true so update time in DB lastSyncTime-- > " + ApplicationUtil.getCurrentUnixTime());
                            ContentValues args = new ContentValues();
                            args.put("last_sync_time", ApplicationUtil.getCurrentUnixTime());
                            args.put("sync_pending_status", "1");
                            appUtil.updateDataInDB("user_setting", args, ctx, "user_id=" + sqlLiteral(ApplicationUtil.userId), null);
                            scheduleSync(ctx);
                        }
                    } else {
                        // Offline, the user's sync status is set to "0" through
                        // updateSYNCStatusInDB; the no-token branch below does the same.
                        logger.warn("course content sync is not done device is offline so mark fail service is not running " + ApplicationUtil.checkInternetConn(ctx));
                        UserEntity entity = new UserEntity();
                        System.out.println("update status parent2" + ApplicationUtil.userId);
                        entity.updateSYNCStatusInDB("0");
                    }

                } else {
                    logger.warn("course content sync is fully not done so set pending status 1 in DB token blank");
                    UserEntity entity = new UserEntity();
                    System.out.println("update status parent3" + ApplicationUtil.userId);
                    entity.updateSYNCStatusInDB("0");
                }

            } catch (Exception e) {
                logger.warn("sync if failed ");
                ApplicationUtil.loggerInfo(e);
            }


            // Posted after the database updates even if they threw, since the catch above absorbs
            // the error.
            progressLiveData.postValue("com.refresh.syncdone"); // notify the UI that sync is done

            // updating user setting preferences data in local DB
            IUIInterface preferencesService = (IUIInterface) createService(UpdatePreferencesDataService.class);
            if (preferencesService != null) {
                preferencesService.setContext(ctx);
            }
            eventManager.fireEventStartWorker((ISyncWorkerService) preferencesService);
            // The background notification service is stopped and the sync process shut down last,
            // after every follow-up has been queued.
            ctx.stopService(new Intent(ctx, BGNotificationService.class));
            ApplicationUtil.shutDownSyncProcess();

        }
    }

    /**
     * The delay until the next sync is 28800 minus the time since the last sync, floored at 0. A
     * difference of 3600 gives 25200, and 30000 gives 0. A difference of -1 schedules nothing.
     */
    public final void scheduleSync(Context ctx) {
        long courseFailedLastSyncedTimeDifference = new UserEntity().fetchSyncTimeDifference();
        long syncDelayedTime;
        if (courseFailedLastSyncedTimeDifference != -1) {
            // regular sync interval is 28800 seconds (8 hours)
            if (28800L >= courseFailedLastSyncedTimeDifference) {
                syncDelayedTime = 28800L - courseFailedLastSyncedTimeDifference;
            } else {
                syncDelayedTime = 0L;
            }
            logger.warn("sync start timer when sync need not to be start  syncDelayedTime == " + syncDelayedTime);
            // Every sync subscriber receives the delay, including this manager, whose
            // setSyncScheduleTime ignores it. The timer is then set through the event manager.
            for (ISyncSubscriber subscriber : (CopyOnWriteArrayList<ISyncSubscriber>) eventManager.syncSubscribers) {
                subscriber.setSyncScheduleTime(syncDelayedTime);
            }
            eventManager.fireEventSetSyncHighTimer(ctx);
        } else {
            logger.warn("sync need not be start as time difference is -1");
        }
    }

    @Override
    public final void syncInteruppted(boolean userinteraction, Context c, String syncSatus) {
        // Marks the state, tells the UI and shuts the sync down. Of the sync flags, only
        // COURSE_SYNC_FLAG is set directly here.
        eventManager.syncState = SyncEventManager.SyncState.SYNC_INTERUPPTED;
        progressLiveData.postValue("com.refresh.syncinteruppted");
        ApplicationUtil.shutDownSync(c);
        ApplicationConstantBase.COURSE_SYNC_FLAG = false;
        logger.error("sync is interrupted due to internet so please do actions = syncID " + syncSatus);
    }

    /**
     * Action requests sent to this sink are accepted and discarded.
     */
    @Override
    public final void addAction(ActivityRequest sync) {
    }

    /**
     * Launch requests are discarded in the same way.
     */
    @Override
    public final void addEvent(ActivityLaunchRequest syncProgress) {
    }

    /**
     * Chooses the next step of the sync from the finished service's name. Each branch queues the
     * services that depend on the finished one, so the sync runs in the order these completions
     * arrive. A name not listed starts nothing but is still recorded after the chain.
     */
    @Override
    public final void workerSucceed(ISyncWorkerService s) {
        String serviceName = s.getWorkerServiceName();
        Context context = s.getWorkerContext();

        // Push-started services return before any follow-up and before the bookkeeping at the end,
        // so this method neither removes them from the total service list nor records them as
        // succeeded.
        if (s.isFromPush()) {
            return;
        }
        try {
            if (serviceName.equals(ApplicationConstantBase.GET_USER_TOKEN)) {
                // The login token result decides whether a full sync, a retry of failed modules or
                // only a scheduled sync follows.
                checkCourseModuleSyncStatus(s);
            } else if (serviceName.equals("/get_universities.php?pw=PASSWORD_PLACEHOLDER")) {
                // The central user check is queued after the university list.
                INetworkService centralUserSync = createService(GetCommonJsonService.class);
                if (centralUserSync != null) {
                    centralUserSync.setModuleType("centralusercheck");
                    centralUserSync.setContext(context);
                    centralUserSync.setInput();
                }
                queueService(centralUserSync);
            } else if (serviceName.equals("local_talbevel_app_get_users_courses_list")) {
                // The course list marks the sync as in progress and fans out to topics,
                // activities, surveys and the message inbox; each of these continues the chain
                // when its own worker finishes.
                eventManager.syncState = SyncEventManager.SyncState.SYNC_INPROGRESS;
                SyncServiceCaller.getInstance().startMapleTopicSync(context, "", false);

                SyncServiceCaller.getInstance().startMapleActivitySync(context, "", "", false);
                // the courses' surveys (their end starts the questions, then the responses) and the inbox
                startSurveySync(context);
                SyncServiceCaller.getInstance().startMessageInboxSync(context, "0", false);
            } else if (serviceName.equals("local_talbevel_app_get_course_topics")) {
                // Topic completion is requested for the ids that getCoursesListId returns for the
                // current user.
                INetworkService topicCompletionSync = createService(TopicCompletionSyncService.class);
                if (topicCompletionSync != null) {
                    CopyOnWriteArrayList totalServiceName = topicCompletionSync.getTotalServiceNameList();
                    totalServiceName.add(topicCompletionSync.getServiceName());
                    topicCompletionSync.setTotalServiceNameList(totalServiceName);
                    topicCompletionSync.setEntityID(new CoursesEntity(context).getCoursesListId(context, ApplicationUtil.userId));
                    topicCompletionSync.setContext(context);
                    topicCompletionSync.setInput();
                }
                queueService(topicCompletionSync);
            } else if (serviceName.equals("local_talbevel_app_get_course_modules")) {

                // Video activities and assignments are synced only outside the parent app.
                if (!ApplicationUtil.isParentApp()) {
                    SyncServiceCaller.getInstance().startVideoActivitySync(context, "", "", false);

                    Context assignmentcontext = s.getWorkerContext();
                    SyncServiceCaller.getInstance().startAssignmentSync(assignmentcontext, "", "", false);
                }
            } else if (serviceName.equals("local_melimucourse_get_assignment_List")) {
                // Grade data and marks follow the assignment list; the marks call uses the app
                // context rather than the worker's.
                SyncServiceCaller.getInstance().startAssignmentGradeDataSync(context, "", false);

                // Assignment submission sync
                SyncServiceCaller.getInstance().startAssignmentMarksSync(appContext, false);

            } else if (serviceName.equals("local_talbevel_app_assign_get_submissions") || serviceName.equals("local_melimucourse_get_assignment_submissions")) {
                // After submissions, the non-parent app moves on to quizzes. The parent app skips
                // to the quiz review, which drives its member loop.
                if (!ApplicationUtil.isParentApp()) {
                    Context quizContext = s.getWorkerContext();
                    startQuizSync(quizContext);
                } else {
                    startQuizReviewSync(context);
                }
            } else if (serviceName.equals("local_melimucourse_get_quizzes_List")) {
                // The parent app syncs neither quiz questions nor the question bank.
                if (!ApplicationUtil.isParentApp()) {
                    // the quizzes' questions with their answers; their end starts the quiz review
                    INetworkService questionService = createService(QuizQuestionSyncService.class);
                    if (questionService != null) {
                        CopyOnWriteArrayList totalServiceName = questionService.getTotalServiceNameList();
                        totalServiceName.add(questionService.getServiceName());
                        questionService.setTotalServiceNameList(totalServiceName);
                        questionService.setModuleType("quizquestion");
                        questionService.setContext(context);
                        questionService.setInput();
                    }
                    queueService(questionService);
                    // the question bank's questions; its end sends the central report
                    INetworkService questionBankService = createService(QuizQuestionBankSyncService.class);
                    if (questionBankService != null) {
                        CopyOnWriteArrayList totalServiceName = questionBankService.getTotalServiceNameList();
                        totalServiceName.add(questionBankService.getServiceName());
                        questionBankService.setTotalServiceNameList(totalServiceName);
                        questionBankService.setContext(context);
                        questionBankService.setInput();
                    }
                    queueService(questionBankService);
                }

            } else if (serviceName.equals("local_melimucourse_get_quiz_questions_List")) {
                // The quiz review follows once the quiz questions finish.
                startQuizReviewSync(context);

            } else if (serviceName.equals(ApplicationConstant.GET_QUIZ_REVIEW_MODIFIED_TIME_LIST)) {
                // In the parent app the review's end moves to the next member; elsewhere it leads
                // to topic resources.
                if (ApplicationUtil.isParentApp()) {
                    onQuizReviewSynced(s);
                } else {
                    SyncServiceCaller.getInstance().startTopicResourceSync(appContext, "", "", false);
                }

            } else if (serviceName.equals("local_melimucourse_get_topic_resources_List")) {
                // Topic resources lead to five independent syncs: forums, topic pages, chat rooms,
                // polls and SCORM.
                SyncServiceCaller.getInstance().startForumSync(context, false);
                SyncServiceCaller.getInstance().startTopicPagesSync(context, false);
                startChatRoomSync(context);
                startPollSync(context);

                SyncServiceCaller.getInstance().startScormSync(context, false);
            } else if (serviceName.equals("local_talbevel_app_get_forums_List")) {
                Context forumContext = s.getWorkerContext();
                // Discussions follow the forum list.
                SyncServiceCaller.getInstance().startForumDiscussionSync(forumContext, false);

            } else if (serviceName.equals("local_melimucourse_get_forum_discussions_checksum")) {
                Context forumContext = s.getWorkerContext();
                // Posts follow the discussions, and a SCORM service with module type scorm is
                // dispatched alongside them.
                SyncServiceCaller.getInstance().startForumPostSync(forumContext, false);
                SyncServiceCaller caller = SyncServiceCaller.getInstance();
                INetworkService iNetworkService = SyncServiceCaller.createService(ScormSyncService.class);
                if (iNetworkService != null) {
                    iNetworkService.setModuleType("scorm");
                    iNetworkService.setContext(context);
                    iNetworkService.setInput();
                }
                caller.dispatch(iNetworkService);

            } else if (serviceName.equals("local_melimucourse_get_discussions_post_checksum")) {
                logger.warn("start grade and live data sync");
                SyncServiceCaller caller = SyncServiceCaller.getInstance();
                // Certificates are fetched after the discussion posts; their end leads to credits
                // and awards.
                INetworkService iNetworkService = SyncServiceCaller.createService(CertificateListDetailService.class);
                if (iNetworkService != null) {
                    iNetworkService.setModuleType("certificate_record");
                    iNetworkService.setContext(context);
                    iNetworkService.setFromPush(false);
                    iNetworkService.setInput();
                }
                caller.dispatch(iNetworkService);

            } else if (serviceName.equals(ApplicationConstantBase.MAPLE_CERTIFICATE_LIST_DETAIL)) {
                SyncServiceCaller caller = SyncServiceCaller.getInstance();
                // Credits and awards are dispatched side by side after the certificate list.
                INetworkService iNetworkService = SyncServiceCaller.createService(CreditListDetailService.class);
                if (iNetworkService != null) {
                    iNetworkService.setModuleType("credit_record");
                    iNetworkService.setContext(context);
                    iNetworkService.setFromPush(false);
                    iNetworkService.setInput();
                }
                caller.dispatch(iNetworkService);

                SyncServiceCaller caller1 = SyncServiceCaller.getInstance();
                INetworkService iNetworkService1 = SyncServiceCaller.createService(GetAwardListDetailService.class);
                if (iNetworkService1 != null) {
                    iNetworkService1.setModuleType("get_award__record");
                    iNetworkService1.setContext(context);
                    iNetworkService1.setFromPush(false);
                    iNetworkService1.setInput();
                }
                caller1.dispatch(iNetworkService1);
            }else if (serviceName.equals(ApplicationConstantBase.GET_AWARD_LIST_DETAIL)) {
                    SyncServiceCaller caller1 = SyncServiceCaller.getInstance();
                    // The complaint list and the announcements start after awards.
                    INetworkService iNetworkService1 = SyncServiceCaller.createService(TalbevelRaiseComplainListSyncService.class);
                    if (iNetworkService1 != null) {
                        iNetworkService1.setContext(context);
                        iNetworkService1.setFromPush(false);
                        iNetworkService1.setInput();
                    }
                    caller1.dispatch(iNetworkService1);

                    startAnnouncementSync(context);



                } else if (serviceName.equals("local_announcement_get_announcement_details")) {

                    // The parent app ends its visible flow here by posting syncdone; other apps
                    // continue to live classes.
                    if (ApplicationUtil.isParentApp()) {
                        refreshLiveData.postValue("com.refresh.syncdone");
                    } else {
                        SyncServiceCaller.getInstance().startLiveClassSync(context, false);
                    }
            } else if (serviceName.equals("local_talbevel_app_get_live_classes_list")) {
                // course participant sync
                SyncServiceCaller caller = SyncServiceCaller.getInstance();
                // After the live class list: participants in member mode with an empty entity id,
                // recordings for the two providers, and the user grade report.
                INetworkService iNetworkService1 = SyncServiceCaller.createService(CourseParticipantSyncService.class);
                if (iNetworkService1 != null) {
                    iNetworkService1.setSyncMode("member");
                    iNetworkService1.setEntityID("");
                    iNetworkService1.setFromPush(false);
                    iNetworkService1.setContext(context);
                    iNetworkService1.setInput();
                }
                caller.dispatch(iNetworkService1);

                // Zoom recording only
                SyncServiceCaller.getInstance().startLiveSessionRecordSync(context, "zoom", false);
                // Microsoft Teams recording only
                SyncServiceCaller.getInstance().startLiveSessionRecordSync(context, "msteams", false);

                SyncServiceCaller caller1 = SyncServiceCaller.getInstance();
                INetworkService iNetworkService2 = SyncServiceCaller.createService(TalbevelUserGradeReportSyncService.class);
                if (iNetworkService2 != null) {
                    iNetworkService2.setModuleType("user_grade");
                    iNetworkService2.setContext(context);
                    iNetworkService2.setFromPush(false);
                    iNetworkService2.setInput();
                }
                caller1.dispatch(iNetworkService2);

            } else if (serviceName.equals("local_talbevel_app_get_course_users")) {
                // Course users lead to the participant sync.
                SyncServiceCaller.getInstance().startParticipantSync(context, "", false);
            } else if (serviceName.equals(ApplicationConstantBase.GET_USER_MESSAGES)) {
                // Only the parent app starts assignments from the message result.
                if (ApplicationUtil.isParentApp()) {
                    SyncServiceCaller.getInstance().startAssignmentSync(context, "", "", false);
                }
            } else if (serviceName.equals("local_melimucourse_get_survey_List")) {
                // Surveys run as list, then questions, then responses, each started when the
                // previous step finishes.
                startSurveyQuestionSync(s.getWorkerContext());
            } else if (serviceName.equals("local_melimucourse_get_survey_questions_List")) {
                startSurveyResponseSync(s.getWorkerContext());
            } else if (serviceName.equals("local_melimucourse_get_chat_rooms")) {
                Context chatContext = s.getWorkerContext();
                // Chat posts follow the chat room list.
                INetworkService iNetworkService1 = createService(ChatPostListSyncService.class);
                if (iNetworkService1 != null) {
                    CopyOnWriteArrayList totalServiceName = iNetworkService1.getTotalServiceNameList();
                    totalServiceName.add(iNetworkService1.getServiceName());
                    iNetworkService1.setTotalServiceNameList(totalServiceName);
                    iNetworkService1.setContext(chatContext);
                    iNetworkService1.setInput();
                }
                queueService(iNetworkService1);
            } else if (serviceName.equals("local_melimucourse_add_chat_room_post")) {
                // nothing to start after a chat post was sent
            } else if (serviceName.equals("local_melimucourse_get_category_questions_List")) {
                // service call used to send central  data
                Context chatContext = s.getWorkerContext();
                try {
                    // Central server info is sent with a DTO marked as not coming from login.
                    final INetworkService iNetworkService = createService(SendCentralServerInfoService.class);
                    if (iNetworkService != null) {
                        EntityIdArrDTO dto = new EntityIdArrDTO();
                        dto.setFromLogin(false);
                        iNetworkService.setEntityDTO(dto);
                        iNetworkService.setModuleType("central");
                        iNetworkService.setContext(chatContext);
                        iNetworkService.setInput();
                    }
                    queueService(iNetworkService);
                } catch (Exception e) {
                    ApplicationUtil.loggerInfo(e);
                }

            } else if (serviceName.equalsIgnoreCase(ApplicationConstantBase.SERVICE_URL + "/createCourseFile.php")) {
                // A created course file closes the progress UI with servicestatus true and sends
                // the pending added topics.
                sendDismissBroadcast(context, true);
                startHighFrequencyTeacherSync(context, "topic");
            } else if (serviceName.equalsIgnoreCase(ApplicationConstantBase.ADD_TOPIC_SERVICE)) {
                // An added topic closes the progress UI the same way and sends the pending added
                // concepts.
                sendDismissBroadcast(context, true);
                startHighFrequencyTeacherSync(context, "concept");
            } else if (serviceName.equalsIgnoreCase(ApplicationConstantBase.ADD_CONCEPT_SERVICE)) {
                // nothing to start after a concept was added
            } else if (serviceName.equalsIgnoreCase(ApplicationConstantBase.SERVICE_URL + ApplicationConstantBase.serverShareFileURL)) {
                // START RESOURCE ATTACH SYNC SERVICE
                Context chatContext = s.getWorkerContext();
                // A shared file leads to the resource attachment list.
                INetworkService iNetworkService1 = createService(TopicResourceListSyncService.class);

                if (iNetworkService1 != null) {
                    CopyOnWriteArrayList totalServiceName = iNetworkService1.getTotalServiceNameList();
                    totalServiceName.add(iNetworkService1.getServiceName());
                    iNetworkService1.setTotalServiceNameList(totalServiceName);
                    iNetworkService1.setModuleType("resource_attach");
                    iNetworkService1.setContext(chatContext);
                    iNetworkService1.setInput();
                }
                queueService(iNetworkService1);
            } else if (serviceName.equals("local_melimucourse_course_topic_block_activity")) {
                // file should not start if file sync already running
                if (ApplicationUtil.checkApplicationPackage(context)
                        && !ApplicationConstantBase.COURSE_SYNC_FLAG && !ApplicationConstantBase.FILE_SYNC_FLAG && !ApplicationConstantBase.IMAGE_SYNC_FLAG && !ApplicationConstantBase.SYNC_FLAG) {
                    // Downloads start only in a package that checkApplicationPackage accepts, and
                    // only while none of the course, file, image or general sync flags is set.
                    logger.warn("file download should start for attachments ");
                    startResourceFileSync(context);
                } else {
                    logger.warn("file download should not start as sync is already running courseflag -- " + ApplicationConstantBase.COURSE_SYNC_FLAG + " fileflag == " + ApplicationConstantBase.FILE_SYNC_FLAG + " image flag ==  " + ApplicationConstantBase.IMAGE_SYNC_FLAG + " appsyncflag == " + ApplicationConstantBase.SYNC_FLAG);
                }
            }

        } catch (Exception e) {
            ApplicationUtil.loggerInfo(e);
        }

        // The finished name is removed from the service's list and its success recorded under the
        // current syncId, whether or not a branch above ran or threw.
        if (s.getTotalServiceArrayList() != null) {
            s.getTotalServiceArrayList().remove(serviceName);
        }
        SyncManagerUtil.getSyncSyncManagerUtilInstance(context).setWorkerServicesSyncStatus(serviceName, context, s, true, syncId);

        // log the state of the network and worker thread pools
        NetworkThreadPool networkPool = NetworkThreadPool.getInstance();
        // ThreadPoolExecutor.toString reports pool size, active threads, queued tasks and
        // completed tasks; the queue itself is logged next. The casts require both pools'
        // executors to be ThreadPoolExecutor instances.
        String networkPoolDetails = " Network executor pool  " + (ThreadPoolExecutor) networkPool.executor + " ";
        Logger networkPoolLogger = networkPool.logger;
        networkPoolLogger.warn(networkPoolDetails);
        networkPoolLogger.warn("network thread details ==== " + ((ThreadPoolExecutor) networkPool.executor).getQueue());
        WorkerThreadPool workerPool = WorkerThreadPool.getInstance();
        workerPool.logger.warn(" worker Executor Pool " + (ThreadPoolExecutor) workerPool.executor + " ");
        workerPool.logger.warn("worker thread details ==== " + ((ThreadPoolExecutor) workerPool.executor).getQueue());
    }

    /**
     * Builds and queues the quiz list service. Like the other start methods here, it appends the
     * service's own name to the name list the service carries, sets the module type and context,
     * calls setInput last and then queues the service; a service that could not be built is
     * dropped by queueService.
     */
    public final void startQuizSync(Context quizContext) {
        INetworkService iNetworkService = createService(QuizSyncService.class);
        if (iNetworkService != null) {
            CopyOnWriteArrayList totalServiceName = iNetworkService.getTotalServiceNameList();
            totalServiceName.add(iNetworkService.getServiceName());
            iNetworkService.setTotalServiceNameList(totalServiceName);
            iNetworkService.setModuleType("quiz");
            iNetworkService.setContext(quizContext);
            iNetworkService.setInput();
        }
        queueService(iNetworkService);
    }

    /**
     * Same pattern, in member mode, the mode the per-member course sync also uses.
     */
    public final void startQuizReviewSync(Context quizreviewcontext) {
        INetworkService iNetworkService2 = createService(QuizReviewSyncService.class);
        if (iNetworkService2 != null) {
            CopyOnWriteArrayList totalServiceName = iNetworkService2.getTotalServiceNameList();
            totalServiceName.add(iNetworkService2.getServiceName());
            iNetworkService2.setTotalServiceNameList(totalServiceName);
            iNetworkService2.setSyncMode("member");
            iNetworkService2.setModuleType("quizreview");
            iNetworkService2.setContext(quizreviewcontext);
            iNetworkService2.setInput();
        }
        queueService(iNetworkService2);
    }

    /**
     * Advances the parent app's member loop. syncIndex moves on before the check, and unless the
     * reviewed member matches the row that getElementFromEnd(1, pendingMembers) returns, the next
     * member's course sync starts. With two members, member 0's review sets syncIndex to 1 and
     * starts member 1's course sync.
     */
    public final void onQuizReviewSynced(ISyncWorkerService iSyncService) {
        // The cast requires the worker to be a QuizReviewSyncService; its userId field names the
        // member just reviewed.
        QuizReviewSyncService quizReviewService = (QuizReviewSyncService) iSyncService;
        syncIndex++;
        if (ApplicationUtil.isParentApp()) {
            String userId = quizReviewService.userId;
            // An empty pendingMembers skips the comparison and takes the else branch, where
            // startCourseSync then does nothing.
            if (!pendingMembers.isEmpty() && userId.equals((String) ((ArrayList) UiHelper.getElementFromEnd(1, pendingMembers)).get(0))) {
                progressLiveData.postValue("com.refresh.syncdone"); // the last member is synced
            } else {
                SyncStatusDto dto = new SyncStatusDto();
                dto.setStatus("com.refresh.syncdone");
                String listOfName = "";
                // The user name is empty, so this status says only that a sync is done, not for
                // whom.
                dto.setUserName(listOfName);
                syncStatusLiveData.postValue(dto);
                startCourseSync(appContext);

            }
        }
    }


    /**
     * Unlike workerSucceed, the service's name is removed from its list before the push check, so
     * push-started failures are also removed but not recorded.
     */
    @Override
    public final void workerFailed(ISyncWorkerService s) {
        String serviceName = s.getWorkerServiceName();
        Context context = s.getWorkerContext();
        logger.warn("worker failed for service name=== " + serviceName);
        boolean isFromPush = s.isFromPush();
        if (s.getTotalServiceArrayList() != null) {
            s.getTotalServiceArrayList().remove(serviceName);
        }
        if (isFromPush) {
            return;
        }

        SyncManagerUtil.getSyncSyncManagerUtilInstance(context).setWorkerServicesSyncStatus(serviceName, context, s, false, syncId);

        // A failed login token during a manual sync ends the sync and clears the manual and course
        // flags; outside a manual sync the failure is only recorded.
        if (serviceName != null && serviceName.equals(ApplicationConstantBase.GET_USER_TOKEN) && ApplicationConstantBase.MANUAL_SYNC_FLAG) {
            ApplicationUtil.shutDownSync(context);
            ApplicationConstantBase.COURSE_SYNC_FLAG = false;
            ApplicationConstantBase.MANUAL_SYNC_FLAG = false;
            logger.error("sync is interrupted as login token webservice is failed so please do actions");
        }

        if (serviceName.equalsIgnoreCase(ApplicationConstantBase.SERVICE_URL + "/createCourseFile.php")) {
            // A failed course file creation closes the progress UI with servicestatus false.
            sendDismissBroadcast(context, false);
        }
    }

    /**
     * Sends com.progress.dismiss through the given context's local broadcast manager, with
     * servicestatus set to background. Success paths pass true and the failure path passes false.
     */
    public static void sendDismissBroadcast(Context context, boolean background) {
        Bundle progressbundle = new Bundle();
        Intent progressinstant = new Intent("com.progress.dismiss");
        progressinstant.setAction("com.progress.dismiss");
        progressbundle.putBoolean("servicestatus", background);
        progressinstant.putExtras(progressbundle);
        LocalBroadcastManager.getInstance(context).sendBroadcast(progressinstant);
    }

    /**
     * Starts a full sync: it records a new syncId, sets the user's sync status to "0", cancels any
     * pending timer, sets the running flags and queues the first services. A database failure in
     * the first step is logged, and the sync continues with the syncId already assigned.
     */
    public final void startFullSync(Context context) {
        try {
            UserEntity entity = new UserEntity();
            // syncId is assigned before the database write, so it is set even if that write
            // throws.
            syncId = "" + ApplicationUtil.getCurrentUnixTime();
            ContentValues createSyncId = new ContentValues();
            createSyncId.put("sync_id", syncId);
            entity.updateUserSettingDataInDB(createSyncId, ApplicationUtil.userId);
            ActionDispatcher.getInstance();
            ActionDispatcher.syncId = SyncManager.syncId;
            System.out.println("update status int--->" + ApplicationUtil.userId);
            entity.updateSYNCStatusInDB("0");
        } catch (Exception e) {
            ApplicationUtil.loggerInfo(e);
        }

        eventManager.syncState = SyncEventManager.SyncState.SYNC_STARTED;
        // cancel the pending sync timer
        SyncNotificationManager notificationManager = SyncNotificationManager.getInstance(appContext);
        // The scheduled timer is cancelled and cleared so it cannot start a second sync while this
        // one runs.
        Timer timer = notificationManager.syncTimer;
        if (timer != null) {
            timer.cancel();
            notificationManager.syncTimer = null;
        }

        // While set, these flags make syncStarted refuse a new start (except while IS_FIRST is
        // "yes") and keep workerSucceed from starting resource file downloads.
        ApplicationConstantBase.COURSE_SYNC_FLAG = true;
        ApplicationConstantBase.SYNC_FLAG = true;
        ApplicationConstantBase.COURSE_FINDER_DONE = false;
        SyncStatusListDto.resetSyncListDTOInstance();
        progressLiveData.postValue("com.refresh.syncstarted");
        // applicable for parent
        boolean isParent = ApplicationUtil.isParentApp();
        if (isParent) {
            try {
                // Parent app: the member loop restarts at index 0, and a second syncId replaces
                // the one taken above.
                this.syncIndex = 0;
                syncId = "" + ApplicationUtil.getCurrentUnixTime();
                ActionDispatcher.getInstance();
                ActionDispatcher.syncId = SyncManager.syncId;
                SyncStatusListDto.resetSyncListDTOInstance();
                ContentValues createSyncId = new ContentValues();
                createSyncId.put("sync_id", syncId);
                UserEntity entity = new UserEntity();
                entity.updateUserSettingDataInDB(createSyncId, ApplicationUtil.userId);
                entity.updateSYNCStatusInDB("0");
                // Every user whose role is not parent becomes a pending member, with the token and
                // first name from a left join on user_setting. A member with no settings row gets
                // a null token and name.
                String query = "SELECT u.user_server_id, us.token, us.first_name FROM user u" + " left join user_setting us on (us.user_id = u.user_server_id) " + " where role!='parent'";
                pendingMembers = appUtil.selectListFromQuery(query, appContext);

                // The central user check, the announcements and the first member's course sync are
                // queued together.
                INetworkService iNetworkService = createService(GetCommonJsonService.class);
                if (iNetworkService != null) {
                    iNetworkService.setModuleType("centralusercheck");
                    iNetworkService.setContext(context);
                    iNetworkService.setInput();
                }
                queueService(iNetworkService);

                startAnnouncementSync(context);
                startCourseSync(context);
            } catch (Exception e) {
                ApplicationUtil.loggerInfo(e);
            }
        } else {
            // Other apps: the university list is fired with module type central_login, the course
            // sync starts through the caller, and Play Services are checked unless
            // checkApplicationDifferenceKey returns 3.
            INetworkService iNetworkService = createService(GetUniversityListService.class);
            if (iNetworkService != null) {
                iNetworkService.setContext(context);
                iNetworkService.setModuleType("central_login");
                iNetworkService.setInput();
            }
            eventManager.fireEventStartNetworkService(iNetworkService);
            SyncServiceCaller.getInstance().startCourseSync(context, null, false);
            if (ApplicationUtil.checkApplicationDifferenceKey(context) != 3) {
                checkPlayServices(context);
            }
        }
    }

    // Checks Google Play Services and starts the registration service when available
    public static void checkPlayServices(Context context) {
        // The registration service starts only on ConnectionResult.SUCCESS.
        int resultCode = GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(context);
        Intent intent = null;
        if (resultCode != ConnectionResult.SUCCESS) {
            //Google Play Services is not available
            if (GoogleApiAvailability.getInstance().isUserResolvableError(resultCode)) {
                // A resolvable error shows the Play Services dialog on the home activity with
                // request code 9000; an unresolvable one finishes that activity.
                GoogleApiAvailability.getInstance().getErrorDialog(ApplicationUtil.homeInstance, resultCode, 9000).show();
            } else {
                Log.i("GCM", "This device is not supported.");
                ApplicationUtil.homeInstance.finish();
            }
        } else {
            try {
                //Google Play Services is available
                intent = new Intent(ApplicationUtil.homeInstance, Class.forName("com.talbevel.app.ui.RegistrationIntentService"));
            } catch (ClassNotFoundException e) {
                e.printStackTrace();
            }
            // The registration service is started from the home activity, not from the context
            // passed in.
            ApplicationUtil.homeInstance.startService(intent);
        }
    }

    /**
     * Starts the upload side of a sync. In a package that checkApplicationPackage accepts, a
     * teacher sync class is built by reflection with the context as its single Object argument;
     * otherwise a PendingSyncUploader is constructed with the context and not kept.
     */
    public final void startHighFrequencySync(Context context) {
        if (ApplicationUtil.checkApplicationPackage(context)) {
            logger.warn("sync manager high frequency teacher start");
            try {
                Class<?> classObject = Class.forName("com.talbevel.teacher.app.background.HighFrequencyTeacherAppSync");
                Class[] args = new Class[1];
                args[0] = Object.class;
                Constructor<?> constructor = classObject.getConstructor(args);
                // Construction goes through ApplicationUtil.createObject. A missing class or
                // constructor is logged, and no upload starts.
                ApplicationUtil.createObject(constructor, new Object[]{context});
            } catch (ClassNotFoundException e) {
                ApplicationUtil.loggerInfo(e);
            } catch (NoSuchMethodException e) {
                ApplicationUtil.loggerInfo(e);
            }
        } else {
            logger.warn("sync manager high frequency student start");
            new PendingSyncUploader(context);
        }
    }

    /**
     * The parent app posts syncstarted on refreshLiveData before the announcements are dispatched;
     * the announcement details worker later posts syncdone.
     */
    public final void startAnnouncementSync(Context context) {
        if (ApplicationUtil.isParentApp()) {
            refreshLiveData.postValue("com.refresh.syncstarted");
        }
        SyncServiceCaller caller1 = SyncServiceCaller.getInstance();
        INetworkService iNetworkService1 = SyncServiceCaller.createService(AnnouncementsSyncService.class);
        if (iNetworkService1 != null) {
            iNetworkService1.setModuleType("announcement");
            iNetworkService1.setContext(context);
            iNetworkService1.setFromPush(false);
            iNetworkService1.setInput();
        }
        caller1.dispatch(iNetworkService1);
    }

    /**
     * Starts the course sync for the member at syncIndex. It publishes that member's token and id
     * on ApplicationUtil and posts the first name followed by "'s " as the status text, so a first
     * name N gives "N's ". Nothing is queued when the list is empty or syncIndex has reached its
     * end.
     */
    public final void startCourseSync(Context context) {
        if (!pendingMembers.isEmpty()) {
            if (syncIndex < pendingMembers.size()) {
                ArrayList userPreferences = (ArrayList) pendingMembers.get(syncIndex);
                // Column 1 is the token and column 0 the server id; these globals are replaced for
                // each member in turn.
                ApplicationUtil.accessTokenMember = (String) userPreferences.get(1);
                ApplicationUtil.memberUserId = (String) userPreferences.get(0);
                String userName = (String) userPreferences.get(2);
                String listOfName = new StringBuilder().append(userName).append("'s ").toString();
                SyncStatusDto dto = new SyncStatusDto();
                dto.setStatus("com.refresh.syncstarted");
                dto.setUserName(listOfName);
                syncStatusLiveData.postValue(dto);

                //course Sync Service call
                INetworkService iNetworkService = createService(CourseSyncService.class);
                if (iNetworkService != null) {
                    CopyOnWriteArrayList totalServiceName = iNetworkService.getTotalServiceNameList();
                    totalServiceName.add(iNetworkService.getServiceName());
                    iNetworkService.setTotalServiceNameList(totalServiceName);
                    iNetworkService.setSyncMode("member");
                    iNetworkService.setModuleType("course");
                    iNetworkService.setContext(context);
                    iNetworkService.setInput();
                }
                queueService(iNetworkService);

            }
        }
    }

    /**
     * Queues the survey list service; when it finishes, workerSucceed moves on to the survey
     * questions.
     */
    public final void startSurveySync(Context context) {
        INetworkService iNetworkService = createService(SurveySyncService.class);
        if (iNetworkService != null) {
            CopyOnWriteArrayList totalServiceName = iNetworkService.getTotalServiceNameList();
            totalServiceName.add(iNetworkService.getServiceName());
            iNetworkService.setTotalServiceNameList(totalServiceName);
            iNetworkService.setModuleType("survey");
            iNetworkService.setContext(context);
            iNetworkService.setInput();
        }
        queueService(iNetworkService);
    }

    /** One chat room list service a course; the last to finish reports the worker's success. */
    public final void startChatRoomSync(Context context) {
        // Courses come from getCourseAsPerEnrollment, and column 0 of each row is the course id.
        // Every course is entered as not done before any service is queued, so the status set is
        // complete before the first one can finish.
        ArrayList<ArrayList<String>> courses = new CoursesEntity(context).getCourseAsPerEnrollment();
        for (ArrayList<String> course : courses) {
            ChatRoomListStatusDto.getSyncListStatusDtoInstance().addElementInList(course.get(0), false);
        }
        for (ArrayList<String> course : courses) {
            IPageNetworkService chatRoomSync = (IPageNetworkService) createService(ChatRoomListSyncService.class);
            if (chatRoomSync != null) {
                CopyOnWriteArrayList totalServiceName = chatRoomSync.getTotalServiceNameList();
                totalServiceName.add(chatRoomSync.getServiceName());
                chatRoomSync.setTotalServiceNameList(totalServiceName);
                ModuleParameterDTO dto = new ModuleParameterDTO();
                dto.setCourseId(course.get(0));
                dto.setTimeValue("0");
                chatRoomSync.setEntityDTO(dto);
                // Each course's service starts at page tag 0 with reset paging and received counts
                // and a time value of "0".
                chatRoomSync.resetPageLimit();
                chatRoomSync.resetClientReceived();
                chatRoomSync.setPageTag("0");
                chatRoomSync.setModuleType("chatroom");
                chatRoomSync.setContext(context);
                chatRoomSync.setInput();
            }
            queueService(chatRoomSync);
        }
    }

    /**
     * One conference poll service a course, as a poll's push starts it: the full sync marks the
     * pushes that came while logged out as synced, so their polls are stored here.
     */
    public final void startPollSync(Context context) {
        for (ArrayList<String> course : new CoursesEntity(context).getCourseAsPerEnrollment()) {
            INetworkService pollSync = createService(ConferencePollSyncService.class);
            if (pollSync != null) {
                CopyOnWriteArrayList totalServiceName = pollSync.getTotalServiceNameList();
                totalServiceName.add(pollSync.getServiceName());
                pollSync.setTotalServiceNameList(totalServiceName);
                RegisterEnrollDTO dto = new RegisterEnrollDTO();
                dto.setCourseId(course.get(0));
                pollSync.setEntityDTO(dto);
                pollSync.setEntityID(course.get(0));
                pollSync.setContext(context);
                pollSync.setInput();
            }
            queueService(pollSync);
        }
    }

    /**
     * Synchronized on the manager, so two callers cannot interleave building and queuing this
     * service.
     */
    public final synchronized void startResourceFileSync(Context context) {
        logger.warn("sync no need to set flag true as its forum image downloadingfalse");
        INetworkService iNetworkService = createService(ResourceFileSyncService.class);
        if (iNetworkService != null) {
            CopyOnWriteArrayList totalServiceName = iNetworkService.getTotalServiceNameList();
            totalServiceName.add(iNetworkService.getServiceName());
            iNetworkService.setTotalServiceNameList(totalServiceName);
            iNetworkService.setModuleType("resourcefile_attach");
            iNetworkService.setContext(context);
            iNetworkService.setInput();
        }
        queueService(iNetworkService);
    }


    /**
     * Marks pending file and image syncs as running when a token exists and the device is online.
     * The file case also broadcasts com.refresh.syncstarted, while the image case only sets its
     * flag. A flag that is already set skips its case, so a second call does not broadcast again.
     */
    public final void checkPendingFileAndImageSync(Context context) {
        UserEntity entity = new UserEntity();
        if (entity.fetchFileSyncStatus()) {
            if (!ApplicationConstantBase.FILE_SYNC_FLAG) {
                String accessToken = ApplicationUtil.accessToken;
                if (accessToken != null && !accessToken.equals("")) {
                    if (ApplicationUtil.checkInternetStatus(context, 0)) {
                        Intent intent = new Intent("com.refresh.syncstarted");
                        localBroadcastManager.sendBroadcast(intent);
                        ApplicationConstantBase.FILE_SYNC_FLAG = true;
                        logger.warn("sync start FILE sync is pending so please start");
                    }
                }
            }
        }

        if (entity.fetchImageSyncStatus()) {
            if (!ApplicationConstantBase.IMAGE_SYNC_FLAG) {
                String accessToken = ApplicationUtil.accessToken;
                if (accessToken != null && !accessToken.equals("")) {
                    if (ApplicationUtil.checkInternetStatus(context, 0)) {
                        ApplicationConstantBase.IMAGE_SYNC_FLAG = true;
                        logger.warn("sync start IMAGE sync is pending so please start");
                    }
                }
            }
        }
    }

    /**
     * Decides what follows a successful login token. A token fetched from edit profile starts
     * nothing. Otherwise, given a token and a connection, a regular login first checks for a
     * forced update, then retries failed modules, schedules the next sync or runs a full sync. A
     * first or manual login skips the failure check and runs a full sync unless a forced update is
     * pending.
     */
    public final void checkCourseModuleSyncStatus(ISyncWorkerService s) {
        Context context = s.getWorkerContext();
        if (s.getWorkerModuleType() != null && s.getWorkerModuleType().equals("editprofile")) {
            logger.warn("Sync no need to start as it is executed from EDIT profile");
        } else {
            logger.warn("MLog------------checkCourseModuleSyncStatus------------");
            Context c = s.getWorkerContext();
            String token = ApplicationUtil.accessToken;
            logger.warn("sync start application first sync is ==== " + ApplicationUtil.IS_FIRST);
            if (token != null && !token.isEmpty() && ApplicationUtil.checkInternetStatus(c, 0)) {
                // IS_FIRST "yes" or a manual sync takes the else branch below.
                if (!ApplicationUtil.IS_FIRST.equals("yes") && !ApplicationConstantBase.MANUAL_SYNC_FLAG) {
                    boolean isCourseAPICalled = true;
                    try {

                        //sharedpreference code to check mandatory update
                        SharedPreferences shre = appContext.getSharedPreferences(ApplicationConstantBase.APP_SHARED_PREFS_INFO, Context.MODE_PRIVATE);
                        // All three numbers default to 0 when missing from the shared preferences.
                        int availableVersion = 0, currentApkVersionCodeInstall = 0, latestapkversion = 0;
                        currentApkVersionCodeInstall = ApplicationUtil.getCurrentIntsallVersion(appContext);
                        if (shre.contains("latestapk_version")) {
                            latestapkversion = shre.getInt("latestapk_version", 0);
                        }
                        if (shre.contains("available_build")) {
                            availableVersion = shre.getInt("available_build", 0);
                        }

                        // A forced update blocks the sync when a build newer than the installed
                        // one is available and the installed one is older than latestapk_version.
                        // Available 42, installed 40 and latest 41 blocks; latest 40 lets the sync
                        // run. An available build of 0 never blocks.
                        if (availableVersion != 0) {
                            if (availableVersion > currentApkVersionCodeInstall) {
                                if (currentApkVersionCodeInstall < latestapkversion) {
                                    isCourseAPICalled = false;
                                    logger.warn("sync log no need to start sync as its force update");
                                }
                            }
                        }
                    } catch (Exception e) {
                        // A failure while reading preferences leaves isCourseAPICalled true, so
                        // the sync goes on.
                        ApplicationUtil.loggerInfo(e);
                    }

                    if (isCourseAPICalled) {
                        try {
                            UserEntity entity = new UserEntity(appContext);
                            ArrayList failedModules;
                            // Nothing happens while a course sync is already flagged as running.
                            if (!ApplicationConstantBase.COURSE_SYNC_FLAG) {
                                // When the stored sync status reads false and the course content
                                // status reads true, only failed modules are retried, or the next
                                // sync is scheduled if none failed. Any other combination runs a
                                // full sync.
                                if (!entity.fetchSyncStatusFromDB() && entity.courseContenSyncStatus()) {
                                    failedModules = entity.getSyncFailedList();
                                    if (!failedModules.isEmpty() && !ApplicationConstantBase.COURSE_SYNC_FLAG) {
                                        logger.warn("sync start for failed modules " + failedModules.size());
                                        syncFailedModules(appContext, failedModules, entity);
                                    } else {
                                        logger.warn("sync start schedule timer please");
                                        scheduleSync(appContext);
                                    }

                                } else {
                                    logger.warn("sync start course content sync is pending so start sync");
                                    try {
                                        startFullSync(appContext);
                                        //check for failed service
                                        if (entity.fetchSyncStatusFromDB()) {
                                            // Reached when the stored status reads true after
                                            // startFullSync has run; otherwise the failed list
                                            // status is updated.
                                            checkPendingFileAndImageSync(appContext);
                                        } else {
                                            entity.updateSyncFailedListStatus();
                                        }
                                    } catch (Exception e) {
                                        ApplicationUtil.loggerInfo(e);
                                    }
                                }

                            } else {
                                logger.warn("sync log start no action required");
                            }
                        } catch (Exception e) {
                            ApplicationUtil.loggerInfo(e);
                        }
                    }
                } else {
                    logger.warn("sync start check start for modules is inside manual or first is yes == ApplicationUtil.IS_FIRST " + ApplicationUtil.IS_FIRST + " === ApplicationConstant.MANUAL_SYNC_FLAG == " + ApplicationConstantBase.MANUAL_SYNC_FLAG);
                    // IS_FIRST and MANUAL_SYNC_FLAG are cleared first, so the next token result
                    // takes the regular branch.
                    ApplicationUtil.IS_FIRST = "no";
                    ApplicationConstantBase.MANUAL_SYNC_FLAG = false;
                    boolean forceCheckFlag = true;
                    int availableBuildNumber = 0;
                    int latestapkversion = 0;
                    int currentApkVersionCodeInstall = 0;
                    currentApkVersionCodeInstall = ApplicationUtil.getCurrentIntsallVersion(c);
                    try {
                        UserEntity entity = new UserEntity();
                        // In this branch the versions come from the user settings table rather
                        // than shared preferences; empty values stay 0.
                        String latestApkVer = entity.getUserSettings("latestapk_version", ApplicationUtil.userId);
                        if (latestApkVer != null && !latestApkVer.equals("")) {
                            latestapkversion = Integer.parseInt(latestApkVer);
                        }
                        String availableBuild = entity.getUserSettings("available_build", ApplicationUtil.userId);
                        if (availableBuild != null && !availableBuild.equals("")) {
                            availableBuildNumber = Integer.parseInt(availableBuild);
                        }
                        // Same rule as the regular branch: available 42, installed 40 and latest
                        // 40 keeps forceCheckFlag true, because 40 is not below 40.
                        if (availableBuildNumber != 0 && availableBuildNumber > currentApkVersionCodeInstall) {
                            logger.info("apk user is not having updated apk please update the build in launcher availableVersion is-->  " + availableBuildNumber + " currentApkVersionCodeInstall is-> " + currentApkVersionCodeInstall + " latestVer--> " + latestapkversion);
                            if (currentApkVersionCodeInstall < latestapkversion) {
                                forceCheckFlag = false;
                                logger.info("apk force check flag is true");
                            } else {
                                logger.info("apk Force check done" + latestapkversion);
                                logger.info("apk Force check done");
                            }
                        } else {
                            logger.info("apk user is updated....");
                        }

                    } catch (Exception e) {
                        ApplicationUtil.loggerInfo(e);
                        // Unlike the regular branch, any failure here, such as a non-numeric
                        // version, prevents the full sync.
                        forceCheckFlag = false;
                    }

                    if (forceCheckFlag) { // no forced update pending
                        startFullSync(c);
                    }
                    SyncStatusListDto.getSyncListStatusDtoInstance().getSyncStatusList().clear();
                }
            } else {
                logger.warn("sync start not done either user is offline or not having internet connection");
            }
        }
    }

    /**
     * Retries each failed module. Column 0 of each row is a web service name; after trimming, it
     * is matched to the start method that fetches that data again. Names that match no branch are
     * skipped. updateSyncFailedListStatus then runs once for the whole list, and a failure there
     * is only logged.
     */
    public final void syncFailedModules(Context ctx, ArrayList failedModules, UserEntity entity) {
        ArrayList failedServiceName;
        for (int i = 0; i < failedModules.size(); i++) {
            failedServiceName = (ArrayList) failedModules.get(i);
            String webserviceName = (String) failedServiceName.get(0);
            if (webserviceName != null) {

                if (webserviceName.trim().equals("local_talbevel_app_get_users_courses_list") || webserviceName.trim().equals("local_talbevel_app_get_course_detail")) {
                    // A failed course list or course detail reruns the course sync through
                    // SyncServiceCaller.
                    SyncServiceCaller.getInstance().startCourseSync(ctx, null, false);
                } else if (webserviceName.trim().equals("talbevel_enrol_get_users_courses_completion")) {
                    // course completion is not retried
                } else if (webserviceName.equals("local_talbevel_app_get_users_courses_list")) {
                    SyncServiceCaller.getInstance().startMapleTopicSync(ctx, "", false);
                    SyncServiceCaller.getInstance().startMapleActivitySync(ctx, "", "", false);
                } else if (webserviceName.trim().equals("local_melimucourse_get_survey_List") || webserviceName.trim().equals(ApplicationConstantBase.GET_COURSE_SURVEY_DETAIL)) {
                    startSurveySync(ctx);
                } else if (webserviceName.trim().equals(ApplicationConstantBase.GET_PARTICIPANT_LIST_DETAIL)) {
                    try {
                        CoursesEntity coursesEntity = new CoursesEntity(ctx);
                        // Course ids for the participant list are joined with commas: rows
                        // starting 12 and 15 give "12,15,", which becomes "12,15" once the
                        // trailing comma is cut.
                        ArrayList<ArrayList<String>> userCourseList = coursesEntity.getCourseParticipant();
                        ArrayList<String> userCourseDetail;
                        String courseName;
                        String courseDesc;
                        String consParticipentId = "";
                        if (userCourseList != null && !userCourseList.isEmpty()) {
                            for (int u = 0; u < userCourseList.size(); u++) {
                                userCourseDetail = userCourseList.get(u);
                                courseName = userCourseDetail.get(0);
                                courseDesc = userCourseDetail.get(1);
                                // make a string with comma seperated
                                consParticipentId = new StringBuilder().append(consParticipentId).append(courseName).append(",").toString();
                            }
                            // The cut needs at least two characters, so a single "," from one
                            // empty id is left as it is.
                            if(consParticipentId.length() > 1) {
                                consParticipentId = consParticipentId.substring(0, consParticipentId.length() - 1);
                            }

                            if ((consParticipentId != null) && (consParticipentId.length() >= 1)) {
                                // A single paged participant list service covers all the joined
                                // ids, starting from page tag 0 with isNew false.
                                IPageNetworkService courseParticipantSyncService = (IPageNetworkService) createService(ParticipantListSyncService.class);
                                if (courseParticipantSyncService != null) {
                                    CopyOnWriteArrayList totalServiceName = courseParticipantSyncService.getTotalServiceNameList();
                                    totalServiceName.add(courseParticipantSyncService.getServiceName());
                                    courseParticipantSyncService.setTotalServiceNameList(totalServiceName);
                                    ModuleParameterDTO dto = new ModuleParameterDTO();
                                    dto.setCourseId(consParticipentId);
                                    dto.setTimeValue("0");
                                    dto.setIsNew(false);
                                    courseParticipantSyncService.setModuleType("participantlist");
                                    courseParticipantSyncService.setEntityDTO(dto);
                                    courseParticipantSyncService.resetClientReceived();
                                    courseParticipantSyncService.resetPageLimit();
                                    courseParticipantSyncService.setPageTag("0");
                                    courseParticipantSyncService.setContext(ctx);
                                    courseParticipantSyncService.setInput();
                                }
                                queueService(courseParticipantSyncService);

                            }

                            if ((consParticipentId != null) && consParticipentId.isEmpty()) {  // no course id was collected
                                IPageNetworkService courseParticipantSyncService = (IPageNetworkService) createService(ParticipantListSyncService.class);
                                if (courseParticipantSyncService != null) {
                                    CopyOnWriteArrayList totalServiceName = courseParticipantSyncService.getTotalServiceNameList();
                                    totalServiceName.add(courseParticipantSyncService.getServiceName());
                                    courseParticipantSyncService.setTotalServiceNameList(totalServiceName);
                                    ModuleParameterDTO dto = new ModuleParameterDTO();
                                    dto.setCourseId("-1");
                                    dto.setTimeValue("0");
                                    dto.setIsNew(true);
                                    courseParticipantSyncService.setModuleType("participantlist");
                                    courseParticipantSyncService.setEntityDTO(dto);
                                    courseParticipantSyncService.resetClientReceived();
                                    courseParticipantSyncService.resetPageLimit();
                                    courseParticipantSyncService.setPageTag("0");
                                    courseParticipantSyncService.setContext(ctx);
                                    courseParticipantSyncService.setInput();
                                }
                                queueService(courseParticipantSyncService);
                            }
                        }

                    } catch (Exception e) {
                        ApplicationUtil.loggerInfo(e);
                    }
                } else if (webserviceName.trim().equals("local_melimucourse_get_survey_List")) {
                    startSurveySync(ctx);
                } else if (webserviceName.trim().equals("local_talbevel_app_get_forums_List") || webserviceName.trim().equals("local_melimucourse_get_forum_discussions_checksum") || webserviceName.trim().equals("local_melimucourse_get_discussions_post_checksum")) {
                    // A failure in any of the three forum steps restarts the forum sync from the
                    // beginning.
                    SyncServiceCaller.getInstance().startForumSync(ctx, false);
                } else if (webserviceName.trim().equals("local_melimucourse_get_topic_resources_List")) {
                    SyncServiceCaller.getInstance().startTopicResourceSync(appContext, "", "", false);
                } else if (webserviceName.trim().equals("local_melimucourse_get_quizzes_List")) {
                    startQuizSync(ctx);
                } else if (webserviceName.trim().equals("local_melimucourse_get_quiz_questions_List")) {
                    // Quiz questions are retried directly rather than through the quiz list.
                    INetworkService iNetworkService = createService(QuizQuestionSyncService.class);
                    if (iNetworkService != null) {
                        CopyOnWriteArrayList totalServiceName = iNetworkService.getTotalServiceNameList();
                        totalServiceName.add(iNetworkService.getServiceName());
                        iNetworkService.setTotalServiceNameList(totalServiceName);
                        iNetworkService.setModuleType("quizquestion");
                        iNetworkService.setContext(ctx);
                        iNetworkService.setInput();
                    }
                    queueService(iNetworkService);
                } else if (webserviceName.trim().equals("local_melimucourse_get_assignment_List")) {
                    SyncServiceCaller.getInstance().startAssignmentSync(ctx, "", "", false);
                } else if (webserviceName.trim().equals(ApplicationConstantBase.GET_DELETED_ITEM_CHECKSUM)) {
                    // The deleted content checksum is retried with module type deletecontent.
                    INetworkService iNetworkService = createService(DeleteContentChecksumService.class);
                    if (iNetworkService != null) {
                        CopyOnWriteArrayList totalServiceName = iNetworkService.getTotalServiceNameList();
                        totalServiceName.add(iNetworkService.getServiceName());
                        iNetworkService.setTotalServiceNameList(totalServiceName);
                        iNetworkService.setContext(ctx);
                        iNetworkService.setModuleType("deletecontent");
                        iNetworkService.setInput();
                    }
                    queueService(iNetworkService);
                }
            }
        }
        try {
            entity.updateSyncFailedListStatus();
        } catch (Exception e) {
            ApplicationUtil.loggerInfo(e);
        }
    }

    /**
     * Builds a "surveyId,modifiedTime" entry for every survey id, using the first checksum_value
     * stored for this user and survey, or "0" when there is none. Entries are grouped six to a
     * chunk, separated by "|||", and one response service is queued per chunk. With no chunks, the
     * response checksum step is recorded as succeeded under syncId without any call.
     */
    public final void startSurveyResponseSync(Context context) {
        ArrayList<String> surveyResponseChecksum = new ArrayList<>();
        SurveyEntity surveyEntity = new SurveyEntity();
        ArrayList newArrayList = new ArrayList();
        ArrayList<String> surveyIdList;
        ArrayList<ArrayList<String>> surveyChecksum;

        try {
            surveyIdList = surveyEntity.surveyIdList();

            if (surveyIdList != null && !surveyIdList.isEmpty()) {
                String str = "";
                int selChunkCount = 6;
                int pendingChunk;
                for (int m = 0; m < surveyIdList.size(); m++) {
                    String surveyID = surveyIdList.get(m);
                    // The user id and the survey id are quoted through sqlLiteral before going
                    // into the condition.
                    surveyChecksum = appUtil.uploadListFromDB("surveyresponse_checksum_users", new String[]{"checksum_value"}, "user_id" + " = " + sqlLiteral(ApplicationUtil.userId) + " and " + "survey_id" + "=" + sqlLiteral(surveyID), context);
                    String surveyModifiedTime;
                    if (surveyChecksum != null && !surveyChecksum.isEmpty()) {
                        surveyResponseChecksum = surveyChecksum.get(0);
                        surveyModifiedTime = surveyResponseChecksum.get(0);

                    } else {
                        surveyModifiedTime = "0";
                    }
                    // pendingChunk counts the ids not yet in a stored chunk. With 8 ids, ids 0 to
                    // 5 collect in str; at m 6 that chunk is stored and str restarts with id 6. At
                    // m 7, pendingChunk is 8 - 6 = 2, which is at most 6, and m is the last index,
                    // so the second chunk of two is stored.
                    pendingChunk = surveyIdList.size() - newArrayList.size() * selChunkCount;
                    // With exactly 7 ids, m 6 both closes the first chunk and, being the last
                    // index, stores the one-entry chunk it has just begun.
                    if (m != 0 && m % selChunkCount == 0) {
                        newArrayList.add(str);
                        str = surveyID + "," + surveyModifiedTime + "|||";
                        if (m == surveyIdList.size() - 1) {
                            newArrayList.add(str);
                        }
                    } else {
                        str += surveyID + "," + surveyModifiedTime + "|||";
                        if (pendingChunk <= selChunkCount && m == surveyIdList.size() - 1) {
                            newArrayList.add(str);
                        }
                    }
                }
            }

        } catch (Exception e) {
            ApplicationUtil.loggerInfo(e);
        }

        if (!newArrayList.isEmpty()) {
            for (int n = 0; n < newArrayList.size(); n++) {
                // A chunk such as "4,0|||9,1700|||" is sent as "4,0|||9,1700".
                String chunkString = (String) newArrayList.get(n);
                // drop the trailing "|||" separator
                if (chunkString != null && chunkString.length() > 3)
                    chunkString = chunkString.substring(0, chunkString.length() - 3);

                INetworkService iNetworkService1 = createService(SurveyResponceSyncService.class);
                if (iNetworkService1 != null) {
                    CopyOnWriteArrayList totalServiceName = iNetworkService1.getTotalServiceNameList();
                    totalServiceName.add(iNetworkService1.getServiceName());
                    iNetworkService1.setTotalServiceNameList(totalServiceName);
                    iNetworkService1.setModuleType("surveyresponse");
                    iNetworkService1.setContext(context);
                    iNetworkService1.setDataString(chunkString);
                    iNetworkService1.setInput();
                }
                queueService(iNetworkService1);
            }
        } else {
            SyncManagerUtil.getSyncSyncManagerUtilInstance(context).setWorkerServicesSyncStatus("local_melimucourse_qsurvey_view_response_checksum", context, null, true, syncId);
        }
    }

    /**
     * Turns any value into a quoted SQL string literal with DatabaseUtils.sqlEscapeString: 17
     * becomes '17' and a'b becomes 'a''b'. A null value becomes 'null', since String.valueOf maps
     * null to "null".
     */
    private static String sqlLiteral(Object value) {
        return DatabaseUtils.sqlEscapeString(String.valueOf(value));
    }

    /**
     * Chunks the same way as startSurveyResponseSync, but over every row of the survey table,
     * pairing column 0 (questionnaire_survey_id) with column 2 (survey_question_checksum). An
     * empty or null result records the questions step as succeeded right away.
     */
    public final void startSurveyQuestionSync(Context context) {
        ArrayList<String> surveyChecklist = new ArrayList<>();
        String[] s = {"questionnaire_survey_id", "course_server_id", "survey_question_checksum"};

        ArrayList<ArrayList<String>> surveyCheckListColumn = appUtil.uploadListFromDB("survey", s, null, context);
        if (surveyCheckListColumn != null && surveyCheckListColumn.size() > 0) {
            String surveychecksum = "";
            String surveyIds = "";
            String str = "";
            int selChunkCount = 6;

            for (int i = 0; i < surveyCheckListColumn.size(); i++) {

                ArrayList<String> surveyCheckList = surveyCheckListColumn.get(i);
                String surveyID = surveyCheckList.get(0);
                String checkSum = surveyCheckList.get(2);
                surveychecksum = surveychecksum + checkSum;
                surveyIds = surveyIds + surveyID;

                // pendingChunk counts the rows not yet in a stored chunk. With 3 rows it stays 3,
                // so the only chunk is stored at i 2.
                int pendingChunk = surveyCheckListColumn.size() - surveyChecklist.size() * selChunkCount;
                if (i != 0 && i % selChunkCount == 0) {
                    surveyChecklist.add(str);
                    str = surveyID + "," + checkSum + "|||";
                    if (i == surveyCheckListColumn.size() - 1) {
                        surveyChecklist.add(str);
                    }
                } else {
                    str = str + surveyID + "," + checkSum + "|||";
                    if (pendingChunk <= selChunkCount && i == surveyCheckListColumn.size() - 1) {
                        surveyChecklist.add(str);
                    }
                }

            }
            for (int m = 0; m < surveyChecklist.size(); m++) {
                String chunkString = surveyChecklist.get(m);
                // drop the trailing "|||" separator
                if (chunkString != null && chunkString.length() > 3)
                    chunkString = chunkString.substring(0, chunkString.length() - 3);

                INetworkService iNetworkService = createService(SurveyQuestionSyncService.class);
                if (iNetworkService != null) {
                    CopyOnWriteArrayList totalServiceName = iNetworkService.getTotalServiceNameList();
                    totalServiceName.add(iNetworkService.getServiceName());
                    iNetworkService.setTotalServiceNameList(totalServiceName);
                    iNetworkService.setModuleType("surveyquestion");
                    iNetworkService.setContext(context);
                    iNetworkService.setDataString(chunkString);
                    iNetworkService.setInput();
                }
                queueService(iNetworkService);
            }
        } else {
            SyncManagerUtil.getSyncSyncManagerUtilInstance(context).setWorkerServicesSyncStatus("local_melimucourse_get_survey_questions_List", context, null, true, syncId);
        }
    }

    /**
     * Sends pending teacher additions by reflection. "topic" calls sendPendingAddedTopic and
     * "concept" calls sendPendingAddedConcept, each on a new instance made with the class's
     * no-argument constructor. Any other module type loads the class and does nothing. Every
     * failure is logged, including one thrown inside the invoked method, which arrives wrapped as
     * an InvocationTargetException.
     */
    public final void startHighFrequencyTeacherSync(Context context, String moduleType) {
        logger.warn("sync manager high frequency teacher start from module-".concat(moduleType));
        try {
            Class<?> classObject = Class.forName("com.talbevel.teacher.app.background.HighFrequencyTeacherAppSync");
            if (moduleType.equalsIgnoreCase("topic")) {
                Method method = classObject.getDeclaredMethod("sendPendingAddedTopic", Context.class);
                method.invoke(classObject.newInstance(), context);
            } else if (moduleType.equalsIgnoreCase("concept")) {
                Method method = classObject.getDeclaredMethod("sendPendingAddedConcept", Context.class);
                method.invoke(classObject.newInstance(), context);
            }

        } catch (ClassNotFoundException e) {
            ApplicationUtil.loggerInfo(e);
        } catch (Exception e) {
            ApplicationUtil.loggerInfo(e);
        }
    }

    @Override
    public final boolean equals(Object obj) {
        // Only the same SyncManager object compares equal.
        return this == obj;

    }

    /**
     * Identity hash, consistent with the identity equals above.
     */
    @Override
    public final int hashCode() {
        return super.hashCode();
    }

    /**
     * Returns only the fully qualified class name, with no state.
     */
    @Override
    public final String toString() {
        return getClass().getName();
    }

    /**
     * This manager is itself a sync subscriber; schedule callbacks reach it here and are ignored.
     */
    @Override
    public final void setSyncHighScheduleTime(Context ctx) {

    }

    /**
     * Receives the delay from scheduleSync's loop and discards it.
     */
    @Override
    public final void setSyncScheduleTime(long syncTime) {

    }
}
