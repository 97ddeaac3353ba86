/*
 * Backs a Spinner with a list of strings, using one layout for the selected view and another for
 * drop-down rows. Each builds its view once, caches a holder on the view's tags and reuses it when
 * the Spinner passes the view back, then writes the string into the text view and also stores it
 * as a tag there.
 */
package app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.SpinnerAdapter;
import android.widget.TextView;

import com.niobiumlabs.android.apps.vallarel.R;

import java.util.List;

public class SpinnerItemAdapter extends BaseAdapter implements SpinnerAdapter {
	protected final Context context;
	protected final List<String> items;

	protected final LayoutInflater inflater;

	private final int dropDownLayoutRes;
	private final int selectedLayoutRes;
	/**
	 * Used as a keyed View tag, so it must be an id resource; setTag rejects other keys.
	 */
	private final int tagKey;

	class DropDownHolder {
		TextView textView;
	}

	class SelectedHolder {
		TextView textView;
	}

	public SpinnerItemAdapter(Context context, List<String> items, int dropDownLayoutRes, int selectedLayoutRes, int tagKey) {
		this.context = context;
		this.items = items;

		inflater = LayoutInflater.from(context);

		this.dropDownLayoutRes = dropDownLayoutRes;
		this.selectedLayoutRes = selectedLayoutRes;
		this.tagKey = tagKey;
	}

	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public View getDropDownView(int position, View convertView, ViewGroup parent) {

		DropDownHolder holder;

		if (convertView == null) {
			convertView = inflater.inflate(dropDownLayoutRes, parent, false);

			holder = new DropDownHolder();
			holder.textView = (TextView) convertView.findViewById(R.id.spinner_drop_down_view);

			convertView.setTag(holder);
		} else {
			// Recycled drop-down views keep their holder in the plain tag set above.
			holder = (DropDownHolder) convertView.getTag();
		}

		holder.textView.setText(items.get(position));
		holder.textView.setTag(tagKey, items.get(position));

		return convertView;
	}

	@Override
	public Object getItem(int position) {
		return items.get(position);
	}

	@Override
	public long getItemId(int position) {
		// Positions double as ids, so ids do not follow an item when the list changes.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		SelectedHolder holder;

		if (convertView == null) {
			convertView = inflater.inflate(selectedLayoutRes, parent, false);

			holder = new SelectedHolder();
			holder.textView = (TextView) convertView.findViewById(R.id.spinner_selected_view);

			// The selected holder sits under tagKey, not the plain tag, and is read back with the
			// same key below.
			convertView.setTag(tagKey, holder);
		} else {
			holder = (SelectedHolder) convertView.getTag(tagKey);
		}

		holder.textView.setText(items.get(position));
        holder.textView.setTag(items.get(position));

		return convertView;
	}
}
