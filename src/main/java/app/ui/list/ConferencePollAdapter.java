/*
 * Shows poll cards for the ConferencePollDTO entries in the public polls list. onCreateViewHolder
 * inflates poll_card_view and looks up the title, date, detail and container views once per
 * holder, keeping them in a ListRowViewHolder so binding needs no findViewById. onBindViewHolder
 * fills in the poll name, its open date and time, and its close date, then makes the whole card
 * clickable through a ListItemActionListener built with code 6.
 */
package app.ui.list;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.talbevel.app.animation.CustomAnimatedLinearLayout;
import com.talbevel.app.animation.CustomAnimatedTextView;
import com.talbevel.app.bean.ConferencePollDTO;
import com.talbevel.app.ui.ConferencePollListFragment;
import com.talbevel.app.ui.R;
import com.talbevel.app.util.ApplicationConstant;
import com.talbevel.app.util.ApplicationUtil;

import java.util.ArrayList;

public final class ConferencePollAdapter  extends RecyclerView.Adapter {

    public ConferencePollListFragment fragment;

    /**
     * Raw list whose items are cast to ConferencePollDTO on bind; a null list gives a count of
     * zero.
     */
    public ArrayList polls;


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        final LayoutInflater inflater = LayoutInflater.from(parent.getContext());

        View v = inflater.inflate(R.layout.poll_card_view, parent, false);

        ListRowViewHolder vh = new ListRowViewHolder(v);

        vh.titleView = (CustomAnimatedTextView)v.findViewById(R.id.pollTitle);
        vh.dateView = (CustomAnimatedTextView)v.findViewById(R.id.pollDate);
        vh.detailView = (CustomAnimatedTextView)v.findViewById(R.id.pollDes);
        vh.animatedContainer = (CustomAnimatedLinearLayout)v.findViewById(R.id.animatedContainer);

        return vh;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        ListRowViewHolder vh = (ListRowViewHolder) holder;

        vh.titleView.setText(((ConferencePollDTO) polls.get(position)).getName());

        // timeopen is a numeric string, so Long.parseLong throws NumberFormatException if it is
        // empty or not a whole number, and the bind fails.
        String date = ApplicationUtil
                .getDayDateTime(Long
                        .parseLong(((ConferencePollDTO) polls.get(position))
                                .getTimeopen()));

        vh.dateView.setText(date);

        // The close time goes through a different formatter set to CONVERT_TO_ONLY_DATE, so the
        // detail line shows only the closing date; timeclose must be a numeric string just like
        // timeopen.
        date = ApplicationUtil
                .getInstance()
                .getDateTimeFromTimeStamp(
                        Long.parseLong(((ConferencePollDTO) polls
                                .get(position)).getTimeclose()),
                        ApplicationConstant.CONVERT_TO_ONLY_DATE,25);

        vh.detailView.setText(date);

        // Rebuilt on each bind so the listener carries the position this recycled holder now
        // shows.
        ListItemActionListener listItemActionListener = new ListItemActionListener(ConferencePollAdapter.this, position, 6);

        vh.animatedContainer.setOnClickListener(listItemActionListener);
    }

    @Override
    public int getItemCount() {
        return (polls == null ) ? 0 : polls.size();
    }
}
