/*
 * Caches the start time text, subtitle text and root layout of one subtitle search row, so binding
 * does not look them up again.
 */
package app.offline.ui;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import app.ids.IdResources;

public final class SubtitleViewHolder extends RecyclerView.ViewHolder {
    public final AppCompatTextView startTimeText;
    public final AppCompatTextView subtitleText;
    public final ConstraintLayout rootLayout;

    public SubtitleViewHolder(View view) {
        super(view);
        // findViewById returns null if an id is absent from the row, and each cast requires
        // exactly that view type.
        this.startTimeText = (AppCompatTextView) view.findViewById(IdResources.tv_start_time);
        this.subtitleText = (AppCompatTextView) view.findViewById(IdResources.tv_subtitle);
        this.rootLayout = (ConstraintLayout) view.findViewById(IdResources.ll_root);
    }
}
