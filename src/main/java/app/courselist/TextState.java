/*
 * Holds a plain string next to a data-binding ObservableField.
 */
package app.courselist;

import androidx.databinding.ObservableField;

public final class TextState {
	public String text;
	public ObservableField observableText;

}
