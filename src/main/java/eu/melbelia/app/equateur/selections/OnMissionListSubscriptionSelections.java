/*
 * Builds the compiled selection tree for the missionList subscription, four levels deep: the root
 * field missionList, its response holding a missions list and refresh_type, the eight fields of
 * each mission, and the name pair of each assignee. The static block builds these lists from the
 * innermost out, because each parent list takes its child list as it is built. get__root is the
 * only accessor.
 */
package eu.melbelia.app.equateur.selections;

import com.apollographql.apollo.api.CompiledArgument;
import com.apollographql.apollo.api.CompiledField;
import com.apollographql.apollo.api.CompiledListType;
import com.apollographql.apollo.api.CompiledNotNullType;
import com.apollographql.apollo.api.CompiledVariable;

import eu.melbelia.app.equateur.type.Assignee;
import eu.melbelia.app.equateur.type.GraphQLInt;
import eu.melbelia.app.equateur.type.GraphQLString;
import eu.melbelia.app.equateur.type.Mission;
import eu.melbelia.app.equateur.type.MissionListResponse;
import eu.melbelia.app.equateur.type.Subscription;

import java.util.List;

import kotlin.collections.CollectionsKt;

public final class OnMissionListSubscriptionSelections {
    /**
     * Single shared instance; it holds no state of its own beyond the static lists.
     */
    public static final OnMissionListSubscriptionSelections INSTANCE = new OnMissionListSubscriptionSelections();
    /**
     * Selections for each Assignee element: two nullable strings, name and pre_name.
     */
    private static final List<CompiledField> __assignees;
    /**
     * Selections for each Mission in the missions list; package_level is a nullable list of
     * non-null strings, and assignees is a nullable list whose Assignee elements may themselves be
     * null.
     */
    private static final List<CompiledField> __missions;
    /**
     * Fields of MissionListResponse: missions is a nullable list of non-null Mission objects, and
     * refresh_type is a non-null integer.
     */
    private static final List<CompiledField> __missionList;
    private static final List<CompiledField> __root;

    static {
        // assignee fields, mission fields, list fields, then the root subscription field
        // The two assignee fields must be complete before the missions list that refers to the
        // Assignee type.
        __assignees = CollectionsKt.listOf(
                new CompiledField.Builder("name", GraphQLString.Companion.getType()).build(),
                new CompiledField.Builder("pre_name", GraphQLString.Companion.getType()).build());
        // Eight mission fields in order.
        __missions = CollectionsKt.listOf(
                new CompiledField.Builder("id", new CompiledNotNullType(GraphQLString.Companion.getType())).build(),
                new CompiledField.Builder("mission_type", new CompiledNotNullType(GraphQLInt.Companion.getType())).build(),
                new CompiledField.Builder("status", new CompiledNotNullType(GraphQLString.Companion.getType())).build(),
                new CompiledField.Builder("mission_name", new CompiledNotNullType(GraphQLString.Companion.getType())).build(),
                new CompiledField.Builder("client_code_name", new CompiledNotNullType(GraphQLString.Companion.getType())).build(),
                new CompiledField.Builder("total_pieces", new CompiledNotNullType(GraphQLInt.Companion.getType())).build(),
                new CompiledField.Builder("package_level", new CompiledListType(new CompiledNotNullType(GraphQLString.Companion.getType()))).build(),
                new CompiledField.Builder("assignees", new CompiledListType(Assignee.Companion.getType())).selections(__assignees).build());
        // The list response has two fields: missions and refresh_type.
        __missionList = CollectionsKt.listOf(
                new CompiledField.Builder("missions", new CompiledListType(new CompiledNotNullType(Mission.Companion.getType()))).selections(__missions).build(),
                new CompiledField.Builder("refresh_type", new CompiledNotNullType(GraphQLInt.Companion.getType())).build());
        // The root field is non-null and takes one argument, bound to the operation variable
        // input.
        __root = CollectionsKt.listOf(new CompiledField.Builder("missionList", new CompiledNotNullType(MissionListResponse.Companion.getType()))
                .arguments(CollectionsKt.listOf(new CompiledArgument.Builder(Subscription.Companion.get__missionList_input()).value(new CompiledVariable("input")).build()))
                .selections(__missionList)
                .build());
    }

    private OnMissionListSubscriptionSelections() {
    }

    /**
     * Returns the shared root list, the same instance on every call.
     */
    public final List<CompiledField> get__root() {
        return __root;
    }
}
