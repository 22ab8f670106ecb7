/*
 * Does nothing for a downloading-course action, ignoring the model, the action string and the
 * position.
 */
package com.talbevel.app.adapter

import model.DownloadModel

internal object DownloadingCoursesAdapterOnItemClickListener: (DownloadModel, String, Int) -> Unit {
    override operator fun invoke(model: DownloadModel, action: String, position: Int) {
    }
}
