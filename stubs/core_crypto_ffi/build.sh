#!/usr/bin/env bash
# Builds the plain stand-in of core_crypto_ffi into $1 (the Maven build's target/) with gcc.
set -euo pipefail
here="$(cd "$(dirname "$0")" && pwd)"
out="${1:?usage: build.sh OUTPUT_DIR}"
mkdir -p "$out"
git_() { git -C "$here" "$@" 2>/dev/null || echo unknown; }
dirty=false
if [ -n "$(git -C "$here" status --porcelain 2>/dev/null)" ]; then dirty=true; fi
gcc -shared -fPIC -O2 -DNDEBUG -Wall -Wextra -std=gnu11 \
    -DSTUB_VERSION="\"${STUB_VERSION:-1.0.0-SNAPSHOT}\"" \
    -DSTUB_GIT_BRANCH="\"$(git_ rev-parse --abbrev-ref HEAD)\"" \
    -DSTUB_GIT_DESCRIBE="\"$(git_ describe --always --dirty)\"" \
    -DSTUB_GIT_SHA="\"$(git_ rev-parse HEAD)\"" \
    -DSTUB_GIT_DIRTY="\"$dirty\"" \
    -o "$out/libcore_crypto_ffi.so" "$here"/*.c -lpthread
