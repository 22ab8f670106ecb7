package feedback;

import android.widget.NumberPicker;

import kotlin.jvm.internal.Ref;

/** Keeps the rating picked on the feedback picker in rating, for the submit button to read. */
public final class RatingChangeListener implements NumberPicker.OnValueChangeListener {
    public final Ref.IntRef rating;

    public RatingChangeListener(Ref.IntRef rating) {
        this.rating = rating;
    }

    @Override
    public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
        rating.element = newVal;
    }
}
