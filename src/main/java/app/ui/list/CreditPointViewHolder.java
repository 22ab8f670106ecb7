/*
 * Pairs a credit point row's data binding with the CourseCreditListAdapter it belongs to, keeping
 * both for the holder's lifetime.
 */
package app.ui.list;

import androidx.recyclerview.widget.RecyclerView;

import com.talbevel.app.adapter.CourseCreditListAdapter;
import com.talbevel.app.ui.databinding.CourseCreditPointListBinding;

/**
 * ViewHolder holding the credit point item binding.
 */
public final class CreditPointViewHolder extends RecyclerView.ViewHolder {

	public final CourseCreditListAdapter owner;

	public final CourseCreditPointListBinding binding;

	public CreditPointViewHolder(CourseCreditListAdapter owner, CourseCreditPointListBinding binding) {
		// The binding's root becomes the item view that RecyclerView lays out and recycles, so the
		// binding must be inflated before the holder is built.
		super(binding.getRoot());
		this.owner = owner;
		this.binding = binding;
	}
}
