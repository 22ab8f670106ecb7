package com.talbevel.app.showCase.config;

/** Where a guide's message stands. */
public enum Gravity {
    center
}
