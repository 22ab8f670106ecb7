/*
 * A fragment that shows one list for a session: topic attachments, session activities or forum
 * discussions, or, for articles and events, only an empty-state message. The list kind and session
 * id come from the arguments read in onCreate. onCreateView binds the RecyclerView, creates the
 * Handler, and then starts a background thread that queries entity classes and stores its results
 * in one of the list fields. That thread posts an empty message whether the load succeeds or
 * throws. The Handler's callback then runs on the thread that created it, sets the header text and
 * either attaches an EventItemAdapter or shows status text.
 */
package com.talbevel.app.ui;

import app.ui.list.CustomToggleListener;
import app.ui.list.EventItemAdapter;
import compat.DividerDrawableLoader;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.talbevel.app.R;
import com.talbevel.app.animation.CustomAnimatedImageButton;
import com.talbevel.app.animation.CustomAnimatedTextView;
import com.talbevel.app.animation.SimpleAlphaAnimatedTextView;
import com.talbevel.app.bean.TopicListDTO;
import com.talbevel.app.entities.BlockEntity;
import com.talbevel.app.entities.CourseEntity;
import com.talbevel.app.entities.ForumEntity;
import com.talbevel.app.entities.TopicEntity;
import com.talbevel.app.interfaces.GetMediaFilesReady;
import com.talbevel.app.uilib.ListDivider;
import com.talbevel.app.uilib.TalbevelDirectionHelpImplActivity;
import com.talbevel.app.uilib.TalbevelModuleSearchImplActivity;
import com.talbevel.app.util.ApplicationConstantBase;
import com.talbevel.app.util.ApplicationUtil;

import java.util.ArrayList;

public class CommomActvityListingFragment extends TalbevelModuleSearchImplActivity implements  GetMediaFilesReady {

    /**
     * Stays hidden until the loaded list for the chosen kind has at least one row, and is hidden
     * again when it does not.
     */
    private RecyclerView commomRecycler;
    /**
     * Status text shown in place of the list when there is nothing to display, and hidden when a
     * list is shown.
     */
    private CustomAnimatedTextView listStatus;
    /**
     * Looked up from the shared toolbar in onResume, so it is null until then, and the callback
     * only writes to it when it is non-null.
     */
    private SimpleAlphaAnimatedTextView topHeaderText;
    private Context context;
    private LinearLayoutManager linearLayoutManager;
    /**
     * Created in addListener on the thread running onCreateView, so its callback runs there and
     * can touch views, while the loader thread only sends it messages.
     */
    private Handler loadListHandler;
    private DrawerLayout contentDrawerLayout;
    private CustomToggleListener myCustomToggleListener;
    private String sessionId;
    /**
     * Selects the list kind; both the loader and the callback compare it case-insensitively
     * against "attach", "activity", "article" and "event", and any other value takes their last
     * branch.
     */
    private String displayList;
    /**
     * Filled by the loader thread only for the "activity" kind, and read by the callback after the
     * loader's message arrives.
     */
    private ArrayList<ArrayList<String>> listDBActivitiesBlock;
    /**
     * Filled only when at least one topic has a non-empty id, so it can stay null, which the
     * callback treats as an empty list.
     */
    private ArrayList listDBAttachmentBlock;
    /**
     * Raw forum rows from ForumEntity; the first element of each row is collected into
     * forumlistdisscussion.
     */
    private ArrayList<ArrayList<String>> forumDBList;
    /**
     * Rebuilt on every load; the non-empty topic ids taken from it go into topiclists.
     */
    private ArrayList<TopicListDTO> topiclist;
    private ArrayList topiclists;
    private ArrayList forumlistdisscussion;
    /**
     * Discussion rows loaded from the collected forum keys; these are shown by the callback's
     * final branch.
     */
    private ArrayList listDBForumBlock;
    /**
     * Class objects placed as member variables
     */
    private TalbevelDirectionHelpImplActivity.GetSelected getSelected;
    private DrawerLayout drawer;
    /**
     * The three codes are passed as the first EventItemAdapter argument alongside the matching
     * list, one code per list kind.
     */
    int attachment = 1;
    int activities = 2;
    int discussion = 3;

    /*Constructor*/
    public CommomActvityListingFragment() {
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Keeps this instance across configuration changes, so its fields, including lists already
        // loaded, survive instead of being rebuilt.
        setRetainInstance(true);
    }

    @Override
    public void onAttach(Context activity) {
        super.onAttach(activity);
        context = activity;
        // The host must implement GetSelected, otherwise this cast throws ClassCastException when
        // the fragment attaches; onResume relies on it.
        getSelected = (TalbevelDirectionHelpImplActivity.GetSelected) activity;
        /*Getting the toolbar,drawer global object of the application*/
        contentDrawerLayout = ApplicationUtil.getInstance().getContentDrawer();
        myCustomToggleListener = ApplicationUtil.getInstance().getContentToggle();
        toolbar = ApplicationUtil.getInstance().getToolBar();
        drawer = ApplicationUtil.getInstance().getDrawer();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments, sessionId and displayList stay null.
        if (getArguments() != null) {
            fragmnetName = getArguments().getString("fragmentname");
            // newInstance nests the caller's bundle under "parameters"; when that key is missing,
            // the arguments themselves are used as the parameter bundle, so flat arguments also
            // work.
            bundle = getArguments().getBundle("parameters");
            if (bundle == null) {
                bundle = getArguments();
            }
            if (bundle != null) {
                sessionId = bundle.getString("sessionId");
            }
            // bundle cannot be null here, since it falls back to the non-null arguments.
            displayList = bundle.getString("whichListToDisplay");
        }

    }

    /**
     * Creates a new instance of this fragment with the given fragment name
     * and parameters as arguments.
     */
    public static CommomActvityListingFragment newInstance(String callBy, Bundle bundle) {
        // Stores the caller name under "fragmentname" and the caller's bundle under "parameters",
        // which onCreate unwraps to read sessionId and whichListToDisplay.
        CommomActvityListingFragment fragment = new CommomActvityListingFragment();
        Bundle args = new Bundle();
        args.putString("fragmentname", callBy);
        args.putBundle("parameters", bundle);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View fragmentView = inflater.inflate(R.layout.fragment_common_listing_of_activity, container, false);
        /****BINDING SCREEN UI****/
        commomRecycler = fragmentView.findViewById(R.id.commomRecycler);
        listStatus = fragmentView.findViewById(R.id.listStatus);

        // Item changes will not resize the RecyclerView itself, which matches a list that fills a
        // fixed area of the layout.
        commomRecycler.setHasFixedSize(true);
        linearLayoutManager = new LinearLayoutManager(context);
        linearLayoutManager.setOrientation(RecyclerView.VERTICAL);
        commomRecycler.setLayoutManager(linearLayoutManager);
        // This must run before initDataLocal, because the loader thread sends its finishing
        // message through loadListHandler, which addListener creates.
        addListener();
        initDataLocal();
        return fragmentView;
    }

    private void addListener() {
        loadListHandler = new Handler(new android.os.Handler.Callback() {
            @Override
            public boolean handleMessage(Message msg) {

                // The header label and the empty-state label are both chosen by the same list
                // kind, so each branch sets the header first and then the body.
                if (displayList.equalsIgnoreCase("attach")) {
                    if (topHeaderText != null) {
                        topHeaderText.setText(ApplicationUtil.getLabelString(R.string.buttontext, new String[]{"confattachment"}, 1));
                    }
                    if (listDBAttachmentBlock != null && listDBAttachmentBlock.size() > 0) {
                        listStatus.setVisibility(View.GONE);
                        commomRecycler.setVisibility(View.VISIBLE);
                        // A divider decoration is added each time this branch runs with data; one
                        // load produces one message, so one divider.
                        commomRecycler.addItemDecoration(new ListDivider(DividerDrawableLoader.getDrawable(ApplicationUtil.getApplicatioContext(), R.drawable.line_divider)));
                        EventItemAdapter mAdapter = null;
                        // If the adapter constructor throws, the trace is printed and the recycler
                        // stays visible with no adapter set.
                        try {
                            mAdapter = new EventItemAdapter(attachment, listDBAttachmentBlock, sessionId, context, CommomActvityListingFragment.this);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        if (mAdapter != null) {
                            commomRecycler.setAdapter(mAdapter);
                        }
                    } else {
                        commomRecycler.setVisibility(View.GONE);
                        // When either sync flag is set, the sync message replaces the
                        // no-attachment label, so an empty list during syncing reads differently
                        // from a truly empty one.
                        if (ApplicationConstantBase.SYNC_FLAG || ApplicationConstantBase.SYNC_FLAG_FILE_DOWNLOAD) {
                            listStatus.setVisibility(View.VISIBLE);
                            listStatus.setText(ApplicationUtil.context.getResources().getString(R.string.sync_message));
                        } else {
                            listStatus.setText(ApplicationUtil.getLabelString(R.string.noconfattachment, new String[]{"confattachment"}, 1, true));
                            listStatus.setVisibility(View.VISIBLE);
                        }


                    }

                } else if (displayList.equalsIgnoreCase("activity")) {
                    if (topHeaderText != null) {
                        topHeaderText.setText(ApplicationUtil.getLabelString(R.string.buttontext, new String[]{"confactivities"}, 1));
                    }

                    if (listDBActivitiesBlock != null && listDBActivitiesBlock.size() > 0) {
                        listStatus.setVisibility(View.GONE);
                        commomRecycler.setVisibility(View.VISIBLE);
                        commomRecycler.addItemDecoration(new ListDivider(DividerDrawableLoader.getDrawable(ApplicationUtil.getApplicatioContext(), R.drawable.line_divider)));
                        EventItemAdapter mAdapter = null;
                        try {
                            mAdapter = new EventItemAdapter(activities, listDBActivitiesBlock, sessionId, context, CommomActvityListingFragment.this);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        if (mAdapter != null) {
                            commomRecycler.setAdapter(mAdapter);
                        }
                    } else {
                        commomRecycler.setVisibility(View.GONE);
                        listStatus.setVisibility(View.VISIBLE);
                        listStatus.setText(ApplicationUtil.getLabelString(R.string.noconfactivities, new String[]{"confactivities"}, 1, true));

                    }

                } else if (displayList.equalsIgnoreCase("article")) {
                    if (topHeaderText != null) {
                        topHeaderText.setText(ApplicationUtil.getLabelString(R.string.buttontext, new String[]{"communityarticlevideo"}, 1));
                    }
                    commomRecycler.setVisibility(View.GONE);
                    listStatus.setVisibility(View.VISIBLE);
                    listStatus.setText(ApplicationUtil.getLabelString(R.string.noarticlers, new String[]{"communityarticlevideo"}, 1, true));


                } else if (displayList.equalsIgnoreCase("event")) {
                    if (topHeaderText != null) {
                        topHeaderText.setText(ApplicationUtil.getLabelString(R.string.buttontext, new String[]{"communityevent"}, 1));
                    }
                    commomRecycler.setVisibility(View.GONE);
                    listStatus.setVisibility(View.VISIBLE);
                    listStatus.setText(ApplicationUtil.getLabelString(R.string.noarticlers, new String[]{"communityevent"}, 1, true));


                } else {
                    if (topHeaderText != null) {
                        topHeaderText.setText(ApplicationUtil.getLabelString(R.string.buttontext, new String[]{"conferencediscussion"}, 1));
                    }
                    // For example, a forum list with two valid keys gives two discussion lookups'
                    // worth of rows here; a null or empty result hides the recycler and shows the
                    // no-discussion label.
                    if (listDBForumBlock != null && listDBForumBlock.size() > 0) {
                        listStatus.setVisibility(View.GONE);
                        commomRecycler.setVisibility(View.VISIBLE);
                        commomRecycler.addItemDecoration(new ListDivider(DividerDrawableLoader.getDrawable(ApplicationUtil.getApplicatioContext(), R.drawable.line_divider)));
                        EventItemAdapter mAdapter = null;
                        try {
                            mAdapter = new EventItemAdapter(discussion, listDBForumBlock, sessionId, context, CommomActvityListingFragment.this);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        if (mAdapter != null) {
                            commomRecycler.setAdapter(mAdapter);
                        }
                    } else {
                        commomRecycler.setVisibility(View.GONE);
                        listStatus.setVisibility(View.VISIBLE);
                        listStatus.setText(ApplicationUtil.getLabelString(R.string.noarticlers, new String[]{"conferencediscussion"}, 1, true));

                    }
                }
                // Returning false lets Handler also call its own handleMessage, which does nothing
                // in a plain Handler, so the message is fully handled here.
                return false;
            }
        });
    }


    private void initDataLocal() {
        loadEventDetail();
    }

    private void loadEventDetail() {
        // The queries run on a new thread started on every call, so the database work stays off
        // the thread that owns the views; results reach the UI only through loadListHandler.
        new Thread(new Runnable() {
            @Override
            public void run() {

                try {
                    /*Accessing the Entity class*/
                    CourseEntity courseEntity = new CourseEntity(context);
                    TopicEntity topicEntity = new TopicEntity(context);
                    /*Getting the topic list from Database*/
                    topiclist = courseEntity.getTopicFullListFromDb(sessionId);
                    // Both id lists are recreated on each load, so keys from an earlier load are
                    // not mixed in.
                    topiclists = new ArrayList();
                    forumlistdisscussion = new ArrayList();
                    // The loader has only three branches: "article" and "event" go to the forum
                    // branch below, while the callback gives them their own empty-state branches.
                    if (displayList.equalsIgnoreCase("attach")) {
                        if (topiclist != null && topiclist.size() > 0) {
                            // Only non-null, non-empty topic ids are kept; three topics with ids
                            // "a", "" and null give topiclists of size one.
                            for (int j = 0; j < topiclist.size(); j++) {
                                if (topiclist.get(j).getTopicId() != null && !topiclist.get(j).getTopicId().isEmpty()) {
                                    topiclists.add(topiclist.get(j).getTopicId());
                                }
                            }
                        }

                        // Attachments are queried only when at least one id was collected;
                        // otherwise listDBAttachmentBlock keeps its previous value, null on a
                        // first load.
                        if (topiclists != null && topiclists.size() > 0) {
                            /*Getting the Attachment of the Particular Topic*/
                            listDBAttachmentBlock = topicEntity.loadTopicAttachments(topiclists);
                        }

                    } else if (displayList.equalsIgnoreCase("activity")) {

                        /*Accessing the Block entity*/
                        BlockEntity blockEntity = new BlockEntity(context);

                        /*Getting list of activities from the conference*/
                        if (sessionId != null && !sessionId.isEmpty()) {
                            // Activities are looked up only for a non-empty sessionId, so a
                            // missing session leaves the list null and the callback shows the
                            // no-activities label.
                            listDBActivitiesBlock = blockEntity.getconferenceActivities(sessionId);
                        }


                    } else {
                        /*Accessing the Forum entity*/
                        ForumEntity forumEntity = new ForumEntity(sessionId, context);
                    /*Getting the forum from db*/
                        forumDBList = forumEntity.getForumList();
                        if (forumDBList != null && forumDBList.size() > 0) {
                            for (int j = 0; j < forumDBList.size(); j++) {
                                // The first element of each forum row serves as the key for the
                                // discussion lookup; rows where it is null or empty are skipped.
                                if (forumDBList.get(j).get(0) != null && !forumDBList.get(j).get(0).isEmpty()) {
                                    forumlistdisscussion.add(forumDBList.get(j).get(0));
                                }
                            }
                        }
                        // As with attachments, the discussion query runs only when at least one
                        // forum key was found.
                        if (forumlistdisscussion != null && forumlistdisscussion.size() > 0) {
                            listDBForumBlock = forumEntity.getForumDiscussionlist(forumlistdisscussion);
                        }
                    }
                } catch (Exception e) {
                    // Any exception from an entity query ends the load early; the error is printed
                    // and logged, and the handler is still notified so the empty-state text
                    // appears.
                    e.printStackTrace();
                    ApplicationUtil.loggerInfo(e);
                    loadListHandler.sendEmptyMessage(0);
                    return;
                }
                // This is sent when the load succeeds, and the catch above sends it when it fails,
                // so the screen always leaves its initial state, showing empty-state text when a
                // list stayed null.
                loadListHandler.sendEmptyMessage(0);
            }
        }).start();


    }


    @Override
    public void onResume() {
        // Runs after onCreateView has started the load, so the loader's message can arrive before
        // or after this point.
        super.onResume();
        /*Setting the On action for the Common list*/
        getSelected.getSelectedFragmentName(176, false);
        /***Setting the toolBar to change the header Text**/
        topHeaderText = ApplicationUtil.getInstance().getToolBar().findViewById(R.id.topHeaderText);
        // The header shows the conference label here; if the load finishes after this, the
        // callback replaces it with the list's own label, but a load that finished earlier found
        // topHeaderText null and left the header alone.
        topHeaderText.setText(context.getResources().getString(R.string.conference));
        // The search button lives on the shared toolbar, so it stays visible after this screen
        // leaves unless another screen hides it.
        CustomAnimatedImageButton searchImage = ApplicationUtil.getInstance().getToolBar().findViewById(R.id.searchImage);
        searchImage.setVisibility(View.VISIBLE);

    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    @Override
    public void onStart() {
        super.onStart();

    }

    @Override
    public void onStop() {
        super.onStop();
        // Hides any open soft keyboard whenever the screen stops, so it does not stay over the
        // next screen.
        hideSoftKeyBoard();
    }


    @Override
    public void onMediaFilesReady(Bundle mediaBundle) {

    }
}
