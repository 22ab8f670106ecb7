/*
 * Shows organisation categories as rows with an image and a name, where a null entry in items
 * stands for a loading row. getItemViewType returns 1 for a real category and 0 for null, and
 * onCreateViewHolder inflates the layout that matches. onBindViewHolder either starts the
 * indeterminate spinner or loads the image and name. context and items must be set before use.
 */
package app.ui.list;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import com.talbevel.app.bean.OrganisationCategoryBean;
import com.talbevel.app.interfaces.OnLoadMoreListener;
import com.talbevel.app.uilib.R;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

import androidx.recyclerview.widget.RecyclerView;

public final class OrganisationCategoryAdapter extends RecyclerView.Adapter<ProCourseViewHolder> {
    public Context context;
    public ArrayList<OrganisationCategoryBean> items;
    public int lastVisibleItem;
    public OnLoadMoreListener loadMoreListener;
    public boolean loading;
    public int pageSize;
    public int visibleThreshold;

    @Override
    public int getItemViewType(int position) {
        return this.items.get(position) != null ? 1 : 0;
    }

    @Override
    public void onBindViewHolder(final ProCourseViewHolder proCourseViewHolder, final int n) {
        if (proCourseViewHolder instanceof OrganisationLoadingViewHolder) {
            ((OrganisationLoadingViewHolder) proCourseViewHolder).progressBar.setIndeterminate(true);
            return;
        }
        if (this.items.get(n).getImagepath() != null && !this.items.get(n).getImagepath().equalsIgnoreCase("")) {
            // Picasso scales the image to fit within 120 px wide by the org_cat_img_height
            // dimension, keeping its aspect ratio.
            Picasso.get().load(this.items.get(n).getImagepath()).resize(120, this.context.getResources().getDimensionPixelOffset(R.dimen.org_cat_img_height)).centerInside().into(proCourseViewHolder.imageView);
        }
        proCourseViewHolder.textView.setText(this.items.get(n).getCategoryName());
    }

    @Override
    public ProCourseViewHolder onCreateViewHolder(final ViewGroup viewGroup, final int n) {
        if (n == 1) {
            return new ProCourseViewHolder(this, LayoutInflater.from(this.context).inflate(R.layout.organisation_category_list_item, viewGroup, false));
        }
        final OrganisationLoadingViewHolder organisationLoadingViewHolder = new OrganisationLoadingViewHolder(this, LayoutInflater.from(this.context).inflate(R.layout.organisation_category_progress_bar_item, viewGroup, false));
        // Only the loading holder looks up its progress bar, because its constructor leaves that
        // field null.
        organisationLoadingViewHolder.progressBar = (ProgressBar) organisationLoadingViewHolder.itemView.findViewById(R.id.progress_bar);
        return organisationLoadingViewHolder;
    }

    @Override
    public int getItemCount() {
        // The count includes null loading entries.
        return this.items.size();
    }
}
