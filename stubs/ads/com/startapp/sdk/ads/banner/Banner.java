// Stand-in for the StartApp SDK's banner view Banner (com.startapp.sdk.ads.banner), which is not
// served: an empty view that inflates from XML and shows nothing.
package com.startapp.sdk.ads.banner;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

public class Banner extends RelativeLayout {
    public Banner(Context context) {
        super(context);
    }

    public Banner(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void showBanner() {
        // no banner ad is served, so the view stays empty
    }

    public void hideBanner() {
        setVisibility(GONE);
    }
}
