package com.talbevel.app.ui;

import android.content.Context;
import android.content.Intent;

/**
 * Resumes an app update whose database step did not finish: UpdateService runs the update's
 * queries again in the background and reports through its "com.updateapk" broadcasts.
 */
public class TalbevelReLaunch {

    public void updateDBExecuteQueries(Context context) {
        context.startService(new Intent(context, UpdateService.class));
    }
}
