package com.bribetra.dot.face.liveness.eyegaze;

import com.bribetra.dot.capture.FaceCheckType;
import com.bribetra.dot.capture.Module;
import com.bribetra.dot.capture.ValueTriple;
import com.bribetra.dot.face.modules.DotFaceModule;

import java.util.Collections;
import java.util.List;

/**
 * The module that EyeGazeLivenessFragment requires (FaceCheckType.EYE_GAZE_LIVENESS). Same shape as
 * the other face modules; the gaze is followed by the engine's tracker, so it brings no solvers.
 */
public class DotFaceEyeGazeLivenessModule implements DotFaceModule {

  public final List<FaceCheckType> dependencies = Collections.singletonList(FaceCheckType.DETECTION);

  private DotFaceEyeGazeLivenessModule() {

  }

  public static DotFaceEyeGazeLivenessModule of() {

    return new DotFaceEyeGazeLivenessModule();
  }

  @Override
  public final List<FaceCheckType> getDependencies() {

    return dependencies;
  }

  @Override
  public final String getName() {

    return "8.6.1";
  }

  @Override
  public final List<ValueTriple> getFeatures() {

    return Collections.emptyList();
  }

  @Override
  public final Module getId() {

    return Module.EYE_GAZE_LIVENESS;
  }
}
