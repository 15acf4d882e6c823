/*
 * Writes the use-code mutation's variables, code followed by userId, each as a string field of the
 * variables JSON.
 */
package com.velnodex.myclock.adapter

import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.velnodex.myclock.UseCodeMutation

object UseCodeMutation_VariablesAdapter : com.apollographql.apollo3.api.Adapter<UseCodeMutation> {
  public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      UseCodeMutation {
    // Only the writing half is supported; reading throws IllegalStateException.
    throw IllegalStateException("Input type used in output position")
  }

  public override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: UseCodeMutation
  ) {
    // The fields are written in the order of these calls, and the server matches them by name
    // against the mutation's declared variables.
    writer.name("code")
    StringAdapter.toJson(writer, customScalarAdapters, value.code)
    writer.name("userId")
    StringAdapter.toJson(writer, customScalarAdapters, value.userId)
  }
}
