/*
 * Sets process-wide defaults for SmartRefreshLayout: a material spinner header tinted with the
 * red_e47 color, and a classic footer with its drawable size set to 20.
 */
package com.dorbevia.video.online.light.utils;

import com.scwang.smartrefresh.header.MaterialHeader;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.dorbevia.video.online.light.R;

public class RefreshHeadUtils {

    public static void refreshHeaders() {
        SmartRefreshLayout.setDefaultRefreshHeaderCreator((context, layout) -> {
            return new MaterialHeader(context).setColorSchemeColors(context.getResources().getColor(R.color.red_e47));
        });
        SmartRefreshLayout.setDefaultRefreshFooterCreator((context, layout) -> {
            //指定为经典Footer
            return new ClassicsFooter(context).setDrawableSize(20);
        });
    }
}
