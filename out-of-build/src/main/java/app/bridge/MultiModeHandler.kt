package app.bridge

import com.google.firebase.installations.FirebaseInstallationsRegistrar
import com.google.firebase.sessions.FirebaseSessionsRegistrar
import core.Results
import dependencies.DependencyContainer
import factories.ContainerFactory
import io.sentry.M0_2
import io.sentry.N0_2
import io.sentry.V0_2
import `j$`.util.concurrent.ConcurrentHashMap
import json.ObjectFactory
import json.OrderedTreeMap
import platform.bridge.ReplyCallback
import policy.PolicyInput
import policy.StatusPolicy
import reports.CrashReport
import serialization.ReportSerializer
import support.ErrorFactory
import transforms.Transform
import useragent.UserAgentBuilder
import useragent.VersionEntry
import useragent.VersionRegistry
import java.io.ByteArrayOutputStream
import java.io.IOException
import java.util.ArrayDeque
import java.util.ArrayList
import java.util.LinkedHashMap
import java.util.LinkedHashSet
import java.util.TreeMap
import java.util.TreeSet
import java.util.concurrent.ConcurrentSkipListMap

class MultiModeHandler(val mode: Int) :
    ReplyCallback,
    ContainerFactory,
    StatusPolicy,
    Transform,
    ObjectFactory,
    N0_2,
    io.sentry.d0_2,
    io.sentry.util.b_2 {

    constructor(api: ProxyApi, mode: Int) : this(mode)

    override fun create(q: DependencyContainer): Any? {
        when (mode) {
            3 -> {
                return FirebaseInstallationsRegistrar.a(q)
            }
            8 -> {
                val set = q.allOf(VersionEntry::class.java)
                // shared registry is created once, under a class lock
                var registry = VersionRegistry.instance
                if (registry == null) {
                    synchronized(VersionRegistry::class.java) {
                        registry = VersionRegistry.instance
                        if (registry == null) {
                            registry = VersionRegistry(0)
                            VersionRegistry.instance = registry
                        }
                    }
                }
                return UserAgentBuilder(set, registry)
            }
            9 -> {
                return FirebaseSessionsRegistrar.b(q)
            }
            else -> {
                return FirebaseSessionsRegistrar.a(q)
            }
        }
    }

    override fun apply(o: Any?): Any? {
        val report = o as CrashReport
        val encoder = ReportSerializer.ENCODER
        val stream = ByteArrayOutputStream()
        try {
            encoder.encode(stream, report)
        } catch (e: IOException) {
            // on failure the bytes written so far are returned
        }
        return stream.toByteArray()
    }

    override fun b(): Any? {
        when (mode) {
            26 -> {
                return V0_2()
            }
            else -> {
                return io.sentry.metrics.b_2()
            }
        }
    }

    override fun d(m0: M0_2) {
        m0.b = null
        m0.d = null
        m0.c = null
        m0.e.clear()
        m0.a()
        m0.g.clear()
        m0.h.clear()
        m0.i.clear()
        m0.b()
        m0.p.clear()
    }

    override fun e(): Any? {
        return null
    }

    override fun construct(): Any? {
        when (mode) {
            11 -> {
                return OrderedTreeMap<Any?, Any?>(true)
            }
            12 -> {
                return TreeSet<Any?>()
            }
            13 -> {
                return LinkedHashSet<Any?>()
            }
            14 -> {
                return ArrayDeque<Any?>()
            }
            15 -> {
                return ArrayList<Any?>()
            }
            16 -> {
                return ConcurrentSkipListMap<Any?, Any?>()
            }
            17 -> {
                return ConcurrentHashMap<Any?, Any?>()
            }
            18 -> {
                return TreeMap<Any?, Any?>()
            }
            else -> {
                return LinkedHashMap<Any?, Any?>()
            }
        }
    }

    override fun resolve(i: PolicyInput): Any? {
        when (mode) {
            5 -> {
                return 403
            }
            else -> {
                return -1
            }
        }
    }

    override fun reply(o: Any?) {
        when (mode) {
            0 -> {
                if (o is List<*>) {
                    if (o.size > 1) {
                        val s = o[0] as String
                        val s2 = o[1] as String
                        val stringArg = o[2] as String?
                        Results.failure(
                            ChannelError(s, s2, stringArg),
                        )
                        val status = CallbackStatus.code
                    } else {
                        val status = CallbackStatus.code
                    }
                } else {
                    ErrorFactory.connectionError(
                        "channel-error",
                        "Unable to establish connection on channel: '" + "dev.flutter.pigeon.camera_android_camerax.VideoRecordEventFinalize.pigeon_newInstance" + "'.",
                        "",
                    )
                    val status = CallbackStatus.code
                }
            }
            1 -> {
                if (o is List<*>) {
                    if (o.size > 1) {
                        val s5 = o[0] as String
                        val s6 = o[1] as String
                        val stringArg2 = o[2] as String?
                        Results.failure(
                            ChannelError(s5, s6, stringArg2),
                        )
                        val status = CallbackStatus.code
                    } else {
                        val status = CallbackStatus.code
                    }
                } else {
                    ErrorFactory.connectionError(
                        "channel-error",
                        "Unable to establish connection on channel: '" + "dev.flutter.pigeon.camera_android_camerax.VideoRecordEventStart.pigeon_newInstance" + "'.",
                        "",
                    )
                    val status = CallbackStatus.code
                }
            }
            else -> {
                if (o is List<*>) {
                    if (o.size > 1) {
                        val s3 = o[0] as String
                        val s4 = o[1] as String
                        val stringArg1 = o[2] as String?
                        Results.failure(
                            ChannelError(s3, s4, stringArg1),
                        )
                        val status = CallbackStatus.code
                    } else {
                        val status = CallbackStatus.code
                    }
                } else {
                    ErrorFactory.connectionError(
                        "channel-error",
                        "Unable to establish connection on channel: '" + "dev.flutter.pigeon.camera_android_camerax.ZoomState.pigeon_newInstance" + "'.",
                        "",
                    )
                    val status = CallbackStatus.code
                }
            }
        }
    }
}
