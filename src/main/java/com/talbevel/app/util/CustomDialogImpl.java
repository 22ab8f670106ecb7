package com.talbevel.app.util;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.BaseAdapter;
import android.widget.ListView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Shows the layout in a dialog without a title and fills its list with the adapter. The view
 * with actionId is that list or, when it is not a list, the control that closes the dialog.
 * Screens override closeDialog to act when it closes.
 */
public class CustomDialogImpl implements CustomDialogInterface {
    protected Dialog dialog;

    @Override
    public Dialog init(Context context, int layoutId, int headerId, BaseAdapter adapter, int actionId) {
        Dialog shown = initFeedback(context, layoutId, headerId, adapter);
        View action = shown.findViewById(actionId);
        if (action != null && !(action instanceof ListView)) {
            action.setOnClickListener(view -> closeDialog());
        }
        return shown;
    }

    @Override
    public Dialog initFeedback(Context context, int layoutId, int headerId, BaseAdapter adapter) {
        dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(layoutId);
        ListView list = findList(dialog.getWindow().getDecorView());
        if (list != null) {
            list.setAdapter(adapter);
        }
        dialog.show();
        return dialog;
    }

    /** As init, for a layout whose list (listId) is a RecyclerView, shown as a vertical list. */
    public Dialog init(Context context, int layoutId, int listId, RecyclerView.Adapter<?> adapter, int actionId) {
        dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(layoutId);
        RecyclerView list = dialog.findViewById(listId);
        if (list != null) {
            list.setLayoutManager(new LinearLayoutManager(context));
            list.setAdapter(adapter);
        }
        View action = actionId != 0 ? dialog.findViewById(actionId) : null;
        if (action != null) {
            action.setOnClickListener(view -> closeDialog());
        }
        dialog.show();
        return dialog;
    }

    private static ListView findList(View view) {
        if (view instanceof ListView) {
            return (ListView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                ListView list = findList(((ViewGroup) view).getChildAt(i));
                if (list != null) {
                    return list;
                }
            }
        }
        return null;
    }

    @Override
    public void closeDialog() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }
}
