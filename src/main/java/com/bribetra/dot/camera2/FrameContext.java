/*
 * Controller state; PreviewDispatcher forwards each call to the current implementation on one
 * thread.
 */
package com.bribetra.dot.camera2;

import com.bribetra.dot.image.ImageSize;

public interface FrameContext {
  void start();

  void setOptions(SizeRotation sizeRotation);

  void setImageSize(ImageSize imageSize);

  void stop();
}
