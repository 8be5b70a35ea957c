package eu.melbelia.app.equateur.type.adapter;

import b1.a_2;
import b1.c_2;
import b1.m_2;

import eu.melbelia.app.equateur.type.MissionImportantRequest;

import f1.e_2;
import f1.f;

import g4.i_2;

/**
 * Writes MissionImportantRequest as JSON input; it can't be read back from a response.
 */
public final class MissionImportantRequest_InputAdapter implements a_2 {
    public static final MissionImportantRequest_InputAdapter INSTANCE = new MissionImportantRequest_InputAdapter();

    private MissionImportantRequest_InputAdapter() {
    }

    @Override
    public void toJson(f writer, m_2 customScalarAdapters, Object value) {
        toJson(writer, customScalarAdapters, (MissionImportantRequest) value);
    }

    @Override
    public MissionImportantRequest fromJson(e_2 reader, m_2 customScalarAdapters) {
        i_2.e(reader, "reader");
        i_2.e(customScalarAdapters, "customScalarAdapters");
        throw new IllegalStateException("Input type used in output position");
    }

    /**
     * All three fields are written on every call, with no presence check, using the c_2.a adapter.
     */
    public void toJson(f writer, m_2 customScalarAdapters, MissionImportantRequest value) {
        i_2.e(writer, "writer");
        i_2.e(customScalarAdapters, "customScalarAdapters");
        i_2.e(value, "value");
        // The keys are written in a fixed order: warehouse, company, user.
        writer.i("warehouse_id");
        c_2.a.toJson(writer, customScalarAdapters, value.getWarehouse_id());
        writer.i("company_id");
        c_2.a.toJson(writer, customScalarAdapters, value.getCompany_id());
        writer.i("user_id");
        c_2.a.toJson(writer, customScalarAdapters, value.getUser_id());
    }
}
