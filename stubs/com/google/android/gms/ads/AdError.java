// Stand-in for the ad service's SDK: an ad error.
package com.google.android.gms.ads;

public class AdError {
}
