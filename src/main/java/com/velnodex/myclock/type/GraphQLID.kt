/*
 * Maps the GraphQL "ID" scalar to kotlin.String, so identifiers are carried as text.
 */
package com.velnodex.myclock.type

import com.apollographql.apollo3.api.CustomScalarType

class GraphQLID {
    companion object {
        val type: CustomScalarType = CustomScalarType("ID", "kotlin.String")
    }
}
