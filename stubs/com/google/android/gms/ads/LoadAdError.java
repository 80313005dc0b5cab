// Stand-in for the ad service's SDK: why an ad did not load (here always: no ad to show).
package com.google.android.gms.ads;

public class LoadAdError extends AdError {
}
