package intent.reducer

import contacts4.MviPresenter

/** The voucher presenter's base: attach binds the voucher screen's intents once, detach releases them. */
abstract class RedeemPresenter : MviPresenter<BalanceSource>()
