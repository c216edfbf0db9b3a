/*
 * Stand-in for the FAF host and its native client library eypojapi (the real ones can't be had
 * here). Each native of com.ibm.eyp.eypjapi that FAFServerConnection calls is handed to the static
 * Java method of the same name on fafhost.FafHost, with the calling eypjapi object first; the
 * in-memory host there does the work.
 */
#include <jni.h>
#include <stdarg.h>

#define SELF "Lcom/ibm/eyp/eypjapi;"
#define STR  "Ljava/lang/String;"
#define CB   "Lcom/ibm/eyp/FCALLBACK;"
#define RES  "Lcom/ibm/eyp/FAFRESULT;"
#define EYP(name) "Lcom/ibm/eyp/" #name ";"

/* Calls the host method; shorts and booleans travel as ints through the varargs, as JNI reads
 * them. A missing class or method leaves its Java exception pending for the caller. */
static jint host(JNIEnv *env, const char *name, const char *sig, ...)
{
    jclass cls = (*env)->FindClass(env, "fafhost/FafHost");
    jmethodID mid;
    va_list args;
    jint rc;
    if (cls == NULL) return 0;
    mid = (*env)->GetStaticMethodID(env, cls, name, sig);
    if (mid == NULL) return 0;
    va_start(args, sig);
    rc = (*env)->CallStaticIntMethodV(env, cls, mid, args);
    va_end(args);
    return rc;
}

JNIEXPORT jint JNICALL Java_com_ibm_eyp_eypjapi_FafFreeResource(JNIEnv *env, jobject self,
        jint resource, jobject res)
{
    return host(env, "FafFreeResource", "(" SELF "I" RES ")I", self, resource, res);
}

JNIEXPORT jint JNICALL Java_com_ibm_eyp_eypjapi_FafSessionConnect(JNIEnv *env, jobject self,
        jstring userId, jstring password, jstring newPassword, jstring applId, jstring customerData,
        jstring odmUserId, jstring odmPassword, jstring odmTermId, jobject parms, jobject res)
{
    return host(env, "FafSessionConnect",
            "(" SELF STR STR STR STR STR STR STR STR EYP(FAFCONNECTPARMS) RES ")I", self, userId,
            password, newPassword, applId, customerData, odmUserId, odmPassword, odmTermId, parms,
            res);
}

JNIEXPORT jint JNICALL Java_com_ibm_eyp_eypjapi_FafSessionDisconnect(JNIEnv *env, jobject self,
        jobject cb, jobject res)
{
    return host(env, "FafSessionDisconnect", "(" SELF CB RES ")I", self, cb, res);
}

JNIEXPORT jint JNICALL Java_com_ibm_eyp_eypjapi_FafFindFolders(JNIEnv *env, jobject self,
        jint cursor, jobject secIndex, jstring folderType, jstring startDate, jstring endDate,
        jstring codePage, jshort count, jobject cb, jobject res, jobjectArray folders)
{
    return host(env, "FafFindFolders",
            "(" SELF "I" EYP(S2NDARYINDEX) STR STR STR STR "S" CB RES "[" EYP(FOLDERINFO) ")I",
            self, cursor, secIndex, folderType, startDate, endDate, codePage, count, cb, res,
            folders);
}

JNIEXPORT jint JNICALL Java_com_ibm_eyp_eypjapi_FafFindFolderSingle(JNIEnv *env, jobject self,
        jobject folderId, jobject cb, jobject res, jobject folder)
{
    return host(env, "FafFindFolderSingle",
            "(" SELF EYP(FOLDERIDSTRUCT) CB RES EYP(FOLDERINFO) ")I", self, folderId, cb, res,
            folder);
}

JNIEXPORT jint JNICALL Java_com_ibm_eyp_eypjapi_FafGetFolderIndexValues(JNIEnv *env,
        jobject self, jobject folderId, jshort count, jobjectArray names, jobject cb, jobject res,
        jobjectArray values)
{
    return host(env, "FafGetFolderIndexValues",
            "(" SELF EYP(FOLDERIDSTRUCT) "S[" STR CB RES "[" EYP(S2NDARYINDEX) ")I", self,
            folderId, count, names, cb, res, values);
}

JNIEXPORT jint JNICALL Java_com_ibm_eyp_eypjapi_FafRedefineFolderAttrs(JNIEnv *env,
        jobject self, jobject folderId, jshort count, jobjectArray attrs, jstring eventCode,
        jobject cb, jobject res)
{
    return host(env, "FafRedefineFolderAttrs",
            "(" SELF EYP(FOLDERIDSTRUCT) "S[" EYP(RDEFFOLDERATTRS) STR CB RES ")I", self,
            folderId, count, attrs, eventCode, cb, res);
}

JNIEXPORT jint JNICALL Java_com_ibm_eyp_eypjapi_FafCountDocumentsAll(JNIEnv *env, jobject self,
        jobject folderId, jboolean allVersions, jobject cb, jobject res)
{
    return host(env, "FafCountDocumentsAll", "(" SELF EYP(FOLDERIDSTRUCT) "Z" CB RES ")I", self,
            folderId, allVersions, cb, res);
}

JNIEXPORT jint JNICALL Java_com_ibm_eyp_eypjapi_FafFindDocuments(JNIEnv *env, jobject self,
        jobject folderId, jstring tabCode, jstring startDate, jstring endDate, jstring userStatus,
        jint cursor, jshort count, jobject cb, jobject res, jobjectArray docs)
{
    return host(env, "FafFindDocuments",
            "(" SELF EYP(FOLDERIDSTRUCT) STR STR STR STR "IS" CB RES "[" EYP(DOCUMENTINFO) ")I",
            self, folderId, tabCode, startDate, endDate, userStatus, cursor, count, cb, res, docs);
}

JNIEXPORT jint JNICALL Java_com_ibm_eyp_eypjapi_FafFindDocumentsAll(JNIEnv *env, jobject self,
        jobject folderId, jstring startDate, jstring endDate, jint cursor, jshort count,
        jobject cb, jobject res, jobjectArray docs)
{
    return host(env, "FafFindDocumentsAll",
            "(" SELF EYP(FOLDERIDSTRUCT) STR STR "IS" CB RES "[" EYP(DOCUMENTINFO) ")I", self,
            folderId, startDate, endDate, cursor, count, cb, res, docs);
}

JNIEXPORT jint JNICALL Java_com_ibm_eyp_eypjapi_FafRedefineDocument(JNIEnv *env, jobject self,
        jobject docId, jobject docTime, jshort count, jobjectArray attrs, jobject event,
        jobject cb, jobject res)
{
    return host(env, "FafRedefineDocument",
            "(" SELF EYP(DOCIDSTRUCT) EYP(DOCTIMEID) "S[" EYP(RDEFDOCATTRS) EYP(DOCEVENT) CB RES
            ")I", self, docId, docTime, count, attrs, event, cb, res);
}

JNIEXPORT jint JNICALL Java_com_ibm_eyp_eypjapi_FafCreateFEAKey(JNIEnv *env, jobject self,
        jstring folderToken, jstring docId, jshort version, jbyteArray feaKey, jobject cb,
        jobject res)
{
    return host(env, "FafCreateFEAKey", "(" SELF STR STR "S[B" CB RES ")I", self, folderToken,
            docId, version, feaKey, cb, res);
}

JNIEXPORT jint JNICALL Java_com_ibm_eyp_eypjapi_FafGetDocument(JNIEnv *env, jobject self,
        jstring objectName, jshort copyType, jstring collName, jstring objectTime, jint docClass,
        jint numPages, jint startByte, jint length, jobject locCntl, jobject cb, jobject res)
{
    return host(env, "FafGetDocument",
            "(" SELF STR "S" STR STR "IIII" EYP(LOCCNTL) CB RES ")I", self, objectName, copyType,
            collName, objectTime, docClass, numPages, startByte, length, locCntl, cb, res);
}

JNIEXPORT jint JNICALL Java_com_ibm_eyp_eypjapi_FafGetDocumentSize(JNIEnv *env, jobject self,
        jstring objectName, jshort copyType, jstring collName, jstring objectTime,
        jintArray sizes, jobject cb, jobject res)
{
    return host(env, "FafGetDocumentSize", "(" SELF STR "S" STR STR "[I" CB RES ")I", self,
            objectName, copyType, collName, objectTime, sizes, cb, res);
}

JNIEXPORT jint JNICALL Java_com_ibm_eyp_eypjapi_FafLockDocAnnotation(JNIEnv *env, jobject self,
        jshort copyType, jstring objectName, jstring collName, jstring objectTime,
        jstring annotationTime, jint lockType, jbyteArray feaKey, jobject locCntl, jobject cb,
        jobject res)
{
    return host(env, "FafLockDocAnnotation",
            "(" SELF "S" STR STR STR STR "I[B" EYP(LOCCNTL) CB RES ")I", self, copyType,
            objectName, collName, objectTime, annotationTime, lockType, feaKey, locCntl, cb, res);
}

JNIEXPORT jint JNICALL Java_com_ibm_eyp_eypjapi_FafUpdateDocAnnotation(JNIEnv *env,
        jobject self, jboolean releaseLock, jint docChange, jshort copyType, jstring objectName,
        jstring collName, jstring objectTime, jstring annotationTime, jbyteArray feaKey,
        jobject locCntl, jobject overlays, jstring description, jobject cb, jobject res)
{
    return host(env, "FafUpdateDocAnnotation",
            "(" SELF "ZIS" STR STR STR STR "[B" EYP(LOCCNTL) EYP(DOCOVERSTRG) STR CB RES ")I",
            self, releaseLock, docChange, copyType, objectName, collName, objectTime,
            annotationTime, feaKey, locCntl, overlays, description, cb, res);
}

JNIEXPORT jint JNICALL Java_com_ibm_eyp_eypjapi_FafUpdateItemLock(JNIEnv *env, jobject self,
        jstring objectName, jint lockType, jbyteArray feaKey, jobject cb, jobject res)
{
    return host(env, "FafUpdateItemLock", "(" SELF STR "I[B" CB RES ")I", self, objectName,
            lockType, feaKey, cb, res);
}

JNIEXPORT jint JNICALL Java_com_ibm_eyp_eypjapi_StoreLog(JNIEnv *env, jobject self, jint level,
        jstring source, jstring message)
{
    return host(env, "StoreLog", "(" SELF "I" STR STR ")I", self, level, source, message);
}
