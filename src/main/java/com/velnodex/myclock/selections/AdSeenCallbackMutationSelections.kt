/*
 * Holds the Apollo selection for the ad-seen mutation: one nullable string field adSeenCallback.
 * Its adId and viewerId arguments are filled at execution from operation variables with those
 * names.
 */
package com.velnodex.myclock.selections

import com.apollographql.apollo3.api.CompiledArgument
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.CompiledVariable
import com.velnodex.myclock.type.GraphQLString

object AdSeenCallbackMutationSelections {
  val __root: List<CompiledSelection> = listOf(
    CompiledField.Builder(
        name = "adSeenCallback",
        type = GraphQLString.type
      )
      .arguments(listOf(
        CompiledArgument.Builder(
          name = "adId",
          value = CompiledVariable("adId")
        ).build(), 
        CompiledArgument.Builder(
          name = "viewerId",
          value = CompiledVariable("viewerId")
        ).build()))
      .build()
  )
}
