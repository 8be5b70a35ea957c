/*
 * Describes, as a static tree of compiled fields, what the missionDashboard subscription asks for:
 * one non-null root field whose argument is bound to the operation variable named input, with five
 * non-null integer counters below it. The static initializer builds the leaf list before the root,
 * because the root takes that list by reference as it is built. get__root hands out the single
 * shared root list.
 */
package eu.melbelia.app.equateur.selections;

import com.apollographql.apollo.api.CompiledArgument;
import com.apollographql.apollo.api.CompiledField;
import com.apollographql.apollo.api.CompiledNotNullType;
import com.apollographql.apollo.api.CompiledVariable;

import eu.melbelia.app.equateur.type.GraphQLInt;
import eu.melbelia.app.equateur.type.MissionDashboardResponse;
import eu.melbelia.app.equateur.type.Subscription;

import java.util.List;

import kotlin.collections.CollectionsKt;

public final class OnMissionDashboardSubscriptionSelections {
    /**
     * Single shared instance; the private constructor stops others from being made, and all data
     * lives in static fields.
     */
    public static final OnMissionDashboardSubscriptionSelections INSTANCE = new OnMissionDashboardSubscriptionSelections();
    private static final List<CompiledField> __missionDashboard;
    private static final List<CompiledField> __root;

    static {
        // five integer fields of the dashboard, then the root subscription field
        // The five dashboard fields go in this order; a new field has to be added to this list or
        // it never reaches the selection.
        __missionDashboard = CollectionsKt.listOf(
                new CompiledField.Builder("un_assigned", new CompiledNotNullType(GraphQLInt.Companion.getType())).build(),
                new CompiledField.Builder("assigned", new CompiledNotNullType(GraphQLInt.Companion.getType())).build(),
                new CompiledField.Builder("in_progress", new CompiledNotNullType(GraphQLInt.Companion.getType())).build(),
                new CompiledField.Builder("completed", new CompiledNotNullType(GraphQLInt.Companion.getType())).build(),
                new CompiledField.Builder("pending", new CompiledNotNullType(GraphQLInt.Companion.getType())).build());
        // The argument definition comes from Subscription, and its value is the variable input, so
        // a request for this selection must supply that variable.
        __root = CollectionsKt.listOf(new CompiledField.Builder("missionDashboard", new CompiledNotNullType(MissionDashboardResponse.Companion.getType()))
                .arguments(CollectionsKt.listOf(new CompiledArgument.Builder(Subscription.Companion.get__missionDashboard_input()).value(new CompiledVariable("input")).build()))
                .selections(__missionDashboard)
                .build());
    }

    private OnMissionDashboardSubscriptionSelections() {
    }

    /**
     * Returns the same list on every call, and its one entry selects the __missionDashboard
     * fields.
     */
    public final List<CompiledField> get__root() {
        return __root;
    }
}
