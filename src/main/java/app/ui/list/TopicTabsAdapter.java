/*
 * Builds one fragment per tab title for a ViewPager2 inside MapleTopicTabbedFragment: a "Summary"
 * tab at position 0 shows the topic description, and every other tab lists activities filtered by
 * a type code. Each created fragment is also appended to fragmentList.
 */
package app.ui.list;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import com.talbevel.app.ui.MapleActivityListingFragment;
import com.talbevel.app.ui.MapleTopicDescriptionFragment;
import com.talbevel.app.ui.MapleTopicTabbedFragment;

import java.util.ArrayList;

/**
 * Pager adapter with one fragment per tab title. Item ids equal positions. The fragments, their
 * containers and their saved states are kept by the library's FragmentStateAdapter: a fragment's
 * state is saved when it is removed and restored when the same position is created again.
 */
public final class TopicTabsAdapter extends FragmentStateAdapter {
    public final String[] tabTitles;
    /**
     * Grows on every createFragment call and is not cleared here, so a position created again adds
     * another entry.
     */
    public final ArrayList<Fragment> fragmentList;
    public final Bundle arguments;

    public TopicTabsAdapter(String[] tabTitles,
                            MapleTopicTabbedFragment fragment,
                            Bundle arguments) {
        super(fragment);
        fragmentList = new ArrayList<>();

        this.tabTitles = tabTitles;
        this.arguments = arguments;
    }

    @NonNull
    @Override
    public Fragment createFragment(int position) {
        Bundle mBundle = new Bundle();
        // Copies four topic keys into a fresh bundle; a missing topic_id becomes -200.
        mBundle.putString("topic_name", arguments.getString("topic_name"));
        mBundle.putInt("topic_id", arguments.getInt("topic_id", -200));
        mBundle.putString("topic_desc", arguments.getString("topic_desc"));
        mBundle.putString("course_id", arguments.getString("course_id"));
        Fragment fragment;
        // Summary counts only at position 0 and receives the original arguments bundle, not the
        // copy; a "Summary" title elsewhere falls through to a listing fragment.
        if ((position == 0) && (tabTitles[position].equals("Summary"))) {
            fragment = new MapleTopicDescriptionFragment();
            fragment.setArguments(arguments);
            fragmentList.add(fragment);
        } else {
            fragment = new MapleActivityListingFragment();
            // Example: titles {"Summary","Assignments","Quizzes"} give position 1 the code
            // "assign" and position 2 "quiz"; any other title passes on the arguments'
            // activity_type_code.
            if (tabTitles[position].equals("Assignments")) {
                mBundle.putString("activity_type_code", "assign");
            } else if (tabTitles[position].equals("Quizzes")) {
                mBundle.putString("activity_type_code", "quiz");
            } else {
                mBundle.putString("activity_type_code", arguments.getString("activity_type_code"));
            }
            fragment.setArguments(mBundle);
            fragmentList.add(fragment);
        }
        return fragment;
    }

    @Override
    public final int getItemCount() {
        return tabTitles.length;
    }
}
