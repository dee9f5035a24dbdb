package profile.presenter

import io.reactivex.rxjava3.core.Observable
import state.reducer.CacheAware

/** The SIM/device screen as its presenter reads it: the id whose devices to load, and each rendered state. */
interface DeviceProfileView : CacheAware {
    fun loadIntent(): Observable<Long>
}
