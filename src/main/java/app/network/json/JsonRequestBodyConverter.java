/*
 * Retrofit converter that serializes a request value into a JSON body with LoganSquare, typed
 * application/json UTF-8. Generic types other than List and Map pass their full parameterized type
 * so LoganSquare can pick the matching generic mapper; plain classes, lists and maps use the
 * overload that works from the value alone.
 */
package app.network.json;

import com.bluelinelabs.logansquare.ConverterUtils;
import com.bluelinelabs.logansquare.LoganSquare;

import java.io.IOException;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import retrofit2.Converter;

/**
 * Serializes request bodies to JSON with LoganSquare.
 */
final class JsonRequestBodyConverter implements Converter<Object, RequestBody> {
    /**
     * Parsed once and shared by every request body this class builds.
     */
    private static final MediaType mediaType = MediaType.parse("application/json; charset=UTF-8");

    private final Type type;

    JsonRequestBodyConverter(final Type type) {
        this.type = type;
    }

    @Override
    public RequestBody convert(final Object value) throws IOException {
        if (type instanceof ParameterizedType) {
            final ParameterizedType parameterizedType = (ParameterizedType) type;
            final Type rawParameterizedType = parameterizedType.getRawType();
            // For example Wrapper<User> takes this branch, while List<User> or Map<String, User>
            // fall through to the plain serialize call.
            if (rawParameterizedType != List.class && rawParameterizedType != Map.class) {
                return RequestBody.create(mediaType, LoganSquare.serialize(value,
                        ConverterUtils.parameterizedTypeOf(type)));
            }
        }
        return RequestBody.create(mediaType, LoganSquare.serialize(value));
    }
}
