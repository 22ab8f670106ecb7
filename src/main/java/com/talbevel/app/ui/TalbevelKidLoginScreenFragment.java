/*
 * Runs a login screen with two routes into the same server login. The first acquires a token
 * interactively, reads the user principal name from the Graph "me" endpoint and logs in with it.
 * The second is a popup that takes an email and a kid code. Both routes reach hitTokenToLogin,
 * which calls the login service on a worker thread and reports back through Handlers that
 * setHandlerListener builds on the main thread, so those handlers must exist before any login
 * starts. A student-role success is saved to shared preferences and the local database, and
 * loginsuccessHandler then opens the next screen or the first-login flow. Shared fields such as
 * lgnDTO, errorMsg, globalResponse and lastLoginUserName carry state between the worker threads
 * and the handlers.
 */
package com.talbevel.app.ui;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ActivityManager;
import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.SQLException;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.Messenger;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.navigation.desclada.apps.R;

import bg.devlabs.fullscreenvideoview.AppHelpers;

import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.Volley;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.google.gson.Gson;
import com.talbevel.app.animation.CustomEditText;
import com.talbevel.app.background.BGNotificationService;
import com.talbevel.app.bean.LoginDTO;
import com.talbevel.app.bean.OfficeResponseDTO;
import com.talbevel.app.database.DBAdapter;
import com.talbevel.app.entities.UserEntity;
import com.talbevel.app.uilib.TalbevelDirectionHelpImplActivity;
import com.talbevel.app.uilib.TalbevelModuleSearchImplActivity;
import com.talbevel.app.util.ApplicationConstant;
import com.talbevel.app.util.ApplicationConstantBase;
import com.talbevel.app.util.ApplicationUtil;
import com.talbevel.app.util.CountryDataUtil;
import com.talbevel.app.util.TalbevelProgressDialog;
import com.talbevel.app.util.SyncStripHandler;
import com.microsoft.identity.client.AuthenticationCallback;
import com.microsoft.identity.client.IAuthenticationResult;
import com.microsoft.identity.client.IPublicClientApplication;
import com.microsoft.identity.client.PublicClientApplication;
import com.microsoft.identity.client.exception.MsalClientException;
import com.microsoft.identity.client.exception.MsalException;
import com.microsoft.identity.client.exception.MsalServiceException;
import com.microsoft.identity.client.exception.MsalUiRequiredException;

import de.hdodenhof.circleimageview.CircleImageView;

import compat.DividerDrawableLoader;
import logging.LogFileConfig;
import crypto.CryptoHelper;
import app.login.LoginService;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * The hosting context must implement TalbevelDirectionHelpImplActivity.GetSelected, because
 * onAttach casts it without a check and a host that does not implement it fails with a
 * ClassCastException.
 */
public class TalbevelKidLoginScreenFragment extends TalbevelModuleSearchImplActivity {/******************************
     * variable declaration
     *******************************
     */
    private static final String TAG = "TalbevelKidLoginScreenFragment";
    /* Azure AD Variables */
    private IAuthenticationResult authResult;
    /**
     * Set by the worker thread started in onCreateView and null until
     * PublicClientApplication.create returns, or for good if create throws; onCallGraphClicked
     * uses it directly.
     */
    private IPublicClientApplication sampleApp;

    // The Microsoft Graph API resource URI.
    final static String MSGRAPH_URL = "https://graph.microsoft.com/v1.0/me";

    /**
     * The scope requested in onCallGraphClicked; the token it yields is sent as the bearer token
     * for the GET on MSGRAPH_URL in callGraphAPI.
     */
    final static String[] SCOPES = {"https://graph.microsoft.com/User.Read"};

    /* UI & Debugging Variables for Microsoft Azure Services*/
    Button callGraphButton;
    /**
     * Wired to onSignOutClicked in setUpListener; hidden again by updateSignedOutUI.
     */
    Button signOutButton;


    /******************************************************
     * UI & Debugging variables
     *******************************************************
     */
    private Button addKidsButton;
    /**
     * The host cast in onAttach; onResume reports this screen to it with the values 21 and false.
     */
    TalbevelDirectionHelpImplActivity.GetSelected getSelected;
    /**
     * Assigned in onAttach, which runs before onCreate, so it is set before initContext and before
     * any handler or thread reads it.
     */
    private Context context;
    /**
     * previousFragment comes from the "parameters" bundle in onCreate and is passed to the
     * analytics event on a successful login.
     */
    String previousFragment, fragmentName;
    Bundle bundle;
    Toolbar toolbar;
    private View view;
    /**
     * Holds the login request, then the server reply that loginOffice365 returns; it is created
     * only when null, so it is reused across attempts and is read by both the worker thread and
     * the main-thread handlers.
     */
    LoginDTO lgnDTO;
    private boolean is_forced;
    private String currentLoginVal;
    /**
     * Built in setHandlerListener; worker threads post to them with sendEmptyMessage so that
     * dialogs and navigation run on the main thread.
     */
    private Handler errorhandler, loginerrorhandler, imeierrorhandler, loadViewModel, loginsuccessHandler, roleMismatchHandler;
    /**
     * Saved before message 4 is posted, so that case 3, which runs after replacedb, can call
     * multiLoginHandler again with the same user name and status.
     */
    private String globalUserNameValue;
    private String globalResponse;
    /**
     * Set just before loginerrorhandler receives message 0; case 0 shows whatever value it holds
     * at that moment.
     */
    private String errorMsg;
    private boolean FromLoginFlag;
    private String currentdeviceimeinumber;
    private CustomEditText securityCodeInputText;
    String emailPattern = "[a-zA-Z0-9._-]+@[a-z]+\\.+[a-z]+";

    private Button alternate_login_btn;
    private View popupInputDialogView = null;
    private TextView login_otherways;
    private AlertDialog alternate_alertDialog;
    private String usernamesaved;
    /**
     * The login progress dialog; hitTokenToLogin creates it and every handler dismisses it and
     * sets it to null, so the next attempt creates a fresh one.
     */
    private TalbevelProgressDialog progressDialog;

    // Offline status.. and last login user
    private TalbevelProgressDialog progressDialog1;
    /**
     * Filled once by loadLastLoginUserName and then kept for the life of the fragment;
     * hitTokenToLogin compares it with the replied user name to choose between logging in at once
     * and asking to replace the database.
     */
    private String lastLoginUserName;


    /**
     * Use this factory method to create a new instance of
     * this fragment using the provided parameters.
     *
     * @param fragmentName name of the fragment
     * @param bundle       parameters passed to the fragment
     * @return A new instance of fragment TalbevelKidLoginScreenFragment.
     */
    public static TalbevelKidLoginScreenFragment newInstance(String fragmentName, Bundle bundle) {
        // The keys "fragmentname" and "parameters" must match the ones onCreate reads back.
        TalbevelKidLoginScreenFragment fragment = new TalbevelKidLoginScreenFragment();
        Bundle args = new Bundle();


        args.putString("fragmentname", fragmentName);
        args.putBundle("parameters", bundle);
        fragment.setArguments(args);
        return fragment;
    }


    /**
     * The no-argument constructor lets the framework recreate the fragment; its inputs survive
     * through the arguments set in newInstance.
     */
    public TalbevelKidLoginScreenFragment() {
        // Required empty public constructor
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);


        // With no arguments at all, fragmentName, bundle and previousFragment all stay null.
        if (getArguments() != null) {
            fragmentName = getArguments().getString("fragmentname");
            bundle = getArguments().getBundle("parameters");
            // When no "parameters" bundle was nested, the arguments themselves are used, so a
            // caller may put "previousFragment" directly into the arguments and it is still found.
            if (bundle == null) {
                bundle = getArguments();
            }
            if (bundle != null)
                previousFragment = bundle.containsKey("previousFragment") ? bundle.getString("previousFragment") : null;


        }


        // Passes the field itself, which onAttach has already set, so the value does not change.
        initContext(context);

    }

    /**
     * Bound in onCreateView and restyled in setUpLayout only when the service URL matches.
     */
    private ConstraintLayout main_back;
    private CustomEditText school_email;
    private CustomEditText school_kidcode;
    private TextView tag_line;
    private CircleImageView university_Logo;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        view = inflater.inflate(R.layout.fragment_teacher_login_activity, container, false);

        // These ids must exist in fragment_teacher_login_activity; a missing one leaves a null
        // that setUpListener or setUpLayout dereferences.
        callGraphButton = (Button) view.findViewById(R.id.callGraph);
        signOutButton = (Button) view.findViewById(R.id.clearCache);
        login_otherways = view.findViewById(R.id.alrnate_login);
        tag_line = view.findViewById(R.id.tag_line);
        main_back = view.findViewById(R.id.main_back);
        university_Logo = view.findViewById(R.id.university_Logo);

        MLog.warn("Before client added ");
        // The create overload that declares InterruptedException blocks until the client is built,
        // so it runs off the main thread; on failure the exception is only logged and sampleApp
        // stays null.
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    sampleApp = PublicClientApplication.create(context, R.raw.auth_client_config);
                } catch (InterruptedException | MsalException e) {
                    ApplicationUtil.loggerInfo(e);
                }
            }
        }).start();

        // Order matters: setUpLayout and setUpListener use the views bound above, and
        // setHandlerListener must run before any login thread posts a message.
        setUpLayout();

        MLog.warn("After client added ");

        // call set up
        setUpListener();
        //handler
        setHandlerListener();


        return view;
    }

    @Override
    public void onAttach(Context context) {
        // Runs before onCreate and onCreateView, so context and getSelected are ready for every
        // later step.
        super.onAttach(context);
        // Context
        this.context = context;
        //Initialize
        getSelected = (TalbevelDirectionHelpImplActivity.GetSelected) context;
        // Cached here, but setFullscreen and exitFullscreen fetch the toolbar from ApplicationUtil
        // again rather than using this field.
        toolbar = ApplicationUtil.getInstance().getToolBar();
    }

    @Override
    public void initContext(Context context) {
        this.context = context;
    }


    @Override
    public void onResume() {
        super.onResume();
        // Tells the host which screen is showing each time the fragment comes to the front.
        getSelected.getSelectedFragmentName(21, false);
        // Paired with exitFullscreen in onStop, so the toolbar and system bars come back whenever
        // the screen is no longer visible.
        setFullscreen(getActivity());
    }

    @Override
    public void onPause() {
        super.onPause();

    }


    @Override
    public void onStart() {
        super.onStart();

    }

    @Override
    public void onStop() {
        super.onStop();
        exitFullscreen(getActivity());
    }


    /******************************** Basic Setup End Here *************************************/
    public void setUpListener() {
        // add listeners
        callGraphButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Interactive sign-in starts only when online; otherwise an internet alert is
                // shown and no token is requested.
                if (ApplicationUtil.checkInternetConn(context)) {
                    onCallGraphClicked();
                } else {
                    ApplicationUtil.showAlertInternet(context, getString(androidx.navigation.desclada.apps.R.string.ad_inter_connec));
                }

            }
        });

        signOutButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onSignOutClicked();
            }
        });
        // Only the value 1 shows the alternate-login link; any other value hides it, although the
        // click listener below is still attached.
        if (ApplicationConstantBase.ALTERNATE_LOGIN_VISIBLE == 1) {
            login_otherways.setVisibility(View.VISIBLE);
        } else {
            login_otherways.setVisibility(View.GONE);
        }

        login_otherways.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        openAlternativeLogin();
                    }
                }
        );
    }

    /**
     * Builds a new dialog on every click; initPopupViewControls must run first because it inflates
     * the view and assigns alternate_login_btn and closeButtonDialog, which are used below.
     */
    private void openAlternativeLogin() {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        // Back and outside touches do not close the popup, so the close icon is the way out
        // besides a successful login.
        builder.setCancelable(false);
        initPopupViewControls();
        builder.setView(popupInputDialogView);
        alternate_alertDialog = builder.create();
        alternate_alertDialog.show();
        alternate_login_btn.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                validateLogin();
            }
        });

        // The close icon only cancels the popup; no login state is reset.
        closeButtonDialog.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alternate_alertDialog.cancel();

            }
        });

    }

    /**
     * Called on login success to remove the popup if it was ever opened; the null check covers the
     * interactive route, where it never was.
     */
    private void dismisDialog() {
        if (alternate_alertDialog != null) {
            alternate_alertDialog.cancel();
        }
    }

    private ImageView closeButtonDialog;
    private LinearLayout popLayout;
    /**
     * Taken from the popup in hitTokenToLogin and stored by multiLoginHandler; on the interactive
     * route nothing assigns it, so it keeps any earlier value or null.
     */
    private String KidsCode;

    private void initPopupViewControls() {
        // Get the view from popup.xml file for editext
        popupInputDialogView = LayoutInflater.from(context).inflate(R.layout.mel_kid_login_popup, null);

        // Get reference of widgets from XML layout
        alternate_login_btn = (Button) popupInputDialogView.findViewById(R.id.login_btn);
        school_email = (CustomEditText) popupInputDialogView.findViewById(R.id.email);
        school_kidcode = (CustomEditText) popupInputDialogView.findViewById(R.id.kidcode);
        closeButtonDialog = (ImageView) popupInputDialogView.findViewById(R.id.cancel);
        popLayout = (LinearLayout) popupInputDialogView.findViewById(R.id.bottomsheetDialog_linearLayout);

        // Pre-fills the kid code saved by the last successful student login, so a returning user
        // only needs to enter the email.
        if ((ApplicationUtil.kidscode != null) && !ApplicationUtil.kidscode.isEmpty()) {
            school_kidcode.setText(ApplicationUtil.kidscode);
        }
        // The same check as setUpLayout, so the popup background matches the main screen's theme.
        if (ApplicationConstantBase.SERVICE_URL.contains(ApplicationConstantBase.MAVERICKS)) {
            popLayout.setBackground(DividerDrawableLoader.getDrawable(context, R.drawable.gradient_maverick_theme));

        }


    }

    /**************************************************
     * MSAL UI Utils, UI & Debugging Methods
     **************************************************/
    @SuppressLint("SetTextI18n")
    private void updateSignedOutUI() {
        // Restores the signed-out state: the call button is shown, the sign-out button is hidden,
        // and the welcome and graph views are cleared.
        callGraphButton.setVisibility(View.VISIBLE);
        signOutButton.setVisibility(View.INVISIBLE);

        //update welcome data
        view.findViewById(R.id.welcome).setVisibility(View.INVISIBLE);

        //update graph data
        view.findViewById(R.id.graphData).setVisibility(View.INVISIBLE);
        ((TextView) view.findViewById(R.id.graphData)).setText("No Data");

        Toast.makeText(getActivity(), "Signed Out!", Toast.LENGTH_SHORT)
                .show();
    }

    /**************************************************
     * MSAL Call Back-Details
     **************************************************/
    private AuthenticationCallback getAuthInteractiveCallback() {
        // Result handler for the interactive request made in onCallGraphClicked.
        return new AuthenticationCallback() {

            @Override
            public void onSuccess(IAuthenticationResult authenticationResult) {
                /* Successfully got a token, call graph now */
                MLog.warn("Authentication success");
                Log.d(TAG, "Successfully authenticated");

                /* Store the authResult */
                authResult = authenticationResult;
                // Closes only progressDialog1; authResult is stored first because callGraphAPI
                // reads it right away.
                dissMissProgressDialog();
                /* call graph */
                callGraphAPI();

                //update the UI post acquireToken
                updateSuccessUI();
            }

            @Override
            public void onError(MsalException exception) {
                /* Failed to acquireToken */
                dissMissProgressDialog();
                MLog.warn("Authentication failed: " + exception.toString());
                Log.d(TAG, "Authentication failed: " + exception.toString());

                if (exception instanceof MsalClientException) {
                    /* Exception inside MSAL */
                } else if (exception instanceof MsalServiceException) {
                    /* Exception when communicating with the STS */
                }
            }

            @Override
            public void onCancel() {
                /* User canceled the authentication */
                dissMissProgressDialog();
                MLog.warn("Authentication cancel: ");
                Log.d(TAG, "User cancelled login.");
            }
        };
    }

    /**
     * The same flow as the interactive callback but without updateSuccessUI; it also reports
     * MsalUiRequiredException, which MSAL raises when tokens have expired or no session exists.
     */
    private AuthenticationCallback getAuthSilentCallback() {
        return new AuthenticationCallback() {

            @Override
            public void onSuccess(IAuthenticationResult authenticationResult) {
                /* Successfully got a token, call graph now */
                MLog.warn("Successfully authenticated");

                /* Store the auth result */
                authResult = authenticationResult;
                dissMissProgressDialog();

                /* call graph */
                callGraphAPI();
            }

            @Override
            public void onError(MsalException exception) {
                /* Failed to acquireToken */
                dissMissProgressDialog();
                MLog.warn("Authentication failed: " + exception.toString());
                Log.d(TAG, "Authentication failed: " + exception.toString());

                if (exception instanceof MsalClientException) {
                    /* Exception inside MSAL */
                } else if (exception instanceof MsalServiceException) {
                    /* Exception when communicating with the STS */
                } else if (exception instanceof MsalUiRequiredException) {
                    /* Tokens expired or no session */
                }
            }

            @Override
            public void onCancel() {
                /* User canceled the authentication */
                dissMissProgressDialog();
                MLog.warn("Authentication cancelled: ");
                Log.d(TAG, "User cancelled login.");
            }
        };
    }


    /**************************************************
     * MSAL Calling Graph API
     **************************************************/
    private void callGraphAPI() {
        Log.d(TAG, "Starting volley request to graph");


        /* Make sure we have a token to send to graph */
        if (authResult.getAccessToken() == null) {
            // Without a token it returns quietly: no request is queued and no dialog or message
            // changes.
            return;
        }

        // A new Volley queue is created for every call rather than being shared.
        RequestQueue queue = Volley.newRequestQueue(getActivity());
        JSONObject parameters = new JSONObject();

        try {
            parameters.put("key", "value");
        } catch (Exception e) {
            Log.d(TAG, "Failed to put parameters: " + e.toString());
        }


        // Volley's method code 0 is Request.Method.GET; a successful reply is passed to
        // updateGraphUI, which starts the server login.
        JsonObjectRequest request = new JsonObjectRequest(
                0, // GET
                MSGRAPH_URL,
                parameters,
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        /* Successfully called graph, process data and send to UI */
                        dissMissProgressDialog();
                        Log.d(TAG, "Response: " + response.toString());

                        updateGraphUI(response);
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        dissMissProgressDialog();

                        Log.d(TAG, "Error: " + error.toString());
                    }
                }
        ) {
            // Volley calls this when it sends the request, so the Authorization header uses the
            // token held in authResult at send time.
            @Override
            public Map<String, String> getHeaders() {
                dissMissProgressDialog();
                HashMap<String, String> headers = new HashMap<>();
                headers.put("Authorization", "Bearer " + authResult.getAccessToken());
                return headers;
            }
        };

        Log.d(TAG, "Adding HTTP GET to Queue, Request: " + request.toString());

        // A timeout of 3000 ms with one retry and the default backoff multiplier of 1: the retry's
        // timeout grows by 3000 × 1, so the second attempt waits up to 6000 ms before the error
        // listener runs.
        request.setRetryPolicy(new DefaultRetryPolicy(
                3000,
                1, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT
        ));

        queue.add(request);
    }

    /* Reads the user principal name from the graph response and logs in with it */
    private void updateGraphUI(JSONObject graphResponse) {
        try {
            // Gson maps the Graph JSON onto OfficeResponseDTO, and its userPrincipalName becomes
            // the login user name.
            Gson gson = new Gson();
            OfficeResponseDTO office = gson.fromJson(graphResponse.toString(), OfficeResponseDTO.class);
            ApplicationUtil.microsoftUserName = office.getUserPrincipalName();
            Log.d("updateGraphUI", office.getUserPrincipalName());
            // Set to false before hitTokenToLogin reads it, so the login uses microsoftUserName
            // rather than the popup fields.
            ApplicationUtil.ALTERNATE_LOGIN = false;
            hitTokenToLogin();
        } catch (Exception e) {
            // Any exception here is logged and shown as the user_name_not toast, and no login
            // starts.
            ApplicationUtil.loggerInfo(e);
            Toast.makeText(context, context.getString(androidx.navigation.desclada.apps.R.string.user_name_not), Toast.LENGTH_LONG).show();
        }
    }

    /**************************************************
     * UI Button Methods
     **************************************************/
    private void onCallGraphClicked() {
        // Starts interactive token acquisition from the home activity instance; the outcome
        // arrives in getAuthInteractiveCallback.
        sampleApp.acquireToken(ApplicationUtil.getHomeInstance(), SCOPES, getAuthInteractiveCallback());
    }

    private void onSignOutClicked() {
    }

    /**************************************************
     * Starting from Here "callTheServiceToLogin","hitTokenToLogin,"
     **************************************************/

    private void callTheServiceToLogin() {
        // Must be set before hitTokenToLogin, which reads it to take the user name and kid code
        // from the popup fields.
        ApplicationUtil.ALTERNATE_LOGIN = true;
        hitTokenToLogin();
    }


    private void hitTokenToLogin() {
        // Starts a background read of the last login name; it may not have finished when the reply
        // arrives, so the login thread calls loadLastLoginUserName again.
        getlastUserLoginName();


        try {
            // The dialog is reused while it exists, with its message reset; because the handlers
            // set it to null, each new attempt usually creates a new one.
            if (progressDialog == null) {
                progressDialog = new TalbevelProgressDialog(context).show(context, "", ApplicationUtil.getApplicatioContext().getResources().getString(androidx.navigation.desclada.apps.R.string.loggin_title));
            } else {
                progressDialog.setMessage(getString(androidx.navigation.desclada.apps.R.string.loggin_title));
            }
            progressDialog.setCancelable(false);


            printLog.log("login screen ", "net connectivity " + ApplicationUtil.checkInternetConn(context));

            // Only uname, and on the popup route kidcode, are set on each attempt; any other field
            // keeps what the previous request or reply left in the reused object.
            if (lgnDTO == null) {
                lgnDTO = new LoginDTO();
            }
            if (ApplicationUtil.ALTERNATE_LOGIN) {
                lgnDTO.setUname(school_email.getText().toString().trim());
                lgnDTO.setKidcode(school_kidcode.getText().toString().trim());
                KidsCode = school_kidcode.getText().toString().trim();
            } else {
                lgnDTO.setUname(ApplicationUtil.microsoftUserName);
            }

            // Both routes send user id "0" and the stored microsoftUserPassword.
            lgnDTO.setUserid("0");
            lgnDTO.setPassword(ApplicationUtil.microsoftUserPassword);


            //start a thread for login process

            if (ApplicationUtil.checkInternetConn(context)) {

                // Connectivity is checked once before the thread starts and again inside it; if it
                // drops in between, the worker reports INTERNET_CONNECTION_STRING through message
                // 0.
                new Thread(new Runnable() {
                    @Override
                    public void run() {

                        // starts login code with server interactions.
                        try {
                            //check Internet Connectivity
                            if (ApplicationUtil.checkInternetConn(context)) {

                                MLog.warn("after delete files as its is first login");
                                // The web server object must be a LoginService; loginOffice365
                                // blocks on this worker thread and its reply replaces lgnDTO.
                                LoginService loginAPI = (LoginService) ApplicationUtil.getInstance().getWebServer();
                                lgnDTO = loginAPI.loginOffice365(lgnDTO, context);
                                String response = lgnDTO.getStatus();
                                SharedPreferences alst_login_shared_pref = context.getSharedPreferences(ApplicationConstantBase.LOGIN_SHARED_PREF, Context.MODE_PRIVATE);
                                SharedPreferences.Editor editor_save = alst_login_shared_pref.edit();


                                MLog.warn("after login response as its is first login");

                                MLog.warn("login screen response ------>" + response);

                                //save login response and enable for process Multi-Login
                                globalResponse = response;
                                loadLastLoginUserName();
                                // Login proceeds at once when the reply is a success and the
                                // stored name matches ignoring case, or is "" or "0"; for example,
                                // a stored "ann" and a replied "ANN" take this branch. A null
                                // status always throws on one of these checks and ends in the
                                // catch with something_went_wrong.
                                if (((lastLoginUserName != null) && (lastLoginUserName.equalsIgnoreCase(lgnDTO.getUname()) || lastLoginUserName.equalsIgnoreCase("") || lastLoginUserName.equalsIgnoreCase("0"))) && response.equalsIgnoreCase("success")) {
                                    // Runs on this worker thread; multiLoginHandler only posts to
                                    // the handlers for anything visible.
                                    multiLoginHandler(response, lgnDTO.getUname());

                                } else if (((lastLoginUserName != null) && (!lastLoginUserName.equalsIgnoreCase(lgnDTO.getUname()))) && response.equalsIgnoreCase("success")) {
                                    // another user logged in before: ask for database replacement
                                    globalUserNameValue = lgnDTO.getUname();
                                    // Another user is stored on the device, so case 4 asks whether
                                    // to replace the database before continuing.
                                    loginerrorhandler.sendEmptyMessage(4);
                                } else if (!response.equalsIgnoreCase("success")) {
                                    // A failed status shows the message from the reply through
                                    // case 0.
                                    errorMsg = lgnDTO.getServiceResponseMsg();
                                    loginerrorhandler.sendEmptyMessage(0);
                                }
                            } else {
                                errorMsg = ApplicationConstantBase.INTERNET_CONNECTION_STRING;
                                loginerrorhandler.sendEmptyMessage(0);

                            }
                        } catch (Exception e) {
                            // Any exception in the login thread becomes the generic
                            // something_went_wrong alert, and case 0 closes the progress dialog.
                            e.printStackTrace();
                            ApplicationUtil.loggerInfo(e);
                            AppHelpers.logFailure("error from screen.....", e, printLog, "login screen ");
                            errorMsg = context.getString(R.string.something_went_wrong);
                            loginerrorhandler.sendEmptyMessage(0);
                        }
                    }

                }).start();


            } else {
                // Offline at the start: the alert is shown at once and the dialog is cleared so a
                // later attempt creates a new one.
                ApplicationUtil.showAlertDialog(context, ApplicationConstantBase.INTERNET_CONNECTION_STRING).show();
                if (progressDialog != null) {
                    progressDialog.dismiss();
                    progressDialog = null;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            // errorhandler only closes the progress dialog; no message is shown for this failure.
            errorhandler.sendEmptyMessage(0);
            ApplicationUtil.loggerInfo(e);
        }
    }


    /**
     * Rebuilds the local database for a different user on a worker thread, then posts message 3 so
     * that multiLoginHandler runs with the saved reply.
     */
    private void replacedb() {

        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    //replace db file
                    String src = DBAdapter.dbDir + File.separator + ApplicationConstant.FOLDER_NAME + File.separator + ApplicationConstant.DB_NAME;
                    File f2 = new File(src);
                    f2.delete();
                    DBAdapter.getInstance(context).closeDatabase();
                    DBAdapter.getInstance(context);
                    try {
                        // Reopens the database, creates every table, loads the defaults and the
                        // country list; an SQLException or IOException here is only logged and the
                        // flow still posts message 3.
                        DBAdapter.getInstance(context).open(context);
                        //create all the tables required in the Database
                        DBAdapter.createTables();
                        DBAdapter.loadDefaults();
                        ApplicationUtil.checkInternetStatus(context, 0);
                        CountryDataUtil.setCountryListINDB(context);
                        if ((ApplicationConstantBase.ALTERNATE_LOGIN != null)) {
                        }
                    } catch (SQLException e) {
                        e.printStackTrace();
                        ApplicationUtil.loggerInfo(e);
                    } catch (IOException e) {
                        e.printStackTrace();
                        ApplicationUtil.loggerInfo(e);
                    }


                    DBAdapter.getInstance(context);
                    // The database is closed again through the static closeDatabase before the
                    // login continues.
                    DBAdapter.closeDatabase();
                    DBAdapter.getInstance(context);
                    loginerrorhandler.sendEmptyMessage(3);

                } catch (Exception e) {
                    // A failure outside the inner block shows something_went_wrong and does not
                    // post message 3, so the login stops.
                    ApplicationUtil.loggerInfo(e);
                    errorMsg = context.getString(R.string.something_went_wrong);
                    loginerrorhandler.sendEmptyMessage(0);
                }


            }
        }).start();


    }

    /**
     * Checks that a kid code was entered before logging in.
     */
    @SuppressLint("SetTextI18n")
    private void validateLogin() {
        // Only a blank kid code is rejected, and whitespace counts as blank after trim; the email
        // field is not checked here.
        if (!school_kidcode.getText().toString().trim().isEmpty()) {
            callTheServiceToLogin();
        } else {
            Toast.makeText(context, context.getString(androidx.navigation.desclada.apps.R.string.login_val_kidcode), Toast.LENGTH_SHORT).show();
        }

    }

    /********************************************************************
     * OFFLINE Analytic event tracker
     ********************************************************************/
    public void getDeviceAllLogInLoginScreen() {
        Thread t = new Thread("Thread1") {
            public void run() {
                try {
                    // Saves a login event row with the current Unix time, the event path, the
                    // action "view", and the user id as both the user and the target.
                    long logTime = ApplicationUtil.getCurrentUnixTime();
                    //fetching userId...
                    String userID = ApplicationUtil.userId;
                    String event = "\\core\\event\\user_loggedin";
                    String actionMode = "view";
                    String target = userID;
                    //saving user action to db....
                    ApplicationUtil.getDevicesavedAllLogsinDB(context, logTime, userID, userID, event, actionMode, target);

                } catch (Exception e) {
                    ApplicationUtil.loggerInfo(e);
                    e.printStackTrace();
                }
            }
        };
        t.start();
    }

    /**************************************************
     * * Handle the login response: quick set- up
     **************************************************/
    @SuppressLint("SetTextI18n")
    private void multiLoginHandler(String response, String finalUserName) {
        try {
            SharedPreferences settings = context.getSharedPreferences(ApplicationConstantBase.LOGIN_SHARED_PREF, Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = settings.edit();
            MLog.warn("after login response as its is first login");
            //server response
            MLog.warn("login screen response ------>" + response);

            //getting the imei number from the device

            currentdeviceimeinumber = ApplicationUtil.fetchDeviceIMEI(context);

            // This check is case-sensitive while hitTokenToLogin's is not: a status of "SUCCESS"
            // gets here but takes the else branch and shows the reply's message.
            if (response.equals("success")) {
                MLog.warn("after helpline response as its is first login");
                printLog.log("login screen ", "login success------ deviceId----> " + lgnDTO.getDeviceId() + "currentdeviceimeinumber third is--->" + currentdeviceimeinumber);
                /*************************************************
                 *  FIND ROLE
                 *************************************************/

                if (lgnDTO.getRole() != null && (lgnDTO.getRole().equals(ApplicationConstant.STUDENTROLE))) {
                    //Set DeviceID
                    lgnDTO.setDeviceId(currentdeviceimeinumber);
                    // Only the student role reaches this point; the user name, the password and
                    // the kid code are stored for later logins and for pre-filling the popup.
                    ApplicationUtil.userName = finalUserName;
                    ApplicationUtil.password = ApplicationUtil.microsoftUserPassword;
                    //Set Kids Code for the Other Logins
                    ApplicationUtil.kidscode = KidsCode;


                    // Each put is committed at once, one synchronous write per value; the login
                    // route is stored as "1" for the popup and "0" for the interactive one.
                    editor.putString(ApplicationConstantBase.LOGIN_USERNAME, ApplicationUtil.userName).commit();
                    editor.putString(ApplicationConstantBase.LOGIN_PASSWORD, ApplicationUtil.password).commit();
                    editor.putString(ApplicationConstantBase.LOGIN_MICROSOFT_USERNAME, ApplicationUtil.microsoftUserName).commit();
                    editor.putString(ApplicationConstantBase.ALTERNATE_LOGIN, ApplicationUtil.ALTERNATE_LOGIN ? "1" : "0").commit();
                    editor.putString(ApplicationConstantBase.KIDS_CODE, KidsCode).commit();

                    UserEntity ue = new UserEntity();
                    String key = "central_server_login_user";
                    ContentValues values = new ContentValues();
                    values.put("value", finalUserName);

                    // central_server_login_user is the first key loadLastLoginUserName reads, so
                    // the next login by this name takes the direct branch without asking to
                    // replace the database.
                    ue.updateConfigurationDataInDB(values, key);


                    // When the server user id is already in the local user table, only the token
                    // is refreshed and success is posted; otherwise the full first-login save
                    // below runs.
                    if (isUserUpdated(lgnDTO.getUserid(), lgnDTO)) {

                        // A null or empty token leaves the previously stored token in place.
                        if (lgnDTO.getToken() != null && !lgnDTO.getToken().equals("")) {
                            editor.putString(ApplicationConstantBase.LOGIN_TOKEN, lgnDTO.getToken()).commit();
                        }
                        loginsuccessHandler.sendEmptyMessage(0);


                    } else {   // the user is not stored on this device yet
                        // check whether password is blank or not
                        String password = null;


                        printLog.log("login screen ", "user email 2 " + lgnDTO.getEmail());

                        // A blank or null password is still stored, as the encryption of an empty
                        // string, so the password column always holds an encrypted value.
                        if ((ApplicationUtil.password != null) && (!(ApplicationUtil.password).trim().equals(""))) {
                            password = CryptoHelper.encrypt(ApplicationUtil.password); // encrypted password.
                            printLog.log("login screen ", "first login password is encrypted not blank");

                        } else { // when Password isEmpty
                            password = CryptoHelper.encrypt("");
                            printLog.log("login screen ", "first login password is encrypted blank-->" + password);
                        }
                        String firstName = lgnDTO.getFname();
                        String lastName = lgnDTO.getLname();
                        // Single quotes are doubled, so O'Neil becomes O''Neil, and this doubled
                        // form is what goes into the preferences and the ContentValues below.
                        if (firstName != null && !firstName.equals("")) {
                            firstName = firstName.replace("'", "''");
                        }
                        if (lastName != null && !lastName.equals("")) {
                            lastName = lastName.replace("'", "''");
                        }

                        editor.putString(ApplicationConstantBase.LOGIN_USERID, lgnDTO.getUserid()).commit();
                        editor.putString(ApplicationConstantBase.LOGIN_FIRSTNAME, firstName).commit();
                        editor.putString(ApplicationConstantBase.LOGIN_LASTNAME, lastName).commit();
                        // With EMAIL_LOGIN set to 1 the stored login name is the user name from
                        // the reply; otherwise it is the email.
                        if (ApplicationConstantBase.EMAIL_LOGIN == 1) {
                            editor.putString(ApplicationConstantBase.LOGIN_USERNAME, lgnDTO.getUname()).commit();
                        } else {
                            editor.putString(ApplicationConstantBase.LOGIN_USERNAME, lgnDTO.getEmail()).commit();

                        }
                        editor.putString(ApplicationConstantBase.LOGIN_PASSWORD, ApplicationUtil.password).commit();
                        MLog.warn("before save login response as its is first login");
                        ContentValues values1 = new ContentValues();
                        values1.put("user_server_id", lgnDTO.getUserid());
                        values1.put("first_name", firstName);
                        values1.put("last_name", lastName);
                        values1.put("user_name", lgnDTO.getUname());
                        values1.put("password", password);
                        values1.put("email", lgnDTO.getEmail());
                        values1.put("phone1", lgnDTO.getPhone1());
                        values1.put("phone2", lgnDTO.getPhone2());
                        values1.put("city", lgnDTO.getCity());
                        values1.put("country", lgnDTO.getCountry());
                        values1.put("role", lgnDTO.getRole());
                        // The wallet balance and currency columns are saved only when BUILD_CONFIG
                        // is 1.
                        if (ApplicationConstantBase.BUILD_CONFIG == 1) {
                            values1.put("walletBalance", lgnDTO.getCurrentBalance());
                            values1.put("currency", lgnDTO.getCurrency());
                        }

                        printLog.log("login screen ", "username form server    " + lgnDTO.getUname());
                        // Saves the assembled row under "user"; the result count is only logged.
                        long loginresult = ApplicationUtil.getInstance().saveCourseInDB("user", null, values1, context);
                        MLog.warn("login result count after save is " + loginresult);


                        // Save some user details to the user settings every time a new user logs in.

                        UserEntity ue1 = new UserEntity();
                        // Marks the settings as no longer first-use and stores the push token, the
                        // available build, the device-safe flag, the token and the enrolled
                        // courses for the current ApplicationUtil.userId.
                        ContentValues updateConnectionValues = new ContentValues();
                        updateConnectionValues.put("is_first", "no");
                        updateConnectionValues.put("gcm_token", lgnDTO.getGcmToken());
                        updateConnectionValues.put("available_build", lgnDTO.getApkAvailableVersion());
                        updateConnectionValues.put("device_safe_flag", lgnDTO.getDeviceSafeFlag());
                        updateConnectionValues.put("token", lgnDTO.getToken());
                        updateConnectionValues.put("enrolled_courses", lgnDTO.getEnrolledCourses());
                        ue1.updateUserSettingDataInDB(updateConnectionValues, ApplicationUtil.userId);
                        ue1.updateGCMTokenForOtherUser(lgnDTO.getGcmToken());

                        SharedPreferences global_SharedPreferences = context.getSharedPreferences(ApplicationConstantBase.APP_SHARED_PREFS_INFO, Context.MODE_PRIVATE);
                        SharedPreferences.Editor editGlobalSharedPreferences = global_SharedPreferences.edit();
                        // The version must be numeric: a non-numeric string throws here, and the
                        // outer catch turns that into something_went_wrong without posting
                        // success.
                        if (lgnDTO.getApkAvailableVersion() != null) {
                            editGlobalSharedPreferences.putInt("available_build", Integer.parseInt(lgnDTO.getApkAvailableVersion()));
                        }
                        editGlobalSharedPreferences.putBoolean("REGISTER_USER_FLAG", true);

                        // Unlike the login preferences above, these values are written with apply,
                        // which does not block.
                        editGlobalSharedPreferences.apply();

                        //store device info in the configuration
                        printLog.log("login screen ", "device imei number from sever is----> " + lgnDTO.getDeviceId());
                        //save device's IMEI number in db
                        String dbQuery1 = "update configuration set value='" + String.valueOf(lgnDTO.getDeviceId()).replace("'", "''") + "' where key='device_id'";
                        ApplicationUtil.getInstance().updateQuery(dbQuery1, context);

                        printLog.log("login screen ", "updated apk a build available on server is----> " + lgnDTO.getApkAvailableVersion());
                        ApplicationUtil.ANALYTIC_DATA = new UserEntity().getUserSettings("get_analytic", ApplicationUtil.userId);

                        //saving security configuration data in db
                        dbQuery1 = "update configuration set value='" + String.valueOf(lgnDTO.getSecurityMobileNo()).replace("'", "''") + "' where key='security_mobile_no'";
                        ApplicationUtil.getInstance().updateQuery(dbQuery1, context);
                        dbQuery1 = "update configuration set value='" + String.valueOf(lgnDTO.getSecurityPasswd()).replace("'", "''") + "' where key='security_password'";
                        ApplicationUtil.getInstance().updateQuery(dbQuery1, context);
                        // IS_FIRST set to "yes" makes loginsuccessHandler take the first-login
                        // branch, which configures file logging and starts syncDataForFirstLogin
                        // instead of the version check.
                        ApplicationUtil.IS_FIRST = "yes";


                        printLog.log("login screen ", "update user access token in success deviceID match");

                        // accessToken is set only on this new-user path; a returning user's path
                        // stores the token in the preferences alone.
                        if (lgnDTO.getToken() != null && !lgnDTO.getToken().equals("")) {
                            ApplicationUtil.accessToken = lgnDTO.getToken();
                            editor.putString(ApplicationConstantBase.LOGIN_TOKEN, lgnDTO.getToken()).commit();
                        }

                        MLog.warn("after save login response as its is first login");

                        loginsuccessHandler.sendEmptyMessage(0);

                    }
                } else {
                    // Any role other than STUDENTROLE, including a null role, ends here, and
                    // nothing is saved.
                    roleMismatchHandler.sendEmptyMessage(0);
                    printLog.log("login screen ", "role mismatch fot this login");
                }
            } else {   // if user credentials are not correct....
                // Reached with a non-success status, for example one that differs from "success"
                // only in letter case; the reply's message is shown through case 0.
                errorMsg = lgnDTO.getServiceResponseMsg();
                loginerrorhandler.sendEmptyMessage(0);
                printLog.log("login screen ", "Login faild");
                printLog.log("login screen ", "worng credentials--------->");
            }
        } catch (Exception e) {
            // Any exception during the save, such as a preference or database failure, shows
            // something_went_wrong and no success is posted.
            e.printStackTrace();
            ApplicationUtil.loggerInfo(e);
            errorMsg = context.getString(R.string.something_went_wrong);
            loginerrorhandler.sendEmptyMessage(0);
        }

    }

    /******************************************************************************************
     * Loader Operations
     ****************************************************************************************/

    public void callprogressDialogMethod(final String msg) {

        // Reuses progressDialog1 while it exists; unlike the login dialog it can be cancelled by
        // the user.
        if (progressDialog1 == null) {
            progressDialog1 = new TalbevelProgressDialog(context).show(context, "", msg);
        } else {
            progressDialog1.setMessage(msg);
        }
        progressDialog1.setCancelable(true);

    }

    /**
     * Cancels, dismisses and clears progressDialog1 only when it is showing, so calling it
     * repeatedly or with no dialog does nothing.
     */
    public void dissMissProgressDialog() {
        if (progressDialog1 != null && progressDialog1.isShowing()) {
            progressDialog1.cancel();
            progressDialog1.dismiss();
            progressDialog1 = null;
        }
    }

    /**
     * Enabling Full Screen
     **/
    public void setFullscreen(Activity activity) {
        //Hide ActionBar
        ApplicationUtil.getInstance().getToolBar().setVisibility(View.GONE);

        // LAYOUT_STABLE with the two LAYOUT flags lets content draw behind the bars, the HIDE and
        // FULLSCREEN flags hide them, and IMMERSIVE_STICKY makes them reappear briefly on a swipe
        // and then hide again.
        if (isImmersiveAvailable()) {
            //for immersive mode available
            AppHelpers.setSystemUiVisibility(activity,
                    View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                            | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                            | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                            | View.SYSTEM_UI_FLAG_FULLSCREEN
                            | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                            | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
        } else {
            //for normal full screen mode.
            AppHelpers.setSystemUiVisibility(activity,
                    View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                            | View.SYSTEM_UI_FLAG_FULLSCREEN);
        }
    }

    /**
     * detecting for Immersive Mode
     *
     * @return
     */
    public static boolean isImmersiveAvailable() {
        // Returns true unconditionally, so setFullscreen and exitFullscreen always take their
        // immersive branch.
        return true;
    }

    /**
     * exiting full screen.
     *
     * @param activity
     */
    public void exitFullscreen(Activity activity) {
        //Show ActionBar
        ApplicationUtil.getInstance().getToolBar().setVisibility(View.VISIBLE);

        if (isImmersiveAvailable()) {
            // Passes only LAYOUT_STABLE, so the hide and fullscreen flags set in setFullscreen are
            // not part of the new value and the bars return.
            AppHelpers.setSystemUiVisibility(activity, View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        } else {
            AppHelpers.setSystemUiVisibility(activity, View.SYSTEM_UI_FLAG_VISIBLE);
        }
    }


    /**
     * Reads the last login's user name, once: the central server's login user, or the stored login
     * user when that is missing, "0" or empty. The login thread calls it too, as its reply may come
     * before getlastUserLoginName's thread has read it.
     */
    private void loadLastLoginUserName() throws Exception {
        // Reads the database only while the field is null; once it holds a value, later changes to
        // the configuration are not seen.
        if (lastLoginUserName == null) {
            UserEntity ue = new UserEntity();
            lastLoginUserName = ue.getConfigurationInfo("central_server_login_user");
            // Falls back to login_user_value when central_server_login_user is null, empty or "0";
            // for example, a stored "0" is replaced by login_user_value.
            if (lastLoginUserName == null || lastLoginUserName.equals("0") || lastLoginUserName.isEmpty()) {
                lastLoginUserName = ue.getConfigurationInfo("login_user_value");
            }
        }
    }

    /**
     * This method will update the last user name login
     */
    public void getlastUserLoginName() {

        new Thread(new Runnable() {
            @Override
            public void run() {
                DBAdapter db = DBAdapter.getInstance(context);
                try {
                    // Failures are only logged; lastLoginUserName then stays null, and the login
                    // thread tries the same read again.
                    loadLastLoginUserName();
                } catch (SQLException e) {

                    ApplicationUtil.loggerInfo(e);
                } catch (IOException e) {

                    ApplicationUtil.loggerInfo(e);
                } catch (Exception e) {

                    ApplicationUtil.loggerInfo(e);
                }

            }
        }).start();
    }


    /*************************************************
     * CHECKING SERVICE RUNNING or NOT
     * *********************************************************
     */
    public boolean isMyServiceRunning(String serviceName) {
        ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        // Matches the running services by their full class name; since API 26 getRunningServices
        // lists only the caller's own services, which covers the app's own background service.
        for (ActivityManager.RunningServiceInfo service : manager.getRunningServices(Integer.MAX_VALUE)) {
            if (serviceName.equals(service.service.getClassName())) {
                return true;
            }
        }
        return false;
    }

    /******************************************
     * Updates the stored user name when the user
     * already exists on this device.
     ******************************************
     */
    public boolean isUserUpdated(String LgnuSerId, LoginDTO lgnDTO) {
        // Returns true and refreshes the stored user name when the server user id is already on
        // the device; returns false for a new user or on any error.
        UserEntity ue = new UserEntity();
        try {
            ArrayList<String> userIdsFromDB = ue.getUserIdsFromDB();
            // A null or empty id list counts as a new user, so the caller takes the full
            // first-login save.
            if ((userIdsFromDB != null) && !userIdsFromDB.isEmpty() && userIdsFromDB.contains(LgnuSerId)) {
                // USER EXIST
                printLog.log("login screen ", "update last login in coursefinder high frequency---> " + lgnDTO.getUname() + " ApplicationUtil.userName---> " + ApplicationUtil.userName + " server name---> " + lgnDTO.getUname());
                String key = "last_logout_username";
                ContentValues values3 = new ContentValues();
                values3.put("value", (lgnDTO.getUname()));
                ue.updateConfigurationDataInDB(values3, key);
                if (ApplicationUtil.CENTRAL_LOGIN_TYPE.equalsIgnoreCase("1")) {
                    ContentValues values4 = new ContentValues();
                    values4.put("value", (lgnDTO.getEmail()));
                } else if (ApplicationUtil.CENTRAL_LOGIN_TYPE.equalsIgnoreCase("2")) {

                } else if (ApplicationUtil.CENTRAL_LOGIN_TYPE.equalsIgnoreCase("3") || ApplicationUtil.CENTRAL_LOGIN_TYPE.equalsIgnoreCase("0")) {
                    ContentValues values4 = new ContentValues();
                    values4.put("value", (lgnDTO.getUname()));
                }
                // The user name is inlined with quotes doubled, while the server id is bound
                // through the ? placeholder.
                String dbQuery1 = "update user set user_name='" + String.valueOf(lgnDTO.getUname()).replace("'", "''") + "' where user_server_id=?";

                ApplicationUtil.getInstance().updateQuery(dbQuery1, new Object[]{LgnuSerId}, context);

                // Sets the in-memory user name with the same EMAIL_LOGIN rule that
                // multiLoginHandler uses for the preferences.
                if (ApplicationConstantBase.EMAIL_LOGIN == 1) {
                    ApplicationUtil.userName = lgnDTO.getUname();
                } else {
                    ApplicationUtil.userName = lgnDTO.getEmail();

                }
                ApplicationConstantBase.updatedUserName = lgnDTO.getUname();
                return true;
            }
            return false;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * Store the information of the current users login and last login time
     *
     * @param lgnDTO
     */
    public void updateVersionCode(final LoginDTO lgnDTO) {

        // Runs on a worker thread after success; it moves current_login into previous_login and
        // sets current_login to now, so if current_login held T, previous_login becomes T.
        Thread t = new Thread("Thread1") {
            public void run() {
                try {

                    String key = "last_logout_username";
                    ContentValues values = new ContentValues();
                    values.put("value", (ApplicationUtil.userName));
                    UserEntity ue = new UserEntity();
                    ue.updateConfigurationDataInDB(values, key);
                    currentLoginVal = ue.getUserSettings("current_login", ApplicationUtil.userId);
                    ContentValues updateConnectionValues = new ContentValues();
                    printLog.log("login screen", "talbevel main current login----->" + currentLoginVal);
                    updateConnectionValues.put("previous_login", currentLoginVal);// set previous login
                    updateConnectionValues.put("current_login", (ApplicationUtil.getCurrentUnixTime()));    // set current login.
                    ue.updateUserSettingDataInDB(updateConnectionValues, ApplicationUtil.userId);

                    /***********************************************************
                     * Updating previous login value in the shared preference
                     **********************************************************
                     */
                    SharedPreferences global_SharedPreferences = context.getSharedPreferences(ApplicationConstantBase.APP_SHARED_PREFS_INFO, Context.MODE_PRIVATE);
                    SharedPreferences.Editor editGlobalSharedPreferences = global_SharedPreferences.edit();
                    // The same previous value is mirrored into the app preferences with apply.
                    editGlobalSharedPreferences.putString("previous_login", currentLoginVal);//save previous login.
                    editGlobalSharedPreferences.apply();

                } catch (Exception e) {
                    // Errors are only logged, and the login flow continues regardless.
                    try {
                        e.printStackTrace();
                        ApplicationUtil.loggerInfo(e);
                    } catch (Exception e1) {
                        ApplicationUtil.loggerInfo(e1);
                        e1.printStackTrace();
                    }
                }
            }
        };
        t.start();
    }


    public void syncDataForFirstLogin() {
        // The sync flag is set even when the activity is not resumed; in that case no screen
        // opens.
        ApplicationConstantBase.START_SYNC_FLAG = true;
        Bundle b = new Bundle();
        b.putString("Login", "login");
        b.putBoolean("FIRST_LOGIN", true);

        if (ApplicationConstantBase.IS_ACTIVITY_RESUMED) {
            // Opens TalbevelKidsProfileEdit with "Login" and FIRST_LOGIN so that it can treat this
            // as the first login.
            ApplicationUtil.openClassFinish(context, "TalbevelKidsProfileEdit", b);
        }
    }

    /**************************************************************************************************
     * Handler for API and tread to -communicate
     **************************************************************************************************/
    /**
     * Login Handler - for API hit respose.
     */
    public void setHandlerListener() {
        // The callback constructor binds each handler to the looper of the calling thread; this
        // runs from onCreateView on the main thread, so the handlers can touch views and dialogs.
        roleMismatchHandler = new Handler(new Handler.Callback() {
            @Override
            public boolean handleMessage(Message msg) {
                if (progressDialog != null) {
                    progressDialog.dismiss();
                    progressDialog = null;
                }
                ApplicationUtil.showAlertDialog(context, getString(androidx.navigation.desclada.apps.R.string.ad_role_mismatch)).show();
                // Returning false only lets Handler's own handleMessage run as well, which does
                // nothing by default.
                return false;
            }
        });

        imeierrorhandler = new Handler(new Handler.Callback() {
            @Override
            public boolean handleMessage(Message msg) {
                if (progressDialog != null) {
                    progressDialog.dismiss();
                    progressDialog = null;
                }
                ApplicationUtil.showAlertDialog(context, getString(androidx.navigation.desclada.apps.R.string.ad_device_mismatch)).show();


                return false;
            }
        });
        errorhandler = new Handler(new Handler.Callback() {
            @Override
            public boolean handleMessage(Message msg) {
                if (progressDialog != null) {
                    progressDialog.dismiss();
                    progressDialog = null;
                }

                return false;
            }
        });

        loginerrorhandler = new Handler(new Handler.Callback() {
            @Override
            public boolean handleMessage(Message argMessg) {
                // The dialog is cleared before the switch for every message code.
                if (progressDialog != null) {
                    progressDialog.dismiss();
                    progressDialog = null;
                }

                // Codes used here are 0 for an error alert, 1 for an alert, 3 to continue after a
                // database replacement and 4 to ask for one; any other code only clears the
                // dialog.
                switch (argMessg.what) {
                    case 0:
                        if (progressDialog != null) {
                            progressDialog.dismiss();
                        }

                        ApplicationUtil.showAlertDialog(context, errorMsg).show();

                        break;

                    case 1:
                        ApplicationUtil.showAlertDialog(context, errorMsg).show();


                        break;

                    case 3:

                        // Runs multiLoginHandler on the main thread with the reply saved before
                        // message 4 was posted.
                        multiLoginHandler(globalResponse, globalUserNameValue);

                        break;

                    case 4:
                        if (progressDialog != null) {
                            progressDialog.dismiss();
                        }
                        // The prompt cannot be dismissed with back; reset_db runs replacedb, and
                        // cancel does nothing, which leaves the login stopped with the dialog
                        // already closed.
                        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(context);
                        String alertString = context.getString(androidx.navigation.desclada.apps.R.string.db_reload_MSg);
                        alertDialogBuilder.setMessage(alertString).setCancelable(false);
                        alertDialogBuilder.setPositiveButton(context.getString(androidx.navigation.desclada.apps.R.string.reset_db), new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                replacedb();
                            }
                        });
                        alertDialogBuilder.setNegativeButton(context.getString(androidx.navigation.desclada.apps.R.string.cancel_string), new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {

                            }
                        });
                        AlertDialog alertDialo = alertDialogBuilder.create();
                        alertDialo.show();
                        break;
                }
                return false;
            }
        });
        //multiple UserNAme cases.
        loadViewModel = new Handler(new Handler.Callback() {
            @Override
            public boolean handleMessage(Message arg1) {
                if ((lastLoginUserName != null)) {
                    if (!lastLoginUserName.equals("0")) {
                        if (lastLoginUserName.contains("-")) {
                            String last = lastLoginUserName.split("-")[1];
                            usernamesaved = last;
                        } else {
                            usernamesaved = lastLoginUserName;
                        }
                    }
                }

                return false;
            }

        });

        /**********************************************************************************
         * Handler when program is for the handling login succcess
         **********************************************************************************/
        loginsuccessHandler = new Handler(new Handler.Callback() {
            @Override
            public boolean handleMessage(Message arg1) {
                String screen;
                // Records the login times and the login event and closes the popup before choosing
                // between the first-login branch and the returning-user branch.
                updateVersionCode(lgnDTO);
                //updating offline user log data
                getDeviceAllLogInLoginScreen();
                dismisDialog();
                if (ApplicationUtil.IS_FIRST.equals("yes")) {
                    printLog.log("", "login apk is isfirst-----> ");
                    try {

                        // File logging is configured only when isWipeData is false; a failure
                        // there is printed and the first-login sync still starts.
                        if (!ApplicationConstantBase.isWipeData) {

                            LogFileConfig configuration = new LogFileConfig();
                            //destination path where the log file is stored
                            String logFilePath = ApplicationUtil.getInternalStoragePath() + File.separator + ApplicationConstant.FOLDER_NAME + File.separator + ApplicationConstant.LOG_FILE_NAME;
                            //initializing the Logger for logging into the file
                            configuration.configure(context, logFilePath);
                            //applying the configuration
                            configuration.apply();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    syncDataForFirstLogin();
                } else {
                    // A missing latestapk_version counts as 0, so any installed version passes the
                    // check below; for example, an install at 12 against a stored 15 fails it.
                    currentApkVersionCode = ApplicationUtil.getCurrentIntsallVersion(context);
                    SharedPreferences global_SharedPreferences = context.getSharedPreferences(ApplicationConstantBase.APP_SHARED_PREFS_INFO, Context.MODE_PRIVATE);
                    int availableVersionCode = 0;
                    if (global_SharedPreferences.contains("latestapk_version")) {
                        availableVersionCode = global_SharedPreferences.getInt("latestapk_version", 0);
                    }
                    // A running background service is stopped and started again with a Messenger
                    // for the sync strip handler; otherwise it is started without one.
                    if (isMyServiceRunning("com.talbevel.app.background.BGNotificationService")) {
                        Intent bgServiceIntent = new Intent(context, BGNotificationService.class);
                        context.stopService(bgServiceIntent);

                        SyncStripHandler handler = SyncStripHandler.getSyncStripHandler(ApplicationUtil.getHomeInstance());
                        Messenger messenger = new Messenger(handler);
                        bgServiceIntent.putExtra("SYNC_STRIP_MESSANGER", messenger);
                        context.startService(bgServiceIntent);
                    } else {
                        Intent bgServiceIntent = new Intent(context, BGNotificationService.class);
                        context.startService(bgServiceIntent);
                    }

                    // When the installed version is current, the login is marked done, the drawer
                    // is enabled, the analytics event is sent and the dashboard is opened.
                    if (currentApkVersionCode >= availableVersionCode) {

                        ApplicationConstantBase.LOGIN_SUCCESS_FLAG = true;
                        FromLoginFlag = true;
                        ApplicationUtil.getInstance().setDrawerEnableDisable(true);


                        sendAnalyticEventDataFireBase("User Login", previousFragment, "User Login", "Add", "User logged in");


                        //get the screen of the user.
                        int userLoginRole = ApplicationUtil.checkApplicationDifferenceKey(context);

                        // The application key 4 opens the kids dashboard; any other value opens
                        // the teacher dashboard.
                        if (userLoginRole == 4) {
                            screen = "TalbevelKidsDashboardScreen";
                            ApplicationUtil.openTeacherStudentNavigationFragment(context, screen, null);
                        } else {
                            screen = "TalbevelTeacherDashboardScreen";
                            ApplicationUtil.openTeacherStudentNavigationFragment(context, screen, null);
                        }


                    } else {
                        // When the installed version is older, an alert is shown and the back
                        // stack is popped instead of navigating.
                        is_forced = true;
                        FromLoginFlag = true;
                        ApplicationUtil.showAlertDialog(context, "LoginFails").show();
                        ApplicationUtil.getFragmentManager().popBackStack();
                    }
                }
                // The login dialog is closed last, after whichever branch ran.
                if (progressDialog != null) {
                    progressDialog.dismiss();
                    progressDialog = null;
                }
                return false;
            }
        });
    }

    private void updateSuccessUI() {

    }


    private void setUpLayout() {
        // Swaps the logo, the tag line and the background only when SERVICE_URL contains
        // MAVERICKS; otherwise the layout keeps its defaults.
        if (ApplicationConstantBase.SERVICE_URL.contains(ApplicationConstantBase.MAVERICKS)) {
            university_Logo.setImageDrawable(getResources().getDrawable(R.drawable.maverick_logo));
            tag_line.setText(getResources().getString(R.string.maverick_tag_line));
            main_back.setBackground(DividerDrawableLoader.getDrawable(context, R.drawable.gradient_maverick_theme));
        }
    }
}
