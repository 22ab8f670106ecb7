/*
 * Observable that carries a context, an item list and a Handler whose messages go to a
 * MessageHandlerCallback built from this object and 8.
 */
package app.courselist;

import app.ui.list.MessageHandlerCallback;

import android.content.Context;
import android.os.Handler;

import java.util.ArrayList;
import java.util.Observable;

public final class ContextObserver extends Observable {
	public ArrayList items;
	public final Context context;
	public final Handler handler;

	public ContextObserver(Context context) {
		this.context = context;
		this.handler = new Handler(new MessageHandlerCallback(this, 8));
	}	

	/**
	 * Only sets the changed flag; observers hear nothing until notifyObservers is called.
	 */
	public static final void signalChange(ContextObserver e) {
		e.setChanged();

	}
	
	/**
	 * Has the same effect as signalChange.
	 */
	public static final void signalChangeAlt(ContextObserver e) {
		e.setChanged();
	}
}
