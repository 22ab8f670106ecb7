/*
 * Reads and writes the local book_mark table for the current user, identified by
 * ApplicationUtil.userId, and also reads award rows from award_and_achievement. An instance holds
 * the topic, course and block ids it works on, plus a Context that every database and preferences
 * call passes along. Which constructor was used decides which of these fields are set, so callers
 * must pick the one that matches the methods they call. Topic-level bookmarks are rows with
 * block_unique_id 0, while block bookmarks carry the block's id. Queries are built as SQL strings
 * and run through ApplicationUtil, and each returned row of string cells is copied into a DTO by
 * column position.
 */
package com.talbevel.app.entities;

import android.content.ContentValues;
import android.content.Context;
import android.content.SharedPreferences;
import android.database.SQLException;

import com.talbevel.app.bean.AwardListDTO;
import com.talbevel.app.bean.BookMarkListDto;
import com.talbevel.app.database.DBAdapter;
import com.talbevel.app.util.ApplicationConstantBase;
import com.talbevel.app.util.ApplicationUtil;

import java.util.ArrayList;

public class BookmarksEntity
{
    private String mCourseId;
    private String mTopicId;
    private String blockId;
    /**
     * Set only by the Context constructor; an instance built with the id constructors holds null
     * here and passes that null to every database call.
     */
    private Context context;

    public BookmarksEntity()
    {
    }

    public BookmarksEntity(Context context)
    {
        super();
        this.context = context;
    }

    /**
     * Sets only the ids used by the topic-level methods; context is left null.
     */
    public BookmarksEntity(String topicId, String courseId)
    {
        super();
        this.mCourseId = courseId;
        this.mTopicId = topicId;
    }

    /**
     * Adds the block id that the block methods match against block_unique_id; context is left
     * null.
     */
    public BookmarksEntity(String topicId, String courseId, String blockId2)
    {
        super();
        this.mCourseId = courseId;
        this.mTopicId = topicId;
        this.blockId = blockId2;
    }

    /**
     * Sets is_read to "1" on the row whose id matches and whose topic and user match this
     * instance, so the row stops being counted by getUnreadBookmarkCount; needs mTopicId and
     * context set.
     */
    public void markBookmarkRead(String bookmark_id) throws Exception
    {
        ContentValues values = new ContentValues();
        values.put("is_read", "1");

        // The ids pass through quote, while the user id is placed between quotes directly.
        String whereClause = "topic_id=" + quote(mTopicId) + "  AND id=" + quote(bookmark_id) + " AND user_id ='" + ApplicationUtil.userId + "'";

        ApplicationUtil.getInstance().updateDataInDB("book_mark", values, context, whereClause, null);
    }

    /**
     * Counts bookmarks of the current user that are unread (is_read '0') and not yet listed
     * (list_status '0'), on visible topics of courses the user has with visible_status > 0 in
     * course_user. The query yields one row with one cell, so three matching bookmarks give
     * [["3"]] and a count of 3; an empty or null result keeps 0. The value is also written to
     * shared preferences before returning.
     */
    public int getUnreadBookmarkCount(Context context) throws Exception
    {
        int count = 0;
        String query = "SELECT distinct count(bk.topic_id) FROM topic topic, book_mark bk  join course course on course.course_server_id=bk.course_id "
                + "JOIN course_user cu ON(cu.course_server_id = course.course_server_id AND cu.visible_status > 0 AND cu.user_id ='" + ApplicationUtil.userId
                + "')  where topic.topic_server_id=bk.topic_id AND bk.list_status = '0'  AND topic.visible !=0 AND bk.user_id ='" + ApplicationUtil.userId
                + "' AND bk.is_read = '0' order by bk.id desc";

        ArrayList<ArrayList<String>> bookmark_lst = ApplicationUtil.getInstance().selectListFromQuery(query, context);
        if (bookmark_lst != null && bookmark_lst.size() > 0)
        {
            ArrayList<String> bookmarkObj = bookmark_lst.get(0);
            // Integer.parseInt throws NumberFormatException on a non-numeric cell, and it
            // propagates out through throws Exception.
            count = Integer.parseInt(bookmarkObj.get(0));
        }

        // commit writes synchronously, so the dashboard value is
        // stored before the count is returned.
        SharedPreferences.Editor dashEditor = context.getSharedPreferences(ApplicationConstantBase.APP_SHARED_PREFS_INFO, Context.MODE_PRIVATE).edit();
        dashEditor.putInt("dashboard_bookmark_count", count);
        dashEditor.commit();

        return count;
    }

    /**
     * Adds a topic-level bookmark for the stored course and topic, returning the helper's boolean
     * result.
     */
    public boolean addBookmark() throws Exception
    {
        return ApplicationUtil.getInstance().addBookMarkIfNotExist("book_mark", this.mCourseId, this.mTopicId, this.context);
    }

    /**
     * Compares the row's id column with mTopicId, so the value given as topicId here must be the
     * bookmark row id.
     */
    public void deleteBookmark() throws Exception
    {

        ApplicationUtil.getInstance().deleteRowInTable("book_mark", " where id=" + quote(mTopicId) + " AND user_id ='" + ApplicationUtil.userId + "'", this.context);

    }

    /**
     * Removes every bookmark row of the current user, both topic and block level.
     */
    public void deleteAllBookmark() throws Exception
    {

        ApplicationUtil.getInstance().deleteRowInTable("book_mark", " where  user_id ='" + ApplicationUtil.userId + "'", this.context);

    }

    /**
     * Removes only the topic-level row (block_unique_id 0), leaving block bookmarks of the same
     * topic in place.
     */
    public void deleteBookmarkTopic() throws Exception
    {

        ApplicationUtil.getInstance().deleteRowInTable("book_mark", " where topic_id=" + quote(mTopicId) + " AND user_id ='" + ApplicationUtil.userId + "' AND block_unique_id = 0", this.context);
    }

    /**
     * Removes the single block bookmark matching topic, user and block id.
     */
    public void deleteBookmarkBlock() throws Exception
    {

        ApplicationUtil.getInstance().deleteRowInTable("book_mark", " where topic_id=" + quote(mTopicId) + " AND user_id ='" + ApplicationUtil.userId + "' AND block_unique_id =" + quote(blockId), this.context);
    }

    /**
     * Returns true once the insert completes and false when it throws; errors are logged, not
     * rethrown.
     */
    public boolean addBookmarkBlock() throws Exception
    {

        return addBookMarkBlockIfNotExist(this.mCourseId, this.mTopicId, "book_mark", this.blockId, this.context);
    }


    /**
     * Wraps a value in single quotes and doubles any quote inside, so O'Neil becomes 'O''Neil';
     * String.valueOf turns null into the text null, giving 'null'.
     */
    private static String quote(String value)
    {
        return "'" + String.valueOf(value).replace("'", "''") + "'";
    }

    /**
     * Builds a row with is_read "0", list_status "0" and the current Unix time, inserts it, and
     * reports success as a boolean.
     */
    private boolean addBookMarkBlockIfNotExist(String courseId, String topicId, String bookmarkTableName, String blockId2, Context mContext)
    {
        DBAdapter dbAdapter = DBAdapter.sharedInstance(mContext);
        try
        {
            ContentValues values;

            values = new ContentValues();
            values.put("course_id", courseId);
            values.put("topic_id", topicId);
            values.put("user_id", ApplicationUtil.userId);
            values.put("is_read", "0");
            values.put("block_unique_id ", blockId2);
            values.put("list_status ", "0");
            // The list queries sort by this value, newest first.
            values.put("timecreated ", ApplicationUtil.getCurrentUnixTime());


            dbAdapter.insertRow(values, bookmarkTableName, null);
            return true;
        }
        catch (SQLException e)
        {
            // A SQLException also has its stack trace printed; any other exception is only logged.
            e.printStackTrace();
            ApplicationUtil.loggerInfo(e);
            return false;
        }
        catch (Exception e)
        {
            ApplicationUtil.loggerInfo(e);
            return false;
        }

    }

    /**
     * True when at least one topic-level row (block_unique_id 0) exists for this course, topic and
     * user.
     */
    public boolean checkBookmark() throws Exception
    {
        String query = "SELECT * FROM book_mark WHERE course_id=" + quote(this.mCourseId) + " AND user_id = '" + ApplicationUtil.userId
                + "' AND topic_id=" + quote(this.mTopicId) + " AND block_unique_id = 0";
        ArrayList<ArrayList<String>> Bookmark_list = ApplicationUtil.getInstance().selectListFromQuery(query, context);
        if (Bookmark_list.size() == 0)
        {
            return false;
        }
        else
        {
            return true;
        }
    }

    /**
     * True when a row exists for this exact course, topic, user and block id.
     */
    public boolean checkBookmarkBlock() throws Exception
    {
        String query = "SELECT * FROM book_mark WHERE course_id=" + quote(this.mCourseId) + " AND user_id = '" + ApplicationUtil.userId
                + "' AND topic_id=" + quote(this.mTopicId) + " AND  block_unique_id = " + quote(this.blockId);

        ArrayList<ArrayList<String>> Bookmark_list = ApplicationUtil.getInstance().selectListFromQuery(query, context);
        if (Bookmark_list.size() == 0)
        {

            return false;

        }
        else
        {
            return true;
        }
    }

    /**
     * Takes i as a course server id, or -1 for all courses. Returns one DTO per (topic, block)
     * pair, because of the group by, newest first. The LEFT JOIN keeps bookmarks with no matching
     * block row, leaving the summary null. For a topic-level row (block id 0), the join matches
     * any block of the topic, and the grouping collapses those matches to one row. With i = 42 the
     * query adds course.course_server_id ='42'.
     */
    public ArrayList<BookMarkListDto> getBookmarkList(int i) throws Exception
    {
        ArrayList<BookMarkListDto> bookmark_list = new ArrayList<BookMarkListDto>();
        ArrayList<ArrayList<String>> arrNotes = new ArrayList<ArrayList<String>>();

        // -1 lists bookmarks of all courses, otherwise only of the given course
        if (i == -1)
        {
            String query = "SELECT  topic.topic_server_id, topic.topic_name, topic.course_server_id, course.full_name,blok.summery,bk.id,bk.block_unique_id,bk.list_status, bk.is_read" + 
            		" FROM topic topic, book_mark bk" +
            		" join course course on course.course_server_id=bk.course_id" +
            		" JOIN course_user cu ON(cu.course_server_id = course.course_server_id AND cu.visible_status > 0 AND cu.user_id ='" + ApplicationUtil.userId + "')  " +
            		"LEFT JOIN blocks blok ON ((bk.block_unique_id = blok.block_unique_id Or bk.block_unique_id ==0) and  topic.topic_server_id = blok.topic_server_id )  " +
            		"where topic.topic_server_id=bk.topic_id" + " AND topic.visible !=0 " + " AND bk.user_id ='" + ApplicationUtil.userId + "' " +
            		" group by bk.topic_id,bk.block_unique_id" + " order by bk.timecreated desc";
            arrNotes = ApplicationUtil.getInstance().selectListFromQuery(query, context);
        }
        else
        {
            String query = "SELECT  topic.topic_server_id, topic.topic_name, topic.course_server_id, course.full_name,blok.summery,bk.id,bk.block_unique_id,bk.list_status , bk.is_read " + 
            		" FROM topic topic, book_mark bk" +
            		" join course course on course.course_server_id=bk.course_id" + 
            		" JOIN course_user cu ON(cu.course_server_id = course.course_server_id AND cu.visible_status > 0 AND cu.user_id ='" + ApplicationUtil.userId + "')  " +
            		"LEFT JOIN blocks blok ON ((bk.block_unique_id = blok.block_unique_id Or bk.block_unique_id ==0) and  topic.topic_server_id = blok.topic_server_id )  " +
            		"where topic.topic_server_id=bk.topic_id" +
            		" AND topic.visible !=0" + " AND course.course_server_id ='" + i + "'" + " AND bk.user_id ='" + ApplicationUtil.userId + "' " +
            		" group by bk.topic_id,bk.block_unique_id" + " order by bk.timecreated desc";
            arrNotes = ApplicationUtil.getInstance().selectListFromQuery(query, context);
        }

        // Cells 0 to 7 are copied by position, and every DTO gets the background colour "white";
        // cell 8 (is_read) is selected but not copied.
        if (arrNotes != null && !arrNotes.isEmpty())
        {
            for (int j = 0; j < arrNotes.size(); j++)
            {
                ArrayList<String> note_obj = arrNotes.get(j);
                BookMarkListDto dto = new BookMarkListDto();

                dto.setTopic_server_id(note_obj.get(0));
                dto.setTopic_name(note_obj.get(1));
                dto.setCourse_server_id(note_obj.get(2));
                dto.setFull_name(note_obj.get(3));
                dto.setBlockSummery(note_obj.get(4));
                dto.setBookmarkId(note_obj.get(5));
                dto.setBlock_unique_id(note_obj.get(6));
                dto.setListStatus(note_obj.get(7));
                dto.setBkcolor("white");
                bookmark_list.add(dto);
            }
        }
        return bookmark_list;
    }

    /**
     * Has the same shape and arguments as getBookmarkList, but column 4 is blok.block_name instead
     * of summery. The blocks join also requires the block's course to match the bookmark's course.
     */
    public ArrayList<BookMarkListDto> getUnreadBookmarkList(int i) throws Exception
    {
        ArrayList<BookMarkListDto> bookmark_list = new ArrayList<BookMarkListDto>();
        ArrayList<ArrayList<String>> arrNotes = new ArrayList<ArrayList<String>>();

        if (i == -1)
        {
            String query = "SELECT  topic.topic_server_id, topic.topic_name, topic.course_server_id, course.full_name,blok.block_name,bk.id,bk.block_unique_id,bk.list_status, bk.is_read" +
            		" FROM topic topic, book_mark bk" + 
            		" join course course on course.course_server_id=bk.course_id" + 
            		" JOIN course_user cu ON(cu.course_server_id = course.course_server_id AND cu.visible_status > 0 AND cu.user_id ='" + ApplicationUtil.userId + "')  " +
            		"LEFT JOIN blocks blok ON (" + "(bk.block_unique_id = blok.block_unique_id Or bk.block_unique_id ==0) and (bk.topic_id= blok.topic_server_id)"
                    + " and (bk.course_id=blok.course_server_id))" +
            		" where topic.topic_server_id=bk.topic_id" + 
            		" AND topic.visible !=0 " + " AND bk.user_id ='" + ApplicationUtil.userId + "' " + 
            		" group by bk.topic_id,bk.block_unique_id" + " order by bk.timecreated desc";
            arrNotes = ApplicationUtil.getInstance().selectListFromQuery(query, context);
        }
        else
        {
            String query = "SELECT  topic.topic_server_id, topic.topic_name, topic.course_server_id, course.full_name,blok.block_name,bk.id,bk.block_unique_id ,bk.list_status , bk.is_read" +
            		" FROM topic topic, book_mark bk" + 
            		" join course course on course.course_server_id=bk.course_id" + 
            		" JOIN course_user cu ON(cu.course_server_id = course.course_server_id AND cu.visible_status > 0 AND cu.user_id ='" + ApplicationUtil.userId + "')  " +
            		"LEFT JOIN blocks blok ON (" + "(bk.block_unique_id = blok.block_unique_id Or bk.block_unique_id ==0) and (bk.topic_id= blok.topic_server_id)" + " and (bk.course_id=blok.course_server_id))" +
            		" where topic.topic_server_id=bk.topic_id" +  " AND topic.visible !=0 " +
            		" AND course.course_server_id ='" + i + "'" + " AND bk.user_id ='" + ApplicationUtil.userId + "' " + 
            		" group by bk.topic_id,bk.block_unique_id" + " order by bk.timecreated desc";
            arrNotes = ApplicationUtil.getInstance().selectListFromQuery(query, context);
        }

        if (arrNotes != null && !arrNotes.isEmpty())
        {
            for (int j = 0; j < arrNotes.size(); j++)
            {
                ArrayList<String> note_obj = arrNotes.get(j);
                BookMarkListDto dto = new BookMarkListDto();

                dto.setTopic_server_id(note_obj.get(0));
                dto.setTopic_name(note_obj.get(1));
                dto.setCourse_server_id(note_obj.get(2));
                dto.setFull_name(note_obj.get(3));
                // Here the block name is stored through setBlockSummery, so in this list the DTO's
                // summary field holds the name.
                dto.setBlockSummery(note_obj.get(4));
                dto.setBookmarkId(note_obj.get(5));
                dto.setBlock_unique_id(note_obj.get(6));
                dto.setListStatus(note_obj.get(7));
                dto.setBkcolor("white");
                bookmark_list.add(dto);
            }
        }
        return bookmark_list;
    }

    /**
     * Flips list_status from '0' to '1' for one row id; rows already at '1' are untouched. A
     * flipped row drops out of getUnreadBookmarkCount. Filters by id only, not by user, and needs
     * context set.
     */
    public void updateBookmarkListStatus(String id) throws Exception
    {
        ContentValues cv = new ContentValues();
        cv.put("list_status", "1");

        ApplicationUtil.getInstance().updateDataInDB("book_mark", cv, context, "list_status='0' AND id=" + quote(id), null);
    }

    /**
     * Lists awards with visible '1' and badgestatus '3'. The left join keeps awards whose course
     * is missing locally, giving them a null course name.
     */
    public ArrayList<AwardListDTO> getAwardList() throws Exception
    {
        ArrayList<AwardListDTO> award_list = new ArrayList<AwardListDTO>();
        ArrayList<ArrayList<String>> arrAward = new ArrayList<ArrayList<String>>();

        String query = "SELECT award.uninque_id, award.name, award.description,award.issuername, award.criteria , " +
        		"award.courseid, course.full_name , award.badgeLogoName, award.badgeImageUrl FROM " +
        		"award_and_achievement award " + 
        		" left join course course on course.course_server_id=award.courseid" + 
        		" where award.visible = '1' and award.badgestatus='3' ";

        arrAward = ApplicationUtil.getInstance().selectListFromQuery(query, context);

        if (arrAward != null && !arrAward.isEmpty())
        {
            for (int j = 0; j < arrAward.size(); j++)
            {
                ArrayList<String> award_obj = arrAward.get(j);
                AwardListDTO dto = new AwardListDTO();

                // Id and course id go through Integer.parseInt, which throws NumberFormatException
                // on a non-numeric or null cell, ending the whole call.
                dto.setId(Integer.parseInt(award_obj.get(0)));
                dto.setName(award_obj.get(1));
                dto.setDescription(award_obj.get(2));
                dto.setIssuername(award_obj.get(3));
                dto.setCriteria(award_obj.get(4));
                dto.setCourseid(Integer.parseInt(award_obj.get(5)));
                dto.setCourseName(award_obj.get(6));
                dto.setFilename(award_obj.get(7));
                dto.setFilepath(award_obj.get(8));

                award_list.add(dto);
            }
        }

        return award_list;
    }


    /**
     * Looks up one award by unique id with visible '1' and no badgestatus filter, using only the
     * first row. With no match, it returns a new AwardListDTO on which no setter was called.
     */
    public AwardListDTO getAward(int uniqueId) throws Exception
    {

        ArrayList<AwardListDTO> award_list = new ArrayList<AwardListDTO>();
        ArrayList<ArrayList<String>> arrAward = new ArrayList<ArrayList<String>>();

        String query = "SELECT award.uninque_id, award.name, award.description,award.issuername, award.criteria , " + 
        		"award.courseid, course.full_name , award.badgeLogoName, award.badgeImageUrl FROM " +
        		"award_and_achievement award " + 
        		" left join course course on course.course_server_id=award.courseid" + 
        		" where award.visible = '1' and award.uninque_id='" + uniqueId + "' ";

        arrAward = ApplicationUtil.getInstance().selectListFromQuery(query, context);
        AwardListDTO dto = new AwardListDTO();
        if (arrAward != null && !arrAward.isEmpty())
        {
            ArrayList<String> award_obj = arrAward.get(0);
            // Uses the same column order as getAwardList, so any change to either query's select
            // list must be made in both.
            dto.setId(Integer.parseInt(award_obj.get(0)));
            dto.setName(award_obj.get(1));
            dto.setDescription(award_obj.get(2));
            dto.setIssuername(award_obj.get(3));
            dto.setCriteria(award_obj.get(4));
            dto.setCourseid(Integer.parseInt(award_obj.get(5)));
            dto.setCourseName(award_obj.get(6));
            dto.setFilename(award_obj.get(7));
            dto.setFilepath(award_obj.get(8));

        }

        return dto;
    }
}
