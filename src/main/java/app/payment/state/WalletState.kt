package app.payment.state

/** A card-paying screen's state: the card screen's or the wallet's. */
abstract class WalletState
