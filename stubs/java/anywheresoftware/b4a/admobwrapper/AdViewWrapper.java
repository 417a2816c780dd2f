// Stand-in for the AdMob library: an interstitial that never has an ad unless a test says one is there.
package anywheresoftware.b4a.admobwrapper;

import anywheresoftware.b4a.BA;

public class AdViewWrapper {
    public static class InterstitialAdWrapper {
        /** Set by tests only: the next LoadAd finds an ad. No ad service is reached otherwise. */
        public static boolean testReady;
        private BA ba;
        private String eventName;
        private boolean ready;

        public void Initialize(BA ba, String eventName, String adUnitId) {
            this.ba = ba;
            this.eventName = eventName.toLowerCase(BA.cul);
        }

        /** Raises <event>_receivead later when an ad is there, else <event>_failedtoreceivead("no fill"). */
        public void LoadAd(BA ba) {
            BA.handler.post(() -> {
                ready = testReady;
                if (ready) this.ba.raiseEvent(this, eventName + "_receivead");
                else this.ba.raiseEvent(this, eventName + "_failedtoreceivead", "no fill");
            });
        }

        public boolean getReady() {
            return ready;
        }

        /** Shows the loaded ad once: raises <event>_presentscreen. */
        public void Show(BA ba) {
            if (!ready) return;
            ready = false;
            this.ba.raiseEvent(this, eventName + "_presentscreen");
        }
    }
}
