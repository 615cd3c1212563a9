package com.calvotor.lite.shared.network.dto

/**
 * Enumeration of digital code types.
 */
enum class DigitalCodeType {
    /**
     * Constant names are serialized as-is, so renaming one changes the wire format.
     */
    QR,
    CODE_128,
    CODE_39,
    CODE_93,
    CODABAR,
    DATA_MATRIX,
    EAN_13,
    EAN_8,
    ITF,
    UPC_A,
    UPC_E,
    PDF417,
    AZTEC
}
