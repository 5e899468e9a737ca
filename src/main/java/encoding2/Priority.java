/*
 * Three levels whose declaration order fixes ordinal() and compareTo: DEFAULT is 0, VERY_LOW is 1
 * and HIGHEST is 2.
 */
package encoding2;

public enum Priority {

    DEFAULT,

    VERY_LOW,

    HIGHEST

}
