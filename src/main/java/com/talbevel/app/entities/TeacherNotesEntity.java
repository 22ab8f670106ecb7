/*
 * Stores and reads one user's notes for a course, topic or topic block in the local "notes" table,
 * and pushes each change to the server in the background. Each write changes the local row first:
 * a new row gets flag 'add', an edit sets 'update', and a synced delete sets 'delete'. Then, if an
 * access token and a connection are present, it configures an INetworkService and hands it to
 * SyncEventManager. The read methods build paged SQL from the ids held in the fields and turn each
 * row into a NotesListDTO with date headers and parsed link text. Teacher notes are written out as
 * HTML files. Every query is scoped by the static ApplicationUtil.userId, and values are quoted
 * through sqlValue.
 */
package com.talbevel.app.entities;

import android.content.ContentValues;
import android.content.Context;
import android.database.DatabaseUtils;
import android.text.Html;

import bg.devlabs.fullscreenvideoview.AppHelpers;

import com.talbevel.app.bean.AddContentUploadDTO;
import com.talbevel.app.bean.NotesListDTO;
import com.talbevel.app.sync.interfaces.INetworkService;
import com.talbevel.app.sync.sendingservices.AddPendingNotesService;
import com.talbevel.app.sync.sendingservices.DeletePendingNotesService;
import com.talbevel.app.sync.sendingservices.UpdatePendingNotesService;
import com.talbevel.app.sync.syncmanager.SyncEventManager;
import com.talbevel.app.uilib.TalbevelParseLinkMessageActivity;
import com.talbevel.app.util.ApplicationConstant;
import com.talbevel.app.util.ApplicationUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * Each instance is bound by its constructor to one course and topic, and optionally one block.
 * Most methods read those fields instead of taking ids as arguments, so the constructor chosen
 * decides which methods have the ids and context they need.
 */
public class TeacherNotesEntity {
	private String mTopicId, mCourseId;
	private String mblockId;
	/**
	 * Paging cursors: mModifiedTime feeds getNotesListing and mBlockModifiedTime feeds
	 * getNotesListingBlock. A value of 0 loads the newest page; any other value loads only notes
	 * whose modified_time is strictly below it.
	 */
	long mModifiedTime,mBlockModifiedTime;
	/**
	 * Recomputed from checkApplicationPackage at the start of addNote, addNoteBlock and both
	 * listing methods. It decides whether an insert writes is_teacher and whether a listed note is
	 * written to an HTML file.
	 */
	private boolean isTeacher;
	/**
	 * Set by deleteAllNote to "1" or "0" just before it builds its is_teacher filter.
	 */
	private String isTeacherFlagValue;
	private Context context;


	/**
	 * Topic-level constructor. mblockId stays null, so any block filter built from it through
	 * sqlValue compares against the quoted text 'null'.
	 */
	public TeacherNotesEntity(String mTopicId,String mCourseId,long modifiedTime, Context context) {
		super();
		this.mTopicId = mTopicId;
		this.mCourseId=mCourseId;
		this.mModifiedTime = modifiedTime;
		
		this.context= context;
	}

	// synced notes are flagged for deletion on the server, local-only notes are removed directly
	public void deleteAllNote(String courseId, String topicId, String blockId, boolean isTeacherFlag, String logTopicId) throws Exception{

		// In the teacher app the filter also limits rows to notes the current user created.
		// Otherwise only is_teacher='0' notes are touched. Example: userId 42 gives " AND
		// is_teacher= '1' AND created_by_id= '42'".
		String teacherCondition;
		if (ApplicationUtil.checkApplicationPackage(this.context))
		{
			isTeacherFlagValue = "1";
			teacherCondition = " AND is_teacher= '" + isTeacherFlagValue + "' AND created_by_id= " + sqlValue(ApplicationUtil.userId);
		}
		else
		{
			isTeacherFlagValue = "0";
			teacherCondition = " AND is_teacher= '" + isTeacherFlagValue + "'";
		}

		// The rows are listed by logTopicId, while the update and delete below filter by topicId.
		// Both must name the same topic for the loop to act on the rows it found.
		ArrayList<ArrayList<String>> note_list = ApplicationUtil.getInstance().uploadListFromDB("notes", null,
				"user_id = " + sqlValue(ApplicationUtil.userId) + " AND topic_id= " + sqlValue(logTopicId) + teacherCondition, this.context);
		if (note_list != null && note_list.size() > 0) {
			for (int k = 0; k < note_list.size(); k++) {
				// Column 6 of a notes row is read as the server id and column 0 as the local id. A
				// null server id sends the row to the local-delete branch.
				String mServerId = note_list.get(k).get(6);

				if (mServerId != null)
				{
					// update the note flag column with delete flag
					ContentValues updateValues = new ContentValues();
					updateValues.put("flag", "delete");
					System.out.println("delete all notes topic id is--->" + topicId);
					// The row is kept but marked 'delete'. The listing and count queries exclude
					// that flag, so the note disappears from view while the server delete is still
					// pending.
					long updatedDbId = ApplicationUtil.getInstance().updateDataInDB(
							"notes", updateValues, this.context, "user_id = " + sqlValue(ApplicationUtil.userId) + " AND topic_id= " + sqlValue(topicId)
							+ " AND server_id= " + sqlValue(mServerId) + teacherCondition, null);

					// add background service
					NotesListDTO deleteNotesDto = new NotesListDTO();
					INetworkService networkservice = null;

					String localNotesID = note_list.get(k).get(0);

					deleteNotesDto.setBlockId(blockId);
					deleteNotesDto.setServerId(mServerId);

					// The server call is attempted only with a non-empty access token and a live
					// connection. Otherwise the flag change is all that happens here.
					if (ApplicationUtil.accessToken!=null&&!ApplicationUtil.accessToken.equals("") && ApplicationUtil.checkInternetConn(this.context)) {
						networkservice = AppHelpers.createService(DeletePendingNotesService.class);
						// Services are configured in this order: entity id (the local row id),
						// module type, DTO and context, then setInput. Only then is the service
						// passed to SyncEventManager.
						if (networkservice != null) {
							networkservice.setEntityID(localNotesID);
							networkservice.setModuleType("deletenotes");
							networkservice.setEntityDTO(deleteNotesDto);
							networkservice.setContext(this.context);
							networkservice.setInput();
						}
						SyncEventManager.getInstance().fireEventStartNetworkService(networkservice);
					}
				}
				else
				{
					// delete the note in db
					ApplicationUtil.getInstance().deleteRowInTable("notes",
							" where  user_id= " + sqlValue(ApplicationUtil.userId) + " AND topic_id= " + sqlValue(topicId) + " AND server_id IS NULL " + teacherCondition, this.context);

					// The delete above removes every null-server-id row of the topic in one
					// statement. This log entry is written once for each such row in note_list,
					// even though later passes find nothing left to delete.
					ApplicationUtil.getDevicesavedAllLogsinDB(this.context, ApplicationUtil.getCurrentUnixTime(),
							ApplicationUtil.userId, logTopicId, "\\core\\event\\topicwisenotes_deleted", "deleteAll",
							logTopicId);
				}
			}
		}
	}
	
	/**
	 * Branches only on the server id carried by the DTO; the stored row is not read. The block id
	 * sent to the server comes from mblockId, which only the block constructor sets.
	 */
	public void deleteNote(NotesListDTO _dto) throws Exception{

		// db delete Action
		String mServerId=_dto.getServerId();
		String mNotesId=_dto.getNotesId();
		
		if (mServerId != null)
		{
			// update the note flag column with delete flag
			ContentValues updateValues = new ContentValues();
			updateValues.put("flag", "delete");
			long updatedDbId = ApplicationUtil.getInstance().updateDataInDB(
					"notes", updateValues,context, "id=" + sqlValue(mNotesId) + " AND user_id= " + sqlValue(ApplicationUtil.userId)
					, null);
			// A return of -1 from updateDataInDB is treated as failure, and then no service is
			// started.
			if (updatedDbId != -1)
			{
				// add background service
				NotesListDTO deleteNotesDto = new NotesListDTO();
				INetworkService networkservice = null;

				String localNotesID = mNotesId;

				deleteNotesDto.setBlockId(mblockId);
				deleteNotesDto.setServerId(mServerId);

				if (ApplicationUtil.accessToken!=null&&!ApplicationUtil.accessToken.equals("") &&ApplicationUtil.checkInternetConn(context)) {
					networkservice = AppHelpers.createService(DeletePendingNotesService.class);
					if (networkservice != null) {
						networkservice.setEntityID(localNotesID);
						networkservice.setModuleType("deletenotes");
						networkservice.setEntityDTO(deleteNotesDto);
						networkservice.setContext(context);
						networkservice.setInput();
					}
					SyncEventManager.getInstance().fireEventStartNetworkService(networkservice);
				}
			}
		}
		else
		{
			// delete the note in db

			ApplicationUtil.getInstance().deleteRowInTable("notes",
					" where id=" + sqlValue(mNotesId) + " AND user_id= " + sqlValue(ApplicationUtil.userId),context);

			// Only the local-delete branch writes a log event; the synced branch writes none.
			ApplicationUtil.getDevicesavedAllLogsinDB(context,ApplicationUtil.getCurrentUnixTime(),
					ApplicationUtil.userId,_dto.getNotesId(),"\\core\\event\\course_notes_deleted", "delete",
					_dto.getNotesId());
		}
	}
	/**
	 * Reads the server id from the stored row, matched by local id, user and block, instead of
	 * taking it from the caller. A null column value also leads to the local delete.
	 */
	public void deleteNoteBlock(String mNotesId,String block_id) throws Exception{

		// db delete Action
		String mServerId="";
		ArrayList<ArrayList<String>> note_list = ApplicationUtil.getInstance().uploadListFromDB("notes", null, "id="+sqlValue(mNotesId)+" AND user_id= " +sqlValue(ApplicationUtil.userId)+
				" AND block_unique_id= " +sqlValue(block_id),context) ;
		if(note_list!=null&&note_list.size()>0){
			for(int k=0;k<note_list.size();k++){
				ArrayList<String> note_val= note_list.get(k);
				mServerId=note_val.get(6);

			}
		}

		// When no row matches, mServerId stays the empty string and nothing is deleted. With
		// several matching rows, the last row's server id is used.
		if (mServerId != null && !mServerId.equals(""))
		{
			// update the note flag column with delete flag
			ContentValues updateValues = new ContentValues();
			updateValues.put("flag", "delete");
			// Unlike deleteNote, this starts the service whatever value the update returns.
			long updatedDbId = ApplicationUtil.getInstance().updateDataInDB(
					"notes", updateValues,context, "id=" + sqlValue(mNotesId) + " AND user_id= " +sqlValue(ApplicationUtil.userId)+
					" AND block_unique_id= " +sqlValue(block_id)
					, null);
			
				// add background service
				NotesListDTO deleteNotesDto = new NotesListDTO();
				INetworkService networkservice = null;

				String localNotesID = mNotesId;

				deleteNotesDto.setServerId(mServerId);
				deleteNotesDto.setBlockId(block_id);

				if (ApplicationUtil.accessToken!=null&&!ApplicationUtil.accessToken.equals("") && ApplicationUtil.checkInternetConn(context)) {
					networkservice = AppHelpers.createService(DeletePendingNotesService.class);
					if (networkservice != null) {
						networkservice.setEntityID(localNotesID);
						networkservice.setModuleType("deletenotes");
						networkservice.setEntityDTO(deleteNotesDto);
						networkservice.setContext(context);
						networkservice.setInput();
					}
					SyncEventManager.getInstance().fireEventStartNetworkService(networkservice);
				}
			
		}
		else
		{
			// delete the note in db

			ApplicationUtil.getInstance().deleteRowInTable("notes",
					" where id=" + sqlValue(mNotesId) + " AND user_id= " +sqlValue(ApplicationUtil.userId)+
					" AND block_unique_id= " +sqlValue(block_id),context);
		}
	}
	/**
	 * Looks up the row to choose the flag. A non-null server id gives 'update', while a null one
	 * keeps 'add', so a note not yet on the server is still sent as new. If no row matches, no
	 * flag is written and mServerId stays empty.
	 */
	public boolean editNote(final String note, final String mNotesId) throws Exception {
		System.out.println("Edit Notes function called");
		ContentValues updateValues = new ContentValues();
		updateValues.put("description",note);
		 ArrayList<ArrayList<String>> note_list = ApplicationUtil.getInstance().uploadListFromDB("notes", null, " id=" + sqlValue(mNotesId) + " AND user_id= " +sqlValue(ApplicationUtil.userId),context) ;
		 String mServerId="";
		 if(note_list!=null&&note_list.size()>0){
				for(int k=0;k<note_list.size();k++){
					ArrayList<String> note_val= note_list.get(k);
					mServerId=note_val.get(6);
					System.out.println("note entity note server id is---->"+mServerId);
				}
				
				if(mServerId!=null)
				{
					updateValues.put("flag", "update");
				}
				else
				{
					updateValues.put("flag", "add");
				}
			}
		// Only description and flag change; modified_time is left untouched, so an edited note
		// keeps its place in the time-ordered listings.
		int updatedDbId = ApplicationUtil.getInstance().updateDataInDB("notes",
				updateValues,context, "id=" + sqlValue(mNotesId)+ " AND user_id= " +sqlValue(ApplicationUtil.userId), null);
		if (updatedDbId != -1) {
			//get this editted data and send to for sync from here
			NotesListDTO notesListDTO = new NotesListDTO();
			notesListDTO.setDescription(note);
			notesListDTO.setServerId(mServerId);
			// Topic-level edits always send block id "0".
			notesListDTO.setBlockId("0");
			INetworkService networkservice = null;

			if (ApplicationUtil.accessToken!=null && !ApplicationUtil.accessToken.equals("") && ApplicationUtil.checkInternetConn(context)) {
				// No module type is set for the update service, unlike the add and delete paths.
				networkservice = AppHelpers.createService(UpdatePendingNotesService.class);
				if (networkservice != null) {
					// Edits are keyed by the local note id, as add and delete are.
					networkservice.setEntityID(mNotesId);
					networkservice.setEntityDTO(notesListDTO);
					networkservice.setContext(context);
					networkservice.setInput();
				}
				SyncEventManager.getInstance().fireEventStartNetworkService(networkservice);

			}

		}

		// Returns true only when the update reports neither 0 nor -1, for example 1 changed row.
		// The service above still runs for any result except -1, including 0.
		return (updatedDbId != 0 && updatedDbId != -1);

	}

	/**
	 * Block-scoped copy of editNote with the same lookup and flag rule. block_unique_id is added
	 * to both the lookup and the update, and the given block id is sent instead of "0".
	 */
	public boolean editNoteBlock(final String note, final String mNotesId, final String block_id) throws Exception {
		System.out.println("Edit Notes function called");
		ContentValues updateValues = new ContentValues();
		updateValues.put("description",note);
		 ArrayList<ArrayList<String>> note_list = ApplicationUtil.getInstance().uploadListFromDB("notes", null, " id=" + sqlValue(mNotesId) + " AND user_id= " +sqlValue(ApplicationUtil.userId)+
				 " AND block_unique_id= " +sqlValue(block_id),context) ;
		 String mServerId="";
		 if(note_list!=null&&note_list.size()>0){
				for(int k=0;k<note_list.size();k++){
					ArrayList<String> note_val= note_list.get(k);
					mServerId=note_val.get(6);
					System.out.println("note entity note server id is---->"+mServerId);
				}
				
				if(mServerId!=null)
				{
					updateValues.put("flag", "update");
				}
				else
				{
					updateValues.put("flag", "add");
				}
			}
		int updatedDbId = ApplicationUtil.getInstance().updateDataInDB("notes",
				updateValues,context, "id=" + sqlValue(mNotesId)+ " AND user_id= " +sqlValue(ApplicationUtil.userId)+
				 " AND block_unique_id= " +sqlValue(block_id), null);
		if (updatedDbId != -1) {
			//get this editted data and send to for sync from here
			NotesListDTO notesListDTO = new NotesListDTO();
			notesListDTO.setDescription(note);
			notesListDTO.setServerId(mServerId);
			notesListDTO.setBlockId(block_id);
			INetworkService networkservice = null;

			if (ApplicationUtil.accessToken!=null && !ApplicationUtil.accessToken.equals("") && ApplicationUtil.checkInternetConn(context)) {
				networkservice = AppHelpers.createService(UpdatePendingNotesService.class);
				if (networkservice != null) {
					networkservice.setEntityID(mNotesId);
					networkservice.setEntityDTO(notesListDTO);
					networkservice.setContext(context);
					networkservice.setInput();
				}
				SyncEventManager.getInstance().fireEventStartNetworkService(networkservice);

			}

		}

		return (updatedDbId != 0 && updatedDbId != -1);

	}
	
	//add notes 
	public long addNoteBlock(final String note) throws Exception {
		// Inserts a row flagged 'add' with no server id, scoped to this instance's course, topic
		// and mblockId, then tries to push it to the server.
		long inserted ;
		isTeacher=ApplicationUtil.checkApplicationPackage(context); 

		System.out.println("inside add notes");

		ContentValues contentValues = new ContentValues();
		contentValues.put("description", note);
		contentValues.put("created_by_id", ApplicationUtil.userId);
		contentValues.put("modified_time", ApplicationUtil.getCurrentUnixTime());
		contentValues.put("course_id", mCourseId);
		contentValues.put("topic_id", mTopicId);
		contentValues.put("flag", "add");
		contentValues.put("block_unique_id ", mblockId);
		contentValues.put("user_id", ApplicationUtil.userId);
		contentValues.put("fullname", ApplicationUtil.userName);
		// is_teacher is written only in the teacher app and is otherwise left out of the insert,
		// while the DTO below always states "1" or "0".
		if(isTeacher)
		{
			contentValues.put("is_teacher",1);	
		}

		inserted = ApplicationUtil.getInstance().saveCourseInDB("notes",
				null, contentValues,context);
		System.out.println("inside add notes"+ inserted);

		// saveCourseInDB returns the new row id, or -1 on failure. The id, turned to text, becomes
		// the service's entity id.
		if (inserted!=-1){

			// Unlike the DTO built in addNote, this one carries no notes id and no subject.
			NotesListDTO notesListDTO = new NotesListDTO();

			String insertedDbId_String= inserted+"";

			notesListDTO.setCourseid(mCourseId);
			notesListDTO.setTopicId(mTopicId);
			notesListDTO.setDescription(note);
			notesListDTO.setBlockId(mblockId);
			if(isTeacher)
			{
				notesListDTO.setIsTeacher("1");	
			}
			else
			{
				notesListDTO.setIsTeacher("0");
			}
			INetworkService networkservice = null;

			if (ApplicationUtil.accessToken!=null && !ApplicationUtil.accessToken.equals("") && ApplicationUtil.checkInternetConn(context)) {
				networkservice = AppHelpers.createService(AddPendingNotesService.class);
				if (networkservice != null) {
					networkservice.setEntityID(insertedDbId_String);
					networkservice.setModuleType("addnotes");
					networkservice.setEntityDTO(notesListDTO);
					networkservice.setContext(context);
					networkservice.setInput();
				}
				SyncEventManager.getInstance().fireEventStartNetworkService(networkservice);

			}
		}

		return inserted;
	}
	
		/**
		 * Topic-level add that also stores the subject from the upload DTO. The row's block column
		 * gets mblockId, which is null with the topic constructor, while the DTO sent out carries
		 * block "0" and the new local id.
		 */
		public long addNote(AddContentUploadDTO content_Model) throws Exception{
		isTeacher=ApplicationUtil.checkApplicationPackage(context); 
		System.out.println("inside add notes");
		String note =content_Model.getDescrip();

		ContentValues contentValues = new ContentValues();
		contentValues.put("description", note);
		contentValues.put("subject", content_Model.getSubp());
		contentValues.put("created_by_id", ApplicationUtil.userId);
		contentValues.put("modified_time", ApplicationUtil.getCurrentUnixTime());
		contentValues.put("course_id", mCourseId);
		contentValues.put("topic_id", mTopicId);
		contentValues.put("flag", "add");
		contentValues.put("block_unique_id ", mblockId);
		contentValues.put("user_id", ApplicationUtil.userId);
		contentValues.put("fullname", ApplicationUtil.userName);
		if(isTeacher)
		{
			contentValues.put("is_teacher",1);	
		}

		long inserted = ApplicationUtil.getInstance().saveCourseInDB("notes",
				null, contentValues,context);
		System.out.println("inside add notes"+ inserted);

		if (inserted!=-1){

			NotesListDTO notesListDTO = new NotesListDTO();

			String insertedDbId_String= inserted+"";

			notesListDTO.setCourseid(mCourseId);
			notesListDTO.setTopicId(mTopicId);
			notesListDTO.setDescription(note);
			notesListDTO.setSubject(content_Model.getSubp());
			notesListDTO.setBlockId("0");
			notesListDTO.setNotesId(insertedDbId_String);
			if(isTeacher)
			{
				notesListDTO.setIsTeacher("1");	
			}
			else
			{
				notesListDTO.setIsTeacher("0");
			}
			INetworkService networkservice = null;

			if (ApplicationUtil.accessToken!=null && !ApplicationUtil.accessToken.equals("") && ApplicationUtil.checkInternetConn(context)) {
				networkservice = AppHelpers.createService(AddPendingNotesService.class);
				if (networkservice != null) {
					networkservice.setEntityID(insertedDbId_String);
					networkservice.setModuleType("addnotes");
					networkservice.setEntityDTO(notesListDTO);
					networkservice.setContext(context);
					networkservice.setInput();
				}
				SyncEventManager.getInstance().fireEventStartNetworkService(networkservice);

			}
		}

		return inserted;
		
	}
		/**
		 * Counts this topic's visible notes for the user, joined to participant on the creator.
		 * Notes whose creator has no participant row are not counted, and each matching
		 * participant row adds one. With isTeacherFlag set, only is_teacher='1' notes count.
		 */
		public int getAllNotesConversationCount(Context context,boolean isTeacherFlag) {

			int blockDataCount = 0;
			
			String chatQuery = null;
			
			if(isTeacherFlag)
			{
				chatQuery = "SELECT count(*) FROM notes as n join participant as p where n.flag !='delete' and n.course_id="+sqlValue(mCourseId)+" and n.topic_id="+sqlValue(mTopicId) +
						"   AND n.user_id="+sqlValue(ApplicationUtil.userId)+
						" and n.created_by_id  = p.participant_server_id and n.is_teacher ='1' ORDER BY timestamp DESC";
			}
			else
			{
				chatQuery = "SELECT count(*) FROM notes as n join participant as p where n.flag !='delete' and n.course_id="+sqlValue(mCourseId)+" and n.topic_id="+sqlValue(mTopicId) +
						"   AND n.user_id="+sqlValue(ApplicationUtil.userId)+
						" and n.created_by_id  = p.participant_server_id  ORDER BY timestamp DESC";
			}

			ArrayList<ArrayList<String>> chatListResult = ApplicationUtil.getInstance().selectListFromQuery(chatQuery, context);

			// The first cell of the first row holds count(*). A null or empty result leaves 0.
			if (chatListResult != null && !chatListResult.isEmpty()) {

				blockDataCount = Integer.parseInt(chatListResult.get(0).get(0));

			}
				
			return blockDataCount;
		}
		/**
		 * The same count narrowed to mblockId and inner-joined to blocks on block and topic, so a
		 * note without a matching blocks row is not counted. It uses the context argument, not the
		 * field.
		 */
		public int  getAllBlockNotesConversationCount(Context context){
			int blockDataCount = 0;
			String chatQuery = null;
		
			chatQuery = "SELECT count(*) FROM notes as n join participant as p join blocks bl on (n.block_unique_id=bl.block_unique_id)and ( n.topic_id=bl.topic_server_id) where n.flag !='delete' and n.course_id="+sqlValue(mCourseId)+" and n.topic_id="+sqlValue(mTopicId) +
					" AND n.block_unique_id= " +sqlValue(mblockId) +
					" AND n.user_id="+sqlValue(ApplicationUtil.userId)+
					" and n.created_by_id  = p.participant_server_id  ";
			ArrayList<ArrayList<String>> chatListResult = ApplicationUtil.getInstance().selectListFromQuery(chatQuery, context);
			if (chatListResult != null && !chatListResult.isEmpty()) {

				blockDataCount = Integer.parseInt(chatListResult.get(0).get(0));

			}
			
			return blockDataCount;
		}
		
		/**
		 * Returns one page of at most six notes for this topic: the newest by modified_time, then
		 * reordered by local id ascending. isTeacherFlag narrows the query to teacher notes, while
		 * the isTeacher field, taken from the app package, decides how each row's text is
		 * presented.
		 */
		public ArrayList<NotesListDTO> getNotesListing(Context context,Boolean isTeacherFlag) throws Exception {

			isTeacher=ApplicationUtil.checkApplicationPackage(context); 
			System.out.println("load notes list");
			ArrayList<NotesListDTO> notesListDTos = new ArrayList<NotesListDTO>();

			String query;
			if(isTeacherFlag)
			{
				
				if (mModifiedTime == 0) {
					// Cursor 0 loads the first page; otherwise only notes strictly older are
					// loaded, for example cursor 1700 adds modified_time< '1700'. The left join
					// keeps notes with no matching block, whose block_name then comes back null.
					query = "SELECT * FROM (SELECT distinct  n.id "
							+ " , n.description " + ",  n.course_id , n.topic_id "
							+ " , n.flag , n.server_id " + ", n.user_id "
							+ " , n.modified_time " + ", n.block_unique_id "
							+ " , n.is_teacher,p.first_name,p.last_name,n.created_by_id,bl.block_name FROM notes as n "
							+ "left join blocks bl on (n.block_unique_id=bl.block_unique_id) and ( n.topic_id=bl.topic_server_id) "
							+ "join participant as p where n.flag !='delete' and n.course_id="
							+ sqlValue(mCourseId)
							+ " and n.topic_id="
							+ sqlValue(mTopicId)
							+ " and n.is_teacher='1' AND n.user_id="
							+ sqlValue(ApplicationUtil.userId)
							+ " "
							+ "and n.created_by_id  = p.participant_server_id  ORDER BY modified_time DESC limit 6 ) ORDER BY id ASC";
				} else {
					query = "SELECT * FROM (SELECT distinct  n.id "
							+ " , n.description " + ",  n.course_id , n.topic_id "
							+ " , n.flag , n.server_id " + ", n.user_id "
							+ " , n.modified_time " + ", n.block_unique_id "
							+ " , n.is_teacher,p.first_name,p.last_name,n.created_by_id,bl.block_name FROM notes as n "
							+ " left join blocks bl on (n.block_unique_id=bl.block_unique_id) and ( n.topic_id=bl.topic_server_id) "
							+ "join participant as p where n.flag !='delete' and n.course_id="
							+ sqlValue(mCourseId)
							+ " and n.topic_id="
							+ sqlValue(mTopicId)
							+ " and n.is_teacher='1' AND n.user_id="
							+ sqlValue(ApplicationUtil.userId)
							+ " "
							+ "and n.created_by_id  = p.participant_server_id  and modified_time< '"
							+ mModifiedTime
							+ "' ORDER BY modified_time DESC limit 6 ) ORDER BY id ASC";
				}
			}
			else
			{
				
				if (mModifiedTime == 0) {
					query = "SELECT * FROM (SELECT distinct  n.id "
							+ " , n.description " + ",  n.course_id , n.topic_id "
							+ " , n.flag , n.server_id " + ", n.user_id "
							+ " , n.modified_time " + ", n.block_unique_id "
							+ " , n.is_teacher,p.first_name,p.last_name,n.created_by_id,bl.block_name FROM notes as n "
							+ "left join blocks bl on (n.block_unique_id=bl.block_unique_id) and ( n.topic_id=bl.topic_server_id) "
							+ "join participant as p where n.flag !='delete' and n.course_id="
							+ sqlValue(mCourseId)
							+ " and n.topic_id="
							+ sqlValue(mTopicId)
							+ "   AND n.user_id="
							+ sqlValue(ApplicationUtil.userId)
							+ " "
							+ "and n.created_by_id  = p.participant_server_id  ORDER BY modified_time DESC limit 6 ) ORDER BY id ASC";
				} else {
					query = "SELECT * FROM (SELECT distinct  n.id "
							+ " , n.description " + ",  n.course_id , n.topic_id "
							+ " , n.flag , n.server_id " + ", n.user_id "
							+ " , n.modified_time " + ", n.block_unique_id "
							+ " , n.is_teacher,p.first_name,p.last_name,n.created_by_id,bl.block_name FROM notes as n "
							+ "left join blocks bl on (n.block_unique_id=bl.block_unique_id) and ( n.topic_id=bl.topic_server_id) "
							+ "join participant as p where n.flag !='delete' and n.course_id="
							+ sqlValue(mCourseId)
							+ " and n.topic_id="
							+ sqlValue(mTopicId)
							+ "   AND n.user_id="
							+ sqlValue(ApplicationUtil.userId)
							+ " "
							+ "and n.created_by_id  = p.participant_server_id  and modified_time< '"
							+ mModifiedTime
							+ "' ORDER BY modified_time DESC limit 6 ) ORDER BY id ASC";
				}	
			}
			
			
			System.out.println("notes query is--->"+query);
			ArrayList<ArrayList<String>> notesListResult = ApplicationUtil
					.getInstance().selectListFromQuery(query, context);

			String headerValue = null;
			// Result columns by position: 0 id, 1 description, 2 course, 3 topic, 4 flag, 5 server
			// id, 6 user, 7 modified_time, 8 block, 9 is_teacher, 10 first name, 11 last name, 12
			// creator, 13 block name.
			if (notesListResult != null && notesListResult.size() > 0) {
				for (int i = 0; i < notesListResult.size(); i++) {
					ArrayList<String> notesList = notesListResult.get(i);

					// Rows without a modified_time are skipped, since the date header is computed
					// from it.
					if (notesList.get(7)!=null) {
						String headerValueTemp = ApplicationUtil
								.selectedDateOnTimeZone(Long.parseLong(notesList.get(7)));

						NotesListDTO dto = new NotesListDTO();

						dto.setNotesId(notesList.get(0));
						dto.setCourseid(notesList.get(2));
						dto.setTopicId(notesList.get(3));

						dto.setServerId(notesList.get(5));
						dto.setUserId(notesList.get(6));
						dto.setTimeCreated(notesList.get(7));
						dto.setBlockId(notesList.get(8));
						dto.setIsTeacher(notesList.get(9));
						
						dto.setSend_by(notesList.get(10) + " " + notesList.get(11));
						dto.setColor("gray");
						dto.setCreatedById(notesList.get(12));
						dto.setBlockName(notesList.get(13));
						// The block reference is wrapped in the link markup that
						// ParseReferenceLinkMessage parses. For example, topic 5 with block Intro
						// gives [entity:TopicBlock##entityid:5##name:Intro##extraparams:].
						String message = "[entity:TopicBlock##entityid:"+notesList.get(3)+"##name:"+notesList.get(13)+"##extraparams:]";
						dto.setBlockMessage(new TalbevelParseLinkMessageActivity(context).ParseReferenceLinkMessage(message, true,false));
						dto.setUnParsedMessage(notesList.get(1));
						// A header is set only where the day text differs from the previous kept
						// row. Days A, A, B give true, false, true, so grouping follows the
						// ascending id order.
						if(headerValue!=null&&headerValue.equalsIgnoreCase(headerValueTemp)){
							dto.setHeader(false);
						}else{
							dto.setHeader(true);
							headerValue=headerValueTemp;
						}
						dto.setDateHeaderValue(headerValueTemp);
						// teacher notes (not written by the current teacher) are stored as html files
						if((!isTeacher&&notesList.get(9)!=null&&notesList.get(9).equals("1"))
								|| (isTeacher&&notesList.get(9)!=null&&notesList.get(9).equals("1")&&!ApplicationUtil.userId.equalsIgnoreCase(dto.getCreatedById())))
						{
							// For the notes selected above, the raw HTML is written to <internal
							// storage>/FOLDER_NAME/content/.temp/<id>notes.html. Description then
							// holds a file URL, and teacherNotesMessage and message carry the text
							// converted by Html.fromHtml.
							String file_name=notesList.get(0) + "notes.html";
							String file_path= ApplicationUtil.getInternalStoragePath() + File.separator + ApplicationConstant.FOLDER_NAME
									+ File.separator + "content" + File.separator + ".temp";
							File dir = new File (file_path);
							if(!dir.exists())
							{
								dir.mkdirs();
							}
							file_path = "file:///data"+dir+File.separator+file_name;
							try {
								// A write failure is only logged, and the description still points
								// at the file path.
								if(context != null)
								{
									FileOutputStream fOut = null;
									File file = new File(dir,file_name);
									fOut = new FileOutputStream(file);
									fOut.write(notesList.get(1).getBytes());
									fOut.close();
								}
							} catch (Exception e) {
								e.printStackTrace();
								ApplicationUtil.loggerInfo(e);
							}
							dto.setDescription(file_path);
							dto.setTeacherNotesMessage(Html.fromHtml(notesList.get(1)).toString());
							dto.setMessage(new TalbevelParseLinkMessageActivity(context).ParseReferenceLinkMessage(Html.fromHtml(notesList.get(1)).toString(), true,false));
						}
						else{
						// Other notes keep the raw description and are parsed for links as they
						// are.
						dto.setMessage(new TalbevelParseLinkMessageActivity(context).ParseReferenceLinkMessage(notesList.get(1), true,false));
						dto.setDescription(notesList.get(1));
						dto.setTeacherNotesMessage(Html.fromHtml(notesList.get(1)).toString());
						}

						notesListDTos.add(dto);


					}

				}
			}
			

			return notesListDTos;
		}
		
		
		
		/**
		 * Block-level page of at most six notes, built like getNotesListing but filtered by
		 * mblockId and paged by mBlockModifiedTime. The inner join to blocks drops notes without a
		 * block row, and the query applies no teacher filter.
		 */
		public ArrayList<NotesListDTO> getNotesListingBlock() throws Exception {
			
			System.out.println("load notes list");
			isTeacher=ApplicationUtil.checkApplicationPackage(context); 
			ArrayList<NotesListDTO> notesListDTos = new ArrayList<NotesListDTO>();
			ArrayList<String> invisible_blocks= new ArrayList<String>();

			String query;
			if (mBlockModifiedTime == 0) {
				query = " SELECT * FROM (SELECT distinct  n.id "
						+ " , n.description " + ",  n.course_id , n.topic_id "
						+ " , n.flag , n.server_id " + ", n.user_id "
						+ " , n.modified_time " + ", n.block_unique_id "
						+ " , n.is_teacher,p.first_name,p.last_name,n.created_by_id,bl.block_name  FROM notes as n join participant as p join blocks bl on (n.block_unique_id=bl.block_unique_id) and ( n.topic_id=bl.topic_server_id) where n.flag !='delete' and n.course_id="
						+ sqlValue(mCourseId)
						+ " and n.topic_id="
						+ sqlValue(mTopicId)
						+" AND n.block_unique_id= " +sqlValue(mblockId)
						+ " AND n.user_id="
						+ sqlValue(ApplicationUtil.userId)
						+ " and n.created_by_id  = p.participant_server_id  ORDER BY modified_time DESC limit 6 ) ORDER BY id ASC";
			} else {
				query = " SELECT * FROM (SELECT distinct  n.id "
						+ " , n.description " + ",  n.course_id , n.topic_id "
						+ " , n.flag , n.server_id " + ", n.user_id "
						+ " , n.modified_time " + ", n.block_unique_id "
						+ " , n.is_teacher,p.first_name,p.last_name,n.created_by_id,bl.block_name  FROM notes as n join participant as p join blocks bl on (n.block_unique_id=bl.block_unique_id) and ( n.topic_id=bl.topic_server_id) where n.flag !='delete' and n.course_id="
						+ sqlValue(mCourseId)
						+ " and n.topic_id="
						+ sqlValue(mTopicId)
						+" AND n.block_unique_id= " +sqlValue(mblockId)
						+ " AND n.user_id="
						+ sqlValue(ApplicationUtil.userId)
						+ " and n.created_by_id  = p.participant_server_id  and modified_time< '"
						+ mBlockModifiedTime
						+ "' ORDER BY modified_time DESC limit 6 ) ORDER BY id ASC";
			}

			ArrayList<ArrayList<String>> notesListResult = ApplicationUtil
					.getInstance().selectListFromQuery(query, context);
			String headerValue = null;
			if (notesListResult != null && notesListResult.size() > 0) {
				for (int i = 0; i < notesListResult.size(); i++) {
					ArrayList<String> notesList = notesListResult.get(i);

					if (notesList.get(7)!=null) {
						String headerValueTemp = ApplicationUtil
								.selectedDateOnTimeZone(Long.parseLong(notesList.get(7)));


						NotesListDTO dto = new NotesListDTO();

						dto.setNotesId(notesList.get(0));
						dto.setDescription(notesList.get(1));
						dto.setCourseid(notesList.get(2));
						dto.setTopicId(notesList.get(3));

						dto.setServerId(notesList.get(5));
						dto.setUserId(notesList.get(6));
						dto.setTimeCreated(notesList.get(7));
						dto.setBlockId(notesList.get(8));
						dto.setIsTeacher(notesList.get(9));
						
						dto.setSend_by(notesList.get(10) + " " + notesList.get(11));
						dto.setColor("gray");
						dto.setCreatedById(notesList.get(12));
						dto.setBlockName(notesList.get(13));
						String message = "[entity:TopicBlock##entityid:"+notesList.get(3)+"##name:"+notesList.get(13)+"##extraparams:]";
						dto.setBlockMessage(new TalbevelParseLinkMessageActivity(context).ParseReferenceLinkMessage(message, true,false));
						dto.setUnParsedMessage(notesList.get(1));
						if(headerValue!=null&&headerValue.equalsIgnoreCase(headerValueTemp)){
							dto.setHeader(false);
						}else{
							dto.setHeader(true);
							headerValue=headerValueTemp;
						}
						dto.setDateHeaderValue(headerValueTemp);
						
						// teacher notes (not written by the current teacher) are stored as html files
						if((!isTeacher&&notesList.get(9)!=null&&notesList.get(9).equals("1"))
								|| (isTeacher&&notesList.get(9)!=null&&notesList.get(9).equals("1")&&!ApplicationUtil.userId.equalsIgnoreCase(dto.getCreatedById())))
						{
							String file_name=notesList.get(0) + "notes.html";
							String path = "file:///data" + File.separator + "data" + File.separator;
							path = path+context.getPackageName()+File.separator+"files"+File.separator;
							String file_path=path+file_name;
							try {
								FileOutputStream fOut = context.openFileOutput(file_name, Context.MODE_PRIVATE);
								fOut.write(notesList.get(1).getBytes());
								fOut.close();
							} catch (Exception e) {
								e.printStackTrace();
								ApplicationUtil.loggerInfo(e);
							}
							dto.setDescription(file_path);
						}
						
						else{
						dto.setMessage(new TalbevelParseLinkMessageActivity(context).ParseReferenceLinkMessage(notesList.get(1), true,false));
						}
						notesListDTos.add(dto);


					}

				}
			}
			

			return notesListDTos;
		}
		
		/**
		 * Counts from the notes table alone, without the participant and blocks joins used by
		 * getAllBlockNotesConversationCount, so the two counts can differ for the same block.
		 */
		public int getNoteCountBlock() throws Exception{
			String query = "SELECT count(*) FROM notes " +
					"WHERE course_id="+sqlValue(mCourseId)+
					" AND user_id = "+sqlValue(ApplicationUtil.userId)+
					" AND topic_id="+sqlValue(mTopicId)+
					" AND  block_unique_id = "+sqlValue(mblockId)+
					" AND  flag !='delete'";
			return ApplicationUtil.getInstance().getCountDataFromQuery(query,context);
			
		}
		
		
		/**
		 * Lists every visible note of this course for the user, with topic name, course name and
		 * enrolment dates. The inner joins drop notes whose topic, course or enrolment row is
		 * missing, and no paging is applied.
		 */
		public List<NotesListDTO> getCourseNotesListing() throws Exception {

			System.out.println("load notes list");
			List<NotesListDTO> notesListDTos = new ArrayList<NotesListDTO>();

			String query = "SELECT n.id,n.description,n.created_by_id,n.course_id,n.topic_id,n.flag,n.server_id,n.user_id,n.modified_time,n.timestamp, t.topic_name, c.full_name, cu.user_course_enroll_startdate, cu.user_course_enroll_enddate " +
					" FROM notes n JOIN topic t ON t.topic_server_id = n.topic_id" +
					" JOIN course c ON c.course_server_id= n.course_id " +
					" JOIN course_user cu ON (cu.course_server_id = n.course_id AND cu.user_id ="+sqlValue(ApplicationUtil.userId)+")" +
					" WHERE n.flag !='delete' AND n.user_id="+ sqlValue(ApplicationUtil.userId) +
					" and n.course_id="+sqlValue(mCourseId) +
					" ORDER BY n.topic_id, n.timestamp DESC";

			ArrayList<ArrayList<String>> notesListResult = ApplicationUtil
					.getInstance().selectListFromQuery(query, context);

			if (notesListResult != null && notesListResult.size() > 0) {
				for(int i=0;i<notesListResult.size();i++){
					ArrayList<String> notes_list = notesListResult.get(i);
					NotesListDTO dto = new NotesListDTO();

					// Column positions differ from the topic listings: 3 course, 4 topic, 10 topic
					// name, 11 course name, and 12 and 13 the enrolment start and end.
					dto.setNotesId(notes_list.get(0));
					dto.setDescription(notes_list.get(1));
					dto.setTopicId(notes_list.get(4));
					dto.setCourseid(notes_list.get(3));
					dto.setTopicName(notes_list.get(10));
					dto.setCourseName(notes_list.get(11));
					dto.setCourseStartDate(notes_list.get(12));
					dto.setCourseEndDate(notes_list.get(13));

					notesListDTos.add(dto);
				}
			}

			return notesListDTos;
		}
		
		/**
		 * Collects local_url from the sync_image rows of this topic that have quiz_serverid '0'
		 * and image_type 'notes', in query order. If there are no rows, the list is empty.
		 */
		public ArrayList<String> getTopicNotesImagePath(String topic_id,Context context){
			ArrayList<String> selected_images_list = new ArrayList<String>();
			
			System.out.println("notes encryption topicId is--->"+topic_id);
			ArrayList<ArrayList<String>> Result= ApplicationUtil.getInstance().uploadListFromDB("sync_image",new String[] {"local_url"},"topic_id="+sqlValue(topic_id)+" and quiz_serverid='0' and image_type='notes'",context);
			System.out.println("notes courseDataList is-----> " + Result.size());
			if (!Result.isEmpty()) {
			
				System.out.println("notes encryption this topic has imaages");
				for(int k=0;k<Result.size();k++){
					ArrayList<String> note_val= Result.get(k);
					String local_url=note_val.get(0);
					System.out.println("notes  encryption  image path is----> "+local_url);
					selected_images_list.add(local_url);
				}
			}
			
			
			return selected_images_list;
		}
	/**
	 * Block constructor. The time given here is the block paging cursor, and mModifiedTime stays
	 * 0.
	 */
	public TeacherNotesEntity(String mTopicId, String mCourseId,String mBlockId,long modifiedTime, Context context) {
		super();
		
		     this.mTopicId = mTopicId;
		     this.mCourseId = mCourseId;
		     this.mblockId = mBlockId;
		     this.mBlockModifiedTime = modifiedTime;
		     this.context= context;
	}
	
	/**
	 * Sets only the course id. Context, topic and block stay null, so methods that read the
	 * context field pass null to the database helpers.
	 */
	public TeacherNotesEntity(String mCourseId2) {
		super();
		this.mCourseId = mCourseId2;
	}
	/**
	 * Sets only the context, leaving all ids null. It suits methods that take their ids as
	 * arguments, such as deleteAllNote and getTopicNotesImagePath.
	 */
	public TeacherNotesEntity(Context context) {
		super();
		this.context= context;
	}

	/**
	 * Quotes a value for inline SQL by wrapping it in single quotes and doubling any inner quote:
	 * O'Brien becomes 'O''Brien'. A null becomes the text 'null' through String.valueOf.
	 */
	private static String sqlValue(String value) {
		return DatabaseUtils.sqlEscapeString(String.valueOf(value));
	}

}
