/*
 * Feeds an expandable filter list in which each group is a TitledList whose entries are ChildItem
 * rows, and each row has a checkbox whose state is read from a set of Triplet keys. Group and
 * child views are inflated once, their child views stored in a ViewHolderCache tag, then fetched
 * from that cache whenever a row is bound or recycled. The group index decides how a group row
 * looks: group 0 shows a lesson label with its title, 1 a checkbox title, 2 a plain title, and
 * higher groups an icon with the title. Clicks go to FilterClickListener2 with a mode number for
 * each view.
 */
package app.ui.list;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import compat.DividerDrawableLoader;

import com.talbevel.app.animation.CustomAlphaAnimatedTextView;
import com.talbevel.app.animation.CustomAnimatedTextView;
import com.talbevel.app.ui.R;
import com.talbevel.app.ui.SessionFormatCourse;
import com.talbevel.app.util.ApplicationUtil;
import com.talbevel.app.util.Triplet;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Set;

public final class SessionFormatExpandableAdapter extends BaseExpandableListAdapter {
    /**
     * The row view fields below are shared by all rows: each bind overwrites them, so they point
     * at the row bound most recently, not at any fixed row.
     */
    public LinearLayout leftLayout;
    public LinearLayout childLayout;
    public LinearLayout groupLayout;
    public CheckBox childCheckBox;
    public CheckBox groupCheckBox;
    public TextView childTitle;
    public CustomAlphaAnimatedTextView lessonLabel;
    public CustomAlphaAnimatedTextView statusText;
    public CustomAnimatedTextView timeText;
    public CustomAnimatedTextView titleText;
    public ImageView arrowIcon;
    public ImageView iconImage;
    public final Context context;
    /**
     * Copied from the constructor's list; elements are cast to TitledList when read, so an element
     * of another type fails with ClassCastException at bind time.
     */
    public final ArrayList items;

    /**
     * Key built during the latest bind and used as the checkbox tag; it is reassigned on every
     * group or child bind.
     */
    public Triplet selectedTriplet;
    /**
     * Checkbox states keyed by Triplet; HashSet membership depends on Triplet's equals and
     * hashCode.
     */
    public Set checkedItems = new HashSet();
    public final FilterListener filterListener;

    public SessionFormatExpandableAdapter(Context context, ArrayList list, SessionFormatCourse sessionFormatCourse) {
        this.context = context;
        ArrayList<TitledList> arrayList = new ArrayList<>();
        this.items = arrayList;
        arrayList.addAll(list);
        new ArrayList<TitledList>().addAll(list);
        this.filterListener = sessionFormatCourse;
        // The set from ApplicationUtil replaces the empty default only when it is non-null and has
        // at least one entry, so an empty shared set is not adopted.
        if (ApplicationUtil.getCheckbox_CheckedItems() != null && ApplicationUtil.getCheckbox_CheckedItems().size() > 0) {
            this.checkedItems = ApplicationUtil.getCheckbox_CheckedItems();
        }
    }

    @Override
    // android.widget.ExpandableListAdapter
    public final Object getChild(int i, int i2) {
        // Throws IndexOutOfBoundsException for a group or child position outside the lists.
        return ((TitledList) this.items.get(i)).items.get(i2);
    }

    @Override
    // android.widget.ExpandableListAdapter
    public final long getChildId(int i, int i2) {
        // The child id is only the position within its group, so children of different groups
        // share ids.
        return i2;
    }

    @Override
    // android.widget.ExpandableListAdapter
    public final View getChildView(int i, int i2, boolean z, View view, ViewGroup viewGroup) {
        ChildItem child = (ChildItem) getChild(i, i2);
        View inflate = view;
        // Inflates only when no recycled view is supplied; with no parent passed, the layout's
        // root layout params are not applied.
        if (view == null) {
            inflate = ((LayoutInflater) this.context.getSystemService("layout_inflater")).inflate(R.layout.filter_session_list_item, (ViewGroup) null);
            this.childLayout = (LinearLayout) inflate.findViewById(R.id.alignLayout_child);
            this.childCheckBox = (CheckBox) inflate.findViewById(R.id.radiobox);
            this.childTitle = (TextView) inflate.findViewById(R.id.childTitle);
            this.childCheckBox.setTag(this.selectedTriplet);
            ViewHolderCache viewHolderCache = new ViewHolderCache();
            viewHolderCache.addView(this.childTitle);
            viewHolderCache.addView(this.childLayout);
            viewHolderCache.addView(this.childCheckBox);

            inflate.setTag(viewHolderCache);
        }
        // New and recycled views both reach this point, so the lookups below read from the cached
        // tag instead of searching the view tree.
        ViewHolderCache viewHolderCache2 = (ViewHolderCache) inflate.getTag();
        this.childLayout = (LinearLayout) viewHolderCache2.findView(R.id.alignLayout_child);
        this.childTitle = (TextView) viewHolderCache2.findView(R.id.childTitle);
        this.childCheckBox = (CheckBox) viewHolderCache2.findView(R.id.radiobox);
        // Group 3 with code "12" and type "loc" gives Triplet("3", "12", "loc"); the checkbox
        // shows as checked only if an equal triplet is in checkedItems.
        this.selectedTriplet = new Triplet(i + "", child.code, child.type);
        this.childCheckBox.setTag(this.selectedTriplet);
        this.childCheckBox.setChecked(this.checkedItems.contains(this.selectedTriplet));
        // A new listener is attached on every bind; mode 0 marks the child checkbox, while group
        // rows use modes 1, 2 and 3.
        this.childCheckBox.setOnClickListener(new FilterClickListener2(this, 0));
        String str = child.label;
        // Only children of groups 2 to 5 get their layout made visible and their trimmed label
        // shown. Other groups return with whatever text and visibility the recycled view last had.
        // A null label would throw at trim.
        if (!(i == 2 || i == 3)) {
            if (!(i == 4 || i == 5)) {
                return inflate;
            }
        }
        this.childLayout.setVisibility(View.VISIBLE);
        this.childTitle.setText(str.trim());
        return inflate;
    }

    @Override
    // android.widget.ExpandableListAdapter
    public final int getChildrenCount(int i) {
        return ((TitledList) this.items.get(i)).items.size();
    }

    @Override
    // android.widget.ExpandableListAdapter
    public final Object getGroup(int i) {
        return this.items.get(i);
    }

    @Override
    // android.widget.ExpandableListAdapter
    public final int getGroupCount() {
        return this.items.size();
    }

    @Override
    // android.widget.ExpandableListAdapter
    public final long getGroupId(int i) {
        return i;
    }

    @Override
    // android.widget.ExpandableListAdapter
    public final View getGroupView(int i, boolean z, View view, ViewGroup viewGroup) {
        View view2;
        // Group title used by every branch below; a null title would throw at trim.
        TitledList titledList = (TitledList) this.items.get(i);
        Context context = this.context;
        View view3 = view;
        if (view == null) {
            View inflate = ((LayoutInflater) context.getSystemService("layout_inflater")).inflate(R.layout.row_item_filter_grouplayout, (ViewGroup) null);
            this.groupCheckBox = (CheckBox) inflate.findViewById(R.id.group_radiobox);
            this.leftLayout = (LinearLayout) inflate.findViewById(R.id.alignLayoutGroup_Left);
            this.titleText = (CustomAnimatedTextView) inflate.findViewById(R.id.textView1);
            this.groupLayout = (LinearLayout) inflate.findViewById(R.id.locationlayout);
            this.iconImage = (ImageView) inflate.findViewById(R.id.locationimage);
            this.timeText = (CustomAnimatedTextView) inflate.findViewById(R.id.dateTextview);
            this.statusText = (CustomAlphaAnimatedTextView) inflate.findViewById(R.id.locationIdtv);
            this.lessonLabel = (CustomAlphaAnimatedTextView) inflate.findViewById(R.id.lessonlabel);
            this.arrowIcon = (ImageView) inflate.findViewById(R.id.image);
            ViewHolderCache viewHolderCache = new ViewHolderCache();
            viewHolderCache.addView(this.timeText);
            viewHolderCache.addView(this.lessonLabel);
            viewHolderCache.addView(this.arrowIcon);
            viewHolderCache.addView(this.statusText);
            viewHolderCache.addView(this.groupCheckBox);
            viewHolderCache.addView(this.leftLayout);
            viewHolderCache.addView(this.titleText);
            viewHolderCache.addView(this.groupLayout);
            viewHolderCache.addView(this.iconImage);

            inflate.setTag(viewHolderCache);
            view3 = inflate;
        }
        ViewHolderCache viewHolderCache2 = (ViewHolderCache) view3.getTag();
        this.timeText = (CustomAnimatedTextView) viewHolderCache2.findView(R.id.dateTextview);
        this.lessonLabel = (CustomAlphaAnimatedTextView) viewHolderCache2.findView(R.id.lessonlabel);
        this.statusText = (CustomAlphaAnimatedTextView) viewHolderCache2.findView(R.id.locationIdtv);
        this.groupCheckBox = (CheckBox) viewHolderCache2.findView(R.id.group_radiobox);
        this.leftLayout = (LinearLayout) viewHolderCache2.findView(R.id.alignLayoutGroup_Left);
        this.titleText = (CustomAnimatedTextView) viewHolderCache2.findView(R.id.textView1);
        this.groupLayout = (LinearLayout) viewHolderCache2.findView(R.id.locationlayout);
        this.iconImage = (ImageView) viewHolderCache2.findView(R.id.locationimage);
        // Every group's checkbox key uses code "1" and type "alsession" with the group index, so
        // group 0 maps to Triplet("0", "1", "alsession").
        this.selectedTriplet = new Triplet(i + "", "1", "alsession");
        this.groupCheckBox.setTag(this.selectedTriplet);
        this.groupCheckBox.setChecked(this.checkedItems.contains(this.selectedTriplet));
        this.groupCheckBox.setOnClickListener(new FilterClickListener2(this, 1));
        // Mode 2 handles taps on the status text, which shows group 0's title.
        this.statusText.setOnClickListener(new FilterClickListener2(this, 2));
        ImageView imageView = (ImageView) viewHolderCache2.findView(R.id.image);
        this.arrowIcon = imageView;
        // z is the expanded flag: an expanded group shows the down arrow and a collapsed one the
        // right arrow.
        if (z) {
            imageView.setBackground(DividerDrawableLoader.getDrawable(context, R.drawable.down_arrow));
        } else {
            imageView.setBackground(DividerDrawableLoader.getDrawable(context, R.drawable.right_arrow));
        }
        // INVISIBLE keeps the arrow's space for group 1. Groups 0 and 2 use GONE below, which
        // removes it.
        if (i == 1) {
            this.arrowIcon.setVisibility(View.INVISIBLE);
        }
        // Groups 0 and 2 first hide the arrow, left layout, icon and status text, then the inner
        // branch chooses which label views each group shows.
        if (i == 0 || i == 2) {
            this.arrowIcon.setVisibility(View.GONE);
            this.leftLayout.setVisibility(View.GONE);
            this.groupLayout.setVisibility(View.VISIBLE);
            this.iconImage.setVisibility(View.GONE);
            this.lessonLabel.setVisibility(View.VISIBLE);
            this.statusText.setVisibility(View.GONE);
            if (i == 2) {
                this.timeText.setVisibility(View.VISIBLE);
                this.lessonLabel.setVisibility(View.GONE);
                this.statusText.setVisibility(View.GONE);
                this.timeText.setText(titledList.title.trim());
                view2 = view3;
            } else {
                this.statusText.setVisibility(View.VISIBLE);
                this.timeText.setVisibility(View.GONE);
                this.lessonLabel.setVisibility(View.VISIBLE);
                // Group 0 pairs the fixed lesson-number string with the group title, which goes in
                // the status text.
                this.lessonLabel.setText(R.string.filterlessonnumber);
                this.statusText.setText(titledList.title.trim());
                view2 = view3;
            }
        } else if (i == 1) {
            // Group 1 shows its title beside the checkbox; the arrow stays INVISIBLE from the step
            // above.
            this.groupLayout.setVisibility(View.VISIBLE);
            this.iconImage.setVisibility(View.GONE);
            this.leftLayout.setVisibility(View.VISIBLE);
            this.titleText.setVisibility(View.VISIBLE);
            this.titleText.setText(titledList.title.trim());
            this.groupCheckBox.setVisibility(View.VISIBLE);
            this.timeText.setVisibility(View.GONE);
            this.lessonLabel.setVisibility(View.GONE);
            this.statusText.setVisibility(View.GONE);
            view2 = view3;
        } else {
            // Groups 3 and up show the icon, arrow and title. Only these groups set a white
            // background, and other groups do not reset it when such a view is reused.
            this.groupLayout.setVisibility(View.VISIBLE);
            this.iconImage.setVisibility(View.VISIBLE);
            this.leftLayout.setVisibility(View.GONE);
            view3.setBackground(DividerDrawableLoader.getDrawable(context, R.color.white));
            this.arrowIcon.setVisibility(View.VISIBLE);
            this.statusText.setVisibility(View.GONE);
            this.timeText.setVisibility(View.VISIBLE);
            this.lessonLabel.setVisibility(View.GONE);
            this.timeText.setText(titledList.title.trim());
            // Group 3 gets the location icon; every group from 4 upward gets the calendar icon.
            if (i == 3) {
                this.iconImage.setBackgroundResource(R.drawable.locationtransparent);
                view2 = view3;
            } else {
                this.iconImage.setBackgroundResource(R.drawable.calendertransparent);
                view2 = view3;
            }
        }
        // Attached last, so every group's lesson label gets mode 3, even where the label is
        // hidden.
        this.lessonLabel.setOnClickListener(new FilterClickListener2(this, 3));
        return view2;
    }

    @Override
    // android.widget.ExpandableListAdapter
    public final boolean hasStableIds() {
        return true;
    }

    @Override
    // android.widget.ExpandableListAdapter
    public final boolean isChildSelectable(int i, int i2) {
        // Every child reports itself selectable, so child rows receive selection and click events.
        return true;
    }
}
