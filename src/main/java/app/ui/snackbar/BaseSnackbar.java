package app.ui.snackbar;

import android.content.Context;
import android.view.ViewGroup;

import com.google.android.material.snackbar.BaseTransientBottomBar;
import com.google.android.material.snackbar.SnackbarContentLayout;

/**
 * A material bottom bar that the app's own snackbar queue (app.core.AppCoordinator) times: it
 * keeps its duration and its queue entry (content) where that queue reads them.
 */
public abstract class BaseSnackbar extends BaseTransientBottomBar<BaseSnackbar> {

    public int duration;
    public final SnackbarContent content = new SnackbarContent(this);

    protected BaseSnackbar(Context context, ViewGroup parent, SnackbarContentLayout content, SnackbarContentLayout contentLayout) {
        super(context, parent, content, contentLayout);
    }
}
