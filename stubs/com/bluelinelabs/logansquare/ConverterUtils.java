package com.bluelinelabs.logansquare;

import java.lang.reflect.Type;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for the Retrofit LoganSquare converter's type helpers, which no registry here serves
 * in a usable form. Written from its callers in app.network.json: a type is supported when
 * LoganSquare can map it, lists by their element type and maps with String keys by their value type.
 */
public final class ConverterUtils {
    private ConverterUtils() {
    }

    public static <T> ParameterizedType<T> parameterizedTypeOf(Type type) {
        return new ParameterizedType.ConcreteParameterizedType<>(type);
    }

    public static boolean isSupported(Type type) {
        if (type instanceof Class) {
            return LoganSquare.supports((Class<?>) type);
        }
        if (type instanceof java.lang.reflect.ParameterizedType) {
            java.lang.reflect.ParameterizedType parameterized = (java.lang.reflect.ParameterizedType) type;
            Type raw = parameterized.getRawType();
            Type[] arguments = parameterized.getActualTypeArguments();
            if (raw == List.class) {
                return isSupported(arguments[0]);
            }
            if (raw == Map.class) {
                return arguments[0] == String.class && isSupported(arguments[1]);
            }
            return LoganSquare.supports(parameterizedTypeOf(type));
        }
        return false;
    }
}
