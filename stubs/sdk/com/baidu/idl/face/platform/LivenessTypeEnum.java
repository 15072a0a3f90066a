/*
 * Stand-in for the Baidu face-liveness SDK's LivenessTypeEnum: the actions a liveness check asks
 * the user to perform.
 */
package com.baidu.idl.face.platform;

public enum LivenessTypeEnum {
    Eye,
    Mouth,
    HeadLeftOrRight
}
