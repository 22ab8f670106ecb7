package app.media

import android.content.pm.PackageManager
import android.content.pm.Signature
import androidx.lifecycle.T_2
import androidx.lifecycle.V_2
import app.cache.LoadErrorListener
import app.core.TypedWrapper
import app.loading.DeliveryOptions
import app.loading.MediaEventListener
import app.loading.Payload
import f1.A_2
import f1.k_2
import f1.s_2
import r0.c_2
import t0.b_2
import z1.f_2
import java.io.IOException
import java.util.Objects

/**
 * Implements MediaEventListener, V_2 and f_2. Most callbacks read their arguments and keep
 * nothing.
 */
class RetryPolicy : MediaEventListener, V_2, f_2 {

    /**
     * Shared slots that stay null until some caller assigns them.
     */
    companion object {
        var mediaSourceFactory: E0.r_2? = null
        var drmSessionManager: p7.a_2? = null
        var cacheStore: TypedWrapper? = null
        var cacheKeyFactory: F0.c_2? = null
        var loadErrorListener: LoadErrorListener? = null

        var instance: RetryPolicy? = null
        var sharedInstance: RetryPolicy? = null
    }

    override fun G(L: kotlin.jvm.internal.b_2, cd: c_2): T_2 {
        return StringHelper.getViewModel(this, L, cd)
    }

    override fun a(i: Int, cd: Payload, index: X0.r_2, data: DeliveryOptions) {
        Objects.toString(index.a)
        data.a
    }

    override fun b(i: Int, cd: Payload, data: DeliveryOptions) {}


    override fun c(): A_2 {
        // seek map with an unset duration
        return s_2(-9223372036854775807L)
    }

    override fun d(i: Int, cd: Payload, k: X0.r_2, data: DeliveryOptions) {
        Objects.toString(k.a)
        data.a
    }

    override fun e(
        i: Int,
        cd: Payload,
        k: X0.r_2,
        data: DeliveryOptions,
        i1: IOException,
        b: Boolean
    ) {
        Objects.toString(k.a)
        data.a
    }

    override fun f(i: Int, cd: Payload, k: X0.r_2, data: DeliveryOptions) {}

    /**
     * Returns -1 for every input.
     */
    override fun g(i: k_2): Long {
        return -1
    }

    override fun h(i: Int, cd: Payload, data: DeliveryOptions) {}

    /**
     * Builds a new b_2 for each request, whatever class is asked for.
     */
    override fun i(req: Class<*>): T_2 {
        return b_2()
    }

    override fun j(i: Long) {}

    /**
     * Ignores cd and gives the same result as i(L).
     */
    override fun k(L: Class<*>, cd: c_2): T_2 {
        return i(L)
    }

    /**
     * Throws NameNotFoundException when the package is not installed. The signatures array itself
     * may be null.
     */
    @Throws(PackageManager.NameNotFoundException::class)
    fun getPackageSignatures(packageManager: PackageManager, packageName: String): Array<Signature>? {
        return packageManager.getPackageInfo(
            packageName,
            PackageManager.GET_SIGNATURES
        ).signatures
    }


}
