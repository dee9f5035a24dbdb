package favourite.search

import app.otp.model.ViewAction
import io.reactivex.rxjava3.core.Observable

/** Loads the contacts that can be added to the favourites. */
abstract class LoadAddFavouriteContactInteractor {
    abstract fun load(): Observable<ViewAction>
}
