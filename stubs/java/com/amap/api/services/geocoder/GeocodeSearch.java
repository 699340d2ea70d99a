// Stand-in for AMap's search SDK (com.amap.api.services.geocoder.GeocodeSearch): the code only declares
// a field of this type and never geocodes.
package com.amap.api.services.geocoder;

public class GeocodeSearch {
}
