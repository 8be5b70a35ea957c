package eu.melbelia.app.equateur.type;

import b1.w;

import g4.f;

/**
 * Schema type holder for Error; one type object is shared by every caller.
 */
public final class Error {
    public static final Companion Companion = new Companion(null);
    private static final w type = new w(10);

    public static final class Companion {
        private Companion() {
        }

        public Companion(f defaultConstructorMarker) {
            this();
        }

        /**
         * Always returns the same static instance.
         */
        public final w getType() {
            return Error.type;
        }
    }
}
