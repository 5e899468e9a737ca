/*
 * Runtime-visible annotation whose only member, encoded, stays false unless set.
 */
package app.http.annotation;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.RUNTIME)
public @interface EncodedPath {
    boolean encoded() default false;
}
