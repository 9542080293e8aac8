// Stand-in for the AppLovin SDK's banner view AppLovinAdView (com.applovin.adview), which is not
// served: an empty view that inflates from XML and shows nothing; loadNextAd loads nothing.
package com.applovin.adview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import com.applovin.sdk.AppLovinAdSize;

public class AppLovinAdView extends RelativeLayout {
    public AppLovinAdView(Context context) {
        super(context);
    }

    public AppLovinAdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * The size is ignored here; the SDK's view uses it.
     */
    public AppLovinAdView(AppLovinAdSize size, Context context) {
        super(context);
    }

    public void loadNextAd() {
        // no ad is served, so the view stays empty
    }
}
