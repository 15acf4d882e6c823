/*
 * A bottom sheet where the user types a gift code to earn coins. The built-in welcome code is
 * redeemed locally, at most once per stored flag; any other code waits for the advertising id and
 * is then checked off the main thread by GiftCodeController, with every view change switched back
 * to Main. A non-null reward dismisses the sheet, credits the coins and refreshes the coin
 * counter; otherwise the returned message is shown.
 */
package com.velnodex.myclock.Dialogs

import android.app.Activity
import android.view.View
import com.velnodex.myclock.Database.Coin
import com.velnodex.myclock.Database.SharedPrefManager
import com.velnodex.myclock.MainActivity
import com.velnodex.myclock.R
import com.velnodex.myclock.controller.GiftCodeController
import com.velnodex.myclock.databinding.DialogGiftBinding
import java.util.Locale
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class GiftDialog(val activity: Activity) : MyDialog() {
    private val binding: DialogGiftBinding = DialogGiftBinding
        .inflate(activity.layoutInflater)
    private val coin = Coin(activity)
    private val sh = SharedPrefManager(activity)

    init {
        buildRoundedSheet(activity, binding.root)
        binding.btnGiftConfirm.setOnClickListener {
            val codeStr = binding.etGiftCode.text.toString()
            // Both sides are lowercased with Locale.ROOT, so "hello sharpener" and "HELLO
            // SHARPENER" both match without locale-specific case rules.
            if (codeStr.lowercase(Locale.ROOT) ==
                WELCOME_CODE.lowercase(Locale.ROOT)
            )
                enterWelcomeCode()
            else {
                // Any other code is checked remotely once the advertising id is available
                IncreaseCoinDialog.ActivationCode.readyActivationCode(activity) {
                    val id = IncreaseCoinDialog.ActivationCode.advertisingId
                    CoroutineScope(Dispatchers.Default).launch {
                        // Hiding the button while the check runs stops the same code from being
                        // submitted again.
                        withContext(Dispatchers.Main) { loading(true) }
                        val (addCoin, msg) =
                            GiftCodeController.checkCode(activity, id, codeStr)
                        withContext(Dispatchers.Main) { loading(false) }
                        // A null amount means the code gave no reward; msg is shown in both
                        // branches.
                        addCoin?.let {
                            withContext(Dispatchers.Main) {
                                dialog.dismiss()
                                increaseCoinAndUpdateTv(it)
                                Toast.makeText(activity, msg, 0, 3)
                                    .show()
                            }
                        } ?: withContext(Dispatchers.Main) {
                            Toast.makeText(
                                activity, msg,
                                0, 2
                            ).show()
                        }
                    }
                }
            }
        }
        // The sheet opens with the progress bar hidden and the confirm button shown.
        loading(false)
    }

    fun loading(loading: Boolean) {
        if (loading) {
            binding.pbGiftLoading.visibility = View.VISIBLE
            binding.btnGiftConfirm.visibility = View.GONE
        } else {
            binding.pbGiftLoading.visibility = View.GONE
            binding.btnGiftConfirm.visibility = View.VISIBLE
        }
    }

    fun increaseCoinAndUpdateTv(amount: Int) {
        coin.increaseCoin(amount)
        // Coins are stored whatever the host is; only a MainActivity host has its counter
        // refreshed.
        if (activity is MainActivity)
            activity.updateCoinTV()
    }

    private fun enterWelcomeCode() {
        // The flag is keyed by the code text itself: the first entry adds 70 coins, and every
        // later one shows the used-code message.
        if (!sh.getBoolean(WELCOME_CODE)) {
            sh.putBoolean(WELCOME_CODE, true)
            increaseCoinAndUpdateTv(WELCOME_CODE_REWARD)
            Toast.makeText(
                activity,
                activity.getString(R.string.your_razor_sharpen)
                    .format(WELCOME_CODE_REWARD),
                0, 3
            ).show()
        } else
            Toast.makeText(
                activity, activity.getString(R.string.gift_error_used),
                0, 2
            ).show()
    }

    companion object {
        /**
         * Matched ignoring case, and also used as the preference key for its redeemed flag.
         */
        const val WELCOME_CODE = "Hello Sharpener"
        private const val WELCOME_CODE_REWARD = 70
    }
}
