package eu.melbelia.app.equateur.adapter;

import b1.a_2;
import b1.b_2;
import b1.c_2;
import b1.m_2;

import eu.melbelia.app.equateur.OnMissionDashboardSubscription;

import f1.e_2;
import f1.f;

import java.util.List;

/**
 * Reads and writes the mission dashboard subscription payload, one nested singleton per JSON
 * object level.
 */
public final class OnMissionDashboardSubscription_ResponseAdapter {
    public static final OnMissionDashboardSubscription_ResponseAdapter INSTANCE = new OnMissionDashboardSubscription_ResponseAdapter();

    private OnMissionDashboardSubscription_ResponseAdapter() {
    }

    public static final class Data implements a_2 {
        private static final List<String> RESPONSE_NAMES;
        public static final Data INSTANCE = new Data();

        private Data() {
        }

        static {
            // The index of a name in RESPONSE_NAMES is the value reader.q returns when that field
            // is read, so fromJson depends on this order.
            List<String> names;
            names = a.a_2.w("missionDashboard");
            RESPONSE_NAMES = names;
        }

        public final List<String> getRESPONSE_NAMES() {
            return RESPONSE_NAMES;
        }

        // Untyped entry point; delegates to the typed overload.
        @Override
        public void toJson(f writer, m_2 customScalarAdapters, Object value) {
            toJson(writer, customScalarAdapters, (OnMissionDashboardSubscription.Data) value);
        }

        @Override
        public OnMissionDashboardSubscription.Data fromJson(e_2 reader, m_2 customScalarAdapters) {
            OnMissionDashboardSubscription.MissionDashboard missionDashboard = null;
            // Reads the only known field for as long as q returns 0; if the field appears more
            // than once, the last value read wins.
            while (reader.q(RESPONSE_NAMES) == 0) {
                missionDashboard = (OnMissionDashboardSubscription.MissionDashboard) c_2.b(MissionDashboard.INSTANCE).fromJson(reader, customScalarAdapters);
            }
            if (missionDashboard != null) {
                return new OnMissionDashboardSubscription.Data(missionDashboard);
            }
            // A payload without missionDashboard is rejected; the throw null after the call only
            // ends the method and is reached only if y returns.
            U1.a_2.y(reader, "missionDashboard");
            throw null;
        }

        public void toJson(f writer, m_2 customScalarAdapters, OnMissionDashboardSubscription.Data value) {
            writer.i("missionDashboard");
            c_2.b(MissionDashboard.INSTANCE).toJson(writer, customScalarAdapters, value.getMissionDashboard());
        }
    }

    public static final class MissionDashboard implements a_2 {
        private static final List<String> RESPONSE_NAMES;
        public static final MissionDashboard INSTANCE = new MissionDashboard();

        private MissionDashboard() {
        }

        static {
            // The switch cases 0 to 4 in fromJson follow this order, so reordering the list
            // changes which counter gets which value.
            List<String> names;
            names = U3.i_2.O(new String[]{"un_assigned", "assigned", "in_progress", "completed", "pending"});
            RESPONSE_NAMES = names;
        }

        public final List<String> getRESPONSE_NAMES() {
            return RESPONSE_NAMES;
        }

        // Untyped entry point; delegates to the typed overload.
        @Override
        public void toJson(f writer, m_2 customScalarAdapters, Object value) {
            toJson(writer, customScalarAdapters, (OnMissionDashboardSubscription.MissionDashboard) value);
        }

        @Override
        public OnMissionDashboardSubscription.MissionDashboard fromJson(e_2 reader, m_2 customScalarAdapters) {
            Integer unAssigned = null;
            Integer assigned = null;
            Integer inProgress = null;
            Integer completed = null;
            Integer pending = null;
            // Every q result outside 0 to 4 ends the loop through the default case, which then
            // checks that all counters were read.
            while (true) {
                switch (reader.q(RESPONSE_NAMES)) {
                    case 0:
                        unAssigned = reader.b0();
                        continue;
                    case 1:
                        assigned = reader.b0();
                        continue;
                    case 2:
                        inProgress = reader.b0();
                        continue;
                    case 3:
                        completed = reader.b0();
                        continue;
                    case 4:
                        pending = reader.b0();
                        continue;
                    default:
                        // The five counts are required and are checked in list order, so the first
                        // one missing is the one reported.
                        if (unAssigned == null) {
                            U1.a_2.y(reader, "un_assigned");
                            throw null;
                        }
                        int unAssignedValue = unAssigned.intValue();
                        if (assigned == null) {
                            U1.a_2.y(reader, "assigned");
                            throw null;
                        }
                        int assignedValue = assigned.intValue();
                        if (inProgress == null) {
                            U1.a_2.y(reader, "in_progress");
                            throw null;
                        }
                        int inProgressValue = inProgress.intValue();
                        if (completed == null) {
                            U1.a_2.y(reader, "completed");
                            throw null;
                        }
                        int completedValue = completed.intValue();
                        if (pending != null) {
                            return new OnMissionDashboardSubscription.MissionDashboard(unAssignedValue, assignedValue, inProgressValue, completedValue, pending.intValue());
                        }
                        U1.a_2.y(reader, "pending");
                        throw null;
                }
            }
        }

        /**
         * Writes the same five counts in the order of RESPONSE_NAMES, using the int adapter for
         * each value.
         */
        public void toJson(f writer, m_2 customScalarAdapters, OnMissionDashboardSubscription.MissionDashboard value) {
            writer.i("un_assigned");
            b_2 intAdapter = c_2.b;
            intAdapter.toJson(writer, customScalarAdapters, Integer.valueOf(value.getUn_assigned()));
            writer.i("assigned");
            intAdapter.toJson(writer, customScalarAdapters, Integer.valueOf(value.getAssigned()));
            writer.i("in_progress");
            intAdapter.toJson(writer, customScalarAdapters, Integer.valueOf(value.getIn_progress()));
            writer.i("completed");
            intAdapter.toJson(writer, customScalarAdapters, Integer.valueOf(value.getCompleted()));
            writer.i("pending");
            intAdapter.toJson(writer, customScalarAdapters, Integer.valueOf(value.getPending()));
        }
    }
}
