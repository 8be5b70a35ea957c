/*
 * Builds the compiled selection tree for the missionImportant subscription. The root field takes
 * the input variable and selects a non-null id plus a nullable error object, which in turn selects
 * a non-null code and message. The static block fills the lists bottom-up, since each parent list
 * takes its child list as it is built. get__root exposes the top list.
 */
package eu.melbelia.app.equateur.selections;

import com.apollographql.apollo.api.CompiledArgument;
import com.apollographql.apollo.api.CompiledField;
import com.apollographql.apollo.api.CompiledNotNullType;
import com.apollographql.apollo.api.CompiledVariable;

import eu.melbelia.app.equateur.type.GraphQLString;
import eu.melbelia.app.equateur.type.MissionImportantResponse;
import eu.melbelia.app.equateur.type.Subscription;

import java.util.List;

import kotlin.collections.CollectionsKt;

public final class OnMissionImportantSubscriptionSelections {
    /**
     * Single shared instance; all of its data sits in static fields.
     */
    public static final OnMissionImportantSubscriptionSelections INSTANCE = new OnMissionImportantSubscriptionSelections();
    private static final List<CompiledField> __error;
    private static final List<CompiledField> __missionImportant;
    private static final List<CompiledField> __root;

    static {
        // error fields, the important-mission fields, then the root subscription field
        // The error selection has exactly two fields.
        __error = CollectionsKt.listOf(
                new CompiledField.Builder("code", new CompiledNotNullType(GraphQLString.Companion.getType())).build(),
                new CompiledField.Builder("message", new CompiledNotNullType(GraphQLString.Companion.getType())).build());
        __missionImportant = CollectionsKt.listOf(
                new CompiledField.Builder("id", new CompiledNotNullType(GraphQLString.Companion.getType())).build(),
                new CompiledField.Builder("error", eu.melbelia.app.equateur.type.Error.Companion.getType()).selections(__error).build());
        __root = CollectionsKt.listOf(new CompiledField.Builder("missionImportant", new CompiledNotNullType(MissionImportantResponse.Companion.getType()))
                .arguments(CollectionsKt.listOf(new CompiledArgument.Builder(Subscription.Companion.get__missionImportant_input()).value(new CompiledVariable("input")).build()))
                .selections(__missionImportant)
                .build());
    }

    private OnMissionImportantSubscriptionSelections() {
    }

    /**
     * Returns the shared root list built in the static block, the same instance on every call.
     */
    public final List<CompiledField> get__root() {
        return __root;
    }
}
