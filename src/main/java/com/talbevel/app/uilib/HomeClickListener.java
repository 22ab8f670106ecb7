/*
 * Routes clicks on Home's course-type filter, search view and profile info to static Home helpers
 * by the action code fixed at construction. Each helper gets the Home instance and the clicked
 * view.
 */
package com.talbevel.app.uilib;

import android.view.View;

public final class HomeClickListener implements View.OnClickListener {
    public final int action;
    public final Home home;

    public HomeClickListener(Home home, int action) {
        this.action = action;
        this.home = home;
    }

    @Override
    public final void onClick(View view) {
        switch (this.action) {
            case 0:
                Home.invokeCourseTypeFilterClick(this.home, view);
                return;
            // Codes 1, 2 and 3 all go to search-view handlers, each one a separate method.
            case 1:
                Home.handleSearchViewClick(this.home, view);
                return;
            case 2:
                Home.invokeSearchViewClick(this.home, view);
                return;
            case 3:
                Home.onSearchViewClicked(this.home, view);
                return;
            default:
                Home.invokeUserProfileInfoClick(this.home, view);
        }
    }
}
