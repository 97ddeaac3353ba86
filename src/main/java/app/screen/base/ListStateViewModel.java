/*
 * ViewModel that keeps a screen's list items and an arguments bundle across configuration changes.
 * setItems swaps null for an empty list, so getItems never returns null; clearArguments replaces
 * the bundle rather than emptying it.
 */
package app.screen.base;

import android.os.Bundle;

import androidx.lifecycle.ViewModel;

import java.util.ArrayList;
import java.util.List;

import vallarel.sdk.domain.entities.RootObject;

public abstract class ListStateViewModel<T extends RootObject> extends ViewModel {

    private List<T> items = new ArrayList<T>();
    private Bundle arguments = new Bundle();

    public void clearArguments() {
        arguments = new Bundle();
    }

    public List<T> getItems() {
        return items;
    }

    public Bundle getArguments() {
        return arguments;
    }

    public void setItems(List<T> items) {
        this.items = items == null ? new ArrayList<>() : items;
    }
}
