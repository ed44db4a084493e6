/*
 * Keeps the AppComponent reference passed at construction, together with a mutable service field.
 */
package app.di;

import android.app.Service;

import com.telvinor.android.ui.widget.LiveDataUtils;

public final class ServiceSubcomponentBuilder implements ye.a_2 {
   public Service service;
   public final AppComponent component;

   public ServiceSubcomponentBuilder(AppComponent component, LiveDataUtils ignored) {
      this.component = component;
   }
}
