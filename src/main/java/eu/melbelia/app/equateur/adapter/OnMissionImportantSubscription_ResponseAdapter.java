package eu.melbelia.app.equateur.adapter;

import b1.a_2;
import b1.b_2;
import b1.c_2;
import b1.m_2;

import eu.melbelia.app.equateur.OnMissionImportantSubscription;

import f1.e_2;
import f1.f;

import g4.i_2;

import java.util.List;

/**
 * Reads and writes the important-mission subscription payload: the mission id plus an optional
 * error object.
 */
public final class OnMissionImportantSubscription_ResponseAdapter {
    public static final OnMissionImportantSubscription_ResponseAdapter INSTANCE = new OnMissionImportantSubscription_ResponseAdapter();

    private OnMissionImportantSubscription_ResponseAdapter() {
    }

    public static final class Data implements a_2 {
        private static final List<String> RESPONSE_NAMES;
        public static final Data INSTANCE = new Data();

        private Data() {
        }

        static {
            List<String> names;
            names = a.a_2.w("missionImportant");
            RESPONSE_NAMES = names;
        }

        public final List<String> getRESPONSE_NAMES() {
            return RESPONSE_NAMES;
        }

        // Untyped entry point; delegates to the typed overload.
        @Override
        public void toJson(f writer, m_2 customScalarAdapters, Object value) {
            toJson(writer, customScalarAdapters, (OnMissionImportantSubscription.Data) value);
        }

        @Override
        public OnMissionImportantSubscription.Data fromJson(e_2 reader, m_2 customScalarAdapters) {
            OnMissionImportantSubscription.MissionImportant missionImportant = null;
            // Reads missionImportant for as long as q returns 0; a missing value fails after the
            // loop.
            while (reader.q(RESPONSE_NAMES) == 0) {
                missionImportant = (OnMissionImportantSubscription.MissionImportant) c_2.b(MissionImportant.INSTANCE).fromJson(reader, customScalarAdapters);
            }
            if (missionImportant != null) {
                return new OnMissionImportantSubscription.Data(missionImportant);
            }
            U1.a_2.y(reader, "missionImportant");
            throw null;
        }

        public void toJson(f writer, m_2 customScalarAdapters, OnMissionImportantSubscription.Data value) {
            writer.i("missionImportant");
            c_2.b(MissionImportant.INSTANCE).toJson(writer, customScalarAdapters, value.getMissionImportant());
        }
    }

    public static final class MissionImportant implements a_2 {
        private static final List<String> RESPONSE_NAMES;
        public static final MissionImportant INSTANCE = new MissionImportant();

        private MissionImportant() {
        }

        static {
            List<String> names;
            // Index 0 is id and index 1 is error, which is the mapping the if-chain in fromJson
            // relies on.
            names = U3.i_2.O(new String[]{"id", "error"});
            RESPONSE_NAMES = names;
        }

        public final List<String> getRESPONSE_NAMES() {
            return RESPONSE_NAMES;
        }

        // Untyped entry point; delegates to the typed overload.
        @Override
        public void toJson(f writer, m_2 customScalarAdapters, Object value) {
            toJson(writer, customScalarAdapters, (OnMissionImportantSubscription.MissionImportant) value);
        }

        @Override
        public OnMissionImportantSubscription.MissionImportant fromJson(e_2 reader, m_2 customScalarAdapters) {
            String id = null;
            OnMissionImportantSubscription.Error error = null;
            while (true) {
                // Any q value other than 0 or 1 ends the loop, and only id is checked after it.
                int q = reader.q(RESPONSE_NAMES);
                if (q == 0) {
                    id = reader.t();
                    // The value read for id is passed to i_2.b straight away, before the loop
                    // continues.
                    i_2.b(id);
                } else if (q != 1) {
                    break;
                } else {
                    // Error is wrapped by c_2.a, so it may be absent; a missing error is not
                    // rejected, and the mission is built with a null error.
                    error = (OnMissionImportantSubscription.Error) c_2.a(c_2.b(Error.INSTANCE)).fromJson(reader, customScalarAdapters);
                }
            }
            if (id != null) {
                return new OnMissionImportantSubscription.MissionImportant(id, error);
            }
            U1.a_2.y(reader, "id");
            throw null;
        }

        /**
         * Always writes an error key, including when the error is null.
         */
        public void toJson(f writer, m_2 customScalarAdapters, OnMissionImportantSubscription.MissionImportant value) {
            writer.i("id");
            c_2.a.toJson(writer, customScalarAdapters, value.getId());
            writer.i("error");
            c_2.a(c_2.b(Error.INSTANCE)).toJson(writer, customScalarAdapters, value.getError());
        }
    }

    public static final class Error implements a_2 {
        private static final List<String> RESPONSE_NAMES;
        public static final Error INSTANCE = new Error();

        private Error() {
        }

        static {
            List<String> names;
            names = U3.i_2.O(new String[]{"code", "message"});
            RESPONSE_NAMES = names;
        }

        public final List<String> getRESPONSE_NAMES() {
            return RESPONSE_NAMES;
        }

        // Untyped entry point; delegates to the typed overload.
        @Override
        public void toJson(f writer, m_2 customScalarAdapters, Object value) {
            toJson(writer, customScalarAdapters, (OnMissionImportantSubscription.Error) value);
        }

        @Override
        public OnMissionImportantSubscription.Error fromJson(e_2 reader, m_2 customScalarAdapters) {
            String code = null;
            String message = null;
            while (true) {
                // Reads code at index 0 and message at index 1; both are required strings.
                int q = reader.q(RESPONSE_NAMES);
                if (q == 0) {
                    code = reader.t();
                    i_2.b(code);
                } else if (q != 1) {
                    break;
                } else {
                    message = reader.t();
                    i_2.b(message);
                }
            }
            // Code is checked first, so if both fields are missing, code is the one reported.
            if (code == null) {
                U1.a_2.y(reader, "code");
                throw null;
            } else if (message != null) {
                return new OnMissionImportantSubscription.Error(code, message);
            } else {
                U1.a_2.y(reader, "message");
                throw null;
            }
        }

        public void toJson(f writer, m_2 customScalarAdapters, OnMissionImportantSubscription.Error value) {
            writer.i("code");
            b_2 stringAdapter = c_2.a;
            stringAdapter.toJson(writer, customScalarAdapters, value.getCode());
            writer.i("message");
            stringAdapter.toJson(writer, customScalarAdapters, value.getMessage());
        }
    }
}
