/*
 * Holds the data binding for one conference row and lets its description text scroll inside the
 * row.
 */
package app.ui.list;

import android.text.method.ScrollingMovementMethod;

import androidx.recyclerview.widget.RecyclerView;

import com.talbevel.app.ui.databinding.ConfListItemBinding;

public final class ConferenceViewHolder extends RecyclerView.ViewHolder {


    public final ConfListItemBinding binding;


    public ConferenceViewHolder(ConfListItemBinding binding) {
        super(binding.getRoot());

        this.binding = binding;

        binding.descriptionText.setVerticalScrollBarEnabled(true);

        // ScrollingMovementMethod makes the TextView scroll overflowing text by touch instead of
        // clipping it, and the enabled scroll bar shows where it is.
        binding.descriptionText.setMovementMethod(new ScrollingMovementMethod());

    }
}
