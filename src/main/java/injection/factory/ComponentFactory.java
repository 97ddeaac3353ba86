package injection.factory;

import android.content.Context;

import tt.c_2;
import tt.f_2;

public final class ComponentFactory implements c_2<AppComponent> {
    /**
     * Builds the component from the application context, passes it through f_2.e, and returns that
     * result.
     */
    public static AppComponent create(Context applicationContext) {
        AppComponent component = ComponentModule.provider.create(applicationContext);
        return f_2.e(component);
    }
}
