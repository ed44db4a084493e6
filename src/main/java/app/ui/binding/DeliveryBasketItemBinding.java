/*
 * Inflates the delivery basket item layout and binds its addition, name and quantity text views,
 * so callers get typed access to them and to the root. inflate looks up each required child in
 * turn and stops at the first missing one, failing with that view's resource name. The constructor
 * only stores the views it is given.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.telvinor.delivered4all.R;

import androidx.viewbinding.ViewBindings;

public final class DeliveryBasketItemBinding implements ViewBinding {
  public final AppCompatTextView additionText;

  public final AppCompatTextView nameText;

  public final ConstraintLayout root;

  public final AppCompatTextView quantityText;

  public DeliveryBasketItemBinding(
      ConstraintLayout constraintLayout,
      AppCompatTextView appCompatTextView,
      AppCompatTextView appCompatTextView2,
      AppCompatTextView appCompatTextView3) {
    this.root = constraintLayout;
    this.additionText = appCompatTextView;
    this.nameText = appCompatTextView2;
    this.quantityText = appCompatTextView3;
  }

  public static DeliveryBasketItemBinding inflate(
      LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z) {
    // Inflating against the given parent applies the root's layout parameters without attaching it.
    View inflate = layoutInflater.inflate(R.layout.item_delivery_basket, viewGroup, false);
    // Attaching to a parent is not supported here.
    if (z) {
      throw null;
    }
    // i always holds the id currently being looked up, so the error after the chain can name the
    // first missing view.
    int i = R.id.addition;
    AppCompatTextView appCompatTextView = (AppCompatTextView) ViewBindings.findChildViewById(inflate, R.id.addition);
    if (appCompatTextView != null) {
      i = R.id.name;
      AppCompatTextView appCompatTextView2 = (AppCompatTextView) ViewBindings.findChildViewById(inflate, R.id.name);
      if (appCompatTextView2 != null) {
        i = R.id.quantity;
        // For example, if addition and name are found but quantity is not, i is still
        // R.id.quantity when control falls through, so the message names the quantity resource.
        AppCompatTextView appCompatTextView3 = (AppCompatTextView) ViewBindings.findChildViewById(inflate, R.id.quantity);
        if (appCompatTextView3 != null) {
          // The cast expects the layout's root to be a ConstraintLayout; any other root type
          // throws ClassCastException here.
          return new DeliveryBasketItemBinding((ConstraintLayout) inflate, appCompatTextView, appCompatTextView2, appCompatTextView3);
        }
      }
    }
    // getResourceName returns the full package:type/entry name, which makes the missing view easy
    // to find in the layout.
    String resourceName = inflate.getResources().getResourceName(i);
    // Failing here means a binding is never returned with a null field.
    throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
  }

  @Override
  public View getRoot() {
    return this.root;
  }
}
