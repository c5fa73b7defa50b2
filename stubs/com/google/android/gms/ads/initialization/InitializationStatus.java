// Stand-in for the AdMob ad service's InitializationStatus.
package com.google.android.gms.ads.initialization;

public interface InitializationStatus {
}
