package com.talbevel.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.view.View;

import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;

import com.talbevel.app.database.DBAdapter;
import com.talbevel.app.ui.TalbevelLoginScreenFragment;
import com.talbevel.app.uilib.Home;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The app starts from its launcher, sets the database up, and Home shows the login screen, without the bottom bar. */
@RunWith(RobolectricTestRunner.class)
public class StartJobTest {

    @Test
    public void startShowsTheLoginScreenInHome() throws Exception {
        Home home = AppStart.toHome().get();

        Fragment shown = home.getSupportFragmentManager().findFragmentById(R.id.fragment_container);
        assertTrue(String.valueOf(shown), shown instanceof TalbevelLoginScreenFragment);
        View screen = shown.getView();
        // No organisation is chosen yet: its field shows, and the user name and password fields
        // wait below it until one is.
        assertTrue(screen.findViewById(R.id.universityAutoCompleteTextView).isShown());
        assertNotNull(screen.findViewById(R.id.loginUser));
        assertNotNull(screen.findViewById(R.id.loginPasssword));
        // nobody is logged in: the login screen is full screen, without the bottom bar
        assertFalse(home.findViewById(R.id.bottom_navigation).isShown());
        // nor the left drawer: an edge swipe does not open it
        assertEquals(DrawerLayout.LOCK_MODE_LOCKED_CLOSED, ((DrawerLayout) home.findViewById(R.id.drawer_layout)).getDrawerLockMode(GravityCompat.START));
        // the splash's worker created the schema
        assertTrue(DBAdapter.getDatabase().isOpen());
    }
}
