/*
 * Defines the AdSeenCallback GraphQL mutation, which reports an ad id with a viewer id and
 * receives a single nullable string. The request is assembled from id(), name() and document(),
 * and its variables are written by serializeVariables. The reply is read into Data by adapter(),
 * and rootField gives the selection tree that reply follows.
 */
package com.velnodex.myclock

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Mutation
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import com.velnodex.myclock.adapter.AdSeenCallbackMutation_ResponseAdapter
import com.velnodex.myclock.adapter.AdSeenCallbackMutation_VariablesAdapter
import com.velnodex.myclock.selections.AdSeenCallbackMutationSelections

/**
 * The property names must match the $adId and $viewerId variables in OPERATION_DOCUMENT, because
 * the variables adapter writes them from this instance.
 */
public data class AdSeenCallbackMutation(
  public val adId: String,
  public val viewerId: String,
) : Mutation<AdSeenCallbackMutation.Data> {
  public override fun id(): String = OPERATION_ID

  public override fun name(): String = OPERATION_NAME

  public override fun document(): String = OPERATION_DOCUMENT

  /**
   * obj() wraps the Data adapter so it reads the JSON object under the reply's data key.
   */
  public override fun adapter(): Adapter<Data> = AdSeenCallbackMutation_ResponseAdapter.Data.obj()

  public override fun serializeVariables(writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters): Unit {
    AdSeenCallbackMutation_VariablesAdapter.toJson(writer, customScalarAdapters, this)
  }

  public override fun rootField(): CompiledField = CompiledField.Builder(
      name = "data",
      type = com.velnodex.myclock.type.Mutation.type
    )
      .selections(AdSeenCallbackMutationSelections.__root)
      .build()

  public data class Data(
    public val adSeenCallback: String?,
  ) : Mutation.Data

  public companion object {
    public const val OPERATION_ID: String =
        "dd5e2b97badc82bad04a5b342be93a0f82978b779877b4e226ff794bd3d9628b"

    /**
     * Each $ is escaped so Kotlin keeps the GraphQL variable markers literal instead of treating
     * them as string templates.
     */
    public val OPERATION_DOCUMENT: String
      get() = "mutation AdSeenCallback(\$adId: String!, \$viewerId: String!) { adSeenCallback(adId: \$adId, viewerId: \$viewerId) }"

    public const val OPERATION_NAME: String = "AdSeenCallback"
  }
}
