package com.talbevel.app.interfaces;

import android.content.Context;

/**
 * A worker that a screen starts after it has set the context.
 */
public interface IUIInterface {

    void setContext(Context context);
}
