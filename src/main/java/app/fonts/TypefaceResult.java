package app.fonts;

import android.graphics.Typeface;

/** What a font fetch gives: the typeface, or a result code other than 0 when it failed. */
public final class TypefaceResult {

    public final Typeface typeface;
    public final int result;

    public TypefaceResult(Typeface typeface) {
        this.typeface = typeface;
        this.result = 0;
    }

    public TypefaceResult(int result) {
        this.typeface = null;
        this.result = result;
    }
}
