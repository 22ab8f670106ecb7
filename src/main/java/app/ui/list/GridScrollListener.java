/*
 * Drives paging for grid lists. On each scroll it copies the grid layout manager's counts and
 * positions into the adapter's fields. When the end of the data is on screen and no load is
 * running, it calls the adapter's load-more listener and sets the adapter's loading flag. Mode 0
 * expects an OrganisationCategoryAdapter and any other mode expects an OrganisationAdapter, so the
 * adapter passed in must match the mode or the cast fails. Further loads wait until loading is
 * false again.
 */
package app.ui.list;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.talbevel.app.interfaces.OnLoadMoreListener;

public final class GridScrollListener extends RecyclerView.OnScrollListener {
    public final int mode;
    public final RecyclerView.Adapter adapter;
    public final GridLayoutManager layoutManager;

    public GridScrollListener(RecyclerView.Adapter adapter, GridLayoutManager layoutManager, int mode) {
        this.mode = mode;
        this.adapter = adapter;
        this.layoutManager = layoutManager;
    }

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        // Both branches only defer to the base class, so mode has no effect on scroll-state
        // changes.
        switch (mode) {
            case 0:
                super.onScrollStateChanged(recyclerView, newState);
                break;
            default:
                super.onScrollStateChanged(recyclerView, newState);
        }
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        switch (mode) {
            case 0:
                super.onScrolled(recyclerView, dx, dy);
                GridLayoutManager glm1 = layoutManager;
                int count1 = glm1.getItemCount();
                OrganisationCategoryAdapter adapter1 = (OrganisationCategoryAdapter) adapter;
                // In this branch pageSize receives the total item count and lastVisibleItem
                // receives the first visible position. The condition below uses the fields in
                // those roles.
                adapter1.pageSize = count1;
                glm1.findLastVisibleItemPosition();
                adapter1.lastVisibleItem = glm1.findFirstVisibleItemPosition();

                if (!adapter1.loading) {
                    // Loads once the visible children plus the first visible position reach the
                    // item count (the last item is on screen) and the count is at least
                    // visibleThreshold. Example: 6 children from position 14 of 20 items load.
                    if (glm1.getChildCount() + adapter1.lastVisibleItem >= adapter1.pageSize &&
                        adapter1.lastVisibleItem >= 0 &&
                        adapter1.pageSize >= adapter1.visibleThreshold) {

                        OnLoadMoreListener listener1 = adapter1.loadMoreListener;
                        if (listener1 != null) {
                            listener1.onLoadMore();
                        }
                        adapter1.loading = true;
                    }
                }
                break;

            default:
                super.onScrolled(recyclerView, dx, dy);
                GridLayoutManager glm = layoutManager;
                int count = glm.getItemCount();
                OrganisationAdapter adapter2 = (OrganisationAdapter) adapter;
                // This branch fills the fields differently: loadThreshold gets the item count,
                // lastVisibleItem the child count, and totalItemCount the first visible position.
                adapter2.loadThreshold = count;
                glm.findLastVisibleItemPosition();
                adapter2.lastVisibleItem = glm.getChildCount();
                adapter2.totalItemCount = glm.findFirstVisibleItemPosition();

                if (!adapter2.loading) {
                    // nextVisible is the child count plus the first visible position. For example,
                    // 8 children from position 12 with loadThreshold 20 gives 20 >= 20, so a load
                    // starts if 20 is at least visibleItemCount.
                    int nextVisible = adapter2.lastVisibleItem + adapter2.totalItemCount;
                    int prevTotal = adapter2.loadThreshold;
                    int skip = adapter2.visibleItemCount;

                    if (nextVisible >= prevTotal &&
                        adapter2.totalItemCount >= 0 &&
                        prevTotal >= skip) {

                        OnLoadMoreListener listener2 = adapter2.loadMoreListener;
                        if (listener2 != null) {
                            listener2.onLoadMore();
                        }
                        adapter2.loading = true;
                    }
                }
                break;
        }
    }
}
