/*
 * Shows a course topic's sticky notes in a list and lets the user add a note with a subject,
 * description, date and time. On view creation the fragment registers itself as an Observer on a
 * ContextObserver, loads the topic's notes on a background thread and, when update receives the
 * loaded flag, builds the RecyclerView adapter. A new note is saved through NotesEntity on a
 * worker thread and, when a token and connection exist, handed to SyncEventManager as an
 * AddPendingNotesService. It is then posted to messageSyncHandler, so the list changes on the
 * thread that created the view. The dialog's date and time choices live in myCalendar and
 * selectedHours/selectedMinutes, which the picker callbacks and that worker thread share.
 */
package com.talbevel.app.uilib;

import app.ui.list.StickyNotesAdapter;

import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.DatePicker;
import android.widget.LinearLayout;
import android.widget.TimePicker;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;

import app.courselist.ContextObserver;

import bg.devlabs.fullscreenvideoview.AppHelpers;

import com.talbevel.app.animation.SimpleAlphaAnimatedTextView;
import com.talbevel.app.bean.NotesListDTO;
import com.talbevel.app.entities.NotesEntity;
import com.talbevel.app.interfaces.MessagesAdapaterEntity;
import com.talbevel.app.sync.interfaces.INetworkService;
import com.talbevel.app.sync.sendingservices.AddPendingNotesService;
import com.talbevel.app.sync.syncmanager.SyncEventManager;
import com.talbevel.app.uilib.databinding.TalbevelStickyNotesLayoutBinding;
import com.talbevel.app.uilib.databinding.StickyNotesDialogBinding;
import com.talbevel.app.util.ApplicationConstantBase;
import com.talbevel.app.util.ApplicationUtil;

import app.handler.BundleFactory;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Observable;
import java.util.Observer;


public class TalbevelStickNotesFragment extends TalbevelModuleSearchImplActivity implements Observer {
    /**
     * Holds the displayed notes; after setUpStickList it is the same list object as the adapter's
     * items, so appending here and calling notifyDataSetChanged is enough to show a new note.
     */
    ArrayList<MessagesAdapaterEntity> stickyDTOArrayList;
    TalbevelStickyNotesLayoutBinding talbevelStickyNotesLayoutBinding;
    /**
     * Last note returned by NotesEntity in sendNotes; written on the worker thread, then passed to
     * the upload and to the list handler.
     */
    private NotesListDTO returnDTO;
    ContextObserver talbevelStickyNotesViewModel;
    private boolean fromNotesRefrenceFlag;
    /**
     * Created in onCreateView, so its callback runs on the thread that inflated the view;
     * sendNotes posts each saved note here instead of touching views from its worker thread.
     */
    private Handler messageSyncHandler;
    private Context context;
    private String topicId;
    private String courseId;
    private String courseName;
    private String blockId;
    /**
     * Screen name read from the arguments and used only as an analytics parameter in sendNotes.
     */
    private String previousFragment;
    TalbevelDirectionHelpImplActivity.GetSelected getSelected;

    AlertDialog alertDialog;
    /**
     * Replaced each time the dialog opens; the date picker edits it, and sendNotes reads its date,
     * plus its time when no time was picked.
     */
    Calendar myCalendar;
    private long datePickedLong;
    StickyNotesAdapter adapter;
    /**
     * selectedHours stays -1 until the time picker fires; sendNotes resets it to -1 and
     * selectedMinutes to 0 after each save, so the next dialog starts from the calendar's time.
     */
    int selectedHours = -1, selectedMinutes;


    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;


        // The host activity must implement GetSelected, otherwise this cast throws
        // ClassCastException at attach time.
        getSelected = (TalbevelDirectionHelpImplActivity.GetSelected) context;

    }

    @Override
    public boolean onBackPressedFragment() {
        return super.onBackPressedFragment();
    }


    @Nullable
    @Override
    public android.view.View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        talbevelStickyNotesLayoutBinding = DataBindingUtil.inflate(inflater,  R.layout.talbevel_sticky_notes_layout, container, false);

        // Uses the context stored by onAttach, which the fragment lifecycle runs before
        // onCreateView.
        talbevelStickyNotesViewModel = new ContextObserver(context);

        // Setup Observer
        setupObserver(talbevelStickyNotesViewModel);


        setUpHandler();
        setUpListener();
        // Runs last because it starts the background load, whose result reaches update only if the
        // observer is already registered above.
        manageUipackage();


        return talbevelStickyNotesLayoutBinding.getRoot();

    }

    private void manageUipackage() {
        // When the inherited bundle is null, fromNotesRefrenceFlag keeps its false default and the
        // IDs stay null, so the query below runs with a null topic and course.
        if (bundle != null) {
            fromNotesRefrenceFlag = bundle.getBoolean("fromNotesRefrenceFlag", fromNotesRefrenceFlag);
        }


        if (bundle != null) {
            blockId = bundle.getString("blockId");
            topicId = bundle.getString("topicId");
            courseId = bundle.getString("courseIdString");
            courseName = bundle.getString("courseNameString");
            // The key for the previous screen comes from a string resource, not a literal.
            previousFragment = bundle.getString(context.getResources().getString( R.string.previous_fragment));
            if (bundle.containsKey("activityType")) {
                // Only the first bundle carrying "activityType" is stored globally; later ones
                // never replace it while one is set.
                if (ApplicationUtil.getInstance().getBundleInfo() == null) {
                    ApplicationUtil.getInstance().setBundleInfo(bundle);
                }
            }

        }

        NotesListDTO notesListDTO = new NotesListDTO();
        notesListDTO.setTopicId(topicId);
        notesListDTO.setCourseid(courseId);
        notesListDTO.setTimeCreated("0");
        notesListDTO.setNotesRefrenceFlag(fromNotesRefrenceFlag);
        // Copied to a final local so the lambda keeps this view model even if the field is
        // reassigned.
        final ContextObserver viewModel = talbevelStickyNotesViewModel;
        new Thread(() -> {
            // The topic's notes go into the view model; its handler then tells the observers.
            try {
                viewModel.items = new NotesEntity(viewModel.context).getNotesListing(notesListDTO, "0", 1);
            } catch (Exception e) {
                ApplicationUtil.loggerInfo(e);
            }
            // Sent even after a failed load, so the view model's handler still runs with whatever
            // items then holds.
            viewModel.handler.sendEmptyMessage(0);
        }).start();
    }

    /**
     * Puts the caller's bundle under "parameters" and the name under "fragmentname" in fresh
     * arguments; the caller's keys are not copied to the top level.
     */
    public static TalbevelStickNotesFragment newInstance(String fragmentName, Bundle bundle) {
        TalbevelStickNotesFragment fragment = new TalbevelStickNotesFragment();

        Bundle args = new Bundle();
        args.putString("fragmentname", fragmentName);

        args.putBundle("parameters", bundle);

        fragment.setArguments(args);

        return fragment;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Any exception from the toolbar lookup below is logged and the header text stays
        // unchanged.
        ApplicationUtil.getHomeInstance().getSelectedFragmentName(212, false);
        try {
            SimpleAlphaAnimatedTextView topHeaderText = ApplicationUtil.getInstance().getToolBar().findViewById( R.id.topHeaderText);
            topHeaderText.setText("Stick Notes");
        } catch (Exception ex) {
            ApplicationUtil.loggerInfo(ex);
        }

    }


    private void setUpListener() {
        talbevelStickyNotesLayoutBinding.addNoteButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showCustomDialog();
            }
        });
    }

    /**
     * Builds an upload copy: the block ID is the note's own only when isblock() is true, otherwise
     * "0"; an isTeacher of "true" becomes "1", anything else including null becomes "0". For
     * example, a topic note with a null isTeacher uploads with block "0" and teacher "0".
     */
    private void sendMessageToServer(NotesListDTO notesDTO) {
        NotesListDTO dto = new NotesListDTO();
        dto.setCourseid(notesDTO.getCourseid());
        dto.setTopicId(notesDTO.getTopicId());
        dto.setDescription(notesDTO.getDescription());
        dto.setSubject(notesDTO.getSubject());
        dto.setTimeCreatedInTimeStamp(notesDTO.getTimeCreatedInTimeStamp());
        dto.setNoteType(notesDTO.getNoteType());

        if (notesDTO.isblock()) {
            dto.setBlockId(notesDTO.getBlockId());
        } else {
            dto.setBlockId("0");
        }
        dto.setNotesId(notesDTO.getNotesId());

        if (notesDTO.getIsTeacher() != null && notesDTO.getIsTeacher().equals("true"))
            dto.setIsTeacher("1");
        else dto.setIsTeacher("0");

        checkInternet(context);

        // Without a non-empty access token and a live connection the method returns without
        // starting any service.
        if (ApplicationUtil.accessToken != null && !ApplicationUtil.accessToken.equals("") && ApplicationUtil.checkInternetConn(context)) {
            INetworkService service = AppHelpers.createService(AddPendingNotesService.class);
            if (service != null) {
                service.setEntityID(notesDTO.getNotesId());
                service.setModuleType("addnotes");
                service.setEntityDTO(dto);
                service.setContext(getActivity());
                // setInput is called only after entity ID, module type, DTO and context are set.
                service.setInput();

            }
            SyncEventManager.getInstance().fireEventStartNetworkService(service);
        }


    }

    private void setupObserver(ContextObserver stickyNotesViewModel) {
        Observer apiUpdateObserver = this;
        stickyNotesViewModel.addObserver(apiUpdateObserver);
    }

    private void setUpHandler() {
        messageSyncHandler = new Handler(new Handler.Callback() {
            @Override
            public boolean handleMessage(@NonNull Message msg) {
                // Each message must carry a NotesListDTO under "messageObject"; messages without
                // one are ignored.
                Bundle bundle = msg.getData();
                if (bundle != null) {
                    NotesListDTO notesListDTO = (NotesListDTO) bundle.getSerializable("messageObject");
                    if (notesListDTO != null) {
                        // A non-empty list already has an adapter over it, so the note is appended
                        // and the adapter refreshed; a null or empty list instead gets a fresh
                        // one-item list and a new adapter from setUpStickList.
                        if (stickyDTOArrayList != null && stickyDTOArrayList.size() > 0) {
                            stickyDTOArrayList.add(notesListDTO);
                            adapter.notifyDataSetChanged();
                        } else {
                            stickyDTOArrayList = new ArrayList<>();
                            stickyDTOArrayList.add(notesListDTO);
                            setUpStickList(stickyDTOArrayList);


                        }


                        // Runs for every added note, so the current adapter is subscribed again to
                        // worker and sync events each time.
                        SyncEventManager.getInstance().addWorkerSubscriber(adapter);
                        SyncEventManager.getInstance().addSyncSubscriber(adapter);
                    }
                }
                // Returning false passes the message on to Handler.handleMessage as well, which
                // does nothing here.
                return false;
            }
        });
    }

    /**
     * A null or empty list hides the RecyclerView and keeps the old adapter field; otherwise a new
     * vertical LinearLayoutManager and StickyNotesAdapter replace any previous ones.
     */
    private void setUpStickList(ArrayList<MessagesAdapaterEntity> stickNotesList) {
        if (stickNotesList != null && stickNotesList.size() > 0) {
            talbevelStickyNotesLayoutBinding.notesList.setVisibility(View.VISIBLE);
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context, LinearLayout.VERTICAL, false);
            talbevelStickyNotesLayoutBinding.notesList.setLayoutManager(linearLayoutManager);
            StickyNotesAdapter notesAdapter = new StickyNotesAdapter();
            new ArrayList<>();
            // The adapter keeps this very list rather than a copy, which the handler's append path
            // relies on.
            notesAdapter.items = stickNotesList;
            notesAdapter.context = context;
            notesAdapter.linkParser = new TalbevelParseLinkMessageActivity(context);
            adapter = notesAdapter;
            talbevelStickyNotesLayoutBinding.notesList.setAdapter(notesAdapter);
        } else {
            talbevelStickyNotesLayoutBinding.notesList.setVisibility(View.GONE);

        }

    }

    @Override
    public void onStop() {
        super.onStop();
    }


    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void update(Observable observable, Object o) {

        // A non-null argument must be a Bundle, or the cast below throws; null notifications are
        // ignored.
        if (o != null) {
            if (observable instanceof ContextObserver) {
                ContextObserver stickyNotesViewModel = (ContextObserver) observable;
                Bundle bundle = (Bundle) o;
                if (bundle.containsKey("stickyNotesLoaded")) {
                    talbevelStickyNotesLayoutBinding.notesList.setVisibility(View.VISIBLE);
                    // Shares the view model's list; if it is empty, setUpStickList hides the list
                    // again right after the line above shows it.
                    stickyDTOArrayList = stickyNotesViewModel.items;
                    setUpStickList(stickyDTOArrayList);
                } else if (bundle.containsKey("StickNotesNotLoaded")) {
                    talbevelStickyNotesLayoutBinding.notesList.setVisibility(View.GONE);
                }

            }


        }
    }

    /**
     * Inflates a fresh dialog binding on each tap, so no typed text survives between dialogs; only
     * myCalendar and selectedHours/selectedMinutes link the dialog to sendNotes.
     */
    private void showCustomDialog() {
       StickyNotesDialogBinding stickyNotesDialogBinding=DataBindingUtil.inflate(LayoutInflater.from(getContext()),  R.layout.sticky_notes_dialog,null,false);
        // A non-empty theme color must be a string Color.parseColor accepts; an empty one falls
        // back to the dark_blue resource for both buttons.
        if (!ApplicationConstantBase.APPLICATION_COLOR_THEME.isEmpty()){
            stickyNotesDialogBinding.doneBtn.setBackgroundColor(Color.parseColor(ApplicationConstantBase.APPLICATION_COLOR_THEME));
            stickyNotesDialogBinding.cancelBtn.setBackgroundColor(Color.parseColor(ApplicationConstantBase.APPLICATION_COLOR_THEME));
        }else {
            stickyNotesDialogBinding.doneBtn.setBackgroundColor(getResources().getColor( R.color.dark_blue));
            stickyNotesDialogBinding.cancelBtn.setBackgroundColor(getResources().getColor( R.color.dark_blue));
        }
       AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(context);
        alertDialogBuilder.setView(stickyNotesDialogBinding.getRoot());
        alertDialog = alertDialogBuilder.create();
        alertDialog.show();

        // The date and time row is made visible only when checkApplicationPackage returns false;
        // otherwise it keeps the layout's visibility.
        if (!ApplicationUtil.checkApplicationPackage(context)) {
            stickyNotesDialogBinding.dateTimeLinear.setVisibility(View.VISIBLE);
        }
        stickyNotesDialogBinding.linearWeb.setVisibility(View.GONE);
        stickyNotesDialogBinding.desciptionText.setVisibility(View.VISIBLE);
        stickyNotesDialogBinding.textViewHeader.setText("Add Note");
        stickyNotesDialogBinding.dateId.setText(ApplicationUtil.getCurrentDate());
        myCalendar = Calendar.getInstance();
        // The label shows hour and minute unpadded, so 9:05 appears as "9:5".
        stickyNotesDialogBinding.timeId.setText(myCalendar.get(Calendar.HOUR_OF_DAY) + ":" + myCalendar.get(Calendar.MINUTE));
        final DatePickerDialog.OnDateSetListener date = new DatePickerDialog.OnDateSetListener() {

            @Override
            public void onDateSet(DatePicker view, int year, int monthOfYear,
                                  int dayOfMonth) {
                // DatePicker months are zero-based like Calendar.MONTH, so monthOfYear goes in
                // unchanged; the label then shows covertDateFormats of the updated calendar.
                myCalendar.set(Calendar.YEAR, year);
                myCalendar.set(Calendar.MONTH, monthOfYear);
                myCalendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);
                String stringDate = ApplicationUtil.covertDateFormats(myCalendar);
                stickyNotesDialogBinding.dateId.setText(stringDate);

            }

        };
        stickyNotesDialogBinding.dateId.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                new DatePickerDialog(context, date, myCalendar
                        .get(Calendar.YEAR), myCalendar.get(Calendar.MONTH),
                        myCalendar.get(Calendar.DAY_OF_MONTH)).show();
            }
        });

        stickyNotesDialogBinding.timeId.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The picker opens at the calendar's hour and minute, not at an earlier pick, in
                // 24-hour mode (the final true).
                int mHour = myCalendar.get(Calendar.HOUR_OF_DAY);
                int mMinute = myCalendar.get(Calendar.MINUTE);


                TimePickerDialog mTimePicker;

                mTimePicker = new TimePickerDialog(context, new TimePickerDialog.OnTimeSetListener() {
                    @Override
                    public void onTimeSet(TimePicker timePicker, int selectedHour, int selectedMinute) {

                        try {
                            // Kept in fields so sendNotes uses the picked time instead of the
                            // calendar's; myCalendar itself is not changed.
                            selectedHours = selectedHour;
                            selectedMinutes = selectedMinute;
                            stickyNotesDialogBinding.timeId.setText(selectedHour + ":" + selectedMinute);
                            ApplicationUtil.getTimestampFromDate(selectedHour + ":" + selectedMinute);

                        } catch (Exception e) {
                            e.printStackTrace();
                        }


                    }
                }, mHour, mMinute, true);
                mTimePicker.setTitle("Select Time");
                mTimePicker.show();


            }
        });

        stickyNotesDialogBinding.doneBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                try {
                    // If validation throws, the stack trace is printed and the dialog stays open.
                    validateEditText(stickyNotesDialogBinding);

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        stickyNotesDialogBinding.cancelBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                alertDialog.dismiss();
            }
        });
    }

    /**
     * Checks the subject first, so only one error shows at a time: a filled subject with an empty
     * description flags the description, and only when both are filled is the note saved as
     * message type 0 and the dialog closed.
     */
    private void validateEditText(StickyNotesDialogBinding dialogBinding) {
            if (BundleFactory.getTextLength(dialogBinding.Subject) == 0) {
                dialogBinding.Subject.setError("Please Enter Subject");
                dialogBinding.Subject.requestFocus();
                dialogBinding.Subject.setFocusable(true);
            } else if (BundleFactory.getTextLength(dialogBinding.Subject) > 0 && BundleFactory.getTextLength(dialogBinding.desciptionText) == 0) {
                dialogBinding.desciptionText.setError("Please Enter Description");
                dialogBinding.desciptionText.requestFocus();
                dialogBinding.desciptionText.setFocusable(true);
            } else {
                sendNotes(dialogBinding.desciptionText.getText().toString(), dialogBinding.Subject.getText().toString(), 0);
                alertDialog.dismiss();
            }

    }

    /**
     * messageType 0 marks a text note; only type 3 sets "is_sync" to true in the bundle posted to
     * messageSyncHandler.
     */
    public void sendNotes(String newDescription, String subject, int messageType) {
        new Thread(new Runnable() {
            public void run() {
                try {

                    String dateString = ApplicationUtil.anotherCovertDateFormats(myCalendar);
                    // An hour of -1 means no time was picked, so the calendar's time is used. For
                    // example, 14:05 becomes "<date> 14:5", with no minute padding.
                    if (selectedHours == -1) {
                        datePickedLong = ApplicationUtil.getTimestampFromDate(dateString + " " + myCalendar.get(Calendar.HOUR_OF_DAY) + ":" + myCalendar.get(Calendar.MINUTE));
                    } else {
                        datePickedLong = ApplicationUtil.getTimestampFromDate(dateString + " " + selectedHours + ":" + selectedMinutes);

                    }
                    // A non-empty blockId saves through addNoteBlock with the block ID and, for
                    // type 0, noteType "text"; a null or empty one saves through addNote with
                    // neither block ID nor note type.
                    if (blockId != null && !blockId.isEmpty()) {
                        try {
                            // Analytics failures are logged and do not stop the save.
                            sendAnalyticEventDataFireBase("Notes ", previousFragment, "Send Notes", "Block", "action_performed");
                        } catch (Exception ex) {
                            ApplicationUtil.loggerInfo(ex);
                        }
                        NotesListDTO courseList = new NotesListDTO();
                        courseList.setCourseid(courseId);
                        courseList.setTopicId(topicId);
                        courseList.setBlockId(blockId);
                        courseList.setDescription(newDescription);
                        courseList.setSubject(subject);
                        courseList.setTimeCreatedInTimeStamp(datePickedLong + "");
                        courseList.setMessage(newDescription);
                        courseList.setMessageUserIdFrom(ApplicationUtil.userId);
                        courseList.setMessageType(messageType);
                        if (messageType == 0)
                            courseList.setNoteType("text");

                        NotesEntity notesEntity = new NotesEntity(context);
                        returnDTO = notesEntity.addNoteBlock(courseList);

                    } else {
                        try {
                            sendAnalyticEventDataFireBase("Notes", previousFragment, "Send Notes", "Topic", "action_performed");
                        } catch (Exception ex) {
                            ApplicationUtil.loggerInfo(ex);
                        }
                        NotesListDTO courseList = new NotesListDTO();
                        courseList.setCourseid(courseId);
                        courseList.setTopicId(topicId);
                        courseList.setDescription(newDescription);
                        courseList.setSubject(subject);
                        courseList.setTimeCreatedInTimeStamp(datePickedLong + "");
                        courseList.setMessage(newDescription);
                        courseList.setMessageUserIdFrom(ApplicationUtil.userId);
                        courseList.setMessageType(messageType);

                        NotesEntity notesEntity = new NotesEntity(context);
                        returnDTO = notesEntity.addNote(courseList);


                    }


                    Bundle bundle = new Bundle();
                    bundle.putSerializable("messageObject", returnDTO);
                    if (messageType == 3) {
                        bundle.putBoolean("is_sync", true);
                    } else {
                        bundle.putBoolean("is_sync", false);
                    }
                    // Built before the upload call but posted only after it and after the time
                    // fields reset; if returnDTO is null, the upload's first getter throws, the
                    // outer catch logs it, and neither the reset nor the post happens.
                    final Message message = new Message();
                    message.setData(bundle);
                    sendMessageToServer(returnDTO);
                    selectedHours = -1;
                    selectedMinutes = 0;
                    // hand the new note to the main thread handler
                    messageSyncHandler.sendMessage(message);
                } catch (Exception ex) {

                    // Any failure in the save ends here, so neither the list nor the upload
                    // receives the note.
                    logging.ErrorLogger.logError(ex);
                }
            }
        }).start();
    }
}
