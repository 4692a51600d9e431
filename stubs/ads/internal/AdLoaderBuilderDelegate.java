package ads.internal;

import android.os.RemoteException;

/* Stand-in for Google Mobile Ads (no ad service here): the ad loader builder. */
public class AdLoaderBuilderDelegate {
    public void addUnifiedNativeAdListener(UnifiedNativeAdListenerWrapper listener) throws RemoteException {
    }

    public void setNativeAdOptions(NativeAdOptionsWrapper options) throws RemoteException {
    }

    public void setAdListener(AdListenerWrapper listener) throws RemoteException {
    }

    public Object build() throws RemoteException {
        return this;
    }
}
