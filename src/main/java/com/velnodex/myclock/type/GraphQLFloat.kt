package com.velnodex.myclock.type

import com.apollographql.apollo3.api.CustomScalarType

class GraphQLFloat {
    companion object {
        /**
         * GraphQL Float values are typed as kotlin.Float here, not Double.
         */
        val type: CustomScalarType = CustomScalarType("Float", "kotlin.Float")
    }
}
