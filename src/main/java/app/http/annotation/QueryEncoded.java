/*
 * Runtime annotation carrying one boolean flag, encoded, which defaults to false.
 */
package app.http.annotation;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.RUNTIME)
public @interface QueryEncoded {
    boolean encoded() default false;
}
