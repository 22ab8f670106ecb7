package com.talbevel.app.ui;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.speech.tts.TextToSpeech;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import com.talbevel.app.R;
import com.talbevel.app.entities.BlockEntity;
import com.talbevel.app.entities.TopicEntity;
import com.talbevel.app.entities.UserEntity;
import com.talbevel.app.interfaces.GetMediaFilesReady;
import com.talbevel.app.interfaces.IOnVideoPlay;
import com.talbevel.app.interfaces.IShowCaseViewListener;
import com.talbevel.app.interfaces.ScrollViewListener;
import com.talbevel.app.sync.interfaces.IFileDownloadNetworkService;
import com.talbevel.app.sync.interfaces.INetworkService;
import com.talbevel.app.sync.interfaces.ISyncInternalNetworkSubscriber;
import com.talbevel.app.topichighlight.TalbevelTopicWebView;
import com.talbevel.app.uilib.TalbevelModuleSearchImplActivity;
import com.talbevel.app.util.ApplicationConstantBase;
import com.talbevel.app.util.ApplicationUtil;
import java.util.ArrayList;
import org.json.JSONArray;
import org.json.JSONObject;

public class TalbevelTopicContentActivity extends TalbevelModuleSearchImplActivity implements TextToSpeech.OnInitListener,ScrollViewListener, TalbevelDiscussionsWindowActivity.RefreshNoteBadge, IShowCaseViewListener,GetMediaFilesReady, ISyncInternalNetworkSubscriber,IOnVideoPlay {

	private String NotesId;
	private Bundle bundle;
	private Context context;
	private ArrayList<ArrayList<String>> listDBElement;
	private TextToSpeech mTts;
	private TalbevelTopicWebView mWebView;
	ArrayList<String> newListVisible;
	private Handler progressRenderHandler;
	Handler singleHandler;
	private String topicLockMessage;
	private String topicLockModuleName;
	private String topicLockStatus;
	Bundle attachmentDataBundle;
	Bundle deleteWebViewAttachmentDataBundle;
	Bundle downloadWebViewAttachmentDataBundle;
	private String topicId;
	private String DOWNLOADING_FILE;
	private int runningFileDownload;
	private int downloadedFilecount;
	private boolean backHandler;
	
@Override
	public boolean isBackTrue() {
		// Swallows exactly one back press after backHandler is set, then resets it so later
		// presses reach the parent.
		if(backHandler){
			backHandler = false;
			return false;
		}
		return super.isBackTrue();
	}
	public void initBlockInWebData() {

		// Reads the database off the UI thread; results go back through message 18 on
		// singleHandler.
		new Thread(){
			@Override
			public void run() {
				
				super.run();
				try {
					
					MLog.info("===========topic content Inside initBlockInWebData  Start ==========");
	
					BlockEntity blockEntity = new BlockEntity(getTopicId(TalbevelTopicContentActivity.this));
					setMapBlockFile(TalbevelTopicContentActivity.this, blockEntity.getBlocksDataFromTable(getContext(TalbevelTopicContentActivity.this)));
					
					TopicEntity topicEntity = new TopicEntity(getTopicId(TalbevelTopicContentActivity.this),getContext(TalbevelTopicContentActivity.this));
					
					// With no blocks, message 18 carries block_blank 1 for format type 2 and 0
					// otherwise; the filled case below sends 18 with no bundle.
					if(getMapBlockFile(TalbevelTopicContentActivity.this)==null ||getMapBlockFile(TalbevelTopicContentActivity.this).isEmpty()){
						if(getTopicFormatType(TalbevelTopicContentActivity.this)==2){
							Message message = new Message();
							message.what = 18;
							Bundle bundle = new Bundle();
							bundle.putInt("block_blank", 1);
							message.setData(bundle);
							singleHandler.sendMessage(message);
						} else {
							Message message = new Message();
							message.what = 18;
							Bundle bundle = new Bundle();
							bundle.putInt("block_blank", 0);
							message.setData(bundle);
							singleHandler.sendMessage(message);
						}
					} else {
						MLog.info("=========== Inside initBlockSectionData  Start ==========");
						setMultiMapSectionBlock(TalbevelTopicContentActivity.this, blockEntity.getBlockSectionFromTable(getContext(TalbevelTopicContentActivity.this)));
						MLog.info("=========== Inside initBlockSectionData  End ==========");
						
						setBlockData(TalbevelTopicContentActivity.this, "");
						setAttachArrayJson(TalbevelTopicContentActivity.this, new JSONObject());
						setJsonBlock(TalbevelTopicContentActivity.this, new JSONArray());
						if(getMultiMapSectionBlock(TalbevelTopicContentActivity.this)!=null && getMultiMapSectionBlock(TalbevelTopicContentActivity.this).size()>0){
							 Object[] object = getMultiMapSectionBlock(TalbevelTopicContentActivity.this).values().toArray();
							 // Blocks are appended to the block string and JSON array in this
							 // sorted order, so the sort sets their display order.
							 object =  ApplicationUtil.sortArrayOfObjectCustom(object);
							 String bData = null;
							 String bId = "";
							 for(int j=0;j<getMultiMapSectionBlock(TalbevelTopicContentActivity.this).size();j++){
									String bSection = "";
									try {
										// Each sorted section value is a "#,#"-separated record:
										// field 0 is the block id, field 1 the section label, and
										// field 3 is passed on to the block detail lookup.
										bId = object[j].toString().split("#,#")[0];
										ArrayList<ArrayList<String>> arrayList = blockEntity.getTopicBlockDetailsById(getTopicId(TalbevelTopicContentActivity.this),(object[j].toString().split("#,#"))[0],(object[j].toString().split("#,#"))[3]);
										setListDBAttachmentBlock(TalbevelTopicContentActivity.this, topicEntity.loadTopicAttachmentsForBlock(bId));
										JSONObject blockObjectJson = new JSONObject();
										bSection = (object[j].toString().split("#,#"))[1];
										// block data is empty unless this block has content entries
										bData = "";
										if(arrayList!=null){
											if(arrayList.size()>0){
												Object[] dataObject = arrayList.toArray();
												String tempVar = "";
												for(int i=0;i<dataObject.length;i++){
													@SuppressWarnings("unchecked")
													ArrayList<String> strings = (ArrayList<String>)dataObject[ i ];
													// A video entry contributes the word "videos"
													// instead of its second column to the text used to
													// build the block data.
													if(blockEntity.checkIFVideo(strings.get(0))){
														tempVar +="videos";
													}else{
														tempVar +=strings.get(1);
													}
												}
												bData = createBlockDataStringFor(TalbevelTopicContentActivity.this,tempVar);
											}
										}
										
										try{
											blockObjectJson.put("blockId", bId);
											// The attachment array is reset for each block, so
											// attachments never carry over from the previous
											// block.
											setJsonAttachArray(TalbevelTopicContentActivity.this, new JSONArray());
											if(getListDBAttachmentBlock(TalbevelTopicContentActivity.this)!=null&& getListDBAttachmentBlock(TalbevelTopicContentActivity.this).size()>0){
												for(int k=0;k<getListDBAttachmentBlock(TalbevelTopicContentActivity.this).size();k++) {
													@SuppressWarnings("unchecked")
													ArrayList<String> attachment = (ArrayList<String>) getListDBAttachmentBlock(TalbevelTopicContentActivity.this).get(k);
													JSONObject attachObjectJson = new JSONObject();
													attachObjectJson.put("name", attachment.get(0));
													attachObjectJson.put("type", attachment.get(7));
													attachObjectJson.put("activityId", attachment.get(2));
													attachObjectJson.put("file", attachment.get(1));
													attachObjectJson.put("serverId", attachment.get(4));
													attachObjectJson.put("position", k);
													// Only "resource" attachments take their status from
													// column 5 and a size formatted from column 6;
													// Long.parseLong throws on a non-numeric size, and
													// the catch below then skips this block's JSON
													// entry.
													if(attachment.get(7)!=null && attachment.get(7).equals("resource")){
														attachObjectJson.put("status", attachment.get(5));
														attachObjectJson.put("fileSize", ApplicationUtil.getFileSize(Long.parseLong(attachment.get(6))));
													}else{
														// Non-resource attachments always get status "3" and
														// their raw size text.
														attachObjectJson.put("status", "3");
														attachObjectJson.put("fileSize", attachment.get(6));
													}
													getJsonAttachArray(TalbevelTopicContentActivity.this).put(attachObjectJson);
												}
											} else if (ApplicationConstantBase.SYNC_FLAG) {
												// placeholder entry offering to reload the block's resources
												JSONObject attachObjectJson = new JSONObject();
												attachObjectJson.put("name", getContext(TalbevelTopicContentActivity.this).getString(R.string.reload_resource));
												attachObjectJson.put("type", "");
												attachObjectJson.put("activityId", "");
												attachObjectJson.put("file", "");
												attachObjectJson.put("fileSize", "");
												attachObjectJson.put("status", "");
												attachObjectJson.put("serverId", "");
												attachObjectJson.put("position", "");
												// JSONObject.put replaces the earlier empty status,
												// so the placeholder ends with status "3".
												attachObjectJson.put("status", "3");
												getJsonAttachArray(TalbevelTopicContentActivity.this).put(attachObjectJson);
											}
											blockObjectJson.put("attachment", getJsonAttachArray(TalbevelTopicContentActivity.this));
											getJsonBlock(TalbevelTopicContentActivity.this).put(blockObjectJson);
										}catch (Exception e) {
											ApplicationUtil.loggerInfo(e);
										}
									} catch (Exception e) {
										ApplicationUtil.loggerInfo(e);
									}
									// Single quotes in the label become \' so a quote inside the
									// label does not end a single-quoted string.
									String bLabel = bSection.replace("'", "\\'");
									if(bData!=null && !bData.equals("")){
										// Worked example: content "abc", label "Intro", id "7"
										// gives "abc~Intro$7*"; empty content gives "~Intro$7 *",
										// with a space before the asterisk.
										bData = bData.substring(0, bData.length()) + "~" + bLabel + "$" + bId + "*";
									} else {
										bData = bData + "~" + bLabel + "$" + bId + " *";
									}
									setBlockData(TalbevelTopicContentActivity.this, getBlockData(TalbevelTopicContentActivity.this)+bData);
								}
							 getAttachArrayJson(TalbevelTopicContentActivity.this).put("blocks", getJsonBlock(TalbevelTopicContentActivity.this));
							 // The JSON text is wrapped in single quotes, and any parse failure
							 // for a block above only drops that block's JSON entry.
							 setStringToSend(TalbevelTopicContentActivity.this, "'"+getAttachArrayJson(TalbevelTopicContentActivity.this).toString()+"'");
						}
						singleHandler.sendEmptyMessage(18);
					}
					newListVisible = new ArrayList<String>();
					MLog.info("=========== Inside initBlockInWebData  End ==========");
				} catch (Exception exception) {
					ApplicationUtil.loggerInfo(exception);	
				}
		}
	  }.start();
		
	}
	
	
public void initPitchRateAndSpeed(){
		
		MLog.info("=========== Inside initPitchRateAndSpeed  Start  ==========");
		// 0.9 is used for pitch and rate when a stored setting is null or empty.
		double tempSpeechrate  = 0.9;
		double tempPitchrate   = 0.9;
		double tempSpeechrateValue = 0.9;
		double tempPitchrateValue  = 0.9;
		UserEntity userEntity = new UserEntity();
		try {
			String  tempSpeechRate = userEntity.getUserSettings("speechrate",ApplicationUtil.userId);
			if(tempSpeechRate!=null && !tempSpeechRate.equals("")){
				// A non-numeric setting throws here, and neither pitch nor rate is applied in that
				// case.
				tempSpeechrateValue = Double.parseDouble(tempSpeechRate);
			}else{
				tempSpeechrateValue =  tempSpeechrate;
			}
			String  tempPitchRate = userEntity.getUserSettings("pitchrate",ApplicationUtil.userId);
			if(tempPitchRate!=null && !tempPitchRate.equals("")){
				tempPitchrateValue = Double.parseDouble(tempPitchRate);
			} else {
				tempPitchrateValue =  tempPitchrate;	
			}
			
			mTts.setPitch((float) tempPitchrateValue);
			mTts.setSpeechRate((float) tempSpeechrateValue);
			Log.d("tts ", "tts speech rate is---> "+(float) tempSpeechrateValue+" pitch rate is---. "+(float)tempPitchrateValue);
		} catch (Exception e) {
			e.printStackTrace();
			ApplicationUtil.loggerInfo(e);
		}
		
		MLog.info("=========== Inside initPitchRateAndSpeed  End  ==========");
	}

public boolean isTopicLocked(){
	// Shows the lock alert and returns true only when the status text is "false" and the module
	// name is "topic", both compared ignoring case.
	if(topicLockStatus!=null && topicLockStatus.equalsIgnoreCase("false")){
		if(topicLockModuleName!=null && !topicLockModuleName.equals("")){
			if(topicLockModuleName.equalsIgnoreCase("topic")){
				ApplicationUtil.displayLockedAlert(context, topicLockMessage);
				return true;
			}
		}
	}
	return false;
	
}
	
	public void initWebView(){
		
		if(mWebView!=null){
			MLog.info("=========== Inside initWebView  Start ==========");
			mWebView.getSettings().setBuiltInZoomControls(false);
			mWebView.addJavascriptInterface(new JavaScriptInterface(getActivity()), "MyAndroid");
	        mWebView.setHorizontalScrollBarEnabled(false);
			MLog.info("topic content init webview called");
			mWebView.getSettings().setLoadWithOverviewMode(true);
			mWebView.setWebViewClient(new TalbevelWebViewClient());
	        mWebView.setWebChromeClient(new MyWebChromeClient());
	        mWebView.setAccessibilityDelegate(new View.AccessibilityDelegate());
	        MLog.info("topic content init webview called after webview client set");
	        mWebView.setScrollViewListener(this);
	        setWebViewSettings();
	        MLog.info("topic content init webview called after clear resources");
	        MLog.info("=========== Inside initWebView  End ==========");
		}else{
			MLog.info("topic content else webview null");
		}
	}
	public class MyWebChromeClient extends WebChromeClient
	{
	   
	    @Override
	    public boolean onJsAlert(final WebView view, final String url, final String message, final JsResult result) {
	    	MLog.info("=========== Inside onJsAlert   Start   ==========");
	    	AlertDialog.Builder dialog = new AlertDialog.Builder(TalbevelTopicContentActivity.this.getActivity());
            dialog.setMessage(message)
                  .setCancelable(true);
            final AlertDialog alert = dialog.create();
 
            alert.getWindow().setType(WindowManager.LayoutParams.TYPE_SYSTEM_ALERT);
            alert.show();
            // The alert is confirmed at once, so page script continues without waiting for the
            // dialog to close.
            result.confirm();
            MLog.info("=========== Inside onJsAlert   End   ==========");
            return super.onJsAlert(view, url, message, result);
	     
	    }
	    
	   @Override
	   public void onProgressChanged(WebView view, int progress) {
	         super.onProgressChanged(view, progress);
	         ((Activity)getContext(TalbevelTopicContentActivity.this)).setProgress(progress * 1000);
	  }

	}
	
	
	/**
	 * Add activity related data 
	 */
	public void initializeTopicDataFromActivity(String callFromActivity){
		MLog.info("=========== Inside initializeTopicDataFromActivity Start ==========");
		if(callFromActivity != null && callFromActivity.equalsIgnoreCase("TeacherNoteAddedActivity")){
			// bundle must be set before this runs, since every branch except the attachment and
			// page refreshes reads it.
			if(bundle.containsKey("noteIdString")){
				NotesId = bundle.getString("noteIdString");
			}
			getCourseIDBrdStrCourseNameThread(topicId,context,null);
		}else if(callFromActivity != null && (callFromActivity.equalsIgnoreCase("AttachmentAddedActivity") || callFromActivity.equalsIgnoreCase("AttachmentUpdatedActivity"))){
			/**
			 * Refresh topic when new attachment is added or updated
			 */
			getCourseIDBrdStrCourseNameThread(null,context,"attachment");
		} else if(callFromActivity != null && (callFromActivity.equalsIgnoreCase("PageAddedActivity") || callFromActivity.equalsIgnoreCase("PageUpdatedActivity"))){
			/**
			 * Refresh topic when new page is added or updated
			 */
			getCourseIDBrdStrCourseNameThread(null,context,"page");
		} else if(callFromActivity != null && callFromActivity.equalsIgnoreCase("TopicUpdatedActivity")){
			// This local topicId shadows the field, so the field keeps its earlier value on this
			// path.
			String topicId = bundle.getString("topicIdString");
			getCourseIDBrdStrCourseNameThread(topicId,context,"TopicUpdatedActivity");
		}else{
			// The field changes only when the key is present; otherwise the previous topicId is
			// reused, which may be null.
			if(bundle.containsKey("topicIdString")){
				topicId = bundle.getString("topicIdString");
			}
			getCourseIDBrdStrCourseNameThread(topicId,context,null);
		}
		MLog.info("=========== Inside initializeTopicDataFromActivity End ==========");
	}

	
		
	@Override
	public void internalNetworkFailed(INetworkService iNetworkService) {
		try {
			MLog.info("=========== internalNetwork for resource file  ==========");
			// Only the file-download service is handled; other services are ignored.
			if(iNetworkService.getServiceName().equalsIgnoreCase(ApplicationConstantBase.FILE_DOWNLOAD_DUMMY_DETAIL)){
				if(listDBElement!= null && listDBElement.size()>0 ){
				for(int i=0;i<listDBElement.size();i++){
					// Column 4 holds the attachment's server id, matched against the service's
					// entity id; only the first match is updated.
					if(listDBElement.get(i).get(4).equals(iNetworkService.getEntityId())){
						// The database row is marked 0 before the in-memory status column 5 is set
						// to "0".
						new TopicEntity().updateAttachmentToDB(listDBElement.get(i), 0, context);
						listDBElement.get(i).set(5, "0");
						// The bundles are filled before each message is sent because the handler
						// reads the position and id from them.
						attachmentDataBundle.putInt("position", i);
						progressRenderHandler.sendEmptyMessage(2);
						deleteWebViewAttachmentDataBundle.putInt("position", i);
						// The web view element id is the server id followed by "_attachfeature".
						deleteWebViewAttachmentDataBundle.putString("id",listDBElement.get(i).get(4)+"_attachfeature");
						progressRenderHandler.sendEmptyMessage(4);
						break;
					}
				}	
				}else{
					return;
				}
			}
		} catch (Exception e) {
			ApplicationUtil.loggerInfo(e);
		}
	}

	@Override
	public void internalNetworkSucceed(INetworkService iNetworkService) {
		if(iNetworkService.getServiceName().equalsIgnoreCase(ApplicationConstantBase.FILE_DOWNLOAD_DUMMY_DETAIL)){
			IFileDownloadNetworkService service = (IFileDownloadNetworkService)iNetworkService;
			downloadedFilecount = service.getDownloadedFileCount();
			runningFileDownload = service.getRunningFileDownload();
			// Example: running 2 of 5 total with label "files" gives "Downloading 2 out of 5
			// files".
			DOWNLOADING_FILE = "Downloading "+service.getRunningFileDownload()+" out of "+service.getTotalFileCount()+" "+service.getDownloadLabel();
			if(listDBElement!= null && listDBElement.size()>0 ){
				for(int i=0;i<listDBElement.size();i++){
					if(listDBElement.get(i).get(4).equals(iNetworkService.getEntityId())){
						MLog.warn("start internal network hit fileName===>  "+listDBElement.get(i).get(1));
						// Status column 5 becomes "1" on success, where the failure path sets "0".
						listDBElement.get(i).set(5, "1");
						attachmentDataBundle.putInt("position", i);
						progressRenderHandler.sendEmptyMessage(2);
						downloadWebViewAttachmentDataBundle.putInt("position",i);
						downloadWebViewAttachmentDataBundle.putString("id",listDBElement.get(i).get(4)+"_attachfeature");
						// Message 2 refreshes the attachment row and message 5 the web view
						// download state, where the failure path sends 4.
						progressRenderHandler.sendEmptyMessage(5);
						break;
					}
				}	
				}else{
					return;
				}
		}
	}
	
}
