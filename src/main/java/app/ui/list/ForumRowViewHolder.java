/*
 * Holds the views of one forum row and wires a tap on the row's main layout to
 * ForumRowClickListener. The switcher and web view are kept so that the click listener can show a
 * lock message in place, and the adapter reference lets the listener read the row's data and the
 * course fields.
 */
package app.ui.list;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ViewSwitcher;

import androidx.recyclerview.widget.RecyclerView;

import com.talbevel.app.animation.CustomAnimatedImageViewLayout;
import com.talbevel.app.animation.CustomAnimatedLinearLayout;
import com.talbevel.app.animation.CustomAnimatedTextView;
import com.talbevel.app.customui.CommonWebView;
import com.talbevel.app.uilib.R;

public final class ForumRowViewHolder extends RecyclerView.ViewHolder {
    public final ViewSwitcher switcher;
    public final CustomAnimatedTextView forumName;
    public final LinearLayout lockLayout;
    public final CustomAnimatedTextView courseName;
    public final CustomAnimatedImageViewLayout arrowNext;
    public final CommonWebView webView;
    public final ForumListAdapter adapter;

    /**
     * Every findViewById result is cast directly, so a layout lacking one of these ids gives a
     * null field or a ClassCastException here.
     */
    public ForumRowViewHolder(ForumListAdapter adapter, View view) {
        super(view);
        this.adapter = adapter;
        CustomAnimatedLinearLayout mainListRow = (CustomAnimatedLinearLayout) view.findViewById(R.id.mainListRow);
        this.forumName = (CustomAnimatedTextView) view.findViewById(R.id.forumname);
        this.lockLayout = (LinearLayout) view.findViewById(R.id.locklayout);
        this.switcher = (ViewSwitcher) view.findViewById(R.id.profileSwitcher);
        ImageView lockBtn = (ImageView) view.findViewById(R.id.lockbtn);
        this.webView = (CommonWebView) view.findViewById(R.id.locktext);
        this.courseName = (CustomAnimatedTextView) view.findViewById(R.id.forumcoursename);
        this.arrowNext = (CustomAnimatedImageViewLayout) view.findViewById(R.id.arrow_next);
        mainListRow.setOnClickListener(new ForumRowClickListener(this));
    }
}
