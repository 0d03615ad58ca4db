/*
 * Wraps a native external sender key, built from raw bytes or an existing pointer, and gives its
 * bytes back through copyBytes. Lifetime rests on a shared counter: every call made through
 * callWithPointer holds one count, and destroy or close gives up the object's own count once. The
 * decrement that reaches zero runs the cleanable to free the native key. The cleaner can also run
 * that action once the wrapper is unreachable. Instances built from NoPointer hold no native key,
 * free nothing, and throw on any call.
 */
package com.dorrotra.crypto.uniffi

import com.sun.jna.Pointer

import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.atomic.AtomicLong

/**
 * The key of a sender from outside a conversation, such as the delivery service.
 */
public open class ExternalSenderKey :
    Disposable,
    AutoCloseable {
    /**
     * Null only after the NoPointer constructor; clones of it are what native calls receive.
     */
    protected val pointer: Pointer?
    protected val cleanable: UniffiCleaner.Cleanable

    /**
     * Makes destroy act once: the first caller flips it and drops the initial count, and repeats
     * leave the counter alone.
     */
    private val wasDestroyed: AtomicBoolean = AtomicBoolean(false)
    /**
     * Starts at 1 for the object's own reference. Each running call adds 1, and the native object
     * is freed once the count reaches 0.
     */
    private val callCounter: AtomicLong = AtomicLong(1)

    /**
     * Lowers bytes into a buffer for the native constructor and hands the returned pointer to the
     * pointer constructor, so the key joins the same counting and cleanup.
     */
    constructor(bytes: ByteArray) :
        this(
            uniffiRustCall() { status ->
                UniffiLib.INSTANCE.uniffi_core_crypto_ffi_fn_constructor_externalsenderkey_new(
                    FfiConverterByteArray.lower(bytes),
                    status,
                )
            },
        )

    /**
     * @suppress
     */
    public constructor(pointer: Pointer) {
        this.pointer = pointer
        this.cleanable = UniffiLib.CLEANER.register(this, UniffiCleanAction(pointer))
    }

    /**
     * This constructor can be used to instantiate a fake object. Any
     * attempt to actually use an object constructed this way will fail as there is no
     * connected Rust object.
     */
    public constructor(noPointer: NoPointer) {
        this.pointer = null
        // `pointer` here is the null property, so the clean action frees nothing.
        this.cleanable = UniffiLib.CLEANER.register(this, UniffiCleanAction(pointer))
    }

    /**
     * Example: when idle the counter is 1 and destroy frees at once; with two calls running it is
     * 3, and the native key is freed only when both finish.
     */
    override fun destroy() {
        // Only allow a single call to this method.
        if (this.wasDestroyed.compareAndSet(false, true)) {
            // This decrement always matches the initial count of 1 given at creation time.
            if (this.callCounter.decrementAndGet() == 0L) {
                cleanable.clean()
            }
        }
    }

    /**
     * Forwards to destroy, so repeated closes or use blocks drop the initial count at most once.
     */
    @Synchronized
    override fun close() {
        this.destroy()
    }

    /**
     * Holds one count for the length of block, which gets a new pointer clone; once destroy has
     * run and no call remains, it throws IllegalStateException instead.
     */
    internal inline fun <R> callWithPointer(block: (ptr: Pointer) -> R): R {
        // Check and increment the call counter, to keep the object alive.
        // This needs a compare-and-set retry loop in case of concurrent updates.
        do {
            // Reading, checking and then compareAndSet keeps the zero check and the increment
            // atomic together; a lost race repeats the loop.
            val c = this.callCounter.get()
            // Zero means destroy ran and no call holds the object, so the native object may
            // already be freed.
            if (c == 0L) {
                throw IllegalStateException("${this.javaClass.simpleName} object has already been destroyed")
            }
            // Stop before incrementing past Long.MAX_VALUE so the counter cannot wrap negative.
            if (c == Long.MAX_VALUE) {
                throw IllegalStateException("${this.javaClass.simpleName} call counter would overflow")
            }
        } while (!this.callCounter.compareAndSet(c, c + 1L))
        // Now we can safely do the method call without the pointer being freed concurrently.
        try {
            return block(this.uniffiClonePointer())
        } finally {
            // This decrement always matches the increment we performed above.
            if (this.callCounter.decrementAndGet() == 0L) {
                // If destroy ran during this call, the last call to finish frees the native object
                // here.
                cleanable.clean()
            }
        }
    }

    // Use a static inner class instead of a closure so as not to accidentally
    // capture `this` as part of the cleanable's action.
    private class UniffiCleanAction(pointer: Pointer?) : Runnable {
        private val pointer = pointer
        override fun run() {
            // Null for NoPointer instances, in which case nothing is freed.
            pointer?.let { ptr ->
                uniffiRustCall() { status ->
                    UniffiLib.INSTANCE.uniffi_core_crypto_ffi_fn_free_externalsenderkey(ptr, status)
                }
            }
        }
    }

    /**
     * Throws NullPointerException on a NoPointer instance, since pointer is null.
     */
    fun uniffiClonePointer(): Pointer =
        uniffiRustCall() { status ->
            UniffiLib.INSTANCE.uniffi_core_crypto_ffi_fn_clone_externalsenderkey(pointer!!, status)
        }

    /**
     * Makes the native copy inside callWithPointer so the key stays alive, then lifts the returned
     * buffer into a new ByteArray, which also frees that buffer.
     */
    fun copyBytes(): ByteArray =
        FfiConverterByteArray.lift(
            callWithPointer {
                it.let {
                    uniffiRustCall() { status ->
                        UniffiLib.INSTANCE.uniffi_core_crypto_ffi_fn_method_externalsenderkey_copy_bytes(
                            it,
                            status,
                        )
                    }
                }
            },
        )

    public companion object
}
