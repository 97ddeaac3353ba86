/*
 * Sets AccountUpdateWorker's package-private service fields, with one static setter per field.
 * Each setter stores its argument as given, with no null check, and writes a distinct field. The
 * calls can therefore run in any order, but all must finish before the worker reads those fields.
 */
package gr.vallarel.ui.account;

import api.UserApi;
import api.UserStore;

import app.injection.MembersInjector;
import app.ui.EventLogger;

import badge.BadgeListener;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

public final class AccountUpdateWorkerInjector implements MembersInjector<AccountUpdateWorker> {
  public static void injectSyncService(AccountUpdateWorker instance, EventLogger syncService) {
    instance.syncService = syncService;
  }

  public static void injectPreferences(AccountUpdateWorker instance, BadgeListener preferences) {
    instance.preferences = preferences;
  }

  public static void injectEventBus(AccountUpdateWorker instance, LocalBroadcastManager eventBus) {
    instance.eventBus = eventBus;
  }

  public static void injectUseCase(AccountUpdateWorker instance, UserApi useCase) {
    instance.useCase = useCase;
  }

  public static void injectUserRepository(AccountUpdateWorker instance, UserStore userRepository) {
    instance.userRepository = userRepository;
  }
}
