/*
 * Helpers for generated message types. deepEquals compares values structurally, recursing through
 * arrays, lists and maps, while wrapResult and wrapError build the one-element success list and
 * the three-element error list.
 */
package eu.melbelia.app.equateur.apollo_graphql.gen;

import android.util.Log;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.ranges.IntRange;

import java.util.Arrays;
import java.util.Collection;
import java.util.List;
import java.util.Map;
import java.util.Set;

final class ApolloGraphqlPigeonUtils {
    public static final ApolloGraphqlPigeonUtils INSTANCE = new ApolloGraphqlPigeonUtils();

    private ApolloGraphqlPigeonUtils() {
    }

    /**
     * Primitive arrays use Arrays.equals only when both sides have the same array type; an int[]
     * against a long[] falls through to the final equals check and is unequal.
     */
    public static boolean deepEquals(Object value, Object other) {
        if ((value instanceof byte[]) && (other instanceof byte[])) {
            return Arrays.equals((byte[]) value, (byte[]) other);
        }

        if ((value instanceof int[]) && (other instanceof int[])) {
            return Arrays.equals((int[]) value, (int[]) other);
        }

        if ((value instanceof long[]) && (other instanceof long[])) {
            return Arrays.equals((long[]) value, (long[]) other);
        }

        if ((value instanceof double[]) && (other instanceof double[])) {
            return Arrays.equals((double[]) value, (double[]) other);
        }

        boolean valid = true;

        // Object arrays must match in length and then pair by pair, with each pair compared
        // recursively; the first mismatch stops the loop.
        if ((value instanceof Object[]) && (other instanceof Object[])) {
            if (((Object[]) value).length != ((Object[]) other).length) {
                valid = false;
            }

            if (valid) {
                // For an empty array this is the range 0..-1, so the loop runs zero times and two
                // empty arrays are equal.
                Iterable<Integer> indices = new IntRange(0, ((Object[]) value).length - 1);
                if (!(indices instanceof Collection) || !((Collection<?>) indices).isEmpty()) {
                    for (Integer index : indices) {
                        if (!deepEquals(
                                ((Object[]) value)[index.intValue()],
                                ((Object[]) other)[index.intValue()]
                        )) {
                            valid = false;
                            break;
                        }
                    }
                }
            }

            return valid;
        } else if ((value instanceof List) && (other instanceof List)) {
            if (((List<?>) value).size() != ((List<?>) other).size()) {
                valid = false;
            }

            if (valid) {
                Iterable<Integer> indices = CollectionsKt.getIndices((Collection<?>) value);
                if (!(indices instanceof Collection) || !((Collection<?>) indices).isEmpty()) {
                    for (Integer index : indices) {
                        if (!deepEquals(
                                ((List<?>) value).get(index),
                                ((List<?>) other).get(index)
                        )) {
                            valid = false;
                            break;
                        }
                    }
                }
            }

            return valid;
        } else if ((value instanceof Map) && (other instanceof Map)) {
            // Equal size, plus every key of value being found in other, means both key sets are
            // the same; keys are matched by their own equals, not by deepEquals.
            if (((Map<?, ?>) value).size() != ((Map<?, ?>) other).size()) {
                valid = false;
            }

            if (valid) {
                for (Map.Entry entry : (Set<Map.Entry>) ((Map) value).entrySet()) {
                    // containsKey is needed because get returns null both for a missing key and
                    // for a key mapped to null; without it, {a=null} would equal {b=null}.
                    if (!(((Map) other).containsKey(entry.getKey()) &&
                            deepEquals(
                                    entry.getValue(),
                                    ((Map) other).get(entry.getKey())
                            )
                    )) {
                        valid = false;
                        break;
                    }
                }
            }

            return valid;
        } else {
            // Mixed kinds, such as a List against an Object[], and plain scalars land here; null
            // equals only null.
            return Intrinsics.areEqual(value, other);
        }
    }

    public static List<Object> wrapResult(Object result) {
        // A null result still becomes the one-element list [null].
        return CollectionsKt.listOf(result);
    }

    public static List<Object> wrapError(Throwable exception) {
        Intrinsics.checkNotNullParameter(exception, "exception");

        if (exception instanceof FlutterError) {
            return CollectionsKt.listOf(
                    ((FlutterError) exception).getCode(),
                    ((FlutterError) exception).getMessage(),
                    ((FlutterError) exception).getDetails()
            );
        }

        // Any other throwable gives its simple class name as code, toString as message, and a
        // details string holding the cause and the full stack trace.
        return CollectionsKt.listOf(
                exception.getClass().getSimpleName(),
                exception.toString(),
                "Cause: " + exception.getCause() + ", Stacktrace: " +
                        Log.getStackTraceString(exception)
        );
    }
}
