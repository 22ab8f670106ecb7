/*
 * Shows a live camera preview inside a fragment, records video from it with MediaRecorder into an
 * .mp4 file, and then hands the file path on. onCreateView binds the views, then calls
 * initDataLocal to choose the starting camera, setUpCamera to open it, attach MyCameraSurfaceView
 * and pick the output path, and setListenerLocal to wire the buttons. The record button toggles
 * recording(), which unlocks the shared static camera for the recorder while recording and relocks
 * it when the recorder is released. Publish either pops back to the previous fragment with the
 * path in a bundle, or calls publishVideo, which writes the path into the shared recording DTO.
 * onPause releases recorder and camera, and onResume reopens the camera after a 200 ms delay.
 */
package com.talbevel.app.ui;

import androidx.fragment.app.FragmentManager;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.res.Configuration;
import android.graphics.Color;
import android.hardware.Camera;
import android.media.CamcorderProfile;
import android.media.MediaRecorder;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.SystemClock;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Surface;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.drawerlayout.widget.DrawerLayout;

import com.talbevel.app.R;
import com.talbevel.app.animation.CustomAlphaAnimatedImageViewLayout;
import com.talbevel.app.animation.CustomAlphaAnimatedTextView;
import com.talbevel.app.animation.CustomAnimatedImageButton;
import com.talbevel.app.animation.CustomAnimatedLinearLayout;
import com.talbevel.app.animation.SimpleAlphaAnimatedTextView;
import com.talbevel.app.bean.AddContentUploadDTO;
import com.talbevel.app.bean.TalbevelCameraRecordingDTO;
import com.talbevel.app.uilib.TalbevelDirectionHelpImplActivity;
import com.talbevel.app.uilib.TalbevelModuleSearchImplActivity;
import com.talbevel.app.util.ApplicationConstantBase;
import com.talbevel.app.util.ApplicationConstantTeacher;
import com.talbevel.app.util.ApplicationUtil;
import com.talbevel.app.util.CameraRecordUtil;
import com.talbevel.app.util.TalbevelProgressDialog;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;

public class TalbevelCreateVideoActivity extends TalbevelModuleSearchImplActivity {

    /**
     * Appended to the generated base name in createFolderPath, both for VIDEO_PATH_NAME and for
     * the entry added to the recording DTO's file list.
     */
    private final String FILE_EXTENSION=".mp4";
    /**
     * Static, so every instance of this class uses the same camera. releaseCamera and
     * shutDownSurfaceView set it to null; getCameraInstance, switchCamera and openCameraOnResume
     * assign it again. Callers null-check it before stopping it.
     */
    private static Camera myCamera;
    private MyCameraSurfaceView myCameraSurfaceView;
    private MediaRecorder mediaRecorder;
    private CustomAnimatedLinearLayout surfaceViewCamera,recodingTimeLayout,publishCancel;
    public ImageView recordButton;
    private CustomAlphaAnimatedImageViewLayout changeButton;
    private CustomAlphaAnimatedTextView videoTimerText,cancelRecordText,publishText;
    /**
     * Set by createFolderPath during setUpCamera. It is the recorder's output file, the path
     * passed back on publish and the URL stored by setVideoDTO. It stays empty until
     * createFolderPath runs.
     */
    protected static String VIDEO_PATH_NAME="";
    protected boolean isCameraOrRecordingOpen=true;
    TalbevelDirectionHelpImplActivity.GetSelected getSelected;
    protected int cameraId;
    private Context context;
    protected String cameraFacing="back";
    /**
     * Holds a Camera ID compared with CAMERA_FACING_BACK (0) and CAMERA_FACING_FRONT (1).
     * initDataLocal replaces the initial 1, switchCamera flips it, and getCorrectCameraOrientation
     * branches on whether it is 0.
     */
    private int camId=1;
    private View view;
    private boolean cameraFront;
    /**
     * True from a successful prepare and start in recording() until either recording() or
     * stopRecording flips it back. recording() uses it to decide between starting and stopping.
     */
    boolean recording=false;
    private AddContentUploadDTO uploadVideoDTO;
    private AddContentUploadDTO wbDto;
    private TalbevelProgressDialog pd;
    private AlertDialog alertDialog;
    private String topicId;
    private String courseId;
    private String blockId;
    private SimpleAlphaAnimatedTextView topHeaderText;
    private boolean showSwitchButton;
    private String fromActivity;
    private String courseName;
    private String previousFragment;
    /**
     * Both handlers are built in initDataLocal with the Callback constructor, so they dispatch on
     * the Looper of the thread that ran onCreateView.
     */
    private Handler reSubmitFileHandler;
    private Handler alertDialogHandler;
    private Dialog dialogError=null;
    Bundle bundle;
    String identityForFragment;


    /**
     * Must run before setUpCamera, because getCameraInstance opens whichever camId this sets, and
     * after the views are bound, because it touches topHeaderText and changeButton.
     */
    @SuppressLint("NewApi")
    private void initDataLocal(){

        topHeaderText.setText(getString(R.string.create_video));

        // Example: a device reporting 1 camera hides the switch button and opens ID 0 (back). Any
        // other count keeps the button and starts on ID 1 (front).
        if(CameraRecordUtil.getNoOfCamera()==1){
            showSwitchButton=false;
            changeButton.setVisibility(View.GONE);
            camId = Camera.CameraInfo.CAMERA_FACING_BACK;
        }else{
            showSwitchButton=true;
            cameraFacing="front";
            camId = Camera.CameraInfo.CAMERA_FACING_FRONT;
        }


        // When a message arrives and pd exists, shows a non-cancelable retry dialog. Yes reruns
        // publishVideo if there is a connection and otherwise shows an internet alert. No pops the
        // back stack. Returning false lets the Handler's own handleMessage run as well.
        reSubmitFileHandler=new Handler(new Handler.Callback() {
            @Override
            public boolean handleMessage(Message msg) {
                if(pd!=null){
                    new AlertDialog.Builder(context).setTitle(ApplicationUtil.getApplicatioContext().getResources().getString(R.string.tooltip_review))
                            .setMessage(UiHelper.getAppString(R.string.failed_resubmit_video))
                            .setCancelable(false)
                            .setPositiveButton(android.R.string.yes, new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int which) {
                                    if(ApplicationUtil.checkInternetConn(context)){
                                        publishVideo();
                                    }else{
                                        ApplicationUtil.showAlertInternet(context, getString(R.string.check_internet));
                                    }
                                }
                            }).setNegativeButton(android.R.string.no, new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int which) {

                                    ApplicationUtil.IS_REFRENCE_LINK_ACTIVE=false;
                                    // POP_BACK_STACK_INCLUSIVE removes the named entry too, so the
                                    // user lands on whatever was beneath
                                    // TalbevelTopicContentFragment.
                                    ApplicationUtil.getFragmentManager().popBackStack("TalbevelTopicContentFragment", FragmentManager.POP_BACK_STACK_INCLUSIVE);

                                }
                            })
                            .setIcon(android.R.drawable.ic_dialog_alert).show();


                }
                return false;
            }
        });

        // Expects the message data bundle to carry the text under "msg". pd is dismissed with no
        // null check, so pd must be set before this handler is sent a message. The text is passed
        // to showUploadAlert only when wbDto is set.
        alertDialogHandler=new Handler(new Handler.Callback() {
            @Override
            public boolean handleMessage(Message msg) {

                pd.dismiss();
                String msgString=msg.getData().getString("msg");
                if(wbDto!=null){
                    showUploadAlert(msgString);
                }
                return false;
            }


        });
    }




    /**
     * Fills the upload DTO returned by getAddContentUploadDTOInstance with server, token, media
     * type and IDs. The topic is wrapped in a one-element list, and the timestamp and device token
     * come from the same epoch value so they correspond.
     */
    private AddContentUploadDTO initilizeData(){
        AddContentUploadDTO uploadDTO = AddContentUploadDTO.getAddContentUploadDTOInstance();

        uploadDTO.setServerUrl(ApplicationConstantBase.SERVICE_URL);// Destination host server address
        uploadDTO.setToken(ApplicationUtil.accessToken);
        uploadDTO.setMediatype(ApplicationConstantTeacher.ADD_CONTENT_ATTACHVIDEO);
        ArrayList<String> topicList=new ArrayList<>();
        topicList.add(topicId);
        uploadDTO.setTopicId(topicList);
        uploadDTO.setBlockId(blockId);
        uploadDTO.setCourseId(courseId);

        long epochTime=ApplicationUtil.getCurrentUnixTime();
        String deviceToken=ApplicationUtil.getDeviceLocalToken(epochTime, context);
        // Concatenating with an empty string turns the long into its decimal text, e.g. 12345
        // becomes "12345".
        uploadDTO.setUrlTimeStamp(""+epochTime);
        uploadDTO.setUrlLocalDeviceToken(deviceToken);
        return uploadDTO;
    }

    /**
     * Puts fragmentName under "fragmentname" and extras under "parameters". onCreate reads
     * "fragmentname" and keeps the whole arguments bundle as bundle, from which onCreateView reads
     * its keys.
     */
    public static TalbevelCreateVideoActivity newInstance(String fragmentName, Bundle extras) {
        TalbevelCreateVideoActivity fragment = new TalbevelCreateVideoActivity();
        Bundle args = new Bundle();
        args.putString("fragmentname", fragmentName);
        args.putBundle("parameters", extras);
        fragment.setArguments(args);
        return fragment;
    }


    /**
     * Builds a recorder in the order MediaRecorder requires: unlock and attach the camera, set the
     * sources, then the profile, the output file, limits and orientation, then prepare. On any
     * failure it releases the recorder, which relocks the camera, and returns false. recording()
     * starts the recorder only when this returns true.
     */
    private boolean prepareMediaRecorder(){
        mediaRecorder=new MediaRecorder();

        try {
        // The camera must be unlocked so the media service can use it. releaseMediaRecorder locks
        // it again for this process.
        myCamera.unlock();

        mediaRecorder.setCamera(myCamera);
        mediaRecorder.setAudioSource(MediaRecorder.AudioSource.CAMCORDER);
        mediaRecorder.setVideoSource(MediaRecorder.VideoSource.CAMERA);

        // The profile sets output format, codecs, frame size and bit rates, so it has to follow
        // the source calls. QUALITY_HIGH picks the highest profile the device offers.
        mediaRecorder.setProfile(CamcorderProfile
                .get(CamcorderProfile.QUALITY_HIGH));
        mediaRecorder.setOutputFile(VIDEO_PATH_NAME);
        // 600000 ms is 10 minutes, which is why the timer display can reach "10:00".
        mediaRecorder.setMaxDuration(600000);

        mediaRecorder.setOrientationHint(getCorrectCameraOrientation());


        // When the 10-minute limit fires, recording() is called while recording is still true, so
        // it takes the stop branch exactly as a tap on the record button would.
        mediaRecorder.setOnInfoListener(new MediaRecorder.OnInfoListener() {
            @Override
            public void onInfo(MediaRecorder mr, int what, int extra) {
                if (what == MediaRecorder.MEDIA_RECORDER_INFO_MAX_DURATION_REACHED) {
                    recording();


                }
            }
        });


            // Gives the recorder the preview surface so the preview stays on screen during
            // recording.
            mediaRecorder.setPreviewDisplay(myCameraSurfaceView.getHolder().getSurface());
            mediaRecorder.prepare();
        } catch (RuntimeException e) {
            releaseMediaRecorder();
            ApplicationUtil.loggerInfo(e);
            return false;
        } catch (IOException e) {
            releaseMediaRecorder();
            ApplicationUtil.loggerInfo(e);
            return false;
        }

        return true;
    }


    /**
     * In the shown code publishing only updates the recording DTO through setVideoDTO.
     */
    private void publishVideo(){
        setVideoDTO();

    }

    /**
     * Stops the preview, drops any preview callback and detaches the surface view's own callback
     * so later surface events no longer reach refreshCamera. It then releases the camera. Because
     * the field is nulled, repeat calls do nothing.
     */
    private void releaseCamera() {
        if (myCamera != null) {
            myCamera.stopPreview();
            myCamera.setPreviewCallback(null);
            myCameraSurfaceView.getHolder().removeCallback(myCameraSurfaceView);

            myCamera.release();
            myCamera = null;
        }


    }

    /**
     * reset and release free the recorder, and nulling the field makes a second call a no-op. The
     * camera is then relocked so this process can preview or reopen it.
     */
    private void releaseMediaRecorder() {

        if (mediaRecorder != null) {
            mediaRecorder.reset();
            mediaRecorder.release();
            mediaRecorder = null;
            if (myCamera != null) {
                myCamera.lock();
            }

        }
    }

    /**
     * Returns null when Camera.open or the orientation call throws, for example when the camera is
     * busy or the ID does not exist. setUpCamera checks for null and shows a toast.
     */
    private Camera getCameraInstance() {
        Camera c = null;
        try {

            c = Camera.open(camId);
            CameraRecordUtil.setCameraDisplayOrientation(((Activity)context), camId, c);

        } catch (Exception e) {
            ApplicationUtil.loggerInfo(e);
        }
        return c;
    }

    /**
     * Preview view that keeps its own Camera reference, given at construction or through
     * setCamera. It starts the preview in surfaceCreated and restarts it through refreshCamera
     * whenever the surface changes.
     */
    public class MyCameraSurfaceView extends SurfaceView implements SurfaceHolder.Callback {

        private SurfaceHolder mHolder;
        private Camera mCamera;

        public MyCameraSurfaceView(Context context, Camera camera) {
            super(context);
            mCamera = camera;
            mHolder = getHolder();
            mHolder.addCallback(this);
            // This setting has been ignored since API 11, where the type is chosen automatically.
            // On older versions a camera preview required it.
            mHolder.setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);

        }

        /**
         * Does nothing once setVideoDTO has set WHITEBOARD_END_RECORDING, or when the holder has
         * no surface yet. Otherwise it swaps in the given camera and restarts the preview on this
         * holder.
         */
        public void refreshCamera(Camera camera) {
            if(!ApplicationConstantTeacher.WHITEBOARD_END_RECORDING) {
                if (mHolder.getSurface() == null) {
                    // preview surface does not exist
                    return;
                }

                setCamera(camera);

                // start preview with the given camera
                try {
                    mCamera.setPreviewDisplay(mHolder);
                    mCamera.startPreview();

                } catch (Exception e) {
                    e.printStackTrace();
                    Log.d(VIEW_LOG_TAG, "Error starting camera preview: " + e.getMessage());
                }
            }
        }



        public void setCamera(Camera camera) {
            mCamera = camera;
        }

        /**
         * Runs once the surface exists, which is the first moment setPreviewDisplay can succeed.
         * With no camera it only prints a message.
         */
        public void surfaceCreated(SurfaceHolder holder) {
            try {
                if (mCamera != null) {
                    mCamera.setPreviewDisplay(holder);
                    mCamera.startPreview();
                } else {
                    System.out.println("camera is null in preview");
                }
            } catch (IOException e) {
                e.printStackTrace();
                Log.d(VIEW_LOG_TAG, "Error setting camera preview: " + e.getMessage());
            }
        }

        public void surfaceDestroyed(SurfaceHolder holder) {
        }

        /**
         * Each size or format change restarts the preview on the current camera through
         * refreshCamera.
         */
        public void surfaceChanged(SurfaceHolder holder, int format, int w, int h) {

            refreshCamera(mCamera);
        }


    }

    /**
     * One listener serves all four views and dispatches on the view ID.
     */
    private void setListenerLocal(){
        recordButton.setOnClickListener(myClick);
        cancelRecordText.setOnClickListener(myClick);
        publishText.setOnClickListener(myClick);
        changeButton.setOnClickListener(myClick);
    }

    View.OnClickListener myClick = new View.OnClickListener() {

        @Override
        public void onClick(View v) {

            switch(v.getId()){
                case R.id.recordText:
                    // The same method both starts and stops, depending on the recording flag.
                    recording();

                    break;

                case R.id.cancelRecordText:
                    // Only hides the publish/cancel bar and restores the label. VIDEO_PATH_NAME is
                    // unchanged, so the next recording writes to the same path.
                    publishCancel.setVisibility(View.GONE);
                    videoTimerText.setText(getResources().getString(R.string.recording));
                    break;

                case R.id.publishText:

                    // When the previous fragment's name equals "TalbevelCreateVideoActivity",
                    // ignoring case, the path and file name are bundled on ApplicationUtil and the
                    // back stack is popped through that entry. Otherwise an analytics event is
                    // sent and publishVideo runs.
                    if(getPreviousFragment(TalbevelCreateVideoActivity.this)!=null && getPreviousFragment(TalbevelCreateVideoActivity.this).equalsIgnoreCase("TalbevelCreateVideoActivity")){
                        Bundle bundleInfo=new Bundle();
                        bundleInfo.putString("video_file_path",VIDEO_PATH_NAME);
                        bundleInfo.putString("video_file_name",ApplicationUtil.getFileNameWithExt(VIDEO_PATH_NAME));
                        ApplicationUtil.IS_REFRENCE_LINK_ACTIVE=false;
                        bundleInfo.putString("string_key_video","videoLink");
						ApplicationUtil.IS_REFRENCE_LINK_ACTIVE=false;
                        ApplicationUtil.getInstance().setBundleInfo(bundleInfo);
                        ApplicationUtil.getFragmentManager().popBackStack(getPreviousFragment(TalbevelCreateVideoActivity.this), FragmentManager.POP_BACK_STACK_INCLUSIVE);

                    }else {

                        sendAnalyticEventDataFireBase("Create Video", getPreviousFragment(TalbevelCreateVideoActivity.this), getCourseName(TalbevelCreateVideoActivity.this), getCourseId(TalbevelCreateVideoActivity.this), "action_performed");
                        //save all thing and pass
                        publishVideo();
                    }

                    break;

                case R.id.changeButton:
                    // The boolean result is ignored here. A failed open leaves myCamera null until
                    // the next open succeeds.
                    switchCamera();
                    break;
            }
        }
    };

    public void showUploadAlert( String msg){

    }

    /**
     * Writes the camera-open flag and output path into the shared recording DTO. Setting
     * WHITEBOARD_END_RECORDING also turns every later refreshCamera call into a no-op.
     */
    private void setVideoDTO() {

        TalbevelCameraRecordingDTO dto = TalbevelCameraRecordingDTO.getCameraRecordDtoInstance();
        dto.setCameraOpen(isCameraOrRecordingOpen); //make camera opened
        ApplicationConstantTeacher.WHITEBOARD_END_RECORDING=true;
        dto.setVideoUrl(VIDEO_PATH_NAME); //path to store the file
    }


    /**
     * Timer state: starttime is the uptime at start, and updatedtime is timeSwapBuff plus the
     * elapsed time. Example: updatedtime 125400 gives secs 125, then mins 2, secs 5 and
     * milliseconds 400, shown as "2:05".
     */
    long  starttime = 0L,  timeInMilliseconds = 0L,  timeSwapBuff = 0L,  updatedtime = 0L; int t=1,secs = 0, mins = 0,  milliseconds = 0;
    Handler handler = new Handler();
    /**
     * Runs on the main thread through handler and reposts itself with zero delay, so it reruns on
     * each pass of the main looper until resetTimer removes it. The label turns red while it runs.
     */
    public Runnable updateTimer = new Runnable() {
        @Override
        public void run() {


            timeInMilliseconds = SystemClock.uptimeMillis() - starttime;
            // Update the total time
            updatedtime = timeSwapBuff + timeInMilliseconds;
            secs = (int) (updatedtime / 1000);
            mins = secs / 60;
            secs = secs % 60;
            milliseconds = (int) (updatedtime % 1000);
            if(mins == 10) {
                // %02d pads the seconds to two digits, e.g. mins 3 and secs 7 show as "3:07".
                videoTimerText.setText(mins + ":"
                        + String.format("%02d", secs ));}
            else {videoTimerText.setText(mins + ":"
                    + String.format("%02d", secs));
            }
            videoTimerText.setTextColor(Color.RED);
            handler.postDelayed(this, 0);
        }
    };

    /**
     * Uses uptimeMillis, a monotonic clock that wall-clock changes do not affect. recording()
     * calls this just before mediaRecorder.start.
     */
    private void startTimer() {
        starttime = SystemClock.uptimeMillis();
        handler.postDelayed(updateTimer, 0);
    }

    /**
     * Zeroes every timer field, stops the reposting runnable and turns the label blue. The label
     * text keeps the last value shown.
     */
    private void resetTimer() {

        starttime = 0L;
        timeInMilliseconds = 0L;
        timeSwapBuff = 0L;
        updatedtime = 0L;
        t=1;
        secs = 0;
        mins = 0;
        milliseconds = 0;
        handler.removeCallbacks(updateTimer);
        this.videoTimerText.setTextColor(Color.BLUE);
        timeSwapBuff += timeInMilliseconds;

    }

    /**
     * Updates only the UI and the flag, like the stop branch of recording(), but does not call
     * stop on the MediaRecorder. In onPause the recorder is then released by
     * releaseCameraRecorder. Exceptions are logged rather than thrown.
     */
    private void   stopRecording(){
        try {
            if (recording) {

                recordButton.setImageResource(R.drawable.action_recod);
                resetTimer();
                publishCancel.setVisibility(View.VISIBLE);

                recording = false;

                if (showSwitchButton) {
                    changeButton.setVisibility(View.VISIBLE);
                }

            }
        } catch (Exception e) {
            ApplicationUtil.loggerInfo(e);
        }
    }


    public void createFolderPath(){

        // Builds "simple_video_attach" plus a timestamp under internal storage at
        // talbevel/content/addcontentupload.
        String tempVideoName="simple_video_attach" +ApplicationUtil.getTimeStamp();
        String rootPath=ApplicationUtil.getInternalStoragePath();
        String path = rootPath+File.separator+"talbevel"+File.separator+"content"+File.separator+"addcontentupload";
        File file_images = new File(path);
        if (!file_images.exists()) {
            // mkdir creates only the last directory, so this succeeds only if
            // rootPath/talbevel/content already exists.
            file_images.mkdir();
        } else {
            Log.d("output", "file already created");
        }
        File file= new File(file_images,tempVideoName);
        if(file.exists()){
            file.delete();
        }
        // Example: a base name of simple_video_attach123 gives
        // .../addcontentupload/simple_video_attach123.mp4.
        VIDEO_PATH_NAME = file.getAbsolutePath() +FILE_EXTENSION;

        TalbevelCameraRecordingDTO  cameraDto = TalbevelCameraRecordingDTO.getCameraRecordDtoInstance();
        // The name is added only when the DTO already holds a list. No list is created here.
        if(cameraDto.getListVideoFiles()!=null){
            cameraDto.getListVideoFiles().add(file.getName()+FILE_EXTENSION);
        }
        cameraDto.setCameraExist(CameraRecordUtil.checkCameraExist(context));

        AddContentUploadDTO addContentUpDto = AddContentUploadDTO.getAddContentUploadDTOInstance();
        // Marks the shared upload DTO as accepting MP4 only.
        addContentUpDto.setMp4Only(true);


    }

    /**
     * The host context must implement GetSelected, or the cast throws ClassCastException. The
     * drawer is enabled and unlocked while this screen is attached.
     */
    @Override
    public void onAttach(Context context)
    {
        super.onAttach(context);
        this.context=context;

        getSelected = (TalbevelDirectionHelpImplActivity.GetSelected) context;

        ApplicationUtil.getInstance().setDrawerEnableDisable( true);
        ApplicationUtil.getInstance().getDrawer().setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Keeps the arguments as bundle, which onCreateView reads from after inflating.
        if (getArguments() != null) {
            identityForFragment = getArguments().getString("fragmentname");
            bundle = getArguments();
        }
    }



    /**
     * Reads the bundle fields, binds the views and the toolbar header, then runs initDataLocal,
     * setUpCamera and setListenerLocal in that order. Each step needs state set by the one before
     * it.
     */
    public View onCreateView(
            LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        context= getActivity();

        view = inflater.inflate(
                R.layout.simple_video_camera_layout, container, false);
        if (bundle != null) {
            // The key name comes from a string resource. previousFragment stays null when the key
            // is absent, which sends publish down the analytics and publishVideo branch.
            previousFragment=bundle.containsKey(context.getResources().getString(R.string.qRestorePreviousFragment))? bundle.getString(context.getResources().getString(R.string.qRestorePreviousFragment)):null;
            fromActivity=bundle.getString("fromScreen");
            courseName=bundle.getString("courseName");
            courseId =bundle.getString("courseId");
            topicId = bundle.getString("topicId");
            blockId = bundle.getString("blockId");
        }
        surfaceViewCamera = (CustomAnimatedLinearLayout)view.findViewById(R.id.surfaceViewCamera);
        recordButton = (CustomAlphaAnimatedImageViewLayout) view.findViewById(R.id.recordText);
        videoTimerText = (CustomAlphaAnimatedTextView) view.findViewById(R.id.videoDurationTxt);
        recodingTimeLayout = (CustomAnimatedLinearLayout)view.findViewById(R.id.recodingTimeLayout);
        publishCancel = (CustomAnimatedLinearLayout)view.findViewById(R.id.publishCancel);
        cancelRecordText = (CustomAlphaAnimatedTextView) view.findViewById(R.id.cancelRecordText);
        publishText = (CustomAlphaAnimatedTextView) view.findViewById(R.id.publishText);
        changeButton = (CustomAlphaAnimatedImageViewLayout) view.findViewById(R.id.changeButton);
        ((CustomAnimatedImageButton) bg.devlabs.fullscreenvideoview.AppHelpers.findToolbarView(R.id.inner)).setVisibility(View.GONE);

        // The header belongs to the host's toolbar, not to this layout, so it is looked up through
        // ApplicationUtil.
        topHeaderText=(SimpleAlphaAnimatedTextView)ApplicationUtil.getInstance().getToolBar().findViewById(R.id.headerText);

        initDataLocal();
        setUpCamera();
        setListenerLocal();


        sendAnalyticsData("TalbevelCreateVideoActivity");



        return view;
    }

    /**
     * These static helpers take the instance explicitly and read or write its private fields. The
     * click listener calls them with TalbevelCreateVideoActivity.this.
     */
    public static Context getHostContext(TalbevelCreateVideoActivity talbevelCreateVideoActivity) {
        return talbevelCreateVideoActivity.context;
    }

    public static String getCourseId(TalbevelCreateVideoActivity talbevelCreateVideoActivity) {
        return talbevelCreateVideoActivity.courseId;
    }

    public static String getCourseName(TalbevelCreateVideoActivity talbevelCreateVideoActivity) {
        return talbevelCreateVideoActivity.courseName;
    }

    public static boolean isCameraOpen(TalbevelCreateVideoActivity talbevelCreateVideoActivity) {
        return talbevelCreateVideoActivity.isCameraOpen;
    }

    public static TalbevelProgressDialog getProgressDialog(TalbevelCreateVideoActivity talbevelCreateVideoActivity) {
        return talbevelCreateVideoActivity.pd;
    }

    public static String getPreviousFragment(TalbevelCreateVideoActivity talbevelCreateVideoActivity) {
        return talbevelCreateVideoActivity.previousFragment;
    }

    public static CustomAnimatedLinearLayout getPublishCancel(TalbevelCreateVideoActivity talbevelCreateVideoActivity) {
        return talbevelCreateVideoActivity.publishCancel;
    }

    public static CustomAlphaAnimatedTextView getVideoTimerText(TalbevelCreateVideoActivity talbevelCreateVideoActivity) {
        return talbevelCreateVideoActivity.videoTimerText;
    }

    public static AddContentUploadDTO getWbDto(TalbevelCreateVideoActivity talbevelCreateVideoActivity) {
        return talbevelCreateVideoActivity.wbDto;
    }

    public static void setCameraOpen(TalbevelCreateVideoActivity talbevelCreateVideoActivity, boolean cameraOpen) {
        talbevelCreateVideoActivity.isCameraOpen = cameraOpen;
    }

    /**
     * Each of these three helpers forwards to the private method of the given instance.
     */
    public static void publishVideo2(TalbevelCreateVideoActivity talbevelCreateVideoActivity) {
        talbevelCreateVideoActivity.publishVideo();
    }

    public static void releaseCamera2(TalbevelCreateVideoActivity talbevelCreateVideoActivity) {
        talbevelCreateVideoActivity.releaseCamera();
    }

    public static void releaseMediaRecorder2(TalbevelCreateVideoActivity talbevelCreateVideoActivity) {
        talbevelCreateVideoActivity.releaseMediaRecorder();
    }

    SurfaceHolder surfaceHolder;
    /**
     * Holds the result of the last switchCamera call made from surfaceCallback.
     */
    private boolean isCameraOpen=true;
    /**
     * Set by onPause and onFragmentKeyDown, and cleared by onResume when it reopens the camera.
     */
    private boolean HOME_PRESSED=false;
    /**
     * Opens the camera, then attaches a new preview view and chooses the output path. When the
     * open fails, a toast is shown but setup continues with a null camera, and the preview view
     * just logs that the camera is null.
     */
    private void setUpCamera() {

        recording = false;

        myCamera = getCameraInstance();

        if (myCamera == null) {
            Toast.makeText(getActivity(),getString(R.string.fail_get_camera),Toast.LENGTH_LONG).show();
        }
        CameraRecordUtil.setCameraDisplayOrientation(((Activity)context), camId, myCamera);

        myCameraSurfaceView = new MyCameraSurfaceView(getActivity(),myCamera);
        surfaceViewCamera.addView(myCameraSurfaceView);

        createFolderPath();


    }

    /**
     * When the surface is created, this flips the camera through switchCamera and records whether
     * the open succeeded. When it is destroyed, the camera is shut down. shutDownSurfaceView
     * removes this callback from the holder.
     */
    SurfaceHolder.Callback surfaceCallback=new SurfaceHolder.Callback() {
        @Override
        public void surfaceCreated(SurfaceHolder holder) {

            // switchCamera toggles camId first, so each surfaceCreated moves to the other camera.
            isCameraOpen=switchCamera();
            if(!isCameraOpen){
                Toast.makeText(getHostContext(TalbevelCreateVideoActivity.this),"Fail to get Camera",Toast.LENGTH_LONG).show();
            }

        }

        @Override
        public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
        }

        @Override
        public void surfaceDestroyed(SurfaceHolder holder) {

            shutDownSurfaceView();
        }
    };

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Reopens the camera after a delay, so setCameraDisplayOrientation is applied again for
        // the new configuration.
        resumeCameraInThread();

    }


    @Override
    public void onResume() {
        super.onResume();

        // Reports screen number 58 to the host through GetSelected.
        getSelected.getSelectedFragmentName(58, false);
        // The first resume uses the camera opened in setUpCamera. Only after a pause or key press
        // is the camera reopened.
        if(HOME_PRESSED){
            HOME_PRESSED=false;
            resumeCameraInThread();
        }

        sendAnalyticEventDataFireBase("Create Video", previousFragment, courseName, courseId, "view_screen");
    }

    @Override
    public void onPause() {
        super.onPause();
        // Set before the release so the next onResume knows to reopen the camera.
        HOME_PRESSED=true;
        stopRecording();
        // Release happens on the calling thread, so the camera is free when onPause returns.
        releaseCameraRecorder();
    }

    @Override
    public boolean onFragmentKeyDown() {

        // Flags the next resume to reopen the camera and resets the recording UI. The result comes
        // from the superclass.
        HOME_PRESSED=true;
        stopRecording();
        return super.onFragmentKeyDown();
    }


    public void onDestroy() {

        super.onDestroy();

        // After onPause this normally finds both fields already null, and both release methods
        // null-check, so nothing is released twice.
        releaseCameraRecorder();
    }
    /**
     * The recorder goes first so its release relocks the camera before releaseCamera stops and
     * frees it. Exceptions are logged.
     */
    public void releaseCameraRecorder(){
        new Thread("Thread1") {
            @Override
            public void run() {
                try {
                    releaseMediaRecorder();
                    releaseCamera();
                }catch(Exception e){

                    ApplicationUtil.loggerInfo(e);
                }
            }
        } .run();

    }
    /**
     * Reopens camId on the existing preview view's holder. On failure the error is logged and
     * myCamera can stay null.
     */
    public void openCameraOnResume(){
        try {

            myCamera = Camera.open(camId);

            CameraRecordUtil.setCameraDisplayOrientation(((Activity)context), camId, myCamera);
            myCamera.setPreviewDisplay(myCameraSurfaceView.getHolder());
            myCamera.startPreview();
        } catch (Exception e) {
            e.printStackTrace();
            ApplicationUtil.loggerInfo(e);
        }

    }

    /**
     * Posts to a new Handler on the calling thread's Looper, 200 ms later. Any open camera is shut
     * down first, so Camera.open does not find the same camera still held.
     */
    public void resumeCameraInThread(){
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                try {
                    shutDownSurfaceView();
                    openCameraOnResume();
                }catch(Exception e){

                    ApplicationUtil.loggerInfo(e);
                }

            }
        },200);


    }
    /**
     * Unlike releaseCamera, this removes surfaceCallback rather than the view's own callback and
     * does not clear the preview callback. The null check makes repeat calls no-ops.
     */
    public void shutDownSurfaceView(){

        if (myCamera != null) {
            if(myCameraSurfaceView.getHolder()!=null)
                myCameraSurfaceView.getHolder().removeCallback(surfaceCallback);
            myCamera.stopPreview();
            myCamera.release();
            myCamera = null;
        }
    }

    public void recording() {
        // Stop branch: reset the UI and timer, stop and release the recorder (which relocks the
        // camera), and show the switch button again when more than one camera exists.
        if (recording) {

            recordButton.setImageResource(R.drawable.action_recod);
            resetTimer();
            publishCancel.setVisibility(View.VISIBLE);

            recording = false;
            if (mediaRecorder != null) {
                try {
                    // stop throws RuntimeException when no valid data was recorded, for example
                    // when it follows start too quickly. Catching it lets releaseMediaRecorder
                    // still run.
                    mediaRecorder.stop();
                } catch (RuntimeException e) {
                    ApplicationUtil.loggerInfo(e);
                }
            }

            releaseMediaRecorder();

            if (showSwitchButton) {
                changeButton.setVisibility(View.VISIBLE);
            }

        } else {
            try {
                // prepareMediaRecorder has already released the recorder on failure, so only a
                // toast is needed here. The timer starts just before mediaRecorder.start.
                if (!prepareMediaRecorder()) {
                    Toast.makeText(getActivity(), getString(R.string.fail_mediarecorder_prepare), Toast.LENGTH_LONG).show();
                } else {

                    publishCancel.setVisibility(View.GONE);
                    recordButton.setImageResource(R.drawable.action_record_stop);
                    recording = true;
                    changeButton.setVisibility(View.GONE);
                    startTimer();
                    mediaRecorder.start();
                }
            }catch(Exception e){
                ApplicationUtil.loggerInfo(e);
            }

        }
    }
    /*
     * Toggles between the back and the front camera and restarts the preview
     */
    public boolean switchCamera() {

        // The current camera is closed first, so that camId can be changed and the other camera
        // opened. Example: camId 0 (back) becomes 1 with cameraFacing "front".
        shutDownSurfaceView();

        if (camId == android.hardware.Camera.CameraInfo.CAMERA_FACING_BACK) {


            camId = android.hardware.Camera.CameraInfo.CAMERA_FACING_FRONT;
            cameraFacing = "front";
        }
        else {

            camId = android.hardware.Camera.CameraInfo.CAMERA_FACING_BACK;
            cameraFacing = "back";

        }

        try {

            myCamera = Camera.open(camId);

            CameraRecordUtil.setCameraDisplayOrientation(((Activity)context), camId, myCamera);
            myCamera.setPreviewDisplay(myCameraSurfaceView.getHolder());
            myCamera.startPreview();
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            ApplicationUtil.loggerInfo(e);
        }

        return false;
    }

    /**
     * The parameters are not read. The result depends only on the display rotation, e.g.
     * ROTATION_90 gives 0 and ROTATION_180 gives 270.
     */
    public int getCorrectCameraOrientation(int cameraIndex, Camera camera){

        int rotation = getActivity().getWindowManager().getDefaultDisplay().getRotation();
        int result = 0;
        android.hardware.Camera.CameraInfo info = new android.hardware.Camera.CameraInfo();

        switch (rotation) {
            case Surface.ROTATION_0: result = 90; break;
            case Surface.ROTATION_90: result = 0; break;
            case Surface.ROTATION_180: result = 270; break;
            case Surface.ROTATION_270: result = 180; break;
        }

        return result;
    }

    // orientation hint for the recorded video, depending on display rotation and camera
    public int getCorrectCameraOrientation(){

        // prepareMediaRecorder passes this to setOrientationHint. Example: at ROTATION_90 the hint
        // is 0 for camId 0 and 180 otherwise, while ROTATION_180 always gives 90 and ROTATION_270
        // always gives 180.
        int rotation = getActivity().getWindowManager().getDefaultDisplay().getRotation();
        int result = 0;
        android.hardware.Camera.CameraInfo info = new android.hardware.Camera.CameraInfo();

        switch (rotation) {
            // Example: in natural portrait (ROTATION_0) the hint is 90 for camId 0 and 270 otherwise.
            case Surface.ROTATION_0: result = camId != 0 ? 270 : 90; break;
            case Surface.ROTATION_90: result = camId != 0 ? 180 : 0; break;
            case Surface.ROTATION_180: result = 90; break;
            case Surface.ROTATION_270: result = 180; break;
        }

        return result;
    }



}
