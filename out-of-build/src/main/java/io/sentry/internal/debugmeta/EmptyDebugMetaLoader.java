/*
 * Always returns null, the same result Dispatcher gives when no debug-meta file loads, through one
 * shared instance.
 */
package io.sentry.internal.debugmeta;

import java.util.List;

public final class EmptyDebugMetaLoader implements DebugMetaLoader {

  public static final EmptyDebugMetaLoader INSTANCE = new EmptyDebugMetaLoader();

  @Override
  public final List readDebugMetaProperties() {
    return null;
  }
}
