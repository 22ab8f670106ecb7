/*
 * Shows organisations in a RecyclerView, where a null entry in items stands for a trailing
 * load-more row with a spinner. getItemViewType returns 1 for real entries and 0 for null ones.
 * onCreateViewHolder inflates the organisation row or the progress row to match. onBindViewHolder
 * loads the logo with Picasso and sets the name, or starts the spinner. The class has no
 * constructor, so items and context must be assigned before the RecyclerView asks for counts or
 * holders.
 */
package app.ui.list;

import android.content.Context;
import android.content.res.Resources;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.recyclerview.widget.RecyclerView;

import com.talbevel.app.animation.CustomAnimatedTextView;
import com.talbevel.app.bean.OrganisationListBean;
import com.talbevel.app.interfaces.OnLoadMoreListener;
import com.talbevel.app.uilib.ResourceIds;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

import java.util.ArrayList;

public final class OrganisationAdapter extends RecyclerView.Adapter {

    /**
     * Non-null entries must be OrganisationListBean objects; a null entry becomes the load-more
     * row.
     */
    public ArrayList items;
    /**
     * Used both to inflate rows and to read the logo height dimension.
     */
    public Context context;
    public int lastVisibleItem;
    public int totalItemCount;
    public int visibleItemCount;
    public int loadThreshold;
    public OnLoadMoreListener loadMoreListener;
    public boolean loading;

    @Override
    public int getItemCount() {
        ArrayList list = items;
        return list.size();
    }

    @Override
    public int getItemViewType(int position) {
        // A null entry stands for the load-more row
        int viewType = 1;
        ArrayList value = items;
        // For items [a, b, null] the types are 1, 1, 0.
        Object item = value.get(position);
        if (item != null) {
            return viewType;
        }
        viewType = 0;
        return viewType;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder1, int position) {
        OrganisationViewHolder holder = (OrganisationViewHolder) holder1;
        // The load-more holder is a subclass of OrganisationViewHolder, so the cast above holds
        // for both kinds of row, and this check tells them apart.
        boolean holderIsLoadMore = holder instanceof LoadMoreViewHolder;
        if (!holderIsLoadMore) {
            ArrayList value2 = items;
            Object positionObject = value2.get(position);
            String imgPath = ((OrganisationListBean) positionObject).getImagepath();
            // Picasso is asked for an image only when the path is neither null nor empty.
            if (imgPath != null && !imgPath.equalsIgnoreCase("")) {
                Picasso mPicasso = Picasso.get();
                RequestCreator with = mPicasso.load(imgPath);
                // The logo is scaled to fit inside a box 120 px wide and as tall as the org_height
                // dimension, without cropping.
                int width = 120;
                Resources resources = context.getResources();
                int height = resources.getDimensionPixelOffset(ResourceIds.dimen.org_height);
                with.resize(width, height).centerInside().into(holder.orgImage);
            }
            CustomAnimatedTextView orgName = holder.orgName;
            String text = ((OrganisationListBean) value2.get(position)).getOrganizationName();
            orgName.setText(text);
        } else {
            ProgressBar bar = ((LoadMoreViewHolder) holder).progressBar;
            if (bar != null) {
                // An indeterminate bar spins without showing progress, which is all this row shows
                // while more items load.
                bar.setIndeterminate(true);
            }
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view;
        OrganisationViewHolder holder;
        Context mContext = context;
        // Any view type other than 1, including the 0 used for null entries, gets the progress
        // row.
        if (viewType == 1) {
            int resource = ResourceIds.layout.org_list_row;
            LayoutInflater inflater = LayoutInflater.from(mContext);
            view = inflater.inflate(resource, parent, false);
            OrganisationViewHolder holder2 = new OrganisationViewHolder(this, view);
            holder = holder2;
        } else {
            int resource = ResourceIds.layout.progressbar_item;
            LayoutInflater inflater = LayoutInflater.from(mContext);
            view = inflater.inflate(resource, parent, false);
            LoadMoreViewHolder holder1 = new LoadMoreViewHolder(this, view);
            holder = holder1;
            int id = ResourceIds.id.pbar_loadmore;
            View barId = view.findViewById(id);
            ProgressBar bar = (ProgressBar) barId;
            holder1.progressBar = bar;
        }
        return holder;
    }
}
