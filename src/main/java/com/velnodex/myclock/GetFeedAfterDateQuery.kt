/*
 * Defines a GraphQL query operation, for the Apollo Kotlin runtime, that fetches the feed entries
 * after a given date. The query object holds the date variable, and serializeVariables passes this
 * object to the variables adapter to write it as JSON. adapter() supplies the response adapter
 * that parses the reply into Data. rootField attaches the selection tree under the "data" root.
 */
package com.velnodex.myclock

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import com.velnodex.myclock.adapter.GetFeedAfterDateQuery_ResponseAdapter
import com.velnodex.myclock.adapter.GetFeedAfterDateQuery_VariablesAdapter
import com.velnodex.myclock.selections.GetFeedAfterDateQuerySelections

/**
 * The document declares date as DateTime!, and the variables adapter writes its JSON form using
 * the given customScalarAdapters.
 */
data class GetFeedAfterDateQuery(
  val date: Any
) : Query<GetFeedAfterDateQuery.Data> {
  override fun document(): String = OPERATION_DOCUMENT

  override fun name(): String = OPERATION_NAME

  override fun id(): String = OPERATION_ID

  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters): Unit =
      GetFeedAfterDateQuery_VariablesAdapter.toJson(writer, customScalarAdapters, this)

  override fun adapter(): Adapter<Data> = GetFeedAfterDateQuery_ResponseAdapter.Data.obj()

  /**
   * The selections under __root must match the fields in OPERATION_DOCUMENT.
   */
  override fun rootField(): CompiledField = CompiledField.Builder("data", com.velnodex.myclock.`type`.Query.type)
      .selections(GetFeedAfterDateQuerySelections.__root)
      .build()

  data class Data(
    val getFeedsAfterDate: List<GetFeedsAfterDate>
  ) : Query.Data

  /**
   * Each property mirrors a field in the document's selection, so adding or renaming one also
   * needs a matching change in the document and the response adapter.
   */
  data class GetFeedsAfterDate(
    val id: String,
    val imgUrl: String?,
    val text: String,
    val title: String,
    val type: String,
    val link: String?,
    val onAction: String?,
    val priority: Int,
    val showEveryTime: Boolean,
    val actionText: String?
  )

  companion object {
    /**
     * id() returns this fixed string, which is declared apart from the document, so editing
     * OPERATION_DOCUMENT leaves it unchanged.
     */
    const val OPERATION_ID: String = "b88e573e674200f654f643647ce1c00e68f2ca505a95ee04fb48104eeadce3da"

    const val OPERATION_NAME: String = "GetFeedAfterDate"

    val OPERATION_DOCUMENT: String
      get() = "query GetFeedAfterDate(\$date: DateTime!) { getFeedsAfterDate(date: \$date) { id imgUrl text title type link onAction priority showEveryTime actionText } }"
  }
}
