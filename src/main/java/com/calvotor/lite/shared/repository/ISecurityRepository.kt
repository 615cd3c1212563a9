package com.calvotor.lite.shared.repository

interface ISecurityRepository {
    /**
     * Null before sign-in and after sign-out.
     */
    var token: String?
    var accountInfo: String?
}
