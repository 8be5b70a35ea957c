/*
 * Converts the JSON payload of the mission dashboard subscription into its data objects and back.
 * Data handles the root object and hands the nested missionDashboard object to MissionDashboard,
 * which reads five integer counters. Each adapter matches field names through its RESPONSE_NAMES
 * list, so a list index and the matching loop test or switch case must agree. Reading fails
 * through Assertions.missingField when a required field is absent, and writing emits fields in
 * list order.
 */
package eu.melbelia.app.equateur.adapter;

import com.apollographql.apollo.api.ObjectAdapter;
import com.apollographql.apollo.api.Assertions;
import kotlin.collections.CollectionsKt;
import com.apollographql.apollo.api.Adapter;
import com.apollographql.apollo.api.Adapters;
import com.apollographql.apollo.api.CustomScalarAdapters;

import eu.melbelia.app.equateur.OnMissionDashboardSubscription;

import com.apollographql.apollo.api.json.JsonReader;
import com.apollographql.apollo.api.json.JsonWriter;

import java.io.IOException;
import java.util.List;

public final class OnMissionDashboardSubscription_ResponseAdapter {
    /**
     * The outer holder has no adapter methods of its own; reading and writing are done by the
     * nested Data and MissionDashboard adapters through their INSTANCE fields.
     */
    public static final OnMissionDashboardSubscription_ResponseAdapter INSTANCE = new OnMissionDashboardSubscription_ResponseAdapter();

    private OnMissionDashboardSubscription_ResponseAdapter() {
    }

    /**
     * Adapter for the subscription's root object, whose only field is missionDashboard; it keeps
     * no state, so its single INSTANCE can be reused.
     */
    public static final class Data implements Adapter<OnMissionDashboardSubscription.Data> {
        private static final List<String> RESPONSE_NAMES;
        public static final Data INSTANCE = new Data();

        private Data() {
        }

        static {
            // The index of a name in RESPONSE_NAMES is the value reader.selectName returns when that field
            // is read, so fromJson depends on this order.
            RESPONSE_NAMES = CollectionsKt.listOf("missionDashboard");
        }

        public final List<String> getRESPONSE_NAMES() {
            return RESPONSE_NAMES;
        }

        @Override
        public OnMissionDashboardSubscription.Data fromJson(JsonReader reader, CustomScalarAdapters customScalarAdapters) throws IOException {
            OnMissionDashboardSubscription.MissionDashboard missionDashboard = null;
            // Reads the only known field for as long as selectName returns 0; if the field appears more
            // than once, the last value read wins.
            while (reader.selectName(RESPONSE_NAMES) == 0) {
                // Each pass wraps MissionDashboard.INSTANCE in a new ObjectAdapter and reads the
                // nested object from the current position, so MissionDashboard.fromJson itself
                // only loops over field names.
                missionDashboard = new ObjectAdapter<>(MissionDashboard.INSTANCE, false).fromJson(reader, customScalarAdapters);
            }
            if (missionDashboard != null) {
                return new OnMissionDashboardSubscription.Data(missionDashboard);
            }
            // A payload without missionDashboard is rejected; the throw null after the call only
            // ends the method and is reached only if missingField returns.
            Assertions.missingField(reader, "missionDashboard");
            throw null;
        }

        /**
         * Writes only the missionDashboard name and value; the enclosing root object must be
         * opened and closed around this call.
         */
        public void toJson(JsonWriter writer, CustomScalarAdapters customScalarAdapters, OnMissionDashboardSubscription.Data value) throws IOException {
            writer.name("missionDashboard");
            new ObjectAdapter<>(MissionDashboard.INSTANCE, false).toJson(writer, customScalarAdapters, value.getMissionDashboard());
        }
    }

    /**
     * Adapter for the nested counters object; all five counters are required and read as plain
     * ints.
     */
    public static final class MissionDashboard implements Adapter<OnMissionDashboardSubscription.MissionDashboard> {
        private static final List<String> RESPONSE_NAMES;
        public static final MissionDashboard INSTANCE = new MissionDashboard();

        private MissionDashboard() {
        }

        static {
            // Indexes 0 to 4 here are the switch cases in fromJson, so an entry must not be moved
            // without moving its case.
            RESPONSE_NAMES = CollectionsKt.listOf(new String[]{"un_assigned", "assigned", "in_progress", "completed", "pending"});
        }

        public final List<String> getRESPONSE_NAMES() {
            return RESPONSE_NAMES;
        }

        @Override
        public OnMissionDashboardSubscription.MissionDashboard fromJson(JsonReader reader, CustomScalarAdapters customScalarAdapters) throws IOException {
            // Boxed locals start as null so the default case can tell a counter that never
            // appeared from one read as 0; a zero count is accepted.
            Integer unAssigned = null;
            Integer assigned = null;
            Integer inProgress = null;
            Integer completed = null;
            Integer pending = null;
            // Every selectName result outside 0 to 4 ends the loop through the default case, which then
            // checks that all counters were read.
            while (true) {
                // Fields may arrive in any order, since each name is dispatched by its index; a
                // repeated name overwrites the earlier value.
                switch (reader.selectName(RESPONSE_NAMES)) {
                    case 0:
                        unAssigned = reader.nextInt();
                        continue;
                    case 1:
                        assigned = reader.nextInt();
                        continue;
                    case 2:
                        inProgress = reader.nextInt();
                        continue;
                    case 3:
                        completed = reader.nextInt();
                        continue;
                    case 4:
                        pending = reader.nextInt();
                        continue;
                    default:
                        if (unAssigned == null) {
                            Assertions.missingField(reader, "un_assigned");
                            throw null;
                        }
                        // Unboxing follows the null check, so a missing counter is reported by
                        // name through missingField instead of failing on null.
                        int unAssignedValue = unAssigned.intValue();
                        if (assigned == null) {
                            Assertions.missingField(reader, "assigned");
                            throw null;
                        }
                        int assignedValue = assigned.intValue();
                        if (inProgress == null) {
                            Assertions.missingField(reader, "in_progress");
                            throw null;
                        }
                        int inProgressValue = inProgress.intValue();
                        if (completed == null) {
                            Assertions.missingField(reader, "completed");
                            throw null;
                        }
                        int completedValue = completed.intValue();
                        // The last check is inverted so the success path returns here. Example:
                        // with un_assigned 2, assigned 5, in_progress 1 and completed 7 read but
                        // no pending, the first four checks pass and the call below reports
                        // pending as missing.
                        if (pending != null) {
                            return new OnMissionDashboardSubscription.MissionDashboard(unAssignedValue, assignedValue, inProgressValue, completedValue, pending.intValue());
                        }
                        Assertions.missingField(reader, "pending");
                        throw null;
                }
            }
        }

        /**
         * Writes the five counters in RESPONSE_NAMES order through Adapters.IntAdapter; the
         * object's braces are left to the ObjectAdapter that Data.toJson wraps around this
         * adapter.
         */
        public void toJson(JsonWriter writer, CustomScalarAdapters customScalarAdapters, OnMissionDashboardSubscription.MissionDashboard value) throws IOException {
            writer.name("un_assigned");
            Adapters.IntAdapter.toJson(writer, customScalarAdapters, value.getUn_assigned());
            writer.name("assigned");
            Adapters.IntAdapter.toJson(writer, customScalarAdapters, value.getAssigned());
            writer.name("in_progress");
            Adapters.IntAdapter.toJson(writer, customScalarAdapters, value.getIn_progress());
            writer.name("completed");
            Adapters.IntAdapter.toJson(writer, customScalarAdapters, value.getCompleted());
            writer.name("pending");
            Adapters.IntAdapter.toJson(writer, customScalarAdapters, value.getPending());
        }
    }
}
