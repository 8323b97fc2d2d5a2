/*
 * Maps pose ids 1 to 5 to two weights each, with values 0.0, 0.5 or 1.0; any other id throws
 * NullPointerException.
 */
package com.bribetra.dot.capture;

public abstract class PoseWeights {

    /**
     * For example, id 3 gives primary 1.0 and secondary 0.0, while id 4 gives 1.0 for both.
     */
    public static double primaryWeight(int poseId) {
        switch (poseId) {
            case 1:
                return 0.5;

            case 2:
                return 0.0;

            case 3:
            case 4:
                return 1.0;

            case 5:
                return 0.0;

            default:
                throw new NullPointerException();
        }
    }

    public static double secondaryWeight(int poseId) {
        switch (poseId) {
            case 1:
                return 0.5;

            case 2:
            case 3:
                return 0.0;

            case 4:
            case 5:
                return 1.0;

            default:
                throw new NullPointerException();
        }
    }
}
