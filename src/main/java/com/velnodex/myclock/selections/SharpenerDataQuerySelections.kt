/*
 * Selects one non-null JSON scalar, getSharpenerData, with no arguments or sub-fields, so the
 * whole payload arrives as one JSON value.
 */
package com.velnodex.myclock.selections

import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.notNull
import com.velnodex.myclock.type.JSON

object SharpenerDataQuerySelections {
  val __root: List<CompiledSelection> = listOf(
    CompiledField.Builder(
        name = "getSharpenerData",
        type = JSON.type.notNull()
      )
      .build()
  )
}
