package com.bribetra.dot.ca;

import com.bribetra.dot.image.ImageSize;

public interface r {
  void a();

  void a(o0 sizeRotation);

  void a(ImageSize imageSize);

  void b();
}
