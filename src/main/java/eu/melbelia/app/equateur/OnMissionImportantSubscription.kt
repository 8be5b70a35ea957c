/*
 * Defines a GraphQL subscription that sends one MissionImportantRequest as its input variable and
 * gets back a missionImportant object with an id and an optional error. The Apollo runtime takes
 * the query text, name and id from the companion constants, writes input through the variables
 * adapter, and decodes each event into Data through the response adapter, using rootField as the
 * selection tree.
 */
package eu.melbelia.app.equateur

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.obj

import eu.melbelia.app.equateur.adapter.OnMissionImportantSubscription_ResponseAdapter
import eu.melbelia.app.equateur.adapter.OnMissionImportantSubscription_VariablesAdapter
import eu.melbelia.app.equateur.selections.OnMissionImportantSubscriptionSelections
import eu.melbelia.app.equateur.type.MissionImportantRequest
import eu.melbelia.app.equateur.type.Subscription

data class OnMissionImportantSubscription(
  val input: MissionImportantRequest
) : com.apollographql.apollo.api.Subscription<OnMissionImportantSubscription.Data> {
  data class Error(
    val code: String,
    val message: String
  )

  /**
   * Holds one event's payload: error is null when the response has no error object, while id is
   * non-null in this type.
   */
  data class MissionImportant(
    val id: String,
    val error: Error?
  )

  data class Data(
    val missionImportant: MissionImportant
  ) : com.apollographql.apollo.api.Subscription.Data

  override fun document(): String = OPERATION_DOCUMENT

  override fun name(): String = OPERATION_NAME

  override fun id(): String = OPERATION_ID

  override fun adapter(): Adapter<Data> = OnMissionImportantSubscription_ResponseAdapter.Data.INSTANCE.obj()

  /**
   * Roots the selection tree at a field named data of the schema's Subscription type, with the
   * generated root selections as its children.
   */
  override fun rootField(): CompiledField = CompiledField.Builder(name = "data", type = Subscription.type)
    .selections(OnMissionImportantSubscriptionSelections.INSTANCE.__root)
    .build()

  override fun serializeVariables(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    withDefaults: Boolean
  ) {
    OnMissionImportantSubscription_VariablesAdapter.INSTANCE.serializeVariables(writer, this, customScalarAdapters,
        withDefaults)
  }

  companion object {
    const val OPERATION_ID: String =
        "c9bcf3776c54884ecf81541aa75391a9754b401a00bff6a8f9434811d4e2540b"

    /**
     * The escaped dollar signs keep $input as literal GraphQL text instead of Kotlin string
     * interpolation, and the getter returns the same text on every access.
     */
    val OPERATION_DOCUMENT: String
      get() = "subscription OnMissionImportantSubscription(\$input: MissionImportantRequest!) { missionImportant(input: \$input) { id error { code message } } }"

    const val OPERATION_NAME: String = "OnMissionImportantSubscription"
  }
}
