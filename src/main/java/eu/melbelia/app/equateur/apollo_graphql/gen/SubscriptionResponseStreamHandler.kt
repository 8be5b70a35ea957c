/*
 * Exposes subscription responses to Flutter as an event stream. register builds the channel name,
 * wraps the given handler and attaches it to an EventChannel that uses the shared Pigeon codec.
 * The onListen and onCancel overrides here only defer to the wrapper interface's default
 * behaviour.
 */
package eu.melbelia.app.equateur.apollo_graphql.gen

import io.flutter.plugin.common.BinaryMessenger
import io.flutter.plugin.common.EventChannel

abstract class SubscriptionResponseStreamHandler : ApolloGraphqlPigeonEventChannelWrapper<SubscriptionResponse> {
  override fun onCancel(arguments: Any?) {
    super.onCancel(arguments)
  }

  override fun onListen(arguments: Any?, sink: PigeonEventSink<SubscriptionResponse>) {
    super.onListen(arguments, sink)
  }

  companion object {
    @Suppress("LocalVariableName", "FunctionName")
    /** Sets up an instance of `SubscriptionResponseStreamHandler` to handle messages from the `messageChannel`. */
    fun register(messenger: BinaryMessenger, streamHandler: SubscriptionResponseStreamHandler, instanceName: String = "") {
      var channelName: String = "dev.flutter.pigeon.apollo_graphql.SubscriptionMethods.subscriptionResponse"
      // An empty instanceName keeps the base name. Otherwise the name is appended after a dot, so
      // "main" gives a channel ending in subscriptionResponse.main.
      if (instanceName.isNotEmpty()) {
        channelName += ".$instanceName"
      }
      // The EventChannel receives this wrapper rather than the caller's handler directly.
      val internalStreamHandler = ApolloGraphqlPigeonStreamHandler<SubscriptionResponse>(streamHandler)
      EventChannel(messenger, channelName, ApolloGraphql_gKt.getApolloGraphqlPigeonMethodCodec()).also { channel -> channel.setStreamHandler(internalStreamHandler) } }
  }
}
