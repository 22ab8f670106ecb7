/*
 * Supplies the rows of a home-screen widget's collection view from courses, a list of lists whose
 * index 0 is the row text and index 1 a course id. Each row carries a fill-in intent with that
 * course id and the widget id, which is merged into the widget's click template for the row. Both
 * onCreate and onDataSetChanged hand this factory to a TaskRunner with code 9: the first on a new
 * thread, the second inline on the calling thread.
 */
package app.ui.list;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.RemoteViews;
import android.widget.RemoteViewsService;

import app.tasks.TaskRunner;

import com.talbevel.app.uilib.R;
import com.talbevel.app.util.ApplicationUtil;

import java.util.ArrayList;

public final class CourseWidgetViewsFactory implements RemoteViewsService.RemoteViewsFactory {
    public Context context;
    public ArrayList courses;
    public int appWidgetId;

    @Override
    public final int getCount() {
        ArrayList arrayList = this.courses;
        // The count is zero while courses is still null.
        return arrayList != null ? arrayList.size() : 0;
    }

    @Override
    public final long getItemId(int i) {
        return i;
    }

    @Override
    public final RemoteViews getLoadingView() {
        return null;
    }

    @Override
    public final RemoteViews getViewAt(int i) {
        RemoteViews views;
        try {
            views = new RemoteViews(this.context.getPackageName(), R.layout.widget_list_item);
            views.setTextViewText(R.id.itemcourse, (CharSequence) ((ArrayList) this.courses.get(i)).get(0));
            Intent intent = new Intent();
            Bundle bundle = new Bundle();
            bundle.putString("com.talbevel.ui.COURSE_ID", (String) ((ArrayList) this.courses.get(i)).get(1));
            bundle.putInt("appWidgetId", this.appWidgetId);
            intent.putExtras(bundle);
            views.setOnClickFillInIntent(R.id.courseRow, intent);
        } catch (Exception exception) {
            ApplicationUtil.loggerInfo(exception);
            views = null;
        }
        return views;
    }

    @Override
    public final int getViewTypeCount() {
        return 1;
    }

    @Override
    public final boolean hasStableIds() {
        return true;
    }

    @Override
    public final void onCreate() {
        new Thread(new TaskRunner(this, 9)).start();
    }

    @Override
    public final void onDataSetChanged() {
        new TaskRunner(this, 9).run();
    }

    @Override
    public final void onDestroy() {
    }
}
