/*
 * Shows and edits the signed-in user's profile (first and last name, email, city, mobile number,
 * enrollment number and picture), together with the enrolled course names and the time of the
 * previous login. onCreateView builds main-thread Handlers, binds the views and starts worker
 * threads that fill the course list and last-login fields, and each thread posts back through its
 * Handler. onResume subscribes to sync events, then either loads the profile from the local
 * database or, in the login flow, asks the server first and fills the form when a GET_USER_TOKEN
 * worker reports back. Saving validates the fields in order, writes the local user row flagged for
 * upload, starts a server sync and then picks the next screen. A new picture from the gallery or
 * camera is scaled, stored as user.PNG under the user's folder, flagged and uploaded, and the URL
 * in the upload reply is then loaded with Picasso.
 */
package com.talbevel.app.uilib;

import app.ui.list.CustomToggleListener;
import app.ui.list.StringHelper;
import compat.ColorResolver;
import compat.DividerDrawableLoader;
import logging.ErrorLogger;
import util.HashUtil;
import broadcast.LocalBroadcastHelper;

import android.app.Activity;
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
import android.net.Uri;
import android.os.BatteryManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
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
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.talbevel.app.animation.CustomAlphaAnimatedTextView;
import com.talbevel.app.animation.CustomAnimatedImageButton;
import com.talbevel.app.animation.CustomAnimatedLinearLayout;
import com.talbevel.app.animation.CustomEditText;
import com.talbevel.app.animation.SimpleAlphaAnimatedTextView;
import com.talbevel.app.bean.ParticipantListDTO;
import com.talbevel.app.database.DBAdapter;
import com.talbevel.app.entities.CoursesEntity;
import com.talbevel.app.entities.UserEntity;
import com.talbevel.app.sync.interfaces.INetworkService;
import com.talbevel.app.sync.interfaces.ISyncWorkerService;
import com.talbevel.app.sync.interfaces.ISyncWorkerSubscriber;
import com.talbevel.app.sync.sendingservices.UploadUserProfilePictureService;
import com.talbevel.app.sync.syncmanager.LoginTokenSyncService;
import com.talbevel.app.sync.syncmanager.SyncEventManager;
import com.talbevel.app.sync.syncmanager.SyncManager;
import com.talbevel.app.util.ApplicationConstant;
import com.talbevel.app.util.ApplicationConstantBase;
import com.talbevel.app.util.ApplicationUtil;
import com.squareup.picasso.MemoryPolicy;
import com.squareup.picasso.NetworkPolicy;
import com.squareup.picasso.Picasso;

import de.hdodenhof.circleimageview.CircleImageView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;

import org.apache.commons.io.output.ByteArrayOutputStream;
import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Implements ISyncWorkerSubscriber so SyncEventManager can deliver worker results here; the
 * subscription lasts only from onResume to onPause.
 */
public class TalbevelKidsProfileEdit extends TalbevelModuleSearchImplActivity
        implements ISyncWorkerSubscriber, View.OnKeyListener {
    /**
     * Set in onAttach by casting the host activity; onResume uses it to report this screen as
     * fragment index 28.
     */
    TalbevelDirectionHelpImplActivity.GetSelected getSelected;
    Button savebtnText;
    private LinearLayout parentlayout;
    Context context;
    /**
     * Request code for the camera capture intent; onActivityResult compares against it, and it
     * differs from the gallery code 1.
     */
    private static final int CAMERA_PIC_REQUEST = 1337;
    /**
     * Request code for the gallery pick; permission requests also use 1, but those arrive through
     * onRequestPermissionsResult, so the two never mix.
     */
    private static int RESULT_LOAD_IMAGE = 1;
    /**
     * Built in onCreateView; the thread in fetchAllCourseList posts an empty message here so
     * showEnrolledCourse runs on the main thread.
     */
    private Handler showCourseListHandler;
    private CustomEditText serverUrlName;
    private CustomEditText cityTxt;
    private CustomEditText lastNameTxt;
    View view;
    /**
     * Receives 0 to dismiss the fetch dialog and fill the form, and 1 to load the uploaded picture
     * URL.
     */
    private Handler showProfileHandler;
    /**
     * Bitmap decoded in showProfile, either the saved user.PNG or the default drawable; onDestroy
     * recycles it.
     */
    Bitmap bitmapImg = null;
    /**
     * Cached copies of the last saved values; setUpdatedValueToTextView replaces them after a
     * save.
     */
    private String firstname;
    private String lastname;
    private String emailId;
    private String mobileno;
    private String city;
    /**
     * Recreated on every showProfile call; it copies participantListDTO into the form once the DTO
     * has been loaded.
     */
    private Handler handlerUpdate;
    private Handler showLastAccessHandler;
    private String previousLogin;
    /**
     * Holds the "ago" text for the previous login, or "0" when no previous login is known, which
     * hides the last access row.
     */
    private String DueDateTimeFormatValue;
    private TextView lastAccess;
    private TextView courseListTxt;
    /**
     * Rows from CoursesEntity.getAllCoursesName; showEnrolledCourse reads column 0 of each row as
     * the course name. A worker thread replaces the whole list rather than changing it.
     */
    private ArrayList<ArrayList<String>> listDBElemntCourse;
    private CircleImageView profileImage;
    Toolbar toolbar;
    private CustomToggleListener myCustomToggleListener;
    private SimpleAlphaAnimatedTextView toolbartext;
    private CircleImageView passwordLink;
    private CustomAnimatedImageButton awardLink;
    private CustomEditText firstNameTxt;
    private CustomEditText emailTxt;
    private CustomAnimatedLinearLayout savebtnlinear;
    private CustomAlphaAnimatedTextView skipbtnText;
    private CircleImageView profileimagelayout;
    private CustomEditText enrollmentNumber;
    private String enrollmentString;
    private CustomEditText mobileNumber;
    /**
     * Snapshot of the form taken at the start of savetoDatabase; these are what reach the database
     * and the cached fields.
     */
    private String firstNameValue = "";
    private String lastNameValue = "";
    private String emailIdValue = "";
    private String cityValue = "";
    private String mobNumValue = "";
    private Handler changePasswordhandler;
    private Handler profileBroadcastHandler;
    private CustomAnimatedLinearLayout lastAccessAndCourseEnrolledLayout;
    private CustomAnimatedLinearLayout lastAccessAndCourseEnrolledLayout1;
    private TextView courseEnrolledText;
    private CustomEditText homeLocation;
    ProgressDialog fetchprogressDialog;
    private String userMobileNo = "";
    /**
     * Battery percentage from 0 to 100, written by batteryLevelReceiver; stays 0 when the
     * broadcast has no valid level or scale.
     */
    float batteryLevel = 0;
    protected ParticipantListDTO participantListDTO;
    /**
     * Picture URL taken from the upload service reply in workerSucceed; showProfileHandler message
     * 1 loads it.
     */
    private String pictureURL;
    /**
     * The view the user tapped to change the picture, kept so the context menu can be reopened
     * once camera permission is granted.
     */
    private View profileView;
    private View openDialogView;
    private Handler errorNetworkMessageHandler;
    /**
     * The "parameters" bundle from newInstance, or the shared bundle info as a fallback; its
     * "Login" value ("login", "login_back" or absent) picks the flow in onResume and
     * savetoDatabase.
     */
    private Bundle bundle;
    /**
     * Per-field flags that start true; field clicks and each validation branch set or clear them
     * as the user moves through the form.
     */
    private boolean isFirstNameBlank = true;
    private boolean isLastNameBlank = true;
    private boolean isCitytNameBlank = true;
    private boolean isEmailNameBlank = true;
    private boolean isMobNameBlank = true;
    /**
     * Fragments need a public no-argument constructor so the framework can recreate them;
     * arguments travel through newInstance instead.
     */
    public TalbevelKidsProfileEdit() {
    }
    /**
     * Becomes true once checkEmailCorrect accepts an address and is reset in onCreateView; while
     * true, a later address that fails the check is saved without the confirmation alert.
     */
    private boolean isEmailDialogShown = false;

    /**
     * Applies the brand colours and background, then wires the click listeners; it needs the views
     * bound first, so onCreateView calls it only after findViewById.
     */
    private void click() {
       // The theme depends first on SERVICE_URL containing MAVERICKS, then on a bundle value of 2
       // to 5; any other case keeps the layout's own colours.
       if(ApplicationConstantBase.SERVICE_URL.contains(ApplicationConstantBase.MAVERICKS)) {
           savebtnText.setBackgroundTintList(getResources().getColorStateList(R.color.mav_end_color));
           parentlayout.setBackground(DividerDrawableLoader.getDrawable(context, R.drawable.mav_background));
       }else if(ApplicationUtil.checkApplicationBundle(context) == 3|| ApplicationUtil.checkApplicationBundle(context) == 2
        || ApplicationUtil.checkApplicationBundle(context) == 4 || ApplicationUtil.checkApplicationBundle(context)== 5){
           if(ApplicationConstantBase.UNIVERSITY_SHORT_CODE.equals("iuea")){
               savebtnText.setBackgroundTintList(getResources().getColorStateList(R.color.btn_save));
           }else {
               savebtnText.setBackgroundTintList(getResources().getColorStateList(R.color.btn_save));
           }
           parentlayout.setBackground(DividerDrawableLoader.getDrawable(context, R.drawable.edit_profile_selected_edcoach));
       }

        // Tapping the picture opens a gallery/camera context menu. When checkDeviceOSVersion
        // holds, the CAMERA permission must be granted first; otherwise the menu opens at once.
        profileimagelayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MLog.info("prfile pic change picture clicked");
                // Stored before the permission check so onRequestPermissionsResult can show the
                // menu on this same view after a grant.
                profileView = v;
                if (ApplicationUtil.checkDeviceOSVersion()) {
                    if (ColorResolver.checkSelfPermission(getActivity(), "android.permission.CAMERA")
                            == PackageManager.PERMISSION_GRANTED) {
                        registerForContextMenu(TalbevelKidsProfileEdit.this.profileimagelayout);
                        v.showContextMenu();
                    } else if (shouldShowRequestPermissionRationale("android.permission.CAMERA")) {
                        Toast.makeText(getActivity(), R.string.camera_permission_denied,
                                Toast.LENGTH_LONG).show();
                        requestPermissions(new String[]{"android.permission.CAMERA"}, 1);
                    } else {
                        requestPermissions(new String[]{"android.permission.CAMERA"}, 1);
                    }
                } else {
                    registerForContextMenu(TalbevelKidsProfileEdit.this.profileimagelayout);
                    v.showContextMenu();
                }
            }
        });
        // Opens the change-password screen through ApplicationUtil.openClass on the host activity.
        passwordLink.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ApplicationUtil.openClass(TalbevelChangePassword.newInstance(TalbevelChangePassword.class.getName(), null),
                        (AppCompatActivity) getActivity());
            }
        });

        awardLink.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ApplicationUtil.openClass(TalbevelAwardListFragment.newInstance(TalbevelAwardListFragment.class.getName(), null),
                        (AppCompatActivity) getActivity());

            }
        });

        // Touching a field clears its blank flag; the same flags are also changed by
        // validateEditTextValues.
        this.firstNameTxt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                TalbevelKidsProfileEdit.this.isFirstNameBlank=false;
            }
        });

        // Save logs an analytics event and then validates; only a form that passes validation
        // reaches savetoDatabase.
        this.savebtnText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sendAnalyticEventDataFireBase("Profile Edit", "", "EditProfile", "", "action_performed");
                validateEditTextValues();
            }
        });

        this.lastNameTxt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                TalbevelKidsProfileEdit.this.isLastNameBlank=false;
            }
        });

        this.emailTxt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                TalbevelKidsProfileEdit.this.isEmailNameBlank=false;
            }
        });

    }

    /**
     * Picks the first unfinished login step from LOGIN_FLOW_DATA. Each flag defaults to 1, and 2
     * marks a step as done. Example: terms 2, social 1 opens the social media screen; all four at
     * 2 open SessionFormatCourse.
     */
    private void dynamicNextScreenNavigation(Bundle bundle) {
        SharedPreferences sharedPreferences = context.getSharedPreferences(ApplicationConstantBase.LOGIN_FLOW_DATA, Context.MODE_PRIVATE);
        int termsAndConditionsValue = sharedPreferences.getInt(ApplicationConstantBase.TERMS_CONDITION_PREF_VALUE, 1);
        int socialMediaValue = sharedPreferences.getInt(ApplicationConstantBase.SOCIAL_PREF_VALUE, 1);
        int welcomeValue = sharedPreferences.getInt(ApplicationConstantBase.WELCOME_PREF_VALUE, 1);
        int sponsoredLogoValue = sharedPreferences.getInt(ApplicationConstantBase.SPONSOR_PREF_VALUE, 1);

        if(termsAndConditionsValue != 2){
            ApplicationUtil.openClassFinish(context,"TalbevelTermsAndConditionsFragment", bundle);
        } else if(socialMediaValue != 2){
            ApplicationUtil.TALBEVEL_WELCOME_FRAGMENT = false;
            Bundle firstLoginBundle = new Bundle();
            firstLoginBundle.putBoolean("FIRST_LOGIN", true);
            ApplicationUtil.openTeacherStudentNavigationFragment(context,"TalbevelSocialMediaFragment",bundle);
        } else if(welcomeValue != 2){
            ApplicationUtil.openTeacherStudentNavigationFragment(context,"TalbevelConferenceWelcomeFragment",null);
        } else if(sponsoredLogoValue != 2){
            // The sponsor list step replaces the incoming bundle with FROM_WELCOME=YES and
            // previousfragment="Welcome Screen".
            bundle = com.talbevel.app.ui.UiHelper.createBundle("FROM_WELCOME","YES",
                    "previousfragment", "Welcome Screen");
            ApplicationUtil.openTeacherStudentNavigationFragment(context,"TalbevelConferenceSponsorList",bundle);
        }else {
            ApplicationUtil.openTeacherStudentNavigationFragment(context,"SessionFormatCourse", null);
        }
    }

    /**
     * Loads the course names on a worker thread, because the entity query must stay off the main
     * thread, then hands display to showCourseListHandler.
     */
    private void fetchAllCourseList() {

        new Thread(new Runnable() {
            @Override
            public void run() {
                CoursesEntity entity = new CoursesEntity(context);
                try {
                    MLog.info("popup called");
                    ArrayList<ArrayList<String>> listDBElemntCourseUnAsync = new ArrayList<>();
                    // An empty list is stored first, so if the query throws, showEnrolledCourse
                    // sees an empty list and hides the course row.
                    setListDBElemntCourse(TalbevelKidsProfileEdit.this, listDBElemntCourseUnAsync);
                    setListDBElemntCourse(TalbevelKidsProfileEdit.this, entity.getAllCoursesName());
                    MLog.info("course list in edit profile page is----->"+ getListDBElemntCourse(TalbevelKidsProfileEdit.this));

                } catch (Exception e) {
                    e.printStackTrace();
                    ApplicationUtil.loggerInfo(e);
                }
                // Posted outside the try, so the UI is updated even after a failed query.
                getShowCourseListHandler(TalbevelKidsProfileEdit.this).sendEmptyMessage(0);
            }
        }).start();

    }

    /***last access time fetch***/
    private void fetchLastAccessTime()
    {
        // Reads the previous login on a worker thread; the shared preference wins over the user
        // settings table when it is present.
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    UserEntity entityObj = new UserEntity();
                    SharedPreferences prefs = context.getSharedPreferences(
                            ApplicationConstantBase.APP_SHARED_PREFS_INFO, Context.MODE_PRIVATE);
                    if (prefs.contains("previous_login")) {
                        // The stored string is later parsed with Long.valueOf in
                        // showLastAccessHandler, so it has to be numeric or empty.
                        setPreviousLogin(TalbevelKidsProfileEdit.this, prefs.getString("previous_login", "0"));
                    } else {
                        setPreviousLogin(TalbevelKidsProfileEdit.this, entityObj.getUserSettings("previous_login",
                                ApplicationUtil.userId));
                    }
                }
                catch (Exception e)
                {
                    e.printStackTrace();
                    ApplicationUtil.loggerInfo(e);
                }
                // Always posted, even after an exception, so the last access row is either filled
                // or hidden.
                getShowLastAccessHandler(TalbevelKidsProfileEdit.this).sendEmptyMessage(0);
            }
        }).start();
    }


    /**
     * Fetch profile data from server
     */
    private void fetchProfileDataFromServer()
    {
        // Any dialog left from an earlier call is dismissed before a new one opens, so only one
        // progress dialog is shown at a time.
        if ( this.fetchprogressDialog != null) {
             this.fetchprogressDialog.dismiss();
             this.fetchprogressDialog = null;
        }
        this.fetchprogressDialog = ProgressDialog
                .show(getActivity(),
                        "",
                        getActivity().getResources().getString(
                                R.string.profile_info));
         // Built on the calling main thread, so the worker thread can post the no-connection alert
         // back to the UI.
         errorNetworkMessageHandler= new Handler(new Handler.Callback() {
            @Override
            public boolean handleMessage(Message message) {
                ApplicationUtil.showAlertDialog(context, ApplicationUtil.getApplicatioContext().getResources()
                        .getString(R.string.CHECK_INTERNET_CONNECTION)).show();
                return false;
            }
        });
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {

                    // Online, it starts LoginTokenSyncService with module type "editprofile"; the
                    // result arrives through workerSucceed or workerFailed, and both post 0 to
                    // showProfileHandler for GET_USER_TOKEN workers.
                    if(ApplicationUtil.checkInternetConn(context)){
                    INetworkService networkRequestScheduler;
                    networkRequestScheduler = SyncManager.getInstance().createService(LoginTokenSyncService.class);
                    if (networkRequestScheduler != null)
                    {
                        networkRequestScheduler.setContext(context);
                        networkRequestScheduler.setInput();
                        networkRequestScheduler.setModuleType("editprofile");
                    }
                    SyncEventManager.getInstance().fireEventStartNetworkService(
                            networkRequestScheduler);
                    }else {
                        if ( fetchprogressDialog != null) {
                            fetchprogressDialog.dismiss();
                            fetchprogressDialog = null;
                        }
                        // Offline, the dialog is closed and the internet alert goes through
                        // errorNetworkMessageHandler instead of a server request.
                        getErrorNetworkMessageHandler(TalbevelKidsProfileEdit.this).sendEmptyMessage(0);
                    }
                } catch (Exception e) {
                    ErrorLogger.logException(e);
                    if ( fetchprogressDialog != null) {
                        fetchprogressDialog.dismiss();
                        fetchprogressDialog = null;
                    }
                }
            }
        }).start();
    }

    /**
     * Shows a modal dialog in the login flow; its OK button only closes the progress dialog, while
     * tapping the username text opens the web profile editor.
     */
    private void generateCheckDetailDialog() {
        // The last access and course block stays hidden while this dialog is involved; INVISIBLE
        // keeps its space in the layout.
        lastAccessAndCourseEnrolledLayout.setVisibility(View.INVISIBLE);
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(
                getActivity());
        LayoutInflater inflater = LayoutInflater.from(getActivity());
        final View addPromoView = inflater.inflate(
                R.layout.profile_edit_alert_dialog_box, null);
        TextView usrname = (TextView) addPromoView
                .findViewById(R.id.change_usrname_textView);
        usrname.setTextColor(ColorResolver.getColor(getActivity(),
                R.color.light_blue_color));
        // Not cancelable, so the dialog can only be left through OK or the username link.
        alertDialogBuilder.setCancelable(false);
        alertDialogBuilder.setView(addPromoView).setPositiveButton(
                context.getString(R.string.ok_string),
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which)
                    {
                        if ( fetchprogressDialog != null) {
                            fetchprogressDialog.dismiss();
                        }
                    }
                });
        final AlertDialog alertDialog = alertDialogBuilder.create();

        usrname.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The link is used only when the device is online; otherwise a toast appears and
                // the dialog stays open.
                if(ApplicationUtil.checkInternetConn(context)){
                alertDialog.dismiss();
                if ( fetchprogressDialog != null) {
                    fetchprogressDialog.dismiss();
                }
                StringBuilder serviceBuilder = new StringBuilder();

                serviceBuilder.append(ApplicationConstantBase.SERVICE_URL);
                serviceBuilder.append("/loginthroughtoken.php?uid=%1$s&wstoken=%2$s&iseditprofile=%3$s&redirecturl=%4$s");

                StringBuilder urlCourseBuilder = new StringBuilder();
                urlCourseBuilder.append(ApplicationConstantBase.SERVICE_URL);
                urlCourseBuilder.append("/user/edit.php?id=%1$s&course=%2$s");

                // Builds the redirect target first. Example: user id 42 gives
                // ".../user/edit.php?id=42&course=1", which is then URL-encoded into the
                // redirecturl parameter of the token login URL.
                String urlFormat = String.format(urlCourseBuilder
                        .toString(), new String[] { ApplicationUtil.userId,
                        "1" });

                // Arguments fill uid, wstoken, iseditprofile (1) and redirecturl in order;
                // Uri.encode is needed so the inner query string stays one parameter value.
                String serviceURL = String.format(
                        serviceBuilder.toString(), ApplicationUtil.userId, ApplicationUtil.accessToken,
                        1, Uri.encode(urlFormat));

                Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.setData(Uri
                        .parse(serviceURL));
                startActivity(intent);
                }else {
                    Toast.makeText(context, ApplicationConstantBase.INTERNET_CONNECTION_STRING,
                            Toast.LENGTH_LONG).show();}
            }
        });

        // The positive button exists only after the dialog is shown, so its colour is set in the
        // show listener.
        alertDialog.setOnShowListener(new DialogInterface.OnShowListener() {
            @Override
            public void onShow(DialogInterface dialog) {
                Button c = alertDialog.getButton(AlertDialog.BUTTON_POSITIVE);
                c.setTextColor(context.getResources().getColor(R.color.color_green));
            }
        });

        alertDialog.show();
    }


    /**
     * Builds a string from the user name, the device IMEI, a fixed constant and the given
     * timestamp, in that order, and returns ApplicationUtil.getActualString of it; a different
     * timestamp gives a different input string.
     */
    private String getDeviceLocalToken(long currentDateandTime, Context ctx) {
        String imeistr = ApplicationUtil.fetchDeviceIMEI(ctx);
        StringBuilder hashString = new StringBuilder();
        StringHelper.appendStrings3(hashString,ApplicationUtil.userName,imeistr,"YOUR_TOKEN_SALT");
        String hash = hashString.append(currentDateandTime).toString();
        MLog.info("prefeidned string is prepared");
        return ApplicationUtil.getActualString(hash);
    }

    /**
     * Static accessors and setters give anonymous listeners and Handlers access to instance fields
     * by taking the instance as an argument; each one reads or writes the field directly.
     */
    public static String getDueDateTimeFormatValue(TalbevelKidsProfileEdit talbevelKidProfileEdit) {
        return talbevelKidProfileEdit.DueDateTimeFormatValue;
    }

    public static CustomEditText getCityTxt(TalbevelKidsProfileEdit talbevelKidProfileEdit) {
        return talbevelKidProfileEdit.cityTxt;
    }

    public static CustomEditText getEmailTxt(TalbevelKidsProfileEdit talbevelKidProfileEdit) {
        return talbevelKidProfileEdit.emailTxt;
    }

    public static CustomEditText getEnrollmentNumber(TalbevelKidsProfileEdit talbevelKidProfileEdit) {
        return talbevelKidProfileEdit.enrollmentNumber;
    }

    public static String getEnrollmentString(TalbevelKidsProfileEdit talbevelKidProfileEdit) {
        return talbevelKidProfileEdit.enrollmentString;
    }

    public static Handler getErrorNetworkMessageHandler(TalbevelKidsProfileEdit talbevelKidProfileEdit) {
        return talbevelKidProfileEdit.errorNetworkMessageHandler;
    }

    public static CustomEditText getFirstNameTxt(TalbevelKidsProfileEdit talbevelKidProfileEdit) {
        return talbevelKidProfileEdit.firstNameTxt;
    }

    public static String getFirstname(TalbevelKidsProfileEdit talbevelKidProfileEdit) {
        return talbevelKidProfileEdit.firstname;
    }

    public static TextView getLastAccess(TalbevelKidsProfileEdit talbevelKidProfileEdit) {
        return talbevelKidProfileEdit.lastAccess;
    }

    public static CustomAnimatedLinearLayout getLastAccessAndCourseEnrolledLayout(TalbevelKidsProfileEdit talbevelKidProfileEdit) {
        return talbevelKidProfileEdit.lastAccessAndCourseEnrolledLayout;
    }

    public static CustomEditText getLastNameTxt(TalbevelKidsProfileEdit talbevelKidProfileEdit) {
        return talbevelKidProfileEdit.lastNameTxt;
    }

    /**
     * Returns the raw list field as it stands: null before the first load, and the empty list if
     * the query failed.
     */
    public static ArrayList getListDBElemntCourse(TalbevelKidsProfileEdit talbevelKidsProfileEdit) {
        return talbevelKidsProfileEdit.listDBElemntCourse;
    }

    public static CustomEditText getMobileNumber(TalbevelKidsProfileEdit talbevelKidProfileEdit) {
        return talbevelKidProfileEdit.mobileNumber;
    }

    public static String getPictureURL(TalbevelKidsProfileEdit talbevelKidsProfileEdit) {
        return talbevelKidsProfileEdit.pictureURL;
    }

    public static String getPreviousLogin(TalbevelKidsProfileEdit talbevelKidProfileEdit) {
        return talbevelKidProfileEdit.previousLogin;
    }

    public static Handler getProfileBroadcastHandler(TalbevelKidsProfileEdit talbevelKidProfileEdit) {
        return talbevelKidProfileEdit.profileBroadcastHandler;
    }

    public static CircleImageView getProfileImage(TalbevelKidsProfileEdit talbevelKidProfileEdit) {
        return talbevelKidProfileEdit.profileImage;
    }

    public static CircleImageView getProfileimagelayout(TalbevelKidsProfileEdit talbevelKidProfileEdit) {
        return talbevelKidProfileEdit.profileimagelayout;
    }

    public static CustomEditText getServerUrlName(TalbevelKidsProfileEdit talbevelKidProfileEdit) {
        return talbevelKidProfileEdit.serverUrlName;
    }

    public static Handler getShowCourseListHandler(TalbevelKidsProfileEdit talbevelKidProfileEdit) {
        return talbevelKidProfileEdit.showCourseListHandler;
    }

    public static Handler getShowLastAccessHandler(TalbevelKidsProfileEdit talbevelKidProfileEdit) {
        return talbevelKidProfileEdit.showLastAccessHandler;
    }

    public static void setDueDateTimeFormatValue(TalbevelKidsProfileEdit talbevelKidProfileEdit, String value) {
        talbevelKidProfileEdit.DueDateTimeFormatValue = value;
    }

    /**
     * Called from the worker thread in fetchAllCourseList; the raw ArrayList parameter is stored
     * as is.
     */
    public static void setListDBElemntCourse(TalbevelKidsProfileEdit talbevelKidProfileEdit, ArrayList listDBElemntCourse) {
        talbevelKidProfileEdit.listDBElemntCourse = listDBElemntCourse;
    }

    public static void setPreviousLogin(TalbevelKidsProfileEdit talbevelKidProfileEdit, String previousLogin) {
        talbevelKidProfileEdit.previousLogin = previousLogin;
    }

    public static void setProfileView(TalbevelKidsProfileEdit talbevelKidProfileEdit, View view) {
        talbevelKidProfileEdit.profileView = view;
    }

    /**
     * Forwarders that let the Handler callbacks call the private display and validation methods.
     */
    public static void runShowEnrolledCourse(TalbevelKidsProfileEdit talbevelKidProfileEdit) {
        talbevelKidProfileEdit.showEnrolledCourse();
    }

    public static void runShowProfile(TalbevelKidsProfileEdit talbevelKidProfileEdit) {
        talbevelKidProfileEdit.showProfile();
    }

    public static void runValidateEditTextValues(TalbevelKidsProfileEdit talbevelKidProfileEdit) {
        talbevelKidProfileEdit.validateEditTextValues();
    }

    /**
     * Wraps the caller's bundle under "parameters" and the name under "fragmentname"; onCreate
     * unpacks "parameters". A null bundle is stored as null, and onCreateView then falls back to
     * ApplicationUtil's bundle info.
     */
    public static TalbevelKidsProfileEdit newInstance(String str, Bundle bundle) {
        TalbevelKidsProfileEdit businessPieFragment = new TalbevelKidsProfileEdit();
        Bundle bundle2 = new Bundle();
        bundle2.putString("fragmentname", str);
        bundle2.putBundle("parameters", bundle);
        businessPieFragment.setArguments(bundle2);
        return businessPieFragment;
    }
    /**
     * Reloads the user row on a worker thread, stores it in the ApplicationUtil singleton and asks
     * profileBroadcastHandler to broadcast a profile refresh; onPause calls it every time the
     * screen is left.
     */
    private void refreshScreen(final String isWhatFrom, final Context ctx)
    {
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {

                    UserEntity userEntityObj = new UserEntity(context);
                    ParticipantListDTO participantSearchListDTO = new ParticipantListDTO();
                    participantSearchListDTO = userEntityObj.getUserInfo();
                    ApplicationUtil.getInstance().setResDTO(
                            participantSearchListDTO);
                    getProfileBroadcastHandler(TalbevelKidsProfileEdit.this).sendEmptyMessage(0);
                }
                catch(Exception e) {
                    e.printStackTrace();
                }
            }
        }).start();

    }

    /**
     * Copies the five fields, updates the local user row, refreshes the form and starts the server
     * sync, then navigates according to the bundle's "Login" value. Any exception skips the rest,
     * including the refresh broadcast.
     */
    private void savetoDatabase() {
        firstNameValue = firstNameTxt.getText().toString();
        lastNameValue = lastNameTxt.getText().toString();
        cityValue = cityTxt.getText().toString();
        emailIdValue = emailTxt.getText().toString();
        mobNumValue = mobileNumber.getText().toString();
        try {
            ContentValues valuesTobeUpdatedForTable = new ContentValues();
            valuesTobeUpdatedForTable.put(
                    "first_name", firstNameValue);
            valuesTobeUpdatedForTable.put(
                    "last_name", lastNameValue);
            valuesTobeUpdatedForTable.put(
                    "email", emailIdValue);
            valuesTobeUpdatedForTable.put(
                    "city", cityValue);
            valuesTobeUpdatedForTable.put(
                    "phone1", mobNumValue);
            // server_update_flag 1 marks the row as changed locally, and user_modified_time
            // records when, for the sync that follows.
            valuesTobeUpdatedForTable.put(
                    "server_update_flag", 1);
           valuesTobeUpdatedForTable.put(
                    "user_modified_time",
                    ApplicationUtil.getCurrentUnixTime());

            UserEntity userEntityObj = new UserEntity(context);
            // The local update runs synchronously on this thread before updateDataOnServer starts
            // its own thread.
            userEntityObj.updateUserDataInDB(valuesTobeUpdatedForTable);
            setUpdatedValueToTextView();
            updateDataOnServer();

            // The first-login flow: it clears the back and first-time flags, marks
            // is_email_id_confirmed as 1 and sets EMAIL_SET before choosing the next screen.
            if(bundle != null && (bundle.containsKey("Login") && bundle.getString("Login").equals("login")))
            {
                ApplicationUtil.TALBEVEL_PROFILE_EDIT_BACK = false;
                ApplicationUtil.isProfleEditFirstTime = false;
                ContentValues conValues = new ContentValues();
                conValues.put("value",1);
                UserEntity entityObj = new UserEntity();
                entityObj.updateConfigurationDataInDB(conValues,"is_email_id_confirmed");

                SharedPreferences sharedPreferences = context.getSharedPreferences(ApplicationConstantBase.LOGIN_SHARED_PREF,
                        Context.MODE_PRIVATE);
                SharedPreferences.Editor editor = sharedPreferences.edit();
                editor.putBoolean(ApplicationConstantBase.EMAIL_SET,true).apply();
                editor.commit();
                Bundle arg = new Bundle();
                arg.putString("Login","login");
                // The forwarded bundle keeps only "Login" and isFromUpdate; without isFromUpdate
                // it becomes null. With difference key 2 it is then replaced by FIRST_LOGIN=true
                // and dynamicNextScreenNavigation picks the screen.
                if(bundle!= null && bundle.containsKey("isFromUpdate")){
                    arg.putString("isFromUpdate",bundle.getString("isFromUpdate"));
                }else {
                    arg= null;
                }if(ApplicationUtil.checkApplicationDifferenceKey(context) ==2) {
                    ApplicationUtil.TALBEVEL_WELCOME_FRAGMENT = false;
                    arg = new Bundle();
                    arg.putBoolean("FIRST_LOGIN", true);
                    dynamicNextScreenNavigation(arg);
                }else {
                    ApplicationUtil.openClassFinish(context, "TalbevelTermsAndConditionsFragment", arg);
                }
            }else if(bundle!= null && (bundle.containsKey("Login") && bundle.getString("Login").equals("login_back")))
            {

                Bundle arg = new Bundle();
                arg.putString("Login","login_back");
                ApplicationUtil.openClassFinish(context,"TalbevelTermsAndConditionsFragment",arg);
            }else {
                // Outside the login flow, a save just pops this screen off the back stack.
                ApplicationUtil.getFragmentManager().popBackStack();
            }
            // Posted after navigation so that listeners for "com.refresh.profilePic" pick up the
            // new values.
            profileBroadcastHandler.sendEmptyMessage(0);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Writes the saved snapshot back into the fields and updates the cached strings. The
     * comparison ignores case, so changing only the letter case (for example "ann" to "Ann") keeps
     * the old cached spelling, while a null cache is always replaced.
     */
    private void setUpdatedValueToTextView() {
        firstNameTxt.setText(firstNameValue);
        lastNameTxt.setText(lastNameValue);
        emailTxt.setText(emailIdValue);
        cityTxt.setText(cityValue);
        mobileNumber.setText(mobNumValue);
        if (!firstNameValue.equalsIgnoreCase(firstname))
            firstname = firstNameValue;
        if (!lastNameValue.equalsIgnoreCase(lastname))
            lastname = lastNameValue;
        if (!emailIdValue.equalsIgnoreCase(emailId))
            emailId = emailIdValue;
        if (!mobNumValue.equalsIgnoreCase(mobileno))
            mobileno = mobNumValue;
        if (!cityValue.equalsIgnoreCase(city))
            city = cityValue;
    }

    /**
     * Joins column 0 of every row into one line. Every row but the last goes through
     * appendTwoToBuilder with a ", " separator, and the last is concatenated bare.
     */
    private void showEnrolledCourse()
    {
        String list = "";
        if (listDBElemntCourse != null && listDBElemntCourse.size() > 0) {
            for (int i = 0; i < listDBElemntCourse.size(); i++) {
                if (i == listDBElemntCourse.size() - 1) {
                    MLog.info("last course=====>");
                    list = list + listDBElemntCourse.get(i).get(0);
                } else {
                    list = StringHelper.appendTwoToBuilder(HashUtil.newBuilder(list),  listDBElemntCourse.get(i).get(0), ", ");
                }
                MLog.info("course list name before loop---. "+list);
            }
            MLog.info("course list name after loop---. "+list);
        } else {
            // With no courses both course views are hidden; list stays "", so the text view shows
            // a single space.
            courseEnrolledText.setVisibility(View.INVISIBLE);
            lastAccessAndCourseEnrolledLayout1.setVisibility(View.INVISIBLE);
        }
        // Difference key 4 switches the course text to white; other keys keep the layout colour.
        if(ApplicationUtil.checkApplicationDifferenceKey(context)==4 ){
            courseListTxt.setTextColor(getResources().getColor(R.color.white));
        }
        courseListTxt.setText(" " + list);
    }

    /**
     * Runs on the main thread from onResume or showProfileHandler. It loads the enrollment number
     * and user info, queues handlerUpdate to fill the form, then loads the saved picture.
     */
    private void showProfile() {
        handlerUpdate = new Handler(new Handler.Callback() {
            @Override
            public boolean handleMessage(Message msg) {
                // handlerUpdate belongs to the same thread, so this runs only after showProfile
                // returns; participantListDTO may be the empty DTO if getUserInfo threw.
                if(participantListDTO != null) {
                    getFirstNameTxt(TalbevelKidsProfileEdit.this).setText(participantListDTO.getFirstName());
                    firstNameTxt.setText(participantListDTO.getFirstName());
                    mobileNumber.setText(participantListDTO.getPhone1());
                    getMobileNumber(TalbevelKidsProfileEdit.this).setText(participantListDTO.getPhone1());
                    lastNameTxt.setText(participantListDTO.getLastName());
                    getLastNameTxt(TalbevelKidsProfileEdit.this).setText(participantListDTO.getLastName());


                    if (getEnrollmentString(TalbevelKidsProfileEdit.this) != null) {
                        getEnrollmentNumber(TalbevelKidsProfileEdit.this).setText(getEnrollmentString(TalbevelKidsProfileEdit.this));
                    }
                    emailTxt.setText(participantListDTO.getEmail());
                    getEmailTxt(TalbevelKidsProfileEdit.this).setText(participantListDTO.getEmail());
                    getServerUrlName(TalbevelKidsProfileEdit.this).setText(ApplicationConstantBase.SERVICE_URL);
                    // The city is written only when it is neither empty nor the literal "null", so
                    // stored placeholders never show up as text.
                    if(participantListDTO.getCity() != null && ( !participantListDTO.getCity().equalsIgnoreCase("") && ! participantListDTO.getCity().equalsIgnoreCase("null"))) {
                        getCityTxt(TalbevelKidsProfileEdit.this).setText(participantListDTO.getCity());
                        cityTxt.setText(participantListDTO.getCity());
                    }

                    MLog.info("userfirst name is----->  " + getFirstname(TalbevelKidsProfileEdit.this));
                }
                return false;
            }
        });

        UserEntity userMigrationAdapObj = new UserEntity();
        participantListDTO = new ParticipantListDTO();
        try {
            // Queries user_setting for this user's enrollment_number; with several rows the last
            // one decides, and null, "null" or "" become an empty string.
            ArrayList<ArrayList<String>> arrListHashmap = ApplicationUtil.getInstance()
                    .uploadListFromDB(
                            "user_setting",
                            new String[] { "enrollment_number" },
                            "user_id='" + ApplicationUtil.userId+"'", context);
            if (arrListHashmap != null && (arrListHashmap.size()) > 0) {
                for(int i = 0; i < arrListHashmap.size(); i++){
                    ArrayList<String> valuesHashForCourseTable = arrListHashmap.get(i);
                    if((valuesHashForCourseTable
                            .get(0)) != null
                            && !(valuesHashForCourseTable.get(0)).equalsIgnoreCase("null") && !(valuesHashForCourseTable.get(0)).equals(""))
                    {
                        enrollmentString = valuesHashForCourseTable.get(0);
                    }else {
                        enrollmentString = "";
                    }
                }
            }
            participantListDTO = userMigrationAdapObj.getUserInfo();
            handlerUpdate.sendEmptyMessage(0);
        }catch(Exception e){
            e.printStackTrace();
            ApplicationUtil.loggerInfo(e);
        }

        String filePath;
        // Difference key 3 reads the picture from a folder named by course id; other keys use the
        // user id folder, which is where the camera and gallery handlers write user.PNG.
        if(ApplicationUtil.checkApplicationDifferenceKey(context)==3)
        {
             filePath = File.separator+ DBAdapter.storagePath+File.separator+ApplicationConstant.FOLDER_NAME+File.separator+participantListDTO.getCourseId()+File.separator
                    +"user.PNG";
        }else {
             filePath = File.separator+ DBAdapter.storagePath+File.separator+ApplicationConstant.FOLDER_NAME+File.separator+ApplicationUtil.userId+File.separator
                    +"user.PNG";
        }
        File imgFile = new File(filePath);
        // With no saved file the default drawable is used; a failed decode returns null, and the
        // image view is then left unchanged.
        if(imgFile.exists()){
            bitmapImg = BitmapFactory.decodeFile(imgFile.getAbsolutePath());
        }else {
            bitmapImg = BitmapFactory.decodeResource(this.context.getApplicationContext().getResources(),
                    R.drawable.user_default);
        }
        if(bitmapImg!= null) {
            profileImage.setImageBitmap(bitmapImg);
        }
        MLog.info("user id from on compose page"+ApplicationUtil.userName);
    }
    /**
     * Starts LoginTokenSyncService on a worker thread with setEntityDTO(false) and no module type,
     * to push the saved profile; no progress dialog is shown.
     */
    private void updateDataOnServer() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    INetworkService networkRequestScheduler;
                    networkRequestScheduler = SyncManager.getInstance().createService(
                            LoginTokenSyncService.class);
                    if (networkRequestScheduler != null) {
                        networkRequestScheduler.setEntityDTO(false);
                        networkRequestScheduler.setContext(context);
                        networkRequestScheduler.setInput();
                    }
                    SyncEventManager.getInstance()
                            .fireEventStartNetworkService(networkRequestScheduler);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }).start();
    }

    /**
     * Checks first name, last name, mobile and city in that order, then the email; the first
     * failure sets an error, moves focus and stops. Whitespace counts as empty. Example: first
     * "Ann" and last "  " gives the last-name error.
     */
    private void validateEditTextValues() {

        if (firstNameTxt.getText().toString().trim().length() == 0) {
            firstNameTxt.setError(ApplicationUtil.getApplicatioContext().getResources()
                    .getString(R.string.Validator_EMPTY_USERNAME));
            firstNameTxt.requestFocus();
            firstNameTxt.setFocusable(true);
            if(this.isFirstNameBlank){
                this.isFirstNameBlank = false;
            }
        } else if (firstNameTxt.getText().toString().trim().length() > 0 && this.lastNameTxt
                .getText().toString().trim().length() == 0) {
            this.lastNameTxt
                    .setError(ApplicationUtil.getApplicatioContext().getResources()
                            .getString(R.string.Validator_EMPTY_LNAME));
            firstNameTxt.setError(null);
            this.lastNameTxt.requestFocus();
            this.lastNameTxt.setFocusable(true);
            if(this.isLastNameBlank){
                this.isLastNameBlank = false;
                this.isFirstNameBlank = true;
            }
        }else if (mobileNumber.getText().toString().trim().length() == 0 && this.lastNameTxt
                .getText().toString().trim().length() >0) {
            mobileNumber.setError(ApplicationUtil.getApplicatioContext().getResources()
                    .getString(R.string.Validator_Mobile));
            this.lastNameTxt.setError(null);
            mobileNumber.requestFocus();
            mobileNumber.setFocusable(true);
            if(this.isMobNameBlank){
                this.isMobNameBlank = false;
                this.isEmailNameBlank = true;
            }
        } else if(cityTxt.getText().toString().trim().length() == 0) {
            cityTxt
                    .setError(ApplicationUtil.getApplicatioContext().getResources()
                            .getString(R.string.Validator_EMPTY_CITYNAME));
            mobileNumber.setError(null);
            this.emailTxt.setError(null);
            cityTxt.requestFocus();
            cityTxt.setFocusable(true);
            if(this.isCitytNameBlank){
                this.isCitytNameBlank = false;
                this.isMobNameBlank = true;
            }
        }else if (cityTxt.getText().toString().trim().length() > 0   ) {
            if (checkEmailCorrect(emailTxt.getText().toString())) {
                this.isCitytNameBlank = true;
                this.isEmailNameBlank = true;
                savetoDatabase();
            } else {
                if(!this.isEmailDialogShown) {
                    ApplicationUtil.showAlertDialog(context, context.getResources().getString(R.string.emailchangeconfirm)).show();
                    emailTxt
                            .setError(ApplicationUtil
                                    .getApplicatioContext().getResources()
                                    .getString(R.string.Validator_EMAIL));
                    cityTxt.setError(null);
                    emailTxt.requestFocus();
                    emailTxt.setFocusable(true);
                    emailTxt
                            .setSelection(emailTxt.getText().length());
                    if(this.isEmailNameBlank){
                        this.isEmailNameBlank = false;
                    }
                }else {
                    this.isCitytNameBlank = true;
                    this.isEmailNameBlank = true;
                    savetoDatabase();
                }
            }
        }
    }

    /**
     * Returns true only for an accepted address and then sets isEmailDialogShown. A local part
     * made only of digits, dots, underscores or hyphens before a lowercase domain is rejected, as
     * is the lowercase domain label change. Other simple lowercase domains pass, and anything else
     * falls back to Patterns.EMAIL_ADDRESS. Example: digits before an uppercase domain miss the
     * first pattern and can still pass the fallback.
     */
    public boolean checkEmailCorrect(String editTextValue) {
        if (editTextValue != null && !editTextValue.equals("")) {
            if (editTextValue
                    .matches("[0-9._-]+@[a-z]+\\.[a-z]+")) {
                MLog.warn("apk update email contain number in starting");
                return false;
            } else if (editTextValue.matches("[a-zA-Z0-9._-]+@change\\.[a-z]+")) {
             MLog.warn("apk update email contains change.com");
              return false;
            } else if (editTextValue
                    .matches("[a-zA-Z0-9._-]+@[a-z]+\\.[a-z]+")) {
                MLog.warn("apk update email is correct pls proceed");
                isEmailDialogShown = true;
                return true;
            } else if (!TextUtils.isEmpty(editTextValue)
                    && Patterns.EMAIL_ADDRESS.matcher(editTextValue).matches()) {
                isEmailDialogShown = true;
                return true;
            } else {
                MLog.warn("apk update profile email is inside else"+editTextValue);
                return false;
            }
        } else {
            // Null or empty input is logged and falls through to false.
            MLog.info("update profile validate false" + editTextValue);
        }
        return false;
    }

    /**
     * Accepts one optional leading character out of plus, comma, hash, asterisk or digit, followed
     * by 1 to 19 digits. Twenty digits pass (the first one uses the optional slot) and 21 fail; a
     * failure also shows a toast.
     */
    public boolean checkPhoneNo(String editTextValue) {
        if (editTextValue.matches("^[+,#,*,[0-9]]?[0-9]{1,19}$")) {
            MLog.info("update profile validate  phone true" + editTextValue);
            return true;
        } else {
            Toast.makeText(
                    context,
                    R.string.Validator_PHONENO,
                    Toast.LENGTH_SHORT).show();
            MLog.info("update profile validate  phone false" + editTextValue);
        }
        return false;
    }

    /**
     * Static helpers that clear one blank flag each, for code that holds only the instance.
     */
    public static void clearEmailNameBlank(TalbevelKidsProfileEdit talbevelKidProfileEdit) {
        talbevelKidProfileEdit.isEmailNameBlank = false;
    }

    public static void clearFirstNameBlank(TalbevelKidsProfileEdit talbevelKidProfileEdit) {
        talbevelKidProfileEdit.isFirstNameBlank = false;
    }

    public static void clearLastNameBlank(TalbevelKidsProfileEdit talbevelKidProfileEdit) {
        talbevelKidProfileEdit.isLastNameBlank = false;
    }

    /**
     * Stores the battery percentage each time the registered battery broadcast arrives;
     * getBatteryLevel unregisters the receiver, so each registration gives one reading.
     */
    BroadcastReceiver batteryLevelReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            batteryLevel = getBatteryLevel(intent);
        }

    };

    /**
     * Turns level and scale into a percentage. Missing extras default to -1 and give 0. Example:
     * level 45 of scale 100 gives 45.0, and level 3 of scale 5 gives 60.0.
     */
    public float getBatteryLevel(Intent intent) {
        int level = intent.getIntExtra(BatteryManager.EXTRA_LEVEL, -1);
        int scale = intent.getIntExtra(BatteryManager.EXTRA_SCALE, -1);

        printLog.log("Device Security currentLevel--", "" + level);
        printLog.log("--scale--", "" + scale);

        float batteryPct = 0;

        if (level >= 0 && scale > 0)
            batteryPct = ((float) level / (float) scale) * 100.0F;

        printLog.log("Device Security batteryval--", batteryPct + "");
        // Unregistering here needs the receiver to be registered; Android's unregisterReceiver
        // throws IllegalArgumentException otherwise, so registerReceiver must come before any
        // call.
        context.unregisterReceiver(batteryLevelReceiver);
        return batteryPct;
    }

    @Override
    public void onActivityCreated(Bundle paramBundle) {
        super.onActivityCreated(paramBundle);
        // Keeps the fragment instance across configuration changes, so fields such as bundle and
        // the Handlers survive a rotation.
        setRetainInstance(true);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        super.onActivityResult(requestCode, resultCode, data);
        try {
            // The analytics event is sent for every result, including cancels and unrelated
            // request codes.
            sendAnalyticEventDataFireBase("Kids Profile ", "", "Profile Pic Changed", "Update", "action_performed");
            // Camera result: the thumbnail in the "data" extra is scaled to 180x180, shown,
            // written as user.PNG under the user's folder, flagged, and uploaded when a token
            // exists and the device is online.
            if (requestCode == CAMERA_PIC_REQUEST) {

                MLog.info("inside camera request code");
                getActivity();
                if (resultCode == Activity.RESULT_OK) {

                    if (data != null) {
                        MLog.info("inside camera request code data not null");
                        Bitmap bitmapImage = null;
                        Bitmap getImage = null;
                        bitmapImage = (Bitmap) data.getExtras().get("data");
                        MLog.info("inside camera bitmap image======> "+bitmapImage);

                        getImage = Bitmap.createScaledBitmap(bitmapImage, 180, 180, false);
                         profileImage.setImageBitmap(getImage);
                        ByteArrayOutputStream baos = new ByteArrayOutputStream();
                        // PNG is lossless, and Android ignores the quality value of 40 for it.
                        getImage.compress(Bitmap.CompressFormat.PNG, 40, baos);
                        MLog.info("byte array of camera image is------> "+baos);
                        Bitmap mb = BitmapFactory.decodeByteArray(baos.toByteArray(),0,baos.toByteArray().length);
                        MLog.info("bitmap campera image is--------->  "+mb);
                        // Both folder levels are created if missing, because FileOutputStream
                        // fails when the parent folder does not exist.
                        File folder = new File(DBAdapter.storagePath
                                + File.separator + ApplicationConstant.FOLDER_NAME);
                        if (!folder.exists())
                            folder.mkdirs();

                        File folder1 = new File(DBAdapter.storagePath
                                + File.separator + ApplicationConstant.FOLDER_NAME
                                + File.separator + ApplicationUtil.userId);

                        if (!folder1.exists())
                            folder1.mkdirs();
                        File file = new File(folder1, "user.PNG");

                        try {
                            MLog.info("going to write file on camera");
                            try (FileOutputStream fos = new FileOutputStream(file)) {
                                fos.write(baos.toByteArray());
                            }
                            // image_updated_flag "1" stays set even when no upload starts, for
                            // example offline or without a token.
                            ContentValues valuesTobeUpdatedForTable = new ContentValues();
                            valuesTobeUpdatedForTable.put(
                                    "image_updated_flag", "1");
                            UserEntity userEntityObj = new UserEntity();
                            userEntityObj.updateUserDataInDB(valuesTobeUpdatedForTable);
                            String token = ApplicationUtil.accessToken;
                            if (token != null && !token.equals("")) {
                                if (ApplicationUtil.checkInternetConn(
                                        context)) {
                                    INetworkService networkRequestScheduler;
                                    // The upload reply comes back through workerSucceed as
                                    // UPLOAD_USER_PROFILE_PICTURE, which reads the new picture
                                    // URL.
                                    networkRequestScheduler = SyncManager.getInstance().createService(
                                            UploadUserProfilePictureService.class);
                                    if (networkRequestScheduler != null)
                                    {
                                        networkRequestScheduler.setContext(context);
                                        networkRequestScheduler.setInput();
                                    }
                                    SyncEventManager.getInstance().fireEventStartNetworkService(
                                            networkRequestScheduler);

                                }
                            }
                        } catch (IOException e) {
                            e.printStackTrace();
                            ApplicationUtil.loggerInfo(e);
                        }catch (Exception e){
                            e.printStackTrace();
                            ApplicationUtil.loggerInfo(e);
                        }finally {
                            try {
                                baos.close();
                            } catch (IOException ioe) {
                                ioe.printStackTrace();
                            }
                        }
                    }
                } else {
                    MLog.info("user has cancelled pic ");
                }
            }

            // Gallery result: the file path is resolved through the MediaStore DATA column, and
            // the Uri's own path is used when the cursor is null, empty or lacks the column.
            if (requestCode == RESULT_LOAD_IMAGE) {
                getActivity();
                if(resultCode == Activity.RESULT_OK && data != null) {
                    MLog.info("profile pic from gallery is done");
                    Uri selectedImage = data.getData();
                    String[] filePathColumn = {MediaStore.Images.Media.DATA};
                    MLog.info("profile pic from gallery is selected image is--->"+selectedImage);
                    Cursor cursor = context.getContentResolver().query(selectedImage,
                            filePathColumn, null, null, null);
                    String picturePath;
                    if (cursor != null) {
                        try {
                            int columnIndex = cursor.getColumnIndex(filePathColumn[0]);
                            if (cursor.moveToFirst() && columnIndex >= 0) {
                                picturePath = cursor.getString(columnIndex);
                            } else {
                                picturePath = selectedImage.getPath();
                            }
                        } finally {
                            // The cursor is closed in finally, so an exception while reading does
                            // not leave it open.
                            cursor.close();
                        }
                    } else {
                        picturePath = selectedImage.getPath();
                    }
                    MLog.warn("Selected image edit image path-" + picturePath);

                    File imgFile = new File(picturePath);
                    // A missing or undecodable file ends the handling without any change.
                    if (imgFile.exists()) {
                        Bitmap bitmapPicture = BitmapFactory.decodeFile(imgFile.getAbsolutePath());
                        if (bitmapPicture != null) {
                            Bitmap getImage = Bitmap.createScaledBitmap(bitmapPicture, 180, 180, false);
                            // The view shows the full-size decoded file, while the saved and
                            // uploaded file is the scaled 180x180 copy.
                            profileImage.setImageBitmap(BitmapFactory.decodeFile(picturePath));
                            ByteArrayOutputStream baos = new ByteArrayOutputStream();
                            getImage.compress(Bitmap.CompressFormat.PNG, 40, baos);
                            Bitmap mb = BitmapFactory.decodeByteArray(baos.toByteArray(),0,baos.toByteArray().length);
                            MLog.info("profile pic from gallery bitmap campera image is--------->  "+mb);
                            File folder = new File(DBAdapter.storagePath
                                    + File.separator + ApplicationConstant.FOLDER_NAME);
                            if (!folder.exists())
                                folder.mkdirs();

                            File folder1 = new File(DBAdapter.storagePath
                                    + File.separator + ApplicationConstant.FOLDER_NAME
                                    + File.separator + ApplicationUtil.userId);

                            if (!folder1.exists())
                                folder1.mkdirs();
                            File file = new File(folder1, "user.PNG");
                            try {
                                try (FileOutputStream fos = new FileOutputStream(file)) {
                                    fos.write(baos.toByteArray());
                                }
                                ContentValues valuesTobeUpdatedForTable = new ContentValues();
                                valuesTobeUpdatedForTable.put(
                                        "image_updated_flag", "1");
                                UserEntity userEntityObj = new UserEntity();
                                userEntityObj.updateUserDataInDB(valuesTobeUpdatedForTable);
                                String token = ApplicationUtil.accessToken;
                                if (token != null && !token.equals("")) {
                                    if (ApplicationUtil.checkInternetConn(
                                            context)) {
                                        INetworkService networkRequestScheduler;
                                        networkRequestScheduler = SyncManager.getInstance().createService(
                                                UploadUserProfilePictureService.class);
                                        if (networkRequestScheduler != null)
                                        {
                                            networkRequestScheduler.setContext(context);
                                            networkRequestScheduler.setInput();
                                        }
                                        SyncEventManager.getInstance().fireEventStartNetworkService(
                                                networkRequestScheduler);

                                    }
                                }
                            } catch (IOException e) {
                                e.printStackTrace();
                                ApplicationUtil.loggerInfo(e);
                            } catch (Exception e) {
                                e.printStackTrace();
                                ApplicationUtil.loggerInfo(e);
                            } finally {
                                try {
                                    baos.close();
                                } catch (IOException ioe) {
                                    ioe.printStackTrace();
                                }
                            }
                        } else {
                            MLog.info("images from content folder");
                        }
                    }
                }
            }
        }catch (Exception e)
        {
            ApplicationUtil.loggerInfo(e);
        }
    }

    @Override
    public void onAttach(final Activity activity) {
        super.onAttach(activity);
        // The context is taken from the activity here and used by every later method; the host
        // must implement GetSelected, or the cast throws ClassCastException.
        context = activity;
        getSelected = (TalbevelDirectionHelpImplActivity.GetSelected) activity;
        toolbar = ApplicationUtil.getInstance().getToolBar();
        myCustomToggleListener = ApplicationUtil.getInstance().getContentToggle();
    }

    @Override
    public boolean onBackPressedFragment() {
        // Sets TALBEVEL_PROFILE_EDIT_BACK to true only when the screen was opened with Login
        // "login", and resets it to false otherwise.
        boolean isLogin = false;
        if(bundle!= null && "login".equals(bundle.getString("Login")))
        {
            isLogin = true;
        }
        ApplicationUtil.TALBEVEL_PROFILE_EDIT_BACK = isLogin;
        return false;
    }

    @Override
    @SuppressWarnings("deprecation")
    public boolean onContextItemSelected(MenuItem item) {
        // Ids 0 and 1 match the gallery and camera items added in onCreateContextMenu; id 2 resets
        // the image to the default drawable.
        int id = item.getItemId();

        switch (id) {
            case 0:
                MLog.info("profile pic from gallery");
                ApplicationConstant.THIRD_PART_INVOKE = true;
                Intent intent = new Intent(Intent.ACTION_PICK,
                        android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                // The gallery intent starts only while the fragment is attached; the camera intent
                // has no such check.
                if (isAdded()) {
                    startActivityForResult(intent, RESULT_LOAD_IMAGE);
                }
                break;
            case 1:
                MLog.info("profile pic from camera");
                ApplicationConstant.THIRD_PART_INVOKE = true;
                Intent cameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                startActivityForResult(cameraIntent, CAMERA_PIC_REQUEST);
                break;
            case 2:
                profileImage.setImageResource(R.drawable.user_default);
                break;
            default:
                break;
        }
        return true;
    }

    @Override
    public void onCreate(Bundle paramBundle) {
        super.onCreate(paramBundle);
        // Only the nested "parameters" bundle is kept; the "fragmentname" entry is not read here.
        if (getArguments() != null) {

            this.bundle = getArguments().getBundle("parameters");

        }
    }

    @Override
    public void onCreateContextMenu(ContextMenu menu, View v,
                                    ContextMenu.ContextMenuInfo menuInfo) {
        super.onCreateContextMenu(menu, v, menuInfo);

        // Clears anything added earlier, including items from the super call, so each opening
        // shows exactly the two picture options.
        menu.clear();
        MLog.info("profile pic id is first called" + v.getId());
        // The header and items are added only for the picture view; any other view gets an empty
        // menu.
        if (v.getId() == R.id.editprofileimagelinear) {

            menu.setHeaderIcon(android.R.drawable.ic_menu_more);
            menu.setHeaderTitle(R.string.sethdrTitle_talbevelProfileEdit);
            menu.add(0, 0, 0, R.string.gallery);
            menu.add(0, 1, 0, R.string.camera);
            MLog.info("profile pic id is matched" + v.getId());
        } else {
            MLog.info("profile pic id is not match--" + v.getId());
        }
    }

    @Override
    @SuppressWarnings("deprecation")
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        this.initContext(context);
        // Reset on each new view, so an email accepted in an earlier visit does not carry over.
        this.isEmailDialogShown = false;
        if(this.bundle == null) {
            this.bundle = ApplicationUtil.getInstance().getBundleInfo();
        }
        // The Handlers are built before click and the fetch methods run, because their worker
        // threads post to them.
        this.showProfileHandler = new Handler(new Handler.Callback() {

            @Override
            public boolean handleMessage(Message msg) {
                switch (msg.what) {
                    case 0:
                        // Message 0 fills the form only while the fetch dialog still exists; a
                        // second 0 after the dialog is cleared does nothing.
                        if (fetchprogressDialog != null) {
                            fetchprogressDialog.dismiss();
                            fetchprogressDialog = null;
                            runShowProfile(TalbevelKidsProfileEdit.this);
                        }
                        break;
                    case 1:
                        // The access token is added as a query parameter, and both caches are
                        // bypassed so a newly uploaded picture is not replaced by an old cached
                        // copy.
                        Picasso.get().load(getPictureURL(TalbevelKidsProfileEdit.this) + "?token="+ApplicationUtil.accessToken).
                                placeholder(R.drawable.user_default).
                                error(R.drawable.
                                        ic_launcher_talbevel).memoryPolicy(MemoryPolicy.NO_CACHE)
                                .networkPolicy(NetworkPolicy.NO_CACHE).
                                into(getProfileImage(TalbevelKidsProfileEdit.this));


                        break;
                }
                return false;
            }
        });
        this.profileBroadcastHandler = new Handler(new Handler.Callback() {
            @Override
            public boolean handleMessage(Message message) {
                MLog.info("user profile refresh fun called--->");
                // Sends the local broadcast "com.refresh.profilePic" through LocalBroadcastHelper
                // so other screens can reload the profile.
                Intent editProfile = new Intent("com.refresh.profilePic");
                editProfile.setAction("com.refresh.profilePic");
                //Fire Broadcast Receiver
                LocalBroadcastHelper.getInstance(ApplicationUtil.getApplicatioContext()).sendBroadcast(editProfile);
                return false;
            }
        });
        this.showCourseListHandler = new Handler(new Handler.Callback() {
            @Override
            public boolean handleMessage(Message message) {

                runShowEnrolledCourse(TalbevelKidsProfileEdit.this);

                return false;
            }
        });

        this.showLastAccessHandler = new Handler(new Handler.Callback() {
            @Override
            public boolean handleMessage(Message message) {
                // Formats the stored login time; an empty or null value becomes "0", which hides
                // the row. Difference key 2 hides the row even when a time exists.
                if(getPreviousLogin(TalbevelKidsProfileEdit.this) != null && !getPreviousLogin(TalbevelKidsProfileEdit.this).equals("") ) {
                    setDueDateTimeFormatValue(TalbevelKidsProfileEdit.this, ApplicationUtil.getGlobalDateFormatForAgo(Long.valueOf(getPreviousLogin(TalbevelKidsProfileEdit.this))));

                }else {
                    setDueDateTimeFormatValue(TalbevelKidsProfileEdit.this, "0");
                }
                if(getDueDateTimeFormatValue(TalbevelKidsProfileEdit.this) != null && ! getDueDateTimeFormatValue(TalbevelKidsProfileEdit.this).equals("") && ! getDueDateTimeFormatValue(TalbevelKidsProfileEdit.this).equals("0")) {
                        getLastAccess(TalbevelKidsProfileEdit.this).setText(" " + getDueDateTimeFormatValue(TalbevelKidsProfileEdit.this));
                    if (ApplicationUtil.checkApplicationDifferenceKey(context)==2){
                        getLastAccess(TalbevelKidsProfileEdit.this).setVisibility(View.GONE);
                        getLastAccessAndCourseEnrolledLayout(TalbevelKidsProfileEdit.this).setVisibility(View.INVISIBLE);
                    }else {
                        getLastAccess(TalbevelKidsProfileEdit.this).setVisibility(View.VISIBLE);
                    }
                }else {
                    MLog.info("previous login is 0");
                    getLastAccess(TalbevelKidsProfileEdit.this).setVisibility(View.GONE);
                    getLastAccessAndCourseEnrolledLayout(TalbevelKidsProfileEdit.this).setVisibility(View.INVISIBLE);
                }
                return false;
            }
        });

        // Reads the boolean "changestatus" from the message data; true shows the success toast and
        // pops the back stack, while a missing key or false shows the failure toast.
        this.changePasswordhandler = new Handler(new Handler.Callback() {
            @Override
            public boolean handleMessage(Message message) {
                MLog.info("change password handler called");
                boolean isPasswordSet = false;
                if(message != null)
                {
                    if(message.getData() != null && message.getData().containsKey("changestatus")){
                        isPasswordSet = message.getData().getBoolean("changestatus");
                    }
                }
                if(isPasswordSet) {
                    Toast.makeText(context, context.getResources().getString(R.string.passwordchangedmessage), Toast.LENGTH_LONG).show();
                    ApplicationUtil.getFragmentManager().popBackStack();
                }else {
                    Toast.makeText(context,context.getResources().getString(R.string.passwordchangedmessagefail), Toast.LENGTH_LONG).show();
                }
                return false;
            }
        });
        view = inflater.inflate(R.layout.talbevel_kid_profile_edit,
                container, false);
        // Sets the inflated view up so the soft keyboard is hidden through
        // ApplicationUtil.setUpUIForHideKeyboard.
        ApplicationUtil.setUpUIForHideKeyboard(view,getActivity());
        awardLink = (CustomAnimatedImageButton) view.findViewById(R.id.award);
        lastAccessAndCourseEnrolledLayout = (CustomAnimatedLinearLayout) view.findViewById(R.id.lastaccess_and_course_enrolled_layout);
        lastAccessAndCourseEnrolledLayout1 = (CustomAnimatedLinearLayout) view.findViewById(R.id.lastaccess_and_course_enrolled_layout1);
        savebtnlinear =     (CustomAnimatedLinearLayout) view.findViewById(R.id.savebtnlinear);
        savebtnText= (Button) view.findViewById(R.id.saveprofile);
        skipbtnText= (CustomAlphaAnimatedTextView) view.findViewById(R.id.skipprofile);
        parentlayout= (LinearLayout) view.findViewById(R.id.parentlayout);
        enrollmentNumber = (CustomEditText) view.findViewById(R.id.enrollmenttextval);
        toolbartext = null;
        // With a toolbar present, its search button is hidden and its title view is kept for
        // onResume to fill.
        if(ApplicationUtil.getInstance().getToolBar()!=null)
        {
            CustomAnimatedImageButton searchbtn = (CustomAnimatedImageButton)ApplicationUtil
                    .getInstance().getToolBar().findViewById(R.id.searchbtnmain);
            searchbtn.setVisibility(View.INVISIBLE);
            toolbartext = (SimpleAlphaAnimatedTextView) ApplicationUtil.getInstance().getToolBar().findViewById(R.id.topHeaderText);
        }
        courseEnrolledText = (TextView)view.findViewById(R.id.courseenrolledtext);
        firstNameTxt = (CustomEditText) view.findViewById(R.id.profilefirstname);
        lastNameTxt = (CustomEditText) view.findViewById(R.id.profilelasttname);
        emailTxt = (CustomEditText) view.findViewById(R.id.profileemail);
        cityTxt = (CustomEditText) view.findViewById(R.id.profilecity);
        courseListTxt = (TextView) view.findViewById(R.id.courselist);
        lastAccess = (TextView) view.findViewById(R.id.lastaccess);
        if(ApplicationConstantBase.SERVICE_URL
                .equalsIgnoreCase("https://portal.example")){
                }
        profileImage = (CircleImageView) view.findViewById(R.id.editprofileimage);
        profileimagelayout = (CircleImageView) view.findViewById(R.id.editprofileimagelinear);
        passwordLink = (CircleImageView) view.findViewById(R.id.greyHeaderTextTwo);
        serverUrlName = (CustomEditText) view.findViewById(R.id.serverurl);
        mobileNumber = (CustomEditText) view.findViewById(R.id.mobilenotext);
        // Bundle value 2 makes the email field editable.
        if(ApplicationUtil.checkApplicationBundle(context) == 2) {
            emailTxt.setFocusable(true);
            emailTxt.setFocusableInTouchMode(true);
        }


        // For services whose URL contains FES, the name, mobile, city and enrollment fields become
        // read-only and the picture control is hidden; the email field is left as it is.
        if(ApplicationConstantBase.SERVICE_URL.contains(ApplicationConstantBase.FES)){
            firstNameTxt.setFocusable(false);
            lastNameTxt.setFocusable(false);
            mobileNumber.setFocusable(false);
            cityTxt.setFocusable(false);
            enrollmentNumber.setFocusable(false);
            profileimagelayout.setVisibility(View.GONE);
        }

        // Listeners are wired only after every view is bound, and both fetches start after their
        // Handlers exist.
        click();
        fetchAllCourseList();
        fetchLastAccessTime();
        // The course label text depends on checkApplicationPackage.
        if (ApplicationUtil.checkApplicationPackage(context)) {
            courseEnrolledText.setText(ApplicationUtil.getApplicatioContext().getResources().getString(R.string.course_enroll_by_teacher));
        }else {
            courseEnrolledText.setText(ApplicationUtil.getApplicatioContext().getResources().getString(R.string.courseenrolled));
        }
        currentClassName = TalbevelKidsProfileEdit.class.getName();
        // Enter, on key-up, moves focus in the order first name, last name, email, mobile; the
        // event is consumed so no newline is typed.
        emailTxt.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View view, int i, KeyEvent keyEvent) {
                if (keyEvent.getAction() == KeyEvent.ACTION_UP) {
                    switch (i) {
                        case KeyEvent.KEYCODE_ENTER:
                            getEmailTxt(TalbevelKidsProfileEdit.this).clearFocus();
                            getMobileNumber(TalbevelKidsProfileEdit.this).requestFocus();
                            return true;
                        default:
                            break;
                    }
                }

                return false;
            }
        });

        firstNameTxt.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View view, int i, KeyEvent keyEvent) {
                if (keyEvent.getAction() == KeyEvent.ACTION_UP) {
                    switch (i) {
                        case KeyEvent.KEYCODE_ENTER:
                            getFirstNameTxt(TalbevelKidsProfileEdit.this).clearFocus();
                            getLastNameTxt(TalbevelKidsProfileEdit.this).requestFocus();
                            return true;
                        default:
                            break;
                    }
                }

                return false;
            }
        });

        lastNameTxt.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View view, int i, KeyEvent keyEvent) {
                if (keyEvent.getAction() == KeyEvent.ACTION_UP) {
                    switch (i) {
                        case KeyEvent.KEYCODE_ENTER:
                            getLastNameTxt(TalbevelKidsProfileEdit.this).clearFocus();
                            getEmailTxt(TalbevelKidsProfileEdit.this).requestFocus();
                            return true;
                        default:
                            break;
                    }
                }

                return false;
            }
        });
        return view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        try{
            // The decoded picture is recycled when the fragment is destroyed; any exception is
            // only logged.
            if(bitmapImg != null)
                bitmapImg.recycle();
        }catch (Exception e)
        {
            ApplicationUtil.loggerInfo(e);
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {
        boolean consumed = false;
        // Enter on key-down hides the soft keyboard and consumes the event; every other key is
        // passed on.
        if ((event.getAction() == KeyEvent.ACTION_DOWN)
                && (keyCode == KeyEvent.KEYCODE_ENTER)) {
            // hide keyboard
            ApplicationUtil.hideShowSoftKeyboard(ApplicationUtil.context, v);
            consumed = true;
        }
        return consumed;
    }

    @Override
    public void onPause() {
        super.onPause();
        // Each time the screen is paused, the profile is reloaded and the refresh broadcast is
        // sent.
        refreshScreen("profilePicture",context);
        if ( this.fetchprogressDialog != null) {
            this.fetchprogressDialog.dismiss();
        }
        // Paired with addWorkerSubscriber in onResume, so sync callbacks reach this fragment only
        // while it is resumed.
        SyncEventManager.getInstance().removeWorkerSubscriber(this);

    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String permissions[], int[] grantResults) {
        // Code 1 matches the CAMERA requests made in the picture click listener; a grant reopens
        // the menu on the stored view.
        if (requestCode == 1) {
            if (grantResults.length > 0
                    && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                registerForContextMenu(profileimagelayout);
                if (profileView != null) {
                    profileView.showContextMenu();
                }
            } else {
                Toast.makeText(getActivity(), R.string.camera_permission_denied,
                        Toast.LENGTH_LONG).show();
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        try {

            // Subscribing comes first, so a server fetch started below cannot finish before this
            // fragment is listening.
            SyncEventManager.getInstance().addWorkerSubscriber(this);

            // The login flow shows the login header, hides the password and award links and the
            // title text, and fetches from the server; otherwise the profile loads from local data
            // under the edit-profile title.
            if(bundle!= null && (bundle.containsKey("Login") && bundle.getString("Login").equals("login")))
            {
                ApplicationUtil.getInstance().getToolBar().findViewById(
                        R.id.login_header).setVisibility(View.VISIBLE);
                passwordLink.setVisibility(View.GONE);
                awardLink.setVisibility(View.GONE);
                ApplicationUtil.getInstance().getToolBar().findViewById(
                        R.id.all_header).setVisibility(View.GONE);
                RelativeLayout hdrTitleLayout = (RelativeLayout) toolbar
                        .findViewById(R.id.login_header);
                if(ApplicationUtil.checkApplicationDifferenceKey(context) ==4)
                {
                    hdrTitleLayout.setVisibility(View.VISIBLE);

                }else {
                    hdrTitleLayout.setVisibility(View.VISIBLE);
                }
                if(toolbartext != null)
                {
                    toolbartext.setText(null);
                    toolbartext.setVisibility(View.GONE);
                }else {
                    toolbartext = (SimpleAlphaAnimatedTextView) ApplicationUtil
                            .getInstance().getToolBar()
                            .findViewById(R.id.topHeaderText);
                    toolbartext.setText(null);
                    toolbartext.setVisibility(View.GONE);

                }
                myCustomToggleListener.setDrawerIndicatorEnabled(true);
                myCustomToggleListener.syncState();
                ApplicationUtil.isProfleEditFirstTime = true;
                // With EMAIL_LOGIN at 1 the detail dialog opens before the fetch starts; its OK
                // button only closes the fetch progress dialog.
                if(ApplicationConstantBase.EMAIL_LOGIN == 1)
                {
                    generateCheckDetailDialog();
                }
                fetchProfileDataFromServer();
            }else
            {
                showProfile();
                passwordLink.setVisibility(View.GONE);
                if(ApplicationUtil.checkApplicationDifferenceKey(context) == 3) {
                    awardLink.setVisibility(View.INVISIBLE);
                }else {
                    awardLink.setVisibility(View.INVISIBLE);
                }
                ApplicationUtil.getInstance().getToolBar().findViewById(
                        R.id.login_header).setVisibility(View.GONE);
                ApplicationUtil.getInstance().getToolBar().findViewById(
                        R.id.all_header).setVisibility(View.VISIBLE);
                if(toolbartext != null)
                {
                    toolbartext.setText(R.string.editprofile_name);
                    toolbartext.setVisibility(View.VISIBLE);
                }
            }
            getSelected.getSelectedFragmentName(28, false);
        }
        catch(Exception e)
        {
            ApplicationUtil.loggerInfo(e);
        }
         SharedPreferences sharedPreferences = context.getSharedPreferences(ApplicationConstantBase.LOGIN_FLOW_DATA, Context.MODE_PRIVATE);
           int editProfileValue = sharedPreferences.getInt(ApplicationConstantBase.EDIT_PROFILE_PREF_VALUE, 1);
           if(editProfileValue == 3){
               if(ApplicationUtil.isProfleEditFirstTime){
               }
           }

        sendAnalyticsData("Profile Edit");
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onStop() {
        super.onStop();
        // On stop, the toolbar search view switcher is checked and the soft keyboard is hidden.
        checkToolbarSearchViewSwitcher();
        hideSoftKeyBoard();
    }

    @Override
    public void onViewCreated(View paramView, Bundle savedInstanceState) {
        super.onViewCreated(paramView, savedInstanceState);
    }

    public void registerReceiver() {

        // ACTION_BATTERY_CHANGED is a sticky broadcast, so registering delivers the current state
        // at once, and the receiver then unregisters itself in getBatteryLevel.
        IntentFilter batteryLevelFilter = new IntentFilter(
                Intent.ACTION_BATTERY_CHANGED);
        context.registerReceiver(batteryLevelReceiver, batteryLevelFilter);

    }


    @Override
    public void setHelpURL() {
        // Sets the help URL from a string resource.
        helpWebURL = context.getString(R.string.editProfileHelpUrl);
    }
    public void showCustomDialog(String tg, String text)
    {
            if(tg == "lastname")
            {
                if(lastNameTxt.getText().length() > 0 )
                {

                }
            }
    }
    @SuppressWarnings("rawtypes")
    @Override
    public void workerFailed(ISyncWorkerService worker) {
        // A failed GET_USER_TOKEN fetch still posts 0, so the form is filled from local data even
        // when the server request fails.
        if (worker.getWorkerServiceName().equals(
                ApplicationConstantBase.GET_USER_TOKEN)) {
            showProfileHandler.sendEmptyMessage(0);
        }

    }

    @SuppressWarnings("rawtypes")
    @Override
    public void workerSucceed(ISyncWorkerService worker) {
        // This may run off the main thread, so the UI work is passed on through
        // showProfileHandler.
        if (worker.getWorkerServiceName().equals(
                ApplicationConstantBase.GET_USER_TOKEN)) {
            showProfileHandler.sendEmptyMessage(0);
        }
        if (worker.getWorkerServiceName().equals(
                ApplicationConstantBase.UPLOAD_USER_PROFILE_PICTURE)) {
            try
            {
                UploadUserProfilePictureService obj = (UploadUserProfilePictureService) worker;
                // The reply is read as a JSON array whose first object carries userpictureurl; a
                // missing field or malformed JSON is only logged.
                JSONArray folderList = new JSONArray(obj.response.toString());
                JSONObject jsonObject = folderList.getJSONObject(0);
                pictureURL = jsonObject.getString("userpictureurl");
                if(pictureURL != null && !pictureURL.equals(""))
                {
                    showProfileHandler.sendEmptyMessage(1);
                }
            } catch (Exception e){
                ApplicationUtil.loggerInfo(e);
            }
        }

    }

    @Override
    public void startWorker(ISyncWorkerService worker, boolean isServiceFailed) {
    }

    private void checkCameraPermission() {

    }
}
