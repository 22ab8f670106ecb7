/*
 * Base for course screens built on the module-search screen. Construction sets up the two loggers
 * and then enables and unlocks the shared navigation drawer. Subclasses supply view setup, course
 * loading and storing, button clicks, text changes and filter application through the abstract
 * hooks.
 */
package com.talbevel.app.ui;

import android.os.Bundle;
import android.widget.Button;

import androidx.drawerlayout.widget.DrawerLayout;

import app.logging.ErrorLogger;

import com.talbevel.app.bean.CourseListDTO;
import com.talbevel.app.uilib.TalbevelModuleSearchImplActivity;
import com.talbevel.app.uilib.TalbevelStudentApplication;
import com.talbevel.app.util.ApplicationUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;
import com.talbevel.app.util.Triplet;

import org.apache.log4j.Logger;

public abstract class AbstractCourseView extends TalbevelModuleSearchImplActivity {

    /**
     * Starts as an empty list, so subclasses can add to it or iterate it before any courses are
     * set.
     */
    public List<CourseListDTO> courseList = new ArrayList<>();
    protected ErrorLogger printLog;

    protected Logger MLog;
    Bundle bundle;

    public AbstractCourseView() {

        // Loggers are set before the drawer step. Both run at construction, before any lifecycle
        // callback.
        initializeLogger();
        initializeDrawer();
    }

    public void initializeDrawer() {
        // Any exception from the drawer setup is logged and swallowed, so creating a subclass
        // never fails because of it.
        try {
            ApplicationUtil.getInstance().setDrawerEnableDisable(true);
            // The lock mode is set only when a drawer is registered. The enable flag above is set
            // either way.
            if (ApplicationUtil.getInstance().getDrawer() != null)
                ApplicationUtil.getInstance().getDrawer().setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED);
        } catch (Exception e) {
            ApplicationUtil.loggerInfo(e);
        }
    }

    public void initializeLogger() {
        MLog = Logger.getLogger(ApplicationUtil.class);
        ErrorLogger errorLogger = new ErrorLogger();
        Logger.getLogger(TalbevelStudentApplication.class);
        printLog = errorLogger;
    }

    public abstract void setUIViews();


    public abstract void setCourses(List<CourseListDTO> source);

    public abstract void getCourses();

    public abstract void buttonEventClicked(Button button);

    public abstract void onTextChange(CharSequence charSequence, int start, int before, int count, int after);

    public abstract void onApplyFilter(Set<Triplet<Long, Long, Long>> selectedFilters);
}
