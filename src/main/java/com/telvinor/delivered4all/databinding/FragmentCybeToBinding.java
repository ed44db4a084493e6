/*
 * Binds an already inflated claim order layout. bind looks up the progress bar, the pager and the
 * tab layout by id and keeps them together with the FrameLayout root. There is no inflate here, so
 * the caller must inflate the view before binding it.
 */
package com.telvinor.delivered4all.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.telvinor.delivered4all.R;

/**
 * Binding of layout/fragment_claim_order.
 */
public final class FragmentCybeToBinding implements ViewBinding {

  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ProgressBar homeProgress;

  @NonNull
  public final ViewPager2 pager;

  @NonNull
  public final TabLayout tabLayout;

  private FragmentCybeToBinding(@NonNull FrameLayout rootView, @NonNull ProgressBar homeProgress,
      @NonNull ViewPager2 pager, @NonNull TabLayout tabLayout) {
    this.rootView = rootView;
    this.homeProgress = homeProgress;
    this.pager = pager;
    this.tabLayout = tabLayout;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCybeToBinding bind(@NonNull View rootView) {
    ProgressBar homeProgress = rootView.findViewById(R.id.home_progress);
    ViewPager2 pager = rootView.findViewById(R.id.pager);
    TabLayout tabLayout = rootView.findViewById(R.id.tab_layout);
    // All three lookups run before this check, so a single message covers any missing view without
    // naming which one is absent.
    if (homeProgress == null || pager == null || tabLayout == null) {
      throw new NullPointerException("Missing required view in layout fragment_claim_order");
    }
    // The root is cast to FrameLayout, so any other root type fails with ClassCastException.
    return new FragmentCybeToBinding((FrameLayout) rootView, homeProgress, pager, tabLayout);
  }
}
