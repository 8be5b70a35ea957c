/*
 * Operation state that holds only a name string, stored as given.
 */
package app.subscription;

public final class NamedOperationState implements OperationState {
    public final String name;

    public NamedOperationState(String name) {
        this.name = name;
    }
}
