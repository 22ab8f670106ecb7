/*
 * Declares what an icon-bearing view must expose: context, icon, visibility, an icon setter with a
 * style value, and tint.
 */
package app.ui.list;

import android.content.Context;
import android.graphics.drawable.Drawable;

public interface IconHost
{
    Context getContext();

    Drawable getIcon();

    boolean isVisible();

    void setIcon(Drawable icon, int style);

    void setIconTint(int color);
}
