/*
 * Carries the four string identifiers of a most-important subscription request across the Pigeon
 * channel. toList flattens them into a positional list and fromList rebuilds them by the same
 * indices, so the two must keep one order. Equality and hash codes are both derived from that
 * list.
 */
package eu.melbelia.app.equateur.apollo_graphql.gen

data class SubscriptionMostImportantRequest (
  val sessionId: String,
  val userId: String,
  val warehouseId: String,
  val companyId: String
) : SubscriptionRequest()
{
  companion object {
    /**
     * Throws if the list has fewer than four entries or any slot is null or not a String.
     */
    fun fromList(pigeonVar_list: List<Any?>): SubscriptionMostImportantRequest {
      val sessionId = pigeonVar_list[0] as String
      val userId = pigeonVar_list[1] as String
      val warehouseId = pigeonVar_list[2] as String
      val companyId = pigeonVar_list[3] as String
      return SubscriptionMostImportantRequest(sessionId, userId, warehouseId, companyId)
    }
  }
  fun toList(): List<Any?> {
    return listOf(
      sessionId,
      userId,
      warehouseId,
      companyId,
    )
  }
  override fun equals(other: Any?): Boolean {
    if (other !is SubscriptionMostImportantRequest) {
      return false
    }
    if (this === other) {
      return true
    }
    // Only lists of two distinct instances of this type reach the shared comparison utility.
    return ApolloGraphqlPigeonUtils.deepEquals(toList(), other.toList())  }

  override fun hashCode(): Int = toList().hashCode()
}
