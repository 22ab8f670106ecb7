/*
 * Observable holding a context and a handler; signalChange only marks it changed.
 */
package app.courselist;

import android.content.Context;
import android.os.Handler;

import java.util.Observable;

public final class ObservableHandlerHolder extends Observable {
	public Context context;
	public Handler handler;
	public static final void signalChange(ObservableHandlerHolder h) {
		h.setChanged();
	}
}
