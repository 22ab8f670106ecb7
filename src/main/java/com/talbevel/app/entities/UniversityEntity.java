package com.talbevel.app.entities;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.talbevel.app.bean.ApplicationMenuDTO;
import com.talbevel.app.bean.CentralUserDTO;
import com.talbevel.app.bean.LabelDTO;
import com.talbevel.app.bean.MenuSectionItems;
import com.talbevel.app.bean.UniversityDTO;
import com.talbevel.app.database.DBAdapter;
import com.talbevel.app.util.ApplicationUtil;
import com.talbevel.app.util.ModuleLabelSingleton;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * The organisation the user signed in to (user_unversity_detail), with the module labels
 * (module_label) and left menu (menus) its server configures.
 */
public class UniversityEntity {
    private final Context context;

    public UniversityEntity(Context context) {
        this.context = context != null ? context : ApplicationUtil.getApplicatioContext();
    }

    /** Stores the organisation's details, labels and menu; false when storing failed. */
    public boolean saveUniDetails(CentralUserDTO university) {
        try {
            ContentValues values = new ContentValues();
            values.put("server_id", university.getUniversityId());
            values.put("university_shortname", university.getUniversityShortname());
            values.put("university_fullname", university.getUniversityFullname());
            values.put("university_baseurl", university.getUniversityBaseurl());
            values.put("university_logo_url", university.getUniversitylogourl() == null || university.getUniversitylogourl().getUniversityLogo() == null
                    ? null : university.getUniversitylogourl().getUniversityLogo().getHdpi());
            values.put("username", university.getUsername());
            values.put("email", university.getEmail());
            values.put("enrollmentnumber", university.getEnrollmentnumber());
            values.put("maincolor", university.getUniversityColors() == null ? null : university.getUniversityColors().getUniversityColors());
            values.put("modified_time", ApplicationUtil.getCurrentUnixTime());
            SQLiteDatabase database = DBAdapter.getDatabase();
            if (database.update("user_unversity_detail", values, "university_baseurl=?",
                    new String[]{String.valueOf(university.getUniversityBaseurl())}) == 0) {
                database.insert("user_unversity_detail", null, values);
            }
            if (university.getLabelData() != null && university.getLabelData().getLabelData() != null) {
                saveOrUpdateMenuLabel(new ArrayList<>(Arrays.asList(university.getLabelData().getLabelData())));
                ModuleLabelSingleton.setModuleLabel(university.getLabelData(), context);
            }
            if (university.getMenus() != null && university.getMenus().getMenus() != null) {
                saveMenu(new ArrayList<>(Arrays.asList(university.getMenus().getMenus())));
            }
            return true;
        } catch (Exception e) {
            ApplicationUtil.loggerInfo(e);
            return false;
        }
    }

    /** The stored organisation whose LMS base URL is given; its fields are null when none is. */
    public UniversityDTO getUniversityDTO(String baseUrl) {
        JsonObject university = new JsonObject();
        try (Cursor cursor = DBAdapter.getDatabase().rawQuery("SELECT server_id, university_shortname, university_fullname,"
                + " university_baseurl, university_logo_url, maincolor, email, uni_submission_type FROM user_unversity_detail"
                + " WHERE university_baseurl=?", new String[]{String.valueOf(baseUrl)})) {
            if (cursor.moveToFirst()) {
                university.addProperty("id", cursor.getString(0));
                university.addProperty("universityshortname", cursor.getString(1));
                university.addProperty("universityfullname", cursor.getString(2));
                university.addProperty("universitybaseurl", cursor.getString(3));
                university.addProperty("universitylogourl", cursor.getString(4));
                university.addProperty("universitycolor", cursor.getString(5));
                university.addProperty("universitysupportemail", cursor.getString(6));
                university.addProperty("modsubmissiontype", cursor.getString(7));
            }
        }
        return new Gson().fromJson(university, UniversityDTO.class);
    }

    /** One column of the stored organisation whose LMS base URL is given, or null. */
    public String getUniversityKeyValue(String baseUrl, String column) {
        try (Cursor cursor = DBAdapter.getDatabase().rawQuery("SELECT " + column + " FROM user_unversity_detail WHERE university_baseurl=?",
                new String[]{String.valueOf(baseUrl)})) {
            return cursor.moveToFirst() ? cursor.getString(0) : null;
        }
    }

    /** Replaces the left menu: one row per section (is_section 1) followed by its items. */
    public boolean saveMenu(ArrayList<ApplicationMenuDTO> menus) {
        SQLiteDatabase database = DBAdapter.getDatabase();
        database.beginTransaction();
        try {
            database.delete("menus", "menu_type='left'", null);
            int sequence = 0;
            for (ApplicationMenuDTO menu : menus) {
                MenuSectionItems section = menu.getMenuSection();
                String sectionName = section == null ? "" : section.getLabelKey();
                if (section != null) {
                    database.insert("menus", null, menuRow(sectionName, section, "1", sequence++));
                }
                if (menu.getMenuItems() != null) {
                    for (MenuSectionItems item : menu.getMenuItems()) {
                        database.insert("menus", null, menuRow(sectionName, item, "0", sequence++));
                    }
                }
            }
            database.setTransactionSuccessful();
            return true;
        } catch (Exception e) {
            ApplicationUtil.loggerInfo(e);
            return false;
        } finally {
            database.endTransaction();
        }
    }

    private static ContentValues menuRow(String sectionName, MenuSectionItems item, String isSection, int sequence) {
        ContentValues values = new ContentValues();
        values.put("section_name", sectionName);
        values.put("section_status", item.getSectionStatus());
        values.put("menu_name", item.getLabelKey());
        values.put("menu_icon", item.getIcon());
        values.put("menu_status", item.getSectionStatus());
        values.put("menu_id", item.getMenu_id());
        values.put("is_section", isSection);
        values.put("menu_type", "left");
        values.put("sequence", sequence);
        return values;
    }

    /** Stores each label under its key (the English column). */
    public void saveOrUpdateMenuLabel(ArrayList<LabelDTO.LabelData> labels) {
        SQLiteDatabase database = DBAdapter.getDatabase();
        for (LabelDTO.LabelData label : labels) {
            ContentValues values = new ContentValues();
            values.put("label_key", label.getLabelKey());
            values.put("en", label.getLabelValue());
            if (database.update("module_label", values, "label_key=?", new String[]{label.getLabelKey()}) == 0) {
                database.insert("module_label", null, values);
            }
        }
    }
}
