package eu.melbelia.app.equateur.type;

import b1.w;

import g4.f;

/**
 * Schema type holder for MissionImportantResponse; it is read by the important-mission selections.
 */
public final class MissionImportantResponse {
    public static final Companion Companion = new Companion(null);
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
            return MissionImportantResponse.type;
        }
    }
}
