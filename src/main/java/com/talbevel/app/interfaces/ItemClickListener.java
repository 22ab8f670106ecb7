package com.talbevel.app.interfaces;

/**
 * Clicks on the rows of an activity list.
 */
public interface ItemClickListener {

    void onItemClick(Object item, int position);

    void onItemLongClick(Object item, int position);

    void calledActivityCompletionCretria(Object item);
}
