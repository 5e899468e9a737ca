/*
 * Runtime annotation with one string member, encoding, which defaults to binary.
 */
package app.http.annotation;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.RUNTIME)
public @interface PartEncoding {
    String encoding() default "binary";
}
