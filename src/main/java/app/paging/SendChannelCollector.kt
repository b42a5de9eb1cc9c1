/*
 * Forwards each emitted flow value into a send channel, suspending until the channel accepts it.
 */
package app.paging

import kotlinx.coroutines.channels.SendChannel
import kotlinx.coroutines.flow.FlowCollector

internal class SendChannelCollector<T>(val channel: SendChannel<T>) : FlowCollector<T> {
    override suspend fun emit(value: T) = channel.send(value)
}
