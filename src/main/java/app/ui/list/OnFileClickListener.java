/*
 * Callback for a tapped file that receives its path and list position.
 */
package app.ui.list;

public interface OnFileClickListener {
    void onFileClick(String filePath, int position);
}
