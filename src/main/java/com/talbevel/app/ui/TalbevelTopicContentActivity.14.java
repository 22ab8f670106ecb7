package com.talbevel.app.ui;
import app.ui.list.ModuleFileAdapter;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Resources;
import android.database.DatabaseUtils;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.speech.tts.TextToSpeech;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import bg.devlabs.fullscreenvideoview.FullscreenVideoView;
import com.talbevel.app.R;
import com.talbevel.app.interfaces.GetMediaFilesReady;
import com.talbevel.app.interfaces.IOnVideoPlay;
import com.talbevel.app.interfaces.IShowCaseViewListener;
import com.talbevel.app.interfaces.ScrollViewListener;
import com.talbevel.app.sync.interfaces.ISyncInternalNetworkSubscriber;
import com.talbevel.app.uilib.TalbevelModuleSearchImplActivity;
import com.talbevel.app.uilib.TalbevelPageListActivity;
import com.talbevel.app.util.ApplicationUtil;
import java.util.ArrayList;

@SuppressWarnings("unchecked")
public class TalbevelTopicContentActivity extends TalbevelModuleSearchImplActivity implements
        TextToSpeech.OnInitListener, ScrollViewListener, TalbevelDiscussionsWindowActivity.RefreshNoteBadge, IShowCaseViewListener, GetMediaFilesReady, ISyncInternalNetworkSubscriber, IOnVideoPlay {

    private Context context;
    Handler singleHandler;
    private String courseIdString;
    private String topicId;
    private Dialog attachmentDialog;

    ModuleFileAdapter talbevelStudentAttachmentListAdapter;
    private Bundle bundle;
    private ArrayList<ArrayList<String>> listDBAttachmentBlock;
    private ArrayList<ArrayList<String>> listDBElement;
    private ImageView closeVideo;
    private FullscreenVideoView videoView;

    /**
     * Plays the recording whose path is at column 12 of the attachment row, with the access token
     * added. When ifWifi is true, the close button and the player are shown before loading.
     * Otherwise the URL only goes through setupMediaPlayer, and the views keep their current
     * visibility. With no connection, only an alert is shown.
     */
    public void onVideoPlayAttachment(final ArrayList<String> attachment, Boolean ifWifi) {
        FullscreenVideoView player = videoView;
        if (player.d != null) {
            // Downsample the preview image by powers of two before showing it
            Resources resources = player.getResources();
            BitmapFactory.Options options = new BitmapFactory.Options();
            // The first decode pass only reads the image size into options and allocates no
            // pixels.
            options.inJustDecodeBounds = true;
            BitmapFactory.decodeResource(resources, 2131233028, options);
            int height = options.outHeight;
            int width = options.outWidth;
            int sampleSize;
            // Images that fit within 500x500 are decoded at full size.
            if (height <= 500 && width <= 500) {
                sampleSize = 1;
            } else {
                int halfHeight = height / 2;
                int halfWidth = width / 2;
                // Doubles the sample size while both halved sides, divided by it, stay at 500 or
                // more. For example, 2000x1600 halves to 1000x800; at 2 the height gives 400, so
                // the loop stops and the image decodes at 1000x800.
                for (sampleSize = 1; halfHeight / sampleSize >= 500 && halfWidth / sampleSize >= 500; sampleSize *= 2) {
                }
            }
            options.inSampleSize = sampleSize;
            // This must be reset before the second pass, because BitmapFactory returns no bitmap
            // while only bounds are requested.
            options.inJustDecodeBounds = false;
            Bitmap previewImage = BitmapFactory.decodeResource(resources, 2131233028, options);
            player.d.setImageBitmap(previewImage);
        }
        // The analytics event is sent before the connection check, so offline attempts are counted
        // too.
        sendAnalyticEventDataFireBase("My Recording","","","Recording Played Online","action_performed");

        if ((ApplicationUtil.checkInternetConn(context))) {
            try {
                String getFilePath = attachment.get(12);
                // The token is joined with "&", so the stored path is expected to already carry a
                // query string.
                String appendtoken = getFilePath+"&token="+ApplicationUtil.accessToken;
                Uri.parse(appendtoken);
                if(ifWifi){
                    closeVideo.setVisibility(View.VISIBLE);
                    videoView.setVisibility(View.VISIBLE);
                    videoView.a(appendtoken);
                }else{
                    videoView.setupMediaPlayer(appendtoken);
                }
                FullscreenVideoView startedPlayer = videoView;
                bg.devlabs.fullscreenvideoview.f_2 mediaPlayer = startedPlayer.g;
                // Both checks read the same local, so the flags are set before start() runs, and
                // nothing starts when it is null.
                if (mediaPlayer != null) {
                    mediaPlayer.b = true;
                    startedPlayer.r.a = true;
                }
                if (mediaPlayer != null) {
                    mediaPlayer.start();
                    startedPlayer.c();
                }
            } catch (Exception e) {
                ApplicationUtil.loggerInfo(e);
            }
        } else {
            ApplicationUtil.showAlertDialog(context, context.getString(R.string.msg_internet_error)).show();
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }
    /**
     * Runs on a new thread and reads only the first row of getListActivity. When that list is null
     * or empty, it posts message 25 with CASE 1 to singleHandler instead of opening anything.
     */
    public void openAssignmentDetails() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                    if ((getListActivity(TalbevelTopicContentActivity.this) != null) && !getListActivity(TalbevelTopicContentActivity.this).isEmpty()) {
                        // Column 11 must hold an integer. It is parsed before any other column is
                        // checked.
                        int allowSubmitType = Integer.parseInt(((ArrayList<String>) getListActivity(TalbevelTopicContentActivity.this).get(0)).get(11));
                        boolean isMandatory = ((ArrayList<String>) getListActivity(TalbevelTopicContentActivity.this).get(0)).get(14) != null && ((ArrayList<String>) getListActivity(TalbevelTopicContentActivity.this).get(0)).get(14).equalsIgnoreCase("true");
                        // Rows of type "quiz", or with a null type, open nothing from here.
                        if ((((ArrayList<String>) getListActivity(TalbevelTopicContentActivity.this).get(0)).get(8) != null) && (!((ArrayList<String>) getListActivity(TalbevelTopicContentActivity.this).get(0)).get(8).equalsIgnoreCase("quiz"))) {
                                boolean isZeroMark = false;
                                int maxAttempts = 0;
                                int maxFiles = 0;
                                int maxSize = 0;

                                // The three limits are parsed only when columns 24, 25 and 26 are
                                // all non-empty. Otherwise all three stay 0.
                                if ((((ArrayList<String>) getListActivity(TalbevelTopicContentActivity.this).get(0)).get(24) != null) && (!((ArrayList<String>) getListActivity(TalbevelTopicContentActivity.this).get(0)).get(24).equalsIgnoreCase("")) &&
                                        (((ArrayList<String>) getListActivity(TalbevelTopicContentActivity.this).get(0)).get(25) != null) && (!((ArrayList<String>) getListActivity(TalbevelTopicContentActivity.this).get(0)).get(25).equalsIgnoreCase(""))
                                        && (((ArrayList<String>) getListActivity(TalbevelTopicContentActivity.this).get(0)).get(26) != null) && (!((ArrayList<String>) getListActivity(TalbevelTopicContentActivity.this).get(0)).get(26).equalsIgnoreCase(""))) {

                                    maxAttempts = Integer.parseInt(((ArrayList<String>) getListActivity(TalbevelTopicContentActivity.this).get(0)).get(24));
                                    maxFiles = Integer.parseInt(((ArrayList<String>) getListActivity(TalbevelTopicContentActivity.this).get(0)).get(25));
                                    maxSize = Integer.parseInt(((ArrayList<String>) getListActivity(TalbevelTopicContentActivity.this).get(0)).get(26));

                                }

                                boolean isFirstOptionSet = (((ArrayList<String>) getListActivity(TalbevelTopicContentActivity.this).get(0)).get(22) != null) && ((ArrayList<String>) getListActivity(TalbevelTopicContentActivity.this).get(0)).get(22).equalsIgnoreCase("true");
                                boolean isSecondOptionSet = (((ArrayList<String>) getListActivity(TalbevelTopicContentActivity.this).get(0)).get(23) != null) && ((ArrayList<String>) getListActivity(TalbevelTopicContentActivity.this).get(0)).get(23).equalsIgnoreCase("true");
                                String serverSubmitId = null;
                                // The submit id is looked up only when column 6, the server id, is
                                // non-empty. The lookup matches server id and current user, and
                                // both values are escaped with sqlEscapeString.
                                if ((((ArrayList<String>) getListActivity(TalbevelTopicContentActivity.this).get(0)).get(6) != null) && (!((ArrayList<String>) getListActivity(TalbevelTopicContentActivity.this).get(0)).get(6).isEmpty()))
                                    serverSubmitId = ApplicationUtil.getInstance().getColumnFormTable(getActivityContext(TalbevelTopicContentActivity.this), "assignment_submit", new String[]{"submit_id"}, " server_id=" + DatabaseUtils.sqlEscapeString(((ArrayList<String>) getListActivity(TalbevelTopicContentActivity.this).get(0)).get(6)) + "  and user_id=" + DatabaseUtils.sqlEscapeString(String.valueOf(ApplicationUtil.userId)));
                                if ((((ArrayList<String>) getListActivity(TalbevelTopicContentActivity.this).get(0)).get(10) != null) && !((ArrayList<String>) getListActivity(TalbevelTopicContentActivity.this).get(0)).get(10).equalsIgnoreCase("")) {
                                    // Any non-empty value other than "1" marks the assignment as
                                    // zero-mark. A null or empty value leaves it false.
                                    isZeroMark = !((ArrayList<String>) getListActivity(TalbevelTopicContentActivity.this).get(0)).get(10).equalsIgnoreCase("1");
                                }

                                String ifRestream = null;
                                if((((ArrayList<String>) getListActivity(TalbevelTopicContentActivity.this).get(0)).get(8) != null) && (!((ArrayList<String>) getListActivity(TalbevelTopicContentActivity.this).get(0)).get(8).equalsIgnoreCase("quiz")) && (((ArrayList<String>) getListActivity(TalbevelTopicContentActivity.this).get(0)).get(27) != null)){
                                    ifRestream = ((ArrayList<String>) getListActivity(TalbevelTopicContentActivity.this).get(0)).get(27);
                                }

                                String timeCreated = null,timeCreatedUnix = null;
                                // Both timestamps are taken together or not at all. If either
                                // column is null, both stay null.
                                if((((ArrayList<String>) getListActivity(TalbevelTopicContentActivity.this).get(0)).get(2) != null) && (((ArrayList<String>) getListActivity(TalbevelTopicContentActivity.this).get(0)).get(3) != null))
                                {
                                    timeCreated = ((ArrayList<String>) getListActivity(TalbevelTopicContentActivity.this).get(0)).get(2);
                                    timeCreatedUnix = ((ArrayList<String>) getListActivity(TalbevelTopicContentActivity.this).get(0)).get(3);
                                }

                                String status = null;
                                if((((ArrayList<String>) getListActivity(TalbevelTopicContentActivity.this).get(0)).get(6) != null) && (!((ArrayList<String>) getListActivity(TalbevelTopicContentActivity.this).get(0)).get(6).isEmpty())) {
                                    status = ApplicationUtil.getInstance().getColumnFormTable(getActivityContext(TalbevelTopicContentActivity.this), "assignment_submit", new String[]{"status"}, " server_id=" + DatabaseUtils.sqlEscapeString(((ArrayList<String>) getListActivity(TalbevelTopicContentActivity.this).get(0)).get(6)) + "  and user_id=" + DatabaseUtils.sqlEscapeString(String.valueOf(ApplicationUtil.userId)));
                                }
                            // The same status value fills two parameters, and the 0 argument is
                            // fixed.
                            OpenDetailActivity(((ArrayList<String>) getListActivity(TalbevelTopicContentActivity.this).get(0)).get(8),
                                    isFirstOptionSet,
                                    isSecondOptionSet,
                                    ((ArrayList<String>) getListActivity(TalbevelTopicContentActivity.this).get(0)).get(7),
                                    ((ArrayList<String>) getListActivity(TalbevelTopicContentActivity.this).get(0)).get(6),
                                    ((ArrayList<String>) getListActivity(TalbevelTopicContentActivity.this).get(0)).get(16),
                                    ((ArrayList<String>) getListActivity(TalbevelTopicContentActivity.this).get(0)).get(21),
                                    status,
                                    ((ArrayList<String>) getListActivity(TalbevelTopicContentActivity.this).get(0)).get(20),
                                    isMandatory,
                                    0,
                                    ((ArrayList<String>) getListActivity(TalbevelTopicContentActivity.this).get(0)).get(15),
                                    serverSubmitId,
                                    ifRestream,
                                    maxAttempts,
                                    maxFiles,
                                    maxSize,
                                    isZeroMark,
                                    status,
                                    timeCreated,
                                    timeCreatedUnix,
                                    allowSubmitType);
                        }

                    } else {
                        // The message carries no object. The receiver tells this case apart only
                        // by what = 25 and CASE = 1.
                        Message msg = new Message();
                        msg.what = 25;
                        Bundle b = new Bundle();
                        b.putInt("CASE", 1);
                        msg.setData(b);
                        singleHandler.sendMessage(msg);
                    }
            }
        }).start();
    }

    /**
     * Opens the first entry directly. The attachment block list is used when it is non-empty;
     * otherwise listDBElement must have at least one row. The two row layouts are shifted by one.
     * Block rows keep the type at 7, the lock fields at 9 to 11 and the URL at 12. Element rows
     * keep the type at 6, the lock fields at 8 to 10 and the URL at 11.
     */
    public void openAttachmentIfSingle() {
        if ((listDBAttachmentBlock != null) && !listDBAttachmentBlock.isEmpty()) {
            String lockType, lockName, lockStatus;
          lockStatus = listDBAttachmentBlock.get(0).get(10);

            lockType = listDBAttachmentBlock.get(0).get(9);
            lockName = listDBAttachmentBlock.get(0).get(11);
            if ((listDBAttachmentBlock.get(0).get(7) != null) && listDBAttachmentBlock.get(0).get(7).equals("resource")) {
                // The restriction popup appears only when the lock status is "false" and the lock
                // type matches this entry's type. Any other lock combination opens the entry.
                if ((lockStatus != null) && (lockStatus.equalsIgnoreCase("false")) && (lockType != null) && (!lockType.equals("")) && (lockType.equalsIgnoreCase("resource"))) {
                    String msg = ApplicationUtil.getStringFormat(context, R.string.msg_resource_restrict, " " + lockName);
                    ApplicationUtil.showAlertPopUpRestrict(context, msg);
                } else {
                    // For block rows the fifth argument is column 1. For element rows it is column
                    // 0.
                    openFile(listDBAttachmentBlock.get(0).get(1), listDBAttachmentBlock.get(0).get(2), listDBAttachmentBlock.get(0).get(4), listDBAttachmentBlock.get(0).get(6), listDBAttachmentBlock.get(0).get(1), listDBAttachmentBlock.get(0));
                }
            } else if ((listDBAttachmentBlock.get(0).get(7) != null) && (listDBAttachmentBlock.get(0).get(7).equals("page"))) {
                if ((lockStatus != null) && (lockStatus.equalsIgnoreCase("false")) && (lockType != null) && (!lockType.equals("")) && (lockType.equalsIgnoreCase("page"))) {
                    String msg = ApplicationUtil.getStringFormat(context, R.string.msg_resource_restrict, " " + lockName);
                    ApplicationUtil.showAlertPopUpRestrict(context, msg);
                } else {
                    Bundle b = new Bundle();
                    b.putString("pageName", listDBAttachmentBlock.get(0).get(0));
                    b.putString("pageId", listDBAttachmentBlock.get(0).get(1));
                    b.putString("description", listDBAttachmentBlock.get(0).get(4));
                    b.putString("content", listDBAttachmentBlock.get(0).get(5));
                    ApplicationUtil.openClass(TalbevelPageListActivity.newInstance(TalbevelPageListActivity.class.getName(), b), (AppCompatActivity) getActivity());
                }
            } else if ((listDBAttachmentBlock.get(0).get(7) != null) && (listDBAttachmentBlock.get(0).get(7).equals("url"))) {
                if ((lockStatus != null) && (lockStatus.equalsIgnoreCase("false")) && (lockType != null) && (!lockType.equals("")) && (lockType.equalsIgnoreCase("url"))) {
                    // URL locks show a plain "Lock : " prefix rather than the resource restriction
                    // string.
                    String msg = "Lock : " + lockName;
                    ApplicationUtil.showAlertPopUpRestrict(context, msg);
                } else {
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(listDBAttachmentBlock.get(0).get(12))));
                }
            } else if ((lockStatus != null) && (lockStatus.equalsIgnoreCase("false")) && (lockType != null) && (!lockType.equals("")) && (lockType.equalsIgnoreCase("resource"))) {
                String msg = ApplicationUtil.getStringFormat(context, R.string.msg_resource_restrict, " " + lockName);
                ApplicationUtil.showAlertPopUpRestrict(context, msg);
            } else {
                launchAndroidApp(listDBAttachmentBlock.get(0).get(8), listDBAttachmentBlock.get(0).get(0), listDBAttachmentBlock.get(0).get(1));
            }
        } else {
            String lockType, lockName, lockStatus;
            lockStatus = listDBElement.get(0).get(9);
            lockType = listDBElement.get(0).get(8);
            lockName = listDBElement.get(0).get(10);
            if ((listDBElement.get(0).get(6) != null) && listDBElement.get(0).get(6).equals("resource")) {
                if ((lockStatus != null) && (lockStatus.equalsIgnoreCase("false")) && (lockType != null) && (!lockType.equals("")) && (lockType.equalsIgnoreCase("resource"))) {
                    String msg = ApplicationUtil.getStringFormat(context, R.string.msg_resource_restrict, " " + lockName);
                    ApplicationUtil.showAlertPopUpRestrict(context, msg);
                } else {
                    // The fourth argument comes from column 5 here, where block rows use column 6.
                    openFile(listDBElement.get(0).get(1), listDBElement.get(0).get(2), listDBElement.get(0).get(4), listDBElement.get(0).get(5), listDBElement.get(0).get(0), listDBElement.get(0));
                }
            } else if ((listDBElement.get(0).get(6) != null) && (listDBElement.get(0).get(6).equals("page"))) {
                if ((lockStatus != null) && (lockStatus.equalsIgnoreCase("false")) && (lockType != null) && (!lockType.equals("")) && (lockType.equalsIgnoreCase("page"))) {
                    String msg = ApplicationUtil.getStringFormat(context, R.string.msg_resource_restrict, " " + lockName);
                    ApplicationUtil.showAlertPopUpRestrict(context, msg);
                } else {
                    Bundle b = new Bundle();
                    b.putString("pageName", listDBElement.get(0).get(0));
                    b.putString("pageId", listDBElement.get(0).get(1));
                    b.putString("description", listDBElement.get(0).get(4));
                    b.putString("content", listDBElement.get(0).get(5));
                    ApplicationUtil.openClass(TalbevelPageListActivity.newInstance(TalbevelPageListActivity.class.getName(), b), (AppCompatActivity) getActivity());
                }
            } else if ((listDBElement.get(0).get(6) != null) && (listDBElement.get(0).get(6).equals("url"))) {
                if ((lockStatus != null) && (lockStatus.equalsIgnoreCase("false")) && (lockType != null) && (!lockType.equals("")) && (lockType.equalsIgnoreCase("url"))) {
                    String msg = "Lock : " + lockName;
                    ApplicationUtil.showAlertPopUpRestrict(context, msg);
                } else {
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(listDBElement.get(0).get(11))));
                }
            } else if ((lockStatus != null) && (lockStatus.equalsIgnoreCase("false")) && (lockType != null) && (!lockType.equals("")) && (lockType.equalsIgnoreCase("resource"))) {
                String msg = ApplicationUtil.getStringFormat(context, R.string.msg_resource_restrict, " " + lockName);
                ApplicationUtil.showAlertPopUpRestrict(context, msg);
            } else {
                launchAndroidApp(listDBElement.get(0).get(7), listDBElement.get(0).get(0), listDBElement.get(0).get(1));
            }
        }
    }

    /**
     * A null title clears the block list, so the dialog then lists listDBElement.
     */
    public void openListOfAttachment(String title) {
        if (title == null) {
            listDBAttachmentBlock = null;
        }
        attachmentDialog = new Dialog(context);
        // The dialog cannot be cancelled by touch or back. Closing is handled by the key listener
        // below.
        attachmentDialog.setCancelable(false);
        attachmentDialog.setContentView(R.layout.activity_student_media_files_list);

        RecyclerView recyclerView = attachmentDialog.findViewById(R.id.recyclerView);

        if ((listDBAttachmentBlock != null) && !listDBAttachmentBlock.isEmpty()) {
            // The adapter receives the dialog itself, plus the topic and course ids, alongside the
            // rows.
            talbevelStudentAttachmentListAdapter = new ModuleFileAdapter(context, listDBAttachmentBlock, attachmentDialog, topicId, courseIdString, this);
        } else
            talbevelStudentAttachmentListAdapter = new ModuleFileAdapter(context, listDBElement, attachmentDialog, topicId, courseIdString, this);

        recyclerView.setAdapter(talbevelStudentAttachmentListAdapter);
        LinearLayoutManager layoutManager = new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(layoutManager);
            attachmentDialog.show();

        // The listener is attached after show(), but it still receives every later key event for
        // the dialog.
        attachmentDialog.setOnKeyListener(new Dialog.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface arg0, int keyCode,
                                 KeyEvent event) {
                // Back first reloads the block data and then dismisses the dialog through
                // getAttachmentDialog.
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    initBlockInWebData();
                    getAttachmentDialog(TalbevelTopicContentActivity.this).dismiss();
                }
                // Returning true for every key consumes all key events while the dialog is open,
                // not just back.
                return true;
            }
        });
    }
}
