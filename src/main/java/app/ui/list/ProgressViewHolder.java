/*
 * Holder for a progress row; progressBar2 stays unset until the adapter fills it.
 */
package app.ui.list;

import android.view.View;
import android.widget.ProgressBar;

public final class ProgressViewHolder extends BaseViewHolder {
    public ProgressBar progressBar2;

    public ProgressViewHolder(View view) {
        super(view);
    }
}
