/*
 * Pairs the pending ad ids with the time the list was fetched.
 */
package com.velnodex.myclock.controller

import com.velnodex.myclock.GetViewerAdsQuery
import java.util.Queue

data class AdsList(
    val queue:Queue<GetViewerAdsQuery.GetViewerAd>,
    val time:Long,
)
