/*
 * Turns reference tags such as [entity:Quiz##entityid:12##name:Week1##extraparams:x] inside
 * message text into short labels like [Quiz:Week1] and opens the screen a label points to when it
 * is tapped. The two parse methods rewrite the tags one at a time, in a String and in a
 * SpannableStringBuilder kept in step with it. When asked for clickable output, addClickablePart
 * wraps each label in a ClickableSpan that holds the tag's ReferenceLinkDTO. On a tap the span
 * dispatches on the module name to one of the open methods, which fill a Bundle and pass it to
 * ApplicationUtil navigation helpers. Assignment and teacher-note targets first load data on a
 * background thread, then continue on a Handler created by the tapping thread, passing results
 * through a field or the message Bundle.
 */
package com.talbevel.app.uilib;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import com.talbevel.app.bean.AssignmentDetailDTO;
import com.talbevel.app.bean.ReferenceLinkDTO;
import com.talbevel.app.database.DBAdapter;
import com.talbevel.app.entities.AlertListEntity;
import com.talbevel.app.util.ApplicationConstant;
import com.talbevel.app.util.ApplicationUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Holds the Context that every navigation call, app launch and database access below uses; the
 * class extends nothing, so it is created directly with new rather than started by the system.
 */
public class TalbevelParseLinkMessageActivity  {
	private boolean isUserFlagLock;
	private boolean lockFlag;
	private int userMarks;
	private int highestMarks;
	private int averageMarks;
	Context context;
	private static final int REQUEST_CODE=1003;
	/**
	 * Gets the full text of every tag matched by either parse method, across all calls on this
	 * object; nothing shown here removes entries.
	 */
	private List<String> listMatches = new ArrayList<String>();
	private ModuleActivity moduleActivity;
	/**
	 * Shared by both parse methods: ParseReferenceLinkMessage resets it to false on entry,
	 * ParseReferenceLinkDTO only sets it to true, so its value can carry over from an earlier
	 * call.
	 */
	private boolean interlinkFlag = false;
	/**
	 * Written by the background thread in openAssignmentRefrenceModule and read by the handler
	 * that thread signals afterwards.
	 */
	private AssignmentDetailDTO assignmentDetailDTO;
	/**
	 * Replaced on every assignment tap; it must be created before the worker thread starts,
	 * because the worker sends its message through this field.
	 */
	private Handler openAssignmentHandler;
	Handler progressHandler;
	public TalbevelParseLinkMessageActivity(Context context) {
		this.context = context;
	}
	/**
	 * Only this constructor sets moduleActivity; with the one-argument constructor the field stays
	 * null.
	 */
	public TalbevelParseLinkMessageActivity(Context context, ModuleActivity moduleAct) {
        this.context = context;
        this.moduleActivity =moduleAct;
    }

	/**
	 * Rewrites every tag in content in turn and returns a ReferenceLinkDTO for the last tag found,
	 * or null when content holds no tag. With isModuleInterlinking each tag becomes an HTML anchor
	 * wrapping its label, otherwise just the label. The rewritten text itself is not returned.
	 */
	public ReferenceLinkDTO ParseReferenceLinkDTO(String content,
			boolean clickable, boolean isModuleInterlinking) {
		SpannableStringBuilder answer = null;
		SpannableStringBuilder stringBuilder = null;
		ReferenceLinkDTO copiedReferenceLinkDTO = null;
		// dstSpannable starts as the same text as content and gets the same replacement at the
		// same offsets, so the start and end taken from the matcher over content stay valid for
		// it.
		SpannableStringBuilder dstSpannable = new SpannableStringBuilder();
		dstSpannable.append(content);
		if (content.trim() != "") {
			// Four groups are taken in order: module, entity id, name and extra params. For
			// [entity:Quiz##entityid:12##name:Week1##extraparams:x] they are Quiz, 12, Week1 and
			// x.
			Pattern p = Pattern
					.compile("\\[entity:([^]]*.?)\\#\\#entityid:([^]]*.?)\\#\\#name:([^]]*.?)\\#\\#extraparams:([^]]*.?)\\]");
			Matcher m = p.matcher(content);

			while (m.find()) {
				copiedReferenceLinkDTO = new ReferenceLinkDTO();
				interlinkFlag = true;
				copiedReferenceLinkDTO
				.setCopiedInterLinkingFlag(true);
				ArrayList<String> nodes = new ArrayList<String>();
				ArrayList<ArrayList<String>> nodeList = new ArrayList<ArrayList<String>>();
				System.out.println(" matched is === " + m.group());
				String TalbevelModuleMatch = m.group(1);
				String TalbevelEntityid = m.group(2);
				String TalbevelName = m.group(3);
				String TalbevelExtraparams = m.group(4);

				nodes.add(0, TalbevelModuleMatch);
				nodes.add(1, TalbevelEntityid);
				nodes.add(2, TalbevelName);
				nodes.add(3, TalbevelExtraparams);

				nodeList.add(nodes);
				listMatches.add(m.group());
				
				
				copiedReferenceLinkDTO.setCopiedEntityId(TalbevelEntityid);
				copiedReferenceLinkDTO
				.setCopiedModuleName(TalbevelModuleMatch);
				 copiedReferenceLinkDTO
				.setCopiedExtraParams(TalbevelExtraparams);
				 copiedReferenceLinkDTO
				.setCopiedEntityName(TalbevelName);
				// plainMatch is the label without any anchor, e.g. [Quiz:Week1]; it is what a
				// non-clickable result stores in the DTO, even when content gets the anchor form.
				String plainMatch = "[" + TalbevelModuleMatch + ":" + TalbevelName + "]";
				String strMatch;
				int start = m.start();
				int end = m.end();
				// With the example tag this gives <a href="12|#|Quiz|#|x">[Quiz:Week1]</a>: id,
				// module and extra params joined by |#| in the href, and the label as the link
				// text.
				if (isModuleInterlinking) {
					strMatch = "<a href=\"" + TalbevelEntityid + "|#|"
							+ TalbevelModuleMatch + "|#|"
							+ TalbevelExtraparams
							+ "\">";
					strMatch += "["
							+ TalbevelModuleMatch + ":"
							+ TalbevelName + "]" + "</a>";

				} else {
					strMatch = "[" + TalbevelModuleMatch + ":"
							+ TalbevelName + "]";
				}
				copiedReferenceLinkDTO.setStartPos(m.start());
				
				// addClickablePart spans only the bracketed part of strMatch, so in the anchor
				// form the href text before it stays unspanned.
				if (clickable) {
					answer = addClickablePart(strMatch,
							copiedReferenceLinkDTO);
				} else {
					answer = new SpannableStringBuilder();
					answer.append(plainMatch);
				}
				
				if(interlinkFlag){
					copiedReferenceLinkDTO
					.setCopiedTextstyleValue(answer);
					copiedReferenceLinkDTO
					.setCopiedInterLinkingFlag(interlinkFlag);
				}

				
				// Matcher.quoteReplacement keeps any $ or backslash in the ids or names literal;
				// without it replaceFirst would read them as group references. Because the matcher
				// restarts from the beginning each pass, the first tag in content is always the
				// one just handled.
				content = content
						.replaceFirst(
								"\\[entity:([^]]*.?)\\#\\#entityid:([^]]*.?)\\#\\#name:([^]]*.?)\\#\\#extraparams:([^]]*.?)\\]",
								Matcher.quoteReplacement(strMatch));
				
				
				// Both branches insert text equal to strMatch, the same text content received, so
				// later offsets keep lining up.
				dstSpannable.replace(start, end, clickable ? answer : strMatch);
				// scan the updated text again from its start
				m = m.reset(content);
			}

			if (!interlinkFlag) {

				stringBuilder = new SpannableStringBuilder(content);
			}

		}
		// When several tags match, each loop pass creates a new DTO, so only the last tag's data
		// comes back.
		return copiedReferenceLinkDTO;
	}
	
	
	/**
	 * Returns the message with every tag replaced by its [module:name] label, with ClickableSpans
	 * on the labels when clickable is true. With the example tag, "See
	 * [entity:Quiz##entityid:12##name:Week1##extraparams:x] now" becomes "See [Quiz:Week1] now".
	 */
	public SpannableStringBuilder ParseReferenceLinkMessage(String content,
			boolean clickable, boolean isModuleInterlinking) {
		SpannableStringBuilder answer = null;
		ReferenceLinkDTO copiedReferenceLinkDTO = null;
		// Reset here so that the check after the loop reflects only the tags in this content.
		interlinkFlag = false;
		SpannableStringBuilder stringBuilder = new SpannableStringBuilder();
		SpannableStringBuilder dstSpannable = new SpannableStringBuilder();
		dstSpannable.append(content);
		if (content.trim() != "") {

			Pattern p = Pattern
					.compile("\\[entity:([^]]*.?)\\#\\#entityid:([^]]*.?)\\#\\#name:([^]]*.?)\\#\\#extraparams:([^]]*.?)\\]");
			Matcher m = p.matcher(content);

			while (m.find()) {
				copiedReferenceLinkDTO = new ReferenceLinkDTO();
				interlinkFlag = true;
				copiedReferenceLinkDTO
				.setCopiedInterLinkingFlag(true);
				ArrayList<String> nodes = new ArrayList<String>();
				ArrayList<ArrayList<String>> nodeList = new ArrayList<ArrayList<String>>();
				System.out.println(" matched is === " + m.group());
				String TalbevelModuleMatch = m.group(1);
				String TalbevelEntityid = m.group(2);
				String TalbevelName = m.group(3);
				String TalbevelExtraparams = m.group(4);

				nodes.add(0, TalbevelModuleMatch);
				nodes.add(1, TalbevelEntityid);
				nodes.add(2, TalbevelName);
				nodes.add(3, TalbevelExtraparams);

				nodeList.add(nodes);
				listMatches.add(m.group());
				

				copiedReferenceLinkDTO.setCopiedEntityId(TalbevelEntityid);
				copiedReferenceLinkDTO
				.setCopiedModuleName(TalbevelModuleMatch);
				copiedReferenceLinkDTO
				.setCopiedExtraParams(TalbevelExtraparams);
				copiedReferenceLinkDTO
				.setCopiedEntityName(TalbevelName);
				int start = m.start();
				int end = m.end();
				// This form never contains the tag markers, so the reset matcher cannot find the
				// same text again and the loop ends once no tags are left.
				String strMatch = "[" + TalbevelModuleMatch + ":"
						+ TalbevelName + "]";

				// The start offset is measured in text where earlier tags are already shortened to
				// labels, not in the caller's original string.
				copiedReferenceLinkDTO.setStartPos(m.start());
				if (clickable) {
					answer = addClickablePart(strMatch,
							copiedReferenceLinkDTO);
				} else {
					answer = new SpannableStringBuilder();
					answer.append(strMatch);
				}
				if(interlinkFlag){
					copiedReferenceLinkDTO
					.setCopiedTextstyleValue(answer);
					copiedReferenceLinkDTO
					.setCopiedInterLinkingFlag(interlinkFlag);
				}

				

				content = content
						.replaceFirst(
								"\\[entity:([^]]*.?)\\#\\#entityid:([^]]*.?)\\#\\#name:([^]]*.?)\\#\\#extraparams:([^]]*.?)\\]",
								Matcher.quoteReplacement(strMatch));
				
				// SpannableStringBuilder.replace returns the builder itself, so after the first
				// tag stringBuilder is dstSpannable and collects the spans of all later labels
				// too.
				stringBuilder = dstSpannable.replace(start, end, answer);
				// scan the updated text again from its start
				m = m.reset(content);
			}

			// With no tag, the result is a span-free copy of the unchanged content.
			if (!interlinkFlag) {

				stringBuilder = new SpannableStringBuilder(content);
			}
		}

		return stringBuilder;
	}

	

	/**
	 * Puts one ClickableSpan over each [ ... ] pair in str, brackets included, and every span
	 * shares the same DTO. Each [ needs a later ] for the offsets to form a valid range.
	 */
	public SpannableStringBuilder addClickablePart(String str,
			final ReferenceLinkDTO copiedinterDTO) {
		SpannableStringBuilder ssb = new SpannableStringBuilder(str);

		int idx1 = str.indexOf("[");
		while (idx1 != -1) {
			// The +1 makes the end exclusive and one past the ]: in [Quiz:Week1] starting at 0,
			// idx1 is 0, idx2 is 12, and the span covers all 12 characters.
			int idx2 = str.indexOf("]", idx1) + 1;
			final int idx3 = idx1;
			final int idx4 = idx2;

			ClickableSpan clickableSpan = new ClickableSpan() {
				@Override
				public void onClick(View widget) {
					// Taps are ignored while ApplicationUtil.isRowSelected is true.
					if (ApplicationUtil.isRowSelected == false) {
						TextView tv = (TextView) widget;
						Spanned s = (Spanned) tv.getText();
						int start = s.getSpanStart(this);
						String entityId = copiedinterDTO.getCopiedEntityId();
						String entityName = copiedinterDTO.getCopiedEntityName();
						String modName = copiedinterDTO.getCopiedModuleName();
						// Module names are compared ignoring case; Assignment and assign both open
						// the assignment path, which also receives the name itself. A name with no
						// branch does nothing.
						if (modName != null && modName.equalsIgnoreCase("Quiz")) {
							openQuizRefrenceModule(entityId,entityName);
						} else if (modName != null
								&& modName.equalsIgnoreCase("Assignment")
								|| modName.equalsIgnoreCase("assign")) {
							openAssignmentRefrenceModule(entityId,entityName,modName);
						} else if (modName.equalsIgnoreCase("Course")) {
							openCourseRefrenceModule(entityId,entityName);
						} else if (modName.equalsIgnoreCase("Topic")) {
							openTopicRefrenceModule(entityId,entityName);
						} else if (modName.equalsIgnoreCase("Bookmark")) {
							openBookmarkRefrenceModule(entityId,entityName);

						} else if (modName.equalsIgnoreCase("TeacherNotes")) {
							openNotesRefrenceModule(entityId,entityName);

						} else if (modName.equalsIgnoreCase("ForumDiscussion")) {
							openForumRefrenceModule(entityId,entityName);

						} else if (modName.equalsIgnoreCase("TopicBlock")) {
							// The block name is the text between the first and second colon of the
							// entity name, so "Intro:Block2" gives "Block2"; the name must contain
							// a colon for index 1 to exist.
							String blockName = entityName.split("\\:")[1];
							openBlockRefrenceModule(entityId,entityName, blockName);

						}
						else if (modName.equalsIgnoreCase("AndroidApp")) {
							// For this module the extra params field holds the package name to
							// launch.
							launchAndroidApp(copiedinterDTO.getCopiedExtraParams());
						}

						

					}
				}

			};

			// Flag 0 is passed as the span flags, and the span covers idx3 to idx4 from the loop
			// above.
			ssb.setSpan(clickableSpan, idx3, idx4, 0);
			// The search for the next [ starts after the ] just handled, so pairs cannot overlap.
			idx1 = str.indexOf("[", idx2);
		}
		return ssb;

	}

	/**
	 * Starts the installed app named by packageName; when ApplicationUtil says it is not
	 * available, opens its store listing instead.
	 */
	public void launchAndroidApp(String packageName){
		boolean blnResult=false;
		blnResult=ApplicationUtil.checkApplicationAvailable(packageName, context);
		if(blnResult)
		{
			Intent launchIntent = context.getPackageManager().getLaunchIntentForPackage(packageName);
			context.startActivity(launchIntent);
		}else{

			try {
				// Tries the market: scheme first; if no app handles it, startActivity throws
				// ActivityNotFoundException.
				context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + packageName)));
			}
			catch (ActivityNotFoundException anfe) {
				// The fallback opens the same listing as a web page for a browser to handle.
				context.startActivity(new Intent(Intent.ACTION_VIEW,
						Uri.parse("http://play.google.com/store/apps/details?id=" + packageName)));
			}

			
		}
		
	}
	/**
	 * Loads the assignment data on a worker thread, then continues on openAssignmentHandler to
	 * open the matching screen, or to show ApplicationUtil's dialog when nothing was loaded.
	 */
	public void openAssignmentRefrenceModule(final String entityId,
			final String EntityName, final String modName) {
		
		// A Handler built from a Callback is bound to the Looper of the creating thread; here that
		// is the thread running the tap, so handleMessage runs there rather than on the worker.
		openAssignmentHandler=new Handler(new Handler.Callback() {
			
			@Override
			public boolean handleMessage(Message msg) {
				if (assignmentDetailDTO != null) {
					openAssignmentFragment(assignmentDetailDTO);
				} else {
					ApplicationUtil.getInstance().showDialog(context);
				}
				// Returning false tells Handler the message was not fully handled by the callback.
				return false;
			}
		});
		
		new Thread(new Runnable() {
		    public void run() {
		    	// This empty object is overwritten on the next line by the lookup result, which
		    	// may be null.
		    	assignmentDetailDTO = new AssignmentDetailDTO();
		    	AlertListEntity alistEntity = new AlertListEntity();
		    	assignmentDetailDTO = alistEntity.getAssignmentAlertList(entityId, modName, context);
		    	// The message is sent only after the field is assigned, so the handler reads the
		    	// loaded value.
		    	openAssignmentHandler.sendEmptyMessage(0);
		    }
		  }).start();
		

	}
	
	/**
	 * Chooses a target screen and fills its Bundle from assignmentEntity; a null entity opens
	 * nothing. The teacher app always gets the grade list. In other apps, an assignment that
	 * allows resubmission and is already submitted opens the submit detail screen, and every other
	 * case opens the grade list.
	 */
	private void openAssignmentFragment(AssignmentDetailDTO assignmentEntity){
		
		if(assignmentEntity !=null){
		// The teacher bundle carries only ids, module type and the previous-fragment name, each
		// added only when not null.
		if (ApplicationConstant.APP_NAME.equalsIgnoreCase("teacher")) {
			Bundle assmntCreateBundle = new Bundle();
			if (assignmentEntity.getAssignmentTopicServerID() != null) {
				assmntCreateBundle.putString("topicId", String.valueOf(assignmentEntity.getAssignmentTopicServerID()));
			}
			if (assignmentEntity.getAssignmentServerID() != null) {
				assmntCreateBundle.putString("assignmentId", String.valueOf(assignmentEntity.getAssignmentServerID()));
			}
			if(assignmentEntity.getAssignmentCourseServerID()!=null)
			{
				assmntCreateBundle.putString("courseId", String.valueOf(assignmentEntity.getAssignmentCourseServerID()));
			}
			if(assignmentEntity.getAssignmentLocalId()!=null)
			{
				assmntCreateBundle.putString("assignmentLocalId",assignmentEntity.getAssignmentLocalId());
			}
			if (assignmentEntity.getAssignmentModName() != null) {
				assmntCreateBundle.putString("moduleType",assignmentEntity.getAssignmentModName());
			}
			assmntCreateBundle.putString("previousFragment", "ModuleActivity");
			ApplicationUtil.openTeacherStudentFragmentNotAdded(context,"TalbevelAssignmentDetailGradeList", "ModuleActivity",assmntCreateBundle);
		}else
		{ 
			// The nested branches below are taken only with a non-null status and a module name of
			// assignment or assign, ignoring case; anything else goes straight to the grade list
			// branch at the end.
			if( assignmentEntity.getAssignmentStatus()!=null  && assignmentEntity.getAssignmentModuleName()!=null  && ( assignmentEntity.getAssignmentModuleName().equalsIgnoreCase("assignment") || assignmentEntity.getAssignmentModuleName().equalsIgnoreCase("assign")))
			{
				// Both flags must equal 1; a resubmittable but unsubmitted assignment falls
				// through to the grade list.
				if(assignmentEntity.getAssignmentReSubmitFlag()==1 && assignmentEntity.getAssignmentIsSubmited()==1 )
				{
					Bundle assmntSubmitBundle = new Bundle();
					if(assignmentEntity.getAssignmentGradedBy()!=null)
					{
						assmntSubmitBundle.putString("sendername",assignmentEntity.getAssignmentGradedBy());
					}
					if(assignmentEntity.getAssignmentSubmitedID()!=null)
					{
						assmntSubmitBundle.putString("submitId", String.valueOf(assignmentEntity.getAssignmentSubmitedID()));
					}

					if (assignmentEntity.getAssignmentServerID() != null) {
						assmntSubmitBundle.putString("assignId", String.valueOf(assignmentEntity.getAssignmentServerID()));
					}
					// ProgressValue is added only when all three marks are non-empty. The user's
					// mark may have decimals; the other two must parse as an int or parseInt
					// throws NumberFormatException.
					if(assignmentEntity.getAssignmentUserMarks() !=null && !assignmentEntity.getAssignmentUserMarks().equalsIgnoreCase("") && assignmentEntity.getAssignmentHightestMarks() !=null && !assignmentEntity.getAssignmentHightestMarks().equalsIgnoreCase("") && assignmentEntity.getAssignmentAvgMarks() !=null && !assignmentEntity.getAssignmentAvgMarks().equalsIgnoreCase(""))
					{
						// Example: user marks "7.6" round to 8, and with highest "10" and average
						// "6" the call receives 8, 10 and 6.
						assmntSubmitBundle.putString("ProgressValue", ""+ApplicationUtil.getGradeMarksValue(
								Math.round(Float.parseFloat(assignmentEntity.getAssignmentUserMarks())),
								Integer.parseInt(assignmentEntity.getAssignmentHightestMarks()),
								Integer.parseInt(assignmentEntity.getAssignmentAvgMarks())));
					}

					if(assignmentEntity.getAssignmentCourseFullName()!= null)
					{
						assmntSubmitBundle.putString("courseName", assignmentEntity.getAssignmentCourseFullName());
					}
					if(assignmentEntity.getAssignmentStatus()!= null)
					{

						assmntSubmitBundle.putString("assignmentSubmitted", assignmentEntity.getAssignmentStatus());
					}
					// This moduleType is overwritten further down whenever getAssignmentModName is
					// not null, since a later putString with the same key replaces the value.
					assmntSubmitBundle.putString("moduleType", ApplicationUtil.getAssignmentType(assignmentEntity.isAssignmentIsFileType(), assignmentEntity.isAssignmentIsOnlineType(), context));
					if(assignmentEntity.getAssignmentTopicServerID()!=null)
					{
						assmntSubmitBundle.putString("topicId", String.valueOf(assignmentEntity.getAssignmentTopicServerID()));
					}
					assmntSubmitBundle.putBoolean("flagOnlineText",assignmentEntity.isAssignmentIsOnlineType());
					assmntSubmitBundle.putBoolean("flagUploadFile",assignmentEntity.isAssignmentIsFileType());
					if(assignmentEntity.getAssignmentCourseServerID()!=null)
					{
						assmntSubmitBundle.putString("courseId", String.valueOf(assignmentEntity.getAssignmentCourseServerID()));
					}
					if(assignmentEntity.getAssignmentStatus()!=null)
					{
						assmntSubmitBundle.putString("submitStatus", assignmentEntity.getAssignmentStatus());
					}
					if(assignmentEntity.getAssignmentGradingStatus()!=null)
					{
						assmntSubmitBundle.putString("gradeStatus", assignmentEntity.getAssignmentGradingStatus());
					}
					assmntSubmitBundle.putBoolean("lockStatus", assignmentEntity.isAssignmentIsAccess());
					if(assignmentEntity.getAssignmentLockMessage()!=null)
					{
						assmntSubmitBundle.putString("lockMessage", assignmentEntity.getAssignmentLockMessage());
					}
					// userFlagLock is the inverse of resubmission: false when the resubmit flag is
					// 1, true for any other value.
					if(assignmentEntity.getAssignmentReSubmitFlag()==1)
					{
						assmntSubmitBundle.putBoolean("userFlagLock", false);
					}else
					{
						assmntSubmitBundle.putBoolean("userFlagLock", true);
					}
					// Start and end times are added only when present and above zero; a zero time
					// leaves the key out.
					if(assignmentEntity.getAssignmentStartTime()!=null && assignmentEntity.getAssignmentStartTime()>0)
					{
						assmntSubmitBundle.putString("startDate", String.valueOf(assignmentEntity.getAssignmentStartTime()));
					}
					if(assignmentEntity.getAssignmentEndTime()!=null && assignmentEntity.getAssignmentEndTime()>0)
					{
						assmntSubmitBundle.putString("endDate", String.valueOf(assignmentEntity.getAssignmentEndTime()));
					}
					if (assignmentEntity.getAssignmentModName() != null) {
						assmntSubmitBundle.putString("moduleType",assignmentEntity.getAssignmentModName());
					}
					assmntSubmitBundle.putString("previousFragment", "ModuleActivity");
					ApplicationUtil.openTeacherStudentFragmentNotAdded(context,"TalbevelSubmitAssignmentDetailActivity", "ModuleActivity",assmntSubmitBundle);
				}
				else
				{

					// This screen reads the server id as serverId and the grader as teacherName,
					// while the submit screen above uses assignId and sendername, so the keys
					// differ by target screen.
					Bundle gradeAssmntBundle = new Bundle();
					gradeAssmntBundle.putBoolean("flagOnlineText",assignmentEntity.isAssignmentIsOnlineType());
					gradeAssmntBundle.putBoolean("flagUploadFile",assignmentEntity.isAssignmentIsFileType());
					if (assignmentEntity.getAssignmentTopicServerID() != null) {
						gradeAssmntBundle.putString("topicId", String.valueOf(assignmentEntity.getAssignmentTopicServerID()));
					}
					if (assignmentEntity.getAssignmentServerID() != null) {
						gradeAssmntBundle.putString("serverId", String.valueOf(assignmentEntity.getAssignmentServerID()));
					}
					if(assignmentEntity.getAssignmentCourseServerID()!=null)
					{
						gradeAssmntBundle.putString("courseId", String.valueOf(assignmentEntity.getAssignmentCourseServerID()));
					}
					if(assignmentEntity.getAssignmentCourseFullName()!= null)
					{
						gradeAssmntBundle.putString("courseName", assignmentEntity.getAssignmentCourseFullName());
					}
					if(assignmentEntity.getAssignmentStatus()!=null)
					{
						gradeAssmntBundle.putString("submitStatus", assignmentEntity.getAssignmentStatus());
					}

					if(assignmentEntity.getAssignmentGradingStatus()!=null)
					{
						gradeAssmntBundle.putString("gradeStatus", assignmentEntity.getAssignmentGradingStatus());
					}
					gradeAssmntBundle.putBoolean("lockStatus", assignmentEntity.isAssignmentIsAccess());
					if(assignmentEntity.getAssignmentLockMessage()!=null)
					{
						gradeAssmntBundle.putString("lockMessage", assignmentEntity.getAssignmentLockMessage());
					}
					if(assignmentEntity.getAssignmentSubmitedID()!=null)
					{
						gradeAssmntBundle.putString("submitId", String.valueOf(assignmentEntity.getAssignmentSubmitedID()));
					}

					if(assignmentEntity.getAssignmentGradedBy()!=null)
					{
						gradeAssmntBundle.putString("teacherName", assignmentEntity.getAssignmentGradedBy());
					}
					if(assignmentEntity.getAssignmentReSubmitFlag()==1)
					{
						gradeAssmntBundle.putBoolean("userFlagLock", false);
					}else
					{
						gradeAssmntBundle.putBoolean("userFlagLock", true);
					}
					if(assignmentEntity.getAssignmentStartTime()!=null && assignmentEntity.getAssignmentStartTime()>0)
					{
						gradeAssmntBundle.putString("startDate", String.valueOf(assignmentEntity.getAssignmentStartTime()));
					}
					if(assignmentEntity.getAssignmentEndTime()!=null && assignmentEntity.getAssignmentEndTime()>0)
					{
						gradeAssmntBundle.putString("endDate", String.valueOf(assignmentEntity.getAssignmentEndTime()));
					}
					if (assignmentEntity.getAssignmentModName() != null) {
						gradeAssmntBundle.putString("moduleType",assignmentEntity.getAssignmentModName());
					}
					gradeAssmntBundle.putString("previousFragment", "ModuleActivity");
					ApplicationUtil.openTeacherStudentFragmentNotAdded(context,"TalbevelAssignmentDetailGradeList", "ModuleActivity",gradeAssmntBundle);


				}

			}else
			{	 Bundle gradeAssmntBundle = new Bundle();

				// Same keys and rules as the grade list bundle above, used when the status is null
				// or the module is not an assignment.
				gradeAssmntBundle.putBoolean("flagOnlineText",assignmentEntity.isAssignmentIsOnlineType());
				gradeAssmntBundle.putBoolean("flagUploadFile",assignmentEntity.isAssignmentIsFileType());
				if (assignmentEntity.getAssignmentTopicServerID() != null) {
					gradeAssmntBundle.putString("topicId", String.valueOf(assignmentEntity.getAssignmentTopicServerID()));
				}
				if (assignmentEntity.getAssignmentServerID() != null) {
					gradeAssmntBundle.putString("serverId", String.valueOf(assignmentEntity.getAssignmentServerID()));
				}
				if(assignmentEntity.getAssignmentCourseServerID()!=null)
				{
					gradeAssmntBundle.putString("courseId", String.valueOf(assignmentEntity.getAssignmentCourseServerID()));
				}
				if(assignmentEntity.getAssignmentCourseFullName()!= null)
				{
					gradeAssmntBundle.putString("courseName", assignmentEntity.getAssignmentCourseFullName());
				}
				if(assignmentEntity.getAssignmentStatus()!=null)
				{
					gradeAssmntBundle.putString("submitStatus", assignmentEntity.getAssignmentStatus());
				}

				if(assignmentEntity.getAssignmentGradingStatus()!=null)
				{
					gradeAssmntBundle.putString("gradeStatus", assignmentEntity.getAssignmentGradingStatus());
				}
				gradeAssmntBundle.putBoolean("lockStatus", assignmentEntity.isAssignmentIsAccess());
				if(assignmentEntity.getAssignmentLockMessage()!=null)
				{
					gradeAssmntBundle.putString("lockMessage", assignmentEntity.getAssignmentLockMessage());
				}
				if(assignmentEntity.getAssignmentSubmitedID()!=null)
				{
					gradeAssmntBundle.putString("submitId", String.valueOf(assignmentEntity.getAssignmentSubmitedID()));
				}

				if(assignmentEntity.getAssignmentGradedBy()!=null)
				{
					gradeAssmntBundle.putString("teacherName", assignmentEntity.getAssignmentGradedBy());
				}
				if(assignmentEntity.getAssignmentReSubmitFlag()==1)
				{
					gradeAssmntBundle.putBoolean("userFlagLock", false);
				}else
				{
					gradeAssmntBundle.putBoolean("userFlagLock", true);
				}
				if(assignmentEntity.getAssignmentStartTime()!=null && assignmentEntity.getAssignmentStartTime()>0)
				{
					gradeAssmntBundle.putString("startDate", String.valueOf(assignmentEntity.getAssignmentStartTime()));
				}
				if(assignmentEntity.getAssignmentEndTime()!=null && assignmentEntity.getAssignmentEndTime()>0)
				{
					gradeAssmntBundle.putString("endDate", String.valueOf(assignmentEntity.getAssignmentEndTime()));
				}
				if (assignmentEntity.getAssignmentModName() != null) {
					gradeAssmntBundle.putString("moduleType",assignmentEntity.getAssignmentModName());
				}
				gradeAssmntBundle.putString("previousFragment", "ModuleActivity");
				ApplicationUtil.openTeacherStudentFragmentNotAdded(context,"TalbevelAssignmentDetailGradeList", "ModuleActivity",gradeAssmntBundle);
		}
		}
		}
		
		
	}

	/**
	 * Opens the quiz start screen for the quiz id through ApplicationUtil.openClass; the entity
	 * name is not passed on.
	 */
	public void openQuizRefrenceModule(String entityId,String EntityName) {
		Bundle bundle = new Bundle();
		bundle.putString("activityType", "quizStart");
		bundle.putBoolean("isRecentActivity", false);
		bundle.putString("quizid", entityId);
		ApplicationUtil.openClass(TalbevelQuizStartActivity.newInstance(TalbevelQuizStartActivity.class.getName(), bundle), null);
	}

	/**
	 * Opens the topic's content list, with the entity name as the breadcrumb title.
	 */
	public void openTopicRefrenceModule(String entityId,String EntityName) {
		Bundle bundle = new Bundle();
		bundle.putBoolean("fromTopicList", true);
		bundle.putString("topicIdString", entityId);
		bundle.putString("activityType", "TopicContentList");
		bundle.putString("brdStrTopicName", EntityName);
		bundle.putBoolean("isRecentActivity", false);
		ApplicationUtil.openTeacherStudentNavigationFragment(context,"TalbevelTopicContentActivity", bundle);

	}
	
	/**
	 * Opens the topic list of the course; the bundle key is spelled courserIdString, and the
	 * discussion window is recorded as the previous fragment.
	 */
	public void openCourseRefrenceModule(String courseId,String courseName)
	{
		Bundle courseBundle = new Bundle();
		courseBundle.putString("courserIdString", courseId);
		courseBundle.putString("activityType", "topicList");
		courseBundle.putString("fromActivty", "course");
		courseBundle.putString("courseName", courseName);
		courseBundle.putString("url_overriding", "yes");
		courseBundle.putString(ApplicationUtil.PREVIOUS_FRAGMENT, "TalbevelDiscussionWindow");
		ApplicationUtil.openTeacherStudentFragmentNotAdded(context, "TalbevelTopicListActivity", "TalbevelDiscussionWindow",courseBundle);
	}
	
	/**
	 * Opens the post list of the forum discussion; only the id goes into the bundle.
	 */
	public void openForumRefrenceModule(String discussionForumId,String forumName)
	{
		Bundle forumBundle = new Bundle();
		forumBundle.putString("activityType", "forumPostList");
		forumBundle.putString("discussionforum_id", discussionForumId);
		forumBundle.putString("screenUIFor", "forumPost");
		ApplicationUtil.openTeacherStudentNavigationFragment(context,"TalbevelForumDiscussionWindowFragment", forumBundle);
	}
	
	/**
	 * Looks up the note's topic, server id, course and block in the local notes table on a worker
	 * thread, then opens the notes screen on the tapping thread.
	 */
	public void openNotesRefrenceModule(final String noteId,String noteName)
	{
		// Created before the worker starts so the worker can post to it; it runs on the Looper of
		// the thread that called this method.
		Handler coursesHandler = new Handler(new Handler.Callback() {
			@Override
			public boolean handleMessage(Message msg) {
				Bundle bundle = msg.getData();
				// An empty bundle, from no matching row, or an empty topic id shows
				// ApplicationUtil's dialog instead of opening the screen.
				if (bundle.getString("topicId") != null && !bundle.getString("topicId").equalsIgnoreCase("")) {
					bundle.putString("activityType", "TeacherNoteAddedActivity");
					bundle.putString("screenUIFor", "notes");
					ApplicationUtil.openTeacherStudentNavigationFragment(
							context, "TalbevelNotesDiscussionFragment",
							bundle);
				} else {
					ApplicationUtil.getInstance().showDialog(context);
				}
				return false;
			}
		});
		
		
	    Thread builderFetchingThread = new Thread(new Runnable() {
	      public void run() {
	    	  // The id is bound as a query argument instead of being joined into the SQL text.
	    	  String selectNoteQuery = "select topic_id,server_id,course_id,block_unique_id from notes where id = ?";
	    	   Log.d("TALBEVEL_LOADER", "Inlaod background");
	    		// initialize runs before getDatabase on every call, so the database is set up even
	    		// if this is its first use.
	    		DBAdapter.initialize(context);
	    		Cursor noteCursor = DBAdapter.getDatabase().rawQuery(selectNoteQuery, new String[]{String.valueOf(noteId)});
	    		Bundle postBundle = new Bundle();
	    		if (noteCursor.moveToFirst()) {
	    			// Each row overwrites the same four keys, so when several rows match, the last
	    			// row's values are sent.
	    			do {
	    				postBundle.putString("topicId", noteCursor.getString(0));
	    				postBundle.putString("noteIdString", noteCursor.getString(1));
	    				postBundle.putString("courseId", noteCursor.getString(2));
	    				postBundle.putString("blockId", noteCursor.getString(3));
	    				
	    			} while (noteCursor.moveToNext());
	    		}
	    		noteCursor.close();
	    		
	    		// The Bundle travels as the message's data and is read back with getData in the
	    		// handler.
	    		Message m = new Message();
	    		m.setData(postBundle);
	    		coursesHandler.sendMessage(m);
	      }
	    });
	    builderFetchingThread.start();
		
	}
	
	/**
	 * Opens the topic content list like a topic link, adding the block name and a scroll marker;
	 * the parameter named blockId receives the name split from the entity name.
	 */
	public void openBlockRefrenceModule(String topicId,String EntityName,String blockId) {
		Bundle bundle = new Bundle();
		bundle.putBoolean("fromTopicList", true);
		bundle.putString("topicIdString", topicId);
		bundle.putString("activityType", "TopicContentList");
		bundle.putString("scrollBlock", "blockScroll");
		bundle.putString("blockName", blockId);
		bundle.putString("brdStrTopicName", EntityName);
		bundle.putBoolean("isRecentActivity", false);
		ApplicationUtil.openTeacherStudentNavigationFragment(context,"TalbevelTopicContentActivity", bundle);
	}
	
	/**
	 * Opens a bookmark by treating its entity id as a topic id, with the same keys as a topic
	 * link.
	 */
	public void openBookmarkRefrenceModule(String topicId,String entityName) {
		Bundle bundle = new Bundle();
		bundle.putBoolean("fromTopicList", true);
		bundle.putString("topicIdString", topicId);
		bundle.putString("activityType", "TopicContentList");
		bundle.putString("brdStrTopicName", entityName);
		bundle.putBoolean("isRecentActivity", false);
		ApplicationUtil.openTeacherStudentNavigationFragment(context,"TalbevelTopicContentActivity", bundle);
		
	}

	


}
