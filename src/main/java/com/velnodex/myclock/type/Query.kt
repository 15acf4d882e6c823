/*
 * Exposes a single Apollo ObjectType descriptor named "Query" through the companion object.
 */
package com.velnodex.myclock.type

import com.apollographql.apollo3.api.ObjectType

class Query {
    companion object {
        val type: ObjectType = ObjectType.Builder("Query").build()
    }
}
