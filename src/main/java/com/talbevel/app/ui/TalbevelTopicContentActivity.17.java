package com.talbevel.app.ui;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.ColorDrawable;
import android.speech.tts.TextToSpeech;
import android.util.Log;
import android.view.Display;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.Spinner;
import android.widget.Toast;
import androidx.core.content.res.ResourcesCompat;
import app.helpers.AppUtils;
import com.talbevel.app.R;
import com.talbevel.app.entities.UserEntity;
import com.talbevel.app.interfaces.GetMediaFilesReady;
import com.talbevel.app.interfaces.IOnVideoPlay;
import com.talbevel.app.interfaces.IShowCaseViewListener;
import com.talbevel.app.interfaces.ScrollViewListener;
import com.talbevel.app.sync.interfaces.ISyncInternalNetworkSubscriber;
import com.talbevel.app.uilib.TalbevelModuleSearchImplActivity;
import com.talbevel.app.util.ApplicationUtil;
import fontscale.FontScaleManager;
import java.util.List;
import java.util.Locale;

/**
 * This is the topic-content screen. It builds the reading and speech settings dialog and, through
 * the interfaces it implements, also handles text-to-speech, scrolling, note badges, showcase
 * views, media files, sync network events and video playback.
 */
public class TalbevelTopicContentActivity extends TalbevelModuleSearchImplActivity
		implements
		TextToSpeech.OnInitListener,
		ScrollViewListener,
		TalbevelDiscussionsWindowActivity.RefreshNoteBadge,
		IShowCaseViewListener,
		GetMediaFilesReady,
		ISyncInternalNetworkSubscriber,
		IOnVideoPlay {

	protected boolean TTS_START_FLAG = false;
	private Context context;
	private View view;
	private Dialog dialog;
	private boolean isSmall;
	private boolean isMidium;
	private boolean isLarge;
	private boolean isHeightIncreased;
	private List<String> localeListString;
	private String pitchValue;
	private boolean isSlow;
	private boolean isMedium;
	private boolean isFast;
	private boolean isOne;
	private boolean isTwo;
	private boolean isThree;
	private TextToSpeech mTts;
	public static float lineHeight = 1.0f;
	private String userLanguageSelected;
	private boolean flagBlockTTS = false;
	private String currentClickedVoiceButton;

	/**
	 * Builds and shows the reading-settings dialog for text size, line height, voice, TTS language
	 * and pitch. Each control is first marked from the stored settings, then wired to apply
	 * changes immediately.
	 */
	public void showCustomDialog() {
		String selectedTtsLanguage = "";
		MLog.info("=========== Inside showCustomDialog  start ==========");
		Display display = getActivity().getWindowManager().getDefaultDisplay();
		int width = display.getWidth();
		int height = display.getHeight();
		// This is reset on every showing. The dismiss handler re-applies view heights only when
		// the height-increased flag is set.
		isHeightIncreased = false;
		// Speech is stopped before the dialog opens, so any change made in the dialog does not
		// overlap an utterance already playing.
		if (TTS_START_FLAG && mTts != null) {
			mTts.stop();
			TTS_START_FLAG = false;
		}
		// When a voice button is in its blocking state, speech stops and that button's icon is
		// reset. The reset goes through runOnUiThread because it touches the web view.
		if (flagBlockTTS && mTts != null) {
			mTts.stop();
			if (currentClickedVoiceButton != null)
				getActivity().runOnUiThread(new Runnable() {
					@Override
					public void run() {
						// The icon id is the clicked button id with "_tts" appended.
						AppUtils.updateVoiceIcon(getWebView(TalbevelTopicContentActivity.this),
								getCurrentClickedVoiceButton(TalbevelTopicContentActivity.this) + "_tts");
					}
				});
			flagBlockTTS = false;
		}
		dialog = new Dialog(getActivity());
		dialog.setCancelable(true);
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.getWindow().setBackgroundDrawable(new ColorDrawable(
				android.graphics.Color.TRANSPARENT));
		dialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);

		WindowManager.LayoutParams params = new WindowManager.LayoutParams();
		params.width = WindowManager.LayoutParams.WRAP_CONTENT;
		params.height = WindowManager.LayoutParams.WRAP_CONTENT;
		params.gravity = Gravity.CENTER;
		dialog.setCanceledOnTouchOutside(true);
		dialog.setContentView(R.layout.alert_box_zoomlayout);

		LinearLayout layout_parentcontainer = (LinearLayout) dialog
				.findViewById(R.id.layout_parentcontainer);
		SeekBar seek_pitch = (SeekBar) dialog.findViewById(R.id.seek_pitch);
		UserEntity configurationEntity = new UserEntity();
		// Any failure here is only printed. userLanguageSelected then keeps its previous value,
		// which the spinner preselection below relies on.
		try {
			userLanguageSelected = configurationEntity
					.getConfigurationInfo("tts_language");
		} catch (NumberFormatException e) {
			e.printStackTrace();
		} catch (Exception e) {
			e.printStackTrace();
		}

		ImageView image_zoomSmall = (ImageView) dialog.findViewById(R.id.image_zoomSmall);
		ImageView image_zoomMiddle = (ImageView) dialog.findViewById(R.id.image_zoomMiddle);
		ImageView image_zoomLarge = (ImageView) dialog.findViewById(R.id.image_zoomLarge);

		FontScaleManager fontScaleManager = new FontScaleManager(context);
		String currentfontScaleSettings = fontScaleManager.getSelectedOption().getTitle();
		// The font-scale title must match "Large", "Medium" or "Small" exactly. Any other title
		// leaves no size highlighted.
		if (currentfontScaleSettings.equals("Large")) {
			isLarge = true;
			image_zoomLarge.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.tts_settings_button_border, null));
		} else if (currentfontScaleSettings.equals("Medium")) {
			isMidium = true;
			image_zoomMiddle.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.tts_settings_button_border, null));
		} else if (currentfontScaleSettings.equals("Small")) {
			isSmall = true;
			image_zoomSmall.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.tts_settings_button_border, null));
		}
		// The Small, Medium and Large flags form a one-of-three choice. Each handler sets its own
		// flag and highlight, then resets only the highlights of flags still set, and clears those
		// flags last. Clearing them earlier would leave the old highlight in place.
		image_zoomSmall.setOnClickListener(new View.OnClickListener() {
			@SuppressLint("NewApi")
			@Override
			public void onClick(View v) {
				setIsSmall(TalbevelTopicContentActivity.this, true);
				sendAnalyticEventDataFireBase(
						"Topic Content", getPreviousFragment(TalbevelTopicContentActivity.this),
						getTopicName(TalbevelTopicContentActivity.this),
						getTopicId(TalbevelTopicContentActivity.this) + ":" + "Zoom Small",
						"action_performed");
				if (getIsSmall(TalbevelTopicContentActivity.this)) {
					image_zoomSmall.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.tts_settings_button_border, null));
				}
				// The size keyword is lowercase, while the stored option titles are capitalised.
				changeContentTextSizeFor(TalbevelTopicContentActivity.this, "small");
				setHeightIncreased(TalbevelTopicContentActivity.this);
				if (isLarge(TalbevelTopicContentActivity.this)) {
					image_zoomLarge.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.main_save_secondary_btn_bg, null));
				}
				if (getIsMidium(TalbevelTopicContentActivity.this)) {
					image_zoomMiddle.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.main_save_secondary_btn_bg, null));
				}
				setMidium(TalbevelTopicContentActivity.this, false);
				setLarge(TalbevelTopicContentActivity.this, false);
			}
		});
		image_zoomMiddle.setOnClickListener(new View.OnClickListener() {
			@SuppressLint("NewApi")
			@Override
			public void onClick(View v) {
				setMidium(TalbevelTopicContentActivity.this, true);
				sendAnalyticEventDataFireBase(
						"Topic Content", getPreviousFragment(TalbevelTopicContentActivity.this),
						getTopicName(TalbevelTopicContentActivity.this),
						getTopicId(TalbevelTopicContentActivity.this) + ":" + "Zoom Medium",
						"action_performed");
				if (getIsMidium(TalbevelTopicContentActivity.this)) {
					image_zoomMiddle.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.tts_settings_button_border, null));
				}
				changeContentTextSizeFor(TalbevelTopicContentActivity.this, "medium");
				setHeightIncreased(TalbevelTopicContentActivity.this);
				if (isLarge(TalbevelTopicContentActivity.this)) {
					image_zoomLarge.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.main_save_secondary_btn_bg, null));
				}
				if (getIsSmall(TalbevelTopicContentActivity.this)) {
					image_zoomSmall.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.main_save_secondary_btn_bg, null));
				}
				setIsSmall(TalbevelTopicContentActivity.this, false);
				setLarge(TalbevelTopicContentActivity.this, false);
			}
		});

		image_zoomLarge.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				sendAnalyticEventDataFireBase(
						"Topic Content", getPreviousFragment(TalbevelTopicContentActivity.this),
						getTopicName(TalbevelTopicContentActivity.this),
						getTopicId(TalbevelTopicContentActivity.this) + ":" + "Zoom large",
						"action_performed");
				setLarge(TalbevelTopicContentActivity.this, true);
				if (isLarge(TalbevelTopicContentActivity.this)) {
					image_zoomLarge.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.tts_settings_button_border, null));
				}

				changeContentTextSizeFor(TalbevelTopicContentActivity.this, "large");
				setHeightIncreased(TalbevelTopicContentActivity.this);
				if (getIsSmall(TalbevelTopicContentActivity.this)) {
					image_zoomSmall.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.main_save_secondary_btn_bg, null));
				}
				if (getIsMidium(TalbevelTopicContentActivity.this)) {
					image_zoomMiddle.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.main_save_secondary_btn_bg, null));
				}
				setMidium(TalbevelTopicContentActivity.this, false);
				setIsSmall(TalbevelTopicContentActivity.this, false);
			}
		});

		final ImageView image_lineOne = (ImageView) dialog.findViewById(R.id.image_lineOne);
		final ImageView image_lineTwo = (ImageView) dialog.findViewById(R.id.image_lineTwo);
		final ImageView image_lineThree = (ImageView) dialog.findViewById(R.id.image_lineThree);
		// lineHeight is static, so the choice carries over between dialogs and instances. Exact
		// float equality holds because the handlers below assign only the literals 1.0f, 1.5f and
		// 2.0f. Any other value marks option three.
		if (lineHeight == 1.5f) {
			isTwo = true;
			image_lineTwo.setImageResource(R.drawable.line_two_click);
		} else if (lineHeight == 1.0f) {
			isOne = true;
			image_lineOne.setImageResource(R.drawable.line_one_click);
		} else {
			isThree = true;
			image_lineThree.setImageResource(R.drawable.line_three_click);
		}
		image_lineOne.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				setIsOne(TalbevelTopicContentActivity.this, true);
				sendAnalyticEventDataFireBase(
						"Topic Content", getPreviousFragment(TalbevelTopicContentActivity.this),
						getTopicName(TalbevelTopicContentActivity.this),
						getTopicId(TalbevelTopicContentActivity.this) + ":" + "Line Height 1",
						"action_performed");
				if (getIsOne(TalbevelTopicContentActivity.this)) {
					image_lineOne.setImageResource(R.drawable.line_one_click);
				}
				lineHeight = 1.0f;
				// The value reaches the page as a quoted string, for example
				// javascript:increaseLineHeight("1.5"). The page script receives text, not a
				// number.
				getWebView(TalbevelTopicContentActivity.this).loadUrl(
						"javascript:increaseLineHeight(\"" + lineHeight + "\")");
				if (getIsTwo(TalbevelTopicContentActivity.this)) {
					image_lineTwo.setImageResource(R.drawable.line_two_unclick);
				}
				if (getIsThree(TalbevelTopicContentActivity.this)) {
					image_lineThree
							.setImageResource(R.drawable.line_three_unclick);
				}
				setIsTwo(TalbevelTopicContentActivity.this, false);
				setIsThree(TalbevelTopicContentActivity.this, false);
			}
		});
		image_lineTwo.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				setIsTwo(TalbevelTopicContentActivity.this, true);
				sendAnalyticEventDataFireBase(
						"Topic Content", getPreviousFragment(TalbevelTopicContentActivity.this),
						getTopicName(TalbevelTopicContentActivity.this),
						getTopicId(TalbevelTopicContentActivity.this) + ":" + "Line Height 2",
						"action_performed");
				if (getIsTwo(TalbevelTopicContentActivity.this)) {
					image_lineTwo.setImageResource(R.drawable.line_two_click);
				}
				lineHeight = 1.5f;
				getWebView(TalbevelTopicContentActivity.this).loadUrl(
						"javascript:increaseLineHeight(\"" + lineHeight + "\")");
				if (getIsOne(TalbevelTopicContentActivity.this)) {
					image_lineOne.setImageResource(R.drawable.line_one_unclick);
				}
				if (getIsThree(TalbevelTopicContentActivity.this)) {
					image_lineThree
							.setImageResource(R.drawable.line_three_unclick);
				}
				setIsOne(TalbevelTopicContentActivity.this, false);
				setIsThree(TalbevelTopicContentActivity.this, false);
			}
		});
		image_lineThree.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				setIsThree(TalbevelTopicContentActivity.this, true);
				sendAnalyticEventDataFireBase(
						"Topic Content", getPreviousFragment(TalbevelTopicContentActivity.this),
						getTopicName(TalbevelTopicContentActivity.this),
						getTopicId(TalbevelTopicContentActivity.this) + ":" + "Line Height 3",
						"action_performed");
				if (getIsThree(TalbevelTopicContentActivity.this)) {
					image_lineThree.setImageResource(R.drawable.line_three_click);
				}
				lineHeight = 2.0f;
				getWebView(TalbevelTopicContentActivity.this).loadUrl(
						"javascript:increaseLineHeight(\"" + lineHeight + "\")");
				if (getIsTwo(TalbevelTopicContentActivity.this)) {
					image_lineTwo.setImageResource(R.drawable.line_two_unclick);
				}
				if (getIsOne(TalbevelTopicContentActivity.this)) {
					image_lineOne.setImageResource(R.drawable.line_one_unclick);
				}
				setIsTwo(TalbevelTopicContentActivity.this, false);
				setIsOne(TalbevelTopicContentActivity.this, false);
			}
		});

		// This gravity is overwritten. setAttributes(params) after show() replaces the window
		// attributes, so the dialog ends up WRAP_CONTENT and centered, and the other fields take
		// the defaults of a fresh LayoutParams.
		dialog.getWindow().getAttributes().gravity = Gravity.LEFT | Gravity.TOP;
		dialog.show();
		// This must stay after show(), because the window attributes are applied to the shown
		// dialog.
		dialog.getWindow().setAttributes(params);
		// This handler covers a tap outside the dialog or another cancel, since the key listener
		// consumes Back itself.
		dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
			@Override
			public void onCancel(DialogInterface dialog) {
				dialog.dismiss();
			}
		});
		// Returning true consumes every key while the dialog is open, not just Back. Back
		// dismisses the dialog through getDialog.
		dialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
			@Override
			public boolean onKey(DialogInterface arg0, int arg1, KeyEvent arg2) {
				if (arg1 == KeyEvent.KEYCODE_BACK) {
					getDialog(TalbevelTopicContentActivity.this).dismiss();
				}
				return true;
			}
		});
		UserEntity settingsEntity = new UserEntity();
		String ttsPitchRate;
		String speech;
		// These start at 1.0, not 10. If reading or parsing throws, the values stay at 1.0, while
		// a null or empty stored string gives 10. A parse failure on pitch alone leaves speechRate
		// already scaled.
		double speechRate = 1.0d, newTTSPitchRate = 1.0d;
		double ttsPitchRate1 = 1.0d;
		try {
			speech = settingsEntity.getUserSettings("speechrate", ApplicationUtil.userId);
			// Stored rates are decimal strings and are scaled to tenths here. For example, "0.9"
			// becomes 9.0, and a missing value becomes 10, which is 1.0 × 10.
			speechRate = (speech != null && !speech.equals("")) ? (Double
		            .parseDouble(speech) * 10) : 10;
			ttsPitchRate = settingsEntity.getUserSettings("pitchrate", ApplicationUtil.userId);
			ttsPitchRate1 = (ttsPitchRate != null && !ttsPitchRate.equals("")) ? (Double
		            .parseDouble(ttsPitchRate) * 10) : 10;
		} catch (Exception e) {
			ApplicationUtil.loggerInfo(e);
		}
		newTTSPitchRate = ttsPitchRate1;
		Log.d("TTS", "tts speech rate from DB is----> speech---> " + speechRate + " new ttsPitchRate is----> " + newTTSPitchRate);
		final ImageView image_slow = (ImageView) dialog
				.findViewById(R.id.image_slow);
		final ImageView image_medium = (ImageView) dialog
				.findViewById(R.id.image_medium);

		final ImageView image_fast = (ImageView) dialog
				.findViewById(R.id.image_fast);
		Spinner spinner_maleOrfemale = (Spinner) dialog
				.findViewById(R.id.image_maleorfemale);
		final ImageView imageView_femaleoption = (ImageView) dialog
				.findViewById(R.id.imageView_femaleoption);
		final ImageView imageView_maleoption = (ImageView) dialog
				.findViewById(R.id.imageView_maleoption);

		// This starts as "" so that a thrown lookup leaves a string that matches neither locale.
		try {
			selectedTtsLanguage = configurationEntity
					.getConfigurationInfo("tts_language");
		} catch (Exception e) {
			e.printStackTrace();
		}
		// The stored language is compared with the display names of Locale.US and Locale.UK, which
		// depend on the device's default locale. US marks the female icon and UK the male icon.
		// Any other value leaves both icons as the layout defines them.
		if (selectedTtsLanguage.equals(Locale.US.getDisplayName())) {
			imageView_femaleoption.setImageResource(R.drawable.female_clk);
			imageView_maleoption.setImageResource(R.drawable.male_uncl);
		} else if (selectedTtsLanguage.equals(Locale.UK.getDisplayName())) {
			imageView_maleoption.setImageResource(R.drawable.male_clk);
			imageView_femaleoption.setImageResource(R.drawable.female_uncl);
		}

		imageView_femaleoption.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				sendAnalyticEventDataFireBase(
						"Topic Content", getPreviousFragment(TalbevelTopicContentActivity.this),
						getTopicName(TalbevelTopicContentActivity.this),
						getTopicId(TalbevelTopicContentActivity.this) + ":" + "Female Voice",
						"action_performed");
				// The voice is switched only when the default engine is the Google package and the
				// result is exactly LANG_COUNTRY_AVAILABLE. A variant-level match
				// (LANG_COUNTRY_VAR_AVAILABLE) or any other engine falls through to the toast.
				if ((getTtobj(TalbevelTopicContentActivity.this).isLanguageAvailable(Locale.US) == TextToSpeech.LANG_COUNTRY_AVAILABLE)
						&& getTtobj(TalbevelTopicContentActivity.this).getDefaultEngine().equals(
								"com.google.android.tts")) {
					imageView_femaleoption.setImageResource(R.drawable.female_clk);
					imageView_maleoption.setImageResource(R.drawable.male_uncl);
					setLanguageSelected(TalbevelTopicContentActivity.this, Locale.US);
					String tts_languageSelected = getLanguageSelected(TalbevelTopicContentActivity.this)
							.getDisplayName();
					// The setting is saved under the locale's display name, the same form the
					// comparisons above and the spinner list use.
					saveTTSSettingInDB("value", 0.0, tts_languageSelected, true);
				} else {
					Toast.makeText(
							getActivity(),
							"Language not available please install Goggle TTS",
							Toast.LENGTH_SHORT).show();
				}
			}

		});

		imageView_maleoption.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				sendAnalyticEventDataFireBase(
						"Topic Content", getPreviousFragment(TalbevelTopicContentActivity.this),
						getTopicName(TalbevelTopicContentActivity.this),
						getTopicId(TalbevelTopicContentActivity.this) + ":" + "Male Voice",
						"action_performed");
				if ((getTtobj(TalbevelTopicContentActivity.this).isLanguageAvailable(Locale.UK) == TextToSpeech.LANG_COUNTRY_AVAILABLE)
						&& getTtobj(TalbevelTopicContentActivity.this).getDefaultEngine().equals(
								"com.google.android.tts")) {
					imageView_maleoption.setImageResource(R.drawable.male_clk);
					imageView_femaleoption.setImageResource(R.drawable.female_uncl);
					setLanguageSelected(TalbevelTopicContentActivity.this, Locale.UK);
					String tts_languageSelected = getLanguageSelected(TalbevelTopicContentActivity.this)
							.getDisplayName();
					saveTTSSettingInDB("value", 0.0, tts_languageSelected, true);
					// Only the male (UK) path asks for a language confirmation after saving. The
					// female (US) path saves without it.
					addLanguageConfirmationFor(TalbevelTopicContentActivity.this);
				} else {
					Toast.makeText(
							getActivity(),
							"Language not available please install and select Goggle TTS for male voice from google play store",
							Toast.LENGTH_SHORT).show();
				}
			}
		});

		// The spinner shows the display-name strings, while selection maps back to Locale objects
		// by position.
		ArrayAdapter<String> locales = new ArrayAdapter<String>(getActivity(),
				android.R.layout.simple_spinner_item, localeListString);
		locales.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		spinner_maleOrfemale.setAdapter(locales);
		// A stored language missing from the list falls back to the position of the device
		// default's display name.
		if ((localeListString.indexOf(userLanguageSelected) != -1)) {
			spinner_maleOrfemale.setSelection(localeListString
					.indexOf(userLanguageSelected));
		} else {
			spinner_maleOrfemale.setSelection(localeListString.indexOf(Locale
					.getDefault().getDisplayName()));
		}

		spinner_maleOrfemale
				.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
					@Override
					public void onItemSelected(AdapterView<?> parentView,
							View sel, int pos, long arg3) {
						// The spinner position indexes the locale list directly, so
						// localeListString and the list from getLocaleList must have the same
						// length and order.
						setLanguageSelected(TalbevelTopicContentActivity.this,
								(Locale) getLocaleList(TalbevelTopicContentActivity.this).get(pos));
						String tts_languageSelected = getLanguageSelected(TalbevelTopicContentActivity.this)
								.getDisplayName();
						saveTTSSettingInDB("value", 0.0, tts_languageSelected,
								true);
					}

					@Override
					public void onNothingSelected(AdapterView<?> arg0) {
					}
				});

		try {
			// This reads the same "pitchrate" key as above, this time unscaled, for exact string
			// matching.
			pitchValue = configurationEntity.getUserSettings("pitchrate", ApplicationUtil.userId);
		} catch (Exception e1) {
			e1.printStackTrace();
		}
		// Stored pitch is matched as an exact string: "1.1" selects fast and "0.9" selects medium.
		// Anything else selects slow, including "1.0" and other stored values.
		if (pitchValue.equals("1.1")) {
			isFast = true;
			image_fast.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.seek_plane_filled_selected, null));
		} else if (pitchValue.equals("0.9")) {
			isMedium = true;
			image_medium.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.seek_plane_filled_selected, null));
		} else {
			isSlow = true;
			image_slow.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.seek_plane_filled_selected, null));
		}

		image_slow.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				sendAnalyticEventDataFireBase(
						"Topic Content", getPreviousFragment(TalbevelTopicContentActivity.this),
						getTopicName(TalbevelTopicContentActivity.this),
						getTopicId(TalbevelTopicContentActivity.this) + ":" + "Slow Pitch",
						"action_performed");
				setIsSlow(TalbevelTopicContentActivity.this, true);
				if (getIsSlow(TalbevelTopicContentActivity.this)) {
					image_slow.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.seek_plane_filled_selected, null));
				}
				// The pitch buttons pass 7, 9 and 11, the same tenths scale the stored rates are
				// converted to above. For example, 1.1 × 10 = 11.
				setPitchValueFromController(7);
				if (isMedium(TalbevelTopicContentActivity.this)) {
					image_medium.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.seek_plane_filled_unselected, null));
				}
				if (isFast(TalbevelTopicContentActivity.this)) {
					image_fast.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.seek_plane_filled_unselected, null));
				}
				setMedium(TalbevelTopicContentActivity.this, false);
				setFast(TalbevelTopicContentActivity.this, false);
			}
		});

		image_medium.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				setMedium(TalbevelTopicContentActivity.this, true);
				sendAnalyticEventDataFireBase(
						"Topic Content", getPreviousFragment(TalbevelTopicContentActivity.this),
						getTopicName(TalbevelTopicContentActivity.this),
						getTopicId(TalbevelTopicContentActivity.this) + ":" + "Medium Pitch",
						"action_performed");
				// Medium and Fast set their own highlight without checking the flag they just set.
				// Slow checks it first, with the same result.
				image_medium.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.seek_plane_filled_selected, null));
				setPitchValueFromController(9);
				if (getIsSlow(TalbevelTopicContentActivity.this)) {
					image_slow.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.seek_plane_filled_unselected, null));
				}
				if (isFast(TalbevelTopicContentActivity.this)) {
					image_fast.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.seek_plane_filled_unselected, null));
				}
				setIsSlow(TalbevelTopicContentActivity.this, false);
				setFast(TalbevelTopicContentActivity.this, false);
			}
		});

		image_fast.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				sendAnalyticEventDataFireBase(
						"Topic Content", getPreviousFragment(TalbevelTopicContentActivity.this),
						getTopicName(TalbevelTopicContentActivity.this),
						getTopicId(TalbevelTopicContentActivity.this) + ":" + "Fast Pitch",
						"action_performed");
				setFast(TalbevelTopicContentActivity.this, true);
				image_fast.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.seek_plane_filled_selected, null));
				setPitchValueFromController(11);
				if (getIsSlow(TalbevelTopicContentActivity.this)) {
					image_slow.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.seek_plane_filled_unselected, null));
				}
				if (isMedium(TalbevelTopicContentActivity.this)) {
					image_medium.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.seek_plane_filled_unselected, null));
				}
				setIsSlow(TalbevelTopicContentActivity.this, false);
				setMedium(TalbevelTopicContentActivity.this, false);
			}
		});

		// Heights are re-applied on dismiss only when the flag is set and the block-file map is
		// non-null and non-empty.
		dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
			@Override
			public void onDismiss(DialogInterface dialog) {
				if (getIsHeightIncreased(TalbevelTopicContentActivity.this)
						&& getMapBlockFile(TalbevelTopicContentActivity.this) != null
						&& !getMapBlockFile(TalbevelTopicContentActivity.this).isEmpty()) {
					setViewHeight(getMapBlockFile(TalbevelTopicContentActivity.this));
				}
			}
		});
		MLog.info("=========== Inside showCustomDialog  End ==========");
	}
}
