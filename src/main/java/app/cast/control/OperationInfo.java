/*
 * Empty result holder passed to SequencedCallback.onResult, and parseSequenceInfo returns a fresh
 * one.
 */
package app.cast.control;

public final class OperationInfo
{

}
