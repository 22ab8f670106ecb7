/*
 * Reads and writes the app's local chat tables through the query helpers on ApplicationUtil. Each
 * reader builds a SQL string by concatenation, gets the rows back from selectListFromQuery as
 * lists of strings, and copies the columns by position into ChatRoomDto or ParticipantListDTO
 * objects. The same column order must therefore hold between each query and the mapping loop that
 * follows it. The stored context is used by the queries of every method except the two that take
 * their own Context argument. mCourseId is set only by the two-argument constructor and is read
 * only by getAllChatRoomList and getBlockChatRoomList. insertChatMessages writes an outgoing
 * message, and updateReadStatusDataInDB changes a room's row.
 */
package com.talbevel.app.entities;

import logging.ErrorLogger;
import android.content.ContentValues;
import android.content.Context;
import android.content.SharedPreferences;

import com.talbevel.app.bean.ChatRoomDto;
import com.talbevel.app.bean.ParticipantListDTO;
import com.talbevel.app.interfaces.MessagesAdapaterEntity;
import com.talbevel.app.uilib.TalbevelParseLinkMessageActivity;
import com.talbevel.app.util.ApplicationConstantBase;
import com.talbevel.app.util.ApplicationUtil;

import java.util.ArrayList;
import java.util.List;


public class UserChatEntity {
	/**
	 * Course filter for getAllChatRoomList and the preferred course in getBlockChatRoomList's
	 * fallback branch. The value "-1" selects rooms from every course. It stays null unless the
	 * two-argument constructor is used.
	 */
	private String mCourseId;
	/**
	 * Passed to the query helpers and to TalbevelParseLinkMessageActivity.
	 * getAllChatUserParticipantList and getUnreadCharCount use their Context argument for their
	 * queries instead.
	 */
	Context context;
	private ErrorLogger printLog;

	public UserChatEntity(String mCourseId,Context context) {
		this.mCourseId = mCourseId;
		this.context = context;
	}

	public UserChatEntity(Context context) {
		this.context = context;
	}
	
	/**
	 * Stores the logger, leaving mCourseId null.
	 */
	public UserChatEntity(Context context,ErrorLogger printLog) {
		this.context = context;
		this.printLog = printLog;
	}
	
	/**
	 * Chooses one of four queries on two conditions: whether mCourseId is "-1" (no course filter)
	 * and whether BUILD_CONFIG is 1 (no visible_status filters). Every variant returns the same
	 * seven columns in this order: room id, course, room name, course full name, latest message,
	 * read_status and chattime. That shared layout lets a single mapping loop serve all four. Rows
	 * are ordered by read_status descending, then by latest message time descending. As text,
	 * 'unread' sorts above 'read' in descending order.
	 */
	public  ArrayList<ChatRoomDto> getAllChatRoomList()throws Exception{
		String query ;
		ArrayList<ChatRoomDto> courseModuleList = new ArrayList<ChatRoomDto>();
		// The time is compared as a quoted literal against c.update_time, so only courses whose
		// update_time is below the current moment are listed.
		long now = ApplicationUtil.getCurrentUnixTime();
		// Any value other than "-1", including null, lands in the else branch, where it is
		// concatenated as chat.course = '<value>'.
		if(mCourseId != null && mCourseId.equals("-1")){
			if(ApplicationConstantBase.BUILD_CONFIG == 1){
				// The join on course_user can repeat a room once per matching enrolment row.
				// DISTINCT collapses those copies when all seven columns match. The scalar
				// subquery yields its first row, so ordering by created_time desc gives the newest
				// message, or NULL when the room has none.
				query = "SELECT distinct chat.chatroom_id, chat.course, chat.name, c.full_name,"
						+ " (select m.message from chatroom_messages m where ( m.chatroom_id=chat.chatroom_id "
						+ "and m.course_id = chat.course ) order by m.created_time desc), chat.read_status , chat.chattime from chat_room chat " 
						+ " JOIN course c ON (c.course_server_id = chat.course)"
						+" JOIN course_user cu ON (cu.course_server_id = c.course_server_id) where c.update_time<'" + now + "'"
						+ " order by read_status desc,(select m.created_time from chatroom_messages m where ( m.chatroom_id=chat.chatroom_id and m.course_id = chat.course ) order by m.created_time desc) desc" ;
			}else{
				query = "SELECT distinct chat.chatroom_id, chat.course, chat.name, c.full_name,"
						+ " (select m.message from chatroom_messages m where ( m.chatroom_id=chat.chatroom_id and m.course_id = chat.course ) order by m.created_time desc), chat.read_status , chat.chattime from chat_room chat " 
						+ " JOIN course c ON (c.course_server_id = chat.course)"
						+" JOIN course_user cu ON (cu.course_server_id = c.course_server_id) where c.update_time<'" + now + "'"
						+ " and cu.visible_status = '1' and chat.visible_status = '1' order by read_status desc,"
						+ "(select m.created_time from chatroom_messages m where ( m.chatroom_id=chat.chatroom_id and m.course_id = chat.course ) order by m.created_time desc) desc" ;
			}
		}else{
			if(ApplicationConstantBase.BUILD_CONFIG == 1){
				query = "SELECT distinct chat.chatroom_id, chat.course, chat.name, c.full_name,"
						+ " (select m.message from chatroom_messages m where ( m.chatroom_id=chat.chatroom_id and m.course_id = chat.course ) order by m.created_time desc), chat.read_status , chat.chattime from chat_room chat" 
						+ " JOIN course c ON (c.course_server_id = chat.course)"
						+" JOIN course_user cu ON (cu.course_server_id = c.course_server_id) where c.update_time<'" + now + "' and chat.course = '" + mCourseId + "'"
						+ " order by read_status desc, (select m.created_time from chatroom_messages m where ( m.chatroom_id=chat.chatroom_id and m.course_id = chat.course ) order by m.created_time desc) desc";
			}else{
				query = "SELECT distinct chat.chatroom_id, chat.course, chat.name, c.full_name,"
						+ " (select m.message from chatroom_messages m where ( m.chatroom_id=chat.chatroom_id and m.course_id = chat.course ) order by m.created_time desc), chat.read_status , chat.chattime from chat_room chat" 
						+ " JOIN course c ON (c.course_server_id = chat.course)"
						+" JOIN course_user cu ON (cu.course_server_id = c.course_server_id) where c.update_time<'" + now + "' and cu.visible_status = '1' and chat.visible_status = '1' and chat.course = '" + mCourseId + "'"
						+ " order by read_status desc, (select m.created_time from chatroom_messages m where ( m.chatroom_id=chat.chatroom_id and m.course_id = chat.course ) order by m.created_time desc) desc";
			}
		}



		// Each result row is a positional list of column strings, in the order of the SELECT
		// chosen above.
		ArrayList<ArrayList<String>> courseModuleResultSet = ApplicationUtil.getInstance().selectListFromQuery(query, context);
		for (int i = 0; i < courseModuleResultSet.size(); i++) {
			ArrayList<String> courseModuleData = courseModuleResultSet.get(i);
			ChatRoomDto chatDataDto = new ChatRoomDto();
			chatDataDto.setChatRoomId(courseModuleData.get(0));
			chatDataDto.setCourseId(courseModuleData.get(1));
			chatDataDto.setChatName(courseModuleData.get(2));
			chatDataDto.setCourseName(courseModuleData.get(3));
			// Indexes 5 and 6 skip column 4, the latest message, which is handled separately
			// below.
			chatDataDto.setChatReadStatus(courseModuleData.get(5));
			chatDataDto.setChatTime(courseModuleData.get(6));
			// Column 4 is null for a room with no messages. In that case the DTO's message is left
			// unset, and no link parser is created for that row.
			if(courseModuleData.get(4) != null){
				TalbevelParseLinkMessageActivity parseLink = new TalbevelParseLinkMessageActivity(context);
				chatDataDto.setMessage(parseLink.ParseReferenceLinkMessage(courseModuleData.get(4), false, false));
			}
			courseModuleList.add(chatDataDto);
		}

		return courseModuleList;
	}

	/**
	 * Lists everyone enrolled in courseId except the current user. The left join to
	 * participant_online is restricted to chatRoomId, so people with no online row still appear,
	 * with null chatroom_id and type. GROUP BY collapses duplicate online rows to one per
	 * participant. SQLite treats NULL as smallest, so ordering by po.chatroom_id desc puts those
	 * with an online row first.
	 */
	public List<ParticipantListDTO> getAllChatUserParticipantList( Context context , String courseId ,String chatRoomId, boolean isOnlineList ) throws Exception{
		String query;
		List<ParticipantListDTO> participantList = new ArrayList<ParticipantListDTO>();
		// course_server_id holds comma-separated ids, and the four tests match the id alone, in
		// the middle, at the end and at the start. Example: courseId "7" matches "7", "3,7,9",
		// "3,7" and "7,9", but not "17" or "3,17".
		query  = "SELECT   p.participant_server_id"
                +" ,p.first_name,"
				+" p.last_name, "
				+" p.role, p.course_server_id, "
				+ "po.chatroom_id,po.type "
				+ " from participant p "+
                "left JOIN participant_online po ON (po.participant_id = p.participant_server_id  and po.chatroom_id ='"+chatRoomId+"')   "
				+" where  ( p.course_server_id = '"+ courseId+"' "
                + "OR  p.course_server_id  LIKE '%,"+ courseId+",%'   "
                + "OR p.course_server_id  LIKE '%,"+ courseId+"'  "
				+ "OR  p.course_server_id  LIKE '"+ courseId+",%'  )"
				+" and p.participant_server_id !='"+ApplicationUtil.userId+"' ";

        query  = query + " group by p.participant_server_id   order by  po.chatroom_id desc";

		ArrayList<ArrayList<String>> chatuserResultSet = ApplicationUtil.getInstance().selectListFromQuery(query, context);

		System.out.println("message query course vise is----" + query);

		if(chatuserResultSet != null && chatuserResultSet.size()> 0){
			for (int i = 0; i < chatuserResultSet.size(); i++) {
				ArrayList<String> courseUserData = chatuserResultSet.get(i);
				ParticipantListDTO participantDTO = new ParticipantListDTO();
				participantDTO.setParticipantId(courseUserData.get(0));
				participantDTO.setFirstName(courseUserData.get(1));
				participantDTO.setLastName(courseUserData.get(2));
				// For the online list the type comes from po.type, which is null for a participant
				// with no online row in this room. Otherwise every participant is marked
				// "offline".
				if(isOnlineList)
				participantDTO.setUserType(courseUserData.get(6));
				else
					participantDTO.setUserType("offline");
				// Course ids and roles are parallel comma-separated lists, and the role at the
				// position of the matching course id is used. Example: courses "3,7", roles
				// "student,editingteacher" and courseId "7" give j = 1, so the role is "teacher".
				// If no id matches, the role stays unset. The role list needs at least as many
				// entries as the course list up to the match.
				String [] courseIdsArray = courseUserData.get(4).split(",");
				String [] roleArray = courseUserData.get(3).split(",");
				for(int j =0 ; j < courseIdsArray.length;j++ ){
					// Only the course id is trimmed before the case-insensitive comparison. The
					// role string is compared as it stands.
					if(courseIdsArray[j].trim().equalsIgnoreCase(courseId)){
						if(roleArray[j].equalsIgnoreCase("editingteacher")){
							participantDTO.setRole("teacher");
						}else{
							participantDTO.setRole(roleArray[j]);
						}

						break;
					}
				}
				participantList.add(participantDTO);
			}
		}
		return participantList;
	}

	/**
	 * Counts the stored messages of one room within one course. count(*) returns exactly one row,
	 * so the first cell is parsed directly. A null or empty result gives 0.
	 */
	public int getAlluserChatConversationCount( String chatRoomId, String courseId )throws Exception{
		ArrayList<ArrayList<String>> chatuserResultSet;


		String chatMessageNoCountQuery  = "SELECT count(*)"
				+ " from chatroom_messages "
				+ "where chatroom_id ='"+ chatRoomId+"' and course_id='"+courseId+"'";

		chatuserResultSet = ApplicationUtil.getInstance().selectListFromQuery(chatMessageNoCountQuery, context);
		if(chatuserResultSet != null && !chatuserResultSet.isEmpty())
			return Integer.parseInt(chatuserResultSet.get(0).get(0));
		else
			return 0;
	}
	
	/**
	 * Like getAllChatRoomList, but narrowed to one chatRoomId, and it takes courseId as a
	 * parameter instead of reading mCourseId. The two queries used when BUILD_CONFIG is not 1
	 * start from chatroom_messages, so a room with no messages yields no row. Those two also
	 * return only six columns, with no latest message, and apply no update_time filter.
	 */
	public ArrayList<ChatRoomDto> getChatRoomDetailList( String courseId, String chatRoomId )throws Exception{
		ArrayList<ChatRoomDto> courseModuleList = new ArrayList<ChatRoomDto>();
		String query;
		long now = ApplicationUtil.getCurrentUnixTime();
		if (courseId != null && courseId.equals("-1")) {
			if(ApplicationConstantBase.BUILD_CONFIG == 1){
				query = "SELECT distinct chat.chatroom_id, chat.course, chat.name, c.full_name, (select m.message from chatroom_messages m where ( m.chatroom_id=chat.chatroom_id and m.course_id = chat.course ) order by m.created_time desc), chat.read_status , chat.chattime from chat_room chat "
						+ " JOIN course c ON (c.course_server_id = chat.course)"
						+" JOIN course_user cu ON (cu.course_server_id = c.course_server_id) where c.update_time<'"+now +"' and chat.chatroom_id ='" + chatRoomId+"' order by read_status desc,(select m.created_time from chatroom_messages m where ( m.chatroom_id=chat.chatroom_id and m.course_id = chat.course ) order by m.created_time desc) desc"  ;
			}else{

				// In this variant the course comes from chatmessage.course_id, and DISTINCT
				// collapses the one-row-per-message join down to one row per room and course.
				query = "SELECT distinct chatmessage.chatroom_id, chatmessage.course_id, chat.name ,"
						+ "c.full_name , chat.read_status, chat.chattime "
						+ "from chatroom_messages chatmessage "
						+ "JOIN chat_room chat on (chatmessage.chatroom_id = chat.chatroom_id) "
						+ "JOIN course c ON (c.course_server_id = chatmessage.course_id) "
						+"JOIN course_user cu ON (cu.course_server_id = c.course_server_id)"
						+ " where chatmessage.chatroom_id ='" + chatRoomId + "' and cu.visible_status = '1' "
						+ "and chat.visible_status = '1' order by read_status desc";
			}

		} else {
			if(ApplicationConstantBase.BUILD_CONFIG == 1){

					query = "SELECT distinct chat.chatroom_id, chat.course, chat.name, c.full_name,"
							+ " (select m.message from chatroom_messages m where ( m.chatroom_id=chat.chatroom_id and m.course_id = chat.course ) order by m.created_time desc), chat.read_status , chat.chattime from chat_room chat" 
							+ " JOIN course c ON (c.course_server_id = chat.course)"
							+" JOIN course_user cu ON (cu.course_server_id = c.course_server_id) where c.update_time<'" + now + "' and chat.course = '" + courseId
							+ "' and chat.chatroom_id ='"+chatRoomId+"' order by read_status desc, (select m.created_time from chatroom_messages m where ( m.chatroom_id=chat.chatroom_id and m.course_id = chat.course ) order by m.created_time desc) desc" ;

			}else{
				query = "SELECT distinct chatmessage.chatroom_id, chatmessage.course_id, chat.name ,"
						+ "c.full_name , chat.read_status, chat.chattime "
						+ "from chatroom_messages chatmessage "
						+ "JOIN chat_room chat on (chatmessage.chatroom_id = chat.chatroom_id) "
						+ "JOIN course c ON (c.course_server_id = chatmessage.course_id) "
						+"JOIN course_user cu ON (cu.course_server_id = c.course_server_id)"
						+ " where chatmessage.chatroom_id ='" + chatRoomId + "' and cu.visible_status = '1' "
						+ "and chat.visible_status = '1' and chatmessage.course_id = '"+ courseId +"' order by read_status desc";
			}

		}
		// Unlike the list methods, no message is parsed here, because the six-column queries carry
		// none.
		ArrayList<ArrayList<String>> courseModuleResultSet = ApplicationUtil.getInstance().selectListFromQuery(query, context);

		for (int i = 0; i < courseModuleResultSet.size(); i++) {
			ArrayList<String> courseModuleData = courseModuleResultSet.get(i);
			ChatRoomDto chatDataDto = new ChatRoomDto();
			chatDataDto.setChatRoomId(courseModuleData.get(0));
			chatDataDto.setCourseId(courseModuleData.get(1));
			chatDataDto.setChatName(courseModuleData.get(2));
			chatDataDto.setCourseName(courseModuleData.get(3));
			// The read status and time move down one index when the six-column layout is in use.
			// Example: with BUILD_CONFIG 1, read_status is at 5 and chattime at 6; otherwise they
			// are at 4 and 5.
			chatDataDto.setChatReadStatus(courseModuleData.get(ApplicationConstantBase.BUILD_CONFIG == 1 ? 5 : 4));
			chatDataDto.setChatTime(courseModuleData.get(ApplicationConstantBase.BUILD_CONFIG == 1 ? 6 : 5));
			courseModuleList.add(chatDataDto);
		}
		return courseModuleList;

	}

	/**
	 * Returns the raw rows without mapping. Callers must read them in this column order: room id,
	 * name, room message, chattime, schedule, enrolment end date, course and course full name. The
	 * visibility filters and the calender_uri = 'n' test always apply, whatever BUILD_CONFIG is,
	 * and mCourseId is not used.
	 */
	public ArrayList<ArrayList<String>> getChatRoomDetails()throws Exception{

		long now = ApplicationUtil.getCurrentUnixTime();
		String query;

		query = "SELECT distinct chat.chatroom_id , chat.name, chat.message, "
				+ "chat.chattime, chat.schedule , cu.user_course_enroll_enddate,chat.course,c.full_name from "
				+"chat_room chat " +
				" " +
				"" +
				"JOIN course c ON (c.course_server_id = chat.course)"
				+" JOIN course_user cu ON (cu.course_server_id = c.course_server_id) "
				+ "where c.update_time<'"+now+"' "
				+ "and cu.visible_status = '1' and chat.visible_status = '1' and chat.calender_uri = 'n'"
				+ " order by read_status desc";

		return ApplicationUtil.getInstance().selectListFromQuery(query, context);
	}
	
	/**
	 * Counts rooms marked 'unread' in visible courses and caches the number in shared preferences
	 * under "chatroom_unread_count" before returning it. The context argument is used for both the
	 * query and the preferences.
	 */
	public int getUnreadCharCount(Context context)throws Exception{
		String query = "SELECT count(*) from chat_room cr "
				+ " join course_user cu on (cu.course_server_id=cr.course)" 
				+ " where cu.visible_status='1' and cr.visible_status = '1' and  cr.read_status = 'unread'";
		System.out.println("user chat room count query to get unread chat count is--> "+query);
		ArrayList<ArrayList<String>> messageCountResultSet = ApplicationUtil.getInstance().selectListFromQuery(query, context);
		String messageCountString = "";
		if(messageCountResultSet != null && messageCountResultSet.size()> 0){
			// count(*) yields a single row, so the loop ends holding that row's value. It keeps
			// the last row if there were ever more.
			for (int i = 0; i < messageCountResultSet.size(); i++) {
				ArrayList<String> unreadMessageCountRowData = messageCountResultSet.get(i);
				messageCountString = unreadMessageCountRowData.get(0);
			}
		}
		System.out.println("user messages count returned message count is--> " + messageCountString);
		int unreadMessageCount;
		// An empty or null count is treated as 0. Any other non-numeric text would make parseInt
		// throw before anything is stored.
		if(messageCountString != null && !messageCountString.equals("")){
			unreadMessageCount = Integer.parseInt(messageCountString);
		}else{
			unreadMessageCount = 0;
		}
		SharedPreferences mPrefs = context.getSharedPreferences(ApplicationConstantBase.APP_SHARED_PREFS_INFO, Context.MODE_PRIVATE);
		SharedPreferences.Editor prefsEditor = mPrefs.edit();
		prefsEditor.putInt("chatroom_unread_count",unreadMessageCount );
		// commit writes synchronously and returns a success flag, which is not checked here.
		prefsEditor.commit();
		return unreadMessageCount;
	}
	
	/**
	 * Lists the rooms for a course page. When both activityModId and blockId are given, rooms are
	 * linked through block_module, where activity_id equals the room id and the topic and block
	 * ids match. Otherwise it falls back to a course filter. All four queries share the
	 * seven-column layout of getAllChatRoomList, so the mapping loop below is identical.
	 */
	public  ArrayList<ChatRoomDto> getBlockChatRoomList(String courseId, String activityModId,String blockId )throws Exception{
		ArrayList<ChatRoomDto> courseModuleList = new ArrayList<ChatRoomDto>();
		long now = ApplicationUtil.getCurrentUnixTime();
		
		String query;
		// If only one of the two ids is non-null, the call takes the course-based branch.
		if(activityModId != null && blockId != null ){
			if(ApplicationConstantBase.BUILD_CONFIG == 1){
				query = "SELECT distinct chat.chatroom_id, chat.course, chat.name, c.full_name, (select m.message from chatroom_messages m where ( m.chatroom_id=chat.chatroom_id and m.course_id = chat.course ) order by m.created_time desc), chat.read_status , chat.chattime from chat_room chat " 
						+ "JOIN block_module bmod ON bmod.activity_id=chat.chatroom_id "
						+ "AND chat.course='"+courseId+"' "
						+ "AND  bmod.topic_id ='"+activityModId+"' "
						+ "AND  bmod.block_id='"+ blockId
						+ "' JOIN course c ON (c.course_server_id = chat.course) JOIN course_user cu ON (cu.course_server_id = c.course_server_id) where c.update_time <'"+now
						+ "'  order by read_status desc,(select m.created_time from chatroom_messages m where ( m.chatroom_id=chat.chatroom_id and m.course_id = chat.course ) order by m.created_time desc) desc" ;
			}else{
				query = "SELECT distinct chat.chatroom_id, chat.course, chat.name, c.full_name, (select m.message from chatroom_messages m where ( m.chatroom_id=chat.chatroom_id and m.course_id = chat.course ) order by m.created_time desc), chat.read_status , chat.chattime from chat_room chat " 
						+ "JOIN block_module bmod ON bmod.activity_id=chat.chatroom_id "
						+ "AND chat.course='"+courseId+"' "
						+ "AND  bmod.topic_id ='"+activityModId+"' "
						+ "AND  bmod.block_id='"+ blockId
						+ "' JOIN course c ON (c.course_server_id = chat.course) JOIN course_user cu ON (cu.course_server_id = c.course_server_id) where c.update_time <'"+now
						+ "' AND cu.visible_status = '1' and chat.visible_status = '1' order by read_status desc,(select m.created_time from chatroom_messages m where ( m.chatroom_id=chat.chatroom_id and m.course_id = chat.course ) order by m.created_time desc) desc" ;
			}
			
		}else{
			// mCourseId takes precedence over the argument. Example: an instance built with "-1"
			// and called with "12" lists rooms from every course. The fallback queries always
			// apply the visibility filters, regardless of BUILD_CONFIG.
			String blockCourseId = mCourseId != null ? mCourseId : courseId;
			if (blockCourseId != null && blockCourseId.equals("-1")) {
				query = ("SELECT distinct chat.chatroom_id, chat.course, chat.name, c.full_name,"
						+ " (select m.message from chatroom_messages m where ( m.chatroom_id=chat.chatroom_id and m.course_id = chat.course ) order by m.created_time desc), chat.read_status , chat.chattime from chat_room chat " 
						+ " JOIN course c ON (c.course_server_id = chat.course)"
						+" JOIN course_user cu ON (cu.course_server_id = c.course_server_id) where c.update_time <'" + now +"'"
						+ " AND cu.visible_status = '1' and chat.visible_status = '1' "
						+ "order by read_status desc,(select m.created_time from chatroom_messages m where ( m.chatroom_id=chat.chatroom_id and m.course_id = chat.course ) order by m.created_time desc) desc") ;
				
			} else {
				query = ("SELECT distinct chat.chatroom_id, chat.course, chat.name, c.full_name, "
						+ "(select m.message from chatroom_messages m where ( m.chatroom_id=chat.chatroom_id and m.course_id = chat.course ) order by m.created_time desc), chat.read_status , chat.chattime from chat_room chat"
						+ " JOIN course c ON (c.course_server_id = chat.course)"
						+" JOIN course_user cu ON (cu.course_server_id = c.course_server_id) where c.update_time <'" + now +"'"
						+ " AND cu.visible_status = '1' and chat.visible_status = '1' and chat.course = '"+ blockCourseId +"' "
						+ "order by read_status desc, (select m.created_time from chatroom_messages m where ( m.chatroom_id=chat.chatroom_id and m.course_id = chat.course ) order by m.created_time desc) desc");
				
			}

		}

		ArrayList<ArrayList<String>> courseModuleResultSet = ApplicationUtil.getInstance().selectListFromQuery(query, context);
		for (int i = 0; i < courseModuleResultSet.size(); i++) {
			ArrayList<String> courseModuleData = courseModuleResultSet.get(i);
			ChatRoomDto chatDataDto = new ChatRoomDto();
			chatDataDto.setChatRoomId(courseModuleData.get(0));
			chatDataDto.setCourseId(courseModuleData.get(1));
			chatDataDto.setChatName(courseModuleData.get(2));
			chatDataDto.setCourseName(courseModuleData.get(3));
			chatDataDto.setChatReadStatus(courseModuleData.get(5));
			chatDataDto.setChatTime(courseModuleData.get(6));
			// As in getAllChatRoomList, a room with no messages keeps an unset message.
			if(courseModuleData.get(4) != null){
				TalbevelParseLinkMessageActivity parseLink = new TalbevelParseLinkMessageActivity(context);
				chatDataDto.setMessage(parseLink.ParseReferenceLinkMessage(courseModuleData.get(4), false, false));
			}


			courseModuleList.add(chatDataDto);
		}
		return courseModuleList;
	}
	
	
	
	
	/**
	 * Loads one page of at most six messages. The inner query picks the six by created_time, and
	 * the outer query re-sorts them by local id. The third argument is compared with created_time
	 * in the older-page query and with cm.id in the avatar-chat query. A null or "0" value loads
	 * the newest six. The result uses 18 columns: sync_table supplies attachment name, method,
	 * size and status, and pined_message supplies the pin type.
	 */
	public ArrayList<MessagesAdapaterEntity> getUserChatMessagesList(String chatCourseID, String chatRoomID
			, String chatMessageIdServerID,boolean isAvatarChat) throws Exception{
		ArrayList<MessagesAdapaterEntity> messageListArray	= new ArrayList<MessagesAdapaterEntity>() ;

		String query = "";
		TalbevelParseLinkMessageActivity parseLink = new TalbevelParseLinkMessageActivity(context);
		if(!isAvatarChat){
			if( chatMessageIdServerID != null && !chatMessageIdServerID.equals("0") ){
				// older messages before the given creation time
				query = "SELECT * FROM"
						+" (SELECT chatroom_id,server_chat_id,from_user_id,message,created_time,sent_status,"
						+"message_type,cm.id,user_name, cm.content_server_id,cm.uploaded_file_name,st.method"
						+",st.name,st.total_file_size,reply_chat_server_id,pm.type,st.status,course_id "
						+" from chatroom_messages as cm "
						+ "left join sync_table as st on cm.server_chat_id=st.server_id "
						+ "left join pined_message pm on (pm.message_server_id=cm.server_chat_id and mod_name='chat')\n"
						+ "  where chatroom_id='"+chatRoomID+"' "
						+ "and course_id='"+chatCourseID+"' and created_time< '"+chatMessageIdServerID+"'"
						+ " order by created_time DESC limit 6 ) "
						+ "ORDER BY id DESC" ;
			}else{
				// First page: the six most recent messages, with no time bound.
				query = "SELECT * FROM"
						+" (SELECT chatroom_id,server_chat_id,from_user_id,message,created_time,sent_status,"
						+"message_type,cm.id,user_name, cm.content_server_id,cm.uploaded_file_name,st.method"
						+",st.name,st.total_file_size,reply_chat_server_id,pm.type,st.status,course_id "
						+" from chatroom_messages as cm "
						+ "left join sync_table as st on cm.server_chat_id=st.server_id "
						+ "left join pined_message pm on (pm.message_server_id=cm.server_chat_id and mod_name='chat')\n"
						+ "  where chatroom_id='"+chatRoomID+"' "
						+ "and course_id='"+chatCourseID+"' order by created_time DESC limit 6 ) "
						+ "ORDER BY id DESC" ;
			}
		}else{
			// newer messages after the given local id
			query = "SELECT * FROM"
					+" (SELECT chatroom_id,server_chat_id,from_user_id,message,created_time,sent_status,"
					+"message_type,cm.id,user_name, cm.content_server_id,cm.uploaded_file_name,st.method"
					+",st.name,st.total_file_size,reply_chat_server_id,pm.type,st.status,course_id "
					+" from chatroom_messages as cm "
					+ "left join sync_table as st on cm.server_chat_id=st.server_id "
					+ "left join pined_message pm on (pm.message_server_id=cm.server_chat_id and mod_name='chat')\n"
					+ "  where chatroom_id='"+chatRoomID+"' "
					+ "and course_id='"+chatCourseID+"' and cm.id > '"+chatMessageIdServerID+"'"
					+ " order by created_time ASC limit 6 ) "
					+ "ORDER BY id ASC" ;
		}

		final ArrayList<ArrayList<String>> messageResultSet = 
				ApplicationUtil.getInstance().selectListFromQuery(query, context);
		
		if( messageResultSet != null && messageResultSet.size() > 0){
			// Declared outside the loop, so a row with a null or empty sent_status inherits the
			// previous row's flag, and the first such row gets "N". Example: sent_status values
			// "1", "" and "0" give Y, Y and N.
			String messagVisibilityStatus = "N";
			for (int messageIndex = 0; messageIndex < messageResultSet.size(); messageIndex++) {
				ChatRoomDto chatMessageDataDto = new ChatRoomDto();
				chatMessageDataDto.setChatRoomId(messageResultSet.get(messageIndex).get(0));
				chatMessageDataDto.setMesageServerId(messageResultSet.get(messageIndex).get(1));
				chatMessageDataDto.setMessageUserIdFrom(messageResultSet.get(messageIndex).get(2));
				
				chatMessageDataDto.setFullMessage(messageResultSet.get(messageIndex).get(3));
				// Formatted as "hh:mm a" for display, while the raw timestamp is kept below for
				// the day grouping at the end of the loop.
				chatMessageDataDto.setMessageTimecreated(ApplicationUtil.getInstance().getDateTimeFromTimeStamp(messageResultSet.get(messageIndex).get(4),"hh:mm a"));
				chatMessageDataDto.setTimeCreatedInTimeStamp(messageResultSet.get(messageIndex).get(4));
				
				if( messageResultSet.get(messageIndex).get(5) != null && !messageResultSet.get(messageIndex).get(5).isEmpty()){
					messagVisibilityStatus = messageResultSet.get(messageIndex).get(5).equals("1") ? "Y" : "N";
				}
				chatMessageDataDto.setIsMessageSync(messagVisibilityStatus);
				
				if( messageResultSet.get(messageIndex).get(6) != null 
						&& !messageResultSet.get(messageIndex).get(6).isEmpty()){
					// message_type is parsed only when present. Non-numeric text would throw and
					// abort the whole page.
					chatMessageDataDto.setMessageType(Integer.parseInt(messageResultSet.get(messageIndex).get(6)));
				}
				
				chatMessageDataDto.setId(messageResultSet.get(messageIndex).get(7));
				chatMessageDataDto.setChatSenderName(messageResultSet.get(messageIndex).get(8));
				chatMessageDataDto.setContentServerId(messageResultSet.get(messageIndex).get(9));
				chatMessageDataDto.setUploadedFileName(messageResultSet.get(messageIndex).get(10));
				// Column 11 is st.method from sync_table, stored as the download URL.
				chatMessageDataDto.setDownLoadFileUrl(messageResultSet.get(messageIndex).get(11));
				// Column 10 is set as the uploaded name for every row above. For messages from
				// other users it is also set as the downloaded name.
				if(messageResultSet.get(messageIndex).get(2).equalsIgnoreCase(ApplicationUtil.userId)){
					chatMessageDataDto.setUploadedFileName(messageResultSet.get(messageIndex).get(10));
				}else{
					chatMessageDataDto.setDownloadedFileName(messageResultSet.get(messageIndex).get(10));
				}
				if( messageResultSet.get(messageIndex).get(13) != null 
						&& !messageResultSet.get(messageIndex).get(13).isEmpty()){
					// File size comes from sync_table and is null when no sync row exists, in
					// which case it is left unset.
					chatMessageDataDto.setFileSize(Long.parseLong(messageResultSet.get(messageIndex).get(13)));
				}
				
				chatMessageDataDto.setIsPinedMessage(messageResultSet.get(messageIndex).get(15));
				chatMessageDataDto.setAttachmentStatus(messageResultSet.get(messageIndex).get(16));
				chatMessageDataDto.setCourseId(messageResultSet.get(messageIndex).get(17));
				// A null or "0" reply id means the message is not a reply. For each reply, a
				// further query looks up the quoted message in the same room and course, so a page
				// can issue up to six extra queries. When the quoted message is not stored
				// locally, only the reply id is set.
				if(messageResultSet.get(messageIndex).get(14) != null
						&& !messageResultSet.get(messageIndex).get(14).equalsIgnoreCase("0")){
					chatMessageDataDto.setReplyChatServerId(messageResultSet.get(messageIndex).get(14));
					String replayQuery = "SELECT chatroom_id,server_chat_id,from_user_id,"
							+ "message,message_type , user_name  from chatroom_messages "
							+" where chatroom_id='" + chatRoomID+"' and course_id='"+chatCourseID+"' "
							+ "and server_chat_id='"+messageResultSet.get(messageIndex).get(14)+"'" ;
					ArrayList<ArrayList<String>> replayMessageResultSet = ApplicationUtil.getInstance().selectListFromQuery(replayQuery, context);
					if( replayMessageResultSet != null && replayMessageResultSet.size()>0 ){
						chatMessageDataDto.setReplyChatFromUserId(replayMessageResultSet.get(0).get(2));
						chatMessageDataDto.setReplyChatFullMessage(replayMessageResultSet.get(0).get(3));
						chatMessageDataDto.setReplyChatMessageType(replayMessageResultSet.get(0).get(4));
						chatMessageDataDto.setReplyChatUserName(replayMessageResultSet.get(0).get(5));
					}
				}
				
				messageListArray.add(chatMessageDataDto);

				// a date separator row (server id "-3") follows each day change and the last message
				if( messageIndex < messageResultSet.size()-1  ){
					// Days are compared as formatted "dd MMMM yyyy" strings. Example: rows at 10
					// May 09:00, 10 May 08:00 and 9 May 22:00 give message, message, separator "10
					// May", message, separator "09 May". Each separator carries the date of the
					// message just before it.
					final String previousMessageDate = 
							ApplicationUtil.getInstance().getDateTimeFromTimeStamp(messageResultSet.get(messageIndex).get(4),"dd MMMM yyyy");
					final String nextMessageDate = ApplicationUtil.getInstance().getDateTimeFromTimeStamp(messageResultSet.get(messageIndex + 1).get(4),"dd MMMM yyyy");
					if( !previousMessageDate.equalsIgnoreCase(nextMessageDate) ){
						ChatRoomDto dateChatMessageDataDto = new ChatRoomDto();
						dateChatMessageDataDto.setMessageSendReceiveDate(ApplicationUtil.getInstance().getDateTimeFromTimeStamp( messageResultSet.get(messageIndex).get(4),"dd MMMM yyyy"));
						dateChatMessageDataDto.setTimeCreatedInTimeStamp( messageResultSet.get(messageIndex).get(4));
						dateChatMessageDataDto.setMesageServerId("-3");
						messageListArray.add(dateChatMessageDataDto);
					}
				}
				if(messageIndex == messageResultSet.size()-1){
					ChatRoomDto dateChatMessageDataDto = new ChatRoomDto();
					dateChatMessageDataDto.setMessageSendReceiveDate(ApplicationUtil.getInstance().getDateTimeFromTimeStamp( messageResultSet.get(messageIndex).get(4),"dd MMMM yyyy"));
					dateChatMessageDataDto.setTimeCreatedInTimeStamp( messageResultSet.get(messageIndex).get(4));
					dateChatMessageDataDto.setMesageServerId("-3");
					messageListArray.add(dateChatMessageDataDto);
				}
			}
		}
		return messageListArray;

	}
	
	/**
	 * Stores an outgoing message with sent_status "0" and returns a display DTO for it. The DTO
	 * has the new local row id, the sync flag "N" and server id "-2". The sender name is read from
	 * the "user" table row of the current user and joined with a space. If that row is missing,
	 * the name is empty, and a null part is concatenated as the text "null".
	 */
	public ChatRoomDto insertChatMessages(ChatRoomDto chatroomDto) {

		ChatRoomDto chatMessageDataDto = new ChatRoomDto();

		final String userName ;
		String[] selectColumnName = new String[2];
		selectColumnName[0] = "first_name";
		selectColumnName[1] = "last_name";
		String selectionTag = null;

		selectionTag = "user_server_id ='"+ApplicationUtil.userId+"'";

		ArrayList<ArrayList<String>> userNameList = ApplicationUtil.getInstance().uploadListFromDB("user",
				selectColumnName, selectionTag,context );
		if(userNameList != null && userNameList.size()>0){
			userName = ""+userNameList.get(0).get(0) + " " +userNameList.get(0).get(1);
		}else{
			userName = "";
		}

		ContentValues messageValue = new ContentValues();
		messageValue.put("chatroom_id", chatroomDto.getChatRoomId());
		messageValue.put("from_user_id", ApplicationUtil.userId);
		messageValue.put("user_name",userName);
		messageValue.put("created_time", chatroomDto.getTimeCreatedInTimeStamp());
		messageValue.put("message", chatroomDto.getFullMessage());
		messageValue.put("sent_status", "0");
		messageValue.put("course_id", chatroomDto.getCourseId());
		messageValue.put("message_type", chatroomDto.getMessageType());
		// A null content id or file name is stored as an empty string instead of NULL.
		messageValue.put("content_server_id", chatroomDto.getContentServerId() == null ? "" : chatroomDto.getContentServerId());
		messageValue.put("uploaded_file_name", chatroomDto.getUploadedFileName() == null ? "" : chatroomDto.getUploadedFileName());
		// The reply id is stored only when it is non-null and not "0", the same test
		// getUserChatMessagesList uses to recognise a reply.
		if(chatroomDto.getReplyChatServerId() != null && !chatroomDto.getReplyChatServerId().equalsIgnoreCase("0")){
			messageValue.put("reply_chat_server_id", chatroomDto.getReplyChatServerId());
		}
		// addForumPostinDB returns the inserted row's value, which becomes the local id the
		// avatar-chat query pages on with cm.id.
		String rowID = ""+ApplicationUtil.getInstance().addForumPostinDB("chatroom_messages", messageValue, context);
		chatMessageDataDto.setId(rowID);
		chatMessageDataDto.setFullMessage(chatroomDto.getFullMessage());

		// The display time is filled only when a timestamp was given. Otherwise it stays unset,
		// while the raw timestamp below is still copied.
		if(chatroomDto.getTimeCreatedInTimeStamp() != null && !chatroomDto.getTimeCreatedInTimeStamp().isEmpty()){
			chatMessageDataDto.setMessageTimecreated(ApplicationUtil.getInstance().getDateTimeFromTimeStamp(chatroomDto.getTimeCreatedInTimeStamp(),"hh:mm a"));			
		}

		chatMessageDataDto.setChatRoomId(chatroomDto.getChatRoomId());
		chatMessageDataDto.setTimeCreatedInTimeStamp(chatroomDto.getTimeCreatedInTimeStamp());
		chatMessageDataDto.setMessageUserIdFrom(ApplicationUtil.userId);
		chatMessageDataDto.setIsMessageSync("N");
		chatMessageDataDto.setMessageType(chatroomDto.getMessageType());
		chatMessageDataDto.setCourseId(chatroomDto.getCourseId());
		chatMessageDataDto.setMesageServerId("-2");
		chatMessageDataDto.setUploadedFileName(chatroomDto.getUploadedFileName());
		// Reply details for display are copied only when getReplyMessageServerId is non-null.
		if(chatroomDto.getReplyMessageServerId() != null){
			chatMessageDataDto.setReplyChatServerId(chatroomDto.getReplyMessageServerId());
			chatMessageDataDto.setReplyChatFromUserId(chatroomDto.getReplyChatFromUserId());
			chatMessageDataDto.setReplyChatFullMessage(chatroomDto.getReplyChatFullMessage());
			chatMessageDataDto.setReplyChatMessageType(chatroomDto.getReplyChatMessageType());
			chatMessageDataDto.setReplyChatUserName(chatroomDto.getReplyChatUserName());
		}


		return chatMessageDataDto;

	}

		/**
		 * Builds the same display DTO as insertChatMessages for a message that is already stored,
		 * and writes nothing. It reuses the caller's local id from the id field. The sync flag "N"
		 * and server id "-2" are set exactly as after an insert, so both render alike.
		 */
		public ChatRoomDto sendingPendingChat(ChatRoomDto chatroomDto ) {
			ChatRoomDto chatMessageDataDto = new ChatRoomDto();
			chatMessageDataDto.setId(chatroomDto.id);
			chatMessageDataDto.setFullMessage(chatroomDto.getFullMessage());
			if (chatroomDto.getTimeCreatedInTimeStamp() != null
					&& !chatroomDto.getTimeCreatedInTimeStamp().isEmpty()) {
				chatMessageDataDto.setMessageTimecreated(ApplicationUtil
						.getInstance()
						.getDateTimeFromTimeStamp(
								chatroomDto.getTimeCreatedInTimeStamp(),
								"hh:mm a"));
			}

			chatMessageDataDto.setChatRoomId(chatroomDto.getChatRoomId());
			chatMessageDataDto.setTimeCreatedInTimeStamp(chatroomDto
					.getTimeCreatedInTimeStamp());
			chatMessageDataDto
					.setMessageUserIdFrom(ApplicationUtil.userId);
			chatMessageDataDto.setIsMessageSync("N");
			chatMessageDataDto.setMessageType(chatroomDto.getMessageType());
			chatMessageDataDto.setCourseId(chatroomDto.getCourseId());
			chatMessageDataDto.setMesageServerId("-2");
			chatMessageDataDto.setUploadedFileName(chatroomDto.getUploadedFileName());
			if (chatroomDto.getReplyMessageServerId() != null) {
				chatMessageDataDto.setReplyChatServerId(chatroomDto
						.getReplyMessageServerId());
				chatMessageDataDto.setReplyChatFromUserId(chatroomDto.getReplyChatFromUserId());
				chatMessageDataDto.setReplyChatFullMessage(chatroomDto.getReplyChatFullMessage());
				chatMessageDataDto.setReplyChatMessageType(chatroomDto.getReplyChatMessageType());
				chatMessageDataDto.setReplyChatUserName(chatroomDto.getReplyChatUserName());
			}

			return chatMessageDataDto;

		}
		
		/**
		 * Applies the caller's column values to the chat_room row for one room and course. No
		 * space is needed after the closing quote for SQLite to read the following and.
		 */
		public void updateReadStatusDataInDB(ContentValues updateReadStatusValues, String chatId, String courseId) {	
			
			ApplicationUtil.getInstance().updateDataInDB("chat_room", updateReadStatusValues, context, "chatroom_id='"+chatId+"'"+"and course='"+courseId+"'", null);

		}
		




}
