/*
 * Message result holding a value and a tag, with the value as the first constructor argument.
 */
package app.subscription;

public final class ValueResult implements MessageResult {
    public final String tag;
    public final Object value;

    public ValueResult(Object value, String tag) {
        this.tag = tag;
        this.value = value;
    }
}
