/*
 * Callback that receives the live class whose make-attendee action was tapped.
 */
package app.ui.list;

import com.talbevel.app.bean.LiveClassesBean;

public interface OnMakeAttendeeListener {
    void onMakeAttendeeClick(LiveClassesBean liveClass);
}
