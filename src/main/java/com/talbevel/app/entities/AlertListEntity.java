package com.talbevel.app.entities;

import android.content.Context;

import com.talbevel.app.bean.AssignmentDetailDTO;
import com.talbevel.app.util.ApplicationUtil;

import java.util.ArrayList;

/**
 * The quiz and assignment behind an alert, a calendar event or a message link, read from the local
 * database so that the screen can open it.
 */
public class AlertListEntity {

    /**
     * The quiz with the given server id, one row whose columns are, in order: 0 name,
     * 1 available_from, 2 available_till, 3 cmid, 4 type, 5 mod_url, 6 description,
     * 7 total_attempt, 8 my_attempt, 9 duration, 10 quiz_server_id, 11 display_feedback,
     * 12 topic_name, 13 course_id, 14 mod_name, 15 visible, 16 topic_id. Empty when no quiz matches.
     */
    public ArrayList<ArrayList<String>> getQuizAlertList(String quizId, Context context) {
        String query = "SELECT q.name, q.available_from, q.available_till, q.cmid, q.type, q.mod_url, q.description, "
                + "q.total_attempt, qu.my_attempt, q.duration, q.quiz_server_id, q.display_feedback, q.topic_name, "
                + "q.course_id, q.mod_name, q.visible, q.topic_id FROM quiz q "
                + "LEFT JOIN quiz_user qu ON (qu.quiz_server_id = q.quiz_server_id) WHERE q.quiz_server_id = ?";
        return ApplicationUtil.getInstance().selectListFromQuery(context, query, new String[]{quizId});
    }

    /**
     * The assignment with the given server id and module name, with its topic and course, or null
     * when none is stored.
     */
    public AssignmentDetailDTO getAssignmentAlertList(String assignmentId, String modName, Context context) {
        String query = "SELECT a.server_id, a.name, a.mod_name, a.available_from, a.available_till, a.description, "
                + "ac.is_online_type, ac.is_file_type, t.topic_name, t.topic_server_id, c.full_name, c.course_server_id, a.cutoffdate "
                + "FROM activities a JOIN activities_config ac ON (ac.assignment_server_id = a.server_id) "
                + "JOIN topic t ON (a.topic_server_id = t.topic_server_id) JOIN course c ON (t.course_server_id = c.course_server_id) "
                + "WHERE a.server_id = ? AND a.mod_name = ?";
        ArrayList<ArrayList<String>> rows = ApplicationUtil.getInstance().selectListFromQuery(context, query, new String[]{assignmentId, modName});
        if (rows == null || rows.isEmpty()) {
            return null;
        }
        ArrayList<String> row = rows.get(0);
        AssignmentDetailDTO dto = new AssignmentDetailDTO();
        dto.setAssignmentServerID(toLong(row.get(0)));
        dto.setAssignmentName(row.get(1));
        dto.setAssignmentModName(row.get(2));
        dto.setAssignmentStartTime(toLong(row.get(3)));
        dto.setAssignmentEndTime(toLong(row.get(4)));
        dto.setAssignmentDescription(row.get(5));
        dto.setAssignmentIsOnlineType("true".equalsIgnoreCase(row.get(6)));
        dto.setAssignmentIsFileType("true".equalsIgnoreCase(row.get(7)));
        dto.setAssignmentTopicName(row.get(8));
        dto.setAssignmentTopicServerID(toLong(row.get(9)));
        dto.setAssignmentCourseFullName(row.get(10));
        dto.setAssignmentCourseServerID(toLong(row.get(11)));
        dto.setAssignmentCutOffTime(toLong(row.get(12)));
        return dto;
    }

    private static long toLong(String value) {
        try {
            return value == null ? 0 : Long.parseLong(value.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
