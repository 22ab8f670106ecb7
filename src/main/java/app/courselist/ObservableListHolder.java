/*
 * Stateless java.util.Observable subclass with a no-argument constructor.
 */
package app.courselist;

import androidx.databinding.ObservableArrayList;

import java.util.Observable;

public final class ObservableListHolder extends Observable {

	public ObservableListHolder() {
		new ObservableArrayList();
	}
}
