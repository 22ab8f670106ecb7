package com.talbevel.app.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.viewpager2.widget.ViewPager2;

import app.ui.list.TopicTabsAdapter;

import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;
import com.talbevel.app.uilib.TalbevelModuleSearchImplActivity;

import java.util.ArrayList;

/**
 * A topic of a course: a "Summary" tab with the topic's description (when it has one) and a tab
 * with its activities (when its activity count is not "0"), paged by TopicTabsAdapter.
 * Arguments: topic_name, topic_id, topic_desc, topic_activity_count, course_id, course_name.
 */
public class MapleTopicTabbedFragment extends TalbevelModuleSearchImplActivity {

    public static MapleTopicTabbedFragment newInstance(String fragmentName, Bundle param) {
        MapleTopicTabbedFragment fragment = new MapleTopicTabbedFragment();
        Bundle args = new Bundle();
        args.putString("fragmentname", fragmentName);
        args.putBundle("parameters", param);
        fragment.setArguments(args);
        return fragment;
    }

    private String[] tabTitles = new String[0];
    private TabLayout tabLayout;
    private ViewPager2 viewPager;

    /** Rebinds the pages, e.g. after the topic's data changed. */
    static void runTabRefresh(MapleTopicTabbedFragment fragment) {
        if (fragment.viewPager != null && fragment.viewPager.getAdapter() != null) {
            fragment.viewPager.getAdapter().notifyDataSetChanged();
        }
    }

    /** Selects the tab of the page that shows. */
    static void runTabSelection(MapleTopicTabbedFragment fragment) {
        if (fragment.tabLayout != null && fragment.viewPager != null) {
            fragment.tabLayout.selectTab(fragment.tabLayout.getTabAt(fragment.viewPager.getCurrentItem()));
        }
    }

    static void runTabLayoutUpdate(MapleTopicTabbedFragment fragment) {
        if (fragment.tabLayout != null) {
            fragment.tabLayout.requestLayout();
        }
    }

    /** Builds the pages again from the arguments. */
    static void runContentReload(MapleTopicTabbedFragment fragment) {
        if (fragment.viewPager != null) {
            Bundle arguments = fragment.bundle != null ? fragment.bundle : new Bundle();
            fragment.viewPager.setAdapter(new TopicTabsAdapter(fragment.tabTitles, fragment, arguments));
        }
    }

    static void runPagerUpdate(MapleTopicTabbedFragment fragment) {
        if (fragment.viewPager != null) {
            fragment.viewPager.requestLayout();
        }
    }

    /** Moves the tab indicator to the page that shows. */
    static void runIndicatorUpdate(MapleTopicTabbedFragment fragment) {
        if (fragment.tabLayout != null && fragment.viewPager != null) {
            fragment.tabLayout.setScrollPosition(fragment.viewPager.getCurrentItem(), 0f, true);
        }
    }

    /** Scrolls the tab strip back to its start. */
    static void runScrollUpdate(MapleTopicTabbedFragment fragment) {
        if (fragment.tabLayout != null) {
            fragment.tabLayout.scrollTo(0, 0);
        }
    }

    static void configureTab(MapleTopicTabbedFragment fragment, TabLayout.Tab tab, int position) {
        tab.setText(fragment.tabTitles[position]);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Bundle arguments = bundle != null ? bundle : new Bundle();
        ArrayList<String> titles = new ArrayList<>();
        String description = arguments.getString("topic_desc");
        if (description != null && !description.isEmpty()) {
            titles.add("Summary");
        }
        if (!"0".equals(arguments.getString("topic_activity_count"))) {
            titles.add("Activities");
        }
        if (arguments.getString("topic_name") != null) {
            setTitle(arguments.getString("topic_name"));
        }

        LinearLayout root = new LinearLayout(inflater.getContext());
        root.setOrientation(LinearLayout.VERTICAL);
        tabLayout = new TabLayout(inflater.getContext());
        viewPager = new ViewPager2(inflater.getContext());
        viewPager.setId(View.generateViewId());
        root.addView(tabLayout, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        root.addView(viewPager, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f));

        tabTitles = titles.toArray(new String[0]);
        viewPager.setAdapter(new TopicTabsAdapter(tabTitles, this, arguments));
        new TabLayoutMediator(tabLayout, viewPager, (tab, position) -> configureTab(this, tab, position)).attach();
        return root;
    }
}
