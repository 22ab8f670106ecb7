package com.talbevel.app.sync.syncmanager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.view.View;
import android.widget.Button;

import androidx.viewpager2.widget.ViewPager2;

import com.talbevel.app.AppStart;
import com.talbevel.app.R;
import com.talbevel.app.ui.LearnerHome;
import com.talbevel.app.ui.TalbevelLoginScreenFragment;
import com.talbevel.app.uilib.Home;
import com.talbevel.app.util.ApplicationUtil;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import standin.StandInServer;

/**
 * Once the organisation is chosen, its pre-login configuration sets the login screen's
 * sign-in choices and the onboarding pages.
 */
@RunWith(RobolectricTestRunner.class)
public class PreLoginJobTest {
    private StandInServer server;

    @Before
    public void startServer() throws Exception {
        server = StandInServer.start(StandInServer.DEFAULT_PORT);
    }

    @After
    public void stopServer() {
        server.stop();
    }

    @Test
    public void theConfigurationShapesTheLoginScreenAndTheOnboarding() throws Exception {
        Home home = LearnerHome.atLoginScreen();
        Button signUp = home.findViewById(R.id.btnSignup);

        assertEquals("Create an account", signUp.getText().toString());
        assertEquals("Log in", ((Button) home.findViewById(R.id.btnLogin)).getText().toString());
        assertEquals(View.GONE, home.findViewById(R.id.llcSaml).getVisibility());

        ApplicationUtil.openTeacherStudentNavigationFragment(home, "TalbevelOnBoardingFragment", null);
        AppStart.idle(home, 300);
        ViewPager2 pages = home.findViewById(R.id.vpSlider);
        assertEquals(2, pages.getAdapter().getItemCount());
    }

    @Test
    public void theSignUpChoiceTappedOfflineOnlyTellsTheUserToConnect() throws Exception {
        Home home = LearnerHome.atLoginScreen();
        shadowOf((ConnectivityManager) home.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        LearnerHome.tap(home.findViewById(R.id.btnSignup));

        assertEquals(home.getString(R.string.login_screen_no_internet), ShadowToast.getTextOfLatestToast());
        assertTrue(LearnerHome.shown(home) instanceof TalbevelLoginScreenFragment);
    }
}
