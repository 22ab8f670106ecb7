/*
 * Fills survey list rows in a RecyclerView from lists of strings read by fixed index: 0 is the
 * survey id, 2 the title, 3 and 4 the start and end times as epoch numbers, 5 the subtitle and
 * container tag, 9 the category, and 10 a flag that locks questionnaires when it is "false". Each
 * bind picks the action icon, formats both dates in the device time zone, decides which buttons
 * show, and attaches new listeners that carry the row's values and position. onCreateViewHolder
 * picks one of two row layouts from the application difference key and fills the holder's view
 * fields.
 */
package app.ui.list;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import com.talbevel.app.animation.CustomAlphaAnimatedLinearLayout;
import com.talbevel.app.animation.CustomAnimatedImageButton;
import com.talbevel.app.animation.CustomAnimatedTextView;
import com.talbevel.app.entities.SurveyEntity;
import com.talbevel.app.uilib.TalbevelSurveyActivity;
import com.talbevel.app.uilib.R;
import com.talbevel.app.util.ApplicationUtil;


import java.io.PrintStream;
import java.util.ArrayList;

public final class SurveyListAdapter extends RecyclerView.Adapter {
    public TalbevelSurveyActivity activity;
    /**
     * When this is null, bind leaves the archive icon's visibility as the layout inflated it.
     */
    public ArrayList archivedIds;
    public Context context;
    /**
     * startDateText, endDateText and lockLayout are reassigned in onCreateViewHolder, so they
     * point at the views of the row created most recently.
     */
    public CustomAnimatedTextView endDateText;
    public CustomAlphaAnimatedLinearLayout lockLayout;
    public int selectedIndex;
    public CustomAnimatedTextView startDateText;
    public String surveyCategory;
    /**
     * surveyName and surveyCode are overwritten on every bind, so they hold the values of
     * whichever row was bound last.
     */
    public String surveyCode;
    public String surveyName;
    public ArrayList<ArrayList<String>> surveys;

    /** The survey list screen's rows; courseId is the index its delete alert reports. */
    public SurveyListAdapter(CustomAlphaAnimatedLinearLayout lockLayout, ArrayList<ArrayList<String>> surveys, Context context, int courseId, TalbevelSurveyActivity activity) {
        this.lockLayout = lockLayout;
        this.surveys = surveys;
        this.context = context;
        this.selectedIndex = courseId;
        this.activity = activity;
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public final int getItemCount() {
        ArrayList<ArrayList<String>> arrayList = this.surveys;
        // A null list counts as empty instead of throwing.
        if (arrayList == null) {
            return 0;
        }
        return arrayList.size();
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i2) {
        SurveyViewHolder surveyViewHolder = (SurveyViewHolder) viewHolder;
        surveyViewHolder.container.setTag(this.surveys.get(i2).get(5));
        String str = this.surveys.get(i2).get(0);
        this.surveyName = this.surveys.get(i2).get(1);
        this.surveyCode = this.surveys.get(i2).get(8);
        String category = this.surveys.get(i2).get(9);
        String str2 = this.surveys.get(i2).get(10);
        String str3 = this.surveys.get(i2).get(11);
        SurveyEntity surveyEntity = new SurveyEntity(str, this.context);
        // A failed response lookup counts as no response, which leaves the review button hidden.
        boolean z = false;
        try {
            z = surveyEntity.isSurveyResponseAvailable();
        } catch (Exception e2) {
            e2.printStackTrace();
        }
        surveyViewHolder.actionButton.setVisibility(View.VISIBLE);
        // The action icon is chosen in this order. A package check match always shows the next
        // arrow. Otherwise, a "false" flag at index 10 with category "questionnaire" (in any case)
        // shows the lock. Otherwise, the arrow shows unless index 5 is "once" and index 6 is "1",
        // which hides the button. For example, "Once" and "1" give an invisible button, while
        // "once" and "0" give the arrow.
        if (ApplicationUtil.checkApplicationPackage(this.context)) {
            surveyViewHolder.actionButton.setBackground(this.context.getResources().getDrawable(R.drawable.next_arrow));
        } else if (str2 != null && str2.equalsIgnoreCase("false") && category != null && !category.equals("") && category.equalsIgnoreCase("questionnaire")) {
            surveyViewHolder.actionButton.setBackground(this.context.getResources().getDrawable(R.drawable.lock_btn));
        } else if (this.surveys.get(i2).get(5) == null || !this.surveys.get(i2).get(5).equalsIgnoreCase("once") || this.surveys.get(i2).get(6) == null || !this.surveys.get(i2).get(6).equalsIgnoreCase("1")) {
            surveyViewHolder.actionButton.setBackground(this.context.getResources().getDrawable(R.drawable.next_arrow));
        } else {
            surveyViewHolder.actionButton.setVisibility(View.INVISIBLE);
        }
        // In both branches the review button shows only when the survey already has a response.
        if (ApplicationUtil.checkApplicationPackage(this.context)) {
            if (z) {
                surveyViewHolder.collapseButton.setVisibility(View.VISIBLE);
            } else {
                surveyViewHolder.collapseButton.setVisibility(View.GONE);
            }
        } else if (z) {
            surveyViewHolder.collapseButton.setVisibility(View.VISIBLE);
        } else {
            surveyViewHolder.collapseButton.setVisibility(View.GONE);
        }
        // The value is parsed outside the try, so a non-numeric index 3 throws
        // NumberFormatException and stops the bind. Only a formatting failure falls back to an
        // empty date.
        long parseLong = Long.parseLong(this.surveys.get(i2).get(3));
        String startDate;
        try {
            startDate = ApplicationUtil.selectedDeviceTimeZone(this.context, parseLong);
        } catch (Exception e3) {
            e3.printStackTrace();
            ApplicationUtil.loggerInfo(e3);
            startDate = "";
        }
        // A null or empty formatted date is logged and set to "" before it is shown.
        if (startDate == null || startDate.equals("")) {
            StringHelper.printConcat("total event list function value is blank--->", startDate, System.out);
            startDate = "";
        }
        long parseLong2 = Long.parseLong(this.surveys.get(i2).get(4));
        String endDate;
        try {
            endDate = ApplicationUtil.selectedDeviceTimeZone(this.context, parseLong2);
        } catch (Exception e4) {
            e4.printStackTrace();
            ApplicationUtil.loggerInfo(e4);
            endDate = "";
        }
        if (endDate == null || endDate.equals("")) {
            StringHelper.printConcat("total event list function value is blank--->", endDate, System.out);
            endDate = "";
        }
        String title = this.surveys.get(i2).get(2);
        String str4 = this.surveys.get(i2).get(6);
        surveyViewHolder.titleText.setText(this.surveys.get(i2).get(2));
        surveyViewHolder.subtitleText.setText(this.surveys.get(i2).get(5));
        ((CustomAnimatedTextView) surveyViewHolder.itemView.findViewById(R.id.surveystart)).setText(startDate);
        PrintStream printStream = System.out;
        printStream.println("survey listing end date is here----->" + this.surveys.get(i2).get(4));
        String str5 = this.surveys.get(i2).get(4);
        // An end value of "0" makes the UNLIMITED text appear in place of the formatted end date.
        if (str5.trim().equals("0")) {
            ((CustomAnimatedTextView) surveyViewHolder.itemView.findViewById(R.id.surveyend)).setText(this.context.getResources().getString(R.string.UNLIMITED));
        } else {
            ((CustomAnimatedTextView) surveyViewHolder.itemView.findViewById(R.id.surveyend)).setText(endDate);
        }
        ApplicationUtil.getCurrentUnixTime();
        // Recycled holders reset the archive icon only when the archive list exists. An id on that
        // list shows the icon with a delete handler for that id.
        if (this.archivedIds != null) {
            if (this.archivedIds.contains(str)) {
                surveyViewHolder.expandButton.setVisibility(View.VISIBLE);
                printStream.println("survey archive image is  visible survey id--->" + str);
                surveyViewHolder.expandButton.setOnClickListener(new SurveyDeleteClickListener(this, str));
            } else {
                surveyViewHolder.expandButton.setVisibility(View.GONE);
            }
        }
        // Listeners are rebuilt on every bind so that each one captures this row's id, dates,
        // flags and position.
        surveyViewHolder.container.setOnClickListener(new SurveyAttemptClickListener(this, surveyViewHolder, str, str5, title, startDate, endDate, str4, i2, str2, category, str3));
        surveyViewHolder.itemView.findViewById(R.id.locklayout).setOnClickListener(new LockClickListener(this, surveyViewHolder, 7));
        surveyViewHolder.collapseButton.setOnClickListener(new SurveyReviewClickListener(this, i2, str, title, startDate, endDate));
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i2) {
        View view;
        // Difference key 3 selects the parent row layout, and any other value selects the new row
        // layout.
        if (ApplicationUtil.checkApplicationDifferenceKey(this.context) == 3) {
            view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.talbevel_survey_listrow_parent, viewGroup, false);
        } else {
            view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.talbevel_survey_listrownew, viewGroup, false);
        }
        SurveyViewHolder surveyViewHolder = new SurveyViewHolder(view);
        surveyViewHolder.container = view.findViewById(R.id.surveylistrowmainlinear);
        this.lockLayout = view.findViewById(R.id.locklayout);
        surveyViewHolder.expandButton = view.findViewById(R.id.archiveicon);
        surveyViewHolder.collapseButton = view.findViewById(R.id.greenbtnid);
        surveyViewHolder.switcher = view.findViewById(R.id.profileSwitcher);
        CustomAnimatedImageButton lockButton = view.findViewById(R.id.lockbtn);
        surveyViewHolder.webView = view.findViewById(R.id.locktext);
        surveyViewHolder.actionButton = view.findViewById(R.id.nextarrowbtn);
        surveyViewHolder.titleText = view.findViewById(R.id.surveyname);
        surveyViewHolder.subtitleText = view.findViewById(R.id.surveytype);
        this.startDateText = view.findViewById(R.id.surveystart);
        this.endDateText = view.findViewById(R.id.surveyend);
        CustomAnimatedTextView responseType = (CustomAnimatedTextView) view.findViewById(R.id.responsetype);
        AppCompatTextView closeDate = view.findViewById(R.id.closedateiconid);
        AppCompatTextView publishedDate = view.findViewById(R.id.publishediconid);
        // Key 4 swaps in the eye icon for the review button and the kids schedule icon on both
        // date labels. Those two text views must exist in the chosen layout for this to run.
        if (ApplicationUtil.checkApplicationDifferenceKey(this.context) == 4){
            surveyViewHolder.collapseButton.setBackgroundResource(R.drawable.eye_icon);
            closeDate.setCompoundDrawablesWithIntrinsicBounds(R.drawable.schedule_kids,
                    0, 0, 0);
            publishedDate.setCompoundDrawablesWithIntrinsicBounds(R.drawable.schedule_kids,
                    0, 0, 0);
        }
        return surveyViewHolder;
    }
}
