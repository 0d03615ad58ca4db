/*
 * Reads one system property. When it is set, its value is returned verbatim; otherwise
 * componentName itself is returned, so "abc" with no property set gives "abc".
 */
package com.dorrotra.crypto.uniffi

/**
 * The name JNA loads the native library by. The system property
 * uniffi.component.<componentName>.libraryOverride names another library, or a path to one.
 */
internal fun findLibraryName(componentName: String): String {
    val libOverride = System.getProperty("uniffi.component.$componentName.libraryOverride")
    if (libOverride != null) {
        return libOverride
    }
    return componentName
}
