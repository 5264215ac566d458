/*
 * Stand-in for the native SIP client library behind org.libsdl.app.SIPActivity's native methods,
 * which can't be had (no SIP stack or media is rebuilt). It keeps the call state, records the
 * DTMF digits and mute, counts the RTP bytes the call would send (20 ms G.711 packets while not
 * muted, RFC 4733 packets per digit) and reports them as a bandwidth figure. Its main loop calls
 * SIPActivity's libraryStartedCallback and callStartedCallback on the running SIPActivity; the
 * call's SIPActivity gets callEndedCallback when the call is released or the client stopped.
 * The build compiles it with gcc for the machine it runs on (libsipclient.so).
 */
#include <jni.h>
#include <pthread.h>
#include <stdio.h>
#include <time.h>

#define AUDIO_PACKET_MS 20
#define AUDIO_PACKET_BYTES (12 + 160) /* RTP header + 20 ms of G.711 */
#define DTMF_PACKET_BYTES (12 + 4)    /* RTP header + RFC 4733 event */
#define DTMF_PACKETS 3                /* the event's end packet is sent three times */

enum state { IDLE, STARTED, CALLING, IN_CALL };

static pthread_mutex_t lock = PTHREAD_MUTEX_INITIALIZER;
static enum state state = IDLE;
static int library_announced = 0;
static int muted = 0;
static char dtmf[64];
static size_t dtmf_length = 0;
static long long bytes_sent = 0;
static long long call_begin_ms = 0;
static long long last_packet_ms = 0;
static jobject parent = NULL;
static jobject call_activity = NULL;

static long long now_ms(void)
{
    struct timespec t;
    clock_gettime(CLOCK_MONOTONIC, &t);
    return t.tv_sec * 1000LL + t.tv_nsec / 1000000;
}

static void callback(JNIEnv *env, jobject activity, const char *name)
{
    jmethodID method = (*env)->GetMethodID(env, (*env)->GetObjectClass(env, activity), name, "()V");
    (*env)->CallVoidMethod(env, activity, method);
}

/* Ends the call under the lock; returns the SIPActivity (a global reference) to tell, if any. */
static jobject end_call(void)
{
    jobject activity = call_activity;
    if (state == CALLING || state == IN_CALL) {
        state = STARTED;
    }
    call_activity = NULL;
    return activity;
}

static void tell_call_ended(JNIEnv *env, jobject activity)
{
    if (activity != NULL) {
        callback(env, activity, "callEndedCallback");
        (*env)->DeleteGlobalRef(env, activity);
    }
}

JNIEXPORT void JNICALL Java_org_libsdl_app_SIPActivity_SetParent(JNIEnv *env, jclass cls, jobject activity)
{
    pthread_mutex_lock(&lock);
    if (parent != NULL) {
        (*env)->DeleteGlobalRef(env, parent);
    }
    parent = activity == NULL ? NULL : (*env)->NewGlobalRef(env, activity);
    pthread_mutex_unlock(&lock);
}

JNIEXPORT void JNICALL Java_org_libsdl_app_SIPActivity_SIPClientStart(JNIEnv *env, jclass cls, jobject activity, jstring registerHost, jstring registerName)
{
    pthread_mutex_lock(&lock);
    if (state == IDLE) {
        state = STARTED;
        library_announced = 0;
    }
    pthread_mutex_unlock(&lock);
}

JNIEXPORT void JNICALL Java_org_libsdl_app_SIPActivity_SIPClientMakeCall(JNIEnv *env, jclass cls, jstring username, jstring password, jstring hostAddr, jstring dialCode)
{
    pthread_mutex_lock(&lock);
    if (state == STARTED) {
        state = CALLING;
        muted = 0;
        dtmf_length = 0;
    }
    pthread_mutex_unlock(&lock);
}

JNIEXPORT void JNICALL Java_org_libsdl_app_SIPActivity_SIPClientMainLoop(JNIEnv *env, jclass cls)
{
    jfieldID field = (*env)->GetStaticFieldID(env, cls, "singleton", "Lorg/libsdl/app/SIPActivity;");
    jobject activity = (*env)->GetStaticObjectField(env, cls, field);
    const char *event = NULL;
    long long now = now_ms();

    pthread_mutex_lock(&lock);
    if (state == IN_CALL) {
        long long packets = (now - last_packet_ms) / AUDIO_PACKET_MS;
        last_packet_ms += packets * AUDIO_PACKET_MS;
        if (!muted) {
            bytes_sent += packets * AUDIO_PACKET_BYTES;
        }
    } else if (activity != NULL && state != IDLE && !library_announced) {
        library_announced = 1;
        event = "libraryStartedCallback";
    } else if (activity != NULL && state == CALLING) {
        state = IN_CALL;
        call_activity = (*env)->NewGlobalRef(env, activity);
        bytes_sent = 0;
        call_begin_ms = last_packet_ms = now;
        event = "callStartedCallback";
    }
    pthread_mutex_unlock(&lock);

    if (event != NULL) {
        callback(env, activity, event);
    }
}

JNIEXPORT jstring JNICALL Java_org_libsdl_app_SIPActivity_GetBandWidth(JNIEnv *env, jclass cls)
{
    char text[32];
    double kbps = 0;

    pthread_mutex_lock(&lock);
    if (state == IN_CALL) {
        long long elapsed = now_ms() - call_begin_ms;
        kbps = bytes_sent * 8.0 / (elapsed > 0 ? elapsed : 1);
    }
    pthread_mutex_unlock(&lock);

    snprintf(text, sizeof(text), "%.1fkbps", kbps);
    return (*env)->NewStringUTF(env, text);
}

JNIEXPORT void JNICALL Java_org_libsdl_app_SIPActivity_SIPClientSendDTMF(JNIEnv *env, jclass cls, jint digit)
{
    pthread_mutex_lock(&lock);
    if (state == IN_CALL) {
        if (dtmf_length < sizeof(dtmf)) {
            dtmf[dtmf_length++] = (char) digit;
        }
        bytes_sent += DTMF_PACKETS * DTMF_PACKET_BYTES;
    }
    pthread_mutex_unlock(&lock);
}

JNIEXPORT void JNICALL Java_org_libsdl_app_SIPActivity_SIPClientMuteCall(JNIEnv *env, jclass cls)
{
    pthread_mutex_lock(&lock);
    muted = 1;
    pthread_mutex_unlock(&lock);
}

JNIEXPORT void JNICALL Java_org_libsdl_app_SIPActivity_SIPClientUnmuteCall(JNIEnv *env, jclass cls)
{
    pthread_mutex_lock(&lock);
    muted = 0;
    pthread_mutex_unlock(&lock);
}

JNIEXPORT void JNICALL Java_org_libsdl_app_SIPActivity_SIPClientReleaseCall(JNIEnv *env, jclass cls)
{
    pthread_mutex_lock(&lock);
    jobject activity = end_call();
    pthread_mutex_unlock(&lock);

    tell_call_ended(env, activity);
}

JNIEXPORT void JNICALL Java_org_libsdl_app_SIPActivity_SIPClientStop(JNIEnv *env, jclass cls)
{
    pthread_mutex_lock(&lock);
    jobject activity = end_call();
    state = IDLE;
    if (parent != NULL) {
        (*env)->DeleteGlobalRef(env, parent);
        parent = NULL;
    }
    pthread_mutex_unlock(&lock);

    tell_call_ended(env, activity);
}
