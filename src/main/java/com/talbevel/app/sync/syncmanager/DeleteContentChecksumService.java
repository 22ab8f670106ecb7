/*
 * Keeps the local course database in step with content the server reports as deleted, in two
 * passes driven by run. The first pass builds one request from every enrolled course plus course
 * "1", each paired with its stored checksum and last deleted time, and fetches the response. A
 * later run parses that response into entityIdList and starts one detail service per course
 * through SyncEventManager. Those services report back through internalNetworkSucceed and
 * internalNetworkFailed, which flag each course as answered, delete matching content and store the
 * course's new checksum. The worker reports success once allDetailsReceived finds every course
 * flagged.
 */
package com.talbevel.app.sync.syncmanager;

import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.ContentValues;
import android.net.Uri;

import bg.devlabs.fullscreenvideoview.AppHelpers;

import com.talbevel.app.bean.DeleteContentArrayDTO;
import com.talbevel.app.bean.DeleteContentDTO;
import com.talbevel.app.bean.EntityIdArrDTO;
import com.talbevel.app.bean.HTTPResponseDTO;
import com.talbevel.app.database.DBAdapter;
import com.talbevel.app.entities.CoursesEntity;
import com.talbevel.app.sync.interfaces.INetworkService;
import com.talbevel.app.sync.interfaces.ISyncInternalNetworkSubscriber;
import com.talbevel.app.util.ApplicationConstant;
import com.talbevel.app.util.ApplicationConstantBase;
import com.talbevel.app.util.ApplicationUtil;

import app.parser.ResponseParser;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/*
 * Sends the saved deleted-item checksum of every enrolled course to the server and, for each course the server reports,
 * starts a DeleteContentDetailService. When a detail response matches its checksum, the deleted content is removed locally
 * and the new checksum is saved.
 */

public class DeleteContentChecksumService extends SyncBaseActivity implements Runnable, ISyncInternalNetworkSubscriber {

	/**
	 * Deletes a file tree depth first: plain files are deleted, subfolders recurse, then dir
	 * itself is deleted and that result is returned. Child results are ignored, so any child that
	 * stays makes the last delete fail and the method return false. If dir does not exist the loop
	 * is skipped and dir.delete() decides the result. If listFiles returns null (dir is not a
	 * folder or cannot be read), it returns true without deleting dir.
	 */
	public static boolean deleteRecursively(File dir) {

		if (dir.exists()) {

			System.out.println("DELETE UNENROLLED COURSES DIRECTORY EXIST examplelms contentFile");

			File[] files = dir.listFiles();

			if (files == null) {

				System.out.println("DELETE UNENROLLED COURSES DIRECTORY EXIST examplelms contentFile No file");
				return true;
			}

			for (int i = 0; i < files.length; i++) {

				if (files[i].isDirectory()) {

					System.out.println("DELETE UNENROLLED COURSES DIRECTORY EXIST examplelms contentFile is folder " + files[i]);
					deleteRecursively(files[i]);
				} else {

					System.out.println("DELETE UNENROLLED COURSES DIRECTORY EXIST examplelms contentFile is file " + files[i]);
					files[i].delete();

				}
			}

		}
		return (dir.delete());
	}

	/**
	 * Doubles each single quote so the value can sit inside the '...' literals of the where
	 * clauses built below, e.g. ab'c becomes ab''c; null is returned as null.
	 */
	private static String sqlLiteral(String value) {
		return value == null ? null : value.replace("'", "''");
	}

	/**
	 * Response of the checksum request. It is null until the first run fetches it; once set, run
	 * takes the detail branch instead of calling the server again.
	 */
	public HTTPResponseDTO response = null;
	/**
	 * One EntityIdArrDTO per course in the checksum response, replaced by requestCourseDetails.
	 * markDetailReceived sets each entry's flag and allDetailsReceived reads the flags to decide
	 * when the worker is done.
	 */
	public ArrayList entityIdList = new ArrayList();

	/**
	 * Subscribes to internal network events, so the detail services started later report back to
	 * this object. The subscription is removed on the paths that end the worker after the detail
	 * results.
	 */
	public DeleteContentChecksumService() {
		entityClassName = "DeleteContentChecksumService";
		serviceName = ApplicationConstantBase.GET_DELETED_ITEM_CHECKSUM;
		SyncEventManager.getInstance().addInternalNetworkSubscriber(this);

		initializeLogger();

	}

	/**
	 * Builds the checksum request. Course ids come from the enrolled-course rows, and each id is
	 * paired with the saved "checksum||maxDeletedTime" value for this service, or "0" and "0" when
	 * there is none. Because course "1" is always added, the data string is never empty, so the
	 * parameters and serviceURL are always set.
	 */
	@Override
	public final void createRequestParams() {

		HashMap<String, String> inputParams = null;
		ArrayList courseIdList = new ArrayList();

		CoursesEntity coursesEntity = new CoursesEntity(this.context);

		ArrayList<ArrayList<String>> courseList;
		courseList = coursesEntity.getCourseAsPerEnrollment();

		if (courseList != null && !courseList.isEmpty()) {
			for (int i = 0; i < courseList.size(); i++) {

				ArrayList<String> courseRawList = courseList.get(i);
				// The first column of each enrolled-course row is taken as the course id.
				courseIdList.add(courseRawList.get(0));
			}
		}

		// Course "1" is always appended, so the server is always asked about it and the list below
		// is never empty.
		courseIdList.add("1");

		printLog.trace("course content sync ", "delete content courseID list is--> " + courseIdList);

		String courseChecksumValue = "";

		if (!courseIdList.isEmpty()) {

			for (int j = 0; j < courseIdList.size(); j++) {

				// Defaults used when a course has no saved row or the saved value lacks "||".
				String checksumValue = "0";
				String maxDeletedTime = "0";
				String retrieveValue = null;
				String courseId = (String) courseIdList.get(j);

				ArrayList<ArrayList<String>> deleteVal = null;

				deleteVal = ApplicationUtil.getInstance().uploadListFromDB("checksum_users", new String[] { "checksum_value" },
						"service_name='" + ApplicationConstantBase.GET_DELETED_ITEM_CHECKSUM + "' and course_id='" + sqlLiteral(courseId) + "'",
						context);

				// When several rows match, each row containing "||" overwrites the previous
				// values, so the last such row wins.
				if (deleteVal != null && !deleteVal.isEmpty()) {
					for (int l = 0; l < deleteVal.size(); l++) {
						retrieveValue = deleteVal.get(l).get(0);

						// saved value is "checksum||maxDeletedTime"
						if (retrieveValue.contains("||")) {

							// e.g. a saved "ab12||1650" splits into checksum "ab12" and time
							// "1650".
							String[] checksumString = retrieveValue.split("\\|\\|");
							checksumValue = checksumString[0];
							maxDeletedTime = checksumString[1];
						}
					}
				} else {
					printLog.trace("course content sync ", "user deleted content checksum value is in else---->");
					checksumValue = "0";
				}
				// Each course adds "courseId,maxDeletedTime,checksum|||". Course 7 with
				// "ab12||1650" saved, then course 1 with nothing saved, gives
				// "7,1650,ab12|||1,0,0|||".
				courseChecksumValue = courseChecksumValue + courseId + "," + maxDeletedTime + "," + checksumValue + "|||";

				printLog.trace("course content sync ", "user deleted content dataString is===>  " + courseChecksumValue);

			}

			// drop the trailing "|||"
			if (courseChecksumValue != null && courseChecksumValue.length() > 3) {
				// The example above becomes "7,1650,ab12|||1,0,0".
				courseChecksumValue = courseChecksumValue.substring(0, courseChecksumValue.length() - 3);
			}
		}

		// The same values go into the parameter map and into the query string of serviceURL. The
		// data string is appended to the URL as it is.
		if (courseChecksumValue != null && !courseChecksumValue.isEmpty()) {
			inputParams = new HashMap<String, String>();

			inputParams.put("wsfunction", ApplicationConstantBase.GET_DELETED_ITEM_CHECKSUM);
			inputParams.put("data", courseChecksumValue);
			inputParams.put("localdevicetoken", lgnDTO.getLocalDevicetoken());
			inputParams.put("timestamp", lgnDTO.getTimeStamp() + "");
			StringBuilder serviceUrlBuilder = new StringBuilder();
			serviceUrlBuilder.append(ApplicationConstantBase.SERVICE_URL);

			serviceUrlBuilder.append("/webservice/rest/server.php?wstoken=");
			serviceUrlBuilder.append(ApplicationUtil.accessToken);
			serviceUrlBuilder.append("&moodlewsrestformat=json&wsfunction=");
			serviceUrlBuilder.append(ApplicationConstantBase.GET_DELETED_ITEM_CHECKSUM);
			serviceUrlBuilder.append("&data=");
			serviceUrlBuilder.append(courseChecksumValue);
			serviceUrlBuilder.append("&localdevicetoken=");
			serviceUrlBuilder.append(lgnDTO.getLocalDevicetoken());
			serviceUrlBuilder.append("&timestamp=");
			serviceUrlBuilder.append(lgnDTO.getTimeStamp());

			serviceURL = serviceUrlBuilder.toString();
			setInputParameters(inputParams);

		}
	}

	/**
	 * Returns true only when entityIdList is non-empty and every entry's flag equals "true". It
	 * returns false at the first entry not yet flagged, e.g. flags true, true, null give false at
	 * the third entry. An empty list gives false.
	 */
	public final boolean allDetailsReceived() {

		boolean allReceived = false;

		for (int i = 0; i < entityIdList.size(); i++) {

			EntityIdArrDTO entity = (EntityIdArrDTO) entityIdList.get(i);

			if (entity.getDetailResponseReceived() != null && entity.getDetailResponseReceived().equals("true"))
				allReceived = true;
			else
				return allReceived;
		}

		return allReceived;
	}

	/**
	 * Removes one calendar event. The event id is the last path segment of the stored URI,
	 * appended to calendarUri and deleted through the ContentResolver.
	 */
	public final void deleteCalendarEvent(Uri calendarUri, String uri) {

		try {
			Uri deleteCalenderUri = null;
			ContentResolver cr = context.getContentResolver();

			// e.g. a stored ".../events/42" gives 42, and calendarUri plus 42 is deleted. A
			// non-numeric segment throws NumberFormatException; it is caught below, logged, and
			// the event is left in place.
			long eventID = Long.parseLong(Uri.parse(uri).getLastPathSegment());

			deleteCalenderUri = ContentUris.withAppendedId(calendarUri, eventID);

			cr.delete(deleteCalenderUri, null, null);
			MLog.warn("delete calendar event");
		} catch (Exception exception) {

			MLog.warn("delete calendar event exception");
			ApplicationUtil.loggerInfo(exception);
		}
	}

	// delete all data which are related survey
	public final void deleteSurveyData(String surveyId, String courseId) {
		// delete survey
		ArrayList surveyList = null;

		// Deletes a questionnaire's local data. For each question it removes the choices, the
		// image folders and sync_image rows, and then the question row. After the loop it removes
		// the survey's content folder, the survey row and the current user's survey_user row.
		surveyList = ApplicationUtil.getInstance().uploadListFromDB("survey",
				new String[] { "questionnaire_survey_id", "course_server_id", "survey_name" },
				"questionnaire_survey_id='" + sqlLiteral(surveyId) + "'", context);

		ArrayList questinDeletId = null;
		// Question ids are read first; each question's row is deleted only at the end of its own
		// pass through the loop.
		questinDeletId = ApplicationUtil.getInstance().uploadListFromDB("survey_question", new String[] { "questionnaire_id" },
				"questionnaire_survey_id='" + sqlLiteral(surveyId) + "'", context);

		if (questinDeletId != null && !questinDeletId.isEmpty()) {

			for (int i = 0; i < questinDeletId.size(); i++) {

				ArrayList choiceId = null;
				ArrayList<String> questionList = new ArrayList<String>();

				ArrayList ques = (ArrayList) questinDeletId.get(i);
				String questionId = (String) ques.get(0);

				printLog.trace("course content sync ", "delete survey data for question Id---> " + questionId + " survey Id is--/ " + surveyId);

				// Choices are found by question id and then deleted one row at a time by
				// choice_id.
				choiceId = ApplicationUtil.getInstance().uploadListFromDB("survey_question_choice", new String[] { "choice_id" },
						"questionnaire_id='" + sqlLiteral(questionId) + "'", context);

				if (choiceId != null && !choiceId.isEmpty()) {
					for (int j = 0; j < choiceId.size(); j++) {
						ArrayList choId = (ArrayList) choiceId.get(j);
						String choiceid = (String) choId.get(0);

						ApplicationUtil.getInstance().deleteRowInTable("survey_question_choice", " where choice_id='" + sqlLiteral(choiceid) + "'",
								context);
					}
				}
				// get survey question image
				String imageQuestionId = questionId + "," + surveyId;
				printLog.trace("course content sync ", "delete survey question image ---->  " + imageQuestionId);

				// Images are keyed by "questionId,surveyId", e.g. question 12 of survey 7 gives
				// "12,7".
				ArrayList imageDeleteId = ApplicationUtil.getInstance().uploadListFromDB("sync_image", new String[] { "local_url" },
						"survey_question_id='" + sqlLiteral(imageQuestionId) + "'", context);

				printLog.trace("course content sync ", "survey delete sync_image where query---. imageQuestionSurveyID" + imageQuestionId);

				if (imageDeleteId != null && !imageDeleteId.isEmpty()) {

					printLog.trace("course content sync ", "survey image delete size is---> " + imageDeleteId.size());
					for (int k = 0; k < imageDeleteId.size(); k++) {
						printLog.trace("course content sync ", "surveyImagePath delete local path is---> " + ((String) (((ArrayList) imageDeleteId.get(k)).get(0))));
						String filePath = null;

						// The guard needs at least 7 characters after trimming. The substring
						// drops the first 7 characters and everything from the last "/" on, so the
						// image's whole parent folder is deleted, not just the image file.
						if (((String) (((ArrayList) imageDeleteId.get(k)).get(0))) != null && ((String) (((ArrayList) imageDeleteId.get(k)).get(0))).trim().length() >= 7) {

							// strip the 7 character scheme prefix and the file name
							filePath = ((String) (((ArrayList) imageDeleteId.get(k)).get(0))).substring(7,
									((String) (((ArrayList) imageDeleteId.get(k)).get(0))).lastIndexOf("/"));
							printLog.trace("course content sync ", "survey image path after substring is---.  " + filePath);

							File fileDeleteDir = new File(filePath);
							if (fileDeleteDir.exists()) {

								boolean delete = deleteRecursively(new File(filePath));
								printLog.trace("course content sync ", "survey sync image data deleted----->  " + delete + " name is--------->" + filePath);
							}
						}

					}
				}

				// The rows are deleted only after the files, because the local_url values were
				// needed above to find the folders.
				ApplicationUtil.getInstance().deleteRowInTable("sync_image", " where survey_question_id='" + sqlLiteral(imageQuestionId) + "'", context);

				ApplicationUtil.getInstance().deleteRowInTable("survey_question", " where questionnaire_id='" + sqlLiteral(questionId) + "'", context);
			}
		}

		// Relative path /FOLDER/content/<courseId>/survey/<surveyId> under
		// DBAdapter.databaseDirectory, e.g. course 3 and survey 7 end in content/3/survey/7.
		String surveyPath = File.separator + ApplicationConstant.FOLDER_NAME + File.separator + "content" + File.separator + courseId + File.separator + "survey"
				+ File.separator + surveyId;

		printLog.trace("course content sync ", "delete survey the path is-----> " + surveyPath + " survey id is---> " + surveyId);

		File absolutePath = new File(DBAdapter.databaseDirectory, surveyPath);

		if (absolutePath.exists()) {
			deleteRecursively(absolutePath);
		}

		ApplicationUtil.getInstance().deleteRowInTable("survey", "WHERE questionnaire_survey_id = '" + sqlLiteral(surveyId) + "'", context);

		// Only the current user's survey_user row is removed.
		ApplicationUtil.getInstance().deleteRowInTable("survey_user",
				"WHERE questionnaire_survey_id = '" + sqlLiteral(surveyId) + "' AND user_id ='" + ApplicationUtil.userId + "'", context);

	}

	/**
	 * Second pass of the worker, called from run once response is set. It parses the course list
	 * and starts one DeleteContentDetailService per course. Any exception is stored with the
	 * failed service name and URL and then rethrown to run, which reports a network failure.
	 */
	public final void requestCourseDetails() throws Exception {

		try {

			// Replaces entityIdList, so the flags read by allDetailsReceived refer only to this
			// response.
			entityIdList = ResponseParser.getInstance().parseCourseIdList(response);

			if (!entityIdList.isEmpty()) {
				for (int j = 0; j < entityIdList.size(); j++) {

					String courseId = ((EntityIdArrDTO) entityIdList.get(j)).getCourseId();

					// A course id of "-1" ends the worker with success and unsubscribes without
					// starting a detail service; the loop still continues over any remaining
					// entries.
					if (courseId != null && courseId.equals("-1")) {

						printLog.trace("course content sync ", "user deleted not exist on server");
						SyncEventManager.getInstance().removeInternalNetworkSubscriber(this);
						SyncEventManager.getInstance().fireEventWorkerSucceed(this);
					} else {

						String maxTime = ((EntityIdArrDTO) entityIdList.get(j)).getMaxDate();
						INetworkService service = null;

						try {

							// Each service carries the course id and max date. markDetailReceived
							// later matches that id against the course ids in entityIdList. The
							// start event is fired even when createService returned null.
							service = SyncManager.getInstance().createService(DeleteContentDetailService.class);

							if (service != null) {

								service.setEntityID(courseId);
								service.setEntityTime(maxTime);
								service.setContext(context);
								service.setInput();
							}

							SyncEventManager.getInstance().fireEventStartInternalNetworkService(service);
						} catch (Exception exception) {
							// The message is recorded here and again by the outer catch before the
							// exception reaches run.
							exceptionMessage = exception;
							networkFailedMessage = serviceName + serviceURL;
							throw exception;
						}
					}
				}
			}
		} catch (Exception exception) {
			exceptionMessage = exception;
			networkFailedMessage = serviceName + serviceURL;
			throw exception;
		}

	}

	@Override
	public final Object getServiceResponse() {
		// Returns null; the outcome of this worker is written to the database, not returned as a
		// response object.
		return null;
	}

	/**
	 * Ignored; each detail service carries its own course id instead.
	 */
	@Override
	public final void setEntityID(String id) {

	}

	/**
	 * Not used; this worker reports no file progress.
	 */
	@Override
	public final void updateFileProgress(INetworkService sourceService, boolean status) {

	}

	/**
	 * A failed detail call still marks its course as answered, so one failing course does not
	 * block the rest. Its checksum row is left unchanged, so the next sync sends the old checksum
	 * again for that course. Events from other service names are ignored. If anything here throws,
	 * the whole worker is reported as failed.
	 */
	@Override
	public final synchronized void internalNetworkFailed(INetworkService sourceService) {

		try {

			if (sourceService.getServiceName() != null && sourceService.getServiceName().equals(ApplicationConstantBase.GET_DELETED_ITEM_DETAIL)) {

				networkFailedMessage = sourceService.getServiceName() + sourceService.getServiceURL();

				markDetailReceived(sourceService);

				// Ends the worker only when this was the last course not yet flagged.
				if (allDetailsReceived()) {
					SyncEventManager.getInstance().removeInternalNetworkSubscriber(this);
					SyncEventManager.getInstance().fireEventWorkerSucceed(this);
				}

				return;
			}

		} catch (Exception exception) {
			networkFailedMessage = sourceService.getServiceName() + sourceService.getServiceURL();

			SyncEventManager.getInstance().fireEventWorkerFailed(this);
		}

	}

	/**
	 * Handles a finished detail service. It flags the course, deletes the listed content when the
	 * response checks out, and stores the new checksum. After that it ends the worker once every
	 * course is flagged. Events from other service names are ignored.
	 */
	@Override
	public final synchronized void internalNetworkSucceed(INetworkService sourceService) {

		try {

			if (sourceService.getServiceName() != null && sourceService.getServiceName().equals(ApplicationConstantBase.GET_DELETED_ITEM_DETAIL)) {

				DeleteContentArrayDTO deleteContentArr = (DeleteContentArrayDTO) sourceService.getServiceResponse();

				// Nothing is flagged or ended while entityIdList is empty.
				if (entityIdList != null && entityIdList.size() > 0) {

					// Index of the course this response belongs to, found by the service's entity
					// id.
					int index = markDetailReceived(sourceService);

					if (index > -1) {
						String courseId = ((EntityIdArrDTO) entityIdList.get(index)).getCourseId();

						// Deletes only when the status is "success", the response's two checksums
						// are equal, and the first deleted item belongs to this course. Otherwise
						// the course stays flagged, but nothing is deleted and no checksum is
						// stored.
						if (deleteContentArr != null && deleteContentArr.getStatus().trim().equals("success") && deleteContentArr.getServerDataLocalChecksum() != null
								&& deleteContentArr.getServerDataLocalChecksum().equals(deleteContentArr.getServerChecksum())
								&& deleteContentArr.getDeleteContent().get(0).getCourseId().equals(courseId)) {
							printLog.trace("course content sync ",
									"user deleted content details there is same saved checksum is----> " + deleteContentArr.getServerChecksum() + "serverchecksum is--->"
											+ deleteContentArr.getServerDataLocalChecksum());

							// The stored checksum advances only when deleteContentItems returns
							// true, which means the token and the connection held for every item.
							// Otherwise the next sync resends the old value.
							if (deleteContentItems(deleteContentArr, courseId)) {

								// Stored in the form read back by createRequestParams, e.g.
								// checksum "ab12" and time "1650" become "ab12||1650".
								String checksumSendingValue = deleteContentArr.getServerChecksum() + "||" + deleteContentArr.getMaxDeletedTime();

								ContentValues deleteSyncValues = new ContentValues();
								deleteSyncValues.put("service_name", ApplicationConstantBase.GET_DELETED_ITEM_CHECKSUM);
								deleteSyncValues.put("user_id", ApplicationUtil.userId);
								deleteSyncValues.put("checksum_value", checksumSendingValue);
								deleteSyncValues.put("status", "1");
								deleteSyncValues.put("course_id", courseId);
								printLog.trace("course content sync ", "user deleted content details local checksum updated value is---->" + deleteContentArr.getServerDataLocalChecksum());

								ArrayList<ArrayList<String>> checksumValue = null;

								// Looks up the existing row so this step inserts or updates and
								// keeps one row per service and course.
								checksumValue = ApplicationUtil.getInstance().uploadListFromDB("checksum_users", new String[] { "checksum_value" },
										"service_name='" + ApplicationConstantBase.GET_DELETED_ITEM_CHECKSUM + "' and course_id='" + sqlLiteral(courseId) + "'",
										context);

								if (checksumValue == null || checksumValue.isEmpty()) {
									ApplicationUtil.getInstance().saveCourseInDB("checksum_users", null, deleteSyncValues, context);
									printLog.trace("course content sync ", "user deleted content details  checksum is in save course");
								} else {
									ApplicationUtil.getInstance().updateDataInDB("checksum_users", deleteSyncValues, context,
											"service_name='" + ApplicationConstantBase.GET_DELETED_ITEM_CHECKSUM + "' and course_id='" + sqlLiteral(courseId) + "'",
											null);
									printLog.trace("course content sync ", "user deleted content details  checksum is in update course");
								}

								workerSuccessMessage = ApplicationConstantBase.GET_DELETED_ITEM_CHECKSUM + " " + checksumSendingValue;
							}
						}
					} else {
						// -1 means the response's entity id matches no course in entityIdList, so
						// the worker is reported as failed. The allDetailsReceived check below
						// still runs afterwards.
						if (index == -1) {
							MLog.warn("delete content response detail received index is -1 so marking it failed");
							SyncEventManager.getInstance().removeInternalNetworkSubscriber(this);
							SyncEventManager.getInstance().fireEventWorkerFailed(this);
						}
					}
					if (allDetailsReceived()) {
						SyncEventManager.getInstance().removeInternalNetworkSubscriber(this);
						SyncEventManager.getInstance().fireEventWorkerSucceed(this);

					} else {
						printLog.trace("delete content sync detail sync ", "else network succeed");
					}
				}
			}

		} catch (Exception exception) {
			// Any exception here, such as a failed cast, parse or database call, is reported as a
			// failure of this detail service, not of the worker.
			networkFailedMessage = sourceService.getServiceName() + sourceService.getServiceURL();
			exceptionMessage = exception;
			SyncEventManager.getInstance().fireEventInternalNetworkFailed(sourceService);
		}

	}

	// deletes the local data of every deleted content item (resource, forum, quiz etc.)

	public final synchronized boolean deleteContentItems(DeleteContentArrayDTO deleteContentArr, String courseId) {

		// Deletes the local data of each item according to its type string. The types handled are
		// resource, post, discussion, forum, questionnaire, quiz, assignment, page, chat,
		// schedulergtt, url and event; any other type is skipped. It returns false only when the
		// access token or the connection is missing; a null or empty list returns true.
		ArrayList resurceLocalURIList;
		ArrayList resourceId = new ArrayList();

		String original_event_id;
		String uriString;

		// Base URI for calendar events; the stored event ids are appended to it in
		// deleteCalendarEvent.
		Uri calendarUri = Uri.parse("content://com.android.calendar/events");

		List content;

		content = deleteContentArr.getDeleteContent();

		if (content != null && !content.isEmpty()) {

			for (int i = 0; i < content.size(); i++) {

				// Checked for each item. Without an access token or a connection the method
				// returns false at once, so earlier items stay deleted, later ones are untouched,
				// and the caller does not store the new checksum.
				if (ApplicationUtil.accessToken != null && !ApplicationUtil.accessToken.equals("") && ApplicationUtil.checkInternetConn(context)) {

					// resource content type delete
					if (((DeleteContentDTO) content.get(i)).getType().equals("resource")) {

						// Resource: the files at each file_url_local are deleted first, while the
						// content row still exists. Then the rows in block_module, content,
						// content_user and sync_table are removed, along with the resource lock.
						resurceLocalURIList = ApplicationUtil.getInstance().uploadListFromDB("content",
								new String[] { "file_url_local" }, "cmid='" + sqlLiteral(((DeleteContentDTO) content.get(i)).getCmid()) + "'", context);

						if (resurceLocalURIList != null && resurceLocalURIList.size() > 0) {
							for (int j = 0; j < resurceLocalURIList.size(); j++) {
								ArrayList valueObj = (ArrayList) resurceLocalURIList.get(j);

								String localURIDelete = (String) valueObj.get(0);
								if (localURIDelete != null && !localURIDelete.equals("")) {
									if (new File(localURIDelete).exists()) {
										boolean result = new File(localURIDelete).delete();
										printLog.trace("course content sync ", "file deleted----->  " + result);

									} else { // file not exist
										printLog.trace("course content sync ", "delete file path not exist---> " + localURIDelete);
									}
								}

							}
						}

						ApplicationUtil.getInstance().deleteRowInTable("block_module", " where activity_id='" + sqlLiteral(((DeleteContentDTO) content.get(i)).getServerId()) + "'",
								context);

						ApplicationUtil.getInstance().deleteRowInTable("content", " where cmid='" + sqlLiteral(((DeleteContentDTO) content.get(i)).getCmid()) + "'", context);

						ApplicationUtil.getInstance().deleteRowInTable("content_user", " where server_id='" + sqlLiteral(((DeleteContentDTO) content.get(i)).getServerId()) + "'",
								context);

						ApplicationUtil.getInstance().deleteRowInTable("sync_table", " where server_id='" + sqlLiteral(((DeleteContentDTO) content.get(i)).getServerId()) + "'",
								context);

						ApplicationUtil.getInstance().deleteRowInTable("lock_module",
								" where lock_server_id='" + sqlLiteral(((DeleteContentDTO) content.get(i)).getServerId()) + "' and module_name='resource'", context);

					}

					else if (((DeleteContentDTO) content.get(i)).getType().equals("post")) {

						// Post: only the single post with this server id is removed, from both
						// post tables.
						printLog.trace("course content sync ", "content forum post delete--------> " + ((DeleteContentDTO) content.get(i)).getServerId());
						ApplicationUtil.getInstance().deleteRowInTable("forum_post", " where server_post_id='" + sqlLiteral(((DeleteContentDTO) content.get(i)).getServerId()) + "'",
								context);
						ApplicationUtil.getInstance().deleteRowInTable("forum_post_Virtual",
								" where server_post_id='" + sqlLiteral(((DeleteContentDTO) content.get(i)).getServerId()) + "'", context);
					}

					else if (((DeleteContentDTO) content.get(i)).getType().equals("discussion")) {
						// Discussion: every post in the discussion is removed first, then the
						// discussion row.
						printLog.trace("course content sync ", "content forum delete discussion Post for forum--------> " + ((DeleteContentDTO) content.get(i)).getServerId());
						ApplicationUtil.getInstance().deleteRowInTable("forum_post", " where discussion='" + sqlLiteral(((DeleteContentDTO) content.get(i)).getServerId()) + "'",
								context);
						ApplicationUtil.getInstance().deleteRowInTable("forum_post_Virtual",
								" where discussion='" + sqlLiteral(((DeleteContentDTO) content.get(i)).getServerId()) + "'", context);
						ApplicationUtil.getInstance().deleteRowInTable("forum_discusstion",
								" where server_discussion_id='" + sqlLiteral(((DeleteContentDTO) content.get(i)).getServerId()) + "'", context);
					} else if (((DeleteContentDTO) content.get(i)).getType().equals("forum")) {

						// Forum: all posts and discussions of the forum are removed, then the
						// forum row by cmid and the forum lock.
						ApplicationUtil.getInstance().deleteRowInTable("block_module", " where activity_id='" + sqlLiteral(((DeleteContentDTO) content.get(i)).getServerId()) + "'",
								context);
						ApplicationUtil.getInstance().deleteRowInTable("forum_post", " where forum_id='" + sqlLiteral(((DeleteContentDTO) content.get(i)).getServerId()) + "'",
								context);
						ApplicationUtil.getInstance().deleteRowInTable("forum_post_Virtual", " where forum_id='" + sqlLiteral(((DeleteContentDTO) content.get(i)).getServerId()) + "'",
								context);
						ApplicationUtil.getInstance().deleteRowInTable("forum_discusstion", " where forum='" + sqlLiteral(((DeleteContentDTO) content.get(i)).getServerId()) + "'",
								context);
						ApplicationUtil.getInstance().deleteRowInTable("forum", " where cmid='" + sqlLiteral(((DeleteContentDTO) content.get(i)).getCmid()) + "'", context);
						ApplicationUtil.getInstance().deleteRowInTable("lock_module",
								" where lock_server_id='" + sqlLiteral(((DeleteContentDTO) content.get(i)).getServerId()) + "' and module_name='forum'",
								context);
					}

					else if (((DeleteContentDTO) content.get(i)).getType().equals("questionnaire")) {
						// Questionnaire: deleteSurveyData gets the item's own course id for the
						// folder path, not the courseId parameter.
						printLog.trace("course content sync ", "delete survey course id is---> " + ((DeleteContentDTO) content.get(i)).getCourseId() + " and survey id is----> "
								+ ((DeleteContentDTO) content.get(i)).getServerId());
						ApplicationUtil.getInstance().deleteRowInTable("block_module", " where activity_id='" + sqlLiteral(((DeleteContentDTO) content.get(i)).getServerId()) + "'",
								context);
						deleteSurveyData(((DeleteContentDTO) content.get(i)).getServerId(), ((DeleteContentDTO) content.get(i)).getCourseId());
						ApplicationUtil.getInstance().deleteRowInTable("lock_module",
								" where lock_server_id='" + sqlLiteral(((DeleteContentDTO) content.get(i)).getServerId()) + "' and module_name='questionnaire'",
								context);
					}

					else if (((DeleteContentDTO) content.get(i)).getType().equals("quiz")) {

						ApplicationUtil.getInstance().deleteRowInTable("block_module", " where activity_id='" + sqlLiteral(((DeleteContentDTO) content.get(i)).getServerId()) + "'",
								context);

						// The calendar URI is read before the quiz row is deleted; rows whose
						// calender_uri is 'n' are skipped.
						original_event_id = ApplicationUtil.getInstance().getColumnFormTable(context, "quiz", new String[] { "calender_uri" },
								" cmid='" + sqlLiteral(((DeleteContentDTO) content.get(i)).getCmid()) + "' and calender_uri != 'n'");

						if (original_event_id != null && !original_event_id.isEmpty()) {
							uriString = original_event_id;
							deleteCalendarEvent(calendarUri, uriString);
						}

						ArrayList quizRow = null;

						// The row is read before the delete so that quiz_user rows are removed
						// only if the quiz existed locally.
						quizRow = ApplicationUtil.getInstance().uploadListFromDB("quiz",
								new String[] { "quiz_server_id", "topic_id", "topic_name" }, "quiz_server_id='"
										+ sqlLiteral(((DeleteContentDTO) content.get(i)).getServerId()) + "'",
								context);

						ApplicationUtil.getInstance().deleteRowInTable("quiz",
								" where quiz_server_id='" + sqlLiteral(((DeleteContentDTO) content.get(i)).getServerId()) + "'", context);

						if (quizRow != null && !quizRow.isEmpty()) {

							ApplicationUtil.getInstance().deleteRowInTable("quiz_user",
									" where quiz_server_id='" + sqlLiteral(((DeleteContentDTO) content.get(i)).getServerId()) + "'", context);
						}
						ApplicationUtil.getInstance().deleteRowInTable("lock_module",
								" where lock_server_id='" + sqlLiteral(((DeleteContentDTO) content.get(i)).getServerId()) + "' and module_name='quiz'", context);
					}

					else if (((DeleteContentDTO) content.get(i)).getType().equals("assignment")) {
						String assignServerId = null;

						// Ids longer than 6 characters that start with "1000" clear block_module
						// under two shortened ids: "1000123456" gives "123456" (first 4 characters
						// dropped) and "3456" (first 6 dropped). The full id is then not used for
						// block_module. Any other id is used as it is.
						if (((DeleteContentDTO) content.get(i)).getServerId().length() > 6 && ((DeleteContentDTO) content.get(i)).getServerId().substring(0, 4).equals("1000")) {

							assignServerId = ((DeleteContentDTO) content.get(i)).getServerId().substring(4, ((DeleteContentDTO) content.get(i)).getServerId().length());

							ApplicationUtil.getInstance().deleteRowInTable("block_module", " where activity_id='" + sqlLiteral(assignServerId) + "'", context);

							assignServerId = ((DeleteContentDTO) content.get(i)).getServerId().substring(6, ((DeleteContentDTO) content.get(i)).getServerId().length());

							ApplicationUtil.getInstance().deleteRowInTable("block_module", " where activity_id='" + sqlLiteral(assignServerId) + "'", context);
						}

						else {
							ApplicationUtil.getInstance().deleteRowInTable("block_module", " where activity_id='" + sqlLiteral(((DeleteContentDTO) content.get(i)).getServerId()) + "'",
									context);
						}

						// The calendar URI is taken from the activities row before that row is
						// deleted.
						original_event_id = ApplicationUtil.getInstance().getColumnFormTable(context, "activities", new String[] { "calender_uri" },
								" cmid='" + sqlLiteral(((DeleteContentDTO) content.get(i)).getCmid()) + "' and calender_uri != 'n'");

						if (original_event_id != null && !original_event_id.isEmpty()) {
							uriString = original_event_id;
							deleteCalendarEvent(calendarUri, uriString);
						}

						ArrayList assignRow = null;
						// Read before the delete, so activities_users and activities_config are
						// cleared only if the assignment existed locally.
						assignRow = ApplicationUtil.getInstance().uploadListFromDB("activities",
								new String[] { "server_id", "topic_server_id", "topic_name" },
								"cmid='" + sqlLiteral(((DeleteContentDTO) content.get(i)).getCmid()) + "'", context);

						ApplicationUtil.getInstance().deleteRowInTable("activities", " where cmid='" + sqlLiteral(((DeleteContentDTO) content.get(i)).getCmid()) + "'", context);

						if (assignRow != null && !assignRow.isEmpty()) {

							ApplicationUtil.getInstance().deleteRowInTable("activities_users", " where cmid='" + sqlLiteral(((DeleteContentDTO) content.get(i)).getCmid()) + "'",
									context);

							// activities_config is keyed by the full server id, not the shortened
							// ones.
							ApplicationUtil.getInstance().deleteRowInTable("activities_config",
									" where assignment_server_id='" + sqlLiteral(((DeleteContentDTO) content.get(i)).getServerId()) + "'", context);
						}
						ApplicationUtil.getInstance().deleteRowInTable("lock_module",
								" where lock_server_id='" + sqlLiteral(((DeleteContentDTO) content.get(i)).getServerId()) + "' and module_name='assignment'",
								context);

					}

					else if (((DeleteContentDTO) content.get(i)).getType().equals("page")) {

						// Page: removes the block entry, the page_list row by cmid and the page
						// lock.
						ApplicationUtil.getInstance().deleteRowInTable("block_module", " where activity_id='" + sqlLiteral(((DeleteContentDTO) content.get(i)).getServerId()) + "'",
								context);
						ApplicationUtil.getInstance().deleteRowInTable("page_list", " where cmid='" + sqlLiteral(((DeleteContentDTO) content.get(i)).getCmid()) + "'", context);
						ApplicationUtil.getInstance().deleteRowInTable("lock_module",
								" where lock_server_id='" + sqlLiteral(((DeleteContentDTO) content.get(i)).getServerId()) + "' and module_name='page'", context);
					}

					else if (((DeleteContentDTO) content.get(i)).getType().equals("chat")) {

						ApplicationUtil.getInstance().deleteRowInTable("block_module", " where activity_id='" + sqlLiteral(((DeleteContentDTO) content.get(i)).getServerId()) + "'",
								context);
						// Chat messages and the chat room are limited to the courseId parameter as
						// well as the chat id.
						ApplicationUtil.getInstance().deleteRowInTable("chatroom_messages",
								" where chatroom_id='" + sqlLiteral(((DeleteContentDTO) content.get(i)).getServerId()) + "' and course_id='" + sqlLiteral(courseId) + "'",
								context);
						ApplicationUtil.getInstance().deleteRowInTable("chat_room",
								" where chatroom_id='" + sqlLiteral(((DeleteContentDTO) content.get(i)).getServerId()) + "' and course='" + sqlLiteral(courseId)
										+ "'",
								context);
					}

					else if (((DeleteContentDTO) content.get(i)).getType().equals("schedulergtt")) {

						// Attendees are matched by training id alone; the training data is also
						// limited to this course.
						ApplicationUtil.getInstance().deleteRowInTable("training_attendees",
								" where training_server_id='" + sqlLiteral(((DeleteContentDTO) content.get(i)).getServerId()) + "'", context);

						ApplicationUtil.getInstance().deleteRowInTable("training_data",
								" where training_server_id='" + sqlLiteral(((DeleteContentDTO) content.get(i)).getServerId()) + "' and training_course_id='" + sqlLiteral(courseId) + "'",
								context);

					} else if (((DeleteContentDTO) content.get(i)).getType().equals("url")) {

						// Url: uses the same content tables as resource, but no files, sync_table
						// rows or locks are removed.
						ApplicationUtil.getInstance().deleteRowInTable("block_module", " where activity_id='" + sqlLiteral(((DeleteContentDTO) content.get(i)).getServerId()) + "'",
								context);

						ApplicationUtil.getInstance().deleteRowInTable("content", " where cmid='" + sqlLiteral(((DeleteContentDTO) content.get(i)).getCmid()) + "'", context);

						ApplicationUtil.getInstance().deleteRowInTable("content_user", " where server_id='" + sqlLiteral(((DeleteContentDTO) content.get(i)).getServerId()) + "'",
								context);

					}

					else if (((DeleteContentDTO) content.get(i)).getType().equals("event")) {

						// Event: the calendar entry is removed before the event row that stores
						// its URI.
						original_event_id = ApplicationUtil.getInstance().getColumnFormTable(context, "event", new String[] { "calender_uri" },
								" event_server_id='" + sqlLiteral(((DeleteContentDTO) content.get(i)).getServerId()) + "' and calender_uri != 'n'");

						if (original_event_id != null && !original_event_id.isEmpty()) {
							uriString = original_event_id;
							deleteCalendarEvent(calendarUri, uriString);
						}

						ApplicationUtil.getInstance().deleteRowInTable("event", " where event_server_id='" + sqlLiteral(((DeleteContentDTO) content.get(i)).getServerId()) + "'",
								context);
					}
				} else {
					return false;

				}
			}
		} else {

			// An empty list still reaches return true, so the caller stores the new checksum.
			printLog.trace("course content sync ", "deleted list is empty");

		}
		return true;
	}

	/**
	 * Flags the first entry whose course id equals the service's entity id and returns its index,
	 * or -1 when no entry matches. Duplicate course ids past the first are never flagged.
	 */
	public final int markDetailReceived(INetworkService sourceService) {
		EntityIdArrDTO entity = null;

		for (int i = 0; i < entityIdList.size(); i++) {

			entity = (EntityIdArrDTO) entityIdList.get(i);

			if (sourceService.getEntityId().equals(entity.getCourseId())) {
				((EntityIdArrDTO) entityIdList.get(i)).setDetailResponseReceived("true");
				return i;
			}
		}

		return -1;

	}

	/**
	 * Runs one pass of the worker. Without a stored response it fetches one and reports network
	 * success or failure. With a response it starts the detail services. When there are no input
	 * parameters it reports worker success at once.
	 */
	@Override
	public final void run() {
		try {
			if (response != null) {
				requestCourseDetails();
			} else if (getInputParameters() == null || getInputParameters().equals("")) {
				// No request was built, so the worker succeeds without calling the server.
				networkSuccessMessage = serviceName + "==" + serviceURL;
				SyncEventManager.getInstance().fireEventWorkerSucceed(this);
				return;
			} else {
				// The response is kept in the field, so a later run takes the first branch.
				response = getResponseFromServer();
				if (response == null) {
					SyncEventManager.getInstance().fireEventNetworkFailed(this);
				} else {
					networkSuccessMessage = serviceName + "==" + serviceURL;
					SyncEventManager.getInstance().fireEventNetworkSucceed(this);
				}
			}
		} catch (Exception exception) {
			// Exceptions from either pass, including the ones rethrown by requestCourseDetails,
			// end here as a network failure.
			exceptionMessage = exception;
			networkFailedMessage = serviceName + serviceURL;
			SyncEventManager.getInstance().fireEventNetworkFailed(this);
		}

	}

	/**
	 * Executes only detail services through AppHelpers; requests with any other service name are
	 * ignored here.
	 */
	@Override
	public final void startInternalNetworkHit(INetworkService sourceService) {
		if (sourceService.getServiceName() != null && sourceService.getServiceName().equals(ApplicationConstantBase.GET_DELETED_ITEM_DETAIL)) {
			AppHelpers.executeService(sourceService);

		}
	}
}
