/*
 * Holds the Apollo selection for the ad-click mutation: a single nullable string field
 * adClickCallback. It takes adId and viewerId, each bound at execution to the operation variable
 * of the same name.
 */
package com.velnodex.myclock.selections

import com.apollographql.apollo3.api.CompiledArgument
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.CompiledVariable
import com.velnodex.myclock.type.GraphQLString

object AdClickCallbackMutationSelections {
  val __root: List<CompiledSelection> = listOf(
    CompiledField.Builder(
        name = "adClickCallback",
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
