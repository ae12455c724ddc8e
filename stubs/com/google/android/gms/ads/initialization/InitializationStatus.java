// Stand-in for the mobile ads SDK's initialization status: there are no ad adapters to report on.
package com.google.android.gms.ads.initialization;

public class InitializationStatus {
}
