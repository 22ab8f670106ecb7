/*
 * Stores, edits, deletes and lists the current user's course notes in the local notes table, keyed
 * by ApplicationUtil.userId, and starts server sync for them. When an access token is set and the
 * device is online, edits and deletions of uploaded notes go to a network service through
 * SyncEventManager. Deleting an uploaded note only sets its flag to "delete"; a note never
 * uploaded is removed from the table. All listing and count queries skip flag 'delete' rows, and
 * the chat-style listings return pages of six rows, newest first, with date separator entries
 * between days. The constructors set the context and the course, topic and block ids that the
 * count and listing methods read, and run() invokes a method chosen by name and publishes its
 * result.
 */
package com.talbevel.app.entities;

import android.content.ContentValues;
import android.content.Context;
import android.database.DatabaseUtils;
import android.os.Build;
import android.util.Log;

import com.talbevel.app.bean.NotesListDTO;
import com.talbevel.app.database.DBAdapter;
import com.talbevel.app.encryptionserver.CryptoException;
import com.talbevel.app.interfaces.MessagesAdapaterEntity;
import com.talbevel.app.sync.interfaces.INetworkService;
import com.talbevel.app.sync.sendingservices.DeletePendingNotesService;
import com.talbevel.app.sync.sendingservices.UpdatePendingNotesService;
import com.talbevel.app.sync.syncmanager.SyncEventManager;
import com.talbevel.app.sync.syncmanager.UIBaseActivity;
import com.talbevel.app.util.ApplicationUtil;

import java.io.File;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

import javax.crypto.Cipher;

import app.crypto.AesKeys;

import org.json.JSONArray;

import app.player.PlayerUtils;

/**
 * serviceName, methodName, printLog, initializeLogger and setServiceResponse are not declared here
 * and come from UIBaseActivity; run() is the entry point that ties this entity to that base class.
 */
public class NotesEntity extends UIBaseActivity implements Runnable {
    /**
     * Held for every database and network call; the no-arg and course-id-only constructors leave
     * it null, and that null is then passed to every ApplicationUtil call.
     */
    private Context context;
    /**
     * Recomputed from ApplicationUtil.checkApplicationPackage at the start of each add and listing
     * method, so its value always reflects the most recent such call.
     */
    private boolean isTeacher;
    private String mCourseId;
    private String mTopicId;
    /**
     * Written by deleteAllNote as '1' for the teacher package and '0' otherwise, then spliced
     * quoted into that method's filter.
     */
    private String isTeacherFlagValue;
    /**
     * Set by the five-argument constructor, or filled in by getNotesListingBlock from its DTO when
     * still null; getNoteCountBlock and getAllBlockNotesConversationCount read it.
     */
    private String mblockId;


    /**
     * Only this constructor sets serviceName to "noteslist" and calls initializeLogger; the other
     * constructors call the implicit super() and skip both steps.
     */
    public NotesEntity() {
        super();
        serviceName = "noteslist";
        initializeLogger();
    }


    /**
     * Resolves methodName to a public no-argument method of the runtime class, invokes it on this
     * instance and passes its return value to setServiceResponse. Each checked reflection failure
     * is printed and swallowed, so no response is set in that case.
     */
    private void processCommand() {
        try {
            // getMethod with no parameter types only matches public no-argument methods:
            // "getCourseNotesListing" or "getNoteCountBlock" resolve, while "deleteNote" throws
            // NoSuchMethodException because it takes a String.
            Method method = this.getClass().getMethod(methodName);
            // An exception thrown inside the invoked method arrives wrapped in
            // InvocationTargetException and is caught below.
            Object object = method.invoke(this);
            // For getNoteCountBlock the int result arrives here boxed as an Integer.
            setServiceResponse(object);
            printLog.log("notes list ", "fetch notes list set service response called");
        } catch (IllegalAccessException ex) {
            ex.printStackTrace();
        } catch (IllegalArgumentException ex) {
            ex.printStackTrace();
        } catch (InvocationTargetException ex) {
            ex.printStackTrace();
        } catch (NoSuchMethodException e) {
            e.printStackTrace();
        }

    }

    @Override
    public void run() {
        processCommand();
    }

    /**
     * Turns any value into a quoted SQL string literal: String.valueOf makes null the text "null",
     * and sqlEscapeString wraps the text in single quotes and doubles inner quotes, so O'Brien
     * becomes 'O''Brien' and 42 becomes '42'.
     */
    private static String sqlLiteral(Object value) {
        return DatabaseUtils.sqlEscapeString(String.valueOf(value));
    }

    /**
     * Deletes one topic-level note by local id. If the row has a server id, the row is flagged
     * "delete" and, when a token is set and the device is online, a DeletePendingNotesService is
     * started with the local id, module "deletenotes" and a DTO holding mblockId and the server
     * id. Otherwise the row is removed and a course_notes_deleted event is logged.
     */
    public void deleteNote(String notesId) throws Exception {
        // Only the first cell of the first matching row is read; if no row matches, serverId stays
        // "" and the hard-delete branch runs.
        ArrayList<ArrayList<String>> noteDetailsList = ApplicationUtil.getInstance().uploadListFromDB("notes", new String[]{"server_id"}, "id=" + sqlLiteral(notesId) + " AND user_id= " + sqlLiteral(ApplicationUtil.userId), context);
        String serverId="";
        if (noteDetailsList != null && !noteDetailsList.isEmpty()) {
            serverId = noteDetailsList.get(0).get(0);

        }
        // A null or empty server_id both count as "never uploaded", so such notes are removed
        // outright instead of flagged.
        if(serverId != null && !serverId.equals(""))
        {
            ContentValues mValues = new ContentValues();
            mValues.put("flag","delete");

            // A -1 update result skips queuing the server delete, leaving the row unflagged and
            // not queued.
            long temp = ApplicationUtil.getInstance().updateDataInDB("notes", mValues, context,"id=" + sqlLiteral(notesId) + " AND user_id= " + sqlLiteral(ApplicationUtil.userId),null);
            if (temp != -1) {
                NotesListDTO notesListDTO = new NotesListDTO();
                String localNotesID = notesId + "";
                notesListDTO.setBlockId(mblockId);
                notesListDTO.setServerId(serverId);
                if (ApplicationUtil.accessToken != null && !ApplicationUtil.accessToken.equals("")) {
                    if (ApplicationUtil.checkInternetConn(context)) {
                        INetworkService mINetworkServiceObj = (INetworkService) ApplicationUtil.createInstance(DeletePendingNotesService.class);
                        if (mINetworkServiceObj != null) {
                            mINetworkServiceObj.setEntityID(localNotesID);
                            mINetworkServiceObj.setModuleType("deletenotes");
                            mINetworkServiceObj.setEntityDTO(notesListDTO);
                            mINetworkServiceObj.setContext(context);
                            // setInput is called after the entity id, module type, DTO and context
                            // are set, so they are in place when it runs.
                            mINetworkServiceObj.setInput();
                        }
                        SyncEventManager.getInstance().fireEventStartNetworkService(mINetworkServiceObj);
                    }
                }
            }
        }
        else {
            // deleteRowInTable takes the where clause including the leading " where" keyword,
            // unlike updateDataInDB which takes the bare condition.
            ApplicationUtil.getInstance().deleteRowInTable("notes", " where id=" + sqlLiteral(notesId) + " AND user_id= " + sqlLiteral(ApplicationUtil.userId), context);
            long temp = ApplicationUtil.getCurrentUnixTime();
            // The event stores the current unix time and uses notesId both as the entity argument
            // and as the last argument.
            ApplicationUtil.getDevicesavedAllLogsinDB(context, temp, ApplicationUtil.userId, notesId,"\\core\\event\\course_notes_deleted", "delete", notesId);
        }

    }
    /**
     * Deletes the current user's notes for a topic. The teacher app limits this to is_teacher '1'
     * notes that the user created. The other app limits it to is_teacher '0'. Each row with a
     * server id is flagged "delete" and queued for server deletion. A row without a server id
     * triggers a hard delete of the topic's matching rows that have no server id.
     */
    public void deleteAllNote(String topicServerId, String topicLocalId, String courseID, boolean deleteFromServer, String blockId) throws Exception {
        // The teacher package adds created_by_id so a teacher only removes notes they wrote; the
        // other package only filters on is_teacher '0'.
        String teacherFilter="";
        if (ApplicationUtil.checkApplicationPackage(context)) {
            isTeacherFlagValue = "1";
            teacherFilter = " AND is_teacher= '" + isTeacherFlagValue + "' AND created_by_id= " + sqlLiteral(ApplicationUtil.userId);
        } else {
            isTeacherFlagValue = "0";
            teacherFilter = " AND is_teacher= '" + isTeacherFlagValue + "'";
        }

        // This lookup matches topic_id against blockId, while the update and hard delete below
        // match topic_id against topicLocalId; the two ids must refer to the same topic for the
        // rows found here to be the ones changed.
        ArrayList<ArrayList<String>> notesDetailsList = ApplicationUtil.getInstance().uploadListFromDB("notes", null, "user_id" + " = " + sqlLiteral(ApplicationUtil.userId) + " AND " + "topic_id" + "= " + sqlLiteral(blockId) + teacherFilter, context);

        if (notesDetailsList != null && notesDetailsList.size() > 0) {
            for (int i = 0; i < notesDetailsList.size(); i++) {
                // With null columns every column of notes is selected, so index 6 is read as
                // server_id only as long as it stays the seventh column of the table.
                String serverId = notesDetailsList.get(i).get(6);
                // Only null marks an unsynced row here; unlike deleteNote, an empty server id
                // takes the flag-and-queue branch.
                if (serverId != null) {
                    ContentValues mValues = new ContentValues();
                    mValues.put("flag", "delete");
                    // Matching on server_id narrows the update to this row's note within the
                    // topic, so each loop pass flags one note.
                    long temp = ApplicationUtil.getInstance().updateDataInDB("notes", mValues, context, "user_id" + " = " + sqlLiteral(ApplicationUtil.userId) + " AND " + "topic_id" + "= " + sqlLiteral(topicLocalId) + " AND server_id" + "= " + sqlLiteral(serverId) + teacherFilter,null);
                    NotesListDTO notesListDTO = new NotesListDTO();
                    String localNotesID = notesDetailsList.get(i).get(0);
                    // The DTO's block id is set to courseID here, while deleteNote uses mblockId
                    // and deleteNoteBlock uses blockId.
                    notesListDTO.setBlockId(courseID);
                    notesListDTO.setServerId(serverId);
                    if (ApplicationUtil.accessToken != null && !ApplicationUtil.accessToken.equals("")) {
                        if (ApplicationUtil.checkInternetConn(context)) {
                            INetworkService mINetworkServiceObj = (INetworkService) ApplicationUtil.createInstance(DeletePendingNotesService.class);
                            if (mINetworkServiceObj != null) {
                                mINetworkServiceObj.setEntityID(localNotesID);
                                mINetworkServiceObj.setModuleType("deletenotes");
                                mINetworkServiceObj.setEntityDTO(notesListDTO);
                                mINetworkServiceObj.setContext(context);
                                mINetworkServiceObj.setInput();
                            }
                            SyncEventManager.getInstance().fireEventStartNetworkService(mINetworkServiceObj);
                        }
                    }
                } else {
                    // One statement removes every server-id-less matching note of the topic, so
                    // with rows A (no server id), B (server id) and C (no server id), the pass for
                    // A deletes A and C, the pass for C deletes nothing, and the event is logged
                    // on both passes.
                    ApplicationUtil.getInstance().deleteRowInTable("notes", " where  user_id= " + sqlLiteral(ApplicationUtil.userId) + " AND topic_id= " + sqlLiteral(topicLocalId) + " AND server_id IS NULL "+teacherFilter, context);
                    long cT = ApplicationUtil.getCurrentUnixTime();
                    ApplicationUtil.getDevicesavedAllLogsinDB(context,cT,ApplicationUtil.userId,blockId,"\\core\\event\\topicwisenotes_deleted","deleteAll",blockId);
                }
            }
        }

    }
    /**
     * Same flow as deleteNote, but scoped to block_unique_id, with the DTO block id taken from
     * blockId and no event logged on the hard delete.
     */
    public void deleteNoteBlock(String id,String blockId) throws Exception {
        // The escaped literal ends in a quote, so "...'AND block_unique_id" still tokenizes as a
        // separate AND without a space.
        ArrayList<ArrayList<String>> notesDetailsList = ApplicationUtil.getInstance().uploadListFromDB("notes", null,"id" + "=" + sqlLiteral(id) + " AND " + "user_id" + "= "+sqlLiteral(ApplicationUtil.userId)+"AND " + "block_unique_id" + "= "+sqlLiteral(blockId), context);
        String serverId="";
        if (notesDetailsList != null && notesDetailsList.size() >0) {

            // The loop keeps the server id of the last matching row; with unique local ids there
            // is at most one.
            for (int i = 0; i < notesDetailsList.size(); i++) {
                serverId = notesDetailsList.get(i).get(6);
            }
        }
        if(serverId != null && !serverId.equals("")) {
            ContentValues mValues = new ContentValues();
            mValues.put("flag", "delete");
            // Unlike deleteNote, the queuing below runs whatever this update returns.
            long temp = ApplicationUtil.getInstance().updateDataInDB("notes", mValues, context, "id" + "=" + sqlLiteral(id) + " AND " + "user_id" + "= "+sqlLiteral(ApplicationUtil.userId)+"AND " + "block_unique_id" + "= "+sqlLiteral(blockId),null);

            NotesListDTO notesListDTO = new NotesListDTO();
            String localNotesID = id + "";
            notesListDTO.setServerId(serverId);
            notesListDTO.setBlockId(blockId);
            if (ApplicationUtil.accessToken != null && !ApplicationUtil.accessToken.equals("")) {
                if (ApplicationUtil.checkInternetConn(context)) {
                    INetworkService mINetworkServiceObj = (INetworkService) ApplicationUtil.createInstance(DeletePendingNotesService.class);
                    if (mINetworkServiceObj != null) {
                        mINetworkServiceObj.setEntityID(localNotesID);
                        mINetworkServiceObj.setModuleType("deletenotes");
                        mINetworkServiceObj.setEntityDTO(notesListDTO);
                        mINetworkServiceObj.setContext(context);
                        mINetworkServiceObj.setInput();
                    }
                    SyncEventManager.getInstance().fireEventStartNetworkService(mINetworkServiceObj);
                }
            }
        }
        else {
            ApplicationUtil.getInstance().deleteRowInTable("notes", " where id=" + sqlLiteral(id) + " AND user_id= "+sqlLiteral(ApplicationUtil.userId)+"AND block_unique_id= " + sqlLiteral(blockId), context);
        }

    }
    /**
     * Marks a topic note as changed and, when online with a token, starts
     * UpdatePendingNotesService. The local row gets the blockId argument as subject and the given
     * time as modified_time; the notes text only goes into the DTO sent to the server. The context
     * argument shadows the field and is the one used throughout.
     */
    public boolean editNote(String notes,String blockId,int id,Context context,long time) throws Exception {

        ContentValues values=new ContentValues();
        values.put("subject", blockId);
        values.put("modified_time", time);

        // id is an int, so it is quoted by hand instead of through sqlLiteral.
        ArrayList<ArrayList<String>> noteDetailsList = ApplicationUtil.getInstance().uploadListFromDB("notes", null," id='"+id + "' AND " + "user_id" + "= "+sqlLiteral(ApplicationUtil.userId), context);
        String serverId="";
        // If no row matches, no flag is put and the update below changes no row.
        if (noteDetailsList != null && !noteDetailsList.isEmpty()) {

            for (int i = 0; i < noteDetailsList.size(); i++) {
                serverId = noteDetailsList.get(i).get(6);
            }
            // A non-null server id means the note exists on the server and the flag becomes
            // "update"; a null id keeps it "add", so a note edited before upload is still sent as
            // new. An empty string counts as uploaded here.
            if(serverId != null){
                values.put("flag","update");//update flag if note is on server
            } else{
                values.put("flag","add");// add flag as it is in offline
            }
        }
        int temp=ApplicationUtil.getInstance().updateDataInDB("notes", values, context, " id='"+id +"' AND " + "user_id" + "= "+sqlLiteral(ApplicationUtil.userId),null);
        if(temp != -1){
            NotesListDTO notesListDTO=new NotesListDTO();
            notesListDTO.setDescription(notes);
            notesListDTO.setSubject(blockId);
            notesListDTO.setTimeCreatedInTimeStamp(time+"");
            notesListDTO.setServerId(serverId);
            // Block id "0" matches the block_unique_id "0" that addNote stores for topic-level
            // notes.
            notesListDTO.setBlockId("0");

            if (ApplicationUtil.accessToken != null && !ApplicationUtil.accessToken.equals("")) {
                if (ApplicationUtil.checkInternetConn(context)) {

                    // No module type is set for the update service, unlike the "deletenotes" used
                    // by the delete paths.
                    INetworkService mINetworkServiceObj = (INetworkService) ApplicationUtil.createInstance(UpdatePendingNotesService.class);
                    if (mINetworkServiceObj != null) {
                        mINetworkServiceObj.setEntityID(id + "");
                        mINetworkServiceObj.setEntityDTO(notesListDTO);
                        mINetworkServiceObj.setContext(context);
                        mINetworkServiceObj.setInput();
                    }
                    SyncEventManager.getInstance().fireEventStartNetworkService(mINetworkServiceObj);
                }
            }
        }
        // true for any result except 0, so -1 also returns true; 0 returns false.
        return (temp!=0) ?true:false;
    }


    /**
     * Block counterpart of editNote: the local row gets the new description, the lookup and update
     * also match block_unique_id, and the DTO carries the real block id.
     */
    public boolean editNoteBlock(String notes,String id, String blockId) throws Exception {

        ContentValues values=new ContentValues();
        values.put("description", notes);

        ArrayList<ArrayList<String>> blockNoteDetailList = ApplicationUtil.getInstance().uploadListFromDB("notes", null," id=" + sqlLiteral(id) +" AND " + "user_id" + "= "+sqlLiteral(ApplicationUtil.userId) +"AND " + "block_unique_id" + "= "+sqlLiteral(blockId), context);
        String serverId="";
        if (blockNoteDetailList != null && !blockNoteDetailList.isEmpty()) {

            for (int i = 0; i < blockNoteDetailList.size(); i++) {
                serverId = blockNoteDetailList.get(i).get(6);
            }
            // Same flag choice as editNote: a non-null server id gives "update", a null one keeps
            // "add".
            if(serverId != null){
                values.put("flag","update");//update flag if note is on server
            } else{
                values.put("flag","add");// add flag as it is in offline
            }
        }
        int temp=ApplicationUtil.getInstance().updateDataInDB("notes", values, context, "id=" + sqlLiteral(id) + " AND " + "user_id" + "= "+sqlLiteral(ApplicationUtil.userId) +"AND " + "block_unique_id" + "= "+sqlLiteral(blockId),null);

        if(temp != -1){
            NotesListDTO notesListDTO=new NotesListDTO();
            notesListDTO.setDescription(notes);
            notesListDTO.setServerId(serverId);
            notesListDTO.setBlockId(blockId);
            if (ApplicationUtil.accessToken != null && !ApplicationUtil.accessToken.equals("")) {
                if (ApplicationUtil.checkInternetConn(context)) {

                    INetworkService mINetworkServiceObj = (INetworkService) ApplicationUtil.createInstance(UpdatePendingNotesService.class);
                    if (mINetworkServiceObj != null) {
                        mINetworkServiceObj.setEntityID(id);
                        mINetworkServiceObj.setEntityDTO(notesListDTO);
                        mINetworkServiceObj.setContext(context);
                        mINetworkServiceObj.setInput();
                    }
                    SyncEventManager.getInstance().fireEventStartNetworkService(mINetworkServiceObj);
                }
            }
        }


        // Same mapping as editNote: only a result of 0 returns false.
        return (temp!=0) ?true:false;
    }

    /**
     * Sets the ids used by the topic-level listing and count queries; currentUnixTime is not
     * stored and mblockId stays null.
     */
    public NotesEntity(String mTopicServerId,String mCourseId, long currentUnixTime, Context context) {
        this.context = context;
        this.mCourseId = mCourseId;
        this.mTopicId= mTopicServerId;
    }
    /**
     * Adds the block id, which getNoteCountBlock and getAllBlockNotesConversationCount need;
     * without it sqlLiteral would turn the null into the text 'null'.
     */
    public NotesEntity(String mTopicServerId, String mCourseId,String mblockId, long currentUnixTime, Context context) {
        this.context = context;
        this.mCourseId = mCourseId;
        this.mTopicId= mTopicServerId;
        this.mblockId= mblockId;
    }
    /**
     * No context is set, so any database method called on this instance passes a null context.
     */
    public NotesEntity(String mCourseId) {
        this.mCourseId=mCourseId;
    }

    /**
     * Leaves course, topic and block ids null; methods that read those fields would query for the
     * text 'null'.
     */
    public NotesEntity(Context context) {
        this.context = context;
    }

    /**
     * Saves a note in the local database, logs its creation and fills the given DTO with the local data.
     */
    public NotesListDTO addNote(NotesListDTO notesListDto) throws Exception {
        // Stored locally so the same result drives both the is_teacher column and the DTO's
        // isTeacher text.
        isTeacher = ApplicationUtil.checkApplicationPackage(context);

        ContentValues notesContentValues = new ContentValues();
        notesContentValues.put("description", notesListDto.getDescription());
        notesContentValues.put("subject", notesListDto.getSubject());
        notesContentValues.put("created_by_id", ApplicationUtil.userId);
        notesContentValues.put("modified_time", ApplicationUtil.getCurrentUnixTime());
        notesContentValues.put("course_id", notesListDto.getCourseid());
        notesContentValues.put("topic_id", notesListDto.getTopicId());
        // Message type 3 is stored as "done" instead of "add", so the listings report it as synced
        // ("Y"), since only "add" yields "N".
        if(notesListDto.getMessageType()==3)
            notesContentValues.put("flag", "done");
        else
            notesContentValues.put("flag", "add");
        // The key includes a trailing space; "0" marks a topic-level note, the value editNote also
        // uses for the DTO block id.
        notesContentValues.put("block_unique_id ", "0");
        notesContentValues.put("user_id", ApplicationUtil.userId);
        notesContentValues.put("fullname", ApplicationUtil.userName);
        notesContentValues.put("message_type", notesListDto.getMessageType());
        // Reply columns are written only when the DTO names a reply server id other than null or
        // "0"; the listings use the same "0" rule when reading it back.
        if(notesListDto.getReplyNotesServerId()!=null && !notesListDto.getReplyNotesServerId().equalsIgnoreCase("0")) {
            notesContentValues.put("reply_notes_server_id", notesListDto.getReplyNotesServerId());
            notesContentValues.put("reply_note_user_id", notesListDto.getReplyMessageUserID());
            notesContentValues.put("reply_note_user_name", notesListDto.getReplyNotesUserName());
        }
        // is_teacher is only written for the teacher package; otherwise the column keeps its table
        // default.
        if (isTeacher) {
            notesContentValues.put("is_teacher", 1);
        }
        // The returned row id becomes both notesId and notelocalId; unlike addNoteBlock, the event
        // below is logged even if the insert returns -1.
        long courseId = ApplicationUtil.getInstance().saveCourseInDB("notes", null, notesContentValues, context);
        notesListDto.setNotesId(courseId + "");
        notesListDto.setIsblock(false);
        notesListDto.setIsTeacher(isTeacher + "");
        // getCurrentUnixTime is called again here and below, so the DTO times can fall one second
        // after the stored modified_time if a second boundary passes.
        notesListDto.setTimeCreated(ApplicationUtil.getInstance().getDateTimeFromTimeStamp(String.valueOf(ApplicationUtil.getCurrentUnixTime()),"hh:mm a"));
        notesListDto.setTimeCreatedInTimeStamp(String.valueOf(ApplicationUtil.getCurrentUnixTime()));
        notesListDto.setUserId(ApplicationUtil.userId);
        notesListDto.setIsMessageSync("N");
        notesListDto.setNotelocalId(courseId+"");

        long cT = ApplicationUtil.getCurrentUnixTime();
        // The event uses "0" as its entity argument and the new row id as the last argument.
        ApplicationUtil.getDevicesavedAllLogsinDB(context,cT,ApplicationUtil.userId,"0","\\core\\event\\course_notes_created","submit",courseId+"");
        return notesListDto;
    }



    /**
     * Saves a block note in the local database and fills the given DTO with the local data.
     */
    public NotesListDTO addNoteBlock(NotesListDTO notesListDto) throws Exception {
        isTeacher = ApplicationUtil.checkApplicationPackage(context);
        // This timestamp is reused for the DTO's created time and display time, while
        // modified_time below reads the clock again.
        long timestamp=ApplicationUtil.getCurrentUnixTime();

        ContentValues notesContentValues = new ContentValues();
        notesContentValues.put("description",notesListDto.getDescription());
        notesContentValues.put("created_by_id", ApplicationUtil.userId);
        notesContentValues.put("modified_time", ApplicationUtil.getCurrentUnixTime());
        notesContentValues.put("course_id",notesListDto.getCourseid());
        notesContentValues.put("topic_id", notesListDto.getTopicId());
        if(notesListDto.getMessageType()==3)
            notesContentValues.put("flag", "done");
        else
            notesContentValues.put("flag", "add");
        // getBlockId must be non-null because trim is called on it; surrounding spaces are dropped
        // before storage, and the key keeps the trailing space used by the other add methods.
        notesContentValues.put("block_unique_id ", notesListDto.getBlockId().trim());
        notesContentValues.put("user_id", ApplicationUtil.userId);
        notesContentValues.put("fullname", ApplicationUtil.userName);
        notesContentValues.put("message_type", notesListDto.getMessageType());
        if(notesListDto.getReplyNotesServerId()!=null && !notesListDto.getReplyNotesServerId().equalsIgnoreCase("0")) {
            notesContentValues.put("reply_notes_server_id", notesListDto.getReplyNotesServerId());
            notesContentValues.put("reply_note_user_id", notesListDto.getReplyMessageUserID());
            notesContentValues.put("reply_note_user_name", notesListDto.getReplyNotesUserName());
        }

        if (isTeacher) {
            notesContentValues.put("is_teacher",1);
        }




        // The -1 check below relies on this call returning -1 when the insert fails.
        long courseId=ApplicationUtil.getInstance().saveCourseInDB("notes",null,notesContentValues,context);
        notesListDto.setNotesId(courseId+"");
        notesListDto.setIsblock(true);
        notesListDto.setTimeCreatedInTimeStamp(timestamp+"");
        notesListDto.setIsTeacher(isTeacher+"");
        notesListDto.setTimeCreated(ApplicationUtil.getInstance().getDateTimeFromTimeStamp(String.valueOf(timestamp),"hh:mm a"));
        notesListDto.setNotelocalId(courseId+"");
        notesListDto.setIsMessageSync("N");

        // The creation event is only logged when the insert produced a row id.
        if(courseId != -1)
        {
            long cT = ApplicationUtil.getCurrentUnixTime();
            ApplicationUtil.getDevicesavedAllLogsinDB(context,cT,ApplicationUtil.userId,"0","\\core\\event\\course_notes_created","submit",courseId+"");
        }


        return notesListDto;




    }

    /**
     * Minimal block note insert: unlike addNoteBlock it always flags "add" and writes no message
     * type, reply fields, or DTO times, and the block id is stored untrimmed.
     */
    public NotesListDTO addNoteBlockVideo(NotesListDTO notesListDto) throws Exception {
        isTeacher = ApplicationUtil.checkApplicationPackage(context);
        printLog.log("notes screen ", "inside add notes");

        ContentValues notesContentValues = new ContentValues();
        notesContentValues.put("description",notesListDto.getDescription());
        notesContentValues.put("created_by_id", ApplicationUtil.userId);
        notesContentValues.put("modified_time", ApplicationUtil.getCurrentUnixTime());
        notesContentValues.put("course_id",notesListDto.getCourseid());
        notesContentValues.put("topic_id", notesListDto.getTopicId());
        notesContentValues.put("flag", "add");
        notesContentValues.put("block_unique_id ", notesListDto.getBlockId());
        notesContentValues.put("user_id", ApplicationUtil.userId);
        notesContentValues.put("fullname", ApplicationUtil.userName);
        if (isTeacher) {
            notesContentValues.put("is_teacher",1);
        }

        long courseId=ApplicationUtil.getInstance().saveCourseInDB("notes",null,notesContentValues,context);
        notesListDto.setNotesId(courseId+"");
        notesListDto.setIsblock(true);
        notesListDto.setIsTeacher(isTeacher+"");
        printLog.log("notes screen ", "inside add notes" + courseId);

        if(courseId != -1)
        {
            long cT = ApplicationUtil.getCurrentUnixTime();
            ApplicationUtil.getDevicesavedAllLogsinDB(context,cT,ApplicationUtil.userId,"0","\\core\\event\\course_notes_created","submit",courseId+"");
        }
        return notesListDto;
    }

    /**
     * Inserts a topic-level note tied to a video position: note_video_time and vedio_id are what
     * getVideoNotesListing reads back, and note_type is set to "video".
     */
    public NotesListDTO addNoteVideo(NotesListDTO notesListDto) throws Exception {
        isTeacher = ApplicationUtil.checkApplicationPackage(context);
        printLog.log("notes screen ", "inside add notes");
        long timestamp=ApplicationUtil.getCurrentUnixTime();

        ContentValues notesContentValues = new ContentValues();
        notesContentValues.put("description",notesListDto.getDescription());
        notesContentValues.put("created_by_id", ApplicationUtil.userId);
        notesContentValues.put("modified_time", timestamp);
        notesContentValues.put("course_id",notesListDto.getCourseid());
        notesContentValues.put("topic_id", notesListDto.getTopicId());
        notesContentValues.put("flag", "add");
        notesContentValues.put("block_unique_id ", "0");
        notesContentValues.put("user_id", ApplicationUtil.userId);
        notesContentValues.put("fullname", ApplicationUtil.userName);
        // The cast stores the DTO's video time as a long.
        notesContentValues.put("note_video_time", (long) notesListDto.getVideotime());
        notesContentValues.put("note_type", "video");
        notesContentValues.put("vedio_id", notesListDto.getVedioId());
        if (isTeacher) {
            notesContentValues.put("is_teacher",1);
        }

        // Unlike addNoteBlock, the event below is logged even when the insert returns -1.
        long courseId=ApplicationUtil.getInstance().saveCourseInDB("notes",null,notesContentValues,context);
        notesListDto.setNotesId(courseId+"");
        notesListDto.setIsblock(false);
        notesListDto.setIsTeacher(isTeacher+"");
        // Unlike addNote, time created here holds raw unix seconds rather than an "hh:mm a"
        // string.
        notesListDto.setTimeCreated(timestamp+"");
        printLog.log("notes screen ", "inside add notes" + courseId);

        long cT = ApplicationUtil.getCurrentUnixTime();
        ApplicationUtil.getDevicesavedAllLogsinDB(context,cT,ApplicationUtil.userId,"0","\\core\\event\\course_notes_created","submit",courseId+"");
        return notesListDto;
    }

    /**
     * Counts the current user's undeleted notes for the course, topic and block held in the
     * fields; being public with no arguments, it can also be chosen by name through
     * processCommand.
     */
    public int getNoteCountBlock() throws Exception {
        String sql = "SELECT count(*) FROM notes WHERE course_id=" + sqlLiteral(mCourseId) + " AND user_id = " + sqlLiteral(ApplicationUtil.userId) + " AND topic_id=" + sqlLiteral(mTopicId) + " AND  block_unique_id = " + sqlLiteral(mblockId) + " AND  flag !='delete'" ;
        return ApplicationUtil.getInstance().getCountDataFromQuery(sql, context);
    }

    /**
     * Lists the user's undeleted notes for mCourseId, grouped by topic_id and newest first within
     * a topic. The inner joins drop any note whose topic, course or enrollment row for this user
     * is missing, and an empty result gives an empty list.
     */
    public List<NotesListDTO> getCourseNotesListing() throws Exception {
        ArrayList<NotesListDTO> courseNotesList = new ArrayList<NotesListDTO>();
        String sql = "SELECT n.id,n.description,n.created_by_id,n.course_id,n.topic_id,n.flag,n.server_id,n.user_id,n.modified_time,n.timestamp, t.topic_name, c.full_name, cu.user_course_enroll_startdate, cu.user_course_enroll_enddate " +
                " FROM notes n JOIN topic t ON t.topic_server_id = n.topic_id JOIN course c ON c.course_server_id= n.course_id " +
                " JOIN course_user cu ON (cu.course_server_id = n.course_id AND cu.user_id =" + sqlLiteral(ApplicationUtil.userId)+")"+
               " WHERE n.flag !='delete' AND n.user_id=" + sqlLiteral(ApplicationUtil.userId)+" and n.course_id=" + sqlLiteral(mCourseId) + " "+"ORDER BY n.topic_id, n.timestamp DESC";
        ArrayList<ArrayList<String>> coureseListFromDB = ApplicationUtil.getInstance().selectListFromQuery(sql, context);

        if (coureseListFromDB != null && coureseListFromDB.size() > 0) {

            for (int i = 0; i < coureseListFromDB.size(); i++) {
                ArrayList<String> coureseList = coureseListFromDB.get(i);
                NotesListDTO notesListDTO = new NotesListDTO();
                // Indexes follow the select list: 0 id, 1 description, 3 course_id, 4 topic_id, 10
                // topic_name, 11 full_name, 12 and 13 the enrollment start and end dates.
                notesListDTO.setNotesId(coureseList.get(0));
                notesListDTO.setDescription(coureseList.get(1));
                notesListDTO.setTopicId(coureseList.get(4));
                notesListDTO.setCourseid(coureseList.get(3));
                notesListDTO.setTopicName(coureseList.get(10));
                notesListDTO.setCourseName(coureseList.get(11));
                notesListDTO.setCourseStartDate(coureseList.get(12));
                notesListDTO.setCourseEndDate(coureseList.get(13));
                courseNotesList.add(notesListDTO);
            }
        }

        return courseNotesList;

    }

    /**
     * Loads one page of up to six topic notes, newest first, as chat entries with date separators.
     * The reference flag restricts the page to is_teacher '1' notes, and a blank other than null
     * or "0" uses the DTO's time created as an upper bound on modified_time. An empty page returns
     * null, not an empty list.
     */
    public ArrayList<MessagesAdapaterEntity> getNotesListing(NotesListDTO notesListDTO,String blank, int notesLoadStatus) throws Exception{
        isTeacher = ApplicationUtil.checkApplicationPackage(context);

        JSONArray notesArray = new JSONArray();
        NotesListDTO modal = new NotesListDTO();
        String sql;
        // a non-"0" value of blank loads the page of notes older than the given time
        if(notesListDTO.isNotesRefrenceFlag()){
            if(blank!=null && !blank.equals("0")){
                // The participant join has no ON clause; its condition created_by_id =
                // participant_server_id sits in WHERE. DISTINCT drops duplicate joined rows, the
                // blocks, sync_table and pined_message joins are left joins so notes without a
                // block, attachment or pin still appear, and the outer SELECT * just wraps the
                // limited page.
                sql = "SELECT * FROM (SELECT distinct  n.id  , n.description ,  n.course_id , n.topic_id  , n.flag ," +
                        " n.server_id , n.user_id  , n.modified_time , n.block_unique_id  , n.is_teacher,p.first_name,"+
                        "p.last_name,n.created_by_id,bl.block_name, st.method,st.name,st.total_file_size,reply_notes_server_id,pm.type, n.message_type FROM notes as n " +
                        " left join blocks bl on (n.block_unique_id=bl.block_unique_id) and ( n.topic_id=bl.topic_server_id)"+
                        " join participant as p left join sync_table as st on st.server_id=n.content_server_id left join pined_message pm on (pm.message_server_id=n.server_id and mod_name='notes' )" +
                        " where n.flag !='delete' and n.course_id=" + sqlLiteral(notesListDTO.getCourseid()) + " and n.topic_id=" + sqlLiteral(notesListDTO.getTopicId()) + " and n.is_teacher='1' "+
                        "AND n.user_id=" + sqlLiteral(ApplicationUtil.userId)+"and n.created_by_id  = p.participant_server_id  "+"and modified_time< " + sqlLiteral(notesListDTO.getTimeCreated()) + " ORDER BY modified_time DESC limit 6 )";

            }else {
                sql = "SELECT * FROM (SELECT distinct  n.id  , n.description ,  n.course_id , n.topic_id  , n.flag ," +
                        " n.server_id , n.user_id  , n.modified_time , n.block_unique_id  , n.is_teacher,p.first_name,"+
                        "p.last_name,n.created_by_id,bl.block_name, st.method,st.name,st.total_file_size,reply_notes_server_id,pm.type, n.message_type FROM " +
                        "notes as n left join blocks bl on (n.block_unique_id=bl.block_unique_id) and ( n.topic_id=bl.topic_server_id) join participant as p left join sync_table as st on st.server_id=n.content_server_id " +
                        "left join pined_message pm on (pm.message_server_id=n.server_id and mod_name='notes' )"+" where n.flag !='delete' and n.course_id=" + sqlLiteral(notesListDTO.getCourseid()) + " and n.topic_id=" + sqlLiteral(notesListDTO.getTopicId()) + " and n.is_teacher='1' " +"AND n.user_id=" + sqlLiteral(ApplicationUtil.userId)+
                        "and n.created_by_id  = p.participant_server_id  "+"ORDER BY modified_time DESC limit 6 )";
            }
        }else{
            if(blank!=null && !blank.equals("0")){
                sql = "SELECT * FROM (SELECT distinct  n.id  , n.description ,  n.course_id , n.topic_id  , n.flag ," +
                        " n.server_id , n.user_id  , n.modified_time , n.block_unique_id  , n.is_teacher,p.first_name,"+
                        "p.last_name,n.created_by_id,bl.block_name, st.method,st.name,st.total_file_size,reply_notes_server_id,pm.type, n.message_type FROM notes as n " +
                        "left join blocks bl on (n.block_unique_id=bl.block_unique_id) and ( n.topic_id=bl.topic_server_id) join participant as p left join " +
                        "sync_table as st on st.server_id=n.content_server_id left join pined_message pm on (pm.message_server_id=n.server_id and mod_name='notes' ) " +
                        "where n.flag !='delete' and n.course_id=" + sqlLiteral(notesListDTO.getCourseid()) + " and n.topic_id=" + sqlLiteral(notesListDTO.getTopicId()) + " "+"  " +"AND n.user_id=" + sqlLiteral(ApplicationUtil.userId)+
                        " and n.created_by_id  = p.participant_server_id  "+"and modified_time< " + sqlLiteral(notesListDTO.getTimeCreated()) + " ORDER BY modified_time DESC limit 6 )";
            }else {
                sql = "SELECT * FROM (SELECT distinct  n.id  , n.description ,  n.course_id , n.topic_id  , n.flag ," +
                        " n.server_id , n.user_id  , n.modified_time , n.block_unique_id  , n.is_teacher,p.first_name,"+
                        "p.last_name,n.created_by_id,bl.block_name,"
                        +" st.method,"
                        +"st.name,"
                        +"st.total_file_size,"
                        +"reply_notes_server_id,"
                        +"pm.type,"
                        +" n.message_type"+
                        " FROM notes as n left join blocks bl on (n.block_unique_id=bl.block_unique_id) and ( n.topic_id=bl.topic_server_id) join participant as p left join sync_table as st on st.server_id=n.content_server_id " +
                        "left join pined_message pm on (pm.message_server_id=n.server_id and mod_name='notes' )"+" where n.flag !='delete' and n.course_id=" + sqlLiteral(notesListDTO.getCourseid()) + " and n.topic_id=" + sqlLiteral(notesListDTO.getTopicId()) + " "+"  AND n.user_id=" + sqlLiteral(ApplicationUtil.userId)+
                        " and n.created_by_id  = p.participant_server_id  "+"ORDER BY modified_time DESC limit 6 ) ";
            }
        }


        ArrayList<MessagesAdapaterEntity> notesListdUpdatedListDTO=new ArrayList<MessagesAdapaterEntity>();


        ArrayList<ArrayList<String>> lastRefreshListFromDB = ApplicationUtil.getInstance().selectListFromQuery(sql, context);

        if(lastRefreshListFromDB !=null && lastRefreshListFromDB.size() > 0){
            for(int i = 0; i < lastRefreshListFromDB.size(); i++)
            {
                NotesListDTO row = new NotesListDTO();
                ArrayList<String> listData = lastRefreshListFromDB.get(i);

                String isMessageSync="";
                // isMessageSync is "N" only for flag "add", "Y" for any other flag such as
                // "update" or "done", and stays empty when modified_time is NULL.
                if(listData.get(7)!=null) {
                    if (listData.get(4).equals("add")) {
                        isMessageSync = "N";
                    } else {
                        isMessageSync = "Y";
                    }
                }
                // Integer.parseInt requires the id column to hold an int value.
                row.setMessageLocalId(Integer.parseInt(listData.get(0)));
                row.setNotesId(listData.get(0));
                row.setFullMessage( listData.get(1));
                row.setCourseid(listData.get(2));
                row.setTopicId(listData.get(3));
                row.setServerId(listData.get(5));
                row.setUserId(listData.get(6));
                row.setTimeCreated(ApplicationUtil.getInstance().getDateTimeFromTimeStamp(listData.get(7),"hh:mm a"));
                row.setTimeCreatedInTimeStamp(listData.get(7));
                row.setBlockId(listData.get(8));
                row.setIsTeacher(listData.get(9));
                row.setSend_by(listData.get(10)+" " +listData.get(11));
                row.setColor("gray");
                row.setCreatedById(listData.get(12));
                row.setMessageUserIdFrom(listData.get(12));
                row.setBlockName(listData.get(13));
                row.setDownLoadFileUrl(listData.get(14));
                row.setDownloadedFileName(listData.get(15));
                // A NULL total_file_size, as for a note without an attachment, gives file size 0.
                row.setFileSize(listData.get(16)!=null?Long.parseLong(listData.get(16)):0);
                row.setIsMessageSync(isMessageSync);
                row.setSenderName(listData.get(10)+" " +listData.get(11));
                // Column 18 is the pin type from pined_message, or null when the note is not
                // pinned.
                row.setIsPinedMessage(listData.get(18));
                // parseInt needs message_type to hold an integer; a NULL value makes it throw
                // NumberFormatException.
                row.setMessageType(Integer.parseInt(listData.get(19)));
                // For a reply, a second query looks up the replied-to note by server id and copies
                // the first match's author id, text, type and "first last" name; with no match
                // only the reply server id is set.
                if(listData.get(17)!=null && !listData.get(17).equalsIgnoreCase("0")) {
                    row.setReplyNotesServerId(listData.get(17));
                    String replySql = "Select n.server_id"+
                            " , n.description"+
                            " , n.created_by_id"+
                            ", n.message_type"+
                            ",p.first_name,p.last_name"+
                            " from notes n join participant p on (p.participant_server_id=n.created_by_id)"+
                            "where server_id="+sqlLiteral(listData.get(17));
                    ArrayList<ArrayList<String>> repliedNoteList = ApplicationUtil.getInstance().selectListFromQuery(replySql, context);
                    if(repliedNoteList!=null && repliedNoteList.size()>0){
                        row.setReplyNotesFromUserId(repliedNoteList.get(0).get(2));
                        row.setReplyNotesFullMessage(repliedNoteList.get(0).get(1));
                        row.setReplyNotesMessageType(repliedNoteList.get(0).get(3));
                        row.setReplyNotesUserName(repliedNoteList.get(0).get(4)+
                                " "+ repliedNoteList.get(0).get(5));
                    }
                }

                notesListdUpdatedListDTO.add(row);
                // a date separator entry follows the last note of each day
                if (i + 1 < lastRefreshListFromDB.size()) {
                    // Days are compared by formatting both timestamps as "dd MMMM yyyy", so two
                    // notes on the same calendar day give equal strings and no separator.
                    if (!ApplicationUtil.getInstance().getDateTimeFromTimeStamp(lastRefreshListFromDB.get(i).get(7), "dd MMMM yyyy")
                            .equalsIgnoreCase(ApplicationUtil.getInstance().getDateTimeFromTimeStamp(lastRefreshListFromDB.get(i + 1).get(7),"dd MMMM yyyy"))) {
                        NotesListDTO modal1 = new NotesListDTO();
                        modal1.setMessageSendReceiveDate(ApplicationUtil.getInstance().getDateTimeFromTimeStamp(lastRefreshListFromDB.get(i).get(7),"dd MMMM yyyy") );
                        modal1.setTimeCreatedInTimeStamp(lastRefreshListFromDB.get(i).get(7));
                        notesListdUpdatedListDTO.add( modal1);
                        // With rows from days A, A and B, the result is note, note, separator A,
                        // note, separator B: the continue skips the last-row check, which only the
                        // final row reaches with a false i+1 test.
                        continue;
                    }
                }
                // The final row always gets a separator for its own day, so each day group ends
                // with exactly one separator.
                if (i == lastRefreshListFromDB.size() - 1) {
                    NotesListDTO modal1 = new NotesListDTO();
                    modal1.setMessageSendReceiveDate(ApplicationUtil.getInstance().getDateTimeFromTimeStamp(lastRefreshListFromDB.get(i).get(7),"dd MMMM yyyy") );
                    modal1.setTimeCreatedInTimeStamp(lastRefreshListFromDB.get(i).get(7));
                    notesListdUpdatedListDTO.add(modal1);
                    continue;
                }
            }
        }else{
            // Callers get null instead of an empty list when the page has no rows.
            notesListdUpdatedListDTO =null;
        }
        return notesListdUpdatedListDTO;
    }
    /**
     * Block counterpart of getNotesListing that pages up to six notes of mblockId, newest first,
     * with the same separator rules, and returns null when empty.
     */
    public ArrayList<MessagesAdapaterEntity> getNotesListingBlock(NotesListDTO notesListDTO) throws Exception{

        isTeacher = ApplicationUtil.checkApplicationPackage(context);

        JSONArray notesArray = new JSONArray();
        long notesTimestamp=0;
        // The DTO's ids and cursor are only used while mblockId is null and the DTO block id
        // contains "block_"; afterwards mblockId is set, so later calls on the same instance take
        // the else branch with cursor 0 and load the first page.
        if(mblockId==null && notesListDTO.getBlockId().contains("block_")) {
            mblockId=notesListDTO.getBlockId();
            mCourseId=notesListDTO.getCourseid();
            mTopicId=notesListDTO.getTopicId();
            // Integer.parseInt requires the DTO's time created to be raw unix seconds within int
            // range; a formatted "hh:mm a" value throws NumberFormatException.
            notesTimestamp=Integer.parseInt(notesListDTO.getTimeCreated());
        }else{
            notesTimestamp=0;
        }
        ArrayList<MessagesAdapaterEntity> refreshList=new ArrayList<MessagesAdapaterEntity>();
        ArrayList<MessagesAdapaterEntity> safeCopyOfRefreshList=new ArrayList<MessagesAdapaterEntity>();
        String sql;
        // Cursor 0 selects the newest page; any other value adds modified_time < cursor, compared
        // against a quoted literal.
        if(notesTimestamp==0){
            sql=" SELECT * FROM (SELECT distinct " +" n.id"+
                    "  , n.description"+
                    " ,  n.course_id"+
                    " , n.topic_id"+
                    "  , n.flag"+
                    " , n.server_id"+
                    " , n.user_id"+
                    "  , n.modified_time"+
                    " , n.block_unique_id"+
                    "  , n.is_teacher"+
                    "," +"p.first_name,"+
                    "p.last_name,"+
                    "n.created_by_id,"+
                    " st.method,"+
                    "st.name,"+
                    "st.total_file_size,"+
                    "n.reply_notes_server_id,"+
                    "n.reply_note_user_id,"+
                    "n.reply_note_user_name,"+
                    " n.message_type"+
                    "  FROM notes as n join participant as p left join sync_table as st on n.content_server_id=st.server_id"+
                    " where n.flag !='delete' and n.course_id=" + sqlLiteral(mCourseId) + " and n.topic_id=" + sqlLiteral(mTopicId)+
                    " AND n.block_unique_id= "+sqlLiteral(mblockId)+" AND n.user_id=" + sqlLiteral(ApplicationUtil.userId)+
                    " and n.created_by_id  = p.participant_server_id  " +
                    "ORDER BY modified_time DESC limit 6 )";
        }else{
            sql=" SELECT * FROM (SELECT distinct " +" n.id"+
                    "  , n.description"+
                    " ,  n.course_id"+
                    " , n.topic_id"+
                    "  , n.flag"+
                    " , n.server_id"+
                    " , n.user_id"+
                    "  , n.modified_time"+
                    " , n.block_unique_id"+
                    "  , n.is_teacher"+
                    "," +"p.first_name,"+
                    "p.last_name,"+
                    "n.created_by_id,"+
                    " st.method,"+
                    "st.name,"+
                    "st.total_file_size,"+
                    "n.reply_notes_server_id,"+
                    "n.reply_note_user_id,"+
                    "n.reply_note_user_name,"+
                    " n.message_type"+
                    "   FROM notes as n join participant as p left join sync_table as st on n.content_server_id=st.server_id"+
                    " where n.flag !='delete' and n.course_id=" + sqlLiteral(mCourseId) + " and n.topic_id=" + sqlLiteral(mTopicId)+
                    " AND n.block_unique_id= "+sqlLiteral(mblockId)+" AND n.user_id=" + sqlLiteral(ApplicationUtil.userId)+
                    " and n.created_by_id  = p.participant_server_id  "+
                    "and modified_time< '" +notesTimestamp+"'" +
                    " ORDER BY "+
                    "modified_time DESC limit 6 )";
        }



        ArrayList<ArrayList<String>> lastRefreshListFromDB = ApplicationUtil.getInstance().selectListFromQuery(sql, context);

        if(lastRefreshListFromDB !=null && lastRefreshListFromDB.size() > 0){
            for(int i = 0; i < lastRefreshListFromDB.size(); i++)
            {
                NotesListDTO notesListDTO2 = new NotesListDTO();
                ArrayList<String> listData = lastRefreshListFromDB.get(i);
                String isMessageSync="";
                if(listData.get(7)!=null) {
                    if (listData.get(4).equals("add")) {
                        isMessageSync = "N";
                    } else {
                        isMessageSync = "Y";
                    }
                }

                notesListDTO2.setNotesId(listData.get(0));
                notesListDTO2.setMessageLocalId(Integer.parseInt(listData.get(0)));
                notesListDTO2.setDescription( listData.get(1));
                notesListDTO2.setFullMessage( listData.get(1));
                notesListDTO2.setCourseid(listData.get(2));
                notesListDTO2.setTopicId(listData.get(3));
                notesListDTO2.setServerId(listData.get(5));
                notesListDTO2.setUserId(listData.get(6));
                notesListDTO2.setTimeCreated(ApplicationUtil.getInstance().getDateTimeFromTimeStamp(listData.get(7),"hh:mm a"));
                notesListDTO2.setTimeCreatedInTimeStamp(listData.get(7));
                notesListDTO2.setBlockId(listData.get(8));
                notesListDTO2.setIsTeacher(listData.get(9));
                notesListDTO2.setSend_by(listData.get(10)+" " +listData.get(11));
                notesListDTO2.setColor("gray");
                notesListDTO2.setCreatedById(listData.get(12));
                notesListDTO2.setMessageUserIdFrom(listData.get(12));

                notesListDTO2.setDownLoadFileUrl(listData.get(13));
                notesListDTO2.setDownloadedFileName(listData.get(14));
                notesListDTO2.setFileSize(listData.get(15)!=null?Long.parseLong(listData.get(15)):0);
                // Column 16 is reply_notes_server_id; it is set here even when null or "0", and
                // the reply lookup below only runs for other values.
                notesListDTO2.setReplyNotesServerId(listData.get(16));
               notesListDTO2.setIsMessageSync(isMessageSync);
               notesListDTO2.setSenderName(listData.get(10)+" " +listData.get(11));
                // Column 19 is message_type, which must hold an integer for parseInt.
                notesListDTO2.setMessageType(Integer.parseInt(listData.get(19)));
                if(listData.get(16)!=null && !listData.get(16).equalsIgnoreCase("0")) {
                    notesListDTO2.setReplyNotesServerId(listData.get(16));
                    String replySql = "Select n.server_id"+
                            " , n.description"+
                            " , n.created_by_id"+
                            ", n.message_type"+
                            ",p.first_name,p.last_name"+
                            " from notes n join participant p on (p.participant_server_id=n.created_by_id)"+
                            "where server_id="+sqlLiteral(listData.get(16));
                    ArrayList<ArrayList<String>> repliedNoteList = ApplicationUtil.getInstance().selectListFromQuery(replySql, context);
                    if(repliedNoteList!=null && repliedNoteList.size()>0){
                        notesListDTO2.setReplyNotesFromUserId(repliedNoteList.get(0).get(2));
                        notesListDTO2.setReplyNotesFullMessage(repliedNoteList.get(0).get(1));
                        notesListDTO2.setReplyNotesMessageType(repliedNoteList.get(0).get(3));
                        notesListDTO2.setReplyNotesUserName(repliedNoteList.get(0).get(4)+
                                " "+ repliedNoteList.get(0).get(5));
                    }
                }


                refreshList.add(notesListDTO2);
                // a date separator entry follows the last note of each day
                if (i + 1 < lastRefreshListFromDB.size()) {
                    if (!ApplicationUtil.getInstance().getDateTimeFromTimeStamp(lastRefreshListFromDB.get(i).get(7), "dd MMMM yyyy")
                            .equalsIgnoreCase(ApplicationUtil.getInstance().getDateTimeFromTimeStamp(lastRefreshListFromDB.get(i + 1).get(7),"dd MMMM yyyy"))) {
                        NotesListDTO modal1 = new NotesListDTO();
                        modal1.setMessageSendReceiveDate( ApplicationUtil.getInstance().getDateTimeFromTimeStamp(lastRefreshListFromDB.get(i).get(7),"dd MMMM yyyy") );
                        modal1.setTimeCreatedInTimeStamp(lastRefreshListFromDB.get(i).get(7));

                        refreshList.add(modal1);
                        continue;
                    }
                }
                if (i== lastRefreshListFromDB.size() - 1) {
                    NotesListDTO modal1 = new NotesListDTO();

                    modal1.setMessageSendReceiveDate( ApplicationUtil.getInstance().getDateTimeFromTimeStamp(lastRefreshListFromDB.get(i).get(7),"dd MMMM yyyy")) ;

                    modal1.setTimeCreatedInTimeStamp(lastRefreshListFromDB.get(i).get(7));
                    refreshList.add(modal1);
                    continue;
                }

            }
        }
        else{
            refreshList =null;
        }
        return refreshList;
    }

    /**
     * Counts the user's undeleted notes with a non-empty description for mCourseId and mTopicId,
     * limited to is_teacher '1' when loadTeacher is true. The count comes from the first cell of
     * the single result row, and a null or empty result gives 0.
     */
    public int getAllNotesConversationCount(Context context, boolean loadTeacher){
        String sql = "";
        if(loadTeacher)
        {
            // will check for teacher's message
            sql = "SELECT count(*) FROM notes as n join participant as p where n.description != '' and n.flag !='delete' and n.course_id=" + sqlLiteral(mCourseId) + " and n.topic_id=" + sqlLiteral(mTopicId) + " "+"  " +"AND n.user_id=" + sqlLiteral(ApplicationUtil.userId)+
                    "and n.created_by_id  = p.participant_server_id and n.is_teacher ='1' ORDER BY "
                    +"timestamp DESC";
        }else{
            sql = "SELECT count(*) FROM notes as n join participant as p where n.description != '' and n.flag !='delete' and n.course_id=" + sqlLiteral(mCourseId) + " and n.topic_id=" + sqlLiteral(mTopicId) + " "+"  " +"AND n.user_id=" + sqlLiteral(ApplicationUtil.userId)+
                    "and n.created_by_id  = p.participant_server_id  " +"ORDER BY "
                    +"timestamp DESC";
        }

        ArrayList<ArrayList<String>> chatListFromDB = ApplicationUtil
                .getInstance().selectListFromQuery(sql, context);


        // A null or empty result gives 0; otherwise the count text in the first cell is parsed.
        int chatHistoryCount = chatListFromDB == null || chatListFromDB.isEmpty() ? 0 : Integer
				.parseInt(chatListFromDB.get(0).get(0));

        return  chatHistoryCount;
    }

    /**
     * Counts the user's undeleted notes for the block in mblockId; the inner join to blocks,
     * matched on both block id and topic, means notes whose block has no blocks row are not
     * counted, unlike getNoteCountBlock, which has no such join.
     */
    public int getAllBlockNotesConversationCount(Context context){
        String sql = "";

            // The participant join is conditioned in WHERE, so each note counts once per matching
            // participant row.
            sql = "SELECT count(*) "+
                    "FROM notes as n "+
                    "join participant as p"+
                    " join blocks bl "+
                    "on (n.block_unique_id"+
                    "=bl.block_unique_id)"+
                    "and ( n.topic_id=bl.topic_server_id)"+
                    " where n.flag"+
                    " !='delete' and n.course_id=" + sqlLiteral(mCourseId) +
                    " and n.topic_id="+sqlLiteral(mTopicId)+
                    " AND n.block_unique_id"+
                    "= "+sqlLiteral(mblockId)+
                    " AND n.user_id=" + sqlLiteral(ApplicationUtil.userId)+
                    " and n.created_by_id  = p.participant_server_id  ";

        ArrayList<ArrayList<String>> chatListFromDB = ApplicationUtil
                .getInstance().selectListFromQuery(sql, context);


        int chatHistoryCount = chatListFromDB == null || chatListFromDB.isEmpty() ? 0 : Integer
                .parseInt(chatListFromDB.get(0).get(0));

        return  chatHistoryCount;
    }

    /**
     * Collects the local_url of every notes image recorded for the given quiz server id, in query
     * order; no matches give an empty list.
     */
    public ArrayList<String> getStickyNotesImagePath(String qid, Context context){
        System.out.println("encryption topicId is--->"+qid);
        ArrayList<String> topicSdcardImages = new ArrayList<String>();
        ArrayList<ArrayList<String>> getQuizImageList = ApplicationUtil.getInstance()
                .uploadListFromDB("sync_image",
                        new String[] { "local_url"},
                        "quiz_serverid=" + sqlLiteral(qid)+" and image_type='notes'",
                        context);
        System.out.println("courseDataList is-----> "
                + getQuizImageList.size());

        if (getQuizImageList != null && !getQuizImageList.isEmpty()) {
            System.out.println("encryption this topic has imaages");
            for (int i = 0; i < getQuizImageList.size(); i++) {
                String topicImgPath = getQuizImageList.get(i).get(0);
                System.out.println("encryption topic image path is----> "
                        + topicImgPath);
                topicSdcardImages.add(topicImgPath);
            }
        }
        return topicSdcardImages;
    }
    /**
     * For each notes image of the DTO's topic with quiz_serverid '0', derives an encrypted source
     * path and a decrypted target path and decrypts the file. Empty or null URLs are skipped, and
     * the method returns true whatever happens.
     */
    public boolean getTopicNotesImagePath(NotesListDTO notesListDTO) throws Exception{
        ArrayList<ArrayList<String>> getQuizImageList = ApplicationUtil.getInstance()
                .uploadListFromDB("sync_image",
                        new String[] { "local_url"},
                        "topic_id=" + sqlLiteral(notesListDTO.getTopicId())
                                + " and quiz_serverid='0' and image_type='notes'" ,
                        context);

        if (getQuizImageList != null && !getQuizImageList.isEmpty()) {
            for (int i = 0; i < getQuizImageList.size(); i++) {
                String topicImgPath = getQuizImageList.get(i).get(0);
                if(topicImgPath!= null && !topicImgPath.equals("")){
                    String topicImageSdcardPath="";
                    String topicImagePth="";
                    // A URL containing "sdcard" is used as the source as is; any other URL is
                    // taken as relative and prefixed with DBAdapter.storagePath.
                    if(topicImgPath.indexOf("sdcard")!=-1){
                        // The target path is the URL with a fixed number of leading characters
                        // removed, a different count in each branch; a URL shorter than that count
                        // throws StringIndexOutOfBoundsException.
                        topicImagePth=topicImgPath.substring(32,topicImgPath.length());
                        topicImageSdcardPath=topicImgPath;
                    }else{
                        topicImagePth=topicImgPath.substring(15,topicImgPath.length());
                        topicImageSdcardPath= DBAdapter.storagePath+topicImgPath;
                    }
                    Log.d("image descryption" , "encryption topic image path is-----> "
                            + topicImgPath + " topicImagePth is---> "+ topicImagePth+"topicImageSdcardPath is---> "+topicImageSdcardPath);

                    File encryptedFile = new File(topicImageSdcardPath);
                    File decryptedFile = new File(topicImagePth);
                    // API 27 and later decrypt file to file with PlayerUtils.cryptFile; a
                    // CryptoException is printed and the loop moves on to the next image.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O_MR1) {
                        try {
                            PlayerUtils.cryptFile(Cipher.DECRYPT_MODE, encryptedFile, decryptedFile);
                        } catch (CryptoException e) {
                            System.out.println(e.getMessage());
                            e.printStackTrace();
                        }
                    } else {
                        String password = "<ENCRYPTION_KEY>";
                        byte[] skey = password.getBytes();
                        // On older versions the key bytes come from AesKeys.deriveKey, and the
                        // result goes to the cache under the target file's name instead of to the
                        // target path.
                        byte[] keyBytes = AesKeys.deriveKey(skey);
                        String key = decryptedFile.getName();
                        AesKeys.decryptToCache(encryptedFile, context, keyBytes, key);
                    }
                }
            }
        }
        // The return value does not reflect whether any file was found or decrypted.
        return true;
    }
    /**
     * Returns the current user's non-deleted notes stored for the given video id with their video
     * time. note_video_time must
     * hold an int, because parseInt throws on null.
     */
    public List<NotesListDTO> getVideoNotesListing(String vedioId) throws Exception {
        // printLog is only set up by the no-arg constructor, while this method needs a context, so
        // the instance must also have its logger initialised.
        printLog.log("notes screen ", "load notes list");
        ArrayList<NotesListDTO> courseNotesList = new ArrayList<NotesListDTO>();
        String sql = "SELECT " +
                "id" +
                "," +
                "description" +
                "," +
                "note_video_time" +
                "  " +
                "FROM notes where vedio_id = "+sqlLiteral(vedioId) + " AND flag !='delete' AND user_id=" + sqlLiteral(ApplicationUtil.userId);
        // An empty result returns an empty list.
        ArrayList<ArrayList<String>> coureseListFromDB = ApplicationUtil.getInstance().selectListFromQuery(sql, context);

        if (coureseListFromDB != null && coureseListFromDB.size() > 0) {

            for (int i = 0; i < coureseListFromDB.size(); i++) {
                ArrayList<String> coureseList = coureseListFromDB.get(i);
                NotesListDTO notesListDTO = new NotesListDTO();
                notesListDTO.setNotesId(coureseList.get(0));
                notesListDTO.setDescription(coureseList.get(1));
                // The id, description and note_video_time columns map to indexes 0, 1 and 2.
                notesListDTO.setVideotime(Integer.parseInt(coureseList.get(2)));
                courseNotesList.add(notesListDTO);
            }
        }

        return courseNotesList;

    }

    /**
     * Empty override: this entity does not act on the UI-thread setting.
     */
    @Override
    public void setISUIThread(boolean isUIThread) {}

}
