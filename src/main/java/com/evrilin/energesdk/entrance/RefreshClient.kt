/*
 * Abstract Client subtype that adds no members of its own.
 */
package com.evrilin.energesdk.entrance

abstract class RefreshClient : Client
