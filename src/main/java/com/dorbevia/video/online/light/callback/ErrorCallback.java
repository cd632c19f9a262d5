package com.dorbevia.video.online.light.callback;

import com.kingja.loadsir.callback.Callback;
import com.dorbevia.video.online.light.R;

/**
 * LoadSir error state that shows layout_no_network; it is registered in DorbeViaApp.onCreate.
 */
public class ErrorCallback extends Callback {


    @Override
    protected int onCreateView() {
        return R.layout.layout_no_network;
    }
}
