/*
 * Shows a review list of past quiz attempts, with a "Practice" or "Live" header, the quiz name,
 * its grade and its duration. newInstance nests the caller's bundle under "parameters", onCreate
 * unpacks it, and onAttach stores the host callback, the toolbar and the context; all of this must
 * happen before onCreateView, which reads those fields. onCreateView copies bundle values into
 * fields, may rewrite attempt_allowed, fills the headers and starts LongOperation. That task loads
 * the attempt list and its image paths off the main thread, decrypts the images, and then builds
 * the RecyclerView adapter back on the UI thread.
 */
package com.talbevel.app.uilib;

import app.ui.list.QuizReviewAdapter;
import app.player.PlayerUtils;
import app.crypto.AesKeys;
import broadcast.LocalBroadcastHelper;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.talbevel.app.animation.CustomAnimatedTextView;
import com.talbevel.app.animation.SimpleAlphaAnimatedTextView;
import com.talbevel.app.bean.QuizReviewScreenDTO;
import com.talbevel.app.database.DBAdapter;
import com.talbevel.app.encryptionserver.CryptoException;
import com.talbevel.app.entities.QuizEntity;
import com.talbevel.app.util.ApplicationUtil;

import java.io.File;
import java.util.ArrayList;

import javax.crypto.Cipher;

public class TalbevelQuizPracticeReviewActivity extends
        TalbevelModuleSearchImplActivity {
    private View view;

    int listCounter = 0;
    /**
     * Set in onAttach by casting the host activity, so the host must implement GetSelected;
     * onResume reports 49 and false through it.
     */
    TalbevelDirectionHelpImplActivity.GetSelected getSelected;

    RecyclerView mRecyclerView;

    RecyclerView.LayoutManager mLayoutManager;
    ProgressDialog progressDialog;

    protected Handler handler;

    Handler errorhandler;

    private String quizId;
    private int index;
    /**
     * True only when is_practice equals "practice", ignoring case; passed to the attempt query in
     * doInBackground.
     */
    private boolean isPracticeLive;
    private String is_practice, attempt, quizName, duration;
    private Bundle bundle;
    /**
     * attempt_allowed can be overwritten in onCreateView before the background query reads it
     * through getAttemptAllowed.
     */
    private String displayFeedback, attempt_allowed;
    /**
     * Starts null from the constructor and is only replaced from the bundle; onBackPressedFragment
     * reads it to decide the QUIZ_SUBMIT_BACK flag.
     */
    private String previousScreen;
    private String grade;
    /**
     * Bundle.getLong gives 0 when "quiz_endDate" is missing, and 0 is below any current time, so
     * such a quiz takes the expired path in onCreateView.
     */
    private long selectedQuizEndDate;

    CustomAnimatedTextView durationtxt;
    private Toolbar toolbar;
    Context context;
    /**
     * Written on the background thread in doInBackground and read on the UI thread in
     * createQuestionListView after onPostExecute.
     */
    ArrayList<QuizReviewScreenDTO> quizReviewScreenDTOArrayList;

    public TalbevelQuizPracticeReviewActivity() {
        previousScreen = null;
    }

    /**
     * The caller's bundle is nested under "parameters" rather than merged, so onCreate has to
     * unwrap it with getBundle.
     */
    public static TalbevelQuizPracticeReviewActivity newInstance(String fragmentname, Bundle bundle) {
        TalbevelQuizPracticeReviewActivity talbevelQuizListActivity = new TalbevelQuizPracticeReviewActivity();

        Bundle args = new Bundle();
        args.putString("fragmentname", fragmentname);
        args.putBundle("parameters", bundle);
        talbevelQuizListActivity.setArguments(args);
        return talbevelQuizListActivity;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // context was stored by onAttach, which runs before onCreateView.
        initContext(context);
        try {
            // With no bundle, every quiz field keeps its default: quizId null, isPracticeLive
            // false, selectedQuizEndDate 0.
            if (bundle != null) {
                quizId = bundle.getString("quizid");
                is_practice = bundle.getString("is_practice");
                if (is_practice != null && is_practice.equalsIgnoreCase("practice"))
                    isPracticeLive = true;
                else
                    isPracticeLive = false;
                attempt = bundle.getString("attempt");
                quizName = bundle.getString("quiz_name");
                duration = bundle.getString("duration");
                printLog.log("quiz review list", "quizzzz type is-----> " + is_practice);
                printLog.log("quiz review list", "quiz id is-----> " + quizId);
                printLog.log("quiz review list", "quiz name is-----> " + quizName);
                displayFeedback = bundle.getString("displayfeedback");
                attempt_allowed = bundle.getString("attempt_allowed");
                selectedQuizEndDate = bundle.getLong("quiz_endDate");
                grade = bundle.getString("grade");
                previousScreen = bundle.getString("previousScreen");
                printLog.log("quiz review list", "quiz attempt_allowed is-----> " + attempt_allowed + "my attempt is--->" + attempt + "is_practice value is--->" + is_practice + "selectedQuizEndDate is -->" + selectedQuizEndDate);
            }

            // Dismisses the progress dialog when errorhandler receives a message; returning false
            // lets the Handler's own handleMessage run as well.
            Handler.Callback callback = new Handler.Callback() {

                @Override
                public boolean handleMessage(Message msg) {
                    printLog.log("quiz review list", "error handler called");
                    if (progressDialog != null) {
                        progressDialog.dismiss();
                    }
                    return false;
                }
            };

            errorhandler = new Handler(callback);

            view = inflater.inflate(R.layout.talbevel_quiz_practice_list, container,
                    false);

            mRecyclerView = view.findViewById(R.id.reviewlist);
            mRecyclerView.setHasFixedSize(true);

            // use a linear layout manager
            mLayoutManager = new LinearLayoutManager(ApplicationUtil.getApplicatioContext());
            mRecyclerView.setLayoutManager(mLayoutManager);

            TextView greyHeader;
            greyHeader = (CustomAnimatedTextView) view.findViewById(R.id.greyHeader);
            // toolbar comes from onAttach, so the header title is set on the shared toolbar and
            // not inside this layout.
            SimpleAlphaAnimatedTextView topHeaderText = toolbar.findViewById(R.id.topHeaderText);
            topHeaderText.setText(ApplicationUtil.getLabelString(R.string.quizReviewtxt, new String[]{"quiz"}, 1));
            TextView quizNametxt = (CustomAnimatedTextView) view.findViewById(R.id.greyHeaderTextTwo);
            TextView gradeValueTxt = (CustomAnimatedTextView) view.findViewById(R.id.gradevalue);

            // Unlike isPracticeLive, this test is case-sensitive: "PRACTICE" sets isPracticeLive
            // true but shows the "Live" header.
            if ("practice".equals(is_practice)) {
                greyHeader.setText("Practice");
            } else {
                greyHeader.setText("Live");
            }

            quizNametxt.setText(quizName);
            // A grade of "85" is shown as "85/100"; a null or empty grade shows the
            // notavailableyet string.
            if (grade != null && !grade.isEmpty()) {
                gradeValueTxt.setText(grade + "/100");
            } else {
                gradeValueTxt.setText(R.string.notavailableyet);
            }


            setHelpURL();

            // Runs whenever is_practice is not exactly "true". For example, attempt_allowed "0"
            // and attempt "2" make attempt_allowed "2".
            if (!"true".equals(is_practice)) {
                if ("0".equals(attempt_allowed)) {
                    attempt_allowed = attempt;
                }
            }

            if (!"true".equals(is_practice)) {
                // Applied after the step above, so a quiz whose end date is earlier than the
                // current time gets an empty attempt_allowed, whatever the attempt count is.
                if (selectedQuizEndDate < ApplicationUtil.getCurrentUnixTime()) {
                    attempt_allowed = "";
                }
            }

            // Started last, after all fields the query reads have their final values; execute must
            // be called on the UI thread.
            LongOperation longOperation = new LongOperation();
            longOperation.execute("");

        } catch (Exception e) {
            e.printStackTrace();
            ApplicationUtil.loggerInfo(e);
        }

        return view;
    }


    public class LongOperation extends AsyncTask<String, Void, String> {

        /**
         * Holds the image paths found for the loaded attempts; it is filled and decrypted inside
         * doInBackground.
         */
        private ArrayList<String> quizImageList = new ArrayList<String>();

        @Override
        public void onPreExecute() {
            printLog.log("quiz review list", "backgroundassignment Long operation pre execute called----> ");

            // Uses the activity context stored in onAttach; the application context could not host
            // a dialog.
            progressDialog = ProgressDialog.show(context, "",
                    ApplicationUtil.getApplicatioContext().getResources().getString(
                            R.string.PROGRESS_MSG));
        }

        @Override
        public String doInBackground(String... arg0) {
            printLog.log("quiz review list", "backgroundassignment Long operation doinbackground called----> ");

            try {
                QuizEntity quizEntity = new QuizEntity();
                // Reads quiz id, practice flag and attempt_allowed through the static accessors
                // while running off the main thread.
                quizReviewScreenDTOArrayList = quizEntity.getQuizReviewAttemptList(getQuizId(TalbevelQuizPracticeReviewActivity.this), getPracticeLive(TalbevelQuizPracticeReviewActivity.this), getAttemptAllowed(TalbevelQuizPracticeReviewActivity.this));

                // Image paths come from the attempt list just loaded, so this must follow the
                // query.
                quizImageList = quizEntity.getTopicQuizQuestionReviewImagePath(context, quizReviewScreenDTOArrayList);
               descryptQuizImages(quizImageList);
            } catch (Exception e) {
                e.printStackTrace();
                ApplicationUtil.loggerInfo(e);
            }
            // onPostExecute ignores its argument, so the returned value carries nothing.
            return "";
        }

        @Override
        public void onPostExecute(String file_path) {
            printLog.log("quiz review list", "backgroundassignment Long operation post execute called----> ");

            // The list is built only when the dialog is still set; onPause dismisses it without
            // clearing the field, so a paused screen still renders.
            if (progressDialog != null) {

                progressDialog.dismiss();

                progressDialog.cancel();
                progressDialog = null;
                createQuestionListView();
            }
        }

        @Override
        public void onProgressUpdate(Void... values) {

        }

    }

    @Override
    public void onResume() {
        super.onResume();
        sendAnalyticEventDataFireBase("Quiz Review", "", "quiz", "", "view_screen");
        currentClassName = TalbevelQuizPracticeReviewActivity.class.getName();
        // Tells the host which screen is current each time this one resumes.
        getSelected.getSelectedFragmentName(49,false);
    }

    /**
     * The static accessors take the instance explicitly and return the current field values, so
     * doInBackground sees any changes made in onCreateView.
     */
    public static String getAttemptAllowed(TalbevelQuizPracticeReviewActivity activity){
        return activity.attempt_allowed;
    }

    public static boolean getPracticeLive(TalbevelQuizPracticeReviewActivity activity){
        return activity.isPracticeLive;
    }

    public static String getQuizId(TalbevelQuizPracticeReviewActivity activity){
        return activity.quizId;
    }

    /**
     * Runs on the UI thread once loading ends; it sets the duration text and either shows the
     * adapter or the empty-list message.
     */
    public void createQuestionListView() {
        CustomAnimatedTextView msgView = view.findViewById(R.id.liststatus);

        printLog.log("quiz review list", "rendering.....");

        durationtxt = view.findViewById(R.id.duration);
        durationtxt.setText(duration);

        if (quizReviewScreenDTOArrayList != null && !quizReviewScreenDTOArrayList.isEmpty()) {

            printLog.log("quiz review list", "inside list if");
            msgView.setVisibility(View.GONE);
            // The adapter gets the application context and shares the loaded list directly,
            // without a copy.
            QuizReviewAdapter adapter = new QuizReviewAdapter();
            adapter.context = ApplicationUtil.getApplicatioContext();
            adapter.items = quizReviewScreenDTOArrayList;
            mRecyclerView.addItemDecoration(new ListDivider(context));
            mRecyclerView.setAdapter(adapter);
        } else {
            printLog.log("quiz review list", "inside list else");
            msgView.setVisibility(View.VISIBLE);
            msgView.setText(context.getString(R.string.no_attempt));
        }

        // Normally already cleared by onPostExecute; this dismiss only acts when the method is
        // reached while a dialog is still set.
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        getSelected = (TalbevelDirectionHelpImplActivity.GetSelected) activity;
        toolbar = ApplicationUtil.getInstance().getToolBar();
        context = activity;
    }


    @Override
    public void setHelpURL() {
    }

    @Override
    public void onPause() {
        super.onPause();
        // Only dismisses; the field keeps its reference, so onPostExecute still sees it as
        // non-null.
        if (progressDialog != null)
            progressDialog.dismiss();
    }


    @Override
    public boolean onBackPressedFragment() {
        // Both branches return false; only the QUIZ_SUBMIT_BACK flag differs, set true only when
        // the previous screen was TalbevelQuizActivity, ignoring case.
        if (previousScreen != null && previousScreen.equalsIgnoreCase("TalbevelQuizActivity")) {
            // With flags 0, entries above the one named by identifier are popped and that entry
            // stays on the stack.
            ApplicationUtil.getFragmentManager().popBackStack(ApplicationUtil.identifier, 0);
            ApplicationUtil.QUIZ_SUBMIT_BACK = true;
            return false;
        } else {
            ApplicationUtil.QUIZ_SUBMIT_BACK = false;
            return false;
        }
    }

    /**
     * Sends a local broadcast with the quiz-list refresh action; the intent is created only when
     * view is "quizAttemptList".
     */
    private void refreshQuizList(String view, Context context){
        Intent quizListintent = null;
        if(view.equals("quizAttemptList")) {
            printLog.log("quiz review list", "quiz review is refresh fun is called-->");
            quizListintent = new Intent("com.refresh.broadcasttest.quizlist");
        }

        quizListintent.setAction("com.refresh.broadcasttest.quizlist");
        LocalBroadcastHelper.getInstance(ApplicationUtil.getApplicatioContext()).sendBroadcast(quizListintent);
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // getArguments must already be set, as newInstance does; arguments built any other way
        // make these reads fail.
        fragmnetName = getArguments().getString(
                "fragmentname");
        bundle = getArguments().getBundle(
                "parameters");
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
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Retaining the instance keeps fields such as bundle and quizId across configuration
        // changes.
        setRetainInstance(true);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    // Decrypts each stored quiz image to the path derived from its listed path
    public void descryptQuizImages(ArrayList<String> quizImageList){
        String quizImageSdcardPath, outFileName;

        if(quizImageList!=null && !quizImageList.isEmpty()) {
            for (int i = 0; i < quizImageList.size(); i++) {
                try{
                    if (quizImageList.get(i) != null && !quizImageList.get(i).equals("")) {
                        String decryptedImgPath;
                        // A path containing "sdcard" is read as-is, and its output path drops the
                        // first 32 characters. Any other path is read from
                        // DBAdapter.databaseDirectory plus the path, and its output path drops the
                        // first 15 characters. A 40-character sdcard path thus yields an
                        // 8-character output path.
                        if(quizImageList.get(i).indexOf("sdcard") != -1){
                            decryptedImgPath = quizImageList.get(i).substring(32, quizImageList.get(i).length());
                            quizImageSdcardPath = quizImageList.get(i);
                        }else{
                            decryptedImgPath = quizImageList.get(i).substring(15, quizImageList.get(i).length());
                            quizImageSdcardPath = DBAdapter.databaseDirectory + quizImageList.get(i);
                        }
                        File imgPath = new File(quizImageSdcardPath);
                        File filesdcardImgPath = new File(decryptedImgPath);

                        // On API 27 and above the file is decrypted by PlayerUtils.cryptFile
                        // straight into the output path. Below that, AesKeys derives a key and
                        // decryptToCache writes only the output file name into the cache.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O_MR1) {
                            try {
                                PlayerUtils.cryptFile(Cipher.DECRYPT_MODE, imgPath, filesdcardImgPath);
                            } catch (CryptoException e) {
                                System.out.println(e.getMessage());
                                e.printStackTrace();
                            }
                        } else {
                            byte[] desKey = AesKeys.deriveKey("<ENCRYPTION_KEY>".getBytes());
                            outFileName = filesdcardImgPath.getName();
                            AesKeys.decryptToCache(imgPath, context, desKey , outFileName);
                        }
                    }
                }catch(Exception e){
                    e.printStackTrace();
                    ApplicationUtil.loggerInfo(e);
                }
            }
        }
        // Logged after the loop whether or not any image was decrypted.
        printLog.log("quiz review list", "quiz progress handler called");
    }

}
