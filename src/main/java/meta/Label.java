/*
 * Documented annotation for methods, readable at run time, with a single value string that is
 * empty by default, so it can be written as @Label("text").
 */
package meta;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Documented
@Target(ElementType.METHOD)
@Retention(RetentionPolicy.RUNTIME)
public @interface Label {

    String value() default "";

}
