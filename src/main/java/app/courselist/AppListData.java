package app.courselist;

import androidx.databinding.ObservableArrayList;

import app.session.AppModel;

/**
 * The appointment list's model (appointment_list binds it): every appointment, the days that the
 * screen observes (items), and for the binding each day's appointments (userObservableArrayList)
 * with the day's date in seconds at the same index (labelList).
 */
public final class AppListData {
    public ObservableArrayList<AppModel> appointments;
    public ObservableArrayList items;
    public final ObservableArrayList<ObservableArrayList<AppModel>> userObservableArrayList = new ObservableArrayList<>();
    public final ObservableArrayList<Long> labelList = new ObservableArrayList<>();
}
