/*
 * Runtime annotation with an optional value string and an encoding string that defaults to binary.
 */
package app.http.annotation;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.RUNTIME)
public @interface PartValue {
    String value() default "";

    String encoding() default "binary";
}
