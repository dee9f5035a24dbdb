package app.presenter

import Hb.o_2
import Kb.a_2
import android.content.Context
import app.account.AccountRepository
import app.account.AccountViewState
import com.smile.arch.intent.base.BasePartialChanges
import com.smile.arch.intent.base.BaseViewState
import com.smile.arch.intent.base.PartialChanges
import state.reducer.CacheAware

/**
 * The interactor defaults to an AccountRepository built from the context; pass another
 * AccountAction to replace it.
 */
class IntentPresenter(context: Context, interactor: AccountAction = AccountRepository(context)) : BasePresenter() {

	private val interactor: AccountAction = interactor;

	/**
	 * Binds intents from the MVI View
	 */
	override fun bindIntents() {

		// Each text from the input intent becomes an AccountNumberChange.
		val input = bindIntent { action -> action.inputIntent() }
			.G { text -> PartialChanges.AccountNumberChange(text) };

		val result = o_2.H(
			input,

			// every submitted value is handed to the interactor
			bindIntent { action -> action.submitIntent() }
			.u { action -> interactor.process(action) }
			.L(a_2.a())
		);

		// process reduced state
		subscribeViewState(
			result.O(
				AccountViewState(),
				::viewStateReducer
			),
			{ view, state -> (view as CacheAware).render(state) }
		);
	}

	/**
	 * Each partial change carries its own reduce logic, so this one reducer serves every change
	 * type.
	 */
	private fun viewStateReducer(state : BaseViewState, change : BasePartialChanges) : BaseViewState {
		return change.reduce(state);
	}
}
