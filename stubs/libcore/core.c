/*
 * Stand-in for the native library "core" that com.bribetra.dot.core.libcore.DefaultLibCore loads
 * (the maker's tamper probe, which is not available here). It answers the one request the SDK
 * sends, the tamper-evidence request, with no evidence: an empty array.
 *
 * A request is two little-endian 32-bit integers, 0 and the method id, followed by the method's
 * payload. A request shorter than that or naming another method is refused with
 * IllegalArgumentException.
 */
#include <jni.h>

#define METHOD_TAMPEREVIDENCE_GETDEX 0

static jint read_int_le(const jbyte *bytes) {
    const unsigned char *b = (const unsigned char *) bytes;
    return (jint) (b[0] | (b[1] << 8) | (b[2] << 16) | ((unsigned int) b[3] << 24));
}

JNIEXPORT jbyteArray JNICALL
Java_com_bribetra_dot_core_libcore_DefaultLibCore_call(JNIEnv *env, jobject self, jbyteArray input) {
    jsize length = (*env)->GetArrayLength(env, input);
    jbyte header[8];
    if (length < 8) {
        (*env)->ThrowNew(env, (*env)->FindClass(env, "java/lang/IllegalArgumentException"), "request too short");
        return NULL;
    }
    (*env)->GetByteArrayRegion(env, input, 0, 8, header);
    if (read_int_le(header + 4) != METHOD_TAMPEREVIDENCE_GETDEX) {
        (*env)->ThrowNew(env, (*env)->FindClass(env, "java/lang/IllegalArgumentException"), "unknown method");
        return NULL;
    }
    return (*env)->NewByteArray(env, 0);
}
