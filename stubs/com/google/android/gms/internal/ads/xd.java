// Stand-in for the ads SDK's app-event listener of an ad view.
package com.google.android.gms.internal.ads;

public abstract class xd implements s8 {
}
