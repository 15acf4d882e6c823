/*
 * Redeems a gift code by sending UseCodeMutation through the shared Apollo client and turns the
 * reply into a pair of amount and user-facing message. When the response carries data, the amount
 * is returned with a formatted success text. A server error or any thrown exception instead yields
 * a null amount with a localized error text.
 */
package com.velnodex.myclock.controller

import android.content.Context
import android.util.Log
import com.velnodex.myclock.R
import com.velnodex.myclock.UseCodeMutation
import com.velnodex.myclock.network.Client

object GiftCodeController {
    const val TAG = "GiftCode"
    /**
     * Error messages from the server are matched exactly and case-sensitively; any other text
     * falls through to the unknown-error message.
     */
    private const val ERROR_CODE_USED = "this user used already"
    private const val ERROR_CODE_FINISH = "max use reach"
    private const val ERROR_CODE_NOT_CORRECT = "no code found"

    suspend fun checkCode(context: Context, adId: String, code: String): Pair<Int?, String> {

        return try {
            val respond = Client.instance.mutation(UseCodeMutation(code, adId)).execute()
            // Only the first error is logged. An empty error list makes get(0) throw, which ends
            // up as the unknown-error result.
            Log.d(TAG, "checkCode: ${respond.errors?.get(0)?.message}")
            // Data takes priority: if data is present, any errors sent with it are ignored.
            if (respond.data != null)
                Pair(
                    (respond.data as UseCodeMutation.Data).useCode.amount,
                    String.format(
                        context.getString(R.string.your_razor_sharpen),
                        (respond.data as UseCodeMutation.Data).useCode.amount
                    )
                )
            else {
                // Server error messages are mapped to localized texts
                val errorText = when (respond.errors!!.first().message) {
                    ERROR_CODE_USED -> context.getString(R.string.gift_error_used)
                    ERROR_CODE_FINISH -> context.getString(R.string.gift_error_finish)
                    ERROR_CODE_NOT_CORRECT -> context.getString(R.string.gift_code_not_correct)
                    else -> context.getString(R.string.gift_unknown_error)
                }
                // A null amount is how callers tell failure apart from success.
                Pair(null, errorText)
            }
        } catch (e: Exception) {
            // Catches network failures and the !! above when neither data nor errors came back.
            Log.e(TAG, "checkCode: ", e)
            Pair(null, context.getString(R.string.gift_unknown_error))
        }

    }
}
