package appupdater;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import com.talbevel.app.update.enums.UpdateFrom;

import java.net.URL;

/** The update dialog's "update now": opens the app's store page, or the given download address. */
public final class UpdateClickListener implements DialogInterface.OnClickListener {
    public final Context context;
    public final UpdateFrom updateFrom;
    public final URL url;

    public UpdateClickListener(Context context, UpdateFrom updateFrom, URL url) {
        this.context = context;
        this.updateFrom = updateFrom;
        this.url = url;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        Uri target = updateFrom == UpdateFrom.GOOGLE_PLAY || url == null
                ? Uri.parse("https://play.google.com/store/apps/details?id=" + context.getPackageName())
                : Uri.parse(url.toString());
        Intent intent = new Intent(Intent.ACTION_VIEW, target);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
}
