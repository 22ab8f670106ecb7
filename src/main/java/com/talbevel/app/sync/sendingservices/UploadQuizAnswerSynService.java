/*
 * Uploads a user's answers for one quiz attempt and acts on the server's verdict. run works in two
 * stages keyed on responseFromServer. A first call with input parameters fetches the response and
 * fires a network event. A later call, with the response stored, runs handleQuizSubmitResult,
 * which parses the status, marks the attempt's my_answer rows uploaded, logs a device event,
 * dispatches a QuizActivity notification and fires worker success or failure. createRequestParams
 * loads the quiz DTO, packs answers into a delimited string and reads the attempt's start and end
 * times and topic before building the parameter map and URL. When neither a response nor
 * parameters exist, run reports worker success directly.
 */
package com.talbevel.app.sync.sendingservices;

import app.handler.BundleFactory;

import app.action.ActivityRequest;

import android.content.ContentValues;

import bg.devlabs.fullscreenvideoview.AppHelpers;

import com.talbevel.app.activitywallactivity.QuizActivity;
import com.talbevel.app.bean.HTTPResponseDTO;
import com.talbevel.app.bean.LoginDTO;
import com.talbevel.app.bean.QuizListDTO;
import com.talbevel.app.sync.syncmanager.SyncBaseActivity;
import com.talbevel.app.sync.syncmanager.SyncEventManager;
import com.talbevel.app.util.ApplicationConstantBase;
import com.talbevel.app.util.ApplicationUtil;

import java.util.ArrayList;
import java.util.HashMap;

import app.sync2.ActionDispatcher;
import app.sync2.ActivityDispatcher;
import app.parser.ResponseParser;

public class UploadQuizAnswerSynService extends SyncBaseActivity implements Runnable {


    /**
     * Stays null until run fetches a reply. Once it is set, the next run handles the result
     * instead of uploading again.
     */
    public HTTPResponseDTO responseFromServer =null;
    /**
     * Set by createRequestParams from the entity DTO. handleQuizSubmitResult reads its id and
     * attempt number, so createRequestParams must run first.
     */
    public QuizListDTO quizDTO=null;

    public UploadQuizAnswerSynService() {
        entityClassName="UploadQuizAnswerSynService";
        serviceName=ApplicationConstantBase.SEND_QUIZ_ANSWERS_SERVER;
        initializeLogger();

        setIsPrior(true);
    }

    @Override
    public final void createRequestParams() {

        HashMap<String, String>  paramas =new HashMap<>();

        String answerArray="";
        quizDTO=(QuizListDTO)getEntityDTO();

        // Selects this user's answers for the quiz and attempt. Column 1 is read as the question
        // id and column 2 as the answer id.
        String queryString="SELECT * FROM my_answer where quiz_id="+quizDTO.getQuizServerID()+" and my_attempt="+quizDTO.getAttempts()+
                " and user_id='"+ApplicationUtil.userId+"'";
        ArrayList<ArrayList<String>> quizList=ApplicationUtil.getInstance().selectListFromQuery(queryString, context);
        if(quizList!=null && quizList.size()>0){

            for(int j=0;j<quizList.size();j++){

                ArrayList<String> answerList=quizList.get(j);
                String questionId=answerList.get(1);
                String answerId=answerList.get(2);

                // An unanswered question is sent with answer id "0".
                if(answerId==null || answerId.equals("")){
                    answerId="0";
                }

                // Rows from index 1 onward are appended as question|$|answer|||, so question 12
                // with answer 0 adds "12|$|0|||". The row at index 0 is not added.
                if(j>0)
                    answerArray=answerArray+questionId+"|$|"+ answerId +"|||";

                printLog.trace("course finder high ", "quiz ----" + "->question id " +questionId+ " and answerid" + "----- "+answerId);
            }
        }

        if (answerArray.trim().length() > 3) {
            answerArray = BundleFactory.substring(3, 0, answerArray);
        }

        // answerArray is never null here. Only a non-empty string leads to a request, so no
        // answers means setInputParameters is never called.
        if(answerArray!=null && !answerArray.isEmpty()){

            String attempts=quizDTO.getAttempts();
            String endTime="";
            String startTime="";
            String topicId="";

            // Aggregates over the attempt's answers: the latest timestamp is the finish time, the
            // earliest is the start time, and topic_id comes from the joined quiz row.
            String examQuery="SELECT max(timestamp),  min(timestamp), topic_id FROM my_answer my join quiz on quiz_server_id=quiz_id where  quiz_id='"+quizDTO.getQuizServerID()+"' and my_attempt="+quizDTO.getAttempts()
                    +" AND my.user_id ='"+ApplicationUtil.userId+"'";
            ArrayList<ArrayList<String>> quizListTime=ApplicationUtil.getInstance().selectListFromQuery(examQuery, context);

            // The aggregate query gives one row, read by position as 0 end, 1 start, 2 topic.
            if(quizListTime!=null && quizListTime.size()>0){
                ArrayList<String> timeList=quizListTime.get(0);
                topicId=timeList.get(2);
                endTime=timeList.get(0);
                startTime=timeList.get(1);
                paramas.put("wsfunction", ApplicationConstantBase.SEND_QUIZ_ANSWERS_SERVER);
                paramas.put("userID", ApplicationUtil.userId);
                paramas.put("topicID", topicId);
                paramas.put("quizID", quizDTO.getQuizServerID());
                paramas.put("attempt", attempts);
                paramas.put("timestart", startTime);
                paramas.put("timefinish", endTime);
                paramas.put("string", answerArray);

                // The "timestamp" value is the text of the builder returned by
                // putDeviceTokenAndNewBuilder, followed by lgnDTO's time stamp.
                String timeStamp= AppHelpers.putDeviceTokenAndNewBuilder(lgnDTO,paramas,"localdevicetoken").append(lgnDTO.getTimeStamp()).append("").toString();

                paramas.put("timestamp", timeStamp);

                // The URL repeats the map's fields in order, then adds the time stamp, device
                // token, access token and service version.
                StringBuilder urlBuilder = AppHelpers.putAndNewBuilder("wsmelimuserviceversion", "v2", paramas);
                urlBuilder.append(ApplicationConstantBase.SERVICE_URL);
                urlBuilder.append("/webservice/rest/server.php?wsfunction=");
                urlBuilder.append(ApplicationConstantBase.SEND_QUIZ_ANSWERS_SERVER);
                urlBuilder.append("&userID=");
                AppHelpers.appendFour(urlBuilder, ApplicationUtil.userId, "&topicID=", topicId, "&quizID=");
                urlBuilder.append(quizDTO.getQuizServerID());
                urlBuilder.append("&attempt=");
                urlBuilder.append(attempts);
                urlBuilder.append("&timestart=");
                urlBuilder.append(startTime);
                urlBuilder.append("&timefinish=");
                AppHelpers.appendFour(urlBuilder, endTime, "&string=", answerArray, "&timestamp=");
                AppHelpers.appendTimeStamp(lgnDTO, urlBuilder, "&localdevicetoken=");
                AppHelpers.appendDeviceToken(lgnDTO, urlBuilder, "&wstoken=");
                String finalUrl = urlBuilder.append(ApplicationUtil.accessToken).append("&wsmelimuserviceversion=v2").toString();

                // serviceURL is also used in the failure messages.
                serviceURL = finalUrl;



                setInputParameters(paramas);

            }

        }


    }

    public final void handleQuizSubmitResult(){
        // Quiz row columns are read by position below: 0 server id, 1 topic id, 2 topic name, 3
        // name, 4 course id.
        final String courseQuery="quiz_server_id='"+quizDTO.getQuizServerID()+"'";
        final ArrayList<ArrayList<String>> courseList=ApplicationUtil.getInstance().uploadListFromDB("quiz",new String[]{"quiz_server_id","topic_id","topic_name","name","course_id"},
                courseQuery,context);
        try {
            if(responseFromServer!=null){
                // Status "1" means the server accepted the attempt. A null status makes equals
                // throw, and the catch reports worker failure.
                LoginDTO response=ResponseParser.getInstance().parseQuizUploadResult(responseFromServer);
                if(response.getStatus().equals("1")){
                    ContentValues container = new ContentValues();
                    container.put("is_upload", "1");

                    // Marks every answer row of this quiz, attempt and user as uploaded.
                    ApplicationUtil.getInstance().updateDataInDB("my_answer",container,
                            context," quiz_id='"+quizDTO.getQuizServerID()+"' and my_attempt="+quizDTO.getAttempts()+" AND user_id ='"+ApplicationUtil.userId+"'",null);


                    // Records an attempt_submitted device event tied to the id returned by the
                    // server.
                    ApplicationUtil.getInstance().updateDeviceLog(context,response.getId(),quizDTO.getQuizServerID(),"\\mod_quiz\\event\\attempt_submitted");

                    if(courseList!=null && courseList.size()>0){
                        ArrayList<String> courseArrList=courseList.get(0);
                        if(courseArrList!=null){
                            // The notification DTO is built from the first quiz row, with the
                            // current Unix time as modified time.
                            QuizListDTO quizDto=new QuizListDTO();
                            quizDto.setTopicID(courseArrList.get(1));
                            quizDto.setQuizServerID(courseArrList.get(0));
                            quizDto.setName(courseArrList.get(3));
                            quizDto.setModifiedTime(""+ApplicationUtil.getCurrentUnixTime());
                            quizDto.setTopicName(courseArrList.get(2));
                            quizDto.setCourseID(courseArrList.get(4));
                            // createAction may return null. dispatch is still called, with that
                            // null request.
                            ActivityRequest actionRequest= ActionDispatcher.getInstance().createAction(QuizActivity.class);
                            if(actionRequest!=null){
                                // An accepted attempt is shown as a notification, not a summary,
                                // with type "QuizSubmitActivity".
                                actionRequest.setShowAsNotification(1);
                                actionRequest.setShowAsSummary(0);
                                actionRequest.setType("QuizSubmitActivity");
                                actionRequest.inputData(quizDto, context);
                            }
                            ActivityDispatcher.getInstance().dispatch(actionRequest);
                        }
                    }


                    SyncEventManager.getInstance().fireEventWorkerSucceed(this);
                }else{


                    // A rejected status dispatches the "QuizNotSubmittedActivity" notification and
                    // fires worker failure.
                    if(courseList!=null && courseList.size()>0){
                        ArrayList<String> courseArrList=courseList.get(0);
                        if(courseArrList!=null){
                            QuizListDTO quizDto=new QuizListDTO();
                            quizDto.setTopicID(courseArrList.get(1));
                            quizDto.setQuizServerID(courseArrList.get(0));
                            quizDto.setName(courseArrList.get(3));
                            quizDto.setModifiedTime(""+ApplicationUtil.getCurrentUnixTime());
                            quizDto.setTopicName(courseArrList.get(2));
                            quizDto.setCourseID(courseArrList.get(4));
                            ActivityRequest actionRequest= ActionDispatcher.getInstance().createAction(QuizActivity.class);
                            if(actionRequest!=null){
                                actionRequest.setType("QuizNotSubmittedActivity");
                                actionRequest.inputData(quizDto, context);
                            }
                            ActivityDispatcher.getInstance().dispatch(actionRequest);
                        }
                    }
                    SyncEventManager.getInstance().fireEventWorkerFailed(this);
                }
            }else{
                // With no stored response, the same not-submitted notification is sent and the
                // worker fails.
                if(courseList!=null && courseList.size()>0){
                    ArrayList<String> courseArrList=courseList.get(0);
                    if(courseArrList!=null){
                        QuizListDTO quizDto=new QuizListDTO();
                        quizDto.setTopicID(courseArrList.get(1));
                        quizDto.setQuizServerID(courseArrList.get(0));
                        quizDto.setName(courseArrList.get(3));
                        quizDto.setModifiedTime(""+ApplicationUtil.getCurrentUnixTime());
                        quizDto.setTopicName(courseArrList.get(2));
                        quizDto.setCourseID(courseArrList.get(4));
                        ActivityRequest actionRequest= ActionDispatcher.getInstance().createAction(QuizActivity.class);
                        if(actionRequest!=null){
                            actionRequest.setType("QuizNotSubmittedActivity");
                            actionRequest.inputData(quizDto, context);
                        }
                        ActivityDispatcher.getInstance().dispatch(actionRequest);
                    }
                }

                SyncEventManager.getInstance().fireEventWorkerFailed(this);
            }

        }catch (Exception e) {
            // Any exception, including a missing quiz row column, is recorded and fired as worker
            // failure.
            exceptionMessage=e;
            networkFailedMessage=serviceName+serviceURL;
            SyncEventManager.getInstance().fireEventWorkerFailed(this);
        }
    }

    @Override
    public final Object getServiceResponse() {
        // No response object is exposed to callers.
        return null;
    }

    @Override
    public final void setEntityID(String entityID) {

    }

    @Override
    public final void run() {
        try{
            // A stored response means the upload already happened, so only result handling
            // remains.
            if( responseFromServer!=null){
                handleQuizSubmitResult();
            }else if(getInputParameters()!=null && !getInputParameters().equals("")){
                responseFromServer=null;
                responseFromServer=getResponseFromServer();
                // The reply stays in responseFromServer, so the next run goes to
                // handleQuizSubmitResult.
                if(responseFromServer==null)
                    SyncEventManager.getInstance().fireEventNetworkFailed(this);
                else
                    SyncEventManager.getInstance().fireEventNetworkSucceed(this);

            }
            else{

                // Nothing to upload counts as a successful worker step.
                networkSuccessMessage=serviceName+"=="+serviceURL;
                SyncEventManager.getInstance().fireEventWorkerSucceed(this);

            }
        }
        catch (Exception e) {
            // Exceptions from either stage are reported as network failures.
            exceptionMessage=e;
            networkFailedMessage=serviceName+serviceURL;
            SyncEventManager.getInstance().fireEventNetworkFailed(this);
        }
    }

}
