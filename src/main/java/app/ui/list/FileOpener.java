/*
 * Opens local files and starts background media saves for an activity. openFile takes the
 * extension from the file's display name and sends PDFs to the in-app PdfViewerActivityClass.
 * Every other file goes to an external VIEW intent with a MIME type picked by extension. When no
 * app can take that intent, a dialog names the kind of app that is needed. startMediaLoad sets up
 * a Handler and a worker thread that share this object. The static folderPath is set only by the
 * constructors, and prepareTempFile builds on it, so a FileOpener must be created before that
 * static method is called.
 */
package app.ui.list;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Handler;
import android.view.Window;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.text.HtmlCompat;

import app.device.TaskRunnable;

import com.talbevel.app.database.DBAdapter;
import com.talbevel.app.interfaces.GetMediaFilesReady;
import com.talbevel.app.ui.PdfViewerActivityClass;
import com.talbevel.app.ui.R;
import com.talbevel.app.util.ApplicationConstant;
import com.talbevel.app.util.ApplicationUtil;
import com.talbevel.app.util.MediaUtility;

import java.io.File;
import java.util.ArrayList;

public final class FileOpener {
    /**
     * Static, and overwritten by each constructor with the same value, FOLDER_NAME/content/.temp,
     * so all instances share one path.
     */
    public static String folderPath;
    public Handler handler;
    public Dialog dialog;
    public GetMediaFilesReady readyListener;
    public boolean downloading;
    public ArrayList files;

    /**
     * The context passed in must be an AppCompatActivity, or the cast in the constructors throws
     * ClassCastException. It is used to launch the viewer and external apps.
     */
    public final AppCompatActivity activity;

    public FileOpener(Context context) {
        this.activity = ((AppCompatActivity) context);
        folderPath = ApplicationConstant.FOLDER_NAME + File.separator + "content" + File.separator + ".temp";
    }

    public FileOpener(Context context, int mode) {
        this.activity = ((AppCompatActivity) context);
        folderPath = ApplicationConstant.FOLDER_NAME + File.separator + "content" + File.separator + ".temp";
    }

    /**
     * Builds storagePath/folderPath, creates that folder and a File for the named file inside it,
     * then checks that stgOne is a non-empty number. A null or empty stgOne returns early, and a
     * non-numeric one is logged rather than thrown.
     */
    public static void prepareTempFile(String filepath, String stgOne) {
        File file = new File(filepath);
        file.getAbsolutePath();
        String name = file.getName();
        String sb = DBAdapter.storagePath +  File.separator + folderPath;
        File file1 = new File(sb);
        // mkdir makes only the last folder of the path, and it returns false without throwing when
        // that folder already exists or its parent is missing.
        file1.mkdir();
        String sb2 = file1.getAbsolutePath() + "/" + name;
        new File(sb2);
        if (!(stgOne != null)) {
            return;
        }
        if (!(!stgOne.isEmpty())) {
            return;
        }
        try {
            Long.parseLong(stgOne);
        } catch (Exception e) {
            e.printStackTrace();
            ApplicationUtil.loggerInfo(e);
        }
    }

    /**
     * f must be a URI string that MediaUtility can resolve to a display name, and the same URI is
     * handed to whichever viewer opens it.
     */
    public final void openFile(Context context, String f) {
        Uri uri = Uri.parse(f);
        String displayName = MediaUtility.getDisplayName(context, uri);
        // Takes everything after the last dot. With no dot, lastIndexOf gives -1 and the whole
        // name is kept. For "clip.MP4", h is "MP4".
        String h = displayName.substring(displayName.lastIndexOf('.') + 1);

        Intent intent = new Intent("android.intent.action.VIEW");

        // This check is case-sensitive and runs before the switch, so only a lowercase "pdf" opens
        // the in-app viewer.
        if (h.trim().equals("pdf")) {
            Intent intent2 = new Intent(this.activity, PdfViewerActivityClass.class);
            // The viewer reads the path from this static field, so it is set before the activity
            // starts.
            PdfViewerActivityClass.SAMPLE_FILE = f;
            this.activity.startActivity(intent2);
        } else {
            switch (h.trim().toLowerCase()) {
                case "3gp":
                case "m4v":
                case "mp4":
                case "flv":
                case "mov":
                case "wmv":
                case "mpg":
                case "webm":
                case "mpeg":
                    intent.setDataAndType(uri, "video/*");
                    break;
                case "mp3":
                case "wav":
                    intent.setDataAndType(uri, "audio/*");
                    break;
                case "jpg":
                case "gif":
                case "png":
                case "bmp":
                case "jpeg":
                case "PNG":
                case "JPG":
                    intent.setDataAndType(uri, "image/*");
                    break;
                case "txt":
                    intent.setDataAndType(uri, "text/plain");
                    break;
                case "doc":
                    intent.setDataAndType(uri, "application/msword");
                    break;
                case "xls":
                    intent.setDataAndType(uri, "application/vnd.ms-excel");
                    break;
                case "pptm":
                case "pptx":
                    intent.setDataAndType(uri, "application/vnd.openxmlformats-officedocument.presentationml.presentation");
                    break;
                case "xlsx":
                    intent.setDataAndType(uri, "application/vnd.openxmlformats-officedocument.spreadsheetml.sheet");
                    break;
                case "docx":
                    intent.setDataAndType(uri, "application/vnd.openxmlformats-officedocument.wordprocessingml.document");
                    break;
                case "zip":
                    intent.setDataAndType(uri, "application/zip");
                    break;
                case "rar":
                    intent.setDataAndType(uri, "application/rar");
                    break;
                case "htm":
                case "php":
                case "html":
                    intent.setDataAndType(uri, "text/html");
                    break;
                case "ppt":
                    intent.setDataAndType(uri, "application/vnd.ms-powerpoint");
                    break;
                case "tar":
                    intent.setDataAndType(uri, "application/tar");
                    break;
                case "epub":
                    intent.setDataAndType(uri, "application/epub+zip");
                    break;
                default:
                    // Extensions not listed become application/ plus the trimmed extension in its
                    // original case; for example, "notes.odt" gives application/odt.
                    intent.setDataAndType(uri, "application/" + h.trim());
                    break;
            }

            // setFlags replaces any existing flags, and addFlags then adds read access so the
            // receiving app may read the URI.
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);

            try {
                // The global flag is set before the launch and is not cleared in this method.
                ApplicationConstant.THIRD_PART_INVOKE = true;
                // Request code 1788 is the code the activity's onActivityResult receives when the
                // viewer returns. If no installed app handles the intent, startActivityForResult
                // throws ActivityNotFoundException and the catch below runs.
                this.activity.startActivityForResult(intent, 1788);
            } catch (Exception e) {
                e.printStackTrace();
                ApplicationUtil.loggerInfo(e);

                String problemKey;
                // The hint is chosen by comparing the trimmed extension against groups in this
                // order: video, office, image, web, epub and archive, with any other extension
                // falling to the generic text. For "clip.mp4", mp4 is in none of these lists, so
                // the message uses open_any_app; for "song.wav" it uses open_video_app.
                if (!h.trim().equals("wmv") && !h.trim().equals("m4v") && !h.trim().equals("mpg") && !h.trim().equals("wav")) {
                    if (!h.trim().equals("xls") && !h.trim().equals("xlsx") && !h.trim().equals("txt") && !h.trim().equals("ppt") && !h.trim().equals("pptx") && !h.trim().equals("pptm")
                            && !h.trim().equals("doc") && !h.trim().equals("docx")) {
                        if (h.trim().equals("pdf")) {
                            problemKey = "https://play.google.com/store/apps/details?id=com.adobe.reader";
                        } else if (!h.trim().equalsIgnoreCase("jpg") && !h.trim().equalsIgnoreCase("JPG") && !h.trim().equalsIgnoreCase("png") && !h.trim().equalsIgnoreCase("PNG") && !h.trim().equalsIgnoreCase("gif")
                                && !h.trim().equalsIgnoreCase("jpeg") && !h.trim().equalsIgnoreCase("bmp")) {
                            if (!h.trim().equalsIgnoreCase("htm") && !h.trim().equalsIgnoreCase("html") && !h.trim().equalsIgnoreCase("php")) {
                                if (h.trim().equals("epub")) {
                                    problemKey = context.getString(R.string.open_epub_app);
                                } else if (!h.trim().equals("zip") && !h.trim().equals("rar") && !h.trim().equals("tar")) {
                                    problemKey = context.getString(R.string.open_any_app);
                                } else {
                                    problemKey = context.getString(R.string.open_archive_app);
                                }
                            } else {
                                problemKey = context.getString(R.string.open_web_app);
                            }
                        } else {
                            problemKey = context.getString(R.string.open_image_app);
                        }
                    } else {
                        problemKey = context.getString(R.string.open_office_app);
                    }
                } else {
                    problemKey = context.getString(R.string.open_video_app);
                }

                dialog = new Dialog(context);
                dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                // The transparent window background lets the custom layout's own shape show
                // instead of the default dialog frame.
                dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                dialog.setContentView(R.layout.alert_dialog_cmn);
                TextView textView = (TextView) dialog.findViewById(R.id.messageTextDialog);
                // The message is parsed as HTML so that the name of the needed app appears
                // underlined between the head and tail strings.
                textView.setText(HtmlCompat.fromHtml(context.getString(R.string.error_open_file_head) + " <u>"
                        + problemKey
                        + "</u> " + context.getString(R.string.error_open_file_tail), HtmlCompat.FROM_HTML_MODE_LEGACY));
                // The OK listener below reads the dialog field when tapped, not when it is
                // created, so it dismisses whichever dialog the field holds at that moment.
                dialog.show();

                // OK only closes the error dialog.
                ((ImageButton) dialog.findViewById(R.id.dialogButtonOK)).
                        setOnClickListener(v -> dialog.dismiss());
            }
        }
    }

    /**
     * Keeps mediaFilesReady for later callbacks and builds a Handler whose VideoSaveCallback
     * carries the file name, path, progress text and video id. It then runs TaskRunnable with mode
     * 14, passing this object, on a new thread.
     */
    public final void startMediaLoad(File file, Context context, String progressText, String videoId, GetMediaFilesReady mediaFilesReady) {
        this.readyListener = mediaFilesReady;
        String filePath = file.getAbsolutePath();
        String filename = file.getName();

        // new Handler(Callback) binds to the calling thread's Looper, so this method must run on a
        // thread that has one, such as the main thread, or the constructor throws. The handler is
        // assigned before the thread starts, so it is already in place when the background work
        // can reach it through this object.
        handler = new Handler(new VideoSaveCallback(this, filename, progressText, context, videoId, filePath, file));

        Thread thread = new Thread(new TaskRunnable(this, videoId, 14));
        thread.start();
    }
}
