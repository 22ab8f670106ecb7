/*
 * A screen that registers a new student and enrolls them in the course whose id and names arrive
 * in the argument bundle. The form takes first name, last name, email, a country code and a mobile
 * number. Country choices are read from the database on a background thread and bound to the
 * spinner through a main-thread handler. On a button press the inputs are checked in a fixed
 * order, and a RegisterEnrollDTO is built and started as a RegisterEnrollSyncService on another
 * thread. The result returns through workerSucceed, which saves the student locally on success and
 * signals enrolledHanlder to dismiss the progress dialog and show the outcome.
 */
package com.talbevel.app.ui;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Spinner;
import android.widget.TextView;

import com.talbevel.app.R;
import com.talbevel.app.animation.CustomAnimatedButton;
import com.talbevel.app.animation.CustomAnimatedTextView;
import com.talbevel.app.animation.CustomEditText;
import com.talbevel.app.bean.EnrolledStudentArrayDtoSerialized;
import com.talbevel.app.bean.EnrolledStudentCourse;
import com.talbevel.app.bean.EnrolledStudentDTOSerialized;
import com.talbevel.app.bean.RegisterEnrollDTO;
import com.talbevel.app.entities.InviteStudentEntity;
import com.talbevel.app.sync.interfaces.INetworkService;
import com.talbevel.app.sync.interfaces.ISyncSubscriber;
import com.talbevel.app.sync.interfaces.ISyncWorkerService;
import com.talbevel.app.sync.interfaces.ISyncWorkerSubscriber;
import com.talbevel.app.sync.syncmanager.RegisterEnrollSyncService;
import com.talbevel.app.sync.syncmanager.SyncEventManager;
import com.talbevel.app.sync.syncmanager.SyncManager;
import com.talbevel.app.uilib.TalbevelModuleSearchImplActivity;
import com.talbevel.app.util.ApplicationConstantBase;
import com.talbevel.app.util.ApplicationUtil;
import com.talbevel.app.util.CountryDataUtil;
import com.talbevel.app.util.TalbevelProgressDialog;
import com.talbevel.app.util.ModuleLabelSingleton;

import java.util.ArrayList;

import org.json.JSONObject;

/**
 * Implements the click listener for the register button and both sync subscriber interfaces, so
 * SyncEventManager can deliver the enrollment worker's result to workerSucceed; most of the other
 * sync callbacks do nothing.
 */
public class TalbevelRegisterEnrollStudentRepresentative extends TalbevelModuleSearchImplActivity implements
        View.OnClickListener, ISyncWorkerSubscriber, ISyncSubscriber {

    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";
    /**
     * Set in onAttach; used for the spinner adapter, the progress dialog, the country query and
     * the no-internet alert.
     */
    private Context context;
    /**
     * Read from the bundle in onCreateView and copied into the DTO as the course to enroll in;
     * courseName and courseShortName below only feed display text.
     */
    private String courseServerId;
    private String courseName;
    private String courseShortName;
    /**
     * Taken from the "parameters" argument in onCreate, or from ApplicationUtil's stored bundle
     * when that is absent.
     */
    private Bundle bundle;
    /**
     * Failure text picked in workerSucceed and read by enrolledHanlder on a what 0 message, so it
     * must be assigned before that message is sent.
     */
    private String returnMessage;
    /**
     * Shown non-cancelable once validation passes and dismissed only by enrolledHanlder.
     */
    private TalbevelProgressDialog progressDialog;
    private CustomAnimatedButton registerEnrollButton;
    private CustomEditText registerEnrollFirstNameEdittext;
    private CustomEditText registerEnrollLastNameEdittext;
    private CustomEditText registerEnrollEmailEdittext;
    private CustomEditText registerEnrollMobileEdittext;
    private CustomAnimatedTextView courseNameTxt;
    /**
     * Built in onCreateView; workerSucceed sends what 1 after a successful server result and local
     * save, and what 0 for every other outcome.
     */
    private Handler enrolledHanlder;
    /**
     * Rebuilt on each valid submit by settingValueObject and read again by workerSucceed and
     * enrolledHanlder, so the result messages describe the most recent submission.
     */
    private RegisterEnrollDTO registerEnrollDTO;
    private Spinner countrySpinner;
    /**
     * Delivers the end of the background country query to the thread that created it, where the
     * spinner can be touched.
     */
    private Handler showCountryListHandler;
    /**
     * Spinner labels: a "select" placeholder at index 0 followed by the country labels, which
     * shifts every country one position up from its index in listCountryDetail.
     */
    private ArrayList<String> listCountry;
    /**
     * Row 0 holds the labels shown in the spinner and row 1 the parallel values that
     * settingValueObject reads for the chosen country.
     */
    private ArrayList<ArrayList<String>> listCountryDetail;
    private String EMAIL_REGEX = "^[\\w-_\\.+]*[\\w-_\\.]\\@([\\w]+\\.)+[\\w]+[\\w]$";

    /**
     * Loads the country list off the main thread and fills the spinner once the query finishes;
     * called from onCreateView, where the handler is created on the main thread.
     */
    private void countryList() {
        showCountryListHandler = new Handler(new Handler.Callback() {

            @Override
            public boolean handleMessage(Message message) {
                // The placeholder goes first so that spinner position 0 means no choice, which
                // registerEnrollStudent rejects with position <= 0.
                listCountry = new ArrayList<String>();
                listCountry.add(ApplicationUtil.getApplicatioContext().getResources().getString(R.string.txt_webex_select_cc));
                // With no rows loaded the spinner gets no adapter at all, and the country check
                // then keeps failing.
                if (listCountryDetail != null && listCountryDetail.size() > 0) {
                    for (int i = 0; i < listCountryDetail.get(0).size(); i++) {
                        listCountry.add(listCountryDetail.get(0).get(i));
                    }
                    // The adapter uses the stored context, so this needs the screen to still be
                    // attached when the message arrives.
                    ArrayAdapter<String> adapterCountry = new ArrayAdapter<String>(context, R.layout.custom_spinner_textview, listCountry);
                    countrySpinner.setAdapter(adapterCountry);
                }
                // Returning false leaves the message open to the handler's own handleMessage as
                // well.
                return false;
            }
        });
        Thread countryListThread = new Thread(new Runnable() {

            @Override
            public void run() {
                listCountryDetail = new ArrayList<ArrayList<String>>();
                // Assigned on the worker thread and read by the handler only after the empty
                // message below is sent.
                listCountryDetail = CountryDataUtil.getCountryDataFromDb(context);
                showCountryListHandler.sendEmptyMessage(0);
            }
        });
        countryListThread.start();

    }

    public TalbevelRegisterEnrollStudentRepresentative() {
    }

    /**
     * Stores the fragment name and caller bundle under "fragmentname" and "parameters", the keys
     * onCreate reads back.
     */
    public static TalbevelRegisterEnrollStudentRepresentative newInstance(String fragmentName, Bundle bundle) {
        TalbevelRegisterEnrollStudentRepresentative fragment = new TalbevelRegisterEnrollStudentRepresentative();
        Bundle args = new Bundle();
        args.putString("fragmentname", fragmentName);
        args.putBundle("parameters", bundle);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Runs the network call on a new thread: a RegisterEnrollSyncService is created, given the
     * DTO, the activity and the module type, prepared with setInput, then started through
     * SyncEventManager; the reply comes back later through workerSucceed, not here.
     */
    private void registerEnrollOnServer(final RegisterEnrollDTO regDTO) {
        printLog.log("registerEnrollDTO enroll detail ---->", "" + regDTO);
        Thread enrollThread = new Thread(new Runnable() {

            @Override
            public void run() {
                INetworkService syncService = null;
                try {

                    syncService = SyncManager.getInstance().createService(RegisterEnrollSyncService.class);

                    if (syncService != null) {
                        syncService.setEntityDTO(regDTO);
                        // getActivity is called from the worker thread, so it returns null if the
                        // screen was detached before the thread ran.
                        syncService.setContext(getActivity());
                        syncService.setModuleType("register_enroll");
                        syncService.setInput();
                    }

                    SyncEventManager.getInstance().fireEventStartNetworkService(syncService);
                } catch (Exception e) {
                    e.printStackTrace();
                    printLog.log("register enroll failed exception", e.toString());
                    ApplicationUtil.loggerInfo(e);
                }
            }
        });
        enrollThread.start();

    }


    /**
     * Validates the form and, when every check passes, shows the progress dialog and starts the
     * submit through settingValueObject. Checks run in order and stop at the first failure, which
     * gets the error text and focus: empty first name, last name, email or mobile, then email
     * format, country, leading zero, then mobile length.
     */
    private void registerEnrollStudent() {
        // Clears errors left from an earlier attempt so that only the current failing field is
        // marked.
        registerEnrollFirstNameEdittext.setError(null);
        registerEnrollLastNameEdittext.setError(null);
        registerEnrollEmailEdittext.setError(null);
        registerEnrollEmailEdittext.setError(null);
        // Without a connection none of the fields are checked and only the no-internet alert is
        // shown.
        if (ApplicationUtil.checkInternetConn(getActivity())) {
            // Values are trimmed for these checks, so a field holding only spaces counts as empty.
            if (registerEnrollFirstNameEdittext != null && TextUtils.isEmpty(registerEnrollFirstNameEdittext
                    .getText().toString().trim())) {
                registerEnrollFirstNameEdittext.setError(ApplicationUtil.getApplicatioContext().getResources()
                        .getString(R.string.alert_first_name));
                registerEnrollFirstNameEdittext.requestFocus();
            } else if (registerEnrollLastNameEdittext != null && TextUtils.isEmpty(registerEnrollLastNameEdittext
                    .getText().toString().trim()) && !TextUtils.isEmpty(registerEnrollFirstNameEdittext.getText()
                    .toString().trim())) {
                registerEnrollLastNameEdittext.setError(ApplicationUtil.getApplicatioContext().getResources()
                        .getString(R.string.alert_last_name));
                registerEnrollLastNameEdittext.requestFocus();
            } else if (registerEnrollEmailEdittext != null && TextUtils.isEmpty(registerEnrollEmailEdittext.getText()
                    .toString().trim()) && !TextUtils.isEmpty(registerEnrollLastNameEdittext.getText()
                    .toString().trim())) {
                registerEnrollEmailEdittext.setError(ApplicationUtil.getApplicatioContext().getResources()
                        .getString(R.string.alert_student_email));
                registerEnrollEmailEdittext.requestFocus();
            } else if (registerEnrollMobileEdittext != null && TextUtils.isEmpty(registerEnrollMobileEdittext.getText()
                    .toString().trim()) && !TextUtils.isEmpty(registerEnrollEmailEdittext.getText()
                    .toString().trim())) {
                registerEnrollMobileEdittext.setError(ApplicationUtil.getApplicatioContext().getResources()
                        .getString(R.string.alert_mobile_no));
                registerEnrollMobileEdittext.requestFocus();
            } else if (registerEnrollEmailEdittext != null && !(registerEnrollEmailEdittext.getText()
                    .toString().trim().matches(EMAIL_REGEX))) {
                // Reached only when all four fields are filled; the trimmed email is matched
                // against EMAIL_REGEX.
                registerEnrollEmailEdittext.setError(ApplicationUtil.getApplicatioContext().getResources()
                        .getString(R.string.msg_validate_eamil));
                registerEnrollEmailEdittext.requestFocus();
            } else if (countrySpinner.getSelectedItemPosition() <= 0) {
                // The spinner shows no error of its own, so the error and red placeholder text go
                // on the view of the selected item when there is one.
                TextView errorText = (TextView) countrySpinner.getSelectedView();
                if (errorText != null) {
                    errorText.setError(ApplicationUtil.getApplicatioContext().getResources()
                            .getString(R.string.alert_select_country));
                    errorText.setTextColor(Color.RED);//just to highlight that this is an error
                    errorText.setText(getString(R.string.alert_select_country_code));
                }
                countrySpinner.requestFocus();
            } else if (registerEnrollMobileEdittext != null && (registerEnrollMobileEdittext.getText()
                    .toString().trim().startsWith("0"))) {
                // A mobile number starting with 0 is rejected with the same range message as the
                // length check.
                registerEnrollMobileEdittext.setError(ApplicationUtil.getApplicatioContext().getResources()
                        .getString(R.string.alert_mobile_no_range));
                registerEnrollMobileEdittext.requestFocus();
            } else if ((registerEnrollMobileEdittext.getText().toString().trim().length() > 10) ||
                    (registerEnrollMobileEdittext.getText().toString().trim().length() < 7)) {
                // Trimmed length must be 7 to 10: "98765" with 5 characters is rejected, while
                // "9876543" with 7 is accepted.
                registerEnrollMobileEdittext.setError(ApplicationUtil.getApplicatioContext().getResources()
                        .getString(R.string.alert_mobile_no_range));
                registerEnrollMobileEdittext.requestFocus();
            } else {
                // The dialog text fills in the module label for "student"; being non-cancelable,
                // it blocks further taps until enrolledHanlder dismisses it.
                progressDialog = new TalbevelProgressDialog(context).show(getActivity(), "",
                        String.format(UiHelper.getAppString(R.string.msg_register_eroll),
                        ModuleLabelSingleton.getModuleLabelHashMap().get("student")));
                progressDialog.setCancelable(false);
                settingValueObject();
            }
        } else {
            ApplicationUtil.showAlertInternet(context, getString(R.string.msg_alert_no_internet));
        }


    }


    /**
     * Empties the form after either outcome and sets the spinner back to the placeholder at
     * position 0.
     */
    private void resetInputData() {
        registerEnrollFirstNameEdittext.setText("");
        registerEnrollLastNameEdittext.setText("");
        registerEnrollEmailEdittext.setText("");
        registerEnrollMobileEdittext.setText("");
        countrySpinner.setSelection(0);
    }
    /**
     * Saves the newly created student locally by wrapping the submission in the nested shape
     * saveEnrolledStudentList takes: one course in a course list, one student holding it, and one
     * EnrolledStudentDTOSerialized holding that student. Returns the save result, or false when
     * any step throws.
     */
    private boolean saveDetailInDatabase(int id, RegisterEnrollDTO enrollDT) {
        try {
            MLog.warn("register saving data dto is === "+ enrollDT.toString());
            printLog.log("register saving data dto is === ", enrollDT.toString());
             boolean isSaved ;
            ArrayList<EnrolledStudentArrayDtoSerialized> enrolledStudentArrayList = new ArrayList<>(1);
            // create course list object to hold single course

            ArrayList<EnrolledStudentCourse> enrolledCourseList = new ArrayList<>(1);
            //create one course
            EnrolledStudentCourse enrolledStudentCourse = new EnrolledStudentCourse();
            enrolledStudentCourse.setEnrollCourseId(enrollDT.getCourseId());
            enrolledStudentCourse.setEnrollmentDate(enrollDT.getCourseEnrollmentDate());
            enrolledStudentCourse.setEnrollmentStatus(enrollDT.getCourseEnrollmentStatus());
            // The locally saved course always gets representative status "0".
            enrolledStudentCourse.setRepresentativeStatus("0");
            enrolledCourseList.add(enrolledStudentCourse);
            // create one student object to hold single element in array
            EnrolledStudentArrayDtoSerialized studentArray = new EnrolledStudentArrayDtoSerialized();
            // The id comes from the server response, so the local row matches the server's
            // student.
            studentArray.setStudentId(String.valueOf(id));
            studentArray.setFirstname(enrollDT.getFirstName());
            studentArray.setLastname(enrollDT.getLastName());
            studentArray.setEmail(enrollDT.getEmail());
            // Joins the stored country and mobile into the username: country "44" with mobile
            // "7700900123" gives "+44-7700900123".
            studentArray.setUsername("+" + enrollDT.getCountry() + "-" + enrollDT.getMobile());
            studentArray.setEnrolledCourseList(enrolledCourseList);
            enrolledStudentArrayList.add(studentArray);
            EnrolledStudentDTOSerialized enrolledList = new EnrolledStudentDTOSerialized();
            enrolledList.setData(enrolledStudentArrayList);
            // The one-element array holds a single wrapper and only element 0 is passed on.
            EnrolledStudentDTOSerialized[] enrolledListArray = new EnrolledStudentDTOSerialized[1];
            enrolledListArray[0] = enrolledList;
            InviteStudentEntity enrolledEntity = new InviteStudentEntity();
            isSaved = enrolledEntity.saveEnrolledStudentList(enrolledListArray[0], getActivity());
            return isSaved;
        } catch (Exception e) {
            ApplicationUtil.loggerInfo(e);
            return false;
        }

    }


    /**
     * Builds a fresh DTO from the form and the selected country, then hands it to
     * registerEnrollOnServer; called only after registerEnrollStudent's checks pass.
     */
    private void settingValueObject() {
        printLog.log("registerEnrollDTO initialize ---->", "" + registerEnrollDTO);
        registerEnrollDTO = new RegisterEnrollDTO();
        registerEnrollDTO.setCourseId(courseServerId);
        // The DTO receives the raw field text; trimming applied only during validation.
        registerEnrollDTO.setFirstName(registerEnrollFirstNameEdittext.getText().toString());
        registerEnrollDTO.setLastName(registerEnrollLastNameEdittext.getText().toString());
        registerEnrollDTO.setEmail(registerEnrollEmailEdittext.getText().toString());
        registerEnrollDTO.setMobile(registerEnrollMobileEdittext.getText().toString());
        // This is the only place the status is set, and enrolledHanlder builds its enrollment-link
        // text when it reads "free".
        registerEnrollDTO.setCourseEnrollmentStatus("free");
        // Spinner position minus one undoes the placeholder offset, so position 3 reads entry 2 of
        // row 1; substring(1) drops that entry's first character before storing it.
        registerEnrollDTO.setCountry(listCountryDetail.get(1).get(countrySpinner.getSelectedItemPosition() - 1)
                .substring(1));
        // The enrollment date is the current unix time stored as a string.
        registerEnrollDTO.setCourseEnrollmentDate(String.valueOf(ApplicationUtil.getCurrentUnixTime()));
        if (registerEnrollDTO != null) {
            registerEnrollOnServer(registerEnrollDTO);
        }
    }


    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        // Kept for later use by the adapter and dialogs, which need a context before the view
        // exists.
        this.context = context;
    }

    @Override
    public void onClick(View view) {
        // The register button is the only view given this listener.
        switch (view.getId()) {
            case R.id.register_enroll_btn:
                registerEnrollStudent();
                break;
            default:
                break;

        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The fragment name is read but not used further; only the parameters bundle is kept.
        if (getArguments() != null) {

            String fragmentName = getArguments().getString("fragmentname");
            bundle = getArguments().getBundle("parameters");

        }
        // Falls back to the bundle kept by ApplicationUtil, so the course fields can still be
        // found when no arguments were passed.
        if (bundle == null) {
            ApplicationUtil applicationUtil = ApplicationUtil.getInstance();
            bundle = applicationUtil.getBundleInfo();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflates the layout, reads the course fields from the bundle, binds the form views,
        // starts the country load, and creates enrolledHanlder, which must exist before any worker
        // result arrives.
        View rootView = inflater.inflate(R.layout.fragment_talbevel_invite_student,
                container, false);
        // Without a bundle the course id and names stay null, and the course name line and the
        // submitted course id show null.
        if (bundle != null) {
            courseServerId = bundle.getString("courseServerId");
            courseName = bundle.getString("courseName");
            courseShortName = bundle.getString("courseShortName");
        }


        courseNameTxt = (CustomAnimatedTextView) rootView.findViewById(R.id.course_name);
        registerEnrollFirstNameEdittext = (CustomEditText) rootView
                .findViewById(R.id.register_enroll_first_name_edittext);
        registerEnrollLastNameEdittext = (CustomEditText) rootView
                .findViewById(R.id.register_enroll_last_name_edittext);
        registerEnrollEmailEdittext = (CustomEditText) rootView
                .findViewById(R.id.register_enroll_email_edittext);
        registerEnrollMobileEdittext = (CustomEditText) rootView
                .findViewById(R.id.register_enroll_mobile_edittext);

        countrySpinner = (Spinner) rootView.findViewById(R.id.country_zone_spinner);

        registerEnrollButton = (CustomAnimatedButton) rootView.findViewById(R.id.register_enroll_btn);


        countryList();

        registerEnrollButton.setOnClickListener(this);

        courseNameTxt = (CustomAnimatedTextView)rootView.findViewById(R.id.course_name);

        // The course line fills in the short name first and the full name second.
        courseNameTxt.setText(String.format(UiHelper.getAppString(R.string.msg_invite_course_name),
                courseShortName, courseName));

        // Runs on the main thread to finish a submission: the progress dialog is closed, then what
        // 1 shows the success dialog and what 0 shows returnMessage in an alert.
        enrolledHanlder = new Handler(new Handler.Callback() {

            @Override
            public boolean handleMessage(Message message) {
                if (progressDialog != null) {
                    progressDialog.dismiss();
                }
                int status = message.what;

                String enrollStudentDetail;
                String messageString;
                // Any nonzero value counts as success; workerSucceed sends 1 here.
                if (status != 0) {
                    registerEnrollDTO.getCountry().equals("256");
                    if (registerEnrollDTO.getCourseEnrollmentStatus().equals("free")) {
                        String beforeMessage = ApplicationUtil.getApplicatioContext().getResources().getString
                                (R.string.register_enrollment_link);
                        String studentName = registerEnrollDTO.getFirstName() + " " + registerEnrollDTO.getLastName();
                        enrollStudentDetail = String.format(ApplicationUtil.getApplicatioContext()
                                        .getResources().getString(
                                                        R.string.register_enrollment_link_message), studentName,
                                courseName);
                    } else {
                        // With any other enrollment status the success dialog gets no link text.
                        enrollStudentDetail = "";
                    }

                    // Fills the student's full name and the module labels for course, teacher and
                    // student into the success text, with the student and course labels each used
                    // twice.
                    messageString = String.format(ApplicationUtil.getInstance().getActivityContext().getString(
                                    R.string.register_enroll_student_representative_message), registerEnrollDTO
                            .getFirstName() + " " + registerEnrollDTO.getLastName(),
                            ModuleLabelSingleton.getModuleLabelHashMap().get("course"),
                            ModuleLabelSingleton.getModuleLabelHashMap().get("teacher"),
                            ModuleLabelSingleton.getModuleLabelHashMap().get("student"),
                            ModuleLabelSingleton.getModuleLabelHashMap().get("student"),
                            ModuleLabelSingleton.getModuleLabelHashMap().get("course"));
                    // The form is cleared before the dialog is shown, but the DTO is kept, so the
                    // names already formatted above stay correct.
                    resetInputData();
                    ApplicationUtil.showDialog(ApplicationUtil.getInstance().getActivityContext(), "1", getString(R.string.title_success),
                            "0", "0", enrollStudentDetail, messageString);
                } else {
                    // Shows the message workerSucceed picked and clears the form, so a retry needs
                    // the data typed again.
                    ApplicationUtil.showAlertPopUpRestrict(getActivity(), returnMessage);
                    resetInputData();
                }
                return false;
            }
        });
        // Logs a screen-view analytics event each time the view is created.
        sendAnalyticEventDataFireBase("Invite Student", "", "View Module",
                "Register and Enroll", "view_screen");
        return rootView;
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    @Override
    public void onDestroy() {
        // Always unsubscribes here, covering the case where onStop left the subscriptions in
        // place.
        SyncEventManager.getInstance().removeWorkerSubscriber(this);
        SyncEventManager.getInstance().removeSyncSubscriber(this);
        super.onDestroy();
    }

    @Override
    public void onStart() {
        super.onStart();
        // Subscribing on start lets workerSucceed receive the enrollment result while the screen
        // is visible.
        SyncEventManager.getInstance().addWorkerSubscriber(this);
        SyncEventManager.getInstance().addSyncSubscriber(this);

    }

    @Override
    public void onStop() {
        super.onStop();
        printLog.log("Register and enroll stoped","");
        MLog.debug("Register and enroll stoped");

        // Unsubscribes only while the app is in the foreground; when the app goes to the
        // background the subscriptions remain, so a result that comes back then still reaches
        // workerSucceed.
        if (ApplicationUtil.isAppOnForeground()) {
            printLog.log("Register and enroll unsubscribed","");
            MLog.debug("Register and enroll unsubscribed");

            SyncEventManager.getInstance().removeWorkerSubscriber(this);
            SyncEventManager.getInstance().removeSyncSubscriber(this);

        }
    }

    @Override
    public void syncInteruppted(boolean manual, Context context, String exception) {
        // Subscribes to worker events again after an interrupted sync.
        SyncEventManager.getInstance().addWorkerSubscriber(this);
    }

    @Override
    public void setSyncHighScheduleTime(Context context) {

    }


    @Override
    public void syncSucceed(boolean manual, Context context, String reportString) {
        // Subscribes to worker events again after a sync succeeds, the same as after an
        // interruption.
        SyncEventManager.getInstance().addWorkerSubscriber(this);
    }

    @Override
    public void syncStarted(boolean isUserInitiated, Context context) {

    }

    @Override
    public void startWorker(final ISyncWorkerService service, boolean manualSync) {
    }

    /**
     * Handles the reply of the register-enroll worker. Status 1 with a positive studentId saves
     * the student locally and sends what 1 if that works; status 3 with a positive id, 5, 6 and 8
     * each pick their own message; anything else, or any exception, uses the generic failure
     * message, and all these paths send what 0.
     */
    @Override
    public void workerSucceed(final ISyncWorkerService service) {
        // Replies from other worker services are ignored, so they never touch the dialog.
        if (service.getWorkerServiceName().equals(ApplicationConstantBase.RESGISTER_ENROLL_STUDENT_SERVICE)) {
            try {
                MLog.warn("register screen worker succeed checking the DTO value "+ registerEnrollDTO.toString());
                printLog.log("register screen worker succeed checking the DTO value ", registerEnrollDTO.toString());
                // The response is turned into text and parsed again as a JSON object.
                JSONObject serverResponse = new JSONObject(service.getWorkerReponse().toString());
                int status = serverResponse.getInt("status");
                printLog.log("register screen worker sucess status",String.valueOf(status));
                // getInt throws when studentId is missing or not a number, so such a response goes
                // to the catch below and gets the generic failure message whatever its status.
                int studentId = serverResponse.getInt("studentId");
                if (status == 1 && studentId > 0) {
                    // A server success whose local save fails is still shown as a failure.
                    if (saveDetailInDatabase(studentId, registerEnrollDTO)) {
                        MLog.warn("register saving data success");
                        printLog.log("register saving data success","");
                        returnMessage = ApplicationUtil.getApplicatioContext().getString(R.string.enroll_sucess_message);
                        enrolledHanlder.sendEmptyMessage(1);
                    } else {
                        MLog.warn("register saving data failed status false");
                        returnMessage = ApplicationUtil.getApplicatioContext().getString(R.string.enroll_failed_message);
                        enrolledHanlder.sendEmptyMessage(0);
                    }
                } else if (status == 3 && studentId > 0) {
                    // student already enrolled
                    MLog.warn("register enroll web-service response is == ");
                    // Status 3 with a valid id means the student is already enrolled; the message
                    // fills in the student and course labels.
                    returnMessage = String.format(ApplicationUtil.getApplicatioContext().getResources().
                            getString(R.string.student_already_enroll), ModuleLabelSingleton.getModuleLabelHashMap().
                                    get("student"), ModuleLabelSingleton.getModuleLabelHashMap().get("course"));
                    enrolledHanlder.sendEmptyMessage(0);
                } else if (status == 5) {
                    // Status 5 fills the teacher and student labels into the account-exists
                    // message.
                    returnMessage = String.format(ApplicationUtil.getApplicatioContext().getResources()
                            .getString(R.string.student_account_exists), ModuleLabelSingleton.getModuleLabelHashMap()
                            .get("teacher"), ModuleLabelSingleton.getModuleLabelHashMap().get("student"));
                    enrolledHanlder.sendEmptyMessage(0);
                } else if (status == 6) {
                    // Status 6 fills the student and course labels into the enrollment-locked
                    // message.
                    returnMessage = String.format(ApplicationUtil.getApplicatioContext().getResources()
                                    .getString(R.string.student_course_enrollment_locked),
                            ModuleLabelSingleton.getModuleLabelHashMap().get("student"),
                            ModuleLabelSingleton.getModuleLabelHashMap().get("course"));
                    enrolledHanlder.sendEmptyMessage(0);
                } else if (status == 8) {
                    // Status 8 maps to the unspecified-error message.
                    returnMessage = ApplicationUtil.getApplicatioContext().getString(R.string.alert_unspecifed_error);
                    enrolledHanlder.sendEmptyMessage(0);
                } else {
                    // Any other status, including 1 or 3 with a studentId of 0 or less, gets the
                    // generic failure message.
                    returnMessage = ApplicationUtil.getApplicatioContext().getString(R.string.enroll_failed_message);
                    enrolledHanlder.sendEmptyMessage(0);
                }
            } catch (Exception e) {
                // Parse errors, a null DTO or a null worker response all land here and send what 0
                // so the dialog is still dismissed.
                e.printStackTrace();
                ApplicationUtil.loggerInfo(e);
                returnMessage = ApplicationUtil.getApplicatioContext().getString(R.string.enroll_failed_message);
                enrolledHanlder.sendEmptyMessage(0);
            }
        }
    }

    @Override
    public void workerFailed(final ISyncWorkerService service) {
    }

    @Override
    public void setSyncScheduleTime(long syncscheduletime) {

    }

    public long getSyncScheduleTime() {
        // A schedule time of 0 is always reported; setSyncScheduleTime ignores its value.
        return 0;
    }


}
