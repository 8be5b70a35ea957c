package eu.melbelia.app.equateur.adapter;

import b1.c_2;
import b1.m_2;

import eu.melbelia.app.equateur.OnMissionDashboardSubscription;
import eu.melbelia.app.equateur.type.adapter.MissionDashboardRequest_InputAdapter;

import f1.f;

public final class OnMissionDashboardSubscription_VariablesAdapter {
    public static final OnMissionDashboardSubscription_VariablesAdapter INSTANCE = new OnMissionDashboardSubscription_VariablesAdapter();

    private OnMissionDashboardSubscription_VariablesAdapter() {
    }

    /**
     * Only the input object is written, and includeDefaults is not used.
     */
    public final void serializeVariables(f writer, OnMissionDashboardSubscription value, m_2 customScalarAdapters, boolean includeDefaults) {
        writer.i("input");
        c_2.b(MissionDashboardRequest_InputAdapter.INSTANCE).toJson(writer, customScalarAdapters, value.getInput());
    }
}
