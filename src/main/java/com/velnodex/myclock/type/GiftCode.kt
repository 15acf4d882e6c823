/*
 * Exposes a single Apollo ObjectType descriptor named "GiftCode" through the companion object.
 */
package com.velnodex.myclock.type

import com.apollographql.apollo3.api.ObjectType

class GiftCode {
    companion object {
        val type: ObjectType = ObjectType.Builder("GiftCode").build()
    }
}
