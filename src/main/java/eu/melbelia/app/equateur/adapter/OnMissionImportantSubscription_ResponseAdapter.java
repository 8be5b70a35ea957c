/*
 * Converts the JSON payload of the mission important subscription into data objects and back
 * through three nested adapters: Data for the root, MissionImportant for its one field, and Error
 * for a nested error. Each adapter matches names against its RESPONSE_NAMES list and loops until
 * selectName returns an index it does not handle. The id, code and message strings are required
 * and checked after the loops, while the error object itself may be null or absent. Writing emits
 * each name and then its value, in list order.
 */
package eu.melbelia.app.equateur.adapter;

import com.apollographql.apollo.api.ObjectAdapter;
import com.apollographql.apollo.api.NullableAdapter;
import com.apollographql.apollo.api.Assertions;
import kotlin.collections.CollectionsKt;
import com.apollographql.apollo.api.Adapter;
import com.apollographql.apollo.api.Adapters;
import com.apollographql.apollo.api.CustomScalarAdapters;

import eu.melbelia.app.equateur.OnMissionImportantSubscription;

import com.apollographql.apollo.api.json.JsonReader;
import com.apollographql.apollo.api.json.JsonWriter;

import kotlin.jvm.internal.Intrinsics;

import java.io.IOException;
import java.util.List;

public final class OnMissionImportantSubscription_ResponseAdapter {
    public static final OnMissionImportantSubscription_ResponseAdapter INSTANCE = new OnMissionImportantSubscription_ResponseAdapter();

    private OnMissionImportantSubscription_ResponseAdapter() {
    }

    /**
     * Adapter for the root object; missionImportant is required and is read and written through an
     * ObjectAdapter around MissionImportant.INSTANCE.
     */
    public static final class Data implements Adapter<OnMissionImportantSubscription.Data> {
        private static final List<String> RESPONSE_NAMES;
        public static final Data INSTANCE = new Data();

        private Data() {
        }

        static {
            // missionImportant must stay at index 0, the value the fromJson loop tests for.
            RESPONSE_NAMES = CollectionsKt.listOf("missionImportant");
        }

        public final List<String> getRESPONSE_NAMES() {
            return RESPONSE_NAMES;
        }

        @Override
        public OnMissionImportantSubscription.Data fromJson(JsonReader reader, CustomScalarAdapters customScalarAdapters) throws IOException {
            OnMissionImportantSubscription.MissionImportant missionImportant = null;
            // Reads missionImportant for as long as selectName returns 0; a missing value fails after the
            // loop.
            while (reader.selectName(RESPONSE_NAMES) == 0) {
                missionImportant = new ObjectAdapter<>(MissionImportant.INSTANCE, false).fromJson(reader, customScalarAdapters);
            }
            if (missionImportant != null) {
                return new OnMissionImportantSubscription.Data(missionImportant);
            }
            // Reached when no missionImportant value was read, for example for an empty root
            // object.
            Assertions.missingField(reader, "missionImportant");
            throw null;
        }

        /**
         * Writes the name and nested object without the root's braces, which must be written
         * around this call.
         */
        public void toJson(JsonWriter writer, CustomScalarAdapters customScalarAdapters, OnMissionImportantSubscription.Data value) throws IOException {
            writer.name("missionImportant");
            new ObjectAdapter<>(MissionImportant.INSTANCE, false).toJson(writer, customScalarAdapters, value.getMissionImportant());
        }
    }

    /**
     * Adapter for the mission object: a required string id and an error that may be null.
     */
    public static final class MissionImportant implements Adapter<OnMissionImportantSubscription.MissionImportant> {
        private static final List<String> RESPONSE_NAMES;
        public static final MissionImportant INSTANCE = new MissionImportant();

        private MissionImportant() {
        }

        static {
            // fromJson tests index 0 for id and index 1 for error, so this order is fixed.
            RESPONSE_NAMES = CollectionsKt.listOf(new String[]{"id", "error"});
        }

        public final List<String> getRESPONSE_NAMES() {
            return RESPONSE_NAMES;
        }

        @Override
        public OnMissionImportantSubscription.MissionImportant fromJson(JsonReader reader, CustomScalarAdapters customScalarAdapters) throws IOException {
            String id = null;
            OnMissionImportantSubscription.Error error = null;
            while (true) {
                // Any index other than 0 or 1 ends the loop, and only id is checked after it.
                int index = reader.selectName(RESPONSE_NAMES);
                if (index == 0) {
                    id = reader.nextString();
                    // The value read for id is passed to Intrinsics.checkNotNull straight away, before the loop
                    // continues.
                    Intrinsics.checkNotNull(id);
                } else if (index != 1) {
                    break;
                } else {
                    // Error is wrapped in a NullableAdapter, so it may be null; a missing error is not
                    // rejected, and the mission is built with a null error.
                    error = new NullableAdapter<>(new ObjectAdapter<>(Error.INSTANCE, false)).fromJson(reader, customScalarAdapters);
                }
            }
            // Example: an object holding only id "m1" sets id, leaves error null and returns a
            // mission whose error is null; one holding only an error fails here with id reported
            // missing.
            if (id != null) {
                return new OnMissionImportantSubscription.MissionImportant(id, error);
            }
            Assertions.missingField(reader, "id");
            throw null;
        }

        public void toJson(JsonWriter writer, CustomScalarAdapters customScalarAdapters, OnMissionImportantSubscription.MissionImportant value) throws IOException {
            writer.name("id");
            Adapters.StringAdapter.toJson(writer, customScalarAdapters, value.getId());
            // The error name is always written; when the mission has no error, the NullableAdapter
            // writes a JSON null for it.
            writer.name("error");
            new NullableAdapter<>(new ObjectAdapter<>(Error.INSTANCE, false)).toJson(writer, customScalarAdapters, value.getError());
        }
    }

    /**
     * Adapter for the error object, with two required strings, code and message.
     */
    public static final class Error implements Adapter<OnMissionImportantSubscription.Error> {
        private static final List<String> RESPONSE_NAMES;
        public static final Error INSTANCE = new Error();

        private Error() {
        }

        static {
            // Index 0 maps to code and 1 to message; the if chain in fromJson depends on that
            // order.
            RESPONSE_NAMES = CollectionsKt.listOf(new String[]{"code", "message"});
        }

        public final List<String> getRESPONSE_NAMES() {
            return RESPONSE_NAMES;
        }

        @Override
        public OnMissionImportantSubscription.Error fromJson(JsonReader reader, CustomScalarAdapters customScalarAdapters) throws IOException {
            String code = null;
            String message = null;
            // Both strings go through checkNotNull as soon as they are read, and unlike id in
            // MissionImportant, both are required once the loop ends.
            while (true) {
                int index = reader.selectName(RESPONSE_NAMES);
                if (index == 0) {
                    code = reader.nextString();
                    Intrinsics.checkNotNull(code);
                } else if (index != 1) {
                    break;
                } else {
                    message = reader.nextString();
                    Intrinsics.checkNotNull(message);
                }
            }
            // code is checked before message, so an object missing both reports code. Example:
            // {"code":"E1"} passes the first check and then fails at message.
            if (code == null) {
                Assertions.missingField(reader, "code");
                throw null;
            } else if (message != null) {
                return new OnMissionImportantSubscription.Error(code, message);
            } else {
                Assertions.missingField(reader, "message");
                throw null;
            }
        }

        /**
         * Both strings are written through Adapters.StringAdapter in list order, with no braces;
         * those come from the ObjectAdapter that MissionImportant wraps around this adapter.
         */
        public void toJson(JsonWriter writer, CustomScalarAdapters customScalarAdapters, OnMissionImportantSubscription.Error value) throws IOException {
            writer.name("code");
            Adapters.StringAdapter.toJson(writer, customScalarAdapters, value.getCode());
            writer.name("message");
            Adapters.StringAdapter.toJson(writer, customScalarAdapters, value.getMessage());
        }
    }
}
