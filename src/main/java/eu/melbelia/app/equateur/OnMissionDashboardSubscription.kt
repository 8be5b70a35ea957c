/*
 * Defines an Apollo GraphQL subscription that sends a MissionDashboardRequest input and receives
 * mission counts grouped by status. The id, document text and name come from constants in the
 * companion object. Generated adapters handle serialization of variables and parsing of responses,
 * and the root field is built from the generated selections.
 */
package eu.melbelia.app.equateur

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.obj

import eu.melbelia.app.equateur.adapter.OnMissionDashboardSubscription_ResponseAdapter
import eu.melbelia.app.equateur.adapter.OnMissionDashboardSubscription_VariablesAdapter
import eu.melbelia.app.equateur.selections.OnMissionDashboardSubscriptionSelections
import eu.melbelia.app.equateur.type.MissionDashboardRequest
import eu.melbelia.app.equateur.type.Subscription

/**
 * The input is the only variable, and as a data class the subscription compares equal to another
 * with an equal input.
 */
public data class OnMissionDashboardSubscription(
  public val `input`: MissionDashboardRequest,
) : com.apollographql.apollo.api.Subscription<OnMissionDashboardSubscription.Data> {
  public override fun id(): String = OPERATION_ID

  public override fun document(): String = OPERATION_DOCUMENT

  public override fun name(): String = OPERATION_NAME

  /**
   * Writes input as the $input variable through the generated adapter and passes withDefaultValues
   * through unchanged.
   */
  public override fun serializeVariables(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    withDefaultValues: Boolean,
  ): Unit = OnMissionDashboardSubscription_VariablesAdapter.INSTANCE.serializeVariables(writer, this,
      customScalarAdapters, withDefaultValues)

  /**
   * obj() wraps the Data adapter so that Data is read and written as a JSON object.
   */
  public override fun adapter(): Adapter<OnMissionDashboardSubscription.Data> =
      OnMissionDashboardSubscription_ResponseAdapter.Data.INSTANCE.obj()

  /**
   * The root field is named data and typed as the schema's Subscription type, and its selections
   * come from the generated selections object.
   */
  public override fun rootField(): CompiledField = CompiledField.Builder(name = "data", type = Subscription.type)
    .selections(OnMissionDashboardSubscriptionSelections.INSTANCE.__root)
    .build()

  public data class Data(
    public val missionDashboard: MissionDashboard,
  ) : com.apollographql.apollo.api.Subscription.Data

  /**
   * Each field is a non-null count for one mission status and matches one of the five fields
   * selected in the document.
   */
  public data class MissionDashboard(
    public val un_assigned: kotlin.Int,
    public val assigned: kotlin.Int,
    public val in_progress: kotlin.Int,
    public val completed: kotlin.Int,
    public val pending: kotlin.Int,
  )

  public companion object {
    /**
     * Returned unchanged by id().
     */
    public const val OPERATION_ID: String =
        "63f9bfff6f4f9124374fa1ee074fefd6eb6102887caa46cd8bdfa9df5585035b"

    public const val OPERATION_NAME: String =
        "OnMissionDashboardSubscription"

    /**
     * This is a getter rather than a const. ${'$'} writes a literal dollar sign, so the text
     * contains $input as a GraphQL variable instead of a Kotlin template.
     */
    public val OPERATION_DOCUMENT: String
      get() =
          "subscription OnMissionDashboardSubscription(${'$'}input: MissionDashboardRequest!) { missionDashboard(input: ${'$'}input) { un_assigned assigned in_progress completed pending } }"
  }
}
