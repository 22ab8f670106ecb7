/*
 * Wraps the merged kids topic row binding and uses its root as the item view; TopicClickListener
 * reaches the row's locktext and profileSwitcher through this binding.
 */
package app.ui.list;

import androidx.recyclerview.widget.RecyclerView;

import com.talbevel.app.ui.databinding.TopicRowMergedKidsBinding;

/**
 * Topic item view
 */
public final class TopicRowViewHolder extends RecyclerView.ViewHolder {
	public final TopicRowMergedKidsBinding binding;
	public TopicRowViewHolder(final TopicRowMergedKidsBinding binding) {
		super(binding.getRoot());
		this.binding = binding;
	}
}
