package com.talbevel.app.uilib;

import android.appwidget.AppWidgetManager;
import android.content.Intent;
import android.widget.RemoteViewsService;

import app.ui.list.CourseWidgetViewsFactory;

/** Hands the course widget its rows (CourseWidgetViewsFactory). */
public class TalbevelWidgetService extends RemoteViewsService {

    @Override
    public RemoteViewsFactory onGetViewFactory(Intent intent) {
        CourseWidgetViewsFactory factory = new CourseWidgetViewsFactory();
        factory.context = getApplicationContext();
        factory.appWidgetId = intent.getIntExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, AppWidgetManager.INVALID_APPWIDGET_ID);
        return factory;
    }
}
