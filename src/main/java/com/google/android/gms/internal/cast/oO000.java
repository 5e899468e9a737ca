/*
 * Empty final class that declares no fields, constructors or methods.
 */
package com.google.android.gms.internal.cast;

public final class oO000 {
}
