package app.payment.reducer

import android.os.Handler
import android.os.Looper
import app.payment.state.AppState
import app.payment.state.OptionsAction
import com.dalverel.iswmobilesdk.shared.models.core.IswPaymentInfo
import java.util.concurrent.Executors

class StateManager(
  paymentInfo: IswPaymentInfo,
  private val reducer: (AppState, OptionsAction) -> Pair<AppState, (() -> Unit)?>
) {

  private val observerList by lazy { mutableListOf<StateObserver>() }

  // mainHandler to dispatch main thread messages
  private val mainHandler by lazy { Handler(Looper.getMainLooper()) }

  // executor to reduce action on a background thread
  private val executor by lazy { Executors.newSingleThreadExecutor() }

  // state of the application
  private var state: AppState = AppState(paymentInfo)

  init {
    // Runs on the executor like any other dispatch, so observers only see the first state after
    // LoadOptions has been reduced.
    mainHandler.post { dispatch(OptionsAction.LoadOptions) } // after the owner (PaymentStore) has assigned its store
  }

  fun addObserver(observer: StateObserver) {
    observerList.add(observer)
    // A newly added active observer gets the current state at once, on the caller's thread, rather
    // than through the main handler.
    if (observer.isActive())
      observer.onStateChanged(state)
  }

  fun removeObserver(observer: StateObserver) {
    observerList.remove(observer)
  }

  fun dispatch(action: OptionsAction) = executor.execute {
    // reduce the action on the selected executor thread
    val (newState, sideEffect) = reducer(state, action)

    // update the state if it has changed
    if (newState != state)
      setState(newState)

    // run any side effect function if any.
    sideEffect?.let {
      if (!executor.isTerminated)
        // Queued as a separate task, so the side effect runs after this reduction and any later
        // reduce reads the state it produced.
        executor.execute { it() }
    }
  }

  // private function to set the state and post the update on the main thread.
  private fun setState(newState: AppState) {
    if (newState != state) {
      state = newState
      mainHandler.post {
        // Reads the field at post time, so observers may get a state newer than the one that
        // queued this message.
        observerList.forEach {
          if (it.isActive()) it.onStateChanged(state)
        }
      }
    }
  }

}
