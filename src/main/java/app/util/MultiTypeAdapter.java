package app.util;

import com.ralronia.aegis.media.Chapter;

import java.util.List;

import model.EmptyMetadata;
import model.MediaTrackInfo;
import model.PlayerConfig;
import models.PlayerSettings;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Reads the meta of a video: its caption tracks, its player configuration and the streaming
 * technologies it offers.
 */
public class MultiTypeAdapter {
    public final JSONObject meta;
    /** The audio renderer whose events TaskRunnable kind 8 hands on (an app.audio.ListFilter). */
    public Object renderer;
    /** The caption files that app.dispatch2.TaskRunner kind 2 has parsed, by their address. */
    public final java.util.concurrent.ConcurrentHashMap<String, Object> delegate = new java.util.concurrent.ConcurrentHashMap<>();

    public MultiTypeAdapter(String json) throws JSONException {
        if (json == null) {
            throw new JSONException("null meta");
        }
        this.meta = new JSONObject(json);
    }

    /** Adds one MediaTrackInfo to tracks for each entry of "captions": {url, lang, label, default}. */
    public void parseCaptions(List<? super MediaTrackInfo> tracks) throws JSONException {
        JSONArray captions = meta.optJSONArray("captions");
        if (captions == null) {
            return;
        }
        for (int i = 0; i < captions.length(); i++) {
            JSONObject caption = captions.getJSONObject(i);
            String language = caption.optString("lang", null);
            tracks.add(new MediaTrackInfo(caption.getString("url"), language, caption.optString("label", language),
                    caption.optBoolean("default", false), caption.optString("name", null)));
        }
    }

    /**
     * The player configuration: the chapters of "chapters" ({title, startTime in seconds}), and
     * from "config" the cast controls ("controls": flags by name, seekStep, playbackSpeeds) and
     * the player menu ("menuItems"); read from configOverride when it is given, else from the meta.
     */
    public EmptyMetadata parseVideoConfig(String scrubPath, String configOverride) throws JSONException {
        JSONObject source = configOverride == null ? meta : new JSONObject(configOverride);
        EmptyMetadata config = new EmptyMetadata();
        JSONArray chapters = source.optJSONArray("chapters");
        if (chapters != null) {
            for (int i = 0; i < chapters.length(); i++) {
                JSONObject item = chapters.getJSONObject(i);
                Chapter chapter = new Chapter();
                chapter.setTitle(item.optString("title"));
                chapter.setStartTime(item.optString("startTime", "0"));
                config.chapters.add(chapter);
            }
        }
        JSONObject playerConfig = source.optJSONObject("config");
        JSONObject controls = playerConfig == null ? null : playerConfig.optJSONObject("controls");
        if (controls != null) {
            config.config = new PlayerConfig();
            PlayerConfig.Controls flags = new PlayerConfig.Controls();
            flags.seekBarEnabled = flag(controls, "seekBarEnabled");
            flags.timeEnabled = flag(controls, "timeEnabled");
            flags.forwardEnabled = flag(controls, "forwardEnabled");
            flags.rewindEnabled = flag(controls, "rewindEnabled");
            flags.playPauseEnabled = flag(controls, "playPauseEnabled");
            flags.chaptersEnabled = flag(controls, "chaptersEnabled");
            flags.captionsEnabled = flag(controls, "captionsEnabled");
            flags.speedEnabled = flag(controls, "speedEnabled");
            flags.seekStep = controls.has("seekStep") ? controls.getDouble("seekStep") : null;
            JSONArray speeds = controls.optJSONArray("playbackSpeeds");
            if (speeds != null) {
                flags.playbackSpeeds = new java.util.ArrayList<>();
                for (int i = 0; i < speeds.length(); i++) {
                    flags.playbackSpeeds.add(speeds.getDouble(i));
                }
            }
            config.config.controls = flags;
            config.manifest.track.speedControlEnabled = flags.speedEnabled;
            config.manifest.track.showCaptions = !Boolean.FALSE.equals(flags.captionsEnabled);
        }
        JSONArray menuItems = playerConfig == null ? null : playerConfig.optJSONArray("menuItems");
        if (menuItems != null) {
            for (int i = 0; i < menuItems.length(); i++) {
                config.manifest.track.menuItems.add(menuItems.getString(i));
            }
        }
        return config;
    }

    /**
     * The player's settings from the theme of the meta ("theme": {"options": {rememberCaption,
     * rememberQuality, autoResume}}); a meta without a theme remembers nothing.
     */
    public PlayerSettings parsePlayerSettings() {
        JSONObject theme = meta.optJSONObject("theme");
        JSONObject options = theme == null || theme.optJSONObject("options") == null ? new JSONObject() : theme.optJSONObject("options");
        return new PlayerSettings(new PlayerSettings.Theme(new PlayerSettings.Options(options.optBoolean("rememberCaption"),
                options.optBoolean("rememberQuality"), options.optBoolean("autoResume"))));
    }

    private static Boolean flag(JSONObject controls, String name) throws JSONException {
        return controls.has(name) ? controls.getBoolean(name) : null;
    }

    /** The Widevine licence server that the meta's dash entry lists; JSONException when it lists none. */
    public String getWidevineLicenseServer() throws JSONException {
        return meta.getJSONObject("dash").getJSONObject("licenseServers").getString("com.widevine.alpha");
    }

    /** The streaming technologies of the meta, in its order: the names of "techs", else dash and hlse when present. */
    public String[] parseTechs() throws JSONException {
        JSONArray techs = meta.optJSONArray("techs");
        if (techs != null) {
            String[] names = new String[techs.length()];
            for (int i = 0; i < names.length; i++) {
                names[i] = techs.getString(i);
            }
            return names;
        }
        java.util.ArrayList<String> present = new java.util.ArrayList<>();
        for (String name : new String[] {"dash", "hlse"}) {
            if (meta.has(name)) {
                present.add(name);
            }
        }
        return present.toArray(new String[0]);
    }
}
