package com.talbevel.app.ui;

import fontsize.FontScaleManager;
import app.sync2.ContentQueries;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.PowerManager;
import android.speech.tts.TextToSpeech;
import android.util.DisplayMetrics;
import android.view.WindowManager;
import android.view.accessibility.AccessibilityManager;
import android.widget.Toast;
import com.talbevel.app.R;
import com.talbevel.app.entities.BlockEntity;
import com.talbevel.app.entities.BookmarksEntity;
import com.talbevel.app.entities.CourseEntity;
import com.talbevel.app.entities.CoursesEntity;
import com.talbevel.app.entities.TopicEntity;
import com.talbevel.app.interfaces.GetMediaFilesReady;
import com.talbevel.app.interfaces.IOnVideoPlay;
import com.talbevel.app.interfaces.IShowCaseViewListener;
import com.talbevel.app.interfaces.ScrollViewListener;
import com.talbevel.app.sync.interfaces.ISyncInternalNetworkSubscriber;
import com.talbevel.app.topichighlight.TalbevelTopicWebView;
import com.talbevel.app.uilib.TalbevelModuleSearchImplActivity;
import com.talbevel.app.util.ApplicationConstantBase;
import com.talbevel.app.util.ApplicationUtil;
import com.talbevel.app.util.CustomDialogImpl;
import com.talbevel.app.util.CustomDialogInterface;
import com.talbevel.app.views.FontStyle;
import java.util.ArrayList;

/**
 * Shows a topic's content in a TalbevelTopicWebView. Database work runs on plain threads, and
 * results come back through singleHandler as messages 22 and 23.
 */
public class TalbevelTopicContentActivity extends TalbevelModuleSearchImplActivity implements TextToSpeech.OnInitListener, GetMediaFilesReady,TalbevelDiscussionsWindowActivity.RefreshNoteBadge, ScrollViewListener, IShowCaseViewListener, ISyncInternalNetworkSubscriber,IOnVideoPlay {

    protected boolean TTS_START_FLAG;

    private String currentClickedVoiceButton;


    private TextToSpeech ttobj;

    private CustomDialogInterface my_attachmentDialog;


    private boolean ttsFlag;
    private boolean addBookMarkFlag;
    private boolean addBookMarkFlagBlock;
    private ArrayList<ArrayList<String>> listDBAttachmentBlock;

    private ArrayList<ArrayList<String>> forumDBList;


    private int screnSize;
    private boolean redirect;

    private TextToSpeech mTts;
    private long elapsedMillis;
    private ArrayList<ArrayList<String>> listDBElement;
    private boolean isMidium;
    private boolean isMedium;
    private boolean isLarge;
    private Bundle bundle;
    private String searchBlockId;
    private String selectdBlock_id;
    private ArrayList<ArrayList<String>> scormListDBElement;
    private boolean isHeightIncreased;

    private Handler checkAttachmentExistNegativeResultHandler;
    private boolean isFast;
    private long totalScrollValueHeight;
    private String dateStr;

    private String tsringToSend;
    Handler singleHandler;
    private String userLanguageSelected;
    private String userIdFrom;
    private Dialog dialog;
    private Dialog scormDialog;
    private String courseIdString;
    private TalbevelTopicWebView mWebView;
    private Context context;
    private String topicId;


    /**
     * The text zoom percentage is a dimension resource read in pixels, so it grows with screen
     * density. For example, 46dp at density 2.0 gives a zoom of 92. A value other than the four
     * known names changes nothing. A null value throws.
     */
    private void changeContentTextSize(String text_size){
        new FontScaleManager(context).getCurrentStyle().getTitle();
        FontScaleManager fontScaleManager = new FontScaleManager(context);

            // "extralarge" sets only the zoom and leaves the FontScaleManager style as it was.
            if(text_size.equals("extralarge")){

                mWebView.getSettings().setTextZoom( (int)ApplicationUtil.getApplicatioContext().getResources().getDimension(R.dimen.dimen_46dp));
            }else if(text_size.equals("large")){
                // FontStyle is picked by index, so this depends on the order of the enum's
                // declarations.
                fontScaleManager.setFontStyle(FontStyle.values()[2]);

                mWebView.getSettings().setTextZoom((int)ApplicationUtil.getApplicatioContext().getResources().getDimension(R.dimen.dimen_46dp));
            }else if(text_size.equals("medium")){
                fontScaleManager.setFontStyle(FontStyle.values()[1]);
                mWebView.getSettings().setTextZoom( (int)ApplicationUtil.getApplicatioContext().getResources().getDimension(R.dimen.dimen_42dp));
            }else if(text_size.equals("small")){
                fontScaleManager.setFontStyle(FontStyle.values()[0]);
                mWebView.getSettings().setTextZoom((int)ApplicationUtil.getApplicatioContext().getResources().getDimension(R.dimen.dimen_36dp));
            }

    }

    /**
     * Reads the configuration from this activity's resources but applies it to the application
     * context's resources. Text in sp is then scaled by the new factor.
     */
    private void changeFontSize(float factor)
    {
        Configuration configuration = getResources().getConfiguration();
        configuration.fontScale = (float) factor; //0.85 small size, 1 normal size, 1,15 bigger etc
        DisplayMetrics metrics = getResources().getDisplayMetrics();
        WindowManager wm = (WindowManager)context.getSystemService(Context.WINDOW_SERVICE);
        wm.getDefaultDisplay().getMetrics(metrics);
        // Keeps sp sizes in step with the new font scale. For example, density 2.0 × factor 1.15
        // gives a scaledDensity of 2.3.
        metrics.scaledDensity = configuration.fontScale * metrics.density;
        ApplicationUtil.getApplicatioContext().getResources().updateConfiguration(configuration, metrics);
    }




    /**
     * Runs on the calling thread. If the lookup throws, the previous value of addBookMarkFlag is
     * returned.
     */
    private boolean checkBookmark()
    {
        MLog.info("=========== Inside checkBookmark Thread Start  ==========");
        BookmarksEntity bookmarksEntity = new BookmarksEntity(topicId, courseIdString);

        try
        {
            addBookMarkFlag = bookmarksEntity.checkBookmark();
        }
        catch(Exception e)
        {
            ApplicationUtil.loggerInfo(e);
        }
        MLog.info("=========== Inside checkBookmark Thread end  ==========");

        return addBookMarkFlag;
    }



    /**
     * If the lookup throws, the previous value of addBookMarkFlagBlock is returned.
     */
    private boolean checkBookmarkBlock(String blockId)
    {
        MLog.info("=========== Inside checkBookmarkBlock  Start  ==========");
        BookmarksEntity bookmarksEntity = new BookmarksEntity(topicId, courseIdString, blockId);
        try {
            addBookMarkFlagBlock = bookmarksEntity.checkBookmarkBlock();
        } catch (Exception e) {
            e.printStackTrace();
            ApplicationUtil.loggerInfo(e);
        }
        MLog.info("=========== Inside checkBookmarkBlock  End  ==========");

        return addBookMarkFlagBlock;
    }

    /**
     * The result is PowerManager.isScreenOn(), so it is true while the screen is on.
     */
    private boolean checkScreenLocked() {
        PowerManager powerManager = (PowerManager) getActivity().getSystemService(
                getActivity().POWER_SERVICE);

        return powerManager.isScreenOn();
    }


    /**
     * When any accessibility service is enabled, asks the page's openAllBlocks script to expand
     * every block. This only has an effect once the page is loaded.
     */
    private void checkifAccessiblityIsOn()
    {
        AccessibilityManager am = (AccessibilityManager)context.getSystemService(context.ACCESSIBILITY_SERVICE);

        if(am.isEnabled())
        {
            if(mWebView!=null)
            {
                mWebView.loadUrl("javascript:openAllBlocks('true')");
            }
        }

    }

    /**
     * Runs on a background thread and fills in content_id from server_id for every content row
     * whose content_id is the text "null". sync_table is updated before content for each row.
     */
    private void contentIDUpdate()
    {
        Thread getContentIdUpdateThread = new Thread(new Runnable()
        {
            @Override
            public void run()
            {
                try
                {
                    ArrayList<ArrayList<String>> listDBElement=ApplicationUtil.getInstance().selectListFromQuery("select server_id,content_id from content", getContext(TalbevelTopicContentActivity.this));

                    if(listDBElement!=null && listDBElement.size()>0)
                    {
                        for(int i=0;i<listDBElement.size();i++)
                        {
                            // Column 1 is content_id and column 0 is server_id, following the
                            // order of the select above.
                            if(listDBElement.get(i).get(1).equals("null"))
                            {
                                ContentValues values=new ContentValues();
                                values.put("content_id", listDBElement.get(i).get(0));
                                ApplicationUtil.getInstance().updateDataInDB("sync_table", values, getContext(TalbevelTopicContentActivity.this), "server_id="+listDBElement.get(i).get(0),null);
                                ApplicationUtil.getInstance().updateDataInDB("content", values, getContext(TalbevelTopicContentActivity.this), "server_id="+listDBElement.get(i).get(0),null);
                            }
                        }

                    }
                }
                catch(Exception e)
                {
                    e.printStackTrace();
                    ApplicationUtil.loggerInfo(e);
                }
            }

        });
        getContentIdUpdateThread.start();
    }


    /**
     * Counts occurrences that may overlap, because each search resumes one character after the
     * previous match's start. For example, ("aa", "aaaa") gives 3, not 2. An empty subStr matches
     * at every index, so it returns str.length() + 1. A null str throws.
     */
    public static int countSubString(String subStr, String str)
    {
        int count = 0;
        int[] point = {0};
        while (true)
            if ((point[0] = str.indexOf(subStr, point[0])) != -1)
            {
                count++;
                point[0] += 1;
            }
            else
            {
                break;
            }
        return count;
    }

    /**
     * Builds one "<name>poiuyt19^<count>," entry for each kind of item found in blockData. Entries
     * always come in this fixed order: chat, forum, askQuestion, resource, quiz, questionnaire,
     * assign, notes, bookmark, liveclass, scorm. For example, "forum,chat,forum" gives
     * "chatpoiuyt19^1,forumpoiuyt19^2,". Input with none of the names gives "". Matching is by
     * substring, so a name inside a longer word is counted too.
     */
    private String createBlockDataString(String blockData)
    {

        int chatCount = 0;
        int forumCount = 0;
        int askQuestionCount = 0;
        int resourceCount = 0;
        int quizCount = 0;
        int questionnaireCount = 0;
        int assignCount = 0;
        int notesCount = 0;
        int bookmarkCount = 0;

        int liveClassCount = 0;
        int scormCount = 0;
        String blockList = "";

        if(blockData.contains("chat"))
        {
            chatCount = countSubString("chat", blockData);
            blockList = blockList+"chat"+"poiuyt"+"19"+"^" +chatCount+ ",";
        }

        if(blockData.contains("forum"))
        {
            forumCount = countSubString("forum", blockData);
            blockList = blockList+"forum"+"poiuyt"+"19"+"^" +forumCount+ ",";
        }
        if(blockData.contains("askQuestion"))
        {
            askQuestionCount = countSubString("askQuestion", blockData);
            blockList = blockList+"askQuestion"+"poiuyt"+"19"+"^" +askQuestionCount+ ",";

        }

        // resource, page and url all go into one "resource" entry. For example, two "page" and one
        // "url" give resource^3.
        if( blockData.contains("resource") || blockData.contains("page")||blockData.contains("url"))
        {

            if(blockData.contains("resource"))
            {
                resourceCount = countSubString("resource", blockData);
            }
            if(blockData.contains("page"))
            {
                resourceCount =resourceCount+ countSubString("page", blockData);
            }
            if(blockData.contains("url"))
            {
                resourceCount =resourceCount+ countSubString("url", blockData);
            }
            blockList = blockList+"resource"+"poiuyt"+"19"+"^" +resourceCount+ ",";


        }
        if(blockData.contains("quiz"))
        {
            quizCount = countSubString("quiz", blockData);
            blockList = blockList+"quiz"+"poiuyt"+"19"+"^" +quizCount+ ",";

        }
        if(blockData.contains("questionnaire"))
        {
            questionnaireCount = countSubString("questionnaire", blockData);
            blockList = blockList+"questionnaire"+"poiuyt"+"19"+"^" +questionnaireCount+ ",";

        }
        // Any text containing "assignment" also contains "assign", so the first branch takes it
        // and counts it as an "assign" occurrence.
        if(blockData.contains("assign") || blockData.contains("assignment"))
        {

            if(blockData.contains("assign"))
            {
                assignCount = countSubString("assign", blockData);
            }
            else if(blockData.contains("assignment"))
            {
                assignCount = countSubString("assignment", blockData);
            }

            blockList = blockList+"assign"+"poiuyt"+"19"+"^" +assignCount+ ",";
        }
        if(blockData.contains("notes"))
        {
            notesCount = countSubString("notes", blockData);
            blockList = blockList+"notes"+"poiuyt"+"19"+"^" +notesCount+ ",";

        }
        if(blockData.contains("bookmark"))
        {
            bookmarkCount = countSubString("bookmark", blockData);
            blockList = blockList+"bookmark"+"poiuyt"+"19"+"^" +bookmarkCount+ ",";

        }
        if(blockData.contains("liveclass"))
        {
            liveClassCount = countSubString("liveclass", blockData);
            blockList = blockList+"liveclass"+"poiuyt"+"19"+"^" +liveClassCount+ ",";

        }
        if(blockData.contains("scorm"))
        {
            scormCount = countSubString("scorm", blockData);
            blockList = blockList+"scorm"+"poiuyt"+"19"+"^" +scormCount+ ",";

        }
        return blockList;
    }

    public static void setTtobj(TalbevelTopicContentActivity topicContentActivity,
                                TextToSpeech ttobj) {
        topicContentActivity.ttobj = ttobj;
    }

    /**
     * Stops any running speech first, so it does not keep playing behind the dialog. With a block
     * id, exactly one attachment opens directly, and any other count opens the list. Without a
     * block id, listDBElement must already be loaded. An empty list shows a toast instead.
     */
    private void displayFileDialog(String blockID,String from)
    {
        MLog.info("=========== Inside displayFileDialog  Start   ==========");
        if(TTS_START_FLAG == true&&mTts!=null){
            mTts.stop();
            TTS_START_FLAG = false;
        }
        my_attachmentDialog = new CustomDialogImpl(){

            public void closeDialog()
            {
                super.closeDialog();
            };

        };
        if(blockID!= null)
        {
            TopicEntity topicEntity = new TopicEntity(topicId);
            try
            {
                listDBAttachmentBlock = topicEntity.loadTopicAttachmentsForBlock(blockID);
            }
            catch (Exception e) {
                e.printStackTrace();
            }

            if(listDBAttachmentBlock.size()==1)
            {
                openAttachmentIfSingle();
            }
            else
            {
                openListOfAttachment(blockID);
            }

        }
        else
        {

            if(listDBElement.size()>0)
            {
                openListOfAttachment(null);
            }
            else
            {
                Toast.makeText(getActivity(), R.string.no_attachment, Toast.LENGTH_SHORT).show();
            }

        }
    }

    /**
     * The dialog cannot be cancelled, so the user must press OK. OK does nothing more than close
     * it.
     */
    private void displayOnlineQuizAlert()
    {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setMessage(ApplicationConstantBase.INTERNET_CONNECTION_STRING)
                .setCancelable(false)
                .setPositiveButton(R.string.ok,new DialogInterface.OnClickListener() {

                    public void onClick(DialogInterface dialog,int id) {
                    }
                });
        AlertDialog alert = builder.create();
        alert.show();
    }

    /**
     * Mirrors displayFileDialog for SCORM. A single attachment still opens through
     * openAttachmentIfSingle. Without a block id, scormListDBElement must already be loaded.
     */
    private void displayScormFileDialog(String blockID,String from)
    {
        MLog.info("=========== Inside displayFileDialog  Start   ==========");
        if(TTS_START_FLAG == true&&mTts!=null){
            mTts.stop();
            TTS_START_FLAG = false;
        }
        my_attachmentDialog = new CustomDialogImpl(){

            public void closeDialog()
            {
                super.closeDialog();
            };

        };
        if(blockID!= null)
        {
            TopicEntity topicEntity = new TopicEntity(topicId);
            try
            {
                listDBAttachmentBlock = topicEntity.loadTopicAttachmentsForBlock(blockID);
            }
            catch (Exception e) {
                e.printStackTrace();
            }

            if(listDBAttachmentBlock.size()==1)
            {
                openAttachmentIfSingle();
            }
            else
            {
                openListOfScorm(blockID);
            }

        }
        else
        {

            if(scormListDBElement.size()>0)
            {
                openListOfScorm(null);
            }
            else
            {
                Toast.makeText(getActivity(), R.string.no_scorm, Toast.LENGTH_SHORT).show();
            }

        }
    }

    /**
     * Works out the topic format on a background thread and then posts message 22. The message is
     * sent even if the lookup throws, so the handler is always notified.
     */
    private void fetchTopicFormatVal(){
        new Thread(){
            @Override
            public void run() {
                super.run();
                             try{
                                 MLog.info("topic content fetch topic format ");
                                 // The format lookup needs a course id. When none is set yet, it
                                 // is taken from the topic entity.
                                 if(getCourseIdString(TalbevelTopicContentActivity.this)==null)
                                {
                                    setCourseIdString(TalbevelTopicContentActivity.this, getTopicEntity(TalbevelTopicContentActivity.this).getCourseID());
                                }

                                 CoursesEntity coursesEntity = new CoursesEntity(getContext(TalbevelTopicContentActivity.this));
                                 setTopicFormatType(TalbevelTopicContentActivity.this,
                                         computeTopicFormatValue(TalbevelTopicContentActivity.this,
                                                 coursesEntity.getCourseFormatType(getCourseIdString(TalbevelTopicContentActivity.this))));
                                 MLog.info("topic content fetch topic format === "+getTopicFormatType(TalbevelTopicContentActivity.this));
                             }catch(Exception ee){
                                 ApplicationUtil.loggerInfo(ee);
                                 ee.printStackTrace();
                             }
                singleHandler.sendEmptyMessage(22);
            }
        }.start();
    }

    /**
     * Loads the notes for each block of this topic off the UI thread, then always posts message
     * 23, whether or not the load failed.
     */
    private void fetchTopicNotesOnBlock(){
        new Thread(){
            @Override
            public void run() {
                super.run();
                try{
                    BlockEntity blockEntity = new BlockEntity(getTopicId(TalbevelTopicContentActivity.this));
                    setTopicNotesOnBlockDetailsList(TalbevelTopicContentActivity.this,
                            blockEntity.getBlocksNotesOnTopic(getTopicId(TalbevelTopicContentActivity.this)));
                }catch(Exception ee){
                    ApplicationUtil.loggerInfo(ee);
                    ee.printStackTrace();
                }
                singleHandler.sendEmptyMessage(23);
            }
        }.start();
    }

    /**
     * Static accessors that take the instance explicitly. Background threads and handlers use them
     * to reach this activity's fields.
     */
    public static Context getContext(TalbevelTopicContentActivity topicContentActivity) {
        return topicContentActivity.context;
    }

    public static boolean isRedirect(TalbevelTopicContentActivity topicContentActivity) {
        return topicContentActivity.redirect;
    }

    public static String getCourseIdString(TalbevelTopicContentActivity topicContentActivity) {
        return topicContentActivity.courseIdString;
    }

    public static Dialog getScormDialog(TalbevelTopicContentActivity topicContentActivity) {
        return topicContentActivity.scormDialog;
    }

    public static void setFast(TalbevelTopicContentActivity topicContentActivity, boolean isFast) {
        topicContentActivity.isFast = isFast;
    }

    public static String getDateStr(TalbevelTopicContentActivity topicContentActivity) {
        return topicContentActivity.dateStr;
    }

    public static void setLarge(TalbevelTopicContentActivity topicContentActivity, boolean isLarge) {
        topicContentActivity.isLarge = isLarge;
    }

    public static void setTtsFlag(TalbevelTopicContentActivity topicContentActivity, boolean ttsFlag) {
        topicContentActivity.ttsFlag = ttsFlag;
    }

    public static Dialog getDialog(TalbevelTopicContentActivity topicContentActivity) {
        return topicContentActivity.dialog;
    }

    public static void setMedium(TalbevelTopicContentActivity topicContentActivity, boolean isMedium) {
        topicContentActivity.isMedium = isMedium;
    }

    public static void setUserIdFrom(TalbevelTopicContentActivity topicContentActivity, String userIdFrom) {
        topicContentActivity.userIdFrom = userIdFrom;
    }

    public static void setMidium(TalbevelTopicContentActivity topicContentActivity, boolean isMidium) {
        topicContentActivity.isMidium = isMidium;
    }

    public static void setUserLanguageSelected(TalbevelTopicContentActivity topicContentActivity,
                                               String userLanguageSelected) {
        topicContentActivity.userLanguageSelected = userLanguageSelected;
    }

    public static long getElapsedMillis(
            TalbevelTopicContentActivity topicContentActivity) {
        return topicContentActivity.elapsedMillis;
    }

    public static String getSelectedBlockId(
            TalbevelTopicContentActivity topicContentActivity) {
        return topicContentActivity.selectdBlock_id;
    }

    public static String getSearchBlockId(
            TalbevelTopicContentActivity topicContentActivity) {
        return topicContentActivity.searchBlockId;
    }

    /**
     * Only ever sets the flag to true. Nothing here clears it.
     */
    public static void setHeightIncreased(
            TalbevelTopicContentActivity topicContentActivity) {
        topicContentActivity.isHeightIncreased = true;
    }

    public static ArrayList getScormListDBElement(
            TalbevelTopicContentActivity topicContentActivity) {
        return topicContentActivity.scormListDBElement;
    }

    public static String getCurrentClickedVoiceButton(
            TalbevelTopicContentActivity topicContentActivity) {
        return topicContentActivity.currentClickedVoiceButton;
    }

    public static void setForumDBList(
            TalbevelTopicContentActivity topicContentActivity,
            ArrayList list_db_forum) {
        topicContentActivity.forumDBList = list_db_forum;
    }

    public static void setTotalScrollValueHeight(
            TalbevelTopicContentActivity topicContentActivity, long totalValue) {
        topicContentActivity.totalScrollValueHeight = totalValue;
    }

    public static int getScreenSize(TalbevelTopicContentActivity topicContentActivity) {
        return topicContentActivity.screnSize;
    }

    public static void setTsringToSend(TalbevelTopicContentActivity topicContentActivity,String strToSend){
        topicContentActivity.tsringToSend = strToSend;
    }

    /**
     * Runs the database lookups on a new thread. A null type or a single space " " means a plain
     * topic. "attachment" and "page" look up the cmid from the bundle. "TopicUpdatedActivity" only
     * refreshes the topic name. Any other type leaves count at 0 and takes the not-available path.
     */
    private void getCourseIDBrdStrCourseNameThread(final String topicIDLong,final Context context,final String type)
    {
        Thread getcourseIDBrdStrThread=new Thread(new Runnable() {
            @Override
            public void run() {
                try{
                    int count = 0;
                    String idStr = null;
                    if(type==null||type.equals(" ")){
                        idStr = getTopicId(TalbevelTopicContentActivity.this);
                        count = ContentQueries.countTopicsForUser(context,idStr);
                    }else{
                        if(type.equals("attachment")){
                            idStr = getBundle2(TalbevelTopicContentActivity.this).getString("cmid");
                            count = ContentQueries.countContent(context,idStr,"attachment");
                        }else  if(type.equals("page")){
                            idStr = getBundle2(TalbevelTopicContentActivity.this).getString("cmid");
                            count = ContentQueries.countContent(context,idStr,"page");
                        }else if(type.equals("TopicUpdatedActivity")){
                            idStr = getTopicId(TalbevelTopicContentActivity.this);
                            count = ContentQueries.countTopicsForUser(context,idStr);
                        }
                    }

                    // On success, "attachment" and "page" replace the current topic id with the
                    // topic that owns that content.
                    if(count>0){
                        if(type==null||type.equals(" ")){
                            setTopicId(TalbevelTopicContentActivity.this, topicIDLong);
                        }else{
                            if(type.equals("attachment")){
                                TopicEntity topicEntity = new TopicEntity(idStr);
                                setTopicId(TalbevelTopicContentActivity.this, topicEntity.getTopicContentPageList("content"));

                            }else if(type.equals("page")){
                                TopicEntity topicEntity = new TopicEntity(idStr);
                                setTopicId(TalbevelTopicContentActivity.this, topicEntity.getTopicContentPageList("page_list"));
                            }else if(type.equals("TopicUpdatedActivity")){
                                TopicEntity topicEntity = new TopicEntity(getTopicId(TalbevelTopicContentActivity.this));
                                setTopicName(TalbevelTopicContentActivity.this, topicEntity.getTopicName(getTopicId(TalbevelTopicContentActivity.this)));
                            }

                        }
                    }else{

                    // Sends the type to the UI handler, which picks the wording of the
                    // not-available dialog.
                    Bundle bundle = new Bundle();
                    bundle.putString("type",type);
                    Message msg = new Message();
                    msg.setData(bundle);
                    getCheckAttachmentExistNegativeResultHandler(TalbevelTopicContentActivity.this).sendMessage(msg);

                    }

                    // This runs on both the found and the not-found paths. It uses whatever topic
                    // id is current at this point.
                    if(getTopicId(TalbevelTopicContentActivity.this)!=null){
                        TopicEntity topicEntity = new TopicEntity(getTopicId(TalbevelTopicContentActivity.this));
                        setCourseIdString(TalbevelTopicContentActivity.this, topicEntity.getCourseID());

                        if(getCourseIdString(TalbevelTopicContentActivity.this)!=null && !getCourseIdString(TalbevelTopicContentActivity.this).equals(" ")){
                            CourseEntity courEntity = new CourseEntity(getCourseIdString(TalbevelTopicContentActivity.this));
                            setBrdStrCourseName(TalbevelTopicContentActivity.this, courEntity.getBrdStrCourseName());
                        }
                    }
                }catch(Exception ee){
                        ApplicationUtil.loggerInfo(ee);
                }




            }
        });
        getcourseIDBrdStrThread.start();
        // The handler is created on the calling thread, so the dialogs show there. "attachment"
        // and "page" get the attachment text. Anything else, including a missing type, gets the
        // topic text. Returning false lets Handler.handleMessage run as well.
        checkAttachmentExistNegativeResultHandler = new Handler(new Handler.Callback() {
            @Override
            public boolean handleMessage(Message message) {
                if(message!=null){
                    Bundle resultData = new Bundle();
                    resultData = message.getData();
                    if(resultData!=null){
                        if(resultData.containsKey("type")&&resultData.get("type")!=null
                                &&(resultData.get("type").equals("attachment")||resultData.get("type").equals("page"))){
                            ContentQueries.showUnavailableDialog(context,"This Attachment is not Available.");
                        }else{
                            ContentQueries.showUnavailableDialog(context,"This Topic is not Available.");
                        }
                    }else if(resultData!=null&&resultData.get("type")==null){
                        ContentQueries.showUnavailableDialog(context,"This Topic is not Available.");
                        }
                    }

                return false;
            }
        });

    }

    /**
     * "topicblocks" and "collaborative" map to 2, and every other format maps to 0. A null
     * argument throws.
     */
    private int getTopicFormatValue(String topicFormatStr){
        if(topicFormatStr.equals("topicblocks")||topicFormatStr.equals("collaborative")){
            return 2;
        }
        return 0;
    }
}
