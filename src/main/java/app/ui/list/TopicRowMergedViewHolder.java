/*
 * Holds one merged topic row's data binding; its root is the item view, and click code reaches the
 * lock WebView and the switcher through binding.
 */
package app.ui.list;

import androidx.recyclerview.widget.RecyclerView;

import com.talbevel.app.ui.databinding.TopicRowMergedBinding;

public final class TopicRowMergedViewHolder extends RecyclerView.ViewHolder {
    public final TopicRowMergedBinding binding;

    public TopicRowMergedViewHolder(TopicRowMergedBinding topicRowMergedBinding) {
        super(topicRowMergedBinding.getRoot());
        this.binding = topicRowMergedBinding;
    }
}
