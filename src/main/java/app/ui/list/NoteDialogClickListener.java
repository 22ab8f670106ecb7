/*
 * Responds to a sticky note row's buttons: mode 0 asks to confirm a delete, and any other mode
 * opens an edit dialog for the note at position. The edit path writes the note's parsed message as
 * an HTML file in a .temp folder under internal storage. It stores that file's URL in the
 * adapter's filterName and starts a TaskRunnable for the note's server id. It then installs a
 * NoteLoadHandler as mainHandler, which loads the URL into the dialog's web view when a message
 * arrives. The date, time, done and cancel controls are wired to the adapter's other listeners.
 */
package app.ui.list;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;

import app.talbevel.tasks.TaskRunnable;
import com.talbevel.app.uilib.ResourceIds;
import com.talbevel.app.uilib.databinding.StickyNotesDialogBinding;
import com.talbevel.app.util.ApplicationConstant;
import com.talbevel.app.util.ApplicationConstantBase;
import com.talbevel.app.util.ApplicationUtil;


import androidx.appcompat.app.AlertDialog;
import androidx.databinding.DataBindingUtil;


import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Calendar;

public final class NoteDialogClickListener implements View.OnClickListener
{
    public final StickyNotesAdapter adapter;
    public final int position, mode;

    public NoteDialogClickListener(StickyNotesAdapter adapter, int position, int mode) {
        this.adapter = adapter;
        this.position = position;
        this.mode = mode;
    }

    @Override
    public final void onClick(View view)
    {
        switch (mode) {
            // Confirming hands the delete to NoteDeleteListener, and the negative button uses
            // DialogButtonListener with action 3.
            case 0: {
                StickyNotesAdapter stickyNotesAdapter = adapter;
                AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(stickyNotesAdapter.context);
                alertDialogBuilder.setMessage("Are you sure want to delete message?");
                alertDialogBuilder.setNegativeButton(ResourceIds.string.negativebtn_surveyActi, new DialogButtonListener(3));
                alertDialogBuilder.setPositiveButton(ResourceIds.string.positivebtn_surveyActi, new NoteDeleteListener(stickyNotesAdapter, this.position));
                alertDialogBuilder.create().show();
                break;
            }

            default: {
                StickyNotesAdapter stickyNotesAdapter = adapter;
                Context context = stickyNotesAdapter.context;
                StickyNotesDialogBinding binding = (StickyNotesDialogBinding) DataBindingUtil.inflate(LayoutInflater.from(context), ResourceIds.layout.sticky_notes_dialog, null, false);
                // A non-empty theme string must be a form that Color.parseColor accepts, such as
                // #RRGGBB. Otherwise both buttons use dark_blue.
                if (!ApplicationConstantBase.APPLICATION_COLOR_THEME.isEmpty()) {
                    binding.doneBtn.setBackgroundColor(Color.parseColor(ApplicationConstantBase.APPLICATION_COLOR_THEME));
                    binding.cancelBtn.setBackgroundColor(Color.parseColor(ApplicationConstantBase.APPLICATION_COLOR_THEME));
                } else {
                    binding.doneBtn.setBackgroundColor(context.getResources().getColor(ResourceIds.color.dark_blue));
                    binding.cancelBtn.setBackgroundColor(context.getResources().getColor(ResourceIds.color.dark_blue));
                }
                AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(context);
                alertDialogBuilder.setView(binding.getRoot());
                AlertDialog alertDialogImpl = alertDialogBuilder.create();
                alertDialogImpl.show();
                // The date and time row is shown only when checkApplicationPackage returns false.
                if (!ApplicationUtil.checkApplicationPackage(context)) {
                    binding.dateTimeLinear.setVisibility(View.VISIBLE);
                }
                binding.linearWeb.setVisibility(View.VISIBLE);
                binding.desciptionText.setVisibility(View.GONE);
                binding.textViewHeader.setText("Edit Note");
                // The creation timestamp is stored as a string. Long.parseLong throws
                // NumberFormatException if it is not numeric.
                binding.dateId.setText(ApplicationUtil.getDateTime(Long.parseLong(stickyNotesAdapter.items.get(position).getTimeCreatedInTimeStamp())));
                binding.timeId.setText(ApplicationUtil.getStringTimeOnly(Long.parseLong(stickyNotesAdapter.items.get(position).getTimeCreatedInTimeStamp())));
                binding.Subject.setText(stickyNotesAdapter.items.get(position).getNoteSubject());
                // A null message becomes an empty string, so the parser and the HTML file still
                // get a value.
                String str = stickyNotesAdapter.items.get(position).getFullMessage() != null ? stickyNotesAdapter.items.get(position).getFullMessage() : "";
                SpannableStringBuilder spannableStringBulder = stickyNotesAdapter.linkParser.ParseReferenceLinkMessage(str, true, false);
                spannableStringBulder.setSpan(new ForegroundColorSpan(context.getResources().getColor(ResourceIds.color.primary_textcolor)), 0, spannableStringBulder.length(), 0);
                // Carriage returns and newlines are stripped before wrapping. For example,
                // "Hi\nthere" is written as "Hithere" after the charset meta tag.
                String complete_message = "<html><head><meta charset=\"UTF-8\">" + spannableStringBulder.toString().replaceAll("\\r|\\n", "") + "</body></html>";
                // The name is keyed by the note's local id, so editing the same note again
                // overwrites its earlier file.
                String name = "stickyNote" + stickyNotesAdapter.items.get(position).getMesageLocalId() + ".html";
                StringBuilder strPath = new StringBuilder();
                strPath.append(ApplicationUtil.getInternalStoragePath());
                strPath.append(File.separator);
                strPath.append(ApplicationConstant.FOLDER_NAME);
                strPath.append(File.separator);
                strPath.append("content");
                strPath.append(File.separator);
                strPath.append(".temp");
                File file = new File(strPath.toString());
                // mkdirs creates every missing folder along the path in one call.
                if (!file.exists()) {
                    file.mkdirs();
                }
                try {
                    File file2 = new File(file, name);
                    FileOutputStream fos = new FileOutputStream(file2);
                    try {
                        // getBytes uses the platform default charset, which is UTF-8 on Android
                        // and matches the meta tag.
                        fos.write(complete_message.getBytes());
                    } finally {
                        fos.close();
                    }
                } catch (FileNotFoundException e) {
                    // A failed write is only logged. The dialog still opens, and filterName still
                    // points at the intended path.
                    ApplicationUtil.loggerInfo(e);
                } catch (IOException e) {
                    ApplicationUtil.loggerInfo(e);
                }

                // Modify String filterName in order to get its value in NoteLoadHandler
                stickyNotesAdapter.filterName = StringHelper.appendTwoToBuilder(new StringBuilder("file:///").append(file), File.separator, name);

                // Starts TaskRunnable action 10 for the note's server id on a new thread, passing
                // false as its flag.
                new Thread(new TaskRunnable(stickyNotesAdapter, stickyNotesAdapter.items.get(position).getMesageServerId(), 10, false)).start();

                // The Handler binds to the current thread's looper. Its NoteLoadHandler reads
                // filterName only when a message arrives, so it loads the file written above.
                stickyNotesAdapter.mainHandler = new Handler(new NoteLoadHandler(stickyNotesAdapter, position, binding));
                // A Calendar set to the current time is stored on the adapter before the date
                // listener that receives the adapter is built.
                stickyNotesAdapter.calendar = Calendar.getInstance();
                StickyNoteDateListener dateListener = new StickyNoteDateListener(stickyNotesAdapter, binding);
                // Taps on date and time go through LockClickListener with actions 5 and 6. The
                // date tap wraps a StickyNoteDateListener.
                binding.dateId.setOnClickListener(new LockClickListener(stickyNotesAdapter, dateListener, 5));
                binding.timeId.setOnClickListener(new LockClickListener(stickyNotesAdapter, binding, 6));
                // Done passes the position, binding and dialog to MultiActionClickListener action
                // 1. Cancel closes the dialog through DialogDismissListener.
                binding.doneBtn.setOnClickListener(new MultiActionClickListener(stickyNotesAdapter, position, binding, alertDialogImpl, 1));
                binding.cancelBtn.setOnClickListener(new DialogDismissListener(alertDialogImpl, 1));
                break;
            }
        }
    }
}
