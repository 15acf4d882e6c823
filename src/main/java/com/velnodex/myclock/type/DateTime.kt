/*
 * Declares the "DateTime" custom scalar, mapped to kotlin.Any rather than a specific date class.
 */
package com.velnodex.myclock.type

import com.apollographql.apollo3.api.CustomScalarType

class DateTime {
    companion object {
        val type: CustomScalarType = CustomScalarType("DateTime", "kotlin.Any")
    }
}
