/*
 * Handles taps on rows of several list adapters, with mode choosing which adapter and view holder
 * types the stored references are cast to. Mode 0, mode 1 and every other unlisted mode toggle a
 * description panel under a header, swapping the header's text and end icon. Modes 2 and 3 either
 * ask for delete confirmation in a dialog or start a TaskRunner on a new thread. Adapter, holder,
 * position and mode are fixed when the listener is built, and each click re-reads the row at
 * position from the adapter's list.
 */
package app.ui.list;

import java.util.ArrayList;

import android.text.Spanned;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.core.text.HtmlCompat;

import com.talbevel.app.R;
import com.talbevel.app.ui.databinding.AppointmentsubadapterBinding;
import com.talbevel.app.ui.databinding.ConfListItemBinding;
import com.talbevel.app.uilib.ResourceIds;
import com.talbevel.app.util.ApplicationUtil;

import app.tasks.TaskRunner;

public final class RowClickListener implements View.OnClickListener {
    /**
     * The two constructors differ only in the order of the position and holder parameters and set
     * the same four fields.
     */
    public RowClickListener(RecyclerView.Adapter<?> adapter, int position, RecyclerView.ViewHolder holder, int mode) {
        this.mode=mode;
        this.adapter = adapter;
        this.position = position;
        this.holder = holder;
    }
    /**
     * Declared as a generic adapter and cast in onClick to the type the mode expects; a mismatch
     * throws ClassCastException on the click.
     */
    public final RecyclerView.Adapter<?> adapter;
    public final int position;
    public final RecyclerView.ViewHolder holder;
    /**
     * Selects the onClick branch: 0 expects AppointmentAdapter, 1 ConferenceListAdapter, 2
     * ScormListAdapter, 3 ModuleFileAdapter, and any other value CourseListAdapter3.
     */
    public final int mode;

    public RowClickListener(RecyclerView.Adapter<?> adapter, RecyclerView.ViewHolder holder, int position, int mode) {
        this.mode=mode;
        this.adapter = adapter;
        this.holder = holder;
        this.position = position;
    }

    @Override
    public final void onClick(View view) {
        switch (mode){
            default:
            {
                // Toggle the course summary panel
                ItemViewHolder holder = (ItemViewHolder) this.holder;
                // bodyText is the panel being toggled, and headerText is the line whose text and
                // icon change with it.
                final View renderView = holder.bodyText;
                final TextView nameView = holder.headerText;
                CourseListAdapter3 adapter = (CourseListAdapter3) this.adapter;
                // The summary is read before the branch but used only when collapsing, where it
                // replaces the header text as HTML parsed in legacy mode.
                String courseName = ((com.talbevel.app.bean.CourseListDTO) adapter.courses.get(position)).getCourseSummary();
                // isShown is true only if the panel and all its ancestors are visible, so a panel
                // inside a hidden parent counts as collapsed and gets expanded.
                if (renderView.isShown()) {
                    // Collapsing starts the slide-up, sets the lock end icon and HTML summary on
                    // the header, then marks the panel GONE.
                    ApplicationUtil.slideUpDescription(adapter.context, renderView);
                    nameView.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_lock_small, 0);
                    Spanned summary = HtmlCompat.fromHtml(courseName, HtmlCompat.FROM_HTML_MODE_LEGACY);
                    nameView.setText(summary);
                    renderView.setVisibility(View.GONE);
                } else {
                    // The panel is made VISIBLE before the slide-down so it is laid out with a
                    // size to animate; the header then switches to assessment_description with the
                    // unlock icon.
                    renderView.setVisibility(View.VISIBLE);
                    ApplicationUtil.slideDownDescription(adapter.context, renderView);
                    String assessmentDescription = ApplicationUtil.getApplicatioContext().getResources().getString(R.string.assessment_description) ;
                    nameView.setText(assessmentDescription);
                    nameView.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_unlock_small,0);
                }
                return;
            }
            case 3:
            {
                // Only rows whose column 7 equals "resource" react; a null or other tag returns
                // without doing anything.
                ModuleFileAdapter adapter = (ModuleFileAdapter)this.adapter;
                if (adapter.items.get(position).get(7) == null
                        || !adapter.items.get(position).get(7).equals("resource")) {
                    return;
                }

                // Column 5 must hold digits when non-null. A value of 1 opens the delete dialog;
                // any other number, or null, starts a TaskRunner built from this listener and 8 on
                // a new thread.
                if (adapter.items.get(position).get(5) != null
                        && Integer.parseInt(adapter.items.get(position).get(5).toString()) == 1) {
                    androidx.appcompat.app.AlertDialog.Builder builder = new androidx.appcompat.app.AlertDialog.Builder(adapter.context);
                    int deletetext = R.string.dialog_ok;
                    builder.setTitle(deletetext);
                    int msgdeletetext = R.string.delete_item_message;
                    builder.setMessage(msgdeletetext);
                    int deleteicon = R.drawable.ic_delete_row;
                    builder.setIcon(deleteicon);
                    // With setCancelable(false), back presses and outside touches do not close the
                    // dialog, so it ends only through a button.
                    builder.setCancelable(false);
                    int ok = R.string.dialog_ok;
                    int no = R.string.dialog_no;
                    // The positive button hands the adapter, the position and the holder, cast to
                    // ListRowViewHolder2, to AttachmentDeleteListener.
                    builder.setPositiveButton(ok, new AttachmentDeleteListener(adapter, position, (ListRowViewHolder2) holder)).setNegativeButton(no, new DialogButtonListener(2)).create().show();
                } else {
                    new Thread(new TaskRunner(this, 8)).start();
                }
                return;
            }
            case 2:
            {
                ScormListAdapter scormAdapter = (ScormListAdapter)this.adapter;
                // Column 16 must hold digits when non-null. Example: "1" opens the confirmation
                // dialog, while "0" or null starts a TaskRunner built from this listener and 7 on
                // a new thread.
                if (((ArrayList) scormAdapter.items.get(position)).get(16) == null
                        || Integer.parseInt((String) ((ArrayList) scormAdapter.items.get(position)).get(16)) != 1) {
                    new Thread(new TaskRunner(this, 7)).start();
                } else {
                    // Confirm before deleting
                    androidx.appcompat.app.AlertDialog.Builder builder = new androidx.appcompat.app.AlertDialog.Builder(scormAdapter.context);
                    int deletetext = ResourceIds.string.delete_string;
                    builder.setTitle(deletetext);
                    int msgdeletetext = ResourceIds.string.msg_delete_text;
                    builder.setMessage(msgdeletetext);
                    int deleteicon = ResourceIds.drawable.delete;
                    builder.setIcon(deleteicon);
                    builder.setCancelable(false);
                    int ok = ResourceIds.string.delete_string;
                    // Confirming passes the adapter, the position and the holder to
                    // DeleteDownloadListener, and canceltext labels the negative button.
                    builder.setPositiveButton(ok, new DeleteDownloadListener(scormAdapter, position, (TalbevelListViewHolder) holder)).setNegativeButton(ResourceIds.string.canceltext, new DialogButtonListener(1)).create().show();
                }
                return;
            }
            case 1:
            {
                // Conference rows toggle descriptionText under descTitle like the course branch,
                // but use the conference description, the application context and
                // ic_completed_small when collapsed.
                ConfListItemBinding binding = ((ConferenceViewHolder) holder).binding;
                final View renderView = binding.descriptionText;
                final TextView nameView = binding.descTitle;
                ConferenceListAdapter adapter = (ConferenceListAdapter)this.adapter;
                String title_desc = ((app.session.Conference) adapter.conferences.get(position)).description;
                if (renderView.isShown()) {
                    ApplicationUtil.slideUpDescription(ApplicationUtil.getApplicatioContext(), renderView);
                    nameView.setCompoundDrawablesWithIntrinsicBounds(0, 0,
                            R.drawable.ic_completed_small, 0);
                    Spanned summary = HtmlCompat.fromHtml(title_desc, HtmlCompat.FROM_HTML_MODE_LEGACY);
                    nameView.setText(summary);
                    renderView.setVisibility(View.GONE);
                } else {
                    renderView.setVisibility(View.VISIBLE);
                    ApplicationUtil.slideDownDescription(ApplicationUtil.getApplicatioContext(), renderView);
                    String assessmentDescription = ApplicationUtil.getApplicatioContext().getResources().getString(R.string.assessment_description) ;
                    nameView.setText(assessmentDescription);
                    nameView.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_unlocked_small,
                            0);
                }
                return;
            }
            case 0:
            {
                // Appointment rows use the same toggle as conferences, differing in the item type
                // read and in ic_unlock_small as the expanded icon.
                AppointmentsubadapterBinding binding = ((AppointmentViewHolder2) holder).binding;
                final View renderView = binding.descriptionText;
                final TextView nameView = binding.descTitle;
                AppointmentAdapter adapter = (AppointmentAdapter)this.adapter;
                String title_desc = ((app.session.AppModel) adapter.items.get(position)).description;
                if (renderView.isShown()) {
                    ApplicationUtil.slideUpDescription(ApplicationUtil.getApplicatioContext(), renderView);
                    nameView.setCompoundDrawablesWithIntrinsicBounds(0, 0,
                            R.drawable.ic_completed_small, 0);
                    Spanned summary = HtmlCompat.fromHtml(title_desc, HtmlCompat.FROM_HTML_MODE_LEGACY);
                    nameView.setText(summary);
                    renderView.setVisibility(View.GONE);
                } else {
                    renderView.setVisibility(View.VISIBLE);
                    ApplicationUtil.slideDownDescription(ApplicationUtil.getApplicatioContext(), renderView);
                    String assessmentDescription = ApplicationUtil.getApplicatioContext().getResources().getString(R.string.assessment_description) ;
                    nameView.setText(assessmentDescription);
                    nameView.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_unlock_small,
                            0);
                }
                return;
            }
        }

    }
}
