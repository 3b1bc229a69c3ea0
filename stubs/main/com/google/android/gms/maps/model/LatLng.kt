// Stand-in for Google Play services' maps API (com.google.android.gms.maps), which draws its maps
// through Play services, a host that is not on these machines: keeps what the app's map code sets
// and reads, and draws nothing.
package com.google.android.gms.maps.model

data class LatLng(@JvmField val latitude: Double, @JvmField val longitude: Double)
