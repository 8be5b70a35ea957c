/*
 * Bridges Flutter's GraphQL channel to Apollo subscriptions: Flutter calls configuration,
 * startSubscription and the stop methods through the GraphQLObserver interface, and every result,
 * error or log line goes back through one stream handler on the main thread. A client helper is
 * built lazily from the stored config, and it owns the coroutine scope in which each subscription
 * job and the network watcher run. Each of the three subscription methods has its own Job field,
 * and a new start for a method cancels that method's previous job. When the network goes offline
 * while any job is held, the helper's websocket connections are reset. Clearing the helper with
 * stopService means that no subscription can start until configuration is called again.
 */
package eu.melbelia.app.equateur.apollo_graphql

import android.content.Context
import android.util.Log
import app.network.NetworkStateStore
import com.google.gson.Gson
import com.apollographql.apollo.api.Operation
import com.apollographql.apollo.api.Error
import com.apollographql.apollo.api.Optional
import com.apollographql.apollo.exception.ApolloException
import com.apollographql.apollo.exception.ApolloWebSocketForceCloseException
import eu.melbelia.app.equateur.OnMissionDashboardSubscription
import eu.melbelia.app.equateur.OnMissionImportantSubscription
import eu.melbelia.app.equateur.OnMissionListSubscription
import eu.melbelia.app.equateur.apollo_graphql.commons.AuthorizationInterceptor
import eu.melbelia.app.equateur.apollo_graphql.commons.LoggingApolloCallback
import eu.melbelia.app.equateur.apollo_graphql.commons.LoggingApolloInterceptor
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
import eu.melbelia.app.equateur.apollo_graphql.gen.SubscriptionResponseStreamHandler
import eu.melbelia.app.equateur.type.MissionDashboardRequest
import eu.melbelia.app.equateur.type.MissionImportantRequest
import eu.melbelia.app.equateur.type.MissionListRequest
import io.flutter.embedding.engine.FlutterEngine
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.buffer
import kotlinx.coroutines.flow.cancellable
import kotlinx.coroutines.flow.flowOn
import core.AppContext

/**
 * Holds one client, one config and at most one running job per SubscriptionMethod. All state is
 * kept in plain fields with no locking.
 */
class GraphQLService(context: Context) : GraphQLObserver {
    companion object {
        const val TAG = "GraphQLService"
    }

    /**
     * Source of the online flag that the watcher started in ensureClientInitialized collects.
     * close() closes it, but stopService does not.
     */
    private val networkMonitor = NetworkStateStore(AppContext(context))
    private var networkMonitorJob: Job? = null
    /**
     * Single outlet toward Flutter for data, error and log responses. stopSubscriptions closes it.
     */
    private val streamHandler = GraphQLResponseStreamHandler()
    /**
     * Starts with empty URLs and token, and stopService returns it to that state. The
     * authorization interceptor reads the token from this field on each request, so a replaced
     * config is seen without rebuilding the client.
     */
    private var config: GraphQLConfig = GraphQLConfig(
        httpServerUrl = "",
        wsServerUrl = "",
        accessToken = ""
    )
    /**
     * Null means not configured. isInitialized reports this, and each start method refuses to run
     * while it is null.
     */
    private var clientHelper: ApolloClientHelper? = null
    /**
     * A non-null value means that subscription was started and not stopped through
     * stopSubscription or stopSubscriptions. The network watcher uses this to decide whether a
     * reset is worth doing.
     */
    private var dashboardJob: Job? = null
    private var missionListJob: Job? = null
    private var mostImportantJob: Job? = null

    /**
     * Does nothing once a helper exists. With throwIfException set, a missing helper raises
     * FlutterError instead of being built, so subscriptions cannot start from an empty config;
     * only configuration builds the helper.
     */
    private fun ensureClientInitialized(throwIfException: Boolean = false) {
        if (clientHelper == null) {
            if (throwIfException) throw FlutterError("SERVICE", "Service has not initialized", null)
            clientHelper = ApolloClientHelper(networkMonitor, config)
                .addInterceptor(
                    AuthorizationInterceptor { config.accessToken },
                )
                .addInterceptor(
                    LoggingApolloInterceptor(object : LoggingApolloCallback{
                        override fun logging(message: String) {
                            // Log callbacks can arrive on any thread, so each line is posted to
                            // the main dispatcher before reaching the Flutter stream.
                            CoroutineScope(Dispatchers.Main).launch {
                                streamHandler.onResponse(GraphQLLogResponse(message))
                            }
                        }
                    })
                )

            // Drops any watcher left from an earlier helper, so only one collector runs per
            // helper.
            networkMonitorJob.cancelJob()
            networkMonitorJob = clientHelper!!.coroutineScope.launch {
                networkMonitor.monitor.value
                // A null state counts as offline, as false does. A reset happens only if at least
                // one job field is set; with no subscriptions held, a drop is ignored.
                networkMonitor.isOnline.collect { isInternetConnected ->
                    if (isInternetConnected != true) {
                        if (dashboardJob != null || missionListJob != null || mostImportantJob != null) {
                            Log.w(TAG, "NetworkMonitor internet connection down")
                            clientHelper?.resetAllWebSocketConnections()
                        }
                    }
                }
            }
        }
    }

    // ═══════════════════════════════════════════════════════════════════════════════
    // MARK:- Handle Subscription Events
    // ═══════════════════════════════════════════════════════════════════════════════
    private fun handleSubscriptionData(method: SubscriptionMethod, sessionId: String, data: Operation.Data?) {
        // Data is serialized twice, once for the log and once for the payload. A null payload logs
        // as empty text and is sent as "{}".
        Log.i(TAG, "${method.name} data:\n${data?.let { Gson().toJson(it) } ?: ""}")
        // Sends to the Flutter stream on the main dispatcher; Flutter channel calls on Android are
        // made from the main thread.
        CoroutineScope(Dispatchers.Main).launch {
            streamHandler.onResponse(
                GraphQLDataResponse(
                    sessionId = sessionId,
                    method = method,
                    data = data?.let { Gson().toJson(it) } ?: "{}"
                )
            )
        }
    }
    /**
     * Exceptions take priority over GraphQL errors. When both are present, only the exception is
     * reported.
     */
    private fun handleSubscriptionError(method: SubscriptionMethod, sessionId: String, errors: List<Error>?, exception: ApolloException?) {
        if (exception != null) {
            Log.i(TAG, "${method.name} exception: ${exception::class.simpleName}\n   • ${exception.message}")
            // No error response is sent for this exception type
            if (exception is ApolloWebSocketForceCloseException) {
                return
            }
            exception.printStackTrace()
            CoroutineScope(Dispatchers.Main).launch {
                streamHandler.onResponse(
                    GraphQLErrorResponse(
                        sessionId = sessionId,
                        method = method,
                        message = exception.message,
                        stackTrace = exception.stackTraceToString()
                    )
                )
            }
        } else {
            // Each error becomes one bullet line. For example, errors "a" and "b" give "   • a\n
            // • b", and null errors give an empty message.
            val message = errors?.joinToString("\n") { "   • ${it.message}" } ?: ""
            Log.i(TAG, "${method.name} exception:\n   • $message")
            CoroutineScope(Dispatchers.Main).launch {
                streamHandler.onResponse(
                    GraphQLErrorResponse(
                        sessionId = sessionId,
                        method = method,
                        message =  message
                    )
                )
            }
        }
    }

    // ═══════════════════════════════════════════════════════════════════════════════
    // MARK:- Helper extensions
    // ═══════════════════════════════════════════════════════════════════════════════
    private fun Job?.cancelJob(): Job?
    {
        // Cancels only a job that is still active. The result is always null, so assigning it back
        // clears the field in one step.
        if (this?.isActive == true) {
            this.cancel()
        }
        return null
    }

    // ═══════════════════════════════════════════════════════════════════════════════
    // MARK:- Subscription - Listeners
    // ═══════════════════════════════════════════════════════════════════════════════
    private fun startListenDashboard(request: SubscriptionDashboardRequest, callback: (Result<Boolean>) -> Unit)
    {
        // Throws FlutterError to the caller before any job is touched if configuration has not
        // run.
        ensureClientInitialized(throwIfException = true)

        // A second start for the same method replaces the first. The return value is not stored
        // because the field is reassigned just below.
        dashboardJob.cancelJob()
        val method = SubscriptionMethod.DASHBOARD
        dashboardJob = clientHelper!!.coroutineScope.launch {
            try {
                // The helper may have been cleared by stopService between launch and start; the
                // job then ends quietly.
                val client = clientHelper?.client ?: return@launch

                // A null id becomes Optional.absent, which Apollo leaves out of the variables
                // entirely instead of sending an explicit null.
                val userId: Optional<String?> = when (val accountId = request.userId) {
                    null -> Optional.absent()
                    else -> Optional.present(accountId)
                }
                val warehouseId: Optional<String?> = when (val warehouseId = request.warehouseId) {
                    null -> Optional.absent()
                    else -> Optional.present(warehouseId)
                }
                val companyId: Optional<String?> = when (val companyId = request.companyId) {
                    null -> Optional.absent()
                    else -> Optional.present(companyId)
                }
                val input = MissionDashboardRequest(
                    warehouse_id = warehouseId,
                    company_id = companyId,
                    user_id = userId,
                )
                val onMissionDashboardSubscription = OnMissionDashboardSubscription(input)
                // The flow is produced on IO. An unlimited buffer keeps a slow collector from
                // holding back the socket, and cancellable stops between emissions once the job is
                // cancelled.
                client.subscription(onMissionDashboardSubscription).toFlow()
                    .flowOn(Dispatchers.IO)
                    .buffer(Channel.UNLIMITED)
                    .cancellable()
                    .collect { response ->
                        if (response.data != null) {
                            // A response with data is treated as success even if it also carries
                            // errors; those errors are not reported.
                            handleSubscriptionData(method, request.sessionId, response.data)
                        } else {
                            handleSubscriptionError(method, request.sessionId, response.errors, response.exception)
                        }
                    }

            }
            catch (e: Throwable) {
                // Any failure, including the cancellation thrown when the job is stopped, ends
                // here with a log line only, and Flutter receives no error response.
                Log.e(TAG, "${method.name} throwable: ${e::class.simpleName}\n   • ${e.message}")
            }
        }
        // Success is reported as soon as the job is launched, before the subscription connects.
        // Later failures reach Flutter only through the error stream.
        callback(Result.success(true))
    }

    private fun startListenMissionList(request: SubscriptionMissionListRequest, callback: (Result<Boolean>) -> Unit)
    {
        ensureClientInitialized(throwIfException = true)

        missionListJob.cancelJob()
        val method = SubscriptionMethod.MISSION_LIST
        missionListJob = clientHelper!!.coroutineScope.launch {
            try {
                val client = clientHelper?.client ?: return@launch

                // presentIfNotNull gives the same absent-for-null mapping as the explicit when
                // blocks in the dashboard request.
                val lastIds = Optional.presentIfNotNull(request.lastSessionId)
                val userId = Optional.presentIfNotNull(request.userId)
                val input = MissionListRequest(
                    last_session_id = lastIds,
                    session_id = request.sessionId,
                    page_index = Optional.presentIfNotNull(request.paging.toInt()),
                    page_size = Optional.presentIfNotNull(request.pageSize.toInt()),
                    warehouse_id = request.warehouseId,
                    company_id = request.companyId,
                    user_id = userId
                )
                // Any one of the four filters switches the request to filter mode, and then status
                // is not sent. For example, status 2 with nom "x" sends nom and drops status,
                // while status 2 alone sends only status.
                val inputFilter = if (request.nom != null ||
                    request.missionTypes != null ||
                    request.clientIds != null ||
                    request.deliveryDate != null)
                {
                    input.copy(
                        client_id = when (val clientIds = request.clientIds) {
                            // Null client ids are left out of the variables rather than sent as
                            // null.
                            null -> Optional.absent()
                            else -> Optional.present(clientIds)
                        },
                        nom = Optional.presentIfNotNull(request.nom),
                        mission_type = Optional.presentIfNotNull(request.missionTypes?.map { it.toInt() }),
                        delivery_date = when (val deliveryDate = request.deliveryDate?.toInt()) {
                            null -> Optional.absent()
                            else -> Optional.present(deliveryDate)
                        }
                    )
                }
                else
                {
                    input.copy(
                        status = Optional.presentIfNotNull(request.status?.toInt()),
                    )
                }
                val onMissionListSubscription = OnMissionListSubscription(inputFilter)
                client.subscription(onMissionListSubscription).toFlow()
                    .flowOn(Dispatchers.IO)
                    .buffer(Channel.UNLIMITED)
                    .cancellable()
                    .collect { response ->
                        if (response.data != null) {
                            handleSubscriptionData(method, request.sessionId, response.data)
                        } else {
                            handleSubscriptionError(method, request.sessionId, response.errors, response.exception)
                        }
                    }
            }
            catch (e: Throwable) {
                Log.e(TAG, "${method.name} throwable: ${e::class.simpleName}\n   • ${e.message}")
            }
        }
        callback(Result.success(true))
    }

    private fun startListenMostImportant(request: SubscriptionMostImportantRequest, callback: (Result<Boolean>) -> Unit)
    {
        ensureClientInitialized(throwIfException = true)

        mostImportantJob.cancelJob()
        val method = SubscriptionMethod.MOST_IMPORTANT
        mostImportantJob = clientHelper!!.coroutineScope.launch {
            try {
                val client = clientHelper?.client ?: return@launch

                // Fields are passed through unchanged, with no absent-for-null mapping.
                val input = MissionImportantRequest(
                    warehouse_id = request.warehouseId,
                    company_id = request.companyId,
                    user_id = request.userId
                )
                val onMissionImportantSubscription = OnMissionImportantSubscription(input)
                client.subscription(onMissionImportantSubscription).toFlow()
                    .flowOn(Dispatchers.IO)
                    .buffer(Channel.UNLIMITED)
                    .cancellable()
                    .collect { response ->
                        if (response.data != null) {
                            handleSubscriptionData(method, request.sessionId, response.data)
                        } else {
                            handleSubscriptionError(method, request.sessionId, response.errors, response.exception)
                        }
                    }
            }
            catch (e: Throwable) {
                Log.e(TAG, "${method.name} throwable: ${e::class.simpleName}\n   • ${e.message}")
            }
        }
        // As with the other start methods, success means only that the job was launched.
        callback(Result.success(true))
    }

    // ═══════════════════════════════════════════════════════════════════════════════
    // MARK:- GraphQLObserver Implementation
    // ═══════════════════════════════════════════════════════════════════════════════
    fun close() {
        // Closes the helper and the network monitor but leaves job fields and the stream handler
        // as they are.
        clientHelper?.close()
        clientHelper = null
        networkMonitor.close()
    }

    override fun configuration(config: GraphQLConfig) {
        Log.i(TAG, "configuration is starting")
        // The config is stored before the helper check, so a first call builds the client from it.
        // On later calls the helper keeps the config it was given, and only the token lookup sees
        // the new values.
        this.config = config
        ensureClientInitialized()
    }

    override fun isInitialized(): Boolean {
        return clientHelper != null
    }

    // Création du setup de com
    fun setUpCommunication(flutterEngine: FlutterEngine)
    {
        // Must run on the engine before Flutter can reach this observer or receive any stream
        // response.
        val messenger = flutterEngine.dartExecutor.binaryMessenger
        // Registers this instance as the receiver for Flutter's observer calls.
        GraphQLObserver.Companion.setUp(messenger, this)
        SubscriptionResponseStreamHandler.register(messenger, streamHandler)
    }

    /**
     * The request must be the subclass that matches method; otherwise the cast throws
     * ClassCastException. A missing client makes the selected start method throw FlutterError.
     */
    override fun startSubscription(method: SubscriptionMethod, request: SubscriptionRequest, callback: (Result<Boolean>) -> Unit) {
        Log.i(TAG, "startSubscription is starting")
        when(method) {
            SubscriptionMethod.DASHBOARD -> {
                startListenDashboard(request as SubscriptionDashboardRequest, callback)
            }
            SubscriptionMethod.MISSION_LIST -> {
                startListenMissionList(request as SubscriptionMissionListRequest, callback)
            }
            SubscriptionMethod.MOST_IMPORTANT -> {
                startListenMostImportant(request as SubscriptionMostImportantRequest, callback)
            }
        }
    }

    override fun stopService(callback: (Result<Boolean>) -> Unit) {
        Log.i(TAG, "stopService is starting")
        // Clearing the config and then the helper means every start method throws until
        // configuration is called again.
        config = GraphQLConfig(
            httpServerUrl = "",
            wsServerUrl = "",
            accessToken = ""
        )
        // Cancels all jobs and closes the stream handler before the helper that owns their scope
        // is closed.
        stopSubscriptions()
        clientHelper?.close()
        clientHelper = null
        // The watcher is cancelled here, but the network monitor itself stays open.
        networkMonitorJob = networkMonitorJob.cancelJob()
        callback(Result.success(true))
    }
    override fun stopSubscription(method: SubscriptionMethod): Boolean {
        Log.i(TAG, "stopSubscription is starting")
        when(method) {
            SubscriptionMethod.DASHBOARD -> {
                // Clears the field so the network watcher no longer counts this method as active.
                dashboardJob = dashboardJob.cancelJob()
            }
            SubscriptionMethod.MISSION_LIST -> {
                missionListJob = missionListJob.cancelJob()
            }
            SubscriptionMethod.MOST_IMPORTANT -> {
                mostImportantJob = mostImportantJob.cancelJob()
            }
        }
        // Returns true whether or not a job was running.
        return true
    }

    override fun stopSubscriptions(): Boolean {
        Log.i(TAG, "stopSubscriptions is starting")
        // Websocket connections are closed before the jobs are cancelled.
        clientHelper?.closeAllWebSocketConnections()
        dashboardJob = dashboardJob.cancelJob()
        missionListJob = missionListJob.cancelJob()
        mostImportantJob = mostImportantJob.cancelJob()
        streamHandler.close()
        return true
    }

    override fun updateAccessToken(accessToken: String, callback: (Result<Boolean>) -> Unit) {
        // Works before configuration too: with no helper, the token is only stored, and the next
        // built client picks it up.
        this.config = this.config.copy(accessToken = accessToken)
        clientHelper?.config = this.config
        // Resets the open sockets so running subscriptions reconnect and carry the new token; the
        // interceptor already reads it for new requests.
        clientHelper?.resetAllWebSocketConnections()
        callback(Result.success(true))
    }
}
