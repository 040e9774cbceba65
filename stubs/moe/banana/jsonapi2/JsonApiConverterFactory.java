// Stand-in for moshi-jsonapi's Retrofit converter (not served here): reads response bodies that
// are JSON:API documents (as the document, its one resource or its list of resources) and writes
// resources and documents as request bodies.
package moe.banana.jsonapi2;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonWriter;
import com.squareup.moshi.Moshi;
import com.squareup.moshi.Types;

import java.lang.annotation.Annotation;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;
import okio.Buffer;
import retrofit2.Converter;
import retrofit2.Retrofit;

public final class JsonApiConverterFactory extends Converter.Factory {
    private static final MediaType MEDIA_TYPE = MediaType.get("application/vnd.api+json");
    private final Moshi moshi;

    private JsonApiConverterFactory(Moshi moshi) {
        this.moshi = moshi;
    }

    public static JsonApiConverterFactory create(Moshi moshi) {
        return new JsonApiConverterFactory(moshi);
    }

    private static boolean isResourceList(Type type) {
        if (!(type instanceof ParameterizedType)) return false;
        Class<?> raw = Types.getRawType(type);
        Type[] args = ((ParameterizedType) type).getActualTypeArguments();
        return List.class.isAssignableFrom(raw) && !Document.class.isAssignableFrom(raw) && args.length == 1
                && Resource.class.isAssignableFrom(Types.getRawType(args[0]));
    }

    @Override
    @SuppressWarnings({"unchecked", "rawtypes"})
    public Converter<ResponseBody, ?> responseBodyConverter(Type type, Annotation[] annotations, Retrofit retrofit) {
        Class<?> raw = Types.getRawType(type);
        if (Document.class.isAssignableFrom(raw)) {
            JsonAdapter adapter = moshi.adapter(raw);
            return body -> {
                try (ResponseBody b = body) {
                    return adapter.fromJson(b.source());
                }
            };
        }
        if (Resource.class.isAssignableFrom(raw)) {
            JsonAdapter<h_2> adapter = moshi.adapter(h_2.class);
            return body -> {
                try (ResponseBody b = body) {
                    h_2 document = adapter.fromJson(b.source());
                    return document == null ? null : document.get();
                }
            };
        }
        if (isResourceList(type)) {
            JsonAdapter<b_2> adapter = moshi.adapter(b_2.class);
            return body -> {
                try (ResponseBody b = body) {
                    return adapter.fromJson(b.source());
                }
            };
        }
        return null;
    }

    @Override
    @SuppressWarnings({"unchecked", "rawtypes"})
    public Converter<?, RequestBody> requestBodyConverter(Type type, Annotation[] parameterAnnotations,
            Annotation[] methodAnnotations, Retrofit retrofit) {
        Class<?> raw = Types.getRawType(type);
        if (!Document.class.isAssignableFrom(raw) && !Resource.class.isAssignableFrom(raw) && !isResourceList(type)) {
            return null;
        }
        JsonAdapter adapter = moshi.adapter(Document.class);
        return value -> {
            Buffer buffer = new Buffer();
            if (value instanceof Document) {
                adapter.toJson(buffer, value);
            } else {
                // A bare resource or list is sent as the data of a document, without binding it to one.
                JsonWriter writer = JsonWriter.of(buffer);
                writer.beginObject().name("data");
                moshi.adapter(value instanceof Resource ? value.getClass() : List.class).toJson(writer, value);
                writer.endObject();
                writer.close();
            }
            return RequestBody.create(buffer.readByteString(), MEDIA_TYPE);
        };
    }
}
