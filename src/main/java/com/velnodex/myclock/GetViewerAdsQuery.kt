/*
 * Defines a GraphQL query operation that fetches the ads for one viewer id and requests only each
 * ad's id. serializeVariables writes viewerId through the variables adapter. adapter() parses the
 * reply into Data, which holds the list of GetViewerAd entries. rootField attaches the selection
 * tree under "data".
 */
package com.velnodex.myclock

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import com.velnodex.myclock.adapter.GetViewerAdsQuery_ResponseAdapter
import com.velnodex.myclock.adapter.GetViewerAdsQuery_VariablesAdapter
import com.velnodex.myclock.selections.GetViewerAdsQuerySelections

/**
 * As a data class, two queries with the same viewerId are equal and share a hash code.
 */
data class GetViewerAdsQuery(
  val viewerId: String
) : Query<GetViewerAdsQuery.Data> {
  override fun document(): String = OPERATION_DOCUMENT

  override fun name(): String = OPERATION_NAME

  override fun id(): String = OPERATION_ID

  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters): Unit =
      GetViewerAdsQuery_VariablesAdapter.toJson(writer, customScalarAdapters, this)

  override fun adapter(): Adapter<Data> = GetViewerAdsQuery_ResponseAdapter.Data.obj()

  override fun rootField(): CompiledField = CompiledField.Builder("data", com.velnodex.myclock.`type`.Query.type)
      .selections(GetViewerAdsQuerySelections.__root)
      .build()

  data class Data(
    val getViewerAds: List<GetViewerAd>
  ) : Query.Data

  /**
   * Holds only id, because id is the one field the document selects on each ad.
   */
  data class GetViewerAd(
    val id: String
  )

  companion object {
    const val OPERATION_ID: String = "b53523147033fa5962924fcac65d014e587e78f7eadb521214b9c83f29d036f2"

    const val OPERATION_NAME: String = "GetViewerAds"

    val OPERATION_DOCUMENT: String
      get() = "query GetViewerAds(\$viewerId: String!) { getViewerAds(viewerId: \$viewerId) { id } }"
  }
}
