/*
 * Unchecked exception adding nothing to RuntimeException; with only the default constructor, it
 * carries no message or cause.
 */
package gggggg;

public class UncheckedException extends RuntimeException

{
}
