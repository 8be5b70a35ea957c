package eu.melbelia.app.equateur.type.adapter;

import b1.a_2;
import b1.c_2;
import b1.m_2;
import b1.u_2;
import b1.y_2;

import eu.melbelia.app.equateur.type.MissionListRequest;

import f1.e_2;
import f1.f;

import g4.i_2;

/**
 * Writes MissionListRequest as JSON input; it can't be read back from a response.
 */
public final class MissionListRequest_InputAdapter implements a_2 {
    public static final MissionListRequest_InputAdapter INSTANCE = new MissionListRequest_InputAdapter();

    private MissionListRequest_InputAdapter() {
    }

    @Override
    public void toJson(f writer, m_2 customScalarAdapters, Object value) {
        toJson(writer, customScalarAdapters, (MissionListRequest) value);
    }

    @Override
    public MissionListRequest fromJson(e_2 reader, m_2 customScalarAdapters) {
        i_2.e(reader, "reader");
        i_2.e(customScalarAdapters, "customScalarAdapters");
        throw new IllegalStateException("Input type used in output position");
    }

    /**
     * session_id, company_id and warehouse_id are always written; every other key appears only
     * when its value is a y_2.
     */
    public void toJson(f writer, m_2 customScalarAdapters, MissionListRequest value) {
        i_2.e(writer, "writer");
        i_2.e(customScalarAdapters, "customScalarAdapters");
        i_2.e(value, "value");
        if (value.getLast_session_id() instanceof y_2) {
            writer.i("last_session_id");
            c_2.c(c_2.d).a(writer, customScalarAdapters, (y_2) value.getLast_session_id());
        }
        writer.i("session_id");
        c_2.a.toJson(writer, customScalarAdapters, value.getSession_id());
        // page_index, page_size, status and delivery_date share the c_2.e adapter, while the
        // text-like fields use c_2.d.
        if (value.getPage_index() instanceof y_2) {
            writer.i("page_index");
            c_2.c(c_2.e).a(writer, customScalarAdapters, (y_2) value.getPage_index());
        }
        if (value.getPage_size() instanceof y_2) {
            writer.i("page_size");
            c_2.c(c_2.e).a(writer, customScalarAdapters, (y_2) value.getPage_size());
        }
        writer.i("company_id");
        c_2.a.toJson(writer, customScalarAdapters, value.getCompany_id());
        writer.i("warehouse_id");
        c_2.a.toJson(writer, customScalarAdapters, value.getWarehouse_id());
        if (value.getClient_id() instanceof y_2) {
            writer.i("client_id");
            // client_id is written as a list whose elements go through c_2.a.
            c_2.c(c_2.a(new u_2(c_2.a, 0))).a(writer, customScalarAdapters, (y_2) value.getClient_id());
        }
        if (value.getStatus() instanceof y_2) {
            writer.i("status");
            c_2.c(c_2.e).a(writer, customScalarAdapters, (y_2) value.getStatus());
        }
        if (value.getNom() instanceof y_2) {
            writer.i("nom");
            c_2.c(c_2.d).a(writer, customScalarAdapters, (y_2) value.getNom());
        }
        if (value.getMission_type() instanceof y_2) {
            writer.i("mission_type");
            // mission_type is written as a list whose elements go through c_2.b.
            c_2.c(c_2.a(new u_2(c_2.b, 0))).a(writer, customScalarAdapters, (y_2) value.getMission_type());
        }
        if (value.getDelivery_date() instanceof y_2) {
            writer.i("delivery_date");
            c_2.c(c_2.e).a(writer, customScalarAdapters, (y_2) value.getDelivery_date());
        }
        if (value.getUser_id() instanceof y_2) {
            writer.i("user_id");
            c_2.c(c_2.d).a(writer, customScalarAdapters, (y_2) value.getUser_id());
        }
    }
}
