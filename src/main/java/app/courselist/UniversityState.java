package app.courselist;

import androidx.databinding.ObservableArrayList;
import androidx.databinding.ObservableField;

import java.util.ArrayList;

public final class UniversityState {

	/**
	 * Static, so one list is shared by every instance.
	 */
	public static ArrayList cache = new ArrayList();

	public ObservableArrayList list;
	public ObservableField selected;

}
