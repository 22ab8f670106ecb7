/* Stand-in for android-pdf-viewer's DocumentSource (com.github.barteksc), which no registry serves:
 * where a document comes from, opened with pdfium. Only the member the app uses. */
package pdf;

import android.content.Context;

import com.shockwave.pdfium.PdfDocument;
import com.shockwave.pdfium.PdfiumCore;

import java.io.IOException;

public interface DocumentSource {
    PdfDocument createDocument(Context context, PdfiumCore core, String password) throws IOException;
}
