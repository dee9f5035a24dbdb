/*
 * Builds an unstarted coroutine from a suspending two-argument function. If the function object is
 * already a BaseContinuationImpl, its own create builds the state machine. Otherwise it is wrapped
 * in one of two private classes that call the function on the first resume: a
 * RestrictedContinuationImpl when the completion's context is EmptyCoroutineContext, or a
 * ContinuationImpl carrying that context so it can be intercepted. Both wrappers share the same
 * label steps: 0 calls the function, 1 passes the resumed result through, and any later resume
 * raises an error.
 */
package app.coroutines

import Ec.Continuation
import Ec.CoroutineContext
import Ec.EmptyCoroutineContext
import Mc.Function2
import kotlin.coroutines.jvm.internal.BaseContinuationImpl
import kotlin.coroutines.jvm.internal.ContinuationImpl
import kotlin.coroutines.jvm.internal.RestrictedContinuationImpl
import kotlin.coroutines.jvm.internal.probeCoroutineCreated
import zc.ResultKt

/**
 * Creates a coroutine for this [Function2] without starting it, returning its [Continuation].
 */
fun Function2<Any?, Continuation<Any?>, Any?>.createCoroutineUnintercepted(
    receiver: Any?,
    completion: Continuation<Any?>
): Continuation<Any?> {
    // The probed completion, not the original one, is what every created coroutine is handed, so
    // debug probes see it.
    val probeCompletion = probeCoroutineCreated(completion)
    return when (this) {
        is BaseContinuationImpl -> create(receiver, probeCompletion)
        else -> {
            val context = probeCompletion.context
            if (context === EmptyCoroutineContext) {
                UninterceptedCoroutine(probeCompletion, this, receiver)
            } else {
                InterceptedCoroutine(probeCompletion, context, this, receiver)
            }
        }
    }
}

/**
 * Returns the intercepted continuation when this is a [ContinuationImpl], otherwise this continuation itself.
 */
fun Continuation<Any?>.intercepted(): Continuation<Any?> =
    (this as? ContinuationImpl)?.intercepted() ?: this

private class UninterceptedCoroutine(
    completion: Continuation<Any?>,
    private val function: Function2<Any?, Continuation<Any?>, Any?>,
    private val receiver: Any?
) : RestrictedContinuationImpl(completion) {
    private var label = 0

    /**
     * The first resume runs the function with this object as its continuation. If the function
     * suspends and later resumes this object, label is 1 and the result is returned as the final
     * value.
     */
    override fun invokeSuspend(result: Any?): Any? {
        if (label != 0) {
            if (label != 1) error("This coroutine had already completed")
            label = 2
            ResultKt.throwOnFailure(result)
            return result
        }
        label = 1
        ResultKt.throwOnFailure(result)
        // The function's return value goes straight back to the caller, including a suspension
        // marker if the function suspended.
        return function(receiver, this)
    }
}

private class InterceptedCoroutine(
    completion: Continuation<Any?>,
    context: CoroutineContext,
    private val function: Function2<Any?, Continuation<Any?>, Any?>,
    private val receiver: Any?
) : ContinuationImpl(completion, context) {
    private var label = 0

    /**
     * Same label steps as UninterceptedCoroutine, but the base class keeps the context, so
     * intercepted() can dispatch it.
     */
    override fun invokeSuspend(result: Any?): Any? {
        if (label != 0) {
            if (label != 1) error("This coroutine had already completed")
            label = 2
            ResultKt.throwOnFailure(result)
            return result
        }
        label = 1
        ResultKt.throwOnFailure(result)
        return function(receiver, this)
    }
}
