/*
 * Describes a GraphQL mutation for an Apollo Kotlin client that redeems a code for a user and
 * reads back an amount. The client takes the query text from document() and writes code and userId
 * through the variables adapter. It then parses the reply into Data with the response adapter,
 * guided by the field selections from rootField().
 */
package com.velnodex.myclock

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Mutation
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import com.velnodex.myclock.adapter.UseCodeMutation_ResponseAdapter
import com.velnodex.myclock.adapter.UseCodeMutation_VariablesAdapter
import com.velnodex.myclock.selections.UseCodeMutationSelections

data class UseCodeMutation(
  val code: String,
  val userId: String,
) : Mutation<UseCodeMutation.Data> {
  public data class Data(
    public val useCode: UseCode,
  ) : Mutation.Data

  public data class UseCode(
    public val amount: Int,
  )

  override fun document(): String = OPERATION_DOCUMENT

  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
    UseCodeMutation_VariablesAdapter.toJson(writer, customScalarAdapters, this)
  }

  override fun adapter(): Adapter<Data> = UseCodeMutation_ResponseAdapter.Data.obj()

  override fun rootField(): CompiledField = CompiledField.Builder(
    name = "data",
    type = com.velnodex.myclock.type.Mutation.type
  ).selections(UseCodeMutationSelections.__root).build()

  override fun id(): String = OPERATION_ID

  override fun name(): String = OPERATION_NAME

  companion object {
    /**
     * id() returns this fixed identifier for the operation.
     */
    public const val OPERATION_ID: String =
        "dee403a28033844c51a0727a2fc77d0b3a9955b3bf4e4b59f64f185f4ca6a00b"

    public val OPERATION_DOCUMENT: String
      get() = "mutation UseCode(${'$'}code: String!, ${'$'}userId: String!) { useCode(code: ${'$'}code, userId: ${'$'}userId) { amount } }"

    public const val OPERATION_NAME: String = "UseCode"
  }
}
