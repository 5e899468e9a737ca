/*
 * Runtime-retained annotation whose single string value may be omitted when applied.
 */
package app.http.annotation;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.RUNTIME)
public @interface Header {
    String value() default "";
}
