/*
 * Shows the comments on one assignment submission as a list and lets the user add new ones, with
 * storage work on background threads and list changes on the UI thread through three handlers.
 * onCreateView reads assignId and submitID from the "parameters" bundle, builds the list and the
 * handlers, and loads the first page with CreateDataStructures("0"). Scrolling to the end pages
 * older comments in through loadCommentDetail once at least 20 are shown. sendCommentPost saves a
 * new comment through replyPost, and messageSyncHandler puts it at index 0, adding a date header
 * when its day differs from the newest item. A "com.screen" local broadcast, registered in
 * onResume and unregistered in onPause, passes the last saved comment to sendMessageToServer,
 * which uploads it after a three-second delay.
 */
package com.talbevel.app.ui;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.talbevel.app.R;
import com.talbevel.app.adapter.MessageModuleAdapter;
import com.talbevel.app.animation.CustomAnimatedTextView;
import com.talbevel.app.bean.AssignmentComment;
import com.talbevel.app.entities.CommentsEntity;
import com.talbevel.app.interfaces.AdapterItemClickListner;
import com.talbevel.app.interfaces.MessagesAdapaterEntity;
import com.talbevel.app.interfaces.OnLoadMoreListener;
import com.talbevel.app.interfaces.RemoveChatCheckBoxListener;
import com.talbevel.app.sync.interfaces.INetworkService;
import com.talbevel.app.sync.sendingservices.AddPendingCommentsService;
import com.talbevel.app.sync.syncmanager.SyncEventManager;
import com.talbevel.app.sync.syncmanager.SyncManager;
import com.talbevel.app.uilib.TalbevelDirectionHelpImplActivity;
import com.talbevel.app.uilib.TalbevelModuleSearchImplActivity;
import com.talbevel.app.util.ApplicationUtil;
import com.talbevel.app.util.TalbevelProgressDialog;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Most adapter click callbacks forward to the shared static commLink to dismiss its pop view;
 * onMessageReplyClicked and getRemoveChatCheckBoxListener do nothing.
 */
public class TalbevelCommentFragment extends TalbevelModuleSearchImplActivity implements RemoveChatCheckBoxListener, AdapterItemClickListner {

    private Handler messageSyncHandler;
    private Handler uiProgressHandler;
    private RecyclerView teacherCommentRecyclerView;
    /**
     * Backing list of the adapter with the newest item at index 0. It can also hold date header
     * comments and, while a page loads, a null placeholder at the end.
     */
    private ArrayList<MessagesAdapaterEntity> messageCommentBeanArrayList;
    private CustomAnimatedTextView noComment;
    private String assignId;
    private String submitId;
    private Context context;
    private MessageModuleAdapter messageModuleAdapter;
    private Bundle bundle;
    /**
     * Host activity, cast in onAttach; onResume reports screen 37 to it.
     */
    TalbevelDirectionHelpImplActivity.GetSelected getSelected;
    private Toolbar toolbar;

    public boolean ACTION_MODE_ENABLE_DISABLE = true;
    private View viewFrame = null;
    /**
     * Comment most recently saved and shown by messageSyncHandler; the broadcast receiver uploads
     * this object.
     */
    private AssignmentComment commentDTOlist;
    TalbevelProgressDialog webViewProgressDialog;
    private String lastModifiedTime;
    /**
     * Older page written by loadCommentDetail's worker thread and read on the UI thread by
     * notifyMoreMessagesAddedHandler, which then resets it to an empty list.
     */
    private ArrayList<MessagesAdapaterEntity> loadMorelistDTOs;
    private Handler notifyMoreMessagesAddedHandler;
    /**
     * Static, so the value from the latest newInstance call is shared by every instance of this
     * fragment.
     */
    static TalbevelMessageFragment.communicateToDissCusssionWindow commLink;
    private boolean isloadMoreBtnClicked = false;
    private boolean isPageFinished = false;
    private LocalBroadcastManager localBroadcastManager;
    /**
     * Only the "com.screen" action triggers an upload, and it sends whatever commentDTOlist holds
     * at that moment.
     */
    private final BroadcastReceiver broadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if ("com.screen".equals(action)) {
                printLog.log("list", "comment list is now loaded fun called-");
                sendMessageToServer(commentDTOlist);
            }
        }
    };
    private LinearLayout linearWebView;

    /**
     * Type 0 is plain text and needs content that is not blank after trimming, so "  " shows a
     * toast and saves nothing; any other type is saved with empty content.
     */
    public void sendCommentPost(String comment, int messageTtpe) {
        if (messageTtpe == 0) {
            if (!comment.trim().equalsIgnoreCase("")) {
                replyPost(comment, messageTtpe);
            } else {
                Toast.makeText(context, R.string.please_enter, Toast.LENGTH_SHORT).show();
            }
        } else {
            replyPost("", messageTtpe);
        }
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // The host activity must implement GetSelected, or this cast throws ClassCastException.
        getSelected = (TalbevelDirectionHelpImplActivity.GetSelected) activity;
        toolbar = ApplicationUtil.getInstance().getToolBar();
    }

    private JSONArray createJOSN(String timestamp, String isSync, String topMessage, String serverId) {
        JSONArray array = new JSONArray();
        JSONObject object = new JSONObject();
        try {
            object.put("activityType", "comment");
            object.put("timestamp", "" + timestamp);
            object.put("is_sync", isSync);
            object.put("topmessage", topMessage);
            object.put("senderid", ApplicationUtil.userId);
            object.put("server_id", "" + serverId);
            object.put("senderName", ApplicationUtil.fname);
            array.put(0, object);
        } catch (Exception e) {
            ApplicationUtil.loggerInfo(e);
        }
        return array;
    }

    /**
     * Arguments carry the name under "fragmentname" and the caller's bundle under "parameters";
     * onCreate reads them back. The window is kept in the static commLink, not in the arguments.
     */
    public static TalbevelCommentFragment newInstance(String fragmentName, Bundle parameters, TalbevelDiscussionsWindowActivity commLink) {
        TalbevelCommentFragment fragment = new TalbevelCommentFragment();
        TalbevelCommentFragment.commLink = commLink;
        Bundle args = new Bundle();
        args.putString("fragmentname", fragmentName);
        args.putBundle("parameters", parameters);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // context is taken only here, from the host activity; the worker threads and handlers
        // below read it.
        context = getActivity();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String string = getArguments().getString("fragmentname");
        // Kept in a field so that onCreateView can read the assignment and submission ids.
        bundle = getArguments().getBundle("parameters");
    }

    public View onCreateView(LayoutInflater layoutInflater, ViewGroup container, Bundle savedInstanceState) {
        viewFrame = layoutInflater.inflate(R.layout.talbevel_comment_fragment_layout, container, false);

        // With no parameters, assignId and submitId stay null and are passed on as null to the
        // comment queries and new comments.
        if (bundle != null) {
            assignId = bundle.getString("assignId");
            submitId = bundle.getString("submitID");
        }

        // Hides the discussions heading and shows the back button on the shared toolbar.
        ApplicationUtil.getInstance().getToolBar().findViewById(R.id.discussions_heading).setVisibility(View.GONE);
        ApplicationUtil.getInstance().getToolBar().findViewById(R.id.back_button).setVisibility(View.VISIBLE);

        teacherCommentRecyclerView = viewFrame.findViewById(R.id.recyclerComments);
        noComment = viewFrame.findViewById(R.id.nocomment);
        teacherCommentRecyclerView.setHasFixedSize(true);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        linearLayoutManager.setAutoMeasureEnabled(false);
        // Reverse layout draws index 0 at the bottom, so new comments inserted at index 0 appear
        // at the bottom, and scrollToPosition(0) brings them into view.
        linearLayoutManager.setReverseLayout(true);
        // A tap on the empty frame dismisses the window's pop view.
        viewFrame.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                commLink.onClickForDisablingPopView();
            }
        });
        teacherCommentRecyclerView.setLayoutManager(linearLayoutManager);
        // Created on the UI thread without a Looper argument, so its callback runs on the main
        // looper even though CreateDataStructures posts from a worker thread.
        uiProgressHandler=new Handler(new Handler.Callback() {
            @Override
            public boolean handleMessage(Message message) {
                // Each result replaces the whole list and builds a fresh adapter with a new
                // load-more listener.
                messageCommentBeanArrayList = (ArrayList<MessagesAdapaterEntity>) message.obj;
                if (messageCommentBeanArrayList != null && !messageCommentBeanArrayList.isEmpty()) {
                    teacherCommentRecyclerView.setVisibility(View.VISIBLE);
                    noComment.setVisibility(View.GONE);
                    //setAdapter
                    messageModuleAdapter = new MessageModuleAdapter(context, messageCommentBeanArrayList, printLog, TalbevelCommentFragment.this);
                    teacherCommentRecyclerView.setAdapter(messageModuleAdapter);
                    teacherCommentRecyclerView.scrollToPosition(0);
                    messageModuleAdapter.setOnLoadMoreListener(new OnLoadMoreListener() {
                        @Override
                        public void onLoadMore() {

                            // Pages only when 20 or more items are shown. With 20 items, a null
                            // placeholder goes in at index 20, and the item at index 19 (size
                            // minus 2) supplies the timestamp used to fetch older comments.
                            if (messageCommentBeanArrayList.size() >= 20) {
                                messageCommentBeanArrayList.add(null);
                                messageModuleAdapter.notifyItemInserted(messageCommentBeanArrayList.size() - 1);
                                loadCommentDetail(messageCommentBeanArrayList.get(messageCommentBeanArrayList.size() - 2).getTimeCreatedInTimeStamp());
                            }


                        }
                    });
                } else {
                    // A null or empty result hides the list and shows the no-comment view.
                    teacherCommentRecyclerView.setVisibility(View.GONE);
                    noComment.setVisibility(View.VISIBLE);
                }
                return false;
            }
        });
        // Receives the saved comment from replyPost under the "commentObject" key.
        messageSyncHandler=new Handler(new Handler.Callback() {
            @Override
            public boolean handleMessage(Message message) {
                Bundle data = message.getData();
                if (data != null) {
                    commentDTOlist = (AssignmentComment) data.getSerializable("commentObject");
                    if (commentDTOlist != null) {
                        teacherCommentRecyclerView.setVisibility(View.VISIBLE);
                        noComment.setVisibility(View.GONE);
                        // Compares the day ("dd MMMM yyyy") of the newest shown item with the day
                        // of the new comment.
                        if (messageCommentBeanArrayList != null && messageCommentBeanArrayList.size() > 0) {
                            String messagesenttime = ApplicationUtil.getInstance().getDateTimeFromTimeStamp(messageCommentBeanArrayList.get(0).getTimeCreatedInTimeStamp(), "dd MMMM yyyy");
                            String current_messagesenttime = ApplicationUtil.getInstance().getDateTimeFromTimeStamp(commentDTOlist.getTimeCreatedInTimeStamp(), "dd MMMM yyyy");

                            if (!messagesenttime.equalsIgnoreCase(current_messagesenttime)) {
                                // The header carries only a date and a timestamp. Because the
                                // comment is then inserted at 0 as well, the header ends at index
                                // 1 and is drawn just above the comment.
                                AssignmentComment messageModuleDto = new AssignmentComment();
                                messageModuleDto.setMessageSendReceiveDate(ApplicationUtil.getInstance().getDateTimeFromTimeStamp(commentDTOlist.getTimeCreatedInTimeStamp(), "dd MMMM yyyy"));
                                messageModuleDto.setTimeCreatedInTimeStamp(commentDTOlist.getTimeCreatedInTimeStamp());
                                // newMessageAdded is set on the adapter before each insert at
                                // index 0.
                                messageModuleAdapter.newMessageAdded=true;
                                messageCommentBeanArrayList.add(0, messageModuleDto);
                                messageModuleAdapter.notifyItemInserted(0);
                            }
                            messageModuleAdapter.newMessageAdded=true;
                            messageCommentBeanArrayList.add(0, commentDTOlist);
                            messageModuleAdapter.notifyItemInserted(0);
                            teacherCommentRecyclerView.scrollToPosition(0);
                        } else {
                            // First comment on an empty screen: a new one-item list and an adapter
                            // built with the extra 0 argument, with no date header and no
                            // load-more listener attached.
                            messageCommentBeanArrayList = new ArrayList<MessagesAdapaterEntity>();
                            messageCommentBeanArrayList.add(0, commentDTOlist);
                            messageModuleAdapter = new MessageModuleAdapter(context, messageCommentBeanArrayList, printLog, TalbevelCommentFragment.this, 0);
                            teacherCommentRecyclerView.setAdapter(messageModuleAdapter);
                        }
                        // Registers the current adapter with SyncEventManager as both a worker
                        // subscriber and a sync subscriber.
                        SyncEventManager.getInstance().addWorkerSubscriber(messageModuleAdapter);
                        SyncEventManager.getInstance().addSyncSubscriber(messageModuleAdapter);
                    } else {
                        teacherCommentRecyclerView.setVisibility(View.GONE);
                        noComment.setVisibility(View.VISIBLE);
                    }
                }
                return false;
            }
        });
        // Runs on the UI thread after loadCommentDetail has filled loadMorelistDTOs.
        notifyMoreMessagesAddedHandler=new Handler(new Handler.Callback() {
            @Override
            public boolean handleMessage(Message message) {
                printLog.log("chat fragment", "notify more messsage handler called");
                // Removes the trailing null placeholder added in onLoadMore before anything else,
                // so the index maths below sees only real items.
                messageCommentBeanArrayList.remove(messageCommentBeanArrayList.size() - 1);
                messageModuleAdapter.notifyItemRemoved(messageCommentBeanArrayList.size());
                if (loadMorelistDTOs != null && loadMorelistDTOs.size() > 0) {
                    String lastModified_date = messageCommentBeanArrayList.get(messageCommentBeanArrayList.size() - 1).getMessageDate();
                    String loadmoredate = ApplicationUtil.getInstance().getDateTimeFromTimeStamp(loadMorelistDTOs.get(0).getTimeCreatedInTimeStamp(), "dd MMMM yyyy");
                    // If the last shown item's date equals the day of the first older comment,
                    // that last item is removed before appending. Example: 21 items with the
                    // placeholder become 20, then 19; appending 20 gives 39 and
                    // notifyItemRangeInserted(19, 20).
                    if (lastModified_date.equalsIgnoreCase(loadmoredate)) {
                        printLog.log("comment fragment", "Last postion of messagedtoArraylist removed");
                        messageCommentBeanArrayList.remove(messageCommentBeanArrayList.size() - 1);
                        messageModuleAdapter.notifyItemRemoved(messageCommentBeanArrayList.size());
                    }
                    messageCommentBeanArrayList.addAll(loadMorelistDTOs);
                    messageModuleAdapter.notifyItemRangeInserted(messageCommentBeanArrayList.size() - loadMorelistDTOs.size(), loadMorelistDTOs.size());
                }
                printLog.log("chat fragment", "New message list size" + String.valueOf(messageCommentBeanArrayList.size()));
                loadMorelistDTOs = new ArrayList<>();
                // Lets the adapter raise onLoadMore again.
                messageModuleAdapter.setLoaded();
                return false;
            }
        });
        // "0" is the cursor for the first, newest page; later pages pass a comment timestamp
        // instead.
        CreateDataStructures("0");
        return viewFrame;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

    }

    /**
     * Analytics failure is only logged and does not stop the post.
     */
    private void replyPost(final String newMessage, final int messageType) {
        try {

            sendAnalyticEventDataFireBase("Comment Activity", "", "AddForumPost", "", "action_performed");

        } catch (Exception e) {
            ApplicationUtil.loggerInfo(e);
        }
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {

                    // The comment gets the current Unix time and status "0" before it is stored;
                    // the stored copy returned by addCommentInDB is what the list shows.
                    long timestamp = ApplicationUtil.getCurrentUnixTime();
                    AssignmentComment assignmentComment = new AssignmentComment();
                    assignmentComment.setAssignid(assignId);
                    assignmentComment.setItemid(submitId);
                    assignmentComment.setContent(newMessage);
                    assignmentComment.setTimeCreatedInTimeStamp("" + timestamp);
                    assignmentComment.setMessageType(messageType);
                    assignmentComment.setStatus("0");
                    CommentsEntity commentsEntity = new CommentsEntity(context);
                    AssignmentComment assignmentCommentDTO = commentsEntity.addCommentInDB(assignmentComment);
                    // This local bundle shadows the fragment's bundle field.
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("commentObject", assignmentCommentDTO);
                    Message message = new Message();
                    message.setData(bundle);
                    messageSyncHandler.sendMessage(message);
                } catch (Exception e) {
                    printLog.logException(e);
                }
            }
        }).start();
    }

    /**
     * Posts the upload from a worker thread after sleeping 3000 ms. Without a non-empty access
     * token or an internet connection, nothing is sent here.
     */
    private void sendMessageToServer(final AssignmentComment dTO) {

        //run a thread for sending the data to the server
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    Thread.sleep(3000);
                    String accessTkn = ApplicationUtil.accessToken;
                    if (!(accessTkn == null || accessTkn.equals(""))) {

                        if (ApplicationUtil.checkInternetConn(context)) {
                            // Builds an AddPendingCommentsService for module type "addcomments",
                            // passes in the comment's id, object and context, calls setInput, and
                            // starts it through SyncEventManager.
                            INetworkService service = SyncManager.getInstance().createService(AddPendingCommentsService.class);
                            if (service != null) {
                                service.setEntityID(dTO.getId());
                                service.setModuleType("addcomments");
                                service.setEntityDTO(dTO);
                                service.setContext(context);
                                service.setInput();
                                SyncEventManager.getInstance().fireEventStartNetworkService(service);
                            }
                        }
                    }
                } catch (Exception e) {
                    ApplicationUtil.loggerInfo(e);
                }
            }
        }).start();

    }

    /**
     * Loads one page of comments for assignId older than the lastModified cursor on a worker
     * thread, then hands the list to uiProgressHandler.
     */
    public void CreateDataStructures(final String lastModified) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    CommentsEntity addCommentsEntity = new CommentsEntity(context, printLog);
                    // Loaded on the worker thread and assigned by uiProgressHandler on the UI thread
                    // after the message arrives.
                    final ArrayList<MessagesAdapaterEntity> commentListing = addCommentsEntity.getCommentListing(assignId, lastModified);
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("commentObject", commentListing);
                    Message message = new Message();
                    message.setData(bundle);
                    // uiProgressHandler reads only message.obj; the copy in the bundle is not used
                    // by it.
                    message.obj = commentListing;
                    uiProgressHandler.sendMessage(message);
                } catch (Exception e) {
                    printLog.logException(e);
                }
            }
        }).start();
    }

    /**
     * Hides the keyboard using the decor view's window token and sets the window's soft input mode
     * to always hidden; context must be an Activity for these casts.
     */
    public void hideSoftKeyboard(View view) {
        InputMethodManager imm = (InputMethodManager) context.getApplicationContext().getSystemService(Activity.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(((Activity) context).getWindow().getDecorView().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        ((Activity) context).getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
    }


    /**
     * The argument is the timestamp of the oldest shown comment, used as the cursor for the next
     * older page.
     */
    public void loadCommentDetail(final String assignmentCommentDTO) {

        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    CommentsEntity addCommentsEntity = new CommentsEntity(context, printLog);
                    // The page goes into the field rather than into the message, and
                    // notifyMoreMessagesAddedHandler reads it from there.
                    loadMorelistDTOs = addCommentsEntity.getCommentListing(assignId, assignmentCommentDTO);
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("commentObject", messageCommentBeanArrayList);
                    Message message = new Message();
                    message.setData(bundle);
                    notifyMoreMessagesAddedHandler.sendMessage(message);
                } catch (Exception e) {
                    printLog.logException(e);
                }
            }
        }).start();
    }

    public void onPause() {
        super.onPause();
        // Clears the shared toolbar menu while this screen is paused.
        toolbar.getMenu().clear();
        try {
            // Wrapped so that an unregister failure is only logged.
            localBroadcastManager.unregisterReceiver(broadcastReceiver);
        } catch (Exception e) {
            printLog.logException(e);
        }
    }

    public void onResume() {
        super.onResume();
        sendAnalyticEventDataFireBase("Comment Activity", "", "", "", "view_screen");
        getSelected.getSelectedFragmentName(37, false);
        // Gets the manager again on each resume and re-registers for "com.screen", pairing with
        // the unregister in onPause.
        localBroadcastManager = LocalBroadcastManager.getInstance(getActivity());
        UiHelper.registerFilteredReceiver("com.screen", localBroadcastManager, broadcastReceiver);
    }

    public void onTextMessageClick(View view, int position) {
        commLink.onClickForDisablingPopView();
    }

    @Override
    public void onImageItemClick(View view, int position) {
        commLink.onClickForDisablingPopView();
    }

    @Override
    public void onVideoMessageClick(View view, int position) {
        commLink.onClickForDisablingPopView();
    }

    @Override
    public void onAudioMessageClick(View view, int position, SeekBar seekBar, CustomAnimatedTextView audioDuration) {
        commLink.onClickForDisablingPopView();
    }

    public void onRefLinkMessageClick(View v, int adapterPosition) {
        commLink.onClickForDisablingPopView();
    }

    /**
     * Replies are not handled on this screen.
     */
    @Override
    public void onMessageReplyClicked(View v, int adapterPosition) {

    }

    @Override
    public void getRemoveChatCheckBoxListener(int position) {

    }

    /**
     * Taps and long presses on a list item both only dismiss the pop view.
     */
    @Override
    public void onItemClick(View view, int position) {
        commLink.onClickForDisablingPopView();

    }

    @Override
    public void onItemLongClick(View view, int position) {
        commLink.onClickForDisablingPopView();

    }
}
