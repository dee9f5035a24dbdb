/*
 * Builds a usage view state from four user intents: data, balance, GSM number and plan each
 * trigger a load on its own source. The four streams go to Observable.J and O along with a
 * default-built UsageViewState and viewStateReducer, and subscribeViewState hands each result to
 * CacheAware::render.
 */
package app.usage.presenter

import rxjava.Observable

import state.reducer.CacheAware

import contact.UsageViewState

import source.BalanceSourceImpl
import source.GsmNumberListenerImpl
import source.PlanSourceImpl
import source.UsageSourceImpl

class DataUsagePresenter() : ChannelNotificationBuilder() {
    /**
     * Each presenter instance creates its own four source objects here rather than receiving them
     * from outside.
     */
    private val firstSource: UsageSource = UsageSourceImpl()
    private val secondSource: BalanceSource = BalanceSourceImpl()
    private val thirdSource: GsmNumberListener = GsmNumberListenerImpl()
    private val fourthSource: PlanSource = PlanSourceImpl()

    override fun bindIntents() {
        val dataStream = this.intent { it.dataIntent() }.Z {
            firstSource.load()
        }
        val balanceStream = this.intent { it.balanceIntent() }.Z {
            secondSource.load()
        }
        
        val gsmNumberStream = this.intent { it.gsmNumberIntent() }.Z {
            thirdSource.load()
        }
        
        val planStream = this.intent { it.planIntent() }.Z {
            fourthSource.load()
        }


        val intentStreams = Observable.J(
            dataStream,
            balanceStream,
            gsmNumberStream,
            planStream
        )

        // Initial view state that the merged partial changes are folded into
        val reducer = UsageViewState()

        // This is the only place in the class where the intent streams are subscribed to, so all
        // four must already be built when it runs.
        subscribeViewState(
            upstream = intentStreams.O(reducer, ::viewStateReducer),
            onNext = CacheAware::render
        )
    }
}
