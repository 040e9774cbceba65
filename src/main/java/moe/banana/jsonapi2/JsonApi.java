/*
 * Runtime-retained class annotation carrying a model's JSON:API type string, readable by
 * reflection.
 */
package moe.banana.jsonapi2;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Target({ElementType.TYPE})
@Retention(RetentionPolicy.RUNTIME)
@Documented
public @interface JsonApi {

    @Deprecated
    int priority() default 100;

    // Has no default, so every use must set it.
    String type();

    i_2 policy() default i_2.SERIALIZATION_AND_DESERIALIZATION;
}
