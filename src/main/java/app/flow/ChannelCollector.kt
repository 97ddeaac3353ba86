/*
 * Adapts a SendChannel to a FlowCollector: each emit sends the value, suspending while the channel
 * is full.
 */
package app.flow

import kotlinx.coroutines.channels.SendChannel
import kotlinx.coroutines.flow.FlowCollector

internal class ChannelCollector<T>(
    private val channel: SendChannel<T>
) : FlowCollector<T> {

    override suspend fun emit(value: T) {
        channel.send(value)
    }
}
