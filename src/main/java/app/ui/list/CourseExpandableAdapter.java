/*
 * Drives an expandable filter list whose groups are TitledList entries and whose children are
 * ChildItem rows with a checkbox, a label and an edit field. getGroupView and getChildView reuse
 * recycled views through a ViewIdCache stored in each view's tag, copy the cached views into
 * shared fields, and choose what to show by group position. Checkbox state lives in checkedTags,
 * keyed by a Triplet of group position, child key and child value, so it survives view recycling.
 * Clicks, touches and text changes go to listener objects built with this adapter.
 */
package app.ui.list;

import android.content.Context;
import android.graphics.drawable.Drawable;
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
import com.talbevel.app.animation.CustomEditText;
import com.talbevel.app.ui.AbstractCourseView;
import com.talbevel.app.ui.TalbevelCourseListActivity;
import com.talbevel.app.uilib.R;
import com.talbevel.app.util.Triplet;

import java.util.ArrayList;
import java.util.HashSet;

public final class CourseExpandableAdapter extends BaseExpandableListAdapter {
    /**
     * These view fields point at the most recently bound row. Every getGroupView or getChildView
     * call overwrites them, so they are valid only within that call.
     */
    public LinearLayout leftLayout;
    public LinearLayout rightLayout;
    public CheckBox selectCheckBox;
    public TextView labelView;
    public CustomAlphaAnimatedTextView footerLabel;
    public CustomAlphaAnimatedTextView subtitleView;
    public CustomAnimatedTextView groupTitleView;
    public CustomEditText noteEditText;
    public ImageView arrowIcon;

    public final AbstractCourseView courseView;
    public final Context context;
    /**
     * Private copy of the list passed to the constructor, so later changes to the caller's list do
     * not change the groups shown.
     */
    public final ArrayList groups;

    /**
     * Triplets of the checked children. A child's checkbox is shown checked when its triplet is in
     * this set, so the set, not the CheckBox, keeps the selection across recycling.
     */
    public final HashSet checkedTags = new HashSet<>();
    /**
     * Triplet for the child currently being bound, replaced on each getChildView call.
     */
    public Triplet currentTag;

    
    public final AbstractCourseView parentCourseView;

    public CourseExpandableAdapter(Context context, ArrayList arrayList, TalbevelCourseListActivity abstractCourseView) {
        this.context = context;
        this.groups = new ArrayList();
        this.groups.addAll(arrayList);
        
        new ArrayList().addAll(arrayList);
        this.courseView = abstractCourseView;
        // courseView and parentCourseView hold the same activity that was passed in.
        this.parentCourseView = abstractCourseView;
    }

    @Override
    public Object getChild(int i, int i2) {
        return ((TitledList) this.groups.get(i)).items.get(i2);
    }

    @Override
    public long getChildId(int i, int i2) {
        return i2;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View bundle, ViewGroup viewGroup) {
        final ChildItem childItem = (ChildItem) getChild(groupPosition, childPosition);
        if (bundle == null) {
            // Inflated with a null parent, so no parent applies the row XML's root layout params.
            bundle = ((LayoutInflater) this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.filter_checkbox_layout, null);
            this.leftLayout = bundle.findViewById(R.id.leftvalue);
            this.rightLayout = bundle.findViewById(R.id.rightBuda);
            this.selectCheckBox = bundle.findViewById(R.id.selectCheckbox);
            this.labelView = bundle.findViewById(R.id.name_view);
            this.noteEditText = bundle.findViewById(R.id.et_text_one);
            
            selectCheckBox.setTag(this.currentTag);
            ViewIdCache viewIdCache = new ViewIdCache();
            viewIdCache.cacheView(this.leftLayout);
            viewIdCache.cacheView(this.labelView);
            viewIdCache.cacheView(this.noteEditText);
            viewIdCache.cacheView(this.rightLayout);
            viewIdCache.cacheView(this.selectCheckBox);
            // The cache is stored as the view tag, so a recycled view can be rebound without new
            // findViewById calls.
            bundle.setTag(viewIdCache);
        }
        ViewIdCache viewIdCache2 = (ViewIdCache) bundle.getTag();
        this.leftLayout = (LinearLayout) viewIdCache2.findCachedView(R.id.leftvalue);
        this.rightLayout = (LinearLayout) viewIdCache2.findCachedView(R.id.rightBuda);
        this.labelView = (TextView) viewIdCache2.findCachedView(R.id.name_view);
        this.selectCheckBox = (CheckBox) viewIdCache2.findCachedView(R.id.selectCheckbox);
        this.noteEditText = (CustomEditText) viewIdCache2.findCachedView(R.id.et_text_one);
        // The group position is stored as a string, so the same key and value under another group
        // form a distinct triplet.
        this.currentTag = new Triplet<>(String.valueOf(groupPosition), childItem.key, childItem.value);
        this.selectCheckBox.setTag(this.currentTag);
        // Restores the checked state from checkedTags. For example, a child checked in group 4
        // shows checked again when a recycled view is rebound to it.
        this.selectCheckBox.setChecked(this.checkedTags.contains(this.currentTag));
        this.noteEditText.setOnTouchListener(new MultiTouchListener(this, 0));
        this.selectCheckBox.setOnClickListener(new FilterClickListener(this, 0));
        // A recycled edit field still carries its earlier row's watcher under the et_text_one tag.
        // Removing it first leaves exactly one watcher, bound to the current group.
        Object oldWatcher = this.noteEditText.getTag(R.id.et_text_one);
        if (oldWatcher instanceof FilterTextWatcher) {
            this.noteEditText.removeTextChangedListener((FilterTextWatcher) oldWatcher);
        }
        FilterTextWatcher filterTextWatcher = new FilterTextWatcher(this, groupPosition);
        this.noteEditText.addTextChangedListener(filterTextWatcher);
        this.noteEditText.setTag(R.id.et_text_one, filterTextWatcher);
        String str = childItem.label;
        // Groups 2 and 3 show the left layout for their first child; other rows show the labelled checkbox row
        if (groupPosition != 2 && groupPosition != 3) {
            if (groupPosition != 4) {
                if (groupPosition == 5) {
                    this.rightLayout.setVisibility(View.VISIBLE);
                    this.leftLayout.setVisibility(View.GONE);
                    this.labelView.setText(str.trim());
                }
            } else {
                this.rightLayout.setVisibility(View.VISIBLE);
                this.leftLayout.setVisibility(View.GONE);
                this.labelView.setText(str.trim());
            }
        } else if (childPosition == 0) {
            this.rightLayout.setVisibility(View.GONE);
            this.leftLayout.setVisibility(View.VISIBLE);
        } else {
            this.rightLayout.setVisibility(View.VISIBLE);
            this.leftLayout.setVisibility(View.GONE);
            this.labelView.setText(str.trim());
        }
        return bundle;
    }

    @Override
    public int getChildrenCount(int i) {
        return ((TitledList) this.groups.get(i)).items.size();
    }

    @Override
    public Object getGroup(int i) {
        return this.groups.get(i);
    }

    @Override
    public int getGroupCount() {
        return this.groups.size();
    }

    @Override
    public long getGroupId(int i) {
        return i;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View view, ViewGroup viewGroup) {
        TitledList titledList = (TitledList) this.groups.get(groupPosition);
        Context context = this.context;
        if (view == null) {
            view = ((LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.simplerow_for_list_1, null);
            this.groupTitleView = view.findViewById(R.id.headerTitle);
            this.subtitleView = view.findViewById(R.id.textSubTitle);
            this.footerLabel = view.findViewById(R.id.tv_footer);
            this.arrowIcon = view.findViewById(R.id.wheelIcon);
            ViewIdCache viewIdCache = new ViewIdCache();
            viewIdCache.cacheView(this.groupTitleView);
            viewIdCache.cacheView(this.footerLabel);
            viewIdCache.cacheView(this.arrowIcon);
            viewIdCache.cacheView(this.subtitleView);
            view.setTag(viewIdCache);
            // The layout's original background is saved under the headerTitle tag before any group
            // replaces it with white, so the header groups can restore it later.
            view.setTag(R.id.headerTitle, view.getBackground());
        }
        ViewIdCache viewIdCache2 = (ViewIdCache) view.getTag();
        this.groupTitleView = (CustomAnimatedTextView) viewIdCache2.findCachedView(R.id.headerTitle);
        this.footerLabel = (CustomAlphaAnimatedTextView) viewIdCache2.findCachedView(R.id.tv_footer);
        this.subtitleView = (CustomAlphaAnimatedTextView) viewIdCache2.findCachedView(R.id.textSubTitle);
        // The subtitle uses FilterClickListener mode 1, and the footer below uses mode 2.
        this.subtitleView.setOnClickListener(new FilterClickListener(this, 1));
        this.arrowIcon = (ImageView) viewIdCache2.findCachedView(R.id.wheelIcon);
        // The arrow gets wheel_up when expanded and wheel_down when collapsed, even for groups
        // that then hide it.
        if (isExpanded) {
            this.arrowIcon.setBackground(DividerDrawableLoader.getDrawable(context, R.drawable.wheel_up));
        } else {
            this.arrowIcon.setBackground(DividerDrawableLoader.getDrawable(context, R.drawable.wheel_down));
        }
        // The first two groups are headers without an expand arrow; group 0 also offers "clear all"
        if (groupPosition == 0 || groupPosition == 1) {
            view.setBackground((Drawable) view.getTag(R.id.headerTitle));
            this.arrowIcon.setVisibility(View.GONE);
            this.footerLabel.setVisibility(View.VISIBLE);
            this.subtitleView.setVisibility(View.GONE);
            // Group 0 shows its title in subtitleView with the clear-all footer. Group 1 shows its
            // title in groupTitleView with no footer.
            if (groupPosition != 1) {
                this.subtitleView.setVisibility(View.VISIBLE);
                this.groupTitleView.setVisibility(View.GONE);
                this.footerLabel.setVisibility(View.VISIBLE);
                this.footerLabel.setText(R.string.talbevel_clear_all);
                this.subtitleView.setText(titledList.title.trim());
            } else {
                this.groupTitleView.setVisibility(View.VISIBLE);
                this.footerLabel.setVisibility(View.GONE);
                this.subtitleView.setVisibility(View.GONE);
                this.groupTitleView.setText(titledList.title.trim());
            }
        } else {
            view.setBackground(DividerDrawableLoader.getDrawable(context, R.color.white));
            this.arrowIcon.setVisibility(View.VISIBLE);
            this.subtitleView.setVisibility(View.GONE);
            this.groupTitleView.setVisibility(View.VISIBLE);
            this.footerLabel.setVisibility(View.GONE);
            this.groupTitleView.setText(titledList.title.trim());
        }
        // The footer listener is attached for every group, but the footer is visible only on group
        // 0.
        this.footerLabel.setOnClickListener(new FilterClickListener(this, 2));
        return view;
    }

    @Override
    public boolean hasStableIds() {
        // Ids are group and child positions, so they stay stable only while the groups and their
        // children are not reordered.
        return true;
    }

    @Override
    public boolean isChildSelectable(int i, int i2) {
        return true;
    }

    
}
