package model;

import org.json.JSONObject;

/**
 * The reason that the learner picked for a report and the text typed with it; toString gives it as
 * a JSON object for the report message.
 */
public class ReportInfo {

    private final String reason;
    private final String message;

    public ReportInfo(String reason, String message) {
        this.reason = reason;
        this.message = message;
    }

    @Override
    public String toString() {
        JSONObject json = new JSONObject();
        try {
            json.put("reason", reason);
            json.put("text", message);
        } catch (org.json.JSONException e) {
            throw new IllegalStateException(e);
        }
        return json.toString();
    }
}
