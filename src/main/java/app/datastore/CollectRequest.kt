/*
 * Request bundling a suspend transform of T, a CompletableDeferred<T>, an optional State<T> and
 * the caller's coroutine context.
 */
package app.datastore

import kotlinx.coroutines.CompletableDeferred
import kotlin.coroutines.CoroutineContext

class CollectRequest<T>(
    val flow: suspend (T) -> T,
    val consumer: CompletableDeferred<T>,
    val completeWith: State<T>?,
    override val callerContext: CoroutineContext
) : Request()
