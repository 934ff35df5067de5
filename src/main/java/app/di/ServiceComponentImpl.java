/*
 * Service-level Hilt component that only stores the application component it was created from.
 */
package app.di;

import dagger.hilt.android.components.ServiceComponent;
import dagger.hilt.internal.GeneratedComponent;

public final class ServiceComponentImpl implements ServiceComponent, GeneratedComponent {
    public final ApplicationComponent singleton;

    public ServiceComponentImpl(ApplicationComponent applicationComponent) {
        this.singleton = applicationComponent;
    }
}
