package com.talbevel.app.animation;

import android.content.Context;
import android.util.AttributeSet;
import androidx.appcompat.widget.AppCompatEditText;

import listeners.OnCutCopyPasteListener;

/** An edit text that tells its listener after text was cut, copied or pasted from its menu. */
public class CustomEditTextForPasteEvent extends AppCompatEditText {

    private OnCutCopyPasteListener onCutCopyPasteListener;

    public CustomEditTextForPasteEvent(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnCutCopyPasteListener(OnCutCopyPasteListener listener) {
        onCutCopyPasteListener = listener;
    }

    @Override
    public boolean onTextContextMenuItem(int id) {
        boolean consumed = super.onTextContextMenuItem(id);
        if (onCutCopyPasteListener != null) {
            if (id == android.R.id.cut) {
                onCutCopyPasteListener.onCut();
            } else if (id == android.R.id.copy) {
                onCutCopyPasteListener.onCopy();
            } else if (id == android.R.id.paste || id == android.R.id.pasteAsPlainText) {
                onCutCopyPasteListener.onPaste();
            }
        }
        return consumed;
    }
}
