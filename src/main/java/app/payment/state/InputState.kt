package app.payment.state

/** The input a card or wallet screen asks for. */
enum class InputState { Auth, Card, PIN }
