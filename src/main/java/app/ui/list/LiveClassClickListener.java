/*
 * Click handler for a course row's live-class remark that routes by the remark's current text. At
 * click time it reads the holder's remark view, the adapter's courses list and context, and
 * liveClassAgoText. It then opens the recordings list or the live class module search, or shows an
 * alert.
 */
package app.ui.list;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.talbevel.app.bean.CourseListDTO;
import com.talbevel.app.ui.TalbevelMyRecordingListFragment;
import com.talbevel.app.uilib.TalbevelModuleSearchImplActivity;
import com.talbevel.app.uilib.R;
import com.talbevel.app.util.ApplicationUtil;

public final class LiveClassClickListener
        implements View.OnClickListener {
    public final ItemViewHolder holder;
    public final int position;
    public final CourseListAdapter3 parent;

    public LiveClassClickListener(int position, ItemViewHolder itemViewHolder, CourseListAdapter3 courseListAdapter3) {
        this.parent = courseListAdapter3;
        this.holder = itemViewHolder;
        this.position = position;
    }

    @Override
    public final void onClick(View view) {
        ItemViewHolder holder = this.holder;
        CharSequence charSequence = holder.remarkView.getText();
        CourseListAdapter3 parent = this.parent;
        // The remark text is compared with localized strings, so routing follows whatever text the
        // binding or the countdown timer last wrote there.
        boolean isRecordings = charSequence.equals(parent.context.getResources().getString(R.string.my_recordings));
        int position = this.position;
        // The remark text decides whether recordings, the live class list or a "not available" alert is shown
        if (isRecordings) {
            Bundle bundle = new Bundle();
            bundle.putString("liveClassCourseServerId", ((CourseListDTO) parent.courses.get(position)).getCourseId());
            // The topic id is put as null in every branch that navigates.
            bundle.putString("liveClassTopicServerId", null);
            ApplicationUtil.openClass(TalbevelMyRecordingListFragment.newInstance("FROM_COURSE", bundle),
                    (AppCompatActivity) parent.context);
        } else if (!holder.remarkView.getText().equals(parent.context.getResources().getString(R.string.talbevel_merster_all))) {
            Bundle bundle = new Bundle();
            bundle.putString("liveClassCourseServerId", ((CourseListDTO) parent.courses.get(position)).getCourseId());
            bundle.putString("liveClassTopicServerId", null);
            ApplicationUtil.openClass(TalbevelModuleSearchImplActivity.Companion.newInstance("FROM_COURSE", bundle),
                    (AppCompatActivity) parent.context);
        } else if (((CourseListDTO) parent.courses.get(position)).getLiveClassesData().size() > 1) {
            Bundle bundle = new Bundle();
            bundle.putString("liveClassCourseServerId", ((CourseListDTO) parent.courses.get(position)).getCourseId());
            bundle.putString("liveClassTopicServerId", null);
            ApplicationUtil.openClass(TalbevelModuleSearchImplActivity.Companion.newInstance("FROM_COURSE", bundle),
                    (AppCompatActivity) parent.context);
        } else {
            Context context = parent.context;
            // The alert fills the liveclass_notavailable format with the adapter's
            // liveClassAgoText.
            ApplicationUtil.showAlertDialog(context, String.format(context.getResources().getString(R.string.liveclass_notavailable), parent.liveClassAgoText));
        }
    }
}
