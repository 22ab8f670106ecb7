/*
 * Shows a scrolling list of conferences from a ConferenceListModel, with a search by name and, in
 * online mode, page-by-page loading as the list is scrolled. onCreate decides the mode from the
 * "online" flag in the arguments, onCreateView builds the list and its listeners, and onResume
 * makes a fresh model and registers callbacks on it. The model's observable conferenceList is the
 * shared state. The search rewrites it in place, the scroll listener asks the model to load more
 * into it, and each change rebinds the layout and clears loading flags. The listeners reach the
 * model, binding and scroll listener only through the static getters, so they see what those
 * fields hold at call time.
 */
package com.talbevel.app.ui;

import app.courselist.ConferenceListModel;
import app.session.Conference;
import app.ui.list.ConferenceListAdapter;
import app.ui.list.CustomToggleListener;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.SearchView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ObservableList;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.talbevel.app.animation.CustomAnimatedTextView;
import com.talbevel.app.animation.SimpleAlphaAnimatedTextView;
import com.talbevel.app.ui.databinding.TalbevelConferenceListBinding;
import com.talbevel.app.uilib.ListDivider;
import com.talbevel.app.uilib.TalbevelDirectionHelpImplActivity;
import com.talbevel.app.uilib.TalbevelModuleSearchImplActivity;
import com.talbevel.app.util.ApplicationUtil;
import com.talbevel.app.util.EndlessRecyclerOnScrollListener;
import com.talbevel.app.util.TalbevelProgressDialog;
import com.talbevel.app.util.ModuleLabelSingleton;

import java.util.ArrayList;

public class TalbevelConferenceListFragment extends TalbevelModuleSearchImplActivity {


    private CustomToggleListener myCustomToggleListener;
    private DrawerLayout contentDrawerLayout,drawer;
    private Context context;
    private ConferenceListAdapter conferenceListAdapter;
    /**
     * Gathers every conference the current search has seen from the model's list. onResume
     * replaces it with a new empty list, and until then it is null.
     */
    private ArrayList<Conference> listConferenceElemnt;
    private LinearLayoutManager mLayoutManager;
    private EndlessRecyclerOnScrollListener mScrollListener;
    private RecyclerView conferenceListView;
    /**
     * Set in onCreate and read in addListners and onResume. When it is false, the search box is
     * hidden and the scroll listener is never attached.
     */
    private boolean online = false;
    private Handler progressHandler;
    private ConferenceListModel conferenceViewModel;
    private TalbevelConferenceListBinding mBinding;
    private CustomAnimatedTextView conferenceliststatus;
    private TalbevelDirectionHelpImplActivity.GetSelected getSelected;
    public SimpleAlphaAnimatedTextView topHeaderText;
    private TalbevelProgressDialog talbevelProgressDialog;


    public TalbevelConferenceListFragment() {
        // Required empty public constructor
    }

    public static TalbevelConferenceListFragment newInstance(String fragmentname, Bundle parameters) {
        TalbevelConferenceListFragment fragment = new TalbevelConferenceListFragment();
        Bundle args = new Bundle();
        args.putString("fragmentname", fragmentname);
        args.putBundle("parameters", parameters);
        fragment.setArguments(args);
        return fragment;
    }

    private void addListners(){
        mBinding.mSearch.setQueryHint(ApplicationUtil.getLabelString(R.string.search_label,new String[]{"conferences"},1));
        mBinding.mSearch.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                ConferenceListModel conferenceViewModel = getConferenceViewModel(TalbevelConferenceListFragment.this);
                // The search looks through every conference the model has loaded (those shown now
                // join the ones an earlier search set aside) and lists those whose name holds the
                // query. The list changes reach the view through the callbacks in observeViewModel.
                for (Object conference : conferenceViewModel.conferenceList)
                    if (!listConferenceElemnt.contains(conference))
                        listConferenceElemnt.add((Conference) conference);
                // Clearing before refilling leaves the list holding only the matches. An empty
                // query matches every conference with a non-null name, because any string contains
                // the empty string, and that is how onQueryTextChange relists them all.
                conferenceViewModel.conferenceList.clear();
                for (Conference conference : listConferenceElemnt)
                    if (conference.name != null && conference.name.toLowerCase().contains(query.toLowerCase()))
                        conferenceViewModel.conferenceList.add(conference);
                // Returning false leaves the SearchView to carry out its default handling of the
                // submit.
                return false;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                // A cleared search box lists all the conferences again, once a resume has made the
                // model.
                if (newText.isEmpty() && listConferenceElemnt != null)
                    onQueryTextSubmit(newText);
                return false;
            }
        });

        // Built here, after setUpView has assigned mLayoutManager, so the listener gets the list's
        // layout manager. It is made in both modes but added to the list only when online.
        mScrollListener =
                new EndlessRecyclerOnScrollListener(mLayoutManager) {
                    @Override
                    public void onLoadMore(int current_page) {
                        ConferenceListModel conferenceViewModel = getConferenceViewModel(TalbevelConferenceListFragment.this);
                        // For example, with totalCount 100 and receivedCount 40 a fetch starts.
                        // With receivedCount 120 against totalCount 100, none starts.
                        // loadConferences runs on a new plain thread each time, off the main
                        // thread.
                        if (conferenceViewModel.totalCount >= conferenceViewModel.receivedCount) {
                            new Thread(() -> conferenceViewModel.loadConferences()).start();
                        } else {
                            // No fetch was started, so the loading flag is cleared here; otherwise
                            // it is cleared when the data arrives in observeViewModel.
                            getScrollListener(TalbevelConferenceListFragment.this).setLoading(false);
                        }
                    }
                };
        // When offline, the listener is never added to the list, so onLoadMore never fires.
        if (online)
            mBinding.listconference.addOnScrollListener(mScrollListener);

    }

    /**
     * Each callback rebinds the layout to the model the fragment holds now, read through
     * getConferenceViewModel, rather than to the list that raised the event. Callbacks left on a
     * model from an earlier resume therefore still bind the newest model.
     */
    private void observeViewModel(final ConferenceListModel viewModel) {

        viewModel.conferenceList.addOnListChangedCallback(new ObservableList.OnListChangedCallback() {
            @Override
            public void onChanged(ObservableList sender) {
                printLog.log("item changed", "conference list");
                // mScrollListener stays null if addListners threw before assigning it, because
                // setUpView logs and swallows that exception; this check guards against that case.
                if (getScrollListener(TalbevelConferenceListFragment.this) != null)
                    getScrollListener(TalbevelConferenceListFragment.this).setLoading(false);
                getBinding(TalbevelConferenceListFragment.this).setConferenceViewModel(getConferenceViewModel(TalbevelConferenceListFragment.this));
            }

            @Override
            public void onItemRangeChanged(ObservableList sender, int positionStart, int itemCount) {
                printLog.log("item range changed", "conference list");
                getBinding(TalbevelConferenceListFragment.this).setConferenceViewModel(getConferenceViewModel(TalbevelConferenceListFragment.this));
            }

            @Override
            public void onItemRangeInserted(ObservableList sender, int positionStart, int itemCount) {
                printLog.log("item inserted", "conference list");
                // An insert ends the loading state that setUpView turned on. It also releases the
                // scroll listener so that the next page can be requested.
                getBinding(TalbevelConferenceListFragment.this).setIsLoading(false);
                if (getScrollListener(TalbevelConferenceListFragment.this) != null)
                    getScrollListener(TalbevelConferenceListFragment.this).setLoading(false);
                getBinding(TalbevelConferenceListFragment.this).setConferenceViewModel(getConferenceViewModel(TalbevelConferenceListFragment.this));
            }

            @Override
            public void onItemRangeMoved(ObservableList sender, int fromPosition, int toPosition, int itemCount) {
                printLog.log("item ranged moved changed", "conference list");
                getBinding(TalbevelConferenceListFragment.this).setConferenceViewModel(getConferenceViewModel(TalbevelConferenceListFragment.this));
            }

            @Override
            public void onItemRangeRemoved(ObservableList sender, int positionStart, int itemCount) {
                printLog.log("item range removed changed", "conference list");
                getBinding(TalbevelConferenceListFragment.this).setConferenceViewModel(getConferenceViewModel(TalbevelConferenceListFragment.this));
            }
        });

    }


    private void setUpView(){

        mBinding.listconference.setHasFixedSize(true);
        Drawable dr = ApplicationUtil.context.getResources().getDrawable(R.drawable.apptheme_line_divider_holo_light);
        mBinding.listconference.addItemDecoration(new ListDivider(dr));

        mLayoutManager = new LinearLayoutManager(getActivity());
        mBinding.liststatus.setText(ApplicationUtil.getLabelString(R.string.noconference,new String[]{"conferences"},1));
        // This stays true until the model's list reports an insert.
        mBinding.setIsLoading(true);
        mBinding.listconference.setLayoutManager(mLayoutManager);

        // If wiring the search or scroll listeners fails, the failure is logged and the view is
        // still returned, without those listeners.
        try {
            addListners();
        }catch (Exception e){
            ApplicationUtil.loggerInfo(e);
        }

    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {

        super.onActivityCreated(savedInstanceState);

        // Retaining the instance keeps fields such as the model and the search list across an
        // activity re-creation, while onCreateView rebuilds the view and binding.
        this.setRetainInstance(true);

    }


    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;

        // Throws ClassCastException unless the host context implements GetSelected. onResume
        // relies on this reference.
        getSelected = (TalbevelDirectionHelpImplActivity.GetSelected) context;

        contentDrawerLayout = ApplicationUtil.getInstance().getContentDrawer();
        myCustomToggleListener = ApplicationUtil.getInstance().getContentToggle();
        toolbar = ApplicationUtil.getInstance().getToolBar();
        drawer = ApplicationUtil.getInstance().getDrawer();

    }



    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            fragmnetName = getArguments().getString("fragmentname");
            bundle = getArguments().getBundle("parameters");
            // When the arguments carry no "parameters" bundle, as with the bundle the conference
            // navigator builds for its online item, the arguments themselves are read. A missing
            // "online" key gives false.
            if (bundle == null)
                bundle = getArguments();
            if (bundle != null)
                online = bundle.getBoolean("online");
        }

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        mBinding = DataBindingUtil.inflate(inflater,R.layout.talbevel_conference_list,container,false);
        setUpView();
        return mBinding.getRoot();
    }


    /**
     * The empty lifecycle overrides here and below only defer to the superclass.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }


    @Override
    public void onPause() {
        super.onPause();

    }


    @Override
    public void onResume() {
        super.onResume();
        getSelected.getSelectedFragmentName(3,false);


        topHeaderText = ApplicationUtil.getInstance().getToolBar().findViewById(R.id.headerTextTv);
        topHeaderText.setText(ModuleLabelSingleton.getModuleLabelHashMap().get("conferences"));

        sendAnalyticEventDataFireBase("Conference List ","Left Menu","","","view_screen");


        // A new model is made on every resume, and the search starts over with it. Earlier models
        // keep their callbacks registered.
        listConferenceElemnt = new ArrayList<>();
        // The search box is hidden offline, so the search listener is only reachable in online
        // mode.
        if (online)
            conferenceViewModel = new ConferenceListModel(true);
        else {
            conferenceViewModel = new ConferenceListModel(false);
            mBinding.mSearch.setVisibility(View.GONE);
        }

        // Callbacks are registered after the field is assigned because they read the field through
        // the getter, not the model passed in here.
        observeViewModel(conferenceViewModel);

    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    /**
     * These getters take the fragment explicitly and return its current field value. The anonymous
     * listeners call them instead of capturing values, so they pick up a model or listener that is
     * replaced later.
     */
    private static ConferenceListModel getConferenceViewModel(TalbevelConferenceListFragment fregment)
    {
        return fregment.conferenceViewModel;
    }
    private static TalbevelConferenceListBinding getBinding(TalbevelConferenceListFragment fregment)
    {
        return fregment.mBinding;
    }

    private static EndlessRecyclerOnScrollListener getScrollListener(TalbevelConferenceListFragment fregment)
    {
        return fregment.mScrollListener;
    }

}
