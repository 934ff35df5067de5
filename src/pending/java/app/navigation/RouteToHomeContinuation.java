/*
 * Used with ProviderFetcher.routeToHome. Its t stores the delivered value, sets the high bit of
 * resumeState and calls routeToHome again, passing itself.
 */
package app.navigation;

import app.ui2.ProviderFetcher;

public final class RouteToHomeContinuation extends c4.c_2 {
    /**
     * cachedInput and previousProvider are never written here; routeToHome alone fills them.
     */
    public Object cachedInput;
    public ProviderFetcher previousProvider;
    public Object pendingInput;
    public int resumeState;
    public final ProviderFetcher provider;

    public RouteToHomeContinuation(ProviderFetcher providerFetcher, a4.d_2 continuation) {
        super(continuation);
        this.provider = providerFetcher;
    }

    @Override
    public final Object t(Object obj) {
        this.pendingInput = obj;
        // marks the call as a resumption of this continuation
        this.resumeState |= Integer.MIN_VALUE;
        return this.provider.routeToHome(null, this);
    }
}
