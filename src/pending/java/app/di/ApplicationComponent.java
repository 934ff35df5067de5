package app.di;

import app.core.AnnouncementRepository;
import app.core.EmptySets;
import app.http.HttpClient;
import app.inject.CachedProvider;
import app.inject.DelegateHolder;
import app.inject.LazyHolder;
import app.inject.ValueProvider;
import app.json.JsonCodec;
import app.multi.MultiTypeWrapper;
import app.service.ServiceComponentBuilderImpl;
import app.ui.badge.ComposerStringHelpers;
import app.xtream.ApiFactory;

import com.telvivik.player.data.local.TelviVikDatabase;
import com.telvivik.player.data.local.dao.BaseDao;
import com.telvivik.player.data.local.dao.ContractDao;
import com.telvivik.player.data.local.dao.DaoMarker;
import com.telvivik.player.data.local.dao.FavoriteDao;
import com.telvivik.player.data.local.dao.MarkerBatchDao;
import com.telvivik.player.data.local.dao.MarkerDao;
import com.telvivik.player.data.local.dao.MarkerPairDao;
import com.telvivik.player.data.local.dao.MarkerStateDao;
import com.telvivik.player.data.local.dao.ProfileDataDao;

import dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder;
import dagger.hilt.android.internal.builders.ServiceComponentBuilder;
import dagger.hilt.android.internal.modules.ApplicationContextModule;

import java.util.Set;

/**
 * Hand-written dependency graph for the application scope. Every binding is a ValueProvider keyed
 * by an integer id passed to providerFor or SwitchingProvider; the field name and the id do not
 * always match (databaseProvider is id 3, httpClientProvider is id 6), so look up a binding by its
 * id, not its field name.
 */
public final class ApplicationComponent extends ComputeMandatoryAtContinuation {
  public final ApplicationComponent self = this;

  public final ApplicationContextModule applicationContextModule;

  public final ValueProvider provider0;

  public final ValueProvider databaseProvider;

  public final ValueProvider provider4;

  public final ValueProvider provider5;

  public final ValueProvider provider8;

  public final ValueProvider provider7;

  public final ValueProvider provider9;

  public final ValueProvider provider10;

  public final ValueProvider httpClientProvider;

  public final ValueProvider provider11;

  public final ValueProvider provider12;

  public final ValueProvider provider2;

  public final ValueProvider provider13;

  public final ValueProvider interceptorProvider;

  public final ValueProvider provider15;

  public final ValueProvider provider16;

  public final ValueProvider providesApiProvider;

  public final ValueProvider jsonCodecProvider;

  public final ValueProvider provider23;

  public final ValueProvider provider25;

  public final DelegateHolder dependencyHolder;

  public final ValueProvider provider24;

  public final ValueProvider provider22;

  public final ValueProvider provider21;

  public final ValueProvider provider26;

  public final ValueProvider provider29;

  public final ValueProvider provider28;

  public final ValueProvider provider30;

  public final ValueProvider provider31;

  public final ValueProvider provider32;

  public final ValueProvider provider27;

  public final ValueProvider provider33;

  public final ValueProvider provider34;

  public final ValueProvider provider19;

  public final ValueProvider provider35;

  public final ValueProvider provider17;

  public final ValueProvider provider38;

  public final ValueProvider provider40;

  public final ValueProvider provider41;

  public final ValueProvider provider42;

  public final ValueProvider provider39;

  public final ValueProvider provider43;

  public final ValueProvider provider44;

  public final ValueProvider provider45;

  public final ValueProvider provider46;

  public final ValueProvider provider47;

  public final ValueProvider provider37;

  public final ValueProvider provider36;

  public final ValueProvider provider49;

  public final ValueProvider provider48;

  public final ValueProvider provider50;

  public final ValueProvider provider52;

  public final ValueProvider provider53;

  public final ValueProvider provider54;

  public final ValueProvider provider56;

  public final ValueProvider provider61;

  public final ValueProvider provider62;

  public final ValueProvider provider60;

  public final ValueProvider provider59;

  public final ValueProvider provider58;

  public final ValueProvider provider63;

  public final ValueProvider provider57;

  public final DelegateHolder dependencyHolder2;

  public final ValueProvider provider64;

  public final ValueProvider provider65;

  public final ValueProvider provider55;

  public final ValueProvider provider69;

  public final ValueProvider provider68;

  public final ValueProvider provider70;

  public final ValueProvider provider67;

  public final ValueProvider provider71;

  public final ValueProvider provider72;

  public final ValueProvider provider73;

  public final ValueProvider provider66;

  public final ValueProvider provider75;

  public final ValueProvider provider76;

  public final ValueProvider provider77;

  public final ValueProvider provider78;

  public final ValueProvider provider79;

  public final ValueProvider provider80;

  public final ValueProvider provider74;

  public final ValueProvider provider82;

  public final ValueProvider provider81;

  public final ValueProvider provider83;

  public final ValueProvider provider85;

  public final ValueProvider provider86;

  public final ValueProvider provider84;

  public final ValueProvider provider88;

  public final ValueProvider provider87;

  public final ValueProvider loginVodPollPrefsProvider;

  public final ValueProvider provider89;

  public final ValueProvider loginControllerProvider;

  public final ValueProvider provider94;

  public final ValueProvider provider95;

  public final ValueProvider provider96;

  public final ValueProvider provider97;

  public final ValueProvider provider93;

  public final ValueProvider provider91;

  public final ValueProvider provider98;

  public final ValueProvider provider99;

  public final ValueProvider provider100;

  public final ValueProvider provider101;

  public final ValueProvider provider102;

  public final ValueProvider provider104;

  public final ValueProvider provider103;

  public final ValueProvider accountInfoViewModelProvider;

  public final ValueProvider provider105;

  public final ValueProvider provider109;

  public final ValueProvider provider110;

  public final ValueProvider provider111;

  public final ValueProvider provider108;

  public final ValueProvider provider107;

  public final ValueProvider provider112;

  public final ValueProvider provider113;

  public final ValueProvider provider114;

  public final ValueProvider provider116;

  public final ValueProvider provider117;

  public final ValueProvider provider115;

  public final ValueProvider provider118;

  public final ValueProvider provider119;

  public final ValueProvider provider121;

  public final ValueProvider provider120;

  public final ValueProvider provider123;

  public final ValueProvider provider122;

  public final ValueProvider provider124;

  public final ValueProvider provider125;

  public final ValueProvider provider126;

  public final ValueProvider provider127;

  public final ValueProvider provider128;

  public final ValueProvider provider130;

  public final ValueProvider provider129;

  public final ValueProvider provider131;

  public final ValueProvider provider132;

  public final ValueProvider provider133;

  public final ValueProvider provider135;

  public final ValueProvider provider136;

  public final ValueProvider provider134;

  public final ValueProvider provider138;

  public final ValueProvider provider139;

  public final ValueProvider provider140;

  public final ValueProvider provider137;

  public final ValueProvider provider141;

  public final ValueProvider provider142;

  /**
   * Field assignment order matters: a provider may capture self and read sibling fields when it is
   * first asked for a value, so a binding should be created after the fields it reads. Ids 98 to
   * 106, 107 to 121 and 123 use CachedProvider while the rest use providerFor or LazyHolder; keep
   * the wrapper kind when moving a line, since it decides whether a value is reused or built
   * again.
   */
  public ApplicationComponent(ApplicationContextModule applicationContextModuleParam) {
    this.applicationContextModule = applicationContextModuleParam;
    this.provider0 = ComposerStringHelpers.providerFor(self, 0);
    this.databaseProvider = ComposerStringHelpers.providerFor(self, 3);
    this.provider4 = ComposerStringHelpers.providerFor(self, 4);
    this.provider5 = ComposerStringHelpers.providerFor(self, 5);
    this.provider8 = ComposerStringHelpers.providerFor(self, 8);
    this.provider7 = ComposerStringHelpers.providerFor(self, 7);
    this.provider9 = ComposerStringHelpers.providerFor(self, 9);
    this.provider10 = ComposerStringHelpers.providerFor(self, 10);
    this.httpClientProvider = ComposerStringHelpers.providerFor(self, 6);
    this.provider11 = ComposerStringHelpers.providerFor(self, 11);
    this.provider12 = ComposerStringHelpers.providerFor(self, 12);
    this.provider2 = ComposerStringHelpers.providerFor(self, 2);
    this.provider13 = ComposerStringHelpers.providerFor(self, 13);
    // The interceptor is wrapped in a LazyHolder rather than the plain factory, so its
    // SwitchingProvider is only run when first requested.
    this.interceptorProvider = LazyHolder.of(new SwitchingProvider(self, 1));
    this.provider15 = ComposerStringHelpers.providerFor(self, 15);
    this.provider16 = ComposerStringHelpers.providerFor(self, 16);
    this.providesApiProvider = LazyHolder.of(new SwitchingProvider(self, 14));
    this.jsonCodecProvider = ComposerStringHelpers.providerFor(self, 20);
    this.provider23 = ComposerStringHelpers.providerFor(self, 23);
    this.provider25 = ComposerStringHelpers.providerFor(self, 25);
    // dependencyHolder is created empty here and filled further down with id 18. Providers built
    // between these two points can take the holder before its delegate is set, which is how a
    // cycle in the graph is broken. Calling get on it before the delegate is set would find no
    // delegate.
    this.dependencyHolder = new DelegateHolder();
    this.provider24 = ComposerStringHelpers.providerFor(self, 24);
    this.provider22 = ComposerStringHelpers.providerFor(self, 22);
    this.provider21 = ComposerStringHelpers.providerFor(self, 21);
    this.provider26 = ComposerStringHelpers.providerFor(self, 26);
    this.provider29 = ComposerStringHelpers.providerFor(self, 29);
    this.provider28 = ComposerStringHelpers.providerFor(self, 28);
    this.provider30 = ComposerStringHelpers.providerFor(self, 30);
    this.provider31 = ComposerStringHelpers.providerFor(self, 31);
    this.provider32 = ComposerStringHelpers.providerFor(self, 32);
    this.provider27 = ComposerStringHelpers.providerFor(self, 27);
    this.provider33 = ComposerStringHelpers.providerFor(self, 33);
    this.provider34 = ComposerStringHelpers.providerFor(self, 34);
    this.provider19 = ComposerStringHelpers.providerFor(self, 19);
    this.provider35 = ComposerStringHelpers.providerFor(self, 35);
    // the delegate may only be set once
    final DelegateHolder delegateLocal3 = this.dependencyHolder;
    // The holder accepts a delegate only once; a second assignment throws IllegalStateException,
    // so this block must run exactly once per component.
    final ValueProvider delegateProviderLocal3 = ComposerStringHelpers.providerFor(self, 18);
    if (delegateLocal3.delegate != null) {
      throw new IllegalStateException();
    }
    delegateLocal3.delegate = delegateProviderLocal3;
    // provider17 is built only after the holder above is filled, so anything it resolves through
    // that holder already has its delegate.
    this.provider17 = LazyHolder.of(new SwitchingProvider(self, 17));
    this.provider38 = ComposerStringHelpers.providerFor(self, 38);
    this.provider40 = ComposerStringHelpers.providerFor(self, 40);
    this.provider41 = ComposerStringHelpers.providerFor(self, 41);
    this.provider42 = ComposerStringHelpers.providerFor(self, 42);
    this.provider39 = ComposerStringHelpers.providerFor(self, 39);
    this.provider43 = ComposerStringHelpers.providerFor(self, 43);
    this.provider44 = ComposerStringHelpers.providerFor(self, 44);
    this.provider45 = ComposerStringHelpers.providerFor(self, 45);
    this.provider46 = ComposerStringHelpers.providerFor(self, 46);
    this.provider47 = ComposerStringHelpers.providerFor(self, 47);
    this.provider37 = ComposerStringHelpers.providerFor(self, 37);
    this.provider36 = LazyHolder.of(new SwitchingProvider(self, 36));
    this.provider49 = ComposerStringHelpers.providerFor(self, 49);
    this.provider48 = ComposerStringHelpers.providerFor(self, 48);
    this.provider50 = ComposerStringHelpers.providerFor(self, 50);
    this.provider52 = ComposerStringHelpers.providerFor(self, 52);
    this.provider53 = ComposerStringHelpers.providerFor(self, 53);
    this.provider54 = ComposerStringHelpers.providerFor(self, 54);
    this.provider56 = ComposerStringHelpers.providerFor(self, 56);
    this.provider61 = ComposerStringHelpers.providerFor(self, 61);
    this.provider62 = ComposerStringHelpers.providerFor(self, 62);
    this.provider60 = ComposerStringHelpers.providerFor(self, 60);
    this.provider59 = ComposerStringHelpers.providerFor(self, 59);
    this.provider58 = ComposerStringHelpers.providerFor(self, 58);
    this.provider63 = ComposerStringHelpers.providerFor(self, 63);
    this.provider57 = ComposerStringHelpers.providerFor(self, 57);
    // Second cycle-breaking holder, filled with id 51 once the providers up to id 55 that may
    // depend on it have been created.
    this.dependencyHolder2 = new DelegateHolder();
    this.provider64 = ComposerStringHelpers.providerFor(self, 64);
    this.provider65 = ComposerStringHelpers.providerFor(self, 65);
    this.provider55 = ComposerStringHelpers.providerFor(self, 55);
    final DelegateHolder delegateLocal5 = this.dependencyHolder2;
    final ValueProvider delegateProviderLocal5 = ComposerStringHelpers.providerFor(self, 51);
    // Same once-only rule as the first holder: a set delegate throws IllegalStateException.
    if (delegateLocal5.delegate != null) {
      throw new IllegalStateException();
    }
    delegateLocal5.delegate = delegateProviderLocal5;
    this.provider69 = ComposerStringHelpers.providerFor(self, 69);
    this.provider68 = ComposerStringHelpers.providerFor(self, 68);
    this.provider70 = ComposerStringHelpers.providerFor(self, 70);
    this.provider67 = ComposerStringHelpers.providerFor(self, 67);
    this.provider71 = ComposerStringHelpers.providerFor(self, 71);
    this.provider72 = ComposerStringHelpers.providerFor(self, 72);
    this.provider73 = ComposerStringHelpers.providerFor(self, 73);
    this.provider66 = ComposerStringHelpers.providerFor(self, 66);
    this.provider75 = ComposerStringHelpers.providerFor(self, 75);
    this.provider76 = ComposerStringHelpers.providerFor(self, 76);
    this.provider77 = ComposerStringHelpers.providerFor(self, 77);
    this.provider78 = ComposerStringHelpers.providerFor(self, 78);
    this.provider79 = ComposerStringHelpers.providerFor(self, 79);
    this.provider80 = ComposerStringHelpers.providerFor(self, 80);
    this.provider74 = ComposerStringHelpers.providerFor(self, 74);
    this.provider82 = ComposerStringHelpers.providerFor(self, 82);
    this.provider81 = ComposerStringHelpers.providerFor(self, 81);
    this.provider83 = ComposerStringHelpers.providerFor(self, 83);
    this.provider85 = ComposerStringHelpers.providerFor(self, 85);
    this.provider86 = ComposerStringHelpers.providerFor(self, 86);
    this.provider84 = ComposerStringHelpers.providerFor(self, 84);
    this.provider88 = ComposerStringHelpers.providerFor(self, 88);
    this.provider87 = ComposerStringHelpers.providerFor(self, 87);
    this.loginVodPollPrefsProvider = ComposerStringHelpers.providerFor(self, 90);
    this.provider89 = ComposerStringHelpers.providerFor(self, 89);
    this.loginControllerProvider = ComposerStringHelpers.providerFor(self, 92);
    this.provider94 = ComposerStringHelpers.providerFor(self, 94);
    this.provider95 = ComposerStringHelpers.providerFor(self, 95);
    this.provider96 = ComposerStringHelpers.providerFor(self, 96);
    this.provider97 = ComposerStringHelpers.providerFor(self, 97);
    this.provider93 = ComposerStringHelpers.providerFor(self, 93);
    this.provider91 = ComposerStringHelpers.providerFor(self, 91);
    // From here to id 123 bindings go through CachedProvider, so each is built once and then
    // reused.
    this.provider98 = CachedProvider.of(new SwitchingProvider(self, 98));
    this.provider99 = CachedProvider.of(new SwitchingProvider(self, 99));
    this.provider100 = CachedProvider.of(new SwitchingProvider(self, 100));
    this.provider101 = CachedProvider.of(new SwitchingProvider(self, 101));
    this.provider102 = CachedProvider.of(new SwitchingProvider(self, 102));
    this.provider104 = CachedProvider.of(new SwitchingProvider(self, 104));
    this.provider103 = CachedProvider.of(new SwitchingProvider(self, 103));
    this.accountInfoViewModelProvider = CachedProvider.of(new SwitchingProvider(self, 106));
    this.provider105 = CachedProvider.of(new SwitchingProvider(self, 105));
    this.provider109 = CachedProvider.of(new SwitchingProvider(self, 109));
    this.provider110 = CachedProvider.of(new SwitchingProvider(self, 110));
    this.provider111 = CachedProvider.of(new SwitchingProvider(self, 111));
    this.provider108 = CachedProvider.of(new SwitchingProvider(self, 108));
    this.provider107 = CachedProvider.of(new SwitchingProvider(self, 107));
    this.provider112 = CachedProvider.of(new SwitchingProvider(self, 112));
    this.provider113 = CachedProvider.of(new SwitchingProvider(self, 113));
    this.provider114 = CachedProvider.of(new SwitchingProvider(self, 114));
    this.provider116 = CachedProvider.of(new SwitchingProvider(self, 116));
    this.provider117 = CachedProvider.of(new SwitchingProvider(self, 117));
    this.provider115 = CachedProvider.of(new SwitchingProvider(self, 115));
    this.provider118 = CachedProvider.of(new SwitchingProvider(self, 118));
    this.provider119 = CachedProvider.of(new SwitchingProvider(self, 119));
    this.provider121 = CachedProvider.of(new SwitchingProvider(self, 121));
    this.provider120 = CachedProvider.of(new SwitchingProvider(self, 120));
    this.provider123 = CachedProvider.of(new SwitchingProvider(self, 123));
    this.provider122 = ComposerStringHelpers.providerFor(self, 122);
    this.provider124 = ComposerStringHelpers.providerFor(self, 124);
    this.provider125 = ComposerStringHelpers.providerFor(self, 125);
    this.provider126 = ComposerStringHelpers.providerFor(self, 126);
    this.provider127 = ComposerStringHelpers.providerFor(self, 127);
    this.provider128 = ComposerStringHelpers.providerFor(self, 128);
    this.provider130 = ComposerStringHelpers.providerFor(self, 130);
    this.provider129 = ComposerStringHelpers.providerFor(self, 129);
    this.provider131 = ComposerStringHelpers.providerFor(self, 131);
    this.provider132 = ComposerStringHelpers.providerFor(self, 132);
    this.provider133 = ComposerStringHelpers.providerFor(self, 133);
    this.provider135 = ComposerStringHelpers.providerFor(self, 135);
    this.provider136 = ComposerStringHelpers.providerFor(self, 136);
    this.provider134 = ComposerStringHelpers.providerFor(self, 134);
    this.provider138 = ComposerStringHelpers.providerFor(self, 138);
    this.provider139 = ComposerStringHelpers.providerFor(self, 139);
    this.provider140 = ComposerStringHelpers.providerFor(self, 140);
    this.provider137 = ComposerStringHelpers.providerFor(self, 137);
    this.provider141 = ComposerStringHelpers.providerFor(self, 141);
    this.provider142 = ComposerStringHelpers.providerFor(self, 142);
  }

  /**
   * Every DAO accessor below reads the same database binding (id 3) and fails through checkNotNull
   * if the database returns null for that DAO.
   */
  public static BaseDao provideBaseDao(ApplicationComponent component) {
    BaseDao dao = ((TelviVikDatabase) component.databaseProvider.get()).baseDao();
    FlowBuilderKt.checkNotNull(dao);
    return dao;
  }

  public static FavoriteDao provideFavoriteDao(ApplicationComponent component) {
    FavoriteDao dao = ((TelviVikDatabase) component.databaseProvider.get()).favoriteDao();
    FlowBuilderKt.checkNotNull(dao);
    return dao;
  }

  public static MarkerDao provideMarkerDao(ApplicationComponent component) {
    MarkerDao dao = ((TelviVikDatabase) component.databaseProvider.get()).markerDao();
    FlowBuilderKt.checkNotNull(dao);
    return dao;
  }

  public static ProfileDataDao provideProfileDataDao(ApplicationComponent component) {
    ProfileDataDao dao = ((TelviVikDatabase) component.databaseProvider.get()).profileDataDao();
    FlowBuilderKt.checkNotNull(dao);
    return dao;
  }

  public static DaoMarker provideDaoMarker(ApplicationComponent component) {
    DaoMarker dao = ((TelviVikDatabase) component.databaseProvider.get()).daoMarker();
    FlowBuilderKt.checkNotNull(dao);
    return dao;
  }

  public static ContractDao provideContractDao(ApplicationComponent component) {
    ContractDao dao = ((TelviVikDatabase) component.databaseProvider.get()).contractDao();
    FlowBuilderKt.checkNotNull(dao);
    return dao;
  }

  public static MarkerStateDao provideMarkerStateDao(ApplicationComponent component) {
    MarkerStateDao dao = ((TelviVikDatabase) component.databaseProvider.get()).markerStateDao();
    FlowBuilderKt.checkNotNull(dao);
    return dao;
  }

  public static MarkerPairDao provideMarkerPairDao(ApplicationComponent component) {
    MarkerPairDao dao = ((TelviVikDatabase) component.databaseProvider.get()).markerPairDao();
    FlowBuilderKt.checkNotNull(dao);
    return dao;
  }

  public static MarkerBatchDao provideMarkerBatchDao(ApplicationComponent component) {
    MarkerBatchDao dao = ((TelviVikDatabase) component.databaseProvider.get()).markerBatchDao();
    FlowBuilderKt.checkNotNull(dao);
    return dao;
  }

  /**
   * A new ApiFactory is made on every call; only its HttpClient (id 6) and JsonCodec (id 20) come
   * from the graph.
   */
  public static ApiFactory provideApiFactory(ApplicationComponent component) {
    return new ApiFactory((HttpClient) component.httpClientProvider.get(), (JsonCodec) component.jsonCodecProvider.get());
  }

  @Override
  public final Set getDisableFragmentGetContextFix() {
    // reading the field makes sure its class is initialized first
    int initToken = AnnouncementRepository.initToken;
    return EmptySets.EMPTY;
  }

  @Override
  public final ActivityRetainedComponentBuilder retainedComponentBuilder() {
    return new MultiTypeWrapper(self);
  }

  @Override
  public final ServiceComponentBuilder serviceComponentBuilder() {
    ApplicationComponent component = this.self;
    ServiceComponentBuilderImpl builder = new ServiceComponentBuilderImpl();
    builder.applicationComponent = component;
    return builder;
  }
}
