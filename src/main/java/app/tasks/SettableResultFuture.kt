package app.tasks

import com.google.common.util.concurrent.SettableFuture

/** A future that the code completes itself, with a value or an exception. */
typealias SettableResultFuture = SettableFuture<Any?>
