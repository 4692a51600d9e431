package ads.internal;

import android.content.Context;

/* Stand-in for Google Mobile Ads (no ad service here): the task that makes an ad loader builder. */
public class AdLoaderBuilderTask {
    public AdLoaderBuilderTask(Object clientApi, Context context, String adUnitId, AdapterCreator adapterCreator) {
    }

    public Object execute(Context context, boolean remote) {
        return new AdLoaderBuilderDelegate();
    }
}
