package com.calvotor.lite.shared.repository

interface ISecurityRepository {
    /**
     * Non-nullable, so implementations must return some string even before sign-in.
     */
    var token: String
    var accountInfo: String
}
