/*
 * Exposes a single Apollo ObjectType descriptor named "Ad" through the companion object.
 */
package com.velnodex.myclock.type

import com.apollographql.apollo3.api.ObjectType

class Ad {
    companion object {
        val type: ObjectType = ObjectType.Builder("Ad").build()
    }
}
