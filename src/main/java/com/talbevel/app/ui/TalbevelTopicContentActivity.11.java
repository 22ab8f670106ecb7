package com.talbevel.app.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.speech.tts.TextToSpeech;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import androidx.drawerlayout.widget.DrawerLayout;

import app.helpers.AppUtils;
import app.ui.list.StringHelper;
import bg.devlabs.fullscreenvideoview.FullscreenVideoView;

import com.google.android.material.appbar.AppBarLayout;
import com.talbevel.app.dragableview.DraggablePanel;
import com.talbevel.app.entities.AssignmentEntity;
import com.talbevel.app.entities.NotesEntity;
import com.talbevel.app.entities.TopicEntity;
import com.talbevel.app.entities.UserEntity;
import com.talbevel.app.interfaces.GetMediaFilesReady;
import com.talbevel.app.interfaces.IOnVideoPlay;
import com.talbevel.app.interfaces.IShowCaseViewListener;
import com.talbevel.app.interfaces.ScrollViewListener;
import com.talbevel.app.sync.interfaces.ISyncInternalNetworkSubscriber;
import com.talbevel.app.uilib.TalbevelDirectionHelpImplActivity;
import com.talbevel.app.uilib.TalbevelModuleSearchImplActivity;
import com.talbevel.app.uilib.VideoPlayerFragment;
import com.talbevel.app.util.ApplicationConstant;
import com.talbevel.app.util.ApplicationUtil;
import java.util.ArrayList;

/**
 * Despite its name, this screen is driven by fragment callbacks (onAttach, onActivityCreated,
 * getActivity). It reads a topic's content, speaks blocks of it with text-to-speech, and hosts a
 * video view and a draggable panel.
 */
public class TalbevelTopicContentActivity extends TalbevelModuleSearchImplActivity implements 
TextToSpeech.OnInitListener, ScrollViewListener,TalbevelDiscussionsWindowActivity.RefreshNoteBadge,IShowCaseViewListener,GetMediaFilesReady,ISyncInternalNetworkSubscriber,IOnVideoPlay{

	/**
	 * This value is static, so every instance shares it. It stays 1.0 until a stored "line_height"
	 * setting is parsed, and it is written from worker threads.
	 */
	public static float lineHeight = 1.0F;
	private TalbevelDirectionHelpImplActivity.GetSelected ActivityContext;

	private String previouParentIdTTS;
	protected boolean TTS_START_FLAG;
	private boolean flagBlockTTS;
	private boolean flagIsDeviceInPauseByTop;
	public VideoPlayerFragment placeFragment;
	private AppBarLayout appbarlayout;
	private FullscreenVideoView videoView;
	private LinearLayout linearMainLayout;
	public  DraggablePanel draggablePanel;
	private boolean backHandler;
	
	private TextToSpeech mTts;
	private int MY_DATA_CHECK_CODE;
	
	private boolean tempBlockTTSClicked;
	private boolean flagBlockComplete;

	private String previousFragment;
	private DrawerLayout contentDrawerLayout;
	Handler singleHandler;
	private Context context;
	
	long noteslastModifiedTime;
	String[] arrayColor;
	private ImageView closeVideo;
	private String parentIdTTS;
	
	/**
	 * This runs on a new worker thread and only posts to handlers to touch the UI. Any uncaught
	 * exception ends the thread after logging, and then neither message 15 nor the adapter message
	 * is sent.
	 */
	public void loadTopicContentHeader(){
		new Thread(new Runnable() {
			@Override
			public void run() {
				try{
					MLog.info("=========== Inside loadTopicContentHeader  Start ==========");
					// single quotes are doubled so the id cannot break out of the SQL literal
					String query="SELECT c.course_server_id, c.course_teacher_id, c.teacher, (SELECT mi.timecreated  FROM message_inbox mi"
						+ " WHERE ( mi.useridfrom = c.course_teacher_id OR mi.useridto = c.course_teacher_id )  ORDER BY"
						+ "  mi.timecreated DESC  ) AS timecreated,c.full_name FROM course c WHERE (c.course_server_id ="
						+ "'"+String.valueOf(TalbevelTopicContentActivity.getCourseIdString(TalbevelTopicContentActivity.this)).replace("'", "''")+"') ";
					
					TalbevelTopicContentActivity.setTeacherList(TalbevelTopicContentActivity.this,ApplicationUtil.getInstance().selectListFromQuery(query, TalbevelTopicContentActivity.getContext(TalbevelTopicContentActivity.this)));
					if(TalbevelTopicContentActivity.getTeacherList(TalbevelTopicContentActivity.this)!=null && !TalbevelTopicContentActivity.getTeacherList(TalbevelTopicContentActivity.this).isEmpty()){
						// The rows are lists of column strings in SELECT order. Column 0 is
						// course_server_id and column 4 is full_name, so reordering the SELECT
						// breaks these indexes.
						TalbevelTopicContentActivity.setCourseIdString(TalbevelTopicContentActivity.this, (String) ((ArrayList) TalbevelTopicContentActivity.getTeacherList(TalbevelTopicContentActivity.this).get(0)).get(0));
						TalbevelTopicContentActivity.setBrdStrCourseName(TalbevelTopicContentActivity.this,(String) ((ArrayList) TalbevelTopicContentActivity.getTeacherList(TalbevelTopicContentActivity.this).get(0)).get(4));
					}
					// The global id is set only after the query, so it holds the row's server id
					// when a row was found and the earlier value otherwise.
					ApplicationUtil.currentCourseId=TalbevelTopicContentActivity.getCourseIdString(TalbevelTopicContentActivity.this);
					
					MLog.info("=========== Inside NotesEntity  Start ==========");
					
					// The notes entity must be built after the course id is resolved above, since
					// it takes that id.
					NotesEntity entity =new NotesEntity(TalbevelTopicContentActivity.getTopicId(TalbevelTopicContentActivity.this),TalbevelTopicContentActivity.getCourseIdString(TalbevelTopicContentActivity.this),noteslastModifiedTime,TalbevelTopicContentActivity.getContext(TalbevelTopicContentActivity.this));
					// This has its own try so that a failed note count still lets attachments,
					// SCORM and settings load.
					try{
						TalbevelTopicContentActivity.setAllConversationNotesDbSizevalue(TalbevelTopicContentActivity.this,entity.getAllNotesConversationCount(TalbevelTopicContentActivity.getContext(TalbevelTopicContentActivity.this),TalbevelTopicContentActivity.getFromNotesRefrenceFlag(TalbevelTopicContentActivity.this)));
					}catch(Exception e){
						e.printStackTrace();
						ApplicationUtil.loggerInfo(e);
					}
					
					MLog.info("=========== Inside NotesEntity  End ==========");
					
					TalbevelTopicContentActivity.setTopicEntityObj(TalbevelTopicContentActivity.this,new TopicEntity(TalbevelTopicContentActivity.getTopicId(TalbevelTopicContentActivity.this),TalbevelTopicContentActivity.getContext(TalbevelTopicContentActivity.this)));
					
					if(TalbevelTopicContentActivity.getListDBElement(TalbevelTopicContentActivity.this)!=null){
						TalbevelTopicContentActivity.setListDBElement(TalbevelTopicContentActivity.this,TalbevelTopicContentActivity.getTopicEntity(TalbevelTopicContentActivity.this).loadTopicAttachments());
					}else{
						TalbevelTopicContentActivity.setListDBElement(TalbevelTopicContentActivity.this,new ArrayList<ArrayList<String>>());
						TalbevelTopicContentActivity.setListDBElement(TalbevelTopicContentActivity.this,TalbevelTopicContentActivity.getTopicEntity(TalbevelTopicContentActivity.this).loadTopicAttachments());
					}
                    if(TalbevelTopicContentActivity.getScormListDBElement(TalbevelTopicContentActivity.this)!=null){
                        TalbevelTopicContentActivity.setScormListDBElement(TalbevelTopicContentActivity.this,TalbevelTopicContentActivity.getTopicEntity(TalbevelTopicContentActivity.this).loadTopicScorm(""));
                    }else{
                        TalbevelTopicContentActivity.setScormListDBElement(TalbevelTopicContentActivity.this,new ArrayList<ArrayList<String>>());
                        TalbevelTopicContentActivity.setScormListDBElement(TalbevelTopicContentActivity.this,TalbevelTopicContentActivity.getTopicEntity(TalbevelTopicContentActivity.this).loadTopicScorm(""));
                    }

					MLog.info("=========== Inside AssignmentEntity  Start ==========");
					MLog.info("=========== Inside AssignmentEntity  End ==========");
					
					UserEntity userObj = new UserEntity();
					
					MLog.info("=========== Inside UserEntity  start ==========");
					String line_height =userObj.getUserSettings("line_height",ApplicationUtil.userId);
					if(line_height!=null && !line_height.equals("")){
						// A non-numeric stored value throws here. The outer catch then skips
						// messages 15 and 0.
						lineHeight = Float.parseFloat(line_height);
					}
					String font_size =userObj.getUserSettings("font_size",ApplicationUtil.userId);
					if(font_size!=null && !font_size.equals("")){
						TalbevelTopicContentActivity.setSelectedfontValue(TalbevelTopicContentActivity.this,Integer.parseInt(font_size));
					}
					MLog.info("=========== Inside UserEntity  End ==========");
					
					singleHandler.sendEmptyMessage(15);
					MLog.info("=========== Inside loadTopicContentHeader  End ==========");

					// The adapter refresh is requested only for a non-negative note count.
					if(TalbevelTopicContentActivity.getAllConversationNotesDbSizevalue(TalbevelTopicContentActivity.this)>=0){
						TalbevelTopicContentActivity.getSetAdapterHandler(TalbevelTopicContentActivity.this).sendEmptyMessage(0);
					}
				}catch(Exception e){
					e.printStackTrace();
					ApplicationUtil.loggerInfo(e);
				}
			}
			}).start();
		
	}

	/**
	 * This runs on a worker thread. It loads the summary and lock details, then the reading
	 * settings. It then posts 13 (page built) or 16 (empty summary), and after that one message 21
	 * per lock row.
	 */
	public void loadTopicSummary(){
		new Thread(new Runnable() {
			@Override
			public void run() {
				MLog.info("=========== Inside loadTopicSummary Thread Start ==========");
				try{
					TalbevelTopicContentActivity.setTopicEntityObj(TalbevelTopicContentActivity.this,new TopicEntity(TalbevelTopicContentActivity.getTopicId(TalbevelTopicContentActivity.this)));
					TalbevelTopicContentActivity.setTopicSummury(TalbevelTopicContentActivity.this,TalbevelTopicContentActivity.getTopicEntity(TalbevelTopicContentActivity.this).getTopicSummary(TalbevelTopicContentActivity.getContext(TalbevelTopicContentActivity.this)));
				
					//create instance for assignment class
					AssignmentEntity assignObj = new AssignmentEntity(TalbevelTopicContentActivity.getTopicId(TalbevelTopicContentActivity.this));
					TalbevelTopicContentActivity.setTopicLockDetailArr(TalbevelTopicContentActivity.this, assignObj.getTopicLockDetail(TalbevelTopicContentActivity.getTopicId(TalbevelTopicContentActivity.this)));
					Log.d("topic content","load topic content topicSummary is->  "+TalbevelTopicContentActivity.getTopicSummury(TalbevelTopicContentActivity.this));
	                 // The entity is cleared once the summary and lock details have been read from
	                 // it.
	                 TalbevelTopicContentActivity.setTopicEntityObj(TalbevelTopicContentActivity.this,null);
				}catch(Exception e){
					e.printStackTrace();
					ApplicationUtil.loggerInfo(e);
				}
				UserEntity userObj = new UserEntity();
				try {
					// The settings are read in order. A NumberFormatException on line height or
					// font size leaves pitch and language unset for this load.
					String line_height=userObj.getUserSettings("line_height",ApplicationUtil.userId);
					if(line_height!=null && !line_height.equals("")){
						lineHeight = Float.parseFloat(line_height);
					}
					String font_size=userObj.getUserSettings("font_size",ApplicationUtil.userId);
					if(font_size!=null && !font_size.equals("")){
						TalbevelTopicContentActivity.setSelectedfontValue(TalbevelTopicContentActivity.this,Integer.parseInt(font_size));
					}
					TalbevelTopicContentActivity.setPitchValue(TalbevelTopicContentActivity.this,userObj.getUserSettings("pitchrate",ApplicationUtil.userId));
					TalbevelTopicContentActivity.setUserLanguageSelected(TalbevelTopicContentActivity.this,userObj.getConfigurationInfo("tts_language"));
				} catch (NumberFormatException e1) {
					e1.printStackTrace();
				}catch (Exception e) {
					e.printStackTrace();
				}

				// An empty summary skips the asset copy and HTML build and posts 16 instead.
				if(!TalbevelTopicContentActivity.getTopicSummury(TalbevelTopicContentActivity.this).equals("")){
					Log.d("topic content","load topic content topicSummary is not blank here->  "+TalbevelTopicContentActivity.getTopicSummury(TalbevelTopicContentActivity.this));
					MLog.info("=========== Inside copyFileFromAssetsToApp   Start ==========");
					AppUtils.copyAssetsToTemp(TalbevelTopicContentActivity.getContext(TalbevelTopicContentActivity.this));
					AppUtils.copyAssetsToTemp(TalbevelTopicContentActivity.getContext(TalbevelTopicContentActivity.this));
					MLog.info("=========== Inside copyFileFromAssetsToApp   End ==========");

					createHtml();

					// Message 13 is sent only after createHtml returns.
					singleHandler.sendEmptyMessage(13);

				}else{
					Log.d("topic content","load topic content topicSummary is blank here->  "+TalbevelTopicContentActivity.getTopicSummury(TalbevelTopicContentActivity.this));
					singleHandler.sendEmptyMessage(16);
				}
				
				MLog.info("=========== Inside loadTopicSummary Thread  End ==========");
				
				if(TalbevelTopicContentActivity.getTopicLockDetailArr(TalbevelTopicContentActivity.this)!=null && TalbevelTopicContentActivity.getTopicLockDetailArr(TalbevelTopicContentActivity.this).size()>0){ // based on topic module locking...
					ArrayList<String> lockDetail=null;
					// Each lock row is read as name (0), status (1) and message (2). Every row
					// overwrites the same shared fields and then posts 21.
					for(int i=0;i<TalbevelTopicContentActivity.getTopicLockDetailArr(TalbevelTopicContentActivity.this).size();i++){
						lockDetail=(ArrayList<String>) TalbevelTopicContentActivity.getTopicLockDetailArr(TalbevelTopicContentActivity.this).get(i);
						TalbevelTopicContentActivity.setTopicLockModuleName(TalbevelTopicContentActivity.this,lockDetail.get(0));
						TalbevelTopicContentActivity.setTopicLockStatus(TalbevelTopicContentActivity.this,lockDetail.get(1));
						TalbevelTopicContentActivity.setTopicLockMessage(TalbevelTopicContentActivity.this,lockDetail.get(2));
						singleHandler.sendEmptyMessage(21);
					}
				}
			}
			}).start();
	}

	/**
	 * Despite its name, this returns d1/d2 capped at 1, or 0 when d2 is 0. For example, 3 and 4
	 * give 0.75, 5 and 4 give 1.0, and -1 and 4 give -0.25 because there is no lower cap.
	 */
	public double log(double d1, double d2){
		MLog.info("=========== Inside log Start ==========");
		double per = 0;
		if(d2!=0){
			per=d1/d2;
			per = per<1?per:1;
		}
		Log.e("percentCalc =====",""+per);
		MLog.info("=========== Inside log End ==========");
		return per;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// This keeps the instance across configuration changes, so fields such as the TTS engine
		// survive a rotation.
		setRetainInstance(true);
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		MLog.info("=========== Inside onActivityResult  Start  ==========");
		try{
			// When voice data passes, the engine is created with this screen as its init listener.
			// Otherwise the installer is launched and no engine is created.
			if (requestCode == MY_DATA_CHECK_CODE) {
				if (resultCode == TextToSpeech.Engine.CHECK_VOICE_DATA_PASS) {
					// success, create the TTS instance
					mTts = new TextToSpeech(TalbevelTopicContentActivity.this.getActivity(),this);
				}
				else {
					// missing data, install it
					Intent installIntent = new Intent();
					installIntent.setAction(
							TextToSpeech.Engine.ACTION_INSTALL_TTS_DATA);
					startActivity(installIntent);
				}
			}else if(requestCode == 1788){
				Log.d("INFO_REGARDING_FILE3 ", data.toString());
				MLog.warn("topic content load called start result == "+ApplicationConstant.THIRD_PART_INVOKE);
			}
		}catch(Exception e){
			ApplicationUtil.loggerInfo(e);
		}
		MLog.info("=========== Inside onActivityResult  End  ==========");
	}

	@Override
	public void onAttach(Context activity) {
		super.onAttach(activity);		
		this.context=activity;
		// This throws ClassCastException unless the host implements GetSelected.
		this.ActivityContext = (TalbevelDirectionHelpImplActivity.GetSelected) activity;
		this.contentDrawerLayout=ApplicationUtil.getInstance().getContentDrawer();
		this.appbarlayout=ApplicationUtil.getInstance().getAppBarLayout();
		
	}

	@Override
	public boolean onBackPressedFragment() {
		
		printLog.debug( "topic content screen == ", " back pressed is implemented in fragments topic "); 
		MLog.info("=========== Inside onBackPressed   Start   ==========");
		// The flag is set before any early return, so every back press marks the pause as coming
		// from here.
		flagIsDeviceInPauseByTop=true;
		
		if(TTS_START_FLAG){
			if(mTts!=null)
				mTts.stop();
		}
		// While the video is visible, the back press only closes it, restores the main layout and
		// leaves fullscreen.
		if(videoView!=null && videoView.getVisibility() == View.VISIBLE ){
			this.linearMainLayout.setVisibility(View.VISIBLE);
			this.closeVideo.setVisibility(View.GONE);
			if(videoView.g != null)
				videoView.g.pause();
			videoView.setVisibility(View.GONE);
			ActivityContext.getSelectedFragmentName(179, false);

			exitFullscreen(getActivity());
			MLog.info("=========== Inside onBackPressed   End 1   ==========");
			return false;
		}
		MLog.info("=========== Inside onBackPressed   End   ==========");
		
		// This navigation branch does not return, so the panel checks below still run after it.
		if(previousFragment!=null &&  (previousFragment.equalsIgnoreCase("TalbevelSearchList") || previousFragment.equalsIgnoreCase("TalbevelCourseList") || previousFragment.equalsIgnoreCase("TalbevelForumListActivity") ||
				previousFragment.equalsIgnoreCase("TalbevelDiscussionWindow") )){
			ApplicationUtil.DISABLE_BACK_PRESS=true;
			ApplicationUtil.getFragmentManager().S(-1, 1, previousFragment);
			MLog.info("=========== Inside onBackPressed   End 2   ==========");
		}

		// A maximized panel is only minimized, and backHandler records that the press was used for
		// it.
		if(draggablePanel!=null && draggablePanel.getDraggableView()!=null && draggablePanel.draggableView.isMaximized()){
			draggablePanel.minimize();
			backHandler=true;
			return false;
		}else if(draggablePanel!=null && draggablePanel.getDraggableView()!=null){
			androidx.fragment.app.b0_2 fm = draggablePanel.getFragmentManager();
			androidx.fragment.app.a_2 transaction = StringHelper.newFragmentTransaction(fm,fm);
			transaction.e(placeFragment);
			transaction.i(false);
		}
		return super.onBackPressedFragment();
	}

	/**
	 * There are three cases, decided by comparing the last spoken block with parentIdTTS. A
	 * different block while top-down reading is not running restarts speech. The same block while
	 * its reading is unfinished stops it. Any other click starts reading. Every branch ends by
	 * storing parentIdTTS as the last block.
	 */
	public void onClickBlockTTSListener(String parentId,String quickNoteText){
		MLog.info("=========== Inside onClickBlockTTSListener  Start  ==========");
		if(previouParentIdTTS!=null && !previouParentIdTTS.equalsIgnoreCase(parentIdTTS) && !TTS_START_FLAG){ // 2nd check is for scenario , if TTS not completed from top, and clicked on bottom block speaker
			final String prevId=previouParentIdTTS;

			flagBlockTTS=true;	
			tempBlockTTSClicked=true; // when clicked from between another block id..
			if(mTts!=null)	{
				mTts.stop();
				startTTS();
				TTS_START_FLAG=false;
			}
			getActivity().runOnUiThread(new Runnable() {
				@Override
				public void run() {
					if(TalbevelTopicContentActivity.getTtsId(TalbevelTopicContentActivity.this)!=null){
						AppUtils.updateSelectedVoiceIcon(TalbevelTopicContentActivity.getTopicWebView(TalbevelTopicContentActivity.this), TalbevelTopicContentActivity.getTtsId(TalbevelTopicContentActivity.this)+"_tts");	
					}
					// arrayColor must hold at least five entries, because index 4 is used for
					// block backgrounds.
					AppUtils.changeBackgroundImage(TalbevelTopicContentActivity.getTopicWebView(TalbevelTopicContentActivity.this), TalbevelTopicContentActivity.getParentIdTTS(TalbevelTopicContentActivity.this), TalbevelTopicContentActivity.this.arrayColor[4]);
					// The previous block's icon and background are reset only while that block is
					// still among the visible headers.
					if(TalbevelTopicContentActivity.getListVisibleHeaders(TalbevelTopicContentActivity.this).contains(prevId)){
						String prevId1=prevId+"_tts";
						AppUtils.updateVoiceIcon(TalbevelTopicContentActivity.getTopicWebView(TalbevelTopicContentActivity.this), prevId1);
						AppUtils.changeBackgroundImage(TalbevelTopicContentActivity.getTopicWebView(TalbevelTopicContentActivity.this), prevId, TalbevelTopicContentActivity.this.arrayColor[4]);
					}
				}
			});

			previouParentIdTTS=parentIdTTS;
		}
		else if(previouParentIdTTS!=null && previouParentIdTTS.equalsIgnoreCase(parentIdTTS) && flagBlockTTS && !flagBlockComplete){
			if(mTts!=null)	
				mTts.stop();

			flagBlockTTS=false;
			tempBlockTTSClicked=false;
			TTS_START_FLAG=false;
			getActivity().runOnUiThread(new Runnable() {
				@Override
				public void run() {
					AppUtils.changeBackgroundImage(TalbevelTopicContentActivity.getTopicWebView(TalbevelTopicContentActivity.this), TalbevelTopicContentActivity.getParentIdTTS(TalbevelTopicContentActivity.this), TalbevelTopicContentActivity.this.arrayColor[4]);
					AppUtils.updateVoiceIcon(TalbevelTopicContentActivity.getTopicWebView(TalbevelTopicContentActivity.this), TalbevelTopicContentActivity.getParentIdTTS(TalbevelTopicContentActivity.this)+"_tts");
				}
			});
			previouParentIdTTS=parentIdTTS;
		}else{
			// flagBlockComplete is reset here so the same block can be stopped again by the branch
			// above.
			flagBlockTTS=true;
			flagBlockComplete=false;
			tempBlockTTSClicked=true; // when clicked from between another block id..

			getActivity().runOnUiThread(new Runnable() {
				@Override
				public void run() {

					String tempholdId=TalbevelTopicContentActivity.getParentIdTTS(TalbevelTopicContentActivity.this)+"_tts";
					AppUtils.updateSelectedVoiceIcon(TalbevelTopicContentActivity.getTopicWebView(TalbevelTopicContentActivity.this), tempholdId);
				}
			});

			if(mTts!=null)	{
				mTts.stop();
				TTS_START_FLAG=false;
			}
			startTTS();
			previouParentIdTTS=parentIdTTS;
		}   
		MLog.info("=========== Inside onClickBlockTTSListener  End  ==========");
	}

}
