package app.recharge.presenter;

import app.otp.model.ViewState;
import io.reactivex.rxjava3.core.Observable;

/**
 * The airtime recharge screen (airtime.recharge.AirtimeRechargeFragment) as WalletCardsPresenter reads it:
 * the submitted number, the typed number and amount, and the states it renders.
 */
public interface WalletCardsView {
    Observable<String> observeSubmitNumber();

    Observable<String> observeNumberInput();

    Observable<String> observeAmountInput();

    void renderState(ViewState viewState);
}
