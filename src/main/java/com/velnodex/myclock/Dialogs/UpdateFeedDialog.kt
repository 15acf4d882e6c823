/*
 * Offers an update prompt at most once per check period. Once more than `CHECK_UPDATE_PERIOD_DAYS`
 * whole days have passed since the stored check time, it observes the shared sharpener data. When
 * data arrives, it saves the current time as the new check time. If the server's `lastVersion` is
 * newer than the installed version code, it shows a `FeedDialog` built from a single update feed
 * item.
 */
package com.velnodex.myclock.Dialogs

import android.app.Activity
import com.velnodex.myclock.Database.SharedPrefManager
import com.velnodex.myclock.GetFeedAfterDateQuery
import com.velnodex.myclock.R
import com.velnodex.myclock.Utils.Utils

class UpdateFeedDialog(private val activity: Activity) {

    private val sh: SharedPrefManager = SharedPrefManager(activity)

    private fun millisToDays(millis: Long): Long {
        // Integer division gives whole days since the epoch, counted in UTC.
        return millis / 1000 /60 / 60 / 24
    }

    fun show() {
        if (FeedDialog.show) return
        val currentDay = millisToDays(System.currentTimeMillis())
        val lastCheckDay = millisToDays(sh.getLong("lastupdatecheck", 0L))
        val period = currentDay - lastCheckDay
        // Example: last check on day 100 and today day 108 gives 8, which passes, while day 107
        // does not. With no stored value the last day is 0, so the first run passes.
        if (period > CHECK_UPDATE_PERIOD_DAYS) {
            GoldenDialog.lifecycleOwner(activity)?.let {
                GoldenDialog.sharpenerData.observe(it) {
                    it.data?.also {
                        val lastVersionCode = it.lastVersion
                        // The time is recorded whether or not a newer version exists.
                        sh.putLong("lastupdatecheck", System.currentTimeMillis())
                        if (lastVersionCode != null) {
                            val currentVersionCode = Utils.getAppVersionCode(activity)
                            // -1 means the installed version could not be read, so no prompt is
                            // shown.
                            if (currentVersionCode != -1 && lastVersionCode > currentVersionCode) {
                                FeedDialog(activity).buildAndShow(getUpdateFeed())
                            }
                        }
                    }
                }
            }
        }
    }

    private fun getUpdateFeed() = GetFeedAfterDateQuery.GetFeedsAfterDate(
        "",
        null,
        activity.getString(R.string.update_tarash),
        activity.getString(R.string.update_tarash_tittle),
        "dialog",
        GoldenDialog.sharpenerData.value?.data?.updateLink ?: "https://updates.example/app",
        "visit",
        2,
        false,
        activity.getString(R.string.update)
    )

    companion object {
        const val TAG = "UpdateFeed"
        private const val CHECK_UPDATE_PERIOD_DAYS = 7
    }
}
