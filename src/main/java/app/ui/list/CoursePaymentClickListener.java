/*
 * Opens the course payment screen for one row of a CourseListAdapter3. With no network connection
 * it shows the no-internet alert and stops. Otherwise it puts the row's course id and full name
 * into a bundle tagged with the COURSE_LIST_PAYMENT origin, then opens
 * TalbevelThankyouCourseSearchPayment on the adapter's context, which must be an
 * AppCompatActivity.
 */
package app.ui.list;

import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.talbevel.app.R;
import com.talbevel.app.bean.CourseListDTO;
import com.talbevel.app.ui.TalbevelThankyouCourseSearchPayment;
import com.talbevel.app.util.ApplicationUtil;

import app.handler.BundleFactory;

public final class CoursePaymentClickListener implements View.OnClickListener {
    public final CourseListAdapter3 courseList;
    public final int position;

    public CoursePaymentClickListener(CourseListAdapter3 coursePaymentListAdapter, int position) {
        this.courseList = coursePaymentListAdapter;
        this.position = position;
    }

    @Override
    public final void onClick(View view) {
        CourseListAdapter3 coursePaymentListAdapter = this.courseList;
        if (!ApplicationUtil.checkInternetConn(coursePaymentListAdapter.context)) {
            ApplicationUtil.showAlertDialog(coursePaymentListAdapter.context, coursePaymentListAdapter.context.getString(R.string.no_Internet)).show();
            return;
        }
        Bundle bundle = BundleFactory.withString("From_login", "COURSE_LIST_PAYMENT");
        // The position is fixed when the listener is built but is looked up in the adapter's
        // courses list as that list stands at click time.
        bundle.putString("COURSE_ID", ((CourseListDTO) coursePaymentListAdapter.courses.get(this.position)).getCourseId());
        bundle.putString("COURSE_NAME", ((CourseListDTO) coursePaymentListAdapter.courses.get(this.position)).getCourseFullName());
        ApplicationUtil.openClass(TalbevelThankyouCourseSearchPayment.newInstance("From_course", bundle), (AppCompatActivity) coursePaymentListAdapter.context);
    }
}
