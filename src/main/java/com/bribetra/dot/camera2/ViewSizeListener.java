package com.bribetra.dot.camera2;

import android.view.View;

import androidx.camera.view.PreviewView;

import com.bribetra.dot.camera.newarchitecture.ViewSizeLifecycleObserver;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ViewSizeListener {
  public final PreviewView view;
  public final View.OnLayoutChangeListener layoutListener;

  public static final void a(Function2<Integer, Integer, Unit> function2, View view, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
    // Reports the view's current size; the bounds passed to the listener are ignored.
    function2.invoke(view.getWidth(), view.getHeight());
  }

  public ViewSizeListener(PreviewView view, CameraFragment fragment, Function2<Integer, Integer, Unit> sizeChangeCallback) {
    this.view = view;
    // The listener is only created here and not added to the view; the constructor registers just
    // a lifecycle observer.
    this.layoutListener = (changedView, left, top, right, bottom, oldLeft, oldTop, oldRight, oldBottom) -> a(sizeChangeCallback,
        changedView, left, top, right, bottom, oldLeft, oldTop, oldRight, oldBottom);
    fragment.getLifecycle().addObserver(new ViewSizeLifecycleObserver(this));
  }
}
