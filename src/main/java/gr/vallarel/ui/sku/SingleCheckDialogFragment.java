/*
 * A base dialog that lists items of type T with one selectable row, plus a dismiss and a report
 * button. onCreate reads the items, an initial item, an object of type V and a layout id from the
 * arguments. onActivityCreated works out the starting selection and calls setupContent, which
 * builds the subclass's adapter and wires the buttons. Row taps, routed through onClick, move the
 * selection. Subclasses supply the adapter and the report action.
 */
package gr.vallarel.ui.sku;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.annotation.StringRes;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.niobiumlabs.android.apps.vallarel.R;

import gr.vallarel.ui.sku.adapters.SingleCheckAdapter;
import gr.vallarel.utils.ViewUtils;

import java.util.ArrayList;
import java.util.List;

public abstract class SingleCheckDialogFragment<T, V> extends DialogFragment
        implements View.OnClickListener {

    private List<T> items;
    private T initialItem;
    private V processedObject;
    /**
     * Null until setupContent runs, so onSaveInstanceState depends on onActivityCreated having run
     * first.
     */
    protected SingleCheckAdapter<T> adapter;
    private int layoutId;

    @BindView(R.id.single_check_title) TextView mTitleView;
    @BindView(R.id.single_check_recycler) RecyclerView mRecyclerView;
    @BindView(R.id.single_check_button_dismiss) Button mDismissButton;
    @BindView(R.id.single_check_button_report) Button mReportButton;

    /*
    Shows the dialog only if no fragment with the same tag is already added.
     */
    @Override
    public void show(FragmentManager manager, String tag) {
        if (manager.findFragmentByTag(tag) == null) {
            super.show(manager, tag);
        }
    }

    protected abstract void onReportRequested(Fragment target);

    protected abstract SingleCheckAdapter<T> createAdapter();

    /**
     * Subclasses can override this to read their data another way; the base version requires
     * arguments and throws IllegalStateException without them.
     */
    protected DialogData<T, V> createDialogData() {
        Bundle args = getArguments();
        if (args == null) {
            throw new IllegalStateException("");
        }
        return new DialogData<>(args.getParcelableArrayList("vallarel.singlecheck.data"),
                args.getParcelable("vallarel.singlecheck.initial.selected.item"),
                args.getParcelable("vallarel.singlecheck.processed.object"));
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // Restored state wins over the initial item. If the initial item is absent or not found by
        // equals, the first row (index 0) is selected.
        int initialSelection = 0;
        if (savedInstanceState != null) {
            initialSelection = savedInstanceState.getInt("vallarel.singlecheck.selected.index");
        } else if (initialItem != null) {
            for (int i = 0; i < getItems().size(); i++) {
                if (initialItem.equals(getItems().get(i))) {
                    initialSelection = i;
                    break;
                }
            }
        }

        setupContent(initialSelection);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.check_option_title) {
            // Rows with this id must carry their Integer position as the view tag, or the cast
            // fails.
            final int selectedPosition = (int) v.getTag();
            adapter.setSelectedPosition(selectedPosition);
            // The full refresh redraws the previously checked row as well, so only one row shows
            // as checked.
            adapter.notifyDataSetChanged();
        } else if (v.getId() == R.id.single_check_button_dismiss) {
            X2();
        } else if (v.getId() == R.id.single_check_button_report) {
            // Reporting needs a target fragment; without one, the tap does nothing.
            final Fragment target = getTargetFragment();
            if (target == null) {
                return;
            }

            onReportRequested(target);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(DialogFragment.STYLE_NO_TITLE, 0);

        final Bundle args = getArguments();
        final DialogData<T, V> dialogData = createDialogData();
        items = dialogData.getItems();
        initialItem = dialogData.getInitialItem();
        processedObject = dialogData.getProcessedObject();
        // getInt returns 0 when the key is missing, so callers must supply a real layout resource
        // id or onCreateView's inflate fails.
        layoutId = args.getInt("vallarel.singlecheck.layout.id");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the dialog attaches the returned view itself.
        return inflater.inflate(layoutId, container, false);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Saves the adapter's current selection, which onActivityCreated reads back after
        // recreation.
        outState.putInt("vallarel.singlecheck.selected.index", adapter.getSelectedPosition());
        outState.putParcelableArrayList("vallarel.singlecheck.data", new ArrayList<>(adapter.getItems()));
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ButterKnife.bind(this, view);
    }

    public List<T> getItems() {
        return items;
    }

    public V getProcessedObject() {
        return processedObject;
    }

    /**
     * Each call creates a fresh adapter from createAdapter and points it at the items read in
     * onCreate; the views must already be bound by onViewCreated.
     */
    public void setupContent(int initialSelection) {
        final Context context = getContext();

        mDismissButton.setOnClickListener(this);
        mReportButton.setOnClickListener(this);

        mRecyclerView.setLayoutManager(ViewUtils.createLinearLayoutManager(context, true, 6, 1, false));
        adapter = createAdapter();
        adapter.setItems(items);
        adapter.setSelectedPosition(initialSelection);
        mRecyclerView.setAdapter(adapter);
    }

    protected void setTitle(@StringRes int stringRes) {
        // The title view is optional in the binding and null before binding, so layouts without it
        // are skipped silently.
        if (mTitleView != null) {
            mTitleView.setText(stringRes);
        }
    }
}
