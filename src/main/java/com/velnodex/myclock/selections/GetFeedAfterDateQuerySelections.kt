/*
 * Describes the selection set of the feed query. getFeedsAfterDate takes a date from the operation
 * variable and returns feed messages. Each message carries id, title, text, type, priority and a
 * showEveryTime flag, plus optional image, link, action and action text. Apollo maps the response
 * through these lists.
 */
package com.velnodex.myclock.selections

import com.apollographql.apollo3.api.CompiledArgument
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.CompiledVariable
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.notNull
import com.velnodex.myclock.type.FeedMessage
import com.velnodex.myclock.type.GraphQLBoolean
import com.velnodex.myclock.type.GraphQLID
import com.velnodex.myclock.type.GraphQLInt
import com.velnodex.myclock.type.GraphQLString

object GetFeedAfterDateQuerySelections {
  /**
   * imgUrl, link, onAction and actionText are nullable; the other six fields are non-null for
   * every message.
   */
  private val __getFeedsAfterDate: List<CompiledSelection> = listOf(
    CompiledField.Builder(
        name = "id",
        type = GraphQLID.type.notNull()
      )
      .build(),
    CompiledField.Builder(
        name = "imgUrl",
        type = GraphQLString.type
      )
      .build(),
    CompiledField.Builder(
        name = "text",
        type = GraphQLString.type.notNull()
      )
      .build(),
    CompiledField.Builder(
        name = "title",
        type = GraphQLString.type.notNull()
      )
      .build(),
    CompiledField.Builder(
        name = "type",
        type = GraphQLString.type.notNull()
      )
      .build(),
    CompiledField.Builder(
        name = "link",
        type = GraphQLString.type
      )
      .build(),
    CompiledField.Builder(
        name = "onAction",
        type = GraphQLString.type
      )
      .build(),
    CompiledField.Builder(
        name = "priority",
        type = GraphQLInt.type.notNull()
      )
      .build(),
    CompiledField.Builder(
        name = "showEveryTime",
        type = GraphQLBoolean.type.notNull()
      )
      .build(),
    CompiledField.Builder(
        name = "actionText",
        type = GraphQLString.type
      )
      .build()
  )

  /**
   * Non-null list of non-null FeedMessage: the result is always a list, possibly empty, with no
   * null entries.
   */
  val __root: List<CompiledSelection> = listOf(
    CompiledField.Builder(
        name = "getFeedsAfterDate",
        type = FeedMessage.type.notNull().list().notNull()
      )
      .arguments(listOf(
        CompiledArgument.Builder(
          name = "date",
          value = CompiledVariable("date")
        ).build()))
      .selections(__getFeedsAfterDate)
      .build()
  )
}
