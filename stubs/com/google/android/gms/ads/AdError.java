// Stand-in for Google Mobile Ads' AdError (ad service, not rebuilt).
package com.google.android.gms.ads;

/**
 * Empty here; the library's AdError carries a code, a message and a domain.
 */
public class AdError {
}
