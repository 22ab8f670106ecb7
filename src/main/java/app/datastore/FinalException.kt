package app.datastore

/**
 * State holding an unrecoverable failure; collectors rethrow [finalException].
 */
class FinalException<T>(val finalException: Throwable) : State<T>()
