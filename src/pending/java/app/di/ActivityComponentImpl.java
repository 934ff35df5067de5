package app.di;

import app.collect.FrozenMap;
import app.collect.MapBuilder;
import app.collect.PlaylistResult;
import app.inject.KeyMap;
import app.multi.PairingManager;

import dagger.hilt.android.internal.builders.FragmentComponentBuilder;
import dagger.hilt.android.internal.builders.ViewComponentBuilder;
import dagger.hilt.android.internal.builders.ViewModelComponentBuilder;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories_InternalFactoryFactory_Factory;

import java.util.Map;

/**
 * Activity-level component. It hands out view-model, fragment and view builders tied to the
 * singleton and retained components it holds.
 */
public final class ActivityComponentImpl extends ActivityComponentBase {
    public final ActivityComponentImpl activityCImpl;
    public final ApplicationComponent singleton;
    public final ViewModelComponentBuilder2 activityRetainedCImpl;

    @Override
    public ViewModelComponentBuilder getViewModelComponentBuilder() {
        // Each call builds a new builder from the same singleton and retained components.
        return new ViewModelComponentBuilderImpl(this.singleton, this.activityRetainedCImpl);
    }

    @Override
    public FragmentComponentBuilder fragmentComponentBuilder() {
        // The fragment builder is a PairingManager carrying all three enclosing components.
        return new PairingManager(this.singleton, this.activityRetainedCImpl, this.activityCImpl, 7);
    }

    @Override
    public ViewComponentBuilder viewComponentBuilder() {
        // View builders carry no component references.
        return new ViewBuilder();
    }

    @Override
    public DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory() {
        // The factory combines the current view-model keys with a fresh view-model component
        // builder.
        Map map = getViewModelKeys();
        ViewModelComponentBuilderImpl viewModelComponentBuilderImpl = new ViewModelComponentBuilderImpl(this.singleton, this.activityRetainedCImpl);
        return DefaultViewModelFactories_InternalFactoryFactory_Factory.newInstance(map, viewModelComponentBuilderImpl);
    }

    @Override
    public Map getViewModelKeys() {
        // 51 is the expected size and matches the number of put calls below. Adding or removing a
        // key should keep the two in step.
        PlaylistResult.checkNonNegative(51, "expectedSize");
        MapBuilder b0 = new MapBuilder(51);
        // Every value is Boolean.TRUE, so entries differ only by key.
        Boolean bool = Boolean.TRUE;
        b0.put("f3.a", bool);
        b0.put("f3.A", bool);
        b0.put("g3.q", bool);
        b0.put("g3.y", bool);
        b0.put("h3.f", bool);
        b0.put("h3.v", bool);
        b0.put("h3.G", bool);
        b0.put("j3.a", bool);
        b0.put("j3.v", bool);
        b0.put("j3.U", bool);
        b0.put("k3.g", bool);
        b0.put("l3.d", bool);
        b0.put("l3.w", bool);
        b0.put("m3.y", bool);
        b0.put("n3.k", bool);
        b0.put("p3.q1", bool);
        b0.put("q3.u", bool);
        b0.put("D3.l", bool);
        b0.put("r3.s0", bool);
        b0.put("r3.C0", bool);
        b0.put("r3.B1", bool);
        b0.put("I3.o0", bool);
        b0.put("I3.m3", bool);
        b0.put("I3.x3", bool);
        b0.put("I3.R4", bool);
        b0.put("s3.F", bool);
        b0.put("s3.j0", bool);
        b0.put("s3.D0", bool);
        b0.put("t3.t", bool);
        b0.put("v3.V", bool);
        b0.put("C3.s", bool);
        b0.put("C3.E", bool);
        b0.put("h3.p0", bool);
        b0.put("w3.y", bool);
        b0.put("w3.A", bool);
        b0.put("w3.U", bool);
        b0.put("E3.t", bool);
        b0.put("m3.U", bool);
        b0.put("x3.e", bool);
        b0.put("R3.p0", bool);
        b0.put("z3.A", bool);
        b0.put("z3.Z", bool);
        b0.put("z3.l0", bool);
        b0.put("A3.q", bool);
        b0.put("B3.l2", bool);
        b0.put("D3.J", bool);
        b0.put("F3.d", bool);
        b0.put("o3.J", bool);
        b0.put("G3.g", bool);
        b0.put("G3.k", bool);
        b0.put("s3.v1", bool);
        FrozenMap a = b0.build(true);
        // The frozen map is returned wrapped in a KeyMap.
        return new KeyMap(a);
    }

    public ActivityComponentImpl(ApplicationComponent applicationComponent, ViewModelComponentBuilder2 viewModelComponentBuilder2) {
        // The component refers to itself so its builders can pass it on as the enclosing activity
        // component.
        this.activityCImpl = this;
        this.singleton = applicationComponent;
        this.activityRetainedCImpl = viewModelComponentBuilder2;
    }
}
