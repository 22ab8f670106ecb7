package com.talbevel.app.ui;

import app.ui.list.StringHelper;
import app.player.PlayerUtils;
import app.crypto.AesKeys;
import draggable.DraggableToFragmentListener;
import android.app.ActivityManager;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.speech.tts.TextToSpeech;
import android.util.Log;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.google.android.material.appbar.AppBarLayout;
import com.talbevel.app.R;
import com.talbevel.app.animation.CustomAnimatedButton;
import com.talbevel.app.bean.SurveyListArrayDTO;
import com.talbevel.app.database.DBAdapter;
import com.talbevel.app.dragableview.DraggablePanel;
import com.talbevel.app.encryptionserver.CryptoException;
import com.talbevel.app.entities.ForumEntity;
import com.talbevel.app.entities.QuizEntity;
import com.talbevel.app.entities.TopicEntity;
import com.talbevel.app.interfaces.GetMediaFilesReady;
import com.talbevel.app.interfaces.IOnVideoPlay;
import com.talbevel.app.interfaces.IShowCaseViewListener;
import com.talbevel.app.interfaces.ScrollViewListener;
import com.talbevel.app.sync.interfaces.ISyncInternalNetworkSubscriber;
import com.talbevel.app.uilib.TalbevelDirectionHelpImplActivity;
import com.talbevel.app.uilib.TalbevelModuleSearchImplActivity;
import com.talbevel.app.uilib.VideoPlayerFragment;
import com.talbevel.app.util.ApplicationUtil;
import com.talbevel.app.util.CustomDialogImpl;
import com.talbevel.app.util.TalbevelProgressDialog;

import java.io.File;
import java.util.ArrayList;
import javax.crypto.Cipher;
import org.json.JSONArray;

/**
 * Topic content screen. It is created through newInstance with arguments, and its background
 * threads report back through singleHandler message codes (1, 4, 12, 14) and setAdapterHandler
 * (0).
 */
@SuppressWarnings({"rawtypes", "unchecked"})
public class TalbevelTopicContentActivity extends TalbevelModuleSearchImplActivity implements TextToSpeech.OnInitListener, ScrollViewListener, TalbevelDiscussionsWindowActivity.RefreshNoteBadge, IShowCaseViewListener, GetMediaFilesReady, ISyncInternalNetworkSubscriber, IOnVideoPlay {

    private String brdStrCourseName;
    private String senderName;
    private String courseIdString;
    private String topicId;
    private AppBarLayout appbarlayout;

    private int selectedfontValue;
    private Dialog dialog;
    private long firstVisibleScrolled = 0;
    private ArrayList<ArrayList<String>> teacherList;
    private Handler setAdapterHandler;
    private String[] teacherId;
    private JSONArray jsonAttachArray;
    private String[] teacherNameArray;
    private boolean isSmall = false, isSlow = false, isOne = false, isTwo = false, isThree = false;
    private boolean flagBlockTTS = false, isTTSSTopped = false;
    private boolean flagBlockComplete = false;
    private boolean flagIsDeviceInPauseByTop = false;
    private boolean isPageFinishedCalled = false;
    private boolean showDrawerNot;
    private String userRole;
    Handler singleHandler;
    private CustomAnimatedButton insertLayout;
    public DraggablePanel draggablePanel;
    public VideoPlayerFragment placeFragment;
    private TalbevelDirectionHelpImplActivity.GetSelected ActivityContext;
    private Context context;
    private ArrayList<ArrayList<String>> forumDBList;
    private ArrayList<String> forumCount;
    private TalbevelProgressDialog progressDialog;
    private SurveyListArrayDTO surveyListArrDTO;
    private View view;

    boolean toolbarvisble;
    private boolean fromNotesRefrenceFlag;


    private void goToNoteActivity() {
        // The progress dialog cannot be cancelled. It stays up until the handler processes message
        // 4, or message 12 on failure.
        progressDialog = new TalbevelProgressDialog(context);
        progressDialog = progressDialog.show(getActivity(), "", getActivity().getResources().getString(R.string.loading));
        progressDialog.setCancelable(false);
        // The worker only posts message 4. The handler does the actual work on its own thread.
        Thread thread = new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    MLog.info("=========== Inside " + "goToNoteActivity " + "Start  ==========");
                    singleHandler.sendEmptyMessage(4);
                    MLog.info("=========== Inside " + "goToNoteActivity " + "End  ==========");
                } catch (Exception e) {
                    ApplicationUtil.loggerInfo(e);
                    singleHandler.sendEmptyMessage(12);
                }
            }
        });
        thread.start();
    }

    private void goToNoteActivityBlock(Context context, String blockIdString) {
        MLog.info("=========== Inside " + "goToNoteActivityBlock " + " Start  ==========");
        // Set before the notes fragment replaces this screen, and stopTimer runs first as well.
        flagIsDeviceInPauseByTop = true;
        Bundle bundle = new Bundle();
        bundle.putString("courseIdString", courseIdString);
        bundle.putString("topicId", topicId);
        bundle.putString("courseNameString", brdStrCourseName);
        bundle.putString("blockId", blockIdString);
        // The notes fragment reads these keys. "screenUIFor" picks the notes mode, and the
        // calls_from entry names this screen as the caller.
        bundle.putString("screenUIFor", "notes");
        bundle.putString(context.getResources().getString(R.string.calls_from), "TalbevelTopicContentActivity");
        stopTimer();
        Fragment fragment = TalbevelNotesDiscussionFragment.newInstance(TalbevelNotesDiscussionFragment.class.getName(), bundle);
        ApplicationUtil.openClass(fragment, (AppCompatActivity) context);
        MLog.info("=========== Inside " + "goToNoteActivityBlock " + " End  ==========");
    }

    // Static accessors like this let the anonymous workers and helper classes reach private state
    // through an explicit instance.
    public static int getSelectedFontValue(TalbevelTopicContentActivity mainActivity) {
        return mainActivity.selectedfontValue;
    }

    public static void setIsOne(TalbevelTopicContentActivity mainActivity, boolean flag) {
        mainActivity.isOne = flag;
    }

    public static void setUserRole(TalbevelTopicContentActivity mainActivity, String role) {
        mainActivity.userRole = role;
    }

    private void helpGuide() {
        ArrayList<View> added = new ArrayList<>();
        // Collects the views between fab and tvTitleTop in order for the "content_screen" showcase
        // help.
        UiHelper.addNestedView(view, R.id.fab, R.id.tvTitleTop, added);
        enableShowCaseHelp(added, "content_screen");
    }

    private boolean hideToolbar() {
        // Only a visible toolbar is hidden. A second call shows a toast instead and changes
        // nothing.
        if (toolbarvisble == true) {
            toolbar.setVisibility(View.GONE);
            // The app bar slides up by the toolbar's height, read right after GONE is set but
            // before the next layout pass.
            appbarlayout.animate().translationY(-toolbar.getHeight()).setInterpolator(new AccelerateInterpolator(2)).start();
            toolbarvisble = false;
        } else {
            Toast.makeText(getActivity(), "Already hidden ", Toast.LENGTH_SHORT).show();
        }
        // Returns the new visibility, so it is always false on return.
        return toolbarvisble;
    }

    public static long getFirstVisibleScrolled(TalbevelTopicContentActivity talbevelTopicContentActivity) {
        return talbevelTopicContentActivity.firstVisibleScrolled;
    }



    private boolean isMyServiceRunning(String serviceName) {
        ActivityManager manager = (ActivityManager) getActivity().getSystemService(Context.ACTIVITY_SERVICE);
        // Integer.MAX_VALUE asks for every running service. The match is on the exact class name.
        for (ActivityManager.RunningServiceInfo service : manager.getRunningServices(Integer.MAX_VALUE)) {
            if (serviceName.equals(service.service.getClassName())) {
                return true;
            }
        }
        return false;
    }

    public static String getSenderName(TalbevelTopicContentActivity talbevelTopicContentActivity) {
        return talbevelTopicContentActivity.senderName;
    }

    // This only ever sets the flag to true. Nothing here clears it.
    public static void setPageFinishedCalled(TalbevelTopicContentActivity courseContentActivity) {
        courseContentActivity.isPageFinishedCalled = true;
    }

    public static void addBookmarkForBlock(TalbevelTopicContentActivity talbevelTopicContentActivity, String blockContent, String blockIdString) {
        talbevelTopicContentActivity.addBookmarkBlock(blockContent, blockIdString);
    }



    public static boolean getFlagBlockComplete(TalbevelTopicContentActivity mainActivity) {
        return mainActivity.flagBlockComplete;
    }

    public static Handler getSetAdapterHandler(TalbevelTopicContentActivity talbevelTopicContentActivity) {
        return talbevelTopicContentActivity.setAdapterHandler;
    }

    public static void setIsSlow(TalbevelTopicContentActivity mainActivity, boolean flag) {
        mainActivity.isSlow = flag;
    }

    public static void addLanguageConfirmationFor(TalbevelTopicContentActivity courseContentActivity) {
        courseContentActivity.addLanguageConfirmation();
    }

    public static boolean getFlagBlockTTS(TalbevelTopicContentActivity mainActivity) {
        return mainActivity.flagBlockTTS;
    }

    public static boolean getShowDrawerNot(TalbevelTopicContentActivity mainActivity) {
        return mainActivity.showDrawerNot;
    }

    public static void setIsSmall(TalbevelTopicContentActivity mainActivity, boolean flag) {
        mainActivity.isSmall = flag;
    }

    public static void changeContentTextSizeFor(TalbevelTopicContentActivity courseContentActivity, String textSize) {
        courseContentActivity.changeContentTextSize(textSize);
    }

    public static ArrayList getForumCount(TalbevelTopicContentActivity talbevelTopicContentActivity) {
        return talbevelTopicContentActivity.forumCount;
    }

    public static SurveyListArrayDTO getSurveyListArrDTO(TalbevelTopicContentActivity talbevelTopicContentActivity) {
        return talbevelTopicContentActivity.surveyListArrDTO;
    }

    // Like setPageFinishedCalled, this only sets the flag to true.
    public static void setIsTTSSTopped(TalbevelTopicContentActivity mainActivity) {
        mainActivity.isTTSSTopped = true;
    }

    public static boolean isBookmarked(TalbevelTopicContentActivity courseContentActivity) {
        return courseContentActivity.checkBookmark();
    }

    @SuppressWarnings("unused")
    private void launchAndroidApp(String packageName, String launchActivityName, String schemeString) {
        MLog.info("=========== Inside launchAndroidApp " + "Start ==========");
        // schemeString serves as the package name both for the check and for the store lookup.
        if (ApplicationUtil.checkApplicationAvailable(schemeString, context)) {
            Intent launchIntent = getActivity().getPackageManager().getLaunchIntentForPackage(schemeString);
            // Request code 1789 identifies this launch in onActivityResult.
            startActivityForResult(launchIntent, 1789);
        } else {
            try {
                Intent intent = new Intent(android.content.Intent.ACTION_VIEW, Uri.parse("market://details?id=" + schemeString));
                startActivity(intent);
            } catch (android.content.ActivityNotFoundException anfe) {
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=" + schemeString)));
            }
        }
        MLog.info("=========== Inside launchAndroidApp " + "End ==========");
    }

    private int listOfTeacher(String[] teacherNameArray) {
        MLog.info("=========== Inside " + "listOfTeacher " + " " + " " + "Start " + " " + " ==========");
        CustomDialogImpl inputDialog = new CustomDialogImpl() {

            @Override
            public void closeDialog() {
                super.closeDialog();

            }

        };

        dialog = inputDialog.init(context, R.layout.custom_dialog_list, R.id.title, new LazyAdapterAskTeacher(this), R.id.cancel);
        // Returning true consumes every key while the dialog is shown. Back dismisses it, and all
        // other keys are ignored.
        dialog.setOnKeyListener(new DialogInterface.OnKeyListener() {

            @Override
            public boolean onKey(DialogInterface arg0, int keyCode, KeyEvent event) {
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    getDialog(TalbevelTopicContentActivity.this).dismiss();
                }
                return true;
            }
        });
        MLog.info("=========== Inside " + "listOfTeacher " + " " + " " + "End " + " " + " ==========");
        // Always returns 0, whatever happens to the dialog.
        return 0;
    }

    private void loadFileList() {
        Thread thread = new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    // Forum and quiz counts are loaded off the UI thread. Results reach the UI
                    // only as handler messages: 1 for forums, 0 through setAdapterHandler for
                    // quizzes.
                    ForumEntity forumEntity = new ForumEntity(getCourseIdString(TalbevelTopicContentActivity.this), getContext(TalbevelTopicContentActivity.this));
                    setForumCount(TalbevelTopicContentActivity.this, forumEntity.getForumListCount());
                    Log.e("forumCount", "" + getForumCount(TalbevelTopicContentActivity.this).size());
                    singleHandler.sendEmptyMessage(1);
                } catch (Exception e) {
                    // A forum failure reports 12 but does not stop the quiz count below from being
                    // loaded.
                    singleHandler.sendEmptyMessage(12);
                    ApplicationUtil.loggerInfo(e);
                }
                // This sits outside both try blocks, so a failure in the QuizEntity constructor
                // ends the thread with no message sent.
                final QuizEntity quizEntity = new QuizEntity(getTopicId(TalbevelTopicContentActivity.this));

                try {
                    MLog.info("=========== Inside " + "QuizEntity " + " Start ==========");
                    setQuizCountArr(TalbevelTopicContentActivity.this, quizEntity.getQuizAssignmentCount());
                    setQuizCount(TalbevelTopicContentActivity.this, getQuizCountArr(TalbevelTopicContentActivity.this) + "");
                    MLog.info("=========== Inside " + "QuizEntity " + " End ==========");
                    // length() is never negative, so only the null check decides whether message 0
                    // goes out.
                    if (getQuizCount(TalbevelTopicContentActivity.this) != null && getQuizCount(TalbevelTopicContentActivity.this).length() >= 0) {
                        getSetAdapterHandler(TalbevelTopicContentActivity.this).sendEmptyMessage(0);
                    }
                } catch (Exception e) {
                    ApplicationUtil.loggerInfo(e);
                }
            }
        });
        thread.start();
    }

    private void loadTopicSummaryAndImages() {
        Thread thread = new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    MLog.info("=========== Inside " + "loadTopicSummaryAndImages " + "Thread Start ==========");
                    final TopicEntity topicEntityImageLoad = new TopicEntity(getTopicId(TalbevelTopicContentActivity.this));
                    String topicImageSdcardPath;
                    final ArrayList<String> courseTopicImagePathList = topicEntityImageLoad.getCourseTopicImagePath(getTopicId(TalbevelTopicContentActivity.this), getContext(TalbevelTopicContentActivity.this));
                    if (courseTopicImagePathList != null && !courseTopicImagePathList.isEmpty()) {
                        for (int imageCount = 0; imageCount < courseTopicImagePathList.size(); imageCount++) {
                            if (courseTopicImagePathList.get(imageCount) != null && !courseTopicImagePathList.get(imageCount).equals("")) {
                                String topicImagePth = "";
                                if (courseTopicImagePathList.get(imageCount).indexOf("sdcard") != -1) {
                                    // Paths containing "sdcard" anywhere keep everything after
                                    // their first 32 characters as the output path. A path of 40
                                    // characters yields its last 8. A path shorter than 32 throws,
                                    // which the outer catch turns into skipping all remaining
                                    // images.
                                    topicImagePth = courseTopicImagePathList.get(imageCount).substring(32, courseTopicImagePathList.get(imageCount).length());
                                    topicImageSdcardPath = courseTopicImagePathList.get(imageCount);
                                    Log.v("image des", "e> " + courseTopicImagePathList.get(imageCount) + " topicImagePth is---> " + topicImagePth
                                            + "topicImageSdcardPath is---> " + topicImageSdcardPath);
                                } else {
                                    // Other stored paths drop their first 15 characters for the
                                    // output path. The input is read from DBAdapter.f joined in
                                    // front of the stored path.
                                    topicImagePth = courseTopicImagePathList.get(imageCount).substring(15, courseTopicImagePathList.get(imageCount).length());
                                    topicImageSdcardPath = DBAdapter.f + courseTopicImagePathList.get(imageCount);
                                    Log.v("image descryption not", "encryption topic image path is-----> " + courseTopicImagePathList.get(imageCount) + " topicImagePth is---> " + topicImagePth
                                            + "topicImageSdcardPath is---> " + topicImageSdcardPath);
                                }
                                Log.d("image descryption", "encryption topic image path is-----> " + courseTopicImagePathList.get(imageCount) + " topicImagePth is---> " + topicImagePth
                                        + "topicImageSdcardPath is---> " + topicImageSdcardPath);
                                File inputFile = new File(topicImageSdcardPath);
                                File outputFile = new File(topicImagePth);
                                // On API 27 (O_MR1) and above, each image is decrypted straight
                                // into outputFile. A CryptoException here is only printed, so the
                                // loop goes on to the next image.
                                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O_MR1) {
                                    try {
                                        PlayerUtils.cryptFile(Cipher.DECRYPT_MODE, inputFile, outputFile);
                                    } catch (CryptoException ex) {
                                        System.out.println(ex.getMessage());
                                        ex.printStackTrace();
                                    }
                                } else {
                                    // Below API 27, the image is decrypted into the cache under
                                    // the file name, using a key derived from this string.
                                    String keyValue = "<AES_KEY>";
                                    final byte[] keyDecoded = AesKeys.deriveKey(keyValue.getBytes());
                                    String outputFileInternal = outputFile.getAbsolutePath();
                                    String keyId = outputFile.getName();
                                    // This cuts off the file name and its separator to get the
                                    // parent directory. For "/a/b/img.png": 12 - 7 - 1 = 4, giving
                                    // "/a/b".
                                    String topicContentDirectory = outputFileInternal.substring(0, outputFileInternal.length() - keyId.length() - 1);
                                    // The parent path is rebuilt under the app's files directory
                                    // and created before decryptToCache runs. The result of mkdirs
                                    // is not checked.
                                    File applicationSpecificStorageDirectory = new File(getActivity().getFilesDir().getAbsolutePath() + topicContentDirectory);
                                    if (!applicationSpecificStorageDirectory.exists()) {
                                        applicationSpecificStorageDirectory.mkdirs();
                                    }
                                    AesKeys.decryptToCache(inputFile, getContext(TalbevelTopicContentActivity.this), keyDecoded, keyId);
                                }
                            }
                        }
                    }

                    MLog.info("=========== Inside " + "loadTopicSummaryAndImages " + "Thread End ==========");
                } catch (Exception e) {
                    e.printStackTrace();
                    ApplicationUtil.loggerInfo(e);
                }

                // Message 14 is sent after the loop whether loading succeeded, failed partway, or
                // found no images.
                singleHandler.sendEmptyMessage(14);
            }
        });
        thread.start();
    }



    public static ArrayList getForumDBList(TalbevelTopicContentActivity talbevelTopicContentActivity) {
        return talbevelTopicContentActivity.forumDBList;
    }

    public static String[] getTeacherId(TalbevelTopicContentActivity talbevelTopicContentActivity) {
        return talbevelTopicContentActivity.teacherId;
    }

    public static void setIsThree(TalbevelTopicContentActivity mainActivity, boolean flag) {
        mainActivity.isThree = flag;
    }

    public static boolean isBlockBookmarked(TalbevelTopicContentActivity courseContentActivity, String blockId) {
        return courseContentActivity.checkBookmarkBlock(blockId);
    }

    public static boolean getFromNotesRefrenceFlag(TalbevelTopicContentActivity talbevelTopicContentActivity) {
        return talbevelTopicContentActivity.fromNotesRefrenceFlag;
    }

    public static ArrayList getTeacherList(TalbevelTopicContentActivity talbevelTopicContentActivity) {
        return talbevelTopicContentActivity.teacherList;
    }

    public static void setIsTwo(TalbevelTopicContentActivity mainActivity, boolean flag) {
        mainActivity.isTwo = flag;
    }

    public static void checkAccessibilityIfOn(TalbevelTopicContentActivity courseContentActivity) {
        courseContentActivity.checkifAccessiblityIsOn();
    }

    // The caller's bundle is nested under "parameters" and the name under "fragmentname". Readers
    // must unwrap both keys.
    public static TalbevelTopicContentActivity newInstance(String args, Bundle bundle) {
        TalbevelTopicContentActivity fragment = new TalbevelTopicContentActivity();
        Bundle bundle1 = new Bundle();
        bundle1.putString("fragmentname", args);
        bundle1.putBundle("parameters", bundle);
        fragment.setArguments(bundle1);
        return fragment;
    }

    public static CustomAnimatedButton getInsertLayout(TalbevelTopicContentActivity talbevelTopicContentActivity) {
        return talbevelTopicContentActivity.insertLayout;
    }

    public static String[] getTeacherNameArray(TalbevelTopicContentActivity talbevelTopicContentActivity) {
        return talbevelTopicContentActivity.teacherNameArray;
    }

    public static void setJsonAttachArray(TalbevelTopicContentActivity activity, JSONArray value) {
        activity.jsonAttachArray = value;
    }

    public static String createBlockDataStringFor(TalbevelTopicContentActivity courseContentActivity, String blockText) {
        return courseContentActivity.createBlockDataString(blockText);
    }

    private void initializeDraggablePanel(final Bundle bundle) {
        // Any earlier panel is detached and dropped before a new one is looked up, so only one
        // video panel is wired at a time.
        if (draggablePanel != null) {
            draggablePanel.setDraggableView(null);
            draggablePanel = null;
            System.gc();
        }
        draggablePanel = view.findViewById(R.id.draggable_panel);
        // The fragment manager must be set before setTopFragment so the panel can attach the
        // player fragment.
        draggablePanel.setFragmentManager(getActivity().getSupportFragmentManager());
        placeFragment = VideoPlayerFragment.newInstance("FROMded", bundle);
        draggablePanel.setTopFragment(placeFragment);
        ActivityContext.getSelectedFragmentName(80, showDrawerNot);
        draggablePanel.setDraggableToFragmentListner(new DraggableToFragmentListener() {
            @Override
            public void onMaximize() {
                if (placeFragment != null) {
                    placeFragment.onMaximizeDraggable();
                    // Maximising the panel switches the activity to fullscreen. Minimising, below,
                    // leaves fullscreen.
                    setFullscreen(getActivity());
                }
            }

            @Override
            public void onMinimize() {
                if (placeFragment != null) {
                    placeFragment.onMinimizeDraggable();
                    exitFullscreen(getActivity());
                }
            }

            // Left and right close do the same cleanup. The player fragment is removed only when
            // the draggable view reports closed, and after that the panel's views are cleared.
            public void onLeftClose() {
                if (placeFragment != null) {
                    placeFragment.onLeftClose();
                }

                if (draggablePanel != null && draggablePanel.getDraggableView() != null && draggablePanel.draggableView.isClosed()) {
                    FragmentManager fm = draggablePanel.getFragmentManager();
                    // The transaction is built on the panel's own fragment manager, the same one
                    // the player was attached through.
                    androidx.fragment.app.a_2 ft = StringHelper.newFragmentTransaction(fm, fm);
                    Fragment local = placeFragment;
                    ft.e(local);
                    ft.i(false);
                }
                // The selected fragment name is reported again once the player closes.
                getActivityContext(TalbevelTopicContentActivity.this).getSelectedFragmentName(1, getShowDrawerNot(TalbevelTopicContentActivity.this));
                if (draggablePanel != null) {
                    draggablePanel.removeAllViews();
                }
            }

            public void onRightClose() {
                if (placeFragment != null) {
                    placeFragment.onRightClose();
                }

                if (draggablePanel != null && draggablePanel.getDraggableView() != null && draggablePanel.draggableView.isClosed()) {
                    FragmentManager fm = draggablePanel.getFragmentManager();
                    androidx.fragment.app.a_2 ft = StringHelper.newFragmentTransaction(fm, fm);
                    Fragment local = placeFragment;
                    ft.e(local);
                    ft.i(false);
                }
                getActivityContext(TalbevelTopicContentActivity.this).getSelectedFragmentName(1, getShowDrawerNot(TalbevelTopicContentActivity.this));
                if (draggablePanel != null) {
                    draggablePanel.removeAllViews();
                }
            }
        });

        TypedValue widthValue = new TypedValue();
        getResources().getValue(R.dimen.draggable_width, widthValue, true);
        // The panel size factors come from dimension resources resolved as floats rather than
        // pixel sizes.
        float widthPercent = widthValue.getFloat();

        TypedValue heightValue = new TypedValue();
        getResources().getValue(R.dimen.draggable_height, heightValue, true);
        float heightPercent = heightValue.getFloat();

        draggablePanel.setXScaleFactor(widthPercent);
        draggablePanel.setYScaleFactor(heightPercent);
        draggablePanel.setTopFragmentMarginRight(getResources().getDimensionPixelSize(R.dimen.draggable_view_margin_right));
        draggablePanel.setTopFragmentMarginBottom(getResources().getDimensionPixelSize(R.dimen.draggable_view_margin_right));
        draggablePanel.setClickToMaximizeEnabled(false);
        // initializeView runs after all scale, margin and click settings. The fragment receives
        // the panel only after the panel is initialised, and the panel is shown last.
        draggablePanel.initializeView();
        placeFragment.setDraggablePanel(draggablePanel);
        draggablePanel.setVisibility(View.VISIBLE);
        draggablePanel.showPanel();
    }

}
