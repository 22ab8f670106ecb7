/*
 * Forwards a tap to the enroll callback held by the row holder's adapter, passing the session
 * captured at construction. The clicked view itself is ignored.
 */
package app.ui.list;

import android.view.View;

import com.talbevel.app.bean.ProCourseDetailDTO;

public final class EnrollClickListener implements View.OnClickListener {

    public final ItemViewHolder2 parent;
    public final ProCourseDetailDTO.ProCourseSession session;

    public EnrollClickListener(ItemViewHolder2 parent, ProCourseDetailDTO.ProCourseSession session) {
        this.parent = parent;
        this.session = session;
    }

    @Override
    public final void onClick(View view) {
        this.parent.adapter.enrollCallback.onEnrollClick(session);
    }
}
