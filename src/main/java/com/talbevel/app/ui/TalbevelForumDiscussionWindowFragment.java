package com.talbevel.app.ui;

import app.ui.list.IconGridAdapter;
import app.ui.list.PinnedMessageAdapter;
import bg.devlabs.fullscreenvideoview.LogHelper;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import draggable.DraggableToFragmentListener;
import app.helpers.AppUtils;
import logging.ErrorLogger;
import app.sync2.ContentQueries;

import android.Manifest;
import android.animation.Animator;
import android.annotation.TargetApi;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.TypedArray;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.util.Log;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewAnimationUtils;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.FileProvider;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.exoplayer.framework.MelimuAudioVideoSampleSource;
import com.google.android.material.navigation.NavigationView;
import com.talbevel.app.adapter.MessageModuleAdapter;
import com.talbevel.app.animation.CustomAlphaAnimatedImageViewLayout;
import com.talbevel.app.animation.CustomAnimatedButton;
import com.talbevel.app.animation.CustomAnimatedImageButton;
import com.talbevel.app.animation.CustomAnimatedLinearLayout;
import com.talbevel.app.animation.CustomAnimatedTextView;
import com.talbevel.app.animation.MessageViewEditText;
import com.talbevel.app.animation.SimpleAlphaAnimatedTextView;
import com.talbevel.app.animation.SimpleWebView;
import com.talbevel.app.bean.DiscussionListDTO;
import com.talbevel.app.database.DBAdapter;
import com.talbevel.app.dragableview.DraggablePanel;
import com.talbevel.app.entities.CourseEntity;
import com.talbevel.app.entities.ForumEntity;
import com.talbevel.app.entities.NotificationEntity;
import com.talbevel.app.entities.PinedSharedBean;
import com.talbevel.app.interfaces.AdapterItemClickListner;
import com.talbevel.app.interfaces.MessagesAdapaterEntity;
import com.talbevel.app.interfaces.OnLoadMoreListener;
import com.talbevel.app.sync.interfaces.INetworkService;
import com.talbevel.app.sync.sendingservices.AddForumPostService;
import com.talbevel.app.sync.syncmanager.SyncEventManager;
import com.talbevel.app.sync.syncmanager.SyncManager;
import com.talbevel.app.uilib.BookMarkListActivity;
import com.talbevel.app.uilib.TalbevelDirectionHelpImplActivity;
import com.talbevel.app.uilib.TalbevelLauncherForumDiscussionListActivity;
import com.talbevel.app.uilib.TalbevelModuleSearchImplActivity;
import com.talbevel.app.uilib.VideoPlayerFragment;
import com.talbevel.app.util.ApplicationConstant;
import com.talbevel.app.util.ApplicationConstantBase;
import com.talbevel.app.util.ApplicationUtil;
import com.talbevel.app.util.CircleAnimationUtil;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * Lists the posts of one discussion and receives row events from MessageModuleAdapter through
 * AdapterItemClickListner: plain taps, long presses, image, audio and video taps, and taps on a
 * quoted reply.
 */
public class TalbevelForumDiscussionWindowFragment extends TalbevelModuleSearchImplActivity
        implements AdapterItemClickListner {

    /**
     * Posts list. onCreateView gives it a reversed vertical LinearLayoutManager, so adapter index
     * 0 sits at the bottom of the screen and higher indexes sit above it.
     */
    private RecyclerView teacherForumRecyclerView;
    private Bundle bundle;
    private Context context;
    private MessageModuleAdapter messageModuleAdapter;
    private LinearLayout popUpViewTopLayout;
    private GridView attachmentFileGridView;
    private String[] attachmentText;
    /**
     * discussionforumId is the discussion's server id and the key for every post query, pin query
     * and pin row written here. forumid and discussionName come from the bundle, but
     * initializeForumPostData overwrites them from the database row when it runs.
     * forumDiscussionRefreance holds the reference string built by the insert button, and
     * courserIdString is copied into each new post as its course id.
     */
    private String discussionforumId, forumid, parentId, discussionName, forumDiscussionRefreance, activityType, refrenceForumDiscussion, courserIdString;
    private String courseId;
    /**
     * messageChatBeanArrayList backs the adapter and is kept newest first: new posts and their day
     * rows go in at index 0, older pages are appended at the end, and a null entry at the end
     * marks a page still being read. loadMorelistDTOs holds the last page read from the database
     * until a handler merges it, and is then reset to an empty list.
     */
    private ArrayList<MessagesAdapaterEntity> messageChatBeanArrayList, loadMorelistDTOs;
    private Toolbar toolbar;
    SimpleAlphaAnimatedTextView topHeaderText;
    private CustomAlphaAnimatedImageViewLayout attachment;
    private MessageViewEditText messageTxt;
    private CustomAnimatedLinearLayout sendBtnId, messageTextLayout;
    private String ParentTag = "";
    private TypedArray attachmentTypedArrayImage;
    /**
     * Handlers built with a callback and no Looper use the Looper of the thread that creates them,
     * the main thread here, so background threads reach the views only by sending them messages.
     * messageSyncHandler takes a post just saved by replyPost, notifyMoreMessagesAddedHandler
     * merges an older page, and notifyPinedShareMessagesHandler is rebuilt by each
     * loadReplyMessage call.
     */
    private Handler messageSyncHandler, notifyMoreMessagesAddedHandler, notifyPinedShareMessagesHandler;
    /**
     * Post most recently returned by the database through messageSyncHandler; broadcastReceiver
     * passes this object to sendForumPostToServer.
     */
    private DiscussionListDTO messageDto;
    private CustomAlphaAnimatedImageViewLayout sendbtnicon;
    /**
     * Request codes: ALL_PERMISSIONS_RESULT pairs requestPermissions with
     * onRequestPermissionsResult, and SELECT_IMAGE pairs the image chooser with onActivityResult.
     */
    private static final int ALL_PERMISSIONS_RESULT = 107;
    private final int SELECT_IMAGE = 111;
    private LinearLayout replyTextViewLayout;
    private CustomAnimatedTextView replyTextView, replyToUserName;
    /**
     * Server id of the post being answered. A non-null value sends the next text through the reply
     * path; the send button and the remove icon both set it back to null and hide the quote strip.
     */
    private String replyMessageServerId = null;
    private ImageView replyMessageRemoveImageView;
    /**
     * Class name of the calling screen, read from the bundle under the classname key. When it
     * equals the forum discussion list screen's name the fragment runs as a picker: the insert
     * button replaces the text box, and a long press marks a post instead of opening the action
     * menu.
     */
    private String previoursFragment = null;
    private DrawerLayout contentDrawerLayout;
    private NavigationView navigationView;
    private ListView listView;
    private ImageView WebViewFragmentButton, settingCourseButton;
    private SimpleWebView webView;
    /**
     * manageHandler clears the forum badge in the main navigation view once notifications are
     * marked; loadPinedMessagehandler fills the drawer list of pinned and shared posts;
     * updatePinedStatausHandler and updateRemovedPinedStatusHandler apply pin changes in memory
     * after the database thread finishes. Each is replaced by the method that uses it on every
     * call.
     */
    private Handler manageHandler, loadPinedMessagehandler, updatePinedStatausHandler, updateRemovedPinedStatusHandler;
    private TextView forumNavigationText;
    /**
     * Set by findPinedSharedMessage and findReplyMessage when their search hits, and put back to
     * false right after the scroll so the next search starts clear.
     */
    private boolean isMessageFound = false;
    private PinnedMessageAdapter pinedShareMesageAdapter;
    private ArrayList<PinedSharedBean> pinedSharedBeanArrayList;
    /**
     * Index into pinedSharedBeanArrayList of the drawer item last tapped.
     */
    private int pinSharePostionClicked;
    private int replyMessagePositionClicked;
    /**
     * Adapter index of the post chosen for a reply; stays -1 until replyForumMessage picks exactly
     * one post.
     */
    private int replyMessagePosition = -1;
    /**
     * tempView and tempSeekBar are the row and seek bar of the clip last started. playAudio's
     * ticker and seek listener move a bar only when it is this same object, compared by hashCode,
     * so a bar from an earlier clip is left alone.
     */
    private View tempView;
    /**
     * Drives the once-per-second progress runnable in playAudio; playAudio clears it before each
     * new clip and onDestroy clears it for good.
     */
    Handler seekHandler = new Handler();
    private SeekBar tempSeekBar;
    private String blockId;
    private boolean isReferenceLinkClicked = false;
    private Button headerButton;
    private CustomAnimatedButton insertForumButton;
    /**
     * Set when a back press only minimized the video panel; isBackTrue reads it once, returns
     * false, and clears it.
     */
    private boolean backHandler = false;
    /**
     * Receives the first page read by CreateDataStructures and builds a new adapter from it.
     */
    private Handler uiProgressHandler;
    /**
     * In picker mode these hold the local id and full text of the post marked by long press. The
     * insert button refuses to continue while notesRefServerId is null or empty, and a plain tap
     * while a post is selected clears both.
     */
    private String notesRefServerId;
    private String teacherNotesRefName;
    /**
     * API level cached for copyMessage's choice between the two clipboard classes.
     */
    int sdk = android.os.Build.VERSION.SDK_INT;
    /**
     * Adapter index of the clip last started; a tap on this index while the player is playing
     * pauses instead of restarting.
     */
    private int tempPosition;
    /**
     * Host activity cast in onAttach. It is told 13 with false when the screen resumes and 13 with
     * true after the video panel closes on either side.
     */
    private TalbevelDirectionHelpImplActivity.GetSelected getSelected;
    /**
     * Video player shown in draggablePanel; initializeDraggablePanel creates a new one for each
     * video tap.
     */
    private VideoPlayerFragment placeFragment;
    private DraggablePanel draggablePanel;
    private MediaPlayer mediaPlayer;
    private LocalBroadcastManager localBroadcastManager;
    /**
     * permissionsToRequest is rebuilt by checkForPermisions from permissions, which only ever
     * holds CAMERA. permissionsRejected collects permissions still denied when a request result
     * arrives.
     */
    private ArrayList<String> permissionsToRequest;
    private ArrayList<String> permissionsRejected = new ArrayList<>();
    private ArrayList<String> permissions = new ArrayList<>();


    /**
     * Returns true unconditionally, so setFullscreen always applies the first of its two flag
     * values.
     */
    public static boolean isImmersiveAvailable() {
        return true;
    }


    /**
     * Runs on every return to the screen. It looks up the host's drawer views again, loads pinned
     * posts, picks the picker or normal input layout, takes over reference text handed back by
     * another screen, wires the click listeners, marks forum notifications and reloads the first
     * page, which replaces the adapter each time.
     */
    @Override
    public void onResume() {
        super.onResume();


        // Failures while finding toolbar or drawer views are only logged; listView may then stay
        // null, which loadPindMessage's handler checks before setting its click listener.
        try {
            if (toolbar != null) {
                CustomAnimatedImageButton settingButtonNotification = toolbar.findViewById(R.id.toggleButton);
                settingButtonNotification.setVisibility(View.GONE);

                topHeaderText = toolbar.findViewById(R.id.topHeaderText);
            }

            // The host activity is told 13 with false; the same call with true is made when the
            // video panel closes.
            getSelected.getSelectedFragmentName(13, false);
            ApplicationUtil.getInstance().getToolBar().findViewById(R.id.searchLeavageTool).setVisibility(View.GONE);
            ApplicationUtil.getInstance().getToolBar().findViewById(R.id.toolCalenderBTn).setVisibility(View.VISIBLE);
            navigationView = contentDrawerLayout.findViewById(R.id.navigationView);

            navigationView = contentDrawerLayout.findViewById(R.id.navigationView);
            WebViewFragmentButton = contentDrawerLayout.findViewById(R.id.WebViewFragmentButton);
            settingCourseButton = contentDrawerLayout.findViewById(R.id.settingCourseButton);
            listView = navigationView.findViewById(R.id.listView);
            webView = navigationView.findViewById(R.id.forum_web_view);
        } catch (Exception e) {
            ApplicationUtil.loggerInfo(e);
        }

        // Starts a background read of pinned posts. Its handler runs after onResume returns and
        // uses listView, which the block above has just set.
        loadPindMessage();
        // Picker mode shows only the insert button; any other caller gets the normal text box and
        // send button.
        if (previoursFragment != null && previoursFragment.equalsIgnoreCase("TalbevelLauncherForumDiscussionListActivity")) {
            insertForumButton.setVisibility(View.VISIBLE);
            messageTextLayout.setVisibility(View.GONE);
        } else {

            insertForumButton.setVisibility(View.GONE);
            messageTextLayout.setVisibility(View.VISIBLE);
        }
        // A reference chosen on another screen comes back through the shared bundle under
        // "string_key". It is put into the text box and the bundle is cleared at once, so the same
        // text is not inserted again on the next resume.
        String mesaageTxt = "";
        if (ApplicationUtil.getInstance().getBundleInfo() != null) {
            mesaageTxt = ApplicationUtil.getInstance().getBundleInfo().getString("string_key");
            if (mesaageTxt != null) {
                messageTxt.setText(mesaageTxt);
                ApplicationUtil.getInstance().setBundleInfo(null);

            }
        }

        // registerFilteredReceiver is handed the "com.screen" action and this manager; onPause
        // unregisters broadcastReceiver from the same manager, so each resume registers it again.
        localBroadcastManager = LocalBroadcastManager.getInstance(getActivity());
        ImageLoader.registerFilteredReceiver("com.screen", localBroadcastManager, broadcastReceiver);
        // A grid tap passes the item's label text to openFragment, which picks the action by
        // comparing that text with the labels set in setDynamicTextForAdapter.
        attachmentFileGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                invokeOpenFragment(TalbevelForumDiscussionWindowFragment.this, parent.getItemAtPosition(position).toString());
            }
        });

        // Picker mode: once a post has been marked by long press, builds a reference string for
        // this discussion, stores it in the shared bundle under "string_key" and pops the back
        // stack up to and including the calling screen's entry. A screen whose onResume reads that
        // key, as this one does, then shows it in its text box. The string carries the discussion
        // id and name; the marked post only gates the action. Example: id 42 and name Week 1 give
        // "[entity:ForumDiscussion##entityid:42##name:Week 1##extraparams:]".
        insertForumButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (getNotesRefServerId(TalbevelForumDiscussionWindowFragment.this) != null && !getNotesRefServerId(TalbevelForumDiscussionWindowFragment.this).equals("")) {
                    ApplicationUtil.isRowSelected = false;
                    setForumDiscussionRefreance(TalbevelForumDiscussionWindowFragment.this,
                            "[entity:ForumDiscussion##entityid:"
                                    + getDiscussionforumId(TalbevelForumDiscussionWindowFragment.this) + "##name:"
                                    + getDiscussionName(TalbevelForumDiscussionWindowFragment.this) + "##extraparams:]");
                    Bundle b = new Bundle();
                    b.putString("string_key", getForumDiscussionRefreance(TalbevelForumDiscussionWindowFragment.this));
                    ApplicationUtil.getInstance().setBundleInfo(b);

                    ApplicationUtil.getFragmentManager().popBackStack(getPrevioursFragment(TalbevelForumDiscussionWindowFragment.this), FragmentManager.POP_BACK_STACK_INCLUSIVE);

                } else {
                    displayBlankAlertMessage(getResources().getString(R.string.forum_post_empty));

                }
            }
        });

        // Blank or whitespace-only text only shows a toast. With a reply target the text goes to
        // replyMessage and the target and quote strip are cleared at once, so the next send is a
        // plain post; without one it goes to sendMessage as type 0, the text post type.
        sendBtnId.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (getMessageTxt(TalbevelForumDiscussionWindowFragment.this).getText().toString().trim().length() == 0) {
                    Toast.makeText(getHostContext(TalbevelForumDiscussionWindowFragment.this), getHostContext(TalbevelForumDiscussionWindowFragment.this).getResources().getString(R.string.chat_message_empty), Toast.LENGTH_SHORT).show();
                } else {
                    if (getReplyMessageServerId(TalbevelForumDiscussionWindowFragment.this) != null) {

                        invokeReplyMessage(TalbevelForumDiscussionWindowFragment.this, getMessageTxt(TalbevelForumDiscussionWindowFragment.this).getText().toString(), getReplyMessageServerId(TalbevelForumDiscussionWindowFragment.this));
                        clearReplyMessageServerId(TalbevelForumDiscussionWindowFragment.this);
                        getReplyTextViewLayout(TalbevelForumDiscussionWindowFragment.this).setVisibility(View.GONE);
                    } else {
                        invokeSendMessage(TalbevelForumDiscussionWindowFragment.this, 0, getMessageTxt(TalbevelForumDiscussionWindowFragment.this).getText().toString());

                    }

                }
            }

        });
        // Any selection is cleared first so the action menu does not stay open behind the grid.
        // Then the grid is toggled: invokeViewMenu(true) closes a visible grid and
        // invokeViewMenu(false) reveals a gone one; a grid in the INVISIBLE state is left alone.
        attachment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (getMessageModuleAdapter(TalbevelForumDiscussionWindowFragment.this) != null && getMessageModuleAdapter(TalbevelForumDiscussionWindowFragment.this).selectedItems.size() > 0) {
                    getMessageModuleAdapter(TalbevelForumDiscussionWindowFragment.this).clearSelection();
                    getToolbar(TalbevelForumDiscussionWindowFragment.this).getMenu().clear();
                }
                if (getAttachmentFileGridView(TalbevelForumDiscussionWindowFragment.this).getVisibility() == View.VISIBLE) {
                    invokeViewMenu(TalbevelForumDiscussionWindowFragment.this, true);

                } else if (getAttachmentFileGridView(TalbevelForumDiscussionWindowFragment.this).getVisibility() == View.GONE) {
                    invokeViewMenu(TalbevelForumDiscussionWindowFragment.this, false);
                }
            }
        });

        // Cancels the pending reply: the target id is dropped and the quote strip hidden, so the
        // next send goes out as a plain post.
        replyMessageRemoveImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                clearReplyMessageServerId(TalbevelForumDiscussionWindowFragment.this);
                getReplyTextViewLayout(TalbevelForumDiscussionWindowFragment.this).setVisibility(View.GONE);
            }
        });

        // Runs on the main thread after updateNewNotification's thread has marked the forum
        // modules. It keeps the action view of navigation menu item 22 as forumNavigationText and
        // blanks its text.
        manageHandler = new Handler(new Handler.Callback() {
            @Override
            public boolean handleMessage(Message msg) {
                setForumNavigationText(TalbevelForumDiscussionWindowFragment.this, (TextView) ApplicationUtil.getMainNavigationView().getMenu().findItem(22).getActionView());
                getForumNavigationText(TalbevelForumDiscussionWindowFragment.this).setText("");

                return false;
            }
        });
        // The thread started here signals manageHandler when it finishes, so manageHandler is
        // built just before it.
        updateNewNotification();
        // Reads the first page synchronously on the main thread, with "0" as the modified time;
        // uiProgressHandler handles the result after onResume returns.
        CreateDataStructures(discussionforumId, forumid, "0");
        // Records an analytics view event with the calling screen and the discussion name.
        sendAnalyticEventDataFireBase("Forum Discussion Post List", previoursFragment, "View Module", discussionName, "action_performed");

    }

    /**
     * On the "com.screen" action, passes messageDto, the post last saved through
     * messageSyncHandler, to sendForumPostToServer. Until a post has been saved here, messageDto
     * is null and that null is passed on.
     */
    private final BroadcastReceiver broadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, final Intent intent) {
            // Extract data included in the Intent
            if (intent.getAction().equals("com.screen")) {
                printLog.info("forum post list", "forum post list is now loaded fun called-");
                invokeSendForumPostToServer(TalbevelForumDiscussionWindowFragment.this, getMessageDto(TalbevelForumDiscussionWindowFragment.this));

            }
        }
    };


    /**
     * Marks the "forum", "discussionpost" and "forumdiscussion" notification modules on a
     * background thread and then signals manageHandler to clear the badge on the main thread. If
     * any update throws, the error is logged and the badge is left as it was.
     */
    private void updateNewNotification() {
        Thread thread = new Thread(new Runnable() {
            @Override
            public void run() {
                try {

                    NotificationEntity list = new NotificationEntity(getHostContext(TalbevelForumDiscussionWindowFragment.this));
                    list.updateNotficationModule("forum");
                    list.updateNotficationModule("discussionpost");
                    list.updateNotficationModule("forumdiscussion");

                    getManageHandler(TalbevelForumDiscussionWindowFragment.this).sendEmptyMessage(0);
                } catch (Exception e) {
                    ApplicationUtil.loggerInfo(e);
                }
            }
        });
        thread.start();
    }


    /**
     * Builds a new VideoPlayerFragment from the bundle for each video tap and shows it in the
     * draggable panel. Maximizing hides the toolbar and goes full screen; minimizing undoes that.
     * Closing to either side removes the player fragment while the panel is shown, tells the host
     * activity 13 with true, and removes the panel's views.
     */
    private void initializeDraggablePanel(Bundle bundle) {
        draggablePanel.setFragmentManager(getActivity().getSupportFragmentManager());
        placeFragment = VideoPlayerFragment.newInstance("FROMded", bundle);
        draggablePanel.setTopFragment(placeFragment);


        draggablePanel.setDraggableToFragmentListner(new DraggableToFragmentListener() {
            @Override
            public void onMaximize() {
                getPlaceFragment(TalbevelForumDiscussionWindowFragment.this).onMaximizeDraggable();
                setFullscreen(getActivity());
            }

            @Override
            public void onMinimize() {
                getPlaceFragment(TalbevelForumDiscussionWindowFragment.this).onMinimizeDraggable();

                exitFullscreen(getActivity());
            }

            // Closing to the left and to the right differ only in which player callback runs
            // first.
            public void onLeftClose() {
                getPlaceFragment(TalbevelForumDiscussionWindowFragment.this).onLeftClose();
                if (getDraggablePanel(TalbevelForumDiscussionWindowFragment.this) != null &&
                        getDraggablePanel(TalbevelForumDiscussionWindowFragment.this).getDraggableView() != null) {
                    if (getDraggablePanel(TalbevelForumDiscussionWindowFragment.this).draggableState.isShown()) {
                        FragmentManager fm = getDraggablePanel(TalbevelForumDiscussionWindowFragment.this).getFragmentManager();
                        FragmentTransaction fragmentTransaction = fm.beginTransaction();

                        fragmentTransaction.remove(getPlaceFragment(TalbevelForumDiscussionWindowFragment.this));
                        fragmentTransaction.commit();
                    }
                }
                getSelected.getSelectedFragmentName(13, true);
                getDraggablePanel(TalbevelForumDiscussionWindowFragment.this).removeAllViews();
            }

            public void onRightClose() {
                getPlaceFragment(TalbevelForumDiscussionWindowFragment.this).onRightClose();
                if (getDraggablePanel(TalbevelForumDiscussionWindowFragment.this) != null &&
                        getDraggablePanel(TalbevelForumDiscussionWindowFragment.this).getDraggableView() != null) {
                    if (getDraggablePanel(TalbevelForumDiscussionWindowFragment.this).draggableState.isShown()) {
                        FragmentManager fm = getDraggablePanel(TalbevelForumDiscussionWindowFragment.this).getFragmentManager();
                        FragmentTransaction fragmentTransaction = fm.beginTransaction();

                        fragmentTransaction.remove(getPlaceFragment(TalbevelForumDiscussionWindowFragment.this));
                        fragmentTransaction.commit();
                    }
                }
                getSelected.getSelectedFragmentName(13, true);
                getDraggablePanel(TalbevelForumDiscussionWindowFragment.this).removeAllViews();

            }
        });

        // The scale factors are read raw through TypedValue.getFloat, so the dimension resources
        // hold plain float values rather than sizes converted to pixels.
        TypedValue typedvalueXScaleFactor = new TypedValue();
        float xScaleFactor = 0;
        getResources().getValue(R.dimen.forum_player_x_scale, typedvalueXScaleFactor, true);
        xScaleFactor = typedvalueXScaleFactor.getFloat();
        TypedValue typedvalueYScaleFactor = new TypedValue();
        getResources().getValue(R.dimen.forum_player_y_scale, typedvalueYScaleFactor, true);
        float yScaleFactor = typedvalueYScaleFactor.getFloat();

        draggablePanel.setXScaleFactor(xScaleFactor);
        draggablePanel.setYScaleFactor(yScaleFactor);
        // The minimized player keeps the same margin from the right and from the bottom edge.
        draggablePanel.setTopFragmentMarginRight(getResources().getDimensionPixelSize(R.dimen.minimized_player_margin));
        draggablePanel.setTopFragmentMarginBottom(getResources().getDimensionPixelSize(R.dimen.minimized_player_margin));
        // A click on the minimized player maximizes it, while a click on the maximized player does
        // not minimize it.
        draggablePanel.setClickToMaximizeEnabled(true);
        draggablePanel.setClickToMinimizeEnabled(false);
        draggablePanel.initialize();
        placeFragment.setDraggablePanel(draggablePanel);
        draggablePanel.setVisibility(View.VISIBLE);

        draggablePanel.show();

    }


    /**
     * Brings the shared toolbar back and clears all system UI flags, 0 being
     * SYSTEM_UI_FLAG_VISIBLE. onBackPressedFragment calls it on every back press, so leaving the
     * screen from full screen restores the bars.
     */
    public void exitFullscreen(Activity activity) {
        ApplicationUtil.getInstance().getToolBar().setVisibility(View.VISIBLE);

        activity.getWindow().getDecorView().setSystemUiVisibility(0);
    }

    /**
     * Hides the shared toolbar and applies a system UI flag set to the window's decor view.
     */
    public void setFullscreen(Activity activity) {
        ApplicationUtil.getInstance().getToolBar().setVisibility(View.GONE);
        activity.getWindow().getDecorView().setSystemUiVisibility(isImmersiveAvailable() ? 5894 : 0x404);
    }

    /**
     * Starts playback of the audio attached to the post at position. The user's own posts are read
     * from media/sent under the uploaded file name, other posts from media under the downloaded
     * file name, both below DBAdapter.basePath and ApplicationConstant.FOLDER_NAME. Example: an
     * own post uploaded as a.m4a resolves to basePath/FOLDER_NAME/media/sent/a.m4a.
     */
    private void playAudio(int position, SeekBar audioPogressBar, CustomAnimatedTextView audioTimer) {

        if (messageChatBeanArrayList.get(position).getMessageUserIdFrom().equalsIgnoreCase(ApplicationUtil.userId)) {
            mediaPAth = new StringBuilder()
                    .append(DBAdapter.basePath)
                    .append(File.separator)
                    .append(ApplicationConstant.FOLDER_NAME)
                    .append(File.separator)
                    .append("media")
                    .append(File.separator)
                    .append("sent")
                    .append(File.separator)
                    .toString();
        } else {
            mediaPAth = new StringBuilder()
                    .append(DBAdapter.basePath)
                    .append(File.separator)
                    .append(ApplicationConstant.FOLDER_NAME)
                    .append(File.separator)
                    .append("media")
                    .append(File.separator)
                    .toString();
        }

        String audiopath = messageChatBeanArrayList.get(position).getMessageUserIdFrom().equalsIgnoreCase(ApplicationUtil.userId) ?
                mediaPAth + messageChatBeanArrayList.get(position).getUploadedFileName() : mediaPAth + messageChatBeanArrayList.get(position).getDownloadedFileName();


        try {
            // The previous player is released before a new one is created, so only one clip holds the
            // player at a time.
            if (mediaPlayer != null) {
                mediaPlayer.release();
                mediaPlayer = null;

            }
            // MediaPlayer.create returns null when the file cannot be prepared; start then throws,
            // the catch logs it, and the ticker below skips its work while the player is null. The
            // seek bar maximum is in whole seconds: a 95,400 ms clip gives 95.
            mediaPlayer = MediaPlayer.create(context, Uri.parse(audiopath));
            mediaPlayer.start();
            audioPogressBar.setMax(mediaPlayer.getDuration() / 1000);
        } catch (Exception e) {
            e.printStackTrace();
            LogHelper.logMediaError("", e, printLog, "audio_message_playing");
        }
        // Drops the previous clip's ticker so only one runnable moves a seek bar at a time.
        seekHandler.removeCallbacksAndMessages(null);
        // On the main thread runOnUiThread runs the body at once. The body reads the position in
        // whole seconds, moves the bar and timer only while audioPogressBar is still tempSeekBar,
        // and reposts itself every 1000 ms. It keeps ticking while paused and stops only when the
        // next clip or onDestroy clears seekHandler.
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (getMediaPlayer(TalbevelForumDiscussionWindowFragment.this) != null) {
                    long currentDuration = getMediaPlayer(TalbevelForumDiscussionWindowFragment.this).getCurrentPosition() / 1000;
                    long i = currentDuration;
                    if (audioPogressBar.hashCode() == getTempSeekBar(TalbevelForumDiscussionWindowFragment.this).hashCode()) {
                        String time = timeFormat(i);
                        audioTimer.setText(time);
                        audioPogressBar.setProgress((int) i);
                    }
                }

                seekHandler.postDelayed(this, 1000);
            }
        });

        // A user drag on the current clip's bar seeks to progress seconds. Both user drags and the
        // ticker's setProgress calls check for the end: once the position is within 1001 ms of the
        // duration, the row's background is reset and the clip is rewound and paused. Example:
        // duration 30,000 ms and position 29,000 ms give 29,000 >= 28,999, so the clip resets.
        audioPogressBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                if (getMediaPlayer(TalbevelForumDiscussionWindowFragment.this) != null && fromUser) {
                    if (seekBar.hashCode() == getTempSeekBar(TalbevelForumDiscussionWindowFragment.this).hashCode()) {
                        audioTimer.setText(timeFormat(progress));
                        getMediaPlayer(TalbevelForumDiscussionWindowFragment.this).seekTo(progress * 1000);
                        if (getMediaPlayer(TalbevelForumDiscussionWindowFragment.this).getCurrentPosition() >= (getMediaPlayer(TalbevelForumDiscussionWindowFragment.this).getDuration() - 1001)) {
                            getTempView(TalbevelForumDiscussionWindowFragment.this).setBackgroundResource(R.drawable.forum_post_background);
                            getMediaPlayer(TalbevelForumDiscussionWindowFragment.this).seekTo(0);
                            getMediaPlayer(TalbevelForumDiscussionWindowFragment.this).pause();
                        }
                    }
                } else if (seekBar.hashCode() == getTempSeekBar(TalbevelForumDiscussionWindowFragment.this).hashCode()) {
                    if (getMediaPlayer(TalbevelForumDiscussionWindowFragment.this) != null && getMediaPlayer(TalbevelForumDiscussionWindowFragment.this).getCurrentPosition() >= (getMediaPlayer(TalbevelForumDiscussionWindowFragment.this).getDuration() - 1001)) {
                        getTempView(TalbevelForumDiscussionWindowFragment.this).setBackgroundResource(R.drawable.forum_post_background);
                        getMediaPlayer(TalbevelForumDiscussionWindowFragment.this).seekTo(0);
                        getMediaPlayer(TalbevelForumDiscussionWindowFragment.this).pause();
                    }
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {


            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {


            }
        });
    }

    /**
     * Reads the pinned and shared posts of this discussion for the "forum" module on a background
     * thread, filtered by blockId when one is set. The handler, rebuilt on each call, sets a new
     * drawer adapter only when the list is non-empty, so an empty result leaves any earlier
     * adapter in place, and then sets the drawer click listener.
     */
    private void loadPindMessage() {
        loadPinedMessagehandler = new Handler(new Handler.Callback() {
            @Override
            public boolean handleMessage(Message msg) {

                if (getPinedSharedBeanArrayList(TalbevelForumDiscussionWindowFragment.this) != null && getPinedSharedBeanArrayList(TalbevelForumDiscussionWindowFragment.this).size() > 0) {

                    setPinedShareMesageAdapter(TalbevelForumDiscussionWindowFragment.this, new PinnedMessageAdapter(getHostContext(TalbevelForumDiscussionWindowFragment.this), getPinedSharedBeanArrayList(TalbevelForumDiscussionWindowFragment.this)));
                    getListView(TalbevelForumDiscussionWindowFragment.this).setAdapter(getPinedShareMesageAdapter(TalbevelForumDiscussionWindowFragment.this));

                }
                if (getListView(TalbevelForumDiscussionWindowFragment.this) != null) {
                    // A drawer tap records the index, closes the drawer and scrolls the posts list
                    // to the matching post, or reads one more page when that post is not loaded.
                    getListView(TalbevelForumDiscussionWindowFragment.this).setOnItemClickListener(new AdapterView.OnItemClickListener() {
                        @Override
                        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                            setPinSharePostionClicked(TalbevelForumDiscussionWindowFragment.this, position);
                            getContentDrawerLayout(TalbevelForumDiscussionWindowFragment.this).closeDrawers();
                            invokeFindPinedSharedMessage(TalbevelForumDiscussionWindowFragment.this, getPinSharePostionClicked(TalbevelForumDiscussionWindowFragment.this));


                        }
                    });
                }

                return false;
            }
        });
        Thread thread = new Thread(new Runnable() {
            @Override
            public void run() {
                CourseEntity entity = new CourseEntity(getHostContext(TalbevelForumDiscussionWindowFragment.this));
                if (getBlockId(TalbevelForumDiscussionWindowFragment.this) != null) {
                    setPinedSharedBeanArrayList(TalbevelForumDiscussionWindowFragment.this, entity.getAllPinedMessage(getDiscussionforumId(TalbevelForumDiscussionWindowFragment.this), "forum", getBlockId(TalbevelForumDiscussionWindowFragment.this)));
                } else {
                    setPinedSharedBeanArrayList(TalbevelForumDiscussionWindowFragment.this, entity.getAllPinedMessage(getDiscussionforumId(TalbevelForumDiscussionWindowFragment.this), "forum", null));
                }
                getLoadPinedMessageHandler(TalbevelForumDiscussionWindowFragment.this).sendEmptyMessage(0);
            }
        });
        thread.start();
    }

    /**
     * These static helpers take the fragment as an argument and read or write one of its fields or
     * call one of its private methods; the anonymous listeners, handlers and threads go through
     * them.
     */
    public static void setPinSharePostionClicked(TalbevelForumDiscussionWindowFragment talbevelForumDiscussionWindowFragment, int pinSharePostionClicked) {
        talbevelForumDiscussionWindowFragment.pinSharePostionClicked = pinSharePostionClicked;
    }

    public static void setPinedShareMesageAdapter(TalbevelForumDiscussionWindowFragment talbevelForumDiscussionWindowFragment, PinnedMessageAdapter pinnedMessageAdapter) {
        talbevelForumDiscussionWindowFragment.pinedShareMesageAdapter = pinnedMessageAdapter;
    }


    public static void setPinedSharedBeanArrayList(TalbevelForumDiscussionWindowFragment talbevelForumDiscussionWindowFragment, ArrayList<PinedSharedBean> pinedSharedBeans) {
        talbevelForumDiscussionWindowFragment.pinedSharedBeanArrayList = pinedSharedBeans;
    }

    public static void invokeFindPinedSharedMessage(TalbevelForumDiscussionWindowFragment talbevelForumDiscussionWindowFragment, int postionPined) {
        talbevelForumDiscussionWindowFragment.findPinedSharedMessage(postionPined);
    }


    /**
     * Reads one older page for the load-more listener on the calling thread, using the creation
     * time of the last real entry, at the old end of the list. The handler reads loadMorelistDTOs
     * rather than the message bundle. If the query throws, the handler is never messaged, so the
     * null placeholder stays at the end and setLoaded is not called.
     */
    private void loadMessageDetail(String modifiedTime) {
        try {
            DiscussionListDTO discussionListDTO = new DiscussionListDTO();
            discussionListDTO.setDiscusstionId(discussionforumId);
            discussionListDTO.setForumId(forumid);
            discussionListDTO.setModifiedTime(modifiedTime);


            loadMorelistDTOs = new ForumEntity(context).getForumPostDiscussion(discussionListDTO);

            Bundle bundle = new Bundle();
            bundle.putSerializable("forumpostObject", loadMorelistDTOs);
            Message msg = new Message();
            msg.setData(bundle);
            notifyMoreMessagesAddedHandler.sendMessage(msg);
        } catch (Exception e) {
            printLog.getClass();
            ErrorLogger.error(e);
        }

    }

    /**
     * Runs from onCreateView only when the bundle has a non-blank activityType, and reads the
     * discussion row only when the local post count for this discussion is non-zero.
     */
    private void initalizeData() {
        if (activityType != null) {


            if (ContentQueries.countDiscussionPosts(context, discussionforumId) != 0) {
                try {
                    initializeForumPostData();
                } catch (Exception e) {
                    ApplicationUtil.loggerInfo(e);
                }
            }
        }
    }


    public static Handler getUpdateRemovedPinedStatusHandler(TalbevelForumDiscussionWindowFragment talbevelForumDiscussionWindowFragment) {
        return talbevelForumDiscussionWindowFragment.updateRemovedPinedStatusHandler;
    }

    public static Handler getLoadPinedMessageHandler(TalbevelForumDiscussionWindowFragment talbevelForumDiscussionWindowFragment) {
        return talbevelForumDiscussionWindowFragment.loadPinedMessagehandler;
    }

    public static String getBlockId(TalbevelForumDiscussionWindowFragment talbevelForumDiscussionWindowFragment) {
        return talbevelForumDiscussionWindowFragment.blockId;
    }

    public static ArrayList<PinedSharedBean> getPinedSharedBeanArrayList(TalbevelForumDiscussionWindowFragment talbevelForumDiscussionWindowFragment) {
        return talbevelForumDiscussionWindowFragment.pinedSharedBeanArrayList;
    }


    /**
     * Reads name, course and forum from the forum_discusstion row whose server_discussion_id
     * matches, with the id escaped by sqlLiteral. Columns come back in the order asked for, so
     * index 0 is the name, 1 the course and 2 the forum, replacing the bundle's forum id and name.
     * The title view is looked up here when onResume has not set it yet, as on first creation,
     * since onCreateView runs before onResume.
     */
    private void initializeForumPostData() throws Exception {
        if (discussionforumId != null) {
            ArrayList<ArrayList<String>> rows = ApplicationUtil.getInstance().uploadListFromDB("forum_discusstion", new String[]{"name", "course", "forum"}, "server_discussion_id=" + sqlLiteral(discussionforumId), context);
            if (rows != null && !rows.isEmpty()) {

                ArrayList<String> row = rows.get(0);
                courseId = row.get(1);
                forumid = row.get(2);

                discussionName = row.get(0);
                if (topHeaderText != null)
                    topHeaderText.setText((discussionName));
                else {
                    topHeaderText = toolbar.findViewById(R.id.topHeaderText);
                    topHeaderText.setText((discussionName));
                }
            }

        }

    }

    /**
     * Reads the first page synchronously and replaces messageChatBeanArrayList with it before
     * messaging uiProgressHandler, so every resume starts from a fresh list. The handler reads the
     * field, not the bundle attached to the message. If the query throws, the handler is not
     * messaged and the current adapter stays.
     */
    private void CreateDataStructures(String discussionid, String forumId, String time) {
        try {
            DiscussionListDTO discussionListDTO = new DiscussionListDTO();
            discussionListDTO.setDiscusstionId(discussionid);
            discussionListDTO.setForumId(forumId);
            discussionListDTO.setModifiedTime("" + time);

            messageChatBeanArrayList = new ForumEntity(context).getForumPostDiscussion(discussionListDTO);


            Bundle bundle = new Bundle();
            bundle.putSerializable("forumpostObject", messageChatBeanArrayList);
            Message msg = new Message();
            msg.setData(bundle);
            uiProgressHandler.sendMessage(msg);

        } catch (Exception e) {
            printLog.getClass();
            ErrorLogger.error(e);
        }
    }

    /**
     * Fragments need a public no-argument constructor so the system can recreate them; arguments
     * go through newInstance instead.
     */
    public TalbevelForumDiscussionWindowFragment() {

    }

    /**
     * Stores the context and the shared toolbar and drawer before any view work. The cast to
     * GetSelected throws ClassCastException if the host activity does not implement it.
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        toolbar = ApplicationUtil.getInstance().getToolBar();
        this.context = context;
        getSelected = (TalbevelDirectionHelpImplActivity.GetSelected) context;
        contentDrawerLayout = ApplicationUtil.getInstance().getContentDrawer();
    }

    @Override
    public void onDetach() {
        super.onDetach();

    }


    /**
     * The title goes under "fragmentname" and the extras as a nested bundle under "parameters",
     * which onCreate unwraps.
     */
    public static TalbevelForumDiscussionWindowFragment newInstance(String title, Bundle extra) {
        TalbevelForumDiscussionWindowFragment fragment = new TalbevelForumDiscussionWindowFragment();
        Bundle args = new Bundle();
        args.putString("fragmentname", title);
        args.putBundle("parameters", extra);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Takes the nested "parameters" bundle and falls back to the arguments themselves when it is
     * absent. onCreateView reads bundle without a null check, so the fragment expects arguments.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            bundle = getArguments().getBundle("parameters");
            if (bundle == null) {
                bundle = getArguments();
            }
        }


    }

    /**
     * Finds the views, styles the input row, fills the attachment grid, reads the ids from bundle
     * and builds the three handlers used by the data paths. The handlers exist before onResume
     * calls CreateDataStructures, which messages uiProgressHandler.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View forumlayout = inflater.inflate(R.layout.fragment_forum_discussion_window, container, false);
        teacherForumRecyclerView = forumlayout.findViewById(R.id.teacherForumRecyclerView);
        draggablePanel = forumlayout.findViewById(R.id.draggable_panel);

        sendBtnId = forumlayout.findViewById(R.id.sendBtnId);
        messageTxt = forumlayout.findViewById(R.id.messageTxt);
        popUpViewTopLayout = forumlayout.findViewById(R.id.popUpViewTopLayout);
        messageTextLayout = forumlayout.findViewById(R.id.messageTextLayout);
        attachmentFileGridView = forumlayout.findViewById(R.id.attachmentFileGridView);
        attachment = forumlayout.findViewById(R.id.attachment);
        sendbtnicon = forumlayout.findViewById(R.id.sendbtnicon);
        replyTextViewLayout = (LinearLayout) forumlayout.findViewById(R.id.replyTextViewLayout);
        replyTextView = (CustomAnimatedTextView) forumlayout.findViewById(R.id.replyTextView);
        replyToUserName = forumlayout.findViewById(R.id.replyToUserName);
        insertForumButton = forumlayout.findViewById(R.id.insertForumButton);
        headerButton = forumlayout.findViewById(R.id.headerButton);
        replyMessageRemoveImageView = forumlayout.findViewById(R.id.replyMessageRemoveImageView);
        attachmentText = context.getResources().getStringArray(R.array.forum_attachment_titles);
        attachmentTypedArrayImage = context.getResources().obtainTypedArray(R.array.forum_attachment_icons);
        teacherForumRecyclerView.setHasFixedSize(true);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        layoutManager.setAutoMeasureEnabled(false);
        // Reverse layout puts index 0 at the bottom, so posts inserted at index 0 appear just
        // above the input row and older pages appended at the end appear higher up.
        layoutManager.setReverseLayout(true);
        // When checkApplicationDifferenceKey returns 4 the variant icon set and button backgrounds
        // are used; otherwise the standard icons.
        if (ApplicationUtil.checkApplicationDifferenceKey(context) == 4) {
            attachmentTypedArrayImage = context.getResources().obtainTypedArray(R.array.forum_attachment_icons_variant);
            attachment.setBackgroundResource(R.drawable.attach_button_background_variant);
            sendbtnicon.setBackgroundResource(R.drawable.send_button_background_variant);
        } else {
            attachmentTypedArrayImage = context.getResources().obtainTypedArray(R.array.forum_attachment_icons);
        }

        teacherForumRecyclerView.setLayoutManager(layoutManager);
        // Runs after the icon array has been chosen, because the labels and icons go straight into
        // the grid adapter.
        setDynamicTextForAdapter(attachmentText, attachmentTypedArrayImage);
        // Color.parseColor throws IllegalArgumentException on a malformed theme string; the catch
        // logs it and the button keeps its layout color.
        try {
            if (!ApplicationConstantBase.APPLICATION_COLOR_THEME.isEmpty()) {
                insertForumButton.setBackgroundColor(Color.parseColor(ApplicationConstantBase.APPLICATION_COLOR_THEME));

            } else {
                insertForumButton.setBackgroundColor(ApplicationUtil.getApplicatioContext().getResources().getColor(R.color.app_theme_icon_background));

            }
        } catch (Exception e) {
            ApplicationUtil.loggerInfo(e);
        }
        discussionforumId = this.bundle.getString("discussionforum_id");
        forumid = this.bundle.getString("forumid");

        discussionName = this.bundle.getString("discussionName");


        refrenceForumDiscussion = this.bundle.getString("refrenceScreen");
        courserIdString = this.bundle.getString("courserIdString");

        // activityType counts only when present, non-null and not a single space; only then is
        // initalizeData run.
        if (this.bundle.containsKey("activityType")) {
            activityType = this.bundle.getString("activityType");
            if (activityType != null && !activityType.equals(" ")) {

                initalizeData();
            }
        }
        // The key is the text of the string resource R.string.classname, so the sender has to use
        // the same resource text.
        if (this.bundle.containsKey(context.getResources().getString(R.string.classname))) {
            previoursFragment = this.bundle.getString(context.getResources().getString(R.string.classname));
        }


        // Handles the first page on the main thread. With a non-empty list, parentId becomes the
        // server id of the second-to-last entry, index 8 of 10 entries, falling back to "0" when
        // that id is null; then a new adapter is set, the list scrolled and the load-more listener
        // attached.
        Handler.Callback callback = new Handler.Callback() {
            @Override
            public boolean handleMessage(Message msg) {
                printLog.info("message fragment", "ui progress handler called");
                if (getMessageChatBeanArrayList(TalbevelForumDiscussionWindowFragment.this) != null && !getMessageChatBeanArrayList(TalbevelForumDiscussionWindowFragment.this).isEmpty()) {
                    setParentId(TalbevelForumDiscussionWindowFragment.this, getMessageChatBeanArrayList(TalbevelForumDiscussionWindowFragment.this).get(getMessageChatBeanArrayList(TalbevelForumDiscussionWindowFragment.this).size() - 2).getMesageServerId());
                    if (getParentId(TalbevelForumDiscussionWindowFragment.this) == null)
                        setParentId(TalbevelForumDiscussionWindowFragment.this, "0");
                    setMessageModuleAdapter(TalbevelForumDiscussionWindowFragment.this, new MessageModuleAdapter(getHostContext(TalbevelForumDiscussionWindowFragment.this), getMessageChatBeanArrayList(TalbevelForumDiscussionWindowFragment.this), printLog, TalbevelForumDiscussionWindowFragment.this));
                    getTeacherForumRecyclerView(TalbevelForumDiscussionWindowFragment.this).setAdapter(getMessageModuleAdapter(TalbevelForumDiscussionWindowFragment.this));
                    getTeacherForumRecyclerView(TalbevelForumDiscussionWindowFragment.this).setHasFixedSize(true);
                    getTeacherForumRecyclerView(TalbevelForumDiscussionWindowFragment.this).scrollToPosition(getMessageChatBeanArrayList(TalbevelForumDiscussionWindowFragment.this).size());
                    // Runs only with at least six entries. A null placeholder is appended and
                    // announced to the adapter, then the older page is read from the timestamp of
                    // the entry just before it. Example: 12 entries get a placeholder at index 12
                    // and the query uses index 11.
                    getMessageModuleAdapter(TalbevelForumDiscussionWindowFragment.this).setLoadMore(new OnLoadMoreListener() {
                        @Override
                        public void onLoadMore() {
                            printLog.info("message fragment", " load more called");
                            try {
                                if (getMessageChatBeanArrayList(TalbevelForumDiscussionWindowFragment.this).size() >= 6) {
                                    getMessageChatBeanArrayList(TalbevelForumDiscussionWindowFragment.this).add(null);
                                    getMessageModuleAdapter(TalbevelForumDiscussionWindowFragment.this).notifyItemInserted(getMessageChatBeanArrayList(TalbevelForumDiscussionWindowFragment.this).size() - 1);
                                    if (getMessageChatBeanArrayList(TalbevelForumDiscussionWindowFragment.this).get(getMessageChatBeanArrayList(TalbevelForumDiscussionWindowFragment.this).size() - 2) != null) {
                                        invokeLoadMessageDetail(TalbevelForumDiscussionWindowFragment.this, getMessageChatBeanArrayList(TalbevelForumDiscussionWindowFragment.this).get(getMessageChatBeanArrayList(TalbevelForumDiscussionWindowFragment.this).size() - 2).getTimeCreatedInTimeStamp());
                                    }


                                }
                            } catch (Exception e) {
                                ApplicationUtil.loggerInfo(e);
                            }
                        }
                    });
                }
                return false;
            }
        };
        uiProgressHandler = new Handler(callback);
        // Merges an older page. The placeholder at the end is removed first. If the page is not
        // empty and the current last entry's message date equals the day of the page's first post,
        // that last entry is removed too, then the page is appended and announced as one range.
        // Example: 12 entries plus placeholder make 13; removing the placeholder gives 12, a date
        // match gives 11, and an 8-post page is announced as 8 items from index 11.
        Handler.Callback callback1 = new Handler.Callback() {
            @Override
            public boolean handleMessage(Message msg) {
                printLog.info("Forum fragment", "notify more messsage handler called");
                try {
                    getMessageChatBeanArrayList(TalbevelForumDiscussionWindowFragment.this).remove(getMessageChatBeanArrayList(TalbevelForumDiscussionWindowFragment.this).size() - 1);
                    getMessageModuleAdapter(TalbevelForumDiscussionWindowFragment.this).notifyItemRemoved(getMessageChatBeanArrayList(TalbevelForumDiscussionWindowFragment.this).size());
                    int insertStart = getMessageChatBeanArrayList(TalbevelForumDiscussionWindowFragment.this).size();
                    if (getLoadMorelistDTOs(TalbevelForumDiscussionWindowFragment.this) != null && getLoadMorelistDTOs(TalbevelForumDiscussionWindowFragment.this).size() > 0) {
                        if (getMessageChatBeanArrayList(TalbevelForumDiscussionWindowFragment.this).get(getMessageChatBeanArrayList(TalbevelForumDiscussionWindowFragment.this).size() - 1) != null && getMessageChatBeanArrayList(TalbevelForumDiscussionWindowFragment.this).get(getMessageChatBeanArrayList(TalbevelForumDiscussionWindowFragment.this).size() - 1).getMessageDate().equalsIgnoreCase(ApplicationUtil.getInstance().
                                getDateTimeFromTimeStamp(getLoadMorelistDTOs(TalbevelForumDiscussionWindowFragment.this).get(0).getTimeCreatedInTimeStamp(), "dd MMMM yyyy"))) {
                            printLog.info("forum fragment", "Last postion of messagedtoArraylist removed");
                            getMessageChatBeanArrayList(TalbevelForumDiscussionWindowFragment.this).remove(getMessageChatBeanArrayList(TalbevelForumDiscussionWindowFragment.this).size() - 1);
                            getMessageModuleAdapter(TalbevelForumDiscussionWindowFragment.this).notifyItemRemoved(getMessageChatBeanArrayList(TalbevelForumDiscussionWindowFragment.this).size());
                        } else {
                            Log.w("Message Date", "Forum Exception Hanling");
                        }
                        insertStart = getMessageChatBeanArrayList(TalbevelForumDiscussionWindowFragment.this).size();
                        getMessageChatBeanArrayList(TalbevelForumDiscussionWindowFragment.this).addAll(getLoadMorelistDTOs(TalbevelForumDiscussionWindowFragment.this));
                    }


                    printLog.info("Forum fragment", "New message list size" + String.valueOf(getMessageChatBeanArrayList(TalbevelForumDiscussionWindowFragment.this).size()));
                    // The page buffer is emptied so a later merge cannot add the same posts twice,
                    // and setLoaded is called after every merge, empty or not.
                    setLoadMorelistDTOs(TalbevelForumDiscussionWindowFragment.this, new ArrayList<MessagesAdapaterEntity>());

                    getMessageModuleAdapter(TalbevelForumDiscussionWindowFragment.this).notifyItemRangeInserted(insertStart, getMessageChatBeanArrayList(TalbevelForumDiscussionWindowFragment.this).size() - insertStart);
                    getMessageModuleAdapter(TalbevelForumDiscussionWindowFragment.this).setLoaded();
                } catch (Exception e) {
                    ApplicationUtil.loggerInfo(e);
                }

                return false;
            }
        };
        notifyMoreMessagesAddedHandler = new Handler(callback1);


        // Handles a post just saved by replyPost and keeps it as messageDto. When the newest
        // entry, index 0, falls on another day than the post, a day row goes in at index 0 first;
        // the post then goes in at index 0, pushing the day row to index 1, which the reversed
        // list shows just above the post. With no list yet, a new list and adapter hold the post
        // alone, with no day row. Either way the adapter is then added as a SyncEventManager
        // worker and sync subscriber.
        Handler.Callback callback2 = new Handler.Callback() {
            @Override
            public boolean handleMessage(Message msg) {
                Bundle bundle = msg.getData();
                if (bundle != null) {
                    setMessageDto(TalbevelForumDiscussionWindowFragment.this, (DiscussionListDTO) bundle.getSerializable("forumpostObject"));

                    if (getMessageDto(TalbevelForumDiscussionWindowFragment.this) != null) {
                        if (getMessageChatBeanArrayList(TalbevelForumDiscussionWindowFragment.this) != null && getMessageChatBeanArrayList(TalbevelForumDiscussionWindowFragment.this).size() > 0) {
                            if (!ApplicationUtil.getInstance().getDateTimeFromTimeStamp(getMessageChatBeanArrayList(TalbevelForumDiscussionWindowFragment.this).get(0).getTimeCreatedInTimeStamp(), "dd MMMM yyyy").
                                    equalsIgnoreCase(ApplicationUtil.getInstance().getDateTimeFromTimeStamp(getMessageDto(TalbevelForumDiscussionWindowFragment.this).getTimeCreatedInTimeStamp(), "dd MMMM yyyy"))) {
                                printLog.info("forum fragment", " date view added");
                                DiscussionListDTO messageLayoutDateDTO = new DiscussionListDTO();
                                messageLayoutDateDTO.setMessageSendReceiveDate(ApplicationUtil.getInstance().getDateTimeFromTimeStamp(getMessageDto(TalbevelForumDiscussionWindowFragment.this).getTimeCreatedInTimeStamp(), "dd MMMM yyyy"));
                                messageLayoutDateDTO.setTimeCreatedInTimeStamp(getMessageDto(TalbevelForumDiscussionWindowFragment.this).getTimeCreatedInTimeStamp());
                                getMessageChatBeanArrayList(TalbevelForumDiscussionWindowFragment.this).add(0, messageLayoutDateDTO);
                                getMessageModuleAdapter(TalbevelForumDiscussionWindowFragment.this).notifyItemInserted(0);
                            }
                            getMessageChatBeanArrayList(TalbevelForumDiscussionWindowFragment.this).add(0, getMessageDto(TalbevelForumDiscussionWindowFragment.this));
                            getMessageModuleAdapter(TalbevelForumDiscussionWindowFragment.this).newMessageAdded = true;
                            getMessageModuleAdapter(TalbevelForumDiscussionWindowFragment.this).notifyItemInserted(0);
                            getTeacherForumRecyclerView(TalbevelForumDiscussionWindowFragment.this).scrollToPosition(0);
                        } else {
                            setMessageChatBeanArrayList(TalbevelForumDiscussionWindowFragment.this, new ArrayList<MessagesAdapaterEntity>());
                            getMessageChatBeanArrayList(TalbevelForumDiscussionWindowFragment.this).add(0, getMessageDto(TalbevelForumDiscussionWindowFragment.this));
                            setMessageModuleAdapter(TalbevelForumDiscussionWindowFragment.this, new MessageModuleAdapter(getHostContext(TalbevelForumDiscussionWindowFragment.this), getMessageChatBeanArrayList(TalbevelForumDiscussionWindowFragment.this), printLog, TalbevelForumDiscussionWindowFragment.this, 0));
                            getTeacherForumRecyclerView(TalbevelForumDiscussionWindowFragment.this).setAdapter(getMessageModuleAdapter(TalbevelForumDiscussionWindowFragment.this));
                            getTeacherForumRecyclerView(TalbevelForumDiscussionWindowFragment.this).setHasFixedSize(true);
                        }

                        SyncEventManager.getInstance().addWorkerSubscriber(getMessageModuleAdapter(TalbevelForumDiscussionWindowFragment.this));
                        SyncEventManager.getInstance().addSyncSubscriber(getMessageModuleAdapter(TalbevelForumDiscussionWindowFragment.this));
                    }
                }
                return false;
            }
        };
        messageSyncHandler = new Handler(callback2);


        return forumlayout;
    }

    public static void setLoadMorelistDTOs(TalbevelForumDiscussionWindowFragment talbevelForumDiscussionWindowFragment, ArrayList<MessagesAdapaterEntity> emptyArrayList) {
        talbevelForumDiscussionWindowFragment.loadMorelistDTOs = emptyArrayList;
    }

    public static MessageViewEditText getMessageTxt(TalbevelForumDiscussionWindowFragment talbevelForumDiscussionWindowFragment) {
        return talbevelForumDiscussionWindowFragment.messageTxt;
    }

    /**
     * Joins the full text of each selected post in selection order, each followed by a newline, so
     * posts Hi and Ok give "Hi\nOk\n". Below API 11 the older text clipboard is used, otherwise a
     * plain ClipData on the clipboard set in onActivityCreated. With no selection the
     * R.string.message_deleted toast is shown, and the toolbar menu is cleared in every case.
     */
    private void copyMessage() {
        ArrayList<Integer> selectedPositions = messageModuleAdapter.getSelectedPositions();
        String messageString = null;
        if (selectedPositions.size() > 0) {
            for (int i = 0; i < selectedPositions.size(); i++) {
                if (messageString == null) {
                    messageString = messageChatBeanArrayList.get(selectedPositions.get(i)).getFullMessage() + "\n";
                } else {

                    messageString = new StringBuilder()
                            .append(messageString)
                            .append(messageChatBeanArrayList.get(selectedPositions.get(i)).getFullMessage())
                            .append("\n")
                            .toString();
                }

            }

        }

        if (messageString != null && messageString.length() > 0) {
            if (sdk < android.os.Build.VERSION_CODES.HONEYCOMB) {
                android.text.ClipboardManager clipboard = (android.text.ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
                clipboard.setText(messageString);
            } else {
                ClipData clip = ClipData.newPlainText("Clip", messageString);
                clipboard.setPrimaryClip(clip);
            }
            messageModuleAdapter.clearSelection();
            Toast.makeText(context.getApplicationContext(), context.getResources().getString(R.string.message_copied), Toast.LENGTH_SHORT).show();
        } else
            Toast.makeText(context.getApplicationContext(), context.getResources().getString(R.string.message_deleted), Toast.LENGTH_SHORT).show();
        toolbar.getMenu().clear();


    }

    /**
     * Set in onActivityCreated; copyMessage uses it on API 11 and up.
     */
    private ClipboardManager clipboard;

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
    }

    /**
     * Saves a new post or reply. Offline, a dialog asks first: the positive button only closes it,
     * and the button labelled R.string.update_ok saves the post and writes a post_created log
     * entry. Online, the post is saved and logged straight away, with the discussion id in the
     * log's course id slot. replyPost only stores the post locally; sending it is done separately
     * by sendForumPostToServer on the "com.screen" broadcast.
     */
    private void createConfirmDialogChild(final String parentId, String parentTag, final String message, final int messageType, final String replyServerId) {

        if (!ApplicationUtil.checkInternetConn(context)) {
            AlertDialog.Builder db = new AlertDialog.Builder(context);
            db.setTitle("");
            db.setMessage(ApplicationUtil.getLabelString(R.string.label_delete_discussion_confirm, new String[]{"forumdiscussions"}, 1, true));
            db.setPositiveButton(R.string.forum_delete_yes, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                }
            });
            db.setNegativeButton(R.string.update_ok, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    invokeReplyPost(TalbevelForumDiscussionWindowFragment.this, getForumid(TalbevelForumDiscussionWindowFragment.this), getDiscussionforumId(TalbevelForumDiscussionWindowFragment.this), messageType, parentId, message, replyServerId);
                    long timestamp = ApplicationUtil.getCurrentUnixTime();
                    String userId = ApplicationUtil.userId;
                    String courseServerId = getDiscussionforumId(TalbevelForumDiscussionWindowFragment.this);
                    ApplicationUtil.getDevicesavedAllLogsinDB(getHostContext(TalbevelForumDiscussionWindowFragment.this), timestamp, userId, "0", "\\mod_forum\\event\\post_created", "submit", courseServerId);

                }
            });
            db.show();

        } else {
            replyPost(forumid, discussionforumId, parentId, message, messageType, replyServerId);
            long timestamp = ApplicationUtil.getCurrentUnixTime();
            String userId = ApplicationUtil.userId;
            String courseServerId = discussionforumId;
            ApplicationUtil.getDevicesavedAllLogsinDB(context, timestamp, userId, "0", "\\mod_forum\\event\\post_created", "submit", courseServerId);

        }

    }

    /**
     * Scans loaded posts for the one whose server id matches the tapped drawer item, skipping
     * entries without a server id. On a hit the list scrolls there; otherwise one older page is
     * read from the timestamp of the last entry and appended, and the search is not repeated in
     * this call.
     */
    private void findPinedSharedMessage(int postionPined) {
        int a = 0;
        for (int i = 0; i < messageChatBeanArrayList.size(); i++) {
            if (messageChatBeanArrayList.get(i).getMesageServerId() != null) {

                if (messageChatBeanArrayList.get(i).getMesageServerId().equalsIgnoreCase(pinedSharedBeanArrayList.get(postionPined).getPinedMessageServerId())) {
                    isMessageFound = true;
                    a = i;
                    break;
                }
            }
        }
        if (isMessageFound) {
            getTeacherForumRecyclerView(TalbevelForumDiscussionWindowFragment.this).getLayoutManager().scrollToPosition(a);

            isMessageFound = false;
        } else {
            loadReplyMessage(getMessageChatBeanArrayList(TalbevelForumDiscussionWindowFragment.this).get(getMessageChatBeanArrayList(TalbevelForumDiscussionWindowFragment.this).size() - 1).getTimeCreatedInTimeStamp());
        }
    }

    public static void setForumDiscussionRefreance(TalbevelForumDiscussionWindowFragment talbevelForumDiscussionWindowFragment, String forumDiscussionRefreance) {
        talbevelForumDiscussionWindowFragment.forumDiscussionRefreance = forumDiscussionRefreance;
    }

    /**
     * Grant state is read again with hasPermission for each permission in permissionsToRequest,
     * not from grantResults. Each granted permission starts the image chooser; since only CAMERA
     * is ever requested, that happens at most once. When something is still denied and the system
     * says a rationale should be shown for the first denied one, a dialog offers to request every
     * denied permission again.
     */
    @Override
    @TargetApi(Build.VERSION_CODES.M)
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        switch (requestCode) {
            case ALL_PERMISSIONS_RESULT:
                for (String perms : permissionsToRequest) {
                    if (hasPermission(perms)) {
                        startActivityForResult(ApplicationUtil.getPickImageChooserIntent(), SELECT_IMAGE);
                    } else {
                        permissionsRejected.add(perms);
                    }
                }

                if (permissionsRejected.size() > 0) {


                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        if (shouldShowRequestPermissionRationale(permissionsRejected.get(0))) {
                            showMessageOKCancel("These permissions are mandatory for the application. Please allow access.",
                                    new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {
                                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                                                requestPermissions(getPermissionsRejected(TalbevelForumDiscussionWindowFragment.this).toArray(new String[getPermissionsRejected(TalbevelForumDiscussionWindowFragment.this).size()]), ALL_PERMISSIONS_RESULT);
                                            }
                                        }
                                    });
                            return;
                        }
                    }
                }

                break;
        }
    }

    public static ArrayList<String> getPermissionsRejected(TalbevelForumDiscussionWindowFragment talbevelForumDiscussionWindowFragment) {
        return talbevelForumDiscussionWindowFragment.permissionsRejected;
    }

    /**
     * Adds CAMERA once, keeps only the permissions not yet granted and requests those on API 23
     * and up; when nothing is missing, or below API 23, the chooser starts directly.
     */
    private void checkForPermisions() {
        if (!permissions.contains(Manifest.permission.CAMERA)) {
            permissions.add(Manifest.permission.CAMERA);
        }
        permissionsToRequest = findUnAskedPermissions(permissions);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (permissionsToRequest.size() > 0) {
                requestPermissions(permissionsToRequest.toArray(new String[permissionsToRequest.size()]), ALL_PERMISSIONS_RESULT);
            } else {
                startActivityForResult(ApplicationUtil.getPickImageChooserIntent(), SELECT_IMAGE);
            }
        } else {
            startActivityForResult(ApplicationUtil.getPickImageChooserIntent(), SELECT_IMAGE);
        }
    }

    /**
     * Returns the wanted permissions that are not currently granted, in their given order.
     */
    private ArrayList findUnAskedPermissions(ArrayList<String> wanted) {
        ArrayList result = new ArrayList();

        for (String perm : wanted) {
            if (!hasPermission(perm)) {
                result.add(perm);
            }
        }

        return result;
    }

    /**
     * Runtime checks apply only above API 22; older versions grant permissions at install time, so
     * true is returned there.
     */
    private boolean hasPermission(String permission) {
        if (canMakeSmores()) {

            return (context.checkSelfPermission(permission) == PackageManager.PERMISSION_GRANTED);
        }
        return true;
    }


    /**
     * True above LOLLIPOP_MR1, API level 22.
     */
    private boolean canMakeSmores() {
        return (Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP_MR1);
    }

    /**
     * Cancel has no listener, so it only closes the dialog and nothing is requested.
     */
    private void showMessageOKCancel(String message, DialogInterface.OnClickListener okListener) {
        androidx.appcompat.app.AlertDialog.Builder alertDialogBuilder = new androidx.appcompat.app.AlertDialog.Builder(context);
        alertDialogBuilder.setMessage(message)
                .setPositiveButton("OK", okListener)
                .setNegativeButton("Cancel", null)
                .create()
                .show();
    }

    /**
     * Replaces entries 1 to 6 of the resource label array with labels from getLabelString, leaving
     * entry 0 and any later entries as the resource gives them, so the array needs at least seven
     * entries. openFragment compares taps with the same getLabelString calls, including the
     * "topic" argument used for both the topic and module entries, so a change on one side has to
     * be made on the other.
     */
    private void setDynamicTextForAdapter(String[] attachmentText, TypedArray attachmentTypedArrayImage) {
        attachmentText[1] = ApplicationUtil.getLabelString(R.string.link_course, new String[]{"course"}, 1);
        attachmentText[2] = ApplicationUtil.getLabelString(R.string.link_topic, new String[]{"topic"}, 1);
        attachmentText[3] = ApplicationUtil.getLabelString(R.string.link_module, new String[]{"topic"}, 1);
        attachmentText[4] = ApplicationUtil.getLabelString(R.string.label_assignments_header, new String[]{"assignment"}, 1);
        attachmentText[5] = ApplicationUtil.getLabelString(R.string.label_quizzes_header, new String[]{"quiz"}, 1);
        attachmentText[6] = ApplicationUtil.getLabelString(R.string.link_forum, new String[]{"forum"}, 1);
        IconGridAdapter iconGridAdpater = new IconGridAdapter(context, this.attachmentText, attachmentTypedArrayImage);
        attachmentFileGridView.setAdapter(iconGridAdpater);
    }


    public static VideoPlayerFragment getPlaceFragment(TalbevelForumDiscussionWindowFragment talbevelForumDiscussionWindowFragment) {
        return talbevelForumDiscussionWindowFragment.placeFragment;
    }

    /**
     * Opens the tapped post's image in an external viewer, with the path built as in playAudio.
     * From API 24 a FileProvider content URI is used, since handing a file URI to another app
     * there can throw FileUriExposedException; older versions use a file URI. THIRD_PART_INVOKE is
     * set before the viewer starts. A missing file shows a toast, and an exception, such as a path
     * outside the provider's configured roots, is printed.
     */
    @Override
    public void onImageItemClick(View v, int position) {

        if (messageChatBeanArrayList.get(position).getMessageUserIdFrom().equalsIgnoreCase(ApplicationUtil.userId)) {
            mediaPAth = new StringBuilder()
                    .append(DBAdapter.basePath)
                    .append(File.separator)
                    .append(ApplicationConstant.FOLDER_NAME)
                    .append(File.separator)
                    .append("media")
                    .append(File.separator)
                    .append("sent")
                    .append(File.separator)
                    .toString();
        } else {
            mediaPAth = new StringBuilder()
                    .append(DBAdapter.basePath)
                    .append(File.separator)
                    .append(ApplicationConstant.FOLDER_NAME)
                    .append(File.separator)
                    .append("media")
                    .append(File.separator)
                    .toString();
        }


        String imagepath = messageChatBeanArrayList.get(position).getMessageUserIdFrom().equalsIgnoreCase(ApplicationUtil.userId) ?
                mediaPAth + messageChatBeanArrayList.get(position).getUploadedFileName() : mediaPAth + messageChatBeanArrayList.get(position).getDownloadedFileName();


        try {
            File file = new File(imagepath);
            Uri myUri = Build.VERSION.SDK_INT >= Build.VERSION_CODES.N ? FileProvider.getUriForFile(getActivity(), getActivity().getApplicationContext().getPackageName() + ".com.talbevel.app.ui", file) : Uri.fromFile(file);

            if (file.exists()) {
                Intent i = new Intent();
                i.setAction(Intent.ACTION_VIEW);
                ApplicationConstant.THIRD_PART_INVOKE = true;
                i.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                i.setDataAndType(myUri, "image/*");
                getActivity().startActivity(i);
            } else {
                Toast.makeText(context.getApplicationContext(), context.getResources().getString(R.string.forum_post_copied), Toast.LENGTH_SHORT).show();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void onRefLinkMessageClick(View v, int position) {

    }

    /**
     * Shared path field; playAudio, onImageItemClick and onVideoMessageClick each rebuild it
     * before use.
     */
    String mediaPAth = "";

    public void onTextMessageClick(View v, int position) {

    }

    /**
     * With no player yet the row is highlighted and played. With the player playing the same
     * index, the tap pauses it. Otherwise the previous row's background is reset, its seek
     * listener removed, and the new row becomes current and plays. Example: clip 3 playing, a tap
     * on 3 pauses; another tap on 3 while paused starts clip 3 from the start in a new player,
     * since isPlaying is false; a tap on 5 switches to clip 5.
     */
    @Override
    public void onAudioMessageClick(View v, int position, SeekBar audioPlayerSeekbar, CustomAnimatedTextView audioPlayerTimer) {
        if (mediaPlayer != null) {
            if (mediaPlayer.isPlaying() && tempPosition == position) {
                v.setBackgroundResource(R.drawable.forum_post_background);
                mediaPlayer.pause();
            } else {
                tempView.setBackgroundResource(R.drawable.forum_post_background);
                tempSeekBar.setOnSeekBarChangeListener(null);
                v.setBackgroundResource(R.drawable.forum_post_selected_background);
                tempPosition = position;
                tempView = v;
                tempSeekBar = audioPlayerSeekbar;
                playAudio(position, audioPlayerSeekbar, audioPlayerTimer);
            }
        } else {
            v.setBackgroundResource(R.drawable.forum_post_selected_background);
            tempPosition = position;
            tempView = v;
            tempSeekBar = audioPlayerSeekbar;
            playAudio(position, audioPlayerSeekbar, audioPlayerTimer);
        }

    }

    /**
     * Builds the video path as in playAudio, wraps it in a sample source and opens a new player in
     * the draggable panel, marked with "FROM_MESSAGE" true.
     */
    @Override
    public void onVideoMessageClick(View v, int position) {
        if (messageChatBeanArrayList.get(position).getMessageUserIdFrom().equalsIgnoreCase(ApplicationUtil.userId)) {
            mediaPAth = new StringBuilder()
                    .append(DBAdapter.basePath)
                    .append(File.separator)
                    .append(ApplicationConstant.FOLDER_NAME)
                    .append(File.separator)
                    .append("media")
                    .append(File.separator)
                    .append("sent")
                    .append(File.separator)
                    .toString();
        } else {
            mediaPAth = new StringBuilder()
                    .append(DBAdapter.basePath)
                    .append(File.separator)
                    .append(ApplicationConstant.FOLDER_NAME)
                    .append(File.separator)
                    .append("media")
                    .append(File.separator)
                    .toString();
        }


        final String videoPath = messageChatBeanArrayList.get(position).getMessageUserIdFrom().equalsIgnoreCase(ApplicationUtil.userId) ?
                mediaPAth + messageChatBeanArrayList.get(position).getUploadedFileName() : mediaPAth + messageChatBeanArrayList.get(position).getDownloadedFileName();
        MelimuAudioVideoSampleSource sampleSource = new MelimuAudioVideoSampleSource();
        sampleSource.a = videoPath;
        Bundle bundle = new Bundle();
        bundle.putSerializable("SAMPLE_SOURCE", sampleSource);
        bundle.putBoolean("FROM_MESSAGE", true);
        initializeDraggablePanel(bundle);
    }

    /**
     * A plain tap only acts while a post is selected, and then ends the selection. In picker mode
     * it also forgets the marked post, so the insert button refuses again; otherwise it removes
     * the action menu.
     */
    @Override
    public void onItemClick(View view, int position) {
        if (previoursFragment != null && previoursFragment.equalsIgnoreCase("TalbevelLauncherForumDiscussionListActivity")) {
            if (messageModuleAdapter.selectedItems.size() > 0) {
                messageModuleAdapter.clearSelection();
                notesRefServerId = null;
                teacherNotesRefName = null;
            }
        } else {
            if (messageModuleAdapter.selectedItems.size() > 0) {
                messageModuleAdapter.clearSelection();
                toolbar.getMenu().clear();
            }
        }

    }

    /**
     * An open attachment grid is closed and nothing else happens. With no selection and no calling
     * screen name, the post is selected and the action menu shown. With no selection in picker
     * mode, a text post of type 0 is marked as the reference. With a selection already present the
     * press is ignored.
     */
    @Override
    public void onItemLongClick(View view, int position) {

        if (getAttachmentFileGridView(TalbevelForumDiscussionWindowFragment.this).getVisibility() == View.VISIBLE) {
            invokeViewMenu(TalbevelForumDiscussionWindowFragment.this, true);
        } else if (messageModuleAdapter.selectedItems.size() == 0 && previoursFragment == null) {
            int idx = teacherForumRecyclerView.getChildAdapterPosition(view);
            messageModuleAdapter.toggleSelection(idx);

            MenuInflater inflater = (getActivity()).getMenuInflater();

            toolbar.getMenu().clear();
            inflater.inflate(R.menu.forum_post_selection_menu, toolbar.getMenu());
            // Reply, share and pin start hidden; the block after the listeners shows share and pin
            // according to the post's current flag.
            ImageLoader.setMenuItemVisible(toolbar, R.id.action_reply, false);
            ImageLoader.setMenuItemVisible(toolbar, R.id.action_share, false);
            ImageLoader.setMenuItemVisible(toolbar, R.id.action_pin, false);


            toolbar.getMenu().findItem(R.id.action_copy).setOnMenuItemClickListener(new MenuItem.OnMenuItemClickListener() {

                @Override
                public boolean onMenuItemClick(MenuItem item) {
                    ApplicationUtil.isRowSelected = false;

                    invokeCopyMessage(TalbevelForumDiscussionWindowFragment.this);
                    return false;
                }
            });

            toolbar.getMenu().findItem(R.id.action_reply).setOnMenuItemClickListener(new MenuItem.OnMenuItemClickListener() {

                @Override
                public boolean onMenuItemClick(MenuItem item) {
                    sendAnalyticEventDataFireBase("Forum Discussion Post List", getPrevioursFragment(TalbevelForumDiscussionWindowFragment.this), "reply", getDiscussionName(TalbevelForumDiscussionWindowFragment.this), "action_performed");

                    invokeReplyForumMessage(TalbevelForumDiscussionWindowFragment.this);
                    return false;
                }
            });

            // Share toggles the share flag of the first selected post: from share or pin_share it
            // removes share, from pin it adds share to give pin_share, and with no flag it adds
            // share.
            toolbar.getMenu().findItem(R.id.action_share).setOnMenuItemClickListener(new MenuItem.OnMenuItemClickListener() {

                @Override
                public boolean onMenuItemClick(MenuItem item) {
                    sendAnalyticEventDataFireBase("Forum Discussion Post List", getPrevioursFragment(TalbevelForumDiscussionWindowFragment.this), "share", getDiscussionName(TalbevelForumDiscussionWindowFragment.this), "action_performed");

                    if (messageChatBeanArrayList.get(messageModuleAdapter.getSelectedPositions().get(0)).getPinedMessage() != null) {
                        if (messageChatBeanArrayList.get(messageModuleAdapter.getSelectedPositions().get(0)).getPinedMessage().equalsIgnoreCase("share") ||
                                messageChatBeanArrayList.get(messageModuleAdapter.getSelectedPositions().get(0)).getPinedMessage().equalsIgnoreCase("pin_share")) {
                            invokeRemoveShareMessageInDB(TalbevelForumDiscussionWindowFragment.this, "share");
                        } else {
                            if (messageChatBeanArrayList.get(messageModuleAdapter.getSelectedPositions().get(0)).getPinedMessage().equalsIgnoreCase("pin")) {
                                invokeSavePinMesageInDB(TalbevelForumDiscussionWindowFragment.this, "share");
                            }
                        }
                    } else {
                        invokeSavePinMesageInDB(TalbevelForumDiscussionWindowFragment.this, "share");
                    }


                    return false;
                }
            });
            // Pin mirrors share: from pin or pin_share it removes pin, from share it adds pin to
            // give pin_share, and with no flag it adds pin.
            toolbar.getMenu().findItem(R.id.action_pin).setOnMenuItemClickListener(new MenuItem.OnMenuItemClickListener() {

                @Override
                public boolean onMenuItemClick(MenuItem item) {
                    sendAnalyticEventDataFireBase("Forum Discussion Post List", getPrevioursFragment(TalbevelForumDiscussionWindowFragment.this), "pin", getDiscussionName(TalbevelForumDiscussionWindowFragment.this), "action_performed");


                    if (messageChatBeanArrayList.get(messageModuleAdapter.getSelectedPositions().get(0)).getPinedMessage() != null) {
                        if (messageChatBeanArrayList.get(messageModuleAdapter.getSelectedPositions().get(0)).getPinedMessage().equalsIgnoreCase("pin") ||
                                messageChatBeanArrayList.get(messageModuleAdapter.getSelectedPositions().get(0)).getPinedMessage().equalsIgnoreCase("pin_share")) {
                            invokeRemoveShareMessageInDB(TalbevelForumDiscussionWindowFragment.this, "pin");
                        } else {
                            if (messageChatBeanArrayList.get(messageModuleAdapter.getSelectedPositions().get(0)).getPinedMessage().equalsIgnoreCase("share")) {
                                invokeSavePinMesageInDB(TalbevelForumDiscussionWindowFragment.this, "pin");
                            }
                        }
                    } else {
                        invokeSavePinMesageInDB(TalbevelForumDiscussionWindowFragment.this, "pin");
                    }

                    return false;
                }
            });

            // Menu icons follow the flag: pin shows the set pin icon and the share item; share
            // shows the pin item and the set share icon; pin_share shows both set icons. With no
            // flag, pin and share stay hidden.
            if (messageChatBeanArrayList.get(messageModuleAdapter.getSelectedPositions().get(0)).getPinedMessage() != null) {
                if (messageChatBeanArrayList.get(messageModuleAdapter.getSelectedPositions().get(0)).getPinedMessage().equalsIgnoreCase("pin")) {

                    toolbar.getMenu().findItem(R.id.action_pin).setIcon(R.drawable.ic_pin_set).setVisible(true);

                    ImageLoader.setMenuItemVisible(toolbar, R.id.action_share, true);
                } else {
                    if (messageChatBeanArrayList.get(messageModuleAdapter.getSelectedPositions().get(0)).getPinedMessage().equalsIgnoreCase("share")) {
                        ImageLoader.setMenuItemVisible(toolbar, R.id.action_pin, true);
                        toolbar.getMenu().findItem(R.id.action_share).setIcon(R.drawable.ic_share_set).setVisible(true);
                    } else {
                        if (messageChatBeanArrayList.get(messageModuleAdapter.getSelectedPositions().get(0)).getPinedMessage().equalsIgnoreCase("pin_share")) {

                            toolbar.getMenu().findItem(R.id.action_pin).setIcon(R.drawable.ic_pin_set).setVisible(true);
                            toolbar.getMenu().findItem(R.id.action_share).setIcon(R.drawable.ic_share_set).setVisible(true);
                        }
                    }

                }
            }
        } else if (messageModuleAdapter.selectedItems.size() == 0) {
            if (previoursFragment != null && previoursFragment.equalsIgnoreCase("TalbevelLauncherForumDiscussionListActivity")) {
                if (messageChatBeanArrayList.get(position).getMessageType() == 0) {

                    int idx = teacherForumRecyclerView.getChildAdapterPosition(view);
                    messageModuleAdapter.toggleSelection(idx);
                    notesRefServerId = messageChatBeanArrayList.get(position).getMesageLocalId();
                    teacherNotesRefName = messageChatBeanArrayList.get(position).getFullMessage();
                }


            }
        }
    }

    public static RecyclerView getTeacherForumRecyclerView(TalbevelForumDiscussionWindowFragment talbevelForumDiscussionWindowFragment) {
        return talbevelForumDiscussionWindowFragment.teacherForumRecyclerView;
    }

    public static void setMessageModuleAdapter(TalbevelForumDiscussionWindowFragment talbevelForumDiscussionWindowFragment, MessageModuleAdapter messageModuleAdapter1) {
        talbevelForumDiscussionWindowFragment.messageModuleAdapter = messageModuleAdapter1;
    }

    public static void setParentId(TalbevelForumDiscussionWindowFragment talbevelForumDiscussionWindowFragment, String server_id) {
        talbevelForumDiscussionWindowFragment.parentId = server_id;
    }

    public static ArrayList<MessagesAdapaterEntity> getMessageChatBeanArrayList(TalbevelForumDiscussionWindowFragment talbevelForumDiscussionWindowFragment) {
        return talbevelForumDiscussionWindowFragment.messageChatBeanArrayList;
    }

    public static void setMessageChatBeanArrayList(TalbevelForumDiscussionWindowFragment talbevelForumDiscussionWindowFragment, ArrayList<MessagesAdapaterEntity> messageChatBeans) {
        talbevelForumDiscussionWindowFragment.messageChatBeanArrayList = messageChatBeans;
    }

    public static ArrayList<MessagesAdapaterEntity> getLoadMorelistDTOs(TalbevelForumDiscussionWindowFragment talbevelForumDiscussionWindowFragment) {
        return talbevelForumDiscussionWindowFragment.loadMorelistDTOs;
    }

    public static void invokeLoadMessageDetail(TalbevelForumDiscussionWindowFragment talbevelForumDiscussionWindowFragment, String timestamp) {
        talbevelForumDiscussionWindowFragment.loadMessageDetail(timestamp);
    }

    public static Context getHostContext(TalbevelForumDiscussionWindowFragment m) {
        return m.context;
    }

    public static void setMessageDto(TalbevelForumDiscussionWindowFragment m, DiscussionListDTO discussionListDTO) {
        m.messageDto = discussionListDTO;
    }

    public static DiscussionListDTO getMessageDto(TalbevelForumDiscussionWindowFragment m) {
        return m.messageDto;
    }

    public static MessageModuleAdapter getMessageModuleAdapter(TalbevelForumDiscussionWindowFragment m) {
        return m.messageModuleAdapter;
    }

    public static Handler getMessageSyncHandler(TalbevelForumDiscussionWindowFragment m) {
        return m.messageSyncHandler;
    }

    public static void invokeSavePinMesageInDB(TalbevelForumDiscussionWindowFragment m, String text) {
        m.savePinMesageInDB(text);
    }

    public static void invokeRemoveShareMessageInDB(final TalbevelForumDiscussionWindowFragment m, final String text) {
        m.removeShareMessageInDB(text);
    }

    public static Toolbar getToolbar(TalbevelForumDiscussionWindowFragment m) {
        return m.toolbar;
    }

    public static String getDiscussionforumId(TalbevelForumDiscussionWindowFragment m) {
        return m.discussionforumId;
    }

    public static String getForumid(TalbevelForumDiscussionWindowFragment m) {
        return m.forumid;
    }

    public static String getDiscussionName(TalbevelForumDiscussionWindowFragment m) {
        return m.discussionName;
    }

    public static void invokeReplyPost(TalbevelForumDiscussionWindowFragment m, String forumid, String discId, int messageType, String parentId, String message, String replyServerId) {
        m.replyPost(forumid, discId, parentId, message, messageType, replyServerId);
    }

    public static void invokeReplyMessage(TalbevelForumDiscussionWindowFragment m, String txt, String replyId) {
        m.replyMessage(txt, replyId, 0);
    }

    public static void clearReplyMessageServerId(TalbevelForumDiscussionWindowFragment m) {
        m.replyMessageServerId = null;
    }

    public static void invokeCopyMessage(TalbevelForumDiscussionWindowFragment m) {
        m.copyMessage();
    }

    public static GridView getAttachmentFileGridView(TalbevelForumDiscussionWindowFragment m) {
        return m.attachmentFileGridView;
    }

    public static void invokeReplyForumMessage(TalbevelForumDiscussionWindowFragment m) {
        m.replyForumMessage();
    }

    public static void invokeSendMessage(TalbevelForumDiscussionWindowFragment m, int title, String path) {
        m.sendMessage(path, title);
    }

    public static void invokeSendForumPostToServer(TalbevelForumDiscussionWindowFragment m, DiscussionListDTO messageDto1) {
        m.sendForumPostToServer(messageDto1);
    }

    public static Handler getManageHandler(TalbevelForumDiscussionWindowFragment m) {
        return m.manageHandler;
    }

    public static MediaPlayer getMediaPlayer(TalbevelForumDiscussionWindowFragment m) {
        return m.mediaPlayer;
    }

    public static View getTempView(TalbevelForumDiscussionWindowFragment m) {
        return m.tempView;
    }

    public static SeekBar getTempSeekBar(TalbevelForumDiscussionWindowFragment m) {
        return m.tempSeekBar;
    }

    public static String getForumDiscussionRefreance(TalbevelForumDiscussionWindowFragment m) {
        return m.forumDiscussionRefreance;
    }

    public static void setForumNavigationText(TalbevelForumDiscussionWindowFragment m, TextView forumNavigationText1) {
        m.forumNavigationText = forumNavigationText1;
    }

    public static TextView getForumNavigationText(TalbevelForumDiscussionWindowFragment m) {
        return m.forumNavigationText;
    }

    public static DrawerLayout getContentDrawerLayout(TalbevelForumDiscussionWindowFragment m) {
        return m.contentDrawerLayout;
    }

    public static void invokeViewMenu(TalbevelForumDiscussionWindowFragment m, boolean show) {
        m.viewMenu(show);
    }

    public static void invokeOpenFragment(TalbevelForumDiscussionWindowFragment m, String a) {
        m.openFragment(a);
    }

    public static String getCourserIdString(TalbevelForumDiscussionWindowFragment m) {
        return m.courserIdString;
    }

    public static Handler getUpdatePinedStatausHandler(TalbevelForumDiscussionWindowFragment m) {
        return m.updatePinedStatausHandler;
    }

    public static int getPinSharePostionClicked(TalbevelForumDiscussionWindowFragment m) {
        return m.pinSharePostionClicked;
    }

    public static String getParentId(TalbevelForumDiscussionWindowFragment m) {
        return m.parentId;
    }

    public static String getNotesRefServerId(TalbevelForumDiscussionWindowFragment m) {
        return m.notesRefServerId;
    }

    public static DraggablePanel getDraggablePanel(TalbevelForumDiscussionWindowFragment m) {
        return m.draggablePanel;
    }

    public static void invokePinForumMessage(TalbevelForumDiscussionWindowFragment m) {
        m.pinForumMessage();
    }

    public static LinearLayout getReplyTextViewLayout(TalbevelForumDiscussionWindowFragment m) {
        return m.replyTextViewLayout;
    }

    public static String getReplyMessageServerId(TalbevelForumDiscussionWindowFragment m) {
        return m.replyMessageServerId;
    }

    public static String getPrevioursFragment(TalbevelForumDiscussionWindowFragment m) {
        return m.previoursFragment;
    }

    public static ListView getListView(TalbevelForumDiscussionWindowFragment m) {
        return m.listView;
    }

    public static PinnedMessageAdapter getPinedShareMesageAdapter(TalbevelForumDiscussionWindowFragment m) {
        return m.pinedShareMesageAdapter;
    }

    /**
     * Full screen is left first on every call. A selection or an open grid is dismissed and
     * ApplicationUtil.DISABLE_BACK_PRESS set. An expanded player is only minimized, and
     * backHandler makes the next isBackTrue return false. Otherwise any player fragment in the
     * panel is removed. The method returns false on every path.
     */
    @Override
    public boolean onBackPressedFragment() {
        exitFullscreen(getActivity());
        if (messageModuleAdapter != null && messageModuleAdapter.selectedItems.size() > 0) {
            ApplicationUtil.DISABLE_BACK_PRESS = true;
            messageModuleAdapter.clearSelection();
            toolbar.getMenu().clear();
        } else if (getAttachmentFileGridView(TalbevelForumDiscussionWindowFragment.this).getVisibility() == View.VISIBLE) {
            invokeViewMenu(TalbevelForumDiscussionWindowFragment.this, true);
            ApplicationUtil.DISABLE_BACK_PRESS = true;
        }

        if (draggablePanel != null && draggablePanel.getDraggableView() != null && draggablePanel.draggableState.isExpanded()) {
            draggablePanel.minimize();
            backHandler = true;
            return false;
        }
        if (draggablePanel != null && draggablePanel.getDraggableView() != null) {
            FragmentManager fm = draggablePanel.getFragmentManager();
            FragmentTransaction fragmentTransaction = fm.beginTransaction();
            fragmentTransaction.remove(placeFragment);
            fragmentTransaction.commit();
        }
        return false;

    }

    /**
     * Consumes the flag set when back only minimized the player; otherwise defers to the parent
     * class.
     */
    @Override
    public boolean isBackTrue() {
        if (backHandler) {
            backHandler = false;
            return false;
        }

        return super.isBackTrue();
    }

    public static void invokeUpdateRemovedPinedMessage(TalbevelForumDiscussionWindowFragment m, List<Integer> selectedPositions, String mesageType) {
        m.updateRemovedPinedMessage(selectedPositions, mesageType);
    }

    public static void invokeUpdatePinedSharedMessageList(TalbevelForumDiscussionWindowFragment m, List<Integer> selectedPositions) {
        m.updatePinedSharedMessageList(selectedPositions);
    }

    /**
     * The text box is cleared before saving. Non-zero types carry a file name instead of text and
     * skip the blank check; type 0 text that is blank after trimming only shows a toast. The reply
     * target id is passed through to createConfirmDialogChild.
     */
    private void replyMessage(String messsage, final String replyMessageServerId, int messageType) {
        messageTxt.setText(null);


        if (!(messageType == 0)) {
            createConfirmDialogChild(parentId, ParentTag, messsage, messageType, replyMessageServerId);
        } else {
            if (!(messsage.trim()).equalsIgnoreCase("")) {
                createConfirmDialogChild(parentId, ParentTag, messsage, messageType, replyMessageServerId);
            } else {
                Toast.makeText(context, R.string.chat_message_empty, Toast.LENGTH_SHORT).show();

            }
        }
    }

    /**
     * Same as replyMessage without a reply target; confirmationDialogForAttachment calls it with
     * type 1 and the stored file name.
     */
    private void sendMessage(String messsage, int messageType) {
        messageTxt.setText(null);


        if (!(messageType == 0)) {
            createConfirmDialogChild(parentId, ParentTag, messsage, messageType, null);
        } else {
            if (!(messsage.trim()).equalsIgnoreCase("")) {
                createConfirmDialogChild(parentId, ParentTag, messsage, messageType, null);
            } else {
                Toast.makeText(context, R.string.chat_message_empty, Toast.LENGTH_SHORT).show();

            }
        }
    }

    /**
     * Sends one saved post on a background thread, only when an access token is set and the device
     * is online; otherwise nothing is sent. The AddForumPostService instance gets the context, the
     * post and the post id as its entity id before setInput, and SyncEventManager is asked to
     * start it.
     */
    private void sendForumPostToServer(final DiscussionListDTO discussionListDTO) {
        MLog.warn("add forum post called");
        Thread thread = new Thread("Thread1") {
            @Override
            public void run() {
                try {
                    String accessToken = ApplicationUtil.accessToken;
                    if (accessToken != null && !accessToken.equals("")
                            && ApplicationUtil.checkInternetConn(getActivity())) {
                        SyncManager.getInstance().getClass();
                        INetworkService service = SyncManager.createService(AddForumPostService.class);
                        if (service != null) {
                            service.setContext(getHostContext(TalbevelForumDiscussionWindowFragment.this));
                            service.setEntityDTO(discussionListDTO);
                            service.setEntityID("" + discussionListDTO.getPostID());
                            service.setInput();
                        }
                        SyncEventManager.getInstance().fireEventStartNetworkService(service);
                    }
                } catch (Exception e) {
                    ApplicationUtil.loggerInfo(e);
                }
            }
        };
        thread.start();
    }

    /**
     * Animates headerButton toward the drawer's settingCourseButton over 1000 ms and shows a toast
     * when the animation ends; settingCourseButton comes from onResume's drawer lookup.
     */
    private void pinForumMessage() {
        new CircleAnimationUtil()
                .attachActivity(getActivity())
                .setTargetView(headerButton)
                .setMoveDuration(1000)
                .setDestView(settingCourseButton)
                .setAnimationListener(new Animator.AnimatorListener() {
                    @Override
                    public void onAnimationStart(Animator animation) {

                    }

                    @Override
                    public void onAnimationEnd(Animator animation) {
                        Toast.makeText(getHostContext(TalbevelForumDiscussionWindowFragment.this), "Animation Done...", Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onAnimationCancel(Animator animation) {

                    }

                    @Override
                    public void onAnimationRepeat(Animator animation) {

                    }
                })
                .startAnimation();
    }

    /**
     * false reveals the grid, true hides it. The reveal grows a circle from the grid's left-bottom
     * corner to the diagonal of popUpViewTopLayout, 500 for 300 by 400, and makes the grid visible
     * before the animation starts. The hide shrinks from the larger side, 400 for 300 by 400, to
     * 0, and sets the grid GONE only when the animation ends. createCircularReveal needs API 21.
     */
    private void viewMenu(boolean isVisible) {
        if (!isVisible) {
            int cx = (attachmentFileGridView.getLeft());
            int cy = attachmentFileGridView.getBottom();

            int radius = (int) Math.hypot(popUpViewTopLayout.getWidth(), popUpViewTopLayout.getHeight());

            Animator animator =
                    ViewAnimationUtils.createCircularReveal(popUpViewTopLayout, cx, cy, 0, radius);
            attachmentFileGridView.setVisibility(View.VISIBLE);
            animator.start();


        } else {
            int cx = (attachmentFileGridView.getLeft());
            int cy = attachmentFileGridView.getBottom();

            int radius = Math.max(popUpViewTopLayout.getWidth(), popUpViewTopLayout.getHeight());

            Animator animator =
                    ViewAnimationUtils.createCircularReveal(popUpViewTopLayout, cx, cy, radius, 0);
            animator.addListener(new Animator.AnimatorListener() {
                @Override
                public void onAnimationStart(Animator animation) {

                }

                @Override
                public void onAnimationEnd(Animator animation) {
                    getAttachmentFileGridView(TalbevelForumDiscussionWindowFragment.this).setVisibility(View.GONE);
                }

                @Override
                public void onAnimationCancel(Animator animation) {

                }

                @Override
                public void onAnimationRepeat(Animator animation) {

                }
            });
            animator.start();

        }

    }


    /**
     * The grid is closed first. The tapped label is then matched against the labels written by
     * setDynamicTextForAdapter, and each match opens the matching picker with a "fromLinkActivity"
     * or "TALBEVEL_FROM_LINK" tag.
     */
    private void openFragment(String a) {
        viewMenu(true);
        // Image or video is matched by resource text and goes through the camera permission check
        // before the chooser opens.
        if (ImageLoader.equalsResourceString(context, R.string.image_or_video_link, a)) {
            launchImageChooser();
        } else if (a.equalsIgnoreCase(ApplicationUtil.getLabelString(R.string.link_course, new String[]{"course"}, 1))) {
            Bundle bundleInfo = new Bundle();
            isReferenceLinkClicked = true;
            bundleInfo.putString("fromLinkActivity", "courseLink");
            bundleInfo.putString(context.getResources().getString(R.string.classname), "TalbevelCourseListActivity");
            ApplicationUtil.openTeacherStudentFragmentNotAdded(context, "TalbevelCourseListActivity", "TalbevelCourseListActivity", bundleInfo);

        } else if (a.equalsIgnoreCase(ApplicationUtil.getLabelString(R.string.link_topic, new String[]{"topic"}, 1))) {
            Bundle bundleInfo = new Bundle();
            isReferenceLinkClicked = true;
            bundleInfo.putString("fromLinkActivity", "topicLink");
            bundleInfo.putString(context.getResources().getString(R.string.classname), "TalbevelCourseListActivity");
            ApplicationUtil.openTeacherStudentFragmentNotAdded(context, "TalbevelCourseListActivity", "TalbevelCourseListActivity", bundleInfo);
        } else if (a.equalsIgnoreCase(ApplicationUtil.getLabelString(R.string.link_module, new String[]{"topic"}, 1))) {
            Bundle bundleInfo = new Bundle();
            isReferenceLinkClicked = true;
            bundleInfo.putString("fromLinkActivity", "blockLink");
            bundleInfo.putString(context.getResources().getString(R.string.classname), "TalbevelCourseListActivity");
            ApplicationUtil.openTeacherStudentFragmentNotAdded(context, "TalbevelCourseListActivity", "TalbevelCourseListActivity", bundleInfo);

        } else if (a.equalsIgnoreCase(ApplicationUtil.getLabelString(R.string.label_assignments_header, new String[]{"assignment"}, 1))) {
            Bundle bundleInfo = new Bundle();
            isReferenceLinkClicked = true;
            bundleInfo.putString("TALBEVEL_FROM_LINK", "assignmentLink");
            ApplicationUtil.openTeacherStudentNavigationFragmentFinish(context, "TalbevelQuizAssignmentGradeActivity", bundleInfo);

        } else if (a.equalsIgnoreCase(ApplicationUtil.getLabelString(R.string.label_quizzes_header, new String[]{"quiz"}, 1))) {
            Bundle bundleInfo = new Bundle();
            isReferenceLinkClicked = true;
            bundleInfo.putString("TALBEVEL_FROM_LINK", "quizLink");
            ApplicationUtil.openTeacherStudentNavigationFragmentFinish(context, "TalbevelQuizAssignmentGradeActivity", bundleInfo);

        } else if (a.equalsIgnoreCase(ApplicationUtil.getLabelString(R.string.link_forum, new String[]{"forum"}, 1))) {

            Bundle bundleInfo = new Bundle();
            ApplicationUtil.isRowSelected = true;
            isReferenceLinkClicked = true;
            bundleInfo.putString("fromLinkActivity", "forumLink");
            bundleInfo.putString(context.getResources().getString(R.string.classname), "TalbevelLauncherForumDiscussionListActivity");
            ApplicationUtil.openClassNotAdded(TalbevelLauncherForumDiscussionListActivity.newInstance(TalbevelLauncherForumDiscussionListActivity.class.getName(), bundleInfo), "TalbevelLauncherForumDiscussionListActivity", bundleInfo);
        } else if (ImageLoader.equalsResourceString(context, R.string.bookmark_link, a)) {

            Bundle bundleInfo = new Bundle();
            isReferenceLinkClicked = true;
            bundleInfo.putString("fromLinkActivity", "bookmarkLink");
            ApplicationUtil.openClass(BookMarkListActivity.newInstance(BookMarkListActivity.class.getName(), bundleInfo), (AppCompatActivity) getActivity());

        } else if (ImageLoader.equalsResourceString(context, R.string.notes_link, a)) {
            Bundle bundleInfo = new Bundle();
            isReferenceLinkClicked = true;
            ApplicationUtil.isRowSelected = true;
            bundleInfo.putString("fromLinkActivity", "notesLink");
            bundleInfo.putString(context.getResources().getString(R.string.classname), "TalbevelCourseListActivity");
            ApplicationUtil.openTeacherStudentFragmentNotAdded(context, "TalbevelCourseListActivity", "TalbevelCourseListActivity", bundleInfo);

        }


    }

    /**
     * Only a single selection sets up a reply: the quote strip shows the post's text and either
     * R.string.replying_to for the user's own post or the sender's name, and the post's server id
     * and index are kept. Selection and menu are cleared in every case.
     */
    private void replyForumMessage() {
        ArrayList<Integer> selectedPositions = messageModuleAdapter.getSelectedPositions();
        if (selectedPositions.size() > 0 && selectedPositions.size() == 1) {
            for (int i = 0; i < selectedPositions.size(); i++) {
                replyMessagePosition = selectedPositions.get(i);
                replyTextViewLayout.setVisibility(View.VISIBLE);
                replyTextView.setText(messageChatBeanArrayList.get(selectedPositions.get(i)).getFullMessage());
                if (messageChatBeanArrayList.get(selectedPositions.get(i)).getMessageUserIdFrom().equalsIgnoreCase(ApplicationUtil.userId)) {
                    replyToUserName.setText(context.getResources().getString(R.string.replying_to));
                } else {
                    replyToUserName.setText(messageChatBeanArrayList.get(selectedPositions.get(i)).getSenderName());
                }
                replyMessageServerId = messageChatBeanArrayList.get(selectedPositions.get(i)).getMesageServerId();
            }

        }
        messageModuleAdapter.clearSelection();
        toolbar.getMenu().clear();
    }

    /**
     * Saves a post on a background thread and hands the stored copy to messageSyncHandler with
     * "is_sync" false. Text posts, type 0, carry the text as message; other types carry it as the
     * uploaded file name with an empty message. The subject ends up as the discussion name, the
     * recipient slot holds the discussion id, and a null parentId is stored as the text "null" by
     * the string concatenation.
     */
    private void replyPost(final String forumid, final String discussionId, final String parentId, final String newMessage, final int messageType, final String replyServerId) {


        Thread thread = new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    long timeStampCurrentTime = ApplicationUtil.getCurrentUnixTime();
                    printLog.info("discussion post message is--> ", newMessage + " discussion id is " + discussionId);
                    DiscussionListDTO discussionListDTO = new DiscussionListDTO();
                    discussionListDTO.setDiscusstionId(discussionId);
                    discussionListDTO.setSubject("");
                    discussionListDTO.setMessage(messageType == 0 ? newMessage : "");
                    discussionListDTO.setForumId(forumid);
                    discussionListDTO.setCourseId(getCourserIdString(TalbevelForumDiscussionWindowFragment.this));
                    discussionListDTO.setModifiedTime("" + timeStampCurrentTime);
                    discussionListDTO.setSubject(getDiscussionName(TalbevelForumDiscussionWindowFragment.this));
                    discussionListDTO.setMessageUserIdFrom(ApplicationUtil.userId);
                    discussionListDTO.setMessageUserIdTo(discussionId);
                    discussionListDTO.setMessageType(messageType);
                    discussionListDTO.setUploadedFileName(!(messageType == 0) ? newMessage : "");
                    discussionListDTO.setParentId("" + parentId);
                    discussionListDTO.setReplyForumMessageId(replyServerId);
                    // The quoted post's text, type, sender name and sender id are copied only when
                    // a reply target was picked through replyForumMessage. The target is found by
                    // its server id, and -1 means no target.
                    int replyPosition = findPostPosition(replyServerId);
                    if (replyPosition != -1) {
                        discussionListDTO.setReplyForumFullMessage(getMessageChatBeanArrayList(TalbevelForumDiscussionWindowFragment.this).get(replyPosition).getFullMessage());
                        discussionListDTO.setReplyForumMessageType(String.valueOf(getMessageChatBeanArrayList(TalbevelForumDiscussionWindowFragment.this).get(replyPosition).getMessageType()));
                        discussionListDTO.setReplyForumUserName(getMessageChatBeanArrayList(TalbevelForumDiscussionWindowFragment.this).get(replyPosition).getSenderName());
                        discussionListDTO.setReplyForumFromUserId(getMessageChatBeanArrayList(TalbevelForumDiscussionWindowFragment.this).get(replyPosition).getMessageUserIdFrom());
                    }
                    discussionListDTO.setMessageType(messageType);
                    // addForumPostInDB returns a post object, and that returned object, not the
                    // one built here, goes to the handler.
                    DiscussionListDTO discussionListDTO1 = new ForumEntity(getHostContext(TalbevelForumDiscussionWindowFragment.this)).addForumPostInDB(discussionListDTO);
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("forumpostObject", discussionListDTO1);
                    bundle.putBoolean("is_sync", false);
                    Message message = new Message();
                    message.setData(bundle);
                    getMessageSyncHandler(TalbevelForumDiscussionWindowFragment.this).sendMessage(message);
                } catch (Exception e) {
                    printLog.getClass();
                    ErrorLogger.error(e);
                }

            }
        });
        thread.start();

    }

    /**
     * Removes the pin or share flag named by messageType from the single selected post. The thread
     * changes the database first, while the post still carries its old flag: pin_share becomes the
     * other flag, and a post whose flag equals messageType loses its row. The handler then makes
     * the same change in memory and in the drawer list, but only if the adapter still has a
     * selection when the message arrives. Example: pin_share minus pin leaves share.
     */
    private void removeShareMessageInDB(final String messageType) {
        ArrayList<Integer> selectedPositions = messageModuleAdapter.getSelectedPositions();

        updateRemovedPinedStatusHandler = new Handler(new Handler.Callback() {
            @Override
            public boolean handleMessage(Message msg) {

                if (getMessageModuleAdapter(TalbevelForumDiscussionWindowFragment.this).selectedItems.size() > 0) {
                    if (selectedPositions != null && selectedPositions.size() > 0 && selectedPositions.size() == 1) {
                        for (int i = 0; i < selectedPositions.size(); i++) {
                            if (getMessageChatBeanArrayList(TalbevelForumDiscussionWindowFragment.this).get(selectedPositions.get(i)).getPinedMessage() != null) {
                                if (getMessageChatBeanArrayList(TalbevelForumDiscussionWindowFragment.this).get(selectedPositions.get(i)).getPinedMessage().equalsIgnoreCase("pin_share")) {
                                    if (messageType.equalsIgnoreCase("pin")) {
                                        getMessageChatBeanArrayList(TalbevelForumDiscussionWindowFragment.this).get(selectedPositions.get(i)).setPinedMessage("share");
                                    } else if (messageType.equalsIgnoreCase("share")) {
                                        getMessageChatBeanArrayList(TalbevelForumDiscussionWindowFragment.this).get(selectedPositions.get(i)).setPinedMessage("pin");
                                    }
                                } else if (getMessageChatBeanArrayList(TalbevelForumDiscussionWindowFragment.this).get(selectedPositions.get(i)).getPinedMessage().equalsIgnoreCase(messageType)) {
                                    getMessageChatBeanArrayList(TalbevelForumDiscussionWindowFragment.this).get(selectedPositions.get(i)).setPinedMessage(null);
                                }
                            }
                            getMessageModuleAdapter(TalbevelForumDiscussionWindowFragment.this).notifyDataSetChanged();
                        }

                        invokeUpdateRemovedPinedMessage(TalbevelForumDiscussionWindowFragment.this, selectedPositions, messageType);

                    }
                    getMessageModuleAdapter(TalbevelForumDiscussionWindowFragment.this).clearSelection();
                    getToolbar(TalbevelForumDiscussionWindowFragment.this).getMenu().clear();
                }
                return false;
            }
        });
        Thread thread = new Thread(new Runnable() {
            @Override
            public void run() {

                if (selectedPositions != null && selectedPositions.size() > 0 && selectedPositions.size() == 1) {
                    for (int i = 0; i < selectedPositions.size(); i++) {
                        if (getMessageChatBeanArrayList(TalbevelForumDiscussionWindowFragment.this).get(selectedPositions.get(i)).getPinedMessage() != null) {
                            if (getMessageChatBeanArrayList(TalbevelForumDiscussionWindowFragment.this).get(selectedPositions.get(i)).getPinedMessage().equalsIgnoreCase("pin_share")) {

                                ContentValues values = new ContentValues();
                                // The row keeps its content fields and only its type changes, to
                                // the flag that remains.
                                values.put("message_server_id", getMessageChatBeanArrayList(TalbevelForumDiscussionWindowFragment.this).get(selectedPositions.get(0)).getMesageServerId());
                                values.put("mod_name", "forum");
                                values.put("pined_by_server_id", ApplicationUtil.userId);
                                values.put("pined_message_description", getMessageChatBeanArrayList(TalbevelForumDiscussionWindowFragment.this).get(selectedPositions.get(0)).getFullMessage());
                                values.put("timestamp", ApplicationUtil.getCurrentUnixTime());
                                values.put("parent_id", getDiscussionforumId(TalbevelForumDiscussionWindowFragment.this));
                                if (messageType.equalsIgnoreCase("pin")) {
                                    values.put("type", "share");
                                } else if (messageType.equalsIgnoreCase("share")) {
                                    values.put("type", "pin");

                                }

                                // Rows are matched by the escaped post server id and the forum
                                // module.
                                ApplicationUtil.getInstance().updateDataInDB("pined_message", values, getHostContext(TalbevelForumDiscussionWindowFragment.this), "message_server_id = " + sqlLiteral(getMessageChatBeanArrayList(TalbevelForumDiscussionWindowFragment.this).get(selectedPositions.get(0)).getMesageServerId()) + " and mod_name = 'forum'", null);
                            } else if (getMessageChatBeanArrayList(TalbevelForumDiscussionWindowFragment.this).get(selectedPositions.get(i)).getPinedMessage().equalsIgnoreCase(messageType)) {
                                ApplicationUtil.getInstance().deleteRowInTable("pined_message", "where message_server_id = " + sqlLiteral(getMessageChatBeanArrayList(TalbevelForumDiscussionWindowFragment.this).get(selectedPositions.get(i)).getMesageServerId()) + " and mod_name = 'forum'", getHostContext(TalbevelForumDiscussionWindowFragment.this));
                            }
                        }
                    }
                }
                getUpdateRemovedPinedStatusHandler(TalbevelForumDiscussionWindowFragment.this).sendEmptyMessage(0);
            }
        });
        thread.start();

    }

    /**
     * Adds the pin or share flag to the single selected post. With no flag a new pined_message row
     * of type messageType is inserted; with the other flag the row is updated to pin_share. The
     * handler then updates the post and the drawer list, clears selection and, for pin, plays the
     * pin animation. The menu listeners call this only when the post has no flag or the other
     * flag. Example: share plus pin gives pin_share.
     */
    private void savePinMesageInDB(final String messageType) {
        ArrayList<Integer> selectedPositions = messageModuleAdapter.getSelectedPositions();

        updatePinedStatausHandler = new Handler(new Handler.Callback() {
            @Override
            public boolean handleMessage(Message msg) {

                if (getMessageModuleAdapter(TalbevelForumDiscussionWindowFragment.this).selectedItems.size() > 0) {
                    if (selectedPositions != null && selectedPositions.size() > 0 && selectedPositions.size() == 1) {
                        for (int i = 0; i < selectedPositions.size(); i++) {
                            if (getMessageChatBeanArrayList(TalbevelForumDiscussionWindowFragment.this).get(selectedPositions.get(i)).getPinedMessage() != null) {
                                if (getMessageChatBeanArrayList(TalbevelForumDiscussionWindowFragment.this).get(selectedPositions.get(i)).getPinedMessage().equalsIgnoreCase("pin")) {
                                    if (messageType.equalsIgnoreCase("share")) {
                                        getMessageChatBeanArrayList(TalbevelForumDiscussionWindowFragment.this).get(selectedPositions.get(i)).setPinedMessage("pin_share");
                                    }
                                } else if (getMessageChatBeanArrayList(TalbevelForumDiscussionWindowFragment.this).get(selectedPositions.get(i)).getPinedMessage().equalsIgnoreCase("share")) {
                                    if (messageType.equalsIgnoreCase("pin"))
                                        getMessageChatBeanArrayList(TalbevelForumDiscussionWindowFragment.this).get(selectedPositions.get(i)).setPinedMessage("pin_share");
                                }
                            } else {
                                if (getMessageChatBeanArrayList(TalbevelForumDiscussionWindowFragment.this).get(selectedPositions.get(i)).getPinedMessage() == null) {
                                    getMessageChatBeanArrayList(TalbevelForumDiscussionWindowFragment.this).get(selectedPositions.get(i)).setPinedMessage(messageType);
                                }
                            }
                            getMessageModuleAdapter(TalbevelForumDiscussionWindowFragment.this).notifyDataSetChanged();
                            // Runs after the post's flag has been changed above, so a new drawer
                            // entry copies the updated flag.
                            invokeUpdatePinedSharedMessageList(TalbevelForumDiscussionWindowFragment.this, selectedPositions);

                        }

                    }
                    getMessageModuleAdapter(TalbevelForumDiscussionWindowFragment.this).clearSelection();
                    getToolbar(TalbevelForumDiscussionWindowFragment.this).getMenu().clear();

                    if (messageType.equalsIgnoreCase("pin")) {
                        invokePinForumMessage(TalbevelForumDiscussionWindowFragment.this);
                    }
                }
                return false;
            }
        });
        Thread thread = new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    ContentValues values = new ContentValues();
                    values.put("message_server_id", getMessageChatBeanArrayList(TalbevelForumDiscussionWindowFragment.this).get(selectedPositions.get(0)).getMesageServerId());
                    values.put("mod_name", "forum");
                    values.put("pined_by_server_id", ApplicationUtil.userId);
                    values.put("pined_message_description", getMessageChatBeanArrayList(TalbevelForumDiscussionWindowFragment.this).get(selectedPositions.get(0)).getFullMessage());
                    values.put("timestamp", ApplicationUtil.getCurrentUnixTime());
                    values.put("parent_id", getDiscussionforumId(TalbevelForumDiscussionWindowFragment.this));
                    if (getMessageChatBeanArrayList(TalbevelForumDiscussionWindowFragment.this).get(selectedPositions.get(0)).getPinedMessage() != null) {
                        if (getMessageChatBeanArrayList(TalbevelForumDiscussionWindowFragment.this).get(selectedPositions.get(0)).getPinedMessage().equalsIgnoreCase("pin")) {
                            if (messageType.equalsIgnoreCase("share"))
                                values.put("type", "pin_share");
                        } else if (getMessageChatBeanArrayList(TalbevelForumDiscussionWindowFragment.this).get(selectedPositions.get(0)).getPinedMessage().equalsIgnoreCase("share")) {
                            if (messageType.equalsIgnoreCase("pin"))
                                values.put("type", "pin_share");
                        }
                        // When the post's flag equals messageType, no type value is put and the
                        // update rewrites only the other fields.
                        ApplicationUtil.getInstance().updateDataInDB("pined_message", values, getHostContext(TalbevelForumDiscussionWindowFragment.this), "message_server_id = " + sqlLiteral(getMessageChatBeanArrayList(TalbevelForumDiscussionWindowFragment.this).get(selectedPositions.get(0)).getMesageServerId()) + " and mod_name = 'forum'", null);

                    } else {
                        values.put("type", messageType);
                        ApplicationUtil.getInstance().saveCourseInDB("pined_message", null, values, getHostContext(TalbevelForumDiscussionWindowFragment.this));
                    }
                    getUpdatePinedStatausHandler(TalbevelForumDiscussionWindowFragment.this).sendEmptyMessage(0);
                } catch (Exception e) {
                    ApplicationUtil.loggerInfo(e);
                }
            }
        });

        thread.start();
    }

    /**
     * Applies a removal to the drawer list: an entry for the same server id with pin_share keeps
     * the other flag, and an entry whose flag equals the removed one is dropped. The drawer
     * adapter is told after each match.
     */
    private void updateRemovedPinedMessage(List<Integer> selectedPositions, String mesageType) {
        if (pinedSharedBeanArrayList != null && pinedSharedBeanArrayList.size() > 0) {
            for (int i = 0; i < pinedSharedBeanArrayList.size(); i++) {
                if (pinedSharedBeanArrayList.get(i).getPinedMessageServerId().equalsIgnoreCase(messageChatBeanArrayList.get(selectedPositions.get(0)).getMesageServerId())) {

                    if (pinedSharedBeanArrayList.get(i).getPinedMessageType().equalsIgnoreCase("pin_share")) {
                        if (mesageType.equalsIgnoreCase("share")) {
                            pinedSharedBeanArrayList.get(i).setPinedMessageType("pin");
                        } else if (mesageType.equalsIgnoreCase("pin")) {
                            pinedSharedBeanArrayList.get(i).setPinedMessageType("share");
                        }
                    } else {
                        if (pinedSharedBeanArrayList.get(i).getPinedMessageType().equalsIgnoreCase(mesageType)) {
                            pinedSharedBeanArrayList.remove(i);
                        }
                    }

                    pinedShareMesageAdapter.notifyDataSetChanged();
                }
            }
        }
    }

    /**
     * Applies an addition to the drawer list. With no drawer list yet it is read again from the
     * database. Otherwise an existing entry for the post becomes pin_share, the last match winning
     * if several exist, and a post not listed is added at the top with its current flag.
     */
    private void updatePinedSharedMessageList(List<Integer> selectedPositions) {
        if (pinedSharedBeanArrayList != null && pinedSharedBeanArrayList.size() > 0) {
            boolean matchMessage = false;
            int matchingMessageIndex = 0;
            for (int i = 0; i < pinedSharedBeanArrayList.size(); i++) {
                if (pinedSharedBeanArrayList.get(i).getPinedMessageServerId().equalsIgnoreCase(messageChatBeanArrayList.get(selectedPositions.get(0)).getMesageServerId())) {
                    matchMessage = true;
                    matchingMessageIndex = i;
                }
            }
            if (matchMessage) {
                pinedSharedBeanArrayList.get(matchingMessageIndex).setPinedMessageType("pin_share");
            } else {
                PinedSharedBean pinedSharedBean = new PinedSharedBean();
                pinedSharedBean.setPinedMessageServerId(messageChatBeanArrayList.get(selectedPositions.get(0)).getMesageServerId());
                pinedSharedBean.setPinedFullMessage(messageChatBeanArrayList.get(selectedPositions.get(0)).getFullMessage());
                pinedSharedBean.setPinedMessageType(messageChatBeanArrayList.get(selectedPositions.get(0)).getPinedMessage());
                pinedSharedBeanArrayList.add(0, pinedSharedBean);
            }
            pinedShareMesageAdapter.notifyDataSetChanged();
        } else {
            loadPindMessage();
        }

    }

    /**
     * Like findPinedSharedMessage, but the target is the server id that the tapped post quotes as
     * its reply target.
     */
    private void findReplyMessage(final int replyMessagePositionClicked) {
        int a = 0;
        for (int i = 0; i < messageChatBeanArrayList.size(); i++) {
            if (messageChatBeanArrayList.get(i).getMesageServerId() != null) {

                if (messageChatBeanArrayList.get(i).getMesageServerId().equalsIgnoreCase(messageChatBeanArrayList.get(replyMessagePositionClicked).getReplyMessageServerId())) {
                    isMessageFound = true;
                    a = i;
                    break;
                }
            }
        }
        if (isMessageFound) {
            getTeacherForumRecyclerView(TalbevelForumDiscussionWindowFragment.this).getLayoutManager().scrollToPosition(a);

            isMessageFound = false;
        } else {
            loadReplyMessage(getMessageChatBeanArrayList(TalbevelForumDiscussionWindowFragment.this).get(getMessageChatBeanArrayList(TalbevelForumDiscussionWindowFragment.this).size() - 1).getTimeCreatedInTimeStamp());
        }
    }

    /**
     * Reads one page synchronously from the given timestamp and appends it at the end through a
     * handler rebuilt on each call. Unlike the load-more path it adds no placeholder and makes no
     * day-row check. The handler reads loadMorelistDTOs, not the message bundle, and always
     * empties it afterwards.
     */
    private void loadReplyMessage(String timestamp) {

        notifyPinedShareMessagesHandler = new Handler(new Handler.Callback() {
            @Override
            public boolean handleMessage(Message msg) {
                if (getLoadMorelistDTOs(TalbevelForumDiscussionWindowFragment.this) != null && getLoadMorelistDTOs(TalbevelForumDiscussionWindowFragment.this).size() > 0) {

                    int insertStart = getMessageChatBeanArrayList(TalbevelForumDiscussionWindowFragment.this).size();
                    getMessageChatBeanArrayList(TalbevelForumDiscussionWindowFragment.this).addAll(getLoadMorelistDTOs(TalbevelForumDiscussionWindowFragment.this));
                    getMessageModuleAdapter(TalbevelForumDiscussionWindowFragment.this).notifyItemRangeInserted(insertStart, getLoadMorelistDTOs(TalbevelForumDiscussionWindowFragment.this).size());
                }
                setLoadMorelistDTOs(TalbevelForumDiscussionWindowFragment.this, new ArrayList<MessagesAdapaterEntity>());
                return false;
            }
        });
        try {
            DiscussionListDTO discussionListDTO = new DiscussionListDTO();
            discussionListDTO.setDiscusstionId(discussionforumId);
            discussionListDTO.setForumId(forumid);
            discussionListDTO.setModifiedTime(timestamp);


            loadMorelistDTOs = new ForumEntity(context).getForumPostDiscussion(discussionListDTO);

            Bundle bundle = new Bundle();
            bundle.putSerializable("forumpostObject", loadMorelistDTOs);
            Message msg = new Message();
            msg.setData(bundle);
            notifyPinedShareMessagesHandler.sendMessage(msg);
        } catch (Exception e) {
            printLog.getClass();
            ErrorLogger.error(e);
        }
    }

    public static int getReplyMessagePosition(TalbevelForumDiscussionWindowFragment talbevelForumDiscussionWindowFragment) {
        return talbevelForumDiscussionWindowFragment.replyMessagePosition;
    }

    /**
     * Quotes a value for a WHERE clause: DatabaseUtils.sqlEscapeString wraps it in single quotes
     * and doubles inner quotes, so O'Neil becomes 'O''Neil'. Null becomes the bare word NULL, and
     * in SQL a comparison with = NULL matches no row.
     */
    private static String sqlLiteral(String value) {
        return value == null ? "NULL" : DatabaseUtils.sqlEscapeString(value);
    }

    /**
     * Returns the first index whose server id equals serverId ignoring case, skipping null
     * placeholders; -1 when serverId or the list is null or nothing matches.
     */
    private int findPostPosition(String serverId) {
        if (serverId != null && messageChatBeanArrayList != null) {
            for (int i = 0; i < messageChatBeanArrayList.size(); i++) {
                MessagesAdapaterEntity entity = messageChatBeanArrayList.get(i);
                if (entity != null && serverId.equalsIgnoreCase(entity.getMesageServerId())) {
                    return i;
                }
            }
        }
        return -1;
    }


    /**
     * A tap on a post's quoted reply scrolls to the quoted post, or reads one more page when that
     * post is not loaded.
     */
    @Override
    public void onMessageReplyClicked(View view, int pos) {
        replyMessagePositionClicked = pos;
        findReplyMessage(pos);
    }

    /**
     * Formats whole seconds as mm:ss with zero padding; hours are dropped. 75 gives 01:15 and 3725
     * gives 02:05.
     */
    public String timeFormat(long i) {
        long seconds = i % 60;
        long minutes = (i / 60) % 60;

        String seconds1 = String.valueOf(seconds);
        String minutes1 = String.valueOf(minutes);

        if (seconds < 10) {
            seconds1 = "0" + seconds;
        }
        if (minutes < 10) {
            minutes1 = "0" + minutes;
        }
        return new StringBuilder().append(minutes1).
                append(":")
                .append(seconds1)
                .toString();

    }

    /**
     * Asks before sending an attachment; the dialog cannot be cancelled by tapping outside or by
     * back. On Yes, type 4 sends fileName as it is. Otherwise fileName is expected as path|name:
     * the image at path is compressed into media/sent under the current unix time, an underscore
     * and name, then sent with that name. Example: /sd/a.jpg|a.jpg at time 1000 is saved and sent
     * as 1000_a.jpg. Any other value is sent with an empty name.
     */
    public void confirmationDialogForAttachment(final int messageType, final String fileName) {
        androidx.appcompat.app.AlertDialog.Builder alertDialogBuilder = new androidx.appcompat.app.AlertDialog.Builder(context);
        alertDialogBuilder.setTitle(R.string.delete_title);
        alertDialogBuilder.setMessage(R.string.forum_delete_post_message);
        alertDialogBuilder.setCancelable(false);
        alertDialogBuilder.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                String fileNameWithoutExt = "";

                if (messageType == 4) {

                    fileNameWithoutExt = fileName;

                } else if (!(fileName.equalsIgnoreCase("")) && (fileName.contains("|"))) {

                    String[] fileNameArray = fileName.split("\\|");
                    String imagePath = fileNameArray[0];
                    File file = new File(imagePath);
                    fileNameWithoutExt = (ApplicationUtil.getCurrentUnixTime()) + "_" + fileNameArray[1];
                    String sentPath = new StringBuilder().append(DBAdapter.basePath).append(File.separator).append(ApplicationConstant.FOLDER_NAME).append(File.separator)
                            .append("media").append(File.separator).append("sent").toString();
                    final File sentDirectory = new File(sentPath);
                    String newPathForSave = new StringBuilder().append(DBAdapter.basePath).append(File.separator).append(ApplicationConstant.FOLDER_NAME).append(File.separator).append("media").
                            append(File.separator).append("sent").append(File.separator).append(fileNameWithoutExt).toString();
                    final File filePath = new File(newPathForSave);
                    // The compressed copy is written on a background thread. The message is sent
                    // with the new name once the copy has been written.
                    final String sentFileName = fileNameWithoutExt;
                    Runnable r = new Runnable() {
                        public void run() {
                            try {
                                if (!sentDirectory.exists()) {
                                    printLog.info("TalbevelForumDiscussionWindow", "Directory Does not Exits... Creating");
                                    boolean flag = sentDirectory.mkdirs();
                                    if (flag) {
                                        printLog.info("TalbevelForumDiscussionWindow", "Multiple directories are created!");
                                    } else {
                                        printLog.info("TalbevelForumDiscussionWindow", "Failed to create multiple directories!");
                                    }
                                } else {
                                    printLog.info("TalbevelForumDiscussionWindow", "Directory Exits");
                                }
                                // Writes the compressed copy to the new file in media/sent, after
                                // the folder has been created when missing.
                                AppUtils.compressBitmapToStream(file.getAbsolutePath(), new FileOutputStream(filePath));
                                getActivity().runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        invokeSendMessage(TalbevelForumDiscussionWindowFragment.this, messageType, sentFileName);
                                    }
                                });
                            } catch (FileNotFoundException e) {
                                e.printStackTrace();
                            } catch (IOException e) {
                                e.printStackTrace();
                            } catch (Exception e) {
                                ApplicationUtil.loggerInfo(e);
                            }
                        }
                    };
                    Thread thread = new Thread(r);
                    thread.start();
                    // Returns so the empty-name send at the end of the click handler does not also
                    // run. If the copy throws, the error is printed or logged and nothing is sent.
                    return;

                }


                invokeSendMessage(TalbevelForumDiscussionWindowFragment.this, messageType, fileNameWithoutExt);
            }
        });
        alertDialogBuilder.setNegativeButton("No", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {
                // Action for 'NO' Button
                dialog.cancel();
            }
        });
        /*Creating dialog box*/
        alertDialogBuilder.create().show();


    }

    /**
     * The chooser opens only once checkForPermisions finds the camera permission granted, or
     * through the permission result callback.
     */
    private void launchImageChooser() {

        checkForPermisions();

    }

    /**
     * Returns the MediaStore DATA column of the first row for contentUri, or null when the query
     * or read throws; the cursor is closed in every case.
     */
    public String getRealPathFromURI(Context context, Uri contentUri) {
        Cursor cursor = null;
        try {
            String[] proj = {MediaStore.Images.Media.DATA};
            cursor = getActivity().getContentResolver().query(contentUri, proj, null, null, null);
            if (cursor != null) {
                cursor.moveToFirst();
            }
            String filePath = cursor.getString(cursor.getColumnIndex(proj[0]));

            return filePath;
        } catch (Exception e) {
            ApplicationUtil.loggerInfo(e);
            return null;
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
    }

    /**
     * Builds path|name for confirmationDialogForAttachment from the chooser result whenever the
     * intent is non-null. A returned Uri is resolved to a file path, falling back to the Uri's own
     * path. Without a Uri, the "data" extra is taken as a camera bitmap and saved; a null bitmap
     * gives an empty path. The attachment is sent as type 1.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == SELECT_IMAGE && data != null) {
            String fileNameWithPath = "";

            String realPath;
            if (data.getData() != null) {
                Uri imageUri = data.getData();

                String strRealPath = ApplicationUtil.getUpdatedPathFromURI(context, imageUri);
                if (strRealPath == null) {
                    strRealPath = imageUri.getPath();
                    fileNameWithPath = new StringBuilder().append(strRealPath).append("|").append(ApplicationUtil.getFileNameWithExt(imageUri.getPath())).toString();
                } else {
                    fileNameWithPath = new StringBuilder().append(strRealPath).append("|").append(ApplicationUtil.getFileNameWithExt(strRealPath)).toString();
                }

            } else {
                Bitmap bitmap = (Bitmap) data.getExtras().get("data");
                if (bitmap != null) {
                    realPath = ApplicationUtil.saveImage(bitmap);
                } else {
                    realPath = "";
                }
                fileNameWithPath = new StringBuilder().append(realPath).append("|").append(ApplicationUtil.getFileNameWithExt(realPath)).toString();
            }

            confirmationDialogForAttachment(1, fileNameWithPath);
        }
    }

    /**
     * Leaving the screen ends selection and removes the action menu, unregisters the receiver
     * registered in onResume, logging any error, and hides the keyboard.
     */
    @Override
    public void onPause() {
        super.onPause();
        if (messageModuleAdapter != null && toolbar != null) {
            messageModuleAdapter.clearSelection();
            toolbar.getMenu().clear();
        }
        try {
            localBroadcastManager.unregisterReceiver(broadcastReceiver);
        } catch (Exception e) {
            printLog.getClass();
            ErrorLogger.error(e);
        }
        hideSoftKeyBoard();
    }

    /**
     * Stops the progress ticker and frees the audio player so no clip keeps playing after the
     * fragment is gone.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        seekHandler.removeCallbacksAndMessages(null);
        if (mediaPlayer != null) {
            mediaPlayer.release();
            mediaPlayer = null;
        }
    }
}
