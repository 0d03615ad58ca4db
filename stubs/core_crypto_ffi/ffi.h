/*
 * Plain stand-in of the native library core_crypto_ffi, which can't be had: it is no real
 * implementation and does no real cryptography. It exports the symbols that the Kotlin bindings
 * call, with the C types that UniffiLib and IntegrityCheckingUniffiLib declare, reads and writes
 * buffers as the Kotlin converters do, and keeps its stores in memory, one per path, for the life
 * of the process. Messages are a plain reversible transformation keyed by the session or
 * conversation state, enough for two stores of one process to talk.
 *
 * This header is what the parts share: buffers, errors, futures, objects, the store and its
 * transactions, and the calls into Kotlin. Each part keeps its own state (ProteusState, MlsState,
 * E2eiState) and gives the store the functions declared at the end.
 */
#ifndef CORE_CRYPTO_FFI_STUB_H
#define CORE_CRYPTO_FFI_STUB_H

#include <stddef.h>
#include <stdint.h>

/* ---- The ABI types, as JNA lays them out ---- */

typedef struct {
    int64_t capacity;
    int64_t len;
    uint8_t *data;
} RustBuffer;

typedef struct {
    int32_t len;
    const uint8_t *data;
} ForeignBytes;

typedef struct {
    int8_t code; /* 0 success, 1 error (error_buf holds the error), 2 unexpected (a message) */
    RustBuffer error_buf;
} RustCallStatus;

typedef void (*ContinuationCallback)(uint64_t data, int8_t poll_result);
typedef void (*ForeignFutureFree)(uint64_t handle);
typedef void (*CallbackInterfaceFree)(uint64_t handle);

typedef struct {
    uint64_t handle;
    ForeignFutureFree free;
} ForeignFuture;

typedef struct {
    RustCallStatus call_status;
} ForeignFutureStructVoid;

typedef struct {
    RustBuffer return_value;
    RustCallStatus call_status;
} ForeignFutureStructRustBuffer;

typedef void (*ForeignFutureCompleteVoid)(uint64_t callback_data, ForeignFutureStructVoid result);
typedef void (*ForeignFutureCompleteRustBuffer)(uint64_t callback_data, ForeignFutureStructRustBuffer result);

/* The vtables Kotlin registers; a foreign object is the Kotlin handle, passed as a pointer. */
typedef struct {
    void (*execute)(uint64_t handle, void *context, ForeignFutureCompleteVoid cb, uint64_t cb_data,
                    ForeignFuture *out);
    CallbackInterfaceFree free;
} VTableCoreCryptoCommand;

typedef struct {
    void (*log)(uint64_t handle, RustBuffer level, RustBuffer message, RustBuffer context, void *out_return,
                RustCallStatus *status);
    CallbackInterfaceFree free;
} VTableCoreCryptoLogger;

typedef struct {
    void (*epoch_changed)(uint64_t handle, void *conversation_id, int64_t epoch, ForeignFutureCompleteVoid cb,
                          uint64_t cb_data, ForeignFuture *out);
    CallbackInterfaceFree free;
} VTableEpochObserver;

typedef struct {
    void (*history_client_created)(uint64_t handle, void *conversation_id, RustBuffer secret,
                                   ForeignFutureCompleteVoid cb, uint64_t cb_data, ForeignFuture *out);
    CallbackInterfaceFree free;
} VTableHistoryObserver;

typedef struct {
    void (*send_commit_bundle)(uint64_t handle, RustBuffer commit_bundle, ForeignFutureCompleteRustBuffer cb,
                               uint64_t cb_data, ForeignFuture *out);
    void (*send_message)(uint64_t handle, RustBuffer mls_message, ForeignFutureCompleteRustBuffer cb,
                         uint64_t cb_data, ForeignFuture *out);
    void (*prepare_for_transport)(uint64_t handle, RustBuffer history_secret, ForeignFutureCompleteRustBuffer cb,
                                  uint64_t cb_data, ForeignFuture *out);
    CallbackInterfaceFree free;
} VTableMlsTransport;

/* ---- Byte strings ---- */

typedef struct {
    uint8_t *p;
    size_t len;
} Bytes;

Bytes bytes_copy(const uint8_t *p, size_t len);
Bytes bytes_dup(const Bytes *b);
Bytes bytes_str(const char *s);
int bytes_eq(const Bytes *a, const Bytes *b);
void bytes_free(Bytes *b);
char *bytes_cstr(const Bytes *b); /* a NUL-terminated copy, to free */
char *bytes_hex(const Bytes *b);  /* lower-case hex, to free */
uint64_t fnv64(const uint8_t *p, size_t len);

/* ---- Serialization, big-endian as the Kotlin converters: a string or byte array is an i32
 * length then the bytes, an option a 1-byte tag (0 none, 1 some) then the value, an enum an i32
 * from 1, a sequence an i32 count then the items, a map an i32 count then key and value pairs,
 * an object an 8-byte pointer. Every RustBuffer argument holds one serialized value. ---- */

typedef struct {
    uint8_t *p;
    size_t len, cap;
} Writer;

void w_u8(Writer *w, uint8_t v);
void w_u16(Writer *w, uint16_t v);
void w_i32(Writer *w, int32_t v);
void w_u64(Writer *w, uint64_t v);
void w_raw(Writer *w, const uint8_t *p, size_t len);
void w_bytes(Writer *w, const uint8_t *p, size_t len); /* i32 length, then the bytes */
void w_str(Writer *w, const char *s);
void w_opt_str(Writer *w, const char *s); /* an optional string; NULL for none */
void w_ptr(Writer *w, void *ptr);
RustBuffer w_finish(Writer *w); /* hands the written bytes over as a RustBuffer */
Bytes w_take(Writer *w);        /* hands the written bytes over as Bytes */

typedef struct {
    const uint8_t *p;
    size_t len, pos;
    int bad; /* set when a read runs past the end */
} Reader;

Reader r_of(RustBuffer b);
Reader r_raw(const uint8_t *p, size_t len);
uint8_t r_u8(Reader *r);
uint16_t r_u16(Reader *r);
int32_t r_i32(Reader *r);
uint64_t r_u64(Reader *r);
Bytes r_bytes(Reader *r); /* i32 length, then the bytes; a copy to free */
char *r_str(Reader *r);   /* a NUL-terminated copy, to free */
void *r_ptr(Reader *r);
const uint8_t *r_take(Reader *r, size_t n); /* n raw bytes in place, or NULL */

/* One serialized value of a whole argument buffer, which is freed. */
Bytes arg_bytes(RustBuffer b);
char *arg_str(RustBuffer b);
int32_t arg_enum(RustBuffer b);
RustBuffer ret_bytes(const uint8_t *p, size_t len);
RustBuffer ret_str(const char *s);
void rb_free(RustBuffer b);

/* ---- Errors: a serialized CoreCryptoError, as FfiConverterTypeCoreCryptoError reads it ---- */

enum { MLS_CONVERSATION_ALREADY_EXISTS = 1, MLS_DUPLICATE_MESSAGE, MLS_BUFFERED_FUTURE_MESSAGE, MLS_WRONG_EPOCH,
       MLS_BUFFERED_COMMIT, MLS_MESSAGE_EPOCH_TOO_OLD, MLS_SELF_COMMIT_IGNORED, MLS_UNMERGED_PENDING_GROUP,
       MLS_STALE_PROPOSAL, MLS_STALE_COMMIT, MLS_ORPHAN_WELCOME, MLS_MESSAGE_REJECTED, MLS_OTHER };
enum { PROTEUS_SESSION_NOT_FOUND = 1, PROTEUS_DUPLICATE_MESSAGE, PROTEUS_REMOTE_IDENTITY_CHANGED, PROTEUS_OTHER };

RustBuffer err_mls(int variant);                      /* a variant without payload */
RustBuffer err_mls_str(int variant, const char *s);   /* MessageRejected or Other */
RustBuffer err_mls_exists(const Bytes *conversation); /* ConversationAlreadyExists */
RustBuffer err_proteus(int variant);
RustBuffer err_proteus_other(uint16_t code);
RustBuffer err_e2ei(const char *s);
RustBuffer err_transaction(const char *s);
RustBuffer err_other(const char *s);

/* ---- Futures: the Long handle of an async call. Most calls settle their future before they
 * return; the others settle it from a completion callback. ---- */

typedef struct Future Future;

Future *fut_new(void);
int64_t fut_handle(Future *f);
void fut_ok_void(Future *f);
void fut_ok_i8(Future *f, int8_t v);
void fut_ok_u16(Future *f, uint16_t v);
void fut_ok_u64(Future *f, uint64_t v);
void fut_ok_ptr(Future *f, void *v);
void fut_ok_buf(Future *f, RustBuffer v);
void fut_err(Future *f, RustBuffer error);              /* code 1 with a serialized CoreCryptoError */
void fut_status(Future *f, int8_t code, RustBuffer buf); /* hands on a status as it came */

/* ---- Objects. A pointer the library hands out stays valid for the life of the process: clone
 * returns it again and free releases nothing, so no pointer Kotlin holds can dangle. ---- */

enum { OBJ_CORECRYPTO = 1, OBJ_CONTEXT, OBJ_CLIENTID, OBJ_CONVERSATIONID, OBJ_KEYPACKAGE, OBJ_WELCOME,
       OBJ_GROUPINFO, OBJ_SECRETKEY, OBJ_EXTERNALSENDERKEY, OBJ_E2EIENROLLMENT };

typedef struct {
    int32_t type;
    Bytes bytes;
} ByteObj; /* ClientId, ConversationId, KeyPackage, Welcome, GroupInfo, SecretKey, ExternalSenderKey */

void *byteobj_new(int32_t type, const uint8_t *p, size_t len);
const Bytes *byteobj_bytes(void *ptr); /* the bytes of any ByteObj */

/* ---- The store ---- */

struct ProteusState;
struct MlsState;
struct E2eiState;

typedef struct State {
    Bytes data; /* setData/getData */
    int has_data;
    struct ProteusState *proteus; /* NULL until proteusInit */
    struct MlsState *mls;         /* NULL until an MLS client exists */
    struct E2eiState *e2ei;       /* NULL until the e2ei part keeps anything */
} State;

typedef struct Store {
    char *path; /* NULL for a history client, which is not registered */
    Bytes key;
    State *state; /* the committed state */
    uint64_t rng[4];
    uint64_t transport, epoch_observer, history_observer; /* Kotlin handles, 0 for none */
} Store;

typedef struct {
    int32_t type; /* OBJ_CORECRYPTO */
    Store *store;
} CoreCryptoObj;

typedef struct Txn Txn;

typedef struct {
    int32_t type; /* OBJ_CONTEXT */
    Store *store;
    Txn *txn;
} ContextObj;

/* The state a context works on, or NULL with *err set once its transaction has ended. */
State *ctx_state(void *context, RustBuffer *err);
Store *ctx_store(void *context);
/* The committed state of a CoreCrypto. */
State *cc_state(void *corecrypto);
Store *cc_store(void *corecrypto);

void store_random(Store *s, uint8_t *out, size_t n);

/* Told to the observers once the transaction that made the change is kept, in this order. */
void ctx_note_epoch(void *context, const Bytes *conversation_id, uint64_t epoch);
void ctx_note_history_secret(void *context, const Bytes *conversation_id, RustBuffer history_secret);

/* ---- Calls into Kotlin. One big recursive lock is held by every exported function; calls into
 * Kotlin are made while it is held, and their completions take it again. ---- */

void lock(void);
void unlock(void);

enum { LOG_OFF = 1, LOG_TRACE, LOG_DEBUG, LOG_INFO, LOG_WARN, LOG_ERROR };
void cc_log(int level, const char *message, const char *context); /* context may be NULL */

/* Hands value to MlsTransport (commit bundle, message or history secret) and calls done with the
 * outcome, which done owns: status code 0 and the serialized result (an MlsTransportResponse, or
 * the bytes of prepareForTransport), or the failed status and its buffer. done runs later, on
 * another thread, with the lock held. Returns 0 when no transport was provided, in which case
 * done is never called. value is consumed either way. */
typedef void (*TransportDone)(void *user, int8_t code, RustBuffer value);
int transport_send_commit_bundle(Store *s, RustBuffer commit_bundle, TransportDone done, void *user);
int transport_send_message(Store *s, RustBuffer message, TransportDone done, void *user);
int transport_prepare_for_transport(Store *s, RustBuffer history_secret, TransportDone done, void *user);

/* ---- What each part gives the store ---- */

struct ProteusState *proteus_state_clone(const struct ProteusState *s);
void proteus_state_free(struct ProteusState *s);
struct MlsState *mls_state_clone(const struct MlsState *s);
void mls_state_free(struct MlsState *s);
struct E2eiState *e2ei_state_clone(const struct E2eiState *s);
void e2ei_state_free(struct E2eiState *s);

/* Makes the state an MLS client (coreCryptoNew, mlsInit). ciphersuites are registry numbers;
 * nb_key_package is -1 when not given. */
int mls_client_init(Store *store, State *st, const Bytes *client_id, const uint16_t *ciphersuites, size_t n,
                    int64_t nb_key_package, RustBuffer *err);
/* Makes a new in-memory state the history client that a serialized HistorySecret describes;
 * the buffer is consumed. */
int mls_history_client_init(Store *store, State *st, RustBuffer history_secret, RustBuffer *err);

/* ---- What the MLS and e2ei parts give each other. An X509 credential carries a certificate:
 * bytes that e2ei.c makes and reads, and that mls.c keeps with the credential and hands on with
 * its public key in key packages, welcomes, group infos and commits. ---- */

enum { CRED_BASIC = 1, CRED_X509 };                         /* CredentialType */
enum { DEVICE_VALID = 1, DEVICE_EXPIRED, DEVICE_REVOKED }; /* DeviceStatus */

/* The client id of the MLS client of st, NULL when there is none. */
const Bytes *mls_client_id(const State *st);
/* The certificate of the X509 credential of st for the ciphersuite, NULL when there is none. */
const Bytes *mls_x509_cert(const State *st, uint16_t suite);
/* Gives the MLS client of st an X509 credential for the ciphersuite, in place of the one it had,
 * with nb_key_package key packages (-1 for the default). Takes secret and cert over. */
void mls_x509_credential(Store *store, State *st, uint16_t suite, Bytes secret, Bytes cert, int64_t nb_key_package);

/* The DeviceStatus of a credential, seen from st (whose CRLs tell the revoked ones). */
int32_t e2ei_status(const State *st, const Bytes *key, int32_t cred, const Bytes *cert);
/* Writes the WireIdentity of a member: client id, signature public key, credential, certificate. */
void e2ei_w_identity(Writer *w, const State *st, const Bytes *client_id, const Bytes *key, int32_t cred,
                     const Bytes *cert);

#endif
