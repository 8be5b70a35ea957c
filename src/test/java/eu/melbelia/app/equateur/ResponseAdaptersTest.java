/*
 * Checks the generated response adapters for the three subscriptions. JSON that lacks a non-null
 * field must be refused with an error naming that field, while a nullable field that is null or
 * absent reads as null. parse reads through an ObjectAdapter the way the operations do, and
 * assertRefused expects a RuntimeException whose message quotes the field name.
 */
package eu.melbelia.app.equateur;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.apollographql.apollo.api.Adapter;
import com.apollographql.apollo.api.CustomScalarAdapters;
import com.apollographql.apollo.api.ObjectAdapter;
import com.apollographql.apollo.api.json.BufferedSourceJsonReader;

import eu.melbelia.app.equateur.adapter.OnMissionDashboardSubscription_ResponseAdapter;
import eu.melbelia.app.equateur.adapter.OnMissionImportantSubscription_ResponseAdapter;
import eu.melbelia.app.equateur.adapter.OnMissionListSubscription_ResponseAdapter;

import okio.Buffer;

import org.junit.Test;

public class ResponseAdaptersTest {
    /**
     * Passing false reads the object straight from the JSON reader without buffering it first.
     */
    private static Object parse(Adapter<?> adapter, String json) throws Exception {
        // The operations read their Data through an object adapter, as here.
        return new ObjectAdapter<>(adapter, false).fromJson(new BufferedSourceJsonReader(new Buffer().writeUtf8(json)), CustomScalarAdapters.Empty);
    }

    private static void assertRefused(Adapter<?> adapter, String json, String field) throws Exception {
        try {
            parse(adapter, json);
            fail("accepted without " + field);
        } catch (RuntimeException refused) {
            // The message must name the field in single quotes, for example 'pending'.
            assertTrue(refused.getMessage(), refused.getMessage().contains("'" + field + "'"));
        }
    }

    @Test
    public void aMissingRequiredFieldIsRefusedAndAMissingNullableOneIsNull() throws Exception {
        // In order, the cases below omit the dashboard's pending, the list's refresh_type, a
        // mission's id, an error's message and the root missionImportant.
        assertRefused(OnMissionDashboardSubscription_ResponseAdapter.Data.INSTANCE,
                "{\"missionDashboard\":{\"un_assigned\":1,\"assigned\":2,\"in_progress\":3,\"completed\":4}}", "pending");
        assertRefused(OnMissionListSubscription_ResponseAdapter.Data.INSTANCE, "{\"missionList\":{\"missions\":[]}}", "refresh_type");
        assertRefused(OnMissionListSubscription_ResponseAdapter.Data.INSTANCE, "{\"missionList\":{\"missions\":[{\"mission_type\":1,"
                + "\"status\":\"assigned\",\"mission_name\":\"n\",\"client_code_name\":\"c\",\"total_pieces\":1}],\"refresh_type\":0}}", "id");
        assertRefused(OnMissionImportantSubscription_ResponseAdapter.Data.INSTANCE,
                "{\"missionImportant\":{\"id\":\"\",\"error\":{\"code\":\"NOT_FOUND\"}}}", "message");
        assertRefused(OnMissionImportantSubscription_ResponseAdapter.Data.INSTANCE, "{}", "missionImportant");

        // A null missions list is accepted, and an important mission without error reads with
        // error null.
        OnMissionListSubscription.Data list = (OnMissionListSubscription.Data) parse(OnMissionListSubscription_ResponseAdapter.Data.INSTANCE,
                "{\"missionList\":{\"missions\":null,\"refresh_type\":1}}");
        assertNull(list.getMissionList().getMissions());
        OnMissionImportantSubscription.Data important = (OnMissionImportantSubscription.Data) parse(
                OnMissionImportantSubscription_ResponseAdapter.Data.INSTANCE, "{\"missionImportant\":{\"id\":\"M-1\"}}");
        assertEquals(new OnMissionImportantSubscription.MissionImportant("M-1", null), important.getMissionImportant());
    }
}
