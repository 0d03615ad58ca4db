/*
 * Plain stand-in of the native library core_crypto_ffi (see ffi.h): buffers, serialization,
 * errors, futures, byte objects, and the contract version and API checksums.
 */
#include "ffi.h"

#include <pthread.h>
#include <stdio.h>
#include <stdlib.h>
#include <string.h>

/* ---- Byte strings ---- */

Bytes bytes_copy(const uint8_t *p, size_t len) {
    Bytes b = {malloc(len ? len : 1), len};
    if (len) memcpy(b.p, p, len);
    return b;
}

Bytes bytes_dup(const Bytes *b) { return bytes_copy(b->p, b->len); }

Bytes bytes_str(const char *s) { return bytes_copy((const uint8_t *)s, strlen(s)); }

int bytes_eq(const Bytes *a, const Bytes *b) {
    return a->len == b->len && (a->len == 0 || memcmp(a->p, b->p, a->len) == 0);
}

void bytes_free(Bytes *b) {
    free(b->p);
    b->p = NULL;
    b->len = 0;
}

char *bytes_cstr(const Bytes *b) {
    char *s = malloc(b->len + 1);
    if (b->len) memcpy(s, b->p, b->len);
    s[b->len] = 0;
    return s;
}

char *bytes_hex(const Bytes *b) {
    char *s = malloc(b->len * 2 + 1);
    for (size_t i = 0; i < b->len; i++) sprintf(s + 2 * i, "%02x", b->p[i]);
    s[b->len * 2] = 0;
    return s;
}

uint64_t fnv64(const uint8_t *p, size_t len) {
    uint64_t h = 0xcbf29ce484222325ULL;
    for (size_t i = 0; i < len; i++) {
        h ^= p[i];
        h *= 0x100000001b3ULL;
    }
    return h;
}

/* ---- Writer ---- */

static void w_grow(Writer *w, size_t n) {
    if (w->len + n <= w->cap) return;
    size_t cap = w->cap ? w->cap : 64;
    while (cap < w->len + n) cap *= 2;
    w->p = realloc(w->p, cap);
    w->cap = cap;
}

void w_raw(Writer *w, const uint8_t *p, size_t len) {
    w_grow(w, len);
    if (len) memcpy(w->p + w->len, p, len);
    w->len += len;
}

void w_u8(Writer *w, uint8_t v) { w_raw(w, &v, 1); }

void w_u16(Writer *w, uint16_t v) {
    uint8_t b[2] = {v >> 8, v};
    w_raw(w, b, 2);
}

void w_i32(Writer *w, int32_t v) {
    uint32_t u = (uint32_t)v;
    uint8_t b[4] = {u >> 24, u >> 16, u >> 8, u};
    w_raw(w, b, 4);
}

void w_u64(Writer *w, uint64_t v) {
    uint8_t b[8];
    for (int i = 0; i < 8; i++) b[i] = (uint8_t)(v >> (56 - 8 * i));
    w_raw(w, b, 8);
}

void w_bytes(Writer *w, const uint8_t *p, size_t len) {
    w_i32(w, (int32_t)len);
    w_raw(w, p, len);
}

void w_str(Writer *w, const char *s) { w_bytes(w, (const uint8_t *)s, strlen(s)); }

void w_opt_str(Writer *w, const char *s) {
    w_u8(w, s != NULL);
    if (s) w_str(w, s);
}

void w_ptr(Writer *w, void *ptr) { w_u64(w, (uint64_t)(uintptr_t)ptr); }

Bytes w_take(Writer *w) {
    Bytes b = {w->p, w->len};
    w->p = NULL;
    w->len = w->cap = 0;
    return b;
}

RustBuffer w_finish(Writer *w) {
    w_grow(w, 1);
    RustBuffer b = {(int64_t)w->cap, (int64_t)w->len, w->p};
    w->p = NULL;
    w->len = w->cap = 0;
    return b;
}

/* ---- Reader ---- */

Reader r_of(RustBuffer b) { return r_raw(b.data, b.data ? (size_t)b.len : 0); }

Reader r_raw(const uint8_t *p, size_t len) {
    Reader r = {p, len, 0, 0};
    return r;
}

const uint8_t *r_take(Reader *r, size_t n) {
    if (r->bad || r->len - r->pos < n) {
        r->bad = 1;
        return NULL;
    }
    const uint8_t *p = r->p + r->pos;
    r->pos += n;
    return p;
}

uint8_t r_u8(Reader *r) {
    const uint8_t *p = r_take(r, 1);
    return p ? p[0] : 0;
}

uint16_t r_u16(Reader *r) {
    const uint8_t *p = r_take(r, 2);
    return p ? (uint16_t)(p[0] << 8 | p[1]) : 0;
}

int32_t r_i32(Reader *r) {
    const uint8_t *p = r_take(r, 4);
    return p ? (int32_t)((uint32_t)p[0] << 24 | (uint32_t)p[1] << 16 | (uint32_t)p[2] << 8 | p[3]) : 0;
}

uint64_t r_u64(Reader *r) {
    const uint8_t *p = r_take(r, 8);
    uint64_t v = 0;
    for (int i = 0; p && i < 8; i++) v = v << 8 | p[i];
    return v;
}

Bytes r_bytes(Reader *r) {
    int32_t n = r_i32(r);
    const uint8_t *p = n >= 0 ? r_take(r, (size_t)n) : NULL;
    if (!p) {
        r->bad = 1;
        return bytes_copy(NULL, 0);
    }
    return bytes_copy(p, (size_t)n);
}

char *r_str(Reader *r) {
    Bytes b = r_bytes(r);
    char *s = bytes_cstr(&b);
    bytes_free(&b);
    return s;
}

void *r_ptr(Reader *r) { return (void *)(uintptr_t)r_u64(r); }

Bytes arg_bytes(RustBuffer b) {
    Reader r = r_of(b);
    Bytes v = r_bytes(&r);
    rb_free(b);
    return v;
}

char *arg_str(RustBuffer b) {
    Reader r = r_of(b);
    char *v = r_str(&r);
    rb_free(b);
    return v;
}

int32_t arg_enum(RustBuffer b) {
    Reader r = r_of(b);
    int32_t v = r_i32(&r);
    rb_free(b);
    return v;
}

RustBuffer ret_bytes(const uint8_t *p, size_t len) {
    Writer w = {0};
    w_bytes(&w, p, len);
    return w_finish(&w);
}

RustBuffer ret_str(const char *s) { return ret_bytes((const uint8_t *)s, strlen(s)); }

void rb_free(RustBuffer b) { free(b.data); }

/* ---- Errors ---- */

static RustBuffer err_tagged(int32_t tag, int32_t variant, const char *s, const Bytes *b) {
    Writer w = {0};
    w_i32(&w, tag);
    if (variant) w_i32(&w, variant);
    if (s) w_str(&w, s);
    if (b) w_bytes(&w, b->p, b->len);
    return w_finish(&w);
}

RustBuffer err_mls(int variant) { return err_tagged(1, variant, NULL, NULL); }
RustBuffer err_mls_str(int variant, const char *s) { return err_tagged(1, variant, s, NULL); }
RustBuffer err_mls_exists(const Bytes *conversation) {
    return err_tagged(1, MLS_CONVERSATION_ALREADY_EXISTS, NULL, conversation);
}
RustBuffer err_proteus(int variant) { return err_tagged(2, variant, NULL, NULL); }
RustBuffer err_proteus_other(uint16_t code) {
    Writer w = {0};
    w_i32(&w, 2);
    w_i32(&w, PROTEUS_OTHER);
    w_u16(&w, code);
    return w_finish(&w);
}
RustBuffer err_e2ei(const char *s) { return err_tagged(3, 0, s, NULL); }
RustBuffer err_transaction(const char *s) { return err_tagged(4, 0, s, NULL); }
RustBuffer err_other(const char *s) { return err_tagged(5, 0, s, NULL); }

/* ---- Futures ---- */

struct Future {
    pthread_mutex_t mu;
    int ready, dropped;
    union {
        int8_t i8;
        uint16_t u16;
        uint64_t u64;
        void *ptr;
        RustBuffer buf;
    } value;
    RustCallStatus status;
    ContinuationCallback waiter;
    uint64_t waiter_data;
};

Future *fut_new(void) {
    Future *f = calloc(1, sizeof(Future));
    pthread_mutex_init(&f->mu, NULL);
    return f;
}

int64_t fut_handle(Future *f) { return (int64_t)(uintptr_t)f; }

static Future *fut_of(int64_t handle) { return (Future *)(uintptr_t)handle; }

/* Marks the future ready and wakes its waiter, outside the future's own lock. */
static void fut_settle(Future *f) {
    pthread_mutex_lock(&f->mu);
    f->ready = 1;
    ContinuationCallback waiter = f->waiter;
    uint64_t data = f->waiter_data;
    f->waiter = NULL;
    int dropped = f->dropped;
    pthread_mutex_unlock(&f->mu);
    if (dropped) {
        rb_free(f->status.error_buf);
        free(f);
    } else if (waiter) {
        waiter(data, 0);
    }
}

void fut_ok_void(Future *f) { fut_settle(f); }
void fut_ok_i8(Future *f, int8_t v) { f->value.i8 = v; fut_settle(f); }
void fut_ok_u16(Future *f, uint16_t v) { f->value.u16 = v; fut_settle(f); }
void fut_ok_u64(Future *f, uint64_t v) { f->value.u64 = v; fut_settle(f); }
void fut_ok_ptr(Future *f, void *v) { f->value.ptr = v; fut_settle(f); }
void fut_ok_buf(Future *f, RustBuffer v) { f->value.buf = v; fut_settle(f); }

void fut_err(Future *f, RustBuffer error) { fut_status(f, 1, error); }

void fut_status(Future *f, int8_t code, RustBuffer buf) {
    f->status.code = code;
    f->status.error_buf = buf;
    fut_settle(f);
}

static void fut_poll(int64_t handle, ContinuationCallback cb, uint64_t data) {
    Future *f = fut_of(handle);
    pthread_mutex_lock(&f->mu);
    int ready = f->ready;
    if (!ready) {
        f->waiter = cb;
        f->waiter_data = data;
    }
    pthread_mutex_unlock(&f->mu);
    if (ready) cb(data, 0);
}

/* Hands the status over to the caller, who frees its buffer. */
static Future *fut_complete(int64_t handle, RustCallStatus *status) {
    Future *f = fut_of(handle);
    if (status) *status = f->status;
    memset(&f->status, 0, sizeof f->status);
    return f;
}

static void fut_free(int64_t handle) {
    Future *f = fut_of(handle);
    pthread_mutex_lock(&f->mu);
    int ready = f->ready;
    f->dropped = 1;
    pthread_mutex_unlock(&f->mu);
    if (ready) {
        rb_free(f->status.error_buf);
        free(f);
    }
}

#define FUTURE_FNS(name, type, expr)                                                                       \
    void ffi_core_crypto_ffi_rust_future_poll_##name(int64_t h, ContinuationCallback cb, uint64_t data) { \
        fut_poll(h, cb, data);                                                                             \
    }                                                                                                      \
    void ffi_core_crypto_ffi_rust_future_cancel_##name(int64_t h) { (void)h; }                            \
    void ffi_core_crypto_ffi_rust_future_free_##name(int64_t h) { fut_free(h); }                          \
    type ffi_core_crypto_ffi_rust_future_complete_##name(int64_t h, RustCallStatus *status) {             \
        Future *f = fut_complete(h, status);                                                               \
        if (status && status->code != 0) {                                                                 \
            type zero;                                                                                     \
            memset(&zero, 0, sizeof zero);                                                                 \
            return zero;                                                                                   \
        }                                                                                                  \
        return expr;                                                                                       \
    }

FUTURE_FNS(u8, uint8_t, (uint8_t)f->value.i8)
FUTURE_FNS(i8, int8_t, f->value.i8)
FUTURE_FNS(u16, uint16_t, f->value.u16)
FUTURE_FNS(i16, int16_t, (int16_t)f->value.u16)
FUTURE_FNS(u32, uint32_t, (uint32_t)f->value.u64)
FUTURE_FNS(i32, int32_t, (int32_t)f->value.u64)
FUTURE_FNS(u64, uint64_t, f->value.u64)
FUTURE_FNS(i64, int64_t, (int64_t)f->value.u64)
FUTURE_FNS(f32, float, (float)f->value.u64)
FUTURE_FNS(f64, double, (double)f->value.u64)
FUTURE_FNS(pointer, void *, f->value.ptr)
FUTURE_FNS(rust_buffer, RustBuffer, f->value.buf)

void ffi_core_crypto_ffi_rust_future_poll_void(int64_t h, ContinuationCallback cb, uint64_t data) {
    fut_poll(h, cb, data);
}
void ffi_core_crypto_ffi_rust_future_cancel_void(int64_t h) { (void)h; }
void ffi_core_crypto_ffi_rust_future_free_void(int64_t h) { fut_free(h); }
void ffi_core_crypto_ffi_rust_future_complete_void(int64_t h, RustCallStatus *status) { fut_complete(h, status); }

/* ---- RustBuffer functions ---- */

RustBuffer ffi_core_crypto_ffi_rustbuffer_alloc(int64_t size, RustCallStatus *status) {
    (void)status;
    RustBuffer b = {size, 0, calloc(1, size > 0 ? (size_t)size : 1)};
    return b;
}

RustBuffer ffi_core_crypto_ffi_rustbuffer_from_bytes(ForeignBytes bytes, RustCallStatus *status) {
    (void)status;
    Bytes b = bytes_copy(bytes.data, bytes.len > 0 ? (size_t)bytes.len : 0);
    RustBuffer r = {(int64_t)(b.len ? b.len : 1), (int64_t)b.len, b.p};
    return r;
}

void ffi_core_crypto_ffi_rustbuffer_free(RustBuffer buf, RustCallStatus *status) {
    (void)status;
    free(buf.data);
}

RustBuffer ffi_core_crypto_ffi_rustbuffer_reserve(RustBuffer buf, int64_t additional, RustCallStatus *status) {
    (void)status;
    if (buf.capacity - buf.len < additional) {
        buf.capacity = buf.len + additional;
        buf.data = realloc(buf.data, buf.capacity > 0 ? (size_t)buf.capacity : 1);
    }
    return buf;
}

/* ---- Byte objects ---- */

void *byteobj_new(int32_t type, const uint8_t *p, size_t len) {
    ByteObj *o = malloc(sizeof(ByteObj));
    o->type = type;
    o->bytes = bytes_copy(p, len);
    return o;
}

const Bytes *byteobj_bytes(void *ptr) { return &((ByteObj *)ptr)->bytes; }

static void *obj_clone(void *ptr) { return ptr; }

#define BYTE_OBJECT(name, TYPE)                                                                          \
    void *uniffi_core_crypto_ffi_fn_clone_##name(void *ptr, RustCallStatus *status) {                    \
        (void)status;                                                                                    \
        return obj_clone(ptr);                                                                           \
    }                                                                                                    \
    void uniffi_core_crypto_ffi_fn_free_##name(void *ptr, RustCallStatus *status) {                      \
        (void)ptr;                                                                                       \
        (void)status;                                                                                    \
    }                                                                                                    \
    void *uniffi_core_crypto_ffi_fn_constructor_##name##_new(RustBuffer bytes, RustCallStatus *status) { \
        (void)status;                                                                                    \
        Bytes b = arg_bytes(bytes);                                                                      \
        void *o = byteobj_new(TYPE, b.p, b.len);                                                         \
        bytes_free(&b);                                                                                  \
        return o;                                                                                        \
    }                                                                                                    \
    RustBuffer uniffi_core_crypto_ffi_fn_method_##name##_copy_bytes(void *ptr, RustCallStatus *status) { \
        (void)status;                                                                                    \
        const Bytes *b = byteobj_bytes(ptr);                                                             \
        return ret_bytes(b->p, b->len);                                                                  \
    }

BYTE_OBJECT(clientid, OBJ_CLIENTID)
BYTE_OBJECT(conversationid, OBJ_CONVERSATIONID)
BYTE_OBJECT(keypackage, OBJ_KEYPACKAGE)
BYTE_OBJECT(welcome, OBJ_WELCOME)
BYTE_OBJECT(groupinfo, OBJ_GROUPINFO)
BYTE_OBJECT(secretkey, OBJ_SECRETKEY)
BYTE_OBJECT(externalsenderkey, OBJ_EXTERNALSENDERKEY)

RustBuffer uniffi_core_crypto_ffi_fn_method_conversationid_uniffi_trait_debug(void *ptr, RustCallStatus *status) {
    (void)status;
    char *hex = bytes_hex(byteobj_bytes(ptr));
    char *s = malloc(strlen(hex) + 32);
    sprintf(s, "ConversationId(%s)", hex);
    RustBuffer r = ret_str(s);
    free(hex);
    free(s);
    return r;
}

int8_t uniffi_core_crypto_ffi_fn_method_conversationid_uniffi_trait_eq_eq(void *ptr, void *other,
                                                                         RustCallStatus *status) {
    (void)status;
    return (int8_t)bytes_eq(byteobj_bytes(ptr), byteobj_bytes(other));
}

int8_t uniffi_core_crypto_ffi_fn_method_conversationid_uniffi_trait_eq_ne(void *ptr, void *other,
                                                                         RustCallStatus *status) {
    (void)status;
    return (int8_t)!bytes_eq(byteobj_bytes(ptr), byteobj_bytes(other));
}

int64_t uniffi_core_crypto_ffi_fn_method_conversationid_uniffi_trait_hash(void *ptr, RustCallStatus *status) {
    (void)status;
    const Bytes *b = byteobj_bytes(ptr);
    return (int64_t)fnv64(b->p, b->len);
}

/* ---- Contract version and API checksums ----
 * The checksum of an item is the 32-bit FNV-1a hash of its name as the checksum symbol spells it
 * after "_checksum_" (for example "func_version"), folded to 16 bits by xor of its halves: the
 * rule uniffiApiChecksum applies on the Kotlin side. */

int32_t ffi_core_crypto_ffi_uniffi_contract_version(void) { return 29; }

static int16_t api_checksum(const char *name) {
    uint32_t h = 0x811c9dc5u;
    for (const char *c = name; *c; c++) {
        h ^= (uint8_t)*c;
        h *= 0x01000193u;
    }
    return (int16_t)((h >> 16) ^ (h & 0xffff));
}

#define CHECKSUM(item) \
    int16_t uniffi_core_crypto_ffi_checksum_##item(void) { return api_checksum(#item); }

CHECKSUM(func_build_metadata)
CHECKSUM(func_ciphersuite_default)
CHECKSUM(func_ciphersuite_from_u16)
CHECKSUM(func_core_crypto_deferred_init)
CHECKSUM(func_core_crypto_history_client)
CHECKSUM(func_core_crypto_new)
CHECKSUM(func_migrate_db_key_type_to_bytes)
CHECKSUM(func_set_logger)
CHECKSUM(func_set_logger_only)
CHECKSUM(func_set_max_log_level)
CHECKSUM(func_update_database_key)
CHECKSUM(func_version)
CHECKSUM(method_clientid_copy_bytes)
CHECKSUM(method_conversationid_copy_bytes)
CHECKSUM(method_corecrypto_client_public_key)
CHECKSUM(method_corecrypto_conversation_ciphersuite)
CHECKSUM(method_corecrypto_conversation_epoch)
CHECKSUM(method_corecrypto_conversation_exists)
CHECKSUM(method_corecrypto_e2ei_is_enabled)
CHECKSUM(method_corecrypto_e2ei_is_pki_env_setup)
CHECKSUM(method_corecrypto_export_secret_key)
CHECKSUM(method_corecrypto_get_client_ids)
CHECKSUM(method_corecrypto_get_device_identities)
CHECKSUM(method_corecrypto_get_external_sender)
CHECKSUM(method_corecrypto_get_user_identities)
CHECKSUM(method_corecrypto_is_history_sharing_enabled)
CHECKSUM(method_corecrypto_proteus_fingerprint)
CHECKSUM(method_corecrypto_proteus_fingerprint_local)
CHECKSUM(method_corecrypto_proteus_fingerprint_prekeybundle)
CHECKSUM(method_corecrypto_proteus_fingerprint_remote)
CHECKSUM(method_corecrypto_proteus_last_resort_prekey_id)
CHECKSUM(method_corecrypto_proteus_session_exists)
CHECKSUM(method_corecrypto_provide_transport)
CHECKSUM(method_corecrypto_random_bytes)
CHECKSUM(method_corecrypto_register_epoch_observer)
CHECKSUM(method_corecrypto_register_history_observer)
CHECKSUM(method_corecrypto_reseed_rng)
CHECKSUM(method_corecrypto_transaction)
CHECKSUM(method_corecryptocommand_execute)
CHECKSUM(method_corecryptocontext_add_clients_to_conversation)
CHECKSUM(method_corecryptocontext_client_keypackages)
CHECKSUM(method_corecryptocontext_client_public_key)
CHECKSUM(method_corecryptocontext_client_valid_keypackages_count)
CHECKSUM(method_corecryptocontext_commit_pending_proposals)
CHECKSUM(method_corecryptocontext_conversation_ciphersuite)
CHECKSUM(method_corecryptocontext_conversation_epoch)
CHECKSUM(method_corecryptocontext_conversation_exists)
CHECKSUM(method_corecryptocontext_create_conversation)
CHECKSUM(method_corecryptocontext_decrypt_message)
CHECKSUM(method_corecryptocontext_delete_stale_key_packages)
CHECKSUM(method_corecryptocontext_disable_history_sharing)
CHECKSUM(method_corecryptocontext_e2ei_conversation_state)
CHECKSUM(method_corecryptocontext_e2ei_enrollment_stash)
CHECKSUM(method_corecryptocontext_e2ei_enrollment_stash_pop)
CHECKSUM(method_corecryptocontext_e2ei_is_enabled)
CHECKSUM(method_corecryptocontext_e2ei_is_pki_env_setup)
CHECKSUM(method_corecryptocontext_e2ei_mls_init_only)
CHECKSUM(method_corecryptocontext_e2ei_new_activation_enrollment)
CHECKSUM(method_corecryptocontext_e2ei_new_enrollment)
CHECKSUM(method_corecryptocontext_e2ei_new_rotate_enrollment)
CHECKSUM(method_corecryptocontext_e2ei_register_acme_ca)
CHECKSUM(method_corecryptocontext_e2ei_register_crl)
CHECKSUM(method_corecryptocontext_e2ei_register_intermediate_ca)
CHECKSUM(method_corecryptocontext_e2ei_rotate)
CHECKSUM(method_corecryptocontext_enable_history_sharing)
CHECKSUM(method_corecryptocontext_encrypt_message)
CHECKSUM(method_corecryptocontext_export_secret_key)
CHECKSUM(method_corecryptocontext_get_client_ids)
CHECKSUM(method_corecryptocontext_get_data)
CHECKSUM(method_corecryptocontext_get_device_identities)
CHECKSUM(method_corecryptocontext_get_external_sender)
CHECKSUM(method_corecryptocontext_get_user_identities)
CHECKSUM(method_corecryptocontext_join_by_external_commit)
CHECKSUM(method_corecryptocontext_mark_conversation_as_child_of)
CHECKSUM(method_corecryptocontext_mls_init)
CHECKSUM(method_corecryptocontext_process_welcome_message)
CHECKSUM(method_corecryptocontext_proteus_decrypt)
CHECKSUM(method_corecryptocontext_proteus_decrypt_safe)
CHECKSUM(method_corecryptocontext_proteus_encrypt)
CHECKSUM(method_corecryptocontext_proteus_encrypt_batched)
CHECKSUM(method_corecryptocontext_proteus_fingerprint)
CHECKSUM(method_corecryptocontext_proteus_fingerprint_local)
CHECKSUM(method_corecryptocontext_proteus_fingerprint_prekeybundle)
CHECKSUM(method_corecryptocontext_proteus_fingerprint_remote)
CHECKSUM(method_corecryptocontext_proteus_init)
CHECKSUM(method_corecryptocontext_proteus_last_resort_prekey)
CHECKSUM(method_corecryptocontext_proteus_last_resort_prekey_id)
CHECKSUM(method_corecryptocontext_proteus_new_prekey)
CHECKSUM(method_corecryptocontext_proteus_new_prekey_auto)
CHECKSUM(method_corecryptocontext_proteus_reload_sessions)
CHECKSUM(method_corecryptocontext_proteus_session_delete)
CHECKSUM(method_corecryptocontext_proteus_session_exists)
CHECKSUM(method_corecryptocontext_proteus_session_from_message)
CHECKSUM(method_corecryptocontext_proteus_session_from_prekey)
CHECKSUM(method_corecryptocontext_proteus_session_save)
CHECKSUM(method_corecryptocontext_random_bytes)
CHECKSUM(method_corecryptocontext_remove_clients_from_conversation)
CHECKSUM(method_corecryptocontext_save_x509_credential)
CHECKSUM(method_corecryptocontext_set_data)
CHECKSUM(method_corecryptocontext_update_keying_material)
CHECKSUM(method_corecryptocontext_wipe_conversation)
CHECKSUM(method_corecryptologger_log)
CHECKSUM(method_e2eienrollment_certificate_request)
CHECKSUM(method_e2eienrollment_check_order_request)
CHECKSUM(method_e2eienrollment_check_order_response)
CHECKSUM(method_e2eienrollment_create_dpop_token)
CHECKSUM(method_e2eienrollment_directory_response)
CHECKSUM(method_e2eienrollment_finalize_request)
CHECKSUM(method_e2eienrollment_finalize_response)
CHECKSUM(method_e2eienrollment_new_account_request)
CHECKSUM(method_e2eienrollment_new_account_response)
CHECKSUM(method_e2eienrollment_new_authz_request)
CHECKSUM(method_e2eienrollment_new_authz_response)
CHECKSUM(method_e2eienrollment_new_dpop_challenge_request)
CHECKSUM(method_e2eienrollment_new_dpop_challenge_response)
CHECKSUM(method_e2eienrollment_new_oidc_challenge_request)
CHECKSUM(method_e2eienrollment_new_oidc_challenge_response)
CHECKSUM(method_e2eienrollment_new_order_request)
CHECKSUM(method_e2eienrollment_new_order_response)
CHECKSUM(method_epochobserver_epoch_changed)
CHECKSUM(method_externalsenderkey_copy_bytes)
CHECKSUM(method_groupinfo_copy_bytes)
CHECKSUM(method_historyobserver_history_client_created)
CHECKSUM(method_keypackage_copy_bytes)
CHECKSUM(method_mlstransport_send_commit_bundle)
CHECKSUM(method_mlstransport_send_message)
CHECKSUM(method_mlstransport_prepare_for_transport)
CHECKSUM(method_secretkey_copy_bytes)
CHECKSUM(method_welcome_copy_bytes)
CHECKSUM(constructor_clientid_new)
CHECKSUM(constructor_conversationid_new)
CHECKSUM(constructor_databasekey_new)
CHECKSUM(constructor_externalsenderkey_new)
CHECKSUM(constructor_groupinfo_new)
CHECKSUM(constructor_keypackage_new)
CHECKSUM(constructor_secretkey_new)
CHECKSUM(constructor_welcome_new)
