@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.datastore

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.internal.AbortFlowException
import kotlin.jvm.internal.Ref

/**
 * Collector shared by two flows. With [registers] 0 it unwraps [State] values into the
 * downstream collector held in [t]; otherwise it stores the value in the [Ref.ObjectRef]
 * held in [t] and aborts the flow.
 */
class MappingCollector(val t: Any?, val registers: Int) : FlowCollector<Any?> {
    @Suppress("UNCHECKED_CAST")
    override suspend fun emit(value: Any?) {
        when (registers) {
            // A value that is not a State fails this cast with ClassCastException. Unset is
            // treated as an internal error, not as an empty value.
            0 -> when (val state = value as State<*>) {
                is Data -> (t as FlowCollector<Any?>).emit(state.value)
                is ReadException -> throw state.readException
                is FinalException -> throw state.finalException
                is Unset -> error(
                    "This is a bug in DataStore. Please file a bug at: " +
                        "https://issuetracker.google.com/issues/new?component=907884&template=1466542"
                )
            }
            else -> {
                (t as Ref.ObjectRef<Any?>).element = value
                // Aborting stops the upstream after its first value, so the ref only ever holds
                // that first value.
                throw AbortFlowException(this)
            }
        }
    }
}
