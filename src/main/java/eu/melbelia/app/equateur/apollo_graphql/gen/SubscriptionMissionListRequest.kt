/*
 * Describes a paged mission-list subscription request sent over the Pigeon channel. It holds
 * session, warehouse and company identifiers plus optional filters. toList writes the twelve
 * fields in declaration order and fromList reads them back by the same indices, so both must
 * change together whenever a field is added or moved.
 */
package eu.melbelia.app.equateur.apollo_graphql.gen

data class SubscriptionMissionListRequest (
  val lastSessionId: String,
  val sessionId: String,
  val warehouseId: String,
  val companyId: String,
  val userId: String? = null,
  val nom: String? = null,
  val missionTypes: List<Long>? = null,
  val clientIds: List<String>? = null,
  val deliveryDate: Long? = null,
  val status: Long? = null,
  val paging: Long,
  val pageSize: Long
) : SubscriptionRequest()
{
  companion object {
    /**
     * Each value is cast directly, so a list shorter than twelve entries, or a wrong type in any
     * slot, throws instead of yielding a partial request.
     */
    fun fromList(pigeonVar_list: List<Any?>): SubscriptionMissionListRequest {
      val lastSessionId = pigeonVar_list[0] as String
      val sessionId = pigeonVar_list[1] as String
      val warehouseId = pigeonVar_list[2] as String
      val companyId = pigeonVar_list[3] as String
      // Slots four to nine may be null; the list casts are unchecked, so element types inside
      // missionTypes and clientIds are not verified here.
      val userId = pigeonVar_list[4] as String?
      val nom = pigeonVar_list[5] as String?
      val missionTypes = pigeonVar_list[6] as List<Long>?
      val clientIds = pigeonVar_list[7] as List<String>?
      val deliveryDate = pigeonVar_list[8] as Long?
      val status = pigeonVar_list[9] as Long?
      val paging = pigeonVar_list[10] as Long
      // paging and pageSize are required, so a null in slot 10 or 11 fails the cast.
      val pageSize = pigeonVar_list[11] as Long
      return SubscriptionMissionListRequest(lastSessionId, sessionId, warehouseId, companyId, userId, nom, missionTypes, clientIds, deliveryDate, status, paging, pageSize)
    }
  }
  fun toList(): List<Any?> {
    return listOf(
      lastSessionId,
      sessionId,
      warehouseId,
      companyId,
      userId,
      nom,
      missionTypes,
      clientIds,
      deliveryDate,
      status,
      paging,
      pageSize,
    )
  }
  override fun equals(other: Any?): Boolean {
    if (other !is SubscriptionMissionListRequest) {
      return false
    }
    if (this === other) {
      return true
    }
    return ApolloGraphqlPigeonUtils.deepEquals(toList(), other.toList())  }

  /**
   * Hashes the same flattened list that equals compares, so equal requests give equal hash codes.
   */
  override fun hashCode(): Int = toList().hashCode()
}
