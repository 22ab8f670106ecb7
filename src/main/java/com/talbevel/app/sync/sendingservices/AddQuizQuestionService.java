/*
 * Uploads a locally authored quiz question as a multipart form and, on success, links the local
 * question row to the question id the server returns. createRequestParams fills the form from a
 * QuizQuestionListDTO. It adds the fields shared by every type first, then fields for the
 * truefalse, shortanswer, multichoice or essay type, and puts the access token last. run fetches
 * the raw response body through getUploadONServer when responseBody is still null. Once
 * responseBody is set, run calls saveQuizQuestionResult, which reads the JSON status and qid,
 * updates the question table, deletes that question's answer rows and publishes a small result
 * DTO.
 */
package com.talbevel.app.sync.sendingservices;

import android.content.ContentValues;

import com.talbevel.app.bean.QuizQuestionListDTO;
import com.talbevel.app.sync.syncmanager.SyncBaseActivity;
import com.talbevel.app.sync.syncmanager.SyncEventManager;
import com.talbevel.app.util.ApplicationConstantBase;
import com.talbevel.app.util.ApplicationUtil;

import java.net.URLEncoder;
import java.nio.charset.Charset;

import logging.ErrorLogger;

import org.apache.http.entity.mime.HttpMultipartMode;
import org.apache.http.entity.mime.MultipartEntity;
import org.apache.http.entity.mime.content.StringBody;
import org.json.JSONObject;

public class AddQuizQuestionService extends SyncBaseActivity implements Runnable {



	{
		// serviceName is the full endpoint URL, the same value serviceURL gets at the end of
		// createRequestParams. Failure texts built as serviceName + serviceURL therefore hold the
		// address twice.
		entityClassName = AddQuizQuestionService.class.getName();
		serviceName = new StringBuilder().append(ApplicationConstantBase.SERVICE_URL).append("/mod/quizQuesFile.php").toString();
		setIsPrior(true);
		initializeLogger();
	}

	/**
	 * Stays null until the upload returns. A non-null value is what switches run from the upload
	 * pass to the saving pass.
	 */
	public String  responseBody = null;


	@Override
	public final void createRequestParams() {
		try{
		QuizQuestionListDTO quizQuestionDto = (QuizQuestionListDTO) getEntityDTO();

		// Every part added below is a StringBody in UTF-8, sent as a browser-compatible multipart
		// form.
		MultipartEntity reqEntity = new org.apache.http.entity.mime.MultipartEntity(HttpMultipartMode.BROWSER_COMPATIBLE);
		// The wsfunction part carries the endpoint URL itself.
		reqEntity.addPart("wsfunction",new StringBody(ApplicationConstantBase.SERVICE_URL +"/mod/quizQuesFile.php", Charset.forName("UTF-8")));
		// courseId is the only shared field left out entirely when null. The other shared fields
		// send an empty part instead, so the server always receives their keys.
		if(quizQuestionDto.getQuizCourseId() != null){
			 reqEntity.addPart("courseId", new StringBody(quizQuestionDto.getQuizCourseId(), Charset.forName("UTF-8")));
		 }

		if(quizQuestionDto.getQuizCmid() !=null){
			reqEntity.addPart("cmid", new StringBody(quizQuestionDto.getQuizCmid(), Charset.forName("UTF-8")));
		}else if(quizQuestionDto.getQuizCmid() == null){
			reqEntity.addPart("cmid", new StringBody("", Charset.forName("UTF-8")));
		}

		if(quizQuestionDto.getQuestype() !=null){
			reqEntity.addPart("qtype", new StringBody(quizQuestionDto.getQuestype(), Charset.forName("UTF-8")));
		}else if(quizQuestionDto.getQuestype() == null){
			reqEntity.addPart("qtype", new StringBody("", Charset.forName("UTF-8")));
		}


		if(quizQuestionDto.getQuesname() !=null ){
			reqEntity.addPart("name", new StringBody(quizQuestionDto.getQuesname(),Charset.forName("UTF-8")));
		}else if(quizQuestionDto.getQuesname() == null){
			reqEntity.addPart("name", new StringBody("", Charset.forName("UTF-8")));
		}

		if(quizQuestionDto.getQuizQuestionDescription() !=null){
			// The question text is URL-encoded with UTF-8 before it is wrapped, so it travels
			// percent-encoded inside the form. For example, "a b" is sent as "a+b". No other field
			// gets this treatment.
			reqEntity.addPart("questiontext", new StringBody(URLEncoder.encode(quizQuestionDto.getQuizQuestionDescription(),"UTF-8"), Charset.forName("UTF-8")));
		}else if(quizQuestionDto.getQuizQuestionDescription() == null){
			reqEntity.addPart("questiontext", new StringBody("", Charset.forName("UTF-8")));
		}

		if(quizQuestionDto.getQuizQuestionDefaultValue() !=null){
			reqEntity.addPart("defaultmark", new StringBody(quizQuestionDto.getQuizQuestionDefaultValue(), Charset.forName("UTF-8")));
		}else if(quizQuestionDto.getQuizQuestionDefaultValue() == null){
			reqEntity.addPart("defaultmark", new StringBody("", Charset.forName("UTF-8")));
		}


		if(quizQuestionDto.getQuestionGeneralFeedback() == null){
			reqEntity.addPart("generalfeedback", new StringBody("", Charset.forName("UTF-8")));
		}else{
			reqEntity.addPart("generalfeedback", new StringBody(quizQuestionDto.getQuestionGeneralFeedback(), Charset.forName("UTF-8")));
		}

		// Type matching ignores case, so "TrueFalse" selects this branch. A type other than these
		// four gets only the shared fields and the token.
		if(quizQuestionDto.getQuestype().equalsIgnoreCase("truefalse")){
			if(quizQuestionDto.getCorrectAnswer() !=null){
				reqEntity.addPart("correctanswer", new StringBody(quizQuestionDto.getCorrectAnswer(), Charset.forName("UTF-8")));
			}else if(quizQuestionDto.getCorrectAnswer() == null){
				reqEntity.addPart("correctanswer", new StringBody("", Charset.forName("UTF-8")));
			}

			// The true and false feedback fields are sent only as empty parts when the DTO has no
			// value; a non-null value adds no part at all.
			if(quizQuestionDto.getFeedbackTrue() == null){
				reqEntity.addPart("feedbacktrue", new StringBody("", Charset.forName("UTF-8")));
			}

			if(quizQuestionDto.getFeedbackFalse() == null){
				reqEntity.addPart("feedbackfalse", new StringBody("", Charset.forName("UTF-8")));
			}

		}else if(quizQuestionDto.getQuestype().equalsIgnoreCase("shortanswer")){

			// Short answers are always sent with usecase "0" and numhints "2", whatever the DTO
			// holds.
			reqEntity.addPart("usecase", new StringBody("0", Charset.forName("UTF-8")));
			reqEntity.addPart("numhints", new StringBody("2", Charset.forName("UTF-8")));


			// The answer count goes under the key "noofanswers" here but under "noanswers" in the
			// multichoice branch. Both keys are kept as written.
			if(quizQuestionDto.getQuizNumberOfAnswers() !=null){
				reqEntity.addPart("noofanswers", new StringBody(quizQuestionDto.getQuizNumberOfAnswers(), Charset.forName("UTF-8")));
			}else if(quizQuestionDto.getQuizNumberOfAnswers() == null){
				reqEntity.addPart("noofanswers", new StringBody("", Charset.forName("UTF-8")));
			}

			if(quizQuestionDto.getQuizAnswer() !=null){
				reqEntity.addPart("answer", new StringBody(quizQuestionDto.getQuizAnswer(), Charset.forName("UTF-8")));
			}else if(quizQuestionDto.getQuizAnswer() == null){
				reqEntity.addPart("answer", new StringBody("", Charset.forName("UTF-8")));
			}

			if(quizQuestionDto.getQuizAnswerGrade() !=null){
				reqEntity.addPart("fraction", new StringBody(quizQuestionDto.getQuizAnswerGrade(), Charset.forName("UTF-8")));
			}else if(quizQuestionDto.getQuizAnswerGrade() == null){
				reqEntity.addPart("fraction", new StringBody("", Charset.forName("UTF-8")));
			}

			if(quizQuestionDto.getAnswerFeedback() !=null){
				reqEntity.addPart("feedback", new StringBody(quizQuestionDto.getAnswerFeedback(), Charset.forName("UTF-8")));
			}else if(quizQuestionDto.getAnswerFeedback() == null){
				reqEntity.addPart("feedback", new StringBody("", Charset.forName("UTF-8")));
			}

			if(quizQuestionDto.getHint() == null){
				reqEntity.addPart("hint", new StringBody("", Charset.forName("UTF-8")));
			}
		}else if(quizQuestionDto.getQuestype().equalsIgnoreCase("multichoice")){
			// The "single" part comes from getIsMultiChoice. An absent value is sent as an empty
			// string.
			if(quizQuestionDto.getIsMultiChoice() !=null){
				reqEntity.addPart("single", new StringBody(quizQuestionDto.getIsMultiChoice(), Charset.forName("UTF-8")));
			}else if(quizQuestionDto.getIsMultiChoice() == null){
				reqEntity.addPart("single", new StringBody("", Charset.forName("UTF-8")));
			}


			if(quizQuestionDto.getIsMultiChoiceAnswerShuffle() !=null){
				reqEntity.addPart("shuffleanswers", new StringBody(quizQuestionDto.getIsMultiChoiceAnswerShuffle(), Charset.forName("UTF-8")));
			}else if(quizQuestionDto.getIsMultiChoiceAnswerShuffle() == null){
				// Unlike most fields, a missing shuffle setting defaults to "0" rather than to an
				// empty part.
				reqEntity.addPart("shuffleanswers", new StringBody("0", Charset.forName("UTF-8")));
			}

			if(quizQuestionDto.getMultipleAnswerFormate() !=null){
				reqEntity.addPart("answernumbering", new StringBody(quizQuestionDto.getMultipleAnswerFormate(), Charset.forName("UTF-8")));
			}else if(quizQuestionDto.getMultipleAnswerFormate() == null){
				reqEntity.addPart("answernumbering", new StringBody("", Charset.forName("UTF-8")));
			}
			if(quizQuestionDto.getQuizAnswer() !=null){
				reqEntity.addPart("answer", new StringBody(quizQuestionDto.getQuizAnswer(), Charset.forName("UTF-8")));
			}else if(quizQuestionDto.getQuizAnswer() == null){
				reqEntity.addPart("answer", new StringBody("", Charset.forName("UTF-8")));
			}

			if(quizQuestionDto.getQuizAnswerGrade() !=null){
				reqEntity.addPart("fraction", new StringBody(quizQuestionDto.getQuizAnswerGrade(), Charset.forName("UTF-8")));
			}else if(quizQuestionDto.getQuizAnswerGrade() == null){
				reqEntity.addPart("fraction", new StringBody("", Charset.forName("UTF-8")));
			}

			if(quizQuestionDto.getCorrectFeedback() == null){
				reqEntity.addPart("correctfeedback", new StringBody("", Charset.forName("UTF-8")));
			}

			if(quizQuestionDto.getPartiallyCorrectFeedback() == null){
				reqEntity.addPart("partiallycorrectfeedback", new StringBody("", Charset.forName("UTF-8")));
			}

			if(quizQuestionDto.getIncorrectFeedback() == null){
				reqEntity.addPart("incorrectfeedback", new StringBody("", Charset.forName("UTF-8")));
			}

			if(quizQuestionDto.getHint() == null){
				reqEntity.addPart("hint", new StringBody("", Charset.forName("UTF-8")));
			}

			// For multichoice, "feedback" comes from getMultiChoicefeedback, while the shortanswer
			// branch uses getAnswerFeedback for the same key.
			if(quizQuestionDto.getMultiChoicefeedback() !=null){
				reqEntity.addPart("feedback", new StringBody(quizQuestionDto.getMultiChoicefeedback(), Charset.forName("UTF-8")));
			}else if(quizQuestionDto.getMultiChoicefeedback() == null){
				reqEntity.addPart("feedback", new StringBody("", Charset.forName("UTF-8")));
			}

			if(quizQuestionDto.getQuizNumberOfAnswers() !=null){
				reqEntity.addPart("noanswers", new StringBody(quizQuestionDto.getQuizNumberOfAnswers(), Charset.forName("UTF-8")));
			}else if(quizQuestionDto.getQuizNumberOfAnswers() == null){
				reqEntity.addPart("noanswers", new StringBody("", Charset.forName("UTF-8")));
			}
		}else if(quizQuestionDto.getQuestype().equalsIgnoreCase("essay")){
			// Essay questions send responsefieldline "15" only when the DTO has no value; a
			// present value adds no part.
			if(quizQuestionDto.getResponsefieldlines() == null){
				reqEntity.addPart("responsefieldline", new StringBody("15", Charset.forName("UTF-8")));
			}
		}

	
		// The access token travels in the form body, added after all type-specific parts.
		reqEntity.addPart("wstoken", new StringBody(ApplicationUtil.accessToken, Charset.forName("UTF-8")));

		// run looks for this entity through getMultipartRequestParameter to decide whether there
		// is anything to upload.
		setMultipartRequestParameter(reqEntity);

		// serviceURL is assigned only after every part has been added without an exception.
		serviceURL = ApplicationConstantBase.SERVICE_URL +"/mod/quizQuesFile.php";
		} catch (Exception e) {
			// On failure the exception is printed and logged. Neither the multipart parameter nor
			// serviceURL is set by this call.
			e.printStackTrace();
			ErrorLogger.logError(e);
		}
	}

	public final void saveQuizQuestionResult() {
		try {
			if (responseBody != null) {
				// Parsing a body that is not JSON throws JSONException, and the catch below
				// reports a worker failure.
				JSONObject jsonObject = new JSONObject(responseBody.toString());
				String status = jsonObject.getString("status");
				if(status != null){
					// Status matching ignores case. A missing "status" key throws in getString
					// before this check is reached.
					if(status.equalsIgnoreCase("1")){
					String qid = jsonObject.getString("qid");
					
					ContentValues updateUserObj = new ContentValues();
					updateUserObj.put("q_server_id", qid);
					updateUserObj.put("is_sync", "1");
					// The question row is matched where both id and q_server_id equal the local
					// entity id. The row then gets the server's qid and is_sync "1".
					ApplicationUtil.getInstance().updateDataInDB("question", updateUserObj, context, "id=" + entityId +" and q_server_id=" + entityId, null);
					// delete the question's answers
					ApplicationUtil.getInstance().deleteRowInTable(
							"answer", "where q_server_id="
									+ entityId, context);
					
					// The result DTO pairs the local id with the server qid and goes into
					// serviceResponse. getServiceResponse returns the raw body string instead.
					QuizQuestionListDTO quizQuestionListResponseDTO = new QuizQuestionListDTO();
					quizQuestionListResponseDTO.setQuizQuestionLocalId(entityId);
					quizQuestionListResponseDTO.setQuesid(qid);
					serviceResponse = quizQuestionListResponseDTO;
					SyncEventManager.getInstance().fireEventWorkerSucceed(this);
					} else {
						// Any status other than "1" is logged with the server's "message" field
						// and reported as a worker failure. If that key is missing, getString
						// throws and the catch reports the same failure.
						MLog.warn("ADD QUIZ question Exception with status " + status + "and message"
								+ jsonObject.getString("message"));
						networkFailedMessage = serviceName + serviceURL;
						SyncEventManager.getInstance().fireEventWorkerFailed(this);
					}
				}

			}

		} catch (Exception exception) {
			exceptionMessage = exception;
			networkFailedMessage = serviceName + serviceURL;
			SyncEventManager.getInstance().fireEventWorkerFailed(this);
		}
	}
	
	
	
	@Override
	public final Object getServiceResponse() {
		// Returns the raw JSON text of the reply, or null before the upload has returned.
		return responseBody;
	}

	@Override
	public final void run() {
		try {
			// Saving pass: a body is already stored, so only the result is processed and no second
			// upload happens.
			if (responseBody != null) {
				saveQuizQuestionResult();
			} else {
				// Upload pass, taken only when createRequestParams stored a multipart entity.
				if (getMultipartRequestParameter() != null
						&& !getMultipartRequestParameter().equals("")) {
					
					if(responseBody == null){
						responseBody = getUploadONServer();
					}

					// A null body fires both a network failure and a worker failure, so listeners
					// of either event learn that the upload did not happen.
					if (responseBody == null) {
						SyncEventManager.getInstance().fireEventNetworkFailed(
								this);
						
						SyncEventManager.getInstance().fireEventWorkerFailed(this);
						
					} else {
						SyncEventManager.getInstance()
								.fireEventNetworkSucceed(this);
					}
					
				} else {
					// Nothing was prepared to upload, so the worker reports success without
					// contacting the server.
					networkSuccessMessage = new StringBuilder()
							.append(serviceName).append("==")
							.append(serviceURL).toString();
					SyncEventManager.getInstance().fireEventWorkerSucceed(this);
				}
			}
		} catch (Exception e) {
			// Exceptions in either pass are reported as network failures, with the service name
			// and URL as the failure text.
			exceptionMessage = e;
			networkFailedMessage = new StringBuilder().append(serviceName)
					.append(serviceURL).toString();
			SyncEventManager.getInstance().fireEventNetworkFailed(this);
		}

	}
	
	@Override
	public final void setEntityID(String entiyID){
		// The id is stored as given. saveQuizQuestionResult places it without quotes into its SQL
		// conditions, comparing it to id and q_server_id.
		this.entityId = entiyID;
	}
	
}
