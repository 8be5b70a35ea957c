/*
 * Checks the generated Pigeon layer on its own. The codec must round-trip each custom type and
 * must return null for an unknown raw value. GraphQLObserver.setUp must turn failures into error
 * replies. The last test installs a minimal observer on a bare FlutterEngine and calls it through
 * DartSide, so no activity or backend is involved.
 */
package eu.melbelia.app.equateur

import eu.melbelia.app.equateur.apollo_graphql.gen.ApolloGraphqlPigeonCodec
import eu.melbelia.app.equateur.apollo_graphql.gen.ErrorCode
import eu.melbelia.app.equateur.apollo_graphql.gen.FlutterError
import eu.melbelia.app.equateur.apollo_graphql.gen.GraphQLConfig
import eu.melbelia.app.equateur.apollo_graphql.gen.GraphQLDataResponse
import eu.melbelia.app.equateur.apollo_graphql.gen.GraphQLErrorResponse
import eu.melbelia.app.equateur.apollo_graphql.gen.GraphQLLogResponse
import eu.melbelia.app.equateur.apollo_graphql.gen.GraphQLObserver
import eu.melbelia.app.equateur.apollo_graphql.gen.SubscriptionDashboardRequest
import eu.melbelia.app.equateur.apollo_graphql.gen.SubscriptionMethod
import eu.melbelia.app.equateur.apollo_graphql.gen.SubscriptionMissionListRequest
import eu.melbelia.app.equateur.apollo_graphql.gen.SubscriptionMostImportantRequest
import eu.melbelia.app.equateur.apollo_graphql.gen.SubscriptionRequest
import io.flutter.embedding.engine.FlutterEngine
import java.io.ByteArrayOutputStream
import java.nio.ByteBuffer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class PigeonTest {
  private val codec = ApolloGraphqlPigeonCodec()

  @Test
  fun everyCustomTypeSurvivesTheCodec() {
    // One value of each custom type, some with null fields. The round trip is compared with
    // equals, so every field must come back equal.
    val values = listOf(
      ErrorCode.SERVICE,
      SubscriptionMethod.MOST_IMPORTANT,
      GraphQLConfig("http://h/graphql", "ws://h/graphql", "token"),
      SubscriptionDashboardRequest("s", "u", "w", "c"),
      SubscriptionMissionListRequest("l", "s", "w", "c", null, "nom", listOf(1L, 2L), listOf("a"), 20261214L, null, 1L, 20L),
      SubscriptionMostImportantRequest("s", "u", "w", "c"),
      GraphQLDataResponse("s", null, "{}"),
      GraphQLErrorResponse("s", SubscriptionMethod.MISSION_LIST, "message", null),
      GraphQLLogResponse("log"),
    )
    assertEquals(values, codec.decodeMessage(codec.encodeMessage(values)))
  }

  @Test
  fun anUnknownRawValueDecodesAsNull() {
    // Each type byte is written by hand and followed by the long 9. The codec is expected to
    // decode that unknown raw value as null, not to throw.
    for (type in listOf(129, 130)) {
      val stream = ByteArrayOutputStream()
      stream.write(type)
      codec.writeValue(stream, 9L)
      assertEquals(null, codec.decodeMessage(ByteBuffer.wrap(stream.toByteArray())))
    }
  }

  @Test
  fun aFailingCallIsWrappedAsAnErrorReply() {
    val engine = FlutterEngine()
    GraphQLObserver.setUp(engine.dartExecutor.binaryMessenger, object : GraphQLObserver {
      // A plain throw is replied as [class simple name, toString, cause and stack trace text].
      override fun configuration(config: GraphQLConfig) = throw IllegalStateException("no client")
      // A FlutterError passed to the callback is replied as [code, message, details] exactly as
      // given.
      override fun updateAccessToken(accessToken: String, callback: (Result<Boolean>) -> Unit) =
        callback(Result.failure(FlutterError("SERVICE", "Service has not initialized", "details")))
      override fun stopService(callback: (Result<Boolean>) -> Unit) = callback(Result.success(true))
      override fun isInitialized() = true
      override fun startSubscription(method: SubscriptionMethod, request: SubscriptionRequest, callback: (Result<Boolean>) -> Unit) =
        callback(Result.success(true))
      override fun stopSubscription(method: SubscriptionMethod) = true
      override fun stopSubscriptions() = true
    })
    val dart = DartSide(engine)

    assertEquals(listOf("SERVICE", "Service has not initialized", "details"), dart.call("updateAccessToken", "t"))
    val reply = dart.call("configuration", GraphQLConfig("h", "w", "t"))
    // Only the first two entries are compared exactly, because the third one holds a stack trace.
    assertEquals(listOf("IllegalStateException", "java.lang.IllegalStateException: no client"), reply.take(2))
    assertTrue(reply[2] as String, (reply[2] as String).startsWith("Cause: null, Stacktrace: java.lang.IllegalStateException: no client"))
  }
}
