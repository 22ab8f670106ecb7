/*
 * Shows one conversation between two users as a reversed RecyclerView, with index 0 of
 * messageDtoArrayList as the newest entry drawn at the bottom, and handles sending, copying and
 * deleting its messages. Loading, database writes and deletion run on plain threads that report
 * back through Handlers created on the UI thread; only those handler callbacks change
 * messageDtoArrayList and the adapter. Sending stores the message locally through
 * MessageWebEntity, records an activity-wall entry through the dispatchers and shows it, while
 * upload happens in sendMessageToServer when a "com.screen" local broadcast arrives. Teacher
 * questions are first matched against forum posts, and forumPopupFlag with lastSearch lets the
 * same text through on the next send. A long press inflates a toolbar menu whose items copy the
 * selection, delete it, or delete the whole conversation after a confirmation dialog.
 */
package com.talbevel.app.ui;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.ClipboardManager;
import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.DatabaseUtils;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.SpannableStringBuilder;
import android.view.ActionMode;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.SeekBar;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.action.ActivityRequest;
import bg.devlabs.fullscreenvideoview.AppHelpers;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import app.sync2.ActionDispatcher;
import app.sync2.ActivityDispatcher;
import logging.ErrorLogger;

import com.talbevel.app.activitywallactivity.AdminMessageActivity;
import com.talbevel.app.activitywallactivity.ReceiveMessageActivity;
import com.talbevel.app.adapter.MessageModuleAdapter;
import com.talbevel.app.animation.CustomAnimatedTextView;
import com.talbevel.app.animation.SimpleAlphaAnimatedTextView;
import com.talbevel.app.background.DeleteFileFromTalbevel;
import com.talbevel.app.bean.AddContentUploadDTO;
import com.talbevel.app.bean.MessageChatBean;
import com.talbevel.app.bean.MessageDto;
import com.talbevel.app.bean.MessageListDTO;
import com.talbevel.app.bean.MessageListDTOSerialize;
import com.talbevel.app.bean.ParticipantListDTO;
import com.talbevel.app.entities.CourseEntity;
import com.talbevel.app.entities.MessageWebEntity;
import com.talbevel.app.interfaces.AdapterItemClickListner;
import com.talbevel.app.interfaces.MessagesAdapaterEntity;
import com.talbevel.app.interfaces.OnLoadMoreListener;
import com.talbevel.app.interfaces.RemoveChatCheckBoxListener;
import com.talbevel.app.sync.interfaces.INetworkService;
import com.talbevel.app.sync.sendingservices.DeleteSelectedContentSynService;
import com.talbevel.app.sync.sendingservices.SendMessageToServerService;
import com.talbevel.app.sync.syncmanager.SyncEventManager;
import com.talbevel.app.sync.syncmanager.SyncManager;
import com.talbevel.app.uilib.TalbevelDirectionHelpImplActivity;
import com.talbevel.app.uilib.TalbevelModuleSearchImplActivity;
import com.talbevel.app.uilib.TalbevelParseLinkMessageActivity;
import com.talbevel.app.uilib.TalbevelUserForumSearch;
import com.talbevel.app.util.ApplicationUtil;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class TalbevelMessageFragment extends TalbevelModuleSearchImplActivity implements RemoveChatCheckBoxListener, AdapterItemClickListner {
    /**
     * Both flags are written only in getRemoveChatCheckBoxListener, where they are set back to
     * false just before the action mode is finished.
     */
    public boolean ACTION_MODE_PREPARED_CALLED = false;
    public boolean ACTION_MODE_VISIBLE_STATUS = false;
    /**
     * Static, so it is shared by every instance and holds whatever newInstance received last.
     * Every click handler here calls onClickForDisablingPopView on it, so it must be set before
     * any item can be tapped.
     */
    static communicateToDissCusssionWindow commLink;
    TalbevelDirectionHelpImplActivity.GetSelected getSelected;
    /**
     * The running API level, compared with HONEYCOMB to choose between the old text clipboard and
     * ClipData.
     */
    int sdk = android.os.Build.VERSION.SDK_INT;
    protected Handler handler;
    private String activityType;
    /**
     * The last message saved by sendMsgBtnClick or searchSimilarForum. The "com.screen" receiver
     * uploads whichever bean this holds at the moment the broadcast arrives.
     */
    private MessageChatBean msgDTO;
    private String senderName;
    private String useridTo, useridFrom;
    private AddContentUploadDTO whiteDto;
    private String searchItemValue;
    private boolean askTeacher;
    private SpannableStringBuilder interlinkingReturnValue;
    private RecyclerView teacherMessageRecyclerView;
    /**
     * Newest entry at index 0, older entries toward the end. A null entry at the end stands for
     * the loading row while an older page is fetched. loadMessage replaces the whole list from a
     * worker thread before the UI handler builds the adapter on it.
     */
    ArrayList<MessagesAdapaterEntity> messageDtoArrayList;
    private MessageModuleAdapter messageModuleAdapter;
    private String lastModifiedTime;
    private Context context;
    private boolean isloadMoreBtnClicked = false;
    private Bundle bundle;
    /**
     * Filled by the loadMessageDetail thread and read by the handler behind
     * notifyMoreMessagesAddedHandler, which appends it and resets it to an empty list.
     */
    private ArrayList<MessagesAdapaterEntity> loadMorelistDTOs;
    private boolean fromAdminFlag;
    /**
     * Created in onCreateView. The send paths post the stored bean here so that the list is
     * changed on the UI thread.
     */
    private Handler messageSyncHandler;
    /**
     * Receives the end of loadMessage and builds or hides the list from messageDtoArrayList.
     */
    private Handler uiProgressHandler;
    private CustomAnimatedTextView no_message;
    private ClipboardManager clipboard;

    private ArrayList<MessageDto> messageCopiedList = new ArrayList<MessageDto>();
    private ArrayList<MessagesAdapaterEntity> uploadedFileArrayList;
    private ArrayList<MessagesAdapaterEntity> downloadedFileArrayList;

    private Handler notifyAdapterHandler;
    private Toolbar toolbar;
    private Handler notifyMoreMessagesAddedHandler;
    /**
     * Set to true by either button of the forum dialog and back to false when new text differs
     * from lastSearch. While it is true, a forum match no longer stops the message from being
     * saved.
     */
    private boolean forumPopupFlag = false;
    private Handler displayHandler;
    /**
     * The trimmed text of the previous send, compared with the next one to decide whether
     * forumPopupFlag is reset.
     */
    private String lastSearch = "";
    private String fromActivity = "message";
    private LocalBroadcastManager localBroadcastManager;
    private Handler notifyAdapterMessageDeletedHandler;
    SimpleAlphaAnimatedTextView topHeaderText;
    /**
     * Each word carries a space on both sides, so only separate words are stripped: "forest"
     * stays, while "what is it" becomes "what it".
     */
    private String[] bufferWords = {" for ", " of ", " is "};
    ActionMode mActionMode=null;
    String modName=null;
    /**
     * On a "com.screen" action, uploads msgDTO. The receiver is registered in onResume and
     * unregistered in onPause, so it only fires while the fragment is resumed.
     */
    private final BroadcastReceiver broadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.getAction().equals("com.screen")) {
                printLog.log(" list", "message list is now loaded fun called-");
                sendMessageToServer(msgDTO);
            }
        }
    };

    /**
     * Of these callbacks, onClickForDisablingPopView is the one this fragment calls, on every item
     * tap and on taps on its root view.
     */
    public interface communicateToDissCusssionWindow {
        public void editNotes(String octuserid, int selectedChatId);
        public void onClickForDisablingPopView();
        public void onLongPress();
    }

    public TalbevelMessageFragment() {

    }

    /**
     * Stores the window in the static commLink, which needs TalbevelDiscussionsWindowActivity to
     * implement communicateToDissCusssionWindow, and packs the name and parameter bundle into the
     * arguments that onCreate reads back.
     */
    public static TalbevelMessageFragment newInstance(String param1,Bundle param2,TalbevelDiscussionsWindowActivity commLinkTemp) {
        TalbevelMessageFragment fragment = new TalbevelMessageFragment();
        Bundle args = new Bundle();
        commLink=commLinkTemp;
        args.putString("fragmentname", param1);
        args.putBundle("parameters",param2);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Joins the full text of each selected row, each followed by a newline, in the order
     * getSelectedPositions returns. With positions [2, 0] the clip is text2 + "\n" + text0 + "\n".
     * An empty selection leaves the text null and shows the message_deleted string instead of
     * copying.
     */
    private void copyMessage() {
        ArrayList<Integer> selectedMessagePosition = messageModuleAdapter.getSelectedPositions();
        int sizeofRow = selectedMessagePosition.size();
        String comembinedCopiedMsg = null;
        if (sizeofRow > 0) {
            printLog.log("message to copy size", String.valueOf(selectedMessagePosition));
            for (int i = 0; i < selectedMessagePosition.size(); i++) {
                if (comembinedCopiedMsg == null) {
                    comembinedCopiedMsg = messageDtoArrayList.get(selectedMessagePosition.get(i)).getFullMessage() + "\n";
                } else {
                    comembinedCopiedMsg = comembinedCopiedMsg + messageDtoArrayList.get(selectedMessagePosition.get(i)).getFullMessage() + "\n";
                }
            }
        }

        if (comembinedCopiedMsg != null && comembinedCopiedMsg.length() > 0) {
            printLog.log("Talbevel message fragment copies messages", comembinedCopiedMsg);
            // Before HONEYCOMB the older android.text.ClipboardManager takes plain text. Otherwise
            // a ClipData labelled "Clip" goes into the clipboard field, which is set in
            // onActivityCreated.
            if (sdk < android.os.Build.VERSION_CODES.HONEYCOMB) {
                android.text.ClipboardManager clipboard = (android.text.ClipboardManager) context
                        .getSystemService(Context.CLIPBOARD_SERVICE);
                clipboard.setText(comembinedCopiedMsg);
            } else {
                android.content.ClipData clip = android.content.ClipData.newPlainText("Clip", comembinedCopiedMsg);
                clipboard.setPrimaryClip(clip);
            }
            messageModuleAdapter.clearSelection();
            Toast.makeText(context.getApplicationContext(), context.getResources().getString(R.string.message_copied), Toast.LENGTH_SHORT).show();
        } else {
            Toast.makeText(context.getApplicationContext(), context.getResources().getString(R.string.message_deleted), Toast.LENGTH_SHORT).show();
        }

        // Runs in both outcomes, so the selection menu disappears whether or not anything was
        // copied.
        toolbar.getMenu().clear();
        messageModuleAdapter.clearSelection();
    }

    /**
     * Wraps one message in a single JSONObject at index 0 of a new array. If a put throws, the
     * exception is logged and the array is returned without that object.
     */
    private JSONArray createJOSN(String timeCreatedInTimeStamp, String isSync, String str, String articleUserId, String articleRemoteId) {
        JSONArray currentContacts = new JSONArray();
        JSONObject eachmessage = new JSONObject();
        try {
            eachmessage.put("activityType", "Messages");
            eachmessage.put("timestamp", timeCreatedInTimeStamp);
            eachmessage.put("is_sync", isSync);
            eachmessage.put("topmessage", str);
            eachmessage.put("senderid", articleUserId);
            // The empty-string prefix turns a null id into the text "null" instead of putting a
            // JSON null.
            eachmessage.put("server_id", "" + articleRemoteId);
            currentContacts.put(0, eachmessage);
        } catch (Exception e) {
            ApplicationUtil.loggerInfo(e);
        }
        return currentContacts;
    }

    /**
     * Asks for confirmation and then deletes the whole conversation between the two ids. Cancel
     * only clears the menu and the selection. Delete marks rows on a worker thread, starts the
     * file-removal service and then empties the list through notifyAdapterHandler on the UI
     * thread.
     */
    private void deleteAllMessageAndDisplay(String msgAndDisplay, final String userIdForActSideContentRemovalFrom, final String userIdForActSideContentRemovalTo, final Context context, final boolean isTheft) {
        // Built here on the UI thread, from a dialog or menu click, so the worker thread can post
        // to it and have the adapter changed on the main thread.
        notifyAdapterHandler = new Handler(new Handler.Callback() {
            @Override
            public boolean handleMessage(Message message) {
                printLog.log("Notify adapter called after deleting message", "");
                MessageModuleAdapter mAadpater = messageModuleAdapter;
                final int size = mAadpater.messages.size();
                if (size > 0) {
                    // Removes index 0 once per entry, so the list ends empty, and then sends one
                    // range notification covering positions 0 to size-1.
                    for (int i = 0; i < size; i++) {
                        mAadpater.messages.remove(0);
                    }
                    mAadpater.notifyItemRangeRemoved(0, size);

                }
                teacherMessageRecyclerView.setVisibility(View.GONE);
                no_message.setVisibility(View.VISIBLE);
                return false;
            }
        });
        System.out.println("message selected deleted all useridFrom dialog " + userIdForActSideContentRemovalFrom + "user id to--->" + userIdForActSideContentRemovalTo);
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(
                context);
        alertDialogBuilder.setMessage(msgAndDisplay);
        alertDialogBuilder.setNegativeButton(R.string.dialog_cancel,
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int id) {
                        toolbar.getMenu().clear();
                        messageModuleAdapter.clearSelection();
                    }
                });
        alertDialogBuilder.setPositiveButton(R.string.dialog_delete, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int id) {
                toolbar.getMenu().clear();

                // The database update and the service start run off the UI thread, and the list is
                // emptied only after both, through the handler.
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        printLog.log("talbevel message fragment delete Selected Messaged thread initiate", "");
                        // isTheft, which callers pass as fromAdminFlag, picks admin_message_inbox
                        // over message_inbox. Rows are soft-deleted by setting is_deleted to "d".
                        if (!isTheft) {
                            final ContentValues updateMessageInbox = new ContentValues();
                            updateMessageInbox.put("is_deleted", "d");
                            // Matches both directions of the conversation. For ids 5 and 9 the
                            // condition is (useridfrom='5' and useridto='9') or (useridfrom='9'
                            // and useridto='5').
                            ApplicationUtil.getInstance().updateDataInDB("message_inbox", updateMessageInbox, context, "((useridfrom=" + sqlLiteral(userIdForActSideContentRemovalFrom) + " and useridto=" + sqlLiteral(userIdForActSideContentRemovalTo) + ") or (useridfrom="
                                    + sqlLiteral(userIdForActSideContentRemovalTo) + " and useridto=" + sqlLiteral(userIdForActSideContentRemovalFrom) + "))", null);
                        } else {
                            final ContentValues updateMessageInbox = new ContentValues();
                            updateMessageInbox.put("is_deleted", "d");
                            ApplicationUtil.getInstance().updateDataInDB("admin_message_inbox", updateMessageInbox, context, "((useridfrom=" + sqlLiteral(userIdForActSideContentRemovalFrom) + " and useridto=" + sqlLiteral(userIdForActSideContentRemovalTo) + ") or (useridfrom="
                                    + sqlLiteral(userIdForActSideContentRemovalTo) + " and useridto=" + sqlLiteral(userIdForActSideContentRemovalFrom) + "))", null);
                        }
                        printLog.log("Delete File From Talbevel Folder is initated from talbevel message", "");
                        // The service receives the two ids and the admin flag and has no list of
                        // files, unlike the call in deleteMultipleMsg.
                        Intent messageIntentServiceTemp = new Intent(context, DeleteFileFromTalbevel.class);
                        messageIntentServiceTemp.putExtra("userIdFrom", userIdForActSideContentRemovalFrom);
                        messageIntentServiceTemp.putExtra("userIdTo", userIdForActSideContentRemovalTo);
                        messageIntentServiceTemp.putExtra("isTheft", isTheft);
                        context.startService(messageIntentServiceTemp);
                        notifyAdapterHandler.sendEmptyMessage(0);
                    }
                }).start();

            }
        });
        alertDialogBuilder.show();
    }

    /**
     * Quotes and escapes a value for inlining into SQL, so a'b becomes 'a''b'. A null becomes the
     * bare keyword NULL, and since "col=NULL" is never true in SQL, such a condition matches no
     * row.
     */
    private static String sqlLiteral(String value) {
        return value == null ? "NULL" : DatabaseUtils.sqlEscapeString(value);
    }

    /**
     * Reads is_sync for the local id. A value of "Y", in any case, means the row reached the
     * server, so the row is only marked deleted and a DeleteSelectedContentSynService run is
     * fired. Any other value removes the row outright. A missing row or a null is_sync does
     * nothing.
     */
    private void deleteMessageByID(final String messageIdSelected, final Context context) {
        String selctIDQuery = "Select is_sync From message_inbox where id=" + sqlLiteral(messageIdSelected);
        String messageISsync = null;
        ArrayList<ArrayList<String>> messageDTO = ApplicationUtil.getInstance().selectListFromQuery(selctIDQuery, context);
        if (messageDTO != null && messageDTO.size() > 0) {
            messageISsync = messageDTO.get(0).get(0);
        }
        if (messageISsync != null) {
            if (messageISsync.equalsIgnoreCase("Y")) {
                final ContentValues updateMessageInbox = new ContentValues();
                updateMessageInbox.put("is_deleted", "d");
                ApplicationUtil.getInstance().updateDataInDB("message_inbox", updateMessageInbox, context, "id = " + sqlLiteral(messageIdSelected), null);
                // The network service is started only with a non-empty access token and a working
                // connection. Otherwise only the local mark is written.
                if (ApplicationUtil.accessToken != null && !ApplicationUtil.accessToken.equals("") && ApplicationUtil.checkInternetConn(context)) {
                    INetworkService service = AppHelpers.createService(DeleteSelectedContentSynService.class);
                    if (service != null) {
                        service.setContext(context);
                        service.setInput();
                    }
                    SyncEventManager.getInstance().fireEventStartNetworkService(service);
                }
            } else {
                ApplicationUtil.getInstance().deleteRowInTable("message_inbox", " where id=" + sqlLiteral(messageIdSelected), context);
            }
        }
    }

    // to delete multi messages
    private void deleteMultipleMsg(final boolean adminContent, final List<Integer> selectedID, final Context context) {
        // Runs on the UI thread. It takes the same position list back from the worker thread and
        // removes those rows from the adapter.
        notifyAdapterMessageDeletedHandler = new Handler(new Handler.Callback() {
            @Override
            public boolean handleMessage(Message message) {
                if (message != null) {
                    Bundle bundle = message.getData();
                    ArrayList<Integer> selectedIdBack = bundle.getIntegerArrayList("seletcedID");
                    if (selectedIdBack != null && selectedIdBack.size() > 0) {
                        // Walks the positions from the last one back. With ascending positions [1,
                        // 4], index 4 goes first, so removing it does not shift index 1. Unboxing
                        // to int makes remove delete by index rather than by value.
                        int size = selectedIdBack.size() - 1;
                        for (int i = size; i >= 0; i--) {
                            MessageModuleAdapter mAadpater = messageModuleAdapter;
                            int messageToDelete = selectedIdBack.get(i);
                            mAadpater.messages.remove(messageToDelete);
                            mAadpater.notifyItemRemoved(messageToDelete);
                        }
                        messageModuleAdapter.clearSelection();
                        // When nothing is left, the empty-state text replaces the list.
                        if (messageDtoArrayList != null && messageDtoArrayList.size() == 0) {
                            teacherMessageRecyclerView.setVisibility(View.GONE);
                            no_message.setVisibility(View.VISIBLE);
                        }
                    }

                }
                return false;
            }
        });
        // Database work and the service start run here. The positions still index
        // messageDtoArrayList as it was when the rows were selected.
        new Thread(new Runnable() {
            @Override
            public void run() {
                if (selectedID != null && selectedID.size() > 0) {
                    printLog.log("talbevel message fragment delete Selected Messaged thread initiate", "");
                    downloadedFileArrayList = new ArrayList<MessagesAdapaterEntity>();
                    uploadedFileArrayList = new ArrayList<MessagesAdapaterEntity>();
                    for (int i = 0; i < selectedID.size(); i++) {
                        String messageLocalidSelected = messageDtoArrayList.get(selectedID.get(i)).getMesageLocalId();
                        // Entries with a message type above 0 have their file name collected for
                        // DeleteFileFromTalbevel. The user's own entries go to the uploaded list,
                        // others to the downloaded list.
                        if (messageDtoArrayList.get(selectedID.get(i)).getMessageType() > 0) {
                            MessageChatBean messageDTOTemp = new MessageChatBean();
                            if (messageDtoArrayList.get(selectedID.get(i)).getMessageUserIdFrom().equalsIgnoreCase(ApplicationUtil.userId)) {
                                messageDTOTemp.setUploadedFileName(messageDtoArrayList.get(selectedID.get(i)).getUploadedFileName());
                                uploadedFileArrayList.add(messageDTOTemp);
                            } else {
                                messageDTOTemp.setDownloadedFileName(messageDtoArrayList.get(selectedID.get(i)).getDownloadedFileName());
                                downloadedFileArrayList.add(messageDTOTemp);
                            }
                        }
                        // Each row is deleted or marked on its own through deleteMessageByID,
                        // which also decides per row whether the server is told.
                        deleteMessageByID(messageLocalidSelected, context);
                    }
                    // The service starts only if at least one file name was collected. Text-only
                    // selections skip it.
                    if ((uploadedFileArrayList != null && uploadedFileArrayList.size() > 0) || (downloadedFileArrayList != null && downloadedFileArrayList.size() > 0)) {
                        printLog.log("Uploaded File to delete size", "" + uploadedFileArrayList.size());
                        printLog.log("Download File to delete size", "" + downloadedFileArrayList.size());
                        printLog.log("Delete File From Talbevel Folder is initated from talbevel message", "");
                        Intent messageIntentServiceTemp = new Intent(getActivity(), DeleteFileFromTalbevel.class);
                        messageIntentServiceTemp.putExtra("UploadedFile", uploadedFileArrayList);
                        messageIntentServiceTemp.putExtra("DownloadedFile", downloadedFileArrayList);
                        context.startService(messageIntentServiceTemp);
                    }
                }
                // Posts even when the list was empty. The handler then finds no positions and
                // changes nothing.
                Bundle bundle = new Bundle();
                bundle.putIntegerArrayList("seletcedID", (ArrayList<Integer>) selectedID);
                Message message = new Message();
                message.setData(bundle);
                notifyAdapterMessageDeletedHandler.sendMessage(message);
            }
        }).start();
    }

    /**
     * Shows a confirmation whose text puts the count into delete_selected_messages_confirm, so 3
     * selected rows pass "3". With no selection the dialog text stays null.
     */
    private void deleteSelectedMessage(final List<Integer> selectedID, final boolean adminContent) {
        String warningMessageDeleteAll = null;
        if (selectedID != null && selectedID.size() > 0) {
            warningMessageDeleteAll = String.format(context.getResources().getString(R.string.delete_selected_messages_confirm), String.valueOf(selectedID.size()));
        }
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(
                context);
        alertDialogBuilder.setMessage(warningMessageDeleteAll);
        alertDialogBuilder.setNegativeButton(R.string.dialog_cancel,
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        printLog.log("talbevel message fragment alert no clicked", "");
                        toolbar.getMenu().clear();
                        messageModuleAdapter.clearSelection();

                    }
                });
        alertDialogBuilder.setPositiveButton(R.string.dialog_delete, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int id) {
                printLog.log("talbevel message fragment alert yes clicked", "");
                toolbar.getMenu().clear();
                // Deleting goes ahead only with at least one position. The menu is cleared either
                // way.
                if (selectedID != null && selectedID.size() > 0) {
                    deleteMultipleMsg(adminContent, selectedID, context);
                }


            }
        });
        alertDialogBuilder.show();
    }

    /**
     * Sends the adapter's current selection to the confirmation dialog, with fromAdminFlag marking
     * admin content. An empty selection shows no dialog.
     */
    private void deleteSingleMessages() {
        printLog.log("talbevelNotesFragment delete Single/multiple message called", "");
        ArrayList<Integer> selectedMessagePosition = messageModuleAdapter.getSelectedPositions();
        int sizeofRow = selectedMessagePosition.size();
        if (sizeofRow > 0) {
            printLog.log("melimumessage Fragment delete Single/multiple message size", String.valueOf(sizeofRow));
            deleteSelectedMessage(selectedMessagePosition, fromAdminFlag);
        }
    }

    // Loads the next page of older messages for the load-more row
    private void loadMessageDetail(final String timeCreatedInTimeStamp) {
        // Fetches the page older than the given timestamp, from the admin or the participant
        // source as fromAdminFlag decides, and marks the conversation read.
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    printLog.log("message fragment", "load more message deatil called");
                    if (!fromAdminFlag) {
                        loadMorelistDTOs = new MessageWebEntity(context, printLog).getParicipantMessageList(useridFrom, useridTo, timeCreatedInTimeStamp, searchItemValue, modName, null, null);
                    } else {
                        MessageWebEntity objMessageWebEntity = new MessageWebEntity(context);
                        loadMorelistDTOs = objMessageWebEntity.getParicipantTheftMessageListDiscussion(useridFrom, useridTo, timeCreatedInTimeStamp);
                    }
                    MessageWebEntity objMessageWebEntityRead = new MessageWebEntity(context);
                    objMessageWebEntityRead.updateMessageReadStatus(useridFrom, useridTo, fromAdminFlag);
                } catch (Exception e) {
                    ErrorLogger.logException(e);
                }
                // The post comes after the try, so the loading row is removed and the adapter is
                // marked loaded even when the fetch throws. In that case loadMorelistDTOs keeps
                // its previous, empty value.
                Bundle messagebundle = new Bundle();

                messagebundle.putSerializable("messageObject", null);
                Message messageproMsg = new Message();
                messageproMsg.setData(messagebundle);
                notifyMoreMessagesAddedHandler.sendMessage(messageproMsg);
            }
        }).start();
    }

    @Override
    public void getRemoveChatCheckBoxListener(int count) {

        // Only a count of exactly 10 finishes an open action mode. Any other count leaves it as it
        // is.
        if (count == 10) {
            if(mActionMode != null) {

                ACTION_MODE_VISIBLE_STATUS=false;
                ACTION_MODE_PREPARED_CALLED=false;
                mActionMode.finish();
            }
        }

    }


    /**
     * context must be an Activity for the casts. The soft keyboard is hidden now and the window is
     * also set to keep it hidden.
     */
    public void hideSoftKeyboard(View view) {
        InputMethodManager imm = (InputMethodManager) context.getApplicationContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(((Activity) context).getWindow().getDecorView().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        ((Activity) context).getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);

    }

    // To initialize the details to show in the top header
    public void initializeMessageDataByWall(String courseId, Boolean broadcastFlag, String broadcastID) {
        // Fills senderName and fromAdminFlag from the participant record. For a broadcast, the
        // record comes from broadcastID. Otherwise it depends on activityType: a non-admin with
        // Receive, Send or AskQuestion looks up with false, while an admin with Receive or Send
        // looks up with true. Any other case leaves an empty record, which changes nothing.
        ParticipantListDTO participantDetailDTO = new ParticipantListDTO();
        try {
            if (!broadcastFlag) {
                CourseEntity objCourseEntity = new CourseEntity(courseId);

                if (!fromAdminFlag && activityType != null && (activityType.equalsIgnoreCase("ReceiveMessageActivity")
                        || activityType.equalsIgnoreCase("SendMessageActivity") || activityType.equalsIgnoreCase("AskQuestionActivity"))) {
                    participantDetailDTO = objCourseEntity.getParticipantListById(context, courseId, false);
                } else if (activityType != null && (activityType.equalsIgnoreCase("ReceiveMessageActivity") || activityType.equalsIgnoreCase("SendMessageActivity"))) {
                    participantDetailDTO = objCourseEntity.getParticipantListById(context, courseId, true);
                }
            } else {
                CourseEntity courseEntity = new CourseEntity(broadcastID);
                participantDetailDTO = courseEntity.getBroadCastParticipantDetail(context, broadcastID);
            }
            // Both names must be non-null and non-empty. Otherwise senderName and the flag read
            // from the bundle stay as they were.
            if (participantDetailDTO != null && participantDetailDTO.getFirstName() != null && !participantDetailDTO.getFirstName().equalsIgnoreCase("") && participantDetailDTO.getLastName() != null && !participantDetailDTO.getLastName().equalsIgnoreCase("")) {
                senderName = participantDetailDTO.getFirstName() + " " + participantDetailDTO.getLastName();
                fromAdminFlag = participantDetailDTO.getIsAdminFlag();
            }
        } catch (Exception e) {
            e.printStackTrace();
            ApplicationUtil.loggerInfo(e);
        }
    }


    @Override
    public boolean isBackTrue() {
        // While a row is selected, the first back press only clears the flag and returns false
        // instead of the superclass result.
        if (ApplicationUtil.isRowSelected) {
            ApplicationUtil.isRowSelected = false;
            return false;
        }
        return super.isBackTrue();
    }

    // To load the message list
    public void loadMessage(final String timecreated) {
        // Runs on a worker thread. It replaces messageDtoArrayList with the first page from the
        // admin or participant source, marks the conversation read, and posts to uiProgressHandler
        // even if the load threw.
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    // fromAdminFlag may already have been overwritten by
                    // initializeMessageDataByWall, which onCreateView runs before this call.
                    if (!fromAdminFlag) {
                        messageDtoArrayList = new MessageWebEntity(context, printLog).getParicipantMessageList(useridFrom, useridTo, timecreated, searchItemValue, modName, null, null);
                    } else {
                        MessageWebEntity objMessageWebEntity = new MessageWebEntity(context);
                        messageDtoArrayList = objMessageWebEntity.getParicipantTheftMessageListDiscussion(useridFrom, useridTo, timecreated);
                    }
                    MessageWebEntity objMessageWebEntityRead = new MessageWebEntity(context);
                    objMessageWebEntityRead.updateMessageReadStatus(useridFrom, useridTo, fromAdminFlag);
                } catch (Exception e) {
                    ErrorLogger.logException(e);
                }
                Bundle messagebundle = new Bundle();

                messagebundle.putSerializable("messageObject", null);
                Message messageproMsg = new Message();
                messageproMsg.setData(messagebundle);
                uiProgressHandler.sendMessage(messageproMsg);
            }
        }).start();

    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Every method here reads context, and it is first set at this point.
        context = getActivity();
        clipboard = (ClipboardManager) context
                .getSystemService(Context.CLIPBOARD_SERVICE);
        try {
            if (fromAdminFlag) {
                if (ApplicationUtil.getInstance().getNotificationMessageInstanceBroadcast() != null && useridFrom != null) {
                    // The sender id doubles as the notification id. A non-numeric id throws
                    // NumberFormatException, which is logged, and nothing is cancelled.
                    ApplicationUtil.getInstance().getNotificationMessageInstanceBroadcast().cancel(Integer.parseInt(useridFrom));
                }
            } else {
                if (ApplicationUtil.getInstance().getNotificationMessageInstance() != null && useridFrom != null) {
                    ApplicationUtil.getInstance().getNotificationMessageInstance().cancel(Integer.parseInt(useridFrom));
                }
            }
        } catch (Exception e) {
            ApplicationUtil.loggerInfo(e);
        }

    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // The host activity must implement GetSelected, or this cast throws ClassCastException.
        // The toolbar comes from ApplicationUtil, not from a layout of this fragment.
        getSelected = (TalbevelDirectionHelpImplActivity.GetSelected) activity;
        toolbar=ApplicationUtil.getInstance().getToolBar();

    }

    @Override
    public void onAudioMessageClick(android.view.View v, int position, SeekBar
            seekbar, CustomAnimatedTextView seekBarTime) {
        // Closes the popup on the window and shows two toasts: a fixed text, then the tapped
        // position.
        commLink.onClickForDisablingPopView();
        Toast.makeText(getActivity(), "Message     Text Item", Toast.LENGTH_LONG).show();
        Toast.makeText(getActivity(), "Pos " + position, Toast.LENGTH_LONG).show();
    }

    @Override
    public boolean onBackPressedFragment() {
        // An open action mode is finished and dropped first. A selected row is then cleared and
        // the back press is reported as handled with false.
        if(mActionMode!=null) {
            mActionMode.finish();
            mActionMode=null;
        } else {
            printLog.log("message back ","message back is called");
        }
        if(ApplicationUtil.isRowSelected){
            if(messageModuleAdapter!=null) {
                messageModuleAdapter.clearSelection();
                toolbar.getMenu().clear();
                return false;
            }
        }

        return super.onBackPressedFragment();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The "parameters" bundle holds every value onCreateView reads. If it is missing,
        // onCreateView takes the bundle from ApplicationUtil.
        String fragmentname = getArguments().getString("fragmentname");
        bundle= getArguments().getBundle("parameters");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        if (bundle == null) {
            bundle = ApplicationUtil.getInstance().getBundleInfo();
        }
        final View view = inflater.inflate(R.layout.fragment_talbevel_message, container, false);
        // Hides the search tool and shows the calendar button on the shared toolbar while this
        // list is on screen.
        ApplicationUtil.getInstance().getToolBar().findViewById(R.id.searchLeavageTool).setVisibility(View.GONE);
        ApplicationUtil.getInstance().getToolBar().findViewById(R.id.toolCalenderBTn).setVisibility(View.VISIBLE);
        topHeaderText=(SimpleAlphaAnimatedTextView) ApplicationUtil.getInstance().getToolBar().findViewById(R.id.topHeaderText);
        teacherMessageRecyclerView = (RecyclerView) view.findViewById(R.id.teacherMessageRecyclerView);
        no_message = (CustomAnimatedTextView) view.findViewById(R.id.liststatus);


        // Reverse layout draws index 0 at the bottom, which is why new messages are inserted at 0
        // and older pages are appended at the end.
        teacherMessageRecyclerView.setHasFixedSize(true);
        LinearLayoutManager mLayoutManagerr = new LinearLayoutManager(getActivity());
        mLayoutManagerr.setOrientation(LinearLayoutManager.VERTICAL);
        mLayoutManagerr.setAutoMeasureEnabled(false);
        mLayoutManagerr.setReverseLayout(true);
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                commLink.onClickForDisablingPopView();
            }
        });

        teacherMessageRecyclerView.setLayoutManager(mLayoutManagerr);

        // Reads the conversation parameters. The keys are read as given, so missing ones leave
        // nulls, or false for the two booleans.
        if (bundle.containsKey("mod_name")) {
            modName = bundle.getString("mod_name");
        }
        senderName = bundle.getString("sendername");
        useridFrom = bundle.getString("userIdFrom");
        useridTo = bundle.getString("userIdTo");
        searchItemValue = bundle.getString("searchElement");
        fromAdminFlag = bundle.getBoolean("adminActiveFlag");
        Boolean fromBroadcast = false;
        if (bundle.containsKey("fromBroadcast")) {
            fromBroadcast = bundle.getBoolean("fromBroadcast");
        }
        if (bundle.containsKey("activityType")) {
            activityType = bundle.getString("activityType");
            // The participant lookup runs only for an activityType that is neither null nor a
            // single space.
            if (activityType != null && !activityType.equals(" ")) {
                initializeMessageDataByWall(useridTo, fromBroadcast, useridFrom);
            }
        }
        if(senderName!=null){
            topHeaderText.setText(senderName);
        }
        askTeacher = bundle.getBoolean("askteacher");

        // Runs on the UI thread after loadMessage. A non-empty list gets a new adapter and a
        // load-more listener. A null or empty one shows the empty-state text.
        Handler.Callback callback = new Handler.Callback() {
            @Override
            public boolean handleMessage(Message message) {
                printLog.log("message fragment", "ui progress handler called");
                if (messageDtoArrayList != null && !messageDtoArrayList.isEmpty()) {
                    teacherMessageRecyclerView.setVisibility(View.VISIBLE);
                    no_message.setVisibility(View.GONE);
                    messageModuleAdapter = new MessageModuleAdapter(context, messageDtoArrayList, printLog, TalbevelMessageFragment.this);
                    teacherMessageRecyclerView.setAdapter(messageModuleAdapter);


                    // Scrolls to the position one past the last index, at the top of the reversed
                    // layout, which shows the oldest loaded entry.
                    teacherMessageRecyclerView.scrollToPosition(messageDtoArrayList.size());
                    messageModuleAdapter.setOnLoadMoreListener(new OnLoadMoreListener() {

                        @Override
                        public void onLoadMore() {
                            printLog.log("message fragment", " load more called");
                            // Older pages are requested only when at least 6 entries are shown. A
                            // shorter list never triggers a fetch.
                            if (messageDtoArrayList.size() >= 6) {
                                // a null entry shows the loading row while older messages are fetched
                                messageDtoArrayList.add(null);
                                messageModuleAdapter.notifyItemInserted(messageDtoArrayList.size() - 1);
                                // The page boundary is the timestamp of the entry that
                                // ImageLoader.getElementFromEnd returns for 2, after the null
                                // loading row has been appended.
                                loadMessageDetail(((MessagesAdapaterEntity) ImageLoader.getElementFromEnd(2, messageDtoArrayList)).getTimeCreatedInTimeStamp());
                            }
                        }

                    });

                } else {
                    teacherMessageRecyclerView.setVisibility(View.GONE);
                    no_message.setVisibility(View.VISIBLE);
                }
                return false;
            }
        };
        uiProgressHandler = new Handler(callback);


        Handler.Callback callbackNotifyMoreMessage = new Handler.Callback() {
            @Override
            public boolean handleMessage(Message msg) {
                printLog.log("message fragment", "notify more messsage handler called");
                // Drops the null loading row. The removed index equals the new size: with 20
                // entries, index 19 goes and notifyItemRemoved gets 19.
                messageDtoArrayList.remove(messageDtoArrayList.size() - 1);
                messageModuleAdapter.notifyItemRemoved(messageDtoArrayList.size());
                if (loadMorelistDTOs != null && loadMorelistDTOs.size() > 0) {

                    // If the entry that getElementFromEnd returns for 1 has the same "dd MMMM
                    // yyyy" day as the first loaded item, it is also removed before the page is
                    // appended.
                    if (((MessagesAdapaterEntity) ImageLoader.getElementFromEnd(1,messageDtoArrayList)).getMessageDate().equalsIgnoreCase(ApplicationUtil.getInstance().getDateTimeFromTimeStamp(loadMorelistDTOs.get(0).getTimeCreatedInTimeStamp(), "dd MMMM yyyy"))) {
                        printLog.log("message fragment", "Last postion of messagedtoArraylist removed");
                        messageDtoArrayList.remove(messageDtoArrayList.size() - 1);
                        messageModuleAdapter.notifyItemRemoved(messageDtoArrayList.size());
                    }
                    // The page is appended after the current last index. With 18 entries and a
                    // page of 10, positions 18 to 27 are announced.
                    int start = messageDtoArrayList.size();
                    messageDtoArrayList.addAll(loadMorelistDTOs);
                    messageModuleAdapter.notifyItemRangeInserted(start, loadMorelistDTOs.size());
                }
                printLog.log("message fragment", "New message list size" + String.valueOf(messageDtoArrayList.size()));
                loadMorelistDTOs = new ArrayList<>();
                // Resets the buffer and tells the adapter the load is done, so onLoadMore can fire
                // again.
                messageModuleAdapter.setLoaded();
                return false;
            }
        };
        notifyMoreMessagesAddedHandler = new Handler(callbackNotifyMoreMessage);


        // Called only after uiProgressHandler and notifyMoreMessagesAddedHandler exist, because
        // the worker thread posts to them. The two handlers created below are needed only by the
        // send paths.
        loadMessage("0");
        Handler.Callback diplayMessagePopup = new Handler.Callback() {
            @Override
            public boolean handleMessage(Message message) {
                Bundle bundle = message.getData();
                // The title string becomes the dialog text, and the stripped text from
                // searchSimilarForum becomes the forum search term.
                displayC(getString(R.string.message_from_title), bundle.getString("msg"));
                return false;
            }
        };
        displayHandler = new Handler(diplayMessagePopup);
        // Runs on the UI thread with a message just stored by a send path. A null bean shows the
        // empty-state text.
        Handler.Callback messageSyncCallback = new Handler.Callback() {
            @Override
            public boolean handleMessage(Message msg) {
                try {
                    Bundle bundle = msg.getData();
                    if (bundle != null) {
                        MessageChatBean messageDTO = (MessageChatBean) bundle.getSerializable("messageObject");
                        if (messageDTO != null) {
                            teacherMessageRecyclerView.setVisibility(View.VISIBLE);
                            no_message.setVisibility(View.GONE);

                            if (messageDtoArrayList != null && messageDtoArrayList.size() > 0) {
                                // a date header is inserted when the new message starts another day
                                if (!ApplicationUtil.getInstance().getDateTimeFromTimeStamp(messageDtoArrayList.get(0).getTimeCreatedInTimeStamp(), "dd MMMM yyyy").equalsIgnoreCase(ApplicationUtil.getInstance().getDateTimeFromTimeStamp(messageDTO.getTimeCreatedInTimeStamp(), "dd MMMM yyyy"))) {
                                    MessageChatBean dateMessage = new MessageChatBean();
                                    dateMessage.setMessageSendReceiveDate(ApplicationUtil.getInstance().getDateTimeFromTimeStamp(messageDTO.getTimeCreatedInTimeStamp(), "dd MMMM yyyy"));
                                    dateMessage.setTimeCreatedInTimeStamp(messageDTO.getTimeCreatedInTimeStamp());
                                    messageModuleAdapter.newMessageAdded = true;
                                    messageDtoArrayList.add(0, dateMessage);
                                    messageModuleAdapter.notifyItemInserted(0);
                                }

                                messageDtoArrayList.add(0, messageDTO);
                                messageModuleAdapter.newMessageAdded = true;
                                messageModuleAdapter.notifyItemInserted(0);
                                teacherMessageRecyclerView.scrollToPosition(0);
                            } else {
                                // With no list yet, a fresh list and a new adapter, built with the
                                // extra 0 argument, hold the single message.
                                messageDtoArrayList = new ArrayList<MessagesAdapaterEntity>();
                                messageDtoArrayList.add(0, messageDTO);
                                messageModuleAdapter = new MessageModuleAdapter(context, messageDtoArrayList, printLog, TalbevelMessageFragment.this, 0);
                                teacherMessageRecyclerView.setAdapter(messageModuleAdapter);
                            }
                            // The adapter is registered with SyncEventManager on every new
                            // message. onDestroy removes it again.
                            SyncEventManager.getInstance().addWorkerSubscriber(messageModuleAdapter);
                            SyncEventManager.getInstance().addSyncSubscriber(messageModuleAdapter);

                        } else {
                            teacherMessageRecyclerView.setVisibility(View.GONE);
                            no_message.setVisibility(View.VISIBLE);
                        }
                    }
                } catch (Exception e) {
                    ApplicationUtil.loggerInfo(e);
                }
                return false;
            }
        };

        messageSyncHandler = new Handler(messageSyncCallback);

        return view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        MLog.info("discussion window message on destroy called");
        // The adapter exists only after a non-empty load or a first sent message. Without one
        // there is nothing to unsubscribe.
        if (messageModuleAdapter != null) {
            SyncEventManager.getInstance().removeWorkerSubscriber(messageModuleAdapter);
            SyncEventManager.getInstance().removeSyncSubscriber(messageModuleAdapter);
        }
    }

    @Override
    public void onImageItemClick(View imageView, int position) {
        commLink.onClickForDisablingPopView();

    }

    @Override
    public void onItemClick(View v, int position) {

        commLink.onClickForDisablingPopView();

        // Taps toggle selection only while something is already selected, using the view's adapter
        // position. When the selection becomes empty, the menu and the shared isRowSelected flag
        // are cleared.
        if(messageModuleAdapter.selectedItems.size()>0){
            int pos = teacherMessageRecyclerView.getChildAdapterPosition(v);
            messageModuleAdapter.toggleSelection(pos);
        }

        if(messageModuleAdapter.selectedItems.size()==0){
            toolbar.getMenu().clear();
            messageModuleAdapter.clearSelection();
            ApplicationUtil.isRowSelected=false;
        }
    }

    @Override
    public void onItemLongClick(View v, int position) {
        commLink.onClickForDisablingPopView();

        // A long press starts selection only when none is active. It sets isRowSelected, selects
        // the given position and inflates the selection menu into the shared toolbar.
        if(messageModuleAdapter.selectedItems.size()==0) {
            ApplicationUtil.isRowSelected = true;
            int pos = teacherMessageRecyclerView.getChildAdapterPosition(v);
            messageModuleAdapter.toggleSelection(position);
            getActivity().getMenuInflater().inflate(R.menu.message_selection_menu, toolbar.getMenu());
        }
        // The three listeners are set again on every long press. Each clears isRowSelected before
        // acting.
        toolbar.getMenu().findItem(R.id.action_delete_all_messages).setOnMenuItemClickListener(new MenuItem.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                ApplicationUtil.isRowSelected = false;
                printLog.log("talbevel message fragment delete All message called", "");
                // The whole conversation is removed for the current pair of ids, with
                // fromAdminFlag choosing the admin table.
                deleteAllMessageAndDisplay(context.getResources().getString(R.string.delete_all_messages_confirm),useridFrom,useridTo,context,fromAdminFlag);
                return false;
            }
        });
        toolbar.getMenu().findItem(R.id.action_copy).setOnMenuItemClickListener(new MenuItem.OnMenuItemClickListener() {

            @Override
            public boolean onMenuItemClick(MenuItem item) {
                ApplicationUtil.isRowSelected = false;
                printLog.log("talbevel message fragment copy message called", "");
                sendAnalyticEventDataFireBase("Message List", "", "messages", senderName+":"+"copy", "action_performed");
                copyMessage();
                return false;
            }
        });
        toolbar.getMenu().findItem(R.id.action_delete).setOnMenuItemClickListener(new MenuItem.OnMenuItemClickListener() {

            @Override
            public boolean onMenuItemClick(MenuItem item) {
                ApplicationUtil.isRowSelected = false;
                printLog.log("talbevel message fragment delete single/multiple message called", "");
                sendAnalyticEventDataFireBase("Message List", "", "messages", senderName+":"+"delete", "action_performed");

                deleteSingleMessages();
                return false;
            }
        });
    }

    @Override
    public void onPause() {
        super.onPause();
        // Leaving the screen ends any selection and clears the toolbar menu. Unregistering is
        // wrapped so that a failure is only printed.
        if(mActionMode!=null){
            mActionMode.finish();
        }
        if(messageModuleAdapter!=null) {
            messageModuleAdapter.clearSelection();
            toolbar.getMenu().clear();
        }
        try {
            localBroadcastManager.unregisterReceiver(broadcastReceiver);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onPrepareOptionsMenu(Menu menu) {
        super.onPrepareOptionsMenu(menu);

    }

    public void onRefLinkMessageClick(View v, int position) {
        commLink.onClickForDisablingPopView();

    }


    @Override
    public void onResume() {
        super.onResume();
        sendAnalyticEventDataFireBase("Message List", "", "messages", senderName, "view_screen");

        // Registers broadcastReceiver for "com.screen" through ImageLoader on the local manager.
        // onPause removes it, so each resume registers once.
        if (bundle == null) {
            bundle = ApplicationUtil.getInstance().getBundleInfo();
        }
        // Reports this fragment to the host twice, once with false and once with itself, both
        // under 10.
        getSelected.getSelectedFragmentName(10,false);
        getSelected.getSelectedFragmentName(10,this);
        localBroadcastManager = LocalBroadcastManager.getInstance(getActivity());
        ImageLoader.registerFilteredReceiver("com.screen", localBroadcastManager, broadcastReceiver);

    }

    @Override
    public void onStop() {
        super.onStop();
        MLog.info("discussion window message on stop called");

        // Only logs, and only when the app is in the foreground. No subscription is removed here.
        if (ApplicationUtil.isAppOnForeground()) {
            MLog.debug("message fragment on unsubscribed");
        }
    }

    public void onTextMessageClick(View v, int position) {
        commLink.onClickForDisablingPopView();

    }

    @Override
    public void onVideoMessageClick(View v, int position) {
        commLink.onClickForDisablingPopView();

    }

    /**
     * All storage work runs on a worker thread, and the saved bean is handed to messageSyncHandler
     * for display. Blank or whitespace-only text stores nothing. For example, asking "x", getting
     * the forum dialog and cancelling it sets forumPopupFlag. Sending "x" again keeps the flag
     * because the text equals lastSearch, so the message is saved even though forum posts match.
     */
    public void sendMsgBtnClick(final String newMessage, final int typeInput) {
        sendAnalyticEventDataFireBase("Message List", "", "messages", senderName+":"+typeInput, "action_performed");

        new Thread(new Runnable() {
            @Override
            public void run() {
                if(!fromAdminFlag) {
                    // New text resets forumPopupFlag, so a forum match can show the dialog again.
                    if (!newMessage.trim().equals(lastSearch)) {
                        forumPopupFlag = false;
                        lastSearch = newMessage.trim();
                    }
                    // questions to a teacher are first matched against existing forum posts
                    if (askTeacher && !newMessage.trim().equals("")) {
                        searchSimilarForum(newMessage.trim());
                    } else if (!newMessage.trim().equals("")) {
                        forumPopupFlag = false;
                        MessageChatBean newMessageDTO = new MessageChatBean();
                        // For Receive or Send activity types, the bundle's from and to ids are
                        // kept. Otherwise the current user writes to useridFrom.
                        if (activityType != null && (activityType.equalsIgnoreCase("ReceiveMessageActivity") || activityType.equalsIgnoreCase("SendMessageActivity"))) {
                            newMessageDTO.setMessageUserIdFrom(useridFrom);
                            newMessageDTO.setMessageUserIdTo(useridTo);
                        } else {
                            newMessageDTO.setMessageUserIdFrom(ApplicationUtil.userId);
                            newMessageDTO.setMessageUserIdTo(useridFrom);
                        }
                        long dateCurrent = ApplicationUtil.getCurrentUnixTime();
                        try {
                            newMessageDTO.setMessageTimecreated(dateCurrent + "");
                            newMessageDTO.setMessageFromUser(new SpannableStringBuilder(newMessage));
                            newMessageDTO.setMessageReadType("read");
                            newMessageDTO.setAskTeacherType("0");
                            newMessageDTO.setMessageType(typeInput);
                            newMessageDTO.setActivityType(activityType);
                            newMessageDTO.setFromAdminFlag(false);

                            MessageWebEntity objMessageWebEntity = new MessageWebEntity(context);
                            // addMessageINDB returns the stored bean, which becomes msgDTO for the
                            // later upload and is passed to saveActivityWallData and the display
                            // handler.
                            msgDTO = objMessageWebEntity.addMessageINDB(newMessageDTO);
                            saveActivityWallData(msgDTO);
                            Bundle messagebundle = new Bundle();

                            messagebundle.putSerializable("messageObject", msgDTO);
                            // The display callback does not read is_sync.
                            messagebundle.putBoolean("is_sync", false);
                            Message messageproMsg = new Message();
                            messageproMsg.setData(messagebundle);
                            messageSyncHandler.sendMessage(messageproMsg);
                        } catch (Exception ex) {

                            ApplicationUtil.loggerInfo(ex);
                        }
                    }

                } else {
                    // The admin path skips the forum search, sets no message type and marks the
                    // bean as coming from an admin.
                    if (!newMessage.trim().equals("")) {
                        try {

                            forumPopupFlag = false;
                            MessageChatBean newMessageDTO = new MessageChatBean();
                            if (activityType != null && (activityType.equalsIgnoreCase("ReceiveMessageActivity") || activityType.equalsIgnoreCase("SendMessageActivity"))) {
                                newMessageDTO.setMessageUserIdFrom(useridFrom);
                                newMessageDTO.setMessageUserIdTo(useridTo);
                            } else {
                                newMessageDTO.setMessageUserIdFrom(ApplicationUtil.userId);
                                newMessageDTO.setMessageUserIdTo(useridFrom);
                            }

                            newMessageDTO.setMessageTimecreated(ApplicationUtil.getCurrentUnixTime() + "");
                            newMessageDTO.setMessageFromUser(new SpannableStringBuilder(newMessage));
                            newMessageDTO.setMessageReadType("read");
                            newMessageDTO.setAskTeacherType("0");
                            newMessageDTO.setActivityType(activityType);
                            newMessageDTO.setFromAdminFlag(true);
                            MessageWebEntity objMessageWebEntity = new MessageWebEntity(context);
                            msgDTO = objMessageWebEntity.addMessageINDB(newMessageDTO);
                            saveActivityWallData(msgDTO);
                            Bundle messagebundle = new Bundle();
                            messagebundle.putSerializable("messageObject", msgDTO);
                            messagebundle.putBoolean("is_sync", false);
                            Message messageproMsg = new Message();
                            messageproMsg.setData(messagebundle);
                            messageSyncHandler.sendMessage(messageproMsg);
                        } catch (Exception e) {
                            ApplicationUtil.loggerInfo(e);
                        }
                    }
                }
            }
        }).start();
    }

    /**
     * Empty text shows "Nothing to Copy". On newer API levels the text goes into the clipboard
     * field with a "Copied" toast. Before HONEYCOMB it is copied without a toast.
     */
    public void copyEnteredyourMessage(String message) {
        if (message.length() != 0) {

            if (sdk < android.os.Build.VERSION_CODES.HONEYCOMB) {
                android.text.ClipboardManager actionCopy = (android.text.ClipboardManager) context
                        .getSystemService(Context.CLIPBOARD_SERVICE);
                actionCopy.setText(message);
            } else {
                android.content.ClipboardManager actionClip = clipboard;
                // 0x00000001 & 1 is 1, so this is false and the clip holds the message unchanged.
                boolean prependNewLine = (0x00000001 & 1) == 0;
                android.content.ClipData actionClipCode = android.content.ClipData
                        .newPlainText(
                                "Clip",
                                (prependNewLine ? ("\n".concat(message))
                                        : message));
                actionClip.setPrimaryClip(actionClipCode);
                Toast.makeText(context.getApplicationContext(),
                        "Copied", Toast.LENGTH_SHORT).show();
            }

        } else

        {
            Toast.makeText(context.getApplicationContext(),
                    "Nothing to Copy", Toast.LENGTH_SHORT).show();
        }

    }

    /**
     * Cancel and the positive button both set forumPopupFlag, so resending the same text saves it
     * instead of asking again. The positive button opens TalbevelUserForumSearch with matchMessage
     * as searchText.
     */
    public void displayC(String message,final String matchMessage) {
        final AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(context);
        alertDialogBuilder.setMessage(message);

        alertDialogBuilder.setNegativeButton(R.string.dialog_cancel, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {
                forumPopupFlag = true;
            }
        });
        alertDialogBuilder.setPositiveButton(R.string.dialog_delete, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int id) {
                Bundle bundle = new Bundle();
                bundle.putString("searchText", matchMessage);
                TalbevelUserForumSearch fragmentNotes = TalbevelUserForumSearch.newInstance(TalbevelUserForumSearch.class.getName(), bundle);
                ApplicationUtil.openClass(fragmentNotes, (AppCompatActivity) getActivity());
                forumPopupFlag = true;
            }
        });

        alertDialogBuilder.create().show();
    }

    @Override
    public String toString() {
        return getClass().getName();
    }

    private void saveActivityWallData(MessageChatBean messageBean) {
        try {
            // Checked in this order. A non-admin message with ask-teacher type "0" goes to the
            // wall. Type "1", alone or followed by a comma and course id, dispatches an
            // AskQuestionActivity. Any other admin message is saved
            // for the wall with both ids set. A null ask-teacher type ends in the logged
            // exception.
            if (!fromAdminFlag && messageBean.getAskTeacherType().equals("0")) {
                MessageListDTOSerialize addActivityDTO = new MessageListDTOSerialize();
                // In the first branch a non-null activity type makes useridTo the sender on the
                // wall entry. Otherwise useridFrom is used.
                if (messageBean.getActivityType() != null) {
                    addActivityDTO.setUseridfrom(useridTo);
                    addActivityDTO.setRole("you");
                } else {
                    addActivityDTO.setUseridfrom(useridFrom);
                    addActivityDTO.setRole("you");
                }
                addActivityDTO.setTimecreated(ApplicationUtil.getCurrentUnixTime() + "");
                saveActivtyWallrefrenceLink(messageBean.getMessageFromUser().toString(), addActivityDTO);
            } else if (messageBean.getAskTeacherType().equals("1") || messageBean.getAskTeacherType().startsWith("1,")) {
                MessageListDTOSerialize askTeacherMessageListDTO = new MessageListDTOSerialize();
                askTeacherMessageListDTO.setUseridfrom(useridFrom);
                askTeacherMessageListDTO.setTimecreated(messageBean.getMessageTimecreated());
                askTeacherMessageListDTO.setFullmessage(messageBean.getMessageFromUser());
                askTeacherMessageListDTO.setSendername(senderName);
                // The question branch dispatches an AskQuestionActivity on the calling thread, the
                // send worker, with the message's own time and senderName.
                final ActivityRequest requestActivity = (ActionDispatcher.getInstance()).createAction(ReceiveMessageActivity.class);
                if (requestActivity != null) {
                    requestActivity.setType("AskQuestionActivity");
                    requestActivity.inputData(askTeacherMessageListDTO, context);
                    (ActivityDispatcher.getInstance()).dispatch(requestActivity);
                }
            } else if (fromAdminFlag) {
                // In the admin branch both ids are set. The time set here is overwritten with the
                // current time in saveActivtyWallrefrenceLink.
                MessageListDTOSerialize addActivityDTO = new MessageListDTOSerialize();
                if (messageBean.getActivityType() != null) {
                    addActivityDTO.setUseridfrom(useridTo);
                    addActivityDTO.setUseridto(useridTo);
                    addActivityDTO.setRole("you");
                } else {
                    addActivityDTO.setUseridfrom(useridTo);
                    addActivityDTO.setUseridto(useridFrom);
                    addActivityDTO.setRole("you");
                }
                addActivityDTO.setTimecreated(messageBean.getMessageTimecreated());
                saveActivtyWallrefrenceLink(messageBean.getMessageFromUser().toString(), addActivityDTO);
            }
        } catch (Exception e) {
            ApplicationUtil.loggerInfo(e);
        }
    }
    /**
     * On its own thread, parses reference links in the text into the spannable full message, fills
     * any missing sender id, picks the activity class and dispatches a "SendMessageActivity" that
     * is not a notification and is unseen.
     */
    private void saveActivtyWallrefrenceLink(final String messageFromUser, final MessageListDTOSerialize adminMessageListDTOSerialize) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    TalbevelParseLinkMessageActivity parseLinkMessageActivity = new TalbevelParseLinkMessageActivity(context);
                    // The parsed result is also kept in the interlinkingReturnValue field, written
                    // from this worker thread.
                    interlinkingReturnValue = parseLinkMessageActivity.ParseReferenceLinkMessage(messageFromUser, false, false);
                    adminMessageListDTOSerialize.setFullmessage(interlinkingReturnValue);
                    adminMessageListDTOSerialize.setTimecreated(ApplicationUtil.getCurrentUnixTime() + "");
                    ActionDispatcher activityDispatcher = ActionDispatcher.getInstance();

                    if (activityType != null) {
                        // A sender id set by saveActivityWallData is kept. Only a null one falls
                        // back to useridTo, or to useridFrom when activityType is null.
                        if(adminMessageListDTOSerialize.getUseridfrom()==null){
                            adminMessageListDTOSerialize.setUseridfrom(useridTo);
                        }
                        adminMessageListDTOSerialize.setRole("you");
                    } else {
                        if(adminMessageListDTOSerialize.getUseridfrom()==null) {
                            adminMessageListDTOSerialize.setUseridfrom(useridFrom);
                        }
                        adminMessageListDTOSerialize.setRole("you");
                    }
                    ActivityRequest requestActivity = null;
                    if (activityType != null) {
                        if (activityType.equalsIgnoreCase("activityType")) {
                            if (activityType.equalsIgnoreCase("ReceiveMessageActivity") || activityType.equalsIgnoreCase("SendMessageActivity")) {

                                requestActivity = activityDispatcher.createAction(ReceiveMessageActivity.class);
                            } else {
                                requestActivity = activityDispatcher.createAction(AdminMessageActivity.class);
                            }
                        } else {
                            requestActivity = activityDispatcher.createAction(ReceiveMessageActivity.class);
                        }
                    } else {
                        // With no activity type, fromAdminFlag alone picks AdminMessageActivity or
                        // ReceiveMessageActivity.
                        if (fromAdminFlag) {
                            requestActivity = activityDispatcher.createAction(AdminMessageActivity.class);
                        } else {
                            requestActivity = activityDispatcher.createAction(ReceiveMessageActivity.class);
                        }
                    }
                    // If no request was created, nothing is dispatched. Any exception is logged
                    // through ErrorLogger.
                    if (requestActivity != null) {
                        requestActivity.setType("SendMessageActivity");
                        requestActivity.setShowAsNotification(0);
                        requestActivity.isSeen(false);
                        requestActivity.inputData(adminMessageListDTOSerialize, context);
                        ActivityDispatcher.getInstance().dispatch(requestActivity);
                    }

                } catch (Exception e) {
                    ErrorLogger.logException(e);
                }

            }
        }).start();
    }

    /**
     * Runs on the send worker thread. " for ", " of " and " is " are each replaced by one space,
     * so "what is a loop" becomes "what a loop". The result is matched against the full-text
     * forum_post_Virtual table, with the join to forum limited to the current course id.
     */
    private void searchSimilarForum(final String newMessageText) {
        String message = newMessageText;
        for (int i = 0; i < bufferWords.length; i++) {
            if (message.contains(bufferWords[i])) {
                message = message.replace(bufferWords[i]," ");
            }
        }
        // single quotes are doubled so the text stays inside the SQL literal
        String searchQuery = "SELECT fp.* FROM forum_post_Virtual fp JOIN forum f ON (f.course = " + sqlLiteral(ApplicationUtil.currentCourseId) + ")  WHERE ( fp.message MATCH '" + message.replace("'", "''") + "')";
        ArrayList<ArrayList<String>> forumposturl = ApplicationUtil.getInstance().selectListFromQuery(searchQuery, context);
        // A match while forumPopupFlag is false only posts the stripped text to displayHandler for
        // the dialog. Nothing is saved in that case.
        if ((forumposturl != null && !forumposturl.isEmpty()) && (!forumPopupFlag)) {
            Message messageproMsg = new Message();
            Bundle messagebundle = new Bundle();
            messagebundle.putString("msg", message);
            messageproMsg.setData(messagebundle);
            displayHandler.sendMessage(messageproMsg);
        } else {
            // With no match, or once the dialog has been answered, the question is saved like a
            // normal message except for its ask-teacher type.
            if (!newMessageText.trim().equals("")) {
                forumPopupFlag = false;
                try {
                    long dateCurrent = ApplicationUtil.getCurrentUnixTime();
                    msgDTO = new MessageChatBean();
                    if (activityType != null && (activityType.equalsIgnoreCase("ReceiveMessageActivity") || activityType.equalsIgnoreCase("SendMessageActivity"))) {
                        msgDTO.setMessageUserIdFrom(useridFrom);
                        msgDTO.setMessageUserIdTo(useridTo);
                    } else {
                        msgDTO.setMessageUserIdFrom(ApplicationUtil.userId);
                        msgDTO.setMessageUserIdTo(useridFrom);
                    }
                    msgDTO.setMessageTimecreated(dateCurrent + "");
                    msgDTO.setMessageFromUser(new SpannableStringBuilder(newMessageText));
                    msgDTO.setMessageReadType("read");
                    // Course id 12 gives "1,12", which sends saveActivityWallData into its
                    // question branch.
                    msgDTO.setAskTeacherType("1" + "," + ApplicationUtil.currentCourseId);
                    msgDTO.setActivityType(activityType);
                    msgDTO.setFromAdminFlag(false);
                    MessageWebEntity objMessageWebEntity = new MessageWebEntity(context);
                    msgDTO = objMessageWebEntity.addMessageINDB(msgDTO);
                    saveActivityWallData(msgDTO);
                    Bundle messagebundle = new Bundle();
                    messagebundle.putSerializable("messageObject", msgDTO);
                    messagebundle.putBoolean("is_sync", false);
                    Message messageproMsg = new Message();
                    messageproMsg.setData(messagebundle);
                    messageSyncHandler.sendMessage(messageproMsg);
                } catch (Exception e) {
                    ApplicationUtil.loggerInfo(e);
                }
            }
        }
    }


    /**
     * Does nothing without a non-empty access token and a working connection. Otherwise the bean's
     * text, ids, ask-teacher type and admin flag go into a MessageListDTO, handed with the local
     * id and the module type "addmessages" to a SendMessageToServerService fired through
     * SyncEventManager.
     */
    private void sendMessageToServer(MessageChatBean messageDTO) {
        if (ApplicationUtil.accessToken != null && !ApplicationUtil.accessToken.equals("") && ApplicationUtil.checkInternetConn(context)) {
            MessageListDTO messageListDTO = new MessageListDTO();
            messageListDTO.setSendername(ApplicationUtil.fname);
            messageListDTO.setFullmessage(messageDTO.getFullMessage());
            messageListDTO.setSubject("");
            messageListDTO.setUseridto(messageDTO.getMessageUserIdTo());
            messageListDTO.setUseridfrom(messageDTO.getMessageUserIdFrom());
            messageListDTO.setAskTeacher(messageDTO.getAskTeacherType());
            messageListDTO.setAdminMessage(messageDTO.isFromAdminFlag());
            SyncManager syncManager = SyncManager.getInstance();
            INetworkService service = syncManager.createService(SendMessageToServerService.class);
            if (service != null) {
                service.setEntityID("" + messageDTO.getId());
                service.setModuleType("addmessages");
                service.setEntityDTO(messageListDTO);
                service.setContext(getActivity());
                service.setInput();
            }
            SyncEventManager.getInstance().fireEventStartNetworkService(service);
        }
    }
    /**
     * Puts a bean with message type 3 at index 0, the bottom, and scrolls there. The list and the
     * adapter must already exist, as after a non-empty load or a first sent message.
     */
    public void attachmentSendMessageFragment(){
        MessageChatBean emptyObject=new MessageChatBean();
        emptyObject.setMessageType(3);
        messageDtoArrayList.add(0,(MessagesAdapaterEntity)emptyObject);
        messageModuleAdapter.notifyItemInserted(0);
        teacherMessageRecyclerView.scrollToPosition(0);

    }
    @Override
    public void onMessageReplyClicked(View v, int position) {

    }
}
