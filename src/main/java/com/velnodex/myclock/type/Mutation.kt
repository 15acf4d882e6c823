/*
 * Exposes a single Apollo ObjectType descriptor named "Mutation" through the companion object.
 */
package com.velnodex.myclock.type

import com.apollographql.apollo3.api.ObjectType

class Mutation {
    companion object {
        val type: ObjectType = ObjectType.Builder("Mutation").build()
    }
}
