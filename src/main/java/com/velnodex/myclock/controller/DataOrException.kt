/*
 * Mutable holder pairing an optional result, loading flag and exception.
 */
package com.velnodex.myclock.controller

data class DataOrException<T, Boolean, E: Exception>(
    var data: T? = null,
    var loading: Boolean? = null,
    var e: E? = null
)
