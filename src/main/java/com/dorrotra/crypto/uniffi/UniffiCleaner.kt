/*
 * Wraps java.lang.ref.Cleaner: register ties a task to an object, and the returned Cleanable lets
 * the task run before the object is collected.
 */
package com.dorrotra.crypto.uniffi

/**
 * Runs an object's clean action once it is unreachable, or earlier through clean(), but once only.
 */
interface UniffiCleaner {
    interface Cleanable {
        fun clean()
    }

    /**
     * cleanUpTask must not reference value. If it does, value stays reachable and the task runs
     * only through clean().
     */
    fun register(value: Any, cleanUpTask: Runnable): UniffiCleaner.Cleanable

    companion object {
        internal fun create(): UniffiCleaner =
            object : UniffiCleaner {
                // One Cleaner, and so one cleaner thread, is made per create() call and shared by
                // every registration through this instance.
                private val cleaner = java.lang.ref.Cleaner.create()

                override fun register(value: Any, cleanUpTask: Runnable): UniffiCleaner.Cleanable {
                    val cleanable = cleaner.register(value, cleanUpTask)
                    return object : UniffiCleaner.Cleanable {
                        override fun clean() = cleanable.clean()
                    }
                }
            }
    }
}
