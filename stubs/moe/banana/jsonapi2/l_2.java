// Stand-in for moshi-jsonapi (not served here): the Moshi factory that reads and writes JSON:API
// resources, relationships and documents for the resource classes given to its builder.
package moe.banana.jsonapi2;

import com.squareup.moshi.Json;
import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonDataException;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;
import com.squareup.moshi.Moshi;
import com.squareup.moshi.Types;
import com.squareup.moshi.internal.Util;

import java.io.IOException;
import java.lang.annotation.Annotation;
import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class l_2 implements JsonAdapter.Factory {
    /** Resource classes by their JSON:API type. */
    final Map<String, Class<?>> types;
    /** Class for types not registered; falls back to the one registered as "default". */
    final Class<?> defaultType;

    public l_2(Map<String, Class<?>> types, Class<?> defaultType) {
        this.types = types;
        this.defaultType = defaultType != null ? defaultType : types.get("default");
    }

    public static final class a_2 {
        public final Map<String, Class<?>> a = new LinkedHashMap<>();
        public Class<?> b;

        /** Registers a class annotated with @JsonApi; other classes are not resources and are left out. */
        public a_2 a(Class<?> type) {
            JsonApi annotation = type.getAnnotation(JsonApi.class);
            if (annotation != null) {
                a.put(annotation.type(), type);
            }
            return this;
        }
    }

    @Override
    public JsonAdapter<?> create(Type type, Set<? extends Annotation> annotations, Moshi moshi) {
        if (!annotations.isEmpty()) return null;
        Class<?> raw = Types.getRawType(type);
        if (raw == JsonBuffer.class) return new JsonBuffer.Adapter().nullSafe();
        if (raw == ResourceIdentifier.class) return new IdentifierAdapter().nullSafe();
        if (raw == HasOne.class) return new HasOne.a_2<>(moshi).nullSafe();
        if (raw == HasMany.class) return new HasMany.Adapter(moshi).nullSafe();
        if (Document.class.isAssignableFrom(raw)) return new DocumentAdapter(raw, moshi).nullSafe();
        if (Resource.class.isAssignableFrom(raw)) return new ResourceAdapter(raw, moshi).nullSafe();
        return null;
    }

    Class<?> typeOf(String type) {
        Class<?> cls = types.get(type);
        if (cls == null) cls = defaultType;
        if (cls == null) throw new JsonDataException("Unknown resource type: " + type);
        return cls;
    }

    static final class IdentifierAdapter extends JsonAdapter<ResourceIdentifier> {
        @Override
        public ResourceIdentifier fromJson(JsonReader reader) throws IOException {
            ResourceIdentifier identifier = new ResourceIdentifier();
            reader.beginObject();
            while (reader.hasNext()) {
                String name = reader.nextName();
                if (name.equals("type")) identifier.setType(reader.nextString());
                else if (name.equals("id")) identifier.setId(reader.nextString());
                else reader.skipValue();
            }
            reader.endObject();
            return identifier;
        }

        @Override
        public void toJson(JsonWriter writer, ResourceIdentifier value) throws IOException {
            writer.beginObject();
            writer.name("type").value(value.getType());
            writer.name("id").value(value.getId());
            writer.endObject();
        }
    }

    /** One field of a resource: an attribute, or a relationship when it holds HasOne/HasMany. */
    static final class Binding {
        final Field field;
        final String name;
        final boolean relationship;
        final JsonAdapter<Object> adapter;

        Binding(Field field, String name, JsonAdapter<Object> adapter) {
            this.field = field;
            this.name = name;
            this.relationship = j_2.class.isAssignableFrom(field.getType());
            this.adapter = adapter;
        }
    }

    static final class ResourceAdapter extends JsonAdapter<Resource> {
        private final Class<?> type;
        private final Map<String, Binding> bindings = new LinkedHashMap<>();

        ResourceAdapter(Class<?> type, Moshi moshi) {
            this.type = type;
            // Kotlin puts a constructor parameter's annotation on the parameter; its fields come in
            // the same order as the primary constructor's parameters.
            Annotation[][] paramAnnotations = new Annotation[0][];
            for (Constructor<?> constructor : type.getDeclaredConstructors()) {
                if (!constructor.isSynthetic() && constructor.getParameterCount() > paramAnnotations.length
                        && (constructor.getParameterCount() == 0
                        || !constructor.getParameterTypes()[constructor.getParameterCount() - 1].getName()
                        .equals("kotlin.jvm.internal.DefaultConstructorMarker"))) {
                    paramAnnotations = constructor.getParameterAnnotations();
                }
            }
            for (Class<?> c = type; c != null && c != Resource.class && c != Object.class; c = c.getSuperclass()) {
                int index = 0;
                for (Field field : c.getDeclaredFields()) {
                    int mod = field.getModifiers();
                    if (Modifier.isStatic(mod) || field.isSynthetic()) continue;
                    Json json = field.getAnnotation(Json.class);
                    if (json == null && c == type && index < paramAnnotations.length) {
                        for (Annotation a : paramAnnotations[index]) {
                            if (a instanceof Json) json = (Json) a;
                        }
                    }
                    // A property declared in a Kotlin class body keeps its annotation on the synthetic
                    // get<Name>$annotations method, not on the field.
                    if (json == null) {
                        String name = field.getName();
                        try {
                            json = c.getDeclaredMethod("get" + Character.toUpperCase(name.charAt(0)) + name.substring(1) + "$annotations")
                                .getAnnotation(Json.class);
                        } catch (NoSuchMethodException ignored) {
                        }
                    }
                    index++;
                    // Only members named with @Json are attributes or relationships; the rest is
                    // the resource's own state.
                    if (Modifier.isTransient(mod) || json == null || json.ignore()) continue;
                    String name = !json.name().equals(Json.UNSET_NAME) ? json.name() : field.getName();
                    if (bindings.containsKey(name)) continue;
                    field.setAccessible(true);
                    Type fieldType = Util.resolve(type, type, field.getGenericType());
                    bindings.put(name, new Binding(field, name,
                            moshi.adapter(fieldType, Util.jsonAnnotations(field), field.getName())));
                }
            }
        }

        @Override
        public Resource fromJson(JsonReader reader) throws IOException {
            Resource resource;
            try {
                Constructor<?> constructor = type.getDeclaredConstructor();
                constructor.setAccessible(true);
                resource = (Resource) constructor.newInstance();
            } catch (ReflectiveOperationException e) {
                throw new JsonDataException("Cannot create " + type.getName() + ": " + e);
            }
            reader.beginObject();
            while (reader.hasNext()) {
                String name = reader.nextName();
                switch (name) {
                    case "type":
                        resource.setType(reader.nextString());
                        break;
                    case "id":
                        resource.setId(g_2.b(reader, JsonAdapterHolder.STRING));
                        break;
                    case "attributes":
                    case "relationships":
                        readMembers(reader, resource);
                        break;
                    default:
                        reader.skipValue();
                }
            }
            reader.endObject();
            return resource;
        }

        private void readMembers(JsonReader reader, Resource resource) throws IOException {
            reader.beginObject();
            while (reader.hasNext()) {
                Binding binding = bindings.get(reader.nextName());
                if (binding == null) {
                    reader.skipValue();
                    continue;
                }
                Object value = reader.peek() == JsonReader.Token.NULL ? reader.nextNull() : binding.adapter.fromJson(reader);
                if (value == null && binding.field.getType().isPrimitive()) continue;
                try {
                    binding.field.set(resource, value);
                } catch (IllegalAccessException e) {
                    throw new AssertionError(e);
                }
            }
            reader.endObject();
        }

        @Override
        public void toJson(JsonWriter writer, Resource value) throws IOException {
            writer.beginObject();
            writer.name("type").value(value.getType());
            if (value.getId() != null) writer.name("id").value(value.getId());
            writeMembers(writer, value, false);
            writeMembers(writer, value, true);
            writer.endObject();
        }

        private void writeMembers(JsonWriter writer, Resource value, boolean relationships) throws IOException {
            boolean opened = false;
            for (Binding binding : bindings.values()) {
                if (binding.relationship != relationships) continue;
                Object fieldValue;
                try {
                    fieldValue = binding.field.get(value);
                } catch (IllegalAccessException e) {
                    throw new AssertionError(e);
                }
                if (fieldValue == null) continue;
                if (!opened) {
                    writer.name(relationships ? "relationships" : "attributes").beginObject();
                    opened = true;
                }
                writer.name(binding.name);
                binding.adapter.toJson(writer, fieldValue);
            }
            if (opened) writer.endObject();
        }
    }

    static final class JsonAdapterHolder {
        static final JsonAdapter<String> STRING = new Moshi.Builder().build().adapter(String.class);
    }

    /** Reads and writes h_2 (one resource), b_2 (a list) and plain documents. */
    final class DocumentAdapter extends JsonAdapter<Document> {
        private final Class<?> type;
        private final Moshi moshi;
        private final JsonAdapter<JsonBuffer> buffers;

        DocumentAdapter(Class<?> type, Moshi moshi) {
            this.type = type;
            this.moshi = moshi;
            this.buffers = moshi.adapter(JsonBuffer.class);
        }

        @SuppressWarnings({"unchecked", "rawtypes"})
        private Resource resource(Object jsonValue) {
            Object type = jsonValue instanceof Map ? ((Map<?, ?>) jsonValue).get("type") : null;
            JsonAdapter adapter = moshi.adapter(typeOf(type == null ? null : type.toString()));
            return (Resource) adapter.fromJsonValue(jsonValue);
        }

        @Override
        @SuppressWarnings({"unchecked", "rawtypes"})
        public Document fromJson(JsonReader reader) throws IOException {
            Object data = null;
            List<Object> included = new ArrayList<>();
            JsonBuffer meta = null;
            JsonBuffer links = null;
            reader.beginObject();
            while (reader.hasNext()) {
                switch (reader.nextName()) {
                    case "data":
                        data = reader.readJsonValue();
                        break;
                    case "included":
                        Object list = reader.readJsonValue();
                        if (list instanceof List) included.addAll((List<?>) list);
                        break;
                    case "meta":
                        meta = g_2.b(reader, buffers);
                        break;
                    case "links":
                        links = g_2.b(reader, buffers);
                        break;
                    default:
                        reader.skipValue();
                }
            }
            reader.endObject();
            Document document;
            if (type == b_2.class || (type == Document.class && data instanceof List)) {
                b_2 array = new b_2();
                if (data instanceof List) {
                    for (Object item : (List<?>) data) array.add(resource(item));
                } else if (data != null) {
                    array.add(resource(data));
                }
                document = array;
            } else {
                h_2 object = new h_2();
                if (data != null) object.set(resource(data));
                document = object;
            }
            for (Object item : included) document.addInclude(resource(item));
            document.meta = meta;
            document.links = links;
            return document;
        }

        @Override
        @SuppressWarnings({"unchecked", "rawtypes"})
        public void toJson(JsonWriter writer, Document value) throws IOException {
            writer.beginObject();
            writer.name("data");
            if (value instanceof b_2) {
                writer.beginArray();
                for (Object item : (b_2<?>) value) writeResource(writer, item);
                writer.endArray();
            } else {
                Object data = value instanceof h_2 ? ((h_2) value).get() : null;
                if (data == null) {
                    boolean old = writer.getSerializeNulls();
                    writer.setSerializeNulls(true);
                    writer.nullValue();
                    writer.setSerializeNulls(old);
                } else {
                    writeResource(writer, data);
                }
            }
            List<Resource> included = value.getIncluded();
            if (!included.isEmpty()) {
                writer.name("included").beginArray();
                for (Resource resource : included) writeResource(writer, resource);
                writer.endArray();
            }
            if (value.meta != null) {
                writer.name("meta");
                buffers.toJson(writer, value.meta);
            }
            writer.endObject();
        }

        @SuppressWarnings({"unchecked", "rawtypes"})
        private void writeResource(JsonWriter writer, Object item) throws IOException {
            JsonAdapter adapter = moshi.adapter(item.getClass());
            adapter.toJson(writer, item);
        }
    }
}
