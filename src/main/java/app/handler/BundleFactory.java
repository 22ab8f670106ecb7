package app.handler;

import android.content.ContentValues;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Small helpers the screens, entities and services share: one-entry bundles and content values,
 * text lengths, label joins and tail trims.
 */
public final class BundleFactory {

    private BundleFactory() {
    }

    // ---- one-entry bundles

    public static Bundle newBundle(String key, String value) {
        Bundle bundle = new Bundle();
        bundle.putString(key, value);
        return bundle;
    }

    public static Bundle createBundle(String key, String value) {
        return newBundle(key, value);
    }

    public static Bundle create(String key, String value) {
        return newBundle(key, value);
    }

    public static Bundle withString(String key, String value) {
        return newBundle(key, value);
    }

    public static Bundle createStringBundle(String key, String value) {
        return newBundle(key, value);
    }

    public static Bundle newStringBundle(String key, String value) {
        return newBundle(key, value);
    }

    public static Bundle ofString(String key, String value) {
        return newBundle(key, value);
    }

    public static Bundle singleStringBundle(String key, String value) {
        return newBundle(key, value);
    }

    public static Bundle bundleOf(String key, String value) {
        return newBundle(key, value);
    }

    // ---- one-entry content values

    public static ContentValues contentValuesOf(String key, String value) {
        ContentValues values = new ContentValues();
        values.put(key, value);
        return values;
    }

    public static ContentValues createContentValues(String key, String value) {
        return contentValuesOf(key, value);
    }

    public static ContentValues createValues(String key, String value) {
        return contentValuesOf(key, value);
    }

    public static ContentValues valuesOf(String key, String value) {
        return contentValuesOf(key, value);
    }

    public static ContentValues newValuesWith(String key, String value) {
        return contentValuesOf(key, value);
    }

    // ---- views

    /** Length of the view's text without leading and trailing blanks. */
    public static int getTextLength(TextView view) {
        return view.getText().toString().trim().length();
    }

    public static int textLength(TextView view) {
        return getTextLength(view);
    }

    public static void configureWebView(WebView webView, boolean javaScript) {
        webView.getSettings().setJavaScriptEnabled(javaScript);
    }

    public static void setVisible(View view, boolean visible) {
        view.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    public static void setLabelText(String label, String separator, String value, TextView view) {
        view.setText(label + separator + value);
    }

    public static void setDurationText(String value, String separator, String unit, TextView view) {
        view.setText(value + separator + unit);
    }

    /** Registers two layout tags (e.g. default and xlarge) for their layout ids. */
    public static void putLayoutPair(int id, HashMap<String, Integer> keys, String tag, int otherId, String otherTag) {
        keys.put(tag, id);
        keys.put(otherTag, otherId);
    }

    // ---- strings

    public static StringBuilder joinLabel(String a, String b, String c, String d, String e) {
        return new StringBuilder().append(a).append(b).append(c).append(d).append(e);
    }

    public static String concatFour(String a, String b, String c, String d) {
        return a + b + c + d;
    }

    public static String concatFive(String a, String b, String c, String d, String e) {
        return a + b + c + d + e;
    }

    public static String buildIdClause(long id, String prefix) {
        return prefix + id;
    }

    /**
     * Appends the row's first name (column 1) and the separator to the builder and returns the
     * row, whose column 2 holds the last name.
     */
    public static ArrayList<String> buildNameParts(StringBuilder builder, String firstName, String separator,
                                                   ArrayList<ArrayList<String>> rows, int index) {
        builder.append(firstName).append(separator);
        return rows.get(index);
    }

    /** The text from start with its last count characters cut off, e.g. (3, 0, "a|||") gives "a". */
    public static String substring(int count, int start, String text) {
        return text.substring(start, text.length() - count);
    }

    public static String trimTail(int count, int start, String text) {
        return substring(count, start, text);
    }

    public static String deleteChars(int count, int start, String text) {
        return substring(count, start, text);
    }
}
