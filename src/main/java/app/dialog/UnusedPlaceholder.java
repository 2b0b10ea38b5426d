/*
 * Declares an empty public class with no fields, methods or behaviour.
 */
package app.dialog;

public class UnusedPlaceholder {
}
