/*
 * Feeds a view pager with representative registration tabs built from a shared bundle. getCount
 * reports one page, so the pager asks only for position 0, the register-and-enroll fragment.
 * getItemPosition makes pages rebuild on each data change. bundle must be set before pages are
 * created.
 */
package app.ui.list;

import android.content.Context;
import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.talbevel.app.ui.TalbevelRegisterEnrollStudentRepresentative;
import com.talbevel.app.ui.TalbevelSearchAndEnrollTabFragmentRepresentative;

public final class RegisterSearchPagerAdapter extends FragmentStatePagerAdapter {
    public String[] tabTitles;

    public int[] tabIcons;

    public Context context;
    public Bundle bundle;

    public RegisterSearchPagerAdapter(FragmentManager fragmentManager) {
        super(fragmentManager);

    }

    @Override
    public int getCount() {
        // Raising this to 2 would also show the search-and-enroll tab that getItem builds at
        // position 1.
        return 1;
    }

    @Override
    public Fragment getItem(int position) {
        Fragment fragment = null;
        Bundle args = bundle;
        switch (position) {

            case 0:
                return TalbevelRegisterEnrollStudentRepresentative.newInstance(TalbevelRegisterEnrollStudentRepresentative.class.getName(), args);
            case 1:
                return TalbevelSearchAndEnrollTabFragmentRepresentative.newInstance(TalbevelSearchAndEnrollTabFragmentRepresentative.class.getName(), args);
        }
        return fragment;
    }


    /**
     * Every page is rebuilt on notifyDataSetChanged instead of being reused.
     */
    @Override
    public int getItemPosition(Object object) {
        //tell view pagers that data set has changed
        return POSITION_NONE;
    }

}
