package com.talbevel.app.ui

import android.text.Spanned

/**
 * Turns the typed message into the text that is sent and stored: the typed characters without
 * surrounding white space (the message box holds no styling).
 */
object MessageTextFormatter {
    @JvmStatic
    fun format(text: Spanned): String = text.toString().trim()
}
