package com.velnodex.myclock.type

import com.apollographql.apollo3.api.CustomScalarType

class GraphQLFloat {
    companion object {
        /**
         * GraphQL Float values are typed as kotlin.Double here.
         */
        val type: CustomScalarType = CustomScalarType("Float", "kotlin.Double")
    }
}
