package app.talbevel.tasks;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;

import app.error.ErrorMessages;
import app.media.VideoSurfaceLayout;
import app.player.PlayerUtils;
import app.ui.list.ScormListAdapter;
import app.ui.list.StickyNotesAdapter;

import com.ralronia.aegis.core.dash.PlayerDelegate;
import com.talbevel.app.bean.EntityIdArrDTO;
import com.talbevel.app.database.DBAdapter;
import com.talbevel.app.encryptionserver.CryptoException;
import com.talbevel.app.entities.NotesEntity;
import com.talbevel.app.sync.interfaces.INetworkService;
import com.talbevel.app.sync.sendingservices.SendCentralServerInfoService;
import com.talbevel.app.sync.syncmanager.SyncEventManager;
import com.talbevel.app.sync.syncmanager.SyncManager;
import com.talbevel.app.util.ApplicationUtil;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

import javax.crypto.Cipher;

/**
 * Runs one of several jobs chosen by kind: 0 sends the central server (licence) report, 9 unpacks
 * and opens a downloaded SCORM package, 10 decrypts a sticky note's images before its page loads,
 * 25 shows the player's "init params null" notice when nothing was loaded.
 */
public final class TaskRunnable implements Runnable {
    public final int kind;
    public final Object target;
    public final Object value;

    /**
     * The last argument only tells this constructor apart from the Context one; no kind reads it.
     */
    public TaskRunnable(Object target, Object value, int kind, boolean unused) {
        this.kind = kind;
        this.target = target;
        this.value = value;
    }

    /** Kind 0: the central server report for this context. */
    public TaskRunnable(Context context) {
        this.kind = 0;
        this.target = context;
        this.value = null;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0: {
                // The same request the sync chain and the licence-fail login start: the central
                // server answers with the licence status, which SendCentralServerInfoService
                // stores in LICENSE_FAIL.
                Context context = (Context) target;
                try {
                    INetworkService service = SyncManager.createService(SendCentralServerInfoService.class);
                    if (service != null) {
                        EntityIdArrDTO dto = new EntityIdArrDTO();
                        dto.setFromLogin(false);
                        service.setEntityDTO(dto);
                        service.setModuleType("central");
                        service.setContext(context);
                        service.setInput();
                    }
                    SyncEventManager.getInstance().fireEventStartNetworkService(service);
                } catch (Exception e) {
                    ApplicationUtil.loggerInfo(e);
                }
                break;
            }
            case 9: {
                // value is the downloaded package (row entry 15). It is unpacked once into the
                // folder of the same name without extension; handler messages: 4 unzipping, 3
                // unzipped, 5 failed. The package then opens on the adapter's (main) handler.
                final ScormListAdapter adapter = (ScormListAdapter) target;
                String packagePath = (String) value;
                if (packagePath == null) {
                    adapter.handler.sendEmptyMessage(5);
                    return;
                }
                int dot = packagePath.lastIndexOf('.');
                final String folderPath = dot > packagePath.lastIndexOf(File.separatorChar)
                        ? packagePath.substring(0, dot) : packagePath + "_content";
                File folder = new File(folderPath);
                if (!new File(folder, "imsmanifest.xml").exists()) {
                    adapter.handler.sendEmptyMessage(4);
                    try {
                        unzip(new File(packagePath), folder);
                    } catch (Exception e) {
                        ApplicationUtil.loggerInfo(e);
                        adapter.handler.sendEmptyMessage(5);
                        return;
                    }
                    adapter.handler.sendEmptyMessage(3);
                }
                adapter.handler.post(() -> ScormListAdapter.openScormContent(adapter, folderPath));
                break;
            }
            case 10: {
                // value is the note's server id. Its images are stored encrypted; the decrypted
                // copies go where the note page looks for them, then NoteLoadHandler loads the page.
                final StickyNotesAdapter adapter = (StickyNotesAdapter) target;
                try {
                    ArrayList<String> images = new NotesEntity(adapter.context).getStickyNotesImagePath((String) value, adapter.context);
                    for (String image : images) {
                        if (image == null || image.equals("")) {
                            continue;
                        }
                        try {
                            // Same layout as the other notes images: a path holding "sdcard" is
                            // the source itself, others are relative to DBAdapter.storagePath.
                            File encrypted;
                            File decrypted;
                            if (image.indexOf("sdcard") != -1) {
                                decrypted = new File(image.substring(32));
                                encrypted = new File(image);
                            } else {
                                decrypted = new File(image.substring(15));
                                encrypted = new File(DBAdapter.storagePath + image);
                            }
                            PlayerUtils.cryptFile(Cipher.DECRYPT_MODE, encrypted, decrypted);
                        } catch (CryptoException | RuntimeException e) {
                            ApplicationUtil.loggerInfo(e);
                        }
                    }
                } catch (Exception e) {
                    ApplicationUtil.loggerInfo(e);
                }
                // Posted to the main looper: the click that started this sets mainHandler after
                // starting the thread, so it is in place once the click has returned.
                new Handler(Looper.getMainLooper()).post(() -> {
                    if (adapter.mainHandler != null) {
                        adapter.mainHandler.sendEmptyMessage(0);
                    }
                });
                break;
            }
            case 25: {
                // Five seconds after the player was made and neither load nor seekTo came: the
                // container shows that no init params were given. load and seekTo remove it.
                PlayerDelegate delegate = (PlayerDelegate) target;
                VideoSurfaceLayout container = (VideoSurfaceLayout) value;
                if (container == null || delegate.captionView != null) {
                    break;
                }
                TextView notice = new TextView(delegate.context);
                notice.setText(ErrorMessages.getErrorMessage(4100));
                notice.setTextColor(Color.WHITE);
                notice.setGravity(Gravity.CENTER);
                container.addView(notice, new FrameLayout.LayoutParams(
                        FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT, Gravity.CENTER));
                delegate.captionView = notice;
                break;
            }
            default:
                break;
        }
    }

    /** Unpacks zip into folder; an entry pointing outside folder throws IOException. */
    private static void unzip(File zip, File folder) throws IOException {
        folder.mkdirs();
        String root = folder.getCanonicalPath() + File.separator;
        try (ZipInputStream in = new ZipInputStream(new FileInputStream(zip))) {
            byte[] buffer = new byte[8192];
            for (ZipEntry entry = in.getNextEntry(); entry != null; entry = in.getNextEntry()) {
                File out = new File(folder, entry.getName());
                if (!out.getCanonicalPath().startsWith(root)) {
                    throw new IOException("zip entry outside folder: " + entry.getName());
                }
                if (entry.isDirectory()) {
                    out.mkdirs();
                    continue;
                }
                out.getParentFile().mkdirs();
                try (OutputStream os = new FileOutputStream(out)) {
                    for (int read; (read = in.read(buffer)) > 0; ) {
                        os.write(buffer, 0, read);
                    }
                }
            }
        }
    }
}
