/*
 * Defines the GetAd GraphQL query, which fetches one ad's details for a viewer. serializeVariables
 * writes viewerId and adId, and adapter() reads the reply into Data. That Data holds a nullable
 * GetAd carrying duration, media, link, reward and file-type fields. rootField ties the selections
 * to the schema's Query type.
 */
package com.velnodex.myclock

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import com.velnodex.myclock.adapter.GetAdQuery_ResponseAdapter
import com.velnodex.myclock.adapter.GetAdQuery_VariablesAdapter
import com.velnodex.myclock.selections.GetAdQuerySelections

/**
 * The constructor takes viewerId before adId, the reverse of both ad mutations, so positional
 * calls that swap the two strings still compile. Named arguments avoid this.
 */
public data class GetAdQuery(
  public val viewerId: String,
  public val adId: String,
) : Query<GetAdQuery.Data> {
  public override fun id(): String = OPERATION_ID

  public override fun name(): String = OPERATION_NAME

  public override fun document(): String = OPERATION_DOCUMENT

  public override fun adapter(): Adapter<Data> = GetAdQuery_ResponseAdapter.Data.obj()

  public override fun serializeVariables(writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters): Unit {
    GetAdQuery_VariablesAdapter.toJson(writer, customScalarAdapters, this)
  }

  public override fun rootField(): CompiledField = CompiledField.Builder(
      name = "data",
      type = com.velnodex.myclock.type.Query.type
    )
      .selections(GetAdQuerySelections.__root)
      .build()

  /**
   * getAd is nullable because the document's getAd field has no !, so a reply without an ad still
   * parses.
   */
  public data class Data(
    public val getAd: GetAd?,
  ) : Query.Data

  /**
   * Each field here is selected in OPERATION_DOCUMENT and declared non-null, so it is always set
   * whenever getAd itself is present.
   */
  public data class GetAd(
    public val forceDuration: Int,
    public val mediaUrl: String,
    public val link: String,
    public val linkLable: String,
    public val reward: Int,
    public val id: String,
    public val fileType: String,
  )

  public companion object {
    public const val OPERATION_ID: String =
        "4823ee4b73508b975e926d2518d6f6a5b4ddc4183c0823ff6f1a70836d27903c"

    /**
     * The selection set lists the same seven fields that GetAd declares, so a field added to one
     * needs adding to the other.
     */
    public val OPERATION_DOCUMENT: String
      get() = "query GetAd(\$viewerId: String!, \$adId: String!) { getAd(viewerId: \$viewerId, adId: \$adId) { forceDuration mediaUrl link linkLable reward id fileType } }"

    public const val OPERATION_NAME: String = "GetAd"
  }
}
