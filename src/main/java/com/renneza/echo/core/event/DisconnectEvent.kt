/*
 * Marker event with no state, so only its type carries meaning.
 */
package com.renneza.echo.core.event

class DisconnectEvent
