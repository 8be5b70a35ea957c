/*
 * Observer that, on each change, has its host's handler run a kind-0 MainThreadTask holding this
 * listener and the new value on the main thread.
 */
package app.bridge;

import camera.ObservedValue;

public final class HostListener implements camera.Observer {
    public final ApiHost host;

    public HostListener(ApiHost host) {
        this.host = host;
    }

    @Override // camera.Observer
    public final void onChanged(ObservedValue value) {
        this.host.handler.runOnMainThread(new MainThreadTask(0, this, value));
    }
}
