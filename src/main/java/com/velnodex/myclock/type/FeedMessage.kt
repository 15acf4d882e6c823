/*
 * Exposes a single Apollo ObjectType descriptor named "FeedMessage" through the companion object.
 */
package com.velnodex.myclock.type

import com.apollographql.apollo3.api.ObjectType

class FeedMessage {
    companion object {
        val type: ObjectType = ObjectType.Builder("FeedMessage").build()
    }
}
