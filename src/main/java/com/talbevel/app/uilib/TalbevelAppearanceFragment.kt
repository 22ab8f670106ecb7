/*
 * Settings screen that reads and writes one private SharedPreferences file, covering theme,
 * calendar sync, automatic sync, greeting, language, and date and time formats. onAttach stores
 * the context. onCreateView inflates the binding. onViewCreated then runs three steps in order:
 * initView copies stored values into the widgets, initListener wires the handlers, and
 * setDateAndTimeFormat builds the format dropdowns from the values initView just read. Each
 * handler writes its preference at once with apply(). Calendar changes also go through DBAdapter
 * and the system calendar provider, and a language change reruns initView so the texts reload in
 * the new locale.
 */
package com.talbevel.app.uilib

import androidx.core.app.ActivityCompat
import app.ui.list.LanguageAdapter
import app.ui.list.SelectableArrayAdapter
import android.app.UiModeManager
import android.content.Context
import android.content.SharedPreferences
import android.net.Uri
import android.os.Bundle
import android.util.Log
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatDelegate
import com.talbevel.app.database.DBAdapter
import com.talbevel.app.uilib.databinding.FragmentTalbevelAppearanceBinding
import com.talbevel.app.util.ApplicationConstantBase
import com.talbevel.app.util.ApplicationUtil
import com.talbevel.app.util.CustomDialogImpl
import com.talbevel.app.util.CustomDialogInterface
import com.talbevel.app.util.LocaleHelper

/** A simple [Fragment] subclass.
 * Use the [TalbevelAppearanceFragment.newInstance] factory method to
 * create an instance of this fragment.
 */
class TalbevelAppearanceFragment : TalbevelModuleSearchImplActivity() {

    /**
     * Set in onAttach. The many `!!` uses below and the lazy prefManager rely on onAttach having
     * run before any of them.
     */
    private var mContext: Context? = null
    private var isNightMode: Boolean = false


    private lateinit var binding: FragmentTalbevelAppearanceBinding
    /**
     * Built on first access from mContext, so it must not be read before onAttach. Every key this
     * screen uses lives in this single file.
     */
    private  val prefManager: SharedPreferences by lazy {
                mContext!!.getSharedPreferences(
                    ApplicationConstantBase.APP_SHARED_PREF_CENTRAL,
                    Context.MODE_PRIVATE
                )
        }
    private var calenderSyncAlert: Int? = null
    /**
     * Filled by initView and read by dateFormat and timeFormat to preselect a row, which is why
     * initView runs before setDateAndTimeFormat.
     */
    private var currentDateFormat: String? = null
    private var currentTimeFormat: String? = null
    private var langArray: Array<String>?=null
    private var languagedialogimp: CustomDialogImpl? = null
    private var languageImageArray: Array<Int>?=null
    private var languagePosition = 0
    /**
     * Labels index-matched to the minute values in addCalenderReminderOption, so index 3 shows "30
     * minutes before" and stores 30.
     */
    private val calenderSyncAlertList =  arrayListOf("5 minutes before", "10 minutes before",
        "15 minutes before","30 minutes before", "1 hour before")
    private var languageDialog : android.app.Dialog? = null
    private var settingMenus: Array<String>?=null
    /**
     * Both permissions are checked and requested as one set in onCalendarSwitchClick.
     */
    private var calendarPermissions = arrayOf(
        "android.permission.READ_CALENDAR",
        "android.permission.WRITE_CALENDAR"
    )

    override fun onAttach(context: Context) {
        super.onAttach(context)
        mContext = context
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    /**
     * binding is lateinit and is assigned only here, so no other method that touches a view may
     * run before this.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflate the layout for this fragment
        binding = FragmentTalbevelAppearanceBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // initListener runs after initView, so the checked states that initView sets do not go
        // through the click handlers.
        initView()
        initListener()
        setDateAndTimeFormat()

    }

    private fun setDateAndTimeFormat() {
        dateFormat()
        timeFormat()
    }

    private fun initListener() {
        binding.smAutoSwitch.setOnClickListener { onAutoThemeSwitchClick() }

        //sync to calender
        binding.smCalendarSwitch.setOnClickListener { onCalendarSwitchClick() }

        binding.smAutoSyncSwitch.setOnClickListener { onAutoSyncSwitchClick() }

        // Writes auto_sync_time_diff on each change: rb_8Hour stores 600 and rb_16hour stores
        // 1200.
        binding.rgHour.setOnCheckedChangeListener { _, checkedId ->
            val editor = prefManager.edit()
            when (checkedId) {
                R.id.rb_8Hour -> {
                    editor.putInt("auto_sync_time_diff", 600)        //10 * 60
                        .apply()
                }
                R.id.rb_16hour -> {
                    editor.putInt("auto_sync_time_diff", 1200)       // 20 * 60
                        .apply()
                }
                else -> {
                    // Any other id stores 1800, including -1 when the group is cleared.
                    editor.putInt("auto_sync_time_diff", 1800)
                        .apply()
                }
            }
        }

        // Both radio buttons share checkRadioBtn, which reads whichever is now checked.
        binding.rbDark.setOnClickListener {
            checkRadioBtn()
        }

        binding.rbLight.setOnClickListener {
            checkRadioBtn()
        }

        binding.smAutoGreetingSwitch.setOnClickListener { onAutoGreetingSwitchClick() }

        binding.llcSelectLanguage.setOnClickListener { onAutoLanguageSwitchClick() }
    }

    fun onAutoThemeSwitchClick() {
        // Only turning the switch on acts here; turning it off changes nothing until a radio
        // button is picked.
        if(binding.smAutoSwitch.isChecked){
            setSystemTheme()
            binding.rgDarkLightTheme.clearCheck()
        }
    }

    fun onCalendarSwitchClick() {
        // hasPermissions comes from the superclass. The pref and the calendar are touched only
        // when both permissions are held.
        if (hasPermissions(calendarPermissions)) {
            val isChecked = binding.smCalendarSwitch.isChecked
            val editor = prefManager.edit()
            editor!!.putBoolean("sync_to_calendar", isChecked).apply()
            // Turning sync on shows the reminder options and pushes events to the calendar through
            // DBAdapter.
            if (isChecked) {
                binding.llcAlertsContainer.visibility = View.VISIBLE
                DBAdapter.getInstance(mContext).syncEventsToCalendar(mContext)
            } else {
                binding.llcAlertsContainer.visibility = View.GONE
                DBAdapter.getInstance(mContext)
                val localApplication = ApplicationUtil.getInstance()
                val list = localApplication.fetchListFromQuery("select ev.event_server_id,ev.name,ev.timestart,ev.timeend,ev.calender_uri from event ev", mContext)
                if ((list != null) && (list.isNotEmpty())) {
                    for (map in list) {
                        val sid = map["event_server_id"]
                        val calUri = map["calender_uri"]
                        // Rows whose calender_uri is empty or "n" are skipped. The column is
                        // cleared only after a delete removed at least one row, so failed
                        // deletes are tried again the next time sync is turned off. A personal
                        // event longer than two minutes has two entries, comma-separated.
                        if (!calUri.isNullOrEmpty() && (calUri != "n")) {
                            // Adds up the rows each URI delete removes. For example, two URIs that
                            // each delete one row give 2, and any total above zero counts as
                            // success.
                            val deleted = calUri.split(",").sumOf { mContext!!.contentResolver.delete(Uri.parse(it), null, null) }
                            if (deleted > 0) {
                                Log.i("CALENDAR_EVENT", "Event deleted successfully.")
                                localApplication.updateQuery("update event set calender_uri='' where event_server_id='$sid'", mContext)
                            } else {
                                Log.i("CALENDAR_EVENT", "Failed to delete the event.")
                            }
                        }
                    }
                }
            }
        } else {
            // Uses request code 2010. The switch is forced back off and sync_to_calendar is not
            // written, so the user must tap again after granting.
            ActivityCompat.requestPermissions(
                requireActivity(),
                calendarPermissions, 2010)
            binding.smCalendarSwitch.isChecked=false

        }
    }

    fun onAutoSyncSwitchClick() {
        val isAutoSyncEnable = binding.smAutoSyncSwitch.isChecked
        val autoSyncEnableValue = binding.llcSyncTimeOptions
        // The interval options are shown only while auto sync is on.
        autoSyncEnableValue.visibility = if (isAutoSyncEnable) View.VISIBLE else View.GONE
        val editor = prefManager.edit()
        editor.putBoolean("auto_sync_enable", isAutoSyncEnable).apply()
        if (!isAutoSyncEnable) {
            // The same editor is applied a second time, so the removal is committed too. Turning
            // auto sync off drops the stored interval but leaves the rgHour selection as it is.
            editor.remove("auto_sync_time_diff")
                .apply()
        }
    }

    fun onAutoGreetingSwitchClick() {
        val editor: SharedPreferences.Editor = prefManager.edit()
        // Stores the switch state directly. initView treats a missing key as true.
        if (binding.smAutoGreetingSwitch.isChecked) {
            editor.putBoolean("greeting_enable", true).apply()
        } else {
            editor.putBoolean("greeting_enable", false).apply()

        }
    }

    fun onAutoLanguageSwitchClick() {
        // Uses the saved language position, with 0 when nothing is stored. It becomes the row the
        // adapter marks.
        languagePosition =
            LocaleHelper.getPersistedDataPosition(context,0)
        // Positions must line up across language_array, these images and the codes in the
        // callback: 0 is "en" with lang_en, and 1 is "ar" with lang_ar.
        languageImageArray = arrayOf(R.drawable.lang_en,  R.drawable.lang_ar)
        langArray = resources.getStringArray(R.array.language_array)
        languagedialogimp = CustomDialogImpl()
        // Picking a row calls updateViews with the code at that position, for example position 1
        // gives "ar".
        val dialog = languagedialogimp!!.init(mContext!!,R.layout.talbevel_language_dialog,
            R.id.listfile,LanguageAdapter(mContext!!, langArray!!,
                languageImageArray,languagePosition
            ){ _,  position -> updateViews( arrayOf("en", "ar")[position],  position)}
            ,0
        )
        // Kept so updateViews can dismiss the dialog after a choice.
        languageDialog = dialog

        /** add on key listener on the Dialog*/
        if (dialog != null) {
            // Back closes the dialog and consumes the key; every other key is passed on.
            dialog.setOnKeyListener { _, keyCode, _ ->
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    dialog.dismiss()
                    true
                } else {
                    false
                }
            }
        }
    }

    private fun initView() {
        // The title is set again on each initView, so it follows a language change made through
        // updateViews.
        setTitle(mContext?.getString(R.string.mel_preferenc_txt))
        // Sets the theme widgets before the listeners exist.
        loadThemeFromSharedPref()
        addCalenderReminderOption()
        // The defaults used when a key is missing are calendar sync off, auto sync off, greeting
        // on, "hh:mm a" and "dd MMM yyyy".
        val isSyncCalenderEnable = prefManager.getBoolean("sync_to_calendar", false)
        val isAutoSyncEnable = prefManager.getBoolean( "auto_sync_enable", false)
        val isGreetingEnable = prefManager.getBoolean( "greeting_enable", true)
        currentTimeFormat = prefManager.getString(  "time_format", "hh:mm a")
        currentDateFormat = prefManager.getString(  "date_format", "dd MMM yyyy")
        binding.smCalendarSwitch.isChecked = isSyncCalenderEnable
        binding.llcAlertsContainer.visibility =  if (isSyncCalenderEnable)  View.VISIBLE else View.GONE
        binding.smAutoSyncSwitch.isChecked = isAutoSyncEnable
        binding.smAutoGreetingSwitch.isChecked = isGreetingEnable

        // Labels are set in code from mContext so updateViews can refresh them after the locale
        // changes.
        getPreferenceStrings()
    }

    private fun getPreferenceStrings() {
        binding.tvAppearance.text = mContext!!.getString(R.string.mel_appearance_txt)
        binding.tvAutomatic.text=mContext!!.getString(R.string.mel_automatic)
        binding.rbLight.text = mContext!!.getString(R.string.mel_light)
        binding.rbDark.text = mContext!!.getString(R.string.mel_dark)
        binding.tvDarkLightMsg.text = mContext!!.getString(R.string.mel_dark_light_text)
        binding.tvSyncPreference.text = mContext!!.getString(R.string.mel_sync_preference)
        binding.tvSyncToCalender.text = mContext!!.getString(R.string.mel_sync_to_calendar)
        binding.tvSyncCalenderHintMsg.text= mContext!!.getString(R.string.mel_sync_to_calendar_msg)
        binding.tvAutoSync.text = mContext!!.getString(R.string.mel_auto_sync)
        binding.tvAutoSyncHintMsg.text = mContext!!.getString(R.string.mel_auto_sync_enable)
        binding.tvChangeLanguage.text = mContext!!.getString(R.string.change_lang)
        binding.tvLanguageAndRegion.text =mContext!!.getString(R.string.mel_language_and_region)
        binding.tvDateFormat.text = mContext!!.getString(R.string.mel_date_format)
        binding.tvTimeFormat.text = mContext!!.getString(R.string.mel_time_format)
        binding.tvGreeting.text = mContext!!.getString(R.string.mel_greeting_txt)
        binding.tvGreetingHintMsg.text = mContext!!.getString(R.string.mel_greeting_msg)
    }

    private fun timeFormat() {
        val filledExposedTimeDropDown = binding.actvTimeDropDown
        // These strings are what gets stored under time_format, so a stored value must match one
        // of them exactly to be preselected.
        val timeFormat = arrayListOf("hh:mm a", "hh:mm", "hh a")

        val timeArrayAdapter = SelectableArrayAdapter(timeFormat as ArrayList<Any>, R.layout.dropdown, mContext!!)
        // indexOf gives -1 when the stored format is not in the list, so no row is marked.
        timeArrayAdapter.selectedPosition = timeFormat.indexOf(currentTimeFormat)
        filledExposedTimeDropDown.setOnItemClickListener { _, _, i, _ -> onTimeFormatItemSelected(timeFormat, timeArrayAdapter, i) }
        // A null or empty stored value shows the first format, "hh:mm a".
        if(currentTimeFormat.isNullOrEmpty()){
            filledExposedTimeDropDown.setText(timeFormat[0])
        }else{
            filledExposedTimeDropDown.setText(currentTimeFormat)
        }

        filledExposedTimeDropDown.setAdapter(timeArrayAdapter)
    }

    /**
     * Stores the pattern string, not its position, then moves the adapter's mark to the chosen
     * row.
     */
    fun onTimeFormatItemSelected(timeFormat: ArrayList<String>, timeArrayAdapter: SelectableArrayAdapter, i: Int) {
        val selectedItemTxt = timeFormat[i]
        val editor1 = prefManager.edit()
        editor1.putString("time_format", selectedItemTxt).apply()
        timeArrayAdapter.selectedPosition = i
    }

    private fun dateFormat() {
        val filledExposedDropDown = binding.filledExposedDropdown
        // Stored under date_format as-is, so "EEEE, dd MMM yyyy" is saved with its comma and
        // space.
        val dateFormat = arrayListOf("dd MMM yyyy", "dd MMMM yyyy","EEEE, dd MMM yyyy")
        val dateArrayAdapter = SelectableArrayAdapter(dateFormat as ArrayList<Any>, R.layout.dropdown, mContext!!)
        dateArrayAdapter.selectedPosition = dateFormat.indexOf(currentDateFormat)
        filledExposedDropDown.setOnItemClickListener { _, _, i, _ -> onDateFormatItemSelected(dateFormat, dateArrayAdapter, i) }
        // A null or empty stored value shows the first entry, "dd MMM yyyy".
        if(currentDateFormat.isNullOrEmpty()){
            filledExposedDropDown.setText(dateFormat[0])
        }else{
            filledExposedDropDown.setText(currentDateFormat)
        }
        filledExposedDropDown.setAdapter(dateArrayAdapter)
    }

    /**
     * Same flow as onTimeFormatItemSelected but writes date_format.
     */
    fun onDateFormatItemSelected(dateFormat: ArrayList<String>, dateArrayAdapter: SelectableArrayAdapter, i: Int) {
        val selectedItemTxt = dateFormat[i]
        val editor1 = prefManager.edit()
        editor1.putString("date_format", selectedItemTxt).apply()
        dateArrayAdapter.selectedPosition = i
    }

    private fun addCalenderReminderOption() {
        // Minutes index-matched to calenderSyncAlertList: 5, 10, 15, 30 and 60.
        val calenderSyncAlertListSecondPart = arrayListOf(5,10,15,30,60)
        val firstArrayAdapter = SelectableArrayAdapter(calenderSyncAlertList as ArrayList<Any>, R.layout.dropdown, mContext!!)
        // Maps the stored minutes back to a row. The default 5 gives 0, and a stored 60 gives 4,
        // "1 hour before".
        val position = calenderSyncAlertListSecondPart.indexOf(prefManager.getInt(
            "sync_first_calendar_alert", 5))
        firstArrayAdapter.selectedPosition = position
        binding.filledExposedAlertDropdown.setOnItemClickListener { _, _, i, _ -> onCalendarReminderItemSelected(calenderSyncAlertListSecondPart, firstArrayAdapter, i) }
        binding.filledExposedAlertDropdown.setText(calenderSyncAlertList[position])
        binding.filledExposedAlertDropdown.setAdapter(firstArrayAdapter)

    }

    fun onCalendarReminderItemSelected(calenderSyncAlertListSecondPart: ArrayList<Int>, firstArrayAdapter: SelectableArrayAdapter, i: Int) {
        // Stores the minute value from the matching list, for example row 2 stores 15.
        val firstCalenderOptionSelectedItemTxt = calenderSyncAlertListSecondPart[i]
        val editor = prefManager.edit()
        editor.putInt(
            "sync_first_calendar_alert",
            firstCalenderOptionSelectedItemTxt
        ).apply()
        firstArrayAdapter.selectedPosition = i
        // Runs only after the new value has been applied to prefs.
        DBAdapter.getInstance(mContext).syncEventsToCalendar(mContext)
    }
    //check system dark ui and set to our applicaiton
    private fun setSystemTheme() {
        // Saves flag 3 before changing the mode, because the auto switch is checked when this
        // runs.
        saveThemeDataIntoSharedPref()
        val uiModeManager = mContext!!.getSystemService(Context.UI_MODE_SERVICE) as UiModeManager
        // Compares the system night mode with the AppCompat constants. If it matches neither, the
        // app's night mode is left unchanged.
        if (uiModeManager.nightMode == (AppCompatDelegate.MODE_NIGHT_YES)) {
            clickForCheckingDarkMode(true)
        } else if (uiModeManager.nightMode == (AppCompatDelegate.MODE_NIGHT_NO)) {
            clickForCheckingDarkMode(false)
        }


    }
    //check the night mode is on or off and store data in  savethemedataIntoSharedPref()
    fun checkRadioBtn() {
        // Must come before saving, otherwise saveThemeDataIntoSharedPref would see the switch on
        // and store 3 instead of 1 or 2.
        binding.smAutoSwitch.isChecked = false
        saveThemeDataIntoSharedPref()
        if (binding.rbDark.isChecked) {
            clickForCheckingDarkMode(true)
        } else if (binding.rbLight.isChecked) {
            clickForCheckingDarkMode(false)
        }
    }


    private fun saveThemeDataIntoSharedPref() {
        // Flag meanings shared with loadThemeFromSharedPref: 1 is dark, 2 is light and 3 follows
        // the system. When the switch is off and Dark is unchecked, 2 is stored.
        var darkThemeFlag = 3
        if(binding.smAutoSwitch.isChecked){
            darkThemeFlag =3
        }else{
            if (binding.rbDark.isChecked) {
                darkThemeFlag=1
            } else {
                darkThemeFlag=2
            }
        }
        val editor1 = prefManager!!.edit()
        editor1.putInt("app_dark_mode", darkThemeFlag).apply()

    }

    //load theme from shared Preference CheckThemeForRadioButtonCheck
    private fun loadThemeFromSharedPref() {
        // A missing key reads as 3 and turns on the auto switch. Values other than 1, 2 or 3 leave
        // the widgets as they are.
        val storedDarkTheme = prefManager!!.getInt("app_dark_mode", 3)
        if (storedDarkTheme==1) {
            binding.smAutoSwitch.isChecked = false
            binding.rbLight.isChecked = false
            binding.rbDark.isChecked = true
        } else if (storedDarkTheme == 2) {
            binding.smAutoSwitch.isChecked = false
            binding.rbLight.isChecked = true
            binding.rbDark.isChecked = false
        } else if(storedDarkTheme == 3){
            binding.smAutoSwitch.isChecked = true
            binding.rbLight.isChecked = false
            binding.rbDark.isChecked = false
        }
    }

    /**
     * Applies the mode app-wide through AppCompatDelegate, unlike the radio and switch states,
     * which only record the choice.
     */
    private fun clickForCheckingDarkMode(isNightMode: Boolean) {
        if (isNightMode ) {
            AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_YES)
        } else {
            AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO)

        }

    }

    fun  updateViews( languageToLoad:String,  position: Int) {
        // The locale is set before initView runs, so the strings it loads come from the new
        // language.
        LocaleHelper.setLocale(mContext, languageToLoad, position)
        ApplicationUtil.getHomeInstance().setApplicationLevelModuleLabel()
        languageDialog?.dismiss();
        // Reloads texts and stored values but does not rerun initListener or rebuild the date and
        // time dropdowns.
        initView()
    }



    companion object {
        private const val ARG_PARAM1 = "param1"
        private const val ARG_PARAM2 = "param2"

        /**
         * Use this factory method to create a new instance of
         * this fragment using the provided parameters.
         *
         * @param param1 Parameter 1.
         * @param param2 Parameter 2.
         * @return A new instance of fragment TalbevelAppearanceFragment.
         */
        @JvmStatic
        fun newInstance(param1:String, param2: Bundle?) =
            TalbevelAppearanceFragment().apply {
                // Stores param1 as a string and param2 as a nested Bundle in the fragment
                // arguments. A null param2 is passed straight to putBundle.
                arguments = Bundle().apply {
                    putString(ARG_PARAM1, param1)
                    putBundle(ARG_PARAM2, param2)
                }
            }
    }

}
