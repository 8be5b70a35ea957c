/*
 * Groups three required string ids for this request; none can be omitted.
 */
package eu.melbelia.app.equateur.type

data class MissionImportantRequest(
  val warehouse_id: String,
  val company_id: String,
  val user_id: String,
)
