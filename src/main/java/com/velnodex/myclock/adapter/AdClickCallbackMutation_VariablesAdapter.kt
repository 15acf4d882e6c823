/*
 * Writes the ad-click mutation's two variables, adId then viewerId, as string fields of the
 * variables JSON object. The object is only ever written, never read back.
 */
package com.velnodex.myclock.adapter

import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.velnodex.myclock.AdClickCallbackMutation

object AdClickCallbackMutation_VariablesAdapter : com.apollographql.apollo3.api.Adapter<AdClickCallbackMutation> {
  public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      AdClickCallbackMutation {
    // Variables only travel to the server, so reading them is refused outright.
    throw IllegalStateException("Input type used in output position")
  }

  public override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: AdClickCallbackMutation
  ) {
    writer.name("adId")
    StringAdapter.toJson(writer, customScalarAdapters, value.adId)
    writer.name("viewerId")
    StringAdapter.toJson(writer, customScalarAdapters, value.viewerId)
  }
}
