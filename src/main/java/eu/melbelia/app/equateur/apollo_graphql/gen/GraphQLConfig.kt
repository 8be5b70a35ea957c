/*
 * Carries the HTTP endpoint, WebSocket endpoint and access token as one value that converts to and
 * from a three-entry list, and fromList reads the same order that toList writes.
 */
package eu.melbelia.app.equateur.apollo_graphql.gen

/**
 * Generated class from Pigeon that represents data sent in messages.
 */
@Suppress("UNCHECKED_CAST", "PLATFORM_CLASS_MAPPED_TO_KOTLIN")
data class GraphQLConfig (
  val httpServerUrl: String,
  val wsServerUrl: String,
  val accessToken: String
)
{
  companion object {
    /**
     * The casts are unchecked, so a shorter list throws IndexOutOfBoundsException and a null or
     * non-String entry throws ClassCastException.
     */
    fun fromList(pigeonVar_list: List<Any?>): GraphQLConfig {
      val httpServerUrl = pigeonVar_list[0] as String
      val wsServerUrl = pigeonVar_list[1] as String
      val accessToken = pigeonVar_list[2] as String
      return GraphQLConfig(httpServerUrl, wsServerUrl, accessToken)
    }
  }
  fun toList(): List<Any?> {
    return listOf(
      httpServerUrl,
      wsServerUrl,
      accessToken,
    )
  }
  override fun equals(other: Any?): Boolean {
    if (other !is GraphQLConfig) {
      return false
    }
    if (this === other) {
      return true
    }
    return ApolloGraphqlPigeonUtils.deepEquals(toList(), other.toList())  }

  override fun hashCode(): Int = toList().hashCode()
}
