/*
 * Defines a GraphQL subscription that sends a MissionListRequest as its input variable and gets
 * back a missionList: an optional list of missions plus a refresh_type number. Each mission has
 * identifying fields, a piece count, optional package levels and an optional list of assignees.
 * The Apollo runtime takes the text, name and id from the companion object, writes input through
 * the variables adapter, and decodes each event into Data through the response adapter.
 */
package eu.melbelia.app.equateur

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.obj

import eu.melbelia.app.equateur.adapter.OnMissionListSubscription_ResponseAdapter
import eu.melbelia.app.equateur.adapter.OnMissionListSubscription_VariablesAdapter
import eu.melbelia.app.equateur.selections.OnMissionListSubscriptionSelections
import eu.melbelia.app.equateur.type.MissionListRequest
import eu.melbelia.app.equateur.type.Subscription

data class OnMissionListSubscription(
  val input: MissionListRequest
) : com.apollographql.apollo.api.Subscription<OnMissionListSubscription.Data> {
  data class Assignee(
    val name: String?,
    val pre_name: String?
  )

  /**
   * Mirrors the missions selection in the document: package_level and assignees may each be null
   * as a whole list, but the elements inside them are non-null.
   */
  data class Mission(
    val id: String,
    val mission_type: Int,
    val status: String,
    val mission_name: String,
    val client_code_name: String,
    val total_pieces: Int,
    val package_level: List<String>?,
    val assignees: List<Assignee>?
  )

  /**
   * Because missions is nullable, a consumer has to handle a null list separately from an empty
   * one, while refresh_type is always present.
   */
  data class MissionList(
    val missions: List<Mission>?,
    val refresh_type: Int
  )

  data class Data(
    val missionList: MissionList
  ) : com.apollographql.apollo.api.Subscription.Data

  override fun document(): String = OPERATION_DOCUMENT

  override fun name(): String = OPERATION_NAME

  override fun id(): String = OPERATION_ID

  override fun adapter(): Adapter<Data> = OnMissionListSubscription_ResponseAdapter.Data.INSTANCE.obj()

  override fun rootField(): CompiledField = CompiledField.Builder(name = "data", type = Subscription.type)
    .selections(OnMissionListSubscriptionSelections.INSTANCE.__root)
    .build()

  override fun serializeVariables(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    withDefaults: Boolean
  ) {
    // Passes this instance so the adapter writes the input property as the $input variable, and
    // forwards withDefaults unchanged.
    OnMissionListSubscription_VariablesAdapter.INSTANCE.serializeVariables(writer, this, customScalarAdapters,
        withDefaults)
  }

  companion object {
    const val OPERATION_ID: String =
        "4ea8b028f9ec82ec9fe7100af0c4e1a02dd08f8c5c53c593493ea6484febfb85"

    val OPERATION_DOCUMENT: String
      get() = "subscription OnMissionListSubscription(\$input: MissionListRequest!) { missionList(input: \$input) { missions { id mission_type status mission_name client_code_name total_pieces package_level assignees { name pre_name } } refresh_type } }"

    const val OPERATION_NAME: String = "OnMissionListSubscription"
  }
}
