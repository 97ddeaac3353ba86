/*
 * Single-method contract that BaseApplication calls to inject an AppMain instance.
 */
package app.di4;

import gr.vallarel.AppMain;

public interface MainInjector {

  void inject(AppMain application);
}
