/*
 * Serializes a MissionDashboardRequest into the JSON for a GraphQL variable; the type is
 * input-only, so reading one back always fails. toJson writes each of the seven string fields as a
 * name followed by its value, in a fixed order, and skips any field whose Optional is not Present.
 * It writes only name/value pairs, so the caller has to open the enclosing JSON object before the
 * call and close it after.
 */
package eu.melbelia.app.equateur.type.adapter;

import com.apollographql.apollo.api.PresentAdapter;
import com.apollographql.apollo.api.Adapter;
import com.apollographql.apollo.api.Adapters;
import com.apollographql.apollo.api.CustomScalarAdapters;
import com.apollographql.apollo.api.Optional;

import eu.melbelia.app.equateur.type.MissionDashboardRequest;

import com.apollographql.apollo.api.json.JsonReader;
import com.apollographql.apollo.api.json.JsonWriter;

import kotlin.jvm.internal.Intrinsics;

import java.io.IOException;

public final class MissionDashboardRequest_InputAdapter implements Adapter<MissionDashboardRequest> {
    /**
     * Stateless single instance shared by all callers.
     */
    public static final MissionDashboardRequest_InputAdapter INSTANCE = new MissionDashboardRequest_InputAdapter();

    private MissionDashboardRequest_InputAdapter() {
    }

    @Override
    public MissionDashboardRequest fromJson(JsonReader reader, CustomScalarAdapters customScalarAdapters) {
        Intrinsics.checkNotNullParameter(reader, "reader");
        Intrinsics.checkNotNullParameter(customScalarAdapters, "customScalarAdapters");
        // Reached only after both arguments pass the null checks, and every such call ends in
        // IllegalStateException.
        throw new IllegalStateException("Input type used in output position");
    }

    /**
     * Every field is optional: a field is written only when it holds a Present value, so an absent
     * field leaves out the key as well as the value.
     */
    public void toJson(JsonWriter writer, CustomScalarAdapters customScalarAdapters, MissionDashboardRequest value) throws IOException {
        Intrinsics.checkNotNullParameter(writer, "writer");
        Intrinsics.checkNotNullParameter(customScalarAdapters, "customScalarAdapters");
        // All three arguments must be non-null, and a null one is rejected before anything is
        // written.
        Intrinsics.checkNotNullParameter(value, "value");
        // Every dashboard field uses the same optional adapter built on Adapters.NullableStringAdapter.
        if (value.getWarehouse_id() instanceof Optional.Present) {
            writer.name("warehouse_id");
            // An Optional.Present holding null still writes the key followed by a JSON null,
            // because the inner adapter is nullable; only an absent value drops the key. Example:
            // warehouse_id set to Present of W1 with every other field absent gives just the one
            // pair warehouse_id: W1.
            new PresentAdapter<>(Adapters.NullableStringAdapter).toJson(writer, customScalarAdapters, (Optional.Present) value.getWarehouse_id());
        }
        if (value.getCompany_id() instanceof Optional.Present) {
            writer.name("company_id");
            new PresentAdapter<>(Adapters.NullableStringAdapter).toJson(writer, customScalarAdapters, (Optional.Present) value.getCompany_id());
        }
        if (value.getClient_id() instanceof Optional.Present) {
            writer.name("client_id");
            new PresentAdapter<>(Adapters.NullableStringAdapter).toJson(writer, customScalarAdapters, (Optional.Present) value.getClient_id());
        }
        if (value.getWarehouse_code_nom() instanceof Optional.Present) {
            writer.name("warehouse_code_nom");
            new PresentAdapter<>(Adapters.NullableStringAdapter).toJson(writer, customScalarAdapters, (Optional.Present) value.getWarehouse_code_nom());
        }
        if (value.getCompany_code_nom() instanceof Optional.Present) {
            writer.name("company_code_nom");
            new PresentAdapter<>(Adapters.NullableStringAdapter).toJson(writer, customScalarAdapters, (Optional.Present) value.getCompany_code_nom());
        }
        if (value.getUser_id() instanceof Optional.Present) {
            writer.name("user_id");
            new PresentAdapter<>(Adapters.NullableStringAdapter).toJson(writer, customScalarAdapters, (Optional.Present) value.getUser_id());
        }
        // device_id is the last key, so the order of these if blocks sets the key order of the
        // output.
        if (value.getDevice_id() instanceof Optional.Present) {
            writer.name("device_id");
            new PresentAdapter<>(Adapters.NullableStringAdapter).toJson(writer, customScalarAdapters, (Optional.Present) value.getDevice_id());
        }
    }
}
