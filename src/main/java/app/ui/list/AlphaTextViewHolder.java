/*
 * A RecyclerView row holder whose textView field is not set by the constructor, which only passes
 * the item view to the base class.
 */
package app.ui.list;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.talbevel.app.animation.CustomAlphaAnimatedTextView;

public final class AlphaTextViewHolder extends RecyclerView.ViewHolder {
    public CustomAlphaAnimatedTextView textView;

    public AlphaTextViewHolder(View itemView) {
        super(itemView);
    }
}
