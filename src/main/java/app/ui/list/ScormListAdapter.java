/*
 * A RecyclerView adapter that lists SCORM packages and opens a package's content from its
 * manifest. Each row is an ArrayList of strings: index 4 is the display name, and index 16 is a
 * numeric status that decides whether the delete icon, the progress view or the download icon is
 * shown. openScormContent parses `imsmanifest.xml` in a package folder and joins each `item` to
 * the `resource` with the matching identifier, producing title/href maps. launchScorm then opens
 * the first href in the search activity, passing the request code. The sync and network callbacks
 * do nothing here.
 */
package app.ui.list;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.talbevel.app.bean.scormModel.Item;
import com.talbevel.app.bean.scormModel.Item_;
import com.talbevel.app.bean.scormModel.Resource;
import com.talbevel.app.bean.scormModel.Resources;
import com.talbevel.app.sync.interfaces.INetworkService;
import com.talbevel.app.sync.interfaces.ISyncInternalNetworkSubscriber;
import com.talbevel.app.sync.interfaces.ISyncNotifyResponseIDService;
import com.talbevel.app.sync.interfaces.ISyncWorkerService;
import com.talbevel.app.sync.interfaces.ISyncWorkerSubscriber;
import com.talbevel.app.uilib.TalbevelModuleSearchImplActivity;
import com.talbevel.app.uilib.ResourceIds;
import com.talbevel.app.uilib.databinding.TalbevelListRowBinding;
import com.talbevel.app.util.ApplicationConstant;
import com.talbevel.app.util.ApplicationUtil;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.SAXException;

import androidx.media3.exoplayer.offline.DownloadHelper;
import compat.DividerDrawableLoader;
import util.HashUtil;

public final class ScormListAdapter
        extends RecyclerView.Adapter
        implements ISyncNotifyResponseIDService,
        ISyncInternalNetworkSubscriber,
        ISyncWorkerSubscriber {

    public final Context context;
    public final Dialog dialog;
    public ProgressDialog progressDialog;
    /**
     * Replaced by the constructor's list, which may be null; getItemCount treats null as empty.
     */
    public ArrayList items = new ArrayList();
    /**
     * Passed to the launched screen as the string "1002".
     */
    public final int requestCode = 1002;
    public final Bundle extras = new Bundle();
    public File storageFile;
    public DownloadHelper downloadHelper;
    public workers.FileDownloadTask downloadTask;
    public Handler handler;
    /**
     * Built once per adapter: the internal storage path, the app folder name and "content", ending
     * in a separator.
     */
    public final String contentPath = ApplicationUtil.getInternalStoragePath() + File.separator + ApplicationConstant.FOLDER_NAME + File.separator + "content" + File.separator;

    public ScormListAdapter(Context context, ArrayList data, Dialog dialog) {
        items = data;
        this.context = context;
        this.dialog = dialog;
    }

    public static void openScormContent(final ScormListAdapter scormListAdapter, String s) {
        String f = StringHelper.concatTwo(s, "/imsmanifest.xml");
        File file = new File(f);
        // Without a manifest the method returns silently and opens nothing.
        if (file.exists()) {
            ArrayList arrayList = new ArrayList();
            File xmlFile = new File(f);
            FileInputStream fileInputStream = null;
            try {
                fileInputStream = new FileInputStream(xmlFile);
                // The default factory is not namespace-aware, so getElementsByTagName below
                // matches the literal tag names "item" and "resource"; prefixed tags would not
                // match.
                DocumentBuilderFactory documentBuilderFactory = DocumentBuilderFactory.newInstance();
                DocumentBuilder documentBuilder = documentBuilderFactory.newDocumentBuilder();
                Document d2 = documentBuilder.parse(fileInputStream);
                Item item = new Item();
                Item_ item_;
                ArrayList<Item_> al_item_ = new ArrayList<>();
                // Returns every `item` descendant in document order, nested items included.
                NodeList nodeList = d2.getElementsByTagName("item");
                Element element;
                for (int temp = 0; temp < nodeList.getLength(); temp++) {
                    item_ = new Item_();
                    if (nodeList.item(0).getNodeType()
                            == Node.ELEMENT_NODE) {
                        // Per DOM, getAttribute gives an empty string, not null, when the
                        // attribute is absent.
                        element = (Element) nodeList.item(temp);
                        // The title is the text of the first `title` element found below this
                        // item.
                        item_.setTitle(scormListAdapter.getTitleText("title", element));
                        item_.setIdentifierref(element.getAttribute("identifierref"));
                        item_.setIsvisible(element.getAttribute("isvisible"));
                        al_item_.add(item_);
                    }
                }
                item.setItem(al_item_);
                Resources resources = new Resources();
                Resource resource;
                ArrayList<Resource> resources1 = new ArrayList<>();
                // Resources are collected the same way, keeping only `identifier` and `href`.
                NodeList nodeList1 = d2.getElementsByTagName("resource");
                for (int temp = 0; temp < nodeList1.getLength(); temp++) {
                    resource = new Resource();
                    if (nodeList1.item(0).getNodeType()
                            == Node.ELEMENT_NODE) {
                        element = (Element) nodeList1.item(temp);
                        resource.setIdentifier(element.getAttribute("identifier"));
                        resource.setHref(element.getAttribute("href"));
                        resources1.add(resource);
                    }
                }
                resources.setResource(resources1);

                // Joins items to resources by identifierref == identifier, in item order. For
                // example, an item titled "Intro" with identifierref "R1" and a resource R1 with
                // href "index.html" add {title: "Intro", href: "index.html"}. An item with no
                // match adds nothing, and duplicate identifiers add one map per match.
                if (al_item_.size() > 0) {
                    for (int j = 0; j < al_item_.size(); j++) {
                        if (al_item_.get(j).getIdentifierref() != null) {
                            for (int k = 0; k < resources1.size(); k++) {
                                if (resources1.get(k) != null) {
                                    if (al_item_.get(j).getIdentifierref().equals(resources1.get(k).getIdentifier())) {
                                        HashMap<String, String> hashMap = new HashMap<String, String>();
                                        hashMap.put("title", al_item_.get(j).getTitle());
                                        hashMap.put("href", resources1.get(k).getHref());
                                        arrayList.add(hashMap);
                                    }
                                }
                            }
                        }
                    }
                }
                // Called even when no pairs matched; launchScorm then returns without opening
                // anything.
                scormListAdapter.launchScorm(arrayList, s);
            } catch (IOException e) {
                // Read and parse errors are only printed, so nothing is launched.
                e.printStackTrace();
            } catch (ParserConfigurationException e) {
                e.printStackTrace();
            } catch (SAXException e) {
                e.printStackTrace();
            } finally {
                // The stream is closed whether parsing succeeded or failed.
                if (fileInputStream != null) {
                    try {
                        fileInputStream.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }
        }
    }

    /**
     * This adapter ignores every network and worker callback below.
     */
    @Override
    public void updateFileProgress(INetworkService iNetworkService, boolean b) {

    }

    @Override
    public void startInternalNetworkHit(INetworkService iNetworkService) {

    }

    @Override
    public void internalNetworkSucceed(INetworkService iNetworkService) {

    }

    @Override
    public void internalNetworkFailed(INetworkService iNetworkService) {

    }

    @Override
    public void startWorker(ISyncWorkerService iSyncWorkerService, boolean b) {

    }

    @Override
    public void workerSucceed(ISyncWorkerService iSyncWorkerService) {

    }

    @Override
    public void workerFailed(ISyncWorkerService iSyncWorkerService) {

    }

    /**
     * Only the first pair's href is used. With s = "/pkg" and href "index.html", scormURL becomes
     * "/pkg/index.html". The context must be an AppCompatActivity, or the cast throws.
     */
    public final void launchScorm(ArrayList arrayList, String s) {
        if (arrayList == null || arrayList.isEmpty()) {
            return;
        }
        Bundle bundle = new Bundle();
        bundle.putString("scormURL", HashUtil.builderOf(s).append(File.separator).append((String) ((HashMap) arrayList.get(0)).get("href")).toString());

        ApplicationUtil.openClass(TalbevelModuleSearchImplActivity.Companion.newInstance(requestCode + "", bundle), (AppCompatActivity) context);
    }

    public final String getTitleText(final String s, Element element) {
        final NodeList childNodes = element.getElementsByTagName("title");
        final Node item = childNodes.item(0);
        // Returns "" when there is no `title` element or it has no children.
        if (item != null && item.hasChildNodes()) {
            Node child = item.getFirstChild();
            // Return the first text node below the title element
            while (child != null) {
                // Only the first TEXT_NODE child is returned, so a title held only in a CDATA
                // section (CDATA_SECTION_NODE) returns "".
                if (child.getNodeType() == Node.TEXT_NODE) {
                    return child.getNodeValue();
                }
                child = child.getNextSibling();
            }
        }
        return "";
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        final TalbevelListViewHolder TalbevelListViewHolder = (TalbevelListViewHolder) holder;
        // A new Handler is made on every bind and overwrites the field, so only the last bound
        // row's handler is kept; it uses the looper of the binding thread.
        handler = new Handler(new ScormUnzipHandler(this));

        TalbevelListViewHolder.binding.fileImage.setImageDrawable(androidx.core.content.res.ResourcesCompat.getDrawable(context.getResources(), ResourceIds.drawable.scorm_icon, null));

        // Status 1 shows the delete icon, 2 shows the progress view, and anything else shows the
        // download icon. Each branch sets the visibility of both views because holders are
        // recycled. A non-numeric status throws NumberFormatException.
        if (Integer.parseInt((String) ((ArrayList) items.get(position)).get(16)) == 1) {
            TalbevelListViewHolder.binding.downloadingfilestatus.setVisibility(View.GONE);
            TalbevelListViewHolder.binding.activtynxtarrow.setVisibility(View.VISIBLE);
            TalbevelListViewHolder.binding.activtynxtarrow.setBackgroundResource(ResourceIds.drawable.delete_attachment);
        } else if (Integer.parseInt((String) ((ArrayList) items.get(position)).get(16)) == 2) {
            TalbevelListViewHolder.binding.activtynxtarrow.setVisibility(View.GONE);
            TalbevelListViewHolder.binding.downloadingfilestatus.setVisibility(View.VISIBLE);
        } else {
            TalbevelListViewHolder.binding.activtynxtarrow.setVisibility(View.VISIBLE);
            TalbevelListViewHolder.binding.activtynxtarrow.setBackgroundResource(ResourceIds.drawable.download_icon);
            TalbevelListViewHolder.binding.downloadingfilestatus.setVisibility(View.GONE);
        }

        // Index 4 must be a CharSequence.
        TalbevelListViewHolder.binding.filename.setText((CharSequence) ((ArrayList) items.get(position)).get(4));

        // The listeners are rebuilt on each bind so they capture this row's current position; 2 is
        // passed as RowClickListener's last argument.
        TalbevelListViewHolder.binding.activtynxtarrow.setOnClickListener(new RowClickListener(this, position, TalbevelListViewHolder, 2));
        TalbevelListViewHolder.binding.filelinear.setOnClickListener(new ScormDownloadClickListener(this, position));
    }

    @Override
    public int getItemCount() {
        // A null or empty list yields zero rows.
        return items != null && items.size() > 0 ? items.size() : 0;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        TalbevelListRowBinding binding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), ResourceIds.layout.talbevel_list_row, parent, false);
        // The binding is attached after construction; onBindViewHolder reads it through the
        // holder.
        TalbevelListViewHolder TalbevelListViewHolder = new TalbevelListViewHolder(binding.getRoot());
        TalbevelListViewHolder.binding = binding;
        return TalbevelListViewHolder;
    }
}
