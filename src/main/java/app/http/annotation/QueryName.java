/*
 * Runtime-retained annotation with a single optional string value.
 */
package app.http.annotation;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.RUNTIME)
public @interface QueryName {
    String value() default "";
}
