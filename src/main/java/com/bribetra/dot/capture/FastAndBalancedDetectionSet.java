/*
 * HashSet of Module that is filled with the fast and the balanced detection modules when it is
 * constructed.
 */
package com.bribetra.dot.capture;

import java.util.HashSet;

public final class FastAndBalancedDetectionSet extends HashSet<Module> {
  {
    this.add(Module.DETECTION_FAST);
    this.add(Module.DETECTION_BALANCED);
  }
}
