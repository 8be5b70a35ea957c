/*
 * Holds one subscription payload tied to a session and travels as a three-entry list whose order
 * fromList and toList share; method may be null, unlike sessionId and data.
 */
package eu.melbelia.app.equateur.apollo_graphql.gen

@Suppress("UNCHECKED_CAST", "PLATFORM_CLASS_MAPPED_TO_KOTLIN")
data class GraphQLDataResponse (
  val sessionId: String,
  val method: SubscriptionMethod? = null,
  val data: String
) : SubscriptionResponse()
{
  companion object {
    fun fromList(pigeonVar_list: List<Any?>): GraphQLDataResponse {
      val sessionId = pigeonVar_list[0] as String
      // A null slot is accepted and gives a response with no method, while any other type fails
      // the cast.
      val method = pigeonVar_list[1] as SubscriptionMethod?
      val data = pigeonVar_list[2] as String
      return GraphQLDataResponse(sessionId, method, data)
    }
  }
  fun toList(): List<Any?> {
    return listOf(
      sessionId,
      method,
      data,
    )
  }
  override fun equals(other: Any?): Boolean {
    if (other !is GraphQLDataResponse) {
      return false
    }
    if (this === other) {
      return true
    }
    return ApolloGraphqlPigeonUtils.deepEquals(toList(), other.toList())  }

  override fun hashCode(): Int = toList().hashCode()
}
