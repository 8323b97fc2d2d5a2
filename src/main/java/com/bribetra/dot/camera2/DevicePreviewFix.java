package com.bribetra.dot.camera2;

import android.os.Build;

import androidx.camera.view.PreviewView;

import java.util.Locale;

public abstract class DevicePreviewFix {

  // Scales the preview down on two specific device models, along the axis chosen by the rotation.
  public static void applyScaleWorkaround(PreviewView previewView, int relativeRotation) {
    // Locale.ENGLISH keeps upper-casing independent of the device language, so the name
    // comparisons below stay stable.
    String deviceName = Build.DEVICE.toUpperCase(Locale.ENGLISH);
    boolean isSamsungJ5 = deviceName.equals("ON5XELTE") && Build.VERSION.SDK_INT >= 26;
    boolean isSamsungA3 = deviceName.equals("A3Y17LTE");
    boolean needsScaleFix = isSamsungJ5 || isSamsungA3;
    if (needsScaleFix) {
      // Only one axis is scaled to 75%. Values 1 and 3 shrink X, and every other value shrinks Y.
      if ((relativeRotation != 1 && relativeRotation != 3)) {
        previewView.setScaleY(0.75f);
      } else {
        previewView.setScaleX(0.75f);
      }
    }
  }

}
