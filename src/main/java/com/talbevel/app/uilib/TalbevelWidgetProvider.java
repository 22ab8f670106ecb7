package com.talbevel.app.uilib;

import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.widget.RemoteViews;

import com.talbevel.app.ui.TalbevelTabActivity;

/**
 * The home-screen widget listing the user's courses (rows from CourseWidgetViewsFactory through
 * TalbevelWidgetService). The course screens call sendRefreshBroadcast when the course list changes;
 * a tap on a row opens the app with the course id in the extras.
 */
public class TalbevelWidgetProvider extends AppWidgetProvider {

    /** Asks every placed widget to reload its course list. */
    public static void sendRefreshBroadcast(Context context) {
        int[] ids = AppWidgetManager.getInstance(context)
                .getAppWidgetIds(new ComponentName(context, TalbevelWidgetProvider.class));
        Intent intent = new Intent(AppWidgetManager.ACTION_APPWIDGET_UPDATE);
        intent.setComponent(new ComponentName(context, TalbevelWidgetProvider.class));
        intent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, ids);
        context.sendBroadcast(intent);
    }

    @Override
    public void onUpdate(Context context, AppWidgetManager appWidgetManager, int[] appWidgetIds) {
        for (int appWidgetId : appWidgetIds) {
            Intent serviceIntent = new Intent(context, TalbevelWidgetService.class);
            serviceIntent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, appWidgetId);
            serviceIntent.setData(android.net.Uri.parse(serviceIntent.toUri(Intent.URI_INTENT_SCHEME)));
            RemoteViews views = new RemoteViews(context.getPackageName(), R.layout.talbevel_widget);
            views.setRemoteAdapter(R.id.widget_course_list, serviceIntent);
            Intent openApp = new Intent(context, TalbevelTabActivity.class);
            views.setPendingIntentTemplate(R.id.widget_course_list, PendingIntent.getActivity(context, appWidgetId,
                    openApp, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_MUTABLE));
            appWidgetManager.updateAppWidget(appWidgetId, views);
        }
        appWidgetManager.notifyAppWidgetViewDataChanged(appWidgetIds, R.id.widget_course_list);
    }
}
