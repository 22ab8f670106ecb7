package app.ui.list;

import android.os.Bundle;
import android.util.Log;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import java.io.PrintStream;
import java.util.ArrayList;

/**
 * The string building, bundle and small check helpers that the lists, screens and sync services
 * share. "Builder" methods take a StringBuilder that already holds the start of the text.
 */
public final class StringHelper {

    private StringHelper() {
    }

    public static String concat(Object first, Object second) {
        return String.valueOf(first) + second;
    }

    public static String concat(Object start, Object middle, String end) {
        return String.valueOf(start) + middle + end;
    }

    public static String concatTwo(Object first, Object second) {
        return String.valueOf(first) + second;
    }

    public static String concatThree(Object first, Object second, Object third) {
        return String.valueOf(first) + second + third;
    }

    public static String concatThreeBuilder(String start, Object middle, String end) {
        return new StringBuilder(start).append(middle).append(end).toString();
    }

    /** message followed by the value, as in "... Received: " + tag. */
    public static String concatObject(Object value, String message) {
        return message + value;
    }

    public static String concatInt(int value, String end) {
        return value + end;
    }

    public static String concatIntString(int value, String prefix) {
        return prefix + value;
    }

    public static String appendTwoToBuilder(StringBuilder builder, Object first, Object second) {
        return builder.append(first).append(second).toString();
    }

    public static String appendThreeToBuilder(StringBuilder builder, Object first, Object second, Object third) {
        return builder.append(first).append(second).append(third).toString();
    }

    public static String appendAndBuild(StringBuilder builder, Object value, String end) {
        return appendTwoToBuilder(builder, value, end);
    }

    public static String appendIntString(StringBuilder builder, int value, String end) {
        return appendTwoToBuilder(builder, value, end);
    }

    public static String appendLongString(StringBuilder builder, long value, String end) {
        return appendTwoToBuilder(builder, value, end);
    }

    public static String appendLongAndBuild(StringBuilder builder, long value, String end) {
        return appendTwoToBuilder(builder, value, end);
    }

    public static String appendStrings(StringBuilder builder, Object value, String end) {
        return appendTwoToBuilder(builder, value, end);
    }

    public static String appendStrings3(StringBuilder builder, Object first, Object second, Object third) {
        return appendThreeToBuilder(builder, first, second, third);
    }

    public static StringBuilder newBuilder(int value, String first, String second) {
        return new StringBuilder().append(value).append(first).append(second);
    }

    public static StringBuilder newBuilderStrings(String first, String second) {
        return new StringBuilder(first).append(second);
    }

    public static String buildMessage(int index, int size, String indexLabel, String sizeLabel) {
        return indexLabel + index + sizeLabel + size;
    }

    public static void printConcat(String message, Object value, PrintStream out) {
        out.println(message + value);
    }

    public static void printAppended(StringBuilder builder, Object value, PrintStream out) {
        out.println(builder.append(value));
    }

    public static void appendAndPrint(StringBuilder builder, Object value, PrintStream out) {
        printAppended(builder, value, out);
    }

    public static void debugLog(String message, Object value, String tag) {
        Log.d(tag, message + value);
    }

    public static Bundle newBoolBundle(String key, boolean value) {
        Bundle bundle = new Bundle();
        bundle.putBoolean(key, value);
        return bundle;
    }

    public static Bundle createBundle(String key, boolean value) {
        return newBoolBundle(key, value);
    }

    public static <T> ArrayList<T> newArrayList() {
        return new ArrayList<>();
    }

    public static FragmentTransaction newFragmentTransaction(FragmentManager manager, FragmentManager owner) {
        return manager.beginTransaction();
    }

    /**
     * These stand where the code once cast a value to a type that the build no longer names; like
     * that cast they let null pass and return nothing.
     */
    public static void check(Object value) {
    }

    public static void checkVariable(Object value) {
    }

    public static void checkCast(Object value) {
    }

    public static void requireNull(Object value) {
    }
}
