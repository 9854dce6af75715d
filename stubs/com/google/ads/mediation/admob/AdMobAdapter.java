// Stand-in for the AdMob mediation adapter class (not served here): only names the network whose
// extras an AdRequest carries.
package com.google.ads.mediation.admob;

public class AdMobAdapter {
}
