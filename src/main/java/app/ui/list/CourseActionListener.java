/*
 * Click handler for one course row of a CourseListAdapter3. The action code given at construction
 * decides what a click does. Codes 0, 1 and 2, and any code other than 3, read the course at the
 * stored position from the adapter's courses list, put its id and name into a Bundle, and open a
 * forum list, chat room list, event calendar or participant list through
 * ApplicationUtil.openClass. Code 3 instead keeps at most one radio button checked across all rows
 * through the static CourseListAdapter3.radioButton, and records the chosen course on the adapter.
 */
package app.ui.list;

import android.os.Bundle;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.RadioButton;

import androidx.appcompat.app.AppCompatActivity;

import com.talbevel.app.bean.CourseListDTO;
import com.talbevel.app.ui.UiHelper;
import com.talbevel.app.uilib.TalbevelChatRoomListActivity;
import com.talbevel.app.uilib.TalbevelForumListActivity;
import com.talbevel.app.uilib.TalbevelNewEventCalendar;
import com.talbevel.app.uilib.TalbevelParticipantListActivity;
import com.talbevel.app.util.ApplicationUtil;

public final class CourseActionListener implements View.OnClickListener {
    /**
     * Selects the branch in onClick: 0 forum, 1 chat rooms, 2 calendar, 3 radio selection, any
     * other value participants.
     */
    public final int action;
    public final CourseListAdapter3 adapter;
    /**
     * Index into adapter.courses that is read at click time, so the list must still hold that
     * index when the click arrives.
     */
    public final int position;

    public CourseActionListener(CourseListAdapter3 courseListAdapter3, int position, int action) {
        this.action = action;
        this.adapter = courseListAdapter3;
        this.position = position;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.action) {
            case 0:
                CourseListAdapter3 courseListAdapter3 = this.adapter;
                int i = this.position;
                // Unlike the other screen-opening branches, this one does not call
                // setCourseSelected before navigating.
                Bundle createBundle = UiHelper.createBundle("courserIdString", ((CourseListDTO) courseListAdapter3.courses.get(i)).getCourseId(), "courseName", ((CourseListDTO) courseListAdapter3.courses.get(i)).getCourseFullName());
                // The cast throws ClassCastException if the adapter's context is not an
                // AppCompatActivity; every navigating branch relies on it.
                ApplicationUtil.openClass(TalbevelForumListActivity.newInstance(TalbevelForumListActivity.class.getName(), createBundle), (AppCompatActivity) courseListAdapter3.context);
                return;
            case 1:
                CourseListAdapter3 courseListAdapter32 = this.adapter;
                int i2 = this.position;
                ApplicationUtil.getInstance().setCourseSelected(((CourseListDTO) courseListAdapter32.courses.get(i2)).getCourseId());
                Bundle createBundle2 = UiHelper.createBundle("courserIdString", ((CourseListDTO) courseListAdapter32.courses.get(i2)).getCourseId(), "courseName", ((CourseListDTO) courseListAdapter32.courses.get(i2)).getCourseFullName());
                ApplicationUtil.openClass(TalbevelChatRoomListActivity.newInstance(TalbevelChatRoomListActivity.class.getName(), createBundle2), (AppCompatActivity) courseListAdapter32.context);
                return;
            case 2:
                CourseListAdapter3 courseListAdapter33 = this.adapter;
                int i3 = this.position;
                ApplicationUtil.getInstance().setCourseSelected(((CourseListDTO) courseListAdapter33.courses.get(i3)).getCourseId());
                String courseId = ((CourseListDTO) courseListAdapter33.courses.get(i3)).getCourseId();
                // The calendar receives the course name under its own key, calenderCourseName, and
                // the id under the key the forum and chat branches share.
                Bundle createBundle3 = UiHelper.createBundle("calenderCourseName", ((CourseListDTO) courseListAdapter33.courses.get(i3)).getCourseFullName(), "courserIdString", courseId);
                ApplicationUtil.openClass(TalbevelNewEventCalendar.newInstance(TalbevelNewEventCalendar.class.getName(), createBundle3), (AppCompatActivity) courseListAdapter33.context);
                return;
            case 3:
                // The view must be a RadioButton with an Integer tag; the tag's position is stored
                // first and may be replaced by this.position below.
                RadioButton radioButton = (RadioButton) view;
                int intValue = ((Integer) view.getTag()).intValue();
                CourseListAdapter3 courseListAdapter34 = this.adapter;
                courseListAdapter34.selectedPosition = intValue;
                // When checked, the button remembered from any row is unchecked and this one is
                // remembered, so at most one stays checked. If this button is already the
                // remembered one, only the tag-based selectedPosition changes.
                if (radioButton.isChecked()) {
                    CompoundButton radioButton2 = CourseListAdapter3.radioButton;
                    if (radioButton2 != radioButton) {
                        if (radioButton2 != null) {
                            radioButton2.setChecked(false);
                        }
                        CourseListAdapter3.radioButton = radioButton;
                        radioButton.setChecked(true);
                        courseListAdapter34.selectedPosition = this.position;
                    }
                } else {
                    // When unchecked, the remembered button is cleared and selectedPosition
                    // becomes -1, which skips the course update below.
                    CompoundButton radioButton3 = CourseListAdapter3.radioButton;
                    if (radioButton3 != null && radioButton3 == radioButton) {
                        radioButton3.setChecked(false);
                    }
                    courseListAdapter34.selectedPosition = -1;
                    CourseListAdapter3.radioButton = null;
                }
                // With a selection, the button's activated state is copied onto the course's
                // active flag and the course's id and name are cached on the adapter. For example,
                // selecting row 2 leaves selectedPosition 2 and selectedCourseId taken from
                // courses.get(2).
                int i4 = courseListAdapter34.selectedPosition;
                if (i4 != -1) {
                    ((CourseListDTO) courseListAdapter34.courses.get(i4)).setActive(radioButton.isActivated());
                    courseListAdapter34.selectedCourseId = ((CourseListDTO) courseListAdapter34.courses.get(courseListAdapter34.selectedPosition)).getCourseId();
                    courseListAdapter34.selectedCourseName = ((CourseListDTO) courseListAdapter34.courses.get(courseListAdapter34.selectedPosition)).getCourseFullName();
                    return;
                }
                return;
            default:
                CourseListAdapter3 courseListAdapter35 = this.adapter;
                int i5 = this.position;
                ApplicationUtil.getInstance().setCourseSelected(((CourseListDTO) courseListAdapter35.courses.get(i5)).getCourseId());
                // Participants get the short name under courseName and the id under courseID, keys
                // that differ from the other branches.
                Bundle bundle = new Bundle();
                bundle.putString("courseName", ((CourseListDTO) courseListAdapter35.courses.get(i5)).getCourseShortName());
                bundle.putString("courseID", ((CourseListDTO) courseListAdapter35.courses.get(i5)).getCourseId());
                ApplicationUtil.openClass(TalbevelParticipantListActivity.newInstance(TalbevelParticipantListActivity.class.getName(), bundle), (AppCompatActivity) courseListAdapter35.context);
                return;
        }
    }
}
