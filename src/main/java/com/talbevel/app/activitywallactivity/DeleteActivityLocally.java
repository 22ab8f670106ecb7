/*
 * Removes from the device everything stored locally for one course item that has been deleted,
 * then may post a notification about it. After inputData stores the context, run calls
 * processCommand, which calls startDelete and then messageGeneratorNotification. startDelete picks
 * a branch by the activity type of messsageData and deletes that item's database rows through
 * ApplicationUtil. For some types it also deletes stored files with deleteDirectory or calendar
 * events with deleteFromCalender. Questionnaires go through deleteSurvey and deleteSurveyData,
 * which delete child rows and files before their parents. The work reads the fields
 * activityContext, messsageData, isForNotification and printLog, so these have to be set before
 * run.
 */
package com.talbevel.app.activitywallactivity;

import app.handler.BundleFactory;

import app.ui.list.StringHelper;

import android.app.Activity;
import android.content.ContentUris;
import android.content.Context;
import android.database.DatabaseUtils;
import android.net.Uri;
import android.webkit.WebView;

import bg.devlabs.fullscreenvideoview.AppHelpers;

import com.talbevel.app.bean.SNSDTO;
import com.talbevel.app.bean.SNSDataDTO;
import com.talbevel.app.database.DBAdapter;
import com.talbevel.app.entities.ForumEntity;
import com.talbevel.app.ui.ImageLoader;
import com.talbevel.app.uilib.ResourceIds;
import com.talbevel.app.util.ApplicationConstant;
import com.talbevel.app.util.ApplicationUtil;
import com.talbevel.app.util.ModuleLabelSingleton;

import java.io.File;
import java.util.ArrayList;

import app.sync2.ActionDispatcher;

/**
 * Runs as a Runnable whose whole job depends on messsageData and activityContext. inputData
 * supplies the context, but setMesssageData in this class does not change the message, so the
 * message must already be present when run is called.
 */
public class DeleteActivityLocally extends ActivityWallBaseActivity
        implements Runnable {

  /**
   * Empties a directory depth first and then deletes it. Only the result of the final delete on
   * the given path is returned; the results of deleting children are not checked. Because a
   * non-empty directory cannot be deleted, any child that survives makes the return value false.
   */
  public static boolean deleteDirectory(File file) {
    if (file.exists()) {
      System.out.println(
              "DELETE UNENROLLED COURSES DIRECTORY EXIST talbevel contentFile");
      File files[] = file.listFiles();
      // listFiles returns null when the path is not a directory or cannot be read. This branch
      // returns true at once and does not call delete on the path.
      if (files == null) {
        System.out.println(
                "DELETE UNENROLLED COURSES DIRECTORY EXIST talbevel contentFile No file");
        return true;
      }
      for (int i = 0; i < files.length; i++) {
        if (files[i].isDirectory()) {
          System.out.println(
                  "DELETE UNENROLLED COURSES DIRECTORY EXIST talbevel contentFile is folder " +
                          files[i]);
          // Each subdirectory is emptied and removed by its own recursive call before the loop
          // moves on to the next entry.
          deleteDirectory(files[i]);
        } else {
          System.out.println(
                  "DELETE UNENROLLED COURSES DIRECTORY EXIST talbevel contentFile is file " +
                          files[i]);
          files[i].delete();
        }
      }

    }
    // A path that does not exist skips the loop and comes straight here, where delete returns
    // false.
    return file.delete();
  }

  /**
   * Every value placed into a filter goes through this helper. sqlEscapeString wraps the text in
   * single quotes and doubles any quote inside it, so 12 becomes '12' and O'Neil becomes
   * 'O''Neil'. A null value becomes the quoted text 'null' through String.valueOf.
   */
  private static String quoted(Object value) {
    return DatabaseUtils.sqlEscapeString(String.valueOf(value));
  }

  /**
   * Deletes one calendar event through the content resolver. The event id is the last path segment
   * of the stored uri, appended to the events uri; for example, a stored uri ending in /42 deletes
   * events/42. A missing or non-numeric segment makes parseLong throw. That error and any resolver
   * failure are logged and swallowed, so callers go on deleting rows either way.
   */
  private void deleteFromCalender(String uri, Uri eventsUri) {
    try {
      // Reassigning the parameter changes only this local copy; the caller's base events uri stays
      // the same.
      eventsUri = ContentUris
              .withAppendedId(eventsUri, Long.parseLong(Uri.parse(uri)
                      .getLastPathSegment()));
      activityContext.getContentResolver()
              .delete(eventsUri, null, null);
      MLog.warn("delete calendar event");
    } catch (Exception exception) {
      MLog
              .warn("delete calendar event exception");
      ApplicationUtil.loggerInfo(exception);
    }
  }

  /**
   * Deletes a questionnaire from the bottom up: first the data of each question, then the survey
   * folder under DBAdapter.storagePath, then the survey row, and last the survey_user row for the
   * current ApplicationUtil.userId only. Exceptions are not caught here. They reach startDelete's
   * catch, and anything not yet deleted stays in place.
   */
  private void deleteSurvey(String questionnaireSurveyId, String courseId) {
    ApplicationUtil.getInstance()
            .uploadListFromDB("survey", new String[] {
                    "questionnaire_survey_id", "course_server_id",
                    "survey_name"
            }, StringHelper.concatThreeBuilder("questionnaire_survey_id=", quoted(questionnaireSurveyId), "") , activityContext);
    // Question ids are read before any row is removed. Column 0 of each row is the
    // questionnaire_id, and deleteSurveyData deletes that question's own row as its last step.
    ArrayList<ArrayList<String>> surveyQuestionList = ApplicationUtil.getInstance()
            .uploadListFromDB("survey_question", new String[] {"questionnaire_id"},  StringHelper.concatThreeBuilder("questionnaire_survey_id=", quoted(questionnaireSurveyId), ""), activityContext);
    if (surveyQuestionList != null && !surveyQuestionList.isEmpty()) {
      for (int i = 0; i < surveyQuestionList.size(); i++) {
        ArrayList<String> deleteSingleQuestionTableData = new ArrayList();
        String userQuestionId = surveyQuestionList.get(i)
                .get(0);
        printLog.log("course content sync ",  BundleFactory.concatFour("delete survey data for question Id---> ", userQuestionId, " survey Id is--/ ", questionnaireSurveyId));
        deleteSurveyData(userQuestionId, questionnaireSurveyId);
      }

    }
    // The relative path is built from the folder constant, the course id, a survey segment and the
    // survey id. It is then resolved against DBAdapter.storagePath.
    StringBuilder stringBuilder = new StringBuilder();
    stringBuilder.append(File.separator);
    AppHelpers.appendFour(stringBuilder, ApplicationConstant.FOLDER_NAME, File.separator,
            "content", File.separator);
    AppHelpers.appendFour(stringBuilder, courseId, File.separator,
            "survey", File.separator);
    stringBuilder.append(questionnaireSurveyId);
    String contentPageFilePath = stringBuilder.toString();
    printLog.log("course content sync ",  BundleFactory.concatFour("delete survey the path is-----> ", contentPageFilePath, " survey id is---> ", questionnaireSurveyId));
    File contentPageFile = new File(DBAdapter.storagePath, contentPageFilePath);
    if(contentPageFile.exists())
      deleteDirectory(contentPageFile);
    // The survey row is removed only after its questions and its folder. Note that
    // deleteRowInTable receives its filter with the WHERE keyword included, while uploadListFromDB
    // filters are passed without it.
    ApplicationUtil.getInstance()
            .deleteRowInTable("survey", StringHelper.concatThreeBuilder("WHERE questionnaire_survey_id = ", quoted(questionnaireSurveyId), ""), activityContext);
    ApplicationUtil.getInstance()
            .deleteRowInTable("survey_user", StringHelper.appendTwoToBuilder(ImageLoader.createBuilder("WHERE questionnaire_survey_id = ", quoted(questionnaireSurveyId), " AND user_id ="), quoted(ApplicationUtil.userId), ""), activityContext);
  }

  /**
   * Deletes everything stored for one survey question. Its choice rows go first, one at a time by
   * choice_id. Then come the image folders recorded in sync_image, the sync_image rows, and
   * finally the survey_question row. Files are deleted before their sync_image rows because those
   * rows are the only place the paths are read from.
   */
  private void deleteSurveyData(String surveyQuestionId, String questionnaireSurveyId) {
    ArrayList<ArrayList<String>> surveyQuestionChoiceList = null;
    surveyQuestionChoiceList = ApplicationUtil.getInstance()
            .uploadListFromDB("survey_question_choice", new String[] {"choice_id"}, StringHelper.concatThreeBuilder("questionnaire_id=", quoted(surveyQuestionId), "") , activityContext);
    if (surveyQuestionChoiceList != null && !surveyQuestionChoiceList.isEmpty()) {
      // Each choice is deleted by its own id rather than by questionnaire_id, with one
      // deleteRowInTable call per row read above.
      for (int j = 0; j < surveyQuestionChoiceList.size(); j++)
        ApplicationUtil.getInstance()
                .deleteRowInTable("survey_question_choice",StringHelper.appendTwoToBuilder(new StringBuilder(" where choice_id="), quoted(surveyQuestionChoiceList.get(j).get(0)), ""),activityContext);

    }
    // Survey image rows in sync_image are keyed by a combined id built from the question id, a
    // comma and the survey id. The same text is used for both the lookup and the delete below.
    String imageQuestionSurveyId =   StringHelper.concatThree(surveyQuestionId, ",", questionnaireSurveyId);
    printLog.log("course content sync ",  "delete survey question image ---->  " + imageQuestionSurveyId);
    ArrayList<ArrayList<String>> imageList = ApplicationUtil.getInstance()
            .uploadListFromDB("sync_image", new String[] {
                    "local_url"
            }, StringHelper.concatThreeBuilder("survey_question_id=", quoted(imageQuestionSurveyId), "") , activityContext);
    AppHelpers.logValue("survey delete sync_image where query---. imageQuestionSurveyID", imageQuestionSurveyId, printLog,"course content sync ");
    if (imageList != null && !imageList.isEmpty()) {
      printLog.log("course content sync ",  "survey image delete size is---> " + imageList.size());
      for (int k = 0; k < imageList.size(); k++) {
        String surveyImagePath = null;
        AppHelpers.appendAndLog(new StringBuilder("surveyImagePath delete local path is---> "), imageList.get(k).get(0), printLog, "course content sync ");
        // Values shorter than seven characters after trimming are skipped, because the substring
        // below starts at index 7.
        if (imageList.get(k).get(0) != null && imageList.get(k).get(0).trim().length() >= 7) {
          // Keeps the text from index 7 up to the last slash, which is the folder holding the
          // image, and that whole folder is deleted. If the last slash comes before index 7,
          // substring throws and the exception ends the whole survey deletion.
          surveyImagePath = imageList.get(k).get(0).substring(7, imageList.get(k).get(0).lastIndexOf("/"));
          printLog.log("course content sync ",  "survey image path after substring is---.  " + surveyImagePath);
          File surveyImageFile = new File(surveyImagePath);
          if (surveyImageFile.exists()) {
            boolean isFileDeleted = deleteDirectory(surveyImageFile);
            printLog.log("course content sync ",  "survey sync image data deleted----->  " + isFileDeleted + " name is--------->" + surveyImagePath);
          }
        }
      }

    }
    ApplicationUtil.getInstance()
            .deleteRowInTable("sync_image",StringHelper.concatThreeBuilder(" where survey_question_id=", quoted(imageQuestionSurveyId), ""),activityContext);
    // The question row is deleted last, after every row and file found through its id.
    ApplicationUtil.getInstance()
            .deleteRowInTable("survey_question",StringHelper.concatThreeBuilder(" where questionnaire_id=", quoted(surveyQuestionId), ""),activityContext);
  }

  /**
   * Builds and posts the notification for a deleted item. Each case picks a format string and a
   * title by activity type, and most formats take the activity name and then the course name. The
   * default branch is written first but, as in any Java switch, runs only when no case matches. A
   * null activity type makes the switch throw.
   */
  private void messageGeneratorNotification(SNSDataDTO snsdatadto) {
    String title = null;
    String message = "";
    switch (snsdatadto.getActivity_type()) {
      default:
        message = String.format(activityContext.getString(ResourceIds.string.message_delete_notification), snsdatadto.getActivity_name(), snsdatadto.getCourse_name());
        title = activityContext.getString(ResourceIds.string.etext_datausgLay);
        break;

      case "page":
        message = String.format(activityContext.getString(ResourceIds.string.page_delete_notification), snsdatadto.getActivity_name(), snsdatadto.getCourse_name());
        title = activityContext.getString(ResourceIds.string.attachment_noti_title);
        break;

      case "url":
        message = String.format(activityContext.getString(ResourceIds.string.url_delete_notification), snsdatadto.getActivity_name(), snsdatadto.getCourse_name());
        title = activityContext.getString(ResourceIds.string.attachment_noti_title);
        break;

      case "resource":
        message = String.format(activityContext.getString(ResourceIds.string.resource_delete_notification), snsdatadto.getActivity_name(), snsdatadto.getCourse_name());
        title = activityContext.getString(ResourceIds.string.attachment_noti_title);
        break;

      case "assign":
        message = String.format(activityContext.getString(ResourceIds.string.assign_delete_notification), snsdatadto.getActivity_name(), snsdatadto.getCourse_name());
        title = activityContext.getString(ResourceIds.string.assignment_noti_title);
        break;

      case "assign_grade":
        message = String.format(activityContext.getString(ResourceIds.string.message_delete_notification), snsdatadto.getActivity_name(), snsdatadto.getCourse_name());
        title = activityContext.getString(ResourceIds.string.assign_grade_noti_title);
        break;

      case "forum":
        message = String.format(activityContext.getString(ResourceIds.string.forum_delete_notification), snsdatadto.getActivity_name(), snsdatadto.getCourse_name());
        title = activityContext.getString(ResourceIds.string.forum);
        break;

      case "quiz":
        message = String.format(activityContext.getString(ResourceIds.string.quiz_delete_notification), snsdatadto.getActivity_name(), snsdatadto.getCourse_name());
        title = activityContext.getString(ResourceIds.string.quizheading);
        break;

      // The survey and questionnaire types share the same message and title strings.
      case "survey":
        message = String.format(activityContext.getString(ResourceIds.string.survey_delete_notification), snsdatadto.getActivity_name(), snsdatadto.getCourse_name());
        title = activityContext.getString(ResourceIds.string.survey_nav);
        break;

      case "choice":
        message = String.format(activityContext.getString(ResourceIds.string.poll_delete_notification), snsdatadto.getActivity_name(), snsdatadto.getCourse_name());
        title = activityContext.getString(ResourceIds.string.poll_nav);
        break;

      case "questionnaire":
        message = String.format(activityContext.getString(ResourceIds.string.survey_delete_notification), snsdatadto.getActivity_name(), snsdatadto.getCourse_name());
        title = activityContext.getString(ResourceIds.string.survey_nav);
        break;

      case "chat":
        message = String.format(activityContext.getString(ResourceIds.string.chat_delete_notification), snsdatadto.getActivity_name(), snsdatadto.getCourse_name());
        title = activityContext.getString(ResourceIds.string.chat_nav);
        break;

      case "schedulergtt":
        // The live class message takes four values: the liveclass module label, the activity name,
        // the course module label and the course name. The title is that same liveclass label,
        // which is null if the label map has no such key.
        message = String.format(activityContext.getString(ResourceIds.string.liveclass_delete_noti), ModuleLabelSingleton.getModuleLabelHashMap().get("liveclass"), snsdatadto.getActivity_name(), ModuleLabelSingleton.getModuleLabelHashMap().get("course"), snsdatadto.getCourse_name());
        title = ModuleLabelSingleton.getModuleLabelHashMap().get("liveclass");
        break;

      case "message":
        message = String.format(activityContext.getString(ResourceIds.string.message_delete_notification), snsdatadto.getActivity_name(), snsdatadto.getCourse_name());
        title = activityContext.getString(ResourceIds.string.message_nav);
        break;
      case "discussionpost":
        // Only the post name is formatted into the message; the course name is not passed for this
        // type.
        message = String.format(activityContext.getString(ResourceIds.string.discussionpost_delete_notification), snsdatadto.getActivity_name());
        title = activityContext.getString(ResourceIds.string.discussionpost);
        break;
      case "forumdiscussion":
        message = String.format(activityContext.getString(ResourceIds.string.forumdiscussion_delete_notification), snsdatadto.getActivity_name(), snsdatadto.getCourse_name());
        title = activityContext.getResources().getString(ResourceIds.string.forum_dis_nav);
        break;

      case "participant":
        message = String.format(activityContext.getString(ResourceIds.string.particpant_delete_notification), snsdatadto.getActivity_name(), snsdatadto.getCourse_name());
        title = activityContext.getString(ResourceIds.string.participant_noti_title);
        break;
      case "chatpost":
        message = String.format(activityContext.getString(ResourceIds.string.chatpost_delete_notification), snsdatadto.getActivity_name(), snsdatadto.getCourse_name());
        title = activityContext.getString(ResourceIds.string.chatpost);
        break;
    }
    // Every branch above sets both message and title, so the starting null title never reaches
    // this call.
    generateNotification(activityContext, message, title, null);
  }

  /**
   * Deletes and notifies only for notification messages. startDelete always runs first because of
   * the short-circuit order. The notification follows only if startDelete returned true and the
   * message asks for one. Exceptions from either step are logged and end the call.
   */
  private void processCommand() {
    if (isForNotification) {
      try {
        if (startDelete() && messsageData.isShow_notification()) {
          messageGeneratorNotification(messsageData);
          return;
        }
      } catch (Exception exception) {
        ApplicationUtil.loggerInfo(exception);
        return;
      }
    } else {
      ActionDispatcher.getInstance();
    }
  }

  /**
   * Chooses a branch by activity type and deletes that item's local rows, plus files or calendar
   * events for some types. Types with no branch return true with nothing deleted, for example
   * survey, choice, message, assign_grade, participant and chatpost. Any exception, including one
   * from a null type, returns false, and rows already deleted stay deleted.
   */
  private boolean startDelete() {
    Uri calendarEventsUri;
    // Base uri for calendar events; deleteFromCalender appends the stored event id to it.
    calendarEventsUri = Uri.parse("content://com.android.calendar/events");
    try {
      if (messsageData.getActivity_type()
              .equals("resource")) {

        // Local file paths are read before the content row is removed, because that row is where
        // the paths are kept.
        ArrayList<ArrayList<String>> resourceArray = ApplicationUtil.getInstance().uploadListFromDB("content", new String[] {"file_url_local"},  "cmid=" + quoted(messsageData.getActivity_cmid()), activityContext);
        if(resourceArray!=null && resourceArray.size() > 0)
        {
          // remove file from other location in phone storage
          for (int index = 0; index < resourceArray.size(); index++) {
            String resourcePath = resourceArray.get(index).get(0);
            // Null and empty paths are skipped, and a path that no longer exists is only logged.
            if(resourcePath!=null && !resourcePath.equals("")) {

              if (new File(resourcePath).exists()) {
                boolean isFileDeleted = new File(resourcePath).delete();
                printLog.log("course content sync ", "file deleted----->  "+isFileDeleted);
              }
              else
              {
                printLog.log("course content sync ", "delete file path not exist---> "+resourcePath);
              }
            }
          }
        }

        // The remaining rows are matched on the activity id, except content, which is matched on
        // cmid. Lock entries are limited to module_name resource.
        ApplicationUtil.getInstance()
                .deleteRowInTable("block_module", " where activity_id=" + quoted(messsageData.getActivity_id()), activityContext);
        ApplicationUtil.getInstance()
                .deleteRowInTable("content", " where cmid=" + quoted(messsageData.getActivity_cmid()), activityContext);
        ApplicationUtil.getInstance()
                .deleteRowInTable("content_user", " where server_id=" + quoted(messsageData.getActivity_id()), activityContext);
        ApplicationUtil.getInstance()
                .deleteRowInTable("sync_table", " where server_id=" + quoted(messsageData.getActivity_id()), activityContext);
        ApplicationUtil.getInstance()
                .deleteRowInTable("lock_module", " where lock_server_id=" + quoted(messsageData.getActivity_id()) + " and module_name='resource'", activityContext);
      }  else if (messsageData.getActivity_type()
              .equals("discussionpost")) {
        // This lookup has its own try, so a failure here still lets the post rows below be
        // deleted. On success, the first row's two columns are stored on messsageData as the
        // discussion id and name.
        try {
          ForumEntity forumEntity = new ForumEntity(activityContext);
          ArrayList<ArrayList<String>> discussionArray = forumEntity.getDiscussionPostDetail(messsageData.getActivity_id());
          if((discussionArray!=null) && (discussionArray.size() > 0))
          {
            messsageData.setForumDiscussionId(discussionArray.get(0).get(0));
            messsageData.setForumDiscussionName(discussionArray.get(0).get(1));
          }
        } catch (Exception exception) {
          ApplicationUtil.loggerInfo(exception);
        }
        printLog.log("course content sync ", "content forum post delete--------> "+messsageData.getActivity_id());
        ApplicationUtil.getInstance()
                .deleteRowInTable("forum_post", " where server_post_id=" + quoted(messsageData.getActivity_id()), activityContext);
        ApplicationUtil.getInstance()
                .deleteRowInTable("forum_post_Virtual", " where server_post_id=" + quoted(messsageData.getActivity_id()), activityContext);

      } else if (messsageData.getActivity_type()
              .equals("forumdiscussion")) {
        printLog.log("course content sync ", "content forum delete discussion Post for forum--------> "+messsageData.getActivity_id());
        // For this type the cmid field carries the discussion id. Posts are matched on discussion
        // and the discussion row on server_discussion_id, both using that same value.
        ApplicationUtil.getInstance()
                .deleteRowInTable("forum_post", " where discussion=" + quoted(messsageData.getActivity_cmid()), activityContext);
        ApplicationUtil.getInstance()
                .deleteRowInTable("forum_post_Virtual", " where discussion=" + quoted(messsageData.getActivity_cmid()), activityContext);
        ApplicationUtil.getInstance()
                .deleteRowInTable("forum_discusstion", " where server_discussion_id=" + quoted(messsageData.getActivity_cmid()), activityContext);
      }else if (messsageData.getActivity_type()
              .equals("forum")) {
        // A whole forum is removed with its posts, virtual posts and discussions, all matched on
        // the activity id. The forum row itself is matched on cmid.
        ApplicationUtil.getInstance()
                .deleteRowInTable("block_module", " where activity_id=" + quoted(messsageData.getActivity_id()), activityContext);
        ApplicationUtil.getInstance()
                .deleteRowInTable("forum_post", " where forum_id=" + quoted(messsageData.getActivity_id()), activityContext);
        ApplicationUtil.getInstance()
                .deleteRowInTable("forum_post_Virtual", " where forum_id=" + quoted(messsageData.getActivity_id()), activityContext);
        ApplicationUtil.getInstance()
                .deleteRowInTable("forum_discusstion", " where forum=" + quoted(messsageData.getActivity_id()), activityContext);
        ApplicationUtil.getInstance()
                .deleteRowInTable("forum", " where cmid=" + quoted(messsageData.getActivity_cmid()), activityContext);
        ApplicationUtil.getInstance()
                .deleteRowInTable("lock_module", " where lock_server_id=" + quoted(messsageData.getActivity_id()) + " and module_name='forum'", activityContext);
      } else if (messsageData.getActivity_type()
              .equals("quiz")) {
        ApplicationUtil.getInstance()
                .deleteRowInTable("block_module", " where activity_id=" + quoted(messsageData.getActivity_id()), activityContext);
        // The calendar uri is fetched before the quiz row is deleted. The query excludes the
        // stored value 'n', so only a real uri reaches deleteFromCalender.
        String quizCalenderUri = ApplicationUtil.getInstance().getColumnFormTable(activityContext, "quiz", new String[]{"calender_uri"}," cmid="+quoted(messsageData.getActivity_cmid())+" and calender_uri != 'n'");
        if((quizCalenderUri!=null) && (!quizCalenderUri.isEmpty())) {
          deleteFromCalender(quizCalenderUri,calendarEventsUri);
        }
        // Read before the delete below so the quiz_user cleanup can check whether any quiz row
        // existed; the selected columns themselves are not used.
        ArrayList<ArrayList<String>> Qtopicarray = ApplicationUtil.getInstance()
                .uploadListFromDB("quiz", new String[]{"quiz_server_id", "topic_id", "topic_name"}, "quiz_server_id=" + quoted(messsageData.getActivity_id()), activityContext);
        ApplicationUtil.getInstance()
                .deleteRowInTable("quiz", " where quiz_server_id=" + quoted(messsageData.getActivity_id()), activityContext);
        if (Qtopicarray != null && !Qtopicarray.isEmpty()) {
          ApplicationUtil.getInstance()
                  .deleteRowInTable("quiz_user", " where quiz_server_id=" + quoted(messsageData.getActivity_id()), activityContext);
        }
        ApplicationUtil.getInstance()
                .deleteRowInTable("lock_module", " where lock_server_id=" + quoted(messsageData.getActivity_id()) + " and module_name='quiz'", activityContext);
      }else if (messsageData.getActivity_type()
              .equals("questionnaire")) {
        printLog.log("course content sync ", "delete survey course id is---> "+messsageData.getCourse_id()+" and survey id is----> "+messsageData.getActivity_id());
        ApplicationUtil.getInstance()
                .deleteRowInTable("block_module", " where activity_id=" + quoted(messsageData.getActivity_id()), activityContext);
        // The activity id is passed as the survey id. An exception inside deleteSurvey skips the
        // lock_module delete and makes this method return false.
        deleteSurvey(messsageData.getActivity_id(), messsageData.getCourse_id());
        ApplicationUtil.getInstance()
                .deleteRowInTable("lock_module", " where lock_server_id=" + quoted(messsageData.getActivity_id()) + " and module_name='questionnaire'", activityContext);
      }else if (messsageData.getActivity_type()
              .equals("assign")) {
        // ids prefixed with "1000" are stored in block_module without that prefix
        if (messsageData.getActivity_id()
                .length() > 6 && messsageData.getActivity_id()
                .substring(0, 4)
                .equals("1000"))
          ApplicationUtil.getInstance()
                  .deleteRowInTable("block_module", " where activity_id=" + quoted(messsageData.getActivity_id()
                          .substring(4, messsageData.getActivity_id()
                                  .length())), activityContext);
        else
          ApplicationUtil.getInstance()
                  .deleteRowInTable("block_module", " where activity_id=" + quoted(messsageData.getActivity_id()), activityContext);
        // Works the same way as the quiz branch but reads the assignment's calendar uri from the
        // activities table.
        String quizCalenderUri = ApplicationUtil.getInstance().getColumnFormTable(activityContext, "activities", new String[]{"calender_uri"},  "cmid="+quoted(messsageData.getActivity_cmid())+" and calender_uri != 'n'");
        if((quizCalenderUri!=null) && (!quizCalenderUri.isEmpty())) {
          deleteFromCalender(quizCalenderUri,calendarEventsUri);
        }
        // Read before the activities row is deleted. activities_users and activities_config are
        // cleared only if a row existed: the users are matched on cmid and the config on the
        // activity id.
        ArrayList<ArrayList<String>> Qtopicarray = ApplicationUtil.getInstance()
                .uploadListFromDB("activities", new String[]{"server_id", "topic_server_id", "topic_name"}, "cmid=" + quoted(messsageData.getActivity_cmid()), activityContext);
        ApplicationUtil.getInstance()
                .deleteRowInTable("activities", " where cmid=" + quoted(messsageData.getActivity_cmid()), activityContext);
        if (Qtopicarray != null && !Qtopicarray.isEmpty()) {
          ApplicationUtil.getInstance()
                  .deleteRowInTable("activities_users", " where cmid=" + quoted(messsageData.getActivity_cmid()), activityContext);
          ApplicationUtil.getInstance()
                  .deleteRowInTable("activities_config", " where assignment_server_id=" + quoted(messsageData.getActivity_id()), activityContext);
        }
        // Lock entries for this type use module_name assignment, not the activity type text
        // assign.
        ApplicationUtil.getInstance()
                .deleteRowInTable("lock_module", " where lock_server_id=" + quoted(messsageData.getActivity_id()) + " and module_name='assignment'", activityContext);
      }
      else if (messsageData.getActivity_type()
              .equals("page")) {
        // A page clears its block_module entry, its page_list row matched on cmid, and its lock
        // entries for module_name page.
        ApplicationUtil.getInstance()
                .deleteRowInTable("block_module", " where activity_id=" + quoted(messsageData.getActivity_id()), activityContext);
        ApplicationUtil.getInstance()
                .deleteRowInTable("page_list", " where cmid=" + quoted(messsageData.getActivity_cmid()), activityContext);
        ApplicationUtil.getInstance()
                .deleteRowInTable("lock_module", " where lock_server_id=" + quoted(messsageData.getActivity_id()) + " and module_name='page'", activityContext);
      } else if (messsageData.getActivity_type()
              .equals("chat")) {
        ApplicationUtil.getInstance()
                .deleteRowInTable("block_module", " where activity_id=" + quoted(messsageData.getActivity_id()), activityContext);
        // Chat messages are matched on chatroom_id and course_id, and the room on chatroom_id and
        // course. Both use the message's course id, so rooms from other courses are kept.
        ApplicationUtil.getInstance()
                .deleteRowInTable("chatroom_messages", " where chatroom_id=" + quoted(messsageData.getActivity_id()) + " and course_id=" + quoted(messsageData.getCourse_id()), activityContext);
        ApplicationUtil.getInstance()
                .deleteRowInTable("chat_room", " where chatroom_id=" + quoted(messsageData.getActivity_id()) + " and course=" + quoted(messsageData.getCourse_id()), activityContext);
      } else if (messsageData.getActivity_type()
              .equals("schedulergtt")) {
        MLog.warn("live data name----- 1");
        // Attendees are removed by training id alone, while training data is removed only for the
        // message's course. This branch touches no block_module or lock_module rows.
        ApplicationUtil.getInstance()
                .deleteRowInTable("training_attendees", " where training_server_id=" + quoted(messsageData.getActivity_id()), activityContext);
        ApplicationUtil.getInstance()
                .deleteRowInTable("training_data", " where training_server_id=" + quoted(messsageData.getActivity_id()) + " and course_server_id=" + quoted(messsageData.getCourse_id()), activityContext);
      } else if (messsageData.getActivity_type().equals("url")) {
        // A url clears block_module, content matched on cmid, and content_user. It deletes no
        // files and no lock_module entries.
        ApplicationUtil.getInstance()
                .deleteRowInTable("block_module", " where activity_id=" + quoted(messsageData.getActivity_id()), activityContext);
        ApplicationUtil.getInstance()
                .deleteRowInTable("content", " where cmid=" + quoted(messsageData.getActivity_cmid()), activityContext);
        ApplicationUtil.getInstance()
                .deleteRowInTable("content_user", " where server_id=" + quoted(messsageData.getActivity_id()), activityContext);
      }

    } catch (Exception exception) {
      ApplicationUtil.loggerInfo(exception);
      return false;
    }
    return true;
  }

  /**
   * Keeps only the context and ignores obj. This must be called before run, because every query,
   * delete and notification uses activityContext.
   */
  @Override
  public void inputData(Object obj, Context actContext) {
    this.activityContext = actContext;
  }

  /**
   * Runnable entry point; all of the work goes through processCommand on whatever thread runs
   * this.
   */
  @Override
  public void run() {
    processCommand();
  }

  /**
   * Does nothing, so web view actions have no effect on this class.
   */
  @Override
  public void actionListener(String webLocalUrl, String previousUrl, String currentUrl, String activityName, WebView webView, Activity activity) {
  }

  /**
   * Ignores its input, so no JSON is read into messsageData here.
   */
  @Override
  public void parseJson(Object obj) {
  }

  /**
   * Stores nothing, so messsageData keeps whatever value it held before this call.
   */
  @Override
  public void setMesssageData(SNSDTO data,Context context) {

  }
  /**
   * Ignores the action type; the branch taken depends only on messsageData.
   */
  @Override
  public void setType(String actionType){

  }
}
