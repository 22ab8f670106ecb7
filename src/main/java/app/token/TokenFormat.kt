package app.token

import android.util.Base64
import org.json.JSONObject

/** The forms of the playback token and video id that an offline licence request is built from. */
object TokenFormat {
    /** A signed token: three non-empty base64url parts joined by dots. */
    @JvmStatic
    fun isValid(token: String?): Boolean {
        val parts = token?.split('.') ?: return false
        return parts.size == 3 && parts.all { part ->
            part.isNotEmpty() && part.all { it.isLetterOrDigit() || it == '-' || it == '_' || it == '=' }
        }
    }

    /**
     * The playback info that goes with a signed token: the video id as base64 JSON. An empty id or
     * one with other than letters and digits throws IllegalArgumentException.
     */
    @JvmStatic
    fun decodeId(videoId: String): String {
        require(videoId.isNotEmpty() && videoId.all { it.isLetterOrDigit() }) { "videoId is not in required format" }
        val json = JSONObject().put("videoId", videoId).toString()
        return Base64.encodeToString(json.toByteArray(), Base64.NO_WRAP)
    }
}
