/*
 * Handles a tap on a forum row, either opening the forum's discussion list or showing a lock
 * message inside the row. It uses the same test on package, lock flag (index 7) and type (index 6)
 * as ForumListAdapter's binding. In the lock case, index 8 is put into an HTML message and the
 * row's ViewSwitcher slides to the next child. In the other cases, a Bundle is built from indexes
 * 0, 1 and 3 and the adapter's course fields, the drawer is closed, and
 * TalbevelLauncherForumDiscussionListActivity is opened.
 */
package app.ui.list;

import android.os.Bundle;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import androidx.appcompat.app.AppCompatActivity;
import androidx.drawerlayout.widget.DrawerLayout;

import com.talbevel.app.uilib.R;
import com.talbevel.app.uilib.TalbevelLauncherForumDiscussionListActivity;
import com.talbevel.app.util.ApplicationUtil;

import java.util.ArrayList;

public final class ForumRowClickListener implements View.OnClickListener {
    public final ForumRowViewHolder holder;

    public ForumRowClickListener(ForumRowViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public final void onClick(View v) {
        try {
            // getAdapterPosition can be NO_POSITION (-1) while the list is changing. The get call
            // then throws, and the catch block only logs it.
            int pos = this.holder.getAdapterPosition();
            String forumType = (String) ((ArrayList) this.holder.adapter.items.get(pos)).get(6);
            String locked = (String) ((ArrayList) this.holder.adapter.items.get(pos)).get(7);
            String lockDesc = (String) ((ArrayList) this.holder.adapter.items.get(pos)).get(8);
            // Loading empty data first clears any lock message left from an earlier tap before a
            // branch decides what to show.
            this.holder.webView.loadDataWithBaseURL(null, "", "", "", null);
            if (ApplicationUtil.checkApplicationPackage(this.holder.adapter.context)) {
                Bundle extras = new Bundle();
                System.out.println("listDBElemnt.get(position).get(0)----> " + ((String) ((ArrayList) this.holder.adapter.items.get(pos)).get(0)));
                extras.putString("forum_id", (String) ((ArrayList) this.holder.adapter.items.get(pos)).get(0));
                extras.putString("forumname", (String) ((ArrayList) this.holder.adapter.items.get(pos)).get(1));
                extras.putString("modified_time", (String) ((ArrayList) this.holder.adapter.items.get(pos)).get(3));
                extras.putString("courserIdString", this.holder.adapter.courseId);
                extras.putString("courseName", this.holder.adapter.courseName);
                extras.putString("previousFragment", "TalbevelForumListActivity");

                // courseformattype is passed on only when the adapter's extras contain it, so the
                // next screen must cope with the key being absent.
                if (this.holder.adapter.extras != null && this.holder.adapter.extras.containsKey("courseformattype")) {
                    extras.putString("courseformattype", this.holder.adapter.extras.getString("courseformattype"));
                }
                DrawerLayout drawerLayout = this.holder.adapter.drawer;
                drawerLayout.closeDrawers();
                // The adapter's context must be an AppCompatActivity and drawer must be non-null.
                // Otherwise the cast or closeDrawers throws and the catch block logs it, and
                // nothing opens.
                ApplicationUtil.openClass(TalbevelLauncherForumDiscussionListActivity.newInstance(TalbevelLauncherForumDiscussionListActivity.class.getName(), extras), (AppCompatActivity) this.holder.adapter.context);
            } else if (locked != null && locked.equalsIgnoreCase("false") && forumType != null && !forumType.equals("")
                    && forumType.equalsIgnoreCase("forum")) {
                String[] stringList = new String[]{" " + lockDesc};
                String tempHtml = "<html> <head>    <LINK href=\"file:///android_asset/stylealert.css\" rel=\"stylesheet\" type=\"text/css\"></head>   <body>" + ApplicationUtil.getStringFormat(this.holder.adapter.context, R.string.lockmsg_Alertlist, stringList) + "</body></html>";
                this.holder.webView.loadDataWithBaseURL(null, tempHtml, "text/html", "utf-8", null);
                this.holder.webView.setScrollbarFadingEnabled(true);
                AnimationUtils animationUtils = new AnimationUtils();
                // Passing false makes the animation enter from the right, and its 700 ms duration
                // is set before showNext so that the switch itself is animated.
                Animation animIn = AnimationUtils.makeInAnimation(this.holder.adapter.context, false);
                animIn.setDuration(700);
                this.holder.switcher.setAnimation(animIn);
                this.holder.switcher.showNext();
            } else {
                // Builds the same Bundle and does the same launch as the first branch, for rows
                // that are not locked forums.
                Bundle extras2 = new Bundle();
                System.out.println("listDBElemnt.get(position).get(0)----> " + ((String) ((ArrayList) this.holder.adapter.items.get(pos)).get(0)));
                extras2.putString("forum_id", (String) ((ArrayList) this.holder.adapter.items.get(pos)).get(0));
                extras2.putString("forumname", (String) ((ArrayList) this.holder.adapter.items.get(pos)).get(1));
                extras2.putString("modified_time", (String) ((ArrayList) this.holder.adapter.items.get(pos)).get(3));
                extras2.putString("courserIdString", this.holder.adapter.courseId);
                extras2.putString("courseName", this.holder.adapter.courseName);
                extras2.putString("previousFragment", "TalbevelForumListActivity");

                if (this.holder.adapter.extras != null && this.holder.adapter.extras.containsKey("courseformattype")) {
                    extras2.putString("courseformattype", this.holder.adapter.extras.getString("courseformattype"));
                }
                DrawerLayout drawerLayout2 = this.holder.adapter.drawer;
                drawerLayout2.closeDrawers();
                ApplicationUtil.openClass(TalbevelLauncherForumDiscussionListActivity.newInstance(TalbevelLauncherForumDiscussionListActivity.class.getName(), extras2), (AppCompatActivity) this.holder.adapter.context);
            }
        } catch (Exception e) {
            ApplicationUtil.loggerInfo(e);
        }
    }
}
