/*
 * Drives an expandable list in which each group is one quiz or assignment, held as a list of
 * string columns addressed by fixed indexes, and every group has exactly one child row.
 * getGroupView draws the header with name, type, dates and a submit label, and routes header
 * clicks through openAssignmentFragment to OpenDetailActivity or to openQuizDetail and the next
 * screen. getChildView draws grade, feedback and last-access text and wires the comment button,
 * the text-feedback dialog and the feedback-file list. Background threads load the teacher list
 * and the feedback files into shared fields, and a handler then toggles the feedback views of the
 * most recently built child row. In reference mode, radio buttons select one row whose id, name
 * and module build a reference link string.
 */
package com.talbevel.app.ui;

import app.ui.list.FileOpener;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.database.DatabaseUtils;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Html;
import android.text.method.LinkMovementMethod;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.BaseAdapter;
import android.widget.BaseExpandableListAdapter;
import android.widget.Button;
import android.widget.ExpandableListView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.talbevel.app.R;
import com.talbevel.app.animation.CustomAlphaAnimatedButton;
import com.talbevel.app.animation.CustomAnimatedLinearLayout;
import com.talbevel.app.animation.CustomAnimatedRelativeLayout;
import com.talbevel.app.animation.CustomAnimatedTextView;
import com.talbevel.app.database.DBAdapter;
import com.talbevel.app.entities.TeacherGradeEntity;
import com.talbevel.app.uilib.TalbevelExternalWebViewPage;
import com.talbevel.app.uilib.TalbevelQuizStartActivity;
import com.talbevel.app.util.ApplicationConstant;
import com.talbevel.app.util.ApplicationConstantBase;
import com.talbevel.app.util.ApplicationUtil;
import com.talbevel.app.util.CustomDialogImpl;
import com.talbevel.app.util.ModuleLabelSingleton;

import java.io.File;
import java.util.ArrayList;

/**
 * Besides the row data, the adapter keeps state shared across calls: position (the group of the
 * last child view built), that row's feedback views, teacherList and FeedbackDBList filled by
 * background threads, dateStr computed on each comment click, dialog for the open list dialog,
 * selectedPosition with the assignmentRef values for reference mode, and isMovedForward, which
 * each path that opens another screen sets to true. Because each child view overwrites the
 * feedback view fields, the handler only updates the newest row's views.
 */
public class TalbevelQuizAssignmentGradeAdapter extends BaseExpandableListAdapter {

    /** The m context. */
    Context mContext;
    
    /** The cours id. */
    private int coursId;

    /** The list grp element. */
    ArrayList<ArrayList<String>> listGrpElement = new ArrayList<ArrayList<String>>();

    /** The expand list view. */
    private ExpandableListView expList;

    /** The is reference. */
    private boolean isReference;

    /** The assignment reference server id, name and module name. */
    String assignmentRefServerId, assignmentRefName, assignmentRefModeName;

    /** The relative upper layout. */
    LinearLayout relativeUpperLayout;
    /** The feedbacklayout. */
    private CustomAnimatedLinearLayout feedbacklayout;
    /** The feedback textvalue. */
    private CustomAnimatedTextView feedbackTextvalue;
    /** The no feedback text view. */
    private CustomAnimatedTextView noFeedbackTextView;

    /** The radiobutton value. */
    private RadioButton radiobuttonValue;

    /** The selected position. */
    int selectedPosition = 0;

    /** The assignment reference link. */
    private String assignmentReferenceLink;
    
    /** The quiz start request code. */
    private final int REQUEST_CODE = 1001;
    /** The is moved forward. */
    private Boolean isMovedForward =false;
    /** The dialog. */
    private Dialog dialog;

    /** The user id from. */
    private String userIdFrom;

    /** The sender name. */
    private String senderName;

    /** The teacher name array. */
    private String[] teacherNameArray;

    /** The teacher id. */
    private String[] teacherId;

    /** The dialog_ list view. */
    private ListView dialog_ListView;

    /** The date str. */
    private String dateStr="";

    /** The teacher list. */
    private ArrayList<ArrayList<String>> teacherList;
    
    /** The feedback list handler. */
    private Handler feedbackListHandler ;
    
    /** The feedback DB list. */
    ArrayList<ArrayList<String>> FeedbackDBList = new ArrayList<ArrayList<String>>();
    /** The file button. */
    private ImageButton fileButton;
    
    /** The play button. */
    private ImageButton playButton;
    
    /** The position. */
    private int position;
    
    /**
     * Instantiates a new talbevel quiz assignment grade adapter.
     *
     * @param context the context
     * @param listDataChild the list data child
     * @param expListView the exp list view
     * @param _coursId the cours id
     * @param isReference the is reference
     * @param isrefposition the initial moved forward state
     */
    public TalbevelQuizAssignmentGradeAdapter(Context context, ArrayList<ArrayList<String>> listDataChild,ExpandableListView expListView,int _coursId, boolean isReference,boolean isrefposition) {
        // The listDataChild reference is stored, so the caller's list and this adapter read the
        // same rows; isrefposition only seeds isMovedForward, which navigation later sets to true.
        mContext = context;
        coursId = _coursId;
        listGrpElement = listDataChild;
        expList = expListView;
        this.isReference = isReference;
        this.isMovedForward = isrefposition;

        //updates the feedback views once the feedback list has been loaded
            feedbackListHandler = new Handler(new Handler.Callback() {

    			// The Handler is built without a Looper argument, so its messages run on the
    			// looper of the thread that constructs the adapter; fetchFeedbackList posts
    			// message 0 here after replacing FeedbackDBList.
    			@Override
    			public boolean handleMessage(Message message) {
    				
    			    // Rows are read through the position field, the group of the last getChildView
    			    // call, not the group that started the load. Column 19 counts as text feedback
    			    // when it is non-null, non-empty and not the string "null"; with both text
    			    // feedback and files, the layout and both buttons show.
    			    if((listGrpElement.get(TalbevelQuizAssignmentGradeAdapter.this.position).get(19)!=null && !listGrpElement.get(TalbevelQuizAssignmentGradeAdapter.this.position).get(19).equalsIgnoreCase("") && !listGrpElement.get(TalbevelQuizAssignmentGradeAdapter.this.position).get(19).equalsIgnoreCase("null"))){
                        if(FeedbackDBList!= null && !FeedbackDBList.isEmpty()){
                        	feedbacklayout.setVisibility(View.VISIBLE);
                            fileButton.setVisibility(View.VISIBLE);
    				        playButton.setVisibility(View.VISIBLE);
    				        noFeedbackTextView.setVisibility(View.GONE);
    				        return false;
                        }
    				}
    				
    				// Text feedback without files: the file button shows and the play button
    				// hides. Returning from each branch skips the later checks.
    				if((listGrpElement.get(TalbevelQuizAssignmentGradeAdapter.this.position).get(19)!=null && !listGrpElement.get(TalbevelQuizAssignmentGradeAdapter.this.position).get(19).equalsIgnoreCase("") && !listGrpElement.get(TalbevelQuizAssignmentGradeAdapter.this.position).get(19).equalsIgnoreCase("null"))){
    				    feedbacklayout.setVisibility(View.VISIBLE);
    				    fileButton.setVisibility(View.VISIBLE);
    				    noFeedbackTextView.setVisibility(View.GONE);
    				    playButton.setVisibility(View.GONE);
    				    return false;
    				}
    			    
    			    // Files without text feedback: the play button opens them and the file button
    			    // hides. Example: column 19 holding "null" and two feedback files lead here.
    			    if(FeedbackDBList!= null && !FeedbackDBList.isEmpty()){
    				        feedbacklayout.setVisibility(View.VISIBLE);
    		                fileButton.setVisibility(View.GONE);
    		                noFeedbackTextView.setVisibility(View.GONE);
    		                playButton.setVisibility(View.VISIBLE);
    				    }else{
    				            // Neither kind of feedback: only the no-feedback message shows,
    				            // and the teacher label is set INVISIBLE so it keeps its space in
    				            // the layout.
    				            noFeedbackTextView.setVisibility(View.VISIBLE);
    				            feedbacklayout.setVisibility(View.GONE);
    				            feedbackTextvalue.setVisibility(View.INVISIBLE);
    				    }
    				return false;
    			}
    	    });

    }
    /**
     * Gets the child.
     *
     * @param groupPosition the group position
     * @param childPosition the child position
     * @return the child position
     */
    @Override
    public Object getChild(int groupPosition, int childPosition) {
        // Children carry no data object; the child index itself is returned as the item, and
        // getChildView reads the row from listGrpElement by group position.
        return childPosition;
    }

    /**
     * Gets the child id.
     *
     * @param groupPosition the group position
     * @param childPosition the child position
     * @return the child id
     */
    @Override
    public long getChildId(int groupPosition, int childPosition) {
        // Ids are plain positions, consistent with hasStableIds returning false.
        return childPosition;
    }

    /* (non-Javadoc)
     * @see android.widget.ExpandableListAdapter#getGroupCount()
     */
    @Override
    public int getGroupCount() {
        // One group per row of listGrpElement; an empty list shows no groups.
        return listGrpElement.size();
    }

    /* (non-Javadoc)
     * @see android.widget.ExpandableListAdapter#getChildrenCount(int)
     */
    @Override
    public int getChildrenCount(int groupPosition) {
        // Every group has a single child, the grade and feedback row built by getChildView.
        return 1;
    }

    /**
     * Gets the group.
     *
     * @param groupPosition the group position
     * @return the group position
     */
    @Override
    public Object getGroup(int groupPosition) {
        // The group position itself is returned as the group object.
        return groupPosition;
    }

    /**
     * Gets the group id.
     *
     * @param groupPosition the group position
     * @return the group id
     */
    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    /* (non-Javadoc)
     * @see android.widget.ExpandableListAdapter#hasStableIds()
     */
    @Override
    public boolean hasStableIds() {
        // Ids are positions, so they shift when rows are added or removed.
        return false;
    }

    /* (non-Javadoc)
     * @see android.widget.ExpandableListAdapter#isChildSelectable(int, int)
     */
    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        // Returning true lets the list report clicks on child rows.
        return true;
    }

    /**
     * Gets the child view.
     *
     * @param groupPosition the group position
     * @param childPosition the child position
     * @param isLastChild the is last child
     * @param convertView the convert view
     * @param parent the parent
     * @return the child view
     */
    @Override
    public View getChildView(int groupPosition, final int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {

        // A new row is inflated on each call and convertView is not reused, so each child gets
        // fresh views and fresh listeners.
        LayoutInflater vi = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View rowView = vi.inflate(R.layout.assignment_child_layout, null);

        CustomAnimatedTextView students = (CustomAnimatedTextView) rowView.findViewById(R.id.text_feedback);
        CustomAnimatedTextView marks = (CustomAnimatedTextView) rowView.findViewById(R.id.text_feedback_value);
        // Recorded for the feedback handler, which reads this field when its message arrives; with
        // several rows expanded it holds whichever group was bound last.
        this.position=groupPosition;
        CustomAnimatedTextView feedbackButton = (CustomAnimatedTextView) rowView.findViewById(R.id.textfeedbackShare);

        LinearLayout linearlayoutStudent = (LinearLayout) rowView.findViewById(R.id.linearlayoutStudent);
        LinearLayout linearlayout = (LinearLayout) rowView.findViewById(R.id.linearlayout);
        Button btnComment = (Button) rowView.findViewById(R.id.btn_comment);
        
        // Comment button color: a service URL containing ApplicationConstantBase.FES or an empty
        // theme uses fes_color, otherwise the theme string is parsed. Color.parseColor throws
        // IllegalArgumentException on a value it cannot parse, and the catch turns that into
        // fes_color plus a log entry.
        try {
            if (!ApplicationConstantBase.APPLICATION_COLOR_THEME.isEmpty()) {
                if (ApplicationConstantBase.SERVICE_URL.contains(ApplicationConstantBase.FES)) {
                    btnComment.setBackgroundColor(ApplicationUtil.getApplicatioContext().getResources().getColor(R.color.fes_color));
                } else {
                    btnComment.setBackgroundColor(Color.parseColor(ApplicationConstantBase.APPLICATION_COLOR_THEME));
                }
            } else {
                btnComment.setBackgroundColor(ApplicationUtil.getApplicatioContext().getResources().getColor(R.color.fes_color));
            }
        } catch (Exception e) {
            btnComment.setBackgroundColor(ApplicationUtil.getApplicatioContext().getResources().getColor(R.color.fes_color));
            ApplicationUtil.loggerInfo(e);
        }
        // These views are stored in fields before fetchFeedbackList starts below, so they are set
        // by the time the handler's message arrives; each newly built child row replaces them.
        feedbacklayout = (CustomAnimatedLinearLayout) rowView.findViewById(R.id.layout_submission_feedback);
        feedbackTextvalue=(CustomAnimatedTextView) rowView.findViewById(R.id.none_submission_feedback_text_value);
        // The label registered for "teacher" (and for "assignment" below) comes from
        // ModuleLabelSingleton and is inserted into the resource format strings.
        String teacherName = String.format(ImageLoader.getAppString(R.string.title_lastfeedback_post_from), ModuleLabelSingleton.getModuleLabelHashMap().get("teacher"));
        feedbackTextvalue.setText(teacherName);
        noFeedbackTextView=(CustomAnimatedTextView) rowView.findViewById(R.id.none_submission_feedback_text);
        String feedbackText = String.format(ImageLoader.getAppString(R.string.none_submitted_feedback_text_assignment),
                ModuleLabelSingleton.getModuleLabelHashMap().get("teacher"),
                ModuleLabelSingleton.getModuleLabelHashMap().get("assignment"));
        noFeedbackTextView.setText(feedbackText);
        fileButton=(ImageButton) rowView.findViewById(R.id.feedbackShare);
        playButton=(ImageButton) rowView.findViewById(R.id.playsharebutton);
        // set blue theme file icons
        if(ApplicationUtil.checkApplicationDifferenceKey(mContext) == 4)
        {
            // When checkApplicationDifferenceKey returns 4 the alternate file and play drawables
            // are used; other values keep the layout defaults.
            fileButton.setBackground(mContext.getResources().getDrawable(R.drawable.blue_file_image_icon));
            playButton.setBackground(mContext.getResources().getDrawable(R.drawable.blue_play_icon));
        }
        
        ImageButton replyButton = (ImageButton) rowView.findViewById(R.id.reply_button);
        btnComment.setTag(groupPosition);
        // The reply button is set INVISIBLE, so it keeps its layout space but receives no touches.
        replyButton.setVisibility(View.INVISIBLE);
        //Get Feedback list
        fetchFeedbackList(listGrpElement.get(groupPosition).get(6));
        // Column 6, passed to fetchFeedbackList just above, is the assignment id; column 8 holds
        // the topic type checked next.
        String topictype = listGrpElement.get(groupPosition).get(8);
        // Everything up to the end of this block (grade text, feedback text, the feedback buttons,
        // last access and the comment button listener) applies only to rows whose type is non-null
        // and not "quiz"; quiz rows keep the layout's defaults for these views.
        if((topictype!=null && !topictype.equalsIgnoreCase("quiz"))){
        StringBuilder sb3 = new StringBuilder();
        // The grade shows only when marks (24), out-of (25) and weight (26) are all non-empty.
        // The marks may have decimals; the other two must parse as an int, or parseInt throws
        // NumberFormatException.
        if((listGrpElement.get(groupPosition).get(24)!=null && !(listGrpElement.get(groupPosition).get(24).equalsIgnoreCase("")))&&
           (listGrpElement.get(groupPosition).get(25)!=null && !(listGrpElement.get(groupPosition).get(25).equalsIgnoreCase("")))&&
            (listGrpElement.get(groupPosition).get(26)!=null && !(listGrpElement.get(groupPosition).get(26).equalsIgnoreCase("")))) {
            // Example: marks "7.6", out-of "10" and weight "100" pass 8, 10 and 100 to
            // getGradeMarksValue, because Math.round rounds the float to the nearest int before
            // the call.
            sb3.append(""+(ApplicationUtil.getGradeMarksValue(Math.round(Float.parseFloat(listGrpElement.get(groupPosition).get(24))), Integer.parseInt(listGrpElement.get(groupPosition).get(25)), Integer.parseInt(listGrpElement.get(groupPosition).get(26)))));                   
            feedbackButton.setText(sb3.toString());
        }else{
            feedbackButton.setText(R.string.title_not_graded_message);
        }

        String feedbackMessage = "";
         try {
        String feedbackValue = listGrpElement.get(groupPosition).get(17);
        // rows without this column leave this value null
        String extraColumnValue = listGrpElement.get(groupPosition).size() > 31 ? listGrpElement.get(groupPosition).get(31) : null;
        // Column 17 is shown as the feedback value; null, empty or the literal string "null" in
        // any case shows the not-graded message instead. Any exception here is only logged and
        // leaves marks as the layout set it.
        if(feedbackValue != null && !feedbackValue.equalsIgnoreCase("")) {
         if(listGrpElement.get(groupPosition).get(17).equalsIgnoreCase("null")) 
             marks.setText(R.string.title_not_graded_message);            
         else
             marks.setText(feedbackMessage+listGrpElement.get(groupPosition).get(17));
        }else{
          marks.setText(R.string.title_not_graded_message);            
        }
        } catch (Exception e) {
            ApplicationUtil.loggerInfo(e);
        }
        // Column 19 is captured at bind time for the click check, while the dialog text is read
        // from the row again when the click happens.
        final  String  textFeedback = listGrpElement.get(groupPosition).get(19);
        fileButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clicks do nothing unless text feedback exists, the same rule the handler uses to
                // show this button.
                if (textFeedback != null && !textFeedback.equalsIgnoreCase("") && !textFeedback.equalsIgnoreCase("null")) {
                    openTextFeedbackDialog(listGrpElement.get(groupPosition).get(19));
                }
            }
        });
        playButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Exactly one feedback file opens directly; zero or several open the list dialog.
                // FeedbackDBList is reloaded here for this row's column 6. Files are
                // looked up at storagePath/FOLDER_NAME/content/<name>, where index 1 is the file
                // name and index 2 the file id.
                try {
                    // The list is reloaded on the UI thread for this row, so the click sees this
                    // row's files even when the background load last targeted another row. A
                    // failed load is logged and the previous list is kept.
                    FeedbackDBList = new TeacherGradeEntity(mContext).getFeedbackList(listGrpElement.get(groupPosition).get(6));
                } catch (Exception e) {
                    ApplicationUtil.loggerInfo(e);
                }
                // Example: a single entry named report.pdf opens
                // storagePath/FOLDER_NAME/content/report.pdf through launchFeedbackFile when that
                // file exists on the device, or shows the server error alert when it does not.
                if(FeedbackDBList.size()==1){
                        StringBuilder path =  new StringBuilder().append(DBAdapter.storagePath).append(File.separator).append(ApplicationConstant.FOLDER_NAME).append(File.separator).append("content").append(File.separator).append(FeedbackDBList.get(0).get(1));
                        File locall = new File(path.toString());
                        if(locall.exists()){
                            launchFeedbackFile(FeedbackDBList.get(0).get(1),FeedbackDBList.get(0).get(2),path.toString());
                        }else{
                         ApplicationUtil.showAlertDialog(mContext,ApplicationUtil.getApplicatioContext().getResources().getString(R.string.server_error)).show();
                        }
                }else{
                    openFeedbackDialog();
                }
            }
        });
// Column 18 holds the last-access time; getLastAccessTextForAgo returns a list whose index 1 is
// the display text. If column 18 is null, empty or "null", the students text is left as inflated.
if (listGrpElement.get(groupPosition).get(18) != null && !listGrpElement.get(groupPosition).get(18).equalsIgnoreCase("") && !listGrpElement.get(groupPosition).get(18).equalsIgnoreCase("null")) {
    ArrayList<String> lastaccess_list = ApplicationUtil.getLastAccessTextForAgo(listGrpElement.get(groupPosition).get(18), mContext);
    String tempTime = lastaccess_list.get(1);
    if (tempTime != null) {
        // Only this exact English text from the helper is swapped for the localized not-read-yet
        // resource; any other text is shown as returned.
        if (tempTime.equalsIgnoreCase("Not read yet!")) {
            tempTime = mContext.getResources().getString(R.string.not_read_yet);
        }
    }
    // An empty or null result becomes "-", so the field is not left blank.
    if (tempTime != null && !tempTime.equalsIgnoreCase("")) {
        students.setText(tempTime);
    } else {
        students.setText("-");
    }
}

//Check view
String status_check = listGrpElement.get(groupPosition).get(28);
// Column 28 toggles the comment button here, but the column-29 check after this block sets its
// visibility again for every row, so that later check decides.
if(status_check!=null && !status_check.equalsIgnoreCase("")){
    btnComment.setVisibility(View.VISIBLE);
}else{
    btnComment.setVisibility(View.INVISIBLE);
}
btnComment.setOnClickListener(new OnClickListener() {
    @Override
    public void onClick(View v) {

        // Finds the newest message exchanged with the first teacher entry, matching it as sender
        // or receiver, newest first, one row at most.
        StringBuilder strquery = new StringBuilder();

        strquery = strquery.append("SELECT mi.timecreated ").append(" FROM message_inbox mi");
        // teacherList is filled by fetchTeacherList on another thread; while it is null or empty
        // the empty string is bound instead of an id.
        String teacherIdValue = (teacherList != null && !teacherList.isEmpty()) ? teacherList.get(0).get(1) : "";
        strquery = strquery.append(" WHERE ( mi.useridfrom = ? OR mi.useridto = ? ) ");
        strquery = strquery.append(" ORDER BY  mi.timecreated DESC LIMIT 1");
        // Both placeholders receive the same id as bound arguments, so the id is not built into
        // the SQL text.
        ArrayList<ArrayList<String>> Commentlist = ApplicationUtil.getInstance().selectListFromQuery(mContext, strquery.toString(), new String[]{teacherIdValue, teacherIdValue});
        if (Commentlist != null && !Commentlist.isEmpty()) {
            // changeDateTime2 output is split on "||": part 0 is the date and part 1 the time.
            // Today's messages keep the time, yesterday's get the localized word, older ones the
            // date, and no message gives an empty dateStr. dateStr is a field read later when the
            // comment or message screen is opened.
            String time = ApplicationUtil.changeDateTime2(Long.parseLong(Commentlist.get(0).get(0)));
            String[] splitdate = time.split("\\|\\|");
            if (splitdate[0].equals(ApplicationUtil.getMessageDateString("today"))) {
                dateStr = splitdate[1];
            } else if (splitdate[0].equals(ApplicationUtil.getMessageDateString("yesterday"))) {
                dateStr = mContext.getResources().getString(R.string.yesterday);
            } else {
                dateStr = splitdate[0];
            }
        }else{
            dateStr = "";
        }
        //check open modename
        if (listGrpElement.get(groupPosition).get(11) != null && listGrpElement.get(groupPosition).get(11).equals("1")) {
            // Column 11 equal to "1" marks a submitted row. For "assignment" rows a confirmation
            // dialog comes first; for any other type the comment screen opens directly.
            String role = "teacher";
            if (listGrpElement.get(groupPosition).get(30) != null && listGrpElement.get(groupPosition).get(30).equalsIgnoreCase("assignment")) {
                // A teacher is required: teacherList must hold an entry whose id at index 1 is
                // non-empty, otherwise the course registration error alert shows instead.
                if (teacherList != null && teacherList.size() > 0 && !(teacherList.get(0).get(1)).equalsIgnoreCase("")) {
                    String msg = String.format(mContext.getResources().getString(R.string.alert_confirm_message_with_teacher_name));
                    displayDialogMessage(msg, groupPosition);
                } else {
                    String error = ApplicationUtil.getLabelString(R.string.course_in_all_able_to_immediateely_register,new String[]{"teacher","course"},2,true);
                    ApplicationUtil.showAlertDialog(mContext,error).show();
                }

            } else { //for Asked Teacher function
                if (teacherList != null && teacherList.size() > 0 && !(teacherList.get(0).get(1)).equalsIgnoreCase("")) {
                    // The comment screen gets the first teacher's name (index 2), the submission
                    // id (column 28), the assignment id (column 6) and the module type (column
                    // 30); unreadCount starts at "0".
                    isMovedForward = true;
                    Bundle bundle1 = new Bundle();
                    bundle1.putBoolean("askteacher", false);
                    bundle1.putString("sendername", teacherList.get(0).get(2));
                    bundle1.putString("submittedId",listGrpElement.get(groupPosition).get(28));
                    bundle1.putString("msgtime",dateStr);
                    bundle1.putString("userIdTo",ApplicationUtil.userId);
                    bundle1.putString("screenUIFor","commentScreen");
                    bundle1.putString("userrole",role);
                    String message = String.format(mContext.getResources().getString(R.string.alert_confirm_message_with_teacher_name));
                    bundle1.putString("unreadCount","0");
                    bundle1.putString("assignId",listGrpElement.get(groupPosition).get(6));
                    bundle1.putString("mod_assign_type",listGrpElement.get(groupPosition).get(30));
                    bundle1.putString("modname","comment");
                    ApplicationUtil.openClass(TalbevelMessageCommentFragment.newInstance(TalbevelMessageCommentFragment.class.getName(), bundle1), (AppCompatActivity) mContext);
                } else {
                    String error = ApplicationUtil.getLabelString(R.string.course_in_all_able_to_immediateely_register,new String[]{"teacher","course"},2,true);
                    ApplicationUtil.showAlertDialog(mContext,error).show();
                }
            }
        }else {
            // Rows not marked submitted always go through the confirmation dialog in
            // displayDialogMessage when a teacher is known.
            if (teacherList != null && teacherList.size() > 0 && !(teacherList.get(0).get(1)).equalsIgnoreCase("")) {
                String msg = mContext.getResources().getString(R.string.alert_confirm_message_with_teacher_name);
                displayDialogMessage(msg, groupPosition);
            }else{
                String error = ApplicationUtil.getLabelString(R.string.course_in_all_able_to_immediateely_register,new String[]{"teacher","course"},2,true);
                ApplicationUtil.showAlertDialog(mContext,error).show();
            }
        }
    }
});
        }

        // Column 29 being non-null shows the comment button for any row type, quizzes included;
        // otherwise it is hidden unless the check below applies.
        if (listGrpElement.get(groupPosition) != null && listGrpElement.get(groupPosition).get(29) != null) {
            btnComment.setVisibility(View.VISIBLE);
        } else {
            btnComment.setVisibility(View.INVISIBLE);
        }
        // comments stay available for unsubmitted assignments past their end date
        if (listGrpElement.get(groupPosition).get(28) == null && listGrpElement.get(groupPosition).get(30) != null
                && Long.parseLong(listGrpElement.get(groupPosition).get(3)) < ApplicationUtil.getCurrentUnixTime()
                && (listGrpElement.get(groupPosition).get(30).equalsIgnoreCase("assign")
                || listGrpElement.get(groupPosition).get(30).equalsIgnoreCase("assignment"))) {
            // Column 3 is parsed as a Unix time and compared with getCurrentUnixTime only after
            // the column 28 and 30 checks pass, because && stops at the first false; a non-numeric
            // end time reaching the parse throws NumberFormatException.
            btnComment.setVisibility(View.VISIBLE);
        }

        return rowView;
    }

    /**
     * Gets the group view.
     *
     * @param groupPosition the group position
     * @param isExpanded the is expanded
     * @param convertView the convert view
     * @param parent the parent
     * @return the group view
     */
    @SuppressLint("NewApi")
    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {

        LayoutInflater vi = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Like child rows, each header is inflated fresh and convertView is not reused.
        View rowView = vi.inflate(R.layout.assignment_parent_layout, null);
        relativeUpperLayout = (LinearLayout) rowView.findViewById(R.id.relative_assignment_group_layout);

        //Get Course Topic information

        String topictype = listGrpElement.get(groupPosition).get(8);
        // Columns read here: 7 topic id, 16 course id, 20 gradebook status, 11 submission count
        // and 14 lock flag, which counts as locked only for the string "true" in any case.
        String topicId = listGrpElement.get(groupPosition).get(7);
        String courseId = listGrpElement.get(groupPosition).get(16);
        String gradebookStatus = listGrpElement.get(groupPosition).get(20);
        // Column 11 must be an integer string; anything else throws NumberFormatException while
        // the header is built.
        final int isSubmitted=Integer.parseInt(listGrpElement.get(groupPosition).get(11));
        boolean isLockedStatus= false;
        if((listGrpElement.get(groupPosition).get(14) != null && listGrpElement.get(groupPosition).get(14).equalsIgnoreCase("true"))) {
            isLockedStatus =true;
        }
        CustomAnimatedTextView statusText = (CustomAnimatedTextView) rowView.findViewById(R.id.quiz_status);
        ImageView dropDownButton = (ImageView) rowView.findViewById(R.id.dropdown_btn);
        CustomAnimatedRelativeLayout layout_group=(CustomAnimatedRelativeLayout) rowView.findViewById(R.id.layout_group);
        CustomAnimatedLinearLayout qualityFlatGroup=(CustomAnimatedLinearLayout) rowView.findViewById(R.id.quality_flat_group);
        CustomAnimatedTextView assignmentNameText = (CustomAnimatedTextView) rowView.findViewById(R.id.student_name_text);
        assignmentNameText.setText("" + listGrpElement.get(groupPosition).get(1));
        ImageView quizImageIcon = (ImageView) rowView.findViewById(R.id.quiz_image_icon);
        TextView assignmentSubmitted = (CustomAnimatedTextView) rowView.findViewById(R.id.text_submitted);
        TextView quizSessionTime = (CustomAnimatedTextView) rowView.findViewById(R.id.quiz_session_time);
        CustomAnimatedTextView quizDay = (CustomAnimatedTextView) rowView.findViewById(R.id.quiz_day);
        CustomAnimatedTextView submit=(CustomAnimatedTextView) rowView.findViewById(R.id.submit);
        CustomAnimatedTextView sperater=(CustomAnimatedTextView) rowView.findViewById(R.id.spreater);
        radiobuttonValue = (RadioButton) rowView.findViewById(R.id.radio_button_value);
        // Reference mode replaces navigation with single selection: the drop-down hides, the icon
        // is disabled and a radio button shows, checked only for selectedPosition.
        if(isReference){
            dropDownButton.setVisibility(View.GONE);
            quizImageIcon.setEnabled(false);
            radiobuttonValue.setVisibility(View.VISIBLE);
            radiobuttonValue.setChecked(groupPosition==selectedPosition);
            // The reference values are refreshed from selectedPosition on every header build, so
            // they are set before any click, with row 0 as the initial selection.
            assignmentRefServerId = listGrpElement.get(selectedPosition).get(6);
            assignmentRefName = listGrpElement.get(selectedPosition).get(1);
            assignmentRefModeName = listGrpElement.get(selectedPosition).get(8);
            radiobuttonValue.setTag(groupPosition);
            radiobuttonValue.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {

                    // The tag holds this header's group position; notifyDataSetChanged rebuilds
                    // the headers so the previously checked radio button unchecks.
                    selectedPosition = (Integer) v.getTag();
                    assignmentRefServerId = listGrpElement.get(selectedPosition).get(6);
                    assignmentRefName = listGrpElement.get(selectedPosition).get(1);
                    assignmentRefModeName = listGrpElement.get(selectedPosition).get(8);
                    notifyDataSetChanged();
                }
            });
        }
        // For non-quiz rows, columns 22 and 23 pick the submission-type label: both "true" gives
        // online text plus upload, one of them its own label, neither the no-type label. If either
        // column is null or empty the label keeps its layout text. Quiz rows show column 9
        // instead.
        if(topictype!=null && !topictype.equalsIgnoreCase("quiz")){
                String isOnline = listGrpElement.get(groupPosition).get(22);
                String isUpload = listGrpElement.get(groupPosition).get(23);
                if(isOnline != null && !isOnline.equalsIgnoreCase("") && isUpload!=null && !isUpload.equalsIgnoreCase("") ){
                    if(isOnline.equalsIgnoreCase("true") && isUpload.equalsIgnoreCase("true")){
                        assignmentSubmitted.setText(R.string.title_text_online_text_file_upload_type);
                    }else if(isOnline.equalsIgnoreCase("true")){
                        assignmentSubmitted.setText(R.string.title_text_online_text_type);
                    }else if(isUpload.equalsIgnoreCase("true")){
                        assignmentSubmitted.setText(R.string.title_text_file_upload_type);
                    }else{
                        assignmentSubmitted.setText(R.string.title_text_nodef_type);
                    }
                }

                // Each non-quiz header starts another background teacher load for column 16, and
                // teacherList holds whichever load assigned it last.
                fetchTeacherList(courseId);
        }else{
                assignmentSubmitted.setText(listGrpElement.get(groupPosition).get(9));
        }
        // getDateText turns start (column 2) and end (column 3) into a list whose index 0 fills
        // the day text and index 1 the session time.
        ArrayList<String> DateArrayList = ApplicationUtil.getDateText(listGrpElement.get(groupPosition).get(2),listGrpElement.get(groupPosition).get(3),mContext);
        if (ApplicationUtil.checkApplicationDifferenceKey (mContext) == 4) 
        {
            quizDay.setCompoundDrawablesWithIntrinsicBounds(R.drawable.calender, 0, 0, 0);
        }
        quizDay.setText(DateArrayList.get(0)+" ");
        quizSessionTime.setText(DateArrayList.get(1));

        // Submit label: with 0 submissions, unlocked rows show Submit and locked rows Show. Above
        // 0, unlocked rows still show Submit, and locked rows show the gradebook status from
        // column 20, or the graded-feedback label if it is null or empty. Example: 2 submissions,
        // locked, status "Graded" shows "Graded". Negative counts leave the layout text.
        if(isSubmitted==0 ){
            if(isLockedStatus == false){
                submit.setText(R.string.title_submit);
            }else{
                submit.setText(R.string.title_show);
            }
        }else if(isSubmitted > 0){
            if(gradebookStatus == null || gradebookStatus.equalsIgnoreCase("")){
                if(isLockedStatus == false){
                    submit.setText(R.string.title_submit);
                }else{
                    submit.setText(R.string.title_graded_feedback);
                }
            }else{
                if(isLockedStatus == false){
                    submit.setText(R.string.title_submit);
                }else{
                    submit.setText(gradebookStatus);
                }
            }
        }
        
        // Assignment headers outside reference mode show the submit label, separator and
        // drop-down. Other rows with more than 22 columns show the submission-path label only when
        // column 22 is non-null; the size check keeps get(22) in range. Shorter rows hide submit,
        // separator and drop-down.
        if(topictype!=null && (topictype.equalsIgnoreCase("assignment") || topictype.equalsIgnoreCase("assign")) && isReference == false){
            submit.setVisibility(View.VISIBLE);
            sperater.setVisibility(View.VISIBLE);
            dropDownButton.setVisibility(View.VISIBLE);
        }else if (listGrpElement.get(groupPosition).size() > 22) {
            if(listGrpElement.get(groupPosition).get(22) == null){                
                submit.setVisibility(View.GONE);
                sperater.setVisibility(View.GONE);
            }else{   
            	submit.setText(R.string.title_submission_path);
                submit.setVisibility(View.VISIBLE);
                sperater.setVisibility(View.VISIBLE);
            }
        }else{
            submit.setVisibility(View.GONE);
            sperater.setVisibility(View.GONE);
            dropDownButton.setVisibility(View.GONE);
        }
        // The group layout and the quality layout both open the same detail flow after greying the
        // clicked view's parent. lockstatus is copied into a final local so the listener can
        // capture it.
        if(!isReference) {
           final boolean lockstatus=isLockedStatus;
            layout_group.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    ((View) v.getParent()).setBackgroundColor(ApplicationUtil.context.getResources().getColor(R.color.scrum_user_gray_color));
                    openAssignmentFragment(groupPosition,lockstatus,isSubmitted);
                }
            });
        }
       
        if(!isReference) {
            final boolean lockstatus=isLockedStatus;
            qualityFlatGroup.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    ((View) v.getParent()).setBackgroundColor(ApplicationUtil.context.getResources().getColor(R.color.scrum_user_gray_color));
                    openAssignmentFragment(groupPosition,lockstatus,isSubmitted);
                }
            });
        }

		// Quiz headers also open the quiz detail from the upper layout directly, without going
		// through openAssignmentFragment.
		if (listGrpElement.get(groupPosition).get(8) != null && listGrpElement.get(groupPosition).get(8).equalsIgnoreCase("quiz") && !isReference) {
			relativeUpperLayout.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {
					openQuizDetail(groupPosition);
				}
			});
		}

        // assignment and assign rows get the assignment icon and description; every other type,
        // quiz included, gets the quiz icon and description.
        if (listGrpElement.get(groupPosition) != null && listGrpElement.get(groupPosition).get(8) != null && (listGrpElement.get(groupPosition).get(8).equalsIgnoreCase("assignment") || listGrpElement.get(groupPosition).get(8).equalsIgnoreCase("assign"))) {
            if (ApplicationUtil.checkApplicationDifferenceKey(mContext) == 4) {
                quizImageIcon.setImageResource(R.drawable.blue_assignment_icon);
            }else{
                quizImageIcon.setImageResource(R.drawable.assignment_icon);
            }
            quizImageIcon.setContentDescription(mContext.getString(R.string.title_assignment_icon_description));
        }else{
            if (ApplicationUtil.checkApplicationDifferenceKey (mContext) == 4) {
                quizImageIcon.setImageResource(R.drawable.exam);
            }else{
                quizImageIcon.setImageResource(R.drawable.qiuz_icon);
            }
            quizImageIcon.setContentDescription(mContext.getString(R.string.title_quiz_icon_description));
        }

        if(isExpanded){
        	dropDownButton.setBackground(mContext.getResources().getDrawable(R.drawable.collapsed));
        }else{
        	dropDownButton.setBackground(mContext.getResources().getDrawable(R.drawable.expanded));
        }

        return rowView;
    }

    /**
     * Opens the assignment or quiz detail screen.
     *
     * @param topictype the topictype
     * @param flagOnlineText the flag online text
     * @param flagUploadFile the flag upload file
     * @param topicId the topic id
     * @param serverId the server id
     * @param courseId the course id
     * @param courseName the course name
     * @param submitStatus the submit status
     * @param gradeStatus the grade status
     * @param lockStatus the lock status
     * @param position the position
     * @param lockMsg the lock msg
     */
    public void OpenDetailActivity(String topictype,boolean flagOnlineText,boolean flagUploadFile,String topicId,String serverId,String courseId,String courseName,String submitStatus,String gradeStatus,boolean lockStatus,int position,String lockMsg,String submittedid,String senderName,int  actualmarks,int outof,int weightage,boolean isPermissionAccessAllow,String status,String startDateassignment,String endDateassignment,int isSubmitted){
        // The route depends on status, the submit status read from assignment_submit, and the
        // type. Example: an "assign" row with status "new", userFlagLock false and isSubmitted 0
        // opens the grade list, while the same row with isSubmitted 1 opens the submit detail
        // screen. A null status also opens the grade list, and any non-assignment type goes to
        // openQuizDetail.
        if (status!= null && topictype != null && (topictype.equalsIgnoreCase("assignment") || topictype.equalsIgnoreCase("assign"))) {
            if (isPermissionAccessAllow == false && isSubmitted!=1) {
                isMovedForward = true;
                Bundle bundle1 = new Bundle();
                bundle1.putBoolean("flagOnlineText",flagOnlineText);
                bundle1.putBoolean("flagUploadFile",flagUploadFile);
                bundle1.putString("topicId",topicId);
                bundle1.putString("serverId",serverId);
                bundle1.putString("courseId",courseId);
                bundle1.putString("courseName",courseName);
                bundle1.putString("submitStatus",submitStatus);
                bundle1.putString("gradeStatus",gradeStatus);
                bundle1.putBoolean("lockStatus",lockStatus);
                bundle1.putString("lockMessage",lockMsg);
                bundle1.putString("submitId",submittedid);
                bundle1.putString("teacherName",senderName);
                bundle1.putBoolean("userFlagLock",isPermissionAccessAllow);
                bundle1.putString("startDate",startDateassignment);
                bundle1.putString("endDate",endDateassignment);
                bundle1.putString("moduleType",topictype);
                bundle1.putString("previousFragment","TalbevelQuizAssignmentGradeActivity");
                ApplicationUtil.openClassNotAdded( TalbevelAssignmentDetailGradeList.newInstance(TalbevelAssignmentDetailGradeList.class.getName(), bundle1),"TalbevelQuizAssignmentGradeActivity",bundle1);
            }else {
                // open Assignment page
    			isMovedForward = true;
                // createBundle seeds the bundle with the sender name and submission id; the grades
                // reach this screen only as the single ProgressValue string from
                // getGradeMarksValue.
                Bundle bundle = ImageLoader.createBundle("sendername", senderName, "submitId", submittedid);
    			bundle.putString("assignId", serverId);
    			bundle.putString("ProgressValue",""+ApplicationUtil.getGradeMarksValue(actualmarks, outof, weightage));
    			bundle.putString("courseName", courseName);
    			bundle.putString("moduleType",ApplicationUtil.getAssignmentType(flagUploadFile,flagOnlineText,mContext));
    			bundle.putString("assignmentSubmitted",submitStatus);
    			bundle.putString("topicId", topicId);
    			bundle.putBoolean("flagOnlineText",flagOnlineText);
    			bundle.putBoolean("flagUploadFile",flagUploadFile);
    			bundle.putString("courseId", courseId);
    			bundle.putString("submitStatus",submitStatus);
                bundle.putString("gradeStatus",gradeStatus);
                bundle.putBoolean("lockStatus",lockStatus);
                bundle.putString("lockMessage",lockMsg);
                
                bundle.putBoolean("userFlagLock",isPermissionAccessAllow);
                
                bundle.putString("startDate",startDateassignment);
                bundle.putString("endDate",endDateassignment);
            	// Bundle keys are unique, so this moduleType replaces the getAssignmentType value
            	// put above and the screen receives the topic type.
            	bundle.putString("moduleType",topictype);
            	bundle.putString("previousFragment","TalbevelQuizAssignmentGradeActivity");
                ApplicationUtil.openClassNotAdded(TalbevelSubmitAssignmentDetailActivity.newInstance(TalbevelSubmitAssignmentDetailActivity.class.getName(), bundle),"TalbevelQuizAssignmentGradeActivity",bundle);
            }
        }else if (topictype != null && (topictype.equalsIgnoreCase("assignment") || topictype.equalsIgnoreCase("assign"))&&status==null) {
            isMovedForward = true;
            Bundle bundle1 = new Bundle();
            bundle1.putBoolean("flagOnlineText",flagOnlineText);
            bundle1.putBoolean("flagUploadFile",flagUploadFile);
            bundle1.putString("topicId",topicId);
            bundle1.putString("serverId",serverId);
            bundle1.putString("courseId",courseId);
            bundle1.putString("courseName",courseName);
            bundle1.putString("submitStatus",submitStatus);
            bundle1.putString("gradeStatus",gradeStatus);
            bundle1.putBoolean("lockStatus",lockStatus);
            bundle1.putString("lockMessage",lockMsg);
            bundle1.putString("submitId",submittedid);
            bundle1.putString("teacherName",senderName);
            bundle1.putBoolean("userFlagLock",isPermissionAccessAllow);
            bundle1.putString("startDate",startDateassignment);
            bundle1.putString("endDate",endDateassignment);
            bundle1.putString("moduleType",topictype);
            bundle1.putString("previousFragment","TalbevelQuizAssignmentGradeActivity");
            ApplicationUtil.openClassNotAdded( TalbevelAssignmentDetailGradeList.newInstance(TalbevelAssignmentDetailGradeList.class.getName(), bundle1),"TalbevelQuizAssignmentGradeActivity",bundle1);
        }else{
            // Non-assignment types reach here, and position indexes listGrpElement inside
            // openQuizDetail.
            openQuizDetail(position);
        }
    }
    
    /**
     * Open quiz detail.
     *
     * @param position the position
     */
    public void openQuizDetail(int position){
        //Open Quiz view fragment
        String quizpracticetype = listGrpElement.get(position).get(9);
        Bundle vigitDisplayBundle = new Bundle();
        // Column 9 is trimmed for this comparison; the bundle below stores the untrimmed column.
        // Online quizzes skip the time conversion and only pass the URL from column 19.
        if(quizpracticetype != null){
        	quizpracticetype = quizpracticetype.trim();
        	if(ImageLoader.equalsResourceString(mContext, R.string.title_online_quiz,quizpracticetype)){
        		vigitDisplayBundle.putString("quizURL",listGrpElement.get(position).get(19));
        		openQuiz(quizpracticetype,vigitDisplayBundle);
	    		return;
        	}
        }

        // Start and end come from columns 2 and 3 through selectedDeviceTimeZone; a non-numeric
        // column prints a stack trace and leaves the string empty, and empty or null results
        // become "0".
        String starttime="";
        String endtime="";
        try {
            starttime = ApplicationUtil.selectedDeviceTimeZone(mContext,Long.parseLong(listGrpElement.get(position).get(2)));
            endtime = ApplicationUtil.selectedDeviceTimeZone(mContext,Long.parseLong(listGrpElement.get(position).get(3)));
        } catch (NumberFormatException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }

        if (starttime == null || starttime.equals("")) {
            starttime="0";
        }
        if (endtime == null || endtime.equals("")) {
            endtime="0";
        }

        
        vigitDisplayBundle.putString("quizpracticetype", listGrpElement.get(position).get(9));
        vigitDisplayBundle.putString("quizid", listGrpElement.get(position).get(6));
        vigitDisplayBundle.putString("quizname", listGrpElement.get(position).get(1));
        vigitDisplayBundle.putString("quizdesc", listGrpElement.get(position).get(5));
        vigitDisplayBundle.putString("quizstarttime", starttime);
        vigitDisplayBundle.putString("quizendtime", endtime);
        vigitDisplayBundle.putString("quizattemptallowed", listGrpElement.get(position).get(10));
        vigitDisplayBundle.putString("quizmyattempt", listGrpElement.get(position).get(11));
        vigitDisplayBundle.putString("quizduration", listGrpElement.get(position).get(20));
        vigitDisplayBundle.putString("displayfeedback", listGrpElement.get(position).get(12));
        vigitDisplayBundle.putString("quiztopicname", listGrpElement.get(position).get(4));
        vigitDisplayBundle.putString("quizcmid", listGrpElement.get(position).get(18));
        vigitDisplayBundle.putString("starttimestring", listGrpElement.get(position).get(2));
        vigitDisplayBundle.putString("endtimestring", listGrpElement.get(position).get(3));
        // courseId comes from the constructor's value, not from column 16, and columns 2 and 3 are
        // passed both converted and raw.
        vigitDisplayBundle.putString("courseId", ""+coursId);
        vigitDisplayBundle.putString("topicId", listGrpElement.get(position).get(7));

        // At this point the type is not the online quiz, so openQuiz takes its quiz-start branch.
        openQuiz(quizpracticetype,vigitDisplayBundle);
    }
    
    /**
     * Open quiz.
     *
     * @param quizpracticetype the quizpracticetype
     * @param vigitDisplayBundle the vigit display bundle
     */
    private void openQuiz(String quizpracticetype,Bundle vigitDisplayBundle){
    	
    	// Online quizzes need a connection; without one only the alert shows and isMovedForward is
    	// left unchanged.
    	if(quizpracticetype!= null && ImageLoader.equalsResourceString(mContext,R.string.title_online_quiz,quizpracticetype.trim())){
    		if(ApplicationUtil.checkInternetConn(mContext)){
	    		isMovedForward = true;
                // The header text and URL are written to static ApplicationConstant fields before
                // the web page opens; the URL is quizURL when the bundle carries that key,
                // otherwise SERVICE_URL.
                ApplicationConstant.EXTERNAL_PAGE_HEADER_TEXT = "Online Quiz";
                if(vigitDisplayBundle!=null && vigitDisplayBundle.containsKey("quizURL")){
                	ApplicationConstant.EXTERNAL_PAGE_URL = vigitDisplayBundle.getString("quizURL");
                }else{
                	ApplicationConstant.EXTERNAL_PAGE_URL = ApplicationConstantBase.SERVICE_URL;
                }
                ApplicationUtil.openClass(TalbevelExternalWebViewPage.newInstance(TalbevelExternalWebViewPage.class.getName(), vigitDisplayBundle), (AppCompatActivity)mContext);
	    	}else{
	    		displayOnlineQuizAlert();
	    	}
    	}else{
    		isMovedForward = true;
    		// REQUEST_CODE 1001 is passed as the string "1001" in the name argument of
    		// newInstance.
    		ApplicationUtil.openClass(TalbevelQuizStartActivity.newInstance(REQUEST_CODE+"",vigitDisplayBundle), (AppCompatActivity)mContext);
    	}
    }
    
    /**
     * Display online quiz alert.
     */
    private void displayOnlineQuizAlert(){
    	// The alert is not cancelable, so only its OK button, whose listener adds nothing, closes
    	// it.
    	android.app.AlertDialog.Builder builder = new android.app.AlertDialog.Builder(mContext);
        builder.setMessage(ApplicationConstantBase.INTERNET_CONNECTION_STRING)
               .setCancelable(false)
               .setPositiveButton(R.string.title_ok, new DialogInterface.OnClickListener() {
                   public void onClick(DialogInterface dialog, int id) {
                  	 
                   }
               });
        android.app.AlertDialog alert = builder.create();       
        alert.show();
    }
    
    /**
     * Gets the fragment moved position.
     *
     * @return the fragment moved position
     */
    public Boolean getFragmentMovedPosition()
    {
        // Reports whether this adapter has opened another screen; after construction the field is
        // only ever set to true here, so once true it stays true for this adapter.
        return isMovedForward;
    }
    /**
     * Trigger open assignment fragment.
     *
     * @param groupPosition the group position
     * @param lockstatus the lockstatus
     */
    private void openAssignmentFragment(int groupPosition,boolean lockstatus,int isSubmitted){
            // Gathers OpenDetailActivity's arguments from the row. Quiz rows skip the lookups and
            // pass nulls, zeros and false, which sends them on to openQuizDetail.
            String topictype = listGrpElement.get(groupPosition).get(8);
            String startDateassignment = null;
            String endDateassignment = null;
            String submittedid = null;
            String senderName = null;
            String submitStatus = null;
            boolean flagOnlineText = false;
            boolean flagUploadFile = false;
            int grademarks=0;
            int graderesult=0;
            int gradeweight=0;
            boolean userlocked_flag=false;
            if(topictype != null && !topictype.equalsIgnoreCase("quiz")){
                // All three grade columns must be whole numbers here; a mark such as "7.6" throws
                // NumberFormatException, and if any of them is null or empty all three stay 0.
                if(listGrpElement.get(groupPosition).get(24)!=null && !(listGrpElement.get(groupPosition).get(24).equalsIgnoreCase("")) &&
                        listGrpElement.get(groupPosition).get(25)!=null && !(listGrpElement.get(groupPosition).get(25).equalsIgnoreCase("")) &&
                        listGrpElement.get(groupPosition).get(26)!=null && !(listGrpElement.get(groupPosition).get(26).equalsIgnoreCase(""))) {
                    grademarks=Integer.parseInt(listGrpElement.get(groupPosition).get(24));
                    graderesult=Integer.parseInt(listGrpElement.get(groupPosition).get(25));
                    gradeweight=Integer.parseInt(listGrpElement.get(groupPosition).get(26));
                }
                String isOnline = listGrpElement.get(groupPosition).get(22);
                String isUpload = listGrpElement.get(groupPosition).get(23);
                if(isOnline != null && isOnline.equalsIgnoreCase("true")){
                    flagOnlineText= true;
                }
                if(isUpload != null && isUpload.equalsIgnoreCase("true")){
                    flagUploadFile= true;
                }
                //get submit id of the assignment
                if(listGrpElement.get(groupPosition).get(6) != null && !listGrpElement.get(groupPosition).get(6).isEmpty()){
                    // The submission id is read from assignment_submit for this server id (column
                    // 6), the signed-in user and the module name (column 8); each value is quoted
                    // by sqlLiteral before it enters the condition. The status below uses the same
                    // condition.
                    submittedid =  ApplicationUtil.getInstance().getColumnFormTable(mContext,"assignment_submit",new String[]{"submit_id"},new StringBuilder().append(" server_id=").append(sqlLiteral(listGrpElement.get(groupPosition).get(6))).append("  and user_id=").append(sqlLiteral(ApplicationUtil.userId)).append(" and mod_name = ").append(sqlLiteral(listGrpElement.get(groupPosition).get(8))).toString());
                }
                if(listGrpElement.get(groupPosition).get(10) != null &&  !listGrpElement.get(groupPosition).get(10).equalsIgnoreCase("")){
                    // Column 10 equal to "1" gives false, any other non-empty value gives true,
                    // and null or empty keeps false; the flag becomes isPermissionAccessAllow in
                    // OpenDetailActivity.
                    userlocked_flag=listGrpElement.get(groupPosition).get(10).equalsIgnoreCase("1")?false:true;
                }
                if(topictype != null && !topictype.equalsIgnoreCase("quiz")){
                    if(listGrpElement.get(groupPosition).get(27) != null){
                        senderName = listGrpElement.get(groupPosition).get(27);
                    }
                }
                // Start and end dates are passed only when columns 2 and 3 are both non-null;
                // otherwise both stay null.
                if(listGrpElement.get(groupPosition).get(2) != null && listGrpElement.get(groupPosition).get(3) != null){
                    startDateassignment = listGrpElement.get(groupPosition).get(2);
                    endDateassignment = listGrpElement.get(groupPosition).get(3);
                }
		    	//get submit status of the assignment
                if(listGrpElement.get(groupPosition).get(6) != null && !listGrpElement.get(groupPosition).get(6).isEmpty()){
                    submitStatus =  ApplicationUtil.getInstance().getColumnFormTable(mContext,"assignment_submit",new String[]{"status"},new StringBuilder().append(" server_id=").append(sqlLiteral(listGrpElement.get(groupPosition).get(6))).append("  and user_id=").append(sqlLiteral(ApplicationUtil.userId)).append(" and mod_name = ").append(sqlLiteral(listGrpElement.get(groupPosition).get(8))).toString());
                }
            }
            // submitStatus is passed both as submitStatus and as status, so the status column of
            // assignment_submit also drives the routing. Column 11 is parsed again and must be an
            // integer string.
            OpenDetailActivity(listGrpElement.get(groupPosition).get(8),flagOnlineText,flagUploadFile,listGrpElement.get(groupPosition).get(7),listGrpElement.get(groupPosition).get(6),listGrpElement.get(groupPosition).get(16),listGrpElement.get(groupPosition).get(21),submitStatus,listGrpElement.get(groupPosition).get(20),lockstatus,groupPosition,listGrpElement.get(groupPosition).get(15),submittedid,senderName,grademarks,graderesult,gradeweight,userlocked_flag,submitStatus,startDateassignment,endDateassignment,Integer.parseInt(listGrpElement.get(groupPosition).get(11)));
    }
    /**
     * Gets the assignment reference server id.
     *
     * @return the assignment reference server id
     */
    public String getAssignmentRefServerId(){
        // Null until a reference-mode header has been built; afterwards it follows
        // selectedPosition.
        return assignmentRefServerId;
    }
    
    /**
     * Gets the assignment reference link.
     *
     * @return the assignment reference link
     */
    public String getAssignmentReferenceLink(){
        // Example: server id 42, name Essay and module assign give
        // [entity:Assignment##entityid:42##name:Essay##extraparams:modulename=assign]. A null part
        // is written as the text null, as StringBuilder.append does for a null String.
        assignmentReferenceLink = new StringBuilder().append("[entity:Assignment##entityid:").append(assignmentRefServerId).append("##name:").append(assignmentRefName).append("##extraparams:modulename=").append(assignmentRefModeName).append("]").toString();
        return assignmentReferenceLink;
    }
    
    /**
     * Gets the quiz reference link.
     *
     * @return the quiz reference link
     */
    public String getQuizReferenceLink(){
        // Same format with the Quiz entity tag; both link methods write the
        // assignmentReferenceLink field, so it holds whichever link was built last.
        assignmentReferenceLink = new StringBuilder().append("[entity:Quiz##entityid:").append(assignmentRefServerId).append("##name:").append(assignmentRefName).append("##extraparams:modulename=").append(assignmentRefModeName).append("]").toString();
        return assignmentReferenceLink;
    }
    //method show dialog for send msg to teacher
    /**
     * OpenList of teacher.
     *
     * @param nameOfTeacher the name of teacher
     */
    public void OpenListOfTeacher(String[] nameOfTeacher) {
        CustomDialogImpl cd = new CustomDialogImpl() {
            @Override
            public void closeDialog() {
                super.closeDialog();
            }
        };
        
        // The dialog's rows come from LazyAdapterAskTeacher, which reads the teacherId and
        // teacherNameArray fields that displayDialogMessage sets before calling this method. The
        // dialog is kept in the dialog field so a row click can dismiss it.
        dialog = cd.init(mContext, R.layout.create_lesson_list, R.id.create_lesson_header_text,new LazyAdapterAskTeacher(this), R.id.create_lesson_list_listview);
        // Back cancels the dialog and returns true so the key event is consumed here.
        dialog.setOnKeyListener(new Dialog.OnKeyListener() {

            @Override
            public boolean onKey(DialogInterface arg0, int keyCode, KeyEvent event) {
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    arg0.cancel();
                    return true;
                }
                return false;
            }
        });
    }
    
    /**
     * The Class LazyAdapterAskTeacher.
     */
    public class LazyAdapterAskTeacher extends BaseAdapter {

        /**
         * Instantiates a new lazy adapter_ ask teacher.
         *
         * @param adapter the owning adapter
         */
        public LazyAdapterAskTeacher(TalbevelQuizAssignmentGradeAdapter adapter) {
        }

        /* (non-Javadoc)
         * @see android.widget.Adapter#getCount()
         */
        public int getCount() {
            // The row count follows teacherId; teacherNameArray is indexed with the same
            // positions, so both splits must yield the same count or getView throws
            // ArrayIndexOutOfBoundsException.
            return teacherId.length;
        }

        /* (non-Javadoc)
         * @see android.widget.Adapter#getItem(int)
         */
        public Object getItem(int position) {
            return position;
        }

        /* (non-Javadoc)
         * @see android.widget.Adapter#getItemId(int)
         */
        public long getItemId(int position) {
            return position;
        }

        /* (non-Javadoc)
         * @see android.widget.Adapter#getView(int, android.view.View, android.view.ViewGroup)
         */
        public View getView(final int position, View convertView, ViewGroup parent) {
            // A new row and holder are created for every position; convertView is not reused and
            // the holder is not stored as a tag.
            ViewHolder holder = new ViewHolder();

            LayoutInflater inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);            
            View vi = inflater.inflate(R.layout.course_listitem, null);

            holder.mainFilelayout = (LinearLayout) vi.findViewById(R.id.course_main_layout);
            // The row's tag holds the teacher id; the click listener reads the id from the array
            // by position.
            holder.mainFilelayout.setTag(teacherId[position]);
            holder.courseName = (CustomAnimatedTextView) vi.findViewById(R.id.course_name);
            holder.courseName.setText(teacherNameArray[position]);
            holder.courseName.setTextColor(mContext.getResources().getColor(R.color.color_dark_gray));
            holder.mainFilelayout.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    //Fetches the last message time with the particular user
                    String query = new StringBuilder().append("SELECT mi.timecreated ").append(" FROM message_inbox mi").append(" WHERE ( mi.useridfrom = ").append(sqlLiteral(teacherId[position])).append(" OR mi.useridto = ").append(sqlLiteral(teacherId[position])).append(" ) ").append(" ORDER BY  mi.timecreated DESC LIMIT 1").toString();
                    // Same last-message lookup as the comment button, but for this teacher, with
                    // the id quoted into the SQL by sqlLiteral instead of being bound. dateStr
                    // follows the same today, yesterday or date rules.
                    ArrayList<ArrayList<String>> Commentlist = ApplicationUtil.getInstance().selectListFromQuery(query, mContext);
                    if (Commentlist != null && !Commentlist.isEmpty()) {
                        String time = ApplicationUtil.changeDateTime2(Long.parseLong(Commentlist.get(0).get(0)));
                        String[] splitdate = time.split("\\|\\|");
                        if (splitdate[0].equals(ApplicationUtil.getMessageDateString("today"))) {
                            dateStr = splitdate[1];
                        } else if (splitdate[0].equals(ApplicationUtil.getMessageDateString("yesterday"))) {
                            dateStr = mContext.getResources().getString(R.string.yesterday);
                        } else {
                            dateStr = splitdate[0];
                        }
                    }else{
                        dateStr = "";
                    }
                    //open reply screen on click of reply
                    userIdFrom= teacherId[position];
                    // The chosen teacher's id and name are stored in the userIdFrom and senderName
                    // fields and passed to the message screen with screenUIFor "messages" and
                    // modname "message".
                    String splitteacherList = teacherNameArray[position];
                    senderName = splitteacherList;
                    isMovedForward = true;
                    Bundle bundle = new Bundle();
                    bundle.putBoolean("askteacher", false);
                    bundle.putString("sendername", senderName);
                    bundle.putString("userIdFrom", userIdFrom);
                    bundle.putString("msgtime",dateStr);
                    bundle.putString("userIdTo",ApplicationUtil.userId);
                    bundle.putString("screenUIFor","messages");
                    bundle.putString("userrole","teacher");
                    bundle.putString("unreadCount","0");
                    bundle.putString("previousFragment","TalbevelTopicContentActivityASK");
                    bundle.putString("modname","message");
                    // Navigation happens first, then the picker dialog is dismissed; a null dialog
                    // is skipped.
                    ApplicationUtil.openTeacherStudentNavigationFragment(mContext, "TalbevelMessageCommentFragment", bundle);
                    if(dialog!=null)
                    dialog.dismiss();
                }
            });
            return vi;
        }

        /**
         * The Class ViewHolder.
         */
        public class ViewHolder {
            
            /** The course name. */
            CustomAnimatedTextView courseName;
            
            /** The main file layout. */
            LinearLayout mainFilelayout;
        }
}
    
    /**
     * Display dialog message.
     *
     * @param msg the msg
     * @param groupPosition the group position
     */
    public void displayDialogMessage(String msg,final int groupPosition) {
        AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
        builder.setMessage(msg);
        // The No button's listener is empty; the dialog closes and nothing else happens.
        builder.setNegativeButton(R.string.title_selectno, new DialogInterface.OnClickListener()
        { @Override
            public void onClick(DialogInterface dialog, int which) 
            { 
                
            } 
        });

        builder.setPositiveButton(R.string.title_actionbar_button_continue, new DialogInterface.OnClickListener()
        { public void onClick(DialogInterface dialog, int which) 
            { 
                // Index 1 of the first teacher entry holds one id or a comma-separated list.
                // Example: ids "5,9" with names "A,B" split into two aligned arrays and open a
                // picker with two rows, while a single id "5" opens the comment screen directly.
                // This runs when Continue is tapped, so teacherList must still hold its entry
                // then.
                String teacherIdStr =teacherList.get(0).get(1);
                if (teacherIdStr.contains(",")) {
                    teacherNameArray = teacherList.get(0).get(2).split(",");
                    teacherId = teacherList.get(0).get(1).split(",");
                    OpenListOfTeacher(teacherNameArray);
                } else {
                    // Same comment-screen bundle as the direct path in getChildView, built from
                    // the group captured when the dialog was shown.
                    isMovedForward = true;
                    Bundle bundle1 = new Bundle();
                    bundle1.putBoolean("askteacher", false);
                    String teacherFirstName = teacherList.get(0).get(2);
                    bundle1.putString("sendername",teacherFirstName);
                    bundle1.putString("submittedId",listGrpElement.get(groupPosition).get(28));
                    bundle1.putString("msgtime",dateStr);
                    
                    bundle1.putString("userIdTo", ApplicationUtil.userId);
                    bundle1.putString("screenUIFor","commentScreen");
                    bundle1.putString("userrole", "teacher");
                    bundle1.putString("unreadCount", "0");
                    bundle1.putString("assignId",listGrpElement.get(groupPosition).get(6));
                    bundle1.putString("mod_assign_type",listGrpElement.get(groupPosition).get(30));
                    bundle1.putString("modname","comment");
                    ApplicationUtil.openClass(TalbevelMessageCommentFragment.newInstance(TalbevelMessageCommentFragment.class.getName(), bundle1), (AppCompatActivity)mContext);
                    
                }
            } 
        });

        builder.show();
    }
  //get Teacher list from db
    /**
     * Fetch teacher list.
     *
     * @param courseId the course id
     */
    private void fetchTeacherList(final String courseId){
        // The database read runs on a new thread; the result is assigned to teacherList directly
        // and no message is sent, so readers see the new list only after the thread finishes. On
        // failure the stack trace is printed, the error logged and the previous list kept.
        Thread fetchFirstthread = new Thread(new Runnable(){
            @Override
            public void run() {
                try {
                    TeacherGradeEntity teacherEntity = new TeacherGradeEntity(mContext);
                    teacherList = teacherEntity.getTeacherNameList(courseId,mContext);
                }catch(Exception e){
                    e.printStackTrace();
                    ApplicationUtil.loggerInfo(e);
                }
            }
        });
        fetchFirstthread.start();
    }
    /**
     * Quotes a value as an SQL string literal.
     *
     * @param value the value
     * @return the quoted literal
     */
    private static String sqlLiteral(String value) {
        // String.valueOf turns null into the text null, and sqlEscapeString wraps the value in
        // single quotes and doubles inner quotes. Example: it's becomes 'it''s'.
        return DatabaseUtils.sqlEscapeString(String.valueOf(value));
    }
    //get file extension
    /**
     * Gets the file ext.
     *
     * @param filename the filename
     * @return the file ext
     */
    public String getFileExt(String filename){
        // With no dot, index is -1 and the whole name is returned. For
        // example, "notes.v2.pdf" gives "pdf" and "archive." gives "".
        int index = filename.lastIndexOf(".");
        String name = index >= 0 ? filename.substring(0, index) : filename;
        String extension = filename.substring(index + 1, filename.length());
        return extension;
    }
    //fetch file list
    /**
     * Fetch feedback list.
     *
     * @param assignmentId the assignment id
     */
    public void fetchFeedbackList(final String assignmentId){
        // The feedback file list for the assignment id is loaded on a new thread so the row can be
        // returned before the database read completes.
        Thread feedbackListThread = new Thread(new Runnable(){
            @Override
            public void run() {
                try {
                     TeacherGradeEntity teacherEntity = new TeacherGradeEntity(mContext);
                     // FeedbackDBList is replaced before the message is sent, so the handler's
                     // empty check sees the new list.
                     FeedbackDBList = teacherEntity.getFeedbackList(assignmentId);
                     // An exception before this call means no message is sent, leaving the
                     // feedback views as inflated.
                     feedbackListHandler.sendEmptyMessage(0);   
                }catch(Exception e){
                    ApplicationUtil.loggerInfo(e);
                }
            }
        });

        feedbackListThread.start();
    }
    
    /**
     * The Class LazyAdapterFeedbackList.
     */
    public class LazyAdapterFeedbackList extends BaseAdapter {

        /**
         * Instantiates a new lazy adapter_ feedback list.
         *
         * @param adapter the owning adapter
         */
        public LazyAdapterFeedbackList(TalbevelQuizAssignmentGradeAdapter adapter) {
        }

        /* (non-Javadoc)
         * @see android.widget.Adapter#getCount()
         */
        public int getCount() {
            // The shared FeedbackDBList is read at call time, so a reload by fetchFeedbackList or
            // by the play button changes what the dialog lists.
            return FeedbackDBList .size();
        }

        /* (non-Javadoc)
         * @see android.widget.Adapter#getItem(int)
         */
        public Object getItem(int position) {
            return position;
        }

        /* (non-Javadoc)
         * @see android.widget.Adapter#getItemId(int)
         */
        public long getItemId(int position) {
            return position;
        }

        /* (non-Javadoc)
         * @see android.widget.Adapter#getView(int, android.view.View, android.view.ViewGroup)
         */
        public View getView(final int position, View convertView, ViewGroup parent) {
            ViewHolder holder = new ViewHolder();
            LayoutInflater inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            View vi = inflater.inflate(R.layout.course_listitem_feeback, null);

            holder.mainFilelayout = (LinearLayout) vi.findViewById(R.id.course_main_layout);
            
            holder.feedbackName = (CustomAnimatedTextView) vi.findViewById(R.id.course_name);

            holder.attachmentImage = (ImageView) vi.findViewById(R.id.custom_list_image);

            // Entry index 1 is the file name, used both as the label and for the icon choice.
            holder.feedbackName.setText(FeedbackDBList.get(position).get(1));
            // The extension is trimmed and compared ignoring case. Example: report.PDF gives PDF,
            // which matches pdf and shows the PDF icon; extensions not listed keep the layout's
            // default image.
            String extName = getFileExt(FeedbackDBList.get(position).get(1));
            //set icon for file type
            if (extName.trim().equalsIgnoreCase("doc")) {
                holder.attachmentImage.setBackgroundDrawable(mContext.getResources().getDrawable(R.drawable.microsoft_word_icon));
            } else if (extName.trim().equalsIgnoreCase("docx")) {
                holder.attachmentImage.setBackgroundDrawable(mContext.getResources().getDrawable(R.drawable.microsoft_word_icon));
            } else if (extName.trim().equalsIgnoreCase("txt")) {
                holder.attachmentImage.setBackgroundDrawable(mContext.getResources().getDrawable(R.drawable.word_text_icon));
            } else if (extName.trim().equalsIgnoreCase("pdf")) {
                holder.attachmentImage.setBackgroundDrawable(mContext.getResources().getDrawable(R.drawable.pdf_icon));
            } else if (extName.trim().equalsIgnoreCase("ppt")) {
                holder.attachmentImage.setBackgroundDrawable(mContext.getResources().getDrawable(R.drawable.ppt_icon));
            } else if (extName.trim().equalsIgnoreCase("mp4")) {
                holder.attachmentImage.setBackgroundDrawable(mContext.getResources().getDrawable(R.drawable.video_icon));
            } else if (extName.trim().equalsIgnoreCase("wmv")) {
                holder.attachmentImage.setBackgroundDrawable(mContext.getResources().getDrawable(R.drawable.video_icon));
            } else if (extName.trim().equalsIgnoreCase("mov")) {
                holder.attachmentImage.setBackgroundDrawable(mContext.getResources().getDrawable(R.drawable.video_icon));
            } else if (extName.trim().equalsIgnoreCase("mpg")) {
                holder.attachmentImage.setBackgroundDrawable(mContext.getResources().getDrawable(R.drawable.video_icon));
            } else if (extName.trim().equalsIgnoreCase("flv")) {
                holder.attachmentImage.setBackgroundDrawable(mContext.getResources().getDrawable(R.drawable.video_icon));
            } else if (extName.trim().equalsIgnoreCase("3gp")) {
                holder.attachmentImage.setBackgroundDrawable(mContext.getResources().getDrawable(R.drawable.video_icon));
            } else if (extName.trim().equalsIgnoreCase("mp3")) {
                holder.attachmentImage.setBackgroundDrawable(mContext.getResources().getDrawable(R.drawable.audio_icon));
            } else if (extName.trim().equalsIgnoreCase("ogg")) {
                holder.attachmentImage.setBackgroundDrawable(mContext.getResources().getDrawable(R.drawable.audio_icon));
            } else if (extName.trim().equalsIgnoreCase("xls")) {
                holder.attachmentImage.setBackgroundDrawable(mContext.getResources().getDrawable(R.drawable.xls_icon));
            } else if (extName.trim().equalsIgnoreCase("xlsx")) {
                holder.attachmentImage.setBackgroundDrawable(mContext.getResources().getDrawable(R.drawable.xls_icon));
            } else if (extName.trim().equalsIgnoreCase("swf")) {
                holder.attachmentImage.setBackgroundDrawable(mContext.getResources().getDrawable(R.drawable.swf_icon));
            } else if (extName.trim().equalsIgnoreCase("png")) {
                holder.attachmentImage.setBackgroundDrawable(mContext.getResources().getDrawable(R.drawable.image_icon));
            } else if (extName.trim().equalsIgnoreCase("jpeg")) {
                holder.attachmentImage.setBackgroundDrawable(mContext.getResources().getDrawable(R.drawable.image_icon));
            } else if (extName.trim().equalsIgnoreCase("jpg")) {
                holder.attachmentImage.setBackgroundDrawable(mContext.getResources().getDrawable(R.drawable.image_icon));
            }
            
            holder.mainFilelayout.setOnClickListener(new OnClickListener() {
                @SuppressLint("NewApi")
                @Override
                public void onClick(View view) {
                    // Files are looked up at storagePath/FOLDER_NAME/content/<name>, and index 2
                    // of the entry goes to launchFeedbackFile as the file id. The dialog is
                    // dismissed whether or not the file exists.
                    StringBuilder path =  new StringBuilder().append(DBAdapter.storagePath).append(File.separator).append(ApplicationConstant.FOLDER_NAME).append(File.separator).append("content").append(File.separator).append(FeedbackDBList.get(position).get(1));
                    File locall = new File(path.toString());
                    if(locall.exists()){  
                         launchFeedbackFile(FeedbackDBList.get(position).get(1),FeedbackDBList.get(position).get(2),path.toString());
                    }else{
                      ApplicationUtil.showAlertDialog(mContext,ApplicationUtil.getApplicatioContext().getResources().getString(R.string.server_error)).show();
                    }
                    if(dialog!=null)
                        dialog.dismiss();
                }
            });
            
            return vi;
        }

        /**
         * The Class ViewHolder.
         */
        public class ViewHolder {
            
            /** The attachment image. */
            ImageView attachmentImage;
            
            /** The feedback name. */
            CustomAnimatedTextView feedbackName;
            
            /** The main filelayout. */
            LinearLayout mainFilelayout;
        }
    }
        
    /**
     * Open feedback dialog.
     */
    public void openFeedbackDialog() {
        CustomDialogImpl cd = new CustomDialogImpl() {
            @Override
            public void closeDialog() {
                super.closeDialog();

            }
        };
        // The dialog field now holds this feedback list dialog, which its row clicks dismiss; back
        // cancels it and consumes the key.
        dialog=cd.initFeedback(mContext, R.layout.teacher_feedback_list, R.id.teacher_list_header_text,new LazyAdapterFeedbackList(this));
        dialog.setOnKeyListener(new Dialog.OnKeyListener() {

            @Override
            public boolean onKey(DialogInterface arg0, int keyCode, KeyEvent event) {
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    arg0.cancel();
                    return true;
                }
                return false;
            }
        });
    }
    
    /**
     * Launch feedback file.
     *
     * @param fileName the file name
     * @param fileId the file id
     * @param filePath the file path
     */
    public void launchFeedbackFile(String fileName,String fileId,String filePath){
        // THIRD_PART_INVOKE is set to true before the file is handed on, and this method does not
        // reset it, even when prepareTempFile throws.
        ApplicationConstant.THIRD_PART_INVOKE=true;
        // A FileOpener is constructed with the context before the static prepareTempFile call,
        // which receives the local path and the file id.
        new FileOpener(mContext);
        try {
            // Exceptions from preparing the file are printed and logged, and the method returns
            // normally.
            FileOpener.prepareTempFile(filePath,fileId);
        } catch (Exception e) {
            e.printStackTrace();
            ApplicationUtil.loggerInfo(e);
        }
    }
    
    /**
     * Open text feedback dialog.
     *
     * @param _feedbackMessage the _feedback message
     */
    public void openTextFeedbackDialog(String _feedbackMessage){
        
        //custom dialog
        final Dialog dialog = new Dialog(mContext);
        // A local dialog is built here, separate from the dialog field, so the list dialog stored
        // there is not replaced.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.teacher_text_feedback_layout);
        
        //set content
        
        CustomAnimatedTextView feedbackMessage = (CustomAnimatedTextView) dialog.findViewById(R.id.feedbackmessage);
        CustomAnimatedTextView textFeedbackHeader = (CustomAnimatedTextView) dialog.findViewById(R.id.text_feedback_header);
        LinearLayout layoutBackground = (LinearLayout) dialog.findViewById(R.id.layoutBackground);
        CustomAlphaAnimatedButton closeDialog = (CustomAlphaAnimatedButton) dialog.findViewById(R.id.close_feedback_button);
        
        // The theme color tints the background layout and the close button only when the theme
        // string is non-empty; otherwise the layout colors stay.
        if (!ApplicationConstantBase.APPLICATION_COLOR_THEME.isEmpty()) {
            layoutBackground.setBackgroundColor(Color.parseColor(ApplicationConstantBase.APPLICATION_COLOR_THEME));
            closeDialog.setBackgroundColor(Color.parseColor(ApplicationConstantBase.APPLICATION_COLOR_THEME));

        }
        textFeedbackHeader.setText(R.string.title_lastfeedback_post_from1);
        // LinkMovementMethod makes links in the HTML feedback tappable; null or empty text leaves
        // the layout's text in place.
        feedbackMessage.setMovementMethod(LinkMovementMethod.getInstance());
        if(_feedbackMessage!=null && !_feedbackMessage.equalsIgnoreCase("")){
            feedbackMessage.setText(Html.fromHtml(_feedbackMessage));
        }
        //Close Button
        CustomAlphaAnimatedButton closeButton = (CustomAlphaAnimatedButton) dialog.findViewById(R.id.close_feedback_button);
        
        // closeDialog and closeButton are looked up by the same id, so this listener belongs to
        // the button tinted above.
        closeButton.setOnClickListener(new OnClickListener(){
            @Override
            public void onClick(View arg0) {
                dialog.dismiss();
            }
        });
        
        dialog.show();
    }
    /**
     * Open blank feedback dialog.
     *
     * @param mContext the m context
     * @param errorMsg the error msg
     */
    public void openblankFeedbackDialog(Context mContext,String errorMsg) {
        // The mContext parameter shadows the field, so the alert is built with the context passed
        // in.
        final AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
        // The alert is not cancelable, so OK is the only way out; AlertDialog closes the shown
        // dialog after the button listener runs.
        builder.setMessage(errorMsg)
                .setCancelable(false)
                .setPositiveButton(R.string.title_ok, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        builder.create().dismiss();
                    }
                });
        AlertDialog alert = builder.create();
        alert.show();
    }
}
