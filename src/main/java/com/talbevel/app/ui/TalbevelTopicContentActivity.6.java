package com.talbevel.app.ui;

import app.ui.list.CourseMenuAdapter;
import app.ui.list.FileOpener;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.speech.tts.TextToSpeech;
import android.util.Log;
import android.view.View;
import android.view.animation.DecelerateInterpolator;
import android.widget.AdapterView;
import android.widget.Chronometer;
import android.widget.ListView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentActivity;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.navigation.NavigationView;
import com.talbevel.app.R;
import com.talbevel.app.animation.SimpleAlphaAnimatedTextView;
import com.talbevel.app.bean.FileImageDetailDTO;
import com.talbevel.app.bean.NotesListDTO;
import com.talbevel.app.database.DBAdapter;
import com.talbevel.app.dragableview.DraggablePanel;
import com.talbevel.app.entities.TopicEntity;
import com.talbevel.app.entities.UserEntity;
import com.talbevel.app.interfaces.GetMediaFilesReady;
import com.talbevel.app.interfaces.IOnVideoPlay;
import com.talbevel.app.interfaces.IShowCaseViewListener;
import com.talbevel.app.interfaces.ScrollViewListener;
import com.talbevel.app.sync.interfaces.INetworkService;
import com.talbevel.app.sync.interfaces.ISyncInternalNetworkSubscriber;
import com.talbevel.app.sync.syncmanager.ResourceFileSyncService;
import com.talbevel.app.sync.syncmanager.SyncEventManager;
import com.talbevel.app.sync.syncmanager.SyncManager;
import com.talbevel.app.uilib.TalbevelModuleSearchImplActivity;
import com.talbevel.app.uilib.TalbevelPageListActivity;
import com.talbevel.app.uilib.TalbevelQuizStartActivity;
import com.talbevel.app.uilib.TalbevelWebView;
import com.talbevel.app.util.ApplicationConstant;
import com.talbevel.app.util.ApplicationUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.Locale;
import java.util.concurrent.CopyOnWriteArrayList;
import org.json.JSONArray;

/**
 * Purpose - This class use for show topic content.
 */
public class TalbevelTopicContentActivity
        extends TalbevelModuleSearchImplActivity
        implements TextToSpeech.OnInitListener, ScrollViewListener, TalbevelDiscussionsWindowActivity.RefreshNoteBadge,
        IShowCaseViewListener, GetMediaFilesReady, ISyncInternalNetworkSubscriber, IOnVideoPlay {

    public static float lineHeight = 1.0F;
    private int allConversationNotesDbSizevalue;
    private SimpleAlphaAnimatedTextView topHeaderText;
    private String courseIdString;
    private Context context;
    private View view;
    private String userLanguageSelected;
    private ArrayList<ArrayList<String>> listDBElement, scormListDBElement;
    private ArrayList<ArrayList<String>> listActivity;
    private boolean isLarge;
    boolean toolbarvisble;
    private AppBarLayout appbarlayout;
    private Locale languageSelected;
    private boolean isMedium;
    private boolean isFast;
    private TopicEntity topicEntityObj;
    private ListView listView;
    private String[] web;
    private Integer[] imageId;
    private String previousFragment, topicId, pitchValue, quizCount, topicBlockName, topicName;
    private Bundle bundle;
    Bundle attachmentDataBundle, deleteAttachmentDataBundle;
    Bundle progressWebViewAttachmentDataBundle, deleteWebViewAttachmentDataBundle;
    private boolean isHeightIncreased, tempBlockTTSClicked;
    private JSONArray jsonBlock;
    private long startTime, topicReadTime, elapsedMillis, lastVisibleScolled;
    private int selectedfontValue;
    private int REQUEST_CODE;
    public Chronometer chronometerFocus;
    public DraggablePanel draggablePanel;
    private NavigationView rightNavigationDrawer;
    Handler singleHandler;

    /**
     * Opens the attachment with the given id according to its module type,
     * or shows the restriction message when the attachment is locked.
     *
     * @param attachmentId - attachment id
     */
    private void openAttachmentIfSingleAttach(String attachmentId) {
        ArrayList<String> attachment = new ArrayList<>();
        // Every row is scanned, so when the id repeats the last matching row wins. The id must be
        // present: an unmatched id leaves the list empty and get(10) throws.
        for (int i = 0; i < listDBElement.size(); i++) {
            if (listDBElement.get(i).get(2).equals(attachmentId)) {
                attachment = listDBElement.get(i);
            }
        }
        // Columns as used here: 0 name, 1 file name or page id, 2 attachment id, 4 module id, 5
        // download state, 6 file type or content, 7 module type, 9 restricted module, 10
        // availability flag, 11 restriction text, 12 URL.
        String available = attachment.get(10);
        String restrictedModule = attachment.get(9);
        String restrictionInfo = attachment.get(11);
        if (attachment.get(7) != null && attachment.get(7).equals("resource")) {
            if (getFileExt(attachment.get(1)).equals("mp4")) {
                // A lock applies only when available is "false" and the restricted module matches
                // this branch's type. In every other case the attachment opens normally.
                if (available != null && available.equalsIgnoreCase("false") && restrictedModule != null
                        && !restrictedModule.equals("") && restrictedModule.equalsIgnoreCase("resource")) {
                    String[] formatArgs = {" " + restrictionInfo};
                    String restrictionMessage = ApplicationUtil.getStringFormat(this.context, 2131953122, formatArgs);
                    ApplicationUtil.showAlertPopUpRestrict(this.context, restrictionMessage);
                } else if (attachment.get(5).equalsIgnoreCase("2")) {
                    onVideoPlayAttachment(attachment, Boolean.FALSE);
                } else if (attachment.get(5).equalsIgnoreCase("0")) {
                    onVideoPlayAttachment(attachment, Boolean.FALSE);
                } else if (ApplicationUtil.checkInternetConn(this.context)) {
                    onVideoPlayAttachment(attachment, Boolean.FALSE);
                } else {
                    openFile(attachment.get(1), attachment.get(2), attachment.get(4), attachment.get(6),
                            attachment.get(0), attachment);
                }
            } else if (available != null && available.equalsIgnoreCase("false") && restrictedModule != null
                    && !restrictedModule.equals("") && restrictedModule.equalsIgnoreCase("resource")) {
                String[] formatArgs = {" " + restrictionInfo};
                String restrictionMessage = ApplicationUtil.getStringFormat(this.context, 2131953122, formatArgs);
                ApplicationUtil.showAlertPopUpRestrict(this.context, restrictionMessage);
            } else if (attachment.get(5).equalsIgnoreCase("2")) {
                ApplicationUtil.showAlertPopUpRestrict(context, context.getString(2131952844));
            } else if (attachment.get(5).equalsIgnoreCase("0")) {
                ApplicationUtil.showAlertPopUpRestrict(context, context.getString(2131953990));
            } else {
                openFile(attachment.get(1), attachment.get(2), attachment.get(4), attachment.get(6),
                        attachment.get(0), attachment);
            }
        } else if (attachment.get(7) != null && attachment.get(7).equals("page")) {
            if (available != null && available.equalsIgnoreCase("false") && restrictedModule != null
                    && !restrictedModule.equals("") && restrictedModule.equalsIgnoreCase("page")) {
                String[] formatArgs = {" " + restrictionInfo};
                String restrictionMessage = ApplicationUtil.getStringFormat(this.context, 2131953122, formatArgs);
                ApplicationUtil.showAlertPopUpRestrict(this.context, restrictionMessage);
            } else {
                Bundle pageBundle = new Bundle();
                pageBundle.putString("pageName", attachment.get(0));
                pageBundle.putString("pageId", attachment.get(1));
                pageBundle.putString("description", attachment.get(5));
                pageBundle.putString("content", attachment.get(6));
                ApplicationUtil.openClass(TalbevelPageListActivity.newInstance(TalbevelPageListActivity.class.getName(),
                        pageBundle), (AppCompatActivity) getActivity());
            }
        } else if (attachment.get(7) != null && attachment.get(7).equals("url")) {
            if (available != null && available.equalsIgnoreCase("false") && restrictedModule != null
                    && !restrictedModule.equals("") && restrictedModule.equalsIgnoreCase("url")) {
                // Url locks use a literal "Lock : " prefix instead of the formatted restriction
                // string used for the other types.
                String lockMessage = "Lock : " + restrictionInfo;
                ApplicationUtil.showAlertPopUpRestrict(this.context, lockMessage);
            } else {
                startActivity(new Intent("android.intent.action.VIEW", Uri.parse(attachment.get(12))));
            }
        } else if (available != null && available.equalsIgnoreCase("false") && restrictedModule != null
                && !restrictedModule.equals("") && restrictedModule.equalsIgnoreCase("resource")) {
            String[] formatArgs = {" " + restrictionInfo};
            String restrictionMessage = ApplicationUtil.getStringFormat(this.context, 2131953122, formatArgs);
            ApplicationUtil.showAlertPopUpRestrict(this.context, restrictionMessage);
        } else {
            // Any other module type is handed to launchAndroidApp with columns 8, 0 and 1.
            launchAndroidApp(attachment.get(8), attachment.get(0), attachment.get(1));
        }
    }

    /**
     * Opens a downloaded attachment file from the content folder and logs the view.
     */
    private void openFile(String fileName, String attachmentId, String moduleId, String fileType,
                          String attachmentName, ArrayList<String> attachment) {
        // The analytics event is sent before the file is opened, so it is recorded even when
        // opening fails.
        sendAnalyticEventDataFireBase("Topic Content", previousFragment, topicName,
                this.topicId + ":Open File", "action_performed");
        MLog.info("=========== Inside openFile  Start  ==========");
        FragmentActivity activity = getActivity();
        FileOpener fileOpener = new FileOpener(activity, 0);
        StringBuilder builder = new StringBuilder();
        // Files live under DBAdapter.f/FOLDER_NAME/content/fileName, the same folder
        // startMediaDownload writes to.
        builder.append(DBAdapter.f);
        String separator = File.separator;
        builder.append(separator);
        builder.append(ApplicationConstant.FOLDER_NAME);
        builder.append(separator);
        builder.append("content");
        builder.append(separator);
        String filePath = builder.append(fileName).toString();
        File file = new File(filePath);
        NotesListDTO notesListDTO = new NotesListDTO();
        notesListDTO.setTopicId(this.topicId);
        notesListDTO.setCourseid(courseIdString);
        try {
            String topicId = this.topicId;
            TopicEntity topicEntity = new TopicEntity(topicId);
            fileOpener.open(file, context, fileType, moduleId, this);
            // The read count is updated only when open returns without throwing. The view log
            // below is written in either case.
            topicEntity.updateTopicReadAttachmentCount(attachmentId);
        } catch (Exception e) {
            e.printStackTrace();
            ApplicationUtil.loggerInfo(e);
        }
        long currentUnixTime = ApplicationUtil.getCurrentUnixTime();
        String userId = ApplicationUtil.userId;
        ApplicationUtil.getDevicesavedAllLogsinDB(context, currentUnixTime, userId, moduleId,
                "\\mod_resource\\event\\course_module_viewed", "view", moduleId);
        MLog.info("=========== Inside openFile  Ene  ==========");
    }

    /**
     * Opens the quiz, online in a web view when the quiz type requires it.
     */
    private void openQuiz(String quizType, Bundle quizBundle) {
        // A null type, or one that does not match the online-quiz string, starts the offline quiz
        // screen. A matching type needs a connection; without one an alert is shown and nothing
        // opens.
        if (quizType != null) {
            String trimmedType = quizType.trim();
            if (ResourceStrings.matches(context, 2131953914, trimmedType)) {
                if (ApplicationUtil.checkInternetConn(context)) {
                    ApplicationUtil.openClass(TalbevelWebView.newInstance("" + REQUEST_CODE, quizBundle),
                            (AppCompatActivity) context);
                    return;
                }
                displayOnlineQuizAlert();
                return;
            }
        }
        ApplicationUtil.openClass(TalbevelQuizStartActivity.newInstance("" + REQUEST_CODE, quizBundle),
                (AppCompatActivity) context);
    }

    /**
     * Static accessors like this one expose private fields to code outside the instance, such as
     * the anonymous classes in this file.
     */
    public static boolean isFast(TalbevelTopicContentActivity talbevelTopicContentActivity) {
        return talbevelTopicContentActivity.isFast;
    }

    public static boolean isTempBlockTTSClicked(TalbevelTopicContentActivity talbevelTopicContentActivity) {
        return talbevelTopicContentActivity.tempBlockTTSClicked;
    }

    public static void setJsonBlock(TalbevelTopicContentActivity talbevelTopicContentActivity, JSONArray json) {
        talbevelTopicContentActivity.jsonBlock = json;
    }

    public static void showFileDialog(TalbevelTopicContentActivity topicContentActivity,
                                      String fileName, String e) {
        topicContentActivity.displayFileDialog(fileName, e);
    }

    public static boolean isHeightIncreased(TalbevelTopicContentActivity topicContentActivity) {
        return topicContentActivity.isHeightIncreased;
    }

    /**
     * Returns the animated header text view.
     */
    public static SimpleAlphaAnimatedTextView getTopHeaderText(TalbevelTopicContentActivity draggableFrame) {
        return (SimpleAlphaAnimatedTextView) draggableFrame.topHeaderText;
    }
    public static void setLanguageSelected(
            TalbevelTopicContentActivity talbevelTopicContentActivity, Locale languageSelected) {
        talbevelTopicContentActivity.languageSelected = languageSelected;
    }
    public static int getTopicFormat(TalbevelTopicContentActivity topicContentActivity, String blockName) {
        return topicContentActivity.getTopicFormatValue(blockName);
    }
    public static boolean isLarge(TalbevelTopicContentActivity topicContentActivity) {
        return topicContentActivity.isLarge;
    }
    public static String getTopicBlockName(TalbevelTopicContentActivity topicContentActivity) {
        return topicContentActivity.topicBlockName;
    }
    public static void setLastVisibleScolled(
            TalbevelTopicContentActivity topicContentActivity, long lastVisibleScolled) {

        topicContentActivity.lastVisibleScolled = lastVisibleScolled;
    }

    public static void openNoteActivityBlock(TalbevelTopicContentActivity topicContentActivity,
                                             Context context, String noteBlockName) {
        topicContentActivity.goToNoteActivityBlock(context, noteBlockName);
    }

    /**
     * This method is used to refresh the screen.
     */
    private void refreshScreen() {
        try {
            MLog.info("=========== Inside refreshScreen  Start   ==========");
            Log.d("Message received", "prefs refresh entered into Broadcast");
            // The intent is sent through LocalBroadcastManager, so only receivers in this process
            // registered for "com.topic.screen" get it. Failures are only logged.
            Intent refreshtopictaskIntent = new Intent("com.topic.screen");
            // send local
            refreshtopictaskIntent.setAction("com.topic.screen");
            Context context = ApplicationUtil.getApplicatioContext();
            LocalBroadcastManager.getInstance(context).sendBroadcast(refreshtopictaskIntent);
            MLog.info("=========== Inside refreshScreen  End   ==========");
        } catch (Exception e) {
            e.printStackTrace();
            ApplicationUtil.loggerInfo(e);
        }
    }

    public static boolean isMedium(TalbevelTopicContentActivity topicContentActivity) {
        return topicContentActivity.isMedium;
    }

    public static TopicEntity getTopicEntity(TalbevelTopicContentActivity topicContentActivity) {
        return topicContentActivity.topicEntityObj;
    }

    public static void setListActivity(TalbevelTopicContentActivity topicContentActivity,
                                       @SuppressWarnings("rawtypes") ArrayList list) {

        topicContentActivity.listActivity = list;
    }

    public static void startAndroidApp(TalbevelTopicContentActivity topicContentActivity, String awareness_text,
                                       String awareness_package, String awareness_activity) {
        topicContentActivity.launchAndroidApp(awareness_text, awareness_package,
                awareness_activity);
    }

    /**
     * Loads the saved user settings: line height, font size, pitch and TTS language.
     */
    private void saveUserSttings() {
        UserEntity userEntity = new UserEntity();

        try {

            {
                // Missing or empty settings leave the current values in place. lineHeight is
                // static, so a loaded value is shared by every instance.
                String progressBar = userEntity.getUserSettings("line_height",
                        ApplicationUtil.userId);
                if (progressBar != null && !progressBar.equals("")) {
                    // A malformed number jumps to the catch below, so every setting after it keeps
                    // its previous value.
                    lineHeight = Float.parseFloat(progressBar);
                }


                String pr= userEntity.getUserSettings("font_size",
                        ApplicationUtil.userId);
                if (pr != null && !pr.equals("")) {
                    selectedfontValue = Integer.parseInt(pr);
                }
                pitchValue = userEntity.getUserSettings("pitchrate",
                        ApplicationUtil.userId);

                userLanguageSelected = userEntity.getConfigurationInfo(
                        "tts_language");
                // "blank" means no TTS language was chosen, so the default locale's display name
                // is used instead. A null value is caught by the generic handler.
                if (userLanguageSelected.equals("blank")) {
                    userLanguageSelected = String.valueOf((Locale.getDefault().getDisplayName()));

                }


            }

        } catch (NumberFormatException e) {
            e.printStackTrace();

        } catch (Exception e) {
            e.printStackTrace();


        }

    }

    /**
     * This method is used to set the Toolbar header name
     *
     * @return - void
     */
    private void setToolbarHeaderName() {

        // The topic name is read from the database on a background thread.
        Thread topicNameThread = new Thread(new Runnable() {
            @Override
            public void run() {
                if (TalbevelTopicContentActivity.getTopicId(TalbevelTopicContentActivity.this) != null) {
                    TopicEntity topicEntity = new TopicEntity(
                            TalbevelTopicContentActivity.getTopicId(TalbevelTopicContentActivity.this));
                    TalbevelTopicContentActivity activity = TalbevelTopicContentActivity.this;
                    TalbevelTopicContentActivity.setTopicName(activity,
                            topicEntity.getTopicName(TalbevelTopicContentActivity.getTopicId(activity)));
                }
            }
        });
        topicNameThread.start();
        // Message 20 is sent right after the thread starts, without waiting for it. The handler
        // may therefore run before topicName holds the looked-up name.
        singleHandler.sendEmptyMessage(20);
    }


    /**
     * Asks the user to confirm removing a downloaded attachment and, when confirmed,
     * deletes it and refreshes the attachment views.
     */
    private void showDeleteDialog(final String blockid,final int position) {

        AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(context);
        dialogBuilder.setTitle(2131952517);
        dialogBuilder.setMessage(2131953622);
        dialogBuilder.setIcon(2131231259);

        // To set the dialog box to confirm false
        dialogBuilder.setCancelable(false);
        // The dialog cannot be dismissed with back or an outside touch, so it closes only through
        // one of the two buttons.
        dialogBuilder.setPositiveButton(2131952517, new DialogInterface.OnClickListener() {

            /*
             * Provide functionality to Yes button after the confirmation dialog appears
             */
            @Override
            public void onClick(final DialogInterface dialog, final int arg1) {
                TalbevelTopicContentActivity activity = TalbevelTopicContentActivity.this;
                if (activity.deleteAttachment(
                        (ArrayList) TalbevelTopicContentActivity.getListDBElement(activity).get(position))) {
                    MLog.warn("start internal network hit fileName===>  "
                            + (String) ((ArrayList) TalbevelTopicContentActivity
                            .getListDBElement(TalbevelTopicContentActivity.this).get(position)).get(1));
                    ((ArrayList) TalbevelTopicContentActivity.getListDBElement(TalbevelTopicContentActivity.this)
                            .get(position)).set(5, "0");
                    // After a successful delete the row state becomes "0". The position and block
                    // id are stored in the shared bundles before messages 3 and 4 are sent. When
                    // deleteAttachment returns false nothing changes, but the dialog still closes.
                    deleteAttachmentDataBundle.putInt("position", position);
                    TalbevelTopicContentActivity.getProgressRenderHandler(TalbevelTopicContentActivity.this)
                            .sendEmptyMessage(3);

                    deleteWebViewAttachmentDataBundle.putString("id",blockid);
                    TalbevelTopicContentActivity.getProgressRenderHandler(TalbevelTopicContentActivity.this)
                            .sendEmptyMessage(4);

                }
                dialog.dismiss();
            }

        });

        dialogBuilder.setNegativeButton(2131952138, new DialogInterface.OnClickListener() {

            /*
             * Provide functionality to No button after the confirmation dialog appears
             */
            @Override
            public void onClick(DialogInterface dialog, int arg1) {
                dialog.dismiss();
            }
        });
        AlertDialog addBookmarkPopup = dialogBuilder.create();
        // To display the dialog box
        addBookmarkPopup.show();
    }

    /**
     * This method is used to show place in topic content.
     * @param blockHeight - block height
     */
    private void showPlace(int blockHeight) {
        draggablePanel.setVisibility(View.VISIBLE);
        draggablePanel.show();
    }

    /**
     * This method is used to show right navigation view like ,list of side submenus.
     */
    private void showRightNavigationDrawerList(){

        // The adapter is rebuilt from the current lists and counts each time the drawer list is
        // shown.
        CourseMenuAdapter adapter = new CourseMenuAdapter(ApplicationUtil.context, web, imageId, listDBElement, scormListDBElement, allConversationNotesDbSizevalue, quizCount);
        // Getting reference to listview of Right Navigation drawer.
        listView = (ListView) rightNavigationDrawer.findViewById(R.id.lv_menuContent);
        // Setting the adapter to mDrawerList
        listView.setAdapter(adapter);
        listView.setVisibility(View.VISIBLE);
        // This method will trigger on item Click of navigation menu
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> arg0, View view, int position, long arg3) {
                // Close the drawer and handle the chosen menu item
                TalbevelTopicContentActivity.getContentDrawerLayout(TalbevelTopicContentActivity.this).closeDrawers();
                // The drawer is closed before the chosen item is handled.
                setTopicMenuItemClickHandler(position);
            }
        });


    }

    /**
     * This method is used to show tool bar.
     *
     * @return - whether the toolbar is visible
     */
    private boolean showToolbar() {
        // Moving the app bar to translationY 0 returns it to its resting place. A factor of 2
        // makes it slow down more sharply than the default interpolator. The method returns true
        // on both paths.
        if (!toolbarvisble) {
            final int start = 0;


            toolbar.setVisibility(View.VISIBLE);
            // slide the app bar back into view
            appbarlayout.animate().translationY(start).setInterpolator
                    (new DecelerateInterpolator(2)).start();
            toolbarvisble = true;
        } else {
            Toast.makeText(getActivity(), "Already showning ", Toast.LENGTH_SHORT).show();
        }
        return toolbarvisble;
    }

    /**
     * Splits the text into chunks of about 3000 characters, each ending at a full stop.
     *
     * @param topicJsonString - text to split
     * @return array of string
     */
    public static String[] splitString(String topicJsonString) {
        // The text makes ceil(len / 3000) windows plus one spare slot for the tail. For 7000
        // characters, count is 3 and the array has 4 slots.
        int index = 0, len = topicJsonString.length(), maximumLength = 3000;
        int count = len / maximumLength;
        if (len % maximumLength > 0)
            count++;
        String[] finalText = new String[count + 1];
        int arrayIndex = 0;
        int start = 0;
        int end = 0;
        while (index < count) {
            end += maximumLength;
            // Each window ends at the last full stop at or before the previous stop plus 3000, and
            // the stop stays in the chunk. With stops at 2990, 5980 and 6995 in 7000 characters,
            // chunks end at 2990, 5980 and 6995, and 6996..6999 go to the spare slot. Every window
            // is expected to hold a full stop.
            end = topicJsonString.lastIndexOf(".", end);
            int next = end + 1;
            finalText[index] = topicJsonString.substring(start, next);
            arrayIndex = index;
            index++;
            start = next;
        }
        int finalLength = topicJsonString.length();
        // The tail is stored only for text longer than one character. Empty or one-character input
        // returns a single null slot, and any unfilled slot stays null, so callers must skip
        // nulls.
        if (1 < finalLength)
            finalText[arrayIndex + 1] = topicJsonString.substring(start, finalLength);
        return finalText;
    }

    /**
     * This method is used to start media download thread.
     *
     * @param attach   - attachment
     * @param blockId  - id
     * @param position -  current position
     */
    private void startMediaDownload(final ArrayList<String> attach, final String blockId, final int position) {
        Thread mediaDownloadThread = new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    /*
                     * Services for download media file begins here
					 */
                    String contentId = attach.get(4) == null ? null : attach.get(4).replace("'", "''");
                    String mediaQuery = "SELECT s.content_id,s.method,s.name,s.downloaded_file_size,s.module_name,c.name FROM sync_table s left join content c on s.content_id=c.content_id  WHERE s.is_upload='D' and  (s.status=0 or c.status=0) and s.content_id="
                            + "'" + contentId + "'";
                    // Only rows with is_upload 'D' and a status of 0 in either table count, and
                    // only the first row is used. With no rows, nothing starts and the row state
                    // stays as it was.
                    ArrayList<ArrayList<String>> listDBElement = ApplicationUtil.getInstance()
                            .executeQuery(mediaQuery, TalbevelTopicContentActivity.getContext(TalbevelTopicContentActivity.this));

                    if (listDBElement != null && listDBElement.size() > 0) {
                        FileImageDetailDTO mediaDTO = new FileImageDetailDTO();
                        // The access token is added to the query string of the download URL.
                        mediaDTO.setDownloadURL(attach.get(12) + "&token=" + ApplicationUtil.accessToken);
                        mediaDTO.setFilename(listDBElement.get(0).get(2));
                        mediaDTO.setDownloadSize(listDBElement.get(0).get(3));
                        mediaDTO.setEntityId(listDBElement.get(0).get(0));
                        // The local file is named with the current timestamp plus the original
                        // extension. It is saved in the same content folder that openFile reads
                        // from.
                        mediaDTO.setDownloadLocalPath(DBAdapter.f + File.separator + ApplicationConstant.FOLDER_NAME
                                + File.separator + "content" + File.separator
                                + ApplicationUtil.getTimeStamp() + "." + ApplicationUtil.getFileExt(listDBElement.get(0).get(2)));
                        INetworkService networkService = SyncManager.getInstance().createService(ResourceFileSyncService.class);
                        if (networkService != null) {
                            // The service adds its own name to the shared service list before its
                            // input is set.
                            CopyOnWriteArrayList<String> totalNetworkServiceList = networkService.getTotalServiceNameList();
                            totalNetworkServiceList.add(networkService.getServiceName());
                            networkService.setTotalServiceNameList(totalNetworkServiceList);
                            networkService.setEntityDTO(mediaDTO);
                            networkService.setModuleType("instantDownload");
                            networkService.setContext(TalbevelTopicContentActivity.getContext(TalbevelTopicContentActivity.this));
                            networkService.setInput();
                        }
                        SyncEventManager.getInstance().fireEventStartNetworkService(networkService);
                        MLog.warn("start internal network hit fileName===>  "
                                + (String) ((ArrayList) TalbevelTopicContentActivity
                                .getListDBElement(TalbevelTopicContentActivity.this).get(position)).get(1));

                        ((ArrayList) TalbevelTopicContentActivity.getListDBElement(TalbevelTopicContentActivity.this)
                                .get(position)).set(5, "2");
                        // The row state becomes "2" both in memory and in the database. The
                        // position and block id are put in the shared bundles before messages 2
                        // and 1 are sent. This code runs off the main thread, so the views are
                        // updated through the handler.
                        attachmentDataBundle.putInt("position", position);
                        TalbevelTopicContentActivity.getProgressRenderHandler(TalbevelTopicContentActivity.this)
                                .sendEmptyMessage(2);
                        TopicEntity topicObj = new TopicEntity();
                        topicObj.updateAttachmentToDB(attach, 2,
                                TalbevelTopicContentActivity.getContext(TalbevelTopicContentActivity.this));
                        progressWebViewAttachmentDataBundle.putString("id", blockId);
                        TalbevelTopicContentActivity.getProgressRenderHandler(TalbevelTopicContentActivity.this)
                                .sendEmptyMessage(1);
                    }
                } catch (Exception e) {
                    Log.d("Tarin Exception", e.getMessage());
                    ApplicationUtil.loggerInfo(e);
                }
            }
        });
        mediaDownloadThread.start();
    }

    /**
     * This method is used to start the timer.
     */
    private void startTimer() {
        // Counters are reset and a new Chronometer is created on every start, so time from an
        // earlier session is not carried over.
        elapsedMillis = 0;
        topicReadTime = 0;
        startTime = ApplicationUtil.getCurrentUnixTime();
        chronometerFocus = new Chronometer(context);
        startChronometerTime();
    }

}
