/*
 * Joins two sources into one ViewModel owner. The ViewModelStore passed first is returned as the
 * store. The default factory and creation extras are read from the second argument on every call.
 * A ViewModelProvider built on this object therefore keeps its ViewModels in that store but
 * creates them as the other owner would.
 */
package app.profile.ui;

import androidx.lifecycle.HasDefaultViewModelProviderFactory;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStore;
import androidx.lifecycle.ViewModelStoreOwner;
import androidx.lifecycle.viewmodel.CreationExtras;

public final class CombinedLifecycleOwner implements ViewModelStoreOwner, HasDefaultViewModelProviderFactory {
  public final HasDefaultViewModelProviderFactory lifecycleOwner;
  public final ViewModelStore savedStateRegistryOwner;

  public CombinedLifecycleOwner(ViewModelStore savedStateRegistryOwner, HasDefaultViewModelProviderFactory lifecycleOwner) {
    this.savedStateRegistryOwner = savedStateRegistryOwner;
    this.lifecycleOwner = lifecycleOwner;
  }

  @Override
  public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return lifecycleOwner.getDefaultViewModelProviderFactory();
  }

  @Override
  public final CreationExtras getDefaultViewModelCreationExtras() {
    return lifecycleOwner.getDefaultViewModelCreationExtras();
  }

  @Override
  public final ViewModelStore getViewModelStore() {
    return savedStateRegistryOwner;
  }
}
