/*
 * Lets a signed-in parent view and edit their profile fields and photo, and link kids by security
 * code, working as a fragment screen. startWorking picks one of two paths from the bundle's
 * "Login" value. In the login flow it fetches fresh profile data through a token sync service and
 * fills the fields when the GET_USER_TOKEN worker event arrives; otherwise it reads the profile
 * from the local database at once. Background threads do the database reads, the image upload and
 * the syncs, and they report back through Handlers created on the main thread. Sync results arrive
 * through the ISyncWorkerSubscriber callbacks while the screen is subscribed between onResume and
 * onPause. Saving writes the fields locally, starts a server update, and then either goes on with
 * the first-login chain of screens or pops back.
 */
package com.talbevel.app.uilib;

import broadcast.LocalBroadcastHelper;
import app.ui.list.CustomToggleListener;
import app.ui.list.EventCallback;
import app.ui.list.KidsAdapter;
import compat.ColorResolver;
import androidx.core.graphics.drawable.DrawableCompat;

import android.Manifest;
import android.app.Activity;
import android.app.ActivityManager;
import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.net.Uri;
import android.os.BatteryManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.Messenger;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Patterns;
import android.view.ContextMenu;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.talbevel.app.animation.CustomAnimatedImageButton;
import com.talbevel.app.animation.CustomEditText;
import com.talbevel.app.animation.SimpleAlphaAnimatedTextView;
import com.talbevel.app.background.BGNotificationService;
import com.talbevel.app.bean.AddKidDTO;
import com.talbevel.app.bean.KidsDetailDTO;
import com.talbevel.app.bean.ParticipantListDTO;
import com.talbevel.app.bean.SyncStatusListDto;
import com.talbevel.app.bean.UniversityDTO;
import com.talbevel.app.database.DBAdapter;
import com.talbevel.app.entities.UserEntity;
import com.talbevel.app.sync.interfaces.INetworkService;
import com.talbevel.app.sync.interfaces.ISyncWorkerService;
import com.talbevel.app.sync.interfaces.ISyncWorkerSubscriber;
import com.talbevel.app.sync.sendingservices.ParentAddChildService;
import com.talbevel.app.sync.sendingservices.UploadUserProfilePictureService;
import com.talbevel.app.sync.syncmanager.GetUniversityListService;
import com.talbevel.app.sync.syncmanager.LoginTokenSyncService;
import com.talbevel.app.sync.syncmanager.SyncEventManager;
import com.talbevel.app.sync.syncmanager.SyncManager;
import com.talbevel.app.ui.UiHelper;
import com.talbevel.app.util.ApplicationConstant;
import com.talbevel.app.util.ApplicationConstantBase;
import com.talbevel.app.util.ApplicationUtil;
import com.talbevel.app.util.TalbevelProgressDialog;
import com.talbevel.app.util.SyncStripHandler;

import de.hdodenhof.circleimageview.CircleImageView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;

import org.apache.commons.io.output.ByteArrayOutputStream;

/**
 * This fragment is used to edit a parent's profile and to add kids.
 */
public class TalbevelParentProfileEdit extends TalbevelModuleSearchImplActivity implements ISyncWorkerSubscriber, View.OnKeyListener, EventCallback {
    private RecyclerView recyclerView;
    private Context context;
    private TextView courseEnrolledText;

    private View profileView;

    private CircleImageView passwordLink;
    private CustomAnimatedImageButton awardLink;
    /**
     * Rows of kid data loaded from UserEntity.getKids on a background thread and handed to
     * KidsAdapter by reference. workerSucceed appends a linked kid in place as a row whose first
     * entry is the id and second the name.
     */
    private ArrayList<ArrayList<String>> kidsData;
    private ArrayList<ArrayList<String>> listDBElemntCourse;
    /**
     * Request code for the gallery pick; onActivityResult tells gallery results apart from camera
     * results only by this value.
     */
    private static final int RESULT_LOAD_IMAGE = 1;
    /**
     * Request code for the camera capture, whose result carries a thumbnail Bitmap in the "data"
     * extra.
     */
    private static final int CAMERA_PIC_REQUEST = 1337;
    private ImageView ivBack, ivSetting;
    protected ParticipantListDTO participantListDTO;
    private ProgressDialog fetchprogressDialog;
    private KidsAdapter adapter;
    private RelativeLayout headerLayout;
    /**
     * Each handler wraps a callback method, so a background thread or sync callback can call
     * sendEmptyMessage and have the UI work run on the thread that created the handler.
     * handlerKids and errorNetworkMessageHandler are created in loadSystemData and
     * fetchProfileDataFromServer, the rest in initHandlers.
     */
    private android.os.Handler showProfileHandler, profileBroadcastHandler, errorNetworkMessageHandler, handlerKids, addKidsHandlers;
    private SharedPreferences loginPref;
    /**
     * Parameters for this screen: the "parameters" bundle from newInstance, or the shared bundle
     * from ApplicationUtil when none was passed. Its "Login" value equal to "login" selects the
     * first-login flow everywhere it is checked.
     */
    private Bundle bundle;
    private CustomToggleListener myCustomToggleListener;

    private TextView courseListTxt;
    private CircleImageView profileImage;
    private CustomEditText firstNameTxt;
    private CustomEditText lastNameTxt;
    private CustomEditText mobileNumber;
    private CustomEditText emailTxt;
    private CustomEditText serverUrlName;
    private CustomEditText cityTxt;
    /**
     * Set when a kid is linked successfully; the next successful save starts one manual sync and
     * clears it again.
     */
    private boolean ifkidsAdded = false;
    private LinearLayout parentlayout;
    private TextView kidsDetailText, kidsInfo, addKids;
    private Button addKidsBtn;
    private CustomEditText securityCodeInputText;
    private AddKidDTO addChildDTO;
    private ImageView closeButtonDialog;
    private Button addKidsButton;

    private ImageView profileimagelayout;
    private Button goToDashboard;
    /**
     * Values read from the fields by savetoDatabase, then used to refill the fields and the cache
     * below.
     */
    private String firstNameValue = "";
    private String lastNameValue = "";
    private String emailIdValue = "";
    private String cityValue = "";
    private String mobNumValue = "";
    /**
     * Cached profile values, null until the first save copies the saved values in.
     */
    private String firstname, lastname, emailId, mobileno, city;
    /**
     * Last reading from batteryLevelReceiver as a percentage; stays 0 until a reading arrives, or
     * when the extras are invalid.
     */
    float batteryLevel = 0;
    /**
     * Bitmap shown in the profile image; replaced on every pick, camera shot or profile load, and
     * recycled in onDestroy.
     */
    Bitmap bitmapImg = null;
    /**
     * Becomes true once checkEmailCorrect accepts an address and is reset to false each time the
     * view is created; while it is false, a rejected address also brings up the change-confirm
     * alert.
     */
    private boolean isEmailDialogShown = false;
    Button savebtnText;
    /**
     * Progress dialog for adding a kid, created on first use by showProgressDialog and reused
     * after that.
     */
    private TalbevelProgressDialog progressDialog;

    /**
     * Use this factory method to create a new instance of
     *
     * @param param1 The fragment name.
     * @param param2 The parameters bundle.
     * @return A new instance of fragment {@code TalbevelParentProfileEdit}.
     */
    public static TalbevelParentProfileEdit newInstance(String param1, Bundle param2) {
        // Stores the name under "fragmentname" and the bundle under "parameters"; onCreate reads
        // back only "parameters".
        TalbevelParentProfileEdit profileFragment = new TalbevelParentProfileEdit();
        Bundle args = new Bundle();
        args.putString("fragmentname", param1);
        args.putBundle("parameters", param2);
        profileFragment.setArguments(args);
        return profileFragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The context is taken here, before any view exists, and later methods use this field, so
        // it must be set before onCreateView passes it to initContext.
        this.context = requireContext();
        if (getArguments() != null) {
            bundle = getArguments().getBundle("parameters");

        }

    }

    @Override
    public void onDetach() {
        super.onDetach();

    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        /** Initializing Ui Components. */
        initUi(view);
        /** Initializing Ui listener. */
        initHandlers();
        // setListeners and startWorking come after initUi and initHandlers because they use the
        // views initUi finds and the handlers that sync callbacks post to.
        setListeners();
        startWorking();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // setRetainInstance(true) keeps this instance across configuration changes, so fields such
        // as kidsData, bitmapImg and bundle survive, and onCreate does not run again for the
        // retained instance.
        setRetainInstance(true);
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        /** Here to create the Ui Input of this page. */
        View view = inflater.inflate(R.layout.talbevel_parent_profile_edit, container, false);
        currentClassName = TalbevelParentProfileEdit.class.getName();
        // Reset for each new view so that validateEditTextValues shows the email alert again until
        // an address is accepted.
        isEmailDialogShown = false;
        initContext(context);
        // Falls back to the shared bundle held by ApplicationUtil when no "parameters" bundle came
        // with the arguments.
        if (bundle == null)
            bundle = ApplicationUtil.getInstance().getBundleInfo();
        return view;
    }

    @Override
    public void onPause() {
        super.onPause();
        // refreshScreen reloads the parent profile on a background thread, stores it in
        // ApplicationUtil and broadcasts a profile picture refresh. It runs on every pause,
        // including when the camera or gallery app is opened.
        refreshScreen();
        // Removes the subscription added in onResume.
        SyncEventManager.getInstance().removeWorkerSubscriber(this);
    }

    @Override
    public void onResume() {
        // Any exception from the fullscreen switch, the subscription or the analytics call is
        // logged and swallowed, so super.onResume still runs.
        try {
            /* For FullScreen of this Fragment. */
            setFullscreen(getActivity());
            SyncEventManager.getInstance().addWorkerSubscriber(this);
            sendAnalyticsData("Profile Edit");
        } catch (Exception e) {
            ApplicationUtil.loggerInfo(e);
        }
        super.onResume();
    }

    @Override
    public void onStop() {
        // Restores the toolbar and system UI before the screen stops, undoing the setFullscreen
        // call made in onResume.
        exitFullscreen(getActivity());
        checkToolbarSearchViewSwitcher();
        hideSoftKeyBoard();
        super.onStop();
    }

    @Override
    public void onDestroy() {
        try {
            // Recycling frees the pixel memory; the bitmap must not be drawn after this point.
            if (bitmapImg != null) {
                bitmapImg.recycle();
            }
        } catch (Exception e) {
            ApplicationUtil.loggerInfo(e);
        }
        super.onDestroy();
    }

    @Override
    public boolean onBackPressedFragment() {
        // Records whether back was pressed during the first-login flow; the flag is true only when
        // the bundle exists and its "Login" value is "login".
        ApplicationUtil.TALBEVEL_PROFILE_EDIT_BACK = bundle != null && "login".equals(bundle.getString("Login"));
        // Returning false leaves the back press unconsumed by this screen.
        return false;
    }

    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {
        // Only the key-down of Enter is consumed, to hide the soft keyboard for view v; every
        // other key goes on to default handling.
        if (event.getAction() == KeyEvent.ACTION_DOWN) {
            switch (keyCode) {
                case KeyEvent.KEYCODE_ENTER:
                    ApplicationUtil.hideShowSoftKeyboard(ApplicationUtil.context, v);
                    return true;
            }
        }
        return false;
    }


    @Override
    public void setHelpURL() {
        // helpWebURL is an inherited field; here it takes the edit-profile help address from the
        // string resources.
        helpWebURL = context.getString(R.string.editProfileHelpUrl);
    }

    /**
     * Always true in this class, so setFullscreen and exitFullscreen use the immersive flag set
     * unless a subclass overrides this.
     */
    public boolean isImmersiveAvailable() {
        return true;
    }

    @Override
    public void onEvent() {
        // Called by KidsAdapter through the EventCallback passed in setUpKidList; opens the
        // add-kid screen with no parameters.
        ApplicationUtil.openClass(TalbevelAddKidFragment.newInstance(TalbevelAddKidFragment.class.getName(), null), (AppCompatActivity) getActivity());
    }

    //***** Profile Image *****************************************************************/

    /**
     * When this method is invoked.This method is used to display
     * the context menu for Updating the image of the users.
     */
    @Override
    public void onCreateContextMenu(ContextMenu menu, View view, ContextMenu.ContextMenuInfo info) {
        super.onCreateContextMenu(menu, view, info);
        // Clearing first stops items added by the superclass from appearing too. Items are added
        // only for the profile image background view.
        menu.clear();
        if (view.getId() == R.id.editprofileimagelinear) {
            menu.setHeaderIcon(android.R.drawable.ic_menu_more);
            menu.setHeaderTitle(R.string.sethdrTitle_talbevelProfileEdit);
            // Item id 0 is the gallery and id 1 the camera; onContextItemSelected switches on
            // these ids.
            menu.add(0, 0, 0, R.string.gallery);
            menu.add(0, 1, 0, R.string.camera);

        }
    }

    @Override
    public void onActivityResult(int requestCodeImage, int resultCodeImage, Intent dataImage) {
        super.onActivityResult(requestCodeImage, resultCodeImage, dataImage);
        try {
            // The analytics event is sent for every result, including cancelled picks and
            // unrelated request codes.
            sendAnalyticEventDataFireBase("Talbevel Profile ", "", "Profile Pic Changed", "Update", "action_performed");
            if (requestCodeImage == CAMERA_PIC_REQUEST) {/**< For Camera.*/
                if (resultCodeImage == getActivity().RESULT_OK) {
                    if (dataImage != null) {
                        // The camera intent carries no output URI, so the result holds only a
                        // small thumbnail Bitmap under the "data" extra.
                        loadImageAndUpload((Bitmap) dataImage.getExtras().get("data"));
                    }
                } else {
                    MLog.info("user has cancelled pic ");
                }
            }
            if (requestCodeImage == RESULT_LOAD_IMAGE) {/**< For Gallery.*/
                if (resultCodeImage == getActivity().RESULT_OK && null != dataImage) {
                    Uri selectedImage = dataImage.getData();
                    // Asks the media provider for the DATA column, a file system path, so the
                    // image can be decoded straight from disk.
                    String[] filePathColumn = {MediaStore.Images.Media.DATA};
                    /* Get the cursor */
                    Cursor cursor = context.getContentResolver().query(selectedImage, filePathColumn, null, null, null);
                    String imgDecodableString;
                    if (cursor != null) {
                        cursor.moveToFirst();
                        int columnIndex = cursor.getColumnIndex(filePathColumn[0]);
                        imgDecodableString = cursor.getString(columnIndex);
                        cursor.close();
                    } else {
                        // Without a cursor, the URI's own path is used as the file path.
                        imgDecodableString = selectedImage.getPath();
                    }
                    File imgFile = new File(imgDecodableString);
                    // If the file is missing or cannot be decoded, nothing is shown or uploaded;
                    // only the undecodable case writes a log line.
                    if (imgFile.exists()) {
                        Bitmap myBitmap = BitmapFactory.decodeFile(imgFile.getAbsolutePath());
                        if (myBitmap != null) {
                            loadImageAndUpload(myBitmap);
                        } else {
                            MLog.info("images from content folder");
                        }
                    }

                }
            }
        } catch (Exception e) {
            ApplicationUtil.loggerInfo(e);
        }
    }

    @Override
    public boolean onContextItemSelected(MenuItem item) {
        item.getItemId();
        switch (item.getItemId()) {
            case 0: {
                MLog.info("profile pic from gallery");
                // Sets the shared THIRD_PART_INVOKE flag before handing control to another app.
                ApplicationConstant.THIRD_PART_INVOKE = true;
                Intent galleryIntent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                // The gallery launch is skipped when the fragment is not attached, because a
                // fragment needs a host to start an activity for a result.
                if (isAdded()) {
                    startActivityForResult(galleryIntent, RESULT_LOAD_IMAGE);
                }
            }
            break;
            case 1: {
                MLog.info("profile pic from camera");
                ApplicationConstant.THIRD_PART_INVOKE = true;
                Intent intent = new Intent(android.provider.MediaStore.ACTION_IMAGE_CAPTURE);
                startActivityForResult(intent, CAMERA_PIC_REQUEST);
            }
            break;
            case 2:
                // Id 2 resets the picture to the default drawable locally, without saving or
                // uploading anything.
                profileImage.setImageResource(R.drawable.user_default);
                break;
        }
        // Returns true for every id, so the selection is always treated as handled here.
        return true;
    }

    /**
     * When this method is invoked.This method is used to to upload this selected
     * image to the server.
     *
     * @param bitmap bitmap.
     */
    private void loadImageAndUpload(Bitmap bitmap) {
        // Keeps the bitmap for onDestroy and shows it at once with Glide on the calling thread,
        // then compresses, writes and uploads it off the main thread.
        this.bitmapImg = bitmap;
        loadImageGlide();
        new Thread(() -> uploadSelectedImage(bitmap)).start();
    }

    private boolean isMyServiceRunning() {
        // Scans the running services for BGNotificationService by class name; startManualSync uses
        // the answer to choose between restarting the service and just starting it.
        ActivityManager manager = (ActivityManager) requireActivity().getSystemService(Context.ACTIVITY_SERVICE);
        for (ActivityManager.RunningServiceInfo service : manager.getRunningServices(Integer.MAX_VALUE)) {
            if (BGNotificationService.class.getName().equals(service.service.getClassName())) {
                return true;
            }
        }
        return false;
    }

    public void registerReceiver() {
        IntentFilter filter = new IntentFilter();
        filter.addAction(Intent.ACTION_BATTERY_CHANGED);
        // Battery changed is a sticky broadcast, so registering delivers the current state
        // straight away.
        context.registerReceiver(this.batteryLevelReceiver, filter);
    }

    BroadcastReceiver batteryLevelReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            batteryLevel = getBatteryLevel(intent);
        }
    };

    public float getBatteryLevel(Intent batteryIntent) {
        float batteryPercentage = 0;
        // Example: level 45 with scale 100 gives 45.0, and level 3 with scale 5 gives 60.0;
        // missing extras (-1) leave the result at 0.
        int level = batteryIntent.getIntExtra(BatteryManager.EXTRA_LEVEL, -1);
        int scale = batteryIntent.getIntExtra(BatteryManager.EXTRA_SCALE, -1);
        // Guard against missing or invalid extras.
        if (level >= 0 && scale > 0) {
            batteryPercentage = ((float) level / (float) scale) * 100.0f;
        }
        // Unregistering here means each registerReceiver call yields a single reading.
        context.unregisterReceiver(this.batteryLevelReceiver);
        return batteryPercentage;
    }

    public void loadImageGlide() {
        // Sizes the Glide request to the image view's current width and height, with bitmapImg as
        // the source.
        Glide.with(requireContext()).load(bitmapImg).override(profileImage.getWidth(), profileImage.getHeight()).into(profileImage);
    }

    void uploadSelectedImage(Bitmap bitmap) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // PNG is lossless, so the quality value 80 is ignored; the whole compressed image is held
        // in memory before it is written.
        bitmap.compress(Bitmap.CompressFormat.PNG, 80, out);
        uploadImageToServer(out);
    }

    private void uploadImageToServer(ByteArrayOutputStream byteArrayOutputStream) {
        // Create folder
        String profileImageNameString, userId;
        // Uses the parent's id when a parent user name is set and the parent id is not "1",
        // otherwise the general user id. The image is written to
        // BASE_PATH/FOLDER_NAME/<id>/user.PNG.
        if (!ApplicationUtil.userNameParent.isEmpty() && !ApplicationUtil.userIdParent.equals("1")) {
            userId = ApplicationUtil.userIdParent;
        } else {
            userId = ApplicationUtil.userId;
        }
        String folderPath = DBAdapter.BASE_PATH + File.separator + ApplicationConstant.FOLDER_NAME;
        File folder = new File(folderPath);
        // mkdirs also creates missing parents. The two steps make the base folder and then the
        // per-user folder, and their results are ignored.
        if (!folder.exists()) {
            folder.mkdirs();
        }
        folderPath =  DBAdapter.BASE_PATH + File.separator + ApplicationConstant.FOLDER_NAME + File.separator
                + userId;
        folder = new File(folderPath);
        if (!folder.exists()) {
            folder.mkdirs();
        }
        // Write to file
        profileImageNameString = "user.PNG";

        File profileImage = new File(folder, profileImageNameString);
        FileOutputStream foStream = null;
        try {
            foStream = new FileOutputStream(profileImage);
            foStream.write(byteArrayOutputStream.toByteArray());
            foStream.close();
            ContentValues contentValues = new ContentValues();
            // Marks the local user row as having a new image before any upload is tried, so the
            // flag is set even when offline.
            contentValues.put("image_updated_flag", "1");
            new UserEntity().updateUserDataInDB(contentValues);
            // The upload service is started only with a non-empty access token and a working
            // connection; otherwise only the local file and the flag change.
            if (ApplicationUtil.accessToken != null && !ApplicationUtil.accessToken.equals("")) {
                if (ApplicationUtil.checkInternetConn(context)) {
                    /**< Start the profile image service.*/
                    INetworkService networkService =
                            SyncManager.getInstance().createService(UploadUserProfilePictureService.class);
                    if (networkService != null) {
                        networkService.setContext(context);
                        networkService.setInput();
                    }
                    SyncEventManager.getInstance().fireEventStartNetworkService(networkService);
                }
            }
        } catch (IOException e) {
            e.printStackTrace();
        } catch (Exception e2) {
            e2.printStackTrace();
        } finally {
            // The finally block closes both streams whatever happened; a second close of an
            // already closed FileOutputStream has no effect.
            try {
                if (byteArrayOutputStream != null) {
                    byteArrayOutputStream.close();
                }
                if (foStream != null) {
                    foStream.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    // For loading the kids List
    private boolean onKidListMessage(Message msg) {
        // A what of 1 shows a "No data found" toast; any other value builds the list from
        // kidsData. Returning false lets the Handler go on to its own handleMessage.
        if (msg.what == 1) {
            Toast.makeText(context, "No data found", Toast.LENGTH_LONG).show();
        } else {
            setUpKidList();
        }
        return false;
    }

    /**
     * ************ Load System Data Start ********************
     */
    private void loadSystemData() {
        // Load the kids list from the local database.
        handlerKids = new android.os.Handler(this::onKidListMessage);
        // The handler is recreated on each call on the calling thread, which is the main thread
        // for startWorking and onShowProfileMessage, so the list is built there.
        new Thread(this::runLoadSystemData).start();
    }

    /**
     * ************ Load System Data End **********************
     */


    //for loading the kids in recyclerview

    private void runLoadSystemData() {

        // A failure while reading the kids is only printed, so no message is sent and the list
        // keeps its previous state.
        UserEntity userEntity = new UserEntity(context);

        try {
            kidsData = userEntity.getKids();
            handlerKids.sendEmptyMessage(0);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    //For Setting the Kids Data to the RecyclerView list.

    private void setUpKidList() {
        /* Setting Layout Manager For The List.*/
        LinearLayoutManager modPlayerManager = new LinearLayoutManager(getActivity(), 0, false);
        // Orientation 0 is LinearLayoutManager.HORIZONTAL, so the kids scroll sideways.
        recyclerView.setLayoutManager(modPlayerManager);
        // A new adapter is made on each load, with this screen as its EventCallback. Because
        // kidsData is shared by reference, rows appended later appear after notifyDataSetChanged.
        adapter = new KidsAdapter(context, kidsData, this);
        recyclerView.setAdapter(adapter);
    }


    /**
     * Nothing needs to happen when a worker starts.
     */
    @Override
    public void startWorker(ISyncWorkerService workerService, boolean service) {

    }

    @Override
    public void workerSucceed(ISyncWorkerService workerService) {
        // The token sync refreshes the profile through showProfileHandler whether it succeeds or
        // fails; onFetchDoneMessage acts only when a fetch dialog exists.
        if (workerService.getWorkerServiceName().equals(ApplicationConstantBase.GET_USER_TOKEN)) {
            showProfileHandler.sendEmptyMessage(0);
        } else if (workerService.getWorkerServiceName().equals("local_talbevel_app_addremove_role")) {

            ArrayList<String> list = new ArrayList<>();
            // Takes only the first kid in the response and appends its id and name to kidsData
            // before signalling success. addChildDTO is the same object sent in
            // callTheServiceToAddKids.
            KidsDetailDTO[] kidSummary = addChildDTO.getKidsInfo();
            list.add(kidSummary[0].getId() + "");
            list.add(kidSummary[0].getName());
            kidsData.add(list);
            addKidsHandlers.sendEmptyMessage(0);
        }

    }

    @Override
    public void workerFailed(ISyncWorkerService workerService) {
        if (workerService.getWorkerServiceName().equals(ApplicationConstantBase.GET_USER_TOKEN)) {
            showProfileHandler.sendEmptyMessage(0);
        } else if (workerService.getWorkerServiceName().equals("local_talbevel_app_addremove_role")) {
            // Failure posts what 1, which makes onAddKidMessage show addChildDTO's message.
            addKidsHandlers.sendEmptyMessage(1);
        }
    }


    /**
     * This function is responsible for Initializing the Context, types etc.
     */
    private void initUi(View view) {


        // loginPref holds the stored login user name, password and user id that
        // startLoginTokenSyncService reads.
        loginPref = context.getSharedPreferences(ApplicationConstantBase.LOGIN_SHARED_PREF, Context.MODE_PRIVATE);
        // Toggle listener from ApplicationUtil, used for the drawer indicator in the login flow.
        myCustomToggleListener = ApplicationUtil.getInstance().getContentToggle();
        awardLink = (CustomAnimatedImageButton) view.findViewById(R.id.award);
        savebtnText = view.findViewById(R.id.saveprofile);
        addKidsBtn = view.findViewById(R.id.addKidsBtn);
        recyclerView = (RecyclerView) view.findViewById(R.id.recycler_view);

        courseEnrolledText = (TextView) view.findViewById(R.id.courseenrolledtext);
        firstNameTxt = (CustomEditText) view.findViewById(R.id.profilefirstname);
        lastNameTxt = (CustomEditText) view.findViewById(R.id.profilelasttname);
        emailTxt = (CustomEditText) view.findViewById(R.id.profileemail);
        cityTxt = (CustomEditText) view.findViewById(R.id.profilecity);
        courseListTxt = (TextView) view.findViewById(R.id.courselist);
        profileImage = (CircleImageView) view.findViewById(R.id.editprofileimage);
        profileimagelayout = (ImageView) view.findViewById(R.id.editprofileimagelinear);
        passwordLink = (CircleImageView) view.findViewById(R.id.greyHeaderTextTwo);
        serverUrlName = (CustomEditText) view.findViewById(R.id.serverurl);
        mobileNumber = (CustomEditText) view.findViewById(R.id.mobilenotext);
        parentlayout = view.findViewById(R.id.parentlayout);
        addKids = view.findViewById(R.id.addKids);
        kidsInfo = view.findViewById(R.id.kidsInfo);
        kidsDetailText = view.findViewById(R.id.kidsDetailText);
        headerLayout = (RelativeLayout) view.findViewById(R.id.headerLayout);
        ivBack = (ImageView) view.findViewById(R.id.ivBack);
        ivSetting = (ImageView) view.findViewById(R.id.ivSetting);
        // The saved university's secondary colour tints the back, settings and save controls.
        // Color.parseColor throws IllegalArgumentException for a string it cannot parse, and
        // nothing here catches it.
        UniversityDTO dto = GetUniversityListService.getSavedUniversity(requireContext());
        int secondaryColor = Color.parseColor(dto.getUniversityColor().getUniversity_secondary_colors());
        DrawableCompat.setTint(ivBack.getBackground(), secondaryColor);
        DrawableCompat.setTint(ivSetting.getBackground(), secondaryColor);
        DrawableCompat.setTint(savebtnText.getBackground(), secondaryColor);
        savebtnText.setTextColor(secondaryColor);

        int strokeColor = Color.parseColor(dto.getUniversityColor().getUniversity_secondary_colors());
        int fillColor = Color.parseColor(dto.getUniversityColor().getUniversity_secondary_colors());
        // Stroke and fill use the same colour and the stroke width is 0, so the oval behind the
        // profile image shows as a plain filled circle.
        GradientDrawable shape = new GradientDrawable();
        shape.setColor(fillColor);
        shape.setShape(GradientDrawable.OVAL);
        shape.setStroke(0, strokeColor);
        profileimagelayout.setBackground(shape);

    }

    /**
     * This function initializing the Handlers for handling callBacks.
     */
    private void initHandlers() {
        // Created on the main thread in onViewCreated, so messages posted from sync callbacks run
        // their callbacks on the main thread.
        showProfileHandler = new Handler(this::onFetchDoneMessage);
        addKidsHandlers = new Handler(this::onAddKidMessage);
        // A static method reference, because this callback only sends a local broadcast and uses
        // no instance state.
        profileBroadcastHandler = new Handler(TalbevelParentProfileEdit::onProfilePicRefreshMessage);


    }


    private boolean onNetworkErrorMessage(Message msg) {

        // Shown when runFetchProfileData finds no connection.
        ApplicationUtil.showAlertDialog(context, ApplicationUtil.getApplicatioContext().getResources().getString(R.string.CHECK_INTERNET_CONNECTION)).show();
        return false;
    }

    private boolean onFetchDoneMessage(Message msg) {

        // The profile is shown only if the fetch dialog exists, and fetchProfileDataFromServer
        // creates it only on the login path.
        if (fetchprogressDialog != null) {
            fetchprogressDialog.dismiss();
            showProfile();
        }


        return false;
    }

    private boolean onAddKidMessage(Message msg) {
        if (msg.what == 0) {
            hideProgressBar();
            showProfile();
            // Status 1 is success, 2 an unknown code and 3 an already linked kid; any other status
            // only hides the progress and reloads the profile.
            if (addChildDTO.getStatus() == 1) {
                // kidsData was already appended in workerSucceed, so notifying the current adapter
                // shows the new kid.
                adapter.notifyDataSetChanged();
                if (securityCodeInputText != null)
                    securityCodeInputText.setText("");
                ifkidsAdded = true;
                // openCongratulationDialog inflates only the congratulation popup, so
                // securityCodeInputText still points at the field of the open add dialog.
                openCongratulationDialog();
            } else if (addChildDTO.getStatus() == 2) {
                ApplicationUtil.showAlertDialog(context, context.getResources().getString(R.string.code_not_found)).show();
            } else if (addChildDTO.getStatus() == 3) {
                ApplicationUtil.showAlertDialog(context, context.getResources().getString(R.string.child_already_added)).show();
            }
        } else {
            // Any non-zero what, which workerFailed sends as 1, shows the service's message text.
            ApplicationUtil.showAlertDialog(context, addChildDTO.getMessage()).show();
        }
        return false;
    }


    /**
     * ****************************** profile broadcast receiver start ******************************
     */
    private static boolean onProfilePicRefreshMessage(Message msg) {
        Intent local = new Intent();
        // Sends the "com.refresh.profilePic" action through LocalBroadcastHelper with the
        // application context, so no reference to this screen is kept.
        local.setAction("com.refresh.profilePic");
        LocalBroadcastHelper.getInstance(ApplicationUtil.getApplicatioContext()).sendBroadcast(local);
        return false;
    }

    /**
     * ****************************** profile broadcast receiver end ******************************
     */

    /**
     * Fills the profile fields with the loaded participant details.
     */
    private boolean onShowProfileMessage(Message msg) {
        // Nothing is done when no profile was loaded.
        if (participantListDTO != null) {
            if (participantListDTO.getFirstName() != null) {
                firstNameTxt.setText(participantListDTO.getFirstName());
            }
            // Phone1 is used unless it is null or empty; in that case phone2 is shown, and it may
            // itself be null.
            String phone = participantListDTO.getPhone1() != null && !participantListDTO.getPhone1().isEmpty()
                    ? participantListDTO.getPhone1() : participantListDTO.getPhone2();
            mobileNumber.setText(phone);
            if (participantListDTO.getLastName() != null) {
                lastNameTxt.setText(participantListDTO.getLastName());
            }
            if (participantListDTO.getEmail() != null) {
                emailTxt.setText(participantListDTO.getEmail());
            }
            // An empty but non-null kids string hides the kids heading; a null string goes to the
            // else branch and is set on kidsInfo.
            if (participantListDTO.getKidsDetailString() != null
                    && participantListDTO.getKidsDetailString().isEmpty()) {
                kidsDetailText.setVisibility(View.GONE);
            } else {
                kidsInfo.setText(participantListDTO.getKidsDetailString());
            }
            serverUrlName.setText(ApplicationConstantBase.SERVICE_URL);
            // The city is shown only when it is not null, not empty and not the text "null" in any
            // letter case; for example, "NULL" is skipped.
            if (participantListDTO.getCity() != null && !participantListDTO.getCity().equalsIgnoreCase("")
                    && !participantListDTO.getCity().equalsIgnoreCase("null")) {
                cityTxt.setText(participantListDTO.getCity());
                cityTxt.setText(participantListDTO.getCity());
            }
            // Reloads the kids list every time the profile is shown, for example after a kid is
            // linked.
            loadSystemData();
        }
        return false;
    }


    /**
     * This method is fetching the details with the profile.
     *
     */
    private void showProfile() {
        // The handler is made on the calling thread and its message runs after this method
        // returns, so the image below loads before the text fields are filled.
        Handler constants_data_Handler = new Handler(this::onShowProfileMessage);
        try {
            UserEntity userEntity = new UserEntity();
            // If getUserInfoParent throws, the empty DTO made here stays in place, and the image
            // path below calls getCourseId on it.
            participantListDTO = new ParticipantListDTO();
            participantListDTO = userEntity.getUserInfoParent();
            constants_data_Handler.sendEmptyMessage(0);
        } catch (Exception e) {
            e.printStackTrace();
        }
        String profileImageNameString;
        // For difference key 3 the image folder is named by course id, otherwise by
        // ApplicationUtil.userId. Either way the file is user.PNG, the name uploadImageToServer
        // writes.
        if (ApplicationUtil.checkApplicationDifferenceKey(context) == 3) {
            profileImageNameString = File.separator + DBAdapter.BASE_PATH + File.separator + ApplicationConstant.FOLDER_NAME + File.separator +
                    participantListDTO.getCourseId() + "" + File.separator + "user.PNG";
        } else {
            profileImageNameString = File.separator + DBAdapter.BASE_PATH + File.separator + ApplicationConstant.FOLDER_NAME + File.separator +
                    ApplicationUtil.userId + File.separator + "user.PNG";
        }

        File profileImage = new File(profileImageNameString);
        if (profileImage.exists()) {
            bitmapImg = BitmapFactory.decodeFile(profileImage.getAbsolutePath());
        } else {
            // Without a saved file the default drawable is decoded, so a missing file still gives
            // loadImageGlide a picture.
            bitmapImg = BitmapFactory.decodeResource(context.getApplicationContext().getResources(), R.drawable.user_default);
        }
        loadImageGlide();
    }


    /**
     * This method is used to popup alert to add KID.
     *
     */
    private void openAlertDialog() {
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(context);
        // Not cancelable, so back presses and outside taps do not close it; the close icon does.
        alertDialogBuilder.setCancelable(false);
        // Inflates fresh popup views on every call, so the field references always point at the
        // newest dialog.
        initPopupViewControls();
        alertDialogBuilder.setView(popupInputDialogView);

        AlertDialog alertDialog = alertDialogBuilder.create();
        alertDialog.show();
        // Listeners are attached after show; the add button starts the request but does not
        // dismiss the dialog.
        addKidsButton.setOnClickListener(this::onAddKidSubmitClick);
        closeButtonDialog.setOnClickListener(view -> onCancelDialogClick(alertDialog, view));
    }

    /**
     * This method is used to popup Congratulation Dialog.
     *
     */
    private void openCongratulationDialog() {
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(context);
        alertDialogBuilder.setCancelable(false);
        // Inflates its own layout, so goToDashboard is rebound to the view in this dialog.
        popupCongratulationDialogView = LayoutInflater.from(context).inflate(R.layout.congratulation_popup, null);
        goToDashboard = popupCongratulationDialogView.findViewById(R.id.goToDashboard);
        alertDialogBuilder.setView(popupCongratulationDialogView);

        AlertDialog alertDialog = alertDialogBuilder.create();
        alertDialog.show();
        goToDashboard.setOnClickListener(view -> onCongratulationDashboardClick(alertDialog, view));
    }

    private View popupInputDialogView = null;
    private View popupCongratulationDialogView = null;

    /**
     * This method is used to Initialize the View of Popup.
     *
     */
    private void initPopupViewControls() {
        LayoutInflater layoutInflaterAndroid = LayoutInflater.from(context);
        popupInputDialogView = layoutInflaterAndroid.inflate(R.layout.add_child_popup, null);
        popupCongratulationDialogView = layoutInflaterAndroid.inflate(R.layout.congratulation_popup, null);
        addKidsButton = (Button) popupInputDialogView.findViewById(R.id.addKidsDialog);
        goToDashboard = popupCongratulationDialogView.findViewById(R.id.goToDashboard);
        securityCodeInputText = (CustomEditText) popupInputDialogView.findViewById(R.id.securityCode);
        closeButtonDialog = (ImageView) popupInputDialogView.findViewById(R.id.closeDialog);
        // A non-empty theme colour string is parsed; otherwise the green colour resource is used.
        if (!ApplicationConstantBase.APPLICATION_COLOR_THEME.isEmpty()) {
            addKidsButton.setBackgroundColor(Color.parseColor(ApplicationConstantBase.APPLICATION_COLOR_THEME));
        } else {
            addKidsButton.setBackgroundColor(ApplicationUtil.getApplicatioContext().getResources().getColor(R.color.color_green));
        }
    }

    /**
     * This method is used to prompt service to add kid.
     *
     */
    private void callTheServiceToAddKids() {
        showProgressDialog(requireActivity().getString(R.string.add_child_progress));
        // A new DTO is made for each request; workerSucceed and onAddKidMessage later read the
        // response from this same object.
        addChildDTO = new AddKidDTO();

        // Trimmed so that surrounding spaces do not become part of the code.
        addChildDTO.setSecurityCode(securityCodeInputText.getText().toString().trim());
        INetworkService networkService =
                SyncManager.getInstance().createService(ParentAddChildService.class);
        if (networkService != null) {
            networkService.setEntityDTO(addChildDTO);
            // Module type "add_child" tags this request for the service.
            networkService.setModuleType("add_child");
            networkService.setContext(context);
            networkService.setInput();
        }
        SyncEventManager.getInstance().fireEventStartNetworkService(networkService);

    }

    /**
     * This method is used to show progress.
     *
     */
    private void showProgressDialog(String message) {
        // Created once and reused for every later request.
        if (progressDialog == null) {
            progressDialog = new TalbevelProgressDialog(context);
        }
        progressDialog.show(context, "", message);
    }

    /**
     * This method is used to hide progress dialog
     ***/
    private void hideProgressBar() {
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
    }

    /**
     * This method is used to dissmiss Popup
     *
     */
    static void onCancelDialogClick(AlertDialog dialog, View view) {
        // Static because it needs only the dialog; cancel closes the add-kid popup.
        dialog.cancel();
    }

    /**
     * This method is used to dismiss Congratulations Popup
     *
     */
    private void onCongratulationDashboardClick(AlertDialog dialog, View view) {
        // In the login flow the dialog only closes and the user stays to finish the profile;
        // otherwise the dashboard opens as well.
        if (bundle != null && bundle.containsKey("Login") && bundle.getString("Login").equals("login")) {
            dialog.dismiss();
        } else {
            dialog.dismiss();
            ApplicationUtil.openTeacherStudentNavigationFragment(context, "TalbevelDashBoardNavigator", null);
        }
    }

    private void dynamicNextScreenNavigation(Bundle bundle) {
        // Each step flag defaults to 1 and counts as done only at 2, and the first unfinished step
        // in the order terms, social, welcome, sponsor is opened. Example: terms 2, social 2,
        // welcome 1 opens the welcome screen; all four at 2 open SessionFormatCourse.
        SharedPreferences sharedPreferences = context.getSharedPreferences(ApplicationConstantBase.LOGIN_FLOW_DATA, Context.MODE_PRIVATE);
        int termsFlag = sharedPreferences.getInt(ApplicationConstantBase.TERMS_CONDITION_PREF_VALUE, 1);
        int socialFlag = sharedPreferences.getInt(ApplicationConstantBase.SOCIAL_PREF_VALUE, 1);
        int welcome = sharedPreferences.getInt(ApplicationConstantBase.WELCOME_PREF_VALUE, 1);
        int sponsor = sharedPreferences.getInt(ApplicationConstantBase.SPONSOR_PREF_VALUE, 1);
        if (termsFlag != 2) {
            ApplicationUtil.openClassFinish(context, "TalbevelTermsAndConditionsFragment", bundle);
        } else if (socialFlag != 2) {
            ApplicationUtil.TALBEVEL_WELCOME_FRAGMENT = false;
            Bundle bundle2 = new Bundle();
            bundle2.putBoolean("FIRST_LOGIN", true);
            ApplicationUtil.openTeacherStudentNavigationFragment(context, "TalbevelSocialMediaFragment", bundle);
        } else if (welcome != 2) {
            ApplicationUtil.openTeacherStudentNavigationFragment(context, "TalbevelConferenceWelcomeFragment",
                    null);
        } else if (sponsor != 2) {
            // The sponsor list is told it was reached from the welcome screen.
            Bundle sponsorListBundle = UiHelper.createBundle("FROM_WELCOME", "YES", "previousfragment",
                    "Welcome Screen");
            ApplicationUtil.openTeacherStudentNavigationFragment(context, "TalbevelConferenceSponsorList",
                    sponsorListBundle);
        } else {
            ApplicationUtil.openTeacherStudentNavigationFragment(context, "SessionFormatCourse", null);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {

        // Request code 1 is the camera permission request made in onProfilePicClick.
        if (requestCode == 1) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                // When permission is granted, the picker menu opens on the view that
                // onProfilePicClick saved.
                registerForContextMenu(profileimagelayout);
                if (profileView != null) {
                    profileView.showContextMenu();
                }

            } else {
                Toast.makeText(getActivity(), R.string.camera_permission_denied, Toast.LENGTH_LONG).show();
            }
        }
    }

    private void onProfilePicClick(View view) {

        // Kept so that onRequestPermissionsResult can open the menu on the same view after the
        // permission dialog.
        this.profileView = view;
        // When checkDeviceOSVersion returns false, the menu opens without any camera permission
        // check.
        if (ApplicationUtil.checkDeviceOSVersion()) {
            int hasCameraPermission = ColorResolver.checkSelfPermission(requireActivity(), android.Manifest.permission.CAMERA);
            if (hasCameraPermission == PackageManager.PERMISSION_GRANTED) {
                registerForContextMenu(profileimagelayout);
                view.showContextMenu();
            } else if (shouldShowRequestPermissionRationale(android.Manifest.permission.CAMERA)) {

                Toast.makeText(getActivity(), R.string.camera_permission_denied, Toast.LENGTH_LONG).show();
                requestPermissions(new String[]{Manifest.permission.CAMERA}, 1);
            } else {
                //request the permission.
                requestPermissions(new String[]{Manifest.permission.CAMERA}, 1);
            }
        } else {
            registerForContextMenu(profileimagelayout);
            view.showContextMenu();
        }
    }

    private void onChangePasswordClick(View view) {
        ApplicationUtil.openClass(TalbevelChangePassword.newInstance(TalbevelChangePassword.class.getName(), null), (AppCompatActivity) getActivity());
    }

    private void onAwardClick(View view) {
        ApplicationUtil.openClass(TalbevelAwardListFragment.newInstance(TalbevelAwardListFragment.class.getName(), null), (AppCompatActivity) getActivity());
    }

    private void onSaveClick(View view) {

        // Validation decides whether anything is saved; all saving happens in savetoDatabase.
        sendAnalyticEventDataFireBase("Profile Edit", "", "EditProfile", "", "action_performed");
        // Method to Validate the Edit Text UI
        validateEditTextValues();

    }

    private void onBackClick(View view) {
        // Pops this screen from the parent fragment manager's back stack.
        getParentFragmentManager().popBackStack();
    }

    private void onSettingsClick(View view) {
        ApplicationUtil.openClass(TalbevelSettingActivity.newInstance(TalbevelSettingActivity.class.getName(), null),
                (AppCompatActivity) requireActivity());
    }

    /**
     * This method is handdling event listener for clicks.
     */
    private void setListeners() {
        // Enter moves focus from email to mobile and from first name to last name; in the last
        // name field it only clears focus.
        emailTxt.setOnKeyListener(this::onEmailKey);
        firstNameTxt.setOnKeyListener(this::onFirstNameKey);
        lastNameTxt.setOnKeyListener(this::onLastNameKey);
        addKids.setOnClickListener(this::onAddKidClick);
        addKidsBtn.setOnClickListener(this::onAddKidBtnClick);
        profileimagelayout.setOnClickListener(this::onProfilePicClick);
        passwordLink.setOnClickListener(this::onChangePasswordClick);
        awardLink.setOnClickListener(this::onAwardClick);
        savebtnText.setOnClickListener(this::onSaveClick);
        ivBack.setOnClickListener(this::onBackClick);
        ivSetting.setOnClickListener(this::onSettingsClick);
    }

    /**
     * This method is used to handle first name edit text controls on some specific activity.
     *
     * @return boolean
     */
    private boolean onFirstNameKey(View view, int keycode, KeyEvent event) {
        // The move happens on key-up of Enter, and returning true consumes the event.
        if ((event.getAction() == KeyEvent.ACTION_UP) &&
                (keycode == KeyEvent.KEYCODE_ENTER)) {
            firstNameTxt.clearFocus();
            lastNameTxt.requestFocus();
            return true;
        }
        return false;
    }

    /**
     * This method is used to handle last name edit text controls on specific activity.
     *
     * @return boolean
     */
    private boolean onLastNameKey(View view, int keycode, KeyEvent event) {
        if ((event.getAction() == KeyEvent.ACTION_UP) &&
                (keycode == KeyEvent.KEYCODE_ENTER)) {
            lastNameTxt.clearFocus();
            return true;
        }
        return false;
    }

    /**
     * This method is used to handle email edit text controls on specific activity.
     *
     * @return boolean
     */
    private boolean onEmailKey(View view, int keycode, KeyEvent event) {
        if ((event.getAction() == KeyEvent.ACTION_UP) &&
                (keycode == KeyEvent.KEYCODE_ENTER)) {
            emailTxt.clearFocus();
            mobileNumber.requestFocus();
            return true;
        }
        return false;
    }

    /**
     * This method is used to prompt user to add kids through the add kids text.
     *
     */
    private void onAddKidClick(View view) {
        openAlertDialog();

    }

    /**
     * This method is used to prompt user to add kids through button.
     *
     */
    private void onAddKidBtnClick(View view) {
        openAlertDialog();
    }

    private void onAddKidSubmitClick(View view) {
        // A blank or whitespace-only code gets a toast and no connection gets the no-internet
        // alert; only a non-blank code with a connection calls the service.
        if (securityCodeInputText.getText().toString().trim().isEmpty()) {
            Toast.makeText(context, context.getResources().getString(R.string.enter_student_code), Toast.LENGTH_LONG).show();
        } else if (ApplicationUtil.checkInternetConn(context)) {
            callTheServiceToAddKids();
        } else {
            ApplicationUtil.showAlertInternet(context, getString(R.string.NO_INTERNET));
        }
    }

    // For refreshing the Screen once updated.

    private void refreshScreen() {
        // Runs on a new thread because UserEntity reads the database.
        new Thread(this::runRefreshScreen).start();
    }

    private void runRefreshScreen() {
        try {
            UserEntity userEntity = new UserEntity(context);
            ParticipantListDTO participantListDTO = userEntity.getUserInfoParent();
            ApplicationUtil.getInstance().setResDTO(participantListDTO);
            // Posts to the main-thread handler, which sends the profile picture refresh broadcast.
            profileBroadcastHandler.sendEmptyMessage(0);

        } catch (Exception e) {
            e.printStackTrace();
        }


    }

    private void startWorking() {

        SimpleAlphaAnimatedTextView topTitle = null;
        // toolbar is inherited; without it the search button is left as it is and topTitle stays
        // null.
        if (null != toolbar) {
            CustomAnimatedImageButton searchImageButton = (CustomAnimatedImageButton)
                    toolbar.findViewById(R.id.searchbtnmain);
            searchImageButton.setVisibility(View.INVISIBLE);
            topTitle = (SimpleAlphaAnimatedTextView) toolbar.findViewById(R.id.topHeaderText);
        }
        // In the login flow the header and links change, the details dialog may appear, and data
        // is fetched from the server, so showProfile runs from the token callback.
        if (bundle != null && "login".equals(bundle.getString("Login"))) {
            RelativeLayout header = (RelativeLayout) toolbar.findViewById(R.id.login_header);
            header.setVisibility(View.VISIBLE);
            passwordLink.setVisibility(View.GONE);
            awardLink.setVisibility(View.GONE);
            toolbar.findViewById(R.id.all_header).setVisibility(View.GONE);
            // Difference key 4 keeps the login header in the layout but hides it; any other key
            // shows it.
            if (ApplicationUtil.checkApplicationDifferenceKey(context) == 4) {
                header.setVisibility(View.INVISIBLE);
            } else {
                header.setVisibility(View.VISIBLE);
            }
            if (topTitle != null) {
                topTitle.setText(null);
                topTitle.setVisibility(View.GONE);
            }
            myCustomToggleListener.setDrawerIndicatorEnabled(true);
            myCustomToggleListener.syncState();
            ApplicationUtil.isProfleEditFirstTime = true;
            // EMAIL_LOGIN equal to 1 opens the check-details dialog before the fetch starts.
            if (ApplicationConstantBase.EMAIL_LOGIN == 1) {
                generateCheckDetailDialog();
            }
            fetchProfileDataFromServer();
        } else {
            // On the normal path the screen's own header is shown, the toolbar is hidden, and the
            // profile is read from the local database at once.
            headerLayout.setVisibility(View.VISIBLE);
            passwordLink.setVisibility(View.VISIBLE);
            toolbar.setVisibility(View.GONE);
            // Either branch leaves the award link invisible, whatever the difference key.
            if (ApplicationUtil.checkApplicationDifferenceKey(context) == 3) {
                awardLink.setVisibility(View.INVISIBLE);
            } else {
                awardLink.setVisibility(View.INVISIBLE);
            }
            showProfile();
        }

        // The kids list is loaded here on both paths, and again each time onShowProfileMessage
        // runs.
        loadSystemData();

    }

    private void fetchProfileDataFromServer() {
        // The dialog is stored so that onFetchDoneMessage, onCheckDetailOkClick and
        // onCheckDetailCancel can dismiss it; whether it exists also decides if onFetchDoneMessage
        // shows the profile.
        fetchprogressDialog = ProgressDialog.show(getActivity(), "", getActivity()
                .getResources().getString(R.string.profile_info));
        errorNetworkMessageHandler = new Handler(this::onNetworkErrorMessage);
        new Thread(this::runFetchProfileData).start();

    }

    private void runFetchProfileData() {
        try {
            // With no connection the dialog is closed and the alert is posted to the main thread;
            // the token service is not started.
            if (!ApplicationUtil.checkInternetStatus(context, 0)) {
                if (fetchprogressDialog != null) {
                    fetchprogressDialog.dismiss();
                }
                errorNetworkMessageHandler.sendEmptyMessage(0);
                return;
            }
            // Uses module "editprofile" with fromLogin false, so no isEditProfile flag is added;
            // the result comes back as the GET_USER_TOKEN worker event.
            startLoginTokenSyncService("editprofile", false);
        } catch (Exception e) {
            logging.ErrorLogger.logError(e);
            if (fetchprogressDialog != null) {
                fetchprogressDialog.dismiss();
            }
        }
    }

    private void startLoginTokenSyncService(String modulename, boolean fromLogin) throws Exception {
        INetworkService networkService = bg.devlabs.fullscreenvideoview.AppHelpers.createService(LoginTokenSyncService.class);
        Bundle bundleAccess = new Bundle();
        // The credentials come from the login preferences, each defaulting to an empty string when
        // absent.
        bundleAccess.putString("user_name", loginPref.getString(ApplicationConstantBase.LOGIN_USERNAME, ""));
        bundleAccess.putString("user_pass", loginPref.getString(ApplicationConstantBase.LOGIN_PASSWORD, ""));
        bundleAccess.putString("user_id", loginPref.getString(ApplicationConstantBase.LOGIN_USERID, ""));
        // Only the save path passes true, which adds isEditProfile set to false to the request
        // bundle.
        if (fromLogin) {
            bundleAccess.putBoolean("isEditProfile", false);
        }
        if (networkService != null) {
            networkService.setContext(context);
            networkService.setEntityDTO(bundleAccess);
            networkService.setInput();
            networkService.setModuleType(modulename);
        }

        SyncEventManager.getInstance().fireEventStartNetworkService(networkService);
    }

    private void updateDataOnServer() {
        new Thread(this::runUpdateDataOnServer).start();
    }

    private void runUpdateDataOnServer() {
        try {
            // Passes a null module type and fromLogin true, so the service gets isEditProfile
            // false; exceptions are only printed.
            startLoginTokenSyncService(null, true);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Validates the entered profile values and saves them when they are valid.
     */
    private void validateEditTextValues() {
        String firstName = firstNameTxt.getText().toString().trim();
        String lastName = lastNameTxt.getText().toString().trim();
        String email = emailTxt.getText().toString().trim();
        String mobile = mobileNumber.getText().toString().trim();
        if (firstName.length() == 0) {
            firstNameTxt.setError(ApplicationUtil.getApplicatioContext().getResources()
                    .getString(R.string.Validator_EMPTY_USERNAME));
            firstNameTxt.requestFocus();
            firstNameTxt.setFocusable(true);
        } else if (lastName.length() == 0 && firstName.length() > 0) {
            // firstName is non-empty here, so only an empty last name reaches this branch.
            lastNameTxt.setError(requireContext().getString(R.string.Validator_EMPTY_LNAME));
            firstNameTxt.setError(null);
            lastNameTxt.requestFocus();
            lastNameTxt.setFocusable(true);
        } else if (email.length() == 0 && lastName.length() > 0) {
            // lastName is non-empty by now, so only an empty email reaches this branch.
            emailTxt.setError(requireContext().getString(R.string.Validator_EMAIL));
            lastNameTxt.setError(null);
            emailTxt.requestFocus();
            emailTxt.setFocusable(true);
        } else if (!checkEmailCorrect(email)) {
            // isEmailDialogShown is set only by an accepted address. If an earlier save accepted
            // the address and it is then changed to one that fails, this branch shows the field
            // error without the alert, and does not save.
            if (!isEmailDialogShown) {
                ApplicationUtil.showAlertDialog(context,
                        context.getResources().getString(R.string.emailchangeconfirm)).show();
            }
                emailTxt.setError(ApplicationUtil.getApplicatioContext().getResources()
                        .getString(R.string.Validator_EMAIL));
                cityTxt.setError(null);
                emailTxt.requestFocus();
                emailTxt.setFocusable(true);
                emailTxt.setSelection(emailTxt.getText().length());
        } else if (mobile.length() != 0 && mobile.length() < 8) {
            mobileNumber.setError(requireContext().getString(R.string.Validator_Mobile_Digit));
            emailTxt.setError(null);
            mobileNumber.requestFocus();
            mobileNumber.setFocusable(true);
        } else {
            savetoDatabase();
        }
    }

    /**
     * Saves the entered profile values to the local database and moves on.
     */
    private void savetoDatabase() {
        // Read into fields so that setUpdatedValueToTextView can refill the views and the cache
        // afterwards.
        firstNameValue = firstNameTxt.getText().toString();
        lastNameValue = lastNameTxt.getText().toString();
        cityValue = cityTxt.getText().toString();
        emailIdValue = emailTxt.getText().toString();
        mobNumValue = mobileNumber.getText().toString();
        try {
            ContentValues contentValues = new ContentValues();
            contentValues.put("first_name", firstNameValue);
            contentValues.put("last_name", lastNameValue);
            contentValues.put("email", emailIdValue);
            contentValues.put("city", cityValue);
            contentValues.put("phone1", mobNumValue);
            // server_update_flag 1 marks the row as changed locally, with the current Unix time as
            // its modification time.
            contentValues.put("server_update_flag", Integer.valueOf(1));
            contentValues.put("user_modified_time", Long.valueOf(ApplicationUtil.getCurrentUnixTime()));
            new UserEntity(context).updateUserDataInDB(contentValues);
            Toast.makeText(context, context.getString(R.string.profile_updated_text), Toast.LENGTH_LONG).show();
            setUpdatedValueToTextView();
            // The server update runs on its own thread after the local write, so the local save
            // stands even if the update fails.
            updateDataOnServer();
            // A kid linked during this visit triggers one manual sync, after which the flag is
            // cleared.
            if (ifkidsAdded) {
                SyncStripHandler syncStripHandler = SyncStripHandler.getSyncStripHandler(ApplicationUtil.getHomeInstance());
                startManualSync(new Messenger(syncStripHandler));
                ifkidsAdded = false;
            }
            // In the login flow this clears the first-edit flags, records the email as confirmed
            // in the configuration table and the preferences, and then moves to the next
            // first-login screen; otherwise the screen is popped.
            if (bundle != null && bundle.containsKey("Login") && bundle.getString("Login").equals("login")) {
                ApplicationUtil.TALBEVEL_PROFILE_EDIT_BACK = false;
                ApplicationUtil.isProfleEditFirstTime = false;
                ContentValues configValues = new ContentValues();
                configValues.put("value", Integer.valueOf(1));
                new UserEntity().updateConfigurationDataInDB(configValues, "is_email_id_confirmed");
                SharedPreferences.Editor editor = loginPref.edit();
                editor.putBoolean(ApplicationConstantBase.EMAIL_SET, true).apply();
                editor.apply();
                Bundle loginBundle = new Bundle();
                loginBundle.putString("Login", "login");
                // The "Login" bundle is passed on only when the incoming bundle has
                // "isFromUpdate"; otherwise the terms screen receives null.
                if (bundle != null && bundle.containsKey("isFromUpdate")) {
                    loginBundle.putString("isFromUpdate", bundle.getString("isFromUpdate"));
                } else {
                    loginBundle = null;
                }
                // Difference key 2 uses the flag-driven chain in dynamicNextScreenNavigation; any
                // other key goes straight to terms and conditions.
                if (ApplicationUtil.checkApplicationDifferenceKey(context) == 2) {
                    ApplicationUtil.TALBEVEL_WELCOME_FRAGMENT = false;
                    Bundle firstLoginBundle = new Bundle();
                    firstLoginBundle.putBoolean("FIRST_LOGIN", true);
                    dynamicNextScreenNavigation(firstLoginBundle);
                } else {
                    ApplicationUtil.openClassFinish(context, "TalbevelTermsAndConditionsFragment", loginBundle);
                }
            } else {
                ApplicationUtil.getFragmentManager().popBackStack();
            }
            // The refresh broadcast is sent after navigation, on both paths.
            profileBroadcastHandler.sendEmptyMessage(0);
        } catch (Exception e) {
            // Any exception during saving or navigation is only printed, and the steps that
            // already ran stay done.
            e.printStackTrace();
        }
    }

    /**
     * Shows the saved values in the fields and keeps the cached profile values in step.
     */
    private void setUpdatedValueToTextView() {
        firstNameTxt.setText(firstNameValue);
        lastNameTxt.setText(lastNameValue);
        emailTxt.setText(emailIdValue);
        cityTxt.setText(cityValue);
        mobileNumber.setText(mobNumValue);
        // equalsIgnoreCase with a null argument returns false, so the first save fills each cache.
        // A change only in letter case, such as "anna" to "Anna", leaves the cached value as it
        // was.
        if (!firstNameValue.equalsIgnoreCase(firstname)) {
            firstname = firstNameValue;
        }
        if (!lastNameValue.equalsIgnoreCase(lastname)) {
            lastname = lastNameValue;
        }
        if (!emailIdValue.equalsIgnoreCase(emailId)) {
            emailId = emailIdValue;
        }
        if (!mobNumValue.equalsIgnoreCase(mobileno)) {
            mobileno = mobNumValue;
        }
        if (!cityValue.equalsIgnoreCase(city)) {
            city = cityValue;
        }
    }

    /**
     * Starts a manual sync through the background notification service.
     *
     * @param messenger messenger of the sync strip.
     */
    private void startManualSync(final Messenger messenger) {
        // Runs off the main thread. requireActivity throws IllegalStateException if the screen has
        // been detached, and the catch below swallows it.
        new Thread("Thread1") {
            @Override
            public void run() {
                try {
                    String accessToken = ApplicationUtil.accessToken;
                    // Nothing happens without a non-empty access token and a connection.
                    if (accessToken != null && !accessToken.equals("")
                            && ApplicationUtil.checkInternetConn(context)) {
                        // When any of the three sync flags is already set, the sync markers in
                        // user_setting are reset to '0' before the new sync is started.
                        if (ApplicationConstantBase.COURSE_SYNC_FLAG || ApplicationConstantBase.FILE_SYNC_FLAG
                                || ApplicationConstantBase.IMAGE_SYNC_FLAG) {
                            try {
                                ApplicationUtil.getInstance().executeQuery(
                                        "UPDATE user_setting SET last_sync_time = '0', sync_pending_status = '0', course_structure = '0', image_download = '0', file_download = '0'",
                                        context);
                            } catch (Exception e) {
                                ApplicationUtil.loggerInfo(e);
                            }
                        }
                        ApplicationUtil.DOWNLOADING_DIRECTORY = context.getResources().getString(R.string.wait_sync);
                        ApplicationUtil.DOWNLOADING_DIRECTORY = context.getResources().getString(R.string.wait_sync_running);
                        ApplicationConstantBase.COURSE_SYNC_FLAG = true;
                        ApplicationConstantBase.COURSE_FINDER_DONE = false;
                        ApplicationConstantBase.SYNC_FLAG = false;
                        ApplicationConstant.MEMBER_SITE_INFO_COMPLETE = false;
                        // A running BGNotificationService is stopped and started again so that it
                        // receives the new messenger; otherwise it is only started.
                        if (isMyServiceRunning()) {
                            ApplicationConstantBase.START_SYNC_FLAG = true;
                            ApplicationConstantBase.MANUAL_SYNC_FLAG = true;
                            ApplicationConstantBase.isRegularSyc = true;
                            ApplicationConstant.SYNC_TEMP_FLAG = true;
                            ApplicationConstantBase.SYNC_FLAG_FILE_DOWNLOAD = true;
                            Intent intent = new Intent(TalbevelParentProfileEdit.this.getActivity(),
                                    BGNotificationService.class);
                            intent.putExtra("SYNC_STRIP_MESSANGER", messenger);
                            TalbevelParentProfileEdit.this.requireActivity().stopService(intent);
                            TalbevelParentProfileEdit.this.requireActivity().startService(intent);
                        } else {
                            ApplicationConstantBase.START_SYNC_FLAG = true;
                            ApplicationConstantBase.MANUAL_SYNC_FLAG = true;
                            ApplicationConstantBase.isRegularSyc = true;
                            Intent intent = new Intent(TalbevelParentProfileEdit.this.getActivity(),
                                    BGNotificationService.class);
                            ApplicationConstant.SYNC_TEMP_FLAG = true;
                            ApplicationConstantBase.SYNC_FLAG_FILE_DOWNLOAD = true;
                            intent.putExtra("SYNC_STRIP_MESSANGER", messenger);
                            TalbevelParentProfileEdit.this.requireActivity().startService(intent);
                        }
                        // The shared sync status list is cleared once the service has been
                        // started.
                        SyncStatusListDto.getSyncListStatusDtoInstance().getSyncStatusList().clear();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }.start();
    }

    public boolean checkEmailCorrect(String email) {
        if (email != null && !email.equals("")) {
            if (email.matches("[0-9._-]+@[a-z]+\\.[a-z]+")) {
                MLog.warn("apk update email contain number in starting");
                return false;
            }
            // Only the domain label "change" is rejected here.
            if (email.matches("[a-zA-Z0-9._-]+@change\\.[a-z]+")) {
                MLog.warn("apk update email contains change.com");
                return false;
            }
            if (email.matches("[a-zA-Z0-9._-]+@[a-z]+\\.[a-z]+")) {
                MLog.warn("apk update email is correct pls proceed");
                isEmailDialogShown = true;
                return true;
            }
            if (!TextUtils.isEmpty(email) && Patterns.EMAIL_ADDRESS.matcher(email).matches()) {
                isEmailDialogShown = true;
                return true;
            }
            MLog.warn("apk update profile email is inside else".concat(email));
            return false;
        }
        // Null or empty input returns false.
        MLog.info("update profile validate false" + email);
        return false;
    }

    public boolean checkPhoneNo(String phone) {
        // The optional first character may be +, #, *, a comma or a digit, followed by 1 to 19
        // digits. For example, "+4912345" passes and "12-34" fails; a failure also shows a toast.
        if (phone.matches("^[+,#,*,[0-9]]?[0-9]{1,19}$")) {
            MLog.info("update profile validate  phone true".concat(phone));
            return true;
        }
        Toast.makeText(context, R.string.Validator_PHONENO, Toast.LENGTH_SHORT).show();
        MLog.info("update profile validate  phone false".concat(phone));
        return false;
    }

    private void generateCheckDetailDialog() {
        AlertDialog.Builder alertDialogBuilder =
                new AlertDialog.Builder(requireContext());
        LayoutInflater inflater = LayoutInflater.from(getActivity());
        View view = inflater.inflate(R.layout.profile_edit_alert_dialog_box, null);
        TextView changeUsernameTextView = (TextView) view.findViewById(R.id.change_usrname_textView);
        changeUsernameTextView.setTextColor(ColorResolver.getColor
                (requireActivity(), R.color.light_blue_color));
        alertDialogBuilder.setCancelable(false);
        // The OK button only closes the pending fetch dialog, while the change-username text opens
        // the web profile editor.
        alertDialogBuilder.setView(view)
                .setPositiveButton(context.getString(R.string.ok_string), this::onCheckDetailCancel);

        AlertDialog alertDialog = alertDialogBuilder.create();
        changeUsernameTextView.setOnClickListener(v -> onCheckDetailOkClick(alertDialog, v));
        // getButton returns the button only after show has created it, so the colour is applied in
        // the show listener.
        alertDialog.setOnShowListener(dialogInterface -> onCheckDetailShow(alertDialog, dialogInterface));
        alertDialog.show();
    }

    /**
     * This is called when the check detail dialog is shown to color its OK button.
     *
     * @param dialog argument for dialog.
     */
    void onCheckDetailShow(AlertDialog dialog, DialogInterface dialogInterface) {
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).setTextColor(context.getResources()
                .getColor(R.color.color_green));
    }

    /**
     * This is called when user clicks the change username text.
     *
     * @param dialog argument for dialog.
     * @param v      argument for view.
     */
    private void onCheckDetailOkClick(AlertDialog dialog, View v) {
        if (ApplicationUtil.checkInternetConn(context)) {
            dialog.dismiss();
            if (fetchprogressDialog != null) {
                fetchprogressDialog.dismiss();
            }
            // Builds a token login link whose redirect is the web edit page. With user id 42,
            // "edit.php?id=42&course=1" is URI-encoded into redirecturl, alongside uid 42, the
            // access token and iseditprofile 1.
            String urlLoginThroughToken = ApplicationConstantBase.SERVICE_URL
                    + "/loginthroughtoken.php?uid=%1$s&wstoken=%2$s&iseditprofile=%3$s&redirecturl=%4$s";
            String urlEditProfile = ApplicationConstantBase.SERVICE_URL + "/user/edit.php?id=%1$s&course=%2$s";
            urlEditProfile = String.format(urlEditProfile, ApplicationUtil.userId, "1");
            urlLoginThroughToken = String.format(urlLoginThroughToken, ApplicationUtil.userId,
                    ApplicationUtil.accessToken, 1, Uri.encode(urlEditProfile));
            Intent i = new Intent(Intent.ACTION_VIEW);
            i.setData(Uri.parse(urlLoginThroughToken));
            // Opens the link in whichever app handles ACTION_VIEW for that URL.
            startActivity(i);
        } else {
            Toast.makeText(context, ApplicationConstantBase.INTERNET_CONNECTION_STRING, Toast.LENGTH_LONG).show();
        }
    }

    /**
     * This is called when user clicks the OK button.
     *
     * @param dialog argument for dailog.
     */
    void onCheckDetailCancel(DialogInterface dialog, int which) {
        if (fetchprogressDialog != null) {
            fetchprogressDialog.dismiss();
        }
    }

    /**
     * This method is used to set the Full Screen view of the Module.
     * @param activity the {@link Activity} holding this fragment.
     *
     */
    public void setFullscreen(Activity activity) {
        /* to hide the toolbar for Full Screen view and keep the Status bar*/
        toolbar.setVisibility(View.GONE);
        // When headerLayout is visible, as on the non-login path, only the toolbar is hidden and
        // the system UI is left alone.
        if (headerLayout.getVisibility() == View.VISIBLE) {
            return;
        }
        if (isImmersiveAvailable()) {
            // Immersive sticky hides the status and navigation bars and lays content out behind
            // them; a swipe brings the bars back for a moment.
            bg.devlabs.fullscreenvideoview.AppHelpers.setSystemUiVisibility(activity,
                    View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                            | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                            | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_FULLSCREEN
                            | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
        } else {
            bg.devlabs.fullscreenvideoview.AppHelpers.setSystemUiVisibility(activity,
                    View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_FULLSCREEN);
        }
    }

    /**
     * This method is used to reset the previous view of the Module.
     * @param activity The {@link Activity} that holds this fragment.
     */
    public void exitFullscreen(Activity activity) {
        /* To show toolbar when Full Screen is disabled */
        toolbar.setVisibility(View.VISIBLE);
        // The same early return as in setFullscreen, so the two methods change the system UI only
        // when headerLayout is hidden.
        if (headerLayout.getVisibility() == View.VISIBLE) {
            return;
        }
        if (isImmersiveAvailable()) {
            // Setting only LAYOUT_STABLE clears the hide and fullscreen flags set earlier.
            bg.devlabs.fullscreenvideoview.AppHelpers.setSystemUiVisibility(activity, View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        } else {
            bg.devlabs.fullscreenvideoview.AppHelpers.setSystemUiVisibility(activity,
                    View.SYSTEM_UI_FLAG_VISIBLE);
        }
    }

}
