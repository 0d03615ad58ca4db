/*
 * Plain stand-in of the native library core_crypto_ffi (see ffi.h): Proteus.
 */
#include "ffi.h"

#include <stdlib.h>

struct ProteusState {
    int initialized;
};

struct ProteusState *proteus_state_clone(const struct ProteusState *s) {
    struct ProteusState *c = malloc(sizeof *c);
    *c = *s;
    return c;
}

void proteus_state_free(struct ProteusState *s) { free(s); }
