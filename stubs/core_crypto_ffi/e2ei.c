/*
 * Plain stand-in of the native library core_crypto_ffi (see ffi.h): end-to-end identity.
 *
 * No real X.509 and no real PKI. An enrollment holds a client id, the identity to certify
 * (display name, handle, team), a lifetime, a ciphersuite and a new signature key. With a
 * certificate chain, given as text, it becomes an X509 credential whose certificate is the
 * enrollment's own identity and the time it expires; the chain is read only for the CRL
 * distribution points it names (every http:// or https:// URL in it). The trust anchor is kept as
 * it comes, the CRLs by distribution point; a credential is revoked when the bytes of a CRL hold
 * its thumbprint, the hex of its signature public key, as text.
 */
#include "ffi.h"

#include <stdlib.h>
#include <string.h>
#include <time.h>

#define KEY_LEN 32
#define HANDLE_LEN 16

/* ---- State ---- */

typedef struct {
    Bytes client_id;
    char *display_name, *handle, *team; /* team NULL when none */
    uint32_t expiry_sec;
    uint16_t suite;
    Bytes secret; /* the new signature key */
} Enrollment;

typedef struct {
    int32_t type; /* OBJ_E2EIENROLLMENT */
    Enrollment e;
} EnrollmentObj;

typedef struct {
    Bytes handle;
    Enrollment e;
} Stashed;

typedef struct {
    char *dp; /* distribution point */
    Bytes der;
} Crl;

struct E2eiState {
    char *trust_anchor; /* NULL until registered */
    char **dps;         /* the CRL distribution points known */
    size_t n_dps;
    Crl *crls;
    size_t n_crls;
    Stashed *stash;
    size_t n_stash;
};

static char *str_dup(const char *s) { return s ? strdup(s) : NULL; }

static Enrollment enrollment_dup(const Enrollment *e) {
    Enrollment c = *e;
    c.client_id = bytes_dup(&e->client_id);
    c.display_name = strdup(e->display_name);
    c.handle = strdup(e->handle);
    c.team = str_dup(e->team);
    c.secret = bytes_dup(&e->secret);
    return c;
}

static void enrollment_free(Enrollment *e) {
    bytes_free(&e->client_id);
    free(e->display_name);
    free(e->handle);
    free(e->team);
    bytes_free(&e->secret);
}

struct E2eiState *e2ei_state_clone(const struct E2eiState *s) {
    struct E2eiState *c = calloc(1, sizeof *c);
    c->trust_anchor = str_dup(s->trust_anchor);
    c->dps = malloc((s->n_dps ? s->n_dps : 1) * sizeof(char *));
    for (size_t i = 0; i < s->n_dps; i++) c->dps[i] = strdup(s->dps[i]);
    c->n_dps = s->n_dps;
    c->crls = malloc((s->n_crls ? s->n_crls : 1) * sizeof(Crl));
    for (size_t i = 0; i < s->n_crls; i++) {
        c->crls[i].dp = strdup(s->crls[i].dp);
        c->crls[i].der = bytes_dup(&s->crls[i].der);
    }
    c->n_crls = s->n_crls;
    c->stash = malloc((s->n_stash ? s->n_stash : 1) * sizeof(Stashed));
    for (size_t i = 0; i < s->n_stash; i++) {
        c->stash[i].handle = bytes_dup(&s->stash[i].handle);
        c->stash[i].e = enrollment_dup(&s->stash[i].e);
    }
    c->n_stash = s->n_stash;
    return c;
}

void e2ei_state_free(struct E2eiState *s) {
    free(s->trust_anchor);
    for (size_t i = 0; i < s->n_dps; i++) free(s->dps[i]);
    for (size_t i = 0; i < s->n_crls; i++) {
        free(s->crls[i].dp);
        bytes_free(&s->crls[i].der);
    }
    for (size_t i = 0; i < s->n_stash; i++) {
        bytes_free(&s->stash[i].handle);
        enrollment_free(&s->stash[i].e);
    }
    free(s->dps);
    free(s->crls);
    free(s->stash);
    free(s);
}

static struct E2eiState *e2ei_of(State *st) {
    if (!st->e2ei) st->e2ei = calloc(1, sizeof(struct E2eiState));
    return st->e2ei;
}

/* The e2ei state of st once a trust anchor is registered; NULL with *err set before. A NULL st
 * (a context whose transaction has ended) keeps the error ctx_state set. */
static struct E2eiState *pki_of(State *st, RustBuffer *err) {
    struct E2eiState *e = st && st->e2ei && st->e2ei->trust_anchor ? st->e2ei : NULL;
    if (st && !e) *err = err_e2ei("no trust anchor is registered");
    return e;
}

/* Makes dp known; 1 when it was new. */
static int dp_note(struct E2eiState *e, const char *dp, size_t len) {
    for (size_t i = 0; i < e->n_dps; i++)
        if (strlen(e->dps[i]) == len && memcmp(e->dps[i], dp, len) == 0) return 0;
    e->dps = realloc(e->dps, (e->n_dps + 1) * sizeof(char *));
    e->dps[e->n_dps++] = strndup(dp, len);
    return 1;
}

/* Makes the distribution points that text names known. */
static void dps_learn(struct E2eiState *e, const char *text) {
    for (const char *p = text; *p;) {
        if (strncmp(p, "http://", 7) == 0 || strncmp(p, "https://", 8) == 0) {
            size_t len = strcspn(p, " \t\r\n\"'<>");
            dp_note(e, p, len);
            p += len;
        } else {
            p++;
        }
    }
}

/* The distribution points made known since there were from, as a sequence of strings. */
static void w_dps(Writer *w, const struct E2eiState *e, size_t from) {
    w_i32(w, (int32_t)(e->n_dps - from));
    for (size_t i = from; i < e->n_dps; i++) w_str(w, e->dps[i]);
}

/* ---- Certificates ---- */

typedef struct {
    char *display_name, *handle, *team;
    uint64_t not_after; /* seconds since 1970 */
} Cert;

/* The certificate of an X509 credential made from e now. */
static Bytes cert_of(const Enrollment *e) {
    Writer w = {0};
    w_str(&w, e->display_name);
    w_str(&w, e->handle);
    w_opt_str(&w, e->team);
    w_u64(&w, (uint64_t)time(NULL) + e->expiry_sec);
    return w_take(&w);
}

/* Reads a certificate into c, to free with cert_free whatever it returns. */
static int cert_read(const Bytes *b, Cert *c) {
    Reader r = r_raw(b->p, b->len);
    c->display_name = r_str(&r);
    c->handle = r_str(&r);
    c->team = r_u8(&r) ? r_str(&r) : NULL;
    c->not_after = r_u64(&r);
    return !r.bad;
}

static void cert_free(Cert *c) {
    free(c->display_name);
    free(c->handle);
    free(c->team);
}

static int holds(const Bytes *b, const char *s) {
    size_t n = strlen(s);
    for (size_t i = 0; n && i + n <= b->len; i++)
        if (memcmp(b->p + i, s, n) == 0) return 1;
    return 0;
}

int32_t e2ei_status(const State *st, const Bytes *key, int32_t cred, const Bytes *cert) {
    if (cred != CRED_X509) return DEVICE_VALID;
    Cert c = {0};
    int read = cert_read(cert, &c);
    char *thumbprint = bytes_hex(key);
    int revoked = 0;
    for (size_t i = 0; st->e2ei && i < st->e2ei->n_crls; i++) revoked |= holds(&st->e2ei->crls[i].der, thumbprint);
    int32_t status = DEVICE_VALID;
    if (revoked) status = DEVICE_REVOKED;
    else if (!read || (uint64_t)time(NULL) >= c.not_after) status = DEVICE_EXPIRED;
    free(thumbprint);
    cert_free(&c);
    return status;
}

void e2ei_w_identity(Writer *w, const State *st, const Bytes *client_id, const Bytes *key, int32_t cred,
                     const Bytes *cert) {
    Cert c = {0};
    int x509 = cred == CRED_X509 && cert_read(cert, &c);
    char *thumbprint = bytes_hex(key);
    w_bytes(w, client_id->p, client_id->len);
    w_i32(w, e2ei_status(st, key, cred, cert));
    w_str(w, thumbprint);
    w_i32(w, cred);
    w_opt_str(w, x509 ? c.display_name : NULL);
    w_opt_str(w, x509 ? c.handle : NULL);
    w_opt_str(w, x509 ? c.team : NULL);
    free(thumbprint);
    cert_free(&c);
}

/* ---- Enrollments ---- */

void *uniffi_core_crypto_ffi_fn_clone_e2eienrollment(void *ptr, RustCallStatus *status) {
    (void)status;
    return ptr;
}

void uniffi_core_crypto_ffi_fn_free_e2eienrollment(void *ptr, RustCallStatus *status) {
    (void)ptr;
    (void)status;
}

static void *enrollment_obj(Enrollment e) {
    EnrollmentObj *o = malloc(sizeof(EnrollmentObj));
    o->type = OBJ_E2EIENROLLMENT;
    o->e = e;
    return o;
}

static const Enrollment *enrollment_of(void *ptr) { return &((EnrollmentObj *)ptr)->e; }

static char *arg_opt_str(RustBuffer b) {
    Reader r = r_of(b);
    char *s = r_u8(&r) ? r_str(&r) : NULL;
    rb_free(b);
    return s;
}

/* Settles f with e, made for client_id with a new signature key, or with err when client_id is
 * NULL. Takes e over. */
static void enrollment_settle(void *ctx, Future *f, Enrollment e, const Bytes *client_id, RustBuffer err) {
    if (client_id) {
        e.client_id = bytes_dup(client_id);
        e.secret = (Bytes){malloc(KEY_LEN), KEY_LEN};
        store_random(ctx_store(ctx), e.secret.p, e.secret.len);
        fut_ok_ptr(f, enrollment_obj(e));
    } else {
        enrollment_free(&e);
        fut_err(f, err);
    }
}

static RustBuffer err_no_mls(void) { return err_mls_str(MLS_OTHER, "MLS is not initialized"); }

int64_t uniffi_core_crypto_ffi_fn_method_corecryptocontext_e2ei_new_enrollment(void *ptr, RustBuffer client_id,
                                                                               RustBuffer display_name,
                                                                               RustBuffer handle, RustBuffer team,
                                                                               int32_t expiry_sec,
                                                                               RustBuffer ciphersuite) {
    lock();
    Future *f = fut_new();
    Bytes id = arg_bytes(client_id);
    Enrollment e = {{0}, arg_str(display_name), arg_str(handle), arg_opt_str(team), (uint32_t)expiry_sec,
                    (uint16_t)arg_enum(ciphersuite), {0}};
    RustBuffer err = {0};
    enrollment_settle(ptr, f, e, ctx_state(ptr, &err) ? &id : NULL, err);
    bytes_free(&id);
    unlock();
    return fut_handle(f);
}

/* For the MLS client of the store, which has no X509 credential yet. */
int64_t uniffi_core_crypto_ffi_fn_method_corecryptocontext_e2ei_new_activation_enrollment(
    void *ptr, RustBuffer display_name, RustBuffer handle, RustBuffer team, int32_t expiry_sec,
    RustBuffer ciphersuite) {
    lock();
    Future *f = fut_new();
    Enrollment e = {{0}, arg_str(display_name), arg_str(handle), arg_opt_str(team), (uint32_t)expiry_sec,
                    (uint16_t)arg_enum(ciphersuite), {0}};
    RustBuffer err = {0};
    State *st = ctx_state(ptr, &err);
    const Bytes *id = st ? mls_client_id(st) : NULL;
    if (st && !id) err = err_no_mls();
    enrollment_settle(ptr, f, e, id, err);
    unlock();
    return fut_handle(f);
}

static void take(char **field, char **from) {
    if (*field) return;
    *field = *from;
    *from = NULL;
}

/* For the MLS client of the store, in place of its X509 credential of the ciphersuite; what is
 * not given stays as that credential has it. */
int64_t uniffi_core_crypto_ffi_fn_method_corecryptocontext_e2ei_new_rotate_enrollment(
    void *ptr, RustBuffer display_name, RustBuffer handle, RustBuffer team, int32_t expiry_sec,
    RustBuffer ciphersuite) {
    lock();
    Future *f = fut_new();
    Enrollment e = {{0}, arg_opt_str(display_name), arg_opt_str(handle), arg_opt_str(team), (uint32_t)expiry_sec,
                    (uint16_t)arg_enum(ciphersuite), {0}};
    RustBuffer err = {0};
    State *st = ctx_state(ptr, &err);
    const Bytes *id = st ? mls_client_id(st) : NULL;
    const Bytes *cert = id ? mls_x509_cert(st, e.suite) : NULL;
    if (st && !id) err = err_no_mls();
    else if (id && !cert) err = err_e2ei("no X509 credential of this ciphersuite to rotate");
    Cert current = {0};
    if (cert) {
        cert_read(cert, &current);
        take(&e.display_name, &current.display_name);
        take(&e.handle, &current.handle);
        take(&e.team, &current.team);
    }
    cert_free(&current);
    enrollment_settle(ptr, f, e, cert ? id : NULL, err);
    unlock();
    return fut_handle(f);
}

/* Keeps a copy of the enrollment under a new random handle. */
int64_t uniffi_core_crypto_ffi_fn_method_corecryptocontext_e2ei_enrollment_stash(void *ptr, void *enrollment) {
    lock();
    Future *f = fut_new();
    RustBuffer err = {0};
    State *st = ctx_state(ptr, &err);
    if (st) {
        struct E2eiState *e = e2ei_of(st);
        e->stash = realloc(e->stash, (e->n_stash + 1) * sizeof(Stashed));
        Stashed *s = &e->stash[e->n_stash++];
        s->handle = (Bytes){malloc(HANDLE_LEN), HANDLE_LEN};
        store_random(ctx_store(ptr), s->handle.p, s->handle.len);
        s->e = enrollment_dup(enrollment_of(enrollment));
        fut_ok_buf(f, ret_bytes(s->handle.p, s->handle.len));
    } else {
        fut_err(f, err);
    }
    unlock();
    return fut_handle(f);
}

int64_t uniffi_core_crypto_ffi_fn_method_corecryptocontext_e2ei_enrollment_stash_pop(void *ptr, RustBuffer handle) {
    lock();
    Future *f = fut_new();
    Bytes h = arg_bytes(handle);
    RustBuffer err = {0};
    State *st = ctx_state(ptr, &err);
    struct E2eiState *e = st ? st->e2ei : NULL;
    size_t k = 0;
    while (e && k < e->n_stash && !bytes_eq(&e->stash[k].handle, &h)) k++;
    if (e && k < e->n_stash) {
        fut_ok_ptr(f, enrollment_obj(e->stash[k].e));
        bytes_free(&e->stash[k].handle);
        memmove(&e->stash[k], &e->stash[k + 1], (e->n_stash - k - 1) * sizeof(Stashed));
        e->n_stash--;
    } else {
        fut_err(f, st ? err_e2ei("no enrollment is stashed under this handle") : err);
    }
    bytes_free(&h);
    unlock();
    return fut_handle(f);
}

/* ---- X509 credentials ---- */

/* Gives the MLS client of st the X509 credential of e, and settles f with the CRL distribution
 * points that chain names and st did not know. */
static void credential_save(void *ctx, State *st, Future *f, const Enrollment *e, const char *chain,
                            int64_t nb_key_package) {
    mls_x509_credential(ctx_store(ctx), st, e->suite, bytes_dup(&e->secret), cert_of(e), nb_key_package);
    struct E2eiState *s = e2ei_of(st);
    size_t from = s->n_dps;
    dps_learn(s, chain);
    Writer w = {0};
    w_dps(&w, s, from);
    fut_ok_buf(f, w_finish(&w));
}

/* Makes the store the MLS client of the enrollment, with an X509 credential only. */
int64_t uniffi_core_crypto_ffi_fn_method_corecryptocontext_e2ei_mls_init_only(void *ptr, void *enrollment,
                                                                              RustBuffer certificate_chain,
                                                                              RustBuffer nb_key_package) {
    lock();
    Future *f = fut_new();
    char *chain = arg_str(certificate_chain);
    Reader rn = r_of(nb_key_package);
    int64_t nb = r_u8(&rn) ? (int64_t)(uint32_t)r_i32(&rn) : -1;
    rb_free(nb_key_package);
    const Enrollment *e = enrollment_of(enrollment);
    RustBuffer err = {0};
    State *st = ctx_state(ptr, &err);
    if (st && !*chain) err = err_e2ei("the certificate chain is empty");
    else if (st) mls_client_init(ctx_store(ptr), st, &e->client_id, NULL, 0, -1, &err);
    if (err.data) fut_err(f, err);
    else credential_save(ptr, st, f, e, chain, nb);
    free(chain);
    unlock();
    return fut_handle(f);
}

int64_t uniffi_core_crypto_ffi_fn_method_corecryptocontext_save_x509_credential(void *ptr, void *enrollment,
                                                                               RustBuffer certificate_chain) {
    lock();
    Future *f = fut_new();
    char *chain = arg_str(certificate_chain);
    const Enrollment *e = enrollment_of(enrollment);
    RustBuffer err = {0};
    State *st = ctx_state(ptr, &err);
    const Bytes *id = st ? mls_client_id(st) : NULL;
    if (st && !id) err = err_no_mls();
    else if (id && !bytes_eq(id, &e->client_id)) err = err_e2ei("the enrollment is for another client");
    else if (id && !*chain) err = err_e2ei("the certificate chain is empty");
    if (err.data) fut_err(f, err);
    else credential_save(ptr, st, f, e, chain, 0);
    free(chain);
    unlock();
    return fut_handle(f);
}

/* ---- The PKI environment ---- */

int64_t uniffi_core_crypto_ffi_fn_method_corecryptocontext_e2ei_register_acme_ca(void *ptr,
                                                                                 RustBuffer trust_anchor_pem) {
    lock();
    Future *f = fut_new();
    char *pem = arg_str(trust_anchor_pem);
    RustBuffer err = {0};
    State *st = ctx_state(ptr, &err);
    struct E2eiState *e = st ? e2ei_of(st) : NULL;
    if (e && !e->trust_anchor) {
        e->trust_anchor = pem;
        pem = NULL;
        fut_ok_void(f);
    } else {
        fut_err(f, e ? err_e2ei("trust anchor already registered") : err);
    }
    free(pem);
    unlock();
    return fut_handle(f);
}

/* The distribution points the certificate names that were not known, or null when none is new. */
int64_t uniffi_core_crypto_ffi_fn_method_corecryptocontext_e2ei_register_intermediate_ca(void *ptr,
                                                                                         RustBuffer cert_pem) {
    lock();
    Future *f = fut_new();
    char *pem = arg_str(cert_pem);
    RustBuffer err = {0};
    struct E2eiState *e = pki_of(ctx_state(ptr, &err), &err);
    if (e) {
        size_t from = e->n_dps;
        dps_learn(e, pem);
        Writer w = {0};
        w_u8(&w, e->n_dps > from);
        if (e->n_dps > from) w_dps(&w, e, from);
        fut_ok_buf(f, w_finish(&w));
    } else {
        fut_err(f, err);
    }
    free(pem);
    unlock();
    return fut_handle(f);
}

/* Keeps the CRL of the distribution point: dirty when it differs from the one kept before. There
 * is no real CRL to read an expiration from. */
int64_t uniffi_core_crypto_ffi_fn_method_corecryptocontext_e2ei_register_crl(void *ptr, RustBuffer crl_dp,
                                                                             RustBuffer crl_der) {
    lock();
    Future *f = fut_new();
    char *dp = arg_str(crl_dp);
    Bytes der = arg_bytes(crl_der);
    RustBuffer err = {0};
    struct E2eiState *e = pki_of(ctx_state(ptr, &err), &err);
    if (e) {
        size_t k = 0;
        while (k < e->n_crls && strcmp(e->crls[k].dp, dp) != 0) k++;
        int dirty = k == e->n_crls || !bytes_eq(&e->crls[k].der, &der);
        if (k == e->n_crls) {
            e->crls = realloc(e->crls, (e->n_crls + 1) * sizeof(Crl));
            e->crls[e->n_crls++] = (Crl){strdup(dp), {NULL, 0}};
        }
        bytes_free(&e->crls[k].der);
        e->crls[k].der = der;
        der = (Bytes){NULL, 0};
        dp_note(e, dp, strlen(dp));
        Writer w = {0};
        w_u8(&w, 1);
        w_u8(&w, (uint8_t)dirty);
        w_u8(&w, 0); /* expiration */
        fut_ok_buf(f, w_finish(&w));
    } else {
        fut_err(f, err);
    }
    free(dp);
    bytes_free(&der);
    unlock();
    return fut_handle(f);
}

int64_t uniffi_core_crypto_ffi_fn_method_corecrypto_e2ei_is_pki_env_setup(void *ptr) {
    lock();
    Future *f = fut_new();
    State *st = cc_state(ptr);
    fut_ok_i8(f, st->e2ei && st->e2ei->trust_anchor);
    unlock();
    return fut_handle(f);
}

int64_t uniffi_core_crypto_ffi_fn_method_corecryptocontext_e2ei_is_pki_env_setup(void *ptr) {
    lock();
    Future *f = fut_new();
    RustBuffer err = {0};
    State *st = ctx_state(ptr, &err);
    if (st) fut_ok_i8(f, st->e2ei && st->e2ei->trust_anchor);
    else fut_err(f, err);
    unlock();
    return fut_handle(f);
}
