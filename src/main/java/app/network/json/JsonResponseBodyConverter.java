/*
 * Retrofit converter that parses a response body stream with LoganSquare according to the declared
 * target type, then closes the body. Plain classes, Map, List and other parameterized types each
 * take their own LoganSquare call; any other kind of Type yields null.
 */
package app.network.json;

import com.bluelinelabs.logansquare.ConverterUtils;
import com.bluelinelabs.logansquare.LoganSquare;

import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.List;
import java.util.Map;

import okhttp3.ResponseBody;

import retrofit2.Converter;

final class JsonResponseBodyConverter implements Converter<ResponseBody, Object> {
    private final Type type;

    JsonResponseBodyConverter(final Type type) {
        this.type = type;
    }

    @Override
    public Object convert(final ResponseBody value) throws IOException {
        try {
            final InputStream inputStream = value.byteStream();

            if (type instanceof Class) {
                final Class<?> clazz = (Class<?>) this.type;
                return LoganSquare.parse(inputStream, clazz);
            } else if (type instanceof ParameterizedType) {
                final ParameterizedType parameterizedType = (ParameterizedType) type;
                final Type[] types = parameterizedType.getActualTypeArguments();
                // For List<E> this is the element type; for Map it is the key type and goes
                // unused.
                final Type keyType = types[0];
                final Type rawParameterizedType = parameterizedType.getRawType();

                if (rawParameterizedType == Map.class) {
                    // Only the value type is passed, so Map<String, User> parses with User; a
                    // generic value type would fail this cast.
                    final Class<?> valueType = (Class<?>) types[1];
                    return LoganSquare.parseMap(inputStream, valueType);
                }

                if (rawParameterizedType == List.class) {
                    // The element type must be a plain class, so List<User> works but
                    // List<List<User>> throws here.
                    final Class<?> clazz = (Class<?>) keyType;
                    return LoganSquare.parseList(inputStream, clazz);
                } else {
                    return LoganSquare.parse(inputStream, ConverterUtils.parameterizedTypeOf(type));
                }
            } else {
                // Wildcard, type-variable and generic-array types fall through to here.
                return null;
            }
        } finally {
            // Closes the body on every path, including when parsing throws.
            value.close();
        }
    }
}
