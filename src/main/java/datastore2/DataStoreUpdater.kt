/*
 * Adapts a plain function into a DataStoreProducer; produce simply calls it with the current
 * input.
 */
package datastore2

import datastore.DataStoreProducer
import datastore.ProducerInput

class DataStoreUpdater(private val produceNewData: (ProducerInput) -> Any?) : DataStoreProducer {
  override suspend fun produce(current: ProducerInput): Any? = produceNewData(current)
}
