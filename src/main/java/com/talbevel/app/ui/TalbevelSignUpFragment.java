/*
 * Runs a sign-up screen. It loads the country list on a worker thread, fills a country spinner
 * from it, checks the typed form, and sends the result to a sync service as a SignUpDTO. Worker
 * threads never touch views. They post to Handlers created in onCreateView on the main thread:
 * progressHandler builds the spinner adapter, openThankYou reacts to the server status, and
 * openBrowser asks before following a link from the terms page. The shared response array is read
 * by the spinner listener and the submit path at spinner position minus one, because entry 0 of
 * list is a "Select" placeholder. Server results arrive through the ISyncWorkerSubscriber
 * callbacks, which are added in onResume and removed in onPause.
 */
package com.talbevel.app.ui;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.webkit.JavascriptInterface;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.app.AlertDialog;

import com.talbevel.app.R;
import com.talbevel.app.animation.CustomAlphaAnimatedButton;
import com.talbevel.app.animation.CustomAnimatedLinearLayout;
import com.talbevel.app.animation.CustomAnimatedTextView;
import com.talbevel.app.animation.CustomCheckedTextview;
import com.talbevel.app.animation.CustomEditText;
import com.talbevel.app.bean.CoyuntryDataWithTermsandConditions;
import com.talbevel.app.bean.SignUpDTO;
import com.talbevel.app.customui.CommonWebView;
import com.talbevel.app.sync.interfaces.INetworkService;
import com.talbevel.app.sync.interfaces.ISyncWorkerService;
import com.talbevel.app.sync.interfaces.ISyncWorkerSubscriber;
import com.talbevel.app.sync.syncmanager.TalbevelSignupService;
import com.talbevel.app.sync.syncmanager.SyncEventManager;
import com.talbevel.app.sync.syncmanager.SyncManager;
import com.talbevel.app.uilib.AppResources;
import com.talbevel.app.uilib.TalbevelDirectionHelpImplActivity;
import com.talbevel.app.uilib.TalbevelModuleSearchImplActivity;
import com.talbevel.app.util.ApplicationConstant;
import com.talbevel.app.util.ApplicationConstantBase;
import com.talbevel.app.util.ApplicationUtil;
import com.talbevel.app.util.CountryDataUtil;
import com.talbevel.app.util.TalbevelProgressDialog;

import compat.ColorResolver;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * Uses fragment lifecycle callbacks (onAttach, onCreate, onCreateView, getArguments) and also
 * subscribes to sync worker events, so it can hear the outcome of the sign-up request it starts.
 */
public class TalbevelSignUpFragment extends TalbevelModuleSearchImplActivity implements ISyncWorkerSubscriber {
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";
    String EMAIL_REGEX = "^[\\w-_\\.+]*[\\w-_\\.]\\@([\\w]+\\.)+[\\w]+[\\w]$";
    /**
     * Country records written by the worker thread in getCountryData and written again by
     * progressHandler from the message bundle. Record i is shown at spinner position i + 1.
     */
    CoyuntryDataWithTermsandConditions[] response;
    CheckBox checkBoxTermsAndCondition, termsConditionCheckBox;
    private boolean isTermsAndConditionChecked = false;
    private Handler progressHandler,signUpHFailedHandler;
    private TalbevelProgressDialog progressDialog;
    private String mParam1,mParam2,previousFragment,selectedCountryCode;
    /**
     * Backing list for the spinner adapter. onCreateView clears it and puts "Select" at index 0
     * before countries are appended, which keeps the position-minus-one mapping into response
     * correct.
     */
    List<String> list = new ArrayList<String>();
    Context context;
    Bundle bundle;
    CustomEditText signUpTextviewImei,signUpEdtFirstName,signUpEdtLastName,signUpEdtEmail,signUpEdtMobileNo;
    CustomAlphaAnimatedButton signUpButton;
    Spinner spinnerCountry;
    ArrayList<ArrayList<String>> listCountryDetail;
    CommonWebView termsAndConditionWebView;
    TalbevelDirectionHelpImplActivity.GetSelected getSelected;
    ArrayAdapter<String> dataAdapter;
    CustomAnimatedTextView termsandConditionTextView;
    /**
     * Both parameters start empty. They are set only when a real country is picked, and are then
     * passed into the terms page's JavaScript once it finishes loading.
     */
    String message,firstPArameter = "" ,secondParameter ="";
    Handler openBrowser,openThankYou;
    private CustomAnimatedLinearLayout signupFormLinearLayout;


    /**
     * These static accessors take the instance explicitly, so the anonymous handlers and inner
     * classes below read and write the private fields through them rather than directly.
     */
    public static String getPreviousFragment(TalbevelSignUpFragment instance) {
        return instance.previousFragment;
    }


    public static TalbevelProgressDialog getProgressDialog(TalbevelSignUpFragment instance) {
        return instance.progressDialog;
    }

    public static Handler getProgressHandler(TalbevelSignUpFragment instance) {
        return instance.progressHandler;
    }


    public static String getSelectedCountryCode(TalbevelSignUpFragment instance) {
        return instance.selectedCountryCode;
    }

    public static void setTermsAndConditionChecked(TalbevelSignUpFragment instance, boolean termsAndConditionChecked) {
        instance.isTermsAndConditionChecked = termsAndConditionChecked;
    }



    /**
     * Called from openThankYou for server status 4. It passes the message text straight to the
     * shared dialog builder.
     */
    public static void showAlreadyRegisteredDialog(TalbevelSignUpFragment instance,Context applicationContext){
        instance.showAlerDialog(applicationContext,"This device is already registered with another user");
    
    }

    /**
     * Styling used when ApplicationConstantBase.BUILD_CONFIG is not 0. It sets a white form
     * background, primary-colour input text, a grey-black hint on the mobile field and a
     * drawable-backed button. It must run after onCreateView has looked up every view it touches,
     * or it throws a NullPointerException.
     */
    private  void changeDesigForESP(){
        signupFormLinearLayout.setBackgroundColor(ApplicationUtil.getApplicatioContext().getResources().getColor(R.color.white));
        signUpEdtFirstName.setTextColor(ApplicationUtil.getApplicatioContext().getResources().getColor(R.color.colorPrimary));
        signUpEdtLastName.setTextColor(ApplicationUtil.getApplicatioContext().getResources().getColor(R.color.colorPrimary));
        signUpEdtEmail.setTextColor(ApplicationUtil.getApplicatioContext().getResources().getColor(R.color.colorPrimary));
        signUpTextviewImei.setTextColor(ApplicationUtil.getApplicatioContext().getResources().getColor(R.color.colorPrimary));
        signUpEdtMobileNo.setTextColor(ApplicationUtil.getApplicatioContext().getResources().getColor(R.color.colorPrimary));
        signUpEdtMobileNo.setHintTextColor(ApplicationUtil.getApplicatioContext().getResources().getColor(R.color.black_hint));
        signUpButton.setBackground(ApplicationUtil.getApplicatioContext().getResources().getDrawable(R.drawable.dsrecorder_login));
        signUpButton.setTextColor(ApplicationUtil.getApplicatioContext().getResources().getColor(R.color.white));
    
    }


    /**
     * Use this factory method to create a new instance of
     * this fragment using the provided parameters.
     *
     * @param param1 Parameter 1.
     * @param bundle Bundle stored as parameter 2.
     * @return A new instance of fragment TalbevelSignUpFragment.
     */
    public static TalbevelSignUpFragment newInstance(String param1, Bundle bundle) {
        // The caller's bundle is nested under ARG_PARAM2. onCreate unpacks it, and onCreateView
        // later reads "previousFragment" from it.
        TalbevelSignUpFragment fragment = new TalbevelSignUpFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putBundle(ARG_PARAM2, bundle);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Runs off the main thread because creating and starting the network service may block. No
     * result is returned here; the outcome comes back later through workerSucceed or workerFailed.
     */
    private void sendSignUpDataOnServer(final SignUpDTO signUpDTO) {

        // Start lengthy operation in a background thread
        new Thread(new Runnable() {
            public void run() {

                INetworkService networkService;
                try {
                    networkService = SyncManager.getInstance().createService(TalbevelSignupService.class);
                    if (networkService != null)
                    {
                        // The boolean setEntityDTO call runs before the DTO is attached. setInput
                        // comes last so it sees the context, DTO and module type already set.
                        networkService.setEntityDTO(false);
                        networkService.setContext(context);
                        networkService.setEntityDTO(signUpDTO);
                        networkService.setModuleType("signup");
                        networkService.setInput();
                    }
                    // This event hands the configured service to the sync layer. Any exception
                    // from creating or configuring it is only logged, and no message is posted to
                    // openThankYou from this method.
                    SyncEventManager.getInstance().fireEventStartNetworkService(networkService);
                } catch (Exception e3) {
                    e3.printStackTrace();
                    ApplicationUtil.loggerInfo(e3);
                }
            }
        }).start();

    }

    /**
     * Builds a cancelable dialog with a single OK button. The empty listener does nothing extra,
     * and tapping the button just closes the dialog, as AlertDialog buttons do by default.
     */
    private void showAlerDialog(final Context context, String response) {
        //Create a new AlertDialog instance
        AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(context);

        //Set the message for this particular Dialog.
        dialogBuilder.setMessage(response);

        //Set whether the dialog is cancelable or not.
        dialogBuilder.setCancelable(true);

        dialogBuilder.setPositiveButton(context.getString(R.string.ok_label), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {

            }
        });
        AlertDialog alertDialog = dialogBuilder.create();

        //Show this modified dialog.
        alertDialog.show();

    }

    /**
     * Loads the country list in a background thread and hands it to progressHandler.
     */
    public void getCountryData(){
        // Fetches the country list off the main thread, then passes it to progressHandler.
        // progressHandler must already be assigned before this is called, which onCreateView
        // ensures by creating it first.
        new Thread(new Runnable() {
            public void run() {

                try {
                    // If this throws, response keeps its earlier value, possibly null, and the
                    // message below is still sent. The handler then builds the spinner with only
                    // the "Select" entry.
                    response = CountryDataUtil.getCountryList();

                } catch (Exception e3) {
                    e3.printStackTrace();
                    ApplicationUtil.loggerInfo(e3);
                }
                Message mesg = new Message();

                Bundle bundle = new Bundle();
                bundle.putSerializable("Data", response);
                mesg.setData(bundle);
                // The array travels as a Serializable in the message data. progressHandler reads
                // it back under the same "Data" key.
                getProgressHandler(TalbevelSignUpFragment.this).sendMessage(mesg);
            }
        }).start();
    }
    public TalbevelSignUpFragment() {
        // Required empty public constructor
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
        // The hosting context must implement GetSelected. Otherwise this cast throws
        // ClassCastException as soon as the screen is attached.
        getSelected = (TalbevelDirectionHelpImplActivity.GetSelected) context;

    }

    @Override
    public boolean onBackPressedFragment() {
        // Only when this screen was opened from TalbevelLoginSignUpFragment does back pop the
        // stack down to and including that entry; flag 1 is
        // FragmentManager.POP_BACK_STACK_INCLUSIVE. The static flag records which route was taken
        // for code elsewhere.
        if(previousFragment!= null && previousFragment.equalsIgnoreCase("TalbevelLoginSignUpFragment")) {
            ApplicationUtil.getFragmentManager().popBackStackImmediate(previousFragment, 1);
            ApplicationUtil.FROM_LOGIN_SIGN_UP = true;
        }
        else
        {
            ApplicationUtil.FROM_LOGIN_SIGN_UP = false;
        }
        return super.onBackPressedFragment();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (getArguments() != null) {
            mParam1 = getArguments().getString(ARG_PARAM1);
            bundle = getArguments().getBundle(ARG_PARAM2);
            // When the caller supplied no nested bundle, shared bundle info from ApplicationUtil
            // is used instead. With no arguments at all, bundle stays null and onCreateView skips
            // reading previousFragment.
            if(bundle==null)
                bundle = ApplicationUtil.getInstance().getBundleInfo();



        }
    }

    @SuppressLint("JavascriptInterface")
    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.talbevel_sign_up_layout,container,false);

        // Shows the toolbar back button and hides its overflow menu while this screen is visible.
        ApplicationUtil.getInstance().getToolBar().findViewById(R.id.talbevel_toolbar_image_back).setVisibility(View.VISIBLE);
        ApplicationUtil.getInstance().getToolBar().findViewById(R.id.talbevel_toolbar_overflow_menu).setVisibility(View.GONE);


        // Created here on the main thread, so messages sent from sync callbacks run on the UI
        // thread. msg.what carries the server status mapped in workerSucceed, or 5 for a failed
        // worker.
        openThankYou = new Handler(new Handler.Callback() {
            @Override
            public boolean handleMessage(Message msg) {
                // The progress dialog shown on submit is dismissed first, so every status, success
                // or error, ends the waiting state.
                if (TalbevelSignUpFragment.getProgressDialog(TalbevelSignUpFragment.this).isShowing() || TalbevelSignUpFragment.getProgressDialog(TalbevelSignUpFragment.this) != null)
                    TalbevelSignUpFragment.getProgressDialog(TalbevelSignUpFragment.this).dismiss();

                switch (msg.what) {
                    // Status 1 is a successful registration. Before navigating, it stores the
                    // activation and registration flags and the selected country's phone code.
                    case 1:


                        SharedPreferences preferences = context.getSharedPreferences(ApplicationConstantBase.APP_SHARED_PREFS_INFO, Context.MODE_PRIVATE);
                        SharedPreferences.Editor editor = preferences.edit();
                        editor.putBoolean("activatedUserValue", true);
                        editor.putBoolean("REGISTER_USER_FLAG", true);
                        editor.putString("Selected_Country_ID", getSelectedCountryCode(TalbevelSignUpFragment.this));
                        // commit writes synchronously, so the flags are on disk before the
                        // thank-you screen opens.
                        editor.commit();

                        // navigate to a Thank You Fragment
                        ApplicationUtil.IS_FIRST = "yes";
                        Bundle args = new Bundle();
                        // The thank-you screen receives the email as typed, along with the
                        // previousFragment value so the back route can carry through.
                        args.putString("Email_Id",signUpEdtEmail.getText().toString());
                        args.putString("From_login", "From_login");
                        args.putString("previousFragment",getPreviousFragment(TalbevelSignUpFragment.this));
                        ApplicationUtil.openClass(TalbevelThankyouCourseSearchPayment.newInstance("From_login", args), (AppCompatActivity) context);
                        break;

                    // Statuses 2 and 3 point the user at the field the server rejected as a
                    // duplicate, with no dialog shown.
                    case 2:
                        signUpEdtMobileNo.setError("Mobile no already exist");
                        signUpEdtMobileNo.requestFocus();
                        break;

                    case 3:
                        signUpEdtEmail.setError("Email address already exist");
                        signUpEdtEmail.requestFocus();
                        break;
                    case 4:
                        showAlreadyRegisteredDialog(TalbevelSignUpFragment.this, ApplicationUtil.context);

                        break;
                    // Status 5, also sent by workerFailed, shows a generic error dialog whose OK
                    // button only closes it.
                    case 5:
                        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(context);
                        String message = AppResources.getAppString(R.string.talbevel_someting_was_wrong);
                        alertDialogBuilder.setMessage(message);
                        alertDialogBuilder.setPositiveButton(R.string.ok_text, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialogInterface, int i) {

                            }
                        });
                        alertDialogBuilder.create().show();
                        break;

                }
                return false;
            }
        });

        // The list is reset on every view creation. Without this, recreating the view would append
        // the placeholder and the countries a second time.
        list.clear();
        list.add("Select");

        // previousFragment decides the back behaviour in onBackPressedFragment and is passed on to
        // the thank-you screen.
        if(bundle!=null){
            previousFragment = bundle.getString("previousFragment");
        }

        // Reports this screen to the host captured in onAttach.
        getSelected.getSelectedFragmentName(56,false);
        message = ApplicationUtil.getApplicatioContext().getResources().getString(R.string.some_reason_failure);
        signUpEdtFirstName = (CustomEditText) rootView.findViewById(R.id.signup_edt_first_name);
        signupFormLinearLayout = (CustomAnimatedLinearLayout) rootView.findViewById(R.id.signup_form_linear_layout);
        signUpTextviewImei = (CustomEditText) rootView.findViewById(R.id.signup_textview_imei);
        ApplicationUtil.setUpUIForHideKeyboard(rootView,getActivity());
        signUpEdtLastName = (CustomEditText) rootView.findViewById(R.id.signup_edt_last_name);
        signUpEdtEmail = (CustomEditText) rootView.findViewById(R.id.signup_edt_email);
        signUpEdtMobileNo = (CustomEditText) rootView.findViewById(R.id.signup_edt_mobile_no);
        spinnerCountry = (Spinner) rootView.findViewById(R.id.spinner_country);
        termsConditionCheckBox = (CheckBox) rootView.findViewById(R.id.chk_terms_condition);
        termsandConditionTextView = (CustomAnimatedTextView) rootView.findViewById(R.id.signup_textview_terms_conditions);
        signUpButton = (CustomAlphaAnimatedButton) rootView.findViewById(R.id.signup_button);
        SpannableString ss = new SpannableString(AppResources.getAppString(R.string.signup_fragment_agree_terms_conditions_text));
        termsandConditionTextView.setTextColor(ColorResolver.getColor(context, R.color.colorPrimary));
        MyClickableSpan myClickableSpan=new MyClickableSpan(ss);
        // The span range is a fixed character range of the string resource. If the localized text
        // is shorter than 49 characters, setSpan throws, and if it is longer or reworded, the
        // wrong words become the link.
        ss.setSpan(myClickableSpan, 29, 49, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        ss.setSpan(new StyleSpan(Typeface.ITALIC), 29, 49, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        ss.setSpan(new ForegroundColorSpan(ApplicationUtil.getApplicatioContext().getResources().getColor(R.color.colorPrimary)), 29, 49, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        termsandConditionTextView.setText(ss, TextView.BufferType.SPANNABLE);
        // LinkMovementMethod is what delivers taps to MyClickableSpan. Without it the span would
        // be drawn but never clicked.
        termsandConditionTextView.setMovementMethod(LinkMovementMethod.getInstance());

        // Chooses a styling routine by build configuration and, for configuration 0, by service
        // URL. Only changeDesigForESP changes any view in the shown code.
        if(ApplicationConstantBase.BUILD_CONFIG == 0) {
            if (ApplicationConstantBase.SERVICE_URL.equalsIgnoreCase("http://dsvol.ku.ac.ke/learning")) {
                changeDesignForKU();
            } else {
                changeDesignAccordingly();
            }
        }
        else
        {
            changeDesigForESP();
        }

        spinnerCountry.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, final int position, long id) {
                // Position 0 is the "Select" placeholder, so only real countries update the
                // terms-page parameters. For example, position 3 reads response[2].
                if (position>0)
                {
                        firstPArameter = response[position-1].getAmount().getStudentamount();
                        secondParameter = response[position-1].getAmount().getStudentamount();
                        signUpEdtMobileNo.requestFocus();
                }

            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });
        // post defers the IMEI lookup until the view is attached, so it runs on the UI thread
        // after layout rather than during inflation.
        signUpTextviewImei.post(new Runnable() {
            @Override
            public void run() {
                String imeiNo = ApplicationUtil.fetchDeviceIMEI(context);
                signUpTextviewImei.setText(imeiNo);
            }
        });



        signUpButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Connectivity is checked before any validation, so offline users see only the
                // network message even when fields are empty.
                if (ApplicationUtil.checkInternetConn(context)) {
                    sendEnteredInfo();
                } else {
                    displayErrorMsg(getString(R.string.network_down_message));
                }
            }
        });
        // This looks up the same view id as termsConditionCheckBox, so both fields refer to one
        // checkbox. The listener mirrors its state into isTermsAndConditionChecked.
        checkBoxTermsAndCondition = (CheckBox) rootView.findViewById(R.id.chk_terms_condition);
        checkBoxTermsAndCondition.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (((CheckBox) view).isChecked()){
                    setTermsAndConditionChecked(TalbevelSignUpFragment.this,true);
                }else{
                    setTermsAndConditionChecked(TalbevelSignUpFragment.this,false);
                }


            }
        });

        signUpEdtEmail.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // On the keyboard's Next action from email, focus jumps to the country spinner and
                // its dropdown opens. The mobile field gets focus later, from the spinner
                // listener.
                if(actionId == EditorInfo.IME_ACTION_NEXT){
                    hideSoftKeyBoard();
                    signUpEdtEmail.clearFocus();
                    spinnerCountry.requestFocus();
                    spinnerCountry.performClick();

                }
                // Returning true consumes every editor action on the email field, not just Next.
                return true;
            }
        });


        // Fills the country spinner once the country list has been loaded
        progressHandler = new Handler(new Handler.Callback() {
            @Override
            public boolean handleMessage(Message msg) {

                // The array is read back from the bundle rather than from the field, so the
                // handler uses exactly what the worker thread sent. A null or empty array adds no
                // countries.
                response = (CoyuntryDataWithTermsandConditions[]) msg.getData().getSerializable("Data");
                if(response != null && response.length > 0){
                    for (int i = 0; i < response.length; i++) {
                        // Each entry is the phone code, a space and the full name. For example,
                        // phone code 44 and name "United Kingdom" give "44 United Kingdom".
                        list.add( response[i].getPhonecode()  + " "+  response[i].getFullname());

                    }

                }

                // A new adapter is built on each message. Its getView casts the row to
                // CustomCheckedTextview, so R.layout.spinner_row must inflate that type.
                dataAdapter = new ArrayAdapter<String>(context,
                        R.layout.spinner_row, list){

                    @Override
                    public View getView(int position, View convertView, ViewGroup parent) {
                        // Only the collapsed spinner view is recoloured by build configuration;
                        // dropdown rows keep the layout's own colours.
                        View v = super.getView(position, convertView, parent);
                        CustomCheckedTextview tv = (CustomCheckedTextview) v;
                        if(ApplicationConstantBase.BUILD_CONFIG == 0) {
                            if (ApplicationConstantBase.SERVICE_URL.equalsIgnoreCase("http://dsvol.ku.ac.ke/learning")) {

                                tv.setTextColor(ApplicationUtil.getApplicatioContext().getResources().getColor(R.color.colorPrimary));
                            } else {
                                tv.setTextColor(ApplicationUtil.getApplicatioContext().getResources().getColor(R.color.hint_grayColor));

                            }
                        }
                        else
                        {
                            tv.setTextColor(ApplicationUtil.getApplicatioContext().getResources().getColor(R.color.colorPrimary));
                        }
                        return v;
                    }
                };
                spinnerCountry.setAdapter(dataAdapter);
                return false;
            }
        });
        // The country load starts only after progressHandler exists, because the worker thread
        // posts to it through getProgressHandler.
        getCountryData();
        // The no-argument Handler binds to the looper of the thread running onCreateView, the main
        // thread. It receives URLs that the terms WebView refuses to load itself.
        openBrowser = new Handler(){
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                // The URL arrives under "THIRD_URL", the key set in shouldOverrideUrlLoading.
                final String url = msg.getData().getString("THIRD_URL");

                AlertDialog.Builder isBroswerOpen = new AlertDialog.Builder(getActivity());
                isBroswerOpen.setPositiveButton(getString(R.string.yes_label), new DialogInterface.OnClickListener() {

                    public void onClick(DialogInterface dialog, int which) {
                        // Before leaving the app, it sets the static flags that mark a browser or
                        // third-party hand-off. Then it fires an ACTION_VIEW intent for the URL.
                        ApplicationConstant.WEB_BROSER_OPENED = true;
                        ApplicationConstantBase.setHomeButtonPressed(true);
                        ApplicationConstant.THIRD_PART_INVOKE = true;
                        dialog.dismiss();
                        final Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                        // FLAG_ACTIVITY_NEW_TASK starts the browser in its own task rather than on
                        // this activity's stack.
                        browserIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        getActivity().startActivity(browserIntent);

                    }
                });
                isBroswerOpen.setNegativeButton(R.string.no_label, new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });
                AlertDialog alertDialog = isBroswerOpen.create();
                String strMessage = AppResources.getAppString(R.string.open_web_browser);
                //Create the message for display
                alertDialog.setMessage(strMessage);
                alertDialog.show();

            }
        };


        return rootView;
    }

    @Override
    public void onDetach() {

        super.onDetach();
    }

    @Override
    public boolean onFragmentKeyDown() {
        // It sets the same hand-off flags as the browser path. Returning false leaves the key
        // event unhandled here.
        ApplicationConstant.THIRD_PART_INVOKE = true;
        ApplicationConstantBase.setHomeButtonPressed(true);
        return false;
    }

    @Override
    public void onPause() {
        super.onPause();
        // Unregister this fragment to receive notifications on Sync Service completion
        SyncEventManager.getInstance().removeWorkerSubscriber(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Register this fragment to receive notifications on Sync Service completion
        SyncEventManager.getInstance().addWorkerSubscriber(this);
    }

    public void sendEnteredInfo(){
        // Errors from an earlier attempt are cleared first, so only the first failing check below
        // shows an error.
        signUpEdtFirstName.setError(null);
        signUpEdtLastName.setError(null);
        signUpEdtEmail.setError(null);
        signUpEdtMobileNo.setError(null);

        // The checks run in a fixed order and stop at the first failure. All four fields are
        // tested for emptiness, after trimming, before any format check.
        if (TextUtils.isEmpty(signUpEdtFirstName.getText().toString().trim())) {
            signUpEdtFirstName.setError("Please enter first name");
            signUpEdtFirstName.requestFocus();
        }
        else if (TextUtils.isEmpty(signUpEdtLastName.getText().toString().trim())) {
            signUpEdtLastName.setError("Please enter last name");
            signUpEdtLastName.requestFocus();
        }
        else if (TextUtils.isEmpty(signUpEdtEmail.getText().toString().trim())) {
            signUpEdtEmail.setError("Please enter email");
            signUpEdtEmail.requestFocus();
        }
        else if (TextUtils.isEmpty(signUpEdtMobileNo.getText().toString().trim())) {
            signUpEdtMobileNo.setError("Please enter Mobile No");
            signUpEdtMobileNo.requestFocus();
        }
        else if (signUpEdtMobileNo.getText().toString().startsWith("0")) {
            signUpEdtMobileNo.setError("Mobile No should not start with 0");
            signUpEdtMobileNo.requestFocus();
        }
        else if((signUpEdtMobileNo.getText().toString().length()>10 || signUpEdtMobileNo.getText().toString().length()<7)){
                signUpEdtMobileNo.setError("Please enter valid mobile No");
                signUpEdtMobileNo.requestFocus();
        }
        else if
        (!signUpEdtEmail.getText().toString().matches(EMAIL_REGEX)) {
            signUpEdtEmail.setError("Please enter valid email");
            signUpEdtEmail.requestFocus();
        }

        else if (spinnerCountry.getSelectedItemPosition() == 0) {
            TextView errorText = (TextView)spinnerCountry.getSelectedView();
            errorText.setError("anything here, just to add the icon");
            errorText.setTextColor(Color.RED);//just to highlight that this is an error
            errorText.setText("Please select one country");//changes the selected item text to this
        }
        else if (!termsConditionCheckBox.isChecked()) {
            Toast.makeText(getActivity(), "Please Accept Terms and Condition", Toast.LENGTH_SHORT).show();
        }
        else {
            // The progress dialog stays up until openThankYou dismisses it, and it can also be
            // cancelled by the user.
            progressDialog = new TalbevelProgressDialog(context).show(getActivity(), "", getString(R.string.talbevel_some_time));
            progressDialog.setCancelable(true);
            SignUpDTO  signUpDTOObj = new SignUpDTO();
            signUpDTOObj.setFirstName(signUpEdtFirstName.getText().toString());
            signUpDTOObj.setLastName(signUpEdtLastName.getText().toString());
            signUpDTOObj.setEmail(signUpEdtEmail.getText().toString());
            signUpDTOObj.setMobile(signUpEdtMobileNo.getText().toString());
            // Spinner position minus one indexes response, matching the "Select" offset. This
            // branch runs only when the position is above 0, so the index is never negative.
            String country = response[spinnerCountry.getSelectedItemPosition()-1].getShortname();
            signUpDTOObj.setCountry(country);
            signUpDTOObj.setCountrycodeFirst(String.valueOf(response[spinnerCountry.getSelectedItemPosition()-1].getId()));
            // The phone code is kept in a field because the success path in openThankYou saves it
            // to preferences after the server answers.
            selectedCountryCode = String.valueOf(response[spinnerCountry.getSelectedItemPosition()-1].getPhonecode());
            // Only a checked box reaches this branch, so agree is always "1" here.
            signUpDTOObj.setAgree(termsConditionCheckBox.isChecked()?"1":"0");
            signUpDTOObj.setAgreeDate(String.valueOf(ApplicationUtil.getCurrentUnixTime()));
            signUpDTOObj.setSource(ApplicationConstant.UTM_SOURCE);
            signUpDTOObj.setCampaign(ApplicationConstant.UTM_CAMPAIGN);
            signUpDTOObj.setMedium(ApplicationConstant.UTM_MEDIUM );
            signUpDTOObj.setTeacherOrStudent("2");
            signUpDTOObj.setConfirmed("0");
            signUpDTOObj.setLanguage("en");
            signUpDTOObj.setFirstAccess("0");
            signUpDTOObj.setOrganization(ApplicationConstant.ORGANIZATION);
            signUpDTOObj.setImei(signUpTextviewImei.getText().toString());
            // The agreement and creation times come from two separate calls to the same Unix-time
            // helper.
            signUpDTOObj.setTimeCreated(String.valueOf(ApplicationUtil.getCurrentUnixTime()));
            // This starts the sync service.
            sendSignUpDataOnServer(signUpDTOObj);
        }
    }

    @Override
    public void workerFailed(ISyncWorkerService inputWorker) {
        // Only the sign-up worker is handled. Its failure maps to status 5, the generic error
        // dialog, and failures of any other worker are ignored.
        if (inputWorker.getWorkerServiceName().equals("local_melimucourse_student_signup"))
        {
            openThankYou.sendEmptyMessage(5);
        }

    }

    @Override
    public void startWorker(ISyncWorkerService workerService, boolean heavyOperationFlag) {

    }


    @Override
    public void workerSucceed(ISyncWorkerService inputWorker) {
        // Events for other workers are ignored, because this subscriber can receive events for any
        // sync worker.
        if (inputWorker.getWorkerServiceName().equals("local_melimucourse_student_signup")) {
            Log.d("TALBEVEL_LOG",inputWorker.getWorkerReponse().toString()+ "");
            try {
                JSONObject json = null;
                int status = 0;
                // The worker response is parsed as JSON. A missing or non-integer "status" throws,
                // and the exception is logged with nothing posted to openThankYou.
                json = new JSONObject(inputWorker.getWorkerReponse().toString());
                status = json.getInt("status");
                // Statuses 1 to 5 are forwarded unchanged as message codes. Any other status posts
                // nothing.
                if(status==1){
                    SharedPreferences preferences = context.getSharedPreferences(ApplicationConstantBase.APP_SHARED_PREFS_INFO, Context.MODE_PRIVATE);
                    SharedPreferences.Editor editor = preferences.edit();
                    editor.putBoolean("FIRST_TIME_USER", false);
                    editor.commit();

                    // FIRST_TIME_USER is committed before the message is posted, so it is stored
                    // before openThankYou saves the other registration flags.
                    openThankYou.sendEmptyMessage(1);
                }else if(status==2){
                    openThankYou.sendEmptyMessage(2);

                }
                else if(status==3){
                    openThankYou.sendEmptyMessage(3);

                } else if(status==4){
                    openThankYou.sendEmptyMessage(4);
                }else if(status==5){
                    openThankYou.sendEmptyMessage(5);
                }
            } catch (Exception e) {
                ApplicationUtil.loggerInfo(e);
            }
        }

    }


    public  class MyClickableSpan extends ClickableSpan
    {

        public MyClickableSpan(SpannableString ss) {

        }

        @Override
        public void onClick(View textView) {

            // Builds a dialog each time the link is tapped, holding a WebView with the bundled
            // student terms page.
            View dialogView = getLayoutInflater(null).inflate(R.layout.indragic_talbevel_terms_and_conditions, null);
            final AlertDialog.Builder builder = new AlertDialog.Builder(context);
            builder.setView(dialogView);


            termsAndConditionWebView = (CommonWebView) dialogView.findViewById(R.id.talbevel_terms_and_condition_web_view);
            termsAndConditionWebView.loadUrl("file:///android_asset/terms_conditions_student.html");
            termsAndConditionWebView.setScrollbarFadingEnabled(true);
            termsAndConditionWebView.setWebChromeClient(new MyWebChromeClient());
            // JavaScript is enabled before the page's scripts are needed for changeTexts and the
            // bridge calls. It is set after loadUrl but before the load completes.
            termsAndConditionWebView.getSettings().setJavaScriptEnabled(true);
            WebViewClient webViewClient = new WebViewClient(){
                @Override
                public void onPageFinished(WebView view, String url) {
                    // The two amounts are injected as single-quoted string arguments to the page's
                    // changeTexts function. This happens only when a real country is selected;
                    // otherwise the page keeps its own text.
                    if(spinnerCountry.getSelectedItemPosition()>0)
                        view.loadUrl("javascript:changeTexts('"+ firstPArameter + "','" + secondParameter + "')");

                }
                @Override
                public boolean shouldOverrideUrlLoading(WebView view, String url) {

                    // Every navigation inside the terms WebView is sent to openBrowser to be
                    // confirmed and opened externally.
                    Message msg = new Message();
                    Bundle bundle = new Bundle();
                    bundle.putString("THIRD_URL", url);
                    msg.setData(bundle);
                    openBrowser.sendMessage(msg);
                    // Returning true stops the WebView from loading the URL itself.
                    return true;

                }
            };
            termsAndConditionWebView.setWebViewClient(webViewClient);
            // The bridge is exposed to page scripts under the name
            // TalbevelTermsAndConditionsFragment, which the page must use to call accepted,
            // alertMessage, sendEmail and isCheckBoxChecked.
            termsAndConditionWebView.addJavascriptInterface(new TermsAndConditionJavaScriptInterface(getActivity()), "TalbevelTermsAndConditionsFragment");
            // The dialog can be closed only with its OK button, whose listener does nothing beyond
            // closing it.
            builder.setCancelable(false);
            builder.setView(dialogView).setPositiveButton(context.getString(R.string.ok_label), new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int id) {

                }
            });
            builder.show();
        }
        @Override
        public void updateDrawState(TextPaint ds) {//without this the link would be just blue via the "span" but not be clickable, this way its clickable and has a visible state
            ds.setColor(getResources().getColor(R.color.launcher_start));
            ds.setUnderlineText(true);
        }
    }

    private void changeDesignForKU() {

    }

    private  void changeDesignAccordingly(){

    }


    public class TermsAndConditionJavaScriptInterface {

        Context context;


        public TermsAndConditionJavaScriptInterface(Context applicationContext) {

            this.context = applicationContext;
        }
        @JavascriptInterface
        public void accepted() {
        }

        /**
         * Shows a non-cancelable dialog with the agree-to-terms message, built with the activity
         * context passed to the constructor.
         */
        @JavascriptInterface
        public void alertMessage(){

            //Create a new AlertDialog instance
            AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(context);
            //Set the message for this particular Dialog.
            dialogBuilder.setCancelable(false);
            dialogBuilder.setMessage(context.getString(R.string.agree_terms_and_conditions));
            dialogBuilder.setPositiveButton(context.getString(R.string.ok_label), new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {

                }
            });
            AlertDialog alertDialog = dialogBuilder.create();
            //Show this modified dialog.
            alertDialog.show();

        }

        @JavascriptInterface
        public void sendEmail(){

        }

        /**
         * Lets the page report its own checkbox state, stored in the same flag that the native
         * checkbox listener updates.
         */
        @JavascriptInterface
        public void isCheckBoxChecked(boolean checked){
            setTermsAndConditionChecked(TalbevelSignUpFragment.this,checked);
        }
    }


    /**
     * This nested class used to accept pop-ups from javascript
     */
    public class MyWebChromeClient extends WebChromeClient {
        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            super.onProgressChanged(view, newProgress);
            if(view != null) {
                view.invalidate();
            }
        }
        @Override
        public boolean onJsAlert(WebView view, String url, String message, final JsResult result) {
            // Confirming the alert at once and returning true means no dialog is shown and the
            // page's alert() call returns immediately.
            result.confirm();
            return true;
        }
    }
}
