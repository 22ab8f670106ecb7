/*
 * Shows the list of conference sponsors. When the view is created, a background thread loads
 * sponsor entries from the local database through CourseEntity into a shared list field, then
 * sends an empty message to a Handler. The Handler was created on the main thread, so its callback
 * runs there, and it attaches the layout manager, the divider and the adapter. The adapter reads
 * the same list: String entries become section headers, and ArrayList entries become sponsor rows
 * whose indexes 1 to 4 are read as name, description, image file and website. onAttach requires a
 * host that is both Home and GetSelected, and onResume sets up the toolbar and logs a screen view.
 */
package com.talbevel.app.ui;

import app.ui.list.CustomToggleListener;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.talbevel.app.R;
import com.talbevel.app.animation.CustomAlphaAnimatedTextView;
import com.talbevel.app.animation.CustomAnimatedTextView;
import com.talbevel.app.animation.SimpleAlphaAnimatedTextView;
import com.talbevel.app.database.DBAdapter;
import com.talbevel.app.entities.CourseEntity;
import com.talbevel.app.uilib.Home;
import com.talbevel.app.uilib.ListDivider;
import com.talbevel.app.uilib.TalbevelDirectionHelpImplActivity;
import com.talbevel.app.uilib.TalbevelModuleSearchImplActivity;
import com.talbevel.app.util.ApplicationConstant;
import com.talbevel.app.util.ApplicationConstantBase;
import com.talbevel.app.util.ApplicationUtil;
import com.talbevel.app.util.ModuleLabelSingleton;

import java.io.File;
import java.util.ArrayList;

public class TalbevelConferenceSponsorList extends TalbevelModuleSearchImplActivity {

    private CustomToggleListener myCustomToggleListener;
    private Home homeAct;
    /**
     * The host activity, cast in onAttach; onResume reports this screen to it through
     * getSelectedFragmentName.
     */
    private TalbevelDirectionHelpImplActivity.GetSelected getSelected;
    private RecyclerView sponser_recycler;
    private Handler sponsorHandler;
    /**
     * Scratch slot for the decoded sponsor image; onBindViewHolder sets it to null after every
     * sponsor row so no row reuses another row's bitmap.
     */
    private Bitmap bitmapImg;
    Context context;
    private LinearLayoutManager linearLayoutManager;
    /**
     * Written by the loader thread and read by the adapter; mixes String header entries with
     * ArrayList sponsor rows in display order.
     */
    private ArrayList<Object> speakerDTOArrayList;
    private Toolbar toolbar;
    /**
     * Set only in onResume when the bundle carries FROM_WELCOME, otherwise it keeps its earlier
     * value or null; sent as part of the analytics event.
     */
    public String previousFragment;
    CustomAlphaAnimatedTextView navigateToEventsList;
    View view;
    public final int HEADER = 1, LIST = 2;

    /**
     * Packs the fragment name under "fragmentname" and the caller's bundle under "parameters", the
     * two keys onCreate reads back.
     */
    public static TalbevelConferenceSponsorList newInstance(String fragment, Bundle parameters) {
        TalbevelConferenceSponsorList f = new TalbevelConferenceSponsorList();
        Bundle args = new Bundle();
        args.putString("fragmentname", fragment);
        args.putBundle("parameters", parameters);
        f.setArguments(args);
        return f;
    }

    @Override
    public void onAttach(Activity context) {
        super.onAttach(context);
        this.context = context;
        homeAct = (Home) context;
        myCustomToggleListener = ApplicationUtil.getInstance().getContentToggle();
        getSelected = (TalbevelDirectionHelpImplActivity.GetSelected) context;
        toolbar = ApplicationUtil.getInstance().getToolBar();
        try {
            ApplicationUtil.getInstance().setDrawerEnableDisable(true);
            if (ApplicationUtil.getInstance().getDrawer() != null) {
                ApplicationUtil.getInstance().getDrawer().setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED);
            }
        } catch (Exception e1) {
            ApplicationUtil.loggerInfo(e1);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // fragmnetName and bundle are inherited fields. When no "parameters" bundle was passed,
        // bundle falls back to the whole arguments bundle, so later key checks read the top-level
        // arguments.
        if (getArguments() != null) {
            fragmnetName = getArguments().getString("fragmentname");
            bundle = getArguments().getBundle("parameters");
            if (bundle == null) {
                bundle = getArguments();
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.talbevel_conference_sponsor_list,
                container, false);

        sponser_recycler = view.findViewById(R.id.confSponserRecycler);
        sponser_recycler.setHasFixedSize(true);

        // The message content is ignored, so the success path and the failure path both install
        // the adapter. After a failed load the list field stays null and the adapter shows zero
        // rows.
        sponsorHandler = new Handler(new Handler.Callback() {
            @Override
            public boolean handleMessage(Message msg) {
                linearLayoutManager = new LinearLayoutManager(context);
                sponser_recycler.setLayoutManager(linearLayoutManager);
                sponser_recycler.addItemDecoration(new ListDivider(getActivity()));
                sponser_recycler.setAdapter(new RecyclerAdapterSponsor());
                return false;
            }
        });

        // Must run after sponsorHandler is assigned, because the loader thread posts to it.
        DatabaseOperationForSponser();
        return view;
    }

    private void DatabaseOperationForSponser() {

        // Runs the database query off the main thread. The catch branch also sends the message, so
        // the screen still gets an adapter when loading throws.
        Thread speakerThread = new Thread(new Runnable() {
            public void run() {
                try {
                    CourseEntity speakerEntity = new CourseEntity();
                    speakerDTOArrayList = speakerEntity.getAllResopnsorDetatil(context);
                    sponsorHandler.sendEmptyMessage(0);
                } catch (Exception e) {
                    ApplicationUtil.loggerInfo(e);
                    sponsorHandler.sendEmptyMessage(0);

                }
            }
        });
        speakerThread.start();

    }

    @Override
    public void onResume() {
        super.onResume();

        // Passes the fixed value 163 and false to the host's GetSelected callback each time the
        // screen resumes.
        getSelected.getSelectedFragmentName(163, false);
        ApplicationUtil.getInstance().getToolBar().findViewById(R.id.picker).setVisibility(View.GONE);
        ApplicationUtil.getInstance().getToolBar().findViewById(R.id.logo).setVisibility(View.VISIBLE);
        myCustomToggleListener.setDrawerIndicatorEnabled(true);
        // previousFragment is only refreshed when the arguments contain FROM_WELCOME.
        if (bundle != null && bundle.containsKey("FROM_WELCOME")) {
            previousFragment = bundle.getString("previousfragment");
        }
        myCustomToggleListener.syncState();

        //Tital Change
        SimpleAlphaAnimatedTextView itemTitleText = (SimpleAlphaAnimatedTextView) toolbar.findViewById(R.id.ModuleItemTitle);
        // The title comes from the module label map under "confsponsors"; a missing key gives null
        // text.
        itemTitleText.setText(ModuleLabelSingleton.getModuleLabelHashMap().get("confsponsors"));
        if (itemTitleText.getVisibility() != View.VISIBLE) {
            itemTitleText.setVisibility(View.VISIBLE);
        }
        sendAnalyticEventDataFireBase("Sponsor List ", previousFragment, "", "", "view_screen");
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onStop() {
        super.onStop();
        // The null check is needed because nothing in this class assigns navigateToEventsList.
        if (null != navigateToEventsList) {
            navigateToEventsList.setVisibility(View.GONE);
        }
    }


    public class RecyclerAdapterSponsor extends RecyclerView.Adapter {

        private static final int TYPE_HEADER = 0;
        private static final int TYPE_LISTCONTENT = 1;

        @Override
        public int getItemCount() {
            // Null-safe count, so an adapter attached before or without a loaded list simply shows
            // zero rows.
            return speakerDTOArrayList == null ? 0 : speakerDTOArrayList.size();
        }

        @Override
        public int getItemViewType(int position) {

            // The row type depends on the runtime class of the entry: a String is a header,
            // anything else is treated as list content.
            if (speakerDTOArrayList.get(position) instanceof String) {
                return TYPE_HEADER;
            }
            return TYPE_LISTCONTENT;
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

            // The cast holds because onCreateViewHolder always returns a SponserViewHolder;
            // binding is delegated to the typed overload.
            SponserViewHolder myViewHolder = (SponserViewHolder) holder;
            onBindViewHolder(myViewHolder, position);
        } // end of onBindHolder's Method

        public void onBindViewHolder(SponserViewHolder holder, final int position) {

            int type = getItemViewType(position);

            // An extra guard; with a null or empty list, getItemCount is 0 and this method is not
            // called.
            if (speakerDTOArrayList != null && speakerDTOArrayList.size() > 0) {
                switch (type) {
                    case TYPE_HEADER:

                        if (holder.headerTitle != null) {
                            // The header text is the entry's toString, which for a String entry is
                            // the string itself.
                            holder.headerTitle.setText(speakerDTOArrayList.get(position).toString());
                            holder.headerTitle.setVisibility(View.VISIBLE);
                        }

                        break;
                    case TYPE_LISTCONTENT:

                        if (speakerDTOArrayList.get(position) instanceof ArrayList) {

                            // Row layout by index: 1 is the name, 2 the description, 3 the stored
                            // image file, 4 the website URL. Each is cast to String, and a null or
                            // empty value hides the matching view.
                            final ArrayList rowElement = (ArrayList) speakerDTOArrayList.get(position);

                            // Name, description and website go through Html.fromHtml, so any
                            // markup in the stored text is rendered.
                            if (rowElement.get(1) != null && !((String) rowElement.get(1)).equalsIgnoreCase("")) {
                                holder.speakerName.setVisibility(View.VISIBLE);
                                holder.speakerName.setText(Html.fromHtml((String) rowElement.get(1)));
                            } else {
                                holder.speakerName.setVisibility(View.GONE);
                            }

                            if (rowElement.get(3) != null && !((String) rowElement.get(3)).equalsIgnoreCase("")) {

                                try {
                                    // The path is separator, baseDirectory, separator,
                                    // FOLDER_NAME, separator, "sponsor", separator, then the value
                                    // that getFileNameWithExt returns for the stored image entry.
                                    String iconImagePath = File.separator + DBAdapter.baseDirectory + File.separator
                                            + ApplicationConstant.FOLDER_NAME + File.separator + "sponsor" + File.separator
                                            + ApplicationUtil.getFileNameWithExt((String) rowElement.get(3));
                                    // When the file is missing, bitmapImg stays null and the
                                    // default logo is shown below.
                                    if (new File(iconImagePath).exists()) {
                                        Bitmap myBitmap = BitmapFactory.decodeFile(iconImagePath);
                                        bitmapImg = myBitmap;
                                    }
                                } catch (Exception e) {
                                    ApplicationUtil.loggerInfo(e);
                                    e.printStackTrace();
                                    holder.sponsorImage.setImageResource(R.drawable.ic_default_logo);
                                }

                                // Also reached after the catch branch; bitmapImg is still null
                                // then, so the default logo is set again.
                                if (bitmapImg != null) {
                                    holder.sponsorImage.setImageBitmap(bitmapImg);
                                } else {
                                    holder.sponsorImage.setImageResource(R.drawable.ic_default_logo);
                                }

                            } else {
                                holder.sponsorImage.setImageResource(R.drawable.ic_default_logo);
                            }
                            // Must stay after the image branch: without this reset, a later row
                            // with no file would show this row's bitmap.
                            bitmapImg = null;

                            if (rowElement.get(2) != null && !((String) rowElement.get(2)).equalsIgnoreCase("")) {
                                holder.speakerdes.setVisibility(View.VISIBLE);
                                holder.speakerdes.setText(Html.fromHtml((String) rowElement.get(2)));
                            } else {
                                holder.speakerdes.setVisibility(View.GONE);
                            }

                            if (rowElement.get(4) != null && !((String) rowElement.get(4)).equalsIgnoreCase("")) {
                                holder.webname.setVisibility(View.VISIBLE);
                                holder.webname.setText(Html.fromHtml((String) rowElement.get(4)));
                            } else {
                                holder.webname.setVisibility(View.GONE);
                            }

                            // Set on every bind, and it captures this row's rowElement, so a
                            // recycled holder opens the URL of the row it now shows. When the
                            // website is empty the view is GONE and cannot be tapped.
                            holder.webname.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View V) {
                                    // Checks connectivity before launching an ACTION_VIEW intent
                                    // for the website; when offline it shows the standard
                                    // connection toast instead.
                                    if (ApplicationUtil.checkInternetConn(context)) {
                                        Intent nextScreen = new Intent(Intent.ACTION_VIEW, Uri.parse((String) rowElement.get(4)));
                                        startActivity(nextScreen);
                                    } else {
                                        Toast.makeText(context, ApplicationConstantBase.INTERNET_CONNECTION_STRING, Toast.LENGTH_LONG).show();
                                    }
                                }
                            });
                        }
                        break;
                }
            }

        }

        @Override
        public SponserViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {

            View v = null;

            // getItemViewType returns only these two values, so a view is always inflated: the
            // generic header layout for headers, the sponsor item layout for rows.
            if (viewType == TYPE_HEADER) {
                v = LayoutInflater.from(context).inflate(R.layout.custom_recycler_view_header, viewGroup, false);
            } else if (viewType == TYPE_LISTCONTENT) {

                v = LayoutInflater.from(context).inflate(R.layout.talbevel_sponsor_item, viewGroup, false);
                v = LayoutInflater.from(context).inflate(R.layout.talbevel_sponsor_item, viewGroup, false);
            }
            SponserViewHolder myViewHolder = new SponserViewHolder(v, viewType);
            return myViewHolder;
        }

        private void navigateToEvent(int pos) {

        }


        /**
         * Looks up only the views that exist in the layout for its view type and leaves the rest
         * null, which is why header binding checks headerTitle before using it.
         */
        public class SponserViewHolder extends RecyclerView.ViewHolder {

            ImageView sponsorImage;
            CustomAnimatedTextView speakerdes;
            LinearLayout mainLayout;
            CustomAlphaAnimatedTextView headerTitle;
            CustomAnimatedTextView speakerName, webname;

            public SponserViewHolder(View view, int viewType) {
                super(view);

                if (viewType == TYPE_HEADER) {
                    headerTitle = view.findViewById(R.id.tvHeader);
                } else if (viewType == TYPE_LISTCONTENT) {
                    sponsorImage = view.findViewById(R.id.iv_item_sponser);
                    speakerName = view.findViewById(R.id.tv_sponsor_title);
                    speakerdes = view.findViewById(R.id.tv_sponser_description);
                    webname = view.findViewById(R.id.tv_sponser_website);
                    mainLayout = view.findViewById(R.id.sponser_layout_main);
                }
            }
        }
    }
}
