/*
 * Observable holding a context, a handler and an item list, with two static helpers that only set
 * the changed flag.
 */
package app.courselist;

import android.content.Context;
import android.os.Handler;

import java.util.ArrayList;
import java.util.Observable;

public final class ObservableContextHolder extends Observable {
	public Context context;
	public Handler handler;
	public ArrayList items;

	public static final void signalChange(ObservableContextHolder e) {
		e.setChanged();

	}
	
	public static final void signalChangeAlt(ObservableContextHolder e) {
		e.setChanged();

	}
	
}
