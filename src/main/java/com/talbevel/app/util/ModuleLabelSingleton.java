package com.talbevel.app.util;

import android.content.Context;

import com.talbevel.app.entities.UserEntity;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * The names the organisation gives to the app's modules ("course", "topic", "quiz", ...), read
 * from the module_label table in the chosen language. A key with no label reads as null.
 */
public class ModuleLabelSingleton {
    public static HashMap<String, String> moduleLabelHashMap = new HashMap<>();
    private static boolean loaded;

    /** The labels, read once from the database in the stored language on first use. */
    public static HashMap<String, String> getModuleLabelHashMap() {
        Context context = ApplicationUtil.getApplicatioContext();
        if (!loaded && context != null) {
            loaded = true;
            loadModuleLabels(context, LocaleHelper.getLanguage(context));
        }
        return moduleLabelHashMap;
    }

    /** Takes the labels of a label reply (or the bundled label file). */
    public static void setModuleLabel(com.talbevel.app.bean.LabelDTO labels, Context context) {
        HashMap<String, String> map = new HashMap<>();
        if (labels != null && labels.getLabelData() != null) {
            for (com.talbevel.app.bean.LabelDTO.LabelData label : labels.getLabelData()) {
                map.put(label.getLabelKey(), label.getLabelValue());
            }
        }
        moduleLabelHashMap = map;
    }

    /**
     * Reloads the labels of the language (en, sp, ar, zu or fr) from the database, or from the
     * bundled label file while the server's labels are not stored yet.
     */
    public static void loadModuleLabels(Context context, String language) {
        HashMap<String, String> labels = new HashMap<>();
        try {
            ArrayList<ArrayList<String>> rows = new UserEntity(context).getModuleLabels(context, language);
            for (ArrayList<String> row : rows) {
                if (row.get(1) != null) {
                    labels.put(row.get(0), row.get(1));
                }
            }
        } catch (Exception e) {
            ApplicationUtil.loggerInfo(e);
        }
        moduleLabelHashMap = labels;
        if (labels.isEmpty()) {
            new UserEntity(context).loadJSONFromAsset(context);
        }
    }
}
