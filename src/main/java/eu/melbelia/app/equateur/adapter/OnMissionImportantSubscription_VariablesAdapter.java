/*
 * Serializes the variables of the mission important subscription by writing the single variable
 * input, whose value goes to the important request input adapter wrapped in an ObjectAdapter.
 */
package eu.melbelia.app.equateur.adapter;

import com.apollographql.apollo.api.ObjectAdapter;
import com.apollographql.apollo.api.CustomScalarAdapters;

import eu.melbelia.app.equateur.OnMissionImportantSubscription;
import eu.melbelia.app.equateur.type.adapter.MissionImportantRequest_InputAdapter;

import com.apollographql.apollo.api.json.JsonWriter;

import java.io.IOException;

public final class OnMissionImportantSubscription_VariablesAdapter {
    public static final OnMissionImportantSubscription_VariablesAdapter INSTANCE = new OnMissionImportantSubscription_VariablesAdapter();

    private OnMissionImportantSubscription_VariablesAdapter() {
    }

    public final void serializeVariables(JsonWriter writer, OnMissionImportantSubscription value, CustomScalarAdapters customScalarAdapters, boolean includeDefaults) throws IOException {
        // No braces are written here, so the writer must already be positioned inside the
        // variables object when this runs.
        writer.name("input");
        new ObjectAdapter<>(MissionImportantRequest_InputAdapter.INSTANCE, false).toJson(writer, customScalarAdapters, value.getInput());
    }
}
