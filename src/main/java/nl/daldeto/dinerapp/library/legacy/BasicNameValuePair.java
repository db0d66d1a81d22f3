/*
 * Immutable NameValuePair that keeps the name and value exactly as passed; neither is checked, so
 * either may be null.
 */
package nl.daldeto.dinerapp.library.legacy;

public class BasicNameValuePair implements NameValuePair {

    private final String name;
    private final String value;

    public BasicNameValuePair(String name, String value) {
        this.name = name;
        this.value = value;
    }

    @Override
    public String getName() {
        return name;
    }

    @Override
    public String getValue() {
        return value;
    }
}
