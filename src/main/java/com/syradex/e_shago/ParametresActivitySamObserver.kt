/*
 * Wraps a one-argument function as an Observer and passes each changed value to it, with equality
 * and hash based on the wrapped function.
 */
package com.syradex.e_shago

import androidx.lifecycle.Observer
import kotlin.Function
import kotlin.jvm.internal.FunctionAdapter

/**
 * Adapte une fonction en Observer ; deux adaptateurs sont égaux s'ils enveloppent la même fonction.
 */
class ParametresActivitySamObserver(
    private val function: (Any?) -> Unit
) : Observer<Any?>, FunctionAdapter {
    override fun onChanged(value: Any?) {
        function.invoke(value)
    }

    override fun getFunctionDelegate(): Function<*> = function

    override fun equals(other: Any?): Boolean {
        if (other is Observer<*> && other is FunctionAdapter) {
            // Any Observer that is also a FunctionAdapter can match, not only this class.
            return getFunctionDelegate() == other.getFunctionDelegate()
        }
        return false
    }

    override fun hashCode(): Int {
        // Uses the delegate's hash, so wrappers that are equal also hash alike.
        return getFunctionDelegate().hashCode()
    }
}
