package app.di;

import com.telvinor.delivered4all.CourierAppMessagingService;

import dagger.android.AndroidInjector;

/**
 * Base of the messaging service's injector: it sets the service's fields when injected.
 */
public abstract class ServiceInjectorBase implements AndroidInjector<CourierAppMessagingService> {
}
