package eu.melbelia.app.equateur.selections;

import U3.i_2;

import a.a_2;

import b1.h_2;
import b1.j_2;

import eu.melbelia.app.equateur.type.GraphQLInt;
import eu.melbelia.app.equateur.type.MissionDashboardResponse;
import eu.melbelia.app.equateur.type.Subscription;

import java.util.List;

/**
 * Holds the selection tree for the dashboard subscription; everything is built once in the static
 * block and only read afterwards.
 */
public final class OnMissionDashboardSubscriptionSelections {
    public static final OnMissionDashboardSubscriptionSelections INSTANCE = new OnMissionDashboardSubscriptionSelections();
    private static final List<j_2> __missionDashboard;
    private static final List<j_2> __root;

    static {
        // five integer fields of the dashboard, then the root subscription field
        GraphQLInt.Companion companion = GraphQLInt.Companion;
        a_2.a(companion.getType());
        j_2 firstCountField = new j_2();
        a_2.a(companion.getType());
        j_2 secondCountField = new j_2();
        a_2.a(companion.getType());
        j_2 thirdCountField = new j_2();
        a_2.a(companion.getType());
        j_2 fourthCountField = new j_2();
        a_2.a(companion.getType());
        // The five dashboard fields go in this order; the fifth is built inline, so a new field
        // has to be added to this array or it never reaches the selection.
        __missionDashboard = i_2.O(new j_2[]{firstCountField, secondCountField, thirdCountField, fourthCountField, new j_2()});
        a_2.a(MissionDashboardResponse.Companion.getType());
        g4.i_2.e(Subscription.Companion.get__missionDashboard_input(), "definition");
        a_2.w(new h_2());
        // __root is assigned last because it takes the dashboard selection; moving it earlier
        // would leave it built from an unset list.
        __root = a_2.w(new j_2());
    }

    private OnMissionDashboardSubscriptionSelections() {
    }

    /**
     * The same list instance is handed out on every call.
     */
    public final List<j_2> get__root() {
        return __root;
    }
}
