// Stand-in for moshi-jsonapi (not served here): a JSON:API document with its included resources.
package moe.banana.jsonapi2;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

/**
 * Carries no errors list, unlike moshi-jsonapi's Document, whose getErrors and hasError give a
 * response's JSON:API errors.
 */
public abstract class Document implements Serializable {
    private final Document parent;
    private final Map<ResourceIdentifier, Resource> included = new LinkedHashMap<>();
    JsonBuffer meta;

    public JsonBuffer getMeta() {
        return meta;
    }
    JsonBuffer links;

    public Document() {
        this(null);
    }

    public Document(Document parent) {
        this.parent = parent;
    }

    /** Binds a resource, or each resource of a collection, to the document (null unbinds). */
    public static void bindDocument(Document document, Object value) {
        if (value instanceof Resource) {
            ((Resource) value).setDocument(document);
        } else if (value instanceof Iterable) {
            for (Object item : (Iterable<?>) value) {
                bindDocument(document, item);
            }
        }
    }

    public boolean addInclude(Resource resource) {
        if (parent != null) {
            return parent.addInclude(resource);
        }
        included.put(new ResourceIdentifier(resource.getType(), resource.getId()), resource);
        resource.setDocument(this);
        return true;
    }

    public List<Resource> getIncluded() {
        return parent != null ? parent.getIncluded() : new ArrayList<>(included.values());
    }

    /** The data resources of this document (none by default). */
    @SuppressWarnings("unchecked")
    Iterable<? extends ResourceIdentifier> data() {
        return this instanceof Iterable ? (Iterable<? extends ResourceIdentifier>) this : new ArrayList<>();
    }

    public <T extends Resource> T find(ResourceIdentifier identifier) {
        return identifier == null ? null : find(identifier.getType(), identifier.getId());
    }

    @SuppressWarnings("unchecked")
    public <T extends Resource> T find(String type, String id) {
        for (ResourceIdentifier item : data()) {
            if (item instanceof Resource && Objects.equals(type, item.getType()) && Objects.equals(id, item.getId())) {
                return (T) item;
            }
        }
        if (parent != null) {
            return parent.find(type, id);
        }
        return (T) included.get(new ResourceIdentifier(type, id));
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        return included.equals(((Document) o).included);
    }

    @Override
    public int hashCode() {
        return included.hashCode();
    }
}
