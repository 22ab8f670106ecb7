/*
 * Click handler that opens the payment screen for the course at a fixed position. With no
 * connection it shows a no-internet alert instead.
 */
package app.ui.list;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import app.handler.BundleFactory;

import com.talbevel.app.bean.CourseListDTO;
import com.talbevel.app.ui.TalbevelThankyouCourseSearchPayment;
import com.talbevel.app.uilib.R;
import com.talbevel.app.util.ApplicationUtil;

import java.util.List;

public final class CoursePaymentClickListener2
        implements View.OnClickListener {
    /**
     * The CourseListAdapter3 whose courses list and context are read on each click.
     */
    public final CourseListAdapter3 fragment;
    public final int position;

    public CoursePaymentClickListener2(CourseListAdapter3 courseListAdapter3, int position) {
        this.fragment = courseListAdapter3;
        this.position = position;
    }

    @Override
    public final void onClick(View view) {
        CourseListAdapter3 fragment = this.fragment;
        // Connectivity is checked at click time, so nothing opens while offline.
        if (!ApplicationUtil.checkInternetConn(fragment.context)) {
            Context context = fragment.context;
            ApplicationUtil.showAlertDialog(context, context.getString(R.string.talbevel_no_internet_connection)).show();
        } else {
            // After BundleFactory builds the bundle from the From_login and COURSE_LIST_PAYMENT
            // pair, the course id and full name are added under COURSE_ID and COURSE_NAME.
            Bundle bundle = BundleFactory.create("From_login", "COURSE_LIST_PAYMENT");
            List courses = fragment.courses;
            int position = this.position;
            bundle.putString("COURSE_ID", ((CourseListDTO) courses.get(position)).getCourseId());
            bundle.putString("COURSE_NAME", ((CourseListDTO) fragment.courses.get(position)).getCourseFullName());
            // The context is cast to AppCompatActivity, so the adapter must hold an activity
            // context.
            ApplicationUtil.openClass(TalbevelThankyouCourseSearchPayment.newInstance("From_course", bundle),
                    (AppCompatActivity) fragment.context);
        }
    }
}
