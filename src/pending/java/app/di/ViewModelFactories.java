package app.di;

import F2.E0_2;
import F2.b0_2;

import java.util.Map;

/**
 * Holds one provider per view model, numbered 0 to 50, and serves them through the view model map.
 * Each field's number matches the index its provider is built with, and each key below is paired
 * with exactly one of these fields.
 */
public final class ViewModelFactories
    extends ViewModelImpl
 {
  public final SwitchingProvider viewModelProvider0;

  public final SwitchingProvider viewModelProvider1;

  public final SwitchingProvider viewModelProvider2;

  public final SwitchingProvider viewModelProvider3;

  public final SwitchingProvider viewModelProvider4;

  public final SwitchingProvider viewModelProvider5;

  public final SwitchingProvider viewModelProvider6;

  public final SwitchingProvider viewModelProvider7;

  public final SwitchingProvider viewModelProvider8;

  public final SwitchingProvider viewModelProvider9;

  public final SwitchingProvider viewModelProvider10;

  public final SwitchingProvider viewModelProvider11;

  public final SwitchingProvider viewModelProvider12;

  public final SwitchingProvider viewModelProvider13;

  public final SwitchingProvider viewModelProvider14;

  public final SwitchingProvider viewModelProvider15;

  public final SwitchingProvider viewModelProvider16;

  public final SwitchingProvider viewModelProvider17;

  public final SwitchingProvider viewModelProvider18;

  public final SwitchingProvider viewModelProvider19;

  public final SwitchingProvider viewModelProvider20;

  public final SwitchingProvider viewModelProvider21;

  public final SwitchingProvider viewModelProvider22;

  public final SwitchingProvider viewModelProvider23;

  public final SwitchingProvider viewModelProvider24;

  public final SwitchingProvider viewModelProvider25;

  public final SwitchingProvider viewModelProvider26;

  public final SwitchingProvider viewModelProvider27;

  public final SwitchingProvider viewModelProvider28;

  public final SwitchingProvider viewModelProvider29;

  public final SwitchingProvider viewModelProvider30;

  public final SwitchingProvider viewModelProvider31;

  public final SwitchingProvider viewModelProvider32;

  public final SwitchingProvider viewModelProvider33;

  public final SwitchingProvider viewModelProvider34;

  public final SwitchingProvider viewModelProvider35;

  public final SwitchingProvider viewModelProvider36;

  public final SwitchingProvider viewModelProvider37;

  public final SwitchingProvider viewModelProvider38;

  public final SwitchingProvider viewModelProvider39;

  public final SwitchingProvider viewModelProvider40;

  public final SwitchingProvider viewModelProvider41;

  public final SwitchingProvider viewModelProvider42;

  public final SwitchingProvider viewModelProvider43;

  public final SwitchingProvider viewModelProvider44;

  public final SwitchingProvider viewModelProvider45;

  public final SwitchingProvider viewModelProvider46;

  public final SwitchingProvider viewModelProvider47;

  public final SwitchingProvider viewModelProvider48;

  public final SwitchingProvider viewModelProvider49;

  public final SwitchingProvider viewModelProvider50;

  public final androidx.lifecycle.N_2 lifecycleOwner;

  /**
   * Builds every provider up front, so the count of fields, constructor lines and map entries must
   * stay equal. The builder argument is not used here.
   */
  public ViewModelFactories(ApplicationComponent applicationComponent,
      ViewModelComponentBuilder2 viewModelCBuilder,
      androidx.lifecycle.N_2 lifecycleOwner
  ) {
    // Assigned before the providers are built, because each provider receives this instance while
    // the constructor is still running.
    this.lifecycleOwner = lifecycleOwner;
    // The third argument is the provider's index; it must stay unique and equal the field's
    // number, or a key would be paired with the wrong view model.
    this.viewModelProvider0 = new SwitchingProvider(applicationComponent, this, 0);
    this.viewModelProvider1 = new SwitchingProvider(applicationComponent, this, 1);
    this.viewModelProvider2 = new SwitchingProvider(applicationComponent, this, 2);
    this.viewModelProvider3 = new SwitchingProvider(applicationComponent, this, 3);
    this.viewModelProvider4 = new SwitchingProvider(applicationComponent, this, 4);
    this.viewModelProvider5 = new SwitchingProvider(applicationComponent, this, 5);
    this.viewModelProvider6 = new SwitchingProvider(applicationComponent, this, 6);
    this.viewModelProvider7 = new SwitchingProvider(applicationComponent, this, 7);
    this.viewModelProvider8 = new SwitchingProvider(applicationComponent, this, 8);
    this.viewModelProvider9 = new SwitchingProvider(applicationComponent, this, 9);
    this.viewModelProvider10 = new SwitchingProvider(applicationComponent, this, 10);
    this.viewModelProvider11 = new SwitchingProvider(applicationComponent, this, 11);
    this.viewModelProvider12 = new SwitchingProvider(applicationComponent, this, 12);
    this.viewModelProvider13 = new SwitchingProvider(applicationComponent, this, 13);
    this.viewModelProvider14 = new SwitchingProvider(applicationComponent, this, 14);
    this.viewModelProvider15 = new SwitchingProvider(applicationComponent, this, 15);
    this.viewModelProvider16 = new SwitchingProvider(applicationComponent, this, 16);
    this.viewModelProvider17 = new SwitchingProvider(applicationComponent, this, 17);
    this.viewModelProvider18 = new SwitchingProvider(applicationComponent, this, 18);
    this.viewModelProvider19 = new SwitchingProvider(applicationComponent, this, 19);
    this.viewModelProvider20 = new SwitchingProvider(applicationComponent, this, 20);
    this.viewModelProvider21 = new SwitchingProvider(applicationComponent, this, 21);
    this.viewModelProvider22 = new SwitchingProvider(applicationComponent, this, 22);
    this.viewModelProvider23 = new SwitchingProvider(applicationComponent, this, 23);
    this.viewModelProvider24 = new SwitchingProvider(applicationComponent, this, 24);
    this.viewModelProvider25 = new SwitchingProvider(applicationComponent, this, 25);
    this.viewModelProvider26 = new SwitchingProvider(applicationComponent, this, 26);
    this.viewModelProvider27 = new SwitchingProvider(applicationComponent, this, 27);
    this.viewModelProvider28 = new SwitchingProvider(applicationComponent, this, 28);
    this.viewModelProvider29 = new SwitchingProvider(applicationComponent, this, 29);
    this.viewModelProvider30 = new SwitchingProvider(applicationComponent, this, 30);
    this.viewModelProvider31 = new SwitchingProvider(applicationComponent, this, 31);
    this.viewModelProvider32 = new SwitchingProvider(applicationComponent, this, 32);
    this.viewModelProvider33 = new SwitchingProvider(applicationComponent, this, 33);
    this.viewModelProvider34 = new SwitchingProvider(applicationComponent, this, 34);
    this.viewModelProvider35 = new SwitchingProvider(applicationComponent, this, 35);
    this.viewModelProvider36 = new SwitchingProvider(applicationComponent, this, 36);
    this.viewModelProvider37 = new SwitchingProvider(applicationComponent, this, 37);
    this.viewModelProvider38 = new SwitchingProvider(applicationComponent, this, 38);
    this.viewModelProvider39 = new SwitchingProvider(applicationComponent, this, 39);
    this.viewModelProvider40 = new SwitchingProvider(applicationComponent, this, 40);
    this.viewModelProvider41 = new SwitchingProvider(applicationComponent, this, 41);
    this.viewModelProvider42 = new SwitchingProvider(applicationComponent, this, 42);
    this.viewModelProvider43 = new SwitchingProvider(applicationComponent, this, 43);
    this.viewModelProvider44 = new SwitchingProvider(applicationComponent, this, 44);
    this.viewModelProvider45 = new SwitchingProvider(applicationComponent, this, 45);
    this.viewModelProvider46 = new SwitchingProvider(applicationComponent, this, 46);
    this.viewModelProvider47 = new SwitchingProvider(applicationComponent, this, 47);
    this.viewModelProvider48 = new SwitchingProvider(applicationComponent, this, 48);
    this.viewModelProvider49 = new SwitchingProvider(applicationComponent, this, 49);
    this.viewModelProvider50 = new SwitchingProvider(applicationComponent, this, 50);
  }

  /**
   * A fresh map is built on every call, but it wraps the same provider instances each time.
   */
  @Override
  public final Map getHiltViewModelMap() {
    // 51 is the provider count: fields 0 through 50. It is repeated on the next line, and both
    // must change together when a provider is added or removed.
    F2.y_2.d(51, "expectedSize");
    b0_2 builder = new b0_2(51);
    // Keys are strings, paired with providers in field order. Adding an entry means adding a
    // field, a constructor line and raising both 51s.
    builder.d("f3.a", viewModelProvider0);
    builder.d("f3.A", viewModelProvider1);
    builder.d("g3.q", viewModelProvider2);
    builder.d("g3.y", viewModelProvider3);
    builder.d("h3.f", viewModelProvider4);
    builder.d("h3.v", viewModelProvider5);
    builder.d("h3.G", viewModelProvider6);
    builder.d("j3.a", viewModelProvider7);
    builder.d("j3.v", viewModelProvider8);
    builder.d("j3.U", viewModelProvider9);
    builder.d("k3.g", viewModelProvider10);
    builder.d("l3.d", viewModelProvider11);
    builder.d("l3.w", viewModelProvider12);
    builder.d("m3.y", viewModelProvider13);
    builder.d("n3.k", viewModelProvider14);
    builder.d("p3.q1", viewModelProvider15);
    builder.d("q3.u", viewModelProvider16);
    builder.d("D3.l", viewModelProvider17);
    builder.d("r3.s0", viewModelProvider18);
    builder.d("r3.C0", viewModelProvider19);
    builder.d("r3.B1", viewModelProvider20);
    builder.d("I3.o0", viewModelProvider21);
    builder.d("I3.m3", viewModelProvider22);
    builder.d("I3.x3", viewModelProvider23);
    builder.d("I3.R4", viewModelProvider24);
    builder.d("s3.F", viewModelProvider25);
    builder.d("s3.j0", viewModelProvider26);
    builder.d("s3.D0", viewModelProvider27);
    builder.d("t3.t", viewModelProvider28);
    builder.d("v3.V", viewModelProvider29);
    builder.d("C3.s", viewModelProvider30);
    builder.d("C3.E", viewModelProvider31);
    builder.d("h3.p0", viewModelProvider32);
    builder.d("w3.y", viewModelProvider33);
    builder.d("w3.A", viewModelProvider34);
    builder.d("w3.U", viewModelProvider35);
    builder.d("E3.t", viewModelProvider36);
    builder.d("m3.U", viewModelProvider37);
    builder.d("x3.e", viewModelProvider38);
    builder.d("R3.p0", viewModelProvider39);
    builder.d("z3.A", viewModelProvider40);
    builder.d("z3.Z", viewModelProvider41);
    builder.d("z3.l0", viewModelProvider42);
    builder.d("A3.q", viewModelProvider43);
    builder.d("B3.l2", viewModelProvider44);
    builder.d("D3.J", viewModelProvider45);
    builder.d("F3.d", viewModelProvider46);
    builder.d("o3.J", viewModelProvider47);
    builder.d("G3.g", viewModelProvider48);
    builder.d("G3.k", viewModelProvider49);
    builder.d("s3.v1", viewModelProvider50);
    // The true argument is passed on every call; the result is wrapped before it is returned.
    E0_2 map = builder.a(true);
    return new U3.c_2(map);
  }

  /**
   * Always returns the same shared value, whatever this instance holds.
   */
  @Override
  public final Map getHiltViewModelAssistedMap() {
    return E0_2.j;
  }
}
