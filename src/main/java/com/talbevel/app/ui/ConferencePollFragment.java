/*
 * Shows one conference poll and lets the user vote on it or see its results. onCreate takes the
 * event id from the arguments. onCreateView starts a background load of the poll from PollEntity
 * into adb and then, if online, a status request whose thread first joins that load. workerSucceed
 * and workerFailed turn server answers into numbered messages on pollHandler, which switches the
 * screen between the voting form, the results list and closing dialogs on the thread that built
 * the views. A vote reads the chosen RadioButton's tag, writes it into adb.get(0) and sends that
 * poll through the submission service.
 */
package com.talbevel.app.ui;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.os.BaseBundle;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TableRow;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.talbevel.app.R;
import com.talbevel.app.animation.SimpleAlphaAnimatedTextView;
import com.talbevel.app.bean.ConferencePollChoicesDTO;
import com.talbevel.app.bean.ConferencePollDTO;
import com.talbevel.app.bean.ConferencePollResultDTO;
import com.talbevel.app.entities.PollEntity;
import com.talbevel.app.sync.interfaces.INetworkService;
import com.talbevel.app.sync.interfaces.ISyncWorkerService;
import com.talbevel.app.sync.interfaces.ISyncWorkerSubscriber;
import com.talbevel.app.sync.syncmanager.ConPollStatusResultSyncService;
import com.talbevel.app.sync.syncmanager.ConferencePollSubmissionSyncService;
import com.talbevel.app.sync.syncmanager.SyncEventManager;
import com.talbevel.app.sync.syncmanager.SyncManager;
import com.talbevel.app.uilib.TalbevelDirectionHelpImplActivity;
import com.talbevel.app.uilib.TalbevelModuleSearchImplActivity;
import com.talbevel.app.util.ApplicationUtil;
import com.talbevel.app.util.TalbevelProgressDialog;
import com.talbevel.app.util.ModuleLabelSingleton;

import java.util.ArrayList;

public class ConferencePollFragment extends TalbevelModuleSearchImplActivity implements ISyncWorkerSubscriber {
    Context context;
    /**
     * Copy of eventId, used only as the analytics value in onResume.
     */
    String pollEventId;
    Handler pollHandler;
    /**
     * Poll rows filled by getPollDetails. Only element 0 is ever read, so every message that uses
     * it needs the load to have finished with at least one row.
     */
    ArrayList<ConferencePollDTO> adb;
    /**
     * Set by getPollDetails before its thread starts. checkPollStatusServer joins it, and that
     * join also makes the write to adb visible to the status thread.
     */
    private Thread pollDetailsThread;
    Button voteSubmit = null;
    RadioGroup radioGroup;
    TextView poTextView, pollQuestionValue;
    /**
     * Written in workerSucceed before message 5 is posted, and read by case 5 to draw the results.
     */
    ConferencePollResultDTO pollStatusResult;
    LinearLayout resultChoices;
    Bundle bundleData;
    String eventId;
    private RelativeLayout topLayoutPoll;
    private TalbevelDirectionHelpImplActivity.GetSelected getSelected;
    /**
     * Shared by the status request and the vote. Each handler case that ends a request dismisses
     * whichever dialog was assigned last.
     */
    TalbevelProgressDialog progressDialog;
    private String previousFragment;

    @Override
    public void onStart() {
        super.onStart();
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View rootView = inflater.inflate(R.layout.fragment_poll_details, container, false);
        context = getActivity();
        radioGroup = rootView.findViewById(R.id.radiogroup);
        poTextView = rootView.findViewById(R.id.poll_description);
        pollQuestionValue = rootView.findViewById(R.id.poll_question_value);
        voteSubmit = rootView.findViewById(R.id.submit_vote);
        resultChoices = rootView.findViewById(R.id.result_choices);
        topLayoutPoll = rootView.findViewById(R.id.top_layout_poll);

        // UI updates posted from the poll loading and sync callbacks
        pollHandler = new Handler(new Handler.Callback() {
            @Override
            public boolean handleMessage(Message message) {
                switch (message.what) {
                    case 1:
                        addRadioButtons(adb.get(0).getChoiceoptions());
                        poTextView.setText(adb.get(0).getDescription());
                        pollQuestionValue.setText(adb.get(0).getName());
                        break;
                    case 2:
                        progressDialog.dismiss();
                        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(context);
                        alertDialogBuilder.setMessage(context.getString(R.string.thanks_for_voting));
                        // With cancel disabled, OK is the only way to close this dialog, and it
                        // leaves the screen by popping the fragment back stack.
                        alertDialogBuilder.setCancelable(false);
                        alertDialogBuilder.setPositiveButton(context.getString(R.string.lbl_ok), new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int id) {
                                ApplicationUtil.getFragmentManager().popBackStack();
                            }
                        });
                        alertDialogBuilder.create().show();
                        break;
                    case 3:
                        progressDialog.dismiss();
                        ApplicationUtil.showAlertDialog(context, getString(R.string.vote_failed)).show();
                        break;
                    // This is the status answer with showresult 0. The form is filled from
                    // adb.get(0); addRadioButtons appends, so the group is expected to be empty at
                    // this point.
                    case 4:
                        progressDialog.dismiss();
                        topLayoutPoll.setVisibility(View.VISIBLE);
                        radioGroup.setVisibility(View.VISIBLE);
                        resultChoices.setVisibility(View.GONE);
                        poTextView.setText(adb.get(0).getDescription());
                        pollQuestionValue.setText(adb.get(0).getName());
                        addRadioButtons(adb.get(0).getChoiceoptions());
                        break;
                    // This is showresult 1. The vote button and choices are hidden, and the
                    // percentages from pollStatusResult are listed instead.
                    case 5:
                        progressDialog.dismiss();
                        topLayoutPoll.setVisibility(View.VISIBLE);
                        voteSubmit.setVisibility(View.GONE);
                        radioGroup.setVisibility(View.GONE);
                        resultChoices.setVisibility(View.VISIBLE);
                        poTextView.setText(adb.get(0).getDescription());
                        pollQuestionValue.setText(adb.get(0).getName());
                        addTextResulsButtons(pollStatusResult);
                        break;
                    // This is showresult 2. The label text is built by getLabelString from the
                    // module key, and OK closes the screen.
                    case 6:
                        progressDialog.dismiss();
                        AlertDialog.Builder alertDialogBuilder1 = new AlertDialog.Builder(context);
                        alertDialogBuilder1.setMessage(ApplicationUtil.getLabelString(R.string.poll_end_msg, new String[]{"conferencepoll"}, 1));
                        alertDialogBuilder1.setCancelable(false);
                        alertDialogBuilder1.setPositiveButton(context.getString(R.string.lbl_ok), new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int id) {
                                ApplicationUtil.getFragmentManager().popBackStack();
                            }
                        });
                        alertDialogBuilder1.create().show();
                        break;
                    case 7:
                        progressDialog.dismiss();
                        AlertDialog.Builder alertDialogBuilder2 = new AlertDialog.Builder(context);
                        alertDialogBuilder2.setMessage(context.getString(R.string.try_again));
                        alertDialogBuilder2.setCancelable(false);
                        alertDialogBuilder2.setPositiveButton(context.getString(R.string.lbl_ok), new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int id) {
                                ApplicationUtil.getFragmentManager().popBackStack();
                            }
                        });
                        alertDialogBuilder2.create().show();
                        break;
                }
                // Returning false lets Handler.handleMessage run as well, and the default
                // implementation does nothing.
                return false;
            }
        });
        // This fills adb on a background thread, and the status request below waits for it before it is sent.
        getPollDetails(eventId);


        voteSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                boolean available = ApplicationUtil.checkInternetConn(getActivity());
                if (available) {
                    // -1 is the RadioGroup value when no button is checked.
                    int selectedId = radioGroup.getCheckedRadioButtonId();
                    if (selectedId == -1) {
                        ApplicationUtil.showAlertDialog(context, getString(R.string.pls_select_option)).show();
                    } else {
                        // The dialog is shown before the submission thread starts, and messages 2
                        // and 3 dismiss it.
                        progressDialog = new TalbevelProgressDialog(context).show(context, "",
                                ApplicationUtil.getLabelString(R.string.vote_msg, new String[]{"conferencepoll"}, 1));
                        // Each RadioButton carries its ConferencePollChoicesDTO as its tag, set in
                        // addRadioButtons. The id and name therefore come from the choice object,
                        // not from the button text.
                        String radioButton = ((ConferencePollChoicesDTO) ((RadioButton) radioGroup.findViewById(selectedId)).getTag()).getId();
                        String radioButtonName = ((ConferencePollChoicesDTO) ((RadioButton) radioGroup.findViewById(selectedId)).getTag()).getName();
                        // The choice is written into the loaded poll itself, and that whole object
                        // is sent as the submission DTO.
                        ConferencePollDTO conferencePollDTO = adb.get(0);
                        conferencePollDTO.setSubmittedOptionId(radioButton);
                        conferencePollDTO.setGetSubmittedOptionName(radioButtonName);
                        sendPollSubmissionOnServer(conferencePollDTO);
                    }

                } else {
                    ApplicationUtil.showAlertDialog(context, getString(R.string.internet_issue)).show();
                }
            }
        });


        // Only the event id is set here. It is the whole input of the status request.
        ConferencePollDTO pollStatus = new ConferencePollDTO();
        pollStatus.setPoll_eventId(eventId);
        boolean available = ApplicationUtil.checkInternetConn(getActivity());
        if (available) {
            // subscribed before the request is sent, so that an answer that comes before the
            // screen resumes still reaches it
            SyncEventManager.getInstance().addWorkerSubscriber(ConferencePollFragment.this);
            checkPollStatusServer(pollStatus);
        } else {
            AlertDialog.Builder alertDialogBuilder3 = new AlertDialog.Builder(context);
            alertDialogBuilder3.setMessage(context.getString(R.string.internet_issue));
            alertDialogBuilder3.setCancelable(false);
            alertDialogBuilder3.setPositiveButton(context.getString(R.string.lbl_ok), new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int id) {
                    ApplicationUtil.getFragmentManager().popBackStack();
                }
            });
            alertDialogBuilder3.create().show();
        }


        return rootView;
    }

    private void checkPollStatusServer(ConferencePollDTO registerEnrollDTO) {
        printLog.log("VOTE SUBMISSION ---->", registerEnrollDTO + "");
        // The dialog is created on the calling main thread before the worker starts. One of
        // messages 4 to 7 later dismisses it.
        progressDialog = new TalbevelProgressDialog(context).show(context, "",
                ApplicationUtil.getLabelString(R.string.please_wait, new String[]{"conferencepoll"}, 1,true));
        Thread th = new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    SyncManager syncManager = SyncManager.getInstance();
                    INetworkService syncService = syncManager
                            .createService(ConPollStatusResultSyncService.class);
                    // Waits for getPollDetails so that adb is filled before any status answer
                    // makes the handler read adb.get(0). getPollDetails must therefore run first,
                    // because pollDetailsThread is otherwise null here.
                    pollDetailsThread.join();
                    if (syncService != null) {
                        syncService.setEntityDTO(registerEnrollDTO);
                        syncService.setContext(getActivity());
                        syncService.setModuleType("poll_submit");
                        syncService.setInput();
                    }
                    // The configured service is handed to SyncEventManager, and its answer comes
                    // back through workerSucceed or workerFailed.
                    SyncEventManager.getInstance().fireEventStartNetworkService(
                            syncService);
                } catch (Exception e) {
                    e.printStackTrace();
                    printLog.log("poll submission", e.toString());
                    ApplicationUtil.loggerInfo(e);
                }
            }
        });
        th.start();
    }

    /** Creates a new instance of ConferencePollFragment. */
    public static ConferencePollFragment newInstance(String fragemntName, Bundle parameter) {
        // Caller parameters are nested under "parameters", which lets onCreate tell them apart
        // from a flat argument bundle.
        ConferencePollFragment conferencePollFragment = new ConferencePollFragment();
        Bundle args = new Bundle();
        args.putString("fragmentname", fragemntName);
        args.putBundle("parameters", parameter);
        conferencePollFragment.setArguments(args);
        return conferencePollFragment;
    }

    /**
     * Same pattern as checkPollStatusServer, but it uses the submission service and does not join
     * the poll load, because the DTO it sends already came from adb. The answer arrives as message
     * 2 or 3.
     */
    private void sendPollSubmissionOnServer(ConferencePollDTO registerEnrollDTO) {
        printLog.log("VOTE SUBMISSION ---->", registerEnrollDTO + "");
        Thread th = new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    SyncManager syncManager = SyncManager.getInstance();
                    INetworkService syncService = syncManager
                            .createService(ConferencePollSubmissionSyncService.class);
                    if (syncService != null) {
                        syncService.setEntityDTO(registerEnrollDTO);
                        syncService.setContext(getActivity());
                        syncService.setModuleType("poll_submit");
                        syncService.setInput();
                    }
                    SyncEventManager.getInstance().fireEventStartNetworkService(
                            syncService);
                } catch (Exception e) {
                    e.printStackTrace();
                    printLog.log("poll submission", e.toString());
                    ApplicationUtil.loggerInfo(e);
                }
            }
        });
        th.start();
    }

    /**
     * Adds one single-line RadioButton per choice, in list order, each tagged with its choice DTO
     * for the vote click. radioGroup is not cleared, so each call appends another set.
     */
    public void addRadioButtons(ArrayList<ConferencePollChoicesDTO> listDBElemnt) {
        for (int i = 0; i < listDBElemnt.size(); i++) {
            RadioButton rb = new RadioButton(getActivity());
            rb.setSingleLine(true);
            rb.setTextSize(16);
            rb.setPadding(0, 10, 0, 0);
            rb.setText(listDBElemnt.get(i).getName());
            rb.setTag(listDBElemnt.get(i));
            radioGroup.addView(rb);
        }
    }

    /**
     * Adds one TextView per option showing its share of all votes, truncated toward zero. For
     * example, 3 votes out of a total of 8 gives 37.5, shown as "37%  " before the option name.
     */
    public void addTextResulsButtons(ConferencePollResultDTO result) {
        ArrayList<ConferencePollChoicesDTO> list = result.getVotingresult().getOptions();
        try {
            for (int i = 0; i < list.size(); i++) {
                TextView tv = new TextView(getActivity());
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(TableRow.LayoutParams.MATCH_PARENT, TableRow.LayoutParams.WRAP_CONTENT);
                tv.setTextSize(16);
                tv.setLayoutParams(params);
                // Both counts arrive as strings, and a parse failure jumps to the catch, which
                // posts message 7. A zero total does not throw, because the division is done in
                // double.
                int totalVotes = Integer.parseInt(list.get(i).getVotes());
                int totalAvaliable = Integer.parseInt(result.getTotalvotes());
                int perCal = (int) (((double) totalVotes / (double) totalAvaliable) * 100);
                String valueFloor = "" + perCal;
                ApplicationUtil.setTextInConference(tv, valueFloor + "%" + "  ", list.get(i).getName());
                tv.setTag(list.get(i));
                resultChoices.addView(tv);
            }
        } catch (Exception e) {
            e.printStackTrace();
            MLog.warn(e);
            pollHandler.sendEmptyMessage(7);
        }

    }

    @Override
    public void onResume() {
        super.onResume();
        getSelected.getSelectedFragmentName(164, false);
        // Subscribed again while resumed. A worker that finishes while paused does not reach this
        // fragment.
        SyncEventManager.getInstance().addWorkerSubscriber(ConferencePollFragment.this);

        SimpleAlphaAnimatedTextView toolbarTitle = ApplicationUtil.getInstance()
                .getToolBar().findViewById(R.id.toolbar_title_id);
        toolbarTitle.setText((CharSequence) ModuleLabelSingleton.getModuleLabelHashMap().get("conferencepolls"));
        // The question text holds only what message 4 or 5 has set so far, so an early resume
        // sends whatever is currently shown.
        sendAnalyticEventDataFireBase("Poll attempt/result ", previousFragment, pollEventId, pollQuestionValue.getText().toString(), "view_screen");

    }


    @Override
    public void onPause() {
        super.onPause();
        // Pairs with the subscription in onResume, so callbacks reach this fragment only while it
        // is resumed, apart from the subscription made in onCreateView.
        SyncEventManager.getInstance().removeWorkerSubscriber(ConferencePollFragment.this);
    }

    /**
     * Loads the poll for eventId on a new thread and stores it in adb. Nothing is posted when the
     * load ends; the join in checkPollStatusServer is what waits for it.
     */
    public void getPollDetails(final String eventId) {
        Thread th = new Thread(new Runnable() {
            @Override
            public void run() {
                PollEntity pollEntity = new PollEntity(getActivity());
                adb = pollEntity.getPollDetails(eventId);
            }
        });
        // Assigned before start so that the thread is already known when checkPollStatusServer
        // joins it.
        pollDetailsThread = th;
        th.start();

    }

    @Override
    public void workerFailed(ISyncWorkerService _nwService) {
        // The service name tells the two requests of this screen apart, and any other name is
        // ignored.
        if (_nwService.getWorkerServiceName().equalsIgnoreCase(
                "local_melimucourse_confrence_pooling_submission")) {
            pollHandler.sendEmptyMessage(3);
        }
        if (_nwService.getWorkerServiceName().equalsIgnoreCase(
                "local_melimucourse_confrence_pooling_result")) {
            pollHandler.sendEmptyMessage(7);
        }
    }

    @Override
    public void workerSucceed(ISyncWorkerService _nwService) {
        if (_nwService.getWorkerServiceName().equalsIgnoreCase(
                "local_melimucourse_confrence_pooling_submission")) {
            pollHandler.sendEmptyMessage(2);
        }
        if (_nwService.getWorkerServiceName().equalsIgnoreCase(
                "local_melimucourse_confrence_pooling_result")) {
            // The cast assumes that the service with the result name is a
            // ConPollStatusResultSyncService whose response is a ConferencePollResultDTO.
            ConPollStatusResultSyncService conSrService = (ConPollStatusResultSyncService) _nwService;
            ConferencePollResultDTO statusResult = (ConferencePollResultDTO) conSrService.getServiceResponse();
            // Stored before message 5 is posted so that the handler can draw from it. showresult
            // values 0, 1 and 2 map to messages 4, 5 and 6, and any other value posts nothing.
            pollStatusResult = statusResult;
            if (statusResult.getShowresult() == 0) {
                pollHandler.sendEmptyMessage(4);
            } else if (statusResult.getShowresult() == 1) {
                pollHandler.sendEmptyMessage(5);
            } else if (statusResult.getShowresult() == 2) {
                pollHandler.sendEmptyMessage(6);
            }
        }
    }

    @Override
    public void startWorker(ISyncWorkerService _nwService, boolean _cancelable) {

    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // The host activity must implement GetSelected, or this cast throws ClassCastException
        // during attach.
        this.getSelected = (TalbevelDirectionHelpImplActivity.GetSelected) activity;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // getArguments must be non-null. Bundles from newInstance carry the values nested under
        // "parameters", while a flat bundle is read directly. Either way EVENT_ID becomes eventId,
        // for example the id put there by ConferencePollListFragment.onItemClick.
        bundleData = getArguments().getBundle("parameters");
        if (bundleData == null) {
            bundleData = getArguments();
            eventId = bundleData.getString("EVENT_ID");
        } else {
            eventId = bundleData.getString("EVENT_ID");
        }
        pollEventId = eventId;
        // previousFragment stays null unless bundle holds that key, and it is only used as an
        // analytics value in onResume.
        BaseBundle baseBundle = bundle;
        if (baseBundle != null) {
            if (baseBundle.containsKey("previousfragment"))
                previousFragment = bundle.getString("previousfragment");
        }
    }


}
