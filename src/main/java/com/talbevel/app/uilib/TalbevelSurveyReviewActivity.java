/*
 * Shows one submitted survey response read-only. onCreate reads the "fragmentname" argument and
 * the nested "parameters" argument that newInstance sets. onCreateView binds the header views from
 * that bundle and starts LongOperation, which fetches the survey's image paths and decrypts those
 * files. onResume starts a worker thread that loads the response rows and the response timestamp
 * through SurveyEntity; the thread hands them to progressHandler, whose message runs
 * createReviewList to rebuild one row per answered question. createReviewList chooses a layout
 * from the question type stored in survey_question, and onPause hands a response-viewed event to
 * the device log.
 */
package com.talbevel.app.uilib;

import app.player.PlayerUtils;
import app.crypto.AesKeys;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.database.DatabaseUtils;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import com.talbevel.app.animation.CustomAnimatedImageButton;
import com.talbevel.app.animation.CustomAnimatedTextView;
import com.talbevel.app.animation.SimpleAlphaAnimatedTextView;
import com.talbevel.app.customui.CommonWebView;
import com.talbevel.app.database.DBAdapter;
import com.talbevel.app.encryptionserver.CryptoException;
import com.talbevel.app.entities.SurveyEntity;
import com.talbevel.app.util.ApplicationConstant;
import com.talbevel.app.util.ApplicationUtil;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;

import javax.crypto.Cipher;

/**
 * A retained fragment showing one submitted survey response read-only. The host activity must
 * implement TalbevelDirectionHelpImplActivity.GetSelected, or onAttach fails on the cast.
 */
public class TalbevelSurveyReviewActivity extends TalbevelModuleSearchImplActivity {
	/**
	 * Root of the inflated screen; createReviewList looks up the list container through it, so the
	 * list can only be built after onCreateView has run.
	 */
	private View view;
	private String fragmnetName;
	private Bundle bundle;
	/**
	 * Header views bound in onCreateView; responseDate is filled later by createReviewList once
	 * the timestamp has loaded.
	 */
	private CustomAnimatedTextView surveyNameTxt, publishDate, responseDate, courseNameText;
	private ScrollView surveyScroll;
	/**
	 * Copied from the "parameters" bundle in onCreateView and left null when that bundle is
	 * absent; surveyId keys every SurveyEntity lookup and the view-log entry written in onPause.
	 */
	private String SurveyName, courseName, surveyStartDate, courseSurveyId,surveyId,courseSurveyCmid;
	/**
	 * Set in onAttach by casting the host; onResume reports screen index 43 through it.
	 */
	TalbevelDirectionHelpImplActivity.GetSelected getSelected;
	/**
	 * Created in onCreateView; the load thread sends to it on failure, and its callback only
	 * prints a line.
	 */
	private Handler errorhandler; // In case service fail
	/**
	 * Any message on this handler rebuilds the whole list through createReviewList, so it must
	 * only be sent after listDBElement and surveyResponseTime hold new data.
	 */
	private Handler progressHandler; // Handler for progress bar
	/**
	 * The host activity from onAttach; used for inflation, resources, storage paths and every
	 * database query here.
	 */
	private Context context;
	private LinearLayout parent, reviewqueslinear;
	/**
	 * listDBElement holds one inner list per answered question: index 1 is the questionnaire id
	 * used to look up the question, and index 2 is the stored answer text. questionList and
	 * optionsList are reused as scratch results for each row's queries.
	 */
	private ArrayList<ArrayList<String>> listDBElement, questionList,optionsList;
	private ArrayList<String> ratingAnswerList;
	String mime = "text/html";
	String encoding = "utf-8";
	/**
	 * Raw response timestamp from SurveyEntity; it starts blank and createReviewList parses it as
	 * a long.
	 */
	private String surveyResponseTime = "";
	/**
	 * Reassigned for each row built, so after a rebuild it refers only to the last row's web view.
	 */
	private WebView surveyQues;
	private String surveyResponseDate;
	/**
	 * Visible only when coursesurveytypeid is "1"; for every other value it is hidden and the
	 * course name is shown instead.
	 */
	private TextView surveyTypeText;
	

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		// For a retained instance onCreate is not run again, so bundle and the fields read from it
		// carry over, while onAttach and onCreateView still rebind context and views on each new
		// host.
		super.onActivityCreated(savedInstanceState);
		// Retain this fragment across configuration changes.
		setRetainInstance(true);
	}

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);

		// context must be set here before onCreateView, which passes it to initContext and uses it
		// for every later lookup.
		context = activity;
		getSelected = (TalbevelDirectionHelpImplActivity.GetSelected) activity;
		// toolbar is an inherited field; onResume reads the header text view from it.
		toolbar = ApplicationUtil.getInstance().getToolBar();
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// getArguments returns null unless arguments were set, so the fragment must be built
		// through newInstance or this line throws.
		fragmnetName = getArguments().getString("fragmentname");
		bundle = getArguments().getBundle("parameters");
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		
		initContext(context);
		view = inflater.inflate(ResourceIds.layout.talbevel_survey_review_screen, container, false);

		surveyScroll = (ScrollView) view.findViewById(ResourceIds.id.scrollsurveyreview);
		surveyNameTxt = (CustomAnimatedTextView) view
				.findViewById(ResourceIds.id.surveytext);
		courseNameText = (CustomAnimatedTextView) view
				.findViewById(ResourceIds.id.coursetext);
		surveyTypeText=(CustomAnimatedTextView) view
				.findViewById(ResourceIds.id.surveytypetxt);
		
		publishDate = (CustomAnimatedTextView) view
				.findViewById(ResourceIds.id.Publisheddatetext);
		responseDate = (CustomAnimatedTextView) view
				.findViewById(ResourceIds.id.Responsedatetext);
		
		// The shared toolbar's search button is hidden, not gone, so the toolbar keeps its layout
		// while this screen is shown.
		CustomAnimatedImageButton searchBtn = ((CustomAnimatedImageButton) ApplicationUtil.getInstance().getToolBar().findViewById(ResourceIds.id.searchbtnmain));
		searchBtn.setVisibility(View.INVISIBLE);

		// Without a bundle every survey field stays null, and the header text views are then given
		// null text.
		if (bundle != null) {
			surveyId = bundle.getString("surveyid");
			System.out.println("Recieved in intent--->" + surveyId);
			SurveyName = bundle.getString("surveyname");
			courseName=bundle.getString("coursename");
			surveyStartDate = bundle.getString("surveystart");
			courseSurveyId=bundle.getString("coursesurveytypeid");
			courseSurveyCmid=bundle.getString("coursesurveyCMId");
			System.out.println("survey intent is receiving--->"+SurveyName+"start date is--->"+surveyStartDate+"course name is--->"+courseName+"coursesurveytypeid is--->"+courseSurveyId);
		}

		surveyNameTxt.setText(SurveyName);
		publishDate.setText(surveyStartDate);
		// A trimmed id of "1" marks a site survey: the type label is shown with the site survey
		// string and the course name is never set. Any other value, including null, hides the
		// label and shows courseName.
		if(courseSurveyId!=null && courseSurveyId.trim().equals("1")){
		surveyTypeText.setVisibility(View.VISIBLE);
		surveyTypeText.setText(getResources().getString(ResourceIds.string.sitesurveyname));
		}
		else{
			System.out.println("surveyTypeText is----->"+courseNameText);
			surveyTypeText.setVisibility(View.GONE);
			surveyTypeText.setText(getResources().getString(ResourceIds.string.courselab));
			courseNameText.setText(courseName);
		}
		errorhandler = new Handler(new Handler.Callback() {

			@Override
			public boolean handleMessage(Message msg) {
				System.out.println("error handler called");
				// Returning false lets Handler.handleMessage run after the callback; that method
				// is not overridden here, so nothing more happens.
				return false;
			}
		});

		progressHandler = new Handler(new Handler.Callback() {

			@Override
			public boolean handleMessage(Message msg) {
				System.out.println("survey review progress handler   ");
				// Runs on the thread that created the handler, the one running onCreateView, so
				// the row views are built on the UI thread.
				createReviewList();
				return false;
			}
		});
		setHelpURL();
		// The image fetch runs independently of the response load started in onResume; neither
		// waits for the other.
		new LongOperation().execute("");

		return view;
	}
	
	/**
	 * doInBackground reads the survey's image paths off the UI thread, and onPostExecute then runs
	 * descryptSurveyImages on the UI thread with whatever list was read.
	 */
	public class LongOperation extends AsyncTask<String, Void, String> {
		/**
		 * Starts as an empty list, so onPostExecute still receives an empty list when the lookup
		 * below throws before assigning it.
		 */
		private ArrayList<String>SurveyImageList= new ArrayList<String>();

		@Override
		public String doInBackground(String... params) {
			try{
				SurveyEntity surveyProfileDetailObj = new SurveyEntity(surveyId,context);
				SurveyImageList=surveyProfileDetailObj.getSurveyImagePath(surveyId,context);
			}catch(Exception e){
				e.printStackTrace();
				ApplicationUtil.loggerInfo(e);
			}

			// The result string is ignored; onPostExecute works only from SurveyImageList.
			return "";
		}

		@Override
		public void onPostExecute(String result) {
			
			System.out.println("backgroundassignment Long operation post execute called----> ");
			descryptSurveyImages(SurveyImageList);
		}

		@Override
		public void onPreExecute() {
			System.out.println("backgroundassignment Long operation pre execute called----> ");
		}

		@Override
		public void onProgressUpdate(Void... values) {
		}
	}

	@Override
	public void onDetach() {
		super.onDetach();
	}

	@Override
	public void setHelpURL() {
		// helpWebURL is an inherited field; this screen reuses the survey list's help URL
		// resource.
		helpWebURL = context.getString(ResourceIds.string.surveyListHelpUrl);
	}

	@Override
	public void onPause() {
		super.onPause();
		
		// Runs on every pause, so each time the screen leaves the foreground another view event is
		// passed on with the current unix time, the user id and surveyId.
		ApplicationUtil.getDevicesavedAllLogsinDB(context,ApplicationUtil.getCurrentUnixTime(),ApplicationUtil.userId,surveyId,"\\mod_questionnaire\\event\\response_viewed","view",surveyId);
	}

	@Override
	public void onResume() {
		super.onResume();
		sendAnalyticsData("Talbevel Survey Review Activity");
		// Tells the host which screen is showing so it can update its own state; the meaning of 43
		// and false lies in the host.
		getSelected.getSelectedFragmentName(43, false);
		SimpleAlphaAnimatedTextView headerText = ((SimpleAlphaAnimatedTextView) toolbar
				.findViewById(ResourceIds.id.topHeaderText));
		headerText.setVisibility(View.VISIBLE);
		headerText.setText(SurveyName);
		// The response is reloaded on every resume; createReviewList clears the old rows first, so
		// a return to this screen does not duplicate them.
		loadReviewResponse();

	}

	@Override
	public void onStart() {
		super.onStart();
	}

	@Override
	public void onStop() {
		super.onStop();
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
	}

	private void loadReviewResponse() {
		// Cleared before the worker starts, so any rebuild run before new data arrives sees an
		// empty list rather than stale rows.
		listDBElement = new ArrayList<ArrayList<String>>();
		Thread loadData = new Thread(new Runnable() {

			@Override
			public void run() {
				try {
					// Database reads happen on this worker thread; none of the views are touched
					// here.
					SurveyEntity surveyProfileDetailObj = new SurveyEntity(
							surveyId,context);

					final ArrayList<ArrayList<String>> loadedList = surveyProfileDetailObj.surveyResponse();
					final String loadedTime = surveyProfileDetailObj.surveyTimestampResponse();
					// Posting to progressHandler assigns both fields on the UI thread, and the
					// empty message queued after them makes createReviewList run only once both
					// values are in place.
					progressHandler.post(new Runnable() {
						@Override
						public void run() {
							listDBElement = loadedList;
							surveyResponseTime = loadedTime;
							progressHandler.sendEmptyMessage(0);
						}
					});

				} catch (Exception e) {
					// On failure the fields keep their earlier values, no rebuild is queued, and
					// errorhandler only logs.
					ApplicationUtil.loggerInfo(e);
					errorhandler.sendEmptyMessage(0);
					e.printStackTrace();
				}
			}
		});
		loadData.start();

	}

	/**
	 * Wraps the caller's bundle under "parameters" next to the fragment name; onCreateView reads
	 * surveyid, surveyname, coursename, surveystart, coursesurveytypeid and coursesurveyCMId from
	 * it.
	 */
	public static TalbevelSurveyReviewActivity newInstance(String name,
			Bundle bundle) {
		TalbevelSurveyReviewActivity f = new TalbevelSurveyReviewActivity();
		Bundle b = new Bundle();
		b.putString("fragmentname", name);
		b.putBundle("parameters", bundle);
		f.setArguments(b);
		return f;
	}

	/**
	 * Rebuilds the response date and the question rows. Each row of listDBElement looks up its
	 * question by questionnaire id, and the first result's type picks one of three layouts. Rows
	 * whose question is not found, or whose type matches no branch, are skipped without taking a
	 * number. Any exception inside the loop jumps to the outer catch, so rows built before it stay
	 * on screen and the rest are dropped.
	 */
	@SuppressLint("InflateParams")
	private void createReviewList() {
		try {
			// A null, blank or non-numeric response time fails inside the try below and leaves
			// total blank, so the rows below are still built.
			String total = "";
			try {
				long epoch = Long.parseLong(surveyResponseTime);
				total = ApplicationUtil.selectedDeviceTimeZone(context, epoch);
			}
			catch (Exception e) {
				e.printStackTrace();
				ApplicationUtil.loggerInfo(e);
			}
			// A null from the time-zone formatter is normalised to blank so it can be shown as
			// text.
			if (total == null || total.equals("")) {
				System.out.println("total event list function value is blank--->"
						+ total);
				
				total="";
			}
			// The date is shown only for a non-blank raw time; a non-blank but unparsable value
			// such as "abc" still ends up blank, because total stayed "" after the parse failed.
			if (surveyResponseTime == null || surveyResponseTime.trim().equals("")) {

				surveyResponseDate = "";
			}
			else{
				surveyResponseDate=total;
			}
			responseDate.setText(surveyResponseDate);
			parent = (LinearLayout) view
					.findViewById(ResourceIds.id.surveyreviewlistlinear);
			// Clears the rows from any earlier build, because this method runs again after every
			// resume.
			parent.removeAllViews();
			// Counts only rows that reach one of the three type branches, so the numbering stays
			// continuous when rows are skipped.
			Integer surveyQuesCount=0;
			for (int i = 0; i < listDBElement.size(); i++) {

				// The id is quoted with sqlEscapeString before it is joined into the where clause;
				// only the first row of the result is used below.
				questionList = ApplicationUtil.getInstance().uploadListFromDB(
						"survey_question", new String[] {
								"question_content",
								"question_type" },
						"questionnaire_id = "
								+ DatabaseUtils.sqlEscapeString(listDBElement.get(i).get(1)), context);

				// A null answer throws at the first trim below and ends the build at this row.
				String answer = listDBElement.get(i).get(2);

				if (questionList != null && !questionList.isEmpty()) {
					
					// Column 1 is question_type, because the columns were requested as content
					// then type.
					String questionType = questionList.get(
							0).get(1);

					System.out.println("Question type is---->" + questionType);
					// Essay Box, Numeric, Date, Text Box and Yes/No answers are shown as plain text
					if (questionType.trim().equalsIgnoreCase("Essay Box") || questionType.trim().equalsIgnoreCase("Numeric") || questionType.trim().equalsIgnoreCase("Date") || questionType.trim().equalsIgnoreCase("Text Box") || questionType.trim().equalsIgnoreCase("Yes/No")) {
						System.out
								.println("Load Messahes classroom Student list created for---->" + i + "survey question type is---->" + questionType);

						View v = ((LayoutInflater) context
								.getSystemService(Context.LAYOUT_INFLATER_SERVICE))
								.inflate(
										ResourceIds.layout.talbevel_survey_review_listrow,
										null);

						CustomAnimatedTextView surveyQuesNO = (CustomAnimatedTextView) v
								.findViewById(ResourceIds.id.reviewquesno);
						surveyQuesCount=surveyQuesCount+1;
						// The label comes from the surveyQuesNo format resource with "n:" as its
						// argument; for the third shown row the argument is "3:".
						surveyQuesNO.setText(ApplicationUtil.getStringFormat(context,ResourceIds.string.surveyQuesNo,new String[] {surveyQuesCount+":"}));
						surveyQues = (CommonWebView) v
								.findViewById(ResourceIds.id.reviewques);
						reviewqueslinear = (LinearLayout) view
								.findViewById(ResourceIds.id.reviewqueslinear);
						surveyQues.setBackgroundColor(Color.TRANSPARENT);
						surveyQues.getSettings().setBuiltInZoomControls(false);
						surveyQues.getSettings().setSupportZoom(false);
						surveyQues.getSettings().setLayoutAlgorithm(
                                WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
						// The question's HTML content is wrapped in a page and written to a file
						// under the hidden .temp folder, and the web view then loads that file's
						// URL. The name comes from the questionnaire id, so id 12 gives qre12.html
						// and a later row with the same id overwrites it. getBytes uses the
						// platform default charset.
						String summary = "<html><head></head><body>"
					            + questionList.get(0).get(0)
					            + "</body</html>";
						String finalizedSummary = summary;
						String fileName = "qre"+listDBElement.get(i).get(1)+".html";
						final String surveyContentBasePath = ApplicationUtil.getInternalStoragePath() + File.separator
								+ ApplicationConstant.FOLDER_NAME + File.separator + "content" + File.separator + ".temp";

						File f = new File(surveyContentBasePath);
						// The folder is created on first use; the result of mkdirs is not checked,
						// so a failure shows up as the FileNotFoundException below.
						if (!f.exists()){
							f.mkdirs();
						}
						String htmlURL = "file:///" + f + File.separator + fileName;
						try {
							File htmlFile = new File(f, fileName);
							FileOutputStream fos = new FileOutputStream(htmlFile);
							try {
								fos.write(finalizedSummary.getBytes());
							} finally {
								// The stream is closed even if the write throws; loadUrl is
								// reached only after both succeed, and on an I/O failure the row
								// is still added with an empty web view.
								fos.close();
							}
							surveyQues.loadUrl(htmlURL);
			               } catch (FileNotFoundException e) {
							e.printStackTrace();
							ApplicationUtil.loggerInfo(e);
			               } catch (IOException e) {
			            	e.printStackTrace();
			            	 ApplicationUtil.loggerInfo(e);
			               }
						
						// Disable the outer scroll view while the question is touched
						surveyQues
								.setOnTouchListener(new View.OnTouchListener() {

									@Override
									public boolean onTouch(View v,
											MotionEvent event) {

										surveyScrollOf(
												TalbevelSurveyReviewActivity.this).setEnabled(
												false);
										surveyScrollOf(
												TalbevelSurveyReviewActivity.this)
												.setVerticalScrollBarEnabled(
														false);
										// Returning false leaves the touch to the web view itself;
										// the scroll view is only switched off here, not turned
										// back on.
										return false;
									}
								});
						
						CustomAnimatedTextView answerNo=(CustomAnimatedTextView)v.findViewById(ResourceIds.id.reviewansno);
						answerNo.setText(getResources().getString(ResourceIds.string.surveyAnsNo_surveyReview));

						CustomAnimatedTextView surveyAns = (CustomAnimatedTextView) v
								.findViewById(ResourceIds.id.reviewans);
						// Only "y" and "n", ignoring case and surrounding spaces, are replaced
						// with the localised yes and no strings; any other stored value is shown
						// as it is.
						if (questionType.trim().equalsIgnoreCase("Yes/No")) {
		                    if (answer.trim().equalsIgnoreCase("y")) {
		                            answer = getResources().getString(
		                                            ResourceIds.string.yes_btn_heading);
		                    } else if (answer.trim()
		                                    .equalsIgnoreCase("n")) {
		                            answer = getResources().getString(
		                                            ResourceIds.string.no_btn_heading);
		                    }

					}
		                // Dates are stored as yyyy-mm-dd and shown as dd/mm/yyyy
		                if (questionType.trim().equalsIgnoreCase("Date") && answer.contains("-")) {
		                        // For "2021-03-09" the parts are 2021, 03 and 09, shown as
		                        // "09/03/2021". A value with a dash but fewer than three parts
		                        // throws here and ends the build at this row.
		                        String[] splitedDate = answer.split("-");
		                        answer = splitedDate[2] + "/" + splitedDate[1]
		                            + "/" + splitedDate[0];
		                }
		                surveyAns.setText(answer);
						
						parent.addView(v);

					}

					else if (questionType.trim().equalsIgnoreCase("Dropdown Box") || questionType.trim().equalsIgnoreCase("Check Boxes") || questionType.trim().equalsIgnoreCase("Radio Buttons"))
					{
						System.out
								.println("Load Messahes classroom Student list created for---->" + i);

						View v = ((LayoutInflater) context
								.getSystemService(Context.LAYOUT_INFLATER_SERVICE))
								.inflate(
										ResourceIds.layout.talbevel_survey_review_listrow,
										null);
						
						CustomAnimatedTextView surveyQuesNO = (CustomAnimatedTextView) v
								.findViewById(ResourceIds.id.reviewquesno);
						surveyQuesCount=surveyQuesCount+1;
						// Unlike the other two branches, this label is built from a literal "Q"
						// rather than from the format resource, giving "Q2:" for the second shown
						// row.
						surveyQuesNO.setText("Q"+surveyQuesCount+":");
						reviewqueslinear = (LinearLayout) view
								.findViewById(ResourceIds.id.reviewqueslinear);
						surveyQues = (CommonWebView) v
								.findViewById(ResourceIds.id.reviewques);
						surveyQues.getSettings().setBuiltInZoomControls(false);
						surveyQues.getSettings().setSupportZoom(false);
						surveyQues.getSettings().setLayoutAlgorithm(
                                WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
						String summary = "<html><head></head><body>"
					            + questionList.get(0).get(0)
					            + "</body</html>";
						String finalizedSummary = summary;
						String fileName = "qre"+listDBElement.get(i).get(1)+".html";
						final String surveyContentBasePath = ApplicationUtil.getInternalStoragePath() + File.separator
								+ ApplicationConstant.FOLDER_NAME + File.separator + "content" + File.separator + ".temp";

						File f = new File(surveyContentBasePath);
						if (!f.exists()){
							f.mkdirs();
						}
						String htmlURL = "file:///" + f + File.separator + fileName;
						try {
							File htmlFile = new File(f, fileName);
							FileOutputStream fos = new FileOutputStream(htmlFile);
							try {
								fos.write(finalizedSummary.getBytes());
							} finally {
								fos.close();
							}
							surveyQues.loadUrl(htmlURL);
			               } catch (FileNotFoundException e) {
							e.printStackTrace();
							ApplicationUtil.loggerInfo(e);
			               } catch (IOException e) {
			            	e.printStackTrace();
			            	 ApplicationUtil.loggerInfo(e);
			               }
						
			               
						// Disable the outer scroll view while the question is touched
						surveyQues
								.setOnTouchListener(new View.OnTouchListener() {

									@Override
									public boolean onTouch(View v,
											MotionEvent event) {

										surveyScrollOf(
												TalbevelSurveyReviewActivity.this).setEnabled(
												false);
										surveyScrollOf(
												TalbevelSurveyReviewActivity.this)
												.setVerticalScrollBarEnabled(
														false);
										return false;
									}
								});
						
						CustomAnimatedTextView answerNo=(CustomAnimatedTextView)v.findViewById(ResourceIds.id.reviewansno);
						answerNo.setText(getResources().getString(ResourceIds.string.surveyAnsNo_surveyReview));

						CustomAnimatedTextView surveyAns = (CustomAnimatedTextView) v
								.findViewById(ResourceIds.id.reviewans);
						// Answers are choice ids separated by "|||", optionally followed by "#!" and a rank
						String[] choiceId = answer.split("\\|\\|\\|");
						String ratingText="";
						if(!answer.trim().equalsIgnoreCase("")){
							for (int m = 0; m < choiceId.length; m++) {
								// An entry such as "4#!2" splits into choice id 4 and rank 2, and
								// the rank is shown after "- ". An entry ending in "#!" has no
								// second part, so reading the rank throws.
								if(choiceId[m].contains("#!")){
									String[] ratingType = choiceId[m].split("#!");
									optionsList = ApplicationUtil.getInstance()
										.uploadListFromDB("survey_question_choice",
												new String[] {"choice_content"},
												"choice_id = " + DatabaseUtils.sqlEscapeString(ratingType[0]),
												context);
								if (optionsList != null && !optionsList.isEmpty()) {
									
									// The first seven characters of the stored choice content are
									// dropped before display; content shorter than seven
									// characters throws here.
									String modifiedChoiceContent = optionsList.get(0).get(0).substring(7);
									// Entries are numbered m+1 only when there is more than one;
									// the number follows the entry's position, so an entry whose
									// lookup fails leaves a gap, as in "1. A" then "3. C".
									if (choiceId.length>1) {
										if(ratingText.trim().equals("")){
											ratingText=(m+1)+ ". " + modifiedChoiceContent+"- "+ ratingType[1];
										}
										else{
											ratingText=ratingText +"\n"+ (m+1) + ". " +modifiedChoiceContent+"- "+ ratingType[1];
										}
									}
									else{
										if(ratingText.trim().equals("")){
											ratingText=modifiedChoiceContent+"- "+ ratingType[1];
										}
										else{
											ratingText=ratingText +"\n"+ modifiedChoiceContent+"- "+ ratingType[1];
										}
									}  
								}
								}
								else{
									// A plain id is shown with its full choice content and no
									// rank; ids with no matching choice add nothing.
									optionsList = ApplicationUtil.getInstance()
											.uploadListFromDB("survey_question_choice",
													new String[] {"choice_content"},
													"choice_id = " + DatabaseUtils.sqlEscapeString(choiceId[m]),
													context);
									if (optionsList != null && !optionsList.isEmpty()) {
										
										if (choiceId.length>1) {
											if(ratingText.trim().equals("")){
												ratingText=(m+1)+ ". " + optionsList.get(0).get(0);
											}
											else{
												ratingText=ratingText +"\n"+ (m+1) + ". " + optionsList.get(0).get(0);
											}
										}
										else{
											if(ratingText.trim().equals("")){
												ratingText=optionsList.get(0).get(0);
											}
											else{
												ratingText=ratingText +"\n"+ optionsList.get(0).get(0);
											}
												
										}  
									}
									
								}

									
								}
						}
						else{
							// Used when the stored answer is blank, so a choice question with no
							// answer still shows a row.
							ratingText=getResources().getString(ResourceIds.string.answerStr_surveyReview);
						}
						surveyAns.setText(ratingText);
						parent.addView(v);

					}
					
					else if (questionType.trim().equalsIgnoreCase("Rate (scale 1..5)") || questionType.trim().equalsIgnoreCase("Mutual Exclusive"))
					{
						System.out
								.println("Load Messahes classroom Student list created for rating type---->" + i+"survey question type is---->" + questionType);
						View v = ((LayoutInflater) context
								.getSystemService(Context.LAYOUT_INFLATER_SERVICE))
								.inflate(
										ResourceIds.layout.talbevel_survey_review_listrow,
										null);
						CustomAnimatedTextView surveyQuesNO = (CustomAnimatedTextView) v
								.findViewById(ResourceIds.id.reviewquesno);
						LinearLayout ratingAnsLinear=(LinearLayout)v.findViewById(ResourceIds.id.ratinganslinear);
						// A fresh table for each rating row; it gets one table row per answered
						// entry below.
						TableLayout ratingAnsTable= new TableLayout(context);
						ratingAnsTable.removeAllViews();
						LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
		                        LinearLayout.LayoutParams.WRAP_CONTENT,
		                        LinearLayout.LayoutParams.WRAP_CONTENT);
		                ratingAnsTable.setLayoutParams(params);
						surveyQuesCount=surveyQuesCount+1;
						surveyQuesNO.setText(ApplicationUtil.getStringFormat(context,ResourceIds.string.surveyQuesNo,new String[] {surveyQuesCount+":"}));
						reviewqueslinear = (LinearLayout) view
								.findViewById(ResourceIds.id.reviewqueslinear);
						surveyQues = (CommonWebView) v
								.findViewById(ResourceIds.id.reviewques);
						surveyQues.setBackgroundColor(Color.TRANSPARENT); 
						
						surveyQues.getSettings().setBuiltInZoomControls(false);
						surveyQues.getSettings().setSupportZoom(false);
						surveyQues.getSettings().setLayoutAlgorithm(
                                WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
						String summary = "<html><head></head><body>"
					            + questionList.get(0).get(0)
					            + "</body</html>";
						String finalizedSummary = summary;
						String fileName = "qre"+listDBElement.get(i).get(1)+".html";
						final String surveyContentBasePath = ApplicationUtil.getInternalStoragePath() + File.separator
								+ ApplicationConstant.FOLDER_NAME + File.separator + "content" + File.separator + ".temp";

						File f = new File(surveyContentBasePath);
						if (!f.exists()){
							f.mkdirs();
						}
						String htmlURL = "file:///" + f + File.separator + fileName;
						try {
							File htmlFile = new File(f, fileName);
							FileOutputStream fos = new FileOutputStream(htmlFile);
							try {
								fos.write(finalizedSummary.getBytes());
							} finally {
								fos.close();
							}
							surveyQues.loadUrl(htmlURL);
			               } catch (FileNotFoundException e) {
							e.printStackTrace();
							ApplicationUtil.loggerInfo(e);
			               } catch (IOException e) {
			            	e.printStackTrace();
			            	 ApplicationUtil.loggerInfo(e);
			               }
						
						
						// Disable the outer scroll view while the question is touched
						surveyQues
								.setOnTouchListener(new View.OnTouchListener() {

									@Override
									public boolean onTouch(View v,
											MotionEvent event) {

										surveyScrollOf(
												TalbevelSurveyReviewActivity.this).setEnabled(
												false);
										surveyScrollOf(
												TalbevelSurveyReviewActivity.this)
												.setVerticalScrollBarEnabled(
														false);
										return false;
									}
								});
						
						CustomAnimatedTextView answerNo=(CustomAnimatedTextView)v.findViewById(ResourceIds.id.reviewansno);
						answerNo.setText(getResources().getString(ResourceIds.string.surveyAnsNo_surveyReview));
						// Rating answers are "choiceId|#|value" entries separated by "!"
						if(!answer.trim().equalsIgnoreCase("")){
							// Several entries are separated by "!"; an answer without "!" is
							// handled as a single entry in the else branch further down.
							if(answer.contains("!")){
						String[] ratingAnsArray=answer.split("\\!");
						
						if(!answer.trim().equalsIgnoreCase("")){
							for(int j=0;j<ratingAnsArray.length;j++){
								String ratingText=ratingAnsArray[j];
								if(ratingText.contains("|#|")){
									// "7|#|3" gives choice id 7 and value 3.
									String[] ratingTextValue=ratingText.split("\\|\\#\\|");
									// The join matches choice and question by questionnaire id, so
									// question_precise and question_length come from the first
									// question row that shares the choice's questionnaire.
									String query="SELECT  ch.choice_content, q.question_precise, q.question_length from survey_question q JOIN survey_question_choice ch  ON (q.questionnaire_id = ch.questionnaire_id) where ch.choice_id = "+DatabaseUtils.sqlEscapeString(ratingTextValue[0].trim())+" ";
									optionsList = ApplicationUtil.getInstance()
											.selectListFromQuery(query, context);
									if(optionsList == null || optionsList.isEmpty()){
										System.out.println("rating option optionsList is blank----- "+optionsList);
									}else{
										String choiceContent = optionsList.get(0).get(0);
										String questionPrecise = optionsList.get(0).get(1);
										// question_length must parse as an int; any other value
										// throws and ends the build at this row.
										int questionLength = Integer.parseInt(optionsList
												.get(0).get(2));
										questionLength = questionLength + 1;
	
										// converting answer value int ---> string if
										// required.
										String answerValue = "";
										// With question_length 5, a value of 6 on a question whose
										// precise flag is "1" is shown as the selectedChoiceValue
										// string; a value of 3 is shown as "3". A value that is
										// not an int throws.
										if (Integer
												.parseInt(ratingTextValue[1]) == questionLength
												&& questionPrecise.equals("1")) {
	
											answerValue = getResources()
													.getString(
															ResourceIds.string.selectedChoiceValue_surveyReview);
	
										} else {
											answerValue = ratingTextValue[1].trim();
										}
	
	
										// Both loops run exactly once, so each entry yields one
										// table row holding a choice cell and a value cell.
										for (int l = 0; l < 1; l++) {

											TableRow tableRow=new TableRow(context);
											for(int k=0;k<1;k++){
													TextView choiceTextField = new TextView(context);
														choiceTextField.setTextColor(getResources().getColor(ResourceIds.color.dark_grey_txt));
														choiceTextField.setTypeface(Typeface.SERIF, Typeface.BOLD);
														choiceTextField.setPadding(10, 0, 10, 0);
														choiceTextField.setText(choiceContent);
														TextView choiceAnswerField = new TextView(context);
														choiceAnswerField.setPadding(10, 0, 10, 0);
														choiceAnswerField.setTextColor(getResources().getColor(ResourceIds.color.dark_grey_txt));
														choiceAnswerField.setTypeface(Typeface.SERIF, Typeface.BOLD);
														choiceAnswerField.setText((answerValue.trim()));
														// setMinimumHeight and setPadding take pixels, so
														// the row height and the padding do not scale with
														// screen density.
														tableRow.setMinimumHeight(70);
														tableRow.setGravity(Gravity.CENTER_VERTICAL);
														tableRow.addView(choiceTextField);
														tableRow.addView(choiceAnswerField);
											}
											ratingAnsTable.addView(tableRow);
										}
	
									}
									}
									else{
										// Entries without "|#|" add no table row, but the table
										// and the question row are still added after the loop.
										System.out.println("rating option does not contain #------->");
									}
							}
							
							// Added after every entry is processed, so the question row appears
							// even when the table ends up empty.
							ratingAnsLinear.addView(ratingAnsTable);
							parent.addView(v);
							
								}
						
							}
					
						else{
							// Same lookup and table row as above for an answer holding a single
							// entry.
							String ratingText=answer;
							if(!answer.trim().equalsIgnoreCase("")){
								if(ratingText.contains("|#|")){
									String[] ratingTextValue=ratingText.split("\\|\\#\\|");
									String query="SELECT  ch.choice_content, q.question_precise, q.question_length from survey_question q JOIN survey_question_choice ch  ON (q.questionnaire_id = ch.questionnaire_id) where ch.choice_id = "+DatabaseUtils.sqlEscapeString(ratingTextValue[0].trim())+" ";
									optionsList = ApplicationUtil.getInstance()
											.selectListFromQuery(query, context);
									if(optionsList == null || optionsList.isEmpty()){
										System.out.println("rating option optionsList is blank----- "+optionsList);
									}else{
										String choiceContent = optionsList.get(0).get(0);
										String questionPrecise = optionsList.get(0).get(1);
										int questionLength = Integer.parseInt(optionsList
												.get(0).get(2));
										questionLength = questionLength + 1;
	
										// converting answer value int ---> string if
										// required.
										String answerValue = "";
										if (Integer
												.parseInt(ratingTextValue[1]) == questionLength
												&& questionPrecise.equals("1")) {
	
											answerValue = getResources()
													.getString(
															ResourceIds.string.selectedChoiceValue_surveyReview);
	
										} else {
											answerValue = ratingTextValue[1].trim();
										}
	
	
										for (int l = 0; l < 1; l++) {

											TableRow tableRow=new TableRow(context);
											for(int k=0;k<1;k++){
													TextView choiceTextField = new TextView(context);
														choiceTextField.setTextColor(getResources().getColor(ResourceIds.color.dark_grey_txt));
														choiceTextField.setTypeface(Typeface.SERIF, Typeface.BOLD);
														choiceTextField.setPadding(10, 0, 10, 0);
														choiceTextField.setText(choiceContent);
														TextView choiceAnswerField = new TextView(context);
														choiceAnswerField.setPadding(10, 0, 10, 0);
														choiceAnswerField.setTextColor(getResources().getColor(ResourceIds.color.dark_grey_txt));
														choiceAnswerField.setTypeface(Typeface.SERIF, Typeface.BOLD);
														choiceAnswerField.setText((answerValue.trim()));
														tableRow.setMinimumHeight(70);
														tableRow.setGravity(Gravity.CENTER_VERTICAL);
														tableRow.addView(choiceTextField);
														tableRow.addView(choiceAnswerField);
											}
											ratingAnsTable.addView(tableRow);
										}
	
									}
									}
									else{
										System.out.println("rating option does not contain #------->");
									}
								ratingAnsLinear.addView(ratingAnsTable);
								parent.addView(v);
							}
						}
						}
						else{
							// A blank rating answer shows the placeholder text in the answer view
							// instead of a table.
							CustomAnimatedTextView surveyAns = (CustomAnimatedTextView) v
									.findViewById(ResourceIds.id.reviewans);
							surveyAns.setText(getResources().getString(ResourceIds.string.answerStr_surveyReview));
							parent.addView(v);
						}

					}
				}

			}
		} catch (Exception e) {
			// Catches everything thrown while building, so the screen keeps whatever rows were
			// added before the failure.
			e.printStackTrace();
			ApplicationUtil.loggerInfo(e);
		}
	}
	/**
	 * These static helpers read or set the private state of the given instance from outside it, as
	 * the touch listeners do through surveyScrollOf.
	 */
	public static Context contextOf(TalbevelSurveyReviewActivity activity) {
		return activity.context;

	}

	public static String surveyIdOf(TalbevelSurveyReviewActivity activity) {
		return activity.surveyId;

	}
	public static Handler errorHandlerOf(
			TalbevelSurveyReviewActivity activity) {
		return activity.errorhandler;

	}
	public static Handler progressHandlerOf(
			TalbevelSurveyReviewActivity activity) {
		return activity.progressHandler;

	}
	/**
	 * The list is stored unchecked; createReviewList expects every inner list to hold Strings at
	 * indexes 1 and 2.
	 */
	public static void setListDBElement(
			TalbevelSurveyReviewActivity activity,
			ArrayList listDBElement) {
		activity.listDBElement = listDBElement;

	}
	public static void setSurveyResponseTime(TalbevelSurveyReviewActivity activity, String surveyResponseTime) {
		activity.surveyResponseTime= surveyResponseTime;

	}
	public static void refreshReviewList(TalbevelSurveyReviewActivity activity){
		// Builds views, so it must run on the UI thread after onCreateView has set view.
		activity.createReviewList();
	}
	public static ScrollView surveyScrollOf(TalbevelSurveyReviewActivity activity){
		return activity.surveyScroll;
		
	}
	/**
	 * Decrypts each survey image path. A path containing "sdcard" is used as the source as it
	 * stands, and the part from character 32 on is the target; any other path is prefixed with
	 * DBAdapter.storageRoot and the target starts at character 15. A path shorter than its offset throws.
	 */
	public void descryptSurveyImages(ArrayList<String> surveyImageArray){
		// A null or empty list does nothing.
		if(surveyImageArray!=null && !surveyImageArray.isEmpty()){
			
			for(int i=0;i<surveyImageArray.size();i++){
				// Each image has its own try block, so one failing path does not stop the
				// remaining images.
				try{
				String destDirectory = null;
                String path = null;
                // Null and blank entries are skipped.
                if(surveyImageArray.get(i)!=null && !surveyImageArray.get(i).equals("")){
                if (surveyImageArray.get(i).indexOf("sdcard") !=  -1 ) {
                	 path=surveyImageArray.get(i).substring(32,surveyImageArray.get(i).length());
                	 destDirectory = surveyImageArray.get(i);
                }else {
                	 path=surveyImageArray.get(i).substring(15,surveyImageArray.get(i).length());
                	 destDirectory = DBAdapter.storageRoot + surveyImageArray.get(i);
                }
                // file is built from the full path and passed first to the decrypt calls; in is
                // built from the shortened path, and its name is used as the cache file name on
                // older releases.
                final File file = new File(destDirectory);
                final File in = new File(path);
               
                
                // From API level 27 (O_MR1) on, PlayerUtils.cryptFile decrypts from file to in,
                // and a CryptoException is only printed; below that level, a key is derived and
                // AesKeys.decryptToCache writes under in's file name. Other exceptions fall to the
                // outer catch and are logged.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O_MR1) {
					try{
						if(true){
                          PlayerUtils.cryptFile(Cipher.DECRYPT_MODE, file, in);
						}
					}catch(CryptoException e){
						System.out.println(e.getMessage());
						e.printStackTrace();
					}
                }else {
                	 // The key is derived again for every image in the loop.
                	 final byte[] AES_KEY = AesKeys.deriveKey("PLACEHOLDER_AES_KEY".getBytes());
					 final String filename = in.getName();
					  AesKeys.decryptToCache(file, context, AES_KEY, filename);
                }
				}}catch(Exception e){
					e.printStackTrace();
					ApplicationUtil.loggerInfo(e);
				}
				
				
			}
			
		}
	}
}
