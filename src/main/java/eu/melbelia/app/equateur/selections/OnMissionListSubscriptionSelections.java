package eu.melbelia.app.equateur.selections;

import a.a_2;

import b1.h_2;
import b1.j_2;

import eu.melbelia.app.equateur.type.Assignee;
import eu.melbelia.app.equateur.type.GraphQLInt;
import eu.melbelia.app.equateur.type.GraphQLString;
import eu.melbelia.app.equateur.type.Mission;
import eu.melbelia.app.equateur.type.MissionListResponse;
import eu.melbelia.app.equateur.type.Subscription;

import g4.i_2;

import java.util.List;

/**
 * Holds the selection tree for the mission-list subscription; the nested lists are built from the
 * innermost outwards: assignees, missions, list, then root.
 */
public final class OnMissionListSubscriptionSelections {
    public static final OnMissionListSubscriptionSelections INSTANCE = new OnMissionListSubscriptionSelections();
    private static final List<j_2> __assignees;
    private static final List<j_2> __missions;
    private static final List<j_2> __missionList;
    private static final List<j_2> __root;

    static {
        // assignee fields, mission fields, list fields, then the root subscription field
        GraphQLString.Companion companion = GraphQLString.Companion;
        i_2.e(companion.getType(), "type");
        j_2 firstAssigneeField = new j_2();
        i_2.e(companion.getType(), "type");
        // The two assignee fields must be complete before the missions list that refers to the
        // Assignee type.
        __assignees = U3.i_2.O(new j_2[]{firstAssigneeField, new j_2()});
        a_2.a(companion.getType());
        j_2 firstMissionField = new j_2();
        GraphQLInt.Companion intCompanion = GraphQLInt.Companion;
        a_2.a(intCompanion.getType());
        j_2 secondMissionField = new j_2();
        a_2.a(companion.getType());
        j_2 thirdMissionField = new j_2();
        a_2.a(companion.getType());
        j_2 fourthMissionField = new j_2();
        a_2.a(companion.getType());
        j_2 fifthMissionField = new j_2();
        a_2.a(intCompanion.getType());
        j_2 sixthMissionField = new j_2();
        a_2.a(companion.getType());
        j_2 seventhMissionField = new j_2();
        i_2.e(Assignee.Companion.getType(), "<this>");
        // Eight mission fields in order, seven named plus an inline one; the String and Int types
        // alternate exactly as declared above.
        __missions = U3.i_2.O(new j_2[]{firstMissionField, secondMissionField, thirdMissionField, fourthMissionField, fifthMissionField, sixthMissionField, seventhMissionField, new j_2()});
        a_2.a(Mission.Companion.getType());
        j_2 missionsField = new j_2();
        a_2.a(intCompanion.getType());
        // The list response has two fields: the missions field and one more built inline after the
        // Int type lookup.
        __missionList = U3.i_2.O(new j_2[]{missionsField, new j_2()});
        a_2.a(MissionListResponse.Companion.getType());
        i_2.e(Subscription.Companion.get__missionList_input(), "definition");
        a_2.w(new h_2());
        // The root is assigned last, so every nested selection already exists when it is built.
        __root = a_2.w(new j_2());
    }

    private OnMissionListSubscriptionSelections() {
    }

    public final List<j_2> get__root() {
        return __root;
    }
}
