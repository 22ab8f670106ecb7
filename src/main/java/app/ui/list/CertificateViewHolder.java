/*
 * Pairs one certificate row's data binding with its owning adapter. It also offers a static helper
 * that shows or hides the row's detail section.
 */
package app.ui.list;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.talbevel.app.adapter.CertificateListAdapter;
import com.talbevel.app.ui.databinding.CertificateListItemBinding;

public final class CertificateViewHolder extends RecyclerView.ViewHolder {
    public final CertificateListAdapter adapter;
    public final CertificateListItemBinding binding;

    public CertificateViewHolder(CertificateListAdapter adapter, CertificateListItemBinding binding) {
        super(binding.getRoot());
        this.adapter = adapter;
        this.binding = binding;
    }

    /**
     * true hides CertifcateCompleteData and certificateView and turns leftButton 180 degrees.
     * false shows both views and resets the rotation to 0. Because it is static, it acts on
     * whatever binding is passed, not only this holder's.
     */
    public static void setExpanded(CertificateListItemBinding binding, boolean expanded) {
        if (expanded) {
            binding.CertifcateCompleteData.setVisibility(View.GONE);
            binding.certificateView.setVisibility(View.GONE);
            binding.leftButton.setRotation(180);
        } else {
            binding.CertifcateCompleteData.setVisibility(View.VISIBLE);
            binding.certificateView.setVisibility(View.VISIBLE);
            binding.leftButton.setRotation(0);
        }
    }
}
