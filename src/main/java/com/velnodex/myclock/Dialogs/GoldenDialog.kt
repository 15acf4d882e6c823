/*
 * Shows a bottom sheet with the golden sharpener price, any discount, and a buy or retry button.
 * The companion holds one shared LiveData of loading, data or error state. fetchSharpenerData
 * posts a loading state, runs the query on a background coroutine, caches the prices in shared
 * preferences and then posts the result. Each dialog observes that LiveData from showDialog until
 * it is dismissed, and switches between its loading, price and error views. If the query fails and
 * the server is unreachable, cached or default prices are posted instead of an error.
 */
package com.velnodex.myclock.Dialogs

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.content.res.ColorStateList
import android.util.Log
import androidx.core.view.isVisible
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import com.google.gson.Gson
import com.velnodex.myclock.Database.SharedPrefManager
import com.velnodex.myclock.R
import com.velnodex.myclock.SharpenerDataQuery
import com.velnodex.myclock.Utils.Utils
import com.velnodex.myclock.controller.DataOrException
import com.velnodex.myclock.controller.SharpenerData
import com.velnodex.myclock.databinding.DialogGoldenBinding
import com.velnodex.myclock.network.Client
import java.net.HttpURLConnection
import java.net.URL
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * The Activity supplies the layout inflater for the binding, and lifecycleOwner walks its context
 * chain to find the owner for the observer.
 */
class GoldenDialog(val activity: Activity) : MyDialog() {
    private val binding = DialogGoldenBinding.inflate(activity.layoutInflater)

    init {
        buildRoundedSheet(activity, binding.root)
    }

    /**
     * This starts no fetch of its own. Observing delivers the current shared state straight away,
     * so the sheet shows whatever the last fetchSharpenerData call left behind.
     */
    override fun showDialog() {
        super.showDialog()
        setViews()
    }

    private fun setLoading() {
        binding.apply {
            pbGoldenLoading.isVisible = true
            tvGoldenError.isVisible = false
            tvGoldenPrice.isVisible = false
            llGoldenDiscount.isVisible = false
            setBuyEnable(false)
            // The empty listener replaces any earlier buy or retry action while the button is
            // disabled.
            btnGoldenBuy.setOnClickListener { }
        }
    }

    private fun priceToString(price: Long): String {
        return "${Utils.priceToString(price)} ${activity.getString(R.string.toman)}"
    }

    private fun setPrice(sharpenerData: SharpenerData) {
        // price is a var because the discount is subtracted from it, and the buy action captures
        // the reduced value.
        var price = sharpenerData.price
        val discount = sharpenerData.discount
        binding.apply {
            pbGoldenLoading.isVisible = false
            tvGoldenError.isVisible = false
            tvGoldenPrice.isVisible = true
            tvGoldenPrice.text = priceToString(price)

            if (discount != null && discount > 0) {
                llGoldenDiscount.isVisible = true
                // discount is a percentage and toLong truncates the result. For example, 15 on
                // 99999 gives 14999.85, shown as 14999, so the final price is 85000.
                val discountPrice = (discount / 100.0 * price).toLong()
                tvGoldenDiscount.text = "-" + priceToString(discountPrice)
                price -= discountPrice
                tvGoldenFinal.text = priceToString(price)
                tvGoldenPrice.setTextColor(activity.resources.getColor(R.color.grayTextColor))
            } else {
                llGoldenDiscount.isVisible = false
            }

            // In the Bazar version the button stays disabled and the support text opens
            // FollowUsDialog instead of a purchase.
            if (!Utils.isBazarVersion(activity)) {
                setBuyEnable(true)
                llFuckingBazar.isVisible = false
                btnGoldenBuy.text = activity.getString(R.string.buy_golden_sharpener)
                btnGoldenBuy.setOnClickListener {
                    // price here already has any discount removed.
                    IncreaseCoinDialog.buy(activity, dialog, "خرید کد تراش طلایی", price)
                }
            } else {
                setBuyEnable(false)
                llFuckingBazar.isVisible = true
                binding.tvSupport.setOnClickListener {
                    FollowUsDialog(activity).showDialog()
                }
            }
        }
    }

    /**
     * The button stays enabled so the user can retry. The new result reaches this dialog through
     * the same observer.
     */
    private fun setError() {
        binding.apply {
            pbGoldenLoading.isVisible = false
            tvGoldenError.isVisible = true
            tvGoldenPrice.isVisible = false
            llGoldenDiscount.isVisible = false
            setBuyEnable(true)
            btnGoldenBuy.text = activity.getString(R.string.tryagain)
            btnGoldenBuy.setOnClickListener {
                fetchSharpenerData(activity)
            }
        }
    }

    private fun setViews() {
        // Loading is checked before data, so a loading state always shows the spinner. The initial
        // all-null state matches no branch and leaves the views as they were inflated.
        val observer = Observer<DataOrException<SharpenerData, Boolean, Exception>> { data ->
            if (data.loading == true) {
                setLoading()
            } else if (data.data != null) {
                setPrice(data.data!!)
            } else if (data.e != null) {
                setError()
            }
        }
        // The !! throws if no LifecycleOwner is found in the activity's context chain.
        sharpenerData.observe(lifecycleOwner(activity)!!, observer)
        // Removing the observer on dismiss stops a closed sheet from reacting to later fetches.
        dialog.setOnDismissListener { sharpenerData.removeObserver(observer) }
    }

    private fun setBuyEnable(enable: Boolean) {
        binding.btnGoldenBuy.isEnabled = enable
        binding.btnGoldenBuy.backgroundTintList =
            ColorStateList.valueOf(
                if (enable)
                    activity.resources.getColor(R.color.blue_main)
                else
                    activity.resources.getColor(R.color.Gray)
            )
    }

    companion object {
        private const val TAG = "GoldenSharpener"
        const val DEFAULT_UPDATE_LINK = "https://update.example/app"
        private const val TIME_OUT = 10000L // ms
        const val DEFAULT_COIN_PRICE = 50
        private const val DEFAULT_GOLDEN_PRICE = 100000L

        /**
         * This flag makes calls return early while a fetch is running. It is cleared at the end of
         * the coroutine on both the success and the failure path.
         */
        var onFetch = false
        var sharpenerData =
            MutableLiveData<DataOrException<SharpenerData, Boolean, Exception>>(
                DataOrException(
                    null, null, null
                )
            )
        private val gson = Gson()

        /**
         * Sends a HEAD request and counts only a 200 response as reachable. Any exception returns
         * false. setFollowRedirects is static, so it changes redirect handling for every
         * HttpURLConnection in the process. The timeout covers connecting only, not reading.
         */
        private suspend fun canConnectTo(url: String): Boolean {
            return withContext(Dispatchers.IO) {
                val serverUrl = URL(url)
                var serverConnection: HttpURLConnection? = null
                try {
                    HttpURLConnection.setFollowRedirects(false)
                    serverConnection = serverUrl.openConnection() as HttpURLConnection
                    serverConnection.requestMethod = "HEAD"
                    serverConnection.connectTimeout = TIME_OUT.toInt()
                    Log.d(TAG, "canConnectTo: ${serverConnection.responseCode}")
                    serverConnection.responseCode == 200
                } catch (e: Exception) {
                    Log.e(TAG, "canConnectTo: ", e)
                    false
                } finally {
                    serverConnection?.disconnect()
                }
            }
        }

        /**
         * LiveData.value must be set on the main thread, so callers on other dispatchers post
         * through here.
         */
        suspend fun setSharpenerData(dataOrException: DataOrException<SharpenerData, Boolean, Exception>) {
            withContext(Dispatchers.Main) {
                sharpenerData.value = dataOrException
            }
        }

        fun fetchSharpenerData(context: Context) {
            if (onFetch)
                return
            onFetch = true
            // A new scope is created for each call and is not tied to any lifecycle, so the fetch
            // keeps running after the dialog closes.
            CoroutineScope(Dispatchers.Default).launch {
                setSharpenerData(DataOrException(null, true, null))
                val sh = SharedPrefManager(context)
                try {
                    val json = Client.instance.query(SharpenerDataQuery()).execute().dataAssertNoErrors.getSharpenerData
                    // The Gson round trip copies the query result into SharpenerData by matching
                    // field names.
                    val newsharpener = gson.fromJson(gson.toJson(json), SharpenerData::class.java)
                    sh.putLong(SharedPrefManager.LAST_SHARPEN_PRICE, newsharpener.price)
                    sh.putInt(SharedPrefManager.LAST_COIN_PRICE, newsharpener.eachCoinPrice)
                    setSharpenerData(DataOrException(newsharpener, false, null))
                } catch (e: Exception) {
                    Log.e(TAG, "fetchSharpenerData: ", e)
                    // An unreachable server leaves the last known prices; any other failure offers a retry.
                    if (canConnectTo(Client.url)) setSharpenerData(DataOrException(null, false, e))
                    else setDefaultValues(sh)
                }
                onFetch = false
            }
        }

        private suspend fun setDefaultValues(sh: SharedPrefManager) {
            Log.d(TAG, "setDefaultValues: ")
            // The constants are used when no price has been cached yet.
            val coinPrice =
                sh.getInt("lastcoinPrice", DEFAULT_COIN_PRICE)
            val sharpenprice =
                sh.getLong("lastsharpenprice", DEFAULT_GOLDEN_PRICE)
            val newsharpener = SharpenerData(sharpenprice, coinPrice)
            setSharpenerData(DataOrException(newsharpener, false, null))
        }

        /**
         * Unwraps ContextWrapper base contexts for at most 20 steps and returns null if no
         * LifecycleOwner turns up. The cast throws if it reaches a context that is neither an
         * owner nor a wrapper.
         */
        fun lifecycleOwner(context: Context): LifecycleOwner? {
            var currentContext: Context = context
            var i = 20
            while (i-- > 0 && currentContext !is LifecycleOwner) {
                currentContext = (currentContext as ContextWrapper).baseContext
            }
            return if (currentContext is LifecycleOwner) {
                currentContext as LifecycleOwner
            } else null
        }
    }
}
