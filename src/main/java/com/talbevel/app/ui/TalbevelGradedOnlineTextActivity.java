/*
 * A fragment that shows a word-limited text box for an online-text submission and keeps a
 * "words/limit" counter next to it. onCreateView runs initView, which binds the views and reads
 * the limit, server id, module type and submit id from the arguments. onActivityCreated then
 * attaches the text watcher. It also either restores text cached in the ApplicationUtil singleton
 * or fetches the earlier submission on a worker thread, which is posted back through
 * progressHandler. The watcher keeps the counter, the clear button, WORD_LIMIT_REACHED and a
 * LengthFilter in step with the word count, and copies text and counter into the singleton.
 * getOnlineText returns the trimmed text as HTML.
 */
package com.talbevel.app.ui;

import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.ClipboardManager;
import android.text.Editable;
import android.text.Html;
import android.text.InputFilter;
import android.text.SpannableString;
import android.text.TextWatcher;
import android.util.Log;
import android.view.DragEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import com.talbevel.app.R;
import com.talbevel.app.animation.CustomAnimatedTextView;
import com.talbevel.app.animation.CustomEditTextForPasteEvent;
import com.talbevel.app.entities.TeacherGradeEntity;
import com.talbevel.app.interfaces.OnlineTextFragmentCommunicator;
import com.talbevel.app.util.ApplicationConstantBase;
import com.talbevel.app.util.ApplicationUtil;
import listeners.OnCutCopyPasteListener;
import logging.ErrorLogger;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.Arrays;

public class TalbevelGradedOnlineTextActivity extends Fragment implements OnlineTextFragmentCommunicator {

    /**
     * Holds this fragment itself, set in onActivityCreated; getContextReference hands it out so
     * the watcher can call getString on it.
     */
    private TalbevelGradedOnlineTextActivity context;
    private String wordLimit, serverId, moduleType, submitId;
    /**
     * Set true by beforeTextChanged when the limit is hit, read and reset by the paste listener.
     */
    private boolean WORD_LIMIT_REACHED;
    /**
     * Set by ClearEditText so that the next orientation change stores an empty
     * ORIENTATION_CHANGED_TEXT instead of the editor contents; that handler then resets it.
     */
    public boolean CLEAR_CALLED = false;
    /**
     * The LengthFilter installed by setWordLimit, or null when none is active; removeFilter relies
     * on the null to do nothing.
     */
    private InputFilter filter;
    private CustomEditTextForPasteEvent editText;
    private Button clearEditTextValueButton;
    private CustomAnimatedTextView textlimitvalue, textcounter;
    private LinearLayout linearLayout;
    private ErrorLogger printLog;
    /**
     * Built with Handler(Callback) on the thread that calls checkIfFileSubmited, so the worker's
     * message is handled on that thread's looper, where the views may be touched.
     */
    private Handler progressHandler;

    private void checkIfFileSubmited(final String serverId, final String submitId, final String moduleType) {

        progressHandler = new Handler(new Handler.Callback() {
            @Override
            public boolean handleMessage(Message msg) {

                if(msg != null) {
                    Bundle data  = msg.getData();

                    // getData on a message without data returns an empty Bundle, so a failed or
                    // empty fetch reaches here with no "submitedText" and changes nothing.
                    if (data != null && data.getString("submitedText") != null) {

                        try {
                            
                            // The stored text is URL-encoded HTML: it is decoded as UTF-8, then
                            // parsed into styled text. If decoding throws, the editor keeps its
                            // earlier text and the count below is taken from that.
                            editText.setText(Html.fromHtml(URLDecoder.decode(data.getString("submitedText"), "UTF-8")));
                        } catch (UnsupportedEncodingException e) {
                            
                            e.printStackTrace();
                        }

                        // Splitting on whitespace runs gives at least one element, so even empty
                        // text counts as 1, and leading whitespace adds an empty first word.
                        String words[] = editText.getText().toString().split("\\s+");
                        
                        editText.setFocusable(true);
                        editText.requestFocus();
                        editText.setSelection(editText.length());
                        int actualWordLimit = words.length;
                        // The counter is capped at the limit: with wordLimit "50" and 63 words it
                        // shows "50/50". parseInt throws if wordLimit is null or not numeric.
                        if (actualWordLimit > Integer.parseInt(wordLimit)) {
                            textlimitvalue.setText(wordLimit + "/" + wordLimit);
                        } else {
                            textlimitvalue.setText(actualWordLimit + "/" + wordLimit);
                        }
                        // Since words.length is never below 1, the button is shown whenever it is
                        // currently hidden.
                        if (actualWordLimit > 0 && clearEditTextValueButton.getVisibility() == View.GONE)
                            clearEditTextValueButton.setVisibility(View.VISIBLE);
                    }
                }
                // Returning false lets the Handler's own handleMessage run too, which does nothing
                // for a plain Handler.
                return false;
            }
        });

        Thread progressThread = new Thread(new Runnable() {
            @Override
            public void run() {

                // A message is sent even when the fetch fails or returns null, so the handler gets
                // exactly one reply per call.
                Bundle bundle = new Bundle();
                Message msg = new Message();
                try {
                    
                    String submitedTextResult = new TeacherGradeEntity().getSubmitedText(serverId, submitId, moduleType);
                    if (submitedTextResult != null) {
                        bundle.putString("submitedText", submitedTextResult);
                        msg.setData(bundle);
                    }
                }catch (Exception e){

                    printLog.logException(e);
                }
                progressHandler.sendMessage(msg);
            }
        });
        progressThread.start();
    }

    private void initData() {

        setListener();
    }

    /**
     * These static helpers take the fragment explicitly and read or write its private state; the
     * anonymous listeners below go through them.
     */
    public static boolean isWordLimitReached(TalbevelGradedOnlineTextActivity talbevelGradedOnlineTextActivity) {

        return talbevelGradedOnlineTextActivity.WORD_LIMIT_REACHED;
    }

    public static Button getClearEditTextValueButton(TalbevelGradedOnlineTextActivity talbevelGradedOnlineTextActivity) {
        return talbevelGradedOnlineTextActivity.clearEditTextValueButton;
    }

    public static TalbevelGradedOnlineTextActivity getContextReference(TalbevelGradedOnlineTextActivity talbevelGradedOnlineTextActivity) {
        return talbevelGradedOnlineTextActivity.context;
    }

    public static CustomEditTextForPasteEvent getEditText(TalbevelGradedOnlineTextActivity talbevelGradedOnlineTextActivity) {
        return talbevelGradedOnlineTextActivity.editText;
    }

    public static ErrorLogger getPrintLog(TalbevelGradedOnlineTextActivity talbevelGradedOnlineTextActivity) {
        return talbevelGradedOnlineTextActivity.printLog;
    }

    public static Handler getProgressHandler(TalbevelGradedOnlineTextActivity talbevelGradedOnlineTextActivity) {
        return talbevelGradedOnlineTextActivity.progressHandler;
    }

    public static CustomAnimatedTextView getTextLimitValue(TalbevelGradedOnlineTextActivity talbevelGradedOnlineTextActivity) {
        return talbevelGradedOnlineTextActivity.textlimitvalue;
    }

    public static String getWordLimit(TalbevelGradedOnlineTextActivity talbevelGradedOnlineTextActivity) {
        return talbevelGradedOnlineTextActivity.wordLimit;
    }

    public static void setWordLimitReached(TalbevelGradedOnlineTextActivity talbevelGradedOnlineTextActivity, boolean statusOfWordLimitReached) {
        talbevelGradedOnlineTextActivity.WORD_LIMIT_REACHED = statusOfWordLimitReached;
    }

    public static void removeInputFilter(TalbevelGradedOnlineTextActivity talbevelGradedOnlineTextActivity, CustomEditTextForPasteEvent editText) {
        talbevelGradedOnlineTextActivity.removeFilter(editText);
    }

    public static void applyWordLimit(TalbevelGradedOnlineTextActivity talbevelGradedOnlineTextActivity, CustomEditTextForPasteEvent editTextEvent, int length) {
        talbevelGradedOnlineTextActivity.setWordLimit(editTextEvent, length);
    }

    /**
     * Trimming first makes blank input count as 0 and ignores edge whitespace: "  a  b " gives 2.
     */
    private int countWords(String s){

        s = s.trim();
        if (s.isEmpty()) return 0;
        return s.split("\\s+").length; //separate string around spaces
    }

    /**
     * Clears every filter on the editor, but only when setWordLimit installed one; nulling the
     * field makes repeat calls no-ops.
     */
    private void removeFilter(CustomEditTextForPasteEvent editText) {
        if (filter != null) {

            editText.setFilters(new InputFilter[0]);
            filter = null;
        }
    }

    /**
     * The length is a character count, not a word count, and the new array replaces any other
     * filters on the editor.
     */
    private void setWordLimit(CustomEditTextForPasteEvent editText, int length) {

        // Set the filter
        filter = new InputFilter.LengthFilter(length);
        // add filter
        editText.setFilters(new InputFilter[]{filter});
    }

    // on clicking clear button
    public void ClearEditText() {

        // Empties the editor, resets the counter and both static strings, and stores the empty
        // text and "0/limit" in the singleton, so a later onActivityCreated restores nothing.
        editText.clearComposingText();
        editText.getText().clear();
        editText.invalidate();
        editText.setText("");
        textlimitvalue.setText("0/"+wordLimit);
        ApplicationUtil.ORIENTATION_CHANGED_TEXT = "";
        ApplicationUtil.SELECTED_EDIT_TEXT_UPLOAD = "";
        ApplicationUtil.getInstance().setOnlineTypeEditText(editText.getText().toString());
        ApplicationUtil.getInstance().setOnlineTypeEditTextWordCount(textlimitvalue.getText().toString());
        CLEAR_CALLED  = true;
        clearEditTextValueButton.setVisibility(View.GONE);

    }

    public void clearEditText() {

        // The null check covers calls made before initView has bound the editor.
        if(editText != null)
            editText.setText(null);
    }

    public String getOnlineText() {

        String onlineText = "";
        if(editText != null && editText.getText() != null){
            // toString drops any spans, so the HTML is built from plain trimmed text; an unbound
            // editor yields "".
            SpannableString spannable = new SpannableString(editText.getText().toString().trim());
            onlineText = Html.toHtml(spannable);
        }
        return onlineText;
    }

    public void initView( View view) {

        linearLayout = (LinearLayout)view.findViewById(R.id.linearLayout);
        clearEditTextValueButton = (Button)view.findViewById(R.id.clearEditTextValue);
        textlimitvalue = (CustomAnimatedTextView) view.findViewById(R.id.textlimitvalue);
        editText = (CustomEditTextForPasteEvent) view.findViewById(R.id.editText);
        textcounter = (CustomAnimatedTextView) view.findViewById(R.id.textcounter);
        // getArguments must hold these keys before the view is created; with no arguments set,
        // getArguments returns null and this line throws.
        wordLimit = getArguments().getString("wordLimit");
        serverId = getArguments().getString("serverId");
        moduleType = getArguments().getString("moduleType");
        submitId = getArguments().getString("submitId");
        // R.string.word_limit is a format string taking the limit as its argument; the same string
        // is reused for the limit toast.
        String str = String.format(getResources().getString(R.string.word_limit), wordLimit);
        textlimitvalue.setText("0/"+wordLimit);
        textcounter.setText(str);
        try {
            // A theme colour that Color.parseColor cannot read throws, which is caught and logged,
            // leaving the button's background as it was.
            if (!ApplicationConstantBase.APPLICATION_COLOR_THEME.isEmpty()) {

                clearEditTextValueButton.setBackgroundColor(Color.parseColor(ApplicationConstantBase.APPLICATION_COLOR_THEME));
            } else {

                clearEditTextValueButton.setBackgroundColor(ApplicationUtil.getApplicatioContext().getResources().getColor(R.color.button_background));
            }
        }catch (Exception e){
            ApplicationUtil.loggerInfo(e);
        }

        view.setOnDragListener(new View.OnDragListener(){
            @Override
            public boolean onDrag(View v, DragEvent event) {
                Toast.makeText(getActivity(), "Scroll " , Toast.LENGTH_LONG).show();
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    Toast.makeText(getActivity(), "Scroll Down" , Toast.LENGTH_LONG).show();
                    editText.scrollTo(editText.getLeft(),editText.getBottom());
                }
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    Toast.makeText(getActivity(), "Scroll Up" , Toast.LENGTH_LONG).show();
                    editText.scrollTo(editText.getLeft(), editText.getTop());
                }
                // Returning false from onDrag tells the framework this view wants no further
                // events for the current drag.
                return false;
            }
        });

        editText.setOnCutCopyPasteListener(new OnCutCopyPasteListener() {
            @Override
            public void onCut() {
            }

            @Override
            public void onCopy() {
            }

            @Override
            public void onPaste() {

                    // Acts only after the watcher has flagged the limit. Words are removed from
                    // the end while the index exceeds the limit: with limit 3 and 6 words, indices
                    // 5 and 4 go and indices 0 to 3 stay.
                    if(isWordLimitReached(TalbevelGradedOnlineTextActivity.this) == true ) {

                    String words[] = editText.getText().toString().split("\\s+");
                    ArrayList<String> wordList = new ArrayList<String>(Arrays.asList(words));
                    for (int i = words.length-1; i > Integer.parseInt(wordLimit); i--) {
                        wordList.remove(i);
                    }
                    editText.setText(wordList.toString().replace(",",""));
                    // Emptying the clipboard keeps a repeated paste from inserting the same text
                    // again; the flag is then reset.
                    ClipboardManager copyBin = (ClipboardManager) ApplicationUtil.context.getSystemService(Context.CLIPBOARD_SERVICE);
                    copyBin.setText("");
                    setWordLimitReached(TalbevelGradedOnlineTextActivity.this, false);
                }
            }
        });

        clearEditTextValueButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ClearEditText();
            }
        });
    }

    /**
     * Needs initView to have bound editText and read wordLimit first. Each call adds another
     * watcher.
     */
    public void setListener(){

        editText.setFocusable(true);

        editText.addTextChangedListener(new TextWatcher() {
            boolean statusofInput = false;

            public void afterTextChanged(Editable s) {


                if (s != null) {
                    // Only empty text is acted on here: the filter is dropped, the clear button
                    // hidden and "0/limit" stored.
                    int inputLength =s.toString().split("\\s+").length;
                    int wordLength = Integer.parseInt(wordLimit);
                    if (s.toString().equalsIgnoreCase("")) {
                        removeInputFilter(TalbevelGradedOnlineTextActivity.this, getEditText(TalbevelGradedOnlineTextActivity.this));
                        clearEditTextValueButton.setVisibility(View.GONE);
                        textlimitvalue.setText("0"+"/"+wordLimit);
                        ApplicationUtil.getInstance().setOnlineTypeEditText(TalbevelGradedOnlineTextActivity.getEditText(TalbevelGradedOnlineTextActivity.this).getText().toString());
                        ApplicationUtil.getInstance().setOnlineTypeEditTextWordCount(TalbevelGradedOnlineTextActivity.getTextLimitValue(TalbevelGradedOnlineTextActivity.this).getText().toString());

                    }

                }

            }

            // Sees the text before the edit. The third argument is the number of characters about
            // to be replaced, so before == 0 means a pure insertion.
            public void beforeTextChanged(CharSequence s, int start, int before, int count) {

                if (s != null) {
                    int inputLength =s.toString().split("\\s+").length;
                    int wordLength = Integer.parseInt(wordLimit);

                    // Reached when inserting into text that already has at least the limit in
                    // words. The filter is set to the current character count, which caps further
                    // input: with a limit of 100 and 100 words in 612 characters,
                    // LengthFilter(612) is installed.
                    if (before == 0 && inputLength >= wordLength){
                        int CharInputChar = s.toString().length();
                    // Compares the character length with the word limit, so the paste flag is set
                    // whenever the text has more characters than the limit number.
                    if (Integer.parseInt(s.toString().length()+"")> Integer.parseInt(wordLimit)){
                        setWordLimitReached(TalbevelGradedOnlineTextActivity.this, true);
                    }
                        applyWordLimit(TalbevelGradedOnlineTextActivity.this, getEditText(TalbevelGradedOnlineTextActivity.this),CharInputChar);
                        textlimitvalue.setText(wordLimit+"/"+wordLimit);
                        Toast.makeText(getActivity(), String.format(getContextReference(TalbevelGradedOnlineTextActivity.this).getString(R.string.word_limit), wordLimit), Toast.LENGTH_SHORT).show();


                    }else if(inputLength <= wordLength && !s.toString().equalsIgnoreCase("")) {
                        removeInputFilter(TalbevelGradedOnlineTextActivity.this, getEditText(TalbevelGradedOnlineTextActivity.this));
                        textlimitvalue.setText(inputLength+"/"+wordLimit);
                        if(inputLength > 0 && clearEditTextValueButton.getVisibility() == View.GONE) {
                            clearEditTextValueButton.setVisibility(View.VISIBLE);
                        }
                    }else if(s.toString().equalsIgnoreCase(""))
                    {

                        // Remove the InputFilter
                        removeInputFilter(TalbevelGradedOnlineTextActivity.this, getEditText(TalbevelGradedOnlineTextActivity.this));
                        clearEditTextValueButton.setVisibility(View.GONE);
                        textlimitvalue.setText("0"+"/"+wordLimit);
                    }else{

                        // Reached when replacing or deleting with more words than the limit; the
                        // filter is lifted so the text can shrink, and the counter is left as it
                        // was.
                        removeInputFilter(TalbevelGradedOnlineTextActivity.this, getEditText(TalbevelGradedOnlineTextActivity.this));
                    }
                        // Runs for every non-null s, storing the text as it was before this edit
                        // along with the counter.
                        ApplicationUtil.getInstance().setOnlineTypeEditText(getEditText(TalbevelGradedOnlineTextActivity.this).getText().toString());
                        ApplicationUtil.getInstance().setOnlineTypeEditTextWordCount(getTextLimitValue(TalbevelGradedOnlineTextActivity.this).getText().toString());

                }

            }

            public void onTextChanged(CharSequence s, int before, int start, int count) {

            }

        });
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {

        super.onActivityCreated(savedInstanceState);
        context = this;
        // The retained instance survives rotation, so onConfigurationChanged sees the same editor
        // and fields.
        setRetainInstance(true);

        // Both branches end in setListener, since initData only calls it.
        if (ApplicationUtil.SELECTED_EDIT_TEXT_UPLOAD != null && ApplicationUtil.SELECTED_EDIT_TEXT_UPLOAD.length() > 0) {

            initData();
        }else{

            setListener();
        }
        if (ApplicationUtil.getInstance().getOnlineTypeEditText() != null && ApplicationUtil.getInstance().getOnlineTypeEditTextWordCount() != null) {

            // Setting the cached text fires the watcher that was just attached; both cached values
            // must be non-null, or the earlier submission is fetched instead.
            editText.setText(ApplicationUtil.getInstance().getOnlineTypeEditText());
            textlimitvalue.setText(ApplicationUtil.getInstance().getOnlineTypeEditTextWordCount());
        }else{

            checkIfFileSubmited(serverId, submitId, moduleType);
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {

        super.onConfigurationChanged(newConfig);
        switch (newConfig.orientation) {
            case Configuration.ORIENTATION_PORTRAIT:
            case Configuration.ORIENTATION_LANDSCAPE:

                // This fails only when the editor is empty and SELECTED_EDIT_TEXT_UPLOAD is also
                // empty; a null SELECTED_EDIT_TEXT_UPLOAD always passes.
                if (!editText.getText().toString().equals("") || !editText.getText().toString().equals(ApplicationUtil.SELECTED_EDIT_TEXT_UPLOAD)) {

                    // Right after a clear, one rotation stores "" and consumes the flag.
                    if (CLEAR_CALLED) {
                        ApplicationUtil.ORIENTATION_CHANGED_TEXT = "";
                        CLEAR_CALLED = false;
                    } else {
                        ApplicationUtil.ORIENTATION_CHANGED_TEXT = editText.getText().toString();
                    }
                }
                Log.d("TALBEVEL_LOG", "onConfigurationChanged");
                break;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // The layout is inflated unattached; initView binds views here so they exist before
        // onActivityCreated uses them.
        View view = inflater.inflate(R.layout.talbevel_graded_online_typetext_dialog, container, false);
        initView(view);
        return view;
    }

    @Override
    public void onDestroy() {

        super.onDestroy();
        // Because the instance is retained, this runs when the fragment is removed, not on
        // rotation. Clearing the cache makes the next instance fetch the submission again.
        if (ApplicationUtil.getInstance().getOnlineTypeEditText() != null && ApplicationUtil.getInstance().getOnlineTypeEditTextWordCount() != null) {
            ApplicationUtil.getInstance().setOnlineTypeEditText(null);
            ApplicationUtil.getInstance().setOnlineTypeEditTextWordCount(null);
        }
    }

    /**
     * The lifecycle overrides from here on only delegate to the superclass.
     */
    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onStop() {
        super.onStop();
    }
}
