@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.datastore

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.internal.AbortFlowException
import kotlin.jvm.internal.Ref

/**
 * Collector shared by two flows. With [mode] 0 it unwraps [State] values into the
 * downstream collector held in [target]; otherwise it stores the value in the [Ref.ObjectRef]
 * held in [target] and aborts the flow.
 */
class MappingCollector(val target: Any?, val mode: Int) : FlowCollector<Any?> {
    @Suppress("UNCHECKED_CAST")
    override suspend fun emit(value: Any?) {
        when (mode) {
            // A value that is not a State fails this cast with ClassCastException. Unset is
            // treated as an internal error, not as an empty value.
            0 -> when (val state = value as State<*>) {
                is Data -> (target as FlowCollector<Any?>).emit(state.value)
                is ReadException -> throw state.readException
                is FinalException -> throw state.finalException
                is Unset -> error(
                    "This is a bug in DataStore. Please file a bug at: " +
                        "https://issuetracker.google.com/issues/new?component=907884&template=1466542"
                )
            }
            else -> {
                (target as Ref.ObjectRef<Any?>).element = value
                // Aborting stops the upstream after its first value, so the ref only ever holds
                // that first value.
                throw AbortFlowException(this)
            }
        }
    }
}
