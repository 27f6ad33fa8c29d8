// Stand-in for the AMap (Gaode) map SDK (com.amap.api.maps): only the members this app calls.
package com.amap.api.maps;

import android.content.Context;
import android.os.Bundle;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * A plain view in the place of the map: the map renderer is not part of this build, so it draws
 * no map and shows only its children. It accepts the lifecycle calls that a map screen forwards
 * to its map view; with no renderer there is nothing for them to start, stop or save.
 */
public class TextureMapView extends FrameLayout {

    public TextureMapView(Context context) {
        super(context);
    }

    public TextureMapView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TextureMapView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void onCreate(Bundle savedInstanceState) {
    }

    public void onResume() {
    }

    public void onPause() {
    }

    public void onDestroy() {
    }

    public void onSaveInstanceState(Bundle outState) {
    }
}
