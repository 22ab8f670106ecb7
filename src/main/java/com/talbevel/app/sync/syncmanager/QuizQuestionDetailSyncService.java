/*
 * Downloads the questions and question-bank rules of one quiz and turns the JSON into a
 * QuizQuestionListArrayDTO. As with the quiz detail service, setEntityID and createRequestParams
 * must come before run. run passes the response to parseQuizQuestions and signals the result
 * through internal-network events, which the quiz question coordinator consumes. The parser reads
 * data[0].questiondata into question DTOs with their answer choices, reads data[0].questionbank
 * into random-selection entries, and stamps the result with the quiz id and two checksums. Any
 * missing required key throws, and run turns that into an internal failure.
 */
package com.talbevel.app.sync.syncmanager;

import bg.devlabs.fullscreenvideoview.AppHelpers;

import com.talbevel.app.bean.HTTPResponseDTO;
import com.talbevel.app.bean.QuizAnswersListDTO;
import com.talbevel.app.bean.QuizQuestionBankDTO;
import com.talbevel.app.bean.QuizQuestionListArrayDTO;
import com.talbevel.app.bean.QuizQuestionListDTO;
import com.talbevel.app.sync.interfaces.INetworkService;
import com.talbevel.app.util.ApplicationConstantBase;
import com.talbevel.app.util.ApplicationUtil;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import util.HashUtil;

/**
 * This Class is responsible for syncing all the Quiz Questions Details List
 * 
 * @see {@link INetworkService}<br />
 */
public class QuizQuestionDetailSyncService extends SyncNetworkBaseActivity
		implements Runnable, INetworkService {
	/**
	 * Null until run parses a response; getServiceResponse returns it.
	 */
	public QuizQuestionListArrayDTO quizQuestionList;
	
	/**
	 * Constructor for New Quiz Question Detail Service and sets the name of
	 * SERVICE
	 */
	public QuizQuestionDetailSyncService() {
		super();
		serviceName = "local_talbevel_app_get_quiz_question_detail";
	}

	@Override
	public final void createRequestParams() {
		HashMap requestParam = AppHelpers.newHashMap("wsfunction",
				"local_talbevel_app_get_quiz_question_detail");
		requestParam.put("wstoken", lgnDTO.getToken());
		requestParam.put("id", entityId);
		// Every request asks for quiz-type questions without subcategories; the URL below repeats
		// type=quiz and subcategories=0 to match the map.
		requestParam.put("type", "quiz");
		requestParam.put("subcategories", "0");
		StringBuilder paramBuilder = AppHelpers.putDeviceTokenAndNewBuilder(lgnDTO, requestParam, "ws_device_token");
		StringBuilder sb = AppHelpers.putTimeStampAndNewBuilder(lgnDTO, paramBuilder, "", requestParam, "timestamp");

		sb.append(ApplicationConstantBase.SERVICE_URL);
		sb.append("/local/talbevel_app/service.php?wsfunction=");
		sb.append("local_talbevel_app_get_quiz_question_detail");
		sb.append("&wstoken=");
		sb.append(lgnDTO.getToken());
		sb.append("&id=");
		sb.append(entityId);
		sb.append("&type=quiz");
		sb.append("&subcategories=0");
		sb.append("&timestamp=");
		AppHelpers.appendTimeStamp(lgnDTO, sb, "&ws_device_token=");
		sb.append(lgnDTO.getLocalDeviceToken());
		sb.append("&moodlewsrestformat=json");
		serviceURL = HashUtil.appendTrimmed(" ", sb.toString());
		setInputParameters(requestParam);
	}

	@Override
	public final Object getServiceResponse() {
		return quizQuestionList;
	}

	@Override
	public final void run() {
		try {
			HTTPResponseDTO response = getResponseFromServer();
			if (response != null) {
				networkSuccessMessage = "local_talbevel_app_get_quiz_question_detail";
				// entityId is passed in so that the result records which quiz it belongs to; the
				// coordinator compares this id before it saves anything.
				quizQuestionList = parseQuizQuestions(response, entityId);
				SyncEventManager.getInstance().fireEventInternalNetworkSucceed(
						this);
			} else {
				networkFailedMessage = "local_talbevel_app_get_quiz_question_detail";
				SyncEventManager.getInstance().fireEventInternalNetworkFailed(this);
			}
		} catch (Exception e) {
			exceptionMessage = e;
			SyncEventManager.getInstance().fireEventInternalNetworkFailed(this);
			networkFailedMessage = "local_talbevel_app_get_quiz_question_detail";
		}
	}

	@Override
	public final void setEntityID(String entityId) {
		this.entityId = entityId;
	}
	
	/**
	 * The expected shape is a root object with a "data" array whose first element holds
	 * "questiondata" and "questionbank" arrays. Only data[0] is read; an empty data array or a
	 * missing key throws JSONException, as the org.json getters do. The returned status is always
	 * "success", so failures show only as exceptions.
	 */
	public final QuizQuestionListArrayDTO parseQuizQuestions(HTTPResponseDTO responseDTO,String quizId)throws JSONException {
		
		QuizQuestionListArrayDTO quizQuestionListArrayDTO = new QuizQuestionListArrayDTO();
		String details = responseDTO.getServiceResponse();
		String serverChecksum=responseDTO.getServerChecksum();
		mLog.info("Quiz questions and bank details list service response---------> "+details+" serverChecksumis--> "+serverChecksum);
		JSONArray questiondataJSONArray;
		JSONObject childDetailsJsonObject;
		QuizQuestionListDTO quizQuestionListDTO;
		QuizQuestionBankDTO quizQuestionBankListDTO;
		QuizAnswersListDTO quizAnswersListDTO;
		ArrayList<QuizQuestionListDTO> quizQuestionList=new ArrayList<QuizQuestionListDTO>();
		ArrayList<QuizQuestionBankDTO>questionQuestionBankList=new ArrayList<QuizQuestionBankDTO>();
		String randomize_server_checksum="";
		// A checksum is derived from the raw body and stored beside the server-sent checksum taken
		// from the response DTO.
		randomize_server_checksum=ApplicationUtil.getActualString(details);
		mLog.info("Quiz questions randomization details list server data checksum is-----> "+randomize_server_checksum);
		JSONObject jsonObject=new JSONObject(details);
		JSONArray jsonData=jsonObject.getJSONArray("data");
		JSONObject resultJsonObject=jsonData.getJSONObject(0);
		questiondataJSONArray=resultJsonObject.getJSONArray("questiondata");
		JSONArray questionbankJSONArray=resultJsonObject.getJSONArray("questionbank");
		String ansArray;
		JSONArray answersJsonArray;
		QuizAnswersListDTO quizAnswersListDTO2;
		for(int questionLoop=0;questionLoop<questiondataJSONArray.length();questionLoop++)
		{
			mLog.info("Quiz questions randomization and bank questiondata loop--"+questionLoop);
			quizQuestionListDTO =new QuizQuestionListDTO();
			childDetailsJsonObject = questiondataJSONArray.getJSONObject(questionLoop);
			
			// quesid, quesname, questext, questype, quesImageString and defaultmark are required;
			// sizesstring and correctanswer default to "" when they are absent.
			quizQuestionListDTO.setQuesid(childDetailsJsonObject.getString("quesid"));
			quizQuestionListDTO.setQuesname(childDetailsJsonObject.getString("quesname"));
			quizQuestionListDTO.setQuestext(childDetailsJsonObject.getString("questext"));
			quizQuestionListDTO.setQuestype(childDetailsJsonObject.getString("questype"));
			quizQuestionListDTO.setQuiestionImageArr(childDetailsJsonObject.getString("quesImageString"));
			quizQuestionListDTO.setQuizQuestionDefaultValue(childDetailsJsonObject.getString("defaultmark"));
			quizQuestionListDTO.setQuesImgSizeArray(childDetailsJsonObject.has("sizesstring") ? childDetailsJsonObject.getString("sizesstring") :"");
			quizQuestionListDTO.setQuizCorrectAnswer(childDetailsJsonObject.has("correctanswer") ? childDetailsJsonObject.getString("correctanswer") :"");
			
			// Questions from questiondata carry the fixed category "0"; real category ids appear
			// only in the question-bank entries.
			quizQuestionListDTO.setCategoryId("0");
				
			mLog.info("Quiz questions randomization details image string quiz -------> "+childDetailsJsonObject.getString("quesImageString"));
			// choices holds a JSON array encoded as a string, so it is parsed a second time. This
			// happens before the type check, so even shortanswer and essay questions need a
			// choices string that parses.
			ansArray=childDetailsJsonObject.getString("choices");
			answersJsonArray=new JSONArray(ansArray);		
			ArrayList<QuizAnswersListDTO> answersList=new ArrayList<QuizAnswersListDTO>();
			
			// Free-text question types get one placeholder answer instead of the server's choices:
			// text "NA", a choice id equal to the question id, marked "correct", with empty images
			// and feedback.
			if (childDetailsJsonObject.getString("questype").equals("shortanswer")
					|| childDetailsJsonObject.getString("questype").equals(
							"essay")) {
				quizAnswersListDTO2 = new QuizAnswersListDTO();
				
				quizAnswersListDTO2.setChoiceanswer("NA");
				quizAnswersListDTO2.setChoiceid(childDetailsJsonObject
						.getString("quesid"));
				quizAnswersListDTO2.setCorrectanswer("correct");
				quizAnswersListDTO2.setAnswerImageArr("");
				quizAnswersListDTO2.setFeedbackImageString("");
				quizAnswersListDTO2.setChoiceanswerfeedback("");
				answersList.add(quizAnswersListDTO2);
			} else {
				// An empty choices array leaves the question with an empty answer list.
				if (answersJsonArray.length() > 0) {
					for(int answerLoop=0;answerLoop<answersJsonArray.length();answerLoop++)
					{
						quizAnswersListDTO= new QuizAnswersListDTO();
						quizAnswersListDTO.setChoiceanswer(answersJsonArray.getJSONObject(answerLoop).getString("choiceanswer"));
						quizAnswersListDTO.setChoiceid(answersJsonArray.getJSONObject(answerLoop).getString("choiceid"));
						quizAnswersListDTO.setCorrectanswer(answersJsonArray.getJSONObject(answerLoop).getString("correctanswer"));
						quizAnswersListDTO.setAnswerImageArr(answersJsonArray.getJSONObject(answerLoop).getString("answerImageString"));
						quizAnswersListDTO.setFeedbackImageString(answersJsonArray.getJSONObject(answerLoop).getString("feedbackImageString"));
						quizAnswersListDTO.setChoiceanswerfeedback(answersJsonArray.getJSONObject(answerLoop).getString("choiceanswerfeedback"));
						quizAnswersListDTO.setAnsImageSizeArray(answersJsonArray
								.getJSONObject(answerLoop).has("sizesstringAnswer") ? answersJsonArray
								.getJSONObject(answerLoop).getString(
										"sizesstringAnswer") : "");
						quizAnswersListDTO.setFeedbackImageSize(answersJsonArray
								.getJSONObject(answerLoop).has(
										"sizesstringFeedback") ? answersJsonArray
								.getJSONObject(answerLoop).getString(
										"sizesstringFeedback") : "");
						// The choice group is the draggroup of the first group_str entry, parsed
						// as an int, or 0 when group_str is absent or draggroup is empty. For
						// example, draggroup "3" gives 3; a non-numeric value throws
						// NumberFormatException, which run reports as a failure.
						quizAnswersListDTO.setChoiceGroup(answersJsonArray
								.getJSONObject(answerLoop).has("group_str")
								&& !answersJsonArray.getJSONObject(answerLoop)
										.getJSONArray("group_str")
										.getJSONObject(0)
										.getString("draggroup")
										.equalsIgnoreCase("") ? Integer
								.parseInt(answersJsonArray.getJSONObject(
										answerLoop).getJSONArray("group_str")
										.getJSONObject(0)
										.getString("draggroup")) : 0);
						quizAnswersListDTO.setChoicequestion(answersJsonArray
								.getJSONObject(answerLoop).has("choicequestion") ? answersJsonArray
								.getJSONObject(answerLoop).getString(
										"choicequestion") : "");
						answersList.add(quizAnswersListDTO);
					}
				}
			}
			quizQuestionListDTO.setQuizAnswersList(answersList);
			quizQuestionList.add(quizQuestionListDTO);
		}
		// Each question-bank entry names a category and how many random questions to draw from it.
		for(int questionLoop=0;questionLoop<questionbankJSONArray.length();questionLoop++)
		{
			mLog.info("Quiz questions randomization questionbank loop--"+questionLoop);
			quizQuestionBankListDTO =new QuizQuestionBankDTO();
			childDetailsJsonObject = questionbankJSONArray.getJSONObject(questionLoop);

			quizQuestionBankListDTO.setCategoryId(childDetailsJsonObject.getString("categoryid"));
			quizQuestionBankListDTO.setQuestionRandomCount(childDetailsJsonObject.getString("randomquestioncount"));
			
			String subCategories = childDetailsJsonObject
					.getString("subcategories");
			// subcategories is trimmed and compared without regard to case, so " TRUE " gives flag
			// "1", and any other value, such as "false" or "0", gives "0".
			if (subCategories != null
					&& ((subCategories.trim())
							.equalsIgnoreCase("true"))) {
				quizQuestionBankListDTO
						.setIsSubcategoryFlag("1");
			} else {
				quizQuestionBankListDTO
						.setIsSubcategoryFlag("0");
			}

			questionQuestionBankList.add(quizQuestionBankListDTO);
		}

		
		quizQuestionListArrayDTO.setQuizquestionList(quizQuestionList);
		quizQuestionListArrayDTO.setQuizQuestionBankList(questionQuestionBankList);
		quizQuestionListArrayDTO.setStatus("success");
		quizQuestionListArrayDTO.setQuizId(quizId);
		quizQuestionListArrayDTO.setServerDataLocalChecksum(randomize_server_checksum);
		quizQuestionListArrayDTO.setServerChecksum(serverChecksum);
		return quizQuestionListArrayDTO;
	}
}
