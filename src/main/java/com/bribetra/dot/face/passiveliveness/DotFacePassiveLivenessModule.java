/*
 * Declares the passive liveness face check as a module: its identifier, a fixed name string, one
 * solver resource entry and a dependency on face detection. Instances come only from the static
 * factory, and each getter returns an unmodifiable singleton list held in a field.
 */
package com.bribetra.dot.face.passiveliveness;

import com.bribetra.dot.capture.FaceCheckType;
import com.bribetra.dot.capture.Module;
import com.bribetra.dot.capture.ValueTriple;
import com.bribetra.dot.face.modules.DotFaceModule;

import java.util.Collections;
import java.util.List;

public class DotFacePassiveLivenessModule implements DotFaceModule {

  /**
   * One entry: the nearby solver's raw resource, its SHA-1 resource, and a file name.
   */
  public final List<ValueTriple> solvers = Collections.singletonList(
    ValueTriple.of(R.raw.face_attribute_passive_liveness_nearby,
      R.raw.face_attribute_passive_liveness_nearby_sha1, "face-attribute-passive-liveness-nearby.solver")
  );

  public final List<FaceCheckType> dependencies = Collections.singletonList(FaceCheckType.DETECTION);

  private DotFacePassiveLivenessModule() {

  }

  public static DotFacePassiveLivenessModule of() {

    return new DotFacePassiveLivenessModule();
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

    return solvers;
  }

  @Override
  public final Module getId() {

    return Module.PASSIVE_LIVENESS;
  }
}
