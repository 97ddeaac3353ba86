/*
 * Retrofit converter factory that supplies LoganSquare JSON converters for request and response
 * bodies. Each lookup checks ConverterUtils.isSupported on the declared type and either returns a
 * new converter bound to that type or null, which lets Retrofit try its next registered factory.
 */
package app.network.json;

import com.bluelinelabs.logansquare.ConverterUtils;

import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.Converter;
import retrofit2.Retrofit;

public final class LoganSquareConverterFactory extends Converter.Factory {
    /**
     * Private so instances come only from create().
     */
    private LoganSquareConverterFactory() {}

    /**
     * Creates a converter factory that uses LoganSquare for JSON conversion.
     */
    public static LoganSquareConverterFactory create() {
        return new LoganSquareConverterFactory();
    }

    /**
     * Returns a {@link JsonRequestBodyConverter} for types supported by LoganSquare, else null.
     */
    @Override
    public Converter<?, RequestBody> requestBodyConverter(
        Type type,
        Annotation[] parameterAnnotations,
        Annotation[] methodAnnotations,
        Retrofit retrofit
    ) {
        // Annotations and the Retrofit instance are ignored; only the type decides.
        return ConverterUtils.isSupported(type) ? new JsonRequestBodyConverter(type) : null;
    }

    @Override
    public Converter<ResponseBody, ?> responseBodyConverter(
        Type type,
        Annotation[] annotations,
        Retrofit retrofit
    ) {
        // A fresh converter is built per lookup and holds nothing but its type.
        return ConverterUtils.isSupported(type) ? new JsonResponseBodyConverter(type) : null;
    }
}
