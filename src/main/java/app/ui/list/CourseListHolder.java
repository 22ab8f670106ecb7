/*
 * Holds direct references to the child views of one course list row, so a RecyclerView adapter can
 * fill them without searching the view tree on every bind. The constructor looks each view up once
 * by id. Binding code then reaches the views through the public final fields.
 */
package app.ui.list;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.talbevel.app.ui.R;

public final class CourseListHolder extends RecyclerView.ViewHolder {
    public final TextView categoryView;
    public final ConstraintLayout rootLayout;
    public final TextView titleView;
    public final TextView subtitleView;
    public final ProgressBar progressBar;

    public final CardView cardView;
    public final RecyclerView listView;
    public final TextView priceView;
    public final ImageView iconView;
    public final ImageView statusLabel;
    public final ImageView actionButton;
    public CourseListHolder(View rootView) {
        super(rootView);
        this.titleView =  rootView.findViewById(R.id.tvTitle);
        this.subtitleView =  rootView.findViewById(R.id.tvSubtitle);
        this.progressBar = rootView.findViewById(R.id.courseProgress);
        this.categoryView =  rootView.findViewById(R.id.categoryButton);
        this.rootLayout = rootView.findViewById(R.id.root);
        this.cardView = rootView.findViewById(R.id.cardView);
        this.listView = rootView.findViewById(R.id.recyclerView);
        this.priceView =  rootView.findViewById(R.id.tvPrice);
        // The field names and ids differ: iconView takes the view with id optionBtn, statusLabel
        // takes addToWatchListBtn, and actionButton takes ivTag. Check the layout before changing
        // either side.
        this.iconView =  rootView.findViewById(R.id.optionBtn);
        this.statusLabel =  rootView.findViewById(R.id.addToWatchListBtn);
        this.actionButton =  rootView.findViewById(R.id.ivTag);
    }

}
