/*
 * Shows one community member's details and turns taps on its views into actions: opening a social
 * link, starting a message, showing the member's participant list or sending an email. newInstance
 * packs a fragment name and a parameter bundle into the arguments, and onCreate reads the
 * "serverid" parameter from them. onCreateView builds a TextState that holds that id, starts a
 * CommunityLoadTask on it and binds it to the layout. Whenever the state's observable value
 * changes, the callback added in observeModel rebinds it so the layout refreshes. onClick reads
 * that value as a Member, so every button except the three social ones does nothing until a member
 * has been loaded.
 */
package com.talbevel.app.ui;

import app.ui.list.CustomToggleListener;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.Observable;
import androidx.databinding.ObservableField;
import androidx.drawerlayout.widget.DrawerLayout;

import app.courselist.TextState;
import app.handler.BundleFactory;
import app.session.Member;

import bg.devlabs.fullscreenvideoview.AppHelpers;

import com.google.android.material.navigation.NavigationView;
import com.talbevel.app.animation.CustomAnimatedImageButton;
import com.talbevel.app.animation.SimpleAlphaAnimatedTextView;
import com.talbevel.app.ui.abtract.ParticipantAbstractClass;
import com.talbevel.app.ui.databinding.CommunityMemberDetailBinding;
import com.talbevel.app.uilib.TalbevelDirectionHelpImplActivity;
import com.talbevel.app.uilib.TalbevelParticipantListActivity;
import com.talbevel.app.util.ApplicationConstantBase;
import com.talbevel.app.util.ApplicationUtil;

import tasks.CommunityLoadTask;

import org.apache.log4j.Logger;

/**
 * Registered as the binding's listener in onCreateView, so clicks that the layout wires to it
 * arrive in onClick.
 */
public class CommunityMemberDetail extends ParticipantAbstractClass implements View.OnClickListener {

    protected CommunityMemberDetailBinding detailBinding;
    /**
     * Holds the member id in text and the loaded member in observableText. It is created only in
     * onCreateView, so onClick relies on the view having been built.
     */
    private TextState vm;
    /**
     * Taken from the "serverid" parameter in onCreate and null when that key is absent; it also
     * labels every analytics event sent from this screen.
     */
    private String memberServerID;
    DrawerLayout contentDrawerLayout;
    Toolbar toolbar;
    ListView listView;
    Context context;
    CustomToggleListener myCustomToggleListener;
    String courseName;
    DrawerLayout drawer;
    TalbevelDirectionHelpImplActivity.GetSelected getSelected;
    private Logger MLog;
    /**
     * The caller's bundle goes under "parameters" next to "fragmentname"; onCreate reads back
     * exactly these two keys, so their names must stay in step.
     */
    public static CommunityMemberDetail newInstance(String fragmentName, Bundle bundle) {
        CommunityMemberDetail communityMemberDetail = new CommunityMemberDetail();
        Bundle arguments = new Bundle();
        arguments.putString("fragmentname", fragmentName);
        arguments.putBundle("parameters", bundle);
        communityMemberDetail.setArguments(arguments);
        return communityMemberDetail;
    }

    /**
     * Any change to observableText, whatever the property id, rebinds the whole state object so
     * the layout re-reads every member field.
     */
    private void observeModel(TextState vm) {
        vm.observableText.addOnPropertyChangedCallback(new Observable.OnPropertyChangedCallback() {
            @Override
            public void onPropertyChanged(Observable sender, int propertyId) {
                    detailBinding.setMemberObj(vm);
            }
        });
    }

    @Override
    public void dismissDialogHelp(View touchView,String viewUniqueName, View viewToFocus) {
        // When either the focus view or its name is null, nothing happens. For the two participant
        // layouts named here, closing the help simulates a tap on the focused view, which lands in
        // onClick; any other name falls back to the parent's handling.
        if(viewToFocus != null && viewUniqueName != null) {
            if (viewUniqueName.equalsIgnoreCase("ParticipantLayout") || viewUniqueName.equalsIgnoreCase("ParticipantMessageLayout")) {
                viewToFocus.performClick();
            } else{
                super.dismissDialogHelp(touchView, viewUniqueName, viewToFocus);
            }
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public void onAttach(Activity context) {
        // The host activity must implement GetSelected or the cast throws ClassCastException; the
        // drawer, toggle and toolbar references come from the shared ApplicationUtil singleton.
        super.onAttach(context);
        this.context = context;
        getSelected = (TalbevelDirectionHelpImplActivity.GetSelected) context;
        contentDrawerLayout = ApplicationUtil.getInstance().getContentDrawer();
        myCustomToggleListener = ApplicationUtil.getInstance().getContentToggle();
        toolbar = ApplicationUtil.getInstance().getToolBar();
        drawer = ApplicationUtil.getInstance().getDrawer();
    }

    @Override
    public boolean onBackPressedFragment() {
        return super.onBackPressedFragment();
    }

    @Override
    public void onClick(View v) {
        // The cast assumes observableText holds a Member; it is null until the member has been
        // loaded.
        Member user_details = (Member) vm.observableText.get();
        // Before the member loads, only the three social buttons get past this check, because they
        // take their URL from the view tag and not from the member.
        if (user_details == null && v != detailBinding.twitterClick && v != detailBinding.fbClick && v != detailBinding.linkedInClick) return;
        if (v == detailBinding.twitterClick || v == detailBinding.fbClick || v == detailBinding.linkedInClick) {
            String socialAccount;
            sendAnalyticEventDataFireBase("Message Community Member Detail", "Member List", "community_member", memberServerID + " social clicked", "action_performed");
            // Offline, only a toast is shown. Online, a non-empty tag is parsed as a URI and
            // opened with ACTION_VIEW, while a null or empty tag shows a toast instead.
            if (ApplicationUtil.checkInternetConn(context)) {
                socialAccount = (String) v.getTag();
                if (socialAccount != null && !socialAccount.isEmpty()){
                    Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse(socialAccount));
                    getActivity().startActivity(i);
                }
                else  Toast.makeText(context, "Member have not linked his a/c", Toast.LENGTH_LONG).show();
            }
            else Toast.makeText(context, ApplicationConstantBase.INTERNET_CONNECTION_STRING, Toast.LENGTH_LONG).show();
        }
        else if(v ==  detailBinding.msgdisplay){
            sendAnalyticEventDataFireBase("Message Community Member Detail", "Member List", "community_member", memberServerID + " message send", "action_performed");
            // The sender is the signed-in user from ApplicationUtil.userId and the recipient is
            // this member's userId; the message fragment is opened with these keys.
            Bundle arguments = new Bundle();
            arguments.putString("sendername" ,user_details.name );
            arguments.putString("userIdFrom",  ApplicationUtil.userId);
            arguments.putString("userIdTo",  user_details.userId);
            arguments.putBoolean("adminActiveFlag",false);
            arguments.putString("userrole",user_details.role);
            arguments.putString("screenUIFor","messages");
            arguments.putString("modname", "message");
            ApplicationUtil.openTeacherStudentNavigationFragment(context, "TalbevelMessageCommentFragment", arguments);
        }
        else if(v ==  detailBinding.pardisplay){
            sendAnalyticEventDataFireBase("Message Community Member Detail", "Member List", "community_member", memberServerID + " member display", "action_performed");
            Bundle bundle = BundleFactory.newBundle("courseID", "138");
            // The speaker id is this member's userId. The first name is added only when it is
            // non-empty, so the participant list must cope without it.
            bundle.putString("speakerServerId",user_details.userId);
            String firstName = user_details.name;
            if(firstName !=null && !firstName.isEmpty()){
                bundle.putString("speakerFirstName",firstName);
            }
            ApplicationUtil.openClass(TalbevelParticipantListActivity.newInstance(TalbevelParticipantListActivity.class.getName(), bundle), ApplicationUtil.getHomeInstance());
        }
        else if(v == detailBinding.emaildisplay){
            sendAnalyticEventDataFireBase("Message Community Member Detail", "Member List", "community_member", memberServerID + " email send", "action_performed");
            ApplicationUtil.getApplicatioContext().getResources();
            // Only the recipient comes from the member's email; the subject and body stay empty,
            // and the chooser lets the user pick the app that sends it.
            String subject = "";
            String body = "";
            String toEmails = user_details.email;
            Intent i = new Intent(Intent.ACTION_SEND);
            i.setType("text/plain");
            i.putExtra(Intent.EXTRA_EMAIL, new String[] { toEmails });
            i.putExtra(Intent.EXTRA_SUBJECT, subject);
            i.putExtra(Intent.EXTRA_TEXT, body);
            getActivity().startActivity(Intent.createChooser(i, ""));
        }

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Arguments exist when the fragment was built through newInstance; without them, or
        // without the "serverid" key, memberServerID stays null.
        if (getArguments() != null) {
            fragmnetName = getArguments().getString("fragmentname");
            bundle =  getArguments().getBundle("parameters");
        }
        if (bundle != null) {
            if (bundle.containsKey("serverid")) {
                memberServerID = bundle.getString("serverid");
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        currentClassName = TalbevelParticipantListActivity.class.getName();
        ((CustomAnimatedImageButton) AppHelpers.findToolbarView(R.id.floating_bookmarkbtn)).setVisibility(View.GONE);
        ((SimpleAlphaAnimatedTextView) ApplicationUtil.getInstance().getToolBar().findViewById(R.id.toolbar_subtitle)).setText(context.getResources().getString(R.string.study_group_el));
        // Keeps this fragment instance, and with it vm and memberServerID, across the host
        // activity being recreated.
        setRetainInstance(true);
        // The drawer is fetched again here in case onAttach received null from the singleton; the
        // findViewById call below would fail on null.
        if (contentDrawerLayout == null) {
            contentDrawerLayout = ApplicationUtil.getInstance().getContentDrawer();
        }
        NavigationView navigationView = contentDrawerLayout.findViewById(R.id.main_drawer_navigation_view);
        listView = navigationView.findViewById(R.id.melimuno);
        detailBinding = DataBindingUtil.inflate(inflater, R.layout
                .activity_community_member_detail, container, false);
        detailBinding.setListener(this);
        // The task receives the same state object that is stored in this.vm and bound below, so
        // whatever it places in observableText is what onClick later reads.
        String memberCmsID = memberServerID;
        TextState vm = new TextState();
        vm.observableText = new ObservableField<>();
        vm.text = memberCmsID;
        new CommunityLoadTask(vm, 6).execute();
        this.vm = vm;
        detailBinding.setMemberObj(vm);
        observeModel(this.vm);

        return detailBinding.getRoot();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        checkToolbarSearchViewSwitcher();
        hideSoftKeyBoard();
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    @Override
    public void onPause() {
        // The toolbar search switcher is checked on every pause as well as on destroy.
        super.onPause();
        checkToolbarSearchViewSwitcher();
    }

    @Override
    public void onResume() {
        // The logger is fetched again on each resume. getSelected, which onAttach set, tells the
        // host which screen is showing, so onAttach must have run first.
        super.onResume();
        MLog = Logger.getLogger(CommunityMemberDetail.class);
        MLog.info("message participant list called");
        sendAnalyticsData("Participant List");
        getSelected.getSelectedFragmentName(10, false);
        sendAnalyticEventDataFireBase("Message Community Member Detail", "", "community_member", "Community Member Detail", "view_screen");
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onStop() {
        // Clears the selected course in the shared singleton before the parent's onStop runs.
        ApplicationUtil.getInstance().setCourseSelected(null);
        setRetainInstance(true);
        super.onStop();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    public void setUpView() {

    }
}
