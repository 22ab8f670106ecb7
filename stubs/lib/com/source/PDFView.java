/* Stand-in for android-pdf-viewer (com.github.barteksc, repackaged as com.source, with short names of the
 * shrunk build), which no registry serves. A renderer is not rebuilt: the view holds the document
 * it is given and shows nothing. Only the members the app uses, under the names it uses. */
package com.source;

import android.content.Context;
import android.net.Uri;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import com.shockwave.pdfium.PdfDocument;

import java.util.ArrayList;
import java.util.List;

/** The PDF view: holds the document source and the settings the app gives it. */
public class PDFView extends RelativeLayout {

    /** The gesture handler. */
    public final L6.GestureHandler gestureHandler;
    public boolean annotationRendering;
    public boolean antialiasing;

    private Object documentSource;
    private Uri uri;
    private boolean swipeVertical;
    private boolean recycled;
    private int defaultPage;
    private int spacing;
    private O6.DefaultScrollHandle scrollHandle;
    private M6.OnPageChangeListener pageChangeListener;
    private M6.OnLoadCompleteListener loadCompleteListener;
    private M6.OnErrorListener errorListener;

    public PDFView(Context context, AttributeSet attrs) {
        super(context, attrs);
        gestureHandler = new L6.GestureHandler(context);
    }

    /** The document to show, from a file or content Uri; the settings follow on the configurator. */
    public Configurator fromUri(Uri uri) {
        this.uri = uri;
        return new Configurator(uri);
    }

    /** Collects the settings for one document; load() hands them to the view. */
    public class Configurator {
        private final Uri source;
        private M6.OnLoadCompleteListener onLoad;
        private M6.OnErrorListener onError;

        Configurator(Uri source) {
            this.source = source;
        }

        public Configurator defaultPage(int page) {
            setDefaultPage(PDFView.this, page);
            return this;
        }

        public Configurator onPageChange(M6.OnPageChangeListener listener) {
            setOnPageChangeListener(PDFView.this, listener);
            return this;
        }

        public Configurator enableAnnotationRendering(boolean enable) {
            return this;
        }

        public Configurator onLoad(M6.OnLoadCompleteListener listener) {
            onLoad = listener;
            return this;
        }

        public Configurator scrollHandle(O6.DefaultScrollHandle handle) {
            setScrollHandle(PDFView.this, handle);
            return this;
        }

        public Configurator onError(M6.OnErrorListener listener) {
            onError = listener;
            return this;
        }

        public void load() {
            PDFView.this.load(source, onLoad, onError);
        }
    }

    public Uri getUri() {
        return uri;
    }

    /** Drops the document shown so far. */
    public void recycle() {
        recycled = true;
        documentSource = null;
    }

    public boolean isRecycled() {
        return recycled;
    }

    /**
     * a, b, d and e are further steps of the library's load() that take nothing from the app; the
     * app's calls don't show what they set, and the stand-in does nothing for them.
     */
    public static void a(PDFView view) {
    }

    public static void b(PDFView view) {
    }

    public static void setOnPageChangeListener(PDFView view, M6.OnPageChangeListener listener) {
        view.pageChangeListener = listener;
    }

    public static void d(PDFView view) {
    }

    public static void e(PDFView view) {
    }

    public static void setDefaultPage(PDFView view, int page) {
        view.defaultPage = page;
    }

    public static void setScrollHandle(PDFView view, O6.DefaultScrollHandle handle) {
        view.scrollHandle = handle;
    }

    public static void setSpacing(PDFView view, int spacing) {
        view.spacing = spacing;
    }

    public void setSwipeVertical(boolean vertical) {
        swipeVertical = vertical;
    }

    /** Takes the document source and the listeners; nothing is rendered, so none is called. */
    public void load(Object source, M6.OnLoadCompleteListener onLoadComplete, M6.OnErrorListener onError) {
        recycled = false;
        documentSource = source;
        loadCompleteListener = onLoadComplete;
        errorListener = onError;
    }

    public Object getDocumentSource() {
        return documentSource;
    }

    public int getDefaultPage() {
        return defaultPage;
    }

    /** The document's metadata; empty, as no document is read. */
    public PdfDocument.Meta getDocumentMeta() {
        return new PdfDocument.Meta();
    }

    /** The document's bookmarks; none, as no document is read. */
    public List<PdfDocument.Bookmark> getTableOfContents() {
        return new ArrayList<>();
    }
}
