/*
 * List adapter that shows each string in items as a checkable row and supplies a Filter that is
 * built on first request.
 */
package app.ui.list;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Filter;
import android.widget.Filterable;

import androidx.databinding.DataBindingUtil;

import com.talbevel.app.ui.R;
import com.talbevel.app.ui.databinding.RowItemFilterBinding;

import java.util.ArrayList;

public final class RowFilterAdapter extends BaseAdapter implements Filterable {
    /**
     * These are the rows shown. Each element must be a CharSequence, because getView casts it for
     * the row text.
     */
    public ArrayList items;
    public ArrayList originalItems;
    public ListFilter filter;
    public LayoutInflater inflater;
    public String query;

    @Override // android.widget.Adapter
    public final int getCount() {
        return this.items.size();
    }

    @Override // android.widget.Filterable
    public final Filter getFilter() {
        // The filter is created once and reused, so every caller of getFilter gets the same
        // ListFilter instance.
        if (this.filter == null) {
            this.filter = new ListFilter(this, 0);
        }
        return this.filter;
    }

    @Override // android.widget.Adapter
    public final Object getItem(int i2) {
        return this.items.get(i2);
    }

    @Override // android.widget.Adapter
    public final long getItemId(int i2) {
        return i2;
    }

    @Override // android.widget.Adapter
    public final View getView(int i2, View view, ViewGroup viewGroup) {
        // The inflater is fetched from the first parent's context and kept for later calls.
        if (this.inflater == null) {
            this.inflater = (LayoutInflater) viewGroup.getContext().getSystemService("layout_inflater");
        }
        // A fresh binding and a new SelectionChangeListener are made on each call, and the
        // recycled view argument is not used.
        RowItemFilterBinding binding = DataBindingUtil.inflate(this.inflater, R.layout.row_item_filter, viewGroup, false);
        binding.stringName.setText((CharSequence) this.items.get(i2));
        binding.stringName.setOnCheckedChangeListener(new SelectionChangeListener(this));
        return binding.getRoot();
    }
}
