/*
 * Shows course module items (files, pages, apps) as data-bound list rows. Each row has a name, and
 * resource rows also show a size and download progress; each row gets a status arrow and an icon
 * picked from its file extension. Every row is a list of strings read by index, so name, file
 * name, status, size, type, lock data and progress all depend on a fixed order. onCreateViewHolder
 * inflates the row binding, and onBindViewHolder reads those indexes and sets click listeners that
 * get this adapter, the position and the holder. The static openApp and openAttachment helpers
 * take the adapter to reach its context, activity, topic id and course id.
 */
package app.ui.list;

import android.app.Activity;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.content.res.ResourcesCompat;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;


import com.talbevel.app.bean.NotesListDTO;
import com.talbevel.app.database.DBAdapter;
import com.talbevel.app.entities.TopicEntity;
import com.talbevel.app.sync.interfaces.INetworkService;
import com.talbevel.app.sync.interfaces.ISyncInternalNetworkSubscriber;
import com.talbevel.app.sync.interfaces.ISyncNotifyResponseIDService;
import com.talbevel.app.sync.interfaces.ISyncWorkerService;
import com.talbevel.app.sync.interfaces.ISyncWorkerSubscriber;
import com.talbevel.app.ui.TalbevelTopicContentActivity;
import com.talbevel.app.uilib.TalbevelModuleSearchImplActivity;
import com.talbevel.app.uilib.R;
import com.talbevel.app.uilib.databinding.TalbevelListRowBinding;
import com.talbevel.app.util.ApplicationConstant;
import com.talbevel.app.util.ApplicationUtil;

import java.io.File;
import java.util.ArrayList;

public final class ModuleFileAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements ISyncNotifyResponseIDService, ISyncInternalNetworkSubscriber, ISyncWorkerSubscriber {
    public View itemView;
    public ListRowViewHolder2 holder;
    public final Context context;
    public final TalbevelModuleSearchImplActivity activity;
    /**
     * One inner list per row, taken by position. Index 0 is the shown name, 1 the file name used
     * for the extension, 5 a numeric status, 6 a numeric size, 7 the row type, 9 the lock type, 10
     * the locked flag and 11 the activity type. Index 12 is optional, and index 17 holds progress
     * only in 18-entry rows.
     */
    public ArrayList<ArrayList<String>> items = new ArrayList<>();
    public final Bundle extras = new Bundle();
    public final String topicId;
    public final String courseId;
    /**
     * Each bind makes a new Handler around a DownloadMessageHandler for this adapter, so this
     * field holds only the one from the latest bind.
     */
    public Handler handler;
    public final Dialog dialog;

    public ModuleFileAdapter(Context context,ArrayList itemlist, Dialog dialog, String topicId, String courseId, TalbevelModuleSearchImplActivity activity) {
        // The caller's list is kept by reference, so later edits to it are seen by getItemCount
        // and onBindViewHolder.
        items = itemlist;
        this.context = context;
        this.dialog=dialog;
        this.topicId = topicId;
        this.courseId = courseId;
        this.activity = activity;
    }

    // Launches the installed app, or opens its store page when it is not installed.
    public static void openApp(ModuleFileAdapter adapter, String packageName) {
        Context context = adapter.context;
        // When the package check passes, the app is started through its launch intent; otherwise a
        // store page is opened.
        if (ApplicationUtil.checkApplicationAvailable(packageName, context)) {
            // The context must be an Activity for this branch, or the cast throws
            // ClassCastException; the result comes back to that activity's onActivityResult under
            // request code 1789.
            Intent launchIntent = context.getPackageManager().getLaunchIntentForPackage(packageName);
            ((Activity) context).startActivityForResult(launchIntent, 1789);
        } else {
            try {
                // The market: scheme needs an app that handles it; if none does,
                // ActivityNotFoundException is thrown and the catch opens the same store details
                // page over http instead.
                context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + packageName)));
            } catch (ActivityNotFoundException e) {
                context.startActivity(new Intent(Intent.ACTION_VIEW,
                        Uri.parse("http://play.google.com/store/apps/details?id=" + packageName)));
            }
        }
    }

    // Opens a downloaded attachment from the content folder and logs the view event.
    public static void openAttachment(ModuleFileAdapter adapter, String fileName, String attachmentId, String moduleId, String fileTitle) {
        // The cast below throws ClassCastException unless the adapter was built with a
        // TalbevelTopicContentActivity, and that happens before the file is touched.
        TalbevelModuleSearchImplActivity activity = adapter.activity;
        TalbevelTopicContentActivity topicActivity = (TalbevelTopicContentActivity) activity;
        FileOpener opener = new FileOpener(adapter.context, 0);
        StringBuilder builder = new StringBuilder();
        builder.append(DBAdapter.storagePath);
        String separator = File.separator;
        builder.append(separator);
        builder.append(ApplicationConstant.FOLDER_NAME);
        builder.append(separator);
        builder.append("content");
        builder.append(separator);
        // The path is built as storagePath, FOLDER_NAME, "content" and fileName, joined by the
        // platform separator. For example, with "/" as the separator and fileName "notes.pdf", it
        // ends in "/content/notes.pdf".
        String path = builder.append(fileName).toString();
        File file = new File(path);
        NotesListDTO dto = new NotesListDTO();
        String topicId = adapter.topicId;
        dto.setTopicId(topicId);
        dto.setCourseid(adapter.courseId);
        try {
            // The entity is made before the open, and the read count is updated only after
            // startMediaLoad returns. If the open throws, the count stays unchanged and the
            // exception is only printed and logged.
            TopicEntity entity = new TopicEntity(topicId);
            opener.startMediaLoad(file, adapter.context, fileTitle, moduleId, topicActivity);
            entity.updateTopicReadAttachmentCount(attachmentId);
        } catch (Exception e) {
            e.printStackTrace();
            ApplicationUtil.loggerInfo(e);
        }
        // This runs after the try block, so the module view event is logged to the local store
        // even when opening the file or updating the count failed.
        long currentUnixTime = ApplicationUtil.getCurrentUnixTime();
        String userId = ApplicationUtil.userId;
        ApplicationUtil.getDevicesavedAllLogsinDB(adapter.context, currentUnixTime, userId, moduleId,
                "\\mod_resource\\event\\course_module_viewed", "view", moduleId);
    }

    @Override
    public int getItemCount() {
        // A null or empty list gives 0 rows, so onBindViewHolder is not called for either case.
        if (items != null && items.size() > 0) {
            return items.size();
        } else {
            return 0;
        }
    }

    /**
     * Reads the row's string list by index to fill the name, size, progress and arrow, then picks
     * an icon and sets three click listeners. Every row needs entries up to index 11, and resource
     * rows also need numeric strings at 5 and 6; a missing index or a non-numeric value throws.
     */
    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder1, final int position) {
        // This cast holds because onCreateViewHolder only ever returns ListRowViewHolder2.
        ListRowViewHolder2 holder = (ListRowViewHolder2) holder1;
        handler = new Handler(new DownloadMessageHandler(this));
        // Each value starts as an empty string. For example, a row of type "page" never sets ext,
        // so it skips the extension table and gets the generic icon.
        String ext = "";
        String locktype = "";
        String activityid = "";
        String activitytype = "";
        String islocked = "";
        if (items != null && !items.isEmpty()) {

            holder.binding.filename.setText((CharSequence) ((ArrayList) items.get(position)).get(0));
            // This type check ignores case, but the size and status block below uses exact
            // equals("resource"). A row typed "Resource" therefore gets an icon by extension but
            // the non-resource arrow handling.
            if (((String) ((ArrayList) items.get(position)).get(7)).equalsIgnoreCase("resource")) {
                ext = ApplicationUtil.getFileExt((String) ((ArrayList) items.get(position)).get(1));
            }
              islocked=(String)((ArrayList)items.get(position)).get(10);

                locktype=(String)((ArrayList)items.get(position)).get(9);
                activitytype=(String)((ArrayList)items.get(position)).get(11);
            // Index 12 is read only when the row has more than 12 entries, so shorter rows leave
            // activityid empty.
            if(items.get(position)!=null&&((ArrayList)items.get(position)).size()>12)
                activityid = (String) ((ArrayList) items.get(position)).get(12);
        }
        else
        {
            holder.binding.filename.setText((CharSequence) ((ArrayList) items.get(position)).get(0));
            if (((String) ((ArrayList) items.get(position)).get(7)).equalsIgnoreCase("resource")) {
                ext = ApplicationUtil.getFileExt((String) ((ArrayList) items.get(position)).get(1));
            }
            islocked=(String)((ArrayList)items.get(position)).get(10);

            locktype=(String)((ArrayList)items.get(position)).get(9);
            activitytype=(String)((ArrayList)items.get(position)).get(11);

        }
        holder.binding.locktext.setBackgroundColor(Color.TRANSPARENT);
        ApplicationUtil.disableViewINWebView(holder.binding.locktext);

        if (((ArrayList) items.get(position)).get(7) != null && ((String) ((ArrayList) items.get(position)).get(7)).equals("resource")) {
            // The size string at index 6 is parsed as a long before formatting, so it must be a
            // plain integer or parseLong throws NumberFormatException.
            holder.binding.fileSize.setText(ApplicationUtil.getFileSize(Long.parseLong((String) ((ArrayList) items.get(position)).get(6))));
            holder.binding.downloadingfilestatus.setVisibility(View.GONE);
            holder.binding.downloadProgress.setVisibility(View.GONE);
            // Status at index 5 picks the arrow state. 1 shows the disabled arrow, 2 hides the
            // arrow and shows the download status and progress views, and any other number shows
            // the attachment arrow.
            if (Integer.parseInt((String) ((ArrayList) items.get(position)).get(5)) == 1) {
                holder.binding.activtynxtarrow.setBackgroundResource(R.drawable.ic_next_arrow_disabled);
                holder.binding.activtynxtarrow.setVisibility(View.VISIBLE);
            } else if (Integer.parseInt((String) ((ArrayList) items.get(position)).get(5)) == 2) {
                holder.binding.downloadingfilestatus.setVisibility(View.VISIBLE);
                holder.binding.downloadProgress.setVisibility(View.VISIBLE);
                // Progress text is set only for rows of exactly 18 entries, reading index 17 and
                // adding "%"; for example "45" becomes "45%".
                if (((ArrayList) items.get(position)).size() == 18) {
                    holder.binding.downloadProgress.setText((String) ((ArrayList) items.get(position)).get(17) + "%");
                }
                holder.binding.activtynxtarrow.setVisibility(View.GONE);
            } else {
                holder.binding.activtynxtarrow.setVisibility(View.VISIBLE);
                holder.binding.activtynxtarrow.setBackgroundResource(R.drawable.ic_next_arrow_attachment);
            }
        } else {
            // Rows that are not resources never show download views and always get the done arrow.
            holder.binding.downloadingfilestatus.setVisibility(View.GONE);
            holder.binding.downloadProgress.setVisibility(View.GONE);
            holder.binding.activtynxtarrow.setBackgroundResource(R.drawable.ic_next_arrow_done);
            holder.binding.activtynxtarrow.setVisibility(View.VISIBLE);
        }
        // The listener gets the adapter, the position, the holder and code 3, and it is set again
        // on every bind so it follows the current position.
        holder.binding.activtynxtarrow.setOnClickListener(new RowClickListener( this, position, holder, 3));

        // This runs after the arrow was chosen above, so for an unlocked row (locked flag "false"
        // in any case) whose lock type is resource or page, it replaces that arrow with the plain
        // next arrow.
        if(islocked!=null&&islocked.equalsIgnoreCase("false")&&locktype!=null&&!locktype.equals(""))
        {
            if(locktype.equalsIgnoreCase("resource")||locktype.equalsIgnoreCase("page"))
            holder.binding.activtynxtarrow.setBackground(ResourcesCompat.getDrawable(context.getResources(),R.drawable.ic_next_arrow,null));
        }
        // Pick the file icon by extension; difference key 4 uses its own icon set.
        if(ext!=null&&!ext.equals(""))
        {
            // Each extension is trimmed and compared ignoring case, so " PDF " matches "pdf". Both
            // branches map the same extensions to the same kinds of icon and differ only in which
            // drawables they use.
            if (ApplicationUtil.checkApplicationDifferenceKey(context) == 4) {
                if (ext.trim().equalsIgnoreCase("doc")) {
                    holder.binding.fileImage.setImageDrawable(ResourcesCompat.getDrawable(context.getResources(), R.drawable.ic_file_word_variant, null));
                } else if (ext.trim().equalsIgnoreCase("docx")) {
                    holder.binding.fileImage.setImageDrawable(ResourcesCompat.getDrawable(context.getResources(), R.drawable.ic_file_word_variant, null));
                } else if (ext.trim().equalsIgnoreCase("txt")) {
                    holder.binding.fileImage.setImageDrawable(ResourcesCompat.getDrawable(context.getResources(), R.drawable.ic_file_text_variant, null));
                } else if (ext.trim().equalsIgnoreCase("pdf")) {
                    holder.binding.fileImage.setImageDrawable(ResourcesCompat.getDrawable(context.getResources(), R.drawable.ic_file_pdf_variant, null));
                } else if (ext.trim().equalsIgnoreCase("ppt")) {
                    holder.binding.fileImage.setImageDrawable(ResourcesCompat.getDrawable(context.getResources(), R.drawable.ic_file_powerpoint_variant, null));
                } else if (ext.trim().equalsIgnoreCase("pptx")) {
                    holder.binding.fileImage.setImageDrawable(ResourcesCompat.getDrawable(context.getResources(), R.drawable.ic_file_powerpoint_variant, null));
                } else if (ext.trim().equalsIgnoreCase("pptm")) {
                    holder.binding.fileImage.setImageDrawable(ResourcesCompat.getDrawable(context.getResources(), R.drawable.ic_file_powerpoint_variant, null));
                } else if (ext.trim().equalsIgnoreCase("mp4")) {
                    holder.binding.fileImage.setImageDrawable(ResourcesCompat.getDrawable(context.getResources(), R.drawable.ic_file_video_variant, null));
                } else if (ext.trim().equalsIgnoreCase("wmv") || ext.trim().equalsIgnoreCase("mov")
                        || ext.trim().equalsIgnoreCase("mpg") || ext.trim().equalsIgnoreCase("flv")
                        || ext.trim().equalsIgnoreCase("3gp") || ext.trim().equalsIgnoreCase("m4v")
                        || ext.trim().equalsIgnoreCase("wav")) {
                    holder.binding.fileImage.setImageDrawable(ResourcesCompat.getDrawable(context.getResources(), R.drawable.ic_file_video_variant, null));
                } else if (ext.trim().equalsIgnoreCase("mp3") || ext.trim().equalsIgnoreCase("ogg")) {
                    holder.binding.fileImage.setImageDrawable(ResourcesCompat.getDrawable(context.getResources(), R.drawable.ic_file_audio_variant, null));
                } else if (ext.trim().equalsIgnoreCase("xls") || ext.trim().equalsIgnoreCase("xlsx")) {
                    holder.binding.fileImage.setImageDrawable(ResourcesCompat.getDrawable(context.getResources(), R.drawable.ic_file_excel_variant, null));
                } else if (ext.trim().equalsIgnoreCase("swf")) {
                    holder.binding.fileImage.setImageDrawable(ResourcesCompat.getDrawable(context.getResources(), R.drawable.ic_file_flash_variant, null));
                } else if (ext.trim().equalsIgnoreCase("png") || ext.trim().equalsIgnoreCase("bmp")
                        || ext.trim().equalsIgnoreCase("jpeg") || ext.trim().equalsIgnoreCase("jpg")
                        || ext.trim().equalsIgnoreCase("gif")) {
                    holder.binding.fileImage.setImageDrawable(ResourcesCompat.getDrawable(context.getResources(), R.drawable.ic_file_image_variant, null));
                } else {
                    // Here the extension is not in the table. With a non-empty list, a row typed
                    // "app" (index 7, ignoring case) gets the app icon and every other row gets
                    // the generic one.
                    if (!items.isEmpty()) {
                        if ((((ArrayList) items.get(position)).get(7) != null) & (((String) ((ArrayList) items.get(position)).get(7)).equalsIgnoreCase("app"))) {
                            holder.binding.fileImage.setImageDrawable(ResourcesCompat.getDrawable(context.getResources(), R.drawable.ic_file_app_variant, null));
                        } else if ((((ArrayList) items.get(position)).get(7) != null) & (((String) ((ArrayList) items.get(position)).get(7)).equalsIgnoreCase("app"))) {
                            holder.binding.fileImage.setImageDrawable(ResourcesCompat.getDrawable(context.getResources(), R.drawable.ic_file_app_variant, null));
                        } else {
                            holder.binding.fileImage.setImageDrawable(ResourcesCompat.getDrawable(context.getResources(), R.drawable.ic_file_generic_variant, null));
                        }
                    } else {
                        // Only for an empty list does the row type "page" select the page icon.
                        if ((((ArrayList) items.get(position)).get(7) != null) & (((String) ((ArrayList) items.get(position)).get(7)).equalsIgnoreCase("page"))) {
                            holder.binding.fileImage.setImageDrawable(ResourcesCompat.getDrawable(context.getResources(), R.drawable.ic_file_page_variant, null));
                        } else if ((((ArrayList) items.get(position)).get(7) != null) & (((String) ((ArrayList) items.get(position)).get(7)).equalsIgnoreCase("page"))) {
                            holder.binding.fileImage.setImageDrawable(ResourcesCompat.getDrawable(context.getResources(), R.drawable.ic_file_page_variant, null));
                        } else {
                            holder.binding.fileImage.setImageDrawable(ResourcesCompat.getDrawable(context.getResources(), R.drawable.ic_file_generic_variant, null));
                        }
                    }
                }
            } else {
                // This is the icon set for every difference key other than 4. Extensions that are
                // not listed and rows whose type is not "app" get the generic file icon.
                if (ext.trim().equalsIgnoreCase("doc")) {
                    holder.binding.fileImage.setImageDrawable(ResourcesCompat.getDrawable(context.getResources(), R.drawable.ic_file_word, null));
                } else if (ext.trim().equalsIgnoreCase("docx")) {
                    holder.binding.fileImage.setImageDrawable(ResourcesCompat.getDrawable(context.getResources(), R.drawable.ic_file_word, null));
                } else if (ext.trim().equalsIgnoreCase("txt")) {
                    holder.binding.fileImage.setImageDrawable(ResourcesCompat.getDrawable(context.getResources(), R.drawable.ic_file_text, null));
                } else if (ext.trim().equalsIgnoreCase("pdf")) {
                    holder.binding.fileImage.setImageDrawable(ResourcesCompat.getDrawable(context.getResources(), R.drawable.ic_file_pdf, null));
                } else if (ext.trim().equalsIgnoreCase("ppt")) {
                    holder.binding.fileImage.setImageDrawable(ResourcesCompat.getDrawable(context.getResources(), R.drawable.ic_file_powerpoint, null));
                } else if (ext.trim().equalsIgnoreCase("pptx")) {
                    holder.binding.fileImage.setImageDrawable(ResourcesCompat.getDrawable(context.getResources(), R.drawable.ic_file_powerpoint, null));
                } else if (ext.trim().equalsIgnoreCase("pptm")) {
                    holder.binding.fileImage.setImageDrawable(ResourcesCompat.getDrawable(context.getResources(), R.drawable.ic_file_powerpoint, null));
                } else if (ext.trim().equalsIgnoreCase("mp4")) {
                    holder.binding.fileImage.setImageDrawable(ResourcesCompat.getDrawable(context.getResources(), R.drawable.ic_file_video, null));
                } else if (ext.trim().equalsIgnoreCase("wmv") || ext.trim().equalsIgnoreCase("mov")
                        || ext.trim().equalsIgnoreCase("mpg") || ext.trim().equalsIgnoreCase("flv")
                        || ext.trim().equalsIgnoreCase("3gp") || ext.trim().equalsIgnoreCase("m4v")
                        || ext.trim().equalsIgnoreCase("wav")) {
                    holder.binding.fileImage.setImageDrawable(ResourcesCompat.getDrawable(context.getResources(), R.drawable.ic_file_video, null));
                } else if (ext.trim().equalsIgnoreCase("mp3") || ext.trim().equalsIgnoreCase("ogg")) {
                    holder.binding.fileImage.setImageDrawable(ResourcesCompat.getDrawable(context.getResources(), R.drawable.ic_file_audio, null));
                } else if (ext.trim().equalsIgnoreCase("xls") || ext.trim().equalsIgnoreCase("xlsx")) {
                    holder.binding.fileImage.setImageDrawable(ResourcesCompat.getDrawable(context.getResources(), R.drawable.ic_file_excel, null));
                } else if (ext.trim().equalsIgnoreCase("swf")) {
                    holder.binding.fileImage.setImageDrawable(ResourcesCompat.getDrawable(context.getResources(), R.drawable.ic_file_flash, null));
                } else if (ext.trim().equalsIgnoreCase("png") || ext.trim().equalsIgnoreCase("bmp")
                        || ext.trim().equalsIgnoreCase("jpeg") || ext.trim().equalsIgnoreCase("jpg")
                        || ext.trim().equalsIgnoreCase("gif")) {
                    holder.binding.fileImage.setImageDrawable(ResourcesCompat.getDrawable(context.getResources(), R.drawable.ic_file_image, null));
                } else {
                    // For extensions not listed above, the non-variant set still falls back to the
                    // variant generic drawable, just as the variant set does.
                    if (!items.isEmpty()) {
                        if ((((ArrayList) items.get(position)).get(7) != null) & (((String) ((ArrayList) items.get(position)).get(7)).equalsIgnoreCase("app"))) {
                            holder.binding.fileImage.setImageDrawable(ResourcesCompat.getDrawable(context.getResources(), R.drawable.ic_file_app, null));
                        } else if ((((ArrayList) items.get(position)).get(7) != null) & (((String) ((ArrayList) items.get(position)).get(7)).equalsIgnoreCase("app"))) {
                            holder.binding.fileImage.setImageDrawable(ResourcesCompat.getDrawable(context.getResources(), R.drawable.ic_file_app, null));
                        } else {
                            holder.binding.fileImage.setImageDrawable(ResourcesCompat.getDrawable(context.getResources(), R.drawable.ic_file_generic_variant, null));
                        }
                    } else {
                        if ((((ArrayList) items.get(position)).get(7) != null) & (((String) ((ArrayList) items.get(position)).get(7)).equalsIgnoreCase("page"))) {
                            holder.binding.fileImage.setImageDrawable(ResourcesCompat.getDrawable(context.getResources(), R.drawable.ic_file_page, null));
                        } else if ((((ArrayList) items.get(position)).get(7) != null) & (((String) ((ArrayList) items.get(position)).get(7)).equalsIgnoreCase("page"))) {
                            holder.binding.fileImage.setImageDrawable(ResourcesCompat.getDrawable(context.getResources(), R.drawable.ic_file_page, null));
                        }
                    }
                }
            }
        }
        else
        {
            // With no extension, every difference key sets the generic default icon.
            holder.binding.fileImage.setImageDrawable(ResourcesCompat.getDrawable(context.getResources(), R.drawable.ic_file_generic_variant,null));
        }

        // The row click gets the lock flag, lock type and activity type captured at this bind
        // along with the position and holder, so it acts on the values shown, not on later list
        // edits.
        holder.binding.filelinear.setOnClickListener(new AttachmentClickListener(this,position,islocked,locktype,activitytype,holder));

        // The lock area gets its own listener with code 4, separate from the row and arrow
        // listeners.
        holder.binding.locklayout.setOnClickListener(new LockClickListener(this, holder, 4));
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // Inflating from the parent's context gives the row the theme of the screen that holds the
        // list.
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());

        // attachToRoot is false because RecyclerView adds the row view to the parent itself.
        TalbevelListRowBinding binding =DataBindingUtil.inflate(inflater,R.layout.talbevel_list_row, parent, false);
        ListRowViewHolder2 listRowViewHolder = new ListRowViewHolder2(binding.getRoot());
        // The binding is stored on the holder so onBindViewHolder can reach the row's views
        // through holder.binding.
        listRowViewHolder.binding=binding;
                return listRowViewHolder;
   }

    /**
     * All seven sync-service callbacks in this class have empty bodies, so network and worker
     * events from those services leave the list and its rows unchanged.
     */
    @Override
    public void updateFileProgress(INetworkService m_aNetworkInvoker, boolean isParentActivity) {
    }

    @Override
    public void internalNetworkSucceed(INetworkService m_aNetworkInvoker) {
    }

    @Override
    public void startInternalNetworkHit(INetworkService m_aNetworkInvoker) {
    }

    @Override
    public void internalNetworkFailed(INetworkService m_aNetworkInvoker) {
    }

    /**
     * The worker callbacks do nothing either, so a worker that starts, succeeds or fails causes no
     * redraw here.
     */
    @Override
    public void workerFailed(ISyncWorkerService workerService) {
    }

    @Override
    public void startWorker(ISyncWorkerService workerService, boolean bln) {
    }

    @Override
    public void workerSucceed(ISyncWorkerService workerService) {
    }

    }
