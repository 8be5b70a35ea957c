/*
 * Describes a paged mission list query: session_id, company_id and warehouse_id are required,
 * every other field is an Apollo Optional defaulting to Absent.
 */
package eu.melbelia.app.equateur.type

import com.apollographql.apollo.api.Optional
import com.apollographql.apollo.api.Optional.Absent

/**
 * client_id and mission_type take lists rather than single values.
 */
data class MissionListRequest(
  val last_session_id: Optional<String?> = Absent,
  val session_id: String,
  val page_index: Optional<Int?> = Absent,
  val page_size: Optional<Int?> = Absent,
  val company_id: String,
  val warehouse_id: String,
  val client_id: Optional<List<String>?> = Absent,
  val status: Optional<Int?> = Absent,
  val nom: Optional<String?> = Absent,
  val mission_type: Optional<List<Int>?> = Absent,
  val delivery_date: Optional<Int?> = Absent,
  val user_id: Optional<String?> = Absent,
)
