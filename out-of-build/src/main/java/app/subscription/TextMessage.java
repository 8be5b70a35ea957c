/*
 * Message result that carries one text string, stored as given.
 */
package app.subscription;

public final class TextMessage implements MessageResult {
    public final String text;

    public TextMessage(String text) {
        this.text = text;
    }
}
