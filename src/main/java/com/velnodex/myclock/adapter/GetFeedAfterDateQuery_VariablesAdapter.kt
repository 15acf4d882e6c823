/*
 * Writes the feed query's single variable, "date", into the variables JSON.
 */
package com.velnodex.myclock.adapter

import com.apollographql.apollo3.api.AnyAdapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.velnodex.myclock.GetFeedAfterDateQuery

object GetFeedAfterDateQuery_VariablesAdapter : com.apollographql.apollo3.api.Adapter<GetFeedAfterDateQuery> {
  public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      GetFeedAfterDateQuery {
    // Like every variables adapter here, this one only writes; reading throws.
    throw IllegalStateException("Input type used in output position")
  }

  public override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: GetFeedAfterDateQuery
  ) {
    writer.name("date")
    // AnyAdapter writes date as whatever value it holds, such as a string, number, map or list,
    // rather than forcing one JSON type.
    AnyAdapter.toJson(writer, customScalarAdapters, value.date)
  }
}
