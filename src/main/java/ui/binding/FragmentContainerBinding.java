/*
 * Binding for a layout whose root is a fragment container holding a second, top container; getView
 * returns the root container.
 */
package ui.binding;

import android.view.View;

import androidx.fragment.app.FragmentContainerView;

import viewbinding.RootBinding;

public final class FragmentContainerBinding implements RootBinding {

  public final FragmentContainerView rootView;

  public final FragmentContainerView topContainer;

  public FragmentContainerBinding(FragmentContainerView rootView,
       FragmentContainerView topContainer) {
    // Both references are stored exactly as given, and no view lookup happens here.
    this.rootView = rootView;
    this.topContainer = topContainer;
  }

  @Override
  public View getView() {
    return rootView;
  }

}
