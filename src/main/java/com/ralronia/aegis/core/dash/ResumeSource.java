package com.ralronia.aegis.core.dash;

import java.util.Locale;

/** Where a start position came from, as reported to telemetry. */
public enum ResumeSource {
    NONE,
    CLIENT,
    SERVER,
    SDK;

    /** The lower-case name sent to telemetry, for example "client". */
    public String label() {
        return name().toLowerCase(Locale.ROOT);
    }
}
