/*
 * Shows the posts of one forum discussion in a bottom-anchored list, lets the user add text or
 * attachment posts, and plays or opens attached audio, image and video files. onCreateView reads
 * the "parameters" bundle and creates three Handlers on the main thread before
 * CreateDataStructures loads posts through ForumEntity and signals uiProgressHandler, which builds
 * the MessageModuleAdapter over messageChatBeanArrayList. Older pages come back through
 * loadMessageDetail and notifyMoreMessagesAddedHandler. A new post goes from sendForumPost to
 * createConfirmDialogChild to replyPost, which saves it on a worker thread and hands it to
 * messageSyncHandler for insertion at index 0. A "com.screen" local broadcast, registered in
 * onResume and removed in onPause, then uploads the last saved post through AddForumPostService.
 */
package com.talbevel.app.ui;

import androidx.fragment.app.FragmentManager;
import dragging.DraggableToFragmentListner;
import app.ui.list.StringHelper;
import logging.ErrorLogger;
import app.sync2.ContentQueries;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.DatabaseUtils;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.SeekBar;
import android.widget.Toast;

import androidx.core.content.FileProvider;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.exoplayer.framework.MelimuAudioVideoSampleSource;
import com.talbevel.app.adapter.MessageModuleAdapter;
import com.talbevel.app.animation.CustomAnimatedTextView;
import com.talbevel.app.animation.SimpleAlphaAnimatedTextView;
import com.talbevel.app.bean.DiscussionListDTO;
import com.talbevel.app.database.DBAdapter;
import com.talbevel.app.dragableview.DraggablePanel;
import com.talbevel.app.entities.ForumEntity;
import com.talbevel.app.interfaces.AdapterItemClickListner;
import com.talbevel.app.interfaces.MessagesAdapaterEntity;
import com.talbevel.app.interfaces.OnLoadMoreListener;
import com.talbevel.app.sync.interfaces.INetworkService;
import com.talbevel.app.sync.sendingservices.AddForumPostService;
import com.talbevel.app.sync.syncmanager.SyncEventManager;
import com.talbevel.app.sync.syncmanager.SyncManager;
import com.talbevel.app.uilib.TalbevelDirectionHelpImplActivity;
import com.talbevel.app.uilib.TalbevelModuleSearchImplActivity;
import com.talbevel.app.uilib.VideoPlayerFragment;
import com.talbevel.app.util.ApplicationConstant;
import com.talbevel.app.util.ApplicationUtil;

import java.io.File;
import java.util.ArrayList;

/**
 * Also acts as the adapter's click listener, so each row tap, long press and media tap arrives in
 * one of the on...Click methods below.
 */
public class TalbevelForumPostFragment extends TalbevelModuleSearchImplActivity implements AdapterItemClickListner {
    /**
     * The window this instance talks to, taken again from the parent window on attach.
     */
    TalbevelMessageFragment.communicateToDissCusssionWindow commLink;
    /**
     * Set in onCreateView to 1 when the bundle carries a "refrenceScreen" value, and to 0
     * otherwise.
     */
    int RADIO_IDENTIFIER_FOR_REFERENCE = 0;
    /**
     * Rebuilt on every media click: own posts use the "sent" subfolder of the media folder, and
     * everyone else's posts use the media folder itself.
     */
    String mediaPAth = "";
    private Context context;
    private View viewFrame = null;
    private String forumid;
    private String discussionforumId;
    private String courseId;

    private RecyclerView teacherForumRecyclerView;
    private MessageModuleAdapter messageModuleAdapter;
    private MediaPlayer mediaPlayer;
    private SeekBar tempSeekBar;
    private Bundle bundle;
    private Handler uiProgressHandler, messageSyncHandler, notifyMoreMessagesAddedHandler;
    /**
     * Parent post id sent with every new post; it stays "0" until uiProgressCallback takes one
     * from the loaded list.
     */
    private String parentId = "0";
    private String courserIdString;
    private String ParentTag = "";
    private LocalBroadcastManager localBroadcastManager;
    private String userRole = "";
    /**
     * tempPosition, tempView and tempSeekBar describe the audio row that last started playing, so
     * the next tap can reset that row's play icon and detach its seek listener.
     */
    private int tempPosition;
    private View tempView;
    private String refrenceForumDiscussion;
    private String forumDiscussionRefreance;
    Handler seekHandler = new Handler();
    private ArrayList<MessagesAdapaterEntity> messageChatBeanArrayList;
    /**
     * Holds one older page from loadMessageDetail until notifyMoreCallback appends it; that
     * callback reads this field, not the message bundle.
     */
    private ArrayList<MessagesAdapaterEntity> loadMorelistDTOs;
    private String discussionName;
    private String activityType;
    /**
     * Set by CreateDataStructures; when the view is recreated, onCreateView reuses the existing
     * adapter instead of reading the database again.
     */
    boolean isScreenLoaded = false;
    /**
     * Filled by a long press on a text post and cleared by a plain tap in reference mode; the
     * insert-reference button refuses to act while it is null or empty.
     */
    String notesRefServerId;
    String teacherNotesRefName;
    /**
     * The one-second seek bar ticker of the current audio, kept so it can be removed before a new
     * one starts and in onDestroy.
     */
    Runnable run;
    /**
     * Set when back only minimized the video panel, so the next isBackTrue answers false once and
     * then clears it.
     */
    private boolean backHandler = false;
    private final BroadcastReceiver broadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Uploads messageDto, the last post stored by messageSyncCallback, not anything
            // carried in the intent.
            if (intent.getAction().equals("com.screen")) {
                printLog.log("forum post list", "forum post list is now loaded fun called-");
                sendForumPostToServer(messageDto);
            }

        }
    };
    /**
     * The last post saved by replyPost; messageSyncCallback sets it and the broadcast receiver
     * reads it for upload.
     */
    private DiscussionListDTO messageDto;
    TalbevelDirectionHelpImplActivity.GetSelected getSelected;

    /**
     * Runs on the main thread after CreateDataStructures and uses messageChatBeanArrayList
     * directly rather than the bundle. With a null or empty list nothing is set here;
     * messageSyncCallback then creates the adapter when the first post is added.
     */
    private Handler.Callback uiProgressCallback = new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            printLog.log("message fragment", "ui progress handler called");
            if (messageChatBeanArrayList != null && !messageChatBeanArrayList.isEmpty()) {
                // Takes the parent id from the second-to-last entry, or from the only entry when
                // there is just one. A missing server id falls back to "0".
                parentId = messageChatBeanArrayList.get(Math.max(0, messageChatBeanArrayList.size() - 2)).getMesageServerId();
                if (parentId == null) {
                    parentId = "0";
                }
                messageModuleAdapter = new MessageModuleAdapter(context, messageChatBeanArrayList, printLog, TalbevelForumPostFragment.this);
                teacherForumRecyclerView.setAdapter(messageModuleAdapter);
                teacherForumRecyclerView.scrollToPosition(messageChatBeanArrayList.size());
                // The adapter asks this listener for an older page once the oldest post is in view.
                messageModuleAdapter.setOnLoadMoreListener(new OnLoadMoreListener() {
                    @Override
                    public void onLoadMore() {
                        printLog.log("message fragment", " load more called");
                        // Paging is only requested once the list holds at least six entries; with
                        // fewer, reaching the oldest entry loads nothing.
                        if (messageChatBeanArrayList.size() >= 6) {
                            // A null entry is appended as a placeholder row at the old end.
                            // notifyMoreCallback removes it before appending the page, so the two
                            // steps must stay paired.
                            messageChatBeanArrayList.add(null);
                            messageModuleAdapter.notifyItemInserted(messageChatBeanArrayList.size() - 1);
                            // With the placeholder in place, size - 2 is the oldest real entry,
                            // and its creation time bounds the query for the next older page. The
                            // query runs on this thread, and the result is applied later through
                            // notifyMoreMessagesAddedHandler.
                            loadMessageDetail(messageChatBeanArrayList.get(messageChatBeanArrayList.size() - 2).getTimeCreatedInTimeStamp());
                        }

                    }
                });
            }
            return false;
        }
    };
    /**
     * Receives a post saved by replyPost on the worker thread. The Handler was created in
     * onCreateView, so this runs on the main thread, where the adapter may be touched. A missing
     * bundle or post leaves the list unchanged.
     */
    private Handler.Callback messageSyncCallback = new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            Bundle bundle = msg.getData();
            if (bundle == null) {
                return false;
            } else {
                messageDto = (DiscussionListDTO) bundle.getSerializable("forumpostObject");

                if (messageDto == null) {
                    return false;
                }
            }

            // Index 0 is the newest entry. When its day, formatted as "dd MMMM yyyy", differs from
            // the new post's day, a date row is inserted first. Inserting the post at 0 afterwards
            // puts the date row at index 1, just above the post in the reversed layout.
            if (messageChatBeanArrayList != null && messageChatBeanArrayList.size() > 0) {
                if (!ApplicationUtil.getInstance().getDateTimeFromTimeStamp(messageChatBeanArrayList.get(0).getTimeCreatedInTimeStamp(), "dd MMMM yyyy").equalsIgnoreCase(ApplicationUtil.getInstance().getDateTimeFromTimeStamp(messageDto.getTimeCreatedInTimeStamp(), "dd MMMM yyyy"))) {
                    printLog.log("forum fragment", " date view added");
                    DiscussionListDTO message = new DiscussionListDTO();
                    message.setMessageSendReceiveDate(ApplicationUtil.getInstance().getDateTimeFromTimeStamp(messageDto.getTimeCreatedInTimeStamp(), "dd MMMM yyyy"));
                    message.setTimeCreatedInTimeStamp(messageDto.getTimeCreatedInTimeStamp());
                    messageChatBeanArrayList.add(0, message);
                    messageModuleAdapter.notifyItemInserted(0);
                }
                messageChatBeanArrayList.add(0, messageDto);
                messageModuleAdapter.newMessageAdded = true;
                messageModuleAdapter.notifyItemInserted(0);
                teacherForumRecyclerView.scrollToPosition(0);
            } else {
                // With no list yet, a fresh list and adapter are made with the post as the only
                // entry; no load-more listener is attached on this path.
                messageChatBeanArrayList = new ArrayList<>();
                messageChatBeanArrayList.add(0, messageDto);
                messageModuleAdapter = new MessageModuleAdapter(context, messageChatBeanArrayList, printLog, TalbevelForumPostFragment.this, 0);
                teacherForumRecyclerView.setAdapter(messageModuleAdapter);
            }
            // Each call registers the current adapter with SyncEventManager for worker and sync
            // events, including an adapter created just above.
            SyncEventManager.getInstance().addWorkerSubscriber(messageModuleAdapter);
            SyncEventManager.getInstance().addSyncSubscriber(messageModuleAdapter);
            return false;
        }
    };
    /**
     * Applies a page queued by loadMessageDetail on the main thread. Any exception is logged, and
     * the list keeps whatever changes were already made.
     */
    private Handler.Callback notifyMoreCallback = new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            try {
                printLog.log("Forum fragment", "notify more messsage handler called");
                // Removes the null placeholder added by onLoadMore; after the removal the removed
                // index equals the new size.
                messageChatBeanArrayList.remove(messageChatBeanArrayList.size() - 1);
                messageModuleAdapter.notifyItemRemoved(messageChatBeanArrayList.size());
                if (loadMorelistDTOs != null && loadMorelistDTOs.size() > 0) {
                    // When the current oldest entry is not null and its message date equals the
                    // day of the first fetched post, that entry is removed before the page is
                    // appended.
                    if (messageChatBeanArrayList.get(messageChatBeanArrayList.size() - 1) != null && messageChatBeanArrayList.get(messageChatBeanArrayList.size() - 1).getMessageDate().equalsIgnoreCase(ApplicationUtil.getInstance().getDateTimeFromTimeStamp(loadMorelistDTOs.get(0).getTimeCreatedInTimeStamp(), "dd MMMM yyyy"))) {
                        printLog.log("forum fragment", "Last postion of messagedtoArraylist removed");
                        messageChatBeanArrayList.remove(messageChatBeanArrayList.size() - 1);
                        messageModuleAdapter.notifyItemRemoved(messageChatBeanArrayList.size());
                    } else {
                        Log.w("Message Date", "Forum Exception Hanling");
                    }
                    // Older posts go to the end of the list, which the reversed layout shows at
                    // the top.
                    messageChatBeanArrayList.addAll(loadMorelistDTOs);
                }

                printLog.log("Forum fragment", "New message list size" + String.valueOf(messageChatBeanArrayList.size()));
                // The queue is reset so the same page cannot be appended again by a later message.
                loadMorelistDTOs = new ArrayList<>();

                messageModuleAdapter.notifyItemInserted(messageChatBeanArrayList.size());
                // The oldest post in view may ask for the next older page again.
                messageModuleAdapter.setLoaded();
            } catch (Exception e) {
                ApplicationUtil.loggerInfo(e);
            }
            return false;
        }
    };

    DraggablePanel draggablePanel;
    VideoPlayerFragment placeFragment;
    SimpleAlphaAnimatedTextView topHeaderText;

    /**
     * Shows the video in a draggable panel over the list, with a new VideoPlayerFragment built
     * from bundleViewData as the top fragment. The fragment manager, top fragment, listener, scale
     * factors and margins are all set before initializeView; the panel is then shown and maximized
     * at once.
     */
    private void initializeDraggablePanel(Bundle bundleViewData) {

        draggablePanel.setFragmentManager(getActivity().getSupportFragmentManager());
        placeFragment = VideoPlayerFragment.newInstance("FROMded", bundleViewData);
        draggablePanel.setTopFragment(placeFragment);
        // Closing the panel to either side tells the player fragment and then clears the panel's
        // views; maximize and minimize are only forwarded to the fragment.
        draggablePanel.setDraggableToFragmentListner(new DraggableToFragmentListner() {
            public void onLeftClose() {
                placeFragment.onLeftClose();
                draggablePanel.removeAllViews();
            }

            public void onRightClose() {
                placeFragment.onRightClose();
                draggablePanel.removeAllViews();

            }

            @Override
            public void onMaximize() {
                placeFragment.onMaximizeDraggable();
            }

            @Override
            public void onMinimize() {
                placeFragment.onMinimizeDraggable();
            }
        });

        // The scale factors are dimen resources read as raw floats; getFloat only yields the
        // intended value when the resource is declared with a float format.
        TypedValue widthValue = new TypedValue();
        getResources().getValue(R.dimen.draggable_dp_width, widthValue, true);

        float widthScale = widthValue.getFloat();

        TypedValue heightValue = new TypedValue();
        getResources().getValue(R.dimen.draggable_dp_height, heightValue, true);

        float heightScale = heightValue.getFloat();

        draggablePanel.setXScaleFactor(widthScale);
        draggablePanel.setYScaleFactor(heightScale);
        draggablePanel.setTopFragmentMarginRight(getResources().getDimensionPixelSize(R.dimen.activity_horizontal_margin));
        draggablePanel.setTopFragmentMarginBottom(getResources().getDimensionPixelSize(R.dimen.activity_horizontal_margin));
        // Tapping the minimized panel maximizes it, but tapping the maximized panel does not
        // minimize it; onBackPressedFragment handles that case.
        draggablePanel.setClickToMaximizeEnabled(true);
        draggablePanel.setClickToMinimizeEnabled(false);
        draggablePanel.initializeView();
        placeFragment.setDraggablePanel(draggablePanel);
        draggablePanel.setVisibility(View.VISIBLE);
        draggablePanel.maximize();


    }

    public TalbevelForumPostFragment() {

    }

    /**
     * Arguments go through a Bundle so they survive fragment recreation. The window reference does
     * not; it is kept in commLink and taken again from the parent window on attach.
     */
    public static TalbevelForumPostFragment newInstance(String fragment, Bundle bundle, TalbevelDiscussionsWindowActivity objectForCommunicationWindow) {
        TalbevelForumPostFragment fragmentFirst = new TalbevelForumPostFragment();
        fragmentFirst.commLink = objectForCommunicationWindow;

        Bundle args = new Bundle();
        args.putString("fragmentname", fragment);
        args.putBundle("parameters", bundle);
        fragmentFirst.setArguments(args);
        return fragmentFirst;
    }

    /**
     * Queries posts of this discussion and forum bounded by lastId, which onLoadMore passes as a
     * creation timestamp, into loadMorelistDTOs, then signals notifyMoreMessagesAddedHandler. On
     * failure the error is logged and no message is sent, so the null placeholder from onLoadMore
     * stays in the list.
     */
    private void loadMessageDetail(String lastId) {
        try {
            ForumEntity mTEntity;
            DiscussionListDTO defaultDTO = new DiscussionListDTO();
            defaultDTO.setDiscusstionId(discussionforumId);
            defaultDTO.setForumId(forumid);
            // The bound travels in the modified-time field of the query object;
            // CreateDataStructures passes "0" the same way for the first page.
            defaultDTO.setModifiedTime(lastId);

            mTEntity = new ForumEntity(context);
            loadMorelistDTOs = mTEntity.getForumPostDiscussion(defaultDTO);

            Bundle bundle = new Bundle();
            bundle.putSerializable("forumpostObject", loadMorelistDTOs);

            // Creating sending the message
            Message msg = new Message();
            msg.setData(bundle);
            notifyMoreMessagesAddedHandler.sendMessage(msg);

        } catch (Exception e) {
            printLog.getClass();
            ErrorLogger.logException(e);
        }
    }

    /**
     * Saves a new post from the current user on a background thread, then posts it to
     * messageSyncHandler so the list is updated on the main thread. The analytics call runs first
     * on the calling thread, and its failure does not stop the post.
     */
    private void replyPost(final String foruId, final String discusstionId, final String parent_id, final String message, final int messageType) {
        try {
            sendAnalyticEventDataFireBase("Forum Post", "", discusstionId, foruId, "action_performed");
        } catch (Exception e) {
            ApplicationUtil.loggerInfo(e);
        }

        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    long timeStamps = ApplicationUtil.getCurrentUnixTime();
                    printLog.log("discussion post message is--> ", message + " discussion id is " + discussionforumId);

                    DiscussionListDTO dto = new DiscussionListDTO();
                    dto.setDiscusstionId(discusstionId);
                    dto.setSubject("");
                    // Type 0 is a text post and keeps message as its text; for any other type,
                    // message is stored below as the uploaded file name and the text is empty.
                    dto.setMessage(messageType == 0 ? message : "");
                    dto.setForumId(foruId);
                    dto.setCourseId(courserIdString);
                    dto.setModifiedTime(timeStamps + "");
                    // Replaces the empty subject set above with the discussion name, which is null
                    // when neither the bundle nor the database supplied one.
                    dto.setSubject(discussionName);
                    dto.setMessageUserIdFrom(ApplicationUtil.userId);
                    dto.setMessageUserIdTo(discusstionId);
                    dto.setMessageType(messageType);
                    dto.setUploadedFileName(messageType != 0 ? message : "");
                    dto.setParentId(parent_id + "");

                    ForumEntity mTEntity = new ForumEntity(context);
                    // The post returned by addForumPostInDB is the one that reaches the list and,
                    // later, the upload.
                    dto = mTEntity.addForumPostInDB(dto);

                    Bundle bundle = new Bundle();
                    bundle.putSerializable("forumpostObject", dto);
                    // is_sync is put in the bundle, but messageSyncCallback reads only
                    // "forumpostObject".
                    bundle.putBoolean("is_sync", false);

                    Message msg = new Message();
                    msg.setData(bundle);

                    messageSyncHandler.sendMessage(msg);
                } catch (Exception e) {
                    printLog.getClass();
                    ErrorLogger.logException(e);
                }
            }
        }).start();
    }

    /**
     * Uploads one post on a background thread through AddForumPostService. It returns without
     * notice when there is no access token or no network connection, and the post then stays as
     * saved locally.
     */
    private void sendForumPostToServer(final DiscussionListDTO dto) {
        MLog.warn("add forum post called");
        new Thread("Thread1") {
            @Override
            public void run() {
                try {
                    String accessToken = ApplicationUtil.accessToken;
                    if (accessToken == null || accessToken.equals("") || !ApplicationUtil.checkInternetConn(getActivity()))
                        return;
                    INetworkService networkService = null;
                    // SyncManager creates the service. The context, the post and the post id as
                    // entity id are set before setInput, and then SyncEventManager starts the
                    // service.
                    networkService = SyncManager.getInstance().createService(AddForumPostService.class);
                    if (networkService != null) {
                        networkService.setContext(context);
                        networkService.setEntityDTO(dto);
                        networkService.setEntityID("" + dto.getPostID());
                        networkService.setInput();
                    }
                    SyncEventManager.getInstance().fireEventStartNetworkService(networkService);
                } catch (Exception e) {
                    ApplicationUtil.loggerInfo(e);
                }
            }
        }.start();
    }

    /**
     * Loads the first page of posts for a discussion and forum into messageChatBeanArrayList, with
     * timeCreated as the query bound (onCreateView passes "0"), and signals uiProgressHandler to
     * build the adapter. isScreenLoaded is set before the query, so a recreated view does not
     * query again even if this load failed.
     */
    public void CreateDataStructures(String disId, String foruId, String timeCreated) {

        try {
            isScreenLoaded = true;
            DiscussionListDTO listDTO = new DiscussionListDTO();
            listDTO.setDiscusstionId(disId);
            listDTO.setForumId(foruId);
            listDTO.setModifiedTime(timeCreated + "");
            ForumEntity mTEntity = new ForumEntity(context);
            messageChatBeanArrayList = mTEntity.getForumPostDiscussion(listDTO);
            Bundle bundle = new Bundle();
            bundle.putSerializable("forumpostObject", messageChatBeanArrayList);
            Message msg = new Message();
            msg.setData(bundle);
            uiProgressHandler.sendMessage(msg);
        } catch (Exception e) {
            printLog.getClass();
            ErrorLogger.logException(e);
        }
    }

    /**
     * Adds a type-3 row from the current user, with sync flag "N", at index 0 (the bottom of the
     * reversed list) and scrolls to it. The list and the adapter must already exist, or this
     * throws.
     */
    public void attachmentSendMessageFragment() {
        DiscussionListDTO dto = new DiscussionListDTO();
        dto.setMessageType(3);
        dto.setIsMessageSync("N");
        dto.setMessageUserIdFrom(ApplicationUtil.userId);
        messageChatBeanArrayList.add(0, dto);
        messageModuleAdapter.notifyItemInserted(0);
        teacherForumRecyclerView.scrollToPosition(0);
    }

    /**
     * Posts through replyPost with the fragment's forum and discussion ids and records a
     * post_created event in the device log.
     */
    public void createConfirmDialogChild(final String parent_id, final String ParentTag, final String message, final int messageType) {
        // Offline, a dialog with a note is shown first. The positive button only closes it, while
        // the negative button still saves the post and logs the event, as the online branch does
        // at once.
        if (!ApplicationUtil.checkInternetConn(context)) {

            AlertDialog.Builder alertDialog = new AlertDialog.Builder(context);
            alertDialog.setTitle(("" + ""));
            String sss = ApplicationUtil.getLabelString(R.string.note, new String[]{"forumdiscussions"}, 1, true);
            alertDialog.setMessage(sss);
            alertDialog.setPositiveButton(R.string.refreshtoconfirm_Ok, new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int which) {

                }
            });
            alertDialog.setNegativeButton(R.string.submitconfirm_Cancel, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    replyPost(forumid, discussionforumId, parent_id, message, messageType);
                    long timeStamps = ApplicationUtil.getCurrentUnixTime();
                    String s = ApplicationUtil.userId;
                    ApplicationUtil.getDevicesavedAllLogsinDB(context, timeStamps, s, "0", "\\mod_forum\\event\\post_created", "submit", discussionforumId);
                }
            });
            alertDialog.show();
        } else {
            replyPost(forumid, discussionforumId, parent_id, message, messageType);
            long timeStamps = ApplicationUtil.getCurrentUnixTime();
            String s = ApplicationUtil.userId;

            ApplicationUtil.getDevicesavedAllLogsinDB(context, timeStamps, s, "0", "\\mod_forum\\event\\post_created", "submit", discussionforumId);
        }
    }

    /**
     * Hides the keyboard using the window token of the context's activity rather than of v, and
     * keeps it hidden for that window. context must be an Activity, or the cast fails.
     */
    public void hideSoftKeyboard(View v) {

        InputMethodManager imm = (InputMethodManager) context.getApplicationContext()
                .getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(((Activity) context).getWindow().getDecorView().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        ((Activity) context).getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
    }

    /**
     * Reloads the discussion's course, forum and name from the database only when activityType is
     * set and the local post count for the discussion is non-zero.
     */
    public void initalizeData() {
        if (activityType != null) {
            int mTempCOunt = ContentQueries.countDiscussionPosts(context, discussionforumId);
            if (mTempCOunt != 0) {
                initializeForumPostData();
            }

        }
    }

    public void initializeForumPostData() {
        if (discussionforumId != null) {
            String selectFields[] = {"name", "course", "forum"};
            // DatabaseUtils.sqlEscapeString quotes and escapes the id before it goes into the
            // where clause.
            String where = "server_discussion_id=" + DatabaseUtils.sqlEscapeString(discussionforumId);
            ArrayList<ArrayList<String>> dataFromDB = ApplicationUtil.getInstance().uploadListFromDB("forum_discusstion", selectFields, where, context);
            if (dataFromDB != null && !dataFromDB.isEmpty()) {
                // Only the first row is read. Its columns follow selectFields, so index 0 is the
                // name, 1 the course and 2 the forum. This overwrites forumid and discussionName
                // taken from the bundle, and onCreateView sets the header from discussionName
                // afterwards.
                ArrayList<String> mValues = dataFromDB.get(0);
                courseId = mValues.get(1);
                forumid = mValues.get(2);
                discussionName = mValues.get(0);
            }
        }
    }

    /**
     * Answers false once after a back press that only minimized the video panel, clearing the
     * flag; otherwise defers to the parent class.
     */
    @Override
    public boolean isBackTrue() {


        if (backHandler) {
            backHandler = false;
            return false;
        }
        return super.isBackTrue();
    }

    /**
     * Reads the user's role for this course and forum from the first cell of the first row and
     * normalizes it with isUserRoleNull, then asks ApplicationUtil whether that role means student
     * view. If the query fails or returns no rows, the role from an earlier call is used, or "" on
     * the first call.
     */
    public boolean isStudentView() {

        ForumEntity entity = new ForumEntity(courseId, forumid, context);
        try {

            ArrayList<ArrayList<String>> mTDataList = entity.getStudentViewOfForum();


            if (mTDataList != null) {
                if (mTDataList.size() > 0) {

                    userRole = mTDataList.get(0).get(0);
                    userRole = ApplicationUtil.isUserRoleNull(userRole);
                }

            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return ApplicationUtil.isStudentView(userRole, context);
    }

    /**
     * context is the host activity from here on; the dialogs, toasts, keyboard code and
     * ForumEntity calls in this class read it.
     */
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        context = getActivity();
    }

    /**
     * The host activity must implement GetSelected, or the cast throws. If the parent fragment is
     * not such a window, commLink keeps what newInstance set, which is null after the no-argument
     * constructor recreates the fragment.
     */
    @Override
    public void onAttach(Activity context) {
        super.onAttach(context);
        getSelected = (TalbevelDirectionHelpImplActivity.GetSelected) context;
        if (getParentFragment() instanceof TalbevelMessageFragment.communicateToDissCusssionWindow) {
            commLink = (TalbevelMessageFragment.communicateToDissCusssionWindow) getParentFragment();
        }
    }

    /**
     * Toggles audio for a row. A tap on the row that is playing pauses it. Any other tap,
     * including one on the same row while it is paused, resets the previous row's icon, detaches
     * its seek listener and restarts the file from the beginning through playAudio, which makes a
     * new MediaPlayer. With no player, as on the first tap or after onPause released it, playback
     * simply starts.
     */
    @Override
    public void onAudioMessageClick(final View view, final int position, final SeekBar seekBar, final CustomAnimatedTextView view1) {
        commLink.onClickForDisablingPopView();

        if (mediaPlayer != null) {
            if (mediaPlayer.isPlaying() && tempPosition == position) {
                view.setBackgroundResource(R.drawable.play);
                mediaPlayer.pause();
            } else {
                tempView.setBackgroundResource(R.drawable.play);
                tempSeekBar.setOnSeekBarChangeListener(null);
                view.setBackgroundResource(R.drawable.pause);
                tempPosition = position;
                tempView = view;
                tempSeekBar = seekBar;
                playAudio(position, seekBar, view1);
            }
        } else {
            view.setBackgroundResource(R.drawable.pause);
            tempPosition = position;
            tempView = view;
            tempSeekBar = seekBar;
            playAudio(position, seekBar, view1);
        }
    }

    /**
     * A maximized video panel is minimized and back is consumed, with backHandler telling
     * isBackTrue to answer false once. A minimized panel has its player fragment removed, and back
     * then continues to the parent class.
     */
    @Override
    public boolean onBackPressedFragment() {
        ApplicationUtil.IS_REFRENCE_LINK_ACTIVE = true;
        ApplicationUtil.IS_REFRENCE_LINK_ACTIVE = false;

        if (draggablePanel != null && draggablePanel.getDraggableView() != null && draggablePanel.draggableView.isMaximized()) {
            draggablePanel.minimize();
            backHandler = true;
            return false;
        }

        if (draggablePanel.getDraggableView() != null && draggablePanel.draggableView.isMinimized()) {

            FragmentManager fm = draggablePanel.getFragmentManager();

            androidx.fragment.app.FragmentTransaction ft = StringHelper.newFragmentTransaction(fm, fm);

            ft.remove(placeFragment);
            ft.commit();
        }


        return super.onBackPressedFragment();
    }

    /**
     * The "parameters" bundle from newInstance holds the discussion ids and names that
     * onCreateView reads.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getArguments().getString("fragmentname");
        bundle = getArguments().getBundle("parameters");

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        viewFrame = inflater.inflate(R.layout.message_module_screen, container, false);
        teacherForumRecyclerView = (RecyclerView) viewFrame.findViewById(R.id.teacher_list_recyclerView);
        draggablePanel = (DraggablePanel) viewFrame.findViewById(R.id.draggable_panel);

        teacherForumRecyclerView.setHasFixedSize(true);

        final LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        layoutManager.setAutoMeasureEnabled(false);
        // Reverse layout puts index 0 at the bottom: new posts inserted at 0 appear last, and
        // older pages appended to the end appear at the top.
        layoutManager.setReverseLayout(true);
        teacherForumRecyclerView.setLayoutManager(layoutManager);

        viewFrame.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View view) {
                commLink.onClickForDisablingPopView();
            }

        });

        teacherForumRecyclerView.setLayoutManager(layoutManager);
        topHeaderText = (SimpleAlphaAnimatedTextView) ApplicationUtil.getInstance().getToolBar().findViewById(R.id.headerText);

        discussionforumId = bundle.getString("discussionforum_id");
        forumid = bundle.getString("forumid");
        discussionName = bundle.getString("discussionName");
        refrenceForumDiscussion = bundle.getString("refrenceScreen");
        courserIdString = bundle.getString("courserIdString");
        // initalizeData runs only when activityType is present and is neither null nor a single
        // space.
        if (bundle.containsKey("activityType")) {
            activityType = bundle.getString("activityType");
            if (activityType != null && !activityType.equals(" ")) {
                initalizeData();
            }


        }
        if (discussionName != null) {
            topHeaderText.setText(discussionName);
        }

        if (refrenceForumDiscussion != null) {
            RADIO_IDENTIFIER_FOR_REFERENCE = 1;
        } else {
            RADIO_IDENTIFIER_FOR_REFERENCE = 0;
        }

        uiProgressHandler = new Handler(uiProgressCallback);

        // The shared insert button turns this discussion into a reference string and returns it
        // through ApplicationUtil's bundle info. It then pops the back stack to the entry named
        // ApplicationUtil.identifier, which stays on the stack because the flag 0 is not
        // inclusive. It only acts after a long press has stored notesRefServerId.
        ApplicationUtil.getInstance().getInsertButtonForReference().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (notesRefServerId != null && !notesRefServerId.equals("")) {
                    ApplicationUtil.IS_REFRENCE_LINK_ACTIVE = false;
                    // The reference carries the discussion's id and name, not the selected post's.
                    forumDiscussionRefreance = "[entity:ForumDiscussion##entityid:" + discussionforumId + "##name:" + discussionName + "##extraparams:]";
                    Bundle bundle = new Bundle();
                    bundle.putString("string_key", forumDiscussionRefreance);
                    ApplicationUtil.getInstance().setBundleInfo(bundle);
                    ApplicationUtil.getFragmentManager().popBackStack(ApplicationUtil.identifier, 0);
                } else {
                    displayBlankAlertMessage(getResources().getString(R.string.note_reftoinsert));
                }
            }
        });
        messageSyncHandler = new Handler(messageSyncCallback);
        notifyMoreMessagesAddedHandler = new Handler(notifyMoreCallback);

        // All three handlers exist by now, which CreateDataStructures and the later callbacks rely
        // on; a recreated view reuses the adapter kept from the first load.
        if (!isScreenLoaded) {
            CreateDataStructures(discussionforumId, forumid, "0");
        } else if (messageModuleAdapter != null) {
            teacherForumRecyclerView.setAdapter(messageModuleAdapter);
        }

        return viewFrame;
    }

    /**
     * The seek ticker reposts itself every second, so it is removed here to stop it running after
     * the fragment is destroyed.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (run != null) {
            seekHandler.removeCallbacks(run);
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    /**
     * Opens a post's image in an external viewer. Own posts use the uploaded file name under
     * media/sent, and other posts use the downloaded file name under media.
     */
    @Override
    public void onImageItemClick(final View view, final int position) {
        commLink.onClickForDisablingPopView();
        if (messageChatBeanArrayList.get(position).getMessageUserIdFrom().equalsIgnoreCase(ApplicationUtil.userId)) {
            mediaPAth = DBAdapter.basePath + File.separator + ApplicationConstant.FOLDER_NAME + File.separator + "media" + File.separator + "sent" + File.separator;
        } else {
            mediaPAth = DBAdapter.basePath + File.separator + ApplicationConstant.FOLDER_NAME + File.separator + "media" + File.separator;
        }
        String filePath = messageChatBeanArrayList.get(position).getMessageUserIdFrom().equalsIgnoreCase(ApplicationUtil.userId) ? mediaPAth + messageChatBeanArrayList.get(position).getUploadedFileName() : mediaPAth + messageChatBeanArrayList.get(position).getDownloadedFileName();
        try {
            Uri uriOpenFile = null;
            File openFiles = new File(filePath);
            // From Android N on, plain file URIs cannot be passed to other apps, so a FileProvider
            // URI with this authority is used; the authority must match a provider declared for
            // the app. The read grant flag below lets the viewer open it.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N)
                uriOpenFile = FileProvider.getUriForFile(getActivity(), getActivity().getApplicationContext().getPackageName() + ".com.talbevel.teacher.ui", openFiles);
            else
                uriOpenFile = Uri.fromFile(openFiles);
            Intent openFileIntent = new Intent();
            openFileIntent.setAction(android.content.Intent.ACTION_VIEW);
            ApplicationConstant.THIRD_PART_INVOKE = true;
            openFileIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            openFileIntent.setDataAndType(uriOpenFile, "image/*");
            getActivity().startActivity(openFileIntent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * In reference mode any tap clears an existing selection and the stored reference, so a
     * different post can then be chosen by long press.
     */
    @Override
    public void onItemClick(final View view, final int position) {
        commLink.onClickForDisablingPopView();
        if (ApplicationUtil.IS_REFRENCE_LINK_ACTIVE) {

            if (messageModuleAdapter.selectedItems.size() > 0) {
                messageModuleAdapter.clearSelection();
                notesRefServerId = null;
                teacherNotesRefName = null;
            }
        }
    }

    /**
     * In reference mode a long press selects one text post (type 0), and only when nothing is
     * selected yet, so this path never selects a second post.
     */
    @Override
    public void onItemLongClick(final View view, final int position) {
        commLink.onClickForDisablingPopView();
        if (ApplicationUtil.IS_REFRENCE_LINK_ACTIVE) {
            if (messageModuleAdapter.selectedItems.size() == 0 && messageChatBeanArrayList.get(position).getMessageType() == 0) {
                // The selection uses the view's adapter position from the RecyclerView, while the
                // stored id and text come from the position argument.
                int TEMP = teacherForumRecyclerView.getChildAdapterPosition(view);
                messageModuleAdapter.toggleSelection(TEMP);
                notesRefServerId = messageChatBeanArrayList.get(position).getMesageLocalId();
                teacherNotesRefName = messageChatBeanArrayList.get(position).getFullMessage();
            }
        }
    }

    /**
     * Leaving the screen releases the player, which stops audio, removes any video player
     * fragment, and unregisters the upload receiver that onResume registered; an unregister
     * failure is only logged.
     */
    @Override
    public void onPause() {
        super.onPause();
        if (mediaPlayer != null) {
            mediaPlayer.release();
            mediaPlayer = null;
        }

        if (draggablePanel != null) {
            if (draggablePanel.getDraggableView() != null) {

                FragmentManager fm = draggablePanel.getFragmentManager();

                androidx.fragment.app.FragmentTransaction ft = StringHelper.newFragmentTransaction(fm, fm);

                ft.remove(placeFragment);
                ft.commit();
            }
        }

        try {
            localBroadcastManager.unregisterReceiver(broadcastReceiver);
        } catch (Exception e) {

            printLog.getClass();
            ErrorLogger.logException(e);
        }
    }

    @Override
    public void onMessageReplyClicked(View view, int position) {
    }

    public void onRefLinkMessageClick(View view, int position) {
        commLink.onClickForDisablingPopView();
    }

    /**
     * Registers for "com.screen" each time the screen comes back, matching the unregister in
     * onPause, and reports the screen view to analytics.
     */
    @Override
    public void onResume() {
        sendAnalyticsData("Forum Post Fragment");
        super.onResume();
        getSelected.getSelectedFragmentName(13, false);

        localBroadcastManager = LocalBroadcastManager.getInstance(getActivity());
        UiHelper.registerFilteredReceiver("com.screen", localBroadcastManager, broadcastReceiver);

        sendAnalyticEventDataFireBase("Forum Post", "", courserIdString, courseId, "view_screen");
    }

    @Override
    public void onStop() {
        super.onStop();

    }

    public void onTextMessageClick(final View view, final int position) {
        commLink.onClickForDisablingPopView();

    }

    /**
     * Plays a post's video in the draggable panel. The file path is chosen the same way as in
     * onImageItemClick, set on a sample source object, and passed to the player in a bundle marked
     * FROM_MESSAGE.
     */
    @Override
    public void onVideoMessageClick(final View view, final int position) {
        commLink.onClickForDisablingPopView();
        if (messageChatBeanArrayList.get(position).getMessageUserIdFrom().equalsIgnoreCase(ApplicationUtil.userId)) {
            mediaPAth = DBAdapter.basePath + File.separator + ApplicationConstant.FOLDER_NAME + File.separator + "media" + File.separator + "sent" + File.separator;
        } else {
            mediaPAth = DBAdapter.basePath + File.separator + ApplicationConstant.FOLDER_NAME + File.separator + "media" + File.separator;
        }
        String filePath = messageChatBeanArrayList.get(position).getMessageUserIdFrom().equalsIgnoreCase(ApplicationUtil.userId) ? mediaPAth + messageChatBeanArrayList.get(position).getUploadedFileName() : mediaPAth + messageChatBeanArrayList.get(position).getDownloadedFileName();
        final MelimuAudioVideoSampleSource sampleSource = new MelimuAudioVideoSampleSource();

        sampleSource.a = filePath;
        Bundle bundleViewData = new Bundle();
        bundleViewData.putSerializable("SAMPLE_SOURCE", sampleSource);
        bundleViewData.putBoolean("FROM_MESSAGE", true);
        initializeDraggablePanel(bundleViewData);
    }

    /**
     * Starts a post's audio file and ties the seek bar and the time text to it. The previous
     * player is released first, so one file plays at a time.
     */
    public void playAudio(final int position, final SeekBar seekBar, final CustomAnimatedTextView view) {
        if (messageChatBeanArrayList.get(position).getMessageUserIdFrom().equalsIgnoreCase(ApplicationUtil.userId)) {
            mediaPAth = DBAdapter.basePath + File.separator + ApplicationConstant.FOLDER_NAME + File.separator + "media" + File.separator + "sent" + File.separator;
        } else {
            mediaPAth = DBAdapter.basePath + File.separator + ApplicationConstant.FOLDER_NAME + File.separator + "media" + File.separator;
        }
        String filePath = messageChatBeanArrayList.get(position).getMessageUserIdFrom().equalsIgnoreCase(ApplicationUtil.userId) ? mediaPAth + messageChatBeanArrayList.get(position).getUploadedFileName() : mediaPAth + messageChatBeanArrayList.get(position).getDownloadedFileName();
        try {
            if (mediaPlayer != null) {
                mediaPlayer.release();
            }
            // MediaPlayer.create returns null when the file cannot be prepared; the start call
            // then throws, the error is logged, and mediaPlayer is left null.
            mediaPlayer = MediaPlayer.create(context, Uri.parse(filePath));
            mediaPlayer.start();

            // The seek bar works in whole seconds: a file of 95000 ms gives a maximum of 95.
            seekBar.setMax(mediaPlayer.getDuration() / 1000);
        } catch (Exception e) {
            e.printStackTrace();
            bg.devlabs.fullscreenvideoview.AppHelpers.logFailure("", e, printLog, "audio_message_playing");
        }

        if (run != null) {
            seekHandler.removeCallbacks(run);
        }
        // Every second the ticker shows the position as mm:ss and moves the bar, but only for the
        // current row's bar. It keeps rescheduling itself until it is removed here or in
        // onDestroy.
        run = new Runnable() {
            public void run() {

                if (mediaPlayer != null) {
                    long sec = mediaPlayer.getCurrentPosition() / 1000;
                    // Compares hash codes so that bars of rows that are no longer current stop
                    // updating.
                    if (seekBar.hashCode() == tempSeekBar.hashCode()) {
                        String timeString = timeFormat(sec);
                        view.setText(timeString);
                        seekBar.setProgress((int) sec);
                    }
                }
                seekHandler.postDelayed(this, 1000);
            }
        };
        // runOnUiThread runs the first tick at once when already on the main thread; later ticks
        // go through seekHandler.
        getActivity().runOnUiThread(run);
        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Only user drags seek. The progress is in seconds and seekTo takes milliseconds,
                // so 30 becomes 30000.
                if (mediaPlayer != null && fromUser) {
                    view.setText(timeFormat(progress));
                    mediaPlayer.seekTo(progress * 1000);
                }
            }

            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });
    }

    /**
     * A text post must contain something besides whitespace, or a toast is shown instead. Other
     * types pass message through as the file name. Every post is sent under the current parentId.
     */
    public void sendForumPost(final String message, final int messageType) {
        if (messageType == 0) {
            if (!message.trim().equalsIgnoreCase("")) {
                createConfirmDialogChild(parentId, ParentTag, message, messageType);
            } else {

                Toast.makeText(context, R.string.no_message_enter, Toast.LENGTH_SHORT).show();
            }
        } else {
            createConfirmDialogChild(parentId, ParentTag, message, messageType);
        }
    }

    /**
     * Formats seconds as mm:ss with two-digit fields. For 125, time / 60 is 2 and time % 60 is 5,
     * giving "02:05". Whole hours are not shown, so 3725 also gives "02:05".
     */
    public String timeFormat(long time) {
        long sec = time / 60;
        long sec1 = time % 60;
        long min = sec % 60;
        String sec1s = String.valueOf(sec1);
        String mins = String.valueOf(min);
        if (sec1 < 10) {
            sec1s = "0" + sec1;
        }
        if (min < 10) {
            mins = "0" + min;
        }
        return mins + ":" + sec1s;
    }

}
