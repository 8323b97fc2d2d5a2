/*
 * Immutable value made of a frame count, a duration in milliseconds and a critical flag, all set
 * once in the constructor. toString prints each field on its own line.
 */
package com.bribetra.dot.capture;

import org.jetbrains.annotations.NotNull;

public final class FacePresenceDiscontinuityInterval {
  public final int frameCount;
  public final long durationMillis;
  public final boolean critical;

  public FacePresenceDiscontinuityInterval(int frameCount, long durationMillis, boolean critical) {
    this.frameCount = frameCount;
    this.durationMillis = durationMillis;
    this.critical = critical;
  }

  @NotNull
  @Override
  public String toString() {
    return "FacePresenceDiscontinuityInterval{\nframeCount=" + this.frameCount + ",\ndurationMillis=" + this.durationMillis + ",\ncritical=" + this.critical + ",\n}";
  }
}
