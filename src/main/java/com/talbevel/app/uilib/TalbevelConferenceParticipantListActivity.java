/*
 * Shows a searchable list of conference participants. On each resume it reads a course id from the
 * "parameters" bundle and loads participants on a background thread. It then posts to a handler
 * that, on the main thread, either builds the RecyclerView adapter or shows one of several
 * empty-state messages. The inner RecycleAdapter binds each participant's name and locally stored
 * photo, opens a speaker profile on row tap and opens a message screen from the message icon. The
 * search view passes typed text to the adapter's filter. The callbacks follow the fragment
 * lifecycle: onAttach takes shared toolbar and drawer views, onCreateView inflates and hides
 * placeholders, and onPause dismisses the dialog and cancels the timer.
 */
package com.talbevel.app.uilib;

import app.ui.list.CourseRadioAdapter;
import app.ui.list.CustomToggleListener;

import android.annotation.TargetApi;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.navigation.NavigationView;
import com.talbevel.app.animation.CustomAnimatedButton;
import com.talbevel.app.animation.CustomAnimatedImageButton;
import com.talbevel.app.animation.CustomAnimatedLinearLayout;
import com.talbevel.app.animation.CustomAnimatedTextView;
import com.talbevel.app.animation.CustomEditText;
import com.talbevel.app.animation.SimpleAlphaAnimatedTextView;
import com.talbevel.app.bean.ParticipantListDTO;
import com.talbevel.app.database.DBAdapter;
import com.talbevel.app.entities.CourseEntity;
import com.talbevel.app.entities.CoursesEntity;
import com.talbevel.app.util.ApplicationConstant;
import com.talbevel.app.util.ApplicationConstantBase;
import com.talbevel.app.util.ApplicationUtil;
import com.talbevel.app.util.CircleImageView;
import com.talbevel.app.util.CustomFilter;
import com.talbevel.app.util.ModuleLabelSingleton;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Timer;

import org.apache.log4j.Logger;

@SuppressWarnings({"ResultOfMethodCallIgnored", "Convert2Diamond"})
public class TalbevelConferenceParticipantListActivity extends TalbevelModuleSearchImplActivity
{
    // Current participants. The worker thread in loadParticipantList replaces the whole list, and
    // createParticipantListView then hands it by reference to a new adapter.
    private List<ParticipantListDTO> participantList = new ArrayList<ParticipantListDTO>();
    int listCounter = 0;
    // Stays null until a load returns a non-empty list, so the search listener and the completion
    // handler both check for null before using it.
    private RecycleAdapter mParticipantListAdapter;
    private RecyclerView listViewParticipant;
    private Logger LOG;
    Context context;
    private View view;
    private SearchView searchView;
    private Bitmap bitmapImg;
    // Compared with "-10" when the message bundle is built to set adminActiveFlag. With its
    // initial empty value the flag is false.
    private String selectedCourseId = "";
    private CustomEditText searchText;
    private CustomAnimatedLinearLayout noCourseMainLayout;
    DrawerLayout contentDrawerLayout;
    ProgressDialog progressDialog;
    // All three are created in onResume. progressHandler runs createParticipantListView on the
    // main thread, errorhandler only dismisses the dialog, and compeltionProgressHandler refreshes
    // the adapter. loadParticipantList must therefore run after onResume has set them.
    Handler progressHandler, errorhandler, compeltionProgressHandler;
    View itemLayoutView;
    CustomToggleListener myCustomToggleListener;
    // The host activity, cast in onAttach. onResume reports screen index 14 through it.
    TalbevelDirectionHelpImplActivity.GetSelected getSelected;
    ListView listView;
    Toolbar toolbar;
    DrawerLayout drawer;
    // Placeholder texts inside the empty-state layout. onCreateView hides them, and
    // createParticipantListView decides which ones to show.
    private CustomAnimatedTextView noMessageESP, addingMessageESP, thirdLineESP;
    private CustomAnimatedTextView noMessageCourse;
    private CustomAnimatedButton navigatetoscreen;
    private Handler handlerSearch;
    private String regexPattern;
    private Bundle bundle;
    // Written by the worker thread just before the fetch, then read back through the static getter
    // and passed to the entity load.
    private boolean availableInternetConnection;
    String courseName;
    private ArrayList<ArrayList<String>> messageServerIdArrayList;
    // Cancelled and purged in onPause when it is non-null.
    private Timer mTimer = null;
    // These two values are put into the speaker-profile bundle through getConferenceId and
    // getConferenceName.
    private String conferenceId = "10";
    private String conferenceName = "Testing Cohort";
    int courseID = 0;

    /**
     * Notifies the adapter that the participant data changed
     */
    Handler.Callback completionProgressHandlerCallback = new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            printLog.log("participant list", " compeltionProgressHandler called");
            if (mParticipantListAdapter != null) {
                // Makes the RecyclerView rebind every row from the adapter's current list.
                mParticipantListAdapter.notifyDataSetChanged();
            }
            // Returning false lets the Handler also run its own handleMessage after this callback.
            return false;
        }
    };

    /**
     * Dismisses the progress dialog when loading the participants fails
     */
    Handler.Callback errorHandler = new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            if (progressDialog != null) {
                progressDialog.dismiss();
            }
            return false;
        }
    };
    private List<ParticipantListDTO> getParticipantList() {
        return participantList;
    }

    private void setParticipantList(List<ParticipantListDTO> participantList) {
        this.participantList = participantList;
    }

    private RecycleAdapter getParticipantListAdapter() {
        return mParticipantListAdapter;
    }

    private Bitmap getBitmapImg() {
        return bitmapImg;
    }

    private void setBitmapImg(Bitmap bitmapImg) {
        this.bitmapImg = bitmapImg;
    }

    private String getSelectedCourseId() {
        return selectedCourseId;
    }

    // Filled from the "courseID" bundle key in onResume. A null or empty value makes onResume load
    // every conference participant by passing "-1".
    private String courseId = "";

    private CustomEditText getSearchText() {
        return searchText;
    }

    // Passed to getAllConferenceParticipantList when all participants are loaded. Its size later
    // chooses between the empty-state message variants in createParticipantListView.
    ArrayList<ArrayList<String>> newArrayListArrayList = new ArrayList<>();

    private String previousFragment;

    // Stores param1 under "fragmentname" and param2 under "parameters", the two keys that onCreate
    // reads back. For example, newInstance("X", b) makes onCreate set fragmnetName to "X" and
    // bundle to b.
    public static TalbevelConferenceParticipantListActivity newInstance(String param1, Bundle param2) {
        TalbevelConferenceParticipantListActivity fragment = new TalbevelConferenceParticipantListActivity();
        Bundle args = new Bundle();
        args.putString("fragmentname", param1);
        args.putBundle("parameters", param2);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        context = activity;
        // Throws ClassCastException if the host does not implement GetSelected.
        getSelected = (TalbevelDirectionHelpImplActivity.GetSelected) activity;
        // Shared toolbar, drawer and toggle views come from the ApplicationUtil singleton.
        // onCreateView fetches the content drawer again if it is still null at that point.
        contentDrawerLayout = ApplicationUtil.getInstance().getContentDrawer();
        myCustomToggleListener = ApplicationUtil.getInstance().getContentToggle();
        toolbar = ApplicationUtil.getInstance().getToolBar();
        drawer = ApplicationUtil.getInstance().getDrawer();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            // Only read when arguments exist; without newInstance both fragmnetName and bundle
            // keep their previous values.
            fragmnetName = getArguments().getString("fragmentname");
            bundle = getArguments().getBundle("parameters");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup parent, Bundle savedInstanceState) {
        view = inflater.inflate(ResourceIds.layout.talbevel_participant_list_conf, parent, false);
        currentClassName = TalbevelParticipantListActivity.class.getName();
        CustomAnimatedImageButton searchImageView = (CustomAnimatedImageButton) ApplicationUtil.getInstance().getToolBar().findViewById(ResourceIds.id.searchbtnmain);
        // Made visible here, but onResume hides the same toolbar button again, so it stays gone
        // while this screen is resumed.
        searchImageView.setVisibility(View.VISIBLE);
        SimpleAlphaAnimatedTextView textView = (SimpleAlphaAnimatedTextView) ApplicationUtil.getInstance().getToolBar().findViewById(ResourceIds.id.topHeaderText);
        // The header text is the module label stored under the "conferenceparticipant" key.
        textView.setText(ModuleLabelSingleton.getModuleLabelHashMap().get("conferenceparticipant"));
        listViewParticipant = (RecyclerView) view.findViewById(ResourceIds.id.listparticipant);
        // Creating an place holder for empty list
        noCourseMainLayout = (CustomAnimatedLinearLayout) view.findViewById(ResourceIds.id.mainParent);
        LinearLayoutManager llm = new LinearLayoutManager(getActivity());
        listViewParticipant.setLayoutManager(llm);
        // Draws a divider between rows.
        RecyclerView.ItemDecoration itemDecoration =
                new ListDivider(context);
        listViewParticipant.addItemDecoration(itemDecoration);
        // Keeps this instance across configuration changes; onStop sets the same flag again.
        setRetainInstance(true);

        if (contentDrawerLayout == null) {
            contentDrawerLayout = ApplicationUtil.getInstance().getContentDrawer();
        }
        // The course list lives in the right-side navigation drawer, so it must be found through
        // contentDrawerLayout rather than this screen's own view.
        NavigationView navigationView = (NavigationView) contentDrawerLayout.findViewById(ResourceIds.id.nav_view_right);
        listView = (ListView) navigationView.findViewById(ResourceIds.id.course_list_view);
        noMessageESP = (CustomAnimatedTextView) view.findViewById(ResourceIds.id.txfailedupdatemsg);
        addingMessageESP = (CustomAnimatedTextView) view.findViewById(ResourceIds.id.secondLineWithImage);
        thirdLineESP = (CustomAnimatedTextView) view.findViewById(ResourceIds.id.thirdLine);
        noMessageCourse = (CustomAnimatedTextView) view.findViewById(ResourceIds.id.click_here);
        navigatetoscreen = (CustomAnimatedButton) view.findViewById(ResourceIds.id.navigateToScreen);
        searchView = (SearchView) view.findViewById(ResourceIds.id.mSearch);
        // Every empty-state line starts hidden so that only the branch chosen in
        // createParticipantListView can show it.
        thirdLineESP.setVisibility(View.GONE);
        addingMessageESP.setVisibility(View.GONE);
        noMessageCourse.setVisibility(View.GONE);
        navigatetoscreen.setVisibility(View.GONE);
        // The previous screen name is sent as a parameter of the view_screen analytics event in
        // onResume.
        if (bundle != null && bundle.containsKey("previousfragment")) {
            previousFragment = bundle.getString("previousfragment");
        }
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    // Both of its lists start as the same list object passed in. getFilter creates one
    // CustomFilter from filterList on first use and returns that same filter every time after.
    public class RecycleAdapter extends RecyclerView.Adapter<RecycleAdapter.ViewHolder> implements Filterable {
        CustomFilter customFilteredList = null;
        public List<ParticipantListDTO> partcipantListing, filterList;

        public RecycleAdapter(TalbevelConferenceParticipantListActivity notesList, List<ParticipantListDTO> notesHolderList) {
            filterList = notesHolderList;
            partcipantListing = notesHolderList;
        }

        @Override
        public Filter getFilter() {
            // Created lazily, so a filter exists only after the first search text change.
            if (customFilteredList == null) {
                customFilteredList = new CustomFilter(filterList, this);
            }
            return customFilteredList;
        }

        @Override
        public int getItemCount() {
            return partcipantListing.size();
        }

        @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
        @Override
        public void onBindViewHolder(ViewHolder holder, final int position) {
            // Stops the RecyclerView from reusing this holder, so each bound row keeps its own
            // views and click listeners.
            holder.setIsRecyclable(false);
            holder.mainlist.setBackground(getResources().getDrawable(ResourceIds.drawable.row_clickcolor));
            if (partcipantListing != null && partcipantListing.size() > 0) {
                // Treats both a null name and the literal text "null" as missing. For example,
                // first "Ana" with last "null" gives "Ana", and a missing first name gives an
                // empty title whatever the last name is.
                if (partcipantListing.get(position).getFirstName() != null && !partcipantListing.get(position).getFirstName().equals("null")) {
                    String text = partcipantListing.get(position).getFirstName();
                    if (partcipantListing.size() > 0 && partcipantListing.get(position).getLastName() != null && !partcipantListing.get(position).getLastName().equals("null")) {
                        text = text + " " + partcipantListing.get(position).getLastName();
                    }
                    holder.title.setText(text);
                } else {
                    holder.title.setText("");
                }
                // Clears the shared bitmap field before each row, so a photo from an earlier row
                // is never shown for a participant whose file is missing.
                setBitmapImg(null);
                if (partcipantListing.get(position).getPhotoURL() != null && !partcipantListing.get(position).getPhotoURL().equalsIgnoreCase("")) {
                    try {
                        // Builds a local path from DBAdapter.basePath, the app folder, a
                        // "participant" folder, and then the participant id followed directly by
                        // the file name taken from the photo URL, with no separator between the id
                        // and the name.
                        String photURL = File.separator + DBAdapter.basePath + File.separator + ApplicationConstant.FOLDER_NAME + File.separator + "participant" + File.separator + partcipantListing.get(position).getParticipantId() + ApplicationUtil.getFileNameWithExt(partcipantListing.get(position).getPhotoURL());
                        File file = new File(photURL);
                        if (file.exists()) {
                            // If the file is absent the bitmap stays null, and the code below
                            // falls back to the default user image.
                            setBitmapImg(ApplicationUtil.getProfileBitmap(file));
                        }
                    } catch (Exception e) {
                        ApplicationUtil.loggerInfo(e);
                        e.printStackTrace();
                        // Any failure while building the path or decoding the file falls back to
                        // the default user image.
                        setBitmapImg(BitmapFactory.decodeResource(context.getResources(), ResourceIds.drawable.user_default));
                    }

                    if (getBitmapImg() != null) {
                        holder.icon.setImageBitmap(getBitmapImg());
                    } else {
                        Bitmap largeIcon = BitmapFactory.decodeResource(context.getResources(), ResourceIds.drawable.user_default);
                        holder.icon.setImageBitmap(largeIcon);
                    }
                } else {
                    Bitmap largeIcon = BitmapFactory.decodeResource(context.getResources(), ResourceIds.drawable.user_default);
                    holder.icon.setImageBitmap(largeIcon);
                }
                // A row tap opens the speaker profile. The participant id must parse as an int,
                // because a non-numeric id throws NumberFormatException inside this listener.
                holder.mainParticipantList.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        int speakerServerId = Integer.parseInt(partcipantListing.get(position).getParticipantId());
                        Bundle bundle = new Bundle();
                        bundle.putInt("speakerServerId", speakerServerId);
                        bundle.putString("fromactivity", "participantlist");
                        bundle.putString("conferenceId", getConferenceId());
                        bundle.putString("conferenceName", getConferenceName());
                        // Logs the tap to analytics with the speaker id and course id converted to
                        // strings.
                        sendAnalyticEventDataFireBase("Conference Participant List clicked", "", speakerServerId+"", partcipantListing.get(position).getCourseId()+"", "action_performed");

                        ApplicationUtil.openTeacherStudentNavigationFragment(context, "ConferenceSpeakerProfile", bundle);
                    }
                });
                if (partcipantListing.size() > 0) {
                    // Name, id, role and unread count are read at bind time into locals, so the
                    // message listener uses these values and not whatever the list holds when it
                    // is tapped.
                    String senderName = partcipantListing.get(position).getFirstName() + " " + partcipantListing.get(position).getLastName();
                    String userIdFrom = partcipantListing.get(position).getParticipantId();
                    String role = partcipantListing.get(position).getRole();
                    String msgCount = partcipantListing.get(position).getMsgCount();
                    holder.iconsMessage.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            sendAnalyticEventDataFireBase("Conference Participant Message", "", userIdFrom + "", partcipantListing.get(position).getCourseId() + "", "action_performed");
                            Bundle bundle = new Bundle();
                            // The message time is always passed as null.
                            String msgtime = null;
                            bundle.putString("sendername", senderName);
                            bundle.putString("userIdFrom", userIdFrom);
                            bundle.putString("userIdTo", ApplicationUtil.userId);
                            bundle.putString("msgtime", msgtime);
                            // adminActiveFlag is true only when the selected course id is exactly
                            // "-10".
                            if (getSelectedCourseId().equals("-10")) {
                                bundle.putBoolean("adminActiveFlag", true);
                            } else {
                                bundle.putBoolean("adminActiveFlag", false);
                            }
                            bundle.putString("userrole", role);
                            bundle.putString("unreadCount", msgCount);
                            bundle.putString("courseSelected", partcipantListing.get(position).getCourseId());
                            bundle.putString("screenUIFor", "messages");
                            bundle.putString("mod_name", partcipantListing.get(position).getModName());
                            bundle.putString("modname", "message");
                            // Opens the message/comment screen for a conversation between this
                            // participant and the current user, ApplicationUtil.userId.
                            ApplicationUtil.openTeacherStudentNavigationFragment(context, "TalbevelMessageCommentFragment", bundle);
                        }
                    });
                }
            }
        }

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // The shared itemLayoutView field is overwritten with each newly inflated row.
            itemLayoutView = LayoutInflater.from(parent.getContext())
                    .inflate(ResourceIds.layout.talbevel_confparticipant_list_row, parent, false);
            ViewHolder viewHolder = new ViewHolder(itemLayoutView);
            return viewHolder;
        }

        public class ViewHolder extends RecyclerView.ViewHolder {
            CustomAnimatedTextView title;
            ImageView msg;
            CircleImageView icon;
            CustomAnimatedLinearLayout mainParticipantList;
            RelativeLayout mainlist;
            LinearLayout iconsMessage;

            public ViewHolder(View convertView) {
                super(convertView);
                this.title = (CustomAnimatedTextView) convertView.findViewById(ResourceIds.id.participantname);
                this.msg = (ImageView) convertView.findViewById(ResourceIds.id.msg);
                this.icon = (CircleImageView) convertView.findViewById(ResourceIds.id.participanticon);
                this.mainParticipantList = (CustomAnimatedLinearLayout) convertView.findViewById(ResourceIds.id.mainparticipantList);
                this.mainlist = (RelativeLayout) convertView.findViewById(ResourceIds.id.mainListRow);
                this.iconsMessage = (LinearLayout) convertView.findViewById(ResourceIds.id.iconsMessage);
            }
        }
    }

    // Must run on the main thread, because it changes views; loadParticipantList reaches it
    // through progressHandler. Each call with a non-empty list builds a new adapter over the
    // current participantList. It also logs through LOG, which onResume creates.
    public void createParticipantListView() {
        try {
            LOG.info("participant list createlist called ");
            View noFails = (CustomAnimatedLinearLayout) view.findViewById(ResourceIds.id.blanklayout);
            TextView blankTextContext = (CustomAnimatedTextView) view.findViewById(ResourceIds.id.liststatus);
            // With participants present, the search view and list are shown and the blank layout
            // is hidden.
            if (participantList != null && participantList.isEmpty() == false) {
                LOG.info("participant list size is not blank ");
                noFails.setVisibility(View.GONE);
                searchView.setVisibility(View.VISIBLE);
                listViewParticipant.setVisibility(View.VISIBLE);
                (listViewParticipant).setHasFixedSize(true);
                //add message adapter adding message adapter
                mParticipantListAdapter = new RecycleAdapter(TalbevelConferenceParticipantListActivity.this, participantList);
                // Setting a new adapter replaces any earlier one, along with its lazily built
                // filter.
                listViewParticipant.setAdapter(mParticipantListAdapter);
            } else {
                searchView.setVisibility(View.GONE);
                listViewParticipant.setVisibility(View.GONE);
                addingMessageESP.setVisibility(View.GONE);
                thirdLineESP.setVisibility(View.VISIBLE);
                noFails.setVisibility(View.VISIBLE);
                noMessageESP.setVisibility(View.GONE);
                // Chooses the empty-state branch. With BUILD_CONFIG equal to 1, the first branch
                // needs both a package match and a course creator. The second needs only a package
                // mismatch. Every other case, including a package match without a course creator,
                // falls to the generic no-records text.
                if (ApplicationConstantBase.BUILD_CONFIG == 1 && ApplicationUtil.checkApplicationPackage(context) && ApplicationConstantBase.IS_COURSE_CREATOR) {
                    noCourseMainLayout.setVisibility(View.VISIBLE);
                    try {
                        // A non-empty newArrayListArrayList selects the publish-or-unpublish hint.
                        // An empty one offers a link to create a course.
                        if (newArrayListArrayList != null && newArrayListArrayList.size() > 0) {
                            noMessageCourse.setVisibility(View.GONE);
                            thirdLineESP.setText(ApplicationUtil.getApplicatioContext().getString(ResourceIds.string.msg_publishOrunpublish));
                        } else {
                            noMessageCourse.setVisibility(View.VISIBLE);
                            thirdLineESP.setText(ApplicationUtil.getApplicatioContext().getString(ResourceIds.string.nocourseavailable_participant));
                            noMessageCourse.setText(ApplicationUtil.getApplicatioContext().getString(ResourceIds.string.goto_createcourse));
                            noMessageCourse.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    // Opens the course type selection screen without a bundle.
                                    ApplicationUtil.openTeacherStudentNavigationFragment(context, "TalbevelSelectCourseTypeTabFragment", null);
                                }
                            });
                        }
                    } catch (Exception e) {
                        ApplicationUtil.loggerInfo(e);
                    }
                } else if (ApplicationConstantBase.BUILD_CONFIG == 1 && !ApplicationUtil.checkApplicationPackage(context)) {
                    noCourseMainLayout.setVisibility(View.VISIBLE);
                    // Same size test as above: with entries, a student message only; without
                    // entries, an enrollment button that opens the course search screen.
                    if (newArrayListArrayList != null && newArrayListArrayList.size() > 0) {
                        noMessageCourse.setVisibility(View.GONE);
                        thirdLineESP.setText(ApplicationUtil.getApplicatioContext().getString(ResourceIds.string.no_participant_message_esp_student));
                        navigatetoscreen.setVisibility(View.GONE);
                    } else {
                        noMessageCourse.setVisibility(View.GONE);
                        thirdLineESP.setText(ApplicationUtil.getApplicatioContext().getString(ResourceIds.string.no_course_message_esp_student));
                        navigatetoscreen.setVisibility(View.VISIBLE);
                        navigatetoscreen.setText(getString(ResourceIds.string.enrollment_button));
                        navigatetoscreen.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                ApplicationUtil.openTeacherStudentNavigationFragment(context, "TalbevelThankyouCourseSearchPayment", null);
                            }
                        });
                    }
                } else {
                    // Generic empty text. The dialog is also dismissed again just after this
                    // branch.
                    blankTextContext.setText(getString(ResourceIds.string.NO_RECORDS_Participant));
                    if (progressDialog != null) {
                        progressDialog.dismiss();
                    }
                }
            }
            // The progress dialog is dismissed on every path, including the catch block below.
            if (progressDialog != null) {
                progressDialog.dismiss();
            }
        } catch (Exception e) {
            e.printStackTrace();
            ApplicationUtil.loggerInfo(e);
            if (progressDialog != null) {
                progressDialog.dismiss();
            }
        }
    }

    @Override
    public void dismissDialogHelp(View rootview, String fragmnetName, View helpIconView) {
        // Does nothing when either argument is null. For the two participant layouts it closes
        // help by clicking the help icon, and any other layout is handled by the superclass.
        if (helpIconView != null && fragmnetName != null) {
            if (fragmnetName.equalsIgnoreCase("ParticipantLayout") || fragmnetName.equalsIgnoreCase("ParticipantMessageLayout")) {
                helpIconView.performClick();
            } else {
                super.dismissDialogHelp(rootview, fragmnetName, helpIconView);
            }

        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Restores the toolbar search switcher and hides the soft keyboard when the screen is
        // destroyed.
        checkToolbarSearchViewSwitcher();
        hideSoftKeyBoard();
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    @Override
    public void onPause() {
        super.onPause();
        checkToolbarSearchViewSwitcher();
        // Dismisses any open dialog so it does not stay on screen while this screen is paused.
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
        if (mTimer != null) {
            // cancel stops any scheduled tasks, and purge then removes the cancelled tasks from
            // the timer's queue.
            mTimer.cancel();
            mTimer.purge();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // LOG is first assigned here, so loadParticipantList and createParticipantListView, which
        // log through it, depend on onResume having run first.
        LOG = Logger.getLogger(TalbevelParticipantListActivity.class);
        LOG.info("message participant list called");
        sendAnalyticsData("Conference Participant List");
        try {
            CustomAnimatedImageButton searchImageView = (CustomAnimatedImageButton) ApplicationUtil.getInstance().getToolBar().findViewById(ResourceIds.id.searchbtnmain);
            searchImageView.setVisibility(View.GONE);
            // Reports screen index 14 twice, once through each getSelectedFragmentName overload.
            getSelected.getSelectedFragmentName(14, false);
            getSelected.getSelectedFragmentName(14, this);
            final CourseRadioAdapter corseNamesAdapter = (CourseRadioAdapter) listView.getAdapter();
            // The handlers are created before loadParticipantList starts its thread, so the worker
            // always finds them when it posts.
            errorhandler = new Handler(errorHandler);
            compeltionProgressHandler = new Handler(completionProgressHandlerCallback);
            progressHandler = new Handler(new Handler.Callback() {
                @Override
                public boolean handleMessage(Message msg) {
                    createParticipantListView();
                    return false;
                }
            });

            if (bundle != null) {
                courseName = bundle.getString("courseName");
                courseId = bundle.getString("courseID");
            }
            // When signalled, re-enables the search text field; createRegexForParticipant sends
            // that signal.
            handlerSearch = new Handler(new Handler.Callback() {
                @Override
                public boolean handleMessage(Message msg) {
                    getSearchText().setEnabled(true);
                    return false;
                }
            });
            // Each text change runs the adapter's filter with the new text. Submitting does
            // nothing extra, and returning false leaves the default handling in place.
            searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
                @Override
                public boolean onQueryTextChange(String newText) {
                    if (getParticipantListAdapter() != null) {
                        getParticipantListAdapter().getFilter().filter(newText);
                    }
                    return false;
                }

                @Override
                public boolean onQueryTextSubmit(String query) {
                    return false;
                }
            });
            // For example, "courseID" = "7" loads course 7's participants, while a null or ""
            // value loads all conference participants through "-1".
            if (courseId != null && !courseId.equals("")) {
                loadParticipantList(courseId, null);
            } else {
                loadParticipantList("-1", null);
            }
            if (searchView != null) {
                if (searchView != null) {
                    // Collapses the search view and removes its focus on each resume, so the
                    // screen returns with no open query.
                    searchView.onActionViewCollapsed();
                    searchView.clearFocus();
                }
            }
        } catch (Exception e) {
            ApplicationUtil.loggerInfo(e);
        }
        // Sent outside the try block, so the view_screen event is recorded even if setup above
        // throws.
        sendAnalyticEventDataFireBase("Conference Participant List", previousFragment, "messages", "Conference Participant List", "view_screen");
    }

    // Fetches on a new thread so the entity lookups stay off the main thread. On success it posts
    // to progressHandler; on any exception it posts to errorhandler, which only dismisses the
    // dialog and leaves the old list in place.
    public void loadParticipantList(final String finalCourseID, String content) {
        LOG.info("message participant list called method " + finalCourseID);
        Thread thread = new Thread(new Runnable() {

            @Override
            public void run() {
                try {
                    // The connectivity result is stored first and then read back for the entity
                    // call below.
                    setAvailableInternetConnection(ApplicationUtil.checkInternetConn(context));
                    // Any id other than null or "-1" loads one course's conference participants.
                    // For example, "7" calls getConferenceParticipantList with "7", and "-1" loads
                    // everyone through CoursesEntity.
                    if (finalCourseID != null && !finalCourseID.equals("-1")) {
                        CourseEntity courseEntity = new CourseEntity(finalCourseID);
                        setParticipantList(courseEntity.getConferenceParticipantList(context, finalCourseID, getAvailableInternetConnection(TalbevelConferenceParticipantListActivity.this)));

                    } else {
                        CoursesEntity userEntity = new CoursesEntity(context);
                        setParticipantList(userEntity.getAllConferenceParticipantList(context, newArrayListArrayList, getAvailableInternetConnection(TalbevelConferenceParticipantListActivity.this)));
                    }
                    // Skipped when progressHandler is still null, in which case no list view is
                    // built for this load.
                    if (progressHandler != null) {
                        progressHandler.sendEmptyMessage(0);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    ApplicationUtil.loggerInfo(e);
                    errorhandler.sendEmptyMessage(0);
                }
            }
        });
        thread.start();
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onStop() {
        ApplicationUtil applicationUtil = ApplicationUtil.getInstance();
        // Clears the course selected in the shared ApplicationUtil state when the screen stops.
        applicationUtil.setCourseSelected(null);
        setRetainInstance(true);
        super.onStop();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    // A static accessor that reads the instance flag of the given object; the worker thread passes
    // this class's outer instance to it.
    public static boolean getAvailableInternetConnection(TalbevelConferenceParticipantListActivity ILparticipantlistConference) {
        return ILparticipantlistConference.availableInternetConnection;
    }

    public void setAvailableInternetConnection(boolean availableInternetConnection) {
        this.availableInternetConnection = availableInternetConnection;
    }


    private Handler getHandlerSearch(TalbevelConferenceParticipantListActivity ILparticipantlistConference) {
        return ILparticipantlistConference.handlerSearch;
    }

    // On a new thread, builds an "index:First Last$$" text for each participant whose first and
    // last names are both present and not "null". For example, index 2 "Ana Lee" gives "2:Ana
    // Lee$$". Each match overwrites regexPattern, so only the last match is kept. It then signals
    // handlerSearch to enable the search text.
    private void createRegexForParticipant() {
        Thread thread = new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    if (getParticipantList() != null && getParticipantList().size() > 0) {
                        for (int i = 0; i < getParticipantList().size(); i++) {
                            if (getParticipantList().get(i).getFirstName() != null && !getParticipantList().get(i).getFirstName().equals("null") && getParticipantList().get(i).getLastName() != null && !getParticipantList().get(i).getLastName().equals("null")) {
                                String pattern = i + ":" + getParticipantList().get(i).getFirstName() + " " + getParticipantList().get(i).getLastName() + "$$";
                                setRegexPattern(pattern);
                            }
                        }
                        // Sent only when the list is non-empty, so the search text stays as it was
                        // otherwise.
                        getHandlerSearch(TalbevelConferenceParticipantListActivity.this).sendEmptyMessage(0);
                    }
                } catch (Exception e) {
                    ApplicationUtil.loggerInfo(e);
                }
            }
        });
        thread.start();
    }

    private void setRegexPattern(String regexPattern) {
        this.regexPattern = regexPattern;
    }

    // Supplies the conference id placed into the speaker-profile bundle on a row tap.
    private String getConferenceId() {
        return conferenceId;
    }

    // Supplies the conference name placed into the same speaker-profile bundle.
    private String getConferenceName() {
        return conferenceName;

    }
}
