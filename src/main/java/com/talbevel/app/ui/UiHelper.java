package com.talbevel.app.ui;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.IntentFilter;
import android.content.res.Resources;
import android.os.Bundle;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.core.content.res.ResourcesCompat;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.talbevel.app.util.ApplicationUtil;

import java.util.List;

/**
 * Small view, bundle, string and broadcast helpers that the screens share.
 */
public final class UiHelper {

    private UiHelper() {
    }

    /** A bundle of two string extras. */
    public static Bundle createBundle(String key1, String value1, String key2, String value2) {
        Bundle bundle = new Bundle();
        bundle.putString(key1, value1);
        bundle.putString(key2, value2);
        return bundle;
    }

    public static Bundle twoStringBundle(String key1, String value1, String key2, String value2) {
        return createBundle(key1, value1, key2, value2);
    }

    /** The parts of a tag such as "name|1" split by the given regular expression. */
    public static String[] splitTag(String regex, String tag) {
        return tag.split(regex);
    }

    /** The parts of a view's tag, as above. */
    public static String[] splitTag(String regex, android.view.View view) {
        return splitTag(regex, view.getTag().toString());
    }

    /** The element n places from the end: 1 is the last. */
    public static Object getElementFromEnd(int n, List<?> list) {
        return list.get(list.size() - n);
    }

    public static String concatFour(String first, String second, String third, String fourth) {
        return first + second + third + fourth;
    }

    public static StringBuilder newBuilder(String first, Object second, String third) {
        return new StringBuilder(first).append(second).append(third);
    }

    public static StringBuilder createBuilder(String first, String second, String third) {
        return newBuilder(first, second, third);
    }

    public static void logDebugValue(Object value, String prefix, String tag) {
        Log.d(tag, prefix + value);
    }

    public static String getAppString(int stringId) {
        return ApplicationUtil.getApplicatioContext().getString(stringId);
    }

    public static boolean equalsResourceString(Context context, int stringId, String value) {
        return context.getString(stringId).equals(value);
    }

    public static void setImageFromTheme(Context context, int drawableId, Resources.Theme theme, ImageView imageView) {
        imageView.setImageDrawable(ResourcesCompat.getDrawable(context.getResources(), drawableId, theme));
    }

    /** Sets a drawable as the view's background; the adapter is the list that shows the view. */
    public static void setBackgroundFromAdapter(Object adapter, int drawableId, View view) {
        view.setBackground(ContextCompat.getDrawable(view.getContext(), drawableId));
    }

    public static void setMenuItemVisible(Toolbar toolbar, int itemId, boolean visible) {
        MenuItem item = toolbar.getMenu().findItem(itemId);
        if (item != null) {
            item.setVisible(visible);
        }
    }

    /** root › first › second, or null where a level is missing. */
    public static View findNestedView(View root, int firstId, int secondId) {
        View first = root.findViewById(firstId);
        return first == null ? null : first.findViewById(secondId);
    }

    /** root › first › second › third, or null where a level is missing. */
    public static View findDeepView(View root, int firstId, int secondId, int thirdId) {
        View second = findNestedView(root, firstId, secondId);
        return second == null ? null : second.findViewById(thirdId);
    }

    public static int getNestedVisibility(int firstId, int secondId, View root) {
        return findNestedView(root, firstId, secondId).getVisibility();
    }

    public static int getChildVisibility(int firstId, int secondId, View root) {
        return getNestedVisibility(firstId, secondId, root);
    }

    public static int getDeepVisibility(View root, int firstId, int secondId, int thirdId) {
        return findDeepView(root, firstId, secondId, thirdId).getVisibility();
    }

    /** Adds root › first › second to the list (the views a showcase help walks through). */
    public static void addNestedView(View root, int firstId, int secondId, List<View> views) {
        views.add(findNestedView(root, firstId, secondId));
    }

    public static void addDeepView(View root, int firstId, int secondId, int thirdId, List<View> views) {
        views.add(findDeepView(root, firstId, secondId, thirdId));
    }

    /** Registers the receiver for one action with the local broadcast manager. */
    public static void registerFilteredReceiver(String action, LocalBroadcastManager manager, BroadcastReceiver receiver) {
        manager.registerReceiver(receiver, new IntentFilter(action));
    }

    public static void registerForAction(String action, LocalBroadcastManager manager, BroadcastReceiver receiver) {
        registerFilteredReceiver(action, manager, receiver);
    }
}
