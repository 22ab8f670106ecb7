/*
 * Shows one content page: it takes the page fields from its arguments, decrypts the page's image
 * files, writes the page HTML to a temporary file in internal storage and loads that file into a
 * WebView. onAttach stores the context, the toolbar and the host callback. onCreate reads the
 * arguments. onCreateView does the decryption, writing and loading, and sets the help URL.
 * onResume puts the page name in the toolbar, and onPause records a page-view event in the device
 * log database. The context field set in onAttach is needed by decryption, storage, event logging
 * and setHelpURL.
 */
package com.talbevel.app.uilib;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.Html;
import android.text.Spanned;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.appcompat.widget.Toolbar;

import com.talbevel.app.animation.SimpleAlphaAnimatedTextView;
import com.talbevel.app.database.DBAdapter;
import com.talbevel.app.encryptionserver.CryptoException;
import com.talbevel.app.entities.TopicEntity;
import com.talbevel.app.util.ApplicationConstant;
import com.talbevel.app.util.ApplicationUtil;
import app.crypto.AesKeys;
import app.player.PlayerUtils;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Objects;

import javax.crypto.Cipher;

/**
 * Page Module Content Viewer
 *
 */
public class TalbevelPageListActivity extends TalbevelModuleSearchImplActivity {
    Context context;
    private WebView mWebView;
    private String pageId, pageContent, pageDescription, pageTopicId;
    private String pageHeaderName;
    private Bundle bundle;
    private View view;
    private Spanned pagetextName;
    private String fragmnetName;
    private TalbevelDirectionHelpImplActivity.GetSelected getSelected;
    private Toolbar toolbar;
    private ArrayList<String> TopicPageImageList = new ArrayList<>();

    /**
     * Works through each non-null, non-empty image path. A path containing "sdcard" is read as it
     * stands and its output path drops the first 32 characters. Any other path is prefixed with
     * DBAdapter.sdcardRootPath to get the input, and its output path drops the first 15
     * characters. A string shorter than the cut makes substring throw, and the catch below skips
     * just that image.
     */
    @SuppressLint("LongLogTag")
    private void decryptPageListImages(ArrayList<String> TopicPageImageList) {
        if (TopicPageImageList != null && !TopicPageImageList.isEmpty()) {
            for (int i = 0; i < TopicPageImageList.size(); i++) {
                try {
                    if (TopicPageImageList.get(i) != null && !TopicPageImageList.get(i).equals("")) {
                        String pageImagePth;
                        String pageImageSdcardPath;

                        if (TopicPageImageList.get(i).indexOf("sdcard") != -1) {
                            pageImagePth = TopicPageImageList.get(i).substring(32, TopicPageImageList.get(i).length());
                            pageImageSdcardPath = TopicPageImageList.get(i);
                            Log.e("page image descryption contains", "page encryption topic image path is-----> " + TopicPageImageList.get(i)
                                    + " pageImagePth is---> " + pageImagePth + " pageImageSdcardPath is---> " + pageImageSdcardPath);
                        } else {
                            pageImagePth = TopicPageImageList.get(i).substring(15, TopicPageImageList.get(i).length());
                            pageImageSdcardPath = DBAdapter.sdcardRootPath + TopicPageImageList.get(i);
                        }
                        File inputFile = new File(pageImageSdcardPath);
                        File outputFile = new File(pageImagePth);
                        // On API 27 and above the file is decrypted to outputFile through
                        // PlayerUtils. On older versions decryptToCache is handed only the output
                        // file's name, so that branch does not use outputFile's directory.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O_MR1) {
                            try {
                                PlayerUtils.cryptFile(Cipher.DECRYPT_MODE, inputFile, outputFile);
                            } catch (CryptoException e) {
                                System.out.println(e.getMessage());
                                e.printStackTrace();
                            }
                        } else {
                            byte[] aesKey = AesKeys.deriveKey(("THIS IS THE KEY").getBytes());
                            final String tempFileName = outputFile.getName();
                            AesKeys.decryptToCache(inputFile, context, aesKey, tempFileName);
                        }

                    }
                } catch (Exception e) {
                    // The catch is inside the loop, so one failing image does not stop the rest
                    // from being decrypted.
                    printLog.logError(e);
                }
            }

        }
    }

    /**
     * new Instance this function return TalbevelPageListActivity class object
     */
    public static TalbevelPageListActivity newInstance(String fragmentName, Bundle bundle) {
        // Packs the name and the caller's bundle under the "fragmentname" and "parameters" keys
        // that onCreate reads back.
        TalbevelPageListActivity fragment = new TalbevelPageListActivity();
        Bundle args = new Bundle();
        args.putString("fragmentname", fragmentName);
        args.putBundle("parameters", bundle);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Retaining the instance keeps the page fields and the toolbar reference across
        // configuration changes.
        setRetainInstance(true);
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        context = activity;
        toolbar = ApplicationUtil.getInstance().getToolBar();
        // The cast throws ClassCastException unless the host activity implements GetSelected,
        // which onResume relies on.
        getSelected = (TalbevelDirectionHelpImplActivity.GetSelected) activity;

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Expects arguments set through newInstance; without them getArguments() returns null and
        // this line throws.
        fragmnetName = getArguments().getString("fragmentname");
        bundle = getArguments().getBundle("parameters");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.talbevel_page_list, container, false);
        context = context;
        // With no bundle every page field stays null; a null pageId then names the temporary file
        // "pgnull.html".
        if (bundle != null) {
            pageHeaderName = bundle.getString("pageName");
            pageId = bundle.getString("pageId");
            pageDescription = bundle.getString("description");
            pageContent = bundle.getString("content");
            pageTopicId = bundle.getString("topicId");
        }
        try {
            TopicEntity topicEntity = new TopicEntity(pageTopicId);
            // If the lookup throws, the list keeps its previous value (empty at first), so the
            // decryption below does nothing.
            TopicPageImageList = topicEntity.getPageImagePath(pageId, context);
        } catch (Exception e) {
            printLog.logError(e);
        }
        // Decryption runs synchronously on the calling thread and finishes before the WebView is
        // configured.
        decryptPageListImages(TopicPageImageList);
        // Converts the HTML page name into styled text that onResume shows as the toolbar title.
        pagetextName = Html.fromHtml(pageHeaderName);
        Objects.toString(pagetextName);
        try {
            String str = "<html><body>" + pageContent + "</body></html>";
            mWebView = view.findViewById(R.id.webview_page);
            ApplicationUtil.disableViewINWebView(mWebView);
            mWebView.setBackgroundColor(Color.TRANSPARENT);
            mWebView.getSettings().setDefaultZoom(WebSettings.ZoomDensity.CLOSE);
            mWebView.getSettings().setSupportZoom(false);
            mWebView.getSettings().setBuiltInZoomControls(false);
            mWebView.getSettings().setDomStorageEnabled(true);
            mWebView.getSettings().setAllowFileAccess(true);
            mWebView.getSettings().setAllowFileAccessFromFileURLs(false);
            mWebView.getSettings().setAllowUniversalAccessFromFileURLs(false);
            mWebView.setScrollbarFadingEnabled(true);
            mWebView.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
            mWebView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
            mWebView.getSettings().setRenderPriority(WebSettings.RenderPriority.HIGH);
            // One file per page, e.g. pageId "12" gives pg12.html in the hidden .temp folder; it
            // is overwritten each time the view is created.
            final String tmpFile = "pg" + pageId + ".html";
            final String path = ApplicationUtil.getInternalStoragePath() + File.separator + ApplicationConstant.FOLDER_NAME + File.separator + "content" + File.separator + ".temp";
            File file = new File(path);
            if (!file.exists()) {
                file.mkdirs();
            }
            String url = "file:///" + file + File.separator + tmpFile;
            try {

                // Write failures are only logged; loadUrl below still runs against whatever file
                // is, or is not, at that path.
                FileOutputStream out = new FileOutputStream(new File(file, tmpFile));
                out.write(str.getBytes());
                out.close();
            } catch (FileNotFoundException e) {
                printLog.logError(e);
            } catch (IOException e) {
                printLog.logError(e);
            } catch (Exception e) {
                printLog.logError(e);
            }
            // Every link followed from the page goes to an external ACTION_VIEW intent. Returning
            // true keeps the WebView from loading it itself.
            mWebView.setWebViewClient(new WebViewClient() {
                @Override
                public boolean shouldOverrideUrlLoading(WebView view, String url) {
                    Intent openLinkIntent = new Intent("android.intent.action.VIEW",
                            Uri.parse(url));
                    openLinkIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    view.getContext().startActivity(openLinkIntent);
                    return true;
                }
            });


            // The initial loadUrl does not pass through shouldOverrideUrlLoading, so the local
            // file loads in place.
            mWebView.loadUrl(url);
        } catch (Exception e) {
            printLog.logError(e);
        }

        setHelpURL();
        return view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Runs on every pause, so each visit adds one "course_module_viewed" record keyed by
        // pageId and the current Unix time.
        long currentUnixTime = ApplicationUtil.getCurrentUnixTime();
        ApplicationUtil.getDevicesavedAllLogsinDB(context, currentUnixTime, ApplicationUtil.userId, pageId, "\\mod_page\\event\\course_module_viewed", "view", pageId);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Tells the host which screen is active on each resume; the toolbar is assumed to have
        // been fetched in onAttach.
        getSelected.getSelectedFragmentName(45, false);
        if (null != toolbar) {
            try {
                SimpleAlphaAnimatedTextView toolBarText = toolbar.findViewById(R.id.topHeaderText);
                // Title is "Page : " followed by the plain page name; a missing or mismatched
                // header view is only logged.
                toolBarText.setText("Page : " + pagetextName);
            } catch (Exception e) {
                ApplicationUtil.loggerInfo(e);
            }
        }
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

    @Override
    public void setHelpURL() {
        // Sets the inherited helpWebURL from a string resource; it needs the context set in
        // onAttach.
        helpWebURL = context.getString(R.string.pageListHelpUrl);
    }
}
