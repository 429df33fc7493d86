// Stand-in for the Tencent LiteAV player SDK (com.tencent.rtmp): the view a player renders into.
// Nothing is drawn here; it holds the place of the picture in the layout.
package com.tencent.rtmp.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class TXCloudVideoView extends FrameLayout {
    public TXCloudVideoView(Context context) {
        super(context);
    }

    public TXCloudVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
