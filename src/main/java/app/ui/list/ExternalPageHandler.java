/*
 * Handler callback that, when a message arrives, opens a questionnaire web page for the event held
 * in the owner adapter's itemList. It first passes two parsed timestamps to
 * selectedDeviceTimeZone. It then either writes the page header and path into static
 * ApplicationConstant fields and opens TalbevelExternalWebViewPage with an empty Bundle, or shows
 * a no-internet alert. The static fields are set before the page is opened.
 */
package app.ui.list;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import androidx.appcompat.app.AppCompatActivity;

import com.talbevel.app.R;
import com.talbevel.app.uilib.TalbevelExternalWebViewPage;
import com.talbevel.app.util.ApplicationConstant;
import com.talbevel.app.util.ApplicationUtil;

import java.util.ArrayList;

/**
 * Opens the questionnaire page from the owner's itemList, read by fixed index: 1 is the header
 * text, 2 and 3 are parsed as timestamps, 6 is appended to the page path.
 */
public final class ExternalPageHandler implements Handler.Callback {
    public final EventItemAdapter owner;

    public ExternalPageHandler(EventItemAdapter eventItemAdapter) {
        this.owner = eventItemAdapter;
    }

    @Override // android.os.Handler.Callback
    public final boolean handleMessage(Message message) {
        Bundle bundle;
        EventItemAdapter eventItemAdapter = this.owner;
        ArrayList arrayList = eventItemAdapter.itemList;
        // A null or empty itemList does nothing. Once the list is non-empty it must hold at least
        // seven entries, because index 6 is read outside the try.
        if ((arrayList != null) && arrayList.size() > 0) {
            // A non-numeric timestamp is logged and swallowed, so navigation still goes ahead.
            try {
                ApplicationUtil.selectedDeviceTimeZone(eventItemAdapter.context, Long.parseLong((String) eventItemAdapter.itemList.get(2)));
                ApplicationUtil.selectedDeviceTimeZone(eventItemAdapter.context, Long.parseLong((String) eventItemAdapter.itemList.get(3)));
            } catch (Exception e) {
                ApplicationUtil.loggerInfo(e);
            }
            if (ApplicationUtil.checkInternetConn(eventItemAdapter.context)) {
                ApplicationConstant.EXTERNAL_PAGE_HEADER_TEXT = (String) eventItemAdapter.itemList.get(1);
                ApplicationConstant.EXTERNAL_PAGE_URL = StringHelper.appendTwoToBuilder(new StringBuilder("/mod/questionnaire/complete.php?id="), (String) eventItemAdapter.itemList.get(6), "");
                bundle = new Bundle();
                ApplicationUtil.openClass(TalbevelExternalWebViewPage.newInstance(TalbevelExternalWebViewPage.class.getName(), bundle), (AppCompatActivity) eventItemAdapter.context);
            } else {
                Context context3 = eventItemAdapter.context;
                ApplicationUtil.showAlertInternet(context3, context3.getString(R.string.external_page_no_internet));
            }
        }
        // Returning false lets the Handler's own handleMessage run as well.
        return false;
    }
}
