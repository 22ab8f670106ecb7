package com.talbevel.app.uilib;

import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.Rect;
import android.os.Bundle;
import android.view.View;

import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;

import compat.ColorResolver;

import com.talbevel.app.interfaces.IShowCaseViewListener;
import com.talbevel.app.interfaces.TalbevelDirectionHelp;
import com.talbevel.app.util.ApplicationConstant;
import com.talbevel.app.util.ApplicationConstantBase;

/**
 * Abstract base fragment for screens that report to a host implementing GetSelected and receive
 * showcase callbacks.
 */
public abstract class TalbevelDirectionHelpImplActivity extends Fragment implements TalbevelDirectionHelp, IShowCaseViewListener {
    public String fragmnetName;

    /**
     * This method is used to return an instance of BookMarkListActivity
     *
     * @param fragmentName : fragment name stored in the arguments
     * @param param        : Bundle object
     * @return : return Specific Instance.
     */
    public static TalbevelDirectionHelpImplActivity newInstance(String fragmentName, Bundle param) {
        // Always creates a BookMarkListActivity, whatever fragmentName is passed; the name is only
        // stored in the arguments.
        TalbevelDirectionHelpImplActivity fragment = new BookMarkListActivity();
        Bundle args = new Bundle();
        args.putString("fragmentname", fragmentName);
        args.putBundle("parameters", param);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onAttach(Context activity) {
        super.onAttach(activity);
        this.context = activity;
        // The host must implement GetSelected, otherwise attach fails with ClassCastException.
        ActivityContext = (GetSelected) activity;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    /**
     * Interface context for GetSelected call back
     */
    public GetSelected ActivityContext;
    /**
     * bundle object
     */
    public Bundle bundle;
    /**
     * context object
     */
    private Context context;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            fragmnetName = getArguments().getString("fragmentname");
            bundle = getArguments().getBundle
                    ("parameters");
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Registers this fragment for showcase callbacks on every resume. This relies on
        // ActivityContext having been set in onAttach.
        ActivityContext.initializeIshowCaseListener(this);
    }


    @Override
    public boolean onFragmentKeyDown() {
        // Both flags are global statics, so they stay set after this fragment is gone.
        ApplicationConstant.THIRD_PART_INVOKE = true;
        ApplicationConstantBase.setHomeButtonPressed(true);
        return false;
    }

    /**
     * Function to check required Permission  are allowed or not
     *
     * @param permissions : permissions to check
     * @return : true if every permission is granted
     */
    public boolean hasPermissions(String[] permissions) {
        // An empty array returns true. The loop returns false at the first permission that is not
        // granted. context must have been set by onAttach or initContext before this is called.
        boolean hasRequiredPermission = true;
        for (String permission : permissions) {
            int selfPermission = ColorResolver.checkSelfPermission(context, permission);
            if (selfPermission != PackageManager.PERMISSION_GRANTED) {
                hasRequiredPermission = false;
                return hasRequiredPermission;
            }
        }
        return hasRequiredPermission;
    }

    /**
     * Empty hook; subclasses override the drawer and filter callbacks they need.
     */
    @Override
    public void getShowCaseDrawerEvent(int whichDrawer, boolean isInShowcaseMode) {

    }

    public void onDrawerDisable(String fragTag) {

    }

    public void onLeftDrawerClicked(boolean isInShowcaseMode) {

    }

    public void onfilterclicked(boolean isFilterEnabled, DrawerLayout drawer) {

    }

    /**
     * Description :-
     * This interface is used for calling back all of its overridden method.
     */
    public interface GetSelected {
        /**
         * event will called for communication between two different activity and communication
         *
         * @param num     : event type for specific activity
         * @param onBack : TalbevelDirectionHelpImplActivity like onBack press
         */
        void getSelectedFragmentName(int num, TalbevelDirectionHelpImplActivity onBack);

        /**
         * event will called for communication between two different activity and communication
         *
         * @param num     : event type for specific activity
         * @param onBack : boolean like onBack press
         */
        void getSelectedFragmentName(int num, boolean onBack);

        /**
         * event will called for communication between two different activity and communication
         *
         * @param listener : fragment registered for show case call backs
         */
        void initializeIshowCaseListener(TalbevelDirectionHelpImplActivity listener);

        /**
         * event will called for communication between two different activity and communication
         *
         * @param grpLogoUrl  : group logo URL
         * @param organization : organization
         */
        void refreshOrganisationLogo(String grpLogoUrl, String organization);
    }

    /**
     * Provides current screen screen coordinate for specified View
     *
     * @param view : View
     * @return : screen coordinate rect
     */
    public Rect locateLogoutView(View view) {
        // Returns null for a null view, or if reading the location throws NullPointerException.
        // For a view at screen (10,20) sized 100x50 the rect is left 10, top 20, right 110, bottom
        // 70.
        int[] tmp_pos = new int[2];
        Rect r = null;
        if (view == null) {
            return null;
        }
        try {
            view.getLocationOnScreen(tmp_pos);
        } catch (NullPointerException e) {
            return r;
        }
        r = new Rect();
        r.left = tmp_pos[0];
        r.top = tmp_pos[1];
        r.right = tmp_pos[0] + view.getWidth();
        r.bottom = tmp_pos[1] + view.getHeight();
        return r;
    }

    /**
     * Dismisses a help dialog; does nothing here, subclasses override it.
     *
     * @param v
     * @param imgName
     * @param cancelView
     */

    public void dismissDialogHelp(
            View v, String imgName, View cancelView) {

    }

    /**
     * Initialise application Context.
     *
     * @param ctx : Context
     */
    public void initContext(Context ctx) {
        // Replaces the context stored by onAttach; hasPermissions uses whichever was set last.
        context = ctx;
    }
}
