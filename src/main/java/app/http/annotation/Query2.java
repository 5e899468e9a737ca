/*
 * Runtime-retained annotation with one string value that may be left out.
 */
package app.http.annotation;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.RUNTIME)
public @interface Query2 {
    String value() default "";
}
