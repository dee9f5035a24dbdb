/*
 * Starts suspend blocks in the caller's thread without dispatching them. Each outcome becomes a
 * value, COROUTINE_SUSPENDED or a thrown exception. startCoroutine reports through the
 * completion's resumeWith. The two startOrReturn variants pass the block's result, or its failure
 * wrapped in A_2, to scope.m0 and act on the state it returns.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package coroutine

import cd.B_2
import cd.J_2
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlin.coroutines.jvm.internal.probeCoroutineCreated
import Xc.A_2
import Xc.D0_2
import Xc.V0_2

object CoroutineHelper {
  // Runs the block right away in the caller's thread, with the completion's thread context applied.
  @JvmStatic
  fun <R, T> startCoroutine(
    block: suspend R.() -> T,
    receiver: R,
    completion: Continuation<T>
  ) {
    // Every later resume goes to this probed continuation, not to the raw completion.
    val actualCompletion = probeCoroutineCreated(completion)
    val result = try {
      val context = completion.context
      // The saved value is restored in the finally block even when the block throws.
      val threadState = J_2.c(context, null)
      try {
        block.startCoroutineUninterceptedOrReturn(receiver, actualCompletion)
      } finally {
        J_2.a(context, threadState)
      }
    } catch (e: Throwable) {
      // A synchronous throw is delivered as a failure, and the early return keeps the completion
      // from being resumed a second time.
      actualCompletion.resumeWith(Result.failure(e))
      return
    }
    // On suspension the block resumes the completion itself later, so nothing is sent here.
    if (result !== COROUTINE_SUSPENDED) {
      @Suppress("UNCHECKED_CAST")
      actualCompletion.resumeWith(Result.success(result as T))
    }
  }

  @JvmStatic
  fun <T, R> startOrReturn(
    scope: B_2<T>,
    receiver: R,
    block: suspend R.() -> T
  ): Any? {
    // Exceptions are caught and wrapped so that they reach scope.m0 like any other result instead
    // of escaping directly.
    val result = runCatching {
      block.startCoroutineUninterceptedOrReturn(receiver, scope)
    }.getOrElse { A_2(it) }
    return when {
      result === COROUTINE_SUSPENDED -> COROUTINE_SUSPENDED
      else -> {
        val state = scope.m0(result)
        when {
          // D0_2.b from m0 means the scope must still wait, so the caller sees a suspension.
          state === D0_2.b -> COROUTINE_SUSPENDED
          state is A_2 -> throw state.a
          else -> D0_2.h(state)
        }
      }
    }
  }

  // Like startOrReturn, but a timeout of this very scope returns the block's result instead of throwing.
  @JvmStatic
  fun <T, R> startOrReturnIgnoringTimeout(
    scope: B_2<T>,
    receiver: R,
    block: suspend R.() -> T
  ): Any? {
    val result = runCatching {
      block.startCoroutineUninterceptedOrReturn(receiver, scope)
    }.getOrElse { A_2(it) }
    return when {
      result === COROUTINE_SUSPENDED -> COROUTINE_SUSPENDED
      else -> {
        val state = scope.m0(result)
        when {
          state === D0_2.b -> COROUTINE_SUSPENDED
          state is A_2 -> {
            val cause = state.a
            // Only a V0_2 whose field a is this same scope is tolerated; any other cause is
            // rethrown.
            if (cause is V0_2 && cause.a === scope) {
              // If the block itself failed, its own exception is rethrown rather than the scope's.
              if (result is A_2) throw result.a
              result
            } else {
              throw state.a
            }
          }
          else -> D0_2.h(state)
        }
      }
    }
  }
}
