/*
 * Lists the stored conference polls and opens one for voting. On each onResume, all polls are read
 * from PollEntity on a new thread and the list is handed to handlerForUi as message 1. The handler
 * shows either an empty-state text or a RecyclerView with a new ConferencePollAdapter. The adapter
 * is given this fragment, and onItemClick turns a position in listDBElemnt into a
 * ConferencePollFragment for that poll's id.
 */
package com.talbevel.app.ui;

import app.ui.list.ConferencePollAdapter;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import bg.devlabs.fullscreenvideoview.AppHelpers;

import com.talbevel.app.R;
import com.talbevel.app.animation.CustomAnimatedTextView;
import com.talbevel.app.animation.SimpleAlphaAnimatedTextView;
import com.talbevel.app.bean.ConferencePollDTO;
import com.talbevel.app.entities.PollEntity;
import com.talbevel.app.uilib.ListDivider;
import com.talbevel.app.uilib.TalbevelDirectionHelpImplActivity;
import com.talbevel.app.uilib.TalbevelModuleSearchImplActivity;
import com.talbevel.app.util.ApplicationUtil;
import com.talbevel.app.util.ModuleLabelSingleton;

import java.util.ArrayList;

public class ConferencePollListFragment extends TalbevelModuleSearchImplActivity {
    Context context;
    TalbevelDirectionHelpImplActivity.GetSelected getSelected;
    /**
     * Set only by handlerForUi on the main thread. onItemClick indexes it by position, so it must
     * be the same list the adapter is showing.
     */
    ArrayList<ConferencePollDTO> listDBElemnt;
    ConferencePollAdapter pollListAdapter;
    RecyclerView pollListRecycler;
    LinearLayoutManager mLayoutManager;
    Handler handlerForUi;
    CustomAnimatedTextView poll_liststatus;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View rootView = inflater.inflate(R.layout.conference_polllist_fragment, container, false);
        context = getActivity();
        pollListRecycler = rootView.findViewById(R.id.pollListRecycler);
        poll_liststatus = rootView.findViewById(R.id.poll_list_status);
        pollListRecycler.setHasFixedSize(true);

        pollListRecycler.addItemDecoration(new ListDivider(getActivity()));
        mLayoutManager = new LinearLayoutManager(getActivity());
        pollListRecycler.setLayoutManager(mLayoutManager);
        // Created here so that it exists before onResume starts loadPollData. With no Looper
        // given, its messages run on the thread of onCreateView.
        handlerForUi = new Handler(new Handler.Callback() {
            @Override
            public boolean handleMessage(Message message) {

                switch (message.what) {
                    case 1:
                        // obj is the list built by loadPollData. Both null and empty show the
                        // no-poll text and hide the list.
                        listDBElemnt = (ArrayList<ConferencePollDTO>) message.obj;
                        if (listDBElemnt == null || listDBElemnt.size() == 0) {
                            poll_liststatus.setVisibility(View.VISIBLE);
                            poll_liststatus.setText(ApplicationUtil.getLabelString(R.string.no_poll_msg, new String[]{"conferencepoll", "conferencesessionsub"}, 2,true));
                            pollListRecycler.setVisibility(View.GONE);
                        } else {
                            // A new adapter is built on every load, so each resume replaces the
                            // list on screen.
                            ConferencePollAdapter adapter = new ConferencePollAdapter();
                            adapter.fragment = ConferencePollListFragment.this;
                            adapter.polls = listDBElemnt;
                            pollListAdapter = adapter;
                            pollListRecycler.setAdapter(pollListAdapter);
                            poll_liststatus.setVisibility(View.GONE);
                            pollListRecycler.setVisibility(View.VISIBLE);
                        }
                        break;

                }

                return false;
            }
        });

        return rootView;
    }

    /** Creates a new instance of ConferencePollListFragment. */
    public static ConferencePollListFragment newInstance(String fragemntName, Bundle parameter) {
        ConferencePollListFragment conferencePollListFragment = new ConferencePollListFragment();
        Bundle args = new Bundle();
        args.putString("fragmentname", fragemntName);
        args.putBundle("parameters", parameter);
        conferencePollListFragment.setArguments(args);
        return conferencePollListFragment;
    }

    public void onItemClick(int pos) {
        Bundle bundle = new Bundle();
        // The poll id travels as EVENT_ID, which ConferencePollFragment.onCreate reads.
        // previousfragment becomes its analytics value.
        bundle.putString("EVENT_ID", listDBElemnt.get(pos).getId());
        bundle.putString("previousfragment", "Subscribed Event Detail");
        ApplicationUtil.openClass(ConferencePollFragment.newInstance("Poll List", bundle),
                (AppCompatActivity) getActivity());
    }

    @Override
    public void onResume() {
        super.onResume();
        getSelected.getSelectedFragmentName(165,false);
        // Reloads on every resume, so the list shown is read again each time the screen returns.
        loadPollData();
        SimpleAlphaAnimatedTextView toolbarTitle = (SimpleAlphaAnimatedTextView) AppHelpers.findToolbarView(R.id.toolbar_title_id);
        toolbarTitle.setText((CharSequence) ModuleLabelSingleton.getModuleLabelHashMap().get("conferences"));
        sendAnalyticEventDataFireBase("Poll List ", "Left Menu", "", "", "view_screen");
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    private void loadPollData() {
        Thread th = new Thread(new Runnable() {
            @Override
            public void run() {
                PollEntity pollEntity = new PollEntity(getActivity());
                ArrayList<ConferencePollDTO> polls = pollEntity.getAllPoll();
                // This thread never touches views. The list reaches the main thread as obj of
                // message 1.
                handlerForUi.obtainMessage(1, polls).sendToTarget();
            }
        });
        th.start();

    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // The host activity must implement GetSelected, or this cast throws ClassCastException
        // during attach.
        this.getSelected = (TalbevelDirectionHelpImplActivity.GetSelected) activity;
    }
}
