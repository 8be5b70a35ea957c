/*
 * Writes the subscription's variables as a single input key, whose object body
 * MissionListRequest_InputAdapter produces from value.getInput(). It emits only a name and its
 * value, so the surrounding JSON object must be opened and closed by whoever calls
 * serializeVariables.
 */
package eu.melbelia.app.equateur.adapter;

import com.apollographql.apollo.api.ObjectAdapter;
import com.apollographql.apollo.api.CustomScalarAdapters;

import eu.melbelia.app.equateur.OnMissionListSubscription;
import eu.melbelia.app.equateur.type.adapter.MissionListRequest_InputAdapter;

import com.apollographql.apollo.api.json.JsonWriter;

import java.io.IOException;

public final class OnMissionListSubscription_VariablesAdapter {
  public static final OnMissionListSubscription_VariablesAdapter INSTANCE = new OnMissionListSubscription_VariablesAdapter();

  private OnMissionListSubscription_VariablesAdapter() {
  }

  public final void serializeVariables(JsonWriter writer, OnMissionListSubscription value,
      CustomScalarAdapters customScalarAdapters, boolean withDefaultValues) throws IOException {
    writer.name("input");
    new ObjectAdapter<>(MissionListRequest_InputAdapter.INSTANCE, false).toJson(writer, customScalarAdapters, value.getInput());
  }
}
