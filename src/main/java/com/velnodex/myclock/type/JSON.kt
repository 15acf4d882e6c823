/*
 * Declares the "JSON" custom scalar, mapped to kotlin.Any, so its values carry no fixed Kotlin
 * type.
 */
package com.velnodex.myclock.type

import com.apollographql.apollo3.api.CustomScalarType

class JSON {
    companion object {
        val type: CustomScalarType = CustomScalarType("JSON", "kotlin.Any")
    }
}
