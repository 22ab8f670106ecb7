/*
 * BlockEntity reads and writes block rows in the local SQLite database through DBAdapter and
 * ApplicationUtil, building each SQL string from values quoted by sqlLiteral. Which constructor is
 * used decides the available state: query methods that pass the context field need the Context
 * constructor, while topic-scoped methods read mTopicId and log through printLog, which only the
 * other two constructors set. Block creation assigns a per-topic sequence and then rewrites
 * block_server_id from the new rowid. Reading progress is accumulated per block, capped at 100,
 * and then averaged into the topic's completion in topic_user.
 */
package com.talbevel.app.entities;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.SQLException;

import com.talbevel.app.bean.BlockListArrDTO;
import com.talbevel.app.bean.ScrollDto;
import com.talbevel.app.database.DBAdapter;
import com.talbevel.app.uilib.TalbevelStudentApplication;
import com.talbevel.app.util.ApplicationConstant;
import com.talbevel.app.util.ApplicationUtil;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

import logging.ErrorLogger;

import org.apache.commons.collections.MultiMap;
import org.apache.log4j.Logger;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/** 
 * BlockEntity provides functionalities related to blocks
 *
 */
public class BlockEntity {
	/**
	 * Set only by the Context constructor; every method that passes the field rather than a
	 * Context argument depends on it.
	 */
	private Context context;
	/**
	 * Scopes the queries and updates of the topic-level methods; it stays null unless the String
	 * constructor is used.
	 */
	private String mTopicId;
	/**
	 * Created by the String and no-argument constructors only, so methods that call printLog.debug
	 * need an instance built by one of those.
	 */
	private ErrorLogger printLog;

	public BlockEntity(Context context) {
		this.context = context;
	}

	public BlockEntity(String mTopicId) {
		this.mTopicId = mTopicId;
		printLog = new ErrorLogger();
		Logger.getLogger(TalbevelStudentApplication.class);
	}

	public BlockEntity() {
		printLog = new ErrorLogger();
		Logger.getLogger(TalbevelStudentApplication.class);
	}

	/**
	 * Quotes a value as an SQL string literal and doubles any embedded quotes, so O'Neil becomes
	 * 'O''Neil'. String.valueOf turns null into the text null, so a null argument is matched as
	 * the quoted word rather than as SQL NULL.
	 */
	private static String sqlLiteral(Object value) {
		return DatabaseUtils.sqlEscapeString(String.valueOf(value));
	}
	/**
	 * This method will give the information of block
	 * @param blockId
	 */
	public BlockListArrDTO fetchBlockValues(String blockId) throws Exception{
		// The DTO is created even when no row matches, so callers get an empty object, never null.
		// When several rows match, the loop overwrites the fields and the last row wins.
		BlockListArrDTO blockListData = null;
		String blockDetailQuery = "SELECT block.block_name, block.summery "
				+ "from blocks block where block.block_server_id="+sqlLiteral(blockId);
		ArrayList<ArrayList<String>> blockList=ApplicationUtil.getInstance().selectListFromQuery(blockDetailQuery,context);
		blockListData=new BlockListArrDTO();
		if (blockList != null && blockList.size() > 0) {
			for (int j = 0; j < blockList.size(); j++) {
				blockListData.setBlockName(blockList.get(j).get(0));
				blockListData.setBlockSummary(blockList.get(j).get(1));
			}
		}
		return blockListData;
	}
	/**
	 * This method will call all the related blocks from topic for given course
	 * @param courseServerId
	 * @param topicServerId
	 */	
	public ArrayList<BlockListArrDTO> getAllBlocks(String courseServerId,String topicServerId) {
		// Returns an empty list when no rows match; each row's columns are read by position as
		// name, topic id and server id.
		ArrayList<BlockListArrDTO> blockList= new ArrayList<BlockListArrDTO>();
		BlockListArrDTO blockAddCourse;
		String query ="SELECT block_name,topic_server_id,block_server_id FROM blocks WHERE course_server_id = "+sqlLiteral(courseServerId)+" and topic_server_id = "+sqlLiteral(topicServerId);		
		ArrayList<ArrayList<String>> blocodeArr=ApplicationUtil.getInstance().selectListFromQuery(query,context);
		if(blocodeArr!=null && blocodeArr.size()>0){
			for(int i=0;i<blocodeArr.size();i++){
				blockAddCourse=new BlockListArrDTO();
				blockAddCourse.setBlockName(blocodeArr.get(i).get(0));
				blockAddCourse.setBlocktopicId(blocodeArr.get(i).get(1));
				blockAddCourse.setBlockId(blocodeArr.get(i).get(2));
				blockList.add(blockAddCourse);
			}
		}	
		return blockList;
	}

	/**
	 * Inserts a locally created block for the current user and returns the new row id, or the
	 * non-positive value from saveCourseInDB when the insert fails.
	 */
	public long addConceptToDB(BlockListArrDTO addCdata)  {
		long blockServerId=0;
		ContentValues values;
		values = new ContentValues();
		values.put("course_server_id", addCdata.getBlockCourseId());
		values.put("topic_server_id", addCdata.getBlocktopicId());
		values.put("block_name", addCdata.getBlockName());
		values.put("section_name", "");
		values.put("summery", addCdata.getBlockSummary());
		values.put("weightage", 100);
		values.put("pause_in_second",120);
		values.put("modifiedtime", 0);
		values.put("is_sync", "0");
		values.put("edit_or_delete", "N");
		values.put("user_Id", ApplicationUtil.userId);// add user id to table for differentiate the user also
		values.put("percentage","0");
		// ContentValues keeps one value per key, so this replaces the empty section_name put above
		// with the block name.
		values.put("section_name",addCdata.getBlockName());
		if(addCdata.isBlockForumCheck())
			values.put("forum_check",1);
		else
			values.put("forum_check",0);
		//getting the highest block sequence for the topic
		DBAdapter db= DBAdapter.getInstance(context);
		// MAX over a topic with no blocks yields NULL, which selects the else branch and starts
		// numbering at 1.
		String []returncolumn={"MAX(sequence)"};
		String whereCondition="topic_server_id="+sqlLiteral(addCdata.getBlocktopicId())+" ";
		String count=db.getSingleValue("blocks", whereCondition, returncolumn);	
		if((count!=null))
		{
			// With a current maximum of 4 the new block gets sequence 5 and unique id block_5. A
			// non-numeric result would throw NumberFormatException, which is not caught here.
			values.put("sequence", (Integer.parseInt(count)+1));
			values.put("block_unique_id", "block_"+(Integer.parseInt(count)+1));
		}else{
			values.put("sequence", 1);
			values.put("block_unique_id", "block_"+ 1);
		}
		blockServerId=ApplicationUtil.getInstance().saveCourseInDB("blocks", null, values, context);
		if(blockServerId>0)
		{
			values = new ContentValues();
			// Offsets the rowid by ApplicationConstant.MAKE_LOCAL_SERVER_ID_DIFFRENCE, so for
			// rowid 7 the stored id is that constant plus 7. The row is matched by rowid because
			// no server id exists yet.
			values.put("block_server_id", ApplicationConstant.MAKE_LOCAL_SERVER_ID_DIFFRENCE+blockServerId);
			whereCondition="rowid=" + blockServerId;
			ApplicationUtil.getInstance().updateDataInDB("blocks", values, context, whereCondition, null);	
		}
		return blockServerId;
	}

	/**
	 * The nullColumnHack parameter is not used; an empty string is passed instead.
	 * SQLiteDatabase.insert returns -1 when the insert fails, and 0 is returned if an SQLException
	 * reaches the catch.
	 */
	public int insertBlockInTable(String table, String nullColumnHack,
			ContentValues values, Context contextInstance) {
		int  id = 0;
		DBAdapter db= DBAdapter.getInstance(contextInstance);
		try { id = (int) db.database.insert(table, "", values);
		} catch (SQLException e) {
			ApplicationUtil.loggerInfo(e);
		}
		return id;
	}
	/**
	 * This method will give the list of block for the topic
	 * @param pContext
	 */
	public LinkedHashMap<String, ScrollDto> getBlocksDataFromTable(Context pContext) 
	{ 
		LinkedHashMap<String, ScrollDto> fileList=null;
		String whereConditions,column[];

		// Both arrays have six elements; in the first, the last element carries two names, so
		// is_sync is also selected.
		if(ApplicationUtil.checkApplicationPackage(pContext)){
			column = new String[]{"block_unique_id","summery",
					"pause_in_second","idle_time_spend",
					"weightage",
					"block_server_id, is_sync"};
		}
		else{
			column = new String[]{"block_unique_id",
					"summery",
					"pause_in_second",
					"idle_time_spend","weightage"
					,"block_server_id"};
		}
		// Limits rows to the entity's topic and the current user from ApplicationUtil.userId.
		whereConditions =" topic_server_id"+"= " + sqlLiteral(mTopicId) + " AND "+"user_Id"+"="+sqlLiteral(ApplicationUtil.userId);		
		DBAdapter db = DBAdapter.getInstance(pContext);
		try
		{
			// When an SQLException is caught, fileList stays null and null is returned, so callers
			// must handle it.
			fileList = db.getBlocksData(whereConditions,mTopicId,column);
			printLog.debug("file list size in util",""+fileList.size());
		}
		catch(SQLException e)
		{
			printLog.debug("expection in filelisting","");
			ErrorLogger.logException(e);
		}
		finally
		{
			printLog.debug("FileList finally","");
		}
		return fileList;
	}
	/**
	 * This method will return the list of section for the topic 
	 * @param pcontext
	 */
	public MultiMap getBlockSectionFromTable(Context pcontext) 
	{ 
		MultiMap fileList=null;
		String whereConditions;
		// Columns are passed by position to DBAdapter.getBlockSections, so their order must match
		// what that method reads.
		String []column= {"block_unique_id","section_name", "block_name","sequence","block_server_id"}; 			
		whereConditions = " topic_server_id= " + sqlLiteral(mTopicId) + " AND "+"user_Id"+"="+sqlLiteral(ApplicationUtil.userId);			
		DBAdapter db = DBAdapter.getInstance(pcontext);
		try
		{
			// Returns null if the query raises SQLException.
			fileList = db.getBlockSections(whereConditions,column);
			printLog.debug("file list size in util",""+fileList.size());
		}
		catch(SQLException e)
		{
			printLog.debug("expection in filelisting","");
			ErrorLogger.logException(e);
		}
		finally
		{
			printLog.debug("FileList finally","");
		}
		return fileList;
	}
	/**
	 * Adds percentage_value to the block's stored percentage for this topic and user, caps the sum
	 * at 100 and rounds it up. Nothing is written when the block has no row.
	 */
	public  void insertUpdateBlockAnalyticsData(Context context,double percentage_value,String block_unique_id){	
		String []returncolumn= {"percentage"};
		String updateQuery=null;
		try
		{
			DBAdapter db= DBAdapter.getInstance(context);
			String whereCondition="topic_server_id= " + sqlLiteral(mTopicId) + " and block_unique_id = "+sqlLiteral(block_unique_id)+" and user_id = "+sqlLiteral(ApplicationUtil.userId);
			ArrayList<ArrayList<String>> count=db.getBlockValues(whereCondition, returncolumn);
			if(!count.isEmpty()){
				String db_value=count.get(0).get(0);
				// With a stored 20 and an increment of 12.3, the sum 32.3 is stored as 33. With a
				// stored 70 and 45.5, it becomes 100. A NULL stored value resets the percentage to
				// 0 instead of adding. Integer.parseInt rejects a stored value that has decimals.
				percentage_value=db_value!=null?((Integer.parseInt(db_value)+percentage_value)>100?100:(Integer.parseInt(db_value)+percentage_value)):0;
				updateQuery="UPDATE blocks SET percentage = "+(int)Math.ceil(percentage_value)+" WHERE topic_server_id= "
						+ sqlLiteral(mTopicId) + " and block_unique_id = "+sqlLiteral(block_unique_id)+" and user_id = "+sqlLiteral(ApplicationUtil.userId);
				// The UPDATE is run through rawQuery in updateAnalyticDataInTable rather than
				// through ContentValues.
				int updatedColumn=updateAnalyticDataInTable(context,updateQuery);
				printLog.debug("These columns are updated====",""+updatedColumn);
			}
		}
		catch(SQLException e)
		{
			printLog.debug("expection in filelisting","");
			ErrorLogger.logException(e);
		}
	}
	/**
	 * Runs the given SQL with rawQuery. Android runs the statement only when the cursor is first
	 * moved, so moveToFirst is what applies an UPDATE. An UPDATE returns no rows, so the returned
	 * count is normally 0 and does not tell how many rows changed.
	 */
	public int updateAnalyticDataInTable(Context context,String updateQuery){
		Cursor c=null;
		DBAdapter db=DBAdapter.getInstance(context);
		int count=0;
		try {
			c = db.database.rawQuery(updateQuery, null);
			if(c.moveToFirst() ){
				count=c.getColumnCount();
			}
			// The cursor is closed on both the normal and the exception path.
			c.close();
		} catch (Exception e) {
			ErrorLogger.logException(e);
			if (c != null) {
				c.close();
			}
		}
		return count;
	}
	/**
	 * Averages the block percentages of this topic for the current user, rounds the result up,
	 * caps it at 100, stores it as topic_completion and marks the topic_user row with is_sync N.
	 * An average of 66.4 gives 67.
	 */
	public  void insertUpdateAnalyticsDataTopic(Context context){
		try
		{
			String selectQuery="SELECT  avg(percentage)  FROM blocks where topic_server_id="+sqlLiteral(mTopicId)+"  and"+" user_id = "+sqlLiteral(ApplicationUtil.userId);
			int column_number=fetchColumnFormTable(context,selectQuery);
			if(column_number>100){
				column_number=100;
			}
			ContentValues values = new ContentValues();
			values.put("is_sync","N");
			// column_number is already a whole number, so Math.ceil only changes it into a double
			// value.
			values.put("topic_completion",Math.ceil(column_number));
			String whereCondition="topic_server_id="+sqlLiteral(mTopicId)+"  and"+" user_id = "+sqlLiteral(ApplicationUtil.userId);
			ApplicationUtil.getInstance().updateDataInDB("topic_user", values, context, whereCondition, null);
		}
		catch(SQLException e)
		{
			printLog.debug("expection in filelisting","");
			ErrorLogger.logException(e);
		}
	}
	/**
	 * Parses the first column of the first row as a double and rounds it up. It returns 0 when
	 * that value is NULL, as AVG gives when no block rows match.
	 */
	public int fetchColumnFormTable(Context contextInstance, String query){
		DBAdapter db= DBAdapter.getInstance(contextInstance);
		int columnRetrive=0;
		String column ;
		ArrayList<ArrayList<String>> blockList=db.getQueryResult(query);
		if (blockList.get(0)!=null && blockList.get(0).get(0)!=null) {
			column=blockList.get(0).get(0);
			columnRetrive=(int)Math.ceil((Double.parseDouble(column)));
		}
		return columnRetrive;
	}
	/**
	 * This method will return the block list with datailsfor the topic
	 * @param topicID
	 */
	public List<BlockListArrDTO> getBlocksDetailsWithActivities(String topicID){
		// The LEFT JOIN keeps blocks that have no topic row; for those, top.sequence at index 7 is
		// null.
		String moduleQuery = "SELECT block.block_server_id, block.block_name, block.summery"+
				" ,block.sequence , block.block_unique_id , block.course_server_id , block.is_sync , top.sequence "
				+ "from blocks block left join topic top on (block.topic_server_id = top.topic_server_id) where block.topic_server_id="+ sqlLiteral(topicID);
		ArrayList<ArrayList<String>> blockList=ApplicationUtil.getInstance().selectListFromQuery(moduleQuery,context);
		ArrayList<BlockListArrDTO> arrayListClass=new ArrayList<BlockListArrDTO>();
		BlockListArrDTO classInstance;
		if (blockList!= null && blockList.size() > 0) {
			for(int i=0;i<blockList.size();i++){
				classInstance=new BlockListArrDTO();
				classInstance.setBlockId(blockList.get(i).get(0));
				classInstance.setBlockName(blockList.get(i).get(1));
				classInstance.setBlockSummary(blockList.get(i).get(2));
				classInstance.setSequence(blockList.get(i).get(3));
				classInstance.setBlockUniqueId(blockList.get(i).get(4));
				classInstance.setBlockCourseId(blockList.get(i).get(5));
				classInstance.setIsblockSynced(blockList.get(i).get(6));
				classInstance.setBlockTopicSection(blockList.get(i).get(7));
				// Each block triggers a further EventsEntity query for its activities, so the cost
				// grows with the number of blocks.
				EventsEntity events=new EventsEntity();
				classInstance.setBlockActivitiesArrayList(events.getBlockActivityDetail(classInstance.getBlockUniqueId(),topicID));
				arrayListClass.add(classInstance);
			}
		}
		return arrayListClass;
	}
	/**
	 * This method is to check video is sync or not
	 * @param serverId
	 */
	public boolean checkIFVideo(String serverId) {
		ArrayList<ArrayList<String>> videoList;
		String arr[] = { "server_id" };		
		// True when at least one content_video_mapping row has this server_id.
		videoList = ApplicationUtil.getInstance().uploadListFromDB("content_video_mapping", arr, "server_id="+ sqlLiteral(serverId), context);
		if(videoList !=null && !videoList.isEmpty()){
			return true;
		}
		return false;
	}	
	/**
	 * This method will give detials of video by the server_id
	 * @param serverId
	 */
	public ArrayList<ArrayList<String>> getVideoDataIFVideo(String serverId) {
		ArrayList<ArrayList<String>> videoList;
		// Same lookup as checkIFVideo, but returns the matching rows; only server_id is selected.
		videoList = ApplicationUtil.getInstance().uploadListFromDB("content_video_mapping", new String[]{"server_id"}, "server_id="+ sqlLiteral(serverId), context);
		return videoList;
	}
	public ArrayList<ArrayList<String>> getAllassociatedfileForVideo(String serverId){
		ArrayList<ArrayList<String>> getdata1 = null; 
		// Returns one row per file mapped to the video, with columns in the selected order.
		String getData1 = "select file_name,file_type,file_size,mapping,name_of_language from content_video_mapping where server_id= " + sqlLiteral(serverId);
		getdata1 = ApplicationUtil.getInstance().selectListFromQuery(getData1,context);
		return getdata1;
	}
	/** 
	 * This method will give the block and course details for the quiz
	 * @param activityId
	 */
	public ArrayList<ArrayList<String>> getBlockTopicDetailsForQuiz(String activityId) {
		// DISTINCT collapses the duplicates produced when the joins match several rows for the
		// same quiz activity.
		String getData = "SELECT distinct bmod.block_id, crs.full_name , crs.course_server_id from block_module bmod"
				+" JOIN blocks blks on (bmod.block_id = blks.block_unique_id and  bmod.topic_id= blks.topic_server_id)"
				+" join course crs on (crs.course_server_id= qz.course_id )"
				+" join quiz qz on (qz.quiz_server_id ="+sqlLiteral(activityId)+")"
				+" where bmod.activity_id="+sqlLiteral(activityId);
		ArrayList<ArrayList<String>> getdata = ApplicationUtil.getInstance().selectListFromQuery(getData,context);
		return getdata;
	}
	public ArrayList<ArrayList<String>> getBlocksNotesOnTopic(String  topicId){
		// The LEFT JOIN keeps blocks without notes, and COUNT over the note column gives 0 for
		// them. The DISTINCT subquery stops duplicate block rows from multiplying the counts.
		String getData="SELECT blks.block_unique_id,IFNULL(COUNT(note.block_unique_id),0) AS counts FROM(SELECT DISTINCT block_unique_id,topic_server_id FROM blocks) blks"
				+ " LEFT JOIN notes note ON (blks.topic_server_id = note.topic_id AND blks.block_unique_id = note.block_unique_id )"
				+ " WHERE blks.topic_server_id = "+sqlLiteral(topicId)+" GROUP BY blks.block_unique_id";
		ArrayList<ArrayList<String>> getdata = ApplicationUtil.getInstance().selectListFromQuery(getData,context);
		return getdata;
	}
	public ArrayList<ArrayList<String>> getconferenceActivities(String eventId) {
		ArrayList<ArrayList<String>> getdata = new ArrayList<ArrayList<String>>();
		// Poll rows have five columns and survey rows four; index 3 holds the type tag. Surveys
		// are matched by course_server_id against the same eventId. Poll rows come first in the
		// result.
		String getpoll = "SELECT poll.poll_server_id, poll.poll_name ,poll.poll_closetime ,'poll' as Constant,poll.poll_opentime "			
				+ "from conference_poll poll where poll.poll_event_id=" + sqlLiteral(eventId);
		String getsurvey = "SELECT s.questionnaire_survey_id, s.survey_name ,s.modified_time ,'questionnaire' as Constant "			
				+ "from survey s where s.course_server_id=" + sqlLiteral(eventId);
		ArrayList<ArrayList<String>> getpolldata = ApplicationUtil.getInstance().selectListFromQuery(getpoll,context);
		ArrayList<ArrayList<String>> getsurveydata = ApplicationUtil.getInstance().selectListFromQuery(getsurvey,context);
		getdata.addAll(getpolldata);
		getdata.addAll(getsurveydata);
		return getdata;
	}

	/**
	 * This method gives the JSONObject of block data associated with the particular block.
	 * @param scrollObject
	 * @param startTime
	 * @param endTime
	 * @param topic_id
	 */
	public JSONObject getJsonObjectBlock(ScrollDto scrollObject,long startTime,long endTime,String topic_id){
		// Returns null when scrollObject is null. If a put throws JSONException, the partly filled
		// object is still returned.
		JSONObject objectjson=null;
		if(scrollObject != null){
			objectjson=new JSONObject();
			try {
				objectjson.put("topic_id",topic_id);
				objectjson.put("block_id",scrollObject.getId());
				objectjson.put("spend_time",scrollObject.getSpendTime());
				objectjson.put("idle_time",scrollObject.getIdleTime());
				objectjson.put("weightage",scrollObject.getWeightage());
				objectjson.put("star_time",startTime);
				objectjson.put("end_time",endTime);
				objectjson.put("user_id",ApplicationUtil.userId);
			} catch (JSONException e) {
				ErrorLogger.logException(e);
			}
		}
		return objectjson;
	}

	/**
	 * Stores the whole JSON array as text in one analytic_log row, marked unsynced with is_sync N
	 * for the current user.
	 */
	public  void saveAnalyticLogInDatabase(Context context,JSONArray json){
		long count=0;
		ContentValues values;
		values = new ContentValues();
		values.put("topic_log", json.toString());
		values.put("user_id", ApplicationUtil.userId);
		values.put("is_sync", "N");
		count=ApplicationUtil.getInstance().saveCourseInDB("analytic_log", null, values, context);
		printLog.debug("updated value in Database ",""+count);
	}

	/**
	 * This method will fetch the data from database through query
	 * @param topicId
	 * @param block_id - block unique id
	 */
	public ArrayList<ArrayList<String>> getTopicBlockDetails(String topicId,String block_id) {

		// Spaces are removed from block_id before matching block_unique_id.
		ArrayList<ArrayList<String>> blockdetail;
		String getData = "SELECT b.block_name, t.topic_name ,b.block_server_id from blocks b"
				+" JOIN topic t ON (t.topic_server_id = b.topic_server_id)"
				+" where  b.topic_server_id = " + sqlLiteral(topicId) + " AND b.block_unique_id = "+ sqlLiteral(block_id.replace(" ", ""));	
		blockdetail = ApplicationUtil.getInstance().selectListFromQuery(getData,context);
		return blockdetail;
	}

	public ArrayList<ArrayList<String>> getTopicBlockDetailsByName(String topicId,String blockName) {

		ArrayList<ArrayList<String>> blockdetail;
		// Matches on the exact block name, so several blocks with the same name in a topic return
		// several rows.
		String getData = "SELECT b.block_unique_id, t.topic_name from blocks b"
				+" JOIN topic t ON (t.topic_server_id = b.topic_server_id)"
				+" where  b.topic_server_id = " + sqlLiteral(topicId) + " AND b.block_name = "+sqlLiteral(blockName);	
		blockdetail = ApplicationUtil.getInstance().selectListFromQuery(getData,context);
		return blockdetail;
	}

	/**
	 * Joins four result sets: activities, notes, a bookmark and live classes. Index 1 of every row
	 * is the type, either activity_type or the constant label. The live-class query matches on
	 * block_unique_id, while the others use block_id.
	 */
	public ArrayList<ArrayList<String>> getTopicBlockDetailsById(String topicId,String block_id,String block_unique_id) {
		ArrayList<ArrayList<String>> blockdetail=new ArrayList<ArrayList<String>>();
		String getData = "SELECT bmod.activity_id, bmod.activity_type , c.status , q.available_till, sur.closed_time  from block_module bmod"
				+" left join content c on (c.server_id = bmod.activity_id)"
				+" left join quiz q on ( q.quiz_server_id = bmod.activity_id )"
				+" left join survey sur on ( sur.questionnaire_survey_id = bmod.activity_id )"
				+" where bmod.topic_id=" + sqlLiteral(topicId) + " AND bmod.block_id ="+sqlLiteral(block_id);

		String getData1 = "SELECT server_id, 'notes' as Constant from notes where  topic_id = "+sqlLiteral(topicId)+" AND  flag!='delete'  AND block_unique_id = "+sqlLiteral(block_id);
		String getData2 = "SELECT block_unique_id, 'bookmark' as Constant FROM book_mark WHERE user_id = "+sqlLiteral(ApplicationUtil.userId)+" AND topic_id="+sqlLiteral(topicId)+" AND  block_unique_id = "+sqlLiteral(block_id);
		String getData3 = "SELECT meeting_id, 'liveclass' as Constant FROM training_data where topic_id = "+sqlLiteral(topicId)+" AND block_id = "+sqlLiteral(block_unique_id);
		ArrayList<ArrayList<String>> blockdetail1 = ApplicationUtil.getInstance().selectListFromQuery(getData,context);
		try{
			// Quizzes are compared against available_till (index 3) and questionnaires against
			// closed_time (index 4). A missing or past value removes the row.
			long ct = ApplicationUtil.getCurrentUnixTime();
			// drop expired quizzes and questionnaires
			for (int i = blockdetail1.size() - 1 ; i >= 0 ; i--){
				if (blockdetail1.get(i).get(1).equalsIgnoreCase("quiz")){
					if (blockdetail1.get(i).get(3)==null){
						blockdetail1.remove(i);
					}else if (Long.parseLong(blockdetail1.get(i).get(3))<ct){
						blockdetail1.remove(i);
					}
				}else if (blockdetail1.get(i).get(1).equalsIgnoreCase("questionnaire")){
					if (blockdetail1.get(i).get(4)==null){
						blockdetail1.remove(i);
					}else if (Long.parseLong(blockdetail1.get(i).get(4))<ct){
						blockdetail1.remove(i);
					}
				}
			}
		}catch(Exception e){
			ApplicationUtil.loggerInfo(e);
		}


		ArrayList<ArrayList<String>> blockdetail2 = ApplicationUtil.getInstance().selectListFromQuery(getData1,context);
		ArrayList<ArrayList<String>> blockdetail3 = ApplicationUtil.getInstance().selectListFromQuery(getData2,context);
		ArrayList<ArrayList<String>> blockdetail4 = ApplicationUtil.getInstance().selectListFromQuery(getData3,context);
		// Rows are added in the order activities, notes, bookmark, live classes.
		blockdetail.addAll(blockdetail1);
		blockdetail.addAll(blockdetail2);
		blockdetail.addAll(blockdetail3);
		blockdetail.addAll(blockdetail4);
		return blockdetail;
	}

	/**
	 * This method will update the data in to database
	 * @param addCdata
	 * @param context
	 */
	public void updateConceptToDB(BlockListArrDTO addCdata, Context context)
			throws Exception {

		// Marks the row with edit_or_delete E and matches it by block_server_id; the sequence and
		// is_sync values are left unchanged.
		ContentValues values = new ContentValues();
		values.put("block_name", addCdata.getBlockName());
		values.put("summery", addCdata.getBlockSummary());
		values.put("modifiedtime",addCdata.getBlockModifiedTime());
		values.put("edit_or_delete", "E");
		String WHERE = "block_server_id="
				+ sqlLiteral(addCdata.getBlockId());
		ApplicationUtil.getInstance().updateDataInDB("blocks", values, context, WHERE, null);
	}

}
