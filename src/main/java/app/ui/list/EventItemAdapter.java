/*
 * Shows course-event rows in a RecyclerView in one of three forms, fixed by the constructor's
 * viewType: files and modules (1), conference activities such as polls and quizzes (2), and forum
 * discussions (3). Each row is a list of strings whose columns mean different things in each form,
 * and the same row lists are read again when an item is clicked. onCreateViewHolder inflates the
 * layout and finds the views for the form. onBindViewHolder fills them and attaches an
 * ActionClickListener3 that carries the position and a code of 0, 1 or 2. The static onItemClicked
 * turns a click into an action: opening a local file, a page, a link, another app or its store
 * page, a poll screen, a background load, or a discussion screen.
 */
package app.ui.list;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.talbevel.app.R;
import com.talbevel.app.animation.CustomAnimatedLinearLayout;
import com.talbevel.app.animation.CustomAnimatedTextView;
import com.talbevel.app.bean.NotesListDTO;
import com.talbevel.app.database.DBAdapter;
import com.talbevel.app.ui.CommomActvityListingFragment;
import com.talbevel.app.ui.ConferencePollFragment;
import com.talbevel.app.ui.TalbevelEventActvityDetailFragment;
import com.talbevel.app.uilib.TalbevelModuleSearchImplActivity;
import com.talbevel.app.uilib.TalbevelPageListActivity;
import com.talbevel.app.util.ApplicationConstant;
import com.talbevel.app.util.ApplicationConstantBase;
import com.talbevel.app.util.ApplicationUtil;

import java.io.File;
import java.text.ParseException;
import java.util.ArrayList;

import compat.ColorResolver;
import res.DrawableLoader;
import tasks.DownloadSubmitTask;

public final class EventItemAdapter extends RecyclerView.Adapter {
    /** The questionnaire row that DownloadSubmitTask loads for ExternalPageHandler. */
    public ArrayList itemList;
    /**
     * Rows indexed by adapter position. Each inner list is read by column index, so every row must
     * be long enough for the columns its form and click path use (up to index 11 for url rows).
     */
    public final ArrayList<ArrayList<String>> items;
    public final Context context;
    public final String courseId;
    /**
     * The one view type used for every row. Any value other than 1, 2 or 3 makes getItemCount
     * return 0.
     */
    public final int viewType;
    /**
     * Receives startActivityForResult when an installed app is launched, and is handed to
     * FileOpener when it is one of the two listing types checked in onItemClicked.
     */
    public final TalbevelModuleSearchImplActivity host;

    /**
     * Types 1 and 2 share the file_web_activity_card layout and get the icon, layout, name and
     * date views. Type 3 gets the session card with its four text views and container. Each holder
     * has only the fields for its own type set, and the others stay null, so binding must use the
     * same type that created the holder.
     */
    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View view = null;
        if (i == 1) {
            view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.file_web_activity_card, viewGroup, false);
        } else if (i == 2) {
            view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.file_web_activity_card, viewGroup, false);
        } else if (i == 3) {
            view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.talbevel_event_sesion_activity_cardview_row, viewGroup, false);
        }
        EventItemViewHolder viewHolder = new EventItemViewHolder(view);
        if (i != 1 && i != 2) {
            if (i == 3) {
                viewHolder.categoryText = (CustomAnimatedTextView) view.findViewById(R.id.cat_text_sesion_card);
                viewHolder.durationText = (CustomAnimatedTextView) view.findViewById(R.id.duration_text_sesion_card);
                viewHolder.priceText = (CustomAnimatedTextView) view.findViewById(R.id.price_text_sesion_card);
                viewHolder.statusText = (CustomAnimatedTextView) view.findViewById(R.id.status_text_sesion_card);
                viewHolder.container = (LinearLayout) view.findViewById(R.id.container_listdata);
            }
        } else {
            viewHolder.icon = (ImageView) view.findViewById(R.id.file_icon_card);
            viewHolder.animatedLayout = (CustomAnimatedLinearLayout) view.findViewById(R.id.animatedLayout);
            viewHolder.rootLayout = (RelativeLayout) view.findViewById(R.id.rootLayout);
            viewHolder.nameText = (CustomAnimatedTextView) view.findViewById(R.id.file_name_card);
            viewHolder.dateText = (CustomAnimatedTextView) view.findViewById(R.id.upload_date_card);
        }
        return viewHolder;
    }

    /**
     * viewType fixes the view type for every row. The list is kept by reference. courseId is only passed
     * on to the discussion screen.
     */
    public EventItemAdapter(int viewType, ArrayList<ArrayList<String>> arrayList, String courseId, Context context, TalbevelModuleSearchImplActivity talbevelModuleSearchImplActivity) {
        this.viewType = viewType;
        this.items = arrayList;
        this.context = context;
        this.courseId = courseId;
        this.host = talbevelModuleSearchImplActivity;
    }

    /**
     * Branches on this.viewType, not on the holder's own type, and does nothing when items is null
     * or empty. Each branch ends by setting a new ActionClickListener3, which replaces any
     * listener the recycled holder still had from an earlier position.
     */
    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int i) {
        EventItemViewHolder viewHolder = (EventItemViewHolder) holder;
        int i2 = this.viewType;
        String str = null;
        Context context = this.context;
        ArrayList<ArrayList<String>> arrayList = this.items;
        // Type 1 row: column 0 is the display name, column 6 the module kind, and column 1 the
        // file name whose extension picks the icon.
        if (arrayList != null && arrayList.size() > 0 && i2 == 1) {
            viewHolder.rootLayout.setBackgroundColor(ColorResolver.getColor(context, R.color.white));
            // Holders are recycled, so the date is hidden on every bind. Only an unrecognised
            // non-empty extension shows it again.
            viewHolder.dateText.setVisibility(View.GONE);
            if (this.items.get(i).get(0) != null && !this.items.get(i).get(0).isEmpty()) {
                viewHolder.nameText.setText(this.items.get(i).get(0));
            } else {
                viewHolder.nameText.setText("Name not given");
            }
            // Column 6 is dereferenced without a null check, so it must be present. Only resource
            // rows get an extension; for every other kind str stays null and the generic file icon
            // is shown.
            if (this.items.get(i).get(6).equalsIgnoreCase("resource")) {
                str = ApplicationUtil.getFileExtGeneral(this.items.get(i).get(1));
            }
            // Each comparison trims the extension and ignores case, so an extension of " PDF "
            // takes the pdf branch. A null or empty extension gets the generic icon with the date
            // kept hidden.
            if (str == null || str.equals("")) {
                viewHolder.icon.setImageDrawable(DrawableLoader.getDrawable(context.getResources(), R.drawable.ic_file, null));
            } else if (str.trim().equalsIgnoreCase("doc")) {
                viewHolder.icon.setImageDrawable(DrawableLoader.getDrawable(context.getResources(), R.drawable.ic_docs_icon, null));
            } else if (str.trim().equalsIgnoreCase("docx")) {
                viewHolder.icon.setImageDrawable(DrawableLoader.getDrawable(context.getResources(), R.drawable.ic_docs_icon, null));
            } else if (str.trim().equalsIgnoreCase("txt")) {
                viewHolder.icon.setImageDrawable(DrawableLoader.getDrawable(context.getResources(), R.drawable.text_doc, null));
            } else if (str.trim().equalsIgnoreCase("pdf")) {
                viewHolder.icon.setImageDrawable(DrawableLoader.getDrawable(context.getResources(), R.drawable.ic_pdf_icon, null));
            } else if (str.trim().equalsIgnoreCase("ppt")) {
                viewHolder.icon.setImageDrawable(DrawableLoader.getDrawable(context.getResources(), R.drawable.ic_ppt_icon, null));
            } else if (str.trim().equalsIgnoreCase("pptx")) {
                viewHolder.icon.setImageDrawable(DrawableLoader.getDrawable(context.getResources(), R.drawable.ic_ppt_icon, null));
            } else if (str.trim().equalsIgnoreCase("pptm")) {
                viewHolder.icon.setImageDrawable(DrawableLoader.getDrawable(context.getResources(), R.drawable.ic_ppt_icon, null));
            } else if (str.trim().equalsIgnoreCase("mp4")) {
                viewHolder.icon.setImageDrawable(DrawableLoader.getDrawable(context.getResources(), R.drawable.ic_video_file, null));
            } else if (str.trim().equalsIgnoreCase("wmv") || str.trim().equalsIgnoreCase("mov") || str.trim().equalsIgnoreCase("mpg") || str.trim().equalsIgnoreCase("flv") || str.trim().equalsIgnoreCase("3gp") || str.trim().equalsIgnoreCase("m4v") || str.trim().equalsIgnoreCase("wav")) {
                viewHolder.icon.setImageDrawable(DrawableLoader.getDrawable(context.getResources(), R.drawable.ic_video_file, null));
            } else if (str.trim().equalsIgnoreCase("mp3") || str.trim().equalsIgnoreCase("ogg")) {
                viewHolder.icon.setImageDrawable(DrawableLoader.getDrawable(context.getResources(), R.drawable.music_play, null));
            } else if (str.trim().equalsIgnoreCase("xls") || str.trim().equalsIgnoreCase("xlsx")) {
                viewHolder.icon.setImageDrawable(DrawableLoader.getDrawable(context.getResources(), R.drawable.ic_excel_icon, null));
            } else if (str.trim().equalsIgnoreCase("swf")) {
                viewHolder.icon.setImageDrawable(DrawableLoader.getDrawable(context.getResources(), R.drawable.ic_letter_s, null));
            } else if (str.trim().equalsIgnoreCase("png") || str.trim().equalsIgnoreCase("bmp") || str.trim().equalsIgnoreCase("jpeg") || str.trim().equalsIgnoreCase("jpg") || str.trim().equalsIgnoreCase("gif")) {
                viewHolder.icon.setImageDrawable(DrawableLoader.getDrawable(context.getResources(), R.drawable.image_file, null));
            } else {
                viewHolder.icon.setImageDrawable(DrawableLoader.getDrawable(context.getResources(), R.drawable.ic_file, null));
                viewHolder.dateText.setVisibility(View.VISIBLE);
            }
            viewHolder.animatedLayout.setOnClickListener(new ActionClickListener3(this, i, 0));
        } else if (arrayList != null && arrayList.size() > 0 && i2 == 2) {
            // The kind matching ignores case. A kind other than the four listed sets no icon, so
            // the holder keeps whatever icon it showed at its previous position.
            if (arrayList.get(i).get(3) != null && !arrayList.get(i).get(3).isEmpty()) {
                if (arrayList.get(i).get(3).equalsIgnoreCase("poll")) {
                    viewHolder.icon.setImageDrawable(DrawableLoader.getDrawable(context.getResources(), R.drawable.ic_bar_chart, null));
                } else if (arrayList.get(i).get(3).equalsIgnoreCase("quiz")) {
                    viewHolder.icon.setImageDrawable(DrawableLoader.getDrawable(context.getResources(), R.drawable.ic_ip, null));
                } else if (arrayList.get(i).get(3).equalsIgnoreCase("questionnaire")) {
                    viewHolder.icon.setImageDrawable(DrawableLoader.getDrawable(context.getResources(), R.drawable.ic_poll_icon, null));
                } else if (arrayList.get(i).get(3).equalsIgnoreCase("assignment")) {
                    viewHolder.icon.setImageDrawable(DrawableLoader.getDrawable(context.getResources(), R.drawable.ic_active_arrow, null));
                }
            }
            // Poll rows show time left or time since expiry in place of a name. Example: end 1000
            // and now 400 give changeToHour(600) after "Poll will end after ". Now 1300 gives
            // changeToHour(300) between "Poll has been expired " and " ago". When now equals the
            // end, the expired branch runs with 0.
            if ("poll".equalsIgnoreCase(arrayList.get(i).get(3))) {
                ApplicationUtil.getInstance();
                long currentUnixTime = ApplicationUtil.getCurrentUnixTime();
                if (arrayList.get(i).get(2) != null && !arrayList.get(i).get(2).isEmpty()) {
                    // A column 2 that is not a number makes parseLong throw NumberFormatException,
                    // which is not caught here.
                    if (currentUnixTime < Long.parseLong(arrayList.get(i).get(2))) {
                        long parseLong = Long.parseLong(arrayList.get(i).get(2)) - currentUnixTime;
                        // str is still null from the top of the method on this path, so if
                        // changeToHour throws ParseException, the null check below leaves nameText
                        // unchanged.
                        try {
                            str = ApplicationUtil.changeToHour(parseLong);
                        } catch (ParseException e) {
                            e.printStackTrace();
                        }
                        if (str != null) {
                            ApplicationUtil.setTextInConference(viewHolder.nameText, "Poll will end after ", str);
                        }
                    } else {
                        long currentUnixTime2 = currentUnixTime - Long.parseLong(arrayList.get(i).get(2));
                        try {
                            str = ApplicationUtil.changeToHour(currentUnixTime2);
                        } catch (ParseException e2) {
                            e2.printStackTrace();
                        }
                        if (str != null) {
                            ApplicationUtil.setTextInConference(viewHolder.nameText, "Poll has been expired ", str + " ago");
                        }
                    }
                }
            } else if (arrayList.get(i).get(1) != null && !arrayList.get(i).get(1).isEmpty()) {
                ApplicationUtil.setTextInConference(viewHolder.nameText, "Speaker has added a ", arrayList.get(i).get(1));
            }
            viewHolder.animatedLayout.setOnClickListener(new ActionClickListener3(this, i, 1));
        } else if (arrayList != null && arrayList.size() > 0 && i2 == 3) {
            if (arrayList.get(i).get(1) != null && !arrayList.get(i).get(1).isEmpty()) {
                viewHolder.categoryText.setText(arrayList.get(i).get(1));
            } else {
                viewHolder.categoryText.setText("No discussion name");
            }
            if (arrayList.get(i).get(2) != null && !arrayList.get(i).get(2).isEmpty()) {
                viewHolder.priceText.setText("Started by: " + arrayList.get(i).get(2));
            } else {
                viewHolder.priceText.setText("Started by: No name Available");
            }
            if (arrayList.get(i).get(3) != null && !arrayList.get(i).get(3).isEmpty()) {
                // Column 3 must parse as a long, or NumberFormatException escapes the bind.
                viewHolder.durationText.setText(ApplicationUtil.getInstance().getDateTimeFromTimeStamp(Long.parseLong(arrayList.get(i).get(3)), ApplicationConstant.CONVERT_TO_ONLY_DATE, 25));
            } else {
                viewHolder.durationText.setText("No date Available");
            }
            if (arrayList.get(i).get(3) != null && !arrayList.get(i).get(3).isEmpty()) {
                viewHolder.statusText.setText(ApplicationUtil.getInstance().getDateTimeFromTimeStamp(Long.parseLong(arrayList.get(i).get(3)), ApplicationConstant.CONVERT_TO_ONLY_TIME, 31));
            } else {
                viewHolder.statusText.setText("No Time Available");
            }
            viewHolder.container.setOnClickListener(new ActionClickListener3(this, i, 2));
        }
    }

    /**
     * Handles a click on an item; the action is 1 for files and modules, 2 for conference activities
     * and anything else for forum discussions.
     */
    public static void onItemClicked(EventItemAdapter eventItemAdapter, int position, int viewType) {
        // The position is read against the adapter's current items, so it must still be in range
        // when the click arrives.
        final Context context = eventItemAdapter.context;
        // viewType here is the code the click listener passes in, not the adapter's viewType
        // field.
        if (viewType != 1) {
            if (viewType == 2) {
                // Column 3, the activity kind, is not null-checked before equalsIgnoreCase. Column
                // 0 is the activity id, sent as EVENT_ID for polls and handed to
                // DownloadSubmitTask for every other kind.
                String str = eventItemAdapter.items.get(position).get(3);
                final String str2 = eventItemAdapter.items.get(position).get(0);
                if (str.equalsIgnoreCase("poll")) {
                    Bundle bundle = new Bundle();
                    bundle.putString("EVENT_ID", str2);
                    bundle.putString("previousfragment", "Subscribed Event Detail");
                    // The context is cast to AppCompatActivity here, so a non-activity context
                    // fails on this path.
                    ApplicationUtil.openClass(ConferencePollFragment.newInstance("Poll List", bundle), (AppCompatActivity) context);
                    return;
                }
                // The task runs off the main thread. Its result comes back through a Handler built
                // here on the clicking thread's Looper, so ExternalPageHandler runs on the main
                // thread when the click does.
                new Thread(new DownloadSubmitTask(eventItemAdapter, str2, new Handler(new ExternalPageHandler(eventItemAdapter)), 4, false)).start();
                return;
            }
            // Forum discussion: columns 0, 6, 7 and 1 give the discussion id, forum id, forum name
            // and discussion name. The adapter's courseId goes along with an empty course name and
            // screenUIFor set to forumPost.
            Bundle bundle2 = new Bundle();
            bundle2.putString("discussionforum_id", eventItemAdapter.items.get(position).get(0));
            bundle2.putString("courserIdString", eventItemAdapter.courseId);
            bundle2.putString("courseName", "");
            bundle2.putString("forumid", eventItemAdapter.items.get(position).get(6));
            bundle2.putString("forumname", eventItemAdapter.items.get(position).get(7));
            bundle2.putString("screenUIFor", "forumPost");
            bundle2.putString("discussionName", eventItemAdapter.items.get(position).get(1));
            ApplicationUtil.openTeacherStudentNavigationFragment(context, "TalbevelForumDiscussionWindowFragment", bundle2);
        } else if (eventItemAdapter.items != null && !eventItemAdapter.items.isEmpty()) {
            if (eventItemAdapter.items.get(position).get(6) != null && eventItemAdapter.items.get(position).get(6).equals("resource")) {
                // A column 9 of "0" stops the open and only shows a download prompt, whose text
                // depends on SYNC_FLAG. Any other value goes on to open the file from local
                // storage.
                if (eventItemAdapter.items.get(position).get(9).equalsIgnoreCase("0") && ApplicationConstantBase.SYNC_FLAG) {
                    ApplicationUtil.showAlertFileDownload(context, context.getString(R.string.download_confirm_text3));
                } else if (eventItemAdapter.items.get(position).get(9).equalsIgnoreCase("0") && !ApplicationConstantBase.SYNC_FLAG) {
                    ApplicationUtil.showAlertFileDownload(context, context.getString(R.string.download_confirm_text2));
                } else {
                    String str3 = eventItemAdapter.items.get(position).get(1);
                    String str4 = eventItemAdapter.items.get(position).get(2);
                    String str5 = eventItemAdapter.items.get(position).get(4);
                    String str6 = eventItemAdapter.items.get(position).get(5);
                    String str7 = eventItemAdapter.items.get(position).get(0);
                    ArrayList<String> arrayList = eventItemAdapter.items.get(position);
                    FileOpener fileOpener = new FileOpener(context, 0);
                    // The local path is storagePath/FOLDER_NAME/content/ followed by column 1. For
                    // example, a column 1 of notes.pdf gives a path ending in content/notes.pdf.
                    StringBuilder pathBuilder = new StringBuilder();
                    pathBuilder.append(DBAdapter.storagePath);
                    pathBuilder.append(File.separator);
                    pathBuilder.append(ApplicationConstant.FOLDER_NAME);
                    pathBuilder.append(File.separator);
                    pathBuilder.append("content");
                    pathBuilder.append(File.separator);
                    pathBuilder.append(str3);
                    File file = new File(pathBuilder.toString());
                    new NotesListDTO();
                    try {
                        // The host is tested against both types separately. If it is neither, no
                        // media load starts, but the view log below is still written.
                        if (eventItemAdapter.host instanceof TalbevelEventActvityDetailFragment) {
                            fileOpener.startMediaLoad(file, eventItemAdapter.context, str6, str5, (TalbevelEventActvityDetailFragment) eventItemAdapter.host);
                        }
                        if (eventItemAdapter.host instanceof CommomActvityListingFragment) {
                            fileOpener.startMediaLoad(file, eventItemAdapter.context, str6, str5, (CommomActvityListingFragment) eventItemAdapter.host);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        ApplicationUtil.loggerInfo(e);
                    }
                    // Runs after the open attempt even when startMediaLoad threw, since that
                    // exception is caught above. Column 4 is passed in two argument positions.
                    ApplicationUtil.getDevicesavedAllLogsinDB(eventItemAdapter.context, ApplicationUtil.getCurrentUnixTime(), ApplicationUtil.userId, str5, "\\mod_resource\\event\\course_module_viewed", "view", str5);
                }
            } else if (eventItemAdapter.items.get(position).get(6) != null && eventItemAdapter.items.get(position).get(6).equals("page")) {
                // Page rows pass columns 0, 1, 4 and 5 as the page name, id, description and
                // content to TalbevelPageListActivity, again casting the context to
                // AppCompatActivity.
                Bundle bundle3 = new Bundle();
                bundle3.putString("pageName", eventItemAdapter.items.get(position).get(0));
                bundle3.putString("pageId", eventItemAdapter.items.get(position).get(1));
                bundle3.putString("description", eventItemAdapter.items.get(position).get(4));
                bundle3.putString("content", eventItemAdapter.items.get(position).get(5));
                ApplicationUtil.openClass(TalbevelPageListActivity.newInstance(TalbevelPageListActivity.class.getName(), bundle3), (AppCompatActivity) context);
            } else {
                if (eventItemAdapter.items.get(position).get(6) != null && eventItemAdapter.items.get(position).get(6).equals("url")) {
                    // Url rows open column 11 with an ACTION_VIEW intent. If no app can handle the
                    // link, startActivity throws ActivityNotFoundException, and this call does not
                    // catch it.
                    context.startActivity(new Intent("android.intent.action.VIEW", Uri.parse(eventItemAdapter.items.get(position).get(11))));
                } else {
                    // The remaining rows treat column 1 as an app package name.
                    String str8 = eventItemAdapter.items.get(position).get(7);
                    String str9 = eventItemAdapter.items.get(position).get(0);
                    String str10 = eventItemAdapter.items.get(position).get(1);
                    // An installed app is launched through the host with request code 1789.
                    // Otherwise the store's market: link is tried first, with the web store URL as
                    // a fallback when no activity handles that link.
                    if (ApplicationUtil.checkApplicationAvailable(str10, context)) {
                        eventItemAdapter.host.startActivityForResult(context.getPackageManager().getLaunchIntentForPackage(str10), 1789);
                    } else {
                        try {
                            context.startActivity(new Intent("android.intent.action.VIEW", Uri.parse("market://details?id=" + str10)));
                        } catch (ActivityNotFoundException unused) {
                            context.startActivity(new Intent("android.intent.action.VIEW", Uri.parse("http://play.google.com/store/apps/details?id=" + str10)));
                        }
                    }
                }
            }
        }
    }

    /**
     * The same type for every position, which is why onBindViewHolder can branch on the field
     * instead of on the holder.
     */
    @Override
    public final int getItemViewType(int i) {
        return this.viewType;
    }

    /**
     * Types 1 to 3 all report the size of items, which must then be non-null. Any other type
     * reports 0 rows.
     */
    @Override
    public final int getItemCount() {
        int i = this.viewType;
        if (i == 1) {
            return this.items.size();
        }
        if (i == 2) {
            return this.items.size();
        }
        if (i != 3) {
            return 0;
        }
        return this.items.size();
    }
}
