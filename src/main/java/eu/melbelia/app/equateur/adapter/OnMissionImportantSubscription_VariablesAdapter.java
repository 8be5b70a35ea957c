package eu.melbelia.app.equateur.adapter;

import b1.c_2;
import b1.m_2;

import eu.melbelia.app.equateur.OnMissionImportantSubscription;
import eu.melbelia.app.equateur.type.adapter.MissionImportantRequest_InputAdapter;

import f1.f;

public final class OnMissionImportantSubscription_VariablesAdapter {
    public static final OnMissionImportantSubscription_VariablesAdapter INSTANCE = new OnMissionImportantSubscription_VariablesAdapter();

    private OnMissionImportantSubscription_VariablesAdapter() {
    }

    /**
     * Only the input object is written, and includeDefaults is not used.
     */
    public final void serializeVariables(f writer, OnMissionImportantSubscription value, m_2 customScalarAdapters, boolean includeDefaults) {
        writer.i("input");
        c_2.b(MissionImportantRequest_InputAdapter.INSTANCE).toJson(writer, customScalarAdapters, value.getInput());
    }
}
