package com.bribetra.dot.ca;

import android.view.View;

import androidx.camera.view.PreviewView;

import com.bribetra.dot.camera.newarchitecture.ViewSizeChangeListener$1;

import kotlin.jvm.functions.Function2;

public final class m1 {
  public final PreviewView a;
  public final View.OnLayoutChangeListener b;

  public static final void a(Function2 function2, View view, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
    // Reports the view's current size; the bounds passed to the listener are ignored.
    function2.invoke(view.getWidth(), view.getHeight());
  }

  public m1(PreviewView view, v fragment, Function2 sizeChangeCallback) {
    this.a = view;
    // The listener is only created here and not added to the view; the constructor registers just
    // a lifecycle observer.
    this.b = (changedView, left, top, right, bottom, oldLeft, oldTop, oldRight, oldBottom) -> a(sizeChangeCallback,
        changedView, left, top, right, bottom, oldLeft, oldTop, oldRight, oldBottom);
    fragment.getLifecycle().addObserver(new ViewSizeChangeListener$1(this));
  }
}
