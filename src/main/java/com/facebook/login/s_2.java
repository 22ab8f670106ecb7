package com.facebook.login;

import android.view.View;

import reveal.CircularAnimator;

/**
 * The app's view helpers that the shrinker gathered under this package name.
 */
public final class s_2 {

    private s_2() {
    }

    public static CircularAnimator c(View view, int centerX, int centerY, float startRadius, float endRadius) {
        return new CircularAnimator(view, centerX, centerY, startRadius, endRadius);
    }
}
