/*
 * Serializes the variables of the mission dashboard subscription by writing one variable, named
 * input, whose fields are produced by the dashboard request input adapter wrapped in an
 * ObjectAdapter.
 */
package eu.melbelia.app.equateur.adapter;

import com.apollographql.apollo.api.ObjectAdapter;
import com.apollographql.apollo.api.CustomScalarAdapters;

import eu.melbelia.app.equateur.OnMissionDashboardSubscription;
import eu.melbelia.app.equateur.type.adapter.MissionDashboardRequest_InputAdapter;

import com.apollographql.apollo.api.json.JsonWriter;

import java.io.IOException;

public final class OnMissionDashboardSubscription_VariablesAdapter {
    public static final OnMissionDashboardSubscription_VariablesAdapter INSTANCE = new OnMissionDashboardSubscription_VariablesAdapter();

    private OnMissionDashboardSubscription_VariablesAdapter() {
    }

    public final void serializeVariables(JsonWriter writer, OnMissionDashboardSubscription value, CustomScalarAdapters customScalarAdapters, boolean includeDefaults) throws IOException {
        // Only a name and its value are added, with no braces, so the writer must already be
        // inside the variables object when this runs.
        writer.name("input");
        new ObjectAdapter<>(MissionDashboardRequest_InputAdapter.INSTANCE, false).toJson(writer, customScalarAdapters, value.getInput());
    }
}
