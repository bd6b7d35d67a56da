/*
 * Wraps one process-wide EventBus, built once with the EventBusIndex subscriber index, so callers
 * can post, post sticky events and register without holding the bus themselves.
 */
package com.renneza.echo.utils

import com.renneza.echo.EventBusIndex
import org.greenrobot.eventbus.EventBus

/**
 * Event Bus util
 */
object EventBusUtils {
    val TAG = EventBusUtils::class.java.canonicalName

    private val sEventBus: EventBus = EventBus.builder().addIndex(EventBusIndex()).build()

    fun post(event: Any) {
        sEventBus.post(event)
    }

    fun postSticky(event: Any) {
        sEventBus.postSticky(event)
    }

    fun cancelEventDelivery(event: Any) {
        sEventBus.cancelEventDelivery(event)
    }

    /**
     * The isRegistered checks turn repeated register or unregister calls for the same subscriber
     * into no-ops.
     */
    fun register(subscriber: Any) {
        if (!sEventBus.isRegistered(subscriber)) {
            sEventBus.register(subscriber)
        }
    }

    fun unregister(subscriber: Any) {
        if (sEventBus.isRegistered(subscriber)) {
            sEventBus.unregister(subscriber)
        }

    }
}
