package com.ralronia.aegis.player;

import java.util.Map;

/**
 * What a player is asked to load: the otp and playbackInfo of an online video, or the media id of
 * a downloaded one, and the options of its playback. Times are in milliseconds; Integer.MAX_VALUE
 * and Integer.MIN_VALUE mean "not set" for the end and start times and the bitrate cap.
 */
public final class VdoInitParams {
    public final String otp;
    public final String playbackInfo;
    public final String mediaId;
    public final boolean offline;
    public final String preferredCaptionsLanguage;
    public final int resumePosition;
    public final int endTime;
    public final int startTime;
    public final boolean autoplay;
    public final boolean forceLowestBitrate;
    public final boolean forceHighestSupportedBitrate;
    public final int maxVideoBitrateKbps;
    public final int maxBufferMs;
    public final String[] techPreference;
    public final boolean disableAnalytics;
    public final boolean autoResume;
    public final boolean skipBackgroundTask;
    public final String configOverride;
    public final Map<String, String> customPlayerParams;
    public final boolean skipExoPlayerCheck;
    /** Set by the host to leave the caption list of an online session unparsed. */
    public boolean skipCaptionParsing;

    public VdoInitParams(String otp, String playbackInfo, String mediaId, boolean offline,
            String preferredCaptionsLanguage, int resumePosition, int endTime, int startTime, boolean autoplay,
            boolean forceLowestBitrate, boolean forceHighestSupportedBitrate, int maxVideoBitrateKbps,
            int maxBufferMs, String[] techPreference, boolean disableAnalytics, boolean autoResume,
            boolean skipBackgroundTask, String configOverride, Map<String, String> customPlayerParams,
            boolean skipExoPlayerCheck) {
        this.otp = otp;
        this.playbackInfo = playbackInfo;
        this.mediaId = mediaId;
        this.offline = offline;
        this.preferredCaptionsLanguage = preferredCaptionsLanguage;
        this.resumePosition = resumePosition;
        this.endTime = endTime;
        this.startTime = startTime;
        this.autoplay = autoplay;
        this.forceLowestBitrate = forceLowestBitrate;
        this.forceHighestSupportedBitrate = forceHighestSupportedBitrate;
        this.maxVideoBitrateKbps = maxVideoBitrateKbps;
        this.maxBufferMs = maxBufferMs;
        this.techPreference = techPreference;
        this.disableAnalytics = disableAnalytics;
        this.autoResume = autoResume;
        this.skipBackgroundTask = skipBackgroundTask;
        this.configOverride = configOverride;
        this.customPlayerParams = customPlayerParams;
        this.skipExoPlayerCheck = skipExoPlayerCheck;
    }
}
