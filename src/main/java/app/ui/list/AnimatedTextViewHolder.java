/*
 * Row holder that adds one animated text view, which the constructor leaves null for the creating
 * code to assign.
 */
package app.ui.list;

import android.view.View;

import com.talbevel.app.animation.CustomAnimatedTextView;

public final class AnimatedTextViewHolder extends BaseViewHolder {
    public CustomAnimatedTextView animatedText;

    public AnimatedTextViewHolder(View view) {
        super(view);
    }
}
