/*
 * Pulls feed messages from the server, queues the unseen ones and shows one per showFeed call as a
 * dialog, a notification or both. The seen ids and the pending queue live in memory: they are
 * loaded from shared preferences as JSON at construction and written back by save. showFeed
 * fetches on a background dispatcher, polls the head of the queue, displays it on the main thread,
 * optionally requeues it, then saves.
 */
package com.velnodex.myclock.controller

import android.app.Activity
import android.app.Notification
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.util.Log
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.velnodex.myclock.Database.SharedPrefManager
import com.velnodex.myclock.Dialogs.FeedDialog
import com.velnodex.myclock.GetFeedAfterDateQuery
import com.velnodex.myclock.MainActivity
import com.velnodex.myclock.R
import com.velnodex.myclock.network.Client
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.joda.time.DateTime
import java.util.LinkedList

class FeedController(val activity: Activity) {

    /**
     * These must stay declared above readFeedIds and feedQueue, because those initializers call
     * loadIds and loadQueue, which read through sh and gson.
     */
    private val sh = SharedPrefManager(activity)
    private val gson = Gson()
    private val readFeedIds =   loadIds()
    private val feedQueue = loadQueue()

    companion object{
        const val IDS_KEY = "feedids"
        const val ACTION_GIFT_CODE = "gift"
        const val ACTION_VISIT_LINK = "visit"
        const val ACTION_RATE = "rate"
        const val ACTION_BUY_GOLDEN = "golden"
        val FEED = "feed"
        const val QUEUE_KEY = "feedqueue"
        const val TYPE_DIALOG = "dialog"
        const val TYPE_BOTH = "both"
        const val TAG = "FeedMessage"
        const val TYPE_NOTIFICATION = "notif"
    }

    /**
     * Each call shows at most one queued item. A failed fetch is only logged, so items already
     * queued are still served.
     */
    fun showFeed(){
        CoroutineScope(Dispatchers.Default).launch {
            getFeedsFromServer()
            if(!feedQueue.isEmpty()) {
                val feed = feedQueue.poll()
                if (feed == null) {
                    save()
                    return@launch
                }
                // Dialogs and notifications are built on the main thread. A type matching none of
                // the three constants is dequeued without being shown.
                withContext(Dispatchers.Main) {
                    when (feed.type) {
                        TYPE_DIALOG -> showFeedDialog(feed)
                        TYPE_BOTH -> {
                            showFeedDialog(feed)
                            notifyFeed(feed)
                        }
                        TYPE_NOTIFICATION -> notifyFeed(feed)
                    }
                }
                // Re-adding moves a repeating item to the tail. With two such items A and B,
                // successive calls show A, B, A.
                if(feed.showEveryTime)
                    feedQueue.add(feed)
                save()
            }
        }
    }

    fun save(){
        sh.putString(IDS_KEY,gson.toJson(readFeedIds))
        sh.putString(QUEUE_KEY,gson.toJson(feedQueue))
    }

    suspend fun getFeedsFromServer(){
        //Get the feeds
        //Filter against the current values
        //Store the rest
        try {
            val d = DateTime()
            Log.d(TAG, "getFeed:... $d")
            val res =
                Client.instance.query(GetFeedAfterDateQuery(d.toString())).execute().data
            Log.d(TAG, "getFeed: ${res!!.getFeedsAfterDate}")
            for(feed in res.getFeedsAfterDate){
                // An item is marked read when it is queued, so it enters the queue only once. A
                // null response throws at the !! and is logged by the catch.
                if(!readFeedIds.contains(feed.id)){
                    feedQueue.add(feed)
                    readFeedIds.add(feed.id)
                }
            }
        }catch (e: Exception){
            Log.e(TAG, "getFeed: ",e )
        }
    }


    private fun loadIds() : HashSet<String>{
        val json = sh.getString(IDS_KEY)
        // With no stored JSON, an empty set is returned. Otherwise the JSON is parsed as a raw
        // List and cast to strings.
        return if(json==null) HashSet()
        else HashSet(gson.fromJson(json, List::class.java) as List<String>)
    }
    private fun loadQueue() : LinkedList<GetFeedAfterDateQuery.GetFeedsAfterDate>{
        val json = sh.getString(QUEUE_KEY)
        // The TypeToken keeps the element type, so Gson builds feed objects rather than generic
        // maps.
        return if(json==null) LinkedList()
        else LinkedList(gson.fromJson<List<GetFeedAfterDateQuery.GetFeedsAfterDate>>(json,object : TypeToken<List<GetFeedAfterDateQuery.GetFeedsAfterDate>>() {}.type))
    }


    private fun showFeedDialog(it: GetFeedAfterDateQuery.GetFeedsAfterDate){
        FeedDialog(activity).buildAndShow(it)
    }


    private fun notifyFeed(feed: GetFeedAfterDateQuery.GetFeedsAfterDate) {
        val notificationManager = activity.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager

        // Visit-link feeds open their link in a viewer, or get no tap action when the link is
        // null. Other feeds reopen MainActivity with the feed as JSON under FEED.
        val page = if(feed.onAction==ACTION_VISIT_LINK  ) {
            if(feed.link != null ) Intent(Intent.ACTION_VIEW).apply{
                data = Uri.parse(feed.link)
            }
            else null
        }else {
            Intent(activity, MainActivity::class.java).apply {
                putExtra(FEED, gson.toJson(feed))
            }
        }

        val pendingIntent = if(page != null) {
            // FLAG_IMMUTABLE is used from API 23 on. Earlier versions cancel any matching pending
            // intent and create a new one.
            if(android.os.Build.VERSION.SDK_INT >= 23){
                PendingIntent.getActivity(
                    activity, 123, page,
                    PendingIntent.FLAG_IMMUTABLE
                )
            }else {
                PendingIntent.getActivity(
                    activity,123, page,
                    PendingIntent.FLAG_CANCEL_CURRENT
                )
            }
        }else null

        // From Android O a channel is required. A positive priority uses the reminder channel;
        // zero or below uses the plan channel.
        val builder = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            if (feed.priority > 0) {
            Notification.Builder(activity , "reminderServiceChannel")
            }
            else{
                Notification.Builder(activity, "PlanServiceChannel")
            }

        } else {
            Notification.Builder(activity)
        }

        builder.setSmallIcon(R.drawable.ic_logo_launcher)
            .setContentTitle(feed.title)
            .setContentText(feed.text)
        // Because the id is fixed, each new feed notification replaces the previous one instead of
        // stacking.
        val notifID = 1234
        if(pendingIntent != null){
            builder.setContentIntent(pendingIntent)
        }
        notificationManager.notify (notifID, builder.build())
    }

}
