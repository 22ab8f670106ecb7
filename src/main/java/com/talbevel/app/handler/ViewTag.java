package com.talbevel.app.handler;

/** The tag that a list row's view carries: the kind of row it is (CourseSelectAdapter). */
public final class ViewTag {
    public final int kind;

    public ViewTag(int kind) {
        this.kind = kind;
    }
}
