/*
 * Shows one chat room's messages in a reversed RecyclerView and lets the user send text, replies
 * and attachments, copy, pin or share messages, open pinned entries from the drawer and play audio
 * clips inline. Database reads and writes run on short-lived background threads; each fills a
 * field and then posts to a Handler, which applies the change to messageChatBeanArrayList and the
 * adapter on the main thread. onAttach has to run before onCreateView because it stores the
 * context, toolbar and drawer, and onResume creates the Handlers before it starts the first load.
 * The static get, set and trigger methods take the instance as a parameter and give inner classes
 * and callers access to its private state.
 */
package com.talbevel.app.ui;

import app.handler.BundleFactory;
import app.helpers.AppUtils;
import app.ui.list.IconGridAdapter;
import app.ui.list.PinnedMessageAdapter;
import bg.devlabs.fullscreenvideoview.LogHelper;
import compat.PermissionRequester;
import compat.ColorResolver;
import logging.ErrorLogger;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import android.animation.Animator;
import android.annotation.TargetApi;
import android.content.BroadcastReceiver;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.content.res.TypedArray;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.graphics.Bitmap;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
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

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.FileProvider;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.navigation.NavigationView;
import com.talbevel.app.adapter.MessageModuleAdapter;
import com.talbevel.app.animation.CustomAlphaAnimatedImageViewLayout;
import com.talbevel.app.animation.CustomAnimatedImageButton;
import com.talbevel.app.animation.CustomAnimatedLinearLayout;
import com.talbevel.app.animation.CustomAnimatedTextView;
import com.talbevel.app.animation.MessageViewEditText;
import com.talbevel.app.animation.SimpleAlphaAnimatedTextView;
import com.talbevel.app.animation.SimpleWebView;
import com.talbevel.app.bean.ChatRoomDto;
import com.talbevel.app.bean.PendingForumPostListDTO;
import com.talbevel.app.bean.UserMessageChatDto;
import com.talbevel.app.database.DBAdapter;
import com.talbevel.app.entities.CourseEntity;
import com.talbevel.app.entities.NotificationEntity;
import com.talbevel.app.entities.PinedSharedBean;
import com.talbevel.app.entities.UserChatEntity;
import com.talbevel.app.interfaces.AdapterItemClickListner;
import com.talbevel.app.interfaces.MessagesAdapaterEntity;
import com.talbevel.app.interfaces.OnLoadMoreListener;
import com.talbevel.app.sync.interfaces.INetworkService;
import com.talbevel.app.sync.sendingservices.AddChatPostService;
import com.talbevel.app.sync.syncmanager.SyncEventManager;
import com.talbevel.app.uilib.BookMarkListActivity;
import com.talbevel.app.uilib.TalbevelDirectionHelpImplActivity;
import com.talbevel.app.uilib.TalbevelLauncherForumDiscussionListActivity;
import com.talbevel.app.uilib.TalbevelModuleSearchImplActivity;
import com.talbevel.app.uilib.TalbevelParticipantListActivity;
import com.talbevel.app.util.ApplicationConstant;
import com.talbevel.app.util.ApplicationConstantBase;
import com.talbevel.app.util.ApplicationUtil;
import com.talbevel.app.util.CircleAnimationUtil;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Timer;

/**
 * Row callbacks from MessageModuleAdapter arrive through AdapterItemClickListner. Selection state
 * lives in the adapter's selectedItems and getSelectedPositions(), while message data lives in
 * messageChatBeanArrayList, so every selected position is used as an index into that list.
 */
public class TalbevelChatFragment extends TalbevelModuleSearchImplActivity implements AdapterItemClickListner {
    
    /**
     * Taken from the ApplicationUtil singleton in onAttach; onResume finds the navigation view,
     * pinned list and settings button inside it.
     */
    private DrawerLayout contentDrawerLayout;
    /**
     * Shared app toolbar. Its menu is inflated on a long-press to show selection actions, and it
     * is cleared wherever selection mode ends.
     */
    private Toolbar toolbar;
    private SimpleAlphaAnimatedTextView topHeaderText;
    private ImageView settingCourseButton;
    private TextView chatTextView;
    private NavigationView navigationView;
    /**
     * Main-thread receiver for getNewMessages. The worker assigns loadNewMessagelistDTOs before it
     * posts, so the handler reads a filled list.
     */
    private Handler loadNewMessagelistDTOsHandler;
    /**
     * Pinned and shared list inside the drawer, filled by loadPinedMessagehandler once the pinned
     * entries are read.
     */
    private ListView listView;
    private SimpleWebView webView;
    private LocalBroadcastManager localBroadcastManager;
    /**
     * Recreated on each savePinMesageInDB call. The worker thread looks it up through the static
     * getter after the assignment, so it posts to the handler holding that call's selection.
     */
    private Handler updatePinedStatausHandler;
    /**
     * Either the "parameters" bundle that newInstance wraps, or the raw arguments when that key is
     * absent; onCreateView reads the room and course ids from it.
     */
    private Bundle bundle;
    /**
     * Host context saved in onAttach. Background threads reach it through getHostContext to build
     * the entity classes.
     */
    private Context context;
    private String courseId;
    private String chatRoomId;
    /**
     * The host activity cast in onAttach, so a host that does not implement GetSelected fails with
     * ClassCastException on attach.
     */
    private TalbevelDirectionHelpImplActivity.GetSelected getSelected;
    /**
     * messageChatBeanArrayList backs the adapter. Index 0 is the newest entry and, with the
     * reversed layout, is drawn at the bottom; it can also hold date-only ChatRoomDto entries and
     * a null loading placeholder at the end. loadMorelistDTOs holds the latest page of older
     * entries, and loadNewMessagelistDTOs holds entries fetched after a broadcast.
     */
    private  ArrayList<MessagesAdapaterEntity> messageChatBeanArrayList, loadMorelistDTOs
                                              ,loadNewMessagelistDTOs;
    private Button headerButton;
    private boolean isReferenceLinkClicked;
    /**
     * Replaced when a full load arrives or when the first message is added to an empty room;
     * messageSyncHandler subscribes the current instance to SyncEventManager.
     */
    private MessageModuleAdapter messageModuleAdapter;
    private RecyclerView chatRecycler;
    /**
     * When this equals "read", ignoring case, each load marks the room's read_status as "read" in
     * the database before it queries messages.
     */
    private String chatRoomReadStatus;
    private ClipboardManager clipboard;
    private Handler loadPinedMessagehandler;
    private Handler notifyMoreMessagesAddedHandler, notifyPinedShareMessagesHandler, messageSyncHandler;
    /**
     * Drawer entries for pinned and shared messages. Their type uses the same three values, "pin",
     * "share" and "pin_share", that messages carry in getPinedMessage.
     */
    private ArrayList<PinedSharedBean> pinedSharedBeanArrayList;
    private PinnedMessageAdapter pinedShareMesageAdapter;
    private CustomAnimatedTextView noChat, replyTextView, replyToUserName, tapToSee;
    /**
     * Set to the audio label in openFragment before the permission check, so getPermissionForAudio
     * knows which screen to open once access is granted.
     */
    private String attachmentEventClicked = null;
    /**
     * Labels for the attachment grid from R.array.attachment_array. setDynamicTextForAdapter
     * overwrites indexes 2 to 7, so the array needs at least eight entries.
     */
    private String[] attachmentText;
    private int replyMessagePositionClicked;
    /**
     * While null, the send button posts a plain message; when set, it posts a reply to this server
     * id. replyChatMessage sets it, and sending a reply or tapping the remove icon clears it.
     */
    private String replyMessageServerId = null;
    /**
     * Set true by the two search loops when a match is found and reset to false after scrolling,
     * so every search starts from false.
     */
    private boolean isMessageFound = false;
    private TypedArray attachmentTypedArrayImage;
    private GridView attachmentFileGridView;
    private CustomAlphaAnimatedImageViewLayout attachment, sendbtnchaticon;
    private Timer mTimer = null;
    private String blockId;
    private MessageViewEditText messageTxt;
    /**
     * Held so onResume can remove the previous watcher before it adds a new one; without removal
     * each resume would stack another watcher on the input box.
     */
    private TextWatcher messageTextWatcher;
    /**
     * The last message returned by insertChatMessages in sendMessage or replyMessage; the
     * "com.screen" broadcast hands this object to sendMessageToServer.
     */
    private ChatRoomDto msgDTO;
    private Handler updateRemovedPinedStatusHandler;
    private LinearLayout replyTextViewLayout;
    private String chatRoomName = "";
    /**
     * Drawer row last tapped; findPinedSharedMessage uses it to pick the pinned entry to look for.
     */
    private int pinSharePostionClicked;
    /**
     * tempPosition, tempView and tempSeekBar describe the row whose clip is loaded in mediaPlayer;
     * progress updates only reach the seek bar that matches tempSeekBar.
     */
    private int tempPosition;
    private View tempView;
    private SeekBar tempSeekBar;
    /**
     * Receives the full list from CreateDataStructures and rebuilds the adapter from it.
     */
    private Handler uiProgressHandler;
    private CustomAnimatedLinearLayout popUpViewTopLayout;
    private Handler updateStatus;
    private ImageView replyMessageRemoveImageView;
    /**
     * Position and entry captured by replyChatMessage when the user picks Reply; replyMessage
     * reads replyMessageEntity to fill the quoted fields.
     */
    private int replyMessagePosition;
    private MessagesAdapaterEntity replyMessageEntity;
    private CustomAnimatedLinearLayout sendbtnid;
    /**
     * Posted by updateNewNotification after the notification counters are updated.
     */
    private Handler manageHandler;
    /**
     * One player for the whole screen. It stays null until the first clip plays, and playAudio
     * releases the old player before creating the next.
     */
    private MediaPlayer mediaPlayer;
    /**
     * Drives the once-per-second progress loop that playAudio starts; its callbacks are removed
     * before each new clip and in onDestroy.
     */
    Handler seekHandler = new Handler();
    int sdk = Build.VERSION.SDK_INT;
    /**
     * Directory prefix rebuilt by onImageItemClick and playAudio: the media "sent" folder for the
     * user's own messages and the media folder for everyone else's.
     */
    String mediaPAth = "";


    /**
     * Request code that onActivityResult matches to handle the image chooser's result.
     */
    private final int SELECT_IMAGE = 111;
    /**
     * Request code for the camera permission request; onRequestPermissionsResult only handles this
     * code.
     */
    private static final int ALL_PERMISSIONS_RESULT = 107;


    /**
     * Registered in onResume for two actions. "com.screen" uploads msgDTO, the message this screen
     * last stored. The other action fetches messages newer than the newest loaded one, or runs a
     * full load when nothing is loaded yet.
     */
    private final BroadcastReceiver broadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.getAction().equals("com.screen")) {
                printLog.logInfo("list", "chat list is now loaded fun called-");
                // msgDTO is set by the send and reply threads after the local insert, so this
                // uploads the message most recently stored here.
                triggerSendMessageToServer(TalbevelChatFragment.this, msgDTO);
            }

            if (intent.getAction().equals("com.websmithing.broadcasttest.displayevent")) {

                // Index 0 holds the newest entry because new messages are inserted at the front,
                // so its local id marks where the query for newer messages starts.
                if (messageChatBeanArrayList != null && messageChatBeanArrayList.size() > 0) {
                    triggerGetNewMessages(TalbevelChatFragment.this, messageChatBeanArrayList.get(0).getMesageLocalId());
                } else {
                    // With an empty or missing list there is no newest id to start from, so the
                    // same full load as the first one in onResume runs with "0".
                    CreateDataStructures("0");
                }
            }
        }
    };


    /**
     * Fragments are recreated by the platform through this public no-argument constructor, so
     * state has to travel in the arguments set by newInstance.
     */
    public TalbevelChatFragment() {
    }

    /**
     * Wraps the caller's bundle under "parameters" and the name under "fragmentname"; onCreate
     * unwraps "parameters" and falls back to the whole arguments bundle when it is missing.
     */
    public static TalbevelChatFragment newInstance(String param1, Bundle bundle) {
        TalbevelChatFragment fragment = new TalbevelChatFragment();
        Bundle args = new Bundle();
        args.putString("fragmentname", param1);
        args.putBundle("parameters", bundle);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Asks the user to confirm an attachment before it is sent. For types 1 to 3, fileName is
     * "sourcePath|displayName"; type 4 passes a stored name that is sent unchanged. On Yes the
     * file is copied into the media "sent" folder under a new name on a background thread, and the
     * message is stored with that new name.
     */
    public void confirmationDialogForAttachment(final int messageType, final String fileName) {

        String positiveText;
        String negativeText;

        final AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(context);
        alertDialogBuilder.setTitle(R.string.text_alert_dialog_heading);
        alertDialogBuilder.setMessage(R.string.text_alert_dialog_message);
        // The dialog cannot be dismissed by back or an outside tap, so it ends only through Yes or
        // No.
        alertDialogBuilder.setCancelable(false);
        positiveText = "Yes";
        negativeText = "No";

        alertDialogBuilder.setPositiveButton(positiveText,
                new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        final String[] newFileName = {""};
                        // Type 4 comes from the whiteboard result in onResume and already names a
                        // stored file, so it skips the copy.
                        if (messageType != 4) {

                            // Without a "|" separator there is no source path to copy, newFileName
                            // stays empty, and that empty name is what the send below receives.
                            if (!fileName.equalsIgnoreCase("") && fileName.contains("|")) {
                                // The pipe is escaped because split takes a regular expression, in
                                // which a bare "|" means alternation and would split between every
                                // character.
                                String[] filePathVal = fileName.split("\\|");
                                final File fileSrc = new File(filePathVal[0]);
                                // Example: with "/x/clip.mp4|clip.mp4" and a current unix time of
                                // 1234, the stored name becomes "1234_clip.mp4", so repeated sends
                                // of one file get different names once the time value changes.
                                newFileName[0] = ApplicationUtil.getCurrentUnixTime() + "_" + filePathVal[1];

                                // Parent folder created below if missing; destDir is the copy
                                // target inside it.
                                final File myDir = new File(DBAdapter.storageRoot + File.separator + ApplicationConstant.FOLDER_NAME + File.separator + "media" + File.separator + "sent");

                                final File destDir = new File(DBAdapter.storageRoot + File.separator + ApplicationConstant.FOLDER_NAME + File.separator + "media" + File.separator + "sent" + File.separator + newFileName[0]);

                                // The copy or compression runs off the main thread because it
                                // reads and writes whole files.
                                Runnable runnable = new Runnable() {
                                    public void run() {

                                        try {
                                            // mkdirs also creates missing parents. A failure is
                                            // only logged, and the FileOutputStream below then
                                            // throws FileNotFoundException, which the catch
                                            // handles.
                                            if (!myDir.exists()) {
                                                printLog.logInfo("TalbevelForumDiscussionWindow", "Directory Does not Exits... Creating");
                                                if (myDir.mkdirs()) {
                                                    printLog.logInfo("TalbevelForumDiscussionWindow", "Multiple directories are created!");
                                                } else {
                                                    printLog.logInfo("TalbevelForumDiscussionWindow", "Failed to create multiple directories!");
                                                }
                                            } else {
                                                printLog.logInfo("TalbevelForumDiscussionWindow", "Directory Exits");
                                            }

                                            // Video (3) and audio (2) are copied byte for byte;
                                            // any other type, such as 1 for images from
                                            // onActivityResult, is re-encoded through
                                            // compressBitmapToStream.
                                            if (messageType == 3) {
                                                AppUtils.copyStream(new FileInputStream(fileSrc), new FileOutputStream(destDir));
                                            } else if (messageType == 2) {
                                                AppUtils.copyStream(new FileInputStream(fileSrc), new FileOutputStream(destDir));
                                            } else {
                                                AppUtils.compressBitmapToStream(fileSrc.getAbsolutePath(), new FileOutputStream(destDir));
                                            }


                                        } catch (FileNotFoundException e) {
                                            e.printStackTrace();
                                        } catch (IOException e) {
                                            e.printStackTrace();
                                        } catch (Exception e) {
                                            ApplicationUtil.loggerInfo(e);
                                        }
                                    }
                                };

                                // The send below does not wait for this thread; it only needs the
                                // new name, which is known before the copy starts.
                                new Thread(runnable).start();
                            }
                        } else {
                            newFileName[0] = fileName;
                        }

                        // Runs on the main thread; sendMessage clears the input box and then
                        // stores the row on its own thread.
                        triggerSendMessage(TalbevelChatFragment.this, newFileName[0], messageType);
                    }
                });

        alertDialogBuilder.setNegativeButton(negativeText,
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        dialogInterface.cancel();
                    }
                }
        );

        AlertDialog alertDialog = alertDialogBuilder.create();
        alertDialog.show();

    }

    /**
     * A tap on the playing row pauses it. A tap on any other row, or on a paused clip, resets the
     * previous row's icon, detaches its seek listener, records the new row and starts playback
     * there.
     */
    @Override
    public void onAudioMessageClick(View view, final int position, SeekBar seekBar, CustomAnimatedTextView tvProgressLabel) {

        if (mediaPlayer != null) {
            if (mediaPlayer.isPlaying() && tempPosition == position) {
                view.setBackgroundResource(R.drawable.play);
                mediaPlayer.pause();
            } else {
                // mediaPlayer is created only in playAudio, which always runs after tempView and
                // tempSeekBar are assigned, so both are set here.
                tempView.setBackgroundResource(R.drawable.play);
                // Detaching the old row's listener keeps its seek bar from seeking or pausing the
                // player that now plays another clip.
                tempSeekBar.setOnSeekBarChangeListener(null);
                view.setBackgroundResource(R.drawable.record_pause);
                tempPosition = position;
                tempView = view;
                tempSeekBar = seekBar;
                playAudio(position,seekBar,tvProgressLabel);
            }
        } else {
            // First playback on this screen: there is no previous row to reset.
            view.setBackgroundResource(R.drawable.record_pause);
            tempPosition = position;
            tempView = view;
            tempSeekBar = seekBar;
            playAudio(position,seekBar,tvProgressLabel);
        }
    }

    public void onRefLinkMessageClick(View view, int position) {

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Callers that put the ids straight into the arguments, without the "parameters" wrapper,
        // still work through the fallback.
        if (getArguments() != null) {
            bundle = getArguments().getBundle("parameters");
            if (bundle == null)
                bundle = getArguments();
        }

    }

    /**
     * The static accessors below take the instance explicitly. The anonymous listeners, runnables
     * and handlers in this class reach the private fields through them.
     */
    public static int getPinSharePostionClicked(TalbevelChatFragment obj) {
        return obj.pinSharePostionClicked;
    }

    @Override
    public void onVideoMessageClick(View view, int position) {

    }

    public void onTextMessageClick(View view, int position) {

    }

    /**
     * position indexes the replying message in messageChatBeanArrayList; findReplyMessage searches
     * for the original by that message's reply server id.
     */
    @Override
    public void onMessageReplyClicked(View view, int position) {
        // Stored before the search so the clicked reply position is kept once the search or page
        // load has run.
        replyMessagePositionClicked = position;
        findReplyMessage(position);
    }

    public static void setPinSharePostionClicked(TalbevelChatFragment obj, int position) {
        obj.pinSharePostionClicked = position;
    }

    public static ListView getListView(TalbevelChatFragment obj) {
        return obj.listView;
    }

    public static PinnedMessageAdapter getPinedShareMesageAdapter(TalbevelChatFragment obj) {
        return obj.pinedShareMesageAdapter;
    }

    public static void setPinedShareMesageAdapter(TalbevelChatFragment obj, PinnedMessageAdapter pinedShareMesageAdapter) {
        obj.pinedShareMesageAdapter = pinedShareMesageAdapter;
    }

    public static void setPinedSharedBeanArrayList(TalbevelChatFragment obj, ArrayList<PinedSharedBean> pinedSharedBeanArrayList) {
        obj.pinedSharedBeanArrayList = pinedSharedBeanArrayList;
    }

    public static ArrayList getPinedSharedBeanArrayList(TalbevelChatFragment obj) {
        return obj.pinedSharedBeanArrayList;
    }

    public static Handler getUpdatePinedStatausHandler(TalbevelChatFragment obj) {
        return obj.updatePinedStatausHandler;
    }

    public static int getReplyMessagePosition(TalbevelChatFragment obj) {
        return obj.replyMessagePosition;
    }

    public static Handler getLoadPinedMessagehandler(TalbevelChatFragment obj) {
        return obj.loadPinedMessagehandler;
    }

    /**
     * Runs before onCreateView, so the toolbar, drawer and clipboard used by the view code are in
     * place.
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        this.context = context;
        // Toolbar and drawer come from the ApplicationUtil singleton, so the host has to register
        // them there before this screen attaches.
        toolbar = ApplicationUtil.getInstance().getToolBar();
        getSelected = (TalbevelDirectionHelpImplActivity.GetSelected) context;
        contentDrawerLayout = ApplicationUtil.getInstance().getContentDrawer();
        // Used by copyMessage on platforms from Honeycomb on; older platforms fetch the legacy
        // text clipboard there instead.
        clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);

    }

    /**
     * While the attachment grid is open, any tap just closes it. Otherwise taps matter only in
     * selection mode, which a long-press starts.
     */
    @Override
    public void onItemClick(View v, int position) {
        if (attachmentFileGridView.getVisibility() == View.VISIBLE)
            triggerViewMenu(this, true);
        else {
            // With nothing selected, a plain tap changes no selection; only an active selection is
            // toggled.
            if (messageModuleAdapter.selectedItems.size() > 0) {
                // The adapter index is taken from the tapped view itself rather than from the
                // position argument.
                int idx = chatRecycler.getChildAdapterPosition(v);
                messageModuleAdapter.toggleSelection(idx);
            }

            // Deselecting the last item ends selection mode, so the action menu is removed from
            // the toolbar.
            if (messageModuleAdapter.selectedItems.size() == 0) {
                toolbar.getMenu().clear();
                messageModuleAdapter.clearSelection();
            }

            // With several messages selected, the actions that work on a single message are
            // hidden.
            if (messageModuleAdapter.selectedItems.size() > 1) {
                UiHelper.setMenuItemVisible(toolbar, R.id.action_reply, false);
                UiHelper.setMenuItemVisible(toolbar, R.id.action_reply, false);
                UiHelper.setMenuItemVisible(toolbar, R.id.action_pin, false);

                UiHelper.setMenuItemVisible(toolbar, R.id.action_share, false);
            } else if (messageModuleAdapter.selectedItems.size() == 1) {

                if (messageChatBeanArrayList.get(messageModuleAdapter.getSelectedPositions().get(0)).getPinedMessage() != null) {
                    if (messageChatBeanArrayList.get(messageModuleAdapter.getSelectedPositions().get(0)).getPinedMessage().equalsIgnoreCase("pin") ||
                            messageChatBeanArrayList.get(messageModuleAdapter.getSelectedPositions().get(0)).getPinedMessage().equalsIgnoreCase("share")) {

                    } else if (messageChatBeanArrayList.get(messageModuleAdapter.getSelectedPositions().get(0)).getPinedMessage().equalsIgnoreCase("pin_share")) {

                    }
                }

                if (messageChatBeanArrayList.get(messageModuleAdapter.getSelectedPositions().get(0)).getIsMessageSync().equalsIgnoreCase("Y")) {
                    UiHelper.setMenuItemVisible(toolbar, R.id.action_reply, false);
                } else {
                    UiHelper.setMenuItemVisible(toolbar, R.id.action_reply, false);
                }

                UiHelper.setMenuItemVisible(toolbar, R.id.action_reply, false);
                UiHelper.setMenuItemVisible(toolbar, R.id.action_share, false);
                UiHelper.setMenuItemVisible(toolbar, R.id.action_pin, false);
            }
        }
    }

    /**
     * Starts selection mode with the pressed row when nothing is selected and inflates the action
     * menu, then binds the menu items to the first selected message. A long-press while the
     * attachment grid is open only closes the grid.
     */
    @Override
    public void onItemLongClick(View view, int position) {
        if (attachmentFileGridView.getVisibility() == View.VISIBLE)
            triggerViewMenu(this, true);
        else {
            if (messageModuleAdapter.selectedItems.size() == 0) {
                    // The pressed row becomes the first selected item, and the menu actions below
                    // work on getSelectedPositions().get(0).
                    int idx = chatRecycler.getChildAdapterPosition(view);
                    messageModuleAdapter.toggleSelection(idx);
                MenuInflater inflater = getActivity().getMenuInflater();
                toolbar.getMenu().clear();
                // Key 4 selects the variant menu resource, the same key that picks other icons in
                // onCreateView. Both menus need the copy, reply, share and pin ids, since findItem
                // below reads them without a null check.
                if (ApplicationUtil.checkApplicationDifferenceKey(context) == 4) {
                    inflater.inflate(R.menu.menu_options_variant, toolbar.getMenu());
                } else {
                    inflater.inflate(R.menu.menu_options, toolbar.getMenu());
                }
            }


            // The listeners are bound again on every long-press, so each one reads the selection
            // that exists at the moment its item is tapped.
            toolbar.getMenu().findItem(R.id.action_copy).setOnMenuItemClickListener(new MenuItem.OnMenuItemClickListener() {

                @Override
                public boolean onMenuItemClick(MenuItem item) {
                    sendAnalyticEventDataFireBase("Chatroom Messages", "", "chat", "copy", "action_performed");
                    triggerCopyMessage(TalbevelChatFragment.this);
                    return false;
                }
            });



            toolbar.getMenu().findItem(R.id.action_reply).setOnMenuItemClickListener(new MenuItem.OnMenuItemClickListener() {

                @Override
                public boolean onMenuItemClick(MenuItem item) {
                    sendAnalyticEventDataFireBase("Chatroom Messages", "", "chat", "reply", "action_performed");
                    triggerReplyChatMessage(TalbevelChatFragment.this);
                    return false;
                }
            });

            // Share toggles the share state: a message already shared ("share" or "pin_share") has
            // sharing removed, a pinned-only message gains it, and a message with no state is
            // saved as "share". Example: "pin" plus Share calls savePinMesageInDB("share"), which
            // stores "pin_share".
            toolbar.getMenu().findItem(R.id.action_share).setOnMenuItemClickListener(new MenuItem.OnMenuItemClickListener() {

                @Override
                public boolean onMenuItemClick(MenuItem item) {
                    sendAnalyticEventDataFireBase("Chatroom Messages", "", "chat", "share", "action_performed");
                    if (messageChatBeanArrayList.get(messageModuleAdapter.getSelectedPositions().get(0)).getPinedMessage() != null) {
                        if (messageChatBeanArrayList.get(messageModuleAdapter.getSelectedPositions().get(0)).getPinedMessage().equalsIgnoreCase("share") ||
                                messageChatBeanArrayList.get(messageModuleAdapter.getSelectedPositions().get(0)).getPinedMessage().equalsIgnoreCase("pin_share")) {
                            triggerRemoveShareMessageInDB(TalbevelChatFragment.this, "share");
                        } else if (messageChatBeanArrayList.get(messageModuleAdapter.getSelectedPositions().get(0)).getPinedMessage().equalsIgnoreCase("pin")) {
                            triggerSavePinMessageInDB(TalbevelChatFragment.this, "share");
                        }
                    } else {
                        triggerSavePinMessageInDB(TalbevelChatFragment.this, "share");
                    }
                    return false;
                }
            });

            // Pin mirrors Share: "pin" or "pin_share" removes the pin, "share" gains one to become
            // "pin_share", and a message with no state is saved as "pin".
            toolbar.getMenu().findItem(R.id.action_pin).setOnMenuItemClickListener(new MenuItem.OnMenuItemClickListener() {

                @Override
                public boolean onMenuItemClick(MenuItem item) {
                    sendAnalyticEventDataFireBase("Chatroom Messages", "", "chat", "pin", "action_performed");
                    if (messageChatBeanArrayList.get(messageModuleAdapter.getSelectedPositions().get(0)).getPinedMessage() != null) {
                        if (messageChatBeanArrayList.get(messageModuleAdapter.getSelectedPositions().get(0)).getPinedMessage().equalsIgnoreCase("pin") ||
                                messageChatBeanArrayList.get(messageModuleAdapter.getSelectedPositions()
                                        .get(0)).getPinedMessage().equalsIgnoreCase("pin_share")) {
                            triggerRemoveShareMessageInDB(TalbevelChatFragment.this, "pin");
                        } else if (messageChatBeanArrayList.get(messageModuleAdapter.getSelectedPositions()
                                .get(0)).getPinedMessage().equalsIgnoreCase("share")) {
                            triggerSavePinMessageInDB(TalbevelChatFragment.this, "pin");
                        }
                    } else {
                        triggerSavePinMessageInDB(TalbevelChatFragment.this, "pin");
                    }
                    return false;
                }
            });

            if (messageChatBeanArrayList.get(messageModuleAdapter.getSelectedPositions().get(0)).getPinedMessage() != null) {
                if (messageChatBeanArrayList.get(messageModuleAdapter.getSelectedPositions()
                        .get(0)).getPinedMessage().equalsIgnoreCase("pin") ||
                        messageChatBeanArrayList.get(messageModuleAdapter.getSelectedPositions().get(0)).getPinedMessage().equalsIgnoreCase("share")) {

                } else if (messageChatBeanArrayList.get(messageModuleAdapter.getSelectedPositions().get(0)).getPinedMessage().equalsIgnoreCase("pin_share")) {

                }
            } else {
                // For a message with no pin state and EMAIL_LOGIN set to 0, the pin and share
                // items get their icons and are hidden.
                if (ApplicationConstantBase.EMAIL_LOGIN == 0) {
                    toolbar.getMenu().findItem(R.id.action_pin).setIcon(R.drawable.abc_ic_ghost_red).setVisible(false);
                    toolbar.getMenu().findItem(R.id.action_share).setIcon(R.drawable.share_icon).setVisible(false);
                }
            }
        }
    }

    /**
     * Opens an image attachment in an external viewer. Own messages read media/sent plus the
     * uploaded name; others read the media folder plus the downloaded name, falling back to the
     * uploaded name when no download name is recorded.
     */
    @Override
    public void onImageItemClick(View view, int position) {
        if (messageChatBeanArrayList.get(position).getMessageUserIdFrom().equalsIgnoreCase(ApplicationUtil.userId)) {
            mediaPAth = DBAdapter.storageRoot + File.separator + ApplicationConstant.FOLDER_NAME + File.separator + "media" + File.separator + "sent" + File.separator;
        } else {
            mediaPAth = DBAdapter.storageRoot + File.separator + ApplicationConstant.FOLDER_NAME + File.separator + "media" + File.separator;
        }
        String medPath="";
        if (messageChatBeanArrayList.get(position).getMessageUserIdFrom().equalsIgnoreCase(ApplicationUtil.userId)) {
            medPath=mediaPAth+messageChatBeanArrayList.get(position).getUploadedFileName();
        }else{
            if(messageChatBeanArrayList.get(position).getDownloadedFileName()!=null){
                medPath=mediaPAth+ messageChatBeanArrayList.get(position).getDownloadedFileName();
            }else {
                medPath=mediaPAth+ messageChatBeanArrayList.get(position).getUploadedFileName();
            }
        }

        // Any exception, including the IllegalArgumentException that FileProvider throws for a
        // file outside its configured paths, is only printed.
        try {
            File file = new File(medPath);
            Uri uri;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                uri = FileProvider.getUriForFile(getActivity(), getActivity().getApplicationContext().getPackageName() + ".com.talbevel.app.ui", file);

            }else{
                uri=Uri.fromFile(file);
            }
            // The URI is built before the existence check, so a missing file reaches the toast
            // only if FileProvider did not throw first.
            if (file.exists()) {
                Intent intent = new Intent();
                intent.setAction(Intent.ACTION_VIEW);
                ApplicationConstant.THIRD_PART_INVOKE = true;
                // Lets the viewer read the content URI without holding storage permission.
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                intent.setDataAndType(uri, "image/*");
                getActivity().startActivity(intent);
            } else {
                Toast.makeText(context.getApplicationContext(), context.getResources().getString(R.string.media_not_present), Toast.LENGTH_SHORT).show();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Back first clears an active selection, otherwise it closes an open attachment grid; in both
     * cases DISABLE_BACK_PRESS is set to true. The method returns false on every path, and the
     * host acts on the flag.
     */
    @Override
    public boolean onBackPressedFragment() {

        if (messageModuleAdapter != null && messageModuleAdapter.selectedItems.size() > 0) {
            ApplicationUtil.DISABLE_BACK_PRESS = true;
            messageModuleAdapter.clearSelection();
            toolbar.getMenu().clear();
        } else if (attachmentFileGridView.getVisibility() == View.VISIBLE) {
            triggerViewMenu(this, true);
            ApplicationUtil.DISABLE_BACK_PRESS = true;
        }
        return false;
    }

    /**
     * Binds the views and reads the room, course, read status and room name from the bundle. The
     * keys "chatId", "courserIdString", "chatRoomReadStatus" and "chatRoomname" must match what
     * callers put in.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.content_talbevel_chat, container, false);

        if (bundle != null) {
            chatRoomId = bundle.getString("chatId");
            courseId = bundle.getString("courserIdString");
            chatRoomReadStatus = bundle.getString("chatRoomReadStatus");
            chatRoomName = bundle.getString("chatRoomname");
        }
        chatRecycler = (RecyclerView) v.findViewById(R.id.chat_recycler_view);
        tapToSee = (CustomAnimatedTextView) v.findViewById(R.id.tap_to_see_id);
        noChat = (CustomAnimatedTextView) v.findViewById(R.id.empty_view_id);
        attachment = (CustomAlphaAnimatedImageViewLayout) v.findViewById(R.id.attachment);
        sendbtnchaticon = (CustomAlphaAnimatedImageViewLayout) v.findViewById(R.id.sendbtnchaticon);
        sendbtnid = (CustomAnimatedLinearLayout) v.findViewById(R.id.sendbtnid);
        messageTxt = (MessageViewEditText) v.findViewById(R.id.message);
        replyTextViewLayout = (LinearLayout) v.findViewById(R.id.reply_text_layout_id);
        replyTextView = (CustomAnimatedTextView) v.findViewById(R.id.reply_text_id);
        replyToUserName = (CustomAnimatedTextView) v.findViewById(R.id.reply_text_user_name);
        popUpViewTopLayout = (CustomAnimatedLinearLayout) v.findViewById(R.id.popup_id);
        attachmentFileGridView = (GridView) v.findViewById(R.id.ateendanceFileAttachment);
        replyMessageRemoveImageView = (ImageView) v.findViewById(R.id.remove_reply_id);
        // Labels are loaded before setDynamicTextForAdapter rewrites indexes 2 to 7 and builds the
        // grid adapter.
        attachmentText = context.getResources().getStringArray(R.array.attachment_array);
        // Key 4 switches to another icon array and other backgrounds for the attachment and send
        // buttons; the icon array has to line up with attachmentText position by position.
        if (ApplicationUtil.checkApplicationDifferenceKey(context) == 4) {
            attachmentTypedArrayImage = context.getResources().obtainTypedArray(R.array.chatmodule_imagegrid_item);
            attachment.setBackgroundResource(R.drawable.circle_background);
            sendbtnchaticon.setBackgroundResource(R.drawable.sendicon);

        } else {
            attachmentTypedArrayImage = context.getResources().obtainTypedArray(R.array.attachment_imagegrid_item);
        }
        setDynamicTextForAdapter(attachmentText, attachmentTypedArrayImage);
        // The layout manager set up below reverses the layout, so position 0 is drawn at the
        // bottom: the newest entry sits next to the input box, and older pages appended to the
        // list end show at the top.
        chatRecycler.setHasFixedSize(true);
        // layout manager
        final RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(getActivity());

        ((LinearLayoutManager) mLayoutManager).setOrientation(LinearLayoutManager.VERTICAL);
        ((LinearLayoutManager) mLayoutManager).setAutoMeasureEnabled(false);
        ((LinearLayoutManager) mLayoutManager).setReverseLayout(true);
        //setting layout manageer to recyler view.
        chatRecycler.setLayoutManager(mLayoutManager);
        return v;
    }

    /**
     * Runs on a background thread. When the room is flagged "read", its read status is written
     * first. uiProgressHandler puts the loaded list in messageChatBeanArrayList on the main thread
     * and then builds a new adapter from that field.
     */
    public void CreateDataStructures(final String last_modified_date) {
        Thread t = new Thread(new Runnable()

        {
            public void run() {

                try {

                    // Matches the same read-status write in loadMessageDetail and
                    // loadReplyMessage, so every page load marks the room as read when the flag is
                    // "read".
                    if (chatRoomReadStatus != null && chatRoomReadStatus.equalsIgnoreCase("read")) {
                        ContentValues dummyData = new ContentValues();
                        dummyData.put("read_status", "read");

                        UserChatEntity chatEntity = new UserChatEntity(getHostContext(TalbevelChatFragment.this), printLog);
                        chatEntity.updateReadStatusDataInDB(dummyData, chatRoomId, courseId);
                    }

                    UserMessageChatDto userPostObjectList = new UserMessageChatDto();
                    userPostObjectList.setCourseId(courseId);
                    userPostObjectList.setChatRoomID(chatRoomId);
                    userPostObjectList.setSend_time(last_modified_date);

                    UserChatEntity userChat = new UserChatEntity(getHostContext(TalbevelChatFragment.this), printLog);
                    // The result goes to the handler as a whole list; uiProgressHandler replaces
                    // messageChatBeanArrayList with it.
                    ArrayList<MessagesAdapaterEntity> loadedList = userChat.getUserChatMessagesList(getCourseId(TalbevelChatFragment.this), chatRoomId, last_modified_date, false);
                    Bundle extras = new Bundle();
                    extras.putSerializable("chatpostObject", loadedList);
                    Message messageHandler = new Message();
                    messageHandler.setData(extras);

                    // onResume creates uiProgressHandler before it calls this method, and the
                    // thread looks it up only when it posts.
                    getUiProgressHandler(TalbevelChatFragment.this).sendMessage(messageHandler);

                } catch (Exception e) {
                    // On failure nothing is posted, so the list, adapter and empty view stay as
                    // they were.
                    ErrorLogger.logError(e);
                }
            }
        });
        t.start();
    }

    /**
     * Order matters: the pending result from another screen is handled, the toolbar and drawer are
     * set up, receivers and the pinned list load start, the Handlers are created, and only then do
     * updateNewNotification and the first load start threads that post to them.
     */
    @Override
    public void onResume() {
        super.onResume();


        sendAnalyticEventDataFireBase("Chatroom Messages", "", "chat", "", "view_screen");

        // Another screen can leave a result in the singleton's bundle. "string_key" picks the
        // action: video sends type 3 and audio type 2 as "path|name", a whiteboard sends type 4
        // with its name only, and any other value becomes the text in the input box.
        if (ApplicationUtil.getInstance().getBundleInfo() != null) {
            String stringKey = ApplicationUtil.getInstance().getBundleInfo().getString("string_key");
            if (stringKey != null) {
                if (stringKey.equalsIgnoreCase("videoLink")) {
                    // Example: path "/a/v.mp4" and name "v.mp4" give "/a/v.mp4|v.mp4", which
                    // confirmationDialogForAttachment splits at the "|".
                    confirmationDialogForAttachment(3, ApplicationUtil.getInstance().getBundleInfo().getString("video_file_path") + "|" + ApplicationUtil.getInstance().getBundleInfo().getString("video_file_name"));
                } else if (stringKey.equalsIgnoreCase("audioLink")) {
                    confirmationDialogForAttachment(2, ApplicationUtil.getInstance().getBundleInfo().getString("audio_file_path") + "|" + ApplicationUtil.getInstance().getBundleInfo().getString("audio_file_name"));
                } else if (stringKey.equalsIgnoreCase("whiteBoardLink")) {
                    ApplicationUtil.getInstance().getBundleInfo().getString("whiteboard_file_path");
                    confirmationDialogForAttachment(4, ApplicationUtil.getInstance().getBundleInfo().getString("whiteboard_file_name"));
                } else {
                    messageTxt.setText(stringKey);
                }
                // Cleared only when string_key was present, so the same result is not offered
                // again on the next resume.
                ApplicationUtil.getInstance().setBundleInfo(null);
            }
        }

        // Removes the watcher from the previous resume before a new one is added; the same swap is
        // repeated further down.
        messageTxt.removeTextChangedListener(messageTextWatcher);
        messageTextWatcher = new TextWatcher() {
            public void afterTextChanged(Editable s) {
            }

            public void beforeTextChanged(CharSequence s, int start,
                                          int count, int after) {
            }

            // Typing cancels selection mode and closes the attachment grid, so the toolbar menu
            // never refers to a stale selection while the user composes.
            public void onTextChanged(CharSequence s, int start,
                                      int before, int count) {
                if (messageModuleAdapter != null && messageModuleAdapter.selectedItems.size() > 0) {
                    messageModuleAdapter.clearSelection();
                    toolbar.getMenu().clear();
                }
                if (attachmentFileGridView.getVisibility() == View.VISIBLE)
                    triggerViewMenu(TalbevelChatFragment.this, true);
            }
        };
        messageTxt.addTextChangedListener(messageTextWatcher);

        try {
            // Toolbar lookups are inside the try so a missing view id is only logged.
            getSelected.getSelectedFragmentName(150, false);
            toolbar.findViewById(R.id.logo).setVisibility(View.GONE);
            toolbar.findViewById(R.id.content_index).setVisibility(View.VISIBLE);
            topHeaderText = (SimpleAlphaAnimatedTextView) toolbar.findViewById(R.id.heading_text_id);
            CustomAnimatedImageButton searchImage = (CustomAnimatedImageButton) toolbar.findViewById(R.id.search_image);
            searchImage.setVisibility(View.GONE);
        } catch (Exception e) {
            ApplicationUtil.loggerInfo(e);
        }

        // Falls back to the generic messages title when no room name was passed.
        if (chatRoomName != null && !chatRoomName.equals(""))
            topHeaderText.setText(chatRoomName);
        else
            topHeaderText.setText(context.getResources().getString(R.string.messages));
        navigationView = (NavigationView) contentDrawerLayout.findViewById(R.id.nav_view);
        listView = (ListView) navigationView.findViewById(R.id.pinned_list_id);
        settingCourseButton = (ImageView) contentDrawerLayout.findViewById(R.id.setting_course_button);
        webView = (SimpleWebView) navigationView.findViewById(R.id.nav_header_webview);
        // APP_NAME "teacher", ignoring case, picks which local asset page the drawer header's web
        // view loads.
        if (ApplicationConstant.APP_NAME.equalsIgnoreCase("teacher")) {
            webView.loadUrl(ApplicationConstantBase.assetsurl + context.getString(R.string.side_menu_teacher_detail_page_filename));
        } else {
            webView.loadUrl(ApplicationConstantBase.assetsurl + context.getString(R.string.about_page_student_filename));
        }


        //Assign the local broadcast manager
        localBroadcastManager = LocalBroadcastManager.getInstance(getActivity());

        // Register the local broadcast Receiver
        localBroadcastManager.registerReceiver(
                broadcastReceiver,
                new IntentFilter("com.screen"));

        // LocalBroadcastManager.getInstance returns one manager per process, so both registrations
        // land in the same manager. unregisterReceiver removes every filter of a receiver at once,
        // so the single call in onPause covers both actions.
        UiHelper.registerFilteredReceiver("com.websmithing.broadcasttest.displayevent", LocalBroadcastManager.getInstance(ApplicationUtil.getApplicatioContext()), broadcastReceiver);

        // The pinned list loads on each resume; its handler also binds the drawer row click.
        loadPindMessage();

        // Posted by progressMessageSyncStatus. It redraws every row, and the index in the message
        // is not read.
        updateStatus = new Handler(new Handler.Callback() {
            @Override
            public boolean handleMessage(Message message) {

                if (message != null) {
                    printLog.logInfo("chat fragment", "notify messsage sync status handler called");
                    messageModuleAdapter.notifyDataSetChanged();
                } else {
                    messageModuleAdapter.notifyDataSetChanged();
                }

                return false;
            }
        });

        // Installs the list from CreateDataStructures. A non-empty list gets a new adapter and a
        // load-more listener; an empty or missing one shows the empty view instead of the list.
        uiProgressHandler = new Handler(new Handler.Callback() {

            @Override
            public boolean handleMessage(Message message) {

                if (message != null) {
                    // The field is replaced with the loaded list, so earlier inserts done only in
                    // memory are dropped by a full load.
                    messageChatBeanArrayList = (ArrayList<MessagesAdapaterEntity>) message.getData().getSerializable("chatpostObject");

                    if (messageChatBeanArrayList != null && !messageChatBeanArrayList.isEmpty()) {
                        getNoChat(TalbevelChatFragment.this).setVisibility(View.GONE);
                        getChatRecycler(TalbevelChatFragment.this).setVisibility(View.VISIBLE);
                        messageModuleAdapter = new MessageModuleAdapter(getHostContext(TalbevelChatFragment.this), messageChatBeanArrayList, printLog, TalbevelChatFragment.this);
                        chatRecycler.setAdapter(messageModuleAdapter);
                        getChatRecycler(TalbevelChatFragment.this).scrollToPosition(messageChatBeanArrayList.size());

                        // Called when the adapter reaches the oldest end. With at least six
                        // entries, a null placeholder is appended as a loading row, so the oldest
                        // real entry sits at size - 2. Example: with 20 entries, null goes to
                        // index 20 and entry 19's timestamp starts the next page.
                        messageModuleAdapter.setOnLoadMoreListener(new OnLoadMoreListener() {
                            @Override
                            public void onLoadMore() {
                                printLog.logInfo("chat fragment", " load more called");

                                if ((messageChatBeanArrayList.size() >= 6)) {
                                    messageChatBeanArrayList.add(null);
                                    messageModuleAdapter.notifyItemInserted(messageChatBeanArrayList.size() - 1);
                                    String lastMessage_modifeidDate;

                                    // If that slot is itself null, no page is requested, and the
                                    // placeholder stays until notifyMoreMessagesAddedHandler next
                                    // runs.
                                    if (messageChatBeanArrayList.get(messageChatBeanArrayList.size() - 2) != null) {
                                        lastMessage_modifeidDate = messageChatBeanArrayList.get(messageChatBeanArrayList.size() - 2).getTimeCreatedInTimeStamp();
                                        triggerLoadMessageDetail(TalbevelChatFragment.this, getCourseId(TalbevelChatFragment.this), getChatRoomId(TalbevelChatFragment.this), lastMessage_modifeidDate);
                                    }
                                }
                            }
                        });

                    } else {
                        getNoChat(TalbevelChatFragment.this).setVisibility(View.VISIBLE);
                        getChatRecycler(TalbevelChatFragment.this).setVisibility(View.GONE);
                    }
                }

                return false;
            }
        });

        // Runs after loadMessageDetail fills loadMorelistDTOs. It removes the placeholder,
        // optionally drops one seam entry, appends the older page and re-arms load-more.
        notifyMoreMessagesAddedHandler = new Handler(
                new Handler.Callback() {

                    @Override
                    public boolean handleMessage(Message message) {

                        printLog.logInfo("chat fragment", "notify more messsage handler called");
                        MLog.warn("chat fragment notify more messsage handler called");
                        try {

                            // The same six-entry threshold as in onLoadMore, so the last entry
                            // removed here is the null placeholder added there.
                            if ((messageChatBeanArrayList.size() >= 6)) {
                                messageChatBeanArrayList.remove(messageChatBeanArrayList.size() - 1);
                                messageModuleAdapter.notifyItemRemoved(messageChatBeanArrayList.size());
                                if (loadMorelistDTOs != null && loadMorelistDTOs.size() > 0) {

                                    // When the last remaining entry's date text equals the first
                                    // incoming entry's date formatted as "dd MMMM yyyy", that last
                                    // entry is removed before the page is appended, so the join
                                    // keeps one entry for that day.
                                    if (messageChatBeanArrayList.get(messageChatBeanArrayList.size() - 1) != null && messageChatBeanArrayList.get(messageChatBeanArrayList.size() - 1).getMessageDate().equalsIgnoreCase(ApplicationUtil.getInstance().getDateTimeFromTimeStamp(loadMorelistDTOs.get(0).getTimeCreatedInTimeStamp(), "dd MMMM yyyy"))) {
                                        printLog.logInfo("chat fragment", "Last postion of messagedtoArraylist removed");
                                        messageChatBeanArrayList.remove(messageChatBeanArrayList.size() - 1);
                                        messageModuleAdapter.notifyItemRemoved(messageChatBeanArrayList.size());
                                    } else {
                                        Log.w("Message Date", "Exception Hanling");
                                    }
                                    messageChatBeanArrayList.addAll(loadMorelistDTOs);
                                    // The range starts at the old size. Example: 30 entries plus a
                                    // 10-entry page notifies positions 30 to 39.
                                    messageModuleAdapter.notifyItemRangeInserted(messageChatBeanArrayList.size() - loadMorelistDTOs.size(), loadMorelistDTOs.size());
                                }
                            }
                            printLog.logInfo("chat fragment", "New message list size" + String.valueOf(messageChatBeanArrayList.size()));

                            // Reset after every page, including an empty one, and setLoaded is
                            // called in each of those cases.
                            loadMorelistDTOs = new ArrayList<>();
                            messageModuleAdapter.setLoaded();
                        } catch (Exception e) {
                            ApplicationUtil.loggerInfo(e);
                        }
                        return false;
                    }
                });

        // Posted by getNewMessages. The fetched entries are inserted at index 0, which the
        // reversed layout draws at the bottom, and the view scrolls to them.
        loadNewMessagelistDTOsHandler = new Handler(new Handler.Callback() {
            @Override
            public boolean handleMessage(Message message) {

                if (getLoadNewMessagelistDTOs(TalbevelChatFragment.this) != null && getLoadNewMessagelistDTOs(TalbevelChatFragment.this).size() > 0) {

                    for (int i = 0; i < getLoadNewMessagelistDTOs(TalbevelChatFragment.this).size() - 1; i++) {
                        getMessageChatBeanArrayList(TalbevelChatFragment.this).add(0, getLoadNewMessagelistDTOs(TalbevelChatFragment.this).get(i));
                        getMessageModuleAdapter(TalbevelChatFragment.this).notifyItemInserted(0);
                        getChatRecycler(TalbevelChatFragment.this).scrollToPosition(0);
                    }
                }

                return false;
            }
        });

        // Receives the ChatRoomDto that sendMessage or replyMessage stored. It adds the message at
        // index 0, with a date entry before it when the day changes, or starts a new list and
        // adapter when nothing is loaded.
        messageSyncHandler = new Handler(new Handler.Callback() {
            @Override
            public boolean handleMessage(Message message) {
                Bundle bundleLocal = message.getData();
                if (bundleLocal != null) {
                    ChatRoomDto messageChatDtoNew = (ChatRoomDto) bundleLocal.getSerializable("chatpostObject");
                    if (messageChatDtoNew != null) {
                        getNoChat(TalbevelChatFragment.this).setVisibility(View.GONE);
                        getChatRecycler(TalbevelChatFragment.this).setVisibility(View.VISIBLE);
                        if (messageChatBeanArrayList != null && messageChatBeanArrayList.size() > 0) {

                            // Days are compared as formatted "dd MMMM yyyy" strings. Example:
                            // newest entry on day A, new message on day B gives a date entry for B
                            // inserted first, then the message, so the list becomes message, date
                            // B, then the older entries.
                            if (!ApplicationUtil.getInstance().getDateTimeFromTimeStamp(messageChatBeanArrayList.get(0).getTimeCreatedInTimeStamp(), "dd MMMM yyyy").equalsIgnoreCase(ApplicationUtil.getInstance().getDateTimeFromTimeStamp(messageChatDtoNew.getTimeCreatedInTimeStamp(), "dd MMMM yyyy"))) {
                                ChatRoomDto date = new ChatRoomDto();
                                String dateText = ApplicationUtil.getInstance().getDateTimeFromTimeStamp(messageChatDtoNew.getTimeCreatedInTimeStamp(), "dd MMMM yyyy");
                                date.setMessageSendReceiveDate(dateText);
                                date.setTimeCreatedInTimeStamp(messageChatDtoNew.getTimeCreatedInTimeStamp());
                                messageModuleAdapter.newMessageAdded = true;
                                messageChatBeanArrayList.add(0, date);
                                messageModuleAdapter.notifyItemInserted(0);
                            }
                            messageModuleAdapter.newMessageAdded = true;
                            messageChatBeanArrayList.add(0, messageChatDtoNew);
                            messageModuleAdapter.notifyItemInserted(0);
                            getChatRecycler(TalbevelChatFragment.this).scrollToPosition(0);
                        } else {
                            // An empty room gets a fresh list and a new adapter built with the
                            // extra 0 argument, rather than an insert into an adapter that may not
                            // exist yet.
                            messageChatBeanArrayList = new ArrayList<>();
                            messageChatBeanArrayList.add(0, messageChatDtoNew);
                            messageModuleAdapter = new MessageModuleAdapter(getHostContext(TalbevelChatFragment.this), messageChatBeanArrayList, printLog, TalbevelChatFragment.this, 0);
                            chatRecycler.setAdapter(messageModuleAdapter);
                        }
                        // Subscribes whichever adapter is current after each added message, so
                        // sync and worker events reach the adapter showing this row.
                        SyncEventManager.getInstance().addWorkerSubscriber(messageModuleAdapter);
                        SyncEventManager.getInstance().addSyncSubscriber(messageModuleAdapter);
                    } else {
                        getNoChat(TalbevelChatFragment.this).setVisibility(View.VISIBLE);
                        getChatRecycler(TalbevelChatFragment.this).setVisibility(View.GONE);
                    }
                }
                return false;
            }
        });

        // Opens the participant list for this room, passing the course id, "chatRoom" as origin
        // and the room id.
        tapToSee.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                hideSoftKeyBoard();
                if (attachmentFileGridView.getVisibility() == View.VISIBLE)
                    triggerViewMenu(TalbevelChatFragment.this, true);
                Bundle bundle = new Bundle();
                bundle.putString("courseID", getCourseId(TalbevelChatFragment.this));
                bundle.putString("fromUserChatList", "chatRoom");
                bundle.putString("chatRoomNameId", getChatRoomId(TalbevelChatFragment.this));
                ApplicationUtil.openClass(TalbevelParticipantListActivity.newInstance(TalbevelParticipantListActivity.class.getName(), bundle), (AppCompatActivity) getActivity());
            }
        });
        messageTxt.removeTextChangedListener(messageTextWatcher);
        messageTextWatcher = new TextWatcher() {
            public void afterTextChanged(Editable s) {
            }

            public void beforeTextChanged(CharSequence s, int start,
                                          int count, int after) {
            }

            public void onTextChanged(CharSequence s, int start,
                                      int before, int count) {
                if (messageModuleAdapter != null && messageModuleAdapter.selectedItems.size() > 0) {
                    messageModuleAdapter.clearSelection();
                    toolbar.getMenu().clear();
                }
                if (attachmentFileGridView.getVisibility() == View.VISIBLE)
                    triggerViewMenu(TalbevelChatFragment.this, true);
            }
        };
        messageTxt.addTextChangedListener(messageTextWatcher);

        // Toggles the attachment grid: VISIBLE hides it and GONE reveals it. INVISIBLE matches
        // neither branch, so nothing happens in that state.
        attachment.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                sendAnalyticEventDataFireBase("Chatroom Messages", "", "AddModule", "attachment", "action_performed");
                hideSoftKeyBoard();

                if (messageModuleAdapter != null && messageModuleAdapter.selectedItems.size() > 0) {
                    messageModuleAdapter.clearSelection();
                    toolbar.getMenu().clear();
                }

                if (attachmentFileGridView.getVisibility() == View.VISIBLE) {
                    triggerViewMenu(TalbevelChatFragment.this, true);
                } else if (attachmentFileGridView.getVisibility() == View.GONE) {
                    triggerViewMenu(TalbevelChatFragment.this, false);
                }
            }
        });

        // Cancels a pending reply, so the next send posts a plain message.
        replyMessageRemoveImageView.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                clearReplyMessageServerId(TalbevelChatFragment.this);
                getReplyTextViewLayout(TalbevelChatFragment.this).setVisibility(View.GONE);
            }
        });

        attachmentFileGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            public void onItemClick(AdapterView<?> parent, View v,
                                    int position, long id) {
                // The tapped label string decides the action; openFragment compares it with the
                // same label sources used to fill the grid.
                triggerOpenFragment(TalbevelChatFragment.this, parent.getItemAtPosition(position).toString());
            }
        });

        // Sends the typed text. Text that is empty after trimming only shows a toast; the text
        // itself is sent untrimmed, so "  hi " goes out with its spaces.
        sendbtnid.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                hideSoftKeyBoard();

                if (attachmentFileGridView.getVisibility() == View.VISIBLE) {
                    triggerViewMenu(TalbevelChatFragment.this, true);
                }

                if (getMessageTxt(TalbevelChatFragment.this).getText().toString().trim().length() > 0) {

                    // A stored reply server id turns this send into a reply, which also ends reply
                    // mode and hides the preview.
                    if (getReplyMessageServerId2(TalbevelChatFragment.this) == null) {
                        triggerSendMessage(TalbevelChatFragment.this, getMessageTxt(TalbevelChatFragment.this).getText().toString(), 0);
                    } else {
                        triggerReplyMessage(TalbevelChatFragment.this, getMessageTxt(TalbevelChatFragment.this).getText().toString(), getReplyMessageServerId2(TalbevelChatFragment.this));


                        clearReplyMessageServerId(TalbevelChatFragment.this);
                        getReplyTextViewLayout(TalbevelChatFragment.this).setVisibility(View.GONE);
                    }

                } else {
                    Toast.makeText(getHostContext(TalbevelChatFragment.this)
                            , getHostContext(TalbevelChatFragment.this).getResources().getString(R.string.chat_message_empty), Toast.LENGTH_SHORT).show();
                }

            }
        });

        // After the notification counters are updated, this takes the action view of navigation
        // menu item 21 and clears its text.
        manageHandler = new Handler(new Handler.Callback() {
            @Override
            public boolean handleMessage(Message message) {
                setChatTextView(TalbevelChatFragment.this, (TextView) ApplicationUtil.getMainNavigationView().getMenu().findItem(21).getActionView());
                getChatTextView(TalbevelChatFragment.this).setText("");

                return false;
            }
        });

        // Both threads start after every Handler above exists, since they post to manageHandler
        // and uiProgressHandler.
        updateNewNotification();
        CreateDataStructures("0");

    }

    /**
     * Pauses audio without releasing the player, ends selection mode, unregisters the receiver and
     * hides the keyboard. A failed unregister is only logged.
     */
    @Override
    public void onPause() {
        super.onPause();

        if (mediaPlayer != null) {
            mediaPlayer.pause();
        }
        if (messageModuleAdapter != null && toolbar != null) {
            messageModuleAdapter.clearSelection();
            toolbar.getMenu().clear();
        }

        try {
            localBroadcastManager.unregisterReceiver(
                    broadcastReceiver);

        } catch (Exception ex) {
            ErrorLogger.logError(ex);
        }
        hideSoftKeyBoard();

    }

    /**
     * Unregisters again through the application context's manager, which is the same process-wide
     * instance; for a receiver already removed in onPause, the call finds no entry and changes
     * nothing.
     */
    @Override
    public void onStop() {
        super.onStop();
        LocalBroadcastManager.getInstance(ApplicationUtil.getApplicatioContext()).unregisterReceiver(broadcastReceiver);
    }

    /**
     * Removes the progress runnable from playAudio, which otherwise keeps rescheduling itself
     * every second after the screen is gone.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        seekHandler.removeCallbacksAndMessages(null);
    }

    /**
     * Turns the image chooser result into "path|name" and asks for confirmation as type 1. A
     * gallery pick returns a URI in getData(); a camera capture returns a thumbnail bitmap in the
     * "data" extra, which is saved first.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == SELECT_IMAGE && data != null) {
            String fileName = "";
            if (data.getData() != null) {
                Uri selectedImage = data.getData();
                String mediaPath = ApplicationUtil.getUpdatedPathFromURI(context, selectedImage);

                // When the resolver cannot map the URI to a file path, the URI's own path is used.
                if (mediaPath == null) {
                    mediaPath = selectedImage.getPath();
                    fileName = mediaPath + "|" + ApplicationUtil.getFileNameWithExt(mediaPath);
                } else {
                    fileName = mediaPath + "|" + ApplicationUtil.getFileNameWithExt(mediaPath);
                }
            } else {
                // No saved path is produced when the thumbnail is null, so mediaPath stays empty
                // and fileName starts with "|".
                Bitmap thumbnail = (Bitmap) data.getExtras().get("data");
                String mediaPath = "";
                if (thumbnail != null)
                    mediaPath = ApplicationUtil.saveImage(thumbnail);
                fileName = mediaPath + "|" + ApplicationUtil.getFileNameWithExt(mediaPath);
            }
            confirmationDialogForAttachment(1, fileName);
        }
    }

    /**
     * Looks up MediaStore's DATA column for a content URI and returns the first row's value. Any
     * exception is logged and returns null, and the cursor is closed in every case.
     */
    public String getRealPathFromURI(Context context, Uri contentUri) {
        Cursor cursor = null;
        try {
            String[] proj = {MediaStore.Images.Media.DATA};
            cursor = getActivity().getContentResolver().query(contentUri, proj, null, null, null);
            if (cursor != null) {
                cursor.moveToFirst();
            }
            int column_index = cursor.getColumnIndex(proj[0]);
            return cursor.getString(column_index);
        } catch (Exception ex) {
            ApplicationUtil.loggerInfo(ex);
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }

        return null;
    }

    public static Toolbar getToolbar(TalbevelChatFragment obj) {
        return obj.toolbar;
    }

    @Override
    public void onDetach() {
        super.onDetach();

    }


    public static GridView getAttachmentFileGridView(TalbevelChatFragment obj) {
        return obj.attachmentFileGridView;
    }

    /**
     * true hides the attachment grid with a shrinking reveal, and false shows it.
     */
    public static void triggerViewMenu(TalbevelChatFragment obj, boolean flag) {
        obj.viewMenu(flag);
    }

    /**
     * messagetype 0 is plain text; other types carry a stored file name in msg.
     */
    public static void triggerSendMessage(TalbevelChatFragment obj, String msg, int messagetype) {
        obj.sendMessage(msg, messagetype);
    }


    public static String getCourseId(TalbevelChatFragment obj) {
        return obj.courseId;
    }

    public static MessageViewEditText getMessageTxt(TalbevelChatFragment obj) {
        return obj.messageTxt;
    }

    /**
     * Runs the upload for a stored message; the "com.screen" broadcast calls it with msgDTO.
     */
    public static void triggerSendMessageToServer(TalbevelChatFragment obj, ChatRoomDto msgDto) {
        obj.sendMessageToServer(msgDto);
    }

    public static String getBlockId(TalbevelChatFragment obj) {
        return obj.blockId;
    }

    public static void setMsgDTO(TalbevelChatFragment obj, ChatRoomDto chatRoomDto) {
        obj.msgDTO = chatRoomDto;
    }

    public static ChatRoomDto getMsgDTO(TalbevelChatFragment obj) {
        return obj.msgDTO;
    }

    public static void triggerUpdateRemovedPinedMessage(TalbevelChatFragment obj, List selectedItems, String type) {
        obj.updateRemovedPinedMessage(selectedItems, type);
    }

    public static void triggerUpdatePinedSharedMessageList(TalbevelChatFragment obj, List selectedItems) {
        obj.updatePinedSharedMessageList(selectedItems);
    }

    public static Handler getUpdateRemovedPinedStatusHandler(TalbevelChatFragment talbevelChatFragment) {
        return talbevelChatFragment.updateRemovedPinedStatusHandler;
    }

    public static void triggerSavePinMessageInDB(TalbevelChatFragment talbevelChatFragment, String share) {
        talbevelChatFragment.savePinMesageInDB(share);
    }

    public static String getChatRoomId(TalbevelChatFragment obj) {
        return obj.chatRoomId;
    }

    public static DrawerLayout getContentDrawerLayout(TalbevelChatFragment obj) {
        return obj.contentDrawerLayout;
    }

    public static void triggerOpenFragment(TalbevelChatFragment talbevelChatFragment, String string) {
        talbevelChatFragment.openFragment(string);
    }

    public static void triggerReplyChatMessage(TalbevelChatFragment obj) {
        obj.replyChatMessage();
    }

    public static LinearLayout getReplyTextViewLayout(TalbevelChatFragment obj) {
        return obj.replyTextViewLayout;
    }

    /**
     * Clearing the id ends reply mode; the send button then posts a plain message.
     */
    public static void clearReplyMessageServerId(TalbevelChatFragment obj) {
        obj.replyMessageServerId = null;
    }

    public static String getReplyMessageServerId2(TalbevelChatFragment obj) {
        return obj.replyMessageServerId;
    }

    /**
     * Replies are always stored as text messages, type 0.
     */
    public static void triggerReplyMessage(TalbevelChatFragment obj, String string, String replyMessageServerId) {
        obj.replyMessage(string, replyMessageServerId, 0);
    }

    public static void triggerRemoveShareMessageInDB(TalbevelChatFragment talbevelChatFragment, String share) {
        talbevelChatFragment.removeShareMessageInDB(share);
    }

    public static String getChatRoomReadStatus(TalbevelChatFragment obj) {
        return obj.chatRoomReadStatus;
    }

    public static void triggerFindPinedSharedMessage(TalbevelChatFragment obj, int position) {
        obj.findPinedSharedMessage(position);
    }

    public static RecyclerView getChatRecycler(TalbevelChatFragment obj) {
        return obj.chatRecycler;
    }

    public static TextView getChatTextView(TalbevelChatFragment obj) {
        return obj.chatTextView;
    }

    public static void setChatTextView(TalbevelChatFragment obj, TextView chatTextView) {
        obj.chatTextView = chatTextView;
    }

    public static CustomAnimatedTextView getNoChat(TalbevelChatFragment obj) {
        return obj.noChat;
    }

    /**
     * Passes true as fromBroadCast, the only path in this class that does.
     */
    public static void triggerGetNewMessages(TalbevelChatFragment obj, String localId) {
        obj.getNewMessages(localId, true);
    }

    public static MessageModuleAdapter getMessageModuleAdapter(TalbevelChatFragment obj) {
        return obj.messageModuleAdapter;
    }

    public static void setMessageModuleAdapter(TalbevelChatFragment obj, MessageModuleAdapter messageModuleAdapter) {
        obj.messageModuleAdapter = messageModuleAdapter;
    }

    public static void triggerPinChatMessageAnimation(TalbevelChatFragment talbevelChatFragment) {
        talbevelChatFragment.pinChatMessageAnimation();
    }

    public static ArrayList getMessageChatBeanArrayList(TalbevelChatFragment obj) {
        return obj.messageChatBeanArrayList;
    }

    public static void setMessageChatBeanArrayList(TalbevelChatFragment obj, ArrayList list) {
        obj.messageChatBeanArrayList = list;
    }

    public static Handler getLoadNewMessagelistDTOsHandler(TalbevelChatFragment obj) {
        return obj.loadNewMessagelistDTOsHandler;
    }

    public static void setLoadNewMessagelistDTOs(TalbevelChatFragment obj, ArrayList list) {
        obj.loadNewMessagelistDTOs = list;
    }

    public static ArrayList getLoadNewMessagelistDTOs(TalbevelChatFragment obj) {
        return obj.loadNewMessagelistDTOs;
    }

    public static ArrayList getLoadMorelistDTOs(TalbevelChatFragment obj) {
        return obj.loadMorelistDTOs;
    }


    public static Handler getNotifyMoreMessagesAddedHandler(TalbevelChatFragment obj) {
        return obj.notifyMoreMessagesAddedHandler;
    }

    /**
     * Starts the background page load that ends in notifyMoreMessagesAddedHandler.
     */
    public static void triggerLoadMessageDetail(TalbevelChatFragment obj, String courseId, String chatRoomId, String lastMessage_modifeidDate) {

        obj.loadMessageDetail(courseId, chatRoomId, lastMessage_modifeidDate);
    }

    public static void setLoadMorelistDTOs(TalbevelChatFragment obj, ArrayList list) {
        obj.loadMorelistDTOs = list;
    }

    /**
     * The context saved in onAttach, which background threads use to open the entity classes.
     */
    public static Context getHostContext(TalbevelChatFragment obj) {
        return obj.context;
    }

    public static Handler getMessageSyncHandler(TalbevelChatFragment obj) {
        return obj.messageSyncHandler;
    }

    public static void triggerCopyMessage(TalbevelChatFragment copyMessage) {
        copyMessage.copyMessage();
    }

    public static Handler getUiProgressHandler(TalbevelChatFragment obj) {
        return obj.uiProgressHandler;
    }

    public static View getTempView(TalbevelChatFragment talbevelChatFragment) {
        return talbevelChatFragment.tempView;
    }

    public static SeekBar getTempSeekBar(TalbevelChatFragment talbevelChatFragment) {
        return talbevelChatFragment.tempSeekBar;
    }

    public static Handler getManageHandler(TalbevelChatFragment obj) {
        return obj.manageHandler;
    }

    public static MediaPlayer getMediaPlayer(TalbevelChatFragment obj) {
        return obj.mediaPlayer;
    }

    public static ArrayList getPermissionsRejected(TalbevelChatFragment obj) {
        return obj.permissionsRejected;
    }

    /**
     * Fetches messages relative to the given local id on a worker thread and signals
     * loadNewMessagelistDTOsHandler when done.
     */
    private void getNewMessages(final String timeCreatedInTimeStamp, final boolean fromBroadCast) {
        Thread thread = new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    // The field is reset to an empty list before the query, so a failing query
                    // leaves an empty list behind rather than the previous result.
                    setLoadNewMessagelistDTOs(TalbevelChatFragment.this, new ArrayList<>());
                    UserChatEntity userChat = new UserChatEntity(getHostContext(TalbevelChatFragment.this), printLog);
                    setLoadNewMessagelistDTOs(TalbevelChatFragment.this, userChat.getUserChatMessagesList(getCourseId(TalbevelChatFragment.this), getChatRoomId(TalbevelChatFragment.this), timeCreatedInTimeStamp, fromBroadCast));
                    // Posted only after the field is assigned, so the handler reads the fresh
                    // result; on an exception nothing is posted.
                    getLoadNewMessagelistDTOsHandler(TalbevelChatFragment.this).sendEmptyMessage(0);
                } catch (Exception e) {
                    ErrorLogger.logError(e);
                }
            }
        });

        thread.start();
    }

    /**
     * Loads the next older page for load-more. It follows CreateDataStructures: an optional
     * read-status write, then the query, then a signal to notifyMoreMessagesAddedHandler.
     */
    private void loadMessageDetail(final String courseId, final String chatRoomId, final String timeCreatedInTimeStamp) {
        Thread thread = new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    if (getChatRoomReadStatus(TalbevelChatFragment.this) != null && getChatRoomReadStatus(TalbevelChatFragment.this).equalsIgnoreCase("read")) {
                        ContentValues dummyData = new ContentValues();
                        dummyData.put("read_status", "read");
                        new UserChatEntity(getHostContext(TalbevelChatFragment.this), printLog).updateReadStatusDataInDB(dummyData, chatRoomId, courseId);
                    }
                    setLoadMorelistDTOs(TalbevelChatFragment.this, new ArrayList<>());
                    UserChatEntity userChat = new UserChatEntity(getHostContext(TalbevelChatFragment.this), printLog);
                    // timeCreatedInTimeStamp is the oldest loaded entry's timestamp, taken in
                    // onLoadMore.
                    setLoadMorelistDTOs(TalbevelChatFragment.this, userChat.getUserChatMessagesList(courseId, chatRoomId, timeCreatedInTimeStamp, false));
                    // The handler reads loadMorelistDTOs through the getter, so the assignment
                    // above has to come first.
                    getNotifyMoreMessagesAddedHandler(TalbevelChatFragment.this).sendEmptyMessage(0);
                    Bundle extras = new Bundle();
                    extras.putSerializable("chatpostObject", getLoadMorelistDTOs(TalbevelChatFragment.this));
                    new Message().setData(extras);
                } catch (Exception e) {
                    ErrorLogger.logError(e);
                }
            }
        });

        thread.start();
    }

    /**
     * Creates the handler first and then the reading thread, so the thread's getter finds the
     * handler. The drawer adapter is built only for a non-empty result, while the row click
     * listener is bound on every run.
     */
    private void loadPindMessage() {
        loadPinedMessagehandler = new Handler(new Handler.Callback() {
            @Override
            public boolean handleMessage(Message message) {
                // An empty result leaves the previous adapter in place;
                // updatePinedSharedMessageList calls this method again when it finds no entries.
                if (getPinedSharedBeanArrayList(TalbevelChatFragment.this) != null && getPinedSharedBeanArrayList(TalbevelChatFragment.this).size() > 0) {
                    setPinedShareMesageAdapter(TalbevelChatFragment.this, new PinnedMessageAdapter(getHostContext(TalbevelChatFragment.this), getPinedSharedBeanArrayList(TalbevelChatFragment.this)));
                    getListView(TalbevelChatFragment.this).setAdapter(getPinedShareMesageAdapter(TalbevelChatFragment.this));
                }
                // A tap stores the row, closes the drawer and looks for the matching message in
                // the loaded list.
                getListView(TalbevelChatFragment.this).setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        setPinSharePostionClicked(TalbevelChatFragment.this, position);
                        getContentDrawerLayout(TalbevelChatFragment.this).closeDrawers();
                        triggerFindPinedSharedMessage(TalbevelChatFragment.this, getPinSharePostionClicked(TalbevelChatFragment.this));
                    }
                });
                return false;
            }
        });

        Thread thread = new Thread(new Runnable() {
            @Override
            public void run() {
                CourseEntity courseEntity = new CourseEntity(getHostContext(TalbevelChatFragment.this));
                // With a block id the query is narrowed to that block; otherwise null is passed
                // for the block argument.
                if (getBlockId(TalbevelChatFragment.this) != null) {
                    setPinedSharedBeanArrayList(TalbevelChatFragment.this, courseEntity.getAllPinedMessage(getChatRoomId(TalbevelChatFragment.this), "chat", getBlockId(TalbevelChatFragment.this)));
                } else {
                    setPinedSharedBeanArrayList(TalbevelChatFragment.this, courseEntity.getAllPinedMessage(getChatRoomId(TalbevelChatFragment.this), "chat", null));
                }
                getLoadPinedMessagehandler(TalbevelChatFragment.this).sendEmptyMessage(0);
            }
        });

        thread.start();
    }

    // Loads older messages starting at the given timestamp and appends them to the list.
    private void loadReplyMessage(String timeCreatedInTimeStamp) {
        // Unlike the other loaders, the query runs on the calling thread. The handler is created
        // here and the message is posted right away, so the append runs on a later pass of the
        // main loop.
        notifyPinedShareMessagesHandler = new Handler(new Handler.Callback() {
            @Override
            public boolean handleMessage(Message message) {
                // The page goes to the end of the list, the older side, which the reversed layout
                // draws at the top. Example: 40 entries plus a 10-entry page notifies positions 40
                // to 49.
                if (getLoadMorelistDTOs(TalbevelChatFragment.this) != null && getLoadMorelistDTOs(TalbevelChatFragment.this).size() > 0) {
                    getMessageChatBeanArrayList(TalbevelChatFragment.this).addAll(getLoadMorelistDTOs(TalbevelChatFragment.this));
                    getMessageModuleAdapter(TalbevelChatFragment.this).notifyItemRangeInserted(getMessageChatBeanArrayList(TalbevelChatFragment.this).size() - getLoadMorelistDTOs(TalbevelChatFragment.this).size(), getLoadMorelistDTOs(TalbevelChatFragment.this).size());
                }
                // Reset on every run so the next page starts from an empty list.
                setLoadMorelistDTOs(TalbevelChatFragment.this, new ArrayList<>());
                return false;
            }
        });

        try {
            if (chatRoomReadStatus != null && chatRoomReadStatus.equalsIgnoreCase("read")) {
                ContentValues dummyData = new ContentValues();
                dummyData.put("read_status", "read");
                new UserChatEntity(context, printLog).updateReadStatusDataInDB(dummyData, chatRoomId, courseId);
            }
            loadMorelistDTOs = new ArrayList<>();
            loadMorelistDTOs = new UserChatEntity(context, printLog).getUserChatMessagesList(courseId, chatRoomId, timeCreatedInTimeStamp, false);
            notifyPinedShareMessagesHandler.sendEmptyMessage(0);
        } catch (Exception e) {
            ErrorLogger.logError(e);
        }
    }

    /**
     * Acts only when exactly one message is selected, since the two size checks together reduce to
     * size == 1. It records the quoted entry, shows the preview and stores the server id that the
     * send button checks.
     */
    private void replyChatMessage() {
        List getSelectedItems = messageModuleAdapter.getSelectedPositions();
        if (getSelectedItems.size() > 0 && getSelectedItems.size() == 1) {
            for (int i = 0; i < getSelectedItems.size(); i++) {
                replyMessagePosition = (Integer) getSelectedItems.get(i);
                replyMessageEntity = messageChatBeanArrayList.get(replyMessagePosition);
                replyTextViewLayout.setVisibility(View.VISIBLE);
                replyTextView.setText(messageChatBeanArrayList.get((Integer) getSelectedItems.get(i)).getFullMessage());
                // For the user's own message the preview shows the replying_to text instead of a
                // sender name.
                if (messageChatBeanArrayList.get((Integer) getSelectedItems.get(i)).getMessageUserIdFrom().equalsIgnoreCase(ApplicationUtil.userId)) {
                    replyToUserName.setText(context.getResources().getString(R.string.replying_to));
                } else {
                    replyToUserName.setText(messageChatBeanArrayList.get((Integer) getSelectedItems.get(i)).getSenderName());
                }
                // With this id set, the next send becomes a reply.
                replyMessageServerId = messageChatBeanArrayList.get((Integer) getSelectedItems.get(i)).getMesageServerId();
            }
        }
        // Selection ends even when nothing was captured, because the menu was only relevant while
        // the selection lasted.
        messageModuleAdapter.clearSelection();
        toolbar.getMenu().clear();
    }

    /**
     * Animates headerButton toward the drawer's settings button over 1000 ms and shows a toast
     * when done; savePinMesageInDB runs it after a pin.
     */
    private void pinChatMessageAnimation() {
        new CircleAnimationUtil().attachActivity(getActivity()).setTargetView(headerButton).setMoveDuration(1000)
                .setDestView(settingCourseButton).setAnimationListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                Toast.makeText(getHostContext(TalbevelChatFragment.this), "Animation Done...", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onAnimationCancel(Animator animation) {
            }

            @Override
            public void onAnimationRepeat(Animator animation) {
            }
        }).startAnimation();
    }

    /**
     * A cancelled Timer cannot schedule new tasks, so the old one is cancelled and replaced with a
     * new Timer.
     */
    private void setSchedular(String timerName) {
        if (mTimer != null) {
            mTimer.cancel();
            mTimer = new Timer();
        } else {
            mTimer = new Timer();
        }
        mTimer.purge();
    }

    /**
     * The quoted message is the entry captured when the reply was chosen, so later insertions do
     * not change which item is quoted. The text box is cleared on the UI
     * thread before the thread starts, and the text was already captured in the parameter.
     */
    private void replyMessage(final String message, final String replyMessageServerID, final int messageType) {

          /*clear the text view*/
        messageTxt.setText(null);
        final MessagesAdapaterEntity replyTarget = replyMessageEntity;

        Thread thread = new Thread(new Runnable() {
            @Override
            public void run() {
                try {


                    // The current unix time becomes the message's creation timestamp, which later
                    // drives date grouping in messageSyncHandler.
                    long sync_id = ApplicationUtil.getCurrentUnixTime();
                    ChatRoomDto messageChatDto = new ChatRoomDto();
                    messageChatDto.setChatRoomId(chatRoomId);
                    messageChatDto.setCourseId(courseId);
                    messageChatDto.setFullMessage(message);

                    messageChatDto.setTimeCreatedInTimeStamp(String.valueOf(sync_id));
                    messageChatDto.setMessageType(messageType);
                    messageChatDto.setReplyChatServerId(replyMessageServerID);

                    messageChatDto.setReplyChatFullMessage(replyTarget.getFullMessage());
                    messageChatDto.setReplyChatMessageType(String.valueOf(replyTarget.getMessageType()));
                    messageChatDto.setReplyChatUserName(replyTarget.getSenderName());
                    messageChatDto.setReplyChatFromUserId(replyTarget.getMessageUserIdFrom());

                    UserChatEntity userChats = new UserChatEntity(getHostContext(TalbevelChatFragment.this));

                    // The entry returned by the insert is kept in msgDTO, which the "com.screen"
                    // broadcast later uploads.
                    setMsgDTO(TalbevelChatFragment.this, userChats.insertChatMessages(messageChatDto));

                    Bundle extras = new Bundle();
                    extras.putSerializable("chatpostObject", getMsgDTO(TalbevelChatFragment.this));
                    extras.putBoolean("is_sync", false);
                    Message messageHandler = new Message();
                    messageHandler.setData(extras);
                    // The row is added on the main thread by messageSyncHandler, which also starts
                    // a new list when the room was empty.
                    getMessageSyncHandler(TalbevelChatFragment.this).sendMessage(messageHandler);

                } catch (Exception e) {
                    ApplicationUtil.loggerInfo(e);
                }

            }
        });

        thread.start();

    }

    /**
     * The input box is cleared on the calling thread before the worker starts; the worker uses the
     * message already passed in.
     */
    private void sendMessage(final String message, final int messageType) {
        /*clear the text view*/
        messageTxt.setText(null);

        Thread thread = new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    ApplicationUtil.checkInternetStatus(getHostContext(TalbevelChatFragment.this), 0);

                    long sync_id = ApplicationUtil.getCurrentUnixTime();
                    ChatRoomDto messageChatDto = new ChatRoomDto();
                    messageChatDto.setChatRoomId(chatRoomId);
                    messageChatDto.setCourseId(courseId);
                    messageChatDto.setFullMessage(message);
                    messageChatDto.setTimeCreatedInTimeStamp(String.valueOf(sync_id));
                    messageChatDto.setMessageType(messageType);
                    // For attachment types the message text is the stored file name and is also
                    // recorded as the uploaded file name, which onImageItemClick and playAudio
                    // later use for own messages; plain text, type 0, records an empty name.
                    if (messageType != 0)
                        messageChatDto.setUploadedFileName(message);
                    else
                        messageChatDto.setUploadedFileName("");

                    UserChatEntity userChats = new UserChatEntity(getHostContext(TalbevelChatFragment.this));

                    setMsgDTO(TalbevelChatFragment.this, userChats.insertChatMessages(messageChatDto));

                    Bundle extras = new Bundle();
                    extras.putSerializable("chatpostObject", getMsgDTO(TalbevelChatFragment.this));
                    extras.putBoolean("is_sync", false);
                    Message messageHandler = new Message();
                    messageHandler.setData(extras);
                    getMessageSyncHandler(TalbevelChatFragment.this).sendMessage(messageHandler);

                } catch (Exception e) {
                    ApplicationUtil.loggerInfo(e);
                }

            }
        });

        thread.start();

    }

    /**
     * Finds the row with the given local id, marks it "P" and records a real server id. A null,
     * empty or "-2" server id leaves the stored one. With hardSync the uploaded file name is
     * replaced, and the found index is posted to updateStatus.
     */
    private void progressMessageSyncStatus(String localId, String imageName, boolean hardSync, String server_id) {
        try {
            int pos = 0;
            for (int j = 0; j < messageChatBeanArrayList.size(); j++) {
                // Rows without a local id, such as date entries, are skipped.
                if (messageChatBeanArrayList.get(j).getMesageLocalId() != null && messageChatBeanArrayList.get(j).getMesageLocalId().equals(localId)) {
                    messageChatBeanArrayList.get(j).setIsMessageSync("P");
                    if (server_id != null && !server_id.equals("-2") && !server_id.equals(""))
                        messageChatBeanArrayList.get(j).setMesageServerId(server_id);
                    if (hardSync)
                        messageChatBeanArrayList.get(j).setUploadedFileName(imageName);
                    pos = j;
                    break;
                }
            }

            if (!messageChatBeanArrayList.isEmpty() && messageChatBeanArrayList != null) {
                pos = 0;
                Iterator<MessagesAdapaterEntity> itr = messageChatBeanArrayList.iterator();
                while (itr.hasNext()) {
                    MessagesAdapaterEntity item = itr.next();
                    if (item.getMesageLocalId() != null && item.getMesageLocalId().equals(localId)) {
                        messageChatBeanArrayList.get(pos).setIsMessageSync("P");
                        break;
                    }
                    pos++;
                }
            }


            // The index travels in the bundle under "index"; updateStatus redraws every row.
            Message messageHandler = new Message();
            Bundle bundle = new Bundle();
            bundle.putInt("index", pos);
            messageHandler.setData(bundle);

            updateStatus.sendMessage(messageHandler);

        } catch (Exception e) {
            ApplicationUtil.loggerInfo(e);
        }

    }

    /**
     * Shows or hides the attachment grid with a circular reveal on popUpViewTopLayout, centred at
     * the grid's left and bottom edges. createCircularReveal exists from API 21.
     */
    private void viewMenu(boolean isHide) {

        if (!isHide) {
            // Opening grows the circle from 0 to the layout's diagonal, which covers the whole
            // rectangle from a corner. Example: 300 by 400 pixels gives a radius of 500.
            int cx = attachmentFileGridView.getLeft();
            int cy = attachmentFileGridView.getBottom();
            // get the final radius for the clipping circle
            int finalRadius = (int) Math.hypot(popUpViewTopLayout.getWidth(),
                    popUpViewTopLayout.getHeight());

            // create the animator for this view (the start radius is zero)
            Animator anim = ViewAnimationUtils
                    .createCircularReveal(popUpViewTopLayout, cx, cy, 0, finalRadius);

            // The grid becomes visible before the animation starts so the reveal has content to
            // show.
            attachmentFileGridView.setVisibility(View.VISIBLE);
            anim.start();

        } else {

            int cx = attachmentFileGridView.getLeft();
            int cy = attachmentFileGridView.getBottom();
            // Closing shrinks the circle from the larger side to 0; the grid stays VISIBLE until
            // the animation ends, so visibility checks during the shrink still see it as open.
            int initialRadius = Math.max(popUpViewTopLayout.getWidth(), popUpViewTopLayout.getHeight());

            Animator anim = ViewAnimationUtils
                    .createCircularReveal(popUpViewTopLayout, cx,
                            cy, initialRadius, 0);

            // make the view invisible when the animation is done
            anim.addListener(new Animator.AnimatorListener() {
                @Override
                public void onAnimationStart(Animator animation) {

                }

                @Override
                public void onAnimationEnd(Animator animation) {
                    // Set only when the shrink finishes, which is what the GONE check in the
                    // attachment button reads.
                    getAttachmentFileGridView(TalbevelChatFragment.this).setVisibility(View.GONE);
                }

                @Override
                public void onAnimationCancel(Animator animation) {
                }

                @Override
                public void onAnimationRepeat(Animator animation) {
                }
            });

            // start the animation
            anim.start();
        }
    }

    /**
     * Maps the stored chat message onto PendingForumPostListDTO, with the room id as discussion
     * id, parent "0" and an empty subject, and hands it to the sync service when a token and a
     * connection are present. Otherwise a toast is shown and nothing else changes.
     */
    private void sendMessageToServer(ChatRoomDto msgDto) {
        PendingForumPostListDTO addChatPostServiceDTO = new PendingForumPostListDTO();
        addChatPostServiceDTO.setUserId(ApplicationUtil.userId);
        addChatPostServiceDTO.setCourseId(msgDto.getCourseId());
        addChatPostServiceDTO.setDiscussionId(msgDto.getChatRoomId());
        addChatPostServiceDTO.setParent("0");
        addChatPostServiceDTO.setSubject("");
        addChatPostServiceDTO.setMessage(msgDto.getFullMessage());
        addChatPostServiceDTO.setLocalID(msgDto.getMesageLocalId());
        addChatPostServiceDTO.setUploadedFileName(msgDto.getUploadedFileName());
        addChatPostServiceDTO.setMessageType(msgDto.getMessageType());

        if (ApplicationUtil.accessToken != null && !ApplicationUtil.accessToken.equals("") && ApplicationUtil.checkInternetConn(context)) {
            // The service is looked up by its class and configured with the message id, module
            // "addchats", the DTO and the context before it is fired.
            INetworkService networkService = LogHelper.getService(AddChatPostService.class);
            if (networkService != null) {
                networkService.setEntityID("" + msgDto.getId());
                networkService.setModuleType("addchats");
                networkService.setEntityDTO(addChatPostServiceDTO);
                networkService.setContext(this.context);
                networkService.setInput();
            }
            SyncEventManager.getInstance().fireEventStartNetworkService(networkService);
            Log.d("Start Worker Jordan " + msgDto.getId(), "ChatMorgan");
            // The message id is passed as the local id, with no server id and no file change, so
            // the row is only marked "P".
            progressMessageSyncStatus(msgDto.getId(), "", false, "");
        } else {
            Toast.makeText(context, "check internet connection", Toast.LENGTH_SHORT).show();
        }

    }

    /**
     * Adds pin or share to the single selected message. The worker inserts a pined_message row, or
     * updates the existing row to "pin_share" when the other kind is already set. The handler then
     * mirrors that change in memory and in the drawer list.
     */
    private void savePinMesageInDB(final String pinShareText) {
        // The selection is captured once, so the thread and the handler work on the same
        // positions.
        final List getSelectedItems = messageModuleAdapter.getSelectedPositions();

        updatePinedStatausHandler = new Handler(new Handler.Callback() {
            @Override
            public boolean handleMessage(Message message) {

                // Nothing in memory changes if the selection was cleared before the database write
                // finished.
                if (messageModuleAdapter.selectedItems.size() > 0) {
                    if (getSelectedItems != null && getSelectedItems.size() > 0) {

                        if (getSelectedItems.size() == 1) {

                            for (int i = 0; i < getSelectedItems.size(); i++) {

                                // A null state takes the requested kind. Adding the missing kind
                                // to "pin" or "share" gives "pin_share", the same rule the worker
                                // applies to the database row.
                                if (messageChatBeanArrayList.get((Integer) getSelectedItems.get(i)).getPinedMessage() != null) {

                                    if (messageChatBeanArrayList.get((Integer) getSelectedItems.get(i)).getPinedMessage().equalsIgnoreCase("pin")) {
                                        if (pinShareText.equalsIgnoreCase("share")) {
                                            messageChatBeanArrayList.get((Integer) getSelectedItems.get(i)).setPinedMessage("pin_share");
                                        }
                                    } else if (messageChatBeanArrayList.get((Integer) getSelectedItems.get(i)).getPinedMessage().equalsIgnoreCase("share")) {
                                        if (pinShareText.equalsIgnoreCase("pin")) {
                                            messageChatBeanArrayList.get((Integer) getSelectedItems.get(i)).setPinedMessage("pin_share");
                                        }
                                    }

                                } else if (messageChatBeanArrayList.get((Integer) getSelectedItems.get(i)).getPinedMessage() == null) {

                                    messageChatBeanArrayList.get((Integer) getSelectedItems.get(i)).setPinedMessage(pinShareText);
                                }
                                messageModuleAdapter.notifyDataSetChanged();
                                // Drawer update runs after the in-memory state has changed, since
                                // a new drawer entry copies the message's current type.
                                triggerUpdatePinedSharedMessageList(TalbevelChatFragment.this, getSelectedItems);

                            }

                        }
                    }

                    messageModuleAdapter.clearSelection();
                    toolbar.getMenu().clear();
                    // The fly-to-drawer animation plays only for pins.
                    if (pinShareText.equalsIgnoreCase("pin")) {
                        triggerPinChatMessageAnimation(TalbevelChatFragment.this);

                    }

                }
                return false;
            }
        });

        Thread thread = new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    ContentValues dummyDataList = new ContentValues();
                    // The row records the message's server id, module "chat", the current user as
                    // pinner, the full text, the current time and the room id as parent.
                    dummyDataList.put("message_server_id", messageChatBeanArrayList.get((Integer) getSelectedItems.get(0)).getMesageServerId());
                    dummyDataList.put("mod_name", "chat");
                    dummyDataList.put("pined_by_server_id", ApplicationUtil.userId);
                    dummyDataList.put("pined_message_description", messageChatBeanArrayList.get((Integer) getSelectedItems.get(0)).getFullMessage());
                    dummyDataList.put("timestamp", ApplicationUtil.getCurrentUnixTime());
                    dummyDataList.put("parent_id", getChatRoomId(TalbevelChatFragment.this));

                    if (messageChatBeanArrayList.get((Integer) getSelectedItems.get(0)).getPinedMessage() != null) {

                        if (messageChatBeanArrayList.get((Integer) getSelectedItems.get(0)).getPinedMessage().equalsIgnoreCase("pin")) {
                            if (pinShareText.equalsIgnoreCase("share")) {
                                dummyDataList.put("type", "pin_share");
                            }
                        } else if (messageChatBeanArrayList.get((Integer) getSelectedItems.get(0)).getPinedMessage().equalsIgnoreCase("share")) {
                            if (pinShareText.equalsIgnoreCase("pin")) {
                                dummyDataList.put("type", "pin_share");
                            }
                        }

                        // sqlEscapeString wraps the id in single quotes and doubles any quote
                        // inside it, for example ab'c becomes 'ab''c', so the id cannot break the
                        // WHERE clause.
                        ApplicationUtil.getInstance().updateDataInDB("pined_message", dummyDataList, getHostContext(TalbevelChatFragment.this), "message_server_id = " + DatabaseUtils.sqlEscapeString(String.valueOf(messageChatBeanArrayList.get((Integer) getSelectedItems.get(0)).getMesageServerId())) + " and mod_name = 'chat'", null);
                    } else {

                        dummyDataList.put("type", pinShareText);
                        // First pin or share of this message: a new row is inserted with the
                        // requested type.
                        ApplicationUtil.getInstance().saveCourseInDB("pined_message", null, dummyDataList, getHostContext(TalbevelChatFragment.this));
                    }

                    getUpdatePinedStatausHandler(TalbevelChatFragment.this).sendEmptyMessage(0);

                } catch (Exception e) {
                    ApplicationUtil.loggerInfo(e);
                }

            }
        });

        thread.start();

    }

    /**
     * Updates the drawer list after a pin or share. If the message already has an entry it becomes
     * "pin_share"; otherwise a new entry goes to the top with the message's current type. An empty
     * or missing list is reloaded from the database instead.
     */
    private void updatePinedSharedMessageList(List selectedItems) {


        if (pinedSharedBeanArrayList != null && pinedSharedBeanArrayList.size() > 0) {
            boolean flag = false;
            int pos = 0;
            // The loop does not stop at a match, so with duplicate server ids the last matching
            // entry is the one updated.
            for (int i = 0; i < pinedSharedBeanArrayList.size(); i++) {

                if (pinedSharedBeanArrayList.get(i).getPinedMessageServerId().equalsIgnoreCase(messageChatBeanArrayList.get((Integer) selectedItems.get(0)).getMesageServerId())) {
                    flag = true;
                    pos = i;
                }
            }
            if (flag) {
                pinedSharedBeanArrayList.get(pos).setPinedMessageType("pin_share");
            } else {
                PinedSharedBean pinedSharedBean = new PinedSharedBean();
                pinedSharedBean.setPinedMessageServerId(messageChatBeanArrayList.get((Integer) selectedItems.get(0)).getMesageServerId());
                pinedSharedBean.setPinedFullMessage(messageChatBeanArrayList.get((Integer) selectedItems.get(0)).getFullMessage());
                // Reads the in-memory type that savePinMesageInDB's handler set just before, for
                // example "pin" for a first pin.
                pinedSharedBean.setPinedMessageType(messageChatBeanArrayList.get((Integer) selectedItems.get(0)).getPinedMessage());
                pinedSharedBeanArrayList.add(0, pinedSharedBean);
            }

            // The adapter exists here because loadPinedMessagehandler builds it whenever the list
            // is non-empty.
            pinedShareMesageAdapter.notifyDataSetChanged();

        } else {
            loadPindMessage();
        }
    }

    /**
     * Mirrors a removal in the drawer list: a "pin_share" entry keeps the other kind, and an entry
     * of only the removed kind is deleted. Example: removing "share" from "pin_share" leaves
     * "pin".
     */
    private void updateRemovedPinedMessage(List selectedItems, String types) {
        if (pinedSharedBeanArrayList != null && pinedSharedBeanArrayList.size() > 0) {
            for (int i = 0; i < pinedSharedBeanArrayList.size(); i++) {
                if (pinedSharedBeanArrayList.get(i).getPinedMessageServerId().equalsIgnoreCase(messageChatBeanArrayList.get((Integer) selectedItems.get(0)).getMesageServerId())) {
                    if (pinedSharedBeanArrayList.get(i).getPinedMessageType().equalsIgnoreCase("pin_share")) {
                        if (types.equalsIgnoreCase("share")) {
                            pinedSharedBeanArrayList.get(i).setPinedMessageType("pin");
                        } else if (types.equalsIgnoreCase("pin")) {
                            pinedSharedBeanArrayList.get(i).setPinedMessageType("share");
                        }
                    } else if (pinedSharedBeanArrayList.get(i).getPinedMessageType().equalsIgnoreCase(types)) {
                        pinedSharedBeanArrayList.remove(i);
                    }
                    pinedShareMesageAdapter.notifyDataSetChanged();
                }
            }
        }
    }

    /**
     * Removes pin or share from the single selected message. The worker updates or deletes the
     * pined_message row based on the in-memory state, and only afterwards does the handler change
     * that state, so the database decision always sees the state from before the removal.
     */
    private void removeShareMessageInDB(final String share) {

        // Captured at call time so the worker and the handler act on the same selection.
        final List getSelectedItems = messageModuleAdapter.getSelectedPositions();
        updateRemovedPinedStatusHandler = new Handler(new Handler.Callback() {

            @Override
            public boolean handleMessage(Message message) {
                if (messageModuleAdapter.selectedItems.size() > 0) {
                    if (getSelectedItems != null && getSelectedItems.size() > 0) {

                        if (getSelectedItems.size() == 1) {

                            for (int i = 0; i < getSelectedItems.size(); i++) {

                                if (messageChatBeanArrayList.get((Integer) getSelectedItems.get(i)).getPinedMessage() != null) {

                                    // "pin_share" keeps the other kind; a message holding only the
                                    // removed kind drops to null.
                                    if (messageChatBeanArrayList.get((Integer) getSelectedItems.get(i)).getPinedMessage().equalsIgnoreCase("pin_share")) {
                                        if (share.equalsIgnoreCase("pin")) {
                                            messageChatBeanArrayList.get((Integer) getSelectedItems.get(i)).setPinedMessage("share");
                                        } else if (share.equalsIgnoreCase("share")) {
                                            messageChatBeanArrayList.get((Integer) getSelectedItems.get(i)).setPinedMessage("pin");
                                        }
                                    } else if (messageChatBeanArrayList.get((Integer) getSelectedItems.get(i)).getPinedMessage().equalsIgnoreCase(share)) {
                                        messageChatBeanArrayList.get((Integer) getSelectedItems.get(i)).setPinedMessage(null);
                                    }

                                }
                                messageModuleAdapter.notifyDataSetChanged();
                            }
                            // The drawer entry is updated after the message state, using the same
                            // kind string.
                            triggerUpdateRemovedPinedMessage(TalbevelChatFragment.this, getSelectedItems, share);
                        }
                    }

                    // Selection mode ends after any removal that ran while a selection was still
                    // active.
                    messageModuleAdapter.clearSelection();
                    toolbar.getMenu().clear();

                }
                return false;
            }

        });

        Thread thread = new Thread(new Runnable() {
            @Override
            public void run() {

                // Only a single selection is written to the database, matching the size check in
                // the handler.
                if (getSelectedItems != null && getSelectedItems.size() > 0) {
                    if (getSelectedItems.size() == 1) {

                        for (int i = 0; i < getSelectedItems.size(); i++) {

                            if (messageChatBeanArrayList.get((Integer) getSelectedItems.get(i)).getPinedMessage() != null) {
                                if (messageChatBeanArrayList.get((Integer) getSelectedItems.get(i)).getPinedMessage().equalsIgnoreCase("pin_share")) {

                                    ContentValues contentValue = new ContentValues();
                                    contentValue.put("message_server_id", messageChatBeanArrayList.get((Integer) getSelectedItems.get(0)).getMesageServerId());
                                    contentValue.put("mod_name", "chat");
                                    contentValue.put("pined_by_server_id", ApplicationUtil.userId);
                                    contentValue.put("pined_message_description", messageChatBeanArrayList.get((Integer) getSelectedItems.get(0)).getFullMessage());
                                    contentValue.put("timestamp", ApplicationUtil.getCurrentUnixTime());
                                    contentValue.put("parent_id", getChatRoomId(TalbevelChatFragment.this));

                                    // Removing one kind from "pin_share" rewrites the row with the
                                    // remaining kind rather than deleting it.
                                    if (share.equalsIgnoreCase("pin")) {
                                        contentValue.put("type", "share");
                                    } else if (share.equalsIgnoreCase("share")) {
                                        contentValue.put("type", "pin");
                                    }

                                    ApplicationUtil.getInstance().updateDataInDB("pined_message", contentValue, getHostContext(TalbevelChatFragment.this), "message_server_id = " + DatabaseUtils.sqlEscapeString(String.valueOf(messageChatBeanArrayList.get((Integer) getSelectedItems.get(0)).getMesageServerId())) + " and mod_name = 'chat'", null);
                                } else if (messageChatBeanArrayList.get((Integer) getSelectedItems.get(i)).getPinedMessage().equalsIgnoreCase(share)) {
                                    // A row holding only the removed kind is deleted; the server
                                    // id is quoted by sqlEscapeString as in the update.
                                    ApplicationUtil.getInstance().deleteRowInTable("pined_message", "where message_server_id = " + DatabaseUtils.sqlEscapeString(String.valueOf(messageChatBeanArrayList.get((Integer) getSelectedItems.get(i)).getMesageServerId())) + " and mod_name = 'chat'", getHostContext(TalbevelChatFragment.this));
                                }

                            }

                        }


                    }
                }


                // Posted even when no database change happened, so the handler still ends
                // selection mode.
                getUpdateRemovedPinedStatusHandler(TalbevelChatFragment.this).sendEmptyMessage(0);

            }
        });

        thread.start();

    }

    /**
     * Copies the full text of every selected message, in selection order, each followed by a
     * newline. Example: "hi" and "ok" become "hi\nok\n".
     */
    private void copyMessage() {
        List getSelectedItems = messageModuleAdapter.getSelectedPositions();
        String aid = null;
        if (getSelectedItems.size() > 0) {

            for (int i = 0; i < getSelectedItems.size(); i++) {

                if (aid == null) {
                    aid = messageChatBeanArrayList.get((Integer) getSelectedItems.get(i)).getFullMessage() + "\n";
                } else {

                    aid = new StringBuilder(aid).append(messageChatBeanArrayList.get((Integer) getSelectedItems.get(i)).getFullMessage()).append("\n").toString();
                }


            }
        }

        if (aid != null && aid.length() > 0) {
            // Before Honeycomb only the legacy text clipboard exists; newer platforms get a
            // plain-text ClipData under the label "Clip".
            if (sdk < Build.VERSION_CODES.HONEYCOMB) {

                android.text.ClipboardManager clipboard = (android.text.ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
                clipboard.setText(aid);
            } else {

                //setPrimaryClip
                ClipData clip = ClipData.newPlainText("Clip", aid);

                clipboard.setPrimaryClip(clip);
            }

            // Selection is cleared only after a successful copy; the menu is cleared in both
            // cases.
            messageModuleAdapter.clearSelection();
            Toast.makeText(context.getApplicationContext(), context.getResources().getString(R.string.Text_Copied), Toast.LENGTH_SHORT).show();
        } else {
            Toast.makeText(context.getApplicationContext(), context.getResources().getString(R.string.no_item_to_display), Toast.LENGTH_SHORT).show();
        }

        toolbar.getMenu().clear();
    }

    /**
     * Looks for the tapped drawer entry's server id among the loaded messages, ignoring case, and
     * scrolls to the first match. Without a match it loads one older page, starting from the
     * timestamp of the entry UiHelper.getElementFromEnd(1, ...) returns; the search does not rerun
     * after that page arrives.
     */
    private void findPinedSharedMessage(int position) {
        int pos = 0;
        for (int i = 0; i < messageChatBeanArrayList.size(); i++) {

            // Entries without a server id, such as unsent messages and date entries, are skipped.
            if (messageChatBeanArrayList.get(i).getMesageServerId() != null && messageChatBeanArrayList.get(i).getMesageServerId().equalsIgnoreCase(pinedSharedBeanArrayList.get(
                    position).getPinedMessageServerId())) {
                isMessageFound = true;
                pos = i;
                break;
            }


        }

        // The flag is reset right after use, so the next search starts from false.
        if (isMessageFound) {
            chatRecycler.getLayoutManager().scrollToPosition(pos);
            isMessageFound = false;
        } else {
            loadReplyMessage(((MessagesAdapaterEntity) UiHelper.getElementFromEnd(1, messageChatBeanArrayList)).getTimeCreatedInTimeStamp());
        }

    }

    /**
     * Same search as findPinedSharedMessage, but the target is the quoted message's server id from
     * the reply at the given position.
     */
    private void findReplyMessage(int position) {
        int pos = 0;
        for (int i = 0; i < messageChatBeanArrayList.size(); i++) {

            if (messageChatBeanArrayList.get(i).getMesageServerId() != null && messageChatBeanArrayList.get(i).getMesageServerId().equalsIgnoreCase(messageChatBeanArrayList.get(
                    position).getReplyMessageServerId())) {
                isMessageFound = true;
                pos = i;
                break;
            }


        }

        // On a miss, one older page is loaded; a later tap searches the enlarged list.
        if (isMessageFound) {
            chatRecycler.getLayoutManager().scrollToPosition(pos);
            isMessageFound = false;
        } else {
            loadReplyMessage(((MessagesAdapaterEntity) UiHelper.getElementFromEnd(1, messageChatBeanArrayList)).getTimeCreatedInTimeStamp());
        }

    }

    /**
     * Updates the notification counters for the "chat" and "chatpost" modules on a worker thread,
     * then posts manageHandler to clear the menu badge text.
     */
    private void updateNewNotification() {
        Thread thread = new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    NotificationEntity notificationEntity = new NotificationEntity(getHostContext(TalbevelChatFragment.this));

                    // Update the notification count in the notification table
                    notificationEntity.updateNotficationModule("chat");
                    // Both modules are updated before the post, so the badge is cleared after the
                    // counts change.
                    notificationEntity.updateNotficationModule("chatpost");
                    getManageHandler(TalbevelChatFragment.this).sendEmptyMessage(0);

                } catch (Exception e) {
                    ApplicationUtil.loggerInfo(e);
                }
            }
        });

        thread.start();
    }

    /**
     * Fills grid labels 2 to 7 from getLabelString and sets the grid adapter. openFragment
     * compares a tapped label against the same getLabelString calls, so the two places have to
     * stay in step.
     */
    private void setDynamicTextForAdapter(String[] attachmentText, TypedArray attachmentImage) {
        attachmentText[2] = ApplicationUtil.getLabelString(R.string.course, new String[]{"course"}, 1);
        attachmentText[3] = ApplicationUtil.getLabelString(R.string.activity_or_topic, new String[]{"topic"}, 1);
        attachmentText[4] = ApplicationUtil.getLabelString(R.string.activity_or_module, new String[]{"topic"}, 1);
        attachmentText[5] = ApplicationUtil.getLabelString(R.string.assignment, new String[]{"assignment"}, 1);
        attachmentText[6] = ApplicationUtil.getLabelString(R.string.quiz, new String[]{"quiz"}, 1);
        attachmentText[7] = ApplicationUtil.getLabelString(R.string.forum, new String[]{"forum"}, 1);

        // Labels and icons are paired by position inside IconGridAdapter.
        IconGridAdapter iconAdapter = new IconGridAdapter(context, attachmentText, attachmentImage);

        attachmentFileGridView.setAdapter(iconAdapter);
    }

    /**
     * Closes the grid and dispatches on the tapped label. Branches are checked in order, so if two
     * labels render the same text, the earlier branch wins.
     */
    private void openFragment(String attachmentType) {
        viewMenu(true);

        if (UiHelper.equalsResourceString(context, R.string.image_or_video, attachmentType)) {
            launchImageChooser();
        } else if (attachmentType.equalsIgnoreCase(ApplicationUtil.getLabelString(R.string.course, new String[]{"course"}, 1))) {
            // Course, topic and module all open the course list screen, told apart only by the
            // "fromLinkActivity" value: "courseLink", "topicLink" or "blockLink".
            Bundle bundle = BundleFactory.newBundle("fromLinkActivity", "courseLink");
            bundle.putString(context.getResources().getString(R.string.classname), "TalbevelCourseListActivity");
            ApplicationUtil.openTeacherStudentFragmentNotAdded(context, "TalbevelCourseListActivity", "TalbevelCourseListActivity", bundle);
        } else if (attachmentType.equalsIgnoreCase(ApplicationUtil.getLabelString(R.string.activity_or_topic, new String[]{"topic"}, 1))) {
            Bundle bundle = BundleFactory.newBundle("fromLinkActivity", "topicLink");
            bundle.putString(context.getResources().getString(R.string.classname), "TalbevelCourseListActivity");
            ApplicationUtil.openTeacherStudentFragmentNotAdded(context, "TalbevelCourseListActivity", "TalbevelCourseListActivity", bundle);
        } else if (attachmentType.equalsIgnoreCase(ApplicationUtil.getLabelString(R.string.activity_or_module, new String[]{"topic"}, 1))) {
            Bundle bundle = BundleFactory.newBundle("fromLinkActivity", "blockLink");
            bundle.putString(context.getResources().getString(R.string.classname), "TalbevelCourseListActivity");
            ApplicationUtil.openTeacherStudentFragmentNotAdded(context, "TalbevelCourseListActivity", "TalbevelCourseListActivity", bundle);
        } else if (attachmentType.equalsIgnoreCase(ApplicationUtil.getLabelString(R.string.assignment, new String[]{"assignment"}, 1)) ) {
            // Assignment and quiz open the grade screen with "TALBEVEL_FROM_LINK" set to
            // "assignmentLink" or "quizLink".
            Bundle bundle = BundleFactory.newBundle("TALBEVEL_FROM_LINK", "assignmentLink");
            ApplicationUtil.openTeacherStudentNavigationFragmentFinish(context, "TalbevelQuizAssignmentGradeActivity", bundle);
        } else if (attachmentType.equalsIgnoreCase(ApplicationUtil.getLabelString(R.string.quiz, new String[]{"quiz"}, 1))) {
            Bundle bundle = BundleFactory.newBundle("TALBEVEL_FROM_LINK", "quizLink");
            ApplicationUtil.openTeacherStudentNavigationFragmentFinish(context, "TalbevelQuizAssignmentGradeActivity", bundle);
        } else if (attachmentType.equalsIgnoreCase(ApplicationUtil.getLabelString(R.string.forum, new String[]{"forum"}, 1)) ) {
            Bundle bundle = BundleFactory.newBundle("fromLinkActivity", "forumLink");
            bundle.putString(context.getResources().getString(R.string.classname), "TalbevelLauncherForumDiscussionListActivity");
            ApplicationUtil.openClassNotAdded(TalbevelLauncherForumDiscussionListActivity.newInstance(TalbevelLauncherForumDiscussionListActivity.class.getName(), bundle), "TalbevelLauncherForumDiscussionListActivity", bundle);
        } else if (UiHelper.equalsResourceString(context, R.string.bookmark, attachmentType)) {
            Bundle bundle = BundleFactory.newBundle("fromLinkActivity", "bookmarkLink");
            ApplicationUtil.openClass(BookMarkListActivity.newInstance(BookMarkListActivity.class.getName(), bundle), (AppCompatActivity) getActivity());
        } else if (UiHelper.equalsResourceString(context, R.string.notes, attachmentType)) {
            Bundle bundle = BundleFactory.newBundle("fromLinkActivity", "notesLink");
            bundle.putString(context.getResources().getString(R.string.classname), "TalbevelCourseListActivity");
            ApplicationUtil.openTeacherStudentFragmentNotAdded(context, "TalbevelCourseListActivity", "TalbevelCourseListActivity", bundle);
        } else if (UiHelper.equalsResourceString(context, R.string.audio, attachmentType)) {
            // Stored before the permission path so getPermissionForAudio, or a later grant, knows
            // the audio screen was chosen.
            attachmentEventClicked = context.getResources().getString(R.string.audio);
            Bundle bundle = BundleFactory.newBundle("fromLinkActivity", "audioLink");
            bundle.putString(context.getResources().getString(R.string.classname), "TalbevelAddAudioActivity");
            // When checkDeviceOSVersion() returns true, the recorder opens only after the
            // permission check; otherwise it opens directly.
            if (ApplicationUtil.checkDeviceOSVersion()) {
                getPermissionForAudio();
            } else {
                ApplicationUtil.openClassNotAdded(TalbevelAddAudioActivity.newInstance(TalbevelAddAudioActivity.class.getName(), bundle), "TalbevelAddAudioActivity", bundle);
            }

        }
    }

    /**
     * Without the permission a request is made, and the recorder is not opened from here.
     */
    private void getPermissionForAudio() {
        //checking permision here

        int audio_permission = ColorResolver.checkPermission(getActivity(), android.Manifest.permission.RECORD_AUDIO);
        // With access granted, the stored choice picks the screen: audio opens the recorder and
        // video calls CreateVideo. Any other value does nothing.
        if (audio_permission == PackageManager.PERMISSION_GRANTED) {
            if (UiHelper.equalsResourceString(context, R.string.audio, attachmentEventClicked)) {
                Bundle bundle = new Bundle();
                isReferenceLinkClicked = true;
                bundle.putString("fromLinkActivity", "audioLink");
                bundle.putString(context.getResources().getString(R.string.classname), "TalbevelAddAudioActivity");
                ApplicationUtil.openClassNotAdded(TalbevelAddAudioActivity.newInstance(TalbevelAddAudioActivity.class.getName(), bundle), "TalbevelAddAudioActivity", bundle);

            } else if (UiHelper.equalsResourceString(context, R.string.video, attachmentEventClicked)) {
                CreateVideo();
            }
        } else {
            // permission is not granted to store
            ApplicationConstant.THIRD_PART_INVOKE = true;
            // Request code 6 is used for the audio permission request.
            PermissionRequester.requestPermissions((AppCompatActivity) getActivity(), new String[]{android.Manifest.permission.RECORD_AUDIO},
                    6);
        }
    }


    /**
     * Opens the video creation screen with "videoLink" as origin. onResume handles its result when
     * the singleton's bundle carries "videoLink".
     */
    private void CreateVideo() {
        Bundle bundle = new Bundle();
        isReferenceLinkClicked = true;
        bundle.putString("fromLinkActivity", "videoLink");
        bundle.putString(context.getResources().getString(R.string.classname), "TalbevelCreateVideoActivityForNewApi");
        ApplicationUtil.openClassNotAdded(TalbevelCreateVideoActivity.newInstance(TalbevelCreateVideoActivity.class.getName(), bundle), "TalbevelCreateVideoActivityForNewApi", bundle);

    }

    /**
     * The chooser opens only after the camera permission check below.
     */
    private void launchImageChooser() {
        checkForPermisions();
    }

    /**
     * CAMERA is added once, since the contains check prevents duplicates across taps. Only
     * permissions not yet granted are requested; when none are missing, or below Android 6.0 where
     * permissions are granted at install time, the chooser opens directly.
     */
    private void checkForPermisions() {
        if (!permissions.contains(android.Manifest.permission.CAMERA))
            permissions.add(android.Manifest.permission.CAMERA);

        permissionsToRequest = findUnAskedPermissions(permissions);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {

            if (permissionsToRequest.size() > 0)
                requestPermissions(permissionsToRequest.toArray(new String[permissionsToRequest.size()]), ALL_PERMISSIONS_RESULT);
            else
                startActivityForResult(ApplicationUtil.getPickImageChooserIntent(), SELECT_IMAGE);
        } else {
            startActivityForResult(ApplicationUtil.getPickImageChooserIntent(), SELECT_IMAGE);
        }
    }

    /**
     * permissionsToRequest is recomputed on each check, and onRequestPermissionsResult iterates
     * it.
     */
    private ArrayList<String> permissionsToRequest;
    private ArrayList<String> permissionsRejected = new ArrayList();
    private ArrayList<String> permissions = new ArrayList();

    /**
     * Returns the entries of wanted that hasPermission reports as not granted, in their original
     * order.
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
     * Runtime permissions exist only from API 23. canMakeSmores checks for a level above
     * LOLLIPOP_MR1 (22), which is API 23 or later, and lower levels report every permission as
     * held. Example: API 22 returns true without checking.
     */
    @TargetApi(Build.VERSION_CODES.M)
    private boolean hasPermission(String permission) {
        if (canMakeSmores()) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)
                return (context.checkSelfPermission(permission) == PackageManager.PERMISSION_GRANTED);
        }
        return true;
    }

    private boolean canMakeSmores() {
        return (Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP_MR1);
    }

    /**
     * Re-checks each requested permission rather than reading grantResults. With CAMERA as the
     * only entry added in this class, a grant opens the chooser once.
     */
    @TargetApi(Build.VERSION_CODES.M)
    @Override
    public void onRequestPermissionsResult(int requestCode, String permissions[], int[] grantResults) {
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
                        // The platform returns true after a plain denial and false after "don't
                        // ask again", so in the latter case no explanation dialog is shown.
                        if (shouldShowRequestPermissionRationale(permissionsRejected.get(0))) {
                            showMessageOKCancel("These permissions are mandatory for the application. Please allow access.",
                                    new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {
                                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)
                                                requestPermissions(permissionsRejected.toArray(new String[permissionsRejected.size()]), ALL_PERMISSIONS_RESULT);
                                        }
                                    });
                        }
                    }
                }
                break;
        }
    }

    /**
     * Cancel has no listener, so it only dismisses the dialog.
     */
    private void showMessageOKCancel(String message, DialogInterface.OnClickListener okListener) {
        new AlertDialog.Builder(context).setMessage(message)
                .setPositiveButton("OK", okListener).setNegativeButton("Cancel", null).create().show();
    }

    /**
     * Formats a count of seconds as zero-padded "mm:ss". Minutes are taken modulo 60, so hours
     * drop out. Example: 125 gives "02:05", and 3725 gives 62 minutes, shown as "02:05".
     */
    public String timeFormat(final long mCurrentPosition) {

        final long seconds = mCurrentPosition / 60;

        String second = String.valueOf(mCurrentPosition % 60);
        String minut = String.valueOf(seconds % 60);
        if (mCurrentPosition % 60 < 10) {
            second = "0" + second;
        }
        if (seconds % 60 < 10) {
            minut = "0" + minut;
        }


        return minut + ":" + second;
    }

    /**
     * Plays the clip at the given row: own messages read the media "sent" folder plus the uploaded
     * name, others read the media folder plus the downloaded name, with no fallback to the
     * uploaded name here. It then starts a per-second progress loop and binds the row's seek bar.
     */
    private void playAudio(final int position,final SeekBar seekBar,final CustomAnimatedTextView tvProgressLabel) {
        if (messageChatBeanArrayList.get(position).getMessageUserIdFrom().equalsIgnoreCase(ApplicationUtil.userId)) {
            mediaPAth = DBAdapter.storageRoot + File.separator + ApplicationConstant.FOLDER_NAME + File.separator + "media" + File.separator + "sent" + File.separator;
        } else {
            mediaPAth = DBAdapter.storageRoot + File.separator + ApplicationConstant.FOLDER_NAME + File.separator + "media" + File.separator;
        }
        String medPath="";
        if (messageChatBeanArrayList.get(position).getMessageUserIdFrom().equalsIgnoreCase(ApplicationUtil.userId)) {
            medPath=mediaPAth+messageChatBeanArrayList.get(position).getUploadedFileName();
        }else{
            medPath=mediaPAth+ messageChatBeanArrayList.get(position).getDownloadedFileName();
        }


        try {
            if (mediaPlayer != null) {
                mediaPlayer.release();
            }
            // The previous player is released and replaced for every play, so only one clip plays at
            // a time. If creation fails, the exception is logged and the progress updates below
            // still start.
            mediaPlayer = MediaPlayer.create(context, Uri.parse(medPath));
            mediaPlayer.start();

            // The seek bar works in whole seconds. Example: a 95000 ms clip gives a maximum of 95.
            seekBar.setMax(mediaPlayer.getDuration() / 1000);
        } catch (Exception e) {
            e.printStackTrace();
            LogHelper.logFailure("", e, printLog, "audio_message_playing");
        }


        // Removes any earlier progress loop, so only one loop runs, for the newest clip.
        seekHandler.removeCallbacksAndMessages(null);
        // runOnUiThread runs the runnable right away when called from the main thread, and the
        // runnable then reposts itself through seekHandler every 1000 ms.
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (getMediaPlayer(TalbevelChatFragment.this) != null) {
                    long mCurrentPosition = getMediaPlayer(TalbevelChatFragment.this).getCurrentPosition() / 1000;
                    // Compares hash codes to check that this row's seek bar is still the active
                    // one; after a switch to another row, the old bar stops receiving updates.
                    if (seekBar.hashCode() == getTempSeekBar(TalbevelChatFragment.this).hashCode()) {
                        tvProgressLabel.setText(timeFormat(mCurrentPosition));
                        seekBar.setProgress((int) mCurrentPosition);
                    }
                }
                seekHandler.postDelayed(this, 1000);
            }
        });

        // User drags seek to progress × 1000 ms. Updates from the progress loop reach the else
        // branch, which applies the same end-of-clip check, so finishing playback resets the row
        // as well.
        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                if (mediaPlayer != null && fromUser) {
                    if (seekBar.hashCode() == getTempSeekBar(TalbevelChatFragment.this).hashCode()) {
                        tvProgressLabel.setText(timeFormat(progress));
                        mediaPlayer.seekTo(progress * 1000);
                        // Within 1001 ms of the end the row resets: the icon returns to play, the
                        // player rewinds to 0 and pauses. Example: with a 95000 ms clip, any
                        // position from 93999 ms on triggers the reset.
                        if (mediaPlayer.getCurrentPosition() >= mediaPlayer.getDuration() - 1001) {
                            getTempView(TalbevelChatFragment.this).setBackgroundResource(R.drawable.play);
                            mediaPlayer.seekTo(0);
                            mediaPlayer.pause();
                        }
                    }
                }else if (seekBar.hashCode() == getTempSeekBar(TalbevelChatFragment.this).hashCode()) {
                    if(mediaPlayer!=null&&mediaPlayer.getCurrentPosition() >= mediaPlayer.getDuration() - 1001) {
                        getTempView(TalbevelChatFragment.this).setBackgroundResource(R.drawable.play);
                        mediaPlayer.seekTo(0);
                        mediaPlayer.pause();
                    }
                }
            }
        });
    }
}
