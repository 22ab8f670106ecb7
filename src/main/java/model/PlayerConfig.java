package model;

import java.util.List;

/**
 * The "config" of a video's meta: which cast controls show, the seek step in milliseconds and the
 * offered playback speeds. A null flag counts as enabled.
 */
public class PlayerConfig {
    public Controls controls;

    public static class Controls {
        public Boolean seekBarEnabled;
        public Boolean timeEnabled;
        public Boolean forwardEnabled;
        public Boolean rewindEnabled;
        public Boolean playPauseEnabled;
        public Boolean chaptersEnabled;
        public Boolean captionsEnabled;
        public Boolean speedEnabled;
        public Double seekStep;
        public List<Double> playbackSpeeds;
    }
}
