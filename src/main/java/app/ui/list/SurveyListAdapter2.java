/*
 * Binds survey rows, each stored in surveys as an ArrayList of strings read by fixed index, to a
 * survey row layout. onCreateViewHolder looks up the row's views once and keeps them in a
 * TopicViewHolder; onBindViewHolder reads the entry for a position, chooses button images and
 * visibility, formats start and end times through ApplicationUtil, and installs click listeners
 * that receive this adapter plus that row's values. context, surveys and either archivedIds or
 * archiveEntries are public fields that must be set before rows are bound.
 */
package app.ui.list;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ViewSwitcher;

import androidx.recyclerview.widget.RecyclerView;

import com.talbevel.app.animation.CustomAnimatedImageButton;
import com.talbevel.app.animation.CustomAnimatedTextView;
import com.talbevel.app.customui.CommonWebView;
import com.talbevel.app.entities.SurveyEntity;
import com.talbevel.app.uilib.TalbevelSiteSurveyActivity;
import com.talbevel.app.uilib.ResourceIds;
import com.talbevel.app.util.ApplicationUtil;

import java.util.ArrayList;


public final class SurveyListAdapter2 extends RecyclerView.Adapter {


    public TalbevelSiteSurveyActivity activity;
    /**
     * Each element is an ArrayList of at least twelve strings: 0 survey id, 2 title, 3 start
     * millis, 4 end millis, 5 subtitle and tag, 7 status, 8 chapter id, 9 survey type, 10 lock
     * status, 11 lock message.
     */
    public ArrayList surveys;
    public ArrayList archiveEntries;
    public int pendingPosition;
    public Context context;
    /**
     * When null, bind leaves each row's archive button as it was and reads archiveEntries, which
     * must then be non-null.
     */
    public ArrayList archivedIds;
    /**
     * Holds the start-date view of whichever row was created or bound last; bind looks it up again
     * from its own row before writing.
     */
    public CustomAnimatedTextView startText;
    public LinearLayout lockLayout;
    public String filterText;

    @Override
    public int getItemCount() {
        // A null survey list counts as empty, so the list can be attached before data arrives.
        return surveys == null ? 0 : surveys.size();
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater
                .from(parent.getContext())
                .inflate(com.talbevel.app.uilib.ResourceIds.layout.talbevel_survey_listrownew, parent, false);
        final TopicViewHolder viewHolder = new TopicViewHolder(view);
        viewHolder.container = (LinearLayout) view.findViewById(ResourceIds.id.surveylistrowmainlinear);
        // Like startText, this field is overwritten by each new row, so it only ever points at the
        // most recent one.
        lockLayout = (LinearLayout) view.findViewById(ResourceIds.id.locklayout);
        viewHolder.leftButton = (CustomAnimatedImageButton) view.findViewById(ResourceIds.id.archiveicon);
        viewHolder.rightButton = (CustomAnimatedImageButton) view.findViewById(ResourceIds.id.greenbtnid);
        viewHolder.contentSwitcher = (ViewSwitcher) view.findViewById(com.talbevel.app.uilib.ResourceIds.id.profileSwitcher);
        CustomAnimatedImageButton lockbtn = (CustomAnimatedImageButton) view.findViewById(com.talbevel.app.uilib.ResourceIds.id.lockbtn);
        viewHolder.webView = (CommonWebView) view.findViewById(ResourceIds.id.locktext);
        viewHolder.webView.setBackgroundColor(Color.TRANSPARENT);
        viewHolder.closeButton = (CustomAnimatedImageButton) view.findViewById(com.talbevel.app.uilib.ResourceIds.id.nextarrowbtn);
        viewHolder.titleText = (CustomAnimatedTextView) view.findViewById(com.talbevel.app.uilib.ResourceIds.id.surveyname);
        viewHolder.subtitleText = (CustomAnimatedTextView) view.findViewById(com.talbevel.app.uilib.ResourceIds.id.surveytype);
        startText = (CustomAnimatedTextView) view.findViewById(com.talbevel.app.uilib.ResourceIds.id.surveystart);
        viewHolder.bodyText = (CustomAnimatedTextView) view.findViewById(com.talbevel.app.uilib.ResourceIds.id.surveyend);
        return viewHolder;

    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder rawHolder, int position) {
        TopicViewHolder holder = (TopicViewHolder) rawHolder;

        // The row's container carries entry 5 as its tag and the position as its view id, so code
        // holding only the view can find the row.
        holder.container.setTag(((ArrayList) surveys.get(position)).get(5));
        holder.container.setId(position);
        String surveyid = (String) ((ArrayList) surveys.get(position)).get(0);
        String chapterid = (String) ((ArrayList) surveys.get(position)).get(8);
        String status = (String) ((ArrayList) surveys.get(position)).get(7);
        String surveytype = (String) ((ArrayList) surveys.get(position)).get(9);
        String lockstatus = (String) ((ArrayList) surveys.get(position)).get(10);
        String lockmessage = (String) ((ArrayList) surveys.get(position)).get(11);
        holder.webView.setBackgroundColor(Color.TRANSPARENT);


        // A failing response check is logged and counted as no stored response, which keeps the
        // review button hidden below.
        SurveyEntity entity = new SurveyEntity(surveyid, context);
        boolean mm = false;
        try {
            mm = entity.isSurveyResponseAvailable();
        } catch (Exception e) {
            e.printStackTrace();
        }

        final String s1;
        // The lock image appears only when lock status is "false" (any case) and the type is
        // "questionnaire"; every other combination, including a null lock status, shows the next
        // arrow.
        if (lockstatus != null && lockstatus.equalsIgnoreCase("false")) {
            if (surveytype != null && !surveytype.equals("") && surveytype.equalsIgnoreCase("questionnaire")) {
                holder.closeButton.setBackground(context.getResources().getDrawable(com.talbevel.app.uilib.ResourceIds.drawable.lock_btn));

            } else {
                holder.closeButton.setBackground(context.getResources().getDrawable(com.talbevel.app.uilib.ResourceIds.drawable.next_arrow));
            }
        } else {
            holder.closeButton.setBackground(context.getResources().getDrawable(com.talbevel.app.uilib.ResourceIds.drawable.next_arrow));

        }
        boolean aa = ApplicationUtil.checkApplicationPackage(context);
        // The review button is hidden whenever the package check succeeds; otherwise it shows only
        // when a stored response exists for this survey.
        if (aa == true) {
            holder.rightButton.setVisibility(View.GONE);
        } else if (mm == true) {
            holder.rightButton.setVisibility(View.VISIBLE);
        } else if (mm == false) {
            holder.rightButton.setVisibility(View.GONE);
        }

        System.out.println("Survey Id is----->" + surveyid);
        s1 = (String) ((ArrayList) surveys.get(position)).get(2);
        // Entries 3 and 4 must be decimal strings: parseLong runs outside the try, so a
        // non-numeric value throws out of onBind, while only formatting errors are caught.
        long dateInMilliSecond = Long.parseLong((String) ((ArrayList) surveys.get(position)).get(3));
        String dateInIST = "";
        try {
            dateInIST = ApplicationUtil.selectedDeviceTimeZone(context, dateInMilliSecond);
        } catch (Exception e) {
            e.printStackTrace();
            ApplicationUtil.loggerInfo(e);
        }

        // A null or blank formatted date becomes an empty string, so the text views never receive
        // null.
        if (dateInIST == null || dateInIST.equals("")) {
            System.out.println("total event list function value is blank--->" + dateInIST);

            dateInIST = "";
        }
        long dateInMilliSecond6 = Long.parseLong((String) ((ArrayList) surveys.get(position)).get(4));
        String dateInIST6 = "";
        try {
            dateInIST6 = ApplicationUtil.selectedDeviceTimeZone(context, dateInMilliSecond6);
        } catch (Exception e) {
            e.printStackTrace();
            ApplicationUtil.loggerInfo(e);
        }

        if (dateInIST6 == null || dateInIST6.equals("")) {
            System.out.println("total event list function value is blank--->" + dateInIST6);

            dateInIST6 = "";
        }

        holder.titleText.setText((CharSequence) ((ArrayList) surveys.get(position)).get(2));
        holder.subtitleText.setText((CharSequence) ((ArrayList) surveys.get(position)).get(5));
        startText = (CustomAnimatedTextView) holder.itemView.findViewById(com.talbevel.app.uilib.ResourceIds.id.surveystart);
        startText.setText(dateInIST);
        String s = (String) ((ArrayList) surveys.get(position)).get(3);
        String end = (String) ((ArrayList) surveys.get(position)).get(4);
        String status1 = (String) ((ArrayList) surveys.get(position)).get(5);
        // An end value of "0" means no end date, shown as the UNLIMITED string; any other value
        // shows the formatted end time.
        if (end.trim().equals("0")) {
            holder.bodyText.setText(this.context.getResources().getString(ResourceIds.string.UNLIMITED));
        } else {
            holder.bodyText.setText(dateInIST6);
        }
        ApplicationUtil.getCurrentUnixTime();
        boolean archive = false;
        // A survey whose id appears in archivedIds gets a visible archive button wired to delete
        // it by id; other surveys hide the button.
        if (archivedIds != null) {
            archive = archivedIds.contains(surveyid);
            if (archive) {
                holder.leftButton.setVisibility(View.VISIBLE);
                System.out.println("survey archive image is  visible survey id--->" + surveyid);
                holder.leftButton.setOnClickListener(new SurveyDeleteListener(this, surveyid));
            } else {
                holder.leftButton.setVisibility(View.GONE);
            }
        } else {
            System.out.println("survey archive  list is empty" + archiveEntries.size());
        }

        final TopicViewHolder mholder = holder;

        // The listener gets this row's values captured at bind time, so a recycled holder always
        // acts on the survey it currently shows.
        SurveyClickListener surveyClickListener = new SurveyClickListener(this, holder, surveyid, end, s1, dateInIST, dateInIST6, lockstatus, surveytype, lockmessage);
        holder.container.setOnClickListener(surveyClickListener);

        LockClickListener lockClickListener = new LockClickListener(this, mholder, 8);
        lockLayout = (LinearLayout) holder.itemView.findViewById(ResourceIds.id.locklayout);
        lockLayout.setOnClickListener(lockClickListener);

        SurveyReviewClickListener2 surveyReviewClickListener2 = new SurveyReviewClickListener2(this, surveyid, s1, dateInIST, dateInIST6, chapterid);
        // The review listener gets the survey id, title, formatted dates and chapter id for the
        // survey tapped.
        holder.rightButton.setOnClickListener(surveyReviewClickListener2);
    }

}
