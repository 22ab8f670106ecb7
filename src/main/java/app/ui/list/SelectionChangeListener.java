package app.ui.list;

import android.widget.CompoundButton;

public final class SelectionChangeListener implements CompoundButton.OnCheckedChangeListener {

    public final RowFilterAdapter owner;

    public SelectionChangeListener(RowFilterAdapter owner) {
        this.owner = owner;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        RowFilterAdapter owner = this.owner;
        CharSequence btnText = buttonView.getText();
        // Appends the button text to the comma separated selection once
        if (!owner.query.contains(btnText)) {
            StringBuilder sb = new StringBuilder();
            String query = owner.query;
            sb.append(query);
            sb.append(buttonView.getText());
            sb.append(",");
            query = sb.toString();
            owner.query = query;
        }
    }
}
