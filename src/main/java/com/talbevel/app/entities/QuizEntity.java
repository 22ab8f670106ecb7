/*
 * Stores and reads quiz data in the local database: it creates quizzes and questions, lists
 * quizzes by course, topic and time window, builds a shuffled question set, saves attempt answers
 * and assembles review data. Most methods build SQL text and pass it to ApplicationUtil helpers
 * (selectListFromQuery, fetchListFromQuery, saveCourseInDB, updateDataInDB) together with the
 * context field, so instances that query the database need the Context constructor, while the
 * course name and topic id come from the other constructors. Filtering by the signed-in user
 * relies on the static ApplicationUtil.userId. Locally created quizzes, questions and answers get
 * their server-id columns filled from their own row ids right after insert, so that joins keyed on
 * server ids find them. A question session runs through questions_temp: getNextPreviousQuestion
 * fills it, getTotalQuestion counts it and deleteTempQuiz empties it.
 */
package com.talbevel.app.entities;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;

import com.talbevel.app.bean.AddQuizDTO;
import com.talbevel.app.bean.QuizAnswersListDTO;
import com.talbevel.app.bean.QuizListDTO;
import com.talbevel.app.bean.QuizQuestionListDTO;
import com.talbevel.app.bean.QuizReviewScreenDTO;
import com.talbevel.app.database.DBAdapter;
import com.talbevel.app.util.ApplicationConstant;
import com.talbevel.app.util.ApplicationConstantBase;
import com.talbevel.app.util.ApplicationUtil;

import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.apache.log4j.Logger;

/**
 * Each instance carries only the context, course name and topic id chosen by its constructor. No
 * method changes them afterwards, so an instance stays tied to one course or topic for its
 * lifetime.
 */
public class QuizEntity {
    private String liveString = "live";
    private String onlineString = "online";

    /**
     * Context handed to the ApplicationUtil database calls. Only the QuizEntity(Context)
     * constructor sets it, so instances built by the other constructors pass null there. Methods
     * that take their own Context parameter use that parameter instead of this field.
     */
    Context context;
    /**
     * Topic server id. It is matched against quiz.topic_id by getCourseQuizListNewTopic,
     * getQuizList, getQuizCount and getQuizAssignmentCount, and it is passed on to
     * AssignmentEntity for the assignment count.
     */
    private String mTopicId;
    /**
     * Course full name with single quotes already doubled. It is embedded as c.full_name='...' in
     * the course-filtered list queries.
     */
    private String mCourseName;

    /**
     * Writes a new locally authored quiz into three tables and returns the new quiz row id. The
     * quiz row goes in first because its id is needed to derive the server-style id,
     * MAKE_LOCAL_SERVER_ID_DIFFRENCE combined with saveId. That id is written to
     * block_module.activity_id, to quiz_user.quiz_server_id and finally back into
     * quiz.quiz_server_id. Exceptions from URL decoding or from the helpers propagate to the
     * caller.
     */
    public long addQuizToDB(AddQuizDTO addQuizDTO) throws Exception {

        ContentValues selected_quiz_Values = new ContentValues();
        ContentValues contentValues_quiz_module = new ContentValues();
        ContentValues quiz_user_values = new ContentValues();

        selected_quiz_Values.put("course_id", addQuizDTO.getCourseId());
        selected_quiz_Values.put("topic_id", addQuizDTO.getTopicId());
        selected_quiz_Values.put("block_id", addQuizDTO.getBlockId());
        selected_quiz_Values.put("mod_url", "");
        selected_quiz_Values.put("name",  addQuizDTO.getQuizName());
        // Quiz type code "2" maps to practice and any other code is stored as live. A null type
        // code throws NullPointerException here, before anything is written.
        selected_quiz_Values.put("type",(addQuizDTO.getQuizType().equals("2")?"practice":"live"));
        selected_quiz_Values.put("available_from", addQuizDTO.getQuizStartDate());
        selected_quiz_Values.put("available_till", addQuizDTO.getQuizDueDate());
        // The description arrives URL-encoded and is decoded as UTF-8 before storage, so "a+b%26c"
        // is saved as "a b&c". A malformed escape throws IllegalArgumentException and aborts the
        // method before the first insert.
        selected_quiz_Values.put("description", URLDecoder.decode(addQuizDTO.getQuizDescription(), "UTF-8"));
        selected_quiz_Values.put("duration", addQuizDTO.getQuizDuration());
        selected_quiz_Values.put("mod_name", "quiz");
        selected_quiz_Values.put("display_feedback","no");
        selected_quiz_Values.put("total_attempt",addQuizDTO.getQuizAttemptAllowed());
        selected_quiz_Values.put("overduehandling",addQuizDTO.getQuizExpires());
        selected_quiz_Values.put("graceperiod",addQuizDTO.getQuizGracePeriod());
        // isSync and modified_time start at 0 for a new local row. getQuizFromLocalId reads isSync
        // back into the DTO.
        selected_quiz_Values.put("isSync",0);
        selected_quiz_Values.put("modified_time",0);
        // The returned value is used as the quiz row id in the update at the end of this method
        // and as the base of the derived server id.
        long saveId= ApplicationUtil.getInstance().saveCourseInDB("quiz", null, selected_quiz_Values, this.context);

        //insert in block module table
        contentValues_quiz_module.put("block_id", addQuizDTO.getBlockUniqueId());
        contentValues_quiz_module.put("activity_type", "quiz");
        // activity_id holds the derived id rather than saveId itself. It matches the
        // quiz_server_id assigned below, so the block entry and the quiz can be joined.
        contentValues_quiz_module.put("activity_id", ApplicationConstant.MAKE_LOCAL_SERVER_ID_DIFFRENCE + saveId);
        // timestamp comes from getCurrentUnixTime, the same clock that the recent-quiz windows
        // further down compare against.
        contentValues_quiz_module.put("timestamp", ApplicationUtil.getCurrentUnixTime());
        contentValues_quiz_module.put("topic_id", addQuizDTO.getTopicId());
        contentValues_quiz_module.put("is_sync", "N");
        ApplicationUtil.getInstance().saveCourseInDB("block_module", null, contentValues_quiz_module, this.context);

        //save in quiz_user table of db
        quiz_user_values.put("quiz_server_id", ApplicationConstant.MAKE_LOCAL_SERVER_ID_DIFFRENCE + saveId);
        quiz_user_values.put("my_attempt", "0");
        quiz_user_values.put("user_id", ApplicationUtil.userId);
        quiz_user_values.put("topic_id", addQuizDTO.getTopicId());
        ApplicationUtil.getInstance().saveCourseInDB("quiz_user", null, quiz_user_values, this.context);

        // Runs last because quiz_server_id can only be filled once saveId is known. The same value
        // links the quiz to the two rows written above.
        ContentValues updateQuie = new ContentValues();
        updateQuie.put("quiz_server_id",ApplicationConstant.MAKE_LOCAL_SERVER_ID_DIFFRENCE+ saveId);
        ApplicationUtil.getInstance().updateDataInDB("quiz",updateQuie,context," id="+saveId, null);

        return saveId;
    }

    /**
     * Empties questions_temp on a new thread and returns at once, so the caller cannot tell when
     * the delete has finished. getNextPreviousQuestion and getTotalQuestion both read that table.
     */
    public void deleteTempQuiz() throws Exception {
        new Thread(new Runnable() {
            @Override
            public void run() {
                // deleteAllInTable receives the context field, so this instance must have been
                // built with the Context constructor for the delete to get a context.
                ApplicationUtil.getInstance().deleteAllInTable("questions_temp", context);
            }
        }).start();


    }


    /**
     * Leaves context, course name and topic id all unset.
     */
    public QuizEntity() {
    }

    /**
     * Doubles each single quote so the name can sit inside a quoted SQL literal: Math's Basics
     * becomes Math''s Basics. A null name stays null.
     */
    public QuizEntity(String courseName, int courseServerId) {
        System.out.println("course list called  name is entity list is--->"+courseName);

        this.mCourseName = courseName == null ? null : courseName.replace("'", "''");
        System.out.println("course name is entity list now--->"+this.mCourseName);
    }

    /**
     * This is the only constructor that sets the context used by the database helpers.
     */
    public QuizEntity(Context context) {
        this.context = context;
    }

    /**
     * Sets only the topic id that the topic-scoped queries and counts use.
     */
    public QuizEntity(String mTopicId) {
        this.mTopicId = mTopicId;
    }



    /**
     * Quotes the name the same way as the two-argument constructor. The third argument becomes
     * mTopicId, giving the instance both a course name and a topic, as getCourseQuizListNewTopic
     * needs.
     */
    public QuizEntity(String name, int course_server_id, String mCourse_server_id) {
        System.out.println("course list called  name is entity list is--->"+name);

        this.mCourseName = name == null ? null : name.replace("'", "''");
        this.mTopicId = mCourse_server_id;
        System.out.println("course name is entity list now--->"+this.mCourseName);
    }



    /**
     * Loads one quiz's detail row as a column-name map, or returns null when nothing matches. The
     * course_id argument is compared with q.cmid. A row is found only if the quiz is visible and
     * has an activities_module row, a course row and a quiz_user row. Marks come from a LEFT JOIN,
     * so a quiz without marks still returns, with null mark columns.
     */
    public HashMap<String, String> fetchQuizDetail(String course_id, String quiz_server_id) {
        HashMap<String, String> courseMap=null;
        // total_question is a subquery counting question rows whose quiz_Id equals the quiz server
        // id. Both ids are embedded as quoted literals.
        String selectQuery= "SELECT q.name,q.available_from,q.available_till,q.description " +
                ",q.duration,q.quiz_server_id,q.topic_id, q.total_attempt," +
                "q.type,q.mod_name as modtype,cm.course_Id,qu.my_attempt,(SELECT count(description) " +
                "FROM question WHERE quiz_Id = q.quiz_server_id) total_question, marks.user_marks," +
                "marks.avg_marks,marks.hightest_marks,qu.time_taken,qu.grade " +
                "FROM quiz q " +
                "JOIN activities_module cm on(q.cmid = cm.cmid) " +
                "JOIN course c on(cm.course_id = c.course_id) " +
                "JOIN quiz_user qu on (q.quiz_server_id = qu.quiz_server_id) " +
                "LEFT JOIN assignment_marks marks on (marks.activity_server_id = q.quiz_server_id AND marks.type = 'quiz')" +
                " WHERE q.cmid = '"+course_id+"' AND q.visible = '1' " +
                "AND q.quiz_server_id='"+ quiz_server_id+"'";

        List<HashMap<String, String>> courseList= ApplicationUtil.getInstance().fetchListFromQuery(selectQuery,context);
        // Several rows can match, for example one per quiz_user row of the quiz. Only the first
        // row is kept.
        courseMap=courseList.isEmpty() ? null : courseList.get(0);
        return  courseMap;
    }


    /**
     * Reads every answer option of one question straight from DBAdapter.db into DTOs, in the
     * database's row order. Any exception is logged and the options read so far are returned. The
     * result is therefore never null, but it can be partial or empty.
     */
    public ArrayList<QuizAnswersListDTO> getAllAnswers(String questionId) {
        String query="select ans_server_id, is_correct,choiceanswer,grade,choice_group,choicequestion from answer where q_server_id="+questionId;
        Cursor cursor = null;
        ArrayList<QuizAnswersListDTO> quizAnswerList = new ArrayList<>();
        try {
            ArrayList<String> answerArrayList = new ArrayList<>();
            cursor = DBAdapter.db.rawQuery(query, null);
            // moveToFirst returns false on an empty result, which skips the loop and leaves the
            // list empty.
            if (cursor.moveToFirst()) {
                do {
                    QuizAnswersListDTO quizAnswersListDTO = new QuizAnswersListDTO();
                    // Column positions follow the select list: 0 ans_server_id, 1 is_correct, 2
                    // choiceanswer, 3 grade, 4 choice_group read as an int, 5 choicequestion.
                    quizAnswersListDTO.setChoiceid(cursor.getString(0));
                    quizAnswersListDTO.setCorrectanswer(cursor.getString(1));
                    quizAnswersListDTO.setChoiceanswer(cursor.getString(2));
                    quizAnswersListDTO.setAnswerGrade(cursor.getString(3));
                    quizAnswersListDTO.setChoiceGroup(cursor.getInt(4));
                    quizAnswersListDTO.setChoicequestion(cursor.getString(5));
                    quizAnswerList.add(quizAnswersListDTO);
                } while (cursor.moveToNext());
            }

        } catch (Exception e) {
            ApplicationUtil.loggerInfo(e);
        } finally {
            // Closing in finally releases the cursor on both the normal path and the exception
            // path.
            if (null != cursor && !cursor.isClosed()) {
                cursor.close();
            }
        }
        return quizAnswerList;
    }

    /**
     * Returns every column of every answer row for the question, in the table's column order, as
     * lists of strings. questionid is inserted unquoted, so it must be numeric text.
     */
    public ArrayList<ArrayList<String>> getAnswerOption(String questionid) throws Exception {
        String query="SELECT * FROM answer where q_server_id="+ questionid;
        ArrayList<ArrayList<String>>  quiz_answer = ApplicationUtil.getInstance().selectListFromQuery(query, context);
        return quiz_answer;
    }

    /**
     * Fetches the current user's saved answers for one question, attempt number and quiz. Practice
     * answers live in practice_answer and all other types in my_answer, so type selects the table.
     * A null type throws NullPointerException.
     */
    public ArrayList<ArrayList<String>> getAttemptAnswer(String q_server_id, int my_attempt, String type,String quiz_id) throws Exception {
        String selectSavedQuery="";
        if(type.equals("practice")){
            // q_server_id, my_attempt and quiz_id are inserted unquoted and must be numeric text,
            // while user_id is quoted.
            selectSavedQuery= "SELECT * FROM practice_answer where q_server_id="+ q_server_id +" and my_attempt="+ my_attempt +" and quiz_id="+quiz_id+" AND user_id ='"+ApplicationUtil.userId +"'";
        } else{
            selectSavedQuery= "SELECT * FROM my_answer where q_server_id="+ q_server_id +" and my_attempt="+ my_attempt +" and quiz_id="+quiz_id+" AND user_id ='"+ApplicationUtil.userId +"'";
        }

        String query="load question query ";
        System.out.println(query + selectSavedQuery);
        ArrayList<ArrayList<String>>  savedAnser = ApplicationUtil.getInstance().selectListFromQuery(selectSavedQuery, context);
        return savedAnser;
    }

    /**
     * Returns [choiceanswer, ans_server_id] for each option marked is_correct = 'correct'. A
     * multiple-choice question can yield several rows, and a question with no correct option
     * yields an empty list.
     */
    public ArrayList<ArrayList<String>> getCorrectQuizAnswer(String question_id) {
        String selectSavedQuery= "Select a.choiceanswer, a.ans_server_id from answer a where q_server_id ='"+
                question_id +"' and is_correct = 'correct'";
        ArrayList<ArrayList<String>> answerList =  ApplicationUtil.getInstance().selectListFromQuery(selectSavedQuery, context);
        return answerList;
    }

    /**
     * Lists the visible quizzes of the course named mCourseName for which the current user has a
     * quiz_user row, skipping topics whose visible is 0. Rows are ordered by topic, then by quiz
     * sequence. Each row has 14 columns, from q.name through q.cmid.
     */
    public ArrayList<ArrayList<String>> getCourseQuizList() throws Exception {
        String selectquery="SELECT  distinct q.name, q.available_from, q.available_till, q.course_id, " +
                "q.type, q.mod_url, q.description, q.total_attempt, qu.my_attempt, " +
                "q.duration, q.quiz_server_id, q.display_feedback, q.topic_name , q.cmid " +
                " FROM  quiz q JOIN quiz_user qu ON( qu.quiz_server_id = q.quiz_server_id) " +
                " join topic t on q.topic_id=t.topic_server_id join course c on t.course_server_id=c.course_server_id  "
                +" WHERE  t.visible !=0  and c.full_name='"+mCourseName+"'" +
                "  AND qu.user_id = '"+ApplicationUtil.userId +"'" +
                "  AND q.visible =1  order by t.topic_server_id, q.sequence";
        System.out.println("the quiz query is for quiz module----> " + selectquery);
        ArrayList<ArrayList<String>>  quiz_list = ApplicationUtil.getInstance().
                selectListFromQuery(selectquery, context);
        return quiz_list;
    }

    /**
     * Builds one flat list with three sections for the reference time: open quizzes
     * (available_from <= time <= available_till), upcoming quizzes (available_from > time) and
     * closed quizzes (available_till < time). Each section starts with a marker row ["Header",
     * "open" | "upcoming" | "closed"] followed by its quiz rows, so callers split the sections on
     * rows whose first cell is Header. A field of "All" in any case drops the course-name filter
     * and covers every course. Any other value restricts the list to mCourseName.
     */
    public ArrayList<ArrayList<String>> getCourseQuizListNew(long time, String field) throws Exception {
        ArrayList<ArrayList<ArrayList<String>>> allList = new ArrayList<>();
        ArrayList<String> headerRow = new ArrayList<>();
        headerRow.add("Header");
        // Marker rows have two cells while quiz rows have 18, so code reading the list must check
        // the first cell before indexing data columns.
        headerRow.add("open");

        StringBuilder selectquery=new StringBuilder();
        String query;
        // A null field throws NullPointerException here, before any query runs.
        if(field.equalsIgnoreCase("All")){
            selectquery.append("SELECT  distinct q.name, q.available_from, q.available_till, q.course_id, " +
                    "q.type, q.mod_url, q.description, q.total_attempt, qu.my_attempt, " +
                    "q.duration, q.quiz_server_id, q.display_feedback, q.topic_name , q.cmid, loc.module_name, loc.is_access, loc.lock_message,t.topic_server_id " +
                    " FROM  quiz q JOIN quiz_user qu ON( qu.quiz_server_id = q.quiz_server_id) "+
                    "left  join lock_module loc on(q.quiz_server_id =loc.lock_server_id and loc.module_name = 'quiz' ) " +
                    "  join topic t on q.topic_id=t.topic_server_id join course c on t.course_server_id=c.course_server_id "
                    +"  WHERE  t.visible !=0  AND qu.user_id = '"+ApplicationUtil.userId);
            // The quote opened before the user id in the SQL above is closed by the quote that
            // starts this append.
            selectquery.append("'  AND q.visible =1 AND q.available_from<='").append(time);
            // Both bounds are inclusive, so at time 500 a quiz available from 400 till 500 is
            // still open. time is compared as a quoted literal.
            selectquery.append("'  AND q.available_till>='").append(time);
            // Sorting by topic first and then by the quiz's sequence inside the topic keeps
            // quizzes grouped by topic within each section.
            query= selectquery.append("' order by t.topic_server_id, q.sequence").toString();
            System.out.println("the quiz present query is for quiz for all module----> " + query);
        }else{
            selectquery.append("SELECT  distinct q.name, q.available_from, q.available_till, q.course_id, " +
                    "q.type, q.mod_url, q.description, q.total_attempt, qu.my_attempt, " +
                    "q.duration, q.quiz_server_id, q.display_feedback, q.topic_name , q.cmid ," +
                    "  loc.module_name, loc.is_access, loc.lock_message,t.topic_server_id  " +
                    " FROM  quiz q JOIN quiz_user qu ON( qu.quiz_server_id = q.quiz_server_id) "+
                    "left join lock_module loc on(q.quiz_server_id =loc.lock_server_id  and loc.module_name = 'quiz') " +
                    "   join topic t on q.topic_id=t.topic_server_id join course c on t.course_server_id=c.course_server_id  "
                    +" WHERE  t.visible !=0  and c.full_name='"+mCourseName+"'" +
                    "   AND qu.user_id = '"+ApplicationUtil.userId);
            selectquery.append("'  AND q.visible =1 AND q.available_from<='").append(time);
            selectquery.append("'  AND q.available_till>='").append(time);
            query= selectquery.append("' order by t.topic_server_id, q.sequence").toString();
            System.out.println("the quiz present query is for quiz module----> " + query);
        }

        // The marker is inserted into the list returned by the helper, so that list must be
        // modifiable.
        ArrayList<ArrayList<String>>  quizListToday = ApplicationUtil.getInstance().
                selectListFromQuery(query, context);
        // Index 0 puts the marker ahead of the rows. An empty result leaves the section holding
        // only its marker.
        quizListToday.add(0, headerRow);
        allList.add(quizListToday);

        ArrayList< ArrayList<String>> listQuizPresent = new ArrayList<>();
        // listQuizPresent accumulates every section in order, and it is the list the method
        // returns.
        listQuizPresent.addAll(quizListToday);  //today and present added together now


        //upcoming
        ArrayList< ArrayList<String>> listQuizFuture = new ArrayList<>();
        ArrayList<String> headerRowFuture = new ArrayList<>();
        headerRowFuture.add("Header");
        headerRowFuture.add("upcoming");

        StringBuilder selectquery1=new StringBuilder();
        // Upcoming uses a strict bound, so a quiz that opens exactly at time counts as open, not
        // upcoming.
        if(field.equalsIgnoreCase("All")){
            selectquery1.append("SELECT  distinct q.name, q.available_from, q.available_till, q.course_id, " +
                    "q.type, q.mod_url, q.description, q.total_attempt, qu.my_attempt, " +
                    "q.duration, q.quiz_server_id, q.display_feedback, q.topic_name , q.cmid ," +
                    "loc.module_name, loc.is_access, loc.lock_message,t.topic_server_id  " +
                    " FROM  quiz q JOIN quiz_user qu ON( qu.quiz_server_id = q.quiz_server_id) "+
                    "left  join lock_module loc on(q.quiz_server_id =loc.lock_server_id and loc.module_name = 'quiz' ) "+
                    " join topic t on q.topic_id=t.topic_server_id join course c on t.course_server_id=c.course_server_id  "
                    +" WHERE  t.visible !=0   AND qu.user_id = '"+ApplicationUtil.userId);
            selectquery1.append("'  AND q.visible =1 AND q.available_from > '").append(time);
            String query1= selectquery1.append("' order by t.topic_server_id, q.sequence").toString();
            System.out.println("the quiz future query is for quiz All  module----> " + query1);
            listQuizFuture = ApplicationUtil.getInstance().
                    selectListFromQuery(query1, context);
            listQuizFuture.add(0, headerRowFuture);
            allList.add(listQuizFuture);
            listQuizPresent.addAll(listQuizFuture);  //today , present and future added


        }else{

            selectquery1.append("SELECT  distinct q.name, q.available_from, q.available_till, q.course_id," +
                    " q.type, q.mod_url, q.description, q.total_attempt, qu.my_attempt, " +
                    "q.duration, q.quiz_server_id, q.display_feedback, q.topic_name , q.cmid," +
                    " loc.module_name, loc.is_access, loc.lock_message,t.topic_server_id  " +
                    " FROM  quiz q JOIN quiz_user qu ON( qu.quiz_server_id = q.quiz_server_id) "+
                    "left join lock_module loc on(q.quiz_server_id =loc.lock_server_id and loc.module_name = 'quiz' ) "+
                    "   join topic t on q.topic_id=t.topic_server_id join course c on t.course_server_id=c.course_server_id  "
                    +" WHERE  t.visible !=0  and c.full_name='"+mCourseName+"'" +
                    "  AND qu.user_id = '"+ApplicationUtil.userId);
            selectquery1.append("'  AND q.visible =1 AND q.available_from > '").append(time);
            String query2 = selectquery1.append("' order by t.topic_server_id, q.sequence").toString();
            System.out.println("the quiz future query is for quiz module----> " + query2);
            listQuizFuture = ApplicationUtil.getInstance().
                    selectListFromQuery(query2, context);
            listQuizFuture.add(0, headerRowFuture);
            allList.add(listQuizFuture);
            listQuizPresent.addAll(listQuizFuture);  //today , present and future added
        }


        //past

        ArrayList< ArrayList<String>> listQuizPast = new ArrayList<>();
        ArrayList<String> headerRowPast = new ArrayList<>();
        headerRowPast.add("Header");
        headerRowPast.add("closed");

        StringBuilder selectquery2=new StringBuilder();
        // Closed also uses a strict bound, so a quiz whose available_till equals time stays in the
        // open section. Data with available_from later than available_till would pass both the
        // upcoming test and the closed test.
        if(field.equalsIgnoreCase("All")){

            selectquery2.append("SELECT  distinct q.name, q.available_from, q.available_till, q.course_id," +
                    " q.type, q.mod_url, q.description, q.total_attempt, qu.my_attempt, " +
                    "q.duration, q.quiz_server_id, q.display_feedback, q.topic_name , q.cmid , " +
                    "loc.module_name, loc.is_access, loc.lock_message,t.topic_server_id  " +
                    " FROM  quiz q JOIN quiz_user qu ON( qu.quiz_server_id = q.quiz_server_id) "+
                    "left  join lock_module loc on(q.quiz_server_id =loc.lock_server_id and loc.module_name = 'quiz' ) "+
                    "    join topic t on q.topic_id=t.topic_server_id join course c on t.course_server_id=c.course_server_id  "
                    +" WHERE  t.visible !=0  AND qu.user_id = '"+ApplicationUtil.userId);
            selectquery2.append("'  AND q.visible =1 AND  q.available_till < '").append(time);

            String query3 = selectquery2.append("' order by t.topic_server_id, q.sequence").toString();
            System.out.println("the quiz past query is for quiz All  module----> " + query3);
            listQuizPast = ApplicationUtil.getInstance().
                    selectListFromQuery(query3, context);
            listQuizPast.add(0, headerRowPast);
            allList.add(listQuizPast);
            listQuizPresent.addAll(listQuizPast);  //today , present future and past added
        }
        else{

            selectquery2.append("SELECT  distinct q.name, q.available_from, q.available_till, q.course_id," +
                    " q.type, q.mod_url, q.description, q.total_attempt, qu.my_attempt, " +
                    "q.duration, q.quiz_server_id, q.display_feedback, q.topic_name , q.cmid , " +
                    "loc.module_name, loc.is_access, loc.lock_message,t.topic_server_id  " +
                    " FROM  quiz q JOIN quiz_user qu ON( qu.quiz_server_id = q.quiz_server_id) "+
                    "left  join lock_module loc on(q.quiz_server_id =loc.lock_server_id and loc.module_name = 'quiz' ) "+
                    "    join topic t on q.topic_id=t.topic_server_id join course c on t.course_server_id=c.course_server_id  "
                    +" WHERE  t.visible !=0  and c.full_name='"+mCourseName+"'" +
                    "  AND qu.user_id = '"+ApplicationUtil.userId);
            selectquery2.append("'  AND q.visible =1 AND  q.available_till < '").append(time);

            String query4 = selectquery2.append("' order by t.topic_server_id, q.sequence").toString();
            System.out.println("the quiz past query is for quiz module----> " + query4);
            listQuizPast = ApplicationUtil.getInstance().
                    selectListFromQuery(query4, context);
            listQuizPast.add(0, headerRowPast);
            allList.add(listQuizPast);
            listQuizPresent.addAll(listQuizPast);  //today , present future and past added
        }


        // Result order: open marker, open rows, upcoming marker, upcoming rows, closed marker,
        // closed rows. Example with time 500: a quiz from 400 till 600 lands under open, one from
        // 700 under upcoming and one till 450 under closed.
        return listQuizPresent;
    }

    /**
     * Uses the same three-section layout as getCourseQuizListNew, but every section is filtered by
     * mCourseName and also by q.topic_id = mTopicId. The instance therefore needs both a course
     * name and a topic id, as the three-argument constructor provides.
     */
    public ArrayList<ArrayList<String>> getCourseQuizListNewTopic(long time, String field) throws Exception {
        ArrayList<ArrayList<ArrayList<String>>> allList = new ArrayList<>();
        ArrayList<String> headerRow = new ArrayList<>();
        headerRow.add("Header");
        headerRow.add("open");


        StringBuilder selectquery=new StringBuilder();
        selectquery.append("SELECT  distinct q.name, q.available_from, q.available_till, q.course_id," +
                " q.type, q.mod_url, q.description, q.total_attempt, qu.my_attempt, " +
                "q.duration, q.quiz_server_id, q.display_feedback, q.topic_name , q.cmid," +
                " loc.module_name, loc.is_access, loc.lock_message, t.topic_server_id   " +
                " FROM  quiz q JOIN quiz_user qu ON( qu.quiz_server_id = q.quiz_server_id) "+
                "left  join lock_module loc on(q.quiz_server_id =loc.lock_server_id and loc.module_name = 'quiz' ) "+
                "  join topic t on q.topic_id=t.topic_server_id join course c on t.course_server_id=c.course_server_id  "
                +" WHERE  t.visible !=0  and c.full_name='"+mCourseName+"'" +
                "  AND qu.user_id = '"+ApplicationUtil.userId);
        selectquery.append("'  AND q.visible =1 AND q.available_from<='").append(time);
        selectquery.append("'  AND q.available_till>='").append(time);
        // The topic filter comes after the time bounds and before the ordering. Every row shares
        // the one topic, so the ordering effectively falls to q.sequence.
        selectquery.append("' AND q.topic_id ='");
        String query = selectquery.append(mTopicId).append("' order by t.topic_server_id, q.sequence").toString();
        System.out.println("quiz list is loaded  present query is for quiz module----> " + query);
        ArrayList<ArrayList<String>>  quizListToday = ApplicationUtil.getInstance().
                selectListFromQuery(query, context);
        quizListToday.add(0, headerRow);
        allList.add(quizListToday);

        ArrayList< ArrayList<String>> listQuizPresent = new ArrayList<>();
        listQuizPresent.addAll(quizListToday);  //today and present added together now


        //upcoming
        ArrayList< ArrayList<String>> listQuizFuture = new ArrayList<>();
        ArrayList<String> headerRowFuture = new ArrayList<>();
        headerRowFuture.add("Header");
        headerRowFuture.add("upcoming");

        StringBuilder selectquery1=new StringBuilder();
        selectquery1.append("SELECT  distinct q.name, q.available_from, q.available_till, q.course_id," +
                " q.type, q.mod_url, q.description, q.total_attempt, qu.my_attempt, " +
                "q.duration, q.quiz_server_id, q.display_feedback, q.topic_name , q.cmid , " +
                "loc.module_name, loc.is_access, loc.lock_message,t.topic_server_id   " +
                " FROM  quiz q JOIN quiz_user qu ON( qu.quiz_server_id = q.quiz_server_id) "+
                "left  join lock_module loc on(q.quiz_server_id =loc.lock_server_id and loc.module_name = 'quiz' ) "+
                "   join topic t on q.topic_id=t.topic_server_id join course c on t.course_server_id=c.course_server_id  "
                +" WHERE  t.visible !=0  and c.full_name='"+mCourseName+"'" +
                "  AND qu.user_id = '"+ApplicationUtil.userId);
        selectquery1.append("'  AND q.visible =1 AND q.available_from > '").append(time);
        String query1 = selectquery1.append("' AND q.topic_id ='").append(mTopicId)
                .append("' order by t.topic_server_id, q.sequence").toString();
        System.out.println("quiz list is loaded  future query is for quiz module----> " + query1);
        listQuizFuture = ApplicationUtil.getInstance().
                selectListFromQuery(query1, context);
        listQuizFuture.add(0, headerRowFuture);
        allList.add(listQuizFuture);
        listQuizPresent.addAll(listQuizFuture);  //today , present and future added



        //past

        ArrayList< ArrayList<String>> listQuizPast = new ArrayList<>();
        ArrayList<String> headerRowPast = new ArrayList<>();
        headerRowPast.add("Header");
        headerRowPast.add("closed");

        StringBuilder selectquery2=new StringBuilder();
        selectquery2.append("SELECT  distinct q.name, q.available_from, q.available_till, q.course_id," +
                " q.type, q.mod_url, q.description, q.total_attempt, qu.my_attempt, " +
                "q.duration, q.quiz_server_id, q.display_feedback, q.topic_name , q.cmid , " +
                "loc.module_name, loc.is_access, loc.lock_message,t.topic_server_id  " +
                " FROM  quiz q JOIN quiz_user qu ON( qu.quiz_server_id = q.quiz_server_id) "+
                "left join lock_module loc on(q.quiz_server_id =loc.lock_server_id and loc.module_name = 'quiz' ) "+
                " join topic t on q.topic_id=t.topic_server_id join course c on t.course_server_id=c.course_server_id  "
                +" WHERE  t.visible !=0  and c.full_name='"+mCourseName+"'" +
                "  AND qu.user_id = '"+ApplicationUtil.userId);
        selectquery2.append("'  AND q.visible =1 AND  q.available_till < '").append(time);

        // The closed section for the topic uses the same strict till < time bound as the
        // course-wide list.
        String query2 = selectquery2.append("' AND q.topic_id ='").append(mTopicId)
                .append("' order by t.topic_server_id, q.sequence").toString();

        System.out.println("quiz list is loaded  past query is for quiz module----> " + query2);
        listQuizPast = ApplicationUtil.getInstance().
                selectListFromQuery(query2, context);
        listQuizPast.add(0, headerRowPast);
        allList.add(listQuizPast);
        listQuizPresent.addAll(listQuizPast);  //today , present future and past added



        // The result holds the three marker rows with the topic's rows between them, in the same
        // order as getCourseQuizListNew.
        return listQuizPresent;
    }

    /**
     * Builds the question set for one quiz session in questions_temp and returns it shuffled;
     * caller is the quiz id. Fixed questions belong to the quiz directly (category_id 0). For each
     * question_bank_data row of the quiz, up to random_ques_count questions are drawn at random
     * from bank questions (quiz_id 0) of that category, excluding the fixed ones. Both groups are
     * inserted into questions_temp and the whole table is read back in random order, so rows left
     * by an earlier session are included unless the table was emptied first.
     */
    public ArrayList<ArrayList<String>> getNextPreviousQuestion(String caller) throws Exception {
        ArrayList<ArrayList<ArrayList<String>>> randomCatList = new ArrayList<>();
        // caller is inserted unquoted and must be a numeric id. The result columns are
        // q_server_id, description and type.
        String query1="SELECT q_server_id, description,type FROM question where quiz_id="+caller+" AND category_id = 0 ORDER BY RANDOM()";
        System.out.println("load question query " + query1);

        ArrayList<ArrayList<String>> questionList = ApplicationUtil.getInstance().selectListFromQuery(query1, context);

        // Builds one exclusion per fixed question, so fixed ids 11 and 12 give " AND q.q_server_id
        // !=11 AND q.q_server_id !=12". With no fixed questions the string stays empty and no
        // exclusion is applied.
        String questionIdString="";
        if(questionList!=null&&questionList.size()>0) {
            // The single-question branch produces the same text the loop would.
            if (questionList.size()==1) {
                questionIdString=" AND q.q_server_id !="+ questionList.get(0).get(0);
            } else if (questionList.size()>1) {
                for (int i = 0; i < questionList.size(); i++) {
                    questionIdString=questionIdString+" AND q.q_server_id !="+ questionList.get(i).get(0);
                }
            }
        }


        StringBuilder categorySelectQuery=new StringBuilder();
        // The quiz_user join limits the category rows to quizzes the current user has a quiz_user
        // row for. A user without such a row gets no bank questions, only the fixed ones.
        categorySelectQuery.append("SELECT qbd.category_id, qbd.random_ques_count " +
                "FROM question_bank_data qbd JOIN  quiz_user qu ON (qu.user_id  =");
        categorySelectQuery.append(ApplicationUtil.userId);
        categorySelectQuery.append(" AND qu.quiz_server_id = qbd.quiz_id) ");
        categorySelectQuery.append("WHERE (qbd.quiz_id =  ");
        categorySelectQuery.append(caller).append(")");
       ArrayList<ArrayList<String>>  resultQuestion_list = ApplicationUtil.getInstance().selectListFromQuery(categorySelectQuery.toString(), context);
        if(resultQuestion_list!=null&& resultQuestion_list.size()>0) {
            // Each row is [category_id, random_ques_count], and the count becomes the LIMIT. A
            // count of 3 therefore draws at most three distinct random questions from that
            // category.
            for (int i = 0; i < resultQuestion_list.size(); i++) {
                StringBuilder selectquery1 = new StringBuilder();
                selectquery1.append("SELECT q.q_server_id, q.description, q.type as quescount FROM question q ");
                selectquery1.append(" WHERE q.quiz_id=0 AND category_id = ");
                selectquery1.append(resultQuestion_list.get(i).get(0));
                selectquery1.append(questionIdString);
                selectquery1.append("   ORDER BY RANDOM() ");
                selectquery1.append("LIMIT ");
                selectquery1.append(resultQuestion_list.get(i).get(1));
                String quere=selectquery1.toString();
                ArrayList<ArrayList<String>> categoryQuestionList;
                System.out.println("load question query random questions " + quere);
                categoryQuestionList = ApplicationUtil.getInstance().selectListFromQuery(quere, context);
                // Categories that yield no questions are skipped, so randomCatList holds only
                // non-empty groups.
                if (categoryQuestionList != null && categoryQuestionList.size() > 0) {
                    randomCatList.add(categoryQuestionList);

                }
            }}

        // Fixed questions are written first. Descriptions are URL-decoded as UTF-8 before storing,
        // and a malformed escape throws and stops the remaining inserts.
        for (int i = 0; i < questionList.size(); i++) {
            ContentValues questionValues = new ContentValues();
            questionValues.put("q_server_id", questionList.get(i).get(0));
            questionValues.put("description", URLDecoder.decode(questionList.get(i).get(1), "UTF-8"));
            questionValues.put("type", questionList.get(i).get(2));
            ApplicationUtil.getInstance().saveCourseInDB("questions_temp", null,
                    questionValues, context);
        }



        // Bank questions drawn per category are then appended to questions_temp in category order.
        // The final random ordering hides that order.
        if(randomCatList.size()>0){
            for (int i = 0; i < randomCatList.size(); i++) {

                ArrayList<ArrayList<String>> temp=randomCatList.get(i);
                if(temp!=null&&temp.size()>0)
                {
                    for (int j = 0; j <temp.size() ; j++) {

                        ContentValues questionValues = new ContentValues();
                        questionValues.put("q_server_id", temp.get(j).get(0));
                        questionValues.put("description", URLDecoder.decode(temp.get(j).get(1), "UTF-8"));
                        questionValues.put("type", temp.get(j).get(2));
                        ApplicationUtil.getInstance().saveCourseInDB("questions_temp", null,
                                questionValues, context);
                    }
                }
            }
        }
        // Reading questions_temp, rather than the collected lists, returns the same three columns
        // for both groups, shuffled together.
        String query="SELECT q_server_id, description,type FROM questions_temp  ORDER BY RANDOM()";


        ArrayList<ArrayList<String>>  quiz_question = ApplicationUtil.getInstance().selectListFromQuery(query, context);
        return quiz_question;
    }

    /**
     * Returns [temp_time, temp_counter] for the quiz. temp_counter is the value
     * saveQuestionCntrOnHold writes.
     */
    public ArrayList<ArrayList<String>> getQuestionCntrOnHold(String quiz_id) throws Exception {
        String selectquery="SELECT temp_time,temp_counter FROM quiz where quiz_server_id="+quiz_id;
        System.out.println("counter time select query  " + selectquery);
        ArrayList<ArrayList<String>>  time_counter = ApplicationUtil.getInstance().selectListFromQuery(selectquery, context);
        return time_counter;
    }

    /**
     * Loads a quiz's name and type and its own questions into a QuizListDTO, or returns null when
     * no quiz row has that server id. Every text cell goes through the same rule: null, empty or
     * the literal text NULL in any case becomes an empty string. The question list is set only
     * when at least one question has quiz_id equal to q_server_id, so a quiz without questions
     * leaves it unset.
     */
    public QuizListDTO getQuizAllQuestions(String q_server_id, String id, String from) {
        QuizListDTO quizList=null;
        String nameQuery = "Select name,type from quiz where quiz_server_id="+q_server_id;
        ArrayList<ArrayList<String>> quizDetails = ApplicationUtil.getInstance().selectListFromQuery(nameQuery, context);
        if (quizDetails != null && quizDetails.size() > 0) {
            quizList = new QuizListDTO();
            // A stored value of "null" or "Null" is treated like a missing value, and so is an
            // empty string.
            if(quizDetails.get(0).get(0) != null && !quizDetails.get(0).get(0).equalsIgnoreCase("") &&
                    !quizDetails.get(0).get(0).equalsIgnoreCase("NULL")){
                quizList.setName(quizDetails.get(0).get(0));
            } else{
                quizList.setName("");
            }
            if(quizDetails.get(0).get(1) != null && !quizDetails.get(0).get(1).equalsIgnoreCase("") &&
                    !quizDetails.get(0).get(1).equalsIgnoreCase("NULL")){
                quizList.setQuizType(quizDetails.get(0).get(1));
            } else{
                quizList.setQuizType("");
            }


            // Only questions attached directly by quiz_id are read. Bank questions drawn through
            // question_bank_data are not part of this list.
            String quizQuery="Select description,type,default_value, q_server_id from question where quiz_id="+q_server_id;
            ArrayList<ArrayList<String>> quizQuestions = ApplicationUtil.getInstance().selectListFromQuery(quizQuery, context);
            if (quizQuestions != null && quizQuestions.size() > 0) {

                ArrayList<QuizQuestionListDTO> list = new ArrayList<>();
                for (int i=0;i<quizQuestions.size();i++) {

                    QuizQuestionListDTO quizQuestionListDTO = new QuizQuestionListDTO();
                    if(quizQuestions.get(i).get(0) != null && !quizQuestions.get(i).get(0).equalsIgnoreCase("") &&
                            !quizQuestions.get(i).get(0).equalsIgnoreCase("NULL")){
                        quizQuestionListDTO.setQuizQuestionDescription(quizQuestions.get(i).get(0));
                    } else{
                        quizQuestionListDTO.setQuizQuestionDescription("");
                    }
                    if(quizQuestions.get(i).get(1) != null && !quizQuestions.get(i).get(1).equalsIgnoreCase("") &&
                            !quizQuestions.get(i).get(1).equalsIgnoreCase("NULL")){
                        quizQuestionListDTO.setQuestype(quizQuestions.get(i).get(1));
                    } else{
                        quizQuestionListDTO.setQuestype("");
                    }
                    if(quizQuestions.get(i).get(2) != null && !quizQuestions.get(i).get(2).equalsIgnoreCase("") &&
                            !quizQuestions.get(i).get(2).equalsIgnoreCase("NULL")){
                        quizQuestionListDTO.setQuizQuestionDefaultValue(quizQuestions.get(i).get(2));
                    } else{
                        quizQuestionListDTO.setQuizQuestionDefaultValue("");
                    }
                    if(quizQuestions.get(i).get(3) != null && !quizQuestions.get(i).get(3).equalsIgnoreCase("") &&
                            !quizQuestions.get(i).get(3).equalsIgnoreCase("NULL")){
                        quizQuestionListDTO.setQuesid(quizQuestions.get(i).get(3));
                    } else{
                        quizQuestionListDTO.setQuesid("");
                    }
                    list.add(quizQuestionListDTO);
                }
                quizList.setQuizQuestionList(list);
            }
        }
        return quizList;
    }

    /**
     * Returns the number of visible quizzes of topic mTopicId that the current user has, plus the
     * assignment count that AssignmentEntity reports for the same topic. In the teacher app,
     * quizzes marked edit_or_delete 'D' are left out of the quiz count. Example: 3 quiz rows and
     * an assignment count of "2" give 5.
     */
    public int getQuizAssignmentCount() throws Exception {
        String selectQuery;
        if (ApplicationConstant.APP_NAME.equalsIgnoreCase("teacher")) {
            selectQuery = "SELECT distinct q.id, q.type, q.total_attempt, qu.my_attempt, q.available_from, q.available_till   FROM quiz  q  JOIN quiz_user qu ON(qu.quiz_server_id = q.quiz_server_id ) WHERE q.topic_id = " + "'" +
                    mTopicId + "' AND q.visible=1 and q.edit_or_delete!= 'D' AND qu.user_id ='" + ApplicationUtil.userId + "'";
        } else {
            selectQuery = "SELECT distinct q.id, q.type, q.total_attempt, qu.my_attempt, q.available_from, q.available_till   FROM quiz  q  JOIN quiz_user qu ON(qu.quiz_server_id = q.quiz_server_id ) WHERE q.topic_id = " +
                    "'" + mTopicId + "' AND q.visible=1 AND qu.user_id ='" + ApplicationUtil.userId + "'";
        }

        ArrayList<ArrayList<String>> quiz_count =  ApplicationUtil.getInstance().selectListFromQuery(selectQuery, context);
        String quizCount = "0";
        if (quiz_count != null && !quiz_count.isEmpty()) {
            // The count is the number of distinct rows returned. It is turned into text here and
            // parsed back below.
            quizCount = quiz_count.size()+"";
        }
        int questionCount = 0;
        // If the assignment count is not a number, the exception is logged and 0 is returned, not
        // the quiz count alone.
        try {
            String assignmentCount = new AssignmentEntity(mTopicId).getAssignmentCount();
            int assignment = assignmentCount != null && !assignmentCount.equals("") ? Integer.parseInt(assignmentCount) : 0;
            int quiz = quizCount != null && !quizCount.equals("") ? Integer.parseInt(quizCount) : 0;
            questionCount = assignment + quiz;
        } catch (Exception e) {
            e.printStackTrace();
            ApplicationUtil.loggerInfo(e);
        }
        return  questionCount;
    }

    /**
     * Counts, as text, the visible quizzes of topic mTopicId for the current user. It does not
     * apply the teacher-app exclusion of deleted quizzes that getQuizAssignmentCount uses. No rows
     * yields "0".
     */
    public String getQuizCount() throws Exception {
        String selectQuery = "SELECT distinct q.id, q.type, q.total_attempt, qu.my_attempt, q.available_from, q.available_till   FROM quiz  q  JOIN quiz_user qu ON(qu.quiz_server_id = q.quiz_server_id ) WHERE q.topic_id = " + "'" +
                mTopicId + "' AND q.visible=1 AND qu.user_id ='" + ApplicationUtil.userId + "'";
        ArrayList<ArrayList<String>> quiz_count =  ApplicationUtil.getInstance().selectListFromQuery(selectQuery, context);
        String questionCount = "0";
        if (quiz_count != null && !quiz_count.isEmpty()) {
            questionCount = quiz_count.size()+"";
        }
        return  questionCount;
    }

    /**
     * Returns the quiz's display_feedback column as a one-cell row, or an empty list when no quiz
     * matches. Both branches run the same lookup, and quiz_attempt must not be null because equals
     * is called on it.
     */
    public ArrayList<ArrayList<String>> getQuizFedddback(String quiz_id, String quiz_attempt) {

        ArrayList<ArrayList<String>> feedBackList=new ArrayList<>();
        if(quiz_attempt.equals("practice")) {
            String query = "SELECT display_feedback FROM quiz where quiz_server_id = '"+quiz_id+"'";
            feedBackList = ApplicationUtil.getInstance().selectListFromQuery(query, context);

        } else {
            String query = "SELECT display_feedback FROM quiz where quiz_server_id = '"+quiz_id+"'";
            feedBackList = ApplicationUtil.getInstance().selectListFromQuery(query, context);
        }
        return feedBackList;
    }

    /**
     * Reads a quiz by its local row id back into an AddQuizDTO. A DTO is always returned; when no
     * row matches, its fields keep whatever AddQuizDTO's constructor gives them. Values are copied
     * as stored, including the already decoded description.
     */
    public AddQuizDTO getQuizFromLocalId(String quiz_local_id) {
        AddQuizDTO addQuizDTO = new AddQuizDTO();
        String query = "SELECT q.name, q.description,q.available_from, q.available_till, q.type,  q.duration, " +
                "q.total_attempt, q.overduehandling , q.graceperiod , q.isSync from quiz  q where q.id = '" + quiz_local_id + "'";
        ArrayList<ArrayList<String>> addQuiz = ApplicationUtil.getInstance().selectListFromQuery(query, context);
        if (addQuiz != null && addQuiz.size() > 0) {
            addQuizDTO.setQuizName(addQuiz.get(0).get(0));
            addQuizDTO.setQuizDescription(addQuiz.get(0).get(1));
            addQuizDTO.setQuizStartDate(addQuiz.get(0).get(2));
            addQuizDTO.setQuizDueDate(addQuiz.get(0).get(3));
            addQuizDTO.setQuizType(addQuiz.get(0).get(4));
            addQuizDTO.setQuizDuration(addQuiz.get(0).get(5));
            addQuizDTO.setQuizAttemptAllowed(addQuiz.get(0).get(6));
            addQuizDTO.setQuizExpires(addQuiz.get(0).get(7));
            addQuizDTO.setQuizGracePeriod(addQuiz.get(0).get(8));
            addQuizDTO.setIsQuizSync(addQuiz.get(0).get(9));
        }
        return addQuizDTO;
    }

    /**
     * Returns [visible, available_till] of the quiz for the caller to check, or null when no row
     * has that server id.
     */
    public ArrayList<String> getQuizHidden(String quiz_server_id) {
        ArrayList<ArrayList<String>> rs = null;
        String query = "Select visible, available_till from quiz where quiz_server_id=" + quiz_server_id;
        rs = ApplicationUtil.getInstance().selectListFromQuery(query, context);
        return (rs.size() > 0) ? rs.get(0) : null;
    }

    /**
     * Collects local_url values from sync_image for every question in the list. The match is a
     * LIKE suffix pattern, so question id 42 matches any quiz_serverid ending in 42. Paths are
     * appended in question order and duplicates are kept. A null or empty list yields an empty
     * result.
     */
    public ArrayList<String> getQuizImageLocalPath(Context context, List<QuizQuestionListDTO> mCourseDataList) {
        ArrayList<String> image_local_paths = new ArrayList<>();
        ArrayList<ArrayList<String>> courseDataList=null;
        if(mCourseDataList!=null && !mCourseDataList.isEmpty()) {
            for (int i = 0; i < mCourseDataList.size(); i++) {
                String serverId=mCourseDataList.get(i).getQuesid();
                String[] selectionColumns = {"local_url"};
                String selection = "quiz_serverid like " + "'%" + serverId+"'";
                courseDataList = ApplicationUtil.getInstance().uploadListFromDB("sync_image", selectionColumns,
                        selection, context);
                System.out.println("quiz courseDataList is-----> where is quiz_serverid like '%" + serverId + "'");

                if (courseDataList != null && !courseDataList.isEmpty()) {
                    System.out.println("quiz encryption this topic has imaages");
                    for (int j = 0; j < courseDataList.size(); j++) {
                        String local_url = courseDataList.get(j).get(0);
                        System.out.println("quiz encryption topic image path is----> " + local_url);
                        image_local_paths.add(local_url);
                    }
                }
            }
        }
        return image_local_paths;
    }

    /**
     * Lists the visible quizzes of topic mTopicId for the current user, ordered by quiz sequence.
     * Unlike the course lists it joins neither topic nor course, and it adds q.topic_id as a 15th
     * column.
     */
    public ArrayList<ArrayList<String>> getQuizList() throws Exception {
        String query  = "SELECT  distinct q.name, q.available_from, q.available_till, q.course_id, " +
                "q.type, q.mod_url, q.description, q.total_attempt, qu.my_attempt, " +
                "q.duration, q.quiz_server_id, q.display_feedback, q.topic_name , q.cmid ,q.topic_id " +
                " FROM  quiz q JOIN quiz_user qu ON( qu.quiz_server_id = q.quiz_server_id)"
                + " WHERE  q.topic_id='"+mTopicId+"'" +
                "   AND qu.user_id = '"+ ApplicationUtil.userId +"'"
                +" AND q.visible =1 order by q.sequence";
        System.out.println("the quiz query is for topic list----> " + query);
        ArrayList<ArrayList<String>>  quiz_list = ApplicationUtil.getInstance().
                selectListFromQuery(query, context);
        return quiz_list;
    }

    /**
     * Loads a quiz by server id as column-name maps, adding the user's course role, marks and
     * university submission type. The maple_topic and assignment_marks joins are LEFT joins, so a
     * quiz without a topic name or marks still appears. The course_user join is an inner join, so
     * a course without course_user rows yields nothing.
     */
    public List<HashMap<String, String>> getQuizListById(String quiz_server_id) throws Exception {
        List<HashMap<String, String>> quiz_list=null;
       String query = "SELECT distinct q.name, q.available_from, q.available_till, q.course_id," +
               " q.type, q.mod_url, q.description, q.total_attempt, qu.my_attempt, " +
               "q.duration, q.quiz_server_id, q.display_feedback, t.name as topic_name, q.cmid ,cu.user_role,am.user_marks,q.topic_id , uni.uni_submission_type" +
               " FROM quiz q JOIN quiz_user qu ON( qu.quiz_server_id = q.quiz_server_id) "
               + "left join maple_topic t on(t.topicid=q.topic_id) "
               + "join course_user cu on (cu.course_server_id=q.course_id) "
               + "left join assignment_marks am on (am.activity_server_id=q.quiz_server_id and am.type = 'quiz') "
               + "left join user_unversity_detail uni " +
               "WHERE" + " q.quiz_server_id='" + quiz_server_id + "'"
               + " AND q.visible =1 order by q.sequence";
       System.out.println("activity wall is in if  loadQuizImages " +
                " activityType is getQuizListById query  is --->" + query);

        quiz_list= ApplicationUtil.getInstance().
                fetchListFromQuery(query,context) ;
        return quiz_list;
    }

    /**
     * Collects the quiz's questions with is_sync 0 into DTOs, together with their unsynced answers
     * packed into delimiter-joined strings. Columns of rs: 0 id, 1 quiz_id, 2 name, 3 q_server_id,
     * 4 description, 5 type, 6 default_value, 7 number_of_choice, 8 cmid, 9 course_id. Cells that
     * are null, empty or the text NULL leave the matching DTO field unset.
     */
    public ArrayList<QuizQuestionListDTO> getQuizQuestionAndAnswerToSync(String quiz_id) {
        ArrayList<QuizQuestionListDTO> courseDataList = new ArrayList<>();
        String selection = "Select ques.id,ques.quiz_id,ques.name,ques.q_server_id,ques.description,ques.type," +
                "ques.default_value,ques.number_of_choice,q.cmid,q.course_id from question ques " +
                "join quiz q on (q.quiz_server_id=ques.quiz_id) where ques.is_sync=0 and ques.quiz_id=" + quiz_id;
        ArrayList<ArrayList<String>> rs = ApplicationUtil.getInstance().selectListFromQuery(selection, context);
        if (rs != null && rs.size() > 0) {

            for (int i = 0; i < rs.size(); i++) {
                QuizQuestionListDTO quizQuestionDTO = new QuizQuestionListDTO();
                if (rs.get(i).get(1) != null && !rs.get(i).get(1).equalsIgnoreCase("") && !rs.get(i).get(1).equalsIgnoreCase("NULL")) {
                    quizQuestionDTO.setQuizId(rs.get(i).get(1));
                }
                if (rs.get(i).get(2) != null && !rs.get(i).get(2).equalsIgnoreCase("") && !rs.get(i).get(2).equalsIgnoreCase("NULL")) {
                    quizQuestionDTO.setQuesname(rs.get(i).get(2));
                }
                if (rs.get(i).get(3) != null && !rs.get(i).get(3).equalsIgnoreCase("") && !rs.get(i).get(3).equalsIgnoreCase("NULL")) {
                    // q_server_id is what the DTO carries as its local id. For locally created
                    // questions the insert methods copy the row id into q_server_id, so the two
                    // agree.
                    quizQuestionDTO.setQuizQuestionLocalId(rs.get(i).get(3));
                }
                if (rs.get(i).get(4) != null && !rs.get(i).get(4).equalsIgnoreCase("") && !rs.get(i).get(4).equalsIgnoreCase("NULL")) {
                    quizQuestionDTO.setQuizQuestionDescription(rs.get(i).get(4));
                }
                if (rs.get(i).get(5) != null && !rs.get(i).get(5).equalsIgnoreCase("") && !rs.get(i).get(5).equalsIgnoreCase("NULL")) {
                    quizQuestionDTO.setQuestype(rs.get(i).get(5));
                    // Answers are read only for the four types handled below. Essay and any other
                    // type carry no answer data.
                    if(rs.get(i).get(5) != null && (rs.get(i).get(5).equalsIgnoreCase("multichoice")||rs.get(i).get(5).equalsIgnoreCase("singlechoice")||rs.get(i).get(5).equalsIgnoreCase("truefalse")||rs.get(i).get(5).equalsIgnoreCase("shortanswer"))) {
                        // Only answers with is_sync 0 are included, so a question whose answers
                        // were already synced gets no answer strings.
                        String selection1 = "Select a.id,a.ans_server_id,a.is_correct,a.choiceanswer,a.grade from answer a join question ques on (a.q_server_id=ques.q_server_id) where a.is_sync=0 and ques.q_server_id=" + rs.get(i).get(3);
                        ArrayList<ArrayList<String>> rs1 = ApplicationUtil.getInstance().selectListFromQuery(selection1, context);
                        if (rs1 != null && rs1.size() > 0) {
                            // Choice answers are joined with |||. Example with options A, B and C
                            // and grades 1, 0 and 0: answer A|||B|||C, grades 1|||0|||0, feedback
                            // |||||| (three empty fields) and number of answers 3.
                            if (rs.get(i).get(5).equalsIgnoreCase("multichoice") || rs.get(i).get(5).equalsIgnoreCase("singlechoice")) {
                                String answer = null;
                                String is_correct_answer = null;
                                String grades = null;
                                for (int j = 0; j < rs1.size(); j++) {
                                    if (answer == null) {
                                        answer = rs1.get(j).get(3);
                                    } else {
                                        answer = answer + "|||" + rs1.get(j).get(3);
                                    }
                                    // Feedback stays one empty field per option. The first option
                                    // adds nothing and each later option adds a separator, which
                                    // keeps the field count equal to the option count.
                                    if (is_correct_answer == null) {
                                        is_correct_answer = "";
                                    } else {
                                        is_correct_answer = is_correct_answer + "|||";
                                    }
                                    if (grades==null) {
                                        // Prefixing with "" turns a null grade into the text null
                                        // instead of leaving grades null.
                                        grades="" + rs1.get(j).get(4);
                                    } else {
                                        grades=grades+"|||"+rs1.get(j).get(4);
                                    }
                                }
                                quizQuestionDTO.setMultiChoicefeedback(is_correct_answer);
                                quizQuestionDTO.setQuizNumberOfAnswers(String.valueOf(rs1.size()));
                                quizQuestionDTO.setQuizAnswer(answer);
                                quizQuestionDTO.setQuizAnswerGrade(grades);
                            } else if (rs.get(i).get(5).equalsIgnoreCase("truefalse")) {
                                for (int j = 0; j < rs1.size(); j++) {
                                    if (rs1.get(j).get(2).equalsIgnoreCase("correct") ) {
                                        if (rs1.get(j).get(3).equalsIgnoreCase("true")) {
                                            quizQuestionDTO.setCorrectAnswer("1");
                                        } else if (rs1.get(j).get(3).equalsIgnoreCase("false")) {
                                            quizQuestionDTO.setCorrectAnswer("0");
                                        }
                                    }
                                }
                            }else if (rs.get(i).get(5).equalsIgnoreCase("shortanswer")) {
                                String answerFeedback = null;
                                String answer = null;
                                String grades = null;
                                for (int j = 0; j < rs1.size(); j++) {
                                    if (answer == null) {
                                        answer = rs1.get(j).get(3);
                                    } else {
                                        answer = answer + "|||" + rs1.get(j).get(3);
                                    }
                                    if (answerFeedback == null) {
                                        answerFeedback = "";
                                    } else {
                                        answerFeedback = answerFeedback + "|||";
                                    }
                                    if (grades==null) {
                                        grades="" + rs1.get(j).get(4);
                                    } else {
                                        grades=grades+"|||"+rs1.get(j).get(4);
                                    }
                                }
                                quizQuestionDTO.setAnswerFeedback(answerFeedback);
                                quizQuestionDTO.setQuizNumberOfAnswers(String.valueOf(rs1.size()));
                                quizQuestionDTO.setQuizAnswer(answer);
                                quizQuestionDTO.setQuizAnswerGrade(grades);
                            }
                        }
                    }
                    // Runs after the answers are packed. singlechoice is relabelled multichoice
                    // with isMultiChoice "1", while multichoice keeps its type with isMultiChoice
                    // "0".
                    if (quizQuestionDTO.getQuestype().equalsIgnoreCase("singlechoice")) {
                        quizQuestionDTO.setQuestype("multichoice");
                        quizQuestionDTO.setIsMultiChoice("1");
                    } else if (quizQuestionDTO.getQuestype().equalsIgnoreCase("multichoice")) {
                        quizQuestionDTO.setIsMultiChoice("0");
                    }

                }
                if (rs.get(i).get(6) != null && !rs.get(i).get(6).equalsIgnoreCase("") && !rs.get(i).get(6).equalsIgnoreCase("NULL")) {
                    quizQuestionDTO.setQuizQuestionDefaultValue(rs.get(i).get(6));
                }
                if (rs.get(i).get(7) != null && !rs.get(i).get(7).equalsIgnoreCase("") && !rs.get(i).get(7).equalsIgnoreCase("NULL")) {
                   quizQuestionDTO.setMultipleAnswerFormate(rs.get(i).get(7));
                }
                if (rs.get(i).get(8) != null && !rs.get(i).get(8).equalsIgnoreCase("") && !rs.get(i).get(8).equalsIgnoreCase("NULL")) {
                    quizQuestionDTO.setQuizCmid(rs.get(i).get(8));
                }
                if (rs.get(i).get(9) != null && !rs.get(i).get(9).equalsIgnoreCase("") && !rs.get(i).get(9).equalsIgnoreCase("NULL")) {
                    quizQuestionDTO.setQuizCourseId(rs.get(i).get(9));
                }
                // Both feedback fields are cleared explicitly for every question.
                quizQuestionDTO.setQuestionGeneralFeedback(null);
                quizQuestionDTO.setFeedbackTrue(null);
                courseDataList.add(quizQuestionDTO);
            }
        }
        return courseDataList;
    }

    /**
     * Returns how many questions have this quiz_id, as counted by getCountDataFromQuery. Bank
     * questions are not included.
     */
    public int getQuizQuesttionList(String quizId, String from) {
        String query="Select count(*) from question where quiz_id="+quizId;
        return  ApplicationUtil.getInstance().getCountDataFromQuery(query, context);
    }

    /**
     * Builds review rows for one chosen option. For truefalse with an option id other than "0", it
     * returns [choiceanswer, choice_answer_feedback, ans_server_id] of that answer. For
     * multichoice it returns an empty list. Every other case, including truefalse with "0",
     * returns one synthetic row [optionId, " ", "0"], so a short answer Paris gives [Paris, " ",
     * 0].
     */
    public ArrayList<ArrayList<String>> getQuizReviewAnswer(String optionId, String quizTypestring) {
        ArrayList<ArrayList<String>> quiz_review_answer = new ArrayList<>();
        if (quizTypestring.equals("truefalse") && !optionId.equals("0")) {
            String selectQuery = "select a.choiceanswer, a.choice_answer_feedback,a.ans_server_id from answer a where a.ans_server_id='" + optionId + "'";
            System.out.println("QUERY FOR GET QUIZ REVIEW---" + selectQuery);
            quiz_review_answer = ApplicationUtil.getInstance().selectListFromQuery(selectQuery, context);

        } else if(!quizTypestring.equals("multichoice")){
            ArrayList<String> answer = new ArrayList<>();
            answer.add(optionId);
            answer.add(" ");
            answer.add("0");
            System.out.println("QUERY FOR GET QUIZ REVIEW else---");
            quiz_review_answer.add(answer);
        }
        return quiz_review_answer;
    }

    /**
     * Builds one QuizReviewScreenDTO per answered question of a quiz. Practice quizzes take
     * distinct question ids from practice_answer. Live quizzes take my_answer rows from the
     * highest my_attempt recorded for the quiz, excluding rows whose question id is the literal
     * text null. For each question, a second query joins the question with all its answer options
     * and the saved answer, and the rows are folded into the DTO according to the question type.
     */
    public ArrayList<QuizReviewScreenDTO> getQuizReviewAttemptList(String quiz_id,boolean isQuizTypePractice, String quizTypestring) {
        ArrayList<QuizReviewScreenDTO> quizReviewlist=new ArrayList<>();
        String query="";
        if(isQuizTypePractice){

            query= "Select distinct q_server_id from practice_answer where quiz_id='"+quiz_id+"'";

        }else{
            query="Select q_server_id,my_attempt from my_answer where quiz_id='"+quiz_id+"'" +
                    "and q_server_id !='null' and my_attempt =" +
                    "(Select max(my_attempt ) from my_answer where  " +
                    "quiz_id='"+quiz_id+"')";

       }

        ArrayList<ArrayList<String>> rs = ApplicationUtil.getInstance().selectListFromQuery(query, context);

        if (rs != null && rs.size() > 0) {

            for (int i = 0; i < rs.size(); i++) {
                QuizReviewScreenDTO quizReviewScreenDTO=new QuizReviewScreenDTO();
                String selection="";
                if(isQuizTypePractice){

                    // Rows come one per answer option through the LEFT JOIN on answer, so a
                    // question without options still returns a row with null option columns.
                    // Columns: 0 description, 1 name, 2 type, 3 ans_server_id, 4 choiceanswer, 5
                    // is_correct, 6 choice_answer_feedback, 7 saved answer, 8 q_server_id, 9
                    // question_correct_answer.
                    selection = "Select distinct q.description,q.name,q.type,a.ans_server_id,a.choiceanswer," +
                            "a.is_correct,a.choice_answer_feedback,pa.answer,q.q_server_id,q.question_correct_answer from question q left join answer a on (a.q_server_id=q.q_server_id) " +
                            "left join practice_answer pa on (pa.q_server_id=q.q_server_id)"+"where pa.quiz_id='"+quiz_id+"' and q.q_server_id='"+rs.get(i).get(0)+"'" +
                            "Order by pa.id ASC";
                    quizReviewScreenDTO.setIsQuizTypePractice(true);
                }else{

                    selection = "Select distinct q.description,q.name,q.type,a.ans_server_id," +
                            "a.choiceanswer,a.is_correct,a.choice_answer_feedback,ma.answer,q.q_server_id,q.question_correct_answer from question q left join answer a on (a.q_server_id=q.q_server_id) " +
                            "left join my_answer ma on (ma .q_server_id=q.q_server_id)"+"where ma.quiz_id='"+quiz_id +"'" +
                            " and q.q_server_id='"+rs.get(i).get(0)+"' and ma .my_attempt =" +
                            "(Select max(my_attempt) from my_answer where  quiz_id='"+quiz_id+"')" +
                            " Order by ma.id ASC";
                    quizReviewScreenDTO.setIsQuizTypePractice(false);
                }
                ArrayList<ArrayList<String>> rs1 = ApplicationUtil.getInstance().selectListFromQuery(selection, context);
                // A question whose detail query returns nothing gets no DTO, so the result can be
                // shorter than rs.
                if (rs1 != null && rs1.size() > 0) {
                    // Accumulators for multichoice. They persist across the option rows of one
                    // question and are declared afresh for the next question.
                    String corretAnswer = null;
                    String corretAnswerId = null;
                    String userAnswer = null;
                    String userAnswerId = null;
                    for (int j = 0; j < rs1.size(); j++) {

                        // For truefalse, the option marked correct fills the correct-answer
                        // fields, and the option whose id equals the saved answer fills the user
                        // answer. An empty saved answer clears the user answer.
                        if(rs1.get(j).get(2) !=null && rs1.get(j).get(2).equalsIgnoreCase("truefalse")){
                            if (rs1.get(j).get(5).equalsIgnoreCase("correct")) {
                                quizReviewScreenDTO.setQuizCorrectAnswerID(rs1.get(j).get(3));
                                quizReviewScreenDTO.setQuizCorrectAnswer(rs1.get(j).get(4));
                                quizReviewScreenDTO.setQuizQuestionType(rs1.get(j).get(2));
                                quizReviewScreenDTO.setQuizDescription(rs1.get(j).get(0));
                                quizReviewScreenDTO.setQuizQuestionServerID(rs1.get(j).get(8));
                            }
                            if(rs1.get(j).get(7).equalsIgnoreCase(rs1.get(j).get(3))
                                    && !rs1.get(j).get(7).equals("")){
                                quizReviewScreenDTO.setQuizUserAnswerServerID(rs1.get(j).get(7));
                                quizReviewScreenDTO.setQuizUserAnswer(rs1.get(j).get(4));
                            }else if(rs1.get(j).get(7).equals("")){
                                quizReviewScreenDTO.setQuizUserAnswerServerID(null);
                                quizReviewScreenDTO.setQuizUserAnswer(null);
                            }




                        }
                        else if(rs1.get(j).get(2) !=null && rs1.get(j).get(2).equalsIgnoreCase("multichoice")){
                                // Multichoice builds comma-joined lists. Example: options 5 (Red,
                                // correct), 6 (Blue, correct) and 7 (Green) with saved answer 5,7
                                // give correct answer Red,Blue with ids 5,6 and user answer
                                // Red,Green with ids 5,7.
                                if (rs1.get(j).get(5).equalsIgnoreCase("correct")) {
                                    if (corretAnswer!=null&&corretAnswerId!=null) {
                                        corretAnswer=corretAnswer+","+rs1.get(j).get(4);
                                        corretAnswerId=corretAnswerId+","+rs1.get(j).get(3);
                                    } else {
                                        corretAnswer=rs1.get(j).get(4);
                                        corretAnswerId=rs1.get(j).get(3);
                                    }
                                }
                            // These setters run on every option row, so the DTO holds the lists
                            // accumulated so far and ends with the complete lists after the last
                            // row.
                            quizReviewScreenDTO.setQuizDescription(rs1.get(j).get(0));
                            quizReviewScreenDTO.setQuizQuestionType(rs1.get(j).get(2));
                            quizReviewScreenDTO.setQuizCorrectAnswer(corretAnswer);
                            quizReviewScreenDTO.setQuizCorrectAnswerID(corretAnswerId);
                            quizReviewScreenDTO.setQuizQuestionServerID(rs1.get(j).get(8));


                            // Whether an option was chosen is tested with contains on the saved
                            // answer text.
                            if(rs1.get(j).get(7).contains(rs1.get(j).get(3))
                                    && !rs1.get(j).get(7).equals("")){
                                if (userAnswer!=null && userAnswerId!=null) {
                                    userAnswer=userAnswer+","+rs1.get(j).get(4);
                                    userAnswerId=userAnswerId+","+rs1.get(j).get(3);
                                } else {
                                    userAnswer=rs1.get(j).get(4);
                                    userAnswerId=rs1.get(j).get(3);
                                }

                                quizReviewScreenDTO.setQuizUserAnswer(userAnswer);
                                quizReviewScreenDTO.setQuizUserAnswerServerID(userAnswerId);

                            }else if(rs1.get(j).get(7).equals("")){
                                quizReviewScreenDTO.setQuizUserAnswer(null);
                                quizReviewScreenDTO.setQuizUserAnswerServerID(null);
                            }

                        }
                        else if(rs1.get(j).get(2) !=null && rs1.get(j).get(2).equalsIgnoreCase("shortanswer")){
                            // Short-answer and essay questions store the typed text as the user
                            // answer and have no option ids and no correct answer.
                            if(rs1.get(j).get(7) !=null && !rs1.get(j).get(7).equals("")){

                                quizReviewScreenDTO.setQuizUserAnswer(rs1.get(j).get(7));
                            }else{
                                quizReviewScreenDTO.setQuizUserAnswer(null);
                            }

                            quizReviewScreenDTO.setQuizCorrectAnswer(null);
                            quizReviewScreenDTO.setQuizUserAnswerServerID(null);
                            quizReviewScreenDTO.setQuizCorrectAnswerID(null);
                            quizReviewScreenDTO.setQuizDescription(rs1.get(j).get(0));
                            quizReviewScreenDTO.setQuizQuestionType(rs1.get(j).get(2));
                            quizReviewScreenDTO.setQuizQuestionServerID(rs1.get(j).get(8));

                        }
                        else if(rs1.get(j).get(2) !=null && rs1.get(j).get(2).equalsIgnoreCase("essay")){
                            if(rs1.get(j).get(7) !=null && !rs1.get(j).get(7).equals("")){

                                quizReviewScreenDTO.setQuizUserAnswer(rs1.get(j).get(7));
                            }else{
                                quizReviewScreenDTO.setQuizUserAnswer(null);
                            }

                            quizReviewScreenDTO.setQuizCorrectAnswer(null);
                            quizReviewScreenDTO.setQuizUserAnswerServerID(null);
                            quizReviewScreenDTO.setQuizCorrectAnswerID(null);
                            quizReviewScreenDTO.setQuizDescription(rs1.get(j).get(0));
                            quizReviewScreenDTO.setQuizQuestionType(rs1.get(j).get(2));
                            quizReviewScreenDTO.setQuizQuestionServerID(rs1.get(j).get(8));


                        }
                        else if(rs1.get(j).get(2) !=null && rs1.get(j).get(2).equalsIgnoreCase("singlechoice")){

                            // Singlechoice follows the truefalse rules: the correct option fills
                            // the correct-answer fields, and the option whose id equals the saved
                            // answer fills the user answer.
                            if (rs1.get(j).get(5).equalsIgnoreCase("correct")) {
                                quizReviewScreenDTO.setQuizCorrectAnswerID(rs1.get(j).get(3));
                                quizReviewScreenDTO.setQuizCorrectAnswer(rs1.get(j).get(4));
                                quizReviewScreenDTO.setQuizQuestionType(rs1.get(j).get(2));
                                quizReviewScreenDTO.setQuizDescription(rs1.get(j).get(0));
                                quizReviewScreenDTO.setQuizQuestionServerID(rs1.get(j).get(8));
                            }
                            if(rs1.get(j).get(7).equalsIgnoreCase(rs1.get(j).get(3)) && !rs1.get(j).get(7).
                                    equals("")){
                                quizReviewScreenDTO.setQuizUserAnswerServerID(rs1.get(j).get(7));
                                quizReviewScreenDTO.setQuizUserAnswer(rs1.get(j).get(4));
                            }else if(rs1.get(j).get(7).equals("")){
                                quizReviewScreenDTO.setQuizUserAnswerServerID(null);
                                quizReviewScreenDTO.setQuizUserAnswer(null);
                            }
                        }
                        else if(rs1.get(j).get(2) !=null && rs1.get(j).get(2).equalsIgnoreCase("ddmatch")){
                            // Drag-and-drop matching, ordering and ddwtos copy the saved answer
                            // and question_correct_answer as stored. gapselect only records its
                            // type.
                            quizReviewScreenDTO.setQuizDescription(rs1.get(j).get(0));
                            quizReviewScreenDTO.setQuizQuestionType(rs1.get(j).get(2));
                            quizReviewScreenDTO.setQuizQuestionServerID(rs1.get(j).get(8));
                            quizReviewScreenDTO.setQuizUserAnswer(rs1.get(j).get(7));
                            quizReviewScreenDTO.setQuizCorrectAnswer(rs1.get(j).get(9));
                        }else if(rs1.get(j).get(2) !=null && rs1.get(j).get(2).equalsIgnoreCase("ordering")){
                            quizReviewScreenDTO.setQuizQuestionType(rs1.get(j).get(2));
                            quizReviewScreenDTO.setQuizUserAnswer(rs1.get(j).get(7));
                            quizReviewScreenDTO.setQuizQuestionServerID(rs1.get(j).get(8));
                            quizReviewScreenDTO.setQuizCorrectAnswer(rs1.get(j).get(9));
                        }
                        else if(rs1.get(j).get(2) !=null && rs1.get(j).get(2).equalsIgnoreCase("gapselect")){
                            quizReviewScreenDTO.setQuizQuestionType(rs1.get(j).get(2));
                        }
                        else if(rs1.get(j).get(2) !=null && rs1.get(j).get(2).equalsIgnoreCase("ddwtos")){
                            quizReviewScreenDTO.setQuizDescription(rs1.get(j).get(0));
                            quizReviewScreenDTO.setQuizQuestionType(rs1.get(j).get(2));
                            quizReviewScreenDTO.setQuizQuestionServerID(rs1.get(j).get(8));
                            quizReviewScreenDTO.setQuizUserAnswer(rs1.get(j).get(7));
                            quizReviewScreenDTO.setQuizCorrectAnswer(rs1.get(j).get(9));
                        }

                    }
                    // One DTO per question is added after all its option rows have been folded in.
                    quizReviewlist.add(quizReviewScreenDTO);
                }
            }
        }
        return  quizReviewlist;
    }

    /**
     * Returns review rows [description, type, q_server_id, choiceanswer, saved answer,
     * ans_server_id] for a quiz, read from practice_answer for practice quizzes and from my_answer
     * otherwise. When the quiz has question_bank_data categories, one query covers its fixed
     * questions (quiz_id = caller, category_id 0) and the bank questions of those categories,
     * joined with their correct options. Without categories, two queries are combined: choice
     * questions whose saved answer equals an option id, then essay and short-answer questions.
     * quiz_type must not be null.
     */
    public ArrayList<ArrayList<String>> getQuizReviewList(String caller,String quiz_type, String my_attempt) {
        System.out.println("quiz review list called");
        ArrayList<ArrayList<String>> resultQuestionList = new ArrayList<>();
        ArrayList<ArrayList<String>> selectedQuestionList = new ArrayList<>();
        ArrayList<ArrayList<String>> resultAnswerList = new ArrayList<>();
        ArrayList<ArrayList<String>> correctAnswerList = new ArrayList<>();
        ArrayList<ArrayList<String>> answerList = new ArrayList<>();
        System.out.println("quiz question list called load list");

        if(quiz_type.equals("practice")){

           StringBuilder selectQueryCategory = new StringBuilder();
            // caller is inserted unquoted here but quoted in the queries below, so it must be
            // numeric text.
            selectQueryCategory.append("SELECT category_id FROM question_bank_data WHERE quiz_id ="). append(caller);
            ArrayList<ArrayList<String>> category_list = ApplicationUtil.getInstance().selectListFromQuery
                    (selectQueryCategory.toString(), context);

            // Category filter example: categories 4 and 7 give (q.quiz_id = 0 AND ( q.category_id
            // =4 OR q.category_id =7)), and a single category 4 gives (q.quiz_id = 0 AND
            // q.category_id =4).
            if(category_list!=null&&category_list.size()>0) {
                String categoryIdString;
                if (category_list.size()==1) {
                    categoryIdString="(q.quiz_id = 0 AND q.category_id ="+ category_list.get(0).get(0)+")";
                } else if (category_list.size()>1) {
                    String temp = "";
                    for (int i = 0; i < category_list.size(); i++) {
                        if (i == 0)
                            temp = " q.category_id ="+ category_list.get(i).get(0);
                        else
                            temp = temp+" OR q.category_id ="+ category_list.get(i).get(0);
                    }
                    categoryIdString="(q.quiz_id = 0 AND (" + temp + "))";
                } else {
                    categoryIdString="";
                }

                StringBuilder selectQuery = new StringBuilder();
                selectQuery.append("select  distinct q.description, q.type,q.q_server_id,a.choiceanswer,m.answer,a.ans_server_id " +
                        "from question q join answer a on q.q_server_id=a.q_server_id join practice_answer m on q.q_server_id=m.q_server_id");
                // The quiz condition on the saved answers sits inside the join, and only options
                // marked correct are returned. Each row therefore pairs the saved answer with a
                // correct option, not with the chosen one.
                selectQuery.append("  AND  m.quiz_id = '").append(caller).append("' where a.is_correct=");
                selectQuery.append("'correct'");
                selectQuery.append(" and ").append("(").append("(");
                selectQuery.append("q.quiz_id=").append("'").append(caller).append("'").append(" AND q.category_id = 0)");
                selectQuery.append(" OR ");
                selectQuery.append(categoryIdString);
                // Rows are ordered by the saved-answer row id.
                selectQuery.append(") ORDER BY m.id ASC");
                String query = selectQuery.toString();
                System.out.println("feedback  query--> " + query);
                resultQuestionList = ApplicationUtil.getInstance().selectListFromQuery(query, context);
            } else {
                // The choice query matches the saved answer to the option id, so only the chosen
                // option appears. The essay and short-answer query keeps every joined option,
                // which is why a second query is needed.
                String multichoiceQuery = "select  distinct q.description, q.type,q.q_server_id,a.choiceanswer,m.answer,a.ans_server_id " +
                        "from question q join answer a on q.q_server_id=a.q_server_id " +
                        "join practice_answer m on q.q_server_id=m.q_server_id  AND m.answer=a.ans_server_id   AND  " +
                        "m.quiz_id = '" + caller + "' where  (q.quiz_id='" + caller + "' AND q.category_id = 0) ORDER BY m.id ASC";
                String otherQuery = "select  distinct q.description, q.type,q.q_server_id,a.choiceanswer,m.answer,a.ans_server_id " +
                        "from question q join answer a on q.q_server_id=a.q_server_id " +
                        "join practice_answer m on q.q_server_id=m.q_server_id  AND (q.type ='essay'OR q.type ='shortanswer') AND  " +
                        "m.quiz_id = '" + caller + "' where  (q.quiz_id='" + caller + "' AND q.category_id = 0) ORDER BY m.id ASC";
                System.out.println("quiz practice multiple choice query is--->" + multichoiceQuery);
                System.out.println("quiz practice other choice query is--->" + otherQuery);
                ArrayList<ArrayList<String>> quiz_multichoiceList = ApplicationUtil.getInstance().selectListFromQuery(multichoiceQuery, context);
                ArrayList<ArrayList<String>> quiz_other_question = ApplicationUtil.getInstance().selectListFromQuery(otherQuery, context);
                if (quiz_multichoiceList != null && !quiz_multichoiceList.isEmpty() ) {
                    for (int i = 0; i < quiz_multichoiceList.size(); i++) {
                        resultQuestionList.add(quiz_multichoiceList.get(i));
                    }
                } else {
                    System.out.println("activity list is empty");
                }
                // Only a null result is skipped here; an empty one simply adds nothing.
                if(quiz_other_question != null ){
                    for (int i = 0; i < quiz_other_question.size(); i++) {
                        resultQuestionList.add(quiz_other_question.get(i));
                    }
                }
            }

        }else{
            // Live quizzes read my_answer, and the category branch also restricts the rows to the
            // current user's saved answers.
            StringBuilder selectQueryCategory = new StringBuilder();
            selectQueryCategory.append("SELECT category_id FROM question_bank_data WHERE quiz_id =")
                    .append(caller);
            ArrayList<ArrayList<String>> category_list = ApplicationUtil.getInstance().selectListFromQuery
                    (selectQueryCategory.toString(), context);

            // The category filter is built the same way as in the practice branch.
            if(category_list!=null&&category_list.size()>0) {
                String categoryIdString;
                if (category_list.size()==1) {
                    categoryIdString="(q.quiz_id = 0 AND q.category_id ="+ category_list.get(0).get(0)+")";
                } else if (category_list.size()>1) {   //for category there will be many questions
                    String temp = "";
                    for (int i = 0; i < category_list.size(); i++) {
                        if (i == 0)
                            temp = " q.category_id ="+ category_list.get(i).get(0);
                        else
                            temp = temp+" OR q.category_id ="+ category_list.get(i).get(0);
                    }
                    categoryIdString="(q.quiz_id = 0 AND (" + temp + "))";
                } else {
                    categoryIdString="";
                }

                // A non-empty my_attempt restricts the rows to that attempt number. Otherwise
                // saved answers from all attempts are returned.
                if(my_attempt!=null&&!my_attempt.equals("")) {
                    StringBuilder selectQuery = new StringBuilder();
                    selectQuery.append("select q.description, q.type,q.q_server_id,a.choiceanswer,m.answer,a.ans_server_id " +
                            "from question q join answer a on q.q_server_id=a.q_server_id join my_answer m on (q.q_server_id=m.q_server_id" +
                            " AND m.user_id ='");
                    selectQuery.append(ApplicationUtil.userId);
                    // The user and quiz conditions sit inside the my_answer join condition.
                    selectQuery.append("'  AND  m.quiz_id = '").append(caller).append("' )  where a.is_correct=");
                    selectQuery.append("'correct'").append(" and ").append("(").append("(");
                    selectQuery.append("q.quiz_id=").append("'").append(caller).append("'").append(" AND q.category_id = 0)");
                    selectQuery.append(" OR ");
                    // my_attempt is appended unquoted and must be numeric text.
                    selectQuery.append(categoryIdString).append(") and m.my_attempt=");
                    selectQuery.append(my_attempt).append(" ORDER BY m.id ASC");
                    String query = selectQuery.toString();
                    System.out.println("feedback  query for first is in if--> " + query);
                    resultQuestionList = ApplicationUtil.getInstance().selectListFromQuery(query, context);
                } else {
                    StringBuilder selectQuery = new StringBuilder();
                    selectQuery.append("select q.description, q.type,q.q_server_id,a.choiceanswer,m.answer,a.ans_server_id " +
                            "from question q join answer a on q.q_server_id=a.q_server_id join my_answer m on (q.q_server_id=m.q_server_id" +
                            " AND m.user_id ='");
                    selectQuery.append(ApplicationUtil.userId);
                    selectQuery.append("'  AND  m.quiz_id = '").append(caller).append("' )  where a.is_correct=");
                    selectQuery.append("'correct'").append(" and ").append("(").append("(");
                    selectQuery.append("q.quiz_id=").append("'").append(caller).append("'").append(" AND q.category_id = 0)");
                    selectQuery.append(" OR ");
                    selectQuery.append(categoryIdString).append(")");
                    selectQuery.append("  ORDER BY m.id ASC");
                    String query = selectQuery.toString();
                    System.out.println("feedback  query for first is in else--> " + query);
                    resultQuestionList = ApplicationUtil.getInstance().selectListFromQuery(query, context);
                }
            } else if(my_attempt!=null&&!my_attempt.equals("")) {
                // Without categories but with an attempt number, the two-query split of the
                // practice branch runs against my_answer, limited to that attempt.
                String multichoiceQuery = "select  q.description, q.type,q.q_server_id,a.choiceanswer,m.answer," +
                        "a.ans_server_id from question q join answer a on q.q_server_id=a.q_server_id " +
                        "join my_answer m on q.q_server_id=m.q_server_id  AND m.answer=a.ans_server_id   AND  " +
                        "m.quiz_id = '" + caller + "' where  (q.quiz_id='" + caller + "' AND q.category_id = 0)" +
                        " and m.my_attempt=" + my_attempt + " ORDER BY m.id ASC";
                String otherQuery = "select  distinct q.description, q.type,q.q_server_id,a.choiceanswer," +
                        "m.answer,a.ans_server_id from question q join answer a on q.q_server_id=a.q_server_id " +
                        "join my_answer m on q.q_server_id=m.q_server_id  AND (q.type ='essay'OR q.type ='shortanswer') AND  " +
                        "m.quiz_id = '" + caller + "' where  (q.quiz_id='" + caller + "' AND q.category_id = 0)" +
                        " and m.my_attempt=" + my_attempt + " ORDER BY m.id ASC";
                System.out.println("quiz live multiple choice query is--->" + multichoiceQuery);
                System.out.println("quiz live other choice query is--->" + otherQuery);
                ArrayList<ArrayList<String>> quiz_multichoiceList = ApplicationUtil.getInstance().selectListFromQuery(multichoiceQuery, context);
                ArrayList<ArrayList<String>> quiz_other_question = ApplicationUtil.getInstance().selectListFromQuery(otherQuery, context);
                if (quiz_multichoiceList != null && !quiz_multichoiceList.isEmpty() ) {
                    for (int i = 0; i < quiz_multichoiceList.size(); i++) {
                        resultQuestionList.add(quiz_multichoiceList.get(i));
                    }
                } else {
                    System.out.println("activity list is empty");
                }
                if(quiz_other_question != null ){
                    for (int i = 0; i < quiz_other_question.size(); i++) {
                        resultQuestionList.add(quiz_other_question.get(i));
                    }
                }
            } else {
                // With no categories and no attempt number, the same split runs across all
                // attempts.
                String multichoiceQuery = "select  q.description, q.type,q.q_server_id,a.choiceanswer,m.answer," +
                        "a.ans_server_id from question q join answer a on q.q_server_id=a.q_server_id " +
                        "join my_answer m on q.q_server_id=m.q_server_id  AND m.answer=a.ans_server_id   AND  " +
                        "m.quiz_id = '" + caller + "' where  (q.quiz_id='" + caller + "' AND q.category_id = 0)  ORDER BY m.id ASC";
                String otherQuery = "select  distinct q.description, q.type,q.q_server_id,a.choiceanswer,m.answer," +
                        "a.ans_server_id from question q join answer a on q.q_server_id=a.q_server_id join my_answer m" +
                        " on q.q_server_id=m.q_server_id  AND (q.type ='essay'OR q.type ='shortanswer') AND  m.quiz_id = '" + caller +
                        "' where  (q.quiz_id='" + caller + "' AND q.category_id = 0)  ORDER BY m.id ASC";
                System.out.println("quiz live no attempt multiple choice query is--->" + multichoiceQuery);
                System.out.println("quiz live no attempt other choice query is--->" + otherQuery);
                ArrayList<ArrayList<String>> quiz_multichoiceList = ApplicationUtil.getInstance().selectListFromQuery(multichoiceQuery, context);
                ArrayList<ArrayList<String>> quiz_other_question = ApplicationUtil.getInstance().selectListFromQuery(otherQuery, context);
                if (quiz_multichoiceList != null && !quiz_multichoiceList.isEmpty() ) {
                    for (int i = 0; i < quiz_multichoiceList.size(); i++) {
                        resultQuestionList.add(quiz_multichoiceList.get(i));
                    }
                } else {
                    System.out.println("activity list is empty");
                }
                if(quiz_other_question != null ){
                    for (int i = 0; i < quiz_other_question.size(); i++) {
                        resultQuestionList.add(quiz_other_question.get(i));
                    }
                }
            }
        }

        System.out.println("quiz review list called"+resultQuestionList.size());
        return resultQuestionList;
    }

    /**
     * Counts the quiz's questions with is_sync 0; caller is the quiz id. The count cell is parsed
     * with Integer.parseInt, so the query must return at least one row.
     */
    public int getQuizToSyncCount(String caller,String quiz_server_id,String q_server_sync) {
        String query = "Select count(*) from question where quiz_id=" + caller+" and is_sync=0";
        ArrayList<ArrayList<String>> rs = ApplicationUtil.getInstance().selectListFromQuery(query, context);

        return Integer.parseInt(rs.get(0).get(0));
    }

    /**
     * Lists the non-practice quizzes of course mCourseName that are open now or open within the
     * next three days and still have attempts left for the current user. Open now means
     * available_from <= now < available_till, a strict upper bound, unlike the inclusive one in
     * getCourseQuizListNew.
     */
    public ArrayList<ArrayList<String>> getRecentCourseQuizList() throws Exception {
        long now = ApplicationUtil.getCurrentUnixTime(); //today now
        // three days in seconds
        long additionDays = 259200;

       StringBuilder selectquery=new StringBuilder();


        selectquery.append("SELECT  distinct q.name, q.available_from, q.available_till, q.course_id, " +
                "q.type, q.mod_url, q.description, q.total_attempt, qu.my_attempt, " +
                "q.duration, q.quiz_server_id, q.display_feedback, q.topic_name , q.cmid   FROM  quiz q" +
                " JOIN quiz_user qu ON( qu.quiz_server_id = q.quiz_server_id) " +
                " join topic t on q.topic_id=t.topic_server_id join course c on t.course_server_id=c.course_server_id "+
                "  WHERE q.type !='practice' AND  t.visible !=0  and c.full_name='"+mCourseName+"'" +
                "  AND qu.user_id = '"+ApplicationUtil.userId+"'");
        // The two time alternatives sit inside one parenthesised OR, so the visibility and attempt
        // conditions apply to both.
        selectquery.append("  AND q.visible =1 AND (( ");
        // With now = 1000000, the window accepts quizzes open at that moment or starting between
        // 1000000 and 1259200.
        selectquery.append("q.available_from<=").append("'").append(now).append("'");
        selectquery.append(" AND ");
        selectquery.append("q.available_till>").append("'").append(now).append("')");
        selectquery.append(" OR (q.available_from >=  '").append(now).append("'");
        selectquery.append(" AND ");
        selectquery.append("q.available_from<=").append("'").append(now + additionDays).append("')");
        // total_attempt 0 counts as unlimited; otherwise the user must have fewer attempts than
        // allowed. Example: with 3 allowed, 2 used is included and 3 used is dropped.
        selectquery.append(")").append(" AND (total_attempt = 0 OR total_attempt>my_attempt)");
        String query=selectquery.append(" order by t.topic_server_id, q.sequence").toString();
        System.out.println("the quiz query is for quiz module----> " + query);
        ArrayList<ArrayList<String>>  quiz_list = ApplicationUtil.getInstance().
                selectListFromQuery(query, context);
        return quiz_list;
    }



    /**
     * Returns the marker-row layout of getCourseQuizListNew, but only the upcoming section is
     * queried, so the open and closed sections hold just their markers. Upcoming here means
     * available_from between now and three days later, both bounds inclusive. The quiz must also
     * be non-practice, have attempts left and belong to a course where the user's course_user role
     * is not studentview. The window starts at the current clock reading.
     */
    public ArrayList<ArrayList<String>> getRecentCourseQuizListNew(long time, String field) throws Exception {
        long startDate = ApplicationUtil.getCurrentUnixTime(); //today now
        // upcoming window ends three days from now
        long endDate = 259200 + startDate;

        ArrayList<ArrayList<ArrayList<String>>> allList=new ArrayList<>();
        ArrayList<ArrayList<String>> listQuizPresent = new ArrayList<>();

        ArrayList<String> labletemp=new ArrayList<>();
        labletemp.add("Header");
        labletemp.add("open");
        // The open marker goes in first, and no open rows follow it.
        listQuizPresent.add(0,labletemp);
        allList.add(listQuizPresent);

        ArrayList<String> upcoming_lable_temp=new ArrayList<>();
        upcoming_lable_temp.add("Header");
        upcoming_lable_temp.add("upcoming");

        StringBuilder upcoming_module =new StringBuilder();
        if(field.equalsIgnoreCase("All")){
            upcoming_module.append("SELECT  distinct q.name, q.available_from, q.available_till," +
                    " q.course_id, " +
                    "q.type, q.mod_url, q.description, q.total_attempt, qu.my_attempt, " +
                    "q.duration, q.quiz_server_id, q.display_feedback, q.topic_name , q.cmid " +
                    ", loc.module_name, loc.is_access, loc.lock_message,t.topic_server_id  " +
                    " FROM  quiz q JOIN quiz_user qu ON( qu.quiz_server_id = q.quiz_server_id) "+
                    "left join lock_module loc on(q.quiz_server_id =loc.lock_server_id and loc.module_name = 'quiz' ) " +
                    "    join topic t on q.topic_id=t.topic_server_id join course c on t.course_server_id=c.course_server_id" +
                    " JOIN course_user cu ON (c.course_server_id = cu.course_server_id AND cu.user_id = ?)  "+
                    " WHERE  t.visible !=0  AND qu.user_id = '");
        } else {
            upcoming_module.append("SELECT  distinct q.name, q.available_from, q.available_till," +
                    " q.course_id, " +
                    "q.type, q.mod_url, q.description, q.total_attempt, qu.my_attempt, " +
                    "q.duration, q.quiz_server_id, q.display_feedback, q.topic_name , q.cmid " +
                    ", loc.module_name, loc.is_access, loc.lock_message,t.topic_server_id  " +
                    " FROM  quiz q JOIN quiz_user qu ON( qu.quiz_server_id = q.quiz_server_id) "+
                    "left  join lock_module loc on(q.quiz_server_id =loc.lock_server_id and loc.module_name = 'quiz' ) " +
                    "    join topic t on q.topic_id=t.topic_server_id join course c on t.course_server_id=c.course_server_id" +
                    " JOIN course_user cu ON (c.course_server_id = cu.course_server_id AND cu.user_id = ?)   "+
                    " WHERE  t.visible !=0  and c.full_name='" + mCourseName + "'" +
                    "  AND qu.user_id = '");
        }
        // The user id is used twice: once as the bound ? argument for course_user and once inlined
        // for quiz_user.
        upcoming_module.append(ApplicationUtil.userId).append("'  AND q.visible =1 AND q.available_from >=  '").append(startDate);
        upcoming_module.append("' AND q.available_from<='").append(endDate);
        upcoming_module.append("' AND q.type !='practice' AND cu.user_role !='studentview' AND (q.total_attempt = 0 OR q.total_attempt>qu.my_attempt)" +
                " order by t.topic_server_id, q.sequence");

        System.out.println("the quiz future query is for quiz module----> " +upcoming_module.toString());
        // This overload takes bound arguments, and its single element fills the ? in the
        // course_user join.
        ArrayList<ArrayList<String>> resultQuestionListOnGoing = ApplicationUtil.getInstance().
                selectListFromQuery(context, upcoming_module.toString(), new String[]{ApplicationUtil.userId});

        //upcoming quiz
        resultQuestionListOnGoing.add(0, upcoming_lable_temp);
        allList.add(resultQuestionListOnGoing);
        listQuizPresent.addAll(resultQuestionListOnGoing);  //today , present and future added


        ArrayList<ArrayList<String>> closedfuturelist = new ArrayList<>();
        ArrayList<String> closed_lable_temp=new ArrayList<>();
        closed_lable_temp.add("Header");
        closed_lable_temp.add("closed");
        // The closed section consists of its marker alone.
        closedfuturelist.add(0,closed_lable_temp);
        allList.add(closedfuturelist);


        listQuizPresent.addAll(closedfuturelist);  //today , present future and past added

        System.out.println("recent quiz final updated list is-listQuizPresent is-->"+ listQuizPresent+"listQuizPresent.size is-->"+ listQuizPresent.size());
        // Result: [Header, open], [Header, upcoming], the upcoming rows, then [Header, closed].
        return listQuizPresent;
    }

    /**
     * Returns the topic's lock rows [module_name, is_access, lock_message] for the current user.
     * The lock_module join is a LEFT JOIN, so a user in topic_user without a lock entry gets a row
     * of nulls. A user without a topic_user row gets an empty list.
     */
    public ArrayList<ArrayList<String>> getTopicLockDetail(String topicId) throws Exception {
        String selectQuery = "SELECT distinct loc.module_name, loc.is_access, loc.lock_message " +
                " FROM topic topic JOIN topic_user tu ON (tu.topic_server_id = topic.topic_server_id AND tu.user_id = '" + ApplicationUtil.userId + "'  ) "
                + "left JOIN lock_module loc ON (loc.lock_server_id = tu.topic_server_id and loc.module_name = 'topic')  where topic.topic_server_id ='"+topicId+"'";
        ArrayList<ArrayList<String>>  topic_lock_list = ApplicationUtil.getInstance()
                .selectListFromQuery(selectQuery, context);
        return topic_lock_list;
    }

    /**
     * Collects local_url values of sync_image rows whose quiz_serverid equals the quiz id exactly,
     * unlike the suffix matches used for question images. The context parameter is used instead of
     * the field.
     */
    public ArrayList<String> getTopicQuizImagePath(String quiz_server_id,Context context) {

        System.out.println("encryption quiz is--->"+quiz_server_id);
        ArrayList<String> image_local_paths = new ArrayList<>();
        ArrayList<ArrayList<String>> courseDataList;
        String[] selectionColumns = {"local_url"};
        String selection = "quiz_serverid=" + "'" + quiz_server_id+"'";
        courseDataList = ApplicationUtil.getInstance().uploadListFromDB("sync_image", selectionColumns, selection, context);
        System.out.println("courseDataList is-----> " + courseDataList.size());
        if (courseDataList != null && !courseDataList.isEmpty()) {
            System.out.println("encryption this topic has imaages");
            for (int j = 0; j < courseDataList.size(); j++) {
                String local_url = courseDataList.get(j).get(0);
                System.out.println("encryption topic image path is----> " + local_url);
                image_local_paths.add(local_url);
            }
        }
        return  image_local_paths;
    }

    /**
     * Works like getQuizImageLocalPath but on raw question rows. The first cell of each row is the
     * question id, and the pattern matches values ending in that id as well as the id itself.
     */
    public ArrayList<String> getTopicQuizQuestionImagePath(Context context, ArrayList<ArrayList<String>> quizQuestionDatalist) {
        ArrayList<String> image_local_paths = new ArrayList<>();
        ArrayList<ArrayList<String>> courseDataList = null;
        if(quizQuestionDatalist!=null&&!quizQuestionDatalist.isEmpty())
        {
            for (int i = 0; i <quizQuestionDatalist.size() ; i++) {
                String serverId=quizQuestionDatalist.get(i).get(0);
                String[] selectionColumns = {"local_url"};
                String selection = "quiz_serverid like " + "'%" + serverId+"'" + " or "+
                        "quiz_serverid = " +"'"+serverId+"'";

                courseDataList = ApplicationUtil.getInstance().uploadListFromDB("sync_image", selectionColumns,
                        selection, context);
                System.out.println("courseDataList is-----> where is quiz_serverid like '%" + serverId+"'");
                if (courseDataList != null && !courseDataList.isEmpty()) {
                    System.out.println("encryption this topic has imaages");
                    for (int j = 0; j < courseDataList.size(); j++) {
                        String local_url = courseDataList.get(j).get(0);
                        System.out.println("encryption topic image path is----> " + local_url);
                        image_local_paths.add(local_url);
                    }
                }
            }
        }
        return  image_local_paths;
    }

    /**
     * Looks up images by each review DTO's question server id with the suffix pattern. Paths for
     * all questions are gathered into one list in review order.
     */
    public ArrayList<String> getTopicQuizQuestionReviewImagePath(Context context, ArrayList<QuizReviewScreenDTO> quizReviewListScreenDTOS) {
        ArrayList<String> image_local_paths = new ArrayList<>();
        ArrayList<ArrayList<String>> courseDataList = null;
        if(quizReviewListScreenDTOS!=null&&!quizReviewListScreenDTOS.isEmpty())
        {
            for (int i = 0; i <quizReviewListScreenDTOS.size() ; i++) {
                String serverId=quizReviewListScreenDTOS.get(i).getQuizQuestionServerID();

                String[] selectionColumns = {"local_url"};
                String selection = "quiz_serverid like " + "'%" + serverId+"'";

                courseDataList = ApplicationUtil.getInstance().uploadListFromDB("sync_image", selectionColumns,
                        selection, context);
                System.out.println("quiz courseDataList is-----> where is quiz_serverid like '%" + serverId+"'");

                if (courseDataList != null && !courseDataList.isEmpty()) {
                    System.out.println("quiz encryption this topic has imaages");
                    for (int j = 0; j < courseDataList.size(); j++) {
                        String local_url = courseDataList.get(j).get(0);
                        System.out.println("quiz encryption topic image path is----> " + local_url);
                        image_local_paths.add(local_url);
                    }
                }
            }
        }
        return  image_local_paths;
    }

    /**
     * Counts the rows in questions_temp, the session set built by getNextPreviousQuestion. Returns
     * 0 when the helper returns no row.
     */
    public int getTotalQuestion(String from) throws Exception {
        int count=0;
        String countQuery = "SELECT count(*) FROM questions_temp";
        ArrayList<ArrayList<String>> quesCount = ApplicationUtil.getInstance().selectListFromQuery(countQuery, context);
        if(quesCount!=null && quesCount.size()>0){
            count = Integer.parseInt(quesCount.get(0).get(0));
        }
        return  count;
    }

    /**
     * Inserts one locally authored essay question with no answer rows. After the insert, the new
     * row id is copied into q_server_id, because the review, sync and answer lookups all key on
     * q_server_id. If the insert returns 0 or less, nothing more is written.
     */
    public void insertEssayTypeQuestionInDB(QuizQuestionListDTO quizQuestionDTO, Logger logger) {
            logger.debug("essay type quiz entity called");

            ContentValues values = new ContentValues();
            values.put("quiz_id", quizQuestionDTO.getQuizId());
            values.put("name", quizQuestionDTO.getQuesname());
            values.put("description", quizQuestionDTO.getQuizQuestionDescription());
            values.put("default_value", quizQuestionDTO.getQuizQuestionDefaultValue());
            values.put("type", quizQuestionDTO.getQuestype());
            values.put("modified_time", ApplicationUtil.getCurrentUnixTime());
            values.put("is_sync", 0);
            long q_id=ApplicationUtil.getInstance().
                    saveCourseInDB("question", null, values, context);
            if(q_id>0){
                logger.debug("essay type quiz entity called q_server_id_");
                ContentValues updateQuestion = new ContentValues();
                updateQuestion.put("q_server_id",String.valueOf(q_id));
                ApplicationUtil.getInstance().updateDataInDB("question",updateQuestion, context, "id=" + q_id, null);
            }

    }

    /**
     * Inserts a multiple-choice question and its options, and also stores number_of_choice from
     * getMultipleAnswerFormate. The question's row id is copied into q_server_id. Each option is
     * then inserted with that id as its q_server_id, and its own row id is copied into
     * ans_server_id. getQuizReviewAttemptList and getQuizQuestionAndAnswerToSync compare saved
     * answers against ans_server_id.
     */
    public void insertMultiChoiceQuizQuestionInDB(QuizQuestionListDTO quizQuestionDTO, Logger logger) {
            logger.debug("multichoice type quiz entity called");

            ContentValues values = new ContentValues();
            values.put("quiz_id", quizQuestionDTO.getQuizId());
            values.put("name", quizQuestionDTO.getQuesname());
            values.put("description", quizQuestionDTO.getQuizQuestionDescription());
            values.put("default_value", quizQuestionDTO.getQuizQuestionDefaultValue());
            values.put("type", quizQuestionDTO.getQuestype());
            values.put("modified_time", ApplicationUtil.getCurrentUnixTime());
            values.put("number_of_choice", quizQuestionDTO.getMultipleAnswerFormate());
            values.put("is_sync", 0);
            long q_id=ApplicationUtil.getInstance().saveCourseInDB("question", null, values, context);
            if(q_id>0) {
                logger.debug("multichoice type quiz entity called q_server_id_");
                ContentValues updateQuestion = new ContentValues();
                updateQuestion.put("q_server_id",String.valueOf(q_id));
                ApplicationUtil.getInstance().updateDataInDB("question",updateQuestion, context, "id=" + q_id, null);
                // getQuizAnswersList must not return null. An empty list writes the question only.
                if (quizQuestionDTO.getQuizAnswersList().size() > 0) {
                    for (int i = 0; i < quizQuestionDTO.getQuizAnswersList().size(); i++) {
                        ContentValues values1 = new ContentValues();
                        values1.put("q_server_id", String.valueOf(q_id));
                        values1.put("is_correct", quizQuestionDTO.getQuizAnswersList().get(i).getCorrectanswer());
                        values1.put("choiceanswer", quizQuestionDTO.getQuizAnswersList().get(i).getChoiceanswer());
                        values1.put("grade", quizQuestionDTO.getQuizAnswersList().get(i).getAnswerGrade());
                        values1.put("is_sync", 0);
                        // Answer rows start with is_sync 0, so getQuizQuestionAndAnswerToSync
                        // picks them up.
                        long ansId = ApplicationUtil.getInstance().saveCourseInDB("answer", null, values1, context);
                        if (ansId > 0) {
                            ContentValues updateAnswer = new ContentValues();
                            updateAnswer.put("ans_server_id", String.valueOf(ansId));
                            ApplicationUtil.getInstance().updateDataInDB("answer", updateAnswer, context, "id=" + ansId, null);
                        }
                    }
                }
            }

    }

    /**
     * Inserts a short-answer question with its accepted answers and grades. It follows the same
     * two-step id copying as the multiple-choice insert, but without number_of_choice.
     */
    public void insertShortQuizQuestionInDB(QuizQuestionListDTO quizQuestionDTO, Logger logger) {
            logger.debug("short answer type quiz entity called");

            ContentValues values = new ContentValues();
            values.put("quiz_id", quizQuestionDTO.getQuizId());
            values.put("name", quizQuestionDTO.getQuesname());
            values.put("description", quizQuestionDTO.getQuizQuestionDescription());
            values.put("default_value", quizQuestionDTO.getQuizQuestionDefaultValue());
            values.put("type", quizQuestionDTO.getQuestype());
            values.put("modified_time", ApplicationUtil.getCurrentUnixTime());
            values.put("is_sync", 0);
            long q_id=ApplicationUtil.getInstance().saveCourseInDB("question", null, values, context);
            if(q_id>0) {
                logger.debug("short answe type quiz entity called q_server_id_");
                ContentValues updateQuestion = new ContentValues();
                updateQuestion.put("q_server_id",String.valueOf(q_id));
                ApplicationUtil.getInstance().updateDataInDB("question",updateQuestion, context, "id=" + q_id, null);

                if (quizQuestionDTO.getQuizAnswersList().size() > 0) {
                    for (int i = 0; i < quizQuestionDTO.getQuizAnswersList().size(); i++) {
                        ContentValues values1 = new ContentValues();
                        values1.put("q_server_id", String.valueOf(q_id));
                        values1.put("is_correct", quizQuestionDTO.getQuizAnswersList().get(i).getCorrectanswer());
                        values1.put("choiceanswer", quizQuestionDTO.getQuizAnswersList().get(i).getChoiceanswer());
                        values1.put("grade", quizQuestionDTO.getQuizAnswersList().get(i).getAnswerGrade());
                        values1.put("is_sync", 0);
                        long ansId = ApplicationUtil.getInstance().saveCourseInDB("answer", null, values1, context);
                        if (ansId > 0) {
                            ContentValues updateAnswer = new ContentValues();
                            updateAnswer.put("ans_server_id", String.valueOf(ansId));
                            ApplicationUtil.getInstance().updateDataInDB("answer", updateAnswer, context, "id=" + ansId, null);
                        }
                    }
                }
            }

    }


    /**
     * Inserts a true/false question with its options using the same id copying. Unlike the other
     * inserts, no grade is stored for the options.
     */
    public void insertTrueFalseTypeQuestionInDB(QuizQuestionListDTO quizQuestionDTO, Logger logger) {
        {
            logger.debug("truefalse type quiz entity called");
            ContentValues values = new ContentValues();
            values.put("quiz_id", quizQuestionDTO.getQuizId());
            values.put("name", quizQuestionDTO.getQuesname());
            values.put("description", quizQuestionDTO.getQuizQuestionDescription());
            values.put("default_value", quizQuestionDTO.getQuizQuestionDefaultValue());
            values.put("type", quizQuestionDTO.getQuestype());
            values.put("modified_time", ApplicationUtil.getCurrentUnixTime());
            values.put("is_sync", 0);
            long q_id=ApplicationUtil.getInstance().saveCourseInDB("question", null, values, context);
            if(q_id>0){
                logger.debug("truefalse type quiz entity called q_server_id_");
                ContentValues updateQuestion = new ContentValues();
                updateQuestion.put("q_server_id",String.valueOf(q_id));
                ApplicationUtil.getInstance().updateDataInDB("question",updateQuestion, context, "id=" + q_id, null);

                if (quizQuestionDTO.getQuizAnswersList().size() > 0) {
                    for (int i = 0; i < quizQuestionDTO.getQuizAnswersList().size(); i++) {
                        ContentValues values1 = new ContentValues();
                        values1.put("q_server_id", String.valueOf(q_id));
                        values1.put("is_correct", quizQuestionDTO.getQuizAnswersList().get(i).getCorrectanswer());
                        values1.put("choiceanswer", quizQuestionDTO.getQuizAnswersList().get(i).getChoiceanswer());
                        values1.put("is_sync", 0);
                        long ansId = ApplicationUtil.getInstance().saveCourseInDB("answer", null, values1, context);
                        if(ansId>0) {
                            ContentValues updateAnswer = new ContentValues();
                            updateAnswer.put("ans_server_id", String.valueOf(ansId));
                            ApplicationUtil.getInstance().updateDataInDB("answer", updateAnswer, context, "id=" + ansId, null);
                        }
                    }
                }
            }

        }
    }



    /**
     * Records one saved answer in the given table for the current user. The attempt number is
     * previousAttempt plus one, so null gives 1 and "2" gives 3. Nothing is written when
     * checkApplicationPackage returns true. A non-numeric previousAttempt throws
     * NumberFormatException before the insert.
     */
    public void saveAttemptAnswer(String table, String q_server_id, String quiz_id,
                                  String selectedAnswer, String previousAttempt,
                                  Context context) throws Exception {
        int my_attempt = 0;
        if (!ApplicationUtil.checkApplicationPackage(context)) {
            ContentValues values = new ContentValues();
            values.put("q_server_id", q_server_id);
            values.put("timestamp", ApplicationUtil.getCurrentUnixTime());
            values.put("quiz_id", quiz_id);
            values.put("answer", selectedAnswer);
            my_attempt = previousAttempt == null ? 0 : Integer.parseInt(previousAttempt);
            values.put("my_attempt", my_attempt + 1);
            values.put("user_id", ApplicationUtil.userId);
            ApplicationUtil.getInstance().saveCourseInDB(table, null, values, context);
        }
    }

    /**
     * Stores qCntr in quiz.temp_counter, the value getQuestionCntrOnHold reads back. Skipped when
     * checkApplicationPackage returns true.
     */
    public void saveQuestionCntrOnHold(String quiz_id, int qCntr, Context context) throws Exception {

        if (!ApplicationUtil.checkApplicationPackage(context)) {
            StringBuilder update_counter_query = new StringBuilder();
            update_counter_query.append("update quiz set temp_counter=");
            update_counter_query.append(qCntr);
            update_counter_query.append("  where quiz_server_id=");
            update_counter_query.append("'").append(quiz_id).append("'");
            String query = update_counter_query.toString();
            System.out.println("update my attempt query on pause" + query);
            ApplicationUtil.getInstance().updateQuery(query, context);
        }
    }


    /**
     * Rewrites the saved answer row with local id id for the current user. answerId becomes the
     * stored answer, and selectedAnswer, parsed as a number, plus one becomes my_attempt, so null
     * gives 1 and "1" gives 2. QUIZ_SUBMIT_FLAG is set only after the update has been issued, and
     * not at all when checkApplicationPackage returns true.
     */
    public void updateAttemptAnswer(String table, String q_server_id, String quiz_id, String answerId, String id, String
            selectedAnswer, Context context) throws Exception {
        int my_attempt = 0;
        if (!ApplicationUtil.checkApplicationPackage(context)) {
            ContentValues values = new ContentValues();
            values.put("q_server_id", q_server_id);
            values.put("timestamp", ApplicationUtil.getCurrentUnixTime());
            values.put("quiz_id", quiz_id);
            values.put("answer", answerId);
            my_attempt = selectedAnswer == null ? 0 : Integer.parseInt(selectedAnswer);
            values.put("my_attempt", my_attempt + 1);
            // Both the row id and the current user id must match for the row to change.
            ApplicationUtil.getInstance().updateDataInDB(table, values, context, " id=" + id + " " + "AND" + " user_id " +
                    "=" + "'" + ApplicationUtil.userId+"'", null);
            ApplicationConstantBase.QUIZ_SUBMIT_FLAG = true;
        }
    }

    /**
     * Sets quiz_user.my_attempt for the current user's row of the quiz to myAttempt exactly as
     * given, without incrementing. Skipped when checkApplicationPackage returns true.
     */
    public void updateMyAttempt(String quiz_server_id, int myAttempt, Context context) throws Exception {
        if (!ApplicationUtil.checkApplicationPackage(context)) {
            StringBuilder update_attempt_query = new StringBuilder();
            update_attempt_query.append("update quiz_user set my_attempt=");
            update_attempt_query.append(myAttempt);
            update_attempt_query.append(" where quiz_server_id=");
            update_attempt_query.append("'").append(quiz_server_id).append("'").
                    append(" AND user_id = ").append("'").append(ApplicationUtil.userId).append("'");
            String query = update_attempt_query.toString();
            ApplicationUtil.getInstance().updateQuery(query, context);
        }
    }

    /**
     * Overwrites the editable fields of the quiz row whose local id is getQuizLocalId, and marks
     * it edit_or_delete E with the given update_string. The type code maps as in addQuizToDB (2 is
     * practice, anything else live), but the description is stored as given, without URL decoding.
     * Returns true whenever no exception is thrown.
     */
    public boolean updateQuizToDB(AddQuizDTO addQuizDTO) {
        ContentValues quiz_data_values = new ContentValues();

        quiz_data_values.put("name",  addQuizDTO.getQuizName());
        quiz_data_values.put("type",(addQuizDTO.getQuizType().equals("2")?"practice":"live"));
        quiz_data_values.put("available_from", addQuizDTO.getQuizStartDate());
        quiz_data_values.put("available_till", addQuizDTO.getQuizDueDate());
        quiz_data_values.put("description", addQuizDTO.getQuizDescription());
        quiz_data_values.put("duration", addQuizDTO.getQuizDuration());
        quiz_data_values.put("total_attempt",addQuizDTO.getQuizAttemptAllowed());
        quiz_data_values.put("overduehandling",addQuizDTO.getQuizExpires());
        quiz_data_values.put("graceperiod",addQuizDTO.getQuizGracePeriod());
        quiz_data_values.put("edit_or_delete","E");
        quiz_data_values.put("update_string",addQuizDTO.getUpdateString());

        ApplicationUtil.getInstance().updateDataInDB("quiz",quiz_data_values,context,"id="+addQuizDTO.getQuizLocalId(),null);

            return true;

    }
}
