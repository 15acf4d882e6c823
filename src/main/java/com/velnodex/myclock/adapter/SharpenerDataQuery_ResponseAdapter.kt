/*
 * Maps the data payload of SharpenerDataQuery to and from JSON. Its one field is read and written
 * untyped through AnyAdapter, so its shape is whatever the JSON holds.
 */
package com.velnodex.myclock.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.AnyAdapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.velnodex.myclock.SharpenerDataQuery

public object SharpenerDataQuery_ResponseAdapter {
  public object Data : Adapter<SharpenerDataQuery.Data> {
    /**
     * selectName returns an index into this list, so "getSharpenerData" is handled by branch 0.
     */
    public val RESPONSE_NAMES: List<String> = listOf("getSharpenerData")

    public override fun fromJson(
      reader: JsonReader,
      customScalarAdapters: CustomScalarAdapters,
    ): SharpenerDataQuery.Data {
      var getSharpenerData: Any? = null
      while(true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> getSharpenerData = AnyAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // A missing or JSON-null field leaves the variable null, and !! then throws rather than
      // building Data.
      return SharpenerDataQuery.Data(
        getSharpenerData = getSharpenerData!!
      )
    }

    public override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: SharpenerDataQuery.Data,
    ) {
      writer.name("getSharpenerData")
      AnyAdapter.toJson(writer, customScalarAdapters, value.getSharpenerData)
    }
  }
}
