/*
 * Plain stand-in of the native library core_crypto_ffi (see ffi.h): the stores and their keys,
 * transactions, randomness, the callback vtables and the calls into Kotlin, logging, and the
 * library's facts.
 */
#include "ffi.h"

#include <pthread.h>
#include <stdio.h>
#include <stdlib.h>
#include <string.h>

/* ---- The lock ---- */

static pthread_mutex_t g_lock;
static pthread_once_t g_lock_once = PTHREAD_ONCE_INIT;

static void lock_init(void) {
    pthread_mutexattr_t a;
    pthread_mutexattr_init(&a);
    pthread_mutexattr_settype(&a, PTHREAD_MUTEX_RECURSIVE);
    pthread_mutex_init(&g_lock, &a);
}

void lock(void) {
    pthread_once(&g_lock_once, lock_init);
    pthread_mutex_lock(&g_lock);
}

void unlock(void) { pthread_mutex_unlock(&g_lock); }

/* ---- Callback vtables ---- */

static VTableCoreCryptoCommand g_command;
static VTableCoreCryptoLogger g_logger_vt;
static VTableEpochObserver g_epoch_vt;
static VTableHistoryObserver g_history_vt;
static VTableMlsTransport g_transport_vt;

void uniffi_core_crypto_ffi_fn_init_callback_vtable_corecryptocommand(const VTableCoreCryptoCommand *vt) {
    g_command = *vt;
}
void uniffi_core_crypto_ffi_fn_init_callback_vtable_corecryptologger(const VTableCoreCryptoLogger *vt) {
    g_logger_vt = *vt;
}
void uniffi_core_crypto_ffi_fn_init_callback_vtable_epochobserver(const VTableEpochObserver *vt) { g_epoch_vt = *vt; }
void uniffi_core_crypto_ffi_fn_init_callback_vtable_historyobserver(const VTableHistoryObserver *vt) {
    g_history_vt = *vt;
}
void uniffi_core_crypto_ffi_fn_init_callback_vtable_mlstransport(const VTableMlsTransport *vt) {
    g_transport_vt = *vt;
}

/* ---- Logging ---- */

static uint64_t g_logger;         /* Kotlin handle, 0 for none */
static int g_max_level = LOG_WARN; /* the lowest level that is delivered */

void cc_log(int level, const char *message, const char *context) {
    lock();
    if (g_logger && g_logger_vt.log && g_max_level != LOG_OFF && level >= g_max_level) {
        Writer w = {0};
        w_i32(&w, level);
        RustBuffer lv = w_finish(&w);
        w_opt_str(&w, context);
        RustBuffer ctx = w_finish(&w);
        RustCallStatus status = {0};
        uint8_t no_return = 0; /* log returns nothing, but Kotlin takes a pointer to write it to */
        g_logger_vt.log(g_logger, lv, ret_str(message), ctx, &no_return, &status);
        rb_free(status.error_buf);
    }
    unlock();
}

static void set_logger(uint64_t logger) {
    if (g_logger && g_logger_vt.free) g_logger_vt.free(g_logger);
    g_logger = logger;
}

void uniffi_core_crypto_ffi_fn_func_set_logger(void *logger, RustBuffer level, RustCallStatus *status) {
    (void)status;
    lock();
    set_logger((uint64_t)(uintptr_t)logger);
    g_max_level = arg_enum(level);
    unlock();
}

void uniffi_core_crypto_ffi_fn_func_set_logger_only(void *logger, RustCallStatus *status) {
    (void)status;
    lock();
    set_logger((uint64_t)(uintptr_t)logger);
    unlock();
}

void uniffi_core_crypto_ffi_fn_func_set_max_log_level(RustBuffer level, RustCallStatus *status) {
    (void)status;
    lock();
    g_max_level = arg_enum(level);
    unlock();
}

/* ---- Randomness: xoshiro256** seeded through splitmix64, no real entropy needed ---- */

static uint64_t splitmix(uint64_t *x) {
    uint64_t z = (*x += 0x9e3779b97f4a7c15ULL);
    z = (z ^ (z >> 30)) * 0xbf58476d1ce4e5b9ULL;
    z = (z ^ (z >> 27)) * 0x94d049bb133111ebULL;
    return z ^ (z >> 31);
}

static void rng_seed(Store *s, const uint8_t *seed, size_t len) {
    uint64_t x = fnv64(seed, len);
    for (int i = 0; i < 4; i++) s->rng[i] = splitmix(&x);
}

static uint64_t rotl(uint64_t x, int k) { return (x << k) | (x >> (64 - k)); }

void store_random(Store *s, uint8_t *out, size_t n) {
    uint64_t *r = s->rng;
    for (size_t i = 0; i < n; i++) {
        uint64_t v = rotl(r[1] * 5, 7) * 9, t = r[1] << 17;
        r[2] ^= r[0];
        r[3] ^= r[1];
        r[1] ^= r[2];
        r[0] ^= r[3];
        r[2] ^= t;
        r[3] = rotl(r[3], 45);
        out[i] = (uint8_t)(v >> 32);
    }
}

static void rng_seed_default(Store *s, RustBuffer entropy_seed) {
    Reader r = r_of(entropy_seed);
    if (r_u8(&r)) {
        Bytes seed = r_bytes(&r);
        rng_seed(s, seed.p, seed.len);
        bytes_free(&seed);
    } else {
        uint8_t seed[32] = {0};
        FILE *f = fopen("/dev/urandom", "rb");
        if (f) {
            if (fread(seed, 1, sizeof seed, f) != sizeof seed) seed[0] ^= 1;
            fclose(f);
        }
        rng_seed(s, seed, sizeof seed);
    }
    rb_free(entropy_seed);
}

/* ---- State ---- */

static State *state_new(void) { return calloc(1, sizeof(State)); }

static State *state_clone(const State *s) {
    State *c = state_new();
    c->has_data = s->has_data;
    if (s->has_data) c->data = bytes_dup(&s->data);
    c->proteus = s->proteus ? proteus_state_clone(s->proteus) : NULL;
    c->mls = s->mls ? mls_state_clone(s->mls) : NULL;
    c->e2ei = s->e2ei ? e2ei_state_clone(s->e2ei) : NULL;
    return c;
}

static void state_free(State *s) {
    bytes_free(&s->data);
    if (s->proteus) proteus_state_free(s->proteus);
    if (s->mls) mls_state_free(s->mls);
    if (s->e2ei) e2ei_state_free(s->e2ei);
    free(s);
}

/* ---- Stores, one per path ---- */

typedef struct StoreNode {
    Store *store;
    struct StoreNode *next;
} StoreNode;

static StoreNode *g_stores;

static Store *store_find(const char *path) {
    for (StoreNode *n = g_stores; n; n = n->next)
        if (strcmp(n->store->path, path) == 0) return n->store;
    return NULL;
}

static Store *store_new(const char *path, const Bytes *key) {
    Store *s = calloc(1, sizeof(Store));
    s->path = path ? strdup(path) : NULL;
    s->key = bytes_dup(key);
    s->state = state_new();
    if (path) {
        StoreNode *n = malloc(sizeof(StoreNode));
        n->store = s;
        n->next = g_stores;
        g_stores = n;
    }
    return s;
}

/* The store at path, made when new; NULL with *err when it holds another key. */
static Store *store_open(const char *path, const Bytes *key, RustBuffer *err) {
    Store *s = store_find(path);
    if (s && !bytes_eq(&s->key, key)) {
        cc_log(LOG_WARN, "refused to open a store: wrong database key", path);
        *err = err_other("wrong database key");
        return NULL;
    }
    if (!s) s = store_new(path, key);
    cc_log(LOG_INFO, "opened a store", path);
    return s;
}

static void *corecrypto_new(Store *s) {
    CoreCryptoObj *o = malloc(sizeof(CoreCryptoObj));
    o->type = OBJ_CORECRYPTO;
    o->store = s;
    return o;
}

Store *cc_store(void *corecrypto) { return ((CoreCryptoObj *)corecrypto)->store; }
State *cc_state(void *corecrypto) { return cc_store(corecrypto)->state; }

int64_t uniffi_core_crypto_ffi_fn_func_core_crypto_new(RustBuffer path, RustBuffer key, void *client_id,
                                                       RustBuffer ciphersuites, RustBuffer entropy_seed,
                                                       RustBuffer nb_key_package) {
    lock();
    Future *f = fut_new();
    char *p = arg_str(path);
    Bytes k = arg_bytes(key);
    Reader r = r_of(ciphersuites);
    int32_t n = r_i32(&r);
    uint16_t *suites = calloc(n > 0 ? (size_t)n : 1, sizeof(uint16_t));
    for (int32_t i = 0; i < n; i++) suites[i] = (uint16_t)r_i32(&r); /* the enum's position is its number */
    rb_free(ciphersuites);
    Reader rn = r_of(nb_key_package);
    int64_t nb = r_u8(&rn) ? (int64_t)(uint32_t)r_i32(&rn) : -1;
    rb_free(nb_key_package);
    RustBuffer err = {0};
    Store *s = store_open(p, &k, &err);
    if (s) rng_seed_default(s, entropy_seed);
    else rb_free(entropy_seed);
    if (s && !s->state->mls && !mls_client_init(s, s->state, byteobj_bytes(client_id), suites, (size_t)n, nb, &err))
        s = NULL;
    if (s) fut_ok_ptr(f, corecrypto_new(s));
    else fut_err(f, err);
    free(p);
    bytes_free(&k);
    free(suites);
    unlock();
    return fut_handle(f);
}

int64_t uniffi_core_crypto_ffi_fn_func_core_crypto_deferred_init(RustBuffer path, RustBuffer key,
                                                                 RustBuffer entropy_seed) {
    lock();
    Future *f = fut_new();
    char *p = arg_str(path);
    Bytes k = arg_bytes(key);
    RustBuffer err = {0};
    Store *s = store_open(p, &k, &err);
    if (s) {
        rng_seed_default(s, entropy_seed);
        fut_ok_ptr(f, corecrypto_new(s));
    } else {
        rb_free(entropy_seed);
        fut_err(f, err);
    }
    free(p);
    bytes_free(&k);
    unlock();
    return fut_handle(f);
}

int64_t uniffi_core_crypto_ffi_fn_func_core_crypto_history_client(RustBuffer history_secret) {
    lock();
    Future *f = fut_new();
    Bytes none = {NULL, 0};
    Store *s = store_new(NULL, &none);
    uint8_t seed[8];
    uint64_t h = fnv64(history_secret.data, (size_t)history_secret.len);
    memcpy(seed, &h, sizeof seed);
    rng_seed(s, seed, sizeof seed);
    RustBuffer err = {0};
    if (mls_history_client_init(s, s->state, history_secret, &err)) {
        cc_log(LOG_INFO, "opened a history client", NULL);
        fut_ok_ptr(f, corecrypto_new(s));
    } else {
        state_free(s->state);
        bytes_free(&s->key);
        free(s);
        fut_err(f, err);
    }
    unlock();
    return fut_handle(f);
}

void *uniffi_core_crypto_ffi_fn_clone_corecrypto(void *ptr, RustCallStatus *status) {
    (void)status;
    return ptr;
}

void uniffi_core_crypto_ffi_fn_free_corecrypto(void *ptr, RustCallStatus *status) {
    (void)ptr;
    (void)status;
}

/* ---- Database keys ---- */

/* The old key arrives as a byte array or as text: either way an i32 length and the bytes, which
 * for text are its UTF-8 bytes, the key the store holds. */
static int64_t change_key(RustBuffer name, RustBuffer old_key, RustBuffer new_key) {
    lock();
    Future *f = fut_new();
    char *p = arg_str(name);
    Bytes ok = arg_bytes(old_key);
    Bytes nk = arg_bytes(new_key);
    Store *s = store_find(p);
    if (!s) {
        fut_err(f, err_other("no such store"));
    } else if (!bytes_eq(&s->key, &ok)) {
        fut_err(f, err_other("wrong database key"));
    } else {
        bytes_free(&s->key);
        s->key = bytes_dup(&nk);
        cc_log(LOG_INFO, "changed the key of a store", p);
        fut_ok_void(f);
    }
    free(p);
    bytes_free(&ok);
    bytes_free(&nk);
    unlock();
    return fut_handle(f);
}

int64_t uniffi_core_crypto_ffi_fn_func_update_database_key(RustBuffer name, RustBuffer old_key, RustBuffer new_key) {
    return change_key(name, old_key, new_key);
}

int64_t uniffi_core_crypto_ffi_fn_func_migrate_db_key_type_to_bytes(RustBuffer name, RustBuffer old_key,
                                                                    RustBuffer new_key) {
    return change_key(name, old_key, new_key);
}

/* ---- Randomness on CoreCrypto and on the context ---- */

static int64_t random_bytes(Store *s, int32_t len) {
    Future *f = fut_new();
    Bytes b = {malloc(len > 0 ? (size_t)len : 1), len > 0 ? (size_t)len : 0};
    store_random(s, b.p, b.len);
    fut_ok_buf(f, ret_bytes(b.p, b.len));
    bytes_free(&b);
    return fut_handle(f);
}

int64_t uniffi_core_crypto_ffi_fn_method_corecrypto_random_bytes(void *ptr, int32_t len) {
    lock();
    int64_t h = random_bytes(cc_store(ptr), len);
    unlock();
    return h;
}

int64_t uniffi_core_crypto_ffi_fn_method_corecrypto_reseed_rng(void *ptr, RustBuffer seed) {
    lock();
    Future *f = fut_new();
    Bytes b = arg_bytes(seed);
    rng_seed(cc_store(ptr), b.p, b.len);
    bytes_free(&b);
    fut_ok_void(f);
    unlock();
    return fut_handle(f);
}

int64_t uniffi_core_crypto_ffi_fn_method_corecryptocontext_random_bytes(void *ptr, int32_t len) {
    lock();
    int64_t h = random_bytes(ctx_store(ptr), len);
    unlock();
    return h;
}

/* ---- Observers and transport, kept by the store ---- */

static void replace_handle(uint64_t *slot, uint64_t handle, CallbackInterfaceFree free_fn) {
    if (*slot && free_fn) free_fn(*slot);
    *slot = handle;
}

int64_t uniffi_core_crypto_ffi_fn_method_corecrypto_provide_transport(void *ptr, void *callbacks) {
    lock();
    Future *f = fut_new();
    replace_handle(&cc_store(ptr)->transport, (uint64_t)(uintptr_t)callbacks, g_transport_vt.free);
    fut_ok_void(f);
    unlock();
    return fut_handle(f);
}

int64_t uniffi_core_crypto_ffi_fn_method_corecrypto_register_epoch_observer(void *ptr, void *observer) {
    lock();
    Future *f = fut_new();
    replace_handle(&cc_store(ptr)->epoch_observer, (uint64_t)(uintptr_t)observer, g_epoch_vt.free);
    fut_ok_void(f);
    unlock();
    return fut_handle(f);
}

int64_t uniffi_core_crypto_ffi_fn_method_corecrypto_register_history_observer(void *ptr, void *observer) {
    lock();
    Future *f = fut_new();
    replace_handle(&cc_store(ptr)->history_observer, (uint64_t)(uintptr_t)observer, g_history_vt.free);
    fut_ok_void(f);
    unlock();
    return fut_handle(f);
}

/* A call into Kotlin that returns a foreign future: whichever of the call's return and its
 * completion comes second releases the foreign future. */
typedef struct {
    ForeignFuture ff;
    int returned, completed;
    TransportDone done;
    void *user;
} ForeignCall;

static void foreign_call_release(ForeignCall *c) {
    if (c->ff.free) c->ff.free(c->ff.handle);
    free(c);
}

static void foreign_call_returned(ForeignCall *c, ForeignFuture ff) {
    lock();
    c->ff = ff;
    c->returned = 1;
    int release = c->completed;
    unlock();
    if (release) foreign_call_release(c);
}

static void transport_completed(uint64_t data, ForeignFutureStructRustBuffer result) {
    ForeignCall *c = (ForeignCall *)(uintptr_t)data;
    lock();
    c->done(c->user, result.call_status.code,
            result.call_status.code == 0 ? result.return_value : result.call_status.error_buf);
    if (result.call_status.code == 0) rb_free(result.call_status.error_buf);
    else rb_free(result.return_value);
    c->completed = 1;
    int release = c->returned;
    unlock();
    if (release) foreign_call_release(c);
}

typedef void (*TransportMethod)(uint64_t, RustBuffer, ForeignFutureCompleteRustBuffer, uint64_t, ForeignFuture *);

static int transport_call(Store *s, TransportMethod m, RustBuffer value, TransportDone done, void *user) {
    if (!s->transport || !m) {
        rb_free(value);
        return 0;
    }
    ForeignCall *c = calloc(1, sizeof(ForeignCall));
    c->done = done;
    c->user = user;
    ForeignFuture ff = {0};
    m(s->transport, value, transport_completed, (uint64_t)(uintptr_t)c, &ff);
    foreign_call_returned(c, ff);
    return 1;
}

int transport_send_commit_bundle(Store *s, RustBuffer commit_bundle, TransportDone done, void *user) {
    return transport_call(s, g_transport_vt.send_commit_bundle, commit_bundle, done, user);
}

int transport_send_message(Store *s, RustBuffer message, TransportDone done, void *user) {
    return transport_call(s, g_transport_vt.send_message, message, done, user);
}

int transport_prepare_for_transport(Store *s, RustBuffer history_secret, TransportDone done, void *user) {
    return transport_call(s, g_transport_vt.prepare_for_transport, history_secret, done, user);
}

/* ---- Transactions ---- */

typedef struct Note {
    int history; /* 0 an epoch change, 1 a history secret */
    Bytes conversation;
    uint64_t epoch;
    RustBuffer secret;
    struct Note *next;
} Note;

struct Txn {
    Store *store;
    State *state; /* the working copy, kept only when the command succeeds */
    ContextObj *context;
    Future *future;
    uint64_t command;
    ForeignCall *call;
    Note *notes, **notes_tail;
    int8_t code; /* the command's outcome, handed on once the observers are told */
    RustBuffer error;
};

State *ctx_state(void *context, RustBuffer *err) {
    Txn *t = ((ContextObj *)context)->txn;
    if (!t) {
        *err = err_other("the transaction of this context has ended");
        return NULL;
    }
    return t->state;
}

Store *ctx_store(void *context) { return ((ContextObj *)context)->store; }

static void txn_note(void *context, Note *n) {
    Txn *t = ((ContextObj *)context)->txn;
    if (!t) {
        bytes_free(&n->conversation);
        rb_free(n->secret);
        free(n);
        return;
    }
    *t->notes_tail = n;
    t->notes_tail = &n->next;
}

void ctx_note_epoch(void *context, const Bytes *conversation_id, uint64_t epoch) {
    Note *n = calloc(1, sizeof(Note));
    n->conversation = bytes_dup(conversation_id);
    n->epoch = epoch;
    txn_note(context, n);
}

void ctx_note_history_secret(void *context, const Bytes *conversation_id, RustBuffer history_secret) {
    Note *n = calloc(1, sizeof(Note));
    n->history = 1;
    n->conversation = bytes_dup(conversation_id);
    n->secret = history_secret;
    txn_note(context, n);
}

static void txn_notify_next(Txn *t);

typedef struct {
    Txn *txn;
    ForeignFuture ff;
    int returned, completed;
} NoteCall;

static void note_call_finish(NoteCall *c) {
    if (c->ff.free) c->ff.free(c->ff.handle);
    Txn *t = c->txn;
    free(c);
    txn_notify_next(t);
}

static void note_completed(uint64_t data, ForeignFutureStructVoid result) {
    NoteCall *c = (NoteCall *)(uintptr_t)data;
    lock();
    rb_free(result.call_status.error_buf);
    c->completed = 1;
    int finish = c->returned;
    unlock();
    if (finish) note_call_finish(c);
}

/* Tells the observers one note after the other, then settles the transaction. */
static void txn_notify_next(Txn *t) {
    lock();
    Note *n = t->notes;
    Store *s = t->store;
    while (n && !(n->history ? s->history_observer && g_history_vt.history_client_created
                             : s->epoch_observer && g_epoch_vt.epoch_changed)) {
        t->notes = n->next;
        bytes_free(&n->conversation);
        rb_free(n->secret);
        free(n);
        n = t->notes;
    }
    if (!n) {
        if (t->code == 0) fut_ok_void(t->future);
        else fut_status(t->future, t->code, t->error);
        free(t);
        unlock();
        return;
    }
    t->notes = n->next;
    NoteCall *c = calloc(1, sizeof(NoteCall));
    c->txn = t;
    ForeignFuture ff = {0};
    void *id = byteobj_new(OBJ_CONVERSATIONID, n->conversation.p, n->conversation.len);
    if (n->history)
        g_history_vt.history_client_created(s->history_observer, id, n->secret, note_completed,
                                            (uint64_t)(uintptr_t)c, &ff);
    else
        g_epoch_vt.epoch_changed(s->epoch_observer, id, (int64_t)n->epoch, note_completed, (uint64_t)(uintptr_t)c,
                                 &ff);
    bytes_free(&n->conversation);
    free(n);
    c->ff = ff;
    c->returned = 1;
    int finish = c->completed;
    unlock();
    if (finish) note_call_finish(c);
}

static void txn_free_notes(Txn *t) {
    while (t->notes) {
        Note *n = t->notes;
        t->notes = n->next;
        bytes_free(&n->conversation);
        rb_free(n->secret);
        free(n);
    }
}

static void execute_completed(uint64_t data, ForeignFutureStructVoid result) {
    Txn *t = (Txn *)(uintptr_t)data;
    lock();
    t->context->txn = NULL;
    if (g_command.free) g_command.free(t->command);
    t->code = result.call_status.code;
    t->error = result.call_status.error_buf;
    if (t->code == 0) {
        State *old = t->store->state;
        t->store->state = t->state;
        state_free(old);
        cc_log(LOG_DEBUG, "transaction kept", t->store->path);
    } else {
        state_free(t->state);
        txn_free_notes(t);
        cc_log(LOG_DEBUG, "transaction failed, nothing kept", t->store->path);
    }
    t->state = NULL;
    ForeignCall *call = t->call;
    call->completed = 1;
    int release = call->returned;
    unlock();
    if (release) foreign_call_release(call);
    txn_notify_next(t);
}

int64_t uniffi_core_crypto_ffi_fn_method_corecrypto_transaction(void *ptr, void *command) {
    lock();
    Store *s = cc_store(ptr);
    Txn *t = calloc(1, sizeof(Txn));
    t->store = s;
    t->state = state_clone(s->state);
    t->future = fut_new();
    t->command = (uint64_t)(uintptr_t)command;
    t->notes_tail = &t->notes;
    t->context = malloc(sizeof(ContextObj));
    t->context->type = OBJ_CONTEXT;
    t->context->store = s;
    t->context->txn = t;
    t->call = calloc(1, sizeof(ForeignCall));
    int64_t h = fut_handle(t->future);
    ForeignCall *call = t->call;
    ForeignFuture ff = {0};
    g_command.execute(t->command, t->context, execute_completed, (uint64_t)(uintptr_t)t, &ff);
    /* The command may already have completed; the transaction then settled without waiting. */
    foreign_call_returned(call, ff);
    unlock();
    return h;
}

void *uniffi_core_crypto_ffi_fn_clone_corecryptocontext(void *ptr, RustCallStatus *status) {
    (void)status;
    return ptr;
}

void uniffi_core_crypto_ffi_fn_free_corecryptocontext(void *ptr, RustCallStatus *status) {
    (void)ptr;
    (void)status;
}

int64_t uniffi_core_crypto_ffi_fn_method_corecryptocontext_set_data(void *ptr, RustBuffer data) {
    lock();
    Future *f = fut_new();
    RustBuffer err = {0};
    Bytes b = arg_bytes(data);
    State *st = ctx_state(ptr, &err);
    if (st) {
        bytes_free(&st->data);
        st->data = b;
        st->has_data = 1;
        fut_ok_void(f);
    } else {
        bytes_free(&b);
        fut_err(f, err);
    }
    unlock();
    return fut_handle(f);
}

int64_t uniffi_core_crypto_ffi_fn_method_corecryptocontext_get_data(void *ptr) {
    lock();
    Future *f = fut_new();
    RustBuffer err = {0};
    State *st = ctx_state(ptr, &err);
    if (st) {
        Writer w = {0};
        w_u8(&w, (uint8_t)st->has_data);
        if (st->has_data) w_bytes(&w, st->data.p, st->data.len);
        fut_ok_buf(f, w_finish(&w));
    } else {
        fut_err(f, err);
    }
    unlock();
    return fut_handle(f);
}

/* ---- The library's facts ---- */

#ifndef STUB_VERSION
#define STUB_VERSION "0.0.0"
#endif
#ifndef STUB_GIT_BRANCH
#define STUB_GIT_BRANCH "unknown"
#endif
#ifndef STUB_GIT_DESCRIBE
#define STUB_GIT_DESCRIBE "unknown"
#endif
#ifndef STUB_GIT_SHA
#define STUB_GIT_SHA "unknown"
#endif
#ifndef STUB_GIT_DIRTY
#define STUB_GIT_DIRTY "unknown"
#endif
#ifndef STUB_FEATURES
#define STUB_FEATURES ""
#endif

RustBuffer uniffi_core_crypto_ffi_fn_func_version(RustCallStatus *status) {
    (void)status;
    return ret_str(STUB_VERSION);
}

RustBuffer uniffi_core_crypto_ffi_fn_func_build_metadata(RustCallStatus *status) {
    (void)status;
    Writer w = {0};
    w_str(&w, __DATE__ " " __TIME__);
#ifdef NDEBUG
    w_str(&w, "false");
#else
    w_str(&w, "true");
#endif
    w_str(&w, STUB_FEATURES);
#ifdef __OPTIMIZE__
    w_str(&w, "2");
#else
    w_str(&w, "0");
#endif
#if defined(__x86_64__)
    w_str(&w, "x86_64-unknown-linux-gnu");
#elif defined(__aarch64__)
    w_str(&w, "aarch64-unknown-linux-gnu");
#else
    w_str(&w, "unknown-unknown-linux-gnu");
#endif
    w_str(&w, STUB_GIT_BRANCH);
    w_str(&w, STUB_GIT_DESCRIBE);
    w_str(&w, STUB_GIT_SHA);
    w_str(&w, STUB_GIT_DIRTY);
    return w_finish(&w);
}

/* The Ciphersuite enum lists the registry numbers 1 to 7 in order, so its wire value (position
 * plus one) is the number itself. */
RustBuffer uniffi_core_crypto_ffi_fn_func_ciphersuite_default(RustCallStatus *status) {
    (void)status;
    Writer w = {0};
    w_i32(&w, 1);
    return w_finish(&w);
}

RustBuffer uniffi_core_crypto_ffi_fn_func_ciphersuite_from_u16(int16_t discriminant, RustCallStatus *status) {
    uint16_t d = (uint16_t)discriminant;
    if (d < 1 || d > 7) {
        char msg[64];
        snprintf(msg, sizeof msg, "unknown ciphersuite %u", d);
        status->code = 1;
        status->error_buf = err_other(msg);
        RustBuffer none = {0};
        return none;
    }
    Writer w = {0};
    w_i32(&w, d);
    return w_finish(&w);
}
