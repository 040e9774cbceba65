/*
 * Config wrapper that sends every read to an inner config, plus a builder that starts from a fresh
 * mutable config. from hands the source config's g method an EventMetadataLoader holding the new
 * builder and the source. build wraps whatever n_2.A produces from the builder's mutable config.
 */
package app.callbacks;

import androidx.camera.core.impl.f_2;
import androidx.camera.core.impl.l_2;
import androidx.camera.core.impl.m_2;
import androidx.camera.core.impl.n_2;
import androidx.camera.core.impl.p_2;

import java.util.Set;

import camera.pipeline.z_2;

public class ForwardingConfig implements p_2 {
    /**
     * Every interface method reaches this field through b(), so all reads go to the same inner
     * config.
     */
    public final f_2 config;

    public ForwardingConfig(f_2 config) {
        super();
        this.config = config;
        return;
    }

    @Override
    public final Object a(f_2.a_2 key) {
        return this.b().a(key);
    }

    @Override
    public final f_2 b() {
        return this.config;
    }

    @Override
    public final Set c() {
        return this.b().c();
    }

    @Override
    public final Object d(f_2.a_2 key, Object data) {
        return this.b().d(key, data);
    }

    @Override
    public final f_2.b_2 e(f_2.a_2 key) {
        return this.b().e(key);
    }

    @Override
    public final void g(EventMetadataLoader matcher) {
        this.b().g(matcher);
    }

    @Override
    public final boolean i(f_2.a_2 key) {
        // The key is cast to a concrete key type before delegating.
        return this.b().i((androidx.camera.core.impl.a_2) key);
    }

    @Override
    public final Object l(f_2.a_2 key, f_2.b_2 value) {
        return this.b().l(key, value);
    }

    @Override
    public final Set r(f_2.a_2 key) {
        return this.b().r(key);
    }

    public static final class Builder implements z_2<ForwardingConfig> {
        public final m_2 mutableConfig;

        public Builder() {
            super();
            // Each builder gets its own new mutable config, so builders do not share state.
            this.mutableConfig = m_2.B();
            return;
        }

        @Override
        public final l_2 a() {
            throw null;
        }

        public static Builder from(f_2 config) {
            Builder builder0 = new Builder();
            config.g(new EventMetadataLoader(builder0, config));
            return builder0;
        }

        public final ForwardingConfig build() {
            return new ForwardingConfig(n_2.A(this.mutableConfig));
        }
    }
}
