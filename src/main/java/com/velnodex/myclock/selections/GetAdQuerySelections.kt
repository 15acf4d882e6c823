/*
 * Describes the selection set of the single-ad query. The root field getAd takes adId and viewerId
 * from operation variables and returns a nullable Ad. Its seven sub-fields cover display duration,
 * media, link, label, reward, id and file type. Apollo uses these lists to map response JSON to
 * fields.
 */
package com.velnodex.myclock.selections

import com.apollographql.apollo3.api.CompiledArgument
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.CompiledVariable
import com.apollographql.apollo3.api.notNull
import com.velnodex.myclock.type.Ad
import com.velnodex.myclock.type.GraphQLID
import com.velnodex.myclock.type.GraphQLInt
import com.velnodex.myclock.type.GraphQLString

object GetAdQuerySelections {
  /**
   * Every ad sub-field is marked non-null, so only getAd itself can be absent.
   */
  private val __getAd: List<CompiledSelection> = listOf(
    CompiledField.Builder(
        name = "forceDuration",
        type = GraphQLInt.type.notNull()
      )
      .build(),
    CompiledField.Builder(
        name = "mediaUrl",
        type = GraphQLString.type.notNull()
      )
      .build(),
    CompiledField.Builder(
        name = "link",
        type = GraphQLString.type.notNull()
      )
      .build(),
    CompiledField.Builder(
        name = "linkLable",
        type = GraphQLString.type.notNull()
      )
      .build(),
    CompiledField.Builder(
        name = "reward",
        type = GraphQLInt.type.notNull()
      )
      .build(),
    CompiledField.Builder(
        name = "id",
        type = GraphQLID.type.notNull()
      )
      .build(),
    CompiledField.Builder(
        name = "fileType",
        type = GraphQLString.type.notNull()
      )
      .build()
  )

  /**
   * Ad.type has no notNull, so the query may legitimately answer with no ad; the nested fields
   * come from __getAd.
   */
  val __root: List<CompiledSelection> = listOf(
    CompiledField.Builder(
        name = "getAd",
        type = Ad.type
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
      .selections(__getAd)
      .build()
  )
}
