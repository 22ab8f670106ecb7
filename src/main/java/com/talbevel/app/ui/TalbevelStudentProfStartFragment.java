/*
 * Shows a full-screen onboarding dialog over this fragment as soon as its view is built. The
 * dialog holds a swipeable pager of images, headings and body texts with a circle page indicator,
 * plus three buttons that each lead to another screen. Each button first checks the connection.
 * When online it sets isButtonClicked, dismisses the dialog and opens its target through
 * ApplicationUtil; when offline it shows a no-internet alert and calls checkInternet. Building the
 * dialog's content also starts a FAQ sync on a background thread, and that sync and the button
 * handlers read the context stored in onAttach, which is why onCreateView shows the dialog only
 * after attachment.
 */
package com.talbevel.app.ui;

import app.ui.list.SliderPagerAdapter;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.os.Message;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager.widget.ViewPager;

import com.talbevel.app.R;
import com.talbevel.app.animation.CustomAnimatedButton;
import com.talbevel.app.customui.CirclePageIndicator;
import com.talbevel.app.sync.interfaces.INetworkService;
import com.talbevel.app.sync.syncmanager.FAQSyncService;
import com.talbevel.app.sync.syncmanager.SyncEventManager;
import com.talbevel.app.sync.syncmanager.SyncManager;
import com.talbevel.app.uilib.TalbevelDirectionHelpImplActivity;
import com.talbevel.app.uilib.TalbevelModuleSearchImplActivity;
import com.talbevel.app.util.ApplicationConstant;
import com.talbevel.app.util.ApplicationUtil;

import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Fragment that hosts the onboarding dialog; its host activity has to implement
 * TalbevelDirectionHelpImplActivity.GetSelected, and the button handlers also cast it to
 * AppCompatActivity.
 */
public class TalbevelStudentProfStartFragment extends TalbevelModuleSearchImplActivity {

    /**
     * Argument keys for newInstance: the name string goes under "NAME" and the extras bundle under
     * "BUNDLE".
     */
    public static final String PARAM1 = "NAME";
    public static final String PARAME2 = "BUNDLE";
    ViewPager viewPager;
    CirclePageIndicator circleIndicator;
    /**
     * Set to true by each dialog button just before it dismisses the dialog and navigates away
     * while online.
     */
    private boolean isButtonClicked;
    TalbevelDirectionHelpImplActivity.GetSelected getSelected;
    /**
     * The onboarding dialog created in onCreateView; it stays null until then, which is why
     * onBackPressedFragment checks it.
     */
    CustomDialog dialog;
    /**
     * Context saved in onAttach; used for connectivity checks, for the sync service and as the
     * AppCompatActivity passed to navigation.
     */
    Context context;

    public TalbevelStudentProfStartFragment() {
        // Required empty public constructor
    }

    /**
     * Use this factory method to create a new instance of
     * this fragment using the provided parameters.
     *
     * @param param1 Parameter 1.
     * @return A new instance of fragment TalbevelStudentProfStartFragment.
     */
    public static TalbevelStudentProfStartFragment newInstance(String param1, Bundle extras) {
        TalbevelStudentProfStartFragment fragment = new TalbevelStudentProfStartFragment();
        Bundle args = new Bundle();
        args.putString(PARAM1, param1);
        args.putBundle(PARAME2, extras);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The cast throws ClassCastException when the host does not implement GetSelected, so
        // attaching to any other activity fails here.
        getSelected = (TalbevelDirectionHelpImplActivity.GetSelected) context;
        this.context=context;
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    @Override
    public boolean onBackPressedFragment() {


        // Cancel runs the dialog's cancel handling before dismissal; the return value still comes
        // unchanged from the superclass.
        if (dialog != null){
            dialog.cancel();
            dialog.dismiss();
        }

        return super.onBackPressedFragment();


    }

    @Override
    public void onCreate(Bundle savedInstanceState) {

        // Set on every creation of this fragment, before the superclass's onCreate runs.
        ApplicationUtil.IS_FIRST = "yes";
        super.onCreate(savedInstanceState);

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        // Inflate the layout for this fragment
        View rootView = inflater.inflate(R.layout.talbevel_student_prof_start, container,
                false);

        // The dialog is built with the host activity and shown at once; show() triggers its own
        // onCreate, which inflates the slider and wires the buttons.
        dialog = new CustomDialog(this.getActivity());
        dialog.setOnKeyListener(new DialogInterface.OnKeyListener() {

            @Override
            public boolean onKey(DialogInterface arg0, int keyCode, KeyEvent event) {
                // The key listener sees the back key before the dialog's default handling, so back
                // while the dialog is up finishes the home activity instance; returning false lets
                // the dialog handle the key as well.
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    ApplicationUtil.getHomeInstance().finish();
                }
                return false;
            }
        });
        dialog.show();

        return rootView;


    }

    @Override
    public void onResume() {
        super.onResume();
        // Reports this screen to the host with the fixed values 108 and false on each resume.
        getSelected.getSelectedFragmentName(108, false);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);

        // Portrait is requested only when the fragment becomes visible while still attached,
        // because getActivity() is null otherwise.
        if (isVisibleToUser) {
            // Make sure activity is not null and that the fragment is visible
            Activity activity = getActivity();
            if (activity != null) {
                activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            }
        }
    }

    /**
     * Full-height dialog carrying the slider and the three navigation buttons; as an inner class
     * it reads and writes the fragment's context, dialog and isButtonClicked fields.
     */
    public class CustomDialog extends Dialog{

        CirclePageIndicator circleIndicator;
        ViewPager viewPager;

        /**
         * Seven slide images, handed to the adapter in this listed order: screen 1, 3, 4, 5, 6, 7,
         * then 2.
         */
        int[] imageUrls = {
        R.drawable.screen_1_gradient,
        R.drawable.screen_3_gradient,
        R.drawable.screen_4_gradient,
        R.drawable.screen_5_gradient,
        R.drawable.screen_6_gradient,
        R.drawable.screen_7_gradient,
        R.drawable.screen_2_gradient
        };

        /**
         * Body and heading texts are read from application-context resources when the dialog is
         * constructed, so each new dialog loads them again.
         */
        String[] stringText = ApplicationUtil.getApplicatioContext().getResources().getStringArray(R.array.my_strings);

        String[] stringTextHeading = ApplicationUtil.getApplicatioContext().getResources().getStringArray(R.array.my_strings_heading);


        public CustomDialog(Activity context) {
            super(context,R.style.FullHeightDialog);

        }


        /**
         * Clears only the FLAG_FULLSCREEN bit and leaves every other window flag as it was, so the
         * status bar stays visible over the full-height style.
         */
        private void KeepStatusBar() {
            WindowManager.LayoutParams attrs = getWindow().getAttributes();
            attrs.flags &= ~WindowManager.LayoutParams.FLAG_FULLSCREEN;
            getWindow().setAttributes(attrs);
        }

        @Override
        public void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            // requestWindowFeature has to come before setContentView, since Android rejects
            // feature requests once content has been added.
            requestWindowFeature(Window.FEATURE_NO_TITLE);
            setContentView(R.layout.talbevel_student_prof_start);
            KeepStatusBar();

            viewPager=(ViewPager)findViewById(R.id.pager);
            viewPager.setScrollBarFadeDuration(10000);
            circleIndicator = (CirclePageIndicator)findViewById(R.id.indicator);
            // getActivity() resolves to the fragment's method because Dialog has none; the adapter
            // receives that activity as its context.
            FragmentActivity activity = getActivity();

            SliderPagerAdapter mCustomPagerAdapter = new SliderPagerAdapter();
            mCustomPagerAdapter.context = activity;
            mCustomPagerAdapter.imageResIds = imageUrls;
            mCustomPagerAdapter.bodyTexts = stringText;
            mCustomPagerAdapter.headings = stringTextHeading;

            viewPager.setAdapter(mCustomPagerAdapter);

            circleIndicator.setStrokeColor(ContextCompat.getColor(getContext(), R.color.talbevel_button_bg));
            circleIndicator.setPageColor(ContextCompat.getColor(getContext(), R.color.talbevel_black_white));
            circleIndicator.setViewPager(viewPager);
            circleIndicator.setRadius(6.5f);

            // Bound to R.id.btn_new_student; its handler opens either the organisation list or one
            // organisation's detail.
            final CustomAnimatedButton btnProfCourse = (CustomAnimatedButton)
                    findViewById(R.id.btn_new_student);


            // Bound to R.id.btn_ProfCourse; its handler opens the professional course list.
            final CustomAnimatedButton btnJunLevel = (CustomAnimatedButton)
                    findViewById(R.id.btn_ProfCourse);

            // Bound to R.id.btn_existing_student; its handler opens the login and sign-up
            // navigation.
            final CustomAnimatedButton btnCorporate = (CustomAnimatedButton)
                    findViewById(R.id.btn_existing_student);


            //Calling FAQ Sync

            runFaqSync();

            btnProfCourse.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {

                    // Here context is the fragment's field, and the casts to AppCompatActivity
                    // below need it to be one.
                    if (ApplicationUtil.checkInternetConn(context)) {
                        isButtonClicked = true;
                        dialog.dismiss();
                        // An ORGANIZATION of "None" in any letter case, such as "none", opens the
                        // list; any other value is passed as the organisation server id under
                        // "organisation_server_id".
                        if (ApplicationConstant.ORGANIZATION.equalsIgnoreCase("None")) {
                            ApplicationUtil.openClass(TalbevelOrganizationListFragment
                                            .newInstance(TalbevelOrganizationListFragment.class.getName(),null),
                                    (AppCompatActivity) context);
                        } else {
                            Bundle bundle = new Bundle();
                            bundle.putString("organisation_server_id", ApplicationConstant.ORGANIZATION);
                            ApplicationUtil.openClass(TalbevelOrganisationDetailTabFragment
                                            .newInstance(TalbevelOrganisationDetailCategoryFragment.class.getName(), bundle),
                                    (AppCompatActivity) context);
                        }

                    } else {
                        // This local shadows the fragment's context field with getActivity(),
                        // which is then used for the alert and the recheck.
                        Activity context = getActivity();
                        ApplicationUtil.showAlertDialog(context, getString(R.string.no_internet_connection_ny)).show();
                        checkInternet(context);
                    }
                }
            });

            btnJunLevel.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {


                    if (ApplicationUtil.checkInternetConn(context)) {
                        isButtonClicked = true;
                        dialog.dismiss();
                        Bundle bundle = new Bundle();
                        // The bundle key comes from the course_keys string resource rather than a
                        // literal.
                        bundle.putString(context.getResources().getString(R.string.course_keys),
                                "ProfessionalCourseList");
                        ApplicationUtil.openClass(TalbevelProCourseListFragment.newInstance(TalbevelProCourseListFragment.class.getName(), bundle)
                                , (AppCompatActivity) context);

                    } else {
                        Activity context = getActivity();
                        ApplicationUtil.showAlertDialog(context, getString(R.string.no_internet_connection_ny)).show();
                        checkInternet(context);
                    }


                }
            });


            btnCorporate.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {

                    if (ApplicationUtil.checkInternetConn(context)) {
                        // Has the same effect as the direct isButtonClicked assignment in the
                        // other handlers, done through the static helper.
                        markButtonClicked(TalbevelStudentProfStartFragment.this);
                        dialog.dismiss();
                        Bundle bundle = new Bundle();
                        // An empty bundle is passed along with the target name
                        // "TalbevelLoginSignUpFragment".
                        ApplicationUtil.openTeacherStudentNavigationFragment(
                                getActivity(), "TalbevelLoginSignUpFragment", bundle);
                    } else {
                        Activity context = getActivity();
                        ApplicationUtil.showAlertDialog(context, getString(R.string.no_internet_connection_ny)).show();
                        checkInternet(context);
                    }

                }
            });
        }

    }

    /**
     * Starts the FAQ sync with the context saved in onAttach; the dialog's onCreate calls it.
     */
    private void runFaqSync(){
        //Calling FAQ Sync
        startFAQSyncService(context);
    }

    private static void markButtonClicked(TalbevelStudentProfStartFragment fragment) {
        fragment.isButtonClicked = true;
    }


    private void startFAQSyncService(final Context context) {

        // The sync setup runs off the UI thread; the thread is started and never joined, so the
        // dialog keeps loading while it runs.
        Thread pThread = new Thread(new Runnable() {
            public void run() {
                Message message = new Message();
                Bundle bundles = new Bundle();
                try {

                    INetworkService service = null;
                    /*
                     * create FAQSyncService instance and input set to sych
                     * manager to process asynchronously
                     */
                    service = SyncManager.getInstance().createService(FAQSyncService.class);
                    if (service != null) {
                        CopyOnWriteArrayList<String> totalServiceNameList = null;
                        // Appends this service's name to the list the service reports and writes
                        // the list back; CopyOnWriteArrayList copies its array on each add, so
                        // readers already iterating it are not disturbed.
                        totalServiceNameList = service.getTotalServiceNameList();
                        // Add the service name into the list
                        totalServiceNameList.add(service.getServiceName());
                        // Store the updated name list on the service
                        service.setTotalServiceNameList(totalServiceNameList);
                        // Set the context
                        service.setContext(context);
                        // Context and input are set before the start event fires below.
                        service.setInput();
                    }

                    // The start event fires outside the null check, so it receives whatever
                    // createService returned.
                    SyncEventManager.getInstance().fireEventStartNetworkService(service);

                } catch (final Exception e) {
                    // Any exception during setup is logged and dropped, so sync failures do not
                    // propagate out of the worker thread.
                    ApplicationUtil.loggerInfo(e);
                }

            }
        });
        pThread.start();
    }
}
