/*
 * Mutable builder for the image request type NotificationConfig. It either starts empty from a
 * Context or is copied from an existing request, is adjusted through its public fields, and is
 * turned into a new request by build. build fills each unset value from the CommandResult defaults
 * or from fixed fallbacks. It finds a lifecycle by walking the context's wrapper chain. It chooses
 * a size resolver and precision from explicit values, from values inherited from the source
 * request, or from display-based defaults.
 */
package app.image.request;

import headers.HeadersBase;
import headers.HeadersBuilder;

import collections.EmptyList;

import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.Bitmap;

import androidx.lifecycle.v;
import androidx.room.z_2;

import app.fade.FadeTransitionFactoryApi;
import app.mapping.ImageTarget;
import app.ui.units.DisplayValueResolver;
import app.ui.units.ValueResolver;
import app.ui.units.ViewValueResolver;

import image.fetch.ImageUtils;
import image.fetch.MessageKey;

import lifecycle.Lifecycle;

import maps.MapUtils;

import java.util.LinkedHashMap;
import java.util.Map;

import v4.InstallContinuation;

public final class ImageRequestBuilder {
    public Object data;
    public final Context context;
    public CommandResult defaults;
    public Lifecycle lifecycle;
    public final EmptyList scale;
    public ValueResolver sizeResolver;
    public ImageTarget target;
    public final boolean allowBitmapReuse;
    public final boolean allowRetry;
    public final HeadersBuilder transformations;

    public final LinkedHashMap extras;
    public final z_2 parameters;

    /**
     * Inherited only from a request built for the same Context; build consults it when
     * sizeResolver is null.
     */
    public ValueResolver fallbackSizeResolver;

    /**
     * For precision, sizeOverride and sizeOverrideSeed, 0 means unset, and build replaces a 0 with
     * a fallback.
     */
    public int precision;
    public int sizeOverride;
    public int sizeOverrideSeed;

    /**
     * Starts from an existing request's values. The extras are copied into a new LinkedHashMap, so
     * entries put here do not touch the source request's map.
     */
    public ImageRequestBuilder(NotificationConfig notificationConfig, Context context) {
        this.context = context;
        this.defaults = notificationConfig.defaults;
        this.data = notificationConfig.data;
        this.target = notificationConfig.target;
        // Size override, resolver and precision are read from the request's stored overrides
        // rather than its resolved values, so a value that build derived from defaults is derived
        // again instead of being pinned.
        RequestOverrides overrides = notificationConfig.cache;
        this.sizeOverride = overrides.sizeOverride;
        this.scale = notificationConfig.scale;
        this.transformations = notificationConfig.headers.newBuilder();
        RequestExtras requestExtras = notificationConfig.extras;
        this.extras = new LinkedHashMap(requestExtras.values);
        this.allowRetry = notificationConfig.allowRetry;
        this.allowBitmapReuse = notificationConfig.allowBitmapReuse;
        HideCommandAction hideCommandAction = notificationConfig.parameters;
        this.parameters = new z_2(hideCommandAction);
        this.sizeResolver = overrides.sizeResolver;
        this.precision = overrides.precision;
        // This is a reference comparison. The lifecycle, fallback resolver and seed depend on the
        // source context, so for a different Context they are reset to null and 0, and build
        // derives them again from the new context.
        if (notificationConfig.context == context) {
            this.lifecycle = notificationConfig.lifecycle;
            this.fallbackSizeResolver = notificationConfig.fallbackSizeResolver;
            this.sizeOverrideSeed = notificationConfig.sizeOverrideSeed;
            return;
        }
        this.lifecycle = null;
        this.fallbackSizeResolver = null;
        this.sizeOverrideSeed = 0;
    }

    /**
     * Fresh builder: nulls and zeros mark each value as unset, so build falls back to
     * MessageKey.DEFAULTS and its own defaults. Retry and bitmap reuse start enabled.
     */
    public ImageRequestBuilder(Context context) {
        this.context = context;
        this.defaults = MessageKey.DEFAULTS;
        this.data = null;
        this.target = null;
        this.sizeOverride = 0;
        this.scale = EmptyList.DEFAULT;
        // transformations, extras and parameters stay null here. build replaces a null with
        // ImageUtils.defaultOptions, RequestExtras.EMPTY and HideCommandAction.EMPTY respectively.
        this.transformations = null;
        this.extras = null;
        this.allowRetry = true;
        this.allowBitmapReuse = true;
        this.parameters = null;
        this.sizeResolver = null;
        this.precision = 0;
        this.lifecycle = null;
        this.fallbackSizeResolver = null;
        this.sizeOverrideSeed = 0;
    }

    public final NotificationConfig build() {
        Object obj = this.data;
        // Null data is replaced by EmptyData.INSTANCE, so the built request never carries null
        // data.
        if (obj == null) {
            obj = EmptyData.INSTANCE;
        }
        Object requestData = obj;
        ImageTarget imageTarget = this.target;
        CommandResult commandResult = this.defaults;
        Bitmap.Config config = commandResult.bitmapConfig;
        int size = this.sizeOverride;
        // Zero means no override. For example, sizeOverride 0 with defaults.defaultSize 3 gives 3,
        // while a sizeOverride of 1 gives 1.
        if (size == 0) {
            size = commandResult.defaultSize;
        }

        FadeTransitionFactoryApi fadeTransitionFactoryApi = commandResult.transitionFactory;
        HeadersBuilder headersBuilder = this.transformations;
        // Headers come from building the transformations builder when there is one; otherwise
        // ImageUtils.defaultOptions is used.
        HeadersBase headers = headersBuilder != null ? headersBuilder.build() : null;
        if (headers == null) {
            headers = ImageUtils.defaultOptions;
        } else {
            Bitmap.Config defaultConfig = ImageUtils.defaultBitmapConfig;
        }
        LinkedHashMap extrasMap = this.extras;
        RequestExtras requestExtras;
        // The extras map is passed through MapUtils.copyOf and wrapped in RequestExtras. A builder
        // without an extras map gets RequestExtras.EMPTY.
        if (extrasMap != null) {
            Map map = MapUtils.copyOf(extrasMap);
            requestExtras = new RequestExtras(map);
        } else {
            requestExtras = null;
        }
        if (requestExtras == null) {
            requestExtras = RequestExtras.EMPTY;
        }
        // Cache policies, dispatchers and the default retry and bitmap-reuse flags come straight
        // from defaults. The builder's own allowRetry and allowBitmapReuse are passed alongside
        // them, not in their place.
        CommandResult commandResult2 = this.defaults;
        boolean defaultAllowRetry = commandResult2.allowRetry;
        boolean defaultAllowBitmapReuse = commandResult2.allowBitmapReuse;
        int memoryCachePolicy = commandResult2.memoryCachePolicy;
        int diskCachePolicy = commandResult2.diskCachePolicy;
        int networkCachePolicy = commandResult2.networkCachePolicy;
        InstallContinuation installContinuation = commandResult2.fetchDispatcher;
        InstallContinuation installContinuation2 = commandResult2.decodeDispatcher;
        InstallContinuation installContinuation3 = commandResult2.transformDispatcher;
        InstallContinuation installContinuation4 = commandResult2.interceptorDispatcher;

        // A lifecycle set on the builder, or carried over from a request for the same context,
        // skips the search below.
        Lifecycle lifecycle = this.lifecycle;
        if (lifecycle == null) {
            Context context = this.context;
            // Walk the ContextWrapper chain until a lifecycle owner is found.
            while (true) {
                if (context instanceof v) {
                    lifecycle = ((v) context).f();
                } else {
                    if (context instanceof ContextWrapper) {
                        context = ((ContextWrapper) context).getBaseContext();
                        continue;
                    }
                    lifecycle = null;
                }
                // A context that is neither of type v nor a ContextWrapper, or an owner whose f
                // returns null, ends at GlobalLifecycle.INSTANCE. So when the builder holds no
                // lifecycle, the request still gets a non-null one.
                if (lifecycle == null) {
                    lifecycle = GlobalLifecycle.INSTANCE;
                }
                break;
            }
        }

        // Resolver order: the explicit sizeResolver first, then the inherited
        // fallbackSizeResolver, then a new DisplayValueResolver for the context.
        ValueResolver explicitResolver = this.sizeResolver;
        ValueResolver valueResolver = explicitResolver;
        if (valueResolver == null) {
            ValueResolver valueResolver2 = this.fallbackSizeResolver;
            if (valueResolver2 == null) {
                valueResolver2 = new DisplayValueResolver(this.context);
            }
            valueResolver = valueResolver2;
        }
        // Precision order: the explicit precision first, then the inherited seed, then 2. For
        // example, precision 0 with seed 0 gives 2, while precision 0 with seed 1 gives 1.
        int resolvedPrecision = this.precision;
        if (resolvedPrecision == 0) {
            resolvedPrecision = this.sizeOverrideSeed;
            if (resolvedPrecision == 0) {
                if (explicitResolver instanceof ViewValueResolver) {
                    ViewValueResolver viewValueResolver = (ViewValueResolver) explicitResolver;
                }
                resolvedPrecision = 2;
            }
        }
        // The z_2 field a is passed through MapUtils.copyOf and wrapped in a HideCommandAction. A
        // builder without parameters gets HideCommandAction.EMPTY.
        z_2 parametersBuilder = this.parameters;
        HideCommandAction parameters = parametersBuilder != null ? new HideCommandAction(MapUtils.copyOf(parametersBuilder.a)) : null;
        if (parameters == null) {
            parameters = HideCommandAction.EMPTY;
        }
        // The overrides record the builder's raw values, zeros and nulls included, rather than the
        // resolved ones. This is what lets the copy constructor tell an explicit value apart from
        // a derived default.
        RequestOverrides overrides = new RequestOverrides(this.sizeResolver, this.precision, this.sizeOverride);
        return new NotificationConfig(this.context, requestData, imageTarget, config, size, this.scale, fadeTransitionFactoryApi, headers, requestExtras, this.allowRetry, defaultAllowRetry, defaultAllowBitmapReuse, this.allowBitmapReuse, memoryCachePolicy, diskCachePolicy, networkCachePolicy, installContinuation, installContinuation2, installContinuation3, installContinuation4, lifecycle, valueResolver, resolvedPrecision, parameters, overrides, this.defaults);
    }
}
