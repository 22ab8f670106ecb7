package com.talbevel.app.interfaces;

/**
 * The file list of an assignment submission: add, open or remove a file.
 */
public interface ItemFileUploaderCallback {

    void onAddFileClick();

    void onFileClick(int position);

    void onFileRemove(int position);
}
