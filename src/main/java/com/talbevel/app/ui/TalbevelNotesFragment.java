/*
 * Shows the notes for one topic, or for one block of it, in a RecyclerView with reversed layout.
 * Notes are loaded from NotesEntity on worker threads, and the results come back through Handlers
 * created on the main thread. onCreateView reads the launch bundle, builds those handlers and
 * starts the first load; uiProgressHandler then builds the adapter, and onLoadMore pulls older
 * pages through loadMessageDetail and notifyMoreMessagesAddedHandler. A long click selects a row
 * and fills the toolbar with delete, copy and edit actions, while sendNotesBtnClick adds or edits
 * a note. A "com.screen" local broadcast, registered in onResume and unregistered in onPause,
 * pushes the last added note to the server.
 */
package com.talbevel.app.ui;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.ActionMode;
import android.view.LayoutInflater;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.sync2.ContentQueries;

import bg.devlabs.fullscreenvideoview.AppHelpers;

import com.talbevel.app.R;
import com.talbevel.app.adapter.MessageModuleAdapter;
import com.talbevel.app.animation.CustomAnimatedTextView;
import com.talbevel.app.animation.SimpleAlphaAnimatedTextView;
import com.talbevel.app.background.DeleteFileFromTalbevel;
import com.talbevel.app.bean.NotesListDTO;
import com.talbevel.app.customui.CommonWebView;
import com.talbevel.app.entities.NotesEntity;
import com.talbevel.app.interfaces.AdapterItemClickListner;
import com.talbevel.app.interfaces.MessagesAdapaterEntity;
import com.talbevel.app.interfaces.OnLoadMoreListener;
import com.talbevel.app.interfaces.RemoveChatCheckBoxListener;
import com.talbevel.app.sync.interfaces.INetworkService;
import com.talbevel.app.sync.sendingservices.AddPendingNotesService;
import com.talbevel.app.sync.syncmanager.SyncEventManager;
import com.talbevel.app.uilib.TalbevelDirectionHelpImplActivity;
import com.talbevel.app.uilib.TalbevelModuleSearchImplActivity;
import com.talbevel.app.util.ApplicationConstant;
import com.talbevel.app.util.ApplicationConstantBase;
import com.talbevel.app.util.ApplicationUtil;

import logging.ErrorLogger;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import org.json.JSONArray;

/**
 * Notes screen that also acts as the item-click and checkbox-removal listener for its own adapter.
 * Most of its private state is reached from anonymous handlers and threads through the static
 * bridge methods below.
 */
public class TalbevelNotesFragment extends TalbevelModuleSearchImplActivity implements RemoveChatCheckBoxListener,AdapterItemClickListner {

	private JSONArray finalJsonString;
	/**
	 * When true, both loaders ignore blockId and list every note of the topic. It is toggled by
	 * setListener.
	 */
	private boolean flagIsAllNotesChecked;
	private CustomAnimatedTextView noNotes;
	public ProgressBar progressBar;
	MessageModuleAdapter messageModuleAdapter;
	/**
	 * These action-mode fields are read and reset in getRemoveChatCheckBoxListener and onPause.
	 * Both places check for null before finishing the mode.
	 */
	ActionMode mActionMode = null;
	public boolean ACTION_MODE_ENABLE_DISABLE = true;
	public boolean ACTION_MODE_VISIBLE_STATUS = false;
	public boolean ACTION_MODE_PREPARED_CALLED = false;
	/**
	 * Set to 1 in onCreateView when the screen was opened with refrenceScreen "notes"; otherwise
	 * it stays 0.
	 */
	int RADIO_IDENTIFIER_FOR_REFERENCE = 0;
	int RECREATION_COUNTER = 0;
	private Toolbar toolbar;
	String serverId= "";
	/**
	 * Running count of deleted notes. Worker threads add the selection size to it, and
	 * deleteSelectedNote adds one per confirmed delete.
	 */
	public int deletedNotes=0;
	/**
	 * List behind the adapter. A new note and its date header are inserted at index 0, and older
	 * pages are appended at the end. With the reversed layout, index 0 is drawn at the bottom.
	 */
	private ArrayList<MessagesAdapaterEntity> messageChatBeanArrayList;
	private RecyclerView teacherNotesRecyclerView;
	/**
	 * Filled during a delete with the attachment names of removed notes, then handed to the
	 * DeleteFileFromTalbevel service. The list is split by whether the note was sent by the
	 * current user.
	 */
	private ArrayList<MessagesAdapaterEntity> downloadedFileArrayList;
	private ArrayList<MessagesAdapaterEntity> uploadedFileArrayList;
	/**
	 * Each handler is created on the main thread and receives results posted by a worker thread. A
	 * handler must exist before its thread calls sendMessage.
	 */
	private Handler messageSyncHandler,notifyAdapterNoteEditedHandler;
	/**
	 * One page of older notes fetched by loadMessageDetail. notifyMoreMessagesAddedHandler merges
	 * it into the main list and resets it to an empty list.
	 */
	private ArrayList<MessagesAdapaterEntity> loadMorelistDTOs;
	/**
	 * Note most recently created by sendNotesBtnClick. The "com.screen" receiver sends this value
	 * to the server.
	 */
	private NotesListDTO returnDTO;
	private boolean receivedMessageSelected = false;
	private ClipboardManager clipboard;
	int sdk = android.os.Build.VERSION.SDK_INT;
	private boolean fromNotesRefrenceFlag;
	private String blockId,topicId,refrenceNotes,courseName,courseId,notesRefServerId,teacherNotesRefName;
	private Bundle bundle;
	private Context context;
	private SimpleAlphaAnimatedTextView topHeaderText;
	/**
	 * Root view inflated in onCreateView. instantiateView looks up its web container here, so it
	 * can only run after onCreateView.
	 */
	private View viewFrame = null;
	private String teacherNotesRefrerance,lastModifiedTime;
	/**
	 * setListener dereferences this field, so it has to be assigned before setListener is called.
	 */
	private CheckBox checkBoxAllNote = null;
	Handler checkAttachmentExistResultHandler;
	private LinearLayout linearWebView;
	/**
	 * Becomes true after the first onPageFinished, so the web page triggers the list load at most
	 * once per instance.
	 */
	private boolean isPageFinished= false;
	TalbevelDirectionHelpImplActivity.GetSelected getSelected;
	/**
	 * Set when a toolbar action (delete, copy, edit) starts the flow. While it is set,
	 * getRemoveChatCheckBoxListener skips the removecheckbox script call. Both buttons of
	 * deleteSelectedNote clear it.
	 */
	private boolean actionModeButtonClicked=false;
	public boolean actionEditModeClicked=false;

	private CommonWebView webViewMessageWall;
	private Handler webviewCallHandler;
	/**
	 * Static, so every instance shares the discussion-window link passed to the most recent
	 * newInstance call. Click handlers throughout the class call onClickForDisablingPopView on it.
	 */
	static TalbevelMessageFragment.communicateToDissCusssionWindow commLink;
	String blockName = "null";
	private Handler notifyMoreMessagesAddedHandler;
	private Handler notifyAdapterNotesDeletedHandler;
	private Handler uiProgressHandler;
	/**
	 * Stays null until the first onResume. onPause uses it to unregister the receiver.
	 */
	private LocalBroadcastManager localBroadcastManager;

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		// The host activity must implement GetSelected; otherwise this cast throws
		// ClassCastException during attach. onResume reports the screen through it.
		getSelected = (TalbevelDirectionHelpImplActivity.GetSelected) activity;
		// The toolbar comes from the shared ApplicationUtil instance rather than from this
		// fragment's layout. onCreateView looks up the header view inside it, so attach has to
		// happen first.
		toolbar = ApplicationUtil.getInstance().getToolBar();
	}

	/**
	 * The fragment name and caller bundle travel in the arguments, under "fragmentname" and
	 * "parameters", and onCreate reads them back. The link is stored only in the static field, not
	 * in the arguments.
	 */
	public static TalbevelNotesFragment newInstance(String fragmentname,
			Bundle bundle,TalbevelDiscussionsWindowActivity commLink) {

		TalbevelNotesFragment activityFragment = new TalbevelNotesFragment();
		Bundle params = new Bundle();
		TalbevelNotesFragment.commLink  = commLink;
		params.putString("fragmentname", fragmentname);
		params.putBundle("parameters", bundle);
		activityFragment.setArguments(params);
		return activityFragment;
	}

	/**
	 * Static bridges that forward to private members of the given instance. The anonymous
	 * handlers, threads and listeners in this class read and write shared state through them.
	 */
	public static void callSendMessageToServer(TalbevelNotesFragment talbevelNotesFragment, NotesListDTO messageListSyncDto) {
		talbevelNotesFragment.sendMessageToServer(messageListSyncDto);
	}

	public static String getBlockId(TalbevelNotesFragment talbevelNotesFragment) {
		return talbevelNotesFragment.blockId;
	}

	public static Context getFragmentContext(TalbevelNotesFragment talbevelNotesFragment) {
		return talbevelNotesFragment.context;
	}

	public static String getCourseId(TalbevelNotesFragment talbevelNotesFragment) {
		return talbevelNotesFragment.courseId;
	}

	public static void readCourseName(TalbevelNotesFragment talbevelNotesFragment) {
		String courseName = talbevelNotesFragment.courseName;
	}

	public static ArrayList getDownloadedFileArrayList(TalbevelNotesFragment talbevelNotesFragment) {
		return talbevelNotesFragment.downloadedFileArrayList;
	}

	public static boolean isAllNotesChecked(TalbevelNotesFragment talbevelNotesFragment) {
		return talbevelNotesFragment.flagIsAllNotesChecked;
	}

	public static boolean isFromNotesRefrenceFlag(TalbevelNotesFragment talbevelNotesFragment) {
		return talbevelNotesFragment.fromNotesRefrenceFlag;
	}

	public static boolean isPageFinished(TalbevelNotesFragment talbevelNotesFragment) {
		return talbevelNotesFragment.isPageFinished;
	}

	public static ArrayList getLoadMorelistDTOs(TalbevelNotesFragment talbevelNotesFragment) {
		return talbevelNotesFragment.loadMorelistDTOs;
	}

	public static ArrayList getMessageChatBeanArrayList(TalbevelNotesFragment talbevelNotesFragment) {
		return talbevelNotesFragment.messageChatBeanArrayList;
	}

	public static Handler getMessageSyncHandler(TalbevelNotesFragment talbevelNotesFragment) {
		return talbevelNotesFragment.messageSyncHandler;
	}

	public static CustomAnimatedTextView getNoNotes(TalbevelNotesFragment talbevelNotesFragment) {
		return talbevelNotesFragment.noNotes;
	}

	public static String getNotesRefServerId(TalbevelNotesFragment talbevelNotesFragment) {
		return talbevelNotesFragment.notesRefServerId;
	}

	public static Handler getNotifyAdapterNoteEditedHandler(TalbevelNotesFragment talbevelNotesFragment) {
		return talbevelNotesFragment.notifyAdapterNoteEditedHandler;
	}

	public static Handler getNotifyAdapterNotesDeletedHandler(TalbevelNotesFragment talbevelNotesFragment) {
		return talbevelNotesFragment.notifyAdapterNotesDeletedHandler;
	}

	public static Handler getNotifyMoreMessagesAddedHandler(TalbevelNotesFragment talbevelNotesFragment) {
		return talbevelNotesFragment.notifyMoreMessagesAddedHandler;
	}

	public static NotesListDTO getReturnDTO(TalbevelNotesFragment talbevelNotesFragment) {
		return talbevelNotesFragment.returnDTO;
	}

	public static RecyclerView getTeacherNotesRecyclerView(TalbevelNotesFragment talbevelNotesFragment) {
		return talbevelNotesFragment.teacherNotesRecyclerView;
	}

	public static String getTeacherNotesRefName(TalbevelNotesFragment talbevelNotesFragment) {
		return talbevelNotesFragment.teacherNotesRefName;
	}

	public static String getTeacherNotesRefrerance(TalbevelNotesFragment talbevelNotesFragment) {
		return talbevelNotesFragment.teacherNotesRefrerance;
	}

	public static Toolbar getToolbar(TalbevelNotesFragment talbevelNotesFragment) {
		return talbevelNotesFragment.toolbar;
	}

	public static SimpleAlphaAnimatedTextView getTopHeaderText(TalbevelNotesFragment talbevelNotesFragment) {
		return talbevelNotesFragment.topHeaderText;
	}

	public static String getTopicId(TalbevelNotesFragment talbevelNotesFragment) {
		return talbevelNotesFragment.topicId;
	}

	public static Handler getUiProgressHandler(TalbevelNotesFragment talbevelNotesFragment) {
		return talbevelNotesFragment.uiProgressHandler;
	}

	public static ArrayList getUploadedFileArrayList(TalbevelNotesFragment talbevelNotesFragment) {
		return talbevelNotesFragment.uploadedFileArrayList;
	}

	public static CommonWebView getWebViewMessageWall(TalbevelNotesFragment talbevelNotesFragment) {
		return talbevelNotesFragment.webViewMessageWall;
	}

	public static Handler getWebviewCallHandler(TalbevelNotesFragment talbevelNotesFragment) {
		return talbevelNotesFragment.webviewCallHandler;
	}

	public static void setActionModeButtonClicked(TalbevelNotesFragment talbevelNotesFragment, boolean z) {
		talbevelNotesFragment.actionModeButtonClicked = z;
	}

	public static void setCourseId(TalbevelNotesFragment talbevelNotesFragment, String str) {
		talbevelNotesFragment.courseId = str;
	}

	public static void setCourseName(TalbevelNotesFragment talbevelNotesFragment, String str) {
		talbevelNotesFragment.courseName = str;
	}

	public static void setDownloadedFileArrayList(TalbevelNotesFragment talbevelNotesFragment, ArrayList arrayList) {
		talbevelNotesFragment.downloadedFileArrayList = arrayList;
	}

	public static void setFlagIsAllNotesChecked(TalbevelNotesFragment talbevelNotesFragment, boolean z) {
		talbevelNotesFragment.flagIsAllNotesChecked = z;
	}

	/**
	 * One-way switch; nothing in this class sets isPageFinished back to false.
	 */
	public static void markPageFinished(TalbevelNotesFragment talbevelNotesFragment) {
		talbevelNotesFragment.isPageFinished = true;
	}

	public static void setLoadMorelistDTOs(TalbevelNotesFragment talbevelNotesFragment, ArrayList arrayList) {
		talbevelNotesFragment.loadMorelistDTOs = arrayList;
	}

	public static void setMessageChatBeanArrayList(TalbevelNotesFragment talbevelNotesFragment, ArrayList arrayList) {
		talbevelNotesFragment.messageChatBeanArrayList = arrayList;
	}

	public static void setReturnDTO(TalbevelNotesFragment talbevelNotesFragment, NotesListDTO messageListDTO) {
		talbevelNotesFragment.returnDTO = messageListDTO;
	}

	/**
	 * Copies course, topic, description and note id into a fresh DTO for the "addnotes" sync
	 * service. A non-block note gets block id "0". isTeacher is compared case-sensitively, so
	 * "true" maps to "1", while "TRUE" or null map to "0".
	 */
	private void sendMessageToServer(NotesListDTO dtoClass) {
		NotesListDTO messageListSyncDto = new NotesListDTO();
		messageListSyncDto.setCourseid(dtoClass.getCourseid());
		messageListSyncDto.setTopicId(dtoClass.getTopicId());
		messageListSyncDto.setDescription(dtoClass.getDescription());
		if(dtoClass.isblock()){
			messageListSyncDto.setBlockId(dtoClass.getBlockId());
		}else{
			messageListSyncDto.setBlockId("0");
		}
		messageListSyncDto.setNotesId(dtoClass.getNotesId());
		if (dtoClass.getIsTeacher()!=null&&dtoClass.getIsTeacher().equals("true"))
		{
			messageListSyncDto.setIsTeacher("1");
		} else
		{
			messageListSyncDto.setIsTeacher("0");
		}
		// The request goes out only with a non-empty access token and a live connection. Without
		// either, the method returns and the note is not sent from here.
		if (ApplicationUtil.accessToken != null && !ApplicationUtil.accessToken.equals("") && ApplicationUtil.checkInternetConn(getActivity())) {
			INetworkService addMessageSyncService = AppHelpers.createService(AddPendingNotesService.class);
			if(addMessageSyncService != null){
				addMessageSyncService.setEntityID(dtoClass.getNotesId());
				addMessageSyncService.setModuleType("addnotes");
				addMessageSyncService.setEntityDTO(messageListSyncDto);
				addMessageSyncService.setContext(getActivity());
				addMessageSyncService.setInput();
			}

			SyncEventManager.getInstance().fireEventStartNetworkService(addMessageSyncService);
		}
	}
	public static void setTeacherNotesRefrerance(TalbevelNotesFragment talbevelNotesFragment, String str) {
		talbevelNotesFragment.teacherNotesRefrerance = str;
	}

	public static void setUploadedFileArrayList(TalbevelNotesFragment talbevelNotesFragment, ArrayList arrayList) {
		talbevelNotesFragment.uploadedFileArrayList = arrayList;
	}



	public static void invokeCopyMessage(TalbevelNotesFragment talbevelNotesFragment) {
		talbevelNotesFragment.copyMessage();
	}

	public static void invokeDeleteSelectedNotes(TalbevelNotesFragment talbevelNotesFragment, List list) {
		talbevelNotesFragment.deleteSelectedSingleNotes(list);
	}

	public static void invokeDeleteSingleMessages(TalbevelNotesFragment talbevelNotesFragment) {
		talbevelNotesFragment.deleteSingleMessages();
	}

	public static void invokeEditMessage(TalbevelNotesFragment talbevelNotesFragment, int i) {
		talbevelNotesFragment.editMessage(i);
	}

	public static void invokeLoadMessageDetail(TalbevelNotesFragment talbevelNotesFragment, String str, boolean z) {
		talbevelNotesFragment.loadMessageDetail(str, z);
	}

	/**
	 * Joins the full text of the selected rows in the order getSelectedPositions returns them,
	 * adding a newline after each. Selected texts "a" and "b" give "a\nb\n". With nothing
	 * selected, a failure toast is shown and the selection is left as it is. The toolbar menu is
	 * cleared on both paths.
	 */
	private void copyMessage() {
		String messageString = null;
		ArrayList<Integer> selectedlist = this.messageModuleAdapter.getSelectedPositions();
		int size = selectedlist.size();
		if (size > 0) {
			printLog.log("Notes to copy size", String.valueOf(selectedlist));
			for (int i = 0; i < selectedlist.size(); i++) {
				if (messageString == null) {
					messageString = this.messageChatBeanArrayList.get(selectedlist.get(i)).getFullMessage() + "\n";
				} else {
					messageString = new StringBuilder(String.valueOf(messageString)).append(this.messageChatBeanArrayList.get(selectedlist.get(i)).getFullMessage()).append("\n").toString();
				}
			}
		}
		if (messageString == null || messageString.length() <= 0) {
			Toast makeText = Toast.makeText(this.context.getApplicationContext(), this.context.getResources().getString(R.string.toast_copy_fail), Toast.LENGTH_SHORT);
			makeText.show();
		} else {
			printLog.log("Talbevel Noptes fragment copies messages", messageString);
			// Below Honeycomb the legacy text clipboard is fetched here. Newer versions use the
			// ClipboardManager stored in onCreateView and put in a plain-text ClipData.
			if (sdk < android.os.Build.VERSION_CODES.HONEYCOMB) {
				android.text.ClipboardManager clipboard = (android.text.ClipboardManager) this.context.getSystemService(Activity.CLIPBOARD_SERVICE);
				clipboard.setText(messageString);
			} else {
				ClipData clip = ClipData.newPlainText("Clip", messageString);
				this.clipboard.setPrimaryClip(clip);
			}
			this.messageModuleAdapter.clearSelection();
			Toast.makeText(this.context.getApplicationContext(), this.context.getResources().getString(R.string.toast_copy_sucess), Toast.LENGTH_SHORT).show();
		}
		toolbar.getMenu().clear();
	}

	/**
	 * strData must not be null, because its length is read first. Only the ClipData branch
	 * prefixes a newline: "hi" becomes "\nhi" there but stays "hi" in the legacy branch. An empty
	 * string shows a toast and touches no clipboard.
	 */
	public void copyEnteredyourMessage(String strData) {
		if (strData.length() != 0) {
			if (sdk < Build.VERSION_CODES.HONEYCOMB) {
				android.text.ClipboardManager clipboard = (android.text.ClipboardManager) this.context.getSystemService(Activity.CLIPBOARD_SERVICE);
				clipboard.setText(strData);
			} else {
				ClipData clip = ClipData.newPlainText("Clip", "\n" + strData);
				this.clipboard.setPrimaryClip(clip);
			}
		} else {
			Toast.makeText(this.context.getApplicationContext(), "Nothing to Copy", Toast.LENGTH_SHORT).show();
		}
	}



	/**
	 * Asks before deleting. The prompt is formatted with the selection count, so 3 rows give the
	 * string resource filled with "3". Both buttons clear the toolbar menu. "No" also clears the
	 * selection, while "Yes" hands the positions to deleteSelectedSingleNotes, which clears the
	 * selection later in its handler.
	 */
	private void deleteSelectedNotes(final List<Integer> selectedlist) {
        String stringTemp = null;
        if (selectedlist != null && selectedlist.size() > 0) {
			// Clears the app-wide row-selected flag so isBackTrue and onBackPressedFragment no
			// longer treat a back press as "clear selection".
			ApplicationUtil.isRowSelected = false;
			stringTemp = String.format(context.getResources().getString(R.string.para_delete_selected_message_msg), String.valueOf(selectedlist.size()));
        }
		AlertDialog.Builder alert = new AlertDialog.Builder(this.context);
		alert.setMessage(stringTemp);
		alert.setNegativeButton(R.string.alert_no, new DialogInterface.OnClickListener()
		{
			public void onClick(DialogInterface dialog, int which) {
					printLog.log("talbevel notes fragment alert no clicked", "");
					getToolbar(TalbevelNotesFragment.this).getMenu().clear();
					messageModuleAdapter.clearSelection();
			}
		});
		alert.setPositiveButton(R.string.alert_yes, new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int which) {
				printLog.log("talbevel notes fragment alert yes clicked", "");
				getToolbar(TalbevelNotesFragment.this).getMenu().clear();
				invokeDeleteSelectedNotes(TalbevelNotesFragment.this,selectedlist);
			}
		});
		alert.create().show();
	}
	/**
	 * The result handler is built first, on the calling main thread, so the worker thread always
	 * has a target to post the deleted positions to. The worker deletes each note by local id,
	 * collects attachment names, and then sends the positions under "seletcedID".
	 */
	private void deleteSelectedSingleNotes(final List<Integer> selectedlist) {

		notifyAdapterNotesDeletedHandler = new Handler(new Handler.Callback() {

			@Override
			public boolean handleMessage(Message msg) {
				if (msg != null) {
					printLog.log("Notify adapter called after deleting notes","");
					Bundle bundle = msg.getData();
					ArrayList<Integer> idArray = bundle.getIntegerArrayList("seletcedID");
					if (idArray != null && idArray.size() >0) {
						printLog.log("Nelimu Notes fragment notify adaper size",String.valueOf(idArray.size()));
						// Rows are removed from the highest list index down. For ascending
						// positions [1, 3], removing 3 first leaves index 1 pointing at the same
						// note; removing 1 first would shift the old index 3 to 2.
						for (int i=idArray.size()-1; i >= 0 ; i--) {
							int position = idArray.get(i);
							messageModuleAdapter.messages.remove(position);
							messageModuleAdapter.notifyItemRemoved(position);
						}
						messageModuleAdapter.clearSelection();
					}
					// The empty-state text replaces the list once messageChatBeanArrayList has no
					// entries left.
					if (messageChatBeanArrayList != null && messageChatBeanArrayList.size() == 0) {
						teacherNotesRecyclerView.setVisibility(View.GONE);
						noNotes.setVisibility(View.VISIBLE);
					}

				}
				return false;
			}
		});

		if (selectedlist != null && selectedlist.size() > 0) {
			Thread deleteSelectedNoteThread = new Thread(new Runnable() {
				@Override
				public void run() {
					printLog.log("talbevel notes fragment delete Selected Messaged thread initiate", "");
					if (selectedlist != null && selectedlist.size() > 0) {
						deletedNotes = selectedlist.size();
						// Both attachment lists are replaced on each run, so file names from an
						// earlier delete are not sent to the service again.
						setDownloadedFileArrayList(TalbevelNotesFragment.this, new ArrayList<MessagesAdapaterEntity>());
						setUploadedFileArrayList(TalbevelNotesFragment.this, new ArrayList<MessagesAdapaterEntity>());
						for (int i = 0; i < selectedlist.size(); i++) {
							String mesageLocalId = messageChatBeanArrayList.get(selectedlist.get(i)).getMesageLocalId();
							MessagesAdapaterEntity dto = messageChatBeanArrayList.get(selectedlist.get(i));
							// Only entries with a positive message type carry an attachment.
							// Text-only notes skip the file bookkeeping and are just deleted from
							// the database.
							if (dto.getMessageType()>0) {
								NotesListDTO dtoDownload = new NotesListDTO();
								if (messageChatBeanArrayList.get(selectedlist.get(i)).getMessageUserIdFrom().equalsIgnoreCase(ApplicationUtil.userId)) {
									dtoDownload.setUploadedFileName(messageChatBeanArrayList.get(selectedlist.get(i)).getUploadedFileName());
									getUploadedFileArrayList(TalbevelNotesFragment.this).add(dtoDownload);
								} else {
									dtoDownload.setDownloadedFileName(messageChatBeanArrayList.get(selectedlist.get(i)).getDownloadedFileName());
									getDownloadedFileArrayList(TalbevelNotesFragment.this).add(dtoDownload);
								}
							}
							// A failed database delete is logged and the loop goes on. The
							// position is still reported to the handler and removed from the
							// screen.
							try {
								NotesEntity entity = new NotesEntity(getFragmentContext(TalbevelNotesFragment.this));
								entity.deleteNote(mesageLocalId);
							} catch (Exception e) {
								e.printStackTrace();
								ApplicationUtil.loggerInfo(e);
							}
						}
						// The file-deletion service is started only when at least one attachment
						// name was collected.
						if ((getUploadedFileArrayList(TalbevelNotesFragment.this) != null && getUploadedFileArrayList(TalbevelNotesFragment.this).size() > 0) || (getDownloadedFileArrayList(TalbevelNotesFragment.this) != null && getDownloadedFileArrayList(TalbevelNotesFragment.this).size() > 0)) {
							printLog.log("Uploaded File to delete size", "" + getUploadedFileArrayList(TalbevelNotesFragment.this).size());
							printLog.log("Download File to delete size", "" + getDownloadedFileArrayList(TalbevelNotesFragment.this).size());
							printLog.log("Delete File From Talbevel Folder is initated from talbevel notes", "");
							Intent intent = new Intent(getActivity(), DeleteFileFromTalbevel.class);
							intent.putExtra("UploadedFile", getUploadedFileArrayList(TalbevelNotesFragment.this));
							intent.putExtra("DownloadedFile", getDownloadedFileArrayList(TalbevelNotesFragment.this));
							getFragmentContext(TalbevelNotesFragment.this).startService(intent);
						}
							Bundle bundle = new Bundle();
							Message msg = new Message();
							// The cast needs an ArrayList. The shown caller passes the ArrayList
							// returned by getSelectedPositions.
							bundle.putIntegerArrayList("seletcedID",(ArrayList<Integer>) selectedlist);
							msg.setData(bundle);
							getNotifyAdapterNotesDeletedHandler(TalbevelNotesFragment.this).sendMessage(msg);

					}
				}
			});
			deleteSelectedNoteThread.start();
		}

	}
	/**
	 * Handles one or several rows despite its name. With an empty selection no dialog appears.
	 */
	private void deleteSingleMessages() {
		printLog.log("talbevelNotesFragment delete Single/multiple notes called","");
		ArrayList<Integer> selectedlist = this.messageModuleAdapter.getSelectedPositions();
		if(selectedlist.size() >0){
			printLog.log("talbevelNotesFragment delete Single/multiple notes size",String.valueOf(selectedlist.size()));
			deleteSelectedNotes(selectedlist);
		}
	}
	/**
	 * Editing needs exactly one selected row. Its text goes to the discussion window together with
	 * the long-clicked position passed in. The selection and menu are cleared whether or not the
	 * edit was started.
	 */
	private void editMessage(int position) {
		ArrayList<Integer> selectedlist = this.messageModuleAdapter.getSelectedPositions();
		if(selectedlist.size() ==1) {
			printLog.log("talbevel Notes fargment edit clicked","");
			String messageStringEdit = this.messageChatBeanArrayList.get(selectedlist.get(0)).getFullMessage();
			commLink.editNotes(messageStringEdit,position);
		}
		this.messageModuleAdapter.clearSelection();
		toolbar.getMenu().clear();
	}
	public void deleteSelectedMessages(String selectedID) {
		deleteSelectedNote(this.context, selectedID, false);
	}

	/**
	 * A null id throws before any dialog is built. finishActivity is not read in this method.
	 */
	public void deleteSelectedNote(final Context context, final String selectedID, boolean finishActivity) {
		if (selectedID == null) {
			throw new NullPointerException();
		}
		String noteSingleMessageDeleteStr = ApplicationUtil.getStringFormat(context, R.string.para_deleting_single_note_msg, new String[]{"1"});
		AlertDialog.Builder alert = new AlertDialog.Builder(context);
		alert.setMessage(noteSingleMessageDeleteStr);
		// "No" resets the action flag and posts the page's removecheckbox script to the web view's
		// thread, so the page drops its selection checkboxes.
		alert.setNegativeButton(R.string.alert_no, new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog,int which) {
				actionModeButtonClicked = false;
				getWebViewMessageWall(TalbevelNotesFragment.this).post(new Runnable() {
					@Override
					public void run() {
						getWebViewMessageWall(TalbevelNotesFragment.this).loadUrl("javascript:removecheckbox()");
					}
				});
			}
		});
		// "Yes" deletes the note by its id on the main thread and signals webviewCallHandler with
		// an empty message 0. It then adds one to deletedNotes.
		alert.setPositiveButton(R.string.alert_yes, new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog,int which) {
				actionModeButtonClicked = false;
				String[] splitSelectedId =  null;
				if(splitSelectedId != null && splitSelectedId.length  > 1 ){
					new Thread(new Runnable() {
						@Override
						public void run() {
							Thread.currentThread().setPriority(Thread.MAX_PRIORITY);
							for(int i = 0; i < splitSelectedId.length; i++){
								String localId	= splitSelectedId[i];
								try {
									NotesEntity entity = new NotesEntity(context);
									entity.deleteNote(localId);
								} catch (Exception e) {
									e.printStackTrace();
									ApplicationUtil.loggerInfo(e);
								}
							}
						}
					}).start();
					getWebviewCallHandler(TalbevelNotesFragment.this).sendEmptyMessage(0);
				}
				else {
					try {
						NotesEntity entity = new NotesEntity(context);
						entity.deleteNote(selectedID);
						getWebviewCallHandler(TalbevelNotesFragment.this).sendEmptyMessage(0);
					} catch (Exception e) {
						e.printStackTrace();
						ApplicationUtil.loggerInfo(e);
					}
				}
				deletedNotes = deletedNotes + (splitSelectedId != null ? splitSelectedId.length : 1);
			}
		});
		alert.show();
	}

	/**
	 * Loads the course id, course name and topic heading for the current topic.
	 */
	public void initializeCourseDataFromActivity() {
		// Created on the calling thread so the worker below can post the query result back. The
		// handler applies the course id, the course name and the toolbar heading in that order.
		final Handler handlerTextHeader = new Handler(new Handler.Callback() {

			@Override
			public boolean handleMessage(Message msg) {
				Bundle bundle = msg.getData();
				setCourseId(TalbevelNotesFragment.this, bundle.getString("courseid"));
				setCourseName(TalbevelNotesFragment.this, bundle.getString("coursename"));
				getTopHeaderText(TalbevelNotesFragment.this).setText(bundle.getString("heading"));
				return false;
			}
		});
		new Thread(new Runnable() {

			@Override
			public void run() {
				String topicIdValue = getTopicId(TalbevelNotesFragment.this);
				// Escape quotes so the id cannot break out of the SQL literal
				String safeTopicId = topicIdValue == null ? null : topicIdValue.replace("'", "''");
				// A null topic id is concatenated as the text null, so the query matches only a
				// topic whose id is literally that text.
				String selectGroupQuery = "SELECT c.course_server_id,c.full_name,t.topic_name FROM course c join topic t on (t.course_server_id=c.course_server_id) WHERE (t.topic_server_id ='"
						+ safeTopicId + "') ";
				ArrayList<ArrayList<String>> response = ApplicationUtil.getInstance().selectListFromQuery(selectGroupQuery, getFragmentContext(TalbevelNotesFragment.this));
				// Only the first row is used. An empty or null result leaves the course fields and
				// the heading unchanged.
				if (response != null && !response.isEmpty()){
					Bundle bundle = new Bundle();
					bundle.putString("courseid", response.get(0).get(0));
					bundle.putString("coursename", response.get(0).get(1));
					bundle.putString("heading", response.get(0).get(2));

					Message msg = new Message();
					msg.setData(bundle);
					handlerTextHeader.sendMessage(msg);
				}
				readCourseName(TalbevelNotesFragment.this);
			}
		}).start();
	}

	/**
	 * Builds the web view that shows assets/messages.html with JavaScript enabled. Its client
	 * loads the notes list when the page first finishes. The view parameter is not read; the
	 * container comes from viewFrame.
	 */
	public void instantiateView(View view) {

		linearWebView = (LinearLayout) viewFrame.findViewById(R.id.linearWebView);
		webViewMessageWall = new CommonWebView(getActivity().getApplicationContext());
		webViewMessageWall.getSettings().setJavaScriptEnabled(true);
		webViewMessageWall.setWebChromeClient(new MyWebChromeClient());
		webViewMessageWall.setWebViewClient(new TalbevelWebViewClient());
		webViewMessageWall.getSettings().setBuiltInZoomControls(false);
		webViewMessageWall.getSettings().setDisplayZoomControls(false);
		webViewMessageWall.loadUrl("file:///android_asset/messages.html");
		webViewMessageWall.setTag("messages");
		webViewMessageWall.setLongClickable(false);
		linearWebView.addView(webViewMessageWall, new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.MATCH_PARENT,
				RelativeLayout.LayoutParams.MATCH_PARENT));

		// A touch that lifts less than 50 ms after it went down is treated as a tap and consumed.
		// For example, a 30 ms press returns true, while a 200 ms press returns false and reaches
		// the web view. Both down and tap also close the discussion pop-up.
		webViewMessageWall.setOnTouchListener(new View.OnTouchListener() {
			private long startClickTime;
			private static final int MAX_CLICK_DURATION = 50;
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				switch (event.getAction()) {

					case MotionEvent.ACTION_DOWN:
						startClickTime = Calendar.getInstance().getTimeInMillis();
						commLink.onClickForDisablingPopView();
						break;
					case MotionEvent.ACTION_UP:
						long clickDuration = Calendar.getInstance().getTimeInMillis() - startClickTime;
						if(clickDuration < MAX_CLICK_DURATION) {
							commLink.onClickForDisablingPopView();
							return true;
						}
				}
				return false;
			}
		});
	}

     @Override
    public void onActivityCreated(Bundle savedInstanceState) {
		 
        super.onActivityCreated(savedInstanceState);
 
     }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
		
        super.onConfigurationChanged(newConfig);
    }
  
    /**
     * getArguments must be non-null here, which holds when the fragment is created through
     * newInstance. The nested "parameters" bundle may still be null; onCreateView handles that
     * case.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
		
        super.onCreate(savedInstanceState);
        getArguments().getString("fragmentname");
        bundle = getArguments().getBundle("parameters");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		viewFrame = inflater.inflate(R.layout.fragment_talbevel_notes, container,
				false);
		context = getActivity();

		// Falls back to the bundle stored on ApplicationUtil when no parameters came in the
		// arguments. The reads below need one of the two to be non-null.
		if (bundle == null) {
			bundle = ApplicationUtil.getInstance().getBundleInfo();
		}
		// The default is the current field value, so a missing key leaves the flag as it was.
		fromNotesRefrenceFlag = bundle.getBoolean("fromNotesRefrenceFlag", fromNotesRefrenceFlag);
		blockId = bundle.getString("blockId");
		topicId = bundle.getString("topicId");
        courseId= bundle.getString("courseId");
		refrenceNotes = bundle.getString("refrenceScreen");
		courseName = bundle.getString("courseNameString");
		bundle.containsKey("activityType");


		clipboard = (ClipboardManager) context.getSystemService(Activity.CLIPBOARD_SERVICE);

		// When opened from the reference picker ("notes", compared ignoring case), reference mode
		// is forced on whatever the bundle flag said.
		if (refrenceNotes != null && refrenceNotes.equalsIgnoreCase("notes")) {
			fromNotesRefrenceFlag = true;
			RADIO_IDENTIFIER_FOR_REFERENCE = 1;
		}

		// The header lives in the toolbar fetched in onAttach, not in this layout.
		topHeaderText = (SimpleAlphaAnimatedTextView) toolbar.findViewById(R.id.tv_header);

		teacherNotesRecyclerView = (RecyclerView) viewFrame.findViewById(R.id.teacher_notes_listing);
		noNotes = (CustomAnimatedTextView) viewFrame.findViewById(R.id.no_notes_text);
		teacherNotesRecyclerView.setHasFixedSize(true);
		LinearLayoutManager mLayoutManager= new LinearLayoutManager(getActivity());
		mLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
		mLayoutManager.setAutoMeasureEnabled(false);
		// With reverse layout, position 0 sits at the bottom. Notes inserted at 0 appear at the
		// bottom edge, and pages appended at the end grow upward.
		mLayoutManager.setReverseLayout(true);
		teacherNotesRecyclerView.setLayoutManager(mLayoutManager);
		viewFrame.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				commLink.onClickForDisablingPopView();
			}
		});
		// Runs after each full load. It builds a new adapter over the freshly loaded list and
		// scrolls to its far end. An empty or null list shows the "no notes" text instead.
		Handler.Callback uiProgressHandlerCallBack = new Handler.Callback() {
			@Override
			public boolean handleMessage(Message msg) {
				printLog.log("message fragment","ui progress handler called");
				if (getMessageChatBeanArrayList(TalbevelNotesFragment.this)!= null && !getMessageChatBeanArrayList(TalbevelNotesFragment.this).isEmpty()) {
					teacherNotesRecyclerView.setVisibility(View.VISIBLE);
					noNotes.setVisibility(View.GONE);
					messageModuleAdapter = new MessageModuleAdapter(getFragmentContext(TalbevelNotesFragment.this), getMessageChatBeanArrayList(TalbevelNotesFragment.this), printLog, TalbevelNotesFragment.this);
					teacherNotesRecyclerView.setAdapter(messageModuleAdapter);
					teacherNotesRecyclerView.scrollToPosition(getMessageChatBeanArrayList(TalbevelNotesFragment.this).size());
					messageModuleAdapter.setOnLoadMoreListener(new OnLoadMoreListener() {
						@Override
						public void onLoadMore() {
							printLog.log("message fragment", " load more called");
							// Loading more starts only once at least 6 entries exist. A null entry
							// is appended and announced, and the page query uses the timestamp of
							// the entry just before it. With 10 entries, the null goes to index 10
							// and the cursor comes from index 9.
							if (getMessageChatBeanArrayList(TalbevelNotesFragment.this).size() >= 6) {
								getMessageChatBeanArrayList(TalbevelNotesFragment.this).add(null);
								messageModuleAdapter.notifyItemInserted(getMessageChatBeanArrayList(TalbevelNotesFragment.this).size() - 1);
								invokeLoadMessageDetail(TalbevelNotesFragment.this,((MessagesAdapaterEntity) getMessageChatBeanArrayList(TalbevelNotesFragment.this).get(getMessageChatBeanArrayList(TalbevelNotesFragment.this).size() - 2)).getTimeCreatedInTimeStamp(), isFromNotesRefrenceFlag(TalbevelNotesFragment.this));
							}
						}
					});
				} else {
					teacherNotesRecyclerView.setVisibility(View.GONE);
					noNotes.setVisibility(View.VISIBLE);
				}
				return false;
			}
		};
		uiProgressHandler = new Handler(uiProgressHandlerCallBack);

		// Receives a newly added note from sendNotesBtnClick. If the newest entry's "dd MMMM yyyy"
		// date differs from the new note's date, a header DTO is inserted at 0 first, and the note
		// then pushes that header to index 1. With an empty list, a new list and adapter are
		// created and no header is added.
		Handler.Callback notifyAdapterCallBack = new Handler.Callback() {
			@Override
			public boolean handleMessage(Message msg) {
					Bundle bundle = msg.getData();
					if (bundle != null) {
						NotesListDTO messageDTO = (NotesListDTO) bundle.getSerializable("messageObject");
						if (messageDTO != null) {

							teacherNotesRecyclerView.setVisibility(View.VISIBLE);
							noNotes.setVisibility(View.GONE);
							if(getMessageChatBeanArrayList(TalbevelNotesFragment.this) != null && getMessageChatBeanArrayList(TalbevelNotesFragment.this).size()>0) {
								String currentTSTimeStamp = ApplicationUtil.getInstance().getDateTimeFromTimeStamp(((MessagesAdapaterEntity) getMessageChatBeanArrayList(TalbevelNotesFragment.this).get(0)).getTimeCreatedInTimeStamp(), "dd MMMM yyyy");
								String newdate = ApplicationUtil.getInstance().getDateTimeFromTimeStamp(messageDTO.getTimeCreatedInTimeStamp(), "dd MMMM yyyy");
								if (!currentTSTimeStamp.equalsIgnoreCase(newdate)) {
									NotesListDTO messageDTODate = new NotesListDTO();
									messageDTODate.setMessageSendReceiveDate(ApplicationUtil.getInstance().getDateTimeFromTimeStamp(messageDTO.getTimeCreatedInTimeStamp(), "dd MMMM yyyy"));
									messageDTODate.setTimeCreatedInTimeStamp(messageDTO.getTimeCreatedInTimeStamp());
									messageModuleAdapter.newMessageAdded = true;
									getMessageChatBeanArrayList(TalbevelNotesFragment.this).add(0, messageDTODate);
									messageModuleAdapter.notifyItemInserted(0);
								}
								messageModuleAdapter.newMessageAdded = true;
								getMessageChatBeanArrayList(TalbevelNotesFragment.this).add(0, messageDTO);
								messageModuleAdapter.notifyItemInserted(0);
								teacherNotesRecyclerView.scrollToPosition(0);
							}else{
								setMessageChatBeanArrayList(TalbevelNotesFragment.this, new ArrayList<MessagesAdapaterEntity>());
								getMessageChatBeanArrayList(TalbevelNotesFragment.this).add(0, messageDTO);
								messageModuleAdapter = new MessageModuleAdapter(getFragmentContext(TalbevelNotesFragment.this), getMessageChatBeanArrayList(TalbevelNotesFragment.this), printLog, TalbevelNotesFragment.this,0);
								teacherNotesRecyclerView.setAdapter(messageModuleAdapter);
							}
								// Registers the current adapter as both a worker and a sync
								// subscriber each time a note arrives through this handler.
								SyncEventManager.getInstance().addWorkerSubscriber(messageModuleAdapter);
								SyncEventManager.getInstance().addSyncSubscriber(messageModuleAdapter);
						} else {
							teacherNotesRecyclerView.setVisibility(View.GONE);
							noNotes.setVisibility(View.VISIBLE);
						}

					}
				return false;
			}
		};
		messageSyncHandler = new Handler(notifyAdapterCallBack);

		// In reference mode, the insert button builds a reference string from the picked note and
		// stores it under "string_key". It then pops the back stack back to the entry named
		// REF_IDENTIFIER, keeping that entry because the flags are 0. Id "42" and name "Ch1" give
		// "[entity:TeacherNotes##entityid:42##name:Ch1##extraparams:]". Without a picked note, an
		// alert is shown instead.
		ApplicationUtil.getInstance().getInsertButtonForReference().setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (notesRefServerId != null && !notesRefServerId.equals("")) {
					ApplicationUtil.IS_REFRENCE_LINK_ACTIVE = false;
					teacherNotesRefrerance = "[entity:TeacherNotes##entityid:" + notesRefServerId + "##name:" + teacherNotesRefName + "##extraparams:]";
					Bundle bundle = new Bundle();
					bundle.putString("string_key", teacherNotesRefrerance);
					ApplicationUtil.getInstance().setBundleInfo(bundle);
					ApplicationUtil.getFragmentManager().popBackStack(ApplicationUtil.REF_IDENTIFIER, 0);
				} else {
					displayBlankAlertMessage(getResources().getString(R.string.reference_screen_msg));
				}
			}
		});

		// Always removes the trailing null entry added by onLoadMore first. If the entry now last
		// shows the same date text as the page's first entry, it is dropped too before the page is
		// appended. The inserted range is reported from the old end; an empty page reports a range
		// of 0 and only re-enables loading.
		Handler.Callback notifyMoreMsgsAddedCallback = new Handler.Callback() {
			@Override
			public boolean handleMessage(Message msg) {
				getMessageChatBeanArrayList(TalbevelNotesFragment.this).remove(getMessageChatBeanArrayList(TalbevelNotesFragment.this).size() - 1);
				messageModuleAdapter.notifyItemRemoved(getMessageChatBeanArrayList(TalbevelNotesFragment.this).size());

				int insertStart = 0;
				int insertCount = 0;
				if (getLoadMorelistDTOs(TalbevelNotesFragment.this) != null && getLoadMorelistDTOs(TalbevelNotesFragment.this).size() > 0) {
					if((getMessageChatBeanArrayList(TalbevelNotesFragment.this).get(getMessageChatBeanArrayList(TalbevelNotesFragment.this).size()-1) != null) && ((MessagesAdapaterEntity) getMessageChatBeanArrayList(TalbevelNotesFragment.this).get(getMessageChatBeanArrayList(TalbevelNotesFragment.this).size()-1)).getMessageDate().equalsIgnoreCase(ApplicationUtil.getInstance().getDateTimeFromTimeStamp(((MessagesAdapaterEntity) getLoadMorelistDTOs(TalbevelNotesFragment.this).get(0)).getTimeCreatedInTimeStamp(), "dd MMMM yyyy"))) {
						printLog.log("notes fragment", "Last postion of messagedtoArraylist removed");
						getMessageChatBeanArrayList(TalbevelNotesFragment.this).remove(getMessageChatBeanArrayList(TalbevelNotesFragment.this).size()-1);
						messageModuleAdapter.notifyItemRemoved(getMessageChatBeanArrayList(TalbevelNotesFragment.this).size());
					}
					insertStart = getMessageChatBeanArrayList(TalbevelNotesFragment.this).size();
					insertCount = getLoadMorelistDTOs(TalbevelNotesFragment.this).size();
					getMessageChatBeanArrayList(TalbevelNotesFragment.this).addAll(getLoadMorelistDTOs(TalbevelNotesFragment.this));
				}
				printLog.log("Notes fragment", "New Notes list size" + String.valueOf(getMessageChatBeanArrayList(TalbevelNotesFragment.this).size()));
				setLoadMorelistDTOs(TalbevelNotesFragment.this, new ArrayList<MessagesAdapaterEntity>());
				messageModuleAdapter.notifyItemRangeInserted(insertStart, insertCount);
				messageModuleAdapter.setLoaded();
				return false;
			}
		};
		notifyMoreMessagesAddedHandler = new Handler(notifyMoreMsgsAddedCallback);

		// First load with load time "0". The course data query runs in parallel on its own thread.
		loadNotesListDetail(blockId, fromNotesRefrenceFlag, "0");
		initializeCourseDataFromActivity();
        return viewFrame;
    }
   @Override
	public void onDestroyView() {
		super.onDestroyView();
    }

    @Override
	public void onImageItemClick(View v, int position) {
		commLink.onClickForDisablingPopView();
	}

	public void onRefLinkMessageClick(View v, int position) {
		commLink.onClickForDisablingPopView();
	}
	public void onTextMessageClick(View v, int position) {
		commLink.onClickForDisablingPopView();
	}

	/**
	 * Acts only on code 24, the same number this screen passes to getSelected in onResume, and
	 * only while an action mode exists. It re-enables long clicks on the web view, resets both
	 * action-mode flags, and finishes the mode.
	 */
	@Override
	public void	 getRemoveChatCheckBoxListener(int sendMoreDataFlag) {
		if(sendMoreDataFlag ==24){
			if(mActionMode != null){
				webViewMessageWall.setLongClickable(true);
				ACTION_MODE_PREPARED_CALLED = false;
				ACTION_MODE_VISIBLE_STATUS = false;
				if(!actionModeButtonClicked){
					webViewMessageWall.loadUrl("javascript:removecheckbox()");
				}
				mActionMode.finish();
			}
		}
	}

	/**
	 * The stored context must be an Activity, because its window is used both for the token and
	 * for the soft-input mode.
	 */
	public void hideSoftKeyboard(View editText) {
		InputMethodManager inputMethodManager = (InputMethodManager)this.context.getApplicationContext().getSystemService(Activity.INPUT_METHOD_SERVICE);
		inputMethodManager.hideSoftInputFromWindow(((Activity) this.context).getWindow().getDecorView().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
		((Activity) this.context).getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
	}

    /**
     * Block listing is used when blockID is non-empty, is not "0" (ignoring case), and "all notes"
     * is unchecked; otherwise the topic listing with the reference flag is used. The result
     * replaces messageChatBeanArrayList and wakes uiProgressHandler. On an exception the error is
     * logged and the handler is not signalled, so the view stays as it was.
     */
    public void loadNotesListDetail(final String blockID, final Boolean notesRefrenceFlag, final String strLoadTime){
    	new Thread(new Runnable() {
			@Override
			public void run() {
				try{
					NotesListDTO notesDTOPath = new NotesListDTO();
					notesDTOPath.setTopicId(getTopicId(TalbevelNotesFragment.this));
					NotesEntity entity = new NotesEntity(getFragmentContext(TalbevelNotesFragment.this));
					entity.getTopicNotesImagePath(notesDTOPath);
					if (blockID != null && !blockID.isEmpty() && !blockID.equalsIgnoreCase("0") && !isAllNotesChecked(TalbevelNotesFragment.this)) {
						NotesListDTO blockDTO=new NotesListDTO();
						blockDTO.setTopicId(getTopicId(TalbevelNotesFragment.this));
						blockDTO.setCourseid(getCourseId(TalbevelNotesFragment.this));
						blockDTO.setBlockId(blockID);
						blockDTO.setTimeCreated(strLoadTime);
						setMessageChatBeanArrayList(TalbevelNotesFragment.this, entity.getNotesListingBlock(blockDTO));

					} else {
						NotesListDTO dto=new NotesListDTO();
						dto.setTopicId(getTopicId(TalbevelNotesFragment.this));
						dto.setCourseid(getCourseId(TalbevelNotesFragment.this));
						dto.setTimeCreated(strLoadTime);
						dto.setNotesRefrenceFlag(notesRefrenceFlag);
						setMessageChatBeanArrayList(TalbevelNotesFragment.this, entity.getNotesListing(dto,strLoadTime,1));
					}
					Message message = new Message();
					getUiProgressHandler(TalbevelNotesFragment.this).sendMessage(message);
				}catch(Exception e){
					ErrorLogger.logException(e);
				}
			}
		}).start();
    }
    /**
     * Same choice as loadNotesListDetail, but it reads the blockId field and fills
     * loadMorelistDTOs, with strLoadTime as the page cursor. If it throws,
     * notifyMoreMessagesAddedHandler is not signalled and the null entry from onLoadMore stays in
     * the list.
     */
    private void loadMessageDetail(final String strLoadTime, final boolean notesRefrenceFlag){
    	new Thread(new Runnable() {
			@Override
			public void run() {
				try{
					NotesListDTO notesDTOPath = new NotesListDTO();
					notesDTOPath.setTopicId(getTopicId(TalbevelNotesFragment.this));
					NotesEntity entity = new NotesEntity(getFragmentContext(TalbevelNotesFragment.this));
					entity.getTopicNotesImagePath(notesDTOPath);
					if (blockId != null && !blockId.isEmpty() && !blockId.equalsIgnoreCase("0") && !isAllNotesChecked(TalbevelNotesFragment.this)) {
						NotesListDTO blockDTO=new NotesListDTO();
						blockDTO.setTopicId(getTopicId(TalbevelNotesFragment.this));
						blockDTO.setCourseid(getCourseId(TalbevelNotesFragment.this));
						blockDTO.setBlockId(blockId);
						blockDTO.setTimeCreated(strLoadTime);
						setLoadMorelistDTOs(TalbevelNotesFragment.this, entity.getNotesListingBlock(blockDTO));

					} else {
						NotesListDTO dto=new NotesListDTO();
						dto.setTopicId(getTopicId(TalbevelNotesFragment.this));
						dto.setCourseid(getCourseId(TalbevelNotesFragment.this));
						dto.setTimeCreated(strLoadTime);
						dto.setNotesRefrenceFlag(notesRefrenceFlag);
						setLoadMorelistDTOs(TalbevelNotesFragment.this, entity.getNotesListing(dto,strLoadTime,1));
					}
					Message message = new Message();
					getNotifyMoreMessagesAddedHandler(TalbevelNotesFragment.this).sendMessage(message);
				}catch(Exception e){
					ErrorLogger.logException(e);
				}
			}
		}).start();
	}

    public class TalbevelWebViewClient extends WebViewClient {

		@Override
		public void onPageFinished(WebView view, String url) {
			super.onPageFinished(view, url);
			MLog.info("activity wall onPageFinished called isPageFinished is == "+isPageFinished(TalbevelNotesFragment.this)+" url == "+url);
			if (!isPageFinished(TalbevelNotesFragment.this)) {
				MLog.info("activity wall onPageFinished called isPageFinished inside if == "+isPageFinished(TalbevelNotesFragment.this)+" url == "+url);

				loadNotesListDetail(blockId, fromNotesRefrenceFlag, "0");

				markPageFinished(TalbevelNotesFragment.this);
				MLog.info("activity wall onPageFinished called isPageFinished inside if after isPageFinished == "+isPageFinished(TalbevelNotesFragment.this)+" url == "+url);
			}
		}

		@Override
		public void onPageStarted(WebView view, String url, Bitmap favicon) {
			super.onPageStarted(view, url, favicon);

		}

    /**
     * Links longer than 24 characters that contain "#" are decoded as UTF-8 and routed to an
     * in-app module by entity type. Unknown types do nothing. Any other URL is opened in an
     * external viewer in a new task. Returning true keeps the web view from loading any URL
     * itself.
     */
    @Override
		public boolean shouldOverrideUrlLoading(WebView webview, String url) {

			if (null != url && url.length()>24 && url.contains("#")) {
				try {
					url = URLDecoder.decode(url, "UTF-8");
				}catch (Exception e) {
					ApplicationUtil.loggerInfo(e);
				}
				// The first 24 characters are dropped and the rest is split on the literal "|#|".
				// Part 0 is the entity id and part 1 the entity type. With fewer than two parts the
				// entity type is null and nothing is opened.
				String urlString = url.substring(24, url.length());
				String[] urlParts = urlString.split("\\|\\#\\|");
				String entityId = urlParts[0];
				String entityType = urlParts.length > 1 ? urlParts[1] : null;
				String extraparam = "";
				String extraparamVar = null;
				// A third part longer than 11 characters loses its first 11; shorter ones are used
				// whole. A 15-character part keeps its last 4 characters.
				if (urlParts.length > 2) {
					extraparamVar = urlParts[2];
					if(extraparamVar!=null && extraparamVar.length()>11){
						extraparam = extraparamVar.substring(11, extraparamVar.length());
					} else {
						extraparam = extraparamVar;
					}
				}
				if (entityType != null && entityType.equalsIgnoreCase("Quiz")) {
					openQuizRefrenceModule(entityId, extraparam);
				} else if (entityType != null && entityType.equalsIgnoreCase("Assignment")) {
					// Set before opening, so the assignment screen is marked view-only.
					ApplicationConstant.FROM_ASSIGNMENT_VIEW_ONLY = true;
					openAssignmentRefrenceModule(entityId, extraparam, entityType);
				} else if (entityType != null && entityType.equalsIgnoreCase("Course")) {
					openCourseRefrenceModule(entityId, extraparam);
				} else if (entityType != null && entityType.equalsIgnoreCase("Topic")) {
					openTopicRefrenceModule(entityId, extraparam);
				} else if (entityType != null && entityType.equalsIgnoreCase("Bookmark")) {
					openBookmarkRefrenceModule(entityId, extraparam);
				} else if (entityType != null && entityType.equalsIgnoreCase("TeacherNotes")) {
					openNotesRefrenceModule(entityId, extraparam);
				} else if (entityType != null && entityType.equalsIgnoreCase("ForumDiscussion")) {
					openForumRefrenceModule(entityId, extraparam);
				} else if (entityType != null && entityType.equalsIgnoreCase("TopicBlock")) {
					// The block name is the segment after the first colon of the raw third part,
					// not of the trimmed extraparam.
					String blockNameValue = extraparamVar.split("\\:")[1];
					openBlockRefrenceModule(entityId, extraparam, blockNameValue);
				} else if (entityType != null && entityType.equalsIgnoreCase("AndroidApp")) {
					// AndroidApp links pass the untrimmed third part to launchAndroidApp and are
					// skipped when it is empty.
					if (extraparamVar != null && !extraparamVar.equalsIgnoreCase("")) {
						launchAndroidApp(extraparamVar);
					}
				}
			} else {
				// Two app-wide flags are set before leaving for the external viewer, which is
				// started with request code 123.
				ApplicationConstantBase.setHomeButtonPressed(true);
				ApplicationConstant.THIRD_PART_INVOKE = true;
				Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
				intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				startActivityForResult(intent, 123);
			}
			return true;
		}
    }

	/**
	 * While a row is selected, the first back press only clears the flag and returns false. Later
	 * presses go to the parent's handling.
	 */
	@Override
	public boolean isBackTrue() {
		if (ApplicationUtil.isRowSelected) {
			ApplicationUtil.isRowSelected = false;
			return false;
		} else {
			return super.isBackTrue();
		}
    }

	/**
	 * A tap toggles a row only while a selection exists, so a tap with nothing selected just
	 * closes the pop-up. Edit stays visible only for a single selected note sent by the current
	 * user: any received note, or two or more own notes, hides it. When the selection becomes
	 * empty, the menu and flag are cleared. In reference mode a tap clears both the selection and
	 * the picked note.
	 */
	@Override
	public void onItemClick(View selectedView, int data) {
		commLink.onClickForDisablingPopView();
		if(!ApplicationUtil.IS_REFRENCE_LINK_ACTIVE) {
			if (messageModuleAdapter.selectedItems.size() > 0) {
				// The row is taken from the view's adapter position, not from the data argument.
				int idx = teacherNotesRecyclerView.getChildAdapterPosition(selectedView);
				messageModuleAdapter.toggleSelection(idx);
			}
			if (messageModuleAdapter.selectedItems.size() > 0) {
				for(int i=0; i<messageModuleAdapter.getSelectedPositions().size(); i++) {
					if (!messageChatBeanArrayList.get(messageModuleAdapter.getSelectedPositions().get(i))
							.getMessageUserIdFrom().equalsIgnoreCase(ApplicationUtil.userId)) {
						receivedMessageSelected = true;
					}
				}
				if (receivedMessageSelected == true && messageModuleAdapter.selectedItems.size() > 0) {
					printLog.log("Talbevel notes item click receivedMesageSelected =true && selectedRow size",String.valueOf(messageModuleAdapter.getItemCount()));
					UiHelper.setMenuItemVisible(toolbar,R.id.edit,false);
					receivedMessageSelected =false ;
				} else if(receivedMessageSelected == false && messageModuleAdapter.selectedItems.size() > 1) {
					printLog.log("Talbevel notes item click receivedMesageSelected =false && selectedRow size",String.valueOf(messageModuleAdapter.getItemCount()));
					UiHelper.setMenuItemVisible(toolbar,R.id.edit,false);
				} else {
					printLog.log("Talbevel notes item click else called ","");
					UiHelper.setMenuItemVisible(toolbar,R.id.edit,true);
				}
			}
			if (messageModuleAdapter.selectedItems.size() == 0) {
				toolbar.getMenu().clear();
				ApplicationUtil.isRowSelected = false;
				messageModuleAdapter.clearSelection();
			}
		}else{
			if (messageModuleAdapter.selectedItems.size() > 0) {
				messageModuleAdapter.clearSelection();
				notesRefServerId = null;
				teacherNotesRefName = null;
			}
		}

	}

	/**
	 * Acts only when nothing is selected yet. Normal mode selects the row, inflates delete, copy
	 * and edit, and shows edit only for the current user's own note. Reference mode selects the
	 * row and records its local id and text as the note to insert. A long click during an existing
	 * selection does nothing beyond closing the pop-up.
	 */
	@Override
	public void onItemLongClick(View selectedView, int data) {
		commLink.onClickForDisablingPopView();
		if (messageModuleAdapter.selectedItems.size() == 0 && !ApplicationUtil.IS_REFRENCE_LINK_ACTIVE) {
			ApplicationUtil.isRowSelected = true;
			int idx = teacherNotesRecyclerView.getChildAdapterPosition(selectedView);
			messageModuleAdapter.toggleSelection(idx);
			MenuInflater menuInflater = getActivity().getMenuInflater();
			toolbar.getMenu().clear();
			menuInflater.inflate(R.menu.talbevel_delete_menu, toolbar.getMenu());
			if (!messageChatBeanArrayList.get(data).getMessageUserIdFrom().equalsIgnoreCase(ApplicationUtil.userId)) {
				UiHelper.setMenuItemVisible(toolbar, R.id.edit, false);
			} else if (messageChatBeanArrayList.get(data).getMessageUserIdFrom().equalsIgnoreCase(ApplicationUtil.userId)) {
				UiHelper.setMenuItemVisible(toolbar,R.id.edit,true);
			}
			// Each action sets actionModeButtonClicked and clears isRowSelected before delegating.
			// Returning false leaves further menu handling to the framework.
			toolbar.getMenu().findItem(R.id.delete).setOnMenuItemClickListener(new MenuItem.OnMenuItemClickListener() {
				@Override
				public boolean onMenuItemClick(MenuItem item) {
					ApplicationUtil.isRowSelected = false;
					printLog.log("talbevel Notes fragment delete clicked", "");
					actionModeButtonClicked=true;
					invokeDeleteSingleMessages(TalbevelNotesFragment.this);
					return false;
				}
			});
			toolbar.getMenu().findItem(R.id.copy).setOnMenuItemClickListener(new MenuItem.OnMenuItemClickListener() {
				@Override
				public boolean onMenuItemClick(MenuItem item) {
					printLog.log("talbevel Notes fragment copy clicked", "");
					actionModeButtonClicked = true;
					ApplicationUtil.isRowSelected = false;
					invokeCopyMessage(TalbevelNotesFragment.this);
					return false;
				}
			});
			toolbar.getMenu().findItem(R.id.edit).setOnMenuItemClickListener(new MenuItem.OnMenuItemClickListener() {
				@Override
				public boolean onMenuItemClick(MenuItem item) {
					printLog.log("talbevel Notes fragment edit clicked", "");
					actionEditModeClicked = true;
					actionModeButtonClicked = true;
					ApplicationUtil.isRowSelected = false;
					invokeEditMessage(TalbevelNotesFragment.this, data);
					return false;
				}
			});
		}else if (messageModuleAdapter.selectedItems.size() == 0 && ApplicationUtil.IS_REFRENCE_LINK_ACTIVE) {
			ApplicationUtil.isRowSelected = true;
			int idx = teacherNotesRecyclerView.getChildAdapterPosition(selectedView);
			messageModuleAdapter.toggleSelection(idx);
			notesRefServerId = messageChatBeanArrayList.get(data).getMesageLocalId();
			teacherNotesRefName = messageChatBeanArrayList.get(data).getFullMessage();
		}
	}

    /**
     * Ends any action mode, clears the selection and menu, and unregisters the receiver. If
     * onResume has not run, the manager is still null and the resulting exception is logged.
     */
    @Override
    public void onPause() {
		 
	    super.onPause();
		if(mActionMode != null) {
			mActionMode.finish();
		}
	    if (messageModuleAdapter != null) {
	    	messageModuleAdapter.clearSelection();
			toolbar.getMenu().clear();

		}
		try {
			localBroadcastManager.unregisterReceiver(broadcastReceiver);
		} catch (Exception e) {
			ErrorLogger.logException(e);
		}
    }

    /**
     * Consumes back to clear the selection only when an adapter exists; otherwise the parent
     * handles it.
     */
    @Override
    public boolean onBackPressedFragment() {
    	if (ApplicationUtil.isRowSelected) {
	    	if(messageModuleAdapter!=null) {
				messageModuleAdapter.clearSelection();
				toolbar.getMenu().clear();
				return false;
			}
		}
		return super.onBackPressedFragment();
	}

	@Override
    public void onResume() {
		 
	   super.onResume();
	   // Reports screen code 24 to the host through both overloads. That is the code
	   // getRemoveChatCheckBoxListener reacts to.
	   getSelected.getSelectedFragmentName(24, false);
	   getSelected.getSelectedFragmentName(24, this);
	   // The receiver is registered for "com.screen" on every resume and unregistered on every
	   // pause, so at most one registration is active while visible.
	   UiHelper.registerFilteredReceiver("com.screen", localBroadcastManager=LocalBroadcastManager.getInstance(getActivity()), broadcastReceiver);
	   sendAnalyticEventDataFireBase("Notes","","notes","Block Note","view_screen");

   }
  
    @Override
    public void onStop() {
		 
	    super.onStop();
    }

	/**
	 * Counts the topic for the user on a worker thread. A count above 0 reloads the course data,
	 * while 0 shows the unavailable dialog. The result handler is created before the thread starts
	 * so the post always has a target.
	 */
	private void getTopicExitStatus(final String topicId, final Context context){
		checkAttachmentExistResultHandler = new Handler(new Handler.Callback() {

			@Override
			public boolean handleMessage(Message msg) {
				if (msg != null) {
					Bundle msgResult = msg.getData();
					if (msgResult != null && Integer.parseInt(msgResult.get("checkTopicExitResult").toString()) > 0) {
						initializeCourseDataFromActivity();
					}else {
						ContentQueries.showUnavailableDialog(context, "This Topic is not Available.");
					}
				}
				return false;
			}
		});
		try {
			Thread checkTopicInThread = new Thread(new Runnable() {

				@Override
				public void run() {

					int numberOfCount = ContentQueries.countTopicsForUser(context, topicId);
					Bundle bundle = new Bundle();
					bundle.putInt("checkTopicExitResult", numberOfCount);
					Message msg = new Message();
					msg.setData(bundle);
					checkAttachmentExistResultHandler.sendMessage(msg);
				}
			});
			checkTopicInThread.start();
		}catch (Exception e){
			ApplicationUtil.loggerInfo(e);
		}
	}
	/**
	 * A ServerId of 0 or more means edit, and it is used as a list position, not as a server id. A
	 * negative value adds a new note as a block note or a topic note. The edit path updates the
	 * adapter row through notifyAdapterNoteEditedHandler; the add path posts the saved DTO to
	 * messageSyncHandler.
	 */
	public void sendNotesBtnClick(final String newMessage,final int ServerId,final int messageType) {
		notifyAdapterNoteEditedHandler = new Handler(new Handler.Callback() {

			@Override
			public boolean handleMessage(Message msg) {
				if (msg != null) {
					Bundle bundle = new Bundle();
					bundle = msg.getData();
					if (bundle!=null && bundle.getString("editMessage") != null && bundle.getInt("local_server_id") >= 0) {
						String editedMessage = bundle.getString("editMessage");
						int position = bundle.getInt("local_server_id");
						((MessagesAdapaterEntity) messageModuleAdapter.messages.get(position)).setFullMessage(editedMessage);
						messageModuleAdapter.notifyItemChanged(position);
					}
				}
				return false;
			}
		});
		Thread webSyncThreadObj = new Thread(new Runnable() {
			public void run() {
				if (ServerId >= 0) {
					try {
                        NotesEntity entity = new NotesEntity(getFragmentContext(TalbevelNotesFragment.this));
                        // The row's local id must parse as an int. A NumberFormatException or
                        // database error is logged, and the row on screen keeps its old text.
                        entity.editNote(newMessage, null, Integer.parseInt(messageChatBeanArrayList.get(ServerId).getMesageLocalId()), context, 0L);
                        Bundle bundle = new Bundle();
                        bundle.putInt("local_server_id",  ServerId);
                        bundle.putString("editMessage", newMessage);
                        Message msg = new Message();
                        msg.setData(bundle);
                        getNotifyAdapterNoteEditedHandler(TalbevelNotesFragment.this).sendMessage(msg);
                    } catch (Exception e) {
                        e.printStackTrace();
                        ApplicationUtil.loggerInfo(e);
                    }
				}
				else {
					try{
						// Any non-empty block id selects the block insert, including "0", which
						// the loaders treat as "no block".
						if(getBlockId(TalbevelNotesFragment.this) != null && !getBlockId(TalbevelNotesFragment.this).isEmpty()) {
							// Analytics failures are logged and do not stop the note from being
							// saved.
							try {
								sendAnalyticEventDataFireBase("Notes","","notes","Block Note","action_performed");
							}catch (Exception e){
								ApplicationUtil.loggerInfo(e);
							}
							NotesListDTO messageListDtoBlock = new NotesListDTO();
							messageListDtoBlock.setCourseid(getCourseId(TalbevelNotesFragment.this));
							messageListDtoBlock.setTopicId(getTopicId(TalbevelNotesFragment.this));
							messageListDtoBlock.setBlockId(getBlockId(TalbevelNotesFragment.this));
                            messageListDtoBlock.setDescription(newMessage);
                            messageListDtoBlock.setMessage(newMessage);
                            messageListDtoBlock.setMessageUserIdFrom(ApplicationUtil.userId);
                            messageListDtoBlock.setMessageType(messageType);
                            NotesEntity entity = new NotesEntity(getFragmentContext(TalbevelNotesFragment.this));
                            setReturnDTO(TalbevelNotesFragment.this, entity.addNoteBlock(messageListDtoBlock));
                        }
                        else {
							try {
								sendAnalyticEventDataFireBase("Notes","","notes","Topic Note","action_performed");
							} catch (Exception e) {
								ApplicationUtil.loggerInfo(e);
							}
                            NotesListDTO dto = new NotesListDTO();
                            dto.setCourseid(getCourseId(TalbevelNotesFragment.this));
                            dto.setTopicId(getTopicId(TalbevelNotesFragment.this));
                            dto.setDescription(newMessage);
                            dto.setMessage(newMessage);
                            dto.setMessageUserIdFrom(ApplicationUtil.userId);
                            dto.setMessageType(messageType);
                            NotesEntity entity = new NotesEntity(getFragmentContext(TalbevelNotesFragment.this));
                            setReturnDTO(TalbevelNotesFragment.this, entity.addNote(dto));
						}
						// The DTO stored in returnDTO is the one shown here, so a later
						// "com.screen" broadcast sends this same note.
						Bundle bundle = new Bundle();
						bundle.putSerializable("messageObject", getReturnDTO(TalbevelNotesFragment.this));
						bundle.putBoolean("is_sync", false);
						Message msg = new Message();
						msg.setData(bundle);
						getMessageSyncHandler(TalbevelNotesFragment.this).sendMessage(msg);
					}catch(Exception e) {
						ErrorLogger.logException(e);
					}
				}
			}
		});
		webSyncThreadObj.start();
	}

	@Override
	public void onMessageReplyClicked(View v, int position) {

	}

	@Override
	public void onAudioMessageClick(View refLinkLayout, int position, SeekBar seekBar, CustomAnimatedTextView timeLeft) {
		commLink.onClickForDisablingPopView();
	}



	/**
	 * Turns page alerts into native dialogs. The JsResult is confirmed right after the dialog is
	 * shown, so the page's script carries on without waiting for the user.
	 */
	public class MyWebChromeClient extends WebChromeClient {
		@Override
		public boolean onJsAlert(WebView view, String url, String message,
								 final JsResult result) {
			AlertDialog.Builder abs = new AlertDialog.Builder(getFragmentContext(TalbevelNotesFragment.this));
			abs.setMessage(message);
			abs.setCancelable(true);
			abs.show();
			result.confirm();
			return true;
		}

		@Override
		public void onProgressChanged(WebView view, int newProgress) {
			super.onProgressChanged(view, newProgress);
			if (view != null) {
				view.invalidate();
			}

		}
	}


	@Override
	public void onVideoMessageClick(View view, int position) {
		commLink.onClickForDisablingPopView();
	}



	/**
	 * The flag is set before the reload, so the loader's isAllNotesChecked check agrees with the
	 * checkbox. Checked passes an empty block id, which selects the topic listing; unchecked
	 * reloads the stored block.
	 */
	public void setListener() {
		checkBoxAllNote.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				setFlagIsAllNotesChecked(TalbevelNotesFragment.this, isChecked);
				if (isChecked) {
					loadNotesListDetail("", isFromNotesRefrenceFlag(TalbevelNotesFragment.this), "0");
				} else {
					loadNotesListDetail(getBlockId(TalbevelNotesFragment.this), isFromNotesRefrenceFlag(TalbevelNotesFragment.this), "0");
				}
			}
		});
	}


	/**
	 * On the "com.screen" action, sends the note last saved by sendNotesBtnClick. A note must have
	 * been added before the broadcast arrives, because sendMessageToServer reads fields from it.
	 */
	private final BroadcastReceiver broadcastReceiver = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {

			if(intent.getAction().equals("com.screen")){
				printLog.log("list","notes list is now loaded fun called-");
				callSendMessageToServer(TalbevelNotesFragment.this,returnDTO);
			}

		}
	};
}
