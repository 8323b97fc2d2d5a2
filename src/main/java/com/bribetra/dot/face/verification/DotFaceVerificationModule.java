/*
 * Declares the face verification check as a module: its identifier, a fixed name string, one
 * solver resource entry and a dependency on face detection. Instances come only from the static
 * factory, and the getters return unmodifiable singleton lists held in fields.
 */
package com.bribetra.dot.face.verification;

import com.bribetra.dot.capture.FaceCheckType;
import com.bribetra.dot.capture.Module;
import com.bribetra.dot.capture.ValueTriple;
import com.bribetra.dot.face.modules.DotFaceModule;

import java.util.Collections;
import java.util.List;

public class DotFaceVerificationModule implements DotFaceModule {

  /**
   * One entry: the fast solver's raw resource, its SHA-1 resource and file name.
   */
  public final List<ValueTriple> solvers = Collections.singletonList(
    ValueTriple.of(R.raw.face_verification_fast,
      R.raw.face_verification_fast_sha1, "face-verification-fast.solver")
  );

  public final List<FaceCheckType> dependencies = Collections.singletonList(FaceCheckType.DETECTION);

  private DotFaceVerificationModule() {

  }

  public static DotFaceVerificationModule of() {

    return new DotFaceVerificationModule();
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

    return Module.VERIFICATION;
  }
}
