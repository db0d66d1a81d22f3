/*
 * Read-only access to one pair; BasicNameValuePair is the shown implementation.
 */
package nl.daldeto.dinerapp.library.legacy;

/**
 * A request parameter: a name and its value (the value may be null).
 */
public interface NameValuePair {

    String getName();

    String getValue();
}
