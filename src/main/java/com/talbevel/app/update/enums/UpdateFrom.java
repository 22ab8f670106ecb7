package com.talbevel.app.update.enums;

/** Where an app update is fetched from: the store page or a download address. */
public enum UpdateFrom {
    GOOGLE_PLAY,
    URL
}
