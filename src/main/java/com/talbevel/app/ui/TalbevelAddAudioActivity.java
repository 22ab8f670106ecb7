/*
 * Records one microphone clip into a fixed file, lets the user play it back, and passes it on for
 * publishing, all as a fragment screen. On creation the storage folder is made and the shared
 * AddContentUploadDTO singleton is pointed at the single .mp3 path held in the static
 * AUDIO_PATH_NAME. The recorder, the player and the publish step all read that path. The record
 * button toggles button01pos between idle (0) and recording (1). It starts a MediaRecorder and a
 * self-reposting timer Runnable, then stops and releases both on the second tap or when the
 * ten-minute limit fires. Publishing either hands the file path back to an earlier screen through
 * a bundle, or fills the DTO and opens a follow-up screen.
 */
package com.talbevel.app.ui;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.media.MediaPlayer;
import android.media.MediaRecorder;
import android.os.Bundle;
import android.os.Handler;
import android.os.SystemClock;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.FragmentManager;

import com.talbevel.app.R;
import com.talbevel.app.animation.CustomAlphaAnimatedImageViewLayout;
import com.talbevel.app.animation.CustomAnimatedButton;
import com.talbevel.app.animation.CustomAnimatedImageButton;
import com.talbevel.app.animation.CustomAnimatedTextView;
import com.talbevel.app.animation.SimpleAlphaAnimatedTextView;
import com.talbevel.app.bean.AddContentUploadDTO;
import com.talbevel.app.bean.TalbevelCameraRecordingDTO;
import com.talbevel.app.uilib.TalbevelDirectionHelpImplActivity;
import com.talbevel.app.uilib.TalbevelModuleSearchImplActivity;
import com.talbevel.app.util.ApplicationConstant;
import com.talbevel.app.util.ApplicationConstantBase;
import com.talbevel.app.util.ApplicationConstantTeacher;
import com.talbevel.app.util.ApplicationUtil;
import com.talbevel.app.util.TalbevelProgressDialog;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Random;

/**
 * The host activity must implement TalbevelDirectionHelpImplActivity.GetSelected, because onAttach
 * casts the context to that interface.
 */
public class TalbevelAddAudioActivity extends TalbevelModuleSearchImplActivity {

    private CustomAnimatedTextView timerText;
    private TalbevelProgressDialog pd;
    private AlertDialog alertDialog;
    private AddContentUploadDTO uploadAudioDTO;
    /**
     * Static, so every instance shares it and each onCreate rewrites it. The recorder output, the
     * playback source and the DTO path list all use this value, so it must be set before the
     * record button is first tapped.
     */
    protected static String AUDIO_PATH_NAME = "";
    private CustomAnimatedButton publishButton;
    private CustomAlphaAnimatedImageViewLayout recordingButton, stopButton;
    private CustomAlphaAnimatedImageViewLayout playButton, cancelButton;
    String identityForFragment;
    Bundle bundle;
    private Context context;
    /**
     * Null whenever no recording is set up. It is created on the first record tap and set back to
     * null after every stop or failed start, so each recording gets a fresh recorder writing to
     * the same file.
     */
    private MediaRecorder mediaRecorder;
    /**
     * Replaced on every play tap; stopAudioPlay releases it and sets it back to null.
     */
    private MediaPlayer mediaPlayer;
    private final String FILE_EXTENSION = ".mp3";
    TalbevelDirectionHelpImplActivity.GetSelected getSelected;
    private String blockId, fromActivity, previousFragment, courseName, courseId, topicId;

    /**
     * Alphabet and shared random source used by generateVoiceFilename.
     */
    static final String AB = "abcdefghijklmnopqrstuvwxyz";
    static Random rnd = new Random();
    private SimpleAlphaAnimatedTextView topHeaderText;

    /**
     * Keys such as courseId are read from the nested "parameters" bundle when it is present,
     * otherwise from the top-level arguments.
     */
    public static TalbevelAddAudioActivity newInstance(String fragmentName, Bundle parameters) {
        TalbevelAddAudioActivity fragment = new TalbevelAddAudioActivity();
        Bundle args = new Bundle();
        args.putString("fragmentname", fragmentName);
        args.putBundle("parameters", parameters);
        fragment.setArguments(args);
        return fragment;
    }

    private View view;
    private ArrayList<String> listFileName, listFilePath;
    /**
     * Timer bookkeeping in SystemClock.uptimeMillis units: updatedtime is timeSwapBuff plus the
     * time elapsed since starttime.
     */
    long starttime = 0, timeInMilliseconds = 0, timeSwapBuff = 0, updatedtime = 0;
    /**
     * Record-button state, 0 idle and 1 recording; onBackPressedFragment also reads it to pick the
     * dialog message.
     */
    private int button01pos;
    /**
     * buttonPlaypos is the play-button state, 0 stopped and 1 playing. secs, mins and milliseconds
     * are the fields shown in timerText, and milliseconds holds hundredths of a second.
     */
    int buttonPlaypos, timerState = 1, secs = 0, mins = 0, milliseconds = 0;
    /**
     * Bound to the looper of the thread that constructs the fragment. updateTimer runs on it and
     * touches timerText, so that thread must be the UI thread.
     */
    Handler handler = new Handler();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            identityForFragment = getArguments().getString("fragmentname");
            Bundle parameters = getArguments().getBundle("parameters");
            bundle = parameters != null ? parameters : getArguments();
        }
        // Must run before any recording, because it sets AUDIO_PATH_NAME and the DTO's file lists.
        createFolderPath();
    }

    @Override
    public View onCreateView(LayoutInflater inflator, ViewGroup container, Bundle savedInstanceState) {
        view = inflator.inflate(R.layout.activity_add_audio, container, false);
        ((CustomAnimatedImageButton) ApplicationUtil.getInstance().getToolBar().findViewById(R.id.maplite_bar_speaker_button)).setVisibility(View.GONE);
        topHeaderText = ApplicationUtil.getInstance().getToolBar().findViewById(R.id.toolbar_header_text);
        context = getActivity();
        if (bundle != null) {
            // previousFragment is the back-stack tag used by the publish button and by analytics;
            // it stays null when the key is absent.
            previousFragment = bundle.containsKey(context.getResources().getString(R.string.previous_fragment))
                    ? bundle.getString(context.getResources().getString(R.string.previous_fragment))
                    : null;
            fromActivity = bundle.getString("fromScreen");
            courseName = bundle.getString("courseName");
            courseId = bundle.getString("courseId");
            topicId = bundle.getString("topicId");
            blockId = bundle.getString("blockId");
        }
        recordingButton = (CustomAlphaAnimatedImageViewLayout) view.findViewById(R.id.record_image);
        playButton = (CustomAlphaAnimatedImageViewLayout) view.findViewById(R.id.play_image);
        cancelButton = (CustomAlphaAnimatedImageViewLayout) view.findViewById(R.id.cancel_image);
        publishButton = (CustomAnimatedButton) view.findViewById(R.id.publish_button);
        try {
            // Color.parseColor throws IllegalArgumentException on an unparseable theme string, so
            // the catch falls back to the same default blue as the empty case.
            if (!ApplicationConstantBase.APPLICATION_COLOR_THEME.isEmpty()) {
                publishButton.setBackgroundColor(Color.parseColor(ApplicationConstantBase.APPLICATION_COLOR_THEME));
            } else {
                publishButton.setBackgroundColor(ApplicationUtil.getApplicatioContext().getResources().getColor(R.color.app_theme_blue_color));
            }
        } catch (Exception e) {
            publishButton.setBackgroundColor(ApplicationUtil.getApplicatioContext().getResources().getColor(R.color.app_theme_blue_color));
            ApplicationUtil.loggerInfo(e);
        }
        timerText = (CustomAnimatedTextView) view.findViewById(R.id.timer);
        // Playback stays disabled until stopAudioRecording runs, so nothing can be played before a
        // first recording ends.
        playButton.setEnabled(false);
        initDataLocal();
        setListenerLocal();
        sendAnalyticsData("Add Audio");
        return view;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
        // The cast throws ClassCastException if the host does not implement GetSelected; onResume
        // depends on this field.
        getSelected = (TalbevelDirectionHelpImplActivity.GetSelected) context;
        // Unlocks the navigation drawer while this screen is attached.
        ApplicationUtil.getInstance().setDrawerEnableDisable(true);
        ApplicationUtil.getInstance().getDrawer().setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED);
    }

    /**
     * Builds the path <internal storage>/FOLDER_NAME/content/addcontentupload. It creates only the
     * last folder with mkdir, so the parent folders must already exist. It then deletes an
     * extensionless simple_audio_attach file and points the shared DTO at one name and one .mp3
     * path.
     */
    public void createFolderPath() {
        listFilePath = new ArrayList<String>();
        listFileName = new ArrayList<String>();

        StringBuilder storeDirPath = new StringBuilder();
        storeDirPath.append(ApplicationUtil.getInternalStoragePath());
        storeDirPath.append(File.separator);
        storeDirPath.append(ApplicationConstant.FOLDER_NAME);
        storeDirPath.append(File.separator);
        storeDirPath.append("content");
        storeDirPath.append(File.separator);
        // append returns the same builder, so outstoreDirPath and storeDirPath are one object
        // holding the full path.
        StringBuilder outstoreDirPath = storeDirPath.append("addcontentupload");

        File storeDirectory = new File(outstoreDirPath.toString());
        if (!storeDirectory.exists()) {
            storeDirectory.mkdir();
        } else {
            Log.d("output","file already created");
        }
        File mediaFile = new File(storeDirectory, "simple_audio_attach");
        if (mediaFile.exists()) {
            mediaFile.delete();
        }
        // Example: in folder .../addcontentupload the recorder writes
        // .../addcontentupload/simple_audio_attach.mp3. The file deleted above has the same name
        // without .mp3.
        AUDIO_PATH_NAME = mediaFile.getAbsolutePath() + FILE_EXTENSION;
        listFileName.add("simple_audio_attach");
        listFilePath.add(AUDIO_PATH_NAME);
        // The DTO is a singleton, so these lists replace whatever was stored in it before. The
        // flags mark the content as mp3-only and not mp4.
        AddContentUploadDTO audioUploadDTO = AddContentUploadDTO.getAddContentUploadDTOInstance();
        audioUploadDTO.setFileName(listFileName);
        audioUploadDTO.setFilePath(listFilePath);
        audioUploadDTO.setMp4Only(false);
        audioUploadDTO.setMp3Only(true);
    }

    // Random lowercase name of the given length
    private String generateVoiceFilename(int length) {
        StringBuilder sb = new StringBuilder(length);
        for (int i = 0; i < length; i++)
            sb.append(AB.charAt(rnd.nextInt(AB.length())));
        return sb.toString();
    }

    /**
     * Rebuilds the same folder path as createFolderPath and deletes the extensionless
     * simple_audio_attach file. It leaves AUDIO_PATH_NAME and the DTO unchanged.
     */
    private void createFreshFile() {
        StringBuilder storeDirPath = new StringBuilder();
        storeDirPath.append(ApplicationUtil.getInternalStoragePath());
        storeDirPath.append(File.separator);
        storeDirPath.append(ApplicationConstant.FOLDER_NAME);
        storeDirPath.append(File.separator);
        StringBuilder outstoreDirPath = storeDirPath.append("content");
        StringBuilder builder = outstoreDirPath.append(File.separator);
        builder.append("addcontentupload");
        String path = builder.toString();

        File dir = new File(path);
        if (!dir.exists()) {
            dir.mkdir();
        } else {
            Log.d("output", "file already created");
        }

        File fileToDelete = new File(dir, "simple_audio_attach");
        if (fileToDelete.exists()) {
            fileToDelete.delete();
        }
    }

    @Override
    public boolean isBackTrue() {
        // onBackPressedFragment sets backHandler. The first check after a back press therefore
        // returns false once and clears the flag; later checks go to the parent.
        if (backHandler) {
            backHandler = false;
            return false;
        }
        return super.isBackTrue();
    }

    /**
     * Set when a back press shows a confirmation dialog; isBackTrue consumes it.
     */
    private boolean backHandler = false;

    @Override
    public boolean onBackPressedFragment() {
        // The dialog appears only when checkApplicationPackage returns true. Either way this
        // returns false, and whether the screen closes is left to the dialog.
        if (ApplicationUtil.checkApplicationPackage(context)) {
            backHandler = true;
            // Message priority: a recording in progress comes first, then a finished but
            // unpublished clip (publish button visible), then the plain cancel prompt.
            if (button01pos == 1) {
                displayBackAlertDialog(ApplicationUtil.getApplicatioContext().getResources().getString(R.string.action_stop_recording));
            } else {
                if (publishButton.getVisibility() == View.VISIBLE) {
                    displayBackAlertDialog(ApplicationUtil.getApplicatioContext().getResources().getString(R.string.recording_not_uploaded_message));
                } else {
                    displayBackAlertDialog(ApplicationUtil.getApplicatioContext().getResources().getString(R.string.action_cancel_recording));
                }
            }
        }
        return false;
    }

    public void displayBackAlertDialog(String message) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setMessage(message);
        builder.setCancelable(false);
        // The negative button leaves by popping the back stack, and if a recording is running,
        // onDestroyView then stops it. The positive button, labelled cancel, only closes the
        // dialog.
        builder.setNegativeButton(R.string.good_no, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                ApplicationUtil.getFragmentManager().popBackStack();
            }
        });
        builder.setPositiveButton(R.string.cancel, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
            }
        });
        builder.show();
    }

    private void initDataLocal() {
        topHeaderText.setText(ApplicationUtil.getApplicatioContext().getString(R.string.add_audio_title));
    }

    private void setListenerLocal() {
        recordingButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // First tap: hides publish, switches the icon to pause, then creates a recorder if
                // none exists.
                if (button01pos == 0) {
                    sendAnalyticEventDataFireBase("Add Audio", previousFragment, "course", "Record", "action_performed");
                    publishButton.setVisibility(View.GONE);
                    recordingButton.setImageResource(R.drawable.ic_pause);
                    button01pos = 1;
                    // The recorder is null on the first tap and after every stop, so a newly
                    // configured recorder is built for each recording.
                    if (mediaRecorder == null) {
                        initializeMediaRecord();
                    }
                    // The timer starts before prepare; a failed start resets the timer and the
                    // record button.
                    startTimer();
                    startAudioRecording();
                } else if (button01pos == 1) {
                    recordingButton.setImageResource(R.drawable.ic_record_audio);
                    publishButton.setVisibility(View.VISIBLE);
                    button01pos = 0;
                    stopAudioRecording();
                    resetTimer();
                }
            }
        });

        playButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sendAnalyticEventDataFireBase("Add Audio", previousFragment, "course", "Recorder", "action_performed");

                // Starting playback hides the record button, so recording and playback cannot
                // overlap.
                if (buttonPlaypos == 0) {

                    playButton.setImageResource(R.drawable.ic_stop);
                    recordingButton.setVisibility(View.INVISIBLE);
                    buttonPlaypos = 1;
                    // Releases any earlier player before a new one is created.
                    stopAudioPlay();
                    playLastStoredAudioMusic();
                    // If the new player failed to start, it is released here.
                    mediaPlayerPlaying();

                } else if (buttonPlaypos == 1) {
                    playButton.setImageResource(R.drawable.ic_play);
                    buttonPlaypos = 0;
                    recordingButton.setVisibility(View.VISIBLE);
                    // Stops the player only while it is still playing; after a natural end, the
                    // completion listener has already reset the buttons.
                    mediaPlayerPlayingStop();

                }
            }
        });

        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Cancel stops any recording and leaves without a dialog; nothing here deletes the
                // recorded file.
                stopAudioRecording();
                ApplicationUtil.getFragmentManager().popBackStack();
            }
        });

        publishButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                sendAnalyticEventDataFireBase("Add Audio", previousFragment, "course", "Publish Audio Recording", "action_performed");
                // recoredAudio becomes true only in startAudioRecording after the recorder has
                // started, and is reset there when a start fails.
                if (recoredAudio) {
                    // When the previous screen's tag is TalbevelAddAudioActivity, the clip is
                    // handed back: the path and file name go into the shared bundle info before
                    // the stack pops to that tag.
                    if (previousFragment != null && previousFragment.equalsIgnoreCase("TalbevelAddAudioActivity")) {
                        Bundle bundle = new Bundle();
                        AddContentUploadDTO addContentUploadDTO = AddContentUploadDTO.getAddContentUploadDTOInstance();
                        bundle.putString("string_key", "audioLink");
                        // Index 0 is the single path that createFolderPath put in the DTO.
                        bundle.putString("audio_file_path", addContentUploadDTO.getFilePath().get(0));
                        bundle.putString("audio_file_name", ApplicationUtil.getFileNameWithExt(addContentUploadDTO.getFilePath().get(0)));
                        ApplicationUtil.IS_REFRENCE_LINK_ACTIVE = false;
                        ApplicationUtil.getInstance().setBundleInfo(bundle);
                        FragmentManager fragment = ApplicationUtil.getFragmentManager();
                        // pop back to the previous fragment, inclusive
                        fragment.popBackStack(previousFragment, FragmentManager.POP_BACK_STACK_INCLUSIVE);
                    } else {
                        publishAudio();
                    }
                } else {
                    AlertDialog.Builder alertDialogBuilder = ApplicationUtil.showAlertDialogTeacher(context, getString(R.string.audio_not_attached));
                    alertDialogBuilder.setPositiveButton(android.R.string.yes, new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            // alertDialog is the field assigned just below before show, so this
                            // dismisses that same dialog.
                            alertDialog.dismiss();
                        }
                    });
                    alertDialog = alertDialogBuilder.create();
                    alertDialog.show();
                }
            }
        });

    }

    /**
     * With fromActivity set (from the fromScreen key), the DTO is filled for upload and a
     * non-cancellable progress dialog is shown. Without it, the module and media types are set and
     * the topic list or the course list is opened, depending on the DTO's navigation activity
     * name.
     */
    private void publishAudio() {
        // Stops any playback before uploading or moving to another screen.
        stopAudioPlay();
        if (fromActivity != null) {
            AddContentUploadDTO addContentUploadDTOInstance = AddContentUploadDTO.getAddContentUploadDTOInstance();
            addContentUploadDTOInstance.setMediatype(ApplicationConstantTeacher.ATTACH_AUDIO);
            uploadAudioDTO = initilizeData();
            pd = new TalbevelProgressDialog(context).show(context, "", ApplicationUtil.getApplicatioContext().getResources().getString(R.string.uploading_audio));
            pd.setCancelable(false);
            Log.i("END AUDIO", "Calling upload()");
            TalbevelCameraRecordingDTO.getCameraRecordDtoInstance();
        } else {
            AddContentUploadDTO addContentUploadDTOInstance = AddContentUploadDTO.getAddContentUploadDTOInstance();
            addContentUploadDTOInstance.setModuleType(ApplicationConstantTeacher.ADD_CONTENT_ATTACHAUDIO);
            addContentUploadDTOInstance.setMediatype(ApplicationConstantTeacher.ATTACH_AUDIO);
            if (!ApplicationUtil.isNull(addContentUploadDTOInstance)) {
                // equalsIgnoreCase is called on the navigation name, so that name must already be
                // set in the DTO when this branch runs.
                if (addContentUploadDTOInstance.getNavigationActivityName().equalsIgnoreCase(TalbevelTopicContentActivity.class.getName())) {
                    Bundle bundle = new Bundle();
                    bundle.putString("fromActivity", "addcontent");
                    ApplicationUtil.openClass(TalbevelTopicListActivity.newInstance(TalbevelTopicListActivity.class.getName(), bundle), ((AppCompatActivity) getActivity()));
                } else {
                    Bundle bundle = new Bundle();
                    bundle.putString("fromActivity", "addcontent");
                    bundle.putString(ApplicationUtil.getApplicatioContext().getString(R.string.previous_fragment), previousFragment);
                    // This path sets the reference-link flag to true, while the hand-back path and
                    // showUploadAlert set it to false.
                    ApplicationUtil.IS_REFRENCE_LINK_ACTIVE = true;
                    ApplicationUtil.openClass(TalbevelCourseListActivity.newInstance(TalbevelCourseListActivity.class.getName(), bundle), ((AppCompatActivity) getActivity()));
                }
            }
        }
    }

    /**
     * Fills the shared singleton rather than a copy, and returns it. topicId becomes a one-element
     * list, and the local device token is derived from the same Unix timestamp stored beside it,
     * so the two match.
     */
    private AddContentUploadDTO initilizeData() {
        AddContentUploadDTO dto = AddContentUploadDTO.getAddContentUploadDTOInstance();
        dto.setServerUrl(ApplicationConstantBase.SERVICE_URL);
        dto.setToken(ApplicationUtil.accessToken);
        dto.setModuleType(ApplicationConstantTeacher.ADD_CONTENT_ATTACHAUDIO);

        ArrayList<String> list = new ArrayList<>();
        list.add(topicId);
        dto.setTopicId(list);

        dto.setBlockId(blockId);
        dto.setCourseId(courseId);

        long timeStamp = ApplicationUtil.getCurrentUnixTime();
        String urlLoaclToken = ApplicationUtil.getDeviceLocalToken(timeStamp, context);
        dto.setUrlTimeStamp(timeStamp + "");
        dto.setUrlLocalDeviceToken(urlLoaclToken);

        return dto;
    }

    private void startTimer() {
        starttime = SystemClock.uptimeMillis();
        // A delay of 0 runs updateTimer on the handler looper's next pass.
        handler.postDelayed(updateTimer, 0);
    }

    /**
     * Recomputes the display and reposts itself with no delay, so it runs until resetTimer or
     * onDestroyView removes it. Example: updatedtime 65432 gives secs 65, then mins 1 and secs 5,
     * and milliseconds (hundredths) 43, shown as " 1:05:43".
     */
    public Runnable updateTimer = new Runnable() {
        public void run() {
            try {
                timeInMilliseconds = SystemClock.uptimeMillis() - starttime;
                updatedtime = timeSwapBuff + timeInMilliseconds;
                secs = (int) (updatedtime / 1000);
                mins = secs / 60;
                secs = secs % 60;
                milliseconds = (int) (updatedtime % 1000) / 10;
                // At ten minutes, the recorder's maximum, the hundredths field is replaced by a
                // fixed "00".
                if (mins == 10) {
                    timerText.setText("" + String.format("%2d", mins) + ":" + String.format("%02d", secs) + String.format("%2s", "00"));
                } else {
                    timerText.setText("" + String.format("%2d", mins) + ":" + String.format("%02d", secs) + ":" + String.format("%2d", milliseconds));
                }
                timerText.setTextColor(Color.RED);
                handler.postDelayed(this, 0);
            } catch (Exception e) {
                ApplicationUtil.loggerInfo(e);
            }
        }
    };

    /**
     * Zeroes every timer field, so each recording counts from 0. It also removes pending updates
     * and restores the normal text colour, but leaves the shown text as it is.
     */
    private void resetTimer() {
        starttime = 0;
        timeInMilliseconds = 0;
        timeSwapBuff = 0;
        updatedtime = 0;
        timerState = 1;
        secs = 0;
        mins = 0;
        milliseconds = 0;

        handler.removeCallbacks(updateTimer);
        timerText.setTextColor(ApplicationUtil.getApplicatioContext().getResources().getColor(R.color.secondary_text_color));
        timeSwapBuff += timeInMilliseconds;
    }

    private boolean permissionToRecordAccepted = false;
    private boolean permissionToWriteAccepted = false;
    private String permissions[] = {"android.permission.RECORD_AUDIO", "android.permission.WRITE_EXTERNAL_STORAGE"};
    private boolean recoredAudio = false;

    /**
     * Does nothing when mediaRecorder is null. prepare must follow the configuration done in
     * initializeMediaRecord.
     */
    private void startAudioRecording() {
        try {
            if (mediaRecorder != null) {
                mediaRecorder.prepare();
                mediaRecorder.start();
                recoredAudio = true;
                playButton.setEnabled(false);
            }
        } catch (Exception e) {
            e.printStackTrace();
            ApplicationUtil.loggerInfo(e);
            recoredAudio = false;
            mediaRecorder.release();
            mediaRecorder = null;
            recordingButton.setImageResource(R.drawable.ic_record_audio);
            button01pos = 0;
            resetTimer();
        }
    }

    /**
     * MediaRecorder needs the audio source, then the output format, then the encoder, in that
     * order, before prepare. Output is a 3GP container with AAC audio written to AUDIO_PATH_NAME,
     * capped at 10*60*1000 = 600000 ms.
     */
    private void initializeMediaRecord() {
        mediaRecorder = new MediaRecorder();
        mediaRecorder.setAudioSource(MediaRecorder.AudioSource.MIC);
        mediaRecorder.setOutputFormat(MediaRecorder.OutputFormat.THREE_GPP);
        mediaRecorder.setAudioEncoder(MediaRecorder.AudioEncoder.AAC);
        mediaRecorder.setMaxDuration(10 * 60 * 1000);
        mediaRecorder.setOutputFile(AUDIO_PATH_NAME);
        mediaRecorder.setOnInfoListener(new MediaRecorder.OnInfoListener() {
            @Override
            public void onInfo(MediaRecorder mr, int what, int extra) {
                // Reaching the cap stops the recording exactly as a second tap on the record
                // button would.
                if (what == MediaRecorder.MEDIA_RECORDER_INFO_MAX_DURATION_REACHED) {
                    recordingButton.setImageResource(R.drawable.ic_record_audio);
                    publishButton.setVisibility(View.VISIBLE);
                    button01pos = 0;
                    stopAudioRecording();
                    resetTimer();
                }
            }
        });
    }

    /**
     * stop throws a RuntimeException when no valid data was recorded, for example when it is
     * called right after start; the catch still releases the recorder. Play is enabled in every
     * case, even when nothing was recording.
     */
    private void stopAudioRecording() {
        try {
            if (mediaRecorder != null) {
                mediaRecorder.stop();
                mediaRecorder.release();
                mediaRecorder = null;
                playButton.setEnabled(true);
            }
        } catch (Exception e) {
            ApplicationUtil.loggerInfo(e);
            mediaRecorder.release();
            mediaRecorder = null;
        }
        playButton.setEnabled(true);
    }

    /**
     * prepare is synchronous and reads the file at AUDIO_PATH_NAME. On an IOException, for example
     * when no file exists yet, the player is left unstarted and mediaPlayerPlaying releases it.
     */
    private void playLastStoredAudioMusic() {
        mediaPlayer = new MediaPlayer();
        try {
            mediaPlayer.setDataSource(AUDIO_PATH_NAME);
            mediaPlayer.prepare();
            mediaPlayer.start();
        } catch (IOException e) {
            ApplicationUtil.loggerInfo(e);
        }
        // On a natural end the play and record buttons return to idle. The player itself is kept
        // until the next play tap or a stopAudioPlay call.
        mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                buttonPlaypos = 0;
                recordingButton.setVisibility(View.VISIBLE);
                playButton.setImageResource(R.drawable.ic_play);
            }

        });
        recordingButton.setEnabled(true);
    }

    private void stopAudioPlay() {
        if (mediaPlayer != null) {
            mediaPlayer.stop();
            mediaPlayer.release();
            mediaPlayer = null;
        }
    }

    /**
     * Releases a player that exists but is not playing, such as one whose start failed; a playing
     * or null player is left alone.
     */
    private void mediaPlayerPlaying() {
        if (mediaPlayer == null || mediaPlayer.isPlaying()) {
        } else {
            stopAudioPlay();
        }
    }

    private void mediaPlayerPlayingStop() {
        if (mediaPlayer != null && mediaPlayer.isPlaying()) {
            stopAudioPlay();
        }
    }

    /**
     * When offline, the given message is replaced by the connection error. On confirm, the
     * reference-link flag is cleared before the fragment manager call with the tag
     * TalbevelTopicContentFragment.
     */
    public void showUploadAlert(String message) {
        if (!ApplicationUtil.checkInternetConn(context)) {
            message = ApplicationUtil.getApplicatioContext().getString(R.string.internet_connection_error);
        }
        AlertDialog.Builder alertDialogBuilder = ApplicationUtil.showAlertDialogTeacher(context, message);
        alertDialogBuilder.setPositiveButton(android.R.string.yes, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                alertDialog.dismiss();
                ApplicationUtil.IS_REFRENCE_LINK_ACTIVE = false;
                // popBackStackImmediate pops synchronously, unlike the popBackStack calls
                // elsewhere in this class.
                ApplicationUtil.getFragmentManager().popBackStackImmediate("TalbevelTopicContentFragment", FragmentManager.POP_BACK_STACK_INCLUSIVE);
            }
        });
        alertDialog = alertDialogBuilder.create();
        alertDialog.show();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Pausing stops only playback; a running recording and its timer continue until the view
        // is destroyed.
        mediaPlayerPlayingStop();
    }

    @Override
    public void onDestroyView() {
        // The timer is removed before stopAudioRecording so that no update touches a view being
        // destroyed, and the record state returns to idle.
        handler.removeCallbacks(updateTimer);
        button01pos = 0;
        stopAudioRecording();
        super.onDestroyView();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reports to the host through the GetSelected reference set in onAttach.
        getSelected.getSelectedFragmentName(59, false);
    }
}
