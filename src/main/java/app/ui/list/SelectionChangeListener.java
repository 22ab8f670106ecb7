/*
 * Keeps the owner's query string in step with checkboxes: a checked box adds its text, and an
 * unchecked box removes it. The query is a list where each entry ends with a comma, such as
 * "A,B,". A comma is put in front before searching so that every entry can be matched as ",text,".
 */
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
        String token = "," + btnText + ",";
        // Unchecking "A" on "A,B," gives padded ",A,B,", which becomes ",B," after the replace and
        // "B," after dropping the first character. Checking "C" gives "A,B,C,".
        String padded = "," + owner.query;
        // Appends the button text to the comma separated selection once, or removes it when unchecked
        if (!isChecked) {
            // Removal happens only when the entry is present, and checking adds an entry only when
            // it is absent, so no entry is ever listed twice.
            if (padded.contains(token)) {
                owner.query = padded.replace(token, ",").substring(1);
            }
        } else if (!padded.contains(token)) {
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
