package com.facebook.login;

import android.view.View;

import androidx.viewbinding.ViewBindings;

import reveal.CircularAnimator;

/**
 * The app's view helpers that the shrinker gathered under this package name.
 */
public final class s_2 {

    private s_2() {
    }

    /** The child of root with the given id, or null (used by the generated bind methods). */
    public static View g(int id, View root) {
        return ViewBindings.findChildViewById(root, id);
    }

    public static CircularAnimator c(View view, int centerX, int centerY, float startRadius, float endRadius) {
        return new CircularAnimator(view, centerX, centerY, startRadius, endRadius);
    }
}
