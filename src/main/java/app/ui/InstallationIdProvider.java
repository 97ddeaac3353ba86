/*
 * Supplies an installation id from Firebase Installations, fetched asynchronously when the object
 * is built.
 */
package app.ui;

import com.google.firebase.installations.FirebaseInstallations;

import app.api.Identifiable;

public final class InstallationIdProvider implements Identifiable {
    private String id;

    public InstallationIdProvider() {
        // getId returns an empty string until the Firebase task succeeds, and it stays empty if
        // the task fails, because only a success listener is registered.
        this.id = "";
        FirebaseInstallations.getInstance().getId().addOnSuccessListener(str -> setId(str));
    }

    @Override
    public String getId() {
        return this.id;
    }

    private void setId(String str) {
        this.id = str;
    }
}
