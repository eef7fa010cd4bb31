/*
 * An empty public class in app.model with no fields, methods or declared constructors.
 */
package app.model;

public class AlbumItem {
}
