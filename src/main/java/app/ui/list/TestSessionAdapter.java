/*
 * Lists ProCourseSession entries. Every position reports view type 1, so rows are built as
 * ItemViewHolder2 from test_session_item. Each row is bound with the session's name, date range
 * and availability, plus a listener on the enroll button. After each bind, a PostTask with mode 3
 * is posted to the row's view. context and sessions are read directly, so both must be set before
 * the RecyclerView asks for rows.
 */
package app.ui.list;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.talbevel.app.R;
import com.talbevel.app.animation.CustomAlphaAnimatedTextView;
import com.talbevel.app.bean.ProCourseDetailDTO;
import com.talbevel.app.util.ApplicationUtil;

import app.tasks.PostTask;

import java.util.ArrayList;
import java.util.List;

public final class TestSessionAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public Context context;
    public ArrayList sessions;
    public CourseEnrollCallback enrollCallback;

    @Override
    public final int getItemCount() {
        // A null sessions list throws NullPointerException here.
        return sessions.size();
    }

    @Override
    public final int getItemViewType(int position) {
        return 1;
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder x0_2Var, int position, List list) {
        // RecyclerView's default for the payload version calls the two-argument onBindViewHolder,
        // so a partial update still rebinds the whole row.
        super.onBindViewHolder(x0_2Var, position, list);
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        View inflate;
        RecyclerView.ViewHolder viewHolder = null;
        // Type 2 inflates test_session_text_item and looks up its CustomAlphaAnimatedTextView; any
        // other type returns null.
        if (viewType == 1) {
            inflate = LayoutInflater.from(this.context).inflate(R.layout.test_session_item, viewGroup, false);
            viewHolder = new ItemViewHolder2(this, inflate);
        } else if (viewType == 2) {
            inflate = LayoutInflater.from(this.context).inflate(R.layout.test_session_text_item, viewGroup, false);
            AlphaTextViewHolder alphaTextViewHolder = new AlphaTextViewHolder(inflate);
            viewHolder = alphaTextViewHolder;
            alphaTextViewHolder.textView = (CustomAlphaAnimatedTextView) inflate.findViewById(R.id.session_text);
        }
        return viewHolder;
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder x0_2Var, int position) {
        if (x0_2Var instanceof ItemViewHolder2) {
            ItemViewHolder2 itemViewHolder2 = (ItemViewHolder2) x0_2Var;
            ProCourseDetailDTO.ProCourseSession session = (ProCourseDetailDTO.ProCourseSession) sessions.get(position);
            // The prefix has no space, so a fullname of "Algebra" shows as "TestAlgebra".
            itemViewHolder2.titleText.setText("Test" + session.getFullname());
            // The start and end dates are formatted separately and joined by "-".
            itemViewHolder2.subtitleText.setText(ApplicationUtil.getDateFromTime(session.getStartdate()) + "-"
                    + ApplicationUtil.getDateFromTime(session.getEnddate()));
            itemViewHolder2.statusText.setText("Test" + session.getAvailable_during());
            // Each bind makes a new listener that captures this holder and this position's
            // session.
            itemViewHolder2.actionButton.setOnClickListener(new EnrollClickListener(itemViewHolder2, session));
        } else {
            AlphaTextViewHolder alphaTextViewHolder = (AlphaTextViewHolder) x0_2Var;
            // The raw start date value is shown, and the leading "" turns it into a string.
            alphaTextViewHolder.textView.setText("" + ((ProCourseDetailDTO.ProCourseSession) sessions.get(position)).getStartdate());
        }
        // post queues PostTask on the view's UI thread, so it runs after this bind has returned,
        // with the holder and position passed in.
        x0_2Var.itemView.post(new PostTask(this, x0_2Var, position, 3));
    }
}
