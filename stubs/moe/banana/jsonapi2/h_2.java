// Stand-in for moshi-jsonapi (not served here): a document whose data is one resource.
package moe.banana.jsonapi2;

import java.util.ArrayList;
import java.util.List;

public final class h_2<DATA extends ResourceIdentifier> extends Document {
    private DATA data;

    public h_2() {
    }

    public h_2(DATA data) {
        set(data);
    }

    public DATA get() {
        return data;
    }

    public void set(DATA data) {
        bindDocument(null, this.data);
        this.data = data;
        bindDocument(this, data);
    }

    public boolean hasData() {
        return data != null;
    }

    @Override
    Iterable<? extends ResourceIdentifier> data() {
        List<ResourceIdentifier> list = new ArrayList<>();
        if (data != null) list.add(data);
        return list;
    }
}
