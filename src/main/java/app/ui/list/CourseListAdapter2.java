/*
 * Binds a list of CourseListDTO to two row layouts. Rows whose course format type is "filler" (any
 * case) get view type 2 and course_list_filler_item; all others get type 1 and
 * course_list_item_two, and both use CourseItemViewHolder3. Binding reads the course at the
 * position for name, hall, enrolment start and end, teacher, category and subscription flag. Start
 * and end are numeric strings parsed as longs: they are formatted into date and time text, and
 * their positive difference is passed to ApplicationUtil.changeToHour for the status text. Normal
 * rows attach CourseActionClickListener instances that hold this adapter and the bound position.
 */
package app.ui.list;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.talbevel.app.R;
import com.talbevel.app.bean.CourseListDTO;
import com.talbevel.app.ui.SessionFormatCourse;
import com.talbevel.app.util.ApplicationConstant;
import com.talbevel.app.util.ApplicationUtil;
import com.talbevel.app.util.ModuleLabelSingleton;

import compat.ColorResolver;

import java.text.ParseException;
import java.util.List;

public final class CourseListAdapter2 extends RecyclerView.Adapter {

    /**
     * Used only to get the LayoutInflater when creating rows.
     */
    public final Context context;
    public final List courses;
    /**
     * Together with startTime, holds the formatted start of the most recently bound normal row;
     * each normal bind writes them before reading them.
     */
    public String startDate;
    public String startTime;
    public EnrollListener2 durationView;
    /**
     * Supplies the Context used to resolve the text color in the no-teacher case.
     */
    public final SessionFormatCourse sessionFormat;
    /**
     * Counts calls to getItemCount, not items; each call logs the running total at error level
     * under the tag "count".
     */
    public int requestCount = 0;

    public CourseListAdapter2(Context context, List courses, SessionFormatCourse sessionFormat) {
        new CourseScreenReceiver();
        this.context = context;
        this.courses = courses;
        this.sessionFormat = sessionFormat;
    }

    @Override
    public int getItemCount() {
        // RecyclerView calls getItemCount many times per layout pass, so this total grows with
        // layout activity rather than with list size.
        this.requestCount = this.requestCount + 1;
        String countValue = String.valueOf(this.requestCount);
        Log.e("count", countValue);
        return this.courses.size();
    }

    @Override
    public long getItemId(int position) {
        // The id is the position itself, so a course's id changes whenever it moves in the list.
        return position;
    }

    @Override
    public int getItemViewType(int position) {
        
        CourseListDTO course = (CourseListDTO)this.courses.get(position);
        // getCourseFormatType must be non-null, or this throws. The values 2 and 1 must match the
        // check in onCreateViewHolder.
        return (course.getCourseFormatType().equalsIgnoreCase("filler")) ? 2 : 1;
    } 

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        
        CourseItemViewHolder3 viewholder = (CourseItemViewHolder3)holder;
        // A non-recyclable holder is discarded rather than pooled once it leaves the screen, so it
        // is not handed to another position.
        viewholder.setIsRecyclable(false);
        
        TextView progressText;
        TextView extraText;
        TextView tagText;
        TextView countText;
        TextView statusText;
        
        // Type 2 is the filler layout chosen in getItemViewType; the else branch handles every
        // other type.
        if (viewholder.getItemViewType() == 2) {

            progressText = viewholder.progressText;
            tagText = viewholder.tagText;
            statusText = viewholder.statusText;
            countText = viewholder.countText;
            extraText = viewholder.extraText;
            
            String courseName  = ((CourseListDTO)this.courses.get(position)).getCourseFullName();
         
            countText.setText(courseName);
            
            // With a hall, the text is the label resolved for "conferencehall", a space, then the
            // hall name; for example, label "Hall" and hall "B2" give "Hall B2". Without one, the
            // details block is hidden.
            if (((CourseListDTO)this.courses.get(position)).getHallName() != null && !((CourseListDTO)this.courses.get(position)).getHallName().equals("")) {
                StringBuilder sb = new StringBuilder();
                String hallLabel = ApplicationUtil.getLabelString(R.string.label_hall, new String[]{"conferencehall"}, 1);
                sb.append(hallLabel).append(" ");
                String hallName = ((CourseListDTO) this.courses.get(position)).getHallName();
                String venuName = sb.append(hallName).toString();
                extraText.setText(venuName);
            } else {
                viewholder.detailsLayout.setVisibility(View.GONE);
            }

            // These locals shadow the fields of the same names, so filler rows leave startDate and
            // startTime untouched.
            String startTime = "";
            String startDate = "";
            if (((CourseListDTO) this.courses.get(position)).getUserCourseEnrolStartDate() != null && !((CourseListDTO) this.courses.get(position)).getUserCourseEnrolStartDate().equals("")) {
                ApplicationUtil util = ApplicationUtil.getInstance();
                String dateString = ((CourseListDTO) this.courses.get(position)).getUserCourseEnrolStartDate();
                // The start value must be a numeric string; anything else makes parseLong throw
                // NumberFormatException, which is not caught here.
                long dateLong = Long.parseLong(dateString);
                startTime = util.getDateTimeFromTimeStamp(dateLong, ApplicationConstant.CONVERT_TO_ONLY_TIME, 31);
                util = ApplicationUtil.getInstance();
                dateString = ((CourseListDTO) this.courses.get(position)).getUserCourseEnrolStartDate();
                dateLong = Long.parseLong(dateString);
                startDate = util.getDateTimeFromTimeStamp(dateLong, ApplicationConstant.CONVERT_TO_ONLY_DATE, 25);
            }

            // Without a start value, both views are set to "", clearing any earlier text.
            tagText.setText(startTime);
            progressText.setText(startDate);
            // A duration is shown only when both start and end are non-null and non-empty;
            // otherwise the status is cleared.
            if (((CourseListDTO) this.courses.get(position)).getUserCourseEnrolStartDate() != null && !((CourseListDTO) this.courses.get(position)).getUserCourseEnrolStartDate().equals("") && ((CourseListDTO) this.courses.get(position)).getUserCourseEnrolEndDate() != null && !((CourseListDTO) this.courses.get(position)).getUserCourseEnrolEndDate().equals("")) {
                
                try {
                    
                    String startDateLong = ((CourseListDTO) this.courses.get(position)).getUserCourseEnrolStartDate();
                    long sd = Long.parseLong(startDateLong);
                    String endDateLong = ((CourseListDTO) this.courses.get(position)).getUserCourseEnrolEndDate();
                    long ed = Long.parseLong(endDateLong);
                    
                    // For example, start 1000 and end 4600 pass 3600 to changeToHour. An end equal
                    // to or before the start clears the status.
                    if (ed > sd){
                        long diff2 = ed - sd;
                        statusText.setText(ApplicationUtil.changeToHour(diff2));
                    } else {
                        statusText.setText("");
                    }
                    
                } catch (ParseException parseException) {
                    // On a ParseException from changeToHour only the trace is printed, and
                    // statusText keeps whatever text it held before.
                    parseException.printStackTrace();
                }

            } else {
                statusText.setText("");
            }
        } else {

            // Normal row: binds name, click targets, teacher, dates, duration, hall, category and
            // subscription controls.
            statusText = viewholder.statusText;
            String courseName2  = ((CourseListDTO)this.courses.get(position)).getCourseFullName();
            viewholder.themeText.setText(courseName2);
            // Both views take the bound position as their id, so the id matches the position at
            // bind time.
            viewholder.menuButton.setId(position);
            viewholder.container.setId(position);
            // The position is captured at bind time, unlike CourseItemClickListener, which reads
            // the adapter position on click; type 0 is the container action.
            viewholder.container.setOnClickListener(new CourseActionClickListener(this, position, 0));
            TextView teacherNames = viewholder.badgeText;
            // With a teacher, scoreText shows the "conferenceteachers" module label and badgeText
            // shows ": " followed by the formatted names.
            if (((CourseListDTO) this.courses.get(position)).getTeacher() != null && !((CourseListDTO) courses.get(position)).getTeacher().equals("")) {
                String teacherName = ApplicationUtil.getCourseTeacher(((CourseListDTO) this.courses.get(position)).getTeacher());
                CharSequence teacher = (CharSequence) ModuleLabelSingleton.getModuleLabelHashMap().get("conferenceteachers");
                viewholder.scoreText.setText(teacher);
              
                teacherNames.setText(": " + teacherName);
            } else {
                // Without a teacher, the fallback label is shown in the course_card_text color.
                // The teacher branch does not set a color.
                String noTeacherString = ApplicationUtil.getLabelString(R.string.label_no_teachers, new String[]{"conferenceteachers"}, 1);
                teacherNames.setText(noTeacherString);
                Context context3 = this.sessionFormat.getContext();
                int color = ColorResolver.getColor(context3, R.color.course_card_text);
                teacherNames.setTextColor(color);
                
            }

            if (((CourseListDTO) courses.get(position)).getUserCourseEnrolStartDate() != null && !((CourseListDTO) courses.get(position)).getUserCourseEnrolStartDate().equals("")) {
                // Parse failures here are logged, not thrown. If one occurs, the startDate and
                // startTime fields are cleared, so the row bound before does not show through
                // below.
                try{
                    ApplicationUtil util = ApplicationUtil.getInstance();
                    String dateString = ((CourseListDTO) courses.get(position)).getUserCourseEnrolStartDate();
                    long dateLong = Long.parseLong(dateString);
                    // Each value is written to the field so that the code below can read it after
                    // this block.
                    startDate = util.getDateTimeFromTimeStamp(dateLong, ApplicationConstant.CONVERT_TO_ONLY_DATE, 25);
                    this.startDate = startDate;
                    util = ApplicationUtil.getInstance();
                    dateString = ((CourseListDTO) courses.get(position)).getUserCourseEnrolStartDate();
                    dateLong = Long.parseLong(dateString);
                    startTime = util.getDateTimeFromTimeStamp(dateLong, ApplicationConstant.CONVERT_TO_ONLY_TIME, 31);
                    this.startTime = startTime;
                } catch (Exception exception) {
                    ApplicationUtil.loggerInfo(exception);
                    this.startDate = "";
                    this.startTime = "";
                }
            } else {
                this.startDate = "";
                this.startTime = "";
            }

            // Uses the same rule as the filler branch: both dates must be present and the end must
            // be after the start.
            if (((CourseListDTO) courses.get(position)).getUserCourseEnrolStartDate() != null && !((CourseListDTO) courses.get(position)).getUserCourseEnrolStartDate().equals("") && ((CourseListDTO) courses.get(position)).getUserCourseEnrolEndDate() != null && !((CourseListDTO) courses.get(position)).getUserCourseEnrolEndDate().equals("")) {
                try {
                    String startDateStrng = ((CourseListDTO) this.courses.get(position)).getUserCourseEnrolStartDate();
                    long sd2 = Long.parseLong(startDateStrng);
                    String endDateStr = ((CourseListDTO) this.courses.get(position)).getUserCourseEnrolEndDate();
                    long ed2 = Long.parseLong(endDateStr);
                    
                    if (ed2 > sd2) {
                        long diff2 = ed2 - sd2;
                        statusText.setText(ApplicationUtil.changeToHour(diff2));
                    } else {
                        statusText.setText("");
                    }
                } catch (ParseException parseException) {
                    parseException.printStackTrace();
                }
            } else {
                statusText.setText("");
            }

            if (((CourseListDTO)this.courses.get(position)).getHallName() != null && !((CourseListDTO)this.courses.get(position)).getHallName().equals("")) {
                // Visibility is set explicitly in both branches, so the layout reflects the
                // current course and not an earlier one.
                viewholder.detailsLayout.setVisibility(View.VISIBLE);
                TextView durationTextView = viewholder.durationText;
                String hallName = (((CourseListDTO)this.courses.get(position)).getHallName());
                // A leading space separates the hall name from the text next to it; the else
                // branch hides the whole details block.
                hallName = " " + hallName;
                durationTextView.setText(hallName);
            } else {
                viewholder.detailsLayout.setVisibility(View.GONE);
            }

            // These fields were set in the start-date block above for this same position, either
            // to formatted text or to "".
            viewholder.progressText.setText(this.startDate);
            viewholder.lessonText.setText(this.startTime);

            TextView titleText = viewholder.titleText;
            // A category is shown with a leading space; a missing or empty one clears titleText.
            if (((CourseListDTO)this.courses.get(position)).getCategory_name() != null && !((CourseListDTO)this.courses.get(position)).getCategory_name().equals("")) {
                String categeoryName = " " + ((CourseListDTO)this.courses.get(position)).getCategory_name();
                titleText.setText(categeoryName);
            } else {
                titleText.setText("");
            }

            // The variable actionButton holds the holder's subtitle view, and removeButton holds
            // the holder's actionButton view.
            View actionButton = viewholder.subtitle;
            View removeButton = viewholder.actionButton;
            // Only an isSubscribed of "0" (any case) shows removeButton and wires it as a type 1
            // action. Null or any other value shows the subtitle view instead.
            if (((CourseListDTO) this.courses.get(position)).getIsSubscribed() != null && ((CourseListDTO) this.courses.get(position)).getIsSubscribed().equalsIgnoreCase("0")) {
                removeButton.setVisibility(View.VISIBLE);
                actionButton.setVisibility(View.GONE);
                removeButton.setOnClickListener(new CourseActionClickListener(this, position, 1));
            } else {
                removeButton.setVisibility(View.GONE);
                actionButton.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Context context = this.context;
        RecyclerView.ViewHolder res;
        // Type 2 inflates the filler layout; every other type inflates the normal layout. The view
        // type is passed into the holder in both cases.
        if (viewType == 2) {
            View fillerView = LayoutInflater.from(context).inflate(R.layout.course_list_filler_item, parent, false);
            res = new CourseItemViewHolder3(viewType, fillerView);
        } else {
            View normalView = LayoutInflater.from(context).inflate(R.layout.course_list_item_two, parent, false);
            res = new CourseItemViewHolder3(viewType, normalView);
        }
        return res;
    }
}
