/*
 * Working replacement for the maker's library class, written from this project's callers: its
 * only user, DocumentResourceStreamFactory, extends it and calls nothing on it.
 */
package se.digitman.util;

/**
 * Base class of the resource stream factories.
 */
public class ResourceStreamFactory {
}
