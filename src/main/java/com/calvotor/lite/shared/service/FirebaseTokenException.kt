/*
 * Wraps a lower-level failure in an unchecked exception and keeps it as the cause.
 */
package com.calvotor.lite.shared.service

class FirebaseTokenException(cause: Throwable) : RuntimeException(cause)
