package com.talbevel.app.ui;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.speech.tts.TextToSpeech;
import android.util.Log;
import android.view.View;
import android.webkit.WebView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import app.ui.list.ModuleFileAdapter;
import app.ui.list.StringHelper;
import app.helpers.AppUtils;
import com.talbevel.app.R;
import com.talbevel.app.bean.ChatRoomDto;
import com.talbevel.app.interfaces.GetMediaFilesReady;
import com.talbevel.app.interfaces.IOnVideoPlay;
import com.talbevel.app.interfaces.IShowCaseViewListener;
import com.talbevel.app.interfaces.ScrollViewListener;
import com.talbevel.app.sync.interfaces.ISyncInternalNetworkSubscriber;
import com.talbevel.app.uilib.TalbevelLauncherForumDiscussionListActivity;
import com.talbevel.app.uilib.TalbevelModuleSearchImplActivity;
import com.talbevel.app.uilib.TalbevelSurveyAttemptActivity;
import com.talbevel.app.util.ApplicationConstantBase;
import com.talbevel.app.util.ApplicationUtil;
import com.talbevel.app.util.ModuleLabelSingleton;
import strings.HashUtil;
import java.io.PrintStream;
import java.util.ArrayList;

public class TalbevelTopicContentActivity extends TalbevelModuleSearchImplActivity implements TextToSpeech.OnInitListener,
        ScrollViewListener, TalbevelDiscussionsWindowActivity.RefreshNoteBadge, IShowCaseViewListener, GetMediaFilesReady,
        ISyncInternalNetworkSubscriber, IOnVideoPlay {
    private Handler bookmarkBlockHandler;
    private Bundle bundle;
    private Context context;
    ModuleFileAdapter talbevelStudentAttachmentListAdapter;
    private Handler progressRenderHandler;
    Handler singleHandler;
    private View view;
    /**
     * Senders must set these before posting to progressRenderHandler: attachmentDataBundle for
     * codes 2 and 6, deleteAttachmentDataBundle for 3, deleteWebViewAttachmentDataBundle for 4,
     * downloadWebViewAttachmentDataBundle for 5 and progressWebViewAttachmentDataBundle for 1. The
     * handler reads the field when the message runs, not when it was sent. A later assignment
     * therefore replaces what a queued message sees, and an unset field throws.
     */
    Bundle attachmentDataBundle, deleteAttachmentDataBundle, deleteWebViewAttachmentDataBundle, downloadWebViewAttachmentDataBundle, progressWebViewAttachmentDataBundle;

    /**
     * Builds the three message handlers for this screen. Each Handler(Callback) binds to the
     * Looper of the calling thread and throws if that thread has none. Call this from the main
     * thread: every case touches views or shows dialogs and relies on running there.
     */
    private void allHandler() {
        progressRenderHandler = new Handler(new Handler.Callback() {

            @Override
            public boolean handleMessage(Message msg) {
                printLog.print("sync screen", "sync is in handler waiting for render");
                switch (msg.what) {
                    case 1:
                        // progressWebViewAttachmentDataBundle must hold "id". With id "42" the
                        // page receives
                        // javascript:changeBackgroundImageAttach('42','loading.gif'). The id is
                        // placed inside single quotes as is, so it must not contain a quote.
                        String attachmentDownloadId = progressWebViewAttachmentDataBundle.getString("id");
                        WebView myWeb = getWebView(TalbevelTopicContentActivity.this);
                        String muid = progressWebViewAttachmentDataBundle.getString("id");
                        Context context = getActivityContext(TalbevelTopicContentActivity.this);
                        // The web view may be gone by the time the message is handled; the icon
                        // update is then dropped silently.
                        if (myWeb != null) {
                            if(ApplicationUtil.checkApplicationDifferenceKey(context) == 4) {
                                myWeb.loadUrl("javascript:changeBackgroundImageAttach(" + "'" + muid + "'" + "," + "'" + "loading.gif" + "'" + ")");
                            }else{
                                myWeb.loadUrl("javascript:changeBackgroundImageAttach(" + "'" + muid + "'" + "," + "'" + "loading.gif" + "'" + ")");
                            }
                        }
                        break;
                    case 2:
                        if (talbevelStudentAttachmentListAdapter != null) {
                            // getInt returns 0 when "position" is absent, so a missing position
                            // refreshes the first row.
                            talbevelStudentAttachmentListAdapter.notifyItemChanged(attachmentDataBundle.getInt("position"));
                        }
                        break;
                    case 3:
                        if (talbevelStudentAttachmentListAdapter != null) {
                            // The row refresh comes before the toast, and the toast is shown even
                            // when no adapter is attached.
                            talbevelStudentAttachmentListAdapter.notifyItemChanged(deleteAttachmentDataBundle.getInt("position"));
                        }
                        Toast.makeText(getActivityContext(TalbevelTopicContentActivity.this), "Delete Finished", Toast.LENGTH_SHORT).show();
                        break;
                    case 4:
                        // Delete finished: the attachment icon goes back to the download image.
                        String attachmentId = deleteWebViewAttachmentDataBundle.getString("id");
                        int attachmentPosition = deleteWebViewAttachmentDataBundle.getInt("position");
                        myWeb = getWebView(TalbevelTopicContentActivity.this);
                        String muid1 = deleteWebViewAttachmentDataBundle.getString("id");
                        int attachmentP = deleteWebViewAttachmentDataBundle.getInt("position");
                        Context context1 = getActivityContext(TalbevelTopicContentActivity.this);
                        if (myWeb != null) {
                            if(ApplicationUtil.checkApplicationDifferenceKey(context1) == 4) {
                                myWeb.loadUrl("javascript:changeBackgroundImageAttach(" + "'" + muid1 + "'" + "," + "'" + "download_icon.png" + "'" + ")");
                            }else{
                            myWeb.loadUrl("javascript:changeBackgroundImageAttach(" + "'" + muid1 + "'" + "," + "'" + "download_icon.png" + "'" + ")");
                            }
                        }
                        break;
                    case 5:
                        // Download finished: the attachment icon switches to the delete image.
                        String attachmentDownloadId1 = downloadWebViewAttachmentDataBundle.getString("id");
                        int attachmentPosition1 = downloadWebViewAttachmentDataBundle.getInt("position");
                        myWeb = getWebView(TalbevelTopicContentActivity.this);
                        String muid2 = downloadWebViewAttachmentDataBundle.getString("id");

                        int attachmentP1 = downloadWebViewAttachmentDataBundle.getInt("position");
                        Context context2 = getActivityContext(TalbevelTopicContentActivity.this);
                        if (myWeb != null) {
                            if(ApplicationUtil.checkApplicationDifferenceKey(context2) == 4) {
                                myWeb.loadUrl("javascript:changeBackgroundImageAttach(" + "'" + muid2 + "'" + "," + "'" + "delete_attachment.png" + "'" + ")");
                            }else{
                                myWeb.loadUrl("javascript:changeBackgroundImageAttach(" + "'" + muid2 + "'" + "," + "'" + "delete_attachment.png" + "'" + ")");
                            }
                        }
                        break;
                    case 6:
                        if (talbevelStudentAttachmentListAdapter != null) {
                            talbevelStudentAttachmentListAdapter.notifyItemChanged(attachmentDataBundle.getInt("position"));
                        }
                        break;
                    default:
                        // Only this handler reports unknown codes; singleHandler ignores any code
                        // without a case.
                        Toast.makeText(getActivityContext(TalbevelTopicContentActivity.this), "Something went wrong", Toast.LENGTH_SHORT).show();
                }
                // Returning false lets Handler.handleMessage run afterwards, which does nothing
                // for a plain Handler, so the value has no effect here.
                return false;
            }


        });
        // Central dispatcher for this screen, keyed by msg.what. Codes without a case, such as 3,
        // 10 and 17, are dropped without notice.
        singleHandler = new Handler(new Handler.Callback() {
            @Override
            public boolean handleMessage(Message msg) {
                switch (msg.what) {
                    case 1:
                        if (getProgressDialog(TalbevelTopicContentActivity.this) != null) {
                            getProgressDialog(TalbevelTopicContentActivity.this).dismiss();
                        }
                        break;
                    case 2:
                        HandlingSurveyInThread();
                        break;
                    case 4:
                        // The timer is stopped before leaving for the notes screen.
                        callStopTimer(TalbevelTopicContentActivity.this);
                        MLog.info("=========== Inside noteActivityHandler Start ==========");
                        if (getProgressDialog(TalbevelTopicContentActivity.this) != null) {
                            getProgressDialog(TalbevelTopicContentActivity.this).dismiss();
                        }
                        Bundle bundle = new Bundle();
                        bundle.putString("courseIdString", getCourseIdString(TalbevelTopicContentActivity.this));
                        bundle.putString("topicId", getTopicId(TalbevelTopicContentActivity.this));
                        bundle.putString("courseNameString", getBrdStrCourseName(TalbevelTopicContentActivity.this));
                        bundle.putString("screenUIFor", "notes");
                        // The opened fragment receives this screen's name under the fromActivity
                        // key.
                        bundle.putString(getActivityContext(TalbevelTopicContentActivity.this).getResources().getString(R.string.fromActivity), "TalbevelTopicContentActivity");
                        if (ApplicationConstantBase.commonUniversityId==1) {
                            ApplicationUtil.openClass(TalbevelNotesDiscussionFragment.newInstance(TalbevelNotesDiscussionFragment.class.getName(), bundle), (AppCompatActivity) getActivityContext(TalbevelTopicContentActivity.this));
                        } else {
                            ApplicationUtil.openClass(TalbevelNotesDiscussionFragment.newInstance(TalbevelNotesDiscussionFragment.class.getName(), bundle), (AppCompatActivity) getActivityContext(TalbevelTopicContentActivity.this));
                        }
                        if (getActivityType(TalbevelTopicContentActivity.this) != null) {
                            getActivityType(TalbevelTopicContentActivity.this).equalsIgnoreCase("TeacherNoteAddedActivity");
                        }
                        MLog.info("=========== Inside noteActivityHandler End ==========");
                        break;
                    case 5:
                        // Only the first row of the forum list is used. Its columns: 0 forum id, 1
                        // name, 3 modified time, 6 student permission, 7 restrict flag, 8 user
                        // type label.
                        if (getForumDBList(TalbevelTopicContentActivity.this) != null && !getForumDBList(TalbevelTopicContentActivity.this).isEmpty()) {
                            String forumStudentPermsion = (String) ((ArrayList) getForumDBList(TalbevelTopicContentActivity.this).get(0)).get(6);
                            String forumRestrictFLag = (String) ((ArrayList) getForumDBList(TalbevelTopicContentActivity.this).get(0)).get(7);
                            String userTp = (String) ((ArrayList) getForumDBList(TalbevelTopicContentActivity.this).get(0)).get(8);
                            // The restriction popup appears only when the restrict flag is "false"
                            // and the permission is "forum", both in any letter case. Every other
                            // combination, including null columns, opens the forum.
                            if ((forumRestrictFLag != null && forumRestrictFLag.equalsIgnoreCase("false")) && (forumStudentPermsion != null && !forumStudentPermsion.equals("")) && (forumStudentPermsion.equalsIgnoreCase("forum"))) {
                                String message = ApplicationUtil.getStringFormat(getActivityContext(TalbevelTopicContentActivity.this), R.string.forum_restrict_student_message, new String[]{HashUtil.concat(" ", userTp)});
                                ApplicationUtil.showAlertPopUpRestrict(getActivityContext(TalbevelTopicContentActivity.this), message);
                            } else {
                                callStopTimer(TalbevelTopicContentActivity.this);
                                Bundle bundle2 = new Bundle();
                                PrintStream out = System.out;
                                StringHelper.printAppended(new StringBuilder("listDBElemnt.get(position).get(0)----> "),
                                        (String) ((ArrayList) getForumDBList(TalbevelTopicContentActivity.this).get(0)).get(0), out);
                                bundle2.putString("forum_id", (String) ((ArrayList) getForumDBList(TalbevelTopicContentActivity.this).get(0)).get(0));
                                bundle2.putString("forumname", (String) ((ArrayList) getForumDBList(TalbevelTopicContentActivity.this).get(0)).get(1));
                                bundle2.putString("modified_time", (String) ((ArrayList) getForumDBList(TalbevelTopicContentActivity.this).get(0)).get(3));
                                bundle2.putString("courserIdString", getCourseIdString(TalbevelTopicContentActivity.this));
                                bundle2.putString("courseName", getBrdStrCourseName(TalbevelTopicContentActivity.this));
                                // Course and forum selection are stored on the shared
                                // ApplicationUtil instance before the forum list opens.
                                ApplicationUtil.getInstance().setCourseSelected(getCourseIdString(TalbevelTopicContentActivity.this));
                                ApplicationUtil.getInstance().setForumSelected((String) ((ArrayList) getForumDBList(TalbevelTopicContentActivity.this).get(0)).get(0));
                                getContentDrawerLayout(TalbevelTopicContentActivity.this).e(false);

                                ApplicationUtil.openClass(TalbevelLauncherForumDiscussionListActivity.newInstance(TalbevelLauncherForumDiscussionListActivity.class.getName(), null), (AppCompatActivity) getActivity());
                            }
                        }
                        break;
                    case 6:
                        bookmarkExist();
                        MLog.info("=========== Inside existBookmarkHandler  End ==========");
                        break;
                    case 7:
                        MLog.info("=========== Inside addBookmarkHandler Start ==========");
                        if (getProgressDialog(TalbevelTopicContentActivity.this) != null) {
                            getProgressDialog(TalbevelTopicContentActivity.this).dismiss();
                        }
                        addedBookmarkUpdateDB();
                        break;
                    case 8:
                        openAssignmentDetails();
                        break;
                    case 9:
                        //Chat
                        if (getChatRoomDbList(TalbevelTopicContentActivity.this) != null && !getChatRoomDbList(TalbevelTopicContentActivity.this).isEmpty()) {
                            // getChatTime must be a numeric string; null or text throws
                            // NumberFormatException. It is compared against getCurrentUnixTime, so
                            // both must use the same unit.
                            long chatTime = Long.parseLong(((ChatRoomDto) getChatRoomDbList(TalbevelTopicContentActivity.this).get(0)).getChatTime());
                            // Formatted before the check because the not-yet-started message needs
                            // it.
                            String serverTime = ApplicationUtil.getDateFromTime(chatTime);
                            // A room whose start time has passed opens at once. Otherwise the user
                            // is shown the start time and can still open the room with OK.
                            if (chatTime < ApplicationUtil.getCurrentUnixTime()) {
                                callStopTimer(TalbevelTopicContentActivity.this);
                                Bundle bundle1 = new Bundle();
                                bundle1.putString("courserIdString", ((ChatRoomDto) getChatRoomDbList(TalbevelTopicContentActivity.this).get(0)).getCourseId());
                                bundle1.putString("courseName", ((ChatRoomDto) getChatRoomDbList(TalbevelTopicContentActivity.this).get(0)).getCourseName());
                                bundle1.putString("chatId", ((ChatRoomDto) getChatRoomDbList(TalbevelTopicContentActivity.this).get(0)).getChatRoomId());
                                bundle1.putString("chatRoomname", ((ChatRoomDto) getChatRoomDbList(TalbevelTopicContentActivity.this).get(0)).getChatName());
                                bundle1.putString("screenUIFor", "userChat");
                                bundle1.putString("msgtime", "");
                                bundle1.putBoolean("adminActiveFlag", false);

                                bundle1.putString("chatRoomReadStatus", "read");
                                ApplicationUtil.openClass(TalbevelChatFragment.newInstance(TalbevelChatFragment.class.getName(), bundle1), (AppCompatActivity) getActivity());
                            } else {
                                // Module label for chat rooms; null when the map has no "chatroom"
                                // entry.
                                String unitLbl = (String) ModuleLabelSingleton.getModuleLabelHashMap().get("chatroom");
                                String message = ApplicationUtil.getStringFormat(getActivityContext(TalbevelTopicContentActivity.this), R.string.chat_start_on_dynamic, new String[]{HashUtil.concat("", serverTime), unitLbl});
                                AlertDialog.Builder alertDiloag = new AlertDialog.Builder(getActivity()).setTitle("");
                                alertDiloag.setMessage(message);

                                alertDiloag.setNegativeButton(android.R.string.cancel, null)
                                        .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                                            @Override
                                            public void onClick(DialogInterface dialog1, int which) {
                                                // The list is read again when OK is tapped, not when
                                                // the dialog was built, so whichever room is first
                                                // at that moment is opened. A list emptied in the
                                                // meantime throws here.
                                                Bundle chatBundle = new Bundle();
                                                chatBundle.putString("courserIdString", ((ChatRoomDto) getChatRoomDbList(TalbevelTopicContentActivity.this).get(0)).getCourseId());
                                                chatBundle.putString("courseName", ((ChatRoomDto) getChatRoomDbList(TalbevelTopicContentActivity.this).get(0)).getCourseName());
                                                chatBundle.putString("chatId", ((ChatRoomDto) getChatRoomDbList(TalbevelTopicContentActivity.this).get(0)).getChatRoomId());
                                                chatBundle.putString("chatRoomname", ((ChatRoomDto) getChatRoomDbList(TalbevelTopicContentActivity.this).get(0)).getChatName());
                                                chatBundle.putString("screenUIFor", "userChat");
                                                chatBundle.putString("msgtime", "");
                                                chatBundle.putBoolean("adminActiveFlag", false);
                                                chatBundle.putString("chatRoomReadStatus", "read");
                                                // The request code goes in as a string where the
                                                // other openClass calls pass a class name.
                                                ApplicationUtil.openClass(TalbevelDiscussionsWindowActivity.newInstance("" + getRequestCode(TalbevelTopicContentActivity.this), chatBundle), (AppCompatActivity) getActivity());
                                            }
                                        }).create().show();
                            }
                        }
                        break;
                    case 11:
                        if (getListActivityQuiz(TalbevelTopicContentActivity.this) != null && !getListActivityQuiz(TalbevelTopicContentActivity.this).isEmpty()) {
                            // Opens only the first quiz; an empty or missing list shows the
                            // not-available alert.
                            openQuizDetailSingleItem(0);
                        } else {
                            ApplicationUtil.showAlertPopUpRestrict(getActivityContext(TalbevelTopicContentActivity.this), getResources().getString(R.string.message_Quiz_not_available));
                        }
                        break;
                    case 12:
                        MLog.info("=========== Inside errorHandler Start ==========");
                        if (getProgressDialog(TalbevelTopicContentActivity.this) != null) {
                            getProgressDialog(TalbevelTopicContentActivity.this).dismiss();
                        }
                        MLog.info("=========== Inside errorHandler End ==========");
                        break;
                    case 13:
                        if (getProgressDialog(TalbevelTopicContentActivity.this) != null) {
                            getProgressDialog(TalbevelTopicContentActivity.this).dismiss();
                        }
                        MLog.info("=========== Inside progressTopicHandler Start ==========");
                        renderTopicSummary();
                        MLog.info("=========== Inside progressTopicHandler End ==========");
                        break;
                    case 14:
                        MLog.info("=========== Inside progressTopicImageHandler  Start ==========");
                        if (getProgressDialog(TalbevelTopicContentActivity.this) != null) {
                            getProgressDialog(TalbevelTopicContentActivity.this).dismiss();
                        }
                        refreshImagesInTopicSummary();
                        MLog.info("=========== Inside progressTopicImageHandler  End ==========");
                        break;
                    case 15:
                        MLog.info("=========== Inside topicContentHeaderHandler  Start ==========");
                        if (getProgressDialog(TalbevelTopicContentActivity.this) != null) {
                            getProgressDialog(TalbevelTopicContentActivity.this).dismiss();
                        }
                        // The file dialog opens only when a topic id is present and the activity
                        // type is one of the four attachment or page added/updated types.
                        if (getTopicId(TalbevelTopicContentActivity.this) != null && !getTopicId(TalbevelTopicContentActivity.this).equalsIgnoreCase("") && (getActivityType(TalbevelTopicContentActivity.this) != null && (getActivityType(TalbevelTopicContentActivity.this).equalsIgnoreCase("AttachmentAddedActivity") || getActivityType(TalbevelTopicContentActivity.this).equalsIgnoreCase("AttachmentUpdatedActivity") || getActivityType(TalbevelTopicContentActivity.this).equalsIgnoreCase("PageAddedActivity") || getActivityType(TalbevelTopicContentActivity.this).equalsIgnoreCase("PageUpdatedActivity")))) {
                            showFileDialog(TalbevelTopicContentActivity.this, null, null);
                            // Both the stored activity type and the bundle's activityType are
                            // cleared right after the dialog is shown.
                            resetActivityType(TalbevelTopicContentActivity.this);
                            getBundle2(TalbevelTopicContentActivity.this).putString("activityType", "");
                        }
                        MLog.info("=========== Inside topicContentHeaderHandler  End ==========");
                        break;
                    case 16:
                        if (getProgressDialog(TalbevelTopicContentActivity.this) != null) {
                            getProgressDialog(TalbevelTopicContentActivity.this).dismiss();
                        }
                        if (getTopicLoadingDialog(TalbevelTopicContentActivity.this) != null) {
                            // Header text and scrolling to a block run only while the topic
                            // loading dialog is still showing. A repeat of this message after the
                            // dialog has closed skips them.
                            if (getTopicLoadingDialog(TalbevelTopicContentActivity.this).isShowing()) {
                                getTopicLoadingDialog(TalbevelTopicContentActivity.this).dismiss();
                                getTopHeaderText(TalbevelTopicContentActivity.this).setText(getTopicName(TalbevelTopicContentActivity.this));
                                // Any value under scrollBlock requests the scroll, and blockName
                                // must name the target block.
                                if (getBundle2(TalbevelTopicContentActivity.this) != null && (getBundle2(TalbevelTopicContentActivity.this).containsKey("scrollBlock") == true)) {
                                    scrollToBlock(getBundle2(TalbevelTopicContentActivity.this).getString("blockName"));
                                }
                            }
                        }
                        Log.d("topic content", "load topic content topicSummary handler is called ->  " + getTopicSummary(TalbevelTopicContentActivity.this));
                        MLog.info("=========== Inside blankTopicContentHandler  Start ==========");
                        // "BlockRefrerence" is matched exactly as spelled here. For block
                        // references the insert layout is shown but disabled; otherwise it is
                        // enabled and the attachment list is built.
                        if (getReferenceType(TalbevelTopicContentActivity.this) != null && getReferenceType(TalbevelTopicContentActivity.this).equalsIgnoreCase("BlockRefrerence")) {
                            getInsertLayout(TalbevelTopicContentActivity.this).setVisibility(View.VISIBLE);
                            ApplicationUtil.disableView(getInsertLayout(TalbevelTopicContentActivity.this));
                            getInsertLayout(TalbevelTopicContentActivity.this).setEnabled(false);
                        } else {
                            ApplicationUtil.enableView(getInsertLayout(TalbevelTopicContentActivity.this));
                            getInsertLayout(TalbevelTopicContentActivity.this).setEnabled(true);
                            createAttachmentListView(getContentView(TalbevelTopicContentActivity.this));
                        }
                        MLog.info("=========== Inside blankTopicContentHandler  End ==========");
                        break;
                    case 18:
                        MLog.info("topic content load topic summary");
                        /*check sync flag*/
                        Bundle data = msg.getData();
                        // getInt returns 0 when block_blank is absent, so such messages always
                        // load the summary directly.
                        int blockBlank = data.getInt("block_blank");
                        if (blockBlank == 1) {
                            // With a blank block, loading waits while any sync runs: course sync,
                            // general sync, or file and image sync together. File sync or image
                            // sync alone does not hold it back.
                            if (ApplicationConstantBase.COURSE_SYNC_FLAG || ((ApplicationConstantBase.FILE_SYNC_FLAG) && (ApplicationConstantBase.IMAGE_SYNC_FLAG)) || (ApplicationConstantBase.SYNC_FLAG)) {
                                showDialog(getActivity(), ApplicationUtil.getApplicatioContext().getResources().getString(R.string.please_wait), false, false);
                            } else {
                                loadTopicSummary();
                            }
                        } else {
                            loadTopicSummary();
                        }
                        break;
                    case 19:
                        if (getProgressDialog(TalbevelTopicContentActivity.this) != null) {
                            getProgressDialog(TalbevelTopicContentActivity.this).dismiss();
                        }
                        MLog.info("=========== Inside bookmarkBlockHandler  Start ==========");
                        Bundle bookmarkBlockbundle = msg.getData();
                        final String BtnType = bookmarkBlockbundle.getString("Type");
                        final String btnId = bookmarkBlockbundle.getString("Id");
                        // Type "1" marks the bookmark and any other value unmarks it. Type must be
                        // present, since a null Type throws here.
                        if (BtnType.equalsIgnoreCase("1")) {
                            // runOnUiThread runs the block at once when already on the UI thread
                            // and posts it otherwise.
                            getActivity().runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    MLog.info("=========== Inside markBookMark  Start ==========");
                                    AppUtils.markBookmark(getWebView(TalbevelTopicContentActivity.this), btnId, getActivityContext(TalbevelTopicContentActivity.this));
                                    Toast.makeText(getActivityContext(TalbevelTopicContentActivity.this), ApplicationUtil.getApplicatioContext().getResources().getString(R.string.book_mark_message), Toast.LENGTH_SHORT).show();
                                    MLog.info("=========== Inside markBookMark  End ==========");
                                }
                            });

                        } else {
                            getActivity().runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    MLog.info("=========== Inside unMarkBookMark  Start ==========");
                                    AppUtils.unmarkBookmark(getWebView(TalbevelTopicContentActivity.this), btnId, getActivityContext(TalbevelTopicContentActivity.this));
                                    Toast.makeText(getActivityContext(TalbevelTopicContentActivity.this), ApplicationUtil.getApplicatioContext().getResources().getString(R.string.unmark_book_mark_message), Toast.LENGTH_SHORT).show();
                                    MLog.info("=========== Inside unMarkBookMark  End ==========");
                                }
                            });
                        }
                        MLog.info("=========== Inside bookmarkBlockHandler  End ==========");
                        break;
                    case 20:
                        getTopHeaderText(TalbevelTopicContentActivity.this).setText(getTopicName(TalbevelTopicContentActivity.this));
                        break;
                    case 21:
                        MLog.info("=========== Inside ttsDoneHanlder Start ==========");
                        isTopicLocked();
                        break;
                    case 22:
                        MLog.info("topic content handler for format == " + getTopicFormatType(TalbevelTopicContentActivity.this));
                        initBlockInWebData();
                        break;
                    case 23:
                        if (getTopicNotesOnBlockDetailsList(TalbevelTopicContentActivity.this) != null && !getTopicNotesOnBlockDetailsList(TalbevelTopicContentActivity.this).isEmpty()) {
                            for (int i = 0; i < getTopicNotesOnBlockDetailsList(TalbevelTopicContentActivity.this).size(); i++) {
                                String notesBlock = (String) ((ArrayList) getTopicNotesOnBlockDetailsList(TalbevelTopicContentActivity.this).get(i)).get(0);
                                // Each row holds the block id at 0 and the note count as a numeric
                                // string at 1. A row ["b7","3"] sends
                                // updateNotesBadgeCounterUpdate('b7','3'). A non-numeric count
                                // throws.
                                int counter = Integer.parseInt((String) ((ArrayList) getTopicNotesOnBlockDetailsList(TalbevelTopicContentActivity.this).get(i)).get(1));
                                // Requires the web view to exist when this message arrives.
                                getWebView(TalbevelTopicContentActivity.this).loadUrl("javascript:updateNotesBadgeCounterUpdate('" + notesBlock + "','" + counter + "')");
                            }
                        }
                        break;
                    case 24:
                        Bundle bundle1240 = msg.getData();
                        // CASE selects the outcome. 1 shows the text under "Data", 2 opens the
                        // survey attempt with this whole bundle as its arguments, 3 and 4 show
                        // dialogs, and 5 reports the survey as unavailable. A missing CASE reads 0
                        // and does nothing.
                        if (bundle1240.getInt("CASE") == 1) {
                            ApplicationUtil.showAlertPopUpRestrict(getActivityContext(TalbevelTopicContentActivity.this), bundle1240.getString("Data"));
                        } else if (bundle1240.getInt("CASE") == 2) {
                            ApplicationUtil.openClass(TalbevelSurveyAttemptActivity.newInstance(TalbevelSurveyAttemptActivity.class.getName(), bundle1240), (AppCompatActivity) getActivity());
                        } else if (bundle1240.getInt("CASE") == 3) {
                            displayAlertDialog();
                        } else if (bundle1240.getInt("CASE") == 4) {
                            displayEndDateAlert();
                        } else if (bundle1240.getInt("CASE") == 5) {
                            ApplicationUtil.showAlertPopUpRestrict(getActivityContext(TalbevelTopicContentActivity.this), getResources().getString(R.string.message_survey_is_not_available));
                        }
                        break;
                    case 25:
                        Bundle bundle125 = msg.getData();
                        // CASE 1 shows the no-grade message, 2 opens the submit-assignment detail
                        // and 3 or 4 open the grade list, each with this bundle as arguments. A
                        // missing CASE reads 0 and does nothing.
                        if (bundle125.getInt("CASE") == 1) {
                            ApplicationUtil.showAlertPopUpRestrict(getActivityContext(TalbevelTopicContentActivity.this), getResources().getString(R.string.assessment_no_grade_message));
                        } else if (bundle125.getInt("CASE") == 2) {
                            ApplicationUtil.openTeacherStudentFragmentNotAdded(getActivityContext(TalbevelTopicContentActivity.this),"TalbevelSubmitAssignmentDetailActivity","TalbevelTopicContentActivity",bundle125);
                        } else if (bundle125.getInt("CASE") == 3) {
                            ApplicationUtil.openTeacherStudentFragmentNotAdded(getActivityContext(TalbevelTopicContentActivity.this),"TalbevelAssignmentDetailGradeList","TalbevelTopicContentActivity",bundle125);
                        } else if (bundle125.getInt("CASE") == 4) {
                            ApplicationUtil.openTeacherStudentFragmentNotAdded(getActivityContext(TalbevelTopicContentActivity.this),"TalbevelAssignmentDetailGradeList","TalbevelTopicContentActivity",bundle125);
                        }
                        break;

                    case 26:
                        if (getProgressDialog(TalbevelTopicContentActivity.this) != null) {
                            getProgressDialog(TalbevelTopicContentActivity.this).dismiss();
                        }
                        // Codes 26 and 27 confirm unmark and mark after the progress dialog is
                        // dismissed.
                        String unbookmarked = getString(R.string.unmark_book_mark_message);
                        Toast.makeText(getActivity(), unbookmarked, Toast.LENGTH_SHORT).show();
                        break;
                    case 27:
                        if (getProgressDialog(TalbevelTopicContentActivity.this) != null) {
                            getProgressDialog(TalbevelTopicContentActivity.this).dismiss();
                        }
                        String bookmarked = getString(R.string.book_mark_message);
                        Toast.makeText(getActivityContext(TalbevelTopicContentActivity.this), bookmarked, Toast.LENGTH_SHORT).show();
                        break;
                }
                return false;
            }
        });

        // Handles bookmark messages exactly as case 19 of singleHandler does, reading Type and Id
        // from the message data.
        bookmarkBlockHandler = new Handler(new Handler.Callback() {
            @Override
            public boolean handleMessage(Message msg) {
                if (getProgressDialog(TalbevelTopicContentActivity.this) != null) {
                    getProgressDialog(TalbevelTopicContentActivity.this).dismiss();
                }
                MLog.info("=========== Inside bookmarkBlockHandler  Start ==========");
                Bundle bookmarkBlockbundle = msg.getData();
                final String BtnType = bookmarkBlockbundle.getString("Type");
                final String btnId = bookmarkBlockbundle.getString("Id");
                // Same rule as case 19: "1" marks, anything else unmarks, and a null Type throws.
                if (BtnType.equalsIgnoreCase("1")) {
                    getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            MLog.info("=========== Inside markBookMark  Start ==========");
                            AppUtils.markBookmark(getWebView(TalbevelTopicContentActivity.this), btnId, getActivityContext(TalbevelTopicContentActivity.this));
                            Toast.makeText(getActivityContext(TalbevelTopicContentActivity.this), ApplicationUtil.getApplicatioContext().getResources().getString(R.string.book_mark_message), Toast.LENGTH_SHORT).show();
                            MLog.info("=========== Inside markBookMark  End ==========");
                        }
                    });

                } else {
                    getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            MLog.info("=========== Inside unMarkBookMark  Start ==========");
                            AppUtils.unmarkBookmark(getWebView(TalbevelTopicContentActivity.this), btnId, getActivityContext(TalbevelTopicContentActivity.this));
                            Toast.makeText(getActivityContext(TalbevelTopicContentActivity.this), ApplicationUtil.getApplicatioContext().getResources().getString(R.string.unmark_book_mark_message), Toast.LENGTH_SHORT).show();
                            MLog.info("=========== Inside unMarkBookMark  End ==========");
                        }
                    });
                }
                MLog.info("=========== Inside bookmarkBlockHandler  End ==========");
                return false;
            }
        });
    }
}
