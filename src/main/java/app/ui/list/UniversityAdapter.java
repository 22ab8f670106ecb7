/*
 * Backs a filterable adapter-view list of universities. items holds the full observable list, and
 * filteredItems holds the subset actually shown; getCount, getItem and getView all read
 * filteredItems. filteredItems starts null, so the list shows nothing until it is assigned. Each
 * row is a university_list_item view whose binding is cached in the view's tag and given a fresh
 * UniversityListModel on every getView call.
 */
package app.ui.list;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Filter;
import android.widget.Filterable;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ObservableArrayList;

import com.talbevel.app.bean.UniversityDTO;
import com.talbevel.app.ui.R;
import com.talbevel.app.ui.databinding.UniversityListItemBinding;

import java.util.ArrayList;

import app.courselist.UniversityListModel;

public final class UniversityAdapter extends BaseAdapter implements Filterable {

    public final Context context;
    public final ArrayList items;
    public final Object lock = new Object();
    /**
     * The filter is created lazily in mode 2 and then reused on every later getFilter call.
     */
    public ListFilter filter;
    public ArrayList filteredItems;
    public ArrayList results;

    public UniversityAdapter(Context context, ObservableArrayList observableArrayList) {
        this.context = context;
        this.items = observableArrayList;
    }

    @Override
    public final int getCount() {
        if (this.filteredItems != null) {
            return this.filteredItems.size();
        }
        return 0;
    }

    @Override
    public final Filter getFilter() {
        if (this.filter == null) {
            this.filter = new ListFilter(this,2);
        }
        return this.filter;
    }

    @Override
    public final Object getItem(int position) {
        // This reads filteredItems, so it is valid only for positions below getCount.
        return this.filteredItems.get(position);
    }

    @Override
    public final long getItemId(int position) {
        return position;
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        UniversityListItemBinding ei;
        if (convertView == null) {
            // Inflating with a null parent means the layout parameters on the item layout's root
            // are not applied.
            convertView = LayoutInflater.from(this.context).inflate(R.layout.university_list_item, null);
            ei = (UniversityListItemBinding) DataBindingUtil.bind(convertView);
            // The binding is stored as the tag, so a recycled view skips DataBindingUtil.bind and
            // reuses it.
            convertView.setTag(ei);
        } else {
            ei = (UniversityListItemBinding) convertView.getTag();
        }
        // Elements of filteredItems must be UniversityDTO. Each call wraps the element in a new
        // model for the row binding.
        UniversityDTO university = (UniversityDTO) this.filteredItems.get(position);
        UniversityListModel model = new UniversityListModel();
        model.university = university;
        ei.setUniversityListModel(model);
        return ei.getRoot();
    }

    @Override
    public final void notifyDataSetChanged() {
        super.notifyDataSetChanged();
    }
}
