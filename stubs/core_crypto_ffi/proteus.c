/*
 * Plain stand-in of the native library core_crypto_ffi (see ffi.h): Proteus.
 *
 * No real cryptography. An identity is 32 random bytes whose public part is derived from them by
 * a plain hash (derive below), and so is a prekey's. A prekey bundle is
 *     "pkb1" | u16 prekey id | bytes prekey public part | bytes owner's identity public key
 * (bytes: an i32 length, then the bytes). The side that opens a session from a bundle picks a
 * random base; the session key is derived from the prekey's public part, the base and both
 * identities, which the other side computes again from its prekey once a message tells it the
 * prekey id, the base and the sender's identity. A message is
 *     "prm1" | u8 kind (1 plain, 2 prekey)
 *            | kind 2 only: u16 prekey id | bytes base | bytes sender's identity
 *            | u32 counter | u64 check | bytes body
 * where body is the plaintext xor a keystream drawn from the session key, the sender's identity and
 * the counter, and check a hash of the key, the counter and the plaintext, which tells a message
 * the session can't read. The side that opened the session from a bundle sends prekey messages
 * until it first reads one of the other side. A session keeps the counters it has read, and reads
 * none twice.
 *
 * Proteus errors other than the named variants carry a code, as Proteus numbers them:
 * 3 bytes that are no bundle or message, 101 no prekey with that id, 208 a message this session
 * can't read.
 */
#include "ffi.h"

#include <stdio.h>
#include <stdlib.h>
#include <string.h>
#include <sys/stat.h>

#define KEY_LEN 32
#define LAST_RESORT_PREKEY_ID 65535
#define KIND_PLAIN 1
#define KIND_PREKEY 2
#define CODE_DECODE 3
#define CODE_PREKEY_NOT_FOUND 101
#define CODE_INVALID_MESSAGE 208

static const uint8_t BUNDLE_MARK[4] = {'p', 'k', 'b', '1'};
static const uint8_t MESSAGE_MARK[4] = {'p', 'r', 'm', '1'};

typedef struct {
    uint16_t id;
    uint8_t secret[KEY_LEN];
} Prekey;

typedef struct {
    char *id;
    uint8_t remote[KEY_LEN]; /* the other side's identity public key */
    uint8_t base[KEY_LEN];   /* picked by the side that opened it from a bundle */
    uint8_t key[KEY_LEN];
    uint16_t prekey_id;
    int pending; /* opened from a bundle and not yet answered: messages carry the prekey part */
    uint32_t sent;
    uint32_t *seen; /* counters of the messages read */
    size_t n_seen;
} Session;

struct ProteusState {
    uint8_t secret[KEY_LEN];
    uint8_t identity[KEY_LEN]; /* public */
    Prekey *prekeys;
    size_t n_prekeys;
    Session *sessions;
    size_t n_sessions;
};

typedef struct ProteusState PS;

/* ---- State ---- */

static void session_clear(Session *s) {
    free(s->id);
    free(s->seen);
}

PS *proteus_state_clone(const PS *s) {
    PS *c = malloc(sizeof *c);
    *c = *s;
    c->prekeys = malloc((s->n_prekeys ? s->n_prekeys : 1) * sizeof(Prekey));
    if (s->n_prekeys) memcpy(c->prekeys, s->prekeys, s->n_prekeys * sizeof(Prekey));
    c->sessions = malloc((s->n_sessions ? s->n_sessions : 1) * sizeof(Session));
    for (size_t i = 0; i < s->n_sessions; i++) {
        Session *d = &c->sessions[i];
        *d = s->sessions[i];
        d->id = strdup(s->sessions[i].id);
        d->seen = malloc((d->n_seen ? d->n_seen : 1) * sizeof(uint32_t));
        if (d->n_seen) memcpy(d->seen, s->sessions[i].seen, d->n_seen * sizeof(uint32_t));
    }
    return c;
}

void proteus_state_free(PS *s) {
    for (size_t i = 0; i < s->n_sessions; i++) session_clear(&s->sessions[i]);
    free(s->sessions);
    free(s->prekeys);
    free(s);
}

/* ---- A plain hash: FNV-1a over the inputs, spread by the splitmix64 finalizer ---- */

static uint64_t h_begin(const char *label) {
    uint64_t h = 0xcbf29ce484222325ULL;
    for (const char *c = label; *c; c++) h = (h ^ (uint8_t)*c) * 0x100000001b3ULL;
    return h;
}

static uint64_t h_add(uint64_t h, const uint8_t *p, size_t n) {
    for (size_t i = 0; i < n; i++) h = (h ^ p[i]) * 0x100000001b3ULL;
    return h;
}

static uint64_t h_add_u32(uint64_t h, uint32_t v) {
    uint8_t b[4] = {v >> 24, v >> 16, v >> 8, v};
    return h_add(h, b, 4);
}

static uint64_t mix(uint64_t z) {
    z = (z ^ (z >> 30)) * 0xbf58476d1ce4e5b9ULL;
    z = (z ^ (z >> 27)) * 0x94d049bb133111ebULL;
    return z ^ (z >> 31);
}

/* The i-th byte of the stream the hash h spreads into. */
static uint8_t h_byte(uint64_t h, size_t i) {
    return (uint8_t)(mix(h + (i / 8 + 1) * 0x9e3779b97f4a7c15ULL) >> (8 * (i % 8)));
}

static void derive(const char *label, const uint8_t secret[KEY_LEN], uint8_t out[KEY_LEN]) {
    uint64_t h = h_add(h_begin(label), secret, KEY_LEN);
    for (size_t i = 0; i < KEY_LEN; i++) out[i] = h_byte(h, i);
}

static void session_key(const uint8_t prekey_pub[KEY_LEN], const uint8_t base[KEY_LEN],
                        const uint8_t initiator[KEY_LEN], const uint8_t responder[KEY_LEN], uint8_t out[KEY_LEN]) {
    uint64_t h = h_begin("session");
    h = h_add(h, prekey_pub, KEY_LEN);
    h = h_add(h, base, KEY_LEN);
    h = h_add(h, initiator, KEY_LEN);
    h = h_add(h, responder, KEY_LEN);
    for (size_t i = 0; i < KEY_LEN; i++) out[i] = h_byte(h, i);
}

/* Turns plaintext into body and back. */
static void keystream_xor(const uint8_t key[KEY_LEN], const uint8_t sender[KEY_LEN], uint32_t counter, uint8_t *p,
                          size_t n) {
    uint64_t h = h_add_u32(h_add(h_add(h_begin("stream"), key, KEY_LEN), sender, KEY_LEN), counter);
    for (size_t i = 0; i < n; i++) p[i] ^= h_byte(h, i);
}

static uint64_t message_check(const uint8_t key[KEY_LEN], uint32_t counter, const uint8_t *plain, size_t n) {
    return mix(h_add(h_add_u32(h_add(h_begin("check"), key, KEY_LEN), counter), plain, n));
}

/* ---- Lookups ---- */

static Prekey *prekey_find(PS *ps, uint16_t id) {
    for (size_t i = 0; i < ps->n_prekeys; i++)
        if (ps->prekeys[i].id == id) return &ps->prekeys[i];
    return NULL;
}

/* A prekey with new material for id, replacing one of that id. */
static Prekey *prekey_make(Store *store, PS *ps, uint16_t id) {
    Prekey *pk = prekey_find(ps, id);
    if (!pk) {
        ps->prekeys = realloc(ps->prekeys, (ps->n_prekeys + 1) * sizeof(Prekey));
        pk = &ps->prekeys[ps->n_prekeys++];
        pk->id = id;
    }
    store_random(store, pk->secret, KEY_LEN);
    return pk;
}

static void prekey_remove(PS *ps, uint16_t id) {
    Prekey *pk = prekey_find(ps, id);
    if (pk) *pk = ps->prekeys[--ps->n_prekeys];
}

static Session *session_find(PS *ps, const char *id) {
    for (size_t i = 0; i < ps->n_sessions; i++)
        if (strcmp(ps->sessions[i].id, id) == 0) return &ps->sessions[i];
    return NULL;
}

/* The session id, emptied when it exists, else new. */
static Session *session_fresh(PS *ps, const char *id) {
    Session *s = session_find(ps, id);
    if (s) {
        session_clear(s);
    } else {
        ps->sessions = realloc(ps->sessions, (ps->n_sessions + 1) * sizeof(Session));
        s = &ps->sessions[ps->n_sessions++];
    }
    memset(s, 0, sizeof *s);
    s->id = strdup(id);
    return s;
}

static int session_seen(const Session *s, uint32_t counter) {
    for (size_t i = 0; i < s->n_seen; i++)
        if (s->seen[i] == counter) return 1;
    return 0;
}

static void session_mark_seen(Session *s, uint32_t counter) {
    s->seen = realloc(s->seen, (s->n_seen + 1) * sizeof(uint32_t));
    s->seen[s->n_seen++] = counter;
}

static char *hex_key(const uint8_t key[KEY_LEN]) {
    Bytes b = {(uint8_t *)key, KEY_LEN};
    return bytes_hex(&b);
}

static RustBuffer ret_hex(const uint8_t key[KEY_LEN]) {
    char *hex = hex_key(key);
    RustBuffer r = ret_str(hex);
    free(hex);
    return r;
}

/* ---- Prekey bundles ---- */

static RustBuffer bundle_of(const PS *ps, const Prekey *pk) {
    uint8_t pub[KEY_LEN];
    derive("prekey", pk->secret, pub);
    Writer w = {0};
    w_raw(&w, BUNDLE_MARK, sizeof BUNDLE_MARK);
    w_u16(&w, pk->id);
    w_bytes(&w, pub, KEY_LEN);
    w_bytes(&w, ps->identity, KEY_LEN);
    RustBuffer r = ret_bytes(w.p, w.len);
    free(w.p);
    return r;
}

/* Reads one key of KEY_LEN bytes into out; 0 when it has another length. */
static int read_key(Reader *r, uint8_t out[KEY_LEN]) {
    Bytes b = r_bytes(r);
    int ok = !r->bad && b.len == KEY_LEN;
    if (ok) memcpy(out, b.p, KEY_LEN);
    bytes_free(&b);
    return ok;
}

static int bundle_read(const Bytes *b, uint16_t *id, uint8_t prekey_pub[KEY_LEN], uint8_t identity[KEY_LEN]) {
    Reader r = r_raw(b->p, b->len);
    const uint8_t *mark = r_take(&r, sizeof BUNDLE_MARK);
    if (!mark || memcmp(mark, BUNDLE_MARK, sizeof BUNDLE_MARK) != 0) return 0;
    *id = r_u16(&r);
    return read_key(&r, prekey_pub) && read_key(&r, identity) && r.pos == r.len;
}

/* ---- Messages ---- */

typedef struct {
    int kind;
    uint16_t prekey_id;
    uint8_t base[KEY_LEN];
    uint8_t sender[KEY_LEN];
    uint32_t counter;
    uint64_t check;
    Bytes body;
} Message;

static int message_read(const Bytes *b, Message *m) {
    Reader r = r_raw(b->p, b->len);
    const uint8_t *mark = r_take(&r, sizeof MESSAGE_MARK);
    if (!mark || memcmp(mark, MESSAGE_MARK, sizeof MESSAGE_MARK) != 0) return 0;
    m->kind = r_u8(&r);
    if (m->kind == KIND_PREKEY) {
        m->prekey_id = r_u16(&r);
        if (!read_key(&r, m->base) || !read_key(&r, m->sender)) return 0;
    } else if (m->kind != KIND_PLAIN) {
        return 0;
    }
    m->counter = (uint32_t)r_i32(&r);
    m->check = r_u64(&r);
    m->body = r_bytes(&r);
    if (r.bad || r.pos != r.len) {
        bytes_free(&m->body);
        return 0;
    }
    return 1;
}

/* The next message of session s carrying plain, as a serialized byte array. */
static RustBuffer message_seal(const PS *ps, Session *s, const Bytes *plain) {
    uint32_t counter = ++s->sent;
    Writer w = {0};
    w_raw(&w, MESSAGE_MARK, sizeof MESSAGE_MARK);
    w_u8(&w, s->pending ? KIND_PREKEY : KIND_PLAIN);
    if (s->pending) {
        w_u16(&w, s->prekey_id);
        w_bytes(&w, s->base, KEY_LEN);
        w_bytes(&w, ps->identity, KEY_LEN);
    }
    w_i32(&w, (int32_t)counter);
    w_u64(&w, message_check(s->key, counter, plain->p, plain->len));
    Bytes body = bytes_dup(plain);
    keystream_xor(s->key, ps->identity, counter, body.p, body.len);
    w_bytes(&w, body.p, body.len);
    bytes_free(&body);
    RustBuffer r = ret_bytes(w.p, w.len);
    free(w.p);
    return r;
}

/* Reads envelope in session id. A prekey message opens the session when create is set and there
 * is none, and opens it anew when it names another base than the session's (the sender opened its
 * side again), from the same identity only. The plaintext goes to *out; else *err is set and
 * nothing changes. */
static int message_open(PS *ps, const char *id, const Bytes *envelope, int create, Bytes *out, RustBuffer *err) {
    Message m = {0};
    if (!message_read(envelope, &m)) {
        *err = err_proteus_other(CODE_DECODE);
        return 0;
    }
    Session *s = session_find(ps, id);
    uint8_t key[KEY_LEN];
    const uint8_t *sender = s ? s->remote : NULL;
    int opens = 0;
    int ok = 0;
    if (!s && !create) {
        *err = err_proteus(PROTEUS_SESSION_NOT_FOUND);
    } else if (m.kind == KIND_PREKEY) {
        if (s && memcmp(s->remote, m.sender, KEY_LEN) != 0) {
            *err = err_proteus(PROTEUS_REMOTE_IDENTITY_CHANGED);
        } else if (s && memcmp(s->base, m.base, KEY_LEN) == 0) {
            memcpy(key, s->key, KEY_LEN);
            ok = 1;
        } else {
            Prekey *pk = prekey_find(ps, m.prekey_id);
            if (pk) {
                uint8_t pub[KEY_LEN];
                derive("prekey", pk->secret, pub);
                session_key(pub, m.base, m.sender, ps->identity, key);
                sender = m.sender;
                opens = ok = 1;
            } else {
                *err = err_proteus_other(CODE_PREKEY_NOT_FOUND);
            }
        }
    } else if (!s) {
        *err = err_proteus_other(CODE_INVALID_MESSAGE); /* only a prekey message opens a session */
    } else {
        memcpy(key, s->key, KEY_LEN);
        ok = 1;
    }
    if (ok) {
        keystream_xor(key, sender, m.counter, m.body.p, m.body.len);
        if (message_check(key, m.counter, m.body.p, m.body.len) != m.check) {
            *err = err_proteus_other(CODE_INVALID_MESSAGE);
            ok = 0;
        } else if (!opens && session_seen(s, m.counter)) {
            *err = err_proteus(PROTEUS_DUPLICATE_MESSAGE);
            ok = 0;
        }
    }
    if (!ok) {
        bytes_free(&m.body);
        return 0;
    }
    if (opens) {
        int is_new = !s;
        s = session_fresh(ps, id);
        memcpy(s->remote, m.sender, KEY_LEN);
        memcpy(s->base, m.base, KEY_LEN);
        memcpy(s->key, key, KEY_LEN);
        s->prekey_id = m.prekey_id;
        if (m.prekey_id != LAST_RESORT_PREKEY_ID) prekey_remove(ps, m.prekey_id);
        if (is_new) cc_log(LOG_DEBUG, "new Proteus session from a message", id);
    }
    s->pending = 0;
    session_mark_seen(s, m.counter);
    *out = m.body;
    return 1;
}

/* ---- Where the state comes from ---- */

static PS *ps_of(State *st, RustBuffer *err) {
    if (!st) return NULL;
    if (!st->proteus) *err = err_other("Proteus is not initialized");
    return st->proteus;
}

/* The Proteus state a context works on; NULL with *err set once its transaction has ended or
 * before proteusInit. */
static PS *ctx_ps(void *context, RustBuffer *err) { return ps_of(ctx_state(context, err), err); }

/* The committed Proteus state of a CoreCrypto, for its read-only queries. */
static PS *cc_ps(void *corecrypto, RustBuffer *err) { return ps_of(cc_state(corecrypto), err); }

static Session *session_or_err(PS *ps, const char *id, RustBuffer *err) {
    Session *s = session_find(ps, id);
    if (!s) *err = err_proteus(PROTEUS_SESSION_NOT_FOUND);
    return s;
}

static int64_t settle_buf(Future *f, int ok, RustBuffer value, RustBuffer err) {
    if (ok) fut_ok_buf(f, value);
    else fut_err(f, err);
    return fut_handle(f);
}

static int64_t settle_void(Future *f, int ok, RustBuffer err) {
    if (ok) fut_ok_void(f);
    else fut_err(f, err);
    return fut_handle(f);
}

/* ---- Queries that CoreCrypto and the context share ---- */

static int64_t q_fingerprint(PS *ps, RustBuffer err) {
    Future *f = fut_new();
    return settle_buf(f, ps != NULL, ps ? ret_hex(ps->identity) : (RustBuffer){0}, err);
}

/* The own identity (local) or the session's remote one. */
static int64_t q_fingerprint_session(PS *ps, RustBuffer err, RustBuffer session_id, int remote) {
    Future *f = fut_new();
    char *id = arg_str(session_id);
    Session *s = ps ? session_or_err(ps, id, &err) : NULL;
    free(id);
    return settle_buf(f, s != NULL, s ? ret_hex(remote ? s->remote : ps->identity) : (RustBuffer){0}, err);
}

static int64_t q_session_exists(PS *ps, RustBuffer err, RustBuffer session_id) {
    Future *f = fut_new();
    char *id = arg_str(session_id);
    if (ps) fut_ok_i8(f, session_find(ps, id) != NULL);
    else fut_err(f, err);
    free(id);
    return fut_handle(f);
}

static RustBuffer q_fingerprint_prekeybundle(PS *ps, RustBuffer err, RustBuffer prekey, RustCallStatus *status) {
    Bytes b = arg_bytes(prekey);
    uint16_t id;
    uint8_t pub[KEY_LEN], identity[KEY_LEN];
    RustBuffer r = {0};
    if (ps && !bundle_read(&b, &id, pub, identity)) {
        err = err_proteus_other(CODE_DECODE);
        ps = NULL;
    }
    if (ps) {
        r = ret_hex(identity);
    } else {
        status->code = 1;
        status->error_buf = err;
    }
    bytes_free(&b);
    return r;
}

static int16_t q_last_resort_prekey_id(PS *ps, RustBuffer err, RustCallStatus *status) {
    if (ps) return (int16_t)LAST_RESORT_PREKEY_ID;
    status->code = 1;
    status->error_buf = err;
    return 0;
}

/* ---- CoreCrypto: read-only queries on the committed state ---- */

int64_t uniffi_core_crypto_ffi_fn_method_corecrypto_proteus_fingerprint(void *ptr) {
    lock();
    RustBuffer err = {0};
    int64_t h = q_fingerprint(cc_ps(ptr, &err), err);
    unlock();
    return h;
}

int64_t uniffi_core_crypto_ffi_fn_method_corecrypto_proteus_fingerprint_local(void *ptr, RustBuffer session_id) {
    lock();
    RustBuffer err = {0};
    int64_t h = q_fingerprint_session(cc_ps(ptr, &err), err, session_id, 0);
    unlock();
    return h;
}

int64_t uniffi_core_crypto_ffi_fn_method_corecrypto_proteus_fingerprint_remote(void *ptr, RustBuffer session_id) {
    lock();
    RustBuffer err = {0};
    int64_t h = q_fingerprint_session(cc_ps(ptr, &err), err, session_id, 1);
    unlock();
    return h;
}

RustBuffer uniffi_core_crypto_ffi_fn_method_corecrypto_proteus_fingerprint_prekeybundle(void *ptr, RustBuffer prekey,
                                                                                        RustCallStatus *status) {
    lock();
    RustBuffer err = {0};
    RustBuffer r = q_fingerprint_prekeybundle(cc_ps(ptr, &err), err, prekey, status);
    unlock();
    return r;
}

int16_t uniffi_core_crypto_ffi_fn_method_corecrypto_proteus_last_resort_prekey_id(void *ptr, RustCallStatus *status) {
    lock();
    RustBuffer err = {0};
    int16_t id = q_last_resort_prekey_id(cc_ps(ptr, &err), err, status);
    unlock();
    return id;
}

int64_t uniffi_core_crypto_ffi_fn_method_corecrypto_proteus_session_exists(void *ptr, RustBuffer session_id) {
    lock();
    RustBuffer err = {0};
    int64_t h = q_session_exists(cc_ps(ptr, &err), err, session_id);
    unlock();
    return h;
}

/* ---- The context ---- */

int64_t uniffi_core_crypto_ffi_fn_method_corecryptocontext_proteus_init(void *ptr) {
    lock();
    Future *f = fut_new();
    RustBuffer err = {0};
    State *st = ctx_state(ptr, &err);
    if (st && !st->proteus) {
        st->proteus = calloc(1, sizeof(PS));
        store_random(ctx_store(ptr), st->proteus->secret, KEY_LEN);
        derive("identity", st->proteus->secret, st->proteus->identity);
        cc_log(LOG_INFO, "Proteus initialized with a new identity", ctx_store(ptr)->path);
    } else if (st) {
        cc_log(LOG_INFO, "Proteus initialized, identity kept", ctx_store(ptr)->path);
    }
    int64_t h = settle_void(f, st != NULL, err);
    unlock();
    return h;
}

int64_t uniffi_core_crypto_ffi_fn_method_corecryptocontext_proteus_new_prekey(void *ptr, int16_t prekey_id) {
    lock();
    Future *f = fut_new();
    RustBuffer err = {0};
    PS *ps = ctx_ps(ptr, &err);
    int64_t h = settle_buf(f, ps != NULL, ps ? bundle_of(ps, prekey_make(ctx_store(ptr), ps, (uint16_t)prekey_id))
                                             : (RustBuffer){0},
                           err);
    unlock();
    return h;
}

/* The lowest id that no prekey has, below the last resort one. */
int64_t uniffi_core_crypto_ffi_fn_method_corecryptocontext_proteus_new_prekey_auto(void *ptr) {
    lock();
    Future *f = fut_new();
    RustBuffer err = {0};
    PS *ps = ctx_ps(ptr, &err);
    uint32_t id = 0;
    while (ps && id < LAST_RESORT_PREKEY_ID && prekey_find(ps, (uint16_t)id)) id++;
    if (ps && id == LAST_RESORT_PREKEY_ID) {
        err = err_other("no free prekey id");
        ps = NULL;
    }
    if (ps) {
        RustBuffer bundle = bundle_of(ps, prekey_make(ctx_store(ptr), ps, (uint16_t)id));
        Writer w = {0};
        w_u16(&w, (uint16_t)id);
        w_raw(&w, bundle.data, (size_t)bundle.len); /* already an i32 length and the bytes */
        rb_free(bundle);
        fut_ok_buf(f, w_finish(&w));
    } else {
        fut_err(f, err);
    }
    unlock();
    return fut_handle(f);
}

int64_t uniffi_core_crypto_ffi_fn_method_corecryptocontext_proteus_last_resort_prekey(void *ptr) {
    lock();
    Future *f = fut_new();
    RustBuffer err = {0};
    PS *ps = ctx_ps(ptr, &err);
    Prekey *pk = NULL;
    if (ps) {
        pk = prekey_find(ps, LAST_RESORT_PREKEY_ID);
        if (!pk) pk = prekey_make(ctx_store(ptr), ps, LAST_RESORT_PREKEY_ID);
    }
    int64_t h = settle_buf(f, ps != NULL, ps ? bundle_of(ps, pk) : (RustBuffer){0}, err);
    unlock();
    return h;
}

int16_t uniffi_core_crypto_ffi_fn_method_corecryptocontext_proteus_last_resort_prekey_id(void *ptr,
                                                                                         RustCallStatus *status) {
    lock();
    RustBuffer err = {0};
    int16_t id = q_last_resort_prekey_id(ctx_ps(ptr, &err), err, status);
    unlock();
    return id;
}

/* Opens session id from a prekey bundle, replacing one of that id. */
int64_t uniffi_core_crypto_ffi_fn_method_corecryptocontext_proteus_session_from_prekey(void *ptr,
                                                                                       RustBuffer session_id,
                                                                                       RustBuffer prekey) {
    lock();
    Future *f = fut_new();
    char *id = arg_str(session_id);
    Bytes b = arg_bytes(prekey);
    RustBuffer err = {0};
    PS *ps = ctx_ps(ptr, &err);
    uint16_t prekey_id;
    uint8_t pub[KEY_LEN], identity[KEY_LEN];
    if (ps && !bundle_read(&b, &prekey_id, pub, identity)) {
        err = err_proteus_other(CODE_DECODE);
        ps = NULL;
    }
    if (ps) {
        Session *s = session_fresh(ps, id);
        memcpy(s->remote, identity, KEY_LEN);
        store_random(ctx_store(ptr), s->base, KEY_LEN);
        session_key(pub, s->base, ps->identity, identity, s->key);
        s->prekey_id = prekey_id;
        s->pending = 1;
        cc_log(LOG_DEBUG, "new Proteus session from a prekey bundle", id);
    }
    int64_t h = settle_void(f, ps != NULL, err);
    free(id);
    bytes_free(&b);
    unlock();
    return h;
}

static int64_t open_message(void *ptr, RustBuffer session_id, RustBuffer envelope, int create) {
    lock();
    Future *f = fut_new();
    char *id = arg_str(session_id);
    Bytes b = arg_bytes(envelope);
    RustBuffer err = {0};
    PS *ps = ctx_ps(ptr, &err);
    Bytes plain = {0};
    int ok = ps && message_open(ps, id, &b, create, &plain, &err);
    int64_t h = settle_buf(f, ok, ok ? ret_bytes(plain.p, plain.len) : (RustBuffer){0}, err);
    bytes_free(&plain);
    free(id);
    bytes_free(&b);
    unlock();
    return h;
}

int64_t uniffi_core_crypto_ffi_fn_method_corecryptocontext_proteus_session_from_message(void *ptr,
                                                                                        RustBuffer session_id,
                                                                                        RustBuffer envelope) {
    return open_message(ptr, session_id, envelope, 1);
}

int64_t uniffi_core_crypto_ffi_fn_method_corecryptocontext_proteus_decrypt(void *ptr, RustBuffer session_id,
                                                                           RustBuffer ciphertext) {
    return open_message(ptr, session_id, ciphertext, 0);
}

/* Sessions are part of the store's state already: saving only asks that the session exists. */
int64_t uniffi_core_crypto_ffi_fn_method_corecryptocontext_proteus_session_save(void *ptr, RustBuffer session_id) {
    lock();
    Future *f = fut_new();
    char *id = arg_str(session_id);
    RustBuffer err = {0};
    PS *ps = ctx_ps(ptr, &err);
    int64_t h = settle_void(f, ps && session_or_err(ps, id, &err), err);
    free(id);
    unlock();
    return h;
}

int64_t uniffi_core_crypto_ffi_fn_method_corecryptocontext_proteus_session_delete(void *ptr, RustBuffer session_id) {
    lock();
    Future *f = fut_new();
    char *id = arg_str(session_id);
    RustBuffer err = {0};
    PS *ps = ctx_ps(ptr, &err);
    Session *s = ps ? session_or_err(ps, id, &err) : NULL;
    if (s) {
        session_clear(s);
        *s = ps->sessions[--ps->n_sessions];
    }
    int64_t h = settle_void(f, s != NULL, err);
    free(id);
    unlock();
    return h;
}

int64_t uniffi_core_crypto_ffi_fn_method_corecryptocontext_proteus_session_exists(void *ptr, RustBuffer session_id) {
    lock();
    RustBuffer err = {0};
    int64_t h = q_session_exists(ctx_ps(ptr, &err), err, session_id);
    unlock();
    return h;
}

/* The sessions live in the store's state; there is nothing to reload them from. */
int64_t uniffi_core_crypto_ffi_fn_method_corecryptocontext_proteus_reload_sessions(void *ptr) {
    lock();
    Future *f = fut_new();
    RustBuffer err = {0};
    int64_t h = settle_void(f, ctx_ps(ptr, &err) != NULL, err);
    unlock();
    return h;
}

int64_t uniffi_core_crypto_ffi_fn_method_corecryptocontext_proteus_encrypt(void *ptr, RustBuffer session_id,
                                                                           RustBuffer plaintext) {
    lock();
    Future *f = fut_new();
    char *id = arg_str(session_id);
    Bytes plain = arg_bytes(plaintext);
    RustBuffer err = {0};
    PS *ps = ctx_ps(ptr, &err);
    Session *s = ps ? session_or_err(ps, id, &err) : NULL;
    int64_t h = settle_buf(f, s != NULL, s ? message_seal(ps, s, &plain) : (RustBuffer){0}, err);
    free(id);
    bytes_free(&plain);
    unlock();
    return h;
}

/* A map of session id to message, for the sessions that exist; each id once. */
int64_t uniffi_core_crypto_ffi_fn_method_corecryptocontext_proteus_encrypt_batched(void *ptr, RustBuffer sessions,
                                                                                   RustBuffer plaintext) {
    lock();
    Future *f = fut_new();
    Bytes plain = arg_bytes(plaintext);
    Reader r = r_of(sessions);
    int32_t n = r_i32(&r);
    char **ids = calloc(n > 0 ? (size_t)n : 1, sizeof(char *));
    for (int32_t i = 0; i < n && !r.bad; i++) ids[i] = r_str(&r);
    rb_free(sessions);
    RustBuffer err = {0};
    PS *ps = ctx_ps(ptr, &err);
    if (ps) {
        Writer entries = {0};
        int32_t count = 0;
        for (int32_t i = 0; i < n; i++) {
            Session *s = ids[i] ? session_find(ps, ids[i]) : NULL;
            int repeated = 0;
            for (int32_t j = 0; s && j < i; j++) repeated |= ids[j] && strcmp(ids[j], ids[i]) == 0;
            if (!s || repeated) continue;
            RustBuffer m = message_seal(ps, s, &plain);
            w_str(&entries, ids[i]);
            w_raw(&entries, m.data, (size_t)m.len); /* already an i32 length and the bytes */
            rb_free(m);
            count++;
        }
        Writer w = {0};
        w_i32(&w, count);
        w_raw(&w, entries.p, entries.len);
        free(entries.p);
        fut_ok_buf(f, w_finish(&w));
    } else {
        fut_err(f, err);
    }
    for (int32_t i = 0; i < n; i++) free(ids[i]);
    free(ids);
    bytes_free(&plain);
    unlock();
    return fut_handle(f);
}

int64_t uniffi_core_crypto_ffi_fn_method_corecryptocontext_proteus_fingerprint(void *ptr) {
    lock();
    RustBuffer err = {0};
    int64_t h = q_fingerprint(ctx_ps(ptr, &err), err);
    unlock();
    return h;
}

int64_t uniffi_core_crypto_ffi_fn_method_corecryptocontext_proteus_fingerprint_local(void *ptr,
                                                                                     RustBuffer session_id) {
    lock();
    RustBuffer err = {0};
    int64_t h = q_fingerprint_session(ctx_ps(ptr, &err), err, session_id, 0);
    unlock();
    return h;
}

int64_t uniffi_core_crypto_ffi_fn_method_corecryptocontext_proteus_fingerprint_remote(void *ptr,
                                                                                      RustBuffer session_id) {
    lock();
    RustBuffer err = {0};
    int64_t h = q_fingerprint_session(ctx_ps(ptr, &err), err, session_id, 1);
    unlock();
    return h;
}

RustBuffer uniffi_core_crypto_ffi_fn_method_corecryptocontext_proteus_fingerprint_prekeybundle(void *ptr,
                                                                                               RustBuffer prekey,
                                                                                               RustCallStatus *status) {
    lock();
    RustBuffer err = {0};
    RustBuffer r = q_fingerprint_prekeybundle(ctx_ps(ptr, &err), err, prekey, status);
    unlock();
    return r;
}

/* There is no legacy cryptobox format in this project, so there is nothing to import: the call
 * only asks that the path exists. It needs no proteusInit, since a migration comes before it. */
int64_t uniffi_core_crypto_ffi_fn_method_corecryptocontext_proteus_cryptobox_migrate(void *ptr, RustBuffer path) {
    lock();
    Future *f = fut_new();
    char *p = arg_str(path);
    RustBuffer err = {0};
    State *st = ctx_state(ptr, &err);
    struct stat sb;
    int ok = st && stat(p, &sb) == 0;
    if (st && !ok) {
        char *msg = malloc(strlen(p) + 32);
        sprintf(msg, "no cryptobox data at %s", p);
        err = err_other(msg);
        free(msg);
    }
    int64_t h = settle_void(f, ok, err);
    free(p);
    unlock();
    return h;
}
