/*
 * Abstract java.util.Observable subclass that adds nothing.
 */
package app.courselist;

import java.util.Observable;

public abstract class ObservableSource extends Observable {
}
