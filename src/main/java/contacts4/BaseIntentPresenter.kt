package contacts4

/** The login presenter's base: the MVI presenter over the login view. */
abstract class BaseIntentPresenter : MviPresenter<ViewModelContract>()
