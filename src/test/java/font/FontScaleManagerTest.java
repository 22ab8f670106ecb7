package font;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.Context;
import android.graphics.Typeface;

import androidx.core.provider.FontRequest;

import com.talbevel.app.views.FontStyle;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Collections;
import java.util.List;

import app.fonts.FontLoader;
import app.fonts.TypefaceResult;

/** The learner's text size and the fonts that the app loads. */
@RunWith(RobolectricTestRunner.class)
public class FontScaleManagerTest {

    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void theChosenSizeIsKeptAndOnlyApplyingItScalesTheText() {
        // Medium until a size is chosen, under each name of the manager
        assertEquals(FontStyle.MEDIUM, new fontscale.FontScaleManager(context).getSelectedOption());

        new fontsize.FontScaleManager(context).setFontStyle(FontStyle.SMALL);
        assertEquals("Small", new fontscale.FontScaleManager(context).getSelectedOption().getTitle());
        assertEquals(1.0f, context.getResources().getConfiguration().fontScale, 0.001f);

        new FontScaleManager(context).applyFontStyle(FontStyle.LARGE);
        assertEquals(FontStyle.LARGE, new fontsize.FontScaleManager(context).getCurrentStyle());
        assertEquals(FontStyle.LARGE.getScale(), context.getResources().getConfiguration().fontScale, 0.001f);
    }

    @Test
    public void aFontFromAProviderThatIsNotInstalledFailsWithMinusOneUnlessCached() {
        FontRequest request = new FontRequest("com.example.missing.fonts", "com.example.missing", "Roboto", Collections.<List<byte[]>>emptyList());

        TypefaceResult missing = FontLoader.fetchTypeface("roboto-missing", context, request, Typeface.NORMAL);
        assertEquals(-1, missing.result);
        assertNull(missing.typeface);

        FontLoader.typefaceCache.put("roboto-cached", Typeface.MONOSPACE);
        TypefaceResult cached = FontLoader.fetchTypeface("roboto-cached", context, request, Typeface.BOLD);
        assertEquals(0, cached.result);
        assertEquals(Typeface.MONOSPACE, cached.typeface);
    }
}
