/*
 * Abstract base that gives data-binding models the change notification of BaseObservable.
 */
package app.courselist;

public abstract class BindingModelBase extends androidx.databinding.BaseObservable {

	public BindingModelBase() {
	}

}
