/*
 * Keeps assignment comments in the local "assignment_comment" table through ApplicationUtil
 * helpers. It inserts new comments as pending rows and counts comments. It builds one page of up
 * to six comments with date-header entries for a list adapter. Deletes flag rows that already have
 * a server id and queue a DeleteAssignmentCommentService through SyncEventManager when a token and
 * a connection exist. Rows without a server id are removed directly. Every SQL value is quoted by
 * sqlString, and the Context passed to a constructor is the one addCommentInDB and
 * getCommentListing use, while the other methods take their own Context argument.
 */
package com.talbevel.app.entities;

import android.content.ContentValues;
import android.content.Context;
import android.database.DatabaseUtils;
import android.text.Html;

import bg.devlabs.fullscreenvideoview.AppHelpers;

import com.talbevel.app.bean.AssignmentComment;
import com.talbevel.app.interfaces.MessagesAdapaterEntity;
import com.talbevel.app.sync.interfaces.INetworkService;
import com.talbevel.app.sync.sendingservices.DeleteAssignmentCommentService;
import com.talbevel.app.sync.syncmanager.SyncEventManager;
import com.talbevel.app.util.ApplicationUtil;

import java.util.ArrayList;

import logging.ErrorLogger;

import org.apache.log4j.Logger;

public class CommentsEntity  {
    private Logger MLog;

    Context context;
     private  ErrorLogger printLog;
    private String tempDate;
    /**
     * Leaves printLog null; use the two-argument constructor when an ErrorLogger is needed.
     */
    public CommentsEntity(Context context)
    {
        this.context=context;
    }
    public  CommentsEntity(Context context,ErrorLogger printLog)
    {
        this.context=context;
        this.printLog=printLog;
    }
    /**
     * Inserts the comment, then fills the same object with local bookkeeping and returns it. The
     * value returned by saveCourseInDB becomes both the id and the local message id, the sender is
     * the current ApplicationUtil.userId, status is "0" and sync state "N".
     */
    public  AssignmentComment addCommentInDB(AssignmentComment discussion)
    {
        ContentValues cv = new ContentValues();
        cv.put("assign_id",discussion.getAssignid());
        cv.put("submit_id",discussion.getItemid());
        // The flag column separates locally added rows ("add") from rows marked for server
        // deletion ("delete") by the delete methods below.
        cv.put("flag", "add");
        cv.put("content",discussion.getContent());
        cv.put("time_created",discussion.getTimeCreatedInTimeStamp());
        cv.put("user_id", ApplicationUtil.userId);
        long  sequenceid=ApplicationUtil.getInstance().saveCourseInDB("assignment_comment",null,cv,context);
        discussion.setId(""+sequenceid);
        discussion.setMessageUserIdFrom(ApplicationUtil.userId);
        // The display time in "hh:mm a" is set only when a creation timestamp is present;
        // otherwise it is left unchanged.
        if(discussion.getTimeCreatedInTimeStamp()!=null  && !discussion.getTimeCreatedInTimeStamp().isEmpty())
        {
            discussion.setMessageTimecreated(ApplicationUtil.getInstance().getDateTimeFromTimeStamp(discussion.getTimeCreatedInTimeStamp(), "hh:mm a"));
        }
        discussion.setTimeCreatedInTimeStamp(discussion.getTimeCreatedInTimeStamp());
        discussion.setStatus("0");
        discussion.setMessageLocalId(""+sequenceid);
        discussion.setIsMessageSync("N");
        return  discussion;
    }


    /**
     * Works only from ass_id and log_user_id. It reads the server_id of every comment the current
     * user has on that assignment and handles each row by whether it has a server id.
     */
    public void deleteAllComments(String assignid,String submitid,String type,boolean isdeleteAll,String log_user_id,String ass_id,Context context)
    {
        // Each inner list is one row holding a single column, so get(0) below is that row's
        // server_id.
        ArrayList<ArrayList<String>> commentList = ApplicationUtil.getInstance().uploadListFromDB("assignment_comment", new String[]{"server_id"}, "assign_id=" + sqlString(ass_id) + " AND user_id = " + sqlString(ApplicationUtil.userId), context);
        if (commentList != null && commentList.size() > 0) {
            for (int k = 0; k < commentList.size(); k++) {
                String serverid= commentList.get(k).get(0);
                // A null server_id means the row has never reached the server, so there is nothing
                // to delete remotely.
                if(serverid!=null) {
                    ContentValues cv1 = new ContentValues();
                    cv1.put("flag", "delete");
                    // The row is flagged rather than removed, so it stays in the table with flag
                    // "delete".
                    ApplicationUtil.getInstance().updateDataInDB("assignment_comment", cv1, context, "  server_id= " + sqlString(serverid) + " AND user_id = " + sqlString(ApplicationUtil.userId), null);
                    AssignmentComment assignmentComment = new AssignmentComment();
                    // Here the DTO carries the server id in its id field, and the same value is
                    // also passed as the entity id.
                    assignmentComment.setId(serverid);
                    // Without a non-empty access token or a live connection, no request is queued
                    // and the row simply keeps its "delete" flag.
                    if (ApplicationUtil.accessToken != null && !ApplicationUtil.accessToken.equals("") && ApplicationUtil.checkInternetConn(context)) {
                        INetworkService service = AppHelpers.createService(DeleteAssignmentCommentService.class);
                        if (service != null) {
                            service.setEntityID(serverid);
                            service.setModuleType("deletecomment");
                            service.setEntityDTO(assignmentComment);
                            service.setContext(context);
                            service.setInput();
                        }
                        SyncEventManager rewEventManager = SyncEventManager.getInstance();
                        rewEventManager.fireEventStartNetworkService(service);
                    }
                }else
                {
                    // One statement removes every unsynced row this user has on the assignment,
                    // not just the current one. A later null row in the same loop therefore finds
                    // nothing left to delete.
                    ApplicationUtil.getInstance().deleteRowInTable("assignment_comment", " where  assign_id = " + sqlString(ass_id) + " AND user_id = " + sqlString(ApplicationUtil.userId) + " AND server_id IS NULL", context);
                    // Records a "deleteAll" event against the current Unix time for the user
                    // passed as log_user_id.
                    ApplicationUtil.getDevicesavedAllLogsinDB(context, ApplicationUtil.getCurrentUnixTime(), ApplicationUtil.userId, log_user_id, "\\core\\event\\topicwisecomments_deleted", "deleteAll", log_user_id);
                }
            }
      }

    }
    /**
     * getServerId is read as the server id and getId as the local row id. With a server id, the
     * row is flagged "delete" and a server delete is queued only if the local update did not
     * return -1. Without one, the local row is removed outright.
     */
    public void deleteComments(AssignmentComment assignmentComment, Context context)
       {

           String msg_id = assignmentComment.getServerId();
           String sequenceid = assignmentComment.getId();
           if (msg_id != null) {
               ContentValues cv = new ContentValues();
               cv.put("flag", "delete");
               // The update is matched by the local id, not the server id.
               long fs = ApplicationUtil.getInstance().updateDataInDB("assignment_comment", cv, context, "id=" + sqlString(sequenceid), null);
               if (fs != -1) {
                   AssignmentComment assignmentComment1 = new AssignmentComment();
                   // Unlike deleteAllComments, this DTO carries the id in its serverId field.
                   assignmentComment1.setServerId(msg_id);
                   if (ApplicationUtil.accessToken != null && !ApplicationUtil.accessToken.equals("") && ApplicationUtil.checkInternetConn(context)) {
                       INetworkService service = AppHelpers.createService(DeleteAssignmentCommentService.class);
                       if (service != null) {
                           service.setEntityID(msg_id);
                           service.setModuleType("deletecomment");
                           service.setEntityDTO(assignmentComment1);
                           service.setContext(context);
                           service.setInput();
                       }
                       SyncEventManager rewEventManager = SyncEventManager.getInstance();
                       rewEventManager.fireEventStartNetworkService(service);
                   }
               }
           }else
           {
               ApplicationUtil.getInstance().deleteRowInTable("assignment_comment", " where id=" + sqlString(sequenceid), context);

           }
       }
    /**
     * Counts rows in message_inbox, not assignment_comment, for one assignment and submission
     * pair, skipping rows whose is_deleted is 'd'. A count query yields one row with one cell,
     * which is parsed. A null or empty result leaves the count at 0.
     */
    public int getAllCommentsConversationCount(Context context,String assignmentId,String submitId)
    {
        int messageCount = 0;
        String countQuery="SELECT count(*) from message_inbox where assign_id = "+sqlString(assignmentId)+" and submit_id = "+sqlString(submitId)+" and is_deleted!='d'";
        ArrayList<ArrayList<String>> mc = ApplicationUtil.getInstance().selectListFromQuery(countQuery, context);
        if(mc!=null && !mc.isEmpty()){
            messageCount = Integer.parseInt(mc.get(0).get(0));
        }
        return messageCount;
    }

    /**
     * Counts every row for the assignment regardless of user or flag. For example, three comments
     * with one flagged "delete" still give 3.
     */
    public int getAllCommentsConversationCountTeacher(Context context,String assignmentId)
    {

        int messageCount = 0;
        String countQuery="SELECT count(*) from assignment_comment where assign_id = "+sqlString(assignmentId);
        ArrayList<ArrayList<String>> mc = ApplicationUtil.getInstance().selectListFromQuery(countQuery, context);
        if(mc!=null && !mc.isEmpty()){
            messageCount = Integer.parseInt(mc.get(0).get(0));

        }
        return messageCount;
    }


    /**
     * etimecreated acts as a paging cursor. When it is null or "0" the newest comments are loaded;
     * otherwise only comments with a smaller time_created are loaded. Each entry in the result is
     * either a comment or a date header.
     */
    public ArrayList<MessagesAdapaterEntity> getCommentListing(String assignid,String etimecreated)
       {

           ArrayList<MessagesAdapaterEntity> messageList = new ArrayList<MessagesAdapaterEntity>();
           ArrayList<MessagesAdapaterEntity> list = new ArrayList<MessagesAdapaterEntity>();
           String selectQuery = null;
           if(etimecreated!=null&&!etimecreated.equals("0"))
           {
               // Two branches are joined by UNION: one matches authors in participant, the other
               // in participant_admin. Because these are inner joins, a comment whose user is in
               // neither table is left out. UNION also drops identical rows. The inner ORDER BY
               // and LIMIT 6 pick the six newest rows of the combined set, and the outer query
               // reorders them by local id, descending.
               selectQuery = "SELECT * FROM (SELECT c.id, c.server_id, c.assign_id, c.submit_id, c.content,c. time_created, c.user_id, c.sync_status," +
                       "c.message_type, c.content_server_id, c.uploaded_file_name,p.first_name,p.last_name,st.method,st.name,st.total_file_size,c.flag from assignment_comment c left join sync_table as st on (c.content_server_id=st.server_id)\n" +
                       " join participant as p  on (c.user_id = p.participant_server_id)  where c.assign_id = " + sqlString(assignid) + " and c.time_created< " + sqlString(etimecreated) + " " +
                       " union SELECT c.id, c.server_id, c.assign_id, c.submit_id, c.content,c. time_created, c.user_id, c.sync_status," +
                       "c.message_type, c.content_server_id, c.uploaded_file_name,po.first_name,po.last_name,st.method,st.name,st.total_file_size,c.flag from assignment_comment c left join sync_table as st on (c.content_server_id=st.server_id)\n" +
                       "join participant_admin as po  on (c.user_id  = po.participant_server_id) where c.assign_id = " + sqlString(assignid) + " and c.time_created< " + sqlString(etimecreated) + " order by c. time_created DESC limit " + 6 + " )" + "ORDER BY id DESC";
           }
           else
           {
               selectQuery = "SELECT * FROM (SELECT c.id, c.server_id, c.assign_id, c.submit_id, c.content,c. time_created, c.user_id, c.sync_status," +
                       "c.message_type, c.content_server_id, c.uploaded_file_name,p.first_name,p.last_name,st.method,st.name,st.total_file_size,c.flag from assignment_comment c left join sync_table as st on (c.content_server_id=st.server_id)\n" +
                       " join participant as p  on (c.user_id = p.participant_server_id)  where c.assign_id = " + sqlString(assignid) + " union SELECT c.id, c.server_id, c.assign_id, c.submit_id, c.content,c. time_created, c.user_id, c.sync_status," +
                       "c.message_type, c.content_server_id, c.uploaded_file_name,po.first_name,po.last_name,st.method,st.name,st.total_file_size,c.flag from assignment_comment c left join sync_table as st on (c.content_server_id=st.server_id)\n" +
                       "join participant_admin as po  on (c.user_id  = po.participant_server_id) where c.assign_id = " + sqlString(assignid) + " order by c. time_created DESC limit " + 6 + " )" + "ORDER BY id DESC";
           }
           // Column positions used below: 0 id, 1 server_id, 2 assign_id, 3 submit_id, 4 content,
           // 5 time_created, 6 user_id, 7 sync_status, 8 message_type, 9 content_server_id, 10
           // uploaded_file_name, 11 and 12 first and last name, 13 and 14 the sync_table method
           // and name, 15 total_file_size, 16 flag.
           ArrayList<ArrayList<String>> messageArrayList = ApplicationUtil.getInstance().selectListFromQuery(selectQuery, context);
           if (messageArrayList != null && messageArrayList.size() > 0) {
               for (int i = 0; i < messageArrayList.size(); i++) {
                   ArrayList<String> msgStringArray = messageArrayList.get(i);
                   String sync_status = null;
                   // Only a sync_status of exactly "1" counts as synced ("Y"); null or any other
                   // value gives "N".
                   if (msgStringArray.get(7) != null && msgStringArray.get(7).equals("1")) {
                       sync_status = "Y";
                   } else {
                       sync_status = "N";
                   }
                   AssignmentComment messages = new AssignmentComment();
                   messages.setId(messageArrayList.get(i).get(0));
                   messages.setServerId((messageArrayList.get(i).get(1)));
                   messages.setAssignid((messageArrayList.get(i).get(2)));
                   messages.setSubmitId((messageArrayList.get(i).get(3)));
                   if(messageArrayList.get(i).get(4)!=null &&!messageArrayList.get(i).get(4).trim().equals(""))
                   {
                       // Html.fromHtml reduces stored markup to plain text, so "<b>Hi</b>" becomes
                       // "Hi". Null or blank content is stored unchanged.
                       messages.setContent(Html.fromHtml(messageArrayList.get(i).get(4)).toString());

                   }
                   else
                   {
                       messages.setContent((messageArrayList.get(i).get(4)));

                   }
                   if (messageArrayList.get(i).get(5) != null && !messageArrayList.get(i).get(5).isEmpty()) {
                       messages.setTimecreated(ApplicationUtil.getInstance().getDateTimeFromTimeStamp(messageArrayList.get(i).get(5), "hh:mm a"));
                       // Parsing and re-stringing normalises the stored value, so "0042" becomes
                       // "42". A non-numeric value throws NumberFormatException.
                       messages.setTimeCreatedInTimeStamp(String.valueOf(Long.parseLong(messageArrayList.get(i).get(5))));
                   }
                   messages.setUserid((messageArrayList.get(i).get(6)));
                   messages.setIs_sync(sync_status);
                   if (messageArrayList.get(i).get(8) != null && !messageArrayList.get(i).get(8).isEmpty()) {
                       messages.setMessageType(Integer.parseInt(messageArrayList.get(i).get(8)));
                   }
                   messages.setContentServerId(messageArrayList.get(i).get(9));
                   messages.setUploadedFileName(messageArrayList.get(i).get(10));
                   // The display name is first and last name joined by a space. With Java string
                   // concatenation, a missing part shows as "null".
                   messages.setSend_by((messageArrayList.get(i).get(11)) + " " + (messageArrayList.get(i).get(12)));
                   // The sync_table method and name columns are reused as the download URL and the
                   // downloaded file name. Both are null when the left join finds no sync row.
                   messages.setDownLoadFileUrl(messageArrayList.get(i).get(13));
                   messages.setDownloadedFileName(messageArrayList.get(i).get(14));
                   if (messageArrayList.get(i).get(15) != null && !messageArrayList.get(i).get(15).isEmpty()) {
                       messages.setFileSize(Long.parseLong(messageArrayList.get(i).get(15)));
                   }
                   messages.setComment_flag(messageArrayList.get(i).get(16));


                   messageList.add(messages);
                       // add a date header entry where the day changes and after the last comment
                       if (i + 1 < messageArrayList.size()) {
                           // A header for comment i's day is added after it only when the next
                           // comment falls on another day. For days A, A, B this gives: comment,
                           // comment, header A, then comment, header B from the last-row rule
                           // below. Header entries carry only the date text and the timestamp.
                           if (!ApplicationUtil.getInstance().getDateTimeFromTimeStamp(messageArrayList.get(i).get(5), "dd MMMM yyyy").equalsIgnoreCase(ApplicationUtil.getInstance().getDateTimeFromTimeStamp(messageArrayList.get(i + 1).get(5), "dd MMMM yyyy"))) {

                               AssignmentComment messages1 = new AssignmentComment();
                               messages1.setMessageSendReceiveDate(ApplicationUtil.getInstance().getDateTimeFromTimeStamp(messageArrayList.get(i).get(5), "dd MMMM yyyy"));
                               messages1.setTimeCreatedInTimeStamp(messageArrayList.get(i).get(5));
                               messageList.add(messages1);
                           }
                       }
                       // The last comment always gets a header, so the final day's group is closed
                       // even when it holds a single comment.
                       if (i == messageArrayList.size() - 1) {
                           AssignmentComment messages1 = new AssignmentComment();
                           messages1.setMessageSendReceiveDate(ApplicationUtil.getInstance().getDateTimeFromTimeStamp(messageArrayList.get(i).get(5), "dd MMMM yyyy"));
                           messages1.setTimeCreatedInTimeStamp(messageArrayList.get(i).get(5));
                           messageList.add(messages1);

                       }
               }
               }
           return  messageList;
       }

    /**
     * Quotes a value for direct concatenation into SQL. sqlEscapeString wraps it in single quotes
     * and doubles inner quotes, so O'Neil becomes 'O''Neil'. String.valueOf turns null into the
     * text "null", which is then compared as that literal string rather than tested with IS NULL.
     */
    private static String sqlString(String value)
    {
        return DatabaseUtils.sqlEscapeString(String.valueOf(value));
    }}
