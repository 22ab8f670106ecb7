/*
 * Shows the user's stored sports interests in a vertical RecyclerView and offers a button that
 * opens the screen for adding one. onCreateView binds the layout, wires the button, creates
 * sportListHandler and only then starts fetchSportList, because the worker thread posts message 0
 * to that handler once SportsEntity returns the list. The list is read off the main thread into
 * listDBElemnt, and the handler, running on the main thread, builds the adapter from that field.
 * If the read throws, the error is logged and the list view is never filled.
 */
package com.talbevel.app.ui;

import app.ui.list.SportsListAdapter;
import app.courselist.ObservableHandlerHolder;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.talbevel.app.bean.SportsInterestDTO;
import com.talbevel.app.entities.SportsEntity;
import com.talbevel.app.ui.databinding.FragmentTalbevelSportFragmentListBinding;
import com.talbevel.app.uilib.TalbevelDirectionHelpImplActivity;
import com.talbevel.app.uilib.TalbevelModuleSearchImplActivity;
import com.talbevel.app.util.ApplicationUtil;

import java.util.ArrayList;
import java.util.Observable;
import java.util.Observer;

/**
 * Class {@code TalbevelSportFragmentList} use to display the sports list that already list by the user.
 *
 */
public class TalbevelSportFragmentList extends TalbevelModuleSearchImplActivity implements Observer {


    Handler sportListHandler;
    /**
     * Empty until the worker thread replaces it with the database result; the adapter is given
     * this reference, not a copy.
     */
    ArrayList<SportsInterestDTO>
    listDBElemnt = new ArrayList<SportsInterestDTO>();
    Context context;

    FragmentTalbevelSportFragmentListBinding talbevelSportFragmentListBinding;
    SportsListAdapter talbevelSportFragmentRecycleListAdapter;
    ObservableHandlerHolder talbevelSportFragmentListViewModel;

    View views;
    TalbevelDirectionHelpImplActivity.GetSelected getSelected;

    public TalbevelSportFragmentList() {
    }

    public static TalbevelSportFragmentList newInstance(String fragmentName, Bundle parameters) {
        TalbevelSportFragmentList fragment = new TalbevelSportFragmentList();
        Bundle args = new Bundle();
        args.putString("fragmentname", fragmentName);
        args.putBundle("parameters", parameters);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
        // The host must implement GetSelected, or this cast throws ClassCastException.
        getSelected = (TalbevelDirectionHelpImplActivity.GetSelected) context;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }
    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        talbevelSportFragmentListBinding  = DataBindingUtil.inflate(inflater, R.layout.fragment_talbevel_sport_fragment_list, container, false);
        views =talbevelSportFragmentListBinding.getRoot();
        talbevelSportFragmentListViewModel = new ObservableHandlerHolder();
        // The holder only receives the attached context here.
        talbevelSportFragmentListViewModel.context = context;
        setupListener();
        setupHandler();
        fetchSportList();
        return views;
    }

    public void setupHandler() {
        // Created on the main thread during onCreateView, so setupSampleList runs there; message
        // codes other than 0 are ignored.
        sportListHandler = new Handler(new Handler.Callback() {
            @Override
            public boolean handleMessage(Message msg) {
                switch (msg.what) {
                    case 0:
                        setupSampleList();
                        break;
                }
                return false;
            }
        });
    }

    public void fetchSportList(){
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    SportsEntity sportsEntity = new SportsEntity(context);
                    // Reads the list from the local database on this worker thread, then posts 0
                    // so the UI is built on the main thread; an exception skips the post.
                    listDBElemnt = sportsEntity.getSportsInterestList();
                    sportListHandler.sendEmptyMessage(0);

                } catch (Exception e) {
                    Log.e("Exception", e.getMessage());
                }
            }
        }).start();
    }

    public void setupSampleList() {
        // Each call builds a fresh layout manager and adapter, so a second fetch would replace the
        // whole list view rather than update it.
        RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(context, RecyclerView.VERTICAL,
                false);
        talbevelSportFragmentListBinding.recycleview.setLayoutManager(layoutManager);
        talbevelSportFragmentRecycleListAdapter = new SportsListAdapter();
        talbevelSportFragmentRecycleListAdapter.sports = listDBElemnt;
        talbevelSportFragmentListBinding.recycleview.setAdapter(talbevelSportFragmentRecycleListAdapter);
    }


    public void setupListener() {
        talbevelSportFragmentListBinding.addInterestBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens TalbevelSportFragment through the navigation helper with no arguments.
                ApplicationUtil.openTeacherStudentNavigationFragment(context, "TalbevelSportFragment", null);
            }
        });
    }

    @Override
    public void update(Observable o, Object arg) {

    }


}
