/*
 * Pager adapter with pageCount tabs titled from titles. Page 0 shows a grade fragment with
 * "assign_only" true, and every other page shows one with it false. Each created fragment is
 * recorded both in this adapter's list and in the tab layout's fragmentsAddedHere list.
 */
package app.ui.list;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.talbevel.app.ui.TalbevelQuizAssignmentGradeActivity;
import com.talbevel.app.ui.TalbevelQuizAssignmentTabViewLayout;

import java.util.ArrayList;

public final class QuizAssignmentPagerAdapter extends androidx.fragment.app.FragmentStatePagerAdapter {
    public final int pageCount;
    /**
     * Must hold at least pageCount entries, since getPageTitle indexes it directly.
     */
    public final String[] titles;
    public final ArrayList fragments = new ArrayList<>();
    public final TalbevelQuizAssignmentTabViewLayout tabLayout;

    public QuizAssignmentPagerAdapter(FragmentManager fragmentManager, String[] titles, int pageCount, TalbevelQuizAssignmentTabViewLayout tabLayout) {
        super(fragmentManager);
        this.titles = titles;
        this.pageCount = pageCount;
        this.tabLayout = tabLayout;
    }

    @Override
    public final int getCount() {
        return this.pageCount;
    }

    @Override
    public final CharSequence getPageTitle(int position) {
        return this.titles[position];
    }

    @Override
    public final Fragment getItem(int position) {
        // The state pager calls getItem whenever it needs a new fragment for a page, so both lists
        // grow by one per creation, including re-creation of a page shown before.
        TalbevelQuizAssignmentGradeActivity assignFragment;
        Bundle args = new Bundle();
        if (position == 0) {
            assignFragment = new TalbevelQuizAssignmentGradeActivity();
            args.putBoolean("assign_only", true);
            assignFragment.setArguments(args);
            this.fragments.add(assignFragment);
            this.tabLayout.fragmentsAddedHere.add(assignFragment);
        } else {
            TalbevelQuizAssignmentGradeActivity gradeFragment = new TalbevelQuizAssignmentGradeActivity();
            args.putBoolean("assign_only", false);
            gradeFragment.setArguments(args);
            this.fragments.add(gradeFragment);
            this.tabLayout.fragmentsAddedHere.add(gradeFragment);
            return gradeFragment;
        }
        return assignFragment;
    }
}
