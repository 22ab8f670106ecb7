/*
 * Builds a Handler on the main looper whose messages are asynchronous, so sync barriers do not
 * hold them back. If creating it throws, mainHandler is null.
 */
package app.threading

import android.os.Build
import android.os.Handler
import android.os.Looper
import android.view.Choreographer

object MainThreadHandler {
    private val mainHandler =
        runCatching { MainHandlerContext(mainAsyncHandler(Looper.getMainLooper())) }
            .getOrNull()

    @Volatile
    private var choreographer: Choreographer? = null

    // Builds an asynchronous Handler for the looper, falling back to a plain one
    @JvmStatic
    fun mainAsyncHandler(loop: Looper): Handler {
        // API 28 and later expose the static Handler.createAsync, which is reached here by
        // reflection.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P)
            return Handler::class.java.getDeclaredMethod("createAsync", Looper::class.java)
                .invoke(null, loop) as Handler
        // Older releases try the (Looper, Callback, Boolean) constructor with async set to true.
        // If that constructor is missing, a plain synchronous Handler is returned.
        return try {
            Handler::class.java.getDeclaredConstructor(
                Looper::class.java,
                Handler.Callback::class.java,
                Boolean::class.javaPrimitiveType
            ).newInstance(loop, null, true)
        } catch (e: NoSuchMethodException) {
            Handler(loop)
        }
    }
}
