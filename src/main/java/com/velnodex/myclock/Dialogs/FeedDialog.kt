/*
 * Shows a modal for one feed entry: the title and text are filled in, an optional image is loaded
 * first, and an optional action button uses the entry's action keyword to open another dialog,
 * start the rating flow or open a link. The dialog appears only once the image download ends or
 * fails, or at once when the entry has no image URL.
 */
package com.velnodex.myclock.Dialogs

import android.app.Activity
import android.util.Log
import android.view.View
import com.velnodex.myclock.GetFeedAfterDateQuery
import com.velnodex.myclock.Utils.Utils
import com.velnodex.myclock.Views.WebImageView
import com.velnodex.myclock.databinding.DialogFeedBinding

class FeedDialog(val activity: Activity): MyDialog() {

    companion object{
        /**
         * Set to true whenever a dialog is built here, and nothing in this class resets it.
         */
        var show = false
    }

    fun buildAndShow(feed: GetFeedAfterDateQuery.GetFeedsAfterDate){
        show = true
        val binding = DialogFeedBinding.inflate(activity.layoutInflater)
        buildAlertDialog(activity, binding.root)

        binding.btnFeedDismiss.setOnClickListener {
            dialog.dismiss()
        }

        binding.tvFeedTittle.text = feed.title
        binding.tvFeedText.text = feed.text

        if (feed.imgUrl != null)
            binding.ivFeed.setUrl(feed.imgUrl, object : WebImageView.OnDownloadListener {
                override fun onDownloadCompleted() {
                    showDialog()
                }

                // A failed download still shows the dialog, just without the image.
                override fun onError() {
                    Log.e("FeedMessage", "onErrorDownload image ")
                    showDialog()
                }

            })
        else showDialog()

        if (feed.actionText == null)
            binding.btnFeedAction.visibility = View.GONE
        else {
            binding.btnFeedAction.visibility = View.VISIBLE
            binding.btnFeedAction.text = feed.actionText
            binding.btnFeedAction.setOnClickListener {

                // An unknown keyword, or "visit" with no link, does nothing, and the button never
                // dismisses the dialog.
                when(feed.onAction)
                {
                    "golden"-> GoldenDialog(activity).showDialog()
                    "gift"-> GiftDialog(activity).showDialog()
                    "rate"-> Utils.rateApp(activity)

                    "visit"-> {
                        if (feed.link!=null)
                            Utils.openLink(activity, feed.link)}
                }
            }


        }
    }
}
