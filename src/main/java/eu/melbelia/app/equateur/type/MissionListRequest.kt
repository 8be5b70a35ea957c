package eu.melbelia.app.equateur.type

import b1.Absent
import b1.Optional

/**
 * Only session_id, company_id and warehouse_id are required; every other field defaults to Absent
 * and may be omitted.
 */
data class MissionListRequest(
  val last_session_id: Optional<String?> = Absent,
  val session_id: String,
  val page_index: Optional<Int?> = Absent,
  val page_size: Optional<Int?> = Absent,
  val company_id: String,
  val warehouse_id: String,
  val client_id: Optional<String?> = Absent,
  val status: Optional<String?> = Absent,
  val nom: Optional<String?> = Absent,
  val mission_type: Optional<String?> = Absent,
  val delivery_date: Optional<String?> = Absent,
  val user_id: Optional<String?> = Absent,
)
