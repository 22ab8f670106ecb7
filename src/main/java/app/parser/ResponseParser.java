/*
 * Turns web-service replies, held in HTTPResponseDTO objects or passed as plain strings, into the
 * app's bean objects. It does this either by walking org.json trees key by key or by handing the
 * text to Gson. Many list parsers share one pattern: an empty reply becomes a single placeholder
 * (an entity or course id of "-1", or a status of "datablank"), while a non-empty reply gets
 * "success" plus the reply's checksum and a locally derived checksum, written on its first
 * element. Replies with a status/data/error shape go through parseResponse, and the callers throw
 * the checked app exception when status is 0. Instance parsers that log use the logger set up by
 * getInstance, and several use the static exceptionLogger, so getInstance must run first; the
 * static parsers print to System.out instead.
 */
package app.parser;

import app.handler.BundleFactory;

import app.logging.ExceptionLogger;
import app.logging.LogFileConfig;

import app.login.LoginService;

import app.ui.list.StringHelper;

import android.content.Context;

import com.google.gson.Gson;
import com.talbevel.app.bean.ActivityListDTO;
import com.talbevel.app.bean.AssignModuleListResponseDTO;
import com.talbevel.app.bean.AssignmentComment;
import com.talbevel.app.bean.AssignmentGradeDetailDTO;
import com.talbevel.app.bean.AssignmentGradeDetailResponseDTO;
import com.talbevel.app.bean.AssignmentMarkListDTO;
import com.talbevel.app.bean.AttendanceArrayListSerialized;
import com.talbevel.app.bean.AttendanceResponseListDTO;
import com.talbevel.app.bean.AwardListArrayDTOSerialized;
import com.talbevel.app.bean.BlockActivityArrayDtoSerialized;
import com.talbevel.app.bean.BroadcastListArraySerializedDTO;
import com.talbevel.app.bean.CommunityArrayListSerialized;
import com.talbevel.app.bean.ConferenceDetailSerialized;
import com.talbevel.app.bean.CountryDataDTO;
import com.talbevel.app.bean.CourseListArrayDTO;
import com.talbevel.app.bean.CourseListDTO;
import com.talbevel.app.bean.CourseListDetatil;
import com.talbevel.app.bean.CreditListArrayDTOSerialized;
import com.talbevel.app.bean.DeleteContentArrayDTO;
import com.talbevel.app.bean.DeleteContentDTO;
import com.talbevel.app.bean.DiscussionListArrayDTOSerialized;
import com.talbevel.app.bean.DiscussionPostListArrayDTOSerialized;
import com.talbevel.app.bean.EntityIdArrDTO;
import com.talbevel.app.bean.EventListArraySerializedDTO;
import com.talbevel.app.bean.FAQArrDTO;
import com.talbevel.app.bean.HTTPResponseDTO;
import com.talbevel.app.bean.LockingListArrayDTOSerialized;
import com.talbevel.app.bean.LoginDTO;
import com.talbevel.app.bean.MapleResourceDTO;
import com.talbevel.app.bean.MapleResourceListDTO;
import com.talbevel.app.bean.MapleTopicDTO;
import com.talbevel.app.bean.MapleTopicMainDTO;
import com.talbevel.app.bean.TalbevelCourseLiveClassDto;
import com.talbevel.app.bean.MemberAssociatedDTO;
import com.talbevel.app.bean.MessageListDTO;
import com.talbevel.app.bean.NotesListDTO;
import com.talbevel.app.bean.ParticipantListArrayDTO;
import com.talbevel.app.bean.PasswordArrayDTO;
import com.talbevel.app.bean.PendingForumPostListDTO;
import com.talbevel.app.bean.QuizListDTO;
import com.talbevel.app.bean.QuizReviewListArrayDTOSerialized;
import com.talbevel.app.bean.ScormListArrDTO;
import com.talbevel.app.bean.ScormModuleListDetailDTO;
import com.talbevel.app.bean.SessionListDTO;
import com.talbevel.app.bean.StandardResponseDTO;
import com.talbevel.app.bean.SurveyListDTO;
import com.talbevel.app.bean.SurveyQuestionChoiceListListDTO;
import com.talbevel.app.bean.SurveyQuestionListArrayDTO;
import com.talbevel.app.bean.SurveyQuestionListDTO;
import com.talbevel.app.bean.SurveyResponseArrayDTO;
import com.talbevel.app.bean.SurveyResponseDTO;
import com.talbevel.app.bean.TopicListArrayDTO;
import com.talbevel.app.bean.TopicListDTO;
import com.talbevel.app.bean.TopicPageArrayDTOSerialized;
import com.talbevel.app.bean.UniversityArrayListDTO;
import com.talbevel.app.bean.UniversityDetailMainDTO;
import com.talbevel.app.bean.UpdateApkResDTO;
import com.talbevel.app.error.TalbevelAppException;
import com.talbevel.app.uilib.R;
import com.talbevel.app.util.ApplicationConstant;
import com.talbevel.app.util.ApplicationConstantBase;
import com.talbevel.app.util.ApplicationUtil;

import java.io.File;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;

import org.apache.log4j.Logger;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;

public final class ResponseParser {
	/**
	 * The shared parser; it stays null until the first getInstance call builds it.
	 */
	public static ResponseParser instance;
	/**
	 * Static, so every parser shares it, and getInstance replaces it with a fresh ExceptionLogger
	 * on each call. It is null until getInstance has run once, and the parsers that catch and log
	 * read it.
	 */
	public static ExceptionLogger exceptionLogger;
	/**
	 * Assigned only inside getInstance. A parser created with new ResponseParser() keeps a null
	 * logger, and its logging parsers would then throw NullPointerException on their first log
	 * call.
	 */
	public Logger logger;
	
	/**
	 * Returns the lazily built singleton. The static exceptionLogger is swapped on every call,
	 * while the log-file setup and logger lookup happen only on the first call.
	 */
	public static ResponseParser getInstance(){
		ExceptionLogger newExceptionLogger = new ExceptionLogger();
		Logger.getLogger("com.talbevel.app.uilib.TalbevelStudentApplication"); // the application's log category
		exceptionLogger = newExceptionLogger;
		// Only the first call builds the parser. Later calls go straight to the return with the
		// same instance.
		if(instance==null){
			ResponseParser parser = new ResponseParser();
			LogFileConfig logConfig  = new LogFileConfig();
			// The log file lives under the app's internal storage path, inside the folder named by
			// the FOLDER_NAME constant, joined with the platform file separator.
			logConfig.filepath=ApplicationUtil.getInternalStoragePath()+File.separator+ApplicationConstant.FOLDER_NAME+File.separator+ApplicationConstant.LOG_FILE_NAME;
			// Logging is configured before the logger is fetched and before the instance is
			// published, so no caller sees a parser whose log file is not yet set up.
			logConfig.config();
			parser.logger = Logger.getLogger(ApplicationUtil.class);
			instance = parser;
		}
		return instance;
	}
	
	/*
	 * Parses a standard response; on a non-success status the "data" key is read as "error".
	 */
	public static Object parseResponse(HTTPResponseDTO httpResponseDTO, Class responseType) {
		// The outer try only exists to pass checked exceptions from the fallback in the inner
		// catch, such as those from Class.newInstance, through sneakyThrow as unchecked ones.
		try {
			Gson gson = new Gson();
			String serviceResponse = httpResponseDTO.getServiceResponse();
			try {
				// The body must be a JSON object with an integer "status". A missing key or a
				// non-object body throws and falls into the inner catch.
				int status = new JSONObject(serviceResponse).getInt("status");
				// Status 1 is the only value treated as success. That text is bound by Gson
				// unchanged, so the payload stays under "data".
				if(status==1) {
					return gson.fromJson(serviceResponse, (Type) responseType);
				}
				// replaceFirst takes "data" as a regular expression and renames its first
				// occurrence anywhere in the text, so the payload binds to the DTO's error field.
				// Example: {"status":0,"data":"Not found"} becomes {"status":0,"error":"Not
				// found"}. If those four letters appear earlier in the text, that earlier spot is
				// the one renamed.
				serviceResponse = serviceResponse.replaceFirst("data", "error");
				return gson.fromJson(serviceResponse, (Type) responseType);
			}catch(Exception e) {
				// Reached for any failure above, including a body that is not JSON or has no
				// integer status. Anything this fallback throws is passed up unchecked by the
				// outer catch.
				return gson.fromJson("", (Type) responseType.newInstance());
			}
		} catch (Exception e) {
			throw sneakyThrow(e);
		}
	}
	
	/**
	 * Builds a JSONObject from the map, prints it as JSON text, and lets Gson bind that text. Map
	 * keys must therefore match the bean's field names, or its Gson names, for fields to be
	 * filled; other keys are dropped.
	 */
	public <T> T toObject(java.util.Map<String, ?> map, Class<T> responseType) {
		return new Gson().fromJson(new JSONObject(map).toString(), responseType);
	}

	/** Same as {@link #toObject}: a DB row (column -> value) read as the bean. */
	public <T> T readJsonString(java.util.Map<String, ?> map, Class<T> responseType) {
		return toObject(map, responseType);
	}
	
	/**
	 * Success is marked by a "token" key: its value and "username" are stored, and the status
	 * becomes "success". Without a token, the "error" text is matched case-insensitively against
	 * three known messages, each of which raises one global flag in ApplicationConstantBase, and
	 * the status becomes "fail".
	 */
	public final LoginDTO parseLoginToken(HTTPResponseDTO httpResponseDTO) throws JSONException{
		
		LoginDTO serverResponseDTO = null; 
				
		logger.info("in side token parser");

		String serviceResponse = httpResponseDTO.getServiceResponse();
		logger.info("service response is---------> "+serviceResponse);
		JSONObject jObj;
		try {
			// The reply is trimmed first, so leading or trailing whitespace around the JSON object
			// does not break parsing.
			jObj = new JSONObject(serviceResponse.trim());
			
			serverResponseDTO = new LoginDTO();
			
			try {
				
				// getString throws when "token" is absent. Control then jumps to the catch below,
				// where the error text is examined.
				String token = jObj.getString("token");
				
				logger.info("token parsed ======>"+token);
				
				serverResponseDTO.setToken(token);
				
				if(jObj.has("token")) {
					serverResponseDTO.setUserUpdated(true);
					// "username" is required on the token path; its absence also ends in the catch
					// below, which then looks for "error".
					String username = jObj.getString("username");
					serverResponseDTO.setUname(username);
				}else {
					serverResponseDTO.setUserUpdated(false);
					String username = jObj.getString("username");
					serverResponseDTO.setUname(username);
				}
				
				serverResponseDTO.setStatus("success");
			}catch(Exception e) {
				logger.info("catch exception in token--- not found");
				try {
					// Each branch re-reads "error". An unrecognised message raises no flag but
					// still yields the "fail" status.
					if(jObj.getString("error").equalsIgnoreCase("Invalid login, please try again")) {
						logger.info("password changed flag on reset to login");
						// These flags are static and global, so they stay raised for the rest of
						// the process unless other code clears them.
						ApplicationConstantBase.IS_PASSWORD_CHANGED = true;	
					}else if(jObj.getString("error").equalsIgnoreCase("User does not exist")) {
						ApplicationConstantBase.IS_USER_DELETED = true;
					}else if(jObj.getString("error").equalsIgnoreCase("Account Suspended")) {
						ApplicationConstantBase.IS_USER_SUSPENDED = true;
					}else {
						logger.info("passsword changed flag is not on continue service");
					}
					serverResponseDTO.setStatus("fail");
				}catch(Exception exception) {
					// When the reply has neither a usable token nor an "error" key, the exception
					// from the token read is rethrown rather than the one from reading "error".
					throw e;
				}
			}
			
		}catch(Exception ex){
			throw ex;
		}
		return serverResponseDTO;
	}
	
	/** The forgot-password reply {"status": "1" when the reset went out, "message": text}. */
	public final PasswordArrayDTO parsePasswordArray(String response) {
		logger.info("forget password service response ---------> " + response);
		return new Gson().fromJson(response, PasswordArrayDTO.class);
	}

	/*
	 * start update application
	 */
	
	public final UpdateApkResDTO parseApkUpdate(String httpResponseDTO){
		
		// Each array element overwrites the same DTO, so only the last element's values survive.
		// Service status "1" means all nine keys of the last element were read. A missing key logs
		// the exception and sets "0", leaving any fields already written, possibly from earlier
		// elements, in place. An empty array returns a DTO with no service status.
		UpdateApkResDTO resDTO = new UpdateApkResDTO();
		
		logger.info("quiz list in upload check update apk service response for ---------> "+httpResponseDTO);
		JSONArray jsonArray;
		try {
			// A body that is not a JSON array throws JSONException here. The outer catch passes it
			// up unchecked even though the signature declares nothing.
			jsonArray = new JSONArray(httpResponseDTO);
			logger.info("quiz list in upload update apk result array size "+jsonArray.length());
			
			
	        try{
	        	for(int i=0; i< jsonArray.length(); i++) {
	        		resDTO.setAvailableStatus(jsonArray.getJSONObject(i).getString("available_status"));
	        		resDTO.setApkPath(jsonArray.getJSONObject(i).getString("path"));
	        		resDTO.setForceInstall(jsonArray.getJSONObject(i).getString("force_install"));
	        		resDTO.setVersion(jsonArray.getJSONObject(i).getString("version"));
	        		resDTO.setApkCleanedFlag(jsonArray.getJSONObject(i).getString("cleancontent"));
	        		resDTO.setApkTotalSize(jsonArray.getJSONObject(i).getString("size"));
	        		resDTO.setWhatsNewFeature(jsonArray.getJSONObject(i).getString("whatsnew"));
	        		resDTO.setVersionName(jsonArray.getJSONObject(i).getString("versionname"));
	        		resDTO.setQueryXmlPath(jsonArray.getJSONObject(i).getString("queryxmlpath"));
	        		resDTO.setServiceStatus("1");
	        	}
	        }catch (Exception e) {
	        	exceptionLogger.logException(e);
	        	resDTO.setServiceStatus("0");
			}			
		} catch (JSONException e) {
			throw sneakyThrow(e);
		}
		
		return resDTO;
		
}
	
	/**
	 * Reads three required keys, "url", "universityname" and "userstatus", from one JSON object. A
	 * missing key or a non-object body throws JSONException to the caller, so a returned DTO
	 * always carries "success".
	 */
	public final LoginDTO parseApkAuthCheck(HTTPResponseDTO httpResponseDTO) throws JSONException{
		
		LoginDTO serverResponseDTO = null; 
				
		String serviceResponse = httpResponseDTO.getServiceResponse();
		logger.warn("central server URL check for apk authentication ---------> "+serviceResponse);
		JSONObject jObj;
		try {
			jObj = new JSONObject(serviceResponse);
			
			serverResponseDTO = new LoginDTO();
			
			String apkURL = jObj.getString("url");
			serverResponseDTO.setApkURL(apkURL);
			
			String universityName = jObj.getString("universityname");
			serverResponseDTO.setUniversityName(universityName);
			
			String userCentralServerStatus =jObj.getString("userstatus");
			serverResponseDTO.setUserCentralServerMatch(userCentralServerStatus);
			
			serverResponseDTO.setStatus("success");
			
		}catch(Exception ex){
			throw ex;
		}
		return serverResponseDTO;
	}
	
	/*
	 * end update application
	 */
	
	/*
	 * start -password reset message
	 */
	public final String parseChangePasswordStatus(HTTPResponseDTO httpResponseDTO) throws JSONException{
		
		// The reply must be an object holding a "data" object, a "status" and a "message". Data
		// and message are read only to require them, and only the status text is returned; any
		// missing key throws JSONException.
		String serviceResponse = httpResponseDTO.getServiceResponse();
		logger.info("change password  service response for ---------> "+serviceResponse);
	
		String status = null;
		try {
			JSONObject object = new JSONObject(serviceResponse);
			object.getJSONObject("data");
			status = object.getString("status");
			object.getString("message");
				
			logger.info("change password status is-------------> "+status);
				
		}catch(Exception ex){
			throw ex;
		}
		
		return status;
	}
	/*
	 * end -password reset message
	 */
	
	

	/*
	 * start -SURVEY list
	 */
	public final SurveyListDTO parseSurvey(HTTPResponseDTO httpResponseDTO, Context context) throws JSONException{
		
		// Fills one survey DTO from the "data" object of the reply. All keys read with getString
		// are required. Only "sizesstring" is optional and defaults to an empty string. The
		// response type code is turned into a localized display string taken from the given
		// Context.
		SurveyListDTO surveyDTO = new SurveyListDTO();
		
		String serviceResponse = httpResponseDTO.getServiceResponse();
		// The checksum the reply carried is kept as given, next to the locally derived value
		// computed below.
		String serverDataChecksum = httpResponseDTO.getServerChecksum();
		logger.info("survey service response is---------> "+serviceResponse);
		JSONObject jObj;
		try {
			// The local checksum value is derived from the raw body before parsing and stored on
			// the DTO beside the reply's checksum.
			String serverDataLocalChecksum = ApplicationUtil.getActualString(serviceResponse);
			logger.info("survey list value server data checksum is-----> "+serverDataLocalChecksum);
			jObj = new JSONObject(serviceResponse);
			
			surveyDTO.setServerDataLocalChecksum(serverDataLocalChecksum);
			surveyDTO.setServerChecksum(serverDataChecksum);
			
			// The survey fields live under "data", so a reply whose "data" is missing or not an
			// object throws JSONException before any field is set.
			JSONObject jsonObj = jObj.getJSONObject("data");
			
			surveyDTO.setQuestionnaireServerID(jsonObj.getString("questionnaireServerID"));
			surveyDTO.setCourseID(jsonObj.getString("courseID"));
			surveyDTO.setName(jsonObj.getString("name"));
			surveyDTO.setIntro(jsonObj.getString("intro"));
			surveyDTO.setOpendate(jsonObj.getString("opendate"));
			surveyDTO.setClosedate(jsonObj.getString("closedate"));
			surveyDTO.setCmid(jsonObj.getString("cmid"));
			surveyDTO.setSurveyType(jsonObj.getString("surveytype"));
			surveyDTO.setSearchKeywordInfo(jsonObj.getString("searchkeywords"));
			surveyDTO.setQuestionImageArr(jsonObj.getString("introImageString"));
			
			if(jsonObj.has("sizesstring")) {
				surveyDTO.setSurveySizeArray(jsonObj.getString("sizesstring"));
			}else {
				surveyDTO.setSurveySizeArray("");
			}
			
			// Maps the code to a localized string: "0" unlimited, "1" once, "2" daily, "3" weekly,
			// "4" monthly. Any other value, for example "7", falls back to the "once" string, the
			// same as "1". The DTO therefore stores display text, not the original code.
			String responseType = jsonObj.getString("responsetype");
			
			if(responseType.equals("0")){
				surveyDTO.setResponsetype(context.getString(R.string.UNLIMITED));
			}else if(responseType.equals("1")){
				surveyDTO.setResponsetype(context.getString(R.string.once));
			}else if(responseType.equals("2")){
				surveyDTO.setResponsetype(context.getString(R.string.daily));
			}else if(responseType.equals("3")){
				surveyDTO.setResponsetype(context.getString(R.string.weekly_txt));
			}else if(responseType.equals("4")){
				surveyDTO.setResponsetype(context.getString(R.string.monthly_txt));
			}else{
				surveyDTO.setResponsetype(context.getString(R.string.once));
			}
					
			surveyDTO.setStatus("success");
				
		}catch(Exception ex){
			throw ex;
		}
		logger.info("updated save log getSurveyList details pArsor  is  called--->"+ApplicationUtil.getCurrentUnixTime());
		return surveyDTO;
	}
	
	/**
	 * Empty array gives a one-element list whose entity id is "-1", with no course id or status
	 * set. Otherwise each element yields one entry, in array order. Each element needs five keys:
	 * courseid, entityid, timemodified, visible and sequence. A missing key throws unchecked.
	 */
	public final ArrayList<EntityIdArrDTO> parseSurveyTimestamps(HTTPResponseDTO httpResponseDTO){
		ArrayList<EntityIdArrDTO> entityIdArrayList = new ArrayList<EntityIdArrDTO>();
		String serviceResponse = httpResponseDTO.getServiceResponse();
		httpResponseDTO.getServerChecksum();
		JSONArray jsonArray;
		try {
			jsonArray = new JSONArray(serviceResponse);
			logger.info("user survey list  Modified Timestamp service response is ---------> "+httpResponseDTO);
			// The empty case returns early, before the timing log line at the end of the method.
			if(jsonArray.length() < 1){
				logger.info(" user survey list result array is blank");
				EntityIdArrDTO entityArrDto = new EntityIdArrDTO();
				entityArrDto.setEntityId("-1");
				entityIdArrayList.add(entityArrDto);
				return entityIdArrayList;
			}else{
				for(int i=0; i< jsonArray.length(); i++) {
					EntityIdArrDTO entityArrDto = new EntityIdArrDTO();
					JSONObject jsonObj = jsonArray.getJSONObject(i);
					entityArrDto.setCourseId(jsonObj.getString("courseid"));
					entityArrDto.setEntityId(jsonObj.getString("entityid"));
					entityArrDto.setEntityModifiedTime(jsonObj.getString("timemodified"));
					entityArrDto.setVisible(jsonObj.getString("visible"));
					entityArrDto.setSequence(jsonObj.getString("sequence"));
					entityArrDto.setSetServiceDataStatus("success");
					entityIdArrayList.add(entityArrDto);
				}
			}
		} catch (Exception e) {
			throw sneakyThrow(e);
		}
		logger.info("updated save log getSurveyList modified time  parsor  is  called--->"+ApplicationUtil.getCurrentUnixTime());
		return entityIdArrayList;
	}	
	
	/*
	 * Survey response Details
	 */
	public final SurveyResponseArrayDTO parseSurveyResponses(HTTPResponseDTO httpResponseDTO,String courseid) throws JSONException{
		// Flattens the reply into one list. The reply is an array of objects, each holding a
		// "data" array of answer rows, and rows from all objects are appended in order. The
		// courseid argument is stored as the survey id of the result, not a value from the reply.
		SurveyResponseArrayDTO surveyResponseArrayDTO = new SurveyResponseArrayDTO();
		String serviceResponse = httpResponseDTO.getServiceResponse();
		String serverChecksum = httpResponseDTO.getServerChecksum();
		logger.info("Survey response details data response is---->"+serviceResponse);
		String serverDataLocalChecksum;
		JSONArray jsonArray;
		ArrayList<SurveyResponseDTO> surveyResponseDTOList = new ArrayList<SurveyResponseDTO>();
		try {
			// The local checksum value is derived from the raw body before parsing and stored with
			// the reply's checksum on the result.
			serverDataLocalChecksum = ApplicationUtil.getActualString(serviceResponse);
			logger.info("survey list value server data checksum is-----> "+serverDataLocalChecksum);
			jsonArray = new JSONArray(serviceResponse);
			for(int i=0; i<jsonArray.length();i++){
				JSONObject jsonObj = jsonArray.getJSONObject(i);
				// Every outer element must hold a "data" array; one without it throws
				// JSONException and no partial result is returned.
				JSONArray jsonArr = jsonObj.getJSONArray("data");
				for(int j=0; j<jsonArr.length(); j++){
					JSONObject jsonObj1 = jsonArr.getJSONObject(j);
					SurveyResponseDTO surveyResponseDTO = new SurveyResponseDTO();

					// get(...).toString() accepts numbers, booleans and strings alike, and a JSON
					// null comes out as the text "null". A missing key still throws JSONException.
					surveyResponseDTO.setQuestionarieId(jsonObj1.get("id").toString());
					surveyResponseDTO.setSurveyId(jsonObj1.get("survey_id").toString());
					surveyResponseDTO.setResponseTimestamp(jsonObj1.get("submitted").toString());
					surveyResponseDTO.setSurveyname(jsonObj1.get("name").toString());
					surveyResponseDTO.setSurveytype(jsonObj1.get("type").toString());
					surveyResponseDTO.setSurveycontent(jsonObj1.get("content").toString());
					surveyResponseDTO.setSurveyrequired(jsonObj1.get("required").toString());
					surveyResponseDTO.setSurveydeleted(jsonObj1.get("deleted").toString());
					surveyResponseDTO.setSurveytype_id(jsonObj1.get("type_id").toString());
					surveyResponseDTO.setSurveyposition(jsonObj1.get("position").toString());
					surveyResponseDTO.setSurveylength(jsonObj1.get("length").toString());
					surveyResponseDTO.setSurveyprecise(jsonObj1.get("precise").toString());
					// The row's "response" value is stored as the choice id, linking the answer to
					// the choice it selected.
					surveyResponseDTO.setChoiceId(jsonObj1.get("response").toString());
					surveyResponseDTOList.add(surveyResponseDTO);
				}
			}
			surveyResponseArrayDTO.setServerDataLocalChecksum(serverDataLocalChecksum);
			surveyResponseArrayDTO.setServerChecksum(serverChecksum);
			surveyResponseArrayDTO.setSurveyQuestionList(surveyResponseDTOList);
			surveyResponseArrayDTO.setSurveyId(courseid);
			surveyResponseArrayDTO.setStatus("success");
		} catch (JSONException e) {
			throw e;
		}

		return surveyResponseArrayDTO;
	}
	
	/*
	 * end -SURVEY list
	 */
	
	/*
	 * start -SURVEY question list
	 */
	public final SurveyQuestionListArrayDTO parseSurveyQuestions(HTTPResponseDTO httpResponseDTO,String courseid) throws JSONException{
		// Builds one question DTO per array element, each with its own choice list. Choices are
		// collected only for the five choice-based question types. For a rating question with
		// precise "0", choices whose content holds "=" feed a header text instead of their own id
		// and content. A missing key or malformed choice text throws JSONException to the caller.
		SurveyQuestionListArrayDTO surveyQuestionListArrayDTO = new SurveyQuestionListArrayDTO();
		ArrayList<SurveyQuestionListDTO> surveyQuestionListDTO = new ArrayList<SurveyQuestionListDTO>();
		
		String serviceResponse = httpResponseDTO.getServiceResponse();
		String serverChecksum = httpResponseDTO.getServerChecksum();
		logger.info("check survey question  detail service response is for survey---------> "+serviceResponse);
		JSONArray jsonArray;
		
		// The local checksum value is derived from the raw body before parsing, like the other
		// list parsers.
		String serverDataLocalChecksum = ApplicationUtil.getActualString(serviceResponse);
		logger.info("survey list value server data checksum is-----> "+serverDataLocalChecksum);
		jsonArray = new JSONArray(serviceResponse);

		logger.info("survey question detail list result array size "+jsonArray.length());
		for(int i=0; i< jsonArray.length(); i++) {
			JSONObject jsonObj = jsonArray.getJSONObject(i);
			SurveyQuestionListDTO surveyquestionList = new SurveyQuestionListDTO();
			
			surveyquestionList.setId(jsonObj.getString("id"));
			surveyquestionList.setName(jsonObj.getString("name"));
			surveyquestionList.setType(jsonObj.getString("type"));
			surveyquestionList.setContent(jsonObj.getString("content"));
			surveyquestionList.setRequired(jsonObj.getString("required"));
			surveyquestionList.setDeleted(jsonObj.getString("deleted"));
			surveyquestionList.setType_id(jsonObj.getString("type_id"));
			surveyquestionList.setPosition(jsonObj.getString("position"));
			surveyquestionList.setLength(jsonObj.getString("length"));
			surveyquestionList.setPrecise(jsonObj.getString("precise"));
			surveyquestionList.setQuestionImageArr(jsonObj.getString("quesImageString"));
			
			// Declared inside the loop, so the header text of one question never leaks into the
			// next.
			String preciseZeroString = "";
			// total_size is optional; questions without it get an empty image-size string.
			if(jsonObj.has("total_size")) {
				surveyquestionList.setSurveyImgSize(jsonObj.getString("total_size"));
			}else {
				surveyquestionList.setSurveyImgSize("");
			}
			
			
			// "choices" is read as text and parsed again as an array. Every question, including
			// text-type ones, must carry a value that parses as a JSON array, or JSONException is
			// thrown.
			JSONArray choiceInfo = new JSONArray(jsonObj.getString("choices"));

			ArrayList<SurveyQuestionChoiceListListDTO> listOfChoice = new ArrayList<SurveyQuestionChoiceListListDTO>();
			// Only these five type names collect choices. The comparison is exact and
			// case-sensitive, so "check boxes" would get an empty list.
			if( jsonObj.getString("type").equals("Check Boxes")  || 
					jsonObj.getString("type").equals("Radio Buttons") || 
					jsonObj.getString("type").equals("Dropdown Box")  || 
					jsonObj.getString("type").equals("Rate (scale 1..5)") ||
					jsonObj.getString("type").equals("Mutual Exclusive")){
				for(int j =0 ; j< choiceInfo.length(); j++){
					SurveyQuestionChoiceListListDTO surveyQuestionChoiceListListDTO = new SurveyQuestionChoiceListListDTO();
					if(surveyquestionList.getType()!=null && surveyquestionList.getType().equalsIgnoreCase("Rate (scale 1..5)")){
						logger.info("survey question detail json this means it is rate question");
						// For precise "0", a choice whose content holds "=" adds the text after
						// the first "=" to the header. Example: "1=Poor" splits into "1" and
						// "Poor", and "Poor" is passed with the running header and "=" to
						// StringHelper.appendTwoToBuilder. Such a choice is still added to the
						// list, but without an id or content.
						if(surveyquestionList.getPrecise() != null &&  surveyquestionList.getPrecise().equals("0")){
							if(choiceInfo.getJSONObject(j).getString("content")!=null && choiceInfo.getJSONObject(j).getString("content").contains("=")){
								String[] preciseContentKeyVal = choiceInfo.getJSONObject(j).getString("content").split("=");
								preciseZeroString = StringHelper.appendTwoToBuilder(new StringBuilder(preciseZeroString), preciseContentKeyVal[1], "=");
							}else{
								logger.info("json this means this ranking does not contain heading with precise 0");
								surveyQuestionChoiceListListDTO.setChoiceid(choiceInfo.getJSONObject(j).getString("choiceid"));
								surveyQuestionChoiceListListDTO.setContent(choiceInfo.getJSONObject(j).getString("content"));
							}
						}else if(surveyquestionList.getPrecise() != null && surveyquestionList.getPrecise().equals("3")){
							surveyQuestionChoiceListListDTO.setChoiceid(choiceInfo.getJSONObject(j).getString("choiceid"));
							surveyQuestionChoiceListListDTO.setContent(choiceInfo.getJSONObject(j).getString("content"));
						}else{
							surveyQuestionChoiceListListDTO.setChoiceid(choiceInfo.getJSONObject(j).getString("choiceid"));
							surveyQuestionChoiceListListDTO.setContent(choiceInfo.getJSONObject(j).getString("content"));
						}
					}else{
						surveyQuestionChoiceListListDTO.setChoiceid(choiceInfo.getJSONObject(j).getString("choiceid"));
						surveyQuestionChoiceListListDTO.setContent(choiceInfo.getJSONObject(j).getString("content"));
					}
					listOfChoice.add(surveyQuestionChoiceListListDTO);
				}
			}else{
				// Non-choice types skip the loop, so their choice list stays empty.
				new SurveyQuestionChoiceListListDTO();
			}
			
			// BundleFactory.deleteChars is applied only when the trimmed header is longer than one
			// character. An empty or single-character header is stored unchanged.
			if(preciseZeroString.trim().length()>1) {
				preciseZeroString = BundleFactory.deleteChars(1, 0, preciseZeroString);
			}
			logger.info("json this means this ranking does not contain heading with precise "+preciseZeroString);

			// The header and the choice list are attached after the choice loop, because the
			// header is only complete once every choice has been seen.
			surveyquestionList.setPreciseZeroHeaderInfo(preciseZeroString);
			surveyquestionList.setSurveyquestionchoiceList(listOfChoice);
			surveyQuestionListDTO.add(surveyquestionList);
		}
		surveyQuestionListArrayDTO.setServerDataLocalChecksum(serverDataLocalChecksum);
		surveyQuestionListArrayDTO.setServerChecksum(serverChecksum);
		surveyQuestionListArrayDTO.setSurveyquestionList(surveyQuestionListDTO);
		surveyQuestionListArrayDTO.setSurveyId(courseid);
		surveyQuestionListArrayDTO.setStatus("success");
		logger.info("updated save log getSurveyQuestionList  details parsor  is  called--->"+ApplicationUtil.getCurrentUnixTime());
		return surveyQuestionListArrayDTO;
		
	}
	
	/**
	 * Empty array gives a one-element list with entity id "-1". Otherwise each element must supply
	 * courseid and entityid, and the entries come back in array order with status "success". A
	 * malformed body throws unchecked.
	 */
	public final ArrayList<EntityIdArrDTO> parseSurveyResponseChecksums(HTTPResponseDTO httpResponseDTO){
		ArrayList<EntityIdArrDTO> entityIdArrayList = new ArrayList<EntityIdArrDTO>();
		String serviceResponse = httpResponseDTO.getServiceResponse();
		httpResponseDTO.getServerChecksum();
		JSONArray jsonArray;
		try {
			jsonArray = new JSONArray(serviceResponse);
			logger.info("Survey response details checksum service response is ---------> "+httpResponseDTO);
			if(jsonArray.length() < 1){
				logger.info("Survey response details list user list result array is blank");
				EntityIdArrDTO entityArrDto = new EntityIdArrDTO();
				entityArrDto.setEntityId("-1");
				entityIdArrayList.add(entityArrDto);
			}else{
				for(int i=0; i< jsonArray.length(); i++) {
					EntityIdArrDTO entityArrDto = new EntityIdArrDTO();
					JSONObject jsonObj = jsonArray.getJSONObject(i);
					entityArrDto.setCourseId(jsonObj.getString("courseid"));
					entityArrDto.setEntityId(jsonObj.getString("entityid"));
					entityArrDto.setSetServiceDataStatus("success");
					entityIdArrayList.add(entityArrDto);
				}
			}
		} catch (JSONException e) {
			throw sneakyThrow(e);
		}
		return entityIdArrayList;
	}

	/*
	 * end -SURVEY question list
	 */
	
	/*
	 * start -LOGIN PARSER
	 */
	 public final LoginDTO parseLogin(String result){
		 // Parses a login reply from raw text. The outer try turns any failure, including a body
		 // that is not JSON, into an unchecked throw.
		 try {
		 	logger.warn("service response is---------> "+result);
			LoginDTO serverResponseDTO = null;
			JSONObject jObj;
			// The text is trimmed before parsing, so surrounding whitespace is accepted, but a
			// null result makes trim throw.
			jObj = new JSONObject(result.trim());
			serverResponseDTO = new LoginDTO();
				
				try{
					// The token is copied whenever present, even on a reply that also carries
					// "error".
					if(jObj.has("token")){
						serverResponseDTO.setToken(jObj.getString("token"));
					}
					// The presence of an "error" key alone decides failure, whatever its value;
					// without it, every user key is optional.
					if(!jObj.has("error")){
						if(jObj.has("username")){
							serverResponseDTO.setUname(jObj.getString("username"));
						}
						if(jObj.has("email")){
							serverResponseDTO.setEmail(jObj.getString("email"));
						}
						if(jObj.has("uid")){
							serverResponseDTO.setUserid(jObj.getString("uid"));
						}
						// "id" is read after "uid", so when both are present the "id" value is the
						// one kept as the user id.
						if(jObj.has("id")){
							serverResponseDTO.setUserid(jObj.getString("id"));
						}
						serverResponseDTO.setStatus("success");
					
					}else{
						// On failure the service URL is logged at error level, so the log shows
						// which server refused the login.
						logger.error(LoginService.webServiceUrl);
						serverResponseDTO.setStatus("fail");
						serverResponseDTO.setServiceResponseMsg(jObj.getString("error"));
					}
				}catch(Exception ex){
					// Any exception in the branch above lands here. Reading "error" again throws
					// when the key is absent, and that exception leaves through the outer catch as
					// an unchecked throw.
					logger.error(LoginService.webServiceUrl);
					exceptionLogger.logException(ex);
					serverResponseDTO.setStatus("fail");
					serverResponseDTO.setServiceResponseMsg(jObj.getString("error"));
				}
				
			return serverResponseDTO;
		 } catch (Exception e) {
			 throw sneakyThrow(e);
		 }
	 }
	 
	 /**
	  * Reads the user from the "data" object. Keys read with getString or getInt are required.
	  * forcepassword, active_plugins, packagefilter, otp_enable, apkavailableversion and groups are optional and left unset
	  * when absent. Any failure is rethrown unchecked.
	  */
	 public final LoginDTO parseUserToken(String result){
		 LoginDTO userDTO = null;
		 try {
			 logger.info("service response for user is---------> "+result);
			 logger.info("in side token parser");
			 
			 JSONObject resultObj = new JSONObject(result);
			 // The user record must be under "data" as an object; otherwise JSONException is
			 // rethrown unchecked.
			 JSONObject resultArray = resultObj.getJSONObject("data");
			 
			 userDTO = new LoginDTO();
			 
			 int userId = resultArray.getInt("userid");
			 String firstName = resultArray.getString("firstname");
			 String lastname = resultArray.getString("lastname");
			 String userimage = resultArray.getString("userpictureurl");
			 String username = resultArray.getString("username");
			 logger.info("got userid ======>"+userId);
			 logger.info("got userName ======>"+username);
			 // The integer user id is stored as its decimal text through String.valueOf.
			 userDTO.setUserid(String.valueOf( userId));
			 userDTO.setFname(firstName);
			 userDTO.setLname(lastname);
			 userDTO.setUname(username);
			 userDTO.setImageURL(userimage);
			 
			 userDTO.setEmail(resultArray.getString("email"));
			 userDTO.setPhone1(resultArray.getString("phone1"));
			 userDTO.setPhone2(resultArray.getString("phone2"));
			 userDTO.setCity(resultArray.getString("city"));
			 userDTO.setCountry(resultArray.getString("country"));
			 userDTO.setAgree(resultArray.getInt("agree"));
			 
			 
			 if(resultArray.has("forcepassword")) {
				 userDTO.setForcePassword(resultArray.getString("forcepassword"));
			 }

			 userDTO.setCompanyDetails(resultArray.getString("company_details"));
			 if(resultArray.has("active_plugins")) {
				 userDTO.setActivePlugins(resultArray.getString("active_plugins"));
			 }
			 if(resultArray.has("packagefilter")) {
				 userDTO.setPackageFilter(resultArray.getString("packagefilter"));
			 }
			 if(resultArray.has("otp_enable")) {
				 userDTO.setOtpEnable(resultArray.getInt("otp_enable")); 
			 }
			 if(resultArray.has("apkavailableversion")) {
				 userDTO.setApkAvailableVersion(resultArray.getString("apkavailableversion"));
			 }
			 if(resultArray.has("groups")) {
				 userDTO.setGroups(resultArray.getString("groups"));
			 }
			 
			 userDTO.setStatus("success");
		 }catch(Exception e) {
			 throw sneakyThrow(e);
		 }
		 return userDTO;
	 }
	 
	 /**
	  * Builds a member record from the "data" object; every key read here is required, and a
	  * missing one throws JSONException. The role is fixed to "member" whatever the reply says.
	  */
	 public final MemberAssociatedDTO parseSiteInfo(HTTPResponseDTO httpResponseDTO) throws JSONException {
		 MemberAssociatedDTO loginDTO ;
		 String serviceResponse = httpResponseDTO.getServiceResponse();
			logger.info("site info service response for user is---------> "+serviceResponse);
			JSONObject dataObj = null;
			try {
				JSONObject jsonObj = new JSONObject(serviceResponse);
				dataObj = jsonObj.getJSONObject("data");
								
				loginDTO = new MemberAssociatedDTO();
				
				int userId = dataObj.getInt("userid");
				// This copy of the username feeds only the log line below; the DTO gets its
				// username from a second read further down.
				String userName = dataObj.getString("username");
				loginDTO.setEmail(dataObj.getString("email"));
				loginDTO.setPhone1(dataObj.getString("phone1"));
				loginDTO.setPhone2(dataObj.getString("phone2"));
				loginDTO.setCity(dataObj.getString("city"));
				loginDTO.setCountry(dataObj.getString("country"));
				loginDTO.setUserid(userId);
				loginDTO.setFirstName(dataObj.getString("firstname"));
				loginDTO.setFullName(dataObj.getString("fullname"));
				loginDTO.setLastName(dataObj.getString("lastname"));
				loginDTO.setUserName(dataObj.getString("username"));
				loginDTO.setImageUrl(dataObj.getString("userpictureurl"));
				loginDTO.setAgree(dataObj.getInt("agree"));
				loginDTO.setRole("member");
				
				logger.info("got userid ======>" + userId);
				logger.info("got userName ======>" + userName);
				logger.info("enrolled courses for user 1---->" + dataObj.getString("enrol_course"));
				// enrol_course is required and stored as raw text, without being split or parsed.
				loginDTO.setEnrolledCourses(dataObj.getString("enrol_course"));
				
			} catch (JSONException e) {
				throw e;
			}
			
			
			return loginDTO;
	 }
	 
	 /**
	  * Builds the full signed-in user from the "data" object. The base fields, enrol_course and
	  * company_details are required, while the other flags are optional and left unset when
	  * absent. The role comes from the app type check below.
	  */
	 public final LoginDTO parseSiteInfoFull(HTTPResponseDTO httpResponseDTO) throws JSONException {
		 LoginDTO loginDTO ;
		 String serviceResponse = httpResponseDTO.getServiceResponse();
			logger.info("site info service response for user is---------> "+serviceResponse);
			JSONObject dataObj = null;
			try {
				JSONObject jsonObj = new JSONObject(serviceResponse);
				dataObj = jsonObj.getJSONObject("data");
								
				loginDTO = new LoginDTO();
				
				int userId = dataObj.getInt("userid");
				String firstName = dataObj.getString("firstname");
				String lastname = dataObj.getString("lastname");
				String userimage = dataObj.getString("userpictureurl");
				String username = dataObj.getString("username");
				logger.info("got userid ======>" + userId);
				logger.info("got userName ======>" + username);
				loginDTO.setUserid(String.valueOf(userId));
				loginDTO.setFname(firstName);
				loginDTO.setLname(lastname);
				loginDTO.setUname(username);
				loginDTO.setImageURL(userimage);
				loginDTO.setEmail(dataObj.getString("email"));
				loginDTO.setPhone1(dataObj.getString("phone1"));
				loginDTO.setPhone2(dataObj.getString("phone2"));
				loginDTO.setCity(dataObj.getString("city"));
				loginDTO.setCountry(dataObj.getString("country"));
				loginDTO.setStatus("success");
				loginDTO.setAgree(dataObj.getInt("agree"));
				
				logger.info("enrolled courses for user 1---->" + dataObj.getString("enrol_course"));
				loginDTO.setEnrolledCourses(dataObj.getString("enrol_course"));
				loginDTO.setCompanyDetails(dataObj.getString("company_details"));
				 if(dataObj.has("forcepassword")) {
					 loginDTO.setForcePassword(dataObj.getString("forcepassword"));
				 }
				 if(dataObj.has("active_plugins")) {
					 loginDTO.setActivePlugins(dataObj.getString("active_plugins"));
				 }
				 if(dataObj.has("packagefilter")) {
					 loginDTO.setPackageFilter(dataObj.getString("packagefilter"));
				 }
				 if(dataObj.has("otp_enable")) {
					 loginDTO.setOtpEnable(dataObj.getInt("otp_enable")); 
				 }
				 if(dataObj.has("studentattendancetime")) {
					 loginDTO.setStudentAttendanceTime(dataObj.getString("studentattendancetime"));
				 }
				 if(dataObj.has("apkavailableversion")) {
					 loginDTO.setApkAvailableVersion(dataObj.getString("apkavailableversion"));
				 }
				 if(dataObj.has("groups")) {
					 loginDTO.setGroups(dataObj.getString("groups"));
				 }
				 
				// profile_fields is optional. Only entries named "subscription_end_on" are used,
				// and if several appear, the last one's value is kept.
				if(dataObj.has("profile_fields")) {
					JSONArray dataArray = dataObj.getJSONArray("profile_fields");
					for(int i =0; i<dataArray.length(); i++) {
						JSONObject object = dataArray.getJSONObject(i);
						// Each profile field object must have "field_name", and a matching one
						// must also have "value", or JSONException is thrown.
						if(object.getString("field_name").equals("subscription_end_on")) {
							loginDTO.setUserSubsciptionEndDate(object.getString("value"));
						}
					}
				}

				// The role depends on ApplicationUtil.checkApplicationDifferenceKey for the
				// application context. Only the result 3 selects the parent role.
				if(ApplicationUtil.checkApplicationDifferenceKey(ApplicationUtil.getApplicatioContext()) == 3){
					loginDTO.setRole("parent");
					// In the parent role, "assigned_user" is required. Each of its elements must
					// carry a "token", and the tokens are kept in array order.
					JSONArray jsonArray = dataObj.getJSONArray("assigned_user");
					ArrayList<String> memberToken = new ArrayList<String>();
					for(int j=0; j<jsonArray.length();j++) {
						JSONObject jssonObj = jsonArray.getJSONObject(j);
						memberToken.add(jssonObj.getString("token"));
					}
					loginDTO.setMemberTokens(memberToken);
				}else {
					loginDTO.setRole("student");
				}

			} catch (JSONException e) {
				throw e;
			}
			return loginDTO;
	 }
	 
	 /**
	  * Returns the "status" of the last array element, because each pass overwrites the previous
	  * value. An empty array returns "0", and an element without "status" throws JSONException.
	  */
	 public final String parseAnalyticStatus(HTTPResponseDTO httpResponseDTO) throws JSONException{
		 
		String serviceResponse = httpResponseDTO.getServiceResponse();
		logger.info("send analytic service response for ---------> "+serviceResponse);
		JSONArray jsonArray;
		String status = "0";
		try {
			jsonArray = new JSONArray(serviceResponse);
			logger.info("send analytic result array size "+jsonArray.length());
	        for(int i=0; i< jsonArray.length(); i++) {
	        	status = jsonArray.getJSONObject(i).getString("status");
	        }			
		} catch (JSONException e) {
			throw e;
		}
		
		return status;
	}
	 
	 /**
	  * Same rule as the analytics parser: the last element's status wins, an empty array gives
	  * "0", and a missing key throws JSONException.
	  */
	 public final String parseGcmStatus(HTTPResponseDTO httpResponseDTO) throws JSONException{

		 
		 String serviceResponse = httpResponseDTO.getServiceResponse();
		 logger.warn("GCM service response for ---------> "+serviceResponse);
		 JSONArray jsonArray;
		 String status = "0";
		 try {
			 jsonArray = new JSONArray(serviceResponse);
			 logger.warn("gcm data size "+jsonArray);
			 for(int i=0; i< jsonArray.length(); i++) {
				 status = jsonArray.getJSONObject(i).getString("status");
				 logger.warn("GCM status is-------------> "+status);
			 }			
		 } catch (JSONException e) {
			 throw e;
		 }
		 
		 return status;
	 }
	 
	 /**
	  * The reply must be an object with a "data" array; that read sits outside the try, so its
	  * failure throws JSONException to the caller.
	  */
	 public final PasswordArrayDTO parseSentMessage(String serviceResponse) throws JSONException{
		 logger.info("sent message service response for  sent message ---------> "+serviceResponse);
		 PasswordArrayDTO passwordArrayDTO = new PasswordArrayDTO();
		 JSONObject responseObjet = new JSONObject(serviceResponse);
	     JSONArray jsonArray = responseObjet.getJSONArray("data");
	     logger.info("event post result array size "+jsonArray.length());
	        try{
			        	// Each element overwrites status and message, so the last element wins.
			        	for(int i=0; i< jsonArray.length(); i++) {
			        		passwordArrayDTO.setStatus(jsonArray.getJSONObject(i).getString("status"));
			        		passwordArrayDTO.setMessage(jsonArray.getJSONObject(i).getString("message"));
			        		
			        	} 
	        	
					}catch (Exception e) {
			        		exceptionLogger.logException(e);
			        		// A missing key sets status "0", but a message copied from an earlier
			        		// element stays in place.
			        		passwordArrayDTO.setStatus("0");
			    	}			
		 
		 return passwordArrayDTO;
	 }
	 
	 /**
	  * Both "status" and "licencestatus" are required; the status text is copied as the server
	  * sent it.
	  */
	 public final LoginDTO parseLicenseStatus(HTTPResponseDTO httpResponseDTO) throws JSONException{

		 	LoginDTO serverResponseDTO = null;
		 
		 	String serviceResponse = httpResponseDTO.getServiceResponse();
			logger.info("central server data send response is ---------> "+serviceResponse);
			JSONObject jObj;
			try {
				jObj = new JSONObject(serviceResponse);
				
				serverResponseDTO = new LoginDTO();
				
				String status = jObj.getString("status");
				serverResponseDTO.setStatus(status);
				
				String licenseStatus = jObj.getString("licencestatus");
				serverResponseDTO.setLicenseStatus(licenseStatus);
				
			}catch(Exception e){
				throw e;
			}
			return serverResponseDTO;
	 }
	 
	 /**
	  * An empty string is returned when "status" is missing. That failure is caught and logged
	  * instead of thrown; only a body that is not a JSON object throws.
	  */
	 public final String parseSelectedDeleteStatus(HTTPResponseDTO httpResponseDTO) throws JSONException{
		 
		String serviceResponse = httpResponseDTO.getServiceResponse();
		logger.info("selcted delete content service response for ---------> "+serviceResponse);
		JSONObject jsonObject;
		String status = "";
		try {
			jsonObject = new JSONObject(serviceResponse);
			logger.info("selcted delete content array size "+jsonObject.length());
	        try{
	        		// Once status is set, a missing "message" still throws into the catch below,
	        		// but the status already read is returned. Example: {"status":"1"} returns
	        		// "1".
	        		status = jsonObject.getString("status");
		        	jsonObject.getString("message");	
	        	}catch (Exception e) {
	        		logger.error("");
	        		exceptionLogger.logException(e);
	    		}			
		} catch (JSONException e) {
			throw e;
		}
		
		return status;
	}

	 
	 /*
	  * *start quiz 
	  */
	 public final LoginDTO parseQuizUploadResult(HTTPResponseDTO httpResponseDTO) throws JSONException{
		 // Every array element overwrites status and id, so the last element wins. A missing key
		 // is logged and leaves the fields from the last complete read, and an empty array returns
		 // a DTO with nothing set.
		 LoginDTO resDTO = new LoginDTO();
		 String serviceResponse = httpResponseDTO.getServiceResponse();
		 logger.info("quiz list in upload send quiz service response for ---------> "+serviceResponse);
		 JSONArray jsonArray;
		 try {
			 jsonArray = new JSONArray(serviceResponse);
			 logger.info("quiz list in upload send quiz result array size "+jsonArray.length());
			 
			 
			 try {
				 for(int i=0; i< jsonArray.length(); i++) {
					 resDTO.setStatus(jsonArray.getJSONObject(i).getString("status"));
					 resDTO.setId(jsonArray.getJSONObject(i).getString("submitid"));
				 }
			 }catch (Exception e) {
				 logger.error("");
				 exceptionLogger.logException(e);
			 }			
		 } catch (JSONException e) {
			 throw e;
		 }
		 return resDTO; 
	 }

	 /*
	  * quiz end
	  */
	 
	 /*
	  *	topic user list 
	  */
	 
	 public static TopicListArrayDTO parseTopicCompletion(HTTPResponseDTO httpResponseDTO) throws JSONException{
		 
		// Static, so it prints to System.out instead of the instance logger and can run before
		// getInstance.
		String serviceResponse = httpResponseDTO.getServiceResponse();
		String serverChecksum = httpResponseDTO.getServerChecksum();
		System.out.println ("my topic completion details  service response is---------> "+serviceResponse);
		JSONArray resultArr ;
		JSONObject jobject;
		JSONArray data;
		TopicListArrayDTO resultTopicsListDTO = new TopicListArrayDTO();
		
		String serverDataLocalChecksum = ApplicationUtil.getActualString(serviceResponse);

		resultArr = new JSONArray(serviceResponse);
		// An empty array yields "datablank", with no topic list or checksums set.
		if(resultArr.length() < 1){
			resultTopicsListDTO.setStatus("datablank");
		}else{

			// Only the first element's "data" array is read, and any further elements are ignored.
			// Each entry needs id, completion, visits, duration and lastaccesstime.
			jobject = resultArr.getJSONObject(0);
			data = jobject.getJSONArray("data");
			ArrayList<TopicListDTO> topicDTOList = new ArrayList<TopicListDTO>();
			for(int i = 0; i < data.length(); i++){
				TopicListDTO topicDto = new TopicListDTO();
				JSONObject jData = data.getJSONObject(i);
				topicDto.setTopicId(jData.getString("id"));
				topicDto.setCompletion(jData.getString("completion"));
				topicDto.setTopicReadCount(jData.getString("visits"));
				topicDto.setTopicReadTime(jData.getString("duration"));
				topicDto.setLastAccessTime(jData.getString("lastaccesstime"));
				topicDTOList.add(topicDto);
			}
			resultTopicsListDTO.setTopicList(topicDTOList);
			resultTopicsListDTO.setServerDataLocalChecksum(serverDataLocalChecksum);
			resultTopicsListDTO.setServerChecksum(serverChecksum);
			resultTopicsListDTO.setStatus("success");
		}
		return resultTopicsListDTO;
	 }

	 /**
	  * Returns a raw list of entity entries. Unlike the other checksum parsers, the empty-array
	  * placeholder carries both entity id "-1" and status "datablank". Each element needs
	  * lasttimemodified and entityid, and failures are logged before being rethrown unchecked.
	  */
	 public final ArrayList parseForumPostTimestamps(HTTPResponseDTO httpResponseDTO){
		 
		 ArrayList entityIdArrayList = new ArrayList();
		 String serviceResponse = httpResponseDTO.getServiceResponse();
		 JSONArray jsonArray;
		 try {
			 jsonArray = new JSONArray(serviceResponse);
			 logger.info("forum discussion post list values user quiz detail list  Modified Timestamp service response is ---------> "+serviceResponse);
			 if(jsonArray.length() < 1){
				 logger.info("forum discussion post values checksum list user list result array is blank");
				 EntityIdArrDTO entityArrDto = new EntityIdArrDTO();
				 entityArrDto.setEntityId("-1");
				 entityArrDto.setSetServiceDataStatus("datablank");
				 entityIdArrayList.add(entityArrDto);
			 }else{
				 for(int i=0; i< jsonArray.length(); i++) {
					 EntityIdArrDTO entityArrDto = new EntityIdArrDTO();
					JSONObject jsonObj = jsonArray.getJSONObject(i);
					entityArrDto.setMaxDate(jsonObj.getString("lasttimemodified"));
					entityArrDto.setEntityId(jsonObj.getString("entityid"));
					entityArrDto.setSetServiceDataStatus("success");
					entityIdArrayList.add(entityArrDto);
				}
			 }
		 } catch (Exception e) {
			 // Logged here before rethrow, so the failure is recorded even if the caller swallows
			 // the exception.
			 exceptionLogger.logException(e);
			 throw sneakyThrow(e);
		 }
		 return entityIdArrayList;
	 }	 
	 
	 
	 /**
	  * Returns Gson's array as is, except for two cases. An empty array becomes one placeholder
	  * with totalcount 0 and "datablank", and a non-empty one gets status and both checksums on
	  * element 0 only. A null Gson result, as for an empty body, is returned as null.
	  */
	 public final DiscussionListArrayDTOSerialized[] parseDiscussionList(HTTPResponseDTO httpResponseDTO){
		 
		 DiscussionListArrayDTOSerialized[] discussionList = null;
		 
		 String serviceResponse = httpResponseDTO.getServiceResponse();
		 String serverDataChecksum = httpResponseDTO.getServerChecksum();
			logger.info("forum discussion list service response for Discussion list is ---------> "+serviceResponse);
			try {
				// The local checksum value is derived from the raw body before parsing, so it
				// reflects exactly the text received.
				String serverDataLocalChecksum = ApplicationUtil.getActualString(serviceResponse);
	
				Gson gson = new Gson();
				discussionList = gson.fromJson(serviceResponse,DiscussionListArrayDTOSerialized[].class);

				if(discussionList != null && discussionList.length < 1){
					DiscussionListArrayDTOSerialized discussionServer = new DiscussionListArrayDTOSerialized();
					discussionServer.setTotalcount(0);
					discussionServer.setServiceStatus("datablank");
					discussionList = new DiscussionListArrayDTOSerialized[1];
					discussionList[0] = discussionServer;
				}else if(discussionList != null && discussionList.length > 0){
					// Status and checksums are written to element 0 only; callers read them there,
					// and later elements carry none.
					discussionList[0].setServiceStatus("success");
					discussionList[0].setServerDataLocalChecksum(serverDataLocalChecksum);
					discussionList[0].setServerChecksum(serverDataChecksum);
				}
				

			} catch (Exception e) {
				throw e;
			}
		 
		 return discussionList;
	 }
	 
	 /**
	  * The reply must be an object with a "data" array. An empty array yields one ActivityListDTO
	  * with server id "-1". Otherwise each element must supply all fourteen keys read below, or
	  * the whole call throws unchecked.
	  */
	 public final ArrayList parseForumActivities(HTTPResponseDTO httpResponseDTO){
			
			String serviceResponse = httpResponseDTO.getServiceResponse();
			JSONObject jsonObject;
			JSONArray jsonArray ;
			ArrayList entityIdArrayList = new ArrayList();
			try {
				jsonObject = new JSONObject(serviceResponse);
				jsonArray = jsonObject.getJSONArray("data");
				logger.info("parse forum detail into ActivityListDTO ---------> "+serviceResponse);

				if(jsonArray.length() < 1){
					logger.info("forum list user list result array is blank");

					ActivityListDTO entityArrDto = new ActivityListDTO();
					entityArrDto.setServerId("-1");
					entityIdArrayList.add(entityArrDto);
				}else{
					for(int i=0; i< jsonArray.length(); i++) {
						JSONObject jsonObj = jsonArray.getJSONObject(i);
						
						ActivityListDTO entityArrDto = new ActivityListDTO();
						// forumid becomes the server id; the rest are copied one to one as text.
						entityArrDto.setServerId(jsonObj.getString("forumid"));
						entityArrDto.setModifiedTime(jsonObj.getString("timemodified"));
						entityArrDto.setDescription(jsonObj.getString("intro"));
						entityArrDto.setActivityName(jsonObj.getString("name"));
						entityArrDto.setCmid(jsonObj.getString("cmid"));
						entityArrDto.setCourseId(jsonObj.getString("courseid"));
						entityArrDto.setType(jsonObj.getString("type"));
						entityArrDto.setTopicId(jsonObj.getString("topicid"));
						entityArrDto.setTopicName(jsonObj.getString("topicname"));
						entityArrDto.setVisible(jsonObj.getString("visible"));
						entityArrDto.setSequence(jsonObj.getString("sequence"));
						entityArrDto.setCuttOffTime(jsonObj.getString("cutoffdate"));
						entityArrDto.setMaxFileSize(jsonObj.getString("maxbytes"));
						entityArrDto.setMaxFileCount(jsonObj.getString("maxattachments"));
						entityArrDto.setStatus("success");
						entityIdArrayList.add(entityArrDto);
					}
				}
			} catch (Exception e) {
				throw sneakyThrow(e);
			}
			return entityIdArrayList;
		}	
	 
	 /**
	  * Parses an add-post reply from raw text. The array parse is outside the try, so a body that
	  * is not a JSON array throws JSONException; missing keys inside are caught instead.
	  */
	 public final PendingForumPostListDTO parseForumPostText(String serviceResponse) throws JSONException{
		 PendingForumPostListDTO forumPostListDTO = new PendingForumPostListDTO();
		 logger.info("add forum post service response for ---------> "+serviceResponse);
		
			 JSONArray jsonArray = new JSONArray(serviceResponse);
			 
			 try{
	        	for(int i=0; i< jsonArray.length(); i++) {
	        		forumPostListDTO.setStatus(jsonArray.getJSONObject(i).getString("status"));
	        		logger.info("add forum post service status======>  "+ forumPostListDTO.getStatus());
		        	// A post id is read only when the status is "1", so failed posts need no
		        	// "postid" key.
		        	if(forumPostListDTO.getStatus().equals("1")) {
		        		forumPostListDTO.setReturnForumServerId(jsonArray.getJSONObject(i).getString("postid"));
		        	}
	        	}
	        }catch (Exception e) {
	        		logger.error("");
	        		exceptionLogger.logException(e);
	        		// Any missing key replaces the status with "fail", even if an earlier element
	        		// had succeeded.
	        		forumPostListDTO.setStatus("fail");
	    	}			
		 
	    	return forumPostListDTO;
	 }
	 
	 
	 
	 /*
	  * discussion post detail  
	  */
	 public final DiscussionPostListArrayDTOSerialized[] parseDiscussionPosts(HTTPResponseDTO httpResponseDTO){
		 
		 // Same flow as parseDiscussionList. An empty array becomes one "datablank" placeholder
		 // with totalcount 0, element 0 of a non-empty array gets status and checksums, and a null
		 // Gson result is returned as null.
		 DiscussionPostListArrayDTOSerialized[] discussionList =  null;
		String serviceResponse = httpResponseDTO.getServiceResponse();
		String serverDataChecksum =  httpResponseDTO.getServerChecksum();
		logger.info("forum discussion post service response is----. "+serviceResponse);
		try {
			String serverDataLocalChecksum = ApplicationUtil.getActualString(serviceResponse);
			
			logger.info("forum discussion list values submit server data checksum is-----> "+serverDataLocalChecksum);
			Gson gson = new Gson();
			
			discussionList = gson.fromJson(serviceResponse, DiscussionPostListArrayDTOSerialized[].class);
			
			if(discussionList != null && discussionList.length < 1){
				DiscussionPostListArrayDTOSerialized serverData = new DiscussionPostListArrayDTOSerialized();
				serverData.setTotalcount(0);
				serverData.setServiceStatus("datablank");
				discussionList = new DiscussionPostListArrayDTOSerialized[1];
				discussionList[0] = serverData;
			}else if(discussionList != null && discussionList.length > 0){
				
				discussionList[0].setServiceStatus("success");
				discussionList[0].setServerDataLocalChecksum(serverDataLocalChecksum);
				discussionList[0].setServerChecksum(serverDataChecksum);
			}
		} catch (Exception e) {
				throw e;
		}
		return discussionList;
	}
	 
	 public final CourseListArrayDTO parseCourseCompletion(HTTPResponseDTO httpResponseDTO,Context context) throws JSONException{
		 
		 // Only the first element's "data" array is read. An empty outer array returns "datablank"
		 // with no list or checksums. Which extra keys are required depends on the build config
		 // constant and the package check below.
		 String serviceResponse = httpResponseDTO.getServiceResponse();
		 String serverChecksum = httpResponseDTO.getServerChecksum();
			logger.info("course completion details  service response is---------> "+serviceResponse);
			JSONArray resultArr ;
			JSONObject jobject;
			JSONArray data;
			CourseListArrayDTO resultCourseListDTO = new CourseListArrayDTO();
			logger.info("my course completion details  service response is---------> "+serverChecksum);
			
			String serverDataLocalChecksum = ApplicationUtil.getActualString(serviceResponse);
	
			resultArr = new JSONArray(serviceResponse);
			// The datablank result sets no checksums, so callers get none for an empty reply.
			if(resultArr.length() < 1){
				logger.warn("course completion array length is less than1");
				resultCourseListDTO.setStatus("datablank");
			}else{
			
				jobject = resultArr.getJSONObject(0);
				data = jobject.getJSONArray("data");
				ArrayList<CourseListDTO> coursedtolist = new ArrayList<CourseListDTO>();
				for(int i = 0; i < data.length(); i++){
					CourseListDTO courseListDTO = new CourseListDTO();
					JSONObject jData = data.getJSONObject(i);
					courseListDTO.setCourseId(jData.getString("id"));
					courseListDTO.setUserid(jData.getString("userid"));
					courseListDTO.setCompletion(jData.getString("completion"));
					courseListDTO.setUserCourseEnrolStartDate(jData.getString("userCourseEnrolStartDate"));
					courseListDTO.setUserCourseEnrolEndDate(jData.getString("userCourseEnrolEndDate"));
					courseListDTO.setCourseTeacherId(jData.getString("teacherid"));
					courseListDTO.setTeacher(jData.getString("teacher"));
					// When the build config equals 1, the category, organization and fee keys are
					// required as well. A missing one throws JSONException for the whole call.
					if(ApplicationConstantBase.BUILD_CONFIG == 1) {
						courseListDTO.setCourseCategoryId(jData.getInt("category"));
						courseListDTO.setMainCourseTypeCategoryId(jData.getString("coursemaincategory"));
						courseListDTO.setCourseType(jData.getString("coursetype"));
						courseListDTO.setCourseMainType(jData.getString("course_main_type"));
						courseListDTO.setFeetype(jData.getString("feetype"));
						courseListDTO.setIs_enrolled(jData.getString("is_enrolled"));
						// The text "null" (any case) maps to organization id 0, and other text is
						// parsed as an integer. Example: "12" gives 12, while non-numeric text
						// throws NumberFormatException.
						courseListDTO.setOrganization_id(!jData.getString("organization_id").equalsIgnoreCase("null") ? Integer.parseInt(jData.getString("organization_id")) : 0);
						courseListDTO.setOrganization_name(jData.getString("organization_name"));
						courseListDTO.setCategory_name(jData.getString("category_name"));
						courseListDTO.setIsPaid(jData.getString("is_paid"));
						courseListDTO.setUserid(jData.getString("userid"));
						// imageurl is optional, and "no" is stored when it is absent.
						courseListDTO.setOrganization_logo_url(jData.has("imageurl") ? jData.getString("imageurl") : "no");
					}
					
					// This branch needs the build config to equal 1 and
					// ApplicationUtil.checkApplicationPackage to return false; only then is
					// representativeStatus required as an integer.
					if(ApplicationConstantBase.BUILD_CONFIG == 1 && !ApplicationUtil.checkApplicationPackage(context)) {

						courseListDTO.setRepresentativeStatus(jData.getInt("representativeStatus"));
						
						if(jData.has("is_paid")){
							// is_paid is compared case-insensitively: "Yes" gives "paid" and "NO"
							// gives "free". Any other value leaves the enrollment type unset.
							if( jData.getString("is_paid")!=null && jData.getString("is_paid").equalsIgnoreCase("yes")) {
								courseListDTO.setEnrollmentType("paid");
							}else if(jData.getString("is_paid")!=null && jData.getString("is_paid").equalsIgnoreCase("no")) {
								courseListDTO.setEnrollmentType("free");
							}
						}else {
							courseListDTO.setEnrollmentType("paid");
						}
						
					}else {
						// In all other builds the enrollment type copies "feetype" when present
						// and defaults to "paid".
						if(jData.has("feetype")){
							courseListDTO.setEnrollmentType( jData.getString("feetype"));
						}else{
							courseListDTO.setEnrollmentType( "paid");
						}
					}
					
					// webaccess is optional and defaults to "N".
					courseListDTO.setWebAccess(jData.has("webaccess") ? jData.getString("webaccess") : "N");

					coursedtolist.add(courseListDTO);
				}
				resultCourseListDTO.setCourseList(coursedtolist);
				resultCourseListDTO.setStatus("success");
				
				resultCourseListDTO.setServerDataLocalChecksum(serverDataLocalChecksum);
				resultCourseListDTO.setServerChecksum(serverChecksum);
				
			}
			return resultCourseListDTO;
	 }
	 
	 
	 /*
	  * student list parse		 
	  */
	 public final ParticipantListArrayDTO[] parseParticipantList(HTTPResponseDTO httpResponseDTO){
		 
		    // Same pattern as the other Gson array parsers. An empty array becomes one placeholder
		    // with totalcount 0 and "datablank", element 0 of a non-empty array gets status and
		    // both checksums, and a null result is returned as null.
		    ParticipantListArrayDTO[] courseList =  null;
		 
		 	String serviceResponse = httpResponseDTO.getServiceResponse();
			String serverDataChecksum = httpResponseDTO.getServerChecksum();
			logger.info("participant value response details list  response for  is ---------> "+serviceResponse);
			try {
				String serverDataLocalChecksum = ApplicationUtil.getActualString(serviceResponse);
			    Gson gson = new Gson();
				courseList = gson.fromJson(serviceResponse, ParticipantListArrayDTO[].class);
				if(courseList != null && courseList.length < 1){
					ParticipantListArrayDTO courseListArrayDTO = new ParticipantListArrayDTO();
					courseListArrayDTO.setTotalcount(0);
					courseListArrayDTO.setStatus("datablank");
					courseList = new ParticipantListArrayDTO[1];
					courseList[0] = courseListArrayDTO;
				}else if(courseList != null && courseList.length > 0){
					courseList[0].setStatus("success");
					courseList[0].setServerDataLocalChecksum(serverDataLocalChecksum);
					courseList[0].setServerChecksum(serverDataChecksum);
				}

			} catch (Exception e) {
				throw e;
			}
			return courseList;
	 }
	 	
	 /*
	  * student parser end		 
	  */
	 
	 public final MessageListDTO parseMessageAdd(HTTPResponseDTO httpResponseDTO) throws JSONException{
			// Each array element overwrites status and id, so the last element wins. An empty
			// array returns a DTO with neither set, and a missing key throws JSONException.
			String serviceResponse = httpResponseDTO.getServiceResponse();
			MessageListDTO messageListDTO = new MessageListDTO();
			logger.info("service URL for add messages response for  add message ---------> "+serviceResponse);
			JSONArray jsonArray ;
			try {
				jsonArray = new JSONArray(serviceResponse);
				logger.info("event post result array size "+jsonArray.length());
	        	for(int i=0; i< jsonArray.length(); i++) {
	        		messageListDTO.setServerStatus(jsonArray.getJSONObject(i).getString("status"));
	        		messageListDTO.setServerId(jsonArray.getJSONObject(i).getString("id"));
	        	} 
			} catch (JSONException e) {
				throw e;
			}
			return messageListDTO;	        	

	 }
	 
	 /**
	  * Returns the "status" text of a read-marking reply. Both "status" and the key spelled
	  * "meesage" must be present, or JSONException is thrown.
	  */
	 public final String parseMessageStatus(HTTPResponseDTO httpResponseDTO) throws JSONException{
		 
		String serviceResponse = httpResponseDTO.getServiceResponse();
		logger.info("message status as a read service response for ---------> "+serviceResponse);
		JSONObject jobject;
		String status = null;
		try {
			jobject = new JSONObject(serviceResponse);
			status = jobject.getString("status");
			// The value of "meesage" is not kept; it is read only so that its absence fails the
			// call.
			jobject.getString("meesage");	
		} catch (JSONException e) {
			throw e;
		}
	
		return status;
	}
	 
	 
	 /*
	  * Sessions List 
	  */
	 
	 public final SessionListDTO[] parseSessions(HTTPResponseDTO httpResponseDTO ){
		 
		// An empty array becomes one placeholder with "datablank" and a received count of 0. In a
		// non-empty array, only element 0 is touched: its status, its received count (the size of
		// its list) and each listed item.
		SessionListDTO[] serverResponseDTO = null;
		
		String serviceResponse = httpResponseDTO.getServiceResponse();
			logger.info("community detail service response is----. "+serviceResponse);
			try {
				    Gson gson = new Gson();
					serverResponseDTO = gson.fromJson(serviceResponse,SessionListDTO[].class);
					if(serverResponseDTO != null && serverResponseDTO.length < 1){
						SessionListDTO serverlist = new SessionListDTO();
						serverlist.setStatus("datablank");
						// The array is known to be empty here, so this always stores 0.
						serverlist.setClient_recieved(serverResponseDTO.length);
						serverResponseDTO = new SessionListDTO[1];
						serverResponseDTO[0] = serverlist;
					}else if(serverResponseDTO != null && serverResponseDTO.length > 0){
						
						serverResponseDTO[0].setStatus("success");
						// The received count is the size of element 0's list, not the length of
						// the outer array. Example: [{listDto: 5 items}, {…}] gives 5.
						serverResponseDTO[0].setClient_recieved(serverResponseDTO[0].getListDto().size());
						for(int i=0;i<serverResponseDTO[0].getListDto().size();i++) {
							// Each item's course start and end dates are copied into the enrolment
							// date fields, so later code can read sessions like courses.
							serverResponseDTO[0].getListDto().get(i).setUserCourseEnrolStartDate(serverResponseDTO[0].getListDto().get(i).getCourseStartDate());
							serverResponseDTO[0].getListDto().get(i).setUserCourseEnrolEndDate(serverResponseDTO[0].getListDto().get(i).getEnddate());
							// eventcategory must be integer text. A null or non-numeric value
							// throws, and the catch rethrows it.
							serverResponseDTO[0].getListDto().get(i).setCourseCategoryId(Integer.parseInt(serverResponseDTO[0].getListDto().get(i).getEventcategory()));
							serverResponseDTO[0].getListDto().get(i).setCourseCategoryName(serverResponseDTO[0].getListDto().get(i).getEventcategoryname());
						}
					}
					
			} catch (Exception e) {
				throw e;
			}
			return serverResponseDTO;	        	

	 }
	 
	 
	 /*
	  * Conference Detail
	  */
	 public final ConferenceDetailSerialized[] parseConferenceList(HTTPResponseDTO httpResponseDTO ){
		 	// Same placeholder rules as parseSessions: an empty array gives one "datablank" entry
		 	// with count 0, and a non-empty one marks element 0 with "success" and the size of its
		 	// list.
		 	ConferenceDetailSerialized[] jsonServerResponseList = null;
			String jsonServerResponse = httpResponseDTO.getServiceResponse();
			logger.info("community detail service response is----. "+jsonServerResponse);
			try {
				Gson gson = new Gson();
				jsonServerResponseList =gson.fromJson(jsonServerResponse,ConferenceDetailSerialized[].class);
				if(jsonServerResponseList != null && jsonServerResponseList.length < 1){
					ConferenceDetailSerialized jsonServerResponse1 = new ConferenceDetailSerialized();
					jsonServerResponse1.setStatus("datablank");
					jsonServerResponse1.setClient_recieved(jsonServerResponseList.length);
					jsonServerResponseList = new ConferenceDetailSerialized[1];
					jsonServerResponseList[0] = jsonServerResponse1;
				}else if(jsonServerResponseList != null && jsonServerResponseList.length > 0){
					
					jsonServerResponseList[0].setStatus("success");
					jsonServerResponseList[0].setClient_recieved(jsonServerResponseList[0].getListDto().size());
				}
			} catch (Exception e) {
				throw e;
			}
			return jsonServerResponseList;	        	

	 }
	 
	 /**
	  * Status 0 throws TalbevelAppException carrying the server's error. An empty "data" list is
	  * replaced by a fresh DTO with an empty list and "datablank", so every other field of the
	  * parsed DTO is dropped.
	  */
	 public static MapleResourceListDTO parseMapleResources(HTTPResponseDTO httpResponseDTO) throws TalbevelAppException {
		 MapleResourceListDTO resourceListDTO = null;
		 // parseResponse has already renamed "data" to "error" for non-success statuses, which is
		 // why getError carries the server's message in the check below.
		 resourceListDTO = (MapleResourceListDTO)parseResponse(httpResponseDTO, MapleResourceListDTO.class);
		   
		   	if(resourceListDTO.getStatus()==0) {
		   		throw new TalbevelAppException(resourceListDTO.getError().toString());
		   	}else if(resourceListDTO.getData().isEmpty()){
		   		resourceListDTO = new MapleResourceListDTO();
		   		ArrayList<MapleResourceDTO> emptydataList = new ArrayList<MapleResourceDTO>();
		   		resourceListDTO.setStatusString("datablank");
		   		resourceListDTO.setData(emptydataList);
		   		
		   	}else {
		   		resourceListDTO.setStatusString("success");
		   	}
			return resourceListDTO;
	 }
	 
	 
	 /**
	  * Status 0 throws TalbevelAppException with the server's error. Empty data is replaced by a
	  * fresh DTO with totalcount 0, an empty list and "datablank".
	  */
	 public final MapleTopicMainDTO  parseTopicDetail(HTTPResponseDTO httpResponseDTO) throws TalbevelAppException {
		 MapleTopicMainDTO topicMainDTO = null;
	    	String serviceResponse = httpResponseDTO.getServiceResponse();
			logger.info("topic detail service response is -. "+serviceResponse);
			
			// Goes through parseResponse, so on status 0 the server's payload sits in the error
			// field that the check below turns into the exception text.
			topicMainDTO = (MapleTopicMainDTO)parseResponse(httpResponseDTO, MapleTopicMainDTO.class);
			if(topicMainDTO.getStatus()==0) {
		   		throw new TalbevelAppException(topicMainDTO.getError().toString());
			}else if(topicMainDTO.getData().isEmpty()){
				topicMainDTO = new MapleTopicMainDTO();
		   		ArrayList<MapleTopicDTO> emptydataList = new ArrayList<MapleTopicDTO>();
		   		topicMainDTO.setTotalcount(0);
		   		topicMainDTO.setStatusString("datablank");
		   		topicMainDTO.setData(emptydataList);
	    	}else {
		   		if(!topicMainDTO.getData().isEmpty()) {
		   			topicMainDTO.setStatusString("success");
		   		}
	    	}
			return topicMainDTO;
	 }
		 
		 /**
		  * Binds the whole body as one object with Gson, with no try block and no status or
		  * checksum handling. The result, or null, is returned as Gson produced it.
		  */
		 public final ScormListArrDTO parseScormList(HTTPResponseDTO httpResponseDTO ){
			 	ScormListArrDTO serverResponseDTO = null;
			String serviceResponse = httpResponseDTO.getServiceResponse();
			logger.info("topic user topic detail list  Modified Timestamp service response is ---------> "+serviceResponse);
			
			 	Gson gson = new Gson();
				serverResponseDTO = gson.fromJson(serviceResponse,ScormListArrDTO.class);
				// Element access here only drives the log line; the DTO itself is not changed.
				if(serverResponseDTO != null && !serverResponseDTO.getScormList().isEmpty()){
					logger.info("topic user details inside if ");
				}
			
			return serverResponseDTO;
	 }	 
	 
	 
	 	/*
	 	 * Scrom details service response
	 	 */
		 public final ScormModuleListDetailDTO[] parseScormDetails(HTTPResponseDTO httpResponseDTO ){
			// A null or empty Gson result becomes a one-element array whose scorm id is -1, which
			// callers can test for. A non-empty array is returned as bound.
			ScormModuleListDetailDTO[] serverResponseDTO = null;			
			String serviceResponse = httpResponseDTO.getServiceResponse();
			logger.info("Assign and Assign module detail service response is ---------> "+serviceResponse);
			try {
					Gson gson = new Gson();
					serverResponseDTO = gson.fromJson(serviceResponse,ScormModuleListDetailDTO[].class);
					if(serverResponseDTO != null && serverResponseDTO.length >= 1){
						serverResponseDTO = gson.fromJson(serviceResponse,ScormModuleListDetailDTO[].class);
						logger.info("Assign and Assign module detail inside if ");
					}else{
						ScormModuleListDetailDTO serverlist = new ScormModuleListDetailDTO();
						// The -1 scorm id marks the placeholder; no other field of it is set.
						serverlist.setScormId(-1);
						serverResponseDTO = new ScormModuleListDetailDTO[1];
						serverResponseDTO[0] = serverlist;
						logger.info("Assign and Assign module detail inside else "+ serverResponseDTO[0].getScormId());
					}
			} catch (Exception e) {
				throw e;
			}
			return serverResponseDTO;	        	
		 }
	 	
	 	 /*
	 	  *	scorm details end
	 	  */
	 	
	 	/*
	 	 * Assign Details Service Response
	 	 */

   public final AssignModuleListResponseDTO parseAssignModule(HTTPResponseDTO httpResponseDTO,String gradedById) throws TalbevelAppException{
	   
	   // Status 0 throws TalbevelAppException with the server's error text. gradedById is used only
	   // in log lines.
	   AssignModuleListResponseDTO serverResponses = (AssignModuleListResponseDTO)parseResponse(httpResponseDTO, AssignModuleListResponseDTO.class);
	   // parseResponse has renamed "data" to "error" for non-success statuses, so getError holds
	   // the server's reason in the check below.
	   int status = serverResponses.getStatus();
	   if(status == 0){
		   logger.info("service error while fetching assign data of id ---> "+gradedById);
		   serverResponses.setServiceStatus("fail");
		   throw new TalbevelAppException(serverResponses.getError().toString());
	   }else {
		   logger.info("assign data fetched of id ---> "+gradedById);
		   serverResponses.setServiceStatus("success");
	   }
	   return serverResponses;
   }
	 
	 
	 /*
	  * start course live class 
	  */
	 public final TalbevelCourseLiveClassDto parseLiveClass(HTTPResponseDTO httpResponseDTO ) {
		 
		 // Binds the body as one object with Gson. A non-null result gets "success" and both
		 // checksums, and a null result, as from an empty body, is returned as null.
		 TalbevelCourseLiveClassDto serverlist = null;
		 
		 String serviceResponse = httpResponseDTO.getServiceResponse();
		 String serverDataChecksum = httpResponseDTO.getServerChecksum();
			logger.info("participant value response details list  response for  is ---------> "+serviceResponse);
			try {
				String serverDataLocalChecksum = ApplicationUtil.getActualString(serviceResponse);
				Gson gson = new Gson();
				serverlist = gson.fromJson(serviceResponse, TalbevelCourseLiveClassDto.class);

				if(serverlist != null){
					serverlist.setStatus("success");
					serverlist.setServerDataLocalChecksum(serverDataLocalChecksum);
					serverlist.setServerChecksum(serverDataChecksum);
				}

			} catch (Exception e) {
				throw e;
			}
			return serverlist;
	 }
	 
	 /*
	  * student attendence login parser start
	  */
	 
	 public final AttendanceResponseListDTO parseAttendance(HTTPResponseDTO httpResponseDTO ){
		 		
			// Returns Gson's binding of the whole body as is, with no status field set and no
			// placeholder for empty data.
			String serviceResponse = httpResponseDTO.getServiceResponse();
			httpResponseDTO.getServerChecksum();
			logger.info("participant value response details list  response for  is ---------> "+serviceResponse);
			try {
				ApplicationUtil.getActualString(serviceResponse);
				Gson gson = new Gson();
				return gson.fromJson(serviceResponse, AttendanceResponseListDTO.class);
			
			}catch(Exception e) {
				throw e;
			}

	 }
	
	 /*
	  * attendence end
	  */
	 
	 /*
	  * student session details fetch start 
	  */
	 public final AttendanceArrayListSerialized[] parseAttendanceArray(HTTPResponseDTO httpResponseDTO ){
		 	// No try block here. A malformed body throws Gson's unchecked exception straight to
		 	// the caller, and a null result is returned as null.
		 	AttendanceArrayListSerialized[] jsonServerResponseList = null;
			String jsonServerResponse = httpResponseDTO.getServiceResponse();
			logger.info("attendance detail service response is----. "+jsonServerResponse);
			String serverDataLocalChecksum = ApplicationUtil.getActualString(jsonServerResponse);
			logger.info("block detail list values submit server data checksum is-----> "+serverDataLocalChecksum);
			
			Gson gson = new Gson();
			jsonServerResponseList =gson.fromJson(jsonServerResponse,AttendanceArrayListSerialized[].class);
			if(jsonServerResponseList != null && jsonServerResponseList.length < 1){
				AttendanceArrayListSerialized jsonServerResponse1 = new AttendanceArrayListSerialized();
				// totalcount is text in this DTO, so the placeholder stores the string "0".
				jsonServerResponse1.setTotalcount("0");
				jsonServerResponse1.setStatus("datablank");
				jsonServerResponseList = new AttendanceArrayListSerialized[1];
				jsonServerResponseList[0] = jsonServerResponse1;
			}else if(jsonServerResponseList != null && jsonServerResponseList.length > 0){
				
				jsonServerResponseList[0].setStatus("success");
			}
			return jsonServerResponseList;	        	

	 }
	 
	 /**
	  * The body is one object with a "data" list. An empty list replaces the DTO with a fresh one:
	  * total record 0, status 0, and the same empty list, so callers never see the server's other
	  * fields in that case.
	  */
	 public final CreditListArrayDTOSerialized parseCredits(HTTPResponseDTO httpResponseDTO) {
			CreditListArrayDTOSerialized creditList = null;
			String serviceResponse = httpResponseDTO.getServiceResponse();
			logger.info("award detail service response is----. "+serviceResponse);
			try {
				Gson gson = new Gson();
				creditList = gson.fromJson(serviceResponse,CreditListArrayDTOSerialized.class);
				// getData() must not be null here, because the size check runs on it for every
				// non-null result.
				if(creditList != null && creditList.getData().size() < 1){
					CreditListArrayDTOSerialized serverWalletDtoErr = new CreditListArrayDTOSerialized();
					serverWalletDtoErr.setTotalrecord(0);
					serverWalletDtoErr.setStatus(0);
					serverWalletDtoErr.setData(creditList.getData());
					creditList = serverWalletDtoErr;
				}
			} catch (Exception e) {
				throw e;
			}
			 return creditList;
		 }
	 
	 /**
	  * The body is one object and is returned as Gson bound it, including when its data list is
	  * empty.
	  */
	 public final AwardListArrayDTOSerialized parseAwards(HTTPResponseDTO httpResponseDTO) {
			AwardListArrayDTOSerialized awardList = null;
			String serviceResponse = httpResponseDTO.getServiceResponse();
			logger.info("award detail service response is----. "+serviceResponse);
			try {
				Gson gson = new Gson();
				awardList = gson.fromJson(serviceResponse,AwardListArrayDTOSerialized.class);
				if(awardList != null && awardList.getData().size() < 1){
					AwardListArrayDTOSerialized serverWalletDtoErr = new AwardListArrayDTOSerialized();
					serverWalletDtoErr.setTotalrecord(0);
					serverWalletDtoErr.setStatus(0);
				}
			} catch (Exception e) {
				throw e;
			}
			 return awardList;
		 }
	 
	 /* 
	  * parse community 
	  */
		 public final UniversityArrayListDTO parseCommunityDetail(HTTPResponseDTO httpResponseDTO ){
			 
			    // The body is one object with a list. An empty list returns a fresh DTO marked
			    // "datablank" with a received count of 0, dropping the server's other fields. A
			    // non-empty list marks the parsed DTO "success" with the list size as its count.
			    UniversityArrayListDTO jsonServerResponseList =  null;
				String jsonServerResponse = httpResponseDTO.getServiceResponse();
				logger.info("community detail service response is----. "+jsonServerResponse);
				try {
					Gson gson = new Gson();
					jsonServerResponseList =gson.fromJson(jsonServerResponse,UniversityArrayListDTO.class);
					if(jsonServerResponseList != null && jsonServerResponseList.getListDto().size() < 1){
						UniversityArrayListDTO jsonServerResponse1 = new UniversityArrayListDTO();
						jsonServerResponse1.setStatus("datablank");
						jsonServerResponse1.setClient_recieved(jsonServerResponseList.getListDto().size());
						// Returns early, so the parsed object with its empty list is discarded in
						// favour of the fresh placeholder.
						return jsonServerResponse1;

					}else if(jsonServerResponseList != null && jsonServerResponseList.getListDto().size() > 0){
						
						jsonServerResponseList.setStatus("success");
						jsonServerResponseList.setClient_recieved(jsonServerResponseList.getListDto().size());
					}
				} catch (Exception e) {
					throw e;
				}
				return jsonServerResponseList;	        	

		 }
		 
		 /*
		  * Community detail
		  */
		 public final CommunityArrayListSerialized[] parseCommunityList(HTTPResponseDTO httpResponseDTO ){
			 	// Same array pattern as parseConferenceList: an empty array gives one "datablank"
			 	// entry with count 0, and element 0 of a non-empty array gets "success" and the
			 	// size of its list.
			 	CommunityArrayListSerialized[] jsonServerResponseList = null;
				String jsonServerResponse = httpResponseDTO.getServiceResponse();
				logger.info("community detail service response is----. "+jsonServerResponse);
				try {
					Gson gson = new Gson();
					jsonServerResponseList =gson.fromJson(jsonServerResponse,CommunityArrayListSerialized[].class);
					if(jsonServerResponseList != null && jsonServerResponseList.length < 1){
						CommunityArrayListSerialized jsonServerResponse1 = new CommunityArrayListSerialized();
						jsonServerResponse1.setStatus("datablank");
						jsonServerResponse1.setClient_recieved(jsonServerResponseList.length);
						jsonServerResponseList = new CommunityArrayListSerialized[1];
						jsonServerResponseList[0] = jsonServerResponse1;
					}else if(jsonServerResponseList != null && jsonServerResponseList.length > 0){
						
						jsonServerResponseList[0].setStatus("success");
						jsonServerResponseList[0].setClient_recieved(jsonServerResponseList[0].getListDto().size());
					}
				} catch (Exception e) {
					throw e;
				}
				return jsonServerResponseList;	        	

		 }
		 
		 
		 /*
		  * parse block detail 
		  */
		 public final BlockActivityArrayDtoSerialized[] parseBlockDetails(HTTPResponseDTO httpResponseDTO){
			 // An empty array becomes one entry with totalcount "0" and "datablank", and a
			 // non-empty array marks element 0 with "success". No checksums are stored, even
			 // though one is derived for the log line.
			 BlockActivityArrayDtoSerialized[] blockServer = null;
			
			String serviceResponse = httpResponseDTO.getServiceResponse();
			logger.info("block detail service response is----. "+serviceResponse);
			try {
					String serverDataLocalChecksum = ApplicationUtil.getActualString(serviceResponse);
					logger.info("block detail list values submit server data checksum is-----> "+serverDataLocalChecksum);
					
					Gson gson = new Gson();
					blockServer = gson.fromJson(serviceResponse, BlockActivityArrayDtoSerialized[].class);
					if(blockServer != null && blockServer.length < 1){
						BlockActivityArrayDtoSerialized jsonServerResponse1 = new BlockActivityArrayDtoSerialized();
						jsonServerResponse1.setTotalcount("0");
						jsonServerResponse1.setStatus("datablank");
						blockServer = new BlockActivityArrayDtoSerialized[1];
						blockServer[0] = jsonServerResponse1;
						
					}else if(blockServer != null && blockServer.length > 0){
						
						blockServer[0].setStatus("success");
						
					}
			} catch (Exception e) {
				throw e;
			}
			return blockServer;
		 }
		 
		 /**
		  * Static, so it logs to System.out. The presence of "url" alone selects "success", and
		  * then "country" is required too. Without "url" the status is "datablank" and no other
		  * key is read.
		  */
		 public static FAQArrDTO parseFaq(HTTPResponseDTO httpResponseDTO) throws JSONException{
				FAQArrDTO entityIdArrayList = new FAQArrDTO();
				String serviceResponse = httpResponseDTO.getServiceResponse();
				httpResponseDTO.getServerChecksum();
				System.out.println("FAQ details  service response is---------> "+serviceResponse);
				ApplicationUtil.getActualString(serviceResponse);
				
				JSONObject jsonArray = new JSONObject(serviceResponse);
				if(jsonArray.has("url")) {
					
					entityIdArrayList.setCountry(jsonArray.getString("country"));
					entityIdArrayList.setUrl(jsonArray.getString("url"));
					entityIdArrayList.setStatus("success");
				}else {
					entityIdArrayList.setStatus("datablank");
				}
				return entityIdArrayList;
			}	


		 /*
		  * event parser start 
		  */
		 
		 public final EventListArraySerializedDTO[] parseEventList(HTTPResponseDTO httpResponseDTO ){
			 	EventListArraySerializedDTO[] jsonServerResponseList = null;
				String jsonServerResponse = httpResponseDTO.getServiceResponse();
				String serverChecksum = httpResponseDTO.getServerChecksum();
				logger.info("event list response details list  response for  is ---------> "+jsonServerResponse);
				try {
					String serverDataLocalChecksum = ApplicationUtil.getActualString(jsonServerResponse);
					Gson gson = new Gson();
					jsonServerResponseList =gson.fromJson(jsonServerResponse,EventListArraySerializedDTO[].class);
					if(jsonServerResponseList != null && jsonServerResponseList.length < 1){
						EventListArraySerializedDTO jsonServerResponse1 = new EventListArraySerializedDTO();
						jsonServerResponse1.setTotalcount(0);
						jsonServerResponse1.setStatus("datablank");
						jsonServerResponseList = new EventListArraySerializedDTO[1];
						jsonServerResponseList[0] = jsonServerResponse1;}
					else if(jsonServerResponseList != null && jsonServerResponseList.length > 0){
						
						jsonServerResponseList[0].setStatus("success");
						jsonServerResponseList[0].setServerDataLocalChecksum(serverDataLocalChecksum);
						jsonServerResponseList[0].setServerChecksum(serverChecksum);
					}
				} catch (Exception e) {
					throw e;
				}
				return jsonServerResponseList;	        	

		 }
		 
		 /**
		  * Decides by the first JSON value. An object reply becomes one entry marked "fail", and
		  * an array is bound by Gson with the placeholder rules used elsewhere. Any other
		  * top-level value, such as a bare string, returns null.
		  */
		 public final BroadcastListArraySerializedDTO[] parseBroadcasts(HTTPResponseDTO httpResponseDTO ) throws JSONException{
			 	BroadcastListArraySerializedDTO[] jsonServerResponseList = null;
				String jsonServerResponse = httpResponseDTO.getServiceResponse();
				String serverChecksum = httpResponseDTO.getServerChecksum();
				logger.info("broadcast list response details list  response for  is ---------> "+jsonServerResponse);
				try {
					String serverDataLocalChecksum = ApplicationUtil.getActualString(jsonServerResponse);
					Gson gson = new Gson();
					logger.warn("parser broadcast before");
					// JSONTokener.nextValue reads only the first value, so the shape check does
					// not need a full parse.
					Object json = new JSONTokener(jsonServerResponse).nextValue();
					if (json instanceof JSONObject){
						// An object at the top level is treated as a server error, and none of its
						// fields are copied.
						jsonServerResponseList = new BroadcastListArraySerializedDTO[1];
						BroadcastListArraySerializedDTO broadcastListArraySerializedDTO = new BroadcastListArraySerializedDTO();
						broadcastListArraySerializedDTO.setStatus("fail");
						jsonServerResponseList[0] = broadcastListArraySerializedDTO;
					}else if (json instanceof JSONArray){
						// The element type comes from BroadcastTypeToken, which is handed to Gson
						// as the target type for the array.
						Type type = new BroadcastTypeToken().getType();
						jsonServerResponseList = gson.fromJson(jsonServerResponse,type);
						logger.warn("parser broadcast after");
						if(jsonServerResponseList != null && jsonServerResponseList.length < 1){
							BroadcastListArraySerializedDTO jsonServerResponse1 = new BroadcastListArraySerializedDTO();
							jsonServerResponse1.setTotalcount(0);
							jsonServerResponse1.setStatus("datablank");
							jsonServerResponseList = new BroadcastListArraySerializedDTO[1];
							jsonServerResponseList[0] = jsonServerResponse1;
						}else if(jsonServerResponseList != null && jsonServerResponseList.length > 0){
							
							jsonServerResponseList[0].setStatus("success");
							jsonServerResponseList[0].setServerDataLocalChecksum(serverDataLocalChecksum);
							jsonServerResponseList[0].setServerChecksum(serverChecksum);
						}
					}
					
				} catch (Exception e) {
					throw e;
				}
				return jsonServerResponseList;	        	

		 }
		 
		 /**
		  * Only element 0 of the array is bound. An empty array returns a DTO with totalrecords
		  * "0" and no status or checksums; otherwise the result gets "success" and both checksums.
		  */
		 public final LockingListArrayDTOSerialized parseLockingList(HTTPResponseDTO httpResponseDTO) throws JSONException{
			 String serviceResponse = httpResponseDTO.getServiceResponse();
			 String serverDataChecksum = httpResponseDTO.getServerChecksum();
			 logger.info("module locking feature service response is----. "+serviceResponse);
			 String serverDataLocalChecksum = ApplicationUtil.getActualString(serviceResponse);
			 logger.info("module locking feature list values submit server data checksum is-----> "+serverDataLocalChecksum);
			 Gson gson = new Gson();
			 // A body that is not a JSON array throws JSONException to the caller before any
			 // checksum is stored.
			 JSONArray jsonArray = new JSONArray(serviceResponse);
			 if(jsonArray.length() < 1){
				 LockingListArrayDTOSerialized lockingList = new LockingListArrayDTOSerialized();
				 lockingList.setTotalrecords("0");
				 return lockingList;
			 }
			 // Element 0 is read back as text and bound by Gson; later elements are ignored.
			 LockingListArrayDTOSerialized lockingList = gson.fromJson(jsonArray.getString(0), LockingListArrayDTOSerialized.class);
			 if(lockingList != null){
				 lockingList.setStatus("success");
				 lockingList.setServerDataLocalChecksum(serverDataLocalChecksum);
				 lockingList.setServerChecksum(serverDataChecksum);
			 }
			 return lockingList;
		 }
		 
		 /*
		  * parse service check sum
		  */
		 public final ArrayList<EntityIdArrDTO> parseCourseChecksums(HTTPResponseDTO httpResponseDTO){
				// An empty array gives one entry with entity id "-1" and no status, returned
				// early. Otherwise each element must supply courseid and entityid, and the entries
				// are marked "success" in array order.
				ArrayList<EntityIdArrDTO> entityIdArrayList = new ArrayList<EntityIdArrDTO>();
				String serviceResponse = httpResponseDTO.getServiceResponse();
				httpResponseDTO.getServerChecksum();
				JSONArray jsonArray;
				try {
					jsonArray = new JSONArray(serviceResponse);
					if(jsonArray.length() < 1){
						logger.info("course checksum values checksum list user list result array is blank");
						EntityIdArrDTO entityArrDto = new EntityIdArrDTO();
						entityArrDto.setEntityId("-1");
						entityIdArrayList.add(entityArrDto);
						return entityIdArrayList;
					}else{
						for(int i=0; i< jsonArray.length(); i++) {
							EntityIdArrDTO entityArrDto = new EntityIdArrDTO();
							JSONObject jsonObj = jsonArray.getJSONObject(i);
							entityArrDto.setCourseId(jsonObj.getString("courseid"));
							entityArrDto.setEntityId(jsonObj.getString("entityid"));
							entityArrDto.setSetServiceDataStatus("success");
							entityIdArrayList.add(entityArrDto);
						}
					}
				} catch (Exception e) {
					throw sneakyThrow(e);
				}
				logger.info("updated save log getSurveyQuestionList  checksum parsor  is  called--->"+ApplicationUtil.getCurrentUnixTime());
				return entityIdArrayList;
			}
		 
		 /*
		  * check sum end
		  */
		 
		 public final LoginDTO parseProfileUpdate(HTTPResponseDTO httpResponseDTO) throws JSONException{
			 // The body must be a JSON object, and that parse sits outside the try. Failures
			 // inside are logged through ApplicationUtil.loggerInfo, and the DTO is returned with
			 // whatever was set before the failing read.
			 String serviceResponse = httpResponseDTO.getServiceResponse();
			 logger.info("apk Edit user profile service response for ---------> "+serviceResponse);
			 LoginDTO resDTO = new LoginDTO();
			 JSONObject reporeponse = new JSONObject(serviceResponse);
			 JSONArray jsonArray = null;
			 try{
				 		// "data" is read first, so a reply without it returns a DTO with no status
				 		// or message at all.
				 		jsonArray = reporeponse.getJSONArray("data");
		        		resDTO.setStatus(reporeponse.getString("status"));
		        		resDTO.setServiceResponseMsg(reporeponse.getString("message"));
		        		// The approval flag comes from the first data element, under the key
		        		// spelled "profielupdateapproval", and must be an integer.
		        		resDTO.setProfileupdateapproval(jsonArray.getJSONObject(0).getInt("profielupdateapproval"));
		        		logger.info("edit user reposnse is in loop--------> "+resDTO.getServiceResponseMsg());
	        }catch (Exception e) {
	        	ApplicationUtil.loggerInfo(e);
			}
				
		 	return resDTO;
		 }
		 
		 
		 /**
		  * "data" must be an array and "status" and "message" are required. Each element
		  * overwrites the id, so the last submitid wins, and an empty array leaves the id unset.
		  */
		 public final LoginDTO parseAssignmentSubmit(HTTPResponseDTO httpResponseDTO) throws JSONException{
			 String serviceResponse = httpResponseDTO.getServiceResponse();
			 logger.info("send assignment service response for ---------> "+serviceResponse);
			 
			 LoginDTO loginDTO = new LoginDTO();
			 JSONObject jsonObject = new JSONObject(serviceResponse);
			 JSONArray jsonArray = jsonObject.getJSONArray("data");
			 loginDTO.setStatus(jsonObject.getString("status"));
			 loginDTO.setMessage(jsonObject.getString("message"));
			 logger.info("send assignment array size "+jsonArray.length());
			 for(int i=0; i<jsonArray.length(); i++){
				 loginDTO.setId(jsonArray.getJSONObject(i).getString("submitid"));
				 
			 }
			 
			 return loginDTO;
		 }
		 
		 /**
		  * Every element overwrites status and id, so the last element wins. An empty array
		  * returns an empty DTO, and a missing key throws JSONException.
		  */
		 public final LoginDTO parseCourseSurveyResult(HTTPResponseDTO httpResponseDTO) throws JSONException{
			 LoginDTO loginDTO = new LoginDTO();
			 String serviceResponse = httpResponseDTO.getServiceResponse();
			 JSONArray jsonArray = new JSONArray(serviceResponse);
			 logger.info("send course survey result array size "+jsonArray.length());
			 
			 for(int i=0; i<jsonArray.length(); i++){
				 loginDTO.setStatus(jsonArray.getJSONObject(i).getString("status"));
				 loginDTO.setId(jsonArray.getJSONObject(i).getString("submitid"));
			 }
			 
			 return loginDTO;
		 }
	 
	 
	 /**
	  * The action must not be null, since equals is called on it. "add" reads status and id,
	  * "delete" reads status only, and any other action returns an empty comment without parsing
	  * the reply.
	  */
	 public final AssignmentComment parseAssignmentComment(HTTPResponseDTO httpResponseDTO,String action) throws JSONException{
		 AssignmentComment assignmentComment = new AssignmentComment();
		 String serviceResponse = httpResponseDTO.getServiceResponse();
		 if(action.equals("add")){
			 JSONArray jsonArray = new JSONArray(serviceResponse);
			 logger.info("update notes note add reposnse data size "+jsonArray.length());
			 
			 for(int i=0; i<jsonArray.length(); i++){
				 assignmentComment.setStatus(jsonArray.getJSONObject(i).getString("status"));
				 assignmentComment.setId(jsonArray.getJSONObject(i).getString("id"));
			 }
		 }else if(action.equals("delete")){
			 // For a delete, each element needs only "status", and the last one wins.
			 JSONArray jsonArray = new JSONArray(serviceResponse);
			 for(int i=0; i<jsonArray.length(); i++){
				 assignmentComment.setStatus(jsonArray.getJSONObject(i).getString("status"));
			 }
		 }
		 return assignmentComment;
	 }
	 
	 
	 /**
	  * Action selects the keys: "add" also reads "stickyID" as the server id, while "update" and
	  * "delete" read status and message only. Any other action returns an empty DTO. In each
	  * branch the last array element wins.
	  */
	 public final NotesListDTO parseNoteResult(HTTPResponseDTO httpResponseDTO, String action) throws JSONException{
		 NotesListDTO notesListDTO = new NotesListDTO();
		 logger.info("update notes Note web service response for ---------> "+httpResponseDTO);
		 String serviceResponse = httpResponseDTO.getServiceResponse();
		 
		 if(action.equals("add")){
			 JSONArray jsonArray = new JSONArray(serviceResponse);
			 logger.info("update notes note add reposnse data size "+jsonArray.length());
			 
			 for(int i=0; i<jsonArray.length(); i++){
				 notesListDTO.setStatus(jsonArray.getJSONObject(i).getString("status"));
				 notesListDTO.setServiceResponseMsg(jsonArray.getJSONObject(i).getString("message"));
				 // stickyID is required only for adds, where it becomes the server id of the new
				 // note.
				 notesListDTO.setServerId(jsonArray.getJSONObject(i).getString("stickyID"));
				 logger.info("update notes noteadd reposnse is in loop--------> "+notesListDTO.getServiceResponseMsg());
			 }
		 }else if(action.equals("update")){
			 JSONArray jsonArray = new JSONArray(serviceResponse);
			 logger.info("update notes note update reposnse data size "+jsonArray.length());
			 
			 for(int i=0; i<jsonArray.length(); i++){
				 notesListDTO.setStatus(jsonArray.getJSONObject(i).getString("status"));
				 notesListDTO.setServiceResponseMsg(jsonArray.getJSONObject(i).getString("message"));
				 logger.info("update notesnoteadd reposnse is in loop--------> "+notesListDTO.getServiceResponseMsg());
			 }
		 }else if(action.equals("delete")){
			 JSONArray jsonArray = new JSONArray(serviceResponse);
			 logger.info("update notes note delete reposnse data size "+jsonArray.length());
			 
			 for(int i=0; i<jsonArray.length(); i++){
				 notesListDTO.setStatus(jsonArray.getJSONObject(i).getString("status"));
				 notesListDTO.setServiceResponseMsg(jsonArray.getJSONObject(i).getString("message"));
				 logger.info("update notes note delete reposnse is in loop--------> "+notesListDTO.getServiceResponseMsg());
			 }
		 }
		
		 return notesListDTO;
	 }
	 
	 /**
	  * Same rules as parseForumPostText but without a try block: a missing "status" or, when the
	  * status is "1", a missing "postid" throws JSONException to the caller.
	  */
	 public final PendingForumPostListDTO parseForumPostResult(HTTPResponseDTO httpResponseDTO) throws JSONException{
		 String serviceResponse = httpResponseDTO.getServiceResponse();
		 PendingForumPostListDTO forumPostListDTO = new PendingForumPostListDTO();
		 logger.info("add forum post service response for ---------> "+serviceResponse);
		 
		 JSONArray jsonArray = new JSONArray(serviceResponse);
		 
		 for(int i=0; i< jsonArray.length(); i++) {
			 forumPostListDTO.setStatus(jsonArray.getJSONObject(i).getString("status"));
			 logger.info("add forum post service status======>  "+ forumPostListDTO.getStatus());
			 if(forumPostListDTO.getStatus().equals("1")) {
				 forumPostListDTO.setReturnForumServerId(jsonArray.getJSONObject(i).getString("postid"));
			 }
		 }	
		return forumPostListDTO;
	 }
	 
	 /**
	  * Each element overwrites status, id and message, so the last one wins. A missing key is
	  * logged and the DTO keeps the values from earlier reads; only a body that is not an array
	  * throws.
	  */
	 public final LoginDTO parseAssignmentUpload(String serviceResponse) throws JSONException{
		 logger.info("parse assignment upload service response for ---------> "+serviceResponse);
		 
		 LoginDTO loginDTO = new LoginDTO();
		 JSONArray jsonArray = new JSONArray(serviceResponse);
		 logger.info("upload assignment result array size "+jsonArray.length());
		 
		 try{
		        	for(int i=0; i< jsonArray.length(); i++) {
		        		loginDTO.setStatus(jsonArray.getJSONObject(i).getString("status"));
		        		loginDTO.setId(jsonArray.getJSONObject(i).getString("submitid"));
		        		loginDTO.setMessage(jsonArray.getJSONObject(i).getString("message"));
		        	} 
		        }catch (Exception e) {
		        	exceptionLogger.logException(e);
		        }			
		 
		 
		 return loginDTO;
	 }
	 
	 
	 /**
	  * A non-empty array marks element 0 with "success", both checksums and id "0". A null or
	  * empty result becomes one entry with id "-1" and "datablank". There is no try block, so Gson
	  * failures reach the caller.
	  */
	 public final AssignmentGradeDetailDTO[] parseAssignmentGrades(HTTPResponseDTO httpResponseDTO ) {
		 	
		 AssignmentGradeDetailDTO serverlist[] = null;
		 
		 String serviceResponse = httpResponseDTO.getServiceResponse();
		 String serverDataChecksum = httpResponseDTO.getServerChecksum();
		 String serverDataLocalChecksum = ApplicationUtil.getActualString(serviceResponse);
		 logger.info("Assign and Assign module grade detail service response is ---------> "+serviceResponse);

		 Gson gson = new Gson();
		 serverlist = gson.fromJson(serviceResponse, AssignmentGradeDetailDTO[].class);

		 if(serverlist != null && serverlist.length >= 1){
			 logger.info("Assign and Assign module grade detail inside if ");
			 serverlist[0].setStatus("success");
			 serverlist[0].setServerDataLocalChecksum(serverDataLocalChecksum);
			 serverlist[0].setServerchecksum(serverDataChecksum);
			 // Element 0's id is overwritten with "0", so callers can tell real data ("0") from
			 // the placeholder ("-1") by id alone.
			 serverlist[0].setId("0");
		 }else{
			 AssignmentGradeDetailDTO serverdata = new AssignmentGradeDetailDTO();
			 serverdata.setId("-1");
			 serverdata.setStatus("datablank");
			 serverlist = new AssignmentGradeDetailDTO[1];
			 serverlist[0] = serverdata;
			 logger.info("Assign and Assign module grade detail inside else");
		 }
		 return serverlist;
	 }
	 
	 /**
	  * TalbevelAppException is checked, so it is rethrown through sneakyThrow to keep it out of the
	  * signature. Non-empty data gives "success"; empty data gives "datablank".
	  */
	 public final AssignmentGradeDetailResponseDTO parseAssignmentGradeData(HTTPResponseDTO httpResponseDTO) {
		 try {
			 logger.info("assignment grade data fetched ---> "+httpResponseDTO.getServiceResponse());
			 // parseResponse has moved a failing reply's payload into the error field, which
			 // supplies the exception text below.
			 AssignmentGradeDetailResponseDTO gradeDTO = (AssignmentGradeDetailResponseDTO)parseResponse(httpResponseDTO, AssignmentGradeDetailResponseDTO.class);
			 if(gradeDTO.getStatus()==0) {
			   		throw new TalbevelAppException(gradeDTO.getError().toString());
			 }else if(!gradeDTO.getData().isEmpty()) {
				 gradeDTO.setServiceStatus("success");
			 }else {
				 gradeDTO.setServiceStatus("datablank");
			 }
			 
			 return gradeDTO;
		 } catch (TalbevelAppException e) {
			 throw sneakyThrow(e);
		 }
	 }
	 
	 /**
	  * Status 0 throws with the server's error text. Any other status marks the DTO "success",
	  * even when its data is empty.
	  */
	 public final AssignmentMarkListDTO parseAssignmentMarks(HTTPResponseDTO httpResponseDTO) throws TalbevelAppException {
		 logger.info(" assignment mark service response --->. "+httpResponseDTO.getServiceResponse());
		 AssignmentMarkListDTO assignmentMarkListDTO = (AssignmentMarkListDTO)parseResponse(httpResponseDTO, AssignmentMarkListDTO.class);
		 if(assignmentMarkListDTO.getStatus()==0){
			 throw new TalbevelAppException(assignmentMarkListDTO.getError().toString());
		 }else {
			 assignmentMarkListDTO.setDataStatus("success");
		 }
		return assignmentMarkListDTO; 
	 }
	 
	 /**
	  * Status 0 throws the app exception through sneakyThrow. Null or empty data gives
	  * "datablank", and non-empty data gives "success". Both checksums are stored on every path
	  * that returns.
	  */
	 public final TopicPageArrayDTOSerialized parseTopicPage(HTTPResponseDTO httpResponseDTO) {
		 try {
			 TopicPageArrayDTOSerialized topicPage = null;
		    	String serviceResponse = httpResponseDTO.getServiceResponse();
		        String serverDataChecksum = httpResponseDTO.getServerChecksum();
		   	 	logger.info("parsing response of page module service ---> "+serviceResponse);
		   	 	
		   	 	// The local checksum value is derived from the raw body before parseResponse
		   	 	// renames "data" on a failing reply.
		   	 	String serverDataLocalChecksum = ApplicationUtil.getActualString(serviceResponse);
		   	 
		   	 	topicPage = (TopicPageArrayDTOSerialized)parseResponse(httpResponseDTO, TopicPageArrayDTOSerialized.class);
		   	 	if(topicPage.getStatus()==0) {
			   		throw new TalbevelAppException(topicPage.getError().toString());
			   	 }else if(topicPage.getData() != null && !topicPage.getData().isEmpty()) {
			   		 topicPage.setServiceStatus("success");
			   	 }else {
		   			 topicPage.setServiceStatus("datablank");
				 }
		   	 	
				topicPage.setServerDataLocalChecksum(serverDataLocalChecksum);
				topicPage.setServerChecksum(serverDataChecksum);
		   	 	
				return topicPage;
		 } catch (TalbevelAppException e) {
			 throw sneakyThrow(e);
		 }
	 }
	 
	 /**
	  * Status 0 throws the app exception. Empty data gives "datablank", and non-empty data gives
	  * "success". Any exception, including a NullPointerException from a null result, is logged
	  * and rethrown after the DTO, if it exists, is marked "fail".
	  */
	 public final QuizReviewListArrayDTOSerialized parseQuizReview(HTTPResponseDTO httpResponseDTO) throws TalbevelAppException {
		 QuizReviewListArrayDTOSerialized quizReviewServer = null;

		 try {
			 logger.info("quiz review detail service response is----. " + httpResponseDTO.getServiceResponse());
			 quizReviewServer = (QuizReviewListArrayDTOSerialized)parseResponse(httpResponseDTO, QuizReviewListArrayDTOSerialized.class);
			 
			if(quizReviewServer.getStatus() == 0) {
				throw new TalbevelAppException(quizReviewServer.getError().toString());
			}else if(quizReviewServer.getData().isEmpty()){
	   			 quizReviewServer.setDataStatus("datablank");
		   	 }else {
		   		 quizReviewServer.setDataStatus("success");
		   	 }
		 }catch (Exception e) {
			 exceptionLogger.logException(e);
			 // When parseResponse returned null, there is no DTO to mark, so only the logging and
			 // rethrow happen.
			 if(quizReviewServer != null){
				 quizReviewServer.setDataStatus("fail");
			 }
			 throw e;
		 }
		 return quizReviewServer;
	 }
	 
	 /**
	  * Static, so it needs no instance. "data" must be an object whatever the status, because it
	  * is read before the status check, and a status other than 1 throws with that object's text.
	  * On success Gson binds only the data object, not the outer reply.
	  */
	 public static QuizListDTO parseQuizList(HTTPResponseDTO httpResponseDTO) throws  TalbevelAppException, JSONException{
		 
		 QuizListDTO quizListDTO = new QuizListDTO();
		 String serviceResponse = httpResponseDTO.getServiceResponse();
		 JSONObject jobject = new JSONObject(serviceResponse);
		 JSONObject dataObject = jobject.getJSONObject("data");
		 int status = jobject.getInt("status");
		 Gson gson = new Gson();
		 if(status!=1) {
			 // This status goes on a DTO that the throw below discards; callers see only the
			 // exception.
			 quizListDTO.setStatus("datablank");
			 throw new TalbevelAppException(dataObject.toString());
		 }else {
			 quizListDTO =  gson.fromJson(dataObject.toString(), QuizListDTO.class);
			 quizListDTO.setStatus("success");
		 }
		 return quizListDTO;
	 }
	 
	 /**
	  * Static, with prints to System.out. Status 0 throws with the server's error; otherwise the
	  * DTO is returned as bound, with no status string set.
	  */
	 public static StandardResponseDTO parseCourseResponse(HTTPResponseDTO httpResponseDTO) throws TalbevelAppException {
		 System.out.println("parsing course response "+httpResponseDTO.getServiceResponse());
		 StandardResponseDTO standardResponseDTO;
		 System.out.println("updated save log getUserCourseList  modified parsor called--->"+ApplicationUtil.getCurrentUnixTime());
		 standardResponseDTO= (StandardResponseDTO)parseResponse(httpResponseDTO,StandardResponseDTO.class);
		 if(standardResponseDTO.getStatus()==0) {
		   		throw new TalbevelAppException(standardResponseDTO.getError().toString());
		 }
		return standardResponseDTO;
	 }
	 
	 
	 // parser to get courseDetails
	 public static CourseListDetatil parseCourseDetail( HTTPResponseDTO httpResponseDTO)throws  TalbevelAppException {
		 
		 // Status 0 throws with the server's error. Non-empty data sets "success", while null or
		 // empty data leaves the data status unset rather than marking it blank.
		 System.out.println("course detail response ----> "+httpResponseDTO.getServiceResponse());
		 CourseListDetatil courseDetail = (CourseListDetatil)parseResponse(httpResponseDTO, CourseListDetatil.class);
		 
		 if(courseDetail.getStatus()==0) {
			 throw new TalbevelAppException(courseDetail.getError().toString());
		 }else if(courseDetail.getData() != null && !courseDetail.getData().isEmpty()) {
			 courseDetail.setDataStatus("success");
		 }
		 return courseDetail;
	 }
	 
	 /**
	  * The array form of the change-password reply. Each element needs "status" and "message", the
	  * last status wins, and an empty array returns "0".
	  */
	 public final String parseChangePasswordResult(HTTPResponseDTO httpResponseDTO) throws JSONException{
		 
		String serviceResponse = httpResponseDTO.getServiceResponse();
		logger.info("change password  service response for ---------> "+serviceResponse);
		JSONArray jsonArray = new JSONArray(serviceResponse);
		logger.info("change password  size "+jsonArray.length());
		String status = "0";
		for(int i=0; i< jsonArray.length(); i++) {
			status = jsonArray.getJSONObject(i).getString("status");
			jsonArray.getJSONObject(i).getString("message");	
			logger.info("change password status is-------------> "+status);
		}
		return status;
	 }
	 
	 /**
	  * The response object's toString text is bound by Gson, so a null response throws
	  * NullPointerException. The result is marked "success" without any check of its content.
	  */
	 public final UniversityDetailMainDTO parseUniversityDetail(Context context, Object response) {
		 String serviceResponse = response.toString();
		 logger.info("label menu list  response for  is ---------> "+serviceResponse);
		 UniversityDetailMainDTO universityDetail = new Gson().fromJson(serviceResponse, UniversityDetailMainDTO.class);
		 universityDetail.setStatus("success");
		 // Opens the login-flow preferences and commits an edit with no changes. commit writes
		 // synchronously and returns a success flag, which is not used here.
		 context.getSharedPreferences(ApplicationConstantBase.LOGIN_FLOW_DATA, Context.MODE_PRIVATE).edit().commit();
		 return universityDetail;
	 }
	 
	 /**
	  * Each array element needs id, shortname, fullname and phonecode. The list keeps array order,
	  * and an empty array gives an empty list.
	  */
	 public final ArrayList parseCountries(String serviceResponse) throws JSONException{
		 JSONArray jsonArray;
			logger.info("country data getCountryData response---" + serviceResponse);
			
			ArrayList<CountryDataDTO> list = new ArrayList<CountryDataDTO>();
			jsonArray = new JSONArray(serviceResponse);
			for (int i = 0; i < jsonArray.length(); i++) {
				CountryDataDTO countryDto = new CountryDataDTO();
				JSONObject jsonObj = jsonArray.getJSONObject(i);
				countryDto.setServerID(jsonObj.getString("id"));
				countryDto.setCountryShortName(jsonObj.getString("shortname"));
				countryDto.setCountryFullName(jsonObj.getString("fullname"));
				countryDto.setCountryCode(jsonObj.getString("phonecode"));
				list.add(countryDto);
			}
		 
		 return list;
	 }
	 
	 /**
	  * Static. Each element adds one deletion record and its timemodified text. The newest
	  * deletion time is the largest of those texts, or "0" when the array is empty. Status
	  * "success" and both checksums are set in every case that returns.
	  */
	 public static DeleteContentArrayDTO parseDeleteContent(HTTPResponseDTO httpResponseDTO) throws JSONException {
		 	String serviceResponse = httpResponseDTO.getServiceResponse();
		 	String serverDataChecksum = httpResponseDTO.getServerChecksum();
		 	String serverDataLocalChecksum = ApplicationUtil.getActualString(serviceResponse);
		 	
		 	DeleteContentArrayDTO deleteContentDTO = new DeleteContentArrayDTO();
		 	 ArrayList<DeleteContentDTO> deleteRecord = new ArrayList<DeleteContentDTO>();
		 	 
		 	 ArrayList<String> maxDeleteTimeArrayList = new ArrayList<String>();
		 	 
		 	JSONArray jsonArray = new JSONArray(serviceResponse);
		 	for(int i=0; i<jsonArray.length(); i++) {
		 		DeleteContentDTO deleteContent = new DeleteContentDTO();
		 		deleteContent.setCourseId(jsonArray.getJSONObject(i).getString("courseid"));
		 		deleteContent.setCmid(jsonArray.getJSONObject(i).getString("cmid"));
		 		deleteContent.setType(jsonArray.getJSONObject(i).getString("type"));
		 		deleteContent.setServerId(jsonArray.getJSONObject(i).getString("serverid"));
		 		deleteRecord.add(deleteContent);
		 		
		 		maxDeleteTimeArrayList.add(jsonArray.getJSONObject(i).getString("timemodified"));
		 	}
		 	String maxDeleteTime = "0";
		 	// Collections.max compares the timestamps as text, not numbers, so it is right only
		 	// when they have the same digit count. For example, "999" ranks above "1000".
		 	if(!maxDeleteTimeArrayList.isEmpty())
		 		maxDeleteTime = Collections.max(maxDeleteTimeArrayList);
		 	
		 	deleteContentDTO.setDeleteContent(deleteRecord);
		 	deleteContentDTO.setStatus("success");
		 	deleteContentDTO.setServerDataLocalChecksum(serverDataLocalChecksum);
		 	deleteContentDTO.setMaxDeletedTime(maxDeleteTime);
		 	deleteContentDTO.setServerChecksum(serverDataChecksum);
		 	return deleteContentDTO;
	 }
	 
	 /**
	  * Same structure as parseDeleteContent, but each record carries course id, user id and role.
	  * The newest time is again the text maximum of timemodified, with "0" when empty.
	  */
	 public final DeleteContentArrayDTO parseDeletedParticipant(HTTPResponseDTO httpResponseDTO) throws JSONException {
		 	String serviceResponse = httpResponseDTO.getServiceResponse();
		 	String serverDataChecksum = httpResponseDTO.getServerChecksum();
		 	logger.info("user deleted participant service response for ---------> "+serviceResponse);
		 	
		 	String serverDataLocalChecksum = ApplicationUtil.getActualString(serviceResponse);
		 	logger.info("user deleted participant server checksum string is ---------> "+serverDataLocalChecksum);
		 	
		 	DeleteContentArrayDTO deleteContentDTO = new DeleteContentArrayDTO();
		 	 ArrayList<DeleteContentDTO> deleteRecord = new ArrayList<DeleteContentDTO>();
		 	 ArrayList<String> maxDeleteTimeArrayList = new ArrayList<String>();
		 	 
		 	JSONArray jsonArray = new JSONArray(serviceResponse);
		 	for(int i=0; i<jsonArray.length(); i++) {
		 		DeleteContentDTO deleteContent = new DeleteContentDTO();
		 		deleteContent.setCourseId(jsonArray.getJSONObject(i).getString("courseid"));
		 		deleteContent.setParticipantId(jsonArray.getJSONObject(i).getString("userid"));
		 		deleteContent.setDeletedRole(jsonArray.getJSONObject(i).getString("role"));
		 		deleteRecord.add(deleteContent);
		 		
		 		maxDeleteTimeArrayList.add(jsonArray.getJSONObject(i).getString("timemodified"));
		 	}
		 	String maxDeleteTime = "0";
		 	// The maximum is taken over text, so timestamps of unequal length do not order
		 	// numerically.
		 	if(!maxDeleteTimeArrayList.isEmpty())
		 		maxDeleteTime = Collections.max(maxDeleteTimeArrayList);
		 	
		 	deleteContentDTO.setDeleteContent(deleteRecord);
		 	deleteContentDTO.setStatus("success");
		 	deleteContentDTO.setServerDataLocalChecksum(serverDataLocalChecksum);
		 	deleteContentDTO.setServerChecksum(serverDataChecksum);
		 	deleteContentDTO.setMaxDeletedTime(maxDeleteTime);
		 		
		 	return deleteContentDTO;
		 	
	 }
	 
	 /**
	  * Static. An empty array gives one entry with course id "-1" and no status. Otherwise each
	  * element needs courseid and lastdeletedtimestamp and is marked "success", and a malformed
	  * body is rethrown unchecked.
	  */
	 public static ArrayList parseCourseIdList(HTTPResponseDTO httpResponseDTO) {
		 try {
			 ArrayList entityIdArrayList = new ArrayList();
			 String serviceResponse = httpResponseDTO.getServiceResponse();
			 JSONArray jsonArray = new JSONArray(serviceResponse);
			 if(jsonArray.length() < 1) {
				 EntityIdArrDTO entityIdArrDTO= new EntityIdArrDTO();
				 entityIdArrDTO.setCourseId("-1");
				 entityIdArrayList.add(entityIdArrDTO);
			 }else {
				 for(int i=0; i<jsonArray.length(); i++) {
					 EntityIdArrDTO entityIdArrayDTO= new EntityIdArrDTO();
					 JSONObject object = jsonArray.getJSONObject(i);
					 entityIdArrayDTO.setCourseId(object.getString("courseid"));
					 entityIdArrayDTO.setMaxDate(object.getString("lastdeletedtimestamp"));
					 entityIdArrayDTO.setSetServiceDataStatus("success");
					 entityIdArrayList.add(entityIdArrayDTO);
				 }
			 }
			 return entityIdArrayList;
		 } catch (JSONException e) {
			 throw sneakyThrow(e);
		 }
	 }
	 
	 /**
	  * Same rules as parseCourseIdList, but the reply is echoed to System.out before the blank
	  * check.
	  */
	 public static ArrayList parseDeletedParticipantTimestamps(HTTPResponseDTO httpResponseDTO) {
		 try {
			 ArrayList entityIdArrayList = new ArrayList();
			 String serviceResponse = httpResponseDTO.getServiceResponse();
			 JSONArray jsonArray = new JSONArray(serviceResponse);
			 
	    	 System.out.println("user deleted particpant details checksum service response is ---------> "+serviceResponse);
			 if(jsonArray.length() < 1) {
				 System.out.println("user deleted particpant details  checksum list user list result array is blank");
				 EntityIdArrDTO entityIdArrayDTO = new EntityIdArrDTO();
				 entityIdArrayDTO.setCourseId("-1");
				 entityIdArrayList.add(entityIdArrayDTO);
			 }else {
				 for(int i=0; i<jsonArray.length(); i++) {
					 EntityIdArrDTO entityIdArrDTO= new EntityIdArrDTO();
					 JSONObject jsonObject = jsonArray.getJSONObject(i);
					 entityIdArrDTO.setCourseId(jsonObject.getString("courseid"));
					 entityIdArrDTO.setMaxDate(jsonObject.getString("lastdeletedtimestamp"));
					 entityIdArrDTO.setSetServiceDataStatus("success");
					 entityIdArrayList.add(entityIdArrDTO);
				 }
			 }
			 return entityIdArrayList;
		 } catch (JSONException e) {
			 throw sneakyThrow(e);
		 }
	 }
	 
	 // Rethrows a checked exception without declaring it.
	 @SuppressWarnings("unchecked")
	 private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
		 // At each call site T is inferred as RuntimeException, and the erased cast lets the
		 // original checked throwable escape unchanged. The return type lets callers write "throw
		 // sneakyThrow(e)", so the compiler sees the path end.
		 throw (T) thrown;
	 }
	
}
