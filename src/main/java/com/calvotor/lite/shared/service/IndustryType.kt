/*
 * Lists the industry choices, each one carrying its Russian display name in ruName.
 */
package com.calvotor.lite.shared.service

enum class IndustryType(val ruName: String) {
    Production("Производство"),
    Retail("Торговля"),
    Cleaning("Клининг"),
    Restaurants("Рестораны"),
    Logistics("Логистика"),
    Security("Охрана"),
    Medicine("Здравоохранение"),
    Other("Прочее")
}
