/*
 * Shows the current user's completion of each visible topic in one course as a bar chart.
 * onCreateView reads the course id from the fragment arguments and queries topic names with the
 * user's completion values. When the query returns an empty list, it shows a message instead, with
 * the wording chosen by build config and by whether the course is free. The chart is then built
 * either way. Topic positions 1..n become x-axis labels and the completion values become bars at
 * the same positions, and the finished chart view is added to linearLayout.
 */
package app.marks;

import app.ui.list.ActionClickListener;

import app.ui.list.StringHelper;

import android.graphics.Color;
import android.graphics.Paint.Align;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.talbevel.app.animation.CustomAnimatedButton;
import com.talbevel.app.animation.CustomAnimatedLinearLayout;
import com.talbevel.app.animation.CustomAnimatedTextView;
import com.talbevel.app.database.DBAdapter;
import com.talbevel.app.uilib.R;
import com.talbevel.app.util.ApplicationConstantBase;
import com.talbevel.app.util.ApplicationUtil;

import java.util.ArrayList;
import java.util.LinkedHashMap;

import org.achartengine.GraphicalView;

import org.achartengine.chart.BarChart;
import org.achartengine.model.CategorySeries;
import org.achartengine.model.XYMultipleSeriesDataset;
import org.achartengine.model.XYSeries;
import org.achartengine.renderer.XYMultipleSeriesRenderer;
import org.achartengine.renderer.XYSeriesRenderer;

public class TopicProgressFragment extends Fragment {
	public CustomAnimatedLinearLayout textviewLayout,mainParentLayout;
	public CustomAnimatedButton navigateButton;
	public CustomAnimatedTextView failedUpdateText,secondLineText,thirdLineText,clickHereText,titleText,messageText;
	public FragmentActivity activity;
	public GraphicalView chartView;
	public LinkedHashMap<String, String> topicNames;
	public LinearLayout linearLayout,alertLayout;
	public String courseId;
	public ArrayList<ArrayList<String>> topicRows;
    /**
     * Wrap width handed to ApplicationUtil.addLinebreaks so long topic names break over several
     * label lines under their bar.
     */
    public final int lineWidth = 12;
	public TopicProgressFragment() {
		super();
	}
	

	@Override
	public final void onCreate(Bundle arg0) {
		super.onCreate(arg0);
	}

	@Override
	public final View onCreateView(LayoutInflater inflater, ViewGroup container,Bundle savedInstanceState) {
		
		View view = inflater.inflate(R.layout.fragmentactivity, container, false);

		Bundle args = getArguments();
		args.getInt("current_page", 0);
		activity = getActivity();
		// A missing "course_Id" argument leaves courseId as an empty string rather than null, so
		// String.valueOf and replace below never see null.
		courseId = args.containsKey("course_Id") ?args.getString("course_Id") :"";
	
		if (args.containsKey("course")) {
			args.getString("course");
		}
		
		// Quotes are doubled so the values cannot break out of the SQL string literals
		String xqrygetrows = "SELECT t.topic_name, tu.topic_completion" + " FROM topic t"+ " JOIN topic_user tu"
							 + " ON  (t.topic_server_id = tu.topic_server_id AND tu.user_id = "
							 + "'" + String.valueOf(ApplicationUtil.userId).replace("'", "''") + "'"+ " )"+"WHERE course_server_id = "+"'"+String.valueOf(courseId).replace("'", "''")+"'"
							 + " AND visible = '1'";
		
		// Each inner list follows the SELECT order: index 0 is topic_name and index 1 is the
		// topic_completion text. The result may be null, which the later checks guard against.
		topicRows = ApplicationUtil.getInstance().selectListFromQuery(xqrygetrows, activity);
		
		textviewLayout=(CustomAnimatedLinearLayout) view.findViewById(R.id.textviewlay);
		navigateButton=(CustomAnimatedButton) view.findViewById(R.id.navigateToScreen);
		failedUpdateText = (CustomAnimatedTextView) view.findViewById(R.id.txfailedupdatemsg);
		secondLineText = (CustomAnimatedTextView) view.findViewById(R.id.secondLineWithImage);
		thirdLineText = (CustomAnimatedTextView) view.findViewById(R.id.thirdLine);
		clickHereText= (CustomAnimatedTextView) view.findViewById(R.id.click_here);
		
		clickHereText.setVisibility(View.GONE);
		thirdLineText.setVisibility(View.GONE);
		secondLineText.setVisibility(View.GONE);
		
		alertLayout = (LinearLayout) view.findViewById(R.id.alert_message_linner_layout);
		mainParentLayout=(CustomAnimatedLinearLayout) view.findViewById(R.id.mainParent);
		
	
		topicNames = new LinkedHashMap<String, String>();
		linearLayout = (LinearLayout) view.findViewById(R.id.linearView);
		messageText = (CustomAnimatedTextView) view.findViewById(R.id.textView);
		titleText = (CustomAnimatedTextView) view.findViewById(R.id.textXTitle);
		
		// Only a non-null, empty result shows the empty-state message. A null result skips this
		// block, and the chart is still built below with no bars.
		if (topicRows != null && topicRows.size() == 0) {
			textviewLayout.setVisibility(View.VISIBLE);
			linearLayout.setVisibility(View.GONE);
			// With BUILD_CONFIG 1 the alert layout carries the message, with a free-course or
			// paid-course text. Any other config uses messageText in bold italic with the
			// paid-course text.
			if(ApplicationConstantBase.BUILD_CONFIG==1){
				messageText.setVisibility(View.GONE);
				if (DBAdapter.getInstance(activity).isCourseFree(String.valueOf(courseId))) {
					alertLayout.setVisibility(View.VISIBLE);
					mainParentLayout.setVisibility(View.VISIBLE);
					navigateButton.setVisibility(View.GONE);
					clickHereText.setVisibility(View.GONE);
					failedUpdateText.setText(ApplicationUtil.getApplicatioContext()
											.getString(R.string.no_coursefree_topic_progress_esp_student_all));
					
				} else {
					alertLayout.setVisibility(View.VISIBLE);
					mainParentLayout.setVisibility(View.VISIBLE);
					navigateButton.setVisibility(View.GONE);
					clickHereText.setVisibility(View.GONE);
					failedUpdateText.setText(ApplicationUtil.getApplicatioContext().getString(R.string.no_coursepaid_topic_progress_esp_student_all));
				}
				
			}else{
				messageText.setVisibility(View.VISIBLE);
				messageText.setTypeface(null, Typeface.BOLD_ITALIC);
				messageText.setText(getString(R.string.no_coursepaid_topic_progress_esp_student_all));
			}
		}
		
		titleText.setText(getString(R.string.topicxt));
		titleText.setTextColor(getResources().getColor(R.color.primary_textcolor));
		
		XYMultipleSeriesRenderer mRenderer = new XYMultipleSeriesRenderer();
		mRenderer.Z = 16;

		
		mRenderer.b = 20;
		mRenderer.q = 20;
		mRenderer.t = 15;
		// Margins are read in the order top, left, bottom, right from dimension resources and
		// truncated to whole pixels.
		mRenderer.margins = new int[] {(int) getResources().getDimension(R.dimen.topmargin),(int) getResources().getDimension(R.dimen.leftmargin), (int) getResources().getDimension(R.dimen.bottommargin),(int) getResources().getDimension(R.dimen.rightmagin) };
		XYSeriesRenderer renderer = new XYSeriesRenderer();
		renderer.color = Color.BLUE;
		renderer.b = true;
		renderer.color = getResources().getColor(R.color.primary_textcolor);
		renderer.t = 15;
		renderer.v = Align.CENTER;
		renderer.q = true;
		renderer.d = getResources().getColor(R.color.color_orange);
		renderer.c = 0.0d;
		renderer.f = getResources().getColor(R.color.color_orange);
		renderer.e = 99.5d;
		mRenderer.renderers.add(renderer);
		
		
		 mRenderer.J0 = 50;
			mRenderer.u0 = 50;
			synchronized (mRenderer) {
				mRenderer.xTextLabels.clear();
			}
			// Axis limits apply to scale 0. The x range 0.5 to 5 first shows about four bars. A y
			// maximum of 110 leaves room above a full 100 completion.
			mRenderer.setXAxisMin(0.5 , 0);
			mRenderer.setXAxisMax(5, 0);
			mRenderer.setYAxisMin(0.5, 0);
			mRenderer.setYAxisMax(110, 0);
		
			if (topicRows != null && !topicRows.isEmpty()) {
				// i is incremented before use, so keys run from 1 to n while rows are read at i-1.
				// For example, 3 rows give keys 1, 2 and 3 for the names in rows 0, 1 and 2. The
				// LinkedHashMap keeps that order, and because the keys are positions, duplicate
				// topic names stay separate.
				for (int i = 0; i < topicRows.size();) {
					i++;			
					topicNames.put(StringHelper.concatInt(i, ""),topicRows.get(i-1).get(0));
				}
			}
	
			for (String key : topicNames.keySet()) {
				// Each key is parsed back to a number so the wrapped label sits at the same x
				// position as bar k in the series loop below.
				mRenderer.addXTextLabel(Double.parseDouble(key),ApplicationUtil.addLinebreaks(topicNames.get(key), lineWidth));
			 }
			
	
			mRenderer.C0[0] = Align.RIGHT;
			mRenderer.yTitle[0] = activity.getResources().getString(R.string.Percentage);
			mRenderer.pointSize = 5.0f ;
			mRenderer.v = false;
			mRenderer.w = false;
			mRenderer.z0[0] = getResources().getColor(R.color.primary_textcolor);
			mRenderer.l0 = 0 ;
			mRenderer.m0 = 6 ;
			mRenderer.B0 = Align.CENTER;
			mRenderer.D0 = 5 ;
		
			mRenderer.M = true; 
		
			
			mRenderer.w0 = new double[] {0.5, topicNames.size()+2,  0, Double.MAX_VALUE};

			mRenderer.r = false;
			mRenderer.f = true;
			mRenderer.e= getResources().getColor(R.color.white);
			mRenderer.v0= getResources().getColor(R.color.white);
			mRenderer.G0= getResources().getColor(R.color.primary_textcolor);
			mRenderer.H0[0]=getResources().getColor(R.color.primary_textcolor);
			mRenderer.p= getResources().getColor(R.color.primary_textcolor);
			mRenderer.h= getResources().getColor(R.color.primary_textcolor);
			mRenderer.i= getResources().getColor(R.color.primary_textcolor);
			mRenderer.Z = 18;
			mRenderer.c = null;
			mRenderer.d = 1;
			mRenderer.b = 20;
			mRenderer.q = 20;
			mRenderer.R = true;
			mRenderer.s0 = false;
			mRenderer.t0 = false;
			mRenderer.q0 = true;
			mRenderer.r0 = false;
			
			FragmentActivity context = getActivity();
			ArrayList<ArrayList<String>> rows=topicRows;
			
			
			XYMultipleSeriesDataset dataset = new XYMultipleSeriesDataset(); 
			ArrayList<String> titles = new ArrayList<String>();
		    
			
			titles.add("Sales");
			String str = titles.get(0);					
			CategorySeries series = new CategorySeries();
			series.categories = new ArrayList<>();
			series.values = new ArrayList<>();

			series.title = str;
				// Completions of 0.25 or less are drawn as 0.25 so every topic shows a bar
				for(int i=0;rows != null && i<rows.size();i++)
				{
					  // The completion text must parse as a double: a null value or non-numeric
					  // text throws here and aborts the view. For example, "0" is drawn as 0.25,
					  // while "40" stays 40.
					  if(Double.parseDouble((rows.get(i).get(1))) <= 0.25){
						   series.add(0.25);
					  }
					  else{
						   series.add(Double.parseDouble((rows.get(i).get(1))));
					  }				
				}
					
				
			
			String titleCateg = series.title;
			XYSeries xySeries = new XYSeries(titleCateg);
			int k = 0;
			// k starts at 1 so the bar for row i lands at x = i+1, matching the label key built
			// for that row.
			for (Double value :series.values) {
				k++;
				xySeries.add(k,value);
			}
			dataset.addSeries(xySeries);
			
			BarChart.Type type = BarChart.Type.STACKED;
	
			
				// The dataset holds exactly one series and the renderer list exactly one renderer,
				// so BarChart receives matching counts.
				if (dataset.getSeriesCount() != mRenderer.renderers.size()) {
					throw new IllegalArgumentException("Dataset and renderer should be not null and should have the same number of series");
				}
			
			BarChart chart = new BarChart(dataset, mRenderer);
			chart.type = type;
			chartView = new GraphicalView(context, chart);
			linearLayout.addView(chartView);
			// Clicks on the chart are passed to ActionClickListener together with this fragment
			// and the code 14.
			chartView.setOnClickListener(new ActionClickListener(this, 14));

		return view;
	}

	
}
