/*
 * Maps the GraphQL "Int" scalar to kotlin.Int as an Apollo CustomScalarType.
 */
package com.velnodex.myclock.type

import com.apollographql.apollo3.api.CustomScalarType

class GraphQLInt {
    companion object {
        val type: CustomScalarType = CustomScalarType("Int", "kotlin.Int")
    }
}
