/*
 * Prepares the application process: attachBaseContext wraps the base context in the stored
 * language through LocaleHelper, runs AppInitializer and picks the help-asset folder, and onCreate
 * stores this application in ApplicationUtil and starts TextToSpeech. onConfigurationChanged hands
 * the stored language to LocaleHelper again.
 */
package com.talbevel.app.uilib;

import android.content.Context;
import android.content.res.Configuration;
import android.speech.tts.TextToSpeech;

import androidx.multidex.MultiDexApplication;

import com.talbevel.app.util.ApplicationConstantBase;
import com.talbevel.app.util.ApplicationUtil;
import com.talbevel.app.util.LocaleHelper;

import startup.AppInitializer;

public class TalbevelStudentApplication extends MultiDexApplication implements androidx.work.Configuration.Provider {
    private TextToSpeech textToSpeech;
    private Context context;



    @Override
    public void attachBaseContext(Context base) {
        super.attachBaseContext(LocaleHelper.onAttach(base, LocaleHelper.getLanguage(base)));
        AppInitializer.initialize(this);
        String languageHelper= LocaleHelper.getLanguage(base);
        // With BUILD_CONFIG 1, only "fr" and "en" choose a folder and any other language leaves
        // assetsurl as it was; with 0, every language, "ar" for example, gets the English folder;
        // other values never set it.
        if (ApplicationConstantBase.BUILD_CONFIG==1) {
            if (languageHelper.equalsIgnoreCase("fr"))
                ApplicationConstantBase.assetsurl="file:///android_asset/helpassetfrenchesp/";
            else if (languageHelper.equalsIgnoreCase("en")) {
                ApplicationConstantBase.assetsurl="file:///android_asset/helpassetsesp/";
            }
        }else if (ApplicationConstantBase.BUILD_CONFIG==0){
            if (languageHelper.equalsIgnoreCase("fr"))
                ApplicationConstantBase.assetsurl="file:///android_asset/helpassetsenglish/";
            else if (languageHelper.equalsIgnoreCase("en")) {
                ApplicationConstantBase.assetsurl="file:///android_asset/helpassetsenglish/";
            }
            else if (languageHelper.equalsIgnoreCase("ar")) {
                ApplicationConstantBase.assetsurl="file:///android_asset/helpassetsenglish/";
            }
            else{
                ApplicationConstantBase.assetsurl="file:///android_asset/helpassetsenglish/";
            }
        }

    }





    /**
     * Null until onCreate creates the engine; the engine's init status is passed to handleTtsInit.
     */
    public TextToSpeech getTextToSpeech() {
        return textToSpeech;
    }

    private void initTextToSpeech() {
        textToSpeech=new TextToSpeech(this, new TextToSpeech.OnInitListener() {
            @Override
            public void onInit(int i) {
                handleTtsInit(i);
            }
        });
    }

    static void handleTtsInit(int i) {

    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);

        LocaleHelper.onAttach(this,LocaleHelper.getLanguage(this));

    }

    /** WorkManager starts on first use (the player's sync and storage clean-up) with its defaults. */
    @Override
    public androidx.work.Configuration getWorkManagerConfiguration() {
        return new androidx.work.Configuration.Builder().build();
    }

    @Override
    public void onCreate() {
        super.onCreate();
        context=this;
        ApplicationUtil.context=this;
        ApplicationUtil.setTeacherStudentData(this);
        ApplicationUtil.setApplicatioContext(getApplicationContext());
        // Created last, after ApplicationUtil holds the context; TextToSpeech finishes
        // initializing asynchronously and reports through the listener.
        initTextToSpeech();
    }
}
