/*
 * Stand-in for the app's native library librealm-lib-sok.so (behind JdkmdenJav), which can't be had
 * here. Each native method of JdkmdenJav returns the value of a JVM system property set by the start
 * (the launcher or a test), "stub.native.<method>", or "" when it is unset. The values are the
 * stand-in's own (they point the app at the local stub server); none of the maker's strings is here.
 */
#include <jni.h>

static jstring property(JNIEnv *env, const char *name) {
    jclass system = (*env)->FindClass(env, "java/lang/System");
    jmethodID get = (*env)->GetStaticMethodID(env, system, "getProperty", "(Ljava/lang/String;)Ljava/lang/String;");
    jstring value = (jstring) (*env)->CallStaticObjectMethod(env, system, get, (*env)->NewStringUTF(env, name));
    return value != NULL ? value : (*env)->NewStringUTF(env, "");
}

#define NATIVE(method) \
    JNIEXPORT jstring JNICALL Java_com_lanlevan_musicdownloader_app_utils_JdkmdenJav_##method(JNIEnv *env, jclass cls) { \
        return property(env, "stub.native." #method); \
    }

NATIVE(kdJirj)
NATIVE(jkeey)
NATIVE(serv)
NATIVE(servTub)
NATIVE(xKey)
NATIVE(xKeyS)
