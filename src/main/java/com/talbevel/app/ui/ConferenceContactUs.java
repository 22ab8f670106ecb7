/*
 * A fragment screen that shows the participant's name, email and phone and lets them send a
 * message of at most 200 characters. onCreateView inflates the layout and wires the views and
 * submit listener through initialization. It then creates userInfoHandler and calls getData, whose
 * background thread loads the participant details and posts code 0 to that handler. Submitting
 * builds a ContactUsDto, shows a progress dialog and starts a sync network service on another
 * thread. workerSucceed and workerFailed post code 1 or 2 to the same handler, which closes the
 * dialog and reports the result.
 */
package com.talbevel.app.ui;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;

import bg.devlabs.fullscreenvideoview.AppHelpers;

import text.HtmlBuilder;

import com.talbevel.app.R;
import com.talbevel.app.animation.CustomAlphaAnimatedButton;
import com.talbevel.app.animation.CustomAnimatedTextView;
import com.talbevel.app.animation.SimpleAlphaAnimatedTextView;
import com.talbevel.app.bean.ContactUsDto;
import com.talbevel.app.entities.CourseEntity;
import com.talbevel.app.sync.interfaces.INetworkService;
import com.talbevel.app.sync.interfaces.ISyncWorkerService;
import com.talbevel.app.sync.interfaces.ISyncWorkerSubscriber;
import com.talbevel.app.sync.syncmanager.ConferenceContactUsSyncService;
import com.talbevel.app.sync.syncmanager.SyncEventManager;
import com.talbevel.app.sync.syncmanager.SyncManager;
import com.talbevel.app.uilib.TalbevelDirectionHelpImplActivity;
import com.talbevel.app.uilib.TalbevelModuleSearchImplActivity;
import com.talbevel.app.util.ApplicationConstantBase;
import com.talbevel.app.util.ApplicationUtil;
import com.talbevel.app.util.TalbevelProgressDialog;

import java.util.ArrayList;

/**
 * Also listens for sync worker events and reacts only to the contact-us service.
 */
public class ConferenceContactUs extends TalbevelModuleSearchImplActivity implements ISyncWorkerSubscriber {

    /**
     * Taken from the "fragmentname" argument and passed to the analytics call in onResume.
     */
    String identityForFragment;
    /**
     * Set in onAttach and set again from getActivity in onCreateView.
     */
    Context context;
    LinearLayout mainScreen;
    CustomAnimatedTextView name, email, phoneNumber, noInfoAvailable;
    EditText messagetext;

    CustomAlphaAnimatedButton submitbtn;
    private TalbevelProgressDialog progressDialog;
    private Handler userInfoHandler;
    /**
     * Filled by the background thread in getData and read by handler case 0, which uses index 0 as
     * first name, 1 as last name, 2 as email and 3 as phone.
     */
    ArrayList<String> userInfo;

    /**
     * Root of the inflated layout; initialization looks up every view from it, so it must be set
     * first.
     */
    View view = null;
    /**
     * The host activity cast in onAttach, so a host that does not implement GetSelected fails
     * there with a ClassCastException.
     */
    TalbevelDirectionHelpImplActivity.GetSelected getSelected;

    String previousFragment;

    SimpleAlphaAnimatedTextView topHeaderText;

    public ConferenceContactUs() {
        // Required empty public constructor
    }

    /**
     * Stores the name under "fragmentname" and the caller's bundle under "parameters"; onCreate
     * reads "fragmentname" back.
     */
    public static ConferenceContactUs newInstance(String fragmentName, Bundle parameters) {
        ConferenceContactUs fragment = new ConferenceContactUs();
        Bundle args = new Bundle();
        args.putString("fragmentname", fragmentName);
        args.putBundle("parameters", parameters);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * These static accessors take the instance explicitly and are how the anonymous listener,
     * thread and handler reach the dialog, the handler and the send method.
     */
    public static TalbevelProgressDialog getProgressDialog(ConferenceContactUs conferenceContactUs) {
        return conferenceContactUs.progressDialog;
    }

    public static void setProgressDialog(ConferenceContactUs conferenceContactUs, TalbevelProgressDialog progressDialog) {
        conferenceContactUs.progressDialog = progressDialog;
    }

    public static void sendContactUs(ConferenceContactUs conferenceContactUs, ContactUsDto contactUsDto) {
        conferenceContactUs.ContactUsToServer(contactUsDto);
    }

    public static Handler getUserInfoHandler(ConferenceContactUs conferenceContactUs) {
        return conferenceContactUs.userInfoHandler;
    }

    /**
     * Runs the participant query off the calling thread and always posts code 0 afterwards, even
     * after an exception, so the handler must already exist when this is called.
     */
    public void getData() {
        new Thread(new Runnable() {
            public void run() {
                // Reset to an empty list first, so a failed query leaves a non-null empty list and
                // case 0 shows the no-info layout.
                userInfo = new ArrayList();
                try {
                    CourseEntity coursesAllData = new CourseEntity(context);
                    userInfo = coursesAllData.getAllParticipantDetail(context);

                } catch (final Exception e) {
                    ApplicationUtil.loggerInfo(e);
                }

                getUserInfoHandler(ConferenceContactUs.this).sendEmptyMessage(0);
            }
        }).start();
    }

    /**
     * Must run after view is inflated; it finds the views, limits the message length and installs
     * the submit listener.
     */
    public void initialization() {
        email = (CustomAnimatedTextView) view.findViewById(R.id.signUp_EmailId);
        phoneNumber = (CustomAnimatedTextView) view.findViewById(R.id.signUp_PhoneNumber);
        name = (CustomAnimatedTextView) view.findViewById(R.id.signUp_Name);
        messagetext = (EditText) view.findViewById(R.id.message_text);
        submitbtn = (CustomAlphaAnimatedButton) view.findViewById(R.id.signup_submit_button);
        noInfoAvailable = view.findViewById(R.id.no_data_layout);
        mainScreen = view.findViewById(R.id.parent_scrollview);

        // Restrict the message field to 200 characters
        try {
            InputFilter[] filterArray = new InputFilter[1];
            filterArray[0] = new InputFilter.LengthFilter(200);
            // setFilters replaces any filters the layout set on the field, so this length filter
            // is the only one.
            messagetext.setFilters(filterArray);
        } catch (Exception e) {
            e.printStackTrace();
            ApplicationUtil.loggerInfo(e);
        }

        submitbtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A message that is blank after trimming, such as "   ", is cleared and an
                // empty-message alert is shown instead of sending.
                if (!TextUtils.isEmpty(messagetext.getText().toString().trim())) {
                    try {
                        // Offline submits only show an alert; no dialog is opened and nothing is
                        // sent.
                        if (ApplicationUtil.checkInternetConn(context)) {
                            // The dialog is stored so that handler case 1 or 2, or the catch
                            // below, can dismiss it later.
                            setProgressDialog(ConferenceContactUs.this, new TalbevelProgressDialog(context).show(context, "", ApplicationUtil.getLabelString(R.string.conf_thanks_label, new String[]{"conforganizer"}, 1, true)));
                            ContactUsDto contactUsDto = new ContactUsDto();
                            contactUsDto.setUsername(name.getText().toString());
                            contactUsDto.setEmail(email.getText().toString());
                            // The phone number is always sent empty, whatever the screen shows.
                            contactUsDto.setPhoneNo("");
                            contactUsDto.setMessage(messagetext.getText().toString().trim());
                            sendContactUs(ConferenceContactUs.this, contactUsDto);
                        } else {
                            ApplicationUtil.showAlertDialog(context, getString(R.string.alert_check_Internet_Connection)).show();
                        }
                    } catch (Exception e) {
                        // Only exceptions raised while preparing the send land here; sendContactUs
                        // hands off to a thread, so network failures arrive later through
                        // workerFailed.
                        if (getProgressDialog(ConferenceContactUs.this) != null && getProgressDialog(ConferenceContactUs.this).isShowing()) {
                            getProgressDialog(ConferenceContactUs.this).dismiss();
                        }
                        ApplicationUtil.showAlertDialog(context, ApplicationUtil.getLabelString(R.string.send_contact_fail, new String[]{"conforganizer"}, 1, true)).show();
                    }
                } else {
                    messagetext.getText().clear();
                    ApplicationUtil.showAlertDialog(context, ApplicationUtil.getLabelString(R.string.message_conf_empty, new String[]{"conforganizer"}, 1, true)).show();
                }
            }
        });

    }

    @Override
    public void onAttach(Context activity) {
        super.onAttach(activity);
        context = activity;
        getSelected = (TalbevelDirectionHelpImplActivity.GetSelected) activity;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (getArguments() != null) {
            identityForFragment = getArguments().getString("fragmentname");
            // The full arguments are kept so onCreateView can look up "previousfragment".
            bundle = getArguments();
        }

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        context = getActivity();
        view = inflater.inflate(R.layout.common_layout_contact_us, container, false);
        // The header text lives in the toolbar, so it is found through AppHelpers rather than in
        // this layout.
        topHeaderText = (SimpleAlphaAnimatedTextView) AppHelpers.findToolbarView(R.id.rl_header_layout_text_id);
        topHeaderText.setText(ApplicationUtil.getLabelString(R.string.conf_keynotes_heading, new String[]{"conforganizer"}, 1));

        initialization();

        // Created on the thread running onCreateView, so the UI updates below run on that thread.
        // Code 0 means the user data has loaded, 1 means the send succeeded and 2 means it failed.
        userInfoHandler = new Handler(new Handler.Callback() {

            @Override
            public boolean handleMessage(Message msg) {
                switch (msg.what) {
                    case 0:
                        // Any non-empty list is assumed to hold at least four entries, because
                        // indices 0 to 3 are read without a size check.
                        if (userInfo != null && userInfo.size() > 0) {
	                        mainScreen.setVisibility(View.VISIBLE);
	                        noInfoAvailable.setVisibility(View.GONE);
                            if ((userInfo.get(0) != null && !userInfo.get(0).isEmpty()) || (userInfo.get(1) != null && !userInfo.get(1).isEmpty())) {
                                String firstName = "";
                                String lastName = "";
                                String name_of_user = "";

                                if (userInfo.get(0) != null && !userInfo.get(0).isEmpty()) {
                                    firstName = userInfo.get(0);
                                }

                                if (userInfo.get(1) != null && !userInfo.get(1).isEmpty()) {
                                    lastName = userInfo.get(1);
                                }

                                // For example, "Ana" and "Lee" give "Ana Lee", while "Ana" and an
                                // empty last name give just "Ana".
                                if (!firstName.equalsIgnoreCase("") && !lastName.equalsIgnoreCase("")) {
                                    name_of_user = HtmlBuilder.concatThree(firstName, " ", lastName);
                                } else if (!firstName.equalsIgnoreCase("") && lastName.equalsIgnoreCase("")) {
                                    name_of_user = firstName;
                                } else if (firstName.equalsIgnoreCase("") && !lastName.equalsIgnoreCase("")) {
                                    name_of_user = lastName;
                                }
                                if (!name_of_user.equalsIgnoreCase("")) {
                                    name.setText(name_of_user);
                                } else {
                                    name.setText("No name available");
                                }
                            } else {
                                name.setText("No name available");
                            }

	                        if (userInfo.get(2) != null && !userInfo.get(2).isEmpty()) {
		                        email.setText(userInfo.get(2));
	                        } else {
		                        email.setText("No email available");
	                        }

	                        if (userInfo.get(3) != null && !userInfo.get(3).isEmpty()) {
		                        phoneNumber.setText(userInfo.get(3));
	                        } else {
		                        phoneNumber.setText(getString(R.string.no_phone_number));
	                        }
                        } else {
	                        mainScreen.setVisibility(View.GONE);
	                        noInfoAvailable.setVisibility(View.VISIBLE);
                        }
                        break;
                    case 1:
                        // The dialog is dismissed and the field cleared, so a later check does not
                        // find a stale dialog.
                        if (getProgressDialog(ConferenceContactUs.this) != null && getProgressDialog(ConferenceContactUs.this).isShowing()) {
                            getProgressDialog(ConferenceContactUs.this).dismiss();
                            setProgressDialog(ConferenceContactUs.this, null);
                        }
                        // The message is cleared only on success, so after a failure the user can
                        // resend the same text.
                        messagetext.getText().clear();
                        ApplicationUtil.showAlertPopUp(context, getString(R.string.sent_contact_success));
                        break;

                    case 2:
                        if (getProgressDialog(ConferenceContactUs.this) != null && getProgressDialog(ConferenceContactUs.this).isShowing()) {
                            getProgressDialog(ConferenceContactUs.this).dismiss();
                            setProgressDialog(ConferenceContactUs.this, null);
                        }
                        ApplicationUtil.showAlertDialog(context, ApplicationUtil.getLabelString(R.string.send_contact_failure, new String[]{"conforganizer"}, 1, true)).show();
                        break;
                }
                // Returning false lets the Handler's own handleMessage run too, which for a plain
                // Handler does nothing.
                return false;
            }
        });

        // To get the user info values
        getData();




        // Looked up in the bundle kept by onCreate; it stays null when the key is absent.
        if (bundle != null && bundle.containsKey("previousfragment")) {
            previousFragment = bundle.getString("previousfragment");
        }

        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    /**
     * The service is configured with the DTO, the activity, the "contact_us" module type and its
     * input, and is then started through the event manager. The outcome comes back only through
     * workerSucceed or workerFailed.
     */
    private void ContactUsToServer(final ContactUsDto contactUsDto) {
        printLog.log("contact dto --->", contactUsDto + "");
        new Thread(new Runnable() {
            public void run() {
                try {
                    INetworkService networkService = SyncManager.getInstance().createService(ConferenceContactUsSyncService.class);
                    if (networkService != null) {
                        networkService.setEntityDTO(contactUsDto);
                        networkService.setContext(getActivity());
                        networkService.setModuleType("contact_us");
                        networkService.setInput();
                    }
                    // Reached even when createService returned null, in which case a null service
                    // is passed on.
                    SyncEventManager.getInstance().fireEventStartNetworkService(networkService);
                } catch (Exception ex) {
                    ex.printStackTrace();
                    printLog.log("contact exception", ex.toString());
                    ApplicationUtil.loggerInfo(ex);
                }
            }
        }).start();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reports this screen to the host activity on each resume.
        getSelected.getSelectedFragmentName(168, false);
        // Paired with the removal in onPause, so worker results reach this screen only while it is
        // resumed.
        SyncEventManager.getInstance().addWorkerSubscriber(this);
        sendAnalyticEventDataFireBase("Contact Organizer", identityForFragment, "messages", "", "view_screen");
	}

	@Override
	public void onStop() {
		super.onStop();
	}
	
	

	@Override
	public void onPause() {
		super.onPause();
		SyncEventManager.getInstance().removeWorkerSubscriber(this);
	}
	
	@Override
	public void workerSucceed(ISyncWorkerService syncWorker) {
		// Results from other workers are ignored; only the contact-us service posts code 1 here.
		if (syncWorker.getWorkerServiceName().equalsIgnoreCase(ApplicationConstantBase.CONFERENCE_CONTACT_US_SERVICE)) {
			userInfoHandler.sendEmptyMessage(1);
		}
	}

	@Override
	public void workerFailed(ISyncWorkerService syncWorker) {
		if (syncWorker.getWorkerServiceName().equalsIgnoreCase(ApplicationConstantBase.CONFERENCE_CONTACT_US_SERVICE)) {
			// Posts code 2, which dismisses the dialog and shows the failure alert while keeping
			// the typed message.
			userInfoHandler.sendEmptyMessage(2);
		}
	}

	/**
	 * Nothing needs to happen when a worker starts, because the dialog is already shown at submit
	 * time.
	 */
	@Override
	public void startWorker(ISyncWorkerService workerService, boolean isSyncWorkerNeedsRequest) {

	}
}
