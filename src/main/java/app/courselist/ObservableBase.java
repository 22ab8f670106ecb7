/*
 * Abstract java.util.Observable base with no state or methods of its own.
 */
package app.courselist;

import java.util.Observable;

public abstract class ObservableBase extends Observable { 
	public ObservableBase() {
		
	}
}
