/*
 * Lists every stored award in a RecyclerView. onCreateView sets the shared toolbar header, shows
 * the search button and opens a progress dialog, then creates progressHandler before starting
 * loadAwardList. The loader thread fills listDBElemnt from BookmarksEntity and always signals
 * progressHandler, which closes the dialog and then either builds the adapter or shows the
 * empty-list status text. onDestroyView also closes the dialog and clears it, so a late signal
 * skips it.
 */
package com.talbevel.app.uilib;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.SparseBooleanArray;
import android.view.ActionMode;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.ui.list.AwardListAdapter;

import com.talbevel.app.animation.CustomAnimatedButton;
import com.talbevel.app.animation.CustomAnimatedImageButton;
import com.talbevel.app.animation.CustomAnimatedTextView;
import com.talbevel.app.animation.SimpleAlphaAnimatedTextView;
import com.talbevel.app.bean.AwardListDTO;
import com.talbevel.app.entities.BookmarksEntity;
import com.talbevel.app.util.ApplicationUtil;

import java.util.ArrayList;

/**
 * This is the fragment to list all the awards
 */
public class TalbevelAwardListFragment extends TalbevelModuleSearchImplActivity {
    private RecyclerView awardListView;
    private CustomAnimatedButton insertLayout;
    private ProgressDialog progressBookmarkDialog;
    private AwardListAdapter mListAdapter;
    private boolean actionModeButtonClicked = false;
    private String fromLinkActivityValue;
    /**
     * Written by the loader thread and read on the main thread by progressHandler and the adapter.
     * It stays null if getAwardList throws.
     */
    private ArrayList<AwardListDTO> listDBElemnt;
    private int selectedCourseId = 0;
    private int listSelectedPostion = 0;
    private TextView liststatus;
    private Handler errorhandler;
    private ArrayList<ArrayList<String>> listCourses;
    Context context;
    DrawerLayout drawer;
    DrawerLayout contentDrawerLayout;
    Toolbar toolbar;
    ActionMode actionMode;
    private Handler progressHandler;
    private Bundle bundle;
    private LinearLayout noBookmarkESPLayout;
    private CustomAnimatedTextView noBookmarkESP;
    RecyclerView.LayoutManager mLayoutManager;
    TalbevelDirectionHelpImplActivity.GetSelected getSelected;


    /**
     * Returns a new instance of this fragment.
     *
     * @param fragmentName name of selected Fragment from drawer
     * @param b            Bundle having arguments to this fragment
     * @return TalbevelAwardListFragment fragment
     */
    public static TalbevelAwardListFragment newInstance(String fragmentName, Bundle b) {
        TalbevelAwardListFragment fragment = new TalbevelAwardListFragment();
        Bundle args = new Bundle();
        args.putString("fragmentname", fragmentName);
        args.putBundle("parameters", b);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Keeps this fragment instance, with fields such as listDBElemnt, when the host activity
        // is re-created for a configuration change.
        setRetainInstance(true);

    }


    @Override
    public void onAttach(Context activity) {
        super.onAttach(activity);
        context = activity;
        // The host must implement GetSelected, or this cast throws during attach.
        getSelected = (TalbevelDirectionHelpImplActivity.GetSelected) activity;
        // Resets these shared ApplicationUtil values every time this fragment is attached.
        ApplicationUtil.messageMeCounter = 0;
        ApplicationUtil.selectedMessageFlag = false;
        ApplicationUtil.selectedAllMessageFlag = false;
        contentDrawerLayout = ApplicationUtil.getInstance().getContentDrawer();
        toolbar = ApplicationUtil.getInstance().getToolBar();
        drawer = ApplicationUtil.getInstance().getDrawer();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            fragmnetName = getArguments().getString("fragmentname");
            bundle = getArguments().getBundle("parameters");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        final View v = inflater.inflate(R.layout
                .talbevel_award_list, container, false);
        //set toolbar
        SimpleAlphaAnimatedTextView medalsTxt = (SimpleAlphaAnimatedTextView) ApplicationUtil.getInstance().getToolBar().findViewById(R.id.topHeaderText);
        medalsTxt.setText(context.getResources().getString(R.string.award_list));
        CustomAnimatedImageButton searchView = (CustomAnimatedImageButton) ApplicationUtil.getInstance().getToolBar().findViewById(R.id.searchbtnmain);
        searchView.setVisibility(View.VISIBLE);
        liststatus = (TextView) v.findViewById(R.id.liststatus);
        // Shown before loading starts; progressHandler or onDestroyView is what dismisses it.
        progressBookmarkDialog = ProgressDialog.show(getActivity(), "",
                getString(R.string.PROGRESS_MSG));
        // The handler must exist before loadAwardList starts, because the loader thread sends to
        // it as soon as it finishes.
        try {
            /**
             * getting a message when award list data is ready to show
             */
            progressHandler = new Handler(new Handler.Callback() {
                @Override
                public boolean handleMessage(Message msg) {
                    if (progressBookmarkDialog != null) {
                        progressBookmarkDialog.dismiss();
                    }
                    // A null list (the load threw) and an empty list both show liststatus; only a
                    // list with at least one award builds the adapter.
                    if (listDBElemnt != null && listDBElemnt.size() > 0) {

                        liststatus.setVisibility(View.GONE);
                        setAwardAdapter();

                    } else {
                        liststatus.setVisibility(View.VISIBLE);
                    }
                    return false;
                }
            });

        } catch (Exception e) {
            logging.ErrorLogger.logError(e);
            errorhandler.sendEmptyMessage(0);
        }
        awardListView = (RecyclerView) v.findViewById(R.id.awardlist);
        // Called after awardListView is bound, because progressHandler's call to setAwardAdapter
        // uses it.
        loadAwardList(-1);

        return v;
    }

    /**
     * this thread will load all the awards from the local database
     */
    private void loadAwardList(final int selectedCourseId) {
        // Success and exception both send to progressHandler, so the progress dialog is closed on
        // every outcome of the load.
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {

                    BookmarksEntity courseEntity = new BookmarksEntity();

                    listDBElemnt = courseEntity.getAwardList();
                    /*
                     * getting a message when award data is ready to show
					 */
                    progressHandler.sendEmptyMessage(0);
                } catch (Exception e) {
                    logging.ErrorLogger.logError(e);
                    progressHandler.sendEmptyMessage(0);
                }
            }
        }).start();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

    }


    @Override
    public void onDestroyView() {
        // Setting the field to null makes a later progressHandler message skip the dismiss call
        // once the view is gone.
        if (progressBookmarkDialog != null) {
            progressBookmarkDialog.dismiss();
            progressBookmarkDialog = null;
        }
        super.onDestroyView();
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
        sendAnalyticEventDataFireBase("award List", "", "", "", "view_screen");
        // Passes this screen's id to the host twice, once with the fragment and once with a flag.
        getSelected.getSelectedFragmentName(187, this);
        getSelected.getSelectedFragmentName(187, false);
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onStop() {
        super.onStop();
        // Both inherited helpers run on every stop, whether or not the search view or keyboard is
        // showing.
        checkToolbarSearchViewSwitcher();
        hideSoftKeyBoard();
    }


    /**
     * Builds a new layout manager, animator and divider on each call; each load calls it at most
     * once, through progressHandler.
     */
    private void setAwardAdapter() {
        mLayoutManager = new LinearLayoutManager(getActivity());
        awardListView.setLayoutManager((LinearLayoutManager) mLayoutManager);
        awardListView.setItemAnimator(new DefaultItemAnimator());
        awardListView.addItemDecoration(new ListDivider(getActivity()));
        AwardListAdapter adapter = new AwardListAdapter();
        adapter.context = context;
        // The adapter gets a reference to the same list object, not a copy, so any later change to
        // listDBElemnt's contents shows up in the adapter.
        adapter.awards = listDBElemnt;
        new SparseBooleanArray();
        mListAdapter = adapter;
        awardListView.setAdapter(mListAdapter);
    }

}
