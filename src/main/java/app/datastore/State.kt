package app.datastore

import kotlin.coroutines.CoroutineContext

/** What a data store currently holds: nothing read yet, a value, or the failure that ended it. */
sealed class State<T>

class Unset<T> : State<T>()

class Data<T>(val value: T, val hashCode: Int) : State<T>()

class ReadException<T>(val readException: Throwable) : State<T>()

/** A message to the data store's actor, carrying the context of its caller. */
abstract class Request {
    abstract val callerContext: CoroutineContext
}

