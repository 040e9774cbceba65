// Stand-in for moshi-jsonapi (not served here): a JSON:API resource; its type comes from @JsonApi.
package moe.banana.jsonapi2;

public abstract class Resource extends ResourceIdentifier {
    private transient Document document;

    public Resource() {
        JsonApi annotation = getClass().getAnnotation(JsonApi.class);
        if (annotation != null) {
            setType(annotation.type());
        }
    }

    public Document getDocument() {
        return document;
    }

    public void setDocument(Document document) {
        this.document = document;
    }

    // Resources compare by type and id only, like their identifiers; data classes override this.
    @Override
    public boolean equals(Object o) {
        return super.equals(o);
    }

    @Override
    public int hashCode() {
        return super.hashCode();
    }
}
