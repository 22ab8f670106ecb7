package com.talbevel.app.showCase.config;

/** Which touches move a guide on (see GuideView.onTouchEvent). */
public enum DismissType {
    Anywhere, AnyButton, OnOverlay, AnyButtons, Manual
}
