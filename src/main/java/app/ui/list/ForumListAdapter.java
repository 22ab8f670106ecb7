/*
 * RecyclerView adapter for forum rows, each stored as an untyped list of values read by index.
 * Binding fills the name (index 1) and course name (index 5) and picks the arrow icon from the
 * type (index 6) and lock flag (index 7). Row clicks are handled in ForumRowClickListener, which
 * reads the same indexes.
 */
package app.ui.list;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.talbevel.app.uilib.R;
import com.talbevel.app.util.ApplicationUtil;

import java.util.ArrayList;


/**
 * There is no constructor, so items, context, drawer and the other fields must be assigned before
 * the adapter is attached. getItemCount throws if items is null.
 */
public final class ForumListAdapter extends RecyclerView.Adapter {
    public ArrayList items;
    public Context context;
    public Bundle extras;

    public String courseName;
    public String courseId;

    public DrawerLayout drawer;

    @Override
    public final int getItemCount() {
        return this.items.size();
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ForumRowViewHolder rowHolder = (ForumRowViewHolder) holder;
        rowHolder.forumName.setText((CharSequence) ((ArrayList) this.items.get(position)).get(1));
        rowHolder.courseName.setText((CharSequence) ((ArrayList) this.items.get(position)).get(5));
        rowHolder.courseName.setTextColor(this.context.getResources().getColor(R.color.primary_textcolor));
        // The web view starts transparent so that the lock message loaded into it later sits over
        // the row background.
        rowHolder.webView.setBackgroundColor(Color.TRANSPARENT);
        String tempType = (String) ((ArrayList) this.items.get(position)).get(6);
        String tempLock = (String) ((ArrayList) this.items.get(position)).get(7);
        String tempLockText = (String) ((ArrayList) this.items.get(position)).get(8);

        // When checkApplicationPackage is false, the lock icon appears only if the lock flag
        // equals "false" ignoring case and the type equals "forum" ignoring case. Every other
        // combination shows the next arrow, which mirrors the branches in ForumRowClickListener.
        if (ApplicationUtil.checkApplicationPackage(this.context)) {
            rowHolder.arrowNext.setBackground(this.context.getResources().getDrawable(R.drawable.next_arrow));
        } else if (tempLock != null && tempLock.equalsIgnoreCase("false")) {
            if (tempType == null || tempType.equals("") || !tempType.equalsIgnoreCase("forum")) {
                rowHolder.arrowNext.setBackground(this.context.getResources().getDrawable(R.drawable.next_arrow));
            } else {
                rowHolder.arrowNext.setBackground(this.context.getResources().getDrawable(R.drawable.lock_btn));
            }
        } else {
            rowHolder.arrowNext.setBackground(this.context.getResources().getDrawable(R.drawable.next_arrow));
        }
        // A new listener is created on every bind so that it refers to the current holder.
        rowHolder.lockLayout.setOnClickListener(new LockClickListener(this, rowHolder, 1));
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.talbevel_forum_listrow, parent, false);
        return new ForumRowViewHolder(this, v);
    }
}
