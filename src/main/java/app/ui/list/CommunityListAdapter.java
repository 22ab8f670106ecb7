/*
 * A RecyclerView adapter that shows community entries from an observable list in data-bound rows.
 * It also receives sync-worker results and updates the enrollment flag of the entry at the shared
 * `position` field. The subscribe and unsubscribe workers are the only ones it reacts to. Each
 * result unsubscribes the adapter before anything else, so one subscription yields at most one
 * update. `position` must index `communities` by the time a result arrives, because both result
 * callbacks read it without a bounds check.
 */
package app.ui.list;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.talbevel.app.bean.CommunityDetailDTO;
import com.talbevel.app.sync.interfaces.ISyncWorkerService;
import com.talbevel.app.sync.interfaces.ISyncWorkerSubscriber;
import com.talbevel.app.sync.syncmanager.SyncEventManager;
import com.talbevel.app.ui.R;
import com.talbevel.app.ui.databinding.CommListItemBinding;
import com.talbevel.app.util.ApplicationConstantBase;

import org.apache.log4j.Logger;

import app.fonts.DispatchTask;

public final class CommunityListAdapter
        extends RecyclerView.Adapter
        implements View.OnClickListener,
        ISyncWorkerSubscriber {

    /**
     * Taken from the parent in onCreateViewHolder, so it stays null until the first row is
     * created.
     */
    public Context context;
    public androidx.databinding.ObservableList communities;
    /**
     * Index of the entry whose enrollment request is pending; workerSucceed and workerFailed both
     * update the entry at this index.
     */
    public int position;
    public Logger logger;

    @Override
    public int getItemCount() {
        // A null list yields zero rows instead of throwing.
        return communities == null ? 0 : communities.size();
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
        CommListViewHolder commListViewHolder = (CommListViewHolder) holder;
        // Every element must be a CommunityDetailDTO, or this cast throws ClassCastException.
        commListViewHolder.binding.setCommunity((CommunityDetailDTO) communities.get(position));

        // Each clickable view gets the bound position as its tag, so a click handler can tell
        // which entry was tapped.
        commListViewHolder.binding.communityImage.setTag(position);
        commListViewHolder.binding.communitylinear.setTag(position);
        commListViewHolder.binding.btnComm.setTag(position);
        // The adapter itself is handed to the binding so layout expressions can call back into it.
        commListViewHolder.binding.setCommunityListAdapter(this);
        // Applies the bindings now instead of on the next frame, so a recycled row never shows the
        // previous entry's data.
        commListViewHolder.binding.executePendingBindings();
    }

    @Override
    public void onClick(View v) {
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // A logger is fetched again on every row creation and stored in the shared field.
        logger = Logger.getLogger(CommunityListAdapter.class);
        logger.info("community list adpater logger");
        CommListItemBinding binding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext())
                , R.layout.comm_list_item, parent, false);
        context = parent.getContext();
        return new CommListViewHolder(binding);
    }

    @Override
    public void startWorker(ISyncWorkerService iSyncWorkerService, boolean b) {

    }

    @Override
    public void workerSucceed(ISyncWorkerService iSyncWorkerService) {
        // Removing the subscriber first means a later worker result no longer reaches this
        // adapter.
        SyncEventManager.getInstance().removeWorkerSubscriber(this);
        // Worker names are compared ignoring case; results from any other worker are ignored.
        if (iSyncWorkerService.getWorkerServiceName().equalsIgnoreCase(ApplicationConstantBase.CONFERENCE_SUBCRIBE_EVENT) ||
                iSyncWorkerService.getWorkerServiceName().equalsIgnoreCase(ApplicationConstantBase.CONFERENCE_UN_SUBCRIBE_EVENT)) {
            // A successful subscribe sets the flag to 1, redraws that row, and starts a
            // DispatchTask with the position and 1 on a new thread.
            if (iSyncWorkerService.getWorkerServiceName().equalsIgnoreCase(ApplicationConstantBase.CONFERENCE_SUBCRIBE_EVENT)) {
                ((CommunityDetailDTO) communities.get(position)).setIs_enrolled(1);
                notifyItemChanged(position);
                new Thread(new DispatchTask(this, position, 1)).start();
            } else if (iSyncWorkerService.getWorkerServiceName().equalsIgnoreCase(ApplicationConstantBase.CONFERENCE_UN_SUBCRIBE_EVENT)) {
                ((CommunityDetailDTO) communities.get(position)).setIs_enrolled(0);
                // A successful unsubscribe clears the flag to 0 and redraws the row.
                notifyItemChanged(position);
            }
        }
    }

    @Override
    public void workerFailed(ISyncWorkerService iSyncWorkerService) {
        SyncEventManager.getInstance().removeWorkerSubscriber(this);
        if (iSyncWorkerService.getWorkerServiceName().equalsIgnoreCase(ApplicationConstantBase.CONFERENCE_SUBCRIBE_EVENT) ||
                iSyncWorkerService.getWorkerServiceName().equalsIgnoreCase(ApplicationConstantBase.CONFERENCE_UN_SUBCRIBE_EVENT)) {
            // A failed subscribe sets the flag to 0 and redraws the row; a failed unsubscribe
            // changes nothing.
            if (iSyncWorkerService.getWorkerServiceName().equalsIgnoreCase(ApplicationConstantBase.CONFERENCE_SUBCRIBE_EVENT)) {
                ((CommunityDetailDTO) communities.get(position)).setIs_enrolled(0);
                notifyItemChanged(position);
            } else if (iSyncWorkerService.getWorkerServiceName().equalsIgnoreCase(ApplicationConstantBase.CONFERENCE_UN_SUBCRIBE_EVENT)) {

            }
        }
    }

}
