/*
 * Defines a GraphQL query operation with no variables that reads a single getSharpenerData value.
 * No arguments are sent, and equality depends only on the class.
 */
package com.velnodex.myclock

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import com.velnodex.myclock.adapter.SharpenerDataQuery_ResponseAdapter
import com.velnodex.myclock.selections.SharpenerDataQuerySelections

class SharpenerDataQuery : Query<SharpenerDataQuery.Data> {
  override fun document(): String = OPERATION_DOCUMENT

  override fun name(): String = OPERATION_NAME

  override fun id(): String = OPERATION_ID

  /**
   * The body is empty because the document declares no variables, so nothing is written.
   */
  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters): Unit {
  }

  override fun adapter(): Adapter<Data> = SharpenerDataQuery_ResponseAdapter.Data.obj()

  override fun rootField(): CompiledField = CompiledField.Builder("data", com.velnodex.myclock.`type`.Query.type)
      .selections(SharpenerDataQuerySelections.__root)
      .build()

  data class Data(
    val getSharpenerData: Any
  ) : Query.Data

  /**
   * The class has no properties, so every instance equals every other instance and all instances
   * share one hash code.
   */
  override fun equals(other: Any?): Boolean = other != null && other::class == this::class

  override fun hashCode(): Int = this::class.hashCode()

  companion object {
    const val OPERATION_ID: String = "e2a7093d46cfa91416a00e5a9323a4b30b24321c7649c32c5fdf3a4235547130"

    const val OPERATION_NAME: String = "sharpenerData"

    val OPERATION_DOCUMENT: String
      get() = "query sharpenerData { getSharpenerData }"
  }
}
