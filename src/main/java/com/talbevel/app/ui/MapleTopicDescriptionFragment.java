/*
 * Shows one topic's HTML description in a WebView and adds text-to-speech and font-size controls
 * to the host's toolbar. The topic name, id and description come from the fragment arguments or,
 * failing that, from a bundle held by ApplicationUtil. onViewCreated reads that bundle, wires the
 * toolbar buttons and renders the page, in that order. The chosen font size, speech speed and
 * speech locale are stored in the central SharedPreferences, so each popup reopens with the last
 * choice. When the fragment detaches, the time spent reading is written as one row of the
 * "topic_user" table, keyed by the topic id.
 */
package com.talbevel.app.ui;

import app.ui.list.TopicListAdapter2;

import android.annotation.SuppressLint;
import android.content.ContentValues;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.talbevel.app.R;
import com.talbevel.app.bean.MapleTopicDTO;
import com.talbevel.app.interfaces.TalbevelTextToSpeechListener;
import com.talbevel.app.uilib.TalbevelDirectionHelpImplActivity;
import com.talbevel.app.uilib.TalbevelModuleTTsImplFragment;
import com.talbevel.app.util.ApplicationConstantBase;
import com.talbevel.app.util.ApplicationUtil;
import com.talbevel.app.util.ExtensionsKt;
import com.talbevel.app.util.TalbevelProgressDialog;

import compat.ColorResolver;
import compat.DividerDrawableLoader;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class MapleTopicDescriptionFragment extends TalbevelModuleTTsImplFragment {

    //region ========= Fields =========
    Bundle bundle;
    /**
     * Callback into the host activity, obtained by casting the context in onAttach.
     */
    TalbevelDirectionHelpImplActivity.GetSelected getSelected;
    String identityForFragment;
    private Handler topicHandler;
    private View view;
    private ImageView statusImage;
    private String courseId;
    private Context context;
    private String courseName;
    private TopicListAdapter2 mapleTopicListAdapter;
    private String topicName;
    private int topicId;
    private ArrayList<MapleTopicDTO> topicListDTOS;
    private LinearLayoutManager mLayoutManager;
    private TextView liststatustxt, topicNameText;
    private RecyclerView listViewTopic;
    private WebView topicWebView;
    private LinearLayout dataLayout;
    private TextView courseNameText;
    /**
     * Reading-start timestamp, set in onAttach and reset to 0 by setDescription when the
     * description is empty; 0 makes addUpdateTopicReadData record no time spent.
     */
    private long startTime = 0;
    private TalbevelProgressDialog progressDialog;
    private String topicDesc;
    private ImageView toolbarTTSonBtn, toolbarTopicFontSizeBtn, toolbarTTSSettingBtn, toolbarTTSPlayPauseBtn;
    private LinearLayoutCompat toolbarTopicTTSBtns;
    private SharedPreferences pref;
    private SharedPreferences.Editor editor;
    /**
     * Current CSS font size for the description body, one of "13px", "16px" or "19px"; it is
     * loaded from preferences in initView, before the first render.
     */
    private String tvFontSize = "";
    //endregion

    //region ========= lifecycle =========
    public MapleTopicDescriptionFragment() {
    }

    /**
     * Wraps the caller's bundle under "parameters" and the name under "fragmentname"; onCreate
     * unpacks both keys.
     */
    public static MapleTopicDescriptionFragment newInstance(String param1, Bundle param2) {
        MapleTopicDescriptionFragment mapleTopicDescriptionFragment = new MapleTopicDescriptionFragment();
        Bundle args = new Bundle();
        args.putString("fragmentname", param1);
        args.putBundle("parameters", param2);
        mapleTopicDescriptionFragment.setArguments(args);
        return mapleTopicDescriptionFragment;
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        this.context = context;
        // The host activity must implement GetSelected, or this cast throws ClassCastException and
        // the attach fails.
        getSelected = (TalbevelDirectionHelpImplActivity.GetSelected) context;
        // Reading time starts at attach, not at render, so it also covers view creation and page
        // loading.
        this.startTime = ApplicationUtil.getCurrentUnixTime();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            identityForFragment = getArguments().getString("fragmentname");
            bundle = getArguments().getBundle("parameters");
            // With no nested "parameters" bundle, the arguments themselves are searched for
            // topic_name, topic_id and topic_desc.
            if (bundle == null) {
                bundle = getArguments();
            }
        }
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_maple_topic_desctiption, container, false);
        // The context saved in onAttach is passed to the base fragment's initContext before any
        // view is set up.
        initContext(context);
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onResume() {
        super.onResume();
        showTTSButtonAtToolbar();
        showHideToolbarWithDrawerBackBtn(true, true);

        // Tells the host activity which screen is showing; the meaning of these arguments is
        // defined by the activity.
        getSelected.getSelectedFragmentName(500, false);
        sendAnalyticsData("MapleTopicDescription");//firebase analytics screen view event
    }

    @Override
    public void onPause() {
        super.onPause();
        // Toolbar buttons are shared with the host, so they are hidden again whenever this screen
        // leaves the foreground, and any speech is stopped.
        hideTTSButtonAtToolbar();
        stopTextToSpeech();
        //tts on/off status update
        toolbarTTSPlayPauseBtn.setImageResource(R.drawable.tts_pause_icon);
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Runs once per attach, so each visit adds or overwrites a single read record for the
        // topic.
        addUpdateTopicReadData();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Order matters: the bundle must supply topicDesc before initView renders it, and
        // setToolbar must fill the toolbar button fields before onResume and the TTS callbacks use
        // them.
        initBundle();
        initTTs();
        setToolbar();
        initView(view);
    }
    //endregion

    //region ========= initView =========
    private void initBundle() {
        // The ApplicationUtil bundle is a one-shot handoff: it is used only when no arguments were
        // given, and it is cleared right after being read so a later screen does not pick it up
        // again.
        if (bundle == null) bundle = ApplicationUtil.getInstance().getBundleInfo();
        if (bundle != null) {
            ApplicationUtil.getInstance().setBundleInfo(null);
            topicName = bundle.getString("topic_name");
            topicId = bundle.getInt("topic_id");
            topicDesc = bundle.getString("topic_desc");
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    private void initView(View view) {

        liststatustxt = view.findViewById(R.id.liststatustxt);
        topicWebView = view.findViewById(R.id.TopicDescWebView);
        topicNameText = view.findViewById(R.id.topicNameText);
        statusImage = view.findViewById(R.id.statusimage);
        dataLayout = view.findViewById(R.id.dataLayout);

        pref = context.getSharedPreferences(ApplicationConstantBase.APP_SHARED_PREF_CENTRAL, Context.MODE_PRIVATE);
        editor = pref.edit();
        // Defaults to "16px" on first use; the value has to be known before setDescription builds
        // the HTML.
        tvFontSize = pref.getString("topicDescFontSize", "16px");

        topicNameText.setText(this.topicName);

        // keep the parent from stealing touch events while the web view is scrolled
        topicWebView.setOnTouchListener(MapleTopicDescriptionFragment::onWebViewTouch);

        // The first render happens here; font changes call setDescription again, which rebuilds
        // and reloads the whole page.
        setDescription();
    }
    //endregion

    //region ========= TTS Feature =========
    private void initTTs() {
        // The callbacks swap the play/pause icon: the pause icon while speaking, the play icon
        // once speech stops. Errors are ignored.
        initTextToSpeech(new TalbevelTextToSpeechListener() {
            @Override
            public void startSpeakingText(String utteranceId) {

                toolbarTTSPlayPauseBtn.setImageResource(R.drawable.tts_pause_icon);
            }

            @Override
            public void stopSpeaktext(String utteranceId) {
                toolbarTTSPlayPauseBtn.setImageResource(R.drawable.tts_play_icon);
            }

            @Override
            public void onError() {

            }
        });
    }

    private void showFontSizePopupDialog() {
        // A new popup is built on each click, so it always reflects the current tvFontSize.
        PopupWindow popupWindow = new PopupWindow(context);

        View popupDialogView = LayoutInflater.from(context).inflate(R.layout.layout_topic_descr_font_popup_view, null);

        // Being focusable lets the popup take touches and close when the user taps outside it or
        // presses back.
        popupWindow.setFocusable(true);
        popupWindow.setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        popupWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        popupWindow.setContentView(popupDialogView);
        popupWindow.setBackgroundDrawable(DividerDrawableLoader.load(context, R.drawable.popup_bg));

        initFontSizePopupView(popupDialogView);

        // Anchored under the toolbar's font button.
        popupWindow.showAsDropDown(toolbarTopicFontSizeBtn);
    }

    private void initFontSizePopupView(View popupDialogView) {
        CardView btnFont13 = popupDialogView.findViewById(R.id.topic_desc_font_size_13px_card_view);
        CardView btnFont16 = popupDialogView.findViewById(R.id.topic_desc_font_size_16px_card_view);
        CardView btnFont19 = popupDialogView.findViewById(R.id.topic_desc_font_size_19px_card_view);

        // Highlights the size in use when the popup opens, before the user picks anything.
        changeFontPopupTextColor(popupDialogView, R.color.talbevel_new_black, R.color.talbevel_new_grey, tvFontSize);

        btnFont13.setOnClickListener(v -> onFontSize13pxSelected(this, popupDialogView, v));

        btnFont16.setOnClickListener(v -> onFontSize16pxSelected(this, popupDialogView, v));

        btnFont19.setOnClickListener(v -> onLargeFontSizeSelected(this, popupDialogView, v));
    }

    // keep the parent from stealing touch events while the web view is scrolled
    static boolean onWebViewTouch(View v, MotionEvent event) {
            // Every touch on the description asks the parent not to intercept, so scrolling inside
            // the page does not scroll or swipe the surrounding layout.
            int action = event.getAction();
            if (v.getId() == R.id.TopicDescWebView) {
                v.getParent().requestDisallowInterceptTouchEvent(true);
                // Masking removes the pointer-index bits, so ACTION_UP is recognised in every
                // event; on release the parent may intercept touches again.
                if ((action & MotionEvent.ACTION_MASK) == MotionEvent.ACTION_UP) {
                    v.getParent().requestDisallowInterceptTouchEvent(false);
                }
            }

            // Returning false leaves the event unconsumed, so the WebView still scrolls and
            // handles clicks itself.
            return false;
    }

    /**
     * Each size button passes black for the chosen entry and grey for the rest; for example, a tap
     * here turns "13px" black, turns the other two grey and re-renders the page at 13px.
     */
    static void onFontSize13pxSelected(MapleTopicDescriptionFragment fragment, View popupDialogView, View v) {
            fragment.changeColorOfFontTextAndChangeFont(popupDialogView, v.getId(), R.color.talbevel_new_black, R.color.talbevel_new_grey, "13px");
    }

    static void onFontSize16pxSelected(MapleTopicDescriptionFragment fragment, View popupDialogView, View v) {
            fragment.changeColorOfFontTextAndChangeFont(popupDialogView, v.getId(), R.color.talbevel_new_black, R.color.talbevel_new_grey, "16px");
    }

    static void onLargeFontSizeSelected(MapleTopicDescriptionFragment fragment, View popupDialogView, View v) {
            fragment.changeColorOfFontTextAndChangeFont(popupDialogView, v.getId(), R.color.talbevel_new_black, R.color.talbevel_new_grey, "19px");
    }

    private void changeColorOfFontTextAndChangeFont(View popupDialogView, int id, int txtround_bg, int txtBlack, String fontSize) {
        changeFontPopupTextColor(popupDialogView, txtround_bg, txtBlack, fontSize);
        // tvFontSize has to change before setDescription, because the HTML reads it while it is
        // being built.
        tvFontSize = fontSize;
        setDescription();

        // apply() writes asynchronously, so the next popup and the next visit open with this size.
        editor.putString("topicDescFontSize", tvFontSize);
        editor.apply();
    }

    private void changeFontPopupTextColor(View popupDialogView, int txtround_bg, int txtBlack, String fontSize) {
        TextView btnFont13 = popupDialogView.findViewById(R.id.topic_desc_font_size_13px);
        TextView btnFont16 = popupDialogView.findViewById(R.id.topic_desc_font_size_16px);
        TextView btnFont19 = popupDialogView.findViewById(R.id.topic_desc_font_size_19px);

        // First every entry gets the second colour, then only the entry that matches fontSize gets
        // the first. An unrecognised size leaves all three in the second colour.
        btnFont19.setTextColor(ColorResolver.getColor(context, txtBlack));
        btnFont13.setTextColor(ColorResolver.getColor(context, txtBlack));
        btnFont16.setTextColor(ColorResolver.getColor(context, txtBlack));

        switch (fontSize) {
            case "13px":
                btnFont13.setTextColor(ColorResolver.getColor(context, txtround_bg));
                break;
            case "16px":
                btnFont16.setTextColor(ColorResolver.getColor(context, txtround_bg));
                break;
            case "19px":
                btnFont19.setTextColor(ColorResolver.getColor(context, txtround_bg));
                break;
        }
    }

    private void showTTSSpeedVoicePopupDialog() {
        // Same popup setup as the font popup, but anchored under the row of TTS controls.
        PopupWindow popupWindow = new PopupWindow(context);

        View popupDialogView = LayoutInflater.from(context).inflate(R.layout.layout_topic_tts_popup_view, null);

        popupWindow.setFocusable(true);
        popupWindow.setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        popupWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        popupWindow.setContentView(popupDialogView);
        popupWindow.setBackgroundDrawable(DividerDrawableLoader.load(context, R.drawable.popup_bg));

        initTopicTTSPopupView(popupDialogView);

        popupWindow.showAsDropDown(toolbarTopicTTSBtns);
    }

    private void initTopicTTSPopupView(View popupDialogView) {
        try {
            SeekBar seekBar = popupDialogView.findViewById(R.id.tts_speed_seekbar);

            // Speed defaults to progress 1 and locale to "en_US" when nothing has been stored yet.
            int seekBarProgress = pref.getInt("tts_speed", 1);
            String selectedLocale = pref.getString("tts_locale", "en_US");

            // The progress is set before the change listener is attached, so restoring the stored
            // value does not save it again or restart speech.
            seekBar.setProgress(seekBarProgress);

            //DISPLAY LOCALE SPINNER
            AutoCompleteTextView localeSpinner = popupDialogView.findViewById(R.id.tts_locale_spinner);

            //GET SUPPORTED LANG
            ArrayList<Locale> locales = new ArrayList<Locale>(textToSpeech.getAvailableLanguages());

            //Create new list for displaying
            ArrayList<String> localesForSpinner = new ArrayList<>();

            //SELECT LOCALE FROM SHARED PREFERENCE
            String selectedLocaleName = "";
            // The display names are added in the same order as locales, so a list position picked
            // in the dropdown indexes straight back into locales. A locale whose language_country
            // code, such as "en_US", equals the stored code supplies the name shown as selected.
            for (Locale locale : locales) {
                String localeCode = locale.getLanguage() + "_" + locale.getCountry();
                if (localeCode.equals(selectedLocale)) {
                    selectedLocaleName = locale.getDisplayName();
                }
                localesForSpinner.add(locale.getDisplayName());
            }

            // With no languages available the dropdown gets no adapter or listener and stays
            // empty.
            if (!localesForSpinner.isEmpty()) {
                //CREATE ADAPTER AND SET TO LIST
                ArrayAdapter<String> langAdapter = new ArrayAdapter<String>(context, R.layout.custom_list_item_string, localesForSpinner);
                localeSpinner.setAdapter(langAdapter);
                // setText with false fills in the current name without starting the dropdown's
                // filtering. If no locale matched, selectedLocaleName is still "" and the field
                // shows blank.
                localeSpinner.setOnItemClickListener((parent, view, position, id) -> onTtsLocaleItemSelected(this, locales, parent, view, position, id));

                //SELECT CURRENT SELECTED LOCALE
                localeSpinner.setText(selectedLocaleName, false);
            }

            seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
                @Override
                public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                    editor.putInt("tts_speed", progress).apply();
                    // Rate grows linearly from 1.0: progress 0 gives 1.0, 50 gives 1.5 and 100
                    // gives 2.0. Each change is saved and applied straight away.
                    textToSpeech.setSpeechRate(1f + (progress * 0.01f));
                    // Speech is restarted at every progress step while dragging, so the user hears
                    // the new rate at once.
                    speakTextFun(topicDesc);
                }

                @Override
                public void onStartTrackingTouch(SeekBar seekBar) {
                }

                @Override
                public void onStopTrackingTouch(SeekBar seekBar) {
                }
            });
        } catch (Exception e) {
            // Any failure while filling the popup is only logged; the popup is still shown,
            // possibly only partly filled.
            ApplicationUtil.loggerInfo(e);
        }
    }
    //endregion

    //region ========= ALL FUNCTION FOR FRAGMENT VIA DESIGN ========
    public void addUpdateTopicReadData() {
        try {
            long spentTime = 0;
            // A zero start (empty description) records 0. Otherwise, for example, a start of 1000
            // and a current time of 1060 record 60, in whatever units getCurrentUnixTime returns.
            if (startTime != 0) {
                spentTime = ApplicationUtil.getCurrentUnixTime() - startTime;
            }
            ContentValues values = new ContentValues();
            values.put("topic_server_id", topicId);
            values.put("pre_use_time", ApplicationUtil.getCurrentUnixTime());
            values.put("spenttime_topic_read", spentTime);

            // topicId is an int, so the quoted where-clause holds only digits; the same clause
            // serves both the lookup and the update.
            String whereQueryForTopicUser = "topic_server_id" + "='" + this.topicId + "'";
            ArrayList<ArrayList<String>> topicRelevantListFromDB = applicationUtil.uploadListFromDB("topic_user", new String[]{"topic_server_id"}, whereQueryForTopicUser, context);
            // An insert happens only when no row exists for this topic; otherwise the existing
            // row's time fields are overwritten, not added to.
            if (topicRelevantListFromDB == null || topicRelevantListFromDB.isEmpty())
                applicationUtil.saveDataInDB("topic_user", null, values, context);
            else
                applicationUtil.updateDataInDB("topic_user", values, context, whereQueryForTopicUser, null);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @SuppressLint("SetJavaScriptEnabled")
    private void setDescription() {
        // An empty description shows the status text and image instead of the WebView, and zeroes
        // startTime so no reading time is recorded.
        if (topicDesc.isEmpty()) {
            startTime = 0;
            liststatustxt.setVisibility(View.VISIBLE);
            liststatustxt.setText(R.string.emptyTopicDescription);
            statusImage.setVisibility(View.VISIBLE);
            dataLayout.setVisibility(View.GONE);
        } else {
            dataLayout.setVisibility(View.VISIBLE);
            liststatustxt.setVisibility(View.GONE);
            statusImage.setVisibility(View.GONE);
            // A new dialog is created on each render; the WebChromeClient below dismisses it once
            // loading reaches 100%.
            progressDialog = new TalbevelProgressDialog(context);

            progressDialog.setCancelable(true);

            topicWebView.requestFocus();

            WebSettings webSetting = topicWebView.getSettings();
            // Needed for the script that returnJsScript adds to the page with the access token.
            webSetting.setJavaScriptEnabled(true);
            webSetting.setGeolocationEnabled(true);
            webSetting.setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
            topicWebView.setSoundEffectsEnabled(true);

            // The style blocks come after the description, and their !important rules override
            // inline styles in the description's own HTML. Images are capped at the page width,
            // and media elements fill it, so content is never wider than the screen.
            String html = "<!DOCTYPE html><html><head></head><body>" +
                    topicDesc +
                    ExtensionsKt.returnJsScript(ApplicationUtil.accessToken) +
                    ////////STYLE DESIGN
                    "<style>img { object-fit:contain; width:100%; height:250px; }</style>" +
                    "<style>source { object-fit:contain; width:50%; height:250px; }</style>" +
                    "<style>body {font-family:'Poppins-Regular';font-size: " + tvFontSize + "!important;background-color:" +
                    context.getString(R.string.talbevel_task_dashboard_scroll_view_bg_color) + "!important;color:" +
                    context.getString(R.string.talbevel_color_black) + "!important;}iframe {width: 100%!important;}audio {width: 100%!important;}video {width: 100%!important;}div {overflow-wrap: break-word;}video, img { max-width: 100%; height: auto;}</style>" +
                    "</body></html>";

            // A null base URL means relative links in the description resolve against no origin;
            // the HTML is loaded as UTF-8 text.
            topicWebView.loadDataWithBaseURL(null, html.trim(), "text/html", "utf-8", null);

            // A new client is set on each render, replacing the one from earlier renders so it
            // closes the dialog created for this one.
            topicWebView.setWebChromeClient(new WebChromeClient() {
                @Override
                public void onProgressChanged(WebView view, int progress) {
                    if (progress == 100) {
                        progressDialog.dismiss();
                    }
                }
            });
        }
    }
    //endregion

    //region ========= ALL TOOL BAR CLICK FUNCTION DATA VIA DESIGN =========
    private void setToolbar() {

        // toolbar belongs to the base fragment; these look-ups assume it already holds these
        // button ids.
        toolbarTTSonBtn = (ImageView) toolbar.findViewById(R.id.toolbarTTSbtn);
        toolbarTopicFontSizeBtn = (ImageView) toolbar.findViewById(R.id.toolbarTopicFontSizeBtn);
        toolbarTTSSettingBtn = (ImageView) toolbar.findViewById(R.id.toolbarTTSSettingbtn);
        toolbarTTSPlayPauseBtn = (ImageView) toolbar.findViewById(R.id.toolbarTTSPlayPausebtn);
        ImageView toolbarTTsOffBtn = (ImageView) toolbar.findViewById(R.id.toolbarTTSOffbtn);

        // Handlers are static methods that get the fragment explicitly and reach its fields
        // through that reference.
        toolbarTopicFontSizeBtn.setOnClickListener(v -> onFontSizeButtonClick(this, v));
        toolbarTopicTTSBtns = (LinearLayoutCompat) toolbar.findViewById(R.id.topicTTSBtns);
        toolbarTTSonBtn.setOnClickListener(v -> onTtsOnButtonClick(this, v));
        toolbarTTSSettingBtn.setOnClickListener(v -> onTtsSettingButtonClick(this, v));
        toolbarTTSPlayPauseBtn.setOnClickListener(v -> onTtsPlayPauseButtonClick(this, v));
        toolbarTTsOffBtn.setOnClickListener(v -> onTtsOffButtonClick(this, v));
    }

    static void onTtsLocaleItemSelected(MapleTopicDescriptionFragment fragment, List<Locale> locales, AdapterView<?> parent, View view, int position, long id) {
                    //REMEMBER FOR THE NEXT OPEN
                    Locale index = locales.get(position);
                    // The stored code uses the same language_country format that
                    // initTopicTTSPopupView compares against, so the choice is picked again next
                    // time. The new language is applied and the description is spoken again at
                    // once.
                    String localeCode = index.getLanguage() + "_" + index.getCountry();

                    fragment.editor.putString("tts_locale", localeCode).apply();
                    fragment.textToSpeech.setLanguage(index);
                    fragment.speakTextFun(fragment.topicDesc);
    }

    static void onFontSizeButtonClick(MapleTopicDescriptionFragment fragment, View v) {
            fragment.showFontSizePopupDialog();
    }

    /**
     * Turning TTS on swaps the font and TTS-on buttons for the TTS control row and starts reading
     * the description.
     */
    static void onTtsOnButtonClick(MapleTopicDescriptionFragment fragment, View v) {
            fragment.toolbarTTSonBtn.setVisibility(View.GONE);
            fragment.toolbarTopicFontSizeBtn.setVisibility(View.GONE);
            fragment.toolbarTopicTTSBtns.setVisibility(View.VISIBLE);
            fragment.speakTextFun(fragment.topicDesc);
    }

    static void onTtsSettingButtonClick(MapleTopicDescriptionFragment fragment, View v) {
            fragment.showTTSSpeedVoicePopupDialog();
    }

    /**
     * Pauses while speaking; otherwise it hands the description to speakTextFun again.
     */
    static void onTtsPlayPauseButtonClick(MapleTopicDescriptionFragment fragment, View v) {
            if (fragment.textToSpeech.isSpeaking()) {
                fragment.pauseTextToSpeech();
            } else {
                fragment.speakTextFun(fragment.topicDesc);
            }
    }

    /**
     * Only restores the normal toolbar buttons; speech is not stopped here.
     */
    static void onTtsOffButtonClick(MapleTopicDescriptionFragment fragment, View v) {
            fragment.toolbarTopicTTSBtns.setVisibility(View.GONE);
            fragment.toolbarTTSonBtn.setVisibility(View.VISIBLE);
            fragment.toolbarTopicFontSizeBtn.setVisibility(View.VISIBLE);
    }

    /**
     * Restores the icons and shows the two entry buttons each time the screen resumes; the TTS
     * control row keeps whatever visibility it had.
     */
    private void showTTSButtonAtToolbar() {
        toolbarTTSonBtn.setImageResource(R.drawable.tts_on_ic);
        toolbarTTSonBtn.setVisibility(View.VISIBLE);
        toolbarTopicFontSizeBtn.setImageResource(R.drawable.topic_font_size_ic);
        toolbarTopicFontSizeBtn.setVisibility(View.VISIBLE);
    }

    /**
     * Looks up the views by id instead of using the fields and hides all three toolbar groups, so
     * none stay visible on the next screen.
     */
    private void hideTTSButtonAtToolbar() {
        toolbar.findViewById(R.id.toolbarTTSbtn).setVisibility(View.GONE);
        toolbar.findViewById(R.id.toolbarTopicFontSizeBtn).setVisibility(View.GONE);
        toolbar.findViewById(R.id.topicTTSBtns).setVisibility(View.GONE);
    }
    //endregion
}
