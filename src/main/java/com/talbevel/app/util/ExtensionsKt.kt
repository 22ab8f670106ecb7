/*
 * Top-level helpers compiled into one JVM class that Java code reaches as ExtensionsKt. They fall
 * into a few groups: string rewriting for file names and download URLs; HTML wrapping for a web
 * view, with an injected script that adds the access token to matching media URLs; lookup tables
 * that turn an activity-type or file-extension key into a color string, drawable or label; and
 * thin wrappers over Android APIs for dialogs, toasts, snackbars, Glide loading, fragment results
 * and local broadcasts. Apart from the two extension lists and coroutineScope, the file declares
 * no state of its own. The label lookups read ModuleLabelSingleton, and the dark-mode check reads
 * shared preferences. The one internal chain is the page builder, which reads the token and calls
 * returnJsScript to build the script it appends.
 */
@file:JvmName("ExtensionsKt")

package com.talbevel.app.util

import android.app.Activity
import android.app.AlertDialog
import android.app.UiModeManager
import android.content.Context
import android.content.Intent
import android.content.res.Configuration
import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.text.Html
import android.util.TypedValue
import android.view.View
import android.widget.ImageView
import android.widget.Toast
import androidx.annotation.StringRes
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.google.android.material.snackbar.Snackbar
import com.talbevel.app.uilib.R
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlin.coroutines.CoroutineContext
import java.io.File

/**
 * Mutable top-level list with lowercase, dotless entries; contains checks against it are exact and
 * case-sensitive, so "JPG" or ".jpg" would not match.
 */
var imageTypeExtension: java.util.ArrayList<String> = arrayListOf("jpg", "jpeg", "png", "gif", "bmp")

/**
 * Same form as imageTypeExtension: lowercase, no leading dot, and mutable, so any code can add or
 * remove entries at run time.
 */
var videoTypeExtension: java.util.ArrayList<String> = arrayListOf(
    "3gp", "avi", "dv", "dif", "flv", "f4v", "fmp4", "mov", "movie", "mp4", "m4v",
    "mpeg", "mpe", "mpg", "ogv", "qt", "rmvb", "rv", "swf", "swfl", "ts", "webm", "wmv", "asf"
)

/**
 * Scope object whose context pairs a SupervisorJob with the main dispatcher, so work launched here
 * runs on the UI thread and one child failing does not cancel its siblings.
 */
val coroutineScope: CoroutineScope = object : CoroutineScope {
    // The getter runs on every read, so each access builds a context with a new SupervisorJob; no
    // single job ties together all coroutines launched through this scope.
    override val coroutineContext: CoroutineContext
        get() = SupervisorJob() + Dispatchers.Main
}


/**
 * Inserts "_" plus cmId before the first dot, so "report.v2.pdf" with "42" becomes
 * "report_42.v2.pdf"; a name without a dot gets the suffix at the end, and null or empty input
 * yields "".
 */
fun String?.addCmIdIntoFileName(cmId: String?): String {
    return when {
        this.isNullOrEmpty() -> ""
        this.contains(".") -> {
            // indexOf finds the first dot, not the last, so multi-dot names split at their first
            // segment; a leading dot gives index 0, turning ".cfg" into "_42.cfg".
            var dotIndex = this.indexOf(".")
            val addedValue = this.substring(0, dotIndex) + "_" + cmId
            addedValue + this.substring(dotIndex)
        }
        else -> this + "_" + cmId
    }
}


/**
 * A URL with no "forcedownload" anywhere gets "?forcedownload=1&token=T", so "/f.pdf" becomes
 * "/f.pdf?forcedownload=1&token=T"; if the text already appears, only "&token=T" is appended.
 */
fun String.addTokenInFileUrl(token: String): String {
    return if (!this.contains("forcedownload")) {
        "$this?forcedownload=1&token=$token"
    } else {
        "$this&token=$token"
    }
}

/**
 * Parses the HTML and returns only its characters; toString drops the styling spans, so tags
 * vanish and entities such as &amp; come back as plain characters.
 */
fun String.convertHtmlToText(): String {
    // FROM_HTML_MODE_LEGACY on API 24 and up matches the behaviour of the older single-argument
    // overload used below that level.
    return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
        Html.fromHtml(this, Html.FROM_HTML_MODE_LEGACY).toString()
    } else {
        @Suppress("DEPRECATION")
        Html.fromHtml(this).toString()
    }
}

/**
 * Builds a script tag with the receiver embedded as a JS string literal in single quotes. Its
 * first function adds the token to every source or img src matching webservice/pluginfile, using
 * "&token=" when an img URL already has "?" and "?token=" otherwise; source URLs always get
 * "?token=". Its second part replaces each video whose source src contains "youtu" with a YouTube
 * embed iframe that uses the last path segment as the ID, so ".../abc123" becomes embed/abc123.
 */
fun String.returnJsScript(): String {
    return "<script>\nvar token ='$this';\n" +
            "window.onload = function() {\n" +
            "const content = document.getElementsByTagName(\"body\")[0];\n" +
            "var videos = content.getElementsByTagName(\"source\");\nfor (var i = 0; i < videos.length; i++) { \n" +
            "    if (/webservice\\/pluginfile/.test(videos[i].src)){\n        " +
            "videos[i].src =  videos[i].src+\"?token=\"+token\n    }\n}" +
            "\nvar images = content.getElementsByTagName(\"img\");\n" +
            "for (var i = 0; i < images.length; i++) {\n" +
            "\tif (/webservice\\/pluginfile/.test(images[i].src)){\n        " +
            "if(images[i].src.indexOf('?') !== -1){ \n            images[i].src =  images[i].src+\"&token=\"+token\n" +
            "        }else{\n            images[i].src =  images[i].src+\"?token=\"+token\n        }\n\t" +
            "}\t\n}\n}();\n" +
            "\n" +
            "let videoElements = " +
            "document.querySelectorAll('video');\n" +
            "\n" +
            "videoElements.forEach(videoElement => {\n" +
            "const sourceElement = videoElement.querySelector('source');\n" +
            "if (!sourceElement) { return; }\n" +
            "const youtubeVideoURL = sourceElement.src;\n" +
            "if (youtubeVideoURL.includes('youtu')) {\n" +
            "const videoID = youtubeVideoURL.split('/').pop();\n" +
            "const iframeElement = document.createElement('iframe');\n" +
            "iframeElement.width = '100%'; // Set the desired width\n" +
            "iframeElement.height = '300'; // Set the desired height\n" +
            "iframeElement.src = 'https://www.youtube.com/embed/' + videoID;\n" +
            "iframeElement.frameborder = '0';\n" +
            "iframeElement.allowfullscreen = true;\n" +
            "videoElement.parentNode.replaceChild(iframeElement, videoElement);\n" +
            "}\n" +
            "});\n" +
            "</script>"
}

/**
 * Wraps the receiver HTML in a full document whose styles force every element's background and
 * text to the two color strings from resources and stretch images and videos to full width. The
 * token script goes after the content, just before </body>, so the elements it queries are already
 * parsed when it runs.
 */
fun String.convertTextAndBackgroundColorOfWebview(context: Context): String {
    // Both colors come from string resources and are written verbatim into the CSS, so each
    // resource must hold a valid CSS color value.
    val backgroundColor: String = context.getString(R.string.mel_dark_light_background_color)
    val textColor: String = context.getString(R.string.mel_dark_light_heading_text_color)
    val htmlData =
        "<!DOCTYPE html>" +
                "<html><head>" +
                "<meta name='viewport' content='width=device-width, " +
                "initial-scale=1.0, maximum-scale=1.0, minimum-scale=1.0, " +
                "user-scalable=YES'/>" +
                "<style> *, body, p {background-color:$backgroundColor!important;" +
                "color:$textColor!important;}</style>" +
                "<style>img { width:100%!important; } video { width:100%!important; }div { overflow-wrap: break-word; } video, img { max-width: 100%; height: auto;}</style>" +
                "</head><body>"
    // The token is read from ApplicationUtil.accessToken on every call, so pages built after the
    // token changes carry the new value.
    val token = ApplicationUtil.accessToken
    val js = token.returnJsScript()

    return htmlData + this + "\n" + js + "\n</body></html>"
}

/** Same as [Context.checkScreenRotationInPortrait], called with the context as argument; false without a context. */
fun checkScreenRotationInPortrait(context: Context?): Boolean = context?.checkScreenRotationInPortrait() ?: false

// Its own JVM name: the null-safe form above takes the plain name that Java callers use.
@JvmName("checkContextRotationInPortrait")
fun Context.checkScreenRotationInPortrait(): Boolean {
    // Only ORIENTATION_PORTRAIT counts; landscape, square or undefined configurations all give
    // false.
    return this.resources.configuration.orientation == Configuration.ORIENTATION_PORTRAIT
}


/**
 * Extension function to get color for different activity
 */
fun String.getActivityBackgroundColor(): String {
    // Exact, case-sensitive match on the type key. "h5pactivity" and "assign" share a branch,
    // several types reuse the same string, and any unlisted key, including "choice", gets the same
    // value as "file", "book" and "page".
    return when (this) {
        "credit" -> "#0DFF9500"
        "data"   -> "#0DAF52DE"
        "file"   -> "#0D00C7BE"
        "video"  -> "#0DFF2D55"
        "folder" -> "#0DAF52DE"
        "book"   -> "#0D00C7BE"
        "lesson" -> "#0DAF52DE"
        "offlineactivity" -> "#0DFF9500"
        "msteams" -> "#0D7B83EB"
        "page"   -> "#0D00C7BE"
        "lti"    -> "#0DFF9500"
        "url"    -> "#0D007AFF"
        "forum"  -> "#0D34C759"
        "workshop" -> "#0DFF2D55"
        "h5pactivity",
        "assign" -> "#0DFF3B30"
        "chat" -> "#0DFFCC00"
        "glossary" -> "#0D5856D6"
        "iomadcertificate" -> "#0DFF2D55"
        "zoom"   -> "#0D3A8CF2"
        "trainingevent" -> "#0D34C759"
        "tool" -> "#0D5856D6"
        "wiki" -> "#0D2E3436"
        "feedback" -> "#0D34C759"
        "questionnaire" -> "#0DAF52DE"
        "scorm" -> "#0DFF9500"
        "survey" -> "#0D5856D6"
        "securevideo" -> "#0D007AFF"
        "quiz" ->  "#0DFF2116"
        else  -> "#0D00C7BE"
    }
}

/**
 * Drawable for a type key. Unlike the color table this one lists "choice", and any unknown key
 * falls back to ic_resource, the same icon as "file".
 */
fun String.getActivityIcon(): Int {
    return when (this) {
        "choice" -> R.drawable.ic_choice
        "credit" -> R.drawable.ic_credit
        "data"   -> R.drawable.ic_database
        "file"   -> R.drawable.ic_resource
        "video"  -> R.drawable.ic_video_activity
        "folder" -> R.drawable.ic_folder
        "book"   -> R.drawable.ic_ebook
        "lesson" -> R.drawable.ic_lesson
        "offlineactivity" -> R.drawable.ic_offline_activity
        "msteams" -> R.drawable.ic_msteams
        "page"   -> R.drawable.ic_page
        "lti"    -> R.drawable.ic_lti
        "url"    -> R.drawable.ic_url
        "forum"  -> R.drawable.ic_forum
        "assign" -> R.drawable.ic_assignment
        "h5pactivity" -> R.drawable.ic_h5pactivity
        "chat" -> R.drawable.ic_chat
        "glossary" -> R.drawable.ic_glossary
        "iomadcertificate" -> R.drawable.ic_certificate
        "zoom"   ->  R.drawable.ic_zoom
        "feedback" -> R.drawable.ic_feedback
        "tool"   -> R.drawable.externaltool_maple
        "workshop" -> R.drawable.ic_workshop
        "scorm" -> R.drawable.ic_scorm
        "survey" -> R.drawable.ic_survey
        "securevideo" -> R.drawable.ic_secure_video
        "questionnaire" ->  R.drawable.ic_questionaire
        "wiki" ->  R.drawable.ic_wiki_filetype
        "trainingevent" ->  R.drawable.ic_training_event
        "quiz" ->  R.drawable.ic_quiz
        else  -> R.drawable.ic_resource
    }
}

/**
 * Plural label for a type key. For assign, forum, h5pactivity, quiz, trainingevent, scorm,
 * questionnaire and recording, a label from ModuleLabelSingleton wins when present, else the
 * string resource. "tool" and any unlisted key return the receiver unchanged.
 */
fun String.getHeaderTitle(context: Context): String {
    // The map keys differ from the type keys ("assign" reads "assignments", "h5pactivity" reads
    // "ilearns"), so a rename must change the stored key, not just the case label.
    return when (this) {
        "assign" -> ModuleLabelSingleton.moduleLabelHashMap["assignments"]
            ?: context.getString(R.string.assignments_noti_title)
        "choice" -> context.getString(R.string.mel_choices)
        "data" -> context.getString(R.string.mel_databases)
        "file"  ,
        "resource" -> context.getString(R.string.mel_files)
        "folder" -> context.getString(R.string.mel_folders)
        "book" -> context.getString(R.string.mel_books)
        "forum" -> ModuleLabelSingleton.moduleLabelHashMap["forums"]
            ?: context.getString(R.string.forums_noti_title)
        "h5pactivity" -> ModuleLabelSingleton.moduleLabelHashMap["ilearns"]
            ?: context.getString(R.string.ilearn)
        "lesson" -> context.getString(R.string.mel_lessons)
        "offlineactivity" -> context.getString(R.string.offline_activities)
        "msteams" -> context.getString(R.string.mel_ms_teams)
        "page" -> context.getString(R.string.pages_noti_title)
        "credit" -> context.getString(R.string.mel_credit_activities)
        "lti" -> context.getString(R.string.mel_external_tools)
        "url" -> context.getString(R.string.urls_noti_title)
        "quiz" -> ModuleLabelSingleton.moduleLabelHashMap["quizs"]
            ?: context.getString(R.string.quizes_noti_title)
        "zoom" -> context.getString(R.string.mel_zoom_types)
        "chat" -> context.getString(R.string.mel_chats_txt)
        "glossary" -> context.getString(R.string.mel_glossaries)
        "iomadcertificate" -> context.getString(R.string.mel_certificates)
        "trainingevent" -> ModuleLabelSingleton.moduleLabelHashMap["trainingevents"]
            ?: context.getString(R.string.mel_training_events)
        "tool" -> this
        "wiki" -> context.getString(R.string.mel_wikies)
        "workshop" -> context.getString(R.string.mel_workshops)
        "video" -> context.getString(R.string.mel_videos_activity)
        "feedback" -> context.getString(R.string.mel_feedbacks)
        "scorm" -> ModuleLabelSingleton.moduleLabelHashMap["scrom"]
            ?: context.getString(R.string.mel_scorms)
        "survey" -> context.getString(R.string.mel_surveys)
        "questionnaire" -> ModuleLabelSingleton.moduleLabelHashMap["questionaires"]
            ?: context.getString(R.string.mel_questionnaires)
        "recording" -> ModuleLabelSingleton.moduleLabelHashMap["myrecording"]
            ?: context.getString(R.string.mel_recordings_txt)
        "securevideo" -> context.getString(R.string.mel_secure_videoes)
        else -> this
    }
}

/**
 * Singular counterpart of getHeaderTitle with the same fallback rules. For scorm, questionnaire
 * and recording it reads the same map keys as the plural form, so one custom label serves both.
 */
fun String.getLocaleString(context: Context): String {
    return when (this) {
        "assign" -> ModuleLabelSingleton.moduleLabelHashMap["assignment"]
            ?: context.getString(R.string.assignment_noti_title)
        "choice" -> context.getString(R.string.mel_choice)
        "data" -> context.getString(R.string.mel_database)
        "file",
        "resource" -> context.getString(R.string.mel_file)
        "folder" -> context.getString(R.string.mel_folder)
        "book" -> context.getString(R.string.mel_book)
        "forum" -> ModuleLabelSingleton.moduleLabelHashMap["forum"]
            ?: context.getString(R.string.forum_noti_title)
        "h5pactivity" -> ModuleLabelSingleton.moduleLabelHashMap["ilearn"]
            ?: context.getString(R.string.ilearn)
        "lesson" -> context.getString(R.string.mel_lesson)
        "offlineactivity" -> context.getString(R.string.offline_activity)
        "msteams" -> context.getString(R.string.mel_ms_team)
        "page" -> context.getString(R.string.page_noti_title)
        "credit" -> context.getString(R.string.mel_credit_activity)
        "lti" -> context.getString(R.string.mel_external_tool)
        "url" -> context.getString(R.string.url_noti_title)
        "quiz" -> ModuleLabelSingleton.moduleLabelHashMap["quiz"]
            ?: context.getString(R.string.quiz_noti_title)
        "zoom" -> context.getString(R.string.mel_zoom_type)
        "chat" -> context.getString(R.string.mel_chat_txt)
        "glossary" -> context.getString(R.string.mel_glossary)
        "iomadcertificate" -> context.getString(R.string.mel_certificate)
        "trainingevent" -> ModuleLabelSingleton.moduleLabelHashMap["trainingevent"]
            ?: context.getString(R.string.mel_training_event)
        "tool" -> this
        "wiki" -> context.getString(R.string.mel_wiki)
        "workshop" -> context.getString(R.string.mel_workshop)
        "video" -> context.getString(R.string.mel_video_activity)
        "feedback" -> context.getString(R.string.mel_feedback)
        "scorm" -> ModuleLabelSingleton.moduleLabelHashMap["scrom"]
            ?: context.getString(R.string.mel_scorm)
        "survey" -> context.getString(R.string.mel_survey)
        "questionnaire" -> ModuleLabelSingleton.moduleLabelHashMap["questionaires"]
            ?: context.getString(R.string.mel_questionnaire)
        "recording" -> ModuleLabelSingleton.moduleLabelHashMap["myrecording"]
            ?: context.getString(R.string.mel_recording_txt)
        "securevideo" -> context.getString(R.string.mel_secure_video)
        else -> this
    }
}

/**
 * A stored 1 yields true, a stored 3 or a missing value defers to the system UI mode, and any
 * other value yields false.
 */
fun Context.isAppInDarkMode(): Boolean {
    // 1 = always dark, 3 = follow the system setting
    val nightMode = getSharedPreferences(ApplicationConstantBase.APP_SHARED_PREF_CENTRAL, Context.MODE_PRIVATE).getInt(
        "app_dark_mode",
        3
    )
    // The when is the function's value; the return inside the 3 branch exits with the same result.
    return when (nightMode) {
        1 -> {
            true
        }
        3 -> {
            // UiModeManager.nightMode reports the configured mode rather than the current
            // appearance, so only MODE_NIGHT_YES gives true; MODE_NIGHT_AUTO or MODE_NIGHT_NO give
            // false.
            val mode = getSystemService(Context.UI_MODE_SERVICE) as UiModeManager
            return mode.nightMode == UiModeManager.MODE_NIGHT_YES
        }
        else -> {
            false
        }
    }
}

/***Load image from file*/
fun ImageView.loadLocalImage(file: File, mContext: Context, placeholderInt: Int = R
    .drawable.place_holder) {
    // Glide.with(mContext) binds the request to that context's lifecycle. DiskCacheStrategy.ALL
    // keeps both the source and the resized result, and centerInside scales the image down to fit
    // without cropping.
    Glide.with(mContext).asDrawable().load(file).placeholder(placeholderInt)
        .diskCacheStrategy(DiskCacheStrategy.ALL).centerInside()
        .into(this)
}

/***Load image from url*/
fun ImageView.loadImage(url: String, mContext: Context, placeholderInt: Int = R.drawable
    .place_holder) {
    // Same pipeline as loadLocalImage but loads from a URL string, so repeat loads of one URL can
    // be served from Glide's disk cache.
    Glide.with(mContext).asDrawable().load(url).placeholder(placeholderInt)
        .diskCacheStrategy(DiskCacheStrategy.ALL).centerInside()
        .into(this)
}

/**
 * Shows the dialog at once and returns it. Each button dismisses the dialog before calling the
 * listener, with true for OK and false for Cancel. Closing it by back press or outside tap calls
 * the listener neither way, because no cancel listener is set.
 */
fun Context.showAlertDialog(msg: String, listener: (Boolean) -> Unit): AlertDialog {
    val builder = AlertDialog.Builder(this)
    builder.setMessage(msg)
    builder.setPositiveButton(R.string.oktext) { dialog, _ ->
        dialog.dismiss()
        listener(true)
    }
    builder.setNegativeButton(R.string.canceltext) { dialog, _ ->
        dialog.dismiss()
        listener(false)
    }
    // show() creates and displays the dialog in one step, so the returned dialog is already on
    // screen.
    return builder.show()
}

/**
 * Sends through LocalBroadcastManager, so only receivers registered with it in this process get
 * the intent.
 */
fun Context.sendLocalEvent(action: String) {
    // Intent(action) already sets the action; the apply block assigns the same value again.
    LocalBroadcastManager.getInstance(this).sendBroadcast(Intent(action).apply { this.action = action })
}

/**
 * Posts to the host activity's FragmentManager, not this fragment's own, so the receiver must
 * listen on that same manager, as setFragmentResultListener below does. requireActivity throws
 * IllegalStateException when the fragment is not attached.
 */
fun Fragment.setFragmentResult(requestKey: String, result: Bundle) {
    return this.requireActivity().supportFragmentManager.setFragmentResult(requestKey, result)
}

/**
 * Registers on the given activity's manager with this fragment as LifecycleOwner. Results arrive
 * only while the fragment is at least STARTED, and the listener is removed when it is destroyed. A
 * result set earlier for the key is held until a listener appears, and each key keeps only its
 * latest result.
 */
fun Fragment.setFragmentResultListener(activity: FragmentActivity,requestKey: String, listener:
    (
    requestKey: String, bundle: Bundle) -> Unit) {
    return activity.supportFragmentManager.setFragmentResultListener(
        requestKey,
        this,
        listener
    )
}

/**
 * Chooses a completion drawable from the tracking mode, the state and whether an expected value is
 * present. For example, (2, 1, "") gives auto_y and (1, 0, "x") gives manual_n_override; any mode
 * other than 1 or 2 hides the view.
 */
fun ImageView.setCompletionIcon(modulecompletion: Int, completionState: Int,
                                completionexptected: String?) {
    val drawableId: Int = when (modulecompletion) {
        // manual completion tracking
        1 -> {
            when (completionState) {
                1   -> {
                    // A non-null, non-empty completionexptected selects the override variant of
                    // the icon.
                    if (completionexptected != null && completionexptected.isNotEmpty()) {
                        R.drawable.ic_completion_manual_y_override
                    } else {
                        R.drawable.ic_completion_manual_y
                    }
                }
                else -> {
                    if (completionexptected != null && completionexptected.isNotEmpty()) {
                        R.drawable.ic_completion_manual_n_override
                    } else {
                        R.drawable.ic_completion_manual_n
                    }
                }
            }
        }
        // automatic completion tracking
        2 -> {
            // Automatic tracking has four outcomes: 1 is complete, 2 is pass, 3 is fail, and
            // anything else is incomplete; pass and fail ignore completionexptected.
            when (completionState) {
                1 -> {
                    if (completionexptected != null && completionexptected.isNotEmpty()) {
                        R.drawable.ic_completion_auto_y_override
                    } else {
                        R.drawable.ic_completion_auto_y
                    }
                }
                2 -> {
                    R.drawable.ic_completion_auto_pass
                }
                3 -> {
                    R.drawable.ic_completion_auto_fail
                }
                else -> {
                    if (completionexptected != null && completionexptected.isNotEmpty()) {
                        R.drawable.ic_completion_auto_n_override
                    } else {
                        R.drawable.ic_completion_auto_n
                    }
                }
            }
        }
        else -> {
            // 0 is the marker for no icon, tested below to hide the view.
            0
        }
    }

    // Setting visibility in both branches matters when views are reused, since a recycled view may
    // have been hidden or shown by an earlier call.
    if (drawableId != 0) {
        visibility = View.VISIBLE
        setImageResource(drawableId)
    } else {
        visibility = View.GONE
    }
}

/**
 * Truncates to the first length characters plus "...", so "Hello world" with 5 gives "Hello...". A
 * string exactly length long also gains dots ("abc" with 3 gives "abc..."), shorter strings come
 * back unchanged, and null gives "".
 */
fun String?.shortWithDot(length: Int): String {
    if (this == null) return ""
    var convertedString: String = this
    if (this.length >= length) {
        convertedString =
            this.substring(0, length).plus("...")
    }
    return convertedString
}

/**
 * Takes a bare extension, not a file name. Lowercasing lets "PDF" match, but ".pdf" or "a.pdf"
 * fall through to ic_resource.
 */
fun String.setFileTypeIcon(): Int {
    return when (this.lowercase()) {
        "m4p", "mp4", "m4v", "wmv", "mov", "webm", "avi" -> R.drawable.ic_video_filetype
        "wav", "mp3", "flac", "wma" -> R.drawable.ic_audio_filetype
        "jpg", "png", "jpeg", "svg" -> R.drawable.ic_image_filetype
        "doc", "docx" -> R.drawable.ic_word_filetype
        "csv", "xlsx", "xls" -> R.drawable.ic_xl_filetype
        "pdf" -> R.drawable.ic_pdf
        "ppt", "pptx" -> R.drawable.ic_ppt_filetype
        "zip", "rar", "tar", "iso" -> R.drawable.ic_zip_filetype
        "html", "htm" -> R.drawable.ic_html_filetype
        else -> R.drawable.ic_resource
    }
}

/**
 * Same bare, case-insensitive extension as setFileTypeIcon, but its groups merge differently:
 * video shares a color with Word files, and audio shares one with images.
 */
fun String.getFileTypeBackgroundColor(): String {
    return when (this.lowercase()) {
        "m4p", "mp4", "m4v", "wmv", "mov", "webm", "avi", "doc", "docx" -> "#0D007AFF" // blue
        "wav", "mp3", "flac", "wma", "jpg", "png", "jpeg", "svg" -> "#0DFF2D55" // red
        "csv", "xlsx", "xls" -> "#0D34C759" // green
        "html", "htm" -> "#0DAF52DE" // purple
        "pdf" -> "#0DFF2116"
        "ppt", "pptx" -> "#0DFF3B30" // power point
        "zip", "rar", "tar", "iso" -> "#0D5856D6" // zip
        else -> "#0D00C7BE"
    }
}

/**
 * Shows a long-duration snackbar with an empty message, a transparent background and the given
 * view as its content. The activity's layout must contain R.id.frame_relative, because
 * Snackbar.make needs a parent to attach to.
 */
fun Activity.showSnackBar(view: View) {
    val snackbar = Snackbar.make(
        findViewById(R.id.frame_relative),
        "",
        Snackbar.LENGTH_LONG
    )
    val sbView = snackbar.view
    sbView.setBackgroundColor(Color.TRANSPARENT)
    (sbView as Snackbar.SnackbarLayout).addView(view, 0)
    snackbar.show()
}

/**
 * Multiplies dp by the display density and truncates, so 10 dp at density 2.75 gives 27.5,
 * returned as 27.
 */
fun Context.toPx(dp: Int): Int {
    return TypedValue.applyDimension(
        TypedValue.COMPLEX_UNIT_DIP, dp.toFloat(),
        resources.displayMetrics
    ).toInt()
}

/**
 * A null resource id does nothing; otherwise the string is resolved and shown as a short toast.
 */
fun Context.showToast(@StringRes msg: Int?) {
    msg?.let {
        Toast.makeText(this, getString(msg), Toast.LENGTH_SHORT).show()
    }
}

/**
 * Null text shows nothing; empty text still shows an empty toast.
 */
fun Context.showToast(msg: String?) {
    msg?.let {
        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show()
    }
}

/**
 * duration goes straight to Toast.makeText, which expects LENGTH_SHORT or LENGTH_LONG.
 */
fun Context.showToast(msg: String?, duration: Int) {
    msg?.let {
        Toast.makeText(this, msg, duration).show()
    }
}
