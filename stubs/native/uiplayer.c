/*
 * Stand-in for the live player's native library behind com.garrora.mediasdk.UIPlayer (a decoder
 * and renderer, which is not here). It draws nothing: it connects to the host and port of the URL
 * it is set up with (1935 when the URL names none), sends the URL as one line, and counts what
 * comes back as the video stream. It calls UIPlayer's callback as a stream would: started,
 * network connected, buffering until the first data, then first packet, video size and the end of
 * the buffering; buffering again while no data comes for a second; stopped on stop(). A host that
 * can't be reached, or that closes before any data, gives error 2 (connect failed); a close after
 * data is the end of the source. Plain C and POSIX threads and sockets; pom.xml builds it with
 * the machine's gcc into target/native/libuiplayer.so, and TALMediaFactory loads it.
 */
#include <jni.h>
#include <errno.h>
#include <fcntl.h>
#include <netdb.h>
#include <poll.h>
#include <pthread.h>
#include <stdint.h>
#include <stdio.h>
#include <stdlib.h>
#include <string.h>
#include <sys/socket.h>
#include <sys/time.h>
#include <unistd.h>

#define VIDEO_WIDTH 1280
#define VIDEO_HEIGHT 720
#define STALL_MS 1000
#define CONNECT_MS 10000
#define POLL_MS 100

enum { ON_START, ON_START_BUFFER, ON_STOP_BUFFER, ON_STOP, ON_CONNECTED, ON_FIRST_PACKET, ON_VIDEO_SIZE,
       ON_END, ON_ERROR, CALLBACKS };

static const char *NAMES[CALLBACKS] = { "onTsStart", "onStartBuffer", "onStopBuffer", "onTsStop",
    "onNetworkConnected", "onFirstPacket", "onVideoSize", "onEndOfSource", "onError" };

typedef struct {
    JavaVM *vm;
    jobject callback;
    jmethodID methods[CALLBACKS];
    jclass statsClass;
    jmethodID statsInit;
    jfieldID mediaType, videoRecvBytes, videoRecvFrames, videoDecFrames, curBufferingTime;
    pthread_mutex_t lock;
    pthread_t thread;
    int hasThread;
    volatile int active;
    volatile int stopRequested;
    int sock;
    char url[2048];
    long long bytes, frames, stallStart;
} Player;

static long long now_ms(void) {
    struct timeval tv;
    gettimeofday(&tv, NULL);
    return (long long) tv.tv_sec * 1000 + tv.tv_usec / 1000;
}

static jfieldID instance_field(JNIEnv *env, jobject thiz) {
    return (*env)->GetFieldID(env, (*env)->GetObjectClass(env, thiz), "mInstance", "J");
}

static Player *get(JNIEnv *env, jobject thiz) {
    return (Player *) (intptr_t) (*env)->GetLongField(env, thiz, instance_field(env, thiz));
}

static void notify(JNIEnv *env, Player *p, int what, int a, int b) {
    if (what == ON_VIDEO_SIZE) {
        (*env)->CallVoidMethod(env, p->callback, p->methods[what], a, b);
    } else if (what == ON_ERROR) {
        (*env)->CallVoidMethod(env, p->callback, p->methods[what], a);
    } else {
        (*env)->CallVoidMethod(env, p->callback, p->methods[what]);
    }
    if ((*env)->ExceptionCheck(env)) {
        (*env)->ExceptionDescribe(env);
        (*env)->ExceptionClear(env);
    }
}

/* Splits "scheme://host[:port]/..." and connects without blocking past a stop request. */
static int open_url(Player *p) {
    char host[256], port[16] = "1935";
    const char *start = strstr(p->url, "://");
    start = start ? start + 3 : p->url;
    size_t len = strcspn(start, ":/");
    if (len == 0 || len >= sizeof(host)) {
        return -1;
    }
    memcpy(host, start, len);
    host[len] = 0;
    if (start[len] == ':') {
        size_t plen = strcspn(start + len + 1, "/");
        if (plen == 0 || plen >= sizeof(port)) {
            return -1;
        }
        memcpy(port, start + len + 1, plen);
        port[plen] = 0;
    }
    struct addrinfo hints, *list, *ai;
    memset(&hints, 0, sizeof(hints));
    hints.ai_family = AF_UNSPEC;
    hints.ai_socktype = SOCK_STREAM;
    if (getaddrinfo(host, port, &hints, &list) != 0) {
        return -1;
    }
    int fd = -1;
    for (ai = list; ai && fd < 0 && !p->stopRequested; ai = ai->ai_next) {
        fd = socket(ai->ai_family, ai->ai_socktype, ai->ai_protocol);
        if (fd < 0) {
            continue;
        }
        fcntl(fd, F_SETFL, fcntl(fd, F_GETFL, 0) | O_NONBLOCK);
        int ok = connect(fd, ai->ai_addr, ai->ai_addrlen) == 0;
        if (!ok && errno == EINPROGRESS) {
            struct pollfd pfd = { fd, POLLOUT, 0 };
            for (int waited = 0; waited < CONNECT_MS && !p->stopRequested; waited += POLL_MS) {
                if (poll(&pfd, 1, POLL_MS) > 0) {
                    int err = 0;
                    socklen_t size = sizeof(err);
                    getsockopt(fd, SOL_SOCKET, SO_ERROR, &err, &size);
                    ok = err == 0;
                    break;
                }
            }
        }
        if (!ok) {
            close(fd);
            fd = -1;
        }
    }
    freeaddrinfo(list);
    return fd;
}

static void *run(void *arg) {
    Player *p = arg;
    JNIEnv *env;
    (*p->vm)->AttachCurrentThreadAsDaemon(p->vm, (void **) &env, NULL);
    notify(env, p, ON_START, 0, 0);
    int fd = open_url(p);
    if (fd < 0) {
        if (!p->stopRequested) {
            p->active = 0;
            notify(env, p, ON_ERROR, 2, 0);
        }
        (*p->vm)->DetachCurrentThread(p->vm);
        return NULL;
    }
    pthread_mutex_lock(&p->lock);
    p->sock = fd;
    p->stallStart = now_ms();
    pthread_mutex_unlock(&p->lock);
    send(fd, p->url, strlen(p->url), MSG_NOSIGNAL);
    send(fd, "\n", 1, MSG_NOSIGNAL);
    notify(env, p, ON_CONNECTED, 0, 0);
    notify(env, p, ON_START_BUFFER, 0, 0);
    int got = 0;
    long long last = now_ms();
    char buf[16384];
    while (!p->stopRequested) {
        struct pollfd pfd = { fd, POLLIN, 0 };
        if (poll(&pfd, 1, POLL_MS) > 0) {
            ssize_t n = recv(fd, buf, sizeof(buf), 0);
            if (n < 0 && (errno == EAGAIN || errno == EINTR)) {
                continue;
            }
            if (n <= 0) {
                if (!p->stopRequested) {
                    p->active = 0;
                    notify(env, p, got ? ON_END : ON_ERROR, 2, 0);
                }
                break;
            }
            pthread_mutex_lock(&p->lock);
            int stalled = p->stallStart != 0;
            p->bytes += n;
            p->frames++;
            p->stallStart = 0;
            pthread_mutex_unlock(&p->lock);
            last = now_ms();
            if (!got) {
                got = 1;
                notify(env, p, ON_FIRST_PACKET, 0, 0);
                notify(env, p, ON_VIDEO_SIZE, VIDEO_WIDTH, VIDEO_HEIGHT);
            }
            if (stalled) {
                notify(env, p, ON_STOP_BUFFER, 0, 0);
            }
        } else if (got && p->stallStart == 0 && now_ms() - last >= STALL_MS) {
            pthread_mutex_lock(&p->lock);
            p->stallStart = last;
            pthread_mutex_unlock(&p->lock);
            notify(env, p, ON_START_BUFFER, 0, 0);
        }
    }
    pthread_mutex_lock(&p->lock);
    p->sock = -1;
    p->stallStart = 0;
    pthread_mutex_unlock(&p->lock);
    close(fd);
    (*p->vm)->DetachCurrentThread(p->vm);
    return NULL;
}

/* Ends the play thread, if any; returns whether its stream was still running. */
static int halt(Player *p) {
    if (!p->hasThread) {
        return 0;
    }
    int wasActive = p->active;
    p->stopRequested = 1;
    pthread_mutex_lock(&p->lock);
    if (p->sock >= 0) {
        shutdown(p->sock, SHUT_RDWR);
    }
    pthread_mutex_unlock(&p->lock);
    pthread_join(p->thread, NULL);
    p->hasThread = 0;
    p->active = 0;
    return wasActive;
}

JNIEXPORT jint JNICALL Java_com_garrora_mediasdk_UIPlayer_Create(JNIEnv *env, jobject thiz, jobject cb) {
    Player *p = calloc(1, sizeof(Player));
    (*env)->GetJavaVM(env, &p->vm);
    p->callback = (*env)->NewGlobalRef(env, cb);
    jclass cls = (*env)->GetObjectClass(env, cb);
    for (int i = 0; i < CALLBACKS; i++) {
        p->methods[i] = (*env)->GetMethodID(env, cls, NAMES[i],
                i == ON_VIDEO_SIZE ? "(II)V" : i == ON_ERROR ? "(I)V" : "()V");
    }
    jclass stats = (*env)->FindClass(env, "com/garrora/mediasdk/PlayMediaStatistics");
    p->statsClass = (*env)->NewGlobalRef(env, stats);
    p->statsInit = (*env)->GetMethodID(env, stats, "<init>", "()V");
    p->mediaType = (*env)->GetFieldID(env, stats, "mediaType", "I");
    p->videoRecvBytes = (*env)->GetFieldID(env, stats, "videoRecvBytes", "J");
    p->videoRecvFrames = (*env)->GetFieldID(env, stats, "videoRecvFrames", "J");
    p->videoDecFrames = (*env)->GetFieldID(env, stats, "videoDecFrames", "J");
    p->curBufferingTime = (*env)->GetFieldID(env, stats, "curBufferingTime", "D");
    pthread_mutex_init(&p->lock, NULL);
    p->sock = -1;
    (*env)->SetLongField(env, thiz, instance_field(env, thiz), (jlong) (intptr_t) p);
    return 0;
}

JNIEXPORT jint JNICALL Java_com_garrora_mediasdk_UIPlayer_setup(JNIEnv *env, jobject thiz, jstring url) {
    Player *p = get(env, thiz);
    if (!p || !url) {
        return -1;
    }
    const char *chars = (*env)->GetStringUTFChars(env, url, NULL);
    snprintf(p->url, sizeof(p->url), "%s", chars);
    (*env)->ReleaseStringUTFChars(env, url, chars);
    return 0;
}

JNIEXPORT jint JNICALL Java_com_garrora_mediasdk_UIPlayer_play(JNIEnv *env, jobject thiz) {
    Player *p = get(env, thiz);
    if (!p || !p->url[0]) {
        return -1;
    }
    halt(p);
    pthread_mutex_lock(&p->lock);
    p->bytes = 0;
    p->frames = 0;
    p->stallStart = 0;
    pthread_mutex_unlock(&p->lock);
    p->stopRequested = 0;
    p->active = 1;
    if (pthread_create(&p->thread, NULL, run, p) != 0) {
        p->active = 0;
        return -1;
    }
    p->hasThread = 1;
    return 0;
}

JNIEXPORT jint JNICALL Java_com_garrora_mediasdk_UIPlayer_stop(JNIEnv *env, jobject thiz) {
    Player *p = get(env, thiz);
    if (!p) {
        return -1;
    }
    if (halt(p)) {
        notify(env, p, ON_STOP, 0, 0);
    }
    return 0;
}

JNIEXPORT jint JNICALL Java_com_garrora_mediasdk_UIPlayer_destory(JNIEnv *env, jobject thiz) {
    Player *p = get(env, thiz);
    if (!p) {
        return -1;
    }
    halt(p);
    (*env)->DeleteGlobalRef(env, p->callback);
    (*env)->DeleteGlobalRef(env, p->statsClass);
    pthread_mutex_destroy(&p->lock);
    free(p);
    (*env)->SetLongField(env, thiz, instance_field(env, thiz), 0);
    return 0;
}

/* Nothing is drawn or heard and no cache is kept, so these settings are taken and not used. */
JNIEXPORT jint JNICALL Java_com_garrora_mediasdk_UIPlayer_setMaxCacheTime(JNIEnv *env, jobject thiz, jint time) {
    return get(env, thiz) ? 0 : -1;
}

JNIEXPORT jint JNICALL Java_com_garrora_mediasdk_UIPlayer_setMinCacheTime(JNIEnv *env, jobject thiz, jint time) {
    return get(env, thiz) ? 0 : -1;
}

JNIEXPORT jint JNICALL Java_com_garrora_mediasdk_UIPlayer_setPreviewSurface(JNIEnv *env, jobject thiz, jobject surface) {
    return get(env, thiz) ? 0 : -1;
}

JNIEXPORT void JNICALL Java_com_garrora_mediasdk_UIPlayer_SetClearWindowWhenStop(JNIEnv *env, jobject thiz, jboolean clear) {
}

JNIEXPORT jint JNICALL Java_com_garrora_mediasdk_UIPlayer_setVolume(JNIEnv *env, jobject thiz, jint volume) {
    return get(env, thiz) ? 0 : -1;
}

JNIEXPORT jboolean JNICALL Java_com_garrora_mediasdk_UIPlayer_IsPlaying(JNIEnv *env, jobject thiz) {
    Player *p = get(env, thiz);
    return p && p->active;
}

/* One entry, the video stream: the bytes and chunks received so far, and the stall's seconds. */
JNIEXPORT jobjectArray JNICALL Java_com_garrora_mediasdk_UIPlayer_getStatistics(JNIEnv *env, jobject thiz) {
    Player *p = get(env, thiz);
    if (!p) {
        return NULL;
    }
    jobject video = (*env)->NewObject(env, p->statsClass, p->statsInit);
    pthread_mutex_lock(&p->lock);
    (*env)->SetIntField(env, video, p->mediaType, 0);
    (*env)->SetLongField(env, video, p->videoRecvBytes, p->bytes);
    (*env)->SetLongField(env, video, p->videoRecvFrames, p->frames);
    (*env)->SetLongField(env, video, p->videoDecFrames, p->frames);
    (*env)->SetDoubleField(env, video, p->curBufferingTime,
            p->stallStart ? (now_ms() - p->stallStart) / 1000.0 : 0);
    pthread_mutex_unlock(&p->lock);
    jobjectArray all = (*env)->NewObjectArray(env, 1, p->statsClass, NULL);
    (*env)->SetObjectArrayElement(env, all, 0, video);
    return all;
}
