/*
 * Message result holding one error text, which is checked through g4.i_2.e before it is stored.
 */
package app.subscription;

public final class ErrorMessage implements MessageResult {
    public final String errorMessage;

    public ErrorMessage(String errorMessage) {
        g4.i_2.e(errorMessage, "errorMessage");
        this.errorMessage = errorMessage;
    }
}
