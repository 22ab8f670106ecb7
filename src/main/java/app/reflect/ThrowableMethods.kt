/*
 * Looks up Throwable.addSuppressed(Throwable) once by reflection, when the object is first used.
 * It leaves addSuppressedMethod null when the runtime's Throwable has no such public method, so
 * callers can check it before invoking.
 */
package app.reflect

import java.lang.reflect.Method

object ThrowableMethods {
        val addSuppressedMethod: Method?

        init {
            var method: Method? = null
            val methods: Array<Method> = Throwable::class.java.getMethods()
            for (i in methods.indices) {
                val m: Method = methods[i]
                if (m.getName() == "addSuppressed") {
                    val parameterTypes: Array<Class<*>> = m.getParameterTypes()
                    // Comparing the parameter class by identity requires exactly Throwable, not a
                    // subtype.
                    if (parameterTypes.size == 1 && parameterTypes[0] === Throwable::class.java) {
                        method = m
                        break
                    }
                }
            }
            addSuppressedMethod = method

            for (i in methods.indices) {
                val m: Method = methods[i]
                if (m.getName() == "getSuppressed") {
                    break
                }
            }
        }
    }
