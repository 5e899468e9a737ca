/*
 * Runtime annotation pairing a required string value with an encoded flag defaulting to false.
 */
package app.http.annotation;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.RUNTIME)
public @interface HeaderMap {
    String value();
    boolean encoded() default false;
}
