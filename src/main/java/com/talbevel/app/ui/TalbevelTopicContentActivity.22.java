package com.talbevel.app.ui;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.net.http.SslError;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Message;
import android.speech.tts.TextToSpeech;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.webkit.HttpAuthHandler;
import android.webkit.JavascriptInterface;
import android.webkit.JsResult;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import com.talbevel.app.bean.ScrollDto;
import com.talbevel.app.entities.TopicEntity;
import com.talbevel.app.interfaces.GetMediaFilesReady;
import com.talbevel.app.interfaces.IOnVideoPlay;
import com.talbevel.app.interfaces.IShowCaseViewListener;
import com.talbevel.app.interfaces.ScrollViewListener;
import com.talbevel.app.sync.interfaces.ISyncInternalNetworkSubscriber;
import com.talbevel.app.uilib.TalbevelModuleSearchImplActivity;
import com.talbevel.app.util.ApplicationConstant;
import app.helpers.AppUtils;
import java.util.ArrayList;

public class TalbevelTopicContentActivity extends TalbevelModuleSearchImplActivity implements
        TextToSpeech.OnInitListener, ScrollViewListener,TalbevelDiscussionsWindowActivity.RefreshNoteBadge,
        IShowCaseViewListener, GetMediaFilesReady, ISyncInternalNetworkSubscriber, IOnVideoPlay {

    public static float lineHeight = 1;
    private Dialog dialog;
    ArrayList<String> newListVisible;
    private View view;

    /**
     * Methods here are called from page JavaScript through the WebView bridge, not on the UI
     * thread, so any view work is posted with runOnUiThread.
     */
    public class JavaScriptInterface {

        final TalbevelTopicContentActivity getOuterActivity() {

            return TalbevelTopicContentActivity.this;

        }

        /**
         * Expects "height,blockId,visible", for example "200,block5,true". A blockId of "false" is
         * ignored. Blocks are stacked in the order they are reported, so each one starts where the
         * running total ended.
         */
        @JavascriptInterface
        public void receiveViewSize(final String sView) {

            if (sView != null && getMapBlockFile(TalbevelTopicContentActivity.this) != null) {

                MLog.info("=========== Inside receiveViewSize  start  ==========");

                // The sizes are read and the shared scroll totals are changed on the UI thread, so
                // reports from the page are applied one at a time.
                getActivity().runOnUiThread(new Runnable() {

                    @Override
                    public void run() {
                        String aString = sView;
                        if (aString != null) {

                            String[] result = aString.split(",");

                            String blockId = result[1];

                            if (blockId != null && !blockId.equalsIgnoreCase("false")) {
                                if (getWebView(TalbevelTopicContentActivity.this) != null) {

                                    // The height is in page units and is scaled to screen pixels.
                                    // At scale 1.5, a height of 200 becomes ceil(300.0) = 300.
                                    float  height = Integer.parseInt(sView.split(",")[0]);
                                    long scaledHeight = (long) Math.ceil(getWebView(TalbevelTopicContentActivity.this).getScale() * height);

                                    ScrollDto scrollDto = (ScrollDto) getMapBlockFile(TalbevelTopicContentActivity.this).get(blockId);

                                    if (scrollDto != null) {

                                        scrollDto.setId(blockId);
                                        scrollDto.setHeight(scaledHeight);
                                        // With a running total of 500 and a scaled height of 300,
                                        // the block's top is 500, and its scroll and bottom
                                        // positions are both 800.
                                        scrollDto.setTopPosition(getTotalScrollValueHeight(TalbevelTopicContentActivity.this));
                                        setTotalScrollValueHeight(TalbevelTopicContentActivity.this, getTotalScrollValueHeight(TalbevelTopicContentActivity.this) + scaledHeight);
                                        scrollDto.setScrollPosition(getTotalScrollValueHeight(TalbevelTopicContentActivity.this));
                                        scrollDto.setBlockVisible(Boolean.parseBoolean(aString.split(",")[2]));
                                        scrollDto.setBottomPosition(getTotalScrollValueHeight(TalbevelTopicContentActivity.this));
                                        scrollDto.setSpendTime(0);

                                        Log.e("Total", "" + getTotalScrollValueHeight(TalbevelTopicContentActivity.this));

                                        // This takes the last key in the map's iteration order.
                                        // The visible-block list is built only when the block
                                        // reported is that last one.
                                        String lastBlock = (String) getMapBlockFile(TalbevelTopicContentActivity.this).keySet().toArray()[getMapBlockFile(TalbevelTopicContentActivity.this).size() - 1];

                                        setFirstVisibleScrolled(TalbevelTopicContentActivity.this, 0);
                                        setScrenSize(TalbevelTopicContentActivity.this, getWebView(TalbevelTopicContentActivity.this).getHeight());

                                        if (lastBlock !=null && lastBlock.equalsIgnoreCase(blockId)) {
                                            Log.d("ScreenSize==", getScreenSize(TalbevelTopicContentActivity.this)+"");
                                            setLastVisibleScolled(TalbevelTopicContentActivity.this, getScreenSize(TalbevelTopicContentActivity.this));
                                            // A screen height of 0 means the WebView has no height
                                            // yet, so visibility can't be worked out. The total is
                                            // cleared and the page reloaded so every block reports
                                            // its size again from zero.
                                            if(getScreenSize(TalbevelTopicContentActivity.this) == 0){
                                                setTotalScrollValueHeight(TalbevelTopicContentActivity.this, 0);
                                                if(getWebView(TalbevelTopicContentActivity.this) != null){
                                                    getWebView(TalbevelTopicContentActivity.this).reload();
                                                }
                                            }
                                            newListVisible = AppUtils.getVisibleBlockIds(getMapBlockFile(TalbevelTopicContentActivity.this), getFirstVisibleScrolled(TalbevelTopicContentActivity.this), getLastVisibleScolled(TalbevelTopicContentActivity.this));
                                        }
                                    }
                                }else{
                                    // With no WebView the page-finished flag is cleared, so the
                                    // page counts as not finished.
                                    resetFlagIsPageFinished(TalbevelTopicContentActivity.this);
                                }
                            }

                        }
                    }
                });
            }

            MLog.info("=========== Inside receiveViewSize  End  ==========");

        }

        /**
         * Expects "contentId,visibility". Only entries marked "true" are added to the list built
         * in receiveViewSize, after the "bcontent" part of the id is changed to "block".
         */
        @JavascriptInterface
        public void receiveVisibleView(String sView) {

            MLog.info("=========== Inside receiveVisibleView  Start  ==========");

            Log.v("String value is =====", "" + sView);

            if (sView != null) {

                String[] result = sView.split(",");

                if (result.length > 1) {

                    String blockId = result[1];

                    if (blockId != null && blockId.equalsIgnoreCase("true")) {

                        Log.e("BlockValue", "blockId,visible" + (String) sView);

                        String blockName = result[0].replace("bcontent", "block");
                        newListVisible.add(blockName);
                    }
                }
            }

            MLog.info("=========== Inside receiveVisibleView  End  ==========");

        }
    }

    public class TalbevelWebViewClient extends WebViewClient {

        public TalbevelWebViewClient() {
            MLog.info("=======Inside webview client constructor called==============");
        }

        @Override
        public void onFormResubmission(WebView view, Message dontResend, Message resend) {
            super.onFormResubmission(view, dontResend, resend);
        }

        @Override
        public void onLoadResource(WebView view, String url) {
            super.onLoadResource(view, url);
            MLog.info("topic content onLoadResource url== " + url);
        }

        /**
         * A finish that follows a redirect only clears the redirect flag. Line height is injected
         * only when the page really finished without a redirect.
         */
        @Override
        public void onPageFinished(WebView view, String url) {
            setPageFinishedCalled(TalbevelTopicContentActivity.this);
            if(!isRedirect(TalbevelTopicContentActivity.this)){
                setLoadingFinished(TalbevelTopicContentActivity.this, true);
            }
            if(isLoadingFinished(TalbevelTopicContentActivity.this) && !isRedirect(TalbevelTopicContentActivity.this)){
                if(getWebView(TalbevelTopicContentActivity.this) != null) {
                    // lineHeight is static, so every instance injects the same value. It is passed
                    // to the page script as a quoted string.
                    getWebView(TalbevelTopicContentActivity.this).loadUrl("javascript:increaseLineHeight(\"" + lineHeight + "\")");
                }
            } else{
                setRedirect(TalbevelTopicContentActivity.this, false);
            }

            if(getTopicLoadingDialog(TalbevelTopicContentActivity.this) != null && getTopicLoadingDialog(TalbevelTopicContentActivity.this).isShowing()){
                if(getTopicName(TalbevelTopicContentActivity.this) != null){
                    getTopHeaderText(TalbevelTopicContentActivity.this).setText(getTopicName(TalbevelTopicContentActivity.this));
                } else {
                    updateToolbarHeaderName(TalbevelTopicContentActivity.this);
                }
                // The request to scroll to a block is handled only while the loading dialog is
                // still showing.
                if(getBundle2(TalbevelTopicContentActivity.this).containsKey("scrollBlock")){
                    scrollToBlock(getBundle2(TalbevelTopicContentActivity.this).getString("blockName"));
                }
            }

            //Calling Java Script functionality after Screen Loading Finished.
            TalbevelTopicContentActivity.this.onDomLoaded();

            checkAccessibilityIfOn(TalbevelTopicContentActivity.this);
        }

        /**
         * Clearing the flag here makes any URL change before onPageFinished count as a redirect
         * and not as a user click.
         */
        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            setLoadingFinished(TalbevelTopicContentActivity.this, false);
        }

        /**
         * The loading dialog is dismissed on error so it doesn't stay up. The header and the
         * scroll to a requested block are still applied.
         */
        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            super.onReceivedError(view, errorCode, description, failingUrl);
            if(getTopicLoadingDialog(TalbevelTopicContentActivity.this) != null && getTopicLoadingDialog(TalbevelTopicContentActivity.this).isShowing()){
                getTopicLoadingDialog(TalbevelTopicContentActivity.this).dismiss();
                getTopHeaderText(TalbevelTopicContentActivity.this).setText(getTopicName(TalbevelTopicContentActivity.this));
                if(getBundle2(TalbevelTopicContentActivity.this).containsKey("scrollBlock")){
                    scrollToBlock(getBundle2(TalbevelTopicContentActivity.this).getString("blockName"));
                }
            }
        }

        @Override
        public void onReceivedHttpAuthRequest(WebView view, HttpAuthHandler handler, String host, String realm) {
            super.onReceivedHttpAuthRequest(view, handler, host, realm);

            MLog.info("topic content onReceivedHttpAuthRequest called");
        }

        @SuppressLint("NewApi")
        @Override
        public void onReceivedLoginRequest(WebView view, String realm, String account, String args) {
            super.onReceivedLoginRequest(view, realm, account, args);

            MLog.info("topic content onReceivedLoginRequest called");
        }

        @Override
        public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {

            MLog.info("topic content onReceivedSslError called");

        }

        @Override
        public void onScaleChanged(WebView view, float oldScale, float newScale) {
            super.onScaleChanged(view, oldScale, newScale);

            MLog.info("topic content onScaleChanged called");
        }

        @Override
        public void onUnhandledKeyEvent(WebView view, KeyEvent event) {
            super.onUnhandledKeyEvent(view, event);

            MLog.info("topic content onScaleChanged called event describeContents == " + event.describeContents() + " event getAction " + event.getAction());
        }

        /**
         * Always returns true, so the WebView never navigates itself. Before the page finishes a
         * URL change only sets the redirect flag. After it finishes, the URL is opened in an
         * external app through ACTION_VIEW.
         */
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {

            if(!isLoadingFinished(TalbevelTopicContentActivity.this)){
                setRedirect(TalbevelTopicContentActivity.this, true);
            }

            if (isLoadingFinished(TalbevelTopicContentActivity.this)) {
                ApplicationConstant.QUIZ_BROWSER_OPEN = true;
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                startActivity(intent);
            }
            return true;
        }

        /**
         * On API 24 and above the system calls this overload in place of the String one, so both
         * must keep the same logic.
         */
        @TargetApi(Build.VERSION_CODES.N)
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
            if(!isLoadingFinished(TalbevelTopicContentActivity.this)){
                setRedirect(TalbevelTopicContentActivity.this, true);
            }

            Log.d("My Webview", request.getUrl().toString());

            if (isLoadingFinished(TalbevelTopicContentActivity.this)) {
                ApplicationConstant.QUIZ_BROWSER_OPEN = true;
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(request.getUrl().toString()));
                startActivity(intent);
            }
            return true;
        }

    }

    public class MyWebChromeClient extends WebChromeClient {

        /**
         * result.confirm() is called at once, so the page script doesn't stay blocked while the
         * dialog is up. The message is shown in this activity's own dialog.
         */
        @Override
        public boolean onJsAlert(WebView view, String url, String message, JsResult result) {

            MLog.info("=========== Inside onJsAlert   Start   ==========");

            AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
            builder.setMessage(message).setCancelable(true);
            AlertDialog dialog = builder.create();

            dialog.getWindow().setType(WindowManager.LayoutParams.TYPE_SYSTEM_ALERT);
            dialog.show();
            result.confirm();

            MLog.info("=========== Inside onJsAlert   End   ==========");

            return super.onJsAlert(view, url, message, result);
        }

        @Override
        public void onProgressChanged(WebView view, int progress) {
            super.onProgressChanged(view, progress);

            ((Activity) getContext(TalbevelTopicContentActivity.this)).setProgress(progress * 1000);
        }

    }

    /**
     * The private constructor means only this activity creates the task.
     */
    public class OpenAttchment extends AsyncTask<String, Void, Void> {

        private OpenAttchment() {
        }

        /**
         * params[0] is the topic id. The attachment lookup runs here, on the background thread,
         * and the result is stored on the activity.
         */
        @Override
        public Void doInBackground(String... params) {
            String topicId = params[0];

            TopicEntity topic = new TopicEntity(topicId);
            setListDBElement(TalbevelTopicContentActivity.this, topic.getAttachedFileDetail());

            return null;
        }

        @Override
        public void onPostExecute(Void result) {
            super.onPostExecute(result);
        }

    }

}
