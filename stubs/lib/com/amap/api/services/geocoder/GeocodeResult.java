// Stand-in for the AMap SDK (com.amap.api, native map renderer and remote services): called members only.
package com.amap.api.services.geocoder;

public class GeocodeResult {
}
