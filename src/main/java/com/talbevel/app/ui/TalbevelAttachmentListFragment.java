/*
 * Shows a course's attachments in a list and lets the user start downloads for them. Creating the
 * view builds an ObservableContextHolder, registers this fragment as its observer and starts a
 * background thread that reads the attachments into the holder's items. The thread then messages
 * the holder's handler, and update() answers an "attachmentLoaded" result by binding those rows to
 * a ResourceAdapter. The "download all" button sends each eligible row to startMediaDownload. Each
 * download runs on its own thread, and its outcome comes back to progressRenderHandler on the main
 * thread, which refreshes that row or shows a toast.
 */
package com.talbevel.app.ui;

import app.ui.list.ResourceAdapter;
import app.ui.list.MessageHandlerCallback;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;

import bg.devlabs.fullscreenvideoview.AppHelpers;

import com.talbevel.app.animation.SimpleAlphaAnimatedTextView;
import com.talbevel.app.bean.FileImageDetailDTO;
import com.talbevel.app.database.DBAdapter;
import com.talbevel.app.entities.TopicEntity;
import com.talbevel.app.interfaces.GetMediaFilesReady;
import com.talbevel.app.sync.interfaces.INetworkService;
import com.talbevel.app.sync.syncmanager.ResourceFileSyncService;
import com.talbevel.app.sync.syncmanager.SyncEventManager;
import com.talbevel.app.sync.syncmanager.SyncManager;
import com.talbevel.app.uilib.TalbevelDirectionHelpImplActivity;
import com.talbevel.app.uilib.TalbevelModuleSearchImplActivity;
import com.talbevel.app.uilib.R;
import com.talbevel.app.uilib.databinding.TalbevelAttachmentLayoutBinding;
import com.talbevel.app.util.ApplicationConstant;
import com.talbevel.app.util.ApplicationUtil;

import app.courselist.ObservableContextHolder;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.Observable;
import java.util.Observer;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArrayList;


public class TalbevelAttachmentListFragment extends TalbevelModuleSearchImplActivity implements Observer, GetMediaFilesReady {
    Bundle listattachmentDataBundle = new Bundle();
    /**
     * Server ids (row column 4) whose download thread is still running. add() returns false for an
     * id that is already present, so a second click on "download all" skips that row. The set is
     * synchronized because the click handler adds ids and the worker threads remove them.
     */
    private final Set<String> queuedDownloads = Collections.synchronizedSet(new HashSet<>());


    /**
     * These static accessors let the lambdas and worker threads below reach this instance's
     * context and progress handler, and start a download.
     */
    public static Context getFragmentContext(TalbevelAttachmentListFragment fragment){return fragment.context;}
    public static Handler getFragmentProgressHandler(TalbevelAttachmentListFragment fragment){return fragment.progressRenderHandler;}
    public static void queueMediaDownload(TalbevelAttachmentListFragment fragment, ArrayList<String> data, Context context, int pos){fragment.startMediaDownload(data,context,pos);}

    private Context context;
    private String courseName;
    ResourceAdapter talbevelStudentAttachmentListAdapter;
    TalbevelAttachmentLayoutBinding talbevelAttachmentLayoutBinding;
    ArrayList<ArrayList<String>> attachmentArrayList;
    private SimpleAlphaAnimatedTextView topHeaderText;
    private String courseId;
    ObservableContextHolder talbevelAttachmentViewModel;
    TalbevelDirectionHelpImplActivity.GetSelected getSelected;
    private Handler progressRenderHandler;
    public TalbevelAttachmentListFragment() {
        // Required empty public constructor
    }
    /**
     * Sets the header text and takes the course id and name from bundle when it is present. If
     * bundle is null, courseId stays null and the load thread still runs with it.
     */
    private void manageUipackage(){
        ((SimpleAlphaAnimatedTextView) AppHelpers.findToolbarView(R.id.top_header_text)).setText("Attachment List");

        if (bundle != null) {
            courseId = bundle.getString("courserIdString");
            courseName = bundle.getString("courseName");
        }
        // Loads the course's attachments in the background
        new Thread(() -> loadCourseAttachments(talbevelAttachmentViewModel, courseId)).start();
    }

    /**
     * Reads the course's attachments (files and pages of its visible topics) into the model and
     * posts to its handler, which tells the observers whether any were found.
     */
    private static void loadCourseAttachments(ObservableContextHolder viewModel, String courseId) {
        // If the read throws, the error is only logged and items keeps its previous value. The
        // message below is still sent in that case, so observers hear back either way.
        try {
            viewModel.items = new TopicEntity(viewModel.context).loadTopicAttachmentsWithCourseList(courseId);
        } catch (Exception e) {
            ApplicationUtil.loggerInfo(e);
        }
        viewModel.handler.sendEmptyMessage(0);
    }

    /**
     * Stores the name under "fragmentname" and the caller's bundle under "parameters" in the
     * fragment's arguments.
     */
    public static TalbevelAttachmentListFragment newInstance(String fragmentName, Bundle parameters) {
        TalbevelAttachmentListFragment talbevelAttachmentListFragment = new TalbevelAttachmentListFragment();
        Bundle args = new Bundle();
        args.putString("fragmentname", fragmentName);
        args.putBundle("parameters", parameters);
        talbevelAttachmentListFragment.setArguments(args);
        return talbevelAttachmentListFragment;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
        // The host activity must implement GetSelected, or this cast throws ClassCastException
        // during attach.
        getSelected = (TalbevelDirectionHelpImplActivity.GetSelected)context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        talbevelAttachmentLayoutBinding = DataBindingUtil.inflate(inflater, R.layout.talbevel_attachment_layout, container, false);
        // Order matters here. The observer and progressRenderHandler are set up before
        // manageUipackage starts the load thread, so the load result cannot arrive before anything
        // is listening for it.
        ObservableContextHolder viewModel = new ObservableContextHolder();
        viewModel.context = context;
        viewModel.handler = new Handler(new MessageHandlerCallback(viewModel, 6));
        talbevelAttachmentViewModel = viewModel;
        setupObserver(talbevelAttachmentViewModel);
        setUpHandler();
        manageUipackage();
        setUpListener();
        return talbevelAttachmentLayoutBinding.getRoot();
    }

    @Override
    public void update(Observable observable, Object o){
        // Null arguments are ignored. A Bundle holding "attachmentLoaded" rebuilds the list from
        // the holder's items, and "attachmentNotLoaded" leaves the screen unchanged.
        if(o==null)
            return;
        if(observable instanceof ObservableContextHolder){
            ObservableContextHolder viewModel = (ObservableContextHolder) observable;
            Bundle arguments = (Bundle)o;
            if (arguments.containsKey("attachmentLoaded")) {
                attachmentArrayList=viewModel.items;
                setUpAttachList(attachmentArrayList);
            } else if (arguments.containsKey("attachmentNotLoaded")) {

            }
        }

    }
    /**
     * Each call creates a new adapter over the given rows and passes this fragment to it. The rows
     * are the same list that startMediaDownload later edits by position.
     */
    private void setUpAttachList(ArrayList<ArrayList<String>> allTopicList) {
        talbevelStudentAttachmentListAdapter = new ResourceAdapter(context, allTopicList, this);
        talbevelAttachmentLayoutBinding.listfile.setAdapter(talbevelStudentAttachmentListAdapter);
        talbevelAttachmentLayoutBinding.listfile.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
    }

    private void setUpHandler() {
        // The Handler is built in onCreateView, so its callback runs on the main thread even when
        // worker threads post to it. Codes: 0 means a download started, 1 means nothing was
        // pending, 2 means no network, and anything else (10 from the worker's catch) shows a
        // generic error. Returning false lets the Handler's own handleMessage run after this
        // callback.
        progressRenderHandler = new Handler(msg -> {
            switch (msg.what){
                case 0:
                    // The row index is carried in the message's arg1, so each message refreshes
                    // its own row.
                    talbevelStudentAttachmentListAdapter.notifyItemChanged(msg.arg1);
                    Toast.makeText(getFragmentContext(TalbevelAttachmentListFragment.this),"Download Progress",Toast.LENGTH_SHORT).show();
                    break;
                case 1:
                    // The row's status is now "1". The row is redrawn without a toast.
                    talbevelStudentAttachmentListAdapter.notifyItemChanged(msg.arg1);
                    break;
                case 2:
                    Toast.makeText(getFragmentContext(TalbevelAttachmentListFragment.this),"Internet Connection Not Available",Toast.LENGTH_SHORT).show();
                    break;
                default:
                    Toast.makeText(getFragmentContext(TalbevelAttachmentListFragment.this),"Something went wrong",Toast.LENGTH_SHORT).show();
                    break;
            }
            return false;
        });
    }
    private void setUpListener(){
        // A row is queued when column 7 is "resource", column 5 is "0" and its column-4 id is not
        // already queued. Example: three resource rows with statuses "0", "2", "0" queue rows 0
        // and 2, and an immediate second click queues none of them.
        talbevelAttachmentLayoutBinding.downLoadAll.setOnClickListener(view->{
            if(attachmentArrayList != null && attachmentArrayList.size()>0) {
                for (int i = 0; i < attachmentArrayList.size(); i++) {
                    if (attachmentArrayList.get(i).get(7) != null && attachmentArrayList.get(i).get(7).equals("resource") && attachmentArrayList.get(i).get(5).equals("0") && queuedDownloads.add(attachmentArrayList.get(i).get(4))) {
                        queueMediaDownload(this,attachmentArrayList.get(i),getFragmentContext(TalbevelAttachmentListFragment.this),i);
                    }
                }
            }
        });
    }


    private void setupObserver(ObservableContextHolder observable) {
        observable.addObserver(this);
    }
    @Override
    public void onMediaFilesReady(Bundle in) {
    }

    /**
     * Runs on a new thread. It looks for a pending download record for the row's server id and, if
     * one exists and the network is up, starts a ResourceFileSyncService for it. It updates the
     * row's status in the database and in memory, then reports the result to progressRenderHandler
     * with the row position in arg1.
     */
    private void startMediaDownload(ArrayList<String> arrayList, Context context, int position){
        Runnable dBObjectRunnable = () -> {
            try {
                // This matches only records marked 'D' with status 0 in sync_table or in content,
                // for the id in row column 4. In the result, column 0 is the server id, 2 the file
                // name and 3 the size.
                String query = "SELECT s.server_id,s.method,s.name,s.downloaded_file_size,s.module_name,c.name FROM sync_table s left join content c on s.server_id=c.server_id  WHERE s.is_upload='D' and  (s.status=0 or c.status=0) and s.server_id="+arrayList.get(4);
                ArrayList<ArrayList<String>> dataList = ApplicationUtil.getInstance().executeQuery(query, context);
                if (dataList != null && dataList.size() > 0) {
                    FileImageDetailDTO dto = new FileImageDetailDTO();
                    // The download URL comes from row column 12, with the current access token
                    // appended as a token parameter.
                    dto.setDownloadURL(arrayList.get(12) + "&token=" + ApplicationUtil.accessToken);
                    dto.setFilename(dataList.get(0).get(2));
                    dto.setDownloadSize(dataList.get(0).get(3));
                    dto.setEntityId(dataList.get(0).get(0));
                    // The file is saved as basePath/FOLDER_NAME/content/<timestamp>.<extension of
                    // the record's file name>.
                    dto.setDownloadLocalPath(DBAdapter.basePath + File.separator + ApplicationConstant.FOLDER_NAME + File.separator + "content" + File.separator + ApplicationUtil.getTimeStamp() + "." + ApplicationUtil.getFileExt(dataList.get(0).get(2)));
                    if (ApplicationUtil.checkInternetConn(context)) {

                        // The service's name is added to its total service name list before the
                        // DTO, the "instantDownload" mode and the context are set. setInput is
                        // called only after all of these.
                        INetworkService service = SyncManager.getInstance().createService(ResourceFileSyncService.class);
                        if (service != null) {
                            CopyOnWriteArrayList<String> list = service.getTotalServiceNameList();
                            list.add(service.getServiceName());
                            service.setTotalServiceNameList(list);
                            service.setEntityDTO(dto);
                            service.setModuleType("instantDownload");
                            service.setContext(context);
                            service.setInput();
                        }
                        SyncEventManager.getInstance().fireEventStartNetworkService(service);

                        // After the service starts, status 2 is written to the database and to the
                        // row's column 5. Because "download all" requires "0", the row is not
                        // queued again.
                        TopicEntity topicEntity = new TopicEntity();
                        topicEntity.updateAttachmentToDB(arrayList, 2, context);
                        attachmentArrayList.get(position).set(5,"2");
                        getFragmentProgressHandler(TalbevelAttachmentListFragment.this).obtainMessage(0, position, 0).sendToTarget();

                    }else{
                        getFragmentProgressHandler(TalbevelAttachmentListFragment.this).sendEmptyMessage(2);
                    }
                }
                else{
                    // No pending record was found, so column 5 becomes "1" and only that row is
                    // refreshed.
                    attachmentArrayList.get(position).set(5,"1");
                    getFragmentProgressHandler(TalbevelAttachmentListFragment.this).obtainMessage(1, position, 0).sendToTarget();
                }
            } catch (Exception e) {
                ApplicationUtil.loggerInfo(e);
                // Code 10 matches no case, so the handler shows "Something went wrong".
                getFragmentProgressHandler(TalbevelAttachmentListFragment.this).sendEmptyMessage(10);
            } finally {
                // The id is removed whatever the outcome, so the row can be queued again later if
                // its status is still "0".
                queuedDownloads.remove(arrayList.get(4));
            }
        };
        Thread thread = new Thread(dBObjectRunnable);
        thread.start();
    }
}
