/*
 * MVI presenter that merges typed account-number changes with account lookups triggered by submit
 * clicks. It folds each change into a ViewState, starting from a fresh AccountViewState, and
 * renders every resulting state.
 */
package app.presenter

import android.content.Context
import app.account.AccountRepository
import app.account.AccountViewState
import app.otp.model.AccountAction
import app.otp.model.ViewAction
import app.otp.model.ViewState
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.schedulers.Schedulers

class IntentPresenter(context: Context, interactor: AccountSource = AccountRepository(context)) : BasePresenter() {

	private val interactor: AccountSource = interactor;

	/**
	 * Binds intents from the MVI View
	 */
	override fun bindIntents() {

		val input = bindIntent { action -> action.textChanges() }
			.map { text -> AccountAction.AccountNumberChange(text) };

		// subscribeOn sits inside the submit branch, so only the lookups are subscribed on the io
		// scheduler; text changes are not.
		val result = Observable.merge(
			input,

			// every submitted value is handed to the interactor
			bindIntent { action -> action.submitClicks() }
			.flatMap { action -> interactor.fetchAccount(action) }
			.subscribeOn(Schedulers.io())
		);

		// process reduced state
		subscribeViewState(
			result.scan<ViewState>(
				AccountViewState(),
				::viewStateReducer
			),
			{ view, state -> view.render(state) }
		);
	}

	/**
	 * Each change carries its own reduce logic; the reducer just applies it to the previous state.
	 */
	private fun viewStateReducer(state : ViewState, change : ViewAction) : ViewState {
		return change.reduce(state);
	}
}
