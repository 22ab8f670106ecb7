/*
 * Static helpers for UI code, in three groups. The first walks nested view hierarchies by resource
 * ID to read visibility or collect views. The second builds strings and log messages from builders
 * and resources. The third wraps single Android calls such as drawable loading, menu visibility,
 * bundles and local broadcast registration. Nothing is kept between calls, but several helpers
 * append into a builder the caller owns, so that buffer changes as a side effect.
 */
package com.talbevel.app.ui;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.IntentFilter;
import android.content.res.Resources;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.core.content.res.ResourcesCompat;

import app.handler.ActionTarget;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.talbevel.app.util.ApplicationUtil;
import com.microsoft.identity.common.java.logging.Logger;

import dispatch.ActionDispatcher;

import compat.DividerDrawableLoader;

import java.io.File;
import java.util.ArrayList;

import org.apache.poi.ss.formula.eval.ValueEval;
import org.apache.poi.util.HexDump;

public abstract class ImageLoader {

    /**
     * Compares without regard to case. A null text throws NullPointerException because the call is
     * made on text.
     */
    public static boolean equalsResourceString(Context context, int resId, String text) {
        return text.equalsIgnoreCase(context.getResources().getString(resId));
    }

    /**
     * Appends to whatever sb already holds, so earlier contents are logged too, and the builder
     * keeps the added text after the call.
     */
    public static void logWarn(StringBuilder sb, String prefix, String suffix, String tag) {
        sb.append(prefix);
        sb.append(suffix);
        Logger.warn(sb.toString(), tag);
    }

    /**
     * childId is searched only inside the view found for parentId. Any ID not found along the
     * chain throws NullPointerException. The result is one of View.VISIBLE, INVISIBLE or GONE.
     */
    public static int getChildVisibility(int parentId, int childId, View root) {
        return root.findViewById(parentId).findViewById(childId).getVisibility();
    }

    /**
     * findItem returns null for an ID not in the toolbar's menu, which makes this call throw.
     */
    public static void setMenuItemVisible(Toolbar toolbar, int itemId, boolean visible) {
        toolbar.getMenu().findItem(itemId).setVisible(visible);
    }

    /**
     * If key1 equals key2, the second putString replaces the first, leaving one entry.
     */
    public static Bundle createBundle(String key1, String value1, String key2, String value2) {
        Bundle bundle = new Bundle();
        bundle.putString(key1, value1);
        bundle.putString(key2, value2);
        return bundle;
    }

    /**
     * Each lookup is scoped to the previous result. A miss at the first or second level throws; a
     * miss at the third returns null.
     */
    public static View findDeepView(View root, int level1Id, int level2Id, int level3Id) {
        return root.findViewById(level1Id).findViewById(level2Id).findViewById(level3Id);
    }

    /**
     * Counts from the end: for [a, b, c], offset 1 gives c and offset 2 gives b. An offset of 0,
     * or one larger than the size, throws IndexOutOfBoundsException.
     */
    public static Object getElementFromEnd(int offset, ArrayList list) {
        return list.get(list.size() - offset);
    }

    /**
     * A miss at the last level adds null to the list instead of throwing; a miss at an earlier
     * level throws.
     */
    public static void addDeepView(View root, int level1Id, int level2Id, int level3Id, ArrayList targetList) {
        View nested = root.findViewById(level1Id).findViewById(level2Id);
        targetList.add(nested.findViewById(level3Id));
    }

    /**
     * Always passes 0 as the third dispatch argument.
     */
    public static void applyAction(ActionDispatcher dispatcher, ActionTarget bundle, int action) {
        dispatcher.dispatch(bundle, action, 0);
    }

    /**
     * Shifts by min, scales by range, then adds offset: mapLinear(0.5, 0, 10, 2) = (0.5 - 0) * 10
     * + 2 = 7.
     */
    public static float mapLinear(float normalized, float min, float range, float offset) {
        return (normalized - min) * range + offset;
    }

    /**
     * Two-level form of addDeepView: a missing level2Id adds null, and a missing level1Id throws.
     */
    public static void addNestedView(View root, int level1Id, int level2Id, ArrayList targetList) {
        View nested = root.findViewById(level1Id);
        targetList.add(nested.findViewById(level2Id));
    }

    /**
     * Resolves through the application context held by ApplicationUtil, so no Activity is needed.
     */
    public static String getAppString(int resId) {
        return ApplicationUtil.getApplicatioContext().getResources().getString(resId);
    }

    /**
     * Same builder side effect as logWarn, logged at verbose level.
     */
    public static void logVerbose(StringBuilder sb, String prefix, String suffix, String tag) {
        sb.append(prefix);
        sb.append(suffix);
        Logger.verbose(sb.toString(), tag);
    }

    /**
     * Returns the whole builder, including text appended before this call.
     */
    public static String appendResourceString(Resources res, int resId, StringBuilder sb) {
        sb.append(res.getString(resId));
        return sb.toString();
    }

    /**
     * Three-level form of getChildVisibility; an ID missing at any level throws
     * NullPointerException.
     */
    public static int getDeepVisibility(View root, int level1Id, int level2Id, int level3Id) {
        View nested = root.findViewById(level1Id);
        return nested.findViewById(level2Id).findViewById(level3Id).getVisibility();
    }

    /**
     * split treats delimiter as a regular expression, so "." or "|" must be escaped. Trailing
     * empty strings are dropped: tag "a,b,," split on "," gives [a, b]. A view with no tag throws.
     */
    public static String[] splitTag(String delimiter, LinearLayout linearLayout) {
        return linearLayout.getTag().toString().split(delimiter);
    }

    /**
     * Loads the drawable through the adapter's context, not through the image view's own context.
     */
    public static void setBackgroundFromAdapter(TalbevelSubmitAssignmentDetailActivity.TalbevelSubmitAssignmentDetailAdapter adapter, int drawableId, ImageView imageView) {
        imageView.setBackgroundDrawable(TalbevelSubmitAssignmentDetailActivity.TalbevelSubmitAssignmentDetailAdapter.contextOf(adapter).getResources().getDrawable(drawableId));
    }

    /**
     * ResourcesCompat resolves the drawable's theme attributes against the given theme; activity
     * only supplies the Resources.
     */
    public static void setImageFromTheme(TalbevelTopicContentActivity activity, int drawableId, Resources.Theme theme, ImageView imageView) {
        imageView.setImageDrawable(ResourcesCompat.getDrawable(activity.getResources(), drawableId, theme));
    }

    public static String concatPath(File path, String suffix, String extension) {
        return new StringBuilder(suffix).append(path).append(extension).toString();
    }

    /**
     * A null argument is appended as the text "null".
     */
    public static String concatTwo(String first, String second) {
        return new StringBuffer().append(first).append(second).toString();
    }

    /**
     * A null first argument throws from the StringBuffer constructor. A null second or third
     * argument becomes "null".
     */
    public static String concatThree(String first, String second, String third) {
        return new StringBuffer(first).append(second).append(third).toString();
    }

    /**
     * Every null here, including the first argument, is rendered as "null".
     */
    public static String concatFour(String first, String second, String third, String fourth) {
        return first + second + third + fourth;
    }

    /**
     * Mutates sb; the returned string includes everything sb held before the call.
     */
    public static String appendAndGet(StringBuffer sb, String first, String second) {
        sb.append(first);
        sb.append(second);
        return sb.toString();
    }

    /**
     * Appends the fully qualified runtime class name, such as
     * org.apache.poi.ss.formula.eval.NumberEval.
     */
    public static String appendClassName(ValueEval eval, StringBuilder sb, String suffix) {
        sb.append(eval.getClass().getName());
        sb.append(suffix);
        return sb.toString();
    }

    /**
     * Returns the builder rather than a String, so callers can keep appending: (42, "ms") holds
     * "42ms".
     */
    public static StringBuilder longToBuilder(long value, String suffix) {
        return new StringBuilder().append(value).append(suffix);
    }

    /**
     * A null prefix throws from the StringBuilder constructor.
     */
    public static StringBuilder createBuilder(String prefix, String middle, String suffix) {
        return new StringBuilder(prefix).append(middle).append(suffix);
    }

    /**
     * The message comes before the number: logDebugValue(3, "count=", tag) logs "count=3".
     */
    public static void logDebugValue(int value, String message, String tag) {
        Log.d(tag, new StringBuilder(message).append(value).toString());
    }

    /**
     * Writes the HexDump.shortToHex text and then suffix into the caller's buffer; nothing is
     * returned.
     */
    public static void appendHexShort(int value, StringBuffer sb, String suffix) {
        sb.append(HexDump.shortToHex(value));
        sb.append(suffix);
    }

    /**
     * Only local broadcasts whose action equals action reach the receiver. It stays registered
     * until it is unregistered through the same manager.
     */
    public static void registerFilteredReceiver(String action, LocalBroadcastManager localBroadcasting, BroadcastReceiver mybroadcastreceiver1) {
        localBroadcasting.registerReceiver(mybroadcastreceiver1, new IntentFilter(action));
    }

    /**
     * initCause returns Throwable, so the caller must cast the result to keep the
     * NoClassDefFoundError type; ex is kept as the cause.
     */
    public static Throwable toNoClassDefError(ClassNotFoundException ex) {
        return new NoClassDefFoundError().initCause(ex);
    }
}
