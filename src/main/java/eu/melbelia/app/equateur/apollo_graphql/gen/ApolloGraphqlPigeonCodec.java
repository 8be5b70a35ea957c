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

        // Each case reads one nested value after the type byte; a null or wrong-typed nested value
        // yields null instead of throwing, except that a non-Long number fails the cast.
        switch (type) {
            // The type bytes here are the signed form of the bytes writeValue emits: 129 is read
            // back as -127, 130 as -126, up to 137 as -119.
            case -127:
                Object errorCodeValue = ApolloGraphqlPigeonCodec.this.readValue(buffer);
                Number errorCodeNumber = (Long) errorCodeValue;
                Object errorCode = null;
                if (errorCodeNumber != null) {
                    // Unknown raw numbers give null from ofRaw, and the long is narrowed to int
                    // first.
                    errorCode = ErrorCode.Companion.ofRaw((int) errorCodeNumber.longValue());
                }
                return errorCode;

            case -126:
                Object methodValue = ApolloGraphqlPigeonCodec.this.readValue(buffer);
                Number methodNumber = (Long) methodValue;
                Object method = null;
                if (methodNumber != null) {
                    method = SubscriptionMethod.Companion.ofRaw((int) methodNumber.longValue());
                }
                return method;

            case -125:
                Object configValue = ApolloGraphqlPigeonCodec.this.readValue(buffer);
                Object configRaw = null;
                if (configValue instanceof List) {
                    configRaw = configValue;
                }
                List<Object> configFields = (List<Object>) configRaw;
                Object config = null;
                if (configFields != null) {
                    config = GraphQLConfig.Companion.fromList(configFields);
                }
                return config;

            case -124:
                Object dashboardValue = ApolloGraphqlPigeonCodec.this.readValue(buffer);
                Object dashboardRaw = null;
                if (dashboardValue instanceof List) {
                    dashboardRaw = dashboardValue;
                }
                List<Object> dashboardFields = (List<Object>) dashboardRaw;
                Object dashboardRequest = null;
                if (dashboardFields != null) {
                    dashboardRequest = SubscriptionDashboardRequest.Companion.fromList(dashboardFields);
                }
                return dashboardRequest;

            case -123:
                Object missionListValue = ApolloGraphqlPigeonCodec.this.readValue(buffer);
                Object missionListRaw = null;
                if (missionListValue instanceof List) {
                    missionListRaw = missionListValue;
                }
                List<Object> missionListFields = (List<Object>) missionListRaw;
                Object missionListRequest = null;
                if (missionListFields != null) {
                    missionListRequest = SubscriptionMissionListRequest.Companion.fromList(missionListFields);
                }
                return missionListRequest;

            case -122:
                Object mostImportantValue = ApolloGraphqlPigeonCodec.this.readValue(buffer);
                Object mostImportantRaw = null;
                if (mostImportantValue instanceof List) {
                    mostImportantRaw = mostImportantValue;
                }
                List<Object> mostImportantFields = (List<Object>) mostImportantRaw;
                Object mostImportantRequest = null;
                if (mostImportantFields != null) {
                    mostImportantRequest = SubscriptionMostImportantRequest.Companion.fromList(mostImportantFields);
                }
                return mostImportantRequest;

            case -121:
                Object dataValue = ApolloGraphqlPigeonCodec.this.readValue(buffer);
                Object dataRaw = null;
                if (dataValue instanceof List) {
                    dataRaw = dataValue;
                }
                List<Object> dataFields = (List<Object>) dataRaw;
                Object dataResponse = null;
                if (dataFields != null) {
                    dataResponse = GraphQLDataResponse.Companion.fromList(dataFields);
                }
                return dataResponse;

            case -120:
                Object errorValue = ApolloGraphqlPigeonCodec.this.readValue(buffer);
                Object errorRaw = null;
                if (errorValue instanceof List) {
                    errorRaw = errorValue;
                }
                List<Object> errorFields = (List<Object>) errorRaw;
                Object errorResponse = null;
                if (errorFields != null) {
                    errorResponse = GraphQLErrorResponse.Companion.fromList(errorFields);
                }
                return errorResponse;

            case -119:
                Object logValue = ApolloGraphqlPigeonCodec.this.readValue(buffer);
                Object logRaw = null;
                if (logValue instanceof List) {
                    logRaw = logValue;
                }
                List<Object> logFields = (List<Object>) logRaw;
                Object logResponse = null;
                if (logFields != null) {
                    logResponse = GraphQLLogResponse.Companion.fromList(logFields);
                }
                return logResponse;

            // Bytes outside -127 to -119 fall back to the standard codec.
            default:
                return super.readValueOfType(type, buffer);
        }
    }

    @Override
    public void writeValue(ByteArrayOutputStream stream, Object value) {
        Intrinsics.checkNotNullParameter(stream, "stream");

        // Each custom type writes its tag byte and then its raw number or field list; the tags
        // must stay in step with the cases in readValueOfType.
        if (value instanceof ErrorCode) {
            stream.write(129);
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
            List logFields = ((GraphQLLogResponse) value).toList();
            try {
                writeValue(stream, logFields);
            } catch (Throwable throwable) {
                throw throwable;
            }
        } else {
            // Values of no custom type use the standard encoding.
            super.writeValue(stream, value);
        }
    }
}
