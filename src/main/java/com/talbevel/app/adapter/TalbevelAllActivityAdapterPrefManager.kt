/*
 * Supplies the central app SharedPreferences in private mode, looked up again through the given
 * TalbevelAllActivityAdapter's mContext on every call. It adds no caching of its own.
 */
package com.talbevel.app.adapter

import android.content.Context
import android.content.SharedPreferences
import com.talbevel.app.util.ApplicationConstantBase

internal class TalbevelAllActivityAdapterPrefManager(val adapter: TalbevelAllActivityAdapter):
        Function0<SharedPreferences> {
        override fun invoke(): SharedPreferences {
                return adapter.mContext.getSharedPreferences(ApplicationConstantBase.APP_SHARED_PREF_CENTRAL,
                        Context.MODE_PRIVATE)
        }
}
