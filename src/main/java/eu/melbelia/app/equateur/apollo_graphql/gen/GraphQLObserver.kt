/*
 * Declares the native operations that Flutter can call on the GraphQL service and wires each one
 * to its own BasicMessageChannel. setUp registers one handler per operation on channel names that
 * share a prefix plus an optional suffix. Each handler unpacks positional arguments from the
 * incoming list, calls the api and replies with a list built by wrapResult or wrapError. Passing a
 * null api clears every handler. configuration, isInitialized, stopSubscription and
 * stopSubscriptions answer synchronously, while updateAccessToken, stopService and
 * startSubscription reply only when the implementation invokes its callback.
 */
package eu.melbelia.app.equateur.apollo_graphql.gen

import io.flutter.plugin.common.BasicMessageChannel
import io.flutter.plugin.common.BinaryMessenger
import io.flutter.plugin.common.MessageCodec

/**
 * Generated interface from Pigeon that represents a handler of messages from Flutter.
 */
interface GraphQLObserver {
  fun configuration(config: GraphQLConfig)
  fun updateAccessToken(accessToken: String, callback: (Result<Boolean>) -> Unit)
  fun stopService(callback: (Result<Boolean>) -> Unit)
  fun isInitialized(): Boolean
  fun startSubscription(method: SubscriptionMethod, request: SubscriptionRequest, callback: (Result<Boolean>) -> Unit)
  fun stopSubscription(method: SubscriptionMethod): Boolean
  fun stopSubscriptions(): Boolean

  companion object {
    /** The codec used by GraphQLObserver. */
    val codec: MessageCodec<Any?> by lazy {
      ApolloGraphqlPigeonCodec()
    }
    /**Sets up an instance of `GraphQLObserver` to handle messages through the `binaryMessenger`. */
    @JvmOverloads
    fun setUp(binaryMessenger: BinaryMessenger, api: GraphQLObserver?, messageChannelSuffix: String = "") {
      // An empty suffix leaves the base names unchanged; a suffix such as "a" gives names ending
      // in ".a", so separate instances can register on one messenger.
      val separatedMessageChannelSuffix = if (messageChannelSuffix.isNotEmpty()) ".$messageChannelSuffix" else ""
      run {
        val channel = BasicMessageChannel<Any?>(binaryMessenger, "dev.flutter.pigeon.apollo_graphql.GraphQLObserver.isInitialized$separatedMessageChannelSuffix", codec)
        if (api != null) {
          channel.setMessageHandler { _, reply ->
            var wrapped: List<Any?>
            try {
              // The Boolean is sent back as a one-entry list, and a thrown Throwable becomes an
              // error list via wrapError instead of escaping the handler.
              wrapped = listOf<Any?>(api.isInitialized())
            } catch (exception: Throwable) {
              wrapped = ApolloGraphqlPigeonUtils.wrapError(exception)
            }
            reply.reply(wrapped)
          }
        } else {
          // Removes any handler previously set on this channel name.
          channel.setMessageHandler(null)
        }
      }
      run {
        val channel = BasicMessageChannel<Any?>(binaryMessenger, "dev.flutter.pigeon.apollo_graphql.GraphQLObserver.configuration$separatedMessageChannelSuffix", codec)
        if (api != null) {
          channel.setMessageHandler { message, reply ->
            val args = message as List<Any?>
            val configArg = args[0] as GraphQLConfig
            var wrapped: List<Any?>
            try {
              api.configuration(configArg)
              // A call that returns nothing still replies with one null entry so that the Flutter
              // side sees success.
              wrapped = listOf<Any?>(null)
            } catch (exception: Throwable) {
              wrapped = ApolloGraphqlPigeonUtils.wrapError(exception)
            }
            reply.reply(wrapped)
          }
        } else {
          channel.setMessageHandler(null)
        }
      }
      run {
        val channel = BasicMessageChannel<Any?>(binaryMessenger, "dev.flutter.pigeon.apollo_graphql.GraphQLObserver.updateAccessToken$separatedMessageChannelSuffix", codec)
        if (api != null) {
          channel.setMessageHandler { message, reply ->
            val args = message as List<Any?>
            val accessTokenArg = args[0] as String
            // The reply waits for the callback, so nothing is sent until the implementation calls
            // it, and an exception thrown by updateAccessToken itself is not caught here.
            api.updateAccessToken(accessTokenArg) { result: Result<Boolean> ->
              val error = result.exceptionOrNull()
              if (error != null) {
                reply.reply(ApolloGraphqlPigeonUtils.wrapError(error))
              } else {
                val data = result.getOrNull()
                reply.reply(ApolloGraphqlPigeonUtils.wrapResult(data))
              }
            }
          }
        } else {
          channel.setMessageHandler(null)
        }
      }
      run {
        val channel = BasicMessageChannel<Any?>(binaryMessenger, "dev.flutter.pigeon.apollo_graphql.GraphQLObserver.stopService$separatedMessageChannelSuffix", codec)
        if (api != null) {
          channel.setMessageHandler { _, reply ->
            api.stopService() { result: Result<Boolean> ->
              val error = result.exceptionOrNull()
              if (error != null) {
                reply.reply(ApolloGraphqlPigeonUtils.wrapError(error))
              } else {
                val data = result.getOrNull()
                reply.reply(ApolloGraphqlPigeonUtils.wrapResult(data))
              }
            }
          }
        } else {
          channel.setMessageHandler(null)
        }
      }
      run {
        val channel = BasicMessageChannel<Any?>(binaryMessenger, "dev.flutter.pigeon.apollo_graphql.GraphQLObserver.startSubscription$separatedMessageChannelSuffix", codec)
        if (api != null) {
          channel.setMessageHandler { message, reply ->
            val args = message as List<Any?>
            // Arguments arrive in declared order, with method at index 0 and request at index 1.
            val methodArg = args[0] as SubscriptionMethod
            val requestArg = args[1] as SubscriptionRequest
            api.startSubscription(methodArg, requestArg) { result: Result<Boolean> ->
              val error = result.exceptionOrNull()
              if (error != null) {
                reply.reply(ApolloGraphqlPigeonUtils.wrapError(error))
              } else {
                val data = result.getOrNull()
                reply.reply(ApolloGraphqlPigeonUtils.wrapResult(data))
              }
            }
          }
        } else {
          channel.setMessageHandler(null)
        }
      }
      run {
        val channel = BasicMessageChannel<Any?>(binaryMessenger, "dev.flutter.pigeon.apollo_graphql.GraphQLObserver.stopSubscription$separatedMessageChannelSuffix", codec)
        if (api != null) {
          channel.setMessageHandler { message, reply ->
            val args = message as List<Any?>
            val methodArg = args[0] as SubscriptionMethod
            var wrapped: List<Any?>
            try {
              // Returns the implementation's Boolean directly, with the same catch-and-wrap
              // handling as isInitialized.
              wrapped = listOf<Any?>(api.stopSubscription(methodArg))
            } catch (exception: Throwable) {
              wrapped = ApolloGraphqlPigeonUtils.wrapError(exception)
            }
            reply.reply(wrapped)
          }
        } else {
          channel.setMessageHandler(null)
        }
      }
      run {
        val channel = BasicMessageChannel<Any?>(binaryMessenger, "dev.flutter.pigeon.apollo_graphql.GraphQLObserver.stopSubscriptions$separatedMessageChannelSuffix", codec)
        if (api != null) {
          channel.setMessageHandler { _, reply ->
            var wrapped: List<Any?>
            try {
              // Same shape as stopSubscription but with no argument, so the incoming message is
              // ignored.
              wrapped = listOf<Any?>(api.stopSubscriptions())
            } catch (exception: Throwable) {
              wrapped = ApolloGraphqlPigeonUtils.wrapError(exception)
            }
            reply.reply(wrapped)
          }
        } else {
          channel.setMessageHandler(null)
        }
      }
    }
  }
}
