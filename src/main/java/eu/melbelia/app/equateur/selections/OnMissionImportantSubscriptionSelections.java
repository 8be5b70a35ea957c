package eu.melbelia.app.equateur.selections;

import U3.i_2;

import a.a_2;

import b1.h_2;
import b1.j_2;

import eu.melbelia.app.equateur.type.GraphQLString;
import eu.melbelia.app.equateur.type.MissionImportantResponse;
import eu.melbelia.app.equateur.type.Subscription;

import java.util.List;

/**
 * Holds the selection tree for the important-mission subscription, built once in the static block.
 */
public final class OnMissionImportantSubscriptionSelections {
    public static final OnMissionImportantSubscriptionSelections INSTANCE = new OnMissionImportantSubscriptionSelections();
    private static final List<j_2> __error;
    private static final List<j_2> __missionImportant;
    private static final List<j_2> __root;

    static {
        // error fields, the important-mission fields, then the root subscription field
        GraphQLString.Companion companion = GraphQLString.Companion;
        a_2.a(companion.getType());
        j_2 firstErrorField = new j_2();
        a_2.a(companion.getType());
        // The error selection has exactly two fields, the second built inline.
        __error = i_2.O(new j_2[]{firstErrorField, new j_2()});
        a_2.a(companion.getType());
        j_2 firstImportantField = new j_2();
        g4.i_2.e(eu.melbelia.app.equateur.type.Error.Companion.getType(), "type");
        // The important-mission selection nests the error type, so __error must be built before
        // this line.
        __missionImportant = i_2.O(new j_2[]{firstImportantField, new j_2()});
        a_2.a(MissionImportantResponse.Companion.getType());
        g4.i_2.e(Subscription.Companion.get__missionImportant_input(), "definition");
        a_2.w(new h_2());
        // The root is built last, after both nested selections exist.
        __root = a_2.w(new j_2());
    }

    private OnMissionImportantSubscriptionSelections() {
    }

    public final List<j_2> get__root() {
        return __root;
    }
}
