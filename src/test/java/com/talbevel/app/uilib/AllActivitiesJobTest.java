package com.talbevel.app.uilib;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.AutoCompleteTextView;

import androidx.fragment.app.Fragment;

import com.talbevel.app.R;
import com.talbevel.app.ui.LearnerHome;
import com.talbevel.app.util.ApplicationUtil;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import standin.StandInServer;

/** A dashboard tile lists all the learner's activities of its type. */
@RunWith(RobolectricTestRunner.class)
public class AllActivitiesJobTest {

    private StandInServer server;

    @Before
    public void startServer() throws Exception {
        server = StandInServer.start(0);
    }

    @After
    public void stopServer() {
        server.stop();
    }

    @Test
    public void pageTileListsThePageActivitiesOnly() throws Exception {
        Home home = LearnerHome.open(server);
        LearnerHome.click(LearnerHome.shown(home).requireView(), home.getString(R.string.page_noti_title));

        Fragment shown = LearnerHome.shown(home);
        assertTrue(String.valueOf(shown), shown instanceof TalbevelAllActivitiesFragment);
        String texts = LearnerHome.texts(shown.requireView());
        assertTrue(texts, texts.contains("Agile manifesto"));
        assertFalse(texts, texts.contains("Values quiz"));
    }

    @Test
    public void filteringPagesByACourseWithoutPagesShowsTheEmptyList() throws Exception {
        Home home = LearnerHome.open(server);
        LearnerHome.click(LearnerHome.shown(home).requireView(), home.getString(R.string.page_noti_title));
        LearnerHome.shown(home);
        LearnerHome.tap(ApplicationUtil.getInstance().getToolBar().findViewById(R.id.topHeaderEventList));
        View filter = LearnerHome.shown(home).requireView();
        AutoCompleteTextView courses = filter.findViewById(R.id.filled_exposed_dropdown);
        int devOps = 0;
        while (!"DevOps Basics".equals(String.valueOf(courses.getAdapter().getItem(devOps)))) {
            devOps++;
        }
        courses.getOnItemClickListener().onItemClick(null, null, devOps, devOps);
        LearnerHome.tap(filter.findViewById(R.id.btnApply));

        Fragment shown = LearnerHome.shown(home);
        assertTrue(String.valueOf(shown), shown instanceof TalbevelAllActivitiesFragment);
        assertEquals(View.VISIBLE, shown.requireView().findViewById(R.id.allActivityBl).getVisibility());
        assertFalse(LearnerHome.texts(shown.requireView()).contains("Agile manifesto"));
        assertTrue(LearnerHome.texts(shown.requireView()).contains(home.getString(R.string.no_activity_text)));
    }
}
