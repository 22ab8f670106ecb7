/*
 * Holds the views of one course-list row; all of its setup happens in the constructor. With
 * position 1 the constructor also builds a detailed row: a pie chart, a horizontal nested list
 * that shares the adapter's view pool, a scrollable text block and click listeners. In that row,
 * three flags copied from the adapter pick which panels are visible, and the first matching flag
 * wins. Rows built with any other position only get a delete listener. Each listener receives this
 * holder and a distinct integer code.
 */
package app.ui.list;

import android.text.method.ScrollingMovementMethod;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.talbevel.app.R;
import com.talbevel.app.animation.CustomAlphaAnimatedImageViewLayout;
import com.talbevel.app.animation.CustomAnimatedButton;
import com.talbevel.app.animation.CustomAnimatedImageButton;
import com.talbevel.app.animation.CustomAnimatedImageViewLayout;
import com.talbevel.app.animation.CustomAnimatedLinearLayout;
import com.talbevel.app.animation.CustomAnimatedRelativeLayout;
import com.talbevel.app.animation.CustomAnimatedTextView;
import com.talbevel.app.animation.PieChart;

public final class ItemViewHolder extends RecyclerView.ViewHolder {
    /**
     * Owning adapter; supplies the three layout flags and the pool shared by the nested lists.
     */
    public final CourseListAdapter3 adapter;
    /**
     * Copied from adapter.isStandard; in a position-1 row it picks the compact panel set only when
     * expanded is false.
     */
    public boolean compact;
    /**
     * Copied from adapter.isProfessional; when true it wins over compact.
     */
    public boolean expanded;
    /**
     * Compared with 1 in the constructor to choose the detailed row; any other value gives the
     * plain row with only a delete listener.
     */
    public final int position;
    /**
     * Copied from adapter.isZeroCourseType; read only when expanded is true.
     */
    public boolean selected;
    public final CustomAnimatedTextView titleView;
    public final CustomAnimatedTextView subtitleView;
    public CustomAnimatedTextView infoView;
    public ImageView iconView;
    public CustomAnimatedLinearLayout detailLayout;
    public CustomAnimatedTextView amountView;
    public final CustomAnimatedLinearLayout footerLayout;
    public CustomAnimatedTextView dateView;
    public CustomAnimatedTextView timeView;
    public CustomAnimatedLinearLayout contentLayout;
    public final CustomAnimatedTextView nameView;
    public final CustomAnimatedTextView codeView;
    public final CustomAnimatedLinearLayout bottomLayout;
    /**
     * In position-1 rows this points to the expiringDate view instead.
     */
    public CustomAnimatedTextView countView;
    public CustomAnimatedTextView totalView;
    public CustomAnimatedTextView statusView;
    /** The course's type label ("Self Paced", "Instructor Led" or the server's course type). */
    public CustomAnimatedTextView typeView;
    public final CustomAnimatedButton editButton;
    public final CustomAnimatedButton deleteButton;
    public final CustomAnimatedButton shareButton;
    public final CustomAnimatedTextView remarkView;
    public final CustomAnimatedImageButton menuButton;
    /**
     * This field and every one below it stays null unless the holder was built with position 1.
     */
    public CustomAnimatedTextView firstTextView;
    public CustomAnimatedTextView secondTextView;
    public LinearLayout extraLayout;
    public CustomAnimatedImageButton zoomInButton;
    public CustomAnimatedImageButton zoomOutButton;
    public CustomAnimatedImageButton rotateButton;
    public CustomAnimatedImageButton closeButton;
    public CustomAnimatedImageButton saveButton;
    public CustomAnimatedImageButton printButton;
    public RadioButton radioButton;
    public PieChart pieChart;
    public CustomAnimatedTextView descriptionView;
    public RecyclerView recyclerView;
    public LinearLayout bottomBar;
    public CustomAlphaAnimatedImageViewLayout imageLayout;
    public View divider;
    public CustomAnimatedImageButton expandButton;
    public CustomAnimatedLinearLayout actionsLayout;
    public TextView headerText;
    public TextView bodyText;

    public ItemViewHolder(CourseListAdapter3 adapter, View view, int position) {
        super(view);
        this.adapter = adapter;
        this.expanded = false;
        this.selected = false;
        this.compact = false;
        // The false defaults above are replaced at once by the adapter's flags. The values are
        // copied, so changing the adapter's flags later does not reach holders already made.
        this.compact = adapter.isStandard;
        this.expanded = adapter.isProfessional;
        this.selected = adapter.isZeroCourseType;
        this.position = position;
        this.titleView = (CustomAnimatedTextView) view.findViewById(R.id.tel);
        CustomAnimatedImageViewLayout image = view.findViewById(R.id.courseCardLayout);
        this.subtitleView = (CustomAnimatedTextView) view.findViewById(R.id.container);
        this.infoView = (CustomAnimatedTextView) view.findViewById(R.id.relativeLayout3);
        this.iconView = view.findViewById(R.id.notification);
        this.detailLayout = view.findViewById(R.id.backButton);
        this.amountView = (CustomAnimatedTextView) view.findViewById(R.id.link);
        this.footerLayout = view.findViewById(R.id.footerLayout);
        this.dateView = view.findViewById(R.id.dateView);
        this.dateView = (CustomAnimatedTextView) view.findViewById(R.id.dateView);
        this.timeView = (CustomAnimatedTextView) view.findViewById(R.id.simple_text);
        this.contentLayout = view.findViewById(R.id.backButtonInternet);
        // linearLayout, linearLayout2, 3, 4, 6 and 10 live only in locals. The position-1 branch
        // below uses them to switch panels on and off, and they are not reachable after the
        // constructor returns.
        CustomAnimatedLinearLayout linearLayout = view.findViewById(R.id.subView);
        this.nameView = (CustomAnimatedTextView) view.findViewById(R.id.subLhsButton);
        CustomAnimatedLinearLayout linearLayout2 = view.findViewById(R.id.backIsuButton);
        CustomAnimatedTextView textView = (CustomAnimatedTextView) view.findViewById(R.id.disableView);
        CustomAnimatedLinearLayout linearLayout3 = view.findViewById(R.id.blockView);
        CustomAnimatedTextView textView2 = (CustomAnimatedTextView) view.findViewById(R.id.browserView);
        CustomAnimatedLinearLayout linearLayout4 = view.findViewById(R.id.checkView);
        CustomAnimatedTextView textView3 = (CustomAnimatedTextView) view.findViewById(R.id.certificateStatus);
        CustomAnimatedLinearLayout linearLayout5 = view.findViewById(R.id.studentList);
        CustomAnimatedLinearLayout linearLayout6 = view.findViewById(R.id.transparentView);
        this.codeView = (CustomAnimatedTextView) view.findViewById(R.id.networkLayout);
        this.bottomLayout = view.findViewById(R.id.backButtonRetry);
        this.contentLayout = view.findViewById(R.id.backButtonInternet);
        this.infoView = (CustomAnimatedTextView) view.findViewById(R.id.relativeLayout3);
        this.iconView = view.findViewById(R.id.notification);
        this.detailLayout = view.findViewById(R.id.backButton);
        this.amountView = (CustomAnimatedTextView) view.findViewById(R.id.link);
        CustomAnimatedLinearLayout linearLayout8 = view.findViewById(R.id.studentList);
        CustomAnimatedLinearLayout linearLayout9 = view.findViewById(R.id.backButtonInternet);
        this.contentLayout = linearLayout9;
        this.countView = (CustomAnimatedTextView) view.findViewById(R.id.countView);
        this.totalView = (CustomAnimatedTextView) view.findViewById(R.id.totalView);
        this.statusView = (CustomAnimatedTextView) view.findViewById(R.id.ownerName);
        this.editButton = (CustomAnimatedButton) view.findViewById(R.id.freeCoursePayNowBtn);
        this.deleteButton = (CustomAnimatedButton) view.findViewById(R.id.deleteButton);
        this.dateView = (CustomAnimatedTextView) view.findViewById(R.id.dateView);
        this.timeView = (CustomAnimatedTextView) view.findViewById(R.id.simple_text);
        LinearLayout linearLayout10 = view.findViewById(R.id.buttonContainer);
        this.shareButton = (CustomAnimatedButton) view.findViewById(R.id.freeCoursePayNowBtn);
        this.remarkView = (CustomAnimatedTextView) view.findViewById(R.id.txtremark);
        this.menuButton = (CustomAnimatedImageButton) view.findViewById(R.id.addFriends);
        this.typeView = (CustomAnimatedTextView) view.findViewById(R.id.courseTypeLabel);
        // Only view type 1 has the detailed layout with chart, list and action buttons
        if (position == 1) {
            this.countView = (CustomAnimatedTextView) view.findViewById(R.id.expiringDate);
            this.firstTextView = (CustomAnimatedTextView) view.findViewById(R.id.userPic);
            this.secondTextView = (CustomAnimatedTextView) view.findViewById(R.id.top_nav_edit);
            this.extraLayout = view.findViewById(R.id.crop_image_buttons);
            this.zoomInButton = (CustomAnimatedImageButton) view.findViewById(R.id.crop_image_zoom_in);
            this.zoomOutButton = (CustomAnimatedImageButton) view.findViewById(R.id.crop_image_zoom_out);
            this.rotateButton = (CustomAnimatedImageButton) view.findViewById(R.id.crop_image_rotate);
            this.closeButton = (CustomAnimatedImageButton) view.findViewById(R.id.imageViewIndicator);
            this.saveButton = (CustomAnimatedImageButton) view.findViewById(R.id.crop_image_save);
            this.printButton = (CustomAnimatedImageButton) view.findViewById(R.id.agreeToTermsCheckbox);
            this.radioButton = (RadioButton) view.findViewById(R.id.takePhotoRadioButton);
            this.pieChart = view.findViewById(R.id.overViewChart);
            // Turns off click handling on the chart view itself, so it does not act as a click
            // target of its own.
            this.pieChart.setClickable(false);
            CustomAnimatedRelativeLayout relativeLayout = view.findViewById(R.id.relativeLayoutDate);
            this.descriptionView = (CustomAnimatedTextView) view.findViewById(R.id.profileEmail);
            CustomAnimatedImageViewLayout imageViewLayout = (CustomAnimatedImageViewLayout) view.findViewById(R.id.profileImage);
            this.recyclerView = view.findViewById(R.id.studentRecyclerView);
            // These two replace the lookups made earlier, so code using totalView and statusView
            // writes to total2 and total1 in these rows.
            this.totalView = (CustomAnimatedTextView) view.findViewById(R.id.total2);
            this.statusView = (CustomAnimatedTextView) view.findViewById(R.id.total1);
            this.bottomBar = view.findViewById(R.id.backSearchIsuButton);
            this.imageLayout = view.findViewById(R.id.resImage);
            CustomAnimatedLinearLayout linearLayout11 = view.findViewById(R.id.addLessonView);
            this.divider = view.findViewById(R.id.vDivider);
            // Tells RecyclerView that its own size does not depend on the adapter's contents, so
            // item changes do not force the nested list to be measured again.
            this.recyclerView.setHasFixedSize(true);
            LinearLayoutManager linearLayout12 = new LinearLayoutManager(view.getContext());
            // When the nested list is about to scroll into view inside the outer list, the
            // prefetcher prepares up to five of its items ahead of time.
            linearLayout12.setInitialPrefetchItemCount(5);
            // The nested list scrolls sideways inside the vertical course list.
            linearLayout12.setOrientation(LinearLayout.HORIZONTAL);
            this.recyclerView.setLayoutManager(linearLayout12);
            // All nested lists share the adapter's pool. Item views that leave one row's list can
            // then be reused by another row's list instead of being inflated again.
            this.recyclerView.setRecycledViewPool(adapter.viewPool);
            this.expandButton = (CustomAnimatedImageButton) view.findViewById(R.id.disableUserList);
            this.actionsLayout = (CustomAnimatedLinearLayout) view.findViewById(R.id.countryFlag);
            this.headerText = (TextView) view.findViewById(R.id.hasLink);
            this.bodyText = (TextView) view.findViewById(R.id.glyph_row);
            this.bodyText.setVerticalScrollBarEnabled(true);
            // With this movement method the text scrolls inside its own bounds when it is longer
            // than the view, and the scrollbar shows where it is.
            this.bodyText.setMovementMethod(new ScrollingMovementMethod());
            // Each CourseItemClickListener gets this holder and a distinct integer: 0 for
            // expandButton, 1 for closeButton and 2 for deleteButton.
            this.expandButton.setOnClickListener(new CourseItemClickListener(this, 0));
            // findViewById returns null when the id is not in the inflated layout, so this
            // listener is attached only if the button exists. Views used above without a check
            // must exist, or the constructor throws a NullPointerException.
            if (this.closeButton != null) {
                this.closeButton.setOnClickListener(new CourseItemClickListener(this, 1));
            }
            // The expanded flag takes precedence over
            // compact, and the selected flag is read only when expanded is true. Every branch
            // returns, so view type 1 rows never get the delete listener attached at the end.
            if (this.expanded) {
                // Worked example: with expanded true and selected false, this hides
                // buttonContainer, bottomBar, contentLayout and bottomLayout and shows
                // transparentView. It then hides subView and shows blockView, backIsuButton and
                // checkView.
                linearLayout10.setVisibility(View.GONE);
                this.bottomBar.setVisibility(View.GONE);
                this.contentLayout.setVisibility(View.GONE);
                this.bottomLayout.setVisibility(View.GONE);
                linearLayout6.setVisibility(View.VISIBLE);
                if (this.selected) {
                    // With selected also true, subView is the only optional panel shown.
                    // buttonContainer and bottomBar are hidden again, repeating the hiding done
                    // just above.
                    linearLayout.setVisibility(View.VISIBLE);
                    linearLayout10.setVisibility(View.GONE);
                    this.bottomBar.setVisibility(View.GONE);
                    linearLayout3.setVisibility(View.GONE);
                    linearLayout2.setVisibility(View.GONE);
                    linearLayout4.setVisibility(View.GONE);
                    return;
                }
                linearLayout.setVisibility(View.GONE);
                linearLayout3.setVisibility(View.VISIBLE);
                linearLayout2.setVisibility(View.VISIBLE);
                linearLayout4.setVisibility(View.VISIBLE);
                return;
            } else if (this.compact) {
                // The compact set shows the standard content and bottom sections and hides every
                // optional panel. buttonContainer and bottomBar keep whatever visibility the
                // inflated layout gave them.
                this.contentLayout.setVisibility(View.VISIBLE);
                this.bottomLayout.setVisibility(View.VISIBLE);
                linearLayout6.setVisibility(View.GONE);
                linearLayout3.setVisibility(View.GONE);
                linearLayout2.setVisibility(View.GONE);
                linearLayout4.setVisibility(View.GONE);
                linearLayout.setVisibility(View.GONE);
                return;
            } else {
                // With neither flag set, every standard section is shown and every optional panel
                // is hidden.
                linearLayout10.setVisibility(View.VISIBLE);
                this.bottomBar.setVisibility(View.VISIBLE);
                this.contentLayout.setVisibility(View.VISIBLE);
                this.bottomLayout.setVisibility(View.VISIBLE);
                linearLayout6.setVisibility(View.GONE);
                linearLayout3.setVisibility(View.GONE);
                linearLayout2.setVisibility(View.GONE);
                linearLayout4.setVisibility(View.GONE);
                linearLayout.setVisibility(View.GONE);
                return;
            }
        }
        // Plain rows set no panel visibility here, so they keep whatever the inflated layout
        // declares.
        this.deleteButton.setOnClickListener(new CourseItemClickListener(this, 2));
    }

}
