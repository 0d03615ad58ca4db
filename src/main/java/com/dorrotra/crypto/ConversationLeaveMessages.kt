/*
 * Pairs a required byte list with an optional, nullable one.
 */
package com.dorrotra.crypto

data class ConversationLeaveMessages (
        var `selfRemovalProposal`: List<UByte>,
        var `otherClientsRemovalCommit`: List<UByte>?
)
