/*
 * Wires HomeRecommendFragment's annotated fields and click handler to the views of its layout, and
 * undoes that wiring on unbind. The constructor looks up each view in source, assigns it to the
 * fragment, and routes the four clickable views to onViewClicked. unbind clears the same fields
 * and listeners. view7f090210 and its sibling fields exist to keep those clickable views reachable
 * for unbind.
 */
package com.dorbevia.video.online.light.ui.recommed.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorbevia.lib.view.CommonTextView;
import com.dorbevia.video.online.light.R;
import com.dorbevia.video.online.light.view.marqueeview.MarqueeView;

public class HomeRecommendFragment_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared in unbind; null marks a binding that has already been
   * released.
   */
  private HomeRecommendFragment target;

  private View view7f090210;

  private View view7f090199;

  private View view7f09010e;

  private View view7f09020d;

  public HomeRecommendFragment_ViewBinding(HomeRecommendFragment target, View source) {
    this.target = target;

    View view;
    // The findRequired lookups fail with an exception naming the field when the id is missing from
    // source, so a layout change surfaces at bind time.
    target.recommendTv = Utils.findRequiredViewAsType(source, R.id.recommend_tv, "field 'recommendTv'", CommonTextView.class);
    target.recommendLine = Utils.findRequiredView(source, R.id.recommend_line, "field 'recommendLine'");
    target.hotTv = Utils.findRequiredViewAsType(source, R.id.hot_tv, "field 'hotTv'", CommonTextView.class);
    target.hotLine = Utils.findRequiredView(source, R.id.hot_line, "field 'hotLine'");
    target.localTv = Utils.findRequiredViewAsType(source, R.id.local_tv, "field 'localTv'", CommonTextView.class);
    target.localLine = Utils.findRequiredView(source, R.id.local_line, "field 'localLine'");
    target.adsLayout = Utils.findRequiredViewAsType(source, R.id.recommend_ads_layout, "field 'adsLayout'", RelativeLayout.class);
    target.adsView = Utils.findRequiredViewAsType(source, R.id.recommend_ads_view, "field 'adsView'", MarqueeView.class);
    // The close button is looked up once and serves both as the adsClose field and as a click
    // target.
    view = Utils.findRequiredView(source, R.id.recommend_ads_clear, "field 'adsClose' and method 'onViewClicked'");
    target.adsClose = Utils.castView(view, R.id.recommend_ads_clear, "field 'adsClose'", ImageView.class);
    view7f09020d = view;
    // DebouncingOnClickListener drops rapid repeat clicks, so fast taps reach onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.recommend_view_pager, "field 'viewPager'", ViewPager.class);
    // recommend_btn, local_btn and hot_btn have no fragment field; they are held only in these
    // private fields.
    view = Utils.findRequiredView(source, R.id.recommend_btn, "method 'onViewClicked'");
    view7f090210 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.local_btn, "method 'onViewClicked'");
    view7f090199 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.hot_btn, "method 'onViewClicked'");
    view7f09010e = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    HomeRecommendFragment target = this.target;
    // A second unbind throws instead of silently acting on null fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recommendTv = null;
    target.recommendLine = null;
    target.hotTv = null;
    target.hotLine = null;
    target.localTv = null;
    target.localLine = null;
    target.adsLayout = null;
    target.adsView = null;
    target.adsClose = null;
    target.viewPager = null;

    // Listeners are detached before the references are dropped, so these views no longer call back
    // into the released fragment.
    view7f09020d.setOnClickListener(null);
    view7f09020d = null;
    view7f090210.setOnClickListener(null);
    view7f090210 = null;
    view7f090199.setOnClickListener(null);
    view7f090199 = null;
    view7f09010e.setOnClickListener(null);
    view7f09010e = null;
  }
}
