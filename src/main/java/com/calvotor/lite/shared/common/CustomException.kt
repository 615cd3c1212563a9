/*
 * An exception type that carries only a message and extends Throwable directly rather than
 * Exception.
 */
package com.calvotor.lite.shared.common

class CustomException(message: String) : Throwable(message)
