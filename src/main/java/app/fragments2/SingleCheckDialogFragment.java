/*
 * Dialog that lists items in a RecyclerView with one selected row, plus dismiss and report
 * buttons. onCreate reads the items, initial item, processed object and layout id from the
 * arguments. onCreateView inflates that layout, onViewCreated finds the views, and
 * onActivityCreated picks the starting index and calls setupList. A click on a check_option_title
 * view moves the selection, dismiss closes the dialog, and report hands the target fragment to the
 * subclass's sendReport. The selected index and the adapter's items are written to the saved
 * state.
 */
package app.fragments2;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import com.niobiumlabs.android.apps.vallarel.R;

import gr.vallarel.utils.ViewUtils;

import java.util.ArrayList;
import java.util.List;

import app.ui.adapters.SelectableListAdapter;

/**
 * Allow the user to select one of the provided options.
 * <p/>
 * When the report button is pressed, the target fragment is passed to
 * {@link #sendReport(Fragment)}.
 */
public abstract class SingleCheckDialogFragment<T, V> extends DialogFragment implements View.OnClickListener {

    /**
     * Layout resource read from the arguments in onCreate and inflated in onCreateView, so each
     * caller chooses the layout through the arguments.
     */
    private int layoutId;

    /**
     * These views are bound in onViewCreated and stay null until then, so setupList must run after
     * that point.
     */
    TextView titleView;

    RecyclerView itemsList;

    Button dismissButton;

    Button reportButton;

    protected SelectableListAdapter<T> adapter;

    /**
     * Taken from the arguments in onCreate and handed to the adapter in setupList.
     */
    private List<T> items;

    /**
     * Initial selection from the arguments. It is used only to find the starting index when there
     * is no saved state.
     */
    private T selectedItem;

    /**
     * Object the selection applies to, exposed to subclasses through getProcessedObject.
     */
    private V processedObject;

    /**
     * Creates and returns a state for the fragment's lifecycle
     */
    protected SelectionState<T, V> createState() {
        Bundle receivedArguments = getArguments();

        if (receivedArguments == null) {
            // Arguments are required; without them the dialog cannot build its state, so this
            // throws with an empty message.
            throw new IllegalStateException("");
        }

        // The list, the initial item and the processed object are read as Parcelables, so T and V
        // must be Parcelable types at runtime.
        return new SelectionState<>(
                receivedArguments.getParcelableArrayList("vallarel.singlecheck.data"),
                receivedArguments.getParcelable("vallarel.singlecheck.initial.selected.item"),
                receivedArguments.getParcelable("vallarel.singlecheck.processed.object")
        );
    }

    public List<T> getItems() {
        return items;
    }

    public V getProcessedObject() {
        return processedObject;
    }

    /**
     * Routes both buttons to this fragment's onClick, installs a linear layout manager and a new
     * adapter holding items, and marks localSelectedIndex. It needs the views bound in
     * onViewCreated.
     */
    public void setupList(int localSelectedIndex) {
        Context context = getContext();

        dismissButton.setOnClickListener(this);
        reportButton.setOnClickListener(this);

        itemsList.setLayoutManager(ViewUtils.createLinearLayoutManager(context, true, 6, 1, false));
        adapter = createAdapter();
        adapter.setItems(items);
        adapter.setSelectedPosition(localSelectedIndex);

        itemsList.setAdapter(adapter);
    }

    /**
     * Sets the title for this dialog
     */
    protected void setTitleRes(int resId) {
        // Does nothing when called before onViewCreated has bound the title view.
        if (titleView != null) {
            titleView.setText(resId);
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // Stays at the first row when there is no saved state and no initial item, or when the
        // initial item matches none of the items.
        int localSelectedIndex = 0;

        if (savedInstanceState != null) {
            // A saved index takes priority over the initial item, so a recreated dialog keeps the
            // user's current choice.
            localSelectedIndex = savedInstanceState.getInt("vallarel.singlecheck.selected.index");
        } else if (this.selectedItem != null) {

            // Linear search using equals. With items [A, B, C] and selectedItem B, the index
            // becomes 1.
            for (int index = 0; index < getItems().size(); index++) {
                if (selectedItem.equals(getItems().get(index))) {
                    localSelectedIndex = index;
                    break;
                }
            }

        }
        setupList(localSelectedIndex);
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.check_option_title) {
            // Row title views must carry their position as an Integer tag, which is unboxed here.
            final int position = (int) view.getTag();

            adapter.setSelectedPosition(position);
            // Rebinds every row so that both the old and the new selection redraw.
            adapter.notifyDataSetChanged();

        } else if (view.getId() == R.id.single_check_button_dismiss) {
            dismiss();
        } else if (view.getId() == R.id.single_check_button_report) {
            Fragment targetFragment = getTargetFragment();
            // With no target fragment set, a report click does nothing.
            if (targetFragment != null) {
                sendReport(targetFragment);
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Removes the window title; the dialog shows its own title view through setTitleRes.
        setStyle(DialogFragment.STYLE_NO_TITLE, 0);

        Bundle arguments = getArguments();
        SelectionState<T, V> selectionState = createState();
        items = selectionState.getItems();
        selectedItem = selectionState.getSelectedItem();
        processedObject = selectionState.getProcessedItem();
        // arguments is used without a null check because createState, called just above, has
        // already thrown if it was null.
        layoutId = arguments.getInt("vallarel.singlecheck.layout.id");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(layoutId, container, false);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        // Saves the adapter's current selection, which onActivityCreated reads back from
        // savedInstanceState.
        outState.putInt("vallarel.singlecheck.selected.index", adapter.getSelectedPosition());
        // Copies the items into an ArrayList because Bundle stores Parcelable lists only in that
        // type.
        outState.putParcelableArrayList("vallarel.singlecheck.data", new ArrayList(adapter.getItems()));
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        titleView = view.findViewById(R.id.single_check_title);
        itemsList = view.findViewById(R.id.single_check_recycler);
        dismissButton = view.findViewById(R.id.single_check_button_dismiss);
        reportButton = view.findViewById(R.id.single_check_button_report);
    }

    @Override
    public void show(FragmentManager manager, String tag) {
        // Skips the show when a fragment with this tag is already added, so repeated calls do not
        // stack duplicate dialogs.
        if (manager.findFragmentByTag(tag) == null) {
            super.show(manager, tag);
        }
    }

    /**
     * Creates the adapter that will be used for displaying the selectable items
     */
    protected abstract SelectableListAdapter<T> createAdapter();

    /**
     * Sends a report
     */
    protected abstract void sendReport(Fragment targetFragment);
}
