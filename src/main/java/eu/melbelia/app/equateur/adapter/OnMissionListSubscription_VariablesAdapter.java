package eu.melbelia.app.equateur.adapter;

import b1.Adapters;
import b1.CustomScalarAdapters;

import eu.melbelia.app.equateur.OnMissionListSubscription;
import eu.melbelia.app.equateur.type.adapter.MissionListRequest_InputAdapter;

import f1.JsonWriter;

/**
 * Writes the subscription's single "input" variable.
 */
public final class OnMissionListSubscription_VariablesAdapter {
  public static final OnMissionListSubscription_VariablesAdapter INSTANCE = new OnMissionListSubscription_VariablesAdapter();

  private OnMissionListSubscription_VariablesAdapter() {
  }

  /**
   * withDefaultValues is not used, so the output is the same whether it is true or false.
   */
  public final void serializeVariables(JsonWriter writer, OnMissionListSubscription value,
      CustomScalarAdapters customScalarAdapters, boolean withDefaultValues) {
    writer.name("input");
    // The input object is written through its own adapter; its value is not checked for null
    // before the call.
    Adapters.obj(MissionListRequest_InputAdapter.INSTANCE).toJson(writer, customScalarAdapters, value.getInput());
  }
}
