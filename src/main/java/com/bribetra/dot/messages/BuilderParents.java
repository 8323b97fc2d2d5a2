package com.bribetra.dot.messages;

import com.bribetra.dot.protobuf.GeneratedMessageV3;

/**
 * GeneratedMessageV3.BuilderParent is protected, so only a subclass of GeneratedMessageV3 may name
 * it. The builders stand outside their messages, so they take their parent as an Object and hand
 * it to their superclass through this cast.
 */
abstract class BuilderParents extends GeneratedMessageV3 {
    static BuilderParent of(Object parent) {
        return (BuilderParent) parent;
    }
}
