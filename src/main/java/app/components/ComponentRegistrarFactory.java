/*
 * Implements a ComponentFactory whose result is chosen by an integer id fixed at construction.
 * TRANSPORT and INSTALLATIONS are the two prepared instances, and create dispatches on the id to
 * one of two Firebase registrar calls.
 */
package app.components;

import com.google.firebase.components.ComponentContainer;
import com.google.firebase.components.ComponentFactory;
import com.google.firebase.datatransport.TransportRegistrar;
import com.google.firebase.installations.FirebaseInstallationsRegistrar;

public final class ComponentRegistrarFactory implements ComponentFactory<Object> {
  public static final ComponentRegistrarFactory TRANSPORT = new ComponentRegistrarFactory(0);

  public static final ComponentRegistrarFactory INSTALLATIONS = new ComponentRegistrarFactory(1);

  public final int id;

  public ComponentRegistrarFactory(int i) {
    this.id = i;
  }

  @Override
  public final Object create(ComponentContainer componentContainer) {
    int i = this.id;
    // Only 0 selects the transport branch. Every other id, such as 1 or 7, falls through to the
    // installations registrar.
    if (i == 0) {
      return TransportRegistrar.a(componentContainer);
    }
    return FirebaseInstallationsRegistrar.a(componentContainer);
  }
}
