package app.courselist;

import androidx.databinding.ObservableArrayList;

import app.session.AppModel;

/**
 * One day's row of the appointment list (AppointmentListAdapter): the appointments of that day,
 * which the row's inner list binds.
 */
public final class AppointmentModel {
	public ObservableArrayList<AppModel> appSubList;
}
