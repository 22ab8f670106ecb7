/*
 * Shows a PDF in a PDFView and keeps the window title in step with the page being read. The
 * document path comes from the static SAMPLE_FILE, which must be set before onCreate runs. A
 * document chosen in the picker after a permission grant is loaded the same way from onResult.
 * Page changes update pageNumber and the title, and a finished load logs the metadata and bookmark
 * tree. A load error offers to have the attachment named by ATTACHMENTID and ACTUAL_FILE_PATH
 * fetched again, and then closes the screen.
 */
package com.talbevel.app.ui;

import Z6.AssetSource;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.talbevel.app.util.ApplicationUtil;
import com.talbevel.app.util.MediaUtility;
import com.shockwave.pdfium.PdfDocument;
import com.source.PDFView;

import java.io.File;
import java.util.List;

public class PdfViewerActivityClass extends AppCompatActivity implements
        M6.OnLoadCompleteListener, M6.OnPageChangeListener, M6.OnErrorListener {
    private static final String TAG = PdfViewerActivityClass.class.getSimpleName();
    String pdfFileName;
    /**
     * Read once in afterViews. If it is null or empty, nothing is loaded and the title is set from
     * pdfFileName, which is still null at that point.
     */
    public static String SAMPLE_FILE = "";
    PDFView pdfView;
    Uri uri;
    /**
     * The page to open at. onPageChanged keeps it current, so a later displayFromUri in the same
     * instance reopens at the last page seen.
     */
    Integer pageNumber = 0;

    /**
     * The picker opens only for a permission result that carries this request code and a granted
     * first entry.
     */
    public static final int PERMISSION_CODE = 42042;
    private static final int REQUEST_CODE = 42;
    public static final String READ_EXTERNAL_STORAGE = "android.permission.READ_EXTERNAL_STORAGE";
    /**
     * Together with ACTUAL_FILE_PATH, names the attachment to fetch again after a load error. Both
     * must be non-empty for that request to be made.
     */
    public static String ATTACHMENTID = "";
    public static String ACTUAL_FILE_PATH = "";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pdf_veiwer);
        pdfView = (PDFView) findViewById(R.id.pdfView);
        afterViews();
    }

    public void afterViews() {
        if (SAMPLE_FILE != null && !SAMPLE_FILE.equals("")) {
            File file = new File(SAMPLE_FILE);
            // SAMPLE_FILE is passed to Uri.parse exactly as stored, with no scheme added.
            displayFromUri(Uri.parse(SAMPLE_FILE));
        }
        // This runs after displayFromUri has set pdfFileName, and the first onPageChanged replaces
        // it with the page counter.
        setTitle(pdfFileName);
    }

    /**
     * Loads a document from a Uri. It takes the display name for the title, builds the source and
     * scroll handle, recycles whatever pdfView held, applies the viewer settings and starts the
     * load with this activity passed as both listener arguments.
     */
    private void displayFromUri(Uri uri) {
        pdfFileName = MediaUtility.getDisplayName(this, uri);
        l7.UriSource source = new l7.UriSource(10, false);
        source.uri = uri;
        int defaultPage = pageNumber;
        O6.DefaultScrollHandle scrollHandle = new O6.DefaultScrollHandle(this);
        // Configure the viewer, then load the document
        pdfView.recycle();
        PDFView.a(pdfView);
        PDFView.b(pdfView);
        PDFView.setOnPageChangeListener(pdfView, this);
        PDFView.d(pdfView);
        PDFView.e(pdfView);
        L6.GestureHandler gestureHandler = pdfView.gestureHandler;
        // Double tap is switched on, and the gesture handler is registered as its own double-tap
        // listener.
        gestureHandler.doubleTapEnabled = true;
        gestureHandler.gestureDetector.setOnDoubleTapListener(gestureHandler);
        // Starts at the remembered page, which is 0 on the first load.
        PDFView.setDefaultPage(pdfView, defaultPage);
        pdfView.setSwipeVertical(true);
        pdfView.annotationRendering = true;
        PDFView.setScrollHandle(pdfView, scrollHandle);
        pdfView.antialiasing = true;
        PDFView.setSpacing(pdfView, 0);
        pdfView.load(source, this, this);

    }
    /**
     * Repeats the viewer setup of displayFromUri for an AssetSource, but passes null as the last
     * load argument.
     */
    private void displayFromAsset(String assetFileName) {

        pdfFileName = assetFileName;
        AssetSource source = new AssetSource(SAMPLE_FILE, false);
        int defaultPage = pageNumber;
        O6.DefaultScrollHandle scrollHandle = new O6.DefaultScrollHandle(this);
        // Configure the viewer, then load the document
        pdfView.recycle();
        PDFView.a(pdfView);
        PDFView.b(pdfView);
        PDFView.setOnPageChangeListener(pdfView, this);
        PDFView.d(pdfView);
        PDFView.e(pdfView);
        L6.GestureHandler gestureHandler = pdfView.gestureHandler;
        gestureHandler.doubleTapEnabled = true;
        gestureHandler.gestureDetector.setOnDoubleTapListener(gestureHandler);
        PDFView.setDefaultPage(pdfView, defaultPage);
        pdfView.setSwipeVertical(true);
        pdfView.annotationRendering = true;
        PDFView.setScrollHandle(pdfView, scrollHandle);
        pdfView.antialiasing = true;
        PDFView.setSpacing(pdfView, 0);
        pdfView.load(source, this, null);

    }

    /**
     * Asks for any app that can return content of type application/pdf, and the choice comes back
     * through onActivityResult. If no app can handle the request, a short toast is shown instead
     * of an uncaught ActivityNotFoundException.
     */
    public void launchPicker() {
        Intent intent = null;
        intent = new Intent(Intent.ACTION_GET_CONTENT);
        Uri uri = Uri.fromFile(new File("/storage/sdcard0/testingtab.pdf"));
        intent.setDataAndType(uri, "application/pdf");
        try {
            startActivityForResult(intent, REQUEST_CODE);
        } catch (ActivityNotFoundException e) {
            Toast.makeText(this, "helo", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode,
            String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // grantResults can be empty when the permission request is interrupted, so its length is
        // checked before the first entry is read.
        if (requestCode == PERMISSION_CODE && grantResults.length > 0
                && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            launchPicker();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // requestCode is ignored, so every result that reaches this activity is treated as a
        // picked document.
        onResult(resultCode, data);
    }

    public void onResult(int resultCode, Intent data) {
        // data is read only on RESULT_OK, so a cancelled pick leaves the current document on
        // screen.
        if (resultCode == Activity.RESULT_OK) {
            uri = data.getData();
            displayFromUri(uri);
        }
    }

    @Override
    public void onPageChanged(int page, int pageCount) {
        // page is zero-based, hence page + 1 in the title. For example, page 0 of a 12-page file
        // reads "name 1 / 12".
        pageNumber = page;
        setTitle(String.format("%s %s / %s", pdfFileName, (page + 1), pageCount));
    }

    @Override
    public void onError(Throwable t) {
        Toast.makeText(this, "Cannot load file" + ACTUAL_FILE_PATH, Toast.LENGTH_LONG).show();
        AlertDialog.Builder builder = new AlertDialog.Builder(PdfViewerActivityClass.this);
        // The download button asks for the attachment to be fetched again when both static
        // identifiers are set, then closes the viewer either way.
        builder.setPositiveButton(R.string.pdf_download, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                if(!ATTACHMENTID.isEmpty() && !ACTUAL_FILE_PATH.isEmpty()) {
                    ApplicationUtil.updateAttachmentToReDownload(ATTACHMENTID, ACTUAL_FILE_PATH);
                }
                finish();
            }
        });

        // Cancel closes the viewer and leaves the attachment untouched.
        builder.setNegativeButton(R.string.pdf_cancel, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                finish();
            }
        });
        builder.setMessage(R.string.pdf_open_error);
        builder.create().show();
    }

    @Override
    public void loadComplete(int nbPages) {
        // The metadata only goes to the log, at error level under TAG, and none of it is shown to
        // the user.
        PdfDocument.Meta meta = pdfView.getDocumentMeta();
        Log.e(TAG, "title = " + meta.getTitle());
        Log.e(TAG, "author = " + meta.getAuthor());
        Log.e(TAG, "subject = " + meta.getSubject());
        Log.e(TAG, "keywords = " + meta.getKeywords());
        Log.e(TAG, "creator = " + meta.getCreator());
        Log.e(TAG, "producer = " + meta.getProducer());
        Log.e(TAG, "creationDate = " + meta.getCreationDate());
        Log.e(TAG, "modDate = " + meta.getModDate());

        // The walk starts with "-" as the prefix for top-level bookmarks.
        printBookmarksTree(pdfView.getTableOfContents(), "-");

    }

    /**
     * Walks the bookmarks depth first, logging each title and page index before its children, and
     * adds one "-" per level. For example, a child of a top-level entry on page index 3 prints as
     * "-- title, p 3".
     */
    public void printBookmarksTree(List<PdfDocument.Bookmark> tree, String sep) {
        for (PdfDocument.Bookmark bookmark : tree) {
            Log.e(TAG, String.format("%s %s, p %d", sep, bookmark.getTitle(), bookmark.getPageIdx()));
            if (!bookmark.getChildren().isEmpty()) {
                printBookmarksTree(bookmark.getChildren(), sep + "-");
            }
        }
    }

}
