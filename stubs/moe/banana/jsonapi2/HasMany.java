// Stand-in for moshi-jsonapi (not served here): a to-many relationship of resource identifiers.
package moe.banana.jsonapi2;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;
import com.squareup.moshi.Moshi;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class HasMany<T extends Resource> extends j_2<T> implements Iterable<ResourceIdentifier> {
    public final List<ResourceIdentifier> linkages = new ArrayList<>();

    public HasMany(ResourceIdentifier... identifiers) {
        for (ResourceIdentifier identifier : identifiers) {
            add(identifier);
        }
    }

    public boolean add(ResourceIdentifier identifier) {
        return linkages.add(new ResourceIdentifier(identifier.getType(), identifier.getId()));
    }

    /** The linked resources found in the document, in linkage order; unresolved ones are left out. */
    @SuppressWarnings("unchecked")
    public List<T> get(Document document) {
        List<T> list = new ArrayList<>();
        for (ResourceIdentifier identifier : linkages) {
            T resource = document.find(identifier);
            if (resource != null) list.add(resource);
        }
        return list;
    }

    @Override
    public Iterator<ResourceIdentifier> iterator() {
        return linkages.iterator();
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof HasMany && linkages.equals(((HasMany<?>) o).linkages);
    }

    @Override
    public int hashCode() {
        return linkages.hashCode();
    }

    @Override
    public String toString() {
        return "HasMany{linkedResources=" + linkages + "}";
    }

    static final class Adapter extends JsonAdapter<HasMany<?>> {
        private final JsonAdapter<ResourceIdentifier> identifiers;
        private final JsonAdapter<JsonBuffer> buffers;

        Adapter(Moshi moshi) {
            identifiers = moshi.adapter(ResourceIdentifier.class);
            buffers = moshi.adapter(JsonBuffer.class);
        }

        @Override
        public HasMany<?> fromJson(JsonReader reader) throws IOException {
            HasMany<Resource> hasMany = new HasMany<>();
            reader.beginObject();
            while (reader.hasNext()) {
                switch (reader.nextName()) {
                    case "data":
                        if (reader.peek() == JsonReader.Token.NULL) {
                            reader.nextNull();
                            break;
                        }
                        reader.beginArray();
                        while (reader.hasNext()) hasMany.add(identifiers.fromJson(reader));
                        reader.endArray();
                        break;
                    case "meta":
                        hasMany.D = g_2.b(reader, buffers);
                        break;
                    case "links":
                        hasMany.E = g_2.b(reader, buffers);
                        break;
                    default:
                        reader.skipValue();
                }
            }
            reader.endObject();
            return hasMany;
        }

        @Override
        public void toJson(JsonWriter writer, HasMany<?> value) throws IOException {
            writer.beginObject();
            writer.name("data").beginArray();
            for (ResourceIdentifier identifier : value.linkages) identifiers.toJson(writer, identifier);
            writer.endArray();
            writer.name("meta");
            g_2.d(writer, buffers, value.D, false);
            writer.name("links");
            g_2.d(writer, buffers, value.E, false);
            writer.endObject();
        }
    }
}
