/*
 * Reads and writes the data of the viewer-ads query. Data holds the list under "getViewerAds", and
 * each element goes through GetViewerAd, which holds only an "id" string. Data hands the whole
 * array to GetViewerAd wrapped by obj() and list(), so the wrappers handle the nesting and each
 * inner adapter sees one object's fields at a time.
 */
package com.velnodex.myclock.adapter

import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.obj
import com.velnodex.myclock.GetViewerAdsQuery

object GetViewerAdsQuery_ResponseAdapter {
  object Data : com.apollographql.apollo3.api.Adapter<GetViewerAdsQuery.Data> {
    val RESPONSE_NAMES: List<String> = listOf(
      "getViewerAds"
    )

    public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        GetViewerAdsQuery.Data {
      var getViewerAds: List<GetViewerAdsQuery.GetViewerAd>? = null

      // selectName gives the field's index in RESPONSE_NAMES; any other result ends the loop and
      // is taken as the end of the object.
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> getViewerAds = GetViewerAd.obj().list().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // A response without the field fails here with a NullPointerException instead of giving an
      // empty list.
      return GetViewerAdsQuery.Data(
        getViewerAds = getViewerAds!!
      )
    }

    public override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: GetViewerAdsQuery.Data
    ) {
      writer.name("getViewerAds")
      GetViewerAd.obj().list().toJson(writer, customScalarAdapters, value.getViewerAds)
    }
  }

  object GetViewerAd : com.apollographql.apollo3.api.Adapter<GetViewerAdsQuery.GetViewerAd> {
    val RESPONSE_NAMES: List<String> = listOf(
      "id"
    )

    public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        GetViewerAdsQuery.GetViewerAd {
      var id: String? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> id = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return GetViewerAdsQuery.GetViewerAd(
        id = id!!
      )
    }

    public override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: GetViewerAdsQuery.GetViewerAd
    ) {
      writer.name("id")
      StringAdapter.toJson(writer, customScalarAdapters, value.id)
    }
  }
}
