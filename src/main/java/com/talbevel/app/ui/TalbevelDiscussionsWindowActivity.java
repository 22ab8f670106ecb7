/*
 * Hosts one of five child screens (notes, direct messages, forum posts, user chat or assignment
 * comments) inside R.id.contentFrame and gives all of them one shared text input, one send button
 * and an attachment grid that opens with a circular reveal. The screen is chosen by "screenUIFor"
 * in the parameter bundle. onAttach keeps the context and the GetSelected host. onCreate resolves
 * that bundle and the user role, and onCreateView inflates the layout, fills the grid and builds
 * the edit handler. Each onResume then rewires the input listeners, consumes any pending
 * "string_key" from ApplicationUtil, and calls initalizeData to replace the child fragment. Sends
 * go through setFragmentMessageSend to every fragment reference that is set. onPause turns the
 * running notes count into a badge refresh through the static RefreshNoteBadge callback.
 */
package com.talbevel.app.ui;

import app.ui.list.StringHelper;
import app.ui.list.IconGridAdapter;


import reveal.AnimationListener;
import reveal.CircularAnimator;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.TypedArray;
import android.database.DatabaseUtils;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.google.android.material.textfield.TextInputLayout;
import com.talbevel.app.R;
import com.talbevel.app.animation.CustomAlphaAnimatedImageViewLayout;
import com.talbevel.app.animation.CustomAnimatedButton;
import com.talbevel.app.animation.CustomAnimatedImageButton;
import com.talbevel.app.animation.CustomAnimatedTextView;
import com.talbevel.app.animation.MessageViewEditText;
import com.talbevel.app.animation.SimpleAlphaAnimatedTextView;
import com.talbevel.app.entities.UserEntity;
import com.talbevel.app.interfaces.MessageModuleReplyListener;
import com.talbevel.app.interfaces.RemoveChatCheckBoxListener;
import com.talbevel.app.uilib.BookMarkListActivity;
import com.talbevel.app.uilib.TalbevelDirectionHelpImplActivity;
import com.talbevel.app.uilib.TalbevelLauncherForumDiscussionListActivity;
import com.talbevel.app.uilib.TalbevelModuleSearchImplActivity;
import com.talbevel.app.util.ApplicationConstantBase;
import com.talbevel.app.util.ApplicationUtil;

import java.util.ArrayList;

/**
 * Serves as the callback target for the child fragments it creates, because each is built with
 * this as its listener, and for quoted replies from the message module.
 */
public class TalbevelDiscussionsWindowActivity extends TalbevelModuleSearchImplActivity
		implements View.OnClickListener,
				TalbevelMessageFragment.communicateToDissCusssionWindow, MessageModuleReplyListener {

	/**
	 * Holds whichever notes, message or chat fragment initalizeData created last; the forum and
	 * comment branches leave it unchanged, so it may still be null or point at an earlier
	 * fragment.
	 */
	RemoveChatCheckBoxListener removeChatCheckBoxListener;
	/**
	 * Server id of the note being edited, or -1 when none is. The edit handler sets it, and
	 * setFragmentMessageSend passes it to the notes fragment and then resets it to -1.
	 */
	public int serverId = -1;
	/**
	 * Set when a grid item opens another screen. onPause reads it and clears it so that leaving
	 * through a reference link skips the note badge refresh.
	 */
	private boolean isReferenceLinkClicked=false;
	private GridView attachmentFileGridView;
	/**
	 * Grid labels loaded from resources in onCreateView; setDynamicTextForAdapter overwrites slots
	 * 1 to 6 so that they equal the strings openFragment compares against.
	 */
	private String[] attachmentText;
	private TypedArray attachmentTypedArrayImage;
	CircularAnimator animator;
	CircularAnimator animator_reverse;
	LinearLayout mRevealView;
	RelativeLayout containerView;
	/**
	 * Request code compared in onActivityResult; only results carrying this code open the
	 * attachment confirmation.
	 */
	private final int SELECT_IMAGE = 111;
	private LinearLayout attachmentTopLayout;
	/**
	 * Block id taken from the notes bundle and passed to the badge callback in onPause.
	 */
	private String blockId;
	/**
	 * Parameter bundle from the "parameters" argument, or the shared ApplicationUtil bundle info
	 * when no arguments carry one.
	 */
	private Bundle bundle;
	/**
	 * Name of the calling screen; onPause uses it to pick which badge refresh, if any, to send.
	 */
	private String previousFragment;
	CustomAnimatedButton  insertButtonForNotes;
	private SimpleAlphaAnimatedTextView topHeaderText;
	private LinearLayout msgTextTypeLayout;
	private String activityType;
	private MessageViewEditText messageText;
	/**
	 * Each fragment reference below stays set once assigned, and setFragmentMessageSend forwards a
	 * send to every one that is non-null.
	 */
	private String attachmentEventClicked = null;
	TalbevelNotesFragment myNoteFrag;
	TalbevelMessageFragment myMsgFrag;
	TalbevelForumPostFragment myForumFrag;
	TalbevelChatModuleFragment myChatModule;
	TalbevelCommentFragment mycommentFrag;
	TalbevelDirectionHelpImplActivity.GetSelected getSelected ;
	private CustomAlphaAnimatedImageViewLayout imgVideo ;
	private CustomAlphaAnimatedImageViewLayout imgAudio ;
	private CustomAlphaAnimatedImageViewLayout imgImage ;
	private CustomAlphaAnimatedImageViewLayout imgTeacherNotes ;
	private CustomAlphaAnimatedImageViewLayout imgMyBookMark ;
	private CustomAlphaAnimatedImageViewLayout imgWhiteboard ;
	private CustomAlphaAnimatedImageViewLayout imgMyCourse ;
	private CustomAlphaAnimatedImageViewLayout imgTopic ;
	private CustomAlphaAnimatedImageViewLayout imgTopicSection ;
	private CustomAlphaAnimatedImageViewLayout imgAssignmnet ;
	private CustomAlphaAnimatedImageViewLayout imgQuiz ;
	private CustomAlphaAnimatedImageViewLayout imgForum ;
	private Context context =null;
	private String screenUI="";
	private LinearLayout messageReplyLinearLayout;
	private CustomAnimatedTextView messageReplyTextView;
	/**
	 * Marks a pause caused by the left drawer or a reference link. It suppresses one notes count
	 * increment and the topic-content badge refresh.
	 */
	private boolean isleftDrawerOpened;
	/**
	 * Created in onCreateView and fed by editNotes, so editNotes is only usable after the view
	 * exists.
	 */
	Handler handlerForEditRefresh;
	View view;
	/* userRole: privilege assigned for teacher, student view, student */
	private String userRole="";
	int counter = 1;
	/**
	 * Running number of notes added in this session. Each new non-empty note send raises it by
	 * one, onPause subtracts the notes fragment's deletedNotes, and the result goes to the badge
	 * callback.
	 */
	public int notesCounter = 0;
	
	private TextInputLayout messageMain;

	/**
	 * The static accessors below only read or call the member of the activity passed in; the
	 * anonymous listeners in instantiateView and the grid reach the instance through them.
	 */
	public static MessageViewEditText getMessageText(TalbevelDiscussionsWindowActivity activity) {

		return activity.messageText;
	}

	public static String getScreenUI(TalbevelDiscussionsWindowActivity activity) {

		return activity.screenUI;
	}

	/**
	 * Forwards to callRemoveCheckBoxListener with the screen name, which makes the current child
	 * fragment clear its selection state.
	 */
	public static void invokeRemoveCheckBoxListener(TalbevelDiscussionsWindowActivity activity, String screenui) {

		activity.callRemoveCheckBoxListener(screenui);

	}

	public static void invokeOpenFragment(TalbevelDiscussionsWindowActivity activity, String fragmentname) {

		activity.openFragment(fragmentname);

	}

	// call Listener
	private void callRemoveCheckBoxListener(String screenui) {

		if (removeChatCheckBoxListener == null) {
			return;
		}
		if (screenui.equalsIgnoreCase("notes")) {

			removeChatCheckBoxListener.getRemoveChatCheckBoxListener(24);

		} else if (screenui.equalsIgnoreCase("messages")) {

			removeChatCheckBoxListener.getRemoveChatCheckBoxListener(10);
		} else if (screenui.equalsIgnoreCase("userChat")) {

			removeChatCheckBoxListener.getRemoveChatCheckBoxListener(26);
		}
	}

	/**
	 * Fills userRole from the course ids in the bundle and asks ApplicationUtil whether that role
	 * is the student view. A single "courserIdString" is tried first, then a comma-separated
	 * "courseSelected" list, then a single "courseSelected". onCreate ignores the boolean result
	 * but relies on the userRole it leaves behind.
	 */
	private boolean isStudentView() {
		if (bundle != null) {
			ArrayList<ArrayList<String>> roleArray = null;
			UserEntity userentity = new UserEntity();
			try {
				if (bundle.containsKey("courserIdString")) {
					roleArray = userentity.getUserRole(bundle.getString("courserIdString"));
				} 
				else if (bundle.containsKey("courseSelected") && bundle.getString("courseSelected").contains(",")) {
					String[] courseIds = bundle.getString("courseSelected").split(",");
					for (int i = 0; i < courseIds.length; i++) {
						String currentCourseId = courseIds[i];
						roleArray = userentity.getUserRole(currentCourseId);
						// An empty role result throws here, and the catch below swallows it,
						// leaving userRole at the last value it was given.
						userRole = roleArray.get(0).get(0);
						if (userRole != null && userRole.equals("studentview")) {
							break;
						}
					}
				} else {
					roleArray = userentity.getUserRole(bundle.getString("courseSelected"));
				}
				// The first cell of the last role result read becomes the role, normalised through
				// isUserRoleNull.
				if (roleArray != null && roleArray.size() > 0) {
					String roleId = (roleArray.get(0).get(0));
					userRole = roleId;
					userRole = ApplicationUtil.isUserRoleNull(roleId);
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		return ApplicationUtil.isStudentView(userRole,context);
	}

	/**
	 * Stores the name under "fragmentname" and the caller's bundle under "parameters"; onCreate
	 * reads "parameters" back.
	 */
	public static TalbevelDiscussionsWindowActivity newInstance(String fragmentname, Bundle bundle) {

		TalbevelDiscussionsWindowActivity myFragment = new TalbevelDiscussionsWindowActivity();
		Bundle args = new Bundle();
		args.putString("fragmentname", fragmentname);
		args.putBundle("parameters", bundle);
		myFragment.setArguments(args);
		return myFragment;
	}

	/**
	 * Also stores the badge callback in the static refreshNoteBadge field shared by every
	 * instance. An object of any other type makes the cast throw ClassCastException, while null
	 * passes through.
	 */
	public static TalbevelDiscussionsWindowActivity newInstance(String fragmentname, Bundle bundle,
			Object refreshNoteBadge) {
		TalbevelDiscussionsWindowActivity myFragment = new TalbevelDiscussionsWindowActivity();
		Bundle args = new Bundle();
		TalbevelDiscussionsWindowActivity.refreshNoteBadge=(RefreshNoteBadge)refreshNoteBadge;
		args.putString("fragmentname", fragmentname);
		args.putBundle("parameters", bundle);
		myFragment.setArguments(args);
		return myFragment;
	}



	/**
	 * Opens the screen whose label matches the grid item that was tapped, then closes the reveal
	 * panel. Labels for course, topic, block, assignment, quiz and forum are rebuilt here with the
	 * same calls as in setDynamicTextForAdapter, so both places must change together. The global
	 * reference-link flag is set even when no label matches.
	 */
	private void openFragment(String fragment) {
		ApplicationUtil.IS_REFRENCE_LINK_ACTIVE = true;
		// Each matching branch marks isReferenceLinkClicked and puts a marker into a new bundle
		// that tells the target screen which link opened it.
		if (fragment.equalsIgnoreCase(ApplicationUtil.getLabelString(R.string.fourteen_main_title_lable,new String[]{"course"},1))) {
			Bundle courseDataBundle = new Bundle();
			isReferenceLinkClicked = true;
			courseDataBundle.putString("fromLinkActivity", "courseLink");
			ApplicationUtil.openTeacherStudentNavigationFragmentFinish(context,"TalbevelCourseListActivity", courseDataBundle);

		} else if (fragment.equalsIgnoreCase(ApplicationUtil.getLabelString(R.string.ninthteen_topic_title_lable,new String[]{"topic"},1))) {
			Bundle courseDataBundle = new Bundle();

			isReferenceLinkClicked = true;

			courseDataBundle.putString("fromLinkActivity", "topicLink");
			ApplicationUtil.openTeacherStudentNavigationFragmentFinish(context,"TalbevelCourseListActivity", courseDataBundle);

		} else if (fragment.equalsIgnoreCase(ApplicationUtil.getLabelString(R.string.nineteen_block_unit_title_lable,new String[]{"topic"},1))) {
			Bundle courseDataBundle = new Bundle();
			isReferenceLinkClicked = true;
			courseDataBundle.putString("fromLinkActivity", "blockLink");
			ApplicationUtil.openTeacherStudentNavigationFragmentFinish(context,"TalbevelCourseListActivity", courseDataBundle);

		} else if (fragment.equalsIgnoreCase(ApplicationUtil.getLabelString(R.string.thirteen_assignmemnt_title_lable,new String[]{"assignment"},1))) {
			Bundle courseDataBundle = new Bundle();
			isReferenceLinkClicked = true;
			courseDataBundle.putString("TALBEVEL_FROM_LINK", "assignmentLink");

			ApplicationUtil.openTeacherStudentNavigationFragmentFinish(context,"TalbevelQuizAssignmentGradeActivity", courseDataBundle);

		} else if (fragment.equalsIgnoreCase(ApplicationUtil.getLabelString(R.string.seventeen_quiz_title_lable,new String[]{"quiz"},1))) {
			Bundle courseDataBundle = new Bundle();
			isReferenceLinkClicked = true;
			courseDataBundle.putString("TALBEVEL_FROM_LINK", "quizLink");
			ApplicationUtil.openTeacherStudentNavigationFragmentFinish(context,"TalbevelQuizAssignmentGradeActivity", courseDataBundle);

		} else if (fragment
				.equalsIgnoreCase(ApplicationUtil.getLabelString(R.string.fifteen_forum_title_lable,new String[]{"forum"},1))) {
			Bundle courseDataBundle = new Bundle();
			isReferenceLinkClicked = true;
			courseDataBundle.putString("fromLinkActivity", "forumLink");

			// The forum link opens through openClassForRefrence with a new forum list instance,
			// while the course-type links go through openTeacherStudentNavigationFragmentFinish.
			ApplicationUtil.openClassForRefrence(
					TalbevelLauncherForumDiscussionListActivity
							.newInstance(
									TalbevelLauncherForumDiscussionListActivity.class.getName(),
									courseDataBundle),
					"TalbevelLauncherForumDiscussionListActivity", courseDataBundle);

		} else if (ImageLoader.equalsResourceString(context,R.string.sixteen_bookmarks_title_lable, fragment)) {
			Bundle courseDataBundle = new Bundle();
			isReferenceLinkClicked = true;
			courseDataBundle.putString("fromLinkActivity", "bookmarkLink");
			ApplicationUtil.openClass(
					BookMarkListActivity.newInstance(BookMarkListActivity.class.getName(),
							courseDataBundle), (AppCompatActivity) getActivity());

		} else if (ImageLoader.equalsResourceString(context,R.string.eighteen_note_title_lable, fragment)) {
				Bundle courseDataBundle = new Bundle();
				isReferenceLinkClicked = true;
				courseDataBundle.putString("fromLinkActivity", "notesLink");
				ApplicationUtil.openTeacherStudentNavigationFragmentFinish(context,"TalbevelCourseListActivity", courseDataBundle);

		}
		// Closes the panel only when it is showing. A forward animator is built, and its reverse
		// ends by setting the panel to GONE. For a 720 by 300 panel finalRadius is max(720, 300) =
		// 720.
		if (mRevealView.getVisibility() == View.VISIBLE) {
			int cx = mRevealView.getLeft() + mRevealView.getRight();
			int cy = (mRevealView.getTop() + mRevealView.getBottom())/2;
			// get the final radius for the clipping circle

			int finalRadius = Math.max(mRevealView.getWidth(), mRevealView.getHeight());

			animator =
					new CircularAnimator(mRevealView,cy,cx, 0, finalRadius);
			animator.setInterpolator(new AccelerateDecelerateInterpolator());

			animator.start();


			// make the view invisible when the animation is done
			animator_reverse = animator.reverse();

			animator_reverse.addListener(new AnimationListener() {

				@Override
				public void onAnimationStart() {

				}

				@Override
				public void onAnimationRepeat() {

				}

				@Override
				public void onAnimationEnd() {

					mRevealView.setVisibility(View.GONE);

				}

				@Override
				public void onAnimationCancel() {

				}
			});
			animator_reverse.startAnimation();
		}
	}

	/**
	 * Overwrites slots 1 to 6 of the label array and then binds the grid to it, so slot 0 and any
	 * later slots keep their resource text. The array needs at least seven entries or
	 * ArrayIndexOutOfBoundsException is thrown.
	 */
	private void setDynamicTextForAdapter(String[] attachmentText2, TypedArray attachmentTypedArrayImage2) {

		attachmentText2[1] = ApplicationUtil.getLabelString(R.string.fourteen_main_title_lable,new String[]{"course"},1);
		attachmentText2[2] = ApplicationUtil.getLabelString(R.string.ninthteen_topic_title_lable,new String[]{"topic"},1);
		attachmentText2[3] = ApplicationUtil.getLabelString(R.string.nineteen_block_unit_title_lable,new String[]{"topic"},1);
		attachmentText2[4] = ApplicationUtil.getLabelString(R.string.thirteen_assignmemnt_title_lable,new String[]{"assignment"},1);
		attachmentText2[5] = ApplicationUtil.getLabelString(R.string.seventeen_quiz_title_lable,new String[]{"quiz"},1);
		attachmentText2[6] = ApplicationUtil.getLabelString(R.string.fifteen_forum_title_lable,new String[]{"forum"},1);


		IconGridAdapter adap = new IconGridAdapter(context, attachmentText2, attachmentTypedArrayImage2);

		attachmentFileGridView.setAdapter(adap);

	}

	@Override
	public void MessageModuleReplyListener(String message, String id) {

		messageReplyTextView.setText(message);
		messageReplyLinearLayout.setVisibility(View.VISIBLE);
	}

	/*
	 * Call Attachment part
	 */

	public void confirmationDialogForAttachment(final int messageType) {

		AlertDialog.Builder alertDialog = new AlertDialog.Builder(context);
		alertDialog.setTitle("Your Title");
		alertDialog.setMessage("Click yes to exit!");
		alertDialog.setCancelable(false);

		// set pos/neg buttons
		alertDialog.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {

				// Because the message is empty, the notes path resets actionEditModeClicked and
				// does not raise notesCounter.
				setFragmentMessageSend("", messageType);
			}
		});
		alertDialog.setNegativeButton("No", new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {

				dialog.cancel();
			}
		});
		alertDialog.create().show();
	}

	@Override
	public void editNotes(String message, int serverId) {

		Message msg = new Message();
		Bundle data = new Bundle();
		data.putInt("messageLocalId", serverId);
		data.putString("MESSAGE", message);
		msg.setData(data);
		handlerForEditRefresh.sendMessage(msg);
	}

	/**
	 * Hides the keyboard using the decor view's window token, so it works whatever view has focus,
	 * and sets the window to keep the keyboard hidden.
	 */
	public void hideSoftKeyboard(View view) {

		InputMethodManager inputMethodManager = (InputMethodManager) getActivity()
				.getSystemService(Context.INPUT_METHOD_SERVICE);
		inputMethodManager.hideSoftInputFromWindow(getActivity().getWindow().getDecorView().getWindowToken(),
				InputMethodManager.HIDE_NOT_ALWAYS);
		getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);

	}

	/**
	 * Runs on every onResume after pending links are handled, so the child fragment in
	 * R.id.contentFrame is built again from the bundle each time. The screen is chosen by the
	 * trimmed "screenUIFor" value, compared case-insensitively. Afterwards a null or blank
	 * userRole falls back to "student".
	 */
	public void initalizeData() {
		// define screen UI
		if (bundle != null) {

			screenUI = bundle.getString("screenUIFor");
			previousFragment = bundle.getString("previousFragment");
			// The bundle must carry "screenUIFor"; a missing key yields null and trim() throws.
			if (screenUI.trim().equalsIgnoreCase("notes")) {

				String activityType = bundle.getString("activityType");

				// add and open notes screen bundle variable

				if (activityType != null && activityType.equalsIgnoreCase("TeacherNoteAddedActivity")) {

					if (bundle.containsKey("noteIdString")) {

						Bundle bundle1 = new Bundle();

						String noteIdString = bundle.getString("noteIdString");
						int notescount = 0;
						if (noteIdString != null) {
							// sqlEscapeString quotes the id as an SQL literal, so the id 42 gives
							// "... n.server_id = '42'".
							String sqlcount = "SELECT distinct count(*) FROM notes as n where  n.server_id = " + DatabaseUtils.sqlEscapeString(noteIdString);
							notescount = ApplicationUtil.getInstance().getCountDataFromQuery(sqlcount, context);
						}

						if (notescount == 0) {
							ApplicationUtil.showAlertPopUp(context, "This Note is not Available.");
						}

						if (notescount > 0) {

							String[] tableCoulmns = { "topic_id", "course_id", "block_unique_id" };
							String selection = StringHelper.concat(" server_id=", DatabaseUtils.sqlEscapeString(noteIdString), " ");
							ArrayList<ArrayList<String>> arrayList = ApplicationUtil.getInstance()
									.uploadListFromDB("notes", tableCoulmns, selection, context);
							// Only the first matching row is used, read in column order topic_id,
							// course_id, block_unique_id.
							if (arrayList != null && !arrayList.isEmpty()) {
								// get topic Id
								ArrayList<String> list = arrayList.get(0);
								String topicId = list.get(0);
								String courseId = list.get(1);
								String blockId = list.get(2);
								// open notes module
								bundle1.putString("topicId", topicId);
								bundle1.putString("courseId", courseId);
								bundle1.putString("blockId", blockId);
							
								bundle1.putString("activityType", activityType);
								bundle1.putString("activityType", activityType);
							}
							// The chained assignment makes the same fragment both the notes
							// reference and the checkbox listener.
							removeChatCheckBoxListener = myNoteFrag = TalbevelNotesFragment.newInstance(TalbevelNotesFragment.class.getName(),
									bundle1, this);

							FragmentManager childFragMan = getChildFragmentManager();
							FragmentTransaction fragTransaction = StringHelper.newFragmentTransaction(childFragMan,childFragMan);


							// The fragment is added with no tag, replacing whatever child the
							// previous resume put there.
							fragTransaction.replace(R.id.contentFrame, myNoteFrag, null);

							fragTransaction.commit();

						}

					}

				} else {

					// The normal notes path keeps blockId in the field so that onPause can pass it
					// to the badge callback.
					if (bundle.containsKey("blockId")) {

						blockId = bundle.getString("blockId");
					}

					String refrenceScreen = bundle.getString("refrenceScreen");
					String topicId = bundle.getString("topicId");
					boolean notesRefrnce = bundle.getBoolean("notesRefrenceFlag");
					String courseId = bundle.getString("courseIdString");
					String courseName = bundle.getString("courseNameString");
					Bundle bundle1 = ImageLoader.createBundle("topicId",topicId,"courseId",courseId);
					bundle1.putString("blockId", blockId);
					bundle1.putString("refrenceScreen", refrenceScreen);
					bundle1.putBoolean("notesRefrenceFlag", notesRefrnce);
					bundle1.putString("courseNameString", courseName);
					bundle1.putString("activityType", activityType);

					// Referencing a note hides typing and shows the insert button. The course name
					// is then added to the text field on the first pass only.
					if (notesRefrnce) {

						msgTextTypeLayout.setFocusable(false);
						ApplicationUtil.hideSoftKeyboardByView(getActivity(), msgTextTypeLayout);
						msgTextTypeLayout.setVisibility(View.GONE);
						messageText.setFocusable(false);
						insertButtonForNotes.setVisibility(View.VISIBLE);
						if (myNoteFrag == null) {
							setFragmentText(courseName);
						}

					} else {

						msgTextTypeLayout.setVisibility(View.VISIBLE);
						messageText.setFocusable(true);
						insertButtonForNotes.setVisibility(View.GONE);
					}

					removeChatCheckBoxListener = myNoteFrag = TalbevelNotesFragment.newInstance(TalbevelNotesFragment.class.getName(),
							bundle1, this);

					FragmentManager childFragMan = getChildFragmentManager();
					FragmentTransaction fragTransaction = StringHelper.newFragmentTransaction(childFragMan,childFragMan);


					fragTransaction.replace(R.id.contentFrame, myNoteFrag, null);

					fragTransaction.commit();

				}

			} else if (screenUI.trim().equalsIgnoreCase("messages")) {

				// The messages path copies the conversation fields from the bundle into a new
				// bundle for the message fragment.
				String sendername = bundle.getString("sendername");
				String userIdFrom = bundle.getString("userIdFrom");
				String userIdTo = bundle.getString("userIdTo");
				String msgtime = bundle.getString("msgtime");
				boolean adminActiveFlag = bundle.getBoolean("adminActiveFlag");
				// The role passed to the fragment defaults to "student" when the key is absent.
				String userrole = bundle.getString("userrole","student");
                bundle.getString("searchElement");
				boolean isTheftAdmin=bundle.getBoolean("isTheftAdmin");
				String messageContent = bundle.getString("messageContent");
				boolean askteacher = bundle.getBoolean("askteacher");
				String participantname = bundle.getString("participantname");
				String unreadCount = bundle.getString("unreadCount");
				bundle.getString("searchElement");
				String courseSelected = bundle.getString("courseSelected");

				// A sender id of "-1" hides the typing area and cancels all notifications; any
				// exception there is logged and the screen still opens.
				if (userIdFrom != null && !userIdFrom.equals(" ")) {
					if (userIdFrom.equalsIgnoreCase("-1")) {

						msgTextTypeLayout.setVisibility(View.GONE);

						try {
							if (ApplicationUtil.getInstance().getNotificationMessageInstanceBroadcast() != null) {
								ApplicationUtil.getInstance().getNotificationMessageInstanceBroadcast().cancelAll();
							}
						} catch (Exception e) {
							ApplicationUtil.loggerInfo(e);
						}

					}
				}
				String mod_name = null;
				if (bundle.containsKey("mod_name")) {
					mod_name = bundle.getString("mod_name");
				}
				// Stays false unless the bundle holds "fromBroadcast".
				Boolean fromBroadcast = false;
				if(bundle.containsKey("fromBroadcast")){
					fromBroadcast = bundle.getBoolean("fromBroadcast");
				}
				// The activityType field changes only when the key is present, otherwise it keeps
				// its earlier value.
				if (bundle.containsKey("activityType")) {
					activityType = bundle.getString("activityType");
				}


				Bundle bundle1 = ImageLoader.createBundle("sendername",sendername,"userIdFrom",userIdFrom);

				bundle1.putString("userIdTo", userIdTo);
				bundle1.putString("msgtime", msgtime);
				bundle1.putBoolean("adminActiveFlag", adminActiveFlag);
				bundle1.putString("userrole", userrole);
				bundle1.putBoolean("isTheftAdmin",isTheftAdmin);
				bundle1.putBoolean("fromBroadcast",fromBroadcast);
				bundle1.putString("messageContent", messageContent);
				bundle1.putBoolean("askteacher", askteacher);
				bundle1.putString("participantname", participantname);
				bundle1.putString("unreadCount", unreadCount);
				bundle1.putString("activityType", activityType);
				bundle1.putString("courseSelected", courseSelected);
				bundle1.putString("mod_name", mod_name);

				removeChatCheckBoxListener = myMsgFrag = TalbevelMessageFragment.newInstance(TalbevelMessageFragment.class.getName(),
						bundle1, this);
				FragmentManager childFragMan = getChildFragmentManager();
				FragmentTransaction fragTransaction = StringHelper.newFragmentTransaction(childFragMan,childFragMan);


				fragTransaction.replace(R.id.contentFrame, myMsgFrag, null);
				fragTransaction.commit();

			} else if (screenUI.trim().equalsIgnoreCase("forumPost")) {
				// The forum path defaults "refrenceScreen" to "no", so the equalsIgnoreCase calls
				// below never run on null.
				String string_key_forum_discussion = bundle.getString("string_key_forum_discussion");
				String discussionforum_id = bundle.getString("discussionforum_id");
				String forum_id = bundle.getString("forumid");
				String discussionName = bundle.getString("discussionName");
				String refreneeScreen = bundle.getString("refrenceScreen","no");
				String filteredMessageType  = bundle.getString("filteredMessageType");

				// "forumDiscussion" puts the screen in insert-only mode: typing is hidden and the
				// insert button is shown.
				if(refreneeScreen.equalsIgnoreCase("forumDiscussion")){
					msgTextTypeLayout.setVisibility(View.GONE);
					messageText.setFocusable(false);
					insertButtonForNotes.setVisibility(View.VISIBLE);

				}else {
					messageText.setFocusable(true);
					msgTextTypeLayout.setVisibility(View.VISIBLE);

					insertButtonForNotes.setVisibility(View.GONE);
				}

				if (bundle.containsKey("activityType")) {
					activityType = bundle.getString("activityType");
				}
				String courserIdString=bundle.getString("courserIdString");
				String courseName=bundle.getString("courseName");
				String filteredPostName = bundle.getString("filteredPostName");

				// The attachment strip is shown for "post" or "discussion" filters, but the check
				// below runs later, so with "forumDiscussion" the strip ends up GONE. For "post"
				// plus "forumDiscussion" the strip goes VISIBLE and then GONE.
				if(filteredMessageType!=null && (filteredMessageType.equalsIgnoreCase("post") ||
						filteredMessageType.equalsIgnoreCase("discussion"))) {
					attachmentTopLayout.setVisibility(View.VISIBLE);
				}

				if(refreneeScreen.equalsIgnoreCase("forumDiscussion")) {
					attachmentTopLayout.setVisibility(View.GONE);
				}

				Bundle bundle = ImageLoader.createBundle("string_key_forum_discussion",string_key_forum_discussion,"discussionforum_id",discussionforum_id);
				bundle.putString("forumid", forum_id);
				bundle.putString("discussionName", discussionName);
				bundle.putString("refrenceScreen", refreneeScreen);
				bundle.putString("activityType",activityType);
				bundle.putString("courserIdString", courserIdString);
				bundle.putString("courseName", courseName);
				bundle.putString("filteredPostName", filteredPostName);

				myForumFrag = TalbevelForumPostFragment.newInstance(TalbevelForumPostFragment.class.getName(),
						this.bundle, this);

				FragmentManager childFragMan = getChildFragmentManager();
				FragmentTransaction fragTransaction = StringHelper.newFragmentTransaction(childFragMan,childFragMan);


				fragTransaction.replace(R.id.contentFrame, myForumFrag, null);

				fragTransaction.commit();

			} else if (screenUI.trim().equalsIgnoreCase("userChat")) {

				// The user chat path opens the chat fragment and sets the toolbar header to the
				// chat room name.
				String courserIdString=bundle.getString("courserIdString");
				String courseName=bundle.getString("courseName");
				String chatId=bundle.getString("chatId");
				String chatRoomName=bundle.getString("chatRoomname");
				String screenUIFor=bundle.getString("screenUIFor");
				String msgtime=bundle.getString("msgtime");
				boolean adminActiveFlag = bundle.getBoolean("adminActiveFlag");
				String chatRoomReadStatus = bundle.getString("chatRoomReadStatus");
				Bundle bundle1 = ImageLoader.createBundle("courserIdString",courserIdString,"courseName",courseName);

				bundle1.putString("chatId", chatId);
				bundle1.putString("chatRoomname", chatRoomName);
				bundle1.putString("screenUIFor", screenUIFor);
				bundle1.putString("msgtime", msgtime);
				bundle1.putBoolean("adminActiveFlag", adminActiveFlag);
				bundle1.putString("chatRoomReadStatus", chatRoomReadStatus);
				removeChatCheckBoxListener = myChatModule = TalbevelChatModuleFragment.newInstance(TalbevelChatModuleFragment.class.getName(),
						this.bundle, this);
				FragmentManager childFragMan = getChildFragmentManager();
				FragmentTransaction fragTransaction = StringHelper.newFragmentTransaction(childFragMan,childFragMan);

				fragTransaction.replace(R.id.contentFrame, myChatModule, null);
				fragTransaction.commit();
				topHeaderText.setText(chatRoomName);

			} else if (screenUI.trim().equalsIgnoreCase("commentScreen")) {

                // The comment path builds the assignment comment fragment. It is not set as the
                // checkbox listener.
                String refrenceScreen = bundle.getString("refrenceScreen");
                String topicId = bundle.getString("topicId");
                boolean notesRefrnce = bundle.getBoolean("notesRefrenceFlag");
                String courseId = bundle.getString("courseIdString");
                String courseName = bundle.getString("courseNameString");
                String activityType = bundle.getString("activityType");
                String assignId = bundle.getString("assignId");
                String teacherName = bundle.getString("sendername");
                String submittedId = bundle.getString("submittedId");
                String modeName = bundle.getString("mod_assign_type");
                String sendTo = bundle.getString("send_to");


                Bundle bundle1 = ImageLoader.createBundle("topicId",topicId,"courseId",courseId);
                bundle1.putString("refrenceScreen", refrenceScreen);
                bundle1.putBoolean("notesRefrenceFlag", notesRefrnce);
                bundle1.putString("courseNameString", courseName);
                bundle1.putString("activityType", activityType);
                bundle1.putString("assignId",assignId);
                bundle1.putString("teacherName",teacherName);
                bundle1.putString("submitID",submittedId);
                bundle1.putString("modeName",modeName);



                mycommentFrag = TalbevelCommentFragment.newInstance(TalbevelCommentFragment.class.getName(),
                        bundle1, this);
				FragmentManager childFragMan = getChildFragmentManager();
				FragmentTransaction fragTransaction = StringHelper.newFragmentTransaction(childFragMan,childFragMan);

				// The header shows "send_to" when checkApplicationPackage is true, and the sender
				// name otherwise.
				if(ApplicationUtil.checkApplicationPackage(context)){
					topHeaderText.setText(sendTo);
				}else{
                    topHeaderText.setText(teacherName);
                }


				fragTransaction.replace(R.id.contentFrame, mycommentFrag, null);

				fragTransaction.commit();

            }
		}



		// A null or blank role becomes "student"; the role values listed next are left unchanged.
		if (userRole == null || userRole.trim().equalsIgnoreCase("")) {
			userRole = "student";
		} else if (userRole.equals("student") || userRole.equals("studentview") || userRole.equals("teacher")||userRole.equals("student_teacher")) {}
	}

	
	/**
	 * Wires the attach toggle, the input and the send button on the given root view. Because
	 * onResume calls it every time, each call replaces the previous listeners instead of adding
	 * more.
	 */
	public void instantiateView(final View view) {

		final CustomAlphaAnimatedImageViewLayout attachFile = view.findViewById(R.id.addNoteButtonDiss);
		attachmentTopLayout = view.findViewById(R.id.attachmentLayout);
		msgTextTypeLayout = view.findViewById(R.id.messageTextTypeLayout);
		CustomAlphaAnimatedImageViewLayout insertButton =view.findViewById(R.id.sendMesageButton);
		messageText = view.findViewById(R.id.MessageText);

		// opens the bottom layout

		attachFile.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {


				// Before toggling, the current child fragment is told to clear its selection
				// checkboxes.
				invokeRemoveCheckBoxListener(TalbevelDiscussionsWindowActivity.this, getScreenUI(TalbevelDiscussionsWindowActivity.this));

				int cx = mRevealView.getLeft() + mRevealView.getRight();
				int cy = (mRevealView.getTop() + mRevealView.getBottom())/2;

				// get the final radius for the clipping circle

				int finalRadius = Math.max(mRevealView.getWidth(), mRevealView.getHeight());

				animator =
						new CircularAnimator(mRevealView, cy,cx, 0, finalRadius);
				animator.setInterpolator(new AccelerateDecelerateInterpolator());

				animator.start();
				// When the panel is GONE the forward reveal runs and the panel becomes visible at
				// once. Otherwise the reverse runs and hides the panel when it ends.
				if (mRevealView.getVisibility() == View.GONE) {
					animator.startAnimation();

					animator.addListener(new AnimationListener() {

						@Override
						public void onAnimationStart() {


						}

						@Override
						public void onAnimationRepeat() {

						}

						@Override
						public void onAnimationEnd() {

						}

						@Override
						public void onAnimationCancel() {

						}
					});

					mRevealView.setVisibility(View.VISIBLE);


				} else {
					// make the view invisible when the animation is done
					animator_reverse = animator.reverse();

					animator_reverse.startAnimation();
					animator_reverse.addListener(new AnimationListener() {

						@Override
						public void onAnimationStart() {

						}

						@Override
						public void onAnimationRepeat() {

						}

						@Override
						public void onAnimationEnd() {

							mRevealView.setVisibility(View.GONE);

						}

						@Override
						public void onAnimationCancel() {

						}
					});

				}
			}

		});

		// Gives the keyboard's action key the label "Custom text" with KEYCODE_ENTER as its action
		// id.
		messageText.setImeActionLabel("Custom text", KeyEvent.KEYCODE_ENTER);

		messageText.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				// Tapping the input closes the attachment panel at once, without animation.
				mRevealView.setVisibility(View.GONE);

			}

		});

		insertButton.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				invokeRemoveCheckBoxListener(TalbevelDiscussionsWindowActivity.this, getScreenUI(TalbevelDiscussionsWindowActivity.this));

				// The text is trimmed, so "  hi " is sent as "hi". Blank text shows a toast and
				// sends nothing; otherwise it is sent as type 0, the field is cleared and the
				// keyboard is hidden.
				String msg = getMessageText(TalbevelDiscussionsWindowActivity.this).getText().toString().trim();
				getMessageText(TalbevelDiscussionsWindowActivity.this).clearComposingText();

				if (msg.isEmpty()) {
					Toast.makeText(getActivity(), getString(R.string.message_edit_empty), Toast.LENGTH_LONG).show();
				}else
				{
					setFragmentMessageSend(msg, 0);
					getMessageText(TalbevelDiscussionsWindowActivity.this).setText("");
					hideSoftKeyboard(getMessageText(TalbevelDiscussionsWindowActivity.this));
				}



			}

		});

	}


	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);

		// A retained instance survives configuration changes, so notesCounter, serverId and the
		// fragment references keep their values.
		setRetainInstance(true);
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		// Only a returned pick of this screen's own request (SELECT_IMAGE) opens the attachment
		// confirmation with type 1; a cancelled picker or another request's result sends nothing.
		if (requestCode == SELECT_IMAGE && resultCode == Activity.RESULT_OK && data != null) {
			confirmationDialogForAttachment(1);
		}

	}

	@Override
	public void onAttach(Context ctx) {
		super.onAttach(ctx);
		context = ctx;
		getSelected = (TalbevelDirectionHelpImplActivity.GetSelected) ctx;

	}

	@Override
	public boolean onBackPressedFragment() {

		ApplicationUtil.getInstance().getBundleInfo();

		return super.onBackPressedFragment();
	}

	@Override
	public void onClick(View arg0) {

		ApplicationUtil.IS_REFRENCE_LINK_ACTIVE = true;
		if (mRevealView.getVisibility() == View.VISIBLE) {
			int cx = mRevealView.getLeft() + mRevealView.getRight();
			int cy = (mRevealView.getTop() + mRevealView.getBottom())/2;
			// get the final radius for the clipping circle

			int finalRadius = Math.max(mRevealView.getWidth(), mRevealView.getHeight());

			animator =
					new CircularAnimator(mRevealView,cy,cx, 0, finalRadius);
			animator.setInterpolator(new AccelerateDecelerateInterpolator());

			animator.start();


			// make the view invisible when the animation is done
			animator_reverse = animator.reverse();

			animator_reverse.addListener(new AnimationListener() {

				@Override
				public void onAnimationStart() {

				}

				@Override
				public void onAnimationRepeat() {

				}

				@Override
				public void onAnimationEnd() {

					mRevealView.setVisibility(View.GONE);

				}

				@Override
				public void onAnimationCancel() {

				}
			});
			animator_reverse.startAnimation();


		}

	}

	@Override
	public void onClickForDisablingPopView() {
		hideSoftKeyboard(messageText);
		if (mRevealView.getVisibility() == View.VISIBLE) {
			int cx = mRevealView.getLeft() + mRevealView.getRight();
			int cy = (mRevealView.getTop() + mRevealView.getBottom())/2;
			// get the final radius for the clipping circle

			int finalRadius = Math.max(mRevealView.getWidth(), mRevealView.getHeight());

			animator =
					new CircularAnimator(mRevealView,cy,cx, 0, finalRadius);
			animator.setInterpolator(new AccelerateDecelerateInterpolator());

			animator.start();


			// make the view invisible when the animation is done
			animator_reverse = animator.reverse();
			if (animator_reverse != null) {
				animator_reverse.addListener(new AnimationListener() {

					@Override
					public void onAnimationStart() {

					}

					@Override
					public void onAnimationRepeat() {

					}

					@Override
					public void onAnimationEnd() {

						mRevealView.setVisibility(View.GONE);

					}

					@Override
					public void onAnimationCancel() {

					}
				});
				animator_reverse.startAnimation();
 			}else{
				mRevealView.setVisibility(View.GONE);
			}
		}

	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		if (getArguments() != null) {

			getArguments().getString("fragmentname");
			bundle = getArguments().getBundle("parameters");
		}
		if (bundle == null) {

			bundle = ApplicationUtil.getInstance().getBundleInfo();

		}

		isStudentView();

	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

		view = inflater.inflate(R.layout.messagelistlayout, container, false);
		ApplicationUtil.getInstance().getFab().setVisibility(View.GONE);

		insertButtonForNotes =view.findViewById(R.id.insertButtonNotes);
		containerView = view.findViewById(R.id.containerView);
		mRevealView = view.findViewById(R.id.reveal_items);
		attachmentFileGridView=view.findViewById(R.id.attachmentFileGrid1);
		messageReplyTextView=view.findViewById(R.id.messageReplyTextView1);
		messageReplyLinearLayout= view.findViewById(R.id.messageReplyLayout112);
		attachmentText= context.getResources().getStringArray(R.array.attachmnetdata_list_icon_texts);
		attachmentTypedArrayImage= context.getResources().obtainTypedArray(R.array.attachmnetdata_list_icon_id);
		// The grid needs its labels in place before its click listener is set, because the
		// listener passes the item's toString text to openFragment as the key.
		setDynamicTextForAdapter(attachmentText,attachmentTypedArrayImage);
		attachmentFileGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				String item = parent.getItemAtPosition(position).toString();


				invokeOpenFragment(TalbevelDiscussionsWindowActivity.this, item);
			}

		});

		((CustomAnimatedImageButton) ApplicationUtil.getInstance().getToolBar().findViewById(R.id.toolBarLogoMainMessage)).setVisibility(View.INVISIBLE);
		topHeaderText =ApplicationUtil.getInstance().getToolBar().findViewById(R.id.toolBarHeaderText);

		ApplicationUtil.getInstance().setInsertButtonFor(insertButtonForNotes);

		// The empty listener makes the panel clickable, so taps on its background are consumed and
		// do not reach the views beneath it.
		mRevealView.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {

			}
		});

		// Built on the UI thread, so messages from editNotes are handled on that thread. The text
		// is loaded into the input and the cursor is put at its end: "Buy milk" puts it at 8.
		handlerForEditRefresh = new Handler(new Handler.Callback() {
			@Override
			public boolean handleMessage(Message msg) {

				Bundle data = msg.getData();
				serverId = data.getInt("messageLocalId");
				String message = data.getString("MESSAGE", "");

				messageText.setText(message);
				messageText.setFocusable(true);
				messageText.requestFocus();
				messageText.setSelection(message.length());



				return false;
			}
		});

		return view;
	}

	@Override
	public void onDestroy() {

		// Logs the teardown before the parent's onDestroy runs.
		MLog.info("discussion window on destroy called");
		super.onDestroy();
	}

	@Override
	public void onDetach() {
		super.onDetach();

	}



	@Override
	public void onPause() {
		super.onPause();

		if (isReferenceLinkClicked || ApplicationUtil.isLeftNavigationDrawerOpened) {
			if (isReferenceLinkClicked && ApplicationUtil.isLeftNavigationDrawerOpened) {
				isReferenceLinkClicked=false;
			} else {
				isleftDrawerOpened=true;
				isReferenceLinkClicked=false;
			}
		} else {

			if (myNoteFrag != null) {

				if (myNoteFrag.deletedNotes > 0) {
					notesCounter -= myNoteFrag.deletedNotes;
					isleftDrawerOpened=false;
				}
			}

			// Topic content callers refresh the badge with true only when the drawer flag is
			// false. The ASK variant always refreshes with false. For these callers,
			// refreshNoteBadge must have been set through the three-argument newInstance.
			if (previousFragment != null && previousFragment.equalsIgnoreCase("TalbevelTopicContentActivity")) {
				getSelected.getSelectedFragmentName(1, false);

				if (!isleftDrawerOpened) {
					refreshNoteBadge.getRefreshedNoteBadge(true, notesCounter,blockId);
				}

			} else if (previousFragment != null && previousFragment.equalsIgnoreCase("TalbevelTopicContentActivityASK")) {
				getSelected.getSelectedFragmentName(1, false);
				refreshNoteBadge.getRefreshedNoteBadge(false, notesCounter,blockId);
 			}
		}
		// The FAB is shown only when the stored "notification_counter" is non-zero; 0 or a missing
		// value hides it.
		SharedPreferences pref = getActivity().getSharedPreferences(
					ApplicationConstantBase.APP_SHARED_PREFS_INFO, Context.MODE_PRIVATE);
			if (pref.getInt("notification_counter", 0) == 0) {
				ApplicationUtil.getInstance().getFab().setVisibility(View.INVISIBLE);
  			} else {
				ApplicationUtil.getInstance().getFab().setVisibility(View.VISIBLE);
		}
		hideSoftKeyBoard();
 	}

	@Override
	public void onResume() {


		super.onResume();

		sendAnalyticsData("Talbevel Discussion Window Activity");
		getSelected.getSelectedFragmentName(23, false);

		instantiateView(view);

		Bundle courseBundle = ApplicationUtil.getInstance().getBundleInfo();
		if (courseBundle != null && courseBundle.getString("string_key") != null) {
			String stringKeyValue = courseBundle.getString("string_key");
			// "videoLink" and "whiteBoardLink" confirm type 3 and "audioLink" type 2. Any other
			// value is appended to the input as text.
			if(stringKeyValue.equalsIgnoreCase("videoLink")){

				confirmationDialogForAttachment(3);
			}else if(stringKeyValue.equalsIgnoreCase("audioLink")){

				confirmationDialogForAttachment(2);
			}else if(stringKeyValue.equalsIgnoreCase("whiteBoardLink")){

				confirmationDialogForAttachment(3);
			}else{
				setFragmentText(stringKeyValue);
			}
			ApplicationUtil.getInstance().setBundleInfo(null);
		}

		initalizeData();

		printLog.trace("discussion window add screen == ",
				" discussion window screen onresume called bundle is null");

	}

	@Override
	public void onStart() {
		super.onStart();
	}

	@Override
	public void onStop() {

		super.onStop();
		SharedPreferences pref = getActivity().getSharedPreferences(
				ApplicationConstantBase.APP_SHARED_PREFS_INFO, Context.MODE_PRIVATE);
		if (pref.getInt("notification_counter", 0) == 0) {

			ApplicationUtil.getInstance().getFab().setVisibility(View.INVISIBLE);

		} else {
			ApplicationUtil.getInstance().getFab().setVisibility(View.VISIBLE);
		}

	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);

	}

	public void sendAttachment(){


	}

    /**
     * Callback for the note badge. It receives whether to refresh, the current notesCounter and
     * the block id.
     */
    public interface RefreshNoteBadge {

		public void getRefreshedNoteBadge(boolean b, int notesCount,String blockId);

	}

	/**
	 * Forwards a send to each fragment reference that is non-null. For notes it passes serverId
	 * and then resets it to -1, so only the first send after an edit targets that note.
	 */
	public void setFragmentMessageSend(String message, int messageType) {

		if (myNoteFrag != null) {

			myNoteFrag.sendNotesBtnClick(message,serverId,messageType);
			serverId = -1;
			// A new non-empty note raises notesCounter, from 2 to 3 for example, unless the drawer
			// flag is set; in that case it clears the flag instead. An edit or an empty message
			// only resets the edit flag.
			if (!myNoteFrag.actionEditModeClicked && message.trim().length() !=0) {
				if(isleftDrawerOpened){
					isleftDrawerOpened=false;
				}else{
					notesCounter++;
				}
			}else {
				myNoteFrag.actionEditModeClicked = false;
			}
		}
		if (myMsgFrag != null) {

			myMsgFrag.sendMsgBtnClick(message, messageType);
		}

		if (myForumFrag != null) {

			myForumFrag.sendForumPost(message, messageType);
		}

		if (myChatModule != null) {

			myChatModule.sendchatPost(message, messageType);
		}
        if (mycommentFrag != null) {

            mycommentFrag.sendCommentPost(message, messageType);
        }

	}

	/**
	 * Appends the text with a space on each side, so "Hello" plus "Algebra" becomes "Hello Algebra
	 * ". It then focuses the input, shows the keyboard and puts the cursor at the end.
	 */
	public void setFragmentText(String message) {

		messageText.setText(messageText.getText().toString()+" "+message+" ");
		messageText.requestFocus();
		InputMethodManager imm = (InputMethodManager)context.getSystemService(Context.INPUT_METHOD_SERVICE);
		imm.showSoftInput(messageText, InputMethodManager.SHOW_IMPLICIT);
		messageText.setSelection (messageText.getText().length());
	}

	// use this method if the virtual keyboard is not appearing
	public void showSoftKeyboard(View view) {
		InputMethodManager inputMethodManager = (InputMethodManager) getActivity()
				.getSystemService(Context.INPUT_METHOD_SERVICE);
		// The view is focused first because showSoftInput acts on the view that has focus.
		view.requestFocus();
		inputMethodManager.showSoftInput(view, 0);
	}

	/**
	 * Static, so it is shared by every instance; the last call to the three-argument newInstance
	 * decides which callback onPause uses.
	 */
	static RefreshNoteBadge refreshNoteBadge;

	@Override
	public void onLongPress() {

	}

}
