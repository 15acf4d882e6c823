/*
 * Describes the selection for listing a viewer's ads. getViewerAds takes viewerId from the
 * operation variable and returns ads, selecting only each ad's id.
 */
package com.velnodex.myclock.selections

import com.apollographql.apollo3.api.CompiledArgument
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.CompiledVariable
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.notNull
import com.velnodex.myclock.type.Ad
import com.velnodex.myclock.type.GraphQLID

object GetViewerAdsQuerySelections {
  private val __getViewerAds: List<CompiledSelection> = listOf(
    CompiledField.Builder(
        name = "id",
        type = GraphQLID.type.notNull()
      )
      .build()
  )

  /**
   * list().notNull() makes the list itself non-null, but individual Ad entries may be null.
   */
  val __root: List<CompiledSelection> = listOf(
    CompiledField.Builder(
        name = "getViewerAds",
        type = Ad.type.list().notNull()
      )
      .arguments(listOf(
        CompiledArgument.Builder(
          name = "viewerId",
          value = CompiledVariable("viewerId")
        ).build()))
      .selections(__getViewerAds)
      .build()
  )
}
