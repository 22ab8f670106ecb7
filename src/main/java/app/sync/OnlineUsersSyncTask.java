/*
 * A timer task that, on each tick, picks one of two server requests from its running and online
 * flags. While running but not online, it starts the chat post list sync service. Once online, it
 * requests the online participant list for the course and the current room. When it is no longer
 * running but still online, it first resets the room to "-1" and then makes that request. Both
 * flags and both ids are public fields that run reads again on every tick, so changing them
 * between ticks changes what the next tick does. The constructor only prepares logging and the
 * starting state.
 */
package app.sync;

import android.content.Context;
import android.os.Handler;

import com.talbevel.app.bean.LoginDTO;
import com.talbevel.app.bean.ModuleParameterDTO;
import com.talbevel.app.sync.interfaces.INetworkService;
import com.talbevel.app.sync.interfaces.IPageNetworkService;
import com.talbevel.app.sync.syncmanager.ChatPostListSyncService;
import com.talbevel.app.sync.syncmanager.OnlineParticipantListSyncService;
import com.talbevel.app.sync.syncmanager.SyncEventManager;
import com.talbevel.app.sync.syncmanager.SyncManager;
import com.talbevel.app.uilib.TalbevelStudentApplication;
import com.talbevel.app.util.ApplicationConstant;
import com.talbevel.app.util.ApplicationUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.TimerTask;
import java.util.concurrent.CopyOnWriteArrayList;

import logging.ErrorLogger;
import logging.LogFileConfig;

import org.apache.log4j.Logger;

/**
 * Timer Task that continuously get and updates online users data from the server.
 */
public final class OnlineUsersSyncTask extends TimerTask {
    public final Context context;
    /**
     * Together with online, this selects the branch in run; both false means a tick does nothing.
     */
    public boolean running = false;
    public boolean online = false;
    /**
     * The default "-1" is also the value run writes back once the task stops running while still
     * online.
     */
    public String chatRoomId = "-1";
    public String courseId = "-1";
    public final ErrorLogger syncLog;

    /**
     * A new task starts running and not online, so its first tick takes the chat post sync branch.
     */
    public OnlineUsersSyncTask(Context context, String roomId, String courseId) {
        chatRoomId = roomId;
        running = true;
        online = false;
        this.context = context;
        this.courseId = courseId;
        new Handler();
        syncLog = new ErrorLogger(0);
        Logger.getLogger(TalbevelStudentApplication.class);
        final LogFileConfig logFileConfig = new LogFileConfig();
        // The log file path is internal storage, then the app folder, then the log file name;
        // configure is called only after the file is set.
        logFileConfig.setLogFile(context, ApplicationUtil.getInternalStoragePath() + File.separator +
                ApplicationConstant.FOLDER_NAME + File.separator + ApplicationConstant.LOG_FILE_NAME);
        logFileConfig.configure();
        Logger.getLogger(OnlineUsersSyncTask.class);
    }

    @Override
    public final void run() {
        Context context = this.context;
        ApplicationUtil.fetchDeviceIMEI(context);
        // Both flags are copied into locals once, so a change made while this tick runs cannot
        // switch branches partway through.
        final boolean chatLoggedIn = this.online;
        final boolean startNode = this.running;
        if (startNode && !chatLoggedIn) {
            // Get the chat message update
            // Get all the necessary parameters to perform this operation
            try {
                // Reads the message checksum and course columns of this room's chat_room row; the
                // room id is placed inside quotes in the where clause.
                final ArrayList<ArrayList<String>> arrayLists = ApplicationUtil.getInstance().uploadListFromDB("chat_room", new String[]{"chat_room_message_checksum", "course"}, "chatroom_id='" + chatRoomId + "'", context);
                if (arrayLists != null && !arrayLists.isEmpty()) {
                    for (int i = 0; i < arrayLists.size(); i++) {
                        String cId = arrayLists.get(i).get(0);
                        String serverId = arrayLists.get(i).get(1);
                    }
                }
                INetworkService currentSyncService = SyncManager.getInstance().createService(ChatPostListSyncService.class);
                if (currentSyncService != null) {
                    CopyOnWriteArrayList totalServiceList = currentSyncService.getTotalServiceNameList();
                    // The service is started only when its name is not yet in its total service
                    // list. Once the name is registered, later ticks skip it; a null list is
                    // replaced by a new list that holds only this name.
                    if (totalServiceList == null
                            || !totalServiceList.contains(currentSyncService.getServiceName())) {
                        if (totalServiceList == null) {
                            totalServiceList = new CopyOnWriteArrayList();
                            totalServiceList.add(currentSyncService.getServiceName());
                        } else {
                            totalServiceList.add(currentSyncService.getServiceName());
                        }
                        currentSyncService.setTotalServiceNameList(totalServiceList);
                        currentSyncService.setContext(context);
                        currentSyncService.setInput();
                        // The start event is fired only after the list, the context and the input
                        // are set, so setInput runs with the context in place.
                        SyncEventManager.getInstance().fireEventStartNetworkService(currentSyncService);
                    }
                }
            } catch (Exception e) {
                // Any exception in this branch is logged and the tick simply ends.
                ApplicationUtil.loggerInfo(e);
            }
        } else {
            final String courseId = this.courseId;
            if (startNode && chatLoggedIn) {
                fetchOnlineParticipants(courseId, chatRoomId);
            } else if (!startNode && chatLoggedIn) {
                final String roomId = "-1";
                // Storing "-1" in the field means later ticks also use the reset room id.
                chatRoomId = roomId;
                fetchOnlineParticipants(courseId, roomId);
            }
        }

    }

    /**
     * fetch online participants from server.
     */
    public final void fetchOnlineParticipants(final String courseId, final String roomId) {
        // The DTO carries the user id, the current Unix time and a device token derived from that
        // same timestamp, so the token and the time always match.
        final LoginDTO registerDTO = new LoginDTO();
        registerDTO.setUserid(ApplicationUtil.userId);

        final long timeStamp = ApplicationUtil.getCurrentUnixTime();

        registerDTO.setTimeStamp(timeStamp);
        final Context context = this.context;
        String localToken = ApplicationUtil.getDeviceLocalToken(timeStamp, context);
        registerDTO.setLocalDeviceToken(localToken);

        final ErrorLogger mLogger = syncLog;
        try {
            // A null or "0" course ends the call with a log entry; roomId is not checked, so "-1"
            // is passed on as the entity id.
            if (courseId == null || courseId.equals("0")) {
                mLogger.log("onlineusers List", "course id is 0");
                return;
            }
            final String token = ApplicationUtil.accessToken;

            // The request needs a non-empty access token and a live connection; otherwise only the
            // log entry is written.
            if (token != null && !token.equals("") && ApplicationUtil.checkInternetConn(context)) {
                // Create an object of the OnlineParticipantListSyncService
                IPageNetworkService pageNetworkService = (IPageNetworkService) SyncManager.getInstance().createService(OnlineParticipantListSyncService.class);
                if (pageNetworkService != null) {
                    ModuleParameterDTO courseParamObject = new ModuleParameterDTO();
                    courseParamObject.setCourseId(courseId);
                    courseParamObject.setEntityId(roomId);
                    pageNetworkService.setEntityDTO(courseParamObject);
                    // Paging and client-received state are reset before setInput builds the
                    // request input.
                    pageNetworkService.resetPageLimit();
                    pageNetworkService.resetClientReceived();
                    pageNetworkService.setContext(context);
                    pageNetworkService.setInput();
                }
                // Fire the event and start the network service
                SyncEventManager.getInstance().fireEventStartNetworkService(pageNetworkService);
            } else {
                mLogger.log("onlineusers List", "internet connection is not available upper block");
            }
        } catch (Exception e) {
            ErrorLogger.logException(e);
        }
    }
}
