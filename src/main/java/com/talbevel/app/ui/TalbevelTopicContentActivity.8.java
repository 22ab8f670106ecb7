package com.talbevel.app.ui;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.PowerManager;
import android.speech.tts.TextToSpeech;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import com.talbevel.app.R;
import com.talbevel.app.animation.CustomAnimatedButton;
import com.talbevel.app.animation.CustomAnimatedTextView;
import com.talbevel.app.bean.ScrollDto;
import com.talbevel.app.database.DBAdapter;
import com.talbevel.app.entities.BookmarksEntity;
import com.talbevel.app.entities.TopicEntity;
import com.talbevel.app.interfaces.GetMediaFilesReady;
import com.talbevel.app.interfaces.IOnVideoPlay;
import com.talbevel.app.interfaces.IShowCaseViewListener;
import com.talbevel.app.interfaces.ScrollViewListener;
import com.talbevel.app.sync.interfaces.ISyncInternalNetworkSubscriber;
import com.talbevel.app.topichighlight.TalbevelTopicWebView;
import com.talbevel.app.uilib.TalbevelModuleSearchImplActivity;
import com.talbevel.app.util.ApplicationConstant;
import com.talbevel.app.util.ApplicationConstantBase;
import com.talbevel.app.util.ApplicationUtil;
import com.talbevel.app.util.TalbevelProgressDialog;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.LinkedHashMap;

import org.apache.commons.collections.MultiMap;
import org.json.JSONObject;

/**
 * Topic content screen. It writes the topic's HTML to a file for the web view, lists attachments,
 * and hands bookmark and assignment navigation to singleHandler through numbered messages.
 */
public class TalbevelTopicContentActivity extends TalbevelModuleSearchImplActivity implements TextToSpeech.OnInitListener,
        ScrollViewListener, TalbevelDiscussionsWindowActivity.RefreshNoteBadge, IShowCaseViewListener,
        GetMediaFilesReady, ISyncInternalNetworkSubscriber, IOnVideoPlay {

    private TalbevelTopicWebView mWebView;

    private String topicSummury, topicId;

    private String FILENAME;
    public int isKids;
    private String html, loadUrlFile, filePath;

    private int topicContentSelected;
    private int topicFormatType;

    private JSONObject attachArrayJson;
    private PowerManager.WakeLock fullWakeLock, partialWakeLock;

    private Bundle bundle;

    private MultiMap multiMapSectionBlock;
    /**
     * A non-empty map makes createHtml build the full page with the navigation panel.
     */
    private LinkedHashMap<String, ScrollDto> mapBlockFile;

    private String blockData;

    private TalbevelProgressDialog progressDialog;

    private ListView attachmentListView;

    private LinearLayout linearAttachment, linearListView;

    private Context context;

    // variable for single thread
    Handler singleHandler;

    private CustomAnimatedButton insertLayout;

    File fromFilePath;

    /**
     * Null or empty means no attachments in createAttachmentListView.
     */
    private ArrayList<ArrayList<String>> listDBElement;


    /**
     * Only the "assignment" and "assign" file types are handled, in any letter case. A null or
     * other type does nothing. Each handled path stops the timer UI and posts message 25 to
     * singleHandler, and the bundle's CASE value tells the receiver which path was taken.
     */
    public void OpenDetailActivity(final String fileType,
                                   final boolean flagOnlineText,
                                   final boolean flagUploadFile,
                                   final String assignTopicId,
                                   final String assignId,
                                   final String courseId,
                                   final String courseName,
                                   final String submitStatus,
                                   final String gradeStatus,
                                   final boolean lockStatus,
                                   final int sequence,
                                   String lockMessage,
                                   String submitId,
                                   String teacherName,
                                   int grade,
                                   int totalGrade,
                                   int activity_grade,
                                   final boolean userFlagLock,
                                   final String assignmentKey,
                                   String startDate,
                                   String endDate,
                                   final int attemptCount) {

        // CASE 2 is sent when an assignment key exists and either the user lock flag is set or
        // this is attempt 1. CASE 3 is sent when a key exists otherwise, and CASE 4 when there is
        // no key.
        if (assignmentKey != null && fileType != null && (fileType.equalsIgnoreCase("assignment") || fileType.equalsIgnoreCase("assign"))) {
            if (userFlagLock || attemptCount == 1) {
                stopTimerUI();
                Bundle bundle = new Bundle();
                // This bundle names the teacher "sendername" and the assignment "assignId", while
                // CASE 3 and 4 use "teacherName" and "serverId". The receiver has to read the keys
                // that match the case.
                bundle.putString("sendername", teacherName);
                bundle.putString("submitId", submitId);
                bundle.putString("assignId", assignId);
                // Grade, total grade and activity grade are reduced to one value and stored as a
                // string.
                bundle.putString("ProgressValue", "" + ApplicationUtil.getGradeMarksValue(grade, totalGrade, activity_grade));
                bundle.putString("courseName", courseName);
                bundle.putString("moduleType", ApplicationUtil.getAssignmentType(flagUploadFile, flagOnlineText, context));
                bundle.putString("assignmentSubmitted", submitStatus);
                bundle.putString("topicId", assignTopicId);
                bundle.putBoolean("flagOnlineText", flagOnlineText);
                bundle.putBoolean("flagUploadFile", flagUploadFile);
                bundle.putString("courseId", courseId);
                bundle.putString("submitStatus", submitStatus);
                bundle.putString("gradeStatus", gradeStatus);
                bundle.putBoolean("lockStatus", lockStatus);
                bundle.putString("lockMessage", lockMessage);
                bundle.putBoolean("userFlagLock", userFlagLock);
                bundle.putString("startDate", startDate);
                bundle.putString("endDate", endDate);
                bundle.putString("moduleType", fileType);
                bundle.putString("previousFragment", "TalbevelTopicContentActivity");

                Message openFragmentMessage = new Message();
                openFragmentMessage.what = 25;
                bundle.putInt("CASE", 2);
                openFragmentMessage.setData(bundle);

                singleHandler.sendMessage(openFragmentMessage);

            } else {

                stopTimerUI();

                Bundle bundle = new Bundle();
                bundle.putBoolean("flagOnlineText", flagOnlineText);
                bundle.putBoolean("flagUploadFile", flagUploadFile);
                bundle.putString("topicId", assignTopicId);
                bundle.putString("serverId", assignId);
                bundle.putString("courseId", courseId);
                bundle.putString("courseName", courseName);
                bundle.putString("submitStatus", submitStatus);
                bundle.putString("gradeStatus", gradeStatus);
                bundle.putBoolean("lockStatus", lockStatus);
                bundle.putString("lockMessage", lockMessage);
                bundle.putString("submitId", submitId);
                bundle.putString("teacherName", teacherName);
                bundle.putBoolean("userFlagLock", userFlagLock);
                bundle.putString("startDate", startDate);
                bundle.putString("endDate", endDate);
                bundle.putString("moduleType", fileType);
                bundle.putString("previousFragment", "TalbevelTopicContentActivity");

                Message openFragmentMessage = new Message();
                openFragmentMessage.what = 25;
                bundle.putInt("CASE", 3);
                openFragmentMessage.setData(bundle);
                singleHandler.sendMessage(openFragmentMessage);
            }
        } else if (fileType != null && (fileType.equalsIgnoreCase("assignment") || fileType.equalsIgnoreCase("assign")) && assignmentKey == null) {
            stopTimerUI();

            Bundle bundle = new Bundle();
            bundle.putBoolean("flagOnlineText", flagOnlineText);
            bundle.putBoolean("flagUploadFile", flagUploadFile);
            bundle.putString("topicId", assignTopicId);
            bundle.putString("serverId", assignId);
            bundle.putString("courseId", courseId);
            bundle.putString("courseName", courseName);
            bundle.putString("submitStatus", submitStatus);
            bundle.putString("gradeStatus", gradeStatus);
            bundle.putBoolean("lockStatus", lockStatus);
            bundle.putString("lockMessage", lockMessage);
            bundle.putString("submitId", submitId);
            bundle.putString("teacherName", teacherName);
            bundle.putBoolean("userFlagLock", userFlagLock);
            bundle.putString("startDate", startDate);
            bundle.putString("endDate", endDate);
            bundle.putString("moduleType", fileType);
            bundle.putString("previousFragment", "TalbevelTopicContentActivity");
            Message openFragmentMessage = new Message();
            openFragmentMessage.what = 25;
            bundle.putInt("CASE", 4);
            openFragmentMessage.setData(bundle);
            singleHandler.sendMessage(openFragmentMessage);

        }

    }


    /**
     * Runs the bookmark database work off the UI thread and reports back through singleHandler
     * with message 27. Each step has its own try block, so a failed add still refreshes the unread
     * count and still posts the message.
     */
    public void addedBookmarkUpdateDB() {
        new Thread(new Runnable() {
            @Override
            public void run() {

                BookmarksEntity iHeroBooakarkEntity = new BookmarksEntity(getTopicId(TalbevelTopicContentActivity.this),
                        getCourseIdString(TalbevelTopicContentActivity.this));
                try {
                    sendAnalyticEventDataFireBase("Topic Content", getPreviousFragment(TalbevelTopicContentActivity.this),
                            getTopicName(TalbevelTopicContentActivity.this), "Bookmark Added", "action_performed");
                    iHeroBooakarkEntity.addBookmark();
                } catch (Exception e) {
                    e.printStackTrace();
                    ApplicationUtil.loggerInfo(e);
                }
                BookmarksEntity iHeroBooakarkEntity2 = new BookmarksEntity(getContext(TalbevelTopicContentActivity.this));
                try {
                    iHeroBooakarkEntity2.getUnreadBookmarkCount(getContext(TalbevelTopicContentActivity.this));
                } catch (Exception e) {
                    e.printStackTrace();
                    ApplicationUtil.loggerInfo(e);
                }

                singleHandler.sendEmptyMessage(27);
                MLog.info("=========== Inside addBookmarkHandler End ==========");
            }
        }).start();
    }

    /**
     * Deletes the current topic's bookmark on a background thread, then refreshes the unread
     * count. Message 26 is posted to singleHandler whether or not either step failed.
     */
    public void bookmarkExist() {
        new Thread(new Runnable() {
            // After Updating DB set message to UI thread.
            @Override
            public void run() {
                MLog.info("=========== Inside existBookmarkHandler  Start ==========");
                BookmarksEntity iHeroBooakarkEntity1 = new BookmarksEntity(getTopicId(TalbevelTopicContentActivity.this), "");
                try {
                    iHeroBooakarkEntity1.deleteBookmarkTopic();
                } catch (Exception e) {
                    e.printStackTrace();
                    ApplicationUtil.loggerInfo(e);
                }
                BookmarksEntity iHeroBooakarkEntity2 = new BookmarksEntity();
                try {
                    iHeroBooakarkEntity2.getUnreadBookmarkCount(getContext(TalbevelTopicContentActivity.this));
                } catch (Exception e) {
                    printLog.printError(e);
                }

                singleHandler.sendEmptyMessage(26);
            }
        }).start();
    }

    /**
     * With no attachment rows, shows the empty message and greys out the insert button. Otherwise
     * it hides the web view and shows the attachment list.
     */
    public void createAttachmentListView(View view) {

        try {

            MLog.info("=========== Inside createAttachmentListView  Start ==========");
            Log.d("topic content", "load topic content topicSummary is createAttachmentListView  fun called->  " + listDBElement);
            CustomAnimatedTextView centerTxt = (CustomAnimatedTextView) view.findViewById(R.id.emptyTxtMessage);
            if (listDBElement == null || listDBElement.isEmpty()) {
                attachmentListView.setVisibility(View.INVISIBLE);
                centerTxt.setVisibility(View.VISIBLE);
                // The insert button is only disabled when it is visible. A hidden button keeps its
                // clickable state and alpha.
                if (insertLayout.getVisibility() == View.VISIBLE) {
                    insertLayout.setClickable(false);
                    insertLayout.setAlpha(0.5f);
                }
                centerTxt.setText(getString(R.string.no_topicattachment));
                Log.d("topic content", "load topic content topicSummary is createAttachmentListView  fun called record is blank->  " + listDBElement);
            } else {
                centerTxt.setVisibility(View.GONE);
                if (mWebView != null) {
                    mWebView.setVisibility(View.GONE);
                }
                attachmentListView.setVisibility(View.VISIBLE);
                linearListView.setVisibility(View.VISIBLE);
                linearAttachment.setVisibility(View.VISIBLE);
                Log.d("topic content", "load topic content topicSummary createAttachmentListView  fun called  is not  blank->  " + listDBElement);
                attachmentListView.setAdapter(new AttachmentLazyAdapter(this));
            }

            MLog.info("=========== Inside createAttachmentListView  End ==========");
        } catch (Exception e) {
            e.printStackTrace();
            ApplicationUtil.loggerInfo(e);
        }

        // This sits outside the try block, so the progress dialog is dismissed even when building
        // the list throws.
        if (progressDialog != null)
            progressDialog.dismiss();
    }

    /*
    * create html code for content.
    */
    public void createHtml() {

        // FILENAME is only assigned near the end of this method, so this log shows the previous
        // topic's file name, or null on the first call.
        MLog.info("=========== Inside createHtml   Start ==========  " +
                "FILENAME == " + FILENAME);

        // isKids is only ever raised to 1 here and never reset, so once set it stays 1 for every
        // later page this instance builds.
        if (ApplicationUtil.checkApplicationDifferenceKey(context) == 4) {
            isKids = 1;
        }

        // Pages are written into a hidden ".temp" folder under the content directory. mkdirs also
        // creates any missing parent folders.
        filePath = ApplicationUtil.getInternalStoragePath() + File.separator
                + ApplicationConstant.FOLDER_NAME + File.separator
                + "content" + File.separator
                + ".temp";
        fromFilePath = new File(filePath);
        // create tmp folder if not exist.
        if (!fromFilePath.exists()) {
            fromFilePath.mkdirs();
        }

        // topicSummury must be non-null here. This line is outside any try block, so a null
        // summary throws out of the method before any file is written. Every carriage return and
        // line feed is removed, not replaced with a space.
        topicSummury = topicSummury.replaceAll("\\r|\\n", "");

        Log.d("topic content", "render topic content topicSummary is->  " + topicSummury);
        // format type 2 wraps the content in an accordion container
        String finalTopicSummury = topicFormatType == 2 ?
                "<div id=\"mainContent\" data-role=\"content\"><div class=\"accordion_container\">"
                        + topicSummury + "</div></div>"
                : "<div id=\"mainContent\" data-role=\"content\">"
                + topicSummury + "</div>";


        String blockCss,
                accordionCss;

        // The Arabic flag takes precedence, and the EMAIL_LOGIN check applies only when it is off.
        // Each branch picks a matching pair of block and accordion stylesheets.
        if (ApplicationConstantBase.IS_ARABIC == 1) {
            blockCss = "style_block_arabic.css";
            accordionCss = "styleAccord_arabic.css";
        } else if (ApplicationConstantBase.EMAIL_LOGIN == 0) {
            blockCss = "style_block_jkb.css";
            accordionCss = "styleAccord_jkb.css";
        } else {
            blockCss = "style_block.css";
            accordionCss = "styleAccord.css";
        }

        // attachArrayJson must be set before a page with blocks is built. Any exception while
        // building leaves html as the previous call set it, and that page is then written under
        // the current topic's file name.
        try {
            // A non-empty block map selects the full page with jQuery Mobile, MathJax, the
            // accordion stylesheet and the section and block navigation panel. Otherwise a lighter
            // page without any of these is built.
            if (mapBlockFile != null && !mapBlockFile.isEmpty()) {

                // The attachment JSON is URL-encoded and then adjusted so JavaScript's
                // decodeURIComponent can read it back: spaces become %20 instead of '+', and '!',
                // '(', ')' and '~' stay literal. For example, URLEncoder turns "a b(c)" into
                // "a+b%28c%29", which the replacements make "a%20b(c)". loadTopicContent gets its
                // arguments in this order: selected content, block data, format type, build
                // config, Arabic flag, attachments, kids flag. The lighter page below keeps the
                // same order with an empty attachments argument.
                html = "<!DOCTYPE html>"
                        + "<html lang=\"en\">"
                        + "<head>"
                        + "<meta charset=\"utf-8\">"
                        + "<meta name=\"viewport\" content=\"width=device-width,target-densitydpi=device-dpi,initial-scale=1\"/>"
                        + "<script src='file:///android_asset/jquery.js'></script>"
                        + "<script src='file:///android_asset/jquery-visible-min.js'></script>"
                        + "<link rel=\"stylesheet\" type=\"text/css\" href='file:///android_asset/jquery.mobile-1.3.2.min.css' />"
                        + "<script src='file:///android_asset/jquery.mobile-1.3.2.min.js'></script>"
                        + "<script src='file:///android_asset/jquery-visible.js'></script>"
                        + "<script src='file:///android_asset/rangy-core.js'></script>"
                        + "<script type=\"text/x-mathjax-config\">\n" +
                        "\n" +
                        "   MathJax.HTML.Cookie.Set(\"menu\",{});\n" +
                        "\t" +
                        "MathJax.Hub.Config({\n" +
                        "  messageStyle: \"none\",\n" +
                        "  tex2jax: {preview: \"none\"}\n" +
                        "    extensions: [\"tex2jax.js\"],\n" +
                        "    jax: [\"input/TeX\",\"output/HTML-CSS\"],\n" +
                        "    \"HTML-CSS\": {\n" +
                        "      availableFonts:[],\n" +
                        "      styles: {\".MathJax_Preview\": {visibility: \"hidden\"}}\n" +
                        "    }\n" +
                        "  });\n" +
                        "  \n" +
                        "  MathJax.Hub.Register.StartupHook(\"HTML-CSS Jax Ready\",function () {\n" +
                        "    var FONT = MathJax.OutputJax[\"HTML-CSS\"].Font;\n" +
                        "    FONT.loadError = function (font) {\n" +
                        "      MathJax.Message.Set(\"Can't load web font TeX/\"+font.directory,null,2000);\n" +
                        "      document.getElementById(\"noWebFont\").style.display = \"\";\n" +
                        "    };\n" +
                        "    FONT.firefoxFontError = function (font) {\n" +
                        "      MathJax.Message.Set(\"Firefox can't load web fonts from a remote host\",null,3000);\n" +
                        "      document.getElementById(\"ffWebFont\").style.display = \"\";\n" +
                        "    };\n" +
                        "  });\n" +
                        "(function (HUB) {\n" +
                        "  \n" +
                        "  var MINVERSION = {\n" +
                        "    Firefox: 3.0,\n" +
                        "    Opera: 9.52,\n" +
                        "    MSIE: 6.0,\n" +
                        "    Chrome: 0.3,\n" +
                        "    Safari: 2.0,\n" +
                        "    Konqueror: 4.0,\n" +
                        "    Unknown: 10000.0 // always disable unknown browsers\n" +
                        "  };\n" +
                        "  \n" +
                        "  if (!HUB.Browser.versionAtLeast(MINVERSION[HUB.Browser]||0.0)) {\n" +
                        "    HUB.Config({\n" +
                        "      jax: [],                   // don't load any Jax\n" +
                        "      extensions: [],            // don't load any extensions\n" +
                        "      \"v1.0-compatible\": false   // skip warning message due to no jax\n" +
                        "    });\n" +
                        "    setTimeout('document.getElementById(\"badBrowser\").style.display = \"\"',0);\n" +
                        "  }\n" +
                        "  \n" +
                        "})(MathJax.Hub);\n" +
                        "MathJax.Hub.Register.StartupHook(\"End\",function () {\n" +
                        "  var HTMLCSS = MathJax.OutputJax[\"HTML-CSS\"];\n" +
                        "  if (HTMLCSS && HTMLCSS.imgFonts) {document.getElementById(\"imageFonts\").style.display = \"\"}\n" +
                        "});\n" +
                        "</script>"
                        + "<script src='file:///android_asset/MathJax/MathJax.js'></script>"
                        + "<script src='file:///android_asset/rangy-serializer.js'></script>"
                        + "<script src='file:///android_asset/android.selection.js'></script>"
                        + "<script src='file:///android_asset/topicfunctions.js'></script>"
                        + "<script src='file:///android_asset/highlight.js' ></script>"
                        + "<link rel=\"stylesheet\" type=\"text/css\" href='file:///data/data/" + context.getPackageName() + "/css/" + blockCss
                        + "' ><link rel=\"stylesheet\" type=\"text/css\" href='file:///android_asset/css/" + blockCss
                        + "' ><link rel=\"stylesheet\" type=\"text/css\" href='file:///android_asset/css/" + accordionCss
                        + "' >"
                        + "<script language=\"javascript\">   function scrollToTarget(element) {window.TextSelection.sendToAndroidTopic(element);} function validClick(element) {var id = element.id;window.TextSelection.sendToAndroid(id);} function scrollToTargetId() { document.getElementById(\""
                        + TalbevelTopicWebView.scrollToId.trim()
                        + "\").scrollIntoView(true);}  </script><script type=\"text/javascript\" src='file:///android_asset/jquery.mobile-1.3.1.min.js'></script><script src='file:///android_asset/custom_form_elements.js'></script><script language=\"javascript\">"
                        + "function scrollToTarget(element) {window.TextSelection.sendToAndroidTopic(element);} function validClick(element) {var id = element.id;window.TextSelection.sendToAndroid(id);} function scrollToTargetId() { document.getElementById(\"\").scrollIntoView(true);} "
                        + "function increase(){alert(\"hello\");}"
                        + "function myfuction(){alert(\"sample test\");}</script></head>"
                        + "<body  onload=\"loadTopicContent('"
                        + topicContentSelected + "','"
                        + blockData + "','"
                        + topicFormatType + "','"
                        + ApplicationConstantBase.BUILD_CONFIG + "','"
                        + ApplicationConstantBase.IS_ARABIC + "','"
                        + URLEncoder.encode(attachArrayJson.toString(), "UTF-8").replaceAll(
                                "\\+", "%20").replaceAll("\\%21", "!").replaceAll("\\%28", "(")
                                .replaceAll("\\%29", ")").replaceAll("\\%7E", "~")
                        + "','" + isKids
                        + "')\">"
                        + "<div data-role=\"page\" id=\"home\">"
                        + finalTopicSummury
                        + "<div data-role=\"panel\" id=\"navpanel\" data-theme=\"a\" style=\"margin-top:0px; height:100%; background:#ffffff!important; width:100%\"data-display=\"overlay\" data-position=\"left\" data-position-fixed=\"true\">"
                        + "<div data-role=\"controlgroup\" style=\"height:100%;width:100%\" data-corners=\"false\">"
                        + getBlockAndSectionName(multiMapSectionBlock) + " </div></div>"
                        + "</div></body></html>";
            } else {

                html = "<html><head><meta charset=\"UTF-8\">"
                        + "<script src='file:///android_asset/jquery.js'></script>"
                        + "<script src='file:///android_asset/jquery-visible-min.js'></script>"
                        + "<script src='file:///android_asset/jquery-visible.js'></script>"
                        + "<script src='file:///android_asset/rangy-core.js'></script>"
                        + "<script src='file:///android_asset/rangy-serializer.js'></script>"
                        + "<script src='file:///android_asset/android.selection.js'></script>"
                        + "<script src='file:///android_asset/topicfunctions.js'></script>"
                        + "<script src='file:///android_asset/highlight.js' ></script>"
                        + "<link rel=\"stylesheet\" type=\"text/css\" "
                        + "href='file:///data/data/" + context.getPackageName() + "/css/" + blockCss + "'>"
                        + "<script language=\"javascript\">"
                        + " function smallFunction(){alert(\"hello\");}"
                        + "  function scrollToTarget(element) {window.TextSelection.sendToAndroidTopic(element);} function validClick(element) {var id = element.id;window.TextSelection.sendToAndroid(id);} function scrollToTargetId() { document.getElementById(\""
                        + TalbevelTopicWebView.scrollToId.trim()
                        + "\").scrollIntoView(true);}"
                        + "function myfuction(){alert(\"sample test\");}</script></head>"
                        + "<body onload=\"loadTopicContent('"
                        + topicContentSelected + "','"
                        + blockData + "','"
                        + topicFormatType + "','"
                        + ApplicationConstantBase.BUILD_CONFIG + "','"
                        + ApplicationConstantBase.IS_ARABIC + "', ''"
                        + ",'" + isKids
                        + "')\">"
                        + "<div id=\"mainContent\">"
                        + topicSummury
                        + "</div>"
                        + "</body></html>";
            }
        } catch (Exception e) {
            ApplicationUtil.loggerInfo(e);
        }

        // There is one file per topic id, so rebuilding the same topic overwrites its earlier
        // page.
        FILENAME = "topic_" + topicId + ".html";
        try {
            File outputFile = new File(fromFilePath, FILENAME);
            FileOutputStream outputStream = new FileOutputStream(outputFile);
            // getBytes uses the platform default charset, which is UTF-8 on Android and matches
            // the charset declared in the page head.
            outputStream.write(html.getBytes());
            outputStream.close();
        } catch (FileNotFoundException e) {
            ApplicationUtil.loggerInfo(e);
        } catch (IOException e) {
            ApplicationUtil.loggerInfo(e);
        }

        // loadUrlFile is set even when writing the file failed, so it can point to a missing or
        // older file.
        loadUrlFile = "file:///" + fromFilePath + File.separator + FILENAME;
    }

    /**
     * Both locks are only created here; neither is acquired.
     */
    public void createWakeLocks() {
        PowerManager pm;
        pm = (PowerManager) getActivity().getSystemService(Context.POWER_SERVICE);

        // Create these objects so they are initialised and can be used later
        // Create a full wake lock that also turns the screen on
        fullWakeLock = pm.newWakeLock(PowerManager.FULL_WAKE_LOCK
                | PowerManager.ACQUIRE_CAUSES_WAKEUP, "Loneworker - FULL WAKE LOCK");

        // Create a partial wake lock
        partialWakeLock = pm.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, "Loneworker - PARTIAL WAKE LOCK");
    }

    /**
     * fileDetails must hold at least two entries, and index 1 is the file name inside the content
     * folder under DBAdapter.basePath. The local filePath shadows the field, which this method
     * leaves untouched.
     */
    public boolean deleteAttachment(ArrayList<String> fileDetails) {
        String dirPath = DBAdapter.basePath;
        String filePath = File.separator + ApplicationConstant.FOLDER_NAME + File.separator
                + "content" + File.separator
                + fileDetails.get(1);

        File photo = new File(dirPath, filePath);
        Log.d("Check File=", "" + photo.exists());

        // The result of delete is ignored. The database row is updated with 0 even when the file
        // was missing or could not be deleted.
        if (photo.exists()) {
            photo.delete();
        }

        TopicEntity topicEntity = new TopicEntity();
        try {

            Log.d("UpdateAttachment", " " + topicEntity.updateAttachmentToDB(fileDetails, 0, context));
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Always returns true, including when the database update threw, so the result cannot
        // signal failure.
        return true;
    }


    /**
     * When the target view or the tag is null, nothing happens, not even the superclass handling.
     * For "SettingmenuTopicContent" the click on the target view is replayed instead of calling
     * the superclass.
     */
    @Override
    public void dismissDialogHelp(View mainView, String previousFragmentTag, View touchTargetView) {
        MLog.info("=========== Inside dismissDialogHelp  Start  ==========");
        if (touchTargetView != null && previousFragmentTag != null) {
            if (previousFragmentTag.equalsIgnoreCase("SettingmenuTopicContent")) {
                touchTargetView.performClick();
            } else {
                super.dismissDialogHelp(mainView, previousFragmentTag, touchTargetView);
            }
        }
        MLog.info("=========== Inside dismissDialogHelp  End  ==========");
    }

}
