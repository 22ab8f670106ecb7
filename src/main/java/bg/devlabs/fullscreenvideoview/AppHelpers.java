package bg.devlabs.fullscreenvideoview;

import android.app.Activity;
import android.view.View;
import android.webkit.WebView;

import com.talbevel.app.bean.LoginDTO;
import com.talbevel.app.sync.interfaces.INetworkService;
import com.talbevel.app.sync.syncmanager.SyncManager;
import com.talbevel.app.sync.syncmanager.SyncQueueManager;
import com.talbevel.app.util.ApplicationUtil;

import java.io.File;
import java.io.PrintStream;
import java.util.HashMap;
import java.util.Map;

import app.action.ActivityLaunchRequest;
import app.sync2.ActionDispatcher;
import logging.ErrorLogger;

/**
 * The app's shared static helpers that the shrinker gathered under this package name: service
 * creation and start, request parameter and URL building, log lines, and small view and file
 * helpers.
 */
public final class AppHelpers {

    private AppHelpers() {
    }

    /** Creates a network service of the given class; null when it can't be made. */
    public static INetworkService createService(Class<?> serviceClass) {
        return SyncManager.createService(serviceClass);
    }

    /** Runs a service that a subscriber starts itself. */
    public static void executeService(INetworkService service) {
        SyncQueueManager.executeService(service);
    }

    /** A launch request of the given class, marked as started by a notification or not. */
    public static ActivityLaunchRequest createLaunchRequest(Class<?> requestClass, boolean forNotification) {
        ActivityLaunchRequest request = ActionDispatcher.getInstance().createEvent(requestClass);
        request.setForNotification(forNotification);
        return request;
    }

    /** A view of the toolbar. */
    public static View findToolbarView(int id) {
        return ApplicationUtil.getInstance().getToolBar().findViewById(id);
    }

    public static void setSystemUiVisibility(Activity activity, int flags) {
        activity.getWindow().getDecorView().setSystemUiVisibility(flags);
    }

    public static boolean fileExists(String path) {
        return new File(path).exists();
    }

    /** Prints the query and hands back the helper that runs it. */
    public static ApplicationUtil printQuery(String message, String query, PrintStream out) {
        out.println(message + query);
        return ApplicationUtil.getInstance();
    }

    public static void logFailure(String message, Throwable e, ErrorLogger printLog, String tag) {
        printLog.log(tag, message + e);
    }

    public static void logValue(String message, Object value, ErrorLogger printLog, String tag) {
        printLog.log(tag, message + value);
    }

    public static void appendAndLog(StringBuilder sb, Object value, ErrorLogger printLog, String tag) {
        sb.append(value);
        printLog.log(tag, sb.toString());
    }

    /** Appends the id and suffix to the script start and runs it in the page. */
    public static void loadScript(StringBuilder script, Object id, String suffix, WebView webView) {
        script.append(id);
        script.append(suffix);
        webView.loadUrl(script.toString());
    }

    public static HashMap<String, String> newHashMap(String key, String value) {
        HashMap<String, String> map = new HashMap<>();
        map.put(key, value);
        return map;
    }

    /** Puts one parameter and starts a new builder. */
    public static StringBuilder putAndNewBuilder(String key, String value, Map<String, String> params) {
        params.put(key, value);
        return new StringBuilder();
    }

    public static StringBuilder putTwoAndNewBuilder(String key1, String value1, String key2, String value2, Map<String, String> params) {
        params.put(key1, value1);
        params.put(key2, value2);
        return new StringBuilder();
    }

    /** Puts the device token under the key and starts a new builder. */
    public static StringBuilder putDeviceTokenAndNewBuilder(LoginDTO lgnDTO, Map<String, String> params, String key) {
        params.put(key, lgnDTO.getLocalDeviceToken());
        return new StringBuilder();
    }

    /** Puts the timestamp, written into sb after its prefix, under the key and starts a new builder. */
    public static StringBuilder putTimeStampAndNewBuilder(LoginDTO lgnDTO, StringBuilder sb, String suffix, Map<String, String> params, String key) {
        sb.append(lgnDTO.getTimeStamp());
        sb.append(suffix);
        params.put(key, sb.toString());
        return new StringBuilder();
    }

    /** Appends the timestamp and the next part of the URL. */
    public static void appendTimeStamp(LoginDTO lgnDTO, StringBuilder sb, String next) {
        sb.append(lgnDTO.getTimeStamp());
        sb.append(next);
    }

    /** Appends the device token and the next part of the URL. */
    public static void appendDeviceToken(LoginDTO lgnDTO, StringBuilder sb, String next) {
        sb.append(lgnDTO.getLocalDeviceToken());
        sb.append(next);
    }

    public static void appendThree(StringBuilder sb, Object a, Object b, Object c) {
        sb.append(a);
        sb.append(b);
        sb.append(c);
    }

    public static void appendFour(StringBuilder sb, Object a, Object b, Object c, Object d) {
        sb.append(a);
        sb.append(b);
        sb.append(c);
        sb.append(d);
    }

    public static String appendFourToString(StringBuilder sb, Object a, Object b, Object c, Object d) {
        appendFour(sb, a, b, c, d);
        return sb.toString();
    }
}
