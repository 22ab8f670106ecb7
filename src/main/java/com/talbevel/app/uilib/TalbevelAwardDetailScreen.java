/*
 * Shows the details of one award, chosen by the "awardId" entry in the nested "parameters"
 * argument bundle. onCreate reads the arguments, and onCreateView binds the views and calls
 * setListener. setListener applies the theme colour, creates three main-thread handlers and starts
 * a background read of the award into the shared awardListDTO field. handlerAward fills the text
 * views from that field and then calls setAwardLogo. The logo comes from a local file or from a
 * Glide download on a second thread, and each route leaves its result in layerDrawable and signals
 * awardImageHandler to show it.
 */
package com.talbevel.app.uilib;

import app.ui.list.CustomToggleListener;

import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.drawerlayout.widget.DrawerLayout;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.FutureTarget;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.talbevel.app.animation.CustomAnimatedImageButton;
import com.talbevel.app.animation.CustomAnimatedLinearLayout;
import com.talbevel.app.animation.SimpleAlphaAnimatedTextView;
import com.talbevel.app.bean.AwardListDTO;
import com.talbevel.app.entities.BookmarksEntity;
import com.talbevel.app.entities.UniversityEntity;
import com.talbevel.app.util.ApplicationConstantBase;
import com.talbevel.app.util.ApplicationUtil;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * This is the award detail screen to view award detail information
 *
 */
public class TalbevelAwardDetailScreen extends TalbevelModuleSearchImplActivity {

    /**
     * Written by the fetch thread and read by handlerAward on the main thread. It is null until
     * the fetch finishes, and stays null if getAward returns null, which handlerAward reports with
     * a toast.
     */
    private AwardListDTO awardListDTO;
    /**
     * Set in setListener and used for both the tab background and the logo border.
     */
    private int themeColor;
    private Context context;
    private Handler errorhandler;
    private Handler awardImageHandler;
    private CircleImageView awardLogo;
    /**
     * The award logo drawn over a white layer. It is replaced by whichever logo route finishes,
     * and awardImageHandler shows whatever it holds when the message arrives.
     */
    private LayerDrawable layerDrawable;
    private CustomAnimatedLinearLayout noDataLayout;
    private Handler handlerAward;
    private TextView medalName, medalDescription, medalCreteria, medalCourseName, issuerName;
    private CustomAnimatedLinearLayout tabParent;
    View view;
    private LinearLayout medalCourseNameLayout;
    DrawerLayout drawer;
    DrawerLayout contentDrawerLayout;
    CustomToggleListener myCustomToggleListener;
    Toolbar toolbar;
    ListView listView;
    TalbevelDirectionHelpImplActivity.GetSelected getSelected;
    private SimpleAlphaAnimatedTextView topHeaderText;
    private Bundle bundle;
    /**
     * Stays 0 when the parameter bundle has no "awardId" entry, and 0 is then passed to getAward
     * unchanged.
     */
    private int awardId = 0;


    /**
     * Returns a new instance of this fragment.
     *
     * @param fragmentName name of selected Fragment from drawer
     * @param b            Bundle having arguments to this fragment
     * @return TalbevelAwardDetailScreen fragment
     */
    public static TalbevelAwardDetailScreen newInstance(String fragmentName, Bundle b) {
        // The caller's bundle is nested under "parameters" rather than merged, so onCreate reads
        // it back with getBundle and onCreateView looks inside it for "awardId".
        TalbevelAwardDetailScreen fragment = new TalbevelAwardDetailScreen();
        Bundle args = new Bundle();
        args.putString("fragmentname", fragmentName);
        args.putBundle("parameters", b);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

    }


    @Override
    public void onAttach(Context activity) {
        super.onAttach(activity);
        context = activity;
        // The hosting context must implement GetSelected; any other host makes this cast throw
        // during attach.
        getSelected = (TalbevelDirectionHelpImplActivity.GetSelected) activity;
        // Drawer, toggle and toolbar are the shared instances kept by the ApplicationUtil
        // singleton, not views owned by this fragment.
        contentDrawerLayout = ApplicationUtil.getInstance().getContentDrawer();
        myCustomToggleListener = ApplicationUtil.getInstance().getContentToggle();
        toolbar = ApplicationUtil.getInstance().getToolBar();
        drawer = ApplicationUtil.getInstance().getDrawer();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState != null) {

            String currentDateandTime = savedInstanceState.getString
                    ("currentDate");
        }
        // The fragmnetName field written here is inherited, and the bundle it stores is read later
        // in onCreateView, which always runs after onCreate.
        if (getArguments() != null) {
            fragmnetName = getArguments().getString("fragmentname");
            bundle = getArguments().getBundle("parameters");
        }
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.award_detail_screen, container, false);
        medalName = (TextView) view.findViewById(R.id.medalName);
        medalDescription = (TextView) view.findViewById(R.id.medalDescription);
        medalCourseName = (TextView) view.findViewById(R.id.medalCourseName);
        medalCourseNameLayout = (LinearLayout) view.findViewById(R.id.medalCourseNameLayout);
        issuerName = (TextView) view.findViewById(R.id.issuerName);
        medalCreteria = (TextView) view.findViewById(R.id.medalCreteria);
        tabParent = (CustomAnimatedLinearLayout) view.findViewById(R.id.tabParent);
        awardLogo = (CircleImageView) view.findViewById(R.id.awardLogo);
        // A null bundle or a missing key leaves awardId at its default of 0.
        if (bundle != null) {
            if (bundle.containsKey("awardId")) {
                awardId = bundle.getInt("awardId");
            }
        }
        // Must run after the views above are bound, because setListener colours tabParent and
        // awardLogo straight away.
        setListener();
        return view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onPause() {
        super.onPause();
    }


    @Override
    public void onResume() {
        super.onResume();
        sendAnalyticEventDataFireBase("Award detail screen", "", "", "", "view_screen");

        // Passes this screen's id to the host twice, once with a flag and once with the fragment
        // itself.
        getSelected.getSelectedFragmentName(188, false);
        getSelected.getSelectedFragmentName(188, this);
        topHeaderText = (SimpleAlphaAnimatedTextView) ApplicationUtil.getInstance().getToolBar().findViewById(R.id.topHeaderText);
        CustomAnimatedImageButton searchView = (CustomAnimatedImageButton) ApplicationUtil.getInstance().getToolBar().findViewById(R.id.searchbtnmain);
        // The shared toolbar search button is hidden here, and the award list fragment makes it
        // visible again.
        searchView.setVisibility(View.GONE);
        topHeaderText.setText(getString(R.string.award_detail_text));

    }

    @Override
    public void onSaveInstanceState(Bundle savedInstanceState) {
        super.onSaveInstanceState(savedInstanceState);
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    private void setListener() {
        // A non-empty theme string such as "#3F51B5" is parsed with Color.parseColor; an empty
        // string falls back to the color_green resource.
        if (!ApplicationConstantBase.APPLICATION_COLOR_THEME.isEmpty()) {
            themeColor = Color.parseColor(ApplicationConstantBase
                    .APPLICATION_COLOR_THEME);
        } else {
            themeColor = ApplicationUtil
                    .getApplicatioContext()
                    .getResources().getColor(R.color.color_green);
        }
        tabParent.setBackgroundColor(themeColor);
        awardLogo.setBorderColor(themeColor);
        /**
         * getting a message that awardListDTO data is ready to show
         */
        handlerAward = new Handler(new Handler.Callback() {
            @Override
            public boolean handleMessage(Message msg) {
                try {
                    if (awardListDTO != null) {

                        if (awardListDTO.getName() != null) {
                            medalName.setText(awardListDTO.getName());
                        }
                        if (awardListDTO.getDescription() != null) {
                            medalDescription.setText(awardListDTO.getDescription());
                        }
                        if (awardListDTO.getCourseName() != null) {
                            // The resource string is the format pattern, and the course name fills
                            // its placeholder; issuer_name_award below is used the same way.
                            String value = String.format(context.getString(R.string.course_award_text), awardListDTO.getCourseName());
                            medalCourseName.setText(value);
                        }
                        if (awardListDTO.getIssuername() != null) {
                            String value = String.format(context.getString(R.string.issuer_name_award), awardListDTO.getIssuername());
                            issuerName.setText(value);
                        }
                        if (awardListDTO.getCriteria() != null) {

                            // Criteria is stored as HTML markup, and Html.fromHtml turns it into
                            // styled text.
                            medalCreteria.setText(Html.fromHtml(awardListDTO.getCriteria()));
                        }
                        // Runs on the main thread, so when the logo file exists locally it is
                        // decoded on the UI thread.
                        setAwardLogo();
                    } else {
                        Toast.makeText(context, "" + getString(R.string.unknown_error_occurred), Toast.LENGTH_SHORT).show();
                    }
                } catch (Exception e) {
                    ApplicationUtil.loggerInfo(e);
                }
                return false;
            }
        });
        /**
         * getting error and showing it to user
         */
        errorhandler = new Handler(new Handler.Callback() {
            @Override
            public boolean handleMessage(Message msg) {
                Toast.makeText(context, "" + getString(R.string.unknown_error_occurred), Toast.LENGTH_SHORT).show();
                return false;
            }
        });

        /**
         * getting a message that awardLogo data is ready to show
         */
        awardImageHandler = new Handler(new Handler.Callback() {
            @Override
            public boolean handleMessage(Message msg) {

                awardLogo.setImageDrawable(layerDrawable);

                return false;
            }
        });

        /**
         * get award detail
         */
        fetchAwardDetail(awardId);

    }

    /**
     * Reads the award on a new thread. handlerAward is signalled after a normal return, even when
     * the result is null, and errorhandler is signalled if getAward throws. This is called last in
     * setListener so that both handlers already exist.
     */
    private void fetchAwardDetail(int awardId) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {

                    BookmarksEntity courseEntity = new BookmarksEntity(context);
                    awardListDTO = courseEntity.getAward(awardId);
                    // The message code is ignored; each handler reacts only to the fact that a
                    // message arrived.
                    handlerAward.sendEmptyMessage(0);
                } catch (Exception e) {
                    logging.ErrorLogger.logError(e);
                    errorhandler.sendEmptyMessage(0);
                }
            }
        }).start();
    }

    /**
     * The file is used only if it exists and length()/1024 is above 0, which means at least 1024
     * bytes. For example, an 800-byte file gives 0 and is downloaded again, while a 2048-byte file
     * gives 2 and is decoded.
     */
    private void setAwardLogo() {

        try {

            if (ApplicationUtil.checkAwardLogoPath(awardListDTO.getFilename()).exists() && ApplicationUtil.checkAwardLogoPath(awardListDTO.getFilename()).length() / 1024 > 0) {
                Bitmap logo = BitmapFactory.decodeFile(ApplicationUtil.checkAwardLogoPath(awardListDTO.getFilename()).getAbsolutePath());

                Drawable logoDrawable =
                        new BitmapDrawable(getResources(),
                                logo);
                // LayerDrawable draws its layers in array order, so this white layer sits beneath
                // the logo and shows through its transparent pixels.
                Drawable colorLogoDrawable = new ColorDrawable(getResources().getColor(R.color.white));

                layerDrawable =
                        new LayerDrawable(
                                new Drawable[]{colorLogoDrawable,
                                        logoDrawable});
                /**
                 * getting award logo avalibility message to set to UI
                 */

                awardImageHandler.sendEmptyMessage(0);
            } else {

                // Both a missing file and one under 1 KB take the download route.
                getSetAwardLogo();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void getSetAwardLogo() {
        try {
            new Thread(new Runnable() {
                @Override
                public void run() {
                    try {
                        //first fetch logo in bitmap form
                        UniversityEntity universityEntity = new UniversityEntity(context);
                        universityEntity.getUniversityDTO(ApplicationConstantBase.SERVICE_URL);
                        String attachmentURl = awardListDTO.getFilepath();
                        String token = ApplicationUtil.accessToken;
                        FutureTarget<Bitmap> futureTarget =
                                Glide.with(context)
                                        .asBitmap()
                                        .load(attachmentURl + "?forcedownload=1&token=" + token)
                                        .listener(requestListener)
                                        .submit();
                        // Blocks this worker thread until Glide finishes. On failure,
                        // requestListener has already queued the placeholder, get() throws, and
                        // the catch only logs, so awardImageHandler is signalled once either way.
                        Bitmap bitmap = futureTarget.get();
                        Drawable logoDrawable =
                                new BitmapDrawable(getResources(),
                                        bitmap);
                        Drawable colorLogoDrawable = new ColorDrawable(getResources().getColor(R.color.white));
                        layerDrawable =
                                new LayerDrawable(
                                        new Drawable[]{colorLogoDrawable,
                                                logoDrawable});
                        /**
                         * getting award logo avalibility message to set to UI
                         */

                        awardImageHandler.sendEmptyMessage(0);
                    } catch (Exception e) {
                        ApplicationUtil.loggerInfo(e);
                    }
                }
            }).start();
        } catch (Exception e) {
            ApplicationUtil.loggerInfo(e);
        }
    }

    /**
     * Installs the award_place drawable over white when the download fails. Returning false from
     * both callbacks leaves Glide's normal handling in place, so the future still receives the
     * bitmap or the failure.
     */
    private RequestListener<Bitmap> requestListener = new RequestListener<Bitmap>() {
        @Override
        public boolean onLoadFailed(GlideException e, Object model, Target<Bitmap> target, boolean isFirstResource) {
            try {
                //set placeholder award logo when this failed to download
                Drawable logoDrawable =
                        getResources().getDrawable(
                                R.drawable.award_place);
                Drawable colorLogoDrawable = new ColorDrawable(getResources().getColor(R.color.white));
                layerDrawable =
                        new LayerDrawable(
                                new Drawable[]{colorLogoDrawable,
                                        logoDrawable});
                /**
                 * getting award logo avalibility message to set to UI
                 */

                awardImageHandler.sendEmptyMessage(0);
            } catch (Exception e1) {
                ApplicationUtil.loggerInfo(e1);
            }

            return false;
        }

        @Override
        public boolean onResourceReady(Bitmap resource, Object model, Target<Bitmap> target, DataSource dataSource, boolean isFirstResource) {
            return false;
        }
    };


}
