/*
 * Abstract StoreBase subclass whose requireStore throws NullPointerException for any argument.
 */
package base.shared

import store.Store
import store.StoreBase

abstract class BaseStore : StoreBase() {
    companion object {
        fun requireStore(store: BaseStore): Store {
            throw NullPointerException()
        }
    }
}
