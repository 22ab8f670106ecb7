package app.ui.list;

import android.app.Activity;

import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.widget.Toolbar;
import androidx.drawerlayout.widget.DrawerLayout;

/**
 * The drawer toggle of Home's tool bar. Screens hand it work that must wait until the drawer has
 * stopped moving (runWhenIdle), so that a heavy task does not stutter the drawer animation.
 */
public class CustomToggleListener extends ActionBarDrawerToggle {
    private Runnable pendingTask;
    private int drawerState = DrawerLayout.STATE_IDLE;

    public CustomToggleListener(Activity activity, DrawerLayout drawerLayout, Toolbar toolbar, int openDescription, int closeDescription) {
        super(activity, drawerLayout, toolbar, openDescription, closeDescription);
    }

    /** Runs the task now when the drawer is idle, otherwise once it comes to rest. */
    public void runWhenIdle(Runnable task) {
        if (drawerState == DrawerLayout.STATE_IDLE) {
            task.run();
        } else {
            pendingTask = task;
        }
    }

    @Override
    public void onDrawerStateChanged(int newState) {
        super.onDrawerStateChanged(newState);
        drawerState = newState;
        if (newState == DrawerLayout.STATE_IDLE && pendingTask != null) {
            Runnable task = pendingTask;
            pendingTask = null;
            task.run();
        }
    }
}
