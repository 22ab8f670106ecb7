/*
 * Links the user's Facebook and Twitter accounts, stores the tokens and profile URLs in the local
 * database, then pushes the updated user record to the server. A button starts the SDK login, and
 * onActivityResult routes the result to the Twitter auth client or the Facebook callback manager.
 * The matching callback saves data on a worker thread, which posts to handlerSync, and that starts
 * another thread handing an update service to SyncEventManager. Login results can only be handled
 * after onCreateView has built these callbacks. The skip button picks the next screen from flags
 * in shared preferences.
 */
package com.talbevel.app.ui;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import bg.devlabs.fullscreenvideoview.AppHelpers;

import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.internal.CallbackManagerImpl;
import com.facebook.login.LoginManager;
import com.facebook.login.LoginResult;
import com.talbevel.app.animation.SimpleAlphaAnimatedTextView;
import com.talbevel.app.entities.UserEntity;
import com.talbevel.app.sync.interfaces.INetworkService;
import com.talbevel.app.sync.sendingservices.UpdateUserInfoSyncService;
import com.talbevel.app.sync.syncmanager.SyncEventManager;
import com.talbevel.app.uilib.TalbevelDirectionHelpImplActivity;
import com.talbevel.app.uilib.TalbevelModuleSearchImplActivity;
import com.talbevel.app.util.ApplicationConstantBase;
import com.talbevel.app.util.ApplicationUtil;
import com.twitter.sdk.android.core.Callback;
import com.twitter.sdk.android.core.Result;
import com.twitter.sdk.android.core.TwitterAuthToken;
import com.twitter.sdk.android.core.TwitterCore;
import com.twitter.sdk.android.core.TwitterException;
import com.twitter.sdk.android.core.TwitterSession;
import com.twitter.sdk.android.core.identity.TwitterAuthClient;
import com.twitter.sdk.android.core.identity.TwitterLoginButton;
import com.twitter.sdk.android.core.models.User;
import com.twitter.sdk.android.core.services.AccountService;
import com.twitter.sdk.android.tweetcomposer.TweetUploadService;

import java.util.Arrays;

import retrofit2.Call;

public class TalbevelSocialMediaFragment extends TalbevelModuleSearchImplActivity{

    /**
     * Created lazily by getTwitterAuthClient; the same instance must both start authorization and
     * receive the activity result.
     */
    TwitterAuthClient authClient;
    /**
     * Built in onCreateView and passed to authorize, so Twitter login results land here.
     */
    Callback<TwitterSession> twitterSessionCallback;
    /**
     * Created in onCreateView and registered with LoginManager; onActivityResult forwards every
     * non-Twitter result to it.
     */
    private CallbackManager mCallbackManager;
    Context context;
    /**
     * Fragment arguments read in onCreate; a "FROM_LEFT" value of "yes", in any case, selects the
     * left-menu variant in onResume and in the click analytics.
     */
    Bundle socialBundle;
    /**
     * Created in onCreateView on the main thread, so messages that the save threads post are
     * handled on that thread.
     */
    Handler handlerSync;
    private Button skipText;
    TextView twitterConnectProfile;


    TextView facebookUserNametxt;
    TalbevelDirectionHelpImplActivity.GetSelected getSelected;
    TextView linkedinConnect;

    public TalbevelSocialMediaFragment(){

    }

    @Override
    public void onAttach(Activity context) {
        super.onAttach(context);
        // The host activity must implement GetSelected, otherwise this cast throws
        // ClassCastException at attach time.
        getSelected = (TalbevelDirectionHelpImplActivity.GetSelected) context;
        this.context = context;
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        /**
         * if the user login to Twitter and comes back to the application
         * then receive the data.
         */

        if (requestCode == getTwitterAuthClient().getRequestCode()) {
            // A result whose request code matches the Twitter client's goes to that client, which
            // then calls twitterSessionCallback; any other code, including a Facebook login, goes
            // to mCallbackManager, which must already exist from onCreateView.
            getTwitterAuthClient().onActivityResult(requestCode, resultCode, data);
        } else {
            ((CallbackManagerImpl) mCallbackManager).onActivityResult(requestCode,
                    resultCode, data);
        }
    }

    @Override
    public boolean onBackPressedFragment() {
        return super.onBackPressedFragment();
    }

    @Override
    public boolean isBackTrue() {
        return super.isBackTrue();
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    /**
     * Puts the name under "fragmentname" and the bundle under "parameters" in the new fragment's
     * arguments.
     */
    public static ConfernceFollowSocialFragment newInstance(String fragmentName, Bundle parameters) {
        ConfernceFollowSocialFragment fragment = new ConfernceFollowSocialFragment();
        Bundle args = new Bundle();
        args.putString("fragmentname", fragmentName);
        args.putBundle("parameters", parameters);
        fragment.setArguments(args);
        return fragment;
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // May be null when the fragment was created without arguments; every FROM_LEFT check tests
        // for null first.
        socialBundle = getArguments();

    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onStop() {
        super.onStop();
    }



    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

    }

    /**
     * Constuct the views present in the screen and do the button action assignment.
     *
     * inflater
     *            LayoutInflater.
     * container
     *            View Group.
     * savedInstanceState
     *            Bundle
     * View
     *            View
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated without attaching to the container; the fragment framework adds the returned
        // view itself.
        View views = inflater.inflate(R.layout.talbevel_social_fragment, container, false);

        twitterConnectProfile = views.findViewById(R.id.twitterConnectProfile);
        facebookUserNametxt = views.findViewById(R.id.facebookUserNametxt);
        linkedinConnect = views.findViewById(R.id.linkedinConnect);
        skipText= views.findViewById(R.id.wlcmBtn);

        // A new manager is made and registered on each view creation, and that latest instance is
        // the one onActivityResult forwards Facebook results to.
        mCallbackManager = new CallbackManagerImpl();
        LoginManager.getInstance()
            .registerCallback(
                mCallbackManager,
                new FacebookCallback<LoginResult>() {
                    @Override
                    public void onSuccess(LoginResult loginResult) {
                        // The access token is stored as a configuration value, and a profile URL
                        // formed from the Facebook user id goes into the user row; both writes run
                        // on a worker thread started by saveFacebookProfile, so the dialog below
                        // can appear before they finish.
                        String facebooktoken=loginResult.getAccessToken().getToken();
                        String facebookProfile="https://www.facebook.com/"+loginResult.getAccessToken().getUserId();
                        saveFacebookProfile(TalbevelSocialMediaFragment.this,facebooktoken,facebookProfile);
                        ApplicationUtil.showAlertDialog(context, ApplicationUtil.getLabelString(R.string.facebook_login_message,new String[]{"conforganizer"},1)).show();

                    }

                    @Override
                    public void onCancel() {
                        // A cancelled login only shows a toast; nothing is saved or synced.
                        Toast.makeText(getActivity(),"Login Cancel",Toast.LENGTH_LONG).show();

                    }

                    @Override
                    public void onError(FacebookException exception) {
                        // A login error shows the social_login_failed alert and changes no stored
                        // data.
                        ApplicationUtil.showAlertDialog(context, getString(R.string.social_login_failed)).show();

                    }
                });

        // A non-empty theme string is parsed with Color.parseColor, which throws
        // IllegalArgumentException for text it cannot read; an empty one falls back to the
        // splash_bg resource color for all four views.
        if (!ApplicationConstantBase.APPLICATION_COLOR_THEME.isEmpty()) {
            skipText.setBackgroundColor(Color.parseColor(ApplicationConstantBase.APPLICATION_COLOR_THEME));
            twitterConnectProfile.setBackgroundColor(Color.parseColor(ApplicationConstantBase.APPLICATION_COLOR_THEME));
            facebookUserNametxt.setBackgroundColor(Color.parseColor(ApplicationConstantBase.APPLICATION_COLOR_THEME));
            linkedinConnect.setBackgroundColor(Color.parseColor(ApplicationConstantBase.APPLICATION_COLOR_THEME));
        }else {
            skipText.setBackgroundColor(ApplicationUtil.getApplicatioContext().getResources().getColor(com.talbevel.app.ui.R.color.splash_bg));
            twitterConnectProfile.setBackgroundColor(ApplicationUtil.getApplicatioContext().getResources().getColor(com.talbevel.app.ui.R.color.splash_bg));
            facebookUserNametxt.setBackgroundColor(ApplicationUtil.getApplicatioContext().getResources().getColor(com.talbevel.app.ui.R.color.splash_bg));
            linkedinConnect.setBackgroundColor(ApplicationUtil.getApplicatioContext().getResources().getColor(com.talbevel.app.ui.R.color.splash_bg));
        }

        facebookUserNametxt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Requests the public_profile and user_friends permissions; the answer comes back
                // through onActivityResult and mCallbackManager to the callback registered above.
                LoginManager.getInstance().logIn(getActivity(), Arrays.asList("public_profile", "user_friends"));

                // Only a non-null bundle holding FROM_LEFT equal to yes, ignoring case, logs the
                // Left Menu source; missing arguments or any other value log Profile Edit.
                if(socialBundle != null && socialBundle.containsKey("FROM_LEFT")&&socialBundle.getString("FROM_LEFT").equalsIgnoreCase("yes")) {
                    sendAnalyticEventDataFireBase("Welcome Screen ", "Left Menu","Facebook login", "", "action_performed");
                }else {
                    sendAnalyticEventDataFireBase("Welcome Screen ", "Profile Edit","Facebook login", "", "action_performed");

                }

            }
        });

        twitterConnectProfile.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
               // Starts Twitter authorization before logging analytics; the login itself finishes
               // later in twitterSessionCallback.
               authorizeTwitter(TalbevelSocialMediaFragment.this);
                if(socialBundle != null && socialBundle.containsKey("FROM_LEFT")&&socialBundle.getString("FROM_LEFT").equalsIgnoreCase("yes")) {
                sendAnalyticEventDataFireBase("Welcome Screen ", "Left Menu","Twitter login", "", "action_performed");
            }else {
                sendAnalyticEventDataFireBase("Welcome Screen ", "Profile Edit","Twitter login", "", "action_performed");

            }
            }
        });

        skipText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Leaves the screen without linking any account; the target screen depends on
                // flags in shared preferences.
                navigateToNextScreen(TalbevelSocialMediaFragment.this);


            }
        });
        twitterSessionCallback = new Callback<TwitterSession>() {
            @Override
            public void success(Result<TwitterSession> result) {
                // Any exception thrown in this block is printed and swallowed, so the success
                // dialog is shown only when saving starts without error.
                try {
                    result.data.getAuthToken();
                    saveTwitterProfile(TalbevelSocialMediaFragment.this, result);

                    ApplicationUtil.showAlertDialog(context, ApplicationUtil.getLabelString(R.string.twitter_login_message,new String[]{"conforganizer"},1)).show();

                } catch (Exception e) {
                    e.printStackTrace();
                }

            }



            @Override
            public void failure(TwitterException e) {
                // A Twitter failure shows the social_share_failed alert; nothing is stored.
                ApplicationUtil.showAlertDialog(context, getString(R.string.social_share_failed)).show();

            }
        };
        // Message 0 comes from the Twitter save and 1 from the Facebook save; both start the same
        // server sync, and other values are ignored. Returning false lets the handler's own
        // handleMessage run as well.
        handlerSync = new Handler(new Handler.Callback() {
            @Override
            public boolean handleMessage(Message msg) {
                switch (msg.what) {
                    case 0:
                        syncUserInfoToServer(TalbevelSocialMediaFragment.this);
                        break;
                    case 1:
                        syncUserInfoToServer(TalbevelSocialMediaFragment.this);
                        break;

                }
                return false;
            }
        });
        return views;
    }

    private void updateLinkedIn(final String token) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    ContentValues values = new ContentValues();
                    values.put("value", token);
                    UserEntity entity =new UserEntity();
                    entity.updateConfigurationDataInDB(values, "linkedIn_login_token");
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }).start();
    }

    /**
     * These static helpers only forward to the matching private method of the given fragment
     * instance.
     */
    public static void syncUserInfoToServer(
        TalbevelSocialMediaFragment myActivity) {
        myActivity.sendUpdatedInfoToServer();
    }

    public static void saveTwitterProfile(
            TalbevelSocialMediaFragment myActivity,Result<TwitterSession> result) {
        myActivity.updateUserProfile(result);
    }

    public static void saveFacebookProfile(
      TalbevelSocialMediaFragment myActivity, String facebooktoken, String facebookUrl) {

        myActivity.updateUserProfileFB(facebooktoken,facebookUrl);
    }

    /**
     * The token and secret come from TwitterCore's active session, not from result, which supplies
     * only the user name; with no active session the null access throws, the exception is printed,
     * and nothing is stored or synced.
     */
    private void updateUserProfile(Result<TwitterSession> result) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    String token = "", secret = "";
                    TwitterAuthToken authToken = TwitterCore.getInstance().getSessionManager()
                            .getActiveSession().getAuthToken();
                    token = authToken.token;
                    secret = authToken.secret;
                    ContentValues values = new ContentValues();
                    values.put("value", token);
                    UserEntity entity =new UserEntity();
                    // Token and secret go to two separate configuration keys, each written through
                    // its own ContentValues.
                    entity.updateConfigurationDataInDB(values, "twitter_login_token");
                    values = new ContentValues();
                    values.put("value", secret);
                    entity.updateConfigurationDataInDB(values,
                            "twitter_login_secret_key");
                    // update user profile for twitter with user name
                    values = new ContentValues();
                    values.put("twitter", "https://twitter.com/" + result.data.getUserName());
                    // Sets the twitter column of the user row whose user_server_id equals
                    // ApplicationUtil.userId to a profile URL ending in the Twitter user name.
                    ApplicationUtil.getInstance().updateDataInDB("user", values,context, " user_server_id='"+ApplicationUtil.userId+"' ", null);
                    // Posted only after all three writes succeed, so the server sync reads the new
                    // values.
                    handlerSync.sendEmptyMessage(0);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }).start();
    }

    /**
     * Works like updateUserProfile for Facebook: the token goes to configuration key
     * facebook_login_token, the profile URL to the facebook column of the current user row, then
     * message 1 triggers the sync. The outer try only covers starting the thread.
     */
    private void updateUserProfileFB(final String facebooktoken, final String facebookprofile) {
        try {
            new Thread(new Runnable() {
                @Override
                public void run() {
                    try {

                        ContentValues values = new ContentValues();
                        values.put("value", facebooktoken);
                        UserEntity entity =new UserEntity();
                        entity.updateConfigurationDataInDB(values, "facebook_login_token");

                        values = new ContentValues();
                        values.put("facebook", facebookprofile);
                        ApplicationUtil.getInstance().updateDataInDB("user", values,context, " user_server_id='"+ApplicationUtil.userId+"' ", null);
                        handlerSync.sendEmptyMessage(1);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }).start();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void tweetNow() {
        TwitterSession session = TwitterCore.getInstance().getSessionManager().getActiveSession();
        try {
            Intent intent = new Intent(getActivity(), TweetUploadService.class);
            intent.putExtra("EXTRA_USER_TOKEN", session.getAuthToken());
            intent.putExtra("EXTRA_TWEET_TEXT",
                    "talbevel is testing   #testtrends");
            getActivity().startService(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void authorizeTwitter(TalbevelSocialMediaFragment socialNetworking) {

        socialNetworking.AuthorizeNow();
    }

    private void AuthorizeNow() {
        // The result returns later through onActivityResult, which must reach this same client for
        // twitterSessionCallback to run.
        getTwitterAuthClient().authorize(getActivity(), twitterSessionCallback);
    }

    /**
     * Creates the client on first use under a lock on TwitterLoginButton.class, rechecking inside
     * the lock so that concurrent first calls build only one; later calls return the stored
     * client.
     */
    public TwitterAuthClient getTwitterAuthClient() {
        if (authClient == null) {
            synchronized (TwitterLoginButton.class) {
                if (authClient == null) {
                    authClient = new TwitterAuthClient();
                }
            }
        }
        return authClient;
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        // From the left menu the skip button is hidden, the toolbar title is set to social_tag and
        // the host is given 169; otherwise the skip button is shown and the host is given 166.
        // Both cases pass false and log a view_screen event.
        if(socialBundle != null && socialBundle.containsKey("FROM_LEFT")&&socialBundle.getString("FROM_LEFT").equalsIgnoreCase("yes")) {
            getSelected.getSelectedFragmentName(169, false);
            skipText.setVisibility(View.GONE);
            SimpleAlphaAnimatedTextView titleticker  = (SimpleAlphaAnimatedTextView) ApplicationUtil.getInstance().getToolBar().findViewById(R.id.toolbar_title);
            titleticker.setText(context.getResources().getString(R.string.social_tag));
            sendAnalyticEventDataFireBase("Social Media ", "Left Menu","",  "", "view_screen");

        }else {
            getSelected.getSelectedFragmentName(166, false);
            skipText.setVisibility(View.VISIBLE);
            sendAnalyticEventDataFireBase("Social Media", "Profile Edit","",  "", "view_screen");

        }
    }

    public static void navigateToNextScreen(
      TalbevelSocialMediaFragment myActivity) {
        myActivity.dynamicNextScreenNavigation();
    }

    private void dynamicNextScreenNavigation() {
        // Both flags default to 1 when absent. Example: welcome 2 with sponsor 1 skips the welcome
        // screen and opens the sponsor list; both 2 opens SessionFormatCourse; a missing welcome
        // flag always opens the welcome screen first.
        SharedPreferences welcomePref = context.getSharedPreferences(ApplicationConstantBase.LOGIN_FLOW_DATA, Context.MODE_PRIVATE);
        int welcomeValue = welcomePref.getInt(ApplicationConstantBase.WELCOME_PREF_VALUE, 1);
        int sponsorValue = welcomePref.getInt(ApplicationConstantBase.SPONSOR_PREF_VALUE, 1);
        if (welcomeValue != 2) {
            ApplicationUtil.openClass(TalbevelConferenceWelcomeFragment.newInstance("FromSocial",null), (AppCompatActivity) getActivity());
        } else if (sponsorValue != 2) {
            Bundle firstBundle = new Bundle();
            firstBundle.putString("FROM_WELCOME", "YES");
            firstBundle.putString("previousfragment", "Welcome Screen");
            ApplicationUtil.openClass(TalbevelConferenceSponsorList.newInstance("FromSocial",null), (AppCompatActivity) getActivity());
        } else {
            ApplicationUtil.openClass(SessionFormatCourse.newInstance("FromSponsor",null), (AppCompatActivity) getActivity());

        }
    }

    /**
     * Send the updated user info to server.
     *
     */
    private void sendUpdatedInfoToServer() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                // Runs on its own thread; the service gets the fragment's context and its input
                // before SyncEventManager is asked to start it.
                INetworkService updateUserInfoSyncService = AppHelpers.createService(UpdateUserInfoSyncService.class);
                if (updateUserInfoSyncService != null) {
                    updateUserInfoSyncService.setContext(getContext());
                    updateUserInfoSyncService.setInput();
                }
                SyncEventManager.getInstance().fireEventStartNetworkService(updateUserInfoSyncService);
            }
        }).start();
    }

    private void getUserProfile() {
        AccountService accountService = TwitterCore.getInstance().getApiClient().getAccountService();
        Call<User> call = accountService.verifyCredentials(true, true, false);
        call.enqueue(new Callback<User>() {
            @Override
            public void success(Result<User> userResult) {
                User user = userResult.data;
                Log.w("IMageUrl", user.profileImageUrl);
            }

            @Override
            public void failure(TwitterException exc) {

            }
        });
    }

}
