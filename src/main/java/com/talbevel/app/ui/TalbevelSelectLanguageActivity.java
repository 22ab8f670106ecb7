package com.talbevel.app.ui;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import androidx.appcompat.app.AppCompatActivity;

import com.talbevel.app.uilib.Home;
import com.talbevel.app.util.ApplicationConstantBase;
import com.talbevel.app.util.LocaleHelper;

/**
 * First-run language choice, opened by the splash screen when the build asks for one
 * (RELEASE_WITH_LANGUAGE_SELECTION) and none is stored: English or Arabic, kept in the
 * "selectedLanguage" preferences that the splash reads, then Home opens.
 */
public class TalbevelSelectLanguageActivity extends AppCompatActivity {
    private static final String[] LANGUAGES = {"en", "ar"};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ListView list = new ListView(this);
        list.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, new String[]{"English", "العربية"}));
        list.setOnItemClickListener((parent, view, position, id) -> choose(LANGUAGES[position]));
        setContentView(list);
    }

    private void choose(String language) {
        SharedPreferences.Editor editor = getSharedPreferences("selectedLanguage", Context.MODE_PRIVATE).edit();
        editor.putString("selected_language", language);
        editor.apply();
        ApplicationConstantBase.IS_ARABIC = language.equals("ar") ? 1 : 0;
        LocaleHelper.setLocale(this, language);
        Intent home = new Intent(this, Home.class);
        home.putExtras(getIntent());
        home.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(home);
        finish();
    }
}
