package com.talbevel.app.showCase.config;

/** What points from a guide's message at its target view. */
public enum PointerType {
    Cursor, Circle, Arrow
}
