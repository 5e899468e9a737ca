/*
 * Runtime annotation requiring a string value, plus an encoded flag defaulting to false.
 */
package app.http.annotation;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.RUNTIME)
public @interface Field2 {
    String value();

    boolean encoded() default false;
}
