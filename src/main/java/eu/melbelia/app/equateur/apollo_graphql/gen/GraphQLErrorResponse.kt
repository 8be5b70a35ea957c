/*
 * Reports a failed subscription for a session, carrying its method plus an optional message and
 * stack trace, as a four-entry list in the same order for fromList and toList.
 */
package eu.melbelia.app.equateur.apollo_graphql.gen

@Suppress("UNCHECKED_CAST", "PLATFORM_CLASS_MAPPED_TO_KOTLIN")
data class GraphQLErrorResponse (
  val sessionId: String,
  val method: SubscriptionMethod,
  val message: String? = null,
  val stackTrace: String? = null
) : SubscriptionResponse()
{
  companion object {
    fun fromList(pigeonVar_list: List<Any?>): GraphQLErrorResponse {
      val sessionId = pigeonVar_list[0] as String
      // Unlike the data response, method is required here, so a null slot throws, while message
      // and stack trace may be null.
      val method = pigeonVar_list[1] as SubscriptionMethod
      val message = pigeonVar_list[2] as String?
      val stackTrace = pigeonVar_list[3] as String?
      return GraphQLErrorResponse(sessionId, method, message, stackTrace)
    }
  }
  fun toList(): List<Any?> {
    return listOf(
      sessionId,
      method,
      message,
      stackTrace,
    )
  }
  override fun equals(other: Any?): Boolean {
    if (other !is GraphQLErrorResponse) {
      return false
    }
    if (this === other) {
      return true
    }
    return ApolloGraphqlPigeonUtils.deepEquals(toList(), other.toList())  }

  override fun hashCode(): Int = toList().hashCode()
}
