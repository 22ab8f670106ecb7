/*
 * Searches the app's local SQLite tables for a keyword and turns matching rows into SearchArrDTO
 * objects for a search screen. On one path the object is built with the search text and one
 * Boolean per category, and getSearchList then runs a SQL query for each enabled category. It
 * reads each result row by column position and appends DTOs to one list in a fixed category order.
 * On the other path the object is built with a Context, and getSearchLists runs three name queries
 * whose rows come back as column-name maps. Both paths build SQL by string concatenation, using
 * ApplicationUtil.userId and the quote-doubled text.
 */
package com.talbevel.app.entities;

import android.content.Context;

import com.talbevel.app.bean.SearchArrDTO;
import com.talbevel.app.bean.SearchListArrayDTO;
import com.talbevel.app.uilib.TalbevelParseLinkMessageActivity;
import com.talbevel.app.util.ApplicationConstantBase;
import com.talbevel.app.util.ApplicationUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 
 *This class processes the search lists for course, topic, assignment, quiz, survey, forum, message and participant name searches. The search queries are made and processed here.
 *
 */
public class SearchEntity {
    /**
     * The field initializer captures this once, when the object is constructed. The survey
     * open-window test and the course update_time test in getSearchList therefore compare against
     * construction time, not the moment the search runs. The value is spliced into those queries
     * as a quoted literal.
     */
    long currentTime = ApplicationUtil.getCurrentUnixTime();
    /**
     * mData holds the search text after quote doubling and is pasted into every LIKE pattern built
     * by getSearchList.
     */
    private String mData ,mTopicCourseId,mSurveyType;
    /**
     * Only the Context constructor sets this. It is handed to every ApplicationUtil query call and
     * to each TalbevelParseLinkMessageActivity created while rows are mapped.
     */
    private Context context;
    private int mselectedCourseId;
    /**
     * There is one switch per search category. getSearchList tests each one with a plain if, which
     * unboxes the Boolean, so every flag must be non-null before that call. The Context
     * constructor leaves all of them null.
     */
    private Boolean msearchTopicFlag,msearchAssignFlag,msearchQuizFlag,msearchCourseFlag,msearchForumFlag,
                                                        msearchMessageFlag,msearchAdminMessageFlag,msearchParticipantNameFlag,msearchAdminParticipantNameFlag,msearchSurveyFlag;

    /**
     * The parameter order is topic, assignment, quiz, survey, forum, course, message, admin
     * message, participant, admin participant. This differs from the field declaration order, so
     * callers must follow this signature and not the fields. A value like O'Brien is stored as
     * O''Brien. A null data stays null, and string concatenation later writes it into the LIKE
     * patterns as the four letters null.
     */
    public SearchEntity(String data ,Boolean searchTopicFlag,Boolean searchAssignFlag,Boolean searchQuizFlag,
                        Boolean searchSurveyFlag,Boolean searchForumFlag,Boolean searchCourseFlag,Boolean searchMessageFlag,
                            Boolean searchAdminMessageFlag,Boolean searchParticipantNameFlag,Boolean searchAdminParticipantNameFlag) {
        // Escape single quotes so the search text stays inside the SQL string literals
        mData = data == null ? null : data.replace("'", "''");
        msearchTopicFlag = searchTopicFlag;
        msearchAssignFlag = searchAssignFlag;
        msearchQuizFlag = searchQuizFlag;
        msearchSurveyFlag = searchSurveyFlag;
        msearchCourseFlag = searchCourseFlag;
        msearchForumFlag = searchForumFlag;
        msearchMessageFlag = searchMessageFlag;
        msearchAdminMessageFlag = searchAdminMessageFlag;
        msearchParticipantNameFlag = searchParticipantNameFlag;
        msearchAdminParticipantNameFlag = searchAdminParticipantNameFlag;
        System.out.println("search entered data value is---->"+mData+"searchflag value is--->"+msearchTopicFlag+"assign flag is-->"+
                msearchAssignFlag+"quiz flag is-->"+msearchQuizFlag+"msearchAdminMessageFlag is-->"+msearchAdminMessageFlag);
    }


    /**
     * Only context is set here; mData and the ten flags stay null. An instance built this way
     * suits getSearchLists, which takes its keyword per call, rather than getSearchList.
     */
    public SearchEntity(Context activity) {
        this.context = activity;
    }


    /**
     * This method is getting  the Elements list from database as per filtered search by keyword  used in  searching for topic, forum, assignment, quiz,  course data.
     *
     * @return The searchDTO holding the search list for all the enabled filters.
     * @throws Exception
     */


    public SearchListArrayDTO getSearchList() throws Exception {
        // The method works in two phases. First, each enabled flag runs its queries into the row
        // lists below. Then each list is walked in a fixed order, and each kept row becomes a
        // SearchArrDTO. Rows are ArrayList<String> read by index, so every index used in the
        // second phase must follow the SELECT column order of its query. Changing a query's
        // columns means renumbering its mapping loop.
        String topicBlockSearchQuery, topicSearchQuery ,assignSearchQuery ,quizSearchQuery,surveyNotAlreadyAttemptedSearchQuery, surveyAlreadyAttemptedSearchQuery, courseSearchQuery, forumSearchQuery, forumDiscussSearchQuery,forumPostSearchQuery, messageSearchQuery, messageReverseSearchQuery,adminMessageSearchQuery, adminMessageReverseSearchQuery, participantnameSearchQuery, adminParticipantSearchQuery;
        // DTOs are collected in this order: topics, topic blocks, assignments, quizzes, surveys,
        // courses, forums, discussions, posts, messages, admin messages, participants, admin
        // participants.
        ArrayList<SearchArrDTO> searchDTOList = new ArrayList<SearchArrDTO>();
        SearchListArrayDTO searchListDTO = new SearchListArrayDTO();


        // Every row list starts empty, so a category whose flag is off passes through its mapping
        // loop with no rows. The null checks in the second phase cover a query call that returns
        // null.
        ArrayList<ArrayList<String>> topicList = new ArrayList<ArrayList<String>>();
        ArrayList<ArrayList<String>> topicBlockList = new ArrayList<ArrayList<String>>();
        ArrayList<ArrayList<String>> assignList = new ArrayList<ArrayList<String>>();
        ArrayList<ArrayList<String>> quizSearchList = new ArrayList<ArrayList<String>>();
        ArrayList<ArrayList<String>> surveySearchList = new ArrayList<ArrayList<String>>();
        ArrayList<ArrayList<String>> courseSearchList = new ArrayList<ArrayList<String>>();
        ArrayList<ArrayList<String>> forumSearchList = new ArrayList<ArrayList<String>>();
        ArrayList<ArrayList<String>> messageResultList = new ArrayList<ArrayList<String>>();
        ArrayList<ArrayList<String>> messageSearchList = new ArrayList<ArrayList<String>>();
        ArrayList<ArrayList<String>> messageReverseSearchList = new ArrayList<ArrayList<String>>();
        ArrayList<ArrayList<String>> adminMessageSearchList = new ArrayList<ArrayList<String>>();
        ArrayList<ArrayList<String>> adminMessageReverseSearchList = new ArrayList<ArrayList<String>>();
        ArrayList<ArrayList<String>> adminMessageSearchListResult = new ArrayList<ArrayList<String>>();
        ArrayList<ArrayList<String>> forumDiscussionSearchList = new ArrayList<ArrayList<String>>();
        ArrayList<ArrayList<String>> forumPostSearchList = new ArrayList<ArrayList<String>>();
        ArrayList<ArrayList<String>> surveyAlreadyAttemptedSearchList = new ArrayList<ArrayList<String>>();
        ArrayList<ArrayList<String>> surveyNotAlreadyAttemptedSearchList = new ArrayList<ArrayList<String>>();
        ArrayList<ArrayList<String>> participantNameSeachList = new ArrayList<ArrayList<String>>();
        ArrayList<ArrayList<String>> adminParticipantNameSeachList = new ArrayList<ArrayList<String>>();

        if (msearchTopicFlag) {
                // Topics are found through their blocks here. A block matches only when its
                // keyword contains a comma and also contains the text anywhere: keyword 'java,sql'
                // matches text 'sql', but a keyword of just 'sql' does not. Columns are 0 topic
                // id, 1 course id, 2 block summery, 3 search_index, 4 course name, 5 and 6 topic
                // start and end, 7 and 8 enrolment start and end, 9 block_unique_id, 10 sequence,
                // 11 keyword. Only visible topics in courses where the current user has a
                // course_user row are returned.
                topicBlockSearchQuery = "SELECT distinct topic.topic_server_id, topic.course_server_id,blok.summery, topic.search_index, c.full_name,topic.starttime, topic.endtime, cu.user_course_enroll_startdate, cu.user_course_enroll_enddate,blok.block_unique_id,topic.sequence ,blok.keyword FROM topic topic " +
                            "JOIN course c  ON (topic.course_server_id = c.course_server_id)" +
                            " JOIN course_user cu ON(cu.course_server_id = c.course_server_id)  " +
                            "JOIN blocks blok ON (blok.topic_server_id = topic.topic_server_id)  " +
                            " where  topic.visible='1' and cu.user_id = '" + ApplicationUtil.userId + "'  And  (blok .keyword LIKE '%,%' AND blok .keyword LIKE '%" + mData + "%'  ) order by topic.sequence";

            // blocks is left joined on the topic, so each topic is paired with its own block
            // rows, and the GROUP BY folds them back to one row per topic. In SQLite,
            // block_unique_id=0 yields 0 or 1, so the min(...) column is 1 only when every block
            // row of the topic has block_unique_id 0. With a single min() aggregate, SQLite takes the bare
            // blok.summery from the row holding that minimum. A topic with no blocks is still
            // returned, with null block columns.
            topicSearchQuery = "SELECT distinct topic.topic_server_id, topic.course_server_id,topic.topic_name, topic.search_index, c.full_name,topic.starttime, topic.endtime, cu.user_course_enroll_startdate, cu.user_course_enroll_enddate,min(blok.block_unique_id=0 ) ,blok.summery,topic.sequence,loc.module_name, loc.is_access, loc.lock_message FROM topic topic Join lock_module loc on(topic.topic_server_id =loc.lock_server_id and loc.module_name = 'topic' ) " +
                            "JOIN course c  ON (topic.course_server_id = c.course_server_id)" +
                            " JOIN course_user cu ON(cu.course_server_id = c.course_server_id)  " +
                            "LEFT JOIN blocks blok ON (blok.topic_server_id = topic.topic_server_id)   where  topic.visible='1' and cu.user_id = '" + ApplicationUtil.userId + "'" +
                            " AND ((topic.search_index LIKE '" + mData + "%' OR (topic.search_index LIKE '%,%' AND topic.search_index LIKE '%" + mData + "%') OR topic.topic_name LIKE '%" + mData + "%') ) " +
                            " group by ( topic.topic_server_id  )    order by topic.sequence";

            System.out.println("search query to get course topic name is---> " + topicBlockSearchQuery + "topic flag value is--->" + msearchAssignFlag);
            // Both topic queries run whenever the topic flag is on. Their results are mapped
            // separately below, with topic rows before block rows.
            topicBlockList = ApplicationUtil.getInstance().selectListFromQuery(topicBlockSearchQuery, context);
            topicList = ApplicationUtil.getInstance().selectListFromQuery(topicSearchQuery, context);
        } else {
            System.out.println("search topic flag value is in else ---> " + msearchTopicFlag);
        }


        if (msearchAssignFlag ) {
            // Assignments use the three-way match shared with topics, quizzes, surveys and
            // courses. A row matches when search_index starts with the text, or search_index holds
            // a comma and the text, or the name contains the text. For example, text 'ess' hits
            // name 'Essay 1' through the name branch, and search_index 'week1,essay' hits through
            // the comma branch. SQLite LIKE ignores ASCII case by default. lock_module is LEFT
            // joined, so columns 14 to 16 are null for an assignment with no lock row. The inner
            // joins to activities_users and activities_config drop assignments lacking those rows.
            assignSearchQuery = "SELECT DISTINCT a.name , c.full_name,a.topic_name,   a.search_index ,a.description,a.server_id, a.topic_server_id ,a.mod_name ,a.type,a.available_from,a.available_till ,a.resubmitflag ,u.is_submit, c.course_server_id,loc.module_name, loc.is_access, loc.lock_message,ac.is_online_type,ac.is_file_type  " +
                    "FROM activities a  JOIN activities_users u ON (a.server_id = u.server_id AND a.cmid = u.cmid and a.mod_name = u.mod_name) join activities_config ac ON (ac.assignment_server_id = a.server_id and a.mod_name = ac.mod_name)  " +
                            "left join assignment_submit sub ON (sub.server_id = a.server_id and a.mod_name = sub.mod_name)" +
                            " LEFT Join lock_module loc on(a.server_id =loc.lock_server_id  and (loc.module_name = a.mod_name) ) JOIN topic t ON (a.topic_server_id = t.topic_server_id)  join course c ON(c.course_server_id = t.course_server_id) where (a.mod_name='assignment' OR a.mod_name='assign') and  ((a.search_index LIKE '" + mData + "%' OR (a.search_index LIKE '%,%' AND a.search_index LIKE '%" + mData + "%')) OR a.name  LIKE '%" + mData + "%') and a.visible !=0  AND u.user_id ='" + ApplicationUtil.userId + "'";

            System.out.println("search query to get assignmnt name is---> " + assignSearchQuery + "assign flag is--->" + msearchAssignFlag);
            assignList = ApplicationUtil.getInstance().selectListFromQuery(assignSearchQuery, context);
        } else {
            System.out.println("search assign flag value is in else ---> " + msearchAssignFlag);
        }


        if (msearchQuizFlag ) {
            // Here lock_module is an inner join, so a quiz without a lock_module row of module
            // 'quiz' is never found. Results are limited to quizzes that have a quiz_user row for
            // the current user and sit in visible topics, ordered by q.id. Columns run from 0
            // course name to 20 topic_id, in the order the mapping loop reads them.
            quizSearchQuery = "SELECT distinct c.full_name,q.name, q.available_from, q.available_till, q.course_id, q.type, q.mod_url, q.description, q.total_attempt, u.my_attempt, q.duration, q.quiz_server_id, q.display_feedback,t.topic_name,q.search_index,c.course_server_id , q.cmid ,loc.module_name, loc.is_access, loc.lock_message,q.topic_id " +
                    "FROM quiz q join quiz_user u on u.quiz_server_id = q.quiz_server_id Join lock_module loc on(q.quiz_server_id =loc.lock_server_id and loc.module_name = 'quiz' )  join topic t on q.topic_id=t.topic_server_id join course c on t.course_server_id=c.course_server_id  where mod_name='quiz' and t.visible !=0  and (q.search_index LIKE '" + mData + "%' OR (q.search_index LIKE '%,%' AND q.search_index LIKE '%" + mData + "%') OR q.name  LIKE '%" + mData + "%') and q.visible !=0 AND u.user_id ='" + ApplicationUtil.userId + "' order by q.id";

            System.out.println("search query to get quiz name is---> " + quizSearchQuery + "quiz flag is--->" + msearchQuizFlag);
            quizSearchList = ApplicationUtil.getInstance().selectListFromQuery(quizSearchQuery, context);
        } else {
            System.out.println("search quiz flag value is in else ---> " + msearchQuizFlag);
        }


        if (msearchSurveyFlag) {
                // This query finds surveys the user has not answered: the NOT IN subquery drops
                // any survey with a survey_answer row for the user. A survey is kept when start <
                // now < closed, or when it has started and closed_time is '0' while start is not
                // '0'. With now 1000, start 500 and closed 2000 it is kept; start 500 with closed
                // 0 is kept as open-ended; start 0 with closed 0 is dropped. Template and
                // invisible surveys are excluded.
                surveyNotAlreadyAttemptedSearchQuery = "SELECT survey.questionnaire_survey_id, survey.course_server_id, survey.survey_name, survey.search_index, " +
                        "(SELECT c.full_name from course c WHERE survey.course_server_id = c.course_server_id), survey.start_time, survey.closed_time ,  " +
                        "su.my_attempt, survey.response_type, survey.id, survey.course_module_id,loc.module_name, loc.is_access, loc.lock_message FROM survey  JOIN survey_user su ON (survey.questionnaire_survey_id = su.questionnaire_survey_id AND su.user_id = '" + ApplicationUtil.userId + "')  left Join lock_module loc on(survey.questionnaire_survey_id = loc.lock_server_id and loc.module_name = 'questionnaire'  ) " +
                            " WHERE survey.questionnaire_survey_id NOT IN " +
                            " ( select s.survey_id from survey_answer s where s.survey_id = survey.questionnaire_survey_id AND user_id = '" + ApplicationUtil.userId + "')  " +
                            "AND ((survey.start_time < '" + currentTime + "' AND survey.closed_time > '" + currentTime + "') OR (survey.start_time < '" + currentTime + "' AND survey.closed_time = '0' AND survey.start_time != '0' ) ) " +
                            "and (survey.search_index LIKE '" + mData + "%' OR (survey.search_index LIKE '%,%' AND survey.search_index LIKE '%" + mData + "%') OR survey.survey_name LIKE '%" + mData + "%') and survey.visible !=0 and survey.survey_type !='template' order by survey.closed_time";

                // Answered surveys use the same joins, column order and text match but no time
                // window, so a closed survey the user already answered is still found.
                surveyAlreadyAttemptedSearchQuery = "SELECT survey.questionnaire_survey_id, survey.course_server_id, survey.survey_name, survey.search_index,(SELECT c.full_name from course c WHERE survey.course_server_id = c.course_server_id),  " +
                        "survey.start_time, survey.closed_time ,  su.my_attempt, survey.response_type, survey.id, survey.course_module_id,loc.module_name, loc.is_access, loc.lock_message FROM survey " +
                        "JOIN survey_user su ON (survey.questionnaire_survey_id = su.questionnaire_survey_id AND su.user_id = '" + ApplicationUtil.userId + "') left Join lock_module loc on(survey.questionnaire_survey_id =" +
                        " loc.lock_server_id and loc.module_name = 'questionnaire'  )  " +
                            "WHERE survey.questionnaire_survey_id IN " +
                            " ( select s.survey_id from survey_answer s where s.survey_id = survey.questionnaire_survey_id AND user_id = '" + ApplicationUtil.userId + "') " +
                            " and survey.survey_type !='template' and survey.visible !=0 and (survey.search_index LIKE '" + mData + "%' OR (survey.search_index LIKE '%,%' AND survey.search_index LIKE '%" + mData + "%') OR survey.survey_name LIKE '%" + mData + "%')  "
                              +" order by survey.closed_time";

                System.out.println("search survey activity not attempted  query is----> " + surveyNotAlreadyAttemptedSearchQuery);
                System.out.println("search survey activity  attempted  query is----> " + surveyAlreadyAttemptedSearchQuery);

                // Both survey queries run and their results are then merged. Attempted rows go in
                // before not-attempted rows, so each group keeps its own closed_time order and the
                // two groups are never interleaved.
                surveyNotAlreadyAttemptedSearchList = ApplicationUtil.getInstance().selectListFromQuery(surveyNotAlreadyAttemptedSearchQuery, context);
                surveyAlreadyAttemptedSearchList = ApplicationUtil.getInstance().selectListFromQuery(surveyAlreadyAttemptedSearchQuery, context);
                    // Rows are copied one by one into surveySearchList, which stays empty when
                    // both queries return null or nothing.
                    if (surveyAlreadyAttemptedSearchList != null && !surveyAlreadyAttemptedSearchList.isEmpty() ) {
                        for (int i = 0; i < surveyAlreadyAttemptedSearchList.size(); i++) {
                            surveySearchList.add(surveyAlreadyAttemptedSearchList.get(i));
                            System.out.println("search survey total attempted list activity not attempted  query is----> " + surveySearchList.size());
                        }
                    } else {
                        System.out.println("search survey total attempted not attempted list is empty");
                    }
                    if (surveyNotAlreadyAttemptedSearchList != null && !surveyNotAlreadyAttemptedSearchList.isEmpty() ) {
                        for (int i = 0; i < surveyNotAlreadyAttemptedSearchList.size(); i++) {
                            surveySearchList.add(surveyNotAlreadyAttemptedSearchList.get(i));
                        }
                    } else {
                        System.out.println("search survey total attempted all attempted list is empty");
                    }
        } else {
            System.out.println("search survey flag value is in else ---> " + msearchSurveyFlag);
        }

        if (msearchCourseFlag) {
            // With BUILD_CONFIG 1, only courses the current user is enrolled in are searched. Any
            // other value takes every course joined to a course_user row whose visible_status is
            // above '0', whichever user it belongs to. Both versions require update_time to be
            // set, meaning not '0', and earlier than currentTime.
            if(ApplicationConstantBase.BUILD_CONFIG ==1){
                courseSearchQuery = "SELECT  c.course_server_id,c.course_id, c.full_name,c.search_index, u.completion, u.user_course_enroll_startdate, u.user_course_enroll_enddate " +
                                    "FROM course c JOIN course_user u ON(c.course_server_id = u.course_server_id  AND u.user_id = '" + ApplicationUtil.userId + "') " +
                            "WHERE update_time <'" + currentTime + "' AND update_time !='0'  AND ((search_index LIKE '" + mData + "%' OR (search_index LIKE '%,%' AND search_index LIKE '%" + mData + "%') OR c.full_name LIKE '%" + mData + "%'))";
            }else{
                courseSearchQuery = "SELECT  c.course_server_id,c.course_id, c.full_name,c.search_index, u.completion, u.user_course_enroll_startdate, u.user_course_enroll_enddate " +
                        "FROM course c JOIN course_user u ON(c.course_server_id = u.course_server_id AND u.visible_status > '0') " +
                        "WHERE update_time <'" + currentTime + "' AND update_time !='0'  AND ((search_index LIKE '" + mData + "%' OR (search_index LIKE '%,%' AND search_index LIKE '%" + mData + "%') OR c.full_name LIKE '%" + mData + "%'))";
            }

            System.out.println("search query to get course name is---> " + courseSearchQuery + "course flag is--->" + msearchCourseFlag);
            courseSearchList = ApplicationUtil.getInstance().selectListFromQuery(courseSearchQuery, context);
        } else {
            System.out.println("search quiz flag value is in else ---> " + msearchCourseFlag);
        }

        if (msearchForumFlag ) {
            // Forums match only on the name containing the text, with no search_index rule. The
            // inner lock_module join keeps only forums that have a 'forum' lock row.
            forumSearchQuery = "SELECT distinct forum.server_forum_id, forum.course,forum.name, forum.type, forum.modified_time, c.full_name,loc.module_name, loc.is_access, loc.lock_message FROM forum forum Join lock_module loc on (forum.server_forum_id =loc.lock_server_id  and loc.module_name = 'forum' )  JOIN  course c ON c.course_server_id = forum.course   where   name LIKE '%" + mData + "%' and forum.visible !=0";

            // Discussions match on message or title, must belong to a visible forum of the same
            // course, and come back highest id first.
            forumDiscussSearchQuery = "SELECT distinct forum_discusstion.server_discussion_id, forum_discusstion.course, forum_discusstion.forum, forum_discusstion.name,forum_discusstion.user_name, forum_discusstion.modified_time,forum_discusstion.message,c.full_name  FROM forum_discusstion forum_discusstion JOIN course c ON (c.course_server_id =forum_discusstion.course) JOIN forum f ON (f.server_forum_id=forum_discusstion.forum and f.course = forum_discusstion.course and f.visible!='0')  " +
                                " where  ( forum_discusstion.message LIKE '%" + mData + "%'  OR forum_discusstion.name LIKE '%" + mData + "%') order by forum_discusstion.id desc";


            // Posts match on subject or message and must sit in discussions of visible forums.
            // Columns run from 0 post id to 9 forum id.
            forumPostSearchQuery = "Select p.server_post_id, p.discussion,p.parent,p.subject,p.message,p.user_name,p.modified_time, c.full_name, c.course_server_id, p.forum_id from forum_post p JOIN  forum_discusstion d ON p.discussion = d.server_discussion_id JOIN course c ON (c.course_server_id = d.course) join forum f on (f.server_forum_id=d.forum and f.course =d.course and f.visible!='0') where (p.subject LIKE '%" + mData + "%' OR  p.message LIKE '%" + mData + "%')";

            System.out.println("search query to get forum name is ---> " + forumSearchQuery + "forum flag is--->" + msearchForumFlag);
            System.out.println("search query to get forumDiscussSearchQuery  is ---> " + forumDiscussSearchQuery + "forum flag is--->" + msearchForumFlag);
            System.out.println("search query to get forumPostSearchQuery is ---> " + forumPostSearchQuery + "forum flag is--->" + msearchForumFlag);

            forumSearchList = ApplicationUtil.getInstance().selectListFromQuery(forumSearchQuery, context);
            forumDiscussionSearchList = ApplicationUtil.getInstance().selectListFromQuery(forumDiscussSearchQuery, context);
            forumPostSearchList = ApplicationUtil.getInstance().selectListFromQuery(forumPostSearchQuery, context);
        } else {
            System.out.println("search forum flag value is in else ---> " + msearchForumFlag);
        }

        if (msearchMessageFlag) {
            // This query finds incoming messages: sent by someone else to the current user and
            // joined to participant on the sender, so columns 4 and 5 are the sender's names. Rows
            // with is_deleted 'd' are excluded, and the text may appear anywhere in fullmessage.
            messageSearchQuery = "SELECT distinct  m.useridfrom , m.fullmessage,  m.sendername,  m.useridto, p.first_name, p.last_name FROM message_inbox m JOIN  participant p ON (p.participant_server_id = m.useridfrom  )  WHERE (m.useridfrom !='" + ApplicationUtil.userId + "'AND m.useridto ='" + ApplicationUtil.userId + "') " +
                    " AND  m.fullmessage LIKE   '%" + mData + "%' AND is_deleted !='d' order by m.timecreated";

            // This query finds outgoing messages: sent by the current user to someone else and
            // joined to participant on the recipient, so columns 4 and 5 again name the other
            // party. Its column order matches the incoming query, which lets both result sets
            // share one mapping loop.
            messageReverseSearchQuery = "SELECT distinct  m.useridfrom , m.fullmessage,  m.sendername,  m.useridto, p.first_name,p.last_name FROM participant p  JOIN  message_inbox m ON (  p.participant_server_id = m.useridto) WHERE (m.useridfrom ='" + ApplicationUtil.userId + "' AND m.useridto !='" + ApplicationUtil.userId + "' )  " +
                    " AND  m.fullmessage LIKE   '%" + mData + "%' AND is_deleted !='d' order by m.timecreated";

            System.out.println("search query to get message name is---> " + messageSearchQuery + "message to query is--- is--->" + messageReverseSearchQuery);
            messageSearchList = ApplicationUtil.getInstance().selectListFromQuery(messageSearchQuery, context);
            messageReverseSearchList = ApplicationUtil.getInstance().selectListFromQuery(messageReverseSearchQuery, context);
            // Incoming rows are added before outgoing ones, and each group keeps its timecreated
            // order.
            if (messageSearchList != null && !messageSearchList.isEmpty()) {
                for (int i = 0; i < messageSearchList.size(); i++) {
                    messageResultList.add(messageSearchList.get(i));
                }
            } else {
                System.out.println("activity list is empty");
            }

            if (messageReverseSearchList != null) {
                for (int i = 0; i < messageReverseSearchList.size(); i++) {
                    messageResultList.add(messageReverseSearchList.get(i));
                }
            }

            System.out.println("search list to get message final list is--" + messageResultList);
        } else {
            System.out.println("search quiz flag value is in else ---> " + msearchSurveyFlag);
        }


        if (msearchAdminMessageFlag) {
            // This is the same pair of incoming and outgoing queries as the message branch, run
            // against admin_message_inbox and participant_admin. The same column order is kept for
            // the admin mapping loop.
            adminMessageSearchQuery = "SELECT distinct  m.useridfrom , m.fullmessage,  m.sendername,  m.useridto, p.first_name, p.last_name FROM admin_message_inbox m JOIN  participant_admin p ON (p.participant_server_id = m.useridfrom  )  WHERE (m.useridfrom !='" + ApplicationUtil.userId + "'AND m.useridto ='" + ApplicationUtil.userId + "') " +
                    " AND  m.fullmessage LIKE   '%" + mData + "%' AND is_deleted !='d' order by m.timecreated";

            adminMessageReverseSearchQuery = "SELECT distinct  m.useridfrom , m.fullmessage,  m.sendername,  m.useridto, p.first_name, p.last_name FROM participant_admin p  JOIN  admin_message_inbox m ON (  p.participant_server_id = m.useridto) WHERE (m.useridfrom ='" + ApplicationUtil.userId + "' AND m.useridto !='" + ApplicationUtil.userId + "' )  " +
                    " AND  m.fullmessage LIKE   '%" + mData + "%' AND is_deleted !='d' order by m.timecreated";

            System.out.println("search query to get admin message name is---> " + adminMessageSearchQuery + "message to query is--- is--->" + adminMessageReverseSearchQuery);
            adminMessageSearchList = ApplicationUtil.getInstance().selectListFromQuery(adminMessageSearchQuery, context);
            adminMessageReverseSearchList = ApplicationUtil.getInstance().selectListFromQuery(adminMessageReverseSearchQuery, context);
            // Admin rows are merged incoming first, then outgoing, into
            // adminMessageSearchListResult.
            if (adminMessageSearchList != null && !adminMessageSearchList.isEmpty()) {
                for (int i = 0; i < adminMessageSearchList.size(); i++) {
                    adminMessageSearchListResult.add(adminMessageSearchList.get(i));
                }
            } else {
                System.out.println("admin activity list is empty");
            }

            if (adminMessageReverseSearchList != null) {
                for (int i = 0; i < adminMessageReverseSearchList.size(); i++) {
                    adminMessageSearchListResult.add(adminMessageReverseSearchList.get(i));
                }
            }

            System.out.println("search list to get admin message final list is--" + adminMessageSearchListResult);
        } else {
            System.out.println("search quiz flag  admin value is in else ---> " + msearchSurveyFlag);
        }

        if (msearchParticipantNameFlag) {
                 // A participant matches when the first or last name starts with the text. For
                 // example, 'an' finds first name 'Anna' or last name 'Andrews' but not 'Diana'.
                 // The current user and id -1 are excluded.
                 participantnameSearchQuery = "Select p.participant_server_id, p.first_name, p.last_name,p.role from participant p where ((p.first_name LIKE '"+ mData +"%' OR p.last_name LIKE '" + mData + "%') and p.participant_server_id != '"+ApplicationUtil.userId+"'and p.participant_server_id != -1)";
            System.out.println("search query to get participant name is---> " + participantnameSearchQuery);

            participantNameSeachList = ApplicationUtil.getInstance().selectListFromQuery(participantnameSearchQuery, context);
        }else{
            System.out.println("search participant name in else ---> " + msearchParticipantNameFlag);
        }

        if (msearchAdminParticipantNameFlag) {
            // This is the same prefix search over participant_admin, with the same exclusions.
            adminParticipantSearchQuery = "Select p.participant_server_id, p.first_name, p.last_name,p.role from participant_admin p where ((p.first_name LIKE '"+ mData +"%' OR p.last_name LIKE '" + mData + "%') and p.participant_server_id != '"+ApplicationUtil.userId+"'and p.participant_server_id != -1) ";

            System.out.println("search query to get admin participant name is---> " + adminParticipantSearchQuery);

            adminParticipantNameSeachList = ApplicationUtil.getInstance().selectListFromQuery(adminParticipantSearchQuery, context);
        }else{
            System.out.println("search admin participant name in else ---> " + msearchAdminParticipantNameFlag);
        }



        // A topic row is kept when search_index (3) or topic_name (2) is non-empty. Java's &&
        // binds tighter than ||, so the test reads as (3 non-empty) or (2 non-empty).
        if (topicList != null && !topicList.isEmpty()) {
            for (int i = 0; i < topicList.size(); i++) {
                if (topicList.get(i).get(3) != null && !topicList.get(i).get(3).equals("") || topicList.get(i).get(2) != null && !topicList.get(i).get(2).equals("")) {
                    System.out.println("search list for topic is not  blank------" + topicList.size());
                    SearchArrDTO searchDTO = new SearchArrDTO();
                    ArrayList<String> topic = topicList.get(i);
                    searchDTO.setTopicId(topic.get(0));
                    // The topic row is mapped only when topicBlockList holds no list equal to it
                    // element by element, as ArrayList.contains uses List.equals. The DTO is
                    // created and given its topic id before this test, but it is added to the
                    // result only inside this branch.
                    if(topicBlockList==null || !topicBlockList.contains(topic)) {
                        searchDTO.setTopicCourseId(topic.get(1));
                        searchDTO.setTopicName(topic.get(2));
                        // Fullmessage holds the topic name passed through
                        // ParseReferenceLinkMessage with both flags false. Each category repeats
                        // this call on its own display text.
                        searchDTO.setFullmessage((new TalbevelParseLinkMessageActivity(context).ParseReferenceLinkMessage(topic.get(2), false,false)));
                        searchDTO.setSearchValue(topic.get(3));
                        searchDTO.setCourseName(topic.get(4));
                        searchDTO.setTopicStartDate(topic.get(5));
                        searchDTO.setTopicEndDate(topic.get(6));
                        searchDTO.setCourseEnrolledStartDate(topic.get(7));
                        searchDTO.setCourseEnrolledEndDate(topic.get(8));
                        // Column 9 is min(block_unique_id=0), so it holds 1, 0 or null, not a
                        // block id. A topic with blocks 0 and 5 gives min(1, 0) = 0, and a topic
                        // with no blocks gives null. Column 11, the sequence, is used only for
                        // ordering and is not copied.
                        searchDTO.setBlock_id(topic.get(9));
                        searchDTO.setBlock_summery(topic.get(10));
                        searchDTO.setLockModuleName(topic.get(12));
                        searchDTO.setLockStatus(topic.get(13));
                        searchDTO.setLockMessage(topic.get(14));
                        // Each category sets its own FromData label: Topic, Assignment, Quiz,
                        // Survey, Course, Forum, ForumDiscussion, ForumPost, Message, Admin
                        // Message, Participant Name or Admin Participant Name.
                        searchDTO.setFromData("Topic");
                        searchDTO.setFromData("Topic");
                        searchDTOList.add(searchDTO);
                        System.out.println("search list for topic element size is---->" + searchDTOList.size() + "elements are--->" + searchDTOList);
                    }

                } else {
                    System.out.println("search list for topic is blank------" + topicList.size());
                }
            }
        }

        if (topicBlockList != null && !topicBlockList.isEmpty()) {
            for (int i = 0; i < topicBlockList.size(); i++) {
                // Column 2 here is the block summery, not a topic name. The row is kept when
                // search_index or that summery is non-empty.
                if (topicBlockList.get(i).get(3) != null && !topicBlockList.get(i).get(3).equals("") || topicBlockList.get(i).get(2) != null && !topicBlockList.get(i).get(2).equals("")) {
                    System.out.println("search list for topic is not  blank------" + topicBlockList.size());
                    SearchArrDTO searchDTO = new SearchArrDTO();
                    ArrayList<String> topic = topicBlockList.get(i);
                    searchDTO.setTopicId(topic.get(0));
                    searchDTO.setTopicCourseId(topic.get(1));
                    String name = topic.get(2);
                    if(name!=null){
                        // cutStringToValue is called with 25, and only that result goes to
                        // TopicName. setBlock_summery below reads column 2 from the row again, so
                        // it gets the text as the query returned it. A null summery leaves
                        // TopicName unset.
                        name =ApplicationUtil.cutStringToValue(name,25);
                        searchDTO.setTopicName(name);
                    }
                    searchDTO.setSearchValue(topic.get(3));
                    searchDTO.setCourseName(topic.get(4));
                    searchDTO.setTopicStartDate(topic.get(5));
                    searchDTO.setTopicEndDate(topic.get(6));
                    searchDTO.setCourseEnrolledStartDate(topic.get(7));
                    searchDTO.setCourseEnrolledEndDate(topic.get(8));
                    // Column 9 in block rows is the real block_unique_id, unlike the 0 or 1 flag
                    // that topic rows carry in the same slot.
                    searchDTO.setBlock_id(topic.get(9));
                    searchDTO.setBlock_summery(topic.get(2));
                    searchDTO.setFromData("Topic");
                    searchDTO.setFromData("Topic");
                    searchDTOList.add(searchDTO);
                    System.out.println("search list for block element size is---->" + searchDTOList.size() + "elements are--->" + searchDTOList);

                } else {
                    System.out.println("search list for block is blank----");
                }
            }
        }

        if (assignList != null && !assignList.isEmpty()) {
            for (int i = 0; i < assignList.size(); i++) {
                // The row is kept when search_index (3) or topic_name (2) is non-empty. Columns 0
                // to 18 then map one to one in SELECT order, and the assignment name serves as
                // both ModuleName and the source of Fullmessage.
                if (assignList.get(i).get(3) != null && !assignList.get(i).get(3).equals("") || assignList.get(i).get(2) != null && !assignList.get(i).get(2).equals("")) {
                    System.out.println("search list for asgnmnt is not  blank------" + assignList.size());
                    SearchArrDTO searchDTO = new SearchArrDTO();
                    ArrayList<String> assign = assignList.get(i);
                    searchDTO.setModuleName(assign.get(0));
                    searchDTO.setCourseName(assign.get(1));
                    searchDTO.setTopicName(assign.get(2));
                    searchDTO.setFullmessage((new TalbevelParseLinkMessageActivity(context).ParseReferenceLinkMessage(assign.get(0), false,false)));
                    searchDTO.setSearchValue(assign.get(3));
                    searchDTO.setAssignDescription(assign.get(4));
                    searchDTO.setAssignServerId(assign.get(5));
                    searchDTO.setAssignTopicId(assign.get(6));
                    searchDTO.setAssignModeName(assign.get(7));
                    searchDTO.setAssignType(assign.get(8));
                    searchDTO.setAssignStartDate(assign.get(9));
                    searchDTO.setAssignEndDate(assign.get(10));
                    searchDTO.setAssignResubmitFlag(assign.get(11));
                    searchDTO.setAssignSubmitStatus(assign.get(12));
                    searchDTO.setCourseId(assign.get(13));
                    searchDTO.setLockModuleName(assign.get(14));
                    searchDTO.setLockStatus(assign.get(15));
                    searchDTO.setLockMessage(assign.get(16));
                    searchDTO.setOnlineStatus(assign.get(17));
                    searchDTO.setFileTypeStatus(assign.get(18));
                    searchDTO.setFromData("Assignment");
                    searchDTOList.add(searchDTO);
                    System.out.println("search list for assignmnt element size is---->" + searchDTOList.size() + "elements are--->" + searchDTOList);
                } else {
                    System.out.println("search list for assignmnt is blank------" + assignList.size());
                }
            }
        }

        if (quizSearchList != null && !quizSearchList.isEmpty()) {
            for (int i = 0; i < quizSearchList.size(); i++) {
                // This test reads column 3, available_till, so only quizzes with a non-empty
                // closing value are listed. A quiz whose available_till is null or empty is logged
                // and skipped even when its name matched.
                if (quizSearchList.get(i).get(3) != null && !quizSearchList.get(i).get(3).equals("")) {
                    System.out.println("search list for quiz is not  blank------" + quizSearchList.size());
                    SearchArrDTO searchDTO = new SearchArrDTO();
                    ArrayList<String> quiz = quizSearchList.get(i);
                    searchDTO.setCourseName(quiz.get(0));
                    searchDTO.setModuleName(quiz.get(1));
                    searchDTO.setFullmessage((new TalbevelParseLinkMessageActivity(context).ParseReferenceLinkMessage(quiz.get(1), false,false)));
                    searchDTO.setQuizStartTime(quiz.get(2));
                    searchDTO.setQuizEndTime(quiz.get(3));
                    String courseIdQuiz = quiz.get(4);
                    searchDTO.setQuizCourseId(courseIdQuiz);
                    String quizType = quiz.get(5);
                    searchDTO.setQuizPracticeType(quizType);
                    searchDTO.setQuizUrl(quiz.get(6));
                    searchDTO.setQuizDescription(quiz.get(7));
                    searchDTO.setQuizAttemptedAllowed(quiz.get(8));
                    searchDTO.setQuizMyAttempt(quiz.get(9));
                    searchDTO.setQuizDuration(quiz.get(10));
                    searchDTO.setQuizId(quiz.get(11));
                    searchDTO.setQuizFeedback(quiz.get(12));
                    searchDTO.setTopicName(quiz.get(13));
                    searchDTO.setSearchValue(quiz.get(14));
                    searchDTO.setCourseId(quiz.get(15));
                    searchDTO.setQuizCmId(quiz.get(16));
                    searchDTO.setLockModuleName(quiz.get(17));
                    searchDTO.setLockStatus(quiz.get(18));
                    searchDTO.setLockMessage(quiz.get(19));
                    searchDTO.setFromData("Quiz");
                    // TopicId comes from q.topic_id, column 20, the last one selected.
                    searchDTO.setTopicId(quiz.get(20));
                    searchDTOList.add(searchDTO);
                    System.out.println("search list for quiz element size is---->" + searchDTOList.size() + "QUIZ COURSE ID IS--->" + courseIdQuiz + "Quiz type is--->" + quizType);

                } else {
                    System.out.println("search list for quiz is blank------" + quizSearchList.size());
                }
            }
        }


        // surveySearchList was filled locally rather than assigned from a query, so it is never
        // null and needs only the isEmpty check.
        if (!surveySearchList.isEmpty()) {
            for (int i = 0; i < surveySearchList.size(); i++) {
                if (surveySearchList.get(i).get(3) != null && !surveySearchList.get(i).get(3).equals("") || surveySearchList.get(i).get(2) != null && !surveySearchList.get(i).get(2).equals("")) {
                    System.out.println("search list for survey is not  blank------" + surveySearchList.size());
                    SearchArrDTO searchDTO = new SearchArrDTO();
                    ArrayList<String> surveyResult = surveySearchList.get(i);
                    searchDTO.setSurveyId(surveyResult.get(0));
                    String courseIdSurvey = surveyResult.get(1);
                    searchDTO.setCourseId(courseIdSurvey);
                    searchDTO.setModuleName(surveyResult.get(2));
                    searchDTO.setFullmessage((new TalbevelParseLinkMessageActivity(context).ParseReferenceLinkMessage(surveyResult.get(2), false,false)));
                    searchDTO.setSearchValue(surveyResult.get(3));
                    String courseNameSurvey = surveyResult.get(4);
                    // A course id of 1 is labelled Site Survey instead of using the course name,
                    // so ids '1' and '14' give 'Site Survey' and that course's full_name
                    // respectively. Integer.parseInt throws NumberFormatException for a null or
                    // non-numeric id, and that exception leaves getSearchList.
                    if (Integer.parseInt(courseIdSurvey) != 1) {
                        searchDTO.setCourseName(courseNameSurvey);
                        System.out.println("search survey type is course survey--->" + courseNameSurvey);
                    } else {
                        searchDTO.setCourseName("Site Survey");
                        System.out.println("search survey type is site survey--->" + courseNameSurvey);
                    }
                    searchDTO.setSurveyStartDate(surveyResult.get(5));
                    searchDTO.setSurveyEndDate(surveyResult.get(6));
                    searchDTO.setSurveyAttempt(surveyResult.get(7));
                    searchDTO.setSurveyResponseType(surveyResult.get(8));
                    // Column 9, survey.id, is not copied; SurveyCmid takes course_module_id from
                    // column 10.
                    searchDTO.setSurveyCmid(surveyResult.get(10));
                    searchDTO.setLockModuleName(surveyResult.get(11));
                    searchDTO.setLockStatus(surveyResult.get(12));
                    searchDTO.setLockMessage(surveyResult.get(13));
                    searchDTO.setFromData("Survey");
                    searchDTOList.add(searchDTO);
                    System.out.println("search list for quiz element size is---->" + searchDTOList.size() + "elements are--->" + searchDTOList);

                } else {
                    System.out.println("search list for quiz is blank------" + surveySearchList.size());
                }
            }
        }


        if (courseSearchList != null && !courseSearchList.isEmpty()) {
            for (int i = 0; i < courseSearchList.size(); i++) {
                // The row is kept when search_index (3) or full_name (2) is non-empty. Column 0,
                // course_server_id, becomes CourseId, while column 1, course_id, is stored through
                // setTopicId.
                if (courseSearchList.get(i).get(3) != null && !courseSearchList.get(i).get(3).equals("") || courseSearchList.get(i).get(2) != null && !courseSearchList.get(i).get(2).equals("")) {
                    System.out.println("search list for course is not  blank------" + courseSearchList.size());
                    SearchArrDTO searchDTO = new SearchArrDTO();
                    ArrayList<String> course = courseSearchList.get(i);
                    searchDTO.setCourseId(course.get(0));
                    searchDTO.setTopicId(course.get(1));
                    searchDTO.setModuleName(course.get(2));
                    searchDTO.setFullmessage((new TalbevelParseLinkMessageActivity(context).ParseReferenceLinkMessage(course.get(2), false,false)));
                    searchDTO.setSearchValue(course.get(3));
                    String courseName = course.get(4);
                    // A CourseEntity is built for every kept course to compute its completion
                    // figure, so this work repeats once per matching row.
                    searchDTO.setCourseData(new CourseEntity(course.get(0)).getCompletePercentage(course.get(0)));
                    searchDTO.setEnrolledStartDate(course.get(5));
                    searchDTO.setEnrolledEndDate(course.get(6));
                    searchDTO.setFromData("Course");
                    searchDTOList.add(searchDTO);
                    System.out.println("search list for course element size is---->" + searchDTOList.size() + "elements are--->" + searchDTOList);
                } else {
                    System.out.println("search list for course is blank------" + courseSearchList.size());
                }
            }
        }

        if (forumSearchList != null && !forumSearchList.isEmpty()) {
            for (int i = 0; i < forumSearchList.size(); i++) {
                // Column 3 is forum.type, so a forum with an empty type is skipped even though its
                // name matched.
                if (forumSearchList.get(i).get(3) != null && !forumSearchList.get(i).get(3).equals("")) {
                    System.out.println("search list for forum is not  blank------" + forumSearchList.size());
                    SearchArrDTO searchDTO = new SearchArrDTO();
                    ArrayList<String> forum = forumSearchList.get(i);
                    String forumId = forum.get(0);
                    searchDTO.setForumId(forumId);
                    searchDTO.setForumCourseId(forum.get(1));
                    searchDTO.setForumName(forum.get(2));
                    searchDTO.setFullmessage((new TalbevelParseLinkMessageActivity(context).ParseReferenceLinkMessage(forum.get(2), false,false)));
                    searchDTO.setForumType(forum.get(3));
                    searchDTO.setForumTimemodify(forum.get(4));
                    searchDTO.setForumCourseName(forum.get(5));
                    searchDTO.setLockModuleName(forum.get(6));
                    searchDTO.setLockStatus(forum.get(7));
                    searchDTO.setLockMessage(forum.get(8));
                    searchDTO.setFromData("Forum");
                    searchDTOList.add(searchDTO);
                    System.out.println("search list for forum element size is---->" + searchDTOList.size() + "forum id is--->" + forumId);
                } else {
                    System.out.println("search list for forumSearchList  is blank------" + forumSearchList.size());
                }
            }
        }

        if (forumDiscussionSearchList != null && !forumDiscussionSearchList.isEmpty()) {
            for (int i = 0; i < forumDiscussionSearchList.size(); i++) {
                // Column 3 is the discussion name, which must be non-empty for the row to be kept.
                if (forumDiscussionSearchList.get(i).get(3) != null && !forumDiscussionSearchList.get(i).get(3).equals("")) {
                    System.out.println("search list for forum is not  blank------" + forumDiscussionSearchList.size());
                    SearchArrDTO searchDTO = new SearchArrDTO();
                    ArrayList<String> forumDiscussion = forumDiscussionSearchList.get(i);
                    String forumDiscussionId = forumDiscussion.get(0);
                    searchDTO.setForumDiscussionId(forumDiscussionId);
                    searchDTO.setForumCourseId(forumDiscussion.get(1));
                    searchDTO.setForumId(forumDiscussion.get(2));
                    searchDTO.setForumDiscussionName(forumDiscussion.get(3));
                    searchDTO.setFullmessage((new TalbevelParseLinkMessageActivity(context).ParseReferenceLinkMessage(forumDiscussion.get(3), false,false)));
                    searchDTO.setForumUserName(forumDiscussion.get(4));
                    searchDTO.setForumTimemodify(forumDiscussion.get(5));
                    searchDTO.setForumMessage(forumDiscussion.get(6));
                    searchDTO.setForumDiscussionCourseName(forumDiscussion.get(7));
                    searchDTO.setFromData("ForumDiscussion");
                    searchDTOList.add(searchDTO);
                    System.out.println("search list for forum element size is---->" + searchDTOList.size() + "forum id is--->" + forumDiscussionId);
                } else {
                    System.out.println("search list for forumDiscussionSearchList  is blank------" + forumDiscussionSearchList.size());
                }
            }
        }

        if (forumPostSearchList != null && !forumPostSearchList.isEmpty()) {
            for (int i = 0; i < forumPostSearchList.size(); i++) {
                // Column 4 is the post message. A post that matched only on its subject but has an
                // empty message is skipped.
                if (forumPostSearchList.get(i).get(4) != null && !forumPostSearchList.get(i).get(4).equals("")) {
                    System.out.println("search list for forum is not  blank------" + forumPostSearchList.size());
                    SearchArrDTO searchDTO = new SearchArrDTO();
                    ArrayList<String> forumPost = forumPostSearchList.get(i);
                    searchDTO.setForumServerPostId(forumPost.get(0));
                    String forumDiscussionId = forumPost.get(1);
                    searchDTO.setForumDiscussionId(forumDiscussionId);
                    searchDTO.setForumParentId(forumPost.get(2));
                    searchDTO.setForumSubject(forumPost.get(3));
                    searchDTO.setForumMessage(forumPost.get(4));
                    searchDTO.setFullmessage((new TalbevelParseLinkMessageActivity(context).ParseReferenceLinkMessage(forumPost.get(4), false,false)));
                    searchDTO.setForumUserName(forumPost.get(5));
                    searchDTO.setForumTimemodify(forumPost.get(6));
                    searchDTO.setForumPostCourseName(forumPost.get(7));
                    searchDTO.setForumCourseId(forumPost.get(8));
                    searchDTO.setForumId(forumPost.get(9));
                    searchDTO.setFromData("ForumPost");
                    searchDTOList.add(searchDTO);
                    System.out.println("search list for forum element size is---->" + searchDTOList.size() + "forum id is--->" + forumDiscussionId);
                } else {
                    System.out.println("search list for forum PostSearchList is blank------" + forumPostSearchList.size());
                }
            }
        }


        if (!messageResultList.isEmpty()) {
            for (int i = 0; i < messageResultList.size(); i++) {
                // Column 2 is sendername; rows without one are skipped.
                if (messageResultList.get(i).get(2) != null && !messageResultList.get(i).get(2).equals("")) {
                    System.out.println("search list for message is not  blank------" + messageResultList.size());
                    SearchArrDTO searchDTO = new SearchArrDTO();
                    ArrayList<String> messageResults = messageResultList.get(i);
                    // After this swap, MessageUserIdFrom always holds the current user and
                    // MessageUserIdTo the other party. With userId '7', an incoming row from 12 to
                    // 7 takes the else branch and gives from 7, to 12; an outgoing row from 7 to
                    // 12 takes this branch and gives the same pair. The comparison ignores case
                    // and needs column 0 to be non-null.
                    if (messageResults.get(0) != null && messageResults.get(0).equalsIgnoreCase(ApplicationUtil.userId)) {
                        searchDTO.setMessageUserIdFrom(messageResults.get(0));
                        searchDTO.setMessageUserIdTo(messageResults.get(3));
                    } else {
                        searchDTO.setMessageUserIdFrom(messageResults.get(3));
                        searchDTO.setMessageUserIdTo(messageResults.get(0));
                    }
                    String msgcourse = messageResults.get(1);
                    // Fullmessage receives the parsed message text, and ModuleName receives the
                    // raw fullmessage.
                    searchDTO.setFullmessage((new TalbevelParseLinkMessageActivity(context).ParseReferenceLinkMessage(messageResults.get(1), false,false)));
                    searchDTO.setModuleName(msgcourse);
                    // String concatenation turns a null first or last name into the text null, so
                    // a missing name reads as null followed by the other part.
                    String name = messageResults.get(4) + " " + messageResults.get(5);
                    searchDTO.setSenderName(name);
                    System.out.println("search sender name is---->" + name);
                    searchDTO.setFromData("Message");
                    // SenderNameFiltered is reset to empty text on every message DTO.
                    searchDTO.setSenderNameFiltered("");
                    searchDTOList.add(searchDTO);
                    System.out.println("search list for message element size is---->" + searchDTOList.size() + "elements are--->" + searchDTOList);
                } else {
                    System.out.println("search list for message is blank------" + messageResultList.size());
                }
            }
        }


        if (!adminMessageSearchListResult.isEmpty()) {
            for (int i = 0; i < adminMessageSearchListResult.size(); i++) {
                if (adminMessageSearchListResult.get(i).get(2) != null && !adminMessageSearchListResult.get(i).get(2).equals("")) {
                    System.out.println("search list for admin message is not  blank------" + adminMessageSearchListResult.size());
                    SearchArrDTO searchDTO = new SearchArrDTO();
                    ArrayList<String> adminMessageResults = adminMessageSearchListResult.get(i);
                    // This is the same from/to normalisation as for messages: the current user
                    // always ends up in MessageUserIdFrom.
                    if (adminMessageResults.get(0) != null && adminMessageResults.get(0).equalsIgnoreCase(ApplicationUtil.userId)) {
                        searchDTO.setMessageUserIdFrom(adminMessageResults.get(0));
                        searchDTO.setMessageUserIdTo(adminMessageResults.get(3));
                    } else {
                        searchDTO.setMessageUserIdFrom(adminMessageResults.get(3));
                        searchDTO.setMessageUserIdTo(adminMessageResults.get(0));
                    }
                    searchDTO.setModuleName(adminMessageResults.get(1));
                    searchDTO.setFullmessage((new TalbevelParseLinkMessageActivity(context).ParseReferenceLinkMessage(adminMessageResults.get(1), false,false)));
                    String name = adminMessageResults.get(4) + " " + adminMessageResults.get(5);
                    searchDTO.setSenderName(name);
                    System.out.println("search  admin sender name is---->" + name);
                    searchDTO.setFromData("Admin Message");
                    searchDTO.setSenderNameFiltered("");
                    searchDTOList.add(searchDTO);
                    System.out.println("search list for admin  message element size is---->" + searchDTOList.size() + "elements are--->" + searchDTOList);
                } else {
                    System.out.println("search list for admin message is blank------" + adminMessageSearchListResult.size());
                }
            }
        }

        if (participantNameSeachList != null && !participantNameSeachList.isEmpty()) {
            for (int i = 0; i < participantNameSeachList.size(); i++) {
                // A participant row is kept only when its id in column 0 is non-empty.
                if (participantNameSeachList.get(i).get(0) != null && !participantNameSeachList.get(i).get(0).equals("")) {

                    SearchArrDTO searchDTO = new SearchArrDTO();
                    ArrayList<String> participantNameResult = participantNameSeachList.get(i);
                    String participantId = participantNameResult.get(0);
                    String fname = participantNameResult.get(1);
                    String lname = participantNameResult.get(2);
                    String role = participantNameResult.get(3);
                    // The joined first and last name becomes ModuleName, the display text shared
                    // with the other categories.
                    String name = fname + " "+lname;
                    searchDTO.setParticipantId(participantId);
                    searchDTO.setParticipantFname(fname);
                    searchDTO.setParticipantLname(lname);
                    searchDTO.setParticipantRole(role);
                    searchDTO.setFromData("Participant Name");
                    searchDTO.setModuleName(name);
                    searchDTOList.add(searchDTO);
                    System.out.println("search list for participant name  element size is---->" + searchDTOList.size() + "elements are--->" + searchDTOList);
                } else {
                    System.out.println("search list for participant name  is blank------" + participantNameSeachList.size());
                }
            }
        }

        if (adminParticipantNameSeachList != null && !adminParticipantNameSeachList.isEmpty()) {
            // Admin participant rows are mapped without the id check applied to ordinary
            // participants, so every returned row becomes a DTO.
            for (int i = 0; i < adminParticipantNameSeachList.size(); i++) {

                SearchArrDTO searchDTO = new SearchArrDTO();
                ArrayList<String> participantNameResult = adminParticipantNameSeachList.get(i);
                String participantId = participantNameResult.get(0);
                String fname = participantNameResult.get(1);
                String lname = participantNameResult.get(2);
                String role = participantNameResult.get(3);
                String name = fname + " " + lname;
                searchDTO.setParticipantId(participantId);
                searchDTO.setParticipantFname(fname);
                searchDTO.setParticipantLname(lname);
                searchDTO.setParticipantRole(role);
                searchDTO.setFromData("Admin Participant Name");
                searchDTO.setModuleName(name);
                searchDTOList.add(searchDTO);
                System.out.println("search list for participant name  element size is---->" + searchDTOList.size() + "elements are--->" + searchDTOList);

            }
        }


        System.out.println("search list for admin total element size is---->" + searchDTOList.size() + "elements are--->" + searchDTOList+"main dto is--->"+ searchListDTO);

        // The wrapper holds the one combined list, which is empty when nothing matched or every
        // flag was false.
        searchListDTO.setSearchList(searchDTOList);
        return searchListDTO;
    }

    /**
     * This method is getting all the course, topic and activity elements from database by keyword.
     *
     * @return the list of matching search elements.
     * @throws Exception
     */

    public List<SearchArrDTO> getSearchLists(String keyword) throws Exception {
        // Escape single quotes so the keyword stays inside the SQL string literals
        keyword = keyword == null ? null : keyword.replace("'", "''");
        // This method runs course, topic and activity searches in that order, merges their row
        // maps into listElements and turns each map into a DTO through one shared set of keys. It
        // matches names only, never search_index, and passes the context field, so it fits
        // instances built with the Context constructor. Quotes in keyword are doubled before any
        // query is built.
        List<HashMap<String, String>> listCourse ;
        List<HashMap<String, String>> listTopic ;
        List<HashMap<String, String>> listActivity ;
        List<HashMap> listElements = new ArrayList<HashMap>();
        List<SearchArrDTO> searchDtoList = new ArrayList<SearchArrDTO>();
        // This finds courses the current user is enrolled in whose full name contains the keyword.
        // The course_id alias and the literal label 'course' mark these rows.
        String course_query = "SELECT c.course_server_id as course_id, c.full_name as name, c.course_format_metadata, 'course' as label " +
                                    " FROM course c JOIN course_user u ON(c.course_server_id = u.course_server_id  AND u.user_id = '" + ApplicationUtil.userId + "') WHERE c.full_name LIKE '%" + keyword + "%'";
        // fetchListFromQuery returns rows as maps. A null or empty result is skipped, so addAll is
        // never given null.
        listCourse = ApplicationUtil.getInstance().fetchListFromQuery(course_query, context);
        if (listCourse != null && !listCourse.isEmpty()) {
            listElements.addAll(listCourse);
        }
        // Topics come from maple_topic. activity_count counts visible activities of the topic
        // whose type appears in active_plugins and whose cm_course_visibility is 'true'. This
        // query selects courseid and no course_id column, so setCourseId below gets null for topic
        // rows.
        String topic_query = "SELECT topic.topicid, topic.courseid,topic.name, c.full_name, 'topic' as label, topic.summary as summary, topic.topic_availablity as cm_availablity, topic.topic_availablity_msg as cm_availablity_msg,(select count(a.cmid) from activities_module a inner join active_plugins ap on (a.type=ap.activity) where a.section = topic.topicid and a.visible=1 and a.cm_course_visibility='true') activity_count " +
                                                "FROM maple_topic topic JOIN course c ON (topic.courseid = c.course_server_id)" +
                                                " JOIN course_user cu ON(cu.course_server_id = c.course_server_id) where topic.visible='1' and cu.user_id = '" + ApplicationUtil.userId + "' AND topic.name LIKE '%" + keyword + "%' order by topic.sequence";
        listTopic = ApplicationUtil.getInstance().fetchListFromQuery(topic_query, context);
        if (listTopic != null && !listTopic.isEmpty()) {
            listElements.addAll(listTopic);
        }

        // Activities are limited to visible, active, course-visible modules other than labels
        // whose type is an active plugin, newest start_date first. Among the LEFT JOINed tables
        // only maple_resource supplies a selected column, filename.
        String activity_query = "select am.course_id,am.name,am.activity_id,am.cmid,am.type,am.cm_availablity,am.cm_availablity_msg," +
                                    "am.cm_course_visibility,con.filename, 'activity' as label " +
                                    "FROM activities_module am LEFT JOIN maple_resource con on (con.cmid = am.cmid) JOIN course_user cu on(am.course_id = cu.course_server_id)" +
                                    " LEFT JOIN activities act on (am.cmid = act.cmid)" +
                                    " LEFT JOIN assignment_submit as_sub on (as_sub.server_id = am.activity_id)" +
                                    " LEFT JOIN assignment_marks marks on (marks.activity_server_id = am.activity_id)" +
                                    " LEFT JOIN quiz qz on (qz.cmid = am.cmid) LEFT JOIN user_certificate uc on (uc.cmid = am.cmid)" +
                                    " LEFT JOIN maple_resource r on (r.cmid = am.cmid) LEFT JOIN video_activity va on (va.cmid = am.cmid)" +
                                    " INNER JOIN active_plugins aplug on (am.type = aplug.activity)" +
                                    " WHERE am.visible = '1' AND am.actions = 'active' AND am.cm_course_visibility = 'true' AND am.type != 'label' AND am.name LIKE '%" + keyword + "%' " +
                                    "ORDER by am.start_date DESC";

        listActivity = ApplicationUtil.getInstance().fetchListFromQuery(activity_query, context);
        if (listActivity != null && !listActivity.isEmpty()) {
            listElements.addAll(listActivity);
        }

        // itemCount is read once, after all three addAll calls, so the DTOs come out as courses,
        // then topics, then activities.
        int itemCount = listElements.size();
        for (int i = 0; i < itemCount; i++) {
            HashMap<String, String> element = listElements.get(i);
            SearchArrDTO searchArrDTO = new SearchArrDTO();
            // Every key is looked up on every row. A key that the row's query does not select
            // gives null from HashMap.get, so a course row, for example, carries null cmid,
            // topicid and type.
            searchArrDTO.setCmid(element.get("cmid"));
            searchArrDTO.setCourseId(element.get("course_id"));
            searchArrDTO.setTopicId(element.get("topicid"));
            searchArrDTO.setLabel(element.get("label"));
            searchArrDTO.setCourseName(element.get("full_name"));
            // Boolean.valueOf is true only for the text true in any case. 'true' and 'TRUE' give
            // true, while '1', null or a missing key give false.
            searchArrDTO.setCmCourseAvail(Boolean.valueOf(element.get("cm_course_visibility")));
            searchArrDTO.setCmavail(Boolean.valueOf(element.get("cm_availablity")));
            // TopicName holds the name column, which is the course, topic or activity name
            // depending on the row's label.
            searchArrDTO.setTopicName(element.get("name"));
            searchArrDTO.setFileName(element.get("filename"));
            searchArrDTO.setCourseFormatMetaData(element.get("course_format_metadata"));
            // ModuleName carries the activity type and stays null for course and topic rows, which
            // do not select type.
            searchArrDTO.setModuleName(element.get("type"));
            searchArrDTO.setRestrictedMsg(element.get("cm_availablity_msg"));
            searchArrDTO.setTopicSummary(element.get("summary"));
            searchArrDTO.setActivityCount(element.get("activity_count"));
            searchDtoList.add(searchArrDTO);
        }

        return searchDtoList;


    }
}
