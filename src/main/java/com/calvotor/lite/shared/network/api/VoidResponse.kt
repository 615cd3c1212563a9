package com.calvotor.lite.shared.network.api

// Result of requests that carry no response body
class VoidResponse
