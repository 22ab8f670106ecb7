/*
 * Callback that receives a ProfessionalCourseDTO through onEnrollClick.
 */
package app.ui.list;

import com.talbevel.app.bean.ProfessionalCourseDTO;

public interface EnrollListener {
    void onEnrollClick(ProfessionalCourseDTO subjectDetails);
}
