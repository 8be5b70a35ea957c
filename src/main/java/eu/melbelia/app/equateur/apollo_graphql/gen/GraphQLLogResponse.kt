/*
 * Wraps a single log line as a subscription response that travels as a one-entry list, and
 * fromList needs a non-null String at index 0.
 */
package eu.melbelia.app.equateur.apollo_graphql.gen

@Suppress("UNCHECKED_CAST", "PLATFORM_CLASS_MAPPED_TO_KOTLIN")
data class GraphQLLogResponse (
  val message: String
) : SubscriptionResponse()
{
  companion object {
    fun fromList(pigeonVar_list: List<Any?>): GraphQLLogResponse {
      val message = pigeonVar_list[0] as String
      return GraphQLLogResponse(message)
    }
  }
  fun toList(): List<Any?> {
    return listOf<Any?>(
      message,
    )
  }
  override fun equals(other: Any?): Boolean {
    if (other !is GraphQLLogResponse) {
      return false
    }
    if (this === other) {
      return true
    }
    // Equal messages give equal list forms, and hashCode below hashes that same list, so equal
    // responses hash alike.
    return ApolloGraphqlPigeonUtils.deepEquals(toList(), other.toList())  }

  override fun hashCode(): Int = toList().hashCode()
}
