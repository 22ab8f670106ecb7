/*
 * Sends a user's pending answers for one survey, identified by the entity id, as a single encoded
 * string and handles the server's verdict. createRequestParams() reads unsent survey_answer rows
 * and turns each choice_id value into "q<questionnaire id>…|#|value" segments joined by "|||". It
 * sets parameters only when that string is non-empty. run() fetches first and, once serverResponse
 * is set, calls handleSurveyResponse(). On status "1" that method marks the answers sent, logs a
 * device event and dispatches a survey-submitted activity request.
 */
package com.talbevel.app.sync.sendingservices;

import android.content.ContentValues;

import com.talbevel.app.activitywallactivity.SiteSurveyActivity;
import com.talbevel.app.activitywallactivity.SurveyActivity;
import com.talbevel.app.bean.HTTPResponseDTO;
import com.talbevel.app.bean.LoginDTO;
import com.talbevel.app.bean.SurveyListDTO;
import com.talbevel.app.sync.syncmanager.SyncBaseActivity;
import com.talbevel.app.sync.syncmanager.SyncEventManager;
import com.talbevel.app.util.ApplicationConstantBase;
import com.talbevel.app.util.ApplicationUtil;

import java.util.ArrayList;
import java.util.HashMap;

import app.action.ActivityRequest;

import app.sync2.ActionDispatcher;
import app.sync2.ActivityDispatcher;

import app.parser.ResponseParser;

public class SubmitSurveyQuestionService extends SyncBaseActivity implements
		Runnable {

	public HTTPResponseDTO serverResponse = null;
	private ArrayList responseList = new ArrayList();

	public SubmitSurveyQuestionService() {
		entityClassName = "SubmitSurveyQuestionService";
		serviceName = ApplicationConstantBase.SEND_SURVEY_ANSWERS;
		initializeLogger();
		setIsPrior(true); // This id used forhandling priority

	}

	@Override
	public final void createRequestParams() {
		StringBuilder surveyResponseData = new StringBuilder();
		String totalSurveyResponseData = "";
		
		// Each row comes back as a two-element list [questionnaire_id, choice_id], limited to this
		// survey, the current user and a server_is_response of 'n' or 'N'.
		ArrayList responseStrArraysList = ApplicationUtil
				.getInstance()
				.uploadListFromDB("survey_answer",
						new String[] { "questionnaire_id", "choice_id" }, "(server_is_response ='n' or  server_is_response ='N') and survey_id='"
								+ getEntityId() + "' AND user_id ='"
								+ ApplicationUtil.userId+ "'", context);
	
		// With a null or empty result totalSurveyResponseData stays "", so no parameters are set
		// and run() reports worker success without a request.
		if ((responseStrArraysList != null)
				&& (responseStrArraysList.size() > 0)) {
		
			
			for (int i = 0; i < responseStrArraysList.size(); i++) {
				ArrayList tempList = (ArrayList) responseStrArraysList.get(i);
				String questionariId = (String) tempList.get(0);
				String response = (String) tempList.get(1);
			
				// Checkbox answers hold several choices split by "|||". For qid 7 and
				// "3|||5#!blue", the loop emits "q7_5|#|blue|||" for the free-text choice and
				// collects "3,other_5,". After the trim below it appends "q7|#|3,other_5|||".
				if (response.contains("|||")) {
					String surveyCheckboxResponseData = "";
					String[] strArray = response.split("\\|\\|\\|");

					for (int j = 0; j < strArray.length; j++) {

						printLog.log("course finder high ", "survey submit course survey submit survey choices for chekcbox are-----> " + strArray[j]);

						if (strArray[j].contains("#!")) {

							printLog.log("course finder high ", "survey submit course survey submit choice id data contain #! so split questionarie id is---> " + questionariId);

							// Text must follow "#!", since split drops a trailing empty piece and
							// array2[1] would then be out of range.
							String[] array2 = strArray[j].split("#!");
							String radioChoiceId = array2[0];

							String etOtherText = array2[1];

							surveyCheckboxResponseData = surveyCheckboxResponseData
									+ "other_" + radioChoiceId + ",";
							surveyResponseData = new StringBuilder(
									surveyResponseData + "q" + questionariId
											+ "_" + radioChoiceId + "|#|"
											+ etOtherText + "|||");
						} else {

							surveyCheckboxResponseData = surveyCheckboxResponseData
									+ strArray[j] + ",";

							printLog.log("course finder high ", "survey submit course survey submit survey response data in loop is----> " + surveyCheckboxResponseData);
						}

					}

					// drop the trailing comma
					if (surveyCheckboxResponseData.length() > 0) {
						surveyCheckboxResponseData = surveyCheckboxResponseData
								.substring(0, surveyCheckboxResponseData.length() - 1);
					}
					printLog.log("course finder high ", "survey submit course survey submit survey responseValueString is----> " + surveyCheckboxResponseData);

					surveyResponseData = new StringBuilder(surveyResponseData
							+ "q" + questionariId + "|#|"
							+ surveyCheckboxResponseData + "|||");
				} else {

					// A single choice with free text gives two segments: for qid 7 and "5#!blue"
					// the result is "q7|#|other_5|||q7_5|#|blue|||".
					if (response.contains("#!")) {
						printLog.log("course finder high ", "survey submit course survey submit choice id data contain #! so split questionarie id is---> " + questionariId);
						String[] array2 = response.split("#!");
						String radioChoiceId = array2[0];

						String etOtherText = array2[1];
						surveyResponseData = new StringBuilder(
								surveyResponseData + "q" + questionariId
										+ "|#|other_" + radioChoiceId + "|||");
						surveyResponseData = new StringBuilder(
								surveyResponseData + "q" + questionariId + "_"
										+ radioChoiceId + "|#|" + etOtherText
										+ "|||");
					} else {
						// Several ratings are split by "!", each in the form "choiceId|#|rate".
						// For qid 7 and "4|#|3!6|#|1" this yields "q7_4|#|2|||q7_6|#|0|||", since
						// each rate is sent one lower than stored.
						if (response.contains("!")) {
							printLog.log("course finder high ", "survey submit course survey submit  rate question---> " + response);
							String[] array2 = response.split("!");
							int intRate = 0;
							String strRate = null;
							String choiceId = null;

							for (int i2 = 0; i2 < array2.length; i2++) {
								if (array2[i2].contains("|#|")) {
									String[] array3 = array2[i2]
											.split("\\|#\\|");
									choiceId = array3[0];
									strRate = array3[1];
									if (strRate != null) {
										// A rate that is not a whole number makes parseInt throw
										// NumberFormatException, and nothing in this method
										// catches it.
										intRate = Integer.parseInt(strRate) - 1;
									} else {
										intRate = 0;
									}
								} else {
									// A piece without "|#|" is still sent, as
									// "q<qid>_null|#|0|||".
									choiceId = null;
									intRate = 0;
								}
								surveyResponseData = new StringBuilder(
										surveyResponseData + "q"
												+ questionariId + "_"
												+ choiceId + "|#|" + intRate
												+ "|||");
							}

							totalSurveyResponseData = surveyResponseData
									.toString();
							printLog.log("course finder high ", "survey submit course survey submit survey contains ! totalSurveyResponseData is----> " + totalSurveyResponseData);
						} else {

							// A single rating is encoded the same way: for qid 7 and "4|#|3" the
							// segment is "q7_4|#|2|||".
							if (response.contains("|#|")) {
								printLog.log("course finder high ", "survey submit course survey submit  rate question is single---> " + response);
								int intRate = 0;
								String strRate = null;
								String choiceId = null;
								if (response.contains("|#|")) {
									String[] array3 = response.split("\\|#\\|");
									choiceId = array3[0];
									strRate = array3[1];
									if (strRate != null) {
										intRate = Integer.parseInt(strRate) - 1;
									}
								} else {
									intRate = 0;
								}

								surveyResponseData = new StringBuilder(
										surveyResponseData + "q"
												+ questionariId + "_"
												+ choiceId + "|#|" + intRate
												+ "|||");

								totalSurveyResponseData = surveyResponseData
										.toString();
								printLog.log("course finder high ", "survey submit course survey submit survey not contains ! totalSurveyResponseData is----> "+ totalSurveyResponseData);
							} else {
								// A blank answer is sent as the literal text null, so every
								// fetched row adds a segment.
								if (!response.trim().equals("")) {
									surveyResponseData = new StringBuilder(
											surveyResponseData + "q"
													+ questionariId + "|#|"
													+ response + "|||");
								} else {
									surveyResponseData = new StringBuilder(
											surveyResponseData + "q"
													+ questionariId
													+ "|#|null|||");
								}

								printLog.log("course finder high ", "survey submit course survey submit survey response data in loop is----> " + surveyResponseData);
							}
						}
					}
				}

			}
			// For example, "q7|#|a|||" becomes "q7|#|a" here, and every segment is at least "q|#|"
			// long, so the length check only spares strings that are empty or nearly so.
			totalSurveyResponseData = surveyResponseData.toString();
			// drop the trailing "|||"
			if (totalSurveyResponseData.trim().length() > 3) {
				totalSurveyResponseData = totalSurveyResponseData.substring(0,
						totalSurveyResponseData.length() - 3);
			}

		} 


		// This empty check stops a survey with no pending answers from being sent.
		if ((totalSurveyResponseData != null)
				&& (!totalSurveyResponseData.isEmpty())) {

			HashMap<String, String> paramMap = new HashMap<>();

			paramMap.put("wsfunction",
					ApplicationConstantBase.SEND_SURVEY_ANSWERS);
			// use the parent account when one is set
	        if (ApplicationUtil.checkApplicationDifferenceKey(context) == 3
					&& !ApplicationUtil.userNameParent.isEmpty()
					&& !"1".equals(ApplicationUtil.userIdParent)
					) {
	        	paramMap.put("userID", ApplicationUtil.userIdParent);
	        	
	        }else{
	        	paramMap.put("userID", ApplicationUtil.userId);
	        }
			
			paramMap.put("surveyID", getEntityId());
			paramMap.put("string", totalSurveyResponseData);
			paramMap.put("localdevicetoken", lgnDTO.getLocalDeviceToken());
			paramMap.put("timestamp", lgnDTO.getTimeStamp() + "");

			// The same condition as for userID is tested again, so the URL's token and userID come
			// from the same account as the parameter map.
			if (ApplicationUtil.checkApplicationDifferenceKey(context) == 3
					&& !ApplicationUtil.userNameParent.isEmpty()
					&& !"1".equals(ApplicationUtil.userIdParent)
					) {
				serviceURL = ApplicationConstantBase.SERVICE_URL
						+ "/webservice/rest/server.php?wsfunction="
						+ ApplicationConstantBase.SEND_SURVEY_ANSWERS
						+ "&wstoken="
						+ ApplicationUtil.accessTokenParent + "&surveyID="
						+ getEntityId() + "&userID=" + ApplicationUtil.userIdParent
						+ "&string=" + totalSurveyResponseData
						+ "&timestamp=" + lgnDTO.getTimeStamp()
						+ "&localdevicetoken=" + lgnDTO.getLocalDeviceToken()
						+ "&moodlewsrestformat=json";
				
			}else{
				serviceURL = ApplicationConstantBase.SERVICE_URL
						+ "/webservice/rest/server.php?wsfunction="
						+ ApplicationConstantBase.SEND_SURVEY_ANSWERS
						+ "&wstoken="
						+ ApplicationUtil.accessToken + "&surveyID="
						+ getEntityId() + "&userID=" + ApplicationUtil.userId
						+ "&string=" + totalSurveyResponseData
						+ "&timestamp=" + lgnDTO.getTimeStamp()
						+ "&localdevicetoken=" + lgnDTO.getLocalDeviceToken()
						+ "&moodlewsrestformat=json";
			}

			
			setInputParameters(paramMap);
		}

	}

	@Override
	public final void run() {

		try {

			// serverResponse is set by the fetch branch below, so the first run() call fetches and
			// the next one hands the reply to handleSurveyResponse().
			if (serverResponse != null) {
				handleSurveyResponse();

			} else {
				if (getInputParameters() == null
						|| getInputParameters().equals("")) {
					networkSuccessMessage = serviceName + "==" + serviceURL;

					SyncEventManager.getInstance()
							.fireEventWorkerSucceed(this);
				} else if ((serverResponse = getResponseFromServer()) == null) {
					SyncEventManager.getInstance().fireEventNetworkFailed(this);

				} else {
					networkSuccessMessage = serviceName + "==" + serviceURL;

					SyncEventManager.getInstance()
							.fireEventNetworkSucceed(this);
				}
			}
		} catch (Exception netException) {
			exceptionMessage = netException;
			networkFailedMessage = serviceName + serviceURL;
			SyncEventManager.getInstance().fireEventNetworkFailed(this);
		}
	}

	public final void handleSurveyResponse() {

		try {

			if (serverResponse != null) {

				LoginDTO submitSurveyDTO = ResponseParser
						.getInstance().parseCourseSurveyResult(
								serverResponse);

				// Only status "1" counts as accepted; a null parse result or status throws, and
				// the catch below reports worker failure.
				if (submitSurveyDTO.getStatus().equals("1")) {
					printLog.log("course finder high ", "survey submit update survey submit reponses in local database status is---> " + submitSurveyDTO.getStatus());

					ContentValues contentSurveyValues = new ContentValues();
					// The update below marks every answer of this survey and user as sent, matched
					// only by survey and user id. It is not limited to the rows read in
					// createRequestParams().
					contentSurveyValues.put("server_is_response", "Y");

					ApplicationUtil
							.getInstance()
							.updateDataInDB(
									"survey_answer",
									contentSurveyValues,
									context,
									"survey_id='" + getEntityId() + "' AND user_id='" + ApplicationUtil.userId + "'", null);

					// This records the submission as a questionnaire_submit event against the id
					// returned by the server and the survey id.
					ApplicationUtil
							.getInstance()
							.updateDeviceLog(
									context,
									submitSurveyDTO.getId(),
									getEntityId(),
									"\\mod_questionnaire\\event\\questionnaire_submit");

					// The local survey row supplies the course id and name for the activity
					// request; with no such row nothing is dispatched, and the method still
					// reports success.
					ArrayList<ArrayList<String>> questionnaireIDListArray = ApplicationUtil
							.getInstance()
							.uploadListFromDB(
									"survey",
									new String[] {
											"questionnaire_survey_id",
											"course_server_id",
											"survey_name" },
									"questionnaire_survey_id='"
											+ getEntityId() + "'", context);
					if ((questionnaireIDListArray != null)
							&& (questionnaireIDListArray.size() > 0)) {
						ArrayList<String> questionnaireIDList = questionnaireIDListArray
								.get(0);

						SurveyListDTO surveyDTO = new SurveyListDTO();
						surveyDTO.setCourseId(questionnaireIDList.get(1));
						surveyDTO.setQuestionnaireServerID(questionnaireIDList.get(0));
						surveyDTO.setName(questionnaireIDList.get(2));
						surveyDTO.setTimemodified(String
								.valueOf(ApplicationUtil.getCurrentUnixTime()));

						ActionDispatcher dispachter = ActionDispatcher.getInstance();
						
						ActivityRequest request;

						// A course_server_id other than "1" yields a SurveyActivity request, while
						// "1" or null yields a SiteSurveyActivity request. Both are shown as a
						// notification and not in the summary.
						if(questionnaireIDList.get(1) != null && !questionnaireIDList.get(1).equalsIgnoreCase(("1"))){
							request = dispachter.createAction(SurveyActivity.class);
							request.setType("SubmitSurveyActivity");					
							request.setShowAsNotification(1);
							request.setShowAsSummary(0);
						}else{
							request = dispachter.createAction(SiteSurveyActivity.class);
							request.setType("SiteSurveySubmitActivity");					
							request.setShowAsNotification(1);
							request.setShowAsSummary(0);
						}

						request.inputData(surveyDTO,context);
						
						ActivityDispatcher.getInstance()
								.dispatch(request);

					}
					
					SyncEventManager.getInstance().fireEventWorkerSucceed(this);

				} else {

					printLog.log("course finder high ", "message status as a unread is saved in message inbox");
					printLog.log("course finder high ", "user send message details  checksum is in update course");

					
					// A rejected submission leaves the answers marked unsent, so a later
					// createRequestParams() picks them up again.
					SyncEventManager.getInstance().fireEventWorkerFailed(this);

				}

			} else {
				SyncEventManager.getInstance().fireEventWorkerFailed(this);
			}

		} catch (Exception workerException) {
			exceptionMessage = workerException;
			networkFailedMessage = serviceName + serviceURL;
			SyncEventManager.getInstance().fireEventWorkerFailed(this);

		}

	}

	@Override
	public final void setEntityID(String entityID) {
		this.entityId = entityID;

	}

	@Override
	public final Object getServiceResponse() {
	
		// Always null; the parsed result is used only inside handleSurveyResponse().
		return null;
	}

}
