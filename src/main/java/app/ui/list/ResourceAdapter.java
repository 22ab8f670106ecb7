/*
 * Binds RecyclerView rows from a list of string lists, reading each field by a fixed column index.
 * onCreateViewHolder inflates a data-bound row and registers the adapter with SyncEventManager, so
 * later file download results arrive through internalNetworkSucceed and internalNetworkFailed.
 * Those callbacks rewrite a row's download-state column, store the row index in positionBundle and
 * post message 0 to the handler that onBindViewHolder creates. onBindViewHolder chooses each row's
 * arrow from that state, picks a file-type icon and attaches click listeners tied to the row
 * position. The two static helpers act on a given adapter's context: one opens a downloaded
 * attachment and logs the view, the other launches an installed app or opens its store page.
 */
package app.ui.list;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.core.content.res.ResourcesCompat;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.talbevel.app.R;
import com.talbevel.app.bean.NotesListDTO;
import com.talbevel.app.database.DBAdapter;
import com.talbevel.app.entities.TopicEntity;
import com.talbevel.app.sync.interfaces.IFileDownloadNetworkService;
import com.talbevel.app.sync.interfaces.INetworkService;
import com.talbevel.app.sync.interfaces.ISyncInternalNetworkSubscriber;
import com.talbevel.app.sync.interfaces.ISyncNotifyResponseIDService;
import com.talbevel.app.sync.interfaces.ISyncWorkerService;
import com.talbevel.app.sync.interfaces.ISyncWorkerSubscriber;
import com.talbevel.app.sync.syncmanager.SyncEventManager;
import com.talbevel.app.ui.TalbevelAttachmentListFragment;
import com.talbevel.app.uilib.TalbevelModuleSearchImplActivity;
import com.talbevel.app.uilib.databinding.TalbevelListRowBinding;
import com.talbevel.app.util.ApplicationConstant;
import com.talbevel.app.util.ApplicationConstantBase;
import com.talbevel.app.util.ApplicationUtil;

import java.io.File;
import java.util.ArrayList;


public final class ResourceAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements ISyncNotifyResponseIDService, ISyncInternalNetworkSubscriber, ISyncWorkerSubscriber
{
    public final Context context;
    public final String courseId, topicId;
    public ListRowViewHolder3 holder;
    /**
     * Each row is a list of strings read by position: 0 title, 1 file name, 4 entity id matched
     * against download results, 5 download state, 6 size in bytes, 7 module type, 9 module name,
     * 10 availability, 11 status and, only when the row is longer than 12 entries, 12 metadata.
     */
    public ArrayList<ArrayList<String>> items = new ArrayList<>();
    public View view;
    /**
     * Shared scratch bundle. Each download callback writes the changed row index under the key
     * "position" just before posting to handler, and every update reuses that same key.
     */
    public final Bundle positionBundle = new Bundle();

    /**
     * Assigned only inside onBindViewHolder, so it stays null until the first row is bound. Both
     * download callbacks post to it, so they depend on at least one bind having happened.
     */
    public Handler handler;

    /**
     * openAttachment casts this to TalbevelAttachmentListFragment, so opening an attachment needs
     * an instance of that type here.
     */
    public final TalbevelModuleSearchImplActivity searchActivity;

    /**
     * The list is stored as passed, not copied, so the state values the callbacks write into
     * column 5 show up in the caller's list too. Because the parameter is a raw ArrayList, nothing
     * checks that its rows are lists of strings before they are cast during binding.
     */
    public ResourceAdapter(final Context context, final ArrayList items, final TalbevelModuleSearchImplActivity searchActivity1) {
        this.items = items;
        this.context = context;
        // topic and course are not passed in, so both stay unset
        this.topicId = null;
        this.courseId = null;
        this.searchActivity = searchActivity1;
    }

    /**
     * Opens a file stored under the app's content folder through FileOpener, then counts the
     * attachment as read on the topic built from the adapter's topicId. Exceptions from opening
     * are printed and logged, and the method carries on.
     */
    public static void openAttachment(final ResourceAdapter adapter, final String fileNameP, final String attachmentId, final String cmId, final String sectionName) {
        // With "/" as the separator and fileNameP "notes.pdf", the path is DBAdapter.basePath,
        // then FOLDER_NAME, then content, ending in notes.pdf.
        final String filePath = DBAdapter.basePath + File.separator + ApplicationConstant.FOLDER_NAME + File.separator + "content" + File.separator + fileNameP;

        final File file = new File(filePath);
        final FileOpener resourcedialog = new FileOpener(adapter.context, 0);
        final NotesListDTO notesBean = new NotesListDTO();
        notesBean.setTopicId(adapter.topicId);
        notesBean.setCourseid(adapter.courseId);
        try {
            final TopicEntity topicEntity = new TopicEntity(adapter.topicId);
            // searchActivity is cast to TalbevelAttachmentListFragment inside the try. If the cast
            // or openFile throws, the read count below is not updated.
            resourcedialog.startMediaLoad(file, adapter.context, sectionName, cmId, (TalbevelAttachmentListFragment) adapter.searchActivity);
            topicEntity.updateTopicReadAttachmentCount(attachmentId);
        } catch (Exception e) {
            e.printStackTrace();
            ApplicationUtil.loggerInfo(e);
        }
        // These steps run outside the try, so the module-viewed event is logged with the current
        // Unix time and user id whether or not the file opened. cmId is passed both as the module
        // id and as the last argument.
        final long unixTime = ApplicationUtil.getCurrentUnixTime();
        final String userId = ApplicationUtil.userId;
        ApplicationUtil.getDevicesavedAllLogsinDB(adapter.context, unixTime, userId, cmId, "\\mod_resource\\event\\course_module_viewed", "view", cmId);
    }

    /**
     * An installed package is started through its launch intent for a result, which needs the
     * adapter's context to be an Activity because of the cast. A package that is not installed
     * gets its store details page instead.
     */
    public static void openOrInstallApp(final ResourceAdapter adapter, final String packageName) {
        final Context context = adapter.context;
        if (ApplicationUtil.checkApplicationAvailable(packageName, context)) {
            final Intent launchIntentForPackage = context.getPackageManager().getLaunchIntentForPackage(packageName);
            ((Activity) context).startActivityForResult(launchIntentForPackage, 1789);
        } else {
            try {
                // The store app's market scheme is tried first. When no activity can handle it,
                // the ActivityNotFoundException leads to the same details page on the Play Store
                // website, and that second start has no catch of its own.
                context.startActivity(new Intent("android.intent.action.VIEW", Uri.parse("market://details?id=" + packageName)));
            } catch (ActivityNotFoundException unused) {
                context.startActivity(new Intent("android.intent.action.VIEW", Uri.parse("http://play.google.com/store/apps/details?id=" + packageName)));
            }
        }
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows, so RecyclerView asks for no bindings in that case.
        if (this.items == null || this.items.size() <= 0) {
            return 0;
        }
        return this.items.size();
    }

    /**
     * Acts only on the download service named FILE_DOWNLOAD_DUMMY_DETAIL. Any exception during the
     * scan is caught and logged, and the scan stops at that row. That includes a non-numeric value
     * in column 5 or a null handler.
     */
    @Override
    public void internalNetworkFailed(INetworkService iNetworkService) {
        try {
            if (iNetworkService.getServiceName().equalsIgnoreCase(ApplicationConstantBase.FILE_DOWNLOAD_DUMMY_DETAIL)) {
                // The internet status check runs before any row is touched, on every matching
                // failure.
                ApplicationUtil.checkInternetStatus(this.context, 0);
                if (this.items != null) {
                    if (this.items.size() > 0) {
                        // When this check passes, only the single row whose column 4 equals the
                        // failed service's entity id is reset. Otherwise every resource row still
                        // in state 2 is reset, whatever entity failed.
                        if (ApplicationUtil.checkApplicationPackage(this.context)) {
                            for (int i = 0; i < this.items.size(); i++) {
                                // The first match wins and the method returns, so a later row with
                                // the same entity id keeps its state.
                                if (((String) ((ArrayList) this.items.get(i)).get(4)).equals(iNetworkService.getEntityId())) {
                                    Log.d("ORWIN NetworkFailed", "Internet -" + iNetworkService.getEntityId() + "--postion-" + i);
                                    TopicEntity topicEntity = new TopicEntity();
                                    // The stored attachment is written with state 0 first, then
                                    // the in-memory row is set to "0" to match before the handler
                                    // is told.
                                    topicEntity.updateAttachmentToDB((ArrayList) this.items.get(i), 0, this.context);
                                    ((ArrayList) this.items.get(i)).set(5, "0");
                                    this.positionBundle.putInt("position", i);
                                    this.handler.sendEmptyMessage(0);
                                    return;
                                }
                            }
                            // No row matched the entity id, so nothing changes and no message is
                            // posted.
                            return;
                        }
                        // Example: resource rows at indexes 0, 1 and 2 with states "2", "1" and
                        // "2" lead to rows 0 and 2 being reset to "0". Two messages are posted,
                        // and after the loop "position" holds 2.
                        int i2 = 0;
                        while (i2 < this.items.size()) {
                            // The module type is compared here ignoring case, and the && means
                            // non-resource rows are skipped before column 5 is parsed.
                            if (((String) ((ArrayList) this.items.get(i2)).get(7)).equalsIgnoreCase("resource") && Integer.parseInt((String) ((ArrayList) this.items.get(i2)).get(5)) == 2) {
                                Log.d("ORWIN NetworkFailed", "No Internet -" + iNetworkService.getEntityId() + "--postion-" + i2);
                                TopicEntity topicEntity2 = new TopicEntity();
                                topicEntity2.updateAttachmentToDB((ArrayList) this.items.get(i2), 0, this.context);
                                ((ArrayList) this.items.get(i2)).set(5, "0");
                                this.positionBundle.putInt("position", i2);
                                this.handler.sendEmptyMessage(0);
                            }
                            i2++;
                        }
                    }
                }
            }
        } catch (Exception e) {
            ApplicationUtil.loggerInfo(e);
        }
    }

    /**
     * Left empty: of the subscriber callbacks, only internal network success and failure change
     * rows.
     */
    @Override
    public void startInternalNetworkHit(INetworkService iNetworkService) {
    }

    @Override
    public void startWorker(ISyncWorkerService iSyncWorkerService, boolean z) {
    }

    @Override
    public void updateFileProgress(INetworkService iNetworkService, boolean z) {
    }

    @Override
    public void workerFailed(ISyncWorkerService iSyncWorkerService) {
    }

    @Override
    public void workerSucceed(ISyncWorkerService iSyncWorkerService) {
    }

    /**
     * Marks the first row whose column 4 equals the finished download's entity id with "1" and
     * posts its index. Unlike the failure path, it writes nothing to the database and has no catch
     * around it. A row list or handler problem here therefore reaches the caller.
     */
    @Override
    public void internalNetworkSucceed(INetworkService iNetworkService) {
        if (iNetworkService.getServiceName().equalsIgnoreCase(ApplicationConstantBase.FILE_DOWNLOAD_DUMMY_DETAIL)) {
            IFileDownloadNetworkService iFileDownloadNetworkService = (IFileDownloadNetworkService) iNetworkService;
            if (this.items != null && this.items.size() > 0) {
                int i = 0;
                while (i < this.items.size()) {
                    if (!((String) ((ArrayList) this.items.get(i)).get(4)).equals(iNetworkService.getEntityId())) {
                        i++;
                    } else {
                        Log.d("ORWIN NetworkSucceed", iNetworkService.getEntityId() + "--postion-" + i);
                        ((ArrayList) this.items.get(i)).set(5, "1");
                        this.positionBundle.putInt("position", i);
                        // Returning after the first match leaves later rows with the same entity
                        // id unchanged.
                        this.handler.sendEmptyMessage(0);
                        return;
                    }
                }
            }
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(final ViewGroup viewGroup, final int i) {
        TalbevelListRowBinding talbevelListRowBinding = DataBindingUtil.inflate(LayoutInflater.from(viewGroup.getContext()), R.layout.talbevel_list_row, viewGroup, false);
        SyncEventManager.getInstance().addInternalNetworkSubscriber(this);
        ListRowViewHolder3 holder1 = new ListRowViewHolder3(talbevelListRowBinding.getRoot());
        holder1.binding = talbevelListRowBinding;
        return holder1;
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder viewHolder, final int position) {
        ListRowViewHolder3 resourceViewHolder = (ListRowViewHolder3) viewHolder;
        // A new Handler replaces the field on each bind, so the download callbacks post to
        // whichever one was created last.
        this.handler = new Handler(new MessageHandlerCallback(this, 0));
        String resourseMetaData = "";
        String fileExt = "";
        String resourseTitle;
        String moduleName;
        String availability;
        String status;
        ImageView fileIconView;
        if (this.items != null && !this.items.isEmpty()) {
            resourseTitle = (String) ((ArrayList) this.items.get(position)).get(0);
            resourceViewHolder.binding.filename.setText(resourseTitle);
            if (((String) ((ArrayList) this.items.get(position)).get(7)).equalsIgnoreCase("resource")) {
                // The extension is taken only for resource rows. For app or page rows fileExt
                // stays empty and the icon comes from the missing-extension branch further down.
                fileExt = ApplicationUtil.getFileExt((String) ((ArrayList) this.items.get(position)).get(1));
            }
            moduleName = (String) ((ArrayList) this.items.get(position)).get(9);
            availability = (String) ((ArrayList) this.items.get(position)).get(10);
            status = (String) ((ArrayList) this.items.get(position)).get(11);
            // Column 12 is optional: resourseMetaData keeps its empty default unless the row has
            // more than 12 entries.
            if (this.items.get(position) != null && ((ArrayList) this.items.get(position)).size() > 12) {
                resourseMetaData = (String) ((ArrayList) this.items.get(position)).get(12);
            }
        } else {
            resourceViewHolder.binding.filename.setText((CharSequence) ((ArrayList) this.items.get(position)).get(0));
            if (((String) ((ArrayList) this.items.get(position)).get(7)).equalsIgnoreCase("resource")) {
                fileExt = ApplicationUtil.getFileExt((String) ((ArrayList) this.items.get(position)).get(1));
            }
            moduleName = (String) ((ArrayList) this.items.get(position)).get(9);
            availability = (String) ((ArrayList) this.items.get(position)).get(10);
            status = (String) ((ArrayList) this.items.get(position)).get(11);
        }
        TalbevelListRowBinding itemRowBinding = resourceViewHolder.binding;
        itemRowBinding.locktext.setBackgroundColor(Color.TRANSPARENT);
        ApplicationUtil.disableViewINWebView(itemRowBinding.locktext);

        // column 5 holds the download state: 1 downloaded, 2 downloading
        int isDownloading;
        // This check is case-sensitive, unlike the earlier one, so a type written as "Resource"
        // gets an extension but takes the non-resource arrow branch.
        if (((ArrayList) this.items.get(position)).get(7) != null && ((String) ((ArrayList) this.items.get(position)).get(7)).equals("resource")) {
            // Column 6 must parse as a long byte count, which getFileSize turns into display text;
            // a non-numeric value throws out of the bind.
            itemRowBinding.fileSize.setText(ApplicationUtil.getFileSize(Long.parseLong((String) ((ArrayList) this.items.get(position)).get(6))));
            itemRowBinding.activtynxtarrow.setVisibility(View.VISIBLE);
            itemRowBinding.downloadingfilestatus.setVisibility(View.GONE);
            // Column 5 must also be numeric. Progress is hidden first, so only state 2 shows it
            // and hides the arrow.
            isDownloading = Integer.parseInt((String) ((ArrayList) this.items.get(position)).get(5));
            if (isDownloading == 1) {
                itemRowBinding.activtynxtarrow.setBackgroundResource(R.drawable.ic_next_arrow_disabled);
            } else if (isDownloading == 2) {
                itemRowBinding.downloadingfilestatus.setVisibility(View.VISIBLE);
                itemRowBinding.activtynxtarrow.setVisibility(View.GONE);
            } else {
                // Any other state, including the "0" written when a download fails, shows the
                // attachment arrow.
                itemRowBinding.activtynxtarrow.setBackgroundResource(R.drawable.ic_next_arrow_attachment);
            }
        } else {
            // Non-resource rows never show download progress and always get the done arrow.
            itemRowBinding.downloadingfilestatus.setVisibility(View.GONE);
            itemRowBinding.activtynxtarrow.setVisibility(View.VISIBLE);
            itemRowBinding.activtynxtarrow.setBackgroundResource(R.drawable.ic_next_arrow_done);
        }

        // The listener captures position and holder at bind time, so it acts on the row as it was
        // bound.
        itemRowBinding.activtynxtarrow.setOnClickListener(new ResourceClickListener(this, position, resourceViewHolder));

        Context context = this.context;
        // This runs after the state branch, so for an unavailable resource or page this drawable
        // replaces whichever arrow background was chosen above.
        if (availability != null && availability.equalsIgnoreCase("false") && moduleName != null && !moduleName.equals("") && (moduleName.equalsIgnoreCase("resource") || moduleName.equalsIgnoreCase("page"))) {
            itemRowBinding.activtynxtarrow.setBackground(ResourcesCompat.getDrawable(context.getResources(), R.drawable.ic_next_arrow, null));
        }
        // A non-empty extension picks by extension first, trimmed and ignoring case, so " PDF "
        // gets the pdf icon. When checkApplicationDifferenceKey returns 4, every choice uses the
        // _variant drawable set instead of the plain one.
        if (!(fileExt == null || fileExt.equals(""))) {
            if (ApplicationUtil.checkApplicationDifferenceKey(this.context) == 4) {
                if (fileExt.trim().equalsIgnoreCase("doc")) {
                    fileIconView = itemRowBinding.fileImage;
                    fileIconView.setImageDrawable(ResourcesCompat.getDrawable(context.getResources(), R.drawable.ic_file_word_variant, null));
                } else if (fileExt.trim().equalsIgnoreCase("docx")) {
                    fileIconView = itemRowBinding.fileImage;
                    fileIconView.setImageDrawable(ResourcesCompat.getDrawable(context.getResources(), R.drawable.ic_file_word_variant, null));
                } else if (fileExt.trim().equalsIgnoreCase("txt")) {
                    fileIconView = itemRowBinding.fileImage;
                    fileIconView.setImageDrawable(ResourcesCompat.getDrawable(context.getResources(), R.drawable.ic_file_text_variant, null));
                } else if (fileExt.trim().equalsIgnoreCase("pdf")) {
                    fileIconView = itemRowBinding.fileImage;
                    fileIconView.setImageDrawable(ResourcesCompat.getDrawable(context.getResources(), R.drawable.ic_file_pdf_variant, null));
                } else if (fileExt.trim().equalsIgnoreCase("ppt")) {
                    fileIconView = itemRowBinding.fileImage;
                    fileIconView.setImageDrawable(ResourcesCompat.getDrawable(context.getResources(), R.drawable.ic_file_powerpoint_variant, null));
                } else if (fileExt.trim().equalsIgnoreCase("pptx")) {
                    fileIconView = itemRowBinding.fileImage;
                    fileIconView.setImageDrawable(ResourcesCompat.getDrawable(context.getResources(), R.drawable.ic_file_powerpoint_variant, null));
                } else if (fileExt.trim().equalsIgnoreCase("pptm")) {
                    fileIconView = itemRowBinding.fileImage;
                    fileIconView.setImageDrawable(ResourcesCompat.getDrawable(context.getResources(), R.drawable.ic_file_powerpoint_variant, null));
                } else if (fileExt.trim().equalsIgnoreCase("mp4")) {
                    fileIconView = itemRowBinding.fileImage;
                    fileIconView.setImageDrawable(ResourcesCompat.getDrawable(context.getResources(), R.drawable.ic_file_video_variant, null));
                } else if (fileExt.trim().equalsIgnoreCase("wmv") || fileExt.trim().equalsIgnoreCase("mov") || fileExt.trim().equalsIgnoreCase("mpg") || fileExt.trim().equalsIgnoreCase("flv") || fileExt.trim().equalsIgnoreCase("3gp") || fileExt.trim().equalsIgnoreCase("m4v") || fileExt.trim().equalsIgnoreCase("wav")) {
                    fileIconView = itemRowBinding.fileImage;
                    fileIconView.setImageDrawable(ResourcesCompat.getDrawable(context.getResources(), R.drawable.ic_file_video_variant, null));
                } else if (fileExt.trim().equalsIgnoreCase("mp3") || fileExt.trim().equalsIgnoreCase("ogg")) {
                    fileIconView = itemRowBinding.fileImage;
                    fileIconView.setImageDrawable(ResourcesCompat.getDrawable(context.getResources(), R.drawable.ic_file_audio_variant, null));
                } else if (fileExt.trim().equalsIgnoreCase("xls") || fileExt.trim().equalsIgnoreCase("xlsx")) {
                    fileIconView = itemRowBinding.fileImage;
                    fileIconView.setImageDrawable(ResourcesCompat.getDrawable(context.getResources(), R.drawable.ic_file_excel_variant, null));
                } else if (fileExt.trim().equalsIgnoreCase("swf")) {
                    fileIconView = itemRowBinding.fileImage;
                    fileIconView.setImageDrawable(ResourcesCompat.getDrawable(context.getResources(), R.drawable.ic_file_flash_variant, null));
                } else if (fileExt.trim().equalsIgnoreCase("png") || fileExt.trim().equalsIgnoreCase("bmp") || fileExt.trim().equalsIgnoreCase("jpeg") || fileExt.trim().equalsIgnoreCase("jpg") || fileExt.trim().equalsIgnoreCase("gif")) {
                    fileIconView = itemRowBinding.fileImage;
                    fileIconView.setImageDrawable(ResourcesCompat.getDrawable(context.getResources(), R.drawable.ic_file_image_variant, null));
                } else if (!this.items.isEmpty()) {
                    if (!(((ArrayList) this.items.get(position)).get(7) == null || !((String) ((ArrayList) this.items.get(position)).get(7)).equalsIgnoreCase("app"))) {
                        fileIconView = itemRowBinding.fileImage;
                        fileIconView.setImageDrawable(ResourcesCompat.getDrawable(context.getResources(), R.drawable.ic_file_app_variant, null));
                    } else if (!(((ArrayList) this.items.get(position)).get(7) == null || !((String) ((ArrayList) this.items.get(position)).get(7)).equalsIgnoreCase("app"))) {
                        fileIconView = itemRowBinding.fileImage;
                        fileIconView.setImageDrawable(ResourcesCompat.getDrawable(context.getResources(), R.drawable.ic_file_app_variant, null));
                    } else {
                        fileIconView = itemRowBinding.fileImage;
                        fileIconView.setImageDrawable(ResourcesCompat.getDrawable(context.getResources(), R.drawable.ic_file_generic_variant, null));
                    }
                } else if (!(((ArrayList) this.items.get(position)).get(7) == null || !((String) ((ArrayList) this.items.get(position)).get(7)).equalsIgnoreCase("page"))) {
                    fileIconView = itemRowBinding.fileImage;
                    fileIconView.setImageDrawable(ResourcesCompat.getDrawable(context.getResources(), R.drawable.ic_file_page_variant, null));
                } else if (!(((ArrayList) this.items.get(position)).get(7) == null || !((String) ((ArrayList) this.items.get(position)).get(7)).equalsIgnoreCase("page"))) {
                    fileIconView = itemRowBinding.fileImage;
                    fileIconView.setImageDrawable(ResourcesCompat.getDrawable(context.getResources(), R.drawable.ic_file_page_variant, null));
                } else {
                    fileIconView = itemRowBinding.fileImage;
                    fileIconView.setImageDrawable(ResourcesCompat.getDrawable(context.getResources(), R.drawable.ic_file_generic_variant, null));
                }
            } else if (fileExt.trim().equalsIgnoreCase("doc")) {
                fileIconView = itemRowBinding.fileImage;
                fileIconView.setImageDrawable(ResourcesCompat.getDrawable(context.getResources(), R.drawable.ic_file_word, null));
            } else if (fileExt.trim().equalsIgnoreCase("docx")) {
                fileIconView = itemRowBinding.fileImage;
                fileIconView.setImageDrawable(ResourcesCompat.getDrawable(context.getResources(), R.drawable.ic_file_word, null));
            } else if (fileExt.trim().equalsIgnoreCase("txt")) {
                fileIconView = itemRowBinding.fileImage;
                fileIconView.setImageDrawable(ResourcesCompat.getDrawable(context.getResources(), R.drawable.ic_file_text, null));
            } else if (fileExt.trim().equalsIgnoreCase("pdf")) {
                fileIconView = itemRowBinding.fileImage;
                fileIconView.setImageDrawable(ResourcesCompat.getDrawable(context.getResources(), R.drawable.ic_file_pdf, null));
            } else if (fileExt.trim().equalsIgnoreCase("ppt")) {
                fileIconView = itemRowBinding.fileImage;
                fileIconView.setImageDrawable(ResourcesCompat.getDrawable(context.getResources(), R.drawable.ic_file_powerpoint, null));
            } else if (fileExt.trim().equalsIgnoreCase("pptx")) {
                fileIconView = itemRowBinding.fileImage;
                fileIconView.setImageDrawable(ResourcesCompat.getDrawable(context.getResources(), R.drawable.ic_file_powerpoint, null));
            } else if (fileExt.trim().equalsIgnoreCase("pptm")) {
                fileIconView = itemRowBinding.fileImage;
                fileIconView.setImageDrawable(ResourcesCompat.getDrawable(context.getResources(), R.drawable.ic_file_powerpoint, null));
            } else if (fileExt.trim().equalsIgnoreCase("mp4")) {
                fileIconView = itemRowBinding.fileImage;
                fileIconView.setImageDrawable(ResourcesCompat.getDrawable(context.getResources(), R.drawable.ic_file_video, null));
            } else if (fileExt.trim().equalsIgnoreCase("wmv") || fileExt.trim().equalsIgnoreCase("mov") || fileExt.trim().equalsIgnoreCase("mpg") || fileExt.trim().equalsIgnoreCase("flv") || fileExt.trim().equalsIgnoreCase("3gp") || fileExt.trim().equalsIgnoreCase("m4v") || fileExt.trim().equalsIgnoreCase("wav")) {
                fileIconView = itemRowBinding.fileImage;
                fileIconView.setImageDrawable(ResourcesCompat.getDrawable(context.getResources(), R.drawable.ic_file_video, null));
            } else if (fileExt.trim().equalsIgnoreCase("mp3") || fileExt.trim().equalsIgnoreCase("ogg")) {
                fileIconView = itemRowBinding.fileImage;
                fileIconView.setImageDrawable(ResourcesCompat.getDrawable(context.getResources(), R.drawable.ic_file_audio, null));
            } else if (fileExt.trim().equalsIgnoreCase("xls") || fileExt.trim().equalsIgnoreCase("xlsx")) {
                fileIconView = itemRowBinding.fileImage;
                fileIconView.setImageDrawable(ResourcesCompat.getDrawable(context.getResources(), R.drawable.ic_file_excel, null));
            } else if (fileExt.trim().equalsIgnoreCase("swf")) {
                fileIconView = itemRowBinding.fileImage;
                fileIconView.setImageDrawable(ResourcesCompat.getDrawable(context.getResources(), R.drawable.ic_file_flash, null));
            } else if (fileExt.trim().equalsIgnoreCase("png") || fileExt.trim().equalsIgnoreCase("bmp") || fileExt.trim().equalsIgnoreCase("jpeg") || fileExt.trim().equalsIgnoreCase("jpg") || fileExt.trim().equalsIgnoreCase("gif")) {
                fileIconView = itemRowBinding.fileImage;
                fileIconView.setImageDrawable(ResourcesCompat.getDrawable(context.getResources(), R.drawable.ic_file_image, null));
            } else if (!this.items.isEmpty()) {
                if (!(((ArrayList) this.items.get(position)).get(7) == null || !((String) ((ArrayList) this.items.get(position)).get(7)).equalsIgnoreCase("app"))) {
                    fileIconView = itemRowBinding.fileImage;
                    fileIconView.setImageDrawable(ResourcesCompat.getDrawable(context.getResources(), R.drawable.ic_file_app, null));
                } else if (!(((ArrayList) this.items.get(position)).get(7) == null || !((String) ((ArrayList) this.items.get(position)).get(7)).equalsIgnoreCase("app"))) {
                    fileIconView = itemRowBinding.fileImage;
                    fileIconView.setImageDrawable(ResourcesCompat.getDrawable(context.getResources(), R.drawable.ic_file_app, null));
                } else {
                    // In the plain set, an unmatched extension on a non-app row clears the icon
                    // rather than showing a generic one.
                    itemRowBinding.fileImage.setImageDrawable(null);
                }
            } else if (!(((ArrayList) this.items.get(position)).get(7) == null || !((String) ((ArrayList) this.items.get(position)).get(7)).equalsIgnoreCase("page"))) {
                fileIconView = itemRowBinding.fileImage;
                fileIconView.setImageDrawable(ResourcesCompat.getDrawable(context.getResources(), R.drawable.ic_file_page, null));
            } else if (!(((ArrayList) this.items.get(position)).get(7) == null || !((String) ((ArrayList) this.items.get(position)).get(7)).equalsIgnoreCase("page"))) {
                fileIconView = itemRowBinding.fileImage;
                fileIconView.setImageDrawable(ResourcesCompat.getDrawable(context.getResources(), R.drawable.ic_file_page, null));
            }
        } else if (ApplicationUtil.checkApplicationDifferenceKey(this.context) == 4) {
            fileIconView = itemRowBinding.fileImage;
            fileIconView.setImageDrawable(ResourcesCompat.getDrawable(context.getResources(), R.drawable.ic_file_generic_variant, null));
        } else if ("page".equalsIgnoreCase((String) ((ArrayList) this.items.get(position)).get(7))) {
            fileIconView = itemRowBinding.fileImage;
            fileIconView.setImageDrawable(ResourcesCompat.getDrawable(context.getResources(), R.drawable.ic_file_page, null));
        } else if ("app".equalsIgnoreCase((String) ((ArrayList) this.items.get(position)).get(7))) {
            fileIconView = itemRowBinding.fileImage;
            fileIconView.setImageDrawable(ResourcesCompat.getDrawable(context.getResources(), R.drawable.ic_file_app, null));
        }
        // The row body listener receives this row's availability, module name and status along
        // with the position and holder. The lock layout listener receives the holder and the value
        // 3.
        itemRowBinding.filelinear.setOnClickListener(new ItemClickListener3(this, position, availability, moduleName, status, resourceViewHolder));
        itemRowBinding.locklayout.setOnClickListener(new LockClickListener(this, resourceViewHolder, 3));
    }
}
