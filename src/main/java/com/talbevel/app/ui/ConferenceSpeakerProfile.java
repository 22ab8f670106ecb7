/*
 * Shows the profile of one conference speaker or participant inside a retained fragment. The
 * caller's data, wrapped by newInstance under "parameters", supplies the speaker's server id and
 * conference fields. onCreateView binds the views and starts a background thread that loads the
 * speaker's list through UserEntity. That thread then sends an empty message to a main-thread
 * handler, which copies the first entry into the picture, name, bio, organisation, designation and
 * country views. Until the message arrives speakerDetaillist is null, yet the loading thread, the
 * handler and the click cases all read it. Taps on the links use the same first entry or the
 * conference fields to open a browser, a mail chooser or another screen through
 * ApplicationUtil.openClass.
 */
package com.talbevel.app.ui;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;

import com.talbevel.app.R;
import com.talbevel.app.animation.CustomAlphaAnimatedLinearLayout;
import com.talbevel.app.animation.CustomAnimatedTextView;
import com.talbevel.app.animation.SimpleAlphaAnimatedTextView;
import com.talbevel.app.bean.ParticipantListDTO;
import com.talbevel.app.customui.CommonWebView;
import com.talbevel.app.database.DBAdapter;
import com.talbevel.app.entities.UserEntity;
import com.talbevel.app.uilib.TalbevelDirectionHelpImplActivity;
import com.talbevel.app.uilib.TalbevelModuleSearchImplActivity;
import com.talbevel.app.uilib.TalbevelParticipantListActivity;
import com.talbevel.app.util.ApplicationConstant;
import com.talbevel.app.util.ApplicationConstantBase;
import com.talbevel.app.util.ApplicationUtil;
import com.talbevel.app.util.CustomDialogInterface;
import com.talbevel.app.util.TalbevelProgressDialog;
import com.talbevel.app.util.ModuleLabelSingleton;

import de.hdodenhof.circleimageview.CircleImageView;

import java.io.File;
import java.util.ArrayList;

/**
 * Implements View.OnClickListener so one onClick switch serves every link on the profile. The
 * hosting activity must also implement GetSelected, because onAttach casts it to that type.
 */
public class ConferenceSpeakerProfile extends TalbevelModuleSearchImplActivity implements View.OnClickListener {

    CustomAnimatedTextView speakerName;
    private CustomAnimatedTextView designationName;
    CommonWebView sepakerDetailtext;
    CircleImageView userPic;
    /**
     * -1 means no speaker id was passed. getSpeakerDetails then starts no load, so the views keep
     * whatever the layout defines.
     */
    private int speaker_serverid = -1;
    /**
     * Non-null once the arguments carry "fromactivity". It hides the other-participants row in
     * initialization and switches the toolbar title and analytics label in onResume.
     */
    private String fromActivity = null;
    /**
     * Written by the loading thread and read on the main thread by the handler and onClick. Only
     * element 0 is ever used, and the field stays null until a load succeeds.
     */
    private ArrayList<ParticipantListDTO> speakerDetaillist;

    CustomAlphaAnimatedLinearLayout facebook, twitter, linkedin, chat, email;
    TalbevelProgressDialog progressDialog;
    Context context;
    CustomAlphaAnimatedLinearLayout otherparticipnt;
    /**
     * Last decoded profile picture. If the stored file is missing it keeps its earlier value,
     * which is null on a new instance.
     */
    private Bitmap bitmapImg;
    /**
     * Trimmed "first last" name set by the handler and sent with the chat link. It stays null when
     * both name parts are empty or no entry was loaded.
     */
    public String speakerNameText;
    private String courseId;
    private TalbevelDirectionHelpImplActivity.GetSelected getSelected;
    Toolbar toolbar;
    private String conferenceID;
    private LinearLayout designLayout;
    private LinearLayout organizeLayout;
    private CustomAnimatedTextView organizationName;
    private LinearLayout countryLayout;
    private CustomAnimatedTextView countryText;
    private View remove;
    private String conferenceName;
    private WebView webViewActivityWall;

    public ConferenceSpeakerProfile() {
    }

    /**
     * Must run after view is inflated and after fromActivity is read from the bundle. It binds
     * every child view, registers this fragment as click listener for the links and uses
     * fromActivity to decide visibility.
     */
    public void initialization() {
        speakerName = (CustomAnimatedTextView) view.findViewById(R.id.user_name);
        sepakerDetailtext = (CommonWebView) view.findViewById(R.id.speaker_detailtext);
        userPic = (CircleImageView) view.findViewById(R.id.user_pic);

        facebook = (CustomAlphaAnimatedLinearLayout) view.findViewById(R.id.facebook);
        facebook.setOnClickListener(this);
        twitter = (CustomAlphaAnimatedLinearLayout) view.findViewById(R.id.twitter);
        twitter.setOnClickListener(this);
        linkedin = (CustomAlphaAnimatedLinearLayout) view.findViewById(R.id.linkedin);
        linkedin.setOnClickListener(this);
        chat = (CustomAlphaAnimatedLinearLayout) view.findViewById(R.id.chat);
        chat.setOnClickListener(this);
        email = (CustomAlphaAnimatedLinearLayout) view.findViewById(R.id.mail);
        email.setOnClickListener(this);
        otherparticipnt = (CustomAlphaAnimatedLinearLayout) view.findViewById(R.id.other_participant);
        designationName = (CustomAnimatedTextView) view.findViewById(R.id.user_designation);
        designLayout = (LinearLayout) view.findViewById(R.id.design_layout);
        organizeLayout =  view.findViewById(R.id.organise_layout);
        organizationName =  view.findViewById(R.id.organise_name);
        countryText = (CustomAnimatedTextView) view.findViewById(R.id.country_User);
        countryLayout = (LinearLayout) view.findViewById(R.id.country_layout);
        // This view is hidden together with the other-participants row when the screen was opened
        // with "fromactivity".
        remove = view.findViewById(R.id.line2_other_participant);
        otherparticipnt.setOnClickListener(this);

        // Opened from the participant list: hide the link back to other participants
        if (fromActivity != null) {
            remove.setVisibility(View.GONE);
            otherparticipnt.setVisibility(View.GONE);
        }

    }

    private boolean isLoaded;
    private View view;
    private Handler userProfileHandler;
    private String url;
    private Dialog nuberDialog;
    private CustomDialogInterface number_attachmentDialog;
    private String previousFragment;
    Bundle bundle;

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Keeps this instance, with its loaded list and bitmap, across activity re-creation
        // instead of building a new one.
        setRetainInstance(true);
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // The cast throws ClassCastException if the host activity does not implement GetSelected;
        // the reference is needed in onResume. context set here is read in onCreateView, which
        // runs after onAttach.
        getSelected = (TalbevelDirectionHelpImplActivity.GetSelected) activity;
        toolbar = ApplicationUtil.getInstance().getToolBar();
        context = activity;
    }

    @Override
    public void onClick(View v) {

        // The three social links share one pattern: check connectivity, then open the speaker's
        // URL with ACTION_VIEW, or show a labelled toast when the URL is null or empty. Any
        // exception in a case, such as get(0) on a list that is still null, is only logged, so the
        // tap has no visible effect.
        switch (v.getId()) {
            case R.id.facebook:
                try {
                    if (ApplicationUtil.checkInternetConn(context)) {
                        if (speakerDetaillist.get(0).getFacebookUrl() != null && !speakerDetaillist.get(0).getFacebookUrl().isEmpty()) {
                            String fb = speakerDetaillist.get(0).getFacebookUrl();
                            Intent FBIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(fb));
                            getActivity().startActivity(FBIntent);
                        } else {
                            Toast.makeText(context, ApplicationUtil.getLabelString(R.string.not_given_err_msg, new String[]{"conferenceteacher"}, 1), Toast.LENGTH_LONG).show();
                        }

                    } else {
                        // When offline the URL is not checked at all; the shared connection
                        // message is shown instead.
                        Toast.makeText(context, ApplicationConstantBase.INTERNET_CONNECTION_STRING, Toast.LENGTH_LONG).show();
                    }
                } catch (Exception e) {
                    ApplicationUtil.loggerInfo(e);
                }
                break;
            case R.id.twitter:
                try {
                    if (ApplicationUtil.checkInternetConn(context)) {
                        if (speakerDetaillist.get(0).getTwitterUrl() != null && !speakerDetaillist.get(0).getTwitterUrl().isEmpty()) {
                            String twitter = speakerDetaillist.get(0).getTwitterUrl();
                            Intent twitIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(twitter));
                            getActivity().startActivity(twitIntent);
                        } else {
                            Toast.makeText(context, ApplicationUtil.getLabelString(R.string.notgiven_twitterprofile, new String[]{"conferenceteacher"}, 1), Toast.LENGTH_LONG).show();
                        }
                    } else {
                        Toast.makeText(context, ApplicationConstantBase.INTERNET_CONNECTION_STRING, Toast.LENGTH_LONG).show();
                    }
                } catch (Exception e) {
                    ApplicationUtil.loggerInfo(e);
                }
                break;
            case R.id.linkedin:
                try {
                    if (ApplicationUtil.checkInternetConn(context)) {
                        if (speakerDetaillist.get(0).getLinkedinUrl() != null && !speakerDetaillist.get(0).getLinkedinUrl().isEmpty()) {
                            String linkedin = speakerDetaillist.get(0).getLinkedinUrl();
                            Intent linkIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(linkedin));
                            getActivity().startActivity(linkIntent);
                        } else {
                            Toast.makeText(context, ApplicationUtil.getLabelString(R.string.linkedin_notgiven, new String[]{"conferenceteacher"}, 1), Toast.LENGTH_LONG).show();
                        }
                    } else {
                        Toast.makeText(context, ApplicationConstantBase.INTERNET_CONNECTION_STRING, Toast.LENGTH_LONG).show();
                    }
                } catch (Exception e) {
                    ApplicationUtil.loggerInfo(e);
                }
                break;
            case R.id.chat:
                try {
                    // Needs only the conference fields and speakerNameText, not the loaded list,
                    // so it also runs before loading ends, passing a null name then. This local
                    // bundle shadows the field, leaving the fragment's own arguments untouched.
                    Bundle bundle = new Bundle();
                    bundle.putString("conferenceId", conferenceID);
                    bundle.putString("conferenceName", conferenceName);
                    bundle.putString("speakername", speakerNameText);

                    ApplicationUtil.openClass(CreateConferenceAppointment.newInstance(CreateConferenceAppointment.class.getName(), bundle), ApplicationUtil.getHomeInstance());
                } catch (Exception e) {
                    ApplicationUtil.loggerInfo(e);
                }
                break;
            case R.id.mail:
                try {
                    String subject = String.format(ApplicationUtil.getApplicatioContext().getResources().getString(R.string.share_contacts_subject), ApplicationUtil.userName, ApplicationConstant.APP_NAME);

                    // Builds a plain-text ACTION_SEND addressed to the speaker's email with empty
                    // subject and body, shown through a chooser so the user picks the mail app.
                    Intent Email = new Intent(Intent.ACTION_SEND);
                    Email.setType("text/plain");
                    Email.putExtra(Intent.EXTRA_EMAIL, new String[]{speakerDetaillist.get(0).getEmail()});
                    Email.putExtra(Intent.EXTRA_SUBJECT, "");
                    Email.putExtra(Intent.EXTRA_TEXT, "");
                    getActivity().startActivity(Intent.createChooser(Email, ""));
                } catch (Exception e) {
                    ApplicationUtil.loggerInfo(e);
                }

                break;
            case R.id.other_participant:
                try {
                    // The speaker id is passed as a String here, and the first name is added only
                    // when it is non-null and non-empty.
                    Bundle args = new Bundle();
                    args.putString("courseID", courseId);
                    args.putString("speakerServerId", String.valueOf(speaker_serverid));
                    if (speakerDetaillist.get(0).getFirstName()!=null && !speakerDetaillist.get(0).getFirstName().isEmpty()) {
                        args.putString("speakerFirstName", speakerDetaillist.get(0).getFirstName());
                    }
                    ApplicationUtil.openClass(TalbevelParticipantListActivity.newInstance(TalbevelParticipantListActivity.class.getName(), args), ApplicationUtil.getHomeInstance());
                } catch (Exception e) {
                    ApplicationUtil.loggerInfo(e);
                }
                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        // Arguments from newInstance hold the real data under "parameters". When that inner bundle
        // is absent the arguments themselves are used, so callers may also put the values in
        // directly.
        if (getArguments() != null) {
            fragmnetName = getArguments().getString("fragmentname");
            bundle = getArguments().getBundle("parameters");
            if (bundle == null) {
                bundle = getArguments();
            }
        }
    }

    @Override
    public boolean isBackTrue() {
        return false;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.speaker_profile, container, false);

        // Without a bundle, or without "speakerServerId", the id stays -1 and no load starts.
        if (bundle != null) {
            if (bundle.containsKey("speakerServerId")) {
                // Bundle.getInt returns 0 when the value was stored under another type, so callers
                // must store the id as an int.
                speaker_serverid = bundle.getInt("speakerServerId");
                courseId = bundle.getString("courseId");
                // context was set in onAttach, which runs before onCreateView, so it is non-null
                // for this resource lookup.
                if (bundle.containsKey(context.getResources().getString(R.string.fragment_key))) {
                    previousFragment = bundle.getString(context.getResources().getString(R.string.fragment_key));
                }
                conferenceID = bundle.getString("conferenceId");
                conferenceName = bundle.getString("conferenceName");
            }
            if (bundle.containsKey("fromactivity")) {
                // The default only applies when the key is present with a null value, so
                // fromActivity is non-null whenever the key exists.
                fromActivity = bundle.getString("fromactivity", "participantlist");
            }
        }
        // Called after fromActivity is read, because initialization uses it to hide the
        // other-participants row.
        initialization();

        //get the values with handler


        userProfileHandler = new Handler(new Handler.Callback() {
            @Override
            public boolean handleMessage(Message msg) {


                if (speakerDetaillist != null && speakerDetaillist.size() > 0) {

                    if (speakerDetaillist.get(0).getImageArr() != null && !speakerDetaillist.get(0).getImageArr().equalsIgnoreCase("")) {


                        try {
                            String fileName = speakerDetaillist.get(0).getImageArr();
                            fileName = ApplicationUtil.getFileNameWithExt(fileName);
                            // The picture file is named by the speaker id directly followed by the
                            // file name under a "participant" folder. For example, id 42 and name
                            // "p.jpg" give a path ending in participant/42p.jpg, with no separator
                            // between them.
                            String profilePicPath = File.separator + DBAdapter.storagePath + File.separator + ApplicationConstant.FOLDER_NAME + File.separator + "participant" + File.separator + getSpeakerServerId(ConferenceSpeakerProfile.this) + fileName;
                            File file = new File(profilePicPath);
                            // When the file does not exist bitmapImg is left as it was, and the
                            // null check below then falls back to the default avatar.
                            if (file.exists())
                                bitmapImg = ApplicationUtil.getProfileBitmap(file);

                        } catch (Exception e) {
                            ApplicationUtil.loggerInfo(e);
                            e.printStackTrace();

                            bitmapImg = BitmapFactory.decodeResource(getActivity().getResources(), R.drawable.account_default);

                        }


                        if (bitmapImg != null) {

                            userPic.setImageBitmap(bitmapImg);

                        } else {
                            Bitmap bitmap = BitmapFactory.decodeResource(getActivity().getResources(), R.drawable.account_default);
                            userPic.setImageBitmap(bitmap);
                        }
                    } else {
                        Bitmap bitmap = BitmapFactory.decodeResource(getActivity().getResources(), R.drawable.account_default);
                        userPic.setImageBitmap(bitmap);
                    }

                    // The name shows when either part is non-empty. For example, first "Ana" and
                    // last null give "Ana " which trims to "Ana". The no_name string appears only
                    // when both parts are null or empty.
                    if ((speakerDetaillist.get(0).getFirstName() != null && !speakerDetaillist.get(0).getFirstName().isEmpty()) || (speakerDetaillist.get(0).getLastName() != null && !speakerDetaillist.get(0).getLastName().isEmpty())) {
                        String first = speakerDetaillist.get(0).getFirstName() != null ? speakerDetaillist.get(0).getFirstName() : "";
                        String last = speakerDetaillist.get(0).getLastName() != null ? speakerDetaillist.get(0).getLastName() : "";
                        speakerNameText = (first + " " + last).trim();
                        speakerName.setText(speakerNameText);
                    } else {
                        speakerName.setText(getString(R.string.no_name));

                    }

                    if (speakerDetaillist.get(0).getUserDetail() != null && !speakerDetaillist.get(0).getUserDetail().isEmpty()) {
                        String	str = speakerDetaillist.get(0).getUserDetail();

                        // The bio is wrapped in a full HTML page with a UTF-8 charset and
                        // justified text, after a bold "Bio:" heading. The bio string is inserted
                        // as-is, so any markup inside it renders.
                        String head ="<html><head><meta name=\"viewport\"/><meta http-equiv=\"Content-Type\" content=\"text/html; charset=utf-8\"/></head><body style=\"font-size:medium; text-align: justify; text-justify: inter-word; font-family:(robotoRegular)\">";
                        String regular = "<b>"+"Bio:" +"</b><br>";
                        String end = "</body></html>";

                        String data = head  + regular + str + end;


                        // A null base URL and null history URL are passed, so only the data string
                        // itself is rendered.
                        sepakerDetailtext.loadDataWithBaseURL(null, data, "text/html", "UTF-8", null);
                    } else {
                        sepakerDetailtext.loadData(getString(R.string.detail_not_given), "text/html", "UTF-8");
                    }

                    // Organisation and designation follow one rule: a non-empty value is shown,
                    // otherwise the label text is set and the whole row is hidden. Country has no
                    // label fallback and is only hidden.
                    if (speakerDetaillist.get(0).getOrganisation() != null && !speakerDetaillist.get(0).getOrganisation().isEmpty()) {
                        organizationName.setText(speakerDetaillist.get(0).getOrganisation());
                    } else {
                        organizationName.setText(ApplicationUtil.getLabelString(R.string.organization, new String[]{"conforganization"}, 1, true));
                        organizeLayout.setVisibility(View.GONE);
                    }


                    if (speakerDetaillist.get(0).getDesignation() != null && !speakerDetaillist.get(0).getDesignation().isEmpty()) {
                        designationName.setText(speakerDetaillist.get(0).getDesignation());
                    } else {
                        designationName.setText(ApplicationUtil.getLabelString(R.string.designation, new String[]{"confdesignation"}, 1, true));
                        designLayout.setVisibility(View.GONE);
                    }

                    if (speakerDetaillist.get(0).getCountry() != null && !speakerDetaillist.get(0).getCountry().isEmpty()) {
                        countryText.setText(speakerDetaillist.get(0).getCountry());

                    } else {


                        countryLayout.setVisibility(View.GONE);
                    }



                } else {
                    // A null or empty list gives placeholders and hides the organisation and
                    // designation rows. This branch leaves the country row's visibility as the
                    // layout sets it.
                    sepakerDetailtext.loadData(getString(R.string.detail_not_given), "text/html", "UTF-8");
                    speakerName.setText("No name");

                    userPic.setImageResource(R.drawable.account_default);
                    organizationName.setText(ApplicationUtil.getLabelString(R.string.organization, new String[]{"conforganization"}, 1, true));
                    designationName.setText(ApplicationUtil.getLabelString(R.string.designation, new String[]{"confdesignation"}, 1, true));
                    designLayout.setVisibility(View.GONE);
                    organizeLayout.setVisibility(View.GONE);

                }

                // Returning false lets the Handler's own handleMessage run too, which a plain
                // Handler leaves empty.
                return false;
            }
        });
        getSpeakerDetails();
        return view;


    }

    /**
     * These static accessors take the instance explicitly. The anonymous Runnable and Callback in
     * this class reach speaker_serverid, speakerDetaillist and the handler through them.
     */
    public static int getSpeakerServerId(ConferenceSpeakerProfile conferenceSpeakerProfile) {
        return conferenceSpeakerProfile.speaker_serverid;
    }

    public static Bitmap getBitmapImg(ConferenceSpeakerProfile conferenceSpeakerProfile) {
        return conferenceSpeakerProfile.bitmapImg;
    }

    public static ArrayList getSpeakerDetaillist(ConferenceSpeakerProfile conferenceSpeakerProfile) {
        return conferenceSpeakerProfile.speakerDetaillist;
    }

    public static void setBitmapImg(ConferenceSpeakerProfile conferenceSpeakerProfile, Bitmap img) {

        conferenceSpeakerProfile.bitmapImg = img;
    }

    public static void setSpeakerDetaillist(ConferenceSpeakerProfile conferenceSpeakerProfile, ArrayList<ParticipantListDTO> speakerDetaillist) {
        conferenceSpeakerProfile.speakerDetaillist = speakerDetaillist;
    }

    // Loads the speaker's data off the main thread, then notifies the handler
    private void getSpeakerDetails() {
        // A negative id, the -1 default, skips the load. The handler then never receives a message
        // and the views keep the layout defaults.
        if (speaker_serverid >= 0) {

            new Thread(new Runnable() {
                @Override
                public void run() {

                    try {
                        // UserEntity gets the activity context stored in onAttach, and the query
                        // runs on this new thread, not on the main thread.
                        UserEntity userentity = new UserEntity(context);

                        ConferenceSpeakerProfile.setSpeakerDetaillist(ConferenceSpeakerProfile.this, userentity.getSpeakerData(getSpeakerServerId(ConferenceSpeakerProfile.this)));
                        // The empty message is sent on success and on failure alike, so the
                        // handler runs either way. After an exception the list keeps its earlier
                        // value, null on a first load, and the placeholders are shown.
                        getUserProfileHandler(ConferenceSpeakerProfile.this).sendEmptyMessage(0);
                    } catch (Exception e) {
                        ApplicationUtil.loggerInfo(e);
                        getUserProfileHandler(ConferenceSpeakerProfile.this).sendEmptyMessage(0);
                    }
                }
            }).start();
        }

    }

    public static Handler getUserProfileHandler(ConferenceSpeakerProfile conferenceSpeakerProfile) {
        return conferenceSpeakerProfile.userProfileHandler;
    }

    public static LinearLayout getDesignLayout(ConferenceSpeakerProfile conferenceSpeakerProfile) {
        return conferenceSpeakerProfile.designLayout;
    }

    public static LinearLayout getOrganizeLayout(ConferenceSpeakerProfile conferenceSpeakerProfile) {
        return conferenceSpeakerProfile.organizeLayout;
    }

    public static LinearLayout getCountryLayout(ConferenceSpeakerProfile conferenceSpeakerProfile) {
        return conferenceSpeakerProfile.countryLayout;
    }

    public static CustomAnimatedTextView getCountryText(ConferenceSpeakerProfile conferenceSpeakerProfile) {
        return conferenceSpeakerProfile.countryText;
    }

    public static CustomAnimatedTextView getDesignationName(ConferenceSpeakerProfile conferenceSpeakerProfile) {
        return conferenceSpeakerProfile.designationName;
    }

    public static CustomAnimatedTextView getOrganizationName(ConferenceSpeakerProfile conferenceSpeakerProfile) {
        return conferenceSpeakerProfile.organizationName;
    }

    /**
     * Puts the caller's data under "parameters" and the name under "fragmentname", the two keys
     * onCreate reads back.
     */
    public static ConferenceSpeakerProfile newInstance(String name, Bundle data) {
        ConferenceSpeakerProfile conferenceSpeakerProfile = new ConferenceSpeakerProfile();
        Bundle args = new Bundle();
        args.putString("fragmentname", name);
        args.putBundle("parameters", data);
        conferenceSpeakerProfile.setArguments(args);
        return conferenceSpeakerProfile;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every return to this screen. It reports the active screen to the host through
        // getSelected, then sets the toolbar title from the module label map.
        getSelected.getSelectedFragmentName(160, false);

        SimpleAlphaAnimatedTextView tvToolbarTitle = (SimpleAlphaAnimatedTextView) ApplicationUtil.getInstance().getToolBar().findViewById(R.id.toolbar_title);
        if (fromActivity!=null){
            tvToolbarTitle.setText(ModuleLabelSingleton.getModuleLabelHashMap().get("conferenceparticipant"));
            // The name sent to analytics is whatever speakerName shows at this moment. On the
            // first resume the background load may not have finished, so it can still be the
            // layout's initial text.
            sendAnalyticEventDataFireBase("Participant Profile ","Participant list",""+ speaker_serverid,speakerName.getText().toString(),"view_screen");
        }else {
            tvToolbarTitle.setText(ModuleLabelSingleton.getModuleLabelHashMap().get("conferenceteachers"));
            sendAnalyticEventDataFireBase("Speaker Profile ","Participant list",""+ speaker_serverid,speakerName.getText().toString(),"view_screen");
        }
    }

    @Override
    public void onStart() {
        super.onStart();

    }

    @Override
    public boolean onBackPressedFragment() {
        return false;
    }

    @Override
    public boolean onFragmentKeyDown() {
        return super.onFragmentKeyDown();

    }
}
