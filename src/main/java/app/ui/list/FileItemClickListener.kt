/*
 * Show passes the position to the callback. Any other action removes that file from the owner's
 * list, rebinds the whole list and then reports onFileRemove with the removed position, so the
 * callback already sees the shortened list.
 */
package app.ui.list

import android.view.View

class FileItemClickListener(val owner: FileChooserAdapter, val position: Int, val action: Int) : View.OnClickListener {

    override fun onClick(v: View?) {
        when (action) {
            ACTION_SHOW -> {
                owner.callback.onFileClick(position)
            }
            else -> {
                owner.files?.removeAt(position)
                owner.notifyDataSetChanged()
                owner.callback.onFileRemove(position)
            }
        }
    }

    companion object {
        const val ACTION_SHOW = 0
        const val ACTION_DELETE = 1
    }
}
