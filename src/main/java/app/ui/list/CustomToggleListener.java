package app.ui.list;

import android.app.Activity;

import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.widget.Toolbar;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;

/**
 * The drawer toggle of Home's tool bar. Screens hand it work that must wait until the drawer has
 * stopped moving (runWhenIdle), so that a heavy task does not stutter the drawer animation.
 */
public class CustomToggleListener extends ActionBarDrawerToggle {
    private Runnable pendingTask;
    private int drawerState = DrawerLayout.STATE_IDLE;
    private final DrawerLayout drawerLayout;

    public CustomToggleListener(Activity activity, DrawerLayout drawerLayout, Toolbar toolbar, int openDescription, int closeDescription) {
        super(activity, drawerLayout, toolbar, openDescription, closeDescription);
        this.drawerLayout = drawerLayout;
    }

    /** Whether the left or the right drawer is at least partly on screen. */
    public boolean isAnyDrawerVisible() {
        return drawerLayout.isDrawerVisible(GravityCompat.START) || drawerLayout.isDrawerVisible(GravityCompat.END);
    }

    /** Closes whichever drawer is open. */
    public void hideDrawer() {
        drawerLayout.closeDrawers();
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
