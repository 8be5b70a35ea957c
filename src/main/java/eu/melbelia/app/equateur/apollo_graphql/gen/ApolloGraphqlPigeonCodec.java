/*
 * Extends Flutter's standard message codec with nine custom types, each written as a tag byte from
 * 129 to 137 followed by an ordinary standard value. Enums travel as their raw integer and classes
 * as the field list from toList; reading rebuilds them with ofRaw or fromList. writeValue and
 * readValueOfType must agree on the tag for each type, or a value written as one type is read back
 * as another.
 */
package eu.melbelia.app.equateur.apollo_graphql.gen;

import io.flutter.plugin.common.StandardMessageCodec;

import kotlin.jvm.internal.Intrinsics;

import java.io.ByteArrayOutputStream;
import java.nio.ByteBuffer;
import java.util.List;

public class ApolloGraphqlPigeonCodec extends StandardMessageCodec {
    @Override
    public Object readValueOfType(byte type, ByteBuffer buffer) {
        Intrinsics.checkNotNullParameter(buffer, "buffer");

        // The tag arrives as a signed byte, so 129 written reads as 129 - 256 = -127 and 137 reads
        // as -119; tags outside that range go to the standard codec.
        switch (type) {
            case -127:
                // A null payload gives null, and so does a raw number with no matching constant,
                // since ofRaw returns null then.
                Number errorCodeNumber = (Long) readValue(buffer);
                Object errorCode = null;
                if (errorCodeNumber != null) {
                    errorCode = ErrorCode.Companion.ofRaw((int) errorCodeNumber.longValue());
                }
                return errorCode;

            case -126:
                Number methodNumber = (Long) readValue(buffer);
                Object method = null;
                if (methodNumber != null) {
                    method = SubscriptionMethod.Companion.ofRaw((int) methodNumber.longValue());
                }
                return method;

            // A payload that is not a list, including null, yields null instead of an exception.
            case -125:
                Object configValue = readValue(buffer);
                Object config = null;
                if (configValue instanceof List) {
                    // fromList receives the decoded fields in the order toList wrote them.
                    config = GraphQLConfig.Companion.fromList((List<Object>) configValue);
                }
                return config;

            case -124:
                Object dashboardValue = readValue(buffer);
                Object dashboardRequest = null;
                if (dashboardValue instanceof List) {
                    dashboardRequest = SubscriptionDashboardRequest.Companion.fromList((List<Object>) dashboardValue);
                }
                return dashboardRequest;

            case -123:
                Object missionListValue = readValue(buffer);
                Object missionListRequest = null;
                if (missionListValue instanceof List) {
                    missionListRequest = SubscriptionMissionListRequest.Companion.fromList((List<Object>) missionListValue);
                }
                return missionListRequest;

            case -122:
                Object mostImportantValue = readValue(buffer);
                Object mostImportantRequest = null;
                if (mostImportantValue instanceof List) {
                    mostImportantRequest = SubscriptionMostImportantRequest.Companion.fromList((List<Object>) mostImportantValue);
                }
                return mostImportantRequest;

            case -121:
                Object dataValue = readValue(buffer);
                Object dataResponse = null;
                if (dataValue instanceof List) {
                    dataResponse = GraphQLDataResponse.Companion.fromList((List<Object>) dataValue);
                }
                return dataResponse;

            case -120:
                Object errorValue = readValue(buffer);
                Object errorResponse = null;
                if (errorValue instanceof List) {
                    errorResponse = GraphQLErrorResponse.Companion.fromList((List<Object>) errorValue);
                }
                return errorResponse;

            case -119:
                Object logValue = readValue(buffer);
                Object logResponse = null;
                if (logValue instanceof List) {
                    logResponse = GraphQLLogResponse.Companion.fromList((List<Object>) logValue);
                }
                return logResponse;

            default:
                // A tag the standard codec does not know either makes it throw
                // IllegalArgumentException.
                return super.readValueOfType(type, buffer);
        }
    }

    @Override
    public void writeValue(ByteArrayOutputStream stream, Object value) {
        Intrinsics.checkNotNullParameter(stream, "stream");

        // These checks run before the fallback, so the nine types never reach the standard
        // encoder, which rejects types it does not know with IllegalArgumentException.
        if (value instanceof ErrorCode) {
            // write keeps only the low eight bits, so 129 goes out as the byte 0x81, which
            // readValueOfType sees as -127.
            stream.write(129);
            // This recursive call goes through the same override, so nested fields that are custom
            // types get their own tags.
            writeValue(stream, ((ErrorCode) value).getRaw());
        } else if (value instanceof SubscriptionMethod) {
            stream.write(130);
            writeValue(stream, ((SubscriptionMethod) value).getRaw());
        } else if (value instanceof GraphQLConfig) {
            stream.write(131);
            writeValue(stream, ((GraphQLConfig) value).toList());
        } else if (value instanceof SubscriptionDashboardRequest) {
            stream.write(132);
            writeValue(stream, ((SubscriptionDashboardRequest) value).toList());
        } else if (value instanceof SubscriptionMissionListRequest) {
            stream.write(133);
            writeValue(stream, ((SubscriptionMissionListRequest) value).toList());
        } else if (value instanceof SubscriptionMostImportantRequest) {
            stream.write(134);
            writeValue(stream, ((SubscriptionMostImportantRequest) value).toList());
        } else if (value instanceof GraphQLDataResponse) {
            stream.write(135);
            writeValue(stream, ((GraphQLDataResponse) value).toList());
        } else if (value instanceof GraphQLErrorResponse) {
            stream.write(136);
            writeValue(stream, ((GraphQLErrorResponse) value).toList());
        } else if (value instanceof GraphQLLogResponse) {
            stream.write(137);
            writeValue(stream, ((GraphQLLogResponse) value).toList());
        } else {
            // Null, numbers, strings, lists, maps and other standard values use the built-in
            // encoding.
            super.writeValue(stream, value);
        }
    }
}
