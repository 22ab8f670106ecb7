/*
 * Shows the detail screen of one community. onCreate reads the image URL, counts, enrolment flag
 * and description from the fragment arguments. onCreateView turns them into a
 * CommunityDetailViewModel, binds it to the inflated layout, and registers itself as the click
 * listener. onClick routes taps on the member, discussion, article, event and join views. The join
 * toggle only edits the view model, and the callbacks registered in observeModel re-set it on the
 * binding so the layout follows. The toolbar, drawers and selection listener come from the
 * ApplicationUtil singleton and the host activity in onAttach, which the lifecycle runs before
 * onCreateView and onResume.
 */
package com.talbevel.app.ui;

import app.ui.list.CustomToggleListener;
import model.CommunityState;
import viewmodel.CommunityDetailViewModel;
import bg.devlabs.fullscreenvideoview.AppHelpers;
import util.HashUtil;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.Observable;
import androidx.databinding.ObservableField;
import androidx.drawerlayout.widget.DrawerLayout;

import com.google.android.material.navigation.NavigationView;
import com.talbevel.app.animation.CustomAnimatedImageButton;
import com.talbevel.app.animation.SimpleAlphaAnimatedTextView;
import com.talbevel.app.ui.databinding.CommunityDetailBinding;
import com.talbevel.app.uilib.TalbevelDirectionHelpImplActivity;
import com.talbevel.app.uilib.TalbevelEventTotalListActivity;
import com.talbevel.app.uilib.TalbevelModuleSearchImplActivity;
import com.talbevel.app.util.ApplicationUtil;

import org.apache.log4j.Logger;

/**
 * Extends the module search base class, which supplies the inherited fragmnetName, bundle,
 * printLog and currentClassName fields and the toolbar, keyboard and analytics helpers called
 * below.
 */
public class CommunityDetailFragment extends TalbevelModuleSearchImplActivity implements View.OnClickListener {

    /**
     * Host activity saved in onAttach; used for the toast and cast to AppCompatActivity when
     * opening the event list.
     */
    Context context;
    /**
     * The listener that reports the selected fragment.
     */
    TalbevelDirectionHelpImplActivity.GetSelected getSelected;
    /**
     * The drawer.
     */
    DrawerLayout contentDrawerLayout, drawer;
    /**
     * The listener.
     */
    CustomToggleListener myCustomToggleListener;
    /**
     * The toolbar.
     */
    Toolbar toolbar;
    /**
     * The imagePath.
     */
    private String imagePath;
    /**
     * The communityName.
     */
    private String communityName;
    /**
     * The memberCount.
     */
    private int memberCount;
    /**
     * The discussionCount.
     */
    private int discussionCount;
    /**
     * The articlesCount.
     */
    private int articlesCount;
    /**
     * The eventCount.
     */
    private int eventCount;
    /**
     * The isEnrolled.
     */
    private int isEnrolled;
    /**
     * The communityDesc.
     */
    private String communityDesc;
    /**
     * The courseName.
     */
    String courseName;
    /**
     * The Logger object.
     */
    private Logger MLog;
    /**
     * The listView.
     */
    ListView listView;
    /**
     * the vm
     */
    private CommunityDetailViewModel vm;
    /**
     * the binding
     */
    public CommunityDetailBinding detailBinding;


    /**
     * Returns an instance of given class uri.
     *
     * @param className
     * @param bundle
     * @return derived from self
     */
    public static CommunityDetailFragment newInstance(String className, Bundle bundle) {
        // Wraps the caller's class name and bundle under "fragmentname" and "parameters". onCreate
        // reads the community fields from that nested bundle, so callers of this factory must put
        // them there.
        CommunityDetailFragment contactUsFrgament = new CommunityDetailFragment();
        Bundle args = new Bundle();
        args.putString("fragmentname", className);
        args.putBundle("parameters", bundle);
        contactUsFrgament.setArguments(args);
        return contactUsFrgament;
    }


    /**
     * Creates Subscriptions
     *
     * @param vm
     */
    private void observeModel(CommunityDetailViewModel vm) {
        // CommunityState fields are plain fields that cannot notify, so any change to detail
        // re-sets the same view model on the binding and forces every bound expression to
        // re-evaluate.
        vm.detail.addOnPropertyChangedCallback(new Observable.OnPropertyChangedCallback() {
            @Override
            public void onPropertyChanged(Observable observable, int i) {
                detailBinding.setDetailObj(vm);
            }
        });
        // onClick writes enrolled directly and then sets joined; this callback is what makes that
        // write visible. ObservableField only notifies when the new value differs, so setting
        // joined to the value it already holds does not rebind.
        vm.joined.addOnPropertyChangedCallback(new Observable.OnPropertyChangedCallback() {
            @Override
            public void onPropertyChanged(Observable observable, int i) {
                printLog.debug(" join button status === ", " property ID == " + i);
                detailBinding.setDetailObj(vm);
            }
        });
    }

    @Override
    public void dismissDialogHelp(View view, String layoutName, View clickView) {
        // Does nothing when either the clicked view or the layout name is missing.
        if (clickView == null || layoutName == null) {
            return;
        }
        // For the two participant help overlays, the names are compared ignoring case, and the tap
        // is forwarded to the view underneath by simulating a click; every other layout uses the
        // base behaviour.
        if (layoutName.equalsIgnoreCase("ParticipantLayout")
                || layoutName.equalsIgnoreCase("ParticipantMessageLayout")) {
            clickView.performClick();
        } else {
            super.dismissDialogHelp(view, layoutName, clickView);
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    /**
     * Method to be called when this fragment gets attached to the parent activity.
     *
     * @param pActivity The passed activity object.
     */
    @Override
    public void onAttach(Activity pActivity) {
        super.onAttach(pActivity);
        context = pActivity;
        // The host activity must implement GetSelected, otherwise this cast throws
        // ClassCastException during attach.
        getSelected = (TalbevelDirectionHelpImplActivity.GetSelected) context;
        // Shared toolbar, drawer and toggle views are taken from the ApplicationUtil singleton
        // rather than from this fragment's own layout.
        contentDrawerLayout = ApplicationUtil.getInstance().getContentDrawer();
        myCustomToggleListener = ApplicationUtil.getInstance().getContentToggle();
        toolbar = ApplicationUtil.getInstance().getToolBar();
        drawer = ApplicationUtil.getInstance().getDrawer();
    }

    @Override
    public boolean onBackPressedFragment() {
        return super.onBackPressedFragment();
    }

    /**
     * Method to be invoked when the view is clicked.
     *
     * @param pView The passed view object.
     */
    @Override
    public void onClick(View pView) {
        // Every branch accepts either the whole row layout or its inner view, comparing by
        // reference against the binding's fields, so both react the same way.
        CommunityState detailObj = vm.detail.get();
        CommunityDetailBinding binding = detailBinding;
        // Opens the member list with no parameters on the home activity.
        if (pView == binding.memberlayout || pView == binding.cmember) {
            ApplicationUtil.openClass(
                    CommunityMemberList.newInstance(CommunityMemberList.class.getName(), null)
                    , ApplicationUtil.getHomeInstance());
        } else if (pView == binding.cdiscussionlayout || pView == binding.cdiscussion) {
            ImageLoader.createBundle("courserIdString", "155",
                    "courseName", "Closing Keynote Conversation")
                    .putString("fromOC", "1");
        } else if (pView == binding.carticlelayout || pView == binding.carticle) {
            Toast.makeText(context, "Its under development", Toast.LENGTH_SHORT).show();
        } else if (pView == binding.ceventlayout || pView == binding.cevents) {
            // Marks course "155" as selected globally, then opens the event list with the same id,
            // a fixed course name and fromOC "1"; onStop clears this selection again.
            ApplicationUtil.getInstance().setCourseSelected("155");
            Bundle bundle = new Bundle();
            bundle.putString("calenderCourseName", "Closing Keynote Conversation");
            bundle.putString("courserIdString", "155");
            bundle.putString("fromOC", "1");
            ApplicationUtil.openClass(TalbevelEventTotalListActivity.newInstance(TalbevelEventTotalListActivity.class.getName(), bundle)
                    , (AppCompatActivity) context);
        } else if (pView == binding.joinbtn || pView == binding.joinlayout) {
            // The join view's tag must hold the current status as an Integer. A tag of 0 means not
            // joined, so the tap sets enrolled to 1 and joined to true; any other value does the
            // reverse.
            int joinStatus = (int) pView.getTag();
            ObservableField<Boolean> boolLiveData = vm.joined;
            ObservableField<CommunityState> detailState = vm.detail;
            if (joinStatus == 0) {
                // enrolled is changed before joined.set so the rebind that set triggers already
                // reads the new value.
                detailState.get().enrolled = 1;
                boolLiveData.set(true);
            } else {
                detailState.get().enrolled = 0;
                boolLiveData.set(false);
            }
        }
    }

    /**
     * Reads the community details from the arguments.
     *
     * @param savedInstanceState
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Arguments built by newInstance carry the data in the nested "parameters" bundle. When
        // that is absent, as when the navigator puts the fields directly into the arguments, the
        // arguments themselves are read.
        if (getArguments() != null) {
            fragmnetName = getArguments().getString("fragmentname");
            bundle = getArguments().getBundle("parameters");
        }

        if (bundle == null)
            bundle = getArguments();

        if (bundle != null) {
            imagePath = bundle.getString("imageurl");
            communityName = bundle.getString("communityname");
            // Missing counts default to 0 and missing strings to null.
            memberCount = bundle.getInt("cmembercount", 0);
            discussionCount = bundle.getInt("cdiscussioncount", 0);
            articlesCount = bundle.getInt("carticles", 0);
            eventCount = bundle.getInt("cevent", 0);
            isEnrolled = bundle.getInt("isenrolled", 0);
            communityDesc = bundle.getString("cdescription");
        }
    }

    /**
     * This is where you tell Android which layout to inflate. Return the root view element here.
     *
     * @param inflater
     * @param container
     * @param savedInstanceState
     * @return View
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Hides the toolbar search toggle and shows the community name as the toolbar title.
        currentClassName = CommunityDetailFragment.class.getName();
        CustomAnimatedImageButton searchiconbtn = (CustomAnimatedImageButton) AppHelpers.findToolbarView(R.id.toggleButton);
        searchiconbtn.setVisibility(View.GONE);
        SimpleAlphaAnimatedTextView topheaderName = ApplicationUtil.getInstance().getToolBar().findViewById(R.id.topHeaderText);
        topheaderName.setText(communityName);
        // Keeps this instance across configuration changes, so the fields read in onCreate
        // survive.
        setRetainInstance(true);
        // onAttach normally fills contentDrawerLayout; the singleton is asked again in case it
        // returned null then.
        if (contentDrawerLayout == null)
            contentDrawerLayout = ApplicationUtil.getInstance().getContentDrawer();
        NavigationView specsNavigation = contentDrawerLayout.findViewById(R.id.navigationView);
        listView = specsNavigation.findViewById(R.id.listView);
        // Both the view model and the binding are created fresh on each view creation from the
        // argument fields. onClick never updates isEnrolled, so a join made on an earlier view is
        // not carried over.
        detailBinding = (CommunityDetailBinding) DataBindingUtil.inflate(inflater, R.layout.community_detail, container, false);
        vm = getVM(imagePath, memberCount, discussionCount, articlesCount, eventCount, isEnrolled, communityDesc);
        // Callbacks must be registered on this new view model before binding it, or later changes
        // to detail and joined would not reach the layout.
        observeModel(vm);
        detailBinding.setDetailObj(vm);
        detailBinding.setListener(this);
        return detailBinding.getRoot();
    }

    /**
     * Turns each count into text with String.valueOf and passes it through HashUtil.concat with an
     * empty suffix (memberCount 12 gives input "12"), then copies all values into a new
     * CommunityState. joined stays null, so the first set from onClick always notifies.
     */
    private CommunityDetailViewModel getVM(String imagePath, int memberCount, int discussionCount, int articlesCount, int eventCount, int isEnrolled, String communityDesc) {
        CommunityDetailViewModel vm = new CommunityDetailViewModel();
        vm.detail = new ObservableField<>();
        vm.joined = new ObservableField<>();
        Logger logger = Logger.getLogger(CommunityDetailViewModel.class);
        String memberCountText = HashUtil.concat(String.valueOf(memberCount), "");
        String discussionCountText = HashUtil.concat(String.valueOf(discussionCount), "");
        String articlesCountText = HashUtil.concat(String.valueOf(articlesCount), "");
        String evenCountText = HashUtil.concat(String.valueOf(eventCount), "");
        CommunityState communityState = new CommunityState();
        communityState.imageUrl = imagePath;
        communityState.memberCount = memberCountText;
        communityState.discussionCount = discussionCountText;
        communityState.articleCount = articlesCountText;
        communityState.eventCount = evenCountText;
        communityState.description = communityDesc;
        communityState.enrolled = isEnrolled;
        vm.detail.set(communityState);
        return vm;
    }

    /**
     * Method to be called when this fragment getting destroyed.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        // Runs the base helpers for the toolbar search switcher and the soft keyboard after the
        // fragment is destroyed.
        checkToolbarSearchViewSwitcher();
        hideSoftKeyBoard();
    }

    /**
     * Method to be called when this fragment gets detached to the parent activity.
     */
    @Override
    public void onDetach() {
        super.onDetach();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Runs the toolbar search switcher helper each time the fragment leaves the foreground.
        checkToolbarSearchViewSwitcher();
    }

    @Override
    public void onResume() {
        super.onResume();
        MLog = Logger.getLogger(CommunityMemberDetail.class);
        sendAnalyticsData("Participant List");
        // Tells the host through GetSelected which screen is showing, passing the fixed id 171 and
        // false.
        getSelected.getSelectedFragmentName(171, false);

        /* for firebase analytics */
        /***********
         Parameter 1: Title of the screen
         Parameter 2: Description of the screen
         Parameter 3: Image name for the screen
         Parameter 4: Content Type of the screen
         Parameter 5: Back Flag of the screen (view_screen/back)
         *******************************************************************************/
        String titleName = "Community Member Detail";
        String description = "";
        String imageName = "messages";
        // With the values above, this sends a Firebase event titled "Message Community Member
        // Detail" with an empty description, image "messages", the title as content type and the
        // view_screen flag.
        sendAnalyticEventDataFireBase("Message " + titleName, description, imageName, titleName, "view_screen");
    }

    /**
     * Method to be called when this fragment starts.
     */
    @Override
    public void onStart() {
        super.onStart();
    }

    /**
     * Method to be called when this fragment stops.
     */
    @Override
    public void onStop() {
        // Resets the global course selection set by the events branch of onClick whenever the
        // fragment stops.
        ApplicationUtil.getInstance().setCourseSelected(null);
        this.setRetainInstance(true);
        super.onStop();
    }

    /**
     * Method to to called after onCreateView();
     *
     * @param view
     * @param savedInstanceState
     */
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }


}
