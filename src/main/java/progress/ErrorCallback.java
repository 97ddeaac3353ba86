package progress;

import app.api.ApiException2;

@FunctionalInterface
public interface ErrorCallback {

    void onError(ApiException2 error);
}
