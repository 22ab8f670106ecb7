/*
 * Loads one course's assignment or quiz marks for the user when the fragment is created, then
 * builds a view that shows either an empty-state message or a three-series line chart of those
 * marks. onCreate reads the arguments bundle and fills marks. onCreateView runs later and reads
 * marks, type and courseId, so it depends on onCreate having run first. Each mark row becomes one
 * x position, and its user, highest and average marks are the three y series. A hint text and a
 * pin-icon legend are shown with the chart.
 */
package app.marks;

import app.ui.list.ActionClickListener;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.talbevel.app.animation.CustomAnimatedButton;
import com.talbevel.app.animation.CustomAnimatedLinearLayout;
import com.talbevel.app.animation.CustomAnimatedTextView;
import com.talbevel.app.database.DBAdapter;
import com.talbevel.app.entities.UserEntity;
import com.talbevel.app.ui.UiHelper;
import com.talbevel.app.uilib.R;
import com.talbevel.app.util.ApplicationConstantBase;
import com.talbevel.app.util.ApplicationUtil;

import java.util.ArrayList;
import java.util.LinkedHashMap;

import org.achartengine.GraphicalView;

import org.achartengine.chart.LineChart;
import org.achartengine.chart.PointStyle;
import org.achartengine.chart.ScatterChart;
import org.achartengine.model.XYMultipleSeriesDataset;
import org.achartengine.model.XYSeries;
import org.achartengine.renderer.XYMultipleSeriesRenderer;
import org.achartengine.renderer.XYSeriesRenderer;

/**
 * Holds the loaded marks and the views found in the inflated layout as public fields. onCreate and
 * onCreateView share state through them.
 */
public class MarksChartFragment extends Fragment {

    public FragmentActivity activity;
    /**
     * Each element is an ArrayList row whose positions 1 to 6 are read in onCreateView. It is
     * empty when loading fails.
     */
    public ArrayList marks;
    /**
     * Course key taken from the "course_Id" argument. It is "" when the key is absent, and it is
     * passed to the mark loaders and to isCourseFree.
     */
    public String courseId;
    public TextView messageView;
    /**
     * Chooses between assignment and quiz handling with a case-insensitive match on "Assignment".
     * Any other value, including the default "", takes the quiz path in both lifecycle methods.
     */
    public String type;
    /**
     * When true, the "recent" loaders are used instead of the full mark lists.
     */
    public boolean recentActivity;
    public LinearLayout chartContainer;
    public LinearLayout alertMessageLayout;
    public CustomAnimatedLinearLayout textViewLayout;
    public CustomAnimatedLinearLayout mainParent;
    public RelativeLayout legendLayout;
    public GraphicalView chartView;
    public TextView alertMessage;
    public CustomAnimatedButton navigateButton;
    public CustomAnimatedTextView failedUpdateText;
    public  CustomAnimatedTextView secondLineText;
    public CustomAnimatedTextView thirdLineText;
    public CustomAnimatedTextView clickHereText;

    /**
     * Maps each plotted x position, as a string such as "1.0", to its unwrapped label text, in row
     * order. It is recreated on every onCreateView, so labels from an earlier view do not carry
     * over.
     */
    public LinkedHashMap labelMap;

    /**
     * Width passed with each label to ApplicationUtil.addLinebreaks before the label is set on the
     * x axis.
     */
    public final int lineBreakWidth = 12;

    @Override
    public final void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activity = getActivity();
        final Bundle bundle = getArguments();
        // The returned values of this call and the "course" lookup below are not stored, so
        // neither affects any later step.
        bundle.getInt("current_page", 0);
        if (bundle.containsKey("course_Id"))
            courseId = bundle.getString("course_Id");
        else
            courseId = "";
        if (bundle.containsKey("course")) {
            bundle.getString("course");
        }
        if(bundle.containsKey("Type"))
            type = bundle.getString("Type");
        else
            type = "";
        if(bundle.containsKey("isRecentActivity")) {
            recentActivity = bundle.getBoolean("isRecentActivity");
        } else {
            recentActivity = false;
        }
        // Assignment type with recentActivity false loads all assignment marks. With
        // recentActivity true it loads only the recent ones.
        if (type.equalsIgnoreCase("Assignment")) {
            UserEntity userEntity = new UserEntity();
            try {
                if (!recentActivity) {
                    marks = userEntity.getUserAssignmentMarks(courseId);
                } else {
                    marks = userEntity.getRecentUserAssignmentMarks(courseId);
                }
            } catch (Exception e) {
                e.printStackTrace();
                marks = new ArrayList();
            }
        } else {
            UserEntity userEntity = new UserEntity();
            try {
                if (!recentActivity) {
                    marks = userEntity.getUserQuizMarks(courseId);
                } else {
                    marks = userEntity.getRecentUserQuizMarks(courseId);
                }
            } catch (Exception e) {
                e.printStackTrace();
                marks = new ArrayList();
            }
        }
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragmentactivity_line, container, false);
        labelMap= new LinkedHashMap();
        chartContainer= (LinearLayout) view.findViewById(R.id.linearView);

        textViewLayout = (CustomAnimatedLinearLayout)view.findViewById(R.id.textViewlay);
        messageView = (TextView) view.findViewById(R.id.textView);
        legendLayout = (RelativeLayout) view.findViewById(R.id.progresslegend);
        alertMessage = (TextView) view.findViewById(R.id.alertmessage);

        navigateButton = (CustomAnimatedButton) view.findViewById(R.id.navigateToScreen);
        failedUpdateText = (CustomAnimatedTextView) view.findViewById(R.id.txfailedupdatemsg);
        secondLineText = (CustomAnimatedTextView) view.findViewById(R.id.secondLineWithImage);
        thirdLineText = (CustomAnimatedTextView) view.findViewById(R.id.thirdLine);
        clickHereText = (CustomAnimatedTextView) view.findViewById(R.id.click_here);

        // These three texts start hidden. No branch below shows them again, and the empty-state
        // branches hide clickHereText a second time.
        clickHereText.setVisibility(View.GONE);
        thirdLineText.setVisibility(View.GONE);
        secondLineText.setVisibility(View.GONE);

        alertMessageLayout = (LinearLayout) view.findViewById(R.id.alert_message_linner_layout);
        mainParent = (CustomAnimatedLinearLayout) view.findViewById(R.id.mainParent);

        messageView.setVisibility(View.GONE);
        // A null marks list (the load returned null) skips this block, so no empty-state
        // text is shown. It falls to the final else, which only hides alertMessage and leaves
        // chartContainer visible and empty.
        if (marks != null && marks.size() == 0) {
            textViewLayout.setVisibility(View.VISIBLE);
            alertMessage.setVisibility(View.GONE);
            messageView.setTypeface(null, Typeface.BOLD_ITALIC);
            if (type.equalsIgnoreCase("Assignment")) {
                messageView.setVisibility(View.GONE);
                // When BUILD_CONFIG is 1, the message goes into failedUpdateText inside
                // alertMessageLayout. The text depends on whether the course is free. For any
                // other BUILD_CONFIG value, the plain messageView shows a generic no-assignment
                // text.
                if(ApplicationConstantBase.BUILD_CONFIG==1){
                    DBAdapter dBAdapter =DBAdapter.getInstance(activity);
                    String paidUnpaid = String.valueOf(courseId);
                    // Looks up whether the course is free by its course key through the shared
                    // DBAdapter instance.
                    boolean subscriptionStatus = dBAdapter.isCourseFree(paidUnpaid);
                    if (subscriptionStatus) {
                        alertMessageLayout.setVisibility(View.VISIBLE);
                        mainParent.setVisibility(View.VISIBLE);
                        navigateButton.setVisibility(View.GONE);
                        clickHereText.setVisibility(View.GONE);
                        failedUpdateText.setText(ApplicationUtil.getApplicatioContext().getString(R.string.no_coursefree_Assign_progress_esp_student_all));
                    }else{
                        alertMessageLayout.setVisibility(View.VISIBLE);
                        mainParent.setVisibility(View.VISIBLE);
                        navigateButton.setVisibility(View.GONE);
                        clickHereText.setVisibility(View.GONE);
                        failedUpdateText.setText(ApplicationUtil.getApplicatioContext().getString(R.string.no_coursepaid_Assign_progress_esp_student_all));

                    }
                }else {
                    messageView.setVisibility(View.VISIBLE);
                    messageView.setText(getResources().getString(R.string.no_assign_msg));


                }
            } else {
                // Quiz counterpart of the assignment branch above. Only the string resources
                // differ between the two.
                if(ApplicationConstantBase.BUILD_CONFIG==1){
                    DBAdapter dBAdapter =DBAdapter.getInstance(activity);
                    String paidUnpaid = String.valueOf(courseId);
                    boolean subscriptionStatus = dBAdapter.isCourseFree(paidUnpaid);
                    if (subscriptionStatus) {
                        alertMessageLayout.setVisibility(View.VISIBLE);
                        mainParent.setVisibility(View.VISIBLE);
                        navigateButton.setVisibility(View.GONE);
                        clickHereText.setVisibility(View.GONE);
                        failedUpdateText.setText(ApplicationUtil.getApplicatioContext().getString(R.string.no_coursefree_quiz_progress_esp_student_all));
                    }else{
                        alertMessageLayout.setVisibility(View.VISIBLE);
                        mainParent.setVisibility(View.VISIBLE);
                        navigateButton.setVisibility(View.GONE);
                        clickHereText.setVisibility(View.GONE);
                        failedUpdateText.setText(ApplicationUtil.getApplicatioContext().getString(R.string.no_coursepaid_quiz_progress_esp_student_all));

                    }
                }else {
                    messageView.setVisibility(View.VISIBLE);
                    messageView.setText(getResources().getString(R.string.no_quiz_msg));


                }
            }
            // The chart area is hidden only for an empty list. The else of the next if also runs
            // in this case, hiding alertMessage again and whitening the legend.
            chartContainer.setVisibility(View.GONE);
        }
        // This is a separate if, not an else-if, so its else also covers the empty list as well as
        // null.
        if (marks != null && !marks.isEmpty()) {
            XYMultipleSeriesRenderer multipleRenderer = new XYMultipleSeriesRenderer();
            // The three colours and point styles go to the three series renderers in order. Index
            // 0 pairs with the first series title, index 1 with the second and index 2 with the
            // third.
            int[] colors = new int[]{Color.parseColor("#0000F8"), Color.parseColor("#00F800"), Color.parseColor("#00F8F8")};
            PointStyle[] styles = new PointStyle[]{PointStyle.CIRCLE, PointStyle.SQUARE, PointStyle.DIAMOND};

            multipleRenderer.t = 20.0F;
            multipleRenderer.pointSize = 6.0F;

            int length = colors.length;
            // Adds one XYSeriesRenderer per colour, so three renderers are added here. That count
            // must match the series count checked further down.
            for (int i = 0; i < length; i++) {
                XYSeriesRenderer r = new XYSeriesRenderer();
                r.color = colors[i];
                r.pointStyle = styles[i];
                r.p = 3.0F;
                r.h = true;
                r.n = 2.0F;
                r.q = false;
                multipleRenderer.renderers.add(r);
            }
            // Clears any existing x text labels before the per-row labels are added in the loop
            // below.
            synchronized (multipleRenderer) {
                multipleRenderer.xTextLabels.clear();
            }
            multipleRenderer.Z = 16.0F;
            multipleRenderer.b = 20.0F;
            multipleRenderer.q = 20.0F;
            int textLableSize=15;
            multipleRenderer.t = textLableSize;
            // The initial window spans x from 0.5 to 5.0 and y from 0 to 110. With more than five
            // rows, later positions start outside the initial x range.
            multipleRenderer.setXAxisMin(0.5, 0);
            multipleRenderer.setXAxisMax(5.0, 0);
            multipleRenderer.setYAxisMin(0.0, 0);
            multipleRenderer.setYAxisMax(110.0, 0);
            multipleRenderer.C0[0] = Paint.Align.RIGHT;

            // The hint text above the chart depends on the same case-insensitive type test used in
            // onCreate.
            if (type.equalsIgnoreCase("Assignment")) {
                alertMessage.setVisibility(View.VISIBLE);
                alertMessage.setText(R.string.graph_assign_msg);
            } else {
                alertMessage.setVisibility(View.VISIBLE);
                alertMessage.setText(R.string.graph_quiz_msg);
            }
            // The y-axis title comes from the Percentage string resource.
            String y = activity.getResources().getString(R.string.Percentage);
            multipleRenderer.yTitle[0] = y;
            multipleRenderer.v = true;
            multipleRenderer.w = true;
            multipleRenderer.x = true;
            multipleRenderer.y = true;
            int X_axixTextColor=getResources().getColor(R.color.gridlinecolor);
            multipleRenderer.z0[0] = X_axixTextColor;
            multipleRenderer.l0 = 0;
            multipleRenderer.m0 = 6;
            multipleRenderer.B0 = Paint.Align.CENTER;
            multipleRenderer.D0 = 1.0F;
            multipleRenderer.M = true;
            multipleRenderer.r = false;
            multipleRenderer.f = true;
            multipleRenderer.e = getResources().getColor(R.color.white);
            multipleRenderer.v0 = getResources().getColor(R.color.white);
            multipleRenderer.G0 = getResources().getColor(R.color.primary_textcolor);
            int Y_axixTextcolor=getResources().getColor( R.color.primary_textcolor);
            multipleRenderer.H0[0] = Y_axixTextcolor;
            multipleRenderer.p = getResources().getColor(R.color.primary_textcolor);
            multipleRenderer.h = multipleRenderer.i = getResources().getColor(R.color.primary_textcolor);
            multipleRenderer.Z = 19.0F;
            multipleRenderer.c = null;
            multipleRenderer.d = 1;
            multipleRenderer.b = 20.0F;
            multipleRenderer.q = 20.0F;
            multipleRenderer.R = true;
            multipleRenderer.s0 = false;
            multipleRenderer.t0 = false;
            multipleRenderer.q0 = true;
            multipleRenderer.r0 = false;
            multipleRenderer.J0 = 28.0F;
            multipleRenderer.u0 = 28.0;
            multipleRenderer.t = 20.0F;

            /*Define series names here**/
            String[] titlesChart = new String[] { "User Marks    ", "Highest Marks   ", "Average Marks " };

            /** Now real x and y values start **/

            // List to contain the x values
            ArrayList xValues = new ArrayList();
            // first in the x and y values list will hold x and y values for
            // series 1 and so on.
            int arrlength = marks.size();
            double[] myXValues = new double[arrlength];
            // Assign range to array; x positions are 1..n.
            for (int myX = 0; myX < marks.size(); myX++) {
                // Gives row i the x value i + 1. For example, myX = 0 builds the string "1" and
                // parses it to 1.0, so positions run from 1.0 to marks.size().
                myXValues[myX] = Double.parseDouble(myX + 1 + "");
            }
            // all three series share the same x values
            xValues.add(myXValues);
            xValues.add(myXValues);
            xValues.add(myXValues);
            multipleRenderer.renderers.size();
            // Logs the row count and the whole list to standard output.
            System.out.println("Chart list size---->" + marks.size());
            System.out.println("Chart list size total assignment---->" + marks);

            /** get marks and labels from array list **/
            // list to contain the y values associated to the x values
            ArrayList yValues = new ArrayList();
            // Java initialises these arrays to 0.0, so a row that fails the check below plots 0.0
            // in all three series.
            double[] myYValues1a = new double[marks.size()];
            double[] myYValues2b = new double[marks.size()];
            double[] myYValues3c = new double[marks.size()];
            for (int i = 0; i < marks.size(); i++) {
                // A row gets real y values only when positions 3, 4 and 5 are all non-null and
                // non-empty. Position 3 goes to user, 4 to highest and 5 to average.
                // Double.parseDouble throws NumberFormatException for text that is not numeric.
                if (((ArrayList) marks.get(i)).get(3) != null && !((String) ((ArrayList) marks.get(i)).get(3)).equalsIgnoreCase("")
                        && ((ArrayList) marks.get(i)).get(4) != null && !((String) ((ArrayList) marks.get(i)).get(4)).equalsIgnoreCase("")
                        && ((ArrayList) marks.get(i)).get(5) != null && !((String) ((ArrayList) marks.get(i)).get(5)).equalsIgnoreCase("")){
                    myYValues1a[i] = Double.parseDouble((String) ((ArrayList) marks.get(i)).get(3));
                    myYValues2b[i] = Double.parseDouble((String) ((ArrayList) marks.get(i)).get(4));
                    myYValues3c[i] = Double.parseDouble((String) ((ArrayList) marks.get(i)).get(5));
                }
                // Labels need positions 1 and 2 to be non-null. The label is built from position 2
                // and position 6 and placed at x = i + 1, for example row 0 at 1.0.
                if(((ArrayList) marks.get(i)).get(2)!=null && ((ArrayList) marks.get(i)).get(1)!=null){
                    double assignMark =i+1;
                    String hWorkUniqueKey = ((String) ((ArrayList) marks.get(i)).get(6)).trim();
                    // Both branches of each conditional give the same trimmed value. The label
                    // passed to concatFour is therefore position 2, "\n(", position 6 and ")".
                    String labelValue = UiHelper.concatFour(
                            ((String) ((ArrayList) marks.get(i)).get(6)).trim().length()>11? ((String) ((ArrayList) marks.get(i)).get(2)).trim():((String) ((ArrayList) marks.get(i)).get(2)).trim(), "\n(", hWorkUniqueKey.trim().length() > 11 ? hWorkUniqueKey.trim() : hWorkUniqueKey.trim(), ")");
                    // The key is the double turned into a string, so row 0 is stored under "1.0",
                    // not "1".
                    labelMap.put(assignMark+"", labelValue);
                    String addlines = ApplicationUtil.addLinebreaks(labelValue, lineBreakWidth);
                    // The axis gets the wrapped text from addLinebreaks, while labelMap keeps the
                    // unwrapped labelValue.
                    multipleRenderer.addXTextLabel(assignMark, addlines);

                }
            }
            /*Add single array or list UserMarks, Highest Marks and Average Marks**/
            yValues.add(myYValues1a);
            yValues.add(myYValues2b);
            yValues.add(myYValues3c);
            Context contain= getActivity().getBaseContext();
            Context context = contain;
            XYMultipleSeriesDataset dataset = new XYMultipleSeriesDataset();
            // Builds one XYSeries per title by pairing x[k] with y[k]. Every series holds one
            // point per row, including rows whose y values stayed 0.0.
            for (int i = 0; i < 3; i++) {
                XYSeries series = new XYSeries(titlesChart[i]);
                double[] xV = (double[]) xValues.get(i);
                double[] yV = (double[]) yValues.get(i);
                int seriesLength = xV.length;
                for (int k = 0; k < seriesLength; k++) {

                    series.add(xV[k], yV[k]);
                }
                dataset.addSeries(series);
            }
            // Only logs the dataset's hash code. Both branches print and nothing else depends on
            // the result.
            System.out.println("assignment check hash code is---> " + dataset.hashCode());
            if(dataset.hashCode() != 0) {
                System.out.println("assignment check hash code is---> " + dataset.hashCode());
            }else{
                System.out.println("assignment check hash code is in else---> " + dataset.hashCode());
            }
            // The loop above adds three series and the renderer loop adds three renderers, so this
            // check only throws if those counts stop matching.
            if (dataset.getSeriesCount() != multipleRenderer.renderers.size()) {
                throw new IllegalArgumentException("Dataset and renderer should be not null and should have the same number of series");
            }
            // The LineChart draws the lines. The ScatterChart, given the same dataset and renderer
            // and the same pointSize, is attached as its pointsChart.
            LineChart li= new LineChart(dataset, multipleRenderer);
            ScatterChart sc = new ScatterChart(dataset,multipleRenderer);
            sc.pointSize = multipleRenderer.pointSize;
            li.pointsChart = sc;
            // The chained assignment keeps the GraphicalView in the chartView field and gives it a
            // local name for the click-listener setup.
            View layout = chartView = new GraphicalView(context, li);
            // A click on the chart goes to ActionClickListener, created with this fragment and the
            // code 15.
            layout.setOnClickListener(new ActionClickListener(MarksChartFragment.this, 15));

            // The second value counts all plotted rows, plus 2. For example, 4 rows give
            // {0.5, 6.0, 0.0, Double.MAX_VALUE}. labelMap can hold fewer entries than
            // marks.size(), because rows missing position 1 or 2 get no label.
            double[] d1 = new double[]{0.5,marks.size()+2,0.0,Double.MAX_VALUE};

            multipleRenderer.w0 = d1;

            // The chart is added to the container only in this branch, so the container stays
            // empty for an empty or null list.
            chartContainer.addView(chartView);

            System.out.println("USER PROGRESS INSIDE IF");
            // Fills the legend with one pin drawable and one caption each for user, highest and
            // average marks. The legend views are only set in this branch.
            ImageView marksMark = (ImageView)view.findViewById(R.id.usermarkspin);
            Drawable drawable = getResources().getDrawable(R.drawable.pin1);
            marksMark.setImageDrawable(drawable);
            TextView marksText = (TextView)view.findViewById(R.id.usermarkstext);
            marksText.setText(R.string.usermark);
            ImageView heighestIcon = (ImageView)view.findViewById(R.id.highestmarkspin);
            Drawable heighestIcondrawble = getResources().getDrawable(R.drawable.pin3);
            heighestIcon.setImageDrawable(heighestIcondrawble);
            TextView heighestText = (TextView)view.findViewById(R.id.highestmarkstext);
            heighestText.setText(R.string.highmark);
            ImageView averageIcon = (ImageView)view.findViewById(R.id.averagemarkspin);
            Drawable averageIcondrawble = getResources().getDrawable(R.drawable.pin2);
            averageIcon.setImageDrawable(averageIcondrawble);
            TextView averageText = (TextView)view.findViewById(R.id.averagemarkstext);
            averageText.setText(R.string.avgmark);
            legendLayout.setBackgroundColor(activity.getResources().getColor(R.color.white));
        }else{
            // Runs for both an empty and a null list. It hides the hint text and gives the legend
            // the same white background as the chart branch.
            alertMessage.setVisibility(View.GONE);
            legendLayout.setBackgroundColor(activity.getResources().getColor(R.color.white));

        }

        return view;
    }

}
