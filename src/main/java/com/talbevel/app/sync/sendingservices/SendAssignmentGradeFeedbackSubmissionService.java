/*
 * Uploads a teacher's pending grade and feedback for one assignment submission, then updates the
 * local records to match the server's reply. createRequestParams reads the activity DTO and the
 * first unsent assignment_submit row (status '0') for this activity and user. It looks up the
 * course id and attempt number and builds a multipart body from them. run works in two passes that
 * share the uploadResponse field: the first sends the request and stores the reply, and a later
 * pass with the reply stored calls handleUploadResponse. On status "1" the submit, grade-detail
 * and per-activity count rows are updated and an AssignmentSubmitActivity is dispatched; otherwise
 * an AssignmentNotSubmittedActivity is dispatched and the worker is reported failed.
 */
package com.talbevel.app.sync.sendingservices;

import app.action.ActivityRequest;

import android.content.ContentValues;
import android.database.DatabaseUtils;

import com.talbevel.app.activitywallactivity.AssignmentActivity;
import com.talbevel.app.bean.ActivityListDTO;
import com.talbevel.app.bean.LoginDTO;
import com.talbevel.app.entities.AssignmentSumissionEntity;
import com.talbevel.app.sync.syncmanager.SyncBaseActivity;
import com.talbevel.app.sync.syncmanager.SyncEventManager;
import com.talbevel.app.util.ApplicationConstantBase;
import com.talbevel.app.util.ApplicationUtil;

import java.nio.charset.Charset;
import java.util.ArrayList;

import app.sync2.ActionDispatcher;
import app.sync2.ActivityDispatcher;

import org.apache.http.entity.mime.HttpMultipartMode;
import org.apache.http.entity.mime.MultipartEntity;
import org.apache.http.entity.mime.content.StringBody;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.parser.ResponseParser;

public class SendAssignmentGradeFeedbackSubmissionService extends SyncBaseActivity implements Runnable{
	
	/**
	 * Raw server reply; null means the upload has not run yet, and run uses this to choose between
	 * sending and handling.
	 */
	public String uploadResponse=null;
	/**
	 * Activity being graded, cast from the entity DTO in createRequestParams; handleUploadResponse
	 * relies on it having been set there first.
	 */
	public ActivityListDTO activity=null;

	/**
	 * submit_id column of the submission row that was sent, reused after a successful reply to
	 * narrow the status update to that row.
	 */
	public String submitId;
	/**
	 * Both counts hold only the values from the last loop pass in handleUploadResponse, because
	 * each pass overwrites them.
	 */
	public int  notGradedCount;
	public int gradedCount;
	/**
	 * Each holds one inner list per row, with columns in the order requested; submissionRows is
	 * read again in handleUploadResponse, so both phases depend on the same createRequestParams
	 * call.
	 */
	public ArrayList<ArrayList<String>> activityRows,submissionRows,gradeDetailRows;

	public SendAssignmentGradeFeedbackSubmissionService() {
		entityClassName = SendAssignmentGradeFeedbackSubmissionService.class.getSimpleName();
		// serviceName is also joined with serviceURL to build networkFailedMessage when a pass
		// fails.
		serviceName =ApplicationConstantBase.SERVICE_URL+"/talbevel_service_urls/update_grade.php";
		setISUIThread(true);
		initializeLogger();
	}
	/**
	 * Wraps one student's grade in a single-element JSON array, the shape sent as the grades part.
	 * grade must not be null, and createRequestParams checks this before calling. For example,
	 * studentid "7", grade "85/100", null feedback and teacher "3" give one object with studentid
	 * "7", grade "85", str_feedback "" and teacherid "3".
	 */
	public static JSONArray buildGradeJson(String studentid, String grade, String str_feedback, String userId) throws JSONException {
	    JSONObject obj = new JSONObject();

	    obj.put("studentid", studentid);

	    // supports "85" or "85/100"
	    obj.put("grade", grade.split("/")[0]);

	    // null feedback is sent as an empty string
	    if (str_feedback != null) {
	        obj.put("str_feedback", str_feedback);
	    } else {
	        obj.put("str_feedback", "");
	    }

	    obj.put("teacherid", userId);

	    JSONArray arr = new JSONArray();
	    arr.put(obj);

	    return arr;
	}
	/**
	 * Quotes a value for direct use in a WHERE clause: sqlEscapeString wraps it in single quotes
	 * and doubles any inner quote, so O'Brien becomes 'O''Brien', and a null becomes the text
	 * 'null' through String.valueOf.
	 */
	private static String toSqlLiteral(Object value) {
		return DatabaseUtils.sqlEscapeString(String.valueOf(value));
	}
	@Override
	public void createRequestParams() {
		try {
			MultipartEntity multipartEntity = new MultipartEntity(HttpMultipartMode.BROWSER_COMPATIBLE);
			
			activity=(ActivityListDTO) getEntityDTO();
			// Activity columns by index are 0 server_id, 1 topic_server_id, 2 topic_name and 3
			// name; handleUploadResponse reads them by these positions.
			activityRows = ApplicationUtil.getInstance().uploadListFromDB("activities", new String[]{
					"server_id",
					"topic_server_id",
					"topic_name",
					"name"
				}, "server_id="+toSqlLiteral(activity.getServerId()), context);
			// Only unsent rows (status '0') entered by this user are read; the indexes used below
			// are 1 submit_user_id, 3 grade_comment, 4 grade and 5 submit_id, and only the first
			// row is sent.
			submissionRows = ApplicationUtil.getInstance().uploadListFromDB("assignment_submit", new String[]{
					"server_id",
					"submit_user_id",
					"feeback_files",
					"grade_comment",
					"grade",
					"submit_id",
					"mod_name"
				}, "server_id="+toSqlLiteral(activity.getServerId())+" AND status='0' AND user_id="+toSqlLiteral(ApplicationUtil.userId), context);
			if(submissionRows != null && !submissionRows.isEmpty()){
				// Without a student id or a grade there is nothing to send, so no request
				// parameters are set.
				if(submissionRows.get(0) != null && submissionRows.get(0).get(1) != null && submissionRows.get(0).get(4) != null){
					String courseIdString = ApplicationUtil.getInstance().getColumnFormTable(context, "topic",
							new String[]{"course_server_id"}, "topic_server_id = "+toSqlLiteral(activity.getTopicId()));
					String attemptnumber = ApplicationUtil.getInstance().getColumnFormTable(context, "assignment_grade_detail",
							new String[]{"attemptnumber"}, "assignment_server_id ="+toSqlLiteral(activity.getServerId())+
							" and submit_user_id="+toSqlLiteral(submissionRows.get(0).get(1))+" and userid="+toSqlLiteral(ApplicationUtil.userId));
					submitId=submissionRows.get(0).get(5);
					JSONArray gradeMain = buildGradeJson(submissionRows.get(0).get(1), submissionRows.get(0).get(4), submissionRows.get(0).get(3),ApplicationUtil.userId);
					// When the topic has no course id, the multipart body is not attached and
					// serviceURL is left unchanged.
					if(courseIdString !=null && !courseIdString.isEmpty()){
						String module_name = "";

						// Maps the module name to the component value, ignoring case: "assign"
						// gives "mod_assign" and "assignment" gives "mod_assignment"; any other or
						// missing name leaves the component empty.
						if(activity.getModName() !=null && !activity.getModName().isEmpty()){
							if(activity.getModName().equalsIgnoreCase("assign")){
								module_name = "mod_assign";
							}else if(activity.getModName().equalsIgnoreCase("assignment")){
								module_name = "mod_assignment";
							}
						}
						// With no grade-detail row for this student, attempt number "-1" is sent.
						if(attemptnumber == null ||attemptnumber.isEmpty()){
							attemptnumber = "-1";
						}
						
						StringBody course_id = new StringBody(courseIdString,Charset.forName("UTF-8"));
						StringBody component = new StringBody(module_name,Charset.forName("UTF-8"));
						StringBody attemptnumberParam = new StringBody(attemptnumber+"",Charset.forName("UTF-8"));
						StringBody activityId = new StringBody(activity.getServerId(),Charset.forName("UTF-8"));
						StringBody grades = new StringBody(gradeMain.toString(),Charset.forName("UTF-8"));
						StringBody token =new StringBody(ApplicationUtil.accessToken,Charset.forName("UTF-8"));
						StringBody local_device_token =new StringBody(lgnDTO.getLocalDeviceToken(),Charset.forName("UTF-8"));
						StringBody timeStamp =new StringBody(lgnDTO.getTimeStamp()+"",Charset.forName("UTF-8"));

						multipartEntity.addPart("courseid",course_id);
						multipartEntity.addPart("component",component);
						multipartEntity.addPart("attemptnumber",attemptnumberParam);
						multipartEntity.addPart("activityid",activityId);
						multipartEntity.addPart("grades",grades);
						multipartEntity.addPart("token",token);
						multipartEntity.addPart("localdevicetoken",local_device_token);
						multipartEntity.addPart("timestamp",timeStamp);

						// Attaches the body and sets the same update_grade.php endpoint as
						// serviceURL.
						setMultipartRequestParameter(multipartEntity);
						serviceURL=ApplicationConstantBase.SERVICE_URL+"/talbevel_service_urls/update_grade.php";
					}
				}
			}
		}catch (Exception e){
			// Any failure here, such as a null activity, is only logged, and the request
			// parameters stay unset.
			MLog.error("exception when sending file type assignment");
			ApplicationUtil.loggerInfo(e);
		}
	}
	public void handleUploadResponse() {
		try {
			// A null uploadResponse throws here and is reported through the catch below as a
			// worker failure.
			String responsetext=uploadResponse.toString();
			if(responsetext!=null){
				LoginDTO loginDTO=ResponseParser.getInstance().parseAssignmentUpload(responsetext);
				printLog.log("course finder high ","upload assignment file submission status on server----->  "+loginDTO);
				// "1" means the server accepted the grade; any other status takes the
				// not-submitted path.
				if(loginDTO.getStatus().equals("1")){
					ContentValues cv = new ContentValues();
				    cv.put("status", loginDTO.getStatus());
					// Copies the server status into the sent submission row, narrowed by
					// submit_id, and below into is_submit of the user's activity row.
					ApplicationUtil.getInstance().updateDataInDB("assignment_submit", cv, context, "server_id="+toSqlLiteral(activity.getServerId())+" AND submit_id="+toSqlLiteral(submitId)+" AND user_id="+toSqlLiteral(ApplicationUtil.userId), null);
					
					ContentValues activityCV = new ContentValues();
					activityCV.put("is_submit", loginDTO.getStatus());
					ApplicationUtil.getInstance().updateDataInDB("activities_users", activityCV, context, "server_id"+
							"="+toSqlLiteral(activity.getServerId())+" AND user_id="+toSqlLiteral(ApplicationUtil.userId), null);
					
					// The grade-detail row for this student is marked Graded only if it already
					// exists; no row is inserted here.
					ArrayList<ArrayList<String>> gradeRows = ApplicationUtil.getInstance().uploadListFromDB("assignment_grade_detail", new String[]{
							"assignment_server_id",
							"submit_user_id",
							"mod_name"
						}, "assignment_server_id="+toSqlLiteral(activity.getServerId())+" AND submit_user_id="+toSqlLiteral(submissionRows.get(0).get(1))+" AND userid="+toSqlLiteral(ApplicationUtil.userId), context);
					if(gradeRows !=null && !gradeRows.isEmpty()){
						ContentValues gradeCV = new ContentValues();
						gradeCV.put("gradingstatus", "Graded");
						ApplicationUtil.getInstance().updateDataInDB("assignment_grade_detail", gradeCV, context, "assignment_server_id="+toSqlLiteral(activity.getServerId())+" AND submit_user_id="+toSqlLiteral(submissionRows.get(0).get(1))+" AND userid="+toSqlLiteral(ApplicationUtil.userId), null);
					}
					// Walks every grade-detail row of this user to recount each assignment's
					// Graded and Not graded rows. An assignment with several rows is recounted
					// once per row, with the same result each time.
					gradeDetailRows = ApplicationUtil.getInstance().uploadListFromDB("assignment_grade_detail", new String[]{
							"assignment_server_id",
							"submit_user_id",
							"mod_name"
						}, "userid="+toSqlLiteral(ApplicationUtil.userId), context);
					if(gradeDetailRows !=null && !gradeDetailRows.isEmpty()){
						for(int i=0;i<gradeDetailRows.size();i++){
							// Counts cover all rows of the assignment and module, not just this
							// user's. For example, two Graded rows and one Not graded row give
							// graded "2" and submitted "1".
							String notGraded_query = "SELECT distinct count(*) "+" FROM "+"assignment_grade_detail"+ "  where assignment_server_id ="+toSqlLiteral(gradeDetailRows.get(i).get(0))+" and mod_name = "+toSqlLiteral(gradeDetailRows.get(i).get(2))+" and gradingstatus = 'Not graded'";
							notGradedCount=ApplicationUtil.getInstance().getCountDataFromQuery(notGraded_query, context);

							String graded_query = "SELECT distinct count(*) "+" FROM "+"assignment_grade_detail"+ "  where assignment_server_id ="+toSqlLiteral(gradeDetailRows.get(i).get(0))+" and mod_name = "+toSqlLiteral(gradeDetailRows.get(i).get(2))+" and gradingstatus = 'Graded'";
							gradedCount=ApplicationUtil.getInstance().getCountDataFromQuery(graded_query, context);
							
							ContentValues gradeDetailCV = new ContentValues();
							gradeDetailCV.put("graded", "" + gradedCount);
							gradeDetailCV.put("submitted", "" + notGradedCount);
							 
							/**Check data avalible for particular user and activity**/
							ArrayList<ArrayList<String>>  user_rows = ApplicationUtil.getInstance().uploadListFromDB("activities_users", null, "server_id="+toSqlLiteral(gradeDetailRows.get(i).get(0))+" and mod_name = "+toSqlLiteral(gradeDetailRows.get(i).get(2))+" and user_id="+toSqlLiteral(ApplicationUtil.userId), context);
							// An existing activities_users row for this activity, module and user
							// is updated in place with the two counts.
							if(user_rows !=null && !user_rows.isEmpty()){
								ApplicationUtil.getInstance().updateDataInDB("activities_users", gradeDetailCV, context, "server_id="+toSqlLiteral(gradeDetailRows.get(i).get(0))+" and mod_name = "+toSqlLiteral(gradeDetailRows.get(i).get(2))+" and user_id="+toSqlLiteral(ApplicationUtil.userId), null);
							}else{
								// When no row exists for this user and activity, a new row is
								// saved with the keys and the two count columns.
								gradeDetailCV.put("server_id", gradeDetailRows.get(i).get(0));
								gradeDetailCV.put("mod_name", gradeDetailRows.get(i).get(2));
								gradeDetailCV.put("user_id", ApplicationUtil.userId);
								ApplicationUtil.getInstance().saveCourseInDB("activities_users", null, gradeDetailCV, context);
							}
						}
					}
							
					// Passes the server's reply id, the activity id and the submit event name to
					// the device log.
					ApplicationUtil.getInstance().updateDeviceLog(context, loginDTO.getId(), activity.getServerId(), "\\mod_assignment\\event\\assignment_submit");
					if(activityRows != null && activityRows.size() > 0){
						// Rebuilds an activity DTO from the saved activity row for the dispatch;
						// the local variable hides the field, so this.activity is used for the
						// topic lookup.
						ArrayList data = (ArrayList) activityRows.get(0);
						if(data != null){
							ActivityListDTO activity = new ActivityListDTO();
							activity.setTopicId((String) data.get(1));
							if(submissionRows.get(0) != null && submissionRows.get(0).get(0) != null){
								// The server id comes from the submission row's server_id when
								// present; otherwise it is left unset on the new DTO.
								activity.setServerId(submissionRows.get(0).get(0));
							}
							activity.setActivityName((String) data.get(3));
							activity.setModifiedTime(ApplicationUtil.getCurrentUnixTime()+"");
							activity.setTopicName((String) data.get(2));
							String courseId = ApplicationUtil.getInstance().getColumnFormTable(context, "topic", new String[]{"course_server_id"},
									" topic_server_id="+toSqlLiteral(this.activity.getTopicId())+" ");
							activity.setCourseId(courseId);
							ActivityRequest activityRequest = ActionDispatcher.getInstance().createAction(AssignmentActivity.class);
							if(activityRequest != null){
								activityRequest.setType("AssignmentSubmitActivity");
								activityRequest.inputData(activity, context);
							}
							ActivityDispatcher.getInstance().dispatch(activityRequest);
						}
					}
					// Success is reported before AssignmentSumissionEntity.hitWebServiceResoponce
					// is called with the context.
					SyncEventManager.getInstance().fireEventWorkerSucceed(this);
					AssignmentSumissionEntity assignmentSumissionEntity = new AssignmentSumissionEntity(context);
					assignmentSumissionEntity.hitWebServiceResoponce(context);
				}else{
					// On rejection, the dispatched DTO takes its server id from the activity row
					// instead of the submission row.
					if(activityRows != null && activityRows.size() > 0){
						ArrayList data = (ArrayList) activityRows.get(0);
						if(data != null){
							ActivityListDTO activity = new ActivityListDTO();
							activity.setTopicId((String) data.get(1));
							activity.setServerId((String) data.get(0));
							activity.setActivityName((String) data.get(3));
							activity.setModifiedTime(ApplicationUtil.getCurrentUnixTime()+"");
							activity.setTopicName((String) data.get(2));
							String courseId = ApplicationUtil.getInstance().getColumnFormTable(context, "topic", new String[]{"course_server_id"},
									" topic_server_id="+toSqlLiteral(this.activity.getTopicId())+" ");
							activity.setCourseId(courseId);
							ActivityRequest activityRequest = ActionDispatcher.getInstance().createAction(AssignmentActivity.class);
							if(activityRequest != null){
								activityRequest.setType("AssignmentNotSubmittedActivity");
								activityRequest.inputData(activity, context);
							}
							ActivityDispatcher.getInstance().dispatch(activityRequest);
						}
					}
					SyncEventManager.getInstance().fireEventWorkerFailed(this);
				}
			}
		} catch (Exception e) {
			// An exception while handling is recorded and reported as a worker failure, not a
			// network failure.
			exceptionMessage = e;
			networkFailedMessage = serviceName+serviceURL ;
			SyncEventManager.getInstance().fireEventWorkerFailed(this);
		}
	}
	@Override
	public void run() {
		try {
			// A stored reply means the upload already ran, so this pass only processes it.
			if(uploadResponse != null){
				handleUploadResponse();
			}else{
				// getUploadONServer sends the multipart request, and the reply is kept for the
				// next pass.
				uploadResponse=getUploadONServer();
				if(uploadResponse == null){
					SyncEventManager.getInstance().fireEventNetworkFailed(this);
				}else{
					SyncEventManager.getInstance().fireEventNetworkSucceed(this);
				}
			}
		} catch (Exception e) {
			// Exceptions in either pass are reported as network failures.
			exceptionMessage = e;
			networkFailedMessage = serviceName+serviceURL ;
			SyncEventManager.getInstance().fireEventNetworkFailed(this);
		}
	}
	/**
	 * Entity id and time are not used by this service: both setters are empty and
	 * getServiceResponse returns null.
	 */
	@Override
	public void setEntityID(String entityID) {
		
	}
	@Override
	public void setEntityTime(String timeStamp) {
		
	}
	@Override
	public Object getServiceResponse() {
		return null;
	}
}
