/*
 * Stand-in for the native JPEG encoder that frame.bitherutil.NativeUtil loads (libjpegbither and
 * libbitherjni): compressBitmap writes the bitmap to the named file as a JPEG of the given quality
 * by calling back into android.graphics.Bitmap.compress. Built by the Maven build into
 * libbitherjni.so; libjpegbither.so is an empty library, as nothing else is needed from it.
 * Returns null when the file was written, otherwise a message saying what failed.
 */
#include <jni.h>
#include <stdlib.h>

JNIEXPORT jstring JNICALL Java_com_gym_hisport_frame_bitherutil_NativeUtil_compressBitmap(JNIEnv *env,
        jclass cls, jobject bitmap, jint w, jint h, jint quality, jbyteArray fileNameBytes, jboolean optimize) {
    jsize len = (*env)->GetArrayLength(env, fileNameBytes);
    char *name = malloc(len + 1);
    (*env)->GetByteArrayRegion(env, fileNameBytes, 0, len, (jbyte *) name);
    name[len] = 0;
    jstring path = (*env)->NewStringUTF(env, name);
    free(name);

    jclass streamClass = (*env)->FindClass(env, "java/io/FileOutputStream");
    jobject out = (*env)->NewObject(env, streamClass,
            (*env)->GetMethodID(env, streamClass, "<init>", "(Ljava/lang/String;)V"), path);
    if ((*env)->ExceptionCheck(env)) {
        (*env)->ExceptionClear(env);
        return (*env)->NewStringUTF(env, "cannot open the file");
    }
    jclass formatClass = (*env)->FindClass(env, "android/graphics/Bitmap$CompressFormat");
    jobject jpeg = (*env)->GetStaticObjectField(env, formatClass, (*env)->GetStaticFieldID(env, formatClass,
            "JPEG", "Landroid/graphics/Bitmap$CompressFormat;"));
    jmethodID compress = (*env)->GetMethodID(env, (*env)->GetObjectClass(env, bitmap), "compress",
            "(Landroid/graphics/Bitmap$CompressFormat;ILjava/io/OutputStream;)Z");
    jboolean written = (*env)->CallBooleanMethod(env, bitmap, compress, jpeg, quality, out);
    if ((*env)->ExceptionCheck(env)) {
        (*env)->ExceptionClear(env);
        written = JNI_FALSE;
    }
    (*env)->CallVoidMethod(env, out, (*env)->GetMethodID(env, streamClass, "close", "()V"));
    if ((*env)->ExceptionCheck(env)) {
        (*env)->ExceptionClear(env);
        written = JNI_FALSE;
    }
    return written ? NULL : (*env)->NewStringUTF(env, "cannot write the file");
}
