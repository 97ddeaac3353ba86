/*
 * One shared empty RootObject, created on the first getInstance call; synchronized so that
 * concurrent callers receive a single instance.
 */
package vallarel.sdk.util;

import vallarel.sdk.data.rest.model.RootObject;

public final class NoContent extends RootObject {

    private static NoContent instance = null;

    private NoContent(){}

    public static synchronized NoContent getInstance(){
        if(instance == null)
        {
            instance = new NoContent();
        }
        return instance;
    }
}
