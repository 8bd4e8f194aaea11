/*
 * Stand-in for the native library libHttpSecretKey.so that com.evrilin.module.http.encrypt.HttpSecretKey
 * loads: it holds the app's native key (16 characters, the AES key of the secret-key refresh) and lets
 * setSecretKey replace it. The stand-in backend (stubs/server, StubCrypto) wraps its keys with the same value.
 */
#include <jni.h>
#include <string.h>

static char g_key[256] = "EvStubNativeK3y!";

JNIEXPORT jstring JNICALL
Java_com_evrilin_module_http_encrypt_HttpSecretKey_getSecretKey(JNIEnv *env, jclass clazz) {
    return (*env)->NewStringUTF(env, g_key);
}

JNIEXPORT void JNICALL
Java_com_evrilin_module_http_encrypt_HttpSecretKey_setSecretKey(JNIEnv *env, jclass clazz, jstring key) {
    if (key == NULL) {
        return;
    }
    const char *chars = (*env)->GetStringUTFChars(env, key, NULL);
    if (chars == NULL) {
        return;
    }
    strncpy(g_key, chars, sizeof(g_key) - 1);
    g_key[sizeof(g_key) - 1] = '\0';
    (*env)->ReleaseStringUTFChars(env, key, chars);
}
