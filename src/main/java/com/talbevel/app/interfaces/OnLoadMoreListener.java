package com.talbevel.app.interfaces;

/**
 * The list was scrolled to its end and wants the next page.
 */
public interface OnLoadMoreListener {

    void onLoadMore();
}
