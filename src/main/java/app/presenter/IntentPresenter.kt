package app.presenter

import io.reactivex.rxjava3.core.Observable as o_2
import io.reactivex.rxjava3.schedulers.Schedulers
import android.content.Context
import app.account.AccountRepository
import app.account.AccountViewState
import app.otp.model.ViewAction as BasePartialChanges
import app.otp.model.ViewState as BaseViewState
import app.otp.model.AccountAction as PartialChanges
import state.reducer.CacheAware

/**
 * The interactor defaults to an AccountRepository built from the context; pass another
 * AccountAction to replace it.
 */
class IntentPresenter(context: Context, interactor: AccountSource = AccountRepository(context)) : BasePresenter() {

	private val interactor: AccountSource = interactor;

	/**
	 * Binds intents from the MVI View
	 */
	override fun bindIntents() {

		// Each text from the input intent becomes an AccountNumberChange.
		val input = bindIntent { action -> action.textChanges() }
			.map { text -> PartialChanges.AccountNumberChange(text) };

		val result = o_2.merge(
			input,

			// every submitted value is handed to the interactor
			bindIntent { action -> action.submitClicks() }
			.flatMap { action -> interactor.fetchAccount(action) }
			.subscribeOn(Schedulers.io())
		);

		// process reduced state
		subscribeViewState(
			result.scan<BaseViewState>(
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
