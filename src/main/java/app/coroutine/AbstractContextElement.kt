/*
 * Base coroutine context element whose key is set once at construction and cannot be overridden.
 */
package app.coroutine

import kotlin.coroutines.CoroutineContext

public abstract class AbstractContextElement(
    public final override val key: CoroutineContext.Key<*>
) : CoroutineContext.Element
