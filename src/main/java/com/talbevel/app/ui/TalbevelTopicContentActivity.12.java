package com.talbevel.app.ui;
import android.annotation.TargetApi;
import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.speech.tts.TextToSpeech;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.Chronometer;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.FragmentManager;

import app.helpers.AppUtils;
import bg.devlabs.fullscreenvideoview.FullscreenVideoView;
import com.google.android.material.navigation.NavigationView;
import com.talbevel.app.R;
import com.talbevel.app.animation.CustomAnimatedButton;
import com.talbevel.app.animation.SimpleAlphaAnimatedTextView;
import com.talbevel.app.dragableview.DraggablePanel;
import com.talbevel.app.entities.TopicEntity;
import com.talbevel.app.interfaces.GetMediaFilesReady;
import com.talbevel.app.interfaces.IOnVideoPlay;
import com.talbevel.app.interfaces.IShowCaseViewListener;
import com.talbevel.app.interfaces.ScrollViewListener;
import com.talbevel.app.sync.interfaces.ISyncInternalNetworkSubscriber;
import com.talbevel.app.topichighlight.TalbevelTopicWebView;
import com.talbevel.app.uilib.TalbevelModuleSearchImplActivity;
import com.talbevel.app.uilib.VideoPlayerFragment;
import com.talbevel.app.util.ApplicationConstantBase;
import com.talbevel.app.util.ApplicationUtil;
import com.talbevel.app.util.TalbevelProgressDialog;
import com.talbevel.app.util.ModuleLabelSingleton;
import java.util.ArrayList;

/**
 * Screen that shows one topic's content in a TalbevelTopicWebView, with read-aloud, a draggable
 * video panel and a right drawer menu. Its inputs come from the argument bundle, or from the
 * app-wide bundle as a fallback.
 */
@SuppressWarnings("deprecation")
public class TalbevelTopicContentActivity extends TalbevelModuleSearchImplActivity implements
         TextToSpeech.OnInitListener,IOnVideoPlay, ScrollViewListener,
		TalbevelDiscussionsWindowActivity.RefreshNoteBadge,
		IShowCaseViewListener, GetMediaFilesReady,
		ISyncInternalNetworkSubscriber {

	private ArrayList<String> listVisibleHeaders;
	private TextToSpeech mTts;
	private Bundle bundle;
	private View view;
	private String selectdBlock_id = null;
	protected boolean TTS_START_FLAG;
	private boolean navigateCourseList;
	private SimpleAlphaAnimatedTextView topHeaderText;
	private TalbevelProgressDialog topicLoadingDialog;
	private ListView attachmentListView;
	private DrawerLayout contentDrawerLayout;
	private NavigationView rightNavigationDrawer;
	private String courseIdString, brdStrCourseName;
	private String topicId, topicName;
	
	
	String[]  arrayColor;

	private FullscreenVideoView videoView;
	private String searchBlockId;
	private Context context;
	private String[] web;
	private Integer[] imageId;
	
	private boolean isRecentActivity;
	private String previousFragment;

	private String userRole;
	private String blockReferenceScreen;
	private Handler setAdapterHandler;

	private int topicFormatType;
	private int topicContentSelected;
	private boolean showDrawerNot;

	
	private boolean flagBlockTTS = false;
	private CustomAnimatedButton insertLayout;
	private ImageView closeVideo;
	private Button fullScreenBtn;
	private Button exitFullScreenBtn;
	private LinearLayout linearListView;
	private LinearLayout linearAttachment;
	private LinearLayout linearWebViewContainer;
	private LinearLayout linearMainLayout;
	private TalbevelTopicWebView mWebView;
	public Chronometer chronometerFocus;
	public DraggablePanel draggablePanel;
	public VideoPlayerFragment placeFragment;
	private TopicEntity topicEntityObj;
	private boolean isTTSSTopped;
	private String activityType;



    /**
     * Toggles read-aloud from the top bar: the first tap starts speech and the next tap stops it.
     * TTS_START_FLAG records whether speech is running, and flagBlockTTS records a pending restart
     * for a single block.
     */
    public void onClickTopTTSListener() {

        // Keeps the display awake so the device does not sleep while text is being read.
        getActivity().getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        //analytic data
        sendAnalyticEventDataFireBase(
                "Topic Content",
                previousFragment,
                topicName,
                "TTS Started",
                "action_performed" );
        //analytic data

        MLog.info("=========== Inside onClickTopTTSListener  Start  ==========");
        // Not running, with a block request pending: any current utterance is stopped before
        // startTTS, and the pending flag is cleared so the next tap falls through to the stop
        // branch.
        if (!TTS_START_FLAG && flagBlockTTS) {
            if (mTts != null) {
				mTts.stop();
				startTTS();
			}
            TTS_START_FLAG = true;
            flagBlockTTS = false;
        } else if (!TTS_START_FLAG && !flagBlockTTS) {
			// find the current when playing full text
			if (selectdBlock_id != null)
				AppUtils.changeBackgroundImage(mWebView, selectdBlock_id, arrayColor[1]);
			// For format type 2, every block is opened through the page's openAllBlocks script
			// before reading, so the full text is on the page.
			if (topicFormatType == 2 && mWebView != null)
				mWebView.loadUrl("javascript:openAllBlocks('true')");
			startTTS();
			TTS_START_FLAG = true;
		} else {

			// Stop branch. The flag is only cleared when mTts exists, so with no engine the state
			// stays "running".
			if (mTts != null) {
				mTts.stop();
				TTS_START_FLAG = false;
				if (selectdBlock_id != null && listVisibleHeaders != null) {
					// arrayColor needs at least five entries here, since indexes 1 and 4 are read.
					// A block still among the visible headers gets colour 4; otherwise colour 1 is
					// restored, unless isTTSSTopped is set.
					if(listVisibleHeaders.contains(selectdBlock_id)) AppUtils.changeBackgroundImage(mWebView, selectdBlock_id, arrayColor[4]);
					else if(!isTTSSTopped) AppUtils.changeBackgroundImage(mWebView, selectdBlock_id, arrayColor[1]);
				}
			}
		}
        MLog.info("=========== Inside onClickTopTTSListener  End  ==========");
    }

	private long elapsedMillis;

	@Override
	public void onConfigurationChanged(Configuration newConfig) {

		super.onConfigurationChanged(newConfig);

		// In both orientations the value from getChronometerTimeInSecond is saved before the
		// layout changes. In landscape, a maximized video panel is also minimized and any popup is
		// dismissed.
		if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
			elapsedMillis = getChronometerTimeInSecond();
			printLog.log("elapsedMillis", String.valueOf(elapsedMillis));
			// In landscape
			if (draggablePanel != null && draggablePanel.draggableView.isMaximized())
				draggablePanel.minimize();

			if (popupWindow != null) {
				popupWindow.dismiss();
			}
		}
		if (newConfig.orientation == Configuration.ORIENTATION_PORTRAIT) {
			elapsedMillis = getChronometerTimeInSecond();
			printLog.log("elapsedMillis", String.valueOf(elapsedMillis));
		}

	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// The nested "parameters" bundle takes priority over the plain arguments. Both may be
		// absent, and then bundle stays null until onCreateView tries the app-wide bundle.
		if (getArguments() != null)
			bundle = getArguments().getBundle("parameters");
		if (bundle == null)
			bundle = getArguments();
		// Builds the drawer labels (web) and icons (imageId). In the lists built from R.drawable
		// names, each icon sits at the same index as its label, so add or remove entries in both
		// lists together.
		try {
			// Menu choice: BUILD_CONFIG 1 gives the full list with live classes, and
			// LIVE_CLASS_CONFIG false drops the live class entry. Any other case also gives the
			// full list.
			if (ApplicationConstantBase.UNIVERSITY_SHORT_CODE
					.equals("vruksha")) {

				if (ApplicationConstantBase.BUILD_CONFIG == 1) {
					 web = new String[] { getString(R.string.screen_label_topics_content_download_text), ModuleLabelSingleton.getModuleLabelHashMap().get("confattachments"),
							getString(R.string.screen_label_topics_content_tts_text), 
							ModuleLabelSingleton.getModuleLabelHashMap().get("liveclasses"),ModuleLabelSingleton.getModuleLabelHashMap().get("notes"),getString(R.string.TTS_menu),ModuleLabelSingleton.getModuleLabelHashMap().get("bookmark"), getString(R.string.note),getString(R.string.screen_label_discussion_forum_title),
							   ModuleLabelSingleton.getModuleLabelHashMap().get("help")};

				
				imageId = new Integer[] {
						R.drawable.ic_action_file_cloud_download,
						R.drawable.ic_action_ic_attach_file,
						R.drawable.ic_action_tts,
						R.drawable.ic_action_liveclass,
						R.drawable.ic_action_notes, R.drawable.ic_action_settings_voice ,
						                                 
						R.drawable.ic_action_bookmark,
						R.drawable.ic_action_editor_mode_edit,
						R.drawable.ic_action_editor_linemode_comment,R.drawable.ic_action_help_outline};


				} else if(ApplicationConstantBase.LIVE_CLASS_CONFIG==false) {
					 web = new String[] { getString(R.string.screen_label_topics_content_download_text), ModuleLabelSingleton.getModuleLabelHashMap().get("confattachments"),
						getString(R.string.screen_label_topics_content_tts_text), 
						ModuleLabelSingleton.getModuleLabelHashMap().get("notes"),getString(R.string.TTS_menu),ModuleLabelSingleton.getModuleLabelHashMap().get("bookmark"), getString(R.string.note),getString(R.string.screen_label_discussion_forum_title),
						   ModuleLabelSingleton.getModuleLabelHashMap().get("help")};

			
			// When checkApplicationDifferenceKey returns 4, a different icon list is used in place
			// of the R.drawable one.
			if (ApplicationUtil.checkApplicationDifferenceKey(context) == 4) {
					 imageId = new Integer[] {
							2131230906,
							2131230941,
							2131232578,
							2131232386, 2131233040,
							2131230999,
							2131232691,
							2131232853,2131231520};
				}else{
					 imageId = new Integer[] {
								R.drawable.ic_action_file_cloud_download,
								R.drawable.ic_action_ic_attach_file,
								R.drawable.ic_action_tts,
								R.drawable.ic_action_notes, R.drawable.ic_action_settings_voice ,                      
								R.drawable.ic_action_bookmark,
								R.drawable.ic_action_editor_mode_edit,
								R.drawable.ic_action_editor_linemode_comment,R.drawable.ic_action_help_outline};

				}
              
			}else{
				 web = new String[] { getString(R.string.screen_label_topics_content_download_text), ModuleLabelSingleton.getModuleLabelHashMap().get("confattachments"),
							getString(R.string.screen_label_topics_content_tts_text), 
							ModuleLabelSingleton.getModuleLabelHashMap().get("liveclasses"),ModuleLabelSingleton.getModuleLabelHashMap().get("notes"),getString(R.string.TTS_menu),ModuleLabelSingleton.getModuleLabelHashMap().get("bookmark"), getString(R.string.note),getString(R.string.screen_label_discussion_forum_title),
							   ModuleLabelSingleton.getModuleLabelHashMap().get("help")};

				if (ApplicationUtil.checkApplicationDifferenceKey(context) == 4) {
					imageId = new Integer[] {
							2131230906,
							2131230941,
							2131232578,
							2131232072,
							2131233040,
							2131230999,
							2131232691,
							2131232853,
							2131231520,R.drawable.ic_action_help_outline};
				} else {
					imageId = new Integer[] {
							R.drawable.ic_action_file_cloud_download,
							R.drawable.ic_action_ic_attach_file,
							R.drawable.ic_action_tts,
							R.drawable.ic_action_liveclass,
							R.drawable.ic_action_notes, R.drawable.ic_action_settings_voice ,
							                                 
							R.drawable.ic_action_bookmark,
							R.drawable.ic_action_editor_mode_edit,
							R.drawable.ic_action_editor_linemode_comment,R.drawable.ic_action_help_outline};
				}
			}
			} else if(ApplicationConstantBase.BUILD_CONFIG == 1) {
					web = new String[] {
							getString(R.string.screen_label_topics_content_download_text),
							ModuleLabelSingleton.getModuleLabelHashMap().get("confattachments"),
							getString(R.string.screen_label_topics_content_tts_text),
							ModuleLabelSingleton.getModuleLabelHashMap().get("liveclasses"),
							ModuleLabelSingleton.getModuleLabelHashMap().get("notes"),
							getString(R.string.TTS_menu),
							ModuleLabelSingleton.getModuleLabelHashMap().get("bookmark"),
							getString(R.string.note),
							getString(R.string.screen_label_discussion_forum_title),
							ModuleLabelSingleton.getModuleLabelHashMap().get("help")
					};
					imageId = new Integer[] {
							R.drawable.ic_action_file_cloud_download,
							R.drawable.ic_action_ic_attach_file,
							R.drawable.ic_action_tts,
							R.drawable.ic_action_liveclass,
							R.drawable.ic_action_notes,
							R.drawable.ic_action_settings_voice ,
							R.drawable.ic_action_bookmark,
							R.drawable.ic_action_editor_mode_edit,
							R.drawable.ic_action_editor_linemode_comment,
							R.drawable.ic_action_help_outline};
			}else if(ApplicationConstantBase.LIVE_CLASS_CONFIG==false) {

				web = new String[]{getString(R.string.screen_label_topics_content_download_text), ModuleLabelSingleton.getModuleLabelHashMap().get("confattachments"),
						getString(R.string.screen_label_topics_content_tts_text),
						ModuleLabelSingleton.getModuleLabelHashMap().get("notes"), getString(R.string.TTS_menu), ModuleLabelSingleton.getModuleLabelHashMap().get("bookmark"), getString(R.string.note), getString(R.string.screen_label_discussion_forum_title),
						ModuleLabelSingleton.getModuleLabelHashMap().get("help")};


				if (ApplicationUtil.checkApplicationDifferenceKey(context) == 4) {
					imageId = new Integer[]{
							2131230906,
							2131230941,
							2131232578,
							2131232386, 2131233040,
							2131230999,
							2131232691,
							2131232853, 2131231520};
				} else {
					imageId = new Integer[]{
							R.drawable.ic_action_file_cloud_download,
							R.drawable.ic_action_ic_attach_file,
							R.drawable.ic_action_tts,
							R.drawable.ic_action_notes, R.drawable.ic_action_settings_voice,

							R.drawable.ic_action_bookmark,
							R.drawable.ic_action_editor_mode_edit,
							R.drawable.ic_action_editor_linemode_comment, R.drawable.ic_action_help_outline};
				}

			}
            else {
					 web = new String[] { getString(R.string.screen_label_topics_content_download_text), ModuleLabelSingleton.getModuleLabelHashMap().get("confattachments"),
								getString(R.string.screen_label_topics_content_tts_text), 
								ModuleLabelSingleton.getModuleLabelHashMap().get("liveclasses"),ModuleLabelSingleton.getModuleLabelHashMap().get("notes"),getString(R.string.TTS_menu),ModuleLabelSingleton.getModuleLabelHashMap().get("bookmark"), getString(R.string.note),getString(R.string.screen_label_discussion_forum_title),
								   ModuleLabelSingleton.getModuleLabelHashMap().get("help")};
					if (ApplicationUtil.checkApplicationDifferenceKey(context) == 4) {
						 imageId = new Integer[] {
								2131230906,
								2131230941,
								2131232578,
								2131232072,
								2131232386, 2131233040,
								2131230999,
								2131232691,
								2131232853,2131231520,R.drawable.ic_action_help_outline};
					}else{
						 imageId = new Integer[] {
									R.drawable.ic_action_file_cloud_download,
									R.drawable.ic_action_ic_attach_file,
									R.drawable.ic_action_tts,
									R.drawable.ic_action_liveclass,
									R.drawable.ic_action_notes, R.drawable.ic_action_settings_voice ,                      
									R.drawable.ic_action_bookmark,
									R.drawable.ic_action_editor_mode_edit,
									R.drawable.ic_action_editor_linemode_comment,R.drawable.ic_action_help_outline};

					}
	              
			}

			// Any message sent to this handler opens the right drawer. Returning false lets
			// Handler's own handleMessage run after the callback.
			setAdapterHandler = new Handler(new Handler.Callback() {

				@Override
				public boolean handleMessage(Message msg) {
					showRightNavigationDrawer(TalbevelTopicContentActivity.this);
					return false;
				}
			});

		} catch (Exception e) {
			ApplicationUtil.loggerInfo(e);
		}

	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		view = inflater.inflate(R.layout.topic_content_edittext_main_layout,
				container, false);

		toolbar = ApplicationUtil.getInstance().getToolBar();
		contentDrawerLayout = ApplicationUtil.getInstance().getContentDrawer();

		MLog.info("=========== Inside On Create Start ==========");
		try {
			rightNavigationDrawer = (NavigationView) contentDrawerLayout
					.findViewById(R.id.nav_view_topics_content_right_drawer);

		} catch (Exception e) {
			e.printStackTrace();
			ApplicationUtil.loggerInfo(e);
		}
		// Not cancelable, so Back cannot close it; it stays up until it is dismissed in code.
		topicLoadingDialog = new TalbevelProgressDialog(context).show(getActivity(), "",
				getString(R.string.please_wait));
		topicLoadingDialog.setCancelable(false);

		insertLayout = (CustomAnimatedButton) view
				.findViewById(R.id.customAnimatedFilter);
		insertLayout.setText(R.string.lbl_filter);
		try {
			// An empty theme colour, or one Color.parseColor rejects with an exception, falls back
			// to dark ash.
			if (!ApplicationConstantBase.APPLICATION_COLOR_THEME.isEmpty()) {
				insertLayout.setBackgroundColor(Color.parseColor(ApplicationConstantBase.APPLICATION_COLOR_THEME));
				
			}else{
				insertLayout.setBackgroundColor(ApplicationUtil.getApplicatioContext().getResources().getColor(R.color.app_background_dark_ash));
			}
		} catch (Exception ex) {
			ApplicationUtil.loggerInfo(ex);
			insertLayout.setBackgroundColor(ApplicationUtil.getApplicatioContext().getResources().getColor(R.color.app_background_dark_ash));
		}

		videoView = (FullscreenVideoView) view.findViewById(R.id.FSvideoView);
		closeVideo = (ImageView) view.findViewById(R.id.closeVideo);
		fullScreenBtn = (Button) view.findViewById(R.id.fullScreenBtn);
		exitFullScreenBtn = (Button) view.findViewById(R.id.exitfullScreenBtn);
		linearListView = (LinearLayout) view
				.findViewById(R.id.linearListView_content);
		linearAttachment = (LinearLayout) view
				.findViewById(R.id.listView_topic_content_attachment);
		linearWebViewContainer = (LinearLayout) view
				.findViewById(R.id.linear_layout_topic_content_webview);
		linearMainLayout = (LinearLayout) view
				.findViewById(R.id.linearLayout_topic_content);
		
		helpGuide();
			
		topHeaderText = (SimpleAlphaAnimatedTextView) toolbar
				.findViewById(R.id.topheader_text);
			

		// The web view is created in code rather than inflated; onDestroy removes it again with
		// removeAllViews.
		mWebView = new TalbevelTopicWebView(getActivity());
		linearWebViewContainer.addView(mWebView);

		attachmentListView = (ListView) view
				.findViewById(R.id.listView_topics_content_attachment_drawer);
		
		// Starts empty here. Before this line runs the list is null, which is why the TTS listener
		// checks it for null.
		listVisibleHeaders = new ArrayList<String>();
		try {
			setAllAvailableLanguages();
		} catch (Exception exp) {
			ApplicationUtil.loggerInfo(exp);
		}
		
		// The app-wide bundle is taken only if it carries "fromLinkActivity" or "activityType".
		// Otherwise bundle stays null and every field below keeps its default.
		if (bundle == null){
			Bundle tempBundle = ApplicationUtil.getInstance().getBundleInfo();
			if(tempBundle != null && (tempBundle.containsKey("fromLinkActivity") || tempBundle.containsKey("activityType")))
			bundle = tempBundle;
		}

		if (bundle != null) {
			activityType = bundle.getString("activityType");
			
			courseIdString = bundle.getString("courserIdString");
			blockReferenceScreen  = bundle.getString("refrenceScreen");
			// IS_LIST_SINGLE is static and shared, so it is reset to false when the key is
			// missing; otherwise an earlier screen's value would carry over.
			if(bundle.containsKey("navigateCourse")){
				navigateCourseList = bundle.getBoolean("navigateCourse");
				ApplicationUtil.IS_LIST_SINGLE = navigateCourseList;
			}else{
				ApplicationUtil.IS_LIST_SINGLE = false;
			}
			// topicEntityObj exists only when a topic id was passed; the course id lookup below
			// depends on it.
			if (bundle.containsKey("topicIdString")){
				topicId = bundle.getString("topicIdString");
				topicEntityObj = new TopicEntity(topicId);
			}
			if (bundle.containsKey("brdStrTopicName"))
				topicName = bundle.getString("brdStrTopicName");
			brdStrCourseName = bundle.getString("brdStrCourseName");
			if(bundle.containsKey(context.getResources().getString(R.string.bundle_previousFragment)))
			previousFragment = bundle.getString(context.getResources().getString(R.string.bundle_previousFragment));
			if(bundle.containsKey("blockId"))
				searchBlockId = bundle.getString("blockId");	
			if(bundle.containsKey("isRecentActivity"))
				isRecentActivity = bundle.getBoolean("isRecentActivity");

			if(bundle.containsKey("fromTopicList")) {
                brdStrCourseName = bundle.getString("brdStrCourseName");
            }
            else {
                Log.d("pin user ", "pin user is not taken to topic list");
            }
            Log.d("pin user ","brdStrCourseName in topic content is--->"+brdStrCourseName);
			
			userRole = bundle.getString("userrole");
			userRole = ApplicationUtil.isUserRoleNull(userRole);
		}

		// The match is case-insensitive but must use the sender's spelling "BlockRefrerence". A
		// match selects content mode 1 and sets showDrawerNot.
		if (blockReferenceScreen != null && blockReferenceScreen.equalsIgnoreCase("BlockRefrerence")) {
			
			topicContentSelected = 1;
			showDrawerNot=true;
		}
		currentClassName = TalbevelTopicContentActivity.class.getName();
		// A null activity type, or "TeacherNoteAddedActivity", skips topic initialization from the
		// activity.
		if (activityType != null && !activityType.equalsIgnoreCase("TeacherNoteAddedActivity")) {
				initializeTopicDataFromActivity(activityType);
		}

		chronometerFocus = new Chronometer(context);
		
		startChronometerTime();
		// The course id is fetched on a worker thread and set later, so code that runs right after
		// this may still see courseIdString as null.
		if (courseIdString == null && topicEntityObj != null) {
			new Thread(new Runnable() {
				@Override
				public void run() {
					setCourseIdString(TalbevelTopicContentActivity.this, getTopicEntity(TalbevelTopicContentActivity.this).getCourseID());
				}
			}).start();
		}
		allHandler();
		fetchTopicFormatVal();
		initWebView();
		loadFileList();
		
			addVideoViewController();
			fullScreenBtn.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
				}
			});
			exitFullScreenBtn.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
							
					
				}
			});
		
		return view;

	}
	
	@TargetApi(23)
	@Override
	public void onDestroy() {
		super.onDestroy();

			// Runs after the fragment is destroyed. Attachments are written back only when the
			// element list is non-empty, and a failure is logged, not rethrown.
			new Thread(new Runnable() {
				@Override
				public void run() {
					if (getListDBElement(TalbevelTopicContentActivity.this) != null && getListDBElement(TalbevelTopicContentActivity.this).size() > 0) {
						try {
							new TopicEntity().updateWholeAttachmentToDB(getContext(TalbevelTopicContentActivity.this));
						} catch (Exception e) {
							ApplicationUtil.loggerInfo(e);
							e.printStackTrace();
						}
					}
				}
			}).start();

		if(MLog!=null)
			MLog.info("=========== Inside onDestroy  Start   ==========");
			
		Log.e("topic pressed called", "second");
			// Detaches the web view from its container; the inner null check repeats the outer
			// one.
			if(mWebView!= null && linearWebViewContainer!= null){
					if (mWebView != null) {
						if (insertLayout != null)
							insertLayout = null;
						mWebView.setScrollViewListener(this);
						linearWebViewContainer.removeAllViews();
					}
			}
		
			Log.e("topic content onpause", "after");
		if(MLog!=null)
			MLog.info("=========== Inside onDestroy  End   ==========");
	}

	@Override
	public void onDetach(){
		super.onDetach();
		// Everything in this block, including the video panel cleanup, runs only when mTts exists.
		// Both TTS flags are reset so a later attach starts idle.
		if (mTts != null) {
			mTts.stop();
			flagBlockTTS = false;
			TTS_START_FLAG = false;
            try {
                // placeFragment is handed to a transaction on the panel's FragmentManager; any
                // exception is logged and detach goes on.
                if (draggablePanel != null && draggablePanel.getDraggableView() != null) {
                    FragmentManager fm = draggablePanel.getFragmentManager();
                    androidx.fragment.app.a_2 transaction = new androidx.fragment.app.a_2(fm);
                    transaction.e(placeFragment);
                    transaction.i(false);
                }
            }catch (Exception e){
                ApplicationUtil.loggerInfo(e);
            }
		}

	}
	
}
