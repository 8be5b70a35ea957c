/*
 * Tests the retry interceptor and the authorization interceptor against scripted chains under the
 * virtual clock of runTest. isRecoverable decides which exceptions are retried. The retry tests
 * feed responses through a chain that records the virtual time of each collection, so the list of
 * times reveals the back-off delays. Network state comes from a NetworkStateStore whose stateFlow
 * the test sets directly.
 */
package eu.melbelia.app.equateur.apollo_graphql.commons

import app.network.NetworkStateStore
import com.apollographql.apollo.api.ApolloRequest
import com.apollographql.apollo.api.ApolloResponse
import com.apollographql.apollo.api.Operation
import com.apollographql.apollo.api.http.HttpHeader
import com.apollographql.apollo.exception.ApolloException
import com.apollographql.apollo.exception.ApolloNetworkException
import com.apollographql.apollo.exception.ApolloWebSocketForceCloseException
import com.apollographql.apollo.exception.DefaultApolloException
import com.apollographql.apollo.interceptor.ApolloInterceptorChain
import core.AppContext
import eu.melbelia.app.equateur.OnMissionDashboardSubscription
import eu.melbelia.app.equateur.type.MissionDashboardRequest
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emptyFlow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.toList
import kotlinx.coroutines.launch
import kotlinx.coroutines.test.TestScope
import kotlinx.coroutines.test.runTest
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class InterceptorsTest {
  private val operation = OnMissionDashboardSubscription(MissionDashboardRequest())
  /**
   * Any non-null dashboard data will do; it is attached only to responses that carry no exception.
   */
  private val data = OnMissionDashboardSubscription.Data(OnMissionDashboardSubscription.MissionDashboard(1, 2, 3, 4, 5))

  private fun request(retryOnError: Boolean, failFastIfOffline: Boolean) =
    ApolloRequest.Builder(operation).retryOnError(retryOnError).failFastIfOffline(failFastIfOffline).build()

  /**
   * Data and exception exclude each other: with no exception the response gets data, and with an
   * exception its data is null.
   */
  private fun response(exception: ApolloException?) = ApolloResponse.Builder(operation, request(false, false).requestUuid)
    .data(if (exception == null) data else null).exception(exception).build()

  /**
   * online may be null as well as true or false. The store is built from the Robolectric
   * application context.
   */
  private fun monitor(online: Boolean?) = NetworkStateStore(AppContext(RuntimeEnvironment.getApplication()))
    .also { it.stateFlow.value = online }

  /** A chain that emits one scripted list of responses each time it is collected, recording when. */
  private fun TestScope.chain(times: MutableList<Long>, vararg collections: List<ApolloResponse<OnMissionDashboardSubscription.Data>>) =
    object : ApolloInterceptorChain {
      // removeFirst throws once the script runs out, so any collection beyond the scripted lists
      // fails the test.
      val script = ArrayDeque(collections.toList())

      @Suppress("UNCHECKED_CAST")
      override fun <D : Operation.Data> proceed(request: ApolloRequest<D>): Flow<ApolloResponse<D>> = flow {
        // testScheduler.currentTime is virtual, so delays take no real time and the recorded
        // values are exact.
        times += testScheduler.currentTime
        script.removeFirst().forEach { emit(it as ApolloResponse<D>) }
      }
    }

  @Test
  fun recoverableExceptionsAreTheNetworkOnesAndTheReconnectOrShutDownOnes() {
    // A DefaultApolloException counts as recoverable only with the shut-down message. The closed
    // message, a null message and a forced close are not recoverable.
    assertTrue(EquateurRetryOnErrorInterceptorKt.isRecoverable(ApolloNetworkException("down", null)))
    assertTrue(EquateurRetryOnErrorInterceptorKt.isRecoverable(ExceptionsKt.getWebSocketReconnectException()))
    assertTrue(EquateurRetryOnErrorInterceptorKt.isRecoverable(DefaultApolloException("Apollo: the WebSocket is shut down", null)))
    assertFalse(EquateurRetryOnErrorInterceptorKt.isRecoverable(DefaultApolloException("Apollo: the WebSocket is closed", null)))
    assertFalse(EquateurRetryOnErrorInterceptorKt.isRecoverable(DefaultApolloException(null, null)))
    assertFalse(EquateurRetryOnErrorInterceptorKt.isRecoverable(ApolloWebSocketForceCloseException))
  }

  @Test
  fun retryBacksOffUpTo16sThenRestartsAndAResponseResetsTheBackOff() = runTest {
    val times = mutableListOf<Long>()
    val reconnect = response(ExceptionsKt.getWebSocketReconnectException())
    val network = response(ApolloNetworkException("down", null))
    val shutDown = response(DefaultApolloException("Apollo: the WebSocket is shut down", null))
    val ok = response(null)
    val received = EquateurRetryOnErrorInterceptor(monitor(true)).intercept(request(true, true), chain(times,
      listOf(reconnect), listOf(network), listOf(shutDown), listOf(reconnect), listOf(network), listOf(reconnect),
      listOf(ok, reconnect), listOf(ok))).toList()

    // The gaps between collections are 2 s, 4 s, 8 s and 16 s, then 1 s and 2 s after the restart.
    // The ok emitted at 33000 resets the back-off, so the last gap is 2 s rather than 4 s.
    assertEquals(listOf(0L, 2000L, 6000L, 14000L, 30000L, 31000L, 33000L, 35000L), times)
    // Recoverable failures are swallowed, so only the two successes reach the collector.
    assertEquals(listOf(ok, ok), received)
  }

  @Test
  fun exceptionsThatAreNotRecoverableReachTheCollectorWithoutRetry() = runTest {
    val times = mutableListOf<Long>()
    val forceClosed = response(ApolloWebSocketForceCloseException)
    val other = response(DefaultApolloException("Apollo: the WebSocket is closed", null))
    val received = EquateurRetryOnErrorInterceptor(monitor(true)).intercept(request(true, true),
      chain(times, listOf(forceClosed, other))).toList()

    // The chain is collected only once: both exceptions pass through in order and no retry
    // follows.
    assertEquals(listOf(0L), times)
    assertEquals(listOf(forceClosed, other), received)
  }

  @Test
  fun offlineFailsFastAndARetryWaitsForTheNetwork() = runTest {
    val times = mutableListOf<Long>()
    // Offline with retry off, the result is one response carrying OfflineApolloException and the
    // chain is never collected.
    val failed = EquateurRetryOnErrorInterceptor(monitor(false)).intercept(request(false, true), chain(times)).toList()
    assertEquals(1, failed.size)
    assertSame(ExceptionsKt.getOfflineApolloException(), failed[0].exception)
    assertEquals(emptyList<Long>(), times)

    val store = monitor(false)
    // Turns the network on at 5000 ms of virtual time.
    launch {
      kotlinx.coroutines.delay(5000)
      store.stateFlow.value = true
    }
    val ok = response(null)
    val received = EquateurRetryOnErrorInterceptor(store).intercept(request(true, true), chain(times, listOf(ok))).toList()
    // The only collection happens at 7000 ms, which is 2000 ms after the store reports online.
    assertEquals(listOf(7000L), times)
    assertEquals(listOf(ok), received)
  }

  @Test
  fun authorizationIsAppendedAfterTheExistingHeaders() = runTest {
    var sent: ApolloRequest<*>? = null
    val chain = object : ApolloInterceptorChain {
      override fun <D : Operation.Data> proceed(request: ApolloRequest<D>): Flow<ApolloResponse<D>> {
        sent = request
        return emptyFlow()
      }
    }
    val interceptor = AuthorizationInterceptor { "abc" }
    interceptor.intercept(request(false, false), chain).toList()
    // The token from the lambda is sent as a Bearer Authorization header.
    assertEquals(listOf(HttpHeader("Authorization", "Bearer abc")), sent!!.httpHeaders)

    interceptor.intercept(request(false, false).newBuilder().addHttpHeader("X-Trace", "1").build(), chain).toList()
    // The existing header stays first and Authorization is added after it.
    assertEquals(listOf(HttpHeader("X-Trace", "1"), HttpHeader("Authorization", "Bearer abc")), sent!!.httpHeaders)
  }
}
