/*
 * Writes the viewer-ads query's one variable, viewerId, as a string field of the variables object;
 * it offers no reading.
 */
package com.velnodex.myclock.adapter

import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.velnodex.myclock.GetViewerAdsQuery

object GetViewerAdsQuery_VariablesAdapter : com.apollographql.apollo3.api.Adapter<GetViewerAdsQuery> {
  public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      GetViewerAdsQuery {
    // Reading is refused: these values are sent with the request and never come back as a
    // response.
    throw IllegalStateException("Input type used in output position")
  }

  public override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: GetViewerAdsQuery
  ) {
    writer.name("viewerId")
    StringAdapter.toJson(writer, customScalarAdapters, value.viewerId)
  }
}
