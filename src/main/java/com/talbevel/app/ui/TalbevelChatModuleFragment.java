/*
 * Shows one course chat room as a reversed message list: the newest entry sits at index 0 and is
 * drawn at the bottom. The list is filled from the local chat store and kept current while the
 * screen is resumed. Background threads read or write the store through UserChatEntity, put
 * results in shared list fields, then post to one of four main-thread Handlers that change the
 * list and notify MessageModuleAdapter. An outgoing message is stored locally first, and a
 * "com.screen" local broadcast later passes msgDTO to sendMessageToServer. onResume starts
 * reportOnlineStatus and a timer running OnlineUsersSyncTask every 30 seconds, and onPause cancels
 * that timer.
 */
package com.talbevel.app.ui;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.ClipboardManager;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.ActionMode;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.webkit.JavascriptInterface;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.SeekBar;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.talbevel.app.R;
import com.talbevel.app.adapter.MessageModuleAdapter;
import com.talbevel.app.animation.CustomAnimatedLinearLayout;
import com.talbevel.app.animation.CustomAnimatedTextView;
import com.talbevel.app.bean.ChatRoomDto;
import com.talbevel.app.bean.LoginDTO;
import com.talbevel.app.bean.PendingForumPostListDTO;
import com.talbevel.app.bean.UserMessageChatDto;
import com.talbevel.app.customui.CommonWebView;
import com.talbevel.app.entities.UserChatEntity;
import com.talbevel.app.interfaces.AdapterItemClickListner;
import com.talbevel.app.interfaces.MessageModuleReplyListener;
import com.talbevel.app.interfaces.MessagesAdapaterEntity;
import com.talbevel.app.interfaces.OnLoadMoreListener;
import com.talbevel.app.interfaces.RemoveChatCheckBoxListener;
import com.talbevel.app.sync.interfaces.INetworkService;
import com.talbevel.app.sync.sendingservices.SendPendingChatsService;
import com.talbevel.app.sync.syncmanager.SyncEventManager;
import com.talbevel.app.uilib.TalbevelDirectionHelpImplActivity;
import com.talbevel.app.uilib.TalbevelModuleSearchImplActivity;
import com.talbevel.app.uilib.TalbevelParticipantListActivity;
import com.talbevel.app.util.ApplicationUtil;
import com.talbevel.app.util.TalbevelProgressDialog;

import bg.devlabs.fullscreenvideoview.AppHelpers;
import logging.ErrorLogger;
import app.sync.OnlineUsersSyncTask;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.Timer;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Implements RemoveChatCheckBoxListener so the host can end the message wall's action mode, and
 * AdapterItemClickListner so taps and long presses from MessageModuleAdapter come back here. The
 * adapter receives this fragment in its constructor, and those callbacks drive the toolbar
 * selection, copy and reply paths.
 */
public class TalbevelChatModuleFragment extends TalbevelModuleSearchImplActivity implements RemoveChatCheckBoxListener,
		AdapterItemClickListner {

    /**
     * Set in onActivityCreated from getActivity(). hideSoftKeyboard casts it to Activity, and the
     * worker threads read it through getFragmentContext.
     */
    private Context context;
    /**
     * Room fields are filled in onCreateView from the "parameters" bundle. When chatRoomReadStatus
     * equals "read", ignoring case, each load also writes read_status "read" to the store.
     */
    private String chatRoomId, chatRoomname, chatRoomReadStatus, lastModifiedTime, userRole = "", courseId;
    /**
     * Each Handler is built in onCreateView without a Looper argument, so it binds to the main
     * thread's looper and runs its callback there. Worker threads post to these Handlers after
     * changing the list fields.
     */
    private Handler messageSyncHandler, uiProgressHandler, notifyMoreMessagesAddedHandler, loadNewMessagelistDTOsHandler;
    private ClipboardManager clipboard;
    private Bundle bundle;
    /**
     * Holds the last message stored by replyPost, or the one taken from a "com.screen" broadcast
     * while still null. The receiver hands it to sendMessageToServer.
     */
    private ChatRoomDto msgDTO;
    private MessageModuleReplyListener messageModuleReplyListener;
    private CustomAnimatedTextView tapToSeeParticipantList;
    private CustomAnimatedLinearLayout onlineUserListlayout;

    /**
     * Public flags shared by the wall's long-click handler, the action-mode callback, the script
     * bridge and getRemoveChatCheckBoxListener. ENABLE_DISABLE is switched by page script.
     * PREPARED_CALLED blocks a second action mode while one is open. VISIBLE_STATUS is set once a
     * mode has been created.
     */
    public boolean ACTION_MODE_ENABLE_DISABLE = true,
            ACTION_MODE_VISIBLE_STATUS = false,
            ACTION_MODE_PREPARED_CALLED = false;
    /**
     * isloadMoreBtnClicked is set by the page's load-more call. isPageFinished turns true on the
     * first finished page load. actionModeButtonClicked marks a copy in progress, so ending the
     * action mode does not run removecheckbox().
     */
    private boolean isloadMoreBtnClicked = false, isPageFinished = false, actionModeButtonClicked = false;
    private RecyclerView teacherChatRecyclerView;
    private MessageModuleAdapter messageModuleAdapter;
    /**
     * messageChatBeanArrayList is the list the adapter shows, newest first, with date rows and
     * possibly a trailing null load placeholder. loadMorelistDTOs holds an older page and
     * loadNewMessagelistDTOs a newer batch; both are filled on worker threads and merged into the
     * main list by their Handlers.
     */
    private ArrayList<MessagesAdapaterEntity> loadMorelistDTOs, messageChatBeanArrayList, loadNewMessagelistDTOs;
    /**
     * Runs OnlineUsersSyncTask every 30 seconds once setSchedular has scheduled it; cancelled in
     * onPause.
     */
    private Timer mTimer = null;
    private CommonWebView webViewMessageWall;
    private android.widget.LinearLayout linearWebView;
    private ActionMode mActionMode = null;
    private CustomAnimatedTextView noChat;
    private Toolbar toolbar;
    /**
     * Reply target: onAttach makes this instance the MessageModuleReplyListener that the toolbar's
     * reply item calls.
     */
    private TalbevelDiscussionsWindowActivity talbevelDiscussionsWindowActivity = new TalbevelDiscussionsWindowActivity();
    private JSONArray finalJsonString;

	/**
	 * Static, so each newInstance call overwrites it for every instance of this fragment. Row
	 * clicks, long clicks and taps on the root view all call its onClickForDisablingPopView.
	 */
	static TalbevelMessageFragment.communicateToDissCusssionWindow commLink;
	private LocalBroadcastManager localBroadcastManager;
	/**
	 * API level, compared with HONEYCOMB to choose between the legacy text clipboard and ClipData.
	 */
	int sdk = android.os.Build.VERSION.SDK_INT;
	/**
	 * The host activity, cast in onAttach; a host that does not implement GetSelected fails there
	 * with ClassCastException. onResume reports screen code 26 to it.
	 */
	TalbevelDirectionHelpImplActivity.GetSelected getSelected;
	TalbevelProgressDialog webViewProgressDialog;

	/**
	 * Registered in onResume and removed in onPause and onStop, so it reacts only while the
	 * fragment is resumed. LocalBroadcastManager delivers to it on the main thread.
	 */
	private final BroadcastReceiver broadcastReceiver = new BroadcastReceiver()
	{
		@Override
		public void onReceive(Context context, Intent intent)
		{
			// An intent without an action makes equals throw NullPointerException. A "com.screen"
			// broadcast pushes the current outgoing message to the server, taking it from the
			// intent only when msgDTO has not been set yet.
			if(intent.getAction().equals("com.screen"))
			{
				printLog.debug("list","chat list is now loaded fun called-");

				if (getMsgDTO(TalbevelChatModuleFragment.this) == null)
				{
					// Expects a "MESSAGE_DATA" bundle holding a Serializable ChatRoomDto under
					// "messageObject". Missing extras or a missing bundle throw
					// NullPointerException here.
					Bundle bundle = intent.getExtras().getBundle("MESSAGE_DATA");
					setMsgDTO(TalbevelChatModuleFragment.this, (ChatRoomDto) bundle.getSerializable("messageObject"));
					invokeSendMessageToServer(TalbevelChatModuleFragment.this, getMsgDTO(TalbevelChatModuleFragment.this));
				}
				else if (getMsgDTO(TalbevelChatModuleFragment.this) != null)
				{
					invokeSendMessageToServer(TalbevelChatModuleFragment.this, getMsgDTO(TalbevelChatModuleFragment.this));
				}
			}

			// The display event asks for messages newer than the newest one shown, which is index
			// 0 because the list is kept newest first. With no list or an empty one, it reloads
			// the whole room with cutoff "0".
			if(intent.getAction().equals("com.websmithing.broadcasttest.displayevent"))
			{
				if (getMessageChatBeanArrayList(TalbevelChatModuleFragment.this) != null
						&& getMessageChatBeanArrayList(TalbevelChatModuleFragment.this).size() > 0)
				{
					// Passes the local id of index 0 as the lastModifiedTime argument;
					// invokeGetNewMessages sets the course-wise flag to true.
					invokeGetNewMessages(TalbevelChatModuleFragment.this,
							getMessageChatBeanArrayList(TalbevelChatModuleFragment.this).get(0).getMesageLocalId());
				} else {
					CreateDataStructures("0");
				}
			}
		}
	};

    public void disableView() {
    }

    public void enableView() {
    }


    /**
     * While a row selection is active, the call clears ApplicationUtil.isRowSelected and returns
     * false instead of the superclass result. Once the flag is clear, later calls fall through to
     * the superclass.
     */
    @Override
    public boolean isBackTrue() {
        if (ApplicationUtil.isRowSelected) {
            ApplicationUtil.isRowSelected = false;
            return false;
        } else {
            return super.isBackTrue();
        }
    }

    /**
     * With a row selected, clears the adapter selection and the toolbar's chat menu and returns
     * false. isRowSelected itself stays set here; isBackTrue or the copy item clears it.
     */
    @Override
    public boolean onBackPressedFragment() {
        if (ApplicationUtil.isRowSelected) {
            messageModuleAdapter.clearSelection();
            toolbar.getMenu().clear();
            return false;
        } else {
            return super.onBackPressedFragment();
        }
    }

    /**
     * Runs after onCreateView, so context and clipboard are set only from this point on. The copy
     * paths and setSchedular read them later.
     */
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        context = getActivity();
        clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
    }

    /**
     * toolbar comes from the shared ApplicationUtil instance, so menu changes made by this
     * fragment appear in the host's toolbar.
     */
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);

        getSelected = (TalbevelDirectionHelpImplActivity.GetSelected) activity;
        toolbar = ApplicationUtil.getInstance().getToolBar();
        messageModuleReplyListener = talbevelDiscussionsWindowActivity;
    }

    /**
     * Both arguments come from newInstance. The "parameters" bundle must be present, because
     * onCreateView reads every room field from it.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getArguments().getString("fragmentname");
        bundle = getArguments().getBundle("parameters");
    }

    /**
     * Calls the inherited checkToolbarSearchViewSwitcher and hideSoftKeyBoard as the fragment is
     * destroyed.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        checkToolbarSearchViewSwitcher();
        hideSoftKeyBoard();
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    /**
     * Finishes any open action mode and clears the row selection and toolbar menu, so a later
     * resume starts with an empty menu.
     */
    @Override
    public void onPause() {
        super.onPause();

        if (mActionMode != null)
            mActionMode.finish();
        if (messageModuleAdapter != null && toolbar != null) {
            messageModuleAdapter.clearSelection();
            toolbar.getMenu().clear();
        }

        // Stops the OnlineUsersSyncTask runs while paused; setSchedular makes a fresh Timer on the
        // next resume.
        if (mTimer != null)
            mTimer.cancel();

        // Any exception here, such as localBroadcastManager still being null, is logged rather
        // than thrown.
        try {
            localBroadcastManager.unregisterReceiver(broadcastReceiver);
        } catch (Exception e) {
            ErrorLogger.logException(e);
        }
    }

    /**
     * Reports screen code 26 to the host twice, once with false and once with this fragment. It
     * then starts status reporting, schedules the sync timer and registers for both broadcast
     * actions.
     */
    @Override
    public void onResume() {
        super.onResume();
        sendAnalyticsData("Acme Chat Module Fragment");
        getSelected.getSelectedFragmentName(26, false);


        getSelected.getSelectedFragmentName(26, this);

        setUserChatStatus("local_melimucourse_chat_login");
        // chatRoomId is set by onCreateView, which runs before the first onResume.
        setSchedular(chatRoomId);
		// LocalBroadcastManager.getInstance returns one process-wide instance, so the direct
		// registration and the one made through UiHelper land on the same manager, each for its
		// own action.
		localBroadcastManager = LocalBroadcastManager.getInstance(getActivity());
		localBroadcastManager.registerReceiver(broadcastReceiver,new IntentFilter("com.screen"));
      UiHelper.registerFilteredReceiver("com.websmithing.broadcasttest.displayevent", LocalBroadcastManager.getInstance(ApplicationUtil.getApplicatioContext()),
                broadcastReceiver);
    }

    @Override
    public void onStop() {
        super.onStop();
        // Unregisters again through the application-context manager, the same one UiHelper
        // registered with.
        LocalBroadcastManager.getInstance(ApplicationUtil.getApplicatioContext()).unregisterReceiver(broadcastReceiver);
    }

    /**
     * The fragment must be created here: this supplies the two arguments onCreate reads and sets
     * the static commLink used by the click handlers.
     */
    public static TalbevelChatModuleFragment newInstance(String str, Bundle bundle, TalbevelDiscussionsWindowActivity talbevelDiscussionsWindowActivity) {
        TalbevelChatModuleFragment fragment = new TalbevelChatModuleFragment();
		commLink = talbevelDiscussionsWindowActivity;
		Bundle args = new Bundle();
        args.putString("fragmentname", str);
        args.putBundle("parameters", bundle);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.talbevel_chat_modulefragment, container, false);

        // Each room field comes from the bundle, and a missing key leaves the field null.
        // setUserChatStatus then skips the online report when the room id is null.
        courseId = bundle.getString("courserIdString");
        chatRoomId = bundle.getString("chatId");
        chatRoomname = bundle.getString("chatRoomname");
        chatRoomReadStatus = bundle.getString("chatRoomReadStatus");

        // Swaps the toolbar's course spinner for the chat search option while this room is shown.
        ApplicationUtil.getInstance().getToolBar().findViewById(R.id.courseMenuSpinner).setVisibility(View.GONE);
        ApplicationUtil.getInstance().getToolBar().findViewById(R.id.chatSearchMnuOption).setVisibility(View.VISIBLE);

        teacherChatRecyclerView = (RecyclerView) view.findViewById(R.id.listTeacherChat);

        // A fixed size lets RecyclerView skip re-measuring itself when items are inserted or
        // removed.
        teacherChatRecyclerView.setHasFixedSize(true);
        noChat = (CustomAnimatedTextView) view.findViewById(R.id.noChatTxt);
        tapToSeeParticipantList = (CustomAnimatedTextView) view.findViewById(R.id.tapToSeeParticipantList);
        // A tap on empty space closes the discussion window's popup through commLink.
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                commLink.onClickForDisablingPopView();
            }
        });
        // Opens the participant list for this room, passing the course id, room name and room id,
        // plus "chatRoom" as the source.
        tapToSeeParticipantList.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle arg = new Bundle();
                arg.putString("courseID", getCourseId(TalbevelChatModuleFragment.this));
                arg.putString("chatRoomNameValue", getChatRoomName(TalbevelChatModuleFragment.this));
                arg.putString("fromUserChatList", "chatRoom");
                arg.putString("chatRoomNameId", getChatRoomId(TalbevelChatModuleFragment.this));
                ApplicationUtil.openClass(TalbevelParticipantListActivity.newInstance(TalbevelParticipantListActivity.class.getName(), arg),
                        (AppCompatActivity) getActivity());
            }
        });

        // reverseLayout true draws index 0 at the bottom. The newest-first list therefore reads
        // from oldest at the top to newest at the bottom, and new messages go in at index 0.
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, true);
        layoutManager.setAutoMeasureEnabled(false);
        teacherChatRecyclerView.setLayoutManager(layoutManager);
        // Runs after CreateDataStructures loads the room. It reads the shared list field and
        // rebuilds the adapter on each message, or shows the empty-room text when the list is null
        // or empty.
        uiProgressHandler = new Handler(new Handler.Callback() {
            @Override
            public boolean handleMessage(Message msg) {
                if (msg != null) {
                    if (getMessageChatBeanArrayList(TalbevelChatModuleFragment.this) != null
                            && !getMessageChatBeanArrayList(TalbevelChatModuleFragment.this).isEmpty()) {
                        getNoChat(TalbevelChatModuleFragment.this).setVisibility(View.GONE);
                        getTeacherChatRecyclerView(TalbevelChatModuleFragment.this).setVisibility(View.VISIBLE);
                        // The new adapter holds the same list object the other Handlers later
                        // change in place, so their inserts and removals are what it shows.
                        messageModuleAdapter = new MessageModuleAdapter
                                (getFragmentContext(TalbevelChatModuleFragment.this), getMessageChatBeanArrayList(TalbevelChatModuleFragment.this), printLog, TalbevelChatModuleFragment.this);
                        getTeacherChatRecyclerView(TalbevelChatModuleFragment.this).setAdapter(messageModuleAdapter);
                        getTeacherChatRecyclerView(TalbevelChatModuleFragment.this).scrollToPosition(getMessageChatBeanArrayList(TalbevelChatModuleFragment.this).size());

                        // The adapter asks this listener for an older page once the oldest
                        // message is in view.
                        messageModuleAdapter.setOnLoadMoreListener(new OnLoadMoreListener()
                        {
                            @Override
                            public void onLoadMore() {

                                printLog.debug("chat fragment", " load more called");
                                // Paging only starts once at least 6 entries are shown, a page
                                // of the room's stored messages. With exactly 6, a null
                                // placeholder goes in at index 6. The entry at index 5 (size - 2),
                                // the oldest real message or its day's date row, supplies the
                                // timestamp cutoff for the older page. A null at size - 2 means a
                                // page is already pending, so no second request is made.
                                if (getMessageChatBeanArrayList(TalbevelChatModuleFragment.this).size() >= 6)
                                {
                                    getMessageChatBeanArrayList(TalbevelChatModuleFragment.this).add(null);
                                    messageModuleAdapter.notifyItemInserted(getMessageChatBeanArrayList(TalbevelChatModuleFragment.this).size() - 1);

                                    if (getMessageChatBeanArrayList(TalbevelChatModuleFragment.this).get(getMessageChatBeanArrayList(TalbevelChatModuleFragment.this).size() - 2) != null) {
                                        invokeLoadMessageDetail(TalbevelChatModuleFragment.this, getCourseId(TalbevelChatModuleFragment.this),
                                                getChatRoomId(TalbevelChatModuleFragment.this),
                                                getMessageChatBeanArrayList(TalbevelChatModuleFragment.this)
                                                        .get(getMessageChatBeanArrayList(TalbevelChatModuleFragment.this).size() - 2)
                                                        .getTimeCreatedInTimeStamp());
                                    }
                                }
                            }
                        });
                    } else {
                        getNoChat(TalbevelChatModuleFragment.this).setVisibility(View.VISIBLE);
                        getTeacherChatRecyclerView(TalbevelChatModuleFragment.this).setVisibility(View.GONE);
                    }
                }

                return false;
            }
        });

        // Shows a newly stored outgoing message that replyPost sends under "chatpostObject". A
        // bundle without that object shows the empty-room text instead.
        messageSyncHandler = new Handler(new Handler.Callback() {
            @Override
            public boolean handleMessage(Message msg) {
                Bundle msgBundle = msg.getData();
                if (msgBundle != null) {
                    ChatRoomDto messageChatDTO = (ChatRoomDto) msgBundle.getSerializable("chatpostObject");

                    if (messageChatDTO != null) {
                        getNoChat(TalbevelChatModuleFragment.this).setVisibility(View.GONE);
                        getTeacherChatRecyclerView(TalbevelChatModuleFragment.this).setVisibility(View.VISIBLE);
                        if (getMessageChatBeanArrayList(TalbevelChatModuleFragment.this) != null
                                && getMessageChatBeanArrayList(TalbevelChatModuleFragment.this).size() > 0) {
                            // Date rows: the dates of index 0 and of the new message are compared
                            // as dd MMMM yyyy text. If they differ, a ChatRoomDto carrying only
                            // the date text and the timestamp is inserted first. Example: a list
                            // whose head is from day A and a message from day B become [message,
                            // date row B, head of day A, ...], so the date row sits just above the
                            // message on screen.
                            if (!(ApplicationUtil.getInstance().getDateTimeFromTimeStamp(getMessageChatBeanArrayList(TalbevelChatModuleFragment.this).get(0).getTimeCreatedInTimeStamp(), "dd MMMM yyyy")
                                    .equalsIgnoreCase(ApplicationUtil.getInstance().getDateTimeFromTimeStamp(messageChatDTO.getTimeCreatedInTimeStamp(), "dd MMMM yyyy")))) {
                                ChatRoomDto dummyChatdto = new ChatRoomDto();
                                dummyChatdto.setMessageSendReceiveDate(ApplicationUtil.getInstance().getDateTimeFromTimeStamp(messageChatDTO.getTimeCreatedInTimeStamp(), "dd MMMM yyyy"));
                                dummyChatdto.setTimeCreatedInTimeStamp(messageChatDTO.getTimeCreatedInTimeStamp());
                                messageModuleAdapter.newMessageAdded = true;
                                getMessageChatBeanArrayList(TalbevelChatModuleFragment.this).add(0, dummyChatdto);
                                messageModuleAdapter.notifyItemInserted(0);
                            }

                            messageModuleAdapter.newMessageAdded = true;
                            getMessageChatBeanArrayList(TalbevelChatModuleFragment.this).add(0, messageChatDTO);
                            messageModuleAdapter.notifyItemInserted(0);
                            // Scrolling to 0 keeps the newest message in view at the bottom.
                            getTeacherChatRecyclerView(TalbevelChatModuleFragment.this).scrollToPosition(0);
                        } else {
                            // First message in an empty room: it gets a fresh list and a new
                            // adapter built with the extra 0 argument. No load-more listener is
                            // attached to that adapter here.
                            setMessageChatBeanArrayList(TalbevelChatModuleFragment.this, new ArrayList<>());
                            getMessageChatBeanArrayList(TalbevelChatModuleFragment.this).add(0, messageChatDTO);
                            messageModuleAdapter = new MessageModuleAdapter
                                    (getFragmentContext(TalbevelChatModuleFragment.this), getMessageChatBeanArrayList(TalbevelChatModuleFragment.this), printLog, TalbevelChatModuleFragment.this, 0);
                            getTeacherChatRecyclerView(TalbevelChatModuleFragment.this).setAdapter(messageModuleAdapter);
                        }
                        // Subscribes the current adapter to SyncEventManager's worker and sync
                        // events after either branch.
                        SyncEventManager.getInstance().addWorkerSubscriber(messageModuleAdapter);
                        SyncEventManager.getInstance().addSyncSubscriber(messageModuleAdapter);
                    } else {
                        getNoChat(TalbevelChatModuleFragment.this).setVisibility(View.VISIBLE);
                        getTeacherChatRecyclerView(TalbevelChatModuleFragment.this).setVisibility(View.GONE);
                    }
                }

                return false;
            }
        });

        // Merges an older page from loadMessageDetail. It runs after the load-more listener has
        // put a null at the end of the list.
        notifyMoreMessagesAddedHandler = new Handler(new Handler.Callback() {
            @Override
            public boolean handleMessage(Message msg) {
                printLog.debug("chat fragment", "notify more messsage handler called");
                MLog.warn("chat fragment notify more messsage handler called");
                // This mirrors the 6-entry threshold of the load-more path. The last entry is
                // dropped because that path leaves a null placeholder there.
                if (getMessageChatBeanArrayList(TalbevelChatModuleFragment.this).size() >= 6) {
                    // notifyItemRemoved takes the new size, which equals the removed index.
                    // Example: 7 entries with a null at index 6 leave 6 entries, and position 6 is
                    // notified.
                    getMessageChatBeanArrayList(TalbevelChatModuleFragment.this).remove(getMessageChatBeanArrayList(TalbevelChatModuleFragment.this).size() - 1);
                    messageModuleAdapter.notifyItemRemoved(getMessageChatBeanArrayList(TalbevelChatModuleFragment.this).size());

                    if (getLoadMorelistDTOs(TalbevelChatModuleFragment.this) != null && getLoadMorelistDTOs(TalbevelChatModuleFragment.this).size() > 0) {
                        // If the entry now last has a message date equal to the first loaded
                        // entry's day, in dd MMMM yyyy text, it is removed before the page is
                        // appended. Example: the last entry carries day C and the page starts on
                        // day C, so that entry goes and the page follows.
                        if (getMessageChatBeanArrayList(TalbevelChatModuleFragment.this).get(getMessageChatBeanArrayList(TalbevelChatModuleFragment.this).size() - 1) != null) {
                            if (getMessageChatBeanArrayList(TalbevelChatModuleFragment.this).get(getMessageChatBeanArrayList(TalbevelChatModuleFragment.this).size() - 1).getMessageDate().equalsIgnoreCase
                                    (ApplicationUtil.getInstance().getDateTimeFromTimeStamp(getLoadMorelistDTOs(TalbevelChatModuleFragment.this).get(0).getTimeCreatedInTimeStamp(), "dd MMMM yyyy"))) {
                                printLog.debug("chat fragment", "Last postion of messagedtoArraylist removed");
                                getMessageChatBeanArrayList(TalbevelChatModuleFragment.this).remove(getMessageChatBeanArrayList(TalbevelChatModuleFragment.this).size() - 1);
                                messageModuleAdapter.notifyItemRemoved(getMessageChatBeanArrayList(TalbevelChatModuleFragment.this).size());
                            }
                        }
                        // addAll appends at the end, which the reversed layout draws at the top,
                        // above the messages already shown.
                        getMessageChatBeanArrayList(TalbevelChatModuleFragment.this).addAll(getLoadMorelistDTOs(TalbevelChatModuleFragment.this));
                    }
                }
                printLog.debug("chat fragment", "New message list size" + String.valueOf(getMessageChatBeanArrayList(TalbevelChatModuleFragment.this).size()));
                // The page field is cleared after every run, whether or not it was merged.
                setLoadMorelistDTOs(TalbevelChatModuleFragment.this, new ArrayList<>());
                messageModuleAdapter.notifyDataSetChanged();
                // The oldest message in view may ask for the next older page again.
                messageModuleAdapter.setLoaded();
                return false;
            }
        });

        // Puts newer messages from getNewMessages at the front, one at a time, scrolling to index
        // 0 after each insert. Because each entry goes in at index 0, the last one inserted ends
        // up newest on screen.
        loadNewMessagelistDTOsHandler = new Handler(new Handler.Callback() {
            @Override
            public boolean handleMessage(Message msg) {
                if (getLoadNewMessagelistDTOs(TalbevelChatModuleFragment.this) != null
                        && getLoadNewMessagelistDTOs(TalbevelChatModuleFragment.this).size() > 0) {
                    for (int i = 0; i < getLoadNewMessagelistDTOs(TalbevelChatModuleFragment.this).size() - 1; i++) {
                        getMessageChatBeanArrayList(TalbevelChatModuleFragment.this).add(0, getLoadNewMessagelistDTOs(TalbevelChatModuleFragment.this).get(i));
                        messageModuleAdapter.notifyItemInserted(0);
                        getTeacherChatRecyclerView(TalbevelChatModuleFragment.this).scrollToPosition(0);
                    }
                }
                return false;
            }
        });

        // Starts the first full load with cutoff "0"; its result arrives later through
        // uiProgressHandler.
        CreateDataStructures("0");

        return view;
    }

    public static void invokeCopyMessage(TalbevelChatModuleFragment item) {
        item.copyMessage();
    }

    /**
     * Older page, written by loadMessageDetail on a worker thread and read by
     * notifyMoreMessagesAddedHandler on the main thread.
     */
    public static ArrayList<MessagesAdapaterEntity> getLoadMorelistDTOs(TalbevelChatModuleFragment item) {
        return item.loadMorelistDTOs;
    }

    public static void setLoadMorelistDTOs(TalbevelChatModuleFragment item, ArrayList loadMorelistDTOs) {
        item.loadMorelistDTOs = loadMorelistDTOs;
    }

    /**
     * Newer batch, written by getNewMessages on a worker thread and read by
     * loadNewMessagelistDTOsHandler.
     */
    public static ArrayList<MessagesAdapaterEntity> getLoadNewMessagelistDTOs(TalbevelChatModuleFragment item) {
        return item.loadNewMessagelistDTOs;
    }

    public static void setLoadNewMessagelistDTOs(TalbevelChatModuleFragment item, ArrayList loadNewMessagelistDTOs) {
        item.loadNewMessagelistDTOs = loadNewMessagelistDTOs;
    }

    public static Handler getLoadNewMessagelistDTOsHandler(TalbevelChatModuleFragment item) {
        return item.loadNewMessagelistDTOsHandler;
    }

    public static Handler getMessageSyncHandler(TalbevelChatModuleFragment item) {
        return item.messageSyncHandler;
    }

    /**
     * Shared between replyPost, which writes it on a worker thread, and the "com.screen" receiver,
     * which reads it on the main thread.
     */
    public static ChatRoomDto getMsgDTO(TalbevelChatModuleFragment item) {
        return item.msgDTO;
    }

    public static void setMsgDTO(TalbevelChatModuleFragment item, ChatRoomDto msgDTO) {
        item.msgDTO = msgDTO;
    }

    public static CustomAnimatedTextView getNoChat(TalbevelChatModuleFragment item) {
        return item.noChat;
    }

    public static Handler getNotifyMoreMessagesAddedHandler(TalbevelChatModuleFragment item) {
        return item.notifyMoreMessagesAddedHandler;
    }

    public static RecyclerView getTeacherChatRecyclerView(TalbevelChatModuleFragment item) {
        return item.teacherChatRecyclerView;
    }

    public static Handler getUiProgressHandler(TalbevelChatModuleFragment item) {
        return item.uiProgressHandler;
    }

    /**
     * Message wall WebView used by the long-click action mode and by getRemoveChatCheckBoxListener
     * to add and remove row checkboxes.
     */
    public static CommonWebView getWebViewMessageWall(TalbevelChatModuleFragment item) {
        return item.webViewMessageWall;
    }

    public static boolean isActionModeButtonClicked(TalbevelChatModuleFragment item) {
        return item.actionModeButtonClicked;
    }

    public static void setActionModeButtonClicked(TalbevelChatModuleFragment item, boolean actionModeButtonClicked) {
        item.actionModeButtonClicked = actionModeButtonClicked;
    }

    /**
     * Joins the full text of each selected row, each followed by a newline, in the order
     * getSelectedPositions lists them. Example: rows "hi" then "ok" give "hi\nok\n". With no
     * selection the text stays null and a nothing-to-copy toast is shown. The toolbar menu is
     * cleared in both cases, but the selection is cleared only after a copy.
     */
    private void copyMessage() {
        ArrayList<Integer> selected = messageModuleAdapter.getSelectedPositions();
        String finalmsg = null;
        if (selected.size() > 0) {
            for (int i = 0; i < selected.size(); i++) {
                if (finalmsg == null) {
                    // Positions index messageChatBeanArrayList directly, so they must match the
                    // list the adapter currently holds.
                    finalmsg = getMessageChatBeanArrayList(this).get(selected.get(i)).getFullMessage() + "\n";
                } else {
                    finalmsg = new StringBuilder().append(finalmsg)
                            .append(getMessageChatBeanArrayList(this).get(selected.get(i)).getFullMessage())
                            .append("\n")
                            .toString();
                }
            }
        }

        if (finalmsg != null && finalmsg.length() > 0) {
            // Below HONEYCOMB only the legacy text clipboard exists. From HONEYCOMB on, the
            // clipboard field set in onActivityCreated takes a ClipData labelled "Clip".
            if (sdk < android.os.Build.VERSION_CODES.HONEYCOMB)
            {
                // backward compatibility for text copy to clipboard method
                android.text.ClipboardManager clipboard = (android.text.ClipboardManager) context
                        .getSystemService(Context.CLIPBOARD_SERVICE);
                clipboard.setText(finalmsg);
            } else
            {
                android.content.ClipboardManager clipboard = this.clipboard;
                android.content.ClipData clip = android.content.ClipData.newPlainText("Clip",
                        finalmsg);
                clipboard.setPrimaryClip(clip);
            }
            messageModuleAdapter.clearSelection();
            Toast.makeText(context.getApplicationContext(), context.getResources()
                    .getString(R.string.chat_copied), Toast.LENGTH_SHORT).show();
        } else {

            Toast.makeText(context.getApplicationContext(), context.getResources()
                    .getString(R.string.chat_nothing_to_copy), Toast.LENGTH_SHORT).show();
        }
        toolbar.getMenu().clear();
    }

    /**
     * Builds a one-element JSON array for a chat event. It holds the sender id and first name from
     * ApplicationUtil, the given timestamp, sync flag and top message, and newMessage under
     * "server_id". If a put fails, the error is logged and the array is returned as built so far,
     * which is then empty.
     */
    private JSONArray createJOSN(String timeStampTimeCreated, String isSync, String topicmessage, String newMessage) {
        JSONArray finalJsonString = new JSONArray();
        JSONObject c = new JSONObject();
        try {
            c.put("activityType", "chat");
            c.put("timestamp", "" + timeStampTimeCreated);
            c.put("is_sync", isSync);
            c.put("topmessage", topicmessage);
            c.put("senderid", ApplicationUtil.userId);
            c.put("server_id", "" + newMessage);
            c.put("senderName", ApplicationUtil.fname);

            finalJsonString.put(0, c);

        } catch (Exception e) {
            ApplicationUtil.loggerInfo(e);
        }

        return finalJsonString;
    }

    public static boolean isPageFinished(TalbevelChatModuleFragment item) {
        return item.isPageFinished;
    }

    /**
     * One-way: nothing sets the flag back to false, so it only records that some page load has
     * finished.
     */
    public static void setPageFinished(TalbevelChatModuleFragment item) {
        item.isPageFinished = true;
    }

    // Consumes long clicks on the message wall so no action mode is started.
    private void discussionWindowWebViewActionDisable() {
        webViewMessageWall.setOnLongClickListener(new View.OnLongClickListener() {
            public boolean onLongClick(View v) {
                return true;
            }
        });
        webViewMessageWall.setLongClickable(false);
    }

    // Long click on the message wall starts an action mode for copying chats.
    private void discussionWindowWebViewActions() {
        webViewMessageWall.setOnLongClickListener(new View.OnLongClickListener() {
            public boolean onLongClick(View v) {
                // Nothing starts while page script has turned action mode off or while a mode is
                // already open. The listener returns true in every case, so the long click is
                // always consumed.
                if (ACTION_MODE_ENABLE_DISABLE) {
                    if (!ACTION_MODE_PREPARED_CALLED) {
                        getWebViewMessageWall(TalbevelChatModuleFragment.this).startActionMode
                                (new android.view.ActionMode.Callback() {
                            public boolean onActionItemClicked
                                    (ActionMode mode,
                                     MenuItem item) {
                                switch (item.getItemId()) {
                                    case R.id.copy:
                                        // The copy is marked before copychat() is requested, so
                                        // onDestroyActionMode, run by mode.finish(), does not call
                                        // removecheckbox(). getCopiedText clears the mark when it
                                        // is called.
                                        setActionModeButtonClicked(TalbevelChatModuleFragment.this, true);
                                        getWebViewMessageWall(TalbevelChatModuleFragment.this).
                                                loadUrl("javascript:copychat()");
                                        mode.finish();
                                        break;
                                    default:
                                        return false;
                                }
                                return true;
                            }

                            // Turns off further long clicks and asks the page to add row
                            // checkboxes with addcheckbox(). It then stores the mode so onPause
                            // and getRemoveChatCheckBoxListener can finish it.
                            public boolean onCreateActionMode(ActionMode mode,
                                                              Menu menu) {
                                getWebViewMessageWall(TalbevelChatModuleFragment.this).setLongClickable(false);
                                ACTION_MODE_PREPARED_CALLED = true;
                                ACTION_MODE_VISIBLE_STATUS = true;
                                getWebViewMessageWall(TalbevelChatModuleFragment.this).
                                        loadUrl("javascript:addcheckbox()");
                                setActionMode(TalbevelChatModuleFragment.this, mode);
                                menu.clear();
                                MenuInflater menuInflater =
                                        getActivity().getMenuInflater();
                                menuInflater.inflate(R.menu.module_chat_menu, menu);
                                return true;
                            }

                            // Turns long clicks back on so a new action mode can start.
                            public void onDestroyActionMode(ActionMode mode) {
                                getWebViewMessageWall(TalbevelChatModuleFragment.this).setLongClickable(true);
                                ACTION_MODE_PREPARED_CALLED = false;
                                if (!isActionModeButtonClicked(TalbevelChatModuleFragment.this))
                                    getWebViewMessageWall(TalbevelChatModuleFragment.this).
                                            loadUrl("javascript:removecheckbox()");
                                mode.finish();
                            }

                            @Override
                            public boolean onPrepareActionMode(ActionMode actionMode, Menu menu) {
                                menu.clear();
                                MenuInflater menuInflater =
                                        getActivity().getMenuInflater();
                                menuInflater.inflate(R.menu.module_chat_menu, menu);
                                return true;
                            }
                        }
                        );
                    }
                }
                return true;
            }

        });
    }

    public static void setLoadMoreBtnClicked(TalbevelChatModuleFragment item) {
        item.isloadMoreBtnClicked = true;
    }

    /**
     * A cancelled Timer cannot schedule again, so a new one is made in both branches. The task
     * runs at once and then every 30000 ms, but only if ApplicationUtil reports a connection at
     * this moment. When offline, nothing is scheduled until the next onResume.
     */
    private void setSchedular(String chatId) {
		if (mTimer != null) {
			mTimer.cancel();
			mTimer = new Timer();
		} else {
			mTimer = new Timer();
		}

		mTimer.purge();
		if (ApplicationUtil.checkInternetConn(context)) {
			mTimer.scheduleAtFixedRate(new OnlineUsersSyncTask(context, chatId, courseId), 0, 30000);
		} else {
			printLog.debug("chat ", "user is offline");
		}
	}

    public static MessageModuleReplyListener getMessageModuleReplyListener(TalbevelChatModuleFragment item) {
        return item.messageModuleReplyListener;
    }


    public static void setActionMode(TalbevelChatModuleFragment item, ActionMode mActionMode) {
        item.mActionMode = mActionMode;
    }

    /**
     * Runs on a new thread so reportOnlineStatus does not block the caller. The login DTO carries
     * the user id, the current unix time and a device token derived from that time. Room ids that
     * are null, empty or the text "null" are skipped, and any failure is only logged.
     */
    private void setUserChatStatus(final String serviceName) {
        Thread t = new Thread(new Runnable() {
            @Override
            public void run() {
                LoginDTO loginDTO = new LoginDTO();
                loginDTO.setUserid(ApplicationUtil.userId);

                long ts = ApplicationUtil.getCurrentUnixTime();
                loginDTO.setTimeStamp(ts);
                loginDTO.setLocalDeviceToken(ApplicationUtil.getDeviceLocalToken(ts, getFragmentContext(TalbevelChatModuleFragment.this)));

                try {
                    if (getChatRoomId(TalbevelChatModuleFragment.this) != null && (!getChatRoomId(TalbevelChatModuleFragment.this).equals(""))
                            && (!getChatRoomId(TalbevelChatModuleFragment.this).equals("null"))) {

                        ApplicationUtil.getInstance().getSyncServer()
                                .reportOnlineStatus(getChatRoomId(TalbevelChatModuleFragment.this), loginDTO,
                                getFragmentContext(TalbevelChatModuleFragment.this), serviceName);
                    }
                } catch (Exception e) {
                    ErrorLogger.logException(e);
                }
            }
        });
        t.start();
    }

    /**
     * Copies text passed in from page script; text must not be null. From HONEYCOMB on, the clip
     * gets a leading newline that the legacy path does not add. Empty text shows a toast instead.
     */
    public void copyEnteredyourMessage(String text) {
        if (text.length() != 0) {
            if (sdk < android.os.Build.VERSION_CODES.HONEYCOMB) {
                android.text.ClipboardManager clipboard = (android.text.ClipboardManager) context
                        .getSystemService(Context.CLIPBOARD_SERVICE);
                clipboard.setText(text);
            } else {
                android.content.ClipboardManager clipboard = this.clipboard;
                android.content.ClipData clip = android.content.ClipData.newPlainText(
                        "Clip", "\n" + text);
                clipboard.setPrimaryClip(clip);
            }
        } else {

            Toast.makeText(context.getApplicationContext(), "Nothing to Copy", Toast.LENGTH_SHORT)
                    .show();

        }
    }

    /**
     * Loads the room from the local store on a new thread, using lastModifiedTime as the cutoff
     * and false for the course-wise flag. It replaces the shared list and then posts to
     * uiProgressHandler. A room marked "read" has its stored read_status set first. Any exception
     * is logged and leaves the screen as it was.
     */
    public void CreateDataStructures(final String lastModifiedTime) {
        Thread t = new Thread(new Runnable() {
            @Override
            public void run() {
                try {

                    if (getChatRoomReadStatus(TalbevelChatModuleFragment.this) != null
                            && getChatRoomReadStatus(TalbevelChatModuleFragment.this).equalsIgnoreCase("read")) {
                        ContentValues updateDB = new ContentValues();
                        updateDB.put("read_status", "read");
                        UserChatEntity chatEntity = new UserChatEntity(getFragmentContext(TalbevelChatModuleFragment.this),printLog);
                        chatEntity.updateReadStatusDataInDB(updateDB, getChatRoomId(TalbevelChatModuleFragment.this), getCourseId(TalbevelChatModuleFragment.this));
                    }

                    UserMessageChatDto chatDto = new UserMessageChatDto();
                    chatDto.setCourseId(getCourseId(TalbevelChatModuleFragment.this));
                    chatDto.setChatRoomID(getChatRoomId(TalbevelChatModuleFragment.this));
                    chatDto.setSend_time(lastModifiedTime);
                    UserChatEntity word = new UserChatEntity(getFragmentContext(TalbevelChatModuleFragment.this), printLog);

                    setMessageChatBeanArrayList(TalbevelChatModuleFragment.this, word.getUserChatMessagesList(getCourseId(TalbevelChatModuleFragment.this),
                            getChatRoomId(TalbevelChatModuleFragment.this),lastModifiedTime,false));
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("chatpostObject", getMessageChatBeanArrayList(TalbevelChatModuleFragment.this));
                    Message msg = new Message();
                    msg.setData(bundle);
                    getUiProgressHandler(TalbevelChatModuleFragment.this).sendMessage(msg);
                } catch (Exception e) {
                    ErrorLogger.logException(e);
                }
            }
        });
        t.start();
    }

    /**
     * Row clicks of every message kind only close the discussion window's popup; a reply click
     * does nothing.
     */
    public void onTextMessageClick(View v, int pos) {
        commLink.onClickForDisablingPopView();
    }

    @Override
    public void onAudioMessageClick(View v, int pos, SeekBar sb,
                                    CustomAnimatedTextView durationTextView) {
        commLink.onClickForDisablingPopView();
    }

    @Override
    public void onVideoMessageClick(View v, int pos) {
        commLink.onClickForDisablingPopView();
    }

    @Override
    public void onImageItemClick(View v, int pos) {
        commLink.onClickForDisablingPopView();
    }

    @Override
    public void onMessageReplyClicked(View v, int pos) {

    }

    public void onRefLinkMessageClick(View v, int pos) {
        commLink.onClickForDisablingPopView();
    }

    /**
     * Shows page alert() text in a native dialog and confirms the JsResult at once, so page script
     * continues without waiting for the dialog. Returning true tells the WebView the alert is
     * handled.
     */
    public class MyWebChromeClient extends WebChromeClient {
        @Override
        public boolean onJsAlert(WebView view, String url, String message,
                                 JsResult result) {
            new AlertDialog.Builder(getFragmentContext(TalbevelChatModuleFragment.this)).setMessage(message)
                    .setCancelable(true).show();
            result.confirm();
            return true;
        }

        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            super.onProgressChanged(view, newProgress);
            // Redraws the WebView on each progress step.
            if (view != null) {
                view.invalidate();
            }
        }
    }

    /**
     * Whitespace-only input is rejected with the ref_course toast; otherwise the untrimmed text
     * goes to replyPost.
     */
    public void sendchatPost(String newMessage, int messageType) {
        if (!newMessage.trim().equalsIgnoreCase("")) {
            replyPost(newMessage, messageType);
        } else {
            Toast.makeText(context, R.string.ref_course,
                    Toast.LENGTH_SHORT).show();
        }

    }

    /**
     * Stores the outgoing message through insertChatMessages on a new thread and keeps the
     * returned DTO in msgDTO for the "com.screen" receiver. It then hands that DTO to
     * messageSyncHandler for display. The timestamp is the current unix time as text. The server
     * send happens later, when the receiver calls sendMessageToServer.
     */
    private void replyPost(final String newMessage, final int messageType) {
        Thread t = new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    long ts = ApplicationUtil.getCurrentUnixTime();
                    ChatRoomDto dto = new ChatRoomDto();
                    dto.setChatRoomId(getChatRoomId(TalbevelChatModuleFragment.this));
                    dto.setCourseId(getCourseId(TalbevelChatModuleFragment.this));
                    dto.setFullMessage(newMessage);
                    dto.setTimeCreatedInTimeStamp(String.valueOf(ts));
                    dto.setMessageType(messageType);

                    UserChatEntity msgEntity = new UserChatEntity(getFragmentContext(TalbevelChatModuleFragment.this));
                    setMsgDTO(TalbevelChatModuleFragment.this, msgEntity.insertChatMessages(dto));
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("chatpostObject", getMsgDTO(TalbevelChatModuleFragment.this));
                    bundle.putBoolean("is_sync", false);
                    Message msg = new Message();
                    msg.setData(bundle);
                    getMessageSyncHandler(TalbevelChatModuleFragment.this).sendMessage(msg);

                } catch (Exception e) {
                    ApplicationUtil.loggerInfo(e);
                }
            }

        });

        t.start();
    }

    public class TalbevelWebViewClient extends WebViewClient {

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            MLog.info("activity wall onPageFinished called isPageFinished is == " +
                    isPageFinished(TalbevelChatModuleFragment.this) + " url == " + url);
            // Only the first finished load sets the flag; later loads only log.
            if (!isPageFinished(TalbevelChatModuleFragment.this)) {
                MLog.info("activity wall onPageFinished called isPageFinished inside if == " +
                        isPageFinished(TalbevelChatModuleFragment.this) + " url == " + url);
                setPageFinished(TalbevelChatModuleFragment.this);
                MLog.info("activity wall onPageFinished called isPageFinished inside if after isPageFinished == " +
                        isPageFinished(TalbevelChatModuleFragment.this) + " url == " + url);

            }
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);

        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {

            // Every link stays in the app: true is returned in all cases, so the WebView never
            // loads the URL itself. URLs of 24 characters or fewer are dropped without parsing.
            if (url != null && url.length() > 24) {

                try {
                    // On a decoding error the raw URL is parsed as it is.
                    url = URLDecoder.decode(url, "UTF-8");
                } catch (Exception e) {
                    ApplicationUtil.loggerInfo(e);
                }

                // After URL-decoding, the first 24 characters are dropped and the rest is split on
                // the literal separator "|#|". Without a separator there is no module part, and
                // nothing is opened. For example, a remainder of
                // "12|#|Quiz|#|" followed by 11 further characters and then "34" gives refId "12",
                // dataModu "Quiz" and topicId "34".
                String newUrl = url.substring(
                        24, url.length());
                String[] data = newUrl.split("\\|\\#\\|");
                String refId = data[0];
                String dataModu = data.length > 1 ? data[1] : null;
                String topicId = "";
                String finalurl = null;
                // A third part longer than 11 characters loses its first 11 to give topicId; a
                // shorter one is used whole.
                if (data.length > 2) {
                    finalurl = data[2];
                    if (finalurl != null && finalurl.length() > 11) {
                        topicId = finalurl.substring(11,
                                finalurl.length());
                    } else {
                        topicId = finalurl;
                    }
                }

                // Module names match ignoring case, and an unknown or missing name opens nothing.
                if (dataModu != null && dataModu.equalsIgnoreCase("Quiz")) {
                    openQuizRefrenceModule(refId, topicId);
                } else if (dataModu != null && dataModu.equalsIgnoreCase("Assignment")) {
                    openAssignmentRefrenceModule(refId, topicId, dataModu);
                } else if (dataModu != null && dataModu.equalsIgnoreCase("Course")) {
                    openCourseRefrenceModule(refId, topicId);
                } else if (dataModu != null && dataModu.equalsIgnoreCase("Topic")) {
                    openTopicRefrenceModule(refId, topicId);
                } else if (dataModu != null && dataModu.equalsIgnoreCase("Bookmark")) {
                    openBookmarkRefrenceModule(refId, topicId);
                } else if (dataModu != null && dataModu.equalsIgnoreCase("TeacherNotes")) {
                    openNotesRefrenceModule(refId, topicId);
                } else if (dataModu != null && dataModu.equalsIgnoreCase("ForumDiscussion")) {
                    // Forum references open with an empty topic id.
                    openForumRefrenceModule(refId, "");
                } else if (dataModu != null && dataModu.equalsIgnoreCase("TopicBlock")) {
                    // The block type is the text after the first ':' of the third part, so that
                    // part must exist and contain a ':'. Example: third part "abcdefghijk56:video"
                    // gives topicId "56:video" and blockType "video".
                    String blockType1[] = finalurl.split("\\:");
                    String blockType = blockType1[1];
                    openBlockRefrenceModule(refId, topicId, blockType);
                } else if (dataModu != null && dataModu.equalsIgnoreCase("AndroidApp")
                        && finalurl != null && !finalurl.equalsIgnoreCase("")) {
                    // The whole third part is passed to launchAndroidApp.
                    launchAndroidApp(finalurl);
                }

            }
            return true;

        }

    }

    public class JavaScriptInterface {
        Context mContext;

        /**
         * Instantiate the interface and set the context
         */
        public JavaScriptInterface(Context c) {
            mContext = c;
        }

        @JavascriptInterface
        public void disAbleActionMode(int disAbleActionMode) {
            // 0 turns action mode off; any other value turns it on.
            if (disAbleActionMode == 0) {
                ACTION_MODE_ENABLE_DISABLE = false;
            } else {
                ACTION_MODE_ENABLE_DISABLE = true;
            }
        }

        @JavascriptInterface
        public void getCopiedText(String originalText) {
            // Clears the copy mark first, so the next end of an action mode removes the checkboxes
            // again.
            setActionModeButtonClicked(TalbevelChatModuleFragment.this, false);
            copyEnteredyourMessage(originalText);
            Toast.makeText(getFragmentContext(TalbevelChatModuleFragment.this), ApplicationUtil.getApplicatioContext().getString(R.string.text_copied),
                    Toast.LENGTH_LONG).show();
        }

        @JavascriptInterface
        public void loadMoreButtonListener(String message) {
            // Only records the click and logs the message.
            setLoadMoreBtnClicked(TalbevelChatModuleFragment.this);
            AppHelpers.logValue("chat post user have clicked on loadmore so please == ", message, printLog, "chat post message list ");
            boolean check = ACTION_MODE_VISIBLE_STATUS;
        }
    }

    /**
     * A long press starts a row selection only when none is active. It marks isRowSelected,
     * selects the pressed row and shows the chat menu with reply hidden. The copy and reply
     * listeners are set on every long press, including while a selection already exists.
     */
    @Override
    public void onItemLongClick(View view, int position) {
        commLink.onClickForDisablingPopView();

        if (messageModuleAdapter.selectedItems.size() == 0) {
            ApplicationUtil.isRowSelected = true;
            int selected = getTeacherChatRecyclerView(this).getChildAdapterPosition(view);
            messageModuleAdapter.toggleSelection(selected);
            MenuInflater menuInflater = getActivity().getMenuInflater();
            toolbar.getMenu().clear();
            menuInflater.inflate(R.menu.module_chat_menu, toolbar.getMenu());
            UiHelper.setMenuItemVisible(toolbar, R.id.reply_chat_menu_item, false);
        }
        toolbar.getMenu().findItem(R.id.copy).setOnMenuItemClickListener(new MenuItem.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                ApplicationUtil.isRowSelected = false;
                invokeCopyMessage(TalbevelChatModuleFragment.this);
                return false;
            }
        });

        // Reply uses the position argument, not the adapter position of the view, and passes that
        // entry's full text and server id to the reply listener.
        toolbar.getMenu().findItem(R.id.reply_chat_menu_item).setOnMenuItemClickListener(new MenuItem.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item2) {
                getMessageModuleReplyListener(TalbevelChatModuleFragment.this)
                        .MessageModuleReplyListener(getMessageChatBeanArrayList(TalbevelChatModuleFragment.this).get(position)
                                .getFullMessage(), getMessageChatBeanArrayList(TalbevelChatModuleFragment.this).get(position).getMesageServerId());
                return false;
            }
        });
    }

    /**
     * With a selection active, a tap toggles the tapped row. Whenever no row is left selected,
     * including when none was, the toolbar menu and the selection are cleared.
     */
    @Override
    public void onItemClick(View v, int position) {
        commLink.onClickForDisablingPopView();
        if (messageModuleAdapter.selectedItems.size() > 0) {
            int selected = getTeacherChatRecyclerView(this).getChildAdapterPosition(v);
            messageModuleAdapter.toggleSelection(selected);
        }
        if (messageModuleAdapter.selectedItems.size() == 0) {
            toolbar.getMenu().clear();
            messageModuleAdapter.clearSelection();
        }

    }

    /**
     * Host callback. For request code 26, the code this screen reports in onResume, it ends an
     * open wall action mode the way onDestroyActionMode does. Other codes are ignored, and so is
     * this one when no mode is open.
     */
    @Override
    public void getRemoveChatCheckBoxListener(int requestCode) {
        if (requestCode == 26 && mActionMode != null) {
            getWebViewMessageWall(this).setLongClickable(true);
            ACTION_MODE_PREPARED_CALLED = false;
            if (!isActionModeButtonClicked(TalbevelChatModuleFragment.this))
                getWebViewMessageWall(this).
                        loadUrl("javascript:removecheckbox()");
            mActionMode.finish();
        }

    }

    /**
     * context must be an Activity. Besides hiding the keyboard now, it sets the window's
     * soft-input mode to stay hidden.
     */
    public void hideSoftKeyboard(View view) {
        InputMethodManager inputManager = (InputMethodManager) context.getApplicationContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        inputManager.hideSoftInputFromWindow(((Activity) context).getWindow().
                getDecorView().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        ((Activity) context).getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
    }

    /**
     * Fetches entries past the given cutoff on a new thread, passing the course-wise flag through,
     * then signals loadNewMessagelistDTOsHandler. The field is reset to an empty list before the
     * query, so a failed query leaves it empty and sends no signal.
     */
    private void getNewMessages(final String lastModifiedTime,final boolean timeStampCourseWise) {
        Thread t = new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    setLoadNewMessagelistDTOs(TalbevelChatModuleFragment.this, new ArrayList<>());
                    UserChatEntity entity = new UserChatEntity(getFragmentContext(TalbevelChatModuleFragment.this), printLog);
                    setLoadNewMessagelistDTOs(TalbevelChatModuleFragment.this, entity.getUserChatMessagesList(getCourseId(TalbevelChatModuleFragment.this),
                            getChatRoomId(TalbevelChatModuleFragment.this), lastModifiedTime,timeStampCourseWise));
                    // The empty message carries no data; the handler reads the field.
                    getLoadNewMessagelistDTOsHandler(TalbevelChatModuleFragment.this).sendEmptyMessage(0);

                } catch (Exception e) {
                    ErrorLogger.logException(e);
                }
            }
        });
        t.start();
    }

    /**
     * Called by the load-more listener with the timestamp of the entry at size - 2.
     */
    public static void invokeLoadMessageDetail(TalbevelChatModuleFragment item, String courseId, String chatRoomId, String lastModifiedTime) {
        item.loadMessageDetail(courseId, chatRoomId, lastModifiedTime);
    }

    /**
     * Marks the room read when its status says "read", loads the older page for the cutoff into
     * loadMorelistDTOs and signals notifyMoreMessagesAddedHandler. On an exception the handler is
     * not signalled, so the null placeholder added by the load-more listener stays at the end.
     */
    private void loadMessageDetail(final String courseId, final String chatRoomId, final String lastModifiedTime) {
        Thread t = new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    if (getChatRoomReadStatus(TalbevelChatModuleFragment.this) != null
                            && getChatRoomReadStatus(TalbevelChatModuleFragment.this).equalsIgnoreCase("read")) {
                        ContentValues updateDB = new ContentValues();
                        updateDB.put("read_status", "read");
                        UserChatEntity chatEntity = new UserChatEntity(getFragmentContext(TalbevelChatModuleFragment.this),printLog);
                        chatEntity.updateReadStatusDataInDB(updateDB, chatRoomId, courseId);
                    }
                    setLoadMorelistDTOs(TalbevelChatModuleFragment.this, new ArrayList<>());
                    UserChatEntity entity = new UserChatEntity(getFragmentContext(TalbevelChatModuleFragment.this), printLog);
                    setLoadMorelistDTOs(TalbevelChatModuleFragment.this, entity.getUserChatMessagesList(courseId, chatRoomId, lastModifiedTime,false));
                    getNotifyMoreMessagesAddedHandler(TalbevelChatModuleFragment.this).sendEmptyMessage(0);
                    Bundle b = new Bundle();
                    b.putSerializable("chatpostObject", getLoadMorelistDTOs(TalbevelChatModuleFragment.this));
                    Message end_msg = new Message();
                    end_msg.setData(b);

                } catch (Exception e) {
                    ErrorLogger.logException(e);
                }
            }
        });
        t.start();

    }

    /**
     * Always asks for newer messages with the course-wise flag true.
     */
    public static void invokeGetNewMessages(TalbevelChatModuleFragment item, String lastModifiedTime) {
        item.getNewMessages(lastModifiedTime,true);
    }

    public static void invokeSendMessageToServer(TalbevelChatModuleFragment item, ChatRoomDto dto) {
        item.sendMessageToServer(dto);
    }

    public static Context getFragmentContext(TalbevelChatModuleFragment item) {
        return item.context;
    }

    public static String getChatRoomId(TalbevelChatModuleFragment item) {
        return item.chatRoomId;
    }

    public static String getChatRoomName(TalbevelChatModuleFragment item) {
        return item.chatRoomname;
    }

    /**
     * Queues the message for the "addchats" service as a top-level post (parent "0") with an empty
     * subject, keyed by the message's local id. Without a non-empty access token and a connection,
     * nothing is queued. The service is started through SyncEventManager, not run here.
     */
    private void sendMessageToServer(ChatRoomDto dto) {

        PendingForumPostListDTO postListDTO = new PendingForumPostListDTO();
        postListDTO.setUserId(ApplicationUtil.userId);
        postListDTO.setCourseId(dto.getCourseId());
        postListDTO.setDiscussionId(dto.getChatRoomId());
        postListDTO.setParent("0");
        postListDTO.setSubject("");
        postListDTO.setMessage(dto.getFullMessage());
        postListDTO.setLocalID(dto.getMesageLocalId());
        String accessToken = ApplicationUtil.accessToken;

        if (accessToken != null && !accessToken.equals("")
                && ApplicationUtil.checkInternetConn(context)) {

            INetworkService sendPendingPostService = AppHelpers.createService(SendPendingChatsService.class);
            if (sendPendingPostService != null) {
                // The entity id is the DTO id converted to text.
                sendPendingPostService.setEntityID(dto.getId() + "");
                sendPendingPostService.setModuleType("addchats");
                sendPendingPostService.setEntityDTO(postListDTO);

                sendPendingPostService.setContext(context);
                sendPendingPostService.setInput();
                SyncEventManager.getInstance().fireEventStartNetworkService(sendPendingPostService);
            }

        }
    }

    public static String getCourseId(TalbevelChatModuleFragment item) {
        return item.courseId;
    }

    public static String getChatRoomReadStatus(TalbevelChatModuleFragment item) {
        return item.chatRoomReadStatus;
    }

    /**
     * Read on the main thread by the Handlers. It is replaced by CreateDataStructures on a worker
     * thread and by messageSyncHandler for a first message.
     */
    public static ArrayList<MessagesAdapaterEntity> getMessageChatBeanArrayList(TalbevelChatModuleFragment item) {
        return item.messageChatBeanArrayList;
    }

    /**
     * Takes a raw ArrayList, so entries are not type-checked when stored.
     */
    public static void setMessageChatBeanArrayList(TalbevelChatModuleFragment item,
												   ArrayList messageChatBeanArrayList) {
        item.messageChatBeanArrayList = messageChatBeanArrayList;
    }

    public static MessageModuleAdapter getMessageModuleAdapter(TalbevelChatModuleFragment item) {
        return item.messageModuleAdapter;
    }

    /**
     * Replaces the adapter the Handlers notify; the RecyclerView keeps its current adapter until
     * setAdapter is called.
     */
    public static void setMessageModuleAdapter(TalbevelChatModuleFragment item,
											   MessageModuleAdapter messageModuleAdapter) {
        item.messageModuleAdapter = messageModuleAdapter;
    }
}
