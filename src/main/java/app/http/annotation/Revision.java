/*
 * Runtime-visible annotation with one string value that need not be given.
 */
package app.http.annotation;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.RUNTIME)
public @interface Revision {
    String value() default "";
}
