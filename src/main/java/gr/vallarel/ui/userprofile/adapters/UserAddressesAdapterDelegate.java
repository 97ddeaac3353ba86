/*
 * Renders a user's saved addresses as swipe-to-reveal RecyclerView cells. Construction reads the
 * region and zip format strings once and tells the ViewBinderHelper to keep at most one cell open.
 * onCreateViewHolder inflates cell_user_profile_address and, only when the user is staff, wires
 * the card and delete button to the shared click listener. onBindViewHolder ties each cell's swipe
 * state to the address objectId and fills the text fields, tagging both clickable views with the
 * address so the listener can tell which address was tapped.
 */
package gr.vallarel.ui.userprofile.adapters;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chauthai.swipereveallayout.SwipeRevealLayout;
import com.chauthai.swipereveallayout.ViewBinderHelper;
import com.niobiumlabs.android.apps.vallarel.R;

import gr.vallarel.ui.common.adapters.BaseAdapterDelegate;

import java.util.List;
import java.util.Locale;

import vallarel.sdk.model.User;
import vallarel.sdk.model.UserAddress;

public class UserAddressesAdapterDelegate extends BaseAdapterDelegate<UserAddress> {

    /**
     * Keeps swipe open or closed state per key, so a recycled cell shows the state of the address
     * it now displays instead of the previous one.
     */
    private final ViewBinderHelper swipeStateHelper = new ViewBinderHelper();
    private final User user;
    private final String regionPrefix;
    private final String zipPrefix;

    public UserAddressesAdapterDelegate(final Context context,
            LayoutInflater inflater,
            View.OnClickListener listener,
            User user) {
        super(context, inflater, listener, null);

        this.user = user;

        // Read once here; each is later used as a String.format pattern with a single argument,
        // the region or the zip.
        this.regionPrefix = getString(R.string.user_settings_addresses_region_prefix);
        this.zipPrefix = getString(R.string.user_settings_addresses_zip_prefix);

        // Opening one cell closes any other cell that is open.
        swipeStateHelper.setOpenOnlyOne(true);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent) {
        // user.isStaff is read when the holder is created, so a holder keeps the flag it was built
        // with.
        return new UserAddressViewHolder(
                inflater.inflate(R.layout.cell_user_profile_address, parent,
                        false), listener, user.isStaff);
    }

    @Override
    public void onBindViewHolder(List<UserAddress> items, int position,
            RecyclerView.ViewHolder holder,
            List<Object> payloads) {

        final UserAddressViewHolder viewHolder =
                (UserAddressViewHolder)holder;
        final UserAddress address = items.get(position);
        // Swipe state is keyed by objectId, so it follows the address rather than the cell
        // position; two addresses with the same objectId would share one state.
        final String swipeKey = Long.toString(address.objectId);

        // Called on every bind, so the helper knows which key this recycled layout now shows.
        swipeStateHelper.bind(viewHolder.userAddressSwipeToRevealContainer, swipeKey);

        if (!user.isStaff) {
            swipeStateHelper.g(swipeKey);
        }

        // Both clickable views carry the address so the shared listener can read it from whichever
        // view was tapped.
        viewHolder.userAddressContainer.setTag(address);
        viewHolder.userAddressDeleteButton.setTag(address);
        // Reset on every bind, so the group is visible whatever an earlier bind left behind.
        viewHolder.userAddressGroup.setVisibility(View.VISIBLE);
        viewHolder.userAddressFirstName.setText(address.firstName);
        viewHolder.userAddressLastName.setText(address.lastName);
        viewHolder.userAddressStreet.setText(address.streetName);
        viewHolder.userAddressStreetNumber.setText(address.streetNumber);
        viewHolder.userAddressCity.setText(address.city);
        // Region and zip are set only when present. An empty value clears the text, so a recycled
        // view keeps none of the previous address.
        if (!TextUtils.isEmpty(address.region)) {
            // Locale.getDefault() applies the device locale to any locale-sensitive formatting in
            // the prefix pattern.
            viewHolder.userAddressCounty.setText(String.format(Locale.getDefault(),
                    regionPrefix, address.region));
        } else {
            viewHolder.userAddressCounty.setText("");
        }
        if (!TextUtils.isEmpty(address.zip)) {
            viewHolder.userAddressZip.setText(String.format(Locale.getDefault(),
                    zipPrefix, address.zip));
        } else {
            viewHolder.userAddressZip.setText("");
        }
        // Set unconditionally, like the name, street and city fields above.
        viewHolder.userAddressLabel.setText(address.label);
    }

    static class UserAddressViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.user_address_swipe_reveal_container)
        SwipeRevealLayout userAddressSwipeToRevealContainer;

        @BindView(R.id.user_address_container)
        CardView userAddressContainer;

        @BindView(R.id.user_address_delete)
        Button userAddressDeleteButton;

        @BindView(R.id.user_address_label)
        TextView userAddressLabel;

        @BindView(R.id.user_address_first_name)
        TextView userAddressFirstName;

        @BindView(R.id.user_address_last_name)
        TextView userAddressLastName;

        @BindView(R.id.user_address_street)
        TextView userAddressStreet;

        @BindView(R.id.user_address_street_number)
        TextView userAddressStreetNumber;

        @BindView(R.id.user_address_city)
        TextView userAddressCity;

        @BindView(R.id.user_address_zip)
        TextView userAddressZip;

        @BindView(R.id.user_address_county)
        TextView userAddressCounty;

        @BindView(R.id.user_addresses_group)
        Group userAddressGroup;

        UserAddressViewHolder(View view, View.OnClickListener itemClickListener, boolean isStaff) {
            super(view);
            // Binding comes first, because the click wiring below uses fields that are null until
            // ButterKnife sets them.
            ButterKnife.bind(this, view);

            // Only staff users get click handlers; for other users, taps on the card and the
            // delete button reach no listener set here.
            if (isStaff) {
                // One listener serves both views; the tapped view is passed on, so the outer
                // listener can tell card from delete button and read the address from its tag.
                final View.OnClickListener eventListener =
                        v -> onItemClicked(itemClickListener, v);
                userAddressContainer.setOnClickListener(eventListener);
                userAddressDeleteButton.setOnClickListener(eventListener);
            }
        }

        private void onItemClicked(
                View.OnClickListener itemClickListener, final View v) {
            // Runs on the swipe layout before the outer listener is called, so it happens ahead of
            // whatever the listener does with the address.
            userAddressSwipeToRevealContainer.B(true);
            itemClickListener.onClick(v);
        }
    }
}
