/*
 * JSON:API to-one relationship that holds at most one resource identifier as its linkage. A nested
 * Moshi adapter reads the relationship object, sending "data" through the linkage setter and
 * keeping "meta" and "links" in separate fields. Writing emits the names data, meta and links in
 * that order. The setter stores only exact ResourceIdentifier instances, rebuilding any other
 * instance from its type and id. Equality and hashing look at the linkage alone.
 */
package moe.banana.jsonapi2;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;
import com.squareup.moshi.Moshi;

import java.io.IOException;
import java.io.Serializable;

public final class HasOne<T extends Resource> extends j_2<T> implements Serializable {
    /**
     * Null means no related resource. The constructor and the reader both assign it through d.
     */
    public ResourceIdentifier F;

    /**
     * Empty relationship; the linkage stays null until set.
     */
    public HasOne() {
    }

    public static final class a_2<T extends Resource> extends JsonAdapter {
        public final JsonAdapter<JsonBuffer> b;
        public final JsonAdapter<ResourceIdentifier> a;

        /**
         * Both delegate adapters are looked up once here and reused for every read and write.
         */
        public a_2(Moshi moshi) {
            this.a = moshi.adapter(ResourceIdentifier.class);
            this.b = moshi.adapter(JsonBuffer.class);
        }

        @Override
        public final Object fromJson(JsonReader jsonReader) throws IOException {
            // A new relationship for each read, so nothing carries over between reads.
            HasOne<T> hasOne = new HasOne<>();
            jsonReader.beginObject();
            while (jsonReader.hasNext()) {
                String name = jsonReader.nextName();
                // The hash narrows the name to one candidate, and equals confirms it; a different
                // name that shares a hash is skipped like any unknown member.
                switch (name.hashCode()) {
                    case 3076010:
                        if (name.equals("data")) {
                            // The identifier that was read goes through d, so a subclass instance
                            // is reduced to its type and id.
                            hasOne.d(g_2.b(jsonReader, this.a));
                            break;
                        } else {
                            jsonReader.skipValue();
                            break;
                        }
                    case 3347973:
                        if (name.equals("meta")) {
                            hasOne.D = g_2.b(jsonReader, this.b);
                            break;
                        } else {
                            jsonReader.skipValue();
                            break;
                        }
                    case 102977465:
                        if (name.equals("links")) {
                            hasOne.E = g_2.b(jsonReader, this.b);
                            break;
                        } else {
                            jsonReader.skipValue();
                            break;
                        }
                    default:
                        // Unknown members are consumed and ignored, so extra keys in the object
                        // don't fail the read.
                        jsonReader.skipValue();
                        break;
                }
            }
            // Reached only after hasNext reports no more members, leaving the reader just past the
            // relationship object.
            jsonReader.endObject();
            return hasOne;
        }

        @Override
        public final void toJson(JsonWriter jsonWriter, Object obj) throws IOException {
            HasOne hasOne = (HasOne) obj;
            jsonWriter.beginObject();
            ResourceIdentifier resourceIdentifier = hasOne.F;
            // The names are written in the fixed order data, meta, links, one per field.
            jsonWriter.name("data");
            g_2.d(jsonWriter, this.a, resourceIdentifier, true);
            JsonBuffer jsonBuffer = hasOne.D;
            jsonWriter.name("meta");
            g_2.d(jsonWriter, this.b, jsonBuffer, false);
            JsonBuffer jsonBuffer2 = hasOne.E;
            jsonWriter.name("links");
            g_2.d(jsonWriter, this.b, jsonBuffer2, false);
            jsonWriter.endObject();
        }
    }

    /**
     * Builds a relationship pointing at the given identifier, normalised through d.
     */
    public HasOne(ResourceIdentifier linkage) {
        d(linkage);
    }

    @Override
    public final boolean equals(Object obj) {
        boolean equal;
        if (this == obj) {
            return true;
        }
        // The exact-class check means a subclass of HasOne never equals a HasOne.
        if (obj == null || HasOne.class != obj.getClass()) {
            return false;
        }
        HasOne hasOne = (HasOne) obj;
        ResourceIdentifier resourceIdentifier = this.F;
        ResourceIdentifier resourceIdentifier2 = hasOne.F;
        // Only the linkage is compared, so the meta and links values don't affect equality. Two
        // relationships with null linkage are equal.
        if (resourceIdentifier != null) {
            equal = resourceIdentifier.equals(resourceIdentifier2);
        } else {
            if (resourceIdentifier2 == null) {
                return true;
            }
            equal = false;
        }
        return equal;
    }

    @Override
    public final int hashCode() {
        ResourceIdentifier resourceIdentifier = this.F;
        // Null linkage hashes to 0, which matches equals treating two null linkages as equal.
        if (resourceIdentifier != null) {
            return resourceIdentifier.hashCode();
        }
        return 0;
    }

    // Subtypes are reduced to a plain identifier holding only type and id.
    public final void d(ResourceIdentifier resourceIdentifier) {
        if (resourceIdentifier == null) {
            this.F = null;
            return;
        }
        // An identifier whose class is exactly ResourceIdentifier is stored as it is, without
        // copying.
        if (ResourceIdentifier.class == resourceIdentifier.getClass()) {
            this.F = resourceIdentifier;
        } else {
            String type = resourceIdentifier.getType();
            String id = resourceIdentifier.getId();
            // Example: a subclass instance with type "articles" and id "1" becomes new
            // ResourceIdentifier("articles", "1"). The recursive call then takes the exact-class
            // branch, so recursion goes only one level.
            d(new ResourceIdentifier(type, id));
        }
    }

    /**
     * Returns the stored identifier itself, not a copy.
     */
    public final ResourceIdentifier getLinkage() {
        return this.F;
    }

    /** The linked resource found in the document, or null. */
    public final T get(Document document) {
        return document.find(this.F);
    }

    @Override
    public final String toString() {
        // Only the linkage appears in the text, not the meta or links values.
        return "HasOne{linkedResource=" + this.F + "}";
    }
}
