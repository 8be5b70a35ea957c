/*
 * Holds the schema's Subscription object type and, for each of its three fields missionDashboard,
 * missionImportant and missionList, a separate argument definition named input. The selection
 * classes fetch these through the Companion getters and pair each one with the operation variable
 * input. Only the getters reach the private definitions from outside.
 */
package eu.melbelia.app.equateur.type;

import com.apollographql.apollo.api.CompiledArgumentDefinition;
import com.apollographql.apollo.api.ObjectType;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class Subscription {
    public static final Companion Companion = new Companion(null);
    /**
     * Each definition belongs to one field, even though all three carry the same name, input.
     */
    private static final CompiledArgumentDefinition __missionDashboard_input = new CompiledArgumentDefinition.Builder("input").build();
    private static final CompiledArgumentDefinition __missionImportant_input = new CompiledArgumentDefinition.Builder("input").build();
    private static final CompiledArgumentDefinition __missionList_input = new CompiledArgumentDefinition.Builder("input").build();
    /**
     * Unlike the argument definitions, this field is public, so it can be read directly as well as
     * through Companion.getType.
     */
    public static final ObjectType type = new ObjectType.Builder("Subscription").build();

    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }

        public final ObjectType getType() {
            return Subscription.type;
        }

        public final CompiledArgumentDefinition get__missionDashboard_input() {
            return Subscription.__missionDashboard_input;
        }

        public final CompiledArgumentDefinition get__missionImportant_input() {
            return Subscription.__missionImportant_input;
        }

        public final CompiledArgumentDefinition get__missionList_input() {
            return Subscription.__missionList_input;
        }
    }
}
