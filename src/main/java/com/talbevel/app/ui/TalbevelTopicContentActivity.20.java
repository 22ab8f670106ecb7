package com.talbevel.app.ui;

import android.content.Context;
import android.os.Bundle;
import android.speech.tts.TextToSpeech;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ViewSwitcher;
import com.talbevel.app.animation.CustomAnimatedImageViewLayout;
import com.talbevel.app.animation.CustomAnimatedTextView;
import com.talbevel.app.bean.ScrollDto;
import com.talbevel.app.customui.CommonWebView;
import com.talbevel.app.entities.TopicEntity;
import com.talbevel.app.interfaces.GetMediaFilesReady;
import com.talbevel.app.interfaces.IOnVideoPlay;
import com.talbevel.app.interfaces.IShowCaseViewListener;
import com.talbevel.app.interfaces.ScrollViewListener;
import com.talbevel.app.sync.interfaces.ISyncInternalNetworkSubscriber;
import com.talbevel.app.uilib.TalbevelModuleSearchImplActivity;
import com.talbevel.app.util.ApplicationUtil;
import app.helpers.AppUtils;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.Set;

/**
 * This is an activity class is responsible for Module Content activit, it also
 * supports search functionality.
 */
public class TalbevelTopicContentActivity extends TalbevelModuleSearchImplActivity implements TextToSpeech.OnInitListener,
        ScrollViewListener, TalbevelDiscussionsWindowActivity.RefreshNoteBadge, IShowCaseViewListener, GetMediaFilesReady,
        ISyncInternalNetworkSubscriber, IOnVideoPlay {

    private View view;
    protected boolean TTS_START_FLAG;
    /**
     * Blocks visible at the last visibility callback; they receive the elapsed time on the next
     * one.
     */
    ArrayList<String> newListVisible;
    private Bundle bundle;

    /**
     * Colour values indexed by position; index 4 is used for block backgrounds.
     */
    String[] arrayColor;



    public class AttachmentLazyAdapter extends BaseAdapter {

        public class ViewHolder {
            ImageView attachmentImage;
            CommonWebView locktextValue;
            LinearLayout lockLayout;
            CustomAnimatedTextView attachmentName;
            ImageView lockbtn;
            LinearLayout mainAttachmentList;
            ViewSwitcher switcher;
            CustomAnimatedImageViewLayout nextBtn;
        }

        @Override
        public long getItemId(int position) {
            // The row id equals the row position.
            return position;
        }
    }

    public class JavaScriptInterface {
        Context mContext;

        /** Instantiate the interface and set the context */
        public JavaScriptInterface(Context c) {
            mContext = c;
        }

        /** Entry point used by the reference block callback. */
        public static void dispatchReferenceBlock(JavaScriptInterface jsInterface, String id, View view) {
            // Forwards to the instance method for the given interface object.
            jsInterface.handleReferenceBlock(id, view);
        }

        /**
         * Opens the referenced topic block, or shows an alert when no reference
         * id is given.
         */
        private void handleReferenceBlock(String id, View view) {
            // A null or empty id shows the alert instead of navigating.
            if (id != null && !id.equals("")) {
                ApplicationUtil.IS_REFRENCE_LINK_ACTIVE = false;
                setBlockRefrerance(TalbevelTopicContentActivity.this, "[entity:TopicBlock##entityid:"
                        + getTopicId(TalbevelTopicContentActivity.this)
                        + "##name:" + getBlockTopicName(TalbevelTopicContentActivity.this) + ":"
                        + getTopicBlockName(TalbevelTopicContentActivity.this)
                        + "##extraparams:" + "]");
                Bundle bundle = new Bundle();
                // The bundle is stored before the fragment switch so the switched-to screen can
                // read it.
                bundle.putString("string_key", getBlockRefrerance(TalbevelTopicContentActivity.this));
                ApplicationUtil.getInstance().setBundleInfo(bundle);
                ApplicationUtil.getFragmentManager().S(-1, 1, getPreviousFragment(TalbevelTopicContentActivity.this));
            } else {
                displayBlankAlertMessage(getResources().getString(2131952088));
            }
        }

        @JavascriptInterface
        public void receiveAttachmentFeature(String Id, final String blockrefrence) {

            if (getListDBElement(TalbevelTopicContentActivity.this) != null
                    && getListDBElement(TalbevelTopicContentActivity.this).size() > 0) {
                for (int i = 0; i < getListDBElement(TalbevelTopicContentActivity.this).size(); i++) {
                    // Each row is a list of strings. Index 4 holds the block reference, index 7
                    // the type, and index 5 a numeric flag.
                    if (((ArrayList<String>) getListDBElement(TalbevelTopicContentActivity.this).get(i)).get(4)
                            .equals(blockrefrence)) {
                        if (((ArrayList<String>) getListDBElement(TalbevelTopicContentActivity.this).get(i)).get(7) != null
                                && ((ArrayList<String>) getListDBElement(TalbevelTopicContentActivity.this).get(i)).get(7)
                                        .equals("resource")) {
                            // Index 5 must be numeric text, because a non-numeric value makes
                            // Integer.parseInt throw. A value of 1 opens the delete dialog; any
                            // other value starts a download, which needs a connection.
                            if (((ArrayList<String>) getListDBElement(TalbevelTopicContentActivity.this).get(i)).get(5) != null
                                    && Integer.parseInt(((ArrayList<String>) getListDBElement(
                                            TalbevelTopicContentActivity.this).get(i)).get(5)) == 1) {
                                showDeleteDialogFor(TalbevelTopicContentActivity.this, i, Id);
                            } else {
                                if (ApplicationUtil.checkInternetConn(getContext(TalbevelTopicContentActivity.this))) {
                                    startMediaDownloadFor(TalbevelTopicContentActivity.this,
                                            (ArrayList<String>) getListDBElement(TalbevelTopicContentActivity.this).get(i),
                                            i, Id);
                                } else {
                                    ApplicationUtil.showAlertInternet(getContext(TalbevelTopicContentActivity.this),
                                            getContext(TalbevelTopicContentActivity.this).getString(2131951710));
                                }

                            }
                        }
                        // Only the first row matching the reference is handled, even when its type
                        // is not "resource".
                        break;
                    }
                }
            }
        }

        @JavascriptInterface
        public void changeSelectionView(final String value) {
            // Called off the UI thread, so the WebView work is moved onto it.
            getActivity().runOnUiThread(new Runnable() {

                @Override
                public void run() {
                    // Only the exact, case-sensitive value "Yes" turns selection on; any other
                    // value does nothing.
                    if (value.equals("Yes")) {
                        getWebView(TalbevelTopicContentActivity.this)
                                .loadUrl("javascript:android.selection.getTouchId();");//$NON-NLS-1$
                        getWebView(TalbevelTopicContentActivity.this).mScrolling = true;
                        getWebView(TalbevelTopicContentActivity.this).selectionOn = true;
                    }
                }
            });
        }

        @JavascriptInterface
        public void receiveBlockButtonsId(final String blockId) {
            if (blockId != null) {
                MLog.info("=========== Inside receiveBlockButtonsId  Start  ==========");
                // Called off the UI thread, so the WebView updates and the database check run on
                // it.
                getActivity().runOnUiThread(new Runnable() {

                    @Override
                    public void run() {

                        TopicEntity e = new TopicEntity(getTopicId(TalbevelTopicContentActivity.this));
                        boolean isBlockAvailable = e.checkBlockExists(mContext, blockId);
                        if (isBlockAvailable) {

                            // The note count is always sent as text, with "0" when there are no
                            // notes. For block "b12" the target element is "b12_notecount" and the
                            // action menu is "b12_action".
                            int mNoteCount = getNoteCount(blockId);
                            String mNoteConunt = blockId + "_notecount";
                            String value = null;
                            if (mNoteCount != 0)
                                value = String.valueOf(mNoteCount);
                            else
                                value = "0";

                            WebView mWebView = getWebView(TalbevelTopicContentActivity.this);
                            // arrayColor must hold at least five entries, because indexes 2 and 4
                            // are read.
                            String colour = arrayColor[2];

                            if (value != null && mNoteConunt != null && mWebView != null)
                                mWebView.loadUrl("javascript:" + "setSpanTextInElementDiv('" + value
                                        + "','" + mNoteConunt + "')");

                            StringBuilder actionMenuId = new StringBuilder();
                            actionMenuId.append(blockId).append("_action");

                            if (getWebView(TalbevelTopicContentActivity.this) != null)
                                getWebView(TalbevelTopicContentActivity.this).loadUrl(
                                        "javascript:visibleDiv('" + actionMenuId.toString() + "')");

                            getListVisibleHeaders(TalbevelTopicContentActivity.this).add(blockId);
                            // Removes duplicate block ids by passing them through a HashSet. The
                            // list keeps unique entries, but its earlier order is lost.
                            Set<String> myHash = new HashSet<String>();
                            myHash.addAll(getListVisibleHeaders(TalbevelTopicContentActivity.this));
                            getListVisibleHeaders(TalbevelTopicContentActivity.this).clear();
                            getListVisibleHeaders(TalbevelTopicContentActivity.this).addAll(myHash);

                            // The block read aloud before gets its voice icon and background
                            // reset, but only while it is among the visible headers.
                            if (getListVisibleHeaders(TalbevelTopicContentActivity.this) != null
                                    && (getPreviouParentIdTTS(TalbevelTopicContentActivity.this) != null)
                                    && getListVisibleHeaders(TalbevelTopicContentActivity.this)
                                            .contains(getPreviouParentIdTTS(TalbevelTopicContentActivity.this))) {
                                AppUtils.updateVoiceIcon(getWebView(TalbevelTopicContentActivity.this),
                                        getPreviouParentIdTTS(TalbevelTopicContentActivity.this) + "_tts");
                                AppUtils.changeBackgroundImage(getWebView(TalbevelTopicContentActivity.this),
                                        getPreviouParentIdTTS(TalbevelTopicContentActivity.this), arrayColor[4]);
                            }
                            // Reading continues only when this block is the active read-aloud
                            // parent and it has not completed. In every other case speech stops
                            // and both flags are reset.
                            if (getParentId(TalbevelTopicContentActivity.this) != null
                                    && !getFlagBlockComplete(TalbevelTopicContentActivity.this)
                                    && getParentId(TalbevelTopicContentActivity.this).equalsIgnoreCase(blockId)) {
                                // The block being read aloud is still the active one; leave it as it is.
                            } else {
                                if (getTts(TalbevelTopicContentActivity.this) != null) {
                                    getTts(TalbevelTopicContentActivity.this).stop();
                                    // Cleared together with the per-block flag whenever speech is
                                    // stopped here.
                                    TTS_START_FLAG = false;
                                    setFlagBlockTTS(TalbevelTopicContentActivity.this, false);
                                }
                                AppUtils.changeBackgroundImage(getWebView(TalbevelTopicContentActivity.this), blockId,
                                        arrayColor[4]);
                                AppUtils.updateVoiceIcon(getWebView(TalbevelTopicContentActivity.this), blockId + "_tts");
                            }

                            if (isBlockBookmarked(TalbevelTopicContentActivity.this, blockId)) {
                                StringBuilder shareId = new StringBuilder();
                                shareId.append(blockId).append("_bookmark");
                                AppUtils.updateSelectedBookmarkIcon(getWebView(TalbevelTopicContentActivity.this),
                                        shareId.toString(), getContext(TalbevelTopicContentActivity.this));
                            }
                        } else {
                            MLog.info("topic block doesn not exist so please ignore");
                        }
                    }
                });
                MLog.info("=========== Inside receiveBlockButtonsId  End  ==========");
            }
        }

        @JavascriptInterface
        public void panelClosed() {

            // Closing the panel restarts the reading timer.
            startChronometerTime();

        }

        @JavascriptInterface
        public void receiveIdAttachment(String id, String attachmentName, final String type)
                throws Throwable {

            // Bridge methods are not called on the UI thread, so view changes are posted to the
            // WebView.
            getWebView(TalbevelTopicContentActivity.this).post(new Runnable() {
                @Override
                public void run() {

                    String fileName = type;
                    // The extension is the text after the last dot, or the whole string when there
                    // is no dot, and it is matched ignoring case. For example, "clip.MP4" gives
                    // "MP4", which switches to the video view.
                    String extension = fileName.substring(fileName.lastIndexOf(".") + 1);
                    if (extension.equalsIgnoreCase("mp4")
                            || extension.equalsIgnoreCase("wmv")
                            || extension.equalsIgnoreCase("mov")
                            || extension.equalsIgnoreCase("mpg")) {
                        getLinearMainLayout(TalbevelTopicContentActivity.this).setVisibility(View.GONE);
                        getVideoView(TalbevelTopicContentActivity.this).setVisibility(View.VISIBLE);
                        getCloseVideo(TalbevelTopicContentActivity.this).setVisibility(View.VISIBLE);
                    }
                }
            });

            // These calls run on the bridge thread straight away and do not wait for the posted
            // view switch.
            openSingleAttachment(TalbevelTopicContentActivity.this, attachmentName);
            callStopTimer(TalbevelTopicContentActivity.this);
        }

        @JavascriptInterface
        public void receiveBlockVisibility(String blockId, String isVisible) {
            if (getMapBlockFile(TalbevelTopicContentActivity.this) != null) {
                ((ScrollDto) getMapBlockFile(TalbevelTopicContentActivity.this).get(blockId.trim()))
                        .setBlockVisible(Boolean.parseBoolean(isVisible));
                // The block id is trimmed before lookup, so ids sent with surrounding spaces still
                // match their map key.
                setFirstVisibleScrolled(TalbevelTopicContentActivity.this,
                        getWebView(TalbevelTopicContentActivity.this).getScrollY());
                // The visible range runs from the scroll offset to the offset plus the view
                // height; for example, scrollY 1200 with height 800 gives 1200 to 2000.
                setLastVisibleScolled(TalbevelTopicContentActivity.this,
                        (int) (getFirstVisibleScrolled(TalbevelTopicContentActivity.this)
                                + getWebView(TalbevelTopicContentActivity.this).getMeasuredHeight()));
                setElapsedMillis(TalbevelTopicContentActivity.this, getChronometerTimeInSecond());
                // Order matters: elapsed time is credited to the blocks in the previous
                // newListVisible, which are the ones on screen before this change, and only then
                // is the list recomputed.
                setAnalyticTime(getMapBlockFile(TalbevelTopicContentActivity.this), newListVisible,
                        getElapsedMillis(TalbevelTopicContentActivity.this));
                // Holds the blocks visible now, ready to be credited on the next visibility
                // callback.
                newListVisible = AppUtils.getVisibleBlockIds(getMapBlockFile(TalbevelTopicContentActivity.this),
                        getFirstVisibleScrolled(TalbevelTopicContentActivity.this),
                        getLastVisibleScolled(TalbevelTopicContentActivity.this));
            }
        }
    }

}
