/*
 * Closed set of device kinds a Device's deviceType may hold.
 */
package com.calvotor.lite.shared.network.dto.administration

enum class DeviceType {
	C1O,
	C1R,
	D1,
	D1R,
	D1CM,
	D1CMR,
	Timepad,
	F2,
	USB,
	O1,
	Routes,
	X0,
	X0L,
	C1,
	T1
}
