/*
 * Shows a closed course's details. onCreate keeps the "parameters" bundle from the arguments and,
 * when present, the ProfessionalCourseDTO under "enrollclikedpref". onCreateView inflates the
 * layout, reads "course_server_id", looks up the detail text views and builds a message handler.
 * While resumed, the fragment is subscribed to sync worker events. Its worker callbacks react only
 * to the "talbevel_enrol_get_for_student_course_detail" worker, compared without regard to case.
 */
package com.talbevel.app.ui;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.talbevel.app.animation.CustomAnimatedTextView;
import com.talbevel.app.bean.CourseTypeDto;
import com.talbevel.app.bean.ProfessionalCourseDTO;
import com.talbevel.app.sync.interfaces.ISyncWorkerService;
import com.talbevel.app.sync.interfaces.ISyncWorkerSubscriber;
import com.talbevel.app.sync.syncmanager.SyncEventManager;
import com.talbevel.app.uilib.TalbevelModuleSearchImplActivity;
import com.talbevel.app.uilib.R;

import java.util.ArrayList;

public class TalbevelClosedCourseFragment extends TalbevelModuleSearchImplActivity implements ISyncWorkerSubscriber {


    private Context context;

    /**
     * Set only when the parameters bundle contains "enrollclikedpref"; otherwise it stays null.
     */
    ProfessionalCourseDTO courseForEnroll;
    private CustomAnimatedTextView closedCourseShortCodePublishTextView;
    private CustomAnimatedTextView closedCourseTypePublishTextView;
    private CustomAnimatedTextView closedCourseFullNamePublishTextView;
    private CustomAnimatedTextView closedCourseDurationTextView;
    private CustomAnimatedTextView closedCourseStartDateTextView;
    private CustomAnimatedTextView closedCourseEndDateTextView;
    private CustomAnimatedTextView closedCourseTalbevelEarningPublishTextView;
    private CustomAnimatedTextView closedCourseTeacherPublishTextView;
    private CustomAnimatedTextView closedCourseFeePublishTextView;
    private CustomAnimatedTextView closedCourseDescriptionPublishTextView;
    private CustomAnimatedTextView closedCourseWebBrowserAccessPublishTextView;
    private CustomAnimatedTextView closedCourseTeacherEarningPublishTextView;
    private CustomAnimatedTextView closedCourseProgramNameTextView;
    private CustomAnimatedTextView closedCourseInstitutationNameTextView;

    /**
     * The "parameters" bundle taken from the arguments. onCreateView reads from it without a null
     * check, so a fragment created without arguments throws there.
     */
    private Bundle bundle;
    private Handler closedCourseDetailHandler;
    Handler dataFetchingHandler;
    private String courseServerId;
    private CourseTypeDto courseTypeDto;

    public TalbevelClosedCourseFragment() {
        // Required empty public constructor
    }

    /**
     * Uses the same argument keys that onCreate reads back: the caller's bundle goes under
     * "parameters".
     */
    public static TalbevelClosedCourseFragment newInstance(String fragmentName, Bundle parameters) {
        TalbevelClosedCourseFragment talbevelClosedCourseFragment = new TalbevelClosedCourseFragment();
        Bundle args = new Bundle();
        args.putString("fragmentname", fragmentName);
        args.putBundle("parameters", parameters);
        talbevelClosedCourseFragment.setArguments(args);
        return talbevelClosedCourseFragment;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
    }

    @Override
    public boolean onBackPressedFragment() {
        return super.onBackPressedFragment();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // When arguments exist, they must contain a "parameters" bundle. Otherwise containsKey is
        // called on null and throws.
        if (getArguments() != null) {
            bundle = getArguments().getBundle("parameters");
            if(bundle.containsKey("enrollclikedpref"))
                courseForEnroll = (ProfessionalCourseDTO)bundle.getSerializable("enrollclikedpref");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View v = inflater.inflate(R.layout.talbevel_closed_course_fragment, container, false);
        courseServerId = bundle.getString("course_server_id");
        closedCourseShortCodePublishTextView = v.findViewById(R.id.closed_course_short_code_publish_textview);
        closedCourseFullNamePublishTextView = v.findViewById(R.id.closed_course_fullname_publish_textview);
        closedCourseTypePublishTextView = v.findViewById(R.id.closed_course_type_publish_textview);
        closedCourseDescriptionPublishTextView = v.findViewById(R.id.closed_course_description_publish_textview);
        closedCourseFeePublishTextView = v.findViewById(R.id.closed_course_fee_publish_textview);
        closedCourseTeacherPublishTextView = v.findViewById(R.id.closed_course_teacher_publish_textview);
        closedCourseTeacherEarningPublishTextView = v.findViewById(R.id.closed_course_teacherearning_publish_textview);
        closedCourseTalbevelEarningPublishTextView = v.findViewById(R.id.closed_course_melemuEarning_publish_textview);
        closedCourseWebBrowserAccessPublishTextView = v.findViewById(R.id.closed_course_web_access_publish_textview);
        closedCourseStartDateTextView = v.findViewById(R.id.closed_course_startDateTextView);
        closedCourseEndDateTextView = v.findViewById(R.id.closed_course_endDateTextView);
        closedCourseDurationTextView = v.findViewById(R.id.closed_course_durationTextView);
        closedCourseProgramNameTextView = v.findViewById(R.id.closed_course_program_name_publish_textview);
        closedCourseInstitutationNameTextView = v.findViewById(R.id.closed_course_institutation_name_publish_textview);


        // Created on the main thread, so messages posted from elsewhere run there. Each message
        // carries its values in its data bundle. Case 0 reads a ProfessionalCourseDTO list under
        // "PRO_COURSE", cases 1 to 7 take no action, and any other code logs a warning. Returning
        // false lets the Handler's own handleMessage run as well.
        dataFetchingHandler = new Handler(msg -> {
            Bundle bundle = msg.getData();
            switch (msg.what) {
                case 0 : ArrayList<ProfessionalCourseDTO> professionalCoursesDetailDTO = (ArrayList<ProfessionalCourseDTO>) bundle.getSerializable("PRO_COURSE");
                    break;
                case 1 :

                    break;

                case 2 :
                    break;
                case 3 :
                    break;
                case 4 :
                    break;
                case 5 :
                    break;
                case 6 :
                    break;
                case 7 :
                    break;
                default:
                    MLog.warn("Wrong message received");
                    break;
            }
            return false;
        });

        return v;
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Unsubscribing in onPause, paired with subscribing in onResume, means sync worker
        // callbacks reach this fragment only while it is resumed.
        SyncEventManager.getInstance().removeWorkerSubscriber(this);
    }

    @Override
    public void onResume() {
        super.onResume();

        SyncEventManager.getInstance().addWorkerSubscriber(this);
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
    public void startWorker(ISyncWorkerService workerService, boolean networkStatus) {
        // Only the matching worker name enters this branch; events from all other workers are
        // ignored.
        if(workerService.getWorkerServiceName().equalsIgnoreCase("talbevel_enrol_get_for_student_course_detail")){

        }
    }

    @Override
    public void workerFailed(ISyncWorkerService workerService) {
        // The same name filter as in startWorker, applied to failure events.
        if(workerService.getWorkerServiceName().equalsIgnoreCase("talbevel_enrol_get_for_student_course_detail")){

        }
    }

    @Override
    public void workerSucceed(ISyncWorkerService workerService) {
        // The same name filter, applied to success events.
        if(workerService.getWorkerServiceName().equalsIgnoreCase("talbevel_enrol_get_for_student_course_detail")){

        }
    }
}
