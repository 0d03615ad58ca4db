/*
 * Plain stand-in of the native library core_crypto_ffi (see ffi.h): MLS conversations.
 */
#include "ffi.h"

#include <stdlib.h>

struct MlsState {
    Bytes client_id;
};

struct MlsState *mls_state_clone(const struct MlsState *s) {
    struct MlsState *c = malloc(sizeof *c);
    c->client_id = bytes_dup(&s->client_id);
    return c;
}

void mls_state_free(struct MlsState *s) {
    bytes_free(&s->client_id);
    free(s);
}

int mls_client_init(Store *store, State *st, const Bytes *client_id, const uint16_t *ciphersuites, size_t n,
                    int64_t nb_key_package, RustBuffer *err) {
    (void)store, (void)ciphersuites, (void)n, (void)nb_key_package, (void)err;
    st->mls = calloc(1, sizeof(struct MlsState));
    st->mls->client_id = bytes_dup(client_id);
    return 1;
}

int mls_history_client_init(Store *store, State *st, RustBuffer history_secret, RustBuffer *err) {
    (void)store, (void)st;
    rb_free(history_secret);
    *err = err_other("history clients are not made yet");
    return 0;
}
