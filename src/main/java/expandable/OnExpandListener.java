package expandable;

import com.talbevel.app.views.ExpandableTextView;

/** Told before an ExpandableTextView starts to expand or collapse. */
public interface OnExpandListener {

    void onExpand(ExpandableTextView view);

    void onCollapse(ExpandableTextView view);
}
