/*
 * Declares the neutral-expression face check as a module: its identifier, a fixed name string, one
 * solver resource entry and a dependency on face detection. Instances come only from the static
 * factory, and the getters return the unmodifiable singleton lists held in its fields.
 */
package com.bribetra.dot.face.expressionneutral;

import com.bribetra.dot.capture.FaceCheckType;
import com.bribetra.dot.capture.Module;
import com.bribetra.dot.capture.ValueTriple;
import com.bribetra.dot.face.modules.DotFaceModule;

import java.util.Collections;
import java.util.List;

public class DotFaceExpressionNeutralModule implements DotFaceModule {

  /**
   * One entry: the solver's raw resource, its SHA-1 resource, and a file name.
   */
  public final List<ValueTriple> solvers = Collections.singletonList(
    ValueTriple.of(R.raw.face_attribute_expression,
      R.raw.face_attribute_expression_sha1, "face-attribute-expression.solver")
  );

  public final List<FaceCheckType> dependencies = Collections.singletonList(FaceCheckType.DETECTION);

  private DotFaceExpressionNeutralModule() {

  }

  public static DotFaceExpressionNeutralModule of() {

    return new DotFaceExpressionNeutralModule();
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

    return Module.EXPRESSION_NEUTRAL;
  }
}
