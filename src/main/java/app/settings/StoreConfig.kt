/*
 * Plain holder of a store's context, name, AppTheme.SelectionId serializer, and read-only and
 * multi-process flags.
 */
package app.settings

import android.content.Context
import app.theme.AppTheme

class StoreConfig(
    val context: Context,
    val name: String?,
    val serializer: AppTheme.SelectionId?,
    val readOnly: Boolean,
    val multiProcess: Boolean
)
