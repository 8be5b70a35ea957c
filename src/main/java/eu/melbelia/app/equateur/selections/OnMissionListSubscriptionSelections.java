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

/**
 * Holds the selection tree for the mission-list subscription; the nested lists are built from the
 * innermost outwards: assignees, missions, list, then root.
 */
public final class OnMissionListSubscriptionSelections {
    public static final OnMissionListSubscriptionSelections INSTANCE = new OnMissionListSubscriptionSelections();
    private static final List<CompiledField> __assignees;
    private static final List<CompiledField> __missions;
    private static final List<CompiledField> __missionList;
    private static final List<CompiledField> __root;

    static {
        // assignee fields, mission fields, list fields, then the root subscription field
        GraphQLString.Companion companion = GraphQLString.Companion;
        CompiledField firstAssigneeField = new CompiledField.Builder("name", companion.getType()).build();
        // The two assignee fields must be complete before the missions list that refers to the
        // Assignee type.
        __assignees = CollectionsKt.listOf(new CompiledField[]{firstAssigneeField, new CompiledField.Builder("pre_name", companion.getType()).build()});
        CompiledField firstMissionField = new CompiledField.Builder("id", new CompiledNotNullType(companion.getType())).build();
        GraphQLInt.Companion intCompanion = GraphQLInt.Companion;
        CompiledField secondMissionField = new CompiledField.Builder("mission_type", new CompiledNotNullType(intCompanion.getType())).build();
        CompiledField thirdMissionField = new CompiledField.Builder("status", new CompiledNotNullType(companion.getType())).build();
        CompiledField fourthMissionField = new CompiledField.Builder("mission_name", new CompiledNotNullType(companion.getType())).build();
        CompiledField fifthMissionField = new CompiledField.Builder("client_code_name", new CompiledNotNullType(companion.getType())).build();
        CompiledField sixthMissionField = new CompiledField.Builder("total_pieces", new CompiledNotNullType(intCompanion.getType())).build();
        CompiledField seventhMissionField = new CompiledField.Builder("package_level", new CompiledListType(new CompiledNotNullType(companion.getType()))).build();
        // Eight mission fields in order, seven named plus an inline one; the String and Int types
        // alternate exactly as declared above.
        __missions = CollectionsKt.listOf(new CompiledField[]{firstMissionField, secondMissionField, thirdMissionField, fourthMissionField, fifthMissionField, sixthMissionField, seventhMissionField, new CompiledField.Builder("assignees", new CompiledListType(Assignee.Companion.getType())).selections(__assignees).build()});
        CompiledField missionsField = new CompiledField.Builder("missions", new CompiledListType(new CompiledNotNullType(Mission.Companion.getType()))).selections(__missions).build();
        // The list response has two fields: the missions field and one more built inline after the
        // Int type lookup.
        __missionList = CollectionsKt.listOf(new CompiledField[]{missionsField, new CompiledField.Builder("refresh_type", new CompiledNotNullType(intCompanion.getType())).build()});
        // The root is assigned last, so every nested selection already exists when it is built.
        __root = CollectionsKt.listOf(new CompiledField.Builder("missionList", new CompiledNotNullType(MissionListResponse.Companion.getType()))
                .arguments(CollectionsKt.listOf(new CompiledArgument.Builder(Subscription.Companion.get__missionList_input()).value(new CompiledVariable("input")).build()))
                .selections(__missionList)
                .build());
    }

    private OnMissionListSubscriptionSelections() {
    }

    public final List<CompiledField> get__root() {
        return __root;
    }
}
