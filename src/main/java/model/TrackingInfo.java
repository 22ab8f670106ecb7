package model;

import org.json.JSONObject;

/**
 * The playback that a report is about; toString gives it as a JSON object for the report message.
 */
public class TrackingInfo {

    private final String otp;
    private final String playbackInfo;

    public TrackingInfo(String otp, String playbackInfo) {
        this.otp = otp;
        this.playbackInfo = playbackInfo;
    }

    @Override
    public String toString() {
        JSONObject json = new JSONObject();
        try {
            json.put("otp", otp);
            json.put("playbackInfo", playbackInfo);
        } catch (org.json.JSONException e) {
            throw new IllegalStateException(e);
        }
        return json.toString();
    }
}
