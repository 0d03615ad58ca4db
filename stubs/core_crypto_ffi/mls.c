/*
 * Plain stand-in of the native library core_crypto_ffi (see ffi.h): MLS clients, key packages,
 * conversations, their commits through the MlsTransport, history sharing, and the end-to-end
 * identity of members (the X509 credentials that e2ei.c makes).
 *
 * No real cryptography. A key is random bytes and its public part is derived from it; an epoch
 * secret is random bytes; the secret parts of a message are obscured by a keystream computed from
 * what its receiver holds (the epoch secret, or the key package it was made for). A message is
 * read back by the same computation, which is enough for the stores of one process to talk.
 *
 * The bytes the library hands out start with a kind byte: K key package, W welcome, G group info,
 * A application message, C commit.
 */
#include "ffi.h"

#include <stdio.h>
#include <stdlib.h>
#include <string.h>

enum { RESPONSE_SUCCESS = 1, RESPONSE_RETRY, RESPONSE_ABORT };
enum { KIND_KEY_PACKAGE = 'K', KIND_WELCOME = 'W', KIND_GROUP_INFO = 'G', KIND_APPLICATION = 'A', KIND_COMMIT = 'C' };

#define KEY_LEN 32
#define REF_LEN 16
#define DEFAULT_SUITE 1
#define DEFAULT_KEY_PACKAGES 100
#define MAX_SENDS 3

/* ---- Keystreams: n bytes computed from the inputs, plain and not cryptographic ---- */

static uint64_t mix(uint64_t h, uint64_t v) {
    h ^= v + 0x9e3779b97f4a7c15ULL + (h << 6) + (h >> 2);
    h ^= h >> 31;
    h *= 0xbf58476d1ce4e5b9ULL;
    return h ^ (h >> 29);
}

static Bytes derived(size_t n, const char *label, const Bytes *a, const Bytes *b, uint64_t c) {
    uint64_t h = fnv64((const uint8_t *)label, strlen(label));
    if (a) h = mix(h, fnv64(a->p, a->len));
    if (b) h = mix(h, fnv64(b->p, b->len));
    h = mix(h, c);
    Bytes out = {malloc(n ? n : 1), n};
    for (size_t i = 0; i < n; i++) {
        if (i % 8 == 0) h = mix(h, i);
        out.p[i] = (uint8_t)(h >> (8 * (i % 8)));
    }
    return out;
}

/* Applying it twice gives the data back. */
static void obscure(Bytes *data, const char *label, const Bytes *a, const Bytes *b, uint64_t c) {
    Bytes k = derived(data->len, label, a, b, c);
    for (size_t i = 0; i < data->len; i++) data->p[i] ^= k.p[i];
    bytes_free(&k);
}

static Bytes random_key(Store *s) {
    Bytes b = {malloc(KEY_LEN), KEY_LEN};
    store_random(s, b.p, b.len);
    return b;
}

static Bytes signature_key(const Bytes *secret) { return derived(KEY_LEN, "signature", secret, NULL, 0); }
static Bytes init_key(const Bytes *kp_secret) { return derived(KEY_LEN, "init", kp_secret, NULL, 0); }
static Bytes kp_ref(const Bytes *kp_secret) { return derived(REF_LEN, "ref", kp_secret, NULL, 0); }

static RustBuffer raw_buf(const uint8_t *p, size_t len) {
    Writer w = {0};
    w_raw(&w, p, len);
    return w_finish(&w);
}

static void *dup_array(const void *p, size_t n, size_t size) {
    void *c = malloc(n ? n * size : 1);
    if (n) memcpy(c, p, n * size);
    return c;
}

/* ---- State ---- */

typedef struct {
    uint16_t suite;
    int32_t cred;
    Bytes secret, key; /* the signature key and its public part */
    Bytes cert;        /* an X509 credential's certificate, empty for a basic one */
} Cred;

typedef struct {
    uint16_t suite;
    int32_t cred;
    Bytes secret; /* accepts a welcome made for this key package */
    Bytes ref;
    int used;
} OwnKp;

typedef struct {
    Bytes id;  /* client id */
    Bytes key; /* signature public key */
    int32_t cred;
    int history; /* the conversation's history client */
    Bytes cert;  /* an X509 credential's certificate, empty for a basic one */
} Member;

typedef struct {
    Bytes id;
    uint16_t suite;
    int32_t cred; /* the own credential type in it */
    uint64_t epoch;
    Bytes secret; /* the epoch secret */
    Member *members;
    size_t n_members;
    Bytes *senders; /* external sender keys */
    size_t n_senders;
    Bytes parent; /* empty when none */
    uint64_t counter;
    uint64_t *seen; /* digests of the messages decrypted */
    size_t n_seen;
} Conv;

struct MlsState {
    Bytes client_id;
    Cred *creds;
    size_t n_creds;
    OwnKp *kps;
    size_t n_kps;
    Conv *convs;
    size_t n_convs;
};

static void member_free(Member *m) {
    bytes_free(&m->id);
    bytes_free(&m->key);
    bytes_free(&m->cert);
}

static Member member_dup(const Member *m) {
    Member c = *m;
    c.id = bytes_dup(&m->id);
    c.key = bytes_dup(&m->key);
    c.cert = bytes_dup(&m->cert);
    return c;
}

static void member_add(Conv *c, Member m) {
    c->members = realloc(c->members, (c->n_members + 1) * sizeof(Member));
    c->members[c->n_members++] = m;
}

static void member_remove(Conv *c, size_t i) {
    member_free(&c->members[i]);
    memmove(&c->members[i], &c->members[i + 1], (c->n_members - i - 1) * sizeof(Member));
    c->n_members--;
}

static long member_index(const Conv *c, const Bytes *id) {
    for (size_t i = 0; i < c->n_members; i++)
        if (bytes_eq(&c->members[i].id, id)) return (long)i;
    return -1;
}

static long history_index(const Conv *c) {
    for (size_t i = 0; i < c->n_members; i++)
        if (c->members[i].history) return (long)i;
    return -1;
}

static void conv_free(Conv *c) {
    bytes_free(&c->id);
    bytes_free(&c->secret);
    bytes_free(&c->parent);
    for (size_t i = 0; i < c->n_members; i++) member_free(&c->members[i]);
    for (size_t i = 0; i < c->n_senders; i++) bytes_free(&c->senders[i]);
    free(c->members);
    free(c->senders);
    free(c->seen);
    memset(c, 0, sizeof *c);
}

static Conv conv_clone(const Conv *c) {
    Conv d = *c;
    d.id = bytes_dup(&c->id);
    d.secret = bytes_dup(&c->secret);
    d.parent = bytes_dup(&c->parent);
    d.members = dup_array(c->members, c->n_members, sizeof(Member));
    for (size_t i = 0; i < c->n_members; i++) d.members[i] = member_dup(&c->members[i]);
    d.senders = dup_array(c->senders, c->n_senders, sizeof(Bytes));
    for (size_t i = 0; i < c->n_senders; i++) d.senders[i] = bytes_dup(&c->senders[i]);
    d.seen = dup_array(c->seen, c->n_seen, sizeof(uint64_t));
    return d;
}

static Conv *conv_find(struct MlsState *m, const Bytes *id) {
    for (size_t i = 0; i < m->n_convs; i++)
        if (bytes_eq(&m->convs[i].id, id)) return &m->convs[i];
    return NULL;
}

/* Takes c over. */
static Conv *conv_add(struct MlsState *m, Conv c) {
    m->convs = realloc(m->convs, (m->n_convs + 1) * sizeof(Conv));
    m->convs[m->n_convs] = c;
    return &m->convs[m->n_convs++];
}

static Cred *cred_find(struct MlsState *m, uint16_t suite, int32_t cred) {
    for (size_t i = 0; i < m->n_creds; i++)
        if (m->creds[i].suite == suite && m->creds[i].cred == cred) return &m->creds[i];
    return NULL;
}

/* Takes secret over. */
static void cred_add(struct MlsState *m, uint16_t suite, int32_t cred, Bytes secret) {
    m->creds = realloc(m->creds, (m->n_creds + 1) * sizeof(Cred));
    Cred *c = &m->creds[m->n_creds++];
    c->suite = suite;
    c->cred = cred;
    c->secret = secret;
    c->key = signature_key(&secret);
    c->cert = (Bytes){NULL, 0};
}

/* Takes secret over. */
static OwnKp *kp_add(struct MlsState *m, uint16_t suite, int32_t cred, Bytes secret) {
    m->kps = realloc(m->kps, (m->n_kps + 1) * sizeof(OwnKp));
    OwnKp *kp = &m->kps[m->n_kps++];
    kp->suite = suite;
    kp->cred = cred;
    kp->secret = secret;
    kp->ref = kp_ref(&secret);
    kp->used = 0;
    return kp;
}

static struct MlsState *mls_new(const Bytes *client_id) {
    struct MlsState *m = calloc(1, sizeof *m);
    m->client_id = bytes_dup(client_id);
    return m;
}

struct MlsState *mls_state_clone(const struct MlsState *s) {
    struct MlsState *c = mls_new(&s->client_id);
    c->creds = dup_array(s->creds, s->n_creds, sizeof(Cred));
    for (size_t i = 0; i < s->n_creds; i++) {
        c->creds[i].secret = bytes_dup(&s->creds[i].secret);
        c->creds[i].key = bytes_dup(&s->creds[i].key);
        c->creds[i].cert = bytes_dup(&s->creds[i].cert);
    }
    c->n_creds = s->n_creds;
    c->kps = dup_array(s->kps, s->n_kps, sizeof(OwnKp));
    for (size_t i = 0; i < s->n_kps; i++) {
        c->kps[i].secret = bytes_dup(&s->kps[i].secret);
        c->kps[i].ref = bytes_dup(&s->kps[i].ref);
    }
    c->n_kps = s->n_kps;
    c->convs = dup_array(s->convs, s->n_convs, sizeof(Conv));
    for (size_t i = 0; i < s->n_convs; i++) c->convs[i] = conv_clone(&s->convs[i]);
    c->n_convs = s->n_convs;
    return c;
}

void mls_state_free(struct MlsState *s) {
    bytes_free(&s->client_id);
    for (size_t i = 0; i < s->n_creds; i++) {
        bytes_free(&s->creds[i].secret);
        bytes_free(&s->creds[i].key);
        bytes_free(&s->creds[i].cert);
    }
    for (size_t i = 0; i < s->n_kps; i++) {
        bytes_free(&s->kps[i].secret);
        bytes_free(&s->kps[i].ref);
    }
    for (size_t i = 0; i < s->n_convs; i++) conv_free(&s->convs[i]);
    free(s->creds);
    free(s->kps);
    free(s->convs);
    free(s);
}

/* ---- Errors and look-ups ---- */

static RustBuffer err_not_found(void) { return err_mls_str(MLS_OTHER, "conversation not found"); }

/* The MLS client of st; NULL with *err set when there is none. A NULL st (a context whose
 * transaction has ended) keeps the error ctx_state set. */
static struct MlsState *mls_of(State *st, RustBuffer *err) {
    if (st && !st->mls) *err = err_mls_str(MLS_OTHER, "MLS is not initialized");
    return st ? st->mls : NULL;
}

static Conv *conv_of(State *st, void *id, RustBuffer *err) {
    struct MlsState *m = mls_of(st, err);
    Conv *c = m ? conv_find(m, byteobj_bytes(id)) : NULL;
    if (m && !c) *err = err_not_found();
    return c;
}

static Cred *cred_of(struct MlsState *m, uint16_t suite, int32_t cred, RustBuffer *err) {
    Cred *c = cred_find(m, suite, cred);
    if (!c) *err = err_mls_str(MLS_OTHER, "no credential of this ciphersuite and credential type");
    return c;
}

static Member self_member(struct MlsState *m, const Cred *c) {
    Member me = {bytes_dup(&m->client_id), bytes_dup(&c->key), c->cred, 0, bytes_dup(&c->cert)};
    return me;
}

/* ---- Wire forms ---- */

typedef struct {
    uint16_t suite;
    int32_t cred;
    Bytes client, key, init, ref, cert;
} PeerKp;

static Bytes kp_bytes(struct MlsState *m, const OwnKp *kp) {
    Bytes init = init_key(&kp->secret);
    Writer w = {0};
    w_u8(&w, KIND_KEY_PACKAGE);
    w_u16(&w, kp->suite);
    w_i32(&w, kp->cred);
    w_bytes(&w, m->client_id.p, m->client_id.len);
    const Cred *c = cred_find(m, kp->suite, kp->cred);
    w_bytes(&w, c->key.p, c->key.len);
    w_bytes(&w, init.p, init.len);
    w_bytes(&w, kp->ref.p, kp->ref.len);
    w_bytes(&w, c->cert.p, c->cert.len);
    bytes_free(&init);
    return w_take(&w);
}

static int kp_parse(const Bytes *b, PeerKp *kp) {
    Reader r = r_raw(b->p, b->len);
    int kind = r_u8(&r);
    kp->suite = r_u16(&r);
    kp->cred = r_i32(&r);
    kp->client = r_bytes(&r);
    kp->key = r_bytes(&r);
    kp->init = r_bytes(&r);
    kp->ref = r_bytes(&r);
    kp->cert = r_bytes(&r);
    return kind == KIND_KEY_PACKAGE && !r.bad;
}

static void kp_free(PeerKp *kp) {
    bytes_free(&kp->client);
    bytes_free(&kp->key);
    bytes_free(&kp->init);
    bytes_free(&kp->ref);
    bytes_free(&kp->cert);
}

/* What every member knows of a conversation: id, ciphersuite, epoch, members, external senders. */
static void w_group(Writer *w, const Conv *c) {
    w_bytes(w, c->id.p, c->id.len);
    w_u16(w, c->suite);
    w_u64(w, c->epoch);
    w_i32(w, (int32_t)c->n_members);
    for (size_t i = 0; i < c->n_members; i++) {
        const Member *m = &c->members[i];
        w_bytes(w, m->id.p, m->id.len);
        w_bytes(w, m->key.p, m->key.len);
        w_i32(w, m->cred);
        w_u8(w, (uint8_t)m->history);
        w_bytes(w, m->cert.p, m->cert.len);
    }
    w_i32(w, (int32_t)c->n_senders);
    for (size_t i = 0; i < c->n_senders; i++) w_bytes(w, c->senders[i].p, c->senders[i].len);
}

static void r_members(Reader *r, Conv *c) {
    int32_t n = r_i32(r);
    for (int32_t i = 0; i < n && !r->bad; i++) {
        Member m;
        m.id = r_bytes(r);
        m.key = r_bytes(r);
        m.cred = r_i32(r);
        m.history = r_u8(r);
        m.cert = r_bytes(r);
        member_add(c, m);
    }
}

static void r_group(Reader *r, Conv *c) {
    c->id = r_bytes(r);
    c->suite = r_u16(r);
    c->epoch = r_u64(r);
    r_members(r, c);
    int32_t n = r_i32(r);
    for (int32_t i = 0; i < n && !r->bad; i++) {
        c->senders = realloc(c->senders, (c->n_senders + 1) * sizeof(Bytes));
        c->senders[c->n_senders++] = r_bytes(r);
    }
}

/* The key that the commits of c's epoch obscure the next epoch secret with; the group info gives
 * it to an external joiner. */
static Bytes join_key(const Conv *c) { return derived(KEY_LEN, "join", &c->secret, &c->id, c->epoch); }

static Bytes group_info_bytes(const Conv *c) {
    Bytes key = join_key(c);
    obscure(&key, "group info", &c->id, NULL, c->epoch);
    Writer w = {0};
    w_u8(&w, KIND_GROUP_INFO);
    w_group(&w, c);
    w_bytes(&w, key.p, key.len);
    bytes_free(&key);
    return w_take(&w);
}

/* A welcome into c for the key packages kps, each able to read the epoch secret. */
static Bytes welcome_bytes(const Conv *c, const PeerKp *kps, size_t n) {
    Writer w = {0};
    w_u8(&w, KIND_WELCOME);
    w_group(&w, c);
    w_i32(&w, (int32_t)n);
    for (size_t i = 0; i < n; i++) {
        Bytes secret = bytes_dup(&c->secret);
        obscure(&secret, "welcome", &kps[i].init, &c->id, c->epoch);
        w_bytes(&w, kps[i].ref.p, kps[i].ref.len);
        w_bytes(&w, secret.p, secret.len);
        bytes_free(&secret);
    }
    return w_take(&w);
}

/* The commit that takes a conversation from the epoch before next's to next. */
static Bytes commit_bytes(const Conv *next, const Bytes *sender, const Bytes *join) {
    Bytes secret = bytes_dup(&next->secret);
    obscure(&secret, "commit", join, NULL, next->epoch);
    Writer w = {0};
    w_u8(&w, KIND_COMMIT);
    w_bytes(&w, next->id.p, next->id.len);
    w_u64(&w, next->epoch - 1);
    w_bytes(&w, sender->p, sender->len);
    w_group(&w, next);
    w_bytes(&w, secret.p, secret.len);
    bytes_free(&secret);
    return w_take(&w);
}

static Bytes application_bytes(Conv *c, const Bytes *sender, const Bytes *plain) {
    Bytes body = bytes_dup(plain);
    c->counter++;
    obscure(&body, "application", &c->secret, sender, c->counter);
    Writer w = {0};
    w_u8(&w, KIND_APPLICATION);
    w_bytes(&w, c->id.p, c->id.len);
    w_u64(&w, c->epoch);
    w_bytes(&w, sender->p, sender->len);
    w_u64(&w, c->counter);
    w_bytes(&w, body.p, body.len);
    bytes_free(&body);
    return w_take(&w);
}

/* A CommitBundle: the welcome when members are added, the commit, the group info in plain text
 * with the full tree, and no encrypted message. */
static Bytes bundle_bytes(const Bytes *commit, const Bytes *welcome, const Conv *next) {
    Bytes info = group_info_bytes(next);
    Writer w = {0};
    w_u8(&w, welcome != NULL);
    if (welcome) w_ptr(&w, byteobj_new(OBJ_WELCOME, welcome->p, welcome->len));
    w_bytes(&w, commit->p, commit->len);
    w_i32(&w, 1); /* PLAINTEXT */
    w_i32(&w, 1); /* FULL */
    w_ptr(&w, byteobj_new(OBJ_GROUPINFO, info.p, info.len));
    w_u8(&w, 0);
    bytes_free(&info);
    return w_take(&w);
}

/* The WireIdentity of a member, seen from st. */
static void w_member_identity(Writer *w, const State *st, const Member *m) {
    e2ei_w_identity(w, st, &m->id, &m->key, m->cred, &m->cert);
}

static RustBuffer decrypted_message(const State *st, const Bytes *message, int active, const Member *sender,
                                    int epoch_changed) {
    Writer w = {0};
    w_u8(&w, message != NULL);
    if (message) w_bytes(&w, message->p, message->len);
    w_u8(&w, (uint8_t)active);
    w_u8(&w, 0); /* commitDelay */
    w_u8(&w, 1);
    w_ptr(&w, byteobj_new(OBJ_CLIENTID, sender->id.p, sender->id.len));
    w_u8(&w, (uint8_t)epoch_changed);
    w_member_identity(&w, st, sender);
    w_u8(&w, 0); /* bufferedMessages */
    w_u8(&w, 0); /* crlNewDistributionPoints */
    return w_finish(&w);
}

/* ---- Clients ---- */

static void make_key_packages(Store *store, struct MlsState *m, uint16_t suite, int32_t cred, size_t n) {
    for (size_t i = 0; i < n; i++) kp_add(m, suite, cred, random_key(store));
}

int mls_client_init(Store *store, State *st, const Bytes *client_id, const uint16_t *ciphersuites, size_t n,
                    int64_t nb_key_package, RustBuffer *err) {
    if (st->mls) {
        *err = err_mls_str(MLS_OTHER, "MLS is already initialized");
        return 0;
    }
    st->mls = mls_new(client_id);
    for (size_t i = 0; i < n; i++) {
        if (cred_find(st->mls, ciphersuites[i], CRED_BASIC)) continue;
        cred_add(st->mls, ciphersuites[i], CRED_BASIC, random_key(store));
        make_key_packages(store, st->mls, ciphersuites[i], CRED_BASIC,
                          nb_key_package < 0 ? DEFAULT_KEY_PACKAGES : (size_t)nb_key_package);
    }
    return 1;
}

int64_t uniffi_core_crypto_ffi_fn_method_corecryptocontext_mls_init(void *ptr, void *client_id, RustBuffer ciphersuites,
                                                                    RustBuffer nb_key_package) {
    lock();
    Future *f = fut_new();
    Reader r = r_of(ciphersuites);
    int32_t n = r_i32(&r);
    uint16_t *suites = calloc(n > 0 ? (size_t)n : 1, sizeof(uint16_t));
    for (int32_t i = 0; i < n; i++) suites[i] = (uint16_t)r_i32(&r);
    rb_free(ciphersuites);
    Reader rn = r_of(nb_key_package);
    int64_t nb = r_u8(&rn) ? (int64_t)(uint32_t)r_i32(&rn) : -1;
    rb_free(nb_key_package);
    RustBuffer err = {0};
    State *st = ctx_state(ptr, &err);
    if (st && mls_client_init(ctx_store(ptr), st, byteobj_bytes(client_id), suites, n > 0 ? (size_t)n : 0, nb, &err))
        fut_ok_void(f);
    else
        fut_err(f, err);
    free(suites);
    unlock();
    return fut_handle(f);
}

int64_t uniffi_core_crypto_ffi_fn_method_corecryptocontext_client_keypackages(void *ptr, RustBuffer ciphersuite,
                                                                              RustBuffer credential_type,
                                                                              int32_t amount) {
    lock();
    Future *f = fut_new();
    uint16_t suite = (uint16_t)arg_enum(ciphersuite);
    int32_t cred = arg_enum(credential_type);
    RustBuffer err = {0};
    struct MlsState *m = mls_of(ctx_state(ptr, &err), &err);
    if (m && cred_of(m, suite, cred, &err)) {
        size_t want = (uint32_t)amount, have = 0;
        for (size_t i = 0; i < m->n_kps; i++)
            have += !m->kps[i].used && m->kps[i].suite == suite && m->kps[i].cred == cred;
        if (have < want) make_key_packages(ctx_store(ptr), m, suite, cred, want - have);
        Writer w = {0};
        w_i32(&w, (int32_t)want);
        for (size_t i = 0, given = 0; i < m->n_kps && given < want; i++) {
            OwnKp *kp = &m->kps[i];
            if (kp->used || kp->suite != suite || kp->cred != cred) continue;
            Bytes b = kp_bytes(m, kp);
            w_ptr(&w, byteobj_new(OBJ_KEYPACKAGE, b.p, b.len));
            bytes_free(&b);
            given++;
        }
        fut_ok_buf(f, w_finish(&w));
    } else {
        fut_err(f, err);
    }
    unlock();
    return fut_handle(f);
}

int64_t uniffi_core_crypto_ffi_fn_method_corecryptocontext_client_valid_keypackages_count(void *ptr,
                                                                                         RustBuffer ciphersuite,
                                                                                         RustBuffer credential_type) {
    lock();
    Future *f = fut_new();
    uint16_t suite = (uint16_t)arg_enum(ciphersuite);
    int32_t cred = arg_enum(credential_type);
    RustBuffer err = {0};
    struct MlsState *m = mls_of(ctx_state(ptr, &err), &err);
    if (m) {
        uint64_t count = 0;
        for (size_t i = 0; i < m->n_kps; i++)
            count += !m->kps[i].used && m->kps[i].suite == suite && m->kps[i].cred == cred;
        fut_ok_u64(f, count);
    } else {
        fut_err(f, err);
    }
    unlock();
    return fut_handle(f);
}

/* Drops the key packages of the ciphersuite that a welcome has used. */
int64_t uniffi_core_crypto_ffi_fn_method_corecryptocontext_delete_stale_key_packages(void *ptr,
                                                                                    RustBuffer ciphersuite) {
    lock();
    Future *f = fut_new();
    uint16_t suite = (uint16_t)arg_enum(ciphersuite);
    RustBuffer err = {0};
    struct MlsState *m = mls_of(ctx_state(ptr, &err), &err);
    if (m) {
        size_t kept = 0;
        for (size_t i = 0; i < m->n_kps; i++) {
            if (m->kps[i].used && m->kps[i].suite == suite) {
                bytes_free(&m->kps[i].secret);
                bytes_free(&m->kps[i].ref);
            } else {
                m->kps[kept++] = m->kps[i];
            }
        }
        m->n_kps = kept;
        fut_ok_void(f);
    } else {
        fut_err(f, err);
    }
    unlock();
    return fut_handle(f);
}

/* ---- Queries, on a CoreCrypto (its kept state) and on a context (its transaction's state) ---- */

static int64_t client_public_key(State *st, RustBuffer *err, int on_context, RustBuffer ciphersuite,
                                 RustBuffer credential_type) {
    (void)on_context;
    Future *f = fut_new();
    uint16_t suite = (uint16_t)arg_enum(ciphersuite);
    int32_t cred = arg_enum(credential_type);
    struct MlsState *m = mls_of(st, err);
    Cred *c = m ? cred_of(m, suite, cred, err) : NULL;
    if (c) fut_ok_buf(f, ret_bytes(c->key.p, c->key.len));
    else fut_err(f, *err);
    return fut_handle(f);
}

static int64_t conversation_epoch(State *st, RustBuffer *err, int on_context, void *id) {
    (void)on_context;
    Future *f = fut_new();
    Conv *c = conv_of(st, id, err);
    if (c) fut_ok_u64(f, c->epoch);
    else fut_err(f, *err);
    return fut_handle(f);
}

static int64_t conversation_ciphersuite(State *st, RustBuffer *err, int on_context, void *id) {
    (void)on_context;
    Future *f = fut_new();
    Conv *c = conv_of(st, id, err);
    if (c) {
        Writer w = {0};
        w_i32(&w, c->suite);
        fut_ok_buf(f, w_finish(&w));
    } else {
        fut_err(f, *err);
    }
    return fut_handle(f);
}

static int64_t conversation_exists(State *st, RustBuffer *err, int on_context, void *id) {
    (void)on_context;
    Future *f = fut_new();
    if (st) fut_ok_i8(f, st->mls && conv_find(st->mls, byteobj_bytes(id)));
    else fut_err(f, *err);
    return fut_handle(f);
}

/* key_length bytes from the epoch secret: the same on every member of one epoch. */
static int64_t export_secret_key(State *st, RustBuffer *err, int on_context, void *id, int32_t key_length) {
    Future *f = fut_new();
    Conv *c = conv_of(st, id, err);
    if (c) {
        Bytes key = derived((uint32_t)key_length, "export", &c->secret, &c->id, c->epoch);
        if (on_context) fut_ok_ptr(f, byteobj_new(OBJ_SECRETKEY, key.p, key.len));
        else fut_ok_buf(f, ret_bytes(key.p, key.len));
        bytes_free(&key);
    } else {
        fut_err(f, *err);
    }
    return fut_handle(f);
}

static int64_t get_client_ids(State *st, RustBuffer *err, int on_context, void *id) {
    (void)on_context;
    Future *f = fut_new();
    Conv *c = conv_of(st, id, err);
    if (c) {
        Writer w = {0};
        w_i32(&w, (int32_t)c->n_members);
        for (size_t i = 0; i < c->n_members; i++)
            w_ptr(&w, byteobj_new(OBJ_CLIENTID, c->members[i].id.p, c->members[i].id.len));
        fut_ok_buf(f, w_finish(&w));
    } else {
        fut_err(f, *err);
    }
    return fut_handle(f);
}

static int64_t get_external_sender(State *st, RustBuffer *err, int on_context, void *id) {
    Future *f = fut_new();
    Conv *c = conv_of(st, id, err);
    if (c && c->n_senders == 0) *err = err_mls_str(MLS_OTHER, "the conversation has no external sender");
    if (c && c->n_senders) {
        const Bytes *key = &c->senders[0];
        if (on_context) fut_ok_ptr(f, byteobj_new(OBJ_EXTERNALSENDERKEY, key->p, key->len));
        else fut_ok_buf(f, ret_bytes(key->p, key->len));
    } else {
        fut_err(f, *err);
    }
    return fut_handle(f);
}

#define QUERY(name, params, ...)                                                   \
    int64_t uniffi_core_crypto_ffi_fn_method_corecrypto_##name params {            \
        lock();                                                                    \
        RustBuffer err = {0};                                                      \
        int64_t h = name(cc_state(ptr), &err, 0, __VA_ARGS__);                     \
        unlock();                                                                  \
        return h;                                                                  \
    }                                                                              \
    int64_t uniffi_core_crypto_ffi_fn_method_corecryptocontext_##name params {     \
        lock();                                                                    \
        RustBuffer err = {0};                                                      \
        int64_t h = name(ctx_state(ptr, &err), &err, 1, __VA_ARGS__);              \
        unlock();                                                                  \
        return h;                                                                  \
    }

QUERY(client_public_key, (void *ptr, RustBuffer ciphersuite, RustBuffer credential_type), ciphersuite,
      credential_type)
QUERY(conversation_epoch, (void *ptr, void *id), id)
QUERY(conversation_ciphersuite, (void *ptr, void *id), id)
QUERY(conversation_exists, (void *ptr, void *id), id)
QUERY(export_secret_key, (void *ptr, void *id, int32_t key_length), id, key_length)
QUERY(get_client_ids, (void *ptr, void *id), id)
QUERY(get_external_sender, (void *ptr, void *id), id)

int64_t uniffi_core_crypto_ffi_fn_method_corecrypto_is_history_sharing_enabled(void *ptr, void *id) {
    lock();
    Future *f = fut_new();
    RustBuffer err = {0};
    Conv *c = conv_of(cc_state(ptr), id, &err);
    if (c) fut_ok_i8(f, history_index(c) >= 0);
    else fut_err(f, err);
    unlock();
    return fut_handle(f);
}

/* ---- Conversations ---- */

int64_t uniffi_core_crypto_ffi_fn_method_corecryptocontext_create_conversation(void *ptr, void *id,
                                                                               RustBuffer creator_credential_type,
                                                                               RustBuffer config) {
    lock();
    Future *f = fut_new();
    int32_t cred = arg_enum(creator_credential_type);
    Conv c = {0};
    Reader r = r_of(config);
    c.suite = r_u8(&r) ? (uint16_t)r_i32(&r) : DEFAULT_SUITE;
    int32_t n = r_i32(&r);
    for (int32_t i = 0; i < n && !r.bad; i++) {
        c.senders = realloc(c.senders, (c.n_senders + 1) * sizeof(Bytes));
        c.senders[c.n_senders++] = bytes_dup(byteobj_bytes(r_ptr(&r)));
    }
    rb_free(config);
    c.id = bytes_dup(byteobj_bytes(id));
    RustBuffer err = {0};
    struct MlsState *m = mls_of(ctx_state(ptr, &err), &err);
    Cred *own = m ? cred_of(m, c.suite, cred, &err) : NULL;
    if (own && conv_find(m, &c.id)) {
        fut_err(f, err_mls_exists(&c.id));
    } else if (own) {
        c.cred = cred;
        c.secret = random_key(ctx_store(ptr));
        member_add(&c, self_member(m, own));
        char *hex = bytes_hex(&c.id);
        cc_log(LOG_INFO, "created a conversation", hex);
        free(hex);
        conv_add(m, c);
        memset(&c, 0, sizeof c);
        fut_ok_void(f);
    } else {
        fut_err(f, err);
    }
    conv_free(&c);
    unlock();
    return fut_handle(f);
}

int64_t uniffi_core_crypto_ffi_fn_method_corecryptocontext_mark_conversation_as_child_of(void *ptr, void *child_id,
                                                                                         void *parent_id) {
    lock();
    Future *f = fut_new();
    RustBuffer err = {0};
    State *st = ctx_state(ptr, &err);
    Conv *child = conv_of(st, child_id, &err);
    if (child && conv_of(st, parent_id, &err)) {
        bytes_free(&child->parent);
        child->parent = bytes_dup(byteobj_bytes(parent_id));
        fut_ok_void(f);
    } else {
        fut_err(f, err);
    }
    unlock();
    return fut_handle(f);
}

int64_t uniffi_core_crypto_ffi_fn_method_corecryptocontext_wipe_conversation(void *ptr, void *id) {
    lock();
    Future *f = fut_new();
    RustBuffer err = {0};
    State *st = ctx_state(ptr, &err);
    Conv *c = conv_of(st, id, &err);
    if (c) {
        struct MlsState *m = st->mls;
        size_t i = (size_t)(c - m->convs);
        conv_free(c);
        memmove(c, c + 1, (m->n_convs - i - 1) * sizeof(Conv));
        m->n_convs--;
        fut_ok_void(f);
    } else {
        fut_err(f, err);
    }
    unlock();
    return fut_handle(f);
}

/* Takes a welcome into the conversation it was made for; NULL with *err when it can't. */
static Conv *welcome_accept(struct MlsState *m, const Bytes *welcome, RustBuffer *err) {
    Conv c = {0};
    Reader r = r_raw(welcome->p, welcome->len);
    int kind = r_u8(&r);
    r_group(&r, &c);
    int32_t n = r_i32(&r);
    OwnKp *kp = NULL;
    Bytes secret = {0};
    for (int32_t i = 0; i < n && !r.bad; i++) {
        Bytes ref = r_bytes(&r), s = r_bytes(&r);
        for (size_t k = 0; !kp && k < m->n_kps; k++) {
            if (m->kps[k].used || !bytes_eq(&m->kps[k].ref, &ref)) continue;
            kp = &m->kps[k];
            secret = s;
            s.p = NULL;
        }
        bytes_free(&ref);
        bytes_free(&s);
    }
    Conv *added = NULL;
    if (kind != KIND_WELCOME || r.bad) {
        *err = err_mls_str(MLS_OTHER, "not a welcome");
    } else if (conv_find(m, &c.id)) {
        *err = err_mls_exists(&c.id);
    } else if (!kp) {
        *err = err_mls(MLS_ORPHAN_WELCOME);
    } else {
        Bytes init = init_key(&kp->secret);
        obscure(&secret, "welcome", &init, &c.id, c.epoch);
        bytes_free(&init);
        kp->used = 1;
        c.cred = kp->cred;
        c.secret = secret;
        secret.p = NULL;
        added = conv_add(m, c);
        memset(&c, 0, sizeof c);
    }
    bytes_free(&secret);
    conv_free(&c);
    return added;
}

static RustBuffer welcome_bundle(const Bytes *id) {
    Writer w = {0};
    w_ptr(&w, byteobj_new(OBJ_CONVERSATIONID, id->p, id->len));
    w_u8(&w, 0);
    return w_finish(&w);
}

int64_t uniffi_core_crypto_ffi_fn_method_corecryptocontext_process_welcome_message(void *ptr, void *welcome,
                                                                                   RustBuffer custom_configuration) {
    lock();
    Future *f = fut_new();
    rb_free(custom_configuration);
    RustBuffer err = {0};
    struct MlsState *m = mls_of(ctx_state(ptr, &err), &err);
    Conv *c = m ? welcome_accept(m, byteobj_bytes(welcome), &err) : NULL;
    if (c) fut_ok_buf(f, welcome_bundle(&c->id));
    else fut_err(f, err);
    unlock();
    return fut_handle(f);
}

/* ---- Commits through the transport ---- */

/* What a commit's call gives back once the transport has taken it and it is merged. */
enum { KEPT_VOID, KEPT_LIST, KEPT_WELCOME_BUNDLE, KEPT_HISTORY };

typedef struct {
    void *ctx;
    Future *f;
    int kept;
    Bytes id;
    Conv next;         /* the conversation as the commit leaves it */
    Bytes bundle;      /* the serialized CommitBundle, sent again on Retry */
    RustBuffer secret; /* history sharing: the serialized HistorySecret */
    Bytes message;     /* history sharing: the message that carries it */
    int sends;
} Job;

static void job_free(Job *j) {
    bytes_free(&j->id);
    conv_free(&j->next);
    bytes_free(&j->bundle);
    rb_free(j->secret);
    bytes_free(&j->message);
    free(j);
}

/* 1 when the transport answered Success, 0 when the value is to be sent again, -1 when the call
 * has failed (its future is settled). */
static int transport_outcome(Job *j, int8_t code, RustBuffer value) {
    if (code != 0) {
        fut_status(j->f, code, value);
        return -1;
    }
    Reader r = r_of(value);
    int32_t response = r_i32(&r);
    int outcome = -1;
    if (response == RESPONSE_SUCCESS) {
        outcome = 1;
    } else if (response == RESPONSE_RETRY && j->sends < MAX_SENDS) {
        outcome = 0;
    } else if (response == RESPONSE_RETRY) {
        fut_err(j->f, err_mls_str(MLS_OTHER, "the transport asked to retry too many times"));
    } else {
        char *reason = r_str(&r);
        fut_err(j->f, err_mls_str(MLS_MESSAGE_REJECTED, reason));
        free(reason);
    }
    rb_free(value);
    return outcome;
}

static RustBuffer err_no_transport(void) { return err_mls_str(MLS_OTHER, "no MlsTransport was provided"); }

static void commit_sent(void *user, int8_t code, RustBuffer value);
static void history_prepared(void *user, int8_t code, RustBuffer value);

static void commit_send(Job *j) {
    j->sends++;
    if (!transport_send_commit_bundle(ctx_store(j->ctx), raw_buf(j->bundle.p, j->bundle.len), commit_sent, j)) {
        fut_err(j->f, err_no_transport());
        job_free(j);
    }
}

/* Sends the commit that takes the conversation to next; the call settles once the transport has
 * answered. join is the key of the current epoch, welcome NULL when nobody is added. */
static void commit_start(void *ctx, Future *f, int kept, Conv next, const Bytes *join, const Bytes *welcome,
                         const Bytes *sender, RustBuffer history_secret) {
    Job *j = calloc(1, sizeof(Job));
    j->ctx = ctx;
    j->f = f;
    j->kept = kept;
    j->id = bytes_dup(&next.id);
    j->next = next;
    j->secret = history_secret;
    Bytes commit = commit_bytes(&next, sender, join);
    j->bundle = bundle_bytes(&commit, welcome, &next);
    bytes_free(&commit);
    commit_send(j);
}

/* The next epoch of c, with a new secret. */
static Conv next_epoch(void *ctx, const Conv *c) {
    Conv next = conv_clone(c);
    next.epoch++;
    bytes_free(&next.secret);
    next.secret = random_key(ctx_store(ctx));
    return next;
}

static void commit_sent(void *user, int8_t code, RustBuffer value) {
    Job *j = user;
    int outcome = transport_outcome(j, code, value);
    if (outcome == 0) {
        commit_send(j);
        return;
    }
    RustBuffer err = {0};
    struct MlsState *m = outcome > 0 ? mls_of(ctx_state(j->ctx, &err), &err) : NULL;
    if (outcome > 0 && !m) fut_err(j->f, err);
    if (!m) {
        job_free(j);
        return;
    }
    Conv *c = conv_find(m, &j->id);
    if (c) {
        conv_free(c);
        *c = j->next;
    } else {
        c = conv_add(m, j->next);
    }
    memset(&j->next, 0, sizeof j->next);
    ctx_note_epoch(j->ctx, &c->id, c->epoch);
    if (j->kept == KEPT_HISTORY) {
        if (transport_prepare_for_transport(ctx_store(j->ctx), raw_buf(j->secret.data, (size_t)j->secret.len),
                                            history_prepared, j))
            return;
        fut_err(j->f, err_no_transport());
    } else if (j->kept == KEPT_VOID) {
        fut_ok_void(j->f);
    } else if (j->kept == KEPT_LIST) {
        Writer w = {0};
        w_i32(&w, 0); /* no new CRL distribution points */
        fut_ok_buf(j->f, w_finish(&w));
    } else {
        fut_ok_buf(j->f, welcome_bundle(&c->id));
    }
    job_free(j);
}

int64_t uniffi_core_crypto_ffi_fn_method_corecryptocontext_add_clients_to_conversation(void *ptr, void *id,
                                                                                       RustBuffer key_packages) {
    lock();
    Future *f = fut_new();
    RustBuffer err = {0};
    State *st = ctx_state(ptr, &err);
    Conv *c = conv_of(st, id, &err);
    Reader r = r_of(key_packages);
    int32_t n = r_i32(&r);
    PeerKp *kps = calloc(n > 0 ? (size_t)n : 1, sizeof(PeerKp));
    for (int32_t i = 0; c && i < n && !r.bad && !err.data; i++) {
        if (!kp_parse(byteobj_bytes(r_ptr(&r)), &kps[i])) err = err_mls_str(MLS_OTHER, "not a key package");
        else if (kps[i].suite != c->suite) err = err_mls_str(MLS_OTHER, "a key package of another ciphersuite");
    }
    rb_free(key_packages);
    if (c && !err.data) {
        Conv next = next_epoch(ptr, c);
        for (int32_t i = 0; i < n; i++) {
            Member joiner = {bytes_dup(&kps[i].client), bytes_dup(&kps[i].key), kps[i].cred, 0,
                             bytes_dup(&kps[i].cert)};
            member_add(&next, joiner);
        }
        Bytes welcome = welcome_bytes(&next, kps, (size_t)n), join = join_key(c);
        commit_start(ptr, f, KEPT_LIST, next, &join, &welcome, &st->mls->client_id, (RustBuffer){0});
        bytes_free(&welcome);
        bytes_free(&join);
    } else {
        fut_err(f, err);
    }
    for (int32_t i = 0; i < n; i++) kp_free(&kps[i]);
    free(kps);
    unlock();
    return fut_handle(f);
}

int64_t uniffi_core_crypto_ffi_fn_method_corecryptocontext_remove_clients_from_conversation(void *ptr, void *id,
                                                                                            RustBuffer clients) {
    lock();
    Future *f = fut_new();
    RustBuffer err = {0};
    State *st = ctx_state(ptr, &err);
    Conv *c = conv_of(st, id, &err);
    Conv next = {0};
    if (c) next = next_epoch(ptr, c);
    Reader r = r_of(clients);
    int32_t n = r_i32(&r);
    for (int32_t i = 0; c && i < n && !r.bad && !err.data; i++) {
        long k = member_index(&next, byteobj_bytes(r_ptr(&r)));
        if (k < 0) err = err_mls_str(MLS_OTHER, "the client is not a member of the conversation");
        else member_remove(&next, (size_t)k);
    }
    rb_free(clients);
    if (c && !err.data) {
        Bytes join = join_key(c);
        commit_start(ptr, f, KEPT_VOID, next, &join, NULL, &st->mls->client_id, (RustBuffer){0});
        bytes_free(&join);
    } else {
        conv_free(&next);
        fut_err(f, err);
    }
    unlock();
    return fut_handle(f);
}

int64_t uniffi_core_crypto_ffi_fn_method_corecryptocontext_update_keying_material(void *ptr, void *id) {
    lock();
    Future *f = fut_new();
    RustBuffer err = {0};
    State *st = ctx_state(ptr, &err);
    Conv *c = conv_of(st, id, &err);
    if (c) {
        Bytes join = join_key(c);
        commit_start(ptr, f, KEPT_VOID, next_epoch(ptr, c), &join, NULL, &st->mls->client_id, (RustBuffer){0});
        bytes_free(&join);
    } else {
        fut_err(f, err);
    }
    unlock();
    return fut_handle(f);
}

/* The stand-in makes no proposals, so none is ever pending: nothing is committed. */
int64_t uniffi_core_crypto_ffi_fn_method_corecryptocontext_commit_pending_proposals(void *ptr, void *id) {
    lock();
    Future *f = fut_new();
    RustBuffer err = {0};
    if (conv_of(ctx_state(ptr, &err), id, &err)) fut_ok_void(f);
    else fut_err(f, err);
    unlock();
    return fut_handle(f);
}

int64_t uniffi_core_crypto_ffi_fn_method_corecryptocontext_join_by_external_commit(void *ptr, void *group_info,
                                                                                   RustBuffer custom_configuration,
                                                                                   RustBuffer credential_type) {
    lock();
    Future *f = fut_new();
    rb_free(custom_configuration);
    int32_t cred = arg_enum(credential_type);
    const Bytes *info = byteobj_bytes(group_info);
    Conv c = {0};
    Reader r = r_raw(info->p, info->len);
    int kind = r_u8(&r);
    r_group(&r, &c);
    Bytes join = r_bytes(&r);
    obscure(&join, "group info", &c.id, NULL, c.epoch);
    RustBuffer err = {0};
    struct MlsState *m = mls_of(ctx_state(ptr, &err), &err);
    if (m && (kind != KIND_GROUP_INFO || r.bad)) err = err_mls_str(MLS_OTHER, "not a group info");
    else if (m && conv_find(m, &c.id)) err = err_mls_exists(&c.id);
    Cred *own = m && !err.data ? cred_of(m, c.suite, cred, &err) : NULL;
    if (own) {
        c.cred = cred;
        member_add(&c, self_member(m, own));
        Conv next = next_epoch(ptr, &c);
        commit_start(ptr, f, KEPT_WELCOME_BUNDLE, next, &join, NULL, &m->client_id, (RustBuffer){0});
    } else {
        fut_err(f, err);
    }
    bytes_free(&join);
    conv_free(&c);
    unlock();
    return fut_handle(f);
}

/* ---- Messages ---- */

int64_t uniffi_core_crypto_ffi_fn_method_corecryptocontext_encrypt_message(void *ptr, void *id, RustBuffer message) {
    lock();
    Future *f = fut_new();
    Bytes plain = arg_bytes(message);
    RustBuffer err = {0};
    State *st = ctx_state(ptr, &err);
    Conv *c = conv_of(st, id, &err);
    if (c) {
        Bytes out = application_bytes(c, &st->mls->client_id, &plain);
        fut_ok_buf(f, ret_bytes(out.p, out.len));
        bytes_free(&out);
    } else {
        fut_err(f, err);
    }
    bytes_free(&plain);
    unlock();
    return fut_handle(f);
}

/* Applies a commit of another member to c. A commit that removes this client leaves c at its
 * epoch: it reads none of the later messages. */
static void commit_apply(void *ctx, State *st, Conv *c, Reader *r, const Bytes *sender, RustBuffer *out,
                         RustBuffer *err) {
    struct MlsState *m = st->mls;
    Conv next = {0};
    r_group(r, &next);
    Bytes secret = r_bytes(r);
    long from = member_index(&next, sender);
    if (r->bad || from < 0) {
        *err = err_mls_str(MLS_OTHER, "not a commit of this conversation");
    } else if (member_index(&next, &m->client_id) < 0) {
        *out = decrypted_message(st, NULL, 0, &next.members[from], 0);
    } else {
        Bytes join = join_key(c);
        obscure(&secret, "commit", &join, NULL, next.epoch);
        bytes_free(&join);
        for (size_t i = 0; i < c->n_members; i++) member_free(&c->members[i]);
        free(c->members);
        c->members = next.members;
        c->n_members = next.n_members;
        next.members = NULL;
        next.n_members = 0;
        c->epoch = next.epoch;
        bytes_free(&c->secret);
        c->secret = secret;
        secret.p = NULL;
        ctx_note_epoch(ctx, &c->id, c->epoch);
        *out = decrypted_message(st, NULL, 1, &c->members[from], 1);
    }
    bytes_free(&secret);
    conv_free(&next);
}

/* Reads msg in c: the DecryptedMessage in *out, or *err. */
static void decrypt(void *ctx, State *st, Conv *c, const Bytes *msg, RustBuffer *out, RustBuffer *err) {
    struct MlsState *m = st->mls;
    Reader r = r_raw(msg->p, msg->len);
    int kind = r_u8(&r);
    Bytes cid = r_bytes(&r);
    uint64_t epoch = r_u64(&r);
    Bytes sender = r_bytes(&r);
    uint64_t digest = fnv64(msg->p, msg->len);
    int seen = 0;
    for (size_t i = 0; i < c->n_seen; i++) seen |= c->seen[i] == digest;
    if (r.bad || (kind != KIND_APPLICATION && kind != KIND_COMMIT) || !bytes_eq(&cid, &c->id)) {
        *err = err_mls_str(MLS_OTHER, "not a message of this conversation");
    } else if (seen) {
        *err = err_mls(MLS_DUPLICATE_MESSAGE);
    } else if (kind == KIND_COMMIT && bytes_eq(&sender, &m->client_id)) {
        *err = err_mls(MLS_SELF_COMMIT_IGNORED);
    } else if (epoch < c->epoch) {
        *err = err_mls(kind == KIND_COMMIT ? MLS_STALE_COMMIT : MLS_MESSAGE_EPOCH_TOO_OLD);
    } else if (epoch > c->epoch) {
        *err = err_mls(MLS_WRONG_EPOCH);
    } else if (kind == KIND_COMMIT) {
        commit_apply(ctx, st, c, &r, &sender, out, err);
    } else {
        uint64_t counter = r_u64(&r);
        Bytes body = r_bytes(&r);
        long from = member_index(c, &sender);
        if (r.bad || from < 0) {
            *err = err_mls_str(MLS_OTHER, "not a message of a member");
        } else {
            obscure(&body, "application", &c->secret, &sender, counter);
            *out = decrypted_message(st, &body, 1, &c->members[from], 0);
        }
        bytes_free(&body);
    }
    if (out->data) {
        c->seen = realloc(c->seen, (c->n_seen + 1) * sizeof(uint64_t));
        c->seen[c->n_seen++] = digest;
    }
    bytes_free(&cid);
    bytes_free(&sender);
}

int64_t uniffi_core_crypto_ffi_fn_method_corecryptocontext_decrypt_message(void *ptr, void *id, RustBuffer payload) {
    lock();
    Future *f = fut_new();
    Bytes msg = arg_bytes(payload);
    RustBuffer err = {0}, out = {0};
    State *st = ctx_state(ptr, &err);
    Conv *c = conv_of(st, id, &err);
    if (c) decrypt(ptr, st, c, &msg, &out, &err);
    if (out.data) fut_ok_buf(f, out);
    else fut_err(f, err);
    bytes_free(&msg);
    unlock();
    return fut_handle(f);
}

/* ---- History sharing ----
 * Enabling adds a history client made here to the conversation. Its HistorySecret holds its
 * client id and, as data, the ciphersuite, its signature key, the secret of its key package and
 * the welcome: enough for coreCryptoHistoryClient to open a store that reads the conversation. */

static void message_sent(void *user, int8_t code, RustBuffer value);

static void message_send(Job *j) {
    j->sends++;
    if (!transport_send_message(ctx_store(j->ctx), ret_bytes(j->message.p, j->message.len), message_sent, j)) {
        fut_err(j->f, err_no_transport());
        job_free(j);
    }
}

/* The transport has prepared the secret: it goes to the conversation as a message. */
static void history_prepared(void *user, int8_t code, RustBuffer value) {
    Job *j = user;
    if (code != 0) {
        fut_status(j->f, code, value);
        job_free(j);
        return;
    }
    Bytes prepared = arg_bytes(value);
    RustBuffer err = {0};
    State *st = ctx_state(j->ctx, &err);
    Conv *c = st && st->mls ? conv_find(st->mls, &j->id) : NULL;
    if (c) {
        j->message = application_bytes(c, &st->mls->client_id, &prepared);
        j->sends = 0;
        message_send(j);
    } else {
        fut_err(j->f, st ? err_not_found() : err);
        job_free(j);
    }
    bytes_free(&prepared);
}

static void message_sent(void *user, int8_t code, RustBuffer value) {
    Job *j = user;
    int outcome = transport_outcome(j, code, value);
    if (outcome == 0) {
        message_send(j);
        return;
    }
    if (outcome > 0) {
        ctx_note_history_secret(j->ctx, &j->id, j->secret);
        memset(&j->secret, 0, sizeof j->secret);
        fut_ok_void(j->f);
    }
    job_free(j);
}

int64_t uniffi_core_crypto_ffi_fn_method_corecryptocontext_enable_history_sharing(void *ptr, void *id) {
    lock();
    Future *f = fut_new();
    RustBuffer err = {0};
    State *st = ctx_state(ptr, &err);
    Conv *c = conv_of(st, id, &err);
    if (c && history_index(c) >= 0) {
        fut_ok_void(f);
    } else if (c) {
        Store *s = ctx_store(ptr);
        uint8_t tag[8];
        store_random(s, tag, sizeof tag);
        Bytes tag_bytes = {tag, sizeof tag};
        char *hex = bytes_hex(&tag_bytes), name[32];
        snprintf(name, sizeof name, "history-%s", hex);
        free(hex);
        Bytes sig = random_key(s), kp_secret = random_key(s);
        Member client = {bytes_str(name), signature_key(&sig), CRED_BASIC, 1, {NULL, 0}};
        PeerKp kp = {c->suite, CRED_BASIC, bytes_dup(&client.id), bytes_dup(&client.key), init_key(&kp_secret),
                     kp_ref(&kp_secret), {NULL, 0}};
        Conv next = next_epoch(ptr, c);
        member_add(&next, client);
        Bytes welcome = welcome_bytes(&next, &kp, 1), join = join_key(c);
        Writer w = {0};
        w_u16(&w, c->suite);
        w_bytes(&w, sig.p, sig.len);
        w_bytes(&w, kp_secret.p, kp_secret.len);
        w_bytes(&w, welcome.p, welcome.len);
        Bytes data = w_take(&w);
        w_ptr(&w, byteobj_new(OBJ_CLIENTID, (const uint8_t *)name, strlen(name)));
        w_bytes(&w, data.p, data.len);
        commit_start(ptr, f, KEPT_HISTORY, next, &join, &welcome, &st->mls->client_id, w_finish(&w));
        bytes_free(&data);
        bytes_free(&welcome);
        bytes_free(&join);
        bytes_free(&sig);
        bytes_free(&kp_secret);
        kp_free(&kp);
    } else {
        fut_err(f, err);
    }
    unlock();
    return fut_handle(f);
}

int64_t uniffi_core_crypto_ffi_fn_method_corecryptocontext_disable_history_sharing(void *ptr, void *id) {
    lock();
    Future *f = fut_new();
    RustBuffer err = {0};
    State *st = ctx_state(ptr, &err);
    Conv *c = conv_of(st, id, &err);
    long k = c ? history_index(c) : -1;
    if (c && k < 0) {
        fut_ok_void(f);
    } else if (c) {
        Conv next = next_epoch(ptr, c);
        member_remove(&next, (size_t)k);
        Bytes join = join_key(c);
        commit_start(ptr, f, KEPT_VOID, next, &join, NULL, &st->mls->client_id, (RustBuffer){0});
        bytes_free(&join);
    } else {
        fut_err(f, err);
    }
    unlock();
    return fut_handle(f);
}

int mls_history_client_init(Store *store, State *st, RustBuffer history_secret, RustBuffer *err) {
    (void)store;
    Reader r = r_of(history_secret);
    void *client_id = r_ptr(&r);
    Bytes data = r_bytes(&r);
    rb_free(history_secret);
    Reader d = r_raw(data.p, data.len);
    uint16_t suite = r_u16(&d);
    Bytes sig = r_bytes(&d);
    Bytes kp_secret = r_bytes(&d);
    Bytes welcome = r_bytes(&d);
    bytes_free(&data);
    int ok = !r.bad && !d.bad && client_id;
    if (ok) {
        st->mls = mls_new(byteobj_bytes(client_id));
        cred_add(st->mls, suite, CRED_BASIC, sig);
        kp_add(st->mls, suite, CRED_BASIC, kp_secret);
        ok = welcome_accept(st->mls, &welcome, err) != NULL;
    } else {
        *err = err_mls_str(MLS_OTHER, "not a history secret");
        bytes_free(&sig);
        bytes_free(&kp_secret);
    }
    bytes_free(&welcome);
    return ok;
}

/* ---- End-to-end identity: the X509 credentials of the client, the identities of members ---- */

enum { STATE_VERIFIED = 1, STATE_NOT_VERIFIED, STATE_NOT_ENABLED };

const Bytes *mls_client_id(const State *st) { return st->mls ? &st->mls->client_id : NULL; }

const Bytes *mls_x509_cert(const State *st, uint16_t suite) {
    Cred *c = st->mls ? cred_find(st->mls, suite, CRED_X509) : NULL;
    return c ? &c->cert : NULL;
}

void mls_x509_credential(Store *store, State *st, uint16_t suite, Bytes secret, Bytes cert, int64_t nb_key_package) {
    struct MlsState *m = st->mls;
    Cred *c = cred_find(m, suite, CRED_X509);
    if (c) {
        bytes_free(&c->secret);
        bytes_free(&c->key);
        bytes_free(&c->cert);
        c->secret = secret;
        c->key = signature_key(&secret);
    } else {
        cred_add(m, suite, CRED_X509, secret);
        c = &m->creds[m->n_creds - 1];
    }
    c->cert = cert;
    make_key_packages(store, m, suite, CRED_X509,
                      nb_key_package < 0 ? DEFAULT_KEY_PACKAGES : (size_t)nb_key_package);
}

/* Writes n then the items written to items, which it empties. */
static void w_list(Writer *w, int32_t n, Writer *items) {
    w_i32(w, n);
    w_raw(w, items->p, items->len);
    free(items->p);
    *items = (Writer){0};
}

static int64_t e2ei_is_enabled(State *st, RustBuffer *err, int on_context, RustBuffer ciphersuite) {
    (void)on_context;
    Future *f = fut_new();
    uint16_t suite = (uint16_t)arg_enum(ciphersuite);
    if (st) fut_ok_i8(f, mls_x509_cert(st, suite) != NULL);
    else fut_err(f, *err);
    return fut_handle(f);
}

/* The identities of the clients named that are members, in the order named. */
static int64_t get_device_identities(State *st, RustBuffer *err, int on_context, void *id, RustBuffer device_ids) {
    (void)on_context;
    Future *f = fut_new();
    Conv *c = conv_of(st, id, err);
    Reader r = r_of(device_ids);
    int32_t n = r_i32(&r), found = 0;
    Writer items = {0};
    for (int32_t i = 0; c && i < n && !r.bad; i++) {
        void *client = r_ptr(&r);
        long k = client ? member_index(c, byteobj_bytes(client)) : -1;
        if (k < 0) continue;
        w_member_identity(&items, st, &c->members[k]);
        found++;
    }
    rb_free(device_ids);
    Writer w = {0};
    w_list(&w, found, &items);
    if (c) fut_ok_buf(f, w_finish(&w));
    else fut_err(f, *err);
    free(w.p);
    return fut_handle(f);
}

/* The length of the user id in a client id "userId:deviceId@domain"; one without ':' is its own. */
static size_t user_len(const Bytes *client_id) {
    const uint8_t *colon = memchr(client_id->p, ':', client_id->len);
    return colon ? (size_t)(colon - client_id->p) : client_id->len;
}

/* For each user named that has members, the identities of its members. */
static int64_t get_user_identities(State *st, RustBuffer *err, int on_context, void *id, RustBuffer user_ids) {
    (void)on_context;
    Future *f = fut_new();
    Conv *c = conv_of(st, id, err);
    Reader r = r_of(user_ids);
    int32_t n = r_i32(&r), users = 0;
    Writer map = {0};
    for (int32_t i = 0; c && i < n && !r.bad; i++) {
        Bytes user = r_bytes(&r);
        Writer items = {0};
        int32_t found = 0;
        for (size_t k = 0; k < c->n_members; k++) {
            const Member *m = &c->members[k];
            if (user_len(&m->id) != user.len || memcmp(m->id.p, user.p, user.len) != 0) continue;
            w_member_identity(&items, st, m);
            found++;
        }
        if (found) {
            w_bytes(&map, user.p, user.len);
            w_list(&map, found, &items);
            users++;
        }
        free(items.p);
        bytes_free(&user);
    }
    rb_free(user_ids);
    Writer w = {0};
    w_list(&w, users, &map);
    if (c) fut_ok_buf(f, w_finish(&w));
    else fut_err(f, *err);
    free(w.p);
    return fut_handle(f);
}

QUERY(e2ei_is_enabled, (void *ptr, RustBuffer ciphersuite), ciphersuite)
QUERY(get_device_identities, (void *ptr, void *id, RustBuffer device_ids), id, device_ids)
QUERY(get_user_identities, (void *ptr, void *id, RustBuffer user_ids), id, user_ids)

/* Verified when every member has a valid X509 credential, not enabled when none has one. */
int64_t uniffi_core_crypto_ffi_fn_method_corecryptocontext_e2ei_conversation_state(void *ptr, void *id) {
    lock();
    Future *f = fut_new();
    RustBuffer err = {0};
    State *st = ctx_state(ptr, &err);
    Conv *c = conv_of(st, id, &err);
    if (c) {
        size_t x509 = 0, valid = 0;
        for (size_t i = 0; i < c->n_members; i++) {
            const Member *m = &c->members[i];
            if (m->cred != CRED_X509) continue;
            x509++;
            valid += e2ei_status(st, &m->key, m->cred, &m->cert) == DEVICE_VALID;
        }
        Writer w = {0};
        w_i32(&w, !x509 ? STATE_NOT_ENABLED : valid == c->n_members ? STATE_VERIFIED : STATE_NOT_VERIFIED);
        fut_ok_buf(f, w_finish(&w));
    } else {
        fut_err(f, err);
    }
    unlock();
    return fut_handle(f);
}

/* Replaces the own credential in the conversation by the X509 credential of its ciphersuite. */
int64_t uniffi_core_crypto_ffi_fn_method_corecryptocontext_e2ei_rotate(void *ptr, void *id) {
    lock();
    Future *f = fut_new();
    RustBuffer err = {0};
    State *st = ctx_state(ptr, &err);
    Conv *c = conv_of(st, id, &err);
    Cred *own = c ? cred_find(st->mls, c->suite, CRED_X509) : NULL;
    long me = own ? member_index(c, &st->mls->client_id) : -1;
    if (c && !own) err = err_e2ei("no X509 credential of the conversation's ciphersuite");
    if (me >= 0) {
        Conv next = next_epoch(ptr, c);
        next.cred = CRED_X509;
        member_free(&next.members[me]);
        next.members[me] = self_member(st->mls, own);
        Bytes join = join_key(c);
        commit_start(ptr, f, KEPT_VOID, next, &join, NULL, &st->mls->client_id, (RustBuffer){0});
        bytes_free(&join);
    } else {
        fut_err(f, err);
    }
    unlock();
    return fut_handle(f);
}
