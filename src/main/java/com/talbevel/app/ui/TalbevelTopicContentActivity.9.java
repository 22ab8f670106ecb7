package com.talbevel.app.ui;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.SystemClock;
import android.speech.tts.TextToSpeech;
import android.speech.tts.UtteranceProgressListener;
import android.text.Html;
import android.text.Spanned;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.Chronometer;
import android.widget.ListView;

import androidx.appcompat.app.AppCompatActivity;
import app.helpers.AppUtils;
import com.talbevel.app.R;
import com.talbevel.app.animation.CustomAnimatedImageViewLayout;
import com.talbevel.app.animation.SimpleAlphaAnimatedTextView;
import com.talbevel.app.bean.ScrollDto;
import com.talbevel.app.entities.NotesEntity;
import com.talbevel.app.entities.UserEntity;
import com.talbevel.app.interfaces.GetMediaFilesReady;
import com.talbevel.app.interfaces.IOnVideoPlay;
import com.talbevel.app.interfaces.IShowCaseViewListener;
import com.talbevel.app.interfaces.ScrollViewListener;
import com.talbevel.app.sync.interfaces.ISyncInternalNetworkSubscriber;
import com.talbevel.app.topichighlight.TalbevelTopicWebView;
import com.talbevel.app.uilib.TalbevelModuleSearchImplActivity;
import com.talbevel.app.util.ApplicationConstantBase;
import com.talbevel.app.util.ApplicationUtil;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.LinkedHashMap;

import org.apache.commons.collections.MultiMap;

public class TalbevelTopicContentActivity extends TalbevelModuleSearchImplActivity
		implements TextToSpeech.OnInitListener, ScrollViewListener, TalbevelDiscussionsWindowActivity.RefreshNoteBadge, IShowCaseViewListener, GetMediaFilesReady,ISyncInternalNetworkSubscriber,IOnVideoPlay{
	private String topicName;

    private String topicId;

    private Context context;

    protected boolean TTS_START_FLAG;

    private Bundle bundle;

    private String courseIdString;

    private String parentId;

    private TalbevelTopicWebView mWebView;

    public Chronometer chronometerFocus;

	private boolean flagBlockTTS;
	/**
	 * Indices 0, 1 and 4 are read: 0 for the block being spoken, 1 for a finished block and 4 for
	 * a block whose header is visible. The array needs at least five entries.
	 */
	String[] arrayColor;
	
	private ListView listView;
	
	private TextToSpeech mTts;
	
	private  View view;
	
	private SimpleAlphaAnimatedTextView topHeaderText;

	/**
	 * This method shows alert if user is trying to acess course which is
	 * already enrolled but yet is not started.
	 */
	public void displayAlertDialog() {
		AlertDialog.Builder adb = new AlertDialog.Builder(context);
		// The dialog cannot be dismissed by back or an outside touch. Only OK closes it.
		adb.setCancelable(false);
		adb.setMessage(getString(R.string.toast_this_course_is_not_started_yet));
		adb.setPositiveButton(getResources().getString(R.string.ok),
				new DialogInterface.OnClickListener() {
					
					@Override
					public void onClick(DialogInterface dialog, int which) {
					}
				});
		adb.show();

	}

	/**
	 * This method shows alert if user is trying to access course for which
	 * course end date has passed.
	 */
	public void displayEndDateAlert() {
		AlertDialog.Builder adb = new AlertDialog.Builder(context);
		// As above, only OK closes this dialog.
		adb.setCancelable(false);
		adb.setMessage(getString(R.string.toast_this_course_is_expired));
		adb.setPositiveButton(getResources().getString(R.string.ok),
				new DialogInterface.OnClickListener() {
					
					@Override
					public void onClick(DialogInterface dialog, int which) {
					}
				});
		adb.show();
	}
	
	/**
	 * This method is used to go to Training. 
	 */
	public void gotoTraining(String blockServerId, boolean isLiveClassRequest){	
		if(isLiveClassRequest){
			Bundle args=new Bundle();
			args.putString("liveClassCourseServerId",courseIdString);
			args.putString("liveClassTopicServerId", topicId);
			args.putString("liveClassBlockServerId", blockServerId);
			
			TalbevelLiveClassDescriptionFragment fragment=TalbevelLiveClassDescriptionFragment.newInstance(TalbevelLiveClassDescriptionFragment.class.getName(), args);
			ApplicationUtil.openClass(fragment, ((AppCompatActivity)getActivity()));
		}else{
			Bundle args=new Bundle();
			args.putString("liveClassCourseServerId",courseIdString);
			args.putString("liveClassTopicServerId", topicId);
			args.putString("liveClassBlockServerId", blockServerId);
			TalbevelModuleSearchImplActivity fragment=TalbevelModuleSearchImplActivity.newInstance("FROM_TOPIC_CONTENT", args);
			ApplicationUtil.openClass(fragment, ((AppCompatActivity)getActivity()));
		}
	}
	
	long noteslastModifiedTime;
	
	/**
	 * Registers a pre-draw listener on the given view.
	 */
	public void getViewSize(View view){
		MLog.info("=========== Inside getViewSize Start ==========");
		 ViewTreeObserver vto = view.getViewTreeObserver();
		 ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) view.getLayoutParams();
	        vto.addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
	            @Override
	            public boolean onPreDraw() {
	                // Returning true lets every frame draw as normal.
	                return true;
	            }

	        });
	        MLog.info("=========== Inside getViewSize End ==========");
    
	}
	
	@Override
	public void getRefreshedNoteBadge(boolean isFromDialog, int noteCount, String blockId) {
		startTimer();
		if (isFromDialog) {
			// The header is reloaded only when the refresh comes from the dialog.
			loadTopicContentHeader();
		}
		if(blockId == null){
		
			fetchTopicNotesOnBlock();
			}else{
		if (noteCount != 0) {
			mWebView.loadUrl("javascript:updateNotesBadgeCounter('" + blockId+ "','" + noteCount + "')");
			}
			}
		// The header text is reset to the topic name on every refresh.
		topHeaderText.setText(topicName);
	}

	/**
	 * Speaks the summary of the given block and highlights the blocks while
	 * the text to speech engine reads them.
	 */
	@SuppressLint("NewApi")
	public void executeTTSAndChangeBacground(final ScrollDto scroll_Dto,
			final int i, final LinkedHashMap<String, ScrollDto> blockfiledata,final ArrayList<String> keys) {
		MLog.info("=========== Inside executeTTSAndChangeBacground  Start  ==========");
		
		if(scroll_Dto!=null){
		try {
				if(scroll_Dto.getSummery() !=null){
					
					// In single-block mode the block is highlighted before speech starts, not when
					// onStart fires.
					if (flagBlockTTS) {
					getActivity().runOnUiThread(new Runnable() {
						
						@Override
						public void run() {	
							String blockId = scroll_Dto.getId().toString();
							 AppUtils.changeBackgroundImage(getWebView(TalbevelTopicContentActivity.this),blockId, arrayColor[0]);		
						}
					});
					}
					
				Spanned spanned = Html.fromHtml(scroll_Dto.getSummery());
				String stringData = spanned.toString();
				HashMap<String, String> myHashAlarm = new HashMap<String, String>();
				myHashAlarm.put(TextToSpeech.Engine.KEY_PARAM_UTTERANCE_ID, String.valueOf(i));
				// The utterance id is the block's index in keys as a decimal string. onStart and
				// onDone parse it back with Integer.parseInt to find the block, so any other id
				// format throws in those callbacks.
				ttsGreater21(stringData,String.valueOf(i));
				HashMap <String,String>myHashBlankAlarm=new HashMap<String,String>();
				myHashBlankAlarm.put(TextToSpeech.Engine.KEY_PARAM_UTTERANCE_ID, "donesilence");
				}
		} catch (Exception e) {
			e.printStackTrace();
			ApplicationUtil.loggerInfo(e);
		}
		
		
		// Progress callbacks can arrive off the UI thread, so every web view change below is
		// posted through runOnUiThread. Each call installs a new listener that replaces the
		// previous one. The listener captures this call's keys and blockfiledata.
		mTts.setOnUtteranceProgressListener(new UtteranceProgressListener() {
			
			@Override
			public void onStart(final String utteranceId) {
				Log.e("TAGSSSSSSSSSS", "utteranceId onStart ==== "+utteranceId);
				MLog.info("utteranceId onStart ==== "+utteranceId);
				
				// Utterances tagged "donesilence" are not in keys and would fail parseInt, so they
				// are skipped.
				if(!utteranceId.equalsIgnoreCase("donesilence")){
					
				Log.d("TAG", "utteranceId onDone==== "+utteranceId);
				
				final String txtCurrent = keys.get(Integer.parseInt(utteranceId)).toString();
				
				setSelectdBlockId(TalbevelTopicContentActivity.this, txtCurrent);
				
				
			getActivity().runOnUiThread(new Runnable() {
					
					@Override
					public void run() {
					
					if (getCurrentClickedVoiceButton(TalbevelTopicContentActivity.this) != null) {
						AppUtils.updateSelectedVoiceIcon(
								getWebView(TalbevelTopicContentActivity.this),
								getCurrentClickedVoiceButton(TalbevelTopicContentActivity.this)
										+ "_tts");
					}
						
					AppUtils.changeBackgroundImage(getWebView(TalbevelTopicContentActivity.this), txtCurrent,
							arrayColor[0]);	
					String keytofetch = keys.get(Integer.parseInt(utteranceId));
					ScrollDto scrollDto =blockfiledata.get(keytofetch);
					
					double getTopDiv = scrollDto.getTopPosition();
					double getBottomDiv = scrollDto.getBottomPosition();
					boolean flag;
					
					flag = false;
					double[] getTopBottom = { getTopDiv, getBottomDiv };
					double firstVisible = getFirstVisibleScrolled(TalbevelTopicContentActivity.this);
					double lastVisible = getLastVisibleScolled(TalbevelTopicContentActivity.this);
					// Taking max and min makes the range independent of which scroll value is
					// larger.
					double currentPosition = Math.max(firstVisible, lastVisible);
					double currentPositionLast = Math.min(firstVisible, lastVisible);

					// the block is visible only if both its top and bottom lie in the visible range
					for (double brr1 : getTopBottom) {
						if (brr1 <= currentPosition && brr1 >= currentPositionLast) {
							flag = true;
						} else {
							flag = false;

							break;
						}
					}
					// If the speaking block is not wholly on screen, the web view scrolls so the
					// block's top is at the top of the view.
					if(!(flag)){
					View webView = getWebView(TalbevelTopicContentActivity.this);
					int scrollTop = (int) getTopDiv;
					System.out.println("Lock is positionNew " + scrollTop);
					webView.scrollTo(0, scrollTop);
					}
					
					}
				});
				
					int j = Integer.parseInt(utteranceId);

					String txtPrev;
					// Index 0 has no previous block. For later blocks, the previous block's colour
					// is restored: arrayColor[4] if its header is visible, otherwise arrayColor[1]
					// unless speech was stopped.
					if (j != 0) {

						txtPrev = keys.get(Integer.parseInt(utteranceId) - 1)
								.toString();

					getActivity().runOnUiThread(new Runnable() {
						
						@Override
						public void run() {
							if (getCurrentClickedVoiceButton(TalbevelTopicContentActivity.this) != null) {
								AppUtils.updateSelectedVoiceIcon(
										getWebView(TalbevelTopicContentActivity.this),
										getCurrentClickedVoiceButton(TalbevelTopicContentActivity.this)
												+ "_tts");
							}
							
							if (getListVisibleHeaders(TalbevelTopicContentActivity.this).contains(txtPrev)) {
								AppUtils.changeBackgroundTheme(
										getWebView(TalbevelTopicContentActivity.this), txtPrev,
										arrayColor[4]);

							} else if(!getIsTTSSTopped(TalbevelTopicContentActivity.this)){
								AppUtils.changeBackgroundTheme(
										getWebView(TalbevelTopicContentActivity.this), txtPrev,
										arrayColor[1]);
							}
						}
					});

					}
				
				}
				
				}
			
			@Override
			public void onError(final String error) {
				Log.e("TAG", "utteranceId onError ==== "+error);
				MLog.info("utteranceId onError ==== "+error);
			}
			
			@Override
			public void onDone(String utteranceId) {

				MLog.info("utteranceId onDone ==== "+utteranceId);
				
				if(!utteranceId.equalsIgnoreCase("donesilence")){
				final String txtCurrent = keys.get(Integer.parseInt(utteranceId))
						.toString();

				        if (!isFlagBlockTTS(TalbevelTopicContentActivity.this)
						&& !getListVisibleHeaders(TalbevelTopicContentActivity.this).contains(txtCurrent))
                        {
                        	getActivity().runOnUiThread(new Runnable() {
			
			                   @Override
			                   public void run() 
			                    {
			                    	AppUtils.changeBackgroundImage(getWebView(TalbevelTopicContentActivity.this), txtCurrent,arrayColor[1]);
                                    }
                        	 });
				}else if (getListVisibleHeaders(TalbevelTopicContentActivity.this).contains(txtCurrent)) {
					
					getActivity().runOnUiThread(new Runnable() {
						
						@Override
						public void run() {
							AppUtils.changeBackgroundImage(getWebView(TalbevelTopicContentActivity.this), txtCurrent,
									arrayColor[4]);
							
						}
					});
			
				} else if (!getIsTTSSTopped(TalbevelTopicContentActivity.this)) {
			
					getActivity().runOnUiThread(new Runnable() {
						
						@Override
						public void run() {
							AppUtils.changeBackgroundTheme(getWebView(TalbevelTopicContentActivity.this),txtCurrent ,
									arrayColor[1]);
							
						}
					});
					
				}

				// In single-block mode every finished utterance marks the block complete and
				// resets the voice icon of the parent block.
				if (isFlagBlockTTS(TalbevelTopicContentActivity.this)) {
					if (txtCurrent != null) {
						getActivity().runOnUiThread(new Runnable() {
							
							@Override
							public void run() {
								TTS_START_FLAG=false;
								markBlockComplete(TalbevelTopicContentActivity.this);
							 	  AppUtils.updateVoiceIcon(getWebView(TalbevelTopicContentActivity.this), getParentIdTTS(TalbevelTopicContentActivity.this)+ "_tts");
							}
						});


					}
				}
				
				final int i = Integer.parseInt(utteranceId);

				// Flags are cleared only after the last index, blockfiledata.size() - 1. This
				// assumes keys and blockfiledata hold the same blocks in the same order.
				if ( (blockfiledata.size() -1 ) == i) {
					if (getTtsFlag(TalbevelTopicContentActivity.this) && txtCurrent != null) {
						getActivity().runOnUiThread(new Runnable() {
							
							@Override
							public void run() {
								Log.v("AndrotToSpeechActivity", "tts Done");
			
								TTS_START_FLAG=false;
			
							    setTtsFlag(TalbevelTopicContentActivity.this, false);
								setFlagBlockTTS(TalbevelTopicContentActivity.this, false);
			
								if (getListVisibleHeaders(TalbevelTopicContentActivity.this).contains(txtCurrent)) {
							
									AppUtils.changeBackgroundImage(getWebView(TalbevelTopicContentActivity.this), txtCurrent,
											arrayColor[4]);
							
								} else if(!getIsTTSSTopped(TalbevelTopicContentActivity.this)){
									AppUtils.changeBackgroundTheme(getWebView(TalbevelTopicContentActivity.this), txtCurrent,
											arrayColor[1]);
							
								}
							}
						});
					}
				} 
				}
				
			}

		});
		}
		MLog.info("=========== Inside executeTTSAndChangeBacground  End  ==========");
	}
	
	@Override
	public void getShowCaseDrawerEvent(int menuCount, boolean isAnimationVisible) {
		ArrayList<View> viewList = new ArrayList<View>();
		try {
			String[] stingBddy = null;
			if(listView!=null) {
				// getChildAt counts only children currently laid out. Positions without a view
				// return null and are skipped.
				for (int i = 0; i < listView.getCount(); i++) {
					View childView = listView.getChildAt(i);
					if (childView != null) {
						if(ApplicationConstantBase.BUILD_CONFIG == 1){
							stingBddy = new String[getResources().getStringArray(R.array.topic_detailed_view_menu_items_tnq).length];
							stingBddy = getResources().getStringArray(R.array.topic_detailed_view_menu_items_tnq);
						}else if(!ApplicationConstantBase.LIVE_CLASS_CONFIG) {
							stingBddy = new String[getResources().getStringArray(R.array.topic_detailed_view_menu_items_without_live_quiz).length];
							stingBddy = getResources().getStringArray(R.array.topic_detailed_view_menu_items_without_live_quiz);
						}else {
							stingBddy = new String[getResources().getStringArray(R.array.topic_detailed_view_menu_items_tnq).length];
							stingBddy = getResources().getStringArray(R.array.topic_detailed_view_menu_items_tnq);
						}
						CustomAnimatedImageViewLayout topicDetailedImageView = (CustomAnimatedImageViewLayout) childView.findViewById(R.id.iv_drawer_option);
						SimpleAlphaAnimatedTextView topicDetailedTextView    = (SimpleAlphaAnimatedTextView) childView.findViewById(R.id.tv_drawer_option);
						// The menu text is picked by list position, so the chosen string array
						// must have at least as many entries as the list has rows.
						String drawerData  = stingBddy[i];
						topicDetailedImageView.setHelpDescription(drawerData);
						topicDetailedImageView.setContentDescription(topicDetailedTextView.getText());

						viewList.add(topicDetailedImageView);
					}
				}
			}
			
			// The timer runs while the showcase animation is visible and stops otherwise. The
			// spotlight is switched off while the animation shows and the help is enabled when it
			// is hidden.
			if(isAnimationVisible)
				startTimer();
			else
				stopTimer();

			if (isAnimationVisible) {
				ApplicationUtil.disableSpotlightView();
			} else {
				enableShowCaseHelp(viewList, "content_menu");
			}

		} catch(Exception e) {
			ApplicationUtil.loggerInfo(e);
		}
	}
	
	/**
	 * Shows the toolbar again and clears the system UI flags set for fullscreen.
	 */
	public void exitFullscreen(final Activity activity) {
        (ApplicationUtil.getInstance().getToolBar()).setVisibility(View.VISIBLE);
		activity.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_VISIBLE);
	}

	/**
	 * Returns the text after the last dot, so "a.b.pdf" gives "pdf". With no dot, lastIndexOf
	 * returns -1 and substring(0, -1) throws. The exception is caught and "" is returned. Empty or
	 * null names also give "".
	 */
	public String getFileExt(String fileName) {
        String fileExt = "";
        try{
        int pos = fileName.lastIndexOf(".");
        String exe = fileName.substring(0, pos);
        fileExt = fileName.substring(pos + 1, fileName.length());
        }catch (Exception e){
        	ApplicationUtil.loggerInfo(e);
        }
        return fileExt;
    }

	/**
	 * Returns 0 when the note lookup throws.
	 */
	public int getNoteCount(String blockServerId) {
		MLog.info("=========== Inside getNoteCount  Start  ==========");
		int noteCount = 0;
		// noteslastModifiedTime is passed with the topic, course and block ids to scope the count.
		NotesEntity nEntity=new NotesEntity(topicId, courseIdString, blockServerId, noteslastModifiedTime, context);
		try {
			noteCount=nEntity.getNoteCountBlock();
		} catch (Exception e) {
			e.printStackTrace();
			ApplicationUtil.loggerInfo(e);
		}
		MLog.info("=========== Inside getNoteCount  End  ==========");
		return noteCount;
	}
	
	
	/**
	 * Integer division truncates, so 2999 ms elapsed gives 2 seconds.
	 */
	public long getChronometerTimeInSecond(){
		long elapsedMillis = SystemClock.elapsedRealtime()-chronometerFocus.getBase();
		  long seconds = elapsedMillis/1000;
		 return seconds;
	}

	/**
	 * The result is 0 when idle time, weightage or enrollId is 0; log is not called then.
	 * Otherwise the weightage is split into shares and multiplied by log(enrollId, idleTime).
	 */
	public double getCalculatedAnalytic(ScrollDto scrollDto, long enrollId) {

		MLog.info("=========== Inside getCalculatedAnalytic Start ==========");
		double finalAnalytic = 0;
		if (scrollDto.getIdleTime() == 0||
				scrollDto.getWeightage() == 0||
				enrollId == 0) {
			finalAnalytic = 0;
		} else {
			double idleTime = log(enrollId, scrollDto.getIdleTime());
			double weightage;
			if (!scrollDto.getSummery().equalsIgnoreCase("")
					&& scrollDto
					.getNoOfVideos() > 0) {
				// The summary counts as one share beside the videos. For example, weightage 12
				// with a summary and 3 videos gives 12 / 4 = 3.
				weightage = scrollDto
						.getWeightage()
						/ (scrollDto
						.getNoOfVideos() +1);

			} else if (!scrollDto.getSummery().equalsIgnoreCase("")
					&& scrollDto
					.getNoOfVideos() <=0)
			{
				weightage = scrollDto
						.getWeightage();
			} else if (scrollDto.getSummery().equalsIgnoreCase("")
					&& scrollDto
					.getNoOfVideos()>0){
				// With no summary, only the videos share the weightage: 12 with 4 videos gives 3.
				weightage = scrollDto
						.getWeightage()
						/ scrollDto
						.getNoOfVideos();
			} else{
				// no summary and no videos: the whole weightage counts
				weightage = scrollDto
						.getWeightage();
			}

			finalAnalytic = idleTime
					* weightage;

		}

		MLog.info("=========== Inside getCalculatedAnalytic End ==========");
		return finalAnalytic;
	}

	/**
	 * It will get the pitch and speed rate from db and assign them to the text to speech engine. 
	 */
	
	public void getPitchAndSpeedFromDb(){		
		double speechRate;
		/**
		 * It will set the Speech rate of tts
		 */		
		UserEntity uEntity= new UserEntity();
		try {
			String speechValue=uEntity.getUserSettings("speechrate", ApplicationUtil.userId);
			
			if(speechValue!=null && !speechValue.equals("")){
				// Parsing happens inside the try. A stored rate that is not a number skips the
				// rest of this method, so neither rate nor pitch is applied.
				speechRate=Double.parseDouble(speechValue);
			}else{
				// 0.9 is used when the setting is missing or empty. The same default applies to
				// pitch.
				speechRate=0.9;
			}
			mTts.setSpeechRate((float) speechRate);
			
			
			/**
			 * It will set the pitch rate from db.
			 */
			
			double pitchRate;
			String pitchValue=uEntity.getUserSettings("pitchrate", ApplicationUtil.userId);
			if(pitchValue!=null&&!pitchValue.equals("")){
				pitchRate=Double.parseDouble(pitchValue);
			}else{
				pitchRate=0.9;
			}
			mTts.setPitch((float) pitchRate);
			
			Log.d("tts ", "tts speech rate is---> "+(float) speechRate+" pitch rate is---. "+(float) pitchRate);
			
		} catch (Exception e) {
			e.printStackTrace();
			ApplicationUtil.loggerInfo(e);
		}
		
	}
	
	/**
	 * Builds the Html string of the navigation buttons for sections and blocks.
	 */
	public String getBlockAndSectionName(final MultiMap multiMapBlockSection2){
		MLog.info("=========== Inside getBlockAndSectionName  Start  ==========");
		final Object[] getKeySectionList = multiMapBlockSection2.keySet().toArray();
		StringBuffer getBlockStringBuffer = new StringBuffer();
		for (int i = 0; i < getKeySectionList.length; i++) {
			
			final Object[] getListBlockIdData = ((Collection) multiMapBlockSection2.get(getKeySectionList[i])).toArray();
			if(!(getKeySectionList[i] == null) && !getKeySectionList[i].equals("") && getListBlockIdData.length != 0
					&& getListBlockIdData.length > 1) {
			    	 for(int j = 0; j < getListBlockIdData.length; j++){
			    		 String[] getBlock = getListBlockIdData[j].toString().split("#,#");
						
							
							if(getBlock.length > 1){
								getBlockStringBuffer.append("<a  onclick=\"scrollBlockToMakeVisibleNavigation('"
									   + getBlock[0] + "')\" class=\"button-block\" data-role=\"button\">"
									   + getBlock[1] + "</a>");
										
							}
							
							
							getBlockStringBuffer.append("<a  class=\"button-section\" data-role=\"button\">"
									+ getKeySectionList[i] + "</a>");
			    	 }
			     }
			     
			     else {
			    	 for(int j = 0; j < getListBlockIdData.length; j++){
			    		 String[] getBlock = getListBlockIdData[j].toString().split("#,#");
			    		 if(getBlock != null && getBlock.length > 1){
								getBlockStringBuffer.append("<a  onclick=\"scrollBlockToMakeVisibleNavigation('"
											   + getBlock[0] + "')\" class=\"button-block\" data-role=\"button\">"
											   + getBlock[1] + "</a>");
										}
			    		
			    		getBlockStringBuffer.append("<a  class=\"button-section\" data-role=\"button\">"
									+ getKeySectionList[i] + "</a>");
			    	 }
			     } 
	 }
	
		
		MLog.info("=========== Inside getBlockAndSectionName  End  ==========");
		return getBlockStringBuffer.toString();
	}
	
	/**
	 * Hides the action bar of the parent block and resets its background.
	 */
	public void hideHeader(){
		MLog.info("=========== Inside hideHeader  Start  ==========");
		// Nothing is posted when parentId is null. Otherwise the parent's "_action" div is hidden
		// and its background is reset to arrayColor[1].
		if(parentId!=null){
	     getActivity().runOnUiThread(new Runnable() {
			
			@Override
			
			public void run() {
				
				getWebView(TalbevelTopicContentActivity.this).loadUrl("javascript:invisibleDiv('"+
			    	
			    		 getParentId(TalbevelTopicContentActivity.this)+
			    		 "_action')");

			    
			    AppUtils.changeBackgroundImage(getWebView(TalbevelTopicContentActivity.this),getParentId(TalbevelTopicContentActivity.this)	, arrayColor[1]);
			    
			}
		});
		
	}
		MLog.info("=========== Inside hideHeader  End  ==========");
		
	}

	}
