/*
 * Plain stand-in of the native library core_crypto_ffi (see ffi.h): end-to-end identity.
 */
#include "ffi.h"

#include <stdlib.h>

struct E2eiState {
    int pki_env;
};

struct E2eiState *e2ei_state_clone(const struct E2eiState *s) {
    struct E2eiState *c = malloc(sizeof *c);
    *c = *s;
    return c;
}

void e2ei_state_free(struct E2eiState *s) { free(s); }
