package eu.melbelia.app.equateur.type;

import b1.i_2;
import b1.w;

import g4.f;

/**
 * Subscription root type; each subscription field has its own input definition, and each selection
 * class reads the matching one.
 */
public final class Subscription {
    public static final Companion Companion = new Companion(null);
    /**
     * There is one input object per subscription field, and all three are created once when the
     * class loads.
     */
    private static final i_2 __missionDashboard_input = new i_2();
    private static final i_2 __missionImportant_input = new i_2();
    private static final i_2 __missionList_input = new i_2();
    private static final w type = new w(10);

    public static final class Companion {
        private Companion() {
        }

        public Companion(f defaultConstructorMarker) {
            this();
        }

        /**
         * Always returns the same shared instance.
         */
        public final w getType() {
            return Subscription.type;
        }

        public final i_2 get__missionDashboard_input() {
            return Subscription.__missionDashboard_input;
        }

        public final i_2 get__missionImportant_input() {
            return Subscription.__missionImportant_input;
        }

        public final i_2 get__missionList_input() {
            return Subscription.__missionList_input;
        }
    }
}
