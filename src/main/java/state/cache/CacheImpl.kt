package state.cache

import state.reducer.PartialStateReducer

/** The reducer of screens that have no intents of their own to bind (tab hosts). */
class CacheImpl : PartialStateReducer()
