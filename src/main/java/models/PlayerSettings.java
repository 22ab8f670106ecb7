package models;

/** The player's settings from its theme: which choices of the viewer it remembers. */
public final class PlayerSettings {
    public final Theme theme;

    public PlayerSettings(Theme theme) {
        this.theme = theme;
    }

    public static final class Theme {
        public final Options options;

        public Theme(Options options) {
            this.options = options;
        }
    }

    /** Whether the last caption language and video quality are reused, and playback resumed. */
    public static final class Options {
        public final boolean rememberCaption;
        public final Boolean rememberQuality;
        public final Boolean autoResume;

        public Options(boolean rememberCaption, Boolean rememberQuality, Boolean autoResume) {
            this.rememberCaption = rememberCaption;
            this.rememberQuality = rememberQuality;
            this.autoResume = autoResume;
        }
    }
}
