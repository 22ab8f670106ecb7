package app.courselist;

import android.view.View;

import androidx.databinding.ObservableArrayList;
import androidx.databinding.ObservableField;

import app.session.WallItem;

/**
 * The activity wall's model (activity_notification binds it): the wall entries the screen observes
 * (items, which the binding shows as userObservableArrayList), the pages loaded, the screen's
 * empty-state field and the visibility of the "no entries" text (showMsg).
 */
public final class WallList {
    public ObservableArrayList<WallItem> items;
    public ObservableArrayList<WallItem> userObservableArrayList;
    public int pageIndex;
    public ObservableField<Integer> emptyVisibility;
    public final ObservableField<Integer> showMsg = new ObservableField<>(View.GONE);
}
