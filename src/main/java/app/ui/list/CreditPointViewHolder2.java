/*
 * Holder for a credit point row that keeps the generated view binding, whose root becomes the item
 * view, and a reference back to the CreditPointAdapter that created it.
 */
package app.ui.list;

import androidx.recyclerview.widget.RecyclerView;

import com.talbevel.app.ui.databinding.CreditPointListBinding;

public final class CreditPointViewHolder2 extends RecyclerView.ViewHolder {
    public final CreditPointListBinding binding;
    public final CreditPointAdapter adapter;

    public CreditPointViewHolder2(CreditPointAdapter adapter, CreditPointListBinding binding) {
        super(binding.getRoot());
        this.adapter = adapter;
        this.binding = binding;
    }
}
