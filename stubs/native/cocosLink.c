/* Stand-in for the game's native library libcocosLink (not rebuilt here): only the one method that
   Java calls. Exiting the game ends the app as an Android app ends its own process. */
#include <jni.h>

JNIEXPORT void JNICALL Java_tw_com_zenreren_cocosLink_cocosLinkExtra_nativeExitGame(JNIEnv *env, jclass caller)
{
    jclass process = (*env)->FindClass(env, "android/os/Process");
    jmethodID myPid = (*env)->GetStaticMethodID(env, process, "myPid", "()I");
    jmethodID killProcess = (*env)->GetStaticMethodID(env, process, "killProcess", "(I)V");
    (*env)->CallStaticVoidMethod(env, process, killProcess, (*env)->CallStaticIntMethod(env, process, myPid));
}
