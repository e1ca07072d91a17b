// Stand-in for the unavailable SimpleArcLoader library: holds the colours of the loading dialog
// (SimpleArcDialog tints its spinner with the first one).
package com.leo.simplearcloader;

import android.content.Context;

public class ArcConfiguration {

    private int[] colors = new int[0];

    public ArcConfiguration(Context context) {
    }

    public void setColors(int[] colors) {
        this.colors = colors == null ? new int[0] : colors;
    }

    public int[] getColors() {
        return colors;
    }
}
