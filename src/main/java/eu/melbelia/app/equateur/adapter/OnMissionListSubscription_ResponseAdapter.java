/*
 * Converts the JSON payload of the mission list subscription to and from OnMissionListSubscription
 * objects, with one nested adapter per object level. Data reads the missionList key and hands it
 * to MissionList, which reads a nullable missions array through Mission, which in turn reads each
 * assignees entry through Assignee. Each fromJson collects keys in whatever order they arrive and
 * checks required fields only once the object ends, while each toJson writes every key in a fixed
 * order, nulls included. All adapters are stateless singletons reached through INSTANCE, so one
 * object serves every call.
 */
package eu.melbelia.app.equateur.adapter;

import com.apollographql.apollo.api.ObjectAdapter;
import com.apollographql.apollo.api.NullableAdapter;
import kotlin.collections.CollectionsKt;


import com.apollographql.apollo.api.Adapter;
import com.apollographql.apollo.api.Adapters;
import com.apollographql.apollo.api.CustomScalarAdapters;
import com.apollographql.apollo.api.ListAdapter;

import eu.melbelia.app.equateur.OnMissionListSubscription;

import com.apollographql.apollo.api.json.JsonReader;
import com.apollographql.apollo.api.json.JsonWriter;

import com.apollographql.apollo.api.Assertions;

import java.io.IOException;
import java.util.List;

public final class OnMissionListSubscription_ResponseAdapter {
  public static final OnMissionListSubscription_ResponseAdapter INSTANCE = new OnMissionListSubscription_ResponseAdapter();

  private OnMissionListSubscription_ResponseAdapter() {
  }

  /**
   * Maps an assignee object whose two keys are both optional: a missing or null key yields a null
   * field, never an error.
   */
  public static final class Assignee implements Adapter<OnMissionListSubscription.Assignee> {
    public static final Assignee INSTANCE = new Assignee();

    /**
     * A name's index in this list is its case number in fromJson, so reordering or inserting a
     * name shifts which field each value lands in.
     */
    private static final List<String> RESPONSE_NAMES = CollectionsKt.listOf(new String[] {
        "name", 
        "pre_name"
    });

    private Assignee() {
    }

    public final List<String> getRESPONSE_NAMES() {
      return RESPONSE_NAMES;
    }

    @Override
    public OnMissionListSubscription.Assignee fromJson(JsonReader reader, CustomScalarAdapters customScalarAdapters) throws IOException {
      String name = null;
      String pre_name = null;
      // Keys may arrive in any order; selectName gives the position of the next listed key, and
      // any other result ends the loop with whatever was collected so far. A repeated key simply
      // overwrites the earlier value.
      while (true) {
        switch (reader.selectName(RESPONSE_NAMES)) {
          case 0: name = Adapters.NullableStringAdapter.fromJson(reader, customScalarAdapters); break;
          case 1: pre_name = Adapters.NullableStringAdapter.fromJson(reader, customScalarAdapters); break;
          default: {
            return new OnMissionListSubscription.Assignee(
              name,
              pre_name
            );
          }
        }
      }
    }

    @Override
    public void toJson(JsonWriter writer, CustomScalarAdapters customScalarAdapters, OnMissionListSubscription.Assignee value) throws IOException {
      writer.name("name");
      Adapters.NullableStringAdapter.toJson(writer, customScalarAdapters, value.getName());
      writer.name("pre_name");
      Adapters.NullableStringAdapter.toJson(writer, customScalarAdapters, value.getPre_name());
    }
  }

  /**
   * Root adapter: the response must carry missionList, otherwise reading fails.
   */
  public static final class Data implements Adapter<OnMissionListSubscription.Data> {
    public static final Data INSTANCE = new Data();

    private static final List<String> RESPONSE_NAMES = CollectionsKt.listOf(
        "missionList"
    );

    private Data() {
    }

    public final List<String> getRESPONSE_NAMES() {
      return RESPONSE_NAMES;
    }

    @Override
    public OnMissionListSubscription.Data fromJson(JsonReader reader, CustomScalarAdapters customScalarAdapters) throws IOException {
      OnMissionListSubscription.MissionList missionList = null;
      while (true) {
        switch (reader.selectName(RESPONSE_NAMES)) {
          case 0: missionList = new ObjectAdapter<>(MissionList.INSTANCE, false).fromJson(reader, customScalarAdapters); break;
          default: {
            // The check waits until the whole object is read because missionList may be the last
            // key; an empty object {} reaches here with missionList null and fails through
            // missingField or the throw.
            if (missionList == null) {
              Assertions.missingField(reader, "missionList");
              throw null;
            }
            return new OnMissionListSubscription.Data(
              missionList
            );
          }
        }
      }
    }

    @Override
    public void toJson(JsonWriter writer, CustomScalarAdapters customScalarAdapters, OnMissionListSubscription.Data value) throws IOException {
      writer.name("missionList");
      new ObjectAdapter<>(MissionList.INSTANCE, false).toJson(writer, customScalarAdapters, value.getMissionList());
    }
  }

  /**
   * Maps one mission; the first six keys are required, while package_level and assignees may be
   * absent or null.
   */
  public static final class Mission implements Adapter<OnMissionListSubscription.Mission> {
    public static final Mission INSTANCE = new Mission();

    private static final List<String> RESPONSE_NAMES = CollectionsKt.listOf(new String[] {
        "id", 
        "mission_type", 
        "status", 
        "mission_name", 
        "client_code_name", 
        "total_pieces", 
        "package_level", 
        "assignees"
    });

    private Mission() {
    }

    public final List<String> getRESPONSE_NAMES() {
      return RESPONSE_NAMES;
    }

    @Override
    public OnMissionListSubscription.Mission fromJson(JsonReader reader, CustomScalarAdapters customScalarAdapters) throws IOException {
      String id = null;
      Integer mission_type = null;
      String status = null;
      String mission_name = null;
      String client_code_name = null;
      Integer total_pieces = null;
      List<String> package_level = null;
      List<OnMissionListSubscription.Assignee> assignees = null;
      while (true) {
        switch (reader.selectName(RESPONSE_NAMES)) {
          case 0: id = Adapters.StringAdapter.fromJson(reader, customScalarAdapters); break;
          case 1: mission_type = Adapters.IntAdapter.fromJson(reader, customScalarAdapters); break;
          case 2: status = Adapters.StringAdapter.fromJson(reader, customScalarAdapters); break;
          case 3: mission_name = Adapters.StringAdapter.fromJson(reader, customScalarAdapters); break;
          case 4: client_code_name = Adapters.StringAdapter.fromJson(reader, customScalarAdapters); break;
          case 5: total_pieces = Adapters.IntAdapter.fromJson(reader, customScalarAdapters); break;
          // package_level may be null as a whole, but once present each entry goes through the
          // non-null StringAdapter.
          case 6: package_level = new NullableAdapter<>(new ListAdapter<>(Adapters.StringAdapter)).fromJson(reader, customScalarAdapters); break;
          // assignees has two null layers, the list itself and each entry, so an array like [null,
          // {...}] keeps a null element in the resulting list.
          case 7: assignees = new NullableAdapter<>(new ListAdapter<>(new NullableAdapter<>(new ObjectAdapter<>(Assignee.INSTANCE, false)))).fromJson(reader, customScalarAdapters); break;
          default: {
            // Checks run in key order, so with both id and status missing the failure names id,
            // the first one hit.
            if (id == null) {
              Assertions.missingField(reader, "id");
              throw null;
            }
            if (mission_type == null) {
              Assertions.missingField(reader, "mission_type");
              throw null;
            }
            if (status == null) {
              Assertions.missingField(reader, "status");
              throw null;
            }
            if (mission_name == null) {
              Assertions.missingField(reader, "mission_name");
              throw null;
            }
            if (client_code_name == null) {
              Assertions.missingField(reader, "client_code_name");
              throw null;
            }
            if (total_pieces == null) {
              Assertions.missingField(reader, "total_pieces");
              throw null;
            }
            // Only reached once all six required values are known non-null; the two optional lists
            // pass through as read, possibly null.
            return new OnMissionListSubscription.Mission(
              id,
              mission_type,
              status,
              mission_name,
              client_code_name,
              total_pieces,
              package_level,
              assignees
            );
          }
        }
      }
    }

    @Override
    public void toJson(JsonWriter writer, CustomScalarAdapters customScalarAdapters, OnMissionListSubscription.Mission value) throws IOException {
      // Keys are written in RESPONSE_NAMES order, and the nullable fields use the same adapter
      // chains as reading, so a null list is written as JSON null rather than left out.
      writer.name("id");
      Adapters.StringAdapter.toJson(writer, customScalarAdapters, value.getId());
      writer.name("mission_type");
      Adapters.IntAdapter.toJson(writer, customScalarAdapters, value.getMission_type());
      writer.name("status");
      Adapters.StringAdapter.toJson(writer, customScalarAdapters, value.getStatus());
      writer.name("mission_name");
      Adapters.StringAdapter.toJson(writer, customScalarAdapters, value.getMission_name());
      writer.name("client_code_name");
      Adapters.StringAdapter.toJson(writer, customScalarAdapters, value.getClient_code_name());
      writer.name("total_pieces");
      Adapters.IntAdapter.toJson(writer, customScalarAdapters, value.getTotal_pieces());
      writer.name("package_level");
      new NullableAdapter<>(new ListAdapter<>(Adapters.StringAdapter)).toJson(writer, customScalarAdapters, value.getPackage_level());
      writer.name("assignees");
      new NullableAdapter<>(new ListAdapter<>(new NullableAdapter<>(new ObjectAdapter<>(Assignee.INSTANCE, false)))).toJson(writer, customScalarAdapters, value.getAssignees());
    }
  }

  /**
   * Maps the missionList object: missions may be absent or null, while refresh_type must be
   * present.
   */
  public static final class MissionList implements Adapter<OnMissionListSubscription.MissionList> {
    public static final MissionList INSTANCE = new MissionList();

    private static final List<String> RESPONSE_NAMES = CollectionsKt.listOf(new String[] {
        "missions", 
        "refresh_type"
    });

    private MissionList() {
    }

    public final List<String> getRESPONSE_NAMES() {
      return RESPONSE_NAMES;
    }

    @Override
    public OnMissionListSubscription.MissionList fromJson(JsonReader reader, CustomScalarAdapters customScalarAdapters) throws IOException {
      List<OnMissionListSubscription.Mission> missions = null;
      Integer refresh_type = null;
      while (true) {
        switch (reader.selectName(RESPONSE_NAMES)) {
          // Unlike assignees, the entries of missions are not wrapped in NullableAdapter, so only
          // the list as a whole is declared nullable.
          case 0: missions = new NullableAdapter<>(new ListAdapter<>(new ObjectAdapter<>(Mission.INSTANCE, false))).fromJson(reader, customScalarAdapters); break;
          case 1: refresh_type = Adapters.IntAdapter.fromJson(reader, customScalarAdapters); break;
          default: {
            // Only refresh_type is checked; for example {"refresh_type": 1} yields a MissionList
            // with null missions and refresh type 1.
            if (refresh_type == null) {
              Assertions.missingField(reader, "refresh_type");
              throw null;
            }
            return new OnMissionListSubscription.MissionList(
              missions,
              refresh_type
            );
          }
        }
      }
    }

    @Override
    public void toJson(JsonWriter writer, CustomScalarAdapters customScalarAdapters, OnMissionListSubscription.MissionList value) throws IOException {
      writer.name("missions");
      // Mirrors the read side, so a MissionList with null missions is written as "missions": null
      // followed by refresh_type.
      new NullableAdapter<>(new ListAdapter<>(new ObjectAdapter<>(Mission.INSTANCE, false))).toJson(writer, customScalarAdapters, value.getMissions());
      writer.name("refresh_type");
      Adapters.IntAdapter.toJson(writer, customScalarAdapters, value.getRefresh_type());
    }
  }
}
