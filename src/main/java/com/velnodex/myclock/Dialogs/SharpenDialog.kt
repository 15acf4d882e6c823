/*
 * Shows a rounded bottom sheet where the user picks a coin amount and sees its price. The prices
 * come from the shared `GoldenDialog.sharpenerData` stream, which this class observes. While the
 * dialog is shown, each emission moves the views into a loading, priced or error state. The total
 * price is the selected amount times `eachCoinPrice`. Buying goes through
 * `IncreaseCoinDialog.buy`, except on the `Utils.isBazarVersion` build, where the buy button stays
 * disabled and a support link is shown instead.
 */
package com.velnodex.myclock.Dialogs

import android.app.Activity
import android.content.res.ColorStateList
import android.view.View
import androidx.lifecycle.Observer
import com.velnodex.myclock.R
import com.velnodex.myclock.Utils.Utils
import com.velnodex.myclock.controller.DataOrException
import com.velnodex.myclock.controller.SharpenerData
import com.velnodex.myclock.databinding.DialogSharpenBinding

class SharpenDialog(val activity: Activity) : MyDialog() {

    /**
     * The binding is inflated and wrapped in the sheet at construction. The spinner holds amounts
     * as strings, which `setPrice` parses back with `toLong`.
     */
    private val binding = DialogSharpenBinding.inflate(activity.layoutInflater).also {
        buildRoundedSheet(activity, it.root)
        it.coinAmountInput.attachDataSource(listOf("100", "200", "300", "400", "500", "600"))

    }

    /**
     * Holds the last data received. It is null while loading or after an error, so the spinner and
     * buy listeners below do nothing then.
     */
    private var data: SharpenerData? = null

    override fun showDialog() {
        super.showDialog()
        // Observation starts only when the dialog is shown, not when it is constructed.
        setViews()
    }

    private fun setLoading() {
        setBuyEnable(false)
        binding.also {
            it.pbSharpenLoading.visibility = View.VISIBLE
            it.tvSharpenError.visibility = View.GONE
            it.tvUnitPrice.visibility = View.GONE
            it.tvSharpenFinalPrice.visibility = View.GONE
            // A no-op listener replaces any earlier buy or retry action, so a tap during a refetch
            // does nothing.
            it.btnSharpenBuy.setOnClickListener {  }
        }
    }

    private fun priceToString(price: Long): String {
        return Utils.priceToString(price) + " " + activity.getString(R.string.toman)
    }
    /**
     * Does nothing when `data` is null. Example: with "300" selected and `eachCoinPrice` 1500, the
     * unit line shows 1500 and the total shows 450000.
     */
    private fun setPrice() {
        var price = 0L
        data?.also {
            binding.also { binding ->
                binding.pbSharpenLoading.visibility = View.GONE
                binding.tvSharpenError.visibility = View.GONE
                binding.tvSharpenFinalPrice.visibility = View.VISIBLE
                binding.tvUnitPrice.visibility = View.VISIBLE
                binding.tvUnitPrice.text = priceToString(it.eachCoinPrice.toLong())
                // `price` is captured by the spinner and buy lambdas below, so a purchase always
                // uses the latest selection.
                price =
                    (binding.coinAmountInput.selectedItem as String).toLong() * it.eachCoinPrice
                binding.tvSharpenFinalPrice.text = priceToString(price)
                // Reads the current `data` rather than the captured `it`, so a total recomputed
                // after a refresh uses the newer unit price.
                binding.coinAmountInput.setOnSpinnerItemSelectedListener { parent, view, position, id ->
                    data?.also { datas ->
                        price = (parent.getItemAtPosition(position) as String).toLong() * datas.eachCoinPrice
                        binding.tvSharpenFinalPrice.text =  priceToString(price)
                    }
                }
                // Outside the Bazar build, buying is enabled and the alternate panel is hidden.
                // Inside it, buying stays off and the panel's support link opens `FollowUsDialog`.
                if (!Utils.isBazarVersion(activity)) {
                    setBuyEnable(true)
                    binding.llFuckingBazar.visibility = View.GONE
                    binding.btnSharpenBuy.setOnClickListener { _ ->
                        data?.also {
                            IncreaseCoinDialog.buy(
                                activity,
                                dialog,
                                "\u062a\u06cc\u0632 \u06a9\u0631\u062f\u0646 \u062a\u0631\u0627\u0634",
                                price
                            )
                        }
                    }
                } else {
                    setBuyEnable(false)
                    binding.llFuckingBazar.visibility = View.VISIBLE
                    binding.tvSupport.setOnClickListener {
                        FollowUsDialog(activity).showDialog()
                    }
                }
            }
        }
    }

    private fun setError() {
        // Unlike loading, the error state enables the button, relabelled as retry. The refetch
        // result comes back through the same observer in `setViews`.
        setBuyEnable(true)
        data = null
        binding.also {
            it.pbSharpenLoading.visibility = View.GONE
            it.tvSharpenError.visibility = View.VISIBLE
            it.tvUnitPrice.visibility = View.GONE
            it.tvSharpenFinalPrice.visibility = View.GONE
            it.btnSharpenBuy.text = activity.getString(R.string.tryagain)
            it.btnSharpenBuy.setOnClickListener {
                GoldenDialog.fetchSharpenerData(activity)
            }
        }
    }
    private fun setViews() {
        // Loading takes priority over data, and data over error. An emission with none of these
        // set leaves the views unchanged.
        val observer = Observer<DataOrException<SharpenerData, Boolean, Exception>> {
            if (it.loading == true) {
               data = null
               setLoading()
            } else if (it.data != null) {
                data = it.data
                setPrice()
            } else if (it.e != null) {
                setError()
            }
        }
        // `!!` throws if no lifecycle owner is found for the activity.
        GoldenDialog.sharpenerData.observe(GoldenDialog.lifecycleOwner(activity)!!, observer)
        // Removing the observer on dismiss stops the shared stream from updating this dialog's
        // views after it closes.
        dialog.setOnDismissListener { GoldenDialog.sharpenerData.removeObserver(observer) }
    }
    /**
     * The tint is set together with the enabled flag: blue when enabled, gray when disabled.
     */
    private fun setBuyEnable(enable: Boolean) {
        binding.btnSharpenBuy.isEnabled = enable
        binding.btnSharpenBuy.backgroundTintList = ColorStateList.valueOf(
            if (enable)
                activity.resources.getColor(R.color.blue_main)
            else
                activity.resources.getColor(R.color.Gray)
        )
    }

    companion object {
        const val TAG = "SharpenDialog"
    }

}
