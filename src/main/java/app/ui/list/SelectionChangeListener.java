package app.ui.list;

import android.widget.CompoundButton;

public final class SelectionChangeListener implements CompoundButton.OnCheckedChangeListener {

    public final CheckableListAdapter owner;

    public SelectionChangeListener(CheckableListAdapter owner) {
        this.owner = owner;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        CheckableListAdapter owner = this.owner;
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
