/*
 * Background thread that looks up the course type for one row of a CourseListAdapter3. It posts
 * the result to the adapter's handler as a Message whose data bundle holds it under "courseType".
 * If the lookup or the posting throws, the exception is logged and the thread ends without
 * sending. The caller must start it with start().
 */
package app.ui.list;

import android.os.Bundle;
import android.os.Message;

import logging.ErrorLogger;

import com.talbevel.app.bean.CourseListDTO;
import com.talbevel.app.entities.CoursesEntity;

public final class CourseTypeThread
        extends Thread {
    public final int position;
    public final CourseListAdapter3 parent;

    public CourseTypeThread(CourseListAdapter3 courseListAdapter3, int position) {
        super("Thread2");
        this.parent = courseListAdapter3;
        this.position = position;
    }

    @Override
    public final void run() {
        CourseListAdapter3 courseListAdapter3 = this.parent;
        try {
            courseListAdapter3.errorHandler.log("Get course type", "course type");
            CoursesEntity coursesEntity = new CoursesEntity(courseListAdapter3.context);
            // The row's course type value is passed to CoursesEntity.getCourseType, and that
            // result is what gets sent back.
            String courseType = coursesEntity.getCourseType(((CourseListDTO) courseListAdapter3.courses.get(this.position)).getCourseType());
            Bundle bundle = new Bundle();
            bundle.putString("courseType", courseType);
            Message message = new Message();
            message.setData(bundle);
            courseListAdapter3.handler.sendMessage(message);
        } catch (Exception exception) {
            ErrorLogger.logException(exception);
        }
    }
}
