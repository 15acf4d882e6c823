/*
 * Defines the AdClickCallback GraphQL mutation, which sends an ad id and a viewer id and gets back
 * one nullable string. A client builds the request from id(), name() and document(), writes the
 * two variables with serializeVariables, and parses the reply into Data through adapter().
 * rootField describes that same reply's selection tree.
 */
package com.velnodex.myclock

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Mutation
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import com.velnodex.myclock.adapter.AdClickCallbackMutation_ResponseAdapter
import com.velnodex.myclock.adapter.AdClickCallbackMutation_VariablesAdapter
import com.velnodex.myclock.selections.AdClickCallbackMutationSelections

/**
 * Both properties are non-null, to match the String! variables declared in OPERATION_DOCUMENT.
 */
public data class AdClickCallbackMutation(
  public val adId: String,
  public val viewerId: String,
) : Mutation<AdClickCallbackMutation.Data> {
  public override fun id(): String = OPERATION_ID

  public override fun name(): String = OPERATION_NAME

  public override fun document(): String = OPERATION_DOCUMENT

  public override fun adapter(): Adapter<Data> = AdClickCallbackMutation_ResponseAdapter.Data.obj()

  public override fun serializeVariables(writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters): Unit {
    // Passes this instance so the variables adapter can write adId and viewerId into the request
    // JSON.
    AdClickCallbackMutation_VariablesAdapter.toJson(writer, customScalarAdapters, this)
  }

  /**
   * The root is named "data" and typed as the schema's Mutation type, so its selections line up
   * with the object that adapter() parses.
   */
  public override fun rootField(): CompiledField = CompiledField.Builder(
      name = "data",
      type = com.velnodex.myclock.type.Mutation.type
    )
      .selections(AdClickCallbackMutationSelections.__root)
      .build()

  /**
   * The value is nullable because adClickCallback carries no ! in the document, so the server may
   * send null.
   */
  public data class Data(
    public val adClickCallback: String?,
  ) : Mutation.Data

  public companion object {
    public const val OPERATION_ID: String =
        "d934a4af2197b060b6db557cbd0eb7ef069bfc48cd0b6fb45031a17913e61dcf"

    public val OPERATION_DOCUMENT: String
      get() = "mutation AdClickCallback(\$adId: String!, \$viewerId: String!) { adClickCallback(adId: \$adId, viewerId: \$viewerId) }"

    public const val OPERATION_NAME: String = "AdClickCallback"
  }
}
