/*
 * Row holder that only keeps references to a root view and three animated text views; its
 * constructor sets none of them, so the creator must assign each field.
 */
package app.ui.list;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.talbevel.app.animation.CustomAlphaAnimatedTextView;

public final class AnimatedTextHolder extends RecyclerView.ViewHolder {
    public CustomAlphaAnimatedTextView detailText;
    public View rootView;
    public CustomAlphaAnimatedTextView subtitleText;
    public CustomAlphaAnimatedTextView titleText;

    public AnimatedTextHolder(View itemView) {
        super(itemView);
    }
}
