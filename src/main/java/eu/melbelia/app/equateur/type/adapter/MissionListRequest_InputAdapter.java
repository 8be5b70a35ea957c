/*
 * Turns a MissionListRequest into the JSON written for the missionList input variable; reading one
 * is rejected because the type is input-only. toJson walks the twelve fields in a fixed order.
 * Three required strings are written on every call, while the optional ints, strings and two lists
 * appear only when Present. Only name/value pairs are written, so the caller opens and closes the
 * JSON object.
 */
package eu.melbelia.app.equateur.type.adapter;

import com.apollographql.apollo.api.NullableAdapter;
import com.apollographql.apollo.api.PresentAdapter;
import com.apollographql.apollo.api.Adapter;
import com.apollographql.apollo.api.Adapters;
import com.apollographql.apollo.api.CustomScalarAdapters;
import com.apollographql.apollo.api.ListAdapter;
import com.apollographql.apollo.api.Optional;

import eu.melbelia.app.equateur.type.MissionListRequest;

import com.apollographql.apollo.api.json.JsonReader;
import com.apollographql.apollo.api.json.JsonWriter;

import kotlin.jvm.internal.Intrinsics;

import java.io.IOException;

public final class MissionListRequest_InputAdapter implements Adapter<MissionListRequest> {
    public static final MissionListRequest_InputAdapter INSTANCE = new MissionListRequest_InputAdapter();

    private MissionListRequest_InputAdapter() {
    }

    @Override
    public MissionListRequest fromJson(JsonReader reader, CustomScalarAdapters customScalarAdapters) {
        Intrinsics.checkNotNullParameter(reader, "reader");
        Intrinsics.checkNotNullParameter(customScalarAdapters, "customScalarAdapters");
        // Reached only once both arguments are non-null, and it always throws.
        throw new IllegalStateException("Input type used in output position");
    }

    /**
     * session_id, company_id and warehouse_id are always written; every other key appears only
     * when its value is Present.
     */
    public void toJson(JsonWriter writer, CustomScalarAdapters customScalarAdapters, MissionListRequest value) throws IOException {
        Intrinsics.checkNotNullParameter(writer, "writer");
        Intrinsics.checkNotNullParameter(customScalarAdapters, "customScalarAdapters");
        // A null writer, scalar adapters or value is rejected before any key is written.
        Intrinsics.checkNotNullParameter(value, "value");
        if (value.getLast_session_id() instanceof Optional.Present) {
            writer.name("last_session_id");
            // Present holding null writes the key with a JSON null; an absent value leaves the key
            // out entirely.
            new PresentAdapter<>(Adapters.NullableStringAdapter).toJson(writer, customScalarAdapters, (Optional.Present) value.getLast_session_id());
        }
        writer.name("session_id");
        // Written with no presence check, through the non-null adapter, so session_id is sent on
        // every call.
        Adapters.StringAdapter.toJson(writer, customScalarAdapters, value.getSession_id());
        // page_index, page_size, status and delivery_date share the Adapters.NullableIntAdapter adapter, while the
        // text-like fields use Adapters.NullableStringAdapter.
        if (value.getPage_index() instanceof Optional.Present) {
            writer.name("page_index");
            // Example: page_index Present of 0 and page_size Present of 20 write both keys with
            // those numbers; zero is still sent, because only absence skips a key.
            new PresentAdapter<>(Adapters.NullableIntAdapter).toJson(writer, customScalarAdapters, (Optional.Present) value.getPage_index());
        }
        if (value.getPage_size() instanceof Optional.Present) {
            writer.name("page_size");
            new PresentAdapter<>(Adapters.NullableIntAdapter).toJson(writer, customScalarAdapters, (Optional.Present) value.getPage_size());
        }
        writer.name("company_id");
        // company_id and warehouse_id follow the paging keys and, like session_id, are written on
        // every call.
        Adapters.StringAdapter.toJson(writer, customScalarAdapters, value.getCompany_id());
        writer.name("warehouse_id");
        Adapters.StringAdapter.toJson(writer, customScalarAdapters, value.getWarehouse_id());
        if (value.getClient_id() instanceof Optional.Present) {
            // The Present wrapper is unwrapped first. The nullable layer then writes a null list
            // as JSON null, and a non-null list becomes an array with each element written as a
            // non-null string; an empty list gives an empty array.
            writer.name("client_id");
            // client_id is written as a list whose elements go through Adapters.StringAdapter.
            new PresentAdapter<>(new NullableAdapter<>(new ListAdapter<>(Adapters.StringAdapter))).toJson(writer, customScalarAdapters, (Optional.Present) value.getClient_id());
        }
        if (value.getStatus() instanceof Optional.Present) {
            writer.name("status");
            new PresentAdapter<>(Adapters.NullableIntAdapter).toJson(writer, customScalarAdapters, (Optional.Present) value.getStatus());
        }
        if (value.getNom() instanceof Optional.Present) {
            writer.name("nom");
            new PresentAdapter<>(Adapters.NullableStringAdapter).toJson(writer, customScalarAdapters, (Optional.Present) value.getNom());
        }
        if (value.getMission_type() instanceof Optional.Present) {
            // Same nesting as client_id but with integer elements: a Present list of 1 and 2
            // writes the array [1, 2], and Present of null writes null.
            writer.name("mission_type");
            // mission_type is written as a list whose elements go through Adapters.IntAdapter.
            new PresentAdapter<>(new NullableAdapter<>(new ListAdapter<>(Adapters.IntAdapter))).toJson(writer, customScalarAdapters, (Optional.Present) value.getMission_type());
        }
        if (value.getDelivery_date() instanceof Optional.Present) {
            writer.name("delivery_date");
            new PresentAdapter<>(Adapters.NullableIntAdapter).toJson(writer, customScalarAdapters, (Optional.Present) value.getDelivery_date());
        }
        if (value.getUser_id() instanceof Optional.Present) {
            writer.name("user_id");
            // user_id is the last key, so the order of these blocks sets the key order of the
            // output.
            new PresentAdapter<>(Adapters.NullableStringAdapter).toJson(writer, customScalarAdapters, (Optional.Present) value.getUser_id());
        }
    }
}
