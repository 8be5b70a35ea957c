/*
 * Writes a MissionImportantRequest as the JSON for the subscription's input variable and refuses
 * to read one. toJson emits warehouse_id, company_id and user_id in that order, each through the
 * non-null string adapter. It does not open or close the surrounding JSON object, so the caller
 * must do that.
 */
package eu.melbelia.app.equateur.type.adapter;

import com.apollographql.apollo.api.Adapter;
import com.apollographql.apollo.api.Adapters;
import com.apollographql.apollo.api.CustomScalarAdapters;

import eu.melbelia.app.equateur.type.MissionImportantRequest;

import com.apollographql.apollo.api.json.JsonReader;
import com.apollographql.apollo.api.json.JsonWriter;

import kotlin.jvm.internal.Intrinsics;

import java.io.IOException;

public final class MissionImportantRequest_InputAdapter implements Adapter<MissionImportantRequest> {
    public static final MissionImportantRequest_InputAdapter INSTANCE = new MissionImportantRequest_InputAdapter();

    private MissionImportantRequest_InputAdapter() {
    }

    @Override
    public MissionImportantRequest fromJson(JsonReader reader, CustomScalarAdapters customScalarAdapters) {
        Intrinsics.checkNotNullParameter(reader, "reader");
        Intrinsics.checkNotNullParameter(customScalarAdapters, "customScalarAdapters");
        // Input types can only be written; reading fails with IllegalStateException once the null
        // checks pass.
        throw new IllegalStateException("Input type used in output position");
    }

    /**
     * All three fields are written on every call, with no presence check, using the Adapters.StringAdapter adapter.
     */
    public void toJson(JsonWriter writer, CustomScalarAdapters customScalarAdapters, MissionImportantRequest value) throws IOException {
        Intrinsics.checkNotNullParameter(writer, "writer");
        Intrinsics.checkNotNullParameter(customScalarAdapters, "customScalarAdapters");
        Intrinsics.checkNotNullParameter(value, "value");
        writer.name("warehouse_id");
        // Each value goes through the non-null adapter, so these three fields take plain strings
        // rather than Optional wrappers.
        Adapters.StringAdapter.toJson(writer, customScalarAdapters, value.getWarehouse_id());
        writer.name("company_id");
        Adapters.StringAdapter.toJson(writer, customScalarAdapters, value.getCompany_id());
        writer.name("user_id");
        Adapters.StringAdapter.toJson(writer, customScalarAdapters, value.getUser_id());
    }
}
