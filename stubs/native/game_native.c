/*
 * Stand-in for the game's native side (the Cocos2d-x C++ library). It implements the natives of
 * JniComm and JalverenSocketJNI; each hands its call on to the game's script engine,
 * Cocos2dxJavascriptJavaBridge.evalString, as "name(arg,arg)".
 */
#include <jni.h>
#include <stdio.h>
#include <stdlib.h>
#include <string.h>

static void eval(JNIEnv *env, const char *name, const char *a, const char *b) {
    size_t len = strlen(name) + strlen(a) + (b ? strlen(b) : 0) + 4;
    char *script = malloc(len);
    if (b) {
        snprintf(script, len, "%s(%s,%s)", name, a, b);
    } else {
        snprintf(script, len, "%s(%s)", name, a);
    }
    jclass bridge = (*env)->FindClass(env, "org/cocos2dx/lib/Cocos2dxJavascriptJavaBridge");
    jmethodID evalString = (*env)->GetStaticMethodID(env, bridge, "evalString", "(Ljava/lang/String;)I");
    (*env)->CallStaticIntMethod(env, bridge, evalString, (*env)->NewStringUTF(env, script));
    free(script);
}

static void evalStrings(JNIEnv *env, const char *name, jstring a, jstring b) {
    const char *first = a ? (*env)->GetStringUTFChars(env, a, NULL) : "null";
    const char *second = b ? (*env)->GetStringUTFChars(env, b, NULL) : "null";
    eval(env, name, first, second);
    if (a) (*env)->ReleaseStringUTFChars(env, a, first);
    if (b) (*env)->ReleaseStringUTFChars(env, b, second);
}

static void evalSign(JNIEnv *env, const char *name, jint sign, jstring data) {
    char number[16];
    snprintf(number, sizeof number, "%d", (int) sign);
    if (data) {
        const char *text = (*env)->GetStringUTFChars(env, data, NULL);
        eval(env, name, number, text);
        (*env)->ReleaseStringUTFChars(env, data, text);
    } else {
        eval(env, name, number, NULL);
    }
}

JNIEXPORT void JNICALL Java_com_jalveren_fyplatform_jni_JniComm_httpRespNative(JNIEnv *env, jclass cls, jstring url, jstring body) {
    evalStrings(env, "httpRespNative", url, body);
}

JNIEXPORT void JNICALL Java_com_jalveren_fyplatform_jni_JniComm_callNativeMethodAyscResp(JNIEnv *env, jclass cls, jstring tag, jstring data) {
    evalStrings(env, "callNativeMethodAyscResp", tag, data);
}

JNIEXPORT void JNICALL Java_com_jalveren_socket_JalverenSocketJNI_onConnectedWithSign(JNIEnv *env, jclass cls, jint sign) {
    evalSign(env, "onConnectedWithSign", sign, NULL);
}

JNIEXPORT void JNICALL Java_com_jalveren_socket_JalverenSocketJNI_onReceiveDataWithData(JNIEnv *env, jclass cls, jint sign, jstring data) {
    evalSign(env, "onReceiveDataWithData", sign, data);
}

JNIEXPORT void JNICALL Java_com_jalveren_socket_JalverenSocketJNI_onDisconnectedWithSign(JNIEnv *env, jclass cls, jint sign) {
    evalSign(env, "onDisconnectedWithSign", sign, NULL);
}

JNIEXPORT void JNICALL Java_com_jalveren_socket_JalverenSocketJNI_onErrorWithSign(JNIEnv *env, jclass cls, jint sign) {
    evalSign(env, "onErrorWithSign", sign, NULL);
}

JNIEXPORT void JNICALL Java_com_jalveren_socket_JalverenSocketJNI_onHeartBeatWithSign(JNIEnv *env, jclass cls, jint sign) {
    evalSign(env, "onHeartBeatWithSign", sign, NULL);
}
