/*
 * Holds seven optional filter fields for a mission dashboard request, typed as Apollo Optional
 * input values.
 */
package eu.melbelia.app.equateur.type

import com.apollographql.apollo.api.Optional
import com.apollographql.apollo.api.Optional.Absent

/**
 * Every field defaults to Absent, so a bare constructor call leaves all filters unset rather than
 * null.
 */
data class MissionDashboardRequest(
  val warehouse_id: Optional<String?> = Absent,
  val company_id: Optional<String?> = Absent,
  val client_id: Optional<String?> = Absent,
  val warehouse_code_nom: Optional<String?> = Absent,
  val company_code_nom: Optional<String?> = Absent,
  val user_id: Optional<String?> = Absent,
  val device_id: Optional<String?> = Absent,
)
