/*
 * Describes the selection for the gift-code mutation. useCode takes code and userId from operation
 * variables and returns a non-null GiftCode. Only its non-null integer amount is selected, which
 * GiftCodeController reads on success.
 */
package com.velnodex.myclock.selections

import com.apollographql.apollo3.api.CompiledArgument
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.CompiledVariable
import com.apollographql.apollo3.api.notNull
import com.velnodex.myclock.type.GiftCode
import com.velnodex.myclock.type.GraphQLInt

object UseCodeMutationSelections {
  private val __useCode: List<CompiledSelection> = listOf(
    CompiledField.Builder(
        name = "amount",
        type = GraphQLInt.type.notNull()
      )
      .build()
  )

  /**
   * Both the field and its amount are non-null, so a successful response always carries a number.
   */
  val __root: List<CompiledSelection> = listOf(
    CompiledField.Builder(
        name = "useCode",
        type = GiftCode.type.notNull()
      )
      .arguments(listOf(
        CompiledArgument.Builder(
          name = "code",
          value = CompiledVariable("code")
        ).build(), 
        CompiledArgument.Builder(
          name = "userId",
          value = CompiledVariable("userId")
        ).build()))
      .selections(__useCode)
      .build()
  )
}
