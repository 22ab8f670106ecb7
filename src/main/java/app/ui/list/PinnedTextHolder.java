/*
 * Caches a pinned message row's text view so recycled rows skip the lookup.
 */
package app.ui.list;

import com.talbevel.app.animation.CustomAnimatedTextView;

public final class PinnedTextHolder {

    /** The text. */
    public CustomAnimatedTextView text;
}
