package com.talbevel.app.update.enums;

/** How an available app update is shown. */
public enum Display {
    DIALOG,
    SNACKBAR,
    NOTIFICATION
}
