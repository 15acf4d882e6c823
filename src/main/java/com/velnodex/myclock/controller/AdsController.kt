/*
 * Fetches one ad for a viewer by working through a list of candidate ad ids that is cached as JSON
 * in shared preferences, and reports seen and clicked ads back to the server over GraphQL. getAnAd
 * loads the list through loadAdIdsList, which fetches a new list from the server when the cached
 * one is missing or at least an hour old. It then polls ids one at a time and saves the shortened
 * list after each poll. getAnAdAsync runs getAnAd off the main thread and passes the result, or
 * null on any exception, to the callback on the main thread.
 */
package com.velnodex.myclock.controller

import android.content.Context
import android.util.Log
import com.apollographql.apollo3.api.ApolloResponse
import com.google.gson.Gson
import com.velnodex.myclock.AdClickCallbackMutation
import com.velnodex.myclock.AdSeenCallbackMutation
import com.velnodex.myclock.Database.SharedPrefManager
import com.velnodex.myclock.GetAdQuery
import com.velnodex.myclock.GetViewerAdsQuery
import com.velnodex.myclock.network.Client
import java.util.LinkedList
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class AdsController {
    companion object {
        /**
         * One hour in milliseconds; a cached list this old or older is fetched again from the
         * server.
         */
        private const val UPDATE_TIME :Int = 60 * 60 * 1000
        suspend fun seeAd(adId:String, advertingId:String):ApolloResponse<AdSeenCallbackMutation.Data>{
            Log.d("Adverting_Activity", "seeAd: adId: $adId   adverting: $advertingId")
            return Client.instance.mutation(AdSeenCallbackMutation(adId,advertingId)).execute()

        }
        suspend fun linkClick(adId:String, advertingId:String):ApolloResponse<AdClickCallbackMutation.Data>{
           return Client.instance.mutation(AdClickCallbackMutation(adId,advertingId)).execute()

        }
        /**
         * A new scope is created on each call and not kept, so the returned Job is the only handle
         * for cancelling the work. The callback's Int result is ignored.
         */
        fun getAnAdAsync(context: Context, advertingId:String, adCallback: (ApolloResponse<GetAdQuery.Data>?) -> Int): Job {
            val scope = CoroutineScope(Dispatchers.Default)
            return scope.launch {
                try {
                    val response = getAnAd(context, advertingId)
                    withContext(Dispatchers.Main) {
                        adCallback(response)
                    }
                } catch (e: Exception) {
                    Log.e("Adverting", "getAnAdAsync: ", e)
                    withContext(Dispatchers.Main) {
                        adCallback(null)
                    }
                }
            }
        }
        suspend fun getAnAd(context: Context, advertingId:String): ApolloResponse<GetAdQuery.Data>?{
            var THE_AD: ApolloResponse<GetAdQuery.Data>
            Log.d("Adverting", "getAnAd: start")
            val adLits = loadAdIdsList(context, advertingId)
            Log.d("Adverting", "getAnAd:adId: $adLits")

            if(adLits==null){
                Log.d("Adverting", "getAnAd:return null")

                return null
            }

            // Keep on taking ads from the list until one of them returns an ad
            var adId = adLits.queue.poll()
            // The list is saved right after polling, so the id is removed from storage even if its
            // query then fails or throws.
            saveAdsList(context, adLits);
            while (true) {
                if (adId != null) {
                    THE_AD = Client.instance.query(GetAdQuery(advertingId, adId.id)).execute()

                    Log.d("Adverting", "getAnAd:adId: $adId")
                    Log.d("Adverting", "getAnAd: $advertingId")
                    Log.d("Adverting", "getAnAd THE_AD: $THE_AD")

                    if (THE_AD.data != null && THE_AD.data?.getAd != null) {
                        break
                    }
                }

                if (adLits.queue.isEmpty()) {
                    // Example: an exhausted list saved 20 minutes ago returns null, while one
                    // saved 40 minutes ago is dropped and the method calls itself again.
                    if(System.currentTimeMillis() - adLits.time <= 1000 * 60 * 30) {// Less than 30 minutes have passed
                        Log.d("Adverting", "getAnAd:return null")

                        return null
                    }
                    // If getString then returns null, the recursive call's loadAdIdsList finds no
                    // cached list and asks the server for new ids.
                    SharedPrefManager(context).putString("adList", null)
                    Log.d("Adverting", "getAnAd: invalidate ad list")

                    return getAnAd(context, advertingId)//if no ads try getting new ads
                }

                adId = adLits.queue.poll()
                saveAdsList(context, adLits);
            }

            return THE_AD
        }
        private suspend fun loadAdIdsList(context: Context, advertingId:String): AdsList?{
            var ret: AdsList?
            val gson = Gson()
            val adSharedStringList = SharedPrefManager(context).getString("adList")
            Log.d("Adverting", "loadAdIdsList getAdIds from shared $adSharedStringList")

            // A missing string gives null; otherwise Gson rebuilds the AdsList from its JSON.
            ret = if (adSharedStringList != null) { gson.fromJson(adSharedStringList, AdsList::class.java) } else { null }

            if (ret == null || !checkAdsTime(ret.time)) {
                Log.d("Adverting", "loadAdIdsList getAdIds from server....")

                val adIdsDeferred = Client.instance.query(GetViewerAdsQuery(advertingId)).execute()
                val adIds = adIdsDeferred.data?.getViewerAds
                Log.d("Adverting", "loadAdIdsList getAdIds from server: $adIds")


                // An empty list is still saved with the current time. For the next hour,
                // checkAdsTime accepts it and the else branch returns null without querying the
                // server.
                if (adIds == null || adIds.isEmpty()) {
                    saveAdsList(context, AdsList(LinkedList(), System.currentTimeMillis()));
                    return null;
                }

                ret = AdsList(LinkedList(adIds),System.currentTimeMillis())
                saveAdsList(context, ret);
            } else if (ret.queue.isEmpty()) {
                return null
            }

            return ret
        }
        private fun saveAdsList(context:Context ,adsList:AdsList){
            val gson = Gson()
            SharedPrefManager(context).putString("adList", gson.toJson(adsList))
        }
        private fun checkAdsTime(time:Long): Boolean {
            // Example: a list saved 59 minutes ago is reused, while one saved 61 minutes ago is
            // fetched again.
            return (System.currentTimeMillis() - time < UPDATE_TIME)
        }
    }
}
