/*
 * Callback that receives the course whose enroll action was clicked.
 */
package app.ui.list;

import com.talbevel.app.bean.CourseListDTO;

public interface EnrollListener2 {
    void onEnrollClick(CourseListDTO course);
}
