/*
 * Creates one of three components from a dependency container, chosen by the integer kind fixed at
 * construction; the three static instances cover kinds 0, 1 and 2. Kind 0 delegates to the Abt
 * registrar. Kind 1 returns the scheduled executor held by the executors registrar. Any other kind
 * builds an aggregator over every Entry in the container plus one process-wide registry, created
 * on first use.
 */
package firebase.component;

import com.google.firebase.abt.component.AbtRegistrar;
import com.google.firebase.concurrent.ExecutorsRegistrar;

import di.ComponentContainer;
import di.ComponentFactory;

import java.util.Set;
import java.util.concurrent.ScheduledExecutorService;

import platform.Entry;
import platform.EntryAggregator;
import platform.EntryRegistry;

public final class ServiceFactory implements ComponentFactory {
    public static final ServiceFactory ABT = new ServiceFactory(0);
    public static final ServiceFactory SCHEDULED_EXECUTOR = new ServiceFactory(1);
    public static final ServiceFactory ENTRY_AGGREGATOR = new ServiceFactory(2);
    // Selects which component this factory creates.
    public final int kind;

    public ServiceFactory(int i) {
        this.kind = i;
    }

    @Override
    public final Object create(ComponentContainer componentContainer) {
        switch (this.kind) {
            case 0:
                return AbtRegistrar.a(componentContainer);
            case 1:
                return (ScheduledExecutorService) ExecutorsRegistrar.a.get();
            // Any kind other than 0 or 1 lands here, so new ServiceFactory(7) behaves like
            // ENTRY_AGGREGATOR.
            default:
                Set entries = componentContainer.getAll(Entry.class);
                // Lazily creates the shared registry with double-checked locking.
                EntryRegistry registry = EntryRegistry.instance;
                if (registry == null) {
                    synchronized (EntryRegistry.class) {
                        // Reading the field again inside the lock means a thread that lost the
                        // race uses the registry another thread just published, rather than
                        // creating a second one.
                        registry = EntryRegistry.instance;
                        if (registry == null) {
                            EntryRegistry created = new EntryRegistry(0);
                            EntryRegistry.instance = created;
                            registry = created;
                        }
                    }
                }
                return new EntryAggregator(entries, registry);
        }
    }
}
