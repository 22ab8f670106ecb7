/*
 * Reads and writes the forum part of the app's local SQLite database: forums, discussions (table
 * forum_discusstion), posts (forum_post), and lookups into course, course_user, lock_module,
 * block_module and the participant tables. Each instance carries optional course, forum, block and
 * topic ids, and which of these are set depends on the constructor used. The methods that take no
 * id read those fields, so a caller must build the entity with the ids that method needs. Values
 * are put into SQL either through quote or as bound ? arguments, and each statement is run by the
 * ApplicationUtil singleton against the stored Context. Save methods update a row when its server
 * id is already stored and insert one otherwise. Rows flagged as not yet sent (sent_status '0',
 * is_sync '0') are read back by the pending and offline queries.
 */
package com.talbevel.app.entities;

import android.content.ContentValues;
import android.content.Context;
import android.database.DatabaseUtils;
import android.util.Log;

import com.talbevel.app.bean.AddContentUploadDTO;
import com.talbevel.app.bean.DiscussionListDTO;
import com.talbevel.app.bean.DiscussionListDTOSerialized;
import com.talbevel.app.bean.DiscussionPostListDTOSerialized;
import com.talbevel.app.bean.FileAttachmentDTO;
import com.talbevel.app.interfaces.MessagesAdapaterEntity;
import com.talbevel.app.util.ApplicationConstantBase;
import com.talbevel.app.util.ApplicationUtil;

import app.parser.ResponseParser;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Holds no cached rows: every method queries the database again on each call, so results always
 * reflect the current table contents.
 */
public class ForumEntity {


    /**
     * Course server id read by getForumList(), getForumListCount, getAllForumDiscussion,
     * getForumDiscussionlist and getForumDiscussion. The Context-only constructor leaves it null,
     * and quote then turns null into the text 'null', which matches no course unless that text is
     * stored.
     */
    private String mCourseId = null;
    /**
     * Set only by the (course, forum) constructor. getStudentViewOfForum and getForumDiscussion
     * filter by it.
     */
    private String mForumId = null;
    /**
     * Only when both this and mTopicId are non-null does getForumList() take its block_module
     * branch. Both are set only by the four-argument constructor.
     */
    private String mBlockId = null;
    private String mTopicId = null;
    /**
     * Passed to every ApplicationUtil call as the database context. saveForumDiscussionPostIntoDb
     * takes its own instead.
     */
    private Context context;
    private ApplicationUtil applicationUtil;

    /**
     * Leaves every id null. This suits the methods that take their ids as arguments, such as
     * getForumList(String), getBlockForumsList, getAllForumsList and the save and lookup methods.
     */
    public ForumEntity(Context context) {
        this.context = context;
        this.applicationUtil = ApplicationUtil.getInstance();
    }

    public ForumEntity(String mCourseId, Context context) {
        // Delegates with a null forum id, so this form behaves like the (course, forum)
        // constructor without a forum.
        this(mCourseId, null, context);
    }

    public ForumEntity(String mCourseId, String mForumId, Context context) {
        this.mCourseId = mCourseId;
        this.mForumId = mForumId;
        System.out.println("intent forum entity-----> " + mForumId + " mForumId----> " + this.mForumId);
        this.context = context;
        this.applicationUtil = ApplicationUtil.getInstance();
    }


    /**
     * Leaves mForumId null, so getForumDiscussion and getStudentViewOfForum called on this
     * instance compare against 'null'.
     */
    public ForumEntity(String mCourseId, String mBlockId, String mTopicId, Context context) {

        this.mCourseId = mCourseId;
        this.mBlockId = mBlockId;
        this.mTopicId = mTopicId;
        this.context = context;
        this.applicationUtil = ApplicationUtil.getInstance();
    }


    /**
     * Returns the visible forums of mCourseId in sequence order. Each row is server_forum_id,
     * name, type, modified_time, url, intro, then the lock columns module_name, is_access and
     * lock_message. Because lock_module is left-joined, the lock columns are null for a forum with
     * no lock row.
     */
    public ArrayList<ArrayList<String>> getForumList() throws Exception {
        System.out.println("get forumList using courseid");
        String query;
        // Example: an entity built with course "12", block "3" and topic "4" filters on
        // bmod.block_id = '3' and bmod.topic_id='4' and course='12'. A block id without a topic
        // id, or the reverse, takes the course-wide else branch.
        if (mBlockId != null && mTopicId != null) {
            // block_module is left-joined, but the WHERE conditions on bmod columns drop any forum
            // without a matching block_module row, so only forums placed in that block and topic
            // come back.
            query = "SELECT distinct forum.server_forum_id, forum.name, forum.type, forum.modified_time, forum.url, forum.intro,loc.module_name, loc.is_access, loc.lock_message "
                    + " FROM forum forum left join block_module bmod on bmod.activity_id=forum.server_forum_id left join lock_module loc on(forum.server_forum_id =loc.lock_server_id and loc.module_name = 'forum'  ) "
                    + "  where bmod.block_id = " + quote(mBlockId) + " and bmod.topic_id=" + quote(mTopicId) + " and course=" + quote(mCourseId) + "  and visible =1" + " order by sequence";
        } else {

            query = "SELECT distinct forum.server_forum_id, forum.name, forum.type, forum.modified_time, forum.url, forum.intro,loc.module_name, loc.is_access, loc.lock_message "
                    + " FROM forum forum left join lock_module loc on(forum.server_forum_id =loc.lock_server_id and loc.module_name = 'forum'  ) "
                    + "  where course=" + quote(mCourseId) + " and visible =1" + " order by sequence";
        }
        ArrayList<ArrayList<String>> forumList = applicationUtil.selectListFromQuery(query, context);
        System.out.println("forum list from course query is---?" + query);
        return forumList;

    }

    /**
     * Looks up a single forum by server id, and only if it is visible; an unknown or hidden forum
     * gives an empty list. The column layout differs from the no-argument overload: cuttoff_date,
     * max_file_size and max_file_count sit at indexes 3 to 5 and there are no lock columns, so
     * callers index these rows differently.
     */
    public ArrayList<ArrayList<String>> getForumList(String forumId) throws Exception {
        String query = "SELECT distinct forum.server_forum_id,forum.name,forum.type,forum.cuttoff_date,forum.max_file_size,forum.max_file_count,forum.modified_time,forum.url,forum.intro"
                + " from forum forum where server_forum_id=" + quote(forumId) + " and visible=1 order by sequence";
        ArrayList<ArrayList<String>> forumList = applicationUtil.selectListFromQuery(query, context);
        return forumList;
    }

    /**
     * Returns the server ids themselves, and the list size gives the count. The is_access = 'true'
     * test sits inside the left join's ON clause and no lock column is selected. It therefore
     * removes no forum, and the result is every visible forum id of mCourseId.
     */
    public ArrayList<String> getForumListCount() throws Exception {
        ArrayList<String> forumListArray = new ArrayList<>();
        String query = "SELECT distinct forum.server_forum_id "
                + " FROM forum forum left join lock_module loc on(forum.server_forum_id =loc.lock_server_id and loc.module_name = 'forum' AND loc.is_access = 'true'  ) "
                + "  where course=" + quote(mCourseId) + " and visible =1" + " order by sequence";

        ArrayList<ArrayList<String>> forumList = applicationUtil.selectListFromQuery(query, context);
        Log.e("forumList", forumList.size() + "");
        Log.e("forumList", forumList + "");
        // Copies column 0 of each row. An empty query result gives an empty list, never null.
        if (!forumList.isEmpty()) {
            for (int i = 0; i < forumList.size(); i++) {
                String forumID = (forumList.get(i)).get(0);
                forumListArray.add(forumID);
                Log.e("forumArrayListAdd", forumListArray + "");
            }
            Log.e("forumArrayListSize", forumListArray.size() + "");
            Log.e("forumArrayList", forumListArray + "");
        }
        return forumListArray;
    }

    /**
     * Get all forum list
     */
    public ArrayList<ArrayList<String>> getAllForumsList() {

        // Unix time now. A course contributes forums only if its update_time is below this value
        // and is not '0', so courses with update_time '0' are left out.
        long time = ApplicationUtil.getCurrentUnixTime();
        String query = "";
        // The two branches differ only in the course_user join. With BUILD_CONFIG 1 a membership
        // row counts whatever its visible_status; any other value requires cu.visible_status > 0.
        // Rows are server_forum_id, name, course, modified_time, type, url, intro, full_name,
        // module_name, is_access, lock_message, user_role. Modified_time comes before type here.
        if (ApplicationConstantBase.BUILD_CONFIG == 1) {
            // forum.visible = 1 sits in an inner join's ON clause, so it filters like a WHERE
            // condition. The ORDER BY on course full name then forum sequence keeps each course's
            // forums together.
            query = "SELECT distinct forum.server_forum_id, forum.name,forum.course, forum.modified_time, forum.type, forum.url, forum.intro, c.full_name,"
                    + "lock.module_name, lock.is_access, lock.lock_message,cu.user_role"
                    + " FROM " + "forum forum"
                    + " JOIN " + "course c" + " ON forum.course = c.course_server_id AND c.update_time <'" + time + "' AND c.update_time !='0'" +

                    " AND forum.visible = 1" +
                    " JOIN " + "course_user cu" + " ON(cu.course_server_id = c.course_server_id AND cu.user_id =" + quote(ApplicationUtil.userId) + ") " +

                    "left JOIN " +
                    "lock_module lock" + " ON (" +
                    " lock.lock_server_id = forum.server_forum_id AND module_name = 'forum') "

                    + "  ORDER BY " +
                    " c.full_name, forum.sequence";
        } else {
            query = "SELECT distinct forum.server_forum_id, forum.name,forum.course, forum.modified_time, forum.type, forum.url, forum.intro, c.full_name,"
                    + "lock.module_name, lock.is_access, lock.lock_message,cu.user_role"
                    + " FROM " + "forum forum"
                    + " JOIN " + "course c" + " ON forum.course = c.course_server_id AND c.update_time <'" + time + "' AND c.update_time !='0'" +

                    " AND forum.visible = 1" +
                    " JOIN " + "course_user cu" + " ON(cu.visible_status > 0 AND cu.course_server_id = c.course_server_id AND cu.user_id =" + quote(ApplicationUtil.userId) + ") " +

                    "left JOIN " +
                    "lock_module lock" + " ON (" +
                    " lock.lock_server_id = forum.server_forum_id AND module_name = 'forum') "

                    + "  ORDER BY " +
                    " c.full_name, forum.sequence";
        }

        ArrayList<ArrayList<String>> forumList = applicationUtil.selectListFromQuery(query, context);
        return forumList;

    }

    /**
     * Uses its arguments rather than the fields. It keeps only forums linked through block_module
     * to the given block and topic of the given course. Unlike getAllForumsList it has no
     * update_time != '0' test and no forum.visible filter, and type comes before modified_time in
     * its columns. Membership always needs visible_status > 0.
     */
    public ArrayList<ArrayList<String>> getBlockForumsList(String courseId, String topicId, String blockId) {
        long time = ApplicationUtil.getCurrentUnixTime();
        String query = "SELECT distinct forum.server_forum_id, forum.name,forum.course, forum.type, forum.modified_time, forum.url, forum.intro,c.full_name,"
                + "lock.module_name, lock.is_access, lock.lock_message,cu.user_role"
                + " FROM forum forum JOIN block_module bmod ON bmod.activity_id=forum.server_forum_id "
                + " AND forum.course =" + quote(courseId) + " AND bmod.block_id=" + quote(blockId) + " AND bmod.topic_id=" + quote(topicId)
                + " JOIN course c ON forum.course = c.course_server_id AND c.update_time <'" + time + "' "
                + " JOIN course_user cu ON(cu.visible_status > 0 AND cu.course_server_id = c.course_server_id AND cu.user_id =" + quote(ApplicationUtil.userId) + ")"
                + " left JOIN lock_module lock ON ( lock.lock_server_id = forum.server_forum_id AND module_name = 'forum')"
                + " ORDER BY  c.full_name, forum.sequence";
        ArrayList<ArrayList<String>> forumList = applicationUtil.selectListFromQuery(query, context);
        return forumList;
    }

    /**
     * Returns the distinct user_role values the current user (ApplicationUtil.userId) holds in the
     * course that owns forum mForumId. A row appears only if the forum is visible and the
     * membership's visible_status is above 0. An empty list means no such role, for example when
     * the entity has no forum id.
     */
    public ArrayList<ArrayList<String>> getStudentViewOfForum() throws Exception {
        System.out.println("forum discussion list called load list");
        // The forum.visible test is joined to the course_user ON clause with AND. For inner joins
        // this filters the same way a WHERE condition would.
        String query = "SELECT distinct cu.user_role "
                + "FROM " + "forum forum"
                + " JOIN " + "course c" + " ON forum.course = c.course_server_id "

                + " JOIN " + "course_user cu" + " ON(cu.visible_status > 0 AND cu.course_server_id = c.course_server_id AND cu.user_id =" + quote(ApplicationUtil.userId) + " ) "

                + " AND forum.visible = 1" +
                " where server_forum_id = " + quote(mForumId) +
                " ORDER BY " +
                " c.full_name, forum.sequence;\t";
        System.out.println("query string is----> " + query);
        ArrayList<ArrayList<String>> forumDiscussion = applicationUtil.selectListFromQuery(query, context);
        return forumDiscussion;
    }

    /**
     * Returns every discussion of mCourseId, newest local id first: server_discussion_id, name,
     * user_name, modified_time, message, id, forum, user_role. The user id is a bound ? argument.
     * Because course_user is inner-joined, a user with no membership row gets nothing. A user with
     * two roles gets each discussion twice, once per role, since distinct only merges identical
     * rows.
     */
    public ArrayList<ArrayList<String>> getAllForumDiscussion() throws Exception {

        String query = "SELECT distinct forum_discusstion.server_discussion_id, forum_discusstion.name," +
                " forum_discusstion.user_name, forum_discusstion.modified_time,forum_discusstion.message," +
                "forum_discusstion.id ,forum_discusstion.forum,cu.user_role  " +
                "FROM forum_discusstion forum_discusstion " +
                "join course_user cu on (cu.course_server_id=forum_discusstion.course and cu.user_id=?) where course=" + quote(mCourseId) + " " +
                "order by forum_discusstion.id desc";

        ArrayList<ArrayList<String>> forumDiscussion = applicationUtil.selectListFromQuery(context, query, new String[]{ApplicationUtil.userId});

        return forumDiscussion;

    }

    /**
     * Builds an OR chain of forum ids. For ids 5 and 7 it gives " forum_discusstion.forum = '5' or
     * forum_discusstion.forum = '7'", and null or empty ids add no term. The chain is appended
     * in parentheses right after "and", so at least one usable id is needed for the query to be valid SQL.
     */
    public ArrayList<ArrayList<String>> getForumDiscussionlist(ArrayList<String> forumID) throws Exception {

        // Stays empty when the list is null or empty. The query below then ends in "and ()".
        String forumIdString = "";
        if(forumID != null && forumID.size() > 0){
            for (int i=0; i < forumID.size();i++ ){
                // " or " is added only once the chain already holds a term, so an unusable id at
                // index 0 leaves no leading "or".
                if(i>0 && !forumIdString.equalsIgnoreCase("")){
                    forumIdString = forumIdString.concat(" or ");
                }
                if(forumID.get(i) != null && !forumID.get(i).isEmpty()){
                    forumIdString = forumIdString.concat(" forum_discusstion.forum = " + quote(forumID.get(i)));
                }

            }
        }


        // Columns match getAllForumDiscussion, plus f.name (the forum's name) at index 8. Joining
        // forum drops discussions whose forum is not stored locally. The course filter is
        // qualified because the forum table also has a course column, and a bare course would be
        // ambiguous.
        String query = "SELECT distinct forum_discusstion.server_discussion_id, forum_discusstion.name," +
                " forum_discusstion.user_name, forum_discusstion.modified_time,forum_discusstion.message," +
                "forum_discusstion.id ,forum_discusstion.forum,cu.user_role , f.name  " +
                "FROM forum_discusstion forum_discusstion " +
                "join course_user cu on (cu.course_server_id=forum_discusstion.course and cu.user_id=?) join forum f on (forum_discusstion.forum = f.server_forum_id) where forum_discusstion.course=" + quote(mCourseId) + " " +
                "and (" + forumIdString + ") order by forum_discusstion.id desc";

        System.out.println("query string is----> " + query);
        ArrayList<ArrayList<String>> forumDiscussion = applicationUtil.selectListFromQuery(context, query, new String[]{ApplicationUtil.userId});


        return forumDiscussion;

    }

    public boolean addForumDiscussion(String userID, String userName, String value) throws Exception {

        return true;


    }

    /**
     * Inserts a post written on this device into forum_post with sent_status '0', so
     * getPendingForumPostData will pick it up. It returns a new display DTO built from the input
     * and the new row id, and the argument itself is not changed. The author name comes from the
     * user table row of ApplicationUtil.userId.
     */
    public DiscussionListDTO addForumPostInDB(DiscussionListDTO discussionListDTO) throws Exception {
        String[] CoulmnName = new String[2];

        CoulmnName[0] = "first_name";
        CoulmnName[1] = "last_name";


        String condition = "user_server_id =" + quote(ApplicationUtil.userId);
        ArrayList<ArrayList<String>> Values = applicationUtil.uploadListFromDB("user", CoulmnName, condition, context);

        String username = "";
        // With no user row the name stays "". Otherwise first and last name are joined with one
        // space, e.g. "A" and "B" give "A B".
        if (Values != null && Values.size() > 0) {
            username = Values.get(0).get(0) + " " + Values.get(0).get(1);
        }

        DiscussionListDTO localDiscussionListDTO = new DiscussionListDTO();
        ContentValues contentValues = new ContentValues();
        contentValues.put("discussion", discussionListDTO.getDiscusstionId());
        contentValues.put("from_user_id", ApplicationUtil.userId);
        contentValues.put("user_name", username);//name
        // created and modified_time both take the input's modified time, so a new post starts with
        // the two equal.
        contentValues.put("created", discussionListDTO.getModifiedTime());
        contentValues.put("modified_time", discussionListDTO.getModifiedTime());
        contentValues.put("subject", discussionListDTO.getSubject());
        contentValues.put("message", discussionListDTO.getMessage());
        contentValues.put("message_format", "Message_format");
        // sent_status '0' is what the pending-post query selects and what getForumPostDiscussion
        // maps to IsMessageSync "N".
        contentValues.put("sent_status", "0");
        contentValues.put("message_type", discussionListDTO.getMessageType());
        // A null content server id is stored as an empty string.
        contentValues.put("content_server_id", (discussionListDTO.getContentServerId() == null) ? "" : discussionListDTO.getContentServerId());
        contentValues.put("uploaded_file_name", ("" + discussionListDTO.getUploadedFileName()) == null ? "" : discussionListDTO.getUploadedFileName());
        contentValues.put("parent", discussionListDTO.getParentId());
        contentValues.put("forum_id", discussionListDTO.getForumId());
        // The guard reads getReplyMessageServerId, while the value stored comes from
        // getReplyForumMessageId. Without the guard passing, reply_chat_server_id is not set,
        // which getForumPostDiscussion treats as no reply.
        if(discussionListDTO.getReplyMessageServerId() != null && !discussionListDTO.getReplyMessageServerId().equalsIgnoreCase("0")){
            contentValues.put("reply_chat_server_id",discussionListDTO.getReplyForumMessageId());
        }

        // Message type 4 also stores whiteboard_params as "width-height" read from the shared
        // AddContentUploadDTO instance, e.g. 1280 and 720 give "1280-720". The value is whatever
        // that instance holds at the moment of the call.
        if (discussionListDTO.getMessageType() == 4) {
            AddContentUploadDTO addContentUploadDTO = AddContentUploadDTO.getAddContentUploadDTOInstance();
            contentValues.put("whiteboard_params", addContentUploadDTO.getVideo_width_resol() + "-" + addContentUploadDTO.getVideo_height_resol());

        }

        // The new row's local id. No server_post_id is written yet, so this id serves as both
        // PostID and PostlocalId in the returned DTO.
        long localId = applicationUtil.addForumPostinDB("forum_post", contentValues, context);


        localDiscussionListDTO.setDiscusstionId(discussionListDTO.getDiscusstionId());
        localDiscussionListDTO.setSubject(discussionListDTO.getSubject());
        localDiscussionListDTO.setPostID(localId + "");
        localDiscussionListDTO.setTimeCreatedInTimeStamp(discussionListDTO.getModifiedTime());
        // The raw timestamp is kept in TimeCreatedInTimeStamp, while ModifiedTime holds the "hh:mm
        // a" display form.
        localDiscussionListDTO.setModifiedTime(applicationUtil.getDateTimeFromTimeStamp(discussionListDTO.getModifiedTime(), "hh:mm a"));
        localDiscussionListDTO.setMessage(discussionListDTO.getMessage());
        localDiscussionListDTO.setCourseId(discussionListDTO.getCourseId());
        localDiscussionListDTO.setMessageUserIdFrom(ApplicationUtil.userId);
        localDiscussionListDTO.setMessageUserIdTo(discussionListDTO.getDiscusstionId());

        localDiscussionListDTO.setMessageType(discussionListDTO.getMessageType());
        // Status "0" and IsMessageSync "N" mirror the sent_status just written, the same way
        // getForumPostDiscussion maps a row with sent_status '0'.
        localDiscussionListDTO.setStatus("0");
        localDiscussionListDTO.setPostlocalId(localId + "");
        localDiscussionListDTO.setIsMessageSync("N");
        localDiscussionListDTO.setUploadedFileName(discussionListDTO.getUploadedFileName());
        localDiscussionListDTO.setParentId(discussionListDTO.getParentId());
        // The reply preview fields are copied only when a reply message id is present.
        // String.valueOf turns the reply message type into the text form the setter takes.
        if(discussionListDTO.getReplyForumMessageId() != null){
            localDiscussionListDTO.setReplyForumFullMessage(discussionListDTO.getReplyForumFullMessage());
            localDiscussionListDTO.setReplyForumMessageType(String.valueOf(discussionListDTO.getReplyForumMessageType()));
            localDiscussionListDTO.setReplyForumUserName(discussionListDTO.getReplyForumUserName());
            localDiscussionListDTO.setReplyForumFromUserId(discussionListDTO.getReplyForumFromUserId());
            localDiscussionListDTO.setReplyForumMessageId(discussionListDTO.getReplyForumMessageId());
        }

        return localDiscussionListDTO;
    }

    /**
     * Loads one page of at most 6 posts of a discussion in one forum, newest first. It turns them
     * into DTOs, adds day separator entries, and may run extra lookups for each post. If the
     * argument's modified time is non-null and not "0", only posts strictly older than it are
     * read. Passing the oldest shown post's timestamp therefore loads the next older page, while
     * null or "0" loads the newest page.
     */
    public ArrayList<MessagesAdapaterEntity> getForumPostDiscussion(DiscussionListDTO discussionListDTO) throws Exception {

        DiscussionListDTO tempDiscussionListDTO;
        ArrayList<MessagesAdapaterEntity> discussionPost = new ArrayList<>();

        // Column indexes read below: 0 server_post_id, 1 user_name, 2 message, 3 modified_time, 4
        // local id, 5 from_user_id, 6 sent_status, 7 message_type, 8 content_server_id, 9
        // uploaded_file_name, 12 total_file_size, 13 parent, 14 reply_chat_server_id, 15 pm.type.
        // Columns 10 and 11 (st.method, st.name) are selected but not read.
        String query = discussionListDTO.getModifiedTime() != null && !discussionListDTO.getModifiedTime().equals("0") ? ("  SELECT * FROM (SELECT server_post_id,user_name,message,modified_time,fo.id,from_user_id,sent_status, fo.message_type, fo.content_server_id,fo.uploaded_file_name,st.method,st.name,st.total_file_size," +
                "fo.parent, fo.reply_chat_server_id,pm.type " +
                " from forum_post as fo left join sync_table as st on " +
                "fo.content_server_id=st.server_id\n " +
                " left join pined_message pm on (pm.message_server_id=fo.server_post_id and mod_name='forum') where discussion =") + quote(discussionListDTO.getDiscusstionId()) + " and forum_id=" + quote(discussionListDTO.getForumId()) + " and modified_time< " + quote(discussionListDTO.getModifiedTime()) + " order by modified_time DESC limit 6 )"
                : "  SELECT * FROM (SELECT server_post_id,user_name,message,modified_time,fo.id,from_user_id,sent_status, fo.message_type, fo.content_server_id,fo.uploaded_file_name,st.method,st.name,st.total_file_size, fo.parent, fo.reply_chat_server_id,pm.type " +
                " from forum_post as fo left join sync_table as st on " +
                "fo.content_server_id=st.server_id\n " +
                " left join pined_message pm on (pm.message_server_id=fo.server_post_id and mod_name='forum') where discussion =" + quote(discussionListDTO.getDiscusstionId()) + " and forum_id=" + quote(discussionListDTO.getForumId()) + " order by modified_time DESC limit 6 )";

        ArrayList<ArrayList<String>> arrayListarray = applicationUtil.selectListFromQuery(query, context);

        if (arrayListarray != null && arrayListarray.size() > 0) {

            for (int i = 0; i < arrayListarray.size(); i++) {
                tempDiscussionListDTO = new DiscussionListDTO();
                tempDiscussionListDTO.setPostID((arrayListarray.get(i)).get(0));
                tempDiscussionListDTO.setUserName((arrayListarray.get(i)).get(1));
                // A null message becomes "" so the DTO never holds null text.
                tempDiscussionListDTO.setMessage((arrayListarray.get(i)).get(2) == null ? "" : (arrayListarray.get(i).get(2)));
                tempDiscussionListDTO.setModifiedTime(applicationUtil.getDateTimeFromTimeStamp((arrayListarray.get(i)).get(3), "hh:mm a"));
                tempDiscussionListDTO.setTimeCreatedInTimeStamp((arrayListarray.get(i)).get(3));
                tempDiscussionListDTO.setMessageUserIdFrom((arrayListarray.get(i)).get(5));
                // sent_status '0' maps to "N" (not synced). Any other value, null included, maps
                // to "Y". The raw value also goes into Status.
                tempDiscussionListDTO.setIsMessageSync(((arrayListarray.get(i)).get(6) != null && ((arrayListarray.get(i)).get(6)).equalsIgnoreCase("0")) ? "N" : "Y");
                tempDiscussionListDTO.setStatus((arrayListarray.get(i)).get(6));
                // A null type becomes 0. A non-numeric value throws NumberFormatException, which
                // leaves the method.
                tempDiscussionListDTO.setMessageType((arrayListarray.get(i)).get(7) != null ? Integer.parseInt(arrayListarray.get(i).get(7)) : 0);
                tempDiscussionListDTO.setContentServerId((arrayListarray.get(i)).get(8));
                // A post sent by the current user (case-insensitive id match) keeps its file name
                // as UploadedFileName. Posts from anyone else store it as DownloadedFileName.
                if (arrayListarray.get(i).get(5) != null && arrayListarray.get(i).get(5).equalsIgnoreCase(ApplicationUtil.userId)) {

                    tempDiscussionListDTO.setUploadedFileName(arrayListarray.get(i).get(9));
                } else {
                    tempDiscussionListDTO.setDownloadedFileName(arrayListarray.get(i).get(9));
                }
                // The size comes from the left-joined sync_table row. It is 0 when no sync row
                // matches the content server id.
                tempDiscussionListDTO.setFileSize((arrayListarray.get(i)).get(12) != null ? Long.parseLong(arrayListarray.get(i).get(12)) : 0L);
                tempDiscussionListDTO.setPostlocalId((arrayListarray.get(i)).get(4));
                tempDiscussionListDTO.setParentId((arrayListarray.get(i)).get(13));
                // pm.type from pined_message. It is null when the post has no pin row for mod_name
                // 'forum'.
                tempDiscussionListDTO.setIsPinedMessage((arrayListarray.get(i)).get(15));
                // Any reply id other than null or "0" triggers a lookup of the quoted post by
                // server id. When that post is not stored locally, the reply id is kept but the
                // sender, text, type and name of the quoted post stay unset.
                if (arrayListarray.get(i).get(14) != null && !arrayListarray.get(i).get(14).equalsIgnoreCase("0")) {
                    tempDiscussionListDTO.setReplyForumMessageId((arrayListarray.get(i)).get(14));
                    // Reusing query is fine because the page query has already run. Of this
                    // lookup's columns, only indexes 2 to 5 (from_user_id, message, message_type,
                    // user_name) are read.
                    query = "Select discussion,server_post_id,from_user_id,message,message_type,user_name from forum_post where server_post_id =" + quote(arrayListarray.get(i).get(14));
                    ArrayList<ArrayList<String>> arrayListarray1 = applicationUtil.selectListFromQuery(query, context);
                    if (arrayListarray1 != null && arrayListarray1.size() > 0) {
                        tempDiscussionListDTO.setReplyForumFromUserId(arrayListarray1.get(0).get(2));
                        tempDiscussionListDTO.setReplyForumFullMessage(arrayListarray1.get(0).get(3));
                        tempDiscussionListDTO.setReplyForumMessageType(arrayListarray1.get(0).get(4));
                        tempDiscussionListDTO.setReplyForumUserName(arrayListarray1.get(0).get(5));
                    }
                }

                // When the sender id is null, the text "NULL" or empty, the user_name stored on
                // the post stays the display name.
                if (arrayListarray.get(i).get(5) == null || (arrayListarray.get(i).get(5)).equalsIgnoreCase("NULL") || (arrayListarray.get(i).get(5)).equalsIgnoreCase("")) {

                } else {
                    // participant_admin is tried first and participant second. Either way first
                    // and last name are joined with no space, e.g. "A" and "B" give "AB". If
                    // neither table has the sender, the post's stored user_name remains.
                    query = "Select first_name,last_name from participant_admin where participant_server_id=" + quote(arrayListarray.get(i).get(5));
                    ArrayList<ArrayList<String>> arrayLists = applicationUtil.selectListFromQuery(query, context);

                    if (arrayLists != null && arrayLists.size() > 0) {
                        tempDiscussionListDTO.setUserName(arrayLists.get(0).get(0)+arrayLists.get(0).get(1));

                    } else {
                        query = "Select first_name,last_name from participant where participant_server_id=" + quote(arrayListarray.get(i).get(5));
                         arrayLists = applicationUtil.selectListFromQuery(query, context);
                          if (arrayLists != null && arrayLists.size() > 0) {
                            tempDiscussionListDTO.setUserName(arrayLists.get(0).get(0)+arrayLists.get(0).get(1));

                         }
                    }

                }

             discussionPost.add(tempDiscussionListDTO);


            // date separator entry when the next post falls on another day
            if ((i + 1) < arrayListarray.size()) {
                String dateCompare2 = applicationUtil.getDateTimeFromTimeStamp((arrayListarray.get(i)).get(3), "dd MMMM yyyy");
                String dateCompare1 = applicationUtil.getDateTimeFromTimeStamp((arrayListarray.get(i + 1)).get(3), "dd MMMM yyyy");
                if (!dateCompare1.equalsIgnoreCase(dateCompare2)) {
                    tempDiscussionListDTO = new DiscussionListDTO();
                    tempDiscussionListDTO.setMessageSendReceiveDate(applicationUtil.getDateTimeFromTimeStamp((arrayListarray.get(i)).get(3), "dd MMMM yyyy"));
                    tempDiscussionListDTO.setTimeCreatedInTimeStamp((arrayListarray.get(i)).get(3));
                    discussionPost.add(tempDiscussionListDTO);
                }
            }
           // The last row of the page always gets a separator, so a one-post page returns two
           // entries. A later page that continues the same day adds another separator for that
           // day.
           if (i == (arrayListarray.size() - 1)) {
                tempDiscussionListDTO = new DiscussionListDTO();
                tempDiscussionListDTO.setMessageSendReceiveDate(applicationUtil.getDateTimeFromTimeStamp((arrayListarray.get(i)).get(3), "dd MMMM yyyy"));
                tempDiscussionListDTO.setTimeCreatedInTimeStamp((arrayListarray.get(i)).get(3));
                discussionPost.add(tempDiscussionListDTO);
            }

            }

        }
        return discussionPost;
    }

    /**
     * Returns the parent column of the post with this server id. It is null when there is no such
     * post, and also when the stored parent is null.
     */
    public String getForumDiscussionParentId(String postId) {

        String parentId = null;
        String condition = "server_post_id= " + quote(postId);
        String[] columnName = {"parent"};
        ArrayList<ArrayList<String>> arrayList = applicationUtil.uploadListFromDB("forum_post", columnName, condition, context);

        if (arrayList != null && !arrayList.isEmpty()) {

            parentId = arrayList.get(0).get(0);
        }
        return parentId;
    }

    /**
     * The argument is a discussion server id. Every post of that discussion is returned, with no
     * is_deleted filter, as parent, server_post_id, user_name, message, modified_time, subject.
     */
    public ArrayList<ArrayList<String>> getForumPost(String conditions) throws Exception {
        System.out.println("get forum post from DB");
        String[] returnColumns = {"parent", "server_post_id", "user_name", "message", "modified_time", "subject"};
        String condition = "discussion = " + quote(conditions);
        ArrayList<ArrayList<String>> Values = applicationUtil.uploadListFromDB("forum_post", returnColumns, condition, context);
        return Values;

    }


    /**
     * Discussions whose title or text contains the given text (any case), newest first: server
     * discussion id, name, message, forum and course.
     */
    public ArrayList<ArrayList<String>> searchForumDiscussions(String text) {
        // The text is wrapped in % so it matches anywhere in name or message. It is passed as
        // bound arguments, so quotes in it cannot alter the statement, but % and _ typed by the
        // user still act as LIKE wildcards. A null text searches for "%null%".
        String like = "%" + text + "%";
        return applicationUtil.selectListFromQuery(context,
                "SELECT server_discussion_id, name, message, forum, course FROM forum_discusstion"
                        + " WHERE name LIKE ? OR message LIKE ? ORDER BY id DESC",
                new String[]{like, like});
    }

    /**
     * Same columns and membership rule as getAllForumDiscussion, narrowed to forum mForumId. It
     * therefore needs an entity built with both course and forum ids.
     */
    public ArrayList<ArrayList<String>> getForumDiscussion() throws Exception {
        String query = "SELECT distinct forum_discusstion.server_discussion_id, forum_discusstion.name," +
                " forum_discusstion.user_name, forum_discusstion.modified_time,forum_discusstion.message," +
                "forum_discusstion.id ,forum_discusstion.forum,cu.user_role  " +
                "FROM forum_discusstion forum_discusstion " +
                "join course_user cu on (cu.course_server_id=forum_discusstion.course and cu.user_id=?) where course=" + quote(mCourseId) + " " +

                "and forum=" + quote(mForumId) + " order by forum_discusstion.id desc";

        System.out.println("query string is----> " + query);
        ArrayList<ArrayList<String>> forumDiscussion = applicationUtil.selectListFromQuery(context, query, new String[]{ApplicationUtil.userId});

        return forumDiscussion;

    }

    /**
     * Maps a post's server id to its discussion's server id, name and forum id. The result is
     * empty when either the post or its discussion is missing locally.
     */
    public ArrayList<ArrayList<String>> getDiscussionPostDetail(String postId) throws Exception {

        String query = "SELECT distinct discuss.server_discussion_id, discuss.name, discuss.forum " +
                " FROM forum_post post " +
                " join forum_discusstion discuss on (post.discussion=discuss.server_discussion_id) where post.server_post_id=" + quote(postId);
        System.out.println("query string is----> " + query);
        ArrayList<ArrayList<String>> forumDiscussion = applicationUtil.selectListFromQuery(query, context);
        return forumDiscussion;

    }

    /**
     * Returns the forum's intro. It is "" when the forum is not stored and null when intro itself
     * is null. There is no visible filter here, so hidden forums still return their text.
     */
    public String getForumDescription(String forumid) {

        String query = "server_forum_id=" + quote(forumid);
        String[] colname = {"intro"};
        ArrayList<ArrayList<String>> forumdata = applicationUtil.uploadListFromDB("forum", colname, query, context);
        String des = "";
        if (forumdata != null && !forumdata.isEmpty()) {
            des = (forumdata.get(0)).get(0);

        }
        return des;
    }

    /**
     * Returns the first matching row, a one-element list holding visible as text, e.g. ["1"]. It
     * returns null when the forum id is not stored.
     */
    public ArrayList<String> getForumHidden(String forumId) {
        ArrayList<String> arrayList = null;
        String query = "Select visible from forum where server_forum_id=" + quote(forumId);
        ArrayList<ArrayList<String>> forumList = applicationUtil.selectListFromQuery(query, context);
        if (forumList.size() > 0 && forumList != null) {
            arrayList = forumList.get(0);
        }
        return arrayList;
    }

    /**
     * Reads discussions saved with is_sync '0'. The column aliases (localId, courseid, description
     * and so on) become the map keys handed to ResponseParser.toObject. child_count counts every
     * forum_post row of the discussion, deleted ones included. With no rows the result is null
     * rather than an empty list.
     */
    public List<DiscussionListDTOSerialized> getOfflineDiscussionData() throws Exception {
        List<DiscussionListDTOSerialized> discussionListDTOList = null;
        String query = "select id as localId,course as courseid,forum as forumid,name," +
                "user_name as username,message as description," +
                "modified_time as timemodified,fd.file_name as uploadedfiles," +
                "fd.file_size,fd.file_local_path,fd.file_type," +
                "(select count(*) from forum_post where discussion=fd.server_discussion_id) as child_count " +
                "from forum_discusstion fd where is_sync='0'";

        List<HashMap<String, String>> discussionList = applicationUtil.fetchListFromQuery(query, context);
        if (discussionList != null && !discussionList.isEmpty()) {
            discussionListDTOList = new ArrayList<>();
            for (HashMap<String, String> map : discussionList) {
                DiscussionListDTOSerialized discussionListDTO;
                ResponseParser parser = ResponseParser.getInstance();
                discussionListDTO = parser.toObject(map, DiscussionListDTOSerialized.class);
                discussionListDTOList.add(discussionListDTO);
            }
        }
        return discussionListDTOList;
    }

    /**
     * Returns non-deleted discussions of one forum, most recently modified first. Here child_count
     * counts only posts with is_deleted = 0, unlike the offline query. It returns null when the
     * forum has no discussions.
     */
    public List<DiscussionListDTOSerialized> getDiscussionData(String forumid) throws Exception {
        List<DiscussionListDTOSerialized> discussionListDTOList = null;
        String query = "select server_discussion_id as discussionid,course,forum as forumid,name," +
                "user_name as username,message as description," +
                "modified_time as timemodified,(select count(*) FROM forum_post WHERE discussion=fd.server_discussion_id AND is_deleted = 0) as child_count,fd.userid FROM forum_discusstion fd where is_deleted='0' AND forum=" + quote(forumid) +
                " ORDER BY modified_time DESC";
        List<HashMap<String, String>> discussionList = applicationUtil.fetchListFromQuery(query, context);
        if (discussionList != null && !discussionList.isEmpty()) {
            discussionListDTOList = new ArrayList<>();
            for (HashMap<String, String> map : discussionList) {
                DiscussionListDTOSerialized discussionListDTO;
                ResponseParser parser = ResponseParser.getInstance();
                discussionListDTO = parser.toObject(map, DiscussionListDTOSerialized.class);
                discussionListDTOList.add(discussionListDTO);
            }
        }
        return discussionListDTOList;
    }

    /**
     * Returns posts still flagged sent_status '0' that are not deleted. Because the discussion is
     * inner-joined by server id, a pending post whose discussion row is missing is not returned.
     * It returns null when nothing is pending.
     */
    public List<DiscussionPostListDTOSerialized> getPendingForumPostData() throws Exception {
        List<DiscussionPostListDTOSerialized> forumpostListDTOList = null;
        String query = "SELECT fp.id as dblocalid,fp.file_name as filename,fp.server_post_id as postid,fp.discussion as discussionid,fd.course,fp.from_user_id as userid,fp.parent as parent,fp.from_user_id as userid,fp.user_name as username," +
                "fp.subject,fp.message,fp.forum_id,fp.localparentid from forum_post fp inner join forum_discusstion fd on (fp.discussion=fd.server_discussion_id) WHERE fp.sent_status='0' and fp.is_deleted!=1";
        List<HashMap<String, String>> forumpostList = applicationUtil.fetchListFromQuery(query, context);
        if (forumpostList != null && !forumpostList.isEmpty()) {
            forumpostListDTOList = new ArrayList<>();
            for (HashMap<String, String> map : forumpostList) {
                DiscussionPostListDTOSerialized discussionListDTO;
                ResponseParser parser = ResponseParser.getInstance();
                discussionListDTO = parser.toObject(map, DiscussionPostListDTOSerialized.class);
                // The course column has no alias, so it is copied onto the DTO by hand from the
                // map key "course".
                discussionListDTO.setCourseId(map.get("course"));
                forumpostListDTOList.add(discussionListDTO);
            }
        }
        return forumpostListDTOList;
    }

    public List<DiscussionPostListDTOSerialized> getDeletedData() throws Exception {
        List<DiscussionPostListDTOSerialized> forumpostListDTOList = null;
        // Returns posts flagged is_deleted '1' that already have a server id. Posts deleted before
        // they were ever sent have no server id and are left out.
        String query = "select server_post_id from forum_post where is_deleted='1' and server_post_id IS NOT NULL";
        List<HashMap<String, String>> forumpostList = applicationUtil.fetchListFromQuery(query, context);
        if (forumpostList != null && !forumpostList.isEmpty()) {
            forumpostListDTOList = new ArrayList<>();
            for (HashMap<String, String> map : forumpostList) {
                DiscussionPostListDTOSerialized discussionListDTO;
                ResponseParser parser = ResponseParser.getInstance();
                discussionListDTO = parser.toObject(map, DiscussionPostListDTOSerialized.class);
                // The column keeps its name server_post_id instead of the postid alias used
                // elsewhere, so the id is set on the DTO explicitly.
                discussionListDTO.setPostid(map.get("server_post_id"));
                forumpostListDTOList.add(discussionListDTO);
            }
        }
        return forumpostListDTOList;
    }

    /**
     * Returns the distinct ids of forums that have an activities_module row, filtered by whichever
     * of courseId and forumId are non-null. For example ("12", null) adds where f.course='12', and
     * both null adds no WHERE at all.
     */
    public List<HashMap<String, String>> getForumsFromDb(String courseId, String forumId) {
        List<HashMap<String, String>> discussionList;
        String query = "SELECT distinct f.server_forum_id from forum f inner join activities_module am on am.activity_id=f.server_forum_id ";
        if (courseId != null && forumId != null) {
            query = query + "where f.course=" + quote(courseId) + " AND f.server_forum_id=" + quote(forumId);
        } else if (courseId != null) {
            query = query + "where f.course=" + quote(courseId);
        } else if (forumId != null) {
            query = query + "where f.server_forum_id=" + quote(forumId);
        }
        discussionList = applicationUtil.fetchListFromQuery(query, context);
        return discussionList;
    }

    /**
     * Counts the visible forum rows with this server id. The result is 0 for a hidden or unknown
     * forum, and distinct does not change the single count row.
     */
    public int getForumCount(String forumId) {

        String condition = "SELECT distinct count(*) FROM forum where server_forum_id=" + quote(forumId) + " and visible=1;";
        return applicationUtil.getCountDataFromQuery(condition, context);
    }

    /**
     * Counts page_list rows for the given cmid whose Visible_status is 1, using the same count
     * helper as getForumCount.
     */
    public int getPageCount(String cmid) {

        String condition = "SELECT distinct count(*) FROM page_list where cmid=" + quote(cmid) + " and Visible_status=1;";
        return applicationUtil.getCountDataFromQuery(condition, context);
    }

    /**
     * Counts every forum_post row of the discussion in that forum, deleted posts included. The
     * count comes from parsing the single result cell, and 0 is returned only when no row comes
     * back.
     */
    public int getAllForumPostConversationCount(String discussonId, String forumId) {
        String countQuery = "SELECT count(*) from forum_post where discussion =" + quote(discussonId) + " and forum_id=" + quote(forumId);
        ArrayList<ArrayList<String>> arrCount = applicationUtil.selectListFromQuery(countQuery, context);
        int postCount = 0;
        if (arrCount != null && !arrCount.isEmpty()) {
            postCount = Integer.parseInt(arrCount.get(0).get(0));
        }
        return postCount;
    }


    /**
     * Saves a discussion by server id: an existing row is updated, otherwise a row is inserted.
     * The value returned is what updateDataInDB or saveDataInDB gives back. is_sync takes the
     * DTO's sync status, which is what getOfflineDiscussionData later filters on.
     */
    public long saveForumDiscussionIntoDb(DiscussionListDTOSerialized discussionListDTOSerialized) throws Exception {
        ContentValues cValues = new ContentValues();
        cValues.put("server_discussion_id", discussionListDTOSerialized.getDiscussionid());
        cValues.put("course", discussionListDTOSerialized.getCourseid());
        cValues.put("forum", discussionListDTOSerialized.getForumid());
        cValues.put("name", discussionListDTOSerialized.getName());
        cValues.put("message", discussionListDTOSerialized.getDescription());
        cValues.put("userid", discussionListDTOSerialized.getUserid());
        cValues.put("user_name", discussionListDTOSerialized.getUsername());
        cValues.put("modified_time", discussionListDTOSerialized.getTimemodified());
        cValues.put("is_sync", discussionListDTOSerialized.getSyncStatus());

        List<FileAttachmentDTO> fileAttachmentDTOS = discussionListDTOSerialized.getAttachmentDTOList();
        if (fileAttachmentDTOS != null && !fileAttachmentDTOS.isEmpty()) {
            // attachment fields are stored joined with "|||"
            String fileUri = "";
            String localPath = "";
            String fileNames = "";
            String sizes = "";
            String types = "";
            // URLs and local paths that are null or empty are skipped. Names, sizes and types get
            // one entry for every attachment, so a null name is stored as "null".
            // getDiscussionPost pairs these lists back together by index.
            for (FileAttachmentDTO fileAttachmentDTO : fileAttachmentDTOS) {
                if (fileAttachmentDTO.getFileUrl() != null && !fileAttachmentDTO.getFileUrl().isEmpty()) {
                    fileUri = fileUri + (fileAttachmentDTO.getFileUrl() + "|||");
                }
                if (fileAttachmentDTO.getFileLocalPath() != null && !fileAttachmentDTO.getFileLocalPath().isEmpty()) {
                    localPath = localPath + (fileAttachmentDTO.getFileLocalPath() + "|||");
                }
                fileNames = fileNames + (fileAttachmentDTO.getFileName() + "|||");
                sizes = sizes + (fileAttachmentDTO.getFileSize() + "|||");
                types = types + (fileAttachmentDTO.getFileType() + "|||");
            }
            // Each list ends in "|||", so cutting the last 3 characters removes it, e.g.
            // "120|||45|||" becomes "120|||45".
            if (!fileUri.isEmpty()) {
                cValues.put("file_url", fileUri.substring(0, (fileUri.length() - 3)));
            }
            if (!localPath.isEmpty()) {
                cValues.put("file_local_path", localPath.substring(0, (localPath.length() - 3)));
            }

            // Whenever attachments exist, the name, size and type lists each hold at least one
            // "|||", so they are always trimmed.
            fileNames = fileNames.substring(0, (fileNames.length() - 3));
            sizes = sizes.substring(0, (sizes.length() - 3));
            types = types.substring(0, (types.length() - 3));

            cValues.put("file_name", fileNames);
            cValues.put("file_type", types);
            cValues.put("file_size", sizes);
        }
        long returnId;
        // The same condition drives both the existence check and the update, so the update touches
        // only rows with this server id.
        String condition = "server_discussion_id=" + quote(discussionListDTOSerialized.getDiscussionid());
        String[] columns = {"server_discussion_id"};
        final ArrayList<ArrayList<String>> discussionList = applicationUtil.uploadListFromDB("forum_discusstion", columns, condition, context);
        if (discussionList != null && !discussionList.isEmpty()) {
            returnId = applicationUtil.updateDataInDB("forum_discusstion", cValues, context, condition, null);
        } else {
            returnId = applicationUtil.saveDataInDB("forum_discusstion", null, cValues, context);
        }
        return returnId;
    }

    /**
     * Uses the Context argument and a local ApplicationUtil rather than the fields, so it works on
     * an entity built with any constructor. It saves a post by server id, updating an existing row
     * or inserting a new one. The message must be non-null, because toString is called on it.
     */
    public long saveForumDiscussionPostIntoDb(DiscussionPostListDTOSerialized discussionPostListDTOSerialized, Context context) throws Exception {
        ApplicationUtil applicationUtil = ApplicationUtil.getInstance();
        ContentValues cValues = new ContentValues();
        cValues.put("server_post_id", discussionPostListDTOSerialized.getPostid());
        cValues.put("discussion", discussionPostListDTOSerialized.getDiscussionid());
        cValues.put("parent", discussionPostListDTOSerialized.getParent());
        cValues.put("from_user_id", discussionPostListDTOSerialized.getUserid());
        cValues.put("user_name", discussionPostListDTOSerialized.getUsername());
        cValues.put("modified_time", discussionPostListDTOSerialized.getTimemodified());
        cValues.put("subject", discussionPostListDTOSerialized.getSubject());
        cValues.put("message", discussionPostListDTOSerialized.getMessage().toString());
        // Any non-null sync status marks the post unsent ('0'), and null marks it sent ('1'). The
        // status value itself is not stored.
        if (discussionPostListDTOSerialized.getSyncStatus() != null) {
            cValues.put("sent_status", "0");
        } else {
            cValues.put("sent_status", "1");
        }
        cValues.put("forum_id", discussionPostListDTOSerialized.getForumid());
        // The local parent row id. getDiscussionPost falls back to it when parent is null.
        cValues.put("localparentid", discussionPostListDTOSerialized.getLocalParentid());
        cValues.put("private_reply_to", discussionPostListDTOSerialized.getPrivateReplyTo());
        cValues.put("discussion_locked", discussionPostListDTOSerialized.getTimeLocked());

        List<FileAttachmentDTO> fileAttachmentDTO = discussionPostListDTOSerialized.getFileAttachmentDTO();
        if (fileAttachmentDTO != null && !fileAttachmentDTO.isEmpty()) {
            String fileUri = "";
            String localPath = "";
            String fileNames = "";
            String sizes = "";
            String types = "";
            for (FileAttachmentDTO fileAttachmentDTO1 : fileAttachmentDTO) {
                if (fileAttachmentDTO1.getFileUrl() != null && !fileAttachmentDTO1.getFileUrl().isEmpty()) {
                    fileUri = fileUri + (fileAttachmentDTO1.getFileUrl() + "|||");
                }
                if (fileAttachmentDTO1.getFileLocalPath() != null && !fileAttachmentDTO1.getFileLocalPath().isEmpty()) {
                    localPath = localPath + (fileAttachmentDTO1.getFileLocalPath() + "|||");
                }
                fileNames = fileNames + (fileAttachmentDTO1.getFileName() + "|||");
                sizes = sizes + (fileAttachmentDTO1.getFileSize() + "|||");
                types = types + (fileAttachmentDTO1.getFileType() + "|||");
            }
            if (!fileUri.isEmpty()) {
                cValues.put("file_url", fileUri.substring(0, (fileUri.length() - 3)));
            }
            if (!localPath.isEmpty()) {
                cValues.put("file_local_path", localPath.substring(0, (localPath.length() - 3)));
            }

            cValues.put("file_name", fileNames.substring(0, (fileNames.length() - 3)));
            cValues.put("file_type", types.substring(0, (types.length() - 3)));
            cValues.put("file_size", sizes.substring(0, (sizes.length() - 3)));
        }
        long returnId;
        // A null post id quotes to the text 'null', which a NULL server_post_id never equals. Each
        // save of a post without a server id therefore inserts a new row.
        String condition = "server_post_id=" + quote(discussionPostListDTOSerialized.getPostid());
        String[] columns = {"server_post_id"};
        final ArrayList<ArrayList<String>> discussionList = applicationUtil.uploadListFromDB("forum_post", columns, condition, context);
        if (discussionList != null && !discussionList.isEmpty()) {
            returnId = applicationUtil.updateDataInDB("forum_post", cValues, context, condition, null);
        } else {
            returnId = applicationUtil.saveDataInDB("forum_post", null, cValues, context);
        }
        return returnId;
    }

    /**
     * Returns the non-deleted posts of a discussion, with the stored file lists split back into
     * FileAttachmentDTOs, or null when there are none. parentpostmsg and parent_post_id come from
     * the post whose server id equals parent. When parent is null they come instead from the row
     * whose local id is localparentid, so a reply to an unsent post still shows its parent's text.
     */
    public List<DiscussionPostListDTOSerialized> getDiscussionPost(String discussionid) throws Exception {
        List<DiscussionPostListDTOSerialized> discussionPostListDTOSerializedList = null;
        String query = "SELECT fp.id as dblocalid,fp.file_name as filename,fp.file_local_path as filelocalpath," +
                "fp.file_url as filepath,fp.file_size as imagesizesstring," +
                "fp.server_post_id as postid," +
                "fp.discussion,fp.from_user_id as userid, fp.parent as parent," +
                "fp.from_user_id as userid,fp.user_name as username," +
                "fp.modified_time as timemodified," +
                "fp.subject,fp.message,fp.forum_id,fp.reply_chat_server_id," +
                "fp.discussion_locked,(SELECT user_name FROM forum_post WHERE server_post_id=fp.parent) userParent," +
                "fp.localparentid,(case when fp.parent is null then (SELECT message FROM forum_post WHERE id = " +
                "fp.localparentid) else(SELECT message FROM forum_post WHERE server_post_id = fp.parent) end) as parentpostmsg," +
                "(case when fp.parent is null then (SELECT server_post_id FROM forum_post WHERE id = fp.localparentid) else " +
                "(SELECT server_post_id FROM forum_post WHERE server_post_id=fp.parent)end) parent_post_id " +
                "FROM forum_post fp WHERE discussion =" + quote(discussionid) + " and fp.is_deleted!=1";

        List<HashMap<String, String>> discussionPost = applicationUtil.fetchListFromQuery(query, context);
        if (discussionPost != null && !discussionPost.isEmpty()) {
            discussionPostListDTOSerializedList = new ArrayList<>();
            for (HashMap<String, String> map : discussionPost) {
                DiscussionPostListDTOSerialized discussionPostListDTOSerialized;
                ResponseParser parser = ResponseParser.getInstance();
                discussionPostListDTOSerialized = parser.toObject(map, DiscussionPostListDTOSerialized.class);
                // UserName receives userParent, the user_name of the post whose server id matches
                // parent, not the post's own username column.
                discussionPostListDTOSerialized.setUserName(map.get("userParent"));
                discussionPostListDTOSerialized.setParentPostMsg(map.get("parentpostmsg"));
                discussionPostListDTOSerialized.setParentPostId(map.get("parent_post_id"));
                String fileNames = discussionPostListDTOSerialized.getFileName();
                List<FileAttachmentDTO> fileAttachmentDTOS;
                if (fileNames != null && !fileNames.isEmpty()) {
                    fileAttachmentDTOS = new ArrayList<>();
                    // split takes a regex, so each pipe is escaped; an unescaped "|||" would split
                    // between every character. Names, sizes, URLs and paths are paired by index i,
                    // so the size list must hold at least as many entries as file_name, and
                    // each size must parse as an int.
                    String[] fileNameArray = (fileNames.trim().split("\\|\\|\\|"));
                    String[] fileSizeArray = ((discussionPostListDTOSerialized.getFilesize()).trim().split("\\|\\|\\|"));
                    String[] fileUriArray = null;
                    String[] localPathArray = null;
                    if (discussionPostListDTOSerialized.getFilepath() != null) {
                        fileUriArray = ((discussionPostListDTOSerialized.getFilepath()).trim().split("\\|\\|\\|"));

                    }
                    if (discussionPostListDTOSerialized.getFileLocalPath() != null) {
                        localPathArray = ((discussionPostListDTOSerialized.getFileLocalPath()).trim().split("\\|\\|\\|"));
                    }
                    // Example: file_name "a.pdf|||b.png", file_size "120|||45" and file_url "u1"
                    // give two attachments, and only index 0 receives the URL "u1" because URLs
                    // are applied only while i is within their array.
                    for (int i = 0; i < fileNameArray.length; i++) {
                        FileAttachmentDTO fileAttachmentDTO = new FileAttachmentDTO();
                        fileAttachmentDTO.setFileName(fileNameArray[i]);
                        fileAttachmentDTO.setFileSize(Integer.parseInt(fileSizeArray[i]));
                        if (fileUriArray != null && i < fileUriArray.length) {
                            fileAttachmentDTO.setFileUrl(fileUriArray[i]);
                        }
                        if (localPathArray != null && i < localPathArray.length) {
                            fileAttachmentDTO.setFileLocalPath(localPathArray[i]);
                        }
                        fileAttachmentDTOS.add(fileAttachmentDTO);
                    }

                    discussionPostListDTOSerialized.setFileAttachmentDTO(fileAttachmentDTOS);

                }
                discussionPostListDTOSerializedList.add(discussionPostListDTOSerialized);
            }
        }

        return discussionPostListDTOSerializedList;
    }


    /**
     * Maps a local discussion id to its server id. The loop keeps the last row's value. The result
     * is null when there is no row, or when the server id is not set yet.
     */
    public String getForumDiscussionID(String id) {
        String dicussionID = null;
        String condition = "id= " + quote(id);
        String[] columnName = {"server_discussion_id"};
        ArrayList<ArrayList<String>> arrayList = applicationUtil.uploadListFromDB("forum_discusstion", columnName, condition, context);
        if (arrayList != null && !arrayList.isEmpty()) {

            for (int i = 0; i < arrayList.size(); i++) {
                dicussionID = ((arrayList.get(i)).get(0));
            }
        }
        return dicussionID;
    }


    /**
     * Returns uploaded_file_name of the post with this local id. It is null when the post is
     * missing, and "" when the query throws, after the exception is passed to loggerInfo.
     */
    public String getForumPostImageName(String id) {
        String arrayList = null;
        try {

            String query = "SELECT uploaded_file_name from forum_post where id =" + quote(id);
            ArrayList<ArrayList<String>> arrayLists = applicationUtil.selectListFromQuery(query, context);
            if (arrayLists != null && !arrayLists.isEmpty()) {

                arrayList = arrayLists.get(0).get(0);

            }

        } catch (Exception e) {
            ApplicationUtil.loggerInfo(e);
            arrayList = "";
        }
        return arrayList;
    }

    /**
     * Quotes any value as an SQL string literal. String.valueOf runs first, so 12 becomes '12' and
     * null becomes 'null'. sqlEscapeString doubles embedded single quotes, e.g. O'Neil becomes
     * 'O''Neil'. Every id in these queries is therefore compared as a text literal.
     */
    private static String quote(Object value) {
        return DatabaseUtils.sqlEscapeString(String.valueOf(value));
    }
}
