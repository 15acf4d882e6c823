/*
 * Adapts a suspend function's result to callback-style callers. call wraps a CoroutineCallback in
 * a Continuation that runs in the given dispatcher and forwards each resumption to onComplete.
 */
package com.velnodex.myclock.controller

import android.util.Log
import kotlin.coroutines.Continuation
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers

interface CoroutineCallback<RESULT> {

    fun onComplete(result: RESULT?, error: Throwable?)

    companion object {

        fun <R : Any> call(
            callback: CoroutineCallback<R>,
            dispatcher: CoroutineDispatcher = Dispatchers.Default,
        ): Continuation<R> {
            return object : Continuation<R> {
                override val context: CoroutineContext
                    get() = dispatcher

                override fun resumeWith(result: Result<R>) {
                    Log.d("Adverting", "resumeWith: $result")
                    // On success, error is null and result holds the value; on failure, result is
                    // null.
                    callback.onComplete(result.getOrNull(), result.exceptionOrNull())
                }
            }
        }
    }
}
