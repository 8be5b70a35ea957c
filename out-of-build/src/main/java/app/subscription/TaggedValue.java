/*
 * Message result pairing any value with a tag; the constructor takes the value first.
 */
package app.subscription;

public final class TaggedValue implements MessageResult {
    public final String tag;
    public final Object value;

    public TaggedValue(Object value, String tag) {
        this.tag = tag;
        this.value = value;
    }
}
