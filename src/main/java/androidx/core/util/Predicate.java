/*
 * Defines a test over values of T plus ways to combine tests: and, or and negate wrap this
 * predicate, not negates a given one, and isEqual builds an equality test whose construction
 * depends on whether the target is null. The combined logic sits in private methods, and the
 * static forwarders at the top let callers outside the interface reach them.
 */
package androidx.core.util;

import android.annotation.SuppressLint;

import androidx.core.content.OooO0o_2;

import java.util.Objects;

@SuppressLint({"UnknownNullness"})
public interface Predicate<T> {
    // Static bridges to the private lambda bodies below.
    static boolean OooO00o(Predicate predicate, Object obj) {
        return predicate._lambda$negate$1(obj);
    }

    static boolean OooO0O0(Predicate predicate, Predicate other, Object obj) {
        return predicate._lambda$and$0(other, obj);
    }

    static boolean OooO0OO(Object obj, Object other) {
        return _lambda$isEqual$4(obj, other);
    }

    static boolean OooO0Oo(Predicate predicate, Predicate other, Object obj) {
        return predicate._lambda$or$2(other, obj);
    }

    static boolean OooO0o0(Object obj) {
        return _lambda$isEqual$3(obj);
    }

    @SuppressLint({"MissingNullability"})
    static <T> Predicate<T> isEqual(@SuppressLint({"MissingNullability"}) Object target) {
        return target == null ? new OooO0o_2(11) : new OooO0O0_2(target, 0);
    }

    private boolean _lambda$and$0(Predicate other, Object obj) {
        // Short-circuits: other.test runs only when this predicate accepts the value.
        return test((T) obj) && other.test(obj);
    }

    private static boolean _lambda$isEqual$3(Object obj) {
        return Objects.isNull(obj);
    }

    private static boolean _lambda$isEqual$4(Object obj, Object other) {
        // Calls equals on obj, so a null obj throws NullPointerException.
        return obj.equals(other);
    }

    private boolean _lambda$negate$1(Object obj) {
        return !test((T) obj);
    }

    private boolean _lambda$or$2(Predicate other, Object obj) {
        // Short-circuits the other way: other.test runs only when this predicate rejects the
        // value.
        return test((T) obj) || other.test(obj);
    }

    @SuppressLint({"MissingNullability"})
    static <T> Predicate<T> not(@SuppressLint({"MissingNullability"}) Predicate<? super T> predicate) {
        Objects.requireNonNull(predicate);
        // Relies on the argument's own negate, so any override of it decides the result; the cast
        // holds because a predicate over a supertype of T accepts every T.
        return (Predicate<T>) predicate.negate();
    }

    @SuppressLint({"MissingNullability"})
    default Predicate<T> and(@SuppressLint({"MissingNullability"}) Predicate<? super T> other) {
        // A null other fails here, when combining, rather than later when test is called.
        Objects.requireNonNull(other);
        return new OooO00o_2(this, other, 1);
    }

    @SuppressLint({"MissingNullability"})
    default Predicate<T> negate() {
        return new OooO0O0_2(this, 1);
    }

    @SuppressLint({"MissingNullability"})
    default Predicate<T> or(@SuppressLint({"MissingNullability"}) Predicate<? super T> other) {
        Objects.requireNonNull(other);
        return new OooO00o_2(this, other, 0);
    }

    boolean test(T t);
}
