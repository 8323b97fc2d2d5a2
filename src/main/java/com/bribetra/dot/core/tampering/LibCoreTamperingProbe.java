/*
 * Obtains tamper evidence by sending a small fixed request to the shared DefaultLibCore and
 * returning the bytes it replies with.
 */
package com.bribetra.dot.core.tampering;

import com.bribetra.dot.core.libcore.DefaultLibCore;
import com.bribetra.dot.core.libcore.LibCore;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

import org.jetbrains.annotations.NotNull;

public final class LibCoreTamperingProbe implements TamperEvidence {
  private static final int METHOD_TAMPEREVIDENCE_GETDEX = 0;

  {
    // Reading this static field makes the JVM initialize DefaultLibCore when a probe is
    // constructed, before getEvidence runs.
    LibCore instance = DefaultLibCore.INSTANCE;
  }

  @NotNull
  @Override
  public byte[] getEvidence() {
    byte[] dex = new byte[0];
    LibCore libCore = DefaultLibCore.INSTANCE;

    // Request: two little-endian ints followed by the payload
    ByteBuffer buffer = ByteBuffer.allocate(Integer.BYTES * 2 + dex.length).order(ByteOrder.LITTLE_ENDIAN);
    buffer.putInt(0);
    buffer.putInt(METHOD_TAMPEREVIDENCE_GETDEX);
    buffer.put(dex);

    return libCore.call(buffer.array());
  }
}
