/*
 * Binds the order details screen: a CoordinatorLayout root holding 36 required views. These are
 * three image buttons, three progress buttons, two cart group views, seven linear containers, a
 * scroll view, a recycler view, a view flipper, two card views, an image view, an order progress
 * view, a state container and thirteen text views. bind searches for each child by resource id in
 * the order the fields are declared and stops at the first one not found, throwing with its name.
 * It builds the binding through the private constructor only when every view is present. Instances
 * hold only the views, so any screen state lives in those views.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;

import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;

import ru.cynetro.mybox.presentation.base.BaseStateContainer;
import ru.cynetro.mybox.presentation.features.cart.views.CartAmountGroupView;
import ru.cynetro.mybox.presentation.features.cart.views.CartPaymentGroupView;
import ru.cynetro.mybox.presentation.views.OrderProgress;
import ru.cynetro.mybox.presentation.views.ProgressButton;
import ru.mybox.app.R;

public final class OrderDetailsBinding implements ViewBinding {

    /**
     * Kept as a CoordinatorLayout, the type bind casts the root to, so getRoot needs no cast.
     */
    @NonNull
    private final CoordinatorLayout rootView;

    @NonNull
    public final ImageButton buttonOrderDetailsDislike;

    @NonNull
    public final ImageButton buttonOrderDetailsLike;

    @NonNull
    public final ImageButton buttonOrderDetailsRemove;

    /**
     * The three ProgressButton fields share a type, and so do the three ImageButton fields above.
     * Only argument order tells them apart when the constructor is called.
     */
    @NonNull
    public final ProgressButton buttonPay;

    @NonNull
    public final ProgressButton buttonRepeat;

    @NonNull
    public final ProgressButton buttonSupport;

    @NonNull
    public final CartAmountGroupView cartAmountGroupView;

    @NonNull
    public final CartPaymentGroupView cartPaymentGroupView;

    /**
     * Seven LinearLayout fields start here. Each is found by its own lookup from the root, not by
     * searching inside another container.
     */
    @NonNull
    public final LinearLayout containerLinks;

    @NonNull
    public final LinearLayout containerOrderDetailsCommentAddress;

    @NonNull
    public final LinearLayout containerOrderDetailsCommentOrder;

    @NonNull
    public final LinearLayout containerOrderDetailsDeliveryAddress;

    @NonNull
    public final LinearLayout containerOrderDetailsDeliveryAddressPorchAndFloor;

    @NonNull
    public final LinearLayout containerOrderDetailsItems;

    @NonNull
    public final LinearLayout containerOrderDetailsPickup;

    @NonNull
    public final ImageView imageViewOrderGift;

    /**
     * The lookup checks each child of the root and everything under it, so views inside this
     * scroll view are found the same way as views beside it.
     */
    @NonNull
    public final NestedScrollView nestedScrollView;

    @NonNull
    public final OrderProgress orderProgress;

    /**
     * A RecyclerView shows no items until an adapter and a layout manager are set. The binding
     * sets neither, so the screen code must set them.
     */
    @NonNull
    public final RecyclerView recyclerViewOrderDetailsItems;

    @NonNull
    public final BaseStateContainer stateContainer;

    /**
     * The thirteen TextView fields follow in alphabetical order by name. bind looks them up and
     * passes them to the constructor in the same order.
     */
    @NonNull
    public final TextView textViewOrderDetailsAddressFlat;

    @NonNull
    public final TextView textViewOrderDetailsAddressFloor;

    @NonNull
    public final TextView textViewOrderDetailsAddressPorch;

    @NonNull
    public final TextView textViewOrderDetailsAddressStreetAndHouse;

    @NonNull
    public final TextView textViewOrderDetailsCommentAddress;

    @NonNull
    public final TextView textViewOrderDetailsCommentOrder;

    @NonNull
    public final TextView textViewOrderDetailsDate;

    @NonNull
    public final TextView textViewOrderDetailsFeedbackResult;

    @NonNull
    public final TextView textViewOrderDetailsNumber;

    @NonNull
    public final TextView textViewOrderDetailsPickupAddress;

    @NonNull
    public final TextView textViewOrderDetailsPickupNavigate;

    @NonNull
    public final TextView textViewOrderDetailsPickupTitle;

    @NonNull
    public final TextView textViewOrderDetailsStatus;

    /**
     * A ViewFlipper shows one child at a time. The binding only holds the reference and does not
     * choose which child is shown.
     */
    @NonNull
    public final ViewFlipper viewFlipperOrderDetailsProgress;

    @NonNull
    public final MaterialCardView viewOrderGift;

    @NonNull
    public final MaterialCardView viewOrderReviewLink;

    /**
     * Takes 36 views after the root. Many share a type, so a swapped pair of arguments still
     * compiles but points a field at the wrong view. The argument list in bind must follow this
     * parameter order exactly.
     */
    private OrderDetailsBinding(@NonNull CoordinatorLayout rootView,
            @NonNull ImageButton buttonOrderDetailsDislike,
            @NonNull ImageButton buttonOrderDetailsLike,
            @NonNull ImageButton buttonOrderDetailsRemove, @NonNull ProgressButton buttonPay,
            @NonNull ProgressButton buttonRepeat, @NonNull ProgressButton buttonSupport,
            @NonNull CartAmountGroupView cartAmountGroupView,
            @NonNull CartPaymentGroupView cartPaymentGroupView,
            @NonNull LinearLayout containerLinks,
            @NonNull LinearLayout containerOrderDetailsCommentAddress,
            @NonNull LinearLayout containerOrderDetailsCommentOrder,
            @NonNull LinearLayout containerOrderDetailsDeliveryAddress,
            @NonNull LinearLayout containerOrderDetailsDeliveryAddressPorchAndFloor,
            @NonNull LinearLayout containerOrderDetailsItems,
            @NonNull LinearLayout containerOrderDetailsPickup, @NonNull ImageView imageViewOrderGift,
            @NonNull NestedScrollView nestedScrollView, @NonNull OrderProgress orderProgress,
            @NonNull RecyclerView recyclerViewOrderDetailsItems,
            @NonNull BaseStateContainer stateContainer,
            @NonNull TextView textViewOrderDetailsAddressFlat,
            @NonNull TextView textViewOrderDetailsAddressFloor,
            @NonNull TextView textViewOrderDetailsAddressPorch,
            @NonNull TextView textViewOrderDetailsAddressStreetAndHouse,
            @NonNull TextView textViewOrderDetailsCommentAddress,
            @NonNull TextView textViewOrderDetailsCommentOrder,
            @NonNull TextView textViewOrderDetailsDate,
            @NonNull TextView textViewOrderDetailsFeedbackResult,
            @NonNull TextView textViewOrderDetailsNumber,
            @NonNull TextView textViewOrderDetailsPickupAddress,
            @NonNull TextView textViewOrderDetailsPickupNavigate,
            @NonNull TextView textViewOrderDetailsPickupTitle,
            @NonNull TextView textViewOrderDetailsStatus,
            @NonNull ViewFlipper viewFlipperOrderDetailsProgress,
            @NonNull MaterialCardView viewOrderGift,
            @NonNull MaterialCardView viewOrderReviewLink) {
        // These are plain assignments with no checks. bind is the only caller, and it has already
        // confirmed that each argument is non-null.
        this.rootView = rootView;
        this.buttonOrderDetailsDislike = buttonOrderDetailsDislike;
        this.buttonOrderDetailsLike = buttonOrderDetailsLike;
        this.buttonOrderDetailsRemove = buttonOrderDetailsRemove;
        this.buttonPay = buttonPay;
        this.buttonRepeat = buttonRepeat;
        this.buttonSupport = buttonSupport;
        this.cartAmountGroupView = cartAmountGroupView;
        this.cartPaymentGroupView = cartPaymentGroupView;
        this.containerLinks = containerLinks;
        this.containerOrderDetailsCommentAddress = containerOrderDetailsCommentAddress;
        this.containerOrderDetailsCommentOrder = containerOrderDetailsCommentOrder;
        this.containerOrderDetailsDeliveryAddress = containerOrderDetailsDeliveryAddress;
        this.containerOrderDetailsDeliveryAddressPorchAndFloor =
            containerOrderDetailsDeliveryAddressPorchAndFloor;
        this.containerOrderDetailsItems = containerOrderDetailsItems;
        this.containerOrderDetailsPickup = containerOrderDetailsPickup;
        this.imageViewOrderGift = imageViewOrderGift;
        this.nestedScrollView = nestedScrollView;
        this.orderProgress = orderProgress;
        this.recyclerViewOrderDetailsItems = recyclerViewOrderDetailsItems;
        this.stateContainer = stateContainer;
        this.textViewOrderDetailsAddressFlat = textViewOrderDetailsAddressFlat;
        this.textViewOrderDetailsAddressFloor = textViewOrderDetailsAddressFloor;
        this.textViewOrderDetailsAddressPorch = textViewOrderDetailsAddressPorch;
        this.textViewOrderDetailsAddressStreetAndHouse = textViewOrderDetailsAddressStreetAndHouse;
        this.textViewOrderDetailsCommentAddress = textViewOrderDetailsCommentAddress;
        this.textViewOrderDetailsCommentOrder = textViewOrderDetailsCommentOrder;
        this.textViewOrderDetailsDate = textViewOrderDetailsDate;
        this.textViewOrderDetailsFeedbackResult = textViewOrderDetailsFeedbackResult;
        this.textViewOrderDetailsNumber = textViewOrderDetailsNumber;
        this.textViewOrderDetailsPickupAddress = textViewOrderDetailsPickupAddress;
        this.textViewOrderDetailsPickupNavigate = textViewOrderDetailsPickupNavigate;
        this.textViewOrderDetailsPickupTitle = textViewOrderDetailsPickupTitle;
        this.textViewOrderDetailsStatus = textViewOrderDetailsStatus;
        this.viewFlipperOrderDetailsProgress = viewFlipperOrderDetailsProgress;
        this.viewOrderGift = viewOrderGift;
        this.viewOrderReviewLink = viewOrderReviewLink;
    }

    @Override
    @NonNull
    public CoordinatorLayout getRoot() {
        // Returns the root passed to bind, narrowed from the View type that ViewBinding declares
        // to CoordinatorLayout.
        return rootView;
    }

    @NonNull
    public static OrderDetailsBinding bind(@NonNull View rootView) {
        // id holds the view being looked up, so a missing one can be reported by name.
        int id;
        // Each break from this label skips the constructor call and goes to the throw, with id
        // still holding the id just tried. Later lookups are skipped, so a layout missing both
        // buttonPay and viewOrderGift reports only buttonPay.
        missingId: {
            id = R.id.buttonOrderDetailsDislike;
            // The generic lookup is cast to the local variable's type at this assignment. A view
            // with this id but a different class throws ClassCastException here instead of being
            // treated as missing.
            ImageButton buttonOrderDetailsDislike = ViewBindings.findChildViewById(rootView, id);
            if (buttonOrderDetailsDislike == null) {
                break missingId;
            }

            id = R.id.buttonOrderDetailsLike;
            ImageButton buttonOrderDetailsLike = ViewBindings.findChildViewById(rootView, id);
            if (buttonOrderDetailsLike == null) {
                break missingId;
            }

            id = R.id.buttonOrderDetailsRemove;
            ImageButton buttonOrderDetailsRemove = ViewBindings.findChildViewById(rootView, id);
            if (buttonOrderDetailsRemove == null) {
                break missingId;
            }

            id = R.id.buttonPay;
            // Custom view types are found the same way as platform widgets. Only the declared
            // class of the local variable differs, and that class decides the cast.
            ProgressButton buttonPay = ViewBindings.findChildViewById(rootView, id);
            if (buttonPay == null) {
                break missingId;
            }

            id = R.id.buttonRepeat;
            ProgressButton buttonRepeat = ViewBindings.findChildViewById(rootView, id);
            if (buttonRepeat == null) {
                break missingId;
            }

            id = R.id.buttonSupport;
            ProgressButton buttonSupport = ViewBindings.findChildViewById(rootView, id);
            if (buttonSupport == null) {
                break missingId;
            }

            id = R.id.cartAmountGroupView;
            CartAmountGroupView cartAmountGroupView = ViewBindings.findChildViewById(rootView, id);
            if (cartAmountGroupView == null) {
                break missingId;
            }

            id = R.id.cartPaymentGroupView;
            CartPaymentGroupView cartPaymentGroupView = ViewBindings.findChildViewById(rootView, id);
            if (cartPaymentGroupView == null) {
                break missingId;
            }

            id = R.id.containerLinks;
            LinearLayout containerLinks = ViewBindings.findChildViewById(rootView, id);
            if (containerLinks == null) {
                break missingId;
            }

            id = R.id.containerOrderDetailsCommentAddress;
            LinearLayout containerOrderDetailsCommentAddress = ViewBindings.findChildViewById(rootView, id);
            if (containerOrderDetailsCommentAddress == null) {
                break missingId;
            }

            id = R.id.containerOrderDetailsCommentOrder;
            LinearLayout containerOrderDetailsCommentOrder = ViewBindings.findChildViewById(rootView, id);
            if (containerOrderDetailsCommentOrder == null) {
                break missingId;
            }

            id = R.id.containerOrderDetailsDeliveryAddress;
            LinearLayout containerOrderDetailsDeliveryAddress = ViewBindings.findChildViewById(rootView, id);
            if (containerOrderDetailsDeliveryAddress == null) {
                break missingId;
            }

            id = R.id.containerOrderDetailsDeliveryAddressPorchAndFloor;
            LinearLayout containerOrderDetailsDeliveryAddressPorchAndFloor = ViewBindings.findChildViewById(rootView, id);
            if (containerOrderDetailsDeliveryAddressPorchAndFloor == null) {
                break missingId;
            }

            id = R.id.containerOrderDetailsItems;
            LinearLayout containerOrderDetailsItems = ViewBindings.findChildViewById(rootView, id);
            if (containerOrderDetailsItems == null) {
                break missingId;
            }

            id = R.id.containerOrderDetailsPickup;
            LinearLayout containerOrderDetailsPickup = ViewBindings.findChildViewById(rootView, id);
            if (containerOrderDetailsPickup == null) {
                break missingId;
            }

            id = R.id.imageViewOrderGift;
            ImageView imageViewOrderGift = ViewBindings.findChildViewById(rootView, id);
            if (imageViewOrderGift == null) {
                break missingId;
            }

            id = R.id.nestedScrollView;
            // The search goes down through each child of the root, so views placed inside this
            // scroll view are still found by the later lookups.
            NestedScrollView nestedScrollView = ViewBindings.findChildViewById(rootView, id);
            if (nestedScrollView == null) {
                break missingId;
            }

            id = R.id.orderProgress;
            OrderProgress orderProgress = ViewBindings.findChildViewById(rootView, id);
            if (orderProgress == null) {
                break missingId;
            }

            id = R.id.recyclerViewOrderDetailsItems;
            RecyclerView recyclerViewOrderDetailsItems = ViewBindings.findChildViewById(rootView, id);
            if (recyclerViewOrderDetailsItems == null) {
                break missingId;
            }

            id = R.id.stateContainer;
            // This uses the same lookup as the other views. A wrong class under this id fails with
            // ClassCastException at the assignment, not with the missing-view error.
            BaseStateContainer stateContainer = ViewBindings.findChildViewById(rootView, id);
            if (stateContainer == null) {
                break missingId;
            }

            id = R.id.textViewOrderDetailsAddressFlat;
            TextView textViewOrderDetailsAddressFlat = ViewBindings.findChildViewById(rootView, id);
            if (textViewOrderDetailsAddressFlat == null) {
                break missingId;
            }

            id = R.id.textViewOrderDetailsAddressFloor;
            TextView textViewOrderDetailsAddressFloor = ViewBindings.findChildViewById(rootView, id);
            if (textViewOrderDetailsAddressFloor == null) {
                break missingId;
            }

            id = R.id.textViewOrderDetailsAddressPorch;
            TextView textViewOrderDetailsAddressPorch = ViewBindings.findChildViewById(rootView, id);
            if (textViewOrderDetailsAddressPorch == null) {
                break missingId;
            }

            id = R.id.textViewOrderDetailsAddressStreetAndHouse;
            TextView textViewOrderDetailsAddressStreetAndHouse = ViewBindings.findChildViewById(rootView, id);
            if (textViewOrderDetailsAddressStreetAndHouse == null) {
                break missingId;
            }

            id = R.id.textViewOrderDetailsCommentAddress;
            TextView textViewOrderDetailsCommentAddress = ViewBindings.findChildViewById(rootView, id);
            if (textViewOrderDetailsCommentAddress == null) {
                break missingId;
            }

            id = R.id.textViewOrderDetailsCommentOrder;
            TextView textViewOrderDetailsCommentOrder = ViewBindings.findChildViewById(rootView, id);
            if (textViewOrderDetailsCommentOrder == null) {
                break missingId;
            }

            id = R.id.textViewOrderDetailsDate;
            TextView textViewOrderDetailsDate = ViewBindings.findChildViewById(rootView, id);
            if (textViewOrderDetailsDate == null) {
                break missingId;
            }

            id = R.id.textViewOrderDetailsFeedbackResult;
            TextView textViewOrderDetailsFeedbackResult = ViewBindings.findChildViewById(rootView, id);
            if (textViewOrderDetailsFeedbackResult == null) {
                break missingId;
            }

            id = R.id.textViewOrderDetailsNumber;
            TextView textViewOrderDetailsNumber = ViewBindings.findChildViewById(rootView, id);
            if (textViewOrderDetailsNumber == null) {
                break missingId;
            }

            id = R.id.textViewOrderDetailsPickupAddress;
            TextView textViewOrderDetailsPickupAddress = ViewBindings.findChildViewById(rootView, id);
            if (textViewOrderDetailsPickupAddress == null) {
                break missingId;
            }

            id = R.id.textViewOrderDetailsPickupNavigate;
            TextView textViewOrderDetailsPickupNavigate = ViewBindings.findChildViewById(rootView, id);
            if (textViewOrderDetailsPickupNavigate == null) {
                break missingId;
            }

            id = R.id.textViewOrderDetailsPickupTitle;
            TextView textViewOrderDetailsPickupTitle = ViewBindings.findChildViewById(rootView, id);
            if (textViewOrderDetailsPickupTitle == null) {
                break missingId;
            }

            id = R.id.textViewOrderDetailsStatus;
            TextView textViewOrderDetailsStatus = ViewBindings.findChildViewById(rootView, id);
            if (textViewOrderDetailsStatus == null) {
                break missingId;
            }

            id = R.id.viewFlipperOrderDetailsProgress;
            ViewFlipper viewFlipperOrderDetailsProgress = ViewBindings.findChildViewById(rootView, id);
            if (viewFlipperOrderDetailsProgress == null) {
                break missingId;
            }

            id = R.id.viewOrderGift;
            MaterialCardView viewOrderGift = ViewBindings.findChildViewById(rootView, id);
            if (viewOrderGift == null) {
                break missingId;
            }

            // This is the last lookup. If it succeeds, every required view exists and control
            // reaches the constructor call below.
            id = R.id.viewOrderReviewLink;
            MaterialCardView viewOrderReviewLink = ViewBindings.findChildViewById(rootView, id);
            if (viewOrderReviewLink == null) {
                break missingId;
            }

            // The cast to CoordinatorLayout happens only after all 36 children are found. A root
            // of another type then throws ClassCastException instead of the missing-view error.
            return new OrderDetailsBinding((CoordinatorLayout) rootView,
                    buttonOrderDetailsDislike, buttonOrderDetailsLike, buttonOrderDetailsRemove,
                    buttonPay, buttonRepeat, buttonSupport, cartAmountGroupView,
                    cartPaymentGroupView, containerLinks, containerOrderDetailsCommentAddress,
                    containerOrderDetailsCommentOrder, containerOrderDetailsDeliveryAddress,
                    containerOrderDetailsDeliveryAddressPorchAndFloor, containerOrderDetailsItems,
                    containerOrderDetailsPickup, imageViewOrderGift, nestedScrollView,
                    orderProgress, recyclerViewOrderDetailsItems, stateContainer,
                    textViewOrderDetailsAddressFlat, textViewOrderDetailsAddressFloor,
                    textViewOrderDetailsAddressPorch, textViewOrderDetailsAddressStreetAndHouse,
                    textViewOrderDetailsCommentAddress, textViewOrderDetailsCommentOrder,
                    textViewOrderDetailsDate, textViewOrderDetailsFeedbackResult,
                    textViewOrderDetailsNumber, textViewOrderDetailsPickupAddress,
                    textViewOrderDetailsPickupNavigate, textViewOrderDetailsPickupTitle,
                    textViewOrderDetailsStatus, viewFlipperOrderDetailsProgress, viewOrderGift,
                    viewOrderReviewLink);
        }
        // getResourceName turns the int id into its full package:id/entry name. For example, if
        // only the last lookup fails, the message ends in id/viewOrderReviewLink. An id unknown to
        // the resources makes this call throw Resources.NotFoundException.
        String missingId = rootView.getResources().getResourceName(id);
        // bind throws instead of returning null, so callers never receive a partly filled binding.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
