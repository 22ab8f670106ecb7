/*
 * Routes a click to a handler chosen by the action code fixed at construction. Codes 2 to 6 go to
 * dashboard screen handlers, 7 opens settings, 8 forwards a toolbar click, 9 goes to the support
 * screen, and any value outside 0 to 9 falls to the home handler. Code 0 calls no handler.
 */
package app.ui.list;

import android.view.View;

import com.talbevel.app.adapter.AdapterConstants;
import com.talbevel.app.sync.syncmanager.SyncManager;
import com.talbevel.app.ui.MapleDashboardScreen;
import com.talbevel.app.ui.MapleUserInfoFragment;
import com.talbevel.app.ui.TalbevelMessageCommentFragment;
import com.talbevel.app.ui.TalbevelSupportFragment;
import com.talbevel.app.uilib.Home;

public final class DashboardClickListener implements View.OnClickListener {
    public final int action;

    public DashboardClickListener(int action) {
        this.action = action;
    }

    @Override
    public void onClick(View view) {
        // Each case passes the clicked view to a static handler, so one listener class can serve
        // many buttons that differ only by their code.
        switch (action) {
            case 0:
                int value = AdapterConstants.value;
                break;
            case 1:
                // Action 1 only dismisses the sync status bar (a manual dismissal, event 3); no
                // screen is opened.
                SyncManager.syncStatusHolder.dismiss();
                break;
            case 2:
                MapleDashboardScreen.handleClick(view);
                break;
            case 3:
                MapleDashboardScreen.openCourseList(view);
                break;
            case 4:
                MapleDashboardScreen.openAnnouncementList(view);
                break;
            case 5:
                MapleDashboardScreen.openActivityTypeList(view);
                break;
            case 6:
                MapleDashboardScreen.openNotifications(view);
                break;
            case 7:
                MapleUserInfoFragment.openSettingsScreen(view);
                break;
            case 8:
                TalbevelMessageCommentFragment.invokeToolbarClick(view);
                break;
            case 9:
                TalbevelSupportFragment.handleClick(view);
                break;
            default:
                Home.handleClick(view);
                break;
        }
    }
}
