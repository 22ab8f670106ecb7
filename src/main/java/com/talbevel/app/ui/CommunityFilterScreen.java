/*
 * Shows a searchable list of community interests and reports the chosen ones to a listener. On
 * creating its view it starts a thread that reads the interests through CommunityEntity, using the
 * context kept in onAttach. A Handler made on the main thread then builds a RowFilterAdapter over
 * them and sets it on the list view. Text typed in the search box goes to the adapter's filter.
 * The apply button passes the adapter's query to the listener in a static field, which the
 * three-argument newInstance sets and which every instance of this class shares.
 */
package com.talbevel.app.ui;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.SearchView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ObservableArrayList;
import androidx.drawerlayout.widget.DrawerLayout;

import app.courselist.CommunityFilterViewModel;
import app.ui.list.RowFilterAdapter;

import com.talbevel.app.entities.CommunityEntity;
import com.talbevel.app.ui.databinding.TalbevelComFilterBinding;
import com.talbevel.app.uilib.TalbevelModuleSearchImplActivity;
import com.talbevel.app.util.ApplicationUtil;

import java.util.ArrayList;

public class CommunityFilterScreen extends TalbevelModuleSearchImplActivity {

    View view;
    private String courseId;
    Bundle bundle;
    String fragmnetName;
    private SearchView searchView;
    private TalbevelComFilterBinding mBinding;
    private Handler handlerAdapter;
    private RowFilterAdapter adapter;
    private ArrayList<String> arrayList = new ArrayList<>();
    private SearchView.SearchAutoComplete mSearchAutoComplete;
    DrawerLayout contentDrawerLayout;
    private CommunityFilterViewModel viewmodel;
    protected Handler handler;
    private Context context;

    /**
     * Sets the shared static listener before building the instance, so a later instance made with
     * the two-argument factory still reports to the listener last given here.
     */
    public static CommunityFilterScreen newInstance(String fragmentName, Bundle bundle, CommunityListFragment filterApplyClicked) {
        CommunityFilterScreen communityFilterScreen = new CommunityFilterScreen();
        // The name and bundle go under "fragmentname" and "parameters", the keys onCreate reads
        // back.
        Bundle args = new Bundle();
        CommunityFilterScreen.filterApplyClicked = filterApplyClicked;
        args.putString("fragmentname", fragmentName);
        args.putBundle("parameters", bundle);
        communityFilterScreen.setArguments(args);
        return communityFilterScreen;
    }

    /**
     * Leaves filterApplyClicked as it was; if no three-argument call came first it stays null, and
     * the apply button then does nothing.
     */
    public static CommunityFilterScreen newInstance(String fragmentName, Bundle bundle) {
        CommunityFilterScreen communityFilterScreen = new CommunityFilterScreen();
        Bundle args = new Bundle();
        args.putString("fragmentname", fragmentName);
        args.putBundle("parameters", bundle);
        communityFilterScreen.setArguments(args);
        return communityFilterScreen;
    }

    /**
     * Static, so it outlives any one instance and is replaced by each three-argument newInstance
     * call; while it is null, apply clicks are ignored.
     */
    static CommunityFilterScreen.OnCommunityFilterApplyClicked filterApplyClicked;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments both fields stay null.
        if (getArguments() != null) {
            fragmnetName = getArguments().getString("fragmentname");
            bundle = getArguments().getBundle("parameters");
        }
    }

    @SuppressLint("RestrictedApi")
    @Override
    public View onCreateView(final LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mBinding = DataBindingUtil.inflate(inflater,
                R.layout.talbevel_com_filter,
                container,
                false);

        viewmodel = new CommunityFilterViewModel();
        ObservableArrayList<String> coursesList = new ObservableArrayList<>();
        observeViewModel(viewmodel);

        searchView = mBinding.mSearch;
        searchView.setQueryHint(ApplicationUtil.getLabelString(R.string.search_msg, new String[]{"community"}, 1));
        // The search box is opened expanded with its text field shown, then its focus is cleared
        // so it does not start focused.
        searchView.setActivated(true);
        searchView.onActionViewExpanded();
        searchView.setIconified(false);
        searchView.clearFocus();

        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                // Returning false leaves submission to the SearchView's default handling;
                // filtering happens only as the text changes.
                return false;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                // Text typed before the background load has built the adapter is not kept, so it
                // is not applied once the list appears.
                if (adapter != null) {
                    adapter.getFilter().filter(newText);
                }
                return false;
            }
        });

        mBinding.applyFilter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // adapter.query starts as "" (set when the adapter is built), which the receiver
                // treats as no filter, and is also sent before the adapter exists. Otherwise it is
                // read as comma-separated interest ids.
                if (filterApplyClicked != null) {
                    filterApplyClicked.onApplyFilter(adapter != null ? adapter.query : "");
                }
            }
        });

        // setData runs after both listeners are set; its load ends by assigning adapter, which
        // both listeners check for null.
        setData();
        return mBinding.getRoot();
    }

    private void observeViewModel(CommunityFilterViewModel viewmodel) {

    }

    private void setData() {

        // Created here on the main thread, so handleMessage runs there and may touch the list
        // view; the loading thread only sends it an empty message.
        handlerAdapter = new Handler(new Handler.Callback() {
            @Override
            public boolean handleMessage(Message msg) {

                // The filterable and original lists given to the adapter are one and the same list
                // object, the one the loading thread stored in arrayList.
                ArrayList<String> originalList = arrayList;
                ArrayList<String> filterableList = originalList;
                adapter = new RowFilterAdapter();
                adapter.query = "";
                adapter.items = filterableList;
                adapter.originalItems = originalList;
                mBinding.listView.setAdapter(adapter);
                return false;
            }
        });

        // Loads the community interests off the main thread, then builds the adapter on the handler.
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {

                    // getHostContext reads the context kept by onAttach, so this relies on
                    // onAttach having run first. A failure here is logged and no message is sent,
                    // leaving adapter null: the search box then filters nothing and apply sends
                    // "".
                    CommunityEntity communityEntity = new CommunityEntity(getHostContext(CommunityFilterScreen.this));
                    arrayList = communityEntity.getCommunityInterest();
                    // The message goes out only after arrayList has been replaced, so the handler
                    // builds the adapter over the loaded list.
                    handlerAdapter.sendEmptyMessage(0);
                } catch (Exception e) {
                    MLog.debug("error while getting the my community" + e.toString());
                    ApplicationUtil.loggerInfo(e);
                }
            }
        }).start();
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Keeps this instance when the host activity is re-created.
        setRetainInstance(true);
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onResume() {
        super.onResume();
        currentClassName = CommunityFilterScreen.class.getName();
    }

    @Override
    public void onPause() {
        super.onPause();
        System.out.println("on pause called CommunityFilterScreen");
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Kept for the loading thread in setData, which reads it through getHostContext.
        this.context = context;
        this.initContext(context);
        contentDrawerLayout = ApplicationUtil.getInstance().getContentDrawer();
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    /**
     * Static accessors that read or replace the instance's fields from outside it; setAdapter2
     * changes the adapter whose query the apply button sends.
     */
    public static RowFilterAdapter getAdapter(CommunityFilterScreen screen) {
        return screen.adapter;
    }

    public static ArrayList getArrayList(CommunityFilterScreen screen) {
        return screen.arrayList;
    }

    public static Context getHostContext(CommunityFilterScreen screen) {
        return screen.context;
    }

    public static Handler getHandlerAdapter(CommunityFilterScreen screen) {
        return screen.handlerAdapter;
    }

    public static TalbevelComFilterBinding getBinding(CommunityFilterScreen screen) {
        return screen.mBinding;
    }

    public static void setAdapter2(CommunityFilterScreen screen, RowFilterAdapter adapter) {
        screen.adapter = adapter;
    }

    public static void setArrayList(CommunityFilterScreen screen, ArrayList arrayList) {
        screen.arrayList = arrayList;
    }

    /**
     * Called with the adapter's query when apply is clicked; CommunityListFragment implements it.
     */
    public interface OnCommunityFilterApplyClicked {
        public void onApplyFilter(String query);
    }
}
