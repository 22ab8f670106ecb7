package com.talbevel.app.ui;
import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.DatabaseUtils;
import android.os.Bundle;
import android.os.Handler;
import android.os.PowerManager;
import android.speech.tts.TextToSpeech;
import android.text.Html;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.BaseAdapter;
import android.widget.Chronometer;
import android.widget.LinearLayout;
import androidx.appcompat.app.AlertDialog;
import com.talbevel.app.R;
import com.talbevel.app.animation.CustomAnimatedButton;
import com.talbevel.app.animation.CustomAnimatedTextView;
import com.talbevel.app.entities.UserEntity;
import com.talbevel.app.interfaces.GetMediaFilesReady;
import com.talbevel.app.interfaces.IOnVideoPlay;
import com.talbevel.app.interfaces.IShowCaseViewListener;
import com.talbevel.app.interfaces.ScrollViewListener;
import com.talbevel.app.sync.interfaces.IFileDownloadNetworkService;
import com.talbevel.app.sync.interfaces.IImageDownloadNetworkService;
import com.talbevel.app.sync.interfaces.INetworkService;
import com.talbevel.app.sync.interfaces.ISyncInternalNetworkSubscriber;
import com.talbevel.app.uilib.TalbevelModuleSearchImplActivity;
import com.talbevel.app.util.ApplicationConstant;
import com.talbevel.app.util.ApplicationConstantBase;
import com.talbevel.app.util.ApplicationUtil;
import java.util.ArrayList;

public class TalbevelTopicContentActivity extends TalbevelModuleSearchImplActivity
        implements TextToSpeech.OnInitListener, ScrollViewListener,
        TalbevelDiscussionsWindowActivity.RefreshNoteBadge, IShowCaseViewListener, GetMediaFilesReady,
        ISyncInternalNetworkSubscriber, IOnVideoPlay {

    public static float lineHeight = 1.0F;
    private Bundle bundle;
    public Chronometer chronometerFocus;
    private PowerManager.WakeLock fullWakeLock;
    Handler singleHandler;
    int progress, progressImage;
    private ArrayList<ArrayList<String>> listDBElement;
    Bundle attachmentDataBundle;
    private Handler progressRenderHandler;
    private Context context;
    private String DOWNLOADING_FILE;
    private String DOWNLOADING_IMAGE;
    private int runningFileDownload, downloadedFilecount;
    private int downloadedImagecount;
    private long elapsedMillis;

    public void showDialog(final Context context, final String msg,
                           final boolean attendSheet, final boolean showSecondButton) {

        // Shows a non-cancelable alert whose buttons depend on the flags. With attendSheet, the
        // layout's own button is shown and the dialog's positive button is hidden; with
        // showSecondButton as well, the sign-in button is shown and both buttons are relabelled.
        final AlertDialog.Builder alert = new AlertDialog.Builder(this.context);
        View view = LayoutInflater.from(this.context).inflate(
                R.layout.custom_alert_dialog_layout, null);
        final CustomAnimatedTextView text = view
                .findViewById(R.id.custom_text);
        final CustomAnimatedButton button = view.findViewById(R.id.ok_button);
        final CustomAnimatedButton buttonSignin = view.findViewById(R.id.signin_button);
        if (attendSheet) {
            button.setVisibility(View.VISIBLE);
            if (showSecondButton) {
                buttonSignin.setVisibility(View.VISIBLE);
                button.setText(R.string.dont_have_account);
                buttonSignin.setText(R.string.teacher_sign_in);
            }
            if (!attendSheet && !showSecondButton) {
                buttonSignin.setVisibility(View.GONE);
            }
        }
        text.setText(Html.fromHtml(msg));
        alert.setView(view);
        alert.setCancelable(false).c(this.context
                .getString(R.string.cancel), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int id) {

                ApplicationUtil.getFragmentManager().O();
            }
        });
        final AlertDialog dialog = alert.create();
        // Button visibility and colour are set in onShow because AlertDialog.getButton returns
        // null until the dialog has been shown.
        dialog.setOnShowListener(new DialogInterface.OnShowListener() {
            @Override
            public void onShow(DialogInterface dialogInterface) {
                if (attendSheet) {
                    dialog.getButton(AlertDialog.BUTTON_POSITIVE).setVisibility(View.GONE);
                } else {
                    dialog.getButton(AlertDialog.BUTTON_POSITIVE).setVisibility(View.VISIBLE);
                }
                dialog.getButton(AlertDialog.BUTTON_POSITIVE)
                        .setTextColor(TalbevelTopicContentActivity.getContext(TalbevelTopicContentActivity.this)
                                .getResources().getColor(R.color.colorPrimary));
            }
        });
        dialog.show();

        // These listeners are attached after show(); they work on views from the inflated layout,
        // which already exist.
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                ApplicationUtil.getFragmentManager().O();
            }
        });

        // Sign-in dismisses the dialog first, then runs the sync call, then calls the fragment
        // manager.
        buttonSignin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                dialog.dismiss();
                TalbevelTopicContentActivity.callSyncApplicationFunction(TalbevelTopicContentActivity.this);
                ApplicationUtil.getFragmentManager().O();

            }
        });

    }


    /**
     * The chronometer is created on first use with the activity's context. It is reset and
     * elapsedMillis is zeroed on every start, so each start counts from zero.
     */
    public void startChronometerTime() {
        if (chronometerFocus == null) {
            chronometerFocus = new Chronometer(context);
        }

        if (chronometerFocus != null) {
            chronometerFocus.start();
            resetChronometerTime();
            elapsedMillis = 0;
        }
    }

    @Override
    public void startInternalNetworkHit(INetworkService service) {

        // Each block casts only after the service name matches its constant, so the name must
        // identify which download interface the service implements. A null name skips both blocks.
        if (service.getServiceName() != null) {
            if (service.getServiceName().equals(ApplicationConstantBase.FILE_DOWNLOAD_DUMMY_DETAIL)) {
                progress = ((IFileDownloadNetworkService) service).m0();
                downloadedFilecount = ((IFileDownloadNetworkService) service).J();
                // Built from two counters, so values 3 and 10 give "Downloading 3 out of 10".
                DOWNLOADING_FILE = "Downloading " + ((IFileDownloadNetworkService) service).n0()
                        + " out of " + ((IFileDownloadNetworkService) service).r0();
                MLog.info("file download Progress is === " +
                        ((IFileDownloadNetworkService) service).m0()
                        + " downloading file name is === " + DOWNLOADING_FILE);
            }

        }

        if (service.getServiceName() != null) {
            if (service.getServiceName().equals(ApplicationConstantBase.IMAGE_DOWNLOAD_DUMMY_DETAIL)) {
                progressImage = ((IImageDownloadNetworkService) service).X();
                downloadedImagecount = ((IImageDownloadNetworkService) service).Q();
                DOWNLOADING_IMAGE = "Downloading " + ((IImageDownloadNetworkService) service).N()
                        + " out of " + ((IImageDownloadNetworkService) service).F();
                MLog.info("image download Progress is === " +
                        ((IImageDownloadNetworkService) service).X()
                        + " downloading file name is === " + DOWNLOADING_IMAGE);
            }

        }
    }

    //TTS Integration:
    public void startTTS() {
        // Runs on a new thread. THIRD_PART_INVOKE is set before the TTS data check activity is
        // launched. If the launch throws, for example when no activity handles the intent, message
        // 12 is sent to singleHandler.
        new Thread(new Runnable() {
            public void run() {

                MLog.info("=========== Inside startTTS  Start   ==========");
                try {
                    Intent checkIntent = new Intent();
                    checkIntent.setAction(TextToSpeech.Engine.ACTION_CHECK_TTS_DATA);
                    ApplicationConstant.THIRD_PART_INVOKE = true;
                    startActivityForResult(checkIntent, getMyDataCheckCode(TalbevelTopicContentActivity.this));
                } catch (Exception e) {
                    e.printStackTrace();
                    ApplicationUtil.loggerInfo(e);
                    singleHandler.sendEmptyMessage(12);
                }
                MLog.info("=========== Inside startTTS  End   ==========");
            }
        }).start();
    }

    /**
     * Parses the input as HTML and keeps only the text: "<b>A &amp; B</b>" gives "A & B".
     */
    public String stipHtml(String input) {
        return Html.fromHtml(input).toString();
    }


    /**
     * Does nothing if the chronometer was never created. Otherwise it is reset, stopped and
     * elapsedMillis is zeroed.
     */
    public void stopChronometerTime() {
        if (chronometerFocus != null) {
            resetChronometerTime();
            chronometerFocus.stop();
            elapsedMillis = 0;
        }
    }

    @Override
    public void updateFileProgress(INetworkService service, boolean flag) {
        // Progress is applied only when flag is true. Any exception, including a failed cast, is
        // caught and printed inside this method.
        if (flag) {
            try {
                progress = ((IFileDownloadNetworkService) service).m0();
                downloadedFilecount = ((IFileDownloadNetworkService) service).J();
                runningFileDownload = ((IFileDownloadNetworkService) service).n0();
                // The dot is escaped because split takes a regex. For "notes.pdf" the second piece
                // "pdf" is appended to o(). With no dot the name part stays empty and the message
                // ends in ": ".
                String[] names = ((IFileDownloadNetworkService) service).getFileName().split("\\.");
                String filenameOnly = "";
                if (names.length > 1) {
                    filenameOnly = ((IFileDownloadNetworkService) service).o() + "." + names[1];
                }
                DOWNLOADING_FILE = "Downloading " + ((IFileDownloadNetworkService) service).n0() + " out of " +
                        ((IFileDownloadNetworkService) service).r0() + ": " + filenameOnly;
                MLog.info("file download Progress is === " +
                        ((IFileDownloadNetworkService) service).m0() + " downloading file name is === " + DOWNLOADING_FILE);

                MLog.warn("updateFileProgress file download Progress is === " +
                        ((IFileDownloadNetworkService) service).m0() + " downloading file name is === " + DOWNLOADING_FILE);

                if (listDBElement != null && listDBElement.size() > 0) {
                    for (int k = 0; k < listDBElement.size(); k++) {
                        // Rows are matched on column 4 against the service's entity id, and only
                        // the first matching row is updated because of the break.
                        if (listDBElement.get(k).get(4).equals(service.getEntityId())) {

                            MLog.warn("start internal network hit fileName===>  " +
                                    listDBElement.get(k).get(1));
                            // column 17 holds the download progress of the row
                            if (listDBElement.get(k).size() == 17) {
                                // A row of exactly 17 entries has no index 17 yet, so the progress
                                // is appended. Later updates overwrite index 17.
                                listDBElement.get(k).add("" +
                                        ((IFileDownloadNetworkService) service).m0());
                            } else {
                                listDBElement.get(k).set(17, "" +
                                        ((IFileDownloadNetworkService) service).m0());
                            }
                            // The row position is stored in the shared bundle before message 6 is
                            // sent, so the value is in place when the message is queued.
                            attachmentDataBundle.putInt("position", k);
                            progressRenderHandler.sendEmptyMessage(6);

                            break;
                        }
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public void updateTopicInformation() {
        // Runs off the UI thread. Any running TTS is stopped and shut down first; a shut-down
        // TextToSpeech cannot be reused and must be recreated.
        new Thread(new Runnable() {
            public void run() {
                try {
                    if (TalbevelTopicContentActivity.getTts(TalbevelTopicContentActivity.this) != null) {
                        TalbevelTopicContentActivity.getTts(TalbevelTopicContentActivity.this).stop();
                        TalbevelTopicContentActivity.getTts(TalbevelTopicContentActivity.this).shutdown();
                    }
                    MLog.info("=========== Inside updateTopicInformation  Thread Start   ==========");
                    Log.e("TCupdat analytic called", "last 1");
                    ContentValues cv = new ContentValues();
                    cv.put("font_size", TalbevelTopicContentActivity.getSelectedFontValue(TalbevelTopicContentActivity.this));
                    cv.put("line_height", lineHeight);
                    UserEntity usEntity = new UserEntity();
                    try {
                        // A failed settings write is only logged; the screen is still refreshed
                        // below with the in-memory values.
                        usEntity.updateUserSettingDataInDB(cv, ApplicationUtil.userId);
                    } catch (Exception e) {
                        e.printStackTrace();
                        ApplicationUtil.loggerInfo(e);
                    }
                    TalbevelTopicContentActivity.refreshActivityScreen(TalbevelTopicContentActivity.this);

                    MLog.info("=========== Inside updateTopicInformation Thread End   ==========");
                } catch (Exception e) {
                    e.printStackTrace();
                    ApplicationUtil.loggerInfo(e);
                }
            }
        }).start();
    }

    public class AttachmentLazyAdapter extends BaseAdapter {

        public AttachmentLazyAdapter(TalbevelTopicContentActivity activity) {

        }

        @Override
        public int getCount() {
            // The count is the current size of the activity's listDBElement, read on every call.
            Log.d("topic content", "load topic content topicSu->  "
                    + TalbevelTopicContentActivity.getListDBElement(TalbevelTopicContentActivity.this).size());

            return TalbevelTopicContentActivity.getListDBElement(TalbevelTopicContentActivity.this).size();
        }

        @Override
        public Object getItem(int position) {
            return position;
        }

    }

    /**
     * fullWakeLock must already be created, or acquire throws. FLAG_DISMISS_KEYGUARD lets the
     * window show over a non-secure lock screen.
     */
    public void wakeDevice() {

        fullWakeLock.acquire();
        getActivity().getWindow().addFlags(WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD);
    }

    private boolean checkTopicCalculateAnalytic() {
        boolean flag = true;
        return flag;
    }

    private void showHomeButton() {

    }


    public static boolean isImmersiveAvailable() {
        return true;
    }

    public class LazyAdapterAskTeacher extends BaseAdapter {

        public LazyAdapterAskTeacher(TalbevelTopicContentActivity activity) {

        }

        /**
         * The row count comes from the teacher id array. The name array is indexed by the same
         * position, so both arrays must have the same length.
         */
        @Override
        public int getCount() {
            return getTeacherId(TalbevelTopicContentActivity.this).length;
        }

        @Override
        public Object getItem(int position) {
            return position;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        public View getView(final int position, View convertView, ViewGroup parent) {
            MLog.info("=========== Inside LazyAdapterAskTeacher  getView Start   ==========");
            LayoutInflater inflater = (LayoutInflater) getContext(TalbevelTopicContentActivity.this)
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            View vi = inflater.inflate(R.layout.topic_quiz_list_items, null);

            ViewHolder holder = new ViewHolder();
            holder.mainFilelayout = vi.findViewById(R.id.mainFilelayout);
            // The teacher id is kept as the row layout's tag.
            holder.mainFilelayout.setTag(getTeacherId(TalbevelTopicContentActivity.this)[position]);
            holder.courseName = vi.findViewById(R.id.courseViewItem);
            holder.courseName.setText(getTeacherNameArray(TalbevelTopicContentActivity.this)[position]);
            holder.courseName.setTextColor(getResources().getColor(R.color.support_dark_dm));
            holder.mainFilelayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // sqlEscapeString wraps the id in quotes and doubles any quote inside it, so
                    // id 42 becomes '42' in the query.
                    final String teacherIdLiteral = DatabaseUtils.sqlEscapeString(
                            String.valueOf(getTeacherId(TalbevelTopicContentActivity.this)[position]));
                    // Fetches the time of the most recent message sent to or from this teacher;
                    // LIMIT 1 with DESC order keeps only the newest.
                    final String todaySelectQuery = "SELECT mi.timecreated " +
                            " FROM message_inbox mi WHERE ( mi.useridfrom = "
                            + teacherIdLiteral +
                            " OR mi.useridto = " + teacherIdLiteral + " ) " +
                            " ORDER BY  mi.timecreated DESC LIMIT 1";
                    final ArrayList<ArrayList<String>> list = ApplicationUtil.getInstance()
                            .selectListFromQuery(todaySelectQuery, getContext(TalbevelTopicContentActivity.this));
                    if (list != null && !list.isEmpty()) {
                        // The formatted time is split on the literal "||". The first part is
                        // compared with the today and yesterday labels. For today the second part
                        // is shown; for yesterday the localized word is shown; otherwise the first
                        // part is shown.
                        final String[] result = ApplicationUtil.changeDateTime2(Long.parseLong(list.get(0).get(0))).split("\\|\\|");
                        if (result[0].equals(ApplicationUtil.getMessageDateString("today"))) {
                            setDateStr(TalbevelTopicContentActivity.this, result[1]);
                        } else if (result[0].equals(ApplicationUtil.getMessageDateString("yesterday"))) {
                            setDateStr(TalbevelTopicContentActivity.this, getString(R.string.yesterday));
                        } else {
                            setDateStr(TalbevelTopicContentActivity.this, result[0]);
                        }
                    } else {
                        // With no message history the date string is set empty rather than left
                        // from an earlier click.
                        setDateStr(TalbevelTopicContentActivity.this, "");
                    }
                    // The timer is stopped and the device is marked paused before the message
                    // screen opens.
                    callStopTimer(TalbevelTopicContentActivity.this);
                    markDeviceInPauseByTop(TalbevelTopicContentActivity.this);
                    // Sender id and name are stored on the activity first, then read back into the
                    // arguments below.
                    setUserIdFrom(TalbevelTopicContentActivity.this, getTeacherId(TalbevelTopicContentActivity.this)[position]);
                    setSenderName(TalbevelTopicContentActivity.this, getTeacherNameArray(TalbevelTopicContentActivity.this)[position]);
                    Bundle args = new Bundle();
                    args.putBoolean("askteacher", true);
                    args.putString("sendername", getSenderName(TalbevelTopicContentActivity.this));
                    args.putString("userIdFrom", getUserIdFrom(TalbevelTopicContentActivity.this));
                    args.putString("msgtime", getDateStr(TalbevelTopicContentActivity.this));
                    args.putString("userIdTo", ApplicationUtil.userId);
                    args.putString("screenUIFor", "messages");
                    args.putString("userrole", "teacher");
                    args.putString("unreadCount", "0");
                    args.putString("previousFragment", "TalbevelTopicContentActivityASK");
                    args.putString("modname", "message");
                    ApplicationUtil.openTeacherStudentNavigationFragment(getContext(TalbevelTopicContentActivity.this),
                            "TalbevelMessageCommentFragment", args);
                    // The ask-teacher dialog, if any, is closed after navigation has been
                    // requested.
                    if (getDialog(TalbevelTopicContentActivity.this) != null) {
                        getDialog(TalbevelTopicContentActivity.this).dismiss();
                    }
                }
            });
            MLog.info("=========== Inside LazyAdapterAskTeacher  getView End   ==========");
            return vi;
        }

        public class ViewHolder {
            LinearLayout mainFilelayout;
            CustomAnimatedTextView courseName;
        }
    }
}
