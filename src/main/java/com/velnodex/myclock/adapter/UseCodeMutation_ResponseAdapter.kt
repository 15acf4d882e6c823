/*
 * Maps the data payload of UseCodeMutation to and from JSON. Data holds the nested useCode object,
 * and UseCode holds its integer amount. Data hands the nested object to UseCode wrapped with
 * obj(), which handles that object's braces. Each fromJson loops on selectName until it returns a
 * value other than 0, then builds its result.
 */
package com.velnodex.myclock.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.IntAdapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import com.velnodex.myclock.UseCodeMutation

public object UseCodeMutation_ResponseAdapter {
  public object Data : Adapter<UseCodeMutation.Data> {
    public val RESPONSE_NAMES: List<String> = listOf("useCode")

    public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): UseCodeMutation.Data {
      var useCode: UseCodeMutation.UseCode? = null
      while(true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // obj() makes the wrapper open and close the nested object, so UseCode.fromJson only
          // reads the names inside it.
          0 -> useCode = UseCode.obj().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return UseCodeMutation.Data(
        useCode = useCode!!
      )
    }

    public override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: UseCodeMutation.Data,
    ) {
      // Only the field name and its value are written here; the braces around Data itself are left
      // to whoever calls this.
      writer.name("useCode")
      UseCode.obj().toJson(writer, customScalarAdapters, value.useCode)
    }
  }

  public object UseCode : Adapter<UseCodeMutation.UseCode> {
    public val RESPONSE_NAMES: List<String> = listOf("amount")

    public override fun fromJson(
      reader: JsonReader,
      customScalarAdapters: CustomScalarAdapters,
    ): UseCodeMutation.UseCode {
      var amount: Int? = null
      while(true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> amount = IntAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // A missing or JSON-null amount makes !! throw, so a response without it never produces a
      // UseCode.
      return UseCodeMutation.UseCode(
        amount = amount!!
      )
    }

    public override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: UseCodeMutation.UseCode,
    ) {
      writer.name("amount")
      IntAdapter.toJson(writer, customScalarAdapters, value.amount)
    }
  }
}
