/*
 * Holds the views of either of two content layouts in one binding class. The variant records which
 * constructor built the binding, and getView picks the root view by it. The shared Object fields
 * hold different view types in each layout, so callers must check variant before casting them.
 */
package ui.binding;

import android.view.View;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;

import viewbinding.RootBinding;

public final class ContentBinding implements RootBinding {

  // 0: layout rooted at a ConstraintLayout, 1: layout rooted at the FrameLayout
  public final int variant;

  public final FrameLayout frameLayout;

  /**
   * A ConstraintLayout root in variant 0, and a ProgressBar in variant 1.
   */
  public final Object contentView;

  /**
   * A PanelBinding in variant 0, and a ViewPager2 in variant 1.
   */
  public final Object pager;

  /**
   * A WebView in variant 0, and a TabLayout in variant 1.
   */
  public final Object tabLayout;

  public ContentBinding(FrameLayout frameLayout,
       ProgressBar contentView,
       ViewPager2 pager, TabLayout tabLayout) {
    variant = 1;
    this.frameLayout = frameLayout;
    this.contentView = contentView;
    this.pager = pager;
    this.tabLayout = tabLayout;
  }

  public ContentBinding(ConstraintLayout contentView,
                   PanelBinding pager,
                   FrameLayout frameLayout, WebView tabLayout) {
    variant = 0;
    this.contentView = contentView;
    this.pager = pager;
    this.frameLayout = frameLayout;
    this.tabLayout = tabLayout;
  }


  @Override
  public View getView() {
      // Variant 0 returns the ConstraintLayout; any other value returns the FrameLayout.
      if(variant == 0)
      return (ConstraintLayout) contentView;
      return frameLayout;
  }


}
