package com.talbevel.app.entities;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.talbevel.app.bean.ConferencePollDTO;
import com.talbevel.app.util.ApplicationUtil;

import java.util.ArrayList;

/**
 * The conference polls that ConferencePollSyncService stores (conference_poll, its options in
 * conference_poll_choices) with the user's answer (conference_poll_submissions).
 */
public class PollEntity {

    private static final String POLL_COLUMNS = "SELECT poll_server_id, poll_name, poll_description, poll_opentime,"
            + " poll_closetime, poll_event_id FROM conference_poll";

    private final Context context;

    public PollEntity(Context context) {
        this.context = context;
    }

    /** Every poll, earliest opening first, without options. */
    public ArrayList<ConferencePollDTO> getAllPoll() {
        ArrayList<ConferencePollDTO> polls = new ArrayList<>();
        for (ArrayList<String> row : ApplicationUtil.getInstance().selectListFromQuery(context,
                POLL_COLUMNS + " ORDER BY poll_opentime", null)) {
            polls.add(new Gson().fromJson(toJson(row), ConferencePollDTO.class));
        }
        return polls;
    }

    /** The poll with this server id (one entry, or none) with its options and the user's answer. */
    public ArrayList<ConferencePollDTO> getPollDetails(String pollId) {
        ArrayList<ConferencePollDTO> polls = new ArrayList<>();
        ApplicationUtil util = ApplicationUtil.getInstance();
        String[] args = new String[]{String.valueOf(pollId)};
        for (ArrayList<String> row : util.selectListFromQuery(context, POLL_COLUMNS + " WHERE poll_server_id = ?", args)) {
            JsonObject poll = toJson(row);
            JsonArray options = new JsonArray();
            for (ArrayList<String> choice : util.selectListFromQuery(context,
                    "SELECT choice_id, choice_name FROM conference_poll_choices WHERE poll_server_id = ?", args)) {
                JsonObject option = new JsonObject();
                option.addProperty("id", choice.get(0));
                option.addProperty("name", choice.get(1));
                options.add(option);
            }
            poll.add("choiceoptions", options);
            for (ArrayList<String> answer : util.selectListFromQuery(context,
                    "SELECT choice_id, choice_name, sync_status FROM conference_poll_submissions WHERE poll_server_id = ?", args)) {
                poll.addProperty("submittedoptionid", answer.get(0));
                poll.addProperty("getsubmittedoptionname", answer.get(1));
                poll.addProperty("syncstatus", answer.get(2));
            }
            polls.add(new Gson().fromJson(poll, ConferencePollDTO.class));
        }
        return polls;
    }

    private static JsonObject toJson(ArrayList<String> row) {
        JsonObject poll = new JsonObject();
        poll.addProperty("id", row.get(0));
        poll.addProperty("name", row.get(1));
        poll.addProperty("description", row.get(2));
        poll.addProperty("timeopen", row.get(3));
        poll.addProperty("timeclose", row.get(4));
        poll.addProperty("poll_event_id", row.get(5));
        return poll;
    }
}
