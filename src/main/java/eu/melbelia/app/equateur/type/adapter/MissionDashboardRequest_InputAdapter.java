package eu.melbelia.app.equateur.type.adapter;

import b1.a_2;
import b1.c_2;
import b1.m_2;
import b1.y_2;

import eu.melbelia.app.equateur.type.MissionDashboardRequest;

import f1.e_2;
import f1.f;

import g4.i_2;

/**
 * Writes MissionDashboardRequest as JSON input; it can't be read back from a response.
 */
public final class MissionDashboardRequest_InputAdapter implements a_2 {
    public static final MissionDashboardRequest_InputAdapter INSTANCE = new MissionDashboardRequest_InputAdapter();

    private MissionDashboardRequest_InputAdapter() {
    }

    @Override
    public void toJson(f writer, m_2 customScalarAdapters, Object value) {
        toJson(writer, customScalarAdapters, (MissionDashboardRequest) value);
    }

    @Override
    public MissionDashboardRequest fromJson(e_2 reader, m_2 customScalarAdapters) {
        i_2.e(reader, "reader");
        i_2.e(customScalarAdapters, "customScalarAdapters");
        throw new IllegalStateException("Input type used in output position");
    }

    /**
     * Every field is optional: a field is written only when it holds a y_2 value, so an absent
     * field leaves out the key as well as the value.
     */
    public void toJson(f writer, m_2 customScalarAdapters, MissionDashboardRequest value) {
        i_2.e(writer, "writer");
        i_2.e(customScalarAdapters, "customScalarAdapters");
        i_2.e(value, "value");
        // Every dashboard field uses the same optional adapter built on c_2.d.
        if (value.getWarehouse_id() instanceof y_2) {
            writer.i("warehouse_id");
            c_2.c(c_2.d).a(writer, customScalarAdapters, (y_2) value.getWarehouse_id());
        }
        if (value.getCompany_id() instanceof y_2) {
            writer.i("company_id");
            c_2.c(c_2.d).a(writer, customScalarAdapters, (y_2) value.getCompany_id());
        }
        if (value.getClient_id() instanceof y_2) {
            writer.i("client_id");
            c_2.c(c_2.d).a(writer, customScalarAdapters, (y_2) value.getClient_id());
        }
        if (value.getWarehouse_code_nom() instanceof y_2) {
            writer.i("warehouse_code_nom");
            c_2.c(c_2.d).a(writer, customScalarAdapters, (y_2) value.getWarehouse_code_nom());
        }
        if (value.getCompany_code_nom() instanceof y_2) {
            writer.i("company_code_nom");
            c_2.c(c_2.d).a(writer, customScalarAdapters, (y_2) value.getCompany_code_nom());
        }
        if (value.getUser_id() instanceof y_2) {
            writer.i("user_id");
            c_2.c(c_2.d).a(writer, customScalarAdapters, (y_2) value.getUser_id());
        }
        if (value.getDevice_id() instanceof y_2) {
            writer.i("device_id");
            c_2.c(c_2.d).a(writer, customScalarAdapters, (y_2) value.getDevice_id());
        }
    }
}
