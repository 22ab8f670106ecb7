/*
 * A callback through which list rows report an enroll tap on a session and a child row's height
 * change.
 */
package app.ui.list;

import com.talbevel.app.bean.ProCourseDetailDTO;

public interface CourseEnrollCallback {

    void onEnrollClick(ProCourseDetailDTO.ProCourseSession session);
    void HeightChange(int childPosition,int height);
}
