/*
 * Keeps two fixed byte arrays as public static fields, each allocated once at class load.
 */
package com.bribetra.dot.core.telemetry;

public abstract class TelemetryConstants {
  public static final byte[] keyBytes = new byte[]{89, 79, 85, 82, 95, 65, 80, 80, 95, 75, 69, 89};
  public static final byte[] endpointBytes = new byte[]{104, 116, 116, 112, 115, 58, 47, 47, 116, 101, 108, 101, 109, 101, 116, 114, 121, 46, 101, 120, 97, 109, 112, 108, 101};
}
